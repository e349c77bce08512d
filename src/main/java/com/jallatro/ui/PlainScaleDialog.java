/*
 * Shows a fixed full-screen gift layout with one close button, whose click handling is supplied by
 * the caller. The dialog does not dismiss itself on that click, so the given listener must do that
 * if needed.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.jallatro.ultraman.baidu.R;

public final class PlainScaleDialog extends Dialog {
	ImageButton closeButton;
	
	Context context;
	View.OnClickListener clickListener;
	
	/**
	 * The int argument is ignored, and the FullScreenDialog style is always used.
	 */
	public PlainScaleDialog(Context paramContext, int paramInt, View.OnClickListener listener) {
		super(paramContext, R.style.FullScreenDialog);
		this.context = paramContext;
		clickListener = listener;
	}

    @Override
    public void dismiss() {
    	super.dismiss();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
    	super.onCreate(paramBundle);
    	setContentView(R.layout.gameovergiftone);
    	closeButton = (ImageButton) findViewById(R.id.activity_close);
    	closeButton.setOnClickListener(clickListener);
    	// The scale animation is applied to this dialog's window after the content is set.
    	getWindow().setWindowAnimations(R.style.scale);
    }
}
