/*
 * Builds a ready-to-render character from a cached model: the constructor takes the Object3D
 * stored under the serial key, clones it, wraps the clone, then compresses its mesh, computes
 * normals and bounds and builds it. Position, visibility, flip and scale are public fields for
 * callers to set.
 */
package com.jallatro.tools;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public final class ObjectModel {
	public SimpleVector position;
	public boolean visible = true;
	public boolean flipped = false;
	public SimpleVector scale = new SimpleVector(1, 1, 1);
	SimpleVector offset = new SimpleVector(0, 0, 0);//模型偏移量
	float[] widths={7.0f,7.0f,7.0f,7.0f,7.0f};//模型宽度
	float[] heights={20.0f,20.0f,20.0f,20.0f,15};//模型高度
	float[] depths={400.0f,400.0f,400.0f,400.0f,400.0f};//模型深度
	public com.jallatro.actor.Character mesh;
	
	public ObjectModel(String serialNum) 
	{
		mesh = new com.jallatro.actor.Character(((Object3D) BulletModelCache
				.getInstance().getModelCache().get(serialNum)).cloneObject());
		mesh.getMesh().compress();
		mesh.calcNormals();
		mesh.calcBoundingBox();
		mesh.build(true);
	}
}
