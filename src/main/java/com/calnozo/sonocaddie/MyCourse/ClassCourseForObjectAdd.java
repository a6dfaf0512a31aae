/*
 * Holds a course's ID, hole count, longitude, latitude and per-hole object lists. The data is
 * filled either from a ClassSonoCourse by NewCourse or from a ".objcos" file by ReadCourse, and
 * WriteCourse saves it. The file holds the encoded ID, then the encoded 8-byte longitude and
 * latitude in hundredths of an arc second, then one plain hole-count byte. After that, each hole
 * has exactly 11 records of 20 bytes. Writing uses ClassEnCode1 and reading uses ClassDeCode1, and
 * both must get the same key string.
 */
package com.calnozo.sonocaddie.MyCourse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClassCourseForObjectAdd {
	public  String getCourseID;
	public  short  getHoleCount;
	public double getLongitude ;//W正
	public  double getLatitude ;//N正
	public  ClassCourseHoleForObjectAdd[] cHole;
	
	/**
	 * A return type is declared here, so Java treats this as an ordinary method that runs only
	 * when called. New instances keep default field values, with cHole null.
	 */
	public  void ClassCourseForObjectAdd(){
		getCourseID  = "";
		getHoleCount = 0;
		getLongitude =(double) 0/1000000;//W正
		getLatitude  =(double) 0/1000000;//N正
	}
	
	/**
	 * cCos.classSonoCosHole must hold at least getHoleCount entries, or the loop throws.
	 */
	public void NewCourse(ClassSonoCourse cCos){
		getCourseID  = cCos.getCourseID;
		getHoleCount = cCos.getHoleCount;
		getLongitude =(double) cCos.getLongitude;//W正
		getLatitude  =(double) cCos.getLatitude;//N正
		cHole = new ClassCourseHoleForObjectAdd[getHoleCount];
		for (int ii=0;ii<getHoleCount;ii++){
			cHole[ii]=new ClassCourseHoleForObjectAdd(cCos.classSonoCosHole[ii]);	
		}
		
	}
	
	public void WriteCourse(String Name,String path,String EnCodeKey) throws Exception
	{
		File FileName;
		FileOutputStream Ostream;
		FileName = new File(path + File.separator + Name+".objcos");
		
		Ostream = new FileOutputStream(FileName);
		// getBytes uses the platform default charset.
		byte[] byEnCodeKey=EnCodeKey.getBytes();
		byte[] byCosId=getCourseID.getBytes();
		// Each field is encoded by its own ClassEnCode1, which restarts the key index and rotation
		// pattern. The reader must therefore decode the same byte chunks separately.
		byCosId=new ClassEnCode1(byCosId,byEnCodeKey).getEnCodeForByte;
		Ostream.write(byCosId);
		// Degrees times 360000, rounded half up for positive values. For example, 121.5 becomes
		// 43740000.
		long Long_sec=(long)(this.getLongitude*3600*100+0.5);//W回復
		byte[] byLong_sec=new Class2Byte().LongToByteArray(Long_sec);
		byLong_sec=new ClassEnCode1(byLong_sec,byEnCodeKey).getEnCodeForByte;
		Ostream.write(byLong_sec);
		long Lat_sec=(long)(this.getLatitude*3600*100+0.5);
		byte[] byLat_sec=new Class2Byte().LongToByteArray(Lat_sec);
		byLat_sec=new ClassEnCode1(byLat_sec,byEnCodeKey).getEnCodeForByte;
		Ostream.write(byLat_sec);
		// Only the low 8 bits are kept, so counts above 255 wrap. ReadCourse reads this byte back
		// as 0..255.
		byte byHoleCount=(byte)this.getHoleCount;
		Ostream.write(byHoleCount);
		for (int ii=0;ii<this.getHoleCount;ii++)
		{
			//每洞固定存11筆，不足的以20 byte 0 補齊
			Iterator<ClassCourseObjectForObjectAdd> it = cHole[ii].cObjInfo.iterator();
			int objNum=0;
			// Each hole takes 11 slots, so objects past the eleventh are not written.
			for (int jj=0;jj<11;jj++)
			{
				if (it.hasNext())
				{
					// The iterator only tracks whether objects remain; the record itself is
					// fetched by index objNum.
					it.next();
					// ReadCourse treats type 0 as an empty slot, so an object whose type byte is 0
					// is dropped on reload.
					byte byType=(byte)this.cHole[ii].cObjInfo.get(objNum).getType;
					Ostream.write(byType);	 
					byte byPos=(byte)this.cHole[ii].cObjInfo.get(objNum).getPosition;
					Ostream.write(byPos);
					byte byFB=(byte)this.cHole[ii].cObjInfo.get(objNum).getFB;
					Ostream.write(byFB);
					byte byRL=(byte)this.cHole[ii].cObjInfo.get(objNum).getRL;
					Ostream.write(byRL);
					long ObjLong_sec=(long)(this.cHole[ii].cObjInfo.get(objNum).getLong*3600*100+0.5);//W回復
					byte[] byObjLong_sec=new Class2Byte().LongToByteArray(ObjLong_sec);
					byObjLong_sec=new ClassEnCode1(byObjLong_sec,byEnCodeKey).getEnCodeForByte;
					Ostream.write(byObjLong_sec);
					long ObjLat_sec=(long)(this.cHole[ii].cObjInfo.get(objNum).getLat*3600*100+0.5);
					byte[] byObjLat_sec=new Class2Byte().LongToByteArray(ObjLat_sec);
					byObjLat_sec=new ClassEnCode1(byObjLat_sec,byEnCodeKey).getEnCodeForByte;
					Ostream.write(byObjLat_sec);
					objNum++;
				}
				else 
				{
					// 20 = 4 code bytes + 8 + 8 coordinate bytes. The zero type byte marks the
					// slot as empty for the reader.
					byte[] byNull=new byte[20];
					Ostream.write(byNull);
				}
			}
		}
		Ostream.close();
	}
	public void ReadCourse(String Name,String path,String DeCodeKey) throws Exception
	{
		File FileName;
		FileInputStream Instream;
		FileName = new File(path + File.separator + Name+".objcos");
		Instream = new FileInputStream(FileName);
		try {
		byte[] byDeCodeKey=DeCodeKey.getBytes();
		// The course ID is read as exactly 13 bytes.
		byte[] byCosId=new byte[13];
		Instream.read(byCosId);
		byCosId=new ClassDeCode1(byCosId,byDeCodeKey).getDeCodeForByte;
		getCourseID =new String(byCosId,"ASCII");
		byte[] byLong_sec=new byte[8];
		Instream.read(byLong_sec);
		byLong_sec=new ClassDeCode1(byLong_sec,byDeCodeKey).getDeCodeForByte;
		long Long_sec=new Class2Byte().ByteArrayToLong(byLong_sec);
		// Long_sec-0.5 is a double, so the division by the int 360000 is floating-point. For
		// example, 43740000 becomes about 121.4999986.
		this.getLongitude=(Long_sec-0.5)/(3600*100);//W回復
		byte[] byLat_sec=new byte[8];
		Instream.read(byLat_sec);
		byLat_sec=new ClassDeCode1(byLat_sec,byDeCodeKey).getDeCodeForByte;
		long Lat_sec=new Class2Byte().ByteArrayToLong(byLat_sec);
		this.getLatitude=(Lat_sec-0.5)/(3600*100);
		// read() returns -1 at end of stream. That makes the array size below negative, so
		// construction throws.
		this.getHoleCount=(short)Instream.read();
		this.cHole = new ClassCourseHoleForObjectAdd[this.getHoleCount];
		for (int ii=0;ii<this.getHoleCount;ii++)
		{
			// Each hole constructor consumes 11 records of 20 bytes, 220 bytes in all, from the
			// shared stream in file order.
			cHole[ii]=new ClassCourseHoleForObjectAdd(Instream,DeCodeKey);

		}
		} finally {
			// The stream is closed even when decoding or parsing throws.
			Instream.close();
		}
	}
	
	
	
	/**
	 * An inner, non-static class, so each instance needs an enclosing ClassCourseForObjectAdd.
	 */
	public class ClassCourseHoleForObjectAdd
	{
		public List<ClassCourseObjectForObjectAdd> cObjInfo;
		public ClassCourseHoleForObjectAdd()
		{
		}
		/**
		 * Copies every object of the source hole in order, with no 11-object limit at this point.
		 */
		public ClassCourseHoleForObjectAdd(ClassSonoCourseHole cHoleInfo)
		{
			cObjInfo = new ArrayList<ClassCourseObjectForObjectAdd>();
			int objNum=0;
			for (Iterator<ClassSonoCourseObject> it = cHoleInfo.classSonoCosObject.iterator();
					it.hasNext() == true;)
			{
				it.next();
				ClassCourseObjectForObjectAdd objinfoSingle=new ClassCourseObjectForObjectAdd(cHoleInfo.classSonoCosObject.get(objNum));
				cObjInfo.add(objinfoSingle);
				objNum++;
			}
		}
		/**
		 * Always reads 11 records and keeps only those whose type byte is non-zero.
		 */
		public ClassCourseHoleForObjectAdd(FileInputStream Instream,String DeCodeKey) throws Exception
		{
			cObjInfo = new ArrayList<ClassCourseObjectForObjectAdd>();
			for (int ii=0;ii<11;ii++)
			{
				ClassCourseObjectForObjectAdd cObjSingle_test=new ClassCourseObjectForObjectAdd(Instream,DeCodeKey);
				if (cObjSingle_test.getType!=0)
				{
					cObjInfo.add(cObjSingle_test);
				}
			}
		}	
	}
}
