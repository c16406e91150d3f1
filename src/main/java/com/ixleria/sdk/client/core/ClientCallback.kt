package com.ixleria.sdk.client.core

import com.ixleria.sdk.exception.LyraException

/**
 * REST API call result callback.
 * @hide
 */
interface ClientCallback {
    /**
     * Request result.
     *
     * @param serverResponse result.
     * @param httpStatus     status code.
     * @param ecsPaymentId   payment session id.
     */
    fun onSuccess(serverResponse: String, httpStatus: Int, ecsPaymentId: String)

    /**
     * Response and status default to null so that a failure with no server answer can be reported
     * with only the exception.
     */
    fun onError(exception: LyraException, serverResponse: String? = null, httpStatus: Int? = null)

    /**
     * Redirection scenario.
     *
     * @param answer server answer.
     */
    fun onRedirectRequired(answer: String)

    /**
     * Authentication scenario.
     *
     * @param instruction authentication instruction.
     */
    fun onAuthenticationRequired(instruction: String)

    /**
     * Receipt scenario.
     *
     * @param response server response.
     */
    fun onReceiptRequired(response: String)

    /**
     * Declared with no parameters, so it carries no result of its own.
     */
    fun onFinally()
}
