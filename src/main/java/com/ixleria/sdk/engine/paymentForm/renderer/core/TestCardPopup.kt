/*
 * Shows a full-screen popup where the user picks a test bank card, and passes the choice to a
 * TestCardListener. openTestCardPopup builds one brand tile for each bundled test-card group that
 * both testCardsList and brandList allow. Tapping a brand logo rebuilds the card list below for
 * that brand. Tapping a card reports it and closes the popup. All click handlers share
 * brandViewList, so each brand tap can clear the previous highlight.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.ixleria.sdk.R
import com.ixleria.sdk.model.Brand
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.TestCardHolder
import com.ixleria.sdk.util.setSafeOnClickListener

class TestCardPopup(
        val context: Context,
        val view: View,
        private val testCardListener: TestCardListener,
        private val brandList: List<Brand>,
        private val testCardsList: List<String>
) {

    internal fun openTestCardPopup() {

        val inflator: LayoutInflater = LayoutInflater.from(context)
        val popupView = inflator.inflate(R.layout.payment_sdk_test_card_popup, null)
        val testCardPopup = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        testCardPopup.animationStyle = R.style.PaymentSdkPopupWindowAnimationFadeinFadeout
        // A focusable popup receives touches and key events; because outside touches are not
        // accepted, tapping outside does not close it.
        testCardPopup.isFocusable = true
        testCardPopup.isOutsideTouchable = false
        testCardPopup.update()
        testCardPopup.showAtLocation(view, Gravity.CENTER, 0, 0)
        GraphicUtil.closeSoftKeyboard(view)

        testCardPopup.setOnDismissListener { testCardPopup.dismiss() }

        // close button on popup
        val closeButton = popupView.findViewById<View>(R.id.buttonClose)
        closeButton.setSafeOnClickListener {
            testCardPopup.dismiss()
        }
        val cardLayout = popupView.findViewById<LinearLayout>(R.id.cardLayout)

        val brandLayout = popupView.findViewById<FlexboxLayout>(R.id.brandLayout)
        val separator = popupView.findViewById<View>(R.id.cardTestSeparator)

        val brandViewList = mutableListOf<View>()

        // The separator stays hidden until a brand is chosen and card rows appear below it.
        separator.visibility = View.INVISIBLE
        val testCardList = TestCardHolder.filterTestCardList(TestCardHolder.getTestCardFromAssets(context), testCardsList).filter { brandList.contains(it.brand) }
        for (testCard in testCardList) {
            val brandButton = buildBrandButton(testCard.brand, context)
            val brandLogo = brandButton.findViewById<View>(R.id.testCardLogo)
            // Only the logo inside each tile takes taps, while the highlight is applied to the
            // whole tile.
            brandLogo.setSafeOnClickListener {
                separator.visibility = View.VISIBLE
                // Clears every brand highlight and the previous card rows first, so only the
                // tapped brand and its cards are shown.
                brandViewList.forEach { it.background = null }
                cardLayout.removeAllViews()
                testCard.testCards.forEach { card ->
                    val cardStatus: View = LayoutInflater.from(context).inflate(R.layout.payment_sdk_test_card_cardlayout, null)
                    // card.detail is read as a string resource name; when no resource matches,
                    // getIdentifier returns 0 and the raw detail text is shown instead.
                    val id = context.resources.getIdentifier(card.detail, "string", context.packageName)
                    val buttonLabel = if (id == 0) card.detail else context.getString(id)
                    val cardStatusTextView: TextView = cardStatus.findViewById(R.id.testCardStatusTextView)
                    cardStatusTextView.text = buttonLabel
                    cardStatus.findViewById<ImageView>(R.id.testCardImageView).setImageDrawable(ContextCompat.getDrawable(context, card.status.drawableId))
                    cardStatus.setSafeOnClickListener {
                        testCardListener.testCardSelected(card)
                        testCardPopup.dismiss()
                    }
                    cardLayout.addView(cardStatus)
                }

                brandButton.background = ContextCompat.getDrawable(context, R.drawable.payment_sdk_test_card_card_background)
            }
            brandLayout.addView(brandButton)
            brandViewList.add(brandButton)
        }
    }

    /**
     * Inflates one brand tile that shows the brand's logo and name; the caller attaches the click
     * handling.
     */
    private fun buildBrandButton(brand: Brand, context: Context): View {
        val brandButton = LayoutInflater.from(context).inflate(R.layout.payment_sdk_test_card_brand, null)
        val image: ImageButton = brandButton.findViewById(R.id.testCardLogo)
        image.setImageResource(brand.drawableId)
        val text: TextView = brandButton.findViewById(R.id.testCardBrandName)
        text.text = brand.name
        return brandButton
    }
}
