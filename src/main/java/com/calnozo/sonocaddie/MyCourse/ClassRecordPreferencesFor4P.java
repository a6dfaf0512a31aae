/*
 * Keeps a one-byte preference in a side file, as ClassRecordPreferences does, but derives the name
 * by replacing every .rec2 with _PreferencesFor4P.set1, so a.rec2 maps to a_PreferencesFor4P.set1.
 * A name without .rec2 is left unchanged, which makes the side-file path equal to the record
 * file's own path. WriteFile overwrites the side file with PreferenceCode, and LoadFile reads it
 * back.
 */
package com.calnozo.sonocaddie.MyCourse;

import com.calnozo.sonocaddie.Begin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ClassRecordPreferencesFor4P {

    public String FileRecPreId = "";
    public byte PreferenceCode = 0;

    public void WriteFile(String FileRecId) {

        FileRecPreId = FileRecId.replace(".rec2", "_PreferencesFor4P.set1");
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

        FileRecPreId = FileRecId.replace(".rec2", "_PreferencesFor4P.set1");
        File FilePre = new File(Begin.SDCARD_PATH + "/" + FileRecPreId);
        try {

            FileInputStream myStream = new FileInputStream(FilePre);
            try {

            // If the file is missing, the exception leaves PreferenceCode unchanged. If the file
            // is empty, the stored value is (byte) -1.
            PreferenceCode = (byte) myStream.read();

            } finally {
            myStream.close();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }


}
