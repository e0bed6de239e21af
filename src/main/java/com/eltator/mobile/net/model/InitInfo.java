/*
 * Holds the init answer's data object. data stays null until doInit succeeds, and each getter
 * reads its key live, returning an empty string when the key is absent.
 */
package com.eltator.mobile.net.model;

import org.json.JSONObject;

public class InitInfo {
	private static InitInfo instance;
	public Data data;

	public static InitInfo getInstance() {
		if (instance == null) instance = new InitInfo();
		return instance;
	}

	public static class Data {
		private final JSONObject json;

		public Data(JSONObject json) { this.json = json; }

		public String getFb_url() { return json.optString("fb_url"); }
		public String getFb_group_url() { return json.optString("fb_group_url"); }
		public String getWeb_url() { return json.optString("web_url"); }
	}
}
