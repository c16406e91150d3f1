package com.ixleria.pii.model;

import lombok.Data;

/**
 * PiiOptions is an object designed to configure a new <code>PiiInstance</code>
 * <p>
 * Option are:
 * <ul>
 * <li>loadDefaults (default: true) - whether to load the default rules/patterns files</li>
 * </ul>
 */
@Data
public class PiiOptions {
    /**
     * True by default, so build() with no options loads the bundled defaults.
     */
    private boolean loadDefaults = true;
}
