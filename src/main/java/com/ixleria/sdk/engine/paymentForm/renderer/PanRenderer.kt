/*
 * Renders the card number field and keeps the card brand, the input mask and a companion layout in
 * step with what the user types. On every text change, brand detection runs: in testMode the
 * test-card detector goes first, and the BIN-range detector is the fallback. When the first
 * detected brand changes, a CardDetectedEvent is posted and applyMask swaps the format watcher
 * between the default and AMEX masks. PanLayoutRenderer is told about text, touch and focus
 * changes so it can show or hide its scan spinner and NFC layout. chooseBrand and unChooseBrand
 * fade a brand logo in and out as the right-hand compound drawable, and the chosenBrand flag keeps
 * each from acting twice in a row.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.detector.BrandDetectorFactory
import com.ixleria.sdk.engine.paymentForm.event.CardDetectedEvent
import com.ixleria.sdk.engine.paymentForm.event.FieldChangeEvent
import com.ixleria.sdk.engine.paymentForm.mask.MaskMode
import com.ixleria.sdk.engine.paymentForm.mask.watcher.AmexCardFormatWatcher
import com.ixleria.sdk.engine.paymentForm.mask.watcher.DefaultCardFormatWatcher
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractTextRenderer
import com.ixleria.sdk.engine.paymentForm.rule.LyraMaxLengthRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraMinLengthRule
import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil
import org.greenrobot.eventbus.EventBus

/**
 * Payment sdk Renderer.<br></br>
 * Renderer of the card number (PAN) field.
 */
open class PanRenderer(
    context: Context, binder: Binder,
    field: Field,
    private val supportedBrandList: List<Brand>,
    testCardsFilter: List<String>,
    // PCI context test cards are always considered as valid cards
    private val testMode: Boolean,
    val panLayoutRenderer: PanLayoutRenderer
) :
    AbstractTextRenderer(context, binder, field) {

    ///////////////////////////////////////////////////////////////////////////
    // vars
    ///////////////////////////////////////////////////////////////////////////

    private val brandDetector = BrandDetectorFactory.getBrandDetector(
        BrandDetectorFactory.BrandDetectorType.BIN_RANGE, context, supportedBrandList, testCardsFilter
    )
    /**
     * Consulted before brandDetector whenever testMode is on, both in the text watcher and in
     * isValid; an empty result, or one whose first entry is Brand.DEFAULT, counts as "no test
     * card".
     */
    private val testBrandDetector = BrandDetectorFactory.getBrandDetector(
        BrandDetectorFactory.BrandDetectorType.TEST_CARDS, context, supportedBrandList, testCardsFilter
    )
    // text keyboard if field is read-only, phone keypad otherwise
    val KEYBOARD_TYPE = if (field.readOnly) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_PHONE
    override val AUTO_VALIDATED = true
    /**
     * True while chooseBrand's logo is shown, so repeated chooseBrand or unChooseBrand calls do
     * nothing until the other one runs.
     */
    private var chosenBrand = false
    /**
     * Records which format watcher is attached, so applyMask swaps only on a real DEFAULT/AMEX
     * transition and never attaches the same watcher twice.
     */
    private var maskMode = MaskMode.DEFAULT

    /**
     * Only the default watcher is attached in init; the AMEX watcher is attached only after
     * applyMask swaps it in.
     */
    private val defaultCardFormatWatcher = DefaultCardFormatWatcher(this.view.editText!!)
    private val amexCardFormatWatcher = AmexCardFormatWatcher(this.view.editText!!)
    /**
     * Holds the result of the latest detection; only its first element drives currentBrand.
     */
    internal var detectedBrands = listOf<Brand>()
    /**
     * Starts at Brand.DEFAULT, so text that still detects as DEFAULT posts no CardDetectedEvent.
     */
    internal var currentBrand = Brand.DEFAULT
    /**
     * Rewritten on every text change: it is true only in testMode, when the test-card detector
     * returns a first brand other than DEFAULT.
     */
    internal var testCardUsed = false

    init {
        view.editText!!.addTextChangedListener(defaultCardFormatWatcher)

        view.editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs before detection, so it judges the brand found on the previous keystroke.
                resetLayout()

                // For example, in testMode a listed test number makes testBrandDetector return its
                // brand: testCardUsed becomes true and BIN detection is skipped. An ordinary
                // number gives an empty or DEFAULT result and falls through to brandDetector.
                detectedBrands =
                    if (testMode) {
                        // first check if a test card is entered
                        detectedBrands = testBrandDetector.detect(s.toString())
                        // if not, fall back to the regular brand detection
                        if (detectedBrands.isEmpty() || detectedBrands.first() == Brand.DEFAULT) {
                            detectedBrands = brandDetector.detect(s.toString())
                            testCardUsed = false
                        }
                        else
                            testCardUsed = true
                        detectedBrands
                    } else {
                        testCardUsed = false
                        brandDetector.detect(s.toString())
                    }

                val brand = detectedBrands.first()
                // Read-only fields keep their brand and mask and post nothing. Because only a
                // change fires, typing more digits of the same brand posts the event once.
                if (currentBrand != brand && !this@PanRenderer.isReadOnly()) {
                    currentBrand = brand
                    EventBus.getDefault().post(CardDetectedEvent(currentBrand))
                    applyMask(currentBrand)
                }

                // Called after the brand and mask are updated, so the layout renderer sees the new
                // state.
                panLayoutRenderer.afterPanTextChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The keyboard's "next" action moves to the expiry date field.
        this.view.editText!!.nextFocusForwardId = R.id.payment_sdk_field_expiryDate
        setId()
        // Puts the layout renderer in its unfocused state at construction: it updates NFC
        // visibility and hides the spinner.
        afterFocusChangeListenerCalled(false)

        this.inputView.inputType = KEYBOARD_TYPE

        // Allows space input
        this.inputView.keyListener = DigitsKeyListener.getInstance("0123456789 ")
    }

    override fun getHelpLayoutId(): Int = R.layout.payment_sdk_brand_choice_help

    override fun getAutoValidationAction() {
        // Auto-validation for this field means posting a FieldChangeEvent that carries this
        // renderer.
        EventBus.getDefault().post(FieldChangeEvent(this))
    }

    override fun isValid(): Boolean {
        return when {
            // In testMode, a recognized test card passes even when the parent's rules would reject
            // it.
            testMode -> {
                val detectedList = testBrandDetector.detect(binder.getValue())
                return if (detectedList.isEmpty() || detectedList.first() == Brand.DEFAULT) {
                    super.isValid()
                } else {
                    true
                }
            }
            else -> super.isValid()
        }
    }

    override fun closeHelp() {
        super.closeHelp()
        // Gives focus back and puts the cursor after the last character, so typing resumes at the
        // end of the number.
        view.requestFocus()
        setSelectionOnLastPosition()
    }

    internal fun requestFocus() {
        view.requestFocus()
    }

    private fun setSelectionOnLastPosition() {
        view.editText!!.setSelection(view.editText!!.text.length)
    }

    /**
     * Actions to be performed when the field receives the touch event
     */
    override fun afterTouchListenerCalled() {
        // A touch shows the spinner, just as gaining focus does.
        panLayoutRenderer.showSpinnerScanNfc()
    }

    /**
     * Actions to be performed when the field loses or gains the focus
     * @param hasFocus
     */
    override fun afterFocusChangeListenerCalled(hasFocus: Boolean) {
        if (hasFocus) {
            panLayoutRenderer.showSpinnerScanNfc()
        } else {
            panLayoutRenderer.updateNfcLayoutVisibility()
            panLayoutRenderer.hideSpinnerScanNfc()
        }

        panLayoutRenderer.afterPanFocusChangeListenerCalled(hasFocus)
    }

    private fun applyMask(brand: Brand) {
        // Only two transitions change anything: DEFAULT to AMEX when AMEX is detected, and AMEX
        // back to DEFAULT for any other brand. A run of non-AMEX brands leaves the watchers
        // untouched.
        if (brand == Brand.AMEX && maskMode == MaskMode.DEFAULT) {
            view.editText!!.removeTextChangedListener(defaultCardFormatWatcher)
            view.editText!!.addTextChangedListener(amexCardFormatWatcher)
            maskMode = MaskMode.AMEX
        } else if(brand != Brand.AMEX && maskMode == MaskMode.AMEX) {
            view.editText!!.removeTextChangedListener(amexCardFormatWatcher)
            view.editText!!.addTextChangedListener(defaultCardFormatWatcher)
            maskMode = MaskMode.DEFAULT
        }
    }

    private fun resetLayout() {
        // Because of short-circuiting, isValid runs only when currentBrand is not in
        // supportedBrandList.
        if (supportedBrandList.contains(currentBrand) || !isValid()) {
            view.error = null
        }
    }

    /**
     * Configure validation rules
     */
    override fun updateRules(newRules: MutableList<BaseRule>) {
        // Fills in only missing bounds: a caller-supplied max or min length rule is kept, and
        // otherwise the limits are 19 and 10 characters.
        if (newRules.none { it is LyraMaxLengthRule }) {
            newRules.add(LyraMaxLengthRule(DEFAULT_PAN_MAXLENGTH))
        }

        if (newRules.none { it is LyraMinLengthRule }) {
            newRules.add(LyraMinLengthRule(DEFAULT_PAN_MINLENGTH))
        }

        super.updateRules(newRules)
    }

    internal fun chooseBrand(forceBrand: Brand? = null){
        // forceBrand replaces currentBrand even when a logo is already shown, but then the logo is
        // not redrawn, because chosenBrand is still true.
        if (forceBrand != null) currentBrand = forceBrand

        if(!chosenBrand) {
            val width = GraphicUtil.getDimension(view.context, R.dimen.payment_sdk_selected_logo_width)
            val height = GraphicUtil.getDimension(view.context, R.dimen.payment_sdk_selected_logo_height)

            val brandLogo = ContextCompat.getDrawable(view.context, currentBrand.drawableId)!!.mutate()
            // The width stays fixed and non-square logos keep their aspect ratio through the
            // height. For example, with height 24 and a 100x60 drawable, the height is 24*60/100 =
            // 14.
            brandLogo.setBounds(0, 0, width, if(brandLogo.minimumHeight != brandLogo.minimumWidth) height * brandLogo.minimumHeight / brandLogo.minimumWidth else height)
            brandLogo.alpha = 0

            // The logo starts at alpha 0, and the 300 ms fade to 255 is posted to the main looper
            // so the animator runs on the UI thread.
            Handler(Looper.getMainLooper()).post{
                val animator = ValueAnimator.ofInt(0, 255)
                animator.addUpdateListener {
                    brandLogo.alpha = animator.animatedValue as Int
                }
                animator.duration = 300
                animator.start()
            }

            view.editText!!.setCompoundDrawables(null, null, brandLogo, null)
            // The brand name is stored as the view tag; unChooseBrand clears it.
            view.editText!!.tag = currentBrand.name

            chosenBrand = true
        }
    }

    internal fun unChooseBrand(){
        if(chosenBrand) {
            // When a right-hand drawable exists, it fades from 255 to 0 and stays attached while
            // invisible; otherwise all compound drawables are cleared.
            if(view.editText!!.compoundDrawables.size == 4 && view.editText!!.compoundDrawables[Companion.RIGHT] != null){
                val brandLogo = view.editText!!.compoundDrawables[Companion.RIGHT]
                brandLogo.alpha = 255

                val animator = ValueAnimator.ofInt(255, 0)
                animator.addUpdateListener {
                    brandLogo.alpha = animator.animatedValue as Int
                }

                animator.duration = 300
                animator.start()

                view.editText!!.setCompoundDrawables(null, null, brandLogo, null)
                view.editText!!.tag = null
            } else {
                view.editText!!.setCompoundDrawables(null, null, null, null)
                view.editText!!.tag = null
            }

            chosenBrand = false
        }
    }

    /**
     * Returns the content description of the field
     * @return A description of the field
     */
    override fun getContentDescription(): String {
        return view.context.getString(R.string.payment_sdk_content_desc_cardNumber)
    }

    ///////////////////////////////////////////////////////////////////////////
    // attributes
    ///////////////////////////////////////////////////////////////////////////
    companion object {
        /**
         * These defaults apply only when updateRules finds no length rule of that kind.
         */
        const val DEFAULT_PAN_MAXLENGTH = 19
        const val DEFAULT_PAN_MINLENGTH = 10

        // index of the right compound drawable
        private const val RIGHT = 2
    }
}
