package com.ixleria.sdk.engine.paymentForm.generator

import com.ixleria.sdk.model.testCard.TestCard
import org.json.JSONException
import java.util.Date

/**
 * Adds the auto-fill entry points to the web view callbacks; the card dialog receives this
 * generator as its listener.
 */
interface PaymentFormCardGeneratorListener : WebViewCallback {

    /**
     * Allow auto fill testing PAN used at validation
     */
    fun autoFillPaymentForm(testCard: TestCard)

    /**
     * Allow auto fill basic card data
     */
    @Throws(JSONException::class)
    fun autoFillBasicCardData(panNumber: String, expirationDate: Date?, cardHolderName: String?)

}
