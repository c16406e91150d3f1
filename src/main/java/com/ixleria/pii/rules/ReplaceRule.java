/*
 * Substitutes fixed replacement text for each whole match of a rule's regex, and for the full
 * value of each JSON path field.
 */
package com.ixleria.pii.rules;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.pii.model.PiiRuleDefinition;

import java.util.Set;
import java.util.regex.Pattern;

import lombok.EqualsAndHashCode;

/**
 * Replaces the sensitive data by the replacement defined.
 */
@EqualsAndHashCode(callSuper = false)
public class ReplaceRule extends PiiRuleDefinition {

  private final String replacementText;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public ReplaceRule(
      @JsonProperty("patterns") Set<String> patterns,
      @JsonProperty("tags") Set<String> tags,
      @JsonProperty("replacement") String replacementText) {
    super(patterns, tags);
    this.replacementText = replacementText;
  }

  @Override
  public String applyPattern(String pattern, Pattern regexPattern) {
    // A null regex leaves the text unchanged; replaceAll reads $ and backslash in the replacement
    // as group references and escapes.
    return (regexPattern == null) ? pattern : regexPattern.matcher(pattern).replaceAll(replacementText);
  }

  @Override
  public String applyJsonPath(String pattern) {
    // The target is the whole value, so the result is just the replacement, e.g. "555-1234"
    // becomes "REDACTED".
    return pattern.replace(pattern, replacementText);
  }

}
