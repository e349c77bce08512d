/*
 * Shows a full-screen loading dialog whose background, logo, glow, character art and progress bar
 * are laid out on an 800×480 design grid, with every size and margin multiplied by
 * GameState.cameraX or cameraY. onCreate sizes the views, sets the two tip texts, starts a
 * shrinking animation on the glow layer and posts a ProgressUpdater to the shared handler, which
 * then widens the bar every 70 ms. dismiss has to cancel that loop, because the updater reposts
 * itself with no end. It then passes the bar, its track and the logo to changeAcc and starts
 * texture compression on a separate thread.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.R;

public final class LoadingDialog2 extends Dialog {
    Context context;
    ImageView progressBar;
    LinearLayout backgroundLayout;
    LinearLayout progressBack;
    ImageView logoView;
    LinearLayout starryLayer;
    LinearLayout ultramanLayer;
    LinearLayout starryBackground;
    TextView tipText;
    TextView subTipText;
    /**
     * onCreate puts this text into loading_tips and the next string into loading_tips2.
     */
    String firstTipText = "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。";
    String secondTipText = " 适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。";
    /**
     * new Handler() binds to the Looper of the thread that builds the dialog, so that thread must
     * have one, normally the UI thread, because progressRunnable resizes views.
     */
    final Handler handler = new Handler();
    /**
     * A single shared instance, because removeCallbacks in dismiss only cancels this exact object;
     * replacing it would leave the old loop running.
     */
    final Runnable progressRunnable = new ProgressUpdater(this);
    public ScaleAnimation scaleAnimation;

    public LoadingDialog2(Context context, int themeResId, String title) {
        super(context,R.style.FullScreenDialog);
        this.context = context;
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It is set before the dialog shows,
        // so the status bar is hidden from the first frame.
        getWindow().setFlags(1024, 1024);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Without this, ProgressUpdater keeps reposting every 70 ms and resizing views of a dialog
        // that is already closed.
        handler.removeCallbacks(progressRunnable);

        // Exceptions here are swallowed, so dismiss never throws, but a failure also skips
        // starting the compression thread.
        try {
            changeAcc.releaseImage(progressBar);
            changeAcc.recycle(progressBack);
            changeAcc.releaseImage(logoView);
            new Thread(new TextureCompressor()).start();
        } catch (Exception e) {
        }

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loading);
        this.backgroundLayout = (LinearLayout) this.findViewById(R.id.loading_bg);
        LinearLayout background = backgroundLayout;
        int backgroundRes = R.drawable.car_loading_ditu;
        background.setBackgroundDrawable(changeAcc.loadDrawable(context, backgroundRes));
        LayoutParams backgroundLayoutParams = (LayoutParams) backgroundLayout.getLayoutParams();
        // Design size 800×480 is scaled per axis. With cameraX and cameraY at 1.5 this gives
        // 1200×720 pixels, and the int cast drops any fraction.
        backgroundLayoutParams.width = (int) ((800.0F * GameState.cameraX));
        backgroundLayoutParams.height = (int) ((480.0F * GameState.cameraY));
        backgroundLayout.setLayoutParams(backgroundLayoutParams);
        this.progressBar = (ImageView) this.findViewById(R.id.loading_iv_tiao);
        ImageView progressBarView = progressBar;
        int progressBarRes = R.drawable.car_loading_tiao2;
        progressBarView.setBackgroundDrawable(changeAcc.loadDrawable(context, progressBarRes));
        this.progressBack = (LinearLayout) this.findViewById(R.id.loading_iv_back);
        this.logoView = (ImageView) this.findViewById(R.id.loading_logo);
        ImageView logo = logoView;
        int logoRes = R.drawable.car_loading_tubiao;
        logo.setBackgroundDrawable(changeAcc.loadDrawable(context, logoRes));
        this.starryLayer = (LinearLayout) this.findViewById(R.id.xingkong);
        LinearLayout starry = starryLayer;
        int starryRes = R.drawable.car_loading_guang;
        starry.setBackgroundDrawable(changeAcc.loadDrawable(context, starryRes));
        this.ultramanLayer = (LinearLayout) this.findViewById(R.id.jalrolin);
        LinearLayout ultraman = ultramanLayer;
        int ultramanRes = R.drawable.car_loading_jalrolin;
        ultraman.setBackgroundDrawable(changeAcc.loadDrawable(context, ultramanRes));
        this.starryBackground = (LinearLayout) this.findViewById(R.id.xingkong_bg);
        this.tipText = (TextView) this.findViewById(R.id.loading_tips);
        this.subTipText = (TextView) this.findViewById(R.id.loading_tips2);
        LayoutParams starryBackgroundLayoutParams = (LayoutParams) this.starryBackground.getLayoutParams();
        starryBackgroundLayoutParams.width = (int) ((800.0F * GameState.cameraX));
        starryBackgroundLayoutParams.height = (int) ((350.0F * GameState.cameraY));
        this.starryBackground.setLayoutParams(starryBackgroundLayoutParams);
        LayoutParams starryLayerlayoutParams = (LayoutParams) this.starryLayer.getLayoutParams();
        starryLayerlayoutParams.width = (int) ((800.0F * GameState.cameraX));
        starryLayerlayoutParams.height = (int) ((350.0F * GameState.cameraY));
        starryLayerlayoutParams.leftMargin = (int) ((8.0F * GameState.cameraX));
        this.starryLayer.setLayoutParams(starryLayerlayoutParams);
        LayoutParams ultramanLayerLayoutParams = (LayoutParams) this.ultramanLayer.getLayoutParams();
        ultramanLayerLayoutParams.width = (int) (457.0F * GameState.cameraX);
        ultramanLayerLayoutParams.height = (int) (196.0F * GameState.cameraY);
        // A negative top margin of 250 design units pulls the character layer up above its normal
        // place in the layout.
        ultramanLayerLayoutParams.topMargin = (int) (-250.0F * GameState.cameraY);
        ultramanLayerLayoutParams.leftMargin = (int) (25.0F * GameState.cameraX);
        this.ultramanLayer.setLayoutParams(ultramanLayerLayoutParams);
        LayoutParams logoViewLayoutParams = (LayoutParams) this.logoView.getLayoutParams();
        logoViewLayoutParams.width = (int) (575.0F * GameState.cameraX);
        logoViewLayoutParams.height = (int) (123.0F * GameState.cameraY);
        logoViewLayoutParams.leftMargin = (int) (25.0F * GameState.cameraX);
        this.logoView.setLayoutParams(logoViewLayoutParams);
        LayoutParams progressBackLayoutParams = (LayoutParams) this.progressBack.getLayoutParams();
        progressBackLayoutParams.width = (int) (232.0F * GameState.cameraX);
        progressBackLayoutParams.height = (int) (17.0F * GameState.cameraY);
        progressBackLayoutParams.leftMargin = (int) (8.0F * GameState.cameraX);
        progressBackLayoutParams.topMargin = (int) (-2.0F * GameState.cameraY);
        this.progressBack.setLayoutParams(progressBackLayoutParams);
        LayoutParams progressBarLayoutParams = (LayoutParams) this.progressBar.getLayoutParams();
        // The bar starts one design unit wide. ProgressUpdater then sets its width from
        // GameState.energy, and its first run also replaces these margins with 4 and -2.
        progressBarLayoutParams.width = (int) (1.0F * GameState.cameraX);
        progressBarLayoutParams.height = (int) (17.0F * GameState.cameraY);
        progressBarLayoutParams.leftMargin = (int) (7.0F * GameState.cameraX);
        progressBarLayoutParams.topMargin = (int) (-3.0F * GameState.cameraY);
        this.progressBar.setLayoutParams(progressBarLayoutParams);
        this.tipText.setText(this.firstTipText);
        this.subTipText.setText(this.secondTipText);
        // Starts the progress loop at once. Each run reposts itself, so it continues until dismiss
        // removes it.
        this.handler.post(this.progressRunnable);
        this.starryLayer = (LinearLayout) this.findViewById(R.id.xingkong);
        // Shrink the glow layer towards its own center
        this.scaleAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.scaleAnimation.setDuration(2000);
        // A repeat count of 10 means 11 passes of 2000 ms, about 22 seconds. After that the layer
        // is drawn at its normal size again, because fillAfter keeps its default.
        this.scaleAnimation.setRepeatCount(10);
        this.starryLayer.setAnimation(this.scaleAnimation);
        this.scaleAnimation.startNow();
    }
}
