/*
 * Builds display labels from a worker's template and runs a background poll that downloads
 * message, entry and item data from a server. Each instance pairs a shown value with a
 * ConnectionWorker taken from World.workers. getLabel and getRangeLabel put that value into the
 * worker's template, and getRangeLabel can add a first-to-last range after it. The static runLoop
 * opens a fresh socket on each pass, sends the player code, reads a status line and, when it
 * matches, fills LobbyScreen.messages, receivedEntries and the MainMidlet item arrays. Separator
 * strings and most numbers are read from obfInts, which the static initializer fills and clears()
 * drops again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The instance side only reads node and lastShownTurn, while the static fields hold the state
 * shared across passes of runLoop.
 */
public final class ServerSession3 {

   public byte flag;
   // The polling loop in runLoop keeps going while this flag is set.
   public static boolean completed;
   /**
    * Set on every connection by comparing the status line with the expected string; while it is
    * true, a new connection does not resend the player code.
    */
   public static boolean authorizedFlag;
   /**
    * Created in cinitclone and only appended to by runLoop, so entries from several successful
    * reads add up; clears() sets it to null.
    */
   public static ServerSession4 receivedEntries;
   /**
    * Becomes true once the player code has been written, and from then on runLoop no longer calls
    * GameScreen3.update before sleeping.
    */
   public static boolean helloSent;
   /**
    * The value substituted into the template, and the last value of any range that getRangeLabel
    * builds.
    */
   public int lastShownTurn;
   /**
    * The worker whose template, valueFormat and category decide the label's text and form.
    */
   public ConnectionWorker node;
   // Constant table used by the encoded strings and the checks below.
   private static int[] obfInts;


   /**
    * index must be a valid position in World.workers, or the array access throws.
    */
   public ServerSession3(int index, int turn) {
      this.lastShownTurn = turn;
      this.node = World.workers[index];
   }

   /**
    * Replaces the marker string in the worker's template with the value, shown as plain digits
    * unless valueFormat equals table entry 0 (9), when formatDecimal is used instead.
    */
   public final String getLabel() {
      String label;
      // Both branches build the same marker from a two-byte array and differ only in how the value
      // is rendered.
      if(this.node.valueFormat != obfInts[0]) {
         String template = this.node.template;
         byte[] markerBytes = new byte[obfInts[1]];
         markerBytes[obfInts[2]] = (byte)obfInts[2];
         markerBytes[obfInts[3]] = (byte)obfInts[4];
         // The marker is built again on each call from the table bytes, so changing the marker
         // means changing those table entries.
         label = ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn));
      } else {
         String formatted = formatDecimal(this.lastShownTurn);
         String template = this.node.template;
         byte[] markerBytes = new byte[obfInts[1]];
         markerBytes[obfInts[2]] = (byte)obfInts[2];
         markerBytes[obfInts[3]] = (byte)obfInts[4];
         label = ServerLink13.replace(template, StringDecoder.packChars(markerBytes), formatted);
      }

      return label;
   }

   // Formats a value kept in hundredths, leaving out trailing zero digits.
   private static String formatDecimal(int value) {
      // Table entries 5 and 6 are 100 and 10, so 1500 returns "15" with no separator at all.
      if(value % obfInts[5] == 0) {
         return String.valueOf(value / obfInts[5]);
      }
      String result;
      // With value 1250 the remainder 50 is a whole number of tens, so only the tenths digit 5
      // follows the separator: "12", separator, "5".
      if(value % obfInts[6] == 0) {
         StringBuilder builder = new StringBuilder(String.valueOf(value / obfInts[5]));
         byte[] middleBytes = new byte[obfInts[1]];
         middleBytes[obfInts[2]] = (byte)obfInts[2];
         middleBytes[obfInts[3]] = (byte)obfInts[7];
         // The separator comes from middleBytes, and the digit is the remainder modulo 100 divided
         // by 10.
         result = String.valueOf(builder.append(StringDecoder.packChars(middleBytes)).append(value % obfInts[5] / obfInts[6]));
      } else {
         StringBuilder builder = new StringBuilder(String.valueOf(value / obfInts[5]));
         byte[] middleBytes = new byte[obfInts[1]];
         middleBytes[obfInts[2]] = (byte)obfInts[2];
         middleBytes[obfInts[3]] = (byte)obfInts[7];
         // Both fractional digits are written out: 1234 gives "12", separator, "3", "4", and 5
         // gives "0", separator, "0", "5", which keeps the leading zero.
         result = String.valueOf(builder.append(StringDecoder.packChars(middleBytes)).append(value % obfInts[5] / obfInts[6]).append(value % obfInts[6]));
      }
      return result;
   }

   // Builds the label and, for most categories, appends the range that ends at the current value.
   public final String getRangeLabel() {
      String label;
      // Categories 0, 1 and 21 to 26 take the outermost else branch, whose range is 50 values
      // long.
      if(this.node.category != 0 && this.node.category != obfInts[3] && this.node.category != obfInts[8] && this.node.category != obfInts[9] && this.node.category != obfInts[10] && this.node.category != obfInts[11] && this.node.category != obfInts[12] && this.node.category != obfInts[13]) {
         // Categories 6, 7, 8, 9 and 19 take the else branch with a 10-value range.
         if(this.node.category != obfInts[14] && this.node.category != obfInts[15] && this.node.category != obfInts[16] && this.node.category != obfInts[0] && this.node.category != obfInts[17]) {
            // Categories 2 to 5, 10 to 15, 17, 18 and 20 take the else branch with a 5-value
            // range, which leaves category 16 and all remaining categories for the inner tests.
            if(this.node.category != obfInts[1] && this.node.category != obfInts[18] && this.node.category != obfInts[19] && this.node.category != obfInts[20] && this.node.category != obfInts[6] && this.node.category != obfInts[21] && this.node.category != obfInts[22] && this.node.category != obfInts[23] && this.node.category != obfInts[24] && this.node.category != obfInts[25] && this.node.category != obfInts[26] && this.node.category != obfInts[27] && this.node.category != obfInts[28]) {
               // Category 16 gets a 3-value range: with lastShownTurn 20, first is 20 - 3 + 1 =
               // 18.
               if(this.node.category == obfInts[29]) {
                  int first = this.lastShownTurn - obfInts[18] + obfInts[3];
                  String template = this.node.template;
                  byte[] markerBytes = new byte[obfInts[1]];
                  markerBytes[obfInts[2]] = (byte)obfInts[2];
                  markerBytes[obfInts[3]] = (byte)obfInts[4];
                  // In every range branch the value is written as plain digits and never passed
                  // through formatDecimal, even when valueFormat is 9.
                  StringBuilder builder = new StringBuilder(String.valueOf(ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn))));
                  byte[] prefixBytes = new byte[obfInts[19]];
                  prefixBytes[obfInts[2]] = (byte)obfInts[2];
                  prefixBytes[obfInts[3]] = (byte)obfInts[30];
                  prefixBytes[obfInts[1]] = (byte)obfInts[2];
                  prefixBytes[obfInts[18]] = (byte)obfInts[31];
                  // The result is the filled template, the prefix string, the first value, the
                  // middle string, the last value and the suffix string, in that order.
                  StringBuilder withFirst = builder.append(StringDecoder.packChars(prefixBytes)).append(first);
                  byte[] middleBytes = new byte[obfInts[1]];
                  middleBytes[obfInts[2]] = (byte)obfInts[2];
                  middleBytes[obfInts[3]] = (byte)obfInts[32];
                  StringBuilder withLast = withFirst.append(StringDecoder.packChars(middleBytes)).append(this.lastShownTurn);
                  byte[] suffixBytes = new byte[obfInts[1]];
                  suffixBytes[obfInts[2]] = (byte)obfInts[2];
                  suffixBytes[obfInts[3]] = (byte)obfInts[33];
                  label = String.valueOf(withLast.append(StringDecoder.packChars(suffixBytes)));
               } else if(this.node.valueFormat == obfInts[0]) {
                  String formatted = formatDecimal(this.lastShownTurn);
                  String template = this.node.template;
                  byte[] markerBytes = new byte[obfInts[1]];
                  markerBytes[obfInts[2]] = (byte)obfInts[2];
                  markerBytes[obfInts[3]] = (byte)obfInts[4];
                  label = ServerLink13.replace(template, StringDecoder.packChars(markerBytes), formatted);
               } else {
                  String template = this.node.template;
                  byte[] markerBytes = new byte[obfInts[1]];
                  markerBytes[obfInts[2]] = (byte)obfInts[2];
                  markerBytes[obfInts[3]] = (byte)obfInts[4];
                  label = ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn));
               }
            } else {
               // Span of 5, so lastShownTurn 12 gives a range from 8 to 12.
               int first = this.lastShownTurn - obfInts[20] + obfInts[3];
               String template = this.node.template;
               byte[] markerBytes = new byte[obfInts[1]];
               markerBytes[obfInts[2]] = (byte)obfInts[2];
               markerBytes[obfInts[3]] = (byte)obfInts[4];
               StringBuilder builder = new StringBuilder(String.valueOf(ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn))));
               byte[] prefixBytes = new byte[obfInts[19]];
               prefixBytes[obfInts[2]] = (byte)obfInts[2];
               prefixBytes[obfInts[3]] = (byte)obfInts[30];
               prefixBytes[obfInts[1]] = (byte)obfInts[2];
               prefixBytes[obfInts[18]] = (byte)obfInts[31];
               StringBuilder withFirst = builder.append(StringDecoder.packChars(prefixBytes)).append(first);
               byte[] middleBytes = new byte[obfInts[1]];
               middleBytes[obfInts[2]] = (byte)obfInts[2];
               middleBytes[obfInts[3]] = (byte)obfInts[32];
               StringBuilder withLast = withFirst.append(StringDecoder.packChars(middleBytes)).append(this.lastShownTurn);
               byte[] suffixBytes = new byte[obfInts[1]];
               suffixBytes[obfInts[2]] = (byte)obfInts[2];
               suffixBytes[obfInts[3]] = (byte)obfInts[33];
               label = String.valueOf(withLast.append(StringDecoder.packChars(suffixBytes)));
            }
         } else {
            // Span of 10, so lastShownTurn 30 gives a range from 21 to 30.
            int first = this.lastShownTurn - obfInts[6] + obfInts[3];
            String template = this.node.template;
            byte[] markerBytes = new byte[obfInts[1]];
            markerBytes[obfInts[2]] = (byte)obfInts[2];
            markerBytes[obfInts[3]] = (byte)obfInts[4];
            StringBuilder builder = new StringBuilder(String.valueOf(ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn))));
            byte[] prefixBytes = new byte[obfInts[19]];
            prefixBytes[obfInts[2]] = (byte)obfInts[2];
            prefixBytes[obfInts[3]] = (byte)obfInts[30];
            prefixBytes[obfInts[1]] = (byte)obfInts[2];
            prefixBytes[obfInts[18]] = (byte)obfInts[31];
            StringBuilder withFirst = builder.append(StringDecoder.packChars(prefixBytes)).append(first);
            byte[] middleBytes = new byte[obfInts[1]];
            middleBytes[obfInts[2]] = (byte)obfInts[2];
            middleBytes[obfInts[3]] = (byte)obfInts[32];
            StringBuilder withLast = withFirst.append(StringDecoder.packChars(middleBytes)).append(this.lastShownTurn);
            byte[] suffixBytes = new byte[obfInts[1]];
            suffixBytes[obfInts[2]] = (byte)obfInts[2];
            suffixBytes[obfInts[3]] = (byte)obfInts[33];
            label = String.valueOf(withLast.append(StringDecoder.packChars(suffixBytes)));
         }
      } else {
         // Span of 50, so lastShownTurn 120 gives a range from 71 to 120; a lastShownTurn below 49
         // makes first negative, because nothing clamps it.
         int first = this.lastShownTurn - obfInts[34] + obfInts[3];
         String template = this.node.template;
         byte[] markerBytes = new byte[obfInts[1]];
         markerBytes[obfInts[2]] = (byte)obfInts[2];
         markerBytes[obfInts[3]] = (byte)obfInts[4];
         StringBuilder builder = new StringBuilder(String.valueOf(ServerLink13.replace(template, StringDecoder.packChars(markerBytes), String.valueOf(this.lastShownTurn))));
         byte[] prefixBytes = new byte[obfInts[19]];
         prefixBytes[obfInts[2]] = (byte)obfInts[2];
         prefixBytes[obfInts[3]] = (byte)obfInts[30];
         prefixBytes[obfInts[1]] = (byte)obfInts[2];
         prefixBytes[obfInts[18]] = (byte)obfInts[31];
         StringBuilder withFirst = builder.append(StringDecoder.packChars(prefixBytes)).append(first);
         byte[] middleBytes = new byte[obfInts[1]];
         middleBytes[obfInts[2]] = (byte)obfInts[2];
         middleBytes[obfInts[3]] = (byte)obfInts[32];
         StringBuilder withLast = withFirst.append(StringDecoder.packChars(middleBytes)).append(this.lastShownTurn);
         byte[] suffixBytes = new byte[obfInts[1]];
         suffixBytes[obfInts[2]] = (byte)obfInts[2];
         suffixBytes[obfInts[3]] = (byte)obfInts[33];
         label = String.valueOf(withLast.append(StringDecoder.packChars(suffixBytes)));
      }

      return label;
   }

   /**
    * Leaves node null, so getLabel and getRangeLabel would throw on an instance built this way.
    */
   public ServerSession3() {}

   // Polls the server until the item data has been received and applied.
   public static void runLoop() {
      // Only a full, successful item parse sets completed to false, so a refused status, a parse
      // error or a connection error all lead to another pass.
      while(completed) {
         try {
            // Runs before the first player code is sent and stops once helloSent is set.
            if(!helloSent) {
               GameScreen3.update();
            }

            // The wait comes before the connection, so even the first request is delayed by 3120
            // ms.
            Thread.sleep(3120L);
            // The host string is built from 30 bytes (table entry 35), and every index written
            // stays below that length.
            byte[] hostBytes = new byte[obfInts[35]];
            hostBytes[obfInts[2]] = (byte)obfInts[2];
            hostBytes[obfInts[3]] = (byte)obfInts[36];
            hostBytes[obfInts[1]] = (byte)obfInts[2];
            hostBytes[obfInts[18]] = (byte)obfInts[34];
            hostBytes[obfInts[19]] = (byte)obfInts[2];
            hostBytes[obfInts[20]] = (byte)obfInts[37];
            hostBytes[obfInts[14]] = (byte)obfInts[2];
            hostBytes[obfInts[15]] = (byte)obfInts[7];
            hostBytes[obfInts[16]] = (byte)obfInts[2];
            hostBytes[obfInts[0]] = (byte)obfInts[38];
            hostBytes[obfInts[6]] = (byte)obfInts[2];
            hostBytes[obfInts[21]] = (byte)obfInts[39];
            hostBytes[obfInts[22]] = (byte)obfInts[2];
            hostBytes[obfInts[23]] = (byte)obfInts[40];
            hostBytes[obfInts[24]] = (byte)obfInts[2];
            hostBytes[obfInts[25]] = (byte)obfInts[7];
            hostBytes[obfInts[29]] = (byte)obfInts[2];
            hostBytes[obfInts[26]] = (byte)obfInts[40];
            hostBytes[obfInts[27]] = (byte)obfInts[2];
            hostBytes[obfInts[17]] = (byte)obfInts[41];
            hostBytes[obfInts[28]] = (byte)obfInts[2];
            hostBytes[obfInts[8]] = (byte)obfInts[42];
            hostBytes[obfInts[9]] = (byte)obfInts[2];
            hostBytes[obfInts[10]] = (byte)obfInts[7];
            hostBytes[obfInts[11]] = (byte)obfInts[2];
            hostBytes[obfInts[12]] = (byte)obfInts[34];
            hostBytes[obfInts[13]] = (byte)obfInts[2];
            hostBytes[obfInts[43]] = (byte)obfInts[37];
            hostBytes[obfInts[44]] = (byte)obfInts[2];
            hostBytes[obfInts[45]] = (byte)obfInts[36];
            String host = StringDecoder.packChars(hostBytes);
            // The port is a fixed value taken from the table, so changing it means changing table
            // entry 46.
            int port = obfInts[46];

            // Try-with-resources closes the socket at the end of each pass, whether that pass
            // succeeds or fails.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is switched on (entry 3 is 1), so println sends the player code at
               // once, before the blocking readLine on the status.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), obfInts[3] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // Once a connection has been accepted, later connections read the status without
               // sending anything first.
               if(!authorizedFlag) {
                  writer.println(MainMenuScreen.playerCode);
                  helloSent = obfInts[3] != 0;
               }

               // If the server closes without sending a line, readLine returns null and trim
               // throws, which lands in the connection-error handler below.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[obfInts[1]];
               okBytes[obfInts[2]] = (byte)obfInts[2];
               okBytes[obfInts[3]] = (byte)obfInts[36];
               // The status is trimmed before the exact, case-sensitive comparison, so surrounding
               // spaces or a trailing carriage return still match.
               authorizedFlag = status.equals(StringDecoder.packChars(okBytes));
               if(authorizedFlag) {
                  String header = reader.readLine();
                  String countLine = reader.readLine();
                  // A count line that is not a plain integer throws NumberFormatException here,
                  // which is treated as a connection failure.
                  int count = Integer.parseInt(countLine);
                  StringBuffer buffer = new StringBuffer();

                  // Reads exactly count lines and puts a separator string after each one, so the
                  // buffer ends with a separator; a count of zero or less leaves it empty.
                  for(int line = obfInts[2]; line < count; line++) {
                     StringBuffer appended = buffer.append(reader.readLine());
                     byte[] lineEndBytes = new byte[obfInts[1]];
                     lineEndBytes[obfInts[2]] = (byte)obfInts[2];
                     lineEndBytes[obfInts[3]] = (byte)obfInts[6];
                     appended.append(StringDecoder.packChars(lineEndBytes));
                  }

                  String footer = reader.readLine();
                  // Three messages are added in order: header, joined body and footer.
                  LobbyScreen.messages.addElement(header);
                  LobbyScreen.messages.addElement(buffer.toString());
                  LobbyScreen.messages.addElement(footer);
                  // The protocol order after the footer is the item line first and the entry line
                  // second, so the reads must stay in this sequence.
                  String itemsLine = reader.readLine();
                  String entriesLine = reader.readLine();
                  byte[] listSeparatorBytes = new byte[obfInts[1]];
                  listSeparatorBytes[obfInts[2]] = (byte)obfInts[2];
                  listSeparatorBytes[obfInts[3]] = (byte)obfInts[47];
                  // The entry line and the item line use the same separator bytes (table entry
                  // 47).
                  String[] entries = Dispatcher.splitString(entriesLine, StringDecoder.packChars(listSeparatorBytes));

                  // Each entry is trimmed and appended, and the entries are stored before the item
                  // parse, so they remain even when that parse fails.
                  for(int entry = obfInts[2]; entry < entries.length; entry++) {
                     receivedEntries.addElement(entries[entry].trim());
                  }

                  // The overlay is cleared as soon as entries arrive, before the items are parsed.
                  GameScreen3.activeOverlay = null;

                  try {
                     byte[] itemSeparatorBytes = new byte[obfInts[1]];
                     itemSeparatorBytes[obfInts[2]] = (byte)obfInts[2];
                     itemSeparatorBytes[obfInts[3]] = (byte)obfInts[47];
                     String[] items = Dispatcher.splitString(itemsLine, StringDecoder.packChars(itemSeparatorBytes));
                     // All five arrays are replaced with new ones sized to the item count, so the
                     // old item data is gone even if a later item fails to parse.
                     MainMidlet.names = new String[items.length];
                     MainMidlet.descriptions = new String[items.length];
                     MainMidlet.weights = new short[items.length];
                     MainMidlet.types = new byte[items.length];
                     MainMidlet.ids = new int[items.length];

                     for(int item = obfInts[2]; item < items.length; item++) {
                        String itemText = items[item].trim();
                        byte[] fieldSeparatorBytes = new byte[obfInts[1]];
                        fieldSeparatorBytes[obfInts[2]] = (byte)obfInts[2];
                        fieldSeparatorBytes[obfInts[3]] = (byte)obfInts[48];
                        // Each item needs at least four fields (name, description, weight, type);
                        // with fewer, the array access throws and the parse-error notice is shown.
                        String[] fields = Dispatcher.splitString(itemText, StringDecoder.packChars(fieldSeparatorBytes));
                        MainMidlet.names[item] = fields[obfInts[2]];
                        MainMidlet.descriptions[item] = fields[obfInts[3]];
                        // The weight must fit in a short and the type in a byte, or parsing
                        // throws.
                        MainMidlet.weights[item] = Short.parseShort(fields[obfInts[1]]);
                        MainMidlet.types[item] = Byte.parseByte(fields[obfInts[18]]);
                        // ids are only the item's position in the list, not a value sent by the
                        // server.
                        MainMidlet.ids[item] = item;
                     }

                     // The data is saved first, then the records are cleared, the layout rebuilt
                     // and the map refreshed; only after all four succeed does the loop stop.
                     MainMidlet.saveData();
                     RecordStoreManager.clearRecords();
                     GameScreen3.reinitLayout();
                     GameScreen3.mapView.refresh();
                     // Entry 2 is 0, so this sets completed to false and ends runLoop after the
                     // pass finishes.
                     completed = obfInts[2] != 0;
                  } catch (Exception parseError) {
                     // The parse-error notice is built from 50 bytes (table entry 34), and every
                     // index written stays below that length.
                     byte[] errorBytes = new byte[obfInts[34]];
                     errorBytes[obfInts[2]] = (byte)obfInts[2];
                     errorBytes[obfInts[3]] = (byte)obfInts[49];
                     errorBytes[obfInts[1]] = (byte)obfInts[35];
                     errorBytes[obfInts[18]] = (byte)obfInts[50];
                     errorBytes[obfInts[19]] = (byte)obfInts[2];
                     errorBytes[obfInts[20]] = (byte)obfInts[51];
                     errorBytes[obfInts[14]] = (byte)obfInts[2];
                     errorBytes[obfInts[15]] = (byte)obfInts[30];
                     errorBytes[obfInts[16]] = (byte)obfInts[2];
                     errorBytes[obfInts[0]] = (byte)obfInts[52];
                     errorBytes[obfInts[6]] = (byte)obfInts[2];
                     errorBytes[obfInts[21]] = (byte)obfInts[53];
                     errorBytes[obfInts[22]] = (byte)obfInts[2];
                     errorBytes[obfInts[23]] = (byte)obfInts[54];
                     errorBytes[obfInts[24]] = (byte)obfInts[2];
                     errorBytes[obfInts[25]] = (byte)obfInts[5];
                     errorBytes[obfInts[29]] = (byte)obfInts[2];
                     errorBytes[obfInts[26]] = (byte)obfInts[30];
                     errorBytes[obfInts[27]] = (byte)obfInts[2];
                     errorBytes[obfInts[17]] = (byte)obfInts[5];
                     errorBytes[obfInts[28]] = (byte)obfInts[2];
                     errorBytes[obfInts[8]] = (byte)obfInts[54];
                     errorBytes[obfInts[9]] = (byte)obfInts[2];
                     errorBytes[obfInts[10]] = (byte)obfInts[55];
                     errorBytes[obfInts[11]] = (byte)obfInts[2];
                     errorBytes[obfInts[12]] = (byte)obfInts[56];
                     errorBytes[obfInts[13]] = (byte)obfInts[2];
                     errorBytes[obfInts[43]] = (byte)obfInts[30];
                     errorBytes[obfInts[44]] = (byte)obfInts[2];
                     errorBytes[obfInts[45]] = (byte)obfInts[57];
                     errorBytes[obfInts[35]] = (byte)obfInts[2];
                     errorBytes[obfInts[58]] = (byte)obfInts[59];
                     errorBytes[obfInts[30]] = (byte)obfInts[2];
                     errorBytes[obfInts[60]] = (byte)obfInts[61];
                     errorBytes[obfInts[62]] = (byte)obfInts[2];
                     errorBytes[obfInts[4]] = (byte)obfInts[56];
                     errorBytes[obfInts[63]] = (byte)obfInts[2];
                     errorBytes[obfInts[64]] = (byte)obfInts[30];
                     errorBytes[obfInts[65]] = (byte)obfInts[2];
                     errorBytes[obfInts[66]] = (byte)obfInts[57];
                     errorBytes[obfInts[31]] = (byte)obfInts[2];
                     errorBytes[obfInts[33]] = (byte)obfInts[67];
                     errorBytes[obfInts[68]] = (byte)obfInts[2];
                     errorBytes[obfInts[69]] = (byte)obfInts[70];
                     errorBytes[obfInts[47]] = (byte)obfInts[2];
                     errorBytes[obfInts[32]] = (byte)obfInts[71];
                     errorBytes[obfInts[7]] = (byte)obfInts[2];
                     errorBytes[obfInts[72]] = (byte)obfInts[67];
                     errorBytes[obfInts[73]] = (byte)obfInts[2];
                     errorBytes[obfInts[36]] = (byte)obfInts[70];
                     GameScreen3.showNotice(StringDecoder.packChars(errorBytes));
                  }
               } else {
                  // A refused status is followed by one more line, which is shown to the user as
                  // it comes.
                  GameScreen3.showNotice(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Catches socket, read and count-parse failures; completed stays true, so the next
               // pass tries again after the sleep.
               connectionError.printStackTrace();
               // The failure notice is built from 56 bytes (table entry 41), and every index
               // written stays below that length.
               byte[] failureBytes = new byte[obfInts[41]];
               failureBytes[obfInts[2]] = (byte)obfInts[2];
               failureBytes[obfInts[3]] = (byte)obfInts[74];
               failureBytes[obfInts[1]] = (byte)obfInts[2];
               failureBytes[obfInts[18]] = (byte)obfInts[56];
               failureBytes[obfInts[19]] = (byte)obfInts[2];
               failureBytes[obfInts[20]] = (byte)obfInts[75];
               failureBytes[obfInts[14]] = (byte)obfInts[2];
               failureBytes[obfInts[15]] = (byte)obfInts[55];
               failureBytes[obfInts[16]] = (byte)obfInts[2];
               failureBytes[obfInts[0]] = (byte)obfInts[76];
               failureBytes[obfInts[6]] = (byte)obfInts[2];
               failureBytes[obfInts[21]] = (byte)obfInts[30];
               failureBytes[obfInts[22]] = (byte)obfInts[2];
               failureBytes[obfInts[23]] = (byte)obfInts[77];
               failureBytes[obfInts[24]] = (byte)obfInts[2];
               failureBytes[obfInts[25]] = (byte)obfInts[56];
               failureBytes[obfInts[29]] = (byte)obfInts[35];
               failureBytes[obfInts[26]] = (byte)obfInts[78];
               failureBytes[obfInts[27]] = (byte)obfInts[2];
               failureBytes[obfInts[17]] = (byte)obfInts[30];
               failureBytes[obfInts[28]] = (byte)obfInts[2];
               failureBytes[obfInts[8]] = (byte)obfInts[79];
               failureBytes[obfInts[9]] = (byte)obfInts[35];
               failureBytes[obfInts[10]] = (byte)obfInts[80];
               failureBytes[obfInts[11]] = (byte)obfInts[2];
               failureBytes[obfInts[12]] = (byte)obfInts[77];
               failureBytes[obfInts[13]] = (byte)obfInts[2];
               failureBytes[obfInts[43]] = (byte)obfInts[30];
               failureBytes[obfInts[44]] = (byte)obfInts[2];
               failureBytes[obfInts[45]] = (byte)obfInts[55];
               failureBytes[obfInts[35]] = (byte)obfInts[35];
               failureBytes[obfInts[58]] = (byte)obfInts[81];
               failureBytes[obfInts[30]] = (byte)obfInts[2];
               failureBytes[obfInts[60]] = (byte)obfInts[51];
               failureBytes[obfInts[62]] = (byte)obfInts[2];
               failureBytes[obfInts[4]] = (byte)obfInts[30];
               failureBytes[obfInts[63]] = (byte)obfInts[2];
               failureBytes[obfInts[64]] = (byte)obfInts[77];
               failureBytes[obfInts[65]] = (byte)obfInts[35];
               failureBytes[obfInts[66]] = (byte)obfInts[82];
               failureBytes[obfInts[31]] = (byte)obfInts[2];
               failureBytes[obfInts[33]] = (byte)obfInts[51];
               failureBytes[obfInts[68]] = (byte)obfInts[2];
               failureBytes[obfInts[69]] = (byte)obfInts[30];
               failureBytes[obfInts[47]] = (byte)obfInts[2];
               failureBytes[obfInts[32]] = (byte)obfInts[57];
               failureBytes[obfInts[7]] = (byte)obfInts[2];
               failureBytes[obfInts[72]] = (byte)obfInts[67];
               failureBytes[obfInts[73]] = (byte)obfInts[2];
               failureBytes[obfInts[36]] = (byte)obfInts[70];
               failureBytes[obfInts[34]] = (byte)obfInts[2];
               failureBytes[obfInts[37]] = (byte)obfInts[71];
               failureBytes[obfInts[83]] = (byte)obfInts[2];
               failureBytes[obfInts[38]] = (byte)obfInts[67];
               failureBytes[obfInts[39]] = (byte)obfInts[2];
               failureBytes[obfInts[40]] = (byte)obfInts[70];
               GameScreen3.showNotice(StringDecoder.packChars(failureBytes));
            }
         } catch (Exception ignored) {
            // Any exception that escapes the inner handlers, such as an InterruptedException from
            // sleep, is dropped, and the loop checks completed again.
            continue;
         }
      }

   }

   /**
    * Resets all shared state, including the constant table; cinitclone must run again before any
    * method here that reads obfInts.
    */
   public static void clears() {
      completed = false;
      authorizedFlag = false;
      receivedEntries = null;
      helloSent = false;
      obfInts = null;
   }

   static {
      // Registers the class first and then fills the table and the entry list through cinitclone.
      Static.regClass(2);
      cinitclone();
   }

   /**
    * Fills obfInts and gives receivedEntries a new, empty list; it can be called again after
    * clears().
    */
   public static void cinitclone() {
      // Must come first, because every label and poll step reads the table.
      initConstants();
      receivedEntries = new ServerSession4();
   }

   private static void initConstants() {
      // 84 entries; the highest index used anywhere in the class is 83, and each value that is
      // cast to byte lies between -65 and 118.
      obfInts = new int[84];
      obfInts[0] = 9;
      obfInts[1] = 2;
      obfInts[2] = 0;
      obfInts[3] = 1;
      obfInts[4] = 35;
      obfInts[5] = 100;
      obfInts[6] = 10;
      obfInts[7] = 46;
      obfInts[8] = 21;
      obfInts[9] = 22;
      obfInts[10] = 23;
      obfInts[11] = 24;
      obfInts[12] = 25;
      obfInts[13] = 26;
      obfInts[14] = 6;
      obfInts[15] = 7;
      obfInts[16] = 8;
      obfInts[17] = 19;
      obfInts[18] = 3;
      obfInts[19] = 4;
      obfInts[20] = 5;
      obfInts[21] = 11;
      obfInts[22] = 12;
      obfInts[23] = 13;
      obfInts[24] = 14;
      obfInts[25] = 15;
      obfInts[26] = 17;
      obfInts[27] = 18;
      obfInts[28] = 20;
      obfInts[29] = 16;
      obfInts[30] = 32;
      obfInts[31] = 40;
      obfInts[32] = 45;
      obfInts[33] = 41;
      obfInts[34] = 50;
      obfInts[35] = 30;
      obfInts[36] = 49;
      obfInts[37] = 51;
      obfInts[38] = 53;
      obfInts[39] = 54;
      obfInts[40] = 55;
      obfInts[41] = 56;
      obfInts[42] = 57;
      obfInts[43] = 27;
      obfInts[44] = 28;
      obfInts[45] = 29;
      obfInts[46] = 6666;
      obfInts[47] = 44;
      obfInts[48] = 58;
      obfInts[49] = 76;
      obfInts[50] = -41;
      obfInts[51] = 105;
      obfInts[52] = 108;
      obfInts[53] = 111;
      obfInts[54] = 97;
      obfInts[55] = 110;
      obfInts[56] = 104;
      obfInts[57] = 115;
      obfInts[58] = 31;
      obfInts[59] = -31;
      obfInts[60] = 33;
      obfInts[61] = 99;
      obfInts[62] = 34;
      obfInts[63] = 36;
      obfInts[64] = 37;
      obfInts[65] = 38;
      obfInts[66] = 39;
      obfInts[67] = 101;
      obfInts[68] = 42;
      obfInts[69] = 43;
      obfInts[70] = 114;
      obfInts[71] = 118;
      obfInts[72] = 47;
      obfInts[73] = 48;
      obfInts[74] = 75;
      obfInts[75] = -12;
      obfInts[76] = 103;
      obfInts[77] = 116;
      obfInts[78] = -61;
      obfInts[79] = 107;
      obfInts[80] = -65;
      obfInts[81] = -47;
      obfInts[82] = -37;
      obfInts[83] = 52;
   }
}
