package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Initiated when the card scan is chosen
 */
class DisplayScanEvent : AbstractEvent()
