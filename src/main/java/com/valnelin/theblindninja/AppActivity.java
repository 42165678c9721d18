/*
 * Hosts the native game library and links it to Android and to the ad, reward, analytics, push and
 * Google Play Games SDKs. Native code calls the static entry points, which post a message code to
 * jniHandler; the handler then runs the matching instance method through the shared _activity
 * reference on the handler's thread. Data that a message cannot carry, the score and the app
 * index, goes through the static fields highScore and apps_num. Coin rewards, lottery tickets, the
 * language code and quitting go back to the game through the native methods at the end. The
 * SharedPreferences keys tie together the one-time rewards, the generated offer-wall user id and
 * how long the exit dialog stays suppressed.
 */
package com.valnelin.theblindninja;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyCloseAd;
import com.fsn.cauly.CaulyCloseAdListener;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.igaworks.adpopcorn.IgawAdpopcornExtension;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.valnelin.adms.AdmsManager;
import com.valnelin.adms.AdmsPopupListener;
import com.valnelin.theblindninja.gameservice.BaseGameUtils;
import com.valnelin.theblindninja.model.AppsDTO;
import com.valnelin.theblindninja.util.CommonResources;
import com.valnelin.theblindninja.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class AppActivity extends AmViewActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AdmsPopupListener,
CaulyCloseAdListener {

	static {
		// Loads the native library when the class loads, so the native methods declared at the end
		// can be resolved before any of them is called.
		System.loadLibrary("game");
	}
	
	private static final String APP_CODE = "YOUR_CAULY_APP_CODE";
	public static final String FIRST_REWARD = "first_reward";
	public static final String IS_GOOGLE_LOGIN = "is_google_login";
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	private static final int REQUEST_LEADERBOARD = 8001;
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public static final int WHAT_APPS_ACTIVITY = 0;
	public static final int WHAT_START_AD = 1;
	public static final int WHAT_SHOW_AD = 2;
	public static final int WHAT_HIDDEN_AD = 3;
	public static final int WHAT_SHARE = 4;
	public static final int WHAT_EMAIL = 5;
	public static final int WHAT_UNITY = 6;
	public static final int WHAT_ADPOP = 7;
	public static final int WHAT_FINISH = 8;
	public static final int WHAT_RANK = 9;
	public static final int WHAT_SCORE_SAVE = 10;
	public static final int WHAT_SHOW_FULL_AD = 11;
	public static final int WHAT_VIBRATION = 12;
	public static final int WHAT_APP_LINK = 13;

	private GoogleApiClient mGoogleApiClient;
	private AppGridAdapter adtApps;
	private AlertDialog.Builder dlgSimpleFinish;
	private GridView list_apps;
	private ArrayList<AppsDTO> arrApps = new ArrayList<AppsDTO>();
	AlertDialog dialog_share;
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * first loads this class. Each case reads _activity, so a message must not arrive before
	 * onCreate has set that field.
	 */
	static Handler jniHandler = new Handler() {
		public void handleMessage(Message msg) {


			// Messages carry only a what code, so each branch reads any further input from the
			// activity or from static fields.
			if (msg.what == WHAT_APPS_ACTIVITY) {
				Intent intent = new Intent(_activity.getApplicationContext(), AppsActivity.class);
				_activity.startActivity(intent);
			}else if(msg.what == WHAT_START_AD){
				_activity.setAdControl();
			}else if(msg.what == WHAT_SHOW_AD){
				_activity.adView.setVisibility(View.VISIBLE);
			}else if(msg.what == WHAT_HIDDEN_AD){
				_activity.adView.setVisibility(View.INVISIBLE);
			}else if(msg.what == WHAT_SHARE){
				_activity.showShareDialog();
			}else if(msg.what == WHAT_EMAIL){
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/html");
				email.putExtra(Intent.EXTRA_SUBJECT, _activity.getString(R.string.email_title));
				email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
				_activity.startActivity(email);
			}else if(msg.what == WHAT_UNITY){
				_activity.showUnityAD();
			}else if(msg.what == WHAT_ADPOP){
				_activity.startOfferWall();
			}else if(msg.what == WHAT_FINISH){
				_activity.showExit();
			}else if(msg.what == WHAT_RANK){
				_activity.startGoogleGame();
			}else if(msg.what == WHAT_SCORE_SAVE){
				_activity.saveGoogleGame();
			}else if(msg.what == WHAT_SHOW_FULL_AD){
				// The current highScore is submitted before the interstitial is shown. Like the
				// score-save message, this submit only happens while signed in.
				_activity.saveGoogleGame();
				_activity.showInterstitialView();
			}else if(msg.what == WHAT_VIBRATION){
				_activity.doVibration();
			}else if(msg.what == WHAT_APP_LINK){
				// apps_num is read when the message is handled, not when it is posted. Two
				// goToMarket calls made before this runs would both open the page for the later
				// number.
				_activity.goMarket(apps_num);
			}
		}
	};
	public Context mContext;
	PowerManager.WakeLock wakeLock;

	/**
	 * Set by saveScore and read by saveGoogleGame. It must hold a decimal integer string, because
	 * Long.parseLong throws on anything else.
	 */
	public static String highScore;

	private static int RC_SIGN_IN = 9001;
	CaulyCloseAd mCloseAd;
	private AlertDialog.Builder googleDialog;
	private AlertDialog dialog_exit;
	/**
	 * Guards against starting a second sign-in resolution while one is still running.
	 * onActivityResult clears it when the RC_SIGN_IN result comes back.
	 */
	private boolean mResolvingConnectionFailure = false;
	private boolean mAutoStartSignInflow = false;
	private boolean mSignInClicked = false;
	public static AppActivity _activity;	
	/**
	 * One listener is shared by all four share buttons. It picks the target app package from the
	 * clicked view's id.
	 */
	View.OnClickListener btnShareEvents = new View.OnClickListener() 
	{
		public void onClick(View v) {
			if (v.getId() == R.id.btnKakao){
				shareTo("com.kakao.talk");
			} else if (v.getId() == R.id.btnFace){
				shareTo("com.facebook.katana");
			}else if (v.getId() == R.id.btnTwitter){
				shareTo("com.twitter.android");
			}else if (v.getId() == R.id.btnLine){
				shareTo("jp.naver.line.android");
			}
		}
	};

	/**
	 * Builds a plain-text send intent limited to one package, with the text taken from a string
	 * resource formatted with this app's package name. If that app is not installed, startActivity
	 * throws, the error is caught and a message is shown. The share dialog is dismissed either
	 * way.
	 */
	private void shareTo(String app) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.setPackage(app);
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, getPackageName()));
		try {
			startActivity(share);
		} catch (Exception e) {
			showErrorMessage(getString(R.string.error_screen));
		}
		dialog_share.dismiss();
	}

	IAdPOPcornEventListener iAdPOPcornEventListener = new IAdPOPcornEventListener() {

		public void OnClosedOfferWallPage() {
			Log.e("", "iAdPOPcornEventListener");
		}
	};
	private AlertDialog.Builder alertAD;

	/**
	 * Receives pending offer-wall rewards, including those requested from onCreate through
	 * getClientPendingRewardItems.
	 */
	IgawRewardItemEventListener igawRewardItemEventListener = new IgawRewardItemEventListener() {

		//Callback method for event that requests reward.
		public void onGetRewardInfo(boolean isSuccese, String resultMessage, IgawRewardItem[] rewardItems) {
			Log.e("onGetRewardInfo", "isSuccese : " + isSuccese);
			Log.e("onGetRewardInfo", "resultMessage : " + resultMessage);

			// Each item is confirmed to the server, credited to the game through addMoney and
			// announced in its own dialog. An empty array grants nothing.
			for (int i = 0; i < rewardItems.length; i++) {
				// You should must be called notifying Adpopcorn server that reward is completed.
				rewardItems[i].didGiveRewardItem();
				Log.e("onGetRewardInfo", "rewardItems :" + rewardItems[i].getRewardQuantity());
				addMoney(rewardItems[i].getRewardQuantity());
				showAdDialog("You get "+ rewardItems[i].getRewardQuantity() + " Coins!");
			}
		}

		//Callback method for result of completing reward.
		public void onDidGiveRewardItemResult(boolean isSuccess, String resultMessage, int resultCode, String completedRewardKey) {
			Log.e("onDidGiveRewardItemResult", "isSuccess :" + isSuccess);
			Log.e("onDidGiveRewardItemResult", "resultMessage :" + resultMessage);
			Log.e("onDidGiveRewardItemResult", "resultCode : " + resultCode);
			Log.e("onDidGiveRewardItemResult", "completedRewardKey : " + completedRewardKey);
		}
	};
	IUnityAdsListener unityListener = new IUnityAdsListener() {
		
		@Override
		public void onHide() {
			
		}

		@Override
		public void onVideoStarted() {
			
		}

		@Override
		public void onVideoCompleted(String result, boolean skipped) {
			// Only a video watched to the end grants coins, a fixed 20000 per completed view.
			if(skipped){
				showAdDialog("If you skipped, No Reward!");
			}else{
				addMoney(20000);
				showAdDialog("You get 20000 Coins!");
			}
		}

		@Override
		public void onShow() {

		}

		@Override
		public void onFetchFailed() {
			
		}

		@Override
		public void onFetchCompleted() {
			
		}
	};

	/**
	 * Registered in onResume and unregistered in onPause, so it only listens while the activity is
	 * in the foreground. It only logs the state, name and microphone extras of headset plug
	 * events.
	 */
	BroadcastReceiver mHeadsetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) {
				Log.v("theblindninja", "intent.getIntExtra(state) : " + intent.getIntExtra("state", 0));
				Log.v("theblindninja", "intent.getStringExtra(name) : " + intent.getStringExtra("name"));
				Log.v("theblindninja", "intent.getIntExtra(microphone) : " + intent.getIntExtra("microphone", 0));
				intent.getIntExtra("state", 0);
			}
		}
	};

	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg:
		// roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a
		// company.
	}

	/**
	 * Caches one Tracker per TrackerName, so getTracker builds each tracker at most once.
	 */
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	/**
	 * Passes the store-page index from goToMarket, which may be called off the handler's thread,
	 * to goMarket.
	 */
	public static int apps_num;

	/**
	 * Order matters here. super.onCreate comes first because spf, which getAdpopcornId reads,
	 * comes from the superclass. _activity and the common context are set before anything can post
	 * to jniHandler. The Google API client is built but not connected; connecting waits until the
	 * user asks to sign in.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonResources.COMMON_CONTEXT = this;
		_activity = this;
		// FULL_WAKE_LOCK keeps the screen and keyboard light on while it is held. onResume
		// acquires it and onPause releases it, so each acquire is paired with one release.
		final PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,"GLGame");

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		//Unity Ads SETUP
		UnityAds.init(this, "YOUR_UNITY_GAME_ID", unityListener);
		UnityAds.setTestMode(false);
		UnityAds.setDebugMode(false);
		//IGAW SETUP
		IgawCommon.startApplication(this);
		// startApplication runs before the user id is set, and the id comes from getAdpopcornId,
		// which stays the same after the first run.
		IgawCommon.setUserId(getAdpopcornId());
		IgawCommon.setClientRewardEventListener(igawRewardItemEventListener);
		IgawAdpopcornExtension.getClientPendingRewardItems(this);

		// The device id is only written to the log, and the line-number result is discarded.
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		telephony.getLine1Number(); // Number
		String deviceId = telephony.getDeviceId();
		Log.e("device", "device_id = "+deviceId);
		setLangcd(getString(R.string.lang_cd));
		//푸시
		runNotificationService();
		registerGcm();
		//애널리틱스
		sendAnalytics();
		//구글게임서비스
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this).addApi(Plus.API)
		.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
		.addScope(Games.SCOPE_GAMES).build();
		
		// AdmsSDK Setup
		AdmsManager.getInstance(this).setApp_id("blindninja", getString(R.string.lang_cd));
		AdmsManager.getInstance(this).onStartPopup(this);

		//home intent setup
		setShareIntent(getIntent());
		// Sets up the close ad with Korean confirm and cancel labels, a quit prompt and this
		// activity as its listener. Its callbacks end up in menuClose or showAppsExit.
		CaulyAdInfo closeAdInfo = new CaulyAdInfoBuilder(APP_CODE).build();
		mCloseAd = new CaulyCloseAd();
		mCloseAd.setButtonText("확인","취소");
		mCloseAd.setDescriptionText("게임을 종료 하시겠습니까?");
		mCloseAd.setAdInfo(closeAdInfo);
		mCloseAd.setCloseAdListener(this);
	}

	/**
	 * Handles deep links that arrive while the activity already exists. onCreate covers the link
	 * that launched it.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    setShareIntent(intent);
	}

	private void setShareIntent(Intent intent) {
		 Uri data = intent.getData();
		    if (data != null) {
		        // This is a prefix test, so any URI starting with this scheme and host, with or
		        // without a path or query, grants one lottery ticket through the native code.
		        if (data.toString().startsWith("theblindninja://main")) {
		        	Log.e("", data.toString());
		        	//add lottery ticket
		        	addLottery();
		        }
		    }
	}

	public void sendAnalytics(){
		Tracker t = getTracker(TrackerName.APP_TRACKER);
		t.setScreenName("BaseActivity");
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * Lazily creates the tracker on first use and returns the cached one after that. APP_TRACKER
	 * is built from the property id, GLOBAL_TRACKER from its XML config, and every other value
	 * from the ecommerce XML. The method is synchronized so two callers cannot both create and
	 * store a tracker for the same key.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
			if (trackerId == TrackerName.APP_TRACKER) {
				tracker = analytics.newTracker(PROPERTY_ID);
			} else if (trackerId == TrackerName.GLOBAL_TRACKER) {
				tracker = analytics.newTracker(R.xml.global_tracker);
			} else {
				tracker = analytics.newTracker(R.xml.ecommerce_tracker);
			}
			mTrackers.put(trackerId, tracker);

		}
		return mTrackers.get(trackerId);
	}
	/**
	 * Starts the SDK session and resumes the close ad each time the activity becomes visible.
	 * onPause mirrors the wake lock, receiver and session steps.
	 */
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		registerReceiver(mHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		IgawCommon.startSession(this);
		if (mCloseAd != null)
			mCloseAd.resume(this);
		Log.e("", "onResume");
	}

	protected void onPause() {
		super.onPause();
		wakeLock.release();
		unregisterReceiver(mHeadsetReceiver);
		IgawCommon.endSession();
		Log.e("", "onPause");
	}

	protected void onStop() {
		super.onStop();
		Log.e("", "onStop");
	}

	/**
	 * Disconnects the Google API client and lets AdmsManager release its resources when the
	 * activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		mGoogleApiClient.disconnect();
		AdmsManager.getInstance(this).onDestroy();
	}

	/**
	 * Stops any running instance of the notice service before starting it, so each activity
	 * creation starts the service anew.
	 */
	private void runNotificationService(){
		final Intent intent = new Intent(this, TakeNoticeService.class);
		stopService(intent);
		startService(intent);
	}
	
	/**
	 * checkDevice and checkManifest run before the id lookup. An empty stored registration id
	 * means the device is not registered yet, so registration is started with SENDER_ID.
	 */
	public void registerGcm() {
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		String regId = GCMRegistrar.getRegistrationId(this);
		if( regId.equals("") ) {
			Log.e("theblindninja","reg_id : " + regId);
			GCMRegistrar.register(this, SENDER_ID);
		} else {
			Log.e("theblindninja","SurplusActivity::Registered// reg_id : "+ regId);
		}
	}

	/**
	 * Called from outside the UI thread. This method and the static ones below only post a message
	 * code and leave the work to jniHandler.
	 */
	static void appsActivity() {
		jniHandler.sendEmptyMessage(WHAT_APPS_ACTIVITY);
	}

	static void startAd() {
		jniHandler.sendEmptyMessage(WHAT_START_AD);
	}


	static void showAd() {
		jniHandler.sendEmptyMessage(WHAT_SHOW_AD);
	}


	static void hiddenAd() {
		jniHandler.sendEmptyMessage(WHAT_HIDDEN_AD);
	}


	static void shareApp(String title, String pay, String money) {	
		jniHandler.sendEmptyMessage(WHAT_SHARE);
	}


	static void sendEmail() {
		jniHandler.sendEmptyMessage(WHAT_EMAIL);
	}
	static void showUnity() {
		jniHandler.sendEmptyMessage(WHAT_UNITY);
	}
	static void startAdPop() {
		jniHandler.sendEmptyMessage(WHAT_ADPOP);
	}

	static void appFinish() {
		jniHandler.sendEmptyMessage(WHAT_FINISH);
	}

	static void startRank() {
		jniHandler.sendEmptyMessage(WHAT_RANK);
	}

	/**
	 * Stores the score before posting, because the message itself carries no data.
	 */
	static void saveScore(String score) {
		highScore = score;
		jniHandler.sendEmptyMessage(WHAT_SCORE_SAVE);
	}
	
	/**
	 * Integer.parseInt throws on non-numeric input before any message is posted. Only 0 to 7 open
	 * a store page.
	 */
	static void goToMarket(String num) {
		apps_num = Integer.parseInt(num);
		jniHandler.sendEmptyMessage(WHAT_APP_LINK);
	}
	
	static void showFullAD() {
		jniHandler.sendEmptyMessage(WHAT_SHOW_FULL_AD);
	}
	
	static void setVibration() {
		jniHandler.sendEmptyMessage(WHAT_VIBRATION);
	}

	/**
	 * Vibrates once for 1000 milliseconds.
	 */
	private void doVibration() {
		Vibrator shortPulse = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		shortPulse.vibrate(1000);
	}
	
	/**
	 * The whole flow is skipped while the IS_GOOGLE_LOGIN preference is true. It defaults to
	 * false, and onConnectionSuspended writes false.
	 */
	private void startGoogleGame() {
		if(!spf.getBoolean(IS_GOOGLE_LOGIN, false)){
			if (isSignedIn()){
				// A 30000-coin bonus is paid once per install. FIRST_REWARD is set right after
				// paying, so later leaderboard openings pay nothing.
				if(!spf.getBoolean(FIRST_REWARD, false)){
					addMoney(30000);
					CommonUtil.setSharedPreferences(spf, FIRST_REWARD, true);
				}
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), REQUEST_LEADERBOARD);
			}else{
				// When not signed in, this only starts connecting. mSignInClicked lets
				// onConnectionFailed start the resolution flow, and onConnected does not reopen
				// the leaderboard, so the user has to ask again.
				mSignInClicked = true;
				mGoogleApiClient.connect();
			}
		}
	}
	private boolean isSignedIn() {
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}

	/**
	 * The builder and its buttons are created once and reused. Title and message are set again
	 * before each show, and the login button starts the same connect path as startGoogleGame.
	 */
	protected void showGoogleDialog() {
		if (googleDialog == null) {
			googleDialog = new AlertDialog.Builder(this);
			googleDialog.setPositiveButton(getString(R.string.login),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mSignInClicked = true;
					mGoogleApiClient.connect();
				}
			});
			googleDialog.setNegativeButton(getString(R.string.cancel), null);
		}
		googleDialog.setTitle(getString(R.string.error_title));
		googleDialog.setMessage(getString(R.string.dialog_googlelogin));
		googleDialog.show();
	}
	
	/**
	 * Does nothing when not connected, so a score saved while signed out is not queued for later.
	 */
	private void saveGoogleGame() {
		if (isSignedIn()){
			Log.e("", "saveGoogleGame");
			Games.Leaderboards.submitScore(mGoogleApiClient,
					getString(R.string.leaderboard_high_score), Long.parseLong(highScore));
		}
	}
	
	/**
	 * Maps the index 0 to 7 to fixed store pages through market URIs. Any other index opens
	 * nothing.
	 */
	private void goMarket(int app_num) {
		if(app_num==0){
			Uri uri = Uri.parse("market://details?id=com.valnelin.mansour");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==1){
			Uri uri = Uri.parse("market://details?id=com.valnelin.sorumg");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==2){
			Uri uri = Uri.parse("market://details?id=com.valnelin.sorumtower");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==3){
			Uri uri = Uri.parse("market://details?id=com.valnelin.styleface");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==4){
			Uri uri = Uri.parse("market://details?id=com.valnelin.sorumcamera");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==5){
			Uri uri = Uri.parse("market://details?id=com.valnelin.forest");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==6){
			Uri uri = Uri.parse("market://details?id=com.valnelin.oceansound");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}else if(app_num==7){
			Uri uri = Uri.parse("market://details?id=com.valnelin.rainsound");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}
	}
	void showShareDialog() {
		// Any earlier share dialog is dismissed and dropped first, so only the newest one is on
		// screen and shareTo always dismisses the one it came from.
		if (dialog_share != null) {
			dialog_share.dismiss();
			dialog_share = null;
		}
		LinearLayout linear = (LinearLayout) View.inflate(this, R.layout.share_dialog, null);
		
		Button btnKakao = (Button) linear.findViewById(R.id.btnKakao);
		Button btnLine = (Button) linear.findViewById(R.id.btnLine);
		Button btnFace = (Button) linear.findViewById(R.id.btnFace);
		Button btnTwitter = (Button) linear.findViewById(R.id.btnTwitter);
		
		
		btnKakao.setOnClickListener(btnShareEvents);
		btnLine.setOnClickListener(btnShareEvents);
		btnFace.setOnClickListener(btnShareEvents);
		btnTwitter.setOnClickListener(btnShareEvents);
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setView(linear);
		alert.setTitle(R.string.share_dialog_title);
		
		alert.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog_share = alert.create();
		dialog_share.show();
	}
	
	/**
	 * Returns the same user id on every launch. On the first run it builds a 10-character id and
	 * saves it with the first_install flag; after that it reads the saved value.
	 */
	public String getAdpopcornId(){
		String adpopcornId ="";
		Random r = new Random();
		boolean first_install = spf.getBoolean("first_install", true);
		if(first_install){
			for(int i=0; i<10; i++){
				int n = r.nextInt(2); // n 은 0 또는 1 만 된다. 
				// Each character is picked by a coin flip: either a lowercase letter, from 97 plus
				// a value from 0 to 25 giving 'a' to 'z', or a single digit from 0 to 9. A result
				// might look like "a4kz09qbm2".
				if( n%2 == 0 ) { char ch = (char) ((Math.random()*26)+97); adpopcornId += ch;}
				else { int ch = (int) (Math.random()*10); adpopcornId += ch; }
			}
			CommonUtil.setSharedPreferences(spf, "first_install", false);
			CommonUtil.setSharedPreferences(spf, "adpop_user_id", adpopcornId);
			return adpopcornId;
		}
		// adpopcornId is still empty here, so a missing saved value gives an empty id.
		return spf.getString("adpop_user_id", adpopcornId);
	}
	
	/**
	 * The landscape setting and the close listener are applied after openOfferWall is called.
	 */
	public void startOfferWall() {
		// call to my offerwall
		IgawAdpopcorn.openOfferWall(this);
		IgawAdpopcorn.setSensorLandscapeEnable(this, true);
		//set closing event listener
		IgawAdpopcorn.setEventListener(this, iAdPOPcornEventListener);
	}

	/**
	 * One builder is reused, and each show makes a new dialog with the latest message. Several
	 * rewards in a row can therefore stack several dialogs.
	 */
	public void showAdDialog(String msg) {
		if (alertAD == null) {
			alertAD = new AlertDialog.Builder(this);
			alertAD.setNegativeButton(getString(R.string.error_button), null);
		}
		alertAD.setTitle("Free Coins");
		alertAD.setMessage(msg);
		alertAD.show();
	}
	protected void showUnityAD() {
		// Shows the video only when both availability checks pass; otherwise an error message is
		// shown.
		if (UnityAds.canShow() && UnityAds.canShowAds()) {
			UnityAds.show();
		} else {
			showErrorMessage("Not enough Ads..");
		}
	}
// Google API client callbacks
	public void onConnected(Bundle arg0) {
		
	}

	/**
	 * Clears the login preference and reconnects at once.
	 */
	public void onConnectionSuspended(int cause) {
		CommonUtil.setSharedPreferences(spf, IS_GOOGLE_LOGIN, false);
		mGoogleApiClient.connect();
	}

	/**
	 * Only runs the resolution flow when the user asked to sign in or auto sign-in is on, and
	 * clears both flags first so one failure is resolved only once. If BaseGameUtils reports it
	 * could not resolve the failure, the guard flag is reset so a later attempt can try again.
	 */
	public void onConnectionFailed(ConnectionResult result) {
		Log.e("", "" + result.getErrorCode());
		if (mResolvingConnectionFailure) {
			return;
		}
		if (mSignInClicked || mAutoStartSignInflow) {
			mAutoStartSignInflow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;
			if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
					result, RC_SIGN_IN, getString(R.string.sign_in_failed))) {
				mResolvingConnectionFailure = false;
			}
		}
	}

	/**
	 * Only the RC_SIGN_IN result is handled here. The guard is cleared in every case, and the
	 * client reconnects only on RESULT_OK.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_SIGN_IN) {
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				mGoogleApiClient.connect();
			}
		}
	}
	
	/**
	 * Runs when AdmsManager.onClosePopup returns false; when it returns true, onPopuoFinish makes
	 * the same choice. The exit dialog with recommended apps is shown while "appsdialog" is true,
	 * which is its default, or once the suppression week has passed. Otherwise a simple confirm is
	 * shown.
	 */
	private void showExit(){
		if(AdmsManager.getInstance(this).onClosePopup(this)==false){
				if(spf.getBoolean("appsdialog", true)==true||isWeekTime()){
					try {
						showExitDialog();
					} catch (Exception e) {
						logPrintStackTrace(e);
					}
				}else{
					appSimpleFinish();
				}
		}
	}
	/**
	 * Same decision as showExit. It is reached when the close ad fails to load.
	 */
	private void showAppsExit() {
		if(AdmsManager.getInstance(this).onClosePopup(this)==false){
			if(spf.getBoolean("appsdialog", true)==true||isWeekTime()){
				try {
					showExitDialog();
				} catch (Exception e) {
					logPrintStackTrace(e);
				}
			}else{
				appSimpleFinish();
			}
		}
	}
	/**
	 * True once more than seven days, 604800000 ms, have passed since "weektime". When the key is
	 * missing the default is the calendar's own time, so the sum is larger and the result is
	 * false. With weektime eight days behind the calendar the result is true.
	 */
	private boolean isWeekTime(){
		return spf.getLong("weektime", calendar.getTimeInMillis())+(1000l*60l*60l*24l*7l)<calendar.getTimeInMillis();
	}
	/**
	 * The builder is cached. Confirming ends the analytics session before native menuClose,
	 * matching the other exit paths.
	 */
	private void appSimpleFinish() {
		if (dlgSimpleFinish == null) {
			dlgSimpleFinish = new AlertDialog.Builder(this)
			.setTitle(getString(R.string.title_dialog_finish))
			.setPositiveButton(getString(R.string.error_button),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					IgawCommon.endSession();
					menuClose();
				}
			})
			.setNegativeButton(getString(R.string.cancel), null);
		}
		dlgSimpleFinish.show();
	}
	
	
	/**
	 * The dialog is built only once and reused after that. Its list starts with 10 blank
	 * placeholder items so the grid has cells before httpRecommendedApps returns.
	 * elseHandleMessage later fills arrApps and refreshes the adapter.
	 */
	private void showExitDialog() {
		if (dialog_exit == null) {
			LinearLayout linear = (LinearLayout) View.inflate(this, R.layout.exit_dialog, null);
			list_apps = (GridView) linear.findViewById(R.id.list_dialog_apps);
			for (int i=0; i<10; i++) {
				AppsDTO dto = new AppsDTO();
				dto.setApp_id("");
				dto.setApp_icon("");
				dto.setTitle("");
				dto.setContent("");
				dto.setStore_link("");
				dto.setDp_order("");
				arrApps.add(dto);
			}
			if (adtApps == null) {
				adtApps = new AppGridAdapter(this, R.layout.app_dialoglist, arrApps);
			}
			list_apps.setAdapter(adtApps);
			httpRecommendedApps("am", getString(R.string.lang_cd));
			list_apps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					try {
						// Sends the click record first, then opens the store link of the item. A
						// bad link or a missing handler is caught and reported as a screen error.
						AppsDTO dto = arrApps.get(position);
						httpLinkApp(dto.getApp_id(), "am", getString(R.string.lang_cd));
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arrApps.get(position).getStore_link()));  
						startActivity(intent);
					} catch (Exception e) {
						showErrorMessage(getString(R.string.error_screen));
					}
				}
			});
			Button bt_exit = (Button) linear.findViewById(R.id.bt_exit);
			Button bt_cancle = (Button) linear.findViewById(R.id.bt_exit_cancle);
			TextView tv_week = (TextView) linear.findViewById(R.id.tv_week);
			final CheckBox ck_week = (CheckBox) linear.findViewById(R.id.check_week);
			bt_exit.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// Ticking the week box turns off the full exit dialog and stores the current
					// time. isWeekTime then turns it back on seven days later.
					if(ck_week.isChecked()){
						CommonUtil.setSharedPreferences(spf, "appsdialog", false);
						CommonUtil.setSharedPreferences(spf, "weektime", calendar.getTimeInMillis());
					}
					dialog_exit.dismiss();
					IgawCommon.endSession();
					menuClose();
				}
			});
			bt_cancle.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					dialog_exit.dismiss();
				}
			});
			
			// Tapping the label toggles the checkbox, so the text works as part of the box.
			tv_week.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					if(ck_week.isChecked()){
						ck_week.setChecked(false);
					}else{
						ck_week.setChecked(true);
					}
				}
			});
			
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.title_dialog_finish));
			alert.setView(linear);
			dialog_exit = alert.create();
		}
		dialog_exit.show();
	}
	/**
	 * Builds the click-record URL from the app id, language and store, in that path order, and
	 * starts it on an httpThread of type 4.
	 */
	protected void httpLinkApp(String app_id, String store,String lang) {
		String url = "http://apps.example/apps/click_link/"+app_id+"/"+lang+"/"+store;
		mhttp = new httpThread(4, url);
		mhttp.start();
	}
	/**
	 * The superclass handles its own codes first. Code 1 reads the recommended apps into the same
	 * list the grid adapter holds, and a parse or network failure shows a network error instead.
	 */
	protected void elseHandleMessage(Message msg) {
		super.elseHandleMessage(msg);
		switch (msg.what) {
		case 1:
			try {
				readRecommendedApps(arrApps);
				adtApps.notifyDataSetChanged();
			} catch (Exception e) {
				CommonUtil.logPrintStackTrace(e);
				showErrorMessage(getString(R.string.error_network));
			}
			break;
		}
	}

	@Override
	public void onPopuoOpen() {
	}
	@Override
	public void onPopuoFailed() {
	}
	@Override
	public void onPopuoClosed() {
	}
	/**
	 * Makes the same exit-dialog or simple-confirm choice as showExit, without the popup check.
	 */
	@Override
	public void onPopuoFinish() {
		if(spf.getBoolean("appsdialog", true)==true||isWeekTime()){
			try {
				showExitDialog();
			} catch (Exception e) {
				logPrintStackTrace(e);
			}
		}else{
			appSimpleFinish();
		}
	}

	/**
	 * When the close ad cannot be loaded, it is cancelled and the exit dialog logic is used
	 * instead.
	 */
	@Override
	public void onFailedToReceiveCloseAd(CaulyCloseAd arg0, int arg1, String arg2) {
		mCloseAd.cancel();
		showAppsExit();
	}

	@Override
	public void onLeaveCloseAd(CaulyCloseAd arg0) {
		
	}

	/**
	 * This button ends the session and quits through native code. The right button does nothing.
	 */
	@Override
	public void onLeftClicked(CaulyCloseAd arg0) {
		IgawCommon.endSession();
		menuClose();
	}

	@Override
	public void onReceiveCloseAd(CaulyCloseAd arg0, boolean arg1) {
		
	}

	@Override
	public void onRightClicked(CaulyCloseAd arg0) {
		
	}
	@Override
	public void onShowedCloseAd(CaulyCloseAd arg0, boolean arg1) {
		
	}
	/**
	 * Implemented in the library loaded above. These are the return path from Java to the game:
	 * language, quit, lottery ticket and coins.
	 */
	private native void setLangcd(String langCd);
	private native void menuClose();
	private native void addLottery();
	private native void addMoney(int amount);

}
