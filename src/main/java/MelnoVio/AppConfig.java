/*
 * Static screen dimensions shared by the screens, plus the app ID and store name copied from
 * ApplicationMidlet's fields for ad requests.
 */
package MelnoVio;

public final class AppConfig
{

	public static int screenWidth;
	public static int screenHeight;

	// Ad request parameters
	public static final String appStore=ApplicationMidlet.appStore;
	public static final String appId =ApplicationMidlet.appId;

}
