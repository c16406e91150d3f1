/*
 * Accepts text whose character count is at least minLength, so exactly minLength passes; copyRule
 * keeps both the limit and the current message.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule

class LyraMinLengthRule(
    val minLength: Int, var errorMsg: String = "Length should be greater than $minLength"
) : BaseRule {
    override fun copyRule(): BaseRule = LyraMinLengthRule(minLength, errorMsg)
    override fun validate(text: String): Boolean = text.count() >= minLength
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }
}
