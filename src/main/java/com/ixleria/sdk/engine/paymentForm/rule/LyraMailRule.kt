/*
 * Checks a non-empty email address against EMAIL_ADDRESS with a whole-string match; copyRule
 * carries the message to the new instance.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule
import java.util.regex.Pattern

class LyraMailRule(var errorMsg: String = "Mail correct!") : BaseRule {
    override fun copyRule(): BaseRule = LyraMailRule(errorMsg)
    override fun validate(text: String): Boolean {
        // if user enter empty mail, we return true.
        // mail is not required
        if (text == "")
            return true
        return EMAIL_ADDRESS.matcher(text).matches()
    }
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }

    /**
     * Needs a local part of 1 to 256 allowed characters, '@', then a domain label and at least one
     * dot-separated label, each starting with a letter or digit.
     */
    val EMAIL_ADDRESS: Pattern = Pattern
        .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
        )
}
