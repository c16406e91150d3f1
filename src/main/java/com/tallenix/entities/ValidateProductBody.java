/*
 * SOAP request of six fields set once by the constructor, four Strings and two ints. The class has
 * no setters or getters, so every value must be known when the body is created.
 */
package com.tallenix.entities;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class ValidateProductBody extends SOAPSerializable{
    @JSoapReqField(fieldName = "Codprobon",order = 0)
    private String codprobon;
    @JSoapReqField(fieldName = "Cnfpagadi",order = 1)
    private String cnfpagadi;
    @JSoapReqField(fieldName = "Cnfnropto",order = 2)
    private String cnfnropto;
    @JSoapReqField(fieldName = "Idptoalmf",order = 3)
    private int idptoalmf;
    /**
     * ctasalvig is declared before cnjdcntpro but has order 5, while cnjdcntpro has order 4. The
     * order values, not the declaration sequence, list the six elements from 0 to 5.
     */
    @JSoapReqField(fieldName = "Ctasalvig",order = 5)
    private String ctasalvig;
    @JSoapReqField(fieldName = "Cnjdcntpro",order = 4)
    private int cnjdcntpro;

    /**
     * The parameter list follows the order values, so cnjdcntpro comes before ctasalvig here, even
     * though the assignments below handle them the other way round.
     */
    public ValidateProductBody(String codprobon, String cnfpagadi, String cnfnropto, int idptoalmf, int cnjdcntpro, String ctasalvig) {
        this.codprobon = codprobon;
        this.cnfpagadi = cnfpagadi;
        this.cnfnropto = cnfnropto;
        this.idptoalmf = idptoalmf;
        this.ctasalvig = ctasalvig;
        this.cnjdcntpro = cnjdcntpro;
    }
}
