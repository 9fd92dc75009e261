package com.pridalio.android.gamebase.validation

object ArgumentChecker {
    /**
     * @throws IllegalArgumentException 값이 null 이거나 빈 문자열일 때
     */
    fun checkArgument(value: String?, name: String) {
        require(!value.isNullOrEmpty()) { "'$name' must not be null or empty." }
    }
}
