/*
 * Groups test cards under one brand; the list starts empty and is filled after construction.
 */
package com.ixleria.sdk.model.testCard

import com.ixleria.sdk.model.Brand

data class TestCardBrand(
    val brand: Brand,
) {
    val testCards: MutableList<TestCard> = ArrayList()
}
