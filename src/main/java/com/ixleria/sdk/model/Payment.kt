package com.ixleria.sdk.model

import org.json.JSONObject

/**
 * The values of the payment form, by field name, sent as "paymentForm".
 */
class Payment : JSONObject()
