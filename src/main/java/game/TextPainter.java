/*
 * Picks the colour from the font itself, yellow for the highlight font and white for anything
 * else, so the static centred call and an instance's styled call share one draw.
 */
package game;

import common.Config;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Draws text in white, the highlight font in yellow; an instance draws in the style last set. */
final class TextPainter {
	Font font = Config.textFont;

	void setStyle(int style) {
		// Only bold selects the highlight font; every other style falls back to the text font.
		font = style == Font.STYLE_BOLD ? Config.highlightFont : Config.textFont;
	}

	void drawString(Graphics g, String text, int x, int y, int anchor) {
		draw(g, text, x, y, font, anchor);
	}

	/** Draws text centred on x. */
	static void drawString(Graphics g, String text, int x, int y, Font font) {
		draw(g, text, x, y, font, Graphics.TOP | Graphics.HCENTER);
	}

	private static void draw(Graphics g, String text, int x, int y, Font font, int anchor) {
		g.setColor(font == Config.highlightFont ? 0xFFFF00 : 0xFFFFFF);
		g.setFont(font);
		g.drawString(text, x, y, anchor);
	}
}
