package com.pridalio.android.gamebase.throttle

import com.pridalio.android.gamebase.internalreport.BACKOFF_FACTOR
import com.pridalio.android.gamebase.internalreport.DAY
import com.pridalio.android.gamebase.internalreport.EXPONENTIAL_BACKOFF_STEPS
import com.pridalio.android.gamebase.internalreport.RECURRING_COUNT
import com.pridalio.android.gamebase.internalreport.rule.ReportedInfoContainer
import kotlin.math.pow

/**
 * 같은 신고가 너무 자주 발생하지 않도록 제한하는 규칙.
 */
internal sealed class ReportThrottler {
    /**
     * @return 지금 신고하면 갱신될 container, 신고하지 않으면 null
     */
    protected abstract fun nextReport(now: Long, container: ReportedInfoContainer): ReportedInfoContainer?

    /**
     * 신고할 때마다 간격이 [baseInterval] × [BACKOFF_FACTOR]^단계로 늘어나며,
     * [EXPONENTIAL_BACKOFF_STEPS] 단계 이후에는 신고하지 않습니다.
     */
    class ExponentialBackoff(private val baseInterval: Long) : ReportThrottler() {
        override fun nextReport(now: Long, container: ReportedInfoContainer): ReportedInfoContainer? {
            val step = container.intervalStep
            val interval = baseInterval * BACKOFF_FACTOR.pow(step)
            return if (step < EXPONENTIAL_BACKOFF_STEPS && now - container.lastIssueTime >= interval) {
                container.copy(lastIssueTime = now, issueOccurred = true, intervalStep = step + 1)
            } else {
                null
            }
        }
    }

    /**
     * [interval] 마다 신고하며, 모두 [RECURRING_COUNT] 번까지 신고합니다.
     */
    class Recurring(private val interval: Long) : ReportThrottler() {
        override fun nextReport(now: Long, container: ReportedInfoContainer): ReportedInfoContainer? {
            // The first report is step 0, so step + 1 reports have been made.
            val step = container.intervalStep
            return if (step + 1 < RECURRING_COUNT && now - container.lastIssueTime >= interval) {
                container.copy(lastIssueTime = now, issueOccurred = true, intervalStep = step + 1)
            } else {
                null
            }
        }
    }

    companion object {
        fun applyRule(
                rule: ReportThrottler,
                now: Long,
                container: ReportedInfoContainer?,
                save: (ReportedInfoContainer) -> Unit,
                remove: () -> Unit,
                command: () -> Unit
        ) {
            // A record whose first report is a day old or more is dropped and counts as none.
            val current = if (container != null && now - container.initIssueTime >= DAY) {
                remove()
                null
            } else {
                container
            }
            val next = if (current == null) {
                ReportedInfoContainer(now, now, true, 0)
            } else {
                rule.nextReport(now, current)
            }
            if (next != null) {
                save(next)
                command()
            }
        }
    }
}
