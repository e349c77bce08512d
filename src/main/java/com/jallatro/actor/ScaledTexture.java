/*
 * Lazily created single holder for one Texture, reporting its size raw or multiplied by the
 * GameState camera factors, and 0 while no texture is set.
 */
package com.jallatro.actor;

import com.threed.jpct.Texture;
import com.jallatro.tools.GameState;

public final class ScaledTexture
{

	private static ScaledTexture single = null;
	public Texture texture = null;

	public static ScaledTexture getInstance()
	{
		if (single == null)
		{
			single = new ScaledTexture();
		}

		return single;
	}

	public final int getScaledWidth()
	{
		if (texture != null)
		{
			// Truncated after scaling, for example width 256 with cameraX 1.5 gives 384.
			return (int) ((float) texture.getWidth() * GameState.cameraX);
		}
		return 0;
	}

	public final int getScaledHeight()
	{
		if (texture != null)
		{
			return (int) ((float) texture.getHeight() * GameState.cameraY);
		}
		return 0;
	}

	public final int getWidth()
	{
		if (texture != null)
		{
			return texture.getWidth();
		}
		return 0;
	}

	public final int getHeight()
	{
		if (texture != null)
		{
			return texture.getHeight();
		}
		return 0;
	}

}
