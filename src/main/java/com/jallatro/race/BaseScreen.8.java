package com.jallatro.race;

import android.content.Context;
import android.os.Handler;
import com.threed.jpct.Camera;
import com.threed.jpct.World;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.debug.MDebug;
import com.jallatro.gamedata.PlayerData;
import com.jallatro.actor.TextureLoader;
import com.jallatro.garage.BossPrepScreen;
import com.jallatro.garage.CarTaskScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.CarUpgradeScreen2;
import com.jallatro.garage.CheckInScreen;
import com.jallatro.garage.InfoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.screen.PanelScreen;
import com.jallatro.garage.PersonalInfoPanel;
import com.jallatro.garage.RankScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.screen.SideScreen;
import com.jallatro.garage.SplashScreen;
import com.jallatro.garage.StageSelectScreen;
import com.jallatro.garage.UpgradeReadyScreen;
import com.jallatro.tools.GameState;
import com.jallatro.ui.MenuState;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen state is held in statics shared by every screen: screenId picks which screen gets input,
 * and when screenId is 18, subState picks which dialog's hit areas apply.
 */
public class BaseScreen extends GameTimer{
	protected static Context appContext;
    public static World world;
    public static Camera camera;
	public static MenuState menuState = new MenuState();
	public static boolean bottomTapped = false;
	public static int listType = 0;
    public static int coinScale = 0;
	/**
	 * Used both by the stuck overlay and by the close area of subStates 35 to 37.
	 */
	public static int buttonX = 649;
	public static int buttonY = 93;
	public static boolean button1Pressed = false;
	public static int button2X = 549;
	public static int button2Y = 326;
	public static boolean button2Pressed = false;
	public static boolean button3Pressed = false;
	/**
	 * Starts at -400, so subState 22 ignores presses until this reaches 0 or more.
	 */
	protected static int scrollOffset = -400;
	public static int panelX = 113;
	public static int panelY = 61;
	public static boolean buyHighlight = false;
	public static boolean confirmOpen = false;
    public static int screenId = 2;
	/**
	 * Written by onTouch and read by onDrag on screen 17, so drag offsets are measured from the
	 * last press or move.
	 */
	static float lastTouchX = 0;
    static float lastTouchY = 0;
    public static int subState = 0;
    public static int panelX2 = 150;
    public static int panelY2 = 60;
    public static int rowY = 110;
    public static int panelHeight = 60;
    public static int okButtonX = 330;
    public static int closeButtonX = 620;
    public static boolean backTapped = false;
    public static boolean confirmTapped = false;
    public static Handler mainHandler = new UiMessageHandler();
    public static boolean inputLocked = false;
    public static double lastLoadTime = 0;
    boolean inSubmenu = false;
    public int dialogX = 462;
    public int dialogY = 90;
    public int dialogHeight = 75;
    public boolean dialogOpen = false;
    public boolean scrollDown = false;
    public boolean scrollUp = false;
    public int scrollIndex = 0;

	/**
	 * Screen ids with no branch here fall through to onTouch, so on those screens every move event
	 * acts as a new press.
	 */
	public void onDrag(float x, float y) {
		if(screenId == 11||screenId == 6){
			// these screens ignore drags
		}else if(screenId == 23){
			CarUpgradeScreen2.onTouchMove(x, y);
		}else if(screenId == 17){
			// Drags outside this list area leave lastTouchY alone, so a drag that re-enters is
			// measured from where it last was inside.
			if(x > 0 && y > 130 && x < 500 && y < 450){
				float dragOffset = y - lastTouchY;
				lastTouchY = y;
				// A move of more than 30 pixels between events counts as one scroll step; slower
				// drags never scroll.
				if(dragOffset > 30){
					if(scrollIndex > 0){
						scrollUp = true;
					}
				}else if(dragOffset < -30){
					// Seven rows are visible, so with 10 cars scrollIndex may rise to 3 and no
					// further; with 7 or fewer cars it never scrolls down.
					if(PlayerData.getInstance().getCars().size() > 7){
						if(scrollIndex < PlayerData.getInstance().getCars().size() - 7){
							scrollDown = true;
						}
					}
				}
			}
		}else if(screenId == 20){
			RankScreen.onDrag(x, y);
		}else if(screenId ==21){
			CarTaskScreen.onDrag(x, y);
		}else if(screenId == 24){
			CheckInScreen.onDrag(x, y);
		}else{
			onTouch(x, y);
		}
	}

	/**
	 * Does nothing while MainActivity.pendingActivity is set. Otherwise it replaces the shared
	 * world, and the camera is taken from the new world so the two stay paired.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl) {
		if (MainActivity.pendingActivity == null) {
            logLoadTime("sload+surfaceCreated");
            MDebug.warn("step", "menu_creat");
            // Stamped after the log call, so the next logLoadTime measures from this point.
            lastLoadTime = System.currentTimeMillis();
            BaseScreen.world = new World();
            BaseScreen.world.setAmbientLight(255, 255, 255);
            BaseScreen.camera = BaseScreen.world.getCamera();
            TextureLoader.loadOptionalTextures(BaseScreen.appContext);
            MusicPlayer.playMusicFile("bg_main.ogg");
            MusicPlayer.getMediaPlayer().setVolume(0.8f, 0.8f);
            BaseScreen.menuState.dismissAll();
            BaseScreen.mainHandler.sendEmptyMessage(27);
        }
	}

	/**
	 * While inputLocked is set, presses are dropped before lastTouchX and lastTouchY are updated,
	 * so a later drag measures from the last accepted press.
	 */
	public void onTouch(float x, float y){

		if(inputLocked ){
			return;
		}
		lastTouchX = x;
        lastTouchY = y;
        // While stuck, only these three overlay buttons respond and the screen handlers are
        // skipped.
        if(GameState.isStuck){
        	if(x > buttonX-5 && x < buttonX + 36 && y > buttonY - 3 && y < buttonY + 35){
	        	button1Pressed = true;
			}else if(x > button2X &&  x < button2X + 222 && y > button2Y && y < button2Y + 95){
				button2Pressed = true;
			}else if(x > button2X && x < button2X + 222 && y > button2Y - 55 && y < button2Y + 40){
				button3Pressed = true;
			}
        }
        else{
		        	if(screenId == 6){
						CarUpgradeScreen.pressScreen(x, y);
					}else if(screenId == 23){
						CarUpgradeScreen2.onTouchDown(x, y);
					}
					else if(screenId == 4){
						// Screens 4, 5 and 3 share one handler and differ only in the last
						// argument.
						InfoScreen.handlePress(x, y, 0);
					}else if(screenId == 5){
						InfoScreen.handlePress(x, y, 1);
					}else if(screenId == 3){
						InfoScreen.handlePress(x, y, 2);
					}else if(screenId == 7){
						BossPrepScreen.handleTouchDown(x, y);
					}else if(screenId == 21){
						CarTaskScreen.onPress(x, y);
					}else if(screenId == 1){
						ShopScreen2.onTouchDown(x, y);
					}
		        	// This is a separate if, not part of the chain above; each screenId still
		        	// matches at most one branch across both chains.
		        	if(screenId == 11){
		        		LevelSelectScreen.onTouchDown(x, y);
		        	}
		        	if(screenId == 13){
		        		 StageSelectScreen.handleRelease(x,y);
		        	}else if(screenId == 14){
		        		UpgradeReadyScreen.handlePress(x, y);
		        	}else if(screenId == 20){
		        		RankScreen.onPress(x, y);
		        	}else if(screenId == 16){
						PersonalInfoPanel.updateBackHover(x, y);
					}else if(screenId == 17){
						// With the defaults the area is x 462 to 522, y 75 to 120. Every press
						// recomputes dialogOpen, so a press elsewhere clears it.
						if(x > dialogX&& x < dialogX + 60 && y >dialogHeight && y < dialogHeight + 45){
							dialogOpen = true;
						}else{
							dialogOpen = false;
						}
					}else if(screenId == 2){
						SplashScreen.handleTouchDown(x, y);
					}else if(screenId == 24){
						CheckInScreen.onPress(x, y);
					}else if(screenId == 18){
						// In most subStates below both flags are reassigned on every press, so a
						// press outside clears an earlier tap. subStates 20, 22, 27 to 31 and 33
						// to 37 only ever set flags here, so those stay set until cleared
						// elsewhere.
						if(subState == 0){
	        				// With the defaults OK covers x 330 to 450, y 170 to 220, and close
	        				// covers x 620 to 740, y 70 to 120.
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=panelY2+10&&y <=panelY2+10+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
						}else if(subState ==1||subState ==2){
							if(x >= dialogX+90&& x <= dialogX+90+50&&y>=dialogY-20&&y <=dialogY-20+50){
								dialogOpen = true;
							}else{
								dialogOpen = false;
							}
						}else if(subState ==3){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+5&&y <=rowY+panelHeight+5+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=panelY2+10&&y <=panelY2+10+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==4){
	        				// Here close shares OK's row, y 190 to 240, rather than sitting near
	        				// the panel top.
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==5){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				// The second button sits 230 pixels right of OK, at x 560 to 680.
	        				if(x >= okButtonX + 230&& x <= okButtonX + 230 +120&&y>=rowY+panelHeight+20&&y <=rowY+panelHeight+20+50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==6){
	        				// OK spans y 162 to 217 with the defaults; close is a 32 by 32 square
	        				// at x 620, y 64.
	        				if(x >= okButtonX&& x <= okButtonX+126&&y>=panelY2+45-3+panelHeight&&y <=panelY2+45-3+panelHeight+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+32 &&y>=panelY2+4&&y <=panelY2+4 +32){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==7){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==8){
	        				// Only a confirm button here, at x 330 to 490, y 377 to 432.
	        				if(x >= okButtonX&& x <= okButtonX+160&&y>=panelY2+317&&y <=panelY2+317+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==9){
	        				if(x >= okButtonX&& x <= okButtonX+160&&y>=panelY2+317&&y <=panelY2+317+55){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==10){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=rowY+panelHeight&&y <=rowY+panelHeight +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==11){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==12){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2 +10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==13){
	        				// OK is at y 100 to 140 and close at y 70 to 110 with the defaults.
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==14){
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10+40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==15){
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY-10&&y <=rowY-10 +40){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+130 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==16){
	        				if(x >= okButtonX &&x<= okButtonX+120 && y>=rowY+panelHeight&&y<=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}else if(subState ==17){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}
						else if(subState ==18){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        			}
	        			else if(subState ==19){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
						}else if(subState ==20){
							// These coordinates are fixed screen positions, not offsets from the
							// panel fields.
							if(inSubmenu){
								if(x>=330&&x<=470&&y>=300&&y<=350){
									confirmTapped = true;
								}
							}else{
								if(x>=330&&x<=490&&y>=355&&y<=385){
									confirmTapped = true;
								}else{
									int type = listType+1;
		        				if(type ==1||type==2||type==3||type==4||type==5||type==6||type >=7){
		        				}else{
		        					confirmTapped = false;	
		        				}
								}
							}
						}
						else if(subState ==21){
	        				// The top edge is 5 pixels lower than the bottom-edge arithmetic
	        				// suggests: y 175 to 220.
	        				if(x >= okButtonX&& x <= okButtonX+130&&y>=rowY+panelHeight+5&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+40 &&y>=panelY2+10&&y <=panelY2+10 +40){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}else if(subState ==23){
							ShopScreen.onTouchDown(x, y);
						}
	        			else if(subState == 24){
	        				if(x >= okButtonX&& x <= okButtonX+120&&y>=rowY+panelHeight&&y <=rowY+panelHeight+50){
	        					confirmTapped = true;
	        				}else{
	        					confirmTapped = false;
	        				}
	        				if(x >= closeButtonX&& x <= closeButtonX+120 &&y>=panelY2+10&&y <=panelY2+10 +50){
	        					backTapped = true;
	        				}else{
	        					backTapped = false;
	        				}
	        			}
						else if(subState ==27||subState ==28||subState ==29||subState ==30){
		        			// Close is tested first, at x 648 to 678, y 67 to 97; confirm is at x
		        			// 357 to 483, y 211 to 266.
		        			if(x >= panelX2+498&& x <= panelX2+498+30&&y>=panelY2+7&&y <=panelY2+7+30){
	        					backTapped = true;
	        				}else if(x >= panelX2+207&& x <= panelX2+207+126&&y>=panelY2+151&&y <=panelY2+151+55){
	        					confirmTapped = true;
	        				}
						}

						else if(subState ==22){
							if(scrollOffset >= 0){

		        				if(x >= panelX2 + 539&& x <= panelX2 +539+ 30 && y>=panelY2+7&&y <=panelY2+7+30){
		        					backTapped = true;
		        				}else if(x>=0&&x<=476&&y>=390&&y<=480){
		        					bottomTapped = true;
		        				}
							}
						}else if(subState == 33){
								// With the defaults close is x 778 to 808, y 90 to 119, and
								// confirm x 427 to 553, y 438 to 493.
								if(x >= panelX2 + 628&& x <= panelX2 + 628 + 30&&y>=panelY2+30&&y <=panelY2+59){
			        					backTapped = true;
			        			}else if(x >= panelX2 + 277&& x <= panelX2 + 277 + 126&&y>=panelY2+378&&y <=panelY2+378+55){
			        					confirmTapped = true;
			        			}
						}else if(subState == 31){
							if(x >= panelX2 + 535&& x <= panelX2 +535+30&&y>=panelY2+55&&y <=panelY2+55+30){
    						backTapped = true;
    						}else if(x >= panelX2 + 375&& x <= panelX2 +375+223&&y>=panelY2+265&&y <=panelY2+265+135){
    							confirmTapped = true;
    						}else if(x >= 93&& x <= 193&&y>=365&&y <=365+45){
    							bottomTapped = true;
    						}
						}
						else if(subState == 34){
							// These areas are offset from panelX and panelY, not panelX2 and
							// panelY2: buy is x 208 to 358 and confirm x 448 to 598, both y 326 to
							// 381.
							if(x >= panelX + 95&& x <= panelX + 95 + 150&&y>=panelY+265&&y <=panelY+265+55){
								buyHighlight = true;
							}else if(x >= panelX + 335&& x <= panelX + 335 + 150&&y>=panelY+265&&y <=panelY+265+55){
								confirmOpen = true;
							}
						}else if(subState ==35||subState ==36){
							// The close area is padded by 18 pixels each side of buttonX and spans
							// x 631 to 693, y 71 to 127 with the defaults.
							if(x >= buttonX - 18&& x <= buttonX+26+18&&y>=buttonY-22 &&y <=buttonY+34){
    							button1Pressed = true;
    						}
    						else if(x >= 93&& x <= 193&&y>=345&&y <=345+42){
    							// taps in this area are swallowed
    						}else if(x >= panelX+335&& x <= panelX+652&&y>=panelY+225&&y <=panelY+352){
    							buyHighlight = true;
    						}
						}else if(subState == 37){
							if(x >= buttonX - 18&& x <= buttonX+26+18&&y>=buttonY-22 &&y <=buttonY+34){
    							button1Pressed = true;
    						}
    						else if(x >= 93&& x <= 193&&y>=345&&y <=345+42){
    							// taps in this area are swallowed
    						}else if(x >= panelX+295&& x <= panelX+295+148&&y>=panelY+280&&y <=panelY+280+56){
    							buyHighlight = true;
    						}else if(x >= panelX+455&& x <= panelX+455+145&&y>=panelY+280&&y <=panelY+280+56){
    							confirmOpen = true;
    						}
						}
					}else if(screenId == 19){
						SideScreen.onTouchDown(x, y);
					}else if(screenId == 22){
						PanelScreen.onTouchDown(x, y);
					}
        }
    }

}
