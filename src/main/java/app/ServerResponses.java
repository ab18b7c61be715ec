package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Shared list of trimmed items received from the server. Each mutator is overridden as
 * synchronized so the connect loop and other threads see the same locking on one instance.
 */
public final class ServerResponses extends Vector {

   public static boolean running;
   public static boolean authenticated;
   public static ServerResponses instance;
   public static boolean helloSent;
   private static int[] constants;

   static {
      // Registration runs before cinitclone, so it happens before constants or instance exist.
      Static.regClass(134);
      cinitclone();
   }

   /**
    * Fills constants before creating instance. Everything in runConnectLoop indexes into
    * constants, so it must run again after clears() has set them to null.
    */
   public static void cinitclone() {
      initConstants();
      instance = new ServerResponses();
   }

   @Override
   public final synchronized void addElement(Object element) {
      super.addElement(element);
   }

   @Override
   public final synchronized Object elementAt(int index) {
      return super.elementAt(index);
   }

   @Override
   public final synchronized void removeAllElements() {
      super.removeAllElements();
   }

   @Override
   public final synchronized boolean removeElement(Object element) {
      return super.removeElement(element);
   }

   @Override
   public final synchronized void insertElementAt(Object element, int index) {
      super.insertElementAt(element, index);
   }

   @Override
   public final synchronized void removeElementAt(int index) {
      super.removeElementAt(index);
   }

   /**
    * Runs until running is false. Each pass waits, connects, and reads one server response in a
    * fixed order: status line, then header, line count, that many body lines, footer, config line
    * and list line. Reading out of that order misaligns every later field.
    */
   public static void runConnectLoop() {
      try {
         "".length();
         if (-"   ".length() > 0) {
            return;
         }
         while (!isFalse(running ? 1 : 0)) {
            try {
               // The canvas is only ticked until the hello has been written at least once.
               if (isFalse(helloSent ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }
               // Waits 3120 ms before every attempt, including the first and every retry after a
               // failure. An interrupt here is caught by the outermost per-pass catch, so the loop
               // goes on.
               Thread.sleep(3120L);
               // Server host, stored as byte pairs for StringCipher
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte) constants[1];
               hostBytes[constants[2]] = (byte) constants[3];
               hostBytes[constants[4]] = (byte) constants[1];
               hostBytes[constants[5]] = (byte) constants[6];
               hostBytes[constants[7]] = (byte) constants[1];
               hostBytes[constants[8]] = (byte) constants[9];
               hostBytes[constants[10]] = (byte) constants[1];
               hostBytes[constants[11]] = (byte) constants[12];
               hostBytes[constants[13]] = (byte) constants[1];
               hostBytes[constants[14]] = (byte) constants[15];
               hostBytes[constants[16]] = (byte) constants[1];
               hostBytes[constants[17]] = (byte) constants[18];
               hostBytes[constants[19]] = (byte) constants[1];
               hostBytes[constants[20]] = (byte) constants[21];
               hostBytes[constants[22]] = (byte) constants[1];
               hostBytes[constants[23]] = (byte) constants[12];
               hostBytes[constants[24]] = (byte) constants[1];
               hostBytes[constants[25]] = (byte) constants[21];
               hostBytes[constants[26]] = (byte) constants[1];
               hostBytes[constants[27]] = (byte) constants[28];
               hostBytes[constants[29]] = (byte) constants[1];
               hostBytes[constants[30]] = (byte) constants[31];
               hostBytes[constants[32]] = (byte) constants[1];
               hostBytes[constants[33]] = (byte) constants[12];
               hostBytes[constants[34]] = (byte) constants[1];
               hostBytes[constants[35]] = (byte) constants[6];
               hostBytes[constants[36]] = (byte) constants[1];
               hostBytes[constants[37]] = (byte) constants[9];
               hostBytes[constants[38]] = (byte) constants[1];
               hostBytes[constants[39]] = (byte) constants[3];
               String host = StringCipher.pairsToString(hostBytes);
               int port = constants[40];
               try {
                  Throwable pending = null;
                  try {
                     // The socket is closed on every path below: after a normal or aborted
                     // session, and inside the session catch before rethrowing.
                     Socket socket = SocketFactory.open(host, port);
                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument is true, so each println is flushed at once and
                           // the hello reaches the server before the blocking read.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                 StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                 StandardCharsets.UTF_8));
                           // The hello is sent only while not authenticated. Once a status line
                           // has matched, later reconnections skip straight to reading the status.
                           if (isFalse(authenticated ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              helloSent = constants[2] != 0;
                           }
                           // If the server closes without a line, readLine returns null and trim
                           // throws. That failure reaches the connection-error message branch
                           // below.
                           String response = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[4]];
                           okBytes[constants[1]] = (byte) constants[1];
                           okBytes[constants[2]] = (byte) constants[3];
                           // Re-evaluated on every connection, so any non-matching status clears
                           // authenticated and the next attempt sends the hello again.
                           authenticated = response.equals(StringCipher.pairsToString(okBytes));
                           if (isTrue(authenticated ? 1 : 0)) {
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException before anything
                              // is stored. A count of zero or less gives an empty body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[1];
                              "".length();
                              if (" ".length() == "   ".length()) {
                                 return;
                              }
                              for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                 // Each body line is followed by the separator built just below,
                                 // including the last one. Two lines "a" and "b" give "a", sep,
                                 // "b", sep.
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineBreakBytes = new byte[constants[4]];
                                 lineBreakBytes[constants[1]] = (byte) constants[1];
                                 lineBreakBytes[constants[2]] = (byte) constants[16];
                                 appended.append(StringCipher.pairsToString(lineBreakBytes));
                                 "".length();
                              }
                              String footer = reader.readLine();
                              // Always three elements in this order: header, joined body, footer.
                              GameScreen4.messages3.addElement(header);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String configLine = reader.readLine();
                              String listLine = reader.readLine();
                              byte[] separatorBytes = new byte[constants[4]];
                              separatorBytes[constants[1]] = (byte) constants[1];
                              separatorBytes[constants[2]] = (byte) constants[41];
                              // The list is split on the same separator that is later used for the
                              // config entries.
                              String[] items = NetworkClient4.split(listLine, StringCipher.pairsToString(separatorBytes));
                              int itemIndex = constants[1];
                              "".length();
                              if (null != null) {
                                 return;
                              }
                              // Items are appended without clearing instance first. A session that
                              // stores the list but then fails the config parse leaves its items
                              // in place, and the next session adds its own after them.
                              for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                 instance.addElement(items[itemIndex].trim());
                              }
                              // Cleared before the config is parsed, so it stays null even when
                              // parsing fails.
                              GameScreen3.activeDialog = null;
                              try {
                                 byte[] entrySeparatorBytes = new byte[constants[4]];
                                 entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                 entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                 String[] entries = NetworkClient4.split(configLine, StringCipher.pairsToString(entrySeparatorBytes));
                                 // All five arrays are replaced before any entry is parsed. If an
                                 // entry fails, they stay partly filled, with zeros and nulls
                                 // after the failing index.
                                 GameMidlet.itemNames = new String[entries.length];
                                 GameMidlet.itemValues = new String[entries.length];
                                 GameMidlet.itemCodes = new short[entries.length];
                                 GameMidlet.itemFlags = new byte[entries.length];
                                 GameMidlet.itemIds = new int[entries.length];
                                 int entryIndex = constants[1];
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                    return;
                                 }
                                 // Each entry must split into at least four fields: key, value, a
                                 // weight within the short range (-32768 to 32767) and a kind
                                 // within the byte range (-128 to 127). Fewer fields or
                                 // out-of-range numbers throw and land in the parse-error branch.
                                 for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                    String entry = entries[entryIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                    String[] fields = NetworkClient4.split(entry, StringCipher.pairsToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[entryIndex] = fields[constants[1]];
                                    GameMidlet.itemValues[entryIndex] = fields[constants[2]];
                                    GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // indexes starts as the identity mapping, so entry i maps to
                                    // i.
                                    GameMidlet.itemIds[entryIndex] = entryIndex;
                                 }
                                 // Order matters. The new config is saved, the record stores are
                                 // wiped, and only then are the screens rebuilt and the menu
                                 // refreshed from the new data.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // Set to false, so the loop ends once this session's socket has
                                 // been closed.
                                 running = constants[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] messageBytes = new byte[constants[6]];
                                 messageBytes[constants[1]] = (byte) constants[1];
                                 messageBytes[constants[2]] = (byte) constants[43];
                                 messageBytes[constants[4]] = (byte) constants[0];
                                 messageBytes[constants[5]] = (byte) constants[44];
                                 messageBytes[constants[7]] = (byte) constants[1];
                                 messageBytes[constants[8]] = (byte) constants[45];
                                 messageBytes[constants[10]] = (byte) constants[1];
                                 messageBytes[constants[11]] = (byte) constants[46];
                                 messageBytes[constants[13]] = (byte) constants[1];
                                 messageBytes[constants[14]] = (byte) constants[47];
                                 messageBytes[constants[16]] = (byte) constants[1];
                                 messageBytes[constants[17]] = (byte) constants[48];
                                 messageBytes[constants[19]] = (byte) constants[1];
                                 messageBytes[constants[20]] = (byte) constants[49];
                                 messageBytes[constants[22]] = (byte) constants[1];
                                 messageBytes[constants[23]] = (byte) constants[50];
                                 messageBytes[constants[24]] = (byte) constants[1];
                                 messageBytes[constants[25]] = (byte) constants[46];
                                 messageBytes[constants[26]] = (byte) constants[1];
                                 messageBytes[constants[27]] = (byte) constants[50];
                                 messageBytes[constants[29]] = (byte) constants[1];
                                 messageBytes[constants[30]] = (byte) constants[49];
                                 messageBytes[constants[32]] = (byte) constants[1];
                                 messageBytes[constants[33]] = (byte) constants[51];
                                 messageBytes[constants[34]] = (byte) constants[1];
                                 messageBytes[constants[35]] = (byte) constants[52];
                                 messageBytes[constants[36]] = (byte) constants[1];
                                 messageBytes[constants[37]] = (byte) constants[46];
                                 messageBytes[constants[38]] = (byte) constants[1];
                                 messageBytes[constants[39]] = (byte) constants[53];
                                 messageBytes[constants[0]] = (byte) constants[1];
                                 messageBytes[constants[54]] = (byte) constants[55];
                                 messageBytes[constants[46]] = (byte) constants[1];
                                 messageBytes[constants[56]] = (byte) constants[57];
                                 messageBytes[constants[58]] = (byte) constants[1];
                                 messageBytes[constants[59]] = (byte) constants[52];
                                 messageBytes[constants[60]] = (byte) constants[1];
                                 messageBytes[constants[61]] = (byte) constants[46];
                                 messageBytes[constants[62]] = (byte) constants[1];
                                 messageBytes[constants[63]] = (byte) constants[53];
                                 messageBytes[constants[64]] = (byte) constants[1];
                                 messageBytes[constants[65]] = (byte) constants[66];
                                 messageBytes[constants[67]] = (byte) constants[1];
                                 messageBytes[constants[68]] = (byte) constants[69];
                                 messageBytes[constants[41]] = (byte) constants[1];
                                 messageBytes[constants[70]] = (byte) constants[71];
                                 messageBytes[constants[12]] = (byte) constants[1];
                                 messageBytes[constants[72]] = (byte) constants[66];
                                 messageBytes[constants[73]] = (byte) constants[1];
                                 messageBytes[constants[3]] = (byte) constants[69];
                                 GameScreen3.showMessage(StringCipher.pairsToString(messageBytes));
                                 "".length();
                                 if ((((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (8 ^ 0x53))
                                       << " ".length() & (((0x75 ^ 0x64) << " ".length() ^ (0x3f ^ 0x32))
                                       << " ".length() ^ -" ".length()))
                                       >= " ".length() << (" ".length() << " ".length())) {
                                    return;
                                 }
                                 // Leaves the labelled block, so control goes to the normal socket
                                 // close and then to the next pass.
                                 break session;
                              }
                              "".length();
                              if (" ".length() == 0) {
                                 return;
                              }
                           } else {
                              // When not authenticated, the line after the status is shown to the
                              // user as the server's message.
                              GameScreen3.showMessage(reader.readLine());
                           }
                        } catch (Throwable sessionError) {
                           pending = sessionError;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw pending;
                        }
                     }
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == -" ".length()) {
                           return;
                        }
                     }
                     // A completed session goes straight to the next pass and skips the check at
                     // the end of the loop body.
                     continue;
                  } catch (Throwable closeError) {
                     // Keeps the first error and attaches a later close failure to it
                     if (isNull(pending)) {
                        pending = closeError;
                        "".length();
                        if (-" ".length() >= " ".length()) {
                           return;
                        }
                     } else if (isDifferent(pending, closeError)) {
                        pending.addSuppressed(closeError);
                     }
                     throw pending;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] messageBytes = new byte[constants[28]];
                  messageBytes[constants[1]] = (byte) constants[1];
                  messageBytes[constants[2]] = (byte) constants[74];
                  messageBytes[constants[4]] = (byte) constants[1];
                  messageBytes[constants[5]] = (byte) constants[52];
                  messageBytes[constants[7]] = (byte) constants[1];
                  messageBytes[constants[8]] = (byte) constants[75];
                  messageBytes[constants[10]] = (byte) constants[1];
                  messageBytes[constants[11]] = (byte) constants[51];
                  messageBytes[constants[13]] = (byte) constants[1];
                  messageBytes[constants[14]] = (byte) constants[76];
                  messageBytes[constants[16]] = (byte) constants[1];
                  messageBytes[constants[17]] = (byte) constants[46];
                  messageBytes[constants[19]] = (byte) constants[1];
                  messageBytes[constants[20]] = (byte) constants[77];
                  messageBytes[constants[22]] = (byte) constants[1];
                  messageBytes[constants[23]] = (byte) constants[52];
                  messageBytes[constants[24]] = (byte) constants[0];
                  messageBytes[constants[25]] = (byte) constants[78];
                  messageBytes[constants[26]] = (byte) constants[1];
                  messageBytes[constants[27]] = (byte) constants[46];
                  messageBytes[constants[29]] = (byte) constants[1];
                  messageBytes[constants[30]] = (byte) constants[79];
                  messageBytes[constants[32]] = (byte) constants[0];
                  messageBytes[constants[33]] = (byte) constants[80];
                  messageBytes[constants[34]] = (byte) constants[1];
                  messageBytes[constants[35]] = (byte) constants[77];
                  messageBytes[constants[36]] = (byte) constants[1];
                  messageBytes[constants[37]] = (byte) constants[46];
                  messageBytes[constants[38]] = (byte) constants[1];
                  messageBytes[constants[39]] = (byte) constants[51];
                  messageBytes[constants[0]] = (byte) constants[0];
                  messageBytes[constants[54]] = (byte) constants[81];
                  messageBytes[constants[46]] = (byte) constants[1];
                  messageBytes[constants[56]] = (byte) constants[45];
                  messageBytes[constants[58]] = (byte) constants[1];
                  messageBytes[constants[59]] = (byte) constants[46];
                  messageBytes[constants[60]] = (byte) constants[1];
                  messageBytes[constants[61]] = (byte) constants[77];
                  messageBytes[constants[62]] = (byte) constants[0];
                  messageBytes[constants[63]] = (byte) constants[82];
                  messageBytes[constants[64]] = (byte) constants[1];
                  messageBytes[constants[65]] = (byte) constants[45];
                  messageBytes[constants[67]] = (byte) constants[1];
                  messageBytes[constants[68]] = (byte) constants[46];
                  messageBytes[constants[41]] = (byte) constants[1];
                  messageBytes[constants[70]] = (byte) constants[53];
                  messageBytes[constants[12]] = (byte) constants[1];
                  messageBytes[constants[72]] = (byte) constants[66];
                  messageBytes[constants[73]] = (byte) constants[1];
                  messageBytes[constants[3]] = (byte) constants[69];
                  messageBytes[constants[6]] = (byte) constants[1];
                  messageBytes[constants[9]] = (byte) constants[71];
                  messageBytes[constants[83]] = (byte) constants[1];
                  messageBytes[constants[15]] = (byte) constants[66];
                  messageBytes[constants[18]] = (byte) constants[1];
                  messageBytes[constants[21]] = (byte) constants[69];
                  GameScreen3.showMessage(StringCipher.pairsToString(messageBytes));
               }
            } catch (Exception ignored) {
               continue;
            }
            "".length();
            if (-" ".length() >= ((0x9a ^ 0x8b) << " ".length() & ~((0xa6 ^ 0xb7) << " ".length()))) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * Must run before runConnectLoop. The array is sized 84, and indexes up to 83 are read.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x2f ^ 0x20) << " ".length();
      constants[1] = (0x25 ^ 0x20) << "   ".length() & ~((0x54 ^ 0x51) << "   ".length());
      constants[2] = " ".length();
      constants[3] = 0x75 ^ 0x44;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x5b ^ 0x42) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x8d ^ 0xc6) << " ".length() ^ 146 + 84 - 206 + 123;
      constants[9] = 116 + 18 - 36 + 93 ^ (0xac ^ 0x8f) << (" ".length() << " ".length());
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x4d ^ 0x40 ^ (0xc5 ^ 0xc0) << " ".length();
      constants[12] = (0xc5 ^ 0xb4 ^ (0x56 ^ 0x65) << " ".length()) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x17 ^ 0x72 ^ (0x95 ^ 0x8e) << (" ".length() << " ".length());
      constants[15] = 0x2e ^ 0x1b;
      constants[16] = (0xcd ^ 0xbe ^ (0x60 ^ 0x5b) << " ".length()) << " ".length();
      constants[17] = 63 + 191 - 55 + 2 ^ (0xa0 ^ 0xc1) << " ".length();
      constants[18] = (0xb2 ^ 0xa9) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x65 ^ 0x68;
      constants[21] = 165 + 131 - 279 + 150 ^ (6 ^ 0xf) << (" ".length() << (" ".length() << " ".length()));
      constants[22] = ((0xa4 ^ 0xbd) << (" ".length() << " ".length()) ^ (0xc5 ^ 0xa6)) << " ".length();
      constants[23] = 0xdb ^ 0xae ^ (0x8c ^ 0xb1) << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x7e ^ 0x6f;
      constants[26] = (0xbe ^ 0xad ^ (0x17 ^ 0x1a) << " ".length()) << " ".length();
      constants[27] = 0x9f ^ 0x8c;
      constants[28] = (0x4c ^ 0x6f ^ (0x85 ^ 0x8c) << (" ".length() << " ".length())) << "   ".length();
      constants[29] = (0xb8 ^ 0x99 ^ (0xbb ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[30] = 0x61 ^ 0x74;
      constants[31] = (0x47 ^ 0x64) << " ".length() ^ 33 + 87 - 89 + 96;
      constants[32] = (0xcf ^ 0xc4) << " ".length();
      constants[33] = 0x8c ^ 0x9b;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x32 ^ 0x2b;
      constants[36] = ((0xb ^ 6) << "   ".length() ^ (0xfb ^ 0x9e)) << " ".length();
      constants[37] = 68 + 63 - 74 + 72 ^ (0xfc ^ 0xb1) << " ".length();
      constants[38] = ((0x5d ^ 0x5a) << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0x96))
            << (" ".length() << " ".length());
      constants[39] = 0x9c ^ 0x81;
      constants[40] = 607 + 2785 - 3246 + 3187 << " ".length();
      constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
      constants[42] = (0x5a ^ 0x73 ^ (0x1d ^ 0x10) << (" ".length() << " ".length())) << " ".length();
      constants[43] = ((0x83 ^ 0x92) << " ".length() ^ (0x54 ^ 0x65)) << (" ".length() << " ".length());
      constants[44] = -((0x99 ^ 0x9e) << (" ".length() << " ".length()) ^ (0xb ^ 0x3e));
      constants[45] = 0x75 ^ 0x1c;
      constants[46] = " ".length() << ((0x2b ^ 0x2e) << " ".length() ^ (0xa1 ^ 0xae));
      constants[47] = ((0x6e ^ 0x4d) << " ".length() ^ (0x6b ^ 0x36)) << (" ".length() << " ".length());
      constants[48] = (0 ^ 7) << (0x6d ^ 0x68) ^ 130 + 80 - 207 + 140;
      constants[49] = 0xf0 ^ 0x91;
      constants[50] = ((0 ^ 0xf) << (" ".length() << " ".length()) ^ (0x80 ^ 0xa5)) << (" ".length() << " ".length());
      constants[51] = (0x98 ^ 0xaf) << " ".length();
      constants[52] = (0x4a ^ 0x47) << "   ".length();
      constants[53] = 0x16 ^ 0x65;
      constants[54] = 0x95 ^ 0x8a;
      constants[55] = -(0xa ^ 0x15);
      constants[56] = (0x2e ^ 0x27) << " ".length() ^ (0xa4 ^ 0x97);
      constants[57] = 0x74 ^ 1 ^ (0x18 ^ 0x13) << " ".length();
      constants[58] = (" ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x1e)) << " ".length();
      constants[59] = (0xa1 ^ 0x80) << " ".length() ^ (0x79 ^ 0x18);
      constants[60] = ("   ".length() << "   ".length() ^ (0x32 ^ 0x23)) << (" ".length() << " ".length());
      constants[61] = (0x13 ^ 0x40) << " ".length() ^ 53 + 0 - -12 + 66;
      constants[62] = (0x8f ^ 0x9c) << " ".length();
      constants[63] = 0x7c ^ 0x5b;
      constants[64] = (0xc5 ^ 0xc0) << "   ".length();
      constants[65] = 0xe8 ^ 0xc1;
      constants[66] = 148 + 117 - 102 + 56 ^ (0x7a ^ 0x25) << " ".length();
      constants[67] = (0x2d ^ 0x38) << " ".length();
      constants[68] = 0x9c ^ 0xb7;
      constants[69] = (0xf ^ 0x36) << " ".length();
      constants[70] = 0x98 ^ 0xb5;
      constants[71] = (0x8f ^ 0xb4) << " ".length();
      constants[72] = 0x92 ^ 0xa1 ^ (0x64 ^ 0x63) << (" ".length() << " ".length());
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x77);
      constants[75] = -(0xbf ^ 0xb3);
      constants[76] = (0x29 ^ 8) << " ".length() ^ (0x5a ^ 0x7f);
      constants[77] = (0x9e ^ 0x83) << (" ".length() << " ".length());
      constants[78] = -(33 + 106 - 24 + 12 ^ (0x3a ^ 0x1b) << " ".length());
      constants[79] = 0x62 ^ 9;
      constants[80] = -(52 + 56 - 82 + 101 << " ".length() ^ 146 + 111 - 190 + 124);
      constants[81] = -(5 ^ 0x2a);
      constants[82] = -(0x41 ^ 0x64);
      constants[83] = (0x32 ^ 0x3f) << (" ".length() << " ".length());
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isDifferent(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isTrue(int flag) {
      return flag != 0;
   }

   private static boolean isFalse(int flag) {
      return flag == 0;
   }

   /**
    * Resets all shared state. After this, runConnectLoop throws on its first constants access and
    * the loop does not run until cinitclone is called again.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      instance = null;
      helloSent = false;
      constants = null;
   }

   /**
    * Rethrows any Throwable, checked or not, without declaring it. The return type only lets
    * callers write "throw rethrow(t)"; the method itself never returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
