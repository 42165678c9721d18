// Stand-in for the game's native engine (not in this project): a Robolectric shadow that answers
// AppActivity's four native calls and keeps what the engine was told.
package com.valnelin.theblindninja;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
	@RealObject
	AppActivity realActivity;
	public String lang;
	public int coins;
	public int lottery;

	@Implementation
	protected void setLangcd(String langCd) {
		Log.i("engine", "setLangcd " + langCd);
		lang = langCd;
	}

	@Implementation
	protected void menuClose() {
		Log.i("engine", "menuClose");
		realActivity.finish();
	}

	@Implementation
	protected void addLottery() {
		Log.i("engine", "addLottery");
		lottery++;
	}

	@Implementation
	protected void addMoney(int amount) {
		Log.i("engine", "addMoney " + amount);
		coins += amount;
	}
}
