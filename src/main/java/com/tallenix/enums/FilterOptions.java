/*
 * Six named filter choices, with no fields or behaviour.
 */
package com.tallenix.enums;

public enum FilterOptions {
    FEATURED_PRODUCTS,
    ALPHABETIC,
    LESS_THAN_MY_POINTS,
    CATALOGUE,
    MY_PROFILE,
    ALL
}
