/*
 * Picks the brand detector for a type: BIN_RANGE gives RegexBrandDetector, and TEST_CARDS builds a
 * TestCardsFileBrandDetector from the context, supported brands and filter.
 */
package com.ixleria.sdk.engine.paymentForm.detector

import android.content.Context
import com.ixleria.sdk.model.Brand

object BrandDetectorFactory {

    enum class BrandDetectorType { BIN_RANGE, TEST_CARDS }

    fun getBrandDetector(
        type: BrandDetectorType,
        context: Context,
        supportedBrandList: List<Brand>,
        testCardsFilter: List<String>
    ): BrandDetector = when (type) {
        // The context and both lists are not used for this type.
        BrandDetectorType.BIN_RANGE -> RegexBrandDetector
        BrandDetectorType.TEST_CARDS -> TestCardsFileBrandDetector(context, supportedBrandList, testCardsFilter)
    }
}
