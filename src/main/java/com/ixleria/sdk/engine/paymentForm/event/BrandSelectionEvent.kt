package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractFieldEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer

/**
 *
 * Initiated when a brand has been selected in the payment form
 *
 * @property render the concerned renderer
 */
class BrandSelectionEvent(render: AbstractRenderer) : AbstractFieldEvent(render)
