/*
 * Encodes bytes with a key that is cycled when it is shorter than the data. For each byte it XORs
 * with the key byte and 77, rotates by key%8 bits, then XORs with the key byte and 99. Rotation
 * alternates left then right starting with left. ClassDeCode1 reverses it.
 */
package com.calnozo.sonocaddie.MyCourse;

public class ClassEnCode1 {
	public byte[] getEnCodeForByte;
	public ClassEnCode1(byte[] Code,byte[]Key)
	{
		getEnCodeForByte=new byte[Code.length];
	    // false makes the first byte rotate left. ClassDeCode1 starts with right to undo it.
	    Boolean	boIsTurnRight			  = false;
	    int keycount=0;
	    for(int ii=0;ii<Code.length;ii++)
	    {
	    	if (keycount>=Key.length)
	    		keycount=0;	    			
	    	byte EnCodeForByte1=(byte)(Key[keycount]^Code[ii]^77);
	        int EnCodeForInt1=EnCodeForByte1 & 0xff;
	    		
	    	if (boIsTurnRight)
	    	{
	    		boIsTurnRight = false;
	    		//依 key 右旋，>>> 為補零右移
	    		EnCodeForByte1=(byte)((EnCodeForInt1>>>Key[keycount]%8)+(EnCodeForInt1<<(8-Key[keycount]%8)));
	    	}
	    	else
	    	{
	    		boIsTurnRight = true;
	    		//依 key 左旋
	    		EnCodeForByte1=(byte)((EnCodeForInt1<<Key[keycount]%8)+(EnCodeForInt1>>>(8-Key[keycount]%8)));
	    	}
	    	// The output keeps the input length.
	    	getEnCodeForByte[ii]   =(byte)(Key[keycount]^EnCodeForByte1^99);
	      	keycount++;
	    }
	}
}
