/*
 * Notch result: whether a cutout was found and its top inset, false and 0 by default.
 */
package com.eltator.mobile.liuhai.core;

public class NotchProperty {
	public boolean notch;
	public int notchHeight;
}
