// Stand-in for jPCT-AE's Texture (3D engine, not served by any registry): reads the image's size
// and uploads nothing.
package com.threed.jpct;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class Texture {
    private final int width;
    private final int height;

    public Texture(Bitmap image, boolean useAlpha) {
        width = image.getWidth();
        height = image.getHeight();
    }

    public Texture(InputStream is, boolean useAlpha) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, bounds);
        width = bounds.outWidth;
        height = bounds.outHeight;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void compress() {
    }
}
