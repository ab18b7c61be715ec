/*
 * Polls a server from a background loop, runs a line-based handshake and, when the reply matches,
 * loads what follows into shared application state. Each pass of runLoop sleeps, builds the host
 * from a byte table with TextCodec and opens a socket through NetUtil. It sends
 * ClientConfig.clientId unless a handshake already succeeded, then compares the first reply line
 * with an expected token. On a match it stores header, body and footer in ReceivedData.items, adds
 * the split entry list to items, and rebuilds the ItemTable arrays before saving and refreshing
 * MainView. Every int the class reads comes from the constants table, which the static initializer
 * fills and clears() drops together with the other static fields.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionWorker3 {
   public boolean connected;
   /**
    * Read from the static constants table, so instances can only be built while that table is
    * filled; after clears() this initializer throws NullPointerException until cinitclone runs
    * again.
    */
   public int lastCode = constants[0];
   public boolean enabled = constants[1] != 0;
   /**
    * runLoop keeps iterating only while this is true, so a caller must set it before starting the
    * loop. A fully parsed reply stores constants[1] != 0 here, and clears() resets it to false.
    */
   public static boolean finished;
   /**
    * Result of the latest comparison of the first reply line with the expected token. While it is
    * true, later connections skip sending the client id.
    */
   public static boolean handshakeOk;
   /**
    * Filled with the trimmed entries of each successful reply. Entries are appended, so repeated
    * syncs accumulate, duplicates included.
    */
   public static ServerDataBuffer items;
   /**
    * Set once the client id has been written. Each loop pass checks it first and calls
    * MainView.showFixedError while it is still false.
    */
   public static boolean sendPending;
   /**
    * Source of every length, index, byte value, flag and the port used in this class.
    * initConstants fills it and clears() sets it to null.
    */
   private static int[] constants;

   static {
      Static.regClass(19);
      cinitclone();
   }

   /**
    * Public so the static state can be rebuilt after clears(). It refills constants and replaces
    * items with a new empty buffer, dropping any collected entries.
    */
   public static void cinitclone() {
      // Must run before anything reads constants, including the instance field initializers above.
      initConstants();
      items = new ServerDataBuffer();
   }

   // Keeps contacting the server every few seconds for as long as finished stays set.
   public static void runLoop() {
      // Wraps the whole loop so that any Throwable, checked ones included, leaves through
      // rethrowUnchecked even though the method declares nothing.
      try {
         "".length();
         if ((((0xb8 ^ 0x99) << (" ".length() << " ".length()) ^ 157 + 31 - 102 + 97)
               & (142 + 61 - 139 + 91 ^ (0x94 ^ 0x81) << "   ".length() ^ -" ".length())) < 0) {
            return;
         }
         // Tests the flag before every pass. If finished is false on entry, the method returns
         // without connecting at all.
         while (!isZero(finished ? 1 : 0)) {
            try {
               // sendPending is false until a client id has been sent, so the first pass, and
               // every pass until a send happens, calls MainView.showFixedError.
               if (isZero(sendPending ? 1 : 0)) {
                  MainView.showFixedError();
               }
               // Waits 3120 ms before every attempt, failed ones included, so reconnects are
               // spaced out. An InterruptedException here reaches the outer catch and the loop
               // simply goes on.
               Thread.sleep(3120L);
               // The host name is assembled in a byte array of length constants[2]. Pairs of
               // writes fill its slots, and TextCodec.packBytesToString turns the array into the
               // string passed to the socket.
               byte[] hostBytes = new byte[constants[2]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[3]] = (byte)constants[4];
               hostBytes[constants[5]] = (byte)constants[1];
               hostBytes[constants[6]] = (byte)constants[7];
               hostBytes[constants[8]] = (byte)constants[1];
               hostBytes[constants[9]] = (byte)constants[10];
               hostBytes[constants[11]] = (byte)constants[1];
               hostBytes[constants[12]] = (byte)constants[13];
               hostBytes[constants[14]] = (byte)constants[1];
               hostBytes[constants[15]] = (byte)constants[16];
               hostBytes[constants[17]] = (byte)constants[1];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[1];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[1];
               hostBytes[constants[24]] = (byte)constants[13];
               hostBytes[constants[25]] = (byte)constants[1];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[1];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[1];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[1];
               hostBytes[constants[34]] = (byte)constants[13];
               hostBytes[constants[35]] = (byte)constants[1];
               hostBytes[constants[36]] = (byte)constants[7];
               hostBytes[constants[37]] = (byte)constants[1];
               hostBytes[constants[38]] = (byte)constants[10];
               hostBytes[constants[39]] = (byte)constants[1];
               hostBytes[constants[40]] = (byte)constants[4];
               String host = TextCodec.packBytesToString(hostBytes);
               int port = constants[41];
               try {
                  // Holds the first error of the session so it can be rethrown after the socket is
                  // closed, with later errors attached to it.
                  Throwable failure = null;
                  try {
                     // If opening fails, failure is still null, so the catch below stores and
                     // rethrows that error. It then reaches connectionError and the error notice
                     // is shown.
                     Socket socket = NetUtil.openSocket(host, port);
                     // Labeled so the item-parse error path can leave the session early and still
                     // reach the normal socket close.
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // The autoflush flag is constants[3] != 0. With autoflush on, println
                           // pushes the client id out at once instead of leaving it buffered while
                           // the reply is awaited.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output,
                                 StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input,
                                 StandardCharsets.UTF_8));
                           // The id is sent only while no handshake has succeeded. After a
                           // rejected reply, handshakeOk stays false and the next connection sends
                           // it again.
                           if (isZero(handshakeOk ? 1 : 0)) {
                              writer.println(ClientConfig.clientId);
                              sendPending = constants[3] != 0;
                           }
                           // If the server closes the stream first, readLine returns null and trim
                           // throws NullPointerException. The session catch closes the socket and
                           // the error ends up shown as the connection error notice.
                           String firstLine = reader.readLine();
                           String reply = firstLine.trim();
                           // The expected token comes from a two-byte table. The reply must equal
                           // it exactly after surrounding whitespace is trimmed.
                           byte[] okBytes = new byte[constants[5]];
                           okBytes[constants[1]] = (byte)constants[1];
                           okBytes[constants[3]] = (byte)constants[4];
                           handshakeOk = reply.equals(TextCodec.packBytesToString(okBytes));
                           if (isNonZero(handshakeOk ? 1 : 0)) {
                              // Reply: header, body line count, body lines, footer, item list, entry list.
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException here. This is
                              // outside the item-parse try, so it follows the session error path
                              // rather than the item-parse notice.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[1];
                              "".length();
                              if (" ".length() != " ".length()) {
                                 return;
                              }
                              // Reads exactly lineCount lines. A count of zero or a negative count
                              // reads none and leaves the body empty.
                              for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                 // Each line is followed by the two-byte separator built below. If
                                 // the stream ends early, readLine gives null and
                                 // StringBuffer.append adds the text "null" for that line.
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] newlineBytes = new byte[constants[5]];
                                 newlineBytes[constants[1]] = (byte)constants[1];
                                 newlineBytes[constants[3]] = (byte)constants[17];
                                 appended.append(TextCodec.packBytesToString(newlineBytes));
                                 "".length();
                              }
                              String footer = reader.readLine();
                              // Appended in the fixed order header, body, footer, so readers of
                              // ReceivedData.items depend on that order. This happens before the
                              // item list is parsed and is not undone if parsing fails later.
                              ReceivedData.items.addElement(header);
                              ReceivedData.items.addElement(body.toString());
                              ReceivedData.items.addElement(footer);
                              // Both list lines are read before either is used. The entry list is
                              // processed first and the item list second.
                              String itemList = reader.readLine();
                              String entryList = reader.readLine();
                              byte[] listSeparatorBytes = new byte[constants[5]];
                              listSeparatorBytes[constants[1]] = (byte)constants[1];
                              listSeparatorBytes[constants[3]] = (byte)constants[42];
                              // Splits on a separator built from constants[42]. The item rows
                              // below use the same separator.
                              String[] entries = TextUtil.split(entryList, TextCodec.packBytesToString(listSeparatorBytes));
                              int entryIndex = constants[1];
                              "".length();
                              if (" ".length() << " ".length() > "   ".length()) {
                                 return;
                              }
                              // Each entry is trimmed before it is stored, so spaces around the
                              // separator do not end up in items.
                              for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                 items.addElement(entries[entryIndex].trim());
                              }
                              MainView.activeDialog = null;
                              // A failure while building the item table, including a missing field
                              // or a number out of range, shows a notice and skips the finish
                              // step. The loop then tries again on a later pass.
                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[5]];
                                 itemSeparatorBytes[constants[1]] = (byte)constants[1];
                                 itemSeparatorBytes[constants[3]] = (byte)constants[42];
                                 String[] itemRows = TextUtil.split(itemList, TextCodec.packBytesToString(itemSeparatorBytes));
                                 // All five parallel arrays are replaced with arrays sized to the
                                 // row count before any row is read. If a row fails midway, the
                                 // later slots keep their defaults (null or 0).
                                 ItemTable.itemNames = new String[itemRows.length];
                                 ItemTable.itemTitles = new String[itemRows.length];
                                 ItemTable.itemSizes = new short[itemRows.length];
                                 ItemTable.itemFlags = new byte[itemRows.length];
                                 ItemTable.itemIds = new int[itemRows.length];
                                 int itemIndex = constants[1];
                                 "".length();
                                 if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                 }
                                 for (; !isAtLeast(itemIndex, itemRows.length); itemIndex++) {
                                    // Each row is trimmed and split on a second separator. It
                                    // needs at least the four fields picked by constants[1], [3],
                                    // [5] and [6], or indexing throws and the parse notice
                                    // appears.
                                    String row = itemRows[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                                    String[] fields = TextUtil.split(row, TextCodec.packBytesToString(fieldSeparatorBytes));
                                    ItemTable.itemNames[itemIndex] = fields[constants[1]];
                                    ItemTable.itemTitles[itemIndex] = fields[constants[3]];
                                    // Short.parseShort rejects values outside -32768 to 32767 and
                                    // Byte.parseByte rejects values outside -128 to 127. Both
                                    // throw NumberFormatException, which is handled by the parse
                                    // catch.
                                    ItemTable.itemSizes[itemIndex] = Short.parseShort(fields[constants[5]]);
                                    ItemTable.itemFlags[itemIndex] = Byte.parseByte(fields[constants[6]]);
                                    // The id is the row position, not a value sent by the server.
                                    // With three rows, for example, the ids are 0, 1 and 2.
                                    ItemTable.itemIds[itemIndex] = itemIndex;
                                 }
                                 // Runs save, store deletion, object setup and menu refresh in
                                 // that order, all inside the parse try. A failure at any step
                                 // shows the parse notice and leaves finished unchanged.
                                 ItemTable.saveItems();
                                 StoreManager.deleteAllStores();
                                 MainView.initObjects();
                                 MainView.mainMenu.refresh();
                                 // Only a fully applied reply reaches this assignment, which
                                 // decides whether the loop goes on after this connection.
                                 finished = constants[1] != 0;
                              } catch (Exception parseError) {
                                 // Notice text is built in a byte table of length constants[7] and
                                 // shown through MainView.showNotice.
                                 byte[] noticeBytes = new byte[constants[7]];
                                 noticeBytes[constants[1]] = (byte)constants[1];
                                 noticeBytes[constants[3]] = (byte)constants[44];
                                 noticeBytes[constants[5]] = (byte)constants[2];
                                 noticeBytes[constants[6]] = (byte)constants[45];
                                 noticeBytes[constants[8]] = (byte)constants[1];
                                 noticeBytes[constants[9]] = (byte)constants[46];
                                 noticeBytes[constants[11]] = (byte)constants[1];
                                 noticeBytes[constants[12]] = (byte)constants[47];
                                 noticeBytes[constants[14]] = (byte)constants[1];
                                 noticeBytes[constants[15]] = (byte)constants[48];
                                 noticeBytes[constants[17]] = (byte)constants[1];
                                 noticeBytes[constants[18]] = (byte)constants[49];
                                 noticeBytes[constants[20]] = (byte)constants[1];
                                 noticeBytes[constants[21]] = (byte)constants[50];
                                 noticeBytes[constants[23]] = (byte)constants[1];
                                 noticeBytes[constants[24]] = (byte)constants[51];
                                 noticeBytes[constants[25]] = (byte)constants[1];
                                 noticeBytes[constants[26]] = (byte)constants[47];
                                 noticeBytes[constants[27]] = (byte)constants[1];
                                 noticeBytes[constants[28]] = (byte)constants[51];
                                 noticeBytes[constants[30]] = (byte)constants[1];
                                 noticeBytes[constants[31]] = (byte)constants[50];
                                 noticeBytes[constants[33]] = (byte)constants[1];
                                 noticeBytes[constants[34]] = (byte)constants[52];
                                 noticeBytes[constants[35]] = (byte)constants[1];
                                 noticeBytes[constants[36]] = (byte)constants[53];
                                 noticeBytes[constants[37]] = (byte)constants[1];
                                 noticeBytes[constants[38]] = (byte)constants[47];
                                 noticeBytes[constants[39]] = (byte)constants[1];
                                 noticeBytes[constants[40]] = (byte)constants[54];
                                 noticeBytes[constants[2]] = (byte)constants[1];
                                 noticeBytes[constants[55]] = (byte)constants[56];
                                 noticeBytes[constants[47]] = (byte)constants[1];
                                 noticeBytes[constants[57]] = (byte)constants[58];
                                 noticeBytes[constants[59]] = (byte)constants[1];
                                 noticeBytes[constants[60]] = (byte)constants[53];
                                 noticeBytes[constants[61]] = (byte)constants[1];
                                 noticeBytes[constants[62]] = (byte)constants[47];
                                 noticeBytes[constants[63]] = (byte)constants[1];
                                 noticeBytes[constants[64]] = (byte)constants[54];
                                 noticeBytes[constants[65]] = (byte)constants[1];
                                 noticeBytes[constants[66]] = (byte)constants[67];
                                 noticeBytes[constants[68]] = (byte)constants[1];
                                 noticeBytes[constants[69]] = (byte)constants[70];
                                 noticeBytes[constants[42]] = (byte)constants[1];
                                 noticeBytes[constants[71]] = (byte)constants[72];
                                 noticeBytes[constants[13]] = (byte)constants[1];
                                 noticeBytes[constants[73]] = (byte)constants[67];
                                 noticeBytes[constants[74]] = (byte)constants[1];
                                 noticeBytes[constants[4]] = (byte)constants[70];
                                 MainView.showNotice(TextCodec.packBytesToString(noticeBytes));
                                 "".length();
                                 if (null != null) {
                                    return;
                                 }
                                 // Leaves the session block without changing finished. The socket
                                 // is then closed normally and the loop starts a new attempt.
                                 break session;
                              }
                              "".length();
                              if (" ".length() < ((5 ^ 0x12
                                    ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                                    << " ".length() & ((47 + 20 - 6 + 94
                                    ^ (0x17 ^ 0x30) << (" ".length() << " ".length())) << " ".length()
                                    ^ -" ".length()))) {
                                 return;
                              }
                           } else {
                              // When the token does not match, the next line from the server is
                              // shown as a notice and handshakeOk stays false.
                              MainView.showNotice(reader.readLine());
                           }
                        } catch (Throwable sessionError) {
                           // Records the session error and closes the socket before rethrowing.
                           // This way the connection is released even when reading or parsing
                           // fails.
                           failure = sessionError;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }
                     // Normal close after a completed or abandoned session. It is the only close
                     // on paths that do not throw.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (-" ".length() == "   ".length()) {
                           return;
                        }
                     }
                     // Goes straight to the loop test, so a session that set finished to false
                     // ends the loop here.
                     continue;
                  } catch (Throwable thrown) {
                     // Same handling as try-with-resources: keep the first error, attach later ones.
                     if (isNull(failure)) {
                        failure = thrown;
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                           return;
                        }
                     } else if (isNotSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }
                     throw failure;
                  }
               } catch (Exception connectionError) {
                  // Any failure to connect or talk to the server is printed and then reported to
                  // the user. The loop keeps going, so the attempt repeats after the next sleep.
                  connectionError.printStackTrace();
                  // Error text is built in a byte table of length constants[29] and shown through
                  // MainView.showNotice.
                  byte[] errorBytes = new byte[constants[29]];
                  errorBytes[constants[1]] = (byte)constants[1];
                  errorBytes[constants[3]] = (byte)constants[75];
                  errorBytes[constants[5]] = (byte)constants[1];
                  errorBytes[constants[6]] = (byte)constants[53];
                  errorBytes[constants[8]] = (byte)constants[1];
                  errorBytes[constants[9]] = (byte)constants[76];
                  errorBytes[constants[11]] = (byte)constants[1];
                  errorBytes[constants[12]] = (byte)constants[52];
                  errorBytes[constants[14]] = (byte)constants[1];
                  errorBytes[constants[15]] = (byte)constants[77];
                  errorBytes[constants[17]] = (byte)constants[1];
                  errorBytes[constants[18]] = (byte)constants[47];
                  errorBytes[constants[20]] = (byte)constants[1];
                  errorBytes[constants[21]] = (byte)constants[78];
                  errorBytes[constants[23]] = (byte)constants[1];
                  errorBytes[constants[24]] = (byte)constants[53];
                  errorBytes[constants[25]] = (byte)constants[2];
                  errorBytes[constants[26]] = (byte)constants[79];
                  errorBytes[constants[27]] = (byte)constants[1];
                  errorBytes[constants[28]] = (byte)constants[47];
                  errorBytes[constants[30]] = (byte)constants[1];
                  errorBytes[constants[31]] = (byte)constants[80];
                  errorBytes[constants[33]] = (byte)constants[2];
                  errorBytes[constants[34]] = (byte)constants[81];
                  errorBytes[constants[35]] = (byte)constants[1];
                  errorBytes[constants[36]] = (byte)constants[78];
                  errorBytes[constants[37]] = (byte)constants[1];
                  errorBytes[constants[38]] = (byte)constants[47];
                  errorBytes[constants[39]] = (byte)constants[1];
                  errorBytes[constants[40]] = (byte)constants[52];
                  errorBytes[constants[2]] = (byte)constants[2];
                  errorBytes[constants[55]] = (byte)constants[82];
                  errorBytes[constants[47]] = (byte)constants[1];
                  errorBytes[constants[57]] = (byte)constants[46];
                  errorBytes[constants[59]] = (byte)constants[1];
                  errorBytes[constants[60]] = (byte)constants[47];
                  errorBytes[constants[61]] = (byte)constants[1];
                  errorBytes[constants[62]] = (byte)constants[78];
                  errorBytes[constants[63]] = (byte)constants[2];
                  errorBytes[constants[64]] = (byte)constants[83];
                  errorBytes[constants[65]] = (byte)constants[1];
                  errorBytes[constants[66]] = (byte)constants[46];
                  errorBytes[constants[68]] = (byte)constants[1];
                  errorBytes[constants[69]] = (byte)constants[47];
                  errorBytes[constants[42]] = (byte)constants[1];
                  errorBytes[constants[71]] = (byte)constants[54];
                  errorBytes[constants[13]] = (byte)constants[1];
                  errorBytes[constants[73]] = (byte)constants[67];
                  errorBytes[constants[74]] = (byte)constants[1];
                  errorBytes[constants[4]] = (byte)constants[70];
                  errorBytes[constants[7]] = (byte)constants[1];
                  errorBytes[constants[10]] = (byte)constants[72];
                  errorBytes[constants[84]] = (byte)constants[1];
                  errorBytes[constants[16]] = (byte)constants[67];
                  errorBytes[constants[19]] = (byte)constants[1];
                  errorBytes[constants[22]] = (byte)constants[70];
                  MainView.showNotice(TextCodec.packBytesToString(errorBytes));
               }
            } catch (Exception ignored) {
               // Catches anything thrown outside the connection block, such as from
               // showFixedError, the sleep or building the host, and moves straight to the next
               // pass without telling the user.
               continue;
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Passes any Throwable on without wrapping it, so callers see the original exception
         // type.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Allocates a new 85-slot table on every call and computes each value with int arithmetic.
    * Reordering or resizing it changes every lookup in runLoop and both field initializers.
    */
   private static void initConstants() {
      (constants = new int[85])[0] = -" ".length();
      constants[1] = (0x76 ^ 0x79) & ~(0xbd ^ 0xb2);
      constants[2] = (9 ^ 6) << " ".length();
      constants[3] = " ".length();
      constants[4] = 0x8a ^ 0xbb;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = (0x97 ^ 0x8e) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = (0x9e ^ 0x8b) << "   ".length() ^ 82 + 83 - 85 + 93;
      constants[10] = 0x29 ^ 0 ^ (0xca ^ 0xc7) << " ".length();
      constants[11] = "   ".length() << " ".length();
      constants[12] = (0x61 ^ 0) << " ".length() ^ 161 + 10 - 49 + 75;
      constants[13] = (0xc ^ 0x1b) << " ".length();
      constants[14] = " ".length() << "   ".length();
      constants[15] = 0x1e ^ 0x39 ^ (0x41 ^ 0x56) << " ".length();
      constants[16] = 0xbe ^ 0x8b;
      constants[17] = (0x90 ^ 0x95) << " ".length();
      constants[18] = 0x6d ^ 0x66;
      constants[19] = ((0x6c ^ 3) << " ".length() ^ 145 + 195 - 237 + 94) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = (0x64 ^ 0x77) << " ".length() ^ (0x70 ^ 0x5b);
      constants[22] = 0xc3 ^ 0x9e ^ (0x54 ^ 0x61) << " ".length();
      constants[23] = (0x7d ^ 0x7a) << " ".length();
      constants[24] = 0x81 ^ 0x8e;
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x8c ^ 0xc5 ^ (0x86 ^ 0x8d) << "   ".length();
      constants[27] = (0xaa ^ 0x99 ^ (0x6c ^ 0x71) << " ".length()) << " ".length();
      constants[28] = 134 + 65 - 148 + 140 ^ (0x3a ^ 0x11) << (" ".length() << " ".length());
      constants[29] = (0x72 ^ 0x19 ^ (0x57 ^ 0x4c) << (" ".length() << " ".length())) << "   ".length();
      constants[30] = (0x61 ^ 0x64) << (" ".length() << " ".length());
      constants[31] = 0x29 ^ 0x3c;
      constants[32] = " ".length() << " ".length() ^ (0x73 ^ 0x48);
      constants[33] = ((0xf6 ^ 0xaf) << " ".length() ^ 92 + 134 - 156 + 115) << " ".length();
      constants[34] = (0x12 ^ 0x33) << (" ".length() << " ".length()) ^ 137 + 84 - 178 + 104;
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 3 ^ 0x1a;
      constants[37] = (0x68 ^ 0x65) << " ".length();
      constants[38] = (0x7f ^ 0x6c) << " ".length() ^ (0x9b ^ 0xa6);
      constants[39] = (0x3b ^ 0x7a ^ (0x6a ^ 0x49) << " ".length()) << (" ".length() << " ".length());
      constants[40] = (0x33 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 33 + 155 - 137 + 122;
      constants[41] = 2589 + 1318 - 3086 + 2512 << " ".length();
      constants[42] = ((0xa0 ^ 0xa9) << "   ".length() ^ (0x4b ^ 8)) << (" ".length() << " ".length());
      constants[43] = (0x67 ^ 0x70 ^ (0x2a ^ 0x2f) << " ".length()) << " ".length();
      constants[44] = (0x91 ^ 0x82) << (" ".length() << " ".length());
      constants[45] = -(0x94 ^ 0xbd);
      constants[46] = (0x94 ^ 0xb5) << " ".length() ^ (0x9a ^ 0xb1);
      constants[47] = " ".length() << ((0x89 ^ 0xa4) << (" ".length() << " ".length()) ^ 163 + 28 - 27 + 13);
      constants[48] = (0x48 ^ 0x53) << (" ".length() << " ".length());
      constants[49] = 0xe5 ^ 0x8a;
      constants[50] = 0x61 ^ 0;
      constants[51] = ((0xf ^ 0x38) << " ".length() ^ (0x1e ^ 0x69)) << (" ".length() << " ".length());
      constants[52] = (0x58 ^ 0x6f) << " ".length();
      constants[53] = ((1 ^ 0x20) << (" ".length() << " ".length()) ^ 26 + 27 - -26 + 58) << "   ".length();
      constants[54] = 0x5c ^ 0x41 ^ (0x44 ^ 0x73) << " ".length();
      constants[55] = 0x2c ^ 0x33;
      constants[56] = -(0x78 ^ 0x67);
      constants[57] = 0x66 ^ 0x47;
      constants[58] = " ".length() << " ".length() ^ (0x32 ^ 0x53);
      constants[59] = (0x55 ^ 0x44) << " ".length();
      constants[60] = 0x9e ^ 0xbd;
      constants[61] = (0xaf ^ 0xa6) << (" ".length() << " ".length());
      constants[62] = 0x7a ^ 0x59 ^ "   ".length() << " ".length();
      constants[63] = (0x3a ^ 0x29) << " ".length();
      constants[64] = (0x27 ^ 0x2c) << " ".length() ^ (0x7e ^ 0x4f);
      constants[65] = (14 + 7 - -37 + 75 ^ " ".length() << (0x2e ^ 0x29)) << "   ".length();
      constants[66] = (0x95 ^ 0x82) << "   ".length() ^ 74 + 15 - -12 + 44;
      constants[67] = 0xe4 ^ 0x81;
      constants[68] = (0x4e ^ 0x5b) << " ".length();
      constants[69] = " ".length() << (" ".length() << " ".length()) ^ (0x93 ^ 0xbc);
      constants[70] = (123 + 112 - 188 + 112 ^ (0x21 ^ 0x72) << " ".length()) << " ".length();
      constants[71] = 0xb ^ 0x16 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[72] = (0x42 ^ 0x79) << " ".length();
      constants[73] = (0xd ^ 8) << " ".length() ^ (0x95 ^ 0xb0);
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 0x33 ^ 0x1a ^ (3 ^ 0x32) << " ".length();
      constants[76] = -(53 + 182 - 62 + 30 ^ 47 + 83 - -16 + 53);
      constants[77] = 106 + 95 - 100 + 26 << " ".length() ^ 34 + 151 - 96 + 64;
      constants[78] = (0x9e ^ 0x83) << (" ".length() << " ".length());
      constants[79] = -(26 + 185 - 78 + 116 ^ (0xf0 ^ 0xc1) << (" ".length() << " ".length()));
      constants[80] = 0x4e ^ 0x25;
      constants[81] = -(0x44 ^ 5);
      constants[82] = -(0x7b ^ 0x54);
      constants[83] = -((0x59 ^ 0x56) << " ".length() ^ (0x8c ^ 0xb7));
      constants[84] = ((0x91 ^ 0x94) << " ".length() ^ (0xb1 ^ 0xb6)) << (" ".length() << " ".length());
   }

   /**
    * Used as the exit test of each counting loop, so the loops run while the index is below the
    * limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Compares references, not equals(), so only the very same Throwable object counts as the same
    * error.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Used with booleans mapped to 1 or 0, so it is true exactly when the flag is set.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Used with booleans mapped to 1 or 0, so it is true exactly when the flag is clear.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field. Afterwards runLoop returns at once because finished is false, and
    * new instances throw until cinitclone refills constants and items.
    */
   public static void clears() {
      finished = false;
      handshakeOk = false;
      items = null;
      sendPending = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast is to an erased type parameter, so nothing is checked at runtime and the original
      // Throwable is thrown as is. Callers write throw rethrowUnchecked(x) so the compiler treats
      // the call site as ending the method; the declared return value is never produced.
      throw (T) thrown;
   }
}
