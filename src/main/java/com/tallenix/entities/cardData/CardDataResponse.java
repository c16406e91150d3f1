/*
 * Response holding an error code, a message, Tarcod and PrsnomCor, filled by the SOAP deserializer
 * and also able to travel inside an Android Parcel. writeToParcel writes the four fields, and the
 * Parcel constructor reads them back in the same order.
 */
package com.tallenix.entities.cardData;

import android.os.Parcel;
import android.os.Parcelable;

import pt.joaocruz04.lib.annotations.JSoapResField;
import pt.joaocruz04.lib.misc.SOAPDeserializable;

public class CardDataResponse extends SOAPDeserializable implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes, an int then three strings; adding or
     * reordering a field on one side only shifts every later value.
     */
    protected CardDataResponse(Parcel in) {
        codError = in.readInt();
        msgResponse = in.readString();
        Tarcod = in.readString();
        PrsnomCor = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<CardDataResponse> CREATOR = new Creator<CardDataResponse>() {
        @Override
        public CardDataResponse createFromParcel(Parcel in) {
            return new CardDataResponse(in);
        }

        @Override
        public CardDataResponse[] newArray(int size) {
            return new CardDataResponse[size];
        }
    };

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
     * leaves codError at 0 and the strings null.
     */
    public CardDataResponse() {
    }

    @JSoapResField(name = "Coderror")
    protected int codError;
    @JSoapResField(name = "Msjerror")
    protected String msgResponse;
    @JSoapResField(name = "Tarcod")
    protected String Tarcod;
    @JSoapResField(name = "PrsnomCor")
    protected String PrsnomCor;

    public int getCodError() {
        return codError;
    }

    public void setCodError(int codError) {
        this.codError = codError;
    }

    public String getMsgResponse() {
        return msgResponse;
    }

    public void setMsgResponse(String msgResponse) {
        this.msgResponse = msgResponse;
    }

    public String getTarcod() {
        return Tarcod;
    }

    public void setTarcod(String tarcod) {
        Tarcod = tarcod;
    }

    public String getPrsnomCor() {
        return PrsnomCor;
    }

    public void setPrsnomCor(String prsnomCor) {
        PrsnomCor = prsnomCor;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codError);
        dest.writeString(msgResponse);
        dest.writeString(Tarcod);
        dest.writeString(PrsnomCor);
    }
}
