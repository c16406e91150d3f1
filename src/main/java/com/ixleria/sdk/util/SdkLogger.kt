/*
 * Every level, from debug to error, funnels into one private method that writes through
 * Log.println, using the fixed tag or a tag passed by the caller.
 */
package com.ixleria.sdk.util

import android.util.Log

/**
 * The SDK's log, written to the Android log under one tag unless a caller names its own.
 */
internal object SdkLogger {
    private const val TAG = "PaymentSdk"

    fun debug(message: String) {
        log(Log.DEBUG, TAG, message)
    }

    fun debug(tag: String, message: String) {
        log(Log.DEBUG, tag, message)
    }

    fun info(message: String) {
        log(Log.INFO, TAG, message)
    }

    fun warning(message: String, cause: Throwable? = null) {
        // A cause, when given, is appended as its stack trace after a line break; without one, the
        // message is logged as is.
        log(Log.WARN, TAG, message + (cause?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    fun error(message: String) {
        log(Log.ERROR, TAG, message)
    }

    fun error(tag: String, message: String) {
        log(Log.ERROR, tag, message)
    }

    fun error(tag: String, message: String, e: Throwable) {
        log(Log.ERROR, tag, message + "\n" + Log.getStackTraceString(e))
    }

    private fun log(priority: Int, tag: String, message: String) {
        // Log.println takes the priority as a number, so one method serves every level.
        Log.println(priority, tag, message)
    }
}
