/*
 * Detects brands by looking the exact card number up in a list of test cards, which is read from
 * the app assets and filtered once at construction. detect passes the input through removeSpaces,
 * then getBrand looks for a matching card. When several brands match, the result is narrowed to
 * the supported ones. An unknown number gives DEFAULT.
 */
package com.ixleria.sdk.engine.paymentForm.detector

import android.content.Context

import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.testCard.TestCardBrand
import com.ixleria.sdk.util.TestCardHolder

class TestCardsFileBrandDetector(
        val context: Context,
        private val supportedBrandList: List<Brand>,
        testCardsFilter: List<String> = ArrayList()
) : BrandDetector {

    /**
     * Built once, so every detect call searches this same snapshot.
     */
    private val testCardList: List<TestCardBrand> =
            TestCardHolder.filterTestCardList(TestCardHolder.getTestCardFromAssets(context), testCardsFilter)

    override fun detect(panNumber: String): List<Brand> {
        val brandList = getBrand(removeSpaces(panNumber))
        // A matched card whose brand list is empty also yields DEFAULT.
        return if (brandList.isEmpty()) listOf(Brand.DEFAULT) else generateListOfDetectedBrands(brandList)
    }

    private fun getBrand(panNumber: String): List<Brand> {
        try {
            testCardList.forEach { lyraTestCardBrand ->
                lyraTestCardBrand.testCards.forEach { lyraTestCard ->
                    if (lyraTestCard.pan == panNumber) {
                        // The first card whose pan equals the input wins, and later duplicates are
                        // ignored.
                        return lyraTestCard.brands
                    }
                }
            }
        } catch (e: NoSuchElementException) {
            // Treated the same as no match.
            return listOf(Brand.DEFAULT)
        }
        return listOf(Brand.DEFAULT)
    }

    // Keeps only the supported brands when several match; falls back to the first one
    private fun generateListOfDetectedBrands(brandList: List<Brand>): List<Brand> {
        val detectedTypeList = ArrayList<Brand>()

        // For example, [VISA, MASTERCARD] with only MASTERCARD supported gives [MASTERCARD]. With
        // neither supported it gives [VISA].
        if (brandList.size > 1) {
            for (brand in brandList) {
                if (supportedBrandList.contains(brand)) {
                    detectedTypeList.add(brand)
                }
            }

            if (detectedTypeList.isEmpty()) {
                detectedTypeList.add(brandList[0])
            }
        } else {
            detectedTypeList.add(brandList[0])
        }

        return detectedTypeList
    }
}
