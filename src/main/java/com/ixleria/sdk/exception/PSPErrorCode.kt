/*
 * Groups PSP error code strings as compile-time constants under one object.
 */
package com.ixleria.sdk.exception

object PSPErrorCode {
  const val BAD_PARAMETER: String = "PSP_002"
  const val PAYMENT_FORM_EXPIRED: String = "PSP_108"
  const val NOT_SUPPORTED_CARD: String = "PSP_610"
  const val MAX_TRIES: String = "PSP_099"
  const val DOUBLE_SUBMIT: String = "PSP_113"
}
