/*
 * Enumerates application identifiers, currently only CARD, which can be resolved from a JSON
 * category object.
 */
package com.ixleria.sdk.model.enum_

import org.json.JSONObject

enum class AppId {
    CARD;

    companion object {
        internal fun fromCategoryJsonObject(categoryJsonObject: JSONObject): AppId {
            // A missing appId and any unrecognized appId string both fall back to CARD.
            return when (categoryJsonObject.opt("appId") as String?) {
                "card" -> CARD
                else -> CARD
            }
        }
    }
}
