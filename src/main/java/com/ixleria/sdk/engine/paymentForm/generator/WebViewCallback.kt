package com.ixleria.sdk.engine.paymentForm.generator

/**
 * Results reported back from the payment web view. onWebViewError's instruction defaults to null.
 */
interface WebViewCallback {

    /**
     * Action after receive success response from pay action
     */
    fun onWebViewSuccess(instruction: String)

    /**
     * Action after receive error response from pay action
     */
    fun onWebViewError(webViewErrorResult: String, instruction: String? = null)

    /**
     * Action after receive error response from 3DSv1 action
     */
    fun onRedirectError(answer: String)

    /**
     * Action after call closeListener in webview closePaymentLayout.
     */
    fun onReceiptClosed(response: String)

    /**
     * Action after call DCC choice cancel listener
     */
    fun onDccChoiceCancel()

    /**
     * Action after call DCC choice success listener
     */
    fun onDccChoiceSuccess(dccChoice: String)

    /**
     * Executed when is web view is showed up during the payment process
     */
    fun onWebviewVisible(visible: Boolean)

}
