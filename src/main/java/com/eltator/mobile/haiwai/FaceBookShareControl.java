/*
 * Opens the Facebook share dialog for a link with a title and description. url must parse to a
 * URI, and with no callback registered the outcome is not reported.
 */
package com.eltator.mobile.haiwai;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FaceBookShareControl {
	private static FaceBookShareControl instance;

	public static FaceBookShareControl getInstance() {
		if (instance == null) instance = new FaceBookShareControl();
		return instance;
	}

	public void sharelink(Activity activity, String title, String des, String url) {
		ShareDialog.show(activity, new ShareLinkContent.Builder().setContentTitle(title).setContentDescription(des).setContentUrl(Uri.parse(url)).build());
	}
}
