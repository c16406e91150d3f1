/*
 * Places a CVVRenderer and its help button side by side in a horizontal layout of fixed CVV width.
 * The CVVRenderer is exposed as fieldRenderer, so the help popup and the focus checks both work
 * through it.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.widget.LinearLayout

import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractLayoutRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.HelpPopup
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil

class CVVLayoutRenderer(context: Context, binder: Binder, field: Field): AbstractLayoutRenderer(context) {

    var helpPopup: HelpPopup
    var cvvRenderer: CVVRenderer

    /**
     * The getter returns cvvRenderer directly, so it must not be read before cvvRenderer is
     * assigned in init.
     */
    override val fieldRenderer: AbstractRenderer
        get() = cvvRenderer

    init {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LayoutParams(GraphicUtil.getDimension(context, R.dimen.payment_sdk_cvv_field_width), LayoutParams.WRAP_CONTENT)

        // Created before the HelpPopup below, which reads it through fieldRenderer.
        cvvRenderer = CVVRenderer(context, binder, field)
        addView(cvvRenderer.view)

        setPadding(0, 0, GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_increased_area), 0)
        // The button is added after the input so it sits to its right. The hit area is enlarged
        // only once the button belongs to this layout.
        helpPopup = HelpPopup(context, fieldRenderer, R.id.payment_sdk_cvv_help_button)
        addView(helpPopup.button)
        helpPopup.increaseButtonHitArea(this)

    }

    /**
     * Reports the focus of the inner CVV field, not of this container.
     */
    override fun hasFocus(): Boolean {
        return fieldRenderer.hasFocus()
    }


}
