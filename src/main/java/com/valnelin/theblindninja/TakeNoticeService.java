/*
 * Started service that posts one reminder notification a full day after its latest start command;
 * tapping the notice opens AppActivity and dismisses it.
 */
package com.valnelin.theblindninja;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

public class TakeNoticeService extends Service {

	/**
	 * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
	 */
	public static final long NOTICE_DELAY = 1000l*60l*60l*24l;
	private static final String CHANNEL_ID = "notice";

	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable notice = new Runnable() {
		public void run() {
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The channel must exist before notifying on Android 8 and later; creating it again
			// with the same id does not add a second channel.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.notice_title),
					NotificationManager.IMPORTANCE_DEFAULT));
			PendingIntent open = PendingIntent.getActivity(TakeNoticeService.this, 0,
					new Intent(TakeNoticeService.this, AppActivity.class), PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification.Builder(TakeNoticeService.this, CHANNEL_ID)
			.setSmallIcon(R.drawable.icon)
			.setContentTitle(getString(R.string.notice_title))
			.setContentText(getString(R.string.notice_text))
			.setContentIntent(open)
			.setAutoCancel(true)
			.build();
			// Fixed id 1, so a new notice replaces an earlier one that is still shown.
			nm.notify(1, notification);
			Log.e("TakeNoticeService", "notice posted");
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start cancels the pending notice before scheduling a new one, so repeated starts
		// push the notice back a full day instead of queueing several.
		handler.removeCallbacks(notice);
		handler.postDelayed(notice, NOTICE_DELAY);
		// START_STICKY asks the system to recreate the service after it is killed; the delay then
		// starts again, because it exists only in this Handler.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Without this, a notice still pending would fire after the service is gone.
		handler.removeCallbacks(notice);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
