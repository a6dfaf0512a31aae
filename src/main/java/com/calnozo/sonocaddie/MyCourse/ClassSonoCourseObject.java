package com.calnozo.sonocaddie.MyCourse;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One object of a hole in a .cos file, 20 bytes: type, position, front/back and right/left (a byte
 * each), then longitude and latitude (8 bytes each, in 1/100 arc-second).
 */
public class ClassSonoCourseObject {
	public int getObjectType;
	public int getObjectPosition;
	public int getObjectFrontBlack;
	public int getObjectRightLeft;
	public double getObjectLongitude3;
	public double getObjectLatitude3;

	ClassSonoCourseObject(DataInputStream in) throws IOException {
		getObjectType = in.readUnsignedByte();
		getObjectPosition = in.readUnsignedByte();
		getObjectFrontBlack = in.readUnsignedByte();
		getObjectRightLeft = in.readUnsignedByte();
		getObjectLongitude3 = in.readLong() / 360000.0;
		getObjectLatitude3 = in.readLong() / 360000.0;
	}
}
