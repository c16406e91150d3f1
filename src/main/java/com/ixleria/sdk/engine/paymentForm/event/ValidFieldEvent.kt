package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractValidationFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Initiated when a field is valid
 *
 * @property render the concerned renderer
 */
class ValidFieldEvent(render: AbstractRenderer) : AbstractValidationFieldEvent(render)
