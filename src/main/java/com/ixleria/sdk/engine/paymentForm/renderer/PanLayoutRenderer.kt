/*
 * Builds and drives the card-number block of the payment form: an inflated ConstraintLayout
 * holding the pan input from PanRenderer, a help button, a scan/nfc choice container, a row of
 * brand logos and a brand spinner. Focus and text callbacks from the pan field show or hide the
 * scan/nfc container, and every visibility change re-anchors the logo row either below that
 * container or directly below the pan input. Detected brands dim or restore logos, and when
 * several brands match, the spinner lets the user pick one, which is written to brandBinder by
 * name and announced on the EventBus. Every view field is set in initView during construction, so
 * the other methods rely on it having run.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.flexbox.FlexboxLayout
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.event.BrandSelectionEvent
import com.ixleria.sdk.engine.paymentForm.event.DisplayScanEvent
import com.ixleria.sdk.engine.paymentForm.event.NfcLayoutClicked
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.HelpPopup
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.SdkLogger
import org.greenrobot.eventbus.EventBus

open class PanLayoutRenderer(
    val context: Context,
    panField: Field,
    panBinder: Binder,
    open val brandBinder: Binder,
    private val supportedBrandList: List<Brand>,
    testCardsFilter: List<String>,
    private val brandListForCurrentCategory: List<Brand>,
    testMode: Boolean
) {

    /**
     * Declared before helpPopup because helpPopup reads fieldRenderer, whose getter returns this
     * property; property initializers run in declaration order.
     */
    private val panRenderer = PanRenderer(
        context,
        panBinder,
        panField,
        supportedBrandList,
        testCardsFilter,
        testMode,
        this
    )
    private val helpPopup = HelpPopup(context, fieldRenderer, R.id.payment_sdk_pan_help_button)

    /**
     * Inflated in initView; the view getters below call findViewById on it, so they only work once
     * it is set.
     */
    internal lateinit var rootView: ConstraintLayout

    private lateinit var helpPopupLayout: LinearLayout
    private lateinit var brandSpinner: Spinner
    private lateinit var brandSpinnerArrow: ImageView
    private lateinit var logosFlexboxLayout: FlexboxLayout

    private lateinit var panLayout: LinearLayout
    private var spinnerScanNfc: ConstraintLayout? = null
    private var nfcAdapterAvailable = false
    /**
     * Looked up on every access rather than cached; its visibility is what isScanChoiceVisible
     * reports.
     */
    private val scanChoiceLayout: LinearLayout
        get() = rootView.findViewById(R.id.payment_sdk_scan_linearlayout)
    val fieldRenderer: AbstractRenderer
        get() = this.panRenderer

    /**
     * Counts how many times afterPanTextChanged was called since the last afterPanFocusChangeListenerCalled.
     * When this counter reaches 5 the scan/nfc container is hidden.
     */
    private var panTextChangedCount = 0

    /**
     * Layout of the nfc choice
     */
    private val nfcChoiceLayout: LinearLayout
        get() = rootView.findViewById(R.id.payment_sdk_nfc_linearlayout)
    /**
     * Combined with nfcAdapterAvailable in updateNfcLayoutVisibility: the nfc choice is shown only
     * when both are true.
     */
    internal var nfcEnabledByIntegrator = false



    private val isScanChoiceVisible: Boolean
        get() = scanChoiceLayout.visibility == View.VISIBLE
    private val isNfcChoiceVisible: Boolean
        get() = nfcChoiceLayout.visibility == View.VISIBLE

    /**
     * initView must run before hideHelpButton because the help button is attached to the inflated
     * layout there.
     */
    init {
        initView()
        hideHelpButton()
    }

    private fun initView() {

        // Inflated with no parent, so rootView carries no parent layout params until a caller adds
        // it to a container.
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.payment_sdk_pan_main_layout, null) as ConstraintLayout

        panLayout = rootView.findViewById(R.id.payment_sdk_panLinearLayout)
        panLayout.addView(panRenderer.view)

        helpPopup.button.layoutParams =
            helpPopup.buildHelpButtonLayout(GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_margin_brand_choice))
        helpPopupLayout = rootView.findViewById(R.id.payment_sdk_helpPopup)
        helpPopupLayout.addView(helpPopup.button)

        spinnerScanNfc = rootView.findViewById(R.id.payment_sdk_spinnerScanNfc)
        // show the scan/nfc container only if the pan field already has focus
        if (panRenderer.hasFocus()) {
            // showSpinnerScanNfc still falls back to hiding when the field is read-only.
            showSpinnerScanNfc()
        } else {
            hideSpinnerScanNfc()
        }

        // Picking scan closes the container first, then asks listeners to open the scanner.
        scanChoiceLayout.setOnClickListener {
            hideSpinnerScanNfc()
            EventBus.getDefault().post(DisplayScanEvent())
        }

        initNfcListener()
        // a read-only pan field never shows the scan/nfc container
        if (fieldRenderer.isReadOnly()) {
            hideSpinnerScanNfc()
        }

        logosFlexboxLayout = rootView.findViewById(R.id.payment_sdk_field_pan_logos_layout)
        addBrandLogos(logosFlexboxLayout, supportedBrandList)

        // brand spinner
        brandSpinner = rootView.findViewById(R.id.payment_sdk_brandSpinner)
        brandSpinnerArrow = rootView.findViewById(R.id.payment_sdk_brandSpinner_arrow)

        // on spinnerArrow clicked, open spinner options
        brandSpinnerArrow.setOnClickListener { brandSpinner.performClick() }
    }

    /**
     * Registers the nfc click handler only on devices that report an NFC adapter, and records the
     * result for updateNfcLayoutVisibility.
     */
    private fun initNfcListener() {
         if (isNfcAdapterAvailable()) {
             nfcChoiceLayout.setOnClickListener {
                 EventBus.getDefault().post(NfcLayoutClicked())
                 // The click event is posted even when NFC is switched off; the container stays
                 // open in that case and closes only when the adapter is enabled.
                 if (isNfcAdapterEnable()) {
                     hideSpinnerScanNfc()
                 }
             }
             nfcAdapterAvailable = true
         } else {
             nfcAdapterAvailable = false
         }
    }

    private fun isNfcAdapterEnable() = NfcAdapter.getDefaultAdapter(context).isEnabled

    /**
     * NfcAdapter.getDefaultAdapter returns null on devices without NFC hardware.
     */
    private fun isNfcAdapterAvailable() = NfcAdapter.getDefaultAdapter(context) != null

    /**
     * Every visibility change goes through updateScanNfcLayoutConstraint so the logo row never
     * stays anchored to a gone container.
     */
    internal fun hideSpinnerScanNfc() {
        spinnerScanNfc?.visibility = View.GONE
        updateScanNfcLayoutConstraint()
    }

    internal fun showSpinnerScanNfc() {
        if (fieldRenderer.isReadOnly().not()) {
            spinnerScanNfc?.visibility = View.VISIBLE
            updateScanNfcLayoutConstraint()
        } else {
            hideSpinnerScanNfc()
        }
    }

    /**
     * Rewrites only the top constraint of the logo row. When the container is visible and at least
     * one of its choices is visible, the logos sit under the container; in every other case they
     * sit under the pan input. Does nothing until rootView has been inflated.
     */
    internal fun updateScanNfcLayoutConstraint() {
        if (this::rootView.isInitialized) {
            if ((isNfcChoiceVisible || isScanChoiceVisible) && spinnerScanNfc?.visibility == View.VISIBLE) {
                val set = ConstraintSet()
                set.clone(rootView)
                set.connect(
                    R.id.payment_sdk_field_pan_logos_layout,
                    ConstraintSet.TOP,
                    R.id.payment_sdk_spinnerScanNfc,
                    ConstraintSet.BOTTOM,
                    0
                )
                set.applyTo(rootView);
            } else {
                val set = ConstraintSet()
                set.clone(rootView)
                set.connect(
                    R.id.payment_sdk_field_pan_logos_layout,
                    ConstraintSet.TOP,
                    R.id.payment_sdk_panLinearLayout,
                    ConstraintSet.BOTTOM,
                    0
                )
                set.applyTo(rootView);
            }
        }

    }

    internal fun updateNfcLayoutVisibility() {
        if (this::rootView.isInitialized) {
            if (nfcEnabledByIntegrator && nfcAdapterAvailable) {
                nfcChoiceLayout.visibility = View.VISIBLE
            } else {
                nfcChoiceLayout.visibility = View.GONE
            }
        }
    }


    internal fun requestFocusOnPanRenderer() {
        panRenderer.requestFocus()
    }

    /**
     * Logos come from the current category's brands when that list is non-empty. Brands are
     * reduced to their reference brand and deduplicated, so two brands sharing one reference brand
     * produce a single logo. The tag holds that reference brand, which highlightLogos compares
     * against.
     */
    private fun addBrandLogos(layout: FlexboxLayout, supportedBrandList: List<Brand>) {
        brandFilteredForCurrentCategory(supportedBrandList)
            // do not add logo for unknown brands
            .filter { it != Brand.DEFAULT && it.drawableId != R.drawable.payment_sdk_card_default }
            .map { brand -> Brand.getReferenceBrand(brand) }
            .distinct()
            .forEach {
                // create a logo
                val logo = ImageView(context)
                logo.tag = it
                logo.contentDescription = it.name
                logo.setImageResource(it.drawableId)
                val width = GraphicUtil.getDimension(context, (R.dimen.payment_sdk_edition_logo_width))
                val height = GraphicUtil.getDimension(context, R.dimen.payment_sdk_edition_logo_height)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.gravity = Gravity.CENTER
                // Margins set in LayoutParams are raw pixels, not density-scaled.
                layoutParams.leftMargin = 20
                layoutParams.rightMargin = 20
                logo.layoutParams = layoutParams

                // add it to logo layout
                layout.addView(logo)
            }
    }

    /**
     * Returns the brand list of the current category, or brandList when that list is empty
     */
    private fun brandFilteredForCurrentCategory(brandList: List<Brand>)
            = if(brandListForCurrentCategory.isNotEmpty()) brandListForCurrentCategory
              else brandList

    /**
     * Resets the text-change counter so the five-change limit is counted per focus session.
     */
    fun afterPanFocusChangeListenerCalled(hasFocus: Boolean) {
        panTextChangedCount = 0
        if (hasFocus) {
            showSpinnerScanNfc()
            updateNfcLayoutVisibility()
        } else {
            hideSpinnerScanNfc()
        }
    }

    /**
     * Example: the 1st to 4th calls only count; the 5th hides the container and resets to 0, so
     * the 10th call hides it again. The text value is not read.
     */
    fun afterPanTextChanged(value: Editable?) {
        panTextChangedCount += 1
        if (panTextChangedCount == 5) {
            // after 5 text changes the scan/nfc container is hidden
            panTextChangedCount = 0
            hideSpinnerScanNfc()
        }
    }

    /**
     * Two animations run for 300 ms: a posted ValueAnimator pulls the bottom margin from 0 to
     * minus the logo row height, while the view animator slides it up by the same height and fades
     * it out, ending with GONE. The height is read when each animation is created.
     */
    internal fun hideLogos() {
        Handler(Looper.getMainLooper()).post {
            // Animate bottom margin
            ValueAnimator.ofInt(0, -logosFlexboxLayout.height).apply {
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    val layoutParams = logosFlexboxLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = animatedValue
                    logosFlexboxLayout.requestLayout()
                }
                duration = 300
                start()
            }
        }
        // Animate alpha and translationY
        logosFlexboxLayout.animate().apply {
            translationY(-logosFlexboxLayout.height.toFloat())
            alpha(0f)
            duration = 300
            withEndAction { logosFlexboxLayout.visibility = View.GONE }
        }
    }

    /**
     * Reverses hideLogos. Alpha below 1 is taken as the sign that the row was hidden; at full
     * alpha only the visibility is reset and no animation runs.
     */
    internal fun showLogos() {
        // Show the container
        logosFlexboxLayout.visibility = View.VISIBLE
        if (logosFlexboxLayout.alpha != 1f) {
            ValueAnimator.ofInt(-logosFlexboxLayout.height, 0).apply {
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    val layoutParams =
                        logosFlexboxLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = animatedValue
                    logosFlexboxLayout.requestLayout()
                }
                duration = 300
                start()
            }
            // Animate the logo by getting back to visible
            logosFlexboxLayout.animate().apply {
                translationY(0f)
                alpha(1f)
                duration = 300
            }
        }
    }

    /**
     * Compares each logo's tag with the reference brands of panRenderer.detectedBrands. Matches
     * fade to alpha 1, others fade to 0.3, and a logo already at its target is left alone.
     * Example: detected brands that all map to reference brand X keep X opaque and dim every other
     * logo. The cast to ImageView matches the children added by addBrandLogos.
     */
    internal fun highlightLogos() {
        val count = logosFlexboxLayout.childCount
        if (count > 0) {
            var index = 0
            do {
                val view = logosFlexboxLayout.getChildAt(index++) as ImageView
                val media = panRenderer.detectedBrands.map { Brand.getReferenceBrand(it) }.distinct()
                val found = media.contains(view.tag)
                if (!found) {
                    if (view.alpha != 0.3f) {
                        Handler(Looper.getMainLooper()).post {
                            view.animate().apply {
                                alpha(0.3f)
                                duration = 300
                            }.setListener(object :
                                AnimatorListenerAdapter() {
                                // A cancelled fade would leave a partial alpha, and the exact 0.3f
                                // and 1f comparisons above would then start a new fade next time;
                                // snapping to the target avoids that.
                                override fun onAnimationCancel(animation: Animator) {
                                    view.alpha = 0.3f // semi-transparent
                                }
                            }).start()
                        }
                    }
                } else if (view.alpha != 1f) {
                    Handler(Looper.getMainLooper()).post {
                        view.animate().apply {
                            alpha(1f)
                            duration = 300
                        }.setListener(object :
                            AnimatorListenerAdapter() {
                            override fun onAnimationCancel(animation: Animator) {
                                view.alpha = 1f
                            }
                        }).start()
                    }
                }
            } while (index < count)
        }
    }

    /**
     * Restores every logo to full opacity, undoing highlightLogos; the whole loop runs on the main
     * looper.
     */
    internal fun clearAllLogos() {
        Handler(Looper.getMainLooper()).post {
            val count = logosFlexboxLayout.childCount
            if (count > 0) {
                var index = 0
                do {
                    val currentLogo = logosFlexboxLayout.getChildAt(index++)
                    currentLogo.animate().apply {
                        alpha(1f)
                        duration = 300
                    }.setListener(object :
                        AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            currentLogo.alpha = 1f
                        }
                    }).start()
                } while (index < count)
            }
        }
    }

    /**
     * Clears the previously chosen brand on the pan renderer before the spinner picks a new
     * default.
     */
    internal fun showBrandChoice(brandPriority: List<Brand>, forceBrand: List<Brand>?) {
        this.panRenderer.unChooseBrand()
        showHelpButton()
        showBrandSpinner(brandPriority, forceBrand)
    }

    internal fun hideBrandChoice() {
        hideHelpButton()
        hideBrandSpinner()
    }

    /**
     * A non-empty forceBrand replaces the detected brands before sorting. The first sorted brand
     * becomes currentBrand and is bound at once, so this needs at least one detected or forced
     * brand to avoid an index error.
     */
    private fun showBrandSpinner(brandPriority: List<Brand>, forceBrand: List<Brand>? = null) {

        if (!forceBrand.isNullOrEmpty()) {
            this.panRenderer.detectedBrands = forceBrand
        }
        val sortedBrands = getSortedBrandList(brandPriority, panRenderer.detectedBrands)
        brandSpinner.adapter = BrandSelectorAdapter(context, sortedBrands)
        this.panRenderer.currentBrand = sortedBrands[0]
        setBrandOnBinder(this.panRenderer.currentBrand)
        // The listener also stores each selection as currentBrand and on brandBinder.
        brandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The spinner delivers one selection callback for its initial item after the adapter
            // is set. That first call only binds the default brand; every later call is a user
            // choice and posts a BrandSelectionEvent.
            var isInit = true
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                this@PanLayoutRenderer.panRenderer.currentBrand = sortedBrands[position]
                setBrandOnBinder(this@PanLayoutRenderer.panRenderer.currentBrand)
                if (!isInit) {
                    val brandSelectionEvent =
                        BrandSelectionEvent(this@PanLayoutRenderer.panRenderer)
                    EventBus.getDefault().post(brandSelectionEvent)

                } else {
                    isInit = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        brandSpinner.visibility = View.VISIBLE
        brandSpinnerArrow.visibility = View.VISIBLE
    }

    /**
     * With a test card the detected order is kept as is. Otherwise the detected brands are kept in
     * brandPriority order and detected brands absent from the priority list are dropped. Example:
     * priority [A, B, C] and detected [C, A, D] give [A, C]; if no detected brand is in the
     * priority list, the detected list is returned unchanged.
     */
    fun getSortedBrandList(brandPriority: List<Brand>, detectedBrands: List<Brand>): List<Brand> {
        if (this.panRenderer.testCardUsed) return detectedBrands

        val sortedList = mutableListOf<Brand>()
        brandPriority.forEach { if (detectedBrands.contains(it)) sortedList.add(it) }
        return if (sortedList.isEmpty()) detectedBrands else sortedList
    }

    private fun hideBrandSpinner() {
        brandSpinner.visibility = View.GONE
        brandSpinnerArrow.visibility = View.GONE
    }

    internal fun setBrandSpinnerSelection(selectedItemPosition: Int) {
        // AdapterView.getItemAtPosition returns null when there is no adapter or the position is
        // negative, so those selections are ignored.
        if (brandSpinner.getItemAtPosition(selectedItemPosition) != null) {
            brandSpinner.setSelection(selectedItemPosition)
        }
    }

    internal fun getBrandSpinnerSelection(): Int {
        return brandSpinner.selectedItemPosition
    }

    private fun showHelpButton() {
        helpPopup.button.visibility = View.VISIBLE
        // Also enlarges the touch area of the button inside helpPopupLayout.
        helpPopup.increaseButtonHitArea(helpPopupLayout)
    }

    private fun hideHelpButton() {
        helpPopup.button.visibility = View.GONE
    }

    /**
     * Binds the brand's name; a null brand leaves the binder's current value in place.
     */
    fun setBrandOnBinder(brand: Brand?) {
        if (brand != null) {
            brandBinder.bind(brand.name)
        }
    }

    /**
     * Set a new brand on the Brand Binder
     */
    fun forceBrandToSend(brandToSend: String) {
        // A name that maps to Brand.DEFAULT is treated as a reset, and the spinner's current brand
        // is bound again.
        val forcedBrand = Brand.fromName(brandToSend)
        if (forcedBrand != Brand.DEFAULT) {
            this.setBrandOnBinder(forcedBrand)
            SdkLogger.debug("Force brand to $brandToSend")
        } else {
            this.setBrandOnBinder(panRenderer.currentBrand)
            SdkLogger.debug("Reset brand to ${panRenderer.currentBrand.name}")
        }
    }

    /**
     * Unlike hideSpinnerScanNfc, this and the nfc setter below do not re-anchor the logo row; the
     * constraint only catches up on the next show or hide of the container.
     */
    fun setScanChoiceLayoutVisibility(visible: Boolean) {
        if (visible) {
            this.rootView.findViewById<LinearLayout>(R.id.payment_sdk_scan_linearlayout).visibility =
                View.VISIBLE
        } else this.rootView.findViewById<LinearLayout>(R.id.payment_sdk_scan_linearlayout).visibility =
            View.GONE
    }

    fun setNfcChoiceLayoutVisibility(visible: Boolean) {
        if (visible) {
            nfcChoiceLayout.visibility = View.VISIBLE
        } else nfcChoiceLayout.visibility =
            View.GONE
    }

    companion object {
        private const val TAG = "PanLayoutRenderer"
    }

}
