/*
 * Each tick asks for a repaint and blocks in serviceRepaints until paint has run, so a tick ends
 * only after its frame is painted.
 */
package game;

import java.util.TimerTask;

/** Repaints the canvas on every tick and waits for the paint, which moves every screen on. */
final class GameTicker extends TimerTask {
	private GameScreen canvas;

	GameTicker(GameScreen screen, GameScreen canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.repaint();
		canvas.serviceRepaints();
	}
}
