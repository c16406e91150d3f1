package com.ixleria.pii.model;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ixleria.pii.patterns.JsonPathPattern;
import com.ixleria.pii.patterns.RegexPattern;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * PiiPatternDefinition is an object that correspond to an entry in the `patterns` part of a configuration file (YAML).
 * <p>
 * It embeds the "kind" (regex or json) and all required data (regex or json path) to use the pattern.
 * When they are compiled into an instance, those data will be replaced by the compiled pattern for efficiency reasons.
 */
@Data
@AllArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "kind")
@JsonSubTypes({
        // The YAML "kind" property picks the subclass. An unknown or missing kind fails parsing,
        // and loadYaml reports it as a PiiException.
        @JsonSubTypes.Type(value = RegexPattern.class, name = "regex"),
        @JsonSubTypes.Type(value = JsonPathPattern.class, name = "json"),
})
public class PiiPatternDefinition {
    // Null when the entry lists no tags.
    private Set<String> tags;
}
