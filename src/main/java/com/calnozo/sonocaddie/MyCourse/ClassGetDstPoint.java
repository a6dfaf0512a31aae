/*
 * Maps a latitude/longitude to a pixel on a rotated map image. The two corners LU and RD and the
 * point are each rotated by -shtAngle degrees, with latitude scaled by shtRatio/256. The point's
 * position between the rotated corners is then scaled linearly to pixels. X spans 0.6818... of
 * mapwidth and Y spans the full mapheight. ClassGetLonLatPoint performs the inverse.
 */
package com.calnozo.sonocaddie.MyCourse;

public class ClassGetDstPoint {
		public int getPointX;       //像素x軸位置
		public int getPointY;       //像素y軸位置
		
		public ClassGetDstPoint(double LULat,double LULong, double RDLat,
				double RDLong, short shtAngle, short shtRatio, int iHoleNum,
				double Latitude, double Longitude, int mapheight, int mapwidth){
			//角度轉徑度 = PI/180
			float radian = -(float) (shtAngle * 3.14159 / 180);
			// The 256 cancels out: sint and cost carry it and each u/v divides it away. At angle 0
			// this gives u = Longitude and v = shtRatio*Latitude/256.
			int scale = 256; // 固定的放大比例
    
			// 根據顯示比例及角度重新矯正經緯度座標
			double sint = Math.sin( radian ) * scale;
			double cost = Math.cos( radian ) * scale;
			double u1 = (LULong * cost - shtRatio * LULat / scale  * sint) / scale ;
			double v1 = (LULong * sint + shtRatio * LULat / scale  * cost) / scale ;
			double u2 = (RDLong * cost - shtRatio * RDLat / scale  * sint) / scale ;
			double v2 = (RDLong * sint + shtRatio * RDLat / scale  * cost) / scale ;
			double u = (Longitude * cost - shtRatio * Latitude / scale  * sint) / scale ;
			double v = (Longitude * sint + shtRatio * Latitude / scale  * cost) / scale ;
			double dbmapwidth = mapwidth * 0.6818181818181818;
			// Longitude at LULong gives X=0, and at RDLong it gives mapwidth*0.6818 truncated. If
			// u2 equals u1 the division gives NaN or Infinity, and the int cast turns these into 0
			// or Integer.MAX_VALUE/MIN_VALUE.
			this.getPointX = (int) ((u - u1) * dbmapwidth / (u2 - u1));
			this.getPointY = (int) (mapheight * (v - v1) / (v2 - v1));

		}
}
