/*
 * Represents one course object as four small integer codes plus a longitude and latitude in
 * degrees. It is built with all fields zero, copied from a ClassSonoCourseObject, or read as a
 * 20-byte record from a ".objcos" stream.
 */
package com.calnozo.sonocaddie.MyCourse;

import java.io.FileInputStream;

public class ClassCourseObjectForObjectAdd {

	public int getType;
	public int getPosition;
	public int getFB;	
	public int getRL;
	public double getLong;
	public double getLat;
	/**
	 * Package-private, so it is usable only inside this package.
	 */
	ClassCourseObjectForObjectAdd()
	{
		getType=0;
		getPosition=0;
		getFB=0;	
		getRL=0;
		getLong=(double) 0/36000;
		getLat=(double) 0/36000;
	}
	public ClassCourseObjectForObjectAdd(ClassSonoCourseObject cObjInfo)
	{
		this.getType=cObjInfo.getObjectType;
		this.getPosition=cObjInfo.getObjectPosition;
		this.getFB=cObjInfo.getObjectFrontBlack;	
		this.getRL=cObjInfo.getObjectRightLeft;
		this.getLong=cObjInfo.getObjectLongitude3;
		this.getLat=cObjInfo.getObjectLatitude3;
	}
	
	public ClassCourseObjectForObjectAdd(FileInputStream Instream,String DeCodeKey) throws Exception
	{
		byte[] byKey=DeCodeKey.getBytes();
		// Each read() gives one unsigned byte as 0..255, or -1 at end of stream.
		this.getType=Instream.read();
		this.getPosition=Instream.read();
		this.getFB=Instream.read();
		this.getRL=Instream.read();
		byte[] byObjLong_sec=new byte[8];
		Instream.read(byObjLong_sec);
		// Decoded on its own, with the key restarting at its first byte, to match how WriteCourse
		// encoded each 8-byte field.
		byObjLong_sec=new ClassDeCode1(byObjLong_sec,byKey).getDeCodeForByte;
		long ObjLong_sec=new Class2Byte().ByteArrayToLong(byObjLong_sec);
		// Same scaling back as the course position: hundredths of an arc second divided by 360000.
		this.getLong=(ObjLong_sec-0.5)/(3600*100);//W回復
		byte[] byObjLat_sec=new byte[8];
		Instream.read(byObjLat_sec);
		byObjLat_sec=new ClassDeCode1(byObjLat_sec,byKey).getDeCodeForByte;
		long ObjLat_sec=new Class2Byte().ByteArrayToLong(byObjLat_sec);
		this.getLat=(ObjLat_sec-0.5)/(3600*100);
	}
}
