/*
 * Keeps one hint and a tick count: show sets both, and each paint while the count is positive
 * draws the hint in white on black over the lower half and uses up one tick.
 */
package common;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** A hint drawn over the lower part of the menu for a number of ticks. */
public final class MessageBox {
	String text;
	public int timer;

	public void show(String text, int timer) {
		this.text = text;
		this.timer = timer;
	}

	public void paint(Graphics g) {
		if (timer <= 0)
			return;
		timer--;
		Font font = Config.textFont;
		int y = Config.screenHeight / 2;
		g.setColor(0);
		g.fillRect(0, y, Config.screenWidth, Config.screenHeight - y);
		g.setColor(0xFFFFFF);
		g.setFont(font);
		// Each line takes the words that fit the screen's width.
		for (int start = 0, end; start < text.length(); start = end + 1, y += font.getHeight()) {
			end = text.length();
			// End steps back one space at a time until the line fits 4 px short of the width; the
			// next line starts past that space, and on the last line end is the length, so start
			// passes it and the loop stops.
			while (font.substringWidth(text, start, end - start) > Config.screenWidth - 4)
				end = text.lastIndexOf(' ', end - 1);
			g.drawString(text.substring(start, end), 2, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
