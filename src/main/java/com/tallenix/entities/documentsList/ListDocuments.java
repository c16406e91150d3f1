package com.tallenix.entities.documentsList;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * Output class of the document types call, kept as JSON under the "documents" preference.
 */
public class ListDocuments extends SOAPDeserializable {
    @JSoapResField(name = "Listipdo")
    private Document[] documents;

    public Document[] getDocuments() {
        return documents;
    }
}
