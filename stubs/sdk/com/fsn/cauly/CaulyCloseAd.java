// Stand-in for the Cauly ad SDK (not to be had here): the close ad, which loads no ad.
package com.fsn.cauly;

import android.app.Activity;
import android.util.Log;

public class CaulyCloseAd {
	public void setButtonText(String left, String right) {
	}

	public void setDescriptionText(String text) {
	}

	public void setAdInfo(CaulyAdInfo info) {
	}

	public void setCloseAdListener(CaulyCloseAdListener listener) {
	}

	public void resume(Activity activity) {
		Log.i("Cauly", "close ad: none to load");
	}

	public void cancel() {
	}
}
