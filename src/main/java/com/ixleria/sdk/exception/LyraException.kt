/*
 * Runtime exception carrying error and detail codes and messages, an optional cause, and a
 * technical flag that defaults to true.
 */
package com.ixleria.sdk.exception

open class LyraException(errorCode: String,
                         errorMessage: String = "",
                         detailErrorCode: String = "",
                         detailErrorMessage: String = "",
                         cause: Throwable? = null,
                         technicalError: Boolean? = true) : RuntimeException(errorMessage, cause) {

  var errorCode: String = errorCode

  /**
   * Reassigning this leaves Throwable.message unchanged, because only the initial value was passed
   * to the super constructor.
   */
  var errorMessage: String = errorMessage

  var detailErrorCode: String = detailErrorCode

  var detailErrorMessage: String = detailErrorMessage

  /**
   * Whether the exception is a technical error.
   */
  var technicalError: Boolean? = technicalError
}
