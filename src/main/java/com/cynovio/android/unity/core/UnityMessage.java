/*
 * Wraps an incoming Unity JSON message holding uri, header and payload. The header object is
 * wrapped once on first use and cached, and getters read with opt methods, so an absent uri gives
 * an empty string and an absent payload gives null.
 */
package com.cynovio.android.unity.core;

import org.json.JSONException;
import org.json.JSONObject;

class UnityMessage {

    private JSONObject mOriginJson;
    private Header mHeader;

    UnityMessage(String jsonString) throws JSONException {
        mOriginJson = new JSONObject(jsonString);
    }

    private static class Header {
        private JSONObject mHeaderJson;

        private Header(JSONObject jsonObject) {
            mHeaderJson = jsonObject;
        }

        private JSONObject getCallback() {
            return mHeaderJson.optJSONObject("callback");
        }

        /**
         * optString yields an empty string when transactionId is absent, which
         * UnityAction.onMessage rejects.
         */
        private String getTransactionId() {
            return mHeaderJson.optString("transactionId");
        }
    }

    private Header getHeader() {
        if (mHeader == null) {
            mHeader = new Header(mOriginJson.optJSONObject("header"));
        }
        return mHeader;
    }

    UnityCallbackInfo getCallback() {
        // Reads the cached header directly, so getHeader, for example through getTransactionId,
        // must have run first.
        return UnityCallbackInfo.of(mHeader.getCallback());
    }

    JSONObject getPayload() {
        return mOriginJson.optJSONObject("payload");
    }

    String getTransactionId() {
        return getHeader().getTransactionId();
    }

    public String getUri() {
        return mOriginJson.optString("uri");
    }

    @Override
    public String toString() {
        return mOriginJson.toString();
    }
}
