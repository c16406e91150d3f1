/*
 * Feeds a selector list with one logo row per entry in brands. Each row is inflated from the brand
 * selector layout, and its ImageView shows that brand's drawableId.
 */
package com.ixleria.sdk.engine.paymentForm.renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.ixleria.sdk.R
import com.ixleria.sdk.model.Brand

class BrandSelectorAdapter(val context: Context, var brands: List<Brand>) : BaseAdapter() {
    val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * No item object or id is exposed, so callers must read the brand from brands[position].
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return brands.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused, and only its image is swapped.
        val view : View = convertView ?: mInflater.inflate(R.layout.payment_sdk_spinner_brand_selector_layout, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.spinnerBrandLogo)
        imageView.setImageResource(brands[position].drawableId)
        return view
    }
}
