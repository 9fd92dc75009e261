package com.cynovio.android.push;

/**
 * 빌드 정보.
 */
public final class PushBuildInfo {
    /**
     * 패키지 이름.
     */
    public static final String PACKAGE_NAME = "com.cynovio.android.push";

    /**
     * 디버그 여부.
     */
    public static final boolean DEBUG = false;

    /**
     * 빌드 타입.
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 빌드 버전.
     */
    public static final String VERSION_NAME = "1.9.1";
}
