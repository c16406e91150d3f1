package com.ixleria.sdk.engine.paymentForm.rule.core

/**
 * A single text constraint. A Validator runs every rule added to it, and copyRule gives a separate
 * instance for reuse.
 */
interface BaseRule {

    /**
     * returns human readable error message string
     */
    fun getErrorMessage(): String

    /**
     * Sets custom error message if user needs to rewrite default one
     */
    fun setError(msg: String)

    /**
     * @param text: A text to validate
     * @return boolean, if the text correspond to the rule
     */
    fun validate(text: String): Boolean

    /**
     * Copies rule instance for reusing in same and different form fields (composite objects)
     * @return new rule instance, copy of current rule
     */
    fun copyRule(): BaseRule
}
