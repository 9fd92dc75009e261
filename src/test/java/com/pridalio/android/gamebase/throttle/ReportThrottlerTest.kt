/*
 * Drives the throttler's rules along a simulated clock. The container that a rule saves stays in a
 * field, so each call sees the previous call's state. A helper passes each time to applyRule with
 * save and remove callbacks and reports whether the command ran.
 */
package com.pridalio.android.gamebase.throttle

import com.pridalio.android.gamebase.internalreport.DAY
import com.pridalio.android.gamebase.internalreport.HOUR
import com.pridalio.android.gamebase.internalreport.MINUTE
import com.pridalio.android.gamebase.internalreport.rule.ReportedInfoContainer
import org.junit.Assert.assertEquals
import org.junit.Test

class ReportThrottlerTest {
    private var saved: ReportedInfoContainer? = null
    private var removed = 0

    /** Applies the rule at [now] to the saved container; true when the command ran. */
    private fun report(rule: ReportThrottler, now: Long): Boolean {
        var ran = false
        // The remove callback counts removals and clears the state, so the next call starts from
        // null.
        ReportThrottler.applyRule(rule, now, saved, { saved = it }, { removed++; saved = null }) { ran = true }
        return ran
    }

    @Test
    fun exponentialBackoffDoublesItsIntervalUpToTheStepLimitAndExpiresAfterADay() {
        val rule = ReportThrottler.ExponentialBackoff(MINUTE)
        // Each pair probes just before and at a due time, with gaps of 1, 2 and 4 minutes.
        val reports = listOf(0L, MINUTE - 1, MINUTE, 3 * MINUTE - 1, 3 * MINUTE, 7 * MINUTE - 1, 7 * MINUTE, HOUR)
                .map { report(rule, it) }

        assertEquals(listOf(true, false, true, false, true, false, true, false), reports)
        assertEquals(ReportedInfoContainer(0L, 7 * MINUTE, true, 3), saved)
        assertEquals(false, report(rule, DAY - 1))
        // At one full day the old state is removed, and a fresh one starts at step 0.
        assertEquals(true, report(rule, DAY))
        assertEquals(1, removed)
        assertEquals(ReportedInfoContainer(DAY, DAY, true, 0), saved)
    }

    @Test
    fun recurringReportsEveryIntervalUpToItsCount() {
        val rule = ReportThrottler.Recurring(HOUR)
        val reports = listOf(0L, HOUR - 1, HOUR, 2 * HOUR, 3 * HOUR, 4 * HOUR, 5 * HOUR).map { report(rule, it) }

        // The rule runs five times at hourly steps, and the call at 5 * HOUR is refused.
        assertEquals(listOf(true, false, true, true, true, true, false), reports)
        assertEquals(0, removed)
    }
}
