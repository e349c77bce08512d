/*
 * Draws text on a jPCT frame buffer by rendering each string once into a bitmap texture and
 * blitting it. Every draw call follows the same order: set textScale and colour, build a cache
 * key, measure the text into bounds, create the texture only if the key is new, then blit at
 * measured size times textScale. All state is static and shared, so one draw overwrites textKey,
 * textWidth and bounds for the next. init must run first, because paint, bounds and resources stay
 * null until it does.
 */
package com.jallatro.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.jallatro.actor.TextureLoader;
import com.jallatro.log.DebugLog;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.tools.texture.TextureRequest;

import javax.microedition.khronos.opengles.GL10;

public final class TextRenderer {
	public static Paint.FontMetrics fontMetrics;
	public static Paint paint;
	public static Typeface typeface;
	public static int textWidth;
	public static int textHeight;
	public static String textKey = null;
	public static TextureManager textureManager = TextureManager.getInstance();
	public static Resources resources = null;
	public static Rect bounds = null;
	public static Texture texture;
	public static int colorIndex = 0;
	public static float textScale = 0.88F;
	static int lineIndex = 0;
	static int lineCount = 0;

	/**
	 * Codes 0–9 and 33–37 select fixed ARGB colours; any other int is applied as a packed ARGB
	 * value, e.g. -1 gives opaque white.
	 */
	private static void setPaintColor(int color) {
		if (color == 0)
			TextRenderer.paint.setARGB(255, 255, 255, 255);
		else if (color == 1)
			TextRenderer.paint.setARGB(255, 127, 42, 255);
		else if (color == 2)
			TextRenderer.paint.setARGB(255, 0, 0, 0);
		else if (color == 3)
			TextRenderer.paint.setARGB(125, 253, 207, 220);
		else if (color == 4)
			TextRenderer.paint.setARGB(240, 240, 240, 255);
		else if (color == 5)
			TextRenderer.paint.setARGB(255, 10, 10, 220);
		else if (color == 7)
			TextRenderer.paint.setARGB(10, 240, 10, 220);
		else if (color == 6)
			TextRenderer.paint.setARGB(190, 130, 30, 255);
		else if (color == 8)
			TextRenderer.paint.setARGB(240, 240, 240, 255);
		else if (color == 9)
			TextRenderer.paint.setARGB(240, 240, 240, 255);
		else if (color == 33)
			TextRenderer.paint.setARGB(255, 0, 255, 255);
		else if (color == 34)
			TextRenderer.paint.setARGB(255, 255, 255, 255);
		else if (color == 35)
			TextRenderer.paint.setARGB(255, 255, 128, 255);
		else if (color == 36)
			TextRenderer.paint.setARGB(64, 23, 3, 255);
		else if (color == 37)
			TextRenderer.paint.setARGB(255, 255, 192, 0);
		else
			TextRenderer.paint.setColor(color);
	}

	public static void init(Context context) {
		TextRenderer.resources = context.getResources();
		TextRenderer.typeface = Typeface.create(Typeface.MONOSPACE, 0);
		TextRenderer.paint = new Paint();
		TextRenderer.paint.setTypeface(TextRenderer.typeface);
		TextRenderer.paint.setFilterBitmap(true);
		TextRenderer.paint.setAntiAlias(true);
		TextRenderer.paint.setFakeBoldText(true);
		// Size 55 is the base that the scale formulas divide by, so a requested size of 55 yields
		// textScale 0.88.
		TextRenderer.paint.setTextSize(55F);
		TextRenderer.paint.setAlpha(255);
		TextRenderer.paint.setARGB(255, 255, 255, 255);
		TextRenderer.fontMetrics = TextRenderer.paint.getFontMetrics();
		TextRenderer.bounds = new Rect();
	}

	/**
	 * Returns value unchanged if it is already a power of two, else the smallest 2^j with j ≥ 1 at
	 * or above it: 100 gives 128, and 0 or any negative gives 2.
	 */
	private static int nextPowerOfTwo(int value) {
		int i = ((value != 0) && ((value - 1 & value) == 0)) ? 1 : 0;
		if (i == 0) {
			int j = 0;
			do
				j++;
			while (Math.pow(2.0D, j) < value);
			value = (int) Math.pow(2.0D, j);
		}
		return value;
	}

	// Renders the text into a texture registered under texName, unless one already exists
	private static void createTextTexture(Resources resources, String textStr, String texName) {
		// Textures are cached by key and never rebuilt, so later draws with the same key reuse the
		// first rendering even if paint state has changed.
		if (texName == null || textureManager.containsTexture(texName)) {
			return;
		}
		// measureText must have filled bounds first; the extra pixel of width and two of height
		// keep edge glyph pixels inside.
		Bitmap bitmap = Bitmap.createBitmap(
				(TextRenderer.bounds.right - TextRenderer.bounds.left + 1),
				(TextRenderer.bounds.bottom - TextRenderer.bounds.top + 2),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(TextRenderer.colorIndex);
		// Offsetting by minus the bounds' left and top moves the text's top-left corner to the
		// bitmap origin.
		canvas.drawText(textStr,
				(0 - TextRenderer.bounds.left),
				(0 - TextRenderer.bounds.top), TextRenderer.paint);
		canvas.save(31);
		canvas.restore();
		// Width becomes a power of two and height is always 32: text 300 wide shrinks to
		// nextPowerOfTwo(150) = 256, and text 100 wide becomes 128.
		bitmap = (TextRenderer.textWidth > 192) ? Bitmap
				.createScaledBitmap(
						bitmap,
						TextRenderer
								.nextPowerOfTwo(TextRenderer.textWidth / 2), 32,
						true) : Bitmap.createScaledBitmap(bitmap,
				TextRenderer.nextPowerOfTwo(TextRenderer.textWidth), 32, true);
		TextRenderer.texture = new Texture(bitmap, true);
		if ((GameView.mode == 1) && (TextRenderer.texture.getHeight() >= 256))
			TextRenderer.texture.compress();
		TextRenderer.textureManager.addTexture(texName, TextRenderer.texture);
		// Registering a loaded request under the same key makes TextureLoader's cache treat this
		// texture as already available.
		TextureRequest request = new TextureRequest();
		request.setLoaded(true);
		request.setName(texName);
		request.setPath(texName);
		TextureLoader.textureCache.put(texName, request);
		DebugLog.warn("TextureName", GameState.energy + "::" + texName);
	}

	public static void drawText(FrameBuffer buffer, String text, int x, int y) {
		TextRenderer.drawTextScaled(buffer, text, x, y, 0, 0.0F);
	}

	public static void drawTextScaled(FrameBuffer buffer, String text, int x, int y, int color, float floatScale) {
		TextRenderer.drawTextStyled(buffer, text, x, y, color, floatScale, 100);
	}

	/**
	 * Scale 0 gives 0.32, which equals 0.88 × 20 / 55, so it acts as size 20. Style 100 means a
	 * plain typeface, and any other value is passed as the Typeface style.
	 */
	public static void drawTextStyled(FrameBuffer buffer, String text, int x, int y, int color, float scale, int style) {
		if (scale == 0.0F) {
			TextRenderer.textScale = 0.32F;
		} else {
			TextRenderer.textScale = (0.88F * scale / 55F);
		}
		if (style == 100) {
			TextRenderer.typeface = Typeface.create(Typeface.MONOSPACE, 0);
		} else {
			TextRenderer.typeface = Typeface.create(Typeface.MONOSPACE, style);
		}
		TextRenderer.paint.setTypeface(TextRenderer.typeface);
		// Changing the typeface alters the metrics, so fontMetrics is re-read after it.
		TextRenderer.fontMetrics = TextRenderer.paint.getFontMetrics();
		TextRenderer.setPaintColor(color);
		// For example, "Hi" with color 0, scale 0 and style 100 gives key "Hi00.0100". Every
		// parameter that changes the bitmap is part of the key.
		TextRenderer.textKey = new StringBuilder().append(text).append(color).append(scale).append(style).toString();
		TextRenderer.measureText(text);
		createTextTexture(TextRenderer.resources, text, TextRenderer.textKey);
		// The power-of-two, 32-high texture is stretched back to the measured text size times
		// textScale.
		SpriteDrawer.blitFullTexture(buffer, TextRenderer.textKey, x, y, (int) (TextRenderer.textWidth * TextRenderer.textScale), (int) (TextRenderer.textHeight * TextRenderer.textScale), 255, false, null);
	}

	private static void measureText(String text) {
		TextRenderer.paint.getTextBounds(text, 0, text.length(), TextRenderer.bounds);
		TextRenderer.textWidth = (TextRenderer.bounds.right - TextRenderer.bounds.left);
		TextRenderer.textHeight = (TextRenderer.bounds.bottom - TextRenderer.bounds.top);
	}

	public static void drawGLText(GL10 gl, String text, int x,
			int y, int size, int color) {
		if (size == 0)
			TextRenderer.textScale = 0.32F;
		else
			TextRenderer.textScale = (0.88F * size / 55F);
		TextRenderer.setPaintColor(color);
		// Unlike drawTextStyled, the key includes x and y, so the same text at two positions makes
		// two textures. It omits the style, so whatever typeface was last set is used.
		TextRenderer.textKey = new StringBuilder().append(text)
				.append(color).append(size).append(x)
				.append(y).toString();
		TextRenderer.measureText(text);
		createTextTexture(TextRenderer.resources, text,
				TextRenderer.textKey);
		// Mode 0 draws to BaseScreen's buffer and mode 1 to BattleScene's; any other mode draws
		// nothing. Both paths shift y down by 3.
		if (GameView.mode == 0) {
			SpriteDrawer.blitFullTexture(BaseScreen.frameBuffer,
					TextRenderer.textKey, x, y + 3,
					(int) (TextRenderer.textWidth * TextRenderer.textScale),
					(int) (TextRenderer.textHeight * TextRenderer.textScale),
					255, false, null);
		} else if (GameView.mode == 1) {
			SpriteDrawer
					.blitFullTexture(
							BattleScene.frameBuffer,
							TextRenderer.textKey,
							x,
							y + 3,
							(int) (TextRenderer.textWidth * TextRenderer.textScale),
							(int) (TextRenderer.textHeight * TextRenderer.textScale),
							255, false, null);
		}
	}

	/**
	 * Splits text into fixed-length chunks of charsPerLine characters, one drawGLText per line,
	 * each lineHeight lower. For example, 25 characters at 10 per line gives 3 lines of 10, 10 and
	 * 5. Empty text draws nothing, and charsPerLine must be positive or the division throws.
	 */
	public static void drawWrappedGLText(GL10 gl, String text, int x, int y, int size, int color, int charsPerLine, int lineHeight) {
		lineIndex = 0;
		if (text.toCharArray().length % charsPerLine != 0) {
			lineCount = text.toCharArray().length / charsPerLine + 1;
		} else {
			lineCount = text.toCharArray().length / charsPerLine;
		}
		int width = charsPerLine + 0;
		for (int j = 0; j < lineCount; j++) {
			// Only the last line can hold fewer than charsPerLine characters, and clamping width
			// keeps copyValueOf inside the array.
			if (width > text.toCharArray().length
					- TextRenderer.lineIndex * charsPerLine) {
				width = text.toCharArray().length
						- TextRenderer.lineIndex * charsPerLine;
			}
			TextRenderer.drawGLText(gl, String.copyValueOf(text.toCharArray(), TextRenderer.lineIndex * charsPerLine, width), x, y + TextRenderer.lineIndex * lineHeight, size, color);
			lineIndex += 1;
		}
	}

	public static void drawSmallGLText(GL10 gl, String text, int x, int y, int size, int color) {
		if (size == 0)
			TextRenderer.textScale = 0.32F;
		else
			TextRenderer.textScale = (0.88F * size / 55F);
		// Always paints with packed colour -1, which is opaque white.
		TextRenderer.setPaintColor(-1);
		// The key leaves out position, so one texture serves this text and size anywhere on
		// screen.
		TextRenderer.textKey = new StringBuilder().append(text)
				.append(-1).append(size).toString();
		TextRenderer.measureText(text);
		createTextTexture(TextRenderer.resources, text,TextRenderer.textKey);
		if (GameView.mode == 0) {
			SpriteDrawer.blitFullTexture(BaseScreen.frameBuffer,
					TextRenderer.textKey, x, y + 3,
					(int) (TextRenderer.textWidth * TextRenderer.textScale),
					(int) (TextRenderer.textHeight * TextRenderer.textScale),
					255, false, null);
		} else if (GameView.mode == 1) {
			SpriteDrawer
					.blitFullTexture(
							BattleScene.frameBuffer,
							TextRenderer.textKey,
							x,
							y + 3,
							(int) (TextRenderer.textWidth * TextRenderer.textScale),
							(int) (TextRenderer.textHeight * TextRenderer.textScale),
							255, false, null);
		}
	}

}
