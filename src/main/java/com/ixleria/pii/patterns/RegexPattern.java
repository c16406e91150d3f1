package com.ixleria.pii.patterns;

import static java.lang.String.format;
import static java.util.regex.Pattern.MULTILINE;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixleria.pii.model.PiiPatternDefinition;

import java.util.Set;
import java.util.regex.Pattern;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * RegexPattern is a regex Pattern.
 * The pattern is wrapped in a capturing group and compiled in multiline mode.
 * <p>
 * If the pattern is malformed, an exception will be thrown when the pattern is built.
 * <p>
 * The expected syntax of the pattern is <code>
 * { "kind": "regex", "pattern": "野鴨", "tags": [ "MyTag" ] }
 * </code>
 */
@Getter
@EqualsAndHashCode(callSuper = false)
public class RegexPattern extends PiiPatternDefinition {
    private final Pattern pattern;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public RegexPattern(@JsonProperty("pattern") String regex, @JsonProperty("tags") Set<String> tags) {
        super(tags);
        // Wrapping adds a group before the user's own groups and shifts them by one. For example,
        // "(\d+)-(\d+)" becomes "((\d+)-(\d+))", so the user's group 1 becomes group 2. MULTILINE
        // makes ^ and $ match at every line boundary.
        this.pattern = Pattern.compile(format("(%s)", regex), MULTILINE);
    }
}
