package com.ixleria.sdk.engine.paymentForm.detector

import com.ixleria.sdk.model.Brand

/**
 * Finds the brands of a card number; the list holds at least one brand (DEFAULT when none).
 */
interface BrandDetector {
    fun detect(panNumber: String): List<Brand>

    fun removeSpaces(panNumber: String): String = panNumber.replace(Regex("\\s"), "")
}
