/*
 * Reads brand names and field rules out of a DNA card list, and getRules falls back to the DEFAULT
 * card when a brand has no card of its own.
 */
package com.ixleria.sdk.util

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.DNA

/**
 * Class to discover the rules.
 */
internal object DNAUtil {

    internal fun getBrandNameList(dna: DNA): List<Brand> {
        return dna.cardList.map { it.brand }.filter { it != Brand.DEFAULT }.toList()
    }

    internal fun getRules(dna: DNA, brand: Brand, fieldName: String): MutableList<BaseRule> {
        val card = dna.cardList.firstOrNull { it.brand == brand }
        if (card != null) {
            // When the brand has its own card, the field must exist on it. A missing field throws
            // instead of falling back to the default card.
            return card.getField(fieldName)!!.getRules()
        } else {
            val defaultCard = dna.cardList.firstOrNull { it.brand == Brand.DEFAULT }
            // Returns an empty list when there is no default card or the field is missing from it.
            return defaultCard?.getField(fieldName)?.getRules() ?: ArrayList()
        }
    }
}
