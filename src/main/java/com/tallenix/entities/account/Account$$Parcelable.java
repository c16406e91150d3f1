/*
 * Writes an Account into an Android Parcel and rebuilds it. Parceler's IdentityCollection lets an
 * instance already written go out as a key instead of again. writeToParcel and CREATOR each start
 * a fresh IdentityCollection, while the static write and read take one, so an enclosing parcel can
 * share it.
 */
package com.tallenix.entities.account;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper for Account. write and read must list the fields in the same order, or values
 * land in the wrong fields.
 */
public class Account$$Parcelable implements Parcelable, ParcelWrapper<com.tallenix.entities.account.Account> {

    private com.tallenix.entities.account.Account account$Parcel;

    public Account$$Parcelable(com.tallenix.entities.account.Account account$Parcel) {
        this.account$Parcel = account$Parcel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(account$Parcel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.tallenix.entities.account.Account account$Parcel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // getKey returns -1 for an instance not written yet. Otherwise only its key is written,
        // and read later returns the object already built under that key.
        int identityKey = identity.getKey(account$Parcel);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            // put returns a new key, which is written ahead of the fields so read can tell a first
            // occurrence from a repeat.
            parcel.writeInt(identity.put(account$Parcel));
            parcel.writeString(account$Parcel.persCod);
            // code is written as an int and must be read back with readInt in the same slot,
            // between persCod and persNom.
            parcel.writeInt(account$Parcel.code);
            parcel.writeString(account$Parcel.persNom);
            parcel.writeString(account$Parcel.asoCod);
            parcel.writeString(account$Parcel.asoNom);
            parcel.writeString(account$Parcel.typeNomb);
            parcel.writeString(account$Parcel.salDsp);
            parcel.writeString(account$Parcel.salVig);
            parcel.writeString(account$Parcel.cardBonusNumber);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.tallenix.entities.account.Account getParcel() {
        return account$Parcel;
    }

    public static final Parcelable.Creator<Account$$Parcelable> CREATOR = new Parcelable.Creator<Account$$Parcelable>() {
        public Account$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Account$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Account$$Parcelable[] newArray(int size) {
            return new Account$$Parcelable[size];
        }
    };

    public static com.tallenix.entities.account.Account read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int key = parcel.readInt();
        // A known key returns the existing object, so two references to one Account stay one
        // instance. A key that is still reserved means the object is not yet finished, and reading
        // stops with an exception.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.tallenix.entities.account.Account) identity.get(key);
        }
        com.tallenix.entities.account.Account obj = new com.tallenix.entities.account.Account();
        // obj is stored under a reserved id before its fields are read, then under the written key
        // at the end.
        int id = identity.reserve();
        identity.put(id, obj);
        obj.persCod = parcel.readString();
        obj.code = parcel.readInt();
        obj.persNom = parcel.readString();
        obj.asoCod = parcel.readString();
        obj.asoNom = parcel.readString();
        obj.typeNomb = parcel.readString();
        obj.salDsp = parcel.readString();
        obj.salVig = parcel.readString();
        obj.cardBonusNumber = parcel.readString();
        identity.put(key, obj);
        return obj;
    }

}
