package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Initiated when an validation error is send by the server
 *
 * @property fieldInError the id of the field in error (can be null if no field is in error)
 */
class ProcessPaymentErrorEvent(val fieldInError: String?) : AbstractEvent()
