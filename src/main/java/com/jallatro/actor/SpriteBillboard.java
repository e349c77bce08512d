/*
 * Camera-facing textured quad. Every instance copies a shared 2 by 2 plane built once in the
 * static initializer, and placeAt resets its transform, opacity and size before moving it near a
 * given position.
 */
package com.jallatro.actor;

import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;

public final class SpriteBillboard extends Object3D
{

	/**
	 * Declared above the static block so that its null initializer runs first; the block then
	 * stores the built plane.
	 */
	private static Object3D template = null;

	private float size = 2f;

	private boolean shown = true;
	private int opacity = 10;

	public SpriteBillboard()
	{
		super(SpriteBillboard.template);
		setBillboarding(true);
		setCulling(false);
		setTransparency(255);
		setAdditionalColor(RGBColor.WHITE);
		setLighting(1);
		enableLazyTransformations();
	}

	static
	{

		Object3D plane = new Object3D(2).cloneObject();

		SimpleVector p1 = new SimpleVector(-1f, -1f, 0f);
		SimpleVector p2 = new SimpleVector(-1f, 1f, 0f);
		SimpleVector p3 = new SimpleVector(1f, 1f, 0f);
		SimpleVector p4 = new SimpleVector(1f, -1f, 0f);

		// Two triangles cover the square from -1 to 1, with texture coordinates 0 to 1 at the
		// corners.
		plane.addTriangle(p4, 1f, 0f, p1, 0f, 0f, p2, 0f, 1f);
		plane.addTriangle(p4, 1f, 0f, p2, 0f, 1f, p3, 1f, 1f);

		plane.getMesh().compress();
		plane.enableLazyTransformations();
		plane.setLighting(1);
		plane.invert();

		plane.build();

		plane.strip();

		template = plane;
	}

	public final int getOpacity()
	{
		return opacity;
	}

	public final void setSize(final float size)
	{
		// Only stored for getSize; the object's scale changes in placeAt.
		this.size = size;
	}

	public final void moveBy(final float x, final float y, final float z)
	{
		translate(x, y, z);
	}

	public final void setOpacity(final int i)
	{
		this.opacity = i;
	}

	public final void placeAt(final int i, final float bodySize, final SimpleVector position)
	{
		// reset transform
		clearRotation();
		clearTranslation();

		opacity = i;
		setTransparency(opacity);
		setTransparencyMode(1);

		setScale(bodySize);
		size = bodySize;
		setShown(true);
		// The sprite sits 0.3 below position and 3 further along z, for example (1, 2, 3) becomes
		// (1, 1.7, 6).
		translate(position.x, position.y - 0.3f, position.z + 3.0f);
	}

	public final void setTextureAndShow(final String i)
	{
		setTexture(i);
		// Makes this instance visible and records it as shown.
		setShown(true);
	}

	public final void setShown(final boolean shown)
	{
		this.shown = shown;
		if (shown)
		{
			setVisibility(true);
		}
		else
		{
			setVisibility(false);
		}
	}

	public final float getSize()
	{
		return size;
	}

	public final boolean isShown()
	{
		return shown;
	}

}
