package com.valnelin.theblindninja;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnelin.theblindninja.model.AppsDTO;
import com.valnelin.theblindninja.util.CommonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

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
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(arrApps.get(position).getStore_link())));
			}
		});
		httpRecommendedApps("am", getString(R.string.lang_cd));
	}

	@Override
	protected void elseHandleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		try {
			JSONObject js = new JSONObject(mhttp.mresult);
			JSONArray rset = js.getJSONArray("rset");
			String img_url = js.getString("img_url");
			arrApps.clear();
			for (int i = 0; i < rset.length(); i++) {
				JSONObject record = rset.getJSONObject(i);
				AppsDTO dto = new AppsDTO();
				dto.setApp_id(CommonUtil.getJsonString(record, "app_id"));
				dto.setApp_icon(img_url + CommonUtil.getJsonString(record, "app_icon"));
				dto.setTitle(CommonUtil.getJsonString(record, "title"));
				dto.setStore_link(CommonUtil.getJsonString(record, "store_link"));
				arrApps.add(dto);
			}
			adtApps.notifyDataSetChanged();
		} catch (Exception e) {
			logPrintStackTrace(e);
			showErrorMessage(getString(R.string.error_network));
		}
	}
}
