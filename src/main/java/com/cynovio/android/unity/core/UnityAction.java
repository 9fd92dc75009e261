package com.cynovio.android.unity.core;

import android.app.Activity;
import android.text.TextUtils;

import com.cynovio.android.unity.core.uri.CynoVioUnityUri;

/**
 * 개별 unity action 을 처리하기 위한 추상 클래스.
 */
public abstract class UnityAction {
    private static final String TAG = "UnityAction";
    private String mTransactionId;

    /**
     * 구현 클래스에서 구현 해야되는 unity action 처리를 위한 메소드.
     *
     * @param request 각각의 action 에서 동작시 사용되는 request 객체.
     * @return unity 에 전달하는 json 메시지 {@link NativeMessage}
     */
    protected abstract NativeMessage action(CynoVioUnityRequest request);


    /**
     * Retrieve current unity {@link Activity} by reflecting com.unity3d.player.UnityPlayer.
     *
     * @return Current unity activity, or null if it can not be retrieved.
     */
    protected Activity getUnityActivity() {
        return UnityReflection.getUnityActivity();
    }

    /**
     * 구현 클래스에서 지원 하는 unity uri 를 반환하는 메소드.
     *
     * @return unity uri which supported by this action.
     */
    protected abstract CynoVioUnityUri getUri();

    String onMessage(UnityMessage unityMessage) {
        String transactionId = unityMessage.getTransactionId();
        // The transaction ID is checked before the action runs, so action() never sees a request
        // without one.
        if (TextUtils.isEmpty(transactionId)) {
            throw new IllegalStateException("Required field does not exist. (empty transactionId).");
        }
        // This instance field is overwritten by every message, so it holds only the most recent
        // transaction.
        mTransactionId = transactionId;
        CynoVioUnityRequest request = new CynoVioUnityRequest(this, unityMessage);
        NativeMessage responseMessage = action(request);
        // An action must not return null, since toString is called on its result.
        return responseMessage.toString();
    }

    /**
     * Retrieve transaction identifier of the last unity message.
     *
     * @return transaction identifier
     */
    public String getTransactionId() {
        return mTransactionId;
    }
}
