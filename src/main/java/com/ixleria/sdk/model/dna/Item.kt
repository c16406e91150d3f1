package com.ixleria.sdk.model.dna

/**
 * One choice of a list field: the value sent, and its label.
 */
data class Item(val key: String, val value: String) {
    fun copyItem() = copy()
}
