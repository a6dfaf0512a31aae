/*
 * Reads and writes four-player score record files in the SD card folder. The layout has a header
 * of length-prefixed record id, sub name and file id, a hole count byte, and a big-endian year
 * followed by month, day, hour and minute bytes. After the header come four length-prefixed player
 * names and, per hole, five interleaved bytes: par and then each player's score. LoadFile parses
 * the whole file into the public fields, LoadUntilTime only the header, and both WriteFile methods
 * serialize the fields back in the same order; the argument form first fills the fields, stamps
 * the current time and builds the file name.
 */
package com.calnozo.sonocaddie.Record;

import android.os.Environment;
import android.util.Log;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class ClassRecordFor4P {
   
	/**
	 * Strings start empty so a no-argument WriteFile on a fresh object can call getBytes on them.
	 */
	public String getRecordId="",getRecordSubName="",getFileRecordId="";
	public byte[] getRecordTime = new byte[6]; //年、年、月、日、時、分
	public short getHoleCount,getYear=0,getMonth=0,getDay=0,getHour=0,getMinute=0;
	/**
	 * Each array is indexed by hole and must hold at least getHoleCount entries before writing, or
	 * the write loop throws before any file is opened.
	 */
	public byte[] getRecord_P,getRecord_1Player,getRecord_2Player,getRecord_3Player,getRecord_4Player;  
	/**
	 * LoadFile reads one name into each of the four slots, and the write loops emit one name per
	 * element of whatever array this field holds, so every element must be non-null.
	 */
	public String[] getPlayerName=new String[4];
	/**
	 * strFileRecId is a name relative to Begin.SDCARD_PATH; if it is not a regular file the fields
	 * are left as they were.
	 */
	public void LoadFile(String strFileRecId){
		FileInputStream InputStream_forRecord = null;
		String FileRecId_forRecord=Begin.SDCARD_PATH+File.separator+strFileRecId;
		File File_forRecord= new File(FileRecId_forRecord);
		try {
			if(File_forRecord.isFile())
			{
				InputStream_forRecord = new FileInputStream(FileRecId_forRecord);
				// A -1 from read() at end of file makes this allocation throw; the catch logs it
				// and keeps the fields read so far.
				int getRecordId_length = InputStream_forRecord.read();
				byte[] byRecordId = new byte[getRecordId_length];
				InputStream_forRecord.read(byRecordId);
				getRecordId = new String(byRecordId,"ASCII");
				int getRecordSubName_length = InputStream_forRecord.read();
				byte[] byRecSubName = new byte[getRecordSubName_length];
				InputStream_forRecord.read(byRecSubName);
				getRecordSubName = new String(byRecSubName);
				int getFileRecId_length = InputStream_forRecord.read();
				byte[] byFileRecId = new byte[getFileRecId_length];
				InputStream_forRecord.read(byFileRecId);
				getFileRecordId = new String(byFileRecId);
				getHoleCount = (short) (InputStream_forRecord.read());
				
				// The high byte is read first because Java evaluates the left operand of | before
				// the right.
				getYear = (short) (InputStream_forRecord.read() << 8|InputStream_forRecord.read());
				getMonth   = (short) (InputStream_forRecord.read());
				getDay     = (short) (InputStream_forRecord.read());
				getHour    = (short) (InputStream_forRecord.read());
				getMinute  = (short) (InputStream_forRecord.read());
				//get成績	
				getRecord_P = new byte[getHoleCount];
				getRecord_1Player = new byte[getHoleCount];
				getRecord_2Player = new byte[getHoleCount];
				getRecord_3Player = new byte[getHoleCount];
				getRecord_4Player = new byte[getHoleCount];

				// Names come before the scores, each as one length byte followed by that many
				// bytes in the default charset.
				for(int i=0;i<getPlayerName.length;i++){
					int getPlayerName_length = InputStream_forRecord.read();
					byte[] byPlayerName = new byte[getPlayerName_length];
					InputStream_forRecord.read(byPlayerName);
					getPlayerName[i] = new String(byPlayerName);
				}
				// Scores are interleaved per hole: for 2 holes the bytes run
				// P0,A0,B0,C0,D0,P1,A1,... where A to D are players 1 to 4.
				for(int i=0;i<getHoleCount;i++){
					// Casting read() to byte turns a -1 at end of file into the value -1 rather
					// than throwing, so a short file yields -1 entries for the missing holes.
					getRecord_P[i]=(byte)InputStream_forRecord.read();
					getRecord_1Player[i]=(byte)InputStream_forRecord.read();
					getRecord_2Player[i]=(byte)InputStream_forRecord.read();
					getRecord_3Player[i]=(byte)InputStream_forRecord.read();
					getRecord_4Player[i]=(byte)InputStream_forRecord.read();
				}

				InputStream_forRecord.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("error","LoadRecord Class error");
		} finally {
			// Makes sure the stream is closed if parsing throws; the extra close after a normal
			// close has no effect.
			if(InputStream_forRecord!=null) try { InputStream_forRecord.close(); } catch (Exception e) { }
		}
	}
	/**
	 * Reads only the header up to the minute, leaving names and score arrays unchanged.
	 */
	public void LoadUntilTime(String strFileRecId){
		FileInputStream InputStream_forRecord = null;
		String FileRecId_forRecord=Begin.SDCARD_PATH+File.separator+strFileRecId;
		File File_forRecord= new File(FileRecId_forRecord);
		try {
			if(File_forRecord.isFile())
			{
				InputStream_forRecord = new FileInputStream(FileRecId_forRecord);
				int getRecordId_length = InputStream_forRecord.read();
				byte[] byRecordId = new byte[getRecordId_length];
				InputStream_forRecord.read(byRecordId);
				getRecordId = new String(byRecordId,"ASCII");
				int getRecordSubName_length = InputStream_forRecord.read();
				byte[] byRecSubName = new byte[getRecordSubName_length];
				InputStream_forRecord.read(byRecSubName);
				getRecordSubName = new String(byRecSubName);
				int getFileRecId_length = InputStream_forRecord.read();
				byte[] byFileRecId = new byte[getFileRecId_length];
				InputStream_forRecord.read(byFileRecId);
				getFileRecordId = new String(byFileRecId);
				getHoleCount = (short) (InputStream_forRecord.read());
				
				getYear = (short) (InputStream_forRecord.read() << 8|InputStream_forRecord.read());
				getMonth = (short) (InputStream_forRecord.read());
				getDay = (short) (InputStream_forRecord.read());
				getHour = (short) (InputStream_forRecord.read());
				getMinute = (short) (InputStream_forRecord.read());

				InputStream_forRecord.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("error","LoadRecord Class error");
		} finally {
			if(InputStream_forRecord!=null) try { InputStream_forRecord.close(); } catch (Exception e) { }
		}
	}
	/**
	 * Serializes the current fields to Begin.SDCARD_PATH/getFileRecordId, so getFileRecordId must
	 * already be set, for example by LoadFile.
	 */
	public void WriteFile(){
		FileOutputStream outputstream_forRecord;
		//判斷sdcard是不是有插進去
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
		{
			// The removed-card case is only logged; writing is still attempted and any failure
			// lands in the catch below.
			Log.d("DEBUG","The Card is Not Mounted ");
		}
		String FileRecId_forRecord=Begin.SDCARD_PATH+File.separator+getFileRecordId;
		
		// 判斷檔案是否存在
		if (Begin.SDCARD_FILE.exists() == false) {
			// mkdir creates only the last folder level, not missing parents.
			Begin.SDCARD_FILE.mkdir();
		}
		try{
		    // The whole record is built in memory first; if it exceeds 1024 bytes put throws
		    // BufferOverflowException, which the catch logs, and no file is opened.
		    ByteBuffer bybuff = ByteBuffer.allocate(1024);
			//Write ClubID Length
		    byte[] byRecordId = getRecordId.getBytes();
		    // Length prefixes are single bytes, so a string must encode to at most 255 bytes for
		    // LoadFile's unsigned read() to get the same length back.
		    bybuff.put((byte)byRecordId.length);
		    bybuff.put(byRecordId);
		    //Write ClubSub Length
		    byte[] byRecSubName = getRecordSubName.getBytes();
		    bybuff.put((byte)byRecSubName.length);
		    bybuff.put(byRecSubName);
		    //Write File Length
		    byte[] byFileRecId = getFileRecordId.getBytes();
		    bybuff.put((byte)byFileRecId.length);
		    bybuff.put(byFileRecId);
            //Write Hole Count
		    byte byHolecount =(byte)getHoleCount;  
		    bybuff.put(byHolecount);				
			//Write Time
		    byte[] RecordTime = new byte[6];
		    // Year is split big-endian to match the reader: 2024 becomes 0x07 and 0xE8.
		    RecordTime[0] = (byte)((getYear& 0xff00)>>8);
		    RecordTime[1] = (byte)(getYear& 0xff);
		    RecordTime[2] = (byte)getMonth;
		    RecordTime[3] = (byte)getDay;
		    RecordTime[4] = (byte)getHour;
		    RecordTime[5] = (byte)getMinute;
		    
		    bybuff.put(RecordTime);
		    //準備要寫入成績的東西
		    for(int i=0;i<getPlayerName.length;i++){
	    	    // Uses the platform default charset, matching how LoadFile decodes the names.
	    	    byte[] byPlayName = getPlayerName[i].getBytes();
	    	    bybuff.put((byte)byPlayName.length);//Write PlayerName Length
	    	    bybuff.put(byPlayName);
			}
			//準備要寫入成績的東西
			byte[] Record_getRecord=new byte[getHoleCount*5];
			// Writes the same par-then-four-players order per hole that LoadFile expects.
			for(int i=0;i<getHoleCount;i++){
				bybuff.put(getRecord_P[i]);
				bybuff.put(getRecord_1Player[i]);
				bybuff.put(getRecord_2Player[i]);
				bybuff.put(getRecord_3Player[i]);
				bybuff.put(getRecord_4Player[i]);
			}
			// The file is opened only after the buffer is fully built, so an earlier failure
			// leaves any existing file untouched.
			outputstream_forRecord = new FileOutputStream(FileRecId_forRecord);
			
		    byte[] byAll = bybuff.array();
		    
			// Only the first position() bytes hold data; the rest of the backing array is zero
			// padding.
			outputstream_forRecord.write(byAll,0,bybuff.position());
			
			outputstream_forRecord.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.d("error","WriteRecord Class error");
		}
	}
	//將成績存入
	public  void WriteFile(String strCosId,String strCosSubName,short shrHoleCount, 
			String[] strPlayerName, byte[] byRec_P,byte[] byRec_1P,byte[] byRec_2P,byte[] byRec_3P,byte[] byRec_4P) { 		
		// The arrays below are stored by reference, so later changes by the caller show up in this
		// object.
		getRecordSubName = strCosSubName;
		getRecordId = strCosId;
		getHoleCount = shrHoleCount;
		Calendar ca = Calendar.getInstance();
		getYear=(short) ca.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added to store January as 1.
		getMonth=(short) (ca.get(Calendar.MONTH)+1);
		getDay=(short) ca.get(Calendar.DAY_OF_MONTH);
		getHour=(short) ca.get(Calendar.HOUR_OF_DAY);
		getMinute=(short) ca.get(Calendar.MINUTE);	
        // Zero-padding gives fixed-width parts in the file name, e.g. month 3 becomes "03".
        String strMonth=String.format("%02d", getMonth);        
        String strDay=String.format("%02d", getDay);
        String strHour=String.format("%02d", getHour);
        String strMinute=String.format("%02d", getMinute);
        getPlayerName = strPlayerName;
//初始化紀錄變數
		getRecord_P = byRec_P;
		getRecord_1Player = byRec_1P;
		getRecord_2Player = byRec_2P;
		getRecord_3Player = byRec_3P;
		getRecord_4Player = byRec_4P;
//Write File		
        FileOutputStream outputstream_forRecord;
		// The name is year_MM_dd_HH_mm_courseId.rec2 built from the current time, so two saves of
		// the same course within one minute write to the same file.
		getFileRecordId = getYear+"_"+strMonth+"_"+strDay+"_"+strHour+"_"+strMinute+"_"+getRecordId+".rec2";
		//判斷sdcard是不是有插進去
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED))
		{
			Log.d("DEBUG","The Card is Not Mounted ");
		}
		//成績路徑
		String FileRecId_forRecord=Begin.SDCARD_PATH+File.separator+getFileRecordId;			
		//判斷檔案是否存在
		if (Begin.SDCARD_FILE.exists() == false) {
			Begin.SDCARD_FILE.mkdir();
		}
		try{
		    ByteBuffer bybuff = ByteBuffer.allocate(1024);// 創建一個1024位元組長度的緩沖區
			//Write ClubID Length
		    byte[] byRecordId = getRecordId.getBytes();
		    bybuff.put((byte)byRecordId.length);
		    bybuff.put(byRecordId);
		    //Write ClubSub Length
		    byte[] byRecSubName = getRecordSubName.getBytes();
		    bybuff.put((byte)byRecSubName.length);
		    bybuff.put(byRecSubName);
		    //Write File Length
		    byte[] byFileRecId = getFileRecordId.getBytes();
		    bybuff.put((byte)byFileRecId.length);
		    bybuff.put(byFileRecId);
            //Write Hole Count
		    byte byHolecount =(byte)getHoleCount;  
		    bybuff.put(byHolecount);				
			//Write Time
		    byte[] RecordTime = new byte[6];
		    RecordTime[0] = (byte)((getYear& 0xff00)>>8);
		    RecordTime[1] = (byte)(getYear& 0xff);
		    RecordTime[2] = (byte)getMonth;
		    RecordTime[3] = (byte)getDay;    
		    RecordTime[4] = (byte)getHour;
		    RecordTime[5] = (byte)getMinute;    
		    bybuff.put(RecordTime);
		    //準備要寫入成績的東西
    		for(int i=0;i<getPlayerName.length;i++){
	    	    byte[] byPlayName = getPlayerName[i].getBytes();
	    	    bybuff.put((byte)byPlayName.length);//Write PlayerName Length
	    	    bybuff.put(byPlayName);
			}
			byte[] Record_getRecord=new byte[getHoleCount*5];
			// Every byRec array must have at least shrHoleCount entries, otherwise this loop
			// throws and no file is written.
			for(int i=0;i<getHoleCount;i++){
				bybuff.put(getRecord_P[i]);
				bybuff.put(getRecord_1Player[i]);
				bybuff.put(getRecord_2Player[i]);
				bybuff.put(getRecord_3Player[i]);
				bybuff.put(getRecord_4Player[i]);
			}
			outputstream_forRecord = new FileOutputStream(FileRecId_forRecord);
			
		    byte[] byAll = bybuff.array();// 取得緩沖區的底層陣列
			outputstream_forRecord.write(byAll,0,bybuff.position());// 只寫入緩沖區中已放入的部分
			
			outputstream_forRecord.close();
		}catch (Exception e) {
			e.printStackTrace();
			Log.d("error","WriteRecord Class error");
		}
	}
}
