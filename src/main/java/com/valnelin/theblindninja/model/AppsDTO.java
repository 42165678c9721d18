/*
 * One recommended app as filled in by readRecommendedApps, with every field, the display order
 * included, stored as a string.
 */
package com.valnelin.theblindninja.model;

public class AppsDTO {
	private String app_id;
	/**
	 * A full icon URL: the image folder from the reply followed by the record's icon name.
	 */
	private String app_icon;
	private String title;
	private String content;
	private String store_link;
	private String dp_order;

	public String getApp_id() {
		return app_id;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public String getApp_icon() {
		return app_icon;
	}
	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getStore_link() {
		return store_link;
	}
	public void setStore_link(String store_link) {
		this.store_link = store_link;
	}
	public void setDp_order(String dp_order) {
		this.dp_order = dp_order;
	}
}
