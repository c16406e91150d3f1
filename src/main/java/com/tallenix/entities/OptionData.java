package com.tallenix.entities;

/**
 * One option of the side bar: its label, its icon (a drawable resource id), whether it is a sub
 * item of a group, and whether it was built for a guest.
 */
public class OptionData {

    private String text;
    private int image;
    private boolean subItem;
    private boolean userGuest;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isSubItem() {
        return subItem;
    }

    public void setSubItem(boolean subItem) {
        this.subItem = subItem;
    }

    public boolean isUserGuest() {
        return userGuest;
    }

    public void setUserGuest(boolean userGuest) {
        this.userGuest = userGuest;
    }
}
