/*
 * Base for jPCT effect objects built from a source Object3D; by default addToWorld adds the object
 * itself to a World.
 */
package com.jallatro.actor;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public abstract class BaseEffect extends Object3D
{

	protected float elapsed = 0;

	public BaseEffect(final Object3D source)
	{
		super(source);
	}

	public void addToWorld(final World world)
	{
		world.addObject(this);
	}

	@Override
	public void build()
	{
		super.build();
	}
}
