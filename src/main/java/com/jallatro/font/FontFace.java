package com.jallatro.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.jallatro.ultraman.baidu.MainActivity;

/**
 * A typeface read from a font file in the assets. init must run first, since it gives the
 * assets that the constructor reads.
 */
public final class FontFace {
    static AssetManager assets;
    final Typeface typeface;

    public static void init(MainActivity activity) {
        assets = activity.getAssets();
    }

    public FontFace(String fileName) {
        typeface = Typeface.createFromAsset(assets, fileName);
    }
}
