/*
 * Sends a payment request to a server as a JSON POST and turns the reply into events on a caller's
 * ClientCallback. processPayment builds the body from a Payment and a VADConfig, adds headers
 * including a JSON user-agent, and passes a wrapping callback to executeRequest. The wrapper
 * parses the response and sends it on as success, receipt, redirect, authentication or error. The
 * field previousAnswer keeps the last error answer, so a later PSP_099 or PSP_113 error can be
 * reported with it. Redirect and authentication answers write the ecsPaymentId into the VADConfig,
 * and getHttpHeaders sends it with the next request.
 */
package com.ixleria.sdk.client

import android.os.Build
import com.ixleria.sdk.Lyra
import com.ixleria.sdk.client.core.AbstractClient
import com.ixleria.sdk.client.core.ClientCallback
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.exception.LyraMobException.ErrorType
import com.ixleria.sdk.model.Payment
import com.ixleria.sdk.util.ErrorTracker
import java.net.HttpURLConnection
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class VADClient(fakeConn: HttpURLConnection? = null) : AbstractClient(fakeConn) {
  /**
   * Set only by the WebServiceError and UNPAID branches. It starts empty, so a PSP_099 or PSP_113
   * before any earlier error reports "{}".
   */
  internal var previousAnswer = JSONObject()

  companion object {
    // Missing fields give null from opt, and put with null removes the key, so an empty answer
    // maps to an empty object. The cast makes a clientAnswer that is present but not an object
    // throw, which onSuccess reports as UNEXPECTED_ERROR.
    fun modifyAnswer(answer: JSONObject): JSONObject {
      val answerModified = JSONObject()
      answerModified.put("kr-hash", answer.opt("hash"))
      answerModified.put("kr-hash-algorithm", answer.opt("hashAlgorithm"))
      answerModified.put("kr-answer-type", (answer.opt("clientAnswer") as JSONObject?)?.opt("_type"))
      answerModified.put("kr-answer", answer.opt("clientAnswer")?.toString())
      return answerModified
    }
  }

  /**
   * On success, returns the result of the payment as a JSONObject string
   * On error, returns the error as a LyraException instance
   */
  fun processPayment(
    payment: Payment,
    vadConfig: VADConfig,
    callback: ClientCallback
  ) {
    val paymentRequest = constructPaymentRequest(payment, vadConfig)
    val userAgentString: String = constructUserAgent()
    executeRequest(
      vadConfig.serverUrl,
      "POST",
      paymentRequest,
      getHttpHeaders(userAgentString, vadConfig),
      object : ClientCallback {
        // The server answer is routed by the suffix of answer._type. A JSONException from any getX
        // call, such as a missing errorCode or orderStatus, becomes INVALID_SERVER_RESPONSE. Any
        // other exception becomes UNEXPECTED_ERROR. Both are traced and passed on with the raw
        // response.
        override fun onSuccess(serverResponse: String, httpResponseStatusCode: Int, ecsPaymentId: String) {
          try {
            val jsonResponse = JSONObject(serverResponse)
            val answer = jsonResponse.getJSONObject("answer")
            val answerType = answer.getString("_type")
            if (answerType.endsWith("WebServiceError")) {
              // PSP_099 and PSP_113 are reported as a refused payment based on the previous answer
              if (answer.optString("errorCode") == "PSP_099" || answer.optString("errorCode") == "PSP_113") {
                // previousAnswer is not changed here, so repeated PSP_099 errors keep reporting
                // the same earlier answer.
                val modifiedAnswerAssuranceData = modifyAnswer(previousAnswer).toString()

                // When previousAnswer has none of the mapped fields, the result serializes as
                // "{}". The raw previousAnswer is then sent instead.
                if (modifiedAnswerAssuranceData != JSONObject().toString()) {
                  callback.onError(
                    LyraMobException(
                      ErrorType.PAYMENT_REFUSED
                    ),
                    modifiedAnswerAssuranceData
                  )
                } else {
                  callback.onError(
                    LyraMobException(
                      ErrorType.PAYMENT_REFUSED
                    ),
                    previousAnswer.toString()
                  )
                }
              } else {
                // server sends JSON object informing a WebServiceError
                // Send error message to the end user
                val serverError = LyraException(
                  answer.getString("errorCode"),
                  answer.optString("errorMessage"),
                  answer.optString("detailedErrorCode"),
                  answer.optString("detailedErrorMessage")
                )
                // Stored so that a following PSP_099 or PSP_113 error can be reported as a refusal
                // with this answer.
                previousAnswer = answer
                callback.onError(serverError, answer.toString())
              }
            } else {
              if (answerType.endsWith("ProcessPaymentAnswer")) {
                val clientAnswer = answer.getJSONObject("clientAnswer")
                val orderStatus = clientAnswer.getString("orderStatus")
                // Only an explicit true for _reserved.receipt.display triggers the receipt. Absent
                // objects give null and fall through to the orderStatus checks.
                val shouldDisplayReceipt =
                  jsonResponse.optJSONObject("_reserved")?.optJSONObject("receipt")?.optBoolean("display")
                // The receipt check runs before orderStatus, so a receipt request wins even for an
                // UNPAID order.
                if (shouldDisplayReceipt == true) {
                  callback.onReceiptRequired(serverResponse)
                } else if (orderStatus == "RUNNING" || orderStatus == "PAID" || orderStatus == "PARTIALLY_PAID") {
                  // RUNNING and PARTIALLY_PAID are reported as success just like PAID, in the same
                  // kr-prefixed form.
                  val modifiedAnswer = modifyAnswer(answer).toString()
                  callback.onSuccess(modifiedAnswer, httpResponseStatusCode, ecsPaymentId)
                } else if (orderStatus == "UNPAID") {
                  // Only the first transaction's error is reported. An empty array or a missing
                  // errorCode ends in the catch blocks.
                  val transaction = clientAnswer.getJSONArray("transactions")[0] as JSONObject
                  previousAnswer = answer
                  callback.onError(
                    LyraException(
                      transaction.getString("errorCode"),
                      transaction.optString("errorMessage"),
                      transaction.optString("detailedErrorCode"),
                      transaction.optString("detailedErrorMessage")
                    ),
                    answer.toString()
                  )
                } else {
                  val exceptionUnknownOrderStatus = LyraMobException(
                    ErrorType.UNKNOWN_ORDER_STATUS,
                    "unknown orderStatus '$orderStatus' on processPayment"
                  )
                  // Unexpected statuses are traced with the shop and server context before the
                  // caller is told.
                  traceError(
                    exceptionUnknownOrderStatus, vadConfig.serverUrl, vadConfig.shopName,
                    serverResponse, httpResponseStatusCode
                  )
                  callback.onError(exceptionUnknownOrderStatus, answer.toString())
                }
              } else if (answerType.endsWith("RedirectRequest")) {
                // Kept in the shared config so getHttpHeaders sends it on the follow-up request
                // after the redirect.
                vadConfig.ecsPaymentId = ecsPaymentId
                callback.onRedirectRequired(answer.toString())
              } else if (answerType.endsWith("AuthenticationResponseData")) {
                // Same as for redirects, so the request that carries the authentication result is
                // linked to this payment.
                vadConfig.ecsPaymentId = ecsPaymentId
                callback.onAuthenticationRequired(answer.toString())
              } else {
                val exceptionAnswerNotRecognized = LyraMobException(
                  ErrorType.INVALID_SERVER_RESPONSE,
                  "answerType '$answerType' not recognized on processPayment"
                )
                traceError(
                  exceptionAnswerNotRecognized,
                  vadConfig.serverUrl,
                  vadConfig.shopName,
                  serverResponse,
                  httpResponseStatusCode
                )
                callback.onError(exceptionAnswerNotRecognized, answer.toString())
              }
            }
          } catch (err: JSONException) {
            // The caller gets the whole raw response here, not only the answer, because parsing
            // may have failed before the answer was found.
            val exceptionInvalidServerResponse = LyraMobException(ErrorType.INVALID_SERVER_RESPONSE, err)
            traceError(exceptionInvalidServerResponse, vadConfig.serverUrl, vadConfig.shopName,
              serverResponse, httpResponseStatusCode)
            callback.onError(exceptionInvalidServerResponse, serverResponse)
          } catch (err: Exception) {
            val exceptionUnexpectedError = LyraMobException(ErrorType.UNEXPECTED_ERROR, err)
            traceError(exceptionUnexpectedError, vadConfig.serverUrl, vadConfig.shopName,
              serverResponse, httpResponseStatusCode)
            callback.onError(exceptionUnexpectedError, serverResponse)
          }
        }

        override fun onRedirectRequired(answer: String) {
          callback.onRedirectRequired(answer)
        }

        override fun onAuthenticationRequired(instruction: String) {
          callback.onAuthenticationRequired(instruction)
        }

        // Transport-level errors arrive here. They are traced with their status code, but the
        // caller's onError gets only the exception and the response.
        override fun onError(
          exception: LyraException,
          serverResponse: String?,
          httpResponseStatusCode: Int?
        ) {
          traceError(exception, vadConfig.serverUrl, vadConfig.shopName, serverResponse, httpResponseStatusCode)
          callback.onError(exception, serverResponse)
        }

        // Forwarded unchanged, so the caller's own cleanup runs from the same call.
        override fun onFinally() {
          callback.onFinally()
        }

        override fun onReceiptRequired(response: String) {
          callback.onReceiptRequired(response)
        }
      },
    )
  }

  /**
   * The ecsPaymentId header is added only when it is not blank. A first request therefore has
   * three headers, and a follow-up has four.
   */
  private fun getHttpHeaders(userAgentString: String, vadConfig: VADConfig): Map<String, String> {
    val map = mutableMapOf(
      "User-Agent" to userAgentString,
      "Content-type" to "application/json",
      "Origin" to vadConfig.domain,
    )
    val ecsPaymentId = vadConfig.ecsPaymentId
    if (!ecsPaymentId.isBlank()) {
      map["ecsPaymentId"] = ecsPaymentId
    }
    return map
  }

  /**
   * The defaults "" and -1 mean "not known", and such values are left out of the context. The
   * response is Base64-encoded before it is sent to ErrorTracker.
   */
  internal fun traceError(exception: LyraException, serverUrl: String? = "", shopName: String? = "",
                          serverResponse: String? = "", httpResponseStatusCode: Int? = -1) {
    val context = mutableMapOf<String, String>()
    if (!serverUrl.isNullOrEmpty()) {
      context["serverUrl"] = serverUrl
    }
    if (!shopName.isNullOrEmpty()) {
      context["shopName"] = shopName
    }
    if (!serverResponse.isNullOrEmpty()) {
      context["serverResponse"] = ErrorTracker.encodeToBase64(serverResponse)
    }
    if (httpResponseStatusCode != null && httpResponseStatusCode != -1) {
      context["httpStatusCode"] = httpResponseStatusCode.toString()
    }
    ErrorTracker.send(
      VADClient::class.java, exception.errorMessage, extras = context, exception = exception
    )
  }

  /**
   * @return Example : {"deviceName":"samsung SM-A515F","os":"Android","osVersion":"[1, 1]","sdkVersion":30,"isMobile":true}
   */
  private fun constructUserAgent(): String {
    val os = JSONObject()
    // Stays empty when RELEASE is null.
    var androidVersion = ""
    if (Build.VERSION.RELEASE != null) {
      // The dots are removed and the characters listed. For example, "8.1.0" becomes "810" and
      // then "[8, 1, 0]", and "11" becomes "[1, 1]".
      androidVersion = Build.VERSION.RELEASE.replace(".", "").toList().toString()
    }
    // deviceName is empty unless both MANUFACTURER and MODEL are present.
    os.put(
      "deviceName",
      if (Build.MANUFACTURER != null && Build.MODEL != null) Build.MANUFACTURER + " " + Build.MODEL else ""
    )
      .put("os", "Android")
      .put("osVersion", androidVersion)
      .put("sdkVersion", Build.VERSION.SDK_INT)
      .put("isMobile", true)
    return os.toString()
  }

  internal fun constructPaymentRequest(payment: Payment, vadConfig: VADConfig): JSONObject {
    val paymentRequest = JSONObject()
    paymentRequest.put("paymentForm", cleanPaymentObjectForProcessPayment(payment))
    paymentRequest.put("clientVersion", "Android - SDK - " + Lyra.sdkVersion)
    // The default locale's language, upper-cased, so "fr" is sent as "FR".
    paymentRequest.put("language", Locale.getDefault().language.uppercase(Locale.getDefault()))
    paymentRequest.put("publicKey", vadConfig.publicKey)
    paymentRequest.put("formToken", vadConfig.formToken)
    paymentRequest.put("wsUser", "Android - SDK")
    paymentRequest.put("device", vadConfig.deviceInfo)
    // The redirect result is included only after a redirect step has filled it.
    if (vadConfig.redirectResult.isNotEmpty()) {
      paymentRequest.put("redirectRequestData", vadConfig.redirectResult)
    }
    if (vadConfig.instructionResult.isNotEmpty()) {
      paymentRequest.put("instructionResult", vadConfig.instructionResult)
      // When both results are set, only instructionResult is sent: the redirect data added just
      // above is dropped.
      paymentRequest.remove("redirectRequestData")
    }
    return paymentRequest
  }

  /**
   * A new Payment is built rather than editing the caller's one, so the input is left as it is.
   */
  private fun cleanPaymentObjectForProcessPayment(paymentToClean: Payment): Payment {
    val cleanedPayment = Payment()
    for (entry in paymentToClean.keys()) {
      val key = entry
      // Keys whose value is null or the empty string are dropped.
      if (paymentToClean[key] != null && "" != paymentToClean[key]) {
        cleanedPayment.put(key, paymentToClean[key])
      }
    }
    // Only the string "-1" matches here. A numeric -1 is kept.
    if (cleanedPayment.opt("installmentNumber") == "-1") {
      cleanedPayment.remove("installmentNumber")
    }
    return cleanedPayment
  }
}
