/*
 * Example run of several SDK pieces against Robolectric's application. PreferencesUtil is
 * initialized before anything else. The run then saves and reads back a popup time, sends one
 * report key twice under exponential backoff, and prints a renewal request as JSON.
 */
package com.pridalio.android.gamebase

import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.imagenotice.ImageNoticeRepository
import com.pridalio.android.gamebase.imagenotice.data.ImageNoticeType
import com.pridalio.android.gamebase.internalreport.MINUTE
import com.pridalio.android.gamebase.internalreport.ignoreDuplicatedCommand
import com.pridalio.android.gamebase.renewal.RenewTransferAccountRequest
import com.pridalio.android.gamebase.throttle.ReportThrottler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Uses the game SDK parts as the library's user would. Run it with
 * `mvn test -Dtest=GamebaseExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class GamebaseExample {
    @Test
    fun run() {
        PreferencesUtil.initialize(RuntimeEnvironment.getApplication())

        val repository = ImageNoticeRepository()
        val nextTime = System.currentTimeMillis() + MINUTE
        repository.saveNextPopupTimeMap(ImageNoticeType.POPUP, mapOf(42L to nextTime))
        println("image notice 42 saved for $nextTime, read back: " +
                repository.getNextPopupTime(ImageNoticeType.POPUP, 42L, 0L))

        val rule = ReportThrottler.ExponentialBackoff(MINUTE)
        // The first attempt has no record for the key, so it should be sent. The second comes
        // moments later, inside the backoff interval, so it should be skipped, as the report test
        // also expects.
        for (attempt in 1..2) {
            var ran = false
            ignoreDuplicatedCommand("example.crash", rule) { ran = true }
            println("report attempt $attempt: " + if (ran) "sent" else "skipped")
        }

        val request = RenewTransferAccountRequest("user-1", "token", RenewalModeType.AUTO,
                RenewalTargetType.PASSWORD, " ", "pw", "v1.3", "app-1")
        // toJsonString comes from ValueObject and returns null instead of throwing if Gson fails.
        println("renew request: " + request.toJsonString())
    }
}
