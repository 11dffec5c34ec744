/*
 * Builds a two-button prompt dialog: Builder collects the message, the button texts and their
 * listeners, and create() inflates dialog_normal_layout, fills the message view, wires both
 * buttons through setButton and sets the layout as the dialog's content. The Builder setters
 * return the Builder so calls can be chained. They must all come before create(), which reads the
 * fields only once. Clicking a button calls its listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, and nothing here dismisses the dialog, so the listener decides whether it
 * closes.
 */
package com.bravovio.app.ziranliaofa.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;

/**
 * 提示对话框（布局 dialog_normal_layout），用 Builder 设置提示和两个按钮
 */
public class CustomDialog extends Dialog {

	/**
	 * theme is a style resource id; Builder always passes R.style.CustomDialog, the same style
	 * CustomProgressDialog uses.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String positiveButtonText, negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			// A new dialog is made on every create() call, so one Builder can produce several
			// independent dialogs with the same settings.
			final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
			View layout = LayoutInflater.from(context).inflate(
					R.layout.dialog_normal_layout, null);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			setButton((Button) layout.findViewById(R.id.positiveButton), dialog,
					positiveButtonText, positiveButtonClickListener,
					DialogInterface.BUTTON_POSITIVE);
			setButton((Button) layout.findViewById(R.id.negativeButton), dialog,
					negativeButtonText, negativeButtonClickListener,
					DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		// 设置按钮文字；点击时把对话框和按钮类型交给监听
		private void setButton(Button button, final CustomDialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			// which is fixed per button when create() runs, so a single listener can serve both
			// buttons by switching on it.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(dialog, which);
				}
			});
		}
	}

}
