// Stand-in for the Cauly ad SDK (not to be had here): the banner, a plain grey bar that loads no ad.
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class CaulyAdView extends View {
	public CaulyAdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void setAdInfo(CaulyAdInfo info) {
		Log.i("Cauly", "banner for " + info.appCode);
	}
}
