/*
 * Saves and loads a user's profile (email, numeric id, level, download count, country code and
 * level name) as a compact binary file. Both writers lay out the same bytes: a one-byte email
 * length and the email, four id bytes with the most significant first, one byte each for level,
 * download and country, then a one-byte length and the level-name bytes. ReadUserInfo consumes
 * them in that order, so a layout change must be made in all three methods together.
 */
package com.calnozo.sonocaddie;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ClassUserInfo3
{
	public String UserEmail         = "";
	public long UserId              = 0;
	public int UserDownload         = 0;
	public int UserLevel            = 0;
	public int UserCountry          = 0;
	public String UserLvName        = "";
	
	/**
	 * Writes the current field values; each single-byte number keeps only its low 8 bits, e.g.
	 * UserLevel 300 is stored as 44 and reads back as 44.
	 */
	public void WriteUserInfo(File fileUserInfo)
	{
		try (FileOutputStream myStream = new FileOutputStream(fileUserInfo))
		{
			
			//將Email Len和Email寫入
			byte byEmailLen = (byte)UserEmail.getBytes().length;
			myStream.write(byEmailLen);
			byte[] byEmail = UserEmail.getBytes();
			myStream.write(byEmail);
			
			byte[] byUserId = new byte[4];
			// Packs the low 32 bits big-endian: id 0x01020304 becomes bytes 01 02 03 04, and
			// higher bits of the long are dropped.
			for (int i = 0; i < 4; i++) { byUserId[3-i] = (byte) (UserId >>> (i*8)); }
			myStream.write(byUserId);
			
			byte byLv = (byte)UserLevel;
			myStream.write(byLv);			
			
			byte byUserDl = (byte)UserDownload;
			myStream.write(byUserDl);
			
			byte byCt = (byte)UserCountry;
			myStream.write(byCt);
			
			byte[] byLvName     = UserLvName.getBytes();
			byte byLvNameLen    = (byte) byLvName.length;
			myStream.write(byLvNameLen);
			myStream.write(byLvName);
			
			myStream.close();
		}
		catch (Exception e_write)
		{
			Log.d("DEBOG","Error :"+e_write);
		}

	}
	/**
	 * Copies every argument into the fields first, so the level name written below from UserLvName
	 * is the lvName argument.
	 */
	public void WriteUserInfo(File fileUserInfo, String strEmail, long loUserId, int iUserDl, int iLv, int iCt, String lvName)
	{
		ClassUserInfo3.this.UserEmail = strEmail;
		ClassUserInfo3.this.UserId = loUserId;
		ClassUserInfo3.this.UserDownload = iUserDl;
		ClassUserInfo3.this.UserLevel = iLv;
		ClassUserInfo3.this.UserCountry = iCt;
		ClassUserInfo3.this.UserLvName = lvName;
		
		try (FileOutputStream myStream = new FileOutputStream(fileUserInfo))
		{
			
			//將Email Len和Email寫入
			byte byEmailLen = (byte)strEmail.getBytes().length;
			myStream.write(byEmailLen);
			byte[] byEmail = strEmail.getBytes();
			myStream.write(byEmail);
			
			byte[] byUserId = new byte[4];
			for (int i = 0; i < 4; i++) { byUserId[3-i] = (byte) (loUserId >>> (i*8)); }
			myStream.write(byUserId);
			
			byte byLv = (byte)iLv;
			myStream.write(byLv);			
			
			byte byUserDl = (byte)iUserDl;
			myStream.write(byUserDl);
			
			byte byCt = (byte)iCt;
			myStream.write(byCt);
			
			byte[] byLvName     = UserLvName.getBytes();
			byte byLvNameLen    = (byte) byLvName.length;
			myStream.write(byLvNameLen);
			myStream.write(byLvName);
			
			myStream.close();
		}
		catch (Exception e_write)
		{
			Log.d("DEBOG","Error :"+e_write);
		}

	}
	/**
	 * Fills the fields from a file written by either WriteUserInfo; on failure the stack trace is
	 * printed and fields read so far keep their new values.
	 */
	public void ReadUserInfo(File fileUserInfo)
	{
		try (FileInputStream stream_forUserInfo = new FileInputStream(fileUserInfo))
		{
			
			//讀取Email Length
			int iEmailLen = stream_forUserInfo.read();
			
			//讀取Email
			byte[] byEmail = new byte[iEmailLen];
			// read() returns the length as 0 to 255, so a length of 200 written as the signed byte
			// -56 still comes back as 200.
			stream_forUserInfo.read(byEmail);
			UserEmail = new String(byEmail, "ASCII");
			
			//讀取UserId
			byte[] byUserId = new byte[4];
			stream_forUserInfo.read(byUserId);
			// UserId is cleared, then the four bytes are shifted in.
			UserId = 0;
			// Masking with 0xFF stops a negative byte such as 0xFF (-1) from setting upper bits,
			// so ids from 0 to 4294967295 come back as written.
			for (int i = 0; i < 4; i++) { UserId <<= 8; UserId ^= (long) byUserId[i] & 0xFF; }
			
			//讀取UserLevel
			UserLevel = stream_forUserInfo.read();
			
			//讀取UserDownload
			UserDownload = stream_forUserInfo.read();
			
			//讀取UserCountry
			UserCountry = stream_forUserInfo.read();
			
			// A file that ends after the country byte makes read() return -1, and new byte[-1]
			// throws, sending control to the fallback below.
			try
			{
				//讀取UserLvName的長度
				int iUserLvNameLen = stream_forUserInfo.read();
				
				//讀取UserLvName的內容
				byte[] byUserLvName = new byte[iUserLvNameLen];
				stream_forUserInfo.read(byUserLvName);
				UserLvName = new String(byUserLvName, "ASCII");
			}
			catch (Exception e4)
			{
				//檔案中沒有UserLvName時,依UserLevel決定名稱
				switch (UserLevel)
				{
					// Level 2 is not listed and, like any other unlisted value, becomes UnKnown.
					case 0:UserLvName = "Lite";break;
					case 1:UserLvName = "Basic";break;
					case 3:UserLvName = "Advanced";break;
					case 4:UserLvName = "Wal-Mart";break;
					case 5:UserLvName = "Basic_Best Buy";break;
					default:UserLvName = "UnKnown";
				}
			}
			
			stream_forUserInfo.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
