/*
 * Compile-time constants that mark this library's build as a release build with debugging off and
 * its package name.
 */
package talretra;

public final class TalreTraBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "com.cynovio.android.iap.core";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.9.1";
}
