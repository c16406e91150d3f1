/*
 * Mutable holder for one name String, with a plain getter and setter and no serialization
 * annotations.
 */
package com.tallenix.entities;

public class UserFavourite {

    private String nameUser;

    public String getNameUser() {
        return nameUser;
    }

    public void setNameUser(String nameUser) {
        this.nameUser = nameUser;
    }

}
