// Stand-in for the private utility library's com.utilities.utils.GenericUtilities (no registry
// serves it): the e-mail address check.
package com.utilities.utils;

import android.util.Patterns;

public final class GenericUtilities {

    private GenericUtilities() {
    }

    /** True for a text shaped like an e-mail address (Android's address pattern). */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
