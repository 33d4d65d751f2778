/*
 * Stand-in for the ad service's client, which cannot be had here. See README. It serves the
 * image named by the descriptor's Ad-Image and the URL in Ad-Url, answering on a thread of its
 * own as a network client would, or reports an error when either is absent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdView implements Runnable
{
	/** Error code passed to adsReceivedError when no ad can be served. */
	public static final int NO_AD = 1;

	private AdListener listener;
	private String imageName;
	private String url;

	public AdView(MIDlet midlet, String appId, int width, int height, AdListener listener,
			String store, String flag)
	{
		this.listener = listener;
		imageName = midlet.getAppProperty("Ad-Image");
		url = midlet.getAppProperty("Ad-Url");
	}

	public void fetchAd()
	{
		new Thread(this).start();
	}

	public void run()
	{
		InputStream in = imageName == null ? null : getClass().getResourceAsStream(imageName);
		if (in == null || url == null)
		{
			listener.adsReceivedError(NO_AD);
			return;
		}
		try
		{
			Vector data = new Vector();
			data.addElement(Image.createImage(in));
			data.addElement(url);
			listener.adsReceived(data);
		}
		catch (IOException e)
		{
			listener.adsReceivedError(NO_AD);
		}
	}
}
