package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent
import com.ixleria.sdk.model.Brand

/**
 *
 * Initiated when a card brand has been detected in the payment form
 *
 * @property brand the detected brand
 */
class CardDetectedEvent(val brand: Brand) : AbstractEvent()
