package com.tallenix.network.entities_v2.result.bonus.wslisotre;

import org.simpleframework.xml.Root;

/**
 * One phone company of the wslisotre list; no caller reads its elements yet.
 */
@Root(strict = false)
public class Company {
}
