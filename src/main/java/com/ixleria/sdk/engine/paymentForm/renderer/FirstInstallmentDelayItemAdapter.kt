/*
 * Supplies the rows of a first-installment delay spinner and turns each Item key into a localized
 * label: 0 gives the no-delay text, 1 gives the one-delay text, and any other number gives the
 * N-delay text filled with the Item value. The closed spinner shows a FontFitTextView that shrinks
 * its font to fit the available width. Drop-down rows get a fixed height and a highlight on the
 * row whose index the owner stores in selectedItemPosition.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.GraphicUtil

internal class FirstInstallmentDelayItemAdapter(context: Context, internal val items : List<Item>): ArrayAdapter<Item>(context, android.R.layout.simple_spinner_item, items) {

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until the owner
     * sets an index.
     */
    internal var selectedItemPosition = -1

    init {
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent) as TextView
        val height = GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_dropview_height)
        v.height = height
        v.gravity = android.view.Gravity.CENTER_VERTICAL

        // change background color
        if (selectedItemPosition == position) {
            v.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_sdk_listrenderer_selected_item))
        } else {
            v.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }

        return buildView(v, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // This inflated view is only read for its top, right and bottom padding. The returned view
        // is a new FontFitTextView whose left padding comes from the dimension resource.
        val v = super.getView(position, convertView, parent) as TextView

        val nv = FirstInstallmentDelayItemAdapter.FontFitTextView(context)
        nv.setPadding(GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_left_padding), v.paddingTop, v.paddingRight, v.paddingBottom)

        return buildView(nv, position)
    }

    class FontFitTextView : AppCompatTextView {

        /**
         * Upper bound of the size search. refitText lowers it and never raises it, so later fits
         * on the same view search below the last narrowed bound.
         */
        var MAX_SIZE = 45f

        private var mTestPaint: Paint = Paint()

        constructor(context: Context?) : super(context!!) {
            initialise()
        }

        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
            initialise()
        }

        private fun initialise() {
            mTestPaint.set(this.paint)

        }

        // Binary search of the largest text size that fits; MAX_SIZE shrinks as the upper bound
        private fun refitText(text: String, textWidth: Int) {
            if (textWidth <= 0)
                return

            val targetWidth = textWidth - this.paddingLeft - this.paddingRight
            // Example: with bounds 2 and 45 the first probe is 23.5. If the text is that wide or
            // wider, the upper bound becomes 23.5 and the next probe is 12.75. The loop stops once
            // the bounds are within 0.5 and applies the lower bound in pixels.
            var low = 2f
            mTestPaint.set(this.paint)

            while (MAX_SIZE - low >0.5f) {
                val size = (MAX_SIZE+low) / 2
                mTestPaint.textSize = size

                if(mTestPaint.measureText(text) >= targetWidth)
                    MAX_SIZE = size
                else
                    low = size
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, low)

        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The view takes its width from the spec and keeps the height measured by super, then
            // fits the text to that width.
            val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = this.measuredHeight
            refitText(this.text.toString(), parentWidth)
            this.setMeasuredDimension(parentWidth, height)
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
            // Before the first layout the width is 0, so refitText returns early and the fit
            // happens in onMeasure instead.
            refitText(text.toString(), this.width)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            if (w != oldw) {
                refitText(this.text.toString(), w)
            }
        }
    }
    
    private fun buildView(textView: TextView, position: Int) : View {
        // toInt throws NumberFormatException when a key is not a whole number, so every Item needs
        // a numeric key. Example: Item("3","3") shows the N-delay text formatted with "3".
        val optionValue = this.items.get(position).key.toInt()
        val precisionValue = this.items.get(position).value
        if (optionValue == 0) {
            textView.text = context.getString(R.string.payment_sdk_first_installment_no_delay)
        } else if (optionValue == 1) {
            textView.text = context.getString(R.string.payment_sdk_first_installment_1_delay)
        } else {
            textView.text = context.getString(R.string.payment_sdk_first_installment_N_delay, precisionValue)
        }

        return textView
    }

}
