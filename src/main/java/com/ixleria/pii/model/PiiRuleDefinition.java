package com.ixleria.pii.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ixleria.pii.rules.HashRule;
import com.ixleria.pii.rules.MaskRule;
import com.ixleria.pii.rules.RemoveRule;
import com.ixleria.pii.rules.ReplaceRule;

import java.util.Set;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * PiiRuleDefinition is an object that correspond to an entry in the `rules` part of a configuration file (YAML).
 * <p>
 * You can create your own rule by implementing `applyJsonPath` and/or `applyPattern`.
 * <p>
 * You can use your own JsonPath to apply the rule on fields of a json payload.
 */
@Data
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
@JsonSubTypes({
        // Rules use the same "kind" dispatch as patterns: hash, mask, remove or replace. Any other
        // kind fails parsing.
        @JsonSubTypes.Type(value = HashRule.class, name = "hash"),
        @JsonSubTypes.Type(value = MaskRule.class, name = "mask"),
        @JsonSubTypes.Type(value = RemoveRule.class, name = "remove"),
        @JsonSubTypes.Type(value = ReplaceRule.class, name = "replace")
})
public abstract class PiiRuleDefinition {

    // Both sets are null when absent from the YAML. PiiRuleInstance guards tags against this.
    private Set<String> patterns;
    private Set<String> tags;

    // Returns the value with the parts matched by the given compiled pattern rewritten.
    public abstract String applyPattern(String value, Pattern pattern);

    public abstract String applyJsonPath(String value);
}
