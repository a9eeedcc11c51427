/*
 * Gathers the settings every screen reads: key codes per instance, each checked in keyPressed as
 * the code or its Alt twin, and statics for fonts, screen size, the shared hint box and the score
 * server. The size stays 0 until GameMIDlet sets it.
 */
package common;

import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** Key codes as the phone sends them (the Alt keys are keypad digits), fonts, sizes and the score server. */
public class Config {
	public int keySelect = -5, keySelectAlt = '5';
	public int keyMenu = -6, keyMenuAlt = '*';
	public int keyPause = -7, keyPauseAlt = '#';
	public int keyUp = -1, keyUpAlt = '2';
	public int keyDown = -2, keyDownAlt = '8';
	public int keyLeft = -3, keyLeftAlt = '4';
	public int keyRight = -4, keyRightAlt = '6';

	public static int screenWidth, screenHeight;
	public static Font textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static Font highlightFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static MessageBox messageBox = new MessageBox();
	public static String scoreServer = "http://localhost:8765/";

	/**
	 * Appends .png to name; a missing or unreadable image gives null instead of an exception.
	 */
	public static Image loadImage(String name) {
		try {
			return Image.createImage(name + ".png");
		} catch (IOException e) {
			return null;
		}
	}
}
