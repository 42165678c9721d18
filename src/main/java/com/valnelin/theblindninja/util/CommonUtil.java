package com.valnelin.theblindninja.util;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

/**
 * Static helpers that write single preference values, read JSON strings with an empty default and
 * log stack traces.
 */
public class CommonUtil {

	public static void setSharedPreferences(SharedPreferences spf, String key, boolean value) {
		// commit() writes synchronously and returns only once the value has been saved.
		spf.edit().putBoolean(key, value).commit();
	}

	public static void setSharedPreferences(SharedPreferences spf, String key, String value) {
		spf.edit().putString(key, value).commit();
	}

	public static void setSharedPreferences(SharedPreferences spf, String key, long value) {
		spf.edit().putLong(key, value).commit();
	}

	public static String getJsonString(JSONObject json, String key) {
		// A missing key gives "" instead of throwing, so absent fields become empty strings.
		return json.optString(key, "");
	}

	public static void logPrintStackTrace(Exception e) {
		Log.e("theblindninja", Log.getStackTraceString(e));
	}
}
