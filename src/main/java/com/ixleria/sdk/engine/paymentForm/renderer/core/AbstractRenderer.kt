/*
 * Common base for form field renderers, pairing a Field, a Binder that holds the current value and
 * a View supplied by the subclass. Validation runs the field's rules, cached in a Validator,
 * against the binder's value, and read-only fields always pass. Labels, placeholders and view ids
 * are looked up at run time from resources named after the field, while the error text is chosen
 * by field name. Subclasses provide the view, the error display and clearing on error.
 */
package com.ixleria.sdk.engine.paymentForm.renderer.core

import android.content.Context
import android.view.View
import com.ixleria.sdk.R
import com.ixleria.sdk.engine.paymentForm.Binder
import com.ixleria.sdk.engine.paymentForm.rule.core.BaseRule
import com.ixleria.sdk.engine.paymentForm.rule.core.Validator
import com.ixleria.sdk.model.dna.Field

abstract class AbstractRenderer(
    private val context: Context,
    private val binder: Binder,
    val field: Field
) {

    private var rendererValidator: Validator = Validator()

    abstract val view: View

    open fun isValid():Boolean {
        // Read-only fields skip the rules and count as valid.
        if( isReadOnly()) {
            return true;
        }
        return getValidator().check(binder.getValue());
    }

    fun isReadOnly(): Boolean {
        return field.readOnly;
    }

    internal fun getValidator():Validator {
        // Rules are copied from the field only while the validator is empty, which means on the
        // first call and on the first call after updateRules. Null rules are skipped.
        if (rendererValidator.rulesList.isEmpty()) {
            for (rule in field.getRules()) {
                if (rule != null) {
                    rendererValidator.addRule(rule)
                }
            }
        }
        return rendererValidator;
    }

    open fun updateRules(newRules: MutableList<BaseRule>) {
        // The field is updated first, so the new empty validator loads the new rules on its next
        // getValidator call.
        field.updateRules(newRules);
        rendererValidator = Validator()
    }

    open fun setFocus() {
        view.requestFocus();
    }

    open fun clearFocus() {
        view.clearFocus();
    }

    open fun hasFocus():Boolean{
        return view.hasFocus();
    }

    protected fun getLabel():String {
        val packageName: String = context.getPackageName()
        // getIdentifier returns 0 when no matching string exists, which leaves the label empty;
        // e.g. field pan looks up payment_sdk_field_pan_label.
        val resId: Int = view.resources.getIdentifier(
                "payment_sdk_field_" + field.getName() + "_label", "string",
                packageName)
        var label = ""
        if (resId != 0) {
            label = context.getString(resId)
        }
        return label;
    }

    protected fun getPlaceholder():String {
        val packageName: String = context.getPackageName()
        val resId: Int = view.resources.getIdentifier(
                "payment_sdk_field_" + field.getName() + "_placeholder", "string",
                packageName)
        var hint3 = ""
        if (resId != 0) {
            hint3 = context.getString(resId)
        }
        return hint3;
    }

    open fun setId() {
        // A missing id resource yields 0, and that value is then set as the view id unless the
        // view already has it.
        val id = context.resources.getIdentifier("payment_sdk_field_" + field.getName(), "id", context.getPackageName());

        if (view.id != id) {
            view.setId(id)
        }
    }

    internal fun getErrorMessage(context: Context): String {
        // pan and securityCode have their own messages, while expiryDate and every other name
        // share the generic invalid-field message.
        return when (field.getName()) {
            "pan" -> context.getString(R.string.payment_sdk_invalid_pan_error)
            "securityCode" -> context.getString(R.string.payment_sdk_invalid_cvv_error)
            "expiryDate" -> context.getString(R.string.payment_sdk_invalid_field_error)
            else -> context.getString(R.string.payment_sdk_invalid_field_error)
        };
    }

    open fun closeHelp() {
        setError(null);
    }

    abstract fun cleanOnError();

    open fun getContentDescription():String {
        return "";
    }

    abstract fun getError(): CharSequence ?;

    open fun getHelpLayoutId(): Int {
        return -1;
    }

    abstract fun setError(error: CharSequence ? );

}
