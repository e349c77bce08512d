/*
 * Models an object that flies toward a target. reset sets size, speed and step for one of three
 * levels, placeModel sets a start pose, and launch arms it. Each followTarget call then moves it a
 * growing share of the way to the target until isNear reports it within reach.
 */
package com.jallatro.actor;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.race.BattleScene;
import com.jallatro.tools.MathUtils;

/**
 * 跟随目标角色移动的模型
 */
public final class HomingEffect
{

	Object3D model;
	SimpleVector tempVector;
	boolean launched = false;
	float startX, scale;
	int step;
	private float boundary, speedFactor, offset, baseSpeed, reachDistance, progress = 0.2f;
	private final float initialProgress = 0.2f, stepSize = 0.15f, maxProgress = 0.8f;
	private GoldManager owner;
	private static final float[] scales ={ 1.5f, 2.2f, 3.0f, 4.0f };
	static final float[] speeds ={ -0.2f, -0.7f, -1.0f, -1.5f };
	private static final int[] levelLimits ={ 100, 1000, 10000 };
	private static final int[] levelSteps ={ 10, 100, 1000 };
	private static final float[] distances ={ 3.0f, 3.0f, 3.5f };

	private HomingEffect(final GoldManager mgr, Object3D template, final float speed,
			final float distance2, final int type, int levelIndex)
	{
		tempVector = new SimpleVector();
		this.owner = mgr;
		model = template.cloneObject();
		// The clone starts configured for level 0 at position 0.
		reset(0, 0, 0, levelIndex);
	}
	
	/*
	 * Constructor with dummy marker parameter
	 */
	HomingEffect(GoldManager manager, Object3D template, float unused, float unused2, int type, int levelIndex, ConstructorMarker marker) {
		this(manager, template, 0, 0, 0, levelIndex);
	}

	final void reset(final float startPos, final float dist, final int level, int name)
	{
		startX = startPos;
		offset = dist;
		// level indexes three tables; distances has three entries, so level must be 0 to 2 even
		// though scales and speeds hold four.
		speedFactor = HomingEffect.speeds[level];
		scale = HomingEffect.scales[level];

		// Boundary and base speed scale with size, for example level 1 gives scale 2.2, boundary
		// 13.2 and base speed 2.2.
		boundary = 6.0f * scale;
		baseSpeed = 1.0f * scale;

		// step is set for levels 0, 1 and 2.
		if (BattleScene.getRaceState() == 4)
		{ // 比赛状态为4时使用更大的步进
			if (level == 0)
			{
				
				// In race state 4 levels 0 to 2 step by 10, 100 and 1000; otherwise by 1, 10 and
				// 100.
				step = 10;
			}
			else if (level == 1)
			{
				
				step = 100;
			}
			else if (level == 2)
			{
				step = HomingEffect.levelSteps[2];
			}
		}
		else
		{
			if (level == 0)
			{
				
				step = 1;
			}
			else if (level == 1)
			{
				
				step = 10;
			}
			else if (level == 2)
			{
				step = HomingEffect.levelSteps[2] / 10;
			}
		}
		
		reachDistance = HomingEffect.distances[level];
		launched = false;
		// Each reset disarms the effect and restarts its approach at 0.2.
		progress = initialProgress;
	}

	final void placeModel(final float angle, final float x, final float y, final float z)
	{
		// Clearing first keeps repeated calls from stacking; rotation is applied before the move.
		model.clearTranslation();
		model.clearRotation();
		model.setScale(scale);
		model.rotateY(angle);
		tempVector.set(x, y, z);
		model.translate(tempVector);
	}

	final boolean launch(final boolean value)
	{
		// Arms followTarget whatever the argument and always reports success.
		launched = true;
		return true;
	}

	public final void followTarget(float elapsedTime, final Character target)
	{
		if (launched)
		{
			// progress used per call is 0.35, 0.5, 0.65, then 0.8 thereafter; each step starts
			// from the model's current center, so that fraction of the remaining gap is closed
			// every call.
			progress += stepSize;
			progress = Math.min(progress, maxProgress);

			SimpleVector position = MathUtils.lerpVector(model.getTransformedCenter(), target
					.getTransformedCenter(), progress);
			// Height is pinned 0.75 above the target's center instead of interpolated.
			position.y = 0.75f + target.getTransformedCenter().y;
			
			model.clearTranslation();
			model.setScale(scale);
			model.translate(position);
		}
	}

	public final boolean isNear(final Character target)
	{
		float dist = model.getTransformedCenter().distance(target.getTransformedCenter());
		// Within reach means 3.0 units for levels 0 and 1 and 3.5 for level 2, inclusive.
		if (dist <= reachDistance)
		{
			return true;
		}
		return false;
	}

}
