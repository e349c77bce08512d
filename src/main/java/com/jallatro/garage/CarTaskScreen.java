/*
 * Static task-list screen. draw paints a scrollable list of Task rows from ItemStore, showing a
 * progress bar, a claim button or a passed bar by task state, plus reward amounts and a completion
 * count. onPress, onDrag and onRelease share lastTouchY, scrollOffset, buttonY and claimedFlags:
 * press records the touch and button feedback, drag scrolls and clamps the list, and release fires
 * a claim through mainHandler or changes screen. claimedFlags must hold at least one entry per
 * task before any of these run.
 */
package com.jallatro.garage;

import com.game.core.manager.ItemStore;
import com.a.gift.Gift;
import com.game.model.task.Task;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class CarTaskScreen extends BaseScreen
{
	private static int digitOffset = 0;
	private static int originX = 8;
	private static int originY = 79;
	private static int barX = originX;
	static int selectedIndex = 0;
	/**
	 * y of the first row; 121 equals originY + 42, the top scroll limit.
	 */
	public static int scrollOffset = 121;
	private static int rowSpacing = 82;
	private static int buttonX = 629;
	/**
	 * Top of the first row's claim button, kept at scrollOffset + 19 by onDrag.
	 */
	public static int buttonY = 140;
	/**
	 * Per-row pressed flags for claim buttons, set on press and all cleared on release.
	 */
	public static boolean[] claimedFlags = null;
	public static Runnable selectTaskRunnable = new ShowTaskRunnable();

	static float lastTouchY = 0;

	public static void onPress(final float x, final float y)
	{
		if ((x > 10) && (y > 121) && (x < 781) && (y < 890))
		{
			// Touches inside the list area start a drag from this y.
			lastTouchY = y;
		}
		else if ((x > backButtonX) && (x < (backButtonX + 90)) && (y > backButtonY) && (y < (backButtonY + 53)))
		{
			backPressed = true;
		}
		// Shared top-bar buttons get every press, whatever branch matched above.
		CarUpgradeScreen.pressButtons(x, y);

		/* 按下领取按钮时的按下效果 */
		for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++)
		{
			if ((((Task) ItemStore.getInstance().getItems().get(i)).getProgress())
					 >= (((Task) ItemStore.getInstance().getItems().get(i)).getDefinition().getTarget()))
			{
				if (((Task) ItemStore.getInstance().getItems().get(i)).getState() == 2)
				{
					// Claim buttons are 130 by 57 and move down 82 per row with buttonY.
					if ((x > buttonX) && (x < (buttonX + 130))
							 && (y > (buttonY + (rowSpacing * i)))
							 && (y < (buttonY + (rowSpacing * i) + 57)))
					{
						claimedFlags[i] = true;
					}
				}
			}
		}
	}

	public static void draw(final GL10 gl)
	{
		SpriteDrawer.drawSprite(frameBuffer, "car4_jiaose_bg.png", originX, originY);

		/* 绘制任务列表 */
		if (ItemStore.getInstance().getItems().size() != 0)
		{
			for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++)
			{
				// Row i is drawn while its text line, scrollOffset + 41 + 82i, lies strictly
				// between 38 and 448; at scrollOffset 121 that keeps rows 0 to 3, since row 4 sits
				// at 490.
				if (((scrollOffset + 41) + (rowSpacing * i)) > ((originY + 41) - 82))
				{
					if (((scrollOffset + 41) + (rowSpacing * i)) < ((originY + 41) + 328))
					{
						Task temp = (Task) ItemStore.getInstance()
								.getItems().get(i);
						if (temp.getState() == 1)
						{
							SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_tiao_pass.png",
									barX, scrollOffset + (rowSpacing * i));
						}
						else
						{
							SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_tiao_nomal.png",
									barX, scrollOffset + (rowSpacing * i));
							if (temp.getState() == 2)
							{
								// A pressed claim button is drawn at 0.9 scale as feedback.
								if (claimedFlags[i])
								{
									SpriteDrawer.drawSpriteScaled(frameBuffer,
											"car4_renwu_button_lingqu.png", buttonX,
											buttonY + (rowSpacing * i), 0.9f);
								}
								else
								{
									SpriteDrawer.drawSprite(frameBuffer,
											"car4_renwu_button_lingqu.png", buttonX,
											buttonY + (rowSpacing * i));
								}
							}
							else if (temp.getState() == 0)
							{
								/* 绘制进度条 */
								int progress1 = ((Task) ItemStore.getInstance()
										.getItems().get(i)).getProgress();
								int progress2 = ((Task) ItemStore.getInstance()
										.getItems().get(i)).getDefinition().getTarget();
								
								SpriteDrawer.drawSprite(frameBuffer, "car4_cheshouxinxi_tiao1.png",
										barX + 611, scrollOffset + 31
												+ (rowSpacing * i));
								
								// Integer width out of 132 px, for example progress 45 of 100
								// gives 59.
								int length = (progress1 * 132) / progress2;
								SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshouxinxi_tiao2.jpg",
										barX + 623, scrollOffset + 43 +
										(rowSpacing * i), length, 9);
								
								/* 绘制进度数值 */
								if (progress1 / 100000 != 0)
								{
									// digitOffset is 8 px per digit of progress, up to six digits,
									// and shifts the label left; progress 345 gives 24, so the
									// label starts at x = 671.
									digitOffset = 48;
								}
								else if (progress1 / 10000 != 0)
								{
									digitOffset = 40;
								}
								else if (progress1 / 1000 != 0)
								{
									digitOffset = 32;
								}
								else if (progress1 / 100 != 0)
								{
									digitOffset = 24;
								}
								else if (progress1 / 10 != 0)
								{
									digitOffset = 16;
								}
								else
								{
									digitOffset = 8;
								}
								// 类型为16的任务不显示进度数值
								if (((Task) ItemStore.getInstance()
										.getItems().get(i)).getDefinition()
										.getType() != 16)
								{
									TextRenderer.drawSmallGLText(gl, progress1
											+ "/" + progress2, barX + 687
											- digitOffset,
											(scrollOffset + 55)
													+ (rowSpacing * i),
											16, -1);
								}
							}
						}

						// 是否是每日任务
						if (temp.getDefinition().getDailyFlag() == 1)
						{
							SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_richang.png",
									barX - 2, scrollOffset + 15 + (rowSpacing * i));
						}

						TextRenderer.drawSmallGLText(gl, temp.getDefinition().getTitle(), barX + 43,
								(scrollOffset + 41) + (rowSpacing * i), 20, -1);
						SpriteDrawer.drawCharSprites(frameBuffer, "x", barX + 485,
								scrollOffset + 46 + (rowSpacing * i),
								"car4_renwu_shuzi_", 13);
						SpriteDrawer.drawCharSprites(frameBuffer, "" + ((Gift) temp.getDefinition().getRewards().get(0)).getValue(),
								barX + 501, scrollOffset + 43 + (rowSpacing * i),
								"car4_renwu_shuzi_", 13);
					}
				}
			}
		}

		// The two overlays are drawn after the rows so they cover rows scrolled past the list
		// edges; the header and count go on top of them.
		SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_zhezhao1.png", 0, 0);
		SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_zhezhao2.png", 0, 451);

		SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_ziti2.png", originX + 19, originY + 8);

		int worskCount = ItemStore.getInstance().getItems().size();
		int finishCount = 0;
		// Every task whose state is not 0 counts as done.
		for (Task temp : (List<Task>) ItemStore.getInstance()
				.getItems())
		{
			if (temp.getState() != 0)
			{
				finishCount++;
			}
		}
		TextRenderer.drawSmallGLText(gl, "完成度:" + finishCount + "/" + worskCount,
				originX + 629, originY + 16, 16, -1);

		/* 绘制选中框与奖励图标 */
		if (ItemStore.getInstance().getItems().size() != 0)
		{
			for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++)
			{
				// This pass uses a narrower window, from 120 to 438, matching the one onRelease
				// accepts claims in.
				if (((scrollOffset + 41) + (rowSpacing * i)) > (originY + 41))
				{
					if (((scrollOffset + 41) + (rowSpacing * i)) < ((originY + 31) + 328))
					{
						Task temp = (Task) ItemStore.getInstance()
								.getItems().get(i);
						if (temp.getState() == 1)
						{
							SpriteDrawer.drawSprite(frameBuffer, "car4_renwu_xuanze.png", barX + 640,
									scrollOffset - 12 + (rowSpacing * i));
						}
						else
						{
							temp.getState();
						}

						SpriteDrawer.drawTexture(frameBuffer, "car4_renwu_ziti1.png", barX + 389,
								(scrollOffset + 34) + (rowSpacing * i));
						// The first reward's id picks one of two icons; other ids draw none.
						if (((Gift) temp.getDefinition().getRewards().get(0)).getId() == 3)
						{
							SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi.png",
									barX + 446, (scrollOffset + 42) + (rowSpacing * i));
						}
						else if (((Gift) temp.getDefinition().getRewards().get(0)).getId() == 4)
						{
							SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuanshi.png",
								barX + 446, (scrollOffset + 42) + (rowSpacing * i));
						}
					}
				}
			}
		}

		CarUpgradeScreen.drawHud(gl);

		if (backPressed)
		{
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
		}
		else
		{
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
		}
	}

	public static void onRelease(final float x, final float y)
	{
		// Releasing anywhere ends the pressed look of every claim button.
		for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++)
		{
			if (claimedFlags[i])
			{
				claimedFlags[i] = false;
			}
		}

		lastTouchY = 0;

		if (ItemStore.getInstance().getItems().size() != 0)
		{
			for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++)
			{
				if ((((Task) ItemStore.getInstance().getItems().get(i)).getProgress())
						 >= (((Task) ItemStore.getInstance().getItems().get(i)).getDefinition().getTarget()))
				{
					if (((Task) ItemStore.getInstance().getItems().get(i)).getState() == 2)
					{
						if (((scrollOffset + 41) + (rowSpacing * i)) > (originY + 41))
						{
							if (((scrollOffset + 41) + (rowSpacing * i)) < ((originY + 31) + 328))
							{
								if ((x > buttonX) && (x < (buttonX + 130))
										 && (y > (buttonY + (rowSpacing * i)))
										 && (y < (buttonY + (rowSpacing * i) + 57)))
								{
									// selectedIndex is read later by the posted runnable when the
									// handler runs it, not now.
									selectedIndex = i;
									GameState.isFlying = false;
									mainHandler.postDelayed(selectTaskRunnable, 0);
								}
							}
						}
					}
				}
			}
		}

		if ((x > backButtonX) && (x < (backButtonX + 90)) && (y > backButtonY) && (y < (backButtonY + 53)))
		{
			// The back button is 90 by 53 at backButtonX, backButtonY; the top-left 82 by 62
			// corner opens screen 16 with 21 as its back page.
			setState(6);
		}
		else if ((x < 82) && (y < 62))
		{
			PersonalInfoPanel.backPage = 21;
			setState(16);
		}
		CarUpgradeScreen.releaseButtons(x, y);
		if (backPressed)
		{
			backPressed = false;
		}
	}

	/**
	 * 拖动屏幕时移动任务列表
	 */
	public static void onDrag(final float x, final float y)
	{
		if ((x > 10) && (y > 121) && (x < 781) && (y < 890))
		{
			// Moves of 1 px or less are ignored but still reset lastTouchY; the float is added to
			// the int offset and truncated, so 121 plus 2.7 gives 123.
			final float diffY = y - lastTouchY;
			lastTouchY = y;

			if ((diffY > 1) || (diffY < -1))
			{
				scrollOffset += diffY;
				buttonY = scrollOffset + 19;
			}
			if (ItemStore.getInstance().getItems().size() != 0)
			{
				// Offsets are clamped between 121 and 121 - 82*(n - 4) for n tasks, so with 6
				// tasks the list stops at -43 and the last row sits fourth from the top; four or
				// fewer tasks cannot scroll.
				if (scrollOffset > (originY + 42))
				{
					scrollOffset = (originY + 42);
					buttonY = scrollOffset + 19;
				}
				else if (scrollOffset < ((originY + 42) - (rowSpacing *
						Math.max(0, ItemStore.getInstance().getItems().size() - 4))))
				{
					scrollOffset = (originY + 42)
							 - (rowSpacing * Math.max(0, ItemStore.getInstance().getItems().size() - 4));
					buttonY = scrollOffset + 19;
				}
			}
		}
	}

	protected CarTaskScreen()
	{
		super(null, null);
	}

}
