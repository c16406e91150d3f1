/*
 * Pairs a rule definition with one compiled regex, a list of compiled JSON paths, and a copy of
 * the definition's tags. Both apply methods delegate to the definition, and only the regex path
 * passes the stored pattern.
 */
package com.ixleria.pii.model;

import com.jayway.jsonpath.JsonPath;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import lombok.Getter;

/**
 * PiiRuleInstance is a rule replacing its patterns and jsonPaths with compiled instances for efficiency reasons.
 */
@Getter
public class PiiRuleInstance {
    private final PiiRuleDefinition definition;
    private final Pattern pattern;
    private final List<JsonPath> jsonPaths = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();

    public PiiRuleInstance(PiiRuleDefinition definition, Pattern pattern, List<JsonPath> jsonPaths) {
        this.definition = definition;
        this.pattern = pattern;
        // A null or empty list leaves jsonPaths empty rather than null, so callers can iterate it
        // without a null check.
        if (jsonPaths != null && !jsonPaths.isEmpty()) {
            this.jsonPaths.addAll(jsonPaths);
        }

        // Tags are copied into this instance's own set, so later changes to the definition's set
        // are not seen here.
        if (definition.getTags() != null) {
            tags.addAll(definition.getTags());
        }
    }

    public String applyPattern(String input) {
        return definition.applyPattern(input, pattern);
    }

    public String applyJsonPath(String input) {
        return definition.applyJsonPath(input);
    }
}
