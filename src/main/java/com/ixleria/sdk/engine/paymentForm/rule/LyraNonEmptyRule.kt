/*
 * Rejects only the empty string; whitespace counts as content, so a single space passes, and
 * setError replaces the message copyRule carries.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule

class LyraNonEmptyRule(var errorMsg: String = "Can't be empty!") : BaseRule {
    override fun copyRule(): BaseRule = LyraNonEmptyRule(errorMsg)
    override fun validate(text: String): Boolean = text.count() != 0
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }
}
