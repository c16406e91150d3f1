/*
 * Runs three flows in one WebView: 3DS authentication, a redirect page and a receipt page. Each
 * process method stores the callback and its flow's JSON string, clears the other two strings,
 * checks the JSON and loads a bundled asset page. For redirect and receipt, it first probes the
 * remote URL on a background thread and hops back to the main thread before loading. CURRENT_STATE
 * records the active flow: onPageFinished uses it to reveal the view, and the "sdk" bridge methods
 * report outcomes to the callback and reset it to NONE. A process method must run before any
 * bridge call, because the callback is lateinit.
 */
package com.ixleria.sdk.manager

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixleria.sdk.engine.paymentForm.generator.WebViewCallback
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.SdkLogger
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject

class WebManager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * These local pages are what gets loaded; the remote addresses reach them only through the
     * redirectUrl() and receiptUrl() bridge methods.
     */
    private val THREEDS_URL = "file:///android_asset/3ds.html"
    private val REDIRECT_URL = "file:///android_asset/redirect.html"
    private val RECEIPT_URL = "file:///android_asset/receipt.html"

    /**
     * Assigned by each process method; reading it before the first process call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentFormGeneratorListener: WebViewCallback

    enum class STATE {
        THREEDS, REDIRECT, RECEIPT, NONE
    }

    /**
     * Set just before an asset is loaded, and reset to NONE by success, error, choice, cancel,
     * dccError and closeReceipt.
     */
    private var CURRENT_STATE = STATE.NONE

    // Instruction for 3DS Authentication
    private var instruction = ""
    /**
     * answer holds the redirect JSON and response holds the receipt JSON; each process method
     * fills one of the three strings and empties the others.
     */
    private var answer = ""
    private var response = ""


    /**
     * JavaScript interface exposed to the loaded pages as "sdk"
     */
    private val javascriptInterface = object {

        @JavascriptInterface
        fun instruction() = this@WebManager.instruction

        // Bridge methods run on a WebView-owned background thread. This one calls the listener on
        // that thread, whereas dccError and closeReceipt post to the main looper.
        @JavascriptInterface
        fun success(result: String) {
            paymentFormGeneratorListener.onWebViewSuccess(result)
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun error(error: String) {
            // Passes the stored instruction along with the page's error text, so the listener sees
            // which instruction failed.
            paymentFormGeneratorListener.onWebViewError(error, this@WebManager.instruction)
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun redirectUrl() = this@WebManager.getRedirectUrl()

        @JavascriptInterface
        fun choice(choice: String) {
            // cancel below ignores its argument and just signals onDccChoiceCancel.
            paymentFormGeneratorListener.onDccChoiceSuccess(choice)
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun cancel(reject: String) {
            paymentFormGeneratorListener.onDccChoiceCancel()
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun dccError(error: String) {

            // The report carries both the stored answer and the page's error, but only the stored
            // answer is forwarded to onRedirectError.
            ErrorTracker.send(this::class.java, "DCC encounter error, default case was called", null, mapOf("answer" to answer, "res" to error), null)

            Handler(Looper.getMainLooper()).post {
                paymentFormGeneratorListener.onRedirectError(answer)
            }
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun receiptUrl(): String {
            // Takes _reserved.receipt.url from response and appends the device language. For
            // example, url "r?id=7" under a French locale gives "r?id=7&language=fr". A missing
            // object throws NullPointerException, and a missing url throws JSONException.
            return "${JSONObject(response).optJSONObject("_reserved")!!.optJSONObject("receipt")!!.getString("url")}&language=${Locale.getDefault().language}"
        }

        @JavascriptInterface
        fun closeReceipt() {
            Handler(Looper.getMainLooper()).post {
                paymentFormGeneratorListener.onReceiptClosed(response)
            }
            this@WebManager.CURRENT_STATE = STATE.NONE
        }

        @JavascriptInterface
        fun ready() { }

    }


    init {
        this.settings.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is enabled only when the app's debuggable flag is set; the API
            // check is there because this method exists only from KitKat.
            setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        this.settings.allowFileAccessFromFileURLs = true
        this.settings.allowUniversalAccessFromFileURLs = true
        this.settings.domStorageEnabled = true

        this.addJavascriptInterface(javascriptInterface, "sdk")

        this.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let {
                    if (it.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                        "Blocking JavaScript Error in 3DS Process: ${it.message()} -- line ${it.lineNumber()} of ${it.sourceId()} -- Instruction: $instruction".let { message ->
                            SdkLogger.error(message)
                        }
                    }
                }
                // Returning true marks every console message as handled. Only ERROR-level messages
                // are logged, each tagged with the current instruction.
                return true
            }
        }

        this.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Show the web view once a redirect, a visible 3DS page or a receipt has loaded
                when {
                    // Fires for every page that finishes loading. In the 3DS flow the view is
                    // shown only when the instruction's value.target.visible is true.
                    isRedirectRunning() || is3dsVisible() || isReceiptDisplayed() -> paymentFormGeneratorListener.onWebviewVisible(visible = true)
                }
            }
        }
    }

    /**
     * Empty unless the last process call was processReceipt.
     */
    internal fun getResponse(): String{
        return response;
    }

    private fun getRedirectUrl(): String {
        try {
            // optString yields "" for a missing key, so an answer without redirectUrl produces
            // "&language=en" under an English locale.
            return "${JSONObject(answer).optString("redirectUrl")}&language=${Locale.getDefault().language}"
        } catch (e: Exception) {
            throw e
        }
    }


    //
    // EXTERNAL TOOLS =============================================================================
    //

    internal fun process3DS(instruction: String, paymentFormGeneratorListener: WebViewCallback) {
        // The listener is stored before loading, so the load's failure path can report through it.
        this.paymentFormGeneratorListener = paymentFormGeneratorListener
        this.response = ""

        this.instruction = instruction
        this.answer = ""

        this.load3DS(instruction)
    }

    internal fun processRedirect(answer: String, paymentFormGeneratorListener: WebViewCallback) {
        this.paymentFormGeneratorListener = paymentFormGeneratorListener
        this.response = ""

        this.answer = answer
        this.instruction = ""

        this.loadRedirect(answer)
    }

    internal fun processReceipt(response: String, paymentFormGeneratorListener: WebViewCallback) {
        this.paymentFormGeneratorListener = paymentFormGeneratorListener
        this.response = response

        this.answer = ""
        this.instruction = ""

        this.loadReceipt(response)
    }

    //
    // INTERNAL TOOLS =============================================================================
    //
    internal fun isRedirectRunning(): Boolean = (this.CURRENT_STATE == STATE.REDIRECT)

    internal fun isReceiptDisplayed() = (this.CURRENT_STATE == STATE.RECEIPT)

    private fun is3dsVisible(): Boolean {
        return try {
            // Any parse failure yields false. This includes the empty instruction left by
            // processRedirect or processReceipt.
            JSONObject(this.instruction).getJSONObject("value").getJSONObject("target").optBoolean("visible", false)
        } catch (e: Exception) {
            false
        }
    }

    private fun load3DS(instruction: String) {
        try {
            // Parsed only to validate the instruction. The asset page later fetches the raw
            // instruction through the bridge.
            JSONObject(instruction).getJSONObject("value").getJSONObject("target")

            this.CURRENT_STATE = STATE.THREEDS
            this.loadUrl(THREEDS_URL)
        } catch (e: Exception) {
            this.paymentFormGeneratorListener.onWebViewError("instruction not valid")
            this.CURRENT_STATE = STATE.NONE
        }
    }

    private fun loadRedirect(answer: String) {
        try {
            // Both this parse and getRedirectUrl throw into the catch below, which reports
            // onRedirectError instead of loading.
            JSONObject(answer)

            this.isUrlReachable(this.getRedirectUrl()) { reachable ->
                Handler(Looper.getMainLooper()).post {
                    if (reachable) {
                        this.CURRENT_STATE = STATE.REDIRECT
                        this.loadUrl(this.REDIRECT_URL)
                    } else {
                        ErrorTracker.send(this::class.java, "DCC choice encounter error, URL is unreachable", null, mapOf("answer" to answer), null)
                        paymentFormGeneratorListener.onRedirectError(answer)
                        this.CURRENT_STATE = STATE.NONE
                    }
                }
            }
        } catch (e: Exception) {
            this.paymentFormGeneratorListener.onRedirectError("instruction not valid")
            this.CURRENT_STATE = STATE.NONE
        }
    }

    private fun loadReceipt(response: String) {
        try {
            // A missing _reserved or receipt object throws NullPointerException and is caught
            // below. A missing url gives "", which makes URL() fail inside isUrlReachable and so
            // takes the unreachable branch.
            val receiptUrl: String = JSONObject(response).optJSONObject("_reserved")!!.optJSONObject("receipt")!!.optString("url")

            this.isUrlReachable(receiptUrl) { reachable ->
                Handler(Looper.getMainLooper()).post {
                    if (reachable) {
                        this.CURRENT_STATE = STATE.RECEIPT
                        this.loadUrl(this.RECEIPT_URL)
                    } else {
                        ErrorTracker.send(this::class.java, "DCC receipt URL is unreachable", null, mapOf("response" to response), null)
                        // The receipt is never displayed, yet the listener receives
                        // onReceiptClosed, the same signal as a user closing it.
                        this.paymentFormGeneratorListener.onReceiptClosed(response)
                    }
                }
            }

        } catch (e: Exception) {
            ErrorTracker.send(this::class.java, "DCC receipt encounter error", null, mapOf("response" to response), LyraMobException(LyraMobException.ErrorType.UNEXPECTED_ERROR, e))
            this.paymentFormGeneratorListener.onReceiptClosed(response)
            this.CURRENT_STATE = STATE.NONE
        }

    }

    /**
     * Calls the callback exactly once, on the background thread, with true only when a network is
     * connected and the URL answers HTTP 200. A 404, a timeout or a malformed URL all give false.
     */
    private fun isUrlReachable(url: String, callback: (Boolean) -> Unit) {
        AsyncTask.execute {
            val connectivity = this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivity.activeNetworkInfo

            if (networkInfo != null && networkInfo.isConnected) {
                try {
                    val urlConnection = URL(url).openConnection() as HttpURLConnection
                    val status = try {
                        with(urlConnection) {
                            // Only the connect phase is limited to 10 seconds; no read timeout is
                            // set.
                            connectTimeout = 10000
                            connect()
                        }
                        // Reading responseCode sends the request and waits for the status line.
                        urlConnection.responseCode == HttpURLConnection.HTTP_OK
                    } finally {
                        // Runs whether or not responseCode threw; an exception then reaches the
                        // outer catch and reports false.
                        urlConnection.disconnect()
                    }
                    callback(status)
                } catch (e: Exception) {
                    callback(false)
                }
            } else {
                callback(false) // Since there is no network, there is no connectivity
            }
        }
    }
}
