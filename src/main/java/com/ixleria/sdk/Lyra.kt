/*
 * Lyra is the SDK's single entry point and holds shared state between its two public calls.
 * `initialize` must run first: it reads the options map, validates and stores the public key, and
 * schedules reference-file downloads. It sets `isInitialized` only after all of that succeeds.
 * `process` then creates one `EngineHandler` per payment and wraps the caller's handler so that
 * every outcome also frees the engine slot.
 */
package com.ixleria.sdk

import android.Manifest
import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.callback.LyraHandler
import com.ixleria.sdk.callback.LyraResponse
import com.ixleria.sdk.engine.EngineHandler
import com.ixleria.sdk.engine.EngineHandler.CurrentState
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.exception.LyraMobException.ErrorType
import com.ixleria.sdk.model.enum_.Domain
import com.ixleria.sdk.model.enum_.Platform
import com.ixleria.sdk.scheduler.FileDownloaderScheduler
import com.ixleria.sdk.util.EnvironmentValidator
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.SdkLogger
import com.ixleria.sdk.util.SdkUtil

object Lyra {
    const val OPTION_THEME_RES_ID = "themeResId"
    const val OPTION_NFC_ENABLED = "nfcEnabled"
    const val OPTION_CARD_SCANNING_ENABLED = "cardScanningEnabled"
    const val OPTION_API_SERVER_NAME = "apiServerName"
    const val OPTION_MODE = "mode"
    const val DEV_MODE = "dev"
    const val PROD_MODE = "prod"

    /**
     * Set on each `initialize` from `OPTION_MODE`. `sdkVersion` returns the longer string only
     * when this equals `DEV_MODE`.
     */
    var sdkMode: String = PROD_MODE
    internal lateinit var publicKey: String

    /**
     * Non-null while a payment runs. `process` ignores new calls unless this is null or its state
     * is `NONE`, and `onProcessEnded` clears it.
     */
    internal var engineHandler: EngineHandler? = null
    internal var isInitialized = false

    /**
     * Both flags start false and keep their previous value when their option is absent. `process`
     * passes them to the engine.
     */
    private var nfcEnabled = false
    private var scanEnabled = false

    init {
        SdkLogger.debug("call Lyra() constructor")
    }

    @JvmOverloads
    @Throws(LyraMobException::class)
    fun initialize(context: Context, publicKey: String, options: HashMap<String, Any> = HashMap()) {
        // A missing mode falls back to `PROD_MODE`. `ErrorTracker` is set up before the key is
        // validated, so it is already configured if validation throws.
        sdkMode = options[OPTION_MODE] as String? ?: PROD_MODE
        ErrorTracker.init(publicKey, context, sdkMode)

        (options[OPTION_THEME_RES_ID] as Int?)?.let {
            EngineHandler.themeResId = checkAndGetTheme(context, it)
        }
        (options[OPTION_NFC_ENABLED] as Boolean?)?.let {
            // Without the NFC permission the option is ignored, so NFC stays at its previous
            // value.
            if (SdkUtil.hasPermission(context, Manifest.permission.NFC)) nfcEnabled = it
        }
        (options[OPTION_CARD_SCANNING_ENABLED] as Boolean?)?.let {
            scanEnabled = it
        }
        SdkLogger.debug("call setPublicKey($publicKey)")
        // If this throws, `publicKey` and `isInitialized` keep their old values, although theme
        // and flags were already applied above.
        EnvironmentValidator.validatePublicKey(publicKey)
        this.publicKey = publicKey
        SdkLogger.debug("Current publicKey value is $publicKey")

        SdkLogger.debug("Call BinRangeScheduler")
        val apiServerName = options[OPTION_API_SERVER_NAME] as String?
        FileDownloaderScheduler(context).checkAndUpdateBinRangeFile(apiServerName)
        apiServerName
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    ErrorTracker.addExtra("initializationApiServerName", it)
                }

        // The options file is fetched only when the server name resolves to `Platform.WORLD`.
        if (Domain.getPlatformUrlByAPIServerName(apiServerName) == Platform.WORLD) {
            FileDownloaderScheduler(context).checkAndUpdateBinOptionsFile()
        }

        // Set last, so an exception anywhere above leaves a first-time caller uninitialized.
        isInitialized = true
        SdkLogger.info("SDK is initialized")
    }

    private fun onProcessEnded() {
        engineHandler = null
    }

    @Synchronized
    fun process(
        fragmentManager: FragmentManager,
        formToken: String,
        lyraHandler: LyraHandler
    ) {
        // The caller's callback runs first, then the slot is cleared, so a new `process` started
        // from inside the callback is still refused.
        val forwardingHandler = object : LyraHandler {
            override fun onSuccess(lyraResponse: LyraResponse) {
                lyraHandler.onSuccess(lyraResponse)
                onProcessEnded()
            }

            override fun onError(lyraException: LyraException, lyraResponse: LyraResponse?) {
                lyraHandler.onError(lyraException, lyraResponse)
                onProcessEnded()
            }
        }

        // A payment is already in progress
        if (engineHandler != null && engineHandler?.currentState != CurrentState.NONE) return

        try {
            if (!isInitialized) throw LyraMobException(ErrorType.INITIALIZATION_REQUIRED)

            engineHandler = EngineHandler(fragmentManager, forwardingHandler)
            engineHandler!!.process(formToken, scanEnabled, nfcEnabled)
        } catch (t: Throwable) {
            if (t is LyraException) {
                // Only missing initialization escapes as an exception. Other `LyraException`s
                // reach `onError` as they are, and any other throwable is wrapped as
                // `UNEXPECTED_ERROR`.
                if (t.errorCode == ErrorType.INITIALIZATION_REQUIRED.errorCode) throw t
                forwardingHandler.onError(t)
            } else {
                forwardingHandler.onError(LyraMobException(ErrorType.UNEXPECTED_ERROR, t))
            }

            onProcessEnded()
        }
    }

    /**
     * Returns the given id if it resolves to a resource. Otherwise it returns the id of the named
     * style in the app package, which Android's `getIdentifier` gives as 0 when absent. Null
     * yields -1.
     */
    private fun checkAndGetTheme(context: Context, themeResId: Int?): Int {
        if (themeResId == null) return -1

        try {
            // Called only to probe that the id exists; the name is discarded.
            context.resources.getResourceName(themeResId)
        } catch (exception: Resources.NotFoundException) {
            SdkLogger.warning("Provided theme is not found in resources")
            return context.resources.getIdentifier(
                "PaymentSdkTheme",
                "style",
                context.packageName
            )
        }

        return themeResId
    }

    val sdkVersion: String get() = if (sdkMode == DEV_MODE) "1.2.7_RC_2547" else "1.2.7"

    val formTokenVersion: Int get() = 3
}
