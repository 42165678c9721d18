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
	}

	public void setAdInfo(CaulyAdInfo info) {
		Log.i("Cauly", "banner for " + info.appCode);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
	}
}
