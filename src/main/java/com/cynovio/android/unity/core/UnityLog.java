package com.cynovio.android.unity.core;

import com.cynovio.android.CynoVioLog;

/**
 * 플러그인 log 출력 클래스
 */
public class UnityLog {
    /**
     * Thin wrappers that send all plugin logging through CynoVioLog.
     */
    public static void e(String tag, String msg) {
        CynoVioLog.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        CynoVioLog.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        CynoVioLog.e(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        CynoVioLog.d(tag, msg);
    }
}
