/*
 * Runs the payment form for a saved token instead of a typed card. Construction shows the dialog
 * and seeds the shared data with the PAN field's default value and the token id. Every renderer
 * refresh first copies the defaults of the token card's read-only fields into data, and
 * filterPaymentData strips those same fields from the Payment.
 */
package com.ixleria.sdk.engine.paymentForm.generator

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.callback.LyraHandler
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.engine.EngineHandlerListener
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.Payment
import com.ixleria.sdk.model.dna.Card
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Token
import com.ixleria.sdk.view.PaymentDialogFragment

/**
 * Payment form generator that allows payment with a given token
 */
class PaymentFormTokenGenerator(
        internal val token: Token,
        dna: DNA,
        lyraHandler: LyraHandler,
        vadConfig: VADConfig,
        fragmentManager: FragmentManager,
        engineHandlerListener: EngineHandlerListener
) : PaymentFormGenerator(dna, lyraHandler, vadConfig, engineHandlerListener) {

    init {
        dialogFragment = PaymentDialogFragment(dna, this, false)
        dialogFragment.show(fragmentManager, "PaymentDialogFragment")
        // The token card must have a PAN field, or first() throws NoSuchElementException; panField
        // reads the PAN from this card, not from the DNA card list.
        data.put("pan", token.card.fieldList.first { it.type == Field.Type.PAN }.getDefaultValue()) // Set values as pan as default (auto fill)
        data.put(PAYMENT_METHOD_TOKEN, token.tokenId)
    }

    override fun getCurrentCard(): Card {
        return token.card
    }

    override val panField: Field get() {
        return token.card.fieldList.first { it.type == Field.Type.PAN }
    }

    /**
     * forceBrand is ignored: the brand is always the token card's own, and the parent refresh runs
     * after the read-only defaults are written.
     */
    override fun updateRenderers(forceBrand: Brand?) {

        for (field in token.card.fieldList) {
            if (field.readOnly) {
                data.put(field.getName(), field.getDefaultValue())
            }
        }

        handleBrand(true, listOf(getCurrentCard().brand))
        handleLogos(false)
        super.updateRenderers(null)
        handleFullForm(true, false)
        handlePayButton()

        // Focus moves to the first editable renderer 100 ms later on the main thread; if every
        // renderer is read-only, nothing gets focus.
        Handler(Looper.getMainLooper()).postDelayed({
            fieldRendererList
                    .firstOrNull{ !it.isReadOnly() }
                    ?.setFocus()

        }, 100)
    }

    /**
     * Save and restore keep no state for the token form.
     */
    override fun restoreState(outState: Bundle) {
    }

    override fun saveState(outState: Bundle) {
    }

    override fun filterPaymentData(paymentData: Payment): Payment {
        for (field in token.card.fieldList) {
            if (field.readOnly) {
                paymentData.remove(field.getName())
            }
        }

        return paymentData
    }

    companion object {
        const val PAYMENT_METHOD_TOKEN = "paymentMethodToken"
    }
}
