/*
 * Array adapter that shows each AppsDTO as a title and an icon; each icon bitmap is downloaded on
 * its own new thread and posted back to its ImageView.
 */
package com.valnelin.theblindninja;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnelin.theblindninja.model.AppsDTO;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class AppGridAdapter extends ArrayAdapter<AppsDTO> {

	private int layout;

	public AppGridAdapter(Context context, int layout, ArrayList<AppsDTO> apps) {
		super(context, layout, apps);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		AppsDTO dto = getItem(position);
		((TextView) view.findViewById(R.id.title)).setText(dto.getTitle());
		final ImageView icon = (ImageView) view.findViewById(R.id.icon);
		final String url = dto.getApp_icon();
		// The icon's tag holds the URL it shows or is loading: a recycled view already bound to
		// the same URL is left alone, and otherwise the old image is cleared and the tag switched
		// before any download starts.
		if (!url.equals(icon.getTag())) {
			icon.setImageDrawable(null);
			icon.setTag(url);
			if (url.length() > 0) {
				new Thread() {
					public void run() {
						try {
							InputStream in = new URL(url).openStream();
							final Bitmap bitmap = BitmapFactory.decodeStream(in);
							in.close();
							icon.post(new Runnable() {
								public void run() {
									// Checks the tag again on the UI thread, so a bitmap that
									// arrives after the view was rebound to another app is
									// dropped.
									if (url.equals(icon.getTag())) {
										icon.setImageBitmap(bitmap);
									}
								}
							});
						} catch (Exception e) {
							Log.e("AppGridAdapter", url + " : " + e);
						}
					}
				}.start();
			}
		}
		return view;
	}
}
