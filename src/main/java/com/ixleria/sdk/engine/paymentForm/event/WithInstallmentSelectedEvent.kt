package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Dispatched when a payment in installments is chosen
 */
class WithInstallmentSelectedEvent : AbstractEvent()
