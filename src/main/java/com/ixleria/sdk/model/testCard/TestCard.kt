/*
 * Describes one test card by its number, expiry, security code, expected outcome, detail and
 * applicable brands.
 */
package com.ixleria.sdk.model.testCard

import com.ixleria.sdk.model.Brand

data class TestCard(
    val pan: String,
    val expiryDate: String,
    val securityCode: String,
    var status: Status,
    val detail: String,
    val brands: List<Brand>,
    val properties: List<String> = ArrayList()
)
