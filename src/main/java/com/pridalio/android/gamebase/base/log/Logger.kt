/*
 * Verbose-level logging that forwards the tag and message to the Android log.
 */
package com.pridalio.android.gamebase.base.log

import android.util.Log

object Logger {
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }
}
