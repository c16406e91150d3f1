/*
 * Holds the analytics settings and status in one static object and turns a session into two kinds
 * of POST: a device data report and login events. Callers set the merchant, environment and
 * session id and turn collection on before calling collectDeviceDataForSession. That method
 * gathers location, a stored device cookie and system facts on the calling thread, timing each
 * step, then queues the send. Every send goes through a single daemon thread, and the device data
 * send's result updates the status callers can poll.
 */
package com.jalvafen.api.analytics

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import com.google.gson.Gson
import com.jalvafen.api.analytics.model.DeviceData
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Device analytics for fraud scoring: for a merchant, an environment and a session id it collects
 * the device's data (location, device cookie, system facts; model/DeviceData) and login events, and
 * sends each as JSON to the analytics server. The server's host is the `server.host` setting.
 * Called from Java, so every member is static.
 */
object AnalyticsCollector {

    const val SDK_TYPE = "android"
    const val SDK_VERSION = "1.0"
    /**
     * The device cookie lives in one private preferences file under one key.
     */
    private const val PREFERENCES_NAME = "JalvafenAnalytics"
    private const val KEY_DEVICE_COOKIE = "device_cookie"

    /** The collection state getCollectionStatus reports. */
    enum class CollectionStatus { NOT_STARTED, DISABLED, IN_PROGRESS, COMPLETED, FAILED }

    /**
     * Plain fields read when a request body is built, so a send picks up the values current at
     * that moment.
     */
    private var enabled = false
    private var merchant = 0
    private var environmentId = 0
    private var session = ""
    /**
     * Volatile because the send thread writes it while callers read it from other threads.
     */
    @Volatile
    private var status = CollectionStatus.NOT_STARTED

    /** Sends run one after another, off the caller's thread, in the order they were asked. */
    private val sender: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "analytics").apply { isDaemon = true } }

    /** The analytics server; its host is the one server setting. */
    @JvmStatic
    fun serverUrl(): String = "http://" + System.getProperty("server.host", "127.0.0.1") + ":8092/analytics/v1/"

    @JvmStatic
    fun collectAnalytics(collect: Boolean) {
        // Gates both collectDeviceDataForSession and trackLoginEvent; turning it off does not
        // cancel sends already queued.
        enabled = collect
    }

    @JvmStatic
    fun setMerchantId(merchantId: Int) {
        merchant = merchantId
    }

    @JvmStatic
    fun setEnvironment(environment: Int) {
        environmentId = environment
    }

    @JvmStatic
    fun setSessionId(sessionId: String) {
        session = sessionId
    }

    @JvmStatic
    fun getSessionId(): String = session

    @JvmStatic
    fun getCollectionStatus(): CollectionStatus = status

    /**
     * Collects the device's data now and sends it for the current session. Nothing is collected
     * while collection is off.
     */
    @JvmStatic
    fun collectDeviceDataForSession(context: Context) {
        if (!enabled) {
            // Reported as DISABLED so a caller polling the status does not wait for a send.
            status = CollectionStatus.DISABLED
            return
        }
        status = CollectionStatus.IN_PROGRESS
        // Collection, including geocoding, runs on the caller's thread; only the network send is
        // queued.
        val data = collectDeviceData(context.applicationContext)
        // The callback runs on the send thread once the POST ends, moving the status to COMPLETED
        // on a 2xx reply and to FAILED otherwise.
        send("device-data", mapOf("device_data" to data)) { ok ->
            status = if (ok) CollectionStatus.COMPLETED else CollectionStatus.FAILED
        }
    }

    /** Sends a log-in (or payment) outcome for the current session. */
    @JvmStatic
    fun trackLoginEvent(success: Boolean) {
        if (!enabled) return
        // The outcome of this send is not reported anywhere.
        send("events", mapOf("type" to "login", "success" to success, "time" to System.currentTimeMillis())) {}
    }

    private fun collectDeviceData(context: Context): DeviceData {
        val start = System.nanoTime()
        val data = DeviceData(sdk_type = SDK_TYPE, sdk_version = SDK_VERSION)
        collectLocation(context, data)
        collectCookie(context, data)
        collectSystem(context, data)
        // Whole milliseconds here, while step times are fractional: a run of about 2.7 ms stores 2
        // here and about 2.7 in the elapsed field.
        data.total_client_time = (System.nanoTime() - start) / 1_000_000
        data.total_client_time_elapsed_time = elapsed(start)
        return data
    }

    /** The last known position (fine or coarse), and its address when the geocoder finds one. */
    private fun collectLocation(context: Context, data: DeviceData) {
        val start = System.nanoTime()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        val location = try {
            // The newest of the GPS and network last fixes wins; a missing permission throws
            // SecurityException, which is treated as no location.
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager?.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        data.location_collector_elapsed_time = elapsed(start)
        // Without a fix, coordinates and address stay unset and geocoding is skipped.
        if (location == null) return
        data.latitude = location.latitude
        data.longitude = location.longitude
        data.last_modified_time = location.time

        val geocodingStart = System.nanoTime()
        val address = try {
            // Any geocoder failure leaves the address fields unset.
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        data.geocoding_elapsed_time = elapsed(geocodingStart)
        if (address != null) {
            data.city = address.locality
            data.region = address.adminArea
            data.country = address.countryName
            data.iso_country_code = address.countryCode
            // Postal codes must be numeric: "75001" gives 75001, and a code with letters gives
            // null.
            data.postal_code = address.postalCode?.toLongOrNull()
            data.org_name = address.featureName
            data.street = address.thoroughfare
        }
    }

    /** A device id kept across sessions; the one it replaces becomes the old cookie. */
    private fun collectCookie(context: Context, data: DeviceData) {
        val start = System.nanoTime()
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val cookie = preferences.getString(KEY_DEVICE_COOKIE, null)
        data.old_device_cookie = cookie
        data.old_device_cookie_elapsed_time = elapsed(start)
        // On first run there is no stored cookie, so the old cookie is null and a new UUID is
        // saved; later runs report the same value as both old and new.
        data.device_cookie = cookie ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY_DEVICE_COOKIE, it).apply()
        }
        data.device_cookie_elapsed_time = elapsed(start)
    }

    private fun collectSystem(context: Context, data: DeviceData) {
        val start = System.nanoTime()
        var step = System.nanoTime()
        data.model = Build.MANUFACTURER + " " + Build.MODEL
        data.model_elapsed_time = elapsed(step)
        step = System.nanoTime()
        data.os_version = Build.VERSION.RELEASE
        data.os_version_elapsed_time = elapsed(step)
        step = System.nanoTime()
        val memory = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(memory)
        data.total_memory = memory.totalMem.toString()
        data.total_memory_elapsed_time = elapsed(step)
        step = System.nanoTime()
        data.language = Locale.getDefault().toLanguageTag()
        data.language_elapsed_time = elapsed(step)
        step = System.nanoTime()
        data.timezone_now = offset(null)
        data.timezone_now_elapsed_time = elapsed(step)
        step = System.nanoTime()
        // Offsets now, on 1 February and on 1 August show whether the zone uses daylight saving: a
        // zone at UTC+1 in winter and UTC+2 in summer reports "60" and "120".
        data.timezone_february = offset(Calendar.FEBRUARY)
        data.timezone_february_elapsed_time = elapsed(step)
        step = System.nanoTime()
        data.timezone_august = offset(Calendar.AUGUST)
        data.timezone_august_elapsed_time = elapsed(step)
        step = System.nanoTime()
        val metrics = context.resources.displayMetrics
        data.screen_available = "${metrics.widthPixels}x${metrics.heightPixels}"
        data.screen_available_elapsed_time = elapsed(step)
        // isInstantApp exists from API 26, hence the version check; older devices report false.
        data.is_instant_app = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp
        data.system_collector_elapsed_time = elapsed(start)
        // Both collector times cover the whole system step and are read a moment apart.
        data.fingerprint_collector_elapsed_time = elapsed(start)
    }

    /** The time zone's offset from UTC in minutes, now or on the 1st of a month of this year. */
    private fun offset(month: Int?): String {
        val calendar = Calendar.getInstance()
        // Only the date changes; the current time of day is kept.
        if (month != null) calendar.set(calendar.get(Calendar.YEAR), month, 1)
        // Milliseconds become minutes: 3600000 gives "60", and zones west of UTC give negative
        // values.
        return (TimeZone.getDefault().getOffset(calendar.timeInMillis) / 60000).toString()
    }

    private fun elapsed(start: Long): Double = (System.nanoTime() - start) / 1_000_000.0

    private fun send(path: String, content: Map<String, Any?>, done: (Boolean) -> Unit) {
        // Built on the caller's thread, so the merchant, environment and session at call time are
        // sent; a key in content that repeats one of these three replaces it.
        val body = Gson().toJson(mapOf("merchant_id" to merchant, "environment" to environmentId, "session_id" to session) + content)
        sender.execute {
            val ok = try {
                // The URL is rebuilt for each send, so a change to server.host applies to later
                // sends.
                val connection = URL(serverUrl() + path).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 5000
                    connection.readTimeout = 5000
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                    val code = connection.responseCode
                    // Any 2xx status is success; reading responseCode waits for the reply, bounded
                    // by the 5-second timeouts.
                    code in 200..299
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, such as no network or a timeout, counts as a failed send and is not
                // retried.
                false
            }
            // Runs on the send thread after the connection is closed.
            done(ok)
        }
    }
}
