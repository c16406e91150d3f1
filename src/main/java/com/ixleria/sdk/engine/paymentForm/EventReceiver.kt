/*
 * Forwards each payment form event that arrives on the EventBus to one PaymentFormGenerator,
 * turning an event into one or more generator calls. EventBus calls these @Subscribe methods only
 * while this receiver is registered. Card number events are told apart from other fields by
 * checking whether the source is a PanRenderer. Every field and brand handler ends with
 * handlePayButton, so the pay button is re-evaluated after the other steps have run.
 */
package com.ixleria.sdk.engine.paymentForm

import com.ixleria.sdk.engine.paymentForm.event.BrandSelectionEvent
import com.ixleria.sdk.engine.paymentForm.event.CardDetectedEvent
import com.ixleria.sdk.engine.paymentForm.event.DisplayScanEvent
import com.ixleria.sdk.engine.paymentForm.event.FieldChangeEvent
import com.ixleria.sdk.engine.paymentForm.event.FieldFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.InstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.event.InvalidFieldEvent
import com.ixleria.sdk.engine.paymentForm.event.NextFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.NfcLayoutClicked
import com.ixleria.sdk.engine.paymentForm.event.ProcessPaymentEvent
import com.ixleria.sdk.engine.paymentForm.event.ValidFieldEvent
import com.ixleria.sdk.engine.paymentForm.event.WithInstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.event.WithoutInstallmentSelectedEvent
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormGenerator
import com.ixleria.sdk.engine.paymentForm.renderer.PanRenderer
import org.greenrobot.eventbus.Subscribe

/**
 * Hands the events posted by the renderers on the EventBus to the form generator.
 */
class EventReceiver(private val generator: PaymentFormGenerator) {

    /**
     * Passes on the START or STOP status carried by the event.
     */
    @Subscribe
    fun onProcessPaymentEvent(event: ProcessPaymentEvent) {
        generator.onProcessPaymentStatusChanged(event.processPaymentStatus)
    }

    @Subscribe
    fun onNfcLayoutClicked(event: NfcLayoutClicked) {
        generator.onNfcLayoutClicked()
    }

    @Subscribe
    fun onDisplayScanEvent(event: DisplayScanEvent) {
        generator.onOpenScanCard()
    }

    @Subscribe
    fun onNextFocusEvent(event: NextFocusEvent) {
        generator.focusNextView()
    }

    @Subscribe
    fun onInstallmentSelectedEvent(event: InstallmentSelectedEvent) {
        // Only the brand carried by the installment event reaches the generator.
        generator.forceBrandToSend(event.brand)
    }

    @Subscribe
    fun onWithInstallmentSelectedEvent(event: WithInstallmentSelectedEvent) {
        generator.onWithInstallmentSelectedEvent()
    }

    @Subscribe
    fun onWithoutInstallmentSelectedEvent(event: WithoutInstallmentSelectedEvent) {
        generator.onWithoutInstallmentSelectedEvent()
    }

    @Subscribe
    fun onCardDetectedEvent(event: CardDetectedEvent) {
        // A detected card calls handleLogos with true, while a card number change calls it with
        // false.
        generator.handleLogos(true)
    }

    /** A complete card number shows the rest of the form for its brand. */
    @Subscribe
    fun onFieldChangeEvent(event: FieldChangeEvent) {
        // Only a change from the card number renderer calls updateRenderers, handleBrand,
        // handleLogos and handleFullForm; any other field change goes straight to the pay button
        // check.
        if (event.source is PanRenderer) {
            generator.updateRenderers()
            generator.handleBrand(true)
            generator.handleLogos(false)
            generator.handleFullForm(true)
        }
        // Runs for every field change, after the card number steps, so it sees their outcome.
        generator.handlePayButton()
    }

    @Subscribe
    fun onBrandSelectionEvent(event: BrandSelectionEvent) {
        // A brand choice refreshes renderers and the full form without calling handleBrand or
        // handleLogos.
        generator.updateRenderers()
        generator.handleFullForm(true)
        generator.handlePayButton()
    }

    @Subscribe
    fun onValidFieldEvent(event: ValidFieldEvent) {
        generator.handlePayButton()
    }

    @Subscribe
    fun onInvalidFieldEvent(event: InvalidFieldEvent) {
        // An invalid card number passes false to handleBrand and handleFullForm, reversing the
        // true passed on a card number change; logos are left as they are.
        if (event.source is PanRenderer) {
            generator.handleBrand(false)
            generator.handleFullForm(false)
        }
        generator.handlePayButton()
    }

    @Subscribe
    fun onFieldFocusEvent(event: FieldFocusEvent) {
        generator.handlePayButton()
    }
}
