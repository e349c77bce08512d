/*
 * Builds a single frame map by parsing every atlas file listed in AtlasFiles, then logs the total
 * time spent.
 */
package com.jallatro.tools.texture;

import java.util.HashMap;

import org.json.JSONException;

import com.jallatro.log.DebugLog;

public final class AtlasLoader {
	/**
	 * Keyed by bare frame file name, with AtlasFrame values. Each parse adds to and returns this
	 * same map.
	 */
	public HashMap atlasFrames=new HashMap();

    public final void loadAll() {
		long time = System.currentTimeMillis();
		for (int i = 0; i < AtlasFiles.mainPicFiles.length; i++) {
			// A fresh parser is made per file because the parser keeps the last parsed JSON in its
			// own fields.
			AtlasParser parser = new AtlasParser();
			try {
				this.atlasFrames = parser.loadPkmAtlas(AtlasFiles.mainPicFiles[i],
						this.atlasFrames);
			} catch (JSONException e) {
				// A file that fails to parse is only printed and skipped. Frames from files
				// already loaded stay in the map and the loop goes on.
				e.printStackTrace();
			}
		}
		for (int j = 0; j < AtlasFiles.tranpFiles.length; j++) {
			AtlasParser parser = new AtlasParser();
			try {
				this.atlasFrames = parser.loadImageAtlas(AtlasFiles.tranpFiles[j],
						this.atlasFrames);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The log message says, in Chinese, how long JSON loading took, in milliseconds from the
		// start of loadAll.
		DebugLog.verbose("UNP", "加载的JSon消耗时间："
				+ (System.currentTimeMillis() - time));
	}
}
