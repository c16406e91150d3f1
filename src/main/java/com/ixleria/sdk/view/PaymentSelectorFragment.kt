/*
 * Shows a bottom sheet where the user picks either a saved card token or a payment category, and
 * reports the pick, or a cancel, to an EngineHandlerListener. newInstance stores the config, DNA
 * and listener in companion fields that every instance shares, so it must run before the view is
 * built. onCreateView themes a context, inflates the layout, fills the token and category grids,
 * and makes the sheet open expanded. The closeWithCallback flag decides whether a dismissal
 * reports a cancel: pause and forceClose clear it, while resume and state restore set it.
 */
package com.ixleria.sdk.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixleria.sdk.R
import com.ixleria.sdk.client.core.VADConfig
import com.ixleria.sdk.engine.EngineHandler
import com.ixleria.sdk.engine.EngineHandlerListener
import com.ixleria.sdk.model.dna.Category
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Token
import com.ixleria.sdk.util.setSafeOnClickListener

class PaymentSelectorFragment : BottomSheetDialogFragment() {
    private lateinit var fragmentContext: Context
    /**
     * When true, onDismiss calls onPaymentCanceled, so an ordinary close counts as a cancel.
     */
    private var closeWithCallback = true
    /**
     * Counter appended to each token button's content description and bumped once per button, so
     * the first token gets the suffix 600 and the second 601. It is never reset, so rebuilding the
     * view keeps counting upward.
     */
    private var tokenButtonTag = 600

    companion object {
        /**
         * Tag used for this fragment.
         */
        var TAG: String = "PaymentSelectorFragment"

        /**
         * These companion lateinit fields are shared by all instances. Reading them before
         * newInstance has assigned them throws UninitializedPropertyAccessException.
         */
        private lateinit var vadConfig: VADConfig
        private lateinit var listener: EngineHandlerListener

        private lateinit var dna: DNA
        internal fun newInstance(vadConfig: VADConfig, dna: DNA, engineHandlerListener: EngineHandlerListener): PaymentSelectorFragment {
            val fragment = PaymentSelectorFragment()
            // Values are written to the companion fields rather than to fragment arguments, so a
            // later newInstance call replaces them for any instance that is still alive.
            PaymentSelectorFragment.vadConfig = vadConfig
            PaymentSelectorFragment.dna = dna
            PaymentSelectorFragment.listener = engineHandlerListener
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Only stops taps outside the sheet from closing it; other ways of dismissing still reach
        // onDismiss.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (closeWithCallback) {
            listener.onPaymentCanceled()
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            /**
             * The fragment is being restored from a saved state; notify the listener
             */
            closeWithCallback = true
            // Passes the restored instance to the listener so it can refer to this recreated
            // fragment.
            listener.onPaymentSelectorFragmentRecreated(this)
        }
        // A value of -1 means no custom theme is set, so the SDK default theme is used.
        val theme = if (EngineHandler.themeResId != -1) EngineHandler.themeResId else R.style.PaymentSdkTheme
        /**
         * Use a context with the theme we want instead of the default theme
         */
        fragmentContext = ContextThemeWrapper(activity, theme)
        // Inflating through the cloned inflater makes the views resolve their attributes from the
        // themed context.
        val inflaterWithTheme = inflater.cloneInContext(fragmentContext)
        val contentView = inflaterWithTheme.inflate(R.layout.payment_sdk_category_choice_layout, container, false) as ConstraintLayout
        // When tokens exist, the token section is shown and the category header is retitled with
        // the "other payment methods" label.
        if (dna.tokenList.isNotEmpty()) {
            contentView.findViewById<LinearLayout>(R.id.tokenFrameLayout).visibility = View.VISIBLE
            val txt = contentView.findViewById<TextView>(R.id.categoryText)
            txt.text = fragmentContext.getString(R.string.payment_sdk_other_payment_methods_title_label)
        } else {
            contentView.findViewById<LinearLayout>(R.id.tokenFrameLayout).visibility = View.GONE
        }
        addTokensButtons(contentView)
        addCategoriesButtons(contentView)
        val mDialog = dialog!!
        // Expands the sheet once it is shown, so it doesn't open in its partly collapsed state.
        // This relies on the Material design_bottom_sheet view being present, because of the !!.
        mDialog.setOnShowListener { dialogInterface ->
            val bd = dialogInterface as BottomSheetDialog
            val bottomSheet = bd.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // setWhiteNavigationBar uses setLayerInsetTop, which needs API 23; this stricter check
        // covers that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(mDialog)
        }
        return contentView
    }

    private fun addTokensButtons(contentView: ConstraintLayout) {
        val flowLayout = contentView.findViewById<FlexboxLayout>(R.id.tokenGrid)
        for (token in dna.tokenList) {
            val tokenButton = buildTokenButton(token)
            flowLayout.addView(tokenButton)
        }
    }

    private fun addCategoriesButtons(contentView: ConstraintLayout) {
        val flowLayout = contentView.findViewById<FlexboxLayout>(R.id.categoryGrid)
        // Categories are ordered by name, not by their order in the DNA.
        for (category in dna.categoryList.sortedBy { it.name }) {
            val button = buildCategoryButton(category)
            flowLayout.addView(button)
        }
    }

    override fun onPause() {
        super.onPause()
        // Any dismissal while the fragment is paused skips the cancel callback.
        closeWithCallback = false
    }

    override fun onResume() {
        super.onResume()
        closeWithCallback = true
    }

    @RequiresApi(23)
    private fun setWhiteNavigationBar(dialog: Dialog) {
        val window = dialog.window
        if (window != null) {
            val metrics = DisplayMetrics()
            // The white layer's top inset is set to the display height, so it covers only the
            // window area below that height. The first layer is an empty GradientDrawable.
            window.windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable()
            navigationBarDrawable.shape = GradientDrawable.RECTANGLE
            navigationBarDrawable.setColor(Color.WHITE)
            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(windowBackground)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built with the fragment's theme.
        return PaymentSelectorDialog(context!!, theme)
    }

    private fun buildTokenButton(token: Token): View {
        val pan = token.card.fieldList.first { it.type == Field.Type.PAN }
        val buttonView = LayoutInflater.from(fragmentContext).inflate(R.layout.payment_sdk_token_btn, null) as FrameLayout
        val txtView = buttonView.findViewById<TextView>(R.id.tokenBtnTxt)
        txtView.text = "••••\u0020${pan.getDefaultValue()!!.takeLast(4)}"
        val brandView = buttonView.findViewById<ImageView>(R.id.brandView)
        brandView.setImageResource(token.card.brand.drawableId)
        buttonView.contentDescription = getString(R.string.payment_sdk_content_desc_button_token_id) + tokenButtonTag++
        buttonView.setSafeOnClickListener { listener.onTokenSelected(token) }
        return buttonView
    }

    private fun buildCategoryButton(category: Category): View {
        val buttonView = LayoutInflater.from(fragmentContext).inflate(R.layout.payment_sdk_category_btn, null) as FrameLayout
        val txtView = buttonView.findViewById<TextView>(R.id.categoryBtnTxt)
        val categoryName = "payment_sdk_field_category_${category.name}_label"
        // The resource name is built from the category name: "creditCards" gives
        // payment_sdk_field_category_creditCards_label. getIdentifier returns 0 when no such
        // string exists, and getText(0) then throws Resources.NotFoundException.
        val id = fragmentContext.resources.getIdentifier(categoryName, "string", context!!.packageName)
        txtView.text = fragmentContext.resources.getText(id)
        // The text view gets a fixed id chosen by category, and the raw category name becomes its
        // content description.
        txtView.id = getId(category.name)
        txtView.contentDescription = category.name
        buttonView.setSafeOnClickListener { listener.onCategorySelected(category) }
        return buttonView
    }

    private fun getId(categoryName: String?): Int {
        // Any other name, including null, falls back to the debit_credit id, so several such
        // categories end up sharing one id.
        return when (categoryName) {
            "creditCards" -> {
                R.id.payment_sdk_category_credit
            }
            "debitCards" -> {
                R.id.payment_sdk_category_debit
            }
            else -> {
                R.id.payment_sdk_category_debit_credit
            }
        }
    }

    internal fun forceClose() {
        // Clearing the flag first makes this dismissal skip onPaymentCanceled.
        closeWithCallback = false
        this.dismiss()
    }

    /**
     * Forwards every touch event unchanged to BottomSheetDialog.
     */
    class PaymentSelectorDialog(context: Context, themeResId: Int) : BottomSheetDialog(context, themeResId) {
        @SuppressLint("ClickableViewAccessibility")
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            event.action
            return super.dispatchTouchEvent(event)
        }
    }
}
