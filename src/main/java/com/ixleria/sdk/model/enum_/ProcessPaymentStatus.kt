/*
 * START or STOP, carried by ProcessPaymentEvent to the form generator.
 */
package com.ixleria.sdk.model.enum_

enum class ProcessPaymentStatus { START, STOP }
