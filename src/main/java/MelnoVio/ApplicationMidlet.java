/*
 * MIDlet that builds every screen once in its constructor and switches the display between them.
 * Each show method stores a screen code in the static ScreenNo before making its screen current,
 * so startApp and restoreScreen can bring the same screen back. The static Jigsaw field holds the
 * running instance for other code to reach.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet
{
	private ExitScreen logoScreen;
	private SplashCanvas splashScreen;
	private MainCanvas menuScreen;
	PlayScreen playScreen;
	private GameCanvas levelScreen;
	static String appId = "";
	static String appStore = "";
	/**
	 * Screen code: 0 startup, 1 menu, 2 level screen, 3 game over, 4 play; read by startApp and
	 * restoreScreen.
	 */
	public static int ScreenNo;
	private GameOverScreen gameOverScreen;
	public static ApplicationMidlet Jigsaw;

	public ApplicationMidlet()
	{
		ScreenNo = 0;
		Jigsaw = this;
		// Both values come from the application descriptor or manifest attributes, and
		// getAppProperty returns null when an attribute is absent.
		appId = getAppProperty("App-ID");
		appStore = getAppProperty("App-Store");
		logoScreen = new ExitScreen(this);
		splashScreen = new SplashCanvas(this);
		menuScreen = new MainCanvas(this);
		gameOverScreen = new GameOverScreen(this);
		playScreen = new PlayScreen(this);
		levelScreen = new GameCanvas(this);
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	public void iOpenUrl(String url)
	{
		System.out.println("oepn URL" + url);
		try
		{
			// Any exception from the platform request is dropped, so a URL that cannot be opened
			// leaves the app running on the current screen.
			platformRequest(url);
		}
		catch (Exception ex)
		{
		}
	}

	final void exitApp()
	{
		destroyApp(false);
		notifyDestroyed();
	}

	public void StartLevelScreen()
	{
		ScreenNo = 2;
		levelScreen.initialize();
		Display.getDisplay(this).setCurrent(levelScreen);
	}

	final void showGameOver()
	{
		ScreenNo = 3;
		gameOverScreen.prepare();
		Display.getDisplay(this).setCurrent(gameOverScreen);
	}

	final void showMenu()
	{
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(menuScreen);
	}

	final void showPlay()
	{
		ScreenNo = 4;
		playScreen.resetGame();
		Display.getDisplay(this).setCurrent(playScreen);
	}

	protected final void restoreScreen()
	{
		if (ScreenNo == 1)
		{
			showMenu();
		}
		else if (ScreenNo == 2)
		{
			StartLevelScreen();
		}
		else if (ScreenNo == 3)
		{
			showGameOver();
		}
		else if (ScreenNo == 4)
		{
			showPlay();
		}
		else
		{
			// Any other code, including 0, falls back to the splash canvas, whereas startApp shows
			// the logo screen for 0.
			Display.getDisplay(this).setCurrent(splashScreen);
		}
	}

	public void constructorMainApp()
	{

	}

	public void startApp()
	{
		// For code 0 the logo screen is prepared with true; codes above 4 change nothing.
		if (ScreenNo == 0)
		{
			logoScreen.prepare(true);
			Display.getDisplay(this).setCurrent(logoScreen);
		}
		else if (ScreenNo == 1)
		{
			showMenu();
		}
		else if (ScreenNo == 2)
		{
			StartLevelScreen();
		}
		else if (ScreenNo == 3)
		{
			showGameOver();
		}
		else if (ScreenNo == 4)
		{
			// Unlike showPlay, resuming play does not call resetGame, so the game state in progress
			// is kept.
			Display.getDisplay(this).setCurrent(playScreen);
		}
	}

	protected void pauseApp()
	{
	}

}
