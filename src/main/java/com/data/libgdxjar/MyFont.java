package com.data.libgdxjar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

/**
 * A bitmap font (AngelCode .fnt with its page image) drawn with {@link LibgdxGraphics#Batch} in the
 * 800 x 480 design space, y down, placed by J2ME anchors. A line's box is the font's line height
 * tall with the baseline at the font's base.
 */
public class MyFont {
    private final BitmapFont font;
    private final GlyphLayout layout = new GlyphLayout();

    public MyFont(String fntPath, String pngPath) {
        font = new BitmapFont(Gdx.files.internal(fntPath), Gdx.files.internal(pngPath), false);
    }

    /** Draws s with its anchor point at design (x, y). */
    public void drawString(String s, int x, int y, int anchor) {
        if (s == null || s.isEmpty()) {
            return;
        }
        layout.setText(font, s);
        float lineHeight = font.getLineHeight();
        // Distance from the top of the line box to the baseline.
        float base = font.getAscent() + font.getCapHeight();
        float boxHeight = lineHeight * lineCount(s);
        float left = x;
        if ((anchor & LibgdxGraphics.HCENTER) != 0) {
            left = x - layout.width / 2;
        } else if ((anchor & LibgdxGraphics.RIGHT) != 0) {
            left = x - layout.width;
        }
        float top = y;
        if ((anchor & LibgdxGraphics.VCENTER) != 0) {
            top = y - boxHeight / 2;
        } else if ((anchor & LibgdxGraphics.BOTTOM) != 0) {
            top = y - boxHeight;
        } else if ((anchor & LibgdxGraphics.BASELINE) != 0) {
            top = y - base;
        }
        // BitmapFont.draw takes the top of the capitals, which lies "ascent" below the box top.
        font.draw(LibgdxGraphics.Batch, layout, left, LibgdxGraphics.DESIGN_HEIGHT - top - font.getAscent());
    }

    /** The width of s on the real screen in pixels (its design width scaled by screen width / 800). */
    public int getFontWidth(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        }
        layout.setText(font, s);
        return Math.round(layout.width * LibgdxGraphics.Libgdx_ScreenW / 800);
    }

    private static int lineCount(String s) {
        int lines = 1;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines;
    }
}
