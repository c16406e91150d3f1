/*
 * Renders the CVV text input with a masked numeric keyboard and a 0.35 weight in its row. The help
 * layout it offers depends on the card brand stored in cardName. Closing the help puts focus back
 * on the input, with the cursor after the last character.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.text.InputType
import android.widget.LinearLayout

import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractTextRenderer
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Field

class CVVRenderer(context: Context, binder: Binder, field: Field): AbstractTextRenderer(context, binder, field) {

    // field used in order to display CVV help layout depending of cardName
    var cardName: com.ixleria.sdk.model.Brand? = null
    override val AUTO_VALIDATED = true
    /**
     * The number class with the password variation gives a numeric keypad and hides the typed
     * digits.
     */
    val KEYBOARD_TYPE = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

    init {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The weight sets this input's share of the spare width in its parent LinearLayout.
        params.weight = 0.35f
        view.layoutParams = params
        setId()
        inputView.inputType = KEYBOARD_TYPE
    }

    override fun getHelpLayoutId(): Int {
        // The AMEX help appears only when cardName is that brand; a null or any other brand gets
        // the general CVV help.
        return if (cardName != null && cardName == com.ixleria.sdk.model.Brand.AMEX) R.layout.payment_sdk_cvv_amex_help else R.layout.payment_sdk_cvv_help
    }

    override fun closeHelp() {
        // Focus is cleared and then requested again on view. The view.editText!! calls throw if
        // the view has no EditText.
        super.closeHelp()
        clearFocus()
        view.requestFocus()
        view.editText!!.setSelection(view.editText!!.text.length)
    }

    override fun getContentDescription(): String {
        return view.context.getString(R.string.payment_sdk_content_desc_cvv)
    }

    override fun hasFocus(): Boolean {
        return view.hasFocus()
    }
}
