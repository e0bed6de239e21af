/*
 * Nests a callback taking a result code and message; logout reports 0 through it.
 */
package com.eltator.mobile;

public class EltaTorCallBackListener {
	public interface OnCallbackListener {
		void callback(int code, String msg);
	}
}
