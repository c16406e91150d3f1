package com.ixleria.sdk.manager.nfc

import android.nfc.tech.IsoDep
import com.ixleria.cards.nfc.recognizer.parser.IProvider
import java.io.IOException

/**
 * Sends the EMV reader's commands to the card through the IsoDep tag of the current read.
 */
class NfcProvider : IProvider {
    private var mTagCom: IsoDep? = null

    fun setmTagCom(tagCom: IsoDep) {
        mTagCom = tagCom
    }

    override fun transceive(command: ByteArray): ByteArray {
        val tag = mTagCom ?: throw IOException("No NFC tag connected")
        return tag.transceive(command)
    }

    /** The answer to reset: historical bytes (type A) or higher-layer response (type B). */
    override fun getAt(): ByteArray = mTagCom?.let { it.historicalBytes ?: it.hiLayerResponse } ?: ByteArray(0)
}
