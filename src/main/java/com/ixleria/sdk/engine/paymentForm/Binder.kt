package com.ixleria.sdk.engine.paymentForm

import com.ixleria.sdk.model.Payment

/**
 * Links a renderer to one entry of the payment data: bind writes the transformed value under the
 * field name, getValue reads it back ("" when absent).
 */
class Binder(
    private val data: Payment,
    private val fieldName: String,
    private val bindMethod: BinderMethod = object : BinderMethod {
        override fun transform(value: String): String = value
    }
) {
    fun bind(value: String) {
        data.put(fieldName, bindMethod.transform(value))
    }

    fun getValue(): String = data.optString(fieldName)

    fun bindMethod(): BinderMethod = bindMethod
}
