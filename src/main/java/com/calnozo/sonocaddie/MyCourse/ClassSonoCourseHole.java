package com.calnozo.sonocaddie.MyCourse;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One hole of a .cos file: the par byte, the map's left-up and right-down corners (latitude then
 * longitude, 8 bytes each in 1/100 arc-second), the map angle in degrees and the latitude ratio in
 * 1/256 (2 bytes each), an object-count byte, then each object as ClassSonoCourseObject reads it.
 */
public class ClassSonoCourseHole {
	public int getPar1;
	public double getLeftUpLatitude, getLeftUpLongitude;
	public double getRightDownLatitude, getRightDownLongitude;
	public short getAngle, getRatio;
	public List<ClassSonoCourseObject> classSonoCosObject;

	ClassSonoCourseHole(DataInputStream in) throws IOException {
		getPar1 = in.readUnsignedByte();
		getLeftUpLatitude = in.readLong() / 360000.0;
		getLeftUpLongitude = in.readLong() / 360000.0;
		getRightDownLatitude = in.readLong() / 360000.0;
		getRightDownLongitude = in.readLong() / 360000.0;
		getAngle = in.readShort();
		getRatio = in.readShort();
		int iObjectCount = in.readUnsignedByte();
		classSonoCosObject = new ArrayList<ClassSonoCourseObject>();
		for (int ii = 0; ii < iObjectCount; ii++)
			classSonoCosObject.add(new ClassSonoCourseObject(in));
	}
}
