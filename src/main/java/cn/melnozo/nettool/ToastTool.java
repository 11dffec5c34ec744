/*
 * Shows the text in a short-duration Toast for the given context.
 */
package cn.melnozo.nettool;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {

	public static void showShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
