/*
 * Keeps small values in MIDP record stores and polls a socket server for game data. Each value
 * lives in record 1 of its own store, named by a fixed prefix from StringCipher.pairsToString plus
 * the caller's name. The byte and string helpers wrap saveRecord and loadRecord, and deleteAll
 * removes a fixed set of stores through deleteRecord. syncLoop runs while loaded is set and sends
 * LoginScreen2.clientHello only while connected is false. After an accepted reply whose table
 * parses, it fills messages3, entries and the GameMidlet item arrays, saves the items, wipes the
 * stores and enters the main menu. Indices, lengths, flags and character bytes are read from the
 * constants table, so initConstants must run first; the static initializer does this, and after
 * clears cinitclone must run before the class is used again.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.rms.RecordStore;

/**
 * Reads and writes one record store per name and runs the server exchange that fills
 * GameScreen4.messages3, entries and GameMidlet. All state is static.
 */
public final class RecordStoreSync {

    /**
     * Loop condition for syncLoop: a round starts only while this is true. This class writes it
     * only after a table parses, setting it from constants[1] != 0, and in clears, so a caller
     * must set it before starting syncLoop.
     */
    public static boolean loaded;

    /**
     * Result of the last token check in syncLoop: true when the server's first reply line,
     * trimmed, equals the expected token. While it is false, each round sends
     * LoginScreen2.clientHello before reading. A round that fails before the check keeps the
     * previous value.
     */
    public static boolean connected;

    /**
     * Receives the trimmed fields of the entry line from each accepted reply. Rounds append to it
     * and never clear it. cinitclone replaces it with a new ServerResponses and clears sets it to
     * null.
     */
    public static ServerResponses entries;

    /**
     * Becomes true once clientHello has been written. While it is false, syncLoop shows
     * GameScreen3's timed wait screen at the start of each round.
     */
    public static boolean greeted;

    /**
     * Table filled by initConstants that supplies the indices, array lengths, record IDs, boolean
     * flags, character bytes and port used by the methods here. It must be non-null before any of
     * them runs.
     */
    private static int[] constants;

    static {
        // Passes 61 to Static.regClass before the tables are built, so that call happens before
        // any method here can run.
        Static.regClass(61);
        // Building constants and entries at class load lets the public methods be called without
        // any explicit setup.
        cinitclone();
    }

    /**
     * Restores what clears wipes: a new constants table and a new, empty entries list. entries is
     * replaced rather than emptied, so a reference held elsewhere to the old list keeps its
     * contents.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

    /**
     * Writes data as record 1 of the store named prefix + name. openRecordStore gets constants[2]
     * != 0, which is true, so a missing store is created. Any exception, including a null data
     * array or a full store, is swallowed, so a caller cannot tell a failed save from a successful
     * one.
     */
    public static void saveRecord(final String name, final byte[] data) {
        try {
            // Four-element prefix array, its length constants[0] = 4. pairsToString turns it into
            // the text placed before every store name. The same four assignments recur in
            // loadRecord, deleteRecord and storeRecord, so for a given name all four methods
            // address the same store.
            final byte[] prefix = new byte[RecordStoreSync.constants[0]];
            prefix[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[3];
            prefix[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
            RecordStore store;
            // The record count chooses the write path. With one or more records, record 1 is
            // overwritten. With none, including a store this call just created, addRecord adds the
            // data, and in a freshly created store that record gets ID 1, the ID loadRecord reads.
            if (isPositive((store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(StringCipher.pairsToString(prefix)).append(name)), RecordStoreSync.constants[2] != 0)).getNumRecords())) {
                store.setRecord(RecordStoreSync.constants[2], data, RecordStoreSync.constants[1], data.length);
            }
            else {
                store.addRecord(data, RecordStoreSync.constants[1], data.length);
            }
            // On the normal path each openRecordStore call is matched by this close. When an
            // exception is thrown, the catch returns without reaching it.
            store.closeRecordStore();
        }
        catch (Exception ex) {}
    }

    /**
     * Returns the bytes of record 1 from store prefix + name, or null when anything fails. The
     * create flag is constants[1] != 0, which is false, so a name that was never saved makes
     * openRecordStore throw and the method return null instead of creating an empty store.
     */
    public static byte[] loadRecord(final String name) {
        try {
            // Same four prefix bytes as saveRecord, so a value written under a name is read back
            // from the same store.
            final byte[] prefix = new byte[RecordStoreSync.constants[0]];
            prefix[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[3];
            prefix[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
            final RecordStore store;
            // Record 1 is read directly by ID. The store is closed only after a successful read.
            final byte[] record = (store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(StringCipher.pairsToString(prefix)).append(name)), RecordStoreSync.constants[1] != 0)).getRecord(RecordStoreSync.constants[2]);
            store.closeRecordStore();
            return record;
        }
        catch (Exception ex) {
            // null is the single signal for "no value": loadString and loadByte both test for it.
            return null;
        }
    }

    /**
     * Stores value as a one-element record; the array length is constants[2], which is 1. Only the
     * low eight bits survive the cast: 300 is saved as 44, and 200 reads back through loadByte as
     * -56 because Java bytes are signed.
     */
    public static void saveByte(final String name, final int value) {
        try {
            final byte[] data = new byte[RecordStoreSync.constants[2]];
            data[RecordStoreSync.constants[1]] = (byte)value;
            saveRecord(name, data);
        }
        catch (Exception ex) {}
    }

    /**
     * Encodes value with the charset whose name pairsToString builds from a ten-element array,
     * then saves the bytes through saveRecord. A null value or a charset the runtime does not
     * support throws inside the try. The catch prints it and nothing is saved.
     */
    public static void saveString(final String name, final String value) {
        try {
            // These ten assignments match the ones in loadString, so a string is decoded with the
            // same charset it was encoded with.
            final byte[] charset = new byte[RecordStoreSync.constants[7]];
            charset[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[8];
            charset[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[9];
            charset[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[11];
            charset[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[14];
            charset[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[17];
            // getBytes with a charset name throws UnsupportedEncodingException when the runtime
            // lacks that charset, which is the main failure the catch prints.
            saveRecord(name, value.getBytes(StringCipher.pairsToString(charset)));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null only when loadRecord finds no record. A present record always produces a
     * string: the named charset is tried first and the platform default is the fallback.
     */
    public static String loadString(final String name) {
        final byte[] data;
        if (isNull(data = loadRecord(name))) {
            return null;
        }
        try {
            final byte[] charset = new byte[RecordStoreSync.constants[7]];
            charset[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[8];
            charset[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[9];
            charset[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[11];
            charset[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[14];
            charset[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
            charset[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[17];
            return new String(data, StringCipher.pairsToString(charset));
        }
        catch (Exception ex) {
            // Fallback when decoding with the named charset throws. new String(data) uses the
            // platform default charset, so non-ASCII text may come back altered but is never lost
            // as null.
            return new String(data);
        }
    }

    /**
     * Returns the stored first byte, sign-extended to int. When no record exists it returns
     * constants[18], which is -1. A stored byte of -1 (from saveByte(name, 255) or saveByte(name,
     * -1)) therefore reads back the same as a missing record.
     */
    public static int loadByte(final String name) {
        final byte[] data;
        return isNull(data = loadRecord(name)) ? RecordStoreSync.constants[18] : data[RecordStoreSync.constants[1]];
    }

    /**
     * Removes the whole store prefix + name, not just one record. Failures are swallowed, for
     * example a store that does not exist or one that is still open, which RecordStore refuses to
     * delete.
     */
    public static void deleteRecord(final String name) {
        try {
            final byte[] prefix = new byte[RecordStoreSync.constants[0]];
            prefix[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[3];
            prefix[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
            // deleteRecordStore gets the full prefixed name, the same string openRecordStore used
            // when the store was created.
            RecordStore.deleteRecordStore(String.valueOf(new StringBuilder(StringCipher.pairsToString(prefix)).append(name)));
        }
        catch (Exception ex) {}
    }

    /**
     * Follows the same create, then overwrite-or-add path as saveRecord. The difference is that
     * exceptions are printed instead of silently dropped.
     */
    public static void storeRecord(final String name, final byte[] data) {
        try {
            final byte[] prefix = new byte[RecordStoreSync.constants[0]];
            prefix[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[3];
            prefix[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
            prefix[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
            RecordStore store;
            // A record count of 0, including a store just created by this call, takes the
            // addRecord branch further down.
            if (isPositive((store = RecordStore.openRecordStore(String.valueOf(new StringBuilder(StringCipher.pairsToString(prefix)).append(name)), RecordStoreSync.constants[2] != 0)).getNumRecords())) {
                store.setRecord(RecordStoreSync.constants[2], data, RecordStoreSync.constants[1], data.length);
                if (-" ".length() > "   ".length()) {
                    return;
                }
            }
            else {
                store.addRecord(data, RecordStoreSync.constants[1], data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception ex) {
            // The printed trace is the only sign of a failed write; the caller gets no result.
            ex.printStackTrace();
        }
    }

    // Removes the locally cached record stores.
    public static void deleteAll() {
        // Each array below becomes a name through pairsToString and is passed to deleteRecord,
        // which adds the same prefix as the save methods. Each step therefore removes the store
        // that saveRecord would write under that name. deleteRecord swallows its exceptions, so a
        // store that does not exist does not stop the remaining deletions.
        final byte[] array = new byte[RecordStoreSync.constants[19]];
        array[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[20];
        array[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
        array[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[21];
        array[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[22];
        array[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[23];
        array[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[23];
        array[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[27];
        array[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[30];
        // The first five names share their first six bytes and differ after that, with lengths
        // taken from constants[19], constants[31] and constants[28].
        deleteRecord(StringCipher.pairsToString(array));
        final byte[] array2 = new byte[RecordStoreSync.constants[31]];
        array2[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[20];
        array2[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
        array2[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[21];
        array2[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[32];
        array2[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[33];
        array2[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[33];
        array2[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[32];
        array2[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[34];
        array2[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
        array2[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[36];
        deleteRecord(StringCipher.pairsToString(array2));
        final byte[] array3 = new byte[RecordStoreSync.constants[19]];
        array3[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[20];
        array3[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
        array3[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[21];
        array3[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[37];
        array3[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[38];
        array3[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[22];
        array3[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[39];
        array3[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array3[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[32];
        deleteRecord(StringCipher.pairsToString(array3));
        final byte[] array4 = new byte[RecordStoreSync.constants[28]];
        array4[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[20];
        array4[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
        array4[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[21];
        array4[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[40];
        array4[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[22];
        array4[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[23];
        array4[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array4[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[36];
        deleteRecord(StringCipher.pairsToString(array4));
        final byte[] array5 = new byte[RecordStoreSync.constants[19]];
        array5[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[20];
        array5[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[6];
        array5[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[21];
        array5[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[41];
        array5[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[42];
        array5[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[37];
        array5[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[43];
        array5[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array5[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[43];
        deleteRecord(StringCipher.pairsToString(array5));
        // The names from here on do not share that six-byte start. They come in pairs where the
        // shorter one is the start of the longer: array6 matches the first eight bytes of array7,
        // array8 the first six of array9, and array12 the first eight of array13.
        final byte[] array6 = new byte[RecordStoreSync.constants[15]];
        array6[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array6[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[44];
        array6[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array6[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[22];
        array6[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array6[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[36];
        array6[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array6[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[22];
        deleteRecord(StringCipher.pairsToString(array6));
        final byte[] array7 = new byte[RecordStoreSync.constants[45]];
        array7[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[44];
        array7[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[22];
        array7[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[36];
        array7[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[22];
        array7[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[46];
        array7[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[32];
        array7[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[23];
        array7[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[41];
        array7[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[37];
        array7[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[27];
        array7[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
        array7[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[20];
        // array7, array9, array11 and array13 all end with the same fourteen bytes, so those names
        // differ only in their leading part. Changing that shared ending means editing all four
        // arrays.
        deleteRecord(StringCipher.pairsToString(array7));
        final byte[] array8 = new byte[RecordStoreSync.constants[12]];
        array8[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array8[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[38];
        array8[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array8[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[22];
        array8[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array8[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[40];
        deleteRecord(StringCipher.pairsToString(array8));
        final byte[] array9 = new byte[RecordStoreSync.constants[48]];
        array9[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[38];
        array9[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[22];
        array9[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[40];
        array9[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[46];
        array9[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[32];
        array9[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[23];
        array9[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[41];
        array9[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[37];
        array9[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[27];
        array9[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
        array9[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[20];
        deleteRecord(StringCipher.pairsToString(array9));
        final byte[] array10 = new byte[RecordStoreSync.constants[7]];
        array10[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array10[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[41];
        array10[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array10[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[42];
        array10[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array10[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[37];
        array10[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array10[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[43];
        array10[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array10[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[43];
        deleteRecord(StringCipher.pairsToString(array10));
        final byte[] array11 = new byte[RecordStoreSync.constants[45]];
        array11[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[42];
        array11[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[37];
        array11[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[43];
        array11[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[43];
        array11[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[46];
        array11[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[32];
        array11[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[23];
        array11[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[41];
        array11[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[37];
        array11[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[27];
        array11[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
        array11[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[20];
        deleteRecord(StringCipher.pairsToString(array11));
        final byte[] array12 = new byte[RecordStoreSync.constants[15]];
        array12[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array12[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[37];
        array12[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array12[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[36];
        array12[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array12[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[32];
        array12[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array12[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[38];
        deleteRecord(StringCipher.pairsToString(array12));
        final byte[] array13 = new byte[RecordStoreSync.constants[45]];
        array13[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[37];
        array13[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[36];
        array13[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[32];
        array13[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[38];
        array13[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[46];
        array13[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[32];
        array13[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[23];
        array13[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[41];
        array13[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[37];
        array13[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[27];
        array13[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
        array13[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[20];
        deleteRecord(StringCipher.pairsToString(array13));
    }

    // Repeats the server exchange every few seconds for as long as loaded stays set.
    public static void syncLoop() {
        // Only Throwables that are not Exceptions, such as Errors, reach this outer catch, because
        // the inner handler catches every Exception. rethrow passes them on unchanged and without
        // wrapping, so they end the loop.
        try {
            // loaded is tested at the top of every round. It is cleared only after a table parses,
            // so failed and rejected rounds simply repeat.
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // Until clientHello has been written once, each round starts by showing the
                    // timed wait screen.
                    if (isZero(greeted ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // A 3120 ms pause comes before every connection attempt, including the first,
                    // so a round takes at least this long even when the server answers at once.
                    Thread.sleep(3120L);
                    // The host name is built by pairsToString from this thirty-element array,
                    // whose length is constants[50]. Its contents are fixed, so every round
                    // connects to the same host.
                    final byte[] hostBytes = new byte[RecordStoreSync.constants[50]];
                    hostBytes[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[51];
                    hostBytes[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[52];
                    hostBytes[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[53];
                    hostBytes[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[54];
                    hostBytes[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[55];
                    hostBytes[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[56];
                    hostBytes[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[57];
                    hostBytes[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[54];
                    hostBytes[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[57];
                    hostBytes[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[17];
                    hostBytes[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[58];
                    hostBytes[RecordStoreSync.constants[45]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[59]] = (byte)RecordStoreSync.constants[54];
                    hostBytes[RecordStoreSync.constants[60]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[61]] = (byte)RecordStoreSync.constants[52];
                    hostBytes[RecordStoreSync.constants[62]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[63]] = (byte)RecordStoreSync.constants[53];
                    hostBytes[RecordStoreSync.constants[64]] = (byte)RecordStoreSync.constants[1];
                    hostBytes[RecordStoreSync.constants[65]] = (byte)RecordStoreSync.constants[51];
                    // The host string is rebuilt from the byte array each round, and the result is
                    // the same every time.
                    final String host = StringCipher.pairsToString(hostBytes);
                    // The port comes from constants[66], so changing the server port means
                    // changing that entry in initConstants.
                    final int port = RecordStoreSync.constants[66];
                    // try-with-resources closes the socket when the round ends, whether the
                    // exchange completes or throws. Each round therefore opens a fresh connection.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        // Autoflush is on because constants[2] is 1. println therefore sends
                        // clientHello immediately, instead of leaving it buffered while the code
                        // blocks in readLine waiting for the reply.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), RecordStoreSync.constants[2] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // clientHello is sent only while the previous round did not end with an
                        // accepted token. Once connected is true, later rounds go straight to
                        // reading.
                        if (isZero(connected ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            // constants[2] is 1, so greeted becomes true and later rounds no
                            // longer show the wait screen.
                            greeted = (RecordStoreSync.constants[2] != 0);
                        }
                        // The first reply line is the status token. If the server closes before
                        // sending a line, readLine returns null and trim throws
                        // NullPointerException, which the catch below turns into a notice.
                        final String reply = bufferedReader.readLine().trim();
                        // The expected token is built from a two-element array and compared
                        // exactly with the trimmed first line. Any other text sets connected to
                        // false and routes to the else branch.
                        final byte[] array = new byte[RecordStoreSync.constants[4]];
                        array[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                        array[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[51];
                        // connected is reassigned on every round that reads a first line, so a
                        // later rejection turns it back to false.
                        connected = reply.equals(StringCipher.pairsToString(array));
                        if (isNonZero(connected ? 1 : 0)) {
                            // After an accepted token, the reply is read strictly in this order: a
                            // header line, a count line, that many body lines, a footer line, a
                            // table line and an entry line.
                            final String header = bufferedReader.readLine();
                            // A missing or non-numeric count throws NumberFormatException. The
                            // catch below then ends the round before anything is added to
                            // messages3.
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Joins lineCount body lines into sb, each followed by a one-character
                            // separator from pairsToString. For a count of 3 with lines a, b and
                            // c, sb becomes a, sep, b, sep, c, sep, with a trailing separator. A
                            // count of 0 or less reads no lines and leaves sb empty.
                            int n = RecordStoreSync.constants[1];
                            while (!isAtLeast(n, lineCount)) {
                                // append returns sb itself, so line is another reference to the
                                // same buffer and the separator goes onto sb. If the stream ends
                                // early, readLine's null is appended as the text null.
                                final StringBuffer line = sb.append(bufferedReader.readLine());
                                final byte[] separator = new byte[RecordStoreSync.constants[4]];
                                separator[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                                separator[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[7];
                                line.append(StringCipher.pairsToString(separator));
                                ++n;
                            }
                            // The footer is read after exactly lineCount body lines. A count that
                            // does not match the lines the server actually sent shifts every field
                            // read after it.
                            final String footer = bufferedReader.readLine();
                            // Each accepted reply adds three consecutive elements to messages3,
                            // header, joined body and footer, always in this order, so each group
                            // of three belongs to one reply.
                            GameScreen4.messages3.addElement(header);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(footer);
                            // Both remaining lines are read before any parsing, which keeps the
                            // stream position correct. The entry line is processed first even
                            // though the table line arrives first.
                            final String tableLine = bufferedReader.readLine();
                            final String entryLine = bufferedReader.readLine();
                            final byte[] delimiter = new byte[RecordStoreSync.constants[4]];
                            delimiter[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                            delimiter[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[67];
                            // NetworkClient4.split breaks the entry line on a one-character
                            // delimiter built from constants[67]. The table line is later split on
                            // the same delimiter.
                            final String[] splitString = NetworkClient4.split(entryLine, StringCipher.pairsToString(delimiter));
                            int n2 = RecordStoreSync.constants[1];
                            while (!isAtLeast(n2, splitString.length)) {
                                // Every piece is trimmed and appended to entries, including empty
                                // pieces that split returns.
                                RecordStoreSync.entries.addElement(splitString[n2].trim());
                                ++n2;
                            }
                            // GameScreen3's active dialog is dropped before the table is parsed,
                            // whatever the outcome of the parse.
                            GameScreen3.activeDialog = null;
                            try {
                                final byte[] rowDelimiter = new byte[RecordStoreSync.constants[4]];
                                rowDelimiter[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                                rowDelimiter[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[67];
                                // Rows of the table line are split on the same delimiter as the
                                // entry line.
                                final String[] splitString2 = NetworkClient4.split(tableLine, StringCipher.pairsToString(rowDelimiter));
                                // All five GameMidlet arrays are replaced before any row is
                                // parsed, each sized to the row count, so they stay parallel:
                                // index i refers to row i in every array. If a row throws, the
                                // arrays are left partly filled and saveConfig is not called.
                                GameMidlet.itemNames = new String[splitString2.length];
                                GameMidlet.itemValues = new String[splitString2.length];
                                GameMidlet.itemCodes = new short[splitString2.length];
                                GameMidlet.itemFlags = new byte[splitString2.length];
                                GameMidlet.itemIds = new int[splitString2.length];
                                int n3 = RecordStoreSync.constants[1];
                                while (!isAtLeast(n3, splitString2.length)) {
                                    // Each row is split on a second one-character delimiter from
                                    // constants[68]. Fields 0 and 1 are kept as strings, field 2
                                    // must parse as a short and field 3 as a byte. A row with
                                    // fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException, and a value such as 200 in
                                    // the byte field throws NumberFormatException; either way the
                                    // catch shows an error notice.
                                    final String row = splitString2[n3].trim();
                                    final byte[] fieldDelimiter = new byte[RecordStoreSync.constants[4]];
                                    fieldDelimiter[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                                    fieldDelimiter[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[68];
                                    final String[] splitString3 = NetworkClient4.split(row, StringCipher.pairsToString(fieldDelimiter));
                                    GameMidlet.itemNames[n3] = splitString3[RecordStoreSync.constants[1]];
                                    GameMidlet.itemValues[n3] = splitString3[RecordStoreSync.constants[2]];
                                    GameMidlet.itemCodes[n3] = Short.parseShort(splitString3[RecordStoreSync.constants[4]]);
                                    GameMidlet.itemFlags[n3] = Byte.parseByte(splitString3[RecordStoreSync.constants[5]]);
                                    // itemIds stores each row's position, so after a full parse
                                    // itemIds[i] == i.
                                    GameMidlet.itemIds[n3] = n3;
                                    ++n3;
                                }
                                // The following steps run only after every row has parsed, in this
                                // order: the new arrays are saved, the stores listed in deleteAll
                                // are removed, GameScreen3 rebuilds its objects and the main menu
                                // is entered.
                                GameMidlet.saveItems();
                                deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // constants[1] is 0, so this clears loaded, and the while test
                                // ends syncLoop after this round. This is the only exit that does
                                // not involve a thrown error.
                                loaded = (RecordStoreSync.constants[1] != 0);
                            }
                            catch (Exception ex2) {
                                // Shown when a row fails to parse or when saving, deleting or menu
                                // setup throws. The notice text comes from
                                // StringCipher.bytesToString rather than pairsToString. loaded
                                // stays set, so the next round fetches the table again, and
                                // because connected is still true that round does not resend
                                // clientHello.
                                final byte[] message = new byte[RecordStoreSync.constants[52]];
                                message[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[69];
                                message[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[50];
                                message[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[70];
                                message[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[37];
                                message[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[71];
                                message[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[43];
                                message[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[27];
                                message[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[22];
                                message[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[44];
                                message[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[71];
                                message[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[44];
                                message[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[22];
                                message[RecordStoreSync.constants[45]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[59]] = (byte)RecordStoreSync.constants[20];
                                message[RecordStoreSync.constants[60]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[61]] = (byte)RecordStoreSync.constants[72];
                                message[RecordStoreSync.constants[62]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[63]] = (byte)RecordStoreSync.constants[71];
                                message[RecordStoreSync.constants[64]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[65]] = (byte)RecordStoreSync.constants[41];
                                message[RecordStoreSync.constants[50]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[73]] = (byte)RecordStoreSync.constants[74];
                                message[RecordStoreSync.constants[71]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[75]] = (byte)RecordStoreSync.constants[34];
                                message[RecordStoreSync.constants[76]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[77]] = (byte)RecordStoreSync.constants[72];
                                message[RecordStoreSync.constants[78]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[79]] = (byte)RecordStoreSync.constants[71];
                                message[RecordStoreSync.constants[80]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[81]] = (byte)RecordStoreSync.constants[41];
                                message[RecordStoreSync.constants[82]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[83]] = (byte)RecordStoreSync.constants[32];
                                message[RecordStoreSync.constants[84]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[85]] = (byte)RecordStoreSync.constants[23];
                                message[RecordStoreSync.constants[67]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[14]] = (byte)RecordStoreSync.constants[3];
                                message[RecordStoreSync.constants[54]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[86]] = (byte)RecordStoreSync.constants[32];
                                message[RecordStoreSync.constants[87]] = (byte)RecordStoreSync.constants[1];
                                message[RecordStoreSync.constants[51]] = (byte)RecordStoreSync.constants[23];
                                GameScreen3.showTimedNotice(StringCipher.bytesToString(message));
                            }
                        }
                        else {
                            // On a rejected token the next reply line is shown as the notice.
                            // connected is now false, so the next round sends clientHello again.
                            GameScreen3.showTimedNotice(bufferedReader.readLine());
                        }
                    }
                    catch (Exception ex3) {
                        // Any failure in connecting, reading the token or reading the header
                        // section lands here: the trace is printed and a fixed notice built by
                        // bytesToString is shown. connected keeps whatever value it had reached,
                        // and loaded is unchanged, so the loop tries again.
                        ex3.printStackTrace();
                        final byte[] array2 = new byte[RecordStoreSync.constants[17]];
                        array2[RecordStoreSync.constants[1]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[2]] = (byte)RecordStoreSync.constants[88];
                        array2[RecordStoreSync.constants[4]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[5]] = (byte)RecordStoreSync.constants[72];
                        array2[RecordStoreSync.constants[0]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[10]] = (byte)RecordStoreSync.constants[89];
                        array2[RecordStoreSync.constants[12]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[13]] = (byte)RecordStoreSync.constants[20];
                        array2[RecordStoreSync.constants[15]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[16]] = (byte)RecordStoreSync.constants[39];
                        array2[RecordStoreSync.constants[7]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[24]] = (byte)RecordStoreSync.constants[71];
                        array2[RecordStoreSync.constants[25]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[26]] = (byte)RecordStoreSync.constants[36];
                        array2[RecordStoreSync.constants[28]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[29]] = (byte)RecordStoreSync.constants[72];
                        array2[RecordStoreSync.constants[19]] = (byte)RecordStoreSync.constants[50];
                        array2[RecordStoreSync.constants[35]] = (byte)RecordStoreSync.constants[90];
                        array2[RecordStoreSync.constants[31]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[47]] = (byte)RecordStoreSync.constants[71];
                        array2[RecordStoreSync.constants[48]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[49]] = (byte)RecordStoreSync.constants[42];
                        array2[RecordStoreSync.constants[45]] = (byte)RecordStoreSync.constants[50];
                        array2[RecordStoreSync.constants[59]] = (byte)RecordStoreSync.constants[91];
                        array2[RecordStoreSync.constants[60]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[61]] = (byte)RecordStoreSync.constants[36];
                        array2[RecordStoreSync.constants[62]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[63]] = (byte)RecordStoreSync.constants[71];
                        array2[RecordStoreSync.constants[64]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[65]] = (byte)RecordStoreSync.constants[20];
                        array2[RecordStoreSync.constants[50]] = (byte)RecordStoreSync.constants[50];
                        array2[RecordStoreSync.constants[73]] = (byte)RecordStoreSync.constants[92];
                        array2[RecordStoreSync.constants[71]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[75]] = (byte)RecordStoreSync.constants[37];
                        array2[RecordStoreSync.constants[76]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[77]] = (byte)RecordStoreSync.constants[71];
                        array2[RecordStoreSync.constants[78]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[79]] = (byte)RecordStoreSync.constants[36];
                        array2[RecordStoreSync.constants[80]] = (byte)RecordStoreSync.constants[50];
                        array2[RecordStoreSync.constants[81]] = (byte)RecordStoreSync.constants[93];
                        array2[RecordStoreSync.constants[82]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[83]] = (byte)RecordStoreSync.constants[37];
                        array2[RecordStoreSync.constants[84]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[85]] = (byte)RecordStoreSync.constants[71];
                        array2[RecordStoreSync.constants[67]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[14]] = (byte)RecordStoreSync.constants[41];
                        array2[RecordStoreSync.constants[54]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[86]] = (byte)RecordStoreSync.constants[32];
                        array2[RecordStoreSync.constants[87]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[51]] = (byte)RecordStoreSync.constants[23];
                        array2[RecordStoreSync.constants[52]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[53]] = (byte)RecordStoreSync.constants[3];
                        array2[RecordStoreSync.constants[94]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[55]] = (byte)RecordStoreSync.constants[32];
                        array2[RecordStoreSync.constants[56]] = (byte)RecordStoreSync.constants[1];
                        array2[RecordStoreSync.constants[57]] = (byte)RecordStoreSync.constants[23];
                        GameScreen3.showTimedNotice(StringCipher.bytesToString(array2));
                    }
                }
                catch (Exception ex4) {
                    // Catches InterruptedException from sleep and anything thrown by
                    // showWaitTimed or by the alert calls in the handlers above. The round is
                    // dropped and loaded is checked again, so an interrupt does not stop the loop.
                    continue;
                }
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Fills the 95-entry table from fixed expressions of string lengths, XORs and shifts. Calling
     * it again produces the same values. The size of 95 covers the highest index used in this
     * class, 94, so any new entry means enlarging the array.
     */
    private static void initConstants() {
        RecordStoreSync.constants = new int[95];
        // 1 << (1 << 1) = 4: length of the store-name prefix array, and the fifth index in the
        // longer arrays.
        RecordStoreSync.constants[0] = " ".length() << (" ".length() << " ".length());
        // Evaluates to 0. The left operand is 143 ^ (47 << 2) = 143 ^ 188 = 51, the right is 15 ^
        // 60 ^ -1 = ~51, and 51 & ~51 = 0. It serves as the first index, the zero offset for
        // addRecord and setRecord, and the false flag.
        RecordStoreSync.constants[1] = (39 + 41 - 24 + 87 ^ (1 ^ 0x2e) << (" ".length() << " ".length()))
                & (0x7f ^ 0x70 ^ (0x47 ^ 0x48) << (" ".length() << " ".length()) ^ -" ".length());
        // 1: record ID of the single record each store holds, the true flag, the second index, and
        // the length of saveByte's array.
        RecordStoreSync.constants[2] = " ".length();
        RecordStoreSync.constants[3] = (223 + 133 - 113 + 8 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        // constants[4] = 1 << 1 = 2 and constants[5] = 3 are the third and fourth indices. With
        // constants[1] and constants[2] they address prefix positions 0 to 3, and they also pick
        // the row fields.
        RecordStoreSync.constants[4] = " ".length() << " ".length();
        RecordStoreSync.constants[5] = "   ".length();
        RecordStoreSync.constants[6] = (0xb8 ^ 0x8d) << " ".length();
        // (0x38 ^ 0x3d) << 1 = 5 << 1 = 10: length of the charset-name array, and an index in the
        // longer arrays.
        RecordStoreSync.constants[7] = (0x38 ^ 0x3d) << " ".length();
        RecordStoreSync.constants[8] = 0xff ^ 0xaa;
        RecordStoreSync.constants[9] = ((0x85 ^ 0xa4) << " ".length() ^ (0xf3 ^ 0xa4)) << (" ".length() << " ".length());
        RecordStoreSync.constants[10] = " ".length() << (0xb9 ^ 0xbe) ^ 103 + 121 - 104 + 13;
        RecordStoreSync.constants[11] = (0x20 ^ 3) << " ".length();
        RecordStoreSync.constants[12] = "   ".length() << " ".length();
        RecordStoreSync.constants[13] = 0x1b ^ 0x1c;
        RecordStoreSync.constants[14] = 0x44 ^ 0x69;
        RecordStoreSync.constants[15] = " ".length() << "   ".length();
        RecordStoreSync.constants[16] = (0x11 ^ 0x1e) << " ".length() ^ (0x1f ^ 8);
        RecordStoreSync.constants[17] = (0x92 ^ 0x95) << "   ".length();
        // -1, which loadByte returns when no record exists.
        RecordStoreSync.constants[18] = -" ".length();
        RecordStoreSync.constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        RecordStoreSync.constants[20] = (0xb ^ 0x3c) << " ".length();
        RecordStoreSync.constants[21] = 0xce ^ 0x91;
        RecordStoreSync.constants[22] = 191 + 76 - 66 + 38 ^ (0x22 ^ 0x65) << " ".length();
        RecordStoreSync.constants[23] = (0xa2 ^ 0x9b) << " ".length();
        RecordStoreSync.constants[24] = 0x88 ^ 0x83;
        RecordStoreSync.constants[25] = "   ".length() << (" ".length() << " ".length());
        RecordStoreSync.constants[26] = 0x22 ^ 0xf ^ " ".length() << (0x76 ^ 0x73);
        RecordStoreSync.constants[27] = 113 + 56 - 41 + 67 ^ (0x65 ^ 0x4e) << (" ".length() << " ".length());
        RecordStoreSync.constants[28] = (0x95 ^ 0x92) << " ".length();
        RecordStoreSync.constants[29] = (0x47 ^ 0x42) << (" ".length() << (" ".length() << " ".length())) ^ (0xd0 ^ 0x8f);
        RecordStoreSync.constants[30] = 0x37 ^ 0x40;
        RecordStoreSync.constants[31] = (0x63 ^ 0x6a) << " ".length();
        RecordStoreSync.constants[32] = 0x1a ^ 0x7f;
        RecordStoreSync.constants[33] = (0x35 ^ 0x12 ^ (9 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
        RecordStoreSync.constants[34] = 0x69 ^ 0xa;
        RecordStoreSync.constants[35] = 0x29 ^ 0x38;
        RecordStoreSync.constants[36] = (0xaa ^ 0xb7) << (" ".length() << " ".length());
        RecordStoreSync.constants[37] = " ".length() << (0x4e ^ 0x4b) ^ (0xff ^ 0xb6);
        RecordStoreSync.constants[38] = (0x85 ^ 0xbe) << (" ".length() << " ".length()) ^ 74 + 15 - 48 + 88;
        RecordStoreSync.constants[39] = 0xe3 ^ 0xc0 ^ (0x83 ^ 0x92) << (" ".length() << " ".length());
        RecordStoreSync.constants[40] = (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
        RecordStoreSync.constants[41] = 0x21 ^ 0x52;
        RecordStoreSync.constants[42] = 158 + 44 - 143 + 164 ^ (0xbf ^ 0x92) << (" ".length() << " ".length());
        RecordStoreSync.constants[43] = (0x4c ^ 0x57) << (" ".length() << " ".length());
        RecordStoreSync.constants[44] = (0xde ^ 0xc7) << (" ".length() << " ".length());
        RecordStoreSync.constants[45] = (0x89 ^ 0x82) << " ".length();
        RecordStoreSync.constants[46] = ((0x30 ^ 0x11) << (" ".length() << " ".length()) ^ 138 + 82 - 78 + 33) << " ".length();
        RecordStoreSync.constants[47] = 0x38 ^ 0x2b;
        RecordStoreSync.constants[48] = (0xa0 ^ 0xa5) << (" ".length() << " ".length());
        RecordStoreSync.constants[49] = 0x2b ^ 0x10 ^ (0x99 ^ 0x8e) << " ".length();
        RecordStoreSync.constants[50] = (0x3c ^ 0x33) << " ".length();
        RecordStoreSync.constants[51] = 19 + 34 - -72 + 6 ^ (0x2b ^ 0x72) << " ".length();
        RecordStoreSync.constants[52] = ((0x35 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 50 + 71 - 72 + 120)
                << " ".length();
        RecordStoreSync.constants[53] = 0xc3 ^ 0x8a ^ (0x8c ^ 0xb1) << " ".length();
        RecordStoreSync.constants[54] = (0x22 ^ 0x7b ^ (0x6c ^ 0x4b) << " ".length()) << " ".length();
        RecordStoreSync.constants[55] = 0xa9 ^ 0x9c;
        RecordStoreSync.constants[56] = (0x9d ^ 0x86) << " ".length();
        RecordStoreSync.constants[57] = 28 + 140 - 8 + 9 ^ (0x55 ^ 0x1a) << " ".length();
        RecordStoreSync.constants[58] = (0xe5 ^ 0xb2) << " ".length() ^ 72 + 129 - 151 + 101;
        RecordStoreSync.constants[59] = 0x38 ^ 0x2f;
        RecordStoreSync.constants[60] = "   ".length() << "   ".length();
        RecordStoreSync.constants[61] = 0x49 ^ 0x50;
        RecordStoreSync.constants[62] = (0xa1 ^ 0xac) << " ".length();
        RecordStoreSync.constants[63] = 0x75 ^ 0x6e;
        RecordStoreSync.constants[64] = (0xe4 ^ 0xa9 ^ (0x1f ^ 0x3a) << " ".length()) << (" ".length() << " ".length());
        RecordStoreSync.constants[65] = 0x92 ^ 0x8f;
        // Port passed to SocketFactory.open in syncLoop.
        RecordStoreSync.constants[66] = 1304 + 237 - -445 + 1347 << " ".length();
        RecordStoreSync.constants[67] = (0x63 ^ 0x68) << (" ".length() << " ".length());
        RecordStoreSync.constants[68] = (0x90 ^ 0x8d) << " ".length();
        RecordStoreSync.constants[69] = (0x99 ^ 0x8a) << (" ".length() << " ".length());
        RecordStoreSync.constants[70] = -(0x9b ^ 0xb2);
        RecordStoreSync.constants[71] = " ".length() << (9 + 58 - 48 + 142 ^ (0xa ^ 0x23) << (" ".length() << " ".length()));
        RecordStoreSync.constants[72] = ((0x5f ^ 0x7e) << (" ".length() << " ".length()) ^ 94 + 63 - 67 + 47) << "   ".length();
        RecordStoreSync.constants[73] = 3 ^ 0xe ^ (0xbd ^ 0xb4) << " ".length();
        RecordStoreSync.constants[74] = -(0xca ^ 0xbf ^ (0x81 ^ 0xb4) << " ".length());
        RecordStoreSync.constants[75] = " ".length() << ("   ".length() << " ".length()) ^ (0x50 ^ 0x31);
        RecordStoreSync.constants[76] = ((0x7c ^ 0x6d) << (" ".length() << " ".length()) ^ (0x1a ^ 0x4f)) << " ".length();
        RecordStoreSync.constants[77] = 0xa9 ^ 0x8a;
        RecordStoreSync.constants[78] = (0x7b ^ 0x72) << (" ".length() << " ".length());
        RecordStoreSync.constants[79] = "   ".length() << "   ".length() ^ (0x8f ^ 0xb2);
        RecordStoreSync.constants[80] = ((0xae ^ 0x83) << (" ".length() << " ".length()) ^ 11 + 92 - 89 + 153) << " ".length();
        RecordStoreSync.constants[81] = 0x18 ^ 0x3f;
        RecordStoreSync.constants[82] = (0x13 ^ 0x16) << "   ".length();
        RecordStoreSync.constants[83] = 149 + 10 - 129 + 145 ^ (0xda ^ 0x99) << " ".length();
        RecordStoreSync.constants[84] = (0x9c ^ 0x89) << " ".length();
        RecordStoreSync.constants[85] = 0x30 ^ 0x27 ^ (0x55 ^ 0x5a) << (" ".length() << " ".length());
        RecordStoreSync.constants[86] = 0x40 ^ 0x35 ^ (0x98 ^ 0xb5) << " ".length();
        RecordStoreSync.constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        RecordStoreSync.constants[88] = 0x7e ^ 0x35;
        RecordStoreSync.constants[89] = -((0xad ^ 0xb4) << "   ".length() ^ (0xaa ^ 0x9b) << (" ".length() << " ".length()));
        RecordStoreSync.constants[90] = -(0x98 ^ 0x8d ^ (0xa8 ^ 0xad) << "   ".length());
        RecordStoreSync.constants[91] = -((0x91 ^ 0x8a) << "   ".length() ^ 23 + 42 - -26 + 62);
        RecordStoreSync.constants[92] = -(0xb1 ^ 0x9e);
        RecordStoreSync.constants[93] = -(0x54 ^ 0x71);
        RecordStoreSync.constants[94] = ((0xb0 ^ 0xb5) << (0xa7 ^ 0xa2) ^ 66 + 81 - 53 + 79) << (" ".length() << " ".length());
    }
    
    /**
     * Loop guard for syncLoop's counted loops: each loop runs while its counter is below the
     * bound, so a bound of 0 or less runs zero times.
     */
    private static boolean isAtLeast(final int i, final int m) {
        return i >= m;
    }
    
    private static boolean notSame(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Chooses setRecord over addRecord: true for a store holding at least one record.
     */
    private static boolean isPositive(final int t) {
        return t > 0;
    }
    
    /**
     * Resets every static field, including the constants table. After this, syncLoop ends at its
     * next test because loaded is false. saveRecord, loadRecord, deleteRecord and the save helpers
     * catch the resulting NullPointerException and do nothing or return null, while loadByte and
     * deleteAll let it escape. cinitclone must run before the class is used again.
     */
    public static void clears() {
        RecordStoreSync.loaded = false;
        RecordStoreSync.connected = false;
        RecordStoreSync.entries = null;
        RecordStoreSync.greeted = false;
        RecordStoreSync.constants = null;
    }
    
    /**
     * Throws t unchanged through an unchecked generic cast, so syncLoop can pass on any Throwable
     * without declaring or wrapping it. The RuntimeException return type only lets callers write
     * throw rethrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
}
