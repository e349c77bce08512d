/*
 * Lazily builds one shared cache that maps a file-name key to a prepared bullet mesh. Only the
 * bulletFile0 key is filled: the constructor loads the first object of a 3DS asset at scale 1.2,
 * textures it, draws both faces and builds it before storing it.
 */
package com.jallatro.tools;

import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.IOException;
import java.util.HashMap;

public final class BulletModelCache {
	public static BulletModelCache instance = null;
	public static String bulletFile0 = "bullet0.ser";
	public static String bulletFile1 = "bullet1.ser";
	public static String bulletFile2 = "bullet2.ser";
	public static String bulletFile3 = "bullet3.ser";
	public static String bulletFile4 = "bullet4.ser";
	public static String bulletFile5 = "bullet5.ser";
	public HashMap modelCache;

	public BulletModelCache() {
		modelCache = new HashMap();
		Object3D bulletObject0 = null;
		try {
			bulletObject0 = Loader.load3DS(MainActivity.appContext.getResources().getAssets().open("models/jg1/jguang3.3ds"), 1.2F)[0];
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		bulletObject0.setTexture("jg3");
		bulletObject0.setCulling(false);
		bulletObject0.setTransparency(255);
		bulletObject0.setAdditionalColor(255, 255, 255);
		bulletObject0.calcNormals();
		bulletObject0.calcBoundingBox();
		bulletObject0.build();
		// The key is the string held by bulletFile0 at construction time.
		modelCache.put(bulletFile0, bulletObject0);
	}

	public static BulletModelCache getInstance() {
		// Not synchronized; the first caller builds the cache.
		if(instance == null)
			instance = new BulletModelCache();
		return instance;
	}

	public final HashMap getModelCache() {
		return modelCache;
	}
}
