/*
 * Builds a "renewTransferAccount" request. The user id goes in as a parameter, while the renewal
 * mode and target, sent by enum name, and the account credentials go into the payload.
 */
package com.pridalio.android.gamebase.renewal

import com.pridalio.android.gamebase.auth.request.BaseRequest
import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import com.pridalio.android.gamebase.text.BlankChecker
import com.pridalio.android.gamebase.validation.ArgumentChecker

internal class RenewTransferAccountRequest(
        userId: String?,
        accessToken: String?,
        renewalModeType: RenewalModeType,
        renewalTargetType: RenewalTargetType,
        accountId: String?,
        accountPassword: String?,
        serverApiVersion: String,
        appId: String
) : BaseRequest("renewTransferAccount", accessToken, serverApiVersion, appId) {

    init {
        ArgumentChecker.checkArgument(userId, "userId")

        // If userId is still null after the check above, this !! throws NullPointerException.
        putParameter("userId", userId!!)
        putPayload("renewalModeType", renewalModeType.name)
        putPayload("renewalTargetType", renewalTargetType.name)
        // An id or password that BlankChecker reports as blank is sent as null, and the map always
        // carries both keys.
        putPayload("account", hashMapOf(
                "id" to if (BlankChecker.isBlank(accountId)) null else accountId,
                "password" to if (BlankChecker.isBlank(accountPassword)) null else accountPassword
        ))
    }
}
