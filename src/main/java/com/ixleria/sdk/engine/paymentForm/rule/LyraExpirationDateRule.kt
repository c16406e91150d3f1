/*
 * Accepts a card expiry written as MM/yyyy only when its month is not earlier than the current
 * month; copyRule keeps the message and setError replaces it.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LyraExpirationDateRule(var errorMsg: String = "Expiration date not valid") : BaseRule {
    override fun copyRule(): BaseRule = LyraExpirationDateRule(errorMsg)
    override fun validate(text: String): Boolean = isValid(text)
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }

    private fun isValid(input: String): Boolean {

        if (input.count() < 7)
            return false

        val sdf = SimpleDateFormat("MM/yyyy")
        // Strict parsing rejects months like 13 instead of rolling them into the next year.
        sdf.isLenient = false
        val date: Date
        try {
            date = sdf.parse(input)
        } catch (e: ParseException) {
            return false
        }
        // Both dates are midnight on day 1, so the current month compares equal and passes.
        return !date.before(this.getCurrentDate())
    }

    private fun getCurrentDate(): Date {
        val cal = Calendar.getInstance()
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        cal.clear()
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.YEAR, year)
        return cal.time
    }
}
