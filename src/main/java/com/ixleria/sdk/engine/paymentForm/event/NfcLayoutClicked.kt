package com.ixleria.sdk.engine.paymentForm.event

import com.ixleria.sdk.engine.paymentForm.event.core.AbstractEvent

/**
 *
 * Initiated when the NFC choice is clicked
 */
class NfcLayoutClicked : AbstractEvent()
