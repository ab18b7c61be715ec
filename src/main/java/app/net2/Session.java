/*
 * Runs a background polling loop that fetches a text bundle and two lists from a server and loads
 * them into shared application state. Each pass waits 3120 ms and builds the host name and port
 * from the shared int table. It then connects through SocketFactory and sends GameMenu.clientId
 * until a handshake has succeeded, and checks the reply against an expected token. On success it
 * reads a fixed sequence of lines into GameScreen4.messages3, items and the parallel arrays in
 * AppMain, then saves and redraws the UI. The static initializer must have run cinitclone, which
 * fills the table and items, before runLoop uses them; clears empties that state again.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only carry a name and a type byte; all connection state and the loop are static and
 * shared by every caller.
 */
public final class Session {
   public String name;
   public byte type;
   /**
    * Loop exit flag for runLoop; inside the loop it is assigned only after a full, successfully
    * parsed server reply.
    */
   public static boolean finished;
   /**
    * Result of the most recent handshake comparison; it persists across passes and decides whether
    * the client id is sent again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed names from the server's names line; cinitclone creates it and clears
    * sets it to null.
    */
   public static SyncClient13 items;
   /**
    * When false at the start of a pass, the screen state is reset; it is set right after the
    * client id is written.
    */
   public static boolean pending;
   /**
    * Table of 84 ints used as array lengths, array indices, byte values and the port;
    * initConstants fills it and clears drops it.
    */
   private static int[] constants;

   static {
      // Registration with Static happens before the shared state is built, so it does not depend
      // on the table or items.
      Static.regClass(81);
      cinitclone();
   }

   /**
    * Rebuilds the table and replaces items with a new empty SyncClient13; it must be called again
    * after clears before runLoop can build its strings.
    */
   public static void cinitclone() {
      initConstants();
      items = new SyncClient13();
   }

   public Session(String name, byte type) {
      this.name = name;
      this.type = type;
   }

   /**
    * Blocks the calling thread until finished becomes true; each failure shows a message or is
    * swallowed, and the next pass starts after another sleep.
    */
   public static void runLoop() {
      // Keeps polling the server while the flag is set; it is cleared once the lists have been loaded.
      while (!isZero(finished ? 1 : 0)) {
         try {
            // Resetting only while pending is false means the reset runs on each pass until a
            // client id has been sent.
            if (isZero(pending ? 1 : 0)) {
               GameScreen3.resetState();
            }

            // The wait comes before the connect, so even the first attempt is about 3.1 seconds
            // after the call; an interrupt here lands in the outermost catch and does not stop the
            // loop.
            Thread.sleep(3120L);
            // The host name is rebuilt from the table on every pass and turned into a String by
            // StringCipher.bytesToString; the array length also comes from the table.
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
            String host = StringCipher.bytesToString(hostBytes);
            // The port is read from the table as well, so host and port change only with the
            // table.
            int port = constants[40];

            try {
               // try-with-resources closes the socket on every exit path, including parse
               // failures; closing a socket also closes its streams, so the writer and reader need
               // no separate close.
               try (Socket socket = SocketFactory.create(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Both directions use UTF-8. The second argument turns auto-flush on when the
                  // table entry is nonzero; println must reach the socket before the blocking
                  // readLine below, or each side waits for the other.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0
                  );
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The id is sent only while no handshake has succeeded, so after one accepted
                  // reply later passes connect without identifying again.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(GameMenu.clientId);
                     pending = constants[2] != 0;
                  }

                  // readLine returns null when the server closes the stream, and trim then throws;
                  // that exception reaches the outer connection catch, which shows the connection
                  // message.
                  String firstLine = reader.readLine().trim();
                  // A short expected token is built from the table; the whole trimmed first line
                  // must equal it exactly for the handshake to count.
                  byte[] expectedBytes = new byte[constants[4]];
                  expectedBytes[constants[1]] = (byte) constants[1];
                  expectedBytes[constants[2]] = (byte) constants[3];
                  authenticated = firstLine.equals(StringCipher.bytesToString(expectedBytes));
                  if (!isNonZero(authenticated ? 1 : 0)) {
                     // On a rejected handshake the server's next line is shown as the message;
                     // finished stays unchanged, so the loop tries again after the next sleep.
                     GameScreen3.showMessage(reader.readLine());
                  } else {
                     // The reply must arrive in this order: title, body line count, that many body
                     // lines, footer, levels line, names line. Any shift in order makes the later
                     // parsing fail.
                     String title = reader.readLine();
                     // A non-numeric count throws NumberFormatException into the outer catch; a
                     // count of zero or below skips the body loop and leaves the body empty.
                     int count = Integer.parseInt(reader.readLine());
                     StringBuffer buffer = new StringBuffer();
                     int i = constants[1];

                     // Each body line is followed by a separator string built from the table. For
                     // count 2 with lines "a" and "b" the body becomes a+sep+b+sep, keeping a
                     // trailing separator.
                     while (!isAtLeast(i, count)) {
                        StringBuffer appended = buffer.append(reader.readLine());
                        byte[] lineBytes = new byte[constants[4]];
                        lineBytes[constants[1]] = (byte) constants[1];
                        lineBytes[constants[2]] = (byte) constants[16];
                        appended.append(StringCipher.bytesToString(lineBytes));
                        i++;
                     }

                     String footer = reader.readLine();
                     // The title, body and footer are appended in that order as three entries.
                     // This happens before the levels are parsed, so a later parse failure leaves
                     // them in place and a retry appends them again.
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(buffer.toString());
                     GameScreen4.messages3.addElement(footer);
                     String levelsLine = reader.readLine();
                     String namesLine = reader.readLine();
                     byte[] namesBytes = new byte[constants[4]];
                     namesBytes[constants[1]] = (byte) constants[1];
                     namesBytes[constants[2]] = (byte) constants[41];
                     // The names line is split on a delimiter built from the table; each piece is
                     // trimmed before it is added to items, and nothing here removes earlier
                     // entries.
                     String[] names = CommandHandler.splitString(namesLine, StringCipher.bytesToString(namesBytes));
                     int j = constants[1];

                     while (!isAtLeast(j, names.length)) {
                        items.addElement(names[j].trim());
                        j++;
                     }

                     // The active dialog is dropped before the levels are parsed, whatever their
                     // outcome.
                     GameScreen3.activeDialog = null;

                     // Only the level parsing and the follow-up UI calls are covered here. A
                     // failure shows a local message and leaves finished unchanged, so the next
                     // pass repeats the whole exchange, including the list appends above.
                     try {
                        byte[] levelBytes = new byte[constants[4]];
                        levelBytes[constants[1]] = (byte) constants[1];
                        levelBytes[constants[2]] = (byte) constants[41];
                        String[] levels = CommandHandler.splitString(levelsLine, StringCipher.bytesToString(levelBytes));
                        // Five parallel arrays of equal length replace the previous ones
                        // wholesale; position k in each describes the same row.
                        AppMain.names = new String[levels.length];
                        AppMain.values = new String[levels.length];
                        AppMain.priorities = new short[levels.length];
                        AppMain.flags = new byte[levels.length];
                        AppMain.indices = new int[levels.length];
                        int k = constants[1];

                        while (!isAtLeast(k, levels.length)) {
                           String row = levels[k].trim();
                           byte[] rowBytes = new byte[constants[4]];
                           rowBytes[constants[1]] = (byte) constants[1];
                           rowBytes[constants[2]] = (byte) constants[42];
                           // Each row is split on a second delimiter and its fields are read at
                           // indices taken from the table. A short row raises
                           // ArrayIndexOutOfBoundsException, which the catch below handles.
                           String[] fields = CommandHandler.splitString(row, StringCipher.bytesToString(rowBytes));
                           AppMain.names[k] = fields[constants[1]];
                           AppMain.values[k] = fields[constants[2]];
                           // parseShort accepts only -32768 to 32767 and parseByte only -128 to
                           // 127; a value outside these ranges, or non-numeric text, throws into
                           // the catch below.
                           AppMain.priorities[k] = Short.parseShort(fields[constants[4]]);
                           AppMain.flags[k] = Byte.parseByte(fields[constants[5]]);
                           // The index array starts as the identity mapping: three rows give 0, 1,
                           // 2.
                           AppMain.indices[k] = k;
                           k++;
                        }

                        // Saving happens only after every row has parsed, so saved data never
                        // holds a half-filled set of arrays; after it the UI is refreshed,
                        // reloaded and the main menu shown.
                        AppMain.saveData();
                        Refresher.refresh();
                        GameScreen3.reload();
                        GameScreen3.mainMenu.show();
                        // The value comes from the table; the while condition ends the loop at its
                        // next check once this is true.
                        finished = constants[1] != 0;
                     } catch (Exception parseError) {
                        // The message for a level parse failure is assembled from the table like
                        // the other strings and shown through the same call as the server
                        // messages.
                        byte[] errorBytes = new byte[constants[6]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[43];
                        errorBytes[constants[4]] = (byte) constants[0];
                        errorBytes[constants[5]] = (byte) constants[44];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[45];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[46];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[47];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[48];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[49];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[50];
                        errorBytes[constants[24]] = (byte) constants[1];
                        errorBytes[constants[25]] = (byte) constants[46];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[50];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[49];
                        errorBytes[constants[32]] = (byte) constants[1];
                        errorBytes[constants[33]] = (byte) constants[51];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[52];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[53];
                        errorBytes[constants[0]] = (byte) constants[1];
                        errorBytes[constants[54]] = (byte) constants[55];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[57];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[52];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[46];
                        errorBytes[constants[62]] = (byte) constants[1];
                        errorBytes[constants[63]] = (byte) constants[53];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[66];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[69];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[71];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
                     }
                  }
               }
            } catch (Exception connectionError) {
               // This catch covers failed connects, I/O errors, null lines and a bad count; it
               // logs the trace and then shows a fixed connection message built from the table.
               connectionError.printStackTrace();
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
               GameScreen3.showMessage(StringCipher.bytesToString(messageBytes));
            }
         } catch (Exception ignored) {
         }
      }
   }

   private static void initConstants() {
      // Each entry is a constant expression evaluated when the class initializes. The loop relies
      // on every index it reads lying within 0 to 83 and every array length being large enough for
      // the indices written to it.
      constants = new int[84];
      constants[0] = (106 + 79 - 131 + 137 ^ (0xa9 ^ 0xa2) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[1] = (0xab ^ 0xbe) << " ".length() & ~((0x81 ^ 0x94) << " ".length());
      constants[2] = " ".length();
      constants[3] = 0x86 ^ 0xb9 ^ (0x60 ^ 0x67) << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (5 ^ 0x1c) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x55 ^ 0x50;
      constants[9] = (0x8f ^ 0xa6) << " ".length() ^ (0x3f ^ 0x5e);
      constants[10] = "   ".length() << " ".length();
      constants[11] = (0x23 ^ 0x3a) << (" ".length() << " ".length()) ^ (0x6a ^ 9);
      constants[12] = (80 + 67 - 61 + 93 ^ (0x54 ^ 0x7d) << (" ".length() << " ".length())) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xd6 ^ 0x89 ^ (0x46 ^ 0x6d) << " ".length();
      constants[15] = (0x4d ^ 0x42) << " ".length() ^ (0x73 ^ 0x58);
      constants[16] = (0x5e ^ 0x5b) << " ".length();
      constants[17] = 0xb5 ^ 0xbe;
      constants[18] = (0x24 ^ 0x3f) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0x26 ^ 0x3f) << " ".length() ^ (0x5f ^ 0x60);
      constants[21] = 0x15 ^ 0x7c ^ (0x89 ^ 0xa6) << " ".length();
      constants[22] = (0x94 ^ 0xbd ^ (0x75 ^ 0x62) << " ".length()) << " ".length();
      constants[23] = 0x69 ^ 0x66;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x43 ^ 0x52;
      constants[26] = (50 + 76 - -31 + 0 ^ (0x96 ^ 0xb3) << (" ".length() << " ".length())) << " ".length();
      constants[27] = (0x10 ^ 5) << (" ".length() << " ".length()) ^ (0x43 ^ 4);
      constants[28] = (0x71 ^ 0x76) << "   ".length();
      constants[29] = ((0xcc ^ 0x9f) << " ".length() ^ 98 + 126 - 152 + 91) << (" ".length() << " ".length());
      constants[30] = 119 + 32 - 137 + 199 ^ "   ".length() << ("   ".length() << " ".length());
      constants[31] = 0xb5 ^ 0x8c;
      constants[32] = (0x6a ^ 0x61) << " ".length();
      constants[33] = 0x46 ^ 0x51;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x17 ^ 0xe;
      constants[36] = ((0xf8 ^ 0xaf) << " ".length() ^ 27 + 57 - -17 + 62) << " ".length();
      constants[37] = (0xfd ^ 0xc0) << " ".length() ^ (0x24 ^ 0x45);
      constants[38] = (0x3a ^ 0x3d) << (" ".length() << " ".length());
      constants[39] = 0x35 ^ 0x28;
      constants[40] = 1609 + 274 - -1207 + 243 << " ".length();
      constants[41] = (0x75 ^ 4 ^ (0xc ^ 0x31) << " ".length()) << (" ".length() << " ".length());
      constants[42] = (0x75 ^ 0x68) << " ".length();
      constants[43] = (0xae ^ 0xbd) << (" ".length() << " ".length());
      constants[44] = -(0x3a ^ 0x13);
      constants[45] = 0x45 ^ 0x72 ^ (0x45 ^ 0x6a) << " ".length();
      constants[46] = " ".length() << (0x11 ^ 0x14);
      constants[47] = ((0x88 ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ 103 + 108 - 94 + 54) << (" ".length() << " ".length());
      constants[48] = 192 + 197 - 242 + 64 ^ (0x8f ^ 0xa0) << (" ".length() << " ".length());
      constants[49] = " ".length() ^ "   ".length() << (0x5d ^ 0x58);
      constants[50] = (0xa8 ^ 0xb1) << (" ".length() << " ".length());
      constants[51] = (0x7c ^ 0x2f ^ (0x13 ^ 0xa) << (" ".length() << " ".length())) << " ".length();
      constants[52] = (0x12 ^ 0x1f) << "   ".length();
      constants[53] = 0xd9 ^ 0xaa;
      constants[54] = 0x52 ^ 0x4d;
      constants[55] = -(118 + 60 - 134 + 83 ^ "   ".length() << (0xab ^ 0xae));
      constants[56] = 34 + 94 - 19 + 36 ^ (0x27 ^ 0x2c) << (" ".length() << (" ".length() << " ".length()));
      constants[57] = 0x4e ^ 0x5f ^ (1 ^ 0x38) << " ".length();
      constants[58] = (0xec ^ 0xb7 ^ (0x27 ^ 2) << " ".length()) << " ".length();
      constants[59] = 0x38 ^ 0x1b;
      constants[60] = (0xa0 ^ 0xa9) << (" ".length() << " ".length());
      constants[61] = 137 + 118 - 154 + 86 ^ (0x88 ^ 0xc7) << " ".length();
      constants[62] = (0xe9 ^ 0xa2 ^ (0x39 ^ 0x32) << "   ".length()) << " ".length();
      constants[63] = 0x96 ^ 0xbd ^ "   ".length() << (" ".length() << " ".length());
      constants[64] = (0xbb ^ 0xbe) << "   ".length();
      constants[65] = 0x26 ^ 0xf;
      constants[66] = "   ".length() << "   ".length() ^ (0xe3 ^ 0x9e);
      constants[67] = (0x6d ^ 0x48 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[68] = 7 + 84 - 48 + 102 ^ (0xda ^ 0x87) << " ".length();
      constants[69] = (3 ^ 0x3a) << " ".length();
      constants[70] = (0x2b ^ 0x3e) << (" ".length() << " ".length()) ^ (0xee ^ 0x97);
      constants[71] = ((0xf4 ^ 0xb7) << " ".length() ^ 1 + 97 - 18 + 109) << " ".length();
      constants[72] = 0x1c ^ 0x33;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x11 ^ 0x48 ^ (0x82 ^ 0x8b) << " ".length();
      constants[75] = -(0x27 ^ 0x2b);
      constants[76] = 0xfa ^ 0x8b ^ (0x8e ^ 0x85) << " ".length();
      constants[77] = ((0x89 ^ 0x9a) << (" ".length() << " ".length()) ^ (0xf0 ^ 0xa1)) << (" ".length() << " ".length());
      constants[78] = -(0x44 ^ 0x79);
      constants[79] = (0x5d ^ 0x3c) << " ".length() ^ 165 + 14 - 165 + 155;
      constants[80] = -(0x6b ^ 4 ^ (0xa8 ^ 0xbf) << " ".length());
      constants[81] = -(0x57 ^ 0x78);
      constants[82] = -(0xa4 ^ 0x81);
      constants[83] = (0x4a ^ 0x47) << (" ".length() << " ".length());
   }

   /**
    * The loops in runLoop continue while the index is below the bound, since they test the
    * negation of this helper.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * Resets the flags and drops both the table and items. Until cinitclone runs again, runLoop
    * cannot build its strings, so the order of calls matters here.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      items = null;
      pending = false;
      constants = null;
   }
}
