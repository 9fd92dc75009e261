/*
 * Holds one report key's throttle state and converts it to and from JSON. A parse failure becomes
 * null instead of an exception.
 */
package com.pridalio.android.gamebase.internalreport.rule

import com.pridalio.android.gamebase.base.ValueObject

internal data class ReportedInfoContainer(
        // 최초 신고 발생 시각
        val initIssueTime: Long,
        // 마지막 신고 발생 시각
        val lastIssueTime: Long = 0L,
        // 신고 존재 여부
        val issueOccurred: Boolean = false,
        // 간격 단계 번호
        val intervalStep: Int = 0
) : ValueObject() {
    override fun toString(): String {
        // Returns the literal text "null" when serialization yields null.
        return toJsonString() ?: "null"
    }

    companion object {
        @JvmStatic
        fun from(jsonString: String?): ReportedInfoContainer? {
            // Null and "" both return null without trying to parse.
            return if (jsonString.isNullOrEmpty())
                null
            else
                try {
                    ValueObject.fromJson(jsonString, ReportedInfoContainer::class.java)
                } catch (ignore: Exception) {
                    null
                }
        }
    }
}
