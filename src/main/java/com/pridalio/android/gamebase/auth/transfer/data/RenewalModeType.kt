/*
 * Two renewal modes, AUTO and MANUAL, with no data or behaviour attached.
 */
package com.pridalio.android.gamebase.auth.transfer.data

enum class RenewalModeType {
    AUTO,
    MANUAL
}
