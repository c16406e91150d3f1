/*
 * Holds the JSON key names and the test card status strings used when reading test card data.
 */
package com.ixleria.sdk.manager.testCard

internal object TestCardConstant {
    const val CARDS = "cards"
    const val BRAND = "brand"
    const val STATUS = "status"

    const val ACCEPTED = "accepted"
    const val REFUSED = "refused"
    const val ACCEPTED_WITH_STRONG_AUTHENTIFICATION = "acceptedWithStrongAuthentication"
    const val REFUSED_WITH_STRONG_AUTHENTIFICATION = "refusedWithStrongAuthentication"
}
