/*
 * Wraps the required Carritoope element, which holds the company list.
 */
package com.tallenix.network.entities_v2.result.bonus.wslisotre;

import org.simpleframework.xml.Element;

public class Result {

    @Element(name="Carritoope")
    ListCompanies carrito;

    public ListCompanies getCarrito() {
        return carrito;
    }

}
