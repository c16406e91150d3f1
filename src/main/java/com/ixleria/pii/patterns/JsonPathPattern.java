package com.ixleria.pii.patterns;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jayway.jsonpath.JsonPath;
import com.ixleria.pii.model.PiiPatternDefinition;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * JsonPathPattern is a JsonPath pattern.
 * <p>
 * The expected syntax of the pattern is <code>
 * { "kind": "json", "path": "my json path", "tags": [ "MyTag" ] }
 * </code>
 */
@Getter
@EqualsAndHashCode(callSuper = false)
public class JsonPathPattern extends PiiPatternDefinition {
    private final JsonPath path;

    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public JsonPathPattern(@JsonProperty("path") String path, @JsonProperty("tags") Set<String> tags) {
        super(tags);
        // The path is compiled once here, so a malformed path fails while the YAML is read rather
        // than when a rule runs. The source string is not kept.
        this.path = JsonPath.compile(path);
    }
}
