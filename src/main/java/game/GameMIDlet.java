/*
 * Builds the canvas and reads the screen size on the first startApp only, and shows the canvas on
 * every start.
 */
package game;

import common.Config;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The MIDlet the phone starts: it shows the one canvas that drives every screen. */
public final class GameMIDlet extends MIDlet {
	public Display display;
	public GameScreen canvas;

	protected void startApp() {
		// startApp also runs when the MIDlet resumes from a pause; the null check keeps the
		// existing canvas and its game.
		if (canvas == null) {
			display = Display.getDisplay(this);
			canvas = new GameScreen(this, new Config());
			Config.screenWidth = canvas.getWidth();
			Config.screenHeight = canvas.getHeight();
		}
		display.setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
