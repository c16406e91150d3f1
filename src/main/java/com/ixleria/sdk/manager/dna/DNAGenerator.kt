package com.ixleria.sdk.manager.dna

import android.util.Base64
import com.ixleria.sdk.Lyra
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.exception.LyraMobException.DetailErrorType
import com.ixleria.sdk.exception.LyraMobException.ErrorType
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Category
import com.ixleria.sdk.model.dna.DNA
import java.util.zip.CRC32
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the form token that the payment platform issues for one payment (createPayment).
 *
 * Form token layout: four parts joined by ".":
 *   `<version>.<domain>.<dna>.<checksum>`
 * - version: the form token version, Lyra.formTokenVersion (3);
 * - domain: the payment domain, e.g. `https://api.micuentaweb.pe`, in URL-safe Base64 without
 *   padding (read by PlatformMapper);
 * - dna: the DNA JSON (amount, currency, mode, version, shopName, cards, ...; see DNAParser), in
 *   URL-safe Base64 without padding;
 * - checksum: CRC-32 of `<version>.<domain>.<dna>` as 8 lower-case hex digits.
 * A createPayment reply `{"answer":{"formToken":"…"}}` is accepted in place of the bare token.
 */
internal object DNAGenerator {
    private const val SEPARATOR = "."
    private const val BASE64_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun extractFormToken(serverResponse: String): String {
        val response = serverResponse.trim()
        if (!response.startsWith("{")) return response
        return try {
            JSONObject(response).getJSONObject("answer").getString("formToken")
        } catch (e: JSONException) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN, DetailErrorType.INVALID_CREATE_PAYMENT_RESPONSE, e)
        }
    }

    fun generate(formToken: String): DNA {
        val parts = parts(formToken)
        if (checksum(parts.take(3).joinToString(SEPARATOR)) != parts[3]) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN, DetailErrorType.CHECKSUM_INVALID)
        }
        if (parts[0] != Lyra.formTokenVersion.toString()) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN_VERSION, DetailErrorType.INVALID_FORMTOKEN_VERSION)
        }
        val json = try {
            String(Base64.decode(parts[2], BASE64_FLAGS), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN, DetailErrorType.DNA_BASE64, e)
        }
        return try {
            DNAParser.convertToDNAObject(json)
        } catch (e: JSONException) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN, DetailErrorType.INVALID_JSON, e)
        }
    }

    /** The payment domain the token names, or null when the token is not readable. */
    fun extractDomain(formToken: String?): String? = try {
        String(Base64.decode(parts(formToken ?: "")[1], BASE64_FLAGS), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    /**
     * The DNA for one category: its fields applied to every card, and its cards as the brands
     * shown.
     */
    fun transformDNAByCategory(dna: DNA, category: Category): DNA =
        dna.copyDna().apply {
            cardList.forEach { card -> category.fieldList.forEach { card.updateField(it) } }
            brandsForActiveCategory = category.cardList.map { Brand.fromName(it) }.toMutableList()
        }

    internal fun checksum(content: String): String =
        "%08x".format(CRC32().apply { update(content.toByteArray(Charsets.UTF_8)) }.value)

    private fun parts(formToken: String): List<String> {
        val parts = formToken.split(SEPARATOR)
        if (parts.size != 4 || parts.any { it.isEmpty() } || parts[0].toIntOrNull() == null) {
            throw LyraMobException(ErrorType.INVALID_FORMTOKEN, DetailErrorType.FORMTOKEN_MALFORMED)
        }
        return parts
    }
}
