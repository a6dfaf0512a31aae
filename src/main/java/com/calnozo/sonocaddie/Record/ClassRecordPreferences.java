/*
 * Stores one preference byte per score record in a side file whose name comes from the record's
 * file name; WriteFile saves PreferenceCode and LoadFile reads it back.
 */
package com.calnozo.sonocaddie.Record;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ClassRecordPreferences {
	
	public String FileRecPreId="";
	
	public byte PreferenceCode=0x00;
	
	public void WriteFile(String FileRecId) {
		// Every ".rec" in the name is replaced, so "A.rec" maps to "A_Preferences.set1".
		FileRecPreId=FileRecId.replace(".rec", "_Preferences.set1");
		FileOutputStream myStream;
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);	
		try {
			myStream = new FileOutputStream(FilePre);			
			try {
				myStream.write(PreferenceCode);
			} finally {
				myStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void LoadFile(String FileRecId) {
		FileRecPreId=FileRecId.replace(".rec", "_Preferences.set1");
		FileInputStream myStream;
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);
		try {
			myStream = new FileInputStream(FilePre);
			try {
			// An empty file makes read() return -1, stored as byte -1; a missing file throws
			// before this and PreferenceCode keeps its previous value.
			PreferenceCode=(byte) myStream.read();
			} finally {
			myStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
