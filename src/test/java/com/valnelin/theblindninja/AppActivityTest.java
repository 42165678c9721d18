package com.valnelin.theblindninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.igaworks.interfaces.IgawRewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	static AppActivity launch() {
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static ShadowAppActivity engine(AppActivity activity) {
		return Shadow.extract(activity);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void launchTellsEngineStartsNoticeAndKeepsAdpopcornId() {
		AppActivity activity = launch();
		assertEquals("en", engine(activity).lang);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(TakeNoticeService.class.getName(), service.getComponent().getClassName());
		String id = activity.spf.getString("adpop_user_id", "");
		assertTrue(id, id.matches("[a-z0-9]{10}"));
		assertEquals(id, launch().getAdpopcornId());
	}

	@Test
	public void deepLinkAddsLotteryTicketOnlyForMain() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("theblindninja://main"))).setup();
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("theblindninja://other")));
		assertEquals(1, engine(controller.get()).lottery);
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("theblindninja://main")));
		assertEquals(2, engine(controller.get()).lottery);
	}

	@Test
	public void shareButtonsSendStoreLinkToTheirApps() {
		AppActivity activity = launch();
		int[] buttons = {R.id.btnKakao, R.id.btnLine, R.id.btnFace, R.id.btnTwitter};
		String[] apps = {"com.kakao.talk", "jp.naver.line.android", "com.facebook.katana", "com.twitter.android"};
		for (int i = 0; i < buttons.length; i++) {
			AppActivity.shareApp("title", "pay", "money");
			idle();
			activity.dialog_share.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(apps[i], sent.getPackage());
			assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.valnelin.theblindninja"));
			assertFalse(activity.dialog_share.isShowing());
		}
	}
}
