/*
 * Turns a JSON document of test cards into a list of TestCardBrand, each holding the test cards
 * listed under one brand. The top-level object must have a cards array. Each entry of that array
 * gives a brand name and its own cards array, whose items are mapped field by field into TestCard
 * objects. Brand names pass through Brand.fromName, so an unknown name becomes DEFAULT rather than
 * an error. The two private helpers turn the optional brands and properties arrays into lists.
 */
package com.ixleria.sdk.manager.testCard

import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.testCard.Status
import com.ixleria.sdk.model.testCard.TestCard
import com.ixleria.sdk.model.testCard.TestCardBrand
import org.json.JSONArray
import org.json.JSONObject

internal object TestCardParser {

    /**
     * Convert Test Cards from Json to List of TestCardBrand
     */
    fun convertToTestCardBrandList(jsonString: String): List<TestCardBrand> {
        // Any RuntimeException raised while parsing drops the whole result, and the caller gets an
        // empty list, never a partial one. One example is a ClassCastException from a non-string
        // array item in the helpers.
        try {
            val testCardBrands = mutableListOf<TestCardBrand>()
            val cardsJSONArray = JSONObject(jsonString).getJSONArray(TestCardConstant.CARDS)
            for (cardsIndex in 0 until cardsJSONArray.length()) {
                val brandJSONObject = cardsJSONArray.getJSONObject(cardsIndex)
                val brandString = brandJSONObject.getString(TestCardConstant.BRAND)
                val brand = Brand.fromName(brandString)
                val testCardBrand = TestCardBrand(brand)
                val testCardJSONArray = brandJSONObject.getJSONArray(TestCardConstant.CARDS)
                for (testCardIndex in 0 until testCardJSONArray.length()) {
                    val testCardJSONObject = testCardJSONArray.getJSONObject(testCardIndex)
                    val pan = testCardJSONObject.getString("pan")
                    // expiryDate and securityCode use optString, so a card without them still
                    // parses; pan, status and detail use getString and are required.
                    val expiryDate = testCardJSONObject.optString("expiryDate")
                    val securityCode = testCardJSONObject.optString("securityCode")
                    val statusString = testCardJSONObject.getString("status")
                    val status = Status.fromName(statusString)
                    val detail = testCardJSONObject.getString("detail")
                    // A missing brands or properties key gives null here, which the helpers turn
                    // into an empty list.
                    val brands = extractBrands(testCardJSONObject.optJSONArray("brands"))
                    val properties = extractProperties(testCardJSONObject.optJSONArray("properties"))
                    val testCard = TestCard(
                        pan = pan,
                        expiryDate = expiryDate,
                        securityCode = securityCode,
                        status = status,
                        detail = detail,
                        brands = brands,
                        properties = properties
                    ).apply {
                        this.status = Status.fromName(testCardJSONObject.getString(TestCardConstant.STATUS))
                    }
                    testCardBrand.testCards.add(testCard)
                }
                testCardBrands.add(testCardBrand)
            }
            // toList returns a read-only copy, so callers cannot add to the list built above.
            return testCardBrands.toList()
        } catch (rte: RuntimeException) {
            return emptyList()
        }
    }

    /**
     * Extract JsonArray String into a List.
     */
    private fun extractBrands(jsonArray: JSONArray?): List<Brand> {
        val brands = mutableListOf<Brand>()
        jsonArray?.let {
            for (brandIndex in 0 until it.length()) {
                val brandString = it.get(brandIndex) as String
                brands.add(Brand.fromName(brandString))
            }
        }
        return brands
    }

    /**
     * Extract JsonArray String into a List.
     */
    private fun extractProperties(jsonArray: JSONArray?): List<String> {
        val properties = mutableListOf<String>()
        jsonArray?.let {
            for (propertiesIndex in 0 until it.length()) {
                properties.add(it.get(propertiesIndex) as String)
            }
        }
        return properties
    }
}
