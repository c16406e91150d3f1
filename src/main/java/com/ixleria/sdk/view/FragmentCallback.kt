/*
 * Callbacks that hand over a 3DS instruction, a receipt response or a redirect answer as strings.
 */
package com.ixleria.sdk.view

interface FragmentCallback {
    fun load3DS(instruction: String)
    fun loadReceipt(response: String)
    fun loadRedirect(answer: String)
}
