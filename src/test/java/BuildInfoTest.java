/*
 * Checks that the build constants generated for the listed library modules agree. Every version
 * name must equal the same release string, two package names are fixed, and none of the four
 * modules whose DEBUG flag is read may be a debug build.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cynovio.android.logger.LoggerBuildInfo;
import com.cynovio.android.push.PushBuildInfo;
import com.cynovio.android.push.notification.PushNotificationBuildInfo;

import common.CommonBuildConfig;
import core.CoreBuildConfig;
import talretra.TalreTraBuildConfig;

import org.junit.Test;

public class BuildInfoTest {
    @Test
    public void everyModuleIsTheSameReleaseBuild() {
        String[] versions = {LoggerBuildInfo.VERSION_NAME, PushBuildInfo.VERSION_NAME, PushNotificationBuildInfo.VERSION_NAME,
                CommonBuildConfig.VERSION_NAME, CoreBuildConfig.VERSION_NAME, TalreTraBuildConfig.VERSION_NAME};
        for (String version : versions) {
            assertEquals("1.9.1", version);
        }
        assertEquals("com.cynovio.android.push.notification", PushNotificationBuildInfo.PACKAGE_NAME);
        assertEquals("com.cynovio.android.core", CoreBuildConfig.LIBRARY_PACKAGE);
        // The DEBUG flags are OR-ed together, so a single debug module fails the assertion.
        assertFalse(LoggerBuildInfo.DEBUG || PushBuildInfo.DEBUG || CommonBuildConfig.DEBUG || TalreTraBuildConfig.DEBUG);
    }
}
