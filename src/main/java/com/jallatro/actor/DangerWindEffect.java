/*
 * Builds a layered warning effect from an OBJ model whose parts are sorted by the first letter of
 * their names, each getting a texture and most getting a texture matrix. start shows parts a and
 * c. While active, update scrolls the texture matrices and fades all parts each call, and hide
 * turns everything off. A separate static path draws full-screen speed lines into a frame buffer
 * that setFrameBuffer must supply first.
 */
package com.jallatro.actor;

import android.content.res.Resources;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;
import com.jallatro.tools.SpriteDrawer;

import java.io.IOException;

public final class DangerWindEffect extends BaseEffect
{

	public DangerWindEffect(final Resources res)
	{
		// The effect itself is an empty dummy; the loaded parts are attached below as its
		// children.
		super(Object3D.createDummyObj());

		if (loadedParts == null)
		{
			try
			{
				// Loaded at scale 3.0; an IOException is only printed.
				loadedParts = Loader.loadOBJ(res.getAssets().open(
						"models/turntable/effect_fengxian.obj"), null, 3.0f);
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
		}
		parts = loadedParts;

		matrixD = new Matrix();
		partMatrices = new Matrix[3];
		final String map1 = "effect_fengxian_01";
		final String map2 = "effect_fengxian_02";
		final String map3 = "effect_fengxian_03_1";
		final String map4 = "effect_fengxian_04";
		int partIndex = 0;
		for (int idx = 0; idx < parts.length; idx++)
		{
			final Object3D part = parts[partIndex++];
			// Parts are matched on a lowercased first letter, then renamed to that single letter
			// so start can pick them out by name.
			final String name = part.getName().toLowerCase();
			if (name.startsWith("b"))
			{
				part.setTexture(map1);
				partMatrices[0] = new Matrix();
				part.setTextureMatrix(partMatrices[0]);
				part.setName("b");
				part.translate(0.0f, -0.30f, 7.0f);
				part.scale(0.6f);
			}
			else if (name.startsWith("a"))
			{
				part.setTexture(map3);
				part.translate(0.0f, 0.30f, 3.5f);
				part.scale(0.7f);
				alertPart = part;

				partMatrices[2] = new Matrix();
				part.setTextureMatrix(partMatrices[2]);
				part.setName("a");
			}
			else if (name.startsWith("d"))
			{
				part.setTexture(map4);
				markerPart = part;

				matrixD = new Matrix();
				part.setTextureMatrix(matrixD);
				part.setName("d");
				part.setVisibility(false);
			}
			else if (name.startsWith("c"))
			{
				part.setTexture(map2);
				partMatrices[1] = new Matrix();
				part.setTextureMatrix(partMatrices[1]);
				part.setName("c");
			}
			part.setCulling(false);
			part.setTransparency(255);
			part.build();
			part.setAdditionalColor(new RGBColor(70, 70, 70));
			// Every part starts hidden; start later shows only a and c.
			part.setVisibility(false);
			part.setTransparencyMode(1);
			part.setTransparency(255);
			addChild(part);
		}

	}

	public static void setFrameBuffer(final FrameBuffer buf)
	{
		frameBuffer = buf;
	}

	public static void drawSpeedLines()
	{// 绘制速度线

		// pulse runs 1 to 5 then wraps to 0, so values 0 to 2 draw the first image and 3 to 5 the
		// second, each shown for three consecutive calls.
		pulse++;
		if (pulse >= 6.0f)
		{
			pulse = 0;
		}

		if (pulse < 3.0f)
		{
			// Both images are stretched to 800 by 480 at the origin.
			SpriteDrawer.drawSpriteColored(frameBuffer, "speed_line_1.png", 0, 0, 800, 480, 255, false, null);
		}
		else
		{
			SpriteDrawer.drawSpriteColored(frameBuffer, "speed_line_2.png", 0, 0, 800, 480, 255, false, null);
		}
	}

	public final void start(int distance)
	{
		active = true;
		startTime = System.currentTimeMillis();
		for (final Object3D part : parts)
		{
			final String name = part.getName();
			if (name == "a")
			{
				alertPart.setTexture("effect_fengxian_03_3");
				part.setVisibility(true);
			}

			if (name == "c")
			{
				part.setVisibility(true);
			}
		}
	}

	public final void hide()
	{
		active = false;
		for (final Object3D part : parts)
		{
			part.setVisibility(false);
		}
	}

	public final void update(float elapsedTime)
	{
		if (active)
		{
			if (timed && (System.currentTimeMillis() - startTime >= durationSeconds * 1000.0f))
			{
				hide();
				timed = false;
			}

			// Each active update scrolls the a, b and c textures by 0.02 along the vertical
			// texture axis; the amount is per call, not scaled by elapsedTime.
			partMatrices[0].translate(0.0f, 2.0f / 100.0f, 0.0f);
			partMatrices[1].translate(0.0f, 2.0f / 100.0f, 0.0f);
			partMatrices[2].translate(0.0f, 2.0f / 100.0f, 0.0f);

			// frame cycles 0 to 765 and is divided by 3 for transparency, giving 0 to 255; for
			// example frame 300 sets transparency 100, and after 765 it wraps to 0.
			frame++;
			if (frame > 255 * 3)
			{
				frame = 0;
			}
			for (final Object3D part : parts)
			{
				part.setTransparency(frame / 3);
			}

			// level eases toward targetLevel in four steps, then snaps back: with level 0 and
			// target 1, phase 0, 0.33, 0.66 and 0.99 give level 0, 0.33, about 0.77 and about
			// 0.998, and the next call resets both to 0.
			if (phase < 1.0f)
			{
				level += phase * (targetLevel - level);
				phase += 0.33f;
			}
			else
			{
				phase = 0.0f;
				level = 0.0f;
			}
		}
	}

	@Override
	public final void addToWorld(final World world)
	{
		// Adds the loaded parts themselves, not this parent dummy, to the world.
		for (final Object3D part : loadedParts)
		{
			world.addObject(part);
		}
	}

	private Object3D[] loadedParts = null;
	private Object3D markerPart = null;
	private Object3D[] parts = null;
	private Matrix[] textureMatrices = new Matrix[4];
	private Matrix matrixD = null;
	private Matrix[] partMatrices = null;
	public float level = 0.0f;
	public float targetLevel = 1.0f;
	private float phase = 0.0f;
	private float startTime = 0.0f;
	private float durationSeconds = 3.0f;
	private boolean active = false;
	private Object3D alertPart = null;
	private boolean timed = false;

	int frame = 0;
	private static FrameBuffer frameBuffer = null;
	private static float pulse = 0.0f;
}
