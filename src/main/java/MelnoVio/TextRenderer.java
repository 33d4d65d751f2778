/*
 * Draws text with a 6x8 bitmap font. Each character's frame in Text.png is its index in charset,
 * and drawText paints the glyphs left to right, centred on the given point. A character missing
 * from charset gives index -1, which Sprite.setFrame rejects with an exception.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TextRenderer {
	private String charset;
	private Sprite sprite;
	private int textX,textY;
	private static Image fontImage;
	public TextRenderer() {
		charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
		try {
			fontImage = Image.createImage("/res/Text.png");
		} catch (Exception ex) {
		}
		sprite = new Sprite(fontImage, 6, 8);
	}

	public final void drawText(Graphics g, String text, int x, int y, int VCAnchor, int HCAnchor) {
		int l = text.length();
		// The anchor arguments are ignored: text is always centred on (x, y).
		HCAnchor = 5;
		VCAnchor = 6;
		switch ( HCAnchor ) {
			case 3: {
				textX = x;
				break;
			}
			case 4: {
				textX = x - l * 6;
				break;
			}
			case 5: {
				// Centring subtracts half the text width, e.g. "ABC" at x=100 starts at 91 with
				// glyphs at 91, 97 and 103, while textY sits 4 px, half a glyph, above y.
				textX = (x - l * 6 / 2);
				break;
			}
		}

		switch (VCAnchor) {
			case 1: {
				textY = y;
				break;
			}
			case 2: {
				textY = y + 8;
				break;
			}
			case 6: {
				textY = y - 4;
				break;
			}
		}
        for (int i=0; i<text.length(); i++) {
			int frameNumber = charset.indexOf(text.charAt(i));
			sprite.setRefPixelPosition(textX + i*6, textY);
			sprite.setFrame(frameNumber);
			sprite.paint(g);
		}
	}
}
