/*
 * Builds a hidden jPCT overlay for the given world, placed at depth 500 and stretched over an 800
 * by 512 area scaled by GameState's camera factors.
 */
package com.jallatro.race;

import com.threed.jpct.World;
import com.threed.jpct.util.Overlay;
import com.jallatro.tools.GameState;

public final class SceneOverlay extends Overlay {
	public SceneOverlay(World world, int x, int y, int width, int height,
			int depth, String name) {
		super(world, 0, 0, 800, 512, name);
		// The left and top edges multiply by zero, so they are always 0; with cameraX 1.5 the
		// right edge is 1200.
		super.setNewCoordinates((int) (GameState.cameraX * 0.0f),
				(int) (GameState.cameraY * 0.0f),
				(int) (GameState.cameraX * 800.0f),
				(int) (GameState.cameraY * 512.0f));
		setVisibility(false);
		setTransparency(255);
		setDepth(500.0f);
	}
}
