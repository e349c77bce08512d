/*
 * Renders the game through the two surfaces, menu and logic, held by the static callback view.
 * initSurface loads the fonts and resets renderState, so each new GL surface restarts the start-up
 * sequence in drawScene. layoutSurface rebuilds the frame buffer and the native tools for a new
 * size, but only while GameState.isCharging holds and at most once per second. When screen state
 * 22 applies, or state 18 or 1 reached from 22, or MainActivity.flagW is set, and no dialog is
 * open, it first hides the 3D nodes.
 */
package com.jallatro.race;

import android.content.Context;

import com.threed.jpct.FrameBuffer;
import com.jallatro.actor.ModelManager;
import com.jallatro.actor.ScaledTexture;
import com.jallatro.font.FontFace;
import com.jallatro.font.FontManager;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.jni.JNITools;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.MyLogo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Waits for MyLogo.isUpdate, then initialises the menu and logic surfaces once, then draws
 * whichever one callback.mode selects.
 */
public final class SceneRenderer extends BaseRenderer
{
  /**
   * Set by the constructor and static, so each new renderer replaces the view that all renderer
   * code draws through.
   */
  public static GameView callback;
  private Context context;
  /**
   * Counts drawScene calls, including those made while waiting for start-up.
   */
  public static Long frameCount = Long.valueOf(0L);
  public static int renderState = 0;

  /**
   * Epoch milliseconds up to which size changes are ignored; a change is handled only once the
   * current time is past it.
   */
  public static Long resizeDeadline = Long.valueOf(0L);

  public SceneRenderer(Context paramContext, GameView paramGameView)
  {
    this.context = paramContext;
    callback = paramGameView;
  }

  @Override
  public final void layoutSurface(GL10 paramGL10, int paramInt1, int paramInt2)
  {
    // size changes within a second of the previous one are ignored
    if ((resizeDeadline >= Long.valueOf(System.currentTimeMillis())) || (!GameState.isCharging)) {
      return;
    }

    // The node hiding never runs while dialogOpen is set, even when one of the state conditions
    // matches.
    if (((BaseScreen.getState() == 22) || ((BaseScreen.lastScreen == 22) && (BaseScreen.getState() == 18)) || ((BaseScreen.lastScreen == 22) && (BaseScreen.getState() == 1)) || MainActivity.flagW) && 
      (!BaseScreen.dialogOpen)){
    	boolean flag = MainActivity.flagW;
      // flagW is one-shot: it is cleared here and the scene and background roots stay visible,
      // while the racer node below is still hidden.
      if (flag) {
        MainActivity.flagW = false;
      } else {
        // ModelManager.instance is created on demand before each use, so none of the getters below
        // run on a null instance.
        if (ModelManager.instance == null)
          ModelManager.instance = new ModelManager();
        if (ModelManager.instance.getSceneRoot() != null){
        	if (ModelManager.instance == null)
	            ModelManager.instance = new ModelManager();
	          
	         ModelManager.instance.getSceneRoot().setVisibility(false);	
        }

          
        if (ModelManager.instance == null)
            ModelManager.instance = new ModelManager();

        if (ModelManager.instance.getBackgroundRoot() != null){
          if (ModelManager.instance == null)
              ModelManager.instance = new ModelManager();
          ModelManager.instance.getBackgroundRoot().setVisibility(false);
        }

      }

      if (ModelManager.instance == null)
          ModelManager.instance = new ModelManager();

      // CarShopScreen.racerIndex must be within the bounds of manNodes.
      if (ModelManager.instance.manNodes[CarShopScreen.racerIndex] != null) {
        if (ModelManager.instance == null)
            ModelManager.instance = new ModelManager();

        ModelManager.instance.manNodes[CarShopScreen.racerIndex].setVisibility(false);
      }
    }
    DebugLog.warn("sizeChanged", paramGL10.toString());
    // The menu's old frame buffer is disposed before a new one is built for the new width and
    // height.
    if (callback.menu.frameBuffer != null) {
    	callback.menu.frameBuffer.dispose();
    }
    BaseScreen.logLoadTime("screenerder+sizeChanged1");
    BaseScreen.frameBuffer = new FrameBuffer(paramInt1, paramInt2);
    // logic is given menu's frameBuffer reference, so both surfaces point at the same buffer
    // object.
    callback.logic.frameBuffer = callback.menu.frameBuffer;
    JNITools.init(paramInt1, paramInt2, this.context.getPackageName(), MainActivity.debugMode);
    resizeDeadline = Long.valueOf(1000L + System.currentTimeMillis());
    BaseScreen.logLoadTime("screenerder+sizeChanged2");
  }

  @Override
  public final void drawScene(GL10 paramGL10)
  {
    frameCount = Long.valueOf(1L + frameCount);

    if (renderState == 0) {
      if (MyLogo.isUpdate) {
        renderState = 1;
      }
    } else if (renderState == 1) {
      renderState = 2;

      // Runs once per start-up: both surfaces are initialised with this frame's GL context, and
      // menu's FPS timer starts, before any drawing in state 2.
      callback.menu.initSurface(paramGL10);
      callback.menu.lastFpsTime = System.currentTimeMillis();
      callback.logic.initSurface(paramGL10);

    } else if (renderState == 2) {
      // Mode values other than 0 and 1 draw nothing, while frameCount still advances.
      if (callback.mode == 0)
      {
        callback.menu.drawScene(paramGL10);
      }
      else if (callback.mode == 1) {
        callback.logic.drawScene(paramGL10);
      }
    }
  }

  @Override
  public final void initSurface(GL10 paramGL10)
  {
    BaseScreen.logLoadTime("screenerder+surfaceCreated1");
    // Both font slots load the same bundled TTF asset.
    FontManager.setFonts(new FontFace("car3d_ziti.ttf"), new FontFace("car3d_ziti.ttf"));
    BaseScreen.logLoadTime("screenerder+surfaceCreated2");
    // Going back to 0 makes drawScene wait for MyLogo.isUpdate again and rerun both surface
    // initialisations on the new GL surface.
    renderState = 0;
    SpriteDrawer.textureHolder = ScaledTexture.getInstance();
  }
}
