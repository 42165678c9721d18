// Stand-in for the Cauly ad SDK (not to be had here): the close ad, which loads no ad.
package com.fsn.cauly;

import android.app.Activity;
import android.util.Log;

public class CaulyCloseAd {
	public void setButtonText(String left, String right) {
		Log.i("Cauly", "close ad buttons " + left + " / " + right);
	}

	public void setDescriptionText(String text) {
		Log.i("Cauly", "close ad text " + text);
	}

	public void setAdInfo(CaulyAdInfo info) {
		Log.i("Cauly", "close ad for " + info.appCode);
	}

	public void setCloseAdListener(CaulyCloseAdListener listener) {
		Log.i("Cauly", "close ad listener set");
	}

	public void resume(Activity activity) {
		Log.i("Cauly", "close ad resume");
	}

	public void cancel() {
		Log.i("Cauly", "close ad cancel");
	}
}
