/*
 * Screen that fills a grid with recommended apps: onCreate binds the adapter to arrApps and starts
 * the fetch for store "am", and the handler callback parses the reply into that same list and
 * refreshes the grid.
 */
package com.valnelin.theblindninja;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnelin.theblindninja.model.AppsDTO;

import java.util.ArrayList;

public class AppsActivity extends AmViewActivity {

	private ArrayList<AppsDTO> arrApps = new ArrayList<AppsDTO>();
	private AppGridAdapter adtApps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apps);
		GridView grid_apps = (GridView) findViewById(R.id.grid_apps);
		adtApps = new AppGridAdapter(this, R.layout.app_dialoglist, arrApps);
		grid_apps.setAdapter(adtApps);
		grid_apps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the tapped app's store link; this relies on the grid positions matching
				// the order of arrApps.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arrApps.get(position).getStore_link())));
			}
		});
		httpRecommendedApps("am", getString(R.string.lang_cd));
	}

	@Override
	protected void elseHandleMessage(Message msg) {
		// Only code 1, the code httpRecommendedApps sends, is handled.
		if (msg.what != 1) {
			return;
		}
		try {
			readRecommendedApps(arrApps);
			adtApps.notifyDataSetChanged();
		} catch (Exception e) {
			logPrintStackTrace(e);
			showErrorMessage(getString(R.string.error_network));
		}
	}
}
