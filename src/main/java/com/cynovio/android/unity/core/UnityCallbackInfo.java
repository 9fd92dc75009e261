/*
 * Immutable pair holding a Unity game object name and a method name read from a request's callback
 * JSON object; of returns null when there is no callback object.
 */
package com.cynovio.android.unity.core;

import org.json.JSONObject;

/**
 * 요청에 대한 이후 native 메시지를 받을 Unity game object 와 method.
 */
public class UnityCallbackInfo {
    private final String mGameObjectName;
    private final String mMethodName;

    private UnityCallbackInfo(String gameObjectName, String methodName) {
        mGameObjectName = gameObjectName;
        mMethodName = methodName;
    }

    static UnityCallbackInfo of(JSONObject callback) {
        if (callback == null) {
            return null;
        }
        // optString gives an empty string rather than null when a field is missing.
        return new UnityCallbackInfo(callback.optString("gameObjectName"), callback.optString("methodName"));
    }

    public String getGameObjectName() {
        return mGameObjectName;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
