/*
 * Compile-time constants that mark the core library's build as a release build with debugging
 * turned off.
 */
package core;

public final class CoreBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.cynovio.android.core";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.9.1";
}
