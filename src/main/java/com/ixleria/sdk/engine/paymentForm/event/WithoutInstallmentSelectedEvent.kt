package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Dispatched when a single payment is chosen
 */
class WithoutInstallmentSelectedEvent : AbstractEvent()
