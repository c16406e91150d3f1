/*
 * Callbacks that EngineHandler receives, as the listener it passes to the selector and form
 * generators, for cancel, finish, category or token choice, and selector recreation.
 */
package com.ixleria.sdk.engine

import com.ixleria.sdk.model.dna.Category
import com.ixleria.sdk.model.dna.Token
import com.ixleria.sdk.view.PaymentSelectorFragment

interface EngineHandlerListener {
    fun onPaymentCanceled()
    fun onCategorySelected(category: Category)
    fun onPaymentFinish()
    fun onPaymentSelectorFragmentRecreated(paymentSelectorFragment: PaymentSelectorFragment)
    fun onTokenSelected(token: Token)
}
