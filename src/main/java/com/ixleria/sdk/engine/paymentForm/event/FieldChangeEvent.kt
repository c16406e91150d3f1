package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Initiated when the user change the input in the field
 *
 * @property render the concerned renderer
 */
class FieldChangeEvent(render: AbstractRenderer) : AbstractFieldEvent(render)
