/*
 * Maps a card number to a single brand by matching its leading digits against fixed prefix
 * patterns. The input is first passed through removeSpaces, then tested against the patterns in a
 * fixed order. The first pattern that matches decides the brand. The result is always a
 * one-element list, and it is DEFAULT when no pattern matches, including for empty input.
 */
package com.ixleria.sdk.engine.paymentForm.detector

import com.ixleria.sdk.model.Brand

object RegexBrandDetector : BrandDetector {

    /**
     * Every prefix listed here also begins with 4, so a number such as 4917 1234 would match
     * REGEX_VISA too. That is why this check must stay ahead of it.
     */
    private val REGEX_VISA_ELECTRON = "^(4913|4917|4026|417500|4508|4844).*".toRegex()

    private val REGEX_CB = "^4.+$".toRegex()
    private val REGEX_VISA = "^4.*".toRegex()
    private val REGEX_AMEX = "^3[47].*".toRegex()
    /**
     * 6703 also begins with Maestro's 67 prefix, so this check must run before Maestro or
     * Bancontact numbers would be reported as MAESTRO.
     */
    private val REGEX_BANCONTACT = "^6703.*".toRegex()

    private val REGEX_MAESTRO =
        "^(5000|5018|502|503|506|56|58|6304|639|6220|67).*".toRegex()

    private val REGEX_DINERS = "^(30[6-9]|36|38).*".toRegex()
    private val REGEX_DINERS_BLANCHE = "^30[0-5].*".toRegex()

    private val REGEX_DISCOVER =
        "^(6011|622(12[6-9]|1[3-9][0-9]|[2-8][0-9]{2}|9[0-1][0-9]|92[0-5])|64[4-9]|65).*".toRegex()

    /**
     * This covers both the 51–55 range and the 22–27 range, plus 59.
     */
    private val REGEX_MASTERCARD = "^(51|52|53|54|55|59|22|23|24|25|26|27).*".toRegex()

    private val REGEX_JCB = "^35.*".toRegex()

    /**
     * The 507596–507599 prefixes start with 50 but with none of Maestro's or Mastercard's
     * prefixes, so they reach these later checks.
     */
    private val REGEX_APETIZ = "^507596.*".toRegex()

    private val REGEX_EDENRED = "^507598.*".toRegex()

    private val REGEX_CHQ_DEJ = "^507599.*".toRegex()

    private val REGEX_SODEXO = "^507597.*".toRegex()

    override fun detect(panNumber: String): List<Brand> {
        val numberWithoutSpaces = removeSpaces(panNumber)

        // First matching pattern wins, so the more specific prefixes are checked first
        return when {
            REGEX_VISA_ELECTRON.matches(numberWithoutSpaces) -> listOf(Brand.VISA_ELECTRON)
            REGEX_VISA.matches(numberWithoutSpaces) -> listOf(
                Brand.VISA
            )
            // Amex's 34 and 37 do not overlap JCB's 35 or the Diners prefixes, so its place among
            // them has no effect.
            REGEX_AMEX.matches(numberWithoutSpaces) -> listOf(Brand.AMEX)
            REGEX_BANCONTACT.matches(numberWithoutSpaces) -> listOf(Brand.BANCONTACT)
            REGEX_MAESTRO.matches(numberWithoutSpaces) -> listOf(Brand.MAESTRO)
            REGEX_DINERS.matches(numberWithoutSpaces) -> listOf(Brand.DINERS)
            REGEX_DINERS_BLANCHE.matches(numberWithoutSpaces) -> listOf(Brand.DINERS_BLANCHE)
            REGEX_DISCOVER.matches(numberWithoutSpaces) -> listOf(Brand.DISCOVER)
            REGEX_MASTERCARD.matches(numberWithoutSpaces) -> listOf(Brand.MASTERCARD)
            REGEX_JCB.matches(numberWithoutSpaces) -> listOf(Brand.JCB)
            REGEX_APETIZ.matches(numberWithoutSpaces) -> listOf(Brand.APETIZ)
            REGEX_EDENRED.matches(numberWithoutSpaces) -> listOf(Brand.EDENRED)
            REGEX_CHQ_DEJ.matches(numberWithoutSpaces) -> listOf(Brand.CHQ_DEJ)
            REGEX_SODEXO.matches(numberWithoutSpaces) -> listOf(Brand.SODEXO)
            else -> listOf(Brand.DEFAULT)
        }
    }
}
