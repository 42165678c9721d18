// Stand-in for the IGAWorks Adpopcorn SDK (not to be had here): there are no pending rewards.
package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.Log;

public class IgawAdpopcornExtension {
	public static void getClientPendingRewardItems(Context context) {
		Log.i("Igaw", "no pending rewards");
	}
}
