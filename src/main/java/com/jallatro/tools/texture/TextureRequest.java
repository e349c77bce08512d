/*
 * Holds a texture's name, path, tag and loaded flag, all starting as empty strings and false, with
 * setters for three of them.
 */
package com.jallatro.tools.texture;

public final class TextureRequest {
	String name="";
	String path="";
	boolean loaded=false;
    String tag = "";

	public final void setName(String name) {
		this.name = name;
	}

	public final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public final void setPath(String path) {
		this.path = path;
	}
}
