package com.tallenix.entities.response;

/**
 * Answer of the claim form; no caller reads a member of it.
 */
public class ClaimResponse {
}
