/*
 * Describes one payment form input: visibility, error clearing and sensitivity flags, an optional
 * checked state, a default value, selectable items and validation rules. A field counts as
 * required exactly when it holds a LyraNonEmptyRule. copyField builds a copy whose items and rules
 * are copied one by one, while updateField merges another field's settings into this one.
 */
package com.ixleria.sdk.model.dna

import com.ixleria.sdk.engine.paymentForm.rule.LyraNonEmptyRule
import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule

data class Field(
  private var hidden: Boolean,
  private var clearOnError: Boolean,
  private var sensitive: Boolean,
  private var name: String?
) {
  @Transient
  private var checked: Boolean? = null

  @Transient
  private var defaultValue: String? = null

  internal var readOnly = false

  @Transient
  private var values = mutableListOf<Item>()

  private var ruleList = mutableListOf<BaseRule>()

  /**
   * Throws if name is null, which the constructor permits.
   */
  fun getName(): String = name!!

  fun setName(name: String) {
    this.name = name
  }

  fun addValue(item: Item) {
    values.add(item)
  }

  fun setDefaultValue(value: String) {
    defaultValue = value
  }

  fun getValues() = values
  fun getDefaultValue() = defaultValue
  /**
   * Returns null when no default is set or when no item key matches it.
   */
  fun getDefaultItem() = values.find { item -> item.key == defaultValue }

  fun isHidden() = hidden
  fun isClearOnError() = clearOnError
  fun isSensitive() = sensitive
  fun isChecked() = checked
  /**
   * Both identityDocumentNumber and any unknown or null name map to TEXT.
   */
  val type
    get() = when (name) {
      "pan" -> Type.PAN
      "expiryDate" -> Type.EXPIRY_DATE
      "securityCode" -> Type.CVV
      "installmentNumber" -> Type.INSTALLMENTS
      "firstInstallmentDelay" -> Type.FIRST_INSTALLMENTS_DELAY
      "doRegister" -> Type.BOOLEAN
      "identityDocumentType" -> Type.LIST
      "identityDocumentNumber" -> Type.TEXT
      else -> Type.TEXT
    }

  fun setSensitive(sensitive: Boolean) {
    this.sensitive = sensitive
  }

  fun setClearOnError(clearOnError: Boolean) {
    this.clearOnError = clearOnError
  }

  fun setHidden(hidden: Boolean) {
    this.hidden = hidden
  }

  fun setChecked(enabled: Boolean) {
    this.checked = enabled
  }

  fun getRules() = ruleList

  // A rule replaces any existing rule of the same class
  fun addRule(ruleToAdd: BaseRule) {
    ruleList.find { it::class == ruleToAdd::class }?.let {
      ruleList.remove(it)
    }
    ruleList.add(ruleToAdd)
  }

  /**
   * Keeps the caller's list itself, so later addRule or setNotRequired calls change that list too.
   */
  fun updateRules(newRules: MutableList<BaseRule>) {
    ruleList = newRules
  }

  /**
   * The is check also counts subclasses, but setNotRequired removes only an exact-class match, and
   * only the first one.
   */
  fun isRequired() = ruleList.any { it is LyraNonEmptyRule }

  fun setNotRequired() {
    ruleList.find { it::class == LyraNonEmptyRule::class }?.let {
      ruleList.remove(it)
    }
  }

  enum class Type {
    EXPIRY_DATE,
    PAN,
    CVV,
    INSTALLMENTS,
    FIRST_INSTALLMENTS_DELAY,
    TEXT,
    LIST,
    BOOLEAN
  }

  /**
   * readOnly is not carried over, so the copy starts at false.
   */
  fun copyField() =
    Field(
      this.hidden,
      this.clearOnError,
      this.sensitive,
      this.name
    ).apply {
      this@apply.checked = this@Field.isChecked()
      this@apply.defaultValue = this@Field.getDefaultValue()
      this@Field.values.forEach {
        this@apply.values.add(it.copyItem())
      }
      this@apply.ruleList = this@Field.ruleList.map { it.copyRule() }.toMutableList()
    }

  fun updateField(referenceField: Field) {
    // Flags are only switched on here. A false flag on the reference leaves this field's flag
    // unchanged, so an update never clears hidden, sensitive or clearOnError.
    if (referenceField.clearOnError) {
      setClearOnError(referenceField.clearOnError)
    }
    if (referenceField.sensitive) {
      setSensitive(referenceField.sensitive)
    }
    if (referenceField.hidden) {
      setHidden(referenceField.hidden)
    }

    // The required state is mirrored both ways. A fresh rule is added only when one is missing,
    // which avoids replacing an existing rule's instance.
    if (referenceField.isRequired()) {
      if (!this.isRequired()) {
        addRule(LyraNonEmptyRule())
      }
    } else {
      setNotRequired()
    }
  }
}
