/*
 * Reacts to connectivity-change broadcasts. It prints the overall, Wi-Fi and mobile states and the
 * connection type reported by NetUtils to standard output, then tells the user with a long toast
 * whether the network is connected. On disconnection it also shows an alert asking the user to
 * check the network.
 */
package com.bravovio.app.ziranliaofa.newst;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Any other action delivered to this receiver does nothing.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean isConnected = NetUtils.isNetworkConnected(context);
			System.out.println("网络状态：" + isConnected);
			System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
			System.out
					.println("移动网络状态：" + NetUtils.isMobileConnected(context));
			System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));
			if (isConnected) {
				Toast.makeText(context, "已经连接网络", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context, "已经断开网络", Toast.LENGTH_LONG).show();

				// The dialog is built on the receiver's context, and its only button just
				// dismisses it.
				AlertDialog.Builder ab = new AlertDialog.Builder(context);
				ab.setMessage("网络连接断开，请检查网络");
				ab.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();

			}
		}

	}
}
