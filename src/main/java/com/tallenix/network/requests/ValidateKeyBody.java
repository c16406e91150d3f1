/*
 * Holds a person code, a key value, a user ID and two reserve strings. They are filled through
 * setters that return the instance, so a body can be built in one chained expression. Any field
 * that is never set stays null.
 */
package com.tallenix.network.requests;

public class ValidateKeyBody {
    private String PrsCod;
    private String PrsClaAaw;
    private String UserId;

    private String Reserva1;
    private String Reserva2;

    public ValidateKeyBody setPrsCod(String PrsCod){
        this.PrsCod = PrsCod;
        return this;
    }

    public ValidateKeyBody setPrsClaAaw(String PrsClaAaw){
        this.PrsClaAaw = PrsClaAaw;
        return this;
    }

    public ValidateKeyBody setUserId(String UserId){
        this.UserId = UserId;
        return this;
    }

    public ValidateKeyBody setReserva1(String reserva1) {
        Reserva1 = reserva1;
        return this;
    }

    public ValidateKeyBody setReserva2(String reserva2) {
        Reserva2 = reserva2;
        return this;
    }
}
