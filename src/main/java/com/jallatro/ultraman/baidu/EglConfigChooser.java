/*
 * Picks the EGL config for a GLSurfaceView by asking eglChooseConfig for at most one config that
 * matches a fixed attribute list, and returns the first slot.
 */
package com.jallatro.ultraman.baidu;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    final MainActivity activity;

    EglConfigChooser(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attribList = new int[]{12325, 16, 12344};
        EGLConfig[] configs = new EGLConfig[1];
        // The match count is written into a throwaway array, so the slot is returned as it stands
        // and stays at its initial null when nothing matches.
        egl.eglChooseConfig(display, attribList, configs, 1, new int[1]);
        return configs[0];
    }
}
