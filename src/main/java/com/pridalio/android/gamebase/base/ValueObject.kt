package com.pridalio.android.gamebase.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * JSON 으로 변환되는 값 객체. null 값도 JSON 에 기록됩니다.
 */
abstract class ValueObject {
    fun toJsonString(): String? {
        return try {
            GSON.toJson(this)
        } catch (e: Exception) {
            null
        }
    }

    override fun toString(): String {
        return toJsonString() ?: "null"
    }

    companion object {
        private val GSON: Gson = GsonBuilder().serializeNulls().create()

        /**
         * @throws com.google.gson.JsonParseException JSON 을 읽을 수 없을 때
         */
        fun <T> fromJson(json: String, clazz: Class<T>): T = GSON.fromJson(json, clazz)
    }
}
