/*
 * Checks connectivity before network work and shows the tw_net_error toast when there is none.
 */
package com.eltator.mobile.base;

import android.content.Context;
import android.net.*;

import com.eltator.mobile.statistics.util.ToastUtils;
import com.eltator.mobile.utils.UtilCom;

public class CommonFunctionUtils {
	public static boolean isNetWorkAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Both "no active network" and "present but not connected" count as offline and show the
		// toast.
		if (network == null || !network.isConnected()) {
			ToastUtils.toastShow(context, context.getString(UtilCom.getIdByName(context, "string", "tw_net_error")));
			return false;
		}
		return true;
	}
}
