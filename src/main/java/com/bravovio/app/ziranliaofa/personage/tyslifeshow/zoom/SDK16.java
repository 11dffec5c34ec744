/*
 * Wraps View.postOnAnimation so the Jelly Bean-only call sits in a single class marked with
 * TargetApi.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable run) {
        view.postOnAnimation(run);
    }
}
