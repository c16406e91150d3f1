package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Dispatched when an installment has been chosen
 *
 * @property brand the concerned brand
 */
class InstallmentSelectedEvent(val brand: String) : AbstractEvent()
