/*
 * Adapts the GLSurfaceView renderer callbacks to three abstract hooks. Each frame goes to
 * drawScene. A size change first compacts memory through jPCT's MemoryHelper and then calls
 * layoutSurface. Creation runs initSurface and then stores the EGL config in a static field.
 */
package com.jallatro.race;

import android.opengl.GLSurfaceView;

import com.threed.jpct.util.MemoryHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseRenderer implements GLSurfaceView.Renderer {

	public static EGLConfig eglConfig;

	public abstract void layoutSurface(GL10 gl, int width, int height);

	public abstract void drawScene(GL10 gl);

	public abstract void initSurface(GL10 gl);

	@Override
	public void onDrawFrame(GL10 gl) {
		drawScene(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		MemoryHelper.compact();
		layoutSurface(gl, width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		initSurface(gl);
		// This is set after initSurface, so during that hook the field still holds the previous
		// config, or null on the first surface.
		eglConfig = config;
	}
}
