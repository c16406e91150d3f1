package com.tallenix.entities.documentsList;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One document type of the AWSLISTIPDO list; also stored as JSON inside ListDocuments.
 */
public class Document extends SOAPDeserializable {
    @JSoapResField(name = "TipDocCod")
    private int codeDoc;
    @JSoapResField(name = "TipDocDes")
    private String nameDoc;

    public int getCodeDoc() {
        return codeDoc;
    }

    public String getNameDoc() {
        return nameDoc;
    }
}
