package com.pridalio.android.gamebase.text

object BlankChecker {
    /**
     * @return null, 빈 문자열 또는 공백뿐인 문자열이면 `true`
     */
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()
}
