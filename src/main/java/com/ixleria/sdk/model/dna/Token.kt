/*
 * Holds a token identifier together with its card; both properties stay reassignable.
 */
package com.ixleria.sdk.model.dna

class Token(
    var tokenId: String,
    var card: Card
)
