/*
 * Declares an empty response type with no mapped fields.
 */
package com.tallenix.network.entities_v2.result.financial;

public class WS32Response {
}
