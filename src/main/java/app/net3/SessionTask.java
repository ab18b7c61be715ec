/*
 * Connects a ConnectionManager session over a socket and runs a static polling loop that fetches
 * data from a server until told to stop. run() wires the session's streams and its ping, timeout
 * and writer threads, then sends an opening packet. pollServer() sleeps, opens a fresh socket,
 * sends the client id until a status line is accepted, and parses the reply into load-screen
 * messages, the session message store and AppMidlet's parallel item arrays. All five static fields
 * are shared between calls, and the constants table must be filled by cinitclone() before either
 * method runs.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Each instance carries one session and address for run(); the polling side is entirely static and
 * shares the same flags and constants table.
 */
public final class SessionTask implements Runnable {
   private final String url;
   /**
    * The session whose connection, streams, threads and flags run() fills in; it is not final,
    * though nothing here reassigns it.
    */
   private ConnectionManager session;
   /**
    * pollServer keeps looping while this is false; only the fully successful parse path assigns
    * it, and clears() resets it.
    */
   public static boolean finished;
   /**
    * Reassigned from every status line, so a later rejected status drops it back to false and the
    * client id is sent again on the next poll.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed message entries from each accepted reply; cinitclone() replaces it with
    * a new, empty store.
    */
   public static SessionStore messages;
   /**
    * Once set after the client id is sent, it stays true until clears(), so every later poll
    * begins by calling GameCanvas.showServerError().
    */
   public static boolean needsFlush;
   /**
    * Lookup table of numbers that the rest of the class indexes for flags, byte values, field
    * positions and the port; it is null until initConstants() runs and after clears().
    */
   private static int[] constants;

   /**
    * Package-private, so sessions are created from within app.net3; the url is passed unchanged to
    * Connector.open.
    */
   SessionTask(ConnectionManager session, String url) {
      this.session = session;
      this.url = url;
   }

   @Override
   public final void run() {
      // The ping thread is started before the connection is opened, so it keeps running even if
      // opening fails and the catch path runs.
      this.session.pingThread = new Thread(new SyncClient5());
      this.session.pingThread.start();
      // constants[0] is the length of a one-space string, which is nonzero, so both flags start
      // true; these lines sit outside the try, so a null constants table escapes run() as an
      // exception.
      this.session.running = constants[0] != 0;
      this.session.connected = constants[0] != 0;

      try {
         String url = this.url;
         // The result is cast to SocketConnection, so an address that opens any other kind of
         // connection raises ClassCastException and goes to the failure path.
         this.session.connection = (SocketConnection)Connector.open(url);
         // Both streams are attached before the timeout and writer threads start, because those
         // threads are handed the session whose streams they use.
         ConnectionManager.setOutputStream(this.session, this.session.connection.openDataOutputStream());
         this.session.input = this.session.connection.openDataInputStream();
         this.session.timeoutThread = new Thread(ConnectionManager.getQueue(this.session));
         this.session.timeoutThread.start();
         this.session.writerThread = new Thread(new NetworkClient(this.session));
         this.session.writerThread.start();
         // The activity timestamp is set just before the first packet is written, giving any
         // timeout logic a fresh starting point.
         this.session.lastActivity = System.currentTimeMillis();
         // The opening packet's single byte comes from constants[1] and is written through
         // ConnectionManager rather than straight to the stream.
         ConnectionManager.writePacketInternal(this.session, new Packet((byte)constants[1]));
         // running is set a second time from a different table entry once the opening packet has
         // been written.
         this.session.running = constants[2] != 0;
         KeyNormalizer handler = this.session.handler;
         PrintStream out = System.out;
         // Logs a fixed message rebuilt by StringDecoder from table-indexed bytes; it only runs if
         // every earlier step succeeded.
         out.println(StringDecoder.bytesToString(
            new byte[]{(byte)constants[2], (byte)constants[4], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[10], (byte)constants[2], (byte)constants[15], (byte)constants[2], (byte)constants[18], (byte)constants[2], (byte)constants[21], (byte)constants[2], (byte)constants[24], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[29]}
         ));
      } catch (Exception e) {
         try {
            // The half-second pause comes before disconnecting; an interrupt only cuts the pause
            // short and does not skip the cleanup.
            Thread.sleep(500L);
         } catch (InterruptedException interrupted) {
         }

         // Any failure, including the open, the stream setup or the first write, tears the session
         // down before the handler is told.
         this.session.disconnect();
         // The handler is optional, so failure is only reported when one is set.
         if (this.session.handler != null) {
            this.session.handler.onConnectionFailed();
         }
      }

   }

   /**
    * Blocks its caller in a loop with no exit other than finished becoming true; every exception
    * inside an iteration is absorbed so the next iteration retries.
    */
   public static void pollServer() {
      while(!finished) {
         try {
            if (needsFlush) {
               GameCanvas.showServerError();
            }

            // Each attempt waits 3120 ms first, so even the first connection is delayed and
            // attempts are spaced about three seconds apart.
            Thread.sleep(3120L);
            // The host name is rebuilt from table bytes on every iteration instead of being
            // stored.
            String host = StringDecoder.bytesToString(
               new byte[]{(byte)constants[2], (byte)constants[31], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[33], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[35], (byte)constants[2], (byte)constants[36], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[38], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[32], (byte)constants[2], (byte)constants[33], (byte)constants[2], (byte)constants[31]}
            );
            // The port is the table entry built by the long arithmetic expression in
            // initConstants().
            int port = constants[49];

            // try-with-resources closes the socket after each attempt, so every poll makes a new
            // connection.
            try (Socket socket = SocketFactory.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The autoflush flag is constants[0] != 0, which is true, so println pushes the
               // client id out at once without an explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[0] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The client id goes out only while not authenticated; an authenticated poll just
               // reads the server's reply.
               if (!authenticated) {
                  writer.println(GameScreen2.clientId);
                  needsFlush = constants[0] != 0;
               }

               // If the server closes without a line, readLine returns null and trim throws; the
               // catch below turns that into a warning.
               String status = reader.readLine().trim();
               String accepted = StringDecoder.bytesToString(new byte[]{(byte)constants[2], (byte)constants[31]});
               // The status must equal the decoded string exactly after trimming; anything else
               // counts as a rejection.
               authenticated = status.equals(accepted);
               if (!authenticated) {
                  // On rejection the next line from the server is shown to the user as the warning
                  // text.
                  GameCanvas.showWarning(reader.readLine());
               } else {
                  // Reply: header, body line count, body lines, footer, item list, message list
                  String header = reader.readLine();
                  // A non-numeric count makes parseInt throw before anything is added to the
                  // message lists.
                  String countLine = reader.readLine();
                  int count = Integer.parseInt(countLine);
                  StringBuffer body = new StringBuffer();
                  // The same index variable is reused for all three loops below and is reset from
                  // constants[2] before each one.
                  int index = constants[2];

                  // A count at or below the start index leaves the body empty, and each body line
                  // is followed by a decoded separator; for example, a count of 2 with lines "a"
                  // and "b" gives "a", separator, "b", separator.
                  while(index < count) {
                     StringBuffer appended = body.append(reader.readLine());
                     appended.append(StringDecoder.bytesToString(
                        new byte[]{(byte)constants[2], (byte)constants[16]}
                     ));
                     ++index;
                  }

                  String footer = reader.readLine();
                  // Header, joined body and footer are added as three separate entries in that
                  // order, before the item and message lines are read.
                  LoadScreen.messages.addElement(header);
                  LoadScreen.messages.addElement(body.toString());
                  LoadScreen.messages.addElement(footer);
                  // Both trailing lines are read before either is parsed, so the message list is
                  // stored even if the item line later fails to parse.
                  String itemsLine = reader.readLine();
                  String messagesLine = reader.readLine();
                  String separator = StringDecoder.bytesToString(
                     new byte[]{(byte)constants[2], (byte)constants[50]}
                  );
                  // Entries are split on one decoded separator and trimmed; they are appended, not
                  // swapped in, so repeated successful polls add to what is already stored.
                  String[] parts = CommandProcessor.split(messagesLine, separator);
                  index = constants[2];

                  while(index < parts.length) {
                     messages.addElement(parts[index].trim());
                     ++index;
                  }

                  // The current menu is dropped before the items are rebuilt, whether or not the
                  // rebuild below succeeds.
                  GameCanvas.currentMenu = null;

                  try {
                     separator = StringDecoder.bytesToString(
                        new byte[]{(byte)constants[2], (byte)constants[50]}
                     );
                     // The item line uses the same separator as the message line and yields one
                     // item per part.
                     parts = CommandProcessor.split(itemsLine, separator);
                     // All five parallel arrays are replaced with new ones of the item count; a
                     // failure partway leaves them partly filled.
                     AppMidlet.names = new String[parts.length];
                     AppMidlet.values = new String[parts.length];
                     AppMidlet.sizes = new short[parts.length];
                     AppMidlet.kinds = new byte[parts.length];
                     AppMidlet.indexes = new int[parts.length];
                     index = constants[2];

                     while(index < parts.length) {
                        String item = parts[index].trim();
                        separator = StringDecoder.bytesToString(
                           new byte[]{(byte)constants[2], (byte)constants[51]}
                        );
                        // Each item is split again on a second separator; fields are read at
                        // positions constants[2], constants[0] (1), constants[5] (2) and
                        // constants[6] (3).
                        String[] fields = CommandProcessor.split(item, separator);
                        AppMidlet.names[index] = fields[constants[2]];
                        AppMidlet.values[index] = fields[constants[0]];
                        // Size must parse as a short and kind as a byte; an out-of-range or
                        // missing field throws and lands in the catch below.
                        AppMidlet.sizes[index] = Short.parseShort(fields[constants[5]]);
                        AppMidlet.kinds[index] = Byte.parseByte(fields[constants[6]]);
                        // Each item records its own position, so indexes starts out as 0, 1, 2 and
                        // so on in item order.
                        AppMidlet.indexes[index] = index;
                        ++index;
                     }

                     // The items are persisted, existing records are cleared, and the views and
                     // menus are rebuilt, all only after every item has parsed.
                     AppMidlet.writeItems();
                     RecordStoreSync.deleteAllRecords();
                     GameCanvas.initViews();
                     GameCanvas.menus.refresh();
                     // This is the only place the loop can be told to stop, and it is skipped
                     // whenever item parsing fails.
                     finished = constants[2] != 0;
                  } catch (Exception e) {
                     // Item parsing failures show a fixed decoded warning; the messages already
                     // added by this reply stay, and the loop polls again.
                     GameCanvas.showWarning(StringDecoder.bytesToString(
                        new byte[]{
                           (byte)constants[2],
                           (byte)constants[52],
                           (byte)constants[30],
                           (byte)constants[53],
                           (byte)constants[2],
                           (byte)constants[54],
                           (byte)constants[2],
                           (byte)constants[24],
                           (byte)constants[2],
                           (byte)constants[55],
                           (byte)constants[2],
                           (byte)constants[7],
                           (byte)constants[2],
                           (byte)constants[56],
                           (byte)constants[2],
                           (byte)constants[57],
                           (byte)constants[2],
                           (byte)constants[24],
                           (byte)constants[2],
                           (byte)constants[57],
                           (byte)constants[2],
                           (byte)constants[56],
                           (byte)constants[2],
                           (byte)constants[10],
                           (byte)constants[2],
                           (byte)constants[58],
                           (byte)constants[2],
                           (byte)constants[24],
                           (byte)constants[2],
                           (byte)constants[59],
                           (byte)constants[2],
                           (byte)constants[61],
                           (byte)constants[2],
                           (byte)constants[18],
                           (byte)constants[2],
                           (byte)constants[58],
                           (byte)constants[2],
                           (byte)constants[24],
                           (byte)constants[2],
                           (byte)constants[59],
                           (byte)constants[2],
                           (byte)constants[15],
                           (byte)constants[2],
                           (byte)constants[73],
                           (byte)constants[2],
                           (byte)constants[75],
                           (byte)constants[2],
                           (byte)constants[15],
                           (byte)constants[2],
                           (byte)constants[73]
                        }
                     ));
                  }
               }
            } catch (Exception e) {
               // Connection, read and count-parse failures print a stack trace and show a second
               // fixed decoded warning, then the loop retries.
               e.printStackTrace();
               GameCanvas.showWarning(StringDecoder.bytesToString(
                  new byte[]{
                     (byte)constants[2],
                     (byte)constants[78],
                     (byte)constants[2],
                     (byte)constants[58],
                     (byte)constants[2],
                     (byte)constants[79],
                     (byte)constants[2],
                     (byte)constants[10],
                     (byte)constants[2],
                     (byte)constants[80],
                     (byte)constants[2],
                     (byte)constants[24],
                     (byte)constants[2],
                     (byte)constants[21],
                     (byte)constants[2],
                     (byte)constants[58],
                     (byte)constants[30],
                     (byte)constants[81],
                     (byte)constants[2],
                     (byte)constants[24],
                     (byte)constants[2],
                     (byte)constants[29],
                     (byte)constants[30],
                     (byte)constants[82],
                     (byte)constants[2],
                     (byte)constants[21],
                     (byte)constants[2],
                     (byte)constants[24],
                     (byte)constants[2],
                     (byte)constants[10],
                     (byte)constants[30],
                     (byte)constants[83],
                     (byte)constants[2],
                     (byte)constants[54],
                     (byte)constants[2],
                     (byte)constants[24],
                     (byte)constants[2],
                     (byte)constants[21],
                     (byte)constants[30],
                     (byte)constants[84],
                     (byte)constants[2],
                     (byte)constants[54],
                     (byte)constants[2],
                     (byte)constants[24],
                     (byte)constants[2],
                     (byte)constants[59],
                     (byte)constants[2],
                     (byte)constants[15],
                     (byte)constants[2],
                     (byte)constants[73],
                     (byte)constants[2],
                     (byte)constants[75],
                     (byte)constants[2],
                     (byte)constants[15],
                     (byte)constants[2],
                     (byte)constants[73]
                  }
               ));
            }
         } catch (Exception e) {
            // Retry on the next poll.
         }
      }

   }

   // Numbers used as array sizes, indexes and encoded characters.
   private static void initConstants() {
      // Holds 86 entries, covering every index this class reads, including 85.
      constants = new int[86];
      // Every entry is worked out at class load from string lengths, shifts, XORs and additions
      // rather than written as a literal.
      constants[0] = " ".length();
      constants[1] = -(0x5e ^ 0x45);
      constants[2] = (0xbb ^ 0x9c) & ~(0xe ^ 0x29);
      constants[3] = (55 + 151 - 142 + 117 ^ (0x99 ^ 0x92) << (" ".length() << (" ".length() << " ".length())))
         << (" ".length() << " ".length());
      constants[4] = 0x85 ^ 0xc6;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = 0xd ^ 0x62;
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 0x82 ^ 0x87;
      constants[10] = (0 ^ 0x37) << " ".length();
      constants[11] = "   ".length() << " ".length();
      constants[12] = (0xfb ^ 0xa6) << " ".length() ^ 107 + 86 - 184 + 180;
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xa4 ^ 0xad;
      constants[15] = 0x1b ^ 0x24 ^ (0x90 ^ 0xbd) << " ".length();
      constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length()) << " ".length();
      constants[17] = (0x59 ^ 0x48) << (" ".length() << " ".length()) ^ (0xe ^ 0x41);
      constants[18] = 0xa7 ^ 0xc4;
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x24 ^ 0x29;
      constants[21] = ("   ".length() << " ".length() ^ (0x8e ^ 0x95)) << (" ".length() << " ".length());
      constants[22] = ((0x9c ^ 0x89) << " ".length() ^ (0x36 ^ 0x1b)) << " ".length();
      constants[23] = 0x95 ^ 0x9a;
      constants[24] = " ".length() << (0x85 ^ 0x80);
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 86 + 28 - -17 + 4 ^ (0xf6 ^ 0xbd) << " ".length();
      constants[27] = (0xaf ^ 0xa6) << " ".length();
      constants[28] = (0x4d ^ 0x48) << (" ".length() << " ".length()) ^ (0x9a ^ 0x9d);
      constants[29] = 98 + 58 - 101 + 160 ^ (0x67 ^ 0x48) << (" ".length() << " ".length());
      constants[30] = (0x3d ^ 0x32) << " ".length();
      constants[31] = 0x94 ^ 0xa5;
      constants[32] = ((0xa ^ 7) << (" ".length() << " ".length()) ^ (0xa8 ^ 0x85)) << " ".length();
      constants[33] = (0x6b ^ 0x66) << " ".length() ^ (0x23 ^ 0xa);
      constants[34] = (0x12 ^ 5) << " ".length();
      constants[35] = (0x9f ^ 0x92) << "   ".length() ^ (0x24 ^ 0x79);
      constants[36] = ((0x1a ^ 0x35) << (" ".length() << " ".length()) ^ 161 + 7 - 49 + 48) << " ".length();
      constants[37] = 0x94 ^ 0xa3;
      constants[38] = (0x7f ^ 0x78) << "   ".length();
      constants[39] = (0x63 ^ 0x6e) << " ".length() ^ (0x32 ^ 0x3d);
      constants[40] = 0x3a ^ 3;
      constants[41] = (0x75 ^ 0x7e) << " ".length();
      constants[42] = (0xe ^ 0x1d) << " ".length() ^ (0xf4 ^ 0xc5);
      constants[43] = "   ".length() << "   ".length();
      constants[44] = 0xd ^ 0x14;
      constants[45] = (0x21 ^ 0x2c) << " ".length();
      constants[46] = 0xbb ^ 0xa0;
      constants[47] = ((0xf0 ^ 0xc3) << " ".length() ^ (0x7c ^ 0x1d)) << (" ".length() << " ".length());
      constants[48] = 0x47 ^ 0x5a;
      // This entry is read as the polling port in pollServer.
      constants[49] = (945 + 1283 - 1604 + 939 << " ".length()) + (200 + 29 - -41 + 31 << (" ".length() << " ".length()))
         - (172 + 216 - 109 + 458 << (" ".length() << " ".length())) + (690 + 237 - 228 + 1252) << " ".length();
      constants[50] = ((0x46 ^ 0x1b) << " ".length() ^ 102 + 97 - 103 + 81) << (" ".length() << " ".length());
      constants[51] = ((0xe2 ^ 0xc7) << (" ".length() << " ".length()) ^ 109 + 22 - 83 + 89) << " ".length();
      constants[52] = (8 ^ 0x11 ^ (0xb3 ^ 0xb6) << " ".length()) << (" ".length() << " ".length());
      constants[53] = -(0 ^ 0x29);
      constants[54] = 0x69 ^ 0;
      constants[55] = (0xc6 ^ 0xbb ^ (0xad ^ 0x9e) << " ".length()) << (" ".length() << " ".length());
      constants[56] = (0xb7 ^ 0xa2) << " ".length() ^ (0x4d ^ 6);
      constants[57] = (" ".length() << (0x4f ^ 0x4a) ^ (0x1a ^ 0x23)) << (" ".length() << " ".length());
      constants[58] = (0x98 ^ 0x95) << "   ".length();
      constants[59] = (0x3b ^ 4) << " ".length() ^ (0xa ^ 7);
      constants[60] = 0x36 ^ 0x29;
      constants[61] = -(0x40 ^ 0x5f);
      constants[62] = (0xc ^ 7) << "   ".length() ^ (0x48 ^ 0x31);
      constants[63] = (0x52 ^ 0x43) << " ".length();
      constants[64] = (0x9b ^ 0x9e) << " ".length() ^ (0xbf ^ 0x96);
      constants[65] = (0x1c ^ 0x15) << (" ".length() << " ".length());
      constants[66] = 0x73 ^ 0x56;
      constants[67] = ((0x53 ^ 0x16) << " ".length() ^ 111 + 107 - 184 + 119) << " ".length();
      constants[68] = 0x7d ^ 0x5a;
      constants[69] = (60 + 3 - 48 + 114 ^ (0xba ^ 0x9b) << (" ".length() << " ".length())) << "   ".length();
      constants[70] = 105 + 22 - 28 + 50 ^ (0x27 ^ 8) << (" ".length() << " ".length());
      constants[71] = (0x62 ^ 0x77) << " ".length();
      constants[72] = 0x47 ^ 0x6c;
      constants[73] = (0xfe ^ 0x97 ^ (0xf ^ 0xa) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[74] = 0xbb ^ 0x96;
      constants[75] = (0xa5 ^ 0x9e) << " ".length();
      constants[76] = 0x1b ^ 0x34;
      constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[78] = 0x69 ^ 0x22;
      constants[79] = -(0x15 ^ 0x19);
      constants[80] = 0xcc ^ 0xab;
      constants[81] = -((0xb1 ^ 0x98) << (" ".length() << " ".length()) ^ 67 + 7 - -12 + 67);
      constants[82] = -(0x28 ^ 0x21 ^ (0x49 ^ 0x40) << "   ".length());
      constants[83] = -(0x34 ^ 0x1b);
      constants[84] = -((0x3d ^ 0x38) << "   ".length() ^ (0x68 ^ 0x65));
      constants[85] = (0xbb ^ 0xb6) << (" ".length() << " ".length());
   }

   /**
    * Puts the statics back to their defaults and drops the table and the store; after this,
    * cinitclone() has to run again before run() or pollServer() can work.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messages = null;
      needsFlush = false;
      // With the table null, every constants lookup in run() or pollServer() throws until it is
      // rebuilt.
      constants = null;
   }

   static {
      // Registration runs before the table is built, in the order the class initializer runs.
      Static.regClass(15);
      cinitclone();
   }

   /**
    * Rebuilds the table before creating the message store, undoing clears(); calling it again also
    * swaps in a new empty store, dropping any stored messages.
    */
   public static void cinitclone() {
      initConstants();
      messages = new SessionStore();
   }
}
