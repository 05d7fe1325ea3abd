/*
 * Reports whether an active network exists and is connected, and shows any given message as a long
 * toast.
 */
package com.teldavia.lovesms;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class CheckConnectivity {

	public boolean checkNow(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, so false is returned before isConnected is
		// called.
		return info != null && info.isConnected();
	}

	public void connectivityMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

}
