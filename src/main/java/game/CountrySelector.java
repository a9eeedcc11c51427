/*
 * Tracks a country and an option while the canvas is in state 10: left and right step through the
 * countries and stop at the ends, up and down pick Submit or Back, and select either starts the
 * loader or closes the selector.
 */
package game;

import common.Config;

/** Picks the country under which the last game's score is sent to the score server. */
final class CountrySelector {
	static final String[] OPTIONS = {"Submit", "Back"};
	String[] countryNames = {"AR", "AU", "BR", "CA", "CN", "DE", "EG", "ES", "FR", "IN", "IT", "JP",
		"MX", "NG", "RU", "UK", "US", "ZA"};
	String[][] options = new String[countryNames.length][];
	int countryIndex, optionIndex;
	GameScreen screen;

	CountrySelector(GameScreen screen) {
		this.screen = screen;
		for (int i = 0; i < options.length; i++)
			options[i] = OPTIONS;
	}

	/**
	 * A direction already at its end fails its test and falls through to the select check, so it
	 * is ignored like any other key.
	 */
	void keyPressed(int key) {
		Config c = screen.config;
		if ((key == c.keyLeft || key == c.keyLeftAlt) && countryIndex > 0)
			countryIndex--;
		else if ((key == c.keyRight || key == c.keyRightAlt) && countryIndex < countryNames.length - 1)
			countryIndex++;
		else if ((key == c.keyUp || key == c.keyUpAlt) && optionIndex > 0)
			optionIndex--;
		else if ((key == c.keyDown || key == c.keyDownAlt) && optionIndex < OPTIONS.length - 1)
			optionIndex++;
		else if (key != c.keySelect && key != c.keySelectAlt)
			return;
		else if (optionIndex == 0)
			screen.state = 12; // the loader sends the score, then the scorecard shows
		else {
			// Clearing countrySelect keeps the next loader from sending a score; on Submit it
			// stays set, which is how ResourceLoader knows to send one.
			screen.countrySelect = null;
			screen.menu.setMenu(7);
		}
	}
}
