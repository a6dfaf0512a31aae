/*
 * Stores one preference byte in a side file in Begin.SDCARD_PATH. Its name replaces every .rec in
 * the record name with _Preferences.set1, so a.rec becomes a_Preferences.set1 and a.rec2 becomes
 * a_Preferences.set12. WriteFile overwrites the side file with PreferenceCode, and LoadFile reads
 * it back.
 */
package com.calnozo.sonocaddie.MyCourse;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ClassRecordPreferences {
	
	public String FileRecPreId = "";
	public byte PreferenceCode = 0;
	
	public void WriteFile(String FileRecId) {
		
		FileRecPreId = FileRecId.replace(".rec", "_Preferences.set1");
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);
		try {
			
			FileOutputStream myStream = new FileOutputStream(FilePre);				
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
		
		FileRecPreId = FileRecId.replace(".rec", "_Preferences.set1");
		File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);
		try {
			
			FileInputStream myStream = new FileInputStream(FilePre);
			try {
			
			// If the file is missing, opening it throws and PreferenceCode keeps its old value. If
			// the file is empty, read() returns -1, which is stored as (byte) -1.
			PreferenceCode = (byte) myStream.read();
			
			} finally {
			myStream.close();		
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();

		}
		
	}
		

}
