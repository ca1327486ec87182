/*
 * Holds the ad SDK developer and app IDs that ShowTextActivity passes to StartAppSDK.init, plus
 * store link strings for promotions.
 */
package com.calnodor.on.photo;

public class Developers_Constant {

	// Developer ID
	public static final String startApp_devID = "YOUR_STARTAPP_DEV_ID";
	public static final String startApp_appID = "YOUR_STARTAPP_APP_ID";

	// Promotion URL
	public static final String more_App = "https://play.google.com/store/apps/developer?id=example_developer";
	public static final String promote_1 = "market://details?id=com.christmasphoto.frames";
	public static final String promote_2 = "market://details?id=com.free.general.knowledge";

}
