/*
 * Creates a small "?" help button for a renderer. Tapping it shows a full-screen popup that wraps
 * the renderer's help layout. The popup closes from its close button or a tap on its background,
 * and every dismissal calls the renderer's closeHelp. The button gets its layout params from
 * buildHelpButtonLayout, and its touch area can be widened with increaseButtonHitArea.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.setSafeOnClickListener

class HelpPopup(val context: Context, private val parentRenderer: AbstractRenderer, id: Int) {

  var button: Button = Button(context)

  init {
    button.layoutParams = buildHelpButtonLayout()

    // Common layout
    button.text = "?"
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      button.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
    }



    button.textSize = 10f
    button.setTextColor(ContextCompat.getColor(context, R.color.payment_sdk_gray))
    button.background = ContextCompat.getDrawable(context, R.drawable.payment_sdk_helpbutton)
    button.setSafeOnClickListener {
      openHelpPopup()
    }
    button.id = id
  }

  /**
   * The left and top margins always use the shared margin dimension. Only the bottom margin can be
   * overridden, and it defaults to that same dimension.
   */
  internal fun buildHelpButtonLayout(bottomMargin: Int = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_margin)): LinearLayout.LayoutParams {
    val width = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_width)
    val height = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_height)
    val params = LinearLayout.LayoutParams(width, height)
    params.gravity = Gravity.CENTER
    params.leftMargin = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_margin)
    params.bottomMargin = bottomMargin
    params.topMargin = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_margin)
    return params
  }

  private fun openHelpPopup() {
    // Each tap inflates a new popup. The renderer's getHelpLayoutId content goes into the
    // helpContent frame.
    val line = LayoutInflater.from(context).inflate(R.layout.payment_sdk_help_popup, null)
    val textView = LayoutInflater.from(context).inflate(parentRenderer.getHelpLayoutId(), null)
    line.findViewById<FrameLayout>(R.id.helpContent).addView(textView)

    val popup = PopupWindow(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    popup.setAnimationStyle(R.style.PaymentSdkPopupWindowAnimationFadeinFadeout)
    // The popup is focusable, so it takes key events. Touches outside it do not dismiss it;
    // because it fills the screen, taps land on its own background view instead.
    popup.isFocusable = true
    popup.isOutsideTouchable = false
    popup.update()
    // The keyboard is hidden before the popup is centred over the renderer's view.
    GraphicUtil.closeSoftKeyboard(parentRenderer.view)
    popup.showAtLocation(parentRenderer.view, Gravity.CENTER, 0, 0)
    // Runs for every dismissal path, so the renderer always learns that help has closed.
    popup.setOnDismissListener {
      parentRenderer.closeHelp()
    }

    val button = line.findViewById<View>(R.id.buttonHelpClose)
    button.setSafeOnClickListener {
      popup.dismiss()
    }

    val layout = line.findViewById<View>(R.id.backgroundHelpLayout)
    layout.setSafeOnClickListener {
      popup.dismiss()
    }
  }

  /**
   * Increases the button hit area by adding a margin for the hit area (padding is visual area).
   */
  internal fun increaseButtonHitArea(layout: View) {
    val increasedAreaDimension = GraphicUtil.getDimension(context, R.dimen.payment_sdk_help_button_increased_area)
    // Waits one second so the button is laid out and getHitRect returns real bounds in its
    // parent's coordinates, so layout should be that parent. The rect grows by the dimension on
    // each side. For example, a 40×40 rect with 12 px becomes 64×64.
    layout.postDelayed({
      val buttonHitArea = Rect()
      button.getHitRect(buttonHitArea)

      buttonHitArea.top -= increasedAreaDimension
      buttonHitArea.left -= increasedAreaDimension
      buttonHitArea.bottom += increasedAreaDimension
      buttonHitArea.right += increasedAreaDimension

      layout.setTouchDelegate(TouchDelegate(buttonHitArea, button))
    }, 1000)
  }

}
