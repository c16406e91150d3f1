/*
 * Declares the two platform values, FR and WORLD, as constants.
 */
package com.ixleria.sdk.model.enum_

enum class Platform { FR, WORLD }
