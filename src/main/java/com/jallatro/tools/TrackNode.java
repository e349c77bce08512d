/*
 * Stores one sampled point of a track, which TrackRoute reads from a file: its world position, its
 * cumulative distance, and per-point direction and side factors. attenuation narrows the usable
 * width toward one side, and transformLocal turns along-track and sideways offsets into a world
 * point.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;

import java.io.Serializable;

/**
 * 赛道点，为每条赛道上面的不同位置点
 * 
 */

public final class TrackNode implements Serializable{
	public int id;
	public float width;
	public float distance; // 累计长度
	
	public float curvature;
	public float tilt;
	public float rightZ;
	public float upY;
	public float rightX;
	public float forwardScale;
	
	public float leftFactor;
	public float rightFactor;
	
	public SimpleVector position=new SimpleVector(0, 0, 0);

	 //side_offset为横向坐标，取其绝对值计算
	public final float attenuation(float side_offset,float width){
			// leftFactor 0.5, side_offset -2 and width 4 give diff 0.5 and a factor of 1-0.5*2/4 =
			// 0.75, so the result is 0.75*this.width; an offset of 0 returns this.width unchanged.
			float diff = 0.0F;

		    if (side_offset < 0.0F)//向左
		      diff = 1.0F - this.leftFactor;/*左边的差值*/
		    else if (side_offset > 0.0F) {//向右
		      diff = 1.0F - this.rightFactor;/*右边的差值*/
		    }
		    return (1.0F - diff * Math.abs(side_offset) / width) * this.width;
	}
	// localOffset参数为横向坐标
	//返回3D空间中一点
	public final SimpleVector transformLocal(float start_offset,float localOffset){
		// The along-track offset, scaled by forwardScale, moves along (rightX, rightZ).
		// localOffset moves along (rightZ, -rightX), and start_offset times upY sets the height.
		float dir = start_offset * this.forwardScale;
		SimpleVector result = new SimpleVector();
		result.x = this.rightZ * localOffset + this.rightX * dir;
		result.y = this.upY * start_offset;
		result.z = dir * this.rightZ - this.rightX * localOffset;
		//所有的节点位置都是基于position，加上偏移都是实际坐标。
		result.add(this.position);
		return result;
    }
}
