package com.ixleria.pii.service;

import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.ixleria.pii.model.PiiPatternDefinition;
import com.ixleria.pii.model.PiiRuleDefinition;
import com.ixleria.pii.model.PiiRuleInstance;
import com.ixleria.pii.patterns.JsonPathPattern;
import com.ixleria.pii.patterns.RegexPattern;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

/**
 * Service to deal with the PII rules.
 */
@RequiredArgsConstructor
public class PiiRuleService {

  private static final double FLOAT_DEFAULT_MASKED_VALUE = 0.0;
  private static final int INT_DEFAULT_MASKED_VALUE = 0;
  private static final String REGEX_OR = "|";
  private static final Logger log = Logger.getLogger(PiiRuleService.class.getName());

  private final Map<String, PiiRuleInstance> rules = new HashMap<>();
  private final PiiPatternService piiPatternService;

  public void addRules(Map<String, PiiRuleDefinition> ruleMap) {
    ruleMap.forEach((name, definition) -> {
      Map<String, PiiPatternDefinition> patterns = piiPatternService.getPatterns(definition.getPatterns());
      // Each regex pattern is wrapped in \b and joined with "|". For example, "\d{4}" and "[A-Z]+"
      // give "\b\d{4}\b|\b[A-Z]+\b". Alternation order follows map iteration, which is
      // unspecified.
      String regex = patterns.values().stream()
          .filter(p -> p instanceof RegexPattern)
          .map(p -> "\\b" + ((RegexPattern) p).getPattern().pattern() + "\\b")
          .collect(Collectors.joining(REGEX_OR));
      // Null when the rule has no regex patterns; applyRules then skips the regex step for it.
      Pattern pattern = StringUtils.isBlank(regex) ? null : Pattern.compile(regex, Pattern.MULTILINE);
      List<JsonPath> jsonPaths = patterns.values().stream()
          .filter(p -> p instanceof JsonPathPattern)
          .map(p -> ((JsonPathPattern) p).getPath())
          .collect(Collectors.toList());
      // A rule name already present is replaced.
      rules.put(name, new PiiRuleInstance(definition, pattern, jsonPaths));
    });
  }

  public PiiRuleInstance getRule(String ruleName) {
    return rules.get(ruleName);
  }

  public Map<String, PiiRuleInstance> getRules() {
    // Returns the live map, which applyRules(String) uses.
    return rules;
  }

  public Map<String, PiiRuleInstance> getRulesByTags(Set<String> tags) {
    // tags must be non-null; a rule matches if it shares any tag.
    return rules.entrySet().stream()
        .filter(e -> e.getValue().getTags().stream().anyMatch(tags::contains))
        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
  }

  public String applyRules(String pattern) {
    return applyRules(pattern, rules);
  }

  /**
   * Apply all the rules to the pattern received.
   *
   * @param pattern pattern to be apply rules to.
   * @param rules rules to be applied to the pattern.
   * @return the pattern with rules applied.
   */
  public String applyRules(String pattern, Map<String, PiiRuleInstance> rules) {
    log.fine(String.format("Apply rules [%s]", Arrays.toString(rules.entrySet().toArray())));
    // JSON-path rules run first on the parsed document. The regex rules then see the re-serialized
    // JSON, including any JSON-path changes.
    List<PiiRuleInstance> jsonPathRules = rules.values().stream()
        .filter(r -> !r.getJsonPaths().isEmpty())
        .collect(Collectors.toList());
    if (!jsonPathRules.isEmpty()) {
      pattern = replaceJsonPath(jsonPathRules, pattern);
    }
    // Rules apply in the map's iteration order, so overlapping rules may run in either order.
    for (PiiRuleInstance ruleInstance : rules.values()) {
      if (ruleInstance.getPattern() != null) {
        pattern = ruleInstance.applyPattern(pattern);
      }
    }
    return pattern;
  }

  /**
   * Apply all the rules that have the JsonPath defined.
   *
   * @param jsonPathRules rules to be applied to the pattern.
   * @param pattern pattern to be apply rules to.
   * @return the pattern with rules applied.
   */
  private static String replaceJsonPath(List<PiiRuleInstance> jsonPathRules, String pattern) {
    // Null or empty input is returned without parsing.
    if (StringUtils.isEmpty(pattern)) {
      return pattern;
    }
    try {
      // SUPPRESS_EXCEPTIONS makes a missing path read as null, which maskJsonValue skips.
      DocumentContext context = JsonPath.using(
          Configuration
              .defaultConfiguration()
              .addOptions(Option.SUPPRESS_EXCEPTIONS))
          .parse(pattern);
      for (PiiRuleInstance rule : jsonPathRules) {
        applyJsonPathRule(context, rule);
      }
      return context.jsonString();
    } catch (RuntimeException rx) {
      // Input that fails to parse is returned unchanged, so only the regex rules affect it.
      log.warning(String.format("Error when processing JsonPath patterns to the string [%s]", rx.getMessage()));
      return pattern;
    }
  }

  /**
   * Apply the rule given to the JsonPath modifying the context received.
   *
   * @param context Json data to be modified.
   * @param rule rule to be used to populate the data received.
   */
  private static void applyJsonPathRule(DocumentContext context, PiiRuleInstance rule) {
    for (JsonPath path : rule.getJsonPaths()) {
      if (path.isDefinite()) {
        Object read = context.read(path);
        maskJsonValue(context, rule, path, read);
      } else {
        // Each field matched by an indefinite path is masked on its own.
        List<String> matches = JsonPath.using(
            Configuration
                .defaultConfiguration()
                .addOptions(Option.AS_PATH_LIST, Option.SUPPRESS_EXCEPTIONS))
            .parse(context.jsonString())
            .read(path);
        for (String match : matches) {
          JsonPath concrete = JsonPath.compile(match);
          maskJsonValue(context, rule, concrete, context.read(concrete));
        }
      }
    }
  }

  /**
   * Populate the value to the context and path given.
   *
   * @param context Json data to be modified.
   * @param rule rule to be used to populate the data received.
   * @param path json path to set the value.
   * @param read current value.
   */
  private static void maskJsonValue(DocumentContext context, PiiRuleInstance rule, JsonPath path, Object read) {
    if (read == null) {
      return;
    }
    // Rules work on text. The result is converted back to the value's JSON type so numbers and
    // booleans keep their type.
    Object value = rule.applyJsonPath(read.toString());
    if (read instanceof Integer) {
      try {
        value = Integer.parseInt((String) value);
      } catch (NumberFormatException nfx) {
        // A masked number such as "****" does not parse and becomes 0.
        value = INT_DEFAULT_MASKED_VALUE;
      }
    } else if (read instanceof Long) {
      try {
        value = Long.parseLong((String) value);
      } catch (NumberFormatException nfx) {
        // Longs also fall back to the int 0.
        value = INT_DEFAULT_MASKED_VALUE;
      }
    } else if (read instanceof Double) {
      try {
        value = Double.parseDouble((String) value);
      } catch (NumberFormatException nfx) {
        value = FLOAT_DEFAULT_MASKED_VALUE;
      }
    } else if (read instanceof Boolean) {
      // Anything but "true", ignoring case, becomes false; a hex digest always does.
      value = Boolean.parseBoolean((String) value);
    }
    // Strings and other types are written back as the rule's text.
    context.set(path, value);
  }

}
