/*
 * Checks a card number with the Luhn checksum: after removing spaces, alternate digits are doubled
 * and the sum must be a multiple of 10.
 */
package com.ixleria.sdk.engine.paymentForm.rule

import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule

class LyraLuhnRule(var errorMsg: String = "Luhn incorrect!") : BaseRule {
    override fun copyRule(): BaseRule = LyraLuhnRule(errorMsg)
    override fun validate(text: String): Boolean = isValid(text)
    override fun getErrorMessage(): String = errorMsg
    override fun setError(msg: String): Unit {
        errorMsg =  msg
    }

    private fun isValid(input: String): Boolean = checksum(input.replace(" ", "")) % 10 == 0


    private fun checksum(input: String): Int = addends(input).sum()


    private fun addends(input: String): List<Int> = digits(input).mapIndexed { index, number ->

        if ((input.length - index + 1) % 2 != 0) {
            if (number >= 5) {
                // Doubled digits over 9 add their digit sum: 7 gives 14, counted as 5.
                return@mapIndexed (number * 2) - 9
            } else {
                return@mapIndexed number * 2
            }
        } else {
            number
        }
    }

    private fun digits(input: String): List<Int> {
        return input.map {
            Character.getNumericValue(it)
        }
    }
}
