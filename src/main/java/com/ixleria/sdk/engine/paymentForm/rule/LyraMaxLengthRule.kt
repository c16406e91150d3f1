/*
 * Accepts text whose character count is at most maxLength, so a string of exactly maxLength
 * passes; copyRule keeps both the limit and the current message.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule

class LyraMaxLengthRule(
    val maxLength: Int, var errorMsg: String = "Length should be less than or equal to $maxLength"
) : BaseRule {
    override fun copyRule(): BaseRule = LyraMaxLengthRule(maxLength, errorMsg)
    override fun validate(text: String): Boolean = text.count() <= maxLength
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }
}
