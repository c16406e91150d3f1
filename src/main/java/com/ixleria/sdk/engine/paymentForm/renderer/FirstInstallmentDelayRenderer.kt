/*
 * Shows the first-installment delay as a spinner. Its rows come either from the field's own values
 * or, when the field has a "DYNAMIC" value and a bin is given, from a delay count looked up for
 * that bin. initAdapter builds a FirstInstallmentDelayItemAdapter and records in currentStatus
 * whether only the no-delay row exists. The init block then either locks the spinner on its first
 * row or enables it. Selections are passed to the adapter so its drop-down highlights the chosen
 * row.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractListRenderer
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.BinOptionsFileManager
import com.ixleria.sdk.util.GraphicUtil
import org.json.JSONException
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.readText

class FirstInstallmentDelayRenderer @Throws(IOException::class, JSONException::class) constructor(context: Context, binder: Binder, field: Field, bin: String): AbstractListRenderer(context, binder, field) {

    private val currentBin = bin

    /**
     * Declared above the init block, so it is assigned before initRenderer runs and can be
     * overwritten by initAdapter.
     */
    private var currentStatus = Status.NORMAL

    init {
        initRenderer()

        // set renderer unique ID
        setId()

        //Increase size HelpButton
        val params = (view.layoutParams as ViewGroup.MarginLayoutParams)
        // Widens the right margin to enlarge the help button's touch area; requestLayout applies
        // the changed params.
        params.setMargins(0, 0, GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_increased_area), 0)
        view.requestLayout()

        // Preload default values (see initAdapter)
        if (currentStatus == Status.DELAY_0) {
            noInstallmentSelected()
        } else {
            anInstallmentIsSelected()
        }
    }

    @Throws(IOException::class, JSONException::class)
    override fun initAdapter(): ArrayAdapter<Item> {
        val isDynamic = super.field.getValues().find { it.key == "DYNAMIC" }

        // Impl of dynamic case
        if (isDynamic != null && currentBin.isNotEmpty()) {
            val bin = currentBin
            // A negative result means no valid delay for this bin and yields a single "0" row.
            val binCodeAvailable = BinOptionsFileManager.getDelayForBin(this.view.context, bin)

            // Impl of delay list when bin value is valid
            if (binCodeAvailable > -1) {
                val items: MutableList<Item> = mutableListOf()
                if(binCodeAvailable >= 0){
                    // Rows run from 0 to the returned count inclusive. For example, 2 gives keys
                    // "0", "1" and "2" with status NORMAL, while 0 gives only "0" with status
                    // DELAY_0.
                    for (i in 0..binCodeAvailable) {
                        items.add(i, Item(i.toString(), i.toString()))
                    }
                }

                adapter = FirstInstallmentDelayItemAdapter(view.context, items)
                currentStatus = if (items.size ==1) Status.DELAY_0 else Status.NORMAL
            } else { // Impl of delay list when bin value is missing/invalid
                val items: MutableList<Item> = mutableListOf()
                items.add(Item("0", "0"))

                adapter = FirstInstallmentDelayItemAdapter(view.context, items)
                currentStatus = Status.DELAY_0
            }
        } else { // Impl of normal case -> dev set items

            currentStatus = Status.NORMAL

            // adding automatically our items; a "DYNAMIC" value without a bin is no row
            val items = super.field.getValues().filter { it.key != "DYNAMIC" }
            adapter = FirstInstallmentDelayItemAdapter(
                    view.context, items)
        }

        return adapter
    }

    fun noInstallmentSelected() {
        currentStatus = Status.DELAY_0
        view.visibility = View.VISIBLE
        // Selects the first row, then disables the spinner and removes its focusability so the
        // user cannot change the choice.
        setSelection(0)
        view.isEnabled = false
        view.isFocusable = false
    }

    fun anInstallmentIsSelected() {
        // The cast holds because every branch of initAdapter assigns a
        // FirstInstallmentDelayItemAdapter.
        if ((adapter as FirstInstallmentDelayItemAdapter).items.size > 1) {
            currentStatus = Status.NORMAL
            view.isEnabled = true
            view.isFocusable = true
        } else {
            // at most one delay available: lock the list on it
            noInstallmentSelected()
        }
    }

    override fun onSelectedItemPosition(position: Int) {
        (adapter as FirstInstallmentDelayItemAdapter).selectedItemPosition = position
    }

    override fun getContentDescription(): String {
        return view.context.getString(R.string.payment_sdk_content_desc_first_installments_delay)
    }

    private enum class Status {
        /**
         * NORMAL leaves the spinner editable; DELAY_0 means it is locked on its first row.
         */
        NORMAL, DELAY_0
    }

    // Reads the downloaded bin options file, falling back to the bundled asset
    @Throws(IOException::class)
    private fun getBinOptionsFileContent(context: Context): String {
        var binOptionReader : BufferedReader? = null
        try {
            // openFileInput throws FileNotFoundException when the app's private copy is absent,
            // which sends the read to the bundled asset. The finally block closes whichever reader
            // was opened.
            binOptionReader = BufferedReader(InputStreamReader(context.openFileInput("binOptions.json")))
            val data : String = binOptionReader.readText()
            return data
        } catch (e: FileNotFoundException){
            binOptionReader = context.assets.open("binOptions.json").bufferedReader()
            val data : String = binOptionReader.readText()
            return data
        } finally {
            binOptionReader?.close()
        }
    }
}
