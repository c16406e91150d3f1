/*
 * Lets a Card travel through an Android Parcel as a Parceler ParcelWrapper. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and delegate to the static write
 * and read, which are public so a caller can pass its own collection. write puts an int id before
 * the fields so that a Card already seen in the same collection is written as its id alone, and
 * read maps such ids back to the same instance.
 */
package com.tallenix.network.entities_v2.result.bonus.ws110;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Card$$Parcelable implements Parcelable,ParcelWrapper<Card> {

    private Card card;

    public Card$$Parcelable(Card card) {
        this.card= card;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(card, out, flags, new IdentityCollection());
    }

    public static void write(Card card, Parcel out, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet in this collection. For example, writing one
        // Card twice with the same collection emits its id and seven fields the first time, then
        // only the id.
        int existingId = identityMap.getKey(card);
        if (existingId != -1) {
            out.writeInt(existingId);
        } else {
            int todoId = identityMap.put(card);
            out.writeInt(todoId);
            // This sequence is the wire format: read must consume the same seven values with the
            // same types in the same order, or every later field is misread.
            out.writeString(card.ctaPrsNom);
            out.writeString(card.pcTaAsoCod);
            out.writeDouble(card.ctaSalVig);
            out.writeInt(card.ctaCod);
            out.writeString(card.pcTaTipNom);
            out.writeString(card.ctaPrsCod);
            out.writeLong(card.tarCod);
        }
    }

    @Override
    public Card getParcel() {
        return card;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Card$$Parcelable> CREATOR = new Parcelable.Creator<Card$$Parcelable>() {

        @Override
        public Card$$Parcelable createFromParcel(Parcel in) {
            // Each top-level unparcel uses its own collection, so ids from one parcel never
            // resolve to instances from another.
            return new Card$$Parcelable(Card$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public Card$$Parcelable[] newArray(int size) {
            return new Card$$Parcelable[size];
        }
    };

    /**
     * A known key that is still reserved means this Card is referenced while it is being built, so
     * reading stops with an exception. A known key that is not reserved returns the instance built
     * earlier.
     */
    public static Card read(Parcel in, IdentityCollection identityMap) {
        int key = in.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(key);
        }
        // The empty Card goes into the collection before its fields are read, and it is stored
        // again under the key taken from the parcel so that later references to that key return
        // it.
        int id = identityMap.reserve();
        Card card1 = new Card();
        identityMap.put(id, card1);
        card1.ctaPrsNom = in.readString();
        card1.pcTaAsoCod = in.readString();
        card1.ctaSalVig = in.readDouble();
        card1.ctaCod = in.readInt();
        card1.pcTaTipNom = in.readString();
        card1.ctaPrsCod = in.readString();
        card1.tarCod = in.readLong();
        identityMap.put(key, card1);
        return card1;
    }
}
