/*
 * Declares an empty class in the wslisotre envelope package, with no fields or methods.
 */
package com.tallenix.network.entities_v2.envelope.bonus.wslisotre;

public class WSlisotreParameter {
}
