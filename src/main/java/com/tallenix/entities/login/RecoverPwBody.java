/*
 * Request body for password recovery that holds only the email sent as Prsmai; it has no
 * constructor argument, so setEmail must run before the call.
 */
package com.tallenix.entities.login;

import pt.joaocruz04.lib.annotations.JSoapReqField;
import pt.joaocruz04.lib.misc.SOAPSerializable;

public class RecoverPwBody extends SOAPSerializable {
    @JSoapReqField(fieldName = "Prsmai", order = 0)
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
