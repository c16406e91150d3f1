/*
 * Masks sensitive text in place, keeping its length: within each captured group of a rule's regex,
 * or the whole JSON value, the mask pattern's own captured groups are overwritten with the mask
 * character.
 */
package com.ixleria.pii.rules;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.pii.model.PiiRuleDefinition;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.EqualsAndHashCode;

/**
 * Mask rule changes the sensitive data by the character length based on the `mask` pattern.
 */
@EqualsAndHashCode(callSuper = false)
public class MaskRule extends PiiRuleDefinition {

  private Pattern mask;
  private final char maskChar;

  @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
  public MaskRule(
      @JsonProperty("patterns") Set<String> patterns,
      @JsonProperty("tags") Set<String> tags,
      @JsonProperty("mask") String mask,
      @JsonProperty("mask-char") String maskChar) {
    super(patterns, tags);
    // Construction throws when mask or mask-char is null, and charAt throws on an empty mask-char;
    // only the first character of mask-char is used.
    this.mask = Pattern.compile(mask, Pattern.MULTILINE);
    this.maskChar = maskChar.charAt(0);
  }

  @Override
  public String applyPattern(String pattern, Pattern regexPattern) {
    StringBuilder sb = new StringBuilder(pattern);
    // The matcher reads the builder while it is being edited; masking keeps the length, so later
    // match offsets stay valid.
    Matcher matcher = regexPattern.matcher(sb);
    while (matcher.find()) {
      for (int i = 1; i <= matcher.groupCount(); i++) {
        if (matcher.group(i) != null) {
          maskString(sb, matcher.start(i), matcher.end(i));
        }
      }
    }
    return sb.toString();
  }

  @Override
  public String applyJsonPath(String pattern) {
    StringBuilder sb = new StringBuilder(pattern);
    maskString(sb, 0, pattern.length());
    return sb.toString();
  }

  private void maskString(StringBuilder sb, int start, int end) {
    String pattern = sb.substring(start, end);
    Matcher matcher = mask.matcher(pattern);
    while (matcher.find()) {
      for (int i = 1; i <= matcher.groupCount(); i++) {
        if (matcher.group(i) != null) {
          // Group offsets are relative to the substring, so adding start maps them back into the
          // builder; a mask pattern with no groups masks nothing.
          doMaskChars(sb, matcher.start(i) + start, matcher.end(i) + start);
        }
      }
    }
  }

  private void doMaskChars(StringBuilder sb, int start, int end) {
    for (int i = start; i < end; i++) {
      sb.setCharAt(i, maskChar);
    }
  }

}
