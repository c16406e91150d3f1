package com.ixleria.sdk.engine.paymentForm.generator

import android.os.Bundle
import org.json.JSONObject

/**
 * Lifecycle, payment and state callbacks from the payment dialog, on top of the WebViewCallback
 * events.
 */
interface PaymentFormGeneratorListener: WebViewCallback {

    /**
     * Allow react and stopLoading after user fill the payment card fields
     */
    fun afterCardDataFilled()

    fun onExecutePayment()

    /**
     * Executed after dialog with payment form showed (before any interaction)
     */
    fun onDialogShowed()

    /**
     * Receives the collected device information as a JSON object.
     */
    fun onDeviceInformation(deviceInformation: JSONObject)

    /**
     * Executed on Fragment pause
     */
    fun onFragmentPaused()

    /**
     * Executed when payment form dialog is CANCEL by user
     */
    fun onPaymentCancelSelected()

    /**
     * Executed on Fragment resumed
     */
    fun onFragmentResumed()

    /**
     * Allow keep state in calling gen. code
     */
    fun saveState(outState: Bundle)

    /**
     * Allow restore state in calling gen. code
     */
    fun restoreState(outState: Bundle)
}
