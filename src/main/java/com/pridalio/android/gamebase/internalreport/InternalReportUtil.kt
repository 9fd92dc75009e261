/*
 * Runs a command only when a ReportThrottler rule allows it, keeping each key's throttle state as
 * JSON in preferences under a prefixed key. The rule gets the current time, the loaded state and
 * callbacks to save or delete that state.
 */
package com.pridalio.android.gamebase.internalreport

import com.pridalio.android.gamebase.base.PreferencesUtil
import com.pridalio.android.gamebase.internalreport.rule.ReportedInfoContainer
import com.pridalio.android.gamebase.throttle.ReportThrottler

internal const val BACKOFF_FACTOR = 2.0

/**
 * Durations are in milliseconds; for example, DAY = 1000 × 60 × 60 × 24 = 86,400,000.
 */
internal const val MILLISECOND = 1L
internal const val SECOND = MILLISECOND * 1000L
internal const val MINUTE = SECOND * 60L
internal const val HOUR = MINUTE * 60L
internal const val DAY = HOUR * 24L

internal const val EXPONENTIAL_BACKOFF_STEPS = 3
internal const val RECURRING_COUNT = 5

private const val PREF_KEY_PREFIX = "gamebase.internal.report.duplication.checker."

private fun prefKey(key: String) = PREF_KEY_PREFIX + key

internal fun ignoreDuplicatedCommand(
        key: String,
        rule: ReportThrottler,
        command: () -> Unit
) {
    val prefKey = prefKey(key)
    // A missing key gives null, and from() also turns unparsable JSON into null, so the rule sees
    // no prior state in either case.
    val containerJson = loadSavedContainer(prefKey)
    val saveFunc = { container: ReportedInfoContainer ->
        PreferencesUtil.putString(prefKey, container.toJsonString())
    }

    ReportedInfoContainer.from(containerJson).let { loadedContainer ->
        ReportThrottler.applyRule(
                rule,
                System.currentTimeMillis(),
                loadedContainer,
                saveFunc,
                getRemovePreferenceFunc(prefKey),
                command
        )
    }
}

private fun loadSavedContainer(key: String): String? {
    return if (PreferencesUtil.contains(key)) {
        PreferencesUtil.getString(key, null)
    } else {
        null
    }
}

private fun getRemovePreferenceFunc(key: String): () -> Unit {
    return { PreferencesUtil.remove(key) }
}

/**
 * Deletes the stored state, so the next call for this key starts with no history.
 */
internal fun clearDuplicationCheck(key: String) {
    getRemovePreferenceFunc(prefKey(key))()
}
