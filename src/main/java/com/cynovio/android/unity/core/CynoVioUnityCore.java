/*
 * Startup hook that logs the core library's version name and, when it is given no activity, only
 * warns instead of failing.
 */
package com.cynovio.android.unity.core;

import android.app.Activity;

import core.CoreBuildConfig;

/**
 * Unity bridge core 초기화.
 */
class CynoVioUnityCore {
    private static final String TAG = "CynoVioUnityCore";

    static void initialize(Activity activity) {
        UnityLog.d(TAG, "Core version: " + CoreBuildConfig.VERSION_NAME);
        if (activity == null) {
            UnityLog.w(TAG, "Unity activity is null");
        }
    }
}
