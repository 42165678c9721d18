// Stand-in for the GCM client library (not to be had here): the device is never registered for push.
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public class GCMRegistrar {
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return "";
	}

	public static void register(Context context, String... senderIds) {
		Log.i("GCM", "register asked for " + senderIds.length + " sender(s); no push server here");
	}
}
