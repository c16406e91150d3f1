/*
 * Holds one card brand and its named form fields, kept unique by name. addField stores a copy of a
 * reference field, updateField merges flags and the required rule into the field of the same name,
 * and copyCard gives an independent copy through Field.copyField.
 */
package com.ixleria.sdk.model.dna

import com.ixleria.sdk.model.Brand

class Card(var brand: Brand) {
  internal var fieldList: MutableList<Field> = ArrayList()

  internal fun getField(fieldName: String) = fieldList.firstOrNull { it.getName() == fieldName }

  internal fun addField(fieldReference: Field) {
    // A name already present makes this a no-op, so the first field added under a name wins. Rules
    // and values are shared with the reference, not copied.
    if (fieldList.filter { it.getName() == fieldReference.getName() }.isEmpty()) {
      val newField = Field(
        fieldReference.isHidden(),
        fieldReference.isClearOnError(),
        fieldReference.isSensitive(),
        fieldReference.getName()
      )

      fieldReference.getRules().forEach {
        newField.addRule(it)
      }
      fieldReference.getDefaultValue()?.let {
        newField.setDefaultValue(it)
      }

      fieldReference.getValues().forEach {
        newField.addValue(it)
      }

      // A null checked state on the reference becomes false.
      newField.setChecked(fieldReference.isChecked() ?: false)

      fieldList.add(newField)
    }
  }

  internal fun copyCard() =
    Card(brand).apply {
      fieldList = this@Card.fieldList.map { it.copyField() }.toMutableList()
    }

  internal fun updateField(referenceField: Field) {
    fieldList.firstOrNull { it.getName() == referenceField.getName() }?.updateField(referenceField)
  }
}
