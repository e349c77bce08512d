package com.jallatro.race;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.LevelStore;
import com.game.manager.data.DrawCache;
import com.game.manager.data.GroupCache;
import com.game.info.level.RoundInfo;
import com.jalrolin.prefs.LogPrefs;
import com.threed.jpct.SimpleVector;
import com.jallatro.garage.BossPrepScreen;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarTaskScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.CarUpgradeScreen2;
import com.jallatro.garage.CheckInScreen;
import com.jallatro.garage.HomeScreen;
import com.jallatro.garage.InfoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.garage.PersonalInfoPanel;
import com.jallatro.garage.RankScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.garage.StageSelectScreen;
import com.jallatro.garage.UpgradeReadyScreen;
import com.jallatro.gamedata.CompensateInfo;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.log.DebugLog;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.payflow.PayResultHandler;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.tools.GameState;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.DialogManager;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.StageConfig;

public class BaseScreen extends GameTimer
{
	public static DialogManager menuState = new DialogManager();
	public static boolean bottomTapped = false;
	protected static boolean selectionMade = false;
	public static int listType = 0;
	public static int stateFlag = 0;
	public static int bonusMode = 0;
	public static int coinCount = 0;
	public static int coinScale = 0;
	public static int buttonX = 649;// 按钮起始X坐标
	public static int buttonY = 93;// 按钮起始Y坐标
	public static boolean button1Pressed = false;
	public static int button2X = 549;// 按钮起始X坐标
	public static int button2Y = 326;// 按钮起始Y坐标
	public static boolean button2Pressed = false;
	public static boolean button3Pressed = false;
	protected static int scrollOffset = -400;
	public static boolean backRequested = false;
	public static int panelX = 113;
	public static int panelY = 61;
	public static boolean buyHighlight = false;
	public static boolean confirmOpen = false;
	public static boolean itemSelected = false;
	public static int screenId = 2;// 屏幕id
	public static boolean loadPending = false;
	public static int currentIndex = 0;
	public static int difficulty = 1;
	public static int pageIndex = 0;
	public static int rowIndex = 0;
	public static int subState = 0;// 子状态
	public static int panelX2 = 150;
	public static int panelY2 = 60;
	public static int rowY = 110;
	public static int panelHeight = 60;
	public static int okButtonX = 330;
	public static int closeButtonX = 620;
	public static boolean backTapped = false;
	public static boolean confirmTapped = false;
	public static int carLevel = 0;
	public static int selectedCard = 0;
	public static int altFlag = 0;
	public static int lastState = 0;
	public static int defaultScreen = 1;
	public static boolean inputLocked = false;
	SimpleVector selectionVector = null;
	float[] touchPoint = {0.0F, 0.0F};
	boolean confirmed = false;
	boolean inSubmenu = false;
	private boolean active = false;
	private boolean paused2 = false;
	public int dialogX = 462;
	public int dialogY = 90;
	public int dialogHeight = 75;
	public boolean dialogOpen = false;
	public int tabX = 222;
	public int tabY = 190;
	public int tabGap = 90;
	private Resources resources;

	// Handles a touch release on the current screen and its popups.
	public final void onTouch2(float x, float y)
	{
		if(!this.inputLocked)
		{
			if(GameState.isStuck)
			{

				if(this.button1Pressed)
				{
					this.button1Pressed = false;
				}

				if(this.button2Pressed)
				{
					this.button2Pressed = false;
				}

				if(this.button3Pressed)
				{
					this.button3Pressed = false;
				}

				if(x > this.buttonX - 5 && x < this.buttonX + 36 && y > this.buttonY - 3 && y < this.buttonY + 35)
				{
					GameState.isStuck = false;
				}else
				{
					if(!(x > this.button2X && x < this.button2X + 222 && y > this.button2Y && y < this.button2Y + 95))
					{
						return;
					}

					GameState.isStuck = false;
					EventLogger.getInstance(MainActivity.appContext);
					Context context = MainActivity.appContext;
					String eventCode = UiKeys.buyConfirmClick;
					if(GameState.rewardLimit == 1)
					{
						if(PayManager.instance == null)
						{
							PayManager.instance = new PayManager();
						}

						PayManager payManager = PayManager.instance;
						PayManager.startPayWithCallback("", GameState.deathCount, GameState.playerName, GameState.adHandler, GameState.rewardAmount);
					}else
					{
						if(PayManager.instance == null)
						{
							PayManager.instance = new PayManager();
						}

						PayManager payManager = PayManager.instance;
						PayManager.startPay("", GameState.deathCount, GameState.playerName);
					}
				}

				GameState.isActive = true;
			}else
			{
				DebugLog.warn("", x + "" + y);
				if(screenId == 2)
				{
					GameView.hud.onTouch(x, y);
				}else
				{
					int i;
					if(screenId == 23)
					{
						ShopScreen2.onTouchUp(x, y);
					}else if(screenId == 7)
					{
						BossPrepScreen.handleTouchUp(x, y);
					}else if(screenId == 24)
					{
						CheckInScreen.onRelease(x, y);
					}else if(screenId == 21)
					{
						CarTaskScreen.onRelease(x, y);
					}else if(screenId == 5)
					{
						InfoScreen.handleRelease(x, y, 1);
					}else if(screenId == 4)
					{
						InfoScreen.handleRelease(x, y, 0);
					}else if(screenId == 3)
					{
						InfoScreen.handleRelease(x, y, 2);
					}else if(screenId == 6)
					{
						CarUpgradeScreen.releaseScreen(x, y);
					}else if(screenId == 1)
					{
						HomeScreen.onTouchUp(x, y);
					}else if(screenId == 13)
					{
						StageSelectScreen.handlePress(x, y);
					}else if(screenId == 14)
					{
						UpgradeReadyScreen.handleRelease(x, y);
					}else if(screenId == 20)
					{
						RankScreen.onRelease(x, y);
					}else if(screenId == 16)
					{
						PersonalInfoPanel.onTouch(x, y);
					}else if(screenId == 17)
					{
						if(x > this.dialogX && x < this.dialogX + 60 && y > this.dialogHeight && y < this.dialogHeight + 45)
						{
							this.setState(13);
							this.dialogOpen = false;
						}else
						{
							this.dialogOpen = false;
						}

					}else if(screenId == 11)
					{
						LevelSelectScreen.handleTap(x, y);
					}else if(screenId == 18)
					{
						int tabIndex;
						if(subState == 0)
						{
							for(tabIndex = 0; tabIndex < 4; ++tabIndex)
							{
								if(x >= this.tabX + this.tabGap * tabIndex && x <= this.tabX + this.tabGap * tabIndex + 70 && y >= this.tabY && y <= this.tabY + 70)
								{
									confirmTapped = false;
									carLevel = tabIndex;
								}
							}

							if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
							{
								this.confirmTapped = false;
								if(subState == 0)
								{
									DialogManager dialogManager = BaseScreen.menuState;
									LoadingDialog.showLoading(MainActivity.appContext, "");
									GameFacade.getInstance().setCarLevel(carLevel);
								}
							}else
							{
								this.confirmTapped = false;
							}

							if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
							{
								this.backTapped = false;

								this.setState(16);
							}else
							{
								this.backTapped = false;
							}
						}else
						{
							if(subState != 1 && subState != 2)
							{
								if(subState == 3)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight + 5 && y <= this.rowY + this.panelHeight + 5 + 50)
									{
										this.confirmTapped = false;
										confirmCar(this.currentIndex);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;

										this.setState(6);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 6)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 126 && y >= this.panelY2 + 45 - 3 + this.panelHeight && y <= this.panelY2 + 45 - 3 + this.panelHeight + 55)
									{
										this.confirmTapped = false;
										MainActivity.exit_All();
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 32 && y >= this.panelY2 + 4 && y <= this.panelY2 + 4 + 32)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 7)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 60)
									{
										this.confirmTapped = false;
										useCard(cardForSlot(this.selectedCard));
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 3; ++i)
									{
										if(x > this.panelX2 + 20 + i * 145 && x < this.panelX2 + 150 + i * 145 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.selectedCard = i;
										}
									}
								}else if(subState == 8)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 160 && y >= this.panelY2 + 317 && y <= this.panelY2 + 317 + 55)
									{
										this.confirmTapped = false;
										BaseScreen.this.setState(1);
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 9)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 160 && y >= this.panelY2 + 317 && y <= this.panelY2 + 317 + 55)
									{
										this.confirmTapped = false;
										GameFacade.getInstance().claimReward();
										CarUpgradeScreen.nextScene = 22;
										BaseScreen.this.setState(6);
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 10)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										GameFacade.getInstance().claimReward();
										this.setState(6);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.backTapped = false;

										this.setState(6);
										if(PayManager.instance == null)
										{
											PayManager.instance = new PayManager();
										}

										PayManager payManager = PayManager.instance;
										PayManager.startPay("", 14, ProductConfig.productTypes[14]);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 11)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
										MainActivity.appContext.startActivity(intent);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;

										this.setState(6);
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 12)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										chooseOption(this.altFlag);
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										if(this.lastState == 13)
										{
											this.backRequested = true;
										}else
										{
											subState = this.defaultScreen;
											this.backRequested = true;
										}
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 2; ++i)
									{
										if(x > this.panelX2 + 60 + i * 230 && x < this.panelX2 + 180 + i * 230 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.altFlag = i;
										}
									}
								}else if(subState == 13)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										handleConfirm(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 14)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										handleConfirm(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 15)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY - 10 && y <= this.rowY - 10 + 40)
									{
										this.confirmTapped = false;
										handleConfirm(subState);
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 130 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 16)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
												case 1:
													subState = 16;
													break;
												case 2:
													subState = 17;
													break;
												case 3:
													subState = 18;
													break;
												case 4:
													subState = 19;
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 17)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
												case 1:
													subState = 16;
													break;
												case 2:
													subState = 17;
													break;
												case 3:
													subState = 18;
													break;
												case 4:
													subState = 19;
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 18)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
												case 1:
													subState = 16;
													break;
												case 2:
													subState = 17;
													break;
												case 3:
													subState = 18;
													break;
												case 4:
													subState = 19;
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}
								}else if(subState == 19)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 50)
									{
										for(i = 0; i < GameState.achievementList.size(); ++i)
										{
											System.out.println(subState + ((CompensateInfo)GameState.achievementList.get(i)).toString());
										}

										if(GameState.achievementList.size() >= 2)
										{
											GameState.achievementList.remove(0);
											switch(((CompensateInfo)GameState.achievementList.get(0)).type)
											{
												case 1:
													subState = 16;
													break;
												case 2:
													subState = 17;
													break;
												case 3:
													subState = 18;
													break;
												case 4:
													subState = 19;
											}
										}else
										{
											this.setState(6);
										}

										this.confirmTapped = false;
									}else
									{
										this.confirmTapped = false;
									}

								}else if(subState == 20)
								{
									if(this.inSubmenu)
									{
										if(x >= 330.0F && x <= 470.0F && y >= 300.0F && y <= 350.0F)
										{
											this.backRequested = true;
											this.inSubmenu = false;
											this.confirmTapped = false;
										}
									}else if(x >= 330.0F && x <= 490.0F && y >= 355.0F && y <= 385.0F)
									{
										this.confirmTapped = false;
										selectionMade = true;
										this.confirmed = true;
									}else
									{
										int tab = listType + 1;
										if(tab == 1)
										{
											if(x >= 230.0F && x <= 300.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 2)
										{
											if(x >= 330.0F && x <= 400.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 3)
										{
											if(x >= 430.0F && x <= 500.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 4)
										{
											if(x >= 530.0F && x <= 600.0F && y >= 115.0F && y <= 215.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 5)
										{
											if(x >= 270.0F && x <= 340.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab == 6)
										{
											if(x >= 380.0F && x <= 450.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else if(tab >= 7)
										{
											if(x >= 490.0F && x <= 560.0F && y >= 225.0F && y <= 325.0F)
											{
												this.confirmTapped = false;
												selectionMade = true;
												this.confirmed = true;
											}
										}else
										{
											this.confirmTapped = false;
										}
									}
								}else if(subState == 21)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 130 && y >= this.rowY + this.panelHeight + 5 && y <= this.rowY + this.panelHeight + 50)
									{
										this.confirmTapped = false;
										if(ServerSession.getInstance().getUserInfo().getGold() >= 200)
										{
											GameFacade.getInstance().addCoins( -200);
											LogPrefs.getInstance().logEvent("24", 200);
											i = BattleScene.stateEnd;
											BaseScreen.this.logLoadTime("gogame");
											BattleScene.setStage(i);
											GameView.mode = 1;
											BattleScene.paused = false;
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(200);
										}
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 40 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 40)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}
								}else if(subState == 22)
								{
									if(scrollOffset >= 0)
									{
										if(this.backTapped)
										{
											this.backTapped = false;
										}

										if(this.bottomTapped)
										{
											this.bottomTapped = false;
										}

										if(x >= this.panelX2 + 539 && x <= this.panelX2 + 569 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
										{
											this.backRequested = true;
										}else if(x >= this.panelX2 + 90 && x <= this.panelX2 + 250 && y >= this.panelY2 + 165 && y <= this.panelY2 + 325)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(3);
										}else if(x >= this.panelX2 + 238 && x <= this.panelX2 + 398 && y >= this.panelY2 + 157 && y <= this.panelY2 + 317)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(5);
										}else if(x >= this.panelX2 + 382 && x <= this.panelX2 + 542 && y >= this.panelY2 + 165 && y <= this.panelY2 + 325)
										{
											GameState.spawnCount = 1;
											BaseScreen.this.showTip(4);
										}
									}
								}else if(subState == 23)
								{
									ShopScreen shopScreen = GameView.shopScreen;
									ShopScreen.onTouchUp(x, y);
								}else if(subState == 24)
								{
									if(x >= this.okButtonX && x <= this.okButtonX + 120 && y >= this.rowY + this.panelHeight && y <= this.rowY + this.panelHeight + 60)
									{
										this.confirmTapped = false;
										useCard(cardForSlot(this.selectedCard));
									}else
									{
										this.confirmTapped = false;
									}

									if(x >= this.closeButtonX && x <= this.closeButtonX + 120 && y >= this.panelY2 + 10 && y <= this.panelY2 + 10 + 50)
									{
										this.backTapped = false;
										this.backRequested = true;
									}else
									{
										this.backTapped = false;
									}

									for(i = 0; i < 3; ++i)
									{
										if(x > this.panelX2 + 20 + i * 145 && x < this.panelX2 + 150 + i * 145 && y > this.panelY2 + 75 && y < this.panelY2 + 75 + 150)
										{
											this.selectedCard = i;
										}
									}
								}else if(subState == 25)
								{
									SpringAwards.onTouchAward(x, y);
								}else if(subState == 26)
								{
									SpringAwards.onLoginClick(x, y);
								}else if(subState == 27)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										subState = 23;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206)
									{
										if(ServerSession.getInstance().getUserInfo().getGold() >= 20)
										{
											GameFacade.getInstance().addCoins( -20);
											this.loadPending = false;
											continueGame();
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(20);
										}
									}
								}else if(subState == 28)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										if(ServerSession.getInstance().getUserInfo().getGold() >= 3000)
										{
											GameFacade.getInstance().addTime(2100000);
											GameFacade.getInstance().addCoins( -3000);
											bonusMode = -1;
										}else
										{
											if(PayManager.instance == null)
											{
												PayManager.instance = new PayManager();
											}

											PayManager payManager = PayManager.instance;
											PayManager.payRemainingSimple(3000);
										}
									}
								}else if(subState == 29)
								{
									;
								}else if(subState == 30)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										bonusMode = -1;
										confirmCar(this.currentIndex);
									}
								}else if(subState == 31)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(x >= this.panelX2 + 535 && x <= this.panelX2 + 565 && y >= this.panelY2 + 55 && y <= this.panelY2 + 85)
									{
										this.backRequested = true;
									}else if(x >= this.panelX2 + 275 && x <= this.panelX2 + 598 && y >= this.panelY2 + 215 && y <= this.panelY2 + 400)
									{
										PayManager.getInstance();
										PayManager.startPay("", 9, ProductConfig.productTypes[9]);
									}
								}else if(subState == 32)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 498 && x <= this.panelX2 + 528 && y >= this.panelY2 + 7 && y <= this.panelY2 + 37)
									{
										bonusMode = -1;
									}else if(x >= this.panelX2 + 207 && x <= this.panelX2 + 333 && y >= this.panelY2 + 151 && y <= this.panelY2 + 206 && bonusMode == 0)
									{
										bonusMode = -1;
										int carId = GroupCache.getInstance().getGroup(CarShopScreen.racerIndex).getPrice();
										if(ServerSession.getInstance().getUserInfo().getGold() >= carId)
										{
											GameFacade.getInstance().buyRacer(CarShopScreen.racerIndex, false);
											EventConstants.postMessage("4", "st_buyracer" + CarShopScreen.racerIndex, "", "0");
											CarShopScreen.setScreenState(2);
										}else
										{
											PayManager.getInstance();
											PayManager.payRemainingSimple(carId);
										}
									}
								}else if(subState == 33)
								{
									if(this.backTapped)
									{
										this.backTapped = false;
									}

									if(this.confirmTapped)
									{
										this.confirmTapped = false;
									}

									if(x >= this.panelX2 + 628 && x <= this.panelX2 + 658 && y >= this.panelY2 + 30 && y <= this.panelY2 + 59)
									{
										this.backRequested = true;
									}else if(x >= this.panelX2 + 277 && x <= this.panelX2 + 403 && y >= this.panelY2 + 378 && y <= this.panelY2 + 433)
									{
										if(canAfford(1600))
										{
											completePurchase();
											this.backRequested = true;
										}else
										{
											PayManager.getInstance();
											PayManager.payRemaining(1600, PayResultHandler.getInstance(), 29);
										}
									}
								}else if(subState == 34)
								{
									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(this.confirmOpen)
									{
										this.confirmOpen = false;
									}

									if(x >= this.panelX + 95 && x <= this.panelX + 245 && y >= this.panelY + 265 && y <= this.panelY + 320)
									{
										if(canAfford(1900))
										{
											this.currentIndex = 5;
											bonusMode = -1;
											BaseScreen.this.setCarSlot(5);
											confirmCar(5);
											refreshCar();
										}else
										{
											PayManager.getInstance();
											PayManager.startPayWithCallback("", 5, ProductConfig.productTypes[0], PayResultHandler.getInstance(), 43);
										}
									}else if(x >= this.panelX + 335 && x <= this.panelX + 485 && y >= this.panelY + 265 && y <= this.panelY + 320)
									{
										BaseScreen.this.loadCar(this.pageIndex * 10 + this.rowIndex + 1);
									}
								}else if(subState == 35)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
									}else if((!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F)) && x >= this.panelX + 335 && x <= this.panelX + 652 && y >= this.panelY + 225 && y <= this.panelY + 352)
									{
										PayManager.getInstance();
										PayManager.startPayWithCallback("", 13, ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
									}
								}else if(subState == 36)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
									}else if((!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F)) && x >= this.panelX + 435 && x <= this.panelX + 652 && y >= this.panelY + 275 && y <= this.panelY + 352)
									{
										PayManager.getInstance();
										PayManager.startPayWithCallback("", 12, ProductConfig.productTypes[12], PayResultHandler.getInstance(), 26);
									}
								}else if(subState == 37)
								{
									if(this.button1Pressed)
									{
										this.button1Pressed = false;
									}

									if(this.bottomTapped)
									{
										this.bottomTapped = false;
									}

									if(this.buyHighlight)
									{
										this.buyHighlight = false;
									}

									if(this.confirmOpen)
									{
										this.confirmOpen = false;
									}

									if(x >= this.buttonX - 18 && x <= this.buttonX + 44 && y >= this.buttonY - 22 && y <= this.buttonY + 34)
									{
										bonusMode = -1;
										this.itemSelected = false;
									}else if(!(x >= 93.0F) || !(x <= 193.0F) || !(y >= 345.0F) || !(y <= 387.0F))
									{
										if(x >= this.panelX + 295 && x <= this.panelX + 443 && y >= this.panelY + 280 && y <= this.panelY + 336)
										{
											PayManager.getInstance();
											PayManager.startPayWithCallback("", 13, ProductConfig.productTypes[13], PayResultHandler.getInstance(), 25);
										}else if(x >= this.panelX + 455 && x <= this.panelX + 600 && y >= this.panelY + 280 && y <= this.panelY + 336)
										{
											this.itemSelected = false;
											i = LevelStore.getInstance().nextLevelId() - 1;
											this.rowIndex = i % 10;
											this.pageIndex = i / 10;
											if(((RoundInfo)DrawCache.getInstance().getRounds().get(this.pageIndex * 10 + this.rowIndex)).getState() == 2)
											{
												this.setState(7);
											}else
											{
												subState = 23;
												ShopScreen.mode = 7;
												this.setState(18);
											}
										}
									}
								}
							}else
							{
								if(x >= this.dialogX + 90 && x <= this.dialogX + 90 + 50 && y >= this.dialogY - 20 && y <= this.dialogY - 20 + 50)
								{
									if(subState == 1)
									{
										difficulty = 2;
									}else if(subState == 2)
									{
										difficulty = 2;
									}

									this.dialogOpen = false;
								}else
								{
									this.dialogOpen = false;
								}

								if(x >= this.okButtonX + 70 && x <= this.okButtonX + 230 && y >= this.rowY + this.panelHeight + 15 && y <= this.rowY + this.panelHeight + 15 + 30)
								{
									if(GameDataSaver.getInstance().getListener().getCoins() >= 100)
									{
										if(GameDataSaver.getInstance().getListener().getLevel() > 10)
										{
											if(GameState.adPlayer == null)
											{
												GameState.adPlayer = new StageConfig();
											}
										}else
										{
											Toast.makeText(MainActivity.appContext, "\u9700\u8981\u5927\u5e08\u7ec4\u624d\u80fd\u6311\u6218", 0).show();
										}
									}else
									{
										this.lastState = 18;
										this.defaultScreen = subState;
										subState = 12;
										this.setState(18);
									}
								}
							}
						}
					}else if(screenId == 19)
					{
						CarUpgradeScreen2.onTouchUp(x, y);
					}else if(screenId == 22)
					{
						CarShopScreen.onRelease(x, y);
					}
				}

			}
		}
	}
}
