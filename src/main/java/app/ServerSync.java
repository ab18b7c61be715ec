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
 * The bootstrap screen, and a background sync client that keeps all of its state in static fields.
 * clears() resets that state, and cinitclone() rebuilds it. b() runs the polling loop, and
 * onTick() builds the screens and shows the splash.
 */
public class ServerSync extends GameRunner {
  /**
   * The loop in b() exits only once this is true. It is set only at the end of a fully parsed
   * catalog, or by outside code, since the field is public.
   */
  public static boolean syncCompleted;
  public static boolean authenticated;
  /**
   * Gets the trimmed item parts from every authenticated round. Nothing in this class empties it,
   * but clears() sets it to null.
   */
  public static ServerResponses items;
  /**
   * Becomes true once the login request has been written. After that, the waiting screen is no
   * longer shown before each poll.
   */
  public static boolean greetingSent;
  private static int[] constants;

  @Override
  public final void onTick() {
    // Builds the screens first, then shows the splash, which starts the activation check.
    GameScreen3.initObjects();
    GameScreen4.pickRandomFn().enter();
  }

  // Polls the server every few seconds until the sync flag is set, then loads the received data.
  public static void b() {
      try {
         "".length();
         if(null != null) {
            return;
         }

         // Each pass of this loop is a full poll: it waits, opens a new connection, exchanges data
         // and closes the socket.
         while(!isZero(syncCompleted?1:0)) {
            try {
               // The waiting screen is shown before every attempt until a login request has
               // actually gone out.
               if(isZero(ServerSync.greetingSent?1:0)) {
                  GameScreen3.showWaitTimed();
               }

               // The delay comes before the connection, including on the first pass. An interrupt
               // throws InterruptedException here. The catch at the bottom of the loop handles it
               // and the loop carries on polling.
               Thread.sleep((long)3120);
               // The host name is rebuilt from the constants table on every pass. initConstants()
               // must therefore have run, or this line throws.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[1];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[1];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[1];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[1];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[1];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[1];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[1];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[1];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[1];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[1];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[1];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[1];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[1];
               hostBytes[constants[39]] = (byte)constants[3];
               String host = StringCipher.decode(hostBytes);
               int port = constants[40];

               try {
                  Throwable failure = null;

                  try {
                     // Each round opens its own socket, and both exit paths below close it.
                     Socket socket = SocketFactory.open(host, port);

                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument is the autoflush flag. println reaches the server
                           // without an explicit flush only when that constants entry is non-zero.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The login request goes out only while not authenticated. Once the
                           // server has accepted it, later rounds only read.
                           if(isZero(authenticated?1:0)) {
                              writer.println(LoginScreen2.clientHello);
                              greetingSent = constants[2] != 0;
                           }

                           // readLine returns null at end of stream, so trim throws. The throw
                           // travels through both catch blocks below and ends in the connection
                           // error message.
                           String response = reader.readLine().trim();
                           byte[] expectedBytes = new byte[constants[4]];
                           expectedBytes[constants[1]] = (byte)constants[1];
                           expectedBytes[constants[2]] = (byte)constants[3];
                           // This is reassigned every round. A non-matching reply sets it back to
                           // false, so the next round sends the login request again.
                           authenticated = response.equals(StringCipher.decode(expectedBytes));
                           if(isNonZero(authenticated?1:0)) {
                              String title = reader.readLine();
                              // The line count must be a decimal int. A bad value throws
                              // NumberFormatException, which leads to the connection error
                              // message. Zero or a negative count reads no body lines.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();

                              int line = constants[1];
                              "".length();
                              if(" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              // A separator is appended after every body line, including the last
                              // one.
                              for(; !isAtLeast(line, lineCount); ++line) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[constants[4]];
                                 separatorBytes[constants[1]] = (byte)constants[1];
                                 separatorBytes[constants[2]] = (byte)constants[16];
                                 appended.append(StringCipher.decode(separatorBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Each authenticated round adds three entries in a fixed order:
                              // title, body, footer. GameScreen4.entries is not cleared here, so
                              // repeated rounds add more triples.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              // The catalog line is read before the item line, but it is parsed
                              // after the items. That keeps the stream order, with catalog first
                              // and items second.
                              String catalogData = reader.readLine();
                              String itemData = reader.readLine();
                              byte[] itemSeparatorBytes = new byte[constants[4]];
                              itemSeparatorBytes[constants[1]] = (byte)constants[1];
                              itemSeparatorBytes[constants[2]] = (byte)constants[41];
                              String[] itemParts = NetworkClient4.split(itemData, StringCipher.decode(itemSeparatorBytes));

                              int item = constants[1];
                              "".length();
                              if(null != null) {
                                 return;
                              }

                              for(; !isAtLeast(item, itemParts.length); ++item) {
                                 // Each part is trimmed. Empty parts are still added.
                                 items.addElement(itemParts[item].trim());
                              }

                              // The selection is cleared before the GameMidlet arrays are replaced,
                              // so it cannot point into the arrays being rebuilt.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] entrySeparatorBytes = new byte[constants[4]];
                                 entrySeparatorBytes[constants[1]] = (byte)constants[1];
                                 entrySeparatorBytes[constants[2]] = (byte)constants[41];
                                 String[] entries = NetworkClient4.split(catalogData, StringCipher.decode(entrySeparatorBytes));
                                 // All five arrays are sized from the entry count before any entry
                                 // is parsed. A failure partway through leaves them with their
                                 // default values from that index on.
                                 GameMidlet.itemNames = new String[entries.length];
                                 GameMidlet.itemValues = new String[entries.length];
                                 GameMidlet.itemCodes = new short[entries.length];
                                 GameMidlet.itemFlags = new byte[entries.length];
                                 GameMidlet.itemIds = new int[entries.length];

                                 int index = constants[1];
                                 "".length();
                                 if(-"   ".length() >= 0) {
                                    return;
                                 }

                                 for(; !isAtLeast(index, entries.length); ++index) {
                                    String entry = entries[index].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    // Each entry must contain the fields at every index used
                                    // below. A short entry throws ArrayIndexOutOfBoundsException,
                                    // which goes to the parse error message.
                                    String[] fields = NetworkClient4.split(entry, StringCipher.decode(fieldSeparatorBytes));
                                    GameMidlet.itemNames[index] = fields[constants[1]];
                                    GameMidlet.itemValues[index] = fields[constants[2]];
                                    // Values must fit a short, -32768 to 32767. Types must fit a
                                    // byte, -128 to 127. Anything else throws
                                    // NumberFormatException.
                                    GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[5]]);
                                    // Starts each entry at its own position. This is the identity
                                    // order that rebuild() works from.
                                    GameMidlet.itemIds[index] = index;
                                 }

                                 // The order matters. The catalog is rebuilt before the cache is
                                 // reset and before the screen and panel redraw. The completion
                                 // flag is set last, so the loop cannot stop before everything has
                                 // loaded.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 syncCompleted = constants[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] messageBytes = new byte[constants[6]];
                                 messageBytes[constants[1]] = (byte)constants[1];
                                 messageBytes[constants[2]] = (byte)constants[43];
                                 messageBytes[constants[4]] = (byte)constants[0];
                                 messageBytes[constants[5]] = (byte)constants[44];
                                 messageBytes[constants[7]] = (byte)constants[1];
                                 messageBytes[constants[8]] = (byte)constants[45];
                                 messageBytes[constants[10]] = (byte)constants[1];
                                 messageBytes[constants[11]] = (byte)constants[46];
                                 messageBytes[constants[13]] = (byte)constants[1];
                                 messageBytes[constants[14]] = (byte)constants[47];
                                 messageBytes[constants[16]] = (byte)constants[1];
                                 messageBytes[constants[17]] = (byte)constants[48];
                                 messageBytes[constants[19]] = (byte)constants[1];
                                 messageBytes[constants[20]] = (byte)constants[49];
                                 messageBytes[constants[22]] = (byte)constants[1];
                                 messageBytes[constants[23]] = (byte)constants[50];
                                 messageBytes[constants[24]] = (byte)constants[1];
                                 messageBytes[constants[25]] = (byte)constants[46];
                                 messageBytes[constants[26]] = (byte)constants[1];
                                 messageBytes[constants[27]] = (byte)constants[50];
                                 messageBytes[constants[29]] = (byte)constants[1];
                                 messageBytes[constants[30]] = (byte)constants[49];
                                 messageBytes[constants[32]] = (byte)constants[1];
                                 messageBytes[constants[33]] = (byte)constants[51];
                                 messageBytes[constants[34]] = (byte)constants[1];
                                 messageBytes[constants[35]] = (byte)constants[52];
                                 messageBytes[constants[36]] = (byte)constants[1];
                                 messageBytes[constants[37]] = (byte)constants[46];
                                 messageBytes[constants[38]] = (byte)constants[1];
                                 messageBytes[constants[39]] = (byte)constants[53];
                                 messageBytes[constants[0]] = (byte)constants[1];
                                 messageBytes[constants[54]] = (byte)constants[55];
                                 messageBytes[constants[46]] = (byte)constants[1];
                                 messageBytes[constants[56]] = (byte)constants[57];
                                 messageBytes[constants[58]] = (byte)constants[1];
                                 messageBytes[constants[59]] = (byte)constants[52];
                                 messageBytes[constants[60]] = (byte)constants[1];
                                 messageBytes[constants[61]] = (byte)constants[46];
                                 messageBytes[constants[62]] = (byte)constants[1];
                                 messageBytes[constants[63]] = (byte)constants[53];
                                 messageBytes[constants[64]] = (byte)constants[1];
                                 messageBytes[constants[65]] = (byte)constants[66];
                                 messageBytes[constants[67]] = (byte)constants[1];
                                 messageBytes[constants[68]] = (byte)constants[69];
                                 messageBytes[constants[41]] = (byte)constants[1];
                                 messageBytes[constants[70]] = (byte)constants[71];
                                 messageBytes[constants[12]] = (byte)constants[1];
                                 messageBytes[constants[72]] = (byte)constants[66];
                                 messageBytes[constants[73]] = (byte)constants[1];
                                 messageBytes[constants[3]] = (byte)constants[69];
                                 GameScreen3.showMessage(StringCipher.decode(messageBytes));
                                 "".length();
                                 if(((0x21 ^ 0x58 ^ " ".length() << (0x16 ^ 0x13)) & (0x28 ^ 0x69 ^ "   ".length() << "   ".length() ^ -" ".length())) == " ".length() << " ".length()) {
                                    return;
                                 }
                                 // Leaves the session block rather than rethrowing. The socket is
                                 // closed by the normal path below, and the connection error
                                 // message is not shown.
                                 break session;
                              }

                              "".length();
                              if(((0xcf ^ 0x98) & ~(0xdf ^ 0x88)) <= -" ".length()) {
                                 return;
                              }
                           } else {
                              // If the reply does not match, the server's next line is shown as
                              // the message.
                              GameScreen3.showMessage(reader.readLine());
                           }
                        } catch (Throwable thrown) {
                           failure = thrown;
                           if(isNotNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }

                     // Normal exit of a round. The socket is closed, and continue goes back to the
                     // loop test.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(-" ".length() > "   ".length()) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable thrown) {
                     // Keeps the first failure and attaches a later one from closing the socket.
                     if(isNull(failure)) {
                        failure = thrown;
                        "".length();
                        if("   ".length() != "   ".length()) {
                           return;
                        }
                     } else if(notSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }

                     // The first failure is rethrown, carrying any later one as suppressed.
                     throw failure;
                  }
               } catch (Exception connectionError) {
                  connectionError.printStackTrace();
                  byte[] errorBytes = new byte[constants[28]];
                  errorBytes[constants[1]] = (byte)constants[1];
                  errorBytes[constants[2]] = (byte)constants[74];
                  errorBytes[constants[4]] = (byte)constants[1];
                  errorBytes[constants[5]] = (byte)constants[52];
                  errorBytes[constants[7]] = (byte)constants[1];
                  errorBytes[constants[8]] = (byte)constants[75];
                  errorBytes[constants[10]] = (byte)constants[1];
                  errorBytes[constants[11]] = (byte)constants[51];
                  errorBytes[constants[13]] = (byte)constants[1];
                  errorBytes[constants[14]] = (byte)constants[76];
                  errorBytes[constants[16]] = (byte)constants[1];
                  errorBytes[constants[17]] = (byte)constants[46];
                  errorBytes[constants[19]] = (byte)constants[1];
                  errorBytes[constants[20]] = (byte)constants[77];
                  errorBytes[constants[22]] = (byte)constants[1];
                  errorBytes[constants[23]] = (byte)constants[52];
                  errorBytes[constants[24]] = (byte)constants[0];
                  errorBytes[constants[25]] = (byte)constants[78];
                  errorBytes[constants[26]] = (byte)constants[1];
                  errorBytes[constants[27]] = (byte)constants[46];
                  errorBytes[constants[29]] = (byte)constants[1];
                  errorBytes[constants[30]] = (byte)constants[79];
                  errorBytes[constants[32]] = (byte)constants[0];
                  errorBytes[constants[33]] = (byte)constants[80];
                  errorBytes[constants[34]] = (byte)constants[1];
                  errorBytes[constants[35]] = (byte)constants[77];
                  errorBytes[constants[36]] = (byte)constants[1];
                  errorBytes[constants[37]] = (byte)constants[46];
                  errorBytes[constants[38]] = (byte)constants[1];
                  errorBytes[constants[39]] = (byte)constants[51];
                  errorBytes[constants[0]] = (byte)constants[0];
                  errorBytes[constants[54]] = (byte)constants[81];
                  errorBytes[constants[46]] = (byte)constants[1];
                  errorBytes[constants[56]] = (byte)constants[45];
                  errorBytes[constants[58]] = (byte)constants[1];
                  errorBytes[constants[59]] = (byte)constants[46];
                  errorBytes[constants[60]] = (byte)constants[1];
                  errorBytes[constants[61]] = (byte)constants[77];
                  errorBytes[constants[62]] = (byte)constants[0];
                  errorBytes[constants[63]] = (byte)constants[82];
                  errorBytes[constants[64]] = (byte)constants[1];
                  errorBytes[constants[65]] = (byte)constants[45];
                  errorBytes[constants[67]] = (byte)constants[1];
                  errorBytes[constants[68]] = (byte)constants[46];
                  errorBytes[constants[41]] = (byte)constants[1];
                  errorBytes[constants[70]] = (byte)constants[53];
                  errorBytes[constants[12]] = (byte)constants[1];
                  errorBytes[constants[72]] = (byte)constants[66];
                  errorBytes[constants[73]] = (byte)constants[1];
                  errorBytes[constants[3]] = (byte)constants[69];
                  errorBytes[constants[6]] = (byte)constants[1];
                  errorBytes[constants[9]] = (byte)constants[71];
                  errorBytes[constants[83]] = (byte)constants[1];
                  errorBytes[constants[15]] = (byte)constants[66];
                  errorBytes[constants[18]] = (byte)constants[1];
                  errorBytes[constants[21]] = (byte)constants[69];
                  GameScreen3.showMessage(StringCipher.decode(errorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if(-" ".length() >= 0) {
               return;
            }
         }

      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, including checked exceptions and Errors,
         // without wrapping it.
         throw rethrow(thrown);
      }
   }

  /**
   * Builds the table of 84 ints that every index, byte value and the port in b() are read from.
   * Entries are addressed only by position, so their order must be kept.
   */
  private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x9e ^ 0x91) << " ".length();
      constants[1] = (0x60 ^ 0x67) << " ".length() & ~((0x81 ^ 0x86) << " ".length());
      constants[2] = " ".length();
      constants[3] = 0x93 ^ 0xa2;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ((0x5d ^ 0x5a) << "   ".length() ^ (0x95 ^ 0xb4)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = " ".length() << ("   ".length() << " ".length()) ^ (0x76 ^ 0x33);
      constants[9] = 0x63 ^ 0x50;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 2 ^ 5;
      constants[12] = (0x7d ^ 0x2e ^ (0x6b ^ 0x7a) << (" ".length() << " ".length())) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 59 + 4 - 15 + 123 ^ (0xd9 ^ 0x88) << " ".length();
      constants[15] = 0xb5 ^ 0x80;
      constants[16] = (6 ^ 3) << " ".length();
      constants[17] = 0x1d ^ 0x16;
      constants[18] = (157 + 175 - 299 + 158 ^ (0x56 ^ 0x7f) << (" ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0x7c ^ 0x3f) << " ".length() ^ 103 + 13 - 29 + 52;
      constants[21] = 0xae ^ 0x99;
      constants[22] = ((0x27 ^ 0x1e) << " ".length() ^ (2 ^ 0x77)) << " ".length();
      constants[23] = 0x16 ^ 0x19;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x16 ^ 0x59 ^ (0x28 ^ 7) << " ".length();
      constants[26] = ((0x83 ^ 0x94) << "   ".length() ^ 165 + 101 - 152 + 63) << " ".length();
      constants[27] = (3 ^ 0x5c) << " ".length() ^ 123 + 113 - 92 + 29;
      constants[28] = ((0x3b ^ 0x30) << (" ".length() << " ".length()) ^ (0xb1 ^ 0x9a)) << "   ".length();
      constants[29] = (0xa9 ^ 0xac) << (" ".length() << " ".length());
      constants[30] = 47 + 94 - 76 + 126 ^ (4 ^ 0x51) << " ".length();
      constants[31] = 0x3d ^ 4;
      constants[32] = ((0xbe ^ 0xb1) << " ".length() ^ (0x81 ^ 0x94)) << " ".length();
      constants[33] = 0x25 ^ 0x32;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0xb1 ^ 0xa8;
      constants[36] = (0x9f ^ 0x92) << " ".length();
      constants[37] = (0x4d ^ 0x66) << (" ".length() << " ".length()) ^ 72 + 139 - 179 + 151;
      constants[38] = (0xc ^ 0x2f ^ (2 ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[39] = (0x63 ^ 0x4e) << " ".length() ^ (0xcc ^ 0x8b);
      constants[40] = 469 + 3088 - 3290 + 3066 << " ".length();
      constants[41] = (0x21 ^ 0x2a) << (" ".length() << " ".length());
      constants[42] = (0x2b ^ 0x62 ^ (0xa9 ^ 0xbc) << (" ".length() << " ".length())) << " ".length();
      constants[43] = (0x2b ^ 0x66 ^ (0x18 ^ 0x37) << " ".length()) << (" ".length() << " ".length());
      constants[44] = -(0x70 ^ 0x17 ^ (0x27 ^ 0) << " ".length());
      constants[45] = (0x92 ^ 0x9b) << "   ".length() ^ (3 ^ 0x22);
      constants[46] = " ".length() << (0x14 ^ 0x41 ^ (0x81 ^ 0x84) << (" ".length() << (" ".length() << " ".length())));
      constants[47] = (0x85 ^ 0x9e) << (" ".length() << " ".length());
      constants[48] = 0x5e ^ 0x31;
      constants[49] = 0xc3 ^ 0xa2;
      constants[50] = (0x2a ^ 0x33) << (" ".length() << " ".length());
      constants[51] = (2 + 79 - 34 + 86 ^ (0xcd ^ 0x94) << " ".length()) << " ".length();
      constants[52] = (" ".length() << " ".length() ^ (0x5f ^ 0x50)) << "   ".length();
      constants[53] = 53 + 86 - 73 + 189 ^ (0x28 ^ 0xb) << (" ".length() << " ".length());
      constants[54] = (0x1c ^ 0x1b) << (" ".length() << " ".length()) ^ "   ".length();
      constants[55] = -(2 ^ 5 ^ "   ".length() << "   ".length());
      constants[56] = 0x35 ^ 0x14;
      constants[57] = 156 + 27 - 133 + 115 ^ (0x28 ^ 0x4b) << " ".length();
      constants[58] = (0x9d ^ 0x8c) << " ".length();
      constants[59] = 0x7c ^ 0x5f;
      constants[60] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xb8)) << (" ".length() << " ".length());
      constants[61] = 0xf0 ^ 0xbd ^ (0x9c ^ 0x91) << "   ".length();
      constants[62] = (0xa0 ^ 0xb3) << " ".length();
      constants[63] = 0x54 ^ 0x73;
      constants[64] = ((0x8c ^ 0xc1) << " ".length() ^ 118 + 138 - 169 + 72) << "   ".length();
      constants[65] = 0x4a ^ 0x63;
      constants[66] = (0x3e ^ 0x4b) << " ".length() ^ 3 + 94 - 21 + 67;
      constants[67] = (" ".length() << "   ".length() ^ (0x3b ^ 0x26)) << " ".length();
      constants[68] = 0x17 ^ 0x3c;
      constants[69] = (0x6d ^ 0x54) << " ".length();
      constants[70] = 0x14 ^ 0x39;
      constants[71] = (0x56 ^ 0x6d) << " ".length();
      constants[72] = (0xb8 ^ 0x9b) << (" ".length() << " ".length()) ^ 129 + 60 - 44 + 18;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = "   ".length() ^ (0x27 ^ 0x2e) << "   ".length();
      constants[75] = -(" ".length() << (0xbc ^ 0xb9) ^ (0x6b ^ 0x60) << (" ".length() << " ".length()));
      constants[76] = 238 + 208 - 306 + 109 ^ (0x42 ^ 0xd) << " ".length();
      constants[77] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xb ^ 6)) << (" ".length() << " ".length());
      constants[78] = -(0xe3 ^ 0xa8 ^ (0x7e ^ 0x45) << " ".length());
      constants[79] = 5 ^ 0x6e;
      constants[80] = -(0x51 ^ 0x10);
      constants[81] = -(0x5c ^ 0x73);
      constants[82] = -(0xa8 ^ 0x8d);
      constants[83] = (0x28 ^ 0x7b ^ (0xb5 ^ 0x9a) << " ".length()) << (" ".length() << " ".length());
   }

  private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

  private static boolean notSame(Object first, Object second) {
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
   * Resets every static field, including the constants table and the item list. Call cinitclone()
   * again before b(), because b() reads both.
   */
  public static void clears() {
      syncCompleted = false;
      authenticated = false;
      items = null;
      greetingSent = false;
      constants = null;
   }

  /**
   * Generic erasure makes the cast unchecked, so any throwable passes through unwrapped. The
   * RuntimeException return type only lets callers write "throw rethrow(...)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
      throw (T)exception;
   }

  static {
      // Registers the class, then builds the table and a new item list before any static method
      // can run.
      Static.regClass(96);
      cinitclone();
   }

  /**
   * Rebuilds the constants table and replaces items with an empty list. Any items already
   * collected are dropped.
   */
  public static void cinitclone() {
      initConstants();
      items = new ServerResponses();
   }
}
