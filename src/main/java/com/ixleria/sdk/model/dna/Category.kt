/*
 * Collects card names as plain strings, and fields, under one name and AppId. Both lists append in
 * call order and keep duplicates.
 */
package com.ixleria.sdk.model.dna

import com.ixleria.sdk.model.enum_.AppId

class Category(internal val name: String, val appId: AppId) {
  internal val cardList: MutableList<String> = ArrayList()
  internal val fieldList: MutableList<Field> = ArrayList()

  internal fun addCard(card: String) {
    cardList.add(card)
  }

  internal fun addField(field: Field) {
    fieldList.add(field)
  }
}
