/*
 * Checks ignoreDuplicatedCommand with an hour-based exponential backoff. Each key runs its command
 * once, and a repeat of the same key right away is skipped. Different keys do not affect each
 * other, and clearDuplicationCheck lets a key run again.
 */
package com.pridalio.android.gamebase.internalreport

import org.robolectric.RuntimeEnvironment
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.throttle.ReportThrottler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InternalReportUtilTest {
    @Test
    fun aKeyReportsOnceUntilItsRecordIsCleared() {
        PreferencesUtil.initialize(RuntimeEnvironment.getApplication())
        val rule = ReportThrottler.ExponentialBackoff(HOUR)
        val reported = mutableListOf<String>()

        ignoreDuplicatedCommand("crash", rule) { reported += "crash" }
        ignoreDuplicatedCommand("crash", rule) { reported += "crash again" }
        ignoreDuplicatedCommand("anr", rule) { reported += "anr" }
        clearDuplicationCheck("crash")
        // After clearing, the key counts as having no record, so it runs as a first report.
        ignoreDuplicatedCommand("crash", rule) { reported += "crash cleared" }

        assertEquals(listOf("crash", "anr", "crash cleared"), reported)
    }
}
