package com.ixleria.sdk.util

import android.os.SystemClock
import android.view.View

/**
 * Prevent from being called if not enough time elapsed between two click
 * @param defaultInterval interval between two click
 * @param onSafeCLick callback to launch
 */
class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    /**
     * @param v element clicked
     */
    override fun onClick(v: View) {
        // Drops clicks that come within defaultInterval ms of the last accepted one;
        // elapsedRealtime is not affected by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
        // Only accepted clicks restart the interval.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
