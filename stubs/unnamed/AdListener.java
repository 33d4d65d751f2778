/*
 * Stand-in for the ad service's listener interface, which cannot be had here. See README.
 */
package unnamed;

import java.util.Vector;

public interface AdListener
{
	/**
	 * data holds the ad's Image at index 0 and its click URL at index 1.
	 */
	void adsReceived(Vector data);

	void adsReceivedError(int errorCode);
}
