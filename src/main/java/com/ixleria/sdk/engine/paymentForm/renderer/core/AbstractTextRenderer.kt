/*
 * Builds a Material text field whose text stays bound to the Binder and is checked as the user
 * types, with its own focus and keyboard handling. The init block sets the layout and fills the
 * input from binder.getValue() before it attaches the listeners. The text watcher rebinds each
 * edit, caps its length against a max-length rule, and posts ValidFieldEvent or InvalidFieldEvent
 * on the EventBus only when validity flips. Subclasses that enable AUTO_VALIDATED get a delayed
 * check through the shared autoValidation Runnable. Focus loss and the keyboard done/next action
 * cancel that check when the field is valid.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.event.FieldChangeEvent
import com.ixleria.sdk.engine.paymentForm.event.FieldFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.InvalidFieldEvent
import com.ixleria.sdk.engine.paymentForm.event.NextFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.ValidFieldEvent
import com.ixleria.sdk.engine.paymentForm.rule.LyraMaxLengthRule
import com.ixleria.sdk.engine.paymentForm.rule.LyraMinLengthRule
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.util.GraphicUtil
import org.greenrobot.eventbus.EventBus

abstract class AbstractTextRenderer(context: Context, binder: Binder, field: Field): AbstractRenderer(context, binder, field) {

  /**
   * False by default. Subclasses override it to turn on delayed auto-validation in
   * afterTextChanged.
   */
  protected open val AUTO_VALIDATED = false

  private val context: Context = context
  internal val binder: Binder = binder

  /**
   * Holds the validity from the last text change. The new result is compared with it so that valid
   * and invalid events are posted only on a change, not on every keystroke.
   */
  var previousValidation: Boolean = false
  /**
   * Set after the first afterTextChanged call. The initial setText in init runs before the watcher
   * is attached, so the user's first edit is never auto-validated.
   */
  private var contentInitialized: Boolean = false

  /** The main view of the renderer. */
  override val view: TextInputLayout = TextInputLayout(context, null, R.style.PaymentSdkTextInputLayoutAppearance)
  /** The input field. */
  internal val inputView: TextInputEditText = TextInputEditText(context)

  /**
   * Filled in init. It is shown as the hint only while the input has focus.
   */
  private var _placeholder = ""

  private val AUTO_VALIDATION_DELAY_IN_MS: Long = 1000
  /**
   * Uses the main looper, so the delayed autoValidation runs on the UI thread.
   */
  private var handler: Handler = Handler(Looper.getMainLooper())
  /**
   * Runtime switch that is checked before a delayed validation is scheduled.
   */
  var autoValidationActivated: Boolean = true

  /**
   * Runs after the delay. It shows the error when the field is invalid, and otherwise runs the
   * overridable next-field action.
   */
  private val autoValidation = Runnable {
    if (!isValid()) {
      updateErrorStatus()
    } else {
      getAutoValidationAction()
    }
  }

  init {
    val params = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      GraphicUtil.dpToPx(context, 50f).toInt()
    )
    view.layoutParams = params

    initTextInputLayout()
    // The watcher is attached after this line, so this initial value fires no change event.
    inputView.setText(binder.getValue())

    onTextChangedListener()
    onFocusChangeListener()
    onEditorActionListener()
    onTouchActionListener()

    view.addView(inputView)

    inputView.contentDescription = getContentDescription()
    _placeholder = getPlaceholder()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      inputView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }

    view.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.payment_sdk_input_error_message)))
    inputView.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
    // Tags the layout with this renderer so it can be reached from the view.
    view.tag = this

    // read only field
    view.isEnabled = !field.readOnly
  }

  override fun cleanOnError() {
    // Clearing the text fires the watcher, which rebinds the empty value and clears the error.
    // That is why the single-space error is set afterwards, so it is the state that remains.
    if(field.isClearOnError()) {
      inputView.setText(null)
      // to display the red line under the input layout
      setError(" ")
    }
  }

  override fun setError(error: CharSequence?) {
    view.error = error
  }

  override fun getError(): CharSequence? {
    return view.error
  }

  private fun onEditorActionListener() {
    // Done or Next binds the current text. It then either posts a change and cancels pending
    // auto-validation, or shows the error. Returning false keeps the keyboard's default action.
    inputView.setOnEditorActionListener { v, actionId, _ ->
      if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
        binder.bind(v.text.toString())

        if(isValid()) {
          EventBus.getDefault().post(FieldChangeEvent(this));
          handler.removeCallbacks(autoValidation)
        } else {
          updateErrorStatus()
        }
      }
      false
    }
  }

  private fun onTouchActionListener() {
    inputView.setOnClickListener { this.afterTouchListenerCalled() }
  }

  protected open fun afterTouchListenerCalled() {

  }

  /**
   * Shows the error message when the field is invalid, clears it otherwise.
   */
  fun updateErrorStatus() {
    if (!isValid()) {
      setError(getErrorMessage(context))
    } else {
      setError(null)
    }
  }

  private fun onFocusChangeListener() {
    // On focus loss the hint is cleared. When the field is valid, a focus event is posted and
    // pending auto-validation is cancelled. The error state is refreshed in every case.
    inputView.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        inputView.hint = ""

        if(isValid()) {
          EventBus.getDefault().post(FieldFocusEvent(this))
          handler.removeCallbacks(autoValidation)
        }

        updateErrorStatus()
      } else {
        // On focus gain the error is cleared on the edit text itself, not on the layout. A focus
        // event is posted only if text is already present.
        inputView.error = null
        inputView.hint = _placeholder
        if (!inputView.text!!.isBlank()) {
          EventBus.getDefault().post(FieldFocusEvent(this))
        }
        // The keyboard is requested 50 ms later through the layout's edit text, which is inputView
        // after addView.
        inputView.postDelayed({
          context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
            (it as InputMethodManager).showSoftInput(view.editText!!, 0)
          }
        }, 50)
      }

      // This subclass hook runs after both branches.
      this.afterFocusChangeListenerCalled(hasFocus)
    }
  }

  protected open fun afterFocusChangeListenerCalled(hasFocus: Boolean) {

  }

  /**
   * Initializes the layout of the view: layout params, error display and label.
   */
  private fun initTextInputLayout() {

    // These params replace the 50dp-high params set at the start of init.
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.layoutParams = params

    view.isErrorEnabled = true
    view.hint = getLabel()
  }

  private fun onTextChangedListener() {
    inputView.addTextChangedListener(object: TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Only the first LyraMaxLengthRule counts. Without one, no length cap applies.
        val rule = field.getRules().find { it is LyraMaxLengthRule }
        rule?.apply {
          // input view content must be shorter than the maximum length
          if (binder.bindMethod().transform(s.toString()).length > (this as LyraMaxLengthRule).maxLength) {
            if (s.toString() == binder.getValue()) {
              // empty the field when its content is the bound value itself
              s!!.replace(0, s.toString().length, "")
            } else {
              s!!.replace(0, s.toString().length, binder.getValue())
            }
          }
        }

        // Binds on every edit, including text that was just reverted.
        binder.bind(s.toString())
        setError(null)

        val isValid = isValid()

        if (previousValidation && !isValid) {
          EventBus.getDefault().post(InvalidFieldEvent(this@AbstractTextRenderer))
        } else if (!previousValidation && isValid) {
          EventBus.getDefault().post(ValidFieldEvent(this@AbstractTextRenderer))
        }

        previousValidation = isValid

        // Delayed validation happens only for AUTO_VALIDATED subclasses, after the first edit, and
        // while the input has focus.
        if (AUTO_VALIDATED && contentInitialized && inputView.hasFocus()) {
          autoValidateFieldAfterDelay()
        }

        contentInitialized = true
      }
    });
  }

  open override fun clearFocus() {
    super.clearFocus()
    inputView.clearFocus()
  }

  open override fun setFocus() {
    inputView.requestFocus()
    // Puts the caret at the end of the current text.
    inputView.setSelection(inputView.length())
  }

  private fun autoValidateFieldAfterDelay() {
    // Scheduling starts only once the bound value reaches the minimum length. With no min-length
    // rule, a 9-character value posts nothing and the 10th character does. Removing the pending
    // run first restarts the one-second wait on each keystroke, so the check fires only after
    // typing pauses.
    if (autoValidationActivated && binder.getValue().length >= getMinLength()) {
      handler.removeCallbacks(autoValidation)
      handler.postDelayed(autoValidation, AUTO_VALIDATION_DELAY_IN_MS)
    }
  }

  /** Minimum length from the validator rules, 10 when there is none. */
  private fun getMinLength(): Int {
    // Reads the first LyraMinLengthRule from the validator's rules, not from field.getRules() as
    // the max-length check does.
    val rule = getValidator().rulesList.find { it is LyraMinLengthRule } as LyraMinLengthRule?
    return rule?.minLength ?: 10
  }

  /**
   * Default action after a successful auto-validation. It hides the keyboard, then asks for focus
   * to move on by posting NextFocusEvent.
   */
  protected open fun getAutoValidationAction() {
    GraphicUtil.closeSoftKeyboard(view)
    EventBus.getDefault().post(NextFocusEvent(this))
  }
}
