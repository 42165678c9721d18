package com.valnelin.theblindninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	static AppActivity launch(Intent intent) {
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	@Test
	public void launchTellsEngineStartsNoticeAndKeepsAdpopcornId() {
		AppActivity activity = launch(new Intent(Intent.ACTION_MAIN));
		ShadowAppActivity engine = Shadow.extract(activity);
		assertEquals("en", engine.lang);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(TakeNoticeService.class.getName(), service.getComponent().getClassName());
		SharedPreferences spf = activity.spf;
		String id = spf.getString("adpop_user_id", "");
		assertTrue(id, id.matches("[a-z0-9]{10}"));
		assertEquals(id, launch(new Intent(Intent.ACTION_MAIN)).getAdpopcornId());
	}
}
