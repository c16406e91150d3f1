package com.ixleria.sdk.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager

class GraphicUtil {
    companion object {
        /**
         * Transform a dp dimension to a px dimension
         */
        fun dpToPx(context: Context, dpValue: Float): Float {
            val density: DisplayMetrics = context.resources.displayMetrics
            // For DIP, applyDimension multiplies by the density scale, so 16 dp at density 2.0
            // gives 32 px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                density
            )
        }

        /**
         * Transform a px dimension to a dp dimension
         */
        fun pxToDp(context: Context, pxValue: Int): Float {
            val density: DisplayMetrics = context.resources.displayMetrics
            // Divides by the density scale, so with density 2.0, 90 px gives 45 dp.
            return pxValue / density.density
        }

        /**
         * Get the value of a dimension resource according to the target screen.
         */
        fun getDimension(context: Context, idDimens: Int): Int {
            // toInt() drops the fraction, so a resolved 10.7 px becomes 10.
            return context.resources.getDimension(idDimens).toInt()
        }

        /**
         * Force the soft keyboard to hide.
         */
        internal fun closeSoftKeyboard(view: View) {
            val imm: InputMethodManager = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Check if the device has internet connectivity
         *
         * @param context the context from which the check is performed.
         * @return true if network available.
         */
        internal fun hasConnectivity(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Also true while a connection is still being set up; activeNetworkInfo is null when
            // there is no active network.
            return networkInfo != null && networkInfo.isConnectedOrConnecting
        }

        /**
         * Used to store the previous orientation
         */
        var currentOrientation: Int? = null

        /**
         * Lock the screen orientation according to device screen orientation.
         */
        internal fun lockScreenOrientation(context: Context) {
            // Check if activity
            if (context is Activity) {
                // Check if null
                if (currentOrientation == null) {
                    // Only the first lock records the prior orientation, so a repeated lock before
                    // a restore cannot overwrite it with the locked value.
                    val activity: Activity = context
                    // Save the current one
                    val previousOrientation: Int =
                        activity.requestedOrientation

                    // Holds the display rotation, which is mapped to the fixed orientation
                    // matching what the user sees; ROTATION_0 and any other value give portrait.
                    val width = activity.windowManager.defaultDisplay.rotation
                    // Use the same orientation as the current one
                    val orientation = when (width) {
                        Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    // The value saved below is the requested orientation from before this call,
                    // which restoreScreenOrientation reapplies.
                    activity.requestedOrientation = orientation

                    // Store
                    currentOrientation = previousOrientation
                }
            } else {
                // Not an instance of activity
                currentOrientation = null
            }
        }

        /**
         * Restore the screen orientation that was used before the locking.
         */
        internal fun restoreScreenOrientation(context: Context) {
            // Check if activity
            if (context is Activity && currentOrientation != null) {
                // Clearing the saved value lets the next lock capture a new prior orientation; the
                // companion holds one value shared by all activities.
                context.requestedOrientation = currentOrientation!!
                currentOrientation = null
            }
        }
    }
}
