/*
 * Carries the payment setup, namely amount, currency, shop, mode and versions, along with the
 * categories, cards, brands and tokens filled in after construction.
 */
package com.ixleria.sdk.model.dna

import com.ixleria.sdk.model.Brand

data class DNA constructor(
  var amount: Long,
  var currency: String,
  var shopName: String,
  var mode: String,
  var version: Int,
  var apiRestVersion: String = "V4",
  var orderId: String? = null,
  var brandPriority: List<Brand>? = null,
  var testCards: List<String> = ArrayList()
) {
  internal var forceToken = false
  internal var categoryList: MutableList<Category> = ArrayList()
  internal var cardList: MutableList<Card> = ArrayList()
  internal var brandsForActiveCategory: MutableList<Brand> = ArrayList()
  internal var tokenList: List<Token> = ArrayList()

  internal fun addCategory(category: Category) {
    categoryList.add(category)
  }

  internal fun addCard(card: Card) {
    cardList.add(card)
  }

  /**
   * copy() only carries constructor properties, so the new DNA starts with empty body lists and
   * forceToken false. Only cards are then refilled, with independent copies, so categories, brands
   * and tokens are left empty.
   */
  internal fun copyDna() =
    copy().apply {
      this@DNA.cardList.forEach {
        this.cardList.add(it.copyCard())
      }
    }

  internal fun isRegister() = amount == 0L
}
