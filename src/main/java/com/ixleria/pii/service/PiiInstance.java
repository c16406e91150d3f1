/*
 * Pairs a pattern service with a rule service that reads it; add patterns before the rules that
 * name them.
 */
package com.ixleria.pii.service;

import lombok.Getter;

/**
 * Default services for the Pii Anonymizer.
 */
@Getter
public class PiiInstance {

  private final PiiPatternService piiPatternService = new PiiPatternService();
  private final PiiRuleService piiRuleService;

  {
    piiRuleService = new PiiRuleService(piiPatternService);
  }

}
