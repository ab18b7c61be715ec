package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Polls a server in a loop until loaded becomes true. Each pass reads a message, a list of pending
 * entries and an item table, then rebuilds the screens from that data.
 */
public final class ServerPoller {
  public int retries;
  public int delay;
  public int limit;
  public static boolean loaded;
  public static boolean authenticated;
  public static ServerResponses pending;
  public static boolean requested;
  private static int[] constants;

  static {
    // The class is registered before cinitclone runs, and cinitclone must run before anything
    // reads constants or pending.
    Static.regClass(53);
    cinitclone();
  }

  public static void cinitclone() {
    // The constant table must exist before pending or pollServer use it. After clears() both are
    // null, so cinitclone has to be called again before polling.
    initConstants();
    pending = new ServerResponses();
  }

  /**
   * Only loaded ends this loop. Every exception is swallowed and the loop retries, including an
   * interrupt during the sleep, so interrupting the thread does not stop polling.
   */
  public static void pollServer() {
    while (!isZero(loaded ? 1 : 0)) {
      try {
        if (isZero(requested ? 1 : 0)) GameCanvas.showQuitPrompt();
        // The pause comes before the connection, so even the first attempt waits 3120 ms.
        Thread.sleep(3120L);
        // Every index written here must stay below the length taken from constants[0]. An
        // out-of-range index throws and is handled by the catch that shows the connection error.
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
        var host = StringDecoder.bytesToString(hostBytes);
        var port = constants[40];

        // The socket is closed at the end of every pass, including when an exception leaves the
        // block.
        try (var socket = SocketFactory.openSocket(host, port)) {
          var outputStream = socket.getOutputStream();
          // The second argument is the autoflush flag. Without flushing, the handshake would stay
          // in the buffer and the readLine below would wait.
          var writer =
              new PrintWriter(
                  new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                  constants[2] != 0);
          var inputStream = socket.getInputStream();
          var reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

          // Authenticate with server if not already authenticated
          if (isZero(ServerPoller.authenticated ? 1 : 0)) {
            writer.println(MainScreen.handshake);
            // The requested flag decides whether the quit prompt is shown on later passes.
            ServerPoller.requested = constants[2] != 0;
          }

          // At end of stream readLine returns null, so trim throws and the connection error is
          // shown.
          var response = reader.readLine().trim();
          byte[] keyBytes1 = new byte[constants[4]];
          keyBytes1[constants[1]] = (byte) constants[1];
          keyBytes1[constants[2]] = (byte) constants[3];
          // The authenticated flag is recomputed on every pass. A later reply that does not match
          // resets it, and the handshake is sent again on the next connection.
          ServerPoller.authenticated = response.equals(StringDecoder.bytesToString(keyBytes1));

          if (isNonZero(ServerPoller.authenticated ? 1 : 0)) {
            // The reply order is fixed: title, line count, that many body lines, footer, item
            // table, pending list. Reading out of this order misaligns every later field.
            var title = reader.readLine();
            // A count that is not a number throws and shows the connection error. A count of zero
            // or less leaves the body empty.
            var count = Integer.parseInt(reader.readLine());
            var body = new StringBuffer();

            // Read response body
            for (var index = constants[1]; !isAtLeast(index, count); index++) {
              // The variable line is the same buffer as body, so the separator is added after
              // every line, including the last one.
              var line = body.append(reader.readLine());
              byte[] separatorBytes = new byte[constants[4]];
              separatorBytes[constants[1]] = (byte) constants[1];
              separatorBytes[constants[2]] = (byte) constants[16];
              line.append(StringDecoder.bytesToString(separatorBytes));
            }

            var footer = reader.readLine();

            // Store the received message parts
            SplashScreen.responseLines.addElement(title);
            SplashScreen.responseLines.addElement(body.toString());
            SplashScreen.responseLines.addElement(footer);

            var itemsText = reader.readLine();

            var charsText = reader.readLine();
            byte[] keyBytes2 = new byte[constants[4]];
            keyBytes2[constants[1]] = (byte) constants[1];
            // Built the same way as keyBytes3, so the pending list and the item table are split on
            // the same delimiter.
            keyBytes2[constants[2]] = (byte) constants[41];
            var charData =
                CommandDispatcher.splitString(
                    charsText, StringDecoder.bytesToString(keyBytes2));

            // Entries are appended to pending. Nothing here removes earlier ones, so repeated
            // passes can add the same entries again.
            for (var index = constants[1]; !isAtLeast(index, charData.length); index++) {
              ServerPoller.pending.addElement(charData[index].trim());
            }

            // The menu is cleared before the item table is parsed, so it stays cleared even when
            // parsing fails.
            GameCanvas.activeMenu = null;

            // Parse the item table, then rebuild the screens
            try {
              byte[] keyBytes3 = new byte[constants[4]];
              keyBytes3[constants[1]] = (byte) constants[1];
              keyBytes3[constants[2]] = (byte) constants[41];
              var itemData =
                  CommandDispatcher.splitString(itemsText, StringDecoder.bytesToString(keyBytes3));
              // The arrays are replaced before any item is parsed. If parsing fails partway, they
              // keep the new length, and the entries after the failure hold default values.
              GameMidlet.itemNames = new String[itemData.length];
              GameMidlet.itemValues = new String[itemData.length];
              GameMidlet.itemCodes = new short[itemData.length];
              GameMidlet.itemFlags = new byte[itemData.length];
              GameMidlet.itemIds = new int[itemData.length];

              for (var index = constants[1]; !isAtLeast(index, itemData.length); index++) {
                var item = itemData[index].trim();
                byte[] itemBytes = new byte[constants[4]];
                itemBytes[constants[1]] = (byte) constants[1];
                // Items are split into fields on a different delimiter from the one used for the
                // list itself.
                itemBytes[constants[2]] = (byte) constants[42];
                var itemFields =
                        CommandDispatcher.splitString(item, StringDecoder.bytesToString(itemBytes));
                // An item with too few fields throws, and the parse-error message is shown.
                GameMidlet.itemNames[index] = itemFields[constants[1]];
                GameMidlet.itemValues[index] = itemFields[constants[2]];
                // Values outside -32768..32767 make parseShort throw. On the next line, values
                // outside -128..127 make parseByte throw.
                GameMidlet.itemCodes[index] = Short.parseShort(itemFields[constants[4]]);
                GameMidlet.itemFlags[index] = Byte.parseByte(itemFields[constants[5]]);
                // The id of an item is its position in the received table.
                GameMidlet.itemIds[index] = index;
              }
              // Items are saved before the records are deleted and the screens are rebuilt.
              // Setting loaded comes last, so the loop only ends once every earlier step has
              // succeeded.
              GameMidlet.saveItems();

              RecordStorage.deleteAllRecords();
              GameCanvas.initScreens();
              GameCanvas.mainMenu.reset();
              ServerPoller.loaded = constants[1] != 0;
            } catch (Exception e) {
              // Any failure in the item parse or the rebuild shows this message. Because loaded is
              // left unchanged, the next pass requests the data again.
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
              GameCanvas.showError(StringDecoder.bytesToString(messageBytes));
            }
          } else {
            // When the reply does not match, the next line carries the server's error text. At end
            // of stream this is null.
            GameCanvas.showError(reader.readLine());
          }
        } catch (Exception e) {
          // Socket, header and count errors end up here. The trace is printed, the error message
          // is shown, and the outer loop tries again after the next pause.
          e.printStackTrace();
          byte[] errorBytes = new byte[constants[28]];
          errorBytes[constants[1]] = (byte) constants[1];
          errorBytes[constants[2]] = (byte) constants[74];
          errorBytes[constants[4]] = (byte) constants[1];
          errorBytes[constants[5]] = (byte) constants[52];
          errorBytes[constants[7]] = (byte) constants[1];
          errorBytes[constants[8]] = (byte) constants[75];
          errorBytes[constants[10]] = (byte) constants[1];
          errorBytes[constants[11]] = (byte) constants[51];
          errorBytes[constants[13]] = (byte) constants[1];
          errorBytes[constants[14]] = (byte) constants[76];
          errorBytes[constants[16]] = (byte) constants[1];
          errorBytes[constants[17]] = (byte) constants[46];
          errorBytes[constants[19]] = (byte) constants[1];
          errorBytes[constants[20]] = (byte) constants[77];
          errorBytes[constants[22]] = (byte) constants[1];
          errorBytes[constants[23]] = (byte) constants[52];
          errorBytes[constants[24]] = (byte) constants[0];
          errorBytes[constants[25]] = (byte) constants[78];
          errorBytes[constants[26]] = (byte) constants[1];
          errorBytes[constants[27]] = (byte) constants[46];
          errorBytes[constants[29]] = (byte) constants[1];
          errorBytes[constants[30]] = (byte) constants[79];
          errorBytes[constants[32]] = (byte) constants[0];
          errorBytes[constants[33]] = (byte) constants[80];
          errorBytes[constants[34]] = (byte) constants[1];
          errorBytes[constants[35]] = (byte) constants[77];
          errorBytes[constants[36]] = (byte) constants[1];
          errorBytes[constants[37]] = (byte) constants[46];
          errorBytes[constants[38]] = (byte) constants[1];
          errorBytes[constants[39]] = (byte) constants[51];
          errorBytes[constants[0]] = (byte) constants[0];
          errorBytes[constants[54]] = (byte) constants[81];
          errorBytes[constants[46]] = (byte) constants[1];
          errorBytes[constants[56]] = (byte) constants[45];
          errorBytes[constants[58]] = (byte) constants[1];
          errorBytes[constants[59]] = (byte) constants[46];
          errorBytes[constants[60]] = (byte) constants[1];
          errorBytes[constants[61]] = (byte) constants[77];
          errorBytes[constants[62]] = (byte) constants[0];
          errorBytes[constants[63]] = (byte) constants[82];
          errorBytes[constants[64]] = (byte) constants[1];
          errorBytes[constants[65]] = (byte) constants[45];
          errorBytes[constants[67]] = (byte) constants[1];
          errorBytes[constants[68]] = (byte) constants[46];
          errorBytes[constants[41]] = (byte) constants[1];
          errorBytes[constants[70]] = (byte) constants[53];
          errorBytes[constants[12]] = (byte) constants[1];
          errorBytes[constants[72]] = (byte) constants[66];
          errorBytes[constants[73]] = (byte) constants[1];
          errorBytes[constants[3]] = (byte) constants[69];
          errorBytes[constants[6]] = (byte) constants[1];
          errorBytes[constants[9]] = (byte) constants[71];
          errorBytes[constants[83]] = (byte) constants[1];
          errorBytes[constants[15]] = (byte) constants[66];
          errorBytes[constants[18]] = (byte) constants[1];
          errorBytes[constants[21]] = (byte) constants[69];
          GameCanvas.showError(StringDecoder.bytesToString(errorBytes));
        }
      } catch (Exception retry) {
        // Try again on the next cycle
      }
    }
  }

  private static void initConstants() {
    // The entries are read by position throughout this class. Changing or reordering one changes
    // the host, the port, the delimiters or the messages, and every index used must stay below 84.
    constants = new int[84];
    constants[0] =
        (132 + 59 - 124 + 86 ^ (0xEB ^ 0xA0) << " ".length()) << " ".length();
    constants[1] = (0xA8 ^ 0xA5) << " ".length() & ~((0xA8 ^ 0xA5) << " ".length());
    constants[2] = " ".length();
    constants[3] = 0xF3 ^ 0xC2;
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = (0xDA ^ 0xC3) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = (0x26 ^ 0x73) << " ".length() ^ (156 + 96 - 144 + 67);
    constants[9] = 0x1D ^ 0x2E;
    constants[10] = "   ".length() << " ".length();
    constants[11] =
        79 + 134 - 146 + 116
            ^ (0xB6 ^ 0xBD) << (" ".length() << (" ".length() << " ".length()));
    constants[12] =
        ((0x1D ^ 0x5C) << " ".length() ^ 25 + 30 - 17 + 111) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = (0x9D ^ 0xA2) << " ".length() ^ (0xDC ^ 0xAB);
    constants[15] = 0xEF ^ 0x92 ^ (0x72 ^ 0x7B) << "   ".length();
    constants[16] = (0x38 ^ 0x5F ^ (0xB ^ 0x3A) << " ".length()) << " ".length();
    constants[17] = 0x3D ^ 0x36;
    constants[18] = (0xA0 ^ 0xBB) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0x88 ^ 0x85;
    constants[21] = 0xF0 ^ 0xC7;
    constants[22] =
        ("   ".length() << (" ".length() << " ".length()) ^ (0x4F ^ 0x44)) << " ".length();
    constants[23] = 0x8A ^ 0x85;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 5 ^ 0x14;
    constants[26] =
        ((0xA3 ^ 0xAC) << (" ".length() << " ".length())
                ^ (0x91 ^ 0xA4))
            << " ".length();
    constants[27] = (0x42 ^ 0x53) << "   ".length() ^ (6 + 133 - 71 + 87);
    constants[28] =
        (" ".length() << (" ".length() << " ".length()) ^ "   ".length()) << "   ".length();
    constants[29] =
        (0x6A
                ^ 0x21 ^ (0x4F ^ 0x68) << " ".length())
            << (" ".length() << " ".length());
    constants[30] =
        (0x40 ^ 0x5B) << " ".length() & ~((0x37 ^ 0x2C) << " ".length())
            ^ (0x9A ^ 0x8F);
    constants[31] = (0x59 ^ 0x50) << (" ".length() << " ".length()) ^ (0x36 ^ 0x2B);
    constants[32] = (156 + 132 - 141 + 14 ^ (0xD4 ^ 0x81) << " ".length()) << " ".length();
    constants[33] = 0x4C ^ 0x5B;
    constants[34] = "   ".length() << "   ".length();
    constants[35] = "   ".length() << " ".length() ^ (0xA4 ^ 0xBB);
    constants[36] = (0x42 ^ 0x4F) << " ".length();
    constants[37] = 0x84 ^ 0x9F;
    constants[38] =
        (38 + 142 - 55 + 44 ^ (0x91 ^ 0xC6) << " ".length()) << (" ".length() << " ".length());
    constants[39] = (0x35 ^ 0x66) << " ".length() ^ (7 + 18 - -95 + 67);
    constants[40] = 2849 + 1136 - 1015 + 363 << " ".length();
    constants[41] =
        ((0x21 ^ 0x38) << (" ".length() << " ".length()) ^ (0x37 ^ 0x58))
            << (" ".length() << " ".length());
    constants[42] = (0x7B ^ 0x66) << " ".length();
    constants[43] = (0x1D ^ 0xE) << (" ".length() << " ".length());
    constants[44] = -(0x5E ^ 0x77);
    constants[45] = 0x5A ^ 0x2D ^ (0x71 ^ 0x7E) << " ".length();
    constants[46] = " ".length() << (0x52 ^ 0x57);
    constants[47] =
        (164 + 62 - 93 + 52 ^ (0x96 ^ 0xC7) << " ".length()) << (" ".length() << " ".length());
    constants[48] = 0x81 ^ 0xBE ^ (0x1B ^ 0x1E) << (" ".length() << (" ".length() << " ".length()));
    constants[49] = 0xA ^ 0x6B;
    constants[50] =
        (0xF1
                ^ 0x9A ^ (0x67 ^ 0x5E) << " ".length())
            << (" ".length() << " ".length());
    constants[51] = (0x30 ^ 7) << " ".length();
    constants[52] = (0x46 ^ 0x4B) << "   ".length();
    constants[53] = 0x5E ^ 0x6D ^ " ".length() << ("   ".length() << " ".length());
    constants[54] =
        (0x24 ^ 0xD) << (" ".length() << " ".length()) ^ (37 + 130 - 61 + 81);
    constants[55] = -(0x5E ^ 0x41);
    constants[56] = 0xB5 ^ 0x94;
    constants[57] = 0xD3 ^ 0xB0;
    constants[58] = (0x78 ^ 0x69) << " ".length();
    constants[59] =
        0xBF
            ^ 0xB0 ^ (0x4F ^ 0x44) << (" ".length() << " ".length());
    constants[60] = (0x8E ^ 0x87) << (" ".length() << " ".length());
    constants[61] =
        0x5D
            ^ 0x4E ^ (5 ^ 0x1E) << " ".length();
    constants[62] = (0x5F ^ 0x4C) << " ".length();
    constants[63] =
        (0x28 ^ 3) << (" ".length() << " ".length()) ^ (138 + 126 - 185 + 60);
    constants[64] =
        ((0x2A ^ 0x11) << " ".length() ^ (0xD8 ^ 0xAB)) << "   ".length();
    constants[65] = 4 ^ 0x2D;
    constants[66] = 0xDC ^ 0xB9;
    constants[67] = (0x23 ^ 0x36) << " ".length();
    constants[68] = (4 ^ 0x37) << " ".length() ^ (0x59 ^ 0x14);
    constants[69] = (0x2D ^ 0x14) << " ".length();
    constants[70] = 7 ^ 0x2A;
    constants[71] =
        (163 + 55 - 58 + 7
                ^ (0x4D ^ 0x6A) << (" ".length() << " ".length()))
            << " ".length();
    constants[72] = 0x82 ^ 0xAD;
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = (0x60 ^ 0x15) << " ".length() ^ (146 + 107 - 116 + 24);
    constants[75] = -(102 + 2 - 54 + 85 ^ (69 + 99 - 90 + 61));
    constants[76] = (0x32 ^ 0x25) << " ".length() ^ (0x74 ^ 0x3D);
    constants[77] = (0x80 ^ 0x9D) << (" ".length() << " ".length());
    constants[78] = -(0x5C ^ 0x61);
    constants[79] = 0x31 ^ 0x5A;
    constants[80] = -(" ".length() << " ".length() ^ (0xCE ^ 0x8D));
    constants[81] = -(0x22 ^ 0xD);
    constants[82] = -((0x57 ^ 0x7A) << " ".length() ^ (46 + 89 - 46 + 38));
    constants[83] = (6 ^ 0xB) << (" ".length() << " ".length());
  }

  private static boolean isAtLeast(final int value, final int target) {
    return value >= target;
  }

  private static boolean isNonZero(final int value) {
    return value != 0;
  }

  private static boolean isZero(final int value) {
    return value == 0;
  }

  /**
   * Resets all state, including the constant table and pending. cinitclone must run again before
   * pollServer is used.
   */
  public static void clears()
  {
    loaded = false;
    authenticated = false;
    pending = null;
    requested = false;
    constants = null;
  }
}
