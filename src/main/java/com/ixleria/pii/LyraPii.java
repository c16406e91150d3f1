package com.ixleria.pii;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.ixleria.pii.errors.PiiException;
import com.ixleria.pii.model.PiiDocument;
import com.ixleria.pii.model.PiiOptions;
import com.ixleria.pii.service.PiiInstance;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import lombok.experimental.UtilityClass;
import lombok.extern.slf4j.Slf4j;

/**
 * Main class of the library. Helps to build the <code>PiiInstance</code> used to scan and sanitize content.
 * <p>
 * A piiInstance can be built automatically using <code>build()</code> that can be configured using a <code>PiiOptions</code>,
 * or manually using <code>build(PiiOptions,Set)</code>.
 */
@UtilityClass
@Slf4j
public class LyraPii {

    public static final String PII_DEFAULT_YML = "/pii.default.yml";
    private static final String PII_YML = "/pii.yml";
    private static final YAMLFactory yamlFactory = new YAMLFactory();
    private static final ObjectMapper objectMapper = new ObjectMapper(yamlFactory);
    /**
     * Loaded once at class initialization. Static fields initialize in textual order, so this must
     * stay below objectMapper. A missing or malformed defaults file makes the class fail to
     * initialize.
     */
    private static final PiiDocument defaultPiiDocument = loadYaml(PII_DEFAULT_YML);

    public static PiiDocument getDefaults() {
        // The same shared document is returned on every call, so changing its maps changes what
        // every later build loads as defaults.
        return defaultPiiDocument;
    }

    /**
     * Build a PiiInstance using the default configuration DEFAULT
     * Load defaults
     * Load additional definition file from /pii.yml, if it exists
     *
     * @return a new PiiInstance
     */
    public static PiiInstance build() {
        return build(new PiiOptions());
    }

    /**
     * Build a PiiInstance using a custom PiiOptions
     * Load additional definition file from /pii.yml, if it exists
     *
     * @param options The parameter to use to build the PiiInstance
     * @return A new PiiInstance
     */
    public static PiiInstance build(PiiOptions options) {
        Set<String> configFiles = new HashSet<>();
        // Only probes for the optional /pii.yml. Unlike a file passed to loadYaml, its absence is
        // not an error.
        if (LyraPii.class.getResource(PII_YML) != null) {
            configFiles.add(PII_YML);
        }
        return build(options, configFiles);
    }

    /**
     * Create a PiiInstance using a custom PiiOptions and a list of additional configuration file
     *
     * @param options     The options to use
     * @param configFiles A set of path of configuration file to load, relative to the classpath
     * @return A new PiiInstance
     */
    public static PiiInstance build(PiiOptions options, Set<String> configFiles) {
        PiiInstance piiInstance = new PiiInstance();

        // Defaults are added before any config file.
        if (options.isLoadDefaults()) {
            piiInstance.getPiiPatternService().addPatterns(defaultPiiDocument.getPatterns());
            piiInstance.getPiiRuleService().addRules(defaultPiiDocument.getRules());
        }

        // Files are read in the set's iteration order, which a HashSet leaves undefined. Each file
        // must exist and parse, or PiiException is thrown and no instance is returned. An empty
        // set adds nothing.
        configFiles.forEach(filename -> {
            PiiDocument piiDocument = loadYaml(filename);
            piiInstance.getPiiPatternService().addPatterns(piiDocument.getPatterns());
            piiInstance.getPiiRuleService().addRules(piiDocument.getRules());
        });
        return piiInstance;
    }

    private static PiiDocument loadYaml(String path) {
        InputStream inputStream = LyraPii.class.getResourceAsStream(path);
        // getResourceAsStream returns null for a missing resource. A leading slash resolves the
        // path from the classpath root.
        if (inputStream == null) throw new PiiException(String.format("File %s does not exist", path));

        try {
            return objectMapper.readValue(inputStream, PiiDocument.class);
        } catch (IOException e) {
            throw new PiiException(String.format("Error when parsing %s", path), e);
        }
    }
}
