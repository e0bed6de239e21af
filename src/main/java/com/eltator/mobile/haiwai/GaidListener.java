/*
 * Receives the advertising id on the main thread, or an empty string when it could not be read.
 */
package com.eltator.mobile.haiwai;

public interface GaidListener {
	void getGaid(String gaid);
}
