package com.ixleria.sdk.engine.paymentForm.rule.core

import com.ixleria.sdk.engine.paymentForm.rule.LyraNonEmptyRule

class Validator {
    var rulesList = ArrayList<BaseRule>()

    /**
     * @param text: A text to fit to all rules
     * @return boolean, true if text fit all constraints and false otherwise
     */
    fun check(text: String): Boolean {
        val list: MutableList<LyraNonEmptyRule> = ArrayList()
        for (validationRule in rulesList) {
            if (validationRule is LyraNonEmptyRule) list.add(validationRule)
        }
        // Empty text is accepted without running any rule unless a LyraNonEmptyRule is among the
        // rules.
        if (text.isEmpty() && list.isEmpty()) return true
        for (validationRule in rulesList) {
            // Returns at the first rejecting rule, so later rules are not run. An empty rulesList
            // accepts any text.
            if (!validationRule.validate(text)) return false
        }
        return true
    }

    /**
     * @param rule: new validation rule to add to a group of rule
     */
    fun addRule(rule: BaseRule) {
        rulesList.add(rule)
    }
}
