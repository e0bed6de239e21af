// Stand-in: Facebook's shared link.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
	public String title, description;
	public Uri url;

	public static class Builder extends ShareLinkContent {
		public Builder setContentTitle(String title) { this.title = title; return this; }
		public Builder setContentDescription(String description) { this.description = description; return this; }
		public Builder setContentUrl(Uri url) { this.url = url; return this; }
		/**
		 * Returns the builder itself, whereas Facebook's builder makes a separate content object.
		 */
		public ShareLinkContent build() { return this; }
	}
}
