/*
 * Runs one game of tosses: keys aim and charge, the release launches the banana, and each update
 * moves it under gravity until it comes down to barrel height, then scores and readies the next
 * one. The timer falls only while no banana flies; at zero, state 9 waits for any key, which calls
 * finish to total the score and move the canvas to state 11.
 */
package game;

import common.Config;
import core.GameState;
import javax.microedition.lcdui.Graphics;

/**
 * Ana tosses bananas at the barrels: left and right aim, holding select raises the power and
 * releasing it tosses. A banana in a barrel scores 10 and its time left as bonus; one left until
 * its time runs out ends the game.
 */
final class PlayField {
	static final int GROUND = 200, BARREL_TOP = GROUND - 14, TIME = 150, MAX_POWER = 160;
	static final int[] BARRELS = {70, 110, 150};
	GameScreen screen;
	GameState game;
	int aim, power, time, hits, tosses;
	// The banana in flight, in sixteenths of a pixel.
	int x, y, speedX, speedY;
	boolean charging, flying;

	PlayField(GameScreen screen) {
		this.screen = screen;
		game = screen.gameState;
		reset();
	}

	void reset() {
		// The chained assignment zeroes the game's numbers and the hit and toss counts; aim 5
		// splits the power equally between across and up.
		game.state = game.score = game.bonus = game.accuracy = hits = tosses = 0;
		aim = 5;
		nextBanana();
	}

	private void nextBanana() {
		time = TIME;
		power = 0;
		charging = flying = false;
	}

	void keyPressed(int key) {
		Config c = screen.config;
		if (game.state == 9)
			finish();
		else if (flying)
			return;
		else if ((key == c.keyLeft || key == c.keyLeftAlt) && aim < 9)
			aim++;
		else if ((key == c.keyRight || key == c.keyRightAlt) && aim > 1)
			aim--;
		else if (key == c.keySelect || key == c.keySelectAlt)
			charging = true;
	}

	void keyReleased() {
		if (!charging || game.state == 9)
			return;
		charging = false;
		flying = true;
		tosses++;
		x = 20 << 4;
		y = (GROUND - 20) << 4;
		// Power 80 at aim 5 gives speedX 40 and speedY −40, 2.5 pixels a tick each way.
		speedX = power * (10 - aim) / 10;
		speedY = -power * aim / 10;
	}

	void update() {
		if (game.state == 9)
			return;
		if (charging && power < MAX_POWER)
			power += 4;
		if (!flying) {
			if (--time <= 0)
				game.state = 9;
			return;
		}
		x += speedX;
		y += speedY;
		speedY += 4;
		// Landing needs the banana to be falling: with the speeds above, gravity brings it down on
		// the 24th update at y 3024 ≥ 2976 and x 1280, pixel 80, inside the barrel at 70.
		if (speedY > 0 && y >= BARREL_TOP << 4) {
			for (int i = 0; i < BARRELS.length; i++)
				if (x >> 4 >= BARRELS[i] && x >> 4 < BARRELS[i] + 16) {
					hits++;
					game.score += 10;
					// The bonus is the time left at the release, since the timer stops while the
					// banana flies: 20 ticks of charging leave 130, which adds 13.
					game.bonus += time / 10;
				}
			nextBanana();
		}
	}

	/** Ends the game: the bonus and the accuracy (per mille of tosses) are added to the score. */
	private void finish() {
		// One hit in one toss gives 1000 per mille, which adds 100 to the score; no tosses gives 0
		// instead of dividing by zero.
		game.accuracy = tosses == 0 ? 0 : hits * 1000 / tosses;
		game.score += game.bonus + game.accuracy / 10;
		game.state = 11;
		screen.renderer.scoreImage = Config.loadImage("/score");
		screen.renderer.digits = Config.loadImage("/digits");
		screen.state = 11;
	}

	void paint(Graphics g) {
		g.setColor(0x000040);
		g.fillRect(0, 0, Config.screenWidth, GROUND);
		g.setColor(0x008000);
		g.fillRect(0, GROUND, Config.screenWidth, Config.screenHeight - GROUND);
		g.setColor(0x804000);
		for (int i = 0; i < BARRELS.length; i++)
			g.fillRect(BARRELS[i], BARREL_TOP, 16, 14);
		g.setColor(0xFF8080);
		g.fillRect(12, GROUND - 24, 8, 24);
		g.setColor(0xFFFF00);
		if (flying)
			g.fillRect(x >> 4, y >> 4, 4, 4);
		else
			g.drawLine(20, GROUND - 20, 20 + 3 * (10 - aim), GROUND - 20 - 3 * aim);
		g.fillRect(4, 30, power * 60 / MAX_POWER, 4);
		g.setColor(0xFF0000);
		g.fillRect(4, 36, time * 60 / TIME, 4);
		TextPainter.drawString(g, "Score " + game.score, Config.screenWidth / 2, 4, Config.textFont);
		if (game.state == 9)
			TextPainter.drawString(g, "Time up! Press a key", Config.screenWidth / 2, 80, Config.highlightFont);
	}
}
