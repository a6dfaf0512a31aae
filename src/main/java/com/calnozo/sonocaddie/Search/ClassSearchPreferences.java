/*
 * Holds the last search choices in five string fields and persists them in SearchPreferences.set1
 * under Begin.SDCARD_PATH. WriteFile stores the fields in a fixed order, each as one length byte
 * followed by its bytes, and LoadFile reads them back in that same order, so the two must change
 * together.
 */
package com.calnozo.sonocaddie.Search;

import com.calnozo.sonocaddie.Begin;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClassSearchPreferences{
	
	/**
	 * Defaults are the literal text "null", not Java null, so unset fields still write as strings.
	 */
	public String Country="null";
	public String State="null";
	public String City="null";
	public String Cos="null";
	public String DisCos="null";
	
	public void WriteFile() {
		try {
			File FilePre = new File(Begin.SDCARD_PATH+"/SearchPreferences.set1");
			FileOutputStream myStream = new FileOutputStream(FilePre);  
		    
			try {
		    writeField(myStream, Country);
		    
		    writeField(myStream, State);
		    
		    writeField(myStream, City);
		    
		    writeField(myStream, Cos);
		    
		    writeField(myStream, DisCos);
			} finally {
				myStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
		  
		/**
		 * A missing file or early end of file, raised by readLength as EOFException, is caught and
		 * printed; fields read before that keep their new values and the rest keep their old ones.
		 */
		public void LoadFile(){
			try {
				File FilePre = new File(Begin.SDCARD_PATH+"/SearchPreferences.set1");
				FileInputStream myStream = new FileInputStream(FilePre);
				try {
		
				//Load Country
				byte[] byCT = new byte[readLength(myStream)];
				myStream.read(byCT);
                Country = new String(byCT);
		
                //Load State
				byte[] bySA = new byte[readLength(myStream)];
				myStream.read(bySA);
                State = new String(bySA);
                
                //Load City
				byte[] byCY = new byte[readLength(myStream)];
				myStream.read(byCY);
                City = new String(byCY);
                
                //Load Cos
				byte[] byCos = new byte[readLength(myStream)];
				myStream.read(byCos);
                Cos = new String(byCos);
                
                //Load DisCos
				byte[] byDis = new byte[readLength(myStream)];
				myStream.read(byDis);
                DisCos = new String(byDis);
                
				} finally {
					myStream.close();
				}
			    
	       } catch (IOException e) {
			e.printStackTrace();
	       }
		}
	  
		public boolean IsFileExist(){
			File FilePre = new File(Begin.SDCARD_PATH+"/SearchPreferences.set1");
			return (boolean)FilePre.isFile();
		}

		/**
		 * The length fits one byte, so values are cut to their first 255 encoded bytes; "Taipei"
		 * is written as 6 followed by six bytes. The platform default charset is used here and in
		 * LoadFile.
		 */
		private static void writeField(FileOutputStream out, String value) throws IOException {
			byte[] bytes = value.getBytes();
			int length = Math.min(bytes.length, 255);
			out.write(length);
			out.write(bytes, 0, length);
		}

		private static int readLength(FileInputStream in) throws IOException {
			int length = in.read();
			if (length < 0) {
				throw new EOFException();
			}
			return length;
		}
}
