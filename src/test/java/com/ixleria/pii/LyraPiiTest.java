/*
 * Checks the PII scrubber that LyraPii builds: its default rules on a JSON document and on plain
 * text, a custom YAML file loaded with or without the defaults, and the errors raised for bad or
 * absent files. Each test takes the rule service from a fresh build and compares the text that
 * applyRules returns.
 */
package com.ixleria.pii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixleria.pii.errors.PiiException;
import com.ixleria.pii.model.PiiOptions;
import com.ixleria.pii.service.PiiRuleService;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;

public class LyraPiiTest {

    @Test
    public void defaultRulesScrubCardAndPersonalDataInADocument() throws Exception {
        PiiRuleService rules = LyraPii.build().getPiiRuleService();

        String scrubbed = rules.applyRules("{\"pan\":\"4970100000000055\",\"securityCode\":\"123\","
                + "\"expiryDate\":\"12/30\",\"email\":\"ana@example.org\",\"amount\":1500}");

        JSONObject json = new JSONObject(scrubbed);
        // Masking keeps the first six and the last four of the 16 digits and replaces the middle
        // six with X.
        assertEquals("497010XXXXXX0055", json.getString("pan"));
        assertEquals("", json.getString("securityCode"));
        assertEquals("[FILTERED]", json.getString("expiryDate"));
        // The mail becomes 64 lower-case hex characters, while the amount, which no rule names,
        // keeps its value.
        assertTrue(json.getString("email").matches("[0-9a-f]{64}"));
        assertEquals(1500, json.getInt("amount"));
    }

    @Test
    public void regexRulesApplyToPlainTextAndHashIsStable() {
        PiiRuleService rules = LyraPii.build().getPiiRuleService();

        String once = rules.applyRules("card 5555555555554444 of bob@example.com");
        String twice = rules.applyRules("card 5555555555554444 of bob@example.com");

        assertTrue(once.startsWith("card 555555XXXXXX4444 of "));
        assertFalse(once.contains("bob@example.com"));
        // Scrubbing the same text twice gives the same text, so the mail's replacement does not
        // vary between calls; the last check shows that a second mail in one string is scrubbed
        // too.
        assertEquals(once, twice);
        assertFalse(rules.applyRules("bob@example.com, ann@example.com").contains("ann@example.com"));
    }

    @Test
    public void customFileAddsReplaceRemoveAndMaskOnTopOfDefaults() throws Exception {
        PiiRuleService rules = LyraPii.build(new PiiOptions(), Set.of("/pii/custom.yml")).getPiiRuleService();

        JSONObject json = new JSONObject(rules.applyRules(
                "{\"ref\":\"see ORD-991\",\"buyer\":{\"phone\":\"987654321\",\"age\":42}}"));

        // The custom rule turns the digits after ORD- into a single question mark, and a nested
        // path such as buyer.phone is reached as well.
        assertEquals("see ORD-?", json.getString("ref"));
        assertEquals("", json.getJSONObject("buyer").getString("phone"));
        // A masked number no longer parses and becomes 0, keeping the JSON type.
        assertEquals(0, json.getJSONObject("buyer").getInt("age"));
    }

    @Test
    public void missingPathsAndUnparsableTextAreLeftAsTheyAre() {
        PiiOptions noDefaults = new PiiOptions();
        noDefaults.setLoadDefaults(false);
        PiiRuleService rules = LyraPii.build(noDefaults, Set.of("/pii/custom.yml")).getPiiRuleService();

        // A document with no path that the rules name comes back unchanged, while text that is not
        // JSON still gets the regex rules.
        assertEquals("{\"other\":\"x\"}", rules.applyRules("{\"other\":\"x\"}"));
        assertEquals("not json, ORD-?", rules.applyRules("not json, ORD-12"));
        // Among the loaded rules, the only one whose name begins with mask may be maskAge.
        assertTrue(rules.getRules().keySet().stream().noneMatch(name -> name.startsWith("mask")
                && !name.equals("maskAge")));
    }

    @Test
    public void invalidDefinitionsAndMissingFilesAreRefused() {
        PiiOptions options = new PiiOptions();
        PiiException unknownKind = assertThrows(PiiException.class,
                () -> LyraPii.build(options, Set.of("/pii/bad-kind.yml")));
        assertEquals("Error when parsing /pii/bad-kind.yml", unknownKind.getMessage());

        // A bad regex is refused as well; here only the exception type is checked.
        assertThrows(PiiException.class, () -> LyraPii.build(options, Set.of("/pii/bad-regex.yml")));

        PiiException missing = assertThrows(PiiException.class,
                () -> LyraPii.build(options, Set.of("/pii/absent.yml")));
        assertEquals("File /pii/absent.yml does not exist", missing.getMessage());
    }
}
