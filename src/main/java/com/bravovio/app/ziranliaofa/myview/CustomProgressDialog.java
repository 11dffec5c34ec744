/*
 * Dialogs come from createDialog, which applies the CustomDialog style, sets customprogressdialog
 * as the content and centres the window. setMessage looks up id_tv_loadingmsg inside that content,
 * so it relies on the content already being set, and it returns the dialog so it can be chained
 * after createDialog.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

/**
 * 加载中对话框：转圈和一行提示文字
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context) {
		CustomProgressDialog dialog = new CustomProgressDialog(context,
				R.style.CustomDialog);
		dialog.setContentView(R.layout.customprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	/**
	 * 设置提示文字，null 时不显示文字
	 */
	public CustomProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		tvMsg.setText(strMessage);
		return this;
	}

}
