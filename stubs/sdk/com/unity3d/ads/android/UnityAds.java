// Stand-in for the Unity Ads SDK (not to be had here): it never has a video ad to show.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		Log.i("UnityAds", "init " + gameId);
	}

	public static void setTestMode(boolean testMode) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static boolean canShow() {
		return false;
	}

	public static boolean canShowAds() {
		return false;
	}

	public static boolean show() {
		return false;
	}
}
