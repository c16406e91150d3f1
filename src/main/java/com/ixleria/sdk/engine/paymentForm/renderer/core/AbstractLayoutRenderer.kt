/*
 * A LinearLayout base whose subclasses must expose the field renderer they host.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.widget.LinearLayout

abstract class AbstractLayoutRenderer(context: Context) : LinearLayout(context) {

    abstract val fieldRenderer: AbstractRenderer
}
