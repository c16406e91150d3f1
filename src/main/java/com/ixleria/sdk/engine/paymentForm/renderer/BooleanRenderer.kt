/*
 * Renders a boolean form field as a horizontal row: a label that takes the spare width, then a
 * Switch. The Binder always holds the switch state as the string "true" or "false". A stored value
 * of exactly one of those strings wins over the field's default. Any other value makes the switch
 * show the default, which is then written back. This renderer shows no errors, and cleanOnError
 * puts the default back.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil

class BooleanRenderer(internal val context: Context, binder: Binder, field: Field) : AbstractRenderer(context, binder, field) {

    override val view = LinearLayout(context)

    private val inputView = Switch(context)
    /**
     * Holds the field's default so cleanOnError can restore it later; null when the field gives
     * none.
     */
    private var checkByDefault: Boolean? = null

 init {
        this.view.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.view.orientation = LinearLayout.HORIZONTAL
        this.view.setDividerPadding(GraphicUtil.getDimension(context, R.dimen.payment_sdk_payBtn_height))
        this.inputView.contentDescription = getContentDescription()
        val label = TextView(context)
        label.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        TextViewCompat.setTextAppearance(label, R.style.PaymentSdkBooleanLabel)
        label.text = getLabel()
        // Only these two exact strings count as a stored choice; anything else falls through to
        // the field default.
        if (binder.getValue() == "true" || binder.getValue() == "false") {
            inputView.isChecked = java.lang.Boolean.parseBoolean(binder.getValue())
        } else {
            // The !! needs the field to carry a default on this path; a null default throws here.
            inputView.isChecked = field.isChecked()!!
            binder.bind(inputView.isChecked.toString())
        }
        checkByDefault = field.isChecked()
        // Every toggle writes the new state back to the binder as "true" or "false".
        inputView.setOnCheckedChangeListener { _, isChecked -> binder.bind(isChecked.toString()) }
        this.view.addView(label)
        this.view.addView(inputView)
        setId()
        this.view.setPadding(0, 0, GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_increased_area), 0)

    }

    override fun setId() {
        // The id is looked up by name as payment_sdk_field_<field name>; getIdentifier returns 0
        // when no such resource exists.
        val id = context.resources.getIdentifier("payment_sdk_field_" + this.field.getName(), "id", context.packageName)
        if (inputView.id != id) inputView.id = id
    }

    /**
     * With no default stored, the switch keeps its current state.
     */
    override fun cleanOnError() {
        checkByDefault?.let { inputView.isChecked = it }
    }

    /**
     * Errors are never displayed for a switch, so getError always returns null.
     */
    override fun setError(error: CharSequence?) {}

    override fun getError(): CharSequence? {
       return null
    }

    override fun getContentDescription(): String {
        return if (this.field.getName() == "doRegister") {
            view.context.getString(R.string.payment_sdk_content_desc_register)
        }  else {
            view.context.getString(R.string.payment_sdk_content_desc_boolean)
        }
    }
}
