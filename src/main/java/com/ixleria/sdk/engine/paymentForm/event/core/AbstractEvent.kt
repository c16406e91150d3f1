package com.ixleria.sdk.engine.paymentForm.event.core

/**
 * Base of every event posted on the payment form's EventBus.
 */
abstract class AbstractEvent
