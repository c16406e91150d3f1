package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractValidationFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Dispatched when a field is invalid
 *
 * @property render the concerned renderer
 */
class InvalidFieldEvent(render: AbstractRenderer) : AbstractValidationFieldEvent(render)
