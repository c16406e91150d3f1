/*
 * Builds the installment dropdown for a payment form field and reports selections over EventBus.
 * The adapter is filled from one of two sources. One is the field's colon-separated values. The
 * other applies when a DYNAMIC entry and a BIN are present: the installment count that
 * BinOptionsFileManager returns for that BIN. Labels come from each value's own text or from a
 * string resource named by constructResId. The init block binds a fallback value and locks the
 * list when there are no installments, and onSelectedItemPosition turns each choice into brand and
 * with/without-installment events.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.event.InstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.event.WithInstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.event.WithoutInstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractListRenderer
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.BinOptionsFileManager
import com.ixleria.sdk.util.CurrencyUtil
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.GraphicUtil
import io.sentry.SentryLevel
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class InstallmentsRenderer(
    val context: Context,
    binder: Binder,
    field: Field,
    val currency: String,
    private val bin: String
) : AbstractListRenderer(context, binder, field) {

    companion object {
        /**
         * Separates the parts of a field value: count, amount, interest flag, label and, at index
         * 4, brand; getItemWithLabel and onSelectedItemPosition both split on it.
         */
        const val VALUE_SEPARATOR = ":"
    }

    private enum class Status {
        NORMAL,
        NO_INSTALLMENT
    }

    /**
     * Set by initAdapter; NO_INSTALLMENT means the BIN-driven path found zero installments, and
     * the init block then locks the list.
     */
    private var currentStatus = Status.NORMAL

    init {
        initRenderer()
        setId()
        // With no labelled items the list is hidden and "1" is bound so the field still carries a
        // value.
        if (adapter.count == 0) {
            view.visibility = View.GONE
            binder.bind("1")
        }

        (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            0,
            GraphicUtil.getDimension(
                context,
                R.dimen.payment_sdk_help_button_increased_area
            ),
            0
        )
        view.requestLayout()

        // Relies on initAdapter having set the status; the list then holds only the single-payment
        // item, which is selected, bound as "-1" and made unselectable.
        if (currentStatus == Status.NO_INSTALLMENT) {
            binder.bind("-1")
            setSelection(0)
            view.isEnabled = false
            view.isFocusable = false
        }
    }

    override fun initAdapter(): ArrayAdapter<Item> {

        val items = field.getValues()

        // A DYNAMIC entry switches to BIN-driven options; without a BIN the field's values are
        // labelled as they stand.
        if (items.any { item -> item.key == "DYNAMIC" } && bin.isNotEmpty()) {

            val installmentNumbers =
                BinOptionsFileManager.getCuotasForBin(view.context, bin);

            if (installmentNumbers > 0) {
                val filteredItems: ArrayList<Item> = arrayListOf()
                filteredItems.add(
                    Item(
                        "-1",
                        context.getString(R.string.payment_sdk_single_payment)
                    )
                )

                // Each synthetic value "$i::::" splits into [i, "", "", "", ""], so for i = 3
                // amount and interest parse to null and the label comes from
                // payment_sdk_field_installmentNumber_1more_no_no_item_label; if that resource is
                // missing the entry is dropped.
                for (i in 1..installmentNumbers) {
                    getItemWithLabel(Item("$i", "$i::::"))?.let {
                        filteredItems.add(it)
                    }
                }

                adapter = InstallmentItemAdapter(view.context, filteredItems)

                currentStatus = Status.NORMAL
            } else {
                val filteredItems: ArrayList<Item> = arrayListOf()
                filteredItems.add(Item("-1", context.getString(R.string.payment_sdk_single_payment)))

                adapter = InstallmentItemAdapter(view.context, filteredItems)

                currentStatus = Status.NO_INSTALLMENT
            }

        } else {
            adapter = InstallmentItemAdapter(view.context, getItemsWithLabel(items))
        }

        return adapter
    }

    private fun getItemsWithLabel(items: List<Item>): List<Item> {
        return items.mapNotNull { getItemWithLabel(it) }
    }

    private fun getItemWithLabel(item: Item): Item? {
        try {
            val key = item.key
            // At least four parts are needed; fewer throws, the exception is caught below and the
            // item is dropped, even one keyed "-1".
            val values = item.value.split(VALUE_SEPARATOR, ignoreCase = true, limit = 6)
            // Unparsable parts become null, which constructResId encodes as no_; e.g.
            // "3:1500.5:0:" gives 3, 1500.5, 0 and resource ..._1more_yes_0_item_label.
            val p1 = toInt(values[0])
            val p2 = toFloat(values[1])
            val p3 = toInt(values[2])
            val p4 = values[3]

            val resId = constructResId(p1, p2, p3)
            val stringResId: Int = context.resources.getIdentifier(
                resId,
                "string",
                context.packageName
            )

            if (key == "-1") {
                return Item("-1", context.getString(R.string.payment_sdk_single_payment))
            }

            // A non-blank label part wins over any resource.
            return if (p4.isNotBlank()) {
                Item(
                    key,
                    p4
                )
            } else if (stringResId != 0) {
                Item(
                    key, context.getString(
                        stringResId,
                        p1,
                        currency,
                        p2?.toLong()?.let {
                            CurrencyUtil.formatCurrencyAmount(
                                it,
                                currency,
                                Locale.getDefault()
                            )
                        })
                )
            } else {
                ErrorTracker.send(
                    InstallmentsRenderer::class.java,
                    "$resId doesn't exist in string resource and label is empty",
                    SentryLevel.WARNING
                )
                return null
            }
        } catch (e: Exception) {
            // ignore
        }

        return null
    }

    private fun toInt(value: String): Int? {
        return try {
            value.toInt()
        } catch (e: Exception) {
            null
        }
    }

    private fun toFloat(value: String): Float? {
        return try {
            value.toFloat()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Counts map to 1_ for one, 1more_ for more than one and nothing for zero or less; interest
     * maps only 0 and 1, other values add nothing, so such names may match no resource.
     */
    private fun constructResId(occurrences: Int?, amout: Float?, interest: Int?): String {
        var resId = "payment_sdk_field_installmentNumber_"

        resId += if (occurrences == null) {
            "no_"
        } else if (occurrences == 1) {
            "1_"
        } else if (occurrences > 1) {
            "1more_"
        } else {
            ""
        }

        resId += if (amout == null) {
            "no_"
        } else {
            "yes_"
        }

        resId += if (interest == null) {
            "no_"
        } else if (interest == 1) {
            "1_"
        } else if (interest == 0) {
            "0_"
        } else {
            ""
        }

        resId += "item_label"

        return resId
    }

    override fun getContentDescription(): String {
        return view.context.getString(R.string.payment_sdk_content_desc_installments)
    }

    override fun onSelectedItemPosition(position: Int) {
        (adapter as InstallmentItemAdapter).selectedItemPosition = position

        // The brand is index 4 of the field value whose key matches the selected item; an empty
        // brand posts nothing, while no match, fewer than five parts or any other failure posts
        // the default brand.
        try {
            val brand = field.getValues().first { item ->
                item.key == adapter.getItem(position)!!.key
            }.value.split(VALUE_SEPARATOR)[4]

            if (brand.isNotEmpty()) {
                EventBus.getDefault().post(InstallmentSelectedEvent(brand))
            }

        } catch (e: Exception) {
            EventBus.getDefault().post(InstallmentSelectedEvent(Brand.DEFAULT.name))
        }

        // Keys compare as strings against "0": "-1" sorts below it and counts as without
        // installments, "3" sorts above and counts as with.
        if (position >= 0 && position < adapter.count &&
            adapter.getItem(position)?.key!!.compareTo("0") > 0
        ) {
            EventBus.getDefault().post(WithInstallmentSelectedEvent())
        } else {
            EventBus.getDefault().post(WithoutInstallmentSelectedEvent())
        }
    }
}
