package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent
import com.ixleria.sdk.model.enum_.ProcessPaymentStatus

/**
 *
 * Initiated when a click on "pay" button is done
 *
 * @property processPaymentStatus status of payment process
 */
class ProcessPaymentEvent(val processPaymentStatus: ProcessPaymentStatus) : AbstractEvent()
