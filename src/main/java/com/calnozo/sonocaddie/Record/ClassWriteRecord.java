/*
 * Writes one .rec file into the directory held by Begin each time an object is constructed; the
 * class has no other methods, and its public fields keep the written header values afterwards.
 * Every constructor writes the same layout: a length byte and the bytes of the course name, then
 * of the sub-course name, then of the file name, one hole-count byte, six time bytes, and then
 * five record arrays back to back with no sizes between them. The first constructor stamps the
 * current time and builds the file name itself. The other two take the names, time and hole count
 * from a ClassLoadRecord and the file name from the caller, and differ only in where the record
 * arrays come from.
 */
package com.calnozo.sonocaddie.Record;

import android.os.Environment;
import android.util.Log;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

//.rec檔
public class ClassWriteRecord {
	/**
	 * Set only while a file is being written, from the encoded byte count of getRecordId rather
	 * than its character count.
	 */
	public byte getRecordId_length;			//球場名稱長度
	public byte getRecordSubName_length;	//子球場名稱長度
	public String getRecordId;				//球場名稱
	public String getRecordSubName;			//子球場名稱
	public String getFileRecordId;			//.rec檔名
	public byte[] getRecord;				//精簡 Record
	public byte[] getRecord_P;				//filter Record
	public byte[] getRecord_Pt;				//huge filter Record
	public byte[] getRecord_Fw;				//原始 Record
	public byte[] getRecord_Sd;				//音訊 Record
	/**
	 * Month is stored 1-based, as written to the file and used in the file name.
	 */
	public short getYear,getMonth,getDay,getHour,getMinute;  		//時間
	public short getHoleCount;				//洞別
	
	/**
	 * Stamps the record with the current local time and names the file from that time and the
	 * course name.
	 */
	public ClassWriteRecord(	String strCosId,		//球場名稱
								String strCosSubName,	//子球場名稱
	   							short shrHoleCount,		//洞別
	   							byte[] byRecord, 		//精簡 Record
	   							byte[] byRecord_P, 		//filter Record
	   							byte[] byRecord_Pt,		//huge filter Record
	   							byte[] byRecord_Fw,		//原始 Record
	   							byte[] byRecord_Sd		//音訊 Record
	   							){
		 getRecordSubName 	= strCosSubName;
		 getRecordId 		= strCosId;
		 getRecord			= byRecord;	
		 getRecord_P		= byRecord_P;
	     getRecord_Pt		= byRecord_Pt;
		 getRecord_Fw		= byRecord_Fw;
		 getRecord_Sd		= byRecord_Sd;
		 getHoleCount 		= shrHoleCount;
	     
		Calendar c = Calendar.getInstance(); 	// get our time
        getYear   = ( short ) c.get ( Calendar.YEAR );
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        getMonth  = ( short ) ( c.get ( Calendar.MONTH ) + 1 );
        getDay    = ( short )  c.get ( Calendar . DAY_OF_MONTH );
        getHour   = ( short )  c.get ( Calendar . HOUR_OF_DAY );
        getMinute = ( short )  c.get ( Calendar . MINUTE );
        
        // Zero-padding keeps each part two digits wide, so month 3 becomes "03" and minute 7
        // becomes "07".
        String strMonth = String.format("%02d", getMonth);
	    String strDay = String.format("%02d", getDay);
        String strHour = String.format("%02d", getHour);
        String strMinute = String.format("%02d", getMinute);
        
	    // Gives year_MM_dd_HH_mm_<course>.rec. Two records for the same course made in the same
	    // minute get the same name, and the later one replaces the earlier.
	    getFileRecordId = getYear + "_" + strMonth + "_"  + strDay + "_" + strHour + "_" + strMinute + "_" + getRecordId + ".rec";
	     
        
        // The state is only logged here, and the write is still attempted. A failure then shows up
        // as an exception caught below.
        if ( Environment.getExternalStorageState().equals ( Environment.MEDIA_REMOVED )) 
		{
         	Log.d ( "DEBUG", "The Card is Not Mounted " );
        }    
			
        // The file goes directly inside Begin.SDCARD_PATH. The directory is created just before
        // opening the stream if it does not exist yet.
        String FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + getFileRecordId;
        
        //如果目錄不存在，創建這個目錄
        if ( !Begin.SDCARD_FILE.exists () )  Begin.SDCARD_FILE.mkdir();
        
	    FileOutputStream outputstream_forRecord = null;
	    try {
	    	// FileOutputStream truncates any existing file at this path, so a record is never
	    	// appended to.
	    	outputstream_forRecord = new FileOutputStream ( FileRecId_forRecord );
	    	
	    	//寫入球場名稱長度
	    	getRecordId_length = ( byte ) getRecordId.getBytes().length;
	    	// This is the encoded byte count, so it matches the bytes that getBytes() writes
	    	// below.
	    	outputstream_forRecord.write ( getRecordId_length );

		    //寫入球場名稱
		    byte[] byteOpt1 = getRecordId.getBytes();
		    outputstream_forRecord.write ( byteOpt1 );
		    
		    //寫入子球場名稱長度
	    	byte[] byteOpt2 = getRecordSubName.getBytes();
	    	// Same one-byte length rule as the course name: the length byte comes first, then
	    	// exactly that many bytes.
	    	outputstream_forRecord.write ( ( byte ) byteOpt2.length );

	    	//寫入子球場名稱
	    	outputstream_forRecord.write ( byteOpt2 );
		    
		    //寫入.rec檔名長度
		    byte[] byteOpt3 = getFileRecordId.getBytes();
	    	// The file's own name is stored inside it after the sub-course name.
	    	outputstream_forRecord.write ( ( byte ) byteOpt3.length );

	    	//寫入.rec檔名
		    outputstream_forRecord.write ( byteOpt3 );
		    
		    // Only the low 8 bits of the hole count are kept. For example, 18 is written as one
		    // byte with value 18.
		    byte Holecount = ( byte ) getHoleCount;
		    outputstream_forRecord.write ( Holecount );
		    
		    //紀錄時間
		    byte byRecordTime [] = { 
									( byte )( ( getYear & 0xFF00 ) >> 8 ),
									( byte )( ( getYear & 0xFF ) ),
									( byte )( getMonth ),
									( byte )( getDay ),
									( byte )( getHour ),
									( byte )( getMinute )
								   };

			// The year takes two bytes, high byte first: 0x0123 is written as 0x01, 0x23. Month,
			// day, hour and minute take one byte each.
			outputstream_forRecord.write ( byRecordTime );
	    
		    //Record資料
	    	outputstream_forRecord.write ( byRecord, 0, byRecord.length );
	    	
	    	//Record_P資料
	    	outputstream_forRecord.write ( byRecord_P, 0, byRecord_P.length );
	    	
	    	//Record_Pt資料
	    	outputstream_forRecord.write ( byRecord_Pt, 0, byRecord_Pt.length );
	    	
	    	//Record_Fw資料
	    	outputstream_forRecord.write ( byRecord_Fw, 0, byRecord_Fw.length );
	    	
	    	//Record_Sd資料
	    	outputstream_forRecord.write ( byRecord_Sd, 0, byRecord_Sd.length );
	    	
	    	// Closing here flushes the file on success. Calling close again in finally has no
	    	// further effect on a FileOutputStream.
	    	outputstream_forRecord.close ();
	           
	    } catch ( Exception e ) {
	            // Every failure, including a null name or array, is only printed and logged. The
	            // constructor still returns normally, so callers cannot tell whether the file was
	            // written.
	            e.printStackTrace ();
	            Log.d ( "error", "WriteRecord Class error" );
	    } finally {
	    	// Releases the file handle when an exception skipped the close inside the try.
	    	if ( outputstream_forRecord != null ) {
	    		try { outputstream_forRecord.close (); } catch ( Exception e ) { e.printStackTrace (); }
	    	}
	    }
		    
	}//end WriteRecord
	
	/**
	 * Rewrites a loaded record under the file name strFileRecordId. The first record array comes
	 * from the byRecord argument, and all other values come from cLRec.
	 */
	public ClassWriteRecord(	ClassLoadRecord cLRec,		//ClassLoadRecord
				String strRecordSubName,	//子球場名稱
				String strFileRecordId,		//.rec檔名
				byte[] byRecord
					){
		 // The field keeps cLRec's first array, while the file itself receives byRecord below.
		 getRecord        = cLRec.getRecord;
	     getRecord_P      = cLRec.getRecord_P;
	 	 getRecord_Pt	  = cLRec.getRecord_Pt;
	     getRecord_Fw     = cLRec.getRecord_Fw;
	     getRecord_Sd     = cLRec.getRecord_Sd;
	     
	     getYear          = cLRec.getYear;
	     getMonth         = cLRec.getMonth;
	     getDay           = cLRec.getDay;
	     getHour          = cLRec.getHour;
	     getMinute        = cLRec.getMinute;
	     
	     // Unlike the first constructor, the name is taken as given and not rebuilt from the
	     // stored time. Passing the loaded file's own name overwrites that file.
	     getFileRecordId  = strFileRecordId;
	     getRecordSubName = cLRec.getRecordSubName;
	     getRecordId      = cLRec.getRecordId;
	     getHoleCount     = cLRec.getHoleCount;		
		
        // As in the first constructor, only logged; writing continues regardless.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
                Log.d("DEBUG", "The Card is Not Mounted ");
        } 
			
        String FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + getFileRecordId;
        
        //如果目錄不存在，創建這個目錄
        if (!Begin.SDCARD_FILE.exists())  Begin.SDCARD_FILE.mkdir();
        
	    FileOutputStream outputstream_forRecord = null;
	    try {
	    	outputstream_forRecord = new FileOutputStream(FileRecId_forRecord);
	    	
	    	//寫入球場名稱長度
	    	getRecordId_length = (byte) getRecordId.getBytes().length;
	    	outputstream_forRecord.write(getRecordId_length);

		    //寫入球場名稱
		    byte[] byteOpt1 = getRecordId.getBytes();
		    outputstream_forRecord.write(byteOpt1);
		    
		    //寫入子球場名稱長度
	    	byte[] byteOpt2 = getRecordSubName.getBytes();
	    	outputstream_forRecord.write((byte) byteOpt2.length);

	    	//寫入子球場名稱
	    	outputstream_forRecord.write(byteOpt2);
		    
		    //寫入.rec檔名長度
		    byte[] byteOpt3 = getFileRecordId.getBytes();
	    	outputstream_forRecord.write((byte) byteOpt3.length);

	    	//寫入.rec檔名
		    outputstream_forRecord.write(byteOpt3);
		    
		    // The hole count and time come from cLRec, so the file keeps the original timestamp
		    // rather than the current time.
		    byte Holecount = (byte) getHoleCount;
		    outputstream_forRecord.write(Holecount);
		    
		    //紀錄時間
		    byte byRecordTime [] = { 
									(byte)((getYear & 0xFF00)>>8),
									(byte)((getYear & 0xFF)),
									(byte)(getMonth),
									(byte)(getDay),
									(byte)(getHour),
									(byte)(getMinute)
								   };

			outputstream_forRecord.write(byRecordTime);
	    
		    //Record資料
	    	outputstream_forRecord.write(byRecord, 0, byRecord.length);
	    	
	    	//Record_P資料
	    	outputstream_forRecord.write(getRecord_P, 0, getRecord_P.length);
	    	
	    	//Record_Pt資料
	    	outputstream_forRecord.write(getRecord_Pt, 0, getRecord_Pt.length);
	    	
	    	//Record_Fw資料
	    	outputstream_forRecord.write(getRecord_Fw, 0, getRecord_Fw.length);
	    	
	    	//Record_Sd資料
	    	outputstream_forRecord.write(getRecord_Sd, 0, getRecord_Sd.length);
	    	
	    	// Same close and error handling as the first constructor: errors are logged, never
	    	// thrown.
	    	outputstream_forRecord.close();
	           
	    } catch (Exception e) {
	            e.printStackTrace();
	            Log.d("error", "WriteRecord Class error");
	    } finally {
	    	if (outputstream_forRecord != null) {
	    		try { outputstream_forRecord.close(); } catch (Exception e) { e.printStackTrace(); }
	    	}
	    }
		    
	}//end public ClassWriteRecord function
	
	/**
	 * Rewrites a loaded record under strFileRecordId with all five record arrays supplied by the
	 * caller. Names, hole count and time still come from cLRec.
	 */
	public ClassWriteRecord(	ClassLoadRecord cLRec,		//ClassLoadRecord
								String strRecordSubName,	//子球場名稱
								String strFileRecordId,		//.rec檔名
								byte[] byRecord,
								byte[] byRecord_P,
								byte[] byRecord_Pt,
								byte[] byRecord_Fw,
								byte[] byRecord_Sd){
		 // These fields hold cLRec's arrays, which may differ from the arrays written to the file
		 // below.
		 getRecord        = cLRec.getRecord;
	     getRecord_P      = cLRec.getRecord_P;
	 	 getRecord_Pt	  = cLRec.getRecord_Pt;
	     getRecord_Fw     = cLRec.getRecord_Fw;
	     getRecord_Sd     = cLRec.getRecord_Sd;
	     
	     getYear          = cLRec.getYear;
	     getMonth         = cLRec.getMonth;
	     getDay           = cLRec.getDay;
	     getHour          = cLRec.getHour;
	     getMinute        = cLRec.getMinute;
	     
	     // Same naming rule as the previous constructor: the caller's name is used unchanged.
	     getFileRecordId  = strFileRecordId;
	     getRecordSubName = cLRec.getRecordSubName;
	     getRecordId      = cLRec.getRecordId;
	     getHoleCount     = cLRec.getHoleCount;		
		
        // Only logged; the write below is still attempted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_REMOVED)) {
                Log.d("DEBUG", "The Card is Not Mounted ");
        } 
			
        String FileRecId_forRecord = Begin.SDCARD_PATH + File.separator + getFileRecordId;
        
        //如果目錄不存在，創建這個目錄
        if (!Begin.SDCARD_FILE.exists())  Begin.SDCARD_FILE.mkdir();
        
	    FileOutputStream outputstream_forRecord = null;
	    try {
	    	outputstream_forRecord = new FileOutputStream(FileRecId_forRecord);
	    	
	    	//寫入球場名稱長度
	    	getRecordId_length = (byte) getRecordId.getBytes().length;
	    	outputstream_forRecord.write(getRecordId_length);

		    //寫入球場名稱
		    byte[] byteOpt1 = getRecordId.getBytes();
		    outputstream_forRecord.write(byteOpt1);
		    
		    //寫入子球場名稱長度
	    	byte[] byteOpt2 = getRecordSubName.getBytes();
	    	outputstream_forRecord.write((byte) byteOpt2.length);

	    	//寫入子球場名稱
	    	outputstream_forRecord.write(byteOpt2);
		    
		    //寫入.rec檔名長度
		    byte[] byteOpt3 = getFileRecordId.getBytes();
	    	outputstream_forRecord.write((byte) byteOpt3.length);

	    	//寫入.rec檔名
		    outputstream_forRecord.write(byteOpt3);
		    
		    // The hole count is cut to one byte, as in the other constructors.
		    byte Holecount = (byte) getHoleCount;
		    outputstream_forRecord.write(Holecount);
		    
		    //紀錄時間
		    byte byRecordTime [] = { 
									(byte)((getYear & 0xFF00)>>8),
									(byte)((getYear & 0xFF)),
									(byte)(getMonth),
									(byte)(getDay),
									(byte)(getHour),
									(byte)(getMinute)
								   };

			outputstream_forRecord.write(byRecordTime);
	    
		    //Record資料
	    	outputstream_forRecord.write(byRecord, 0, byRecord.length);
	    	
	    	//Record_P資料
	    	outputstream_forRecord.write(byRecord_P, 0, byRecord_P.length);
	    	
	    	//Record_Pt資料
	    	outputstream_forRecord.write(byRecord_Pt, 0, byRecord_Pt.length);
	    	
	    	//Record_Fw資料
	    	outputstream_forRecord.write(byRecord_Fw, 0, byRecord_Fw.length);
	    	
	    	//Record_Sd資料
	    	outputstream_forRecord.write(byRecord_Sd, 0, byRecord_Sd.length);
	    	
	    	// Closing flushes the file. Any exception above is caught and logged, and the
	    	// constructor returns normally.
	    	outputstream_forRecord.close();
	           
	    } catch (Exception e) {
	            e.printStackTrace();
	            Log.d("error", "WriteRecord Class error");
	    } finally {
	    	if (outputstream_forRecord != null) {
	    		try { outputstream_forRecord.close(); } catch (Exception e) { e.printStackTrace(); }
	    	}
	    }
		    
	}//end public ClassWriteRecord function
	
}//end ClassWriteRecord
