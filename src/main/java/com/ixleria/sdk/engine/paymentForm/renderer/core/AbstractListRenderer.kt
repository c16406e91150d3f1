/*
 * Renders a form field as a MaterialSpinner whose options come from the field's values through an
 * ItemAdapter. initRenderer must run before any selection or lookup, since it creates the adapter,
 * restores the bound value or the default, installs the selection, focus and touch listeners, and
 * sets the enabled state. A selection is written into the Binder as the item's key, or as an empty
 * string for a row that is not an Item, and is then checked with the inherited validator. Outcomes
 * are posted on the default EventBus as valid, invalid, focus or next-focus events, while setError
 * recolours the floating label and the selected row.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.event.FieldFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.InvalidFieldEvent
import com.ixleria.sdk.engine.paymentForm.event.NextFocusEvent
import com.ixleria.sdk.engine.paymentForm.event.ValidFieldEvent
import com.ixleria.sdk.model.dna.Field
import com.ixleria.sdk.model.dna.Item
import com.ixleria.sdk.util.ErrorTracker
import com.ixleria.sdk.util.GraphicUtil
import io.sentry.SentryLevel
import org.greenrobot.eventbus.EventBus

/**

Base class for rendering list-based UI components, such as dropdowns or spinners.
@property view The MaterialSpinner instance associated with the field.
@param context The context to be used for inflating the view.
@param binder The Binder instance used for data binding.
@param _field The Field object containing the field metadata.
 */
abstract class AbstractListRenderer(
        private var context: Context,
        internal var binder: Binder,
        private val _field: Field
) : AbstractRenderer(context, binder, _field) {

    override val view: MaterialSpinner = MaterialSpinner(context)

    /**
     * Row view last reported by onItemSelected; setError tints its text when it is a TextView.
     */
    private var viewSelected: View? = null
    /**
     * Assigned by initAdapter, so reading it before initRenderer throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ArrayAdapter<Item>

    /**
     * Initializes the ArrayAdapter for the spinner.
     */
    open fun initAdapter(): ArrayAdapter<Item> {
        // Overrides must also assign adapter, because initRenderer ignores the returned value and
        // reads the property instead.
        adapter = ItemAdapter(context, field.getValues(), field.getName())
        return adapter
    }


    /**
     * Returns the item of the adapter matching the given key.
     * @param key The key of the item to find.
     */
    internal fun getItemFromAdapter(key: String): Item? {
        // Linear scan by key that returns the first match, or null for an empty adapter or no
        // match; e.g. with keys [VISA, MC], key MC is found on the second pass with i = 1.
        return if (adapter.count > 0) {
            var i = 0;
            do{
                if(adapter.getItem(i)?.key == key){
                    return adapter.getItem(i)
                }else{
                    i++;
                }
            }while (i < adapter.count);

            null;
        } else{
            null;
        }
    }

    /**
     * Initializes the rendering of the spinner.
     */
    internal fun initRenderer() {
        // The adapter must exist before it is given to the spinner and before the lookups below.
        initAdapter();

        view.setAdapter(adapter);
        view.setHint(getLabel());
        // The drop-down hint row is shown only for optional fields, so a required field offers no
        // empty choice.
        view.setIsDropDownHintViewDisplayed(!field.isRequired());
        view.hintTextSize = GraphicUtil.getDimension(
            context,
            R.dimen.payment_sdk_ms_hint_text_size
        )
        view.thickness = 1.5f
        view.contentDescription = getContentDescription()

        // A value already in the binder takes precedence over the field's default, and it is
        // looked up again in the adapter so that the position refers to the adapter's own list.
        val item = field.getValues().firstOrNull { it.key == binder.getValue() };
        if(item != null){
           val adapterItem = getItemFromAdapter(item.key);
           if (adapterItem != null) {
               setSelection(adapter.getPosition(adapterItem))
           }
        }else{

            // Runs only for a non-empty default. When the default item is not in the adapter, the
            // hint row is hidden and there is more than one row, the first row is selected
            // instead; otherwise the default's adapter position is used. In both cases the default
            // value is then bound.
            if (field.getDefaultValue() != null && field.getDefaultValue()!!.isNotEmpty()) {
                try {
                    val item: Item? = getItemFromAdapter(field.getDefaultItem()!!.key)
                    if(item == null && !view.isDropDownHintViewDisplayed && adapter.count > 1) {
                        setSelection(0)
                    }else{
                        setSelection(adapter.getPosition(item))
                    }
                    binder.bind(field.getDefaultValue()!!)
                } catch (ex: Exception) {
                    // Failures are reported only as a warning, and rendering carries on with the
                    // steps below.
                    ErrorTracker.send(javaClass, "DefaultValue '${field.getDefaultValue()}' doesn't correspond to a value from values ${field.getValues()}",
                        SentryLevel.WARNING);
                }
            }

        }


        view.tag = this
        view.floatingLabelColor = ContextCompat.getColor(context, R.color.payment_sdk_graylyra);
        // Once installed, the selection listener's first callback only binds the value, without
        // validating or posting events.
        onItemSelectedListener()
        onFocusChangeListener()
        onTouchListener()
        // Full parent width and a fixed height of 80 dp, converted to pixels.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            GraphicUtil.dpToPx(context, 80f).toInt()
        )
        view.layoutParams = params

        // A required field with a single value is locked to that value: it is disabled, the arrow
        // is hidden and the first row is selected. Read-only fields are disabled without any
        // change to their selection.
        if (field.isRequired() && field.getValues().size == 1) {
            view.isEnabled = false;
            view.arrowSize = 0F;
            setSelection(0);
        } else {
            if(_field.readOnly){
                view.isEnabled = false;
                view.arrowSize = 0F;
            }else {
                view.isEnabled = true;
                view.arrowSize = GraphicUtil.dpToPx(context, 12f)
            }
        }

    }

    /**
     * Sets the selection of the spinner to the specified position.
     * When a hint is shown, it takes the first position of the spinner.
     * @param position The position to select.
     */
    protected fun setSelection(position: Int) {
        // When a hint is set, spinner row 0 is the hint, so adapter position p maps to spinner
        // position p + 1; e.g. adapter position 2 becomes 3. The adapter receives the same shifted
        // position.
        if (view.hint != null) {
            (view).setSelection(position + 1)
            onSelectedItemPosition(position + 1)
        } else {
            (view).setSelection(position)
            onSelectedItemPosition(position)
        }
    }

    private fun onTouchListener() {
        // Touching the spinner closes the soft keyboard, and returning false leaves the touch to
        // the spinner's normal handling.
        view.setOnTouchListener { v, event ->
            GraphicUtil.closeSoftKeyboard(view)
            false
        }
    }

    /**
     * Listener for selection changes in the spinner.
     */
    private fun onItemSelectedListener() {
        val renderer = this
        view.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // False until the first selection or nothing-selected callback, so that callback
                // binds without validating, setting errors or posting events.
                var isInitialized = false;

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Clearing the selection binds an empty value before any validation.
                    binder.bind("")

                    if(isInitialized) {
                        setError(null)

                        // Posts an invalid or a valid event but never sets an error message,
                        // unlike onItemSelected.
                        if (!isValid()) {
                            EventBus.getDefault()
                                .post(InvalidFieldEvent(renderer))
                        } else if (isValid()) {
                            EventBus.getDefault().post(ValidFieldEvent(renderer))
                        }
                    }

                    isInitialized = true
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view1: View?, position: Int, id: Long
                ) {
                    viewSelected = view1
                    val item = parent!!.getItemAtPosition(position)

                    // A row that is not an Item, such as the hint row, binds an empty value and
                    // gets its left padding from the list item dimension.
                    if (item is Item) {
                        binder.bind(item.key)
                    } else {
                        if (view1 != null) {
                            view1.setPadding(
                                GraphicUtil.getDimension(
                                    context,
                                    R.dimen.payment_sdk_list_item_left_padding
                                ),
                                view1.paddingTop,
                                view1.paddingRight,
                                view1.paddingBottom
                            )
                        }

                        binder.bind("")
                    }

                    // Passes the raw spinner position, which already includes the hint offset.
                    onSelectedItemPosition(position)

                    if(isInitialized){
                        val isValid = isValid();

                        // The error is cleared first and is set again only when the value is
                        // invalid.
                        setError(null)

                        if (!isValid) {
                            setError(getErrorMessage(context))

                            EventBus.getDefault()
                                .post(InvalidFieldEvent(renderer))
                        } else if (isValid) {
                            EventBus.getDefault().post(ValidFieldEvent(renderer))
                        }

                        // A valid choice made while the spinner has focus asks for focus to move
                        // to the next field.
                        if (isValid && view.hasFocus()) {
                            EventBus.getDefault().post(NextFocusEvent(this@AbstractListRenderer))
                        }
                    }
                    isInitialized = true;
                }
            }
    }

    /**
     * Handles the specified position when an item is selected.
     * @param position The position of the selected item.
     */
    internal open fun onSelectedItemPosition(position: Int) {
        (adapter as ItemAdapter).selectedItemPosition = position
    }

    /**
     * A non-null error gives the floating label, and the selected row when it is a TextView, the
     * error colour. A null error restores only the label colour.
     */
    override fun setError(error: CharSequence?) {
        view.error = error

        if (error != null) {
            view.floatingLabelColor = ContextCompat.getColor(
                context,
                R.color.payment_sdk_input_error_message
            )

            if (viewSelected != null && (viewSelected is TextView)) {
                (viewSelected as TextView).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.payment_sdk_input_error_message
                    )
                )
            }
        } else {
            view.floatingLabelColor = ContextCompat.getColor(
                context,
                R.color.payment_sdk_graylyra
            )
        }
    }

    override fun getError(): CharSequence? {
        return view.error
    }

    private fun onFocusChangeListener() {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        // Losing focus restores the 1.5 thickness and validates: a valid value posts a focus
        // event, an invalid one shows the error. Gaining focus closes the keyboard, thickens the
        // line to 2.0, posts a focus event only when a row is selected, and calls performClick on
        // the spinner.
        view.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (!hasFocus) {
                view.thickness = 1.5f
                view.setThicknessError(1.5f)

                setError(null)
                if (isValid()) {
                    EventBus.getDefault()
                        .post(FieldFocusEvent(this@AbstractListRenderer))
                } else {
                    setError(getErrorMessage(context))
                }
            } else {
                GraphicUtil.closeSoftKeyboard(view)

                // selectedItemPosition is -1 when no row is selected.
                if (view.selectedItemPosition != -1) {
                    EventBus.getDefault()
                        .post(FieldFocusEvent(this@AbstractListRenderer))
                }
                view.thickness = 2.0f
                view.setThicknessError(2.0f);

                v.performClick()
            }
        }
    }

    override fun cleanOnError(){
        if(field.isClearOnError()) {
            // Position -1 goes straight to the spinner, without the hint offset that setSelection
            // adds.
            view.setSelection(-1)
        }
    }


}
