/*
 * Stand-in for the StartApp ad SDK, which no package registry serves. It contacts no ad server
 * and shows no ad.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String applicationId,
			boolean returnAds) {
	}

}
