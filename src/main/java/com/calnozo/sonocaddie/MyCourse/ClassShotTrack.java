package com.calnozo.sonocaddie.MyCourse;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

//.shttrk檔
/**
 * A shot track file in Begin.SDCARD_PATH, named like the day's .rec file with ".shttrk" instead,
 * so that Record deletes it with the record. The whole file is coded with the IMEI
 * (ClassEnCode1): a length byte and the course id (ASCII), then the date as in .rec (year high and
 * low byte, month, day). A file that can't be read leaves the id "" and the date 0.
 */
public class ClassShotTrack {
	public String getShotTrackId = "";
	public short getYear, getMonth, getDay;

	public ClassShotTrack() {
	}

	public void LoadFile(String strFileShotTrackId, String IMEI) {
		try {
			File file = new File(Begin.SDCARD_PATH + File.separator + strFileShotTrackId);
			byte[] bySht = new byte[(int) file.length()];
			FileInputStream inputstream_forShotTrack = new FileInputStream(file);
			try {
				inputstream_forShotTrack.read(bySht);
			} finally {
				inputstream_forShotTrack.close();
			}
			bySht = new ClassDeCode1(bySht, IMEI.getBytes()).getDeCodeForByte;
			int ii = 1 + (bySht[0] & 0xff);
			getYear = (short) (((bySht[ii] & 0xff) << 8) | (bySht[ii + 1] & 0xff));
			getMonth = bySht[ii + 2];
			getDay = bySht[ii + 3];
			getShotTrackId = new String(bySht, 1, ii - 1, "ASCII");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void NewFile(ClassSonoCourse cCos, String IMEI) {
		Calendar c = Calendar.getInstance();
		getYear = (short) c.get(Calendar.YEAR);
		getMonth = (short) (c.get(Calendar.MONTH) + 1);
		getDay = (short) c.get(Calendar.DAY_OF_MONTH);
		getShotTrackId = cCos.getCourseID;
		// The same zero-padded name as ClassWriteRecord's .rec
		String strFileShotTrackId = String.format("%d_%02d_%02d_%02d_%02d_%s.shttrk", getYear,
				getMonth, getDay, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), getShotTrackId);
		try {
			byte[] byId = getShotTrackId.getBytes("ASCII");
			byte[] bySht = new byte[1 + byId.length + 4];
			bySht[0] = (byte) byId.length;
			System.arraycopy(byId, 0, bySht, 1, byId.length);
			int ii = 1 + byId.length;
			bySht[ii] = (byte) ((getYear & 0xFF00) >> 8);
			bySht[ii + 1] = (byte) (getYear & 0xFF);
			bySht[ii + 2] = (byte) getMonth;
			bySht[ii + 3] = (byte) getDay;
			if (!Begin.SDCARD_FILE.exists()) Begin.SDCARD_FILE.mkdir();
			FileOutputStream outputstream_forShotTrack = new FileOutputStream(Begin.SDCARD_PATH
					+ File.separator + strFileShotTrackId);
			try {
				outputstream_forShotTrack.write(new ClassEnCode1(bySht, IMEI.getBytes()).getEnCodeForByte);
			} finally {
				outputstream_forShotTrack.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
