/*
 * Callback contract through which `process` delivers a payment's success or failure.
 */
package com.ixleria.sdk.callback

import com.ixleria.sdk.exception.LyraException

interface LyraHandler {
    fun onSuccess(lyraResponse: LyraResponse)
    fun onError(lyraException: LyraException, lyraResponse: LyraResponse? = null)
}
