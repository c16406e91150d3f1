/*
 * Carries a bonus Result across Android parcels using the Parceler library. writeToParcel and
 * CREATOR delegate to the static write and read methods, which stream the six fields in one fixed
 * order. An IdentityCollection lets an instance already seen be sent as a key instead of being
 * written again. Write and read must list the fields in exactly the same order and types, or every
 * later field is read from the wrong bytes.
 */
package com.tallenix.network.entities_v2.result.bonus.ws113;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Result$$Parcelable implements Parcelable, ParcelWrapper<com.tallenix.network.entities_v2.result.bonus.ws113.Result> {

    private com.tallenix.network.entities_v2.result.bonus.ws113.Result result$Parcel;

    public Result$$Parcelable(com.tallenix.network.entities_v2.result.bonus.ws113.Result result$Parcel) {
        this.result$Parcel = result$Parcel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(result$Parcel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.tallenix.network.entities_v2.result.bonus.ws113.Result result$Parcel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // A key other than -1 means this instance was already written in this pass, so only its
        // key is emitted.
        int identityKey = identity.getKey(result$Parcel);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            parcel.writeInt(identity.put(result$Parcel));
            parcel.writeDouble(result$Parcel.eQvsol);
            parcel.writeInt(result$Parcel.code);
            parcel.writeDouble(result$Parcel.cPrcospto);
            parcel.writeString(result$Parcel.errorMessage);
            parcel.writeLong(result$Parcel.tarcod);
            parcel.writeInt(result$Parcel.cPrcod);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.tallenix.network.entities_v2.result.bonus.ws113.Result getParcel() {
        return result$Parcel;
    }

    public static final Parcelable.Creator<Result$$Parcelable> CREATOR = new Parcelable.Creator<Result$$Parcelable>() {
        public Result$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Result$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Result$$Parcelable[] newArray(int size) {
            return new Result$$Parcelable[size];
        }
    };

    /**
     * Reads the key first. A known key returns the instance already built, while a reserved key
     * means that instance is still being built, so a cycle was reached.
     */
    public static com.tallenix.network.entities_v2.result.bonus.ws113.Result read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.tallenix.network.entities_v2.result.bonus.ws113.Result) identity.get(key);
        }
        com.tallenix.network.entities_v2.result.bonus.ws113.Result result = new com.tallenix.network.entities_v2.result.bonus.ws113.Result();
        // The slot is reserved before any field is read so that a loop back to this object can be
        // detected. The final put stores the object under the key taken from the stream.
        int id = identity.reserve();
        identity.put(id, result);
        result.eQvsol = parcel.readDouble();
        result.code = parcel.readInt();
        result.cPrcospto = parcel.readDouble();
        result.errorMessage = parcel.readString();
        result.tarcod = parcel.readLong();
        result.cPrcod = parcel.readInt();
        identity.put(key, result);
        return result;
    }

}
