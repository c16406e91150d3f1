/*
 * Holds three public string constants whose names refer to push notifications and token
 * registration.
 */
package com.tallenix.notification;

public class QuickstartPreferences {

    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

}
