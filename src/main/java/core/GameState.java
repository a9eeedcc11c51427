/*
 * Holds one game's state code and points, which PlayField resets and fills, plus the config and
 * renderer it is given.
 */
package core;

import common.Config;

/** A game's numbers. State 9 waits for a key after the time ran out; 11 is a finished game. */
public class GameState {
	public Config config;
	public int state, score, bonus, accuracy;
	public SpriteRenderer renderer;

	public void setRenderer(SpriteRenderer renderer) {
		this.renderer = renderer;
	}
}
