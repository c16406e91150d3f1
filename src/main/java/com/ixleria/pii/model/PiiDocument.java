package com.ixleria.pii.model;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

/**
 * Represent a YAML file structured this way:
 * patterns: map of (labeled) <code>PiiPatternDefinition</code>
 * rules: map of <code>PiiRuleDefinition</code>
 */
@Getter
public class PiiDocument {
    /**
     * Both maps start empty, so a file with no patterns or rules section still yields a map.
     */
    private final Map<String, PiiPatternDefinition> patterns = new HashMap<>();
    private final Map<String, PiiRuleDefinition> rules = new HashMap<>();
}
