/*
 * Runs a full-screen game canvas as a state machine keyed on the int field state. paint and
 * keyPressed both switch on that value, so each screen has a drawing branch and an input branch. A
 * Timer drives a GameTicker built with this canvas. frameCount is one counter reused by whichever
 * screen is active: it times the splash bar, the loading dots and the black screen, and it is
 * zeroed on some transitions. Menus, play, country selection and the scorecard are drawn by helper
 * objects that this canvas holds and swaps between.
 */
package game;

import core.GameState;
import core.SpriteRenderer;
import com.nokia.mid.ui.FullCanvas;
import common.Config;
import java.util.Timer;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends FullCanvas {
	/**
	 * Public so code holding this canvas can reach the MIDlet.
	 */
	public GameMIDlet midlet;
	MenuScreen menu;
    IntroScreen resources;
    ScorecardScreen scorecard;
    CountrySelector countrySelect;
    
	Image backgroundImage;
	Config config;
	GameState gameState;
	private GameTicker ticker;
	SpriteRenderer renderer;
	
	/**
	 * Per-screen animation counter; its meaning depends on state, so code that changes state may
	 * need to reset it.
	 */
	int frameCount;
	/**
	 * Screen selector read by paint and keyPressed; it starts at -1, the splash screen.
	 */
	int state;
	boolean paused;
	private PlayField playField;	
	/**
	 * Guards drawLoading so only one ResourceLoader starts per visit; the scorecard exit clears it
	 * to allow another load.
	 */
	private boolean loadingStarted;
	
	/**
	 * Set from the final score on the post-game screen and from showHint's hScore argument.
	 */
	int levelScore;
	
	public GameScreen(GameMIDlet midlet, Config config) {
		super();
		this.midlet = midlet;
		this.config = config;		
		gameState = new GameState();
		gameState.config = config;
		renderer = new SpriteRenderer(gameState);
		gameState.setRenderer(renderer);
		state = -1;			
		// The splash screen (state -1) draws this image until its progress bar finishes.
		renderer.image = Config.loadImage("/l_s60");		
		ticker = new GameTicker(this, this);		
		(new Timer()).schedule(ticker, 1, 60);
	}
	
	/**
	 * Puts the canvas into play state 3, unpaused, with zeroed counters; the PlayField is created
	 * once and reset on later games rather than rebuilt.
	 */
	final void startGame() {
		frameCount = 0;
		state = 3;
		paused = false;
		levelScore=0;
		if (playField == null) {
			playField = new PlayField(this);
		}
		else playField.reset();
		backgroundImage = null;
	}
	
	public final void paint(Graphics g) {
		switch (state) {
		case -1:
			g.setColor(0xFFFFFF);			
			g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);			
			g.drawImage(renderer.image, Config.screenWidth/2, Config.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			
			
			frameCount++;
			
			
			// progress bar
			if (frameCount < 105) {
				g.setColor(0, 0, 0);
				g.fillRect((Config.screenWidth - 100)/2, Config.screenHeight - 10, 100, 6);
			}
			// show progress based on frame count
			if (frameCount <= 105 && frameCount >= 5) {
				if (frameCount > 10 && frameCount <= 90)
					frameCount += 1;
				if (frameCount > 15 && frameCount <= 60)
					frameCount -= 1;
				g.setColor(0xFF0000);			
				g.fillRect((Config.screenWidth - 100)/2, Config.screenHeight - 10, frameCount - 5, 6);
			}
			
			// Counts from 91 upward rise by one per frame, so 106 is always hit. The splash image
			// is then replaced by the intro image shown in state 0.
			if (frameCount == 106) {				
				state = 0;
				frameCount = 0;
				renderer.image = null;
				renderer.image = Config.loadImage("/it");
			}
			
			
			break;
		case 0:			
			g.drawImage(renderer.image, 0, 0, Graphics.TOP | Graphics.LEFT);
			break;
		case 1:
			menu.paint(g);			
			break;
		case 3:			
			// While paused, only the overlay is drawn and the play field is not updated, so play
			// is frozen.
			if (!paused) {
				playField.paint(g);
				playField.update();
			} else { // pause
				g.setColor(0);
								
				g.fillRect((Config.screenWidth - 100)/2, Config.screenHeight/2 - 20, 100, 20);
				TextPainter.drawString(g, "- PAUSE -", Config.screenWidth/2, Config.screenHeight/2 - 15, Config.highlightFont);
			}

			break;

		case 8:			
			drawBackground(g);
			break;

		case 11:
			// post games screen
			g.setColor(0);
			g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
			drawBackground(g);
			
			
			TextPainter.drawString(g, "Bonus:", Config.screenWidth/2, 25, Config.highlightFont);
			TextPainter.drawString(g, "Accuracy Bonus:", Config.screenWidth/2, 40, Config.highlightFont);
			
			// Bonus and accuracy are shown only when the game state is also 11; otherwise zeros
			// are printed. Accuracy is shown divided by 10.
			if (gameState.state == 11) {
				
				TextPainter.drawString(g, "" + gameState.bonus, Config.screenWidth/2+32, 25, Config.textFont);
				TextPainter.drawString(g, "" + (gameState.accuracy/10), Config.screenWidth/2 + 45, 40, Config.textFont);
				
			} else{
				TextPainter.drawString(g, "0", Config.screenWidth/2+22, 25, Config.textFont);
				TextPainter.drawString(g, "0", Config.screenWidth/2+45, 40, Config.textFont);
			}
			
			g.drawImage(renderer.scoreImage, Config.screenWidth/2, 60, Graphics.TOP | Graphics.HCENTER);
			renderer.drawNumber(g, renderer.digits, Config.screenWidth/2, 80, gameState.score, 10, 1);
			TextPainter.drawString(g, "Score:", Config.screenWidth/2, 10, Config.highlightFont);
			// 6*digitCount/2 works out to 3*digitCount, so with 4 digits the value sits 21+12 = 33
			// pixels right of centre.
			TextPainter.drawString(g, "" + gameState.score, Config.screenWidth/2+21+6*renderer.digitCount/2, 10, Config.textFont);
			
			
			break;
		// Falls through into default, which just breaks.
		case 12:
			drawBackground(g);
			drawLoading(g);
		default:
			break;
		case 10:
			drawBackground(g);
			
			CountrySelector countries = countrySelect;
			
			TextPainter.drawString(g, "select your country", Config.screenWidth/2, 16, Config.textFont);
			
			// Draws 14 country names in one row, 8 pixels apart from x = 10. If the selection is
			// at index 14 or above, the window shifts so the selection is the last slot. For
			// example, index 16 shows names 3 to 16 with name 16 highlighted.
			for (int count = 0; count < 14; ++count)
			{
				if (countries.countryIndex < 14)
				{
					if (count == countries.countryIndex)
					{
						TextPainter.drawString(g, countries.countryNames[count], 6+(count<<3)+4, 25, Config.highlightFont);
					}
					else
					{
						TextPainter.drawString(g, countries.countryNames[count], 6+(count<<3)+4, 25, Config.textFont);
					}
				}
				else
				{
					if (count == 13)
					{
						TextPainter.drawString(g, countries.countryNames[count + (countries.countryIndex - 13)], 6 + (count << 3) + 4, 25, Config.highlightFont);
					}
					else
					{
						TextPainter.drawString(g, countries.countryNames[count + (countries.countryIndex - 13)], 6 + (count << 3) + 4, 25, Config.textFont);
					}
				}
			}

			
			// Lists the options of the selected country, 7 pixels apart from y = 38, with the
			// chosen option highlighted.
			for (int count = 0; count < countries.options[countries.countryIndex].length; ++count)
			{
				if (count == countries.optionIndex)
				{
					TextPainter.drawString(g, countries.options[countries.countryIndex][count], Config.screenWidth / 2, 38 + count * 7, Config.highlightFont);
				}
				else
				{
					TextPainter.drawString(g, countries.options[countries.countryIndex][count], Config.screenWidth / 2, 38 + count * 7, Config.textFont);
				}
			}
			break;
			
		// A black screen whose counter climbs to 20 and then stays there, because reaching 21
		// steps it back.
		case -3:
			g.setColor(0);
			g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
			frameCount++;

			switch (frameCount) {			
				case 21:					
					frameCount--;
					break;
					
				default:
					break;
			}
			break;
			
		case -4: 
			drawBackground(g);			
			
			    scorecard.font.setStyle(Font.STYLE_PLAIN);
			    
				if (scorecard.entries != null)
				{
					int yPos = scorecard.top + 15;
					
					// draw rectangle
					g.setColor(0xFFFFFF);
					g.fillRect(14, yPos, 100, 82);
					g.setColor(0);
					g.fillRect(16, yPos + 2, 96, 78);
					
					// draw text
					g.setColor(0xFFFFFF);
					
					// Shows five rows starting at scorecard.scroll. Since keyPressed caps scroll
					// at 5, rows up to index 9 can be read.
					for (int i = 0; i < 5; ++i)
					{
						if (scorecard.entries[scorecard.scroll + i] != null)
							scorecard.font.drawString(g, scorecard.entries[scorecard.scroll + i], 64, yPos + 20 + (i * 12), Graphics.TOP | Graphics.HCENTER);
						
						g.drawLine(18, yPos + 16 + 12 * i, 109, yPos + 16 + 12 * i);
					}
					scorecard.font.drawString(g, "Name", 51, yPos + 7, Graphics.TOP | Graphics.HCENTER);
					scorecard.font.drawString(g, "Score", 89, yPos + 7, Graphics.TOP | Graphics.HCENTER);
					scorecard.font.drawString(g, "No", 26, yPos + 7, Graphics.TOP | Graphics.HCENTER);
					
					scorecard.font.setStyle(Font.STYLE_BOLD);
					
					scorecard.font.drawString(g, "Global Scorecard", 64, scorecard.top + 5, Graphics.TOP | Graphics.HCENTER);
				} else 
				{					
					scorecard.font.drawString(g,"Couldn't retrieve",Config.screenWidth >> 1,scorecard.top + 40,Graphics.TOP | Graphics.HCENTER);
					scorecard.font.drawString(g,"data from the server.",Config.screenWidth >> 1,scorecard.top + 45,Graphics.TOP | Graphics.HCENTER);
				}
			
			break;
		}
		
	}
	/**
	 * Draws "Please wait" with zero to five dots (frameCount/4) as the counter cycles 1 to 20,
	 * then 0. On the first pass through 1 it starts one background ResourceLoader. When that sets
	 * scorecard.loaded, it switches to the scorecard screen.
	 */
	private void drawLoading(Graphics g) {
		TextPainter.drawString(g, "Please wait", Config.screenWidth/2, Config.screenHeight/2 ,Config.textFont);
		frameCount++;
		
		if (frameCount > 20) {
			frameCount = 0;
		}
		for (int i = 0; i < frameCount/4; i++)
			TextPainter.drawString(g, ".", Config.screenWidth/2 - 10 + i*5, Config.screenHeight/2 + 10,Config.textFont);
		
		if (frameCount == 1 && !loadingStarted) {
			ResourceLoader loader =  new ResourceLoader(this);
			loader.start();
			loadingStarted = true;
		}
		if (scorecard != null && scorecard.loaded)
		{
			state = -4;
			frameCount = 0;
		}		
	}
	
	public final void keyPressed(int keyCode) {
		switch (state) {
			case 0:				
				// The select key frees the intro image, builds menu 0 and loads the menu
				// background before switching to state 1.
				if (keyCode == config.keySelect || keyCode == config.keySelectAlt) {					
					renderer.image = null;
					menu = new MenuScreen(this, 0);
					backgroundImage = Config.loadImage("/mbg");
					
					state = 1;					
				}
				return;
			case 1:
				menu.keyPressed(keyCode);
				return;
			case -10:
				if (keyCode == config.keySelect || keyCode == config.keySelectAlt) {
					
					state = 1;
					renderer.image = null;
				}
				return;
			
				
				
			case -3:
			    if (keyCode != this.config.keySelect && keyCode != this.config.keySelectAlt)
			    	return;  
			    // A menu id of -99 returns to menu 0; any other id starts a new game.
			    if (this.menu.menuId == -99)
			    {
			    	this.menu.setMenu(0);
			    } else
			    {
			    	this.startGame();
			    }				
				return;
			case -4:
			    // Leaving the scorecard drops it and clears loadingStarted, so the next loading
			    // screen fetches the data again.
			    if (keyCode == config.keySelect || keyCode == config.keySelectAlt)
			    {
			        this.state = 1;
			        this.menu.setMenu(0);
			        this.scorecard = null;
			        this.loadingStarted = false;
			        return;
			    }
			    // Down and up move the window by one row, and scroll is held between 0 and 5.
			    if ((keyCode == scorecard.keys.keyDown) || (keyCode == scorecard.keys.keyDownAlt))
			    {
			        if (scorecard.scroll >= 5)
			        	break;
			        scorecard.scroll++;
			    } else{
					if ((keyCode == scorecard.keys.keyUp) || (keyCode == scorecard.keys.keyUpAlt))
					{
					    if (scorecard.scroll <= 0)
					    	break;
					    scorecard.scroll--;
					} else{
					    if ((keyCode == scorecard.keys.keySelect) || (keyCode == scorecard.keys.keySelectAlt))
					    {
					        scorecard.midlet.canvas.menu.setMenu(0);
					        scorecard.midlet.display.setCurrent(scorecard.midlet.canvas);
					    }
					}
			    }
				return;
				
			case 3:
				// The menu key toggles paused and hands control to menu 99 in state 1. The menu is
				// created here if play began without one.
				if ((keyCode == config.keyMenu) || (keyCode == config.keyMenuAlt))
				{
				    this.paused = (!this.paused);
				    if (this.menu == null)
				    {
				        this.menu = new MenuScreen(this, 99);
				    }
				    else{
				    	this.menu.setMenu(99);
					}
				    this.state = 1;
				    return;
				}
				
				if ((keyCode == config.keyPause) || (keyCode == config.keyPauseAlt))
				{					
					// In game state 9 the pause key goes to the play field instead of toggling the
					// pause.
					if (gameState.state == 9)
					{
						playField.keyPressed(keyCode);
						return;
					}
					paused = !paused;
					return;
				}
				
				playField.keyPressed(keyCode);				
				break;
			case 8:
				return;
				
			case 11:
				// Saves the finished score into levelScore and moves the menu to id 7. It also
				// frees the images drawn on this screen.
				if (keyCode == config.keySelect || keyCode == config.keySelectAlt) {			
					levelScore=gameState.score;
					System.out.println("GameCanvas levelScore = "+levelScore);
					menu.setMenu(7);
					renderer.image = null;
					renderer.scoreImage  = null;
				}
				
				
				return;
			// Forwards the key to the country selector, then falls through to default.
			case 10:
				countrySelect.keyPressed(keyCode);
			default:
				break;
			
				
		}
	}
	
	/**
	 * Only play state 3 reacts to key release.
	 */
	public final void keyReleased(int keyCode) {
		switch (state) {
		case 3:
			playField.keyReleased();
			break;			
		}
	}
	
	public final void drawBackground(Graphics g) {
		// startGame drops the background; the first screen that draws it after play loads it again.
		if (backgroundImage == null)
			backgroundImage = Config.loadImage("/mbg");
		g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	
	/**
	 * Shows a message only while the menu (state 1) is active, with text picked by hintID. Hint 7
	 * always uses a duration of 20 instead of timer. levelScore takes hScore in every state.
	 */
	final void showHint(int hintID, int hScore, int timer) {
		
		switch(state)
		{
		case 1:
			switch(hintID)
			{
			case 5:
					Config.messageBox.show("Did you know that " + "Zorbo" + " is a fatal " +
						"delicacy? Now experience" + " the same heart" + " pounding" +
						" but  yet deliciously" + " prepared menu" + " of games  @" +
						"www.zorbogames.example. What" + " r u waiting " + " for? Get Hooked!", timer);
				break;		
			case 7:
					Config.messageBox.show("Submit your score to compete with gamers all around the globe. " +
						"(This feature will depend on carrier networks and handset compatibility)", 20);
				break;
				
			case 4:
					Config.messageBox.show("Retrieval of Global Scorecard depends on carrier network and" +
						" handset compatibility", timer);
				break;	
				
			case 21:
					Config.messageBox.show("Use 4 & 6 on your mobile keypad to aim and keep 5 pressed to increase" +
						" power. Release 5 to toss the bananas. Watch out for the time, each banana" +
						" will only be there for a limited amount of time. If the time runs out, its" +
						" game over for you.", timer);
				System.out.println("instricoution...");
				break;
					
				case 10:
					Config.messageBox.show("Those pesky monkey's have kidnapped Baby Cat and demand bananas in return. Help Ana toss bananas into the barrels rescue Baby Cat from their clutches", timer);
					break;
				
			default:
				
			}

			
				break;	
				
			default:break;
		}
		
		levelScore = hScore;

	}
}
