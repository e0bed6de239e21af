/*
 * Drives the SDK end to end under Robolectric, starting from the example QHMainActivity and
 * running against the in-process SdkServer. Callbacks are checked through the activity's log
 * lines, and state through TwUserInfo and the requests the server records. freshSdk resets
 * singletons and click times before each test, start() waits for init, and guest() logs in a
 * guest. The server answers on its own threads, so await polls while pumping the main looper, and
 * later() moves the clock on so the fast-click guards pass.
 */
package com.eltator.mobile;

import android.content.*;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.eltator.mobile.custom.*;
import com.eltator.mobile.net.model.*;
import com.eltator.mobile.net.status.TwUserInfo;
import com.eltator.mobile.utils.*;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import game.tplay.com.tw_oversea_sdk_dev.QHMainActivity;
import server.SdkServer;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs, run from the example game against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TwPlatformTest {
	static SdkServer server;
	QHMainActivity activity;
	TwPlatform sdk;

	@Before
	public void freshSdk() throws Exception {
		// Started once and kept in a static field, so accounts, orders and requests carry over
		// between tests; a second start would fail on the already bound port.
		if (server == null) server = SdkServer.start();
		// These outlive a test in Robolectric's class loader, whose clock starts anew.
		for (Class<?> c : new Class<?>[]{TwPlatform.class, IsFastClickUtils.class, com.eltator.mobile.statistics.util.Util.class}) {
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				// A field of the class's own type is set to null and a long field is set to 0.
				// f.set(null, ...) only works if every such field is static.
				if (f.getType() == c || f.getType() == long.class) f.set(null, f.getType() == c ? null : 0L);
			}
		}
		sdk = TwPlatform.getInstance();
		// Purchases end cancelled unless a test turns completion on.
		BillingClient.completePurchases = false;
		// Granted so the SDK's READ_PHONE_STATE check passes.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
	}

	void start() {
		activity = Robolectric.buildActivity(QHMainActivity.class).setup().get();
		// Init counts as done once the activity has logged a line starting with onInitResult(.
		await(() -> logged("onInitResult(") > 0);
	}

	void guest() {
		// Logs out first, so uid() stays null until the new login lands; that is the condition the
		// await below waits for.
		sdk.twLogout(activity);
		sdk.gameLogin(activity);
		await(() -> uid() != null);
		later();
	}

	/** Runs the main looper until the condition holds (the server answers on other threads). */
	static void await(BooleanSupplier condition) {
		// At most 500 rounds of 10 ms, about five seconds of real time; after that the final
		// assertion fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			// Runs main-thread work that has been posted, such as callbacks handed over from the
			// server's threads.
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Moves the clock past the fast-click guards. */
	static void later() {
		// Two seconds is longer than the 500 ms window; idleFor also runs any tasks that fall due
		// in that time.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static long logged(String callback) {
		// Counts log lines under the activity's tag that start with the given text, for example
		// "onLoginResult(0, 10001".
		return ShadowLog.getLogsForTag(QHMainActivity.TAG).stream().filter(l -> l.msg.startsWith(callback)).count();
	}

	static String uid() {
		return TwUserInfo.getInstance().getUid();
	}

	ViewGroup loginDialog() {
		// Commits pending fragment transactions so that a dialog shown or dismissed just now is
		// seen; null means the login dialog is closed.
		activity.getFragmentManager().executePendingTransactions();
		android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("twLoginDialog");
		return dialog == null ? null : (ViewGroup) dialog.getView();
	}

	/**
	 * Treats the dialog view's children 0 and 1 as the account and password fields, and finds the
	 * button by its view tag.
	 */
	void click(String button, String account, String password) {
		((EditText) loginDialog().getChildAt(0)).setText(account);
		((EditText) loginDialog().getChildAt(1)).setText(password);
		loginDialog().findViewWithTag(button).performClick();
	}

	/** Answers the sign-in screen as Google's or Facebook's would. */
	void answer(String idKey, String id) {
		// Finishes the latest activity started for result with RESULT_OK (-1) and an intent
		// holding the id and the token "t"; Auth and CallbackManager read these extras back.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1,
				new Intent().putExtra(idKey, id).putExtra(Auth.EXTRA_ID_TOKEN, "t"));
	}

	String page() {
		// The WebView is the first child of the latest dialog's content view. The base web address
		// is cut from its URL, leaving for example "user?appid=1001&uid=...".
		WebView web = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(web).getLastLoadedUrl().replace(SdkServer.BASE + "web/", "");
	}

	@Test
	public void startAndLoginDialog() {
		start();
		// Init keeps the server's web_url, which must be BASE + "web/".
		assertTrue(sdk.isAPPinit && InitInfo.getInstance().data.getWeb_url().equals(SdkServer.BASE + "web/"));
		// The first dialog the app showed must already be closed once init is done.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		// Registers a new account through the dialog; success is one onLoginResult(0, uid) line
		// and a closed dialog.
		click("tw_register", "amy@mail.test", "pw1");
		await(() -> logged("onLoginResult(0, " + uid()) == 1 && loginDialog() == null);
		sdk.twRegister(activity);
		// The server answers a wrong password with code 1003.
		click("tw_login", "amy@mail.test", "bad");
		await(() -> logged("onLoginResult(1003") == 1);
		click("tw_guest", "", "");
		await(() -> logged("onLoginResult(0, ") == 2 && loginDialog() == null);
		// With init marked as not done, chooselogin shows NoServiceTipsDialog instead of logging
		// in.
		sdk.isAPPinit = false;
		later();
		sdk.chooselogin(activity, false);
		assertTrue(ShadowDialog.getLatestDialog() instanceof NoServiceTipsDialog);
	}

	@Test
	public void autoAndGameLoginSwitchAndLogout() {
		start();
		guest();
		String guest = uid();
		// With login type "1", chooselogin(..., true) logs back in as the same guest with no
		// dialog.
		sdk.setLoginType(activity, "1");
		sdk.chooselogin(activity, true);
		await(() -> guest.equals(uid()) && sdk.twIsAutoLogin(activity));
		int[] code = {-1};
		sdk.twLogout(activity, (c, msg) -> code[0] = c);
		assertTrue(code[0] == 0 && uid() == null);
		// gameLogin after a logout brings back the same guest uid.
		sdk.gameLogin(activity);
		await(() -> guest.equals(uid()));
		later();
		// switchAccount leaves no user and opens the login dialog. The onLogout count also
		// includes the earlier logout in this test.
		sdk.switchAccount(activity);
		assertTrue(logged("onLogout()") == 2 && uid() == null && loginDialog() != null);
	}

	@Test
	public void googleAndFacebookLogInBindAndShare() {
		start();
		// Answering the sign-in screen with id g1 creates a server user whose name is "google"
		// plus its uid.
		sdk.googlelogin(false);
		answer(Auth.EXTRA_ID, "g1");
		await(() -> ("google" + uid()).equals(TwUserInfo.getInstance().getUserName()));
		String google = uid();
		sdk.twLogout(activity);
		// googlelogin(true) needs no answer from the sign-in screen and still returns the same
		// uid.
		sdk.googlelogin(true);
		await(() -> google.equals(uid()));
		guest();
		// Binding as a guest sends id g2. A second login result for the same uid shows that the
		// guest account was kept.
		sdk.bindGoogle(activity);
		answer(Auth.EXTRA_ID, "g2");
		await(() -> logged("onLoginResult(0, " + uid()) == 2);
		sdk.checkBindInfo();
		sdk.twRegister(activity);
		loginDialog().findViewWithTag("tw_facebook").performClick();
		answer(CallbackManager.EXTRA_USER_ID, "f1");
		await(() -> ("fb" + uid()).equals(TwUserInfo.getInstance().getUserName()));
		// None of these logins showed a toast.
		assertEquals(0, ShadowToast.shownToastCount());
		sdk.bindFaceBook(activity);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		sdk.twFBsharelink(activity, "Title", "Come play", "https://game.test/x");
		// ShareDialog sends the link out through an ACTION_CHOOSER intent.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void payAndRoleData() {
		start();
		guest();
		sdk.twPay(activity, new TwPayParams());
		// A cancelled purchase reports onPayResult(1) and leaves the server's latest order unpaid.
		await(() -> logged("onPayResult(1)") == 1 && server.orders.get(server.orders.size() - 1).get("paid") == null);
		BillingClient.completePurchases = true;
		// Moves past the click guard so that the second twPay is not dropped.
		later();
		sdk.twPay(activity, new TwPayParams());
		await(() -> logged("onPayResult(0)") == 1);
		TwUserExtraData role = new TwUserExtraData();
		role.setRoleId("r9");
		sdk.twSubmitExtendData(role);
		// The role is set as a Firebase user property at once, and is also posted to the server as
		// a role request.
		assertEquals("r9", FirebaseAnalytics.getInstance(activity).userProperties.get("roleid"));
		await(() -> server.requests.containsKey("role") && server.requests.get("role").stream().anyMatch(r -> "r9".equals(r.get("roleid"))));
	}

	@Test
	public void pagesFloatButtonAndTheRest() {
		start();
		guest();
		// Every page is loaded with the app id, uid and token as its query, for example
		// "?appid=1001&uid=10002&token=...".
		String player = "?appid=1001&uid=" + uid() + "&token=" + TwUserInfo.getInstance().getToken();
		sdk.startFloatViewService(activity);
		// The float button is the last view added to the window manager.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		Runnable[] jobs = {() -> views.get(views.size() - 1).performClick(), () -> sdk.showCustomerService(activity),
				() -> sdk.showPlatAccount(activity), () -> sdk.twEnterForgetPwdCenter(activity), sdk::showGiftCenter};
		String[] pages = {"user", "kf", "upgrade", "forget", "gift"};
		// Each job, run after later(), must open a page starting with its matching name: float
		// button to user, customer service to kf, account to upgrade, forgotten password to
		// forget, gifts to gift.
		for (int i = 0; i < 5; i++) {
			later();
			jobs[i].run();
			assertTrue(page().startsWith(pages[i] + player));
		}
		sdk.showFacebookSocial();
		// The social page is the server's fb_url, with no query added.
		assertEquals("fb", page());
		sdk.showFacebookGroup();
		// The group page opens outside the app through an intent.
		assertEquals(SdkServer.BASE + "web/fbgroup", shadowOf(activity).getNextStartedActivity().getDataString());
		sdk.fhwf_openGpShop(activity);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("=game.tplay.com.tw_oversea_sdk_dev"));
		// setLiuHai(true) lets the window draw into the cutout; losing focus sets the mode back to
		// NEVER.
		sdk.setLiuHai(activity, true);
		assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
		activity.onWindowFocusChanged(false);
		assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
		sdk.twSetScreenOrientation(1);
		// Orientation value 1 from the SDK gives requested orientation 0, which is landscape.
		assertEquals(0, activity.getRequestedOrientation());
		Uri picked = Uri.parse("content://media/1");
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1}));
		// With CTRL_TYPE set to the gallery request, the picked image's bytes are copied into the
		// photo file; one byte in gives length 1.
		TwPlatform.CTRL_TYPE = TwPlatform.CODE_GALLERY_REQUEST;
		sdk.twOnActivityResult(0, -1, new Intent().setData(picked));
		assertEquals(1, new java.io.File(ImageUtils.getImageFilePath()).length());
		sdk.sdkEventTrack(activity, "level_up");
		// Event tracking posts an event request whose type is the event name.
		await(() -> server.requests.get("event").stream().anyMatch(r -> "level_up".equals(r.get("type"))));
		sdk.twPrintVersion();
		sdk.setLijihaopingType(activity, "2");
		// twPrintVersion logs once under the tag "version", and setLijihaopingType stores its
		// value under "share_liji_haoping".
		assertTrue(ShadowLog.getLogsForTag("version").size() == 1 && ImageUtils.getStringKeyForValue(activity, "share_liji_haoping").equals("2"));
		sdk.twOnDestroy(activity);
		// twOnDestroy clears the init flag and removes the float button from the window.
		assertFalse(sdk.isAPPinit || views.get(views.size() - 1).isAttachedToWindow());
	}
}
