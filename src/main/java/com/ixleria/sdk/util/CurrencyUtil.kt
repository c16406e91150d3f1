/*
 * Turns amounts held in a currency's smallest unit into locale-formatted strings, using a fixed
 * table of fraction digits per currency code. formatCurrencyAmount asks getFractionDigits for the
 * digit count. It then builds a grouped DecimalFormat pattern with exactly that many decimals and
 * divides the amount by ten to that power. Unknown codes are reported to ErrorTracker as a warning
 * and fall back to two digits.
 */
package com.ixleria.sdk.util

import io.sentry.SentryLevel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.pow

internal object CurrencyUtil {
    private const val DEFAULT_FRACTION_DIGITS = 2

    fun getFractionDigits(currency: String): Int {
        // Lookup is by exact key, so a code in another case misses and takes the default.
        return CURRENCIES[currency] ?: run {
            ErrorTracker.send(
                logger = CurrencyUtil::class.java,
                message = "The currency $currency doesn't exist. Use fraction digits to $DEFAULT_FRACTION_DIGITS (default value)",
                eventLevel = SentryLevel.WARNING
            )
            DEFAULT_FRACTION_DIGITS
        }
    }

    fun formatCurrencyAmount(amount: Long, currencyCode: String, locale: Locale): String {
        val fractionDigits = getFractionDigits(currencyCode)
        // With 2 digits the pattern ends in "##0.00", so 123456 formats as 1,234.56 under a US
        // locale. With 0 digits, as for CLP, 1234 formats as 1,234 with no decimal part.
        val formatPattern = if (fractionDigits > 0) {
            "###,###,###,###,##0.${"0".repeat(fractionDigits)}"
        } else {
            "###,###,###,###,##0"
        }
        // The decimal and grouping characters come from the locale, while the pattern only fixes
        // their positions.
        val symbols = DecimalFormatSymbols(locale)
        val decimalFormatSimplePrice = DecimalFormat(formatPattern, symbols)
        return decimalFormatSimplePrice.format(amount / 10.0.pow(fractionDigits))
    }

    /**
     * Maps each listed code to its number of minor-unit digits; any code not listed uses
     * DEFAULT_FRACTION_DIGITS.
     */
    private val CURRENCIES: Map<String, Int> = mapOf(
        "AED" to 2,
        "ARS" to 2,
        "AUD" to 2,
        "AZN" to 2,
        "BGN" to 2,
        "BHD" to 3,
        "BRL" to 2,
        "BTN" to 2,
        "CAD" to 2,
        "CHF" to 2,
        "CLP" to 0,
        "CNY" to 2,
        "COP" to 2,
        "CZK" to 2,
        "DKK" to 2,
        "EGP" to 2,
        "EKK" to 2,
        "EUR" to 2,
        "FRF" to 2,
        "GBP" to 2,
        "GNF" to 0,
        "HKD" to 2,
        "HRK" to 2,
        "HUF" to 2,
        "IDR" to 2,
        "ILS" to 2,
        "INR" to 2,
        "JOD" to 3,
        "JPY" to 0,
        "KHR" to 2,
        "KRW" to 0,
        "KWD" to 3,
        "LKR" to 2,
        "LTL" to 2,
        "LVL" to 2,
        "MAD" to 2,
        "MXN" to 2,
        "MYR" to 2,
        "NPR" to 2,
        "NOK" to 2,
        "NZD" to 2,
        "OMR" to 3,
        "PEN" to 2,
        "PHP" to 2,
        "PLN" to 2,
        "QAR" to 2,
        "RON" to 2,
        "RUB" to 2,
        "SAR" to 2,
        "SEK" to 2,
        "SGD" to 2,
        "SYP" to 2,
        "THB" to 2,
        "TND" to 3,
        "TRY" to 2,
        "TWD" to 2,
        "USD" to 2,
        "UYI" to 0,
        "UYU" to 2,
        "XOF" to 0,
        "XPF" to 0,
        "ZAR" to 2
    )
}
