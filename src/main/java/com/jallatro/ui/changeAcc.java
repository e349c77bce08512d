/*
 * Static bitmap helpers for the dialogs. loadDrawable decodes a resource in RGB_565 and halves
 * large images, while loadArgbDrawable decodes in full ARGB_8888 at native size. releaseImage and
 * recycle detach a view's bitmaps and then recycle them. Both release calls cast the view's
 * drawables to BitmapDrawable, which matches what the two loaders return.
 */
package com.jallatro.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class changeAcc extends Activity {

	String label = "";

	public static BitmapDrawable loadDrawable(final Context c, final int id) {

		final BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.RGB_565;
		// inScaled false keeps the resource's pixel size instead of scaling it by screen density.
		op.inScaled = false;
		op.inSampleSize = 1;
		op.inPurgeable = true;// 同时设置才会有效
		op.inJustDecodeBounds = false;
		op.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeResource(c.getResources(), id, op);
		// 大图以一半尺寸重新解码
		if (bm.getWidth() >= 400 && bm.getHeight() >= 200) {
			// Images at least 400 wide and 200 tall are decoded again at half size, so an 800x400
			// resource becomes 400x200, while an 800x150 one stays full size because both bounds
			// must be met.
			op.inSampleSize = 2;
			bm = BitmapFactory.decodeResource(c.getResources(), id, op);
		}
		return new BitmapDrawable(c.getResources(), bm);
	}

	@SuppressWarnings("deprecation")
	public static void releaseImage(final ImageView v1) {
		// Both casts throw ClassCastException if the view holds a drawable that is not a
		// BitmapDrawable.
		final BitmapDrawable b = (BitmapDrawable) v1.getBackground();
		final BitmapDrawable d = (BitmapDrawable) v1.getDrawable();
		// The view lets go of both drawables before their bitmaps are recycled, so it never draws
		// a recycled bitmap.
		v1.setBackgroundResource(0);
		v1.setImageResource(0);
		if (b != null) {
			b.setCallback(null);
			b.getBitmap().recycle();
		}

		if (d != null) {
			d.setCallback(null);
			d.getBitmap().recycle();
		}
	}

	public static BitmapDrawable loadArgbDrawable(final Context context, final int pictureId) {

		BitmapFactory.Options option = new BitmapFactory.Options();
		// ARGB_8888 keeps the alpha channel, and this loader never downsamples, whatever the image
		// size.
		option.inPreferredConfig = Bitmap.Config.ARGB_8888;
		option.inScaled = false;
		option.inSampleSize = 1;
		option.inPurgeable = true; // 同时设置才会有效
		option.inJustDecodeBounds = false;
		option.inInputShareable = true;
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), pictureId, option);
		return new BitmapDrawable(context.getResources(), bmp);
	}

	public static void recycle(final View view) {
		BitmapDrawable background;
		// A null view skips the release, but System.gc is still requested.
		if (view != null) {
			background = (BitmapDrawable) view.getBackground();
			view.setBackgroundResource(0);
			if (background != null) {
				background.setCallback(null);
				background.getBitmap().recycle();
			}
		}
		System.gc();
	}
}
