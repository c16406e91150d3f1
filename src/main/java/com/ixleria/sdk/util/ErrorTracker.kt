/*
 * Wraps the Sentry client used to report SDK errors and warnings. init configures options with the
 * SDK version, a DSN decoded from a Base64 constant and a PROD or DEV environment. It then starts
 * the hub and stores the public key as an extra on the hub scope. send builds an event with
 * message, level, logger name and optional extras and exception details. It logs the message
 * locally at a matching level, then captures the event. send does nothing when a test framework is
 * on the classpath.
 */
package com.ixleria.sdk.util

import android.content.Context
import android.util.Base64
import com.ixleria.sdk.Lyra
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sentry.LyraSentryClient
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.Contexts
import io.sentry.protocol.Message

internal object ErrorTracker {
    /**
     * Computed once on first use: true if the Espresso class or, failing that, the JUnit Test
     * class can be loaded.
     */
    private val isRunningTest: Boolean by lazy {
        try {
            Class.forName("androidx.test.espresso.Espresso")
            return@lazy true
        } catch (e: ClassNotFoundException) {
            // Espresso is not on the classpath, check for JUnit
        }

        try {
            Class.forName("org.junit.Test")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun init(publicKey: String, ctx: Context, sdkMode: String) {
        try {
            val options = SentryAndroidOptions()
            options.release = Lyra.sdkVersion
            options.dsn = String(
                Base64.decode(
                    "aHR0cHM6Ly8xYmEzMzc4YWE4MGM0OWJkYmU5NzdiZTg1ODVkYzRhMUBjcmFzaC1yZXBvcnQubHlyYS5jb20vMjk2",
                    Base64.DEFAULT
                )
            )
            options.environment = "PROD"
            // Any mode other than exactly "dev" reports under PROD.
            if (sdkMode == "dev") {
                options.environment = "DEV"
            }
            LyraSentryClient.initHub(ctx, options)
            addExtra("publicKey", publicKey)
        } catch (e: Exception) {
            // Setup failures are only logged, so the host app keeps running without error
            // reporting.
            SdkLogger.warning(ErrorTracker::class.java.name, cause = e)
        }
    }

    fun addExtra(name: String, value: String) {
        LyraSentryClient.addExtraToHubScope(name, value)
    }

    fun encodeToBase64(dataToEncode: String): String {
        // Produces URL-safe Base64 without padding or line breaks: "+" becomes "-", "/" becomes
        // "_", and "=" and newlines are removed. For example, "ab?" encodes to "YWI/" and comes
        // out as "YWI_".
        return Base64.encodeToString(dataToEncode.toByteArray(), Base64.DEFAULT).replace("\\+".toRegex(), "-").replace("/".toRegex(), "_").replace("=".toRegex(), "").replace("\n", "")
    }

    fun send(
        logger: Class<*>,
        message: String,
        eventLevel: SentryLevel? = SentryLevel.ERROR,
        extras: Map<String, String>? = null,
        exception: LyraException? = null
    ) {
        if (!isRunningTest) {
            val event = SentryEvent()
            val sdkMessage = Message()
            sdkMessage.message = message
            event.message = sdkMessage
            event.level = eventLevel
            event.logger = logger.name
            event.contexts = Contexts()
            // Extras are attached as a context named "extraDatas", not as separate tags.
            extras?.let { event.contexts["extraDatas"] = it }
            exception?.let {
                event.throwable = it
                event.contexts["Exception"] = mapOf(
                    "errorCode" to it.errorCode,
                    "errorMessage" to it.errorMessage,
                    "detailErrorCode" to it.detailErrorCode,
                    "detailErrorMessage" to it.detailErrorMessage
                )
            }
            // A null level or FATAL falls to the else branch and is logged locally as an error.
            when (eventLevel) {
                SentryLevel.ERROR -> SdkLogger.error(message)
                SentryLevel.WARNING -> SdkLogger.warning(message)
                SentryLevel.DEBUG -> SdkLogger.debug(message)
                SentryLevel.INFO -> SdkLogger.info(message)
                else -> SdkLogger.error(message)
            }
            LyraSentryClient.captureEvent(event)
        }
    }
}
