/*
 * Loads and saves a four-player round record as a binary file in the Begin.SDCARD_PATH folder.
 * Every method shares one layout: a length-prefixed ID, sub-name and file name, one hole-count
 * byte, six date bytes (year high, year low, month, day, hour, minute), four length-prefixed
 * player names, then five bytes per hole (one for P, then one per player). LoadFile fills all
 * fields, and LoadUntilTime stops after the minute. Both WriteFile overloads serialise the current
 * fields through a 1024-byte buffer; the second first fills those fields from its arguments and
 * the clock. Errors are logged and swallowed.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.os.Environment;
import android.util.Log;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class ClassRecordFor4P {
	
	public String getRecordSubName = "";
	public String getFileRecordId = "";
	public String getRecordId = "";
	public byte[] getRecordTime = new byte[6];
	public short getYear = 0;
	public short getMonth = 0;
	public short getDay = 0;
	public short getHour = 0;
	public short getMinute = 0;
	/**
	 * LoadFile always reads four names. WriteFile writes one name per element of whatever array is
	 * held, and a null element throws there.
	 */
	public String[] getPlayerName = new String[4];
	public short getHoleCount;
	/**
	 * Each of these five arrays holds one byte per hole. For WriteFile, each must have at least
	 * getHoleCount elements.
	 */
	public byte[] getRecord_P;
	public byte[] getRecord_1Player;
	public byte[] getRecord_2Player;
	public byte[] getRecord_3Player;
	public byte[] getRecord_4Player;
	
	/**
	 * On an exception, fields read before it keep their new values and the rest keep their old
	 * ones. The inner finally closes the stream before the outer catch logs.
	 */
	public void LoadFile(String strFileRecId) {

        String FileRecId_forRecord;
        FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + strFileRecId;
        File file = new File(FileRecId_forRecord);

        if (file.isFile()) {

            try {

                FileInputStream inputstream_forRecord = new FileInputStream(FileRecId_forRecord);
                try {
                int getRecordId_length;
                getRecordId_length = inputstream_forRecord.read();  //RecordId長度
                byte[] bufRecordId = new byte[getRecordId_length];
                inputstream_forRecord.read(bufRecordId); //Read Record Id
                getRecordId = new String(bufRecordId, "ASCII");
                int getRecordSubName_length;
                getRecordSubName_length = inputstream_forRecord.read();  //RecordSubName長度
                byte[] bufRecSubName = new byte[getRecordSubName_length];
                inputstream_forRecord.read(bufRecSubName); //Read RecordSubName
                getRecordSubName = new String(bufRecSubName);
                int getFileRecId_length;
                getFileRecId_length = inputstream_forRecord.read();  //RecordID(fileName)長度
                byte[] bufFileRecId = new byte[getFileRecId_length];
                inputstream_forRecord.read(bufFileRecId); //Read RecordID(fileName)
                getFileRecordId = new String(bufFileRecId);
                // The hole count is one unsigned byte, so 0..255 holes.
                getHoleCount = (short) inputstream_forRecord.read();
                // The year is big-endian: bytes 0x01 and 0x02 give (1 << 8) | 2 = 258.
                // Left-to-right evaluation decides which read() supplies the high byte.
                getYear = (short) ((inputstream_forRecord.read() << 8) | (inputstream_forRecord.read())); //Read Year
                getMonth = (short) inputstream_forRecord.read();
                getDay = (short) inputstream_forRecord.read();
                getHour = (short) inputstream_forRecord.read();
                getMinute = (short) inputstream_forRecord.read();
                getRecord_P = new byte[getHoleCount];
                getRecord_1Player = new byte[getHoleCount];
                getRecord_2Player = new byte[getHoleCount];
                getRecord_3Player = new byte[getHoleCount];
                getRecord_4Player = new byte[getHoleCount];

                // The names come right after the date and before any hole data. Each is a one-byte
                // length followed by that many bytes in the default charset.
                for (int iii=0; iii < getPlayerName.length ; iii++) {

                    int getPlayerName_length;
                    getPlayerName_length = inputstream_forRecord.read();  //PlayerName長度
                    byte[] byPlayerName = new byte[getPlayerName_length];
                    inputstream_forRecord.read(byPlayerName);
                    getPlayerName[iii] = new String(byPlayerName); //Read PlayerName

                }

                // Hole data is interleaved: hole 0's P byte and four player bytes come first, then
                // hole 1, and so on.
                for (int aaa=0; aaa < getHoleCount ; aaa++) {

                    // A read past the end returns -1, which is stored as (byte) -1 without an
                    // exception. A short file therefore leaves trailing -1 values in these arrays.
                    getRecord_P[aaa] = (byte) inputstream_forRecord.read();
                    getRecord_1Player[aaa] = (byte) inputstream_forRecord.read();
                    getRecord_2Player[aaa] = (byte) inputstream_forRecord.read();
                    getRecord_3Player[aaa] = (byte) inputstream_forRecord.read();
                    getRecord_4Player[aaa] = (byte) inputstream_forRecord.read();

                }

                } finally {
                    inputstream_forRecord.close();//關閉串流
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("error", "LoadRecord Class error");
            }
        }
	}

    /**
     * Reads only the header up to the minute. Player names and hole arrays keep their previous
     * values.
     */
    public void LoadUntilTime(String strFileRecId) {

        String FileRecId_forRecord;
        FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + strFileRecId;
        File file = new File(FileRecId_forRecord);

        if (file.isFile()) {

            try {

                FileInputStream inputstream_forRecord = new FileInputStream(FileRecId_forRecord);
                try {
                int getRecordId_length;
                getRecordId_length = inputstream_forRecord.read();  //RecordId長度
                byte[] bufRecordId = new byte[getRecordId_length];
                inputstream_forRecord.read(bufRecordId); //Read Record Id
                getRecordId = new String(bufRecordId, "ASCII");
                int getRecordSubName_length;
                getRecordSubName_length = inputstream_forRecord.read();  //RecordSubName長度
                byte[] bufRecSubName = new byte[getRecordSubName_length];
                inputstream_forRecord.read(bufRecSubName); //Read RecordSubName
                getRecordSubName = new String(bufRecSubName);
                int getFileRecId_length;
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

                } finally {
                    inputstream_forRecord.close();//關閉串流
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("error", "LoadRecord Class error");
            }
        }
    }
	
	/**
	 * Serialises the current fields to the file named by getFileRecordId, so that field must be
	 * set first, for example by LoadFile. An existing file with that name is overwritten.
	 */
	public void WriteFile() {
		
		String FileRecId_forRecord;
		
		// A removed card is only logged here. The write is still attempted, and any failure ends
		// up in the catch.
		if((Environment.getExternalStorageState()).equals(Environment.MEDIA_REMOVED))
        { 
			Log.d("DEBUG", "The Card is Not Mounted ");
		}
		FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + this.getFileRecordId;
		
        // mkdir creates only the last folder level. If the folder still does not exist, opening
        // the output stream throws and the catch logs it.
        if (!Begin.SDCARD_FILE.exists())
        { 
        	Begin.SDCARD_FILE.mkdir();
        }
        
		try {
			
	        // The whole record is built in memory before the file is opened. A record that would
	        // exceed 1024 bytes throws BufferOverflowException before any file is created. The
	        // size is 10 + the three name lengths + 4 + the four player-name lengths + 5 × holes,
	        // so the hole data for 18 holes takes 90 bytes.
	        ByteBuffer bybuff = ByteBuffer.allocate(1024);
	        byte[] byRecordId = this.getRecordId.getBytes();
            // The length is cast to one byte and read back as 0..255, so each string must stay
            // within 255 bytes: a length of 300 is stored as 44.
            bybuff.put((byte)byRecordId.length);//RecordId長度
            bybuff.put(byRecordId);	
            byte[] byRecSubName = this.getRecordSubName.getBytes();
            bybuff.put((byte)byRecSubName.length);//RecordSubName長度
            bybuff.put(byRecSubName);
            byte[] byFileRecId = this.getFileRecordId.getBytes();
            bybuff.put((byte)byFileRecId.length);//RecordID(fileName)長度
            bybuff.put(byFileRecId);  
            bybuff.put((byte)this.getHoleCount);
	        // The year is split big-endian: 258 = 0x0102 gives bytes 0x01 then 0x02, matching the
	        // reader's (high << 8) | low.
	        byte[] RecordTime = {(byte)((this.getYear & 0xFF00) >> 8),(byte)((this.getYear) & 0x00FF),
	        		(byte)this.getMonth,(byte)this.getDay,(byte)this.getHour,(byte)this.getMinute};    	             
	        bybuff.put(RecordTime);
		     for (int iii=0; iii < this.getPlayerName.length ; iii++) {
			     byte[] byPlayName = this.getPlayerName[iii].getBytes();
			     bybuff.put((byte)byPlayName.length);//byPlayer長度
			     bybuff.put(byPlayName);
		     }
            byte[] byRdrecord = new byte[this.getHoleCount*5];
		     for (int iii=0; iii < this.getHoleCount ; iii++) {
			     bybuff.put(this.getRecord_P[iii]);
			     bybuff.put(this.getRecord_1Player[iii]);
			     bybuff.put(this.getRecord_2Player[iii]);
			     bybuff.put(this.getRecord_3Player[iii]);
			     bybuff.put(this.getRecord_4Player[iii]);
		     }

		     FileOutputStream outputstream_forRecord = new FileOutputStream (FileRecId_forRecord);
		     byte[] byAll = bybuff.array();		     
		     try {
		     // Writes only the bytes up to position(), not the full 1024-byte backing array.
		     outputstream_forRecord.write(byAll, 0, (int)bybuff.position());
		     } finally {
			outputstream_forRecord.close();
		     }
		    			
		} catch (Exception e) {
			
			e.printStackTrace();
			
			Log.d("error", "WriteRecord Class error");
		}
		
	}

    /**
     * Fills the record from its arguments and the current local time, derives a new file name,
     * then writes using the same layout as WriteFile(). The name array and byte arrays are kept by
     * reference, so later changes by the caller show through this object.
     */
    public void WriteFile(String strCosId, String strCosSubName, short shrHoleCount, String[] strPlayerName,
                          byte[] byRec_P, byte[] byRec_1P, byte[] byRec_2P, byte[] byRec_3P, byte[] byRec_4P) {

        String FileRecId_forRecord;

        this.getRecordSubName = strCosSubName;
        this.getRecordId = strCosId;
        this.getHoleCount = shrHoleCount;

        Calendar c = Calendar.getInstance();
        this.getYear = (short) c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a value of 2 is stored as month 3.
        this.getMonth = (short) (c.get(Calendar.MONTH) + 1); //--注意月份+1--
        this.getDay = (short) c.get(Calendar.DAY_OF_MONTH);
        this.getHour = (short) c.get(Calendar.HOUR_OF_DAY);
        this.getMinute = (short) c.get(Calendar.MINUTE);
        // The two-digit zero padding applies only to the file name; the binary date fields keep
        // the raw numbers.
        String strMonth = String.format("%02d", this.getMonth);
        String strDay = String.format("%02d", this.getDay);
        String strHour = String.format("%02d", this.getHour);
        String strMinute = String.format("%02d", this.getMinute);

        this.getPlayerName = strPlayerName;
        this.getRecord_P = byRec_P;
        this.getRecord_1Player = byRec_1P;
        this.getRecord_2Player = byRec_2P;
        this.getRecord_3Player = byRec_3P;
        this.getRecord_4Player = byRec_4P;

        // Month 3, day 5, hour 9, minute 7 and ID ABC give <year>_03_05_09_07_ABC.rec2. Two saves
        // of the same ID within the same minute produce the same name, so the later save replaces
        // the file.
        this.getFileRecordId = this.getYear +"_"+ strMonth +"_"+ strDay +"_"+ strHour +"_"+ strMinute +
                "_"+ this.getRecordId + ".rec2";

        if((Environment.getExternalStorageState()).equals(Environment.MEDIA_REMOVED))
        {
            Log.d("DEBUG", "The Card is Not Mounted ");
        }
        FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + this.getFileRecordId;

        if (!Begin.SDCARD_FILE.exists())
        {
            Begin.SDCARD_FILE.mkdir();
        }

        try {

            ByteBuffer bybuff = ByteBuffer.allocate(1024);
            byte[] byRecordId = this.getRecordId.getBytes();
            bybuff.put((byte)byRecordId.length);//RecordId長度
            bybuff.put(byRecordId);
            byte[] byRecSubName = this.getRecordSubName.getBytes();
            bybuff.put((byte)byRecSubName.length);//RecordSubName長度
            bybuff.put(byRecSubName);
            byte[] byFileRecId = this.getFileRecordId.getBytes();
            bybuff.put((byte)byFileRecId.length);//RecordID(fileName)長度
            bybuff.put(byFileRecId);
            bybuff.put((byte)this.getHoleCount);
            byte[] RecordTime = {(byte)((this.getYear & 0xFF00) >> 8),(byte)((this.getYear) & 0x00FF),
                    (byte)this.getMonth,(byte)this.getDay,(byte)this.getHour,(byte)this.getMinute};
            bybuff.put(RecordTime);
            for (int iii=0; iii < this.getPlayerName.length ; iii++) {
                byte[] byPlayName = this.getPlayerName[iii].getBytes();
                bybuff.put((byte)byPlayName.length);//byPlayer長度
                bybuff.put(byPlayName);
            }
            byte[] byRdrecord = new byte[this.getHoleCount*5];
            for (int iii=0; iii < this.getHoleCount ; iii++) {
                bybuff.put(this.getRecord_P[iii]);
                bybuff.put(this.getRecord_1Player[iii]);
                bybuff.put(this.getRecord_2Player[iii]);
                bybuff.put(this.getRecord_3Player[iii]);
                bybuff.put(this.getRecord_4Player[iii]);
            }

            FileOutputStream outputstream_forRecord = new FileOutputStream (FileRecId_forRecord);
            byte[] byAll = bybuff.array();
            try {
                outputstream_forRecord.write(byAll, 0, (int)bybuff.position());
            } finally {
                outputstream_forRecord.close();
            }

        } catch (Exception e) {

            e.printStackTrace();

            Log.d("error", "WriteRecord Class error");
        }
    }
}
