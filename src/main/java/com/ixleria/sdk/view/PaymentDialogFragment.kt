/*
 * Runs a full-screen payment dialog that builds its card form in code and passes user actions to
 * the PaymentFormGeneratorListener given at construction. onCreateView inflates the binding
 * through a themed context. onActivityCreated then fills the scroll view with a vertical root
 * layout holding the form area, a hidden registration row, the pay button, the error status box
 * and, in TEST mode, a test-card button. Afterwards the listener drives the form through
 * handleFullForm, handlePayButton, the status-message methods and the load* web calls, and the
 * dialog answers through callbacks such as onExecutePayment, onPaymentCancelSelected and
 * onReceiptClosed. The instance is retained across configuration changes, so plain fields such as
 * processPaymentInProgress outlive the views that are rebuilt around them.
 */
package com.ixleria.sdk.view

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ScanCardIntent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.ixleria.sdk.Lyra
import com.ixleria.sdk.R
import com.ixleria.sdk.databinding.PaymentSdkPaymentDialogBinding
import com.ixleria.sdk.engine.EngineHandler
import com.ixleria.sdk.engine.paymentForm.event.ProcessPaymentEvent
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormCardGeneratorListener
import com.ixleria.sdk.engine.paymentForm.generator.PaymentFormGeneratorListener
import com.ixleria.sdk.engine.paymentForm.generator.WebViewCallback
import com.ixleria.sdk.engine.paymentForm.renderer.BooleanRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.CVVLayoutRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.CVVRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.ExpirationDateRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.PanLayoutRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.PanRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.AbstractRenderer
import com.ixleria.sdk.engine.paymentForm.renderer.core.TestCardListener
import com.ixleria.sdk.engine.paymentForm.renderer.core.TestCardPopup
import com.ixleria.sdk.model.dna.DNA
import com.ixleria.sdk.model.enum_.PaymentMode
import com.ixleria.sdk.model.enum_.ProcessPaymentStatus
import com.ixleria.sdk.model.testCard.TestCard
import com.ixleria.sdk.util.CurrencyUtil
import com.ixleria.sdk.util.DNAUtil
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.GraphicUtil
import com.ixleria.sdk.util.setSafeOnClickListener
import io.sentry.SentryLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * When displayTestButton is false, TEST mode still adds the test-card layout; only its floating
 * button is hidden.
 */
open class PaymentDialogFragment(
    val dna: DNA,
    val paymentFormGeneratorListener: PaymentFormGeneratorListener,
    private val displayTestButton: Boolean = true
) : DialogFragment(), FragmentCallback {

  /**
   * Themed wrapper over the activity, assigned in onCreateView; the views built in code are
   * inflated from it, so none of them can be built before onCreateView has run.
   */
  internal lateinit var fragmentContext: Context

  /**
   * Assigned in onActivityCreated by createPayBtn and generateLayout; reading these lateinit views
   * earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var payBtn: Button
  internal lateinit var paymentFormLayout: ViewGroup
  internal lateinit var rootPaymentLayout: ViewGroup
  private lateinit var errorStatusMessage: ViewGroup
  private lateinit var registrationLayout:ViewGroup

  /**
   * Assigned by displayPanRenderer; while it is null, setScanButtonVisibility and
   * setNfcButtonVisibility do nothing.
   */
  private var panLayoutRenderer: PanLayoutRenderer? = null

  private var _binding: PaymentSdkPaymentDialogBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window the getter throws a
   * NullPointerException.
   */
  val binding get() = _binding!!

  /**
   * Set to true once handleFullForm has built the full form; a later compact request tears the
   * form down only while this is true.
   */
  internal var isFullFormDisplayed: Boolean = false
  /**
   * Set by displayLoadingPanel and cleared by hideLoadingPanel; because the instance is retained,
   * onActivityCreated reads it to show the loading panel again on the new views.
   */
  private var processPaymentInProgress: Boolean = false

  private fun getLoadingStatusTextView(): TextView =
      binding.loadingPanel.findViewById<TextView>(R.id.loadingText)



  private fun setLoadingStatusMessage(text: String) {
    getLoadingStatusTextView().text = text
  }


  /**
   * A blank message is replaced by the general error text plus the retry line. The colour is
   * applied only when given, so a null colour leaves whatever colour the text had before.
   */
  internal fun setErrorStatusMessage(errorStatusMessageString: String, integer: Int? =null) {
    var errorStatusMessage = errorStatusMessageString
    if(errorStatusMessage.isBlank()){
      errorStatusMessage = getString(R.string.payment_sdk_generalErrorMsgText) + "\n" + getString(R.string.payment_sdk_please_try_again)
    }
    this.errorStatusMessage.findViewById<TextView>(R.id.loadingText).text = errorStatusMessage
    if(integer!=null){
      this.errorStatusMessage.findViewById<TextView>(R.id.loadingText).setTextColor(integer)
    }

  }

  /**
   * Reads the text back from the same loadingText view that setErrorStatusMessage writes.
   */
  internal fun getErrorStatusMessage(): String {
    return this.errorStatusMessage.findViewById<TextView>(R.id.loadingText).text.toString()
  }

  /**
   * afterInit runs while the base constructor runs, so an override must not rely on any subclass
   * property being initialized yet.
   */
  init {
    afterInit()
  }

  internal open fun afterInit() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.PaymentSdkFullScreenDialogStyle)
    // Keeps this fragment instance across configuration changes, so the listener and the state
    // fields survive rotation.
    retainInstance = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Back is handled in priority order: a running web redirect is cancelled first, then an open
    // receipt is closed, then the NFC overlay is hidden. Only when none of these applies does the
    // default handling run, and it cancels the dialog only while the dialog is cancelable.
    val dialog = object : Dialog(activity!!, theme) {
      override fun onBackPressed() {
        if(binding.webViewLayout.visibility== View.VISIBLE && binding.webRenderer.isRedirectRunning()){
          paymentFormGeneratorListener.onDccChoiceCancel()
        } else if (binding.webViewLayout.visibility== View.VISIBLE && binding.webRenderer.isReceiptDisplayed()) {
          paymentFormGeneratorListener.onReceiptClosed(binding.webRenderer.getResponse())
        }else if (isNfcLayoutDisplayed()){
          binding.nfcLayout.nfcLinearLayout.visibility = View.GONE
        } else {
          super.onBackPressed()
        }
      }
    }
    return dialog
  }

  override fun onDestroyView() {
    // With a retained instance, clearing the dismiss message stops the dialog's dismissal during
    // view teardown from reaching the fragment.
    if (dialog != null && retainInstance) {
      dialog!!.setDismissMessage(null)
    }
    super.onDestroyView()
    _binding = null
  }

  override fun onDetach() {
    // Dismisses a dialog that is still showing before the fragment leaves its activity.
    if (dialog != null && dialog!!.isShowing) {
      dialog!!.dismiss()
    }
    super.onDetach()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // A themeResId of -1 means no theme was configured on EngineHandler, so the SDK default theme
    // is used.
    val theme = if (EngineHandler.themeResId != -1) EngineHandler.themeResId else R.style.PaymentSdkTheme
    fragmentContext = ContextThemeWrapper(activity, theme)
    val themedInflater = inflater.cloneInContext(fragmentContext)
    _binding = PaymentSdkPaymentDialogBinding.inflate(themedInflater, container, false)
    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val window: Window? = dialog!!.window
    val layoutParams = window?.attributes
    layoutParams?.windowAnimations = R.style.PaymentSdkPaymentDialogAnimations

    // After a rebuild, posting START again puts the loading panel back on the new views when a
    // payment was in progress.
    if (processPaymentInProgress) {
      EventBus.getDefault().post(ProcessPaymentEvent(ProcessPaymentStatus.START))
    }
    // Outside "dev" mode, FLAG_SECURE stops the window content from appearing in screenshots or
    // screen recordings.
    if(Lyra.sdkMode != "dev"){
      dialog!!.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    // Order matters here: the pay button must exist before generateLayout adds it, and the root
    // layout must be complete before it goes into the scroll view and before onDialogShowed is
    // called.
    showHeaderFields()
    createPayBtn()
    generateLayout()
    binding.formLayoutScrollView.addView(rootPaymentLayout)
    afterActivityCreated()

    if (savedInstanceState != null) {
      paymentFormGeneratorListener.restoreState(savedInstanceState)
    }

    // Tapping the NFC overlay anywhere closes it.
    binding.nfcLayout.nfcLinearLayout.setOnClickListener {
      binding.nfcLayout.nfcLinearLayout.visibility = View.GONE
    }

  }

  internal fun setScanButtonVisibility(visible: Boolean) {
    // Posting to the main looper lets these methods be called from any thread.
    Handler(Looper.getMainLooper()).post {
      panLayoutRenderer?.setScanChoiceLayoutVisibility(visible);
      panLayoutRenderer?.updateScanNfcLayoutConstraint();
    };
  }
  internal fun setNfcButtonVisibility(visible: Boolean) {
    Handler(Looper.getMainLooper()).post {
      panLayoutRenderer?.setNfcChoiceLayoutVisibility(visible);
      panLayoutRenderer?.updateScanNfcLayoutConstraint();
    };
  }

  internal open fun afterActivityCreated() {
    paymentFormGeneratorListener.onDialogShowed()
  }

  /**
   * Starts hidden and empty; handleFullForm moves the doRegister field view into it.
   */
  private fun buildRegistrationLayout(context: Context): LinearLayout {
    val registrationLayout = LayoutInflater.from(context).inflate(com.ixleria.sdk.R.layout.payment_sdk_registration_layout, null) as LinearLayout

    this.registrationLayout = registrationLayout

    this.registrationLayout.visibility = View.GONE
    return registrationLayout
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    paymentFormGeneratorListener.saveState(outState)
  }

  /**
   * TextInputLayout is itself a LinearLayout, so it keeps its children. Other LinearLayouts are
   * emptied first, which detaches their children so those views can be given another parent later.
   */
  private fun removeView(view: View) {
    when (view) {
      is LinearLayout ->  if(!(view is TextInputLayout) ) view.removeAllViews()
    }
    paymentFormLayout.removeView(view)
  }




  private fun removeAllRenderer(durationEnabled: Boolean) {
    // Children are gathered first and removed afterwards, because removing them inside the index
    // loop would shift the later indices.
    val views: MutableList<View> = mutableListOf()
    val childCount = paymentFormLayout.childCount
    if (childCount > 0) {
      for (i in 0 until childCount) {
        val childAt = paymentFormLayout.getChildAt(i)
        // The PAN layout and any plain TextView children stay in place; everything else is
        // removed.
        if (!(childAt.id == R.id.payment_sdk_pan_main_layout || childAt is TextView)) {
          views.add(childAt)
        }
      }
    }
    views.forEach { view ->
      if (durationEnabled) {
        // The animated path fades each view out over 300 ms and removes it only when the fade
        // ends.
        view.animate().alpha(0f).setDuration(300L).withEndAction { removeView(view) }
      } else {
        removeView(view)
      }
    }
  }


  /**
   * Three cases. A full-form request rebuilds the form below the PAN, with expiry and CVV on one
   * row, then the other fields, with the doRegister field moved into the registration row. A
   * compact request while the full form is shown fades the extra fields out and hides
   * registration. A compact request while the form is already compact changes nothing.
   */
  internal fun handleFullForm(
      isFullForm: Boolean,
      isAutoFocusActivated: Boolean = true,
      fieldRendererList:List<AbstractRenderer>,
      cVVLayoutRenderer: CVVLayoutRenderer?
  ) {

    if (isFullForm) {

      // The extra fields are cleared immediately with no fade, so a repeated full-form call
      // doesn't add them twice.
      removeAllRenderer(false)

      val horizontalLayout = LinearLayout(fragmentContext)
      horizontalLayout.layoutParams = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
      )
      horizontalLayout.orientation = LinearLayout.HORIZONTAL

      val expirationDateRenderer = fieldRendererList.find { it is ExpirationDateRenderer }



      expirationDateRenderer?.let {
        val expirationDateView = it.view

        expirationDateView.alpha = 0f
        expirationDateView.animate()
            .alpha(1f)
            .setDuration(300L)

        // Focus is posted so it runs after the current layout pass. The expiry field takes focus
        // first, and the CVV field takes it only when there is no expiry field.
        if (isAutoFocusActivated) {
          Handler(Looper.getMainLooper()).post {
            expirationDateView.requestFocus()
          }
        }

      }


      if (cVVLayoutRenderer != null) {
        cVVLayoutRenderer.alpha = 0f
        cVVLayoutRenderer.animate()
            .alpha(1f)
            .setDuration(300L)
            .withEndAction {
              if (isAutoFocusActivated && expirationDateRenderer == null) {
                activity?.runOnUiThread {
                  cVVLayoutRenderer.fieldRenderer.view.requestFocus()
                }
              }

            }
      }
      if (expirationDateRenderer != null) {
        horizontalLayout.addView(expirationDateRenderer.view)
      }
      val horizontalSpace = Space(fragmentContext)
      // The spacer's weight depends on which fields exist: 0.25 between expiry and CVV when both
      // are present, 0.75 after expiry alone, and 0.65 after CVV alone.
      if (cVVLayoutRenderer != null || expirationDateRenderer != null) {
        val horizontalSpaceParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        if (cVVLayoutRenderer != null && expirationDateRenderer != null) {
          horizontalSpaceParams.weight = 0.25f
        } else if (cVVLayoutRenderer == null && expirationDateRenderer != null) {
          horizontalSpaceParams.weight = 0.75f
        } else if (cVVLayoutRenderer != null && expirationDateRenderer == null) {
          horizontalSpaceParams.weight = 0.65f
        }

        horizontalSpace.layoutParams = horizontalSpaceParams
      }
      // This gives the row order [expiry][space][CVV], or [CVV][space], or [expiry][space].
      if (cVVLayoutRenderer != null) {
        if (expirationDateRenderer != null) {
          horizontalLayout.addView(horizontalSpace)
        }

        horizontalLayout.addView(cVVLayoutRenderer)

        if (expirationDateRenderer == null) {
          horizontalLayout.addView(horizontalSpace)
        }

      } else if (expirationDateRenderer != null) {
        horizontalLayout.addView(horizontalSpace)
      }
      // The row is added only when it holds at least one field.
      if(cVVLayoutRenderer != null || expirationDateRenderer != null){
        paymentFormLayout.addView(horizontalLayout)
      }


      // PAN, expiry and CVV renderers are skipped here because they are either already in the
      // layout or already placed in the row above.
      for (field in fieldRendererList) {
        when (field) {
          is PanRenderer -> {
          }

          is ExpirationDateRenderer -> {
          }

          is CVVRenderer -> {
          }
          else -> {
            if (field.field.getName() != "doRegister") {
              val fieldView = field.view
              fieldView.alpha = 0f
              fieldView.animate()
                  .alpha(1f)
                  .setDuration(300L)
              paymentFormLayout.addView(fieldView)
            }
          }

        }

      }

      val booleanRenderer = fieldRendererList.find { field -> field.field.getName() == "doRegister" }


      if(booleanRenderer != null){
        // The childCount check keeps a repeated call from adding the same view a second time,
        // which would throw because the view already has a parent.
        if(registrationLayout.childCount == 0) {
          registrationLayout.addView(booleanRenderer.view)

        }
        registrationLayout.visibility = View.VISIBLE
      }
      isFullFormDisplayed = true
    } else if (isFullFormDisplayed) {
      removeAllRenderer(true)

      // This branch finds the registration field by its BooleanRenderer type, while the full-form
      // branch finds it by the name "doRegister".
      val booleanRenderer = fieldRendererList.find { field -> field is BooleanRenderer}
      if(booleanRenderer != null){
        registrationLayout.removeView(booleanRenderer.view)
        registrationLayout.visibility = View.GONE
      }
      isFullFormDisplayed = false
    }
  }

  internal fun dismissDialog() {
    dialog!!.dismiss()
  }


  /**
   * Builds the text with calculateStatusMessage and shows it in the error colour. An empty result
   * falls back to the general error text in setErrorStatusMessage.
   */
  internal fun displayErrorStatusMessage(errorMessage: String, errorCode: String, mode:String){
    val statusMessage = calculateStatusMessage(errorMessage, errorCode, mode)
    val integer = ContextCompat.getColor(
      fragmentContext,
      R.color.payment_sdk_statusMessage_error_text_color
    )
    setErrorStatusMessage(statusMessage,integer)
  }

   internal fun calculateStatusMessage(errorMessage: String, errorCode: String, mode:String): String {
    // The code suffix is left out when the code is blank or is the literal text "null". For
    // example, code "ABC" gives the suffix " (ABC)".
    val errorCodeMessage =  if (errorCode.isNotBlank() && errorCode.lowercase(Locale.getDefault()) != "null" ) { " ($errorCode)" } else ""


    // Looks up a string resource named "payment_sdk_error_" plus the code; getIdentifier returns 0
    // when no such resource exists.
    val errorMessageStringId = fragmentContext.resources.getIdentifier("payment_sdk_error_" + errorCode, "string", context!!.packageName)
    val statusMessage = if (errorMessageStringId != 0) {
      fragmentContext.getString(errorMessageStringId)+errorCodeMessage +"\n" + getString(R.string.payment_sdk_please_try_again)
    } else {
      // When there is no translation, a warning goes to ErrorTracker with the original message.
      // The server message is used unless it is blank or "null", in which case the result is an
      // empty string.
      var internalStatusMessage =""
      ErrorTracker.send(PaymentDialogFragment::class.java, "No error message found for error $errorCode in translation files", SentryLevel.WARNING, mapOf("Original error message" to errorMessage))
      if(errorMessage.isNotBlank() && errorMessage.lowercase(Locale.getDefault())  != "null"){
        internalStatusMessage = errorMessage+errorCodeMessage +"\n" + getString(R.string.payment_sdk_please_try_again)
      }
      internalStatusMessage
    }
    return statusMessage
  }


  /**
   * The title uses the order id when there is one, otherwise a register or payment default title.
   * The amount line is filled only for payments, not registrations.
   */
  private fun showHeaderFields() {
    binding.paymentSdkPaymentHeaderInclude.orderTextView.text =
        if (!dna.orderId.isNullOrEmpty()) getString(
            R.string.payment_sdk_order_title, dna.orderId
        ) else {
          if (dna.isRegister()) {
            getString(R.string.payment_sdk_order_register_default_title)
          } else {
            getString(R.string.payment_sdk_order_default_title)
          }
        }
    binding.paymentSdkPaymentHeaderInclude.shopNameView.text = dna.shopName
    if (!dna.isRegister()) {
      binding.paymentSdkPaymentHeaderInclude.currencyTextView.text =
          String.format(
              "%s %s", CurrencyUtil.formatCurrencyAmount(
              dna.amount, dna.currency, Locale.getDefault()
          ), dna.currency
          )
    }


  }

  override fun onPause() {
    super.onPause()
    paymentFormGeneratorListener.onFragmentPaused()
  }

  override fun onResume() {
    super.onResume()

    paymentFormGeneratorListener.onFragmentResumed()
  }


  override fun onStart() {
    super.onStart()

    // The header back button restores the screen orientation, then closes the NFC overlay, or
    // closes the receipt, or dismisses the dialog and reports the cancel.
    binding.paymentSdkPaymentHeaderInclude.paymentSdkHeaderBackButton.setOnClickListener {
      if (context != null) GraphicUtil.restoreScreenOrientation(context!!)
      if(isNfcLayoutDisplayed()){
        hideNfcLayout()
      }else if(isReceiptDisplayed()){
        paymentFormGeneratorListener.onReceiptClosed(binding.webRenderer.getResponse())
      } else {
        // dismiss() doesn't fire the cancel listener, so the cancel is reported here explicitly,
        // once.
        dismissDialog()
        paymentFormGeneratorListener.onPaymentCancelSelected()
      }
    }
    // Fires when the dialog is cancelled, for example by the default back handling while it is
    // cancelable.
    dialog!!.setOnCancelListener {
      paymentFormGeneratorListener.onPaymentCancelSelected()
    }

  }

  /**
   * Mixes fixed literal values with measured ones: language, screen size in dp, the time-zone
   * offset in minutes and the WebView user agent.
   */
  private fun getDeviceInformation(): JSONObject {
    val result = JSONObject()
    result.put("deviceType", "BROWSER")
    result.put("colorDepth", "24")
    result.put("acceptHeader", "application/json")
    result.put("javaEnabled", true)
    result.put("language", Locale.getDefault().language.lowercase(Locale.getDefault()))


    val density: Float = this.resources.displayMetrics.density

    // Pixels are divided by the density and rounded, so 1080 px at density 2.625 gives 411.
    result.put("screenHeight", (binding.formLayoutScrollView.height / density).roundToInt())
    result.put("screenWidth", (binding.formLayoutScrollView.width / density).roundToInt())
    // getOffset returns milliseconds including daylight saving, so an offset of 7200000 ms becomes
    // 120 minutes.
    result.put("timeZoneOffset", TimeZone.getDefault().getOffset(Date().time) / 1000 / 60)

    result.put("userAgent", binding.webRenderer.settings.userAgentString)


    return result
  }

  internal fun onProcessPaymentStatusChanged(
      processPaymentStatus: ProcessPaymentStatus
  ) {
    // Ignored when the fragment has no activity. START always shows the panel; STOP always hides
    // it.
    activity?.runOnUiThread(Runnable {
      // Registrations use the register text. Payments include the order id when there is one, and
      // all payment texts include the amount already shown in the header.
      val processInProgressMsg =
          if (dna.isRegister()) getString(
              R.string.payment_sdk_registerInProgress
          ) else dna.orderId?.let {
            getString(
                R.string.payment_sdk_paymentInProgressWithOrder,
                dna.orderId,
                binding.paymentSdkPaymentHeaderInclude.currencyTextView?.text.toString()
            )
          } ?: getString(
              R.string.payment_sdk_paymentInProgress,
              binding.paymentSdkPaymentHeaderInclude.currencyTextView?.text.toString()
          )
      if (processPaymentStatus == ProcessPaymentStatus.START) {
        displayLoadingPanel(processInProgressMsg)
      } else if (processPaymentStatus == ProcessPaymentStatus.STOP) {
        hideLoadingPanel()
      }
    })
  }

  /**
   * Makes the dialog cancelable again and scrolls to the bottom of the form, where the pay button
   * and status box sit.
   */
  private fun hideLoadingPanel() {
    binding.loadingPanel.visibility = View.GONE
    dialog!!.setCancelable(true)
    binding.formLayoutScrollView.smoothScrollTo(0, rootPaymentLayout.bottom)
    processPaymentInProgress = false
  }

  /**
   * Makes the dialog non-cancelable, so back or an outside touch can't cancel it during
   * processing.
   */
  private fun displayLoadingPanel(processInProgressMsg: String) {
    binding.loadingPanel.visibility = View.VISIBLE
    setLoadingStatusMessage(processInProgressMsg)
    dialog!!.setCancelable(false)
    processPaymentInProgress = true
  }

  /**
   * The pay button starts hidden; handlePayButton or showPayButton reveals it later.
   */
  private fun createPayBtn() {
    payBtn =
        LayoutInflater.from(fragmentContext).inflate(R.layout.payment_sdk_pay_btn, null) as Button
    if (dna.isRegister()) {
      payBtn.text = context!!.resources.getString(R.string.payment_sdk_register_btn_text)
    }
    payBtn.visibility = View.GONE
    val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        GraphicUtil.getDimension(context!!, R.dimen.payment_sdk_payBtn_height)
    )
    payBtn.layoutParams = layoutParams
    // The margin is set after the params are assigned, which still works because the button holds
    // this same params object.
    layoutParams.topMargin =
        GraphicUtil.getDimension(context!!, R.dimen.payment_sdk_payBtn_top_margin)
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL

    // Device information is sent before the payment is executed, so the listener already has it
    // when the payment starts.
    payBtn.setSafeOnClickListener {
      paymentFormGeneratorListener.onDeviceInformation(getDeviceInformation())
      paymentFormGeneratorListener.onExecutePayment()
    }
  }

  /**
   * Acts only on the full form. Before any payment error, validity fades the button in or hides
   * it, and hiding it also hides the error box. After an error the button stays visible and
   * validity only enables or disables it.
   */
  fun handlePayButton(
    isFullForm: Boolean,
    paymentFormValid: Boolean,
    atLeastOneProcessPaymentErrorReached: Boolean
  ) {
    if (isFullForm) {

      if (paymentFormValid) {
        if (!atLeastOneProcessPaymentErrorReached) {
          payBtn.alpha = 0f
          payBtn.visibility = View.VISIBLE
          payBtn.animate()
              .alpha(1f)
              .setDuration(300)
        } else {
          payBtn.isEnabled = true
        }
      } else {
        if (!atLeastOneProcessPaymentErrorReached) {
          payBtn.alpha = 0f
          payBtn.visibility = View.GONE
          if (errorStatusMessage.visibility != View.GONE) {
            errorStatusMessage.alpha = 0f
            setErrorStatusMessageVisible(false)
          }
        } else {
          payBtn.isEnabled = false
        }
      }
    }
  }

  /**
   * These three calls require the listener to implement WebViewCallback; otherwise the cast throws
   * ClassCastException.
   */
  override fun load3DS(instruction:String){
    binding.webRenderer.process3DS(instruction, paymentFormGeneratorListener as WebViewCallback)
  }

  override fun loadRedirect(answer:String){
    binding.webRenderer.processRedirect(answer, paymentFormGeneratorListener as WebViewCallback)
  }
  override fun loadReceipt(response:String){
    binding.webRenderer.processReceipt(response, paymentFormGeneratorListener as WebViewCallback)
  }

  /**
   * Children are added in this order: form area, registration row, pay button, error box; in TEST
   * mode the test-card layout is then inserted at index 0, above the form.
   */
  private fun generateLayout() {
    rootPaymentLayout = createRootPaymentLayout()
    paymentFormLayout = LayoutInflater.from(fragmentContext)
        .inflate(R.layout.payment_sdk_payment_form_layout, null) as LinearLayout
    rootPaymentLayout.addView(paymentFormLayout)
    rootPaymentLayout.addView( buildRegistrationLayout(fragmentContext))
    rootPaymentLayout.addView(payBtn)
    initErrorStatusLayout()
    rootPaymentLayout.addView(errorStatusMessage)
    if (dna.mode == PaymentMode.TEST.name) {
      addTestCardButton()
    }
  }

  private fun initErrorStatusLayout() {
    // The status layout reuses the loadingText id, and its progress bar stays hidden because it is
    // used only for errors.
    errorStatusMessage = LayoutInflater.from(fragmentContext)
      .inflate(R.layout.payment_sdk_payment_status_layout, null) as ViewGroup
    val errorStatusMessageParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
      gravity = Gravity.CENTER_HORIZONTAL
    }
    errorStatusMessage.layoutParams = errorStatusMessageParams
    errorStatusMessageParams.topMargin =
        GraphicUtil.getDimension( fragmentContext, R.dimen.payment_sdk_paymentStatus_top_margin )
    errorStatusMessageParams.leftMargin =
        GraphicUtil.getDimension( fragmentContext, R.dimen.payment_sdk_paymentStatus_left_margin )
    errorStatusMessageParams.rightMargin =
        GraphicUtil.getDimension( fragmentContext, R.dimen.payment_sdk_paymentStatus_right_margin )
    errorStatusMessage.visibility = View.GONE
    errorStatusMessage.findViewById<View>(R.id.status_progress_bar).visibility = View.GONE
  }

  private fun createRootPaymentLayout(): LinearLayout {
    val rootPaymentLayout = LinearLayout(fragmentContext)
    // A focusable root can take focus, so focus isn't forced onto a field when none is requested.
    rootPaymentLayout.isFocusableInTouchMode = true
    rootPaymentLayout.isFocusable = true
    rootPaymentLayout.orientation = LinearLayout.VERTICAL
    val rootPaymentLayoutLayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val padding = GraphicUtil.getDimension( fragmentContext, R.dimen.payment_sdk_paymentForm_padding )
    rootPaymentLayout.setPadding(padding, padding, padding, padding)
    rootPaymentLayout.layoutParams = rootPaymentLayoutLayoutParams
    rootPaymentLayout.clipToPadding = false
    // Draws the separator drawable between children, never before the first or after the last.
    rootPaymentLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    rootPaymentLayout.dividerDrawable = ContextCompat.getDrawable(
        fragmentContext, R.drawable.payment_sdk_vertical_separator
    )
    return rootPaymentLayout
  }

  private fun generateTestCardLayout(): View {
    val testCardMainLayout =
        LayoutInflater.from(fragmentContext).inflate(
            R.layout.payment_sdk_test_card_mode_layout, null
        ) as ConstraintLayout
    val floatingActionButton: FloatingActionButton =
        testCardMainLayout.findViewById(
            R.id.floatingActionButton
        )
    // With REVERSE and 6 repeats the alpha animation runs 7 times at 300 ms each, 2.1 s in all,
    // and ends on a forward run at alpha 1, which fillAfter keeps.
    val blink = AlphaAnimation(0.1f, 1f)
    blink.fillAfter = true
    blink.duration = 300L
    blink.repeatMode = Animation.REVERSE
    blink.repeatCount = 6
    floatingActionButton.startAnimation(blink)
    floatingActionButton.setSafeOnClickListener {
      // Choosing a test card autofills the form, which requires the listener to implement
      // PaymentFormCardGeneratorListener.
      TestCardPopup(fragmentContext, rootPaymentLayout, object : TestCardListener {
        override fun testCardSelected(testCard: TestCard) {
          (paymentFormGeneratorListener as PaymentFormCardGeneratorListener).autoFillPaymentForm(
              testCard
          )
        }
      }, DNAUtil.getBrandNameList(dna), dna.testCards).openTestCardPopup()
    }
    if(!displayTestButton) {
      floatingActionButton.hide()
    }
    return testCardMainLayout
  }

  internal fun showPayButton() {
    payBtn.visibility = View.VISIBLE
  }

  internal fun isErrorStatusMessageVisible(): Boolean {
    return errorStatusMessage.visibility == View.VISIBLE
  }
  /**
   * Posts to the UI thread, so it requires the fragment to be attached; activity!! throws
   * otherwise.
   */
  internal fun setErrorStatusMessageVisible(isVisible: Boolean) {
    activity!!.runOnUiThread {
      if (isVisible) {
        errorStatusMessage.visibility = View.VISIBLE
      } else {
        errorStatusMessage.visibility = View.GONE
      }
    }
  }

  /**
   * Adds the PAN layout to the form and keeps a reference for the scan and NFC button toggles.
   */
  internal fun displayPanRenderer(panRenderer: PanLayoutRenderer) {
    paymentFormLayout.addView(panRenderer.rootView)
    panLayoutRenderer = panRenderer
  }

  internal fun setFocusOnView(viewWithFocusId: Int) {
    val viewWithFocus = paymentFormLayout.findViewById<View>(viewWithFocusId)
    viewWithFocus.isFocusable = false
    viewWithFocus.requestFocus()
  }

  private fun addTestCardButton() {
    rootPaymentLayout.addView(generateTestCardLayout(), 0)
  }

  /**
   * Fades the error box in and posts ProcessPaymentEvent STOP on the EventBus only when the fade
   * has finished.
   */
  fun displayErrorStatusLayout() {
    errorStatusMessage.visibility = View.VISIBLE
    errorStatusMessage.alpha = 0f
    errorStatusMessage.animate().alpha(1f).setDuration(300L).withEndAction {
      EventBus.getDefault().post(ProcessPaymentEvent(ProcessPaymentStatus.STOP))
    }
  }

  /**
   * The box is set to GONE, and runnable runs, only after the 300 ms fade-out ends.
   */
  internal fun hideErrorStatusLayoutWithAnimation(runnable: () -> Unit) {
    errorStatusMessage.alpha = 1f
    errorStatusMessage.animate().alpha(0f).setDuration(300L).withEndAction {
      errorStatusMessage.visibility = View.GONE
      runnable()
    }
  }



  @Throws(JSONException::class)
  fun fillCardData(cardNumber:String, date:Date?, cardHolderName:String?) {
    binding.nfcLayout.nfcLinearLayout.visibility = View.GONE
    (paymentFormGeneratorListener as PaymentFormCardGeneratorListener).autoFillBasicCardData(
        cardNumber,
        date,
        cardHolderName,
    )
    paymentFormGeneratorListener.afterCardDataFilled()
  }

  /**
   * Both NFC prompts go through updateNfcLayout and differ only in their text.
   */
  fun displayTapYourCardNfcLayout() {
    val textToDisplay = getString(R.string.payment_sdk_contactless_scanner)
    updateNfcLayout(textToDisplay)
  }

  fun displayPleaseActivateNfcLayout() {
    val textToDisplay = getString(R.string.payment_sdk_contactless_scanner_please_activate)
    updateNfcLayout(textToDisplay)
  }

  private fun hideNfcLayout()  {
    binding.nfcLayout.nfcLinearLayout.visibility = View.GONE
  }

  /**
   * Closes the soft keyboard before showing the overlay, so the overlay isn't covered.
   */
  private fun updateNfcLayout(textToDisplay: String) {
    binding.nfcLayout.nfclayouttext.text = textToDisplay
    GraphicUtil.closeSoftKeyboard(rootPaymentLayout)
    binding.nfcLayout.nfcLinearLayout.visibility = View.VISIBLE
  }


  /**
   * Handles only the scan request with data present; the orientation is put back to sensor-driven
   * whether the scan succeeded or not.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (data != null && requestCode == REQUEST_CODE_SCAN_CARD) {
      activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
      if (resultCode == RESULT_OK) {
        val result: Card? = data.getParcelableExtra("RESULT_PAYCARDS_CARD")
        try {
          // "MM/yy" parses a month and two-digit year; the day defaults to the first of that
          // month.
          val sdf = SimpleDateFormat("MM/yy")
          val expiryDateStr = result!!.expirationDate
          val expiryDate = sdf.parse(expiryDateStr)
          val cardNumber= result.cardNumber
          fillCardData(cardNumber,expiryDate,result.cardHolderName)
        } catch (e: Exception) {
        }
      }
    }
  }

  /**
   * Passes the same title, shop name and amount that the header shows, together with the theme id,
   * to the scanner screen; the result comes back in onActivityResult.
   */
  fun openScanActivity() {
      //starting scan screen with SDK screen configuration
      val intent = ScanCardIntent.Builder(context).build()
      val orderIdStr =
        if (!dna.orderId.isNullOrEmpty()) getString(
          R.string.payment_sdk_order_title,
          dna.orderId
        ) else {
          if (dna.isRegister()) {
            getString(R.string.payment_sdk_order_register_default_title)
          } else {
            getString(R.string.payment_sdk_order_default_title)
          }
        }
      val shopNameStr = dna.shopName
      val amountStr =
        if (!dna.isRegister()) {
          "${CurrencyUtil.formatCurrencyAmount(
            dna.amount,
            dna.currency,
            Locale.getDefault()
          )} ${dna.currency}"
        } else ""
      intent.putExtra("orderTitle", orderIdStr)
      intent.putExtra("shopName", shopNameStr)
      intent.putExtra("amount", amountStr)
      intent.putExtra("themeResId", EngineHandler.themeResId)
      startActivityForResult(intent, REQUEST_CODE_SCAN_CARD)
  }

  fun isNfcLayoutDisplayed(): Boolean{
    return binding.nfcLayout.nfcLinearLayout.visibility == View.VISIBLE
  }
  fun isRedirectRunning(): Boolean{
    return binding.webRenderer.isRedirectRunning()
  }
  fun isReceiptDisplayed(): Boolean{
    return binding.webRenderer.isReceiptDisplayed()
  }

  fun setWebViewVisibility(visible: Boolean) {
    if(visible){
      binding.webViewLayout.visibility = View.VISIBLE
    } else {
      binding.webViewLayout.visibility = View.GONE
    }
  }

  companion object {
    const val TAG = "PaymentDialogFragment"
    /**
     * Request code that onActivityResult matches to pick out the card-scan result.
     */
    const val REQUEST_CODE_SCAN_CARD = 1
  }


}
