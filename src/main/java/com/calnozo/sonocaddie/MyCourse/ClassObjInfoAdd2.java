/*
 * Plain holder for an object's int type and position codes, float X/Y point, latitude/longitude
 * and distance; every field starts at zero.
 */
package com.calnozo.sonocaddie.MyCourse;

public class ClassObjInfoAdd2 {
	public int ObjTypeAdd;
	public int ObjPosition;
	public int ObjRightLeft;
	public int ObjFrontBlack;
	public float PointXAdd;
	public float PointYAdd;
	public double LatAdd;
	public double LongAdd;
    public double Distance_Obj_GPS;

    ClassObjInfoAdd2() {
        ObjTypeAdd = 0;
        PointXAdd = (float) 0.0;
        PointYAdd = (float) 0.0;
        LatAdd = 0.0;
        LongAdd = 0.0;
        Distance_Obj_GPS = 0.0;
    }

}
