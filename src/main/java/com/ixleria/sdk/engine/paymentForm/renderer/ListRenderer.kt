/*
 * Renders a plain dropdown for a payment form field on the shared list renderer, with a right
 * margin of the help-button dimension and the installments content description.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.view.ViewGroup
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractListRenderer
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil

class ListRenderer(context: Context, binder: Binder, field: Field) :
    AbstractListRenderer(context, binder, field) {

    /**
     * Unlike InstallmentsRenderer, the id is set before the renderer is initialised.
     */
    init {
        setId()
        initRenderer()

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
    }

    override fun getContentDescription(): String {
        return view.context.getString(R.string.payment_sdk_content_desc_installments)
    }
}
