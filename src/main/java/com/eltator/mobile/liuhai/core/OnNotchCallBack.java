/*
 * Receives the notch result once, synchronously, from the full-screen call.
 */
package com.eltator.mobile.liuhai.core;

public interface OnNotchCallBack {
	void onNotchPropertyCallback(NotchProperty notchProperty);
}
