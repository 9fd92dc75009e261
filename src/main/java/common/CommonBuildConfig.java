/*
 * Compile-time constants that mark the common library's build as a release build with debugging
 * turned off.
 */
package common;

public final class CommonBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.cynovio.android.common";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.9.1";
}
