/*
 * Holds the settings for one payment session and derives the HTTPS domain and payment endpoint URL
 * from the form token. Both are computed while the object is built, so construction throws a
 * LyraMobException when the token maps to no domain or to a non-HTTPS one. clean() clears only the
 * per-payment results.
 */
package com.ixleria.sdk.client.core

import com.ixleria.sdk.Lyra
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.PlatformMapper
import org.json.JSONObject

class VADConfig constructor(
  internal val publicKey: String,
  internal val formToken: String,
  internal val mode: String = "TEST",
  internal val apiRestVersion: String,
  internal val nfcEnabled: Boolean = false,
  internal val scanEnabled: Boolean = false
) {
  internal var shopName: String? = null
  internal var deviceInfo: JSONObject = JSONObject()
  internal var instructionResult: JSONObject = JSONObject()
  internal var redirectResult: JSONObject = JSONObject()
  internal var ecsPaymentId: String = ""
  /**
   * Initializers run in declaration order, so getDomain runs here and again for domain below; e.g.
   * version "V4" gives "<domain>/api-payment/V4/Charge/Public/ProcessPayment/2".
   */
  internal var serverUrl: String = getServerUrl(formToken, apiRestVersion)
  internal var domain: String = getDomain(formToken)

  /**
   * Resets per-payment results between attempts; keys, domain and serverUrl are kept.
   */
  fun clean() {
    instructionResult = JSONObject()
    redirectResult = JSONObject()
    ecsPaymentId = ""
  }

  private fun getServerUrl(formToken: String, apiRestVersion: String): String {
    val intermediaryUrl =
      "${"api-payment/###API_VERSION###/Charge/Public/ProcessPayment/2".replace("###API_VERSION###", apiRestVersion)}"
    val fullApiUrl = "${getDomain(formToken)}/${intermediaryUrl}"
    ErrorTracker.addExtra("serverUrl", fullApiUrl)
    return fullApiUrl
  }

  private fun getDomain(formToken: String?): String {
    val domain = PlatformMapper.getPlatform(formToken)
    if (null == domain) {
      val cause = LyraMobException(
        LyraMobException.ErrorType.UNEXPECTED_ERROR,
        LyraMobException.DetailErrorType.DOMAIN_HOST_NOT_EXIST
      )
      // The failure is reported to tracking before throwing, even if the caller later catches the
      // exception.
      ErrorTracker.send(
        Lyra::class.java,
        LyraMobException.ErrorType.UNEXPECTED_ERROR.errorMessage,
        null,
        null,
        cause
      )
      throw cause
    }
    if (!domain.startsWith("https://", true)) {
      val cause = LyraMobException(
        LyraMobException.ErrorType.UNEXPECTED_ERROR,
        LyraMobException.DetailErrorType.DOMAIN_HOST_NOT_SECURE
      )
      ErrorTracker.send(
        Lyra::class.java,
        LyraMobException.ErrorType.UNEXPECTED_ERROR.errorMessage,
        null,
        mapOf("domain" to domain),
        cause
      )
      throw cause
    }
    return domain
  }
}
