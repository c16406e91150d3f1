package com.ixleria.sdk.client.core

import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.exception.LyraMobException.ErrorType
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import org.json.JSONObject

/**
 * Base class that allows making WebService calls to REST API.
 *
 * @param fakeConn connection to use instead of opening a new one, if any
 * @hide
 */
abstract class AbstractClient(private val fakeConn: HttpURLConnection? = null) {

    /** Default count of retries before requesting fails. */
    private val DEFAULT_MAX_RETRY = 5

    /** Default number of milliseconds the HTTP call will wait for connecting before failing. */
    private val DEFAULT_TIMEOUT = 15000

    /** HTTP status code for a connection timeout error. */
    internal val SERVER_TIMEOUT_ERROR = 504

    private fun executeRequest(
        maxRetry: Int = DEFAULT_MAX_RETRY,
        timeout: Int = DEFAULT_TIMEOUT,
        url: String,
        httpMethod: String,
        payload: JSONObject?,
        headers: Map<String, String>?,
        callback: ClientCallback?
    ) {
        doAsync(
            {
                // retry starts at 1 and the loop runs while it is below maxRetry, so the default
                // of 5 allows at most 4 attempts. maxRetry must exceed 1, or exception is read
                // before any attempt assigns it.
                var retry = 1

                var lastStatus = 0
                var lastContent = ""
                // Any path that leaves the loop normally has assigned this first, because only the
                // retrying branches let the loop end.
                lateinit var exception: LyraException

                var conn: HttpURLConnection? = null
                var wr: OutputStreamWriter? = null
                // Only non-2xx responses other than 504, and exceptions other than socket
                // timeouts, loop again. Success, 504 and socket timeouts return at once.
                while (retry < maxRetry) {
                    try {
                        // When fakeConn is given, every attempt uses that same object.
                        conn = fakeConn ?: URL(url).openConnection() as HttpURLConnection
                        conn.requestMethod = httpMethod
                        conn.doInput = true
                        conn.doOutput = true
                        // This bounds both connecting and waiting for the response.
                        conn.connectTimeout = timeout
                        conn.readTimeout = timeout

                        if (headers != null) {
                            for (header in headers) {
                                conn.setRequestProperty(header.key, header.value)
                            }
                        }

                        // Getting outputStream already connects, so connect() below has no further
                        // effect when a payload is sent.
                        if (payload != null) {
                            val os = conn.outputStream
                            val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                            writer.write(payload.toString())
                            writer.flush()
                            writer.close()
                            os.close()
                        }

                        conn.connect()

                        // A 2xx reply has its body in inputStream; other replies use errorStream,
                        // which is null when the body is empty.
                        val responseStream = if (conn.responseCode in 200..299) conn.inputStream
                            else conn.errorStream ?: ByteArrayInputStream(ByteArray(0))

                        // Check status code.
                        return@doAsync if (conn.responseCode in 200..299) {
                            lastContent = BufferedReader(InputStreamReader(responseStream)).use(BufferedReader::readText)
                            CallbackParams(
                                isError = false, exception = null, content = lastContent, httpStatus = conn.responseCode,
                                ecsPaymentId = getPaymentSessionId(conn)
                            )
                        } else if (conn.responseCode == SERVER_TIMEOUT_ERROR) {
                            lastContent = BufferedReader(InputStreamReader(responseStream)).use(BufferedReader::readText)
                            CallbackParams(
                                isError = true, exception = LyraMobException(ErrorType.SERVER_TIMEOUT_ERROR),
                                content = lastContent, httpStatus = conn.responseCode)
                        } else {
                            // Error has occurred during communication. Server response is not valid.
                            lastContent = BufferedReader(InputStreamReader(responseStream)).use(BufferedReader::readText)
                            exception = LyraMobException(ErrorType.INVALID_SERVER_RESPONSE)
                            lastStatus = conn.responseCode
                            retry += 1

                            // Retry
                            continue
                        }
                    } catch (ste: SocketTimeoutException) {
                        return@doAsync CallbackParams(
                            isError = true, exception = LyraMobException(ErrorType.SERVER_TIMEOUT_ERROR, ste),
                            content = null, httpStatus = null)
                    } catch (ex: Exception) {
                        // Other issues in communication; Retry.
                        exception = LyraMobException(ErrorType.NO_SERVER_COMMUNICATION, ex)
                        retry += 1
                        // Resetting this means a final failure after an exception reports 0, not
                        // the status of an earlier response.
                        lastStatus = 0
                    } finally {
                        // This also runs on return@doAsync and on continue, so every attempt
                        // releases its connection.
                        conn?.disconnect()
                        wr?.close()
                    }
                }

                // It cannot reach here if it is success!
                return@doAsync CallbackParams(isError = true, exception = exception,
                    content = lastContent, httpStatus = lastStatus)
            },
            callback
        ).execute()
    }

    /**
     * Extracts the payment session id from HTTP response headers
     * @param conn HTTP connection
     * @return payment session id
     */
    internal fun getPaymentSessionId(conn: HttpURLConnection): String {
        // A missing header gives an empty id, which matches the CallbackParams default.
        return conn.getHeaderField("ecsPaymentId") ?: ""
    }

    /**
     * Default function for making request call to REST API with default timeout and default retries.
     */
    open fun executeRequest(
        url: String,
        httpMethod: String,
        payload: JSONObject?,
        headers: Map<String, String>?,
        callback: ClientCallback?
    ) {
        executeRequest(DEFAULT_MAX_RETRY, DEFAULT_TIMEOUT, url, httpMethod, payload, headers, callback)
    }
}
