// Stand-in: Facebook's share dialog, sending the link out through an ACTION_SEND chooser.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	public static void show(Activity activity, ShareLinkContent content) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content.description + " " + content.url);
		activity.startActivity(Intent.createChooser(send, content.title));
	}
}
