/*
 * Runs on its own thread: it builds the request, adding the chosen country and the canvas's level
 * score when a selector is open, reads up to ten lines, and sets screen.scorecard last, after
 * loaded.
 */
package game;

import common.Config;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;

/**
 * Asks the score server for the best ten, sending the score first when the country select is
 * open, and hands the canvas a loaded scorecard.
 */
final class ResourceLoader extends Thread {
	GameScreen screen;

	ResourceLoader(GameScreen screen) {
		this.screen = screen;
	}

	public void run() {
		ScorecardScreen scorecard = new ScorecardScreen(screen);
		String url = Config.scoreServer;
		CountrySelector countries = screen.countrySelect;
		if (countries != null)
			url += "?name=" + countries.countryNames[countries.countryIndex] + "&score=" + screen.levelScore;
		// Clearing the selector here sends the score with this request only.
		screen.countrySelect = null;
		try {
			InputStream in = Connector.openInputStream(url);
			String[] entries = new String[10];
			StringBuffer line = new StringBuffer();
			int n = 0;
			for (int c; n < 10 && (c = in.read()) != -1;)
				if (c == '\n') {
					// Each entry is its rank, five spaces and the server's line, so a first line
					// of P7 70 becomes "1     P7 70"; text after the last newline is dropped.
					entries[n] = (n + 1) + "     " + line;
					line.setLength(0);
					n++;
				} else
					line.append((char) c);
			in.close();
			scorecard.entries = entries;
		} catch (IOException e) {
			// entries stay null: the scorecard says the server could not be reached
		}
		scorecard.loaded = true;
		screen.scorecard = scorecard;
	}
}
