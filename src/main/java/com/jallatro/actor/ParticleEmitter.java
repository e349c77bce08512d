/*
 * Animates a fixed set of SpriteBillboard particles attached to a parent object. init builds them
 * into a pool. Each update while running moves one sprite into the active list, then drifts, grows
 * and fades every shown active sprite. show and hide flip running and every sprite's visibility.
 * Call init first, since both lists are null until then.
 */
package com.jallatro.actor;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.Iterator;
import java.util.LinkedList;

public final class ParticleEmitter extends Object3D {
	private LinkedList pool = null;
	private LinkedList active = null;
	private int particleCount = 13;
	private String textureName = "particle_normalsmoke";
	private boolean running = false;
	private float height = 0.45f;
	private float growth = 0.01f;
	private int decay = 1;

	private float spawnSpeed = 2.0f;

	public ParticleEmitter() {
		super(Object3D.createDummyObj());
	}

	public final void show() {
		running = true;
		if (pool.size() > 0) {
			for (SpriteBillboard iterator : (LinkedList<SpriteBillboard>) pool) {
				iterator.setShown(true);
				iterator.setVisibility(true);
			}
		}
		if (active.size() > 0) {
			for (SpriteBillboard iterator : (LinkedList<SpriteBillboard>) active) {
				iterator.setShown(true);
				iterator.setVisibility(true);
			}
		}
	}

	public final void init(World world, float heightValue, int spawnIndex,
			Object3D parent) {
		pool = new LinkedList<SpriteBillboard>();
		active = new LinkedList<SpriteBillboard>();
		// Overrides the field default of 13, so eight sprites are built.
		particleCount = 8;

		parent.addChild(this);

		for (int n = 0; n < particleCount; n++) {

			SpriteBillboard sprite = new SpriteBillboard();

			sprite.setTextureAndShow(textureName);

			spawnSpeed = 1.5f;

			addChild(sprite);

			sprite.placeAt(particleCount, spawnSpeed, getTranslation());

			// Sprites start unshown, so update skips them until show is called.
			sprite.setShown(false);
			pool.add(sprite);
			world.addObject(sprite);

		}

	}

	public final void hide() {
		running = false;

		for (SpriteBillboard iterator : (LinkedList<SpriteBillboard>) pool) {
			iterator.setShown(false);
			iterator.setVisibility(false);
		}
		for (SpriteBillboard iterator : (LinkedList<SpriteBillboard>) active) {
			iterator.setShown(false);
			iterator.setVisibility(false);
		}
	}

	public final void update() {

		if (running) {

			SpriteBillboard recycled = null;
			// One sprite enters active per call, so the pool empties on the eighth call.
			if (pool.size() != 0)
				recycled = (SpriteBillboard) pool.removeFirst();

			if (recycled != null)
				active.add(recycled);

			SpriteBillboard sprite;

			Iterator iterator = active.iterator();
			while (iterator.hasNext()) {
				sprite = (SpriteBillboard) iterator.next();
				if (sprite.isShown()) {
					// The target is jittered around the emitter's translation: x by [-0.4, 0.4), y
					// by [-0.17, 0.03), and z by height 0.45 plus [-0.15, 0.15), which is [0.30,
					// 0.60).
					sprite.moveBy(

					(float) (getTranslation().x + (Math.random() * .8 - .4)),

					(float) (getTranslation().y - .1f + (Math.random() * .2 - .07)),

					getTranslation().z

					+ height

					+ (float) (Math.random() * 0.3 - .15));

					sprite.setSize(sprite.getSize() + growth);

					sprite.setScale(sprite.getSize());

					sprite.setOpacity(sprite.getOpacity() - decay);

					// Re-places a fully faded sprite with the same arguments init used, restarting
					// its cycle.
					if (sprite.getOpacity() <= 0)
						sprite.placeAt(particleCount, spawnSpeed,
								getTranslation());
				}
			}
			// When the pool runs dry, the oldest active sprite goes back to it and is re-added at
			// the tail on the next call, so all eight keep rotating.
			if (pool.size() == 0) {
				pool.add(active.removeFirst());
			}
		}
	}
}
