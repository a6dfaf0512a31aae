/*
 * Parses a map data stream into 18 byte arrays, one per map, kept in header order in
 * list_byte_MapData. Only the first 512 bytes are decoded, with the IMEI string bytes as key.
 * Their first 144 bytes form the header: 18 little-endian int pairs of start offset and size. The
 * first map starts inside that 512-byte block at its offset and continues into the stream. The
 * other 17 maps are read back to back using only their sizes. Header values that fall outside the
 * block or past stream.available() throw IOException.
 */
package com.calnozo.sonocaddie.MyCourse;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClassDownloadMap2 {
	/**
	 * There are 18 columns, one per map.
	 */
	public int[][] iFileHeadInfo;//0start 1size
	public List<byte[]>list_byte_MapData;
	public ClassDownloadMap2(FileInputStream stream,String IMEI) throws IOException
    {
        byte[] byIMEI=IMEI.getBytes();
        byte[] by512=new byte[512];
        stream.read(by512);
        by512=new ClassDeCode1(by512,byIMEI).getDeCodeForByte;
        int countforby512=0;
        this.iFileHeadInfo=new int[2][18];
        this.list_byte_MapData=new ArrayList<byte[]>();
        for(int count=0;count<18;count++){
            // Little-endian, so bytes 01 02 00 00 give 513.
            this.iFileHeadInfo[0][count]=(int)(by512[countforby512]&0xff)|
                    (((int)by512[countforby512+1]&0xff)<< 8)|
                    (((int)by512[countforby512+2]&0xff)<< 16)|
                    (((int)by512[countforby512+3]&0xff)<< 24);
            countforby512+=4;
            this.iFileHeadInfo[1][count]=(int)(by512[countforby512]&0xff)|
                    (((int)by512[countforby512+1]&0xff)<< 8)|
                    (((int)by512[countforby512+2]&0xff)<< 16)|
                    (((int)by512[countforby512+3]&0xff)<< 24);
            countforby512+=4;
        }
        this.list_byte_MapData=new ArrayList<byte[]>();
		//第一張圖的資料有一部分在前512 byte 內
		if (this.iFileHeadInfo[0][0] < 0 || this.iFileHeadInfo[0][0] > 512
				|| this.iFileHeadInfo[1][0] < 512 - this.iFileHeadInfo[0][0]
				|| this.iFileHeadInfo[1][0] - (512 - this.iFileHeadInfo[0][0]) > stream.available()) {
			throw new IOException("Invalid map header");
		}
		// For example, start 144 and size 1000 take 368 bytes from the decoded block and 632 from
		// the stream.
		byte[] byMapOne=(new byte[this.iFileHeadInfo[1][0]]);
		for(int ii=this.iFileHeadInfo[0][0];ii<512;ii++){
		    byMapOne[ii-this.iFileHeadInfo[0][0]]=by512[ii] ;
		}
		byte[] byMapOneP2=(new byte[this.iFileHeadInfo[1][0]-(512-this.iFileHeadInfo[0][0])]);
		stream.read(byMapOneP2);
        for(int ii=512-this.iFileHeadInfo[0][0];ii<iFileHeadInfo[1][0];ii++){
            byMapOne[ii] = byMapOneP2[ii-(512-this.iFileHeadInfo[0][0])];

        }            
        this.list_byte_MapData.add( byMapOne);

        // Start offsets for maps 1..17 are not used. These maps must follow one another directly
        // in the stream, in header order.
        for (int count=1;count<18;count++)
        {
    		int ioffset=stream.available();
    		Log.d("downloadMap","offset"+ioffset);	
    		// The check bounds each size by the bytes the stream reports as remaining.
    		if (this.iFileHeadInfo[1][count] < 0 || this.iFileHeadInfo[1][count] > ioffset) {
    			throw new IOException("Invalid map header");
    		}
         	byte[] byMap=(new byte[this.iFileHeadInfo[1][count]]);
            stream.read(byMap);

            this.list_byte_MapData.add(byMap);
            
        }
		// Bytes left after the last map are only logged.
		int offset=stream.available();
		Log.d("downloadMap","offset"+offset);	
    }
}
