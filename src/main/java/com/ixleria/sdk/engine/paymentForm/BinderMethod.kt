package com.ixleria.sdk.engine.paymentForm

/**
 * Turns the text typed in a field into the value stored in the payment data.
 */
interface BinderMethod {
    fun transform(value: String): String
}
