/*
 * Stand-in for the StartApp ad SDK's interstitial, which no package registry serves. It loads
 * and shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public void showAd() {
	}

}
