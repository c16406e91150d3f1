@file:JvmName("SafeClickListenerKt")

package com.ixleria.sdk.util

import android.view.View

/**
 * Implements setOnclickListener with SafeClickListener
 * @param onSafeClick callback to launch
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // Uses the default 1000 ms interval; each call creates its own timer.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
