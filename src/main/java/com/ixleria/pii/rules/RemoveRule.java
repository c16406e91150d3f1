/*
 * Deletes matched text by reusing replacement with an empty string.
 */
package com.ixleria.pii.rules;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import lombok.EqualsAndHashCode;

/**
 * Removes the sensitive data. Uses the ReplaceRule with replacement "".
 */
@EqualsAndHashCode(callSuper = false)
public class RemoveRule extends ReplaceRule {

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public RemoveRule(
      @JsonProperty("patterns") Set<String> patterns,
      @JsonProperty("tags") Set<String> tags) {
    // With an empty replacement, replaceAll drops each whole regex match, not only its groups.
    super(patterns, tags, "");
  }

}
