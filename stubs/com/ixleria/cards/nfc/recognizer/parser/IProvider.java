// Stand-in for the EMV NFC card reader's IProvider (com.ixleria.cards.nfc.recognizer, an outside
// library that no registry serves): the link to the card, implemented over the NFC tag (a device)
// by the SDK.
package com.ixleria.cards.nfc.recognizer.parser;

import java.io.IOException;

public interface IProvider {

    /** Sends an APDU command to the card and returns its answer. */
    byte[] transceive(byte[] command) throws IOException;

    /** The card's ATR (or ATS / historical bytes). */
    byte[] getAt();
}
