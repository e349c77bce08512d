package com.jallatro.race;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.game.core.GameFacade;
import com.game.core.manager.ItemBag;
import com.game.input.controller.Opponent;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.actor.Character;
import com.jallatro.actor.DangerWindEffect;
import com.jallatro.actor.ModelManager;
import com.jallatro.actor.TextureLoader;
import com.jallatro.garage.RaceHud;
import com.jallatro.log.DebugLog;
import com.jallatro.payflow.EventLogger;
import com.jallatro.skill.Skill;
import com.jallatro.skill.SkillManager;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

// One section of the battle-scene class. It covers the per-frame draw routine,
// which renders the scene, the countdown and result panels, the purchase
// overlay and the exit dialog, and then runs the frame-end timing and state checks.
// Members used here but declared in other sections:
//   void initRace()
//   void updateCoins()
//   void stepFrame()
//   void drawOverlay(GL10 gl)
//   void updateVehicles()
//   void updateRace()
//   void setGameState(int state)
//   void resetCar(Character car)
//   runTime
public class BattleScene extends GameTimer {
	private static Object3D bodyModel;

	public static int gameMode;

	public static int phase;

	protected static int cullDistance;

	public static Context appContext;

	public static FrameBuffer frameBuffer;

	public static World world;

	public static Camera camera;

	public static Character playerCar;

	public static Character[] cars;

	public static Opponent inputSource;

	public static Object3D background = null;

	/**
	 * Hidden slide position of the exit dialog. 0 means fully shown.
	 */
	public static int cameraOffset = -480;

	public static int overlayOffsetY = -400;

	public static int offsetX = 0;

	/**
	 * Pixels the dialog moves per frame while sliding.
	 */
	public static int cooldownFrames = 30;

	public static int phase2 = 0;
	
	public static long createdMillis=System.currentTimeMillis();
	
	public static int frameCounter=0; 
    
	static int fps=0;
	
	static int gravityLevel =10;
	
	static int jumpFrames=24;
	
	public static float fpsScale=0;

	
	protected static boolean paused=false;
	
	protected static int laneCount=8;
	
	public static int stateIdle = 1;
	
	public static int MODE_ENDLESS =2;
	
	public static int stateEnd = 3;

	public static CollisionManager carController = null;

	public static SkillManager effectManager= null;
	
    public static boolean debugFlag=false;
    
    public static boolean secondaryInitDone=false;
    
	public static Long effectDelay = 1000L;
	
	static Long elapsedMs = 0L;
	
	public static boolean bossStage=false;

    public static boolean tauntActive=false;
    
	/**
	 * Remaining frames the taunt stays on screen.
	 */
	public static int frameLimit=120;
	
	public static Long lastTime=0L;
	
	public static int countdown=280;

	public static SimpleVector cameraPosition =null;

	private static boolean introPlayed = false;

	private static int counter;
	
	private static float fadeAlpha;

	private static float touchX;

	private static int timer;

	private static float offsetY;
	
	public static int resultPending=0;
	
	private static int boxOneX;

	public static int buttonX;

	public static int buttonY;

	public static boolean buttonOnePressed;

	public static int panelX3;

	public static int panelY3;

	public static boolean buyButtonPressed;

	public static int buyFrame;

	public static int buyFrameTimer;

	public static int blinkTimer;

	public static boolean canRestart;

	public static boolean busy;
    
	public static int dialogX;

	public static int dialogY;

	public static int dialogAlpha;

	public static int dialogHeight;

	public static int confirmButtonX;

	public static int backX;

	public static boolean buyEnabled;

	public static boolean backPressed;
	
	public static Handler uiHandler;

	Polyline trackLine = null;

	private Object3D leftModel = null;

	private Object3D instanceModel = null;

	int lastTick = 0;

	Long[] timeSlots = new Long[10];

	boolean finalLapMarked = false;

	boolean bossStageStarted = false;

	private boolean firstFrame = true;

	public GameView callback;

	@Override
	public final void renderFrame(GL10 gl) {
		timeSlots[0] = System.currentTimeMillis();
		
		if (!paused) {
			SpriteDrawer.logMemory("rendergame  1  ");
			Long startMillis= System.currentTimeMillis();
				uiHandler.sendEmptyMessage(0);
			frameBuffer.clear(RGBColor.BLACK);
			// The first loading pass loads textures, ensures ModelManager exists and loads
			// effects. Later passes only reload textures once, guarded by secondaryInitDone, and
			// then rerun initRace.
			if(!debugFlag){
				SpriteDrawer.textureManager.getTextureCount();
				SpriteDrawer.logMemory("rendergame  2  ");
				TextureLoader.loadModelTextures(appContext);
				SpriteDrawer.logMemory("rendergame  3  ");
				if(ModelManager.instance == null)
					ModelManager.instance = new ModelManager();
				
				ModelManager.instance.loadEffects(appContext.getResources());
				
				SpriteDrawer.logMemory("rendergame  4  ");
				initRace();
				SpriteDrawer.logMemory("rendergame  5  ");
				DebugLog.warn("Stimes", "restart::" + (System.currentTimeMillis()- startMillis.longValue()));
				debugFlag=true;
			}
			else{
				if(!secondaryInitDone){ 
					TextureLoader.loadModelTextures(appContext);
					secondaryInitDone=true;
					}
				SpriteDrawer.logMemory("rendergame  6  ");
				initRace();
				SpriteDrawer.logMemory("rendergame  7  ");
			}

			if (paused && debugFlag)
				uiHandler.sendEmptyMessage(3);

			DebugLog.warn("Stimes", ""+(System.currentTimeMillis()- startMillis.longValue()));
			
			frameBuffer.display();

		} else {
			try {

				if (phase2 == 1) {
					// frameScale is the last frame's duration, capped at 100 ms, as a fraction of
					// 100 ms. A 33 ms frame gives 0.33, and a 250 ms stall gives 1.0.
					GameTimer.frameDelta = System.currentTimeMillis()
							- GameTimer.frameStamp;
					GameTimer.frameScale = Math.min(GameTimer.frameDelta,
							100) / 100f;
					
					GameTimer.frameStamp = System.currentTimeMillis();
					if (GameTimer.frameStamp - GameTimer.secondStamp > 1000) {
						GameTimer.secondStamp += -1000;
						if (GameTimer.frameStamp - GameTimer.secondStamp > 1000)
							GameTimer.secondStamp = GameTimer.frameStamp;
						GameTimer.lastFpsCount = GameTimer.fpsCount;
						GameTimer.fpsCount = 0;
						// On each second rollover tick advances. minuteCount grows when tick
						// reaches 60, and tick then wraps back to 0.
						GameTimer.minuteCount = (GameTimer.minuteCount + ((++GameTimer.tick >= 60) ? 1
								: 0));
						GameTimer.tick = (GameTimer.tick % 60);
						GameTimer.minFrameMs = 1000;
						GameTimer.maxFrameMs = 0;
					}
					GameTimer.fpsCount++;
					GameTimer.sinceSecond = (GameTimer.frameStamp - GameTimer.secondStamp);
					GameTimer.minFrameMs = ((int) Math.min(
							GameTimer.minFrameMs, GameTimer.frameDelta));
					GameTimer.maxFrameMs = ((int) Math.max(
							GameTimer.maxFrameMs, GameTimer.frameDelta));
				
				}

				// The 3D world is drawn first so every 2D sprite and GL text after it layers on
				// top. display() comes last.
				frameBuffer.clear(GameState.backgroundColor);
				world.renderScene(frameBuffer);
				world.draw(frameBuffer);

				// The intro camera moves only while tick is between -12 and 0 and gameTime has not
				// started. Negative tick values are the seconds before the start.
				if (tick >= -12 && tick <= 0 && gameTime <= 0L) {
					if (phase2 != 5)
						if (gameMode == stateIdle && inputSource.getType() == 1) {
							if (tick >= -4 && tick <= -3) {
								camera.moveCamera(1, 0.31f);
							} else if (tick >= -2 && tick < 0) {
								if (phase == 2)
									camera.moveCamera(5, 0.12f);
								else
									camera.moveCamera(5, 0.2f);
							} else if (tick >= 0) {
								camera.moveCamera(2, 0.06f);
							}

						} else if (phase == 2) {
							if (tick >= -11 && tick <= -4)
								camera.moveCamera(6, 0.3f);
						} else if (tick >= -4 && tick <= -3) {
							camera.moveCamera(1, 0.15f);
						} else if (tick >= -2 && tick < 0) {
							if (phase == 2) {

								camera.moveCamera(5, 0.06f);
							} else
								camera.moveCamera(5, 0.16f);
						} else if (tick >= 0) {

							camera.moveCamera(2, 0.06f);
						}

					if (phase == 2) {
						if (tick <= -4) {
							if (ModelManager.instance == null)
								ModelManager.instance = new ModelManager();
							camera.lookAt(ModelManager.instance.currentBoss
									.getTransformedCenter());
						} else {
							camera.lookAt(playerCar
									.getTransformedCenter());
							camera.moveCamera(1, 0.4f);
						}
					} else{
						camera.lookAt(playerCar.getTransformedCenter());
					}
				}

				// During the phase 2 intro the boss advances each frame. It is hidden at tick 0 if
				// the player has not yet completed a lap.
				if (phase == 2 && tick >= -10 && tick <= 0) {
					if (ModelManager.instance == null)
						ModelManager.instance = new ModelManager();
					Character boss = ModelManager.instance.currentBoss;
					if (ModelManager.instance == null)
						ModelManager.instance = new ModelManager();
					boss.advance(
							0.005f, ModelManager.instance.currentBoss.getBonusLevel());
					if (tick == 0
							&& playerCar.getLastLapCount() == 0) {
						if (ModelManager.instance == null)
							ModelManager.instance = new ModelManager();
						ModelManager.instance.currentBoss.setVisibility(false);
						
					}

				}

				// Three countdown digits are drawn 70 px apart. The second switches image at tick
				// -2 and the third at tick -1.
				if (tick < 0) {
					SpriteDrawer.drawSpriteColored(frameBuffer,
							"daojishi3.png", 295, 65, 0, 0,
							255, false,null);

					if (tick >= -2)
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi2.png",
								365, 65, 0, 0, 255, false,null);
					else
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi0.png",
								365, 65, 0, 0, 255, false,null);
					if (tick >= -1)
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi1.png",
								435, 65, 0, 0, 255, false,null);
					else
						SpriteDrawer.drawSpriteColored(
								frameBuffer, "daojishi0.png",
								435, 65, 0, 0, 255, false,null);
				}

				// lastTick makes each countdown sound play once per tick change instead of on
				// every frame. Ticks -3, -2 and -1 play start0Sound, and 0 plays start1Sound.
				if (lastTick != tick && gameTime <= 0L) {
					if (tick == -3)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
					else if (tick == -2)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
						
					else if (tick == -1)
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start0Sound,
								Long.valueOf(0L));
					else if (tick == 0) {
						MusicPlayer.playEffectWithInterval(SoundEffectLoader.start1Sound, Long.valueOf(0L));
					}

					lastTick = tick;

				}

				// offsetX 1 slides the exit dialog in, -1 slides it out
				if (offsetX == 1) {

					if (cameraOffset < 0) {
						cameraOffset += cooldownFrames;
						overlayOffsetY += 25;
					} else {
						cameraOffset = 0;
						overlayOffsetY = 0;
						offsetX = 0;
					}
				} else if (offsetX == -1) {
					// Sliding out ends when overlayOffsetY reaches -400. Only then are busy and
					// canRestart cleared, which stops the dialog from being drawn.
					if (cameraOffset > -480)
						cameraOffset -= cooldownFrames;
					if (overlayOffsetY > -400)
						overlayOffsetY -= 25;
					else {

						canRestart = false;
						busy = false;
						cameraOffset = -480;
						overlayOffsetY = -400;
						offsetX = 0;
					}
				}

				// gameMode and phase together pick the HUD overlay. The end state draws only the
				// result overlay.
				if (gameMode == stateIdle) {
					if (phase == 0)
						GameView.dialog.drawOverlay(gl);
					else if (phase== 1)
						GameScreen.drawOverlay(gl);
					else if (phase == 3)
						RaceScene.drawOverlay(gl);		
					else if (phase==2)
						   GameView.renderer.drawOverlay(gl);
					
					
					if ((playerCar.hasHitFlag())
							&& (phase2 == 1 || phase2 == 5))
						DangerWindEffect.drawSpeedLines();
					
					// Item 3 is consumed at most once per instance, on the first frame at tick 0,
					// and only if the bag holds at least one.
					if(phase2 ==1&&tick==0 && firstFrame){
						{
						if(ItemBag.getInstance().getCount(3) > 0){
							GameFacade.getInstance();
							GameFacade.useItem(3);
							playerCar.applyEffect(playerCar.getHp(), GameState.timeLimit);
						}
						}
						firstFrame = false;
					}
				} else if (gameMode == MODE_ENDLESS) {
					
					if ((playerCar.hasHitFlag())
							&& (phase2 == 1 || phase2 == 5))
						DangerWindEffect.drawSpeedLines();
					if (phase == 4)
						RaceHud.drawOverlay(gl);
					else if(phase==2)
					   GameView.renderer.drawOverlay(gl);	
					
					if(phase2 ==1&&tick==0&&firstFrame){
						{
						if(ItemBag.getInstance().getCount(3) > 0){
							GameFacade.getInstance();
							GameFacade.useItem(3);
							playerCar.applyEffect(playerCar.getHp(), GameState.timeLimit);
						}
						}
						firstFrame = false;
					}
						
				} else if (gameMode == stateEnd) {		
					ResultScene.drawOverlay(gl);
				}
				
				// Coins update in phases 0, 1 and 4, and in phase 2 only before the first lap is
				// counted.
				if((phase==0)||(phase==1)||(phase==2&&playerCar.getLastLapCount() <= 0)||(phase==4))
					   updateCoins();

				if (GameState.isStuck) {

					SpriteDrawer.drawSpriteSized(frameBuffer,"black_bg.png", 0, 0, 800, 480);
					SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban01.png", 110, 79);

					// isSoundEnabled ends up true only when no valid record 5 exists and the
					// player is not registered. Below it gates the blinking prompt on panels 0 to
					// 5.
					boolean hasValidRecord = GameFacade.getInstance().getRecord(5)!=null&&GameFacade.getInstance().isRecordValid();

					if ((hasValidRecord) ) {
						GameState.isSoundEnabled= false;
					} else if (!GameFacade.getInstance().isRegistered()) {
						GameState.isSoundEnabled=true;

					} else {
						GameState.isSoundEnabled=false;
					}

					// deathCount picks the purchase panel. Panels 0 to 5 share one layout and
					// differ only in two price sprites. Panels 10 to 13 each have their own
					// layout. Any other value draws only the backdrop and the buttons.
					switch (GameState.deathCount) {
					case 0:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_2yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_200zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							// blinkTimer runs 0 to 59, showing one image for 30 frames and the
							// other for the next 30.
							blinkTimer = (blinkTimer+1);
							if (blinkTimer >= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30) {
									SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

							SpriteDrawer.drawSprite(frameBuffer , "car4_erci_shouci_ziti1.png", 137, 322);
						}

						break;
					case 1:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_6yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_640zuan.png", 428, 227);
						
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer =0;
							}

							if (blinkTimer >= 30) {
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

							SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137,322);
						}

						break;
					case 2:

						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_10yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_1078zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer>= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30)
							  SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png",137, 155,0.7f);
							else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155,0.7f);

						    SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
						}
						break;
					case 3:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_15yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_1666zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {
							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer =0;
							}

							if (blinkTimer >= 30) {
									SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137,  155, 0.7f);
							} else
							  SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137,155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer, "car4_erci_shouci_ziti1.png", 137, 322);
						}
						break;
					case 4:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_19yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_2180zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60) {
								blinkTimer = 0;
							}

							if (blinkTimer >= 30) {
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
							} else
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti2.png", 137, 155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
						}

						break;
					case 5:
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_diban1.jpg", 114, 84);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_zuanshi.png", 233, 187);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_huofei.png", 202, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_29yuan.png", 328, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_lihuo.png", 430, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car_erci_3688zuan.png", 428, 227);
						if (GameState.isSoundEnabled) {

							blinkTimer = (blinkTimer + 1);
							if (blinkTimer >= 60){
								blinkTimer = 0;}
							if (blinkTimer >= 30)
								SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_shouci_ziti3.png", 137, 155, 0.7f);
							else
								SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_erci_shouci_ziti2.png",
										137, 155, 0.7f);

							SpriteDrawer.drawSprite(frameBuffer,"car4_erci_shouci_ziti1.png", 137, 322);
							
						}
						break;
					case 10:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 92, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_tubiao_daoju1.png", 133, 124);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti19.png", 490, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 300, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"6", 393, 342, "car4_erci_shuzi_", 22);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 452, 347);
						break;
					case 11:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 192, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti17.png", 171, 179);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_tubiao_kuang.png",  103, 223);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_daina.png", 279, 120);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti18.png", 334, 338);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti16.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"jalrolin_new_ziti_11.png", 530, 240);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"15", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					case 12:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 172, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_car2.png", 10, 163);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti10.png", 101, 174);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti8.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"19", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					case 13:
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_guang.png", 172, 125);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti1.png", 219, 90);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_car1.png", 50, 163);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti5.png", 101, 174);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti2.png", 480, 145);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_xianjia1.png", 270, 375);
						SpriteDrawer.drawCharSprites(frameBuffer,"29", 363, 347, "car4_erci_shuzi_", 52);
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_ziti_yuan1.png", 482, 347);
						break;
					default:
						break;
					}

					// buyFrame steps once per 10 frames through 1 to 5, so the buy button
					// animation loops every 50 frames.
					buyFrameTimer=(buyFrameTimer+1);
					if (buyFrameTimer >= 10) {
						buyFrameTimer = 0;
						buyFrame=buyFrame+1;
						if (buyFrame >= 6) {
							buyFrame = 1;
						}
					}
					if (buttonOnePressed) {
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_pass.png", buttonX, buttonY);
					} else {
						SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_nomal.png", buttonX, buttonY);
					}

					// A pressed buy button is drawn at 0.8 scale instead of 0.9, as the press
					// feedback.
					if (buyButtonPressed) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai"
								+ buyFrame + ".png", panelX3, panelY3, 0.8f);
					} else
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumai"
								+ buyFrame + ".png", panelX3, panelY3, 0.9f);
					// On buyFrame 4 and 5 the label shrinks from 0.9 to 0.85 scale, pulsing with
					// the button.
					if (buyFrame >= 4) {
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png",
								576, 343, 0.85f);
					} else
						SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_ziti1.png",
								576, 343, 0.9f);
					
				}
				
				
				// These checks run on every frame while gameTime is at least 100 and their
				// conditions hold. Each one that matches ends in setGameState(5).
				if (gameTime >= 100L) {
					if ((GameState.killCount== 2)
							&& (GameState.comboCount == 0)) {
						  EventLogger.getInstance(MainActivity.globalContext);
			              EventLogger.logEvent(MainActivity.appContext, "f_teach1");
						setGameState(5);
					}
					if (((gameMode == stateIdle) && (phase == 2))) {
						if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isPending(GameState.stateIdle)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateIdle;
								resultPending=1;
								setGameState(5);
							}
						}
					}
					if (((gameMode == stateIdle) && (phase == 3))) {
						if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isPending(GameState.stateMenu)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateMenu;
								resultPending=1;
								setGameState(5);
							}
						}
					}
				}
				
					// These distance checks are not gated by gameTime. They fire on any frame
					// where distance and both counters match.
					if ((playerCar.getDistance() >= 1000)
							&& (GameState.killCount == 2)
							&& (GameState.comboCount == 1)) {
						 EventLogger.getInstance(MainActivity.globalContext);
					     EventLogger.logEvent(MainActivity.appContext, "f_teach2");
						resultPending=1;
						setGameState(5);
					}
					if ((playerCar.getDistance() >= 2850)
							&& (GameState.killCount== 2)
							&& (GameState.comboCount == 2)) {
						  EventLogger.getInstance(MainActivity.globalContext);
					      EventLogger.logEvent(MainActivity.appContext, "f_teach3");
						resultPending=1;
						setGameState(5);
					}
				
				
				
				drawOverlay(gl);
				
				// The taunt stays on screen for frameLimit frames, 120 to start with. When the
				// count hits 0 tauntActive is cleared, and frameLimit is not restored here.
				if ((phase == 2) && (phase2 == 1)
						&& (playerCar.getLastLapCount() >= 2)
						&& (tauntActive)) {
					if (frameLimit> 0) {
						--frameLimit;

						SpriteDrawer.drawSprite(frameBuffer,"car-tiaoxin-kuang.png",0, 31);
							TextRenderer.drawText(frameBuffer,"哇刮刮，奥特曼你就这点本事吗，攻击就像给",249, 193);
							TextRenderer.drawText(frameBuffer,"我瘙痒一样，太菜了吧。",249, 237);

					} else
						tauntActive=false;
				}

				// Exit dialog layout at the default dialogY 130: the top piece is at 130, the
				// stretched middle at 175 with dialogHeight 100, and the bottom at 272,
				// overlapping the middle by 3 px. Every piece is shifted by cameraOffset so the
				// whole dialog slides as one.
				if (busy) {
					dialogX =127;
					dialogY = 130;
					dialogHeight = 100;
					confirmButtonX =  330;
					backX = 610;
					SpriteDrawer.drawSpriteSized(frameBuffer,"black_bg.png", 0, 0, 800, 480);

					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg1.png", dialogX,
							dialogY + cameraOffset, dialogAlpha, 50, 255, false,null);
					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg3.png", dialogX,
							dialogY + 45 - 3 +   dialogHeight  + cameraOffset, dialogAlpha, 55, 255, false,null);
					SpriteDrawer.drawSpriteColored(frameBuffer,"car4_guanyu_bg2.png", dialogX,
							dialogY + 45  + cameraOffset, dialogAlpha,   dialogHeight  , 255, false,null);
					SpriteDrawer.drawSprite(frameBuffer,"car4_tishi_ziti.png", dialogX + 10,
							dialogY + 5 + cameraOffset);
					
 
					// GL text takes no cameraOffset, so it is only drawn once the dialog has fully
					// arrived at offset 0.
					if ((cameraOffset == 0)) {
						TextRenderer.drawGLText(gl,"您确定退出游戏吗",
								dialogX + 170,  
								dialogY + 45 + 40 ,
									  25, Color.WHITE);
					}

				if (buyEnabled) {
					
					SpriteDrawer.drawTextureScaled(frameBuffer,"car4_shangcheng_button_green2.png",
							confirmButtonX,
							dialogY + 45  
									- 3 + dialogHeight + cameraOffset,  0.9f);
				
					if ( cameraOffset == 0) {
						TextRenderer.drawGLText(gl,"确定",
								confirmButtonX + 40  ,
								 dialogY + 45  
										- 3 + dialogHeight+ 15
								, 25, Color.WHITE);
					}
				} else {
					SpriteDrawer.drawTexture(frameBuffer,"car4_shangcheng_button_green2.png", confirmButtonX,
							dialogY + 45 
									- 3 + dialogHeight + cameraOffset);

					if ((cameraOffset == 0)) {
						TextRenderer.drawGLText(gl, "确定",
								confirmButtonX + 40  , 
								 dialogY + 45  
								
								- 3 + dialogHeight+ 15
								, 25, Color.WHITE);
					}
				}

				if (backPressed)
					SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_confirm_close.png", backX,
							dialogY + 4 + cameraOffset
							, 0.9f
							);
				else
					SpriteDrawer.drawSprite(frameBuffer,"car4_confirm_close.png", backX, dialogY + 4 + cameraOffset);
				}

				frameBuffer.display();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log("Drawing thread terminated!", 2);
				
			}
			if (paused) {
				if (tick >= 0) {

					// While gameTime is still 0, every car's timers are reset before the step, so
					// timing starts from the first running frame.
					if (gameTime == 0L) {
						playerCar.resetTimers();
						for (int i = 0; i < cars.length; i++) {
							cars[i].resetTimers();
						}
					}

					stepFrame();

				}

				if (runTime > 0L && phase2 == 1 && tick >= 0) {
					updateRace();
				}

				if (countdown > 0 && (phase2 == 2 || phase2 == 3)) {
					updateVehicles();
				}

				// Lap-driven transitions run after the frame is drawn, so their effects first show
				// on the next frame.
				if (runTime > 0L && phase2 == 1) {
					// cullDistance is compared with the lap count here. With cullDistance 3, the
					// mark is set once the player's last lap count is 2, and elapsedMs becomes
					// gameTime plus effectDelay (1000 ms by default). finalLapMarked keeps this to
					// once per instance.
					if (cullDistance > 1
							&& playerCar
									.getLastLapCount() == cullDistance - 1
							&& !finalLapMarked) {

						elapsedMs = gameTime + effectDelay;

						finalLapMarked = true;
					}

					// This boss-stage switch runs once per instance, guarded by bossStageStarted.
					// Every car is removed from the world, and cars becomes an empty array rather
					// than null, so the loop over cars above still runs, just zero times.
					if (phase == 2 && playerCar.getLastLapCount() == 1
							&& !bossStageStarted) {
						
						for (int i = 0; i < cars.length; i++) {
							if (cars[i] != null) {
								resetCar(cars[i]);
								world.removeObject(cars[i]);
							}

						}

						cars = null;
						cars = new Character[0];
						// Bomb, pending and nearby lists are cleared together with the cars so no
						// collision entry still refers to a removed car.
						carController.bombs.clear();

						carController.pendingObjects.clear();

						carController.nearbyObjects.clear();

						bossStageStarted = true;

						bossStage = true;

						if (gameMode == stateIdle) {
							if(MainActivity.promptEnabled){
							GameFacade.getInstance();
							if(GameFacade.isPending(GameState.stateRun)){
								GameState.isFirstRun = true;
								GameState.currentLevel = GameState.stateRun;
								resultPending=1;
								setGameState(5);
							}							
							}
							
						}

						effectManager.reset();
						Skill.removeEffects(world);
					}

					// Phase 0 ends when the lap count reaches cullDistance. The next state is 2
					// when laneCount is above 3, otherwise 3.
					if (phase == 0 && playerCar.getLastLapCount() >= cullDistance) {
						if (laneCount> 3)
							setGameState(2);
						else
							setGameState(3);
					}					
				} else if (countdown > 0 && (phase2 == 2 || phase2 == 3)) { 
					// Between races the camera is pinned to cameraPosition in phases 0 and 1 when
					// phase2 is 3, and always keeps looking at the player.
					if (phase2 == 3 && (phase == 0 || phase == 1))
						camera.setPosition(cameraPosition);
					camera.lookAt(playerCar.getTransformedCenter());
				}
			}
			
			// once a second, sample the frame count and derive the speed scale
			if (System.currentTimeMillis() - createdMillis >= 1000) {
				fps = frameCounter;
				if (fps < gravityLevel && fps > 10)
					gravityLevel = fps;
				if (fps > gravityLevel && fps <= 60)
					jumpFrames = fps;
				fpsScale =1;
				if (fps < 40 && fps > 10)
					fpsScale = 40f / fps;
				frameCounter = 0;
				createdMillis = System.currentTimeMillis();
			}
			// The counter is only incremented on this branch, so the frames spent in the loading
			// branch above never count toward fps.
			frameCounter += 1;
				
			// lastTime follows gameTime only while racing after the start, so it holds the last
			// race time once racing stops.
			if (phase2 == 1&&tick>=0) {
				lastTime = gameTime;
			}
		}
		
	}

}
