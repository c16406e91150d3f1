/*
 * Payment result parsed from JSON text; malformed text throws `JSONException` on construction.
 */
package com.ixleria.sdk.callback

import org.json.JSONException
import org.json.JSONObject

class LyraResponse @Throws(JSONException::class) constructor(private val data: String) : JSONObject(data)
