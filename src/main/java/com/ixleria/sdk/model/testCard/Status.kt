/*
 * Lists the outcomes a test card can produce, each tied to a drawable resource that illustrates
 * it, and parses them from camelCase names.
 */
package com.ixleria.sdk.model.testCard

import com.ixleria.sdk.R

enum class Status(var drawableId: Int) {
    ACCEPTED(R.drawable.payment_sdk_accepted),
    REFUSED(R.drawable.payment_sdk_refused),
    ACCEPTED_WITH_STRONG_AUTHENTICATION(R.drawable.payment_sdk_accepted_with_strong_authentication),
    REFUSED_WITH_STRONG_AUTHENTICATION(R.drawable.payment_sdk_refused_with_strong_authentication);

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other name, such as "Accepted", throws
         * IllegalArgumentException with no message.
         */
        fun fromName(name: String): Status {
            return when (name) {
                "accepted" -> ACCEPTED
                "acceptedWithStrongAuthentication" -> ACCEPTED_WITH_STRONG_AUTHENTICATION
                "refused" -> REFUSED
                "refusedWithStrongAuthentication" -> REFUSED_WITH_STRONG_AUTHENTICATION
                else -> throw IllegalArgumentException()
            }
        }
    }
}
