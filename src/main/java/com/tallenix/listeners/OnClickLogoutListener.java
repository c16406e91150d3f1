/*
 * Callback with one method, onLogout, invoked when the user asks to log out.
 */
package com.tallenix.listeners;

public interface OnClickLogoutListener {
    public void onLogout();
}
