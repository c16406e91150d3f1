/*
 * Holds named pattern definitions in one map and looks them up by name, by a set of names, or by
 * tag.
 */
package com.ixleria.pii.service;

import com.ixleria.pii.model.PiiPatternDefinition;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * Service to deal with the PII patterns.
 */
@Slf4j
public class PiiPatternService {

  private final Map<String, PiiPatternDefinition> patterns = new HashMap<>();

  public PiiPatternService() {
  }

  public void addPatterns(Map<String, PiiPatternDefinition> patternMap) {
    // A name already present is overwritten by the new definition.
    patternMap.forEach(patterns::put);
  }

  public PiiPatternDefinition getPattern(final String patternName) {
    return patterns.get(patternName);
  }

  public Map<String, PiiPatternDefinition> getPatterns() {
    // Returns the live map, so changes made by callers alter the service's patterns.
    return patterns;
  }

  public Map<String, PiiPatternDefinition> getPatterns(Set<String> patternNames) {
    if (patternNames == null || patternNames.isEmpty()) {
      return Collections.emptyMap();
    }
    // Unknown names are skipped, so the result may be smaller than the request.
    return patternNames.stream()
        .filter(patterns::containsKey)
        .collect(Collectors.toMap(Function.identity(), patterns::get));
  }

  public Map<String, PiiPatternDefinition> getPatternsByTags(Set<String> tags) {
    // Keeps a pattern when any one of its tags is in the given set.
    return patterns.entrySet().stream()
        .filter(e -> e.getValue().getTags().stream().anyMatch(tags::contains))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }

}
