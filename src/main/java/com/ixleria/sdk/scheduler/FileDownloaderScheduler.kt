/*
 * Keeps two JSON reference files in the app's private storage, fetching each on a background
 * thread when it is missing or was last written more than seven days ago. Each check method starts
 * a new thread running downloadFile and first interrupts the earlier thread for the same file.
 * downloadFile reads the body, checks it parses as a JSON object or array, and only then
 * overwrites the stored file. The two thread handles sit in the companion object, so every
 * instance shares them and can cancel a download another instance started.
 */
package com.ixleria.sdk.scheduler

import android.content.Context
import com.ixleria.sdk.engine.EngineHandler
import com.ixleria.sdk.model.enum_.Domain
import com.ixleria.sdk.model.enum_.Platform
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.SdkLogger
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.net.URL
import java.util.Date
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FileDownloaderScheduler(private val context: Context) {


    /**
     * A server name of "TEST" skips all work, so no range file is checked or fetched for it; any
     * other value, null included, picks the base URL through Domain.
     */
    fun checkAndUpdateBinRangeFile(apiServerName: String?) {

        SdkLogger.debug("checkAndUpdateBinRangeFile()")
        if ("TEST" == apiServerName) {
            return
        }
        SdkLogger.debug("verify if BinRangeFile exists")
        if (fileAlreadyExist(BIN_RANGE_FILENAME, context)) {
            SdkLogger.debug("BinRangeFile already exist...")
            // A file that exists but is younger than seven days is left alone and no thread is
            // started.
            if (shouldUpdateFile(context, BIN_RANGE_FILENAME)) {
                SdkLogger.debug("Updating BinRangeFile...")
                interruptThread(threadForBinRangeFile)
                threadForBinRangeFile =
                    thread { downloadFile(getBinrangefileUpdateUrl(apiServerName), BIN_RANGE_FILENAME) }
            }
        } else {
            interruptThread(threadForBinRangeFile)
            threadForBinRangeFile =
                thread { downloadFile(getBinrangefileUpdateUrl(apiServerName), BIN_RANGE_FILENAME) }

        }

    }

    /**
     * Unlike the range file, this has no server-name check and always uses the fixed world-host
     * URL.
     */
    fun checkAndUpdateBinOptionsFile() {
        SdkLogger.debug("checkAndUpdateBinOptionsFile()")
        SdkLogger.debug("verify if BinOptionsFile exists")
        if (fileAlreadyExist(BIN_OPTIONS_FILENAME, context)) {
            SdkLogger.debug("BinOptionsFile already exists...")
            if (shouldUpdateFile(context, BIN_OPTIONS_FILENAME)) {
                SdkLogger.debug("Updating BinRangeFile...")
                interruptThread(threadForBinOptionsFile)
                threadForBinOptionsFile = thread { downloadFile(getBinOptionsUpdateUrl(), BIN_OPTIONS_FILENAME) }
            }

        } else {
            interruptThread(threadForBinOptionsFile)
            threadForBinOptionsFile = thread { downloadFile(getBinOptionsUpdateUrl(), BIN_OPTIONS_FILENAME) }
        }
    }

    private fun downloadFile(downloadUrl: String, filename: String) {
        SdkLogger.debug("File has changed from $downloadUrl")
        // The flag is raised before any byte is read, for either file, and stays raised even if
        // the download is cancelled or fails.
        EngineHandler.binRangeFileChanged = true
        try {
            SdkLogger.debug("Downloading $downloadUrl")
            val buffer = ByteArray(CHUNK_SIZE)
            val contentBuffer = ByteArrayOutputStream(1024 * 1024)
            // Any failure to open or read the stream, or to write the file, lands in the catch
            // below, so nothing partial is stored.
            URL(downloadUrl).openStream().use { stream ->
                // Small chunks let an interrupt from a newer download cancel this one quickly
                var read = stream.read(buffer)
                while (read != -1) {
                    // The interrupt flag is only checked between reads; a read that blocks on the
                    // network is not woken by it. With a one-byte chunk the check runs after every
                    // byte.
                    if (Thread.currentThread().isInterrupted) {
                        SdkLogger.debug("Download cancelled of $downloadUrl")
                        return
                    }
                    contentBuffer.write(buffer, 0, read)
                    read = stream.read(buffer)
                }
            }
            SdkLogger.debug("Writing Downloaded File from $downloadUrl")
            // Bytes are decoded as UTF-8 only after the whole body has arrived, so a multi-byte
            // character is never split across reads.
            writeContentToLocalStorage(filename, BufferedReader(StringReader(contentBuffer.toString("UTF-8"))).readText())
            SdkLogger.debug("File Saved on file $filename from $downloadUrl")
        } catch (exception: Exception) {
            SdkLogger.warning("File not saved from $downloadUrl")
            ErrorTracker.send(
                FileDownloaderScheduler::class.java,
                "Cannot recover file",
                null,
                mapOf("downloadUrl" to downloadUrl)
            )
        }
    }


    private fun interruptThread(thread: Thread?) {
        // Only a thread that exists and is not already flagged is interrupted; this does not wait
        // for it to stop, so the old and new threads may briefly run together.
        if (thread?.isInterrupted != null && !thread.isInterrupted) {
            SdkLogger.debug("Cancelling previous download thread...")
            thread.interrupt()
            SdkLogger.debug("Thread cancelled")
        }
    }

    private fun getBinrangefileUpdateUrl(apiServerName: String?): String {
        return when (Domain.getPlatformUrlByAPIServerName(apiServerName)) {
            Platform.WORLD -> {
                String.format(UPDATE_URL, WORLD_PLATFORM)
            }

            Platform.FR -> {
                String.format(UPDATE_URL, FR_PLATFORM)
            }
        }
    }

    private fun getBinOptionsUpdateUrl() = "$BIN_OPTIONS_URL$BIN_OPTIONS_FILENAME"

    @Throws(IOException::class)
    internal fun writeContentToLocalStorage(filename: String, content: String) {
        // Invalid content is not written, so the old file and its timestamp stay as they were and
        // the next check retries after the same interval.
        if (isFileFormatValid(content)) {
            val bytes = content.toByteArray()
            context.openFileOutput(filename, Context.MODE_PRIVATE).use { stream ->
                stream.write(bytes)
            }
            SdkLogger.debug("write file $filename to local storage")
        } else {
            ErrorTracker.send(
                FileDownloaderScheduler::class.java,
                "File format is wrong",
                null,
                mapOf("filename" to filename)
            )

        }
    }

    private fun fileAlreadyExist(filename: String, context: Context): Boolean {
        val fileList = context.fileList()
        val fileExists: Boolean = fileList != null && fileList.contains(filename)
        SdkLogger.debug("is $filename file already exist? $fileExists")
        return fileExists
    }

    private fun shouldUpdateFile(context: Context, filename: String): Boolean {
        val binRangeFile = File(context.filesDir, filename)
        val currentDate = Date()
        // 7 days is 7 × 86,400,000 = 604,800,000 ms, which fits in Int. A file written eight days
        // ago is 691,200,000 ms old, which exceeds the limit, so it is updated.
        val daysLeftForRetry = DAYS_TO_RETRY * 24 * 60 * 60 * 1000
        return (currentDate.time - binRangeFile.lastModified() > daysLeftForRetry)
    }

    /**
     * An empty or plain-text body fails both parsers and returns false; a top-level array such as
     * "[]" is accepted.
     */
    internal fun isFileFormatValid(fileContent: String): Boolean {
        try {
            JSONObject(fileContent)
        } catch (ex: JSONException) {
            try {
                JSONArray(fileContent)
            } catch (ex1: JSONException) {
                SdkLogger.debug("Invalid Bin File format")
                return false
            }
        }
        SdkLogger.debug("Valid Bin File format")
        return true
    }

    companion object {
        const val BIN_RANGE_FILENAME = "BINRangeFile.json"

        const val BIN_OPTIONS_FILENAME = "binOptions.json"

        private const val DAYS_TO_RETRY = 7

        /**
         * Setting the server.host system property replaces the host in all three base URLs at
         * once, because each one is built when the companion is initialised.
         */
        private val WORLD_PLATFORM = "https://${System.getProperty("server.host", "static.gateway-world.example")}/static/commons-br"

        private val FR_PLATFORM = "https://${System.getProperty("server.host", "secure.gateway-fr.example")}/static/commons"

        private val BIN_OPTIONS_URL = "https://${System.getProperty("server.host", "static.gateway-world.example")}/static/commons-br/brandchoice/"

        private const val UPDATE_URL = "%s/brandchoice/typeCarte-tree.json"

        private const val CHUNK_SIZE = 1

        /**
         * Each handle holds the latest thread started for its file and is overwritten by every new
         * start.
         */
        private var threadForBinRangeFile: Thread? = null
        private var threadForBinOptionsFile: Thread? = null

    }
}
