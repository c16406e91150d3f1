/*
 * Body content for SSLEnvelope: a single app:ClavePublica element whose text comes from the clear
 * field.
 */
package com.tallenix.network.entities_v2.envelope.ssl;

import org.simpleframework.xml.Element;

public class ClavePublica {

    @Element(name = "app:ClavePublica")
    String clear = "";

}
