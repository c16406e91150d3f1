package com.ixleria.sdk.engine

/**
 * Receives the choice made in the quit payment dialog.
 */
interface QuitPaymentDialogFragmentListener {
    fun onYesClickListener()
    fun onNoClickListener()
}
