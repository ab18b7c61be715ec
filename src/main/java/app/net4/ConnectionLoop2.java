/*
 * Runs a blocking retry loop that fetches startup content and settings from a fixed server over a
 * line-based text socket protocol, then installs them into static UI and config state. Each pass
 * waits, opens a socket, sends a hello line unless already authenticated, and reads a status line.
 * On a match it reads a title, a counted block of body lines, a footer, a settings line and a
 * messages line. Body parts go to LoadingScreen.headerLines and messages to the shared messages
 * list. Settings are split into key, value, weight and kind arrays on MainMidlet, then config is
 * saved and screens are rebuilt.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionLoop2 {
   public int first;
   public int second;
   public int third;
   public int fourth;
   public int fifth;
   public int sixth;
   public int seventh;
   public int eighth;
   public int ninth;
   public int tenth;
   public int eleventh;
   public int twelfth;
   public int thirteenth;
   /**
    * Loop flag for run(): the loop exits once this is true at the top of a pass.
    */
   public static boolean finished;
   /**
    * Set from every status line received; while false, each new connection begins by sending the
    * client hello.
    */
   public static boolean authenticated;
   public static SocketClient messages;
   /**
    * Becomes true once a hello has been written; while false, each pass first shows the loading
    * screen.
    */
   public static boolean sentGreeting;
   /**
    * Filled by initConstants and read by every encoded text, the port and several booleans and
    * field indexes; null after clears().
    */
   private static int[] constants;

   /**
    * Builds the number table and a new messages list; clears() nulls both, so this must run again
    * before run() after a clear.
    */
   public static void cinitclone() {
      initConstants();
      messages = new SocketClient();
   }

   /**
    * Blocks the calling thread until finished is set; any exception in a pass is caught so the
    * next pass simply retries.
    */
   public static void run() {
      while(!isZero(finished ? 1 : 0)) {
         try {
            if (isZero(sentGreeting ? 1 : 0)) {
               MainCanvas.showLoadingScreen();
            }

            // Waits 3120 ms before every attempt, including the first, which also spaces out
            // retries after a failure.
            Thread.sleep(3120L);
            // The host name is rebuilt from the table on each pass through
            // StringDecoder.pairsToString over byte pairs.
            String host = StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            int port = constants[40];

            try {
               // Holds the throwable from the body so the finally block can attach a close error
               // to it as suppressed, as try-with-resources does.
               Throwable failure = null;
               Socket socket = SocketFactory.open(host, port);

               try {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on because constants[2] is 1, so println sends the hello at once;
                  // without it the following readLine could wait forever for a reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(LoginScreen2.clientHello);
                     sentGreeting = constants[2] != 0;
                  }

                  // At end of stream readLine returns null and trim throws, which the outer catch
                  // turns into the connection alert.
                  String status = reader.readLine().trim();
                  // Only an exact match with the encoded status text counts; surrounding
                  // whitespace was already trimmed.
                  authenticated = status.equals(StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[3]}));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     // A non-numeric count throws NumberFormatException, handled by the outer
                     // catch as a connection failure.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer text = new StringBuffer();

                     // Counts from 0 (constants[1]) while line < lineCount, so a count of zero or
                     // below reads no body lines.
                     for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                        String textLine = reader.readLine();
                        // An early end of stream stops the block; the footer read that follows
                        // then gets null as well.
                        if (textLine == null) {
                           break;
                        }

                        // Each body line is followed by an encoded separator, including the last
                        // one.
                        text.append(textLine).append(StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                     }

                     String footer = reader.readLine();
                     // Order matters: title, joined body, then footer are added as three
                     // consecutive elements.
                     LoadingScreen.headerLines.addElement(title);
                     LoadingScreen.headerLines.addElement(text.toString());
                     LoadingScreen.headerLines.addElement(footer);
                     String settingsLine = reader.readLine();
                     String messagesLine = reader.readLine();
                     // The messages line is split on an encoded separator, and each part is
                     // trimmed before it is stored.
                     String[] messageParts = CommandRunner.splitString(messagesLine, StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[41]}));

                     for(int index = constants[1]; !isAtLeast(index, messageParts.length); ++index) {
                        messages.addElement(messageParts[index].trim());
                     }

                     MainCanvas.activeForm = null;

                     try {
                        // Settings use the same separator between entries; each entry is then
                        // split again on a second separator into its fields.
                        String[] entries = CommandRunner.splitString(settingsLine, StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                        MainMidlet.keys = new String[entries.length];
                        MainMidlet.values = new String[entries.length];
                        MainMidlet.weights = new short[entries.length];
                        MainMidlet.kinds = new byte[entries.length];
                        MainMidlet.indexes = new int[entries.length];

                        // Field indexes come from table entries 1, 2, 4 and 5, that is 0, 1, 2 and
                        // 3; for an entry with fields "a", "b", "5", "2", slot i gets key "a",
                        // value "b", weight 5 and kind 2. Fewer than four fields, or a weight
                        // outside short range, throws into the parse-error alert below.
                        for(int index = constants[1]; !isAtLeast(index, entries.length); ++index) {
                           String entry = entries[index].trim();
                           String[] fields = CommandRunner.splitString(entry, StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                           MainMidlet.keys[index] = fields[constants[1]];
                           MainMidlet.values[index] = fields[constants[2]];
                           MainMidlet.weights[index] = Short.parseShort(fields[constants[4]]);
                           MainMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                           // Each index starts as its own position in the arrays.
                           MainMidlet.indexes[index] = index;
                        }

                        // Runs only after every entry parsed: save the config, clear the record
                        // stores, rebuild the screens, then reset the menu scene.
                        MainMidlet.saveConfig();
                        RecordStoreSync.deleteAll();
                        MainCanvas.initScreens();
                        MainCanvas.menuScene.reset();
                        finished = constants[1] != 0;
                     } catch (Exception parseError) {
                        // A parse failure keeps the connection handling going: the socket is still
                        // closed normally and only an encoded alert is shown.
                        byte[] encoded = new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]};
                        MainCanvas.showAlert(StringDecoder.pairsToString(encoded));
                     }
                  } else {
                     // On a non-matching status the next line is shown as the alert text;
                     // authenticated stays false, so the next pass sends the hello again.
                     MainCanvas.showAlert(reader.readLine());
                  }
               } catch (Throwable error) {
                  failure = error;
                  throw error;
               } finally {
                  if (socket != null) {
                     if (failure != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           failure.addSuppressed(closeError);
                        }
                     } else {
                        // On the normal path a close error is not suppressed and goes to the outer
                        // catch.
                        socket.close();
                     }
                  }

               }
            } catch (Exception error) {
               // Covers connect, read and number-format failures: the trace is printed and an
               // encoded connection alert is shown before the loop retries.
               error.printStackTrace();
               byte[] encoded = new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]};
               String str = StringDecoder.pairsToString(encoded);
               MainCanvas.showAlert(str);
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   // Table of small numbers used to build the encoded texts and the port.
   private static void initConstants() {
      // Holds 84 slots; values 0 and 1 double as false/true and as field indexes, entry 40 is the
      // port, and the rest feed the encoded texts.
      constants = new int[84];
      constants[0] = 30;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 51;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 46;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 54;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 55;
      constants[22] = 14;
      constants[23] = 15;
      constants[24] = 16;
      constants[25] = 17;
      constants[26] = 18;
      constants[27] = 19;
      constants[28] = 56;
      constants[29] = 20;
      constants[30] = 21;
      constants[31] = 57;
      constants[32] = 22;
      constants[33] = 23;
      constants[34] = 24;
      constants[35] = 25;
      constants[36] = 26;
      constants[37] = 27;
      constants[38] = 28;
      constants[39] = 29;
      constants[40] = 6666;
      constants[41] = 44;
      constants[42] = 58;
      constants[43] = 76;
      constants[44] = -41;
      constants[45] = 105;
      constants[46] = 32;
      constants[47] = 108;
      constants[48] = 111;
      constants[49] = 97;
      constants[50] = 100;
      constants[51] = 110;
      constants[52] = 104;
      constants[53] = 115;
      constants[54] = 31;
      constants[55] = -31;
      constants[56] = 33;
      constants[57] = 99;
      constants[58] = 34;
      constants[59] = 35;
      constants[60] = 36;
      constants[61] = 37;
      constants[62] = 38;
      constants[63] = 39;
      constants[64] = 40;
      constants[65] = 41;
      constants[66] = 101;
      constants[67] = 42;
      constants[68] = 43;
      constants[69] = 114;
      constants[70] = 45;
      constants[71] = 118;
      constants[72] = 47;
      constants[73] = 48;
      constants[74] = 75;
      constants[75] = -12;
      constants[76] = 103;
      constants[77] = 116;
      constants[78] = -61;
      constants[79] = 107;
      constants[80] = -65;
      constants[81] = -47;
      constants[82] = -37;
      constants[83] = 52;
   }

   /**
    * The loops test !isAtLeast(i, n), that is i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Returns every static to its default, including the table and messages; cinitclone() must run
    * again before run() can work.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messages = null;
      sentGreeting = false;
      constants = null;
   }

   static {
      // Registers the class with Static using 44 before the table and messages are built.
      Static.regClass(44);
      cinitclone();
   }
}
