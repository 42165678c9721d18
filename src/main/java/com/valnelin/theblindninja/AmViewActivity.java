/*
 * Base activity that loads this package's private preferences and a Calendar on creation, and
 * gives subclasses helpers for a bottom banner, an interstitial request, an error dialog and a
 * fetch of recommended apps. The fetch runs on an httpThread, which stores the reply body in
 * mresult and then sends its what code to mHandler on the main looper. mHandler passes the message
 * to elseHandleMessage, which subclasses override to call readRecommendedApps and turn mresult
 * into AppsDTO entries. mhttp is replaced on each fetch, so readRecommendedApps parses the reply
 * of the thread started last.
 */
package com.valnelin.theblindninja;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyInterstitialAd;
import com.valnelin.theblindninja.model.AppsDTO;
import com.valnelin.theblindninja.util.CommonUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmViewActivity extends Activity {

	private static final String APP_CODE = "YOUR_CAULY_APP_CODE";

	public SharedPreferences spf;
	public Calendar calendar;
	public CaulyAdView adView;
	public httpThread mhttp;

	/**
	 * Bound to the main looper, so elseHandleMessage and any UI work in overrides run on the UI
	 * thread even though httpThread sends from a background thread.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			elseHandleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spf = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		calendar = Calendar.getInstance();
	}

	/**
	 * The null check stops repeated calls from adding a second banner; the banner is laid over the
	 * existing content, full width and pinned to the bottom.
	 */
	protected void setAdControl() {
		if (adView == null) {
			adView = new CaulyAdView(this);
			adView.setAdInfo(new CaulyAdInfoBuilder(APP_CODE).build());
			addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}

	protected void showInterstitialView() {
		CaulyInterstitialAd interstitialAd = new CaulyInterstitialAd();
		interstitialAd.setAdInfo(new CaulyAdInfoBuilder(APP_CODE).build());
		interstitialAd.requestInterstitialAd(this);
	}

	protected void showErrorMessage(String msg) {
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.error_title))
		.setMessage(msg)
		.setPositiveButton(getString(R.string.error_button), null)
		.show();
	}

	protected void logPrintStackTrace(Exception e) {
		CommonUtil.logPrintStackTrace(e);
	}

	/**
	 * Empty hook: the base class ignores every message, including code 1 from httpRecommendedApps.
	 */
	protected void elseHandleMessage(Message msg) {
	}

	protected void httpRecommendedApps(String store, String lang) {
		// Code 1 comes back as msg.what; for example, lang "en" and store "am" fetch the path
		// recommended/en/am.
		mhttp = new httpThread(1, "http://apps.example/apps/recommended/" + lang + "/" + store);
		mhttp.start();
	}

	protected void readRecommendedApps(ArrayList<AppsDTO> arrApps) throws Exception {
		// Throws when the fetch failed, because mresult then stays "" and an empty string is not a
		// JSON object; a missing rset or img_url also throws, and callers catch this to show an
		// error.
		JSONObject js = new JSONObject(mhttp.mresult);
		JSONArray rset = js.getJSONArray("rset");
		String img_url = js.getString("img_url");
		// An empty img_url falls back to the default icon folder; each record's app_icon is
		// appended to the folder, so a record icon "a.png" becomes the folder followed by "a.png".
		if (img_url.length()==0) {
			img_url = "http://apps.example/img/app_icon/";
		}
		// Clears the caller's list in place, so an adapter bound to that list sees the new items
		// after notifyDataSetChanged; a field missing from a record becomes "" through
		// getJsonString.
		arrApps.removeAll(arrApps);
		for (int i=0; i<rset.length(); i++) {
			JSONObject record = rset.getJSONObject(i);
			AppsDTO dto = new AppsDTO();
			dto.setApp_id(CommonUtil.getJsonString(record, "app_id"));
			dto.setApp_icon(img_url+CommonUtil.getJsonString(record, "app_icon"));
			dto.setTitle(CommonUtil.getJsonString(record, "title"));
			dto.setContent(CommonUtil.getJsonString(record, "content"));
			dto.setStore_link(CommonUtil.getJsonString(record, "store_link"));
			dto.setDp_order(CommonUtil.getJsonString(record, "dp_order"));
			arrApps.add(dto);
		}
	}

	public class httpThread extends Thread {
		int what;
		String url;
		public String mresult = "";

		public httpThread(int what, String url) {
			this.what = what;
			this.url = url;
		}

		public void run() {
			try {
				// The \A delimiter matches only the start of input, so next() returns the whole
				// body as one token; an empty body has no token and gives "".
				Scanner body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
				mresult = body.hasNext() ? body.next() : "";
				body.close();
			} catch (Exception e) {
				Log.e("httpThread", url + " : " + e);
			}
			// Sent after an exception too, so the handler still runs and then finds mresult empty.
			mHandler.sendEmptyMessage(what);
		}
	}
}
