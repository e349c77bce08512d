package com.jallatro.font;

import com.jallatro.tools.TextRenderer;

/**
 * Holds the game's regular and bold fonts. The regular one becomes TextRenderer's typeface, so
 * the text drawn after setFonts uses it.
 */
public final class FontManager {
    public static boolean loaded = false;
    static FontFace regular;
    static FontFace bold;

    public static void setFonts(FontFace regularFont, FontFace boldFont) {
        regular = regularFont;
        bold = boldFont;
        TextRenderer.typeface = regularFont.typeface;
        TextRenderer.paint.setTypeface(regularFont.typeface);
        loaded = true;
    }
}
