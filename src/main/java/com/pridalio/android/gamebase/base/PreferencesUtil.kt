/*
 * Holds one private SharedPreferences file. initialize must run first, because every getter and
 * setter reads the lateinit field and throws before it is set. A later initialize call replaces
 * the file handle.
 */
package com.pridalio.android.gamebase.base

import android.content.Context
import android.content.SharedPreferences

/**
 * 라이브러리의 SharedPreferences 파일 하나에 값을 저장하고 읽는 유틸리티.
 *
 * 사용 전에 [initialize]를 application context 로 호출해야 합니다.
 */
object PreferencesUtil {
    private const val PREFERENCES_NAME = "com.pridalio.android.gamebase.preferences"

    private lateinit var preferences: SharedPreferences

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        // apply writes to disk asynchronously, but later reads in the same process already see the
        // new value.
        preferences.edit().putString(key, value).apply()
    }

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
