/*
 * Keeps a single preference byte for a four-player record in a side file named after the record;
 * WriteFile saves PreferenceCode there and LoadFile restores it.
 */
package com.calnozo.sonocaddie.Record;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ClassRecordPreferencesFor4P {
	
	public String FileRecPreId="";
	
	public byte PreferenceCode=0x00;
	
	public void WriteFile(String FileRecId) {
		// Every ".rec2" is replaced, so "X.rec2" maps to "X_PreferencesFor4P.set1".
		FileRecPreId=FileRecId.replace(".rec2", "_PreferencesFor4P.set1");
		FileOutputStream myStream = null;
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);	
		try {
			myStream = new FileOutputStream(FilePre);			
			myStream.write(PreferenceCode);
			myStream.close();			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes on the error path too; the second close after a successful write has no
				// effect.
				if (myStream != null) myStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void LoadFile(String FileRecId) {
		FileRecPreId=FileRecId.replace(".rec2", "_PreferencesFor4P.set1");
		FileInputStream myStream;
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);
		try {
			myStream = new FileInputStream(FilePre);
			try {
			// On an empty file read() returns -1, stored as byte -1; if the file is missing the
			// constructor throws and PreferenceCode stays unchanged.
			PreferenceCode=(byte) myStream.read();
			} finally {
			myStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
