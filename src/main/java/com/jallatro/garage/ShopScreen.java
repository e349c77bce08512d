/*
 * Draws and handles touch for an item shop shown before a race: a left panel of five buyable items
 * with counts, prices and buy buttons, a right panel describing the chosen stage, and a start
 * button. All state is static. onTouchDown sets pressed flags that drawShop reads to pick pressed
 * sprites, and onTouchUp clears every flag before acting on where the finger lifted. When mode is
 * 7 or 12, drawShop refreshes the static stage from the level cache, and onTouchUp relies on that
 * value to start a non-endless race. Rows 3 and 4 are one-time gold purchases that open only once
 * LevelStore reports level five.
 */
package com.jallatro.garage;

import android.content.Context;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.model.stage.Opponent;
import com.game.core.manager.CarManager;
import com.game.core.manager.ItemBag;
import com.game.core.manager.LevelStore;
import com.game.manager.data.DrawCache;
import com.threed.jpct.RGBColor;
import com.jallatro.race.BattleScene;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.GameView;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.payflow.PayManager;
import com.jallatro.ultraman.baidu.EventConstants;

import javax.microedition.khronos.opengles.GL10;

public final class ShopScreen extends BaseScreen {
    /**
     * True while a finger is down inside the start button area; drawShop uses it to pick the
     * pressed start sprite.
     */
    private static boolean startPressed;
    /** Set once the one-time sprint and speed-up items (props 3 and 4) are bought here. */
    private static boolean sprintBought;
    /**
     * Static like the other flags, so it is shared by every instance and lasts only as long as the
     * class stays loaded.
     */
    private static boolean speedUpBought;
	/**
	 * Indexed by row 0 to 4 in the same order as itemPrices and itemPressed; row i is drawn at
	 * panelY+47+i*71.
	 */
	private static String[] itemDescriptions = {"发射火箭弹减速前方敌人", "使用闪电霹雳减速敌人", "瞬间提高赛车速度", "发车时，启动一次超级冲刺", "提高赛车的速度和加速度"};
	/**
	 * Rows 0 to 2 are drawn next to a diamond icon and rows 3 and 4 next to a gold icon. This
	 * matches the 200-diamond and 30000-gold checks in onTouchUp.
	 */
	private static String[] itemPrices = {"x200", "x200", "x200", "x30000", "x30000"};
	/**
	 * Pressed state of each row's buy button, set by the hit test in onTouchDown and cleared for
	 * all rows in onTouchUp.
	 */
	private static boolean[] itemPressed = {false, false, false, false, false};
	/**
	 * Chooses the info panel content: 13 shows the coin-collecting goal, and 7 or 12 shows details
	 * of the selected stage. onTouchUp switches it to 12 when it redirects to the battle flow.
	 */
	public static int mode = 7;
    /**
     * Null until drawShop has run in mode 7 or 12; onTouchUp returns early for non-endless races
     * while it is null.
     */
    public static Opponent stage;	
    /**
     * Top-left corner of the right info frame; every stage-description position is an offset from
     * it.
     */
    private static int infoX = 451, infoY = 85;
	/**
	 * Top-left corner of the item panel. Rows, buttons and touch hit boxes are all offsets from
	 * it, so moving it moves the touch areas too.
	 */
	private static int panelX = 8, panelY = 65;
	
    public ShopScreen(Context context, GameView gameview) {
        super(context, gameview);
    }
	
	/**
	 * Always draws five star slots at x = 470+i*30 (500 to 620), y = 250, with the first starCount
	 * filled; for example, 3 gives three star1 sprites followed by two star2 sprites.
	 */
	private static void drawStars(GL10 gl, int starCount) {
		for(int i=1; i<=5; i++) {
			if(i <= starCount) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star1.png", 470+i*30, 250);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_star2.png", 470+i*30, 250);
			}
		}
	}
	
    /**
     * Order matters because later sprites overlay earlier ones: panel, rows, info frame, icons and
     * buttons, counts, start button, shared HUD, back button, then the stage info. Rows are 71
     * pixels apart.
     */
    public static void drawShop(GL10 gl) {
    	SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png", panelX, panelY, 460, 411);
        SpriteDrawer.drawSprite(frameBuffer, "car4_daojugoumai_biaoti.png", panelX+132, panelY+4);
        //道具数量
        int jb = ItemBag.getInstance().getCount(0);
        int dsAndYJH = ItemBag.getInstance().getCount(1);
        int zdAndYJH = ItemBag.getInstance().getCount(2);
        //绘制道具
        for (int i = 0; i < 5; i++) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_daojugoumai_tiao.png", panelX+18, panelY+47 + i * 71);
            // 绘制道具价格				
            SpriteDrawer.drawCharSprites(frameBuffer, itemPrices[i], panelX+128, panelY+63 + i * 71, "car4_duobao_shuzi_", 13);
            // 绘制道具说明
            TextRenderer.drawGLText(gl, itemDescriptions[i], panelX+105, panelY+89 + i * 71, 16, 0xffffffff);
        }		
        SpriteDrawer.drawSpriteSized(frameBuffer, "car-xuanguan-jianjiekuang.png", infoX, infoY, 375, 259);
        //绘制道具图标和购买按钮																									
        for (int i = 0; i < 5; i++) {
            //绘制道具小图标
        	if(i == 2) {
        		SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_5.png", panelX+18, panelY+47+i*71);
        	} else if(i == 4) {
        		SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_3.png", panelX+18, panelY+47+i*71);
        	} else {
        		SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_"+(i+1)+".png", panelX+18, panelY+47+i*71);
        	}
            //绘制道具价格小图标
            if(i < 3) {
                SpriteDrawer.drawTexture(frameBuffer, "car4_daojugoumai_tubiao_6.png", panelX+15, panelY+39+i*71);
                SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuanshi.png", panelX+105, panelY+63 + i * 71);
            } else {
                SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi.png", panelX+105, panelY+63 + i * 71);
            }           
            // Rows 0 to 2 always show a buy button. Rows 3 and 4 are drawn below because they
            // depend on the unlock and purchase state.
            if(i < 3){                              
            	if (itemPressed[i]) {
                    SpriteDrawer.drawSpriteBlended(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66 + i * 71, 0, 0, 0.8f);
                } else {
                    SpriteDrawer.drawTextureSized(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66 + i * 71, 93, 37);
                }
            	TextRenderer.drawGLText(gl, "购 买", panelX+347+10, panelY+74+i*71, 20, 0xffffffff);		            	
            }
        }
               
        // Row 3 sits at offset 213 (3*71) and row 4 at 284 (4*71). A bought row shows a red button
        // labelled as already bought.
        if(LevelStore.getInstance().hasLevelFive()) { 
           if(!sprintBought) {
        	   if (itemPressed[3]) {
                   SpriteDrawer.drawSpriteBlended(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66 + 213, 93, 37, 0.9f);
               } else {
                   SpriteDrawer.drawTextureSized(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66 + 213, 93, 37);
               }
        	   TextRenderer.drawGLText(gl, "购 买", panelX+347+10, panelY+74+213, 20, 0xffffffff);	
       		} else {
       			SpriteDrawer.drawTextureSized(frameBuffer, "car4_daojugoumai_button_red.png",panelX+334, panelY+66+213, 98, 43);
       			TextRenderer.drawGLText(gl, "已购买", panelX+347+10, panelY+74+213, 20, 0xffffffff);	
       		}
    	   if(!speedUpBought) {
        	   if(itemPressed[4]) {        		   
            	   SpriteDrawer.drawSpriteColoredScaled(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66+284, 93, 37, 255, false, RGBColor.BLACK, 0.9f);
               } else {
            	   SpriteDrawer.drawTextureSized(frameBuffer, "car4_jiaose_button_1.png", panelX+334, panelY+66+284, 93, 37);
               }
        	   TextRenderer.drawGLText(gl, "购 买", panelX+347+10, panelY+74+284, 20, 0xffffffff);	
        	   
       		} else {
       			SpriteDrawer.drawTextureSized(frameBuffer, "car4_daojugoumai_button_red.png",panelX+334, panelY+66+284, 98, 43);
       			TextRenderer.drawGLText(gl, "已购买", panelX+347+10, panelY+74+284, 20, 0xffffffff);	
       		}    	   
        } else {
        	// Before level five, both one-time rows show red buttons with unlock text, whatever
        	// their pressed flags hold.
        	SpriteDrawer.drawTextureSized(frameBuffer, "car4_daojugoumai_button_red.png",panelX+334, panelY+66+213, 98, 43);
			TextRenderer.drawGLText(gl, "关卡5解锁", panelX+334+14, panelY+66+11+213, 17, 0xffffffff);
			SpriteDrawer.drawTextureSized(frameBuffer, "car4_daojugoumai_button_red.png",panelX+334, panelY+66+284, 98, 43);
			TextRenderer.drawGLText(gl, "关卡5解锁", panelX+334+14, panelY+66+11+284, 17, 0xffffffff);
		}                        
		
    	// A count of two or more digits shifts 4 pixels left to stay centred; for example, 7 is
    	// drawn at panelX+27 and 12 at panelX+23.
    	if(jb >= 10) {
    		TextRenderer.drawGLText(gl, ""+jb, panelX+23, panelY+48, 16, 0xffffffff); 
    	} else {
    		TextRenderer.drawGLText(gl, ""+jb, panelX+27, panelY+48, 16, 0xffffffff); 
    	}
    	if(dsAndYJH >= 10) {
    		TextRenderer.drawGLText(gl, ""+dsAndYJH, panelX+23, panelY+48+71, 16, 0xffffffff); 
    	} else {
    		TextRenderer.drawGLText(gl, ""+dsAndYJH, panelX+27, panelY+48+71, 16, 0xffffffff); 
    	}
    	if(zdAndYJH >= 10) {
    		TextRenderer.drawGLText(gl, ""+zdAndYJH, panelX+23, panelY+48+71+71, 16, 0xffffffff); 
    	} else {
    		TextRenderer.drawGLText(gl, ""+zdAndYJH, panelX+27, panelY+48+71+71, 16, 0xffffffff); 
    	}
    	// 绘制开始游戏按钮
        if (startPressed) {
        	SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-kaishiyouxi0.png", 630, 355);
        } else {
        	SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-kaishiyouxi1.png", 630, 355);
        }
	    
        // 绘制CarUpgradeScreen上的按钮
        CarUpgradeScreen.drawHud(gl);
        
    	// 绘制返回按钮
    	if (backPressed) {
    		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
    	} else {
    		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
    	}
        
        if(mode == 13) {
          SpriteDrawer.drawSpriteSized(frameBuffer, "car4_guanyu_bg2.png", infoX+34, infoY+29, 298, 172);
          SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_tiao.png", infoX+35, infoY+32);
          TextRenderer.drawGLText(gl, "关卡目标", infoX+44, infoY+33, 15, 0xffffffff);
          TextRenderer.drawWrappedGLText(gl, "规定时间内,尽可能获得赛道上足够多的金币!", infoX+63, infoY+85, 
        		                         17, 0xffffffff, 17, 18);
        } else if (mode == 7 || mode == 12) {    		
            // Level number is pageIndex*10+rowIndex+1; for example, page 1, row 4 gives level 15.
            // The stage is fetched again on every frame.
            stage = DrawCache.getInstance().getLevel(pageIndex * 10 + rowIndex + 1);  
            // Race stages show difficulty from fixed lists of level numbers: level 1 gets one
            // star, the listed levels get three or four, and any other level gets five (level 15
            // gets five).
            if(stage.getType() == 0) {  //赛车
            	SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_paiwei.png", infoX+115, infoY-17);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_mubiao2.png", infoX+23, infoY+45);
                TextRenderer.drawWrappedGLText(gl, "取得前三名!根据名次决定评价！", infoX+45, infoY+90, 17, 0xff00ccff, 18, 19);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_nandu2.png", infoX+23, infoY+120);
                if (pageIndex * 10 + rowIndex + 1 == 1) {
                	drawStars(gl, 1);
                } else if (pageIndex * 10 + rowIndex + 1 == 5 || pageIndex * 10 + rowIndex + 1 == 7
                		|| pageIndex * 10 + rowIndex + 1 == 12 || pageIndex * 10 + rowIndex + 1 == 16) {
                	drawStars(gl, 3);
                } else if (pageIndex * 10 + rowIndex + 1 == 17 || pageIndex * 10 + rowIndex + 1 == 19 
                		|| pageIndex * 10 + rowIndex + 1 == 23 || pageIndex * 10 + rowIndex + 1 == 26
                		|| pageIndex * 10 + rowIndex + 1 == 28 || pageIndex * 10 + rowIndex + 1 == 29
                		|| pageIndex * 10 + rowIndex + 1 == 32 || pageIndex * 10 + rowIndex + 1 == 34
                		|| pageIndex * 10 + rowIndex + 1 == 37 || pageIndex * 10 + rowIndex + 1 == 38
                		|| pageIndex * 10 + rowIndex + 1 == 22 || pageIndex * 10 + rowIndex + 1 == 31) {
                	drawStars(gl, 4);
                } else {
                	drawStars(gl, 5);
                }
            } else if(stage.getType() == 1) {  //计时赛
            	SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_jishi.png", infoX+115, infoY-17);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_mubiao2.png", infoX+23, infoY+45);
                TextRenderer.drawWrappedGLText(gl, "时间结束前,跑完指定的圈数," +
                		"根据抵达终点的剩余时间决定评价.", infoX+45, infoY+85, 17, 0xff00ccff, 18, 19);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_nandu2.png", infoX+23, infoY+130);
                // Timed stages: level 33 gets four stars, the six listed levels get two (so level
                // 15 gets two here), and all others get five.
                if (pageIndex * 10 + rowIndex + 1 == 33) {
                	drawStars(gl, 4);
                } else if (pageIndex * 10 + rowIndex + 1 == 6 || pageIndex * 10 + rowIndex + 1 == 8
                		|| pageIndex * 10 + rowIndex + 1 == 11 || pageIndex * 10 + rowIndex + 1 == 15 
                		|| pageIndex * 10 + rowIndex + 1 == 21 || pageIndex * 10 + rowIndex + 1 == 27) {
                	drawStars(gl, 2);
                } else {
                	drawStars(gl, 5);
                }            	
            } else if(stage.getType() == 2) {
            	// Type 2 hands the info panel content to BossPrepScreen.draw.
            	BossPrepScreen.draw(gl);  
            } else if(stage.getType() == 3) {
            	SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_pohuai.png", infoX+115, infoY-17);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_mubiao2.png", infoX+23, infoY+45);
                TextRenderer.drawWrappedGLText(gl, "时间结束前,摧毁尽量多的赛车.", infoX+45, infoY+90, 17, 0xff00ccff, 18, 19);
                SpriteDrawer.drawSprite(frameBuffer, "car4_guanka_tubiao_nandu2.png", infoX+23, infoY+120);
                // Destruction stages: level 3 gets one star, 9, 13 and 18 get two, 24 and 36 get
                // three, and the rest get four.
                if (pageIndex * 10 + rowIndex + 1 == 3) {  //第3关难度为1
                	drawStars(gl, 1);
                } else if (pageIndex * 10 + rowIndex + 1 == 9 || pageIndex * 10 + rowIndex + 1 == 13
                		|| pageIndex * 10 + rowIndex + 1 == 18) {  //9,13,18
                	drawStars(gl, 2);
                } else if (pageIndex * 10 + rowIndex + 1 == 24 || pageIndex * 10 + rowIndex + 1 == 36) { //24,36
                	drawStars(gl, 3);
                } else {
                	drawStars(gl, 4);
                }         	
            } else {  
            	return;	                
            }	
        }
    }

    /**
     * Press only sets flags; the actions happen on release in onTouchUp.
     */
    public static void onTouchDown(float x, float y) {
    	// 调用CarUpgradeScreen上的方法	
        CarUpgradeScreen.pressButtons(x, y);
    	
        // Start and back are exclusive, but the row check below runs on every press. Rows 3 and 4
        // still get a flag while locked, though drawShop does not show it then.
        if (x > 630 && x < 930 && y > 355 && y < 479) {
        	startPressed = true;        	
        } else if (x > backButtonX && x < backButtonX + 90 && y > backButtonY && y < backButtonY + 53) {
        	backPressed = true;
        }
        for(int i = 0; i < 5; i++) {
            // The press box is 93x37, the size of the button sprite, and the strict comparisons
            // exclude its edges.
            if ((x > panelX+334) && (x < panelX+334+93) && (y > panelY+66 + i * 71) && (y < panelY+66+37 + i * 71)) {
            	itemPressed[i] = true;                              
            } 
        }
    }
        
    /**
     * Acts on the release position only, so a press that began elsewhere and lifts over a button
     * still triggers that button. The start box here reaches y < 480, one pixel further than in
     * onTouchDown.
     */
    public static void onTouchUp(float x, float y) {  
    	// 调用CarUpgradeScreen上的方法
        CarUpgradeScreen.releaseButtons(x, y);
        
    	if (startPressed) {
    		startPressed = false;
    	}
    	if(backPressed) {
    		backPressed = false;
    	}
        for(int i = 0; i < 5; i++) {           
            if(itemPressed[i]) {                 
                itemPressed[i] = false;   
            }
        }
		if(x > 630 && x < 930 && y > 355 && y < 480) {
			// Endless mode starts only with gold above zero. Otherwise it switches to screen 18
			// with subState 27.
			if(BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) { //无尽模式
				if(GameFacade.getInstance().getGold() > 0) {
					loadPending = false;
					BaseScreen.startGame();
				} else {
                    BaseScreen.subState = 27;
                    BaseScreen.setState(18);
				}              	 
			}else {
				if(stage == null) {
					return;
				}
				// Stages above tier 3 go straight into the race only when car entry 7 exists;
				// otherwise they are checked against rank score.
				if(stage.getTier() > 3) {
					if(CarManager.getInstance().getEntryById(7) != null) {
                        paused = false;
                        screenWidth = 480;
                        showingDialog = false;
                        showingCarPreview = false;
                        stageReady = true;
                        //由章节和关卡序号计算出当前关卡
                        BaseScreen.enterRace(pageIndex * 10 + rowIndex + 1);
					} else { //槽位5、6、7都为空，玩家战力小于关卡战力的1.1倍时，触发战斗
						// condition is true when the rank score is below 1.1 times the stage
						// power; for example, power 1000 gives a threshold of 1100, so a score of
						// 1050 makes it true.
						boolean condition = GameFacade.getInstance().queryRankScore(0,0, true) 
								< stage.getPower() * 1.1f;
						 // The battle redirect needs condition true, GameState.isShaking set, no
						 // entry 5, 6 or 7, and shopRedirectEnabled. Any other case calls
						 // resetStage.
						 if(!condition || !GameState.isShaking || CarManager.getInstance().getEntryById(5) != null 
								|| CarManager.getInstance().getEntryById(6) != null || CarManager.getInstance().getEntryById(7) != null) {									
							resetStage();
						} else {
							if(BossPrepScreen.shopRedirectEnabled) {
								// Redirects to screen 18 with subState 34, sets mode to 12 so the
								// info panel keeps showing stage details, and sets the boss screen
								// index to 7.
								BaseScreen.subState = 34;
								BaseScreen.setState(18);
								mode = 12;
								BossPrepScreen.stageIndex = 7;
							} else {   
								resetStage();
							}
						}
					}              	
				} else {
                    // Stages of tier 3 or lower reset the dialog and pause flags and enter the
                    // race directly.
                    paused = false;
                    screenWidth = 480;
                    showingDialog = false;
                    showingCarPreview = false;
                    stageReady = true;
                    //由章节和关卡序号计算出当前关卡
                    BaseScreen.enterRace(pageIndex * 10 + rowIndex + 1);
				}
			}
		} else if (x > backButtonX && x  < backButtonX + 90 && y > backButtonY && y < backButtonY + 53) {	
			// Back returns to screen 13 in endless mode and to screen 11 otherwise.
			if(BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) { //无尽模式
				BaseScreen.setState(13);    
			} else {  //闯关模式
				BaseScreen.setState(11);    
			}
		} else if(x < 82 && y < 62) {
			PersonalInfoPanel.returnScreen = 18;
			BaseScreen.setState(16);
		} else if (x > panelX+334 && x < panelX+334+99 && y > panelY+66 && y < panelY+66+40){ // 购买火箭弹
			if(ServerSession.getInstance().getUserInfo().getDiamonds() >= 200) {
				GameFacade.getInstance().buyStrengthPack(10);
			} else {
				// PayManager is created on first need and then reused through its static instance.
				if(PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payRemainingSimple(200);
			}
		} else if (x > panelX+334 && x < panelX+334+99 && y > (panelY+66+71) && y < (panelY+66+40+71)){ //购买闪电
			if(ServerSession.getInstance().getUserInfo().getDiamonds() >= 200) {
				GameFacade.getInstance().buyGoldPack(10);
			} else {
				if(PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payRemainingSimple(200);
			}
		} else if(x > (panelX+334) && (x < panelX+334+99) && (y > (panelY+66+142)) && (y < (panelY+66+40+142))) {  //购买加速            	
			if(ServerSession.getInstance().getUserInfo().getDiamonds() >= 200) {
				GameFacade.getInstance().buyPropPack(10);
			} else {
				if(PayManager.instance == null){
					PayManager.instance = new PayManager();
				}	
				PayManager.instance.payRemainingSimple(200);
			}
		}	 
		// Rows 3 and 4 are checked outside the chain above and only after level five. Tapping a
		// row that is already bought does nothing.
		if(LevelStore.getInstance().hasLevelFive()) {
			if((x > (panelX+334)) && (x < panelX+334+99) && (y > (panelY+66+213)) && (y < (panelY+66+40+213))) {
				if(!sprintBought) {
					// A result of 0 is taken as enough gold: the code adds -30000 gold, adds one
					// of prop 3, sets the flag and posts a purchase event. Otherwise screen 18
					// opens with subState 28 and returnScreen 18.
					if(BaseScreen.checkLevelStatus(30000) == 0) {
						GameFacade.getInstance().addGold(-30000);    //扣减金币购买
	                	GameFacade.getInstance().addProp(3, 1);   //购买Sprint道具
	                	sprintBought = true;
						EventConstants.postMessage("4", EventConstants.stBuyChaojiChongci, "", "0");	                						
					} else {  //补充金币
						BaseScreen.returnScreen = 18;
						BaseScreen.subState = 28;
						BaseScreen.setState(18);  
					}
				}
			} else if((x > (panelX+334)) && (x < (panelX+334+99)) && (y > (panelY+66+284)) && (y < (panelY+66+40+284))) {
				// Same flow as row 3, but it grants prop 4 and sets speedUpBought.
				if(!speedUpBought) { 
					if(BaseScreen.checkLevelStatus(30000) == 0) {
						GameFacade.getInstance().addGold(-30000);    //扣减金币购买
	                	GameFacade.getInstance().addProp(4, 1);   //购买提高速度道具
	                	speedUpBought = true;
						EventConstants.postMessage("4", EventConstants.stBuyJiasuSudu, "", "0");	                						
					} else {  //补充金币
						BaseScreen.returnScreen = 18;
						BaseScreen.subState = 28;
						BaseScreen.setState(18);              								
					}
				}
			}
		}        
    }
    
}
