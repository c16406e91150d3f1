/*
 * Routes Sentry error reports through a filter that masks personal data with rules from a
 * PiiInstance before anything leaves the device. Either init sets up the global SentryAndroid SDK,
 * or initHub builds a separate Hub kept in this object, and the capture methods only reach that
 * Hub. Both install CleanEvent as the before-send callback. CleanEvent drops events from the TEST
 * environment and passes the rest through stripPiiData, which rewrites the message, exception
 * values and contexts of the same event object in place.
 */
package com.ixleria.sentry

import android.content.Context
import android.util.Log

import com.ixleria.pii.LyraPii
import com.ixleria.pii.service.PiiInstance

import io.sentry.GsonSerializer
import io.sentry.Hub
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

import org.json.JSONObject

object LyraSentryClient {

    const val TEST_ENVIRONMENT: String = "TEST"
    private const val MAX_CHARACTERS = 8000

    /**
     * Built once when the object is first used. Any Throwable from the build leaves this null, and
     * CleanEvent then drops every event.
     */
    private val instance: PiiInstance? =
        try {
            LyraPii.build()
        } catch (e: Throwable) {
            null
        }

    private var hub: Hub? = null

    /**
     * Only dsn and environment are copied from options into the global SDK setup. Other settings
     * on the passed object are not applied.
     */
    fun init(ctx: Context, options: SentryAndroidOptions) {
        SentryAndroid.init(ctx) { sentryAndroidOptions ->
            sentryAndroidOptions.dsn = options.dsn
            sentryAndroidOptions.environment = options.environment
            sentryAndroidOptions.setBeforeSend(CleanEvent)
        }
    }

    /**
     * Mutates the caller's options, then creates a private Hub. The capture methods below stay
     * no-ops, apart from an info log, until this has run.
     */
    fun initHub(ctx: Context, options: SentryAndroidOptions) {
        options.setBeforeSend(CleanEvent)
        options.setSerializer(GsonSerializer(options.logger, options.envelopeReader))
        options.addEventProcessor(
            DefaultAndroidEventProcessor(ctx, options.logger, BuildInfoProvider()),
        )

        hub = Hub(options)
    }

    fun addExtraToHubScope(name: String, value: String) {
        // The string is stored as a context, so cleanContexts masks it through its String branch
        // when an event is sent.
        hub?.configureScope { scope -> scope.setContexts(name, value) }
    }

    fun captureMessage(message: String) {
        hub?.captureMessage(message) ?: run {
            Log.i(
                LyraSentryClient::class.java.simpleName,
                "hub must be initialized before calling captureEvent()",
            )
        }
    }

    fun captureEvent(event: SentryEvent) {
        hub?.captureEvent(event) ?: run {
            Log.i(
                LyraSentryClient::class.java.simpleName,
                "hub must be initialized before calling captureEvent()",
            )
        }
    }

    fun captureException(exception: Throwable) {
        hub?.captureException(exception) ?: run {
            Log.i(
                LyraSentryClient::class.java.simpleName,
                "hub must be initialized before calling captureEvent()",
            )
        }
    }

    /**
     * Cleans in a fixed order: message, then exceptions, then contexts. Each step mutates the
     * event and returns that same instance.
     */
    internal fun stripPiiData(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        return cleanContexts(
            cleanExceptions(
                cleanMessageObject(
                    event = event,
                    piiInstance = piiInstance,
                ),
                piiInstance = piiInstance,
            ),
            piiInstance = piiInstance,
        )
    }

    private fun cleanMessageObject(event: SentryEvent, piiInstance: PiiInstance): SentryEvent =
        cleanMessageParams(
            event = cleanFormattedMessage(
                cleanMessageMessage(
                    event = event,
                    piiInstance = piiInstance,
                ),
                piiInstance = piiInstance,
            ),
            piiInstance = piiInstance,
        )

    private fun cleanFormattedMessage(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        if (event.message != null && event.message.formatted != null) {
            event.message.formatted = piiInstance.piiRuleService.applyRules(
                event.message.formatted,
            )
        }

        return event
    }

    private fun cleanMessageMessage(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        if (event.message != null && event.message.message != null) {
            event.message.message = piiInstance.piiRuleService.applyRules(event.message.message)
        }

        return event
    }

    /**
     * Builds a new list of masked params in the original order and replaces the old list. A null
     * message or null params leaves the event unchanged.
     */
    private fun cleanMessageParams(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        val strings: MutableList<String> = mutableListOf()

        if (event.message != null && event.message.params != null) {
            for (i in 0 until event.message.params.size) {
                val cleaned: String = piiInstance.piiRuleService.applyRules(event.message.params[i])
                strings.add(i, cleaned)
            }

            event.message.params = strings
        }

        return event
    }

    private fun cleanExceptions(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        event.exceptions?.forEach {
            it.value = piiInstance.piiRuleService.applyRules(it.value)
        }
        return event
    }

    /**
     * A JSONObject context is turned into its JSON text and masked, so after this it is stored as
     * a String. Values of any other type are left untouched.
     */
    private fun cleanContexts(event: SentryEvent, piiInstance: PiiInstance): SentryEvent {
        for (key in event.contexts.keys) {
            when (event.contexts[key]) {
                is Map<*, *> -> {
                    // The map is cleaned as a copy and then stored back under the same key.
                    val mapEntries = (event.contexts[key] as Map<Any, Any>).toMutableMap()

                    cleanContextsMapEntries(
                        mapEntries = mapEntries,
                        piiInstance = piiInstance,
                    )

                    event.contexts[key] = mapEntries
                }

                is JSONObject -> {
                    event.contexts[key] = piiInstance.piiRuleService
                        .applyRules((event.contexts[key] as JSONObject).toString())
                }

                is String -> {
                    event.contexts[key] =
                        piiInstance.piiRuleService.applyRules(event.contexts[key] as String)
                }
            }
        }

        return event
    }

    /**
     * Iterates over a snapshot of the entries, so the part keys added during the loop are never
     * revisited. An entry with a non-String key, or with a value that is neither String nor Int,
     * becomes an empty string.
     */
    private fun cleanContextsMapEntries(mapEntries: MutableMap<Any, Any>, piiInstance: PiiInstance) {
        for (entry in mapEntries.entries.toList()) {
            val maskedValue = when {
                (entry.key is String && entry.value is String) ->
                    piiInstance.piiRuleService.applyRules(entry.value as String)

                (entry.key is String && entry.value is Int) ->
                    piiInstance.piiRuleService.applyRules((entry.value as Int).toString())

                else -> ""
            }

            // A masked value of exactly 8000 characters stays in one piece.
            if (maskedValue.length <= MAX_CHARACTERS) {
                mapEntries[entry.key] = maskedValue
            } else {
                // Values that are too long are split into numbered "-PARTnn" entries.
                for (i in 0..(maskedValue.length - 1) / MAX_CHARACTERS) {
                    val startIndex = i * MAX_CHARACTERS
                    val endIndex = if (startIndex + MAX_CHARACTERS > maskedValue.length) {
                        maskedValue.length
                    } else {
                        startIndex + MAX_CHARACTERS
                    }
                    mapEntries["${entry.key}-PART${ i.toString().padStart(2, '0') }"] =
                        maskedValue.subSequence(startIndex, endIndex)
                }

                // The unsplit original key is removed once all its parts are stored.
                mapEntries.remove(entry.key)
            }
        }
    }

    object CleanEvent : SentryOptions.BeforeSendCallback {
        /**
         * Returning null tells Sentry to discard the event.
         */
        override fun execute(event: SentryEvent, hint: Any?): SentryEvent? =
            when {
                (event.environment == TEST_ENVIRONMENT) -> null
                (instance != null) -> stripPiiData(event, instance!!)
                else -> null
            }
    }

}
