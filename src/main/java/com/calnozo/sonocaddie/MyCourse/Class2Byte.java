/*
 * Converts between byte arrays and primitive values without keeping any state. getShort, getInt
 * and getChar read the first 2 or 4 bytes as little-endian through a ByteBuffer. The other methods
 * work most-significant byte first. ByteArrayToLong reverses LongToByteArray, and the course file
 * code uses that pair for its 8-byte coordinate fields. Each method reads only the first N bytes
 * it needs, so a shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.calnozo.sonocaddie.MyCourse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Class2Byte {
	public  Class2Byte(){
	}
	
	public short getShort(byte[]by){
		ByteBuffer bb=ByteBuffer.allocate(2);
	     bb.order(ByteOrder.LITTLE_ENDIAN);
	     bb.put(by[0]); //byte[0] = 0x34
	     bb.put(by[1]); //byte[1] = 0x12
	     short sh = bb.getShort(0);  //sh = 4660,  16 bit
	     return sh;
	}
	public int getInt(byte[]by){
		ByteBuffer bb=ByteBuffer.allocate(4);
	     bb.order(ByteOrder.LITTLE_ENDIAN);
	     bb.put(by[0]); //byte[0] = 0x34
	     bb.put(by[1]); //byte[1] = 0x12
	     bb.put(by[2]);
	     bb.put(by[3]);
	     // Little-endian, so bytes {0x78,0x56,0x34,0x12} give 0x12345678.
	     int in = bb.getInt(0);
	     return in;
	}
	public char getChar(byte[]by){
		ByteBuffer bb=ByteBuffer.allocate(2);
	     bb.order(ByteOrder.LITTLE_ENDIAN);
	     bb.put(by[0]); //byte[0] = 0x34
	     bb.put(by[1]); //byte[1] = 0x12
	     char chr = bb.getChar(0);
	     return chr;
	}
   //Byte Array<--> Long
   public long ByteArrayToLong(byte[] b){  
      long l = 0;  
      // Each pass shifts left 8 and then XORs in the next byte masked to 0..255. The low 8 bits
      // are zero after the shift, so the XOR acts as an OR and b[0] ends up in the top byte. For
      // example, {0,0,0,0,0,0,1,0} gives 256.
      for(int i=0;i<8;l^=b[i++]&0xFF){  
         l <<= 8;  
      }      
      return l;  
   }
   
   
   //Byte Array<--> Long
   public byte[] LongToByteArray(long l){  
      byte b[] = new byte[8];  
      // b[7-i] takes bits i*8..i*8+7, so 256 gives b[6]=1. The >>> keeps the two's-complement
      // bits, so ByteArrayToLong restores negative values too.
      for(int i=0;i<8;i++) b[7-i]=(byte)(l>>> i*8);  
      return b;  
   }
   
   
   //Byte Array<--> Short
   public byte[] ShortToByteArray(short s){  
      byte b[] = new byte[2];  
      for(int i=0;i<2;i++) b[1-i]=(byte)(s>>> i*8);  
      return b;  
   }
   
   public byte[] IntToByteArray(int integer){  
      byte b[] = new byte[4];  
      for(int i=0;i<4;i++) b[3-i]=(byte)(integer >>> i*8);  
      return b;  
   } 
   
   //Byte Array<--> Short
   public short ByteArrayToShort(byte[] b){  
      short s = 0;  
      // Since & binds tighter than ^, this is s ^ (b[i] & 0xFF), so {0x12,0x34} gives 0x1234.
      for(int i=0;i<2;s=(short)(s^(short) b[i++]&0xFF)){  
         s <<= 8;  
      }      
      return s;  
   }
   
}
