/*
 * Sets up a plain text field renderer on construction. It assigns the view id, reserves right
 * padding sized to the enlarged help-button touch area, and applies the keyboard type given by
 * KEYBOARD_TYPE.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.text.InputType
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractTextRenderer
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil

/**
 * Payment sdk Renderer.<br></br>
 * A basic renderer implementation based on text field.
 */
open class TextRenderer(context: Context, binder: Binder, field: Field) :
    AbstractTextRenderer(context, binder, field) {

    ///////////////////////////////////////////////////////////////////////////
    // vars
    ///////////////////////////////////////////////////////////////////////////
    protected open val KEYBOARD_TYPE = InputType.TYPE_CLASS_TEXT

    /**
     * KEYBOARD_TYPE is read here, in the superclass init. A subclass override backed by a field is
     * not yet initialized at this point, so an override needs to be a getter to take effect.
     */
    init {
        setId()
        this.view.setPadding(
            0, 0, GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_increased_area),
            0
        )
        this.inputView.inputType = KEYBOARD_TYPE
    }
}
