/*
 * Singleton hub for the SDK's server-backed account and web features. Every request goes through
 * HttpUtils.post, whose callback runs on the main looper. The init answer is cached in InitInfo.
 * Login and register answers pass through accountLogin, which saves the account and password in
 * preferences and hands off to TwLoginControl. Web pages are built from the cached web_url plus
 * the current uid and token, so doInit must have succeeded first and, for most pages, a user must
 * be logged in.
 */
package com.eltator.mobile;

import android.app.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.haiwai.TwCallBack;
import com.eltator.mobile.net.HttpUtils;
import com.eltator.mobile.net.model.*;
import com.eltator.mobile.net.status.TwUserInfo;
import com.eltator.mobile.statistics.util.ToastUtils;
import com.eltator.mobile.utils.*;

public class TwControlCenter {
	private static TwControlCenter instance;
	private Context context;
	private Dialog mDialog;
	/**
	 * Set by the last successful login: true only when that login came from an auto attempt. Read
	 * by isAutoLogin.
	 */
	private boolean autoLogin;

	/**
	 * Created lazily without locking, so callers are assumed to be on one thread.
	 */
	public static TwControlCenter getInstance() {
		if (instance == null) instance = new TwControlCenter();
		return instance;
	}

	/**
	 * Stores the app info globally in UtilCom, where HttpUtils reads the common fields. Keeps its
	 * context for the preferences written in accountLogin.
	 */
	public void init(TwAppInfo info) {
		UtilCom.setInfo(info);
		context = info.getCtx();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setmDialog(Dialog dialog) {
		mDialog = dialog;
	}

	/**
	 * Requires setmDialog first; with no dialog set this throws NullPointerException.
	 */
	public void showDialog() {
		mDialog.show();
	}

	/**
	 * On code 0 this caches the init data and marks the platform initialised; otherwise it toasts
	 * the server message. In both cases the dialog is dismissed and the listener receives the same
	 * code, so the game always hears back from init.
	 */
	public void doInit(Activity activity) {
		HttpUtils.post("init", (code, msg, data) -> {
			if (code == 0) {
				InitInfo.getInstance().data = new InitInfo.Data(data);
				TwPlatform.getInstance().isAPPinit = true;
			} else {
				ToastUtils.toastShow(activity, msg);
			}
			// A dialog may never have been set, hence the null check.
			if (mDialog != null) mDialog.dismiss();
			TwCallBack.getInstance().getCallBackListener().onInitResult(code);
		});
	}

	/**
	 * Does nothing unless isEventTrack is on. With no callback, failures go unreported.
	 */
	public void eventTrack(Activity activity, String eventType) {
		if (TwPlatform.getInstance().isEventTrack) {
			HttpUtils.post("event", null, "type", eventType);
		}
	}

	public void uploadLog(String msg) {
		HttpUtils.post("log", null, "msg", msg);
	}

	/**
	 * The same accountLogin handler serves login, register and fast register. isAuto decides
	 * whether a failed attempt falls back to the login dialog.
	 */
	public void userAutologin(Activity activity, String account, String password, boolean isAuto) {
		HttpUtils.post("login", accountLogin(account, password, isAuto), "account", account, "password", password);
	}

	public void userRegister(Activity activity, String account, String password) {
		HttpUtils.post("register", accountLogin(account, password, false), "account", account, "password", password);
	}

	/**
	 * Sends only the common fields. The account and password that get saved come from the server's
	 * answer.
	 */
	public void fastRegister() {
		HttpUtils.post("fastRegister", accountLogin(null, null, false));
	}

	private HttpUtils.Callback accountLogin(String account, String password, boolean isAuto) {
		return (code, msg, data) -> {
			if (code != 0) {
				TwLoginControl.getInstance().loginFail(code, msg);
				// The stored context must be an Activity here, or the cast in register fails.
				if (isAuto) register(context);
				return;
			}
			String name = data.optString("account", account);
			ImageUtils.setSharePreferences(context, "eltator_account", name);
			ImageUtils.setSharePreferences(context, "eltator_password", data.optString("password", password));
			autoLogin = isAuto;
			TwLoginControl.getInstance().loginSuccess(data, name.contains("@") ? "2" : "1");
		};
	}

	/**
	 * Opens the login dialog; the context must be an Activity for the cast to work.
	 */
	public void register(Context context) {
		TwCallBack.getInstance().eltatorLogin((Activity) context);
	}

	/**
	 * Clears the stored user and float view using the activity held in app info, then reports 0 to
	 * the callback straight away.
	 */
	public void logout(Context context, EltaTorCallBackListener.OnCallbackListener callback) {
		TwCallBack.getInstance().clearLoginStatus(UtilCom.getInfo().getActivity());
		callback.callback(0, "logout");
	}

	/**
	 * True only when the last successful login was an auto attempt and a uid is still stored.
	 */
	public boolean isAutoLogin(Context context) {
		return autoLogin && TwUserInfo.getInstance().getUid() != null;
	}

	public String getAccount(Context context) {
		return ImageUtils.getStringKeyForValue(context, "eltator_account");
	}

	/**
	 * Indexes a three-entry table: 0 is portrait, 1 landscape, 2 sensor. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setScreenOrientation(int orientation) {
		UtilCom.getInfo().getActivity().setRequestedOrientation(new int[]{ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR}[orientation]);
	}

	/**
	 * Every numeric argument is sent as its decimal string. With no callback, the server's result
	 * is dropped.
	 */
	public void upDataToServer(int dataType, String appId, String plat, int serverId, String serverName, String uid,
							   String roleId, String roleName, int roleLevel, int moneyNum) {
		HttpUtils.post("role", null, "datatype", "" + dataType, "gameid", appId, "plat", plat, "serverid", "" + serverId,
				"servername", serverName, "uid", uid, "roleid", roleId, "rolename", roleName, "rolelevel", "" + roleLevel,
				"moneynum", "" + moneyNum);
	}

	/**
	 * Shows the URL full screen in a dialog that holds a WebView with JavaScript on. The dialog is
	 * created on the app-info activity, so that activity must still be alive.
	 */
	public void showWebCommon(String url) {
		Dialog dialog = new Dialog(UtilCom.getInfo().getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		WebView web = new WebView(dialog.getContext());
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl(url);
		dialog.setContentView(web);
		dialog.show();
	}

	/**
	 * Builds web_url + page + "?appid=…&uid=…&token=…" and then appends query, which must
	 * therefore start with '&'. For page "kf" the URL ends at the token. Needs doInit to have
	 * succeeded, because data is null before that.
	 */
	private void showPage(String page, String query) {
		showWebCommon(InitInfo.getInstance().data.getWeb_url() + page + "?appid=" + UtilCom.getInfo().getAppId() + "&uid="
				+ TwUserInfo.getInstance().getUid() + "&token=" + TwUserInfo.getInstance().getToken() + query);
	}

	/**
	 * Role id and name are percent-encoded with Uri.encode. mExtraData must be non-null, or
	 * reading the role fails.
	 */
	public void showGiftCenter() {
		TwUserExtraData role = TwPlatform.getInstance().mExtraData;
		showPage("gift", "&level=" + TwPlatform.getInstance().giftLevel + "&serverid=" + role.getServerId() + "&roleid="
				+ Uri.encode(role.getRoleId()) + "&rolename=" + Uri.encode(role.getRoleName()));
	}

	public void showUserCenter(Activity activity) {
		showPage("user", "");
	}

	public void showKF(Activity activity) {
		showPage("kf", "");
	}

	public void enterForgetPwAccountCenter(Context context) {
		showPage("forget", "");
	}

	public void enterAccountUpgrade(Activity activity) {
		showPage("upgrade", "");
	}

	/**
	 * Opens the cached fb_group_url with ACTION_VIEW, so init data must already be present.
	 */
	public void requestFacebookGroup() {
		UtilCom.getInfo().getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(InitInfo.getInstance().data.getFb_group_url())));
	}

	/**
	 * Shows the hint only when the request succeeds and the fb and google counts sum to zero.
	 * optInt returns 0 for missing keys, so an answer with neither key also shows it.
	 */
	public void checkBindInfo() {
		HttpUtils.post("bindInfo", (code, msg, data) -> {
			if (code == 0 && data.optInt("fb") + data.optInt("google") == 0) {
				Activity activity = UtilCom.getInfo().getActivity();
				ToastUtils.toastShow(activity, activity.getString(UtilCom.getIdByName(activity, "string", "tw_bind_tip")));
			}
		}, "uid", TwUserInfo.getInstance().getUid());
	}

	/**
	 * commitAllowingStateLoss lets the removal go through even after the activity has saved its
	 * state, for example when a login answer arrives while the app is in the background.
	 */
	public void removeFragment(Activity activity, String tag) {
		Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
		if (fragment != null) activity.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
	}

	/**
	 * Opens the app's own store page through a market: URI built from its package name.
	 */
	public void openGpShop(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
