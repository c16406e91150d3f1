package com.ixleria.sdk.client.core

import com.ixleria.sdk.exception.LyraException

/**
 * HTTP call result. A result may be an error exception or any HTTP server answer described
 * as string and/ or status.
 *
 * @param isError - webservice call failed
 * @param exception - exception representing the error, if any
 * @param content - response from server if any
 * @param httpStatus - http code
 * @param ecsPaymentId - payment session id
 */
internal class CallbackParams(val isError: Boolean, val exception: LyraException?,
                              val content: String?, val httpStatus: Int?,
                              val ecsPaymentId: String = ""
                     )
