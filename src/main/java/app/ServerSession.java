package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry a label, kind, size, title, item list and a creation time; the static fields
 * hold the state shared by runSyncLoop and are reset together by clears().
 */
public final class ServerSession {
   public String label;
   public byte kind;
   public short width;
   public short height;
   public int sentinel;
   public String title;
   public ServerResponses items;
   public int lineCount;
   public int slot;
   public long timestamp;
   public static boolean loaded;
   public static boolean authenticated;
   public static ServerResponses entries;
   public static boolean handshakeSent;
   private static int[] constants;

   static {
      Static.regClass(150);
      cinitclone();
   }

   /**
    * Refills the constant table before creating entries. Call it again after clears(), because the
    * constructor and runSyncLoop index into constants and throw NullPointerException while it is
    * null.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerResponses();
   }

   /**
    * The defaults written first are all overwritten by the arguments below. They read
    * constants[0], which is -1, so the table must be filled before any instance is built.
    */
   public ServerSession(String label, byte kind, short width, short height, int sentinel, String title, ServerResponses items, int lineCount, int slot) {
      this.label = "";
      this.sentinel = constants[0];
      this.title = "";
      this.items = new ServerResponses();
      this.lineCount = constants[0];
      this.slot = constants[0];
      this.label = label;
      this.width = width;
      this.height = height;
      this.sentinel = sentinel;
      this.title = title;
      this.items = items;
      this.lineCount = lineCount;
      this.slot = slot;
      // The timestamp is taken at construction, in milliseconds since the epoch, not passed in by
      // the caller.
      this.timestamp = System.currentTimeMillis();
      this.kind = kind;
   }

   // Polls the server until the item data has been received and applied.
   public static void runSyncLoop() {
      try {
         // Each pass opens a fresh connection. A pass that fails in any way that is an Exception
         // is reported and the loop retries; only a non-Exception Throwable leaves the loop.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // The menu is hidden on every pass until the handshake has been written once. After
               // that, handshakeSent stays true for good.
               if (isZero(handshakeSent ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The delay comes before every attempt, including the first. An
               // InterruptedException thrown here is caught by the outermost per-pass handler and
               // the loop simply continues.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[2]] = (byte) constants[2];
               hostBytes[constants[3]] = (byte) constants[4];
               hostBytes[constants[5]] = (byte) constants[2];
               hostBytes[constants[6]] = (byte) constants[7];
               hostBytes[constants[8]] = (byte) constants[2];
               hostBytes[constants[9]] = (byte) constants[10];
               hostBytes[constants[11]] = (byte) constants[2];
               hostBytes[constants[12]] = (byte) constants[13];
               hostBytes[constants[14]] = (byte) constants[2];
               hostBytes[constants[15]] = (byte) constants[16];
               hostBytes[constants[17]] = (byte) constants[2];
               hostBytes[constants[18]] = (byte) constants[19];
               hostBytes[constants[20]] = (byte) constants[2];
               hostBytes[constants[21]] = (byte) constants[22];
               hostBytes[constants[23]] = (byte) constants[2];
               hostBytes[constants[24]] = (byte) constants[13];
               hostBytes[constants[25]] = (byte) constants[2];
               hostBytes[constants[26]] = (byte) constants[22];
               hostBytes[constants[27]] = (byte) constants[2];
               hostBytes[constants[28]] = (byte) constants[29];
               hostBytes[constants[30]] = (byte) constants[2];
               hostBytes[constants[31]] = (byte) constants[32];
               hostBytes[constants[33]] = (byte) constants[2];
               hostBytes[constants[34]] = (byte) constants[13];
               hostBytes[constants[35]] = (byte) constants[2];
               hostBytes[constants[36]] = (byte) constants[7];
               hostBytes[constants[37]] = (byte) constants[2];
               hostBytes[constants[38]] = (byte) constants[10];
               hostBytes[constants[39]] = (byte) constants[2];
               hostBytes[constants[40]] = (byte) constants[4];
               // The host is rebuilt on every pass from the constant table. The port is taken from
               // constants[41].
               String host = StringCipher.bytesToString(hostBytes);
               int port = constants[41];

               try {
                  Throwable primary = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);

                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // The flag evaluates to true (constants[3] is 1), so println flushes at
                           // once. Without that, the handshake could sit in the buffer while
                           // readLine below blocks waiting for a reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The handshake is sent only while not authenticated. A status that
                           // fails to match clears authenticated, so the next pass sends it again.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              handshakeSent = constants[3] != 0;
                           }

                           // A closed stream makes readLine return null, and trim then throws
                           // NullPointerException. That is reported by the per-pass error handler
                           // like any other failure.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[5]];
                           okBytes[constants[2]] = (byte) constants[2];
                           okBytes[constants[3]] = (byte) constants[4];
                           // authenticated is recomputed from the status line on every pass, so
                           // one good reply is not remembered past a later bad one.
                           authenticated = status.equals(StringCipher.bytesToString(okBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String header = reader.readLine();
                              // The reply is: header line, body line count, that many body lines,
                              // footer line, item line, entry line. A non-numeric count throws
                              // NumberFormatException and aborts the pass.
                              int bodyLineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[2];

                              // Every body line, including the last, gets a separator appended. A
                              // count of zero or less gives an empty body.
                              while(!isAtLeast(lineIndex, bodyLineCount)) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[constants[5]];
                                 separatorBytes[constants[2]] = (byte) constants[2];
                                 separatorBytes[constants[3]] = (byte) constants[17];
                                 appended.append(StringCipher.bytesToString(separatorBytes));
                                 ++lineIndex;
                              }

                              String footer = reader.readLine();
                              GameScreen4.messages3.addElement(header);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String itemData = reader.readLine();
                              String entryData = reader.readLine();
                              byte[] entrySeparatorBytes = new byte[constants[5]];
                              entrySeparatorBytes[constants[2]] = (byte) constants[2];
                              entrySeparatorBytes[constants[3]] = (byte) constants[42];
                              String entrySeparator = StringCipher.bytesToString(entrySeparatorBytes);
                              // entries is never cleared here, so each successful pass appends to
                              // whatever earlier passes left in it.
                              String[] entryParts = NetworkClient4.split(entryData, entrySeparator);
                              int entryIndex = constants[2];

                              while(!isAtLeast(entryIndex, entryParts.length)) {
                                 entries.addElement(entryParts[entryIndex].trim());
                                 ++entryIndex;
                              }

                              // The active menu is dropped before item parsing, so it stays null
                              // even when parsing fails.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[5]];
                                 itemSeparatorBytes[constants[2]] = (byte) constants[2];
                                 itemSeparatorBytes[constants[3]] = (byte) constants[42];
                                 String itemSeparator = StringCipher.bytesToString(itemSeparatorBytes);
                                 String[] itemRecords = NetworkClient4.split(itemData, itemSeparator);
                                 // The five arrays are replaced before any record is parsed. A
                                 // failure part way leaves them partly filled, with nulls or zeros
                                 // past the failing record, and the previous arrays are already
                                 // gone.
                                 GameMidlet.itemNames = new String[itemRecords.length];
                                 GameMidlet.itemValues = new String[itemRecords.length];
                                 GameMidlet.itemCodes = new short[itemRecords.length];
                                 GameMidlet.itemFlags = new byte[itemRecords.length];
                                 GameMidlet.itemIds = new int[itemRecords.length];
                                 int itemIndex = constants[2];

                                 while(!isAtLeast(itemIndex, itemRecords.length)) {
                                    itemRecords[itemIndex] = itemRecords[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                    fieldSeparatorBytes[constants[3]] = (byte) constants[43];
                                    String fieldSeparator = StringCipher.bytesToString(fieldSeparatorBytes);
                                    // Each record needs at least four fields: name, value, code
                                    // and flag at indices 0 to 3. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, which lands in the
                                    // parse-error handler. Extra fields are ignored.
                                    String[] fields = NetworkClient4.split(itemRecords[itemIndex], fieldSeparator);
                                    GameMidlet.itemNames[itemIndex] = fields[constants[2]];
                                    GameMidlet.itemValues[itemIndex] = fields[constants[3]];
                                    // The code must fit a short and the flag a byte (-128 to 127).
                                    // For example, a flag of "200" throws NumberFormatException.
                                    GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[5]]);
                                    GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[6]]);
                                    // Ids are positions in this reply, not values sent by the
                                    // server. Reordering records on the server therefore changes
                                    // the ids.
                                    GameMidlet.itemIds[itemIndex] = itemIndex;
                                    ++itemIndex;
                                 }

                                 // Items are saved, stored records are deleted, then the screens
                                 // are rebuilt from the new arrays. This happens only when every
                                 // record parsed.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 loaded = constants[2] != 0;
                              } catch (Exception parseError) {
                                 byte[] errorBytes = new byte[constants[7]];
                                 errorBytes[constants[2]] = (byte) constants[2];
                                 errorBytes[constants[3]] = (byte) constants[44];
                                 errorBytes[constants[5]] = (byte) constants[1];
                                 errorBytes[constants[6]] = (byte) constants[45];
                                 errorBytes[constants[8]] = (byte) constants[2];
                                 errorBytes[constants[9]] = (byte) constants[46];
                                 errorBytes[constants[11]] = (byte) constants[2];
                                 errorBytes[constants[12]] = (byte) constants[47];
                                 errorBytes[constants[14]] = (byte) constants[2];
                                 errorBytes[constants[15]] = (byte) constants[48];
                                 errorBytes[constants[17]] = (byte) constants[2];
                                 errorBytes[constants[18]] = (byte) constants[49];
                                 errorBytes[constants[20]] = (byte) constants[2];
                                 errorBytes[constants[21]] = (byte) constants[50];
                                 errorBytes[constants[23]] = (byte) constants[2];
                                 errorBytes[constants[24]] = (byte) constants[51];
                                 errorBytes[constants[25]] = (byte) constants[2];
                                 errorBytes[constants[26]] = (byte) constants[47];
                                 errorBytes[constants[27]] = (byte) constants[2];
                                 errorBytes[constants[28]] = (byte) constants[51];
                                 errorBytes[constants[30]] = (byte) constants[2];
                                 errorBytes[constants[31]] = (byte) constants[50];
                                 errorBytes[constants[33]] = (byte) constants[2];
                                 errorBytes[constants[34]] = (byte) constants[52];
                                 errorBytes[constants[35]] = (byte) constants[2];
                                 errorBytes[constants[36]] = (byte) constants[53];
                                 errorBytes[constants[37]] = (byte) constants[2];
                                 errorBytes[constants[38]] = (byte) constants[47];
                                 errorBytes[constants[39]] = (byte) constants[2];
                                 errorBytes[constants[40]] = (byte) constants[54];
                                 errorBytes[constants[1]] = (byte) constants[2];
                                 errorBytes[constants[55]] = (byte) constants[56];
                                 errorBytes[constants[47]] = (byte) constants[2];
                                 errorBytes[constants[57]] = (byte) constants[58];
                                 errorBytes[constants[59]] = (byte) constants[2];
                                 errorBytes[constants[60]] = (byte) constants[53];
                                 errorBytes[constants[61]] = (byte) constants[2];
                                 errorBytes[constants[62]] = (byte) constants[47];
                                 errorBytes[constants[63]] = (byte) constants[2];
                                 errorBytes[constants[64]] = (byte) constants[54];
                                 errorBytes[constants[65]] = (byte) constants[2];
                                 errorBytes[constants[66]] = (byte) constants[67];
                                 errorBytes[constants[68]] = (byte) constants[2];
                                 errorBytes[constants[69]] = (byte) constants[70];
                                 errorBytes[constants[42]] = (byte) constants[2];
                                 errorBytes[constants[71]] = (byte) constants[72];
                                 errorBytes[constants[13]] = (byte) constants[2];
                                 errorBytes[constants[73]] = (byte) constants[67];
                                 errorBytes[constants[74]] = (byte) constants[2];
                                 errorBytes[constants[4]] = (byte) constants[70];
                                 GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                 // Leaving the labelled block skips nothing but the rest of the
                                 // session. The socket close and continue below still run.
                                 break session;
                              }
                           } else {
                              // When the status line does not match, the next line is taken as the
                              // server's error text and shown as is.
                              GameScreen3.showTimedMessage(reader.readLine());
                           }
                        } catch (Throwable inner) {
                           // The socket is closed before rethrowing, and the same throwable is
                           // recorded as primary. That way the outer handler recognises it and
                           // does not add it as suppressed to itself.
                           primary = inner;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw primary;
                        }
                     }

                     // Normal path and parse-failure path both close the socket here, then move on
                     // to the next pass.
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                     continue;
                  } catch (Throwable thrown) {
                     // This mirrors try-with-resources. A new throwable becomes primary; a
                     // different one raised while closing is attached as suppressed.
                     // Throwable.addSuppressed rejects the throwable itself, hence the identity
                     // check.
                     if (isNull(primary)) {
                        primary = thrown;
                     } else if (isNotSame(primary, thrown)) {
                        primary.addSuppressed(thrown);
                     }

                     throw primary;
                  }
               } catch (Exception error) {
                  // Connection, I/O and protocol errors are printed and shown, and then the loop
                  // retries after the usual delay.
                  error.printStackTrace();
                  byte[] errorBytes = new byte[constants[29]];
                  errorBytes[constants[2]] = (byte) constants[2];
                  errorBytes[constants[3]] = (byte) constants[75];
                  errorBytes[constants[5]] = (byte) constants[2];
                  errorBytes[constants[6]] = (byte) constants[53];
                  errorBytes[constants[8]] = (byte) constants[2];
                  errorBytes[constants[9]] = (byte) constants[76];
                  errorBytes[constants[11]] = (byte) constants[2];
                  errorBytes[constants[12]] = (byte) constants[52];
                  errorBytes[constants[14]] = (byte) constants[2];
                  errorBytes[constants[15]] = (byte) constants[77];
                  errorBytes[constants[17]] = (byte) constants[2];
                  errorBytes[constants[18]] = (byte) constants[47];
                  errorBytes[constants[20]] = (byte) constants[2];
                  errorBytes[constants[21]] = (byte) constants[78];
                  errorBytes[constants[23]] = (byte) constants[2];
                  errorBytes[constants[24]] = (byte) constants[53];
                  errorBytes[constants[25]] = (byte) constants[1];
                  errorBytes[constants[26]] = (byte) constants[79];
                  errorBytes[constants[27]] = (byte) constants[2];
                  errorBytes[constants[28]] = (byte) constants[47];
                  errorBytes[constants[30]] = (byte) constants[2];
                  errorBytes[constants[31]] = (byte) constants[80];
                  errorBytes[constants[33]] = (byte) constants[1];
                  errorBytes[constants[34]] = (byte) constants[81];
                  errorBytes[constants[35]] = (byte) constants[2];
                  errorBytes[constants[36]] = (byte) constants[78];
                  errorBytes[constants[37]] = (byte) constants[2];
                  errorBytes[constants[38]] = (byte) constants[47];
                  errorBytes[constants[39]] = (byte) constants[2];
                  errorBytes[constants[40]] = (byte) constants[52];
                  errorBytes[constants[1]] = (byte) constants[1];
                  errorBytes[constants[55]] = (byte) constants[82];
                  errorBytes[constants[47]] = (byte) constants[2];
                  errorBytes[constants[57]] = (byte) constants[46];
                  errorBytes[constants[59]] = (byte) constants[2];
                  errorBytes[constants[60]] = (byte) constants[47];
                  errorBytes[constants[61]] = (byte) constants[2];
                  errorBytes[constants[62]] = (byte) constants[78];
                  errorBytes[constants[63]] = (byte) constants[1];
                  errorBytes[constants[64]] = (byte) constants[83];
                  errorBytes[constants[65]] = (byte) constants[2];
                  errorBytes[constants[66]] = (byte) constants[46];
                  errorBytes[constants[68]] = (byte) constants[2];
                  errorBytes[constants[69]] = (byte) constants[47];
                  errorBytes[constants[42]] = (byte) constants[2];
                  errorBytes[constants[71]] = (byte) constants[54];
                  errorBytes[constants[13]] = (byte) constants[2];
                  errorBytes[constants[73]] = (byte) constants[67];
                  errorBytes[constants[74]] = (byte) constants[2];
                  errorBytes[constants[4]] = (byte) constants[70];
                  errorBytes[constants[7]] = (byte) constants[2];
                  errorBytes[constants[10]] = (byte) constants[72];
                  errorBytes[constants[84]] = (byte) constants[2];
                  errorBytes[constants[16]] = (byte) constants[67];
                  errorBytes[constants[19]] = (byte) constants[2];
                  errorBytes[constants[22]] = (byte) constants[70];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }
         }
      } catch (Throwable undeclared) {
         // Only Errors and other non-Exception throwables reach here. They are rethrown unchanged,
         // without a throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   // Fills the table of numbers used throughout this class.
   private static void initConstants() {
      // Index 0 holds -1, the int default used by the constructor. Indices 2, 3, 5 and 6 hold 0,
      // 1, 2 and 3, which serve as field positions and the autoflush flag. All 85 slots must be
      // set before any other member runs.
      constants = new int[85];
      constants[0] = -1;
      constants[1] = (0x56 ^ 0x59) << 1;
      constants[2] = (0xe8 ^ 0xa5) & ~(0x25 ^ 0x68);
      constants[3] = 1;
      constants[4] = (0xf2 ^ 0xb9) << 1 ^ 29 + 109 - 21 + 50;
      constants[5] = 1 << 1;
      constants[6] = 3;
      constants[7] = (0x74 ^ 0x6d) << 1;
      constants[8] = 1 << (1 << 1);
      constants[9] = 0x44 ^ 0x41;
      constants[10] = 5 ^ 0x4a ^ (0x91 ^ 0x8e) << (1 << 1);
      constants[11] = 3 << 1;
      constants[12] = 0xa2 ^ 0xa5;
      constants[13] = (0x8e ^ 0x99) << 1;
      constants[14] = 1 << 3;
      constants[15] = 0x38 ^ 0x31;
      constants[16] = 0x30 ^ 5;
      constants[17] = (0x78 ^ 0x7d) << 1;
      constants[18] = 0x6d ^ 0x66;
      constants[19] = (138 + 32 - 79 + 52 ^ (0x9f ^ 0xba) << (1 << 1)) << 1;
      constants[20] = 3 << (1 << 1);
      constants[21] = (0x1d ^ 0x4a) << 1 ^ 138 + 18 - 47 + 54;
      constants[22] = 15 + 117 - 98 + 155 ^ (0x61 ^ 0x24) << 1;
      constants[23] = (0x7c ^ 0x7b) << 1;
      constants[24] = (0xbf ^ 0x82) << 1 ^ (0x5e ^ 0x2b);
      constants[25] = 1 << (1 << (1 << 1));
      constants[26] = (0x5e ^ 0x13) << 1 ^ 8 + 128 - 91 + 94;
      constants[27] = (0x1b ^ 0x12) << 1;
      constants[28] = 0xaf ^ 0xbc;
      constants[29] = (0xbe ^ 0xb9) << 3;
      constants[30] = (0x68 ^ 0x6d) << (1 << 1);
      constants[31] = 0x9e ^ 0xaf ^ (0x30 ^ 0x39) << (1 << 1);
      constants[32] = (0x73 ^ 0xe) << 1 ^ 128 + 152 - 137 + 52;
      constants[33] = (0x66 ^ 0x6d) << 1;
      constants[34] = 0xe4 ^ 0x93 ^ 3 << (0xb9 ^ 0xbc);
      constants[35] = 3 << 3;
      constants[36] = 0x13 ^ 0 ^ (0x70 ^ 0x75) << 1;
      constants[37] = ((0x33 ^ 0x34) << (1 << 1) ^ (0xb2 ^ 0xa3)) << 1;
      constants[38] = 0xa1 ^ 0xba;
      constants[39] = ((0x1c ^ 0xb) << 3 ^ 143 + 144 - 142 + 46) << (1 << 1);
      constants[40] = 0x88 ^ 0xaf ^ (0xb8 ^ 0xa5) << 1;
      constants[41] = 708 + 3017 - 3136 + 2546 + (1904 + 2297 - 2481 + 637) - (2337 + 586 - -448 + 1592)
            + (534 + 176 - 380 + 371 << (1 << 1)) << 1;
      constants[42] = (0x5f ^ 0x54) << (1 << 1);
      constants[43] = ((0x46 ^ 0x57) << (1 << 1) ^ (0x6a ^ 0x33)) << 1;
      constants[44] = (0x27 ^ 0x34) << (1 << 1);
      constants[45] = -((0xbc ^ 0xa5) << 1 ^ (0x63 ^ 0x78));
      constants[46] = 0xdb ^ 0x92 ^ 1 << (0x11 ^ 0x14);
      constants[47] = 1 << ((0xe ^ 3) << 3 ^ (0xc9 ^ 0xa4));
      constants[48] = (0xd ^ 0x48 ^ (6 ^ 0x29) << 1) << (1 << 1);
      constants[49] = (0x8d ^ 0x84) << (1 << 1) ^ (0x1e ^ 0x55);
      constants[50] = 0xa1 ^ 0xc0;
      constants[51] = (5 ^ 0x1c) << (1 << 1);
      constants[52] = (0x56 ^ 0x61) << 1;
      constants[53] = (3 + 2 - -95 + 103 ^ (0x2a ^ 0x49) << 1) << 3;
      constants[54] = 0x65 ^ 0x58 ^ (0x74 ^ 0x53) << 1;
      constants[55] = 9 ^ 0x16;
      constants[56] = -(0x13 ^ 0xc);
      constants[57] = (0x50 ^ 0x57) << 3 ^ (0x23 ^ 0x3a);
      constants[58] = (0xb1 ^ 0xb4) << 3 ^ (0x34 ^ 0x7f);
      constants[59] = ((0x2c ^ 0x19) << (1 << 1) ^ 92 + 135 - 95 + 65) << 1;
      constants[60] = 0x61 ^ 0x42;
      constants[61] = ((0x4c ^ 0x49) << (1 << 1) ^ (0x7b ^ 0x66)) << (1 << 1);
      constants[62] = 0x5c ^ 0x7f ^ 3 << 1;
      constants[63] = (0x3e ^ 0x2d) << 1;
      constants[64] = 0xe2 ^ 0xc5;
      constants[65] = ((0x46 ^ 0x69) << 1 ^ (0xee ^ 0xb5)) << 3;
      constants[66] = 0x22 ^ 5 ^ (0x6d ^ 0x6a) << 1;
      constants[67] = (0x66 ^ 0x75) << (1 << 1) ^ (0x91 ^ 0xb8);
      constants[68] = ((0x7b ^ 0x70) << (1 << (1 << 1)) ^ 150 + 114 - 179 + 80) << 1;
      constants[69] = 0x85 ^ 0xae;
      constants[70] = (0x2c ^ 0x3b ^ (0x30 ^ 0x27) << 1) << 1;
      constants[71] = (0x36 ^ 0x77) << 1 ^ 157 + 66 - 170 + 122;
      constants[72] = (0x24 ^ 0x1f) << 1;
      constants[73] = 0x68 ^ 0x47;
      constants[74] = 3 << (1 << (1 << 1));
      constants[75] = 0x63 ^ 0x28;
      constants[76] = -((0xf9 ^ 0xb8) << 1 ^ (0xb ^ 0x4c) << 1);
      constants[77] = 3 << 3 ^ 77 + 42 - 29 + 37;
      constants[78] = (0x67 ^ 0x7a) << (1 << 1);
      constants[79] = -(0x30 ^ 0xd);
      constants[80] = 139 + 178 - 225 + 121 ^ (0xe5 ^ 0xba) << 1;
      constants[81] = -(0x6f ^ 0x2e);
      constants[82] = -(0x90 ^ 0xbf);
      constants[83] = -(0xa1 ^ 0x84);
      constants[84] = ((0x55 ^ 0x5e) << 1 ^ (1 ^ 0x1a)) << (1 << 1);
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * After this, entries and constants are null. Any constructor call or runSyncLoop pass throws
    * NullPointerException until cinitclone() runs again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      handshakeSent = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
