/*
 * Compresses jPCT's managed textures and swallows any exception, so the thread ends quietly.
 */
package com.jallatro.ui;

import com.threed.jpct.TextureManager;

final class TextureCompressor implements Runnable {
    @Override
    public final void run() {
        try {
            TextureManager.getInstance().compress();
        } catch (Exception e) {
        }

    }
}
