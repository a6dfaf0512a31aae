/*
 * Builds a new record's identifiers from a name and the current time. The course ID is the first
 * 13 characters of str2, so str2 needs at least 13 characters. The file name joins year, month,
 * day, hour, minute and that ID with underscores, unpadded (month 3 stays 3). It ends in .rec for
 * flag 0 or 1 and .rec2 for flag 2; any other flag leaves getFileRecordId null.
 */
package com.calnozo.sonocaddie.MyCourse;

import java.util.Calendar;

public class ClassRecordInfo {
	public String getCourseId;
	public String getFileCourseId;
	public String getFileRecordId;
	public String getRecordId;
	public String getRecourdSubName;
	public String getRecordSubName;
	public short getYear, getMonth, getDay, getHour, getMinute;
	ClassRecordInfo(String str1, String str2, byte bytRecordSen) {
		this.getFileCourseId = str2;
		this.getCourseId = (String) str2.subSequence(0, 13);
		getRecourdSubName = str1;
        
		Calendar c = Calendar.getInstance();
		this.getYear = (short) c.get(Calendar.YEAR);
		this.getMonth = (short) (c.get(Calendar.MONTH) + 1); // --注意月份+1--
		this.getDay = (short) c.get(Calendar.DAY_OF_MONTH);
		this.getHour = (short) c.get(Calendar.HOUR_OF_DAY);
		this.getMinute = (short) c.get(Calendar.MINUTE);
		if (bytRecordSen == (byte) 0x00 || bytRecordSen == (byte) 0x01) {
			this.getFileRecordId = this.getYear + "_" + this.getMonth + "_"
					+ this.getDay + "_" + this.getHour + "_" + this.getMinute
					+ "_" + this.getCourseId + ".rec";
		} else if (bytRecordSen == (byte) 0x02) {
			this.getFileRecordId = this.getYear + "_" + this.getMonth + "_"
					+ this.getDay + "_" + this.getHour + "_" + this.getMinute
					+ "_" + this.getCourseId + ".rec2";
		}
		this.getRecordId = this.getCourseId;

	}

}
