/*
 * Stores small values in named MIDP record stores and runs a loop that polls a server over a
 * socket for message text, entries and an item catalog. Every store name is a shared prefix plus
 * the caller's name, and both are built at runtime from the constants table that initConstants
 * fills during class initialization, so every other method depends on that table. writeRecord,
 * readRecord and deleteRecord do the store work, and the byte and string helpers wrap them.
 * pollServer connects, sends MainScreen.clientId while not authorized, then parses the reply into
 * MessageStore, entries and ItemCatalog, runs clearRecords and clears polling.
 */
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
 * All state is static and shared by the storage helpers and the poll loop; clears() empties it and
 * cinitclone() builds it again.
 */
public final class RecordSync {

  // keeps the server poll loop running while true
  public static boolean polling;
  /**
   * Set from the server's status line on every connection; while false, each new connection starts
   * by sending MainScreen.clientId.
   */
  public static boolean authorized;
  /**
   * Filled by pollServer with the trimmed parts of the server's entry line, appended in the order
   * they arrive.
   */
  public static ServerDataBuffer entries;
  /**
   * Becomes true once the client id has been written to a socket, and from then on pollServer
   * stops calling ScreenManager.tick before each attempt.
   */
  public static boolean idSent;
  /**
   * Lookup table of ints used for every index, length, flag and byte value in this class; null
   * until initConstants runs and again after clears().
   */
  private static int[] constants;

  static {
    // Runs Static.regClass(61) first, then builds the constants table and the entries buffer so
    // the static methods can be used once the class is loaded.
    Static.regClass(61);
    cinitclone();
  }

  /**
   * Rebuilds the state that clears() drops; it must run again after clears() before any method
   * here is called, because every method reads constants.
   */
  public static void cinitclone() {
    // Must come before any other method reads constants, because the table is only allocated here.
    initConstants();
    entries = new ServerDataBuffer();
  }

  /**
   * Stores data as the single record of the store named prefix plus name, creating the store if
   * needed; any failure, including a null data array, is swallowed, so callers get no sign that
   * the write was lost.
   */
  public static void writeRecord(final String name, final byte[] data) {
    try {
      // The prefix is a four-byte table (constants[0] is 1 << (1 << 1) = 4) turned into a string;
      // readRecord, deleteRecord and saveRecord build the same bytes, so all four reach the same
      // store for a given name.
      final byte[] prefix = new byte[constants[0]];
      prefix[constants[1]] = (byte) constants[1];
      prefix[constants[2]] = (byte) constants[3];
      prefix[constants[4]] = (byte) constants[1];
      prefix[constants[5]] = (byte) constants[6];
      // The flag is constants[2] != 0, which is true, because constants[2] is " ".length() = 1.
      final RecordStore store = lib.RecordStore.apenRecordStore(String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(prefix)).append(name)), (constants[2] != 0));
      // Keeps one record per store: in a fresh store MIDP gives the first added record id 1, which
      // is constants[2], so later writes take the setRecord branch and replace that same record.
      if (store.getNumRecords() > 0) {
        store.setRecord(constants[2], data, constants[1], data.length);
      } else {
        store.addRecord(data, constants[1], data.length);
      }
      store.closeRecordStore();
    } catch (final Exception ex) {}
  }

  /**
   * Returns the bytes of record 1 in the store prefix plus name, or null when the store or record
   * is absent or anything else throws.
   */
  public static byte[] readRecord(final String name) {
    try {
      final byte[] prefix = new byte[constants[0]];
      prefix[constants[1]] = (byte) constants[1];
      prefix[constants[2]] = (byte) constants[3];
      prefix[constants[4]] = (byte) constants[1];
      prefix[constants[5]] = (byte) constants[6];
      // This flag is constants[1] != 0; constants[1] works out to 0 (see initConstants), so
      // reading passes false while writing passes true.
      final RecordStore store = lib.RecordStore.apenRecordStore(String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(prefix)).append(name)), (constants[1] != 0));
      // Record id constants[2] is 1, the record that writeRecord and saveRecord keep overwriting.
      final byte[] record = store.getRecord(constants[2]);
      store.closeRecordStore();
      return record;
    } catch (final Exception ex) {
      return null;
    }
  }

  /**
   * Stores one byte, keeping only the low eight bits of value: writeByte(name, 300) stores 300 &
   * 0xFF = 44.
   */
  public static void writeByte(final String name, final int value) {
    try {
      // A one-element array, since constants[2] is 1, with the value at index constants[1], which
      // is 0.
      final byte[] data = new byte[constants[2]];
      data[constants[1]] = (byte) value;
      writeRecord(name, data);
    } catch (final Exception ex) {}
  }

  /**
   * Encodes text with the charset whose name is built below and stores it through writeRecord; a
   * null text or an unknown charset name throws, the trace is printed and nothing is written.
   */
  public static void writeString(final String name, final String text) {
    try {
      final byte[] charset = new byte[constants[7]];
      charset[constants[1]] = (byte) constants[1];
      charset[constants[2]] = (byte) constants[8];
      charset[constants[4]] = (byte) constants[1];
      charset[constants[5]] = (byte) constants[9];
      charset[constants[0]] = (byte) constants[1];
      charset[constants[10]] = (byte) constants[11];
      charset[constants[12]] = (byte) constants[1];
      charset[constants[13]] = (byte) constants[14];
      charset[constants[15]] = (byte) constants[1];
      charset[constants[16]] = (byte) constants[17];
      // readString builds the same charset name, so a string written here decodes back to the same
      // text there.
      writeRecord(name, text.getBytes(StringDecryptor.packBytesToString(charset)));
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns null when readRecord finds nothing; otherwise decodes the stored bytes with the
   * charset name writeString used.
   */
  public static String readString(final String name) {
    final byte[] data = readRecord(name);
    if (data == null) {
      return null;
    }
    try {
      final byte[] charset = new byte[constants[7]];
      charset[constants[1]] = (byte) constants[1];
      charset[constants[2]] = (byte) constants[8];
      charset[constants[4]] = (byte) constants[1];
      charset[constants[5]] = (byte) constants[9];
      charset[constants[0]] = (byte) constants[1];
      charset[constants[10]] = (byte) constants[11];
      charset[constants[12]] = (byte) constants[1];
      charset[constants[13]] = (byte) constants[14];
      charset[constants[15]] = (byte) constants[1];
      charset[constants[16]] = (byte) constants[17];
      // Uses the same byte table as writeString so both sides agree on the encoding.
      return new String(data, StringDecryptor.packBytesToString(charset));
    } catch (final Exception ex) {
      // If decoding with that charset throws, the bytes are decoded with the platform default
      // charset instead of failing.
      return new String(data);
    }
  }

  /**
   * Returns constants[18], which is -" ".length() = -1, when no record exists; otherwise returns
   * the first stored byte sign-extended to int, so a stored 200 reads back as -56 and results lie
   * in -128..127.
   */
  public static int readByte(final String name) {
    final byte[] data = readRecord(name);
    return (data == null ? constants[18] : data[constants[1]]);
  }

  /**
   * Deletes the whole store prefix plus name through lib.RecordStore.aeleteRecordStore; any
   * exception is ignored, which lets clearRecords call it for stores that may not exist.
   */
  public static void deleteRecord(final String name) {
    try {
      final byte[] prefix = new byte[constants[0]];
      prefix[constants[1]] = (byte) constants[1];
      prefix[constants[2]] = (byte) constants[3];
      prefix[constants[4]] = (byte) constants[1];
      prefix[constants[5]] = (byte) constants[6];
      lib.RecordStore.aeleteRecordStore(String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(prefix)).append(name)));
    } catch (final Exception ex) {}
  }

  /**
   * Performs the same open, set-or-add and close steps as writeRecord on the same prefixed name;
   * the only difference is that failures print a stack trace instead of being silent.
   */
  public static void saveRecord(final String name, final byte[] data) {
    try {
      final byte[] prefix = new byte[constants[0]];
      prefix[constants[1]] = (byte) constants[1];
      prefix[constants[2]] = (byte) constants[3];
      prefix[constants[4]] = (byte) constants[1];
      prefix[constants[5]] = (byte) constants[6];
      final RecordStore store = lib.RecordStore.apenRecordStore(String.valueOf(new StringBuilder(StringDecryptor.packBytesToString(prefix)).append(name)), (constants[2] != 0));
      if (store.getNumRecords() > 0) {
        store.setRecord(constants[2], data, constants[1], data.length);
      } else {
        store.addRecord(data, constants[1], data.length);
      }
      store.closeRecordStore();
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Deletes thirteen fixed stores, each name built from its own byte table and passed to
   * deleteRecord, which adds the usual prefix; since deleteRecord swallows its exceptions, a
   * missing store does not stop the later deletions.
   */
  public static void clearRecords() {
    final byte[] storeName1 = new byte[constants[19]];
    storeName1[constants[1]] = (byte) constants[1];
    storeName1[constants[2]] = (byte) constants[20];
    storeName1[constants[4]] = (byte) constants[1];
    storeName1[constants[5]] = (byte) constants[6];
    storeName1[constants[0]] = (byte) constants[1];
    storeName1[constants[10]] = (byte) constants[21];
    storeName1[constants[12]] = (byte) constants[1];
    storeName1[constants[13]] = (byte) constants[22];
    storeName1[constants[15]] = (byte) constants[1];
    storeName1[constants[16]] = (byte) constants[23];
    storeName1[constants[7]] = (byte) constants[1];
    storeName1[constants[24]] = (byte) constants[23];
    storeName1[constants[25]] = (byte) constants[1];
    storeName1[constants[26]] = (byte) constants[27];
    storeName1[constants[28]] = (byte) constants[1];
    storeName1[constants[29]] = (byte) constants[30];
    // Each name is converted right before its deletion; the thirteen calls are independent, so
    // their order does not matter to the stores themselves.
    deleteRecord(StringDecryptor.packBytesToString(storeName1));
    final byte[] storeName2 = new byte[constants[31]];
    storeName2[constants[1]] = (byte) constants[1];
    storeName2[constants[2]] = (byte) constants[20];
    storeName2[constants[4]] = (byte) constants[1];
    storeName2[constants[5]] = (byte) constants[6];
    storeName2[constants[0]] = (byte) constants[1];
    storeName2[constants[10]] = (byte) constants[21];
    storeName2[constants[12]] = (byte) constants[1];
    storeName2[constants[13]] = (byte) constants[32];
    storeName2[constants[15]] = (byte) constants[1];
    storeName2[constants[16]] = (byte) constants[33];
    storeName2[constants[7]] = (byte) constants[1];
    storeName2[constants[24]] = (byte) constants[33];
    storeName2[constants[25]] = (byte) constants[1];
    storeName2[constants[26]] = (byte) constants[32];
    storeName2[constants[28]] = (byte) constants[1];
    storeName2[constants[29]] = (byte) constants[34];
    storeName2[constants[19]] = (byte) constants[1];
    storeName2[constants[35]] = (byte) constants[36];
    deleteRecord(StringDecryptor.packBytesToString(storeName2));
    final byte[] storeName3 = new byte[constants[19]];
    storeName3[constants[1]] = (byte) constants[1];
    storeName3[constants[2]] = (byte) constants[20];
    storeName3[constants[4]] = (byte) constants[1];
    storeName3[constants[5]] = (byte) constants[6];
    storeName3[constants[0]] = (byte) constants[1];
    storeName3[constants[10]] = (byte) constants[21];
    storeName3[constants[12]] = (byte) constants[1];
    storeName3[constants[13]] = (byte) constants[37];
    storeName3[constants[15]] = (byte) constants[1];
    storeName3[constants[16]] = (byte) constants[38];
    storeName3[constants[7]] = (byte) constants[1];
    storeName3[constants[24]] = (byte) constants[22];
    storeName3[constants[25]] = (byte) constants[1];
    storeName3[constants[26]] = (byte) constants[39];
    storeName3[constants[28]] = (byte) constants[1];
    storeName3[constants[29]] = (byte) constants[32];
    deleteRecord(StringDecryptor.packBytesToString(storeName3));
    // Tables differ in length per name; the array size is chosen to match the highest index
    // written for that name.
    final byte[] storeName4 = new byte[constants[28]];
    storeName4[constants[1]] = (byte) constants[1];
    storeName4[constants[2]] = (byte) constants[20];
    storeName4[constants[4]] = (byte) constants[1];
    storeName4[constants[5]] = (byte) constants[6];
    storeName4[constants[0]] = (byte) constants[1];
    storeName4[constants[10]] = (byte) constants[21];
    storeName4[constants[12]] = (byte) constants[1];
    storeName4[constants[13]] = (byte) constants[40];
    storeName4[constants[15]] = (byte) constants[1];
    storeName4[constants[16]] = (byte) constants[22];
    storeName4[constants[7]] = (byte) constants[1];
    storeName4[constants[24]] = (byte) constants[23];
    storeName4[constants[25]] = (byte) constants[1];
    storeName4[constants[26]] = (byte) constants[36];
    deleteRecord(StringDecryptor.packBytesToString(storeName4));
    final byte[] storeName5 = new byte[constants[19]];
    storeName5[constants[1]] = (byte) constants[1];
    storeName5[constants[2]] = (byte) constants[20];
    storeName5[constants[4]] = (byte) constants[1];
    storeName5[constants[5]] = (byte) constants[6];
    storeName5[constants[0]] = (byte) constants[1];
    storeName5[constants[10]] = (byte) constants[21];
    storeName5[constants[12]] = (byte) constants[1];
    storeName5[constants[13]] = (byte) constants[41];
    storeName5[constants[15]] = (byte) constants[1];
    storeName5[constants[16]] = (byte) constants[42];
    storeName5[constants[7]] = (byte) constants[1];
    storeName5[constants[24]] = (byte) constants[37];
    storeName5[constants[25]] = (byte) constants[1];
    storeName5[constants[26]] = (byte) constants[43];
    storeName5[constants[28]] = (byte) constants[1];
    storeName5[constants[29]] = (byte) constants[43];
    deleteRecord(StringDecryptor.packBytesToString(storeName5));
    final byte[] storeName6 = new byte[constants[15]];
    storeName6[constants[1]] = (byte) constants[1];
    storeName6[constants[2]] = (byte) constants[44];
    storeName6[constants[4]] = (byte) constants[1];
    storeName6[constants[5]] = (byte) constants[22];
    storeName6[constants[0]] = (byte) constants[1];
    storeName6[constants[10]] = (byte) constants[36];
    storeName6[constants[12]] = (byte) constants[1];
    storeName6[constants[13]] = (byte) constants[22];
    deleteRecord(StringDecryptor.packBytesToString(storeName6));
    // storeName7, storeName11 and storeName13 write identical bytes from position constants[15]
    // onward, and storeName6 and storeName7 share their first eight positions, so these names
    // share common parts.
    final byte[] storeName7 = new byte[constants[45]];
    storeName7[constants[1]] = (byte) constants[1];
    storeName7[constants[2]] = (byte) constants[44];
    storeName7[constants[4]] = (byte) constants[1];
    storeName7[constants[5]] = (byte) constants[22];
    storeName7[constants[0]] = (byte) constants[1];
    storeName7[constants[10]] = (byte) constants[36];
    storeName7[constants[12]] = (byte) constants[1];
    storeName7[constants[13]] = (byte) constants[22];
    storeName7[constants[15]] = (byte) constants[1];
    storeName7[constants[16]] = (byte) constants[46];
    storeName7[constants[7]] = (byte) constants[1];
    storeName7[constants[24]] = (byte) constants[32];
    storeName7[constants[25]] = (byte) constants[1];
    storeName7[constants[26]] = (byte) constants[23];
    storeName7[constants[28]] = (byte) constants[1];
    storeName7[constants[29]] = (byte) constants[41];
    storeName7[constants[19]] = (byte) constants[1];
    storeName7[constants[35]] = (byte) constants[37];
    storeName7[constants[31]] = (byte) constants[1];
    storeName7[constants[47]] = (byte) constants[27];
    storeName7[constants[48]] = (byte) constants[1];
    storeName7[constants[49]] = (byte) constants[20];
    deleteRecord(StringDecryptor.packBytesToString(storeName7));
    final byte[] storeName8 = new byte[constants[12]];
    storeName8[constants[1]] = (byte) constants[1];
    storeName8[constants[2]] = (byte) constants[38];
    storeName8[constants[4]] = (byte) constants[1];
    storeName8[constants[5]] = (byte) constants[22];
    storeName8[constants[0]] = (byte) constants[1];
    storeName8[constants[10]] = (byte) constants[40];
    deleteRecord(StringDecryptor.packBytesToString(storeName8));
    final byte[] storeName9 = new byte[constants[48]];
    storeName9[constants[1]] = (byte) constants[1];
    storeName9[constants[2]] = (byte) constants[38];
    storeName9[constants[4]] = (byte) constants[1];
    storeName9[constants[5]] = (byte) constants[22];
    storeName9[constants[0]] = (byte) constants[1];
    storeName9[constants[10]] = (byte) constants[40];
    storeName9[constants[12]] = (byte) constants[1];
    storeName9[constants[13]] = (byte) constants[46];
    storeName9[constants[15]] = (byte) constants[1];
    storeName9[constants[16]] = (byte) constants[32];
    storeName9[constants[7]] = (byte) constants[1];
    storeName9[constants[24]] = (byte) constants[23];
    storeName9[constants[25]] = (byte) constants[1];
    storeName9[constants[26]] = (byte) constants[41];
    storeName9[constants[28]] = (byte) constants[1];
    storeName9[constants[29]] = (byte) constants[37];
    storeName9[constants[19]] = (byte) constants[1];
    storeName9[constants[35]] = (byte) constants[27];
    storeName9[constants[31]] = (byte) constants[1];
    storeName9[constants[47]] = (byte) constants[20];
    deleteRecord(StringDecryptor.packBytesToString(storeName9));
    final byte[] storeName10 = new byte[constants[7]];
    storeName10[constants[1]] = (byte) constants[1];
    storeName10[constants[2]] = (byte) constants[41];
    storeName10[constants[4]] = (byte) constants[1];
    storeName10[constants[5]] = (byte) constants[42];
    storeName10[constants[0]] = (byte) constants[1];
    storeName10[constants[10]] = (byte) constants[37];
    storeName10[constants[12]] = (byte) constants[1];
    storeName10[constants[13]] = (byte) constants[43];
    storeName10[constants[15]] = (byte) constants[1];
    storeName10[constants[16]] = (byte) constants[43];
    deleteRecord(StringDecryptor.packBytesToString(storeName10));
    final byte[] storeName11 = new byte[constants[45]];
    storeName11[constants[1]] = (byte) constants[1];
    storeName11[constants[2]] = (byte) constants[42];
    storeName11[constants[4]] = (byte) constants[1];
    storeName11[constants[5]] = (byte) constants[37];
    storeName11[constants[0]] = (byte) constants[1];
    storeName11[constants[10]] = (byte) constants[43];
    storeName11[constants[12]] = (byte) constants[1];
    storeName11[constants[13]] = (byte) constants[43];
    storeName11[constants[15]] = (byte) constants[1];
    storeName11[constants[16]] = (byte) constants[46];
    storeName11[constants[7]] = (byte) constants[1];
    storeName11[constants[24]] = (byte) constants[32];
    storeName11[constants[25]] = (byte) constants[1];
    storeName11[constants[26]] = (byte) constants[23];
    storeName11[constants[28]] = (byte) constants[1];
    storeName11[constants[29]] = (byte) constants[41];
    storeName11[constants[19]] = (byte) constants[1];
    storeName11[constants[35]] = (byte) constants[37];
    storeName11[constants[31]] = (byte) constants[1];
    storeName11[constants[47]] = (byte) constants[27];
    storeName11[constants[48]] = (byte) constants[1];
    storeName11[constants[49]] = (byte) constants[20];
    deleteRecord(StringDecryptor.packBytesToString(storeName11));
    final byte[] storeName12 = new byte[constants[15]];
    storeName12[constants[1]] = (byte) constants[1];
    storeName12[constants[2]] = (byte) constants[37];
    storeName12[constants[4]] = (byte) constants[1];
    storeName12[constants[5]] = (byte) constants[36];
    storeName12[constants[0]] = (byte) constants[1];
    storeName12[constants[10]] = (byte) constants[32];
    storeName12[constants[12]] = (byte) constants[1];
    storeName12[constants[13]] = (byte) constants[38];
    deleteRecord(StringDecryptor.packBytesToString(storeName12));
    final byte[] storeName13 = new byte[constants[45]];
    storeName13[constants[1]] = (byte) constants[1];
    storeName13[constants[2]] = (byte) constants[37];
    storeName13[constants[4]] = (byte) constants[1];
    storeName13[constants[5]] = (byte) constants[36];
    storeName13[constants[0]] = (byte) constants[1];
    storeName13[constants[10]] = (byte) constants[32];
    storeName13[constants[12]] = (byte) constants[1];
    storeName13[constants[13]] = (byte) constants[38];
    storeName13[constants[15]] = (byte) constants[1];
    storeName13[constants[16]] = (byte) constants[46];
    storeName13[constants[7]] = (byte) constants[1];
    storeName13[constants[24]] = (byte) constants[32];
    storeName13[constants[25]] = (byte) constants[1];
    storeName13[constants[26]] = (byte) constants[23];
    storeName13[constants[28]] = (byte) constants[1];
    storeName13[constants[29]] = (byte) constants[41];
    storeName13[constants[19]] = (byte) constants[1];
    storeName13[constants[35]] = (byte) constants[37];
    storeName13[constants[31]] = (byte) constants[1];
    storeName13[constants[47]] = (byte) constants[27];
    storeName13[constants[48]] = (byte) constants[1];
    storeName13[constants[49]] = (byte) constants[20];
    deleteRecord(StringDecryptor.packBytesToString(storeName13));
  }

  // Polls the server every few seconds while polling is set; stops once the catalog has been loaded.
  public static void pollServer() {
    // Keeps running until polling turns false, which this method does only after a catalog has
    // been fully parsed, or until another caller clears the flag.
    while (polling) {
      try {
        // ScreenManager.tick is called before each attempt only until the client id has been sent
        // once.
        if (!idSent) {
          ScreenManager.tick();
        }
        // Waits 3120 ms before every attempt, the first one included; an interrupt lands in the
        // outer catch and the loop simply tries again.
        Thread.sleep(3120L);
        final byte[] hostBytes = new byte[constants[50]];
        hostBytes[constants[1]] = (byte) constants[1];
        hostBytes[constants[2]] = (byte) constants[51];
        hostBytes[constants[4]] = (byte) constants[1];
        hostBytes[constants[5]] = (byte) constants[52];
        hostBytes[constants[0]] = (byte) constants[1];
        hostBytes[constants[10]] = (byte) constants[53];
        hostBytes[constants[12]] = (byte) constants[1];
        hostBytes[constants[13]] = (byte) constants[54];
        hostBytes[constants[15]] = (byte) constants[1];
        hostBytes[constants[16]] = (byte) constants[55];
        hostBytes[constants[7]] = (byte) constants[1];
        hostBytes[constants[24]] = (byte) constants[56];
        hostBytes[constants[25]] = (byte) constants[1];
        hostBytes[constants[26]] = (byte) constants[57];
        hostBytes[constants[28]] = (byte) constants[1];
        hostBytes[constants[29]] = (byte) constants[54];
        hostBytes[constants[19]] = (byte) constants[1];
        hostBytes[constants[35]] = (byte) constants[57];
        hostBytes[constants[31]] = (byte) constants[1];
        hostBytes[constants[47]] = (byte) constants[17];
        hostBytes[constants[48]] = (byte) constants[1];
        hostBytes[constants[49]] = (byte) constants[58];
        hostBytes[constants[45]] = (byte) constants[1];
        hostBytes[constants[59]] = (byte) constants[54];
        hostBytes[constants[60]] = (byte) constants[1];
        hostBytes[constants[61]] = (byte) constants[52];
        hostBytes[constants[62]] = (byte) constants[1];
        hostBytes[constants[63]] = (byte) constants[53];
        hostBytes[constants[64]] = (byte) constants[1];
        hostBytes[constants[65]] = (byte) constants[51];
        // The host name and port are rebuilt from the table on every pass rather than cached.
        final String host = StringDecryptor.packBytesToString(hostBytes);
        final int port = constants[66];
        try {
          // SocketFactory.openSocket supplies the connection, and try-with-resources closes the
          // socket at the end of each pass, whether the reply was parsed or an exception was
          // thrown.
          try (final Socket socket = SocketFactory.openSocket(host, port)) {
            final OutputStream outputStream = socket.getOutputStream();
            // The autoflush flag is constants[2] != 0, true, so println sends the id line at once
            // instead of leaving it buffered.
            final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2] != 0));
            final InputStream inputStream = socket.getInputStream();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            // The id is sent only while not authorized, so after a good status a retry after a
            // parse failure connects without sending it again.
            if (!authorized) {
              writer.println(MainScreen.clientId);
              idSent = (constants[2] != 0);
            }
            // The first reply line is the status; if the server closes the stream, readLine
            // returns null, trim throws, and the outer socket catch shows the connection notice.
            final String status = reader.readLine().trim();
            final byte[] okBytes = new byte[constants[4]];
            okBytes[constants[1]] = (byte) constants[1];
            okBytes[constants[2]] = (byte) constants[51];
            // authorized is recomputed on every connection by comparing the trimmed status with a
            // short string built from two bytes.
            authorized = status.equals(StringDecryptor.packBytesToString(okBytes));
            if (authorized) {
              // An authorized reply must follow this line order: title, body line count, that many
              // body lines, footer, item line, entry line.
              final String title = reader.readLine();
              // A count that is not a decimal integer throws NumberFormatException, handled by the
              // socket catch; a zero or negative count leaves the body empty.
              final int lineCount = Integer.parseInt(reader.readLine());
              final StringBuffer buffer = new StringBuffer();
              // Each body line is followed by the line-break string: with a count of 2 and lines
              // "a" and "b" the buffer becomes "a", break, "b", break. A null line is appended as
              // the text "null" by StringBuffer.
              for (int i = constants[1]; i < lineCount; i++) {
                final StringBuffer line = buffer.append(reader.readLine());
                final byte[] lineBreak = new byte[constants[4]];
                lineBreak[constants[1]] = (byte) constants[1];
                lineBreak[constants[2]] = (byte) constants[7];
                line.append(StringDecryptor.packBytesToString(lineBreak));
              }
              final String footer = reader.readLine();
              // The title, joined body and footer are appended to MessageStore.messages in that
              // order, three elements per successful reply.
              MessageStore.messages.addElement(title);
              MessageStore.messages.addElement(buffer.toString());
              MessageStore.messages.addElement(footer);
              final String itemData = reader.readLine();
              final String entryData = reader.readLine();
              final byte[] separator = new byte[constants[4]];
              separator[constants[1]] = (byte) constants[1];
              separator[constants[2]] = (byte) constants[67];
              // The entry line is split on a one-character separator string, and each part is
              // trimmed before it goes into entries.
              final String[] entryParts = AutoJoiner.split(entryData, StringDecryptor.packBytesToString(separator));
              for (int j = constants[1]; j < entryParts.length; j++) {
                entries.addElement(entryParts[j].trim());
              }
              // The active dialog is dropped before the catalog is parsed, so it is gone even if
              // parsing then fails.
              ScreenManager.activeDialog = null;
              try {
                // Built from the same bytes as the entry separator, so item rows and entries are
                // split on the same string.
                final byte[] rowSeparator = new byte[constants[4]];
                rowSeparator[constants[1]] = (byte) constants[1];
                rowSeparator[constants[2]] = (byte) constants[67];
                final String[] rows = AutoJoiner.split(itemData, StringDecryptor.packBytesToString(rowSeparator));
                // All five catalog arrays are replaced with new arrays of the same length,
                // rows.length, so index k refers to the same item in each.
                ItemCatalog.ids = new String[rows.length];
                ItemCatalog.names = new String[rows.length];
                ItemCatalog.amounts = new short[rows.length];
                ItemCatalog.types = new byte[rows.length];
                ItemCatalog.order = new int[rows.length];
                for (int k = constants[1]; k < rows.length; k++) {
                  final String row = rows[k].trim();
                  final byte[] fieldSeparator = new byte[constants[4]];
                  fieldSeparator[constants[1]] = (byte) constants[1];
                  fieldSeparator[constants[2]] = (byte) constants[68];
                  // Each row needs at least four fields; a shorter row throws an index exception
                  // that the catch below turns into a notice, leaving polling true.
                  final String[] fields = AutoJoiner.split(row, StringDecryptor.packBytesToString(fieldSeparator));
                  ItemCatalog.ids[k] = fields[constants[1]];
                  ItemCatalog.names[k] = fields[constants[2]];
                  // The amount must parse as a short, -32768..32767, and the type as a byte,
                  // -128..127; a value such as "40000" throws and aborts the whole catalog.
                  ItemCatalog.amounts[k] = Short.parseShort(fields[constants[4]]);
                  ItemCatalog.types[k] = Byte.parseByte(fields[constants[5]]);
                  // order starts as the identity 0..n-1, so for three rows it holds 0, 1, 2 before
                  // ItemCatalog.rebuild runs.
                  ItemCatalog.order[k] = k;
                }
                // Runs only after every row has parsed; then the stores are wiped, the screens are
                // told the data is loaded, the current screen is re-entered, and polling is
                // cleared last so an earlier throw leaves the loop running.
                ItemCatalog.rebuild();
                clearRecords();
                ScreenManager.onDataLoaded();
                ScreenManager.currentScreen.enter();
                // constants[1] is 0, so this sets polling to false and the while test ends the
                // loop after this pass.
                polling = (constants[1] != 0);
              } catch (final Exception ex2) {
                // Parse failure path: a fixed notice built from a byte table is shown, polling
                // stays true and the next pass fetches everything again.
                final byte[] message = new byte[constants[52]];
                message[constants[1]] = (byte) constants[1];
                message[constants[2]] = (byte) constants[69];
                message[constants[4]] = (byte) constants[50];
                message[constants[5]] = (byte) constants[70];
                message[constants[0]] = (byte) constants[1];
                message[constants[10]] = (byte) constants[37];
                message[constants[12]] = (byte) constants[1];
                message[constants[13]] = (byte) constants[71];
                message[constants[15]] = (byte) constants[1];
                message[constants[16]] = (byte) constants[43];
                message[constants[7]] = (byte) constants[1];
                message[constants[24]] = (byte) constants[27];
                message[constants[25]] = (byte) constants[1];
                message[constants[26]] = (byte) constants[22];
                message[constants[28]] = (byte) constants[1];
                message[constants[29]] = (byte) constants[44];
                message[constants[19]] = (byte) constants[1];
                message[constants[35]] = (byte) constants[71];
                message[constants[31]] = (byte) constants[1];
                message[constants[47]] = (byte) constants[44];
                message[constants[48]] = (byte) constants[1];
                message[constants[49]] = (byte) constants[22];
                message[constants[45]] = (byte) constants[1];
                message[constants[59]] = (byte) constants[20];
                message[constants[60]] = (byte) constants[1];
                message[constants[61]] = (byte) constants[72];
                message[constants[62]] = (byte) constants[1];
                message[constants[63]] = (byte) constants[71];
                message[constants[64]] = (byte) constants[1];
                message[constants[65]] = (byte) constants[41];
                message[constants[50]] = (byte) constants[1];
                message[constants[73]] = (byte) constants[74];
                message[constants[71]] = (byte) constants[1];
                message[constants[75]] = (byte) constants[34];
                message[constants[76]] = (byte) constants[1];
                message[constants[77]] = (byte) constants[72];
                message[constants[78]] = (byte) constants[1];
                message[constants[79]] = (byte) constants[71];
                message[constants[80]] = (byte) constants[1];
                message[constants[81]] = (byte) constants[41];
                message[constants[82]] = (byte) constants[1];
                message[constants[83]] = (byte) constants[32];
                message[constants[84]] = (byte) constants[1];
                message[constants[85]] = (byte) constants[23];
                message[constants[67]] = (byte) constants[1];
                message[constants[14]] = (byte) constants[3];
                message[constants[54]] = (byte) constants[1];
                message[constants[86]] = (byte) constants[32];
                message[constants[87]] = (byte) constants[1];
                message[constants[51]] = (byte) constants[23];
                ScreenManager.showNotice(StringDecryptor.packBytesToString(message));
              }
            } else {
              // When the status does not match, the next reply line is shown as the notice;
              // authorized stays false, so the next pass sends the client id again.
              ScreenManager.showNotice(reader.readLine());
            }
          }
        } catch (final Exception ex) {
          ex.printStackTrace();
          final byte[] message = new byte[constants[17]];
          message[constants[1]] = (byte) constants[1];
          message[constants[2]] = (byte) constants[88];
          message[constants[4]] = (byte) constants[1];
          message[constants[5]] = (byte) constants[72];
          message[constants[0]] = (byte) constants[1];
          message[constants[10]] = (byte) constants[89];
          message[constants[12]] = (byte) constants[1];
          message[constants[13]] = (byte) constants[20];
          message[constants[15]] = (byte) constants[1];
          message[constants[16]] = (byte) constants[39];
          message[constants[7]] = (byte) constants[1];
          message[constants[24]] = (byte) constants[71];
          message[constants[25]] = (byte) constants[1];
          message[constants[26]] = (byte) constants[36];
          message[constants[28]] = (byte) constants[1];
          message[constants[29]] = (byte) constants[72];
          message[constants[19]] = (byte) constants[50];
          message[constants[35]] = (byte) constants[90];
          message[constants[31]] = (byte) constants[1];
          message[constants[47]] = (byte) constants[71];
          message[constants[48]] = (byte) constants[1];
          message[constants[49]] = (byte) constants[42];
          message[constants[45]] = (byte) constants[50];
          message[constants[59]] = (byte) constants[91];
          message[constants[60]] = (byte) constants[1];
          message[constants[61]] = (byte) constants[36];
          message[constants[62]] = (byte) constants[1];
          message[constants[63]] = (byte) constants[71];
          message[constants[64]] = (byte) constants[1];
          message[constants[65]] = (byte) constants[20];
          message[constants[50]] = (byte) constants[50];
          message[constants[73]] = (byte) constants[92];
          message[constants[71]] = (byte) constants[1];
          message[constants[75]] = (byte) constants[37];
          message[constants[76]] = (byte) constants[1];
          message[constants[77]] = (byte) constants[71];
          message[constants[78]] = (byte) constants[1];
          message[constants[79]] = (byte) constants[36];
          message[constants[80]] = (byte) constants[50];
          message[constants[81]] = (byte) constants[93];
          message[constants[82]] = (byte) constants[1];
          message[constants[83]] = (byte) constants[37];
          message[constants[84]] = (byte) constants[1];
          message[constants[85]] = (byte) constants[71];
          message[constants[67]] = (byte) constants[1];
          message[constants[14]] = (byte) constants[41];
          message[constants[54]] = (byte) constants[1];
          message[constants[86]] = (byte) constants[32];
          message[constants[87]] = (byte) constants[1];
          message[constants[51]] = (byte) constants[23];
          message[constants[52]] = (byte) constants[1];
          message[constants[53]] = (byte) constants[3];
          message[constants[94]] = (byte) constants[1];
          message[constants[55]] = (byte) constants[32];
          message[constants[56]] = (byte) constants[1];
          message[constants[57]] = (byte) constants[23];
          ScreenManager.showNotice(StringDecryptor.packBytesToString(message));
        }
      } catch (final Exception ex) {
        // Failures outside the socket block, such as an interrupted sleep or an exception from
        // ScreenManager.tick, skip straight to the next pass.
        continue;
      }
    }
  }

  /**
   * Fills a 95-entry table from literal arithmetic in which " ".length() is 1 and "   ".length()
   * is 3; the values never change at runtime, and every index from 0 to 94 is assigned.
   */
  private static void initConstants() {
    constants = new int[95];
    // 1 << (1 << 1) = 4, the length of the store-name prefix table.
    constants[0] = " ".length() << (" ".length() << " ".length());
    // Evaluates to 0: the left side is 143 ^ (0x2f << 2) = 143 ^ 188 = 51, the right side is 51 ^
    // -1 = ~51, and 51 & ~51 clears every bit. This 0 is used as the first index, the write offset
    // and the false flag.
    constants[1] = (39 + 41 - 24 + 87 ^ (1 ^ 0x2e) << (" ".length() << " ".length()))
        & (0x7f ^ 0x70 ^ (0x47 ^ 0x48) << (" ".length() << " ".length()) ^ -" ".length());
    // Equals 1, used as the record id, the second array index and the true flag.
    constants[2] = " ".length();
    constants[3] = (223 + 133 - 113 + 8 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
    // 1 << 1 = 2, used both as an index and as the length of two-byte tables such as the
    // separators.
    constants[4] = " ".length() << " ".length();
    // Equals 3, the fourth index in the prefix table.
    constants[5] = "   ".length();
    constants[6] = (0xb8 ^ 0x8d) << " ".length();
    constants[7] = (0x38 ^ 0x3d) << " ".length();
    constants[8] = 0xff ^ 0xaa;
    constants[9] = ((0x85 ^ 0xa4) << " ".length() ^ (0xf3 ^ 0xa4)) << (" ".length() << " ".length());
    constants[10] = " ".length() << (0xb9 ^ 0xbe) ^ 103 + 121 - 104 + 13;
    constants[11] = (0x20 ^ 3) << " ".length();
    constants[12] = "   ".length() << " ".length();
    constants[13] = 0x1b ^ 0x1c;
    constants[14] = 0x44 ^ 0x69;
    constants[15] = " ".length() << "   ".length();
    constants[16] = (0x11 ^ 0x1e) << " ".length() ^ (0x1f ^ 8);
    constants[17] = (0x92 ^ 0x95) << "   ".length();
    // -1, the value readByte returns when no record exists.
    constants[18] = -" ".length();
    constants[19] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[20] = (0xb ^ 0x3c) << " ".length();
    constants[21] = 0xce ^ 0x91;
    constants[22] = 191 + 76 - 66 + 38 ^ (0x22 ^ 0x65) << " ".length();
    constants[23] = (0xa2 ^ 0x9b) << " ".length();
    constants[24] = 0x88 ^ 0x83;
    constants[25] = "   ".length() << (" ".length() << " ".length());
    constants[26] = 0x22 ^ 0xf ^ " ".length() << (0x76 ^ 0x73);
    constants[27] = 113 + 56 - 41 + 67 ^ (0x65 ^ 0x4e) << (" ".length() << " ".length());
    constants[28] = (0x95 ^ 0x92) << " ".length();
    constants[29] = (0x47 ^ 0x42) << (" ".length() << (" ".length() << " ".length())) ^ (0xd0 ^ 0x8f);
    constants[30] = 0x37 ^ 0x40;
    constants[31] = (0x63 ^ 0x6a) << " ".length();
    constants[32] = 0x1a ^ 0x7f;
    constants[33] = (0x35 ^ 0x12 ^ (9 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
    constants[34] = 0x69 ^ 0xa;
    constants[35] = 0x29 ^ 0x38;
    constants[36] = (0xaa ^ 0xb7) << (" ".length() << " ".length());
    constants[37] = " ".length() << (0x4e ^ 0x4b) ^ (0xff ^ 0xb6);
    constants[38] = (0x85 ^ 0xbe) << (" ".length() << " ".length()) ^ 74 + 15 - 48 + 88;
    constants[39] = 0xe3 ^ 0xc0 ^ (0x83 ^ 0x92) << (" ".length() << " ".length());
    constants[40] = (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
    constants[41] = 0x21 ^ 0x52;
    constants[42] = 158 + 44 - 143 + 164 ^ (0xbf ^ 0x92) << (" ".length() << " ".length());
    constants[43] = (0x4c ^ 0x57) << (" ".length() << " ".length());
    constants[44] = (0xde ^ 0xc7) << (" ".length() << " ".length());
    constants[45] = (0x89 ^ 0x82) << " ".length();
    constants[46] = ((0x30 ^ 0x11) << (" ".length() << " ".length()) ^ 138 + 82 - 78 + 33) << " ".length();
    constants[47] = 0x38 ^ 0x2b;
    constants[48] = (0xa0 ^ 0xa5) << (" ".length() << " ".length());
    constants[49] = 0x2b ^ 0x10 ^ (0x99 ^ 0x8e) << " ".length();
    constants[50] = (0x3c ^ 0x33) << " ".length();
    constants[51] = 19 + 34 - -72 + 6 ^ (0x2b ^ 0x72) << " ".length();
    constants[52] = ((0x35 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 50 + 71 - 72 + 120)
        << " ".length();
    constants[53] = 0xc3 ^ 0x8a ^ (0x8c ^ 0xb1) << " ".length();
    constants[54] = (0x22 ^ 0x7b ^ (0x6c ^ 0x4b) << " ".length()) << " ".length();
    constants[55] = 0xa9 ^ 0x9c;
    constants[56] = (0x9d ^ 0x86) << " ".length();
    constants[57] = 28 + 140 - 8 + 9 ^ (0x55 ^ 0x1a) << " ".length();
    constants[58] = (0xe5 ^ 0xb2) << " ".length() ^ 72 + 129 - 151 + 101;
    constants[59] = 0x38 ^ 0x2f;
    constants[60] = "   ".length() << "   ".length();
    constants[61] = 0x49 ^ 0x50;
    constants[62] = (0xa1 ^ 0xac) << " ".length();
    constants[63] = 0x75 ^ 0x6e;
    constants[64] = (0xe4 ^ 0xa9 ^ (0x1f ^ 0x3a) << " ".length()) << (" ".length() << " ".length());
    constants[65] = 0x92 ^ 0x8f;
    // The port number passed to SocketFactory.openSocket in pollServer.
    constants[66] = 1304 + 237 - -445 + 1347 << " ".length();
    constants[67] = (0x63 ^ 0x68) << (" ".length() << " ".length());
    constants[68] = (0x90 ^ 0x8d) << " ".length();
    constants[69] = (0x99 ^ 0x8a) << (" ".length() << " ".length());
    constants[70] = -(0x9b ^ 0xb2);
    constants[71] = " ".length() << (9 + 58 - 48 + 142 ^ (0xa ^ 0x23) << (" ".length() << " ".length()));
    constants[72] = ((0x5f ^ 0x7e) << (" ".length() << " ".length()) ^ 94 + 63 - 67 + 47) << "   ".length();
    constants[73] = 3 ^ 0xe ^ (0xbd ^ 0xb4) << " ".length();
    constants[74] = -(0xca ^ 0xbf ^ (0x81 ^ 0xb4) << " ".length());
    constants[75] = " ".length() << ("   ".length() << " ".length()) ^ (0x50 ^ 0x31);
    constants[76] = ((0x7c ^ 0x6d) << (" ".length() << " ".length()) ^ (0x1a ^ 0x4f)) << " ".length();
    constants[77] = 0xa9 ^ 0x8a;
    constants[78] = (0x7b ^ 0x72) << (" ".length() << " ".length());
    constants[79] = "   ".length() << "   ".length() ^ (0x8f ^ 0xb2);
    constants[80] = ((0xae ^ 0x83) << (" ".length() << " ".length()) ^ 11 + 92 - 89 + 153) << " ".length();
    constants[81] = 0x18 ^ 0x3f;
    constants[82] = (0x13 ^ 0x16) << "   ".length();
    constants[83] = 149 + 10 - 129 + 145 ^ (0xda ^ 0x99) << " ".length();
    constants[84] = (0x9c ^ 0x89) << " ".length();
    constants[85] = 0x30 ^ 0x27 ^ (0x55 ^ 0x5a) << (" ".length() << " ".length());
    constants[86] = 0x40 ^ 0x35 ^ (0x98 ^ 0xb5) << " ".length();
    constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[88] = 0x7e ^ 0x35;
    constants[89] = -((0xad ^ 0xb4) << "   ".length() ^ (0xaa ^ 0x9b) << (" ".length() << " ".length()));
    constants[90] = -(0x98 ^ 0x8d ^ (0xa8 ^ 0xad) << "   ".length());
    constants[91] = -((0x91 ^ 0x8a) << "   ".length() ^ 23 + 42 - -26 + 62);
    constants[92] = -(0xb1 ^ 0x9e);
    constants[93] = -(0x54 ^ 0x71);
    constants[94] = ((0xb0 ^ 0xb5) << (0xa7 ^ 0xa2) ^ 66 + 81 - 53 + 79) << (" ".length() << " ".length());
  }

  /**
   * Returns every static field to its default and drops the entries buffer and the constants
   * table; cinitclone must run again before any other method here, since each one reads constants.
   */
  public static void clears() {
    polling = false;
    authorized = false;
    entries = null;
    idSent = false;
    constants = null;
  }
}
