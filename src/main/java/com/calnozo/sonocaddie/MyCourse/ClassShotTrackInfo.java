package com.calnozo.sonocaddie.MyCourse;

/**
 * The shot track to look for: the course id is the first 13 characters of the course file name,
 * as in ClassRecordInfo, and the date is the one given.
 */
public class ClassShotTrackInfo {
	public String getShotTrackId;
	public short getYear, getMonth, getDay;

	public ClassShotTrackInfo(String strCosSubName, String strFileCourseId, short year, short month,
			short day, short hour, short minute) {
		getShotTrackId = strFileCourseId.substring(0, 13);
		getYear = year;
		getMonth = month;
		getDay = day;
	}
}
