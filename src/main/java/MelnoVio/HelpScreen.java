/*
 * Help page that wraps a fixed instruction text to the screen width, draws it with a back image
 * and thin bars beside the MainCanvas ad banners, and handles keys and taps. Select and taps in
 * the top or bottom band open MainCanvas.bottomAdUrl, while the soft key -7 or a tap on the back
 * image sets MainCanvas back to its menu state.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen
{

	/**
	 * Read once at construction, so AppConfig's screen size must already be set when this object
	 * is created.
	 */
	int bottomY = AppConfig.screenHeight;
	private MainCanvas menuScreen;
	private String helpText ="How to use application : !1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. ! 3. Touch buttons to Run player either use 2,4,6,8 .";
	private Font font;
	private String[]lines;
	private int lineIndex;
	private int yPos;
	private int screenWidth = AppConfig.screenWidth;

	public HelpScreen(MainCanvas menuScreen)
	{
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.menuScreen = menuScreen;
	}

	final void paint(Graphics g)
	{
		g.setColor(0, 0, 0);

		// The text is re-wrapped on every paint and drawn from y 60 down, one font height per
		// line.
		lines = wrapText(helpText, font, screenWidth);
		yPos = 60;
		lineIndex = 0;
		g.setFont(font);
		while (lineIndex < lines.length) {
			g.drawString(lines[lineIndex], 2, yPos, 0);
			yPos += font.getHeight();
			lineIndex += 1;
		}

		g.drawImage(SplashCanvas.backImage, screenWidth
				- SplashCanvas.backImage.getWidth(), bottomY
				- SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

		try
		{
			if(MainCanvas.topAd!=null)
			{
				g.setColor(246, 234, 46);
				// Each bar is drawn only when that banner image exists and is moved by
				// MainCanvas.topOffset; any exception here is ignored.
				g.fillRect(0, 50-MainCanvas.topOffset, screenWidth, 2);
			}
			if(MainCanvas.bottomAd!=null)
			{
				g.setColor(246, 234, 46);
				g.fillRect(0, bottomY-50-2+MainCanvas.topOffset, screenWidth, 2);
			}
		}catch(Exception ex){			
		}

	}

	protected final void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
		case -2:
		case -6:
			break;
		case -5:
			try
			{
				// Select opens the bottom ad URL, and -2 and -6 do nothing.
				menuScreen.midlet.platformRequest(MainCanvas.bottomAdUrl);
			}
			catch (Exception ioe)
			{
				System.out.println("Add");
			}
			break;
		// -7 switches to the menu state and then falls through to the break.
		case -7:
			MainCanvas.state = MainCanvas.STATE_MENU;
		case -1:
		default:
			break;
		}
	}

	protected final void pointerPressed(int x, int y)
	{
		// The bottom 50-pixel band, minus the back image's corner, and the top 50-pixel band both
		// call keyPressed(-5); only a tap on the back image corner returns to the menu.
		if (((x > 0) && (x < screenWidth) && (y > bottomY - 50) && (y < bottomY - SplashCanvas.backImage
				.getHeight()))
				|| (((x > 0) && (x < screenWidth - SplashCanvas.backImage.getWidth()))
						&& (y > bottomY - 50) && (y < bottomY)))
			keyPressed(-5);
		else if (((x > 0) && (x < screenWidth) && (y > 0) && (y < 50)))
		{
			keyPressed(-5);
		}
		else if (((x > screenWidth - SplashCanvas.backImage.getWidth()) && (y > bottomY
				- SplashCanvas.backImage.getHeight())))
			MainCanvas.state = MainCanvas.STATE_MENU;
	}

	/**
	 * Splits text at spaces and packs words greedily into lines no wider than justifyWidth
	 * measured with font.stringWidth; a line always takes at least one word, even an overlong one.
	 * A '!' right after a word's space ends the line after that word and is skipped, e.g. "a !b"
	 * gives "a" and "b". Empty text gives an empty array.
	 */
	public static String[] wrapText(String text, Font font, int justifyWidth)
	{
		String nextWord = "", space = " ", addEnter = "!";
		Vector nextLine = new Vector();
		StringBuffer line = new StringBuffer();
		int k = 0, nextLineWidth = 0;
		int i = 0;
		// With no space at all, the whole text is treated as one word.
		if ((i = text.indexOf(' ')) == -1)
			i = text.length();
		int j;
		int spaceWidth = font.stringWidth(space);
		for (;;)
		{
			if (i == -1)
				break;
			String word = text.substring(k, i);

			// character after the current word, "!" forces a line break
			nextWord = "";
			if (i < text.length() - 1) {
				nextWord = text.substring(i + 1, i + 2);
			}
			nextWord.trim();

			j = font.stringWidth(word);
			nextLineWidth += j;
			if (line.length() > 0) {
				nextLineWidth += spaceWidth;
			}
			// Breaks when the running width, with one space per joined word, exceeds justifyWidth
			// on a non-empty line, or when a '!' forces it; on overflow the current word starts
			// the new line, and the width restarts at that word's width.
			if (((line.length() > 0) && (nextLineWidth > justifyWidth))
					|| (addEnter.equalsIgnoreCase(nextWord))) {
				if (addEnter.equalsIgnoreCase(nextWord)) {
					line.append(word);
				}
				nextLine.addElement(line.toString());
				line.setLength(0);
				if (!addEnter.equalsIgnoreCase(nextWord)) {
					line.append(word);
				}
				nextLineWidth = j;
			} else {
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			if (i == text.length()) {
				break;
			}
			// Jumping two characters steps over the '!' so it never appears in the output.
			if (addEnter.equalsIgnoreCase(nextWord))
				k = i + 2;
			else {
				k = i + 1;
			}
			if ((i = text.indexOf(' ', k)) == -1)
				i = text.length();
		}
		if (line.length() > 0) {
			nextLine.addElement(line.toString());
		}
		String[] buffer = new String[nextLine.size()];
		nextLine.copyInto(buffer);
		return buffer;
	}

}
