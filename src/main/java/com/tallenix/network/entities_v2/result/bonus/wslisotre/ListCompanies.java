/*
 * Collects repeated LisotelrecItem entries written inline as Company objects. Since the list is
 * optional, getCompanies returns null, not an empty list, when no entries appear.
 */
package com.tallenix.network.entities_v2.result.bonus.wslisotre;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ListCompanies {

    @ElementList(entry = "Lisotelrec.LisotelrecItem", inline = true, required = false)
    List<Company> companies;

    public List<Company> getCompanies() {
        return companies;
    }

}
