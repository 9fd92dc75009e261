/*
 * Checks that a renew-transfer-account request serializes to JSON. The expected shape has apiId,
 * token, server version and app id at the top level, a parameters object with the user id, and a
 * payload with mode, target and account. It also checks that a null user id is rejected.
 */
package com.pridalio.android.gamebase.renewal

import com.pridalio.android.gamebase.auth.transfer.data.RenewalModeType
import com.pridalio.android.gamebase.auth.transfer.data.RenewalTargetType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenewTransferAccountRequestTest {
    /**
     * Every request gets an id of two spaces, so the account check below covers the blank-to-null
     * rule.
     */
    private fun request(userId: String?) = RenewTransferAccountRequest(userId, "token", RenewalModeType.MANUAL,
            RenewalTargetType.ID_PASSWORD, "  ", "secret", "v1.3", "app-1")

    @Test
    fun requestJsonCarriesItsFieldsAndSendsABlankIdAsNull() {
        val json = JSONObject(request("user-1").toJsonString()!!)

        assertEquals("renewTransferAccount", json.getString("apiId"))
        assertEquals("token", json.getString("accessToken"))
        assertEquals("v1.3", json.getString("serverApiVersion"))
        assertEquals("app-1", json.getString("appId"))
        assertEquals("user-1", json.getJSONObject("parameters").getString("userId"))
        val payload = json.getJSONObject("payload")
        assertEquals("MANUAL", payload.getString("renewalModeType"))
        assertEquals("ID_PASSWORD", payload.getString("renewalTargetType"))
        val account = payload.getJSONObject("account")
        // Using has together with isNull tells an explicit JSON null apart from a missing key.
        assertTrue(account.has("id") && account.isNull("id"))
        assertEquals("secret", account.getString("password"))

        // The constructor itself throws, so the lambda needs no serialization call.
        val error = assertThrows(IllegalArgumentException::class.java) { request(null) }
        assertTrue(error.message!!.contains("userId"))
    }
}
