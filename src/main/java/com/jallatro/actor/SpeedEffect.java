/*
 * Builds a speed effect from a serialized model array, texturing each part by its name's first
 * letter and giving parts b, e, f, g and h their own texture matrices. show makes every part
 * visible for a given number of milliseconds. update scrolls those matrices each call and hides
 * the effect once the time is up, and addToWorld registers the parts themselves.
 */
package com.jallatro.actor;

import android.content.res.Resources;

import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;

import java.io.IOException;

public final class SpeedEffect extends BaseEffect
{
	private Matrix matrixB;
	private Matrix matrixE;
	private Matrix matrixF;
	private Matrix matrixG;
	private Matrix matrixH;
	private Object3D[] parts = null;
	private boolean active = false;

	private long endTime = 0;

	public SpeedEffect(Resources r)
	{
		super(Object3D.createDummyObj());

		matrixB = new Matrix();
		matrixE = new Matrix();
		matrixF = new Matrix();
		matrixG = new Matrix();
		matrixH = new Matrix();
		if (this.parts == null)
		{
			try
			{
				this.parts = Loader.loadSerializedObjectArray(r.getAssets()
						.open("models/turntable/car_effect_speed.ser"));
			}
			catch (final IOException e)
			{
				e.printStackTrace();
			}
		}
		for (final Object3D part : this.parts)
		{
			if (part.getName().startsWith("a"))
			{
				part.setTexture("car_effect_speed_a");
			}
			else if (part.getName().startsWith("b"))
			{
				part.setTexture("car_effect_speed_b");
				part.setTransparencyMode(0);
				part.setTextureMatrix(matrixB);
			}
			else if (part.getName().startsWith("c"))
			{
				part.setTexture("car_effect_speed_c");
			}
			else if (part.getName().startsWith("d"))
			{
				part.setTexture("car_effect_speed_d");
			}
			else if (part.getName().startsWith("e"))
			{
				part.setTexture("car_effect_speed_e");
				part.setTextureMatrix(matrixE);
				part.translate(0, 0, -1.5f);
			}
			else if (part.getName().startsWith("f"))
			{
				part.setTexture("car_effect_speed_f");
				part.setTextureMatrix(matrixF);
				part.setTransparencyMode(1);
			}
			else if (part.getName().startsWith("g"))
			{
				part.setTexture("car_effect_speed_g");
				part.setTextureMatrix(matrixG);
				part.setTransparencyMode(1);
			}
			else if (part.getName().startsWith("h"))
			{
				part.setTexture("car_effect_speed_h");
				part.setTextureMatrix(matrixH);
				part.setTransparencyMode(1);
			}

			part.setCulling(false);
			// This mode applies to every part after its branch, so b also ends at mode 1.
			part.setTransparencyMode(1);
			part.strip();
			part.build();
			part.setTransparency(255);
			part.setAdditionalColor(new RGBColor(255, 255, 255));
			// Parts stay hidden until show is called.
			hide();
			this.addChild(part);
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

	public final void update(final float elapsed)
	{
		if (active)
		{
			// On expiry hide clears active, but this call still finishes its scroll; later calls
			// do nothing.
			if (System.currentTimeMillis() >= endTime)
			{
				hide();
			}
			if (matrixB != null)
			{
				// Offsets are per call, not scaled by elapsed: b drifts diagonally by 0.04, e by
				// 0.06 on the second texture axis, f by 0.01 diagonally, g and h by 0.03 and 0.04
				// on the first.
				matrixB.translate(-4f / 100f, -4f / 100f, 0f);
			}
			if (matrixE != null)
			{
				matrixE.translate(0f, 6f / 100f, 0f);
			}
			if (matrixF != null)
			{
				matrixF.translate(1f / 100f, -1f / 100f, 0f);
			}
			if (matrixG != null)
			{
				matrixG.translate(3f / 100f, 0f / 100f, 0f);
			}
			if (matrixH != null)
			{
				matrixH.translate(4f / 100f, 0f / 100f, 0f);
			}
		}
	}

	public final void show(long time)
	{
		// time is in milliseconds; show(2000) makes the first update at least 2000 ms later hide
		// the parts.
		endTime = System.currentTimeMillis() + time;
		active = true;
		for (final Object3D part : parts)
		{
			part.setVisibility(true);
		}
	}

	@Override
	public final void addToWorld(World world)
	{
		// The parts, not the dummy parent, go into the world.
		for (final Object3D part : parts)
		{
			world.addObject(part);
		}
	}

}
