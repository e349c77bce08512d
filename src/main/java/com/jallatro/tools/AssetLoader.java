/*
 * Opens bundled assets through a static Resources that the constructor must set first; openAsset
 * returns null when the open fails.
 */
package com.jallatro.tools;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader {
	public static Resources resources;

	public AssetLoader(Resources res) {
		// Each new instance replaces the shared static value.
		resources = res;
	}

	public static InputStream openAsset(String filename) {
		AssetManager assets = resources.getAssets();
		InputStream stream = null;
		try {
			stream = assets.open(filename);
		}
		catch(IOException iexception) { }
		return stream;
	}
}
