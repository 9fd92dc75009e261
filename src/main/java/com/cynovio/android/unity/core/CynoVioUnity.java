package com.cynovio.android.unity.core;

import android.app.Activity;

import org.json.JSONException;

/**
 * Unity 와 native 간 메시지를 중계하는 클래스.
 */
public class CynoVioUnity {
    private final static String TAG = "CynoVioUnity";

    private static boolean sIsInitialized;

    private static Activity getUnityActivity() {
        return UnityReflection.getUnityActivity();
    }

    /**
     * Runs lazily on the first message from Unity. It uses whatever activity reflection returns at
     * that moment, which may be null.
     */
    private static void initialize() {
        CynoVioUnityCore.initialize(getUnityActivity());
        sIsInitialized = true;
    }

    private static boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * Send json message to Unity.
     *
     * @param gameObject unity game object name.
     * @param methodName unity method name
     * @param nativeMessage json message
     */
    public static void sendNativeMessage(String gameObject, String methodName, NativeMessage nativeMessage) {
        UnityLog.d(TAG, "Native message: " + nativeMessage.toString());
        // If Unity cannot be reached, the failure is only logged inside sendMessage.
        UnityReflection.sendMessage(gameObject, methodName, nativeMessage.toString());
    }

    /**
     * Handle string message from Unity.
     *
     * @param message json message from unity
     * @return Response message or null if receive invalid send message.
     */
    public static String unityMessage(String message) {
        UnityLog.d(TAG, "Unity message: " + message);

        if (!isInitialized()) {
            initialize();
        }

        try {
            UnityMessage unityMessage = new UnityMessage(message);
            String actionUri = unityMessage.getUri();
            UnityAction action = UnityActionRegistry.getAction(actionUri);
            // An unknown URI gets a NOT_SUPPORTED_URI response instead of null, so Unity still
            // receives a reply for its transaction.
            if (action == null) {
                UnityLog.e(TAG, "Not supported uri: " + actionUri);
                NativeMessage responseMessage = NativeMessage
                        .newBuilder(actionUri, unityMessage.getTransactionId())
                        .setSuccess(false)
                        .setResultCode(CommonPluginResultCode.NOT_SUPPORTED_URI.getCode())
                        .setResultMessage(actionUri + " action not found")
                        .build();
                return responseMessage.toString();
            }

            return action.onMessage(unityMessage);
        } catch (JSONException e) {
            UnityLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
