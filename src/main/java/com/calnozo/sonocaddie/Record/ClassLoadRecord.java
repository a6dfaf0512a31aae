/*
 * Reads a single-player score record file from the SD card folder into public fields. The
 * constructor parses the whole file: a header of three length-prefixed strings, a hole count byte
 * and a six-byte timestamp, then five per-hole arrays stored one after another. LoadtoTime reads
 * only the header on an already built object. If the path is not a regular file nothing is read
 * and the fields keep their values, and a read error is logged with the fields left partly filled.
 */
package com.calnozo.sonocaddie.Record;

import android.util.Log;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;

public class ClassLoadRecord {
    
	/**
	 * Each *_length field holds the single unsigned byte (0 to 255) that precedes its string in
	 * the file.
	 */
	public int getRecordId_length;
	public String getRecordId;	
	public int getRecordSubName_length;	
	public String getRecordSubName;
	public int getFileRecId_length;
	public String getFileRecordId;
	public byte[] getRecordTime;
	public short getHoleCount;
	public short getYear;
	public short getMonth;
	public short getDay;
	public short getHour;
	public short getMinute;
	//得桿陣列(以洞別當作索引index)
	public byte[] getRecord;
	//標準桿陣列
	public byte[] getRecord_P;
	//推桿陣列
	public byte[] getRecord_Pt;
	//開球狀況陣列 1:Fwy、0:Rouge 
	public byte[] getRecord_Fw;
	//Sand Save
	public byte[] getRecord_Sd;
    public ClassLoadRecord(){
    }
	/**
	 * strItemsID2 is a filename relative to Begin.SDCARD_PATH, not a full path.
	 */
	public ClassLoadRecord(String strItemsID2){
		FileInputStream InputStream_forRecord = null;
		String FileRecId_forRecord= Begin.SDCARD_PATH+File.separator+strItemsID2;
		
		File File_forRecord= new File(FileRecId_forRecord);
		try {
			if(File_forRecord.isFile())
			{
				InputStream_forRecord = new FileInputStream(FileRecId_forRecord);
				// read() returns -1 at end of file, which makes the following array allocation
				// throw; the catch below then logs it.
				getRecordId_length = InputStream_forRecord.read();
				byte[] byRecordId = new byte[getRecordId_length];
				InputStream_forRecord.read(byRecordId);
				// The record id is decoded as ASCII while the other two strings use the platform
				// default charset.
				getRecordId = new String(byRecordId,"ASCII");
				getRecordSubName_length = InputStream_forRecord.read();
				byte[] byRecSubName = new byte[getRecordSubName_length];
				InputStream_forRecord.read(byRecSubName);
				getRecordSubName = new String(byRecSubName);
				getFileRecId_length = InputStream_forRecord.read();
				byte[] byFileRecId = new byte[getFileRecId_length];
				InputStream_forRecord.read(byFileRecId);
				getFileRecordId = new String(byFileRecId);
				// Hole count is one unsigned byte and sizes every score array below.
				getHoleCount = (short) (InputStream_forRecord.read());
				
				// Java evaluates the left read first, so the year is big-endian: bytes 0x07 and
				// 0xE8 give 7<<8 | 232 = 2024.
				getYear = (short) (InputStream_forRecord.read() << 8|InputStream_forRecord.read());
				getMonth   = (short) (InputStream_forRecord.read());
				getDay     = (short) (InputStream_forRecord.read());
				getHour    = (short) (InputStream_forRecord.read());
				getMinute  = (short) (InputStream_forRecord.read());
				
				//get成績	
				getRecord = new byte[getHoleCount];
				getRecord_P = new byte[getHoleCount];
				getRecord_Pt = new byte[getHoleCount];
				getRecord_Fw = new byte[getHoleCount];
				getRecord_Sd = new byte[getHoleCount];
				byte[] getRecord_putire = new byte[getHoleCount];
				byte[] getRecord_Sdput = new byte[getHoleCount];
				
				// The arrays sit in the file as consecutive blocks, all strokes first, then pars,
				// putts, fairway flags and sand saves, so this read order must match the layout.
				InputStream_forRecord.read(getRecord);
				InputStream_forRecord.read(getRecord_P);
				InputStream_forRecord.read(getRecord_Pt);
				InputStream_forRecord.read(getRecord_Fw);
				InputStream_forRecord.read(getRecord_Sd);

				InputStream_forRecord.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("error","LoadRecord Class error");
		} finally {
			// Closes the stream on the error path as well; closing an already closed
			// FileInputStream has no effect.
			if (InputStream_forRecord != null) {
				try {
					InputStream_forRecord.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Reads the same header as the constructor but stops after the minute byte, so the score
	 * arrays keep whatever they held before.
	 */
	public void LoadtoTime(String strItemsID2){
		FileInputStream InputStream_forRecord = null;
		String FileRecId_forRecord= Begin.SDCARD_PATH+File.separator+strItemsID2;
		File File_forRecord= new File(FileRecId_forRecord);
		try {
			if(File_forRecord.isFile())
			{
				InputStream_forRecord = new FileInputStream(FileRecId_forRecord);
				getRecordId_length = InputStream_forRecord.read();
				byte[] byRecordId = new byte[getRecordId_length];
				InputStream_forRecord.read(byRecordId);
				getRecordId = new String(byRecordId,"ASCII");
				getRecordSubName_length = InputStream_forRecord.read();
				byte[] byRecSubName = new byte[getRecordSubName_length];
				InputStream_forRecord.read(byRecSubName);
				getRecordSubName = new String(byRecSubName);
				getFileRecId_length = InputStream_forRecord.read();
				byte[] byFileRecId = new byte[getFileRecId_length];
				InputStream_forRecord.read(byFileRecId);
				getFileRecordId = new String(byFileRecId);
				getHoleCount = (short) (InputStream_forRecord.read());
				
				getYear = (short) (InputStream_forRecord.read() << 8|InputStream_forRecord.read());
				getMonth   = (short) (InputStream_forRecord.read());
				getDay     = (short) (InputStream_forRecord.read());
				getHour     = (short) (InputStream_forRecord.read());
				getMinute  = (short) (InputStream_forRecord.read());
				InputStream_forRecord.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("error","LoadRecord Class error");
		} finally {
			if (InputStream_forRecord != null) {
				try {
					InputStream_forRecord.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
