/*
 * Polls a server over a socket until a notice and a catalog have been received and loaded into
 * shared static state. Each pass of runClient waits, connects, and sends a handshake if the last
 * status did not match. On a matching status it reads a notice into Notices.items, splits a
 * message line into messages, and fills the parallel Catalog arrays before rebuilding the catalog
 * and refreshing the screen. Every literal (host, port, separators, indices) is read from the int
 * table that initConstants fills, so initStatics, run by the static initializer, must come before
 * runClient. The static flags carry state from one polling pass to the next, and clears resets
 * them.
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

/**
 * Holds only static state and methods; the instance fields are not read or written anywhere in
 * this class.
 */
public final class ConnectionWorker3 {

   public int tickCount;
   public int pendingCount;
   public int lastIndex;
   public int flags;
   public static boolean loaded;
   public static boolean authenticated;
   public static ServerDataBuffer messages;
   public static boolean sent;
   private static int[] constants;

   /**
    * Builds the lookup table first and then a fresh, empty message buffer; runClient needs both.
    */
   public static void initStatics() {
      initConstants();
      messages = new ServerDataBuffer();
   }

   /**
    * If loaded is false on entry, the loop body never runs and the method returns without
    * connecting.
    */
   public static void runClient() {
      // Keeps polling the server while the flag is set; it is cleared once the catalog has been applied.
      while(!isZero(loaded?1:0)) {
         try {
            // Notifies the app on every pass until the handshake has been written once, because
            // sent stays false until then.
            if(isZero(sent?1:0)) {
               ClientApp.onWaiting();
            }

            // Waits 3120 ms before each attempt, including the first, so a failed attempt is
            // retried about three seconds later rather than in a tight loop.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte into a 30-element array from table entries
            // and decoded only here, at connect time.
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
            String host = ByteStrings.decode(hostBytes);
            // The port is table entry 40, which initConstants sets to 6666.
            int port = constants[40];

            try (Socket socket = Net.connect(host, port)) {
               OutputStream out = socket.getOutputStream();
               // Table entry 2 is 1, so the writer flushes on println and the handshake line is
               // sent at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               // The handshake goes out only while the previous status did not match, so after one
               // accepted status later connections skip it.
               if(isZero(authenticated?1:0)) {
                  writer.println(ClientInfo.handshake);
                  // Table entry 2 is 1, so this sets sent to true and stops the waiting callback
                  // on later passes.
                  sent = constants[2] != 0;
               }

               // A closed stream makes readLine return null, and the trim throws; the catch below
               // then shows the connection message and the loop retries.
               String status = reader.readLine().trim();
               String okStatus = ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[3]}));
               // The flag is reassigned on every connection, so a later non-matching status clears
               // it and makes the next pass send the handshake again.
               authenticated = status.equals(okStatus);
               if(isNonZero(authenticated?1:0)) {
                  String title = reader.readLine();
                  // The third line gives how many body lines follow; a non-numeric value throws
                  // NumberFormatException and ends up in the outer catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Reads exactly lineCount lines, each followed by a decoded two-byte separator;
                  // a count of zero or less leaves the body empty.
                  for(int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                     body.append(reader.readLine()).append(ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[16]})));
                  }

                  String footer = reader.readLine();
                  // Always adds three entries in the order title, body, footer, so readers of
                  // Notices.items can take them in groups of three.
                  Notices.items.addElement(title);
                  Notices.items.addElement(body.toString());
                  Notices.items.addElement(footer);
                  // The catalog line comes before the message line on the wire, although the
                  // messages are processed first below.
                  String catalogLine = reader.readLine();
                  String messageLine = reader.readLine();
                  String separator = ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[41]}));
                  String[] parts = TextSplitter.split(messageLine, separator);

                  for(int j = constants[1]; !isAtLeast(j, parts.length); ++j) {
                     // Appends to the shared buffer without clearing it, so messages from earlier
                     // successful passes remain.
                     messages.addElement(parts[j].trim());
                  }

                  ClientApp.selected = null;

                  try {
                     String catalogSeparator = ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[41]}));
                     String[] entries = TextSplitter.split(catalogLine, catalogSeparator);
                     // All five arrays get the entry count as their length and are indexed
                     // together by k.
                     Catalog.names = new String[entries.length];
                     Catalog.labels = new String[entries.length];
                     Catalog.values = new short[entries.length];
                     Catalog.kinds = new byte[entries.length];
                     Catalog.indices = new int[entries.length];

                     // Each entry must have at least four fields: name, label, a short value and a
                     // byte kind. For example, fields name, label, 12 and 3 give values[k] = 12
                     // and kinds[k] = 3. Fewer fields or an unparsable number throws, and the
                     // catch below reports it.
                     for(int k = constants[1]; !isAtLeast(k, entries.length); ++k) {
                        String entry = entries[k].trim();
                        String fieldSeparator = ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[42]}));
                        String[] fields = TextSplitter.split(entry, fieldSeparator);
                        Catalog.names[k] = fields[constants[1]];
                        Catalog.labels[k] = fields[constants[2]];
                        Catalog.values[k] = Short.parseShort(fields[constants[4]]);
                        Catalog.kinds[k] = Byte.parseByte(fields[constants[5]]);
                        // Starts indices as the identity order 0..n-1.
                        Catalog.indices[k] = k;
                     }

                     // Runs only after every entry has been parsed, and the UI refresh follows it
                     // so that the screen sees the rebuilt catalog.
                     Catalog.build();
                     CatalogHooks.onLoaded();
                     ClientApp.refresh();
                     ClientApp.screen.refresh();
                     // Table entry 1 is 0, so this sets loaded to false, which is what ends the
                     // polling loop.
                     loaded = constants[1] != 0;
                  } catch (Exception e) {
                     // A parse or build failure leaves loaded unchanged, so the loop connects
                     // again on the next pass.
                     ClientApp.showMessage(ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]})));
                  }
               } else {
                  // For a non-matching status, the server's next line is shown as the message.
                  ClientApp.showMessage(reader.readLine());
               }
            } catch (Exception e) {
               // Any connection or protocol error is printed, reported with a fixed message, and
               // then retried by the loop.
               e.printStackTrace();
               ClientApp.showMessage(ByteStrings.decode((new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]})));
            }
         } catch (Exception ignored) {
            // This also catches an InterruptedException from the sleep, so an interrupt does not
            // stop polling while loaded remains true.
            ;
         }
      }

   }

   /**
    * Fills the 84-entry table that runClient indexes; entries 1 and 2 (0 and 1) double as loop
    * starts, field indices and boolean sources.
    */
   private static void initConstants() {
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
    * Loop-bound test: true once value reaches or passes limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Used with booleans converted to 1 or 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Companion of isNonZero for the same 1 or 0 encoding of flags.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      // Runs once, when the class is initialized, before initStatics builds the table.
      Static.regClass(77);
      initStatics();
   }

   /**
    * Resets every flag to false and drops both the buffer and the table; initStatics must run
    * again before runClient can poll.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      messages = null;
      sent = false;
      constants = null;
   }
}
