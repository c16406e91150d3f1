/*
 * Turns a server response into a payment screen: process extracts a form token, builds the DNA and
 * VADConfig from it, then opens a token form, the payment selector or a card form. The selector
 * and forms call back through EngineHandlerListener, and the quit dialog through
 * QuitPaymentDialogFragmentListener. Every launch and callback reads or moves the shared
 * currentState, which keeps the same kind of screen from opening twice. dna and vadConfig are
 * lateinit, so the launch methods and the category and token callbacks depend on process having
 * run first.
 */
package com.ixleria.sdk.engine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.Lyra
import com.ixleria.sdk.R
import com.ixleria.sdk.callback.LyraHandler
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormCardGenerator
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormGenerator
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormTokenGenerator
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.manager.dna.DNAGenerator
import com.ixleria.sdk.model.dna.Category
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Token
import com.ixleria.sdk.model.enum_.AppId
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.view.PaymentSelectorFragment

class EngineHandler(
    private var fragmentManager: FragmentManager,
    internal var lyraHandler: LyraHandler
) : EngineHandlerListener, QuitPaymentDialogFragmentListener {

    /**
     * Set by process; onCategorySelected and onTokenSelected read it and throw
     * UninitializedPropertyAccessException if process has not set it yet.
     */
    private lateinit var dna: DNA
    private lateinit var vadConfig: VADConfig
    private var lastPaymentFormGenerator: PaymentFormGenerator? = null
    internal var paymentSelectorFragment: PaymentSelectorFragment? = null
    /**
     * Launch methods check this before creating a screen, so a repeated call while that screen is
     * showing does nothing.
     */
    internal var currentState: CurrentState = CurrentState.NONE

    @Synchronized
    fun process(
        serverResponse: String, scanEnabled: Boolean, nfcEnabled: Boolean
    ) {
        try {
            val formToken = DNAGenerator.extractFormToken(serverResponse)
            dna = DNAGenerator.generate(formToken)
            ErrorTracker.addExtra("formToken", formToken)
            vadConfig = VADConfig(
                Lyra.publicKey, formToken, dna.mode, dna.apiRestVersion, nfcEnabled,
                scanEnabled
            )

            when {
                // With forceToken and at least one token, the first token opens directly and the
                // selector is skipped.
                dna.forceToken && dna.tokenList.firstOrNull() != null -> {
                    launchTokenPayment(dna, dna.tokenList.first())
                }
                (dna.categoryList.size > 1) || (dna.tokenList.isNotEmpty())-> launchPaymentSelector()
                else -> when (dna.categoryList[0].appId) {
                    AppId.CARD -> launchCardPayment(dna)
                    else -> Unit
                }
            }
        } catch (ex: Throwable) {
            // A LyraException goes to the handler unchanged; anything else is wrapped as
            // UNEXPECTED_ERROR and also sent to ErrorTracker.
            if (ex is LyraException) {
                lyraHandler.onError(ex)
            } else {
                val mappedException =
                    LyraMobException(LyraMobException.ErrorType.UNEXPECTED_ERROR, ex)
                lyraHandler.onError(mappedException)
                ErrorTracker.send(
                    Lyra::class.java,
                    mappedException.errorMessage,
                    exception = mappedException
                )
            }
            // Closes a selector left open by an earlier step so a failed run does not leave it on
            // screen.
            paymentSelectorFragment?.dismiss()
        }
    }

    @Synchronized
    private fun launchPaymentSelector() {
        if (currentState != CurrentState.PAYMENT_SELECTOR_DISPLAYED) {
            paymentSelectorFragment = PaymentSelectorFragment.newInstance(vadConfig, dna, this)
            paymentSelectorFragment!!.show(fragmentManager, paymentSelectorFragment!!.tag)
            currentState = CurrentState.PAYMENT_SELECTOR_DISPLAYED
        }
    }

    @Synchronized
    private fun launchCardPayment(dna: DNA) {
        // A form already open blocks a new one, but the selector state does not, so a choice made
        // in the selector can still open a form.
        if ( (currentState != CurrentState.PAYMENT_FORM_CARD_DISPLAYED) && (currentState != CurrentState.PAYMENT_FORM_TOKEN_DISPLAYED) ) {
            lastPaymentFormGenerator =
                PaymentFormCardGenerator(dna, lyraHandler, vadConfig, fragmentManager, this)
            currentState = CurrentState.PAYMENT_FORM_CARD_DISPLAYED
        }
    }

    @Synchronized
    private fun launchTokenPayment(dna : DNA, token: Token) {

        if ( (currentState != CurrentState.PAYMENT_FORM_CARD_DISPLAYED) && (currentState != CurrentState.PAYMENT_FORM_TOKEN_DISPLAYED)  ) {
            lastPaymentFormGenerator =
                PaymentFormTokenGenerator(token, dna, lyraHandler, vadConfig, fragmentManager, this)
            currentState = CurrentState.PAYMENT_FORM_TOKEN_DISPLAYED
        }
    }

    /**
     * Cancelling the selector asks for confirmation; cancelling a form falls back to the selector
     * if one was created, otherwise the payment ends.
     */
    override fun onPaymentCanceled() {
        if (currentState == CurrentState.PAYMENT_SELECTOR_DISPLAYED) {
            showQuitPaymentDialog()
        } else {
            if (paymentSelectorFragment == null) {
                cancelPayment()
            } else {
                // Restoring the selector state makes the next cancel show the quit dialog instead
                // of ending the payment.
                currentState = CurrentState.PAYMENT_SELECTOR_DISPLAYED
            }
        }
    }

    private fun cancelPayment() {
        currentState = CurrentState.NONE
        // Cancellation reaches the caller through the same onError path as failures.
        lyraHandler.onError(LyraMobException(LyraMobException.ErrorType.PAYMENT_CANCELLED))
    }

    private fun showQuitPaymentDialog() {
        val ft = fragmentManager.beginTransaction()
        // An earlier dialog with the same tag is removed in the same transaction so only one is
        // shown.
        val previous = fragmentManager.findFragmentByTag("QuitPaymentDialog")

        previous?.let { ft.remove(it) }

        ft.addToBackStack(null)

        val newFragment = QuitPaymentDialogFragment()
        newFragment.setListener(this)
        // Not cancelable, so the user must answer yes or no.
        newFragment.isCancelable = false
        newFragment.show(ft, "QuitPaymentDialog")
    }

    override fun onYesClickListener() {
        cancelPayment()
    }

    override fun onNoClickListener() {
        // Resetting to NONE first lets launchPaymentSelector pass its guard, which would otherwise
        // skip because the state is still PAYMENT_SELECTOR_DISPLAYED.
        currentState = CurrentState.NONE
        launchPaymentSelector()
    }

    override fun onCategorySelected(category: Category) {
        // The card form gets a DNA narrowed to the chosen category; the stored dna stays unchanged
        // for later choices.
        launchCardPayment(DNAGenerator.transformDNAByCategory(dna, category))
    }

    override fun onPaymentFinish() {
        paymentSelectorFragment?.forceClose()
        currentState = CurrentState.NONE
    }

    override fun onPaymentSelectorFragmentRecreated(paymentSelectorFragment: PaymentSelectorFragment) {
        this.paymentSelectorFragment = paymentSelectorFragment
        // Later dialogs are shown through the recreated fragment's manager; the non-null assertion
        // throws if that fragment is not attached.
        this.fragmentManager = paymentSelectorFragment.fragmentManager!!
    }

    override fun onTokenSelected(token: Token) {
        launchTokenPayment(dna, token)
    }

    class QuitPaymentDialogFragment : DialogFragment() {
        private var quitPaymentDialogFragmentListener: QuitPaymentDialogFragmentListener? = null

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val v = inflater.inflate(
                R.layout.payment_sdk_alert_dialog_quit_payment, container, false
            )

            v.findViewById<Button>(R.id.payment_sdk_quit_payment_no).setOnClickListener {
                // The listener runs before the dialog closes, so the state change happens first.
                quitPaymentDialogFragmentListener?.onNoClickListener()
                dialog!!.dismiss()
            }

            v.findViewById<Button>(R.id.payment_sdk_quit_payment_yes).setOnClickListener {
                quitPaymentDialogFragmentListener?.onYesClickListener()
                dialog!!.dismiss()
            }

            return v
        }

        override fun onResume() {
            // Size is applied in onResume, when the dialog window exists.
            val width = resources.getDimensionPixelSize(R.dimen.payment_sdk_quite_payment_dialog_width)
            val height = resources
                .getDimensionPixelSize(R.dimen.payment_sdk_quite_payment_dialog_height)

            dialog!!.window?.setLayout(width, height)

            super.onResume()
        }

        override fun onViewStateRestored(savedInstanceState: Bundle?) {
            super.onViewStateRestored(savedInstanceState)
            // A dialog rebuilt from saved state is dismissed because its listener is set only
            // through setListener and is not restored.
            if (savedInstanceState != null) {
                dismiss()
            }
        }

        fun setListener(quitPaymentDialogFragmentListener: QuitPaymentDialogFragmentListener) {
            this.quitPaymentDialogFragmentListener = quitPaymentDialogFragmentListener
        }
    }

    enum class CurrentState {
        NONE, PAYMENT_FORM_CARD_DISPLAYED, PAYMENT_FORM_TOKEN_DISPLAYED, PAYMENT_SELECTOR_DISPLAYED
    }
    companion object {
        const val baseUrl = "api-payment/###API_VERSION###/Charge/Public/"
        const val processPaymentWith3dsEndpoint = "ProcessPayment/2"
        var themeResId = -1

        var binRangeFileChanged = false
    }
}
