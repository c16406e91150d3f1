// Stand-in for the EMV NFC card reader's EmvTemplate (com.ixleria.cards.nfc.recognizer, an outside
// library that no registry serves; the served com.github.devnied.emvnfccard:library:3.0.1 cannot be
// used, Maven cannot read its POM whose parent is not served). Reads the card number and expiry date
// of a contactless payment card over an IProvider, as EMV lays out: SELECT the PPSE (or known AIDs),
// SELECT the application, GET PROCESSING OPTIONS with the PDOL data, then READ RECORD along the AFL,
// taking the PAN (5A) and expiry (5F24) or the track 2 data (57).
package com.ixleria.cards.nfc.recognizer.parser;

import com.ixleria.cards.nfc.recognizer.model.EmvCard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmvTemplate {

    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes();
    /** Visa, Mastercard, Maestro, Amex, Discover, JCB, UnionPay: tried when the PPSE lists none. */
    private static final String[] KNOWN_AIDS = {"A0000000031010", "A0000000041010", "A0000000043060",
            "A00000002501", "A0000001523010", "A0000000651010", "A000000333010101"};

    private final IProvider provider;

    private EmvTemplate(IProvider provider) {
        this.provider = provider;
    }

    public static class Builder {
        private IProvider provider;

        public Builder setProvider(IProvider provider) {
            this.provider = provider;
            return this;
        }

        public EmvTemplate build() {
            return new EmvTemplate(provider);
        }
    }

    /** The card read, or null when no application gave a card number; a failing link throws. */
    public EmvCard readEmvCard() throws IOException {
        List<byte[]> aids = new ArrayList<>();
        byte[] ppse = command(0x00, 0xA4, 0x04, 0x00, PPSE);
        if (ppse != null) {
            collect(ppse, 0x4F, aids);
        }
        if (aids.isEmpty()) {
            for (String aid : KNOWN_AIDS) {
                aids.add(hex(aid));
            }
        }
        for (byte[] aid : aids) {
            byte[] fci = command(0x00, 0xA4, 0x04, 0x00, aid);
            if (fci != null) {
                EmvCard card = readApplication(fci);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    private EmvCard readApplication(byte[] fci) throws IOException {
        byte[] pdol = find(fci, 0x9F38);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; pdol != null && i < pdol.length; ) {
            int tagEnd = tagEnd(pdol, i);
            if (tagEnd >= pdol.length) {
                break;
            }
            int tag = tagValue(pdol, i, tagEnd);
            int length = pdol[tagEnd] & 0xFF;
            byte[] value = terminalValue(tag, length);
            data.write(value, 0, value.length);
            i = tagEnd + 1;
        }
        byte[] pdolData = data.toByteArray();
        byte[] gpoData = new byte[pdolData.length + 2];
        gpoData[0] = (byte) 0x83;
        gpoData[1] = (byte) pdolData.length;
        System.arraycopy(pdolData, 0, gpoData, 2, pdolData.length);
        byte[] gpo = command(0x80, 0xA8, 0x00, 0x00, gpoData);
        if (gpo == null) {
            return null;
        }
        EmvCard card = cardIn(gpo);
        byte[] afl = find(gpo, 0x94);
        if (afl == null && (gpo[0] & 0xFF) == 0x80 && gpo.length > 4) {
            afl = Arrays.copyOfRange(gpo, 4, 2 + (gpo[1] & 0xFF));
        }
        for (int i = 0; card == null && afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; card == null && record <= (afl[i + 2] & 0xFF); record++) {
                byte[] answer = command(0x00, 0xB2, record, (sfi << 3) | 4, null);
                if (answer != null) {
                    card = cardIn(answer);
                }
            }
        }
        return card;
    }

    /** The card number and expiry in a response: 5A with 5F24, else track 2 equivalent data (57). */
    private static EmvCard cardIn(byte[] tlv) {
        byte[] pan = find(tlv, 0x5A);
        byte[] expiry = find(tlv, 0x5F24);
        if (pan != null && expiry != null) {
            return new EmvCard(digits(toHex(pan)), date(toHex(expiry).substring(0, 4)));
        }
        byte[] track2 = find(tlv, 0x57);
        if (track2 != null) {
            String text = toHex(track2);
            int separator = text.indexOf('D');
            if (separator > 0 && text.length() >= separator + 5) {
                return new EmvCard(text.substring(0, separator), date(text.substring(separator + 1, separator + 5)));
            }
        }
        return null;
    }

    /** "yyMM" as the last day of that month, as cards expire at its end. */
    private static Date date(String yyMM) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyMM", Locale.US).parse(yyMM));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return calendar.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** The PDOL value for a tag: amount, country, currency, date and type as a zero-amount sale. */
    private static byte[] terminalValue(int tag, int length) {
        byte[] value = new byte[length];
        switch (tag) {
            case 0x9F66: // terminal transaction qualifiers: contactless EMV and magstripe, online
                System.arraycopy(hex("B6204000"), 0, value, 0, Math.min(4, length));
                break;
            case 0x9F1A: // terminal country and transaction currency: ISO numeric, BCD
            case 0x5F2A:
                System.arraycopy(hex("0604"), 0, value, 0, Math.min(2, length));
                break;
            case 0x9A: // transaction date YYMMDD, BCD
                byte[] today = hex(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()));
                System.arraycopy(today, 0, value, 0, Math.min(3, length));
                break;
            case 0x9F37: // unpredictable number
                new java.security.SecureRandom().nextBytes(value);
                break;
            default: // amounts, TVR, transaction type and the rest: zeros
                break;
        }
        return value;
    }

    /** Sends an APDU; the answer without its status word when it is 9000, else null. */
    private byte[] command(int cla, int ins, int p1, int p2, byte[] data) throws IOException {
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(cla);
        apdu.write(ins);
        apdu.write(p1);
        apdu.write(p2);
        if (data != null) {
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        apdu.write(0);
        byte[] answer = provider.transceive(apdu.toByteArray());
        if (answer == null || answer.length < 2
                || (answer[answer.length - 2] & 0xFF) != 0x90 || answer[answer.length - 1] != 0) {
            return null;
        }
        return Arrays.copyOf(answer, answer.length - 2);
    }

    /** The value of the first element with this tag, searching constructed elements depth-first. */
    private static byte[] find(byte[] tlv, int wanted) {
        List<byte[]> found = new ArrayList<>();
        collect(tlv, wanted, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(byte[] tlv, int wanted, List<byte[]> found) {
        int i = 0;
        while (i < tlv.length) {
            if (tlv[i] == 0x00 || tlv[i] == (byte) 0xFF) { // padding between elements
                i++;
                continue;
            }
            int tagEnd = tagEnd(tlv, i);
            if (tagEnd >= tlv.length) {
                return;
            }
            int tag = tagValue(tlv, i, tagEnd);
            int length = tlv[tagEnd] & 0xFF;
            int start = tagEnd + 1;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count && start < tlv.length; k++) {
                    length = (length << 8) | (tlv[start++] & 0xFF);
                }
            }
            if (start + length > tlv.length) {
                return;
            }
            byte[] value = Arrays.copyOfRange(tlv, start, start + length);
            if (tag == wanted) {
                found.add(value);
            } else if ((tlv[i] & 0x20) != 0) {
                collect(value, wanted, found);
            }
            i = start + length;
        }
    }

    /** The index just after the tag starting at i (multi-byte when the low five bits are all set). */
    private static int tagEnd(byte[] bytes, int i) {
        int end = i + 1;
        if ((bytes[i] & 0x1F) == 0x1F) {
            while (end < bytes.length && (bytes[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        return end;
    }

    private static int tagValue(byte[] bytes, int from, int to) {
        int tag = 0;
        for (int i = from; i < to && i < bytes.length; i++) {
            tag = (tag << 8) | (bytes[i] & 0xFF);
        }
        return tag;
    }

    private static String digits(String hex) {
        int end = hex.indexOf('F');
        return end < 0 ? hex : hex.substring(0, end);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
