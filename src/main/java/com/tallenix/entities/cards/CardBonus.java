/*
 * Maps one card item to its alias, code and description, plus two flags: Taracu tells whether the
 * card accumulates points and Tarcnj whether it can exchange them.
 */
package com.tallenix.entities.cards;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

/**
 * One card of a points account; accumulation and exchange flags are "S" or "N".
 */
public class CardBonus extends SOAPDeserializable {
    @JSoapResField(name = "Tarali")
    private String alias;
    @JSoapResField(name = "Tarcod")
    private String code;
    @JSoapResField(name = "Tardes")
    private String desc;
    @JSoapResField(name = "Taracu")
    private String acum;
    /**
     * Kept as the raw flag text, so callers compare it with the letters instead of parsing it.
     */
    @JSoapResField(name = "Tarcnj")
    private String exchange;

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAcum() {
        return acum;
    }

    public String getExchange() {
        return exchange;
    }
}
