/*
 * Shows a full-width dialog pinned to the bottom of the screen with a month grid and a year grid,
 * and writes each pick into an ExpirationDateRenderer. The renderer and customContext must be
 * assigned before the fragment is shown, or the dialog dismisses itself in onActivityCreated. Each
 * tap updates the renderer, then cross-disables items: if the current year is picked, earlier
 * months are greyed, and if an earlier month is picked, the current year is greyed. Once the
 * renderer reports completion, the dialog closes and focus moves to the next view. Touches outside
 * the dialog are passed to the renderer.
 */
package com.ixleria.sdk.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.R
import com.ixleria.sdk.databinding.PaymentSdkExpirationDateKeyboardBinding
import com.ixleria.sdk.engine.paymentForm.renderer.ExpirationDateRenderer
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.setSafeOnClickListener
import java.util.ArrayList
import java.util.Calendar

internal class ExpirationDateKeyboardFragment : DialogFragment() {

    /**
     * Must be set before onActivityCreated, where it supplies the adapters and the keyboard
     * height; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var customContext: Context

    private var _binding: PaymentSdkExpirationDateKeyboardBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Grid position i stands for month i + 1.
     */
    private val MONTHS: List<String> = listOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")

    /**
     * Year grid position 0 is this year, so any year's position is year - currentYear.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Holds only position 0, the current year.
     */
    private val yearToDisable = mutableListOf(0)

    /**
     * Calendar.MONTH is zero-based: in March this is 2, so months at positions 0 and 1 (January,
     * February) get disabled.
     */
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
    private val monthsToDisable= mutableListOf<Int>()

    /**
     * The range 0..supportedYearsCount is inclusive, so 31 years are listed.
     */
    private val supportedYearsCount = 30

    private lateinit var monthAdapter: ExpirationDateItemAdapter
    private lateinit var yearAdapter: ExpirationDateItemAdapter

    /**
     * Tapping "03" at position 2 sets month 3 and greys the current year, if March has already
     * passed this year.
     */
    private val onMonthClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View, i: Int, l: Long ->
        renderer!!.setMonth(i + 1)
        disableYearIfNeeded(i)
        checkAndChangeFocus()
    }

    /**
     * Tapping position 5 sets currentYear + 5; only position 0 disables past months.
     */
    private val onYearClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View, i: Int, l: Long ->
        renderer!!.setYear(currentYear + i)
        disableMonthsIfNeeded(i)
        checkAndChangeFocus()
    }

    internal var renderer: ExpirationDateRenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft keyboard is closed only when a renderer is already attached.
        renderer?.let { GraphicUtil.closeSoftKeyboard(it.view) }
        // Passing null ignores any saved state, matching onSaveInstanceState, which stores
        // nothing.
        super.onCreate(null)
        setStyle(STYLE_NORMAL, R.style.PaymentSdkFullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = PaymentSdkExpirationDateKeyboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * If the FragmentManager throws IllegalStateException, nothing is shown and the caller is not
     * told.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // ignored
            return
        }
    }

    companion object {
        var TAG = "ExpirationDateKeyboardFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a renderer, a plain Dialog is returned, and onActivityCreated then dismisses it.
        val currentRenderer = renderer ?: return super.onCreateDialog(savedInstanceState)
        return ExpirationDateDialog(activity!!, theme, currentRenderer)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Tells the renderer the picker is gone when the dialog is cancelled, for example by the
        // back button.
        renderer!!.setShown(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog == null || renderer == null) {
            dismissAllowingStateLoss()
            return
        }

        val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
        val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog!!.window?.setLayout(dialogWidth, dialogHeight)
        dialog!!.window?.setGravity(Gravity.BOTTOM)

        // Set keyboard height from its dimension resource
        val dimension = customContext.resources.getDimension(R.dimen.payment_sdk_expiration_date_keyboard_height)
        // Replaces the WRAP_CONTENT height set above with the dimension resource; the width stays
        // MATCH_PARENT.
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dimension.toInt())

        // Set the animation
        dialog!!.window?.attributes?.windowAnimations = R.style.PaymentSdkExpirationDateKeyboardAnimations

        // Not touch-modal lets touches outside the dialog reach the windows behind it, so the form
        // underneath stays usable.
        dialog!!.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // Receive touches outside the dialog as ACTION_OUTSIDE
        dialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)

        monthAdapter = ExpirationDateItemAdapter(
                customContext,
                MONTHS, onMonthClickListener,
                resources.getString(R.string.payment_sdk_content_desc_expirationDateMonth)
        )
        binding.expirationMonthGridView.setAdapter(monthAdapter)

        // In January currentMonth is 0 and no month is disabled.
        if (currentMonth > 0) {
            for (i in 0 until currentMonth) {
                monthsToDisable.add(i)
            }
        }

        val yearNames = ArrayList<String>()
        for (i in 0..supportedYearsCount) {
            yearNames.add((currentYear + i).toString())
        }

        yearAdapter = ExpirationDateItemAdapter(
                customContext, yearNames, onYearClickListener,
                resources.getString(R.string.payment_sdk_content_desc_expirationDateYear)
        )
        binding.expirationYearGridView.setAdapter(yearAdapter)

        // Must run after both adapters exist, because it selects and disables items in each.
        initSelectedValues()
    }

    private fun initSelectedValues() {
        // The arithmetic below expects "MM/YYYY", such as "05/2026"; with currentYear 2024 this
        // selects month position 4 and year position 2.
        val expirationDate = renderer!!.getValue()
        if (expirationDate.contains("/")) {
            val splitValues = expirationDate.split("/")
            val monthValue = splitValues[0]
            val yearValue = splitValues[1]
            if (monthValue.isNotBlank()) {
                monthAdapter.setSelected(monthValue.toInt() - 1)
                disableYearIfNeeded(monthValue.toInt() - 1)
            }
            if (yearValue.isNotBlank()) {
                yearAdapter.setSelected(yearValue.toInt() - currentYear)
                disableMonthsIfNeeded(yearValue.toInt() - currentYear)
            }
        }
    }

    /**
     * A month already past this calendar year would be expired in the current year, so that year
     * gets disabled.
     */
    private fun disableYearIfNeeded(monthPosition: Int) {
        if (monthsToDisable.contains(monthPosition)) {
            yearAdapter.setDisabled(yearToDisable)
        } else {
            yearAdapter.setDisabled(mutableListOf())
        }
    }

    /**
     * Any year after the current one re-enables every month.
     */
    private fun disableMonthsIfNeeded(yearPosition: Int) {
        if (yearPosition == 0) {
            monthAdapter.setDisabled(monthsToDisable)
        } else {
            monthAdapter.setDisabled(mutableListOf())
        }
    }

    /**
     * setShown(false) runs before dismiss, and focusNextView runs last, so focus moves only after
     * the picker is gone.
     */
    private fun checkAndChangeFocus() {
        if (renderer!!.isCompleted()) {
            renderer!!.setShown(false)
            this.dismiss()
            renderer!!.focusNextView()
        }
    }

    /**
     * super is not called, so no fragment or dialog state is kept across recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally saves no state
    }

    internal class ExpirationDateDialog(customContext: Context, themeResId: Int, private val renderer: ExpirationDateRenderer) :
            Dialog(customContext, themeResId) {
        /**
         * Always returns false, so the event is never consumed.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                renderer.closeWhenClickOutside()
            }
            return false
        }
    }

    internal class ExpirationDateItemAdapter(
            private val customContext: Context,
            objects: List<String>,
            private val onClickListener: AdapterView.OnItemClickListener,
            private val contentDescription: String
    ) :
            ArrayAdapter<String>(customContext, R.layout.payment_sdk_expiration_date_keyboard_item, objects) {

        /**
         * -1 means no item is selected.
         */
        private var mSelectedPosition = -1
        private var mDisabledPositions: List<Int> = mutableListOf()
        /**
         * Eight equal radii give all four corners the same x and y rounding; there is no inner
         * cut-out.
         */
        private val mSelectedItemBackground: ShapeDrawable = ShapeDrawable(
                RoundRectShape(
                        GraphicUtil.getDimension(customContext, R.dimen.payment_sdk_expiration_date_item_selected_background_radius).toFloat()
                                .let { radius -> FloatArray(8) { radius } },
                        null,
                        null
                )
        )

        init {
            val r = TypedValue()
            // A theme value for PaymentSDK_PrimaryColor wins; otherwise the library's colour
            // resource is used.
            val primaryColor = if (customContext.theme.resolveAttribute(R.attr.PaymentSDK_PrimaryColor, r, true)) {
                r.data
            } else {
                ContextCompat.getColor(customContext, R.color.payment_sdk_PrimaryColor)
            }
            mSelectedItemBackground.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        }

        internal fun setSelected(position: Int) {
            mSelectedPosition = position
            notifyDataSetChanged()
        }

        internal fun setDisabled(disabledPositions: List<Int>) {
            mDisabledPositions = disabledPositions
            notifyDataSetChanged()
        }

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = super.getView(position, convertView, parent)
            // Assumes the root of the item layout is a TextView.
            var textView = view as TextView
            // Recycled views keep their old state, so the enabled flag is reset on every bind.
            textView.isEnabled = true
            textView.contentDescription = "$contentDescription ${textView.text}"
            // A selected item shows the highlight even if its position is disabled.
            if (mSelectedPosition == position) {
                textView.background = mSelectedItemBackground
            } else {
                textView.setBackgroundResource(android.R.color.transparent)
                if (mDisabledPositions.contains(position)) {
                    textView.isEnabled = false
                    textView.setTextColor(ContextCompat.getColor(customContext, R.color.payment_sdk_expiration_date_keyboard_disable_text))
                } else {
                    textView.setTextColor(ContextCompat.getColor(customContext, R.color.payment_sdk_expiration_date_keyboard_title_text))
                }
            }

            // Selection is updated here before the fragment's listener runs, so both grids stay in
            // step with the renderer.
            textView.setSafeOnClickListener { view1 ->
                mSelectedPosition = position
                notifyDataSetChanged()
                // add a vibration when an item is clicked (if device's settings allow it)
                if (isHapticFeedbackEnabled()) {
                    view1.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                // No AdapterView is available here, so null is passed, and the position doubles as
                // the id.
                onClickListener.onItemClick(null, view1, position, position.toLong())
            }
            return textView
        }

        private fun isHapticFeedbackEnabled(): Boolean {
            @Suppress("DEPRECATION")
            val hapticFeedback = Settings.System.getInt(customContext.contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0)
            return hapticFeedback != 0
        }
    }
}
