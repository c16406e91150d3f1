package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Initiated when the keyboard focus is moved in the next field
 *
 * @property render the concerned renderer
 */
class NextFocusEvent(render: AbstractRenderer) : AbstractFieldEvent(render)
