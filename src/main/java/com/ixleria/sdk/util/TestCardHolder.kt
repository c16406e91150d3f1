package com.ixleria.sdk.util

import android.content.Context
import com.ixleria.sdk.manager.testCard.TestCardParser
import com.ixleria.sdk.model.testCard.TestCardBrand

object TestCardHolder {

    private const val TEST_CARDS_FILENAME = "TestCardsFile.json"
    private var testCardBrand: List<TestCardBrand> = emptyList()

    /**
     * @param context Context
     * @return Parse TestCardsFile.json file from assets folder to Test Card Brand array
     */
    internal fun getTestCardFromAssets(context: Context): List<TestCardBrand> {
        // Loaded once and cached; an empty parse result causes a new read on the next call.
        if (testCardBrand.isEmpty()) {
            testCardBrand = TestCardParser.convertToTestCardBrandList(
                context.assets.open(TEST_CARDS_FILENAME).bufferedReader().use { it.readText() }
            )
        }
        return testCardBrand
    }

    /**
     * @param testCardList Test Card Brand array to filter
     * @param testCardsFilter List used to filter the Test Card Brand array
     * @return Filtered Test Card Brand List
     */
    internal fun filterTestCardList(
        testCardList: List<TestCardBrand>,
        testCardsFilter: List<String>
    ): List<TestCardBrand> {
        val testCardBrandList = mutableListOf<TestCardBrand>()
        testCardList.forEach { brand ->
            val test = TestCardBrand(brand.brand)
            test.testCards.addAll(brand.testCards.filter {
                // Cards without properties are always kept, while the others need at least one
                // property in the filter. An empty filter therefore keeps only cards without
                // properties.
                it.properties.isEmpty() || it.properties.intersect(
                    testCardsFilter
                ).isNotEmpty()
            })
            testCardBrandList.add(test)
        }
        return testCardBrandList
    }
}
