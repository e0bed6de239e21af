/*
 * Lazily created singleton holding only a public Facebook callback manager, which starts null;
 * nothing here assigns it.
 */
package com.eltator.mobile.haiwai;

import com.facebook.CallbackManager;

public class FaceBookGameRequestDialog {
	private static FaceBookGameRequestDialog instance;
	public CallbackManager callbackManager;

	public static FaceBookGameRequestDialog getInstance() {
		if (instance == null) instance = new FaceBookGameRequestDialog();
		return instance;
	}
}
