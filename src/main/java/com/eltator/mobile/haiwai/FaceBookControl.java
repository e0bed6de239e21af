/*
 * Singleton bridge between the Facebook login SDK and this SDK's own login. initFaceBook must run
 * first, with the activity that will receive the result, to create the callback manager and
 * register this object. setFacebookCallBack must then receive the activity results so the manager
 * can call onSuccess, onCancel or onError. A success becomes a server login of type fb with login
 * type "3"; cancel and error both report -1.
 */
package com.eltator.mobile.haiwai;

import android.app.Activity;
import android.content.Intent;

import com.eltator.mobile.*;
import com.eltator.mobile.utils.UtilCom;
import com.facebook.*;
import com.facebook.login.*;

import java.util.Collections;

public class FaceBookControl implements FacebookCallback<LoginResult> {
	private static FaceBookControl instance;
	private CallbackManager callbackManager;
	private Activity activity;

	public static FaceBookControl getInstance() {
		if (instance == null) instance = new FaceBookControl();
		return instance;
	}

	public void initFaceBook(Activity activity) {
		this.activity = activity;
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, this);
	}

	@Override
	public void onSuccess(LoginResult result) {
		TwLoginControl.getInstance().thirdLogin("fb", result.getAccessToken().getUserId(), result.getAccessToken().getToken(), "3");
	}

	@Override
	public void onCancel() {
		TwLoginControl.getInstance().loginFail(-1, activity.getString(UtilCom.getIdByName(activity, "string", "tw_login_cancel")));
	}

	@Override
	public void onError(FacebookException error) {
		TwLoginControl.getInstance().loginFail(-1, error.getMessage());
	}

	/**
	 * Marks the control type as Facebook before starting, then asks only for public_profile.
	 */
	public void loginFacebook(boolean isAuto) {
		TwPlatform.CTRL_TYPE = TwPlatform.CTRL_FACEBOOK;
		LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
	}

	public void facebookLogout() {
		LoginManager.getInstance().logOut();
	}

	public void setFacebookCallBack(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
