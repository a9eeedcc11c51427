/*
 * Shows one of three item lists chosen by menu id: up and down wrap around the list and bring up
 * the item's hint, while select acts by the code menuId × 10 + index, mostly by setting the
 * canvas's state.
 */
package game;

import common.Config;
import javax.microedition.lcdui.Graphics;

/** The menus: 0 main, 7 after a game, 99 in play. Up and down move, select acts. */
final class MenuScreen {
	static final String[][] ITEMS = {
		{"Play", "Global Scorecard", "Instructions", "Story", "More Games", "Exit"},
		{"Submit Score", "Play Again", "Main Menu"},
		{"Resume", "Main Menu"}};
	// The hint each item shows while it is selected.
	static final int[][] HINTS = {{0, 4, 21, 10, 5, 0}, {7, 0, 0}, {0, 0}};
	GameScreen screen;
	int menuId, row, index;

	MenuScreen(GameScreen screen, int menuId) {
		this.screen = screen;
		setMenu(menuId);
	}

	void setMenu(int id) {
		menuId = id;
		// Any id other than 0 or 7 picks the in-play list.
		row = id == 0 ? 0 : id == 7 ? 1 : 2;
		index = 0;
		screen.state = 1;
		showHint();
	}

	private void showHint() {
		// Zeroing the timer first stops the previous hint unless the call below shows another.
		Config.messageBox.timer = 0;
		screen.showHint(HINTS[row][index], screen.levelScore, 150);
	}

	void paint(Graphics g) {
		screen.drawBackground(g);
		for (int i = 0; i < ITEMS[row].length; i++)
			TextPainter.drawString(g, ITEMS[row][i], Config.screenWidth / 2, 20 + 14 * i,
					i == index ? Config.highlightFont : Config.textFont);
		Config.messageBox.paint(g);
	}

	void keyPressed(int key) {
		Config c = screen.config;
		int count = ITEMS[row].length;
		if (key == c.keyUp || key == c.keyUpAlt)
			index = (index + count - 1) % count;
		else if (key == c.keyDown || key == c.keyDownAlt)
			index = (index + 1) % count;
		else if (key != c.keySelect && key != c.keySelectAlt)
			return;
		else
			switch (menuId * 10 + index) {
			case 0: // Play
			case 71: // Play Again
				screen.state = -3;
				return;
			case 1:
				screen.state = 12;
				return;
			case 5:
				screen.midlet.notifyDestroyed();
				return;
			case 70:
				screen.countrySelect = new CountrySelector(screen);
				screen.state = 10;
				return;
			case 990: // Resume
				screen.paused = false;
				screen.state = 3;
				return;
			case 72:
			case 991:
				setMenu(0);
				return;
			}
		showHint();
	}
}
