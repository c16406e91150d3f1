/*
 * Reports whether a fragment with the given tag is currently visible; a fragment that is absent or
 * hidden counts as not open.
 */
package com.ixleria.sdk.util

import androidx.fragment.app.FragmentManager

internal object FragmentUtil {
    @Synchronized
    internal fun isFragmentAlreadyOpen(fragmentManager: FragmentManager, fragmentTag: String): Boolean {
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        return fragment?.isVisible ?: false
    }
}
