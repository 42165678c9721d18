// Stand-in for the Adms popup ad SDK (not to be had here): it has no popup ad, so it never shows a close popup.
package com.valnelin.adms;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdmsManager {
	private static AdmsManager instance;

	public static AdmsManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdmsManager();
		}
		return instance;
	}

	public void setApp_id(String appId, String lang) {
	}

	public void onStartPopup(Activity activity) {
		Log.i("Adms", "no popup ad");
	}

	public boolean onClosePopup(Activity activity) {
		return false;
	}

	public void onDestroy() {
	}
}
