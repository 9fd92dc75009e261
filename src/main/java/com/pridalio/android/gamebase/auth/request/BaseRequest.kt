/*
 * Request value object whose constructor fields are serialized as JSON by ValueObject together
 * with the parameter and payload maps; putParameter and putPayload overwrite any earlier value
 * under the same key.
 */
package com.pridalio.android.gamebase.auth.request

import com.pridalio.android.gamebase.base.ValueObject

/**
 * 서버 API 요청. JSON([toJsonString])이 요청 본문입니다.
 */
open class BaseRequest(
        private val apiId: String,
        private val accessToken: String?,
        private val serverApiVersion: String,
        private val appId: String
) : ValueObject() {
    private val parameters: MutableMap<String, Any?> = HashMap()
    private val payload: MutableMap<String, Any?> = HashMap()

    fun putParameter(key: String, value: Any?) {
        parameters[key] = value
    }

    fun putPayload(key: String, value: Any?) {
        payload[key] = value
    }
}
