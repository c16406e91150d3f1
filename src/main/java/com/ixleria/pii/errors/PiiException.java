package com.ixleria.pii.errors;

/**
 * Raised when a PII definition file is missing or malformed, or when a rule cannot be applied.
 */
public class PiiException extends RuntimeException {

    public PiiException(String message) {
        super(message);
    }

    public PiiException(String message, Throwable cause) {
        super(message, cause);
    }
}
