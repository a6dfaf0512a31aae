/*
 * Reverses ClassEnCode1 with the same key. For each byte it XORs with the cycling key byte and 99,
 * rotates by key%8 bits, then XORs with the key byte and 77. Rotation alternates right then left
 * starting with right, opposite to the encoder. It also exposes the result as unsigned ints.
 */
package com.calnozo.sonocaddie.MyCourse;

public class ClassDeCode1 {
	public byte[] getDeCodeForByte;
	public int[] getDeCodeForInt;
	public ClassDeCode1(byte[] Code,byte[] Key)
	{
		getDeCodeForByte =new byte[Code.length];
		getDeCodeForInt =new int[Code.length];
	    Boolean	boIsTurnRight	= true;
	    int keycount=0;
		for(int ii=0;ii<Code.length;ii++)
		{
			if (keycount>=Key.length)
				keycount=0;
			// The &0xff makes the shifts below work on 0..255, so the right shift brings in zeros.
			int DeCodeForInt1=(byte)(Key[keycount]^Code[ii]^99)&0xff;
			byte DeCodeForByte1;
			if (boIsTurnRight)
			{
				boIsTurnRight = false;
				//依 key 右旋
				DeCodeForByte1=(byte)((DeCodeForInt1>>Key[keycount]%8)+(DeCodeForInt1<<(8-Key[keycount]%8)));
			}
			else
			{
				boIsTurnRight = true;
				//依 key 左旋
				DeCodeForByte1=(byte)((DeCodeForInt1<<Key[keycount]%8)+(DeCodeForInt1>>(8-Key[keycount]%8)));
			}
			getDeCodeForByte[ii]   =(byte)(Key[keycount]^DeCodeForByte1^77);
			// The same byte as 0..255.
			getDeCodeForInt[ii]   =getDeCodeForByte[ii]& 0xff;
			keycount++;
		}
	}
}
