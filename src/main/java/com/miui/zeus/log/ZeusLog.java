/*
 * Sends an error message and its throwable to Android's log under a tag.
 */
package com.miui.zeus.log;

import android.util.Log;

public class ZeusLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
