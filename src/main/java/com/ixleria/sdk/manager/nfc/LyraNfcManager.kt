package com.ixleria.sdk.manager.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.AsyncTask
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import com.ixleria.cards.nfc.recognizer.model.EmvCard
import com.ixleria.cards.nfc.recognizer.parser.EmvTemplate
import com.ixleria.cards.nfc.recognizer.parser.IProvider
import com.ixleria.sdk.util.SdkLogger
import com.ixleria.sdk.view.PaymentDialogFragment
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Manager (NFC detection reception and tag processing). With this class, it's possible to scan NFC cards through an Android's device's NFC module.
 * This feature is disabled if the device does not contain any hardware capable of reading NFC(s).
 */
internal class LyraNfcManager(private var paymentFragment: PaymentDialogFragment) {

    companion object {
        private val TAG = LyraNfcManager::class.java.name

        /**
         * Check if NFC is supported
         *
         * @return `true` if NFC is supported and enabled, otherwise, return `false`.
         */
        private fun isNfcEnabled(pContext: Context): Boolean {
            // getDefaultAdapter returns null without NFC hardware. The resulting exception is
            // caught, so "no hardware" and "disabled" both give false.
            return try {
                val nfcAdapter = NfcAdapter.getDefaultAdapter(pContext)
                nfcAdapter.isEnabled
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * One provider is shared by every task. Each read hands it the current tag.
     */
    private val _nfcProvider = NfcProvider()

    /**
     * Reads the scanned NFC card in the background and fills the payment form with its data.
     */
    private class NfcAsyncTask(private val activity: Activity, private val mTag: Tag,
                               private val mProvider: NfcProvider, private val paymentFragment: PaymentDialogFragment?) : AsyncTask<Void, Void, Any>() {

        private var _card: EmvCard? = null
        private var _tagcomm: IsoDep? = null

        override fun doInBackground(vararg params: Void?) {
            SdkLogger.debug(TAG, "Communicating with NFC")
            if (_tagcomm == null) {
                SdkLogger.error(TAG, "Could not retrieve NFC Tag")
                return
            }
            try {
                _tagcomm!!.connect()
                mProvider.setmTagCom(_tagcomm!!)
                // readEmvCard does blocking tag I/O, hence the background thread.
                _card = EmvTemplate.Builder().setProvider(mProvider as IProvider).build().readEmvCard()
            } catch (e: IOException) {
                SdkLogger.error(TAG, "Exception retrieving NFC data", e)
            } finally {
                // The tag is released even when reading fails. A failing close is ignored because
                // the read is already over.
                try {
                    _tagcomm!!.close()
                } catch (e: IOException) {
                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            SdkLogger.debug(TAG, "Getting NFC Tag")
            // IsoDep.get returns null when the tag lacks ISO-DEP support, which the null check in
            // doInBackground relies on.
            _tagcomm = IsoDep.get(mTag)
        }

        override fun onPostExecute(result: Any?) {
            // Without a non-empty PAN the form is left untouched and nothing is reported.
            if (_card != null && _card!!.cardNumber != null && _card!!.cardNumber!!.isNotEmpty()) {
                try {
                    val pan = _card!!.cardNumber ?: ""
                    val c = Calendar.getInstance()
                    c.time = _card!!.expireDate
                    val yyyy = c[Calendar.YEAR].toString()
                    // Calendar.MONTH is zero-based. March gives 2, so "03".
                    val mm = (c[Calendar.MONTH] + 1).toString().padStart(2, '0')

                    var date: Date? = null
                    try {
                        // With "yy", a four-digit year is parsed as written: "03/2027" becomes 1
                        // March 2027. On failure the date stays null, but the PAN is still filled.
                        date = SimpleDateFormat("MM/yy").parse("$mm/$yyyy")
                    } catch (e: Exception) {
                    }
                    paymentFragment?.fillCardData(pan, date, null)

                    val v = activity.getSystemService("vibrator") as Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        // API 26+ uses VibrationEffect, and older devices fall back to the 500 ms
                        // overload.
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    else
                        v.vibrate(500)

                } catch (e: Exception) {
                    SdkLogger.error(TAG, "Error parsing NFC data", e)
                }
            }
        }
    }

    /**
     * Enable NFC reader mode method when the activity is in the foreground.
     */
    fun onResume() {
        if (!isNfcEnabled) {
            SdkLogger.info("NFC not supported by device")
            return
        }
        if (!isNfcEnabled) {
            // The NFC is disabled in the OS settings
            SdkLogger.info("NFC not enabled in the device")
            return
        }

        // Enable the NFC reader
        val adapter = NfcAdapter.getDefaultAdapter(activity)
        if (adapter != null) {
            // Every detected tag starts a new task. Platform sounds are off, and the vibration
            // after a successful read gives the feedback instead.
            adapter.enableReaderMode(activity, { tag ->
                NfcAsyncTask(activity, tag, _nfcProvider, paymentFragment).execute()
            }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or
                    NfcAdapter.FLAG_READER_NFC_V or NfcAdapter.FLAG_READER_NFC_BARCODE or
                    NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null)
        }
    }

    /**
     * Disable NFC reader mode method when the activity is in the background.
     */
    fun onPause() {
        // Disable the NFC reader when the application is in the background
        try {
            val adapter = NfcAdapter.getDefaultAdapter(activity)
            // Undoes enableReaderMode. Any throwable is swallowed so pausing never fails.
            adapter?.disableReaderMode(activity)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Resolved on each access. requireActivity throws once the fragment is detached.
     */
    private val activity: FragmentActivity
        get() = paymentFragment.requireActivity()

    /**
     * Check if NFC is supported.
     *
     * @return `true` if NFC is supported and enabled.
     */
    internal val isNfcEnabled: Boolean
        get() = isNfcEnabled(paymentFragment.context!!)
}
