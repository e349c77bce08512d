package com.jallatro.race;

import com.jallatro.actor.Character;
import com.jallatro.actor.ModelManager;
import javax.microedition.khronos.opengles.GL10;

public class BattleScene extends GameTimer {

	float bobSpeed = 0.02F;
	/**
	 * Set only by actions 0 and 4 and never cleared in this class.
	 */
	public boolean complete = false;

	/**
	 * Advances the current boss animation for actions 0 to 4. Other values only change the speed.
	 * When advance returns true, the animation time is reset to zero.
	 */
	protected final void applyLevelAction(int action) {
		// Overwrites the field before any case reads it, so every advance here steps by 0.005 and
		// the initial 0.02 is never passed on. Any action value, even one outside 0 to 4, still
		// changes it.
		this.bobSpeed = 0.005F;
		switch (action) {
		default:
			break;
		case 0: {
			// The instance is created before each use so none of the accesses below dereference
			// null.
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.advance(bobSpeed1,
					ModelManager.instance.currentBoss.getBonusLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevelValue(0);
				this.complete = true;
			}
			break;
		}
		// Same steps as action 0 but leaves complete untouched, as action 3 also does.
		case 1:{
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.advance(bobSpeed1,
					ModelManager.instance.currentBoss.getBonusLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevelValue(0);
			}
			break;
		}
		// Unlike the other cases, this clears the bonus level before advancing. So advance
		// receives what getBonusLevel reports right after it was set to 0, and nothing is cleared
		// after a finished cycle.
		case 2: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.currentBoss.setBonusLevelValue(0);
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.advance(bobSpeed1,
					ModelManager.instance.currentBoss.getBonusLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
			}
			break;
		}
		case 3: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.advance(bobSpeed1,
					ModelManager.instance.currentBoss.getBonusLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevelValue(0);
			}
			break;
		}
		case 4: {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			Character currentBoss = ModelManager.instance.currentBoss;
			float bobSpeed1 = this.bobSpeed;
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			if (currentBoss.advance(bobSpeed1,
					ModelManager.instance.currentBoss.getBonusLevel())) {
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.resetAnimTime(0.0F);
				if (ModelManager.instance == null) {
					ModelManager.instance = new ModelManager();
				}
				ModelManager.instance.currentBoss.setBonusLevelValue(0);

				this.complete = true;
			}
			break;
		}
		}
	}

	@Override
	public final void layoutSurface(GL10 gl, int w, int h) {
	}
}
