package com.ixleria.sdk.engine.paymentForm.mask

/**
 * Card number grouping: 4-4-4-4 or the AMEX 4-6-5.
 */
enum class MaskMode { DEFAULT, AMEX }
