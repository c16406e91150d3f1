/*
 * Supplies the rows of an installment-count spinner, showing each Item value unchanged as the row
 * text. The closed spinner shows a FontFitTextView that binary-searches a font size to fit the
 * width it is measured at. Drop-down rows get a fixed height and a highlight on the row whose
 * index the owner writes to selectedItemPosition.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.GraphicUtil

internal class InstallmentItemAdapter(context: Context, private val items : List<Item>): ArrayAdapter<Item>(context, android.R.layout.simple_spinner_item, items) {

    /**
     * -1 matches no position, so no drop-down row is highlighted until the owner sets one.
     */
    internal var selectedItemPosition = -1

    init {
        this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent) as TextView
        val height = GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_dropview_height)
        v.height = height
        v.gravity = Gravity.CENTER_VERTICAL

        // change background color
        if (selectedItemPosition == position) {
            v.setBackgroundColor(ContextCompat.getColor(context, R.color.payment_sdk_listrenderer_selected_item))
        } else {
            // Drop-down views can be reused through convertView. Clearing the background keeps a
            // recycled, previously highlighted row from keeping its colour.
            v.background = null
        }

        return buildView(v, position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Only the top, right and bottom padding of this inflated view are used. A new
        // FontFitTextView is returned on every call, with its left padding taken from resources.
        val v = super.getView(position, convertView, parent) as TextView

        val nv = FontFitTextView(context)
        nv.setPadding(GraphicUtil.getDimension(context, R.dimen.payment_sdk_list_item_left_padding), v.paddingTop, v.paddingRight, v.paddingBottom)

        return buildView(nv, position)
    }

    class FontFitTextView : AppCompatTextView {

        /**
         * Upper search bound. refitText lowers it and never restores it, so the lowered value
         * carries over between fits on the same view.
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
            var low = 2f
            mTestPaint.set(this.paint)

            // Each pass halves the gap between the bounds, keeping the upper bound at a size whose
            // measured width reaches the target. The loop stops within 0.5 pixels and applies the
            // lower bound.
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
            val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = this.measuredHeight
            // Width comes from the spec and height from super, so the fit uses the full offered
            // width.
            refitText(this.text.toString(), parentWidth)
            this.setMeasuredDimension(parentWidth, height)
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
            refitText(text.toString(), this.width)
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            // Height-only changes leave the current fit in place.
            if (w != oldw) {
                refitText(this.text.toString(), w)
            }
        }
    }

    private fun buildView(textView: TextView, position: Int) : View {
        // The value is shown as given; for example, an Item with value "3" shows "3".
        val nbTimes = this.items.get(position).value

        textView.text = nbTimes

        return textView
    }
}
