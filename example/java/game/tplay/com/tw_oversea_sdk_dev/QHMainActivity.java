/*
 * Example host activity that plugs the SDK into a game. It sets up Facebook and the SDK in
 * onCreate, passing itself as the callback listener, and logs each init, login, pay and logout
 * result. A successful init (code 0) opens the login chooser. Activity results, focus changes and
 * destruction are passed on to TwPlatform so the SDK sees them.
 */
package game.tplay.com.tw_oversea_sdk_dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.haiwai.TwCallBack;

/** The example game: logs each callback. */
public class QHMainActivity extends Activity implements TwCallBack.TwCallBackListener {
	public static final String TAG = "QHMainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Facebook is set up first. The activity is then passed twice to twInitSDK, once as the
		// context and once as the listener that receives every result.
		TwPlatform.getInstance().twInitFacebook(this);
		TwPlatform.getInstance().twInitSDK(this, this);
	}

	@Override
	public void onInitResult(int code) {
		Log.i(TAG, "onInitResult(" + code + ")");
		// Only code 0 moves on to login; any other code is just logged.
		if (code == 0) TwPlatform.getInstance().chooselogin(this, false);
	}

	@Override
	public void onLoginResult(int code, String uid, String token) {
		Log.i(TAG, "onLoginResult(" + code + ", " + uid + ", " + token + ")");
	}

	@Override
	public void onPayResult(int code) {
		Log.i(TAG, "onPayResult(" + code + ")");
	}

	@Override
	public void onLogout() {
		Log.i(TAG, "onLogout()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Facebook and Google sign-in results come back through here, so this forwarding must
		// stay.
		TwPlatform.getInstance().twOnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		TwPlatform.getInstance().onWindowFocusChanged(this, hasFocus);
	}

	@Override
	protected void onDestroy() {
		TwPlatform.getInstance().twOnDestroy(this);
		// The SDK tears down its parts before the activity itself is destroyed.
		super.onDestroy();
	}
}
