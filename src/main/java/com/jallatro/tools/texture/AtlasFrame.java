/*
 * Holds one named sub-rectangle of an atlas image, along with the texture path it came from.
 */
package com.jallatro.tools.texture;

public final class AtlasFrame {
	private String name;
	/**
	 * Stored in the order x, y, w, h. getRect returns this same array, so a caller that writes to
	 * it changes the frame.
	 */
	private int[] rect=new int[4];
	private String texturePath;
	
	public AtlasFrame(String name,int x,int y,int w, int h){
		this.name = name;
		rect[0] = x;
		rect[1] = y;
		rect[2] = w;
		rect[3] = h;
	}
	
	public final void setTexturePath(String texturePath) {
		this.texturePath = texturePath;
	}

	public final int[] getRect() {
		return this.rect;
	}

	public final String getName() {
		return this.name;
	}
}
