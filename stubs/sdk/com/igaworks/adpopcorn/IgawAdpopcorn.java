// Stand-in for the IGAWorks Adpopcorn SDK (not to be had here): the offerwall, which is only logged.
package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.Log;

import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public class IgawAdpopcorn {
	public static void openOfferWall(Context context) {
		Log.i("Igaw", "openOfferWall");
	}

	public static void setSensorLandscapeEnable(Context context, boolean enable) {
	}

	public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
	}
}
