/*
 * Static wrappers that pass a tag, a message and an optional throwable straight to the Android log
 * at debug, warning or error level.
 */
package com.cynovio.android;

import android.util.Log;

/**
 * 라이브러리 log 출력 클래스.
 */
public class CynoVioLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
