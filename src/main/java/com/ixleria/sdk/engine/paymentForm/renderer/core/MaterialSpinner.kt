/*
 * Draws its own underline and error text on top of the normal Spinner, and wraps every adapter it
 * is given in HintAdapter, which shifts the adapter's rows down by one while a hint is set. The
 * error setter triggers a redraw and setHint a data refresh. onDraw picks colour, thickness and
 * line height from whether an error is set.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Spinner

/**
 * A spinner with an underline, a floating label and an error text. When a hint is set, it is the
 * first row (position 0) and the adapter's rows follow from position 1.
 */
class MaterialSpinner(context: Context) : Spinner(context, MODE_DROPDOWN) {

    var hint: CharSequence? = null
        private set
    var isDropDownHintViewDisplayed = true
        private set
    var hintTextSize = 0
    var thickness = 1f
    private var thicknessError = 1f
    var floatingLabelColor = Color.GRAY
    var arrowSize = 0f
    var error: CharSequence? = null
        set(value) {
            field = value
            // Setting an error redraws the view so the line turns red and the text appears; null
            // restores the normal line.
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Spinner is a ViewGroup, which skips onDraw by default; without this the underline and
        // error are never drawn.
        setWillNotDraw(false)
    }

    /**
     * notifyDataSetChanged makes the spinner recount its rows, since a hint adds or removes
     * position 0.
     */
    fun setHint(hint: CharSequence?) {
        this.hint = hint
        (adapter as? HintAdapter)?.notifyDataSetChanged()
    }

    fun setIsDropDownHintViewDisplayed(displayed: Boolean) {
        isDropDownHintViewDisplayed = displayed
    }

    fun setThicknessError(thickness: Float) {
        thicknessError = thickness
    }

    override fun setAdapter(adapter: SpinnerAdapter?) {
        // Every adapter is wrapped, so the positions callers see include the hint row; null stays
        // null.
        super.setAdapter(adapter?.let { HintAdapter(it) })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        paint.color = if (error != null) Color.RED else floatingLabelColor
        paint.strokeWidth = (if (error != null) thicknessError else thickness) * density
        // With height 100, density 2 and thickness 1, the stroke is 2 and the line sits at 98;
        // with an error, thicknessError 2 and hintTextSize 12, the stroke is 4 and the line rises
        // to 100 - 4 - 18 = 78 to leave room for the text.
        val lineY = height - paint.strokeWidth - (if (error != null) hintTextSize * 1.5f else 0f)
        canvas.drawLine(0f, lineY, width.toFloat(), lineY, paint)
        error?.let {
            paint.textSize = hintTextSize.toFloat()
            // The error baseline sits 0.3 text sizes above the bottom, for example 96.4 for size
            // 12 and height 100.
            canvas.drawText(it.toString(), 0f, height - hintTextSize * 0.3f, paint)
        }
    }

    /** Puts the hint row in front of the adapter's rows. */
    private inner class HintAdapter(private val inner: SpinnerAdapter) : BaseAdapter() {
        /**
         * Read on every call, so the row count follows the current hint.
         */
        private val offset get() = if (hint != null) 1 else 0

        override fun getCount() = inner.count + offset
        override fun getItem(position: Int): Any? =
            if (position < offset) hint else inner.getItem(position - offset)
        override fun getItemId(position: Int) = position.toLong()

        /**
         * convertView is not passed on, so the inner adapter always builds a new view.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position < offset) hintView(parent) else inner.getView(position - offset, null, parent)

        /**
         * A hidden hint still takes a row as an empty View, keeping drop-down positions aligned
         * with getCount.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
            if (position >= offset) inner.getDropDownView(position - offset, null, parent)
            else if (isDropDownHintViewDisplayed) hintView(parent)
            else View(parent.context)

        private fun hintView(parent: ViewGroup) = TextView(parent.context).apply {
            text = hint
            setTextColor(floatingLabelColor)
        }

        override fun registerDataSetObserver(observer: DataSetObserver) {
            // The observer is registered on the inner adapter too, so the inner adapter's own data
            // changes reach the spinner.
            super.registerDataSetObserver(observer)
            inner.registerDataSetObserver(observer)
        }

        override fun unregisterDataSetObserver(observer: DataSetObserver) {
            super.unregisterDataSetObserver(observer)
            inner.unregisterDataSetObserver(observer)
        }
    }
}
