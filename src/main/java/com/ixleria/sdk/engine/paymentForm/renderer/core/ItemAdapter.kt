/*
 * Feeds a spinner with Item entries and labels every row through one shared lookup. The closed
 * view and the drop-down rows both pass through buildView. It prefers a localized string resource
 * keyed by field name and item key, and falls back to the item's own value. Drop-down rows also
 * highlight the row whose index equals selectedItemPosition.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.GraphicUtil
import io.sentry.SentryLevel

class ItemAdapter(context: Context, private val items: List<Item>, private val fieldName: String) : ArrayAdapter<Item>(context, android.R.layout.simple_spinner_item, items) {

    /**
     * Index of the drop-down row to highlight; -1 matches no position, so no row is highlighted
     * until it is set.
     */
    internal var selectedItemPosition = -1

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        view.height = GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_dropview_height)
        view.gravity = Gravity.CENTER_VERTICAL
        if (selectedItemPosition == position) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_sdk_listrenderer_selected_item))
        } else {
            // Rows are recycled through convertView, so the highlight must be cleared here or it
            // would stay on a reused row.
            view.background = null
        }
        return buildView(view, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // Only the left padding is replaced; the other three sides keep the layout's values.
        view.setPadding(GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_left_padding),
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
        )
        return buildView(view, position)
    }

    private fun buildView(view: TextView, position: Int): View {
        val label = items[position].value
        val itemName = items[position].key
        // For example, field "country" with key "FR" looks up payment_sdk_field_country_FR_label;
        // getIdentifier returns 0 when no such string exists.
        val id = context.resources.getIdentifier("payment_sdk_field_${fieldName}_${itemName}_label", "string", context.packageName)
        if (id != 0) {
            view.text = context.getString(id)
        } else {
            view.text = label
            if (label.isBlank()) {
                ErrorTracker.send(javaClass, "List $fieldName, $id doesn't exist in string resource and label is empty", SentryLevel.WARNING)
            }
        }
        // The accessibility description always mirrors whichever label was chosen.
        view.contentDescription = view.text
        return view
    }
}
