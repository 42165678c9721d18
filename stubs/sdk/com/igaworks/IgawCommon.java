// Stand-in for the IGAWorks SDK (not to be had here): sessions and the user id are only logged.
package com.igaworks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.igaworks.interfaces.IgawRewardItemEventListener;

public class IgawCommon {
	public static void startApplication(Context context) {
	}

	public static void setUserId(String userId) {
		Log.i("Igaw", "user id " + userId);
	}

	public static void setClientRewardEventListener(IgawRewardItemEventListener listener) {
	}

	public static void startSession(Activity activity) {
		Log.i("Igaw", "startSession");
	}

	public static void endSession() {
		Log.i("Igaw", "endSession");
	}
}
