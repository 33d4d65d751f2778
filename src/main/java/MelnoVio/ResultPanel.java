/*
 * Result overlay for PlayScreen that draws a score plate with coin, trunk and total counts, three
 * buttons and the two MainCanvas ad banners, and acts on keys and taps. selectedButton runs from 0
 * to 4: 0 top ad, 1 restart, 2 next, 3 menu, 4 bottom ad. Keys move and activate the selection,
 * while taps act directly. Button actions read the board's dead and levelComplete flags, may raise
 * and save GameCanvas.chosenLevel and level, then switch screens through the midlet. reset must
 * run before painting because it computes every position.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultPanel
{

	private PlayScreen	playScreen;
	private Image		restartButton;
	private Image		nextLevelButton;
	private Image		menuButton;
	private Image		scorePlate;
	private Font		scoreFont;
	private int			screenWidth, screenHeight;
	private int			plateY;
	private int			plateX;
	private int			restartX, nextX, menuX;
	private int			restartY, menuY, nextY;
	private int			selectedButton = 1;
	private int			buttonCount;
	private int			totalScore     = 0;
	private int			lastValue;
	private	int			topOffset;

	/**
	 * Sizes are fractions of the play screen: plate 5/12 of width and half of height, each button
	 * 1/8 of width and just under 1/6 of height; e.g. 240x320 gives 30x53 buttons and a
	 * 160-pixel-tall plate.
	 */
	public ResultPanel(PlayScreen g)
	{
		scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		this.playScreen = g;
		screenHeight    = playScreen.getHeight();
		screenWidth     = playScreen.getWidth ();
		
		// Below 240 pixels tall, items near the top move up 15 pixels and items near the bottom
		// move down 15.
		if(screenHeight < 240)
			topOffset      = 15;
		else
			topOffset      = 0;

		try
		{
			scorePlate = SplashCanvas.scaleImage(Image.createImage("/res/item/ScorePlate.png"),(int) (this.screenWidth * 0.4166666666666667D), (int) (this.screenHeight * 0.5D));
			restartButton = SplashCanvas.scaleImage(Image.createImage("/res/item/Restart.png"),(int) (this.screenWidth * 0.125D), (int) (this.screenHeight * 0.16666666666666663D));
			nextLevelButton = SplashCanvas.scaleImage(Image.createImage("/res/item/nextLevel.png"),(int) (this.screenWidth * 0.125D), (int) (this.screenHeight * 0.16666666666666663D));
			menuButton = SplashCanvas.scaleImage( Image.createImage("/res/item/menu.png"),(int) (this.screenWidth * 0.125D), (int) (this.screenHeight * 0.16666666666666663D));
		}
		catch (IOException e)
		{
			System.out.println("Exception in ScorePalate= " + e);
		}
	}

	final void reset()
	{
		totalScore   = 0;
		selectedButton = 1;

		// Buttons sit side by side from the plate's left edge, spaced one button width apart, with
		// their bottom 50 - topOffset above the screen bottom and the plate directly above; e.g.
		// height 320 and 53-pixel buttons give restartY 217 and plateY 57.
		plateX  = screenWidth / 2 - scorePlate.getWidth() / 2;
		restartX    = plateX;
		nextX       = restartX    + nextLevelButton.getWidth();
		menuX       = restartX    + 2 * nextLevelButton.getWidth();
		restartY    = screenHeight - 50 + topOffset - restartButton.getHeight();
		nextY       = restartY;
		menuY       = restartY;

		plateY        = menuY - scorePlate.getHeight();
		lastValue      = 0;
		// The highest selectable index, so the selection wraps over 0 to 4.
		buttonCount   = 4;
	}

	protected final void paintPanel(Graphics g)
	{
		try
		{         
			// Highlights are filled before the images so they show behind them; an exception, such
			// as a missing ad image, skips the rest of this block, including both ad images.
			if(selectedButton==0)
			{
				g.setColor(0,255,0);
				g.fillRect(0, 25-topOffset,MainCanvas.topAd.getWidth(), 2);
			}

			if(selectedButton==4)
			{
				g.setColor(0,255,0);
				g.fillRect(0, 0+screenHeight-25-2+topOffset,MainCanvas.bottomAd.getWidth(),MainCanvas.bottomAd.getHeight() );
			}

			if(selectedButton==1)
			{		
				g.setColor(0,255,0);
				g.fillRect(restartX-2,restartY-2, restartButton.getWidth()+2,restartButton.getHeight()+2);
			}

			if(selectedButton==2)
			{		
				g.setColor(0,255,0);
				g.fillRect(nextX-2,nextY-2, nextLevelButton.getWidth()+2,nextLevelButton.getHeight()+2);
			}

			if(selectedButton==3)
			{
				g.setColor(0,255,0);
				g.fillRect(menuX-2,menuY-2, menuButton.getWidth()+2,menuButton.getHeight()+2);	
			}
			// The top ad's bottom edge sits at 25 - topOffset, and the bottom ad's top edge at
			// screenHeight - 25 + topOffset.
			g.drawImage(MainCanvas.topAd, 0, 25-topOffset, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(MainCanvas.bottomAd, 0, screenHeight-25+topOffset, Graphics.TOP | Graphics.LEFT);
		} catch (Exception e){

		}
		// Total shown is coins plus trunks plus keys, while only coins and trunks are printed above
		// it.
		totalScore = playScreen.board.coinCount + playScreen.board.trunkCount
				+ playScreen.board.keyCount;

		g.drawImage(scorePlate, plateX, plateY, Graphics.TOP
				| Graphics.LEFT);
		g.setColor(255, 255, 255);
		g.setFont(scoreFont);
		// Each number is placed 30% of the screen width right of the plate's left edge, at 7.5%,
		// 20% and about 33% of the screen height below its top.
		g.drawString(""+playScreen.board.coinCount, plateX+(int)(screenWidth*0.3), plateY+(int)(screenHeight*0.075), Graphics.TOP | Graphics.LEFT);
		g.drawString(""+playScreen.board.trunkCount, plateX+(int)(screenWidth*0.3), plateY+(int)(screenHeight*.2), Graphics.TOP | Graphics.LEFT);
		g.drawString(""+totalScore, plateX+(int)(screenWidth*0.3),    plateY+(int)(screenHeight*.3333), Graphics.TOP | Graphics.LEFT);

		g.drawImage(restartButton, restartX, restartY, Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(nextLevelButton, nextX, nextY, Graphics.TOP
				| Graphics.LEFT);
		g.drawImage(menuButton, menuX, menuY, Graphics.TOP
				| Graphics.LEFT);

	}

	protected final void pointerPressed(int x, int y)
	{
		// Taps are tested in order: the bottom ad band, the top ad band, then each button's
		// rectangle with strict bounds, so a tap on a button's edge does nothing.
		if((y)>screenHeight-50+topOffset && x>0)
		{
			selectedButton = 4;
			try
			{
				playScreen.midlet.platformRequest(MainCanvas.bottomAdUrl);
			}
			catch(Exception ex)
			{			
			}
		}
		else if((y>0 && y<50-topOffset))
		{
			selectedButton = 0;
			try
			{
				playScreen.midlet.platformRequest(MainCanvas.topAdUrl);
			}
			catch(Exception ex)
			{			
			}
		}
		else if((x > restartX) && (x < restartX + restartButton.getWidth())
				&& (y > restartY) && (y < restartY + restartButton.getHeight()))
		{
			// After resetGame, a dead board restarts play, and a completed level resets again,
			// raises chosenLevel up to a limit of 3, saves and starts play; otherwise nothing more
			// happens.
			selectedButton = 1;
			playScreen.resetGame();
			if (playScreen.board.dead)
			{
				playScreen.midlet.showPlay();
				return;
			}
			if (playScreen.board.levelComplete)
			{
				playScreen.resetGame();
				selectedButton = 2;
				if (GameCanvas.chosenLevel < 3)
				{
					GameCanvas.chosenLevel++;
					GameCanvas.saveLevel();
				}
				playScreen.midlet.showPlay();
				return;
			}
		}
		else if ((x > nextX) && (x < nextX + nextLevelButton.getWidth())
				&& (y > nextY) && (y < nextY + nextLevelButton.getHeight()))
		{
			// Works only after the level is completed without dying; above level 2 it goes to the
			// level screen, else it raises chosenLevel and keeps level at the highest reached,
			// e.g. level 3, chosenLevel 1 gives chosenLevel 2 and level 3.
			if ((playScreen.board.dead) || (!playScreen.board.levelComplete))
				return;
			playScreen.resetGame();
			selectedButton = 2;
			if (GameCanvas.chosenLevel > 2)
			{
				playScreen.midlet.StartLevelScreen();
				return;
			}
			GameCanvas.level = Math.max(GameCanvas.level, ++GameCanvas.chosenLevel);
			GameCanvas.saveLevel();
			playScreen.midlet.showPlay();
		}
		else if ((x > menuX) && (x < menuX + menuButton.getWidth()) && (y > menuY)
				&& (y < menuY + menuButton.getHeight()))
		{
			// A dead board goes straight to the level screen, and an unfinished live board does
			// nothing. A completed level first unlocks the next one while chosenLevel is at most
			// 2.
			if (!playScreen.board.dead)
			{
				if (!playScreen.board.levelComplete)
					return;
				playScreen.resetGame();
				selectedButton = 2;
				if (GameCanvas.chosenLevel <= 2)
				{
					GameCanvas.level = Math.max(GameCanvas.level, ++GameCanvas.chosenLevel);
					GameCanvas.saveLevel();
				}
			}
			playScreen.midlet.StartLevelScreen();
		}
	}

	protected final void keyPressed(int keyCode)
	{
		// Keys are ignored unless PlayScreen.orientationOk; -1 and -3 move back, -2 and -4 move
		// forward, and -5 activates and then falls through to the break.
		if (PlayScreen.orientationOk)
		{
			switch (keyCode)
			{
			case -3:
			case -1:
				selectPrevious();
				break;
			case -2:
			case -4:
				selectNext();
				break;
			case -5:
				activateSelected();
			default:
				break;
			}
		}
	}

	private void selectPrevious()
	{
		// Wraps from 0 to buttonCount, e.g. 0 becomes 4.
		selectedButton -= 1;
		if (selectedButton < 0)
			selectedButton = buttonCount;
	}

	private void selectNext()
	{
		// Wraps past buttonCount back to 0, e.g. 4 becomes 0.
		selectedButton += 1;
		if (selectedButton > buttonCount)
			selectedButton = 0;
	}

	/**
	 * Indexes 1 to 3 repeat the matching tap actions, while 0 and 4 open the top or bottom ad URL
	 * and ignore failures.
	 */
	private void activateSelected()
	{
		if(selectedButton==0)
		{
			try
			{
				playScreen.midlet.platformRequest(MainCanvas.topAdUrl);
			}
			catch(Exception ex)
			{			
			}
		}
		else if (selectedButton == 1)
		{
			playScreen.resetGame();
			if (playScreen.board.dead)
			{
				playScreen.midlet.showPlay();
				return;
			}
			if (playScreen.board.levelComplete)
			{
				playScreen.resetGame();
				selectedButton = 2;
				if (GameCanvas.chosenLevel < 3)
				{
					GameCanvas.chosenLevel++;
					GameCanvas.saveLevel();
				}
				playScreen.midlet.showPlay();
				return;
			}
		}
		else if (selectedButton == 2)
		{
			if ((playScreen.board.dead) || (!playScreen.board.levelComplete))
				return;
			playScreen.resetGame();
			selectedButton = 2;
			if (GameCanvas.chosenLevel > 2)
			{
				playScreen.midlet.StartLevelScreen();
				return;
			}
			GameCanvas.level = Math.max(GameCanvas.level, ++GameCanvas.chosenLevel);
			GameCanvas.saveLevel();
			playScreen.midlet.showPlay();
		}
		else if (selectedButton == 3)
		{
			if (!playScreen.board.dead)
			{
				if (!playScreen.board.levelComplete)
					return;

				playScreen.resetGame();
				selectedButton = 2;

				if (GameCanvas.chosenLevel <= 2)
				{
					GameCanvas.level = Math.max(GameCanvas.level, ++GameCanvas.chosenLevel);
					GameCanvas.saveLevel();
				}
			}

			playScreen.midlet.StartLevelScreen();
		}
		else if(selectedButton==4)
		{
			try
			{
				playScreen.midlet.platformRequest(MainCanvas.bottomAdUrl);
			}
			catch(Exception ex)
			{			
			}
		}

	}

}
