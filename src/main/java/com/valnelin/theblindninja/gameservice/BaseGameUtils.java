/*
 * Handles a failed sign-in: when the result carries a resolution it launches that screen under
 * requestCode and returns true; otherwise it shows the fallback message and returns false.
 */
package com.valnelin.theblindninja.gameservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
			int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				Log.e("BaseGameUtils", "resolution failed, reconnecting", e);
				client.connect();
				return false;
			}
		}
		new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage)
		.setNeutralButton(android.R.string.ok, null).show();
		return false;
	}
}
