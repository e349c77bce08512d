package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallatro.ultraman.baidu.R;

/**
 * One shared loading dialog; instance is null when none has been built or after a dismissal.
 */
public final class LoadingDialog  extends Dialog {

	private Context context=null;
	private static LoadingDialog instance=null;
	
	private LoadingDialog(final Context context, final int theme) {
		super(context, R.style.CustomProgressDialog);
	}

	/**
	 * The animation is started on focus because, during creation, the drawable is not yet attached
	 * to a window.
	 */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {

		if (instance == null) {
			return;
		}

		final ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
		final AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
	}
	
	/**
	 * instance is only cleared when it is showing; a hidden one, such as one closed by the Back key,
	 * is replaced by the next showLoading.
	 */
	public static void dismissLoading(){
		if(instance!= null && instance.isShowing()){
			instance.dismiss();
			instance=null;
		}
	}

	/**
	 * msg is applied only when a new instance is built; later calls while one is showing keep the
	 * first text.
	 */
	public static void showLoading(final Context context,final String msg) {
		if(instance==null || !instance.isShowing()){
			instance = new LoadingDialog(context, R.style.CustomProgressDialog);
			instance.setContentView(R.layout.customprogressdialog); // 设置布局  
			instance.getWindow().getAttributes().gravity = Gravity.CENTER;  
			WindowManager.LayoutParams lp = instance.getWindow().getAttributes();  
			// 0~1 0表示什么都没有，1，表示全黑  
			lp.dimAmount = 0.8f;
			instance.getWindow().setAttributes(lp);  
			instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  
			TextView tv = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);
			if(tv!=null){
				tv.setText(msg);
			}
		}
		if (!instance.isShowing()) {
			instance.show();
		}
	}  
}
