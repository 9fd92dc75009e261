package com.cynovio.android.unity.core;

/**
 * 플러그인 공통 결과 코드.
 */
public enum CommonPluginResultCode {
    /**
     * 성공.
     */
    SUCCESS(0),
    /**
     * 지원하지 않는 uri.
     */
    NOT_SUPPORTED_URI(50001);

    private final int mCode;

    CommonPluginResultCode(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
