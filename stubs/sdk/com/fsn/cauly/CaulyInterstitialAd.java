// Stand-in for the Cauly ad SDK (not to be had here): a full-screen ad that is only requested, never shown.
package com.fsn.cauly;

import android.app.Activity;
import android.util.Log;

public class CaulyInterstitialAd {
	private CaulyAdInfo info;

	public void setAdInfo(CaulyAdInfo info) {
		this.info = info;
	}

	public void requestInterstitialAd(Activity activity) {
		Log.i("Cauly", "interstitial requested for " + info.appCode);
	}
}
