/*
 * Shows and edits the card expiry date through a separate keyboard fragment rather than the soft
 * keyboard. The renderer starts from the bound value. The fragment, which is given this renderer,
 * then calls setMonth and setYear, and each call redraws the text. The shown flag and a lookup by
 * fragment tag keep only one keyboard open at a time.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.event.NextFocusEvent
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractTextRenderer
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.FragmentUtil
import com.ixleria.sdk.view.ExpirationDateKeyboardFragment
import org.greenrobot.eventbus.EventBus

/**
 * Payment sdk Renderer.<br></br>
 * Renderer of the expiry date, bound as "MM/yyyy". The month and year are picked on the SDK's own
 * keyboard (ExpirationDateKeyboardFragment), shown instead of the soft keyboard.
 */
internal class ExpirationDateRenderer(
    private val context: Context,
    binder: Binder,
    field: Field,
    private val fragmentManager: FragmentManager
) : AbstractTextRenderer(context, binder, field) {

    /**
     * Null until picked or read from the bound value; isCompleted needs both.
     */
    private var month: Int? = null
    private var year: Int? = null
    private var shown = false

    init {
        setId()
        inputView.showSoftInputOnFocus = false
        inputView.isCursorVisible = false
        // Reads the bound "MM/yyyy" value: "07/2027" gives month 7 and year 2027, while an empty
        // value gives a single empty part and leaves both null.
        val parts = binder.getValue().split("/")
        month = parts.getOrNull(0)?.toIntOrNull()
        year = parts.getOrNull(1)?.toIntOrNull()
        // The view's layout params must be LinearLayout.LayoutParams, or this cast throws; zero
        // width with weight 0.4 gives the field a 0.4 share of the row's weighted space.
        val params = view.layoutParams as android.widget.LinearLayout.LayoutParams
        params.width = 0
        params.weight = 0.4f
    }

    fun getValue(): String = binder.getValue()

    fun setMonth(month: Int) {
        this.month = month
        showValue()
    }

    fun setYear(year: Int) {
        this.year = year
        showValue()
    }

    private fun showValue() {
        // The month is padded to two digits and a missing part stays blank: month 3 alone shows
        // "03/", and neither shows "/".
        inputView.setText("${month?.let { "%02d".format(it) } ?: ""}/${year ?: ""}")
    }

    fun isCompleted() = month != null && year != null

    fun setShown(shown: Boolean) {
        this.shown = shown
    }

    fun focusNextView() {
        EventBus.getDefault().post(NextFocusEvent(this))
    }

    /** A touch outside the keyboard closes it and shows whether the date is valid. */
    fun closeWhenClickOutside() {
        (fragmentManager.findFragmentByTag(ExpirationDateKeyboardFragment.TAG) as? ExpirationDateKeyboardFragment)
            ?.dismissAllowingStateLoss()
        // Clearing the flag lets the next touch or focus open the keyboard again.
        shown = false
        updateErrorStatus()
    }

    override fun afterTouchListenerCalled() = showKeyboard()

    override fun afterFocusChangeListenerCalled(hasFocus: Boolean) {
        if (hasFocus) showKeyboard()
    }

    private fun showKeyboard() {
        // Both checks are needed: the flag covers the time before the asynchronous show
        // transaction is committed, and the tag lookup covers a keyboard already in the fragment
        // manager.
        if (shown || FragmentUtil.isFragmentAlreadyOpen(fragmentManager, ExpirationDateKeyboardFragment.TAG)) return
        shown = true
        ExpirationDateKeyboardFragment().also {
            it.customContext = context
            it.renderer = this
        }.show(fragmentManager, ExpirationDateKeyboardFragment.TAG)
    }
}
