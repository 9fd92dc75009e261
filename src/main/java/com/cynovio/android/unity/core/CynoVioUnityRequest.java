/*
 * Bundles one Unity call for an action: the transaction id, the raw request uri, the JSON payload,
 * callback info and the path variables that the action's uri pattern extracts from the request
 * uri. UnityAction builds it from a parsed UnityMessage and hands it to its action method.
 */
package com.cynovio.android.unity.core;

import com.cynovio.android.unity.core.uri.CynoVioUnityUri;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CynoVioUnityRequest {
    private String mTransactionId;
    private CynoVioUnityUri mActionUri;
    private Map<String, String> mPathVariables;
    private JSONObject mPayload;
    private UnityCallbackInfo mCallback;
    private String mRequestUri;

    public CynoVioUnityRequest(UnityAction action, UnityMessage unityMessage) {
        // getTransactionId runs here as an argument, before getCallback below, so the message's
        // header is already cached when getCallback reads it.
        this(action, unityMessage.getTransactionId(), unityMessage.getUri(), unityMessage.getPayload());
        // Set only after delegation; the four-argument constructor alone leaves the callback null.
        mCallback = unityMessage.getCallback();
    }

    public CynoVioUnityRequest(UnityAction action, String message) throws JSONException {
        this(action, new UnityMessage(message));
    }

    CynoVioUnityRequest(UnityAction action, String transactionId, String uri, JSONObject payload) {
        mTransactionId = transactionId;
        mActionUri = action.getUri();
        mRequestUri = uri;
        mPayload = payload;
        mPathVariables = mActionUri.getPathVariables(mRequestUri);
    }

    public UnityCallbackInfo getCallback() {
        return mCallback;
    }

    public String getPathVariable(String key) {
        return mPathVariables.get(key);
    }

    public JSONObject getPayload() {
        return mPayload;
    }

    public String getRequestUri() {
        return mRequestUri;
    }

    public String getTransactionId() {
        return mTransactionId;
    }
}
