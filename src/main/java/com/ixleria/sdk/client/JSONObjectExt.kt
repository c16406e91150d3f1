/*
 * True when the JSONObject holds at least one key.
 */
package com.ixleria.sdk.client

import org.json.JSONObject

internal fun JSONObject.isNotEmpty() = length() > 0
