/*
 * Holds the loader's results and the scroll position, plus the key codes and MIDlet of the canvas
 * it was built for.
 */
package game;

import common.Config;

/** The global scores: entries stays null when the server could not be reached. */
final class ScorecardScreen {
	TextPainter font = new TextPainter();
	String[] entries;
	int top, scroll;
	boolean loaded;
	Config keys;
	GameMIDlet midlet;

	ScorecardScreen(GameScreen screen) {
		keys = screen.config;
		midlet = screen.midlet;
	}
}
