/*
 * Request body for a delivery-cost query. It holds nine strings, set once through the constructor
 * and sent in the order given by their JSoapReqField values, from Paicod at 0 to Usucod at 8.
 * There are no setters, so a new instance is needed whenever a value changes.
 */
package com.tallenix.entities.costo_delivery;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class CostoDeliveryBody extends SOAPSerializable {


    @JSoapReqField(fieldName = "Paicod", order = 0)
     private String PaiCod;

    @JSoapReqField(fieldName = "Dptocod", order = 1)
     private String DptoCod;

    @JSoapReqField(fieldName = "Provcod", order = 2)
     private String ProvCod;

    @JSoapReqField(fieldName = "Distcod", order = 3)
     private String DistCod;

    @JSoapReqField(fieldName = "Canal", order = 4)
     private String Canal;

    @JSoapReqField(fieldName = "Ctaprscod", order = 5)
     private String CtaPrsCod;

    @JSoapReqField(fieldName = "Ctacod", order = 6)
     private String CtaCod;

    @JSoapReqField(fieldName = "Pctaasocod", order = 7)
     private String PCtaAsoCod;

    @JSoapReqField(fieldName = "Usucod", order = 8)
     private String UsuCod;

    
    /**
     * Parameters follow the same sequence as the order values; since all nine are Strings, swapped
     * arguments compile without error and only show up in the sent request.
     */
    public CostoDeliveryBody(String paiCod, String dptoCod, String provCod, String distCod, String canal, String ctaPrsCod, String ctaCod, String pCtaAsoCod, String usuCod) {
        PaiCod = paiCod;
        DptoCod = dptoCod;
        ProvCod = provCod;
        DistCod = distCod;
        Canal = canal;
        CtaPrsCod = ctaPrsCod;
        CtaCod = ctaCod;
        PCtaAsoCod = pCtaAsoCod;
        UsuCod = usuCod;

    }
}
