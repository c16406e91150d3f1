/*
 * Drives a card payment form shown in a PaymentDialogFragment. It builds one renderer per visible
 * DNA field for the current card brand, and their Binders write values into one shared Payment,
 * which VADClient sends when the user pays. The constructor registers an EventBus receiver, and
 * onDialogShowed must run before most other calls because it creates panLayoutRenderer and seeds
 * the renderer list that the brand, logo, focus, validation and save calls read. Results come back
 * through a ClientCallback and the WebViewCallback methods: success or an ending error dismisses
 * the dialog, unregisters the receiver and reports to lyraHandler, while other errors keep the
 * form open with messages. saveState and restoreState carry UI state across activity re-creation,
 * and a restore flag changes how clearData and onDialogShowed behave.
 */
package com.ixleria.sdk.engine.paymentForm.generator

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.ixleria.sdk.R
import com.ixleria.sdk.callback.LyraHandler
import com.ixleria.sdk.callback.LyraResponse
import com.ixleria.sdk.client.VADClient
import com.ixleria.sdk.client.core.ClientCallback
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.engine.EngineHandlerListener
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.BinderMethod
import com.ixleria.sdk.engine.paymentForm.EventReceiver
import com.ixleria.sdk.engine.paymentForm.event.ProcessPaymentEvent
import com.ixleria.sdk.engine.paymentForm.renderer.BooleanRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.CVVLayoutRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.ExpirationDateRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.FirstInstallmentDelayRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.InstallmentsRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.ListRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.PanLayoutRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.PanRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.TextRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer
import com.ixleria.sdk.exception.LyraException
import com.ixleria.sdk.exception.LyraMobException
import com.ixleria.sdk.manager.dna.DNAParserConstant
import com.ixleria.sdk.manager.nfc.LyraNfcManager
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.Payment
import com.ixleria.sdk.model.dna.Card
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.enum_.PaymentMode
import com.ixleria.sdk.model.enum_.ProcessPaymentStatus
import com.ixleria.sdk.util.DNAUtil
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.SdkLogger
import com.ixleria.sdk.view.PaymentDialogFragment

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply panField and may override getCurrentCard, updateRenderers and
 * filterPaymentData. The generator implements both listener interfaces, so the dialog and its web
 * view call back into it directly.
 */
@Suppress("TooManyFunctions")
abstract class PaymentFormGenerator(
    internal val dna: DNA,
    var lyraHandler: LyraHandler,
    private val vadConfig: VADConfig,
    internal val engineHandlerListener: EngineHandlerListener
) : PaymentFormGeneratorListener, WebViewCallback {

    // Save this state to know if a message needs to be displayed or not at next activity start
    private var atLeastOneProcessPaymentErrorReached = false

    /**
     * Field for the card number input, handed to the PanLayoutRenderer built in displayPanOnStart.
     */
    abstract val panField: Field
    /**
     * Mirrors the last handleLogos argument so saveState can store it and restoreState can replay
     * it.
     */
    private var isHighlighted: Boolean = false
    /**
     * Mirrors the last handleBrand argument, for the same save and restore round trip.
     */
    private var isBrandSelected: Boolean = false
    /**
     * Assigned only in displayPanOnStart, so getPanRenderer, handleBrand, handleLogos, saveState
     * and restoreState throw UninitializedPropertyAccessException if they run before
     * onDialogShowed.
     */
    internal lateinit var panLayoutRenderer: PanLayoutRenderer
    /**
     * Created lazily by activateNfcManager, and only when vadConfig.nfcEnabled is true. While it
     * is null, onNfcLayoutClicked does nothing and the NFC broadcast only refreshes the layout.
     */
    private var nfcManager: LyraNfcManager? = null
    /**
     * Set by updateRenderers only when the current card has a visible CVV field, and reset to null
     * on every rebuild. handleFullForm and afterCardDataFilled read it.
     */
    private var cvvLayoutRenderer: CVVLayoutRenderer? = null
    /**
     * Set by updateRenderers only for a visible FIRST_INSTALLMENTS_DELAY field and reset on every
     * rebuild. The installment selection events reach it through safe calls.
     */
    private var firstInstallmentDelayRenderer: FirstInstallmentDelayRenderer? = null
    /**
     * Must be assigned by the owner before the dialog callbacks, saveState or any payment call
     * run, because nearly every method dereferences it.
     */
    lateinit var dialogFragment: PaymentDialogFragment

    /**
     * Ordered renderers: the PAN renderer first, then the visible card fields in DNA order.
     * focusNextView, isValid, saveState, restoreState and the error handling all walk this order.
     */
    internal val fieldRendererList: MutableList<AbstractRenderer> = mutableListOf()
    /**
     * Shared payment values: each Binder stores its field's value here under the field name, and
     * callProcessPayment sends this object through filterPaymentData.
     */
    internal var data: Payment = Payment()

    /**
     * A single client is reused for every payment attempt made by this form.
     */
    private val vadClient = VADClient()
    private var eventReceiver: EventReceiver? = null

    /**
     * True from saveState until restoreState or onFragmentResumed clears it.
     */
    private var restoreStateRunning = false

    /**
     * The receiver is registered as soon as the generator exists. Unregistration happens only in
     * stopEventBus, which runs on cancel, success, receipt close, a non-test web view error and
     * ending errors.
     */
    init {
        startEventBus()
        vadConfig.shopName = dna.shopName
    }

    /**
     * Casts the layout's field renderer and throws ClassCastException if it is not a PanRenderer.
     */
    internal fun getPanRenderer(): PanRenderer {
        return panLayoutRenderer.fieldRenderer as PanRenderer
    }

    /**
     * Save all info to be able to re-create the activity later
     */
    override fun saveState(outState: Bundle) {
        // Stays true until restoreState finishes or the form resumes. Meanwhile clearData keeps the
        // bound values and onDialogShowed does not put focus on the PAN.
        restoreStateRunning = true

        // restoreState reads these same keys, so renaming a key means changing both methods.
        outState.putSerializable("isFullFormDisplayed", dialogFragment.isFullFormDisplayed)
        outState.putSerializable("isBrandSelected", isBrandSelected)
        outState.putSerializable("isHighlighted", isHighlighted)
        // The error flag is stored as true only while the error message is still visible, so a
        // message the user has already dismissed does not come back after re-creation.
        outState.putSerializable(
            "atLeastOneProcessPaymentErrorReached",
            atLeastOneProcessPaymentErrorReached && dialogFragment.isErrorStatusMessageVisible()
        )
        // restoreState reads this back with -1 as the default when the key is absent.
        outState.putSerializable("brandSpinnerSelection", panLayoutRenderer.getBrandSpinnerSelection())

        // Stored even when no error is shown; restoreState casts it to String only when the saved
        // error flag is true.
        outState.putSerializable("setStatusMessage", dialogFragment.getErrorStatusMessage())

        // A value of -1 means no renderer had focus. restoreState refocuses only for positive ids,
        // so -1 and 0 both leave focus untouched.
        var viewWithFocus = -1
        for (fieldRenderer in fieldRendererList) {
            if (fieldRenderer.view.hasFocus()) {
                viewWithFocus = fieldRenderer.view.id
                break
            }
        }
        outState.putInt("viewWithFocus", viewWithFocus)

        // Errors are saved as a JSON object mapping each field name to its error text. For
        // example, a renderer for field "x" showing "bad" adds {"x":"bad"}, while renderers
        // without an error add nothing.
        val validationError = JSONObject()
        fieldRendererList.forEach {
            if (it.getError() != null) {
                validationError.put(it.field.getName(), it.getError().toString())
            }
        }
        outState.putString("validationErrors", validationError.toString())
    }

    /**
     * The bundle must come from saveState: validationErrors is parsed with JSONObject and must be
     * present. The renderers must already exist, so this runs after onDialogShowed.
     */
    override fun restoreState(outState: Bundle) {
        // PAN auto-validation is switched off while the saved PAN, brand and errors are written
        // back, and is switched on again at the end of the method.
        getPanRenderer().autoValidationActivated = false

        // The Payment object outlives view re-creation, so the PAN text is typed back from it. An
        // empty optString result means no PAN was entered.
        if (data.optString("pan") != "") {
            val pan = data.getString("pan")
            setTextOnPanRenderer(pan)
        }

        // Focus is not requested here, because the saved focused view id is applied at the end of
        // the method.
        handleFullForm(outState.getBoolean("isFullFormDisplayed"), false)
        handleLogos(outState.getBoolean("isHighlighted"))
        handleBrand(outState.getBoolean("isBrandSelected"))
        panLayoutRenderer.setBrandSpinnerSelection(outState.getInt("brandSpinnerSelection", -1))

        // This must be restored before handlePayButton, which passes this flag to the dialog.
        atLeastOneProcessPaymentErrorReached = outState.getBoolean("atLeastOneProcessPaymentErrorReached")
        if (atLeastOneProcessPaymentErrorReached) {
            dialogFragment.showPayButton()
            dialogFragment.setErrorStatusMessageVisible(true)
            dialogFragment.setErrorStatusMessage(
                outState.getSerializable("setStatusMessage") as String,
                ContextCompat.getColor(
                    dialogFragment.fragmentContext,
                    R.color.payment_sdk_statusMessage_error_text_color
                )
            )
        }

        // The pay button state is recomputed from the restored form state, the validity of the
        // fields and the error flag.
        handlePayButton()

        // Only names with a non-empty message get an error back. Saved names that match no current
        // renderer are ignored.
        val validationError = JSONObject(outState.getString("validationErrors"))
        fieldRendererList.forEach {
            if (validationError.optString(it.field.getName()) != "") {
                it.setError(validationError.optString(it.field.getName()))
            }
        }

        // Focus is restored last, after every view has been put back in place.
        val viewIdWithFocus = outState.getInt("viewWithFocus")
        if (viewIdWithFocus > 0) {
            dialogFragment.setFocusOnView(viewIdWithFocus)
        }

        getPanRenderer().autoValidationActivated = true

        restoreStateRunning = false
    }

    /**
     * The null check reuses one EventReceiver instance whenever the bus is started again.
     */
    private fun startEventBus() {
        if (eventReceiver == null) {
            eventReceiver = EventReceiver(this)
        }
        EventBus.getDefault().register(eventReceiver)
    }

    /**
     * This does nothing if no receiver was ever created.
     */
    internal fun stopEventBus() {
        if (eventReceiver != null) {
            EventBus.getDefault().unregister(eventReceiver)
        }
    }

    /**
     * Forwards the status to the dialog; onWebviewVisible calls it with STOP.
     */
    internal fun onProcessPaymentStatusChanged(processPaymentStatus: ProcessPaymentStatus) {
        dialogFragment.onProcessPaymentStatusChanged(processPaymentStatus)
    }

    /**
     * Called on every resume and on the NFC state-on broadcast. The manager is created once and
     * then only resumed.
     */
    private fun activateNfcManager() {
        if (!vadConfig.nfcEnabled) {
            SdkLogger.info("NFC not activated on SDK options")
        } else {
            // Set the NFC manager if not set yet
            if (nfcManager == null) {
                nfcManager = LyraNfcManager(dialogFragment)
            }
            // Resume the NFC manager
            nfcManager?.onResume()
        }
    }

    /**
     * Undoes onFragmentResumed: it pauses NFC and unregisters the receiver that resume registered,
     * so the two calls must stay paired.
     */
    override fun onFragmentPaused() {
        nfcManager?.onPause()
        dialogFragment.activity?.unregisterReceiver(broadCastReceiver)
    }

    /**
     * restoreStateRunning is cleared here as well as in restoreState, so a form that was saved but
     * not re-created still gets normal PAN focus and clearData behaviour.
     */
    override fun onFragmentResumed() {
        // A restore has run by now; a form saved but not re-created comes back here too.
        restoreStateRunning = false
        // The NFC button is shown only if the SDK option is on and the device has an NFC adapter;
        // a null default adapter means the device has no NFC hardware.
        val nfcButtonVisible = vadConfig.nfcEnabled && NfcAdapter.getDefaultAdapter(dialogFragment.context) != null
        dialogFragment.setNfcButtonVisibility(nfcButtonVisible)

        activateNfcManager()
        // This refreshes the NFC prompt in case NFC was switched on or off while the fragment was
        // paused.
        updateNfcLayoutContent()
        // Register to listen to NFC state change (on/off)
        dialogFragment.activity?.registerReceiver(broadCastReceiver, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED))
    }

    /**
     * Reuses onNfcLayoutClicked to pick the right prompt, but only when the NFC layout is already
     * on screen.
     */
    private fun updateNfcLayoutContent() {
        // Only update if nfcLayout is displayed
        if (dialogFragment.isNfcLayoutDisplayed()) {
            onNfcLayoutClicked()
        }
    }

    /**
     * Shows the tap prompt when the device's NFC is on and the activation prompt when it is off.
     * Nothing happens if NFC was disabled in the SDK options.
     */
    internal fun onNfcLayoutClicked() {
        // Tell to user to tap its card only if it has enable NFC on its settings
        if (nfcManager != null) {
            if (nfcManager!!.isNfcEnabled) {
                dialogFragment.displayTapYourCardNfcLayout()
            } else {
                dialogFragment.displayPleaseActivateNfcLayout()
            }
        }
    }

    internal fun onOpenScanCard() {
        dialogFragment.openScanActivity()
    }

    /**
     * @param fieldInError : name of the field in error
     */
    private fun displayErrorOnField(fieldInError: String) {
        // Looks the renderer up by field name. A name that matches no renderer is ignored, and the
        // first match wins.
        val inError = fieldRendererList.find { it.field.getName() == fieldInError }
        if (inError != null) {
            inError.setError(
                dialogFragment
                    .context!!
                    .resources
                    .getString(R.string.payment_sdk_invalid_field_error)
            )
        }
    }

    /**
     * Clear the data contained in the current {@link Payment} available into the current engine
     */
    @Suppress("UNUSED")
    fun clearData() {
        // During a restore the bound values are kept, so the restored form still shows what the
        // user typed.
        if (!restoreStateRunning) {
            // Only non-PAN renderers are cleared, so "pan" stays in data. The "brand" key is never
            // a renderer field name, so it is never removed either.
            for (renderer in fieldRendererList.filter {
                it !is PanRenderer
            }) {
                data.remove(renderer.field.getName())
            }
        }
    }

    /**
     * Uses the DNA card whose brand matches the PAN renderer's current brand. If none matches, it
     * falls back to the DEFAULT card; first throws NoSuchElementException if the DNA has no
     * DEFAULT card.
     */
    internal open fun getCurrentCard(): Card {
        var card = dna.cardList.firstOrNull { it.brand == getPanRenderer().currentBrand }
        if (card == null) {
            card = dna.cardList.first { it.brand == Brand.DEFAULT }
        }
        return card
    }

    /**
     * requestFocus defaults to true; restoreState passes false so it can restore the saved focus
     * itself.
     */
    internal fun handleFullForm(isFull: Boolean, requestFocus: Boolean = true) {
        dialogFragment.handleFullForm(isFull, requestFocus, fieldRendererList, cvvLayoutRenderer)
    }

    @Suppress("NestedBlockDepth")
    internal open fun updateRenderers(forceBrand: Brand? = null) {
        var card = getCurrentCard()
        // A forced brand replaces the detected card; first throws if the DNA has no card of that
        // brand.
        if (forceBrand != null) {
            card = dna.cardList.first { it.brand == forceBrand }
        }

        // The list is rebuilt from scratch on every call, so any renderers that are not re-added
        // here are dropped from validation and focus order.
        fieldRendererList.clear()
        cvvLayoutRenderer = null
        firstInstallmentDelayRenderer = null

        // The PAN renderer always comes first, and the loop below skips the PAN field so it is not
        // added twice.
        fieldRendererList.add(getPanRenderer())

        // This list is ordonnate so rendering is ordonned too
        card.fieldList.forEach { field ->
            when (field.type) {
                Field.Type.PAN -> Unit // already set
                else -> {
                    // Each visible field gets a Binder keyed by its field name that writes into
                    // the shared data.
                    if (!field.isHidden()) {
                        val binder = Binder(data, field.getName())

                        when (field.type) {
                            Field.Type.EXPIRY_DATE ->
                                fieldRendererList.add(
                                    ExpirationDateRenderer(
                                        dialogFragment.fragmentContext,
                                        binder, field, dialogFragment.activity!!.supportFragmentManager
                                    )
                                )
                            // The CVV layout is kept in its own field so handleFullForm and
                            // afterCardDataFilled can reach it. Its renderer starts out labelled
                            // with the PAN renderer's current brand.
                            Field.Type.CVV -> {
                                cvvLayoutRenderer =
                                    CVVLayoutRenderer(dialogFragment.fragmentContext, binder, field)
                                cvvLayoutRenderer!!.cvvRenderer.cardName = getPanRenderer().currentBrand
                                fieldRendererList.add(cvvLayoutRenderer!!.fieldRenderer)
                            }
                            // The current PAN is read from data at build time, so the renderer
                            // sees the number as it was when the renderers were rebuilt.
                            Field.Type.INSTALLMENTS -> {
                                fieldRendererList.add(
                                    InstallmentsRenderer(
                                        dialogFragment.fragmentContext,
                                        binder, field, dna.currency, data.optString("pan")
                                    )
                                )
                            }
                            // The PAN is passed in the same way as for installments; the field
                            // reference is kept for the selection events.
                            Field.Type.FIRST_INSTALLMENTS_DELAY -> {
                                firstInstallmentDelayRenderer =
                                    FirstInstallmentDelayRenderer(dialogFragment.fragmentContext,
                                        binder, field, data.optString("pan")
                                    )
                                fieldRendererList.add(firstInstallmentDelayRenderer!!)
                            }
                            Field.Type.BOOLEAN ->
                                fieldRendererList.add(
                                    BooleanRenderer(dialogFragment.fragmentContext, binder, field)
                                )
                            Field.Type.LIST ->
                                fieldRendererList.add(
                                    ListRenderer(dialogFragment.fragmentContext, binder, field)
                                )
                            Field.Type.TEXT ->
                                fieldRendererList.add(
                                    TextRenderer(dialogFragment.fragmentContext, binder, field)
                                )
                            else ->
                                ErrorTracker.send(
                                    PaymentFormGenerator::class.java,
                                    "A field of type " + field.type.toString() + " is ignored by updateRenderListForCard"
                                )
                        }
                    } else {
                        // A hidden field removes a renderer with the same name. Because the list
                        // was just cleared, only a renderer added earlier in this same loop can
                        // match.
                        val rendererFromField = fieldRendererList.firstOrNull { renderer ->
                            renderer.field.getName() == field.getName()
                        }
                        if (rendererFromField != null) {
                            fieldRendererList.remove(rendererFromField)
                        }
                    }
                }
            }
        }

        // Set rules
        for (fieldRenderer in fieldRendererList) {
            // Rules come from the DNA for the PAN renderer's current brand and each field name.
            // The brand is taken from the PAN renderer even when forceBrand chose the card.
            fieldRenderer.updateRules(
                DNAUtil.getRules(
                    dna,
                    getPanRenderer().currentBrand,
                    fieldRenderer.field.getName()
                )
            )
        }
    }

    /**
     * Marks that a payment error happened, which handlePayButton and saveState read, then lets
     * every renderer clear itself after the error.
     */
    private fun clearFields() {
        atLeastOneProcessPaymentErrorReached = true
        for (fieldRenderer in fieldRendererList) {
            fieldRenderer.cleanOnError()
        }
    }

    /**
     * Constraints :
     *  Brand choice is only shown for brands present on DNA brand_priorities
     *
     * @param selectBrand : true : select the brand, showing the brand choice if several brands are possible
     *                      false : unselect the brand and hide brand choice
     * @param forceBrand : brands to use instead of the detected ones
     */
    @Suppress("UNUSED") // api of the engine
    fun handleBrand(selectBrand: Boolean, forceBrand: List<Brand>? = null) {
        // Selecting a brand hides the logos, then either offers a choice or applies a single brand
        // directly.
        if (selectBrand) {
            panLayoutRenderer.hideLogos()

            // A non-null forceBrand list replaces the brands detected from the PAN for the choice
            // check.
            var possibleBrands = getPanRenderer().detectedBrands
            if (forceBrand != null) {
                possibleBrands = forceBrand
            }
            // Example: detected brands [A, B, C] with priority [B, C] overlap on 2 brands, so the
            // choice is shown; with priority [B] they overlap on 1, so no choice is shown.
            if (isBrandChoicePossible(possibleBrands)) {
                // Set choice brand popup with the brand priority
                panLayoutRenderer.showBrandChoice(dna.brandPriority!!, forceBrand)
            } else {
                panLayoutRenderer.hideBrandChoice()
                // Binds the first possible brand, or null when the list is empty.
                panLayoutRenderer.setBrandOnBinder(possibleBrands.firstOrNull()) // force brand call from popup
                // The PAN renderer gets the first forced brand that appears in the DNA card list,
                // or null when nothing is forced or nothing matches.
                getPanRenderer().chooseBrand(forceBrand?.firstOrNull {
                    it.name in dna.cardList.map { card -> card.brand.name }
                })
            }
            this.isBrandSelected = true
        } else {
            getPanRenderer().unChooseBrand()
            panLayoutRenderer.showLogos()
            panLayoutRenderer.hideBrandChoice()
            this.isBrandSelected = false
        }
    }

    /**
     * Returns false when the DNA has no brand priority list or an empty one; otherwise returns
     * true only when more than one detected brand is in that list.
     */
    private fun isBrandChoicePossible(detectedBrands: List<Brand>): Boolean {
        val brandsDna = dna.brandPriority
        if (brandsDna.isNullOrEmpty()) {
            return false
        }

        val intersect: MutableList<Brand> = mutableListOf()
        for (brand in detectedBrands) {
            if (brandsDna.contains(brand)) {
                intersect.add(brand)
            }
        }

        return intersect.size > 1
    }

    /**
     * @param isHighlight : true : highlight logos
     *                      false : clear all logos
     */
    @Suppress("UNUSED") // api of the engine
    fun handleLogos(isHighlight: Boolean) {
        // true highlights the logos and false clears them; the flag is kept for saveState.
        if (isHighlight) {
            panLayoutRenderer.highlightLogos()
            this.isHighlighted = true
        } else {
            panLayoutRenderer.clearAllLogos()
            this.isHighlighted = false
        }
    }

    /**
     * Builds the PAN layout with binders into data, shows it, and adds its renderer to the list.
     * focusOnPan is false during a restore.
     */
    private fun displayPanOnStart(focusOnPan: Boolean) {
        // Whitespace is removed before the PAN is stored, so "1234 5678" is bound as "12345678".
        val panBinder = Binder(data, "pan", object : BinderMethod {
            override fun transform(value: String): String {
                return value.replace(Regex("\\s"), "")
            }
        })

        // The brand goes to its own "brand" key in data, separate from the PAN.
        panLayoutRenderer = PanLayoutRenderer(
            dialogFragment.fragmentContext,
            panField,
            panBinder,
            Binder(data, "brand"),
            DNAUtil.getBrandNameList(dna),
            dna.testCards,
            dna.brandsForActiveCategory.toList(),
            isTestMode()
        )

        // The renderer is added here and added again by updateRenderers, which clears the list
        // first.
        fieldRendererList.add(panLayoutRenderer.fieldRenderer)

        // Set if nfc is activated
        panLayoutRenderer.nfcEnabledByIntegrator = vadConfig.nfcEnabled

        dialogFragment.displayPanRenderer(panLayoutRenderer)

        if (focusOnPan) {
            panLayoutRenderer.requestFocusOnPanRenderer()
        }
    }

    /**
     * Setting the EditText text goes through the normal text path. The error status is then
     * refreshed explicitly so the shown state matches the new text.
     */
    internal fun setTextOnPanRenderer(text: String) {
        getPanRenderer().view.editText!!.setText(text)
        (getPanRenderer()).updateErrorStatus()
    }

    /**
     * The DNA mode string is compared with the TEST enum name, so the match is case-sensitive.
     */
    private fun isTestMode(): Boolean {
        return dna.mode == PaymentMode.TEST.name
    }

    /**
     * Finds the enabled renderer that has focus and focuses the next enabled one in list order.
     * Disabled renderers are skipped. If no renderer has focus, or the last enabled one does,
     * nothing happens.
     */
    internal fun focusNextView() {
        var currentRendererFound = false
        for (renderer in fieldRendererList) {
            if (renderer.view.isEnabled) {
                if (currentRendererFound) {
                    renderer.setFocus()
                    break
                }
                if (renderer.view.hasFocus()) {
                    currentRendererFound = true
                }
            }
        }
    }

    /**
     * Passes the brand string to the PAN layout, which decides what brand is sent with the
     * payment.
     */
    internal fun forceBrandToSend(brandToSend: String) {
        panLayoutRenderer.forceBrandToSend(brandToSend)
    }

    /**
     * Manage display of payButton depending on the form display, the fields validity and previous errors
     */
    fun handlePayButton() {
        // The dialog decides visibility from three inputs: whether the full form is shown, whether
        // every renderer is valid, and whether a payment error has already happened.
        dialogFragment.handlePayButton(dialogFragment.isFullFormDisplayed, isValid(), atLeastOneProcessPaymentErrorReached)
    }

    /**
     * Reads the current visibility of the view, not the rules that handlePayButton applies.
     */
    internal fun isPayButtonVisible(): Boolean {
        return dialogFragment.payBtn.visibility == View.VISIBLE
    }

    /**
     * @return true if all fields are valid
     */
    internal fun isValid(): Boolean {
        // all() returns true for an empty list, so a form with no renderers counts as valid.
        return fieldRendererList.all { it.isValid() }
    }

    override fun onDeviceInformation(deviceInformation: JSONObject) {
        vadConfig.deviceInfo = deviceInformation
    }

    /**
     * During a restore the PAN layout is built without taking focus, because restoreState sets
     * focus itself.
     */
    override fun onDialogShowed() {
        if (restoreStateRunning) {
            displayPanOnStart(false)
        } else {
            displayPanOnStart(true)
        }

        // This must follow displayPanOnStart because updateRenderers reads the PAN renderer for
        // the current brand.
        updateRenderers()

        try {
            // A reflective lookup checks whether the card-scan library is on the classpath. The
            // scan button is shown only if that class loads and scanning is enabled in the config.
            Class.forName("cards.pay.paycardsrecognizer.sdk.ScanCardIntent")
            if (vadConfig.scanEnabled) {
                dialogFragment.setScanButtonVisibility(true)
            } else {
                dialogFragment.setScanButtonVisibility(false)
            }
        } catch (e: ClassNotFoundException) {
            SdkLogger.warning("Add paycardsrecognizer library on your gradle file to activate this feature")
            dialogFragment.setScanButtonVisibility(false)
        }
    }

    /**
     * Cancelling tells the engine and unregisters the receiver; the dialog is not dismissed here.
     */
    override fun onPaymentCancelSelected() {
        engineHandlerListener.onPaymentCanceled()
        stopEventBus()
    }

    /**
     * Once the card data is filled, focus moves to the expiry date if it is invalid; otherwise it
     * moves to the CVV if that is invalid. The early return keeps the expiry date first.
     */
    override fun afterCardDataFilled() {
        val expirationDateRenderer = fieldRendererList.firstOrNull { it is ExpirationDateRenderer }
        if (expirationDateRenderer != null) {
            if (!expirationDateRenderer.isValid()) {
                dialogFragment.setFocusOnView(expirationDateRenderer.view.id)
                return
            }
        }

        val cvv = cvvLayoutRenderer
        if (cvv != null) {
            if (!cvv.cvvRenderer.isValid()) {
                dialogFragment.setFocusOnView(cvv.cvvRenderer.view.id)
            }
        }
    }

    /**
     * The safe call makes this do nothing when the current card has no visible
     * first-installment-delay field.
     */
    fun onWithoutInstallmentSelectedEvent() {
        firstInstallmentDelayRenderer?.noInstallmentSelected()
    }

    /**
     * This event is also ignored when no delay renderer exists.
     */
    fun onWithInstallmentSelectedEvent() {
        firstInstallmentDelayRenderer?.anInstallmentIsSelected()
    }

    /**
     * The payment starts only in the animation callback, after the error layout has finished
     * hiding.
     */
    override fun onExecutePayment() {
        dialogFragment.hideErrorStatusLayoutWithAnimation {
            callProcessPayment(dialogFragment.context!!)
        }
    }

    /**
     * The authentication result is parsed into vadConfig, which the next callProcessPayment passes
     * to the client, and then the payment runs again. Malformed JSON throws JSONException here.
     */
    override fun onWebViewSuccess(instruction: String) {
        onWebviewVisible(false)
        vadConfig.instructionResult = JSONObject(instruction)
        onExecutePayment()
    }

    override fun onWebViewError(webViewErrorResult: String, instruction: String?) {
        onWebviewVisible(false)
        GraphicUtil.restoreScreenOrientation(dialogFragment.context!!)
        // For a test instruction, only the web view is hidden and the orientation restored, so the
        // form stays open. Any other non-null instruction ends the payment with UNEXPECTED_ERROR.
        if (instruction != null && !isTestInstruction(instruction)) { // Send error unless the instruction is a test one
            onProcessPaymentStatusChanged(ProcessPaymentStatus.STOP)
            ErrorTracker.send(
                javaClass,
                "3DS2 authentication JS library failed unexpectedly: $webViewErrorResult"
            )
            lyraHandler.onError(
                LyraException(
                    LyraMobException.ErrorType.UNEXPECTED_ERROR.errorCode,
                    LyraMobException.ErrorType.UNEXPECTED_ERROR.errorMessage
                )
            )
            engineHandlerListener.onPaymentFinish()
            dialogFragment.dismissDialog()
            stopEventBus()
        }
    }

    /**
     * Like onWebViewSuccess, the DCC choice is stored in vadConfig.redirectResult before the
     * payment is re-executed.
     */
    override fun onDccChoiceSuccess(dccChoice: String) {
        onWebviewVisible(false)
        vadConfig.redirectResult = JSONObject(dccChoice)
        onExecutePayment()
    }

    /**
     * handleOnError is given UNEXPECTED_ERROR, which is in its ending-error branch, so a redirect
     * error closes the form.
     */
    override fun onRedirectError(answer: String) {
        onWebviewVisible(false)
        GraphicUtil.restoreScreenOrientation(dialogFragment.context!!)
        handleOnError(
            LyraException(
                LyraMobException.ErrorType.UNEXPECTED_ERROR.errorCode,
                LyraMobException.ErrorType.UNEXPECTED_ERROR.errorMessage
            )
        )
    }

    /**
     * Cancelling the DCC choice returns to the form and hides the error message without paying.
     */
    override fun onDccChoiceCancel() {
        onWebviewVisible(false)
        GraphicUtil.restoreScreenOrientation(dialogFragment.context!!)
        dialogFragment.setErrorStatusMessageVisible(false)
    }

    /**
     * The dialog is closed and the bus stopped before the response is parsed. The response must
     * hold an "answer" object; if parsing or modifyAnswer throws, the handler gets onError instead
     * of onSuccess.
     */
    override fun onReceiptClosed(response: String) {
        onWebviewVisible(false)
        GraphicUtil.restoreScreenOrientation(dialogFragment.context!!)
        engineHandlerListener.onPaymentFinish()
        dialogFragment.dismissDialog()
        stopEventBus()

        try {
            val answer = JSONObject(response).getJSONObject("answer")
            val newAnswer = VADClient.modifyAnswer(answer).toString()

            lyraHandler.onSuccess(LyraResponse(newAnswer))
        } catch (e: Exception) {
            lyraHandler.onError(LyraException(
                errorCode = LyraMobException.ErrorType.UNEXPECTED_ERROR.errorCode,
                cause = e))
        }
    }

    /**
     * Returns false when the instruction is null, is not valid JSON, or has no isTesting flag.
     */
    private fun isTestInstruction(instruction: String?): Boolean {
        if (instruction == null) return false

        var isTesting = false
        try {
            isTesting = JSONObject(instruction).optBoolean("isTesting")
        } catch (je: JSONException) {
            // do nothing
        }

        return isTesting
    }

    /**
     * The visibility change is posted to the main looper. The STOP status is sent right away on
     * the calling thread, before the posted change runs.
     */
    override fun onWebviewVisible(visible: Boolean) {
        Handler(Looper.getMainLooper()).post {
            dialogFragment.setWebViewVisibility(visible)
        }
        onProcessPaymentStatusChanged(ProcessPaymentStatus.STOP)
    }

    /**
     * Steps in order: check connectivity, close the keyboard, lock the orientation, post START,
     * filter data, and call the client. Every path that leaves the form unlocks the orientation
     * again.
     */
    internal fun callProcessPayment(context: Context) {
        // Check network state first
        if (!GraphicUtil.hasConnectivity(context)) {
            // When there is no network, the method returns before the orientation is locked or
            // START is posted.
            handleOnError(LyraMobException(LyraMobException.ErrorType.NO_NETWORK))
            return
        }

        // Close softkeyboard
        GraphicUtil.closeSoftKeyboard(dialogFragment.paymentFormLayout as View)

        // Lock screen orientation during processPayment
        GraphicUtil.lockScreenOrientation(context)

        // Set when the flow continues in a web view. onFinally shows the error layout only when
        // none of these flags is set, and then resets all three for the next attempt.
        var authenticationRequired = false
        var redirectRequired = false
        var receiptRequired = false

        // Notify the start of the payment process
        EventBus.getDefault().post(ProcessPaymentEvent(ProcessPaymentStatus.START))

        // Build the filtered payment
        val PaymentData = filterPaymentData(data)

        // The config is passed along, so any instructionResult, redirectResult or deviceInfo
        // stored in it goes with this call.
        this.vadClient.processPayment(
            PaymentData, vadConfig,
            @Suppress("OnSuccessDoesntReturnResult")
            object : ClientCallback {
                override fun onFinally() {
                    if (!authenticationRequired && !redirectRequired && !receiptRequired) {
                        dialogFragment.displayErrorStatusLayout()
                    }
                    authenticationRequired = false
                    redirectRequired = false
                    receiptRequired = false
                }

                // The 3DS instruction is loaded in the dialog; its result comes back through
                // onWebViewSuccess or onWebViewError.
                override fun onAuthenticationRequired(instruction: String) {
                    authenticationRequired = true

                    // Load the 3DS authentication
                    dialogFragment.load3DS(instruction)
                }

                override fun onRedirectRequired(answer: String) {
                    redirectRequired = true
                    dialogFragment.loadRedirect(answer)
                }

                override fun onReceiptRequired(response: String) {
                    receiptRequired = true
                    dialogFragment.loadReceipt(response)
                }

                // On success the engine is told first, then the dialog is dismissed, the receiver
                // dropped and the orientation unlocked, and the handler is called last with the
                // raw content.
                override fun onSuccess(content: String, httpStatus: Int, ecsPaymentId: String) {
                    // Notify the end of the payment
                    engineHandlerListener.onPaymentFinish()
                    // Finish PaymentDialogFragment
                    dialogFragment.dismissDialog()
                    stopEventBus()
                    GraphicUtil.restoreScreenOrientation(context)
                    // Send the response to the handler
                    lyraHandler.onSuccess(LyraResponse(content))
                }

                // The orientation is unlocked before handleOnError, which decides whether the form
                // stays open.
                override fun onError(exception: LyraException, content: String?, httpStatus: Int?) {
                    GraphicUtil.restoreScreenOrientation(context)
                    // Generic method to handle error
                    handleOnError(exception, content)
                }
            })
    }

    /**
     * Tracks NFC adapter state between onFragmentResumed and onFragmentPaused.
     */
    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val action = intent!!.action
            if (action == NfcAdapter.ACTION_ADAPTER_STATE_CHANGED) {
                // A missing extra counts as STATE_OFF. Turning-on and turning-off states change
                // nothing but the refresh of the layout below.
                when (intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)) {
                    NfcAdapter.STATE_OFF -> nfcManager?.onPause()
                    NfcAdapter.STATE_ON -> activateNfcManager()
                }
                // Change nfc UI if we are on nfc layout
                updateNfcLayoutContent()
            }
        }
    }

    /**
     * Generic method to handle paymentHandler's error depending on error type
     */
    internal fun handleOnError(exception: LyraException, content: String? = null) {
        // For all errors, clean the configuration for next call
        vadConfig.clean()
        // Display the error status layout
        dialogFragment.displayErrorStatusLayout()
        // Depending on errorCode and devMessage, do the correct behavior
        if (exception.errorCode == LyraMobException.ErrorType.PAYMENT_REFUSED.errorCode ||
            exception.errorCode == LyraMobException.ErrorType.PAYMENT_CANCELLED.errorCode ||
            exception.errorCode == LyraMobException.ErrorType.SERVER_TIMEOUT_ERROR.errorCode ||
            exception.errorCode == LyraMobException.ErrorType.INVALID_SERVER_RESPONSE.errorCode ||
            exception.errorCode == LyraMobException.ErrorType.UNKNOWN_ORDER_STATUS.errorCode ||
            exception.detailErrorCode == LyraMobException.DetailErrorType.DOMAIN_HOST_NOT_EXIST.detailErrorCode ||
            exception.detailErrorCode == LyraMobException.DetailErrorType.DOMAIN_HOST_NOT_SECURE.detailErrorCode ||
            exception.errorCode == "PSP_108" ||
            exception.errorCode.startsWith("INT_")
        ) {
            /*
            Errors ending the payment: the dialog is dismissed and the error is sent to the handler.
            Internal errors (error code starting with "INT_") are also tracked.
             */
            engineHandlerListener.onPaymentFinish()

            // Both branches have already cleaned vadConfig and shown the error status layout by
            // this point. This branch then dismisses the dialog, unregisters the receiver and
            // calls the handler.
            dialogFragment.dismissDialog()

            stopEventBus()
            // Blank or null content is passed as a null response rather than an empty one.
            lyraHandler.onError(
                exception,
                if (content.isNullOrBlank()) null else LyraResponse(content)
            )

            if (exception.errorCode.startsWith("INT_")) {
                ErrorTracker.send(
                    PaymentFormGenerator::class.java,
                    "An internal error has occurred when calling processPayment: ",
                    exception = exception
                )
            }
        } else {
            /*
            Errors keeping the form displayed with an error message
            - if errorCode = PSP_002 and detail message contains fieldName => field in error is highlighted
            - else => only the generic error is displayed
             */
            var fieldName: String? = null

            // Example: if SUPPORTED_FIELD_LIST holds "x" and detailErrorMessage contains ": x",
            // then fieldName is "x". The first name in list order that matches wins.
            if (exception.errorCode == "PSP_002") {
                fieldName = DNAParserConstant.SUPPORTED_FIELD_LIST.firstOrNull { name ->
                    exception.detailErrorMessage.contains(": $name")
                }
            }
            // clearFields runs first and sets the error flag; after that, only the matched field
            // gets the invalid-field message.
            clearFields()
            if (fieldName != null) {
                displayErrorOnField(fieldName)
            }
            // The mode is passed along with the code and message so the dialog can choose how to
            // present the error.
            dialogFragment.displayErrorStatusMessage(exception.errorMessage, exception.errorCode, vadConfig.mode)
        }
    }

    /**
     * Filter the payment data before sending it; returns it unchanged by default
     */
    internal open fun filterPaymentData(paymentData: Payment): Payment {
        // By default the shared Payment object itself is sent; overrides can return a filtered
        // copy.
        return paymentData
    }
}
