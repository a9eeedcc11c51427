/*
 * Starts the MIDlet once in headless MicroEmulator, then mostly drives fresh GameScreens by
 * calling keyPressed and paint directly, each paint standing for one tick. Scorecard tests start
 * ScoreServer on a free port and point Config.scoreServer at it, so the loader thread talks to it
 * over HTTP.
 */
package game;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import common.Config;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import server.ScoreServer;

public class GameTest {
	/**
	 * The codes match Config's defaults, so a fresh Config accepts them.
	 */
	static final int UP = -1, DOWN = -2, RIGHT = -4, SELECT = -5, MENU = -6, PAUSE = -7;
	static GameMIDlet midlet;
	GameScreen screen;
	Graphics g;

	@BeforeClass
	public static void startEmulator() {
		Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "game.GameMIDlet"});
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
	}

	/** A canvas of its own on the intro image, which nothing else repaints. */
	void open() {
		screen = new GameScreen(midlet, new Config());
		screen.state = 0;
		g = Image.createImage(Config.screenWidth, Config.screenHeight).getGraphics();
	}

	void press(int... keys) {
		for (int key : keys)
			screen.keyPressed(key);
	}

	void paint(int times) {
		for (int i = 0; i < times; i++)
			screen.paint(g);
	}

	/** Paints until the loader hands over the scorecard. */
	void load() throws Exception {
		// Polls for up to 500 × 10 ms while the loader thread works; the test expects state −4
		// once the canvas has the scorecard.
		for (int i = 0; i < 500 && screen.state == 12; i++) {
			paint(1);
			Thread.sleep(10);
		}
		assertEquals(-4, screen.state);
	}

	HttpServer serve() throws Exception {
		// Port 0 lets the system choose a free port; Config.scoreServer is static, so the address
		// stays set for later tests.
		HttpServer server = ScoreServer.start(0);
		Config.scoreServer = "http://localhost:" + server.getAddress().getPort() + "/";
		return server;
	}

	void toss(int ticks) {
		press(SELECT);
		paint(ticks);
		screen.keyReleased(SELECT);
		// Sixty ticks cover a whole flight: a 20-tick charge lands on the 24th update.
		paint(60);
	}

	@Test
	public void startsOnTheSplashAndOpensTheMainMenu() throws Exception {
		GameScreen canvas = midlet.canvas;
		for (int i = 0; i < 200 && canvas.state != 0; i++)
			Thread.sleep(60);
		assertEquals(0, canvas.state);
		assertSame(canvas, midlet.display.getCurrent());
		canvas.keyPressed(SELECT);
		assertEquals(1, canvas.state);
		assertEquals(0, canvas.menu.menuId);
		// From Play, up wraps to Exit, whose select calls notifyDestroyed.
		canvas.keyPressed(UP);
		canvas.keyPressed(SELECT);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void aHitScoresAndTheTimeRunningOutEndsTheGame() {
		open();
		press(SELECT, SELECT, SELECT);
		assertEquals(3, screen.state);
		toss(20);
		assertEquals(10, screen.gameState.score);
		// After the landing the timer starts over at TIME, so TIME ticks run it down to zero.
		paint(PlayField.TIME);
		assertEquals(9, screen.gameState.state);
		// In state 9 any key finishes the game; one hit in one toss gives accuracy 1000, which is
		// worth 100 points.
		press(PAUSE);
		assertEquals(11, screen.state);
		assertEquals(1000, screen.gameState.accuracy);
		assertEquals(10 + screen.gameState.bonus + 100, screen.gameState.score);
		paint(1);
		press(SELECT);
		assertEquals(screen.gameState.score, screen.levelScore);
		assertEquals(7, screen.menu.menuId);
	}

	@Test
	public void aMissScoresNothingAndPauseOrTheMenuHoldsPlay() {
		open();
		press(SELECT, SELECT, SELECT);
		toss(0);
		assertEquals(0, screen.gameState.score);
		// Neither the pause nor the in-play menu lets the timer run: after two TIME spans held
		// this way, the state is still 0 after Resume.
		press(PAUSE);
		paint(PlayField.TIME);
		press(PAUSE, MENU);
		assertEquals(99, screen.menu.menuId);
		paint(PlayField.TIME);
		press(SELECT);
		assertFalse(screen.paused);
		assertEquals(0, screen.gameState.state);
		paint(PlayField.TIME);
		press(PAUSE);
		assertEquals(11, screen.state);
		assertEquals(0, screen.gameState.accuracy);
		// Select opens menu 7 and down reaches Play Again; the selects after that start a new game
		// with its numbers reset.
		press(SELECT, DOWN, SELECT, SELECT);
		assertEquals(3, screen.state);
		assertEquals(0, screen.gameState.state);
	}

	@Test
	public void theScorecardListsTheBestScoresAndScrolls() throws Exception {
		HttpServer server = serve();
		for (int i = 1; i <= 7; i++)
			new java.net.URL(Config.scoreServer + "?name=P" + i + "&score=" + i * 10).openStream().close();
		open();
		press(SELECT, DOWN, SELECT);
		load();
		assertEquals("1     P7 70", screen.scorecard.entries[0]);
		assertEquals("7     P1 10", screen.scorecard.entries[6]);
		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		assertEquals(5, screen.scorecard.scroll);
		paint(1);
		press(UP, SELECT);
		assertEquals(0, screen.menu.menuId);
		server.stop(0);
	}

	@Test
	public void anUnreachableServerLeavesTheMessage() throws Exception {
		// Stopping the server at once leaves Config.scoreServer on a closed port, so the
		// connection fails and entries stay null; the paint checks that a null list draws.
		serve().stop(0);
		open();
		press(SELECT, DOWN, SELECT);
		load();
		assertNull(screen.scorecard.entries);
		paint(1);
	}

	@Test
	public void aSubmittedScoreStandsInTheScorecard() throws Exception {
		HttpServer server = serve();
		open();
		press(SELECT);
		// Setting the score and state 11 directly skips play.
		screen.gameState.score = 345;
		screen.state = 11;
		// Select opens menu 7 and the next select opens Submit Score; down and select then choose
		// Back, which reopens menu 7.
		press(SELECT, SELECT, DOWN, SELECT);
		assertEquals(7, screen.menu.menuId);
		press(SELECT);
		// Sixteen steps right from AR reach index 16, US, because the new selector started from 0.
		for (int i = 0; i < 16; i++)
			press(RIGHT);
		paint(1);
		press(SELECT);
		load();
		assertEquals("1     US 345", screen.scorecard.entries[0]);
		// The server was fresh, so the submitted score is its only line.
		assertNull(screen.scorecard.entries[1]);
		server.stop(0);
	}
}
