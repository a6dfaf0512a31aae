package com.calnozo.sonocaddie;

/**
 * Checks and strips a two-byte CRC-16 trailer; every method needs at least two bytes of input or
 * it throws.
 */
public class ClassCheckCRCCode {

	
	/**
	 * 檢查CRC Code
	 * @param byData : 要檢查CRC Code的資料,最後兩個byte為CRC Code
	 * @return : CRC Code是否相符
	 */
	public static boolean IsCheckSuccess(byte[] byData){
		//CRC Code
		int _CRC;
		
		//取得CRC Code,不含最後兩個byte
		_CRC = Get_GenerateCRC16(byData, byData.length - 2);
		
		// The stored CRC is big-endian: the high byte sits at length-2 and the low byte is last.
		byte[] byCRC_Code = new byte[2];
		
		//將Int格式的CRC Code轉換為byte格式
		byCRC_Code[0] = (byte) ((_CRC & 0xFF00) >> 8);
		byCRC_Code[1] = (byte) ((_CRC & 0x00FF) );
		
		byte[] byCRC_Code_Check = new byte[2];
		
		//將原先的CRC Code取出
		byCRC_Code_Check[0] = byData[byData.length - 2];
		byCRC_Code_Check[1] = byData[byData.length - 1];
		
		//若CRC Code兩個byte分別相等,為真
		return (byCRC_Code[0] == byCRC_Code_Check[0]) && (byCRC_Code[1] == byCRC_Code_Check[1]);
	}	
	
	/**
	 * 將資料由byte轉成string格式,並去除CRC資料
	 * @param byData : 要處理的byte資料
	 * @return : string資料
	 */
	public static String byteToStringWithoutCRC(byte[] byData){
		byte[] _byDataWithoutCRC = new byte[byData.length - 2];
		
		//複製不含CRC的資料
		for(int ii = 0; ii < byData.length - 2; ii++){
			_byDataWithoutCRC[ii] = byData[ii];
		}
		
		//將byte資料轉換成string
		String strDataWithCRC = new String(_byDataWithoutCRC);
		
		return strDataWithCRC;
	}
	
	/**
	 * 將資料由byte轉成byte格式,並去除CRC資料
	 * @param byData : 要處理的byte資料
	 * @return : 去除CRC後的byte資料
	 */
	public static byte[] byteToByteWithoutCRC(byte[] byData){
		byte[] _byDataWithoutCRC = new byte[byData.length - 2];
		
		//複製不含CRC的資料
		for(int ii = 0; ii < byData.length - 2; ii++){
			_byDataWithoutCRC[ii] = byData[ii];
		}		
		
		return _byDataWithoutCRC;
	}	
	
	/**
	 * Get CRC Code
	 * @param _data : Data
	 * @param _dataLen : Data Length
	 * @return : CRC-16 value
	 */
	private static int Get_GenerateCRC16(byte[] _data, int _dataLen){
		int _shtData;
		
		int _CRCPOLY_2BYTE = 0xB883;
		int _CHAR_BITNUM = 8;
		int _CRC = 0xFFFF;
		
		// Bits are taken low bit first, with the polynomial applied after each right shift.
		for(int ii = 0; ii < _dataLen; ii++){
			//Workaround for signed byte to unsigned byte
			_shtData = (int)(_data[ii] & 0xff);
			_CRC = _CRC ^ _shtData;
			for(int jj = 0; jj < _CHAR_BITNUM; jj++){
				if((_CRC & 0x0001) == 0x0001)
					_CRC = (_CRC >> 1) ^ _CRCPOLY_2BYTE;
				else
					_CRC = _CRC >> 1;
			}
		}
		
		// With no payload the result is 0xFFFF ^ 0xFFFF = 0x0000, so a bare {0x00, 0x00} passes
		// the check.
		_CRC = _CRC ^ 0xFFFF;
		
		return _CRC;
	}
}
