/*
 * Turns an AccountTransferSoles into an Android Parcel and back, so the card can travel inside
 * Bundles. write and read each keep an IdentityCollection: the first time an object is met it gets
 * a new key and its fields follow, and later meetings write only that key, so one instance written
 * twice comes back as one instance. The nullable Float balance is preceded by a flag int, so a
 * null balance survives the trip.
 */
package com.tallenix.entities.account;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parceler wrapper for AccountTransferSoles. write and read must list the fields in the same order, or values
 * land in the wrong fields.
 */
public class AccountTransferSoles$$Parcelable implements Parcelable, ParcelWrapper<com.tallenix.entities.account.AccountTransferSoles> {

    private com.tallenix.entities.account.AccountTransferSoles accountTransferSoles$Parcel;

    public AccountTransferSoles$$Parcelable(com.tallenix.entities.account.AccountTransferSoles accountTransferSoles$Parcel) {
        this.accountTransferSoles$Parcel = accountTransferSoles$Parcel;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Each top-level write starts a new identity table, so shared references are resolved only
        // within this one parcel write.
        write(accountTransferSoles$Parcel, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(com.tallenix.entities.account.AccountTransferSoles accountTransferSoles$Parcel, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identity) {
        // getKey gives -1 for an object not yet written to this parcel; any other value means only
        // a back-reference is written.
        int identityKey = identity.getKey(accountTransferSoles$Parcel);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            // put assigns the new key, which is written before the fields so read can register the
            // object under it.
            parcel.writeInt(identity.put(accountTransferSoles$Parcel));
            parcel.writeString(accountTransferSoles$Parcel.alias);
            // -1 marks a null balance and 1 a present one; read tests only the sign, so the flag
            // must come before the float.
            if (accountTransferSoles$Parcel.balanceAccount == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeFloat(accountTransferSoles$Parcel.balanceAccount);
            }
            parcel.writeString(accountTransferSoles$Parcel.cardBonusNumber);
            parcel.writeString(accountTransferSoles$Parcel.mastercardNumber);
            parcel.writeString(accountTransferSoles$Parcel.newBonusNumber);
            parcel.writeString(accountTransferSoles$Parcel.rolAccount);
            parcel.writeString(accountTransferSoles$Parcel.titleCard);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.tallenix.entities.account.AccountTransferSoles getParcel() {
        return accountTransferSoles$Parcel;
    }

    public static final Parcelable.Creator<AccountTransferSoles$$Parcelable> CREATOR = new Parcelable.Creator<AccountTransferSoles$$Parcelable>() {
        public AccountTransferSoles$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A new IdentityCollection mirrors the one writeToParcel used, so keys written there
            // resolve here.
            return new AccountTransferSoles$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public AccountTransferSoles$$Parcelable[] newArray(int size) {
            return new AccountTransferSoles$$Parcelable[size];
        }
    };

    public static com.tallenix.entities.account.AccountTransferSoles read(android.os.Parcel parcel, org.parceler.IdentityCollection identity) {
        int key = parcel.readInt();
        // A known key means the same object was written earlier, so it is returned instead of read
        // again.
        if (identity.containsKey(key)) {
            // A key that is reserved but not yet filled points back at an object still being
            // built, so reading stops with an exception.
            if (identity.isReserved(key)) throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (com.tallenix.entities.account.AccountTransferSoles) identity.get(key);
        }
        com.tallenix.entities.account.AccountTransferSoles obj = new com.tallenix.entities.account.AccountTransferSoles();
        // The object is registered under a reserved id before its fields are read, so references
        // met while reading resolve to it.
        int id = identity.reserve();
        identity.put(id, obj);
        obj.alias = parcel.readString();
        // Example: a flag of -1 gives null and no float is read; a flag of 1 is followed by a
        // float such as 12.5, which becomes the balance.
        obj.balanceAccount = parcel.readInt() < 0 ? null : parcel.readFloat();
        obj.cardBonusNumber = parcel.readString();
        obj.mastercardNumber = parcel.readString();
        obj.newBonusNumber = parcel.readString();
        obj.rolAccount = parcel.readString();
        obj.titleCard = parcel.readString();
        // The object is also stored under the key read from the parcel, so later back-references
        // with that key find it.
        identity.put(key, obj);
        return obj;
    }

}
