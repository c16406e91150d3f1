package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Initiated when the user focus on the field
 *
 * @property render the concerned renderer
 */
class FieldFocusEvent(render: AbstractRenderer) : AbstractFieldEvent(render)
