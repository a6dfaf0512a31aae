package com.calnozo.sonocaddie.MyCourse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.Arrays;

//.cos檔
/**
 * A course read from a .cos file. The whole file is coded with the IMEI (ClassEnCode1). Decoded, it
 * is big-endian: the 13-byte course id (ASCII), a length byte and the sub-name (UTF-8), longitude
 * and latitude (8 bytes each, in 1/100 arc-second, E and N positive), a hole-count byte, then each
 * hole as ClassSonoCourseHole reads it.
 */
public class ClassSonoCourse {
	public String getCourseID;				//球場ID
	public String getCourseNameSub;			//子球場名稱
	public short getHoleCount;				//洞數
	public double getLongitude;				//經度
	public double getLatitude;				//緯度
	public ClassSonoCourseHole[] classSonoCosHole;

	public ClassSonoCourse() {
	}

	public ClassSonoCourse(FileInputStream stream, String IMEI) throws Exception {
		ByteArrayOutputStream bufCos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = stream.read(buf)) > 0)
			bufCos.write(buf, 0, len);
		byte[] byCos = new ClassDeCode1(bufCos.toByteArray(), IMEI.getBytes()).getDeCodeForByte;
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(byCos));

		byte[] byCosId = new byte[13];
		in.readFully(byCosId);
		getCourseID = new String(byCosId, "ASCII");
		byte[] bySubName = new byte[in.readUnsignedByte()];
		in.readFully(bySubName);
		getCourseNameSub = new String(bySubName, "UTF-8");
		getLongitude = in.readLong() / 360000.0;
		getLatitude = in.readLong() / 360000.0;
		getHoleCount = (short) in.readUnsignedByte();
		classSonoCosHole = new ClassSonoCourseHole[getHoleCount];
		for (int ii = 0; ii < getHoleCount; ii++)
			classSonoCosHole[ii] = new ClassSonoCourseHole(in);
	}

	/**
	 * Reads only the head of the file, up to the sub-name. The coding depends only on each byte's
	 * offset, so the head decodes on its own.
	 */
	public String getCourseNameSubOnly(FileInputStream stream, String IMEI) throws Exception {
		DataInputStream in = new DataInputStream(stream);
		byte[] byHead = new byte[14];
		in.readFully(byHead);
		int iSubNameLength = new ClassDeCode1(byHead, IMEI.getBytes()).getDeCodeForByte[13] & 0xff;
		byHead = Arrays.copyOf(byHead, 14 + iSubNameLength);
		in.readFully(byHead, 14, iSubNameLength);
		byHead = new ClassDeCode1(byHead, IMEI.getBytes()).getDeCodeForByte;
		return new String(byHead, 14, iSubNameLength, "UTF-8");
	}
}
