/*
 * Keeps small values in per-key record stores and runs a polling loop that fetches a session
 * payload from a socket server. Each record key gets a shared decoded prefix; saveRecord and
 * loadRecord do the store access, and the byte and string helpers turn values to and from byte
 * arrays through them. runLoop shares state with the rest of the program through the static
 * fields: it reads running and loggedIn, sets sentHandshake, fills settings and the GameMidlet
 * item arrays, and calls deleteAllRecords once a payload is accepted. Every method reads the
 * constants table, so initConstants, run by the static initializer through cinitclone, must come
 * before any other call, and clears undoes it.
 */
package app.net5;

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
 * All members are static, so the class state is held once for the whole program; clears and
 * cinitclone are the only places that reset it.
 */
public final class RecordStorage {
   /**
    * runLoop keeps polling while this is true. Nothing in this class sets it to true, so a caller
    * must set it before runLoop or the loop body never runs. The loop sets it to false itself once
    * a payload has been fully applied.
    */
   public static boolean running;
   /**
    * Set from the status line of each connection in runLoop. While it is false, every new
    * connection first sends the handshake text.
    */
   public static boolean loggedIn;
   /**
    * Receives each trimmed entry of the server's settings line. cinitclone replaces it with a new
    * empty instance and clears sets it to null.
    */
   public static ServerResponses settings;
   /**
    * Becomes true the first time a handshake line is written. Until then, runLoop shows the quit
    * prompt at the start of each iteration.
    */
   public static boolean sentHandshake;
   // Numeric literals shared by all methods of this class.
   private static int[] constants;

   /**
    * The constants must be filled before anything else, because every other method indexes into
    * them.
    */
   public static void cinitclone() {
      initConstants();
      settings = new ServerResponses();
   }

   /**
    * Writes data as record 1 of the store named prefix + key. Any failure is discarded without a
    * trace, so a caller cannot tell whether the write happened.
    */
   public static void saveRecord(String key, byte[] data) {
      try {
         // Every record store name starts with the same encoded prefix.
         byte[] prefixBytes = new byte[constants[0]];
         // constants[1] is 0 and constants[2] is 1, so here and in every block like it, index 0
         // and index 1 of the array are filled from the table before TextDecoder turns the array
         // into text.
         prefixBytes[constants[1]] = (byte)constants[1];
         prefixBytes[constants[2]] = (byte)constants[3];
         prefixBytes[constants[4]] = (byte)constants[1];
         prefixBytes[constants[5]] = (byte)constants[6];
         String prefix = TextDecoder.decode(prefixBytes);
         // The boolean argument is true here because constants[2] is 1, while loadRecord passes
         // false because constants[1] is 0. For a key "k", the store name is the decoded prefix
         // followed by "k".
         RecordStore store = lib.RecordStore.fpenRecordStore(String.valueOf((new StringBuilder(prefix)).append(key)), constants[2] != 0);
         // A store that already has records gets record ID 1 overwritten. An empty store gets its
         // first record added instead, so each key keeps a single record that holds the latest
         // data.
         if(isPositive(store.getNumRecords())) {
            store.setRecord(constants[2], data, constants[1], data.length);
         } else {
            store.addRecord(data, constants[1], data.length);
         }

         // The store is closed only when the write succeeds. If an exception is thrown first,
         // control goes straight to the empty catch.
         store.closeRecordStore();
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Returns record 1 of the store prefix + key. It returns null when anything fails, and the
    * callers below treat that as "no value stored".
    */
   public static byte[] loadRecord(String key) {
      try {
         byte[] prefixBytes = new byte[constants[0]];
         prefixBytes[constants[1]] = (byte)constants[1];
         prefixBytes[constants[2]] = (byte)constants[3];
         prefixBytes[constants[4]] = (byte)constants[1];
         prefixBytes[constants[5]] = (byte)constants[6];
         String prefix = TextDecoder.decode(prefixBytes);
         // The boolean argument is false here, unlike the true used when saving.
         RecordStore store = lib.RecordStore.fpenRecordStore(String.valueOf((new StringBuilder(prefix)).append(key)), constants[1] != 0);
         // Record ID 1 matches the ID that saveRecord writes or adds first.
         byte[] record = store.getRecord(constants[2]);
         store.closeRecordStore();
         return record;
      } catch (Exception e) {
         // Every failure, including a missing store or missing record, becomes null, so loadString
         // and loadByte cannot tell a missing value from a read error.
         return null;
      }
   }

   /**
    * Stores the low 8 bits of value as a one-byte record. For example, 300 is stored as 44,
    * because the byte cast drops the higher bits.
    */
   public static void saveByte(String key, int value) {
      try {
         // constants[2] is 1, so the array holds exactly one byte, at index 0.
         byte[] data = new byte[constants[2]];
         data[constants[1]] = (byte)value;
         saveRecord(key, data);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Encodes value with a charset whose name is decoded at run time, then saves it through
    * saveRecord. A null value or an unknown charset name throws inside the try, and the failure is
    * only printed.
    */
   public static void saveString(String key, String value) {
      try {
         byte[] charsetBytes = new byte[constants[7]];
         charsetBytes[constants[1]] = (byte)constants[1];
         charsetBytes[constants[2]] = (byte)constants[8];
         charsetBytes[constants[4]] = (byte)constants[1];
         charsetBytes[constants[5]] = (byte)constants[9];
         charsetBytes[constants[0]] = (byte)constants[1];
         charsetBytes[constants[10]] = (byte)constants[11];
         charsetBytes[constants[12]] = (byte)constants[1];
         charsetBytes[constants[13]] = (byte)constants[14];
         charsetBytes[constants[15]] = (byte)constants[1];
         charsetBytes[constants[16]] = (byte)constants[17];
         // loadString builds the same ten-byte name, so strings are read back with the same
         // charset they were written with.
         String charsetName = TextDecoder.decode(charsetBytes);
         saveRecord(key, value.getBytes(charsetName));
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Returns null only when no record could be loaded. Once data exists, it always returns a
    * String, even if the named charset is unavailable.
    */
   public static String loadString(String key) {
      byte[] data = loadRecord(key);
      if(isNull(data)) {
         return null;
      } else {
         try {
            byte[] charsetBytes = new byte[constants[7]];
            charsetBytes[constants[1]] = (byte)constants[1];
            charsetBytes[constants[2]] = (byte)constants[8];
            charsetBytes[constants[4]] = (byte)constants[1];
            charsetBytes[constants[5]] = (byte)constants[9];
            charsetBytes[constants[0]] = (byte)constants[1];
            charsetBytes[constants[10]] = (byte)constants[11];
            charsetBytes[constants[12]] = (byte)constants[1];
            charsetBytes[constants[13]] = (byte)constants[14];
            charsetBytes[constants[15]] = (byte)constants[1];
            charsetBytes[constants[16]] = (byte)constants[17];
            String charsetName = TextDecoder.decode(charsetBytes);
            return new String(data, charsetName);
         } catch (Exception e) {
            // If decoding with the named charset fails, the bytes are decoded with the platform
            // default charset instead of being lost.
            return new String(data);
         }
      }
   }

   /**
    * Reads the value written by saveByte and returns it as a signed byte. A stored 200 comes back
    * as -56, and constants[18], which is -1, means nothing could be loaded. That makes a stored -1
    * look the same as a missing value.
    */
   public static int loadByte(String key) {
      byte[] data = loadRecord(key);
      // After clears sets constants to null, this line throws a NullPointerException: loadRecord
      // returns null, and then constants[18] is read outside any try.
      return isNull(data)?constants[18]:data[constants[1]];
   }

   /**
    * Deletes the whole store named prefix + key, using the same prefix as saveRecord, so key means
    * the same thing to both methods. Any exception is ignored.
    */
   public static void deleteRecord(String key) {
      try {
         byte[] prefixBytes = new byte[constants[0]];
         prefixBytes[constants[1]] = (byte)constants[1];
         prefixBytes[constants[2]] = (byte)constants[3];
         prefixBytes[constants[4]] = (byte)constants[1];
         prefixBytes[constants[5]] = (byte)constants[6];
         String prefix = TextDecoder.decode(prefixBytes);
         lib.RecordStore.feleteRecordStore(String.valueOf((new StringBuilder(prefix)).append(key)));
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Performs the same steps as saveRecord, but prints the stack trace of a failure instead of
    * discarding it.
    */
   public static void saveRecordVerbose(String key, byte[] data) {
      try {
         byte[] prefixBytes = new byte[constants[0]];
         prefixBytes[constants[1]] = (byte)constants[1];
         prefixBytes[constants[2]] = (byte)constants[3];
         prefixBytes[constants[4]] = (byte)constants[1];
         prefixBytes[constants[5]] = (byte)constants[6];
         String prefix = TextDecoder.decode(prefixBytes);
         RecordStore store = lib.RecordStore.fpenRecordStore(String.valueOf((new StringBuilder(prefix)).append(key)), constants[2] != 0);
         // This uses the same choice as saveRecord: overwrite record ID 1 when the store has
         // records, otherwise add the first record.
         if(isPositive(store.getNumRecords())) {
            store.setRecord(constants[2], data, constants[1], data.length);
         } else {
            store.addRecord(data, constants[1], data.length);
         }

         store.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Deletes thirteen fixed keys, each built and decoded in place and passed to deleteRecord,
    * which adds the shared prefix. Each deleteRecord call catches its own failure, so a missing
    * store does not stop the deletions after it.
    */
   public static void deleteAllRecords() {
      // constants[19] is 16, so this key array is 16 bytes long. The array sizes that follow are
      // 18, 16, 14, 16, 8, 22, 6, 20, 10, 22, 8 and 22 bytes.
      byte[] firstKey = new byte[constants[19]];
      firstKey[constants[1]] = (byte)constants[1];
      firstKey[constants[2]] = (byte)constants[20];
      firstKey[constants[4]] = (byte)constants[1];
      firstKey[constants[5]] = (byte)constants[6];
      firstKey[constants[0]] = (byte)constants[1];
      firstKey[constants[10]] = (byte)constants[21];
      firstKey[constants[12]] = (byte)constants[1];
      firstKey[constants[13]] = (byte)constants[22];
      firstKey[constants[15]] = (byte)constants[1];
      firstKey[constants[16]] = (byte)constants[23];
      firstKey[constants[7]] = (byte)constants[1];
      firstKey[constants[24]] = (byte)constants[23];
      firstKey[constants[25]] = (byte)constants[1];
      firstKey[constants[26]] = (byte)constants[27];
      firstKey[constants[28]] = (byte)constants[1];
      firstKey[constants[29]] = (byte)constants[30];
      // The decoded text is a bare key, and deleteRecord puts the store prefix in front of it.
      deleteRecord(TextDecoder.decode(firstKey));
      byte[] secondKey = new byte[constants[31]];
      secondKey[constants[1]] = (byte)constants[1];
      secondKey[constants[2]] = (byte)constants[20];
      secondKey[constants[4]] = (byte)constants[1];
      secondKey[constants[5]] = (byte)constants[6];
      secondKey[constants[0]] = (byte)constants[1];
      secondKey[constants[10]] = (byte)constants[21];
      secondKey[constants[12]] = (byte)constants[1];
      secondKey[constants[13]] = (byte)constants[32];
      secondKey[constants[15]] = (byte)constants[1];
      secondKey[constants[16]] = (byte)constants[33];
      secondKey[constants[7]] = (byte)constants[1];
      secondKey[constants[24]] = (byte)constants[33];
      secondKey[constants[25]] = (byte)constants[1];
      secondKey[constants[26]] = (byte)constants[32];
      secondKey[constants[28]] = (byte)constants[1];
      secondKey[constants[29]] = (byte)constants[34];
      secondKey[constants[19]] = (byte)constants[1];
      secondKey[constants[35]] = (byte)constants[36];
      deleteRecord(TextDecoder.decode(secondKey));
      byte[] thirdKey = new byte[constants[19]];
      thirdKey[constants[1]] = (byte)constants[1];
      thirdKey[constants[2]] = (byte)constants[20];
      thirdKey[constants[4]] = (byte)constants[1];
      thirdKey[constants[5]] = (byte)constants[6];
      thirdKey[constants[0]] = (byte)constants[1];
      thirdKey[constants[10]] = (byte)constants[21];
      thirdKey[constants[12]] = (byte)constants[1];
      thirdKey[constants[13]] = (byte)constants[37];
      thirdKey[constants[15]] = (byte)constants[1];
      thirdKey[constants[16]] = (byte)constants[38];
      thirdKey[constants[7]] = (byte)constants[1];
      thirdKey[constants[24]] = (byte)constants[22];
      thirdKey[constants[25]] = (byte)constants[1];
      thirdKey[constants[26]] = (byte)constants[39];
      thirdKey[constants[28]] = (byte)constants[1];
      thirdKey[constants[29]] = (byte)constants[32];
      deleteRecord(TextDecoder.decode(thirdKey));
      byte[] fourthKey = new byte[constants[28]];
      fourthKey[constants[1]] = (byte)constants[1];
      fourthKey[constants[2]] = (byte)constants[20];
      fourthKey[constants[4]] = (byte)constants[1];
      fourthKey[constants[5]] = (byte)constants[6];
      fourthKey[constants[0]] = (byte)constants[1];
      fourthKey[constants[10]] = (byte)constants[21];
      fourthKey[constants[12]] = (byte)constants[1];
      fourthKey[constants[13]] = (byte)constants[40];
      fourthKey[constants[15]] = (byte)constants[1];
      fourthKey[constants[16]] = (byte)constants[22];
      fourthKey[constants[7]] = (byte)constants[1];
      fourthKey[constants[24]] = (byte)constants[23];
      fourthKey[constants[25]] = (byte)constants[1];
      fourthKey[constants[26]] = (byte)constants[36];
      deleteRecord(TextDecoder.decode(fourthKey));
      byte[] fifthKey = new byte[constants[19]];
      fifthKey[constants[1]] = (byte)constants[1];
      fifthKey[constants[2]] = (byte)constants[20];
      fifthKey[constants[4]] = (byte)constants[1];
      fifthKey[constants[5]] = (byte)constants[6];
      fifthKey[constants[0]] = (byte)constants[1];
      fifthKey[constants[10]] = (byte)constants[21];
      fifthKey[constants[12]] = (byte)constants[1];
      fifthKey[constants[13]] = (byte)constants[41];
      fifthKey[constants[15]] = (byte)constants[1];
      fifthKey[constants[16]] = (byte)constants[42];
      fifthKey[constants[7]] = (byte)constants[1];
      fifthKey[constants[24]] = (byte)constants[37];
      fifthKey[constants[25]] = (byte)constants[1];
      fifthKey[constants[26]] = (byte)constants[43];
      fifthKey[constants[28]] = (byte)constants[1];
      fifthKey[constants[29]] = (byte)constants[43];
      deleteRecord(TextDecoder.decode(fifthKey));
      // This key and the twelfth key are only 8 bytes long, so they fill indices 0 to 7 only.
      byte[] sixthKey = new byte[constants[15]];
      sixthKey[constants[1]] = (byte)constants[1];
      sixthKey[constants[2]] = (byte)constants[44];
      sixthKey[constants[4]] = (byte)constants[1];
      sixthKey[constants[5]] = (byte)constants[22];
      sixthKey[constants[0]] = (byte)constants[1];
      sixthKey[constants[10]] = (byte)constants[36];
      sixthKey[constants[12]] = (byte)constants[1];
      sixthKey[constants[13]] = (byte)constants[22];
      deleteRecord(TextDecoder.decode(sixthKey));
      byte[] seventhKey = new byte[constants[45]];
      seventhKey[constants[1]] = (byte)constants[1];
      seventhKey[constants[2]] = (byte)constants[44];
      seventhKey[constants[4]] = (byte)constants[1];
      seventhKey[constants[5]] = (byte)constants[22];
      seventhKey[constants[0]] = (byte)constants[1];
      seventhKey[constants[10]] = (byte)constants[36];
      seventhKey[constants[12]] = (byte)constants[1];
      seventhKey[constants[13]] = (byte)constants[22];
      seventhKey[constants[15]] = (byte)constants[1];
      seventhKey[constants[16]] = (byte)constants[46];
      seventhKey[constants[7]] = (byte)constants[1];
      seventhKey[constants[24]] = (byte)constants[32];
      seventhKey[constants[25]] = (byte)constants[1];
      seventhKey[constants[26]] = (byte)constants[23];
      seventhKey[constants[28]] = (byte)constants[1];
      seventhKey[constants[29]] = (byte)constants[41];
      seventhKey[constants[19]] = (byte)constants[1];
      seventhKey[constants[35]] = (byte)constants[37];
      seventhKey[constants[31]] = (byte)constants[1];
      seventhKey[constants[47]] = (byte)constants[27];
      seventhKey[constants[48]] = (byte)constants[1];
      seventhKey[constants[49]] = (byte)constants[20];
      deleteRecord(TextDecoder.decode(seventhKey));
      // constants[12] is 6, which makes this the shortest key of the thirteen.
      byte[] eighthKey = new byte[constants[12]];
      eighthKey[constants[1]] = (byte)constants[1];
      eighthKey[constants[2]] = (byte)constants[38];
      eighthKey[constants[4]] = (byte)constants[1];
      eighthKey[constants[5]] = (byte)constants[22];
      eighthKey[constants[0]] = (byte)constants[1];
      eighthKey[constants[10]] = (byte)constants[40];
      deleteRecord(TextDecoder.decode(eighthKey));
      byte[] ninthKey = new byte[constants[48]];
      ninthKey[constants[1]] = (byte)constants[1];
      ninthKey[constants[2]] = (byte)constants[38];
      ninthKey[constants[4]] = (byte)constants[1];
      ninthKey[constants[5]] = (byte)constants[22];
      ninthKey[constants[0]] = (byte)constants[1];
      ninthKey[constants[10]] = (byte)constants[40];
      ninthKey[constants[12]] = (byte)constants[1];
      ninthKey[constants[13]] = (byte)constants[46];
      ninthKey[constants[15]] = (byte)constants[1];
      ninthKey[constants[16]] = (byte)constants[32];
      ninthKey[constants[7]] = (byte)constants[1];
      ninthKey[constants[24]] = (byte)constants[23];
      ninthKey[constants[25]] = (byte)constants[1];
      ninthKey[constants[26]] = (byte)constants[41];
      ninthKey[constants[28]] = (byte)constants[1];
      ninthKey[constants[29]] = (byte)constants[37];
      ninthKey[constants[19]] = (byte)constants[1];
      ninthKey[constants[35]] = (byte)constants[27];
      ninthKey[constants[31]] = (byte)constants[1];
      ninthKey[constants[47]] = (byte)constants[20];
      deleteRecord(TextDecoder.decode(ninthKey));
      byte[] tenthKey = new byte[constants[7]];
      tenthKey[constants[1]] = (byte)constants[1];
      tenthKey[constants[2]] = (byte)constants[41];
      tenthKey[constants[4]] = (byte)constants[1];
      tenthKey[constants[5]] = (byte)constants[42];
      tenthKey[constants[0]] = (byte)constants[1];
      tenthKey[constants[10]] = (byte)constants[37];
      tenthKey[constants[12]] = (byte)constants[1];
      tenthKey[constants[13]] = (byte)constants[43];
      tenthKey[constants[15]] = (byte)constants[1];
      tenthKey[constants[16]] = (byte)constants[43];
      deleteRecord(TextDecoder.decode(tenthKey));
      byte[] eleventhKey = new byte[constants[45]];
      eleventhKey[constants[1]] = (byte)constants[1];
      eleventhKey[constants[2]] = (byte)constants[42];
      eleventhKey[constants[4]] = (byte)constants[1];
      eleventhKey[constants[5]] = (byte)constants[37];
      eleventhKey[constants[0]] = (byte)constants[1];
      eleventhKey[constants[10]] = (byte)constants[43];
      eleventhKey[constants[12]] = (byte)constants[1];
      eleventhKey[constants[13]] = (byte)constants[43];
      eleventhKey[constants[15]] = (byte)constants[1];
      eleventhKey[constants[16]] = (byte)constants[46];
      eleventhKey[constants[7]] = (byte)constants[1];
      eleventhKey[constants[24]] = (byte)constants[32];
      eleventhKey[constants[25]] = (byte)constants[1];
      eleventhKey[constants[26]] = (byte)constants[23];
      eleventhKey[constants[28]] = (byte)constants[1];
      eleventhKey[constants[29]] = (byte)constants[41];
      eleventhKey[constants[19]] = (byte)constants[1];
      eleventhKey[constants[35]] = (byte)constants[37];
      eleventhKey[constants[31]] = (byte)constants[1];
      eleventhKey[constants[47]] = (byte)constants[27];
      eleventhKey[constants[48]] = (byte)constants[1];
      eleventhKey[constants[49]] = (byte)constants[20];
      deleteRecord(TextDecoder.decode(eleventhKey));
      byte[] twelfthKey = new byte[constants[15]];
      twelfthKey[constants[1]] = (byte)constants[1];
      twelfthKey[constants[2]] = (byte)constants[37];
      twelfthKey[constants[4]] = (byte)constants[1];
      twelfthKey[constants[5]] = (byte)constants[36];
      twelfthKey[constants[0]] = (byte)constants[1];
      twelfthKey[constants[10]] = (byte)constants[32];
      twelfthKey[constants[12]] = (byte)constants[1];
      twelfthKey[constants[13]] = (byte)constants[38];
      deleteRecord(TextDecoder.decode(twelfthKey));
      // This key has the same bytes as the seventh key from index 9 on, and differs only at
      // indices 1, 3, 5 and 7.
      byte[] thirteenthKey = new byte[constants[45]];
      thirteenthKey[constants[1]] = (byte)constants[1];
      thirteenthKey[constants[2]] = (byte)constants[37];
      thirteenthKey[constants[4]] = (byte)constants[1];
      thirteenthKey[constants[5]] = (byte)constants[36];
      thirteenthKey[constants[0]] = (byte)constants[1];
      thirteenthKey[constants[10]] = (byte)constants[32];
      thirteenthKey[constants[12]] = (byte)constants[1];
      thirteenthKey[constants[13]] = (byte)constants[38];
      thirteenthKey[constants[15]] = (byte)constants[1];
      thirteenthKey[constants[16]] = (byte)constants[46];
      thirteenthKey[constants[7]] = (byte)constants[1];
      thirteenthKey[constants[24]] = (byte)constants[32];
      thirteenthKey[constants[25]] = (byte)constants[1];
      thirteenthKey[constants[26]] = (byte)constants[23];
      thirteenthKey[constants[28]] = (byte)constants[1];
      thirteenthKey[constants[29]] = (byte)constants[41];
      thirteenthKey[constants[19]] = (byte)constants[1];
      thirteenthKey[constants[35]] = (byte)constants[37];
      thirteenthKey[constants[31]] = (byte)constants[1];
      thirteenthKey[constants[47]] = (byte)constants[27];
      thirteenthKey[constants[48]] = (byte)constants[1];
      thirteenthKey[constants[49]] = (byte)constants[20];
      deleteRecord(TextDecoder.decode(thirteenthKey));
   }

   // Polls the server until a successful response has been fully processed.
   public static void runLoop() {
      // The boolean is turned into 1 or 0 for isZero, so the loop runs while running is true. It
      // is read once per iteration, so a change made elsewhere takes effect only when the current
      // attempt finishes.
      while(!isZero(running?1:0)) {
         try {
            // sentHandshake becomes true only after a connection is open and the handshake has
            // been written. A failed connection therefore leads to the prompt being shown again on
            // the next pass.
            if(isZero(sentHandshake?1:0)) {
               ScreenManager.showQuitPrompt();
            }

            // Waits 3120 ms before every connection attempt, the first one included. This spaces
            // out retries after failed or rejected responses.
            Thread.sleep(3120L);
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
            String host = TextDecoder.decode(hostBytes);
            // constants[66] is 6666, so every attempt connects to port 6666 of the decoded host.
            int port = constants[66];

            // try-with-resources closes the socket at the end of each iteration. Every poll
            // therefore opens a fresh connection.
            try (Socket socket = SocketFactory.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The second argument is true, so the writer flushes after each println. The
               // handshake then reaches the server before the readLine below blocks; without the
               // flush, both sides could wait on each other.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // After one accepted status, later connections skip the handshake and read the
               // response straight away.
               if(isZero(loggedIn?1:0)) {
                  writer.println(Net5Client.handshakeText);
                  sentHandshake = constants[2] != 0;
               }

               // If the server closes the connection without sending a line, readLine returns null
               // and trim throws. That goes to the connection-error handler below.
               String status = reader.readLine().trim();
               byte[] expectedBytes = new byte[constants[4]];
               expectedBytes[constants[1]] = (byte)constants[1];
               expectedBytes[constants[2]] = (byte)constants[51];
               // The whole status line must equal this decoded two-byte string for the response to
               // be accepted. Any other text sets loggedIn to false, and the next connection sends
               // the handshake again.
               loggedIn = status.equals(TextDecoder.decode(expectedBytes));
               if(isNonZero(loggedIn?1:0)) {
                  String header = reader.readLine();
                  // The count line is parsed without trimming, so a value such as " 3" throws
                  // NumberFormatException and is reported as a connection error. A count of 0 or
                  // less reads no body lines and leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // For a count of 3, line takes the values 0, 1 and 2, and the loop stops when
                  // isAtLeast(3, 3) is true. Exactly three lines are read, each followed by the
                  // decoded suffix.
                  for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] suffixBytes = new byte[constants[4]];
                     suffixBytes[constants[1]] = (byte)constants[1];
                     suffixBytes[constants[2]] = (byte)constants[7];
                     appended.append(TextDecoder.decode(suffixBytes));
                  }

                  String footer = reader.readLine();
                  // The header, the joined body and the footer are appended in that order.
                  // Whatever reads responseLines depends on these three elements staying adjacent.
                  SplashScreen.responseLines.addElement(header);
                  SplashScreen.responseLines.addElement(body.toString());
                  SplashScreen.responseLines.addElement(footer);
                  // The response must continue with exactly one item line and then one settings
                  // line, in that order.
                  String itemList = reader.readLine();
                  String settingList = reader.readLine();
                  byte[] delimiterBytes = new byte[constants[4]];
                  delimiterBytes[constants[1]] = (byte)constants[1];
                  delimiterBytes[constants[2]] = (byte)constants[67];
                  // The settings line and the item line are split with the same delimiter, built
                  // from the same two constants.
                  String[] settingEntries = CommandDispatcher.splitString(settingList, TextDecoder.decode(delimiterBytes));

                  for(int index = constants[1]; !isAtLeast(index, settingEntries.length); ++index) {
                     // Entries are added to settings without clearing it first, so they follow
                     // anything already stored there.
                     settings.addElement(settingEntries[index].trim());
                  }

                  // pendingData is cleared before the items are parsed, so it stays null even if
                  // parsing fails below.
                  ScreenManager.pendingData = null;

                  try {
                     byte[] itemDelimiterBytes = new byte[constants[4]];
                     itemDelimiterBytes[constants[1]] = (byte)constants[1];
                     itemDelimiterBytes[constants[2]] = (byte)constants[67];
                     String[] itemEntries = CommandDispatcher.splitString(itemList, TextDecoder.decode(itemDelimiterBytes));
                     // All five arrays are replaced before any entry is parsed. If an entry fails
                     // partway, the arrays keep the new length, and only the entries before the
                     // failing one are filled in.
                     GameMidlet.itemNames = new String[itemEntries.length];
                     GameMidlet.itemValues = new String[itemEntries.length];
                     GameMidlet.itemCodes = new short[itemEntries.length];
                     GameMidlet.itemFlags = new byte[itemEntries.length];
                     GameMidlet.itemIds = new int[itemEntries.length];

                     for(int index = constants[1]; !isAtLeast(index, itemEntries.length); ++index) {
                        String entry = itemEntries[index].trim();
                        byte[] fieldDelimiterBytes = new byte[constants[4]];
                        fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                        fieldDelimiterBytes[constants[2]] = (byte)constants[68];
                        // Each item entry is split again with a second delimiter and must yield at
                        // least four fields. With fewer fields, the indexing below throws and the
                        // error message is shown.
                        String[] fields = CommandDispatcher.splitString(entry, TextDecoder.decode(fieldDelimiterBytes));
                        GameMidlet.itemNames[index] = fields[constants[1]];
                        GameMidlet.itemValues[index] = fields[constants[2]];
                        // The third field must fit in a short, from -32768 to 32767. Text like
                        // "40000" throws NumberFormatException and sends control to the error
                        // message.
                        GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[4]]);
                        // The fourth field must fit in a byte, from -128 to 127.
                        GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[5]]);
                        // The ID is simply the entry's position in the item line, so the first
                        // item gets 0.
                        GameMidlet.itemIds[index] = index;
                     }

                     // saveItems runs before deleteAllRecords, so the listed stores are removed
                     // only after the new arrays have been handed to saveItems. Screens are then
                     // rebuilt from the new data.
                     GameMidlet.saveItems();
                     deleteAllRecords();
                     ScreenManager.initScreens();
                     ScreenManager.mainView.refresh();
                     // Clearing running here is the only way the loop in this method ends. The
                     // socket is still closed when the try-with-resources block exits.
                     running = (boolean)(constants[1] != 0);
                  } catch (Exception e) {
                     byte[] errorBytes = new byte[constants[52]];
                     errorBytes[constants[1]] = (byte)constants[1];
                     errorBytes[constants[2]] = (byte)constants[69];
                     errorBytes[constants[4]] = (byte)constants[50];
                     errorBytes[constants[5]] = (byte)constants[70];
                     errorBytes[constants[0]] = (byte)constants[1];
                     errorBytes[constants[10]] = (byte)constants[37];
                     errorBytes[constants[12]] = (byte)constants[1];
                     errorBytes[constants[13]] = (byte)constants[71];
                     errorBytes[constants[15]] = (byte)constants[1];
                     errorBytes[constants[16]] = (byte)constants[43];
                     errorBytes[constants[7]] = (byte)constants[1];
                     errorBytes[constants[24]] = (byte)constants[27];
                     errorBytes[constants[25]] = (byte)constants[1];
                     errorBytes[constants[26]] = (byte)constants[22];
                     errorBytes[constants[28]] = (byte)constants[1];
                     errorBytes[constants[29]] = (byte)constants[44];
                     errorBytes[constants[19]] = (byte)constants[1];
                     errorBytes[constants[35]] = (byte)constants[71];
                     errorBytes[constants[31]] = (byte)constants[1];
                     errorBytes[constants[47]] = (byte)constants[44];
                     errorBytes[constants[48]] = (byte)constants[1];
                     errorBytes[constants[49]] = (byte)constants[22];
                     errorBytes[constants[45]] = (byte)constants[1];
                     errorBytes[constants[59]] = (byte)constants[20];
                     errorBytes[constants[60]] = (byte)constants[1];
                     errorBytes[constants[61]] = (byte)constants[72];
                     errorBytes[constants[62]] = (byte)constants[1];
                     errorBytes[constants[63]] = (byte)constants[71];
                     errorBytes[constants[64]] = (byte)constants[1];
                     errorBytes[constants[65]] = (byte)constants[41];
                     errorBytes[constants[50]] = (byte)constants[1];
                     errorBytes[constants[73]] = (byte)constants[74];
                     errorBytes[constants[71]] = (byte)constants[1];
                     errorBytes[constants[75]] = (byte)constants[34];
                     errorBytes[constants[76]] = (byte)constants[1];
                     errorBytes[constants[77]] = (byte)constants[72];
                     errorBytes[constants[78]] = (byte)constants[1];
                     errorBytes[constants[79]] = (byte)constants[71];
                     errorBytes[constants[80]] = (byte)constants[1];
                     errorBytes[constants[81]] = (byte)constants[41];
                     errorBytes[constants[82]] = (byte)constants[1];
                     errorBytes[constants[83]] = (byte)constants[32];
                     errorBytes[constants[84]] = (byte)constants[1];
                     errorBytes[constants[85]] = (byte)constants[23];
                     errorBytes[constants[67]] = (byte)constants[1];
                     errorBytes[constants[14]] = (byte)constants[3];
                     errorBytes[constants[54]] = (byte)constants[1];
                     errorBytes[constants[86]] = (byte)constants[32];
                     errorBytes[constants[87]] = (byte)constants[1];
                     errorBytes[constants[51]] = (byte)constants[23];
                     ScreenManager.showError(TextDecoder.decode(errorBytes));
                  }
               } else {
                  // When the status does not match, the next line from the server is shown as the
                  // error text, and polling continues.
                  ScreenManager.showError(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               byte[] connectErrorBytes = new byte[constants[17]];
               connectErrorBytes[constants[1]] = (byte)constants[1];
               connectErrorBytes[constants[2]] = (byte)constants[88];
               connectErrorBytes[constants[4]] = (byte)constants[1];
               connectErrorBytes[constants[5]] = (byte)constants[72];
               connectErrorBytes[constants[0]] = (byte)constants[1];
               connectErrorBytes[constants[10]] = (byte)constants[89];
               connectErrorBytes[constants[12]] = (byte)constants[1];
               connectErrorBytes[constants[13]] = (byte)constants[20];
               connectErrorBytes[constants[15]] = (byte)constants[1];
               connectErrorBytes[constants[16]] = (byte)constants[39];
               connectErrorBytes[constants[7]] = (byte)constants[1];
               connectErrorBytes[constants[24]] = (byte)constants[71];
               connectErrorBytes[constants[25]] = (byte)constants[1];
               connectErrorBytes[constants[26]] = (byte)constants[36];
               connectErrorBytes[constants[28]] = (byte)constants[1];
               connectErrorBytes[constants[29]] = (byte)constants[72];
               connectErrorBytes[constants[19]] = (byte)constants[50];
               connectErrorBytes[constants[35]] = (byte)constants[90];
               connectErrorBytes[constants[31]] = (byte)constants[1];
               connectErrorBytes[constants[47]] = (byte)constants[71];
               connectErrorBytes[constants[48]] = (byte)constants[1];
               connectErrorBytes[constants[49]] = (byte)constants[42];
               connectErrorBytes[constants[45]] = (byte)constants[50];
               connectErrorBytes[constants[59]] = (byte)constants[91];
               connectErrorBytes[constants[60]] = (byte)constants[1];
               connectErrorBytes[constants[61]] = (byte)constants[36];
               connectErrorBytes[constants[62]] = (byte)constants[1];
               connectErrorBytes[constants[63]] = (byte)constants[71];
               connectErrorBytes[constants[64]] = (byte)constants[1];
               connectErrorBytes[constants[65]] = (byte)constants[20];
               connectErrorBytes[constants[50]] = (byte)constants[50];
               connectErrorBytes[constants[73]] = (byte)constants[92];
               connectErrorBytes[constants[71]] = (byte)constants[1];
               connectErrorBytes[constants[75]] = (byte)constants[37];
               connectErrorBytes[constants[76]] = (byte)constants[1];
               connectErrorBytes[constants[77]] = (byte)constants[71];
               connectErrorBytes[constants[78]] = (byte)constants[1];
               connectErrorBytes[constants[79]] = (byte)constants[36];
               connectErrorBytes[constants[80]] = (byte)constants[50];
               connectErrorBytes[constants[81]] = (byte)constants[93];
               connectErrorBytes[constants[82]] = (byte)constants[1];
               connectErrorBytes[constants[83]] = (byte)constants[37];
               connectErrorBytes[constants[84]] = (byte)constants[1];
               connectErrorBytes[constants[85]] = (byte)constants[71];
               connectErrorBytes[constants[67]] = (byte)constants[1];
               connectErrorBytes[constants[14]] = (byte)constants[41];
               connectErrorBytes[constants[54]] = (byte)constants[1];
               connectErrorBytes[constants[86]] = (byte)constants[32];
               connectErrorBytes[constants[87]] = (byte)constants[1];
               connectErrorBytes[constants[51]] = (byte)constants[23];
               connectErrorBytes[constants[52]] = (byte)constants[1];
               connectErrorBytes[constants[53]] = (byte)constants[3];
               connectErrorBytes[constants[94]] = (byte)constants[1];
               connectErrorBytes[constants[55]] = (byte)constants[32];
               connectErrorBytes[constants[56]] = (byte)constants[1];
               connectErrorBytes[constants[57]] = (byte)constants[23];
               ScreenManager.showError(TextDecoder.decode(connectErrorBytes));
            }
         } catch (Exception e) {
            continue;
         }
      }

   }

   /**
    * Fills all 95 slots, indices 0 to 94. Most entries are either array indices and lengths or
    * byte values for the encoded strings. Others are special values: 0 and 1 stand in for false
    * and true, -1 is the missing-byte result, and 6666 is the port.
    */
   private static void initConstants() {
      constants = new int[95];
      constants[0] = 4;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 118;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 106;
      constants[7] = 10;
      constants[8] = 85;
      constants[9] = 84;
      constants[10] = 5;
      constants[11] = 70;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 45;
      constants[15] = 8;
      constants[16] = 9;
      constants[17] = 56;
      constants[18] = -1;
      constants[19] = 16;
      constants[20] = 110;
      constants[21] = 95;
      constants[22] = 97;
      constants[23] = 114;
      constants[24] = 11;
      constants[25] = 12;
      constants[26] = 13;
      constants[27] = 111;
      constants[28] = 14;
      constants[29] = 15;
      constants[30] = 119;
      constants[31] = 18;
      constants[32] = 101;
      constants[33] = 102;
      constants[34] = 99;
      constants[35] = 17;
      constants[36] = 116;
      constants[37] = 105;
      constants[38] = 109;
      constants[39] = 103;
      constants[40] = 112;
      constants[41] = 115;
      constants[42] = 107;
      constants[43] = 108;
      constants[44] = 100;
      constants[45] = 22;
      constants[46] = 86;
      constants[47] = 19;
      constants[48] = 20;
      constants[49] = 21;
      constants[50] = 30;
      constants[51] = 49;
      constants[52] = 50;
      constants[53] = 51;
      constants[54] = 46;
      constants[55] = 53;
      constants[56] = 54;
      constants[57] = 55;
      constants[58] = 57;
      constants[59] = 23;
      constants[60] = 24;
      constants[61] = 25;
      constants[62] = 26;
      constants[63] = 27;
      constants[64] = 28;
      constants[65] = 29;
      constants[66] = 6666;
      constants[67] = 44;
      constants[68] = 58;
      constants[69] = 76;
      constants[70] = -41;
      constants[71] = 32;
      constants[72] = 104;
      constants[73] = 31;
      constants[74] = -31;
      constants[75] = 33;
      constants[76] = 34;
      constants[77] = 35;
      constants[78] = 36;
      constants[79] = 37;
      constants[80] = 38;
      constants[81] = 39;
      constants[82] = 40;
      constants[83] = 41;
      constants[84] = 42;
      constants[85] = 43;
      constants[86] = 47;
      constants[87] = 48;
      constants[88] = 75;
      constants[89] = -12;
      constants[90] = -61;
      constants[91] = -65;
      constants[92] = -47;
      constants[93] = -37;
      constants[94] = 52;
   }

   /**
    * Used as the exit test of every index loop in this class. For example, isAtLeast(2, 2) is
    * true, which stops a loop after indices 0 and 1.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * runLoop passes booleans to this helper after turning them into 1 or 0.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * A store with zero records makes this false, and saveRecord then adds a record instead of
    * overwriting one.
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   static {
      // Registration runs before cinitclone, so constants and settings are set up by the time any
      // static method of the class can run.
      Static.regClass(61);
      cinitclone();
   }

   /**
    * Resets every static field, including constants to null. Until cinitclone runs again, any
    * method that reads constants fails: saveRecord fails silently, loadRecord returns null, and
    * loadByte throws a NullPointerException.
    */
   public static void clears() {
      running = false;
      loggedIn = false;
      settings = null;
      sentHandshake = false;
      constants = null;
   }
}
