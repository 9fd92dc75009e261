/*
 * Reaches Unity's UnityPlayer class by name at run time. The class is looked up once and cached.
 * The current activity is read from its static currentActivity field, and messages go out through
 * its UnitySendMessage method. Both entry points catch every exception and log it at debug level,
 * so callers get null or a silent no-op instead of an error.
 */
package com.cynovio.android.unity.core;

import android.app.Activity;

import java.lang.reflect.Method;

class UnityReflection {
    private static final String TAG = "UnityReflection";

    private static Class<?> sUnityPlayer;

    private static final String UNITY_PLAYER_CLASS_NAME = "com.unity3d.player.UnityPlayer";
    private static final String UNITY_SEND_MESSAGE_METHOD_NAME = "UnitySendMessage";

    /**
     * com.unity3d.player.UnityPlayer 를 reflection 으로 통해 current unity activity 를 가져오는 메소드.
     *
     * @return UnityPlayer 에서 제공하는 current unity activity.
     */
    static Activity getUnityActivity() {
        Activity unityActivity = null;
        try {
            Class <?> unityPlayerClass = UnityReflection.getUnityPlayer();
            if (unityPlayerClass != null) {
                // A static field, so get takes null; a value that is not an Activity fails the
                // cast and lands in the catch, leaving the result null.
                unityActivity = (Activity) unityPlayerClass.getField("currentActivity").get(null);
                if (unityActivity == null) {
                    UnityLog.d(TAG, "Current unity activity is null");
                }
            } else {
                UnityLog.d(TAG, UNITY_PLAYER_CLASS_NAME + " is null");
            }
        } catch (Exception e) {
            UnityLog.d(TAG, e.toString());
        }
        return unityActivity;
    }

    /**
     * @throws ClassNotFoundException when unity player does not exists in the run time.
     */
    private static Class<?> getUnityPlayer() throws ClassNotFoundException {
        // Only a successful lookup is cached; while the class is absent, forName throws again on
        // every call.
        if (sUnityPlayer == null) {
            sUnityPlayer = Class.forName(UNITY_PLAYER_CLASS_NAME);
        }
        return sUnityPlayer;
    }

    /**
     * Reflection 방식으로 com.unity3d.player.UnityPlayer.UnitySendMessage 호출.
     */
    static void sendMessage(String gameObjectName, String methodName, String message) {
        try {
            Class<?> unityPlayerClass = UnityReflection.getUnityPlayer();
            Method unitySendMessageMethod = unityPlayerClass.getMethod(UNITY_SEND_MESSAGE_METHOD_NAME, String.class, String.class, String.class);
            // For a static method, invoke ignores the receiver argument.
            unitySendMessageMethod.invoke(unityPlayerClass, gameObjectName, methodName, message);
        } catch (Exception e) {
            UnityLog.d(TAG, e.toString());
        }
    }

}
