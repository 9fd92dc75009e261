package com.cynovio.android.unity.core;

import com.cynovio.android.util.Json;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity 에 전달하는 json 메시지.
 */
public class NativeMessage {
    /**
     * 초기화 실패.
     */
    public static final int INITIALIZE_ERROR = 50000;

    private final String TAG = "NativeMessage";
    private final String mUri;
    private final String mTransactionId;
    private JSONObject mBody;

    /**
     * @param uri           native action uri
     * @param transactionId transaction identifier
     */
    public NativeMessage(String uri, String transactionId) {
        mUri = uri;
        mTransactionId = transactionId;
    }

    /**
     * 요청 메시지를 지정한 request 에 대한 응답 메시지 빌더를 생성한다.
     *
     * @param request Unity 요청 메시지
     * @return 응답 메시지 빌더
     */
    public static Builder newBuilder(CynoVioUnityRequest request) {
        return new Builder(request.getRequestUri(), request.getTransactionId());
    }

    /**
     * Unity 의 {@link UnityAction} 를 요청 한 것에 대한 응답 메시지를 생성을 위한 {@link Builder} 를 생성.
     *
     * @param action Unity 의 {@link UnityAction}
     *
     * @return 빌더
     */
    public static Builder newBuilder(UnityAction action) {
        return newBuilder(action.getUri().toUriString(), action.getTransactionId());
    }

    /**
     * {@link NativeMessage} 를 생성을 위한 {@link Builder} 를 생성.
     *
     * @param uri     메시지 URI
     * @param transactionId 트랜잭션 ID
     *
     * @return 빌더
     */
    public static Builder newBuilder(String uri, String transactionId) {
        return new Builder(uri, transactionId);
    }

    @Override
    public String toString() {
        // Builds {"uri":..., "header":{"transactionId":...}, "body":...}. putOpt leaves out a key
        // whose value is null.
        try {
            JSONObject header = new JSONObject().putOpt("transactionId", mTransactionId);
            JSONObject messageObject = new JSONObject().putOpt("uri", mUri);
            messageObject.putOpt("header", header);
            // The body is present only after build() has set it successfully.
            if (mBody != null) {
                messageObject.put("body", mBody);
            }
            return messageObject.toString();
        } catch (JSONException e) {
            UnityLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Defaults describe success: isSuccessful true, the SUCCESS code and "Success".
     */
    public static class Builder {
        private final String TAG = Builder.class.getSimpleName();
        private final NativeMessage mNativeMessage;
        private boolean mSuccess = true;
        private int mResultCode = CommonPluginResultCode.SUCCESS.getCode();
        private String mResultMessage = "Success";

        private Map<String, Object> mExtras = new HashMap<>();

        private Builder(String uri, String transactionId) {
            mNativeMessage = new NativeMessage(uri, transactionId);
        }

        /**
         * Build message.
         *
         * @return one time generated {@link NativeMessage}
         */
        public NativeMessage build() {
            // Extras are added after the defaults, so an extra named "resultCode", "resultMessage"
            // or "isSuccessful" overrides them.
            Map<String, Object> builderMap = new HashMap<>();
            builderMap.put("isSuccessful", mSuccess);
            builderMap.put("resultCode", mResultCode);
            builderMap.put("resultMessage", mResultMessage);
            builderMap.putAll(mExtras);

            try {
                Json responseJson = new Json(builderMap);
                // If conversion fails, the error is logged and the message is returned without a
                // body.
                mNativeMessage.mBody = responseJson.toJsonObject();
            } catch (JSONException e) {
                UnityLog.e(TAG, e.getMessage(), e);
            }
            // Every call returns the same NativeMessage instance, and each call replaces its body.
            return mNativeMessage;
        }

        public Builder put(String key, Object value) {
            mExtras.put(key, value);
            return this;
        }

        public Builder setResultCode(int resultCode) {
            mResultCode = resultCode;
            return this;
        }

        public Builder setResultMessage(String resultMessage) {
            mResultMessage = resultMessage;
            return this;
        }

        public Builder setSuccess(boolean success) {
            mSuccess = success;
            return this;
        }
    }
}
