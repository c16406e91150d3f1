package com.ixleria.sdk.model.enum_

/**
 * DNA mode; TEST enables the test cards.
 */
enum class PaymentMode { TEST }
