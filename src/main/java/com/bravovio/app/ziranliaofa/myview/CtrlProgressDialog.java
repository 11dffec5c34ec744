/*
 * On the first start, creates a CustomProgressDialog with the stored message and shows it. Stop
 * dismisses the dialog and drops the reference, so the next start builds a fresh dialog.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.content.Context;

/**
 * 显示进度条Dialog工具
 */
public class CtrlProgressDialog {

	/**
	 * 自定义 ProgressDialog
	 */
	private CustomProgressDialog progressDialog = null;
	private Context context;
	private String message =null;
	
	
	public CtrlProgressDialog(Context context, String message) {
		super();
		this.context = context;
		this.message = message;
	}

	/**
	 * 开始显示
	 */
	public void startProgressDialog(){

		// Repeated starts without a stop reuse and re-show the same dialog.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);

			progressDialog.setMessage(message);
		}
		progressDialog.show();
	}
	
	/**
	 * 结束显示
	 */
	public void stopProgressDialog(){

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
