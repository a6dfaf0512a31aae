/*
 * Reads a binary record file from the Begin.SDCARD_PATH folder into public fields. The String
 * constructor parses the whole file: a length-prefixed ID, sub-name and file name, one hole-count
 * byte, a two-byte year, four one-byte date parts, then five per-hole byte arrays stored one after
 * another. LoadtoTime runs the same parse on an existing instance but stops after the minute. Both
 * log and swallow any exception, so a short file leaves only the fields read before the failure
 * updated.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.util.Log;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ClassLoadRecord {

	public int getRecordId_length;
	public String getRecordId;
	public int getRecordSubName_length;
	public String getRecordSubName;
	public int getFileRecId_length;
	public String getFileRecordId;
	public short getHoleCount;
	public byte[] getRecordTime;
	public short getYear;
	public short getMonth;
	public short getDay;
	public short getHour;
	public short getMinute;
	public byte[] getRecord;
	public byte[] getRecord_P;
	public byte[] getRecord_Pt;
	public byte[] getRecord_Fw;
	public byte[] getRecord_Sd;
	
	public ClassLoadRecord() {
		
	}
	
	/**
	 * strItemsID is a file name relative to Begin.SDCARD_PATH. If it names no regular file, every
	 * field keeps its default of null or 0.
	 */
	public ClassLoadRecord(String strItemsID) {

        String FileRecId_forRecord;
        FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + strItemsID;
        File file = new File(FileRecId_forRecord);

        if (file.isFile()) {

            FileInputStream inputstream_forRecord = null;
            try {

                inputstream_forRecord = new FileInputStream(FileRecId_forRecord);
                // read() returns 0..255, so the length prefix is unsigned. At end of stream it
                // returns -1, the array allocation below then throws, and the catch ends the
                // parse.
                getRecordId_length = inputstream_forRecord.read();  //RecordId長度
                byte[] bufRecordId = new byte[getRecordId_length];
                inputstream_forRecord.read(bufRecordId); //Read Record Id
                // The ID is decoded as ASCII, while the two names below use the platform default
                // charset.
                getRecordId = new String(bufRecordId, "ASCII");
                getRecordSubName_length = inputstream_forRecord.read();  //RecordSubName長度
                byte[] bufRecSubName = new byte[getRecordSubName_length];
                inputstream_forRecord.read(bufRecSubName); //Read RecordSubName
                getRecordSubName = new String(bufRecSubName);
                getFileRecId_length = inputstream_forRecord.read();  //RecordID(fileName)長度
                byte[] bufFileRecId = new byte[getFileRecId_length];
                inputstream_forRecord.read(bufFileRecId); //Read RecordID(fileName)
                getFileRecordId = new String(bufFileRecId);
                // This one unsigned byte (0..255) sets the length of each of the five per-hole
                // arrays read below.
                getHoleCount = (short) inputstream_forRecord.read();
                // The year is stored high byte first: bytes 0x01 and 0x02 give (1 << 8) | 2 = 258.
                // Java evaluates the left read() before the right one, which is what fixes this
                // byte order.
                getYear = (short) ((inputstream_forRecord.read() << 8) | (inputstream_forRecord.read())); //Read Year
                getMonth = (short) inputstream_forRecord.read();
                getDay = (short) inputstream_forRecord.read();
                getHour = (short) inputstream_forRecord.read();
                getMinute = (short) inputstream_forRecord.read();
                getRecord = new byte[getHoleCount];  //RecordCmd
                getRecord_P = new byte[getHoleCount];
                getRecord_Pt = new byte[getHoleCount];
                getRecord_Fw = new byte[getHoleCount];
                getRecord_Sd = new byte[getHoleCount];
                byte[] HoleCost = new byte[getHoleCount];
                byte[] HoleSuccess = new byte[getHoleCount];

                // The layout is block by block: all holes' Cmd bytes, then all P bytes, and so on.
                // Each block is getHoleCount bytes long.
                inputstream_forRecord.read(getRecord); //Read Record Cmd
                inputstream_forRecord.read(getRecord_P); //Read Record P
                inputstream_forRecord.read(getRecord_Pt); //Read Record Pt
                inputstream_forRecord.read(getRecord_Fw); //Read Record Fw
                inputstream_forRecord.read(getRecord_Sd); //Read Record Sd
                inputstream_forRecord.close();//關閉串流

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("error", "LoadRecord Class error");
            } finally {
                // This covers the exception path. On success the stream is already closed, and
                // closing a FileInputStream a second time has no effect.
                closeQuietly(inputstream_forRecord);
            }
        }
	}

    /**
     * Reads the same header as the constructor to refresh the ID, names, hole count and date. The
     * per-hole arrays from any earlier load are left as they were.
     */
    public void LoadtoTime(String strItemsID) {

        String FileRecId_forRecord;
        FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + strItemsID;
        File file = new File(FileRecId_forRecord);

        if (file.isFile()) {

            FileInputStream inputstream_forRecord = null;
            try {

                inputstream_forRecord = new FileInputStream(FileRecId_forRecord);
                getRecordId_length = inputstream_forRecord.read();  //RecordId長度
                byte[] bufRecordId = new byte[getRecordId_length];
                inputstream_forRecord.read(bufRecordId); //Read Record Id
                getRecordId = new String(bufRecordId, "ASCII");
                getRecordSubName_length = inputstream_forRecord.read();  //RecordSubName長度
                byte[] bufRecSubName = new byte[getRecordSubName_length];
                inputstream_forRecord.read(bufRecSubName); //Read RecordSubName
                getRecordSubName = new String(bufRecSubName);
                getFileRecId_length = inputstream_forRecord.read();  //RecordID(fileName)長度
                byte[] bufFileRecId = new byte[getFileRecId_length];
                inputstream_forRecord.read(bufFileRecId); //Read RecordID(fileName)
                getFileRecordId = new String(bufFileRecId);
                getHoleCount = (short) inputstream_forRecord.read();
                getYear = (short) ((inputstream_forRecord.read() << 8) | (inputstream_forRecord.read())); //Read Year
                getMonth = (short) inputstream_forRecord.read();
                getDay = (short) inputstream_forRecord.read();
                getHour = (short) inputstream_forRecord.read();
                getMinute = (short) inputstream_forRecord.read();

                inputstream_forRecord.close();//關閉串流

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("error", "LoadRecord Class error");
            } finally {
                closeQuietly(inputstream_forRecord);
            }
        }
    }

    /**
     * Closes a stream that may be null and drops any IOException from close.
     */
    private static void closeQuietly(FileInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
	
	
}
