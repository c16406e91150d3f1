/*
 * Builder-style holder for a person's contact and address data: ten string fields, each with a
 * getter and a setter that returns this. No field has a default, so each getter returns null until
 * its setter runs. For example, new PersonaData().setFirstName(a).setLastName(b) gives an instance
 * where only getFirstName and getLastName return non-null values.
 */
package com.tallenix.entities;

public class PersonaData {

    private String address;
    private String city;
    private String country;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String state;
    /**
     * userCommerce is set and read the same way as the personal fields around it.
     */
    private String userCommerce;
    private String zip;

    public PersonaData() {}

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getState() {
        return state;
    }

    public String getUserCommerce() {
        return userCommerce;
    }

    public String getZip() {
        return zip;
    }

    /**
     * Each setter overwrites its field, null included, and returns this same instance so that
     * calls can be chained.
     */
    public PersonaData setAddress(String address) {
        this.address = address;
        return this;
    }

    public PersonaData setCity(String city) {
        this.city = city;
        return this;
    }

    public PersonaData setCountry(String country) {
        this.country = country;
        return this;
    }

    public PersonaData setEmail(String email) {
        this.email = email;
        return this;
    }

    public PersonaData setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public PersonaData setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public PersonaData setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PersonaData setState(String state) {
        this.state = state;
        return this;
    }

    public PersonaData setUserCommerce(String userCommerce) {
        this.userCommerce = userCommerce;
        return this;
    }

    public PersonaData setZip(String zip) {
        this.zip = zip;
        return this;
    }
}
