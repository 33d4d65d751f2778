package MelnoVio;

public final class AppConfig
{

	public static int screenWidth;
	public static int screenHeight;

	static
	{
		int[] values = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
	}

	// Ad request parameters
	public static final String appStore=ApplicationMidlet.appStore;
	/**
	 * Copied once when AppConfig is first loaded; if that happens before the midlet constructor
	 * runs, these keep the initial empty values.
	 */
	public static final String appId =ApplicationMidlet.appId;

}
