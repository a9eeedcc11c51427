/*
 * Keeps the images the screens set and draws numbers digit by digit from a horizontal strip,
 * remembering the last number's digit count.
 */
package core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Holds the screens' images and draws numbers from a strip of digit images. */
public class SpriteRenderer {
	public Image image, scoreImage, digits;
	public int digitCount;
	GameState game;

	public SpriteRenderer(GameState game) {
		this.game = game;
	}

	/** Draws value centred on x, glyphs being the digits in the strip and gap the pixels between them. */
	public void drawNumber(Graphics g, Image digits, int x, int y, int value, int glyphs, int gap) {
		String text = "" + value;
		int width = digits.getWidth() / glyphs;
		digitCount = text.length();
		// Moves x left by half the drawn width: 345 from a 100-px, 10-glyph strip with gap 2 takes
		// 3 × 12 = 36 px, so x goes back 18; each digit's glyph starts at digit × width in the
		// strip.
		x -= digitCount * (width + gap) / 2;
		for (int i = 0; i < digitCount; i++, x += width + gap)
			g.drawRegion(digits, (text.charAt(i) - '0') * width, 0, width, digits.getHeight(), 0, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
