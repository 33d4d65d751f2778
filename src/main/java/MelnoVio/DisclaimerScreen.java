/*
 * Draws the About page over the main canvas and turns keys and taps into moves of a three-slot
 * selection. Activating a slot opens the chosen ad or policy link through the midlet, and the back
 * button returns to the menu. MainCanvas calls paint, handleKey and handlePointer only while its
 * state is the About state. On touch it sets selectedIndex on press and calls handlePointer on
 * release, so a tap first picks a slot and then activates it. Layout shares MainCanvas.topOffset
 * and the ad images with the menu.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The About screen, showing app credits and a privacy policy link; selectedIndex 0 is the top
 * ad, 1 the policy link, 2 the bottom ad.
 */
public final class DisclaimerScreen {
    private MainCanvas canvas;
    int bottomY = AppConfig.screenHeight;
    private int width = AppConfig.screenWidth;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    int selectedIndex = 1;
    private int privacyIndex = 1;
    private int minIndex;
    private int maxIndex;
    private boolean[] enabled = {true, true};

    public DisclaimerScreen(MainCanvas mc) {
	canvas = mc;
	// With both flags set the range is 0..2; clearing a flag narrows it to start or end at the
	// policy link.
	if (enabled[0]) {
	    minIndex = privacyIndex - 1;
	} else {
	    minIndex = privacyIndex;
	}
	if (enabled[1]) {
	    maxIndex = privacyIndex + 1;
	} else {
	    maxIndex = privacyIndex;
	}
    }

     /**
      * Text rows step by font height plus 5 pixels from y 55. The policy link sits one such row
      * above the 50-pixel bottom ad band, and the back image is pinned to the bottom-right corner.
      */
     final void paint(Graphics g) {
	g.setColor(0, 0, 0);
       g.setFont(font);	
g.drawString("Mogli Ka Khazana", width / 2, 55 - MainCanvas.topOffset, Graphics.HCENTER | Graphics.TOP);
      g.drawString("Version: 1.0.0", width / 2, 55 + 1 * ((font.getHeight() + 5)) - MainCanvas.topOffset, Graphics.HCENTER | Graphics.TOP);
	g.drawString("Developed By:", width / 2, 55 + 2 * ((font.getHeight() + 5)) - MainCanvas.topOffset, Graphics.HCENTER | Graphics.TOP);
	g.drawString("Sample Studio", width / 2, 55 + 3 * ((font.getHeight() + 5)) - MainCanvas.topOffset, Graphics.HCENTER | Graphics.TOP);

	g.setColor(0, 0, 0);

	g.drawString("Read Privacy policy", width / 2, bottomY - 50 - (font.getHeight() + 5) + MainCanvas.topOffset, Graphics.HCENTER | Graphics.TOP);

	g.drawImage(SplashCanvas.backImage, width - SplashCanvas.backImage.getWidth(), bottomY - SplashCanvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);

	try {
	    
	    // A selected ad gets a 2-pixel yellow bar at the edge of its band and returns early, so
	    // the policy underline is drawn only when neither ad branch fires.
	    if (MainCanvas.topAd != null&&selectedIndex==0) {
		g.setColor(246, 234, 46);
		g.fillRect(0,50 - MainCanvas.topOffset, width,2);
		return;
	    }

	    if (MainCanvas.bottomAd != null&&selectedIndex==privacyIndex+1) {
		g.setColor(246, 234, 46);
		 g.fillRect(0,bottomY - 50 - 2+ MainCanvas.topOffset, width, 2);
		
		return;
	    }
	    // underline the privacy policy link
		  g.fillRect(width/2-font.stringWidth("Read Privacy policy")/2,bottomY - 50 - 5+ MainCanvas.topOffset, font.stringWidth("Read Privacy policy"),2);
	} catch (Exception e) {
	}


    }

     protected final void handleKey(int keyCode) {
	switch (keyCode) {
	    case -1:
		// Moving back from the first slot wraps to the last, for example 0 goes to 2.
		selectedIndex--;
                if (selectedIndex < minIndex) {
                    selectedIndex = maxIndex;
                }
		return;
	    case -2:
		selectedIndex++;
                if (selectedIndex > maxIndex) {
                    selectedIndex = minIndex;
                }
		return;
	    case -5:
		// Opens the link for the current slot; a failed platform request is caught and only
		// logged.
		if (selectedIndex == 0) {

		    try {
                        canvas.midlet.platformRequest(MainCanvas.topAdUrl);
                    } catch (Exception e) {
			System.out.println("Add");
                    }
                }
		else if (selectedIndex == 1) {

		    try {
                           canvas.midlet.platformRequest("http://www.studio.example/privacy-policy.html");
                    } catch (Exception e) {
			System.out.println("Add");
                    }
                }else if (selectedIndex == privacyIndex + 1) {
                    try {                        
	                    canvas.midlet.platformRequest(MainCanvas.bottomAdUrl);                        
                    } catch (Exception e) {
			System.out.println("Add");
                    }
                }
                return;
	    case -7:
		// Leaves for the menu by writing the shared MainCanvas state; the menu keeps its own
		// selection.
		MainCanvas.state = MainCanvas.STATE_MENU;
                return;
	    case -6:
		return;
        }
    }

    protected final void handlePointer(int x, int y) {
	
	// Taps in the bottom 50-pixel band outside the back image's rectangle activate whatever slot
	// is currently selected.
	if ((x > 0 && x < width && y > bottomY - 50 && y < bottomY - SplashCanvas.backImage.getHeight())||(x > 0 && x < width-SplashCanvas.backImage.getWidth() && y > bottomY - 50 && y < bottomY)) {
	    handleKey(-5);
	    return;
	}
	if (y >= bottomY - 50 - ((font.getHeight() + 5)) && y < bottomY - 50) {
	    handleKey(-5);
	    return;
	}

	if (x > 0 && x < width && y > 0 && y < 50) {
	    handleKey(-5);
	    return;
	}
        // Reached only by taps not caught above, so the back-image corner returns to the menu.
        if((x >width-SplashCanvas.backImage.getWidth()&&y >bottomY - SplashCanvas.backImage.getHeight())){
            MainCanvas.state = MainCanvas.STATE_MENU;
        }
   }
}
