/*
 * Fetches a full-screen ad through AdView and keeps it in two slots, a shown image and a pending
 * one. It draws the ad with a close icon while PlayScreen is in its ad state. The constructor
 * starts a background thread running AdRequestTask. setScreenSize is needed before fetching or
 * drawing, since it sets the size passed to AdView and loads the close icons. Closing or opening
 * the ad clears adImage and returns PlayScreen to its result state through shared static fields.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdView;

public final class FullScreenAd implements AdListener
{

	private ApplicationMidlet midlet;
	public static Image adImage = null;
	private static Image pendingAdImage = null;
	private static Image closeImage, closeImagePressed;
	private AdView adView;
	private String pendingAdUrl = "";
	private String adUrl = "";
	/**
	 * adState 1 means the ad body is focused and 2 means the close icon is; it picks the close
	 * image drawn and what the select key does.
	 */
	private int adState = 1, screenWidth, screenHeight;
	private boolean adsEnabled = true;
	private static int maxAdRetries = 3;

	public FullScreenAd(ApplicationMidlet m)
	{
		midlet = m;
		Thread adThread = new Thread(new AdRequestTask(this));
		adThread.start();
	}

	public final void requestAd()
	{
		// A fetch is made while either the shown slot or the pending slot is empty.
		if ((adImage == null) || (pendingAdImage == null)) {
			adView = new AdView(midlet, AppConfig.appId, screenWidth, screenHeight,
					this, AppConfig.appStore, "false");

			adView.fetchAd();
		}
	}

	public final void setScreenSize(int width, int height)
	{

		screenHeight = height;
		screenWidth = width;
		try
		{
			closeImage = SplashCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close.png"), 25, 25);
			closeImagePressed = SplashCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"), 25, 25);
		}
		catch (Exception e)
		{
			System.out.println("Full Screen Ad Image Load Error " + e);
		}
	}

	public final void drawAd(Graphics g)
	{
		try
		{
			g.drawImage(adImage, 0, screenHeight / 2, Graphics.VCENTER| Graphics.LEFT);

			// The close icon's bottom edge sits half an icon below the ad's top edge, so the icon
			// is centred on that edge; e.g. screen 320, ad 200, icon 25 puts the ad top at 60 and
			// the icon over y 47 to 72.
			if (adState == 2) {
				g.drawImage(closeImagePressed, 0,
						(screenHeight - adImage.getHeight() + closeImage
								.getHeight()) / 2, Graphics.BOTTOM
						| Graphics.LEFT);
			} else {
				g.drawImage(closeImage, 0,
						(screenHeight - adImage.getHeight() + closeImage
								.getHeight()) / 2, Graphics.BOTTOM
						| Graphics.LEFT);
			}
		}
		catch (Exception e)
		{
			System.out.println("Exception in drawing full screen ads  - -  "
					+ e);
		}
	}

	protected final void handleKey(int keyCode)
	{
		if (!adsEnabled)
			return;
		// Outside the ad state the key is handed on to the play screen.
		if (PlayScreen.screenState == PlayScreen.stateAd)
		{
			switch (keyCode)
			{
			// Select acts on the focused part, while up and down (-1, -2) only toggle focus
			// between the ad and the close icon.
			case -5:
				if (adState == 1)
					openAdUrl();
				else
					closeAd();
				break;
			case -2:
				if (adState == 1)
					adState = 2;
				else
					adState = 1;
				break;
			case -1:
				if (adState == 1)
					adState = 2;
				else
					adState = 1;
				break;
			default:
				break;
			}
		}
		else
			midlet.playScreen.keyPressed(keyCode);
	}

	public final void handlePointer(int x, int y)
	{
		// A tap inside the icon's column and its vertical band closes the ad; with screen 320, ad
		// 200 and icon 25 this accepts y strictly between 47 and 85. Any other tap opens the ad
		// URL.
		if ((x < closeImagePressed.getWidth()) && (x > 0)
				&& (y > (screenHeight - adImage.getHeight() - closeImage
						.getHeight()) / 2)
				&& (y < (screenHeight - adImage.getHeight()) / 2
						+ closeImage.getHeight())) {
			closeAd();
		} else
			openAdUrl();
	}

	private void openAdUrl()
	{
		try
		{
			midlet.platformRequest(adUrl);
			// State is reset only after platformRequest returns; a ConnectionNotFoundException
			// leaves the ad on screen.
			PlayScreen.adShowing = false;
			PlayScreen.screenState = PlayScreen.stateResult;
			adImage = null;
		}
		catch (ConnectionNotFoundException e)
		{
			System.out.println("Exception OpenAd " + e);
		}
	}

	private static void closeAd()
	{
		PlayScreen.adShowing = false;
		PlayScreen.screenState = PlayScreen.stateResult;

		adImage          = null;
	}

	/**
	 * data holds the Image at index 0 and the click URL at index 1. A new ad fills the pending
	 * slot only when it is empty and is moved to the shown slot at once if nothing is shown, so an
	 * ad arriving while one is displayed waits in pending.
	 */
	public final void adsReceived(Vector data)
	{
		if (pendingAdImage == null)
		{
			pendingAdImage = (Image) data.elementAt(0);
			pendingAdUrl = (String) data.elementAt(1);
		}
		if ((pendingAdImage != null) && (adImage == null))
		{
			adImage = pendingAdImage;
			adUrl = pendingAdUrl;
			pendingAdImage = null;
			pendingAdUrl = "";
		}
	}

	public final void adsReceivedError(int errorCode)
	{
	}

}
