/*
 * Robolectric tests that launch AppActivity, drive it mostly through its static entry points, and
 * check the intents and services it starts, its dialogs, preferences and log lines, and the lang,
 * lottery and coins values read from the shadow extracted from each activity. After each static
 * call the tests run idle() so that work posted to the main looper finishes before they assert.
 * HTTP fetches run on mhttp, so the tests join that thread and then idle again to deliver its
 * handler message. GoogleApiClient.failure is static, so the tests that set it reset it in
 * finally.
 */
package com.valnelin.theblindninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.igaworks.interfaces.IgawRewardItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	static AppActivity launch() {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	static ShadowAppActivity engine(AppActivity activity) {
		return Shadow.extract(activity);
	}

	/**
	 * Runs every task queued on the main looper, including handler messages that background
	 * threads have already sent.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * True if any line logged under the tag during this test has exactly this text.
	 */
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
		// The id must be ten lowercase letters or digits, and it is passed as the assert message;
		// a second launch must reuse the stored id instead of drawing a new one.
		assertTrue(id, id.matches("[a-z0-9]{10}"));
		assertEquals(id, launch().getAdpopcornId());
	}

	@Test
	public void deepLinkAddsLotteryTicketOnlyForMain() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("theblindninja://main"))).setup();
		// A non-main link leaves the count at 1, the one from the launch intent; the second main
		// link raises it to 2.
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
			// shareApp is called again each round because a click closes the dialog, as the last
			// assert checks.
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

	@Test
	public void exitDialogListsAppsAndWeekBoxShowsSimpleFinish() throws Exception {
		AppsServer server = new AppsServer("a1", "a2");
		try {
			AppActivity activity = launch();
			AppActivity.appFinish();
			idle();
			// appFinish starts the apps fetch: join waits for the reply, and the next idle
			// delivers the handler message that fills the grid.
			activity.mhttp.join();
			idle();
			GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_apps);
			assertEquals(2, grid.getCount());
			View item = grid.getChildAt(1);
			assertEquals("App a2", ((TextView) item.findViewById(R.id.title)).getText().toString());
			ImageView icon = (ImageView) item.findViewById(R.id.icon);
			// Icons load on their own threads, so this polls up to 100 times, 50 ms apart (5
			// seconds in all), and idles each time so the posted bitmap is applied.
			for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
				Thread.sleep(50);
				idle();
			}
			assertNotNull(icon.getDrawable());
			grid.performItemClick(item, 1, 1);
			// The click starts a new mhttp that reports the click to the server, and the store
			// link of a2 then opens.
			activity.mhttp.join();
			assertEquals("/apps/click_link/a2/en/am", server.clicks.get(0));
			assertEquals("market://details?id=a2", shadowOf(activity).getNextStartedActivity().getDataString());
			View dialog = grid.getRootView();
			// Ticking the week box and then exiting saves appsdialog as false plus a weektime, so
			// on the next launch appFinish shows a plain AlertDialog without the grid.
			dialog.findViewById(R.id.tv_week).performClick();
			dialog.findViewById(R.id.bt_exit).performClick();
			assertTrue(activity.isFinishing());
			assertFalse(activity.spf.getBoolean("appsdialog", true));
			assertTrue(activity.spf.contains("weektime"));
			AppActivity next = launch();
			AppActivity.appFinish();
			idle();
			AlertDialog simple = ShadowAlertDialog.getLatestAlertDialog();
			assertNull(simple.findViewById(R.id.list_dialog_apps));
			simple.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertTrue(next.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void adPopupCallbacksShowExitDialogWithNetworkErrorAndLeftClickCloses() throws Exception {
		// Points HTTP at a proxy on local port 1, so the fetch fails and the network error message
		// is shown.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		try {
			AppActivity activity = launch();
			activity.onPopuoFinish();
			activity.mhttp.join();
			idle();
			assertEquals("Could not reach the network. Please try again.", message());
			activity.onFailedToReceiveCloseAd(activity.mCloseAd, 400, "no ad");
			assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog_apps));
			activity.onLeftClicked(activity.mCloseAd);
			assertTrue(activity.isFinishing());
		} finally {
			// Cleared in finally so the proxy setting does not carry into later tests in the same
			// JVM.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void appsScreenListsAppsAndOpensStoreLink() throws Exception {
		AppsServer server = new AppsServer("a1", "a2");
		try {
			AppActivity activity = launch();
			AppActivity.appsActivity();
			idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			AppsActivity apps = Robolectric.buildActivity(AppsActivity.class, intent).setup().get();
			// Joins the fetch thread of AppsActivity, not the one from AppActivity.
			apps.mhttp.join();
			idle();
			GridView grid = (GridView) apps.findViewById(R.id.grid_apps);
			assertEquals("App a1", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			assertEquals("market://details?id=a1", shadowOf(apps).getNextStartedActivity().getDataString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void bannerIsAddedThenShownAndHidden() {
		AppActivity activity = launch();
		AppActivity.startAd();
		idle();
		// The banner's root being the decor view shows that the banner was added to the window.
		assertEquals(activity.getWindow().getDecorView(), activity.adView.getRootView());
		AppActivity.hiddenAd();
		idle();
		assertEquals(View.INVISIBLE, activity.adView.getVisibility());
		AppActivity.showAd();
		idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void scoreIsSubmittedOnlyWhenSignedInAndFullAdRequested() {
		launch();
		// No score is submitted before sign-in; after startRank, the test expects showFullAD to
		// submit the saved score 123 and request the interstitial.
		AppActivity.saveScore("123");
		idle();
		assertFalse(logged("Games", "submitScore high_score 123"));
		AppActivity.startRank();
		AppActivity.showFullAD();
		idle();
		assertTrue(logged("Games", "submitScore high_score 123"));
		assertTrue(logged("Cauly", "interstitial requested for YOUR_CAULY_APP_CODE"));
	}

	@Test
	public void leaderboardSignsInThenRewardsOnceAndFailureShowsMessage() {
		AppActivity activity = launch();
		AppActivity.startRank();
		// The first startRank only signs in and opens nothing; each later call opens the
		// leaderboards, and coins stay at 30000 across both calls, so the reward is paid only
		// once.
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		for (int i = 0; i < 2; i++) {
			AppActivity.startRank();
			idle();
			assertEquals(30000, engine(activity).coins);
			assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
					shadowOf(activity).getNextStartedActivity().getAction());
		}
		// Error code 4 with no resolution takes the fallback-message path; after a suspension,
		// startRank still opens the leaderboards.
		activity.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals("Sign-in failed. Please try again later.", message());
		activity.onConnectionSuspended(1);
		AppActivity.startRank();
		idle();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void signInResolutionCanceledAllowsRetryAndOkReconnects() {
		AppActivity activity = launch();
		// With failure set, connect reports it and the resolution is launched for a result; a
		// canceled result lets the next startRank try again, and an OK result after clearing
		// failure lets sign-in go through.
		GoogleApiClient.failure = new ConnectionResult(4, PendingIntent.getActivity(activity, 0,
				new Intent("resolve"), PendingIntent.FLAG_IMMUTABLE));
		try {
			AppActivity.startRank();
			idle();
			Intent resolve = shadowOf(activity).getNextStartedActivityForResult().intent;
			shadowOf(activity).receiveResult(resolve, Activity.RESULT_CANCELED, null);
			AppActivity.startRank();
			idle();
			assertEquals("resolve", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
			GoogleApiClient.failure = null;
			shadowOf(activity).receiveResult(resolve, Activity.RESULT_OK, null);
			AppActivity.startRank();
			idle();
			assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS",
					shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		} finally {
			GoogleApiClient.failure = null;
		}
	}

	@Test
	public void emailStoreLinkAndVibration() {
		AppActivity activity = launch();
		AppActivity.sendEmail();
		idle();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Question about the game", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Codes 3 and 7 lead to different store packages.
		AppActivity.goToMarket("3");
		idle();
		assertEquals("market://details?id=com.valnelin.styleface", shadowOf(activity).getNextStartedActivity().getDataString());
		AppActivity.goToMarket("7");
		idle();
		assertEquals("market://details?id=com.valnelin.rainsound", shadowOf(activity).getNextStartedActivity().getDataString());
		AppActivity.setVibration();
		idle();
		assertEquals(1000, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void videoRewardNoAdCompletedAndSkipped() {
		AppActivity activity = launch();
		AppActivity.showUnity();
		idle();
		assertEquals("Not enough Ads..", message());
		// The flag says whether the video was skipped: false pays 20000 coins, true pays nothing,
		// so the total stays 20000.
		activity.unityListener.onVideoCompleted("reward", false);
		assertEquals("You get 20000 Coins!", message());
		activity.unityListener.onVideoCompleted("reward", true);
		assertEquals("If you skipped, No Reward!", message());
		assertEquals(20000, engine(activity).coins);
	}

	@Test
	public void offerwallOpensAndEachRewardIsConfirmedAndPaid() {
		AppActivity activity = launch();
		AppActivity.startAdPop();
		idle();
		assertTrue(logged("Igaw", "openOfferWall"));
		final int[] confirmed = {0};
		IgawRewardItem[] items = new IgawRewardItem[2];
		// Two items worth 100 and 200: each must be confirmed through didGiveRewardItem, the coins
		// must total 300, and the last dialog names 200, the last item's quantity.
		for (int i = 0; i < 2; i++) {
			final int quantity = 100 * (i + 1);
			items[i] = new IgawRewardItem() {
				public int getRewardQuantity() {
					return quantity;
				}

				public void didGiveRewardItem() {
					confirmed[0]++;
				}
			};
		}
		activity.igawRewardItemEventListener.onGetRewardInfo(true, "ok", items);
		assertEquals(2, confirmed[0]);
		assertEquals(300, engine(activity).coins);
		assertEquals("You get 200 Coins!", message());
	}

	@Test
	public void headsetPlugIsLoggedWhileResumed() {
		AppActivity activity = launch();
		// setup() leaves the activity resumed, which is when the headset receiver is expected to
		// be listening.
		activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "headset"));
		idle();
		assertTrue(logged("theblindninja", "intent.getStringExtra(name) : headset"));
	}

	@Test
	public void reminderNoticeIsPostedAfterTheDelayAndRestartRestartsIt() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first start is destroyed after 12 hours, so its notice must never fire; the second
		// start's notice is due 24 hours later, so nothing is shown at 23 hours and the notice
		// appears in the 24th hour.
		ServiceController<TakeNoticeService> first = Robolectric.buildService(TakeNoticeService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(12));
		first.destroy();
		Robolectric.buildService(TakeNoticeService.class).create().startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(23));
		assertEquals(0, shadowOf(nm).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		// Checks that tapping the posted notification opens AppActivity.
		assertEquals(AppActivity.class.getName(), shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}
}
