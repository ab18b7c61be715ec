/*
 * Stores small values in the device record store, with one store for each caller-supplied name. It
 * also runs a polling loop that downloads content from a server and installs it into the game's
 * static state. Store names are a shared prefix, packed from the constants table, followed by the
 * caller's name. writeRecord and saveRecord create the store and keep a single record with id 1,
 * readRecord reads that record, and the byte and string helpers wrap those calls. Most sizes,
 * indexes, flags and byte values come from the static constants array, so it must be filled before
 * any other method runs, and clears() empties it again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.rms.RecordStore;

/**
 * Every member is static, so all callers share one session, one set of flags and one constants
 * table.
 */
public final class RecordStoreManager {
    /**
     * runSync loops only while this is true, so it must be set before runSync is called; the
     * success path in runSync assigns it as its last step.
     */
    public static boolean done;
    /**
     * Overwritten by each status line runSync reads; while it is false, each new connection starts
     * by sending the client token.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed entries from each successful download; cinitclone creates it and
     * clears() sets it to null.
     */
    public static ServerSession4 session;
    /**
     * Starts false, becomes true once the client token has been written, and is reset only by
     * clears(); while false, every polling pass shows the exit prompt.
     */
    public static boolean helloSent;

    /**
     * Holds 95 values that serve as array sizes, array positions, byte values and boolean flags
     * throughout the class; it is null until initConstants runs and again after clears().
     */
    private static int[] constants;

    static {
        // Runs once when the class is loaded; the actual setup lives in cinitclone so that it can
        // be run again after clears().
        Static.regClass(61);
        cinitclone();
    }

    /**
     * Rebuilds constants before doing anything else, then replaces session with a new
     * ServerSession4, dropping the reference to any entries runSync had added.
     */
    public static void cinitclone() {
        initConstants();
        session = new ServerSession4();
    }

    /**
     * Each entry is a constant expression, so the contents never vary between runs. Java
     * precedence governs them: + and - bind tighter than <<, which binds tighter than &, which
     * binds tighter than ^. Changing any entry alters every record name, charset, host, message,
     * index or flag that reads that slot.
     */
    private static void initConstants() {
        constants = new int[95];
        constants[0] = 1 << (1 << 1);
        constants[1] = (39 + 41 - 24 + 87 ^ (1 ^ 0x2E) << (1 << 1)) & (0x7F ^ 0x70 ^ (0x47 ^ 0x48) << (1 << 1) ^ -1);
        // Literal 1: the record id used by every read and write, and the true value behind the
        // create flag, the writer's autoflush and helloSent.
        constants[2] = 1;
        constants[3] = (223 + 133 - 113 + 8 ^ 3 << (3 << 1)) << 1;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (0xB8 ^ 0x8D) << 1;
        constants[7] = (0x38 ^ 0x3D) << 1;
        constants[8] = 0xFF ^ 0xAA;
        constants[9] = ((0x85 ^ 0xA4) << 1 ^ (0xF3 ^ 0xA4)) << (1 << 1);
        constants[10] = 1 << (0xB9 ^ 0xBE) ^ 103 + 121 - 104 + 13;
        constants[11] = (0x20 ^ 0x3) << 1;
        constants[12] = 3 << 1;
        constants[13] = 0x1B ^ 0x1C;
        constants[14] = 0x44 ^ 0x69;
        constants[15] = 1 << 3;
        constants[16] = (0x11 ^ 0x1E) << 1 ^ (0x1F ^ 0x8);
        constants[17] = (0x92 ^ 0x95) << 3;
        // Literal -1, which readByte returns when no value could be read.
        constants[18] = -1;
        constants[19] = 1 << (1 << (1 << 1));
        constants[20] = (0xB ^ 0x3C) << 1;
        constants[21] = 0xCE ^ 0x91;
        constants[22] = 191 + 76 - 66 + 38 ^ (0x22 ^ 0x65) << 1;
        constants[23] = (0xA2 ^ 0x9B) << 1;
        constants[24] = 0x88 ^ 0x83;
        constants[25] = 3 << (1 << 1);
        constants[26] = 0x22 ^ 0xF ^ 1 << (0x76 ^ 0x73);
        constants[27] = 113 + 56 - 41 + 67 ^ (0x65 ^ 0x4E) << (1 << 1);
        constants[28] = (0x95 ^ 0x92) << 1;
        constants[29] = (0x47 ^ 0x42) << (1 << (1 << 1)) ^ (0xD0 ^ 0x8F);
        constants[30] = 0x37 ^ 0x40;
        constants[31] = (0x63 ^ 0x6A) << 1;
        constants[32] = 0x1A ^ 0x7F;
        constants[33] = (0x35 ^ 0x12 ^ (0x9 ^ 0xC) << (1 << 1)) << 1;
        constants[34] = 0x69 ^ 0xA;
        constants[35] = 0x29 ^ 0x38;
        constants[36] = (0xAA ^ 0xB7) << (1 << 1);
        constants[37] = 1 << (0x4E ^ 0x4B) ^ (0xFF ^ 0xB6);
        constants[38] = (0x85 ^ 0xBE) << (1 << 1) ^ 74 + 15 - 48 + 88;
        constants[39] = 0xE3 ^ 0xC0 ^ (0x83 ^ 0x92) << (1 << 1);
        constants[40] = (0xB3 ^ 0xB4) << (1 << (1 << 1));
        constants[41] = 0x21 ^ 0x52;
        constants[42] = 158 + 44 - 143 + 164 ^ (0xBF ^ 0x92) << (1 << 1);
        constants[43] = (0x4C ^ 0x57) << (1 << 1);
        constants[44] = (0xDE ^ 0xC7) << (1 << 1);
        constants[45] = (0x89 ^ 0x82) << 1;
        constants[46] = ((0x30 ^ 0x11) << (1 << 1) ^ 138 + 82 - 78 + 33) << 1;
        constants[47] = 0x38 ^ 0x2B;
        constants[48] = (0xA0 ^ 0xA5) << (1 << 1);
        constants[49] = 0x2B ^ 0x10 ^ (0x99 ^ 0x8E) << 1;
        constants[50] = (0x3C ^ 0x33) << 1;
        constants[51] = 19 + 34 - -72 + 6 ^ (0x2B ^ 0x72) << 1;
        constants[52] = ((0x35 ^ 0x3E) << (1 << (1 << 1)) ^ 50 + 71 - 72 + 120) << 1;
        constants[53] = 0xC3 ^ 0x8A ^ (0x8C ^ 0xB1) << 1;
        constants[54] = (0x22 ^ 0x7B ^ (0x6C ^ 0x4B) << 1) << 1;
        constants[55] = 0xA9 ^ 0x9C;
        constants[56] = (0x9D ^ 0x86) << 1;
        constants[57] = 28 + 140 - 8 + 9 ^ (0x55 ^ 0x1A) << 1;
        constants[58] = (0xE5 ^ 0xB2) << 1 ^ 72 + 129 - 151 + 101;
        constants[59] = 0x38 ^ 0x2F;
        constants[60] = 3 << 3;
        constants[61] = 0x49 ^ 0x50;
        constants[62] = (0xA1 ^ 0xAC) << 1;
        constants[63] = 0x75 ^ 0x6E;
        constants[64] = (0xE4 ^ 0xA9 ^ (0x1F ^ 0x3A) << 1) << (1 << 1);
        constants[65] = 0x92 ^ 0x8F;
        constants[66] = 1304 + 237 - -445 + 1347 << 1;
        constants[67] = (0x63 ^ 0x68) << (1 << 1);
        constants[68] = (0x90 ^ 0x8D) << 1;
        constants[69] = (0x99 ^ 0x8A) << (1 << 1);
        constants[70] = -(0x9B ^ 0xB2);
        constants[71] = 1 << (9 + 58 - 48 + 142 ^ (0xA ^ 0x23) << (1 << 1));
        constants[72] = ((0x5F ^ 0x7E) << (1 << 1) ^ 94 + 63 - 67 + 47) << 3;
        constants[73] = 3 ^ 0xE ^ (0xBD ^ 0xB4) << 1;
        constants[74] = -(0xCA ^ 0xBF ^ (0x81 ^ 0xB4) << 1);
        constants[75] = 1 << (3 << 1) ^ (0x50 ^ 0x31);
        constants[76] = ((0x7C ^ 0x6D) << (1 << 1) ^ (0x1A ^ 0x4F)) << 1;
        constants[77] = 0xA9 ^ 0x8A;
        constants[78] = (0x7B ^ 0x72) << (1 << 1);
        constants[79] = 3 << 3 ^ (0x8F ^ 0xB2);
        constants[80] = ((0xAE ^ 0x83) << (1 << 1) ^ 11 + 92 - 89 + 153) << 1;
        constants[81] = 0x18 ^ 0x3F;
        constants[82] = (0x13 ^ 0x16) << 3;
        constants[83] = 149 + 10 - 129 + 145 ^ (0xDA ^ 0x99) << 1;
        constants[84] = (0x9C ^ 0x89) << 1;
        constants[85] = 0x30 ^ 0x27 ^ (0x55 ^ 0x5A) << (1 << 1);
        constants[86] = 0x40 ^ 0x35 ^ (0x98 ^ 0xB5) << 1;
        constants[87] = 3 << (1 << (1 << 1));
        constants[88] = 0x7E ^ 0x35;
        constants[89] = -((0xAD ^ 0xB4) << 3 ^ (0xAA ^ 0x9B) << (1 << 1));
        constants[90] = -(0x98 ^ 0x8D ^ (0xA8 ^ 0xAD) << 3);
        constants[91] = -((0x91 ^ 0x8A) << 3 ^ 23 + 42 - -26 + 62);
        constants[92] = -(0xB1 ^ 0x9E);
        constants[93] = -(0x54 ^ 0x71);
        constants[94] = ((0xB0 ^ 0xB5) << (0xA7 ^ 0xA2) ^ 66 + 81 - 53 + 79) << (1 << 1);
    }

    /**
     * Opens the prefixed store, creating it if absent because constants[2] is 1. An empty store
     * receives the data through addRecord; otherwise record id 1 is overwritten, so each store is
     * treated as holding exactly one record. Every failure is discarded, including null data or a
     * name the store rejects, so callers cannot tell whether the write happened.
     */
    public static void writeRecord(String name, byte[] data) {
        try {
            // readRecord, deleteRecord and saveRecord build this prefix with the same code; if one
            // copy changes and the others do not, a store written under a name can no longer be
            // read or deleted under it.
            byte[] prefix = new byte[constants[0]];
            prefix[constants[1]] = (byte)constants[1];
            prefix[constants[2]] = (byte)constants[3];
            prefix[constants[4]] = (byte)constants[1];
            prefix[constants[5]] = (byte)constants[6];
            RecordStore store;
            if (!isPositive((store = lib.RecordStore.bpenRecordStore(String.valueOf((new StringBuilder(StringDecoder.packChars(prefix))).append(name)), constants[2] != 0)).getNumRecords())) {
                store.addRecord(data, constants[1], data.length);
            } else {
                store.setRecord(constants[2], data, constants[1], data.length);
            }

            store.closeRecordStore();
        } catch (Exception e) {
        }

    }

    /**
     * Opens the same prefixed store, passing constants[1] != 0 as the create flag where
     * writeRecord passes constants[2] != 0, and returns record id 1. Any exception, such as a
     * missing store or record, gives null, which readString and readByte treat as nothing stored.
     */
    public static byte[] readRecord(String name) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[constants[1]] = (byte)constants[1];
            prefix[constants[2]] = (byte)constants[3];
            prefix[constants[4]] = (byte)constants[1];
            prefix[constants[5]] = (byte)constants[6];
            RecordStore store;
            byte[] record = (store = lib.RecordStore.bpenRecordStore(String.valueOf((new StringBuilder(StringDecoder.packChars(prefix))).append(name)), constants[1] != 0)).getRecord(constants[2]);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores a one-element array, since constants[2] is 1, so only the low 8 bits of value
     * survive: writing 300 (0x12C) stores 0x2C, which is 44. The byte goes to the same position
     * that readByte reads.
     */
    public static void writeByte(String name, int value) {
        try {
            byte[] data;
            (data = new byte[constants[2]])[constants[1]] = (byte)value;
            writeRecord(name, data);
        } catch (Exception e) {
        }

    }

    /**
     * Encodes value with a charset whose name is packed from the table below, then stores the
     * bytes through writeRecord. If value is null or the charset is not supported, an exception
     * occurs before writeRecord is reached, so nothing is stored and the trace is only printed.
     */
    public static void writeString(String name, String value) {
        try {
            // This table matches the one in readString; if the two differ, stored strings will not
            // decode back to what was written.
            byte[] charset = new byte[constants[7]];
            charset[constants[1]] = (byte)constants[1];
            charset[constants[2]] = (byte)constants[8];
            charset[constants[4]] = (byte)constants[1];
            charset[constants[5]] = (byte)constants[9];
            charset[constants[0]] = (byte)constants[1];
            charset[constants[10]] = (byte)constants[11];
            charset[constants[12]] = (byte)constants[1];
            charset[constants[13]] = (byte)constants[14];
            charset[constants[15]] = (byte)constants[1];
            charset[constants[16]] = (byte)constants[17];
            writeRecord(name, value.getBytes(StringDecoder.packChars(charset)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when readRecord returned null. Otherwise it decodes with the same packed
     * charset name that writeString uses.
     */
    public static String readString(String name) {
        byte[] data;
        if (isNull(data = readRecord(name))) {
            return null;
        } else {
            try {
                byte[] charset = new byte[constants[7]];
                charset[constants[1]] = (byte)constants[1];
                charset[constants[2]] = (byte)constants[8];
                charset[constants[4]] = (byte)constants[1];
                charset[constants[5]] = (byte)constants[9];
                charset[constants[0]] = (byte)constants[1];
                charset[constants[10]] = (byte)constants[11];
                charset[constants[12]] = (byte)constants[1];
                charset[constants[13]] = (byte)constants[14];
                charset[constants[15]] = (byte)constants[1];
                charset[constants[16]] = (byte)constants[17];
                return new String(data, StringDecoder.packChars(charset));
            } catch (Exception e) {
                // Used when decoding with the packed charset name fails; the platform default
                // encoding may read non-ASCII text differently from how it was written.
                return new String(data);
            }
        }
    }

    /**
     * Returns constants[18], which is -1, when nothing could be read; otherwise it returns the
     * stored byte sign-extended to int. A value written as 200 therefore reads back as -56, and
     * one written as 255 reads back as -1, the same as a missing record.
     */
    public static int readByte(String name) {
        byte[] data;
        return isNull(data = readRecord(name)) ? constants[18] : data[constants[1]];
    }

    /**
     * Deletes the whole store, not only its record, so the next writeRecord for that name starts
     * from an empty store and uses addRecord. Failures, such as the store not existing, are
     * ignored, which lets clearRecords remove names that were never written.
     */
    public static void deleteRecord(String name) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[constants[1]] = (byte)constants[1];
            prefix[constants[2]] = (byte)constants[3];
            prefix[constants[4]] = (byte)constants[1];
            prefix[constants[5]] = (byte)constants[6];
            lib.RecordStore.beleteRecordStore(String.valueOf((new StringBuilder(StringDecoder.packChars(prefix))).append(name)));
        } catch (Exception e) {
        }

    }

    /**
     * Follows the same steps as writeRecord and must build the same prefix; the only difference is
     * that a failure's stack trace is printed instead of discarded.
     */
    public static void saveRecord(String name, byte[] data) {
        try {
            byte[] prefix = new byte[constants[0]];
            prefix[constants[1]] = (byte)constants[1];
            prefix[constants[2]] = (byte)constants[3];
            prefix[constants[4]] = (byte)constants[1];
            prefix[constants[5]] = (byte)constants[6];
            RecordStore store;
            if (!isPositive((store = lib.RecordStore.bpenRecordStore(String.valueOf((new StringBuilder(StringDecoder.packChars(prefix))).append(name)), constants[2] != 0)).getNumRecords())) {
                store.addRecord(data, constants[1], data.length);
            } else {
                store.setRecord(constants[2], data, constants[1], data.length);
            }

            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes thirteen fixed stores in turn. Each name is packed from its own byte table and
     * passed without the prefix, because deleteRecord adds the prefix itself. Each deletion
     * swallows its own failure, so a missing store does not stop the rest. The array sizes and
     * positions come from constants, so if constants is null this throws before any store is
     * deleted.
     */
    public static void clearRecords() {
        byte[] name = new byte[constants[19]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[20];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[6];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[21];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[22];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[23];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[23];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[27];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[30];
        deleteRecord(StringDecoder.packChars(name));
        // A new array is allocated for each name, and the lengths differ, so bytes from the
        // previous name cannot carry over into the next one.
        name = new byte[constants[31]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[20];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[6];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[21];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[32];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[33];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[33];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[32];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[34];
        name[constants[19]] = (byte)constants[1];
        name[constants[35]] = (byte)constants[36];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[19]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[20];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[6];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[21];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[37];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[38];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[22];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[39];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[32];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[28]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[20];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[6];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[21];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[40];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[22];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[23];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[36];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[19]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[20];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[6];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[21];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[41];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[42];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[37];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[43];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[43];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[15]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[44];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[22];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[36];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[22];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[45]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[44];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[22];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[36];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[22];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[46];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[32];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[23];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[41];
        name[constants[19]] = (byte)constants[1];
        name[constants[35]] = (byte)constants[37];
        name[constants[31]] = (byte)constants[1];
        name[constants[47]] = (byte)constants[27];
        name[constants[48]] = (byte)constants[1];
        name[constants[49]] = (byte)constants[20];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[12]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[38];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[22];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[40];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[48]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[38];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[22];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[40];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[46];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[32];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[23];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[41];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[37];
        name[constants[19]] = (byte)constants[1];
        name[constants[35]] = (byte)constants[27];
        name[constants[31]] = (byte)constants[1];
        name[constants[47]] = (byte)constants[20];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[7]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[41];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[42];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[37];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[43];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[43];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[45]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[42];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[37];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[43];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[43];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[46];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[32];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[23];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[41];
        name[constants[19]] = (byte)constants[1];
        name[constants[35]] = (byte)constants[37];
        name[constants[31]] = (byte)constants[1];
        name[constants[47]] = (byte)constants[27];
        name[constants[48]] = (byte)constants[1];
        name[constants[49]] = (byte)constants[20];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[15]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[37];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[36];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[32];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[38];
        deleteRecord(StringDecoder.packChars(name));
        name = new byte[constants[45]];
        name[constants[1]] = (byte)constants[1];
        name[constants[2]] = (byte)constants[37];
        name[constants[4]] = (byte)constants[1];
        name[constants[5]] = (byte)constants[36];
        name[constants[0]] = (byte)constants[1];
        name[constants[10]] = (byte)constants[32];
        name[constants[12]] = (byte)constants[1];
        name[constants[13]] = (byte)constants[38];
        name[constants[15]] = (byte)constants[1];
        name[constants[16]] = (byte)constants[46];
        name[constants[7]] = (byte)constants[1];
        name[constants[24]] = (byte)constants[32];
        name[constants[25]] = (byte)constants[1];
        name[constants[26]] = (byte)constants[23];
        name[constants[28]] = (byte)constants[1];
        name[constants[29]] = (byte)constants[41];
        name[constants[19]] = (byte)constants[1];
        name[constants[35]] = (byte)constants[37];
        name[constants[31]] = (byte)constants[1];
        name[constants[47]] = (byte)constants[27];
        name[constants[48]] = (byte)constants[1];
        name[constants[49]] = (byte)constants[20];
        deleteRecord(StringDecoder.packChars(name));
    }

    // Polls the server every few seconds while the flag is set; a successful download clears it.
    public static void runSync() {
        // A failed pass never leaves the loop, because the outer catch absorbs every Exception,
        // including an interrupted sleep; the loop simply tries again after the next wait. It
        // stops only when done is found false at this check.
        while(!isZero(done ? 1 : 0)) {
            try {
                // Until the client token has been written once, every pass shows the exit prompt
                // before waiting.
                if (isZero(helloSent ? 1 : 0)) {
                    GameScreen3.showExitPrompt();
                }

                // The wait comes before every connection, including the first, so the first
                // request goes out about 3.1 seconds after runSync is called.
                Thread.sleep(3120L);
                // The host name is packed again from this table on every pass, and the port is
                // read from constants[66].
                byte[] hostBytes = new byte[constants[50]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[51];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[52];
                hostBytes[constants[0]] = (byte)constants[1];
                hostBytes[constants[10]] = (byte)constants[53];
                hostBytes[constants[12]] = (byte)constants[1];
                hostBytes[constants[13]] = (byte)constants[54];
                hostBytes[constants[15]] = (byte)constants[1];
                hostBytes[constants[16]] = (byte)constants[55];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[24]] = (byte)constants[56];
                hostBytes[constants[25]] = (byte)constants[1];
                hostBytes[constants[26]] = (byte)constants[57];
                hostBytes[constants[28]] = (byte)constants[1];
                hostBytes[constants[29]] = (byte)constants[54];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[57];
                hostBytes[constants[31]] = (byte)constants[1];
                hostBytes[constants[47]] = (byte)constants[17];
                hostBytes[constants[48]] = (byte)constants[1];
                hostBytes[constants[49]] = (byte)constants[58];
                hostBytes[constants[45]] = (byte)constants[1];
                hostBytes[constants[59]] = (byte)constants[54];
                hostBytes[constants[60]] = (byte)constants[1];
                hostBytes[constants[61]] = (byte)constants[52];
                hostBytes[constants[62]] = (byte)constants[1];
                hostBytes[constants[63]] = (byte)constants[53];
                hostBytes[constants[64]] = (byte)constants[1];
                hostBytes[constants[65]] = (byte)constants[51];
                String host = StringDecoder.packChars(hostBytes);
                int port = constants[66];

                // try-with-resources closes the socket at the end of each pass, so every poll uses
                // a new connection. Because the token is sent only while handshakeOk is false, a
                // connection made after a matching status sends no token.
                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Autoflush is on because constants[2] is 1, so println sends the token at
                    // once; otherwise readLine below would wait for a reply to a request still
                    // sitting in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(MainMenuScreen.clientToken);
                        // From here on no later pass shows the exit prompt, since only clears()
                        // sets this back to false.
                        helloSent = constants[2] != 0;
                    }

                    String status;
                    // The first line, trimmed, is compared to a packed status string, and the
                    // result is stored in handshakeOk, which also decides whether the next pass
                    // sends the token. If the server closes the connection, readLine returns null,
                    // the trim throws, and the outer catch shows its notice.
                    if (!(handshakeOk = (status = reader.readLine().trim()).equals(StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[51]})))) {
                        // When the status does not match, the server's next line is shown exactly
                        // as received.
                        GameScreen3.showNotice(reader.readLine());
                    } else {
                        // After a matching status the server sends, one per line: title, body line
                        // count, that many body lines, footer, item list and entry list.
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which the
                        // outer catch handles the same way as a network error.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // The packed separator is appended after every body line, including the
                        // last one. A count of zero or less gives an empty body. If the server
                        // sends fewer lines than the count, readLine returns null, and the
                        // StringBuffer appends the text null for each missing line.
                        for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                            body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[7]}));
                        }

                        String footer = reader.readLine();
                        // These three messages are added before the item list is parsed and are
                        // not removed if parsing fails, so the retry on the next pass adds them a
                        // second time.
                        LobbyScreen.messages.addElement(title);
                        LobbyScreen.messages.addElement(body.toString());
                        LobbyScreen.messages.addElement(footer);
                        String itemList = reader.readLine();
                        String entryList = reader.readLine();
                        // Entries use the same packed separator as items; each one is trimmed and
                        // appended to session. If session is null after clears(), this throws and
                        // the outer catch ends the pass.
                        String[] entries = Dispatcher.splitString(entryList, StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[67]}));

                        for(int index = constants[1]; !isAtLeast(index, entries.length); ++index) {
                            session.addElement(entries[index].trim());
                        }

                        // The overlay is cleared before the item list is parsed, so it stays
                        // cleared even if parsing then fails.
                        GameScreen3.activeOverlay = null;

                        try {
                            String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[67]}));
                            // All five MainMidlet arrays are replaced at the start with the new
                            // item count. A failure partway through leaves them at the new size
                            // but filled only up to the failing item, and saveData is skipped.
                            MainMidlet.names = new String[items.length];
                            MainMidlet.descriptions = new String[items.length];
                            MainMidlet.weights = new short[items.length];
                            MainMidlet.types = new byte[items.length];
                            MainMidlet.ids = new int[items.length];

                            for(int index = constants[1]; !isAtLeast(index, items.length); ++index) {
                                // Each item needs at least four fields: name, description, a
                                // weight that fits in a short and a type that fits in a byte. Too
                                // few fields, a weight outside -32768..32767, or a type outside
                                // -128..127 (for example "200") throws, and the catch below shows
                                // the parse notice.
                                String[] fields = Dispatcher.splitString(items[index].trim(), StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[68]}));
                                MainMidlet.names[index] = fields[constants[1]];
                                MainMidlet.descriptions[index] = fields[constants[2]];
                                MainMidlet.weights[index] = Short.parseShort(fields[constants[4]]);
                                MainMidlet.types[index] = Byte.parseByte(fields[constants[5]]);
                                // An id is the item's position in the downloaded list, not a value
                                // sent by the server.
                                MainMidlet.ids[index] = index;
                            }

                            // The new data is saved first, then the fixed stores are deleted and
                            // the screen is rebuilt. done is assigned last, so if any earlier step
                            // throws, done keeps its value and the next pass downloads everything
                            // again.
                            MainMidlet.saveData();
                            clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            done = constants[1] != 0;
                        } catch (Exception e) {
                            // Reached when the item list cannot be parsed or applied; like the
                            // other text, the notice is packed from the constants table.
                            GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[69], (byte)constants[50], (byte)constants[70], (byte)constants[1], (byte)constants[37], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[43], (byte)constants[1], (byte)constants[27], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[44], (byte)constants[1], (byte)constants[22], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[34], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[23]}));
                        }
                    }
                } catch (Exception e) {
                    // Handles socket errors, read errors and a bad line count for this pass: the
                    // trace is printed, a packed notice is shown, and the loop tries again after
                    // the next wait.
                    e.printStackTrace();
                    GameScreen3.showNotice(StringDecoder.packChars(new byte[]{(byte)constants[1], (byte)constants[88], (byte)constants[1], (byte)constants[72], (byte)constants[1], (byte)constants[89], (byte)constants[1], (byte)constants[20], (byte)constants[1], (byte)constants[39], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[36], (byte)constants[1], (byte)constants[72], (byte)constants[50], (byte)constants[90], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[42], (byte)constants[50], (byte)constants[91], (byte)constants[1], (byte)constants[36], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[20], (byte)constants[50], (byte)constants[92], (byte)constants[1], (byte)constants[37], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[36], (byte)constants[50], (byte)constants[93], (byte)constants[1], (byte)constants[37], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[41], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[23], (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[32], (byte)constants[1], (byte)constants[23]}));
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Called as !isAtLeast(i, n) in every loop here, which means i < n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * readString and readByte use this to detect that readRecord returned null.
     */
    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Boolean flags are tested as isZero(flag ? 1 : 0), which is true when the flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * A record count of zero or less makes writeRecord and saveRecord add a record instead of
     * overwriting record id 1.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Resets every static field, constants included, so the class does not work until cinitclone
     * runs again. Afterwards readByte and clearRecords throw NullPointerException, while
     * writeRecord, writeByte, writeString, saveRecord and deleteRecord catch it and do nothing,
     * and readRecord and readString return null. Setting done to false lets a running runSync
     * leave at its next loop check.
     */
    public static void clears() {
        done = false;
        handshakeOk = false;
        session = null;
        helloSent = false;
        constants = null;
    }
}
