/*
 * Inverts ClassGetDstPoint by turning a pixel x,y back into latitude and longitude. It uses the
 * same rotation, the same shtRatio/256 latitude scale and the same 0.6818 width factor. It first
 * interpolates the rotated coordinates between corners LU and RD, then undoes the rotation by
 * solving the 2x2 system.
 */
package com.calnozo.sonocaddie.MyCourse;

public class ClassGetLonLatPoint {
	public double getLongtitude;
	public double getLatitude;
	ClassGetLonLatPoint(double LULat,double LULong, double RDLat,
			double RDLong, short shtAngle, short shtRatio, int iHoleNum,
			float x, float y, int mapheight, int mapwidth){

		//角度轉徑度 = PI/180
		float radian = -(float) (shtAngle * 3.14159 / 180);
		// The same constants and pi approximation as ClassGetDstPoint, so a round trip returns the
		// starting point up to float and truncation error.
		int scale = 256; // 固定的放大比例
		// 根據顯示比例及角度重新矯正經緯度座標
		double sint = Math.sin( radian ) * scale;
		double cost = Math.cos( radian ) * scale;
		double u1 = (LULong * cost - shtRatio * LULat / scale  * sint) / scale ;
		double v1 = (LULong * sint + shtRatio * LULat / scale  * cost) / scale ;
		double u2 = (RDLong * cost - shtRatio * RDLat / scale  * sint) / scale ;
		double v2 = (RDLong * sint + shtRatio * RDLat / scale  * cost) / scale ;
		double dbmapwidth = mapwidth * 0.6818181818181818;
		//計算 經緯度 位置
		double u = u1 + x * (u2 - u1) / dbmapwidth;
		double v = v1 + y * (v2 - v1) / mapheight;

		// v*cos - u*sin equals shtRatio*Lat/256. The 256 factors make aaa equal 256*shtRatio*Lat
		// and bbb equal 256*shtRatio, so the quotient is Lat. shtRatio 0 gives a division by zero.
		double aaa = scale * v * cost - scale * u * sint;
		double bbb = sint * sint * shtRatio / scale + cost * cost * shtRatio / scale;
		//緯度
		this.getLatitude = ( aaa / bbb );

		// v*sin + u*cos equals Longitude. Both aaa and bbb carry a factor of 65536, which cancels.
		aaa = scale * v * sint + scale * u * cost;
		bbb = cost * cost + sint * sint;
		//經度
		this.getLongtitude = (aaa / bbb);

	}
}
