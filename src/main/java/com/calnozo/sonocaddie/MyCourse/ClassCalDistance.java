package com.calnozo.sonocaddie.MyCourse;

public class ClassCalDistance
{
private double R_forD = 6371004D; // 地球半徑
private double PI_forD = 3.14159265D; // 圓周率
private double CN_firD = PI_forD / 180.0D;

private double ew1,ns1,ew2,ns2;
private double dew;
private double dx,dy;
public double getDistance;
//ex : 0=碼 , 1=英哩 , 2=公里 , 3=公尺
// LAT = 緯度   LONG = 經度

ClassCalDistance(double LAT1,double LONG1,double LAT2,double LONG2,byte DisUnitType)
{
ew1 = LONG1 * CN_firD; // 經度1
ns1 = LAT1 * CN_firD; // 緯度1
ew2 = LONG2 * CN_firD; // 經度2
ns2 = LAT2 * CN_firD; // 緯度2
dew = ew1 - ew2;

// 若跨東經180度
if (dew > PI_forD)
{
    dew = PI_forD * 2D - dew;
}
// 若跨西經180 度
if (dew < -PI_forD)
{
    dew = PI_forD * 2D + dew;
}
dx = Math.cos((ns1 + ns2) / 2D) * dew; // 東西距離
dy = ns1 - ns2; // 南北距離

if (DisUnitType == 0)//碼
{

	getDistance = R_forD * Math.sqrt(dx * dx + dy * dy)*1.09361;
}
else if (DisUnitType == 1)//英哩
{
	getDistance = R_forD * Math.sqrt(dx * dx + dy * dy)*0.00062;
}
else if (DisUnitType == 2)//公里
{
	getDistance = R_forD * Math.sqrt(dx * dx + dy * dy)*0.001;
}		
else if (DisUnitType == 3)//公尺
{
	getDistance = R_forD * Math.sqrt(dx * dx + dy * dy);
}	
else
{
	getDistance = R_forD * Math.sqrt(dx * dx + dy * dy);
}

}




}
