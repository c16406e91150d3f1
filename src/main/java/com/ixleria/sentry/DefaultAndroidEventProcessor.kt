/*
 * Fills in device, operating system and app details on a Sentry event before it is sent, setting
 * only the contexts the event does not carry yet. Device and OS facts come from Build and the
 * display metrics, build tags from the injected provider, and app facts from the package manager.
 * The event is always returned, with or without the additions.
 */
package com.ixleria.sentry

import android.content.Context
import android.os.Build
import io.sentry.EventProcessor
import io.sentry.ILogger
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.IBuildInfoProvider
import io.sentry.protocol.App
import io.sentry.protocol.Device
import io.sentry.protocol.OperatingSystem
import java.util.Locale

/**
 * Adds the device, operating system and application contexts to every event the hub sends.
 */
class DefaultAndroidEventProcessor(
    context: Context,
    private val logger: ILogger,
    private val buildInfoProvider: IBuildInfoProvider,
) : EventProcessor {

    /**
     * Falls back to the given context only when it has no application context, so the processor
     * does not hold on to a shorter-lived context.
     */
    private val context: Context = context.applicationContext ?: context

    override fun process(event: SentryEvent, hint: Any?): SentryEvent {
        val contexts = event.contexts
        // Each context is filled only when absent, so values already set on the event are kept.
        if (contexts.device == null) {
            contexts.device = Device().apply {
                manufacturer = Build.MANUFACTURER
                brand = Build.BRAND
                model = Build.MODEL
                // The family is the model's first word: "Pixel 7" gives "Pixel".
                family = Build.MODEL?.split(" ")?.firstOrNull()
                modelId = Build.ID
                archs = Build.SUPPORTED_ABIS
                language = Locale.getDefault().toString()
                val metrics = context.resources.displayMetrics
                screenWidthPixels = metrics.widthPixels
                screenHeightPixels = metrics.heightPixels
                screenDensity = metrics.density
                screenDpi = metrics.densityDpi
            }
        }
        if (contexts.operatingSystem == null) {
            contexts.operatingSystem = OperatingSystem().apply {
                name = "Android"
                version = Build.VERSION.RELEASE
                build = Build.DISPLAY
                rawDescription = buildInfoProvider.buildTags
            }
        }
        if (contexts.app == null) {
            contexts.app = App().apply {
                appIdentifier = context.packageName
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, 0)
                    appVersion = info.versionName
                    appBuild = info.longVersionCode.toString()
                    appName = context.applicationInfo.loadLabel(context.packageManager).toString()
                } catch (e: Exception) {
                    logger.log(SentryLevel.WARNING, "Package info not available", e)
                }
            }
        }
        // The same event is returned in every case, so this processor never drops an event.
        return event
    }
}
