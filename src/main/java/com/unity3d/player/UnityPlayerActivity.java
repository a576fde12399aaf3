/*
 * Bridges a Unity game to the QuickSDK Android library through static methods that the Unity
 * plugin calls, and hosts the UnityPlayer view. onCreate stores the activity in a static field,
 * forwards lifecycle events to the SDK and starts SDK init once; each static entry point then
 * posts its SDK call to the UI thread through that field. SDK results come back through notifiers
 * registered in initSdk, which translate them into calls on the IGameListener that Unity set with
 * SetGameListener. The static fields hold the init result and the current role info between calls,
 * and onDestroy resets all of them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.IGameListener;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Locale;

/**
 * QuickSDK compatible Unity Activity.
 *
 * The Unity-side QuickSDK plugin calls methods such as init/login/purchase/updateExtraData and
 * listens to callbacks through SetGameListener.
 */
public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {

	/**
	 * Set in onCreate and cleared in onDestroy; every static entry point checks it first, so calls
	 * made outside that window do nothing.
	 */
	private static Activity activity;
	private static IGameListener gameListener;
	/**
	 * Built by updateExtraData and required by purchase; login notifiers never set it, while
	 * logout and account-switch success clear it, so purchases stay ignored until role data is
	 * reported again.
	 */
	private static GameRoleInfo roleInfo;
	/**
	 * sdkInitFinished and sdkInitSuccess record the SDK init result so a later init() call can
	 * still report it.
	 */
	private static boolean sdkInitFinished = false;
	private static boolean sdkInitSuccess = false;
	/**
	 * Makes initQuickSdkOnce run initSdk at most once per activity lifetime; onDestroy clears it.
	 */
	private static boolean sdkInitCalled = false;
	/**
	 * True when Unity asked for the init result before the SDK produced it, so the init notifier
	 * delivers it on arrival.
	 */
	private static boolean sdkInitRequested = false;

	protected UnityPlayer mUnityPlayer;

	/**
	 * Subclass hook for editing the "unity" intent extra before the player is created; the default
	 * returns it unchanged.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine) {
		return cmdLine;
	}

	public static void SetGameListener(IGameListener listener) {
		gameListener = listener;
	}

	public static void init(String gameId, String appKey) {
		// QuickSDK initialization is already called in onCreate. Keep this API for Unity plugin compatibility.
		init();
	}

	/**
	 * If the result is known it is sent at once and the request flag is cleared; otherwise only
	 * the flag is set. For example, init() before the SDK finishes sets the flag, then onSuccess
	 * calls init() again, which sends OnInit(true) and clears the flag.
	 */
	public static void init() {
		if (gameListener != null && sdkInitFinished) {
			gameListener.OnInit(sdkInitSuccess);
		}
		sdkInitRequested = !sdkInitFinished;
	}

	/**
	 * Every notifier must be registered before Sdk.init at the end, so that init, login, pay and
	 * exit results all reach the listener.
	 */
	private static void initSdk(String productCode, String productKey) {
		if (activity == null) return;
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// The init result is recorded for later init() calls, and sent now if Unity asked
				// before it came.
				sdkInitFinished = true;
				sdkInitSuccess = true;
				if (sdkInitRequested) init();
			}

			@Override
			public void onFailed(String code, String msg) {
				sdkInitFinished = true;
				sdkInitSuccess = false;
				if (sdkInitRequested) init();
			}
		});

		// Cancel and failure both report OnLogin(false) with empty strings; success forwards the
		// UID, token, user name and platform UID.
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (gameListener != null) {
					gameListener.OnLogin(true, userInfo.getUID(), userInfo.getToken(), userInfo.getUserName(), userInfo.getPlatformUid(), "quick");
				}
			}

			@Override
			public void onCancel() {
				if (gameListener != null) gameListener.OnLogin(false, "", "", "", "", "quick");
			}

			@Override
			public void onFailed(String code, String msg) {
				if (gameListener != null) gameListener.OnLogin(false, "", "", "", "", "quick");
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				roleInfo = null;
				if (gameListener != null) gameListener.OnLogout(true);
			}

			@Override
			public void onFailed(String code, String msg) {
				if (gameListener != null) gameListener.OnLogout(false);
			}
		});

		// Mirrors the login notifier but tags results "quicksdk"; a successful switch also drops
		// the stored role info.
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				roleInfo = null;
				if (gameListener != null) gameListener.OnSwitchLogin(true, userInfo.getUID(), userInfo.getToken(), userInfo.getUserName(), userInfo.getPlatformUid(), "quicksdk");
			}

			@Override
			public void onCancel() {
				if (gameListener != null) gameListener.OnSwitchLogin(false, "", "", "", "", "quicksdk");
			}

			@Override
			public void onFailed(String code, String msg) {
				if (gameListener != null) gameListener.OnSwitchLogin(false, "", "", "", "", "quicksdk");
			}
		});

		// Success sends an empty message, cancel sends "cancel", and failure forwards the SDK's
		// msg argument.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String productCode, String orderCode, String message) {
				if (gameListener != null) gameListener.OnPay(true, orderCode, "");
			}

			@Override
			public void onCancel(String orderCode) {
				if (gameListener != null) gameListener.OnPay(false, orderCode, "cancel");
			}

			@Override
			public void onFailed(String orderCode, String msg, String message) {
				if (gameListener != null) gameListener.OnPay(false, orderCode, msg);
			}
		});

		// Finishing the activity here is what ends the app after the SDK exit dialog is confirmed;
		// on failure the activity stays open.
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				if (activity != null) activity.finish();
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});

		Sdk.getInstance().init(activity, productCode, productKey);
	}

	private void initQuickSdkOnce() {
		if (sdkInitCalled) return;
		sdkInitCalled = true;
		// Product code and key come from manifest meta-data; a missing key yields "", which is
		// passed on to the SDK unchanged.
		initSdk(getMetaStringData("QUICKSDK_PRODUCT_CODE"), getMetaStringData("QUICKSDK_PRODUCT_KEY"));
	}

	/**
	 * These on* helpers notify the listener directly without an SDK call; most report the feature
	 * as unsupported or failed, while onSecondVerify reports success.
	 */
	public static void onSecondVerify() {
		if (gameListener != null) gameListener.OnSecondVerify(true, "");
	}

	public static void onShareLink() {
		if (gameListener != null) gameListener.OnShareLink(false, "unsupported");
	}

	public static void onGiveLike() {
		if (gameListener != null) gameListener.OnGiveLike(false, "unsupported");
	}

	public static void onConnectQQSupport() {
		if (gameListener != null) gameListener.OnConnectQQSupport(false, "unsupported");
	}

	public static void onBindAccount() {
		if (gameListener != null) gameListener.OnBindAccount(false);
	}

	public static void onBindPhone() {
		if (gameListener != null) gameListener.OnBindPhone(false);
	}

	public static void onShareToFB() {
		if (gameListener != null) gameListener.OnShareToFB(false, "unsupported");
	}

	public static void onExtraBackPressed() {
		if (gameListener != null) gameListener.OnExtraBackPressed();
	}

	public static void login() {
		runToUiThread(() -> {
			if (activity != null) User.getInstance().login(activity);
		});
	}

	public static void logout() {
		runToUiThread(() -> {
			if (activity != null) User.getInstance().logout(activity);
		});
	}

	/**
	 * The arguments are ignored; verification always reports success through onSecondVerify.
	 */
	public static void secondVerify(String gameUid, String token) {
		onSecondVerify();
	}

	/**
	 * Does nothing unless updateExtraData has stored role info. The price is converted from
	 * hundredths, for example 648 becomes 6.48, and is used as both amount and unit price; roleId
	 * goes in the CP order ID field and serverId in the extras.
	 */
	public static void purchase(String productId, String productName, String productDesc, int price, String roleId, String serverId, int count) {
		if (activity == null || roleInfo == null) return;
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setGoodsID(productId);
		orderInfo.setGoodsName(productName);
		orderInfo.setCpOrderID(roleId);
		orderInfo.setCount(count);
		orderInfo.setAmount(price / 100.0);
		orderInfo.setPrice(price / 100.0);
		orderInfo.setGoodsDesc(productName);
		orderInfo.setExtrasParams(serverId);
		runToUiThread(() -> Payment.getInstance().pay(activity, orderInfo, roleInfo));
	}

	public static void report(String nodeType) {
		if (activity == null) return;
		runToUiThread(() -> Extend.getInstance().uploadNode(activity, nodeType, ""));
	}

	/**
	 * Reuses one GameRoleInfo and fills it on the UI thread, substituting defaults for null or
	 * empty values, for example "" for serverId becomes "-1"; party ID, gender, profession and
	 * friend list are always fixed values. Because the object is created on the UI thread, a
	 * purchase issued right after this call may still see no role info.
	 */
	public static void updateExtraData(String nodeType, String roleId, String roleCreateTime, String roleName, String roleLevel, String serverId, String serverName, String balance, String vip, String guild, String fighting, String roleParty, String guildName, boolean isCreate) {
		if (activity == null) return;
		runToUiThread(() -> {
			if (roleInfo == null) roleInfo = new GameRoleInfo();
			roleInfo.setServerID(emptyDefault(serverId, "-1"));
			roleInfo.setServerName(emptyDefault(serverName, "None"));
			roleInfo.setGameRoleName(emptyDefault(roleName, "None"));
			roleInfo.setGameRoleID(emptyDefault(roleId, "-1"));
			roleInfo.setGameBalance(emptyDefault(balance, "0"));
			roleInfo.setVipLevel(emptyDefault(vip, "0"));
			roleInfo.setGameUserLevel(emptyDefault(roleLevel, "1"));
			roleInfo.setPartyName(emptyDefault(guildName, "None"));
			roleInfo.setRoleCreateTime(emptyDefault(roleCreateTime, "0"));
			roleInfo.setPartyId("-1");
			roleInfo.setGameRoleGender("None");
			roleInfo.setGameRolePower(emptyDefault(fighting, "0"));
			roleInfo.setPartyRoleId("0");
			roleInfo.setPartyRoleName(emptyDefault(guildName, "None"));
			roleInfo.setProfessionId("-1");
			roleInfo.setProfession("None");
			roleInfo.setFriendlist("无");
			User.getInstance().setGameRoleInfo(activity, roleInfo, isCreate);
		});
	}

	/**
	 * If the SDK shows its own exit dialog, exiting goes through it and ExitNotifier; otherwise
	 * Unity is told via OnExtraBackPressed to handle the back action itself.
	 */
	public static void doExit() {
		if (activity == null) return;
		runToUiThread(() -> {
			if (QuickSDK.getInstance().isShowExitDialog()) {
				Sdk.getInstance().exit(activity);
			} else {
				onExtraBackPressed();
			}
		});
	}

	/**
	 * Returns "" when the activity is null (the exception is caught), when there is no meta-data
	 * or when the key is absent. One leading backslash is removed, so a stored value of "\12345"
	 * comes back as "12345".
	 */
	public static String getMetaStringData(String key) {
		try {
			ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Object value = applicationInfo.metaData == null ? null : applicationInfo.metaData.get(key);
			if (value == null) return "";
			String result = String.valueOf(value);
			return result.startsWith("\\") ? result.substring(1) : result;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Compatibility stubs: these do nothing, report failure or report false, except the locale
	 * getters, which read the default Locale.
	 */
	public static void openGameCenter() {}
	public static void openReviewInfo() {}
	public static void doReStart() {}
	public static void showExitDialog() {}
	public static void bindPhone() { onBindPhone(); }
	public static void bindAccount() { onBindAccount(); }
	public static void shareToFB(final String title, final String text, final String url) { onShareToFB(); }
	public static boolean isGameCenterEnable() { return false; }
	public static boolean hasBindAccount() { return false; }
	public static boolean hasBindPhone() { return false; }
	public static String getCountryName() { return Locale.getDefault().getCountry(); }
	public static String getLanguage() { return Locale.getDefault().getLanguage(); }
	public static void callFunByTypeName(String typeName, String funcName) {}

	/**
	 * Treats null and "" alike; a string holding only spaces is kept.
	 */
	private static String emptyDefault(String value, String defaultValue) {
		return value == null || value.length() == 0 ? defaultValue : value;
	}

	/**
	 * Silently drops the task when no activity exists, so calls made before onCreate or after
	 * onDestroy are lost rather than queued.
	 */
	private static void runToUiThread(Runnable r) {
		if (activity != null && r != null) activity.runOnUiThread(r);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// Assigned before initQuickSdkOnce, because initSdk returns early and getMetaStringData
		// fails without an activity.
		activity = this;
		Sdk.getInstance().onCreate(this);
		initQuickSdkOnce();
	}

	@Override
	public void onUnityPlayerUnloaded() {
		// Unloading Unity sends the task to the background instead of finishing the activity.
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The SDK is told first, then the player is destroyed; the statics are reset afterwards so
		// a new activity instance registers notifiers and initializes again.
		Sdk.getInstance().onDestroy(this);
		mUnityPlayer.destroy();
		super.onDestroy();
		roleInfo = null;
		gameListener = null;
		activity = null;
		sdkInitFinished = false;
		sdkInitSuccess = false;
		sdkInitCalled = false;
		sdkInitRequested = false;
	}

	@Override
	public void onBackPressed() {
		doExit();
	}

	/**
	 * Each lifecycle event goes to the framework, then the Unity player, then the SDK; onRestart
	 * and onLowMemory skip the SDK or the player respectively.
	 */
	@Override protected void onStop() { super.onStop(); mUnityPlayer.onStop(); Sdk.getInstance().onStop(this); }
	@Override protected void onStart() { super.onStart(); mUnityPlayer.onStart(); Sdk.getInstance().onStart(this); }
	@Override protected void onPause() { super.onPause(); mUnityPlayer.onPause(); Sdk.getInstance().onPause(this); }
	@Override protected void onResume() { super.onResume(); mUnityPlayer.onResume(); Sdk.getInstance().onResume(this); }
	@Override protected void onRestart() { super.onRestart(); Sdk.getInstance().onRestart(this); }
	@Override public void onLowMemory() { super.onLowMemory(); mUnityPlayer.lowMemory(); }

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only the critical running level is passed on as low memory; every other trim level is
		// ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
			mUnityPlayer.lowMemory();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Multiple-action key events are injected straight into the player; all others take the
		// normal dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and routed to the same exit flow as onBackPressed, so Unity never
		// receives it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doExit();
			return true;
		}
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.onTouchEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.onGenericMotionEvent(event);
	}
}
