/*
 * Plain holder for a single string value; unlike the SOAP entities, it has no base class or field
 * annotations.
 */
package com.tallenix.entities.response;

public class ReturnParameters {

    private String parameterString;

    public String getParameterString() {
        return parameterString;
    }

    public void setParameterString(String parameterString) {
        this.parameterString = parameterString;
    }
}
