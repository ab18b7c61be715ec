/*
 * Keeps a socket exchange with a server going until the server delivers a complete item list, then
 * stores the items in the AppMidlet arrays and rebuilds the views. processMessage separately turns
 * a separator-delimited list of entries into display lines. Both methods read a static table of
 * integers that cinitclone fills when the class loads; the table supplies indices, loop starts and
 * the bytes of every string passed to TextBytes.bytesToString. http_getRepeat works with other
 * code through static flags: isLoaded keeps its loop alive, and isAuthenticated and isAuthPending
 * track the handshake.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient2 {
   public String line = "";
   public int       port;
   public int       timeout;
   public int       rx;
   public int       tx;
   public int       retryCount;
   public int       lineCount;
   public int       position;
   public int       state;
   public String user = "";
   public String password = "";
   /**
    * Holds the text built by processMessage; it is reset to empty at the start of each call, so it
    * never keeps earlier results.
    */
   public String buffer = "";
   /**
    * The local variable of the same name in http_getRepeat shadows this field, so the title read
    * from the server there is not stored here.
    */
   public String msgTitle = "";
   public int       offset;
   public int       index;

   public Entry mEntries[];
   /**
    * While true, http_getRepeat keeps looping; a fully parsed item list sets it back to false.
    */
   public static boolean isLoaded;
   /**
    * Set on each pass from the first reply line; while it is false, each new connection first
    * sends GameScreen2.clientId.
    */
   public static boolean isAuthenticated;
   /**
    * Grows with the trimmed index entries of every authenticated pass; http_getRepeat never
    * empties it, and only clears sets it to null.
    */
   public static ElementList   msgList;
   /**
    * Set to true once the client id has been sent; while it stays false, each pass starts by
    * calling GameCanvas.showServerError.
    */
   public static boolean isAuthPending;
   /**
    * Filled once by loadConstants; every index, loop start, separator and byte string in the
    * methods is read from here, so it must be loaded before either method is called.
    */
   private static int[] constants;

   static {
      Static.regClass(10);
      // Runs inside the static block so the table exists before http_getRepeat or processMessage
      // can be reached.
      cinitclone();
   }

   // Repeats the exchange with the server while isLoaded is set; a complete
   // item list clears it and ends the loop.
   public static void http_getRepeat() {
      try {
         // The negated isZero test on a 1-or-0 byte is just a check that isLoaded is true; if it
         // is false on entry, the method returns without connecting.
         while (!isZero((isLoaded) ? (byte)1 : (byte)0)) {
            try {
               // The server error is shown only before the client id has been sent (isAuthPending
               // false); after a send, later passes skip it.
               if (isZero((isAuthPending) ? (byte)1 : (byte)0))
                  GameCanvas.showServerError();

               // Waits 3120 ms before every connection attempt, including the first, so a failing
               // server is retried at that pace rather than in a tight loop.
               Thread.sleep(3120L);

               // The host name is assembled from table bytes at run time rather than held as a
               // literal.
               String host = TextBytes.bytesToString(new byte[] {
                  (byte) constants[1], (byte) constants[10], (byte) constants[1], (byte) constants[11],
                  (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[17],
                  (byte) constants[1], (byte) constants[20], (byte) constants[1], (byte) constants[22],
                  (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[17],
                  (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[32],
                  (byte) constants[1], (byte) constants[35], (byte) constants[1], (byte) constants[17],
                  (byte) constants[1], (byte) constants[11], (byte) constants[1], (byte) constants[15],
                  (byte) constants[1], (byte) constants[10]});
               // Also taken from the table, so the server endpoint is changed in loadConstants.
               int portNumber = constants[44];
               // try-with-resources closes the socket after each pass, whether the parsing
               // succeeds or throws, so each retry opens a fresh connection.
               try (Socket socket = SocketHelper.connect(host, portNumber)) {
                  OutputStream os = socket.getOutputStream();
                  // constants[2] evaluates to 1, so autoflush is on and println sends the client
                  // id at once instead of leaving it buffered before the blocking readLine below.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(os, StandardCharsets.UTF_8),
                     (constants[2] != 0));

                  InputStream is = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(
                     new InputStreamReader(is, StandardCharsets.UTF_8));

                  // Only an unauthenticated client sends its id; after a successful pass the flag
                  // is already true, so the reply is read without a new request.
                  if (isZero((isAuthenticated) ? (byte)1 : (byte)0)) {
                     writer.println(GameScreen2.clientId);
                     isAuthPending = (constants[2] != 0);
                  }

                  // readLine returns null when the server closes the stream; trim then throws
                  // NullPointerException, which reaches the outer catch and shows its fixed
                  // warning.
                  String authResult = reader.readLine().trim();
                  // Authentication succeeds only if the trimmed reply equals the short table
                  // string exactly; any other reply clears the flag, so the next pass sends the id
                  // again.
                  isAuthenticated = (authResult.equals(TextBytes.bytesToString(
                        new byte[] {(byte) constants[1], (byte) constants[10]})));

                  if (isNonZero((isAuthenticated) ? (byte)1 : (byte)0)) {
                     // Reply layout after success: a title line, a count line, that many body
                     // lines, one more message line, the item data line, then the index line.
                     String msgTitle = reader.readLine();
                     String msgCategories = reader.readLine();
                     // A non-numeric count throws NumberFormatException, which the outer catch
                     // reports as a connection warning.
                     int linesNum = Integer.parseInt(msgCategories);
                     StringBuffer sb = new StringBuffer();
                     // constants[1] evaluates to 0, so this reads exactly linesNum lines; a count
                     // of 3 reads three lines and ends each with the table separator, and a count
                     // of 0 or less reads none.
                     for (int i = constants[1]; !isAtLeast(i, linesNum); i++) {
                        sb.append(reader.readLine()).append(
                           TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[3]}));
                     }
                     String messages = reader.readLine();
                     // These three entries are appended on every authenticated pass before the
                     // item data is checked, so a failed parse followed by a retry appends them
                     // again.
                     MessageBox.messages.addElement(msgTitle);
                     MessageBox.messages.addElement(sb.toString());
                     MessageBox.messages.addElement(messages);
                     // The variable is reused: from here on it holds the item data line parsed
                     // below, not the message just stored.
                     messages = reader.readLine();
                     String indexes = reader.readLine();
                     // Split on the same table separator used for the item records below; each
                     // piece is trimmed before it is added to msgList.
                     String elements[] = Tokenizer.split(indexes,
                        TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[4]}));
                     for (int i = constants[1]; !isAtLeast(i, elements.length); i++) {
                        indexes = elements[i].trim();
                        msgList.addElement(indexes);
                     }

                     // The current menu is dropped before the item arrays are replaced.
                     GameCanvas.currentMenu = null;
                     try {
                        elements = Tokenizer.split(messages,
                           TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[4]}));

                        // All five arrays are sized from the record count and filled at the same
                        // index, so they stay parallel: entry i of each describes record i.
                        AppMidlet.names = new String[elements.length];
                        AppMidlet.values = new String[elements.length];
                        AppMidlet.sizes = new short[elements.length];
                        AppMidlet.kinds = new byte[elements.length];
                        AppMidlet.indexes = new int[elements.length];

                        for (int i = constants[1];
                           !isAtLeast(i, elements.length); i++) {
                           indexes = elements[i].trim();
                           // Each record is split on a second separator. Token 0 is the name, 1
                           // the value, 2 a short size and 3 a byte kind (slots 1, 2, 0 and 7
                           // evaluate to 0, 1, 2 and 3). A record with fewer than four tokens, or
                           // with a non-numeric size or kind, throws and is reported by the
                           // warning below.
                           String tokens[] = Tokenizer.split(indexes,
                              TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[45]}));

                           AppMidlet.names[i] = tokens[constants[1]];
                           AppMidlet.values[i] = tokens[constants[2]];
                           AppMidlet.sizes[i] = Short.parseShort(tokens[constants[0]]);
                           AppMidlet.kinds[i] = Byte.parseByte(tokens[constants[7]]);
                           // indexes[i] is simply the position i, so the stored order matches the
                           // order the server sent.
                           AppMidlet.indexes[i] = i;
                        }

                        // The steps run in this order: the new items are written, the records are
                        // deleted, then the views and menus are rebuilt from the new data.
                        AppMidlet.writeItems();
                        RecordStoreSync.deleteAllRecords();
                        GameCanvas.initViews();
                        GameCanvas.menus.refresh();
                        // constants[1] evaluates to 0, so this sets isLoaded to false and the
                        // while loop ends after this pass.
                        isLoaded = (constants[1] != 0);
                     } catch (Exception e) {
                        // A parse failure leaves isLoaded set, so the loop reconnects and tries
                        // again after the next pause; by then the arrays may already have the new
                        // size, with later entries left null or zero.
                        GameCanvas.showWarning(TextBytes.bytesToString(new byte[] {
                           (byte) constants[1], (byte) constants[46], (byte) constants[14], (byte) constants[47],
                           (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[9],
                           (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                           (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52],
                           (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[52],
                           (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[53],
                           (byte) constants[1], (byte) constants[54], (byte) constants[1], (byte) constants[9],
                           (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57],
                           (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[54],
                           (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[55],
                           (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[70],
                           (byte) constants[1], (byte) constants[72], (byte) constants[1], (byte) constants[67],
                           (byte) constants[1], (byte) constants[70]}));
                     }
                  } else {
                     // When the handshake is refused, the server's next line is shown as the
                     // warning text.
                     GameCanvas.showWarning(reader.readLine());
                  }
               } catch (Exception e) {
                  // Any network or protocol failure in the pass prints its trace and shows a fixed
                  // warning; isLoaded is unchanged, so the loop retries after the pause.
                  e.printStackTrace();
                  GameCanvas.showWarning(TextBytes.bytesToString(new byte[] {
                     (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[54],
                     (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[53],
                     (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[54],
                     (byte) constants[14], (byte) constants[78], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[79], (byte) constants[14], (byte) constants[80],
                     (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[53], (byte) constants[14], (byte) constants[81],
                     (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[77], (byte) constants[14], (byte) constants[82],
                     (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[9],
                     (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[67],
                     (byte) constants[1], (byte) constants[70], (byte) constants[1], (byte) constants[72],
                     (byte) constants[1], (byte) constants[67], (byte) constants[1], (byte) constants[70]}));
               }
            } catch (Exception e) {
               // Absorbs anything thrown while a warning is being reported, so one failed report
               // does not end the loop.
               continue;
            }
         }
      } catch (Throwable e) {
         // Errors are rethrown unchanged; rethrowUnchecked only lets a checked type pass without a
         // throws clause.
         throw rethrowUnchecked(e);
      }

   }

   //---------------------------------------------------------
   // Static initialisation
   //---------------------------------------------------------

   public static void cinitclone() {
      // The table is loaded before msgList is created; both public methods depend on the table
      // being present.
      loadConstants();
      msgList = new ElementList();
   }


   //---------------------------------------------------------
   // Constant table used by the methods of this class
   //---------------------------------------------------------

   private static void loadConstants() {
      // There are 84 slots, each computed with shifts and XORs. The ones used as indices evaluate
      // as follows: slot 1 is 0, slot 2 is 1, slot 0 is 2, slot 7 is 3, slot 5 is 4, slot 12 is 5
      // and slot 13 is 6.
      constants = new int[84];
      constants[0] = " ".length() << " ".length();
      // (0x21 ^ 0xa) and (0x50 ^ 0x7b) both give 0x2B, and x & ~x is 0; this slot serves as zero
      // throughout, both as loop start and as first array index.
      constants[1] = (0x21 ^ 0xa) & ~(0x50 ^ 0x7b);
      // " ".length() is 1, and shifts of it build powers of two; for example, slot 0 is 1 << 1 = 2
      // and slot 5 is 1 << 2 = 4.
      constants[2] = " ".length();
      constants[3] = (0x99 ^ 0x9c) << " ".length();
      constants[4] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7d ^ 0x46))
            << (" ".length() << " ".length());
      constants[5] = " ".length() << (" ".length() << " ".length());
      constants[6] = (0x7e ^ 0x77) << " ".length() ^ (0x4f ^ 0x3e);
      constants[7] = "   ".length();
      constants[8] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[9] = " ".length() << (0x64 ^ 0x61);
      constants[10] = (0x32 ^ 0x77) << " ".length() ^ 89 + 79 - 163 + 182;
      constants[11] = (0x79 ^ 0x60) << " ".length();
      constants[12] = 0x3f ^ 0x3a;
      constants[13] = "   ".length() << " ".length();
      constants[14] = (0x9d ^ 0x92) << " ".length();
      constants[15] = 0xad ^ 0x9e;
      constants[16] = 0x38 ^ 0x3f;
      constants[17] = ((0xf9 ^ 0x92) << " ".length() ^ 131 + 16 - 129 + 175) << " ".length();
      constants[18] = " ".length() << "   ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length()) ^ (0x59 ^ 0x5c);
      constants[20] = 0xa8 ^ 0x9d;
      constants[21] = 0x8b ^ 0x80;
      constants[22] = ("   ".length() << (" ".length() << " ".length()) ^ (0x46 ^ 0x51)) << " ".length();
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = 0xad ^ 0xa0;
      constants[25] = (0xb7 ^ 0xa0) << " ".length() ^ (0xb5 ^ 0xac);
      constants[26] = (0x1b ^ 0x1c) << " ".length();
      constants[27] = 0xeb ^ 0xa0 ^ (0x73 ^ 0x62) << (" ".length() << " ".length());
      constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[29] = 0x79 ^ 0x72 ^ (0x60 ^ 0x6d) << " ".length();
      constants[30] = (0x14 ^ 0x1d) << " ".length();
      constants[31] = (0x85 ^ 0xae) << " ".length() ^ (0x2e ^ 0x6b);
      constants[32] = (0x71 ^ 0x18 ^ (0xae ^ 0x99) << " ".length()) << "   ".length();
      constants[33] = ((0xa ^ 0x5d) << " ".length() ^ 168 + 23 - 122 + 102) << (" ".length() << " ".length());
      constants[34] = 4 ^ 0x11;
      constants[35] = 0x68 ^ 0x35 ^ (0x1d ^ 4) << (" ".length() << " ".length());
      constants[36] = (0x77 ^ 0x7c ^ (0xb ^ 0x42) & ~(0x20 ^ 0x69)) << " ".length();
      constants[37] = 0x47 ^ 0x50 ^ (0x9b ^ 0x84) << " ".length() & ~((0x82 ^ 0x9d) << " ".length());
      constants[38] = "   ".length() << "   ".length();
      constants[39] = 0xa ^ 0x13;
      constants[40] = (0x9b ^ 0x96) << " ".length();
      constants[41] = 0xa2 ^ 0xb9;
      constants[42] = (0x40 ^ 0x47) << (" ".length() << " ".length());
      constants[43] = 0xb8 ^ 0xa5;
      constants[44] = 338 + 2317 - 1307 + 1985 << " ".length();
      constants[45] = (0x28 ^ 0x35) << " ".length();
      constants[46] = (126 + 143 - 141 + 81 ^ (0x22 ^ 0x43) << " ".length()) << (" ".length() << " ".length());
      // Negative slots are used too; the (byte) casts keep only their low eight bits when the
      // strings are built.
      constants[47] = -(0x93 ^ 0xba);
      constants[48] = 0x81 ^ 0xc2 ^ (0x11 ^ 4) << " ".length();
      constants[49] = (0x79 ^ 0x62) << (" ".length() << " ".length());
      constants[50] = 0xa8 ^ 0xc7;
      constants[51] = 8 ^ 0x69;
      constants[52] = (0x74 ^ 0x45 ^ (0x97 ^ 0x92) << "   ".length()) << (" ".length() << " ".length());
      constants[53] = (4 + 53 - 56 + 134 ^ (0x61 ^ 0x6a) << (" ".length() << (" ".length() << " ".length())))
            << " ".length();
      constants[54] = (1 ^ 0xc) << "   ".length();
      constants[55] = 0x46 ^ 0x35;
      constants[56] = (0x82 ^ 0xc7) << " ".length() ^ 115 + 71 - 104 + 67;
      constants[57] = -(0xe5 ^ 0xb6 ^ (0x2e ^ 0x3d) << (" ".length() << " ".length()));
      constants[58] = 117 + 107 - 182 + 109 ^ (0xb ^ 0x50) << " ".length();
      constants[59] = ((0x5e ^ 0x51) << (" ".length() << " ".length()) ^ (0x76 ^ 0x5b)) << " ".length();
      constants[60] = (0x6d ^ 0x76) << (" ".length() << " ".length()) ^ (0x88 ^ 0xc7);
      constants[61] = (0x3a ^ 0x33) << (" ".length() << " ".length());
      constants[62] = (0x78 ^ 0x55) << " ".length() ^ 37 + 97 - 131 + 124;
      constants[63] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x30 ^ 0x13)) << " ".length();
      constants[64] = 0x43 ^ 0x64;
      constants[65] = (0xc5 ^ 0xb8 ^ (0xad ^ 0xa2) << "   ".length()) << "   ".length();
      constants[66] = 0xeb ^ 0xc2;
      constants[67] = 1 ^ 0x56 ^ (0xb0 ^ 0xa9) << " ".length();
      constants[68] = (0x8f ^ 0x9a) << " ".length();
      constants[69] = 0x95 ^ 0xbe;
      constants[70] = (0x45 ^ 0x7c) << " ".length();
      constants[71] = 56 + 129 - 97 + 145 ^ (0x39 ^ 8) << (" ".length() << " ".length());
      constants[72] = (41 + 62 - 90 + 164 ^ (0x7b ^ 0x3e) << " ".length()) << " ".length();
      constants[73] = (0x97 ^ 0x9e) << (" ".length() << " ".length()) ^ (0x4b ^ 0x40);
      constants[74] = 1 ^ 0x26 ^ (0x4b ^ 0x50) << (" ".length() << " ".length());
      constants[75] = -((0x2f ^ 0x28) << (" ".length() << (" ".length() << " ".length()))
            ^ (0x43 ^ 0x5c) << (" ".length() << " ".length()));
      constants[76] = 0x49 ^ 0x2e;
      constants[77] = (0xdf ^ 0xc2) << (" ".length() << " ".length());
      constants[78] = -(0x72 ^ 0x4f);
      constants[79] = (0xdf ^ 0xc6) << " ".length() ^ (0xd4 ^ 0x8d);
      constants[80] = -(0xee ^ 0xaf);
      constants[81] = -(0x2e ^ 9 ^ " ".length() << "   ".length());
      constants[82] = -(0x16 ^ 0x33);
      constants[83] = (" ".length() << ("   ".length() << " ".length()) ^ (0x24 ^ 0x69)) << (" ".length() << " ".length());
   }

   /**
    * Sets no instance fields, so they keep their declared starting values; the ElementList made
    * here is not stored.
    */
   public SyncClient2() {
      new ElementList();
   }

   // Rebuilds buffer from the entries in buf, one formatted line per entry.
   public final void processMessage(String buf) {
      // Entries are split on the same line separator that http_getRepeat appends after each body
      // line, so text joined there can be formatted here.
      String aPart[] = TextUtil.split(buf,
         TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[3]}));
      // Cleared first, so a call with no usable entries leaves buffer empty.
      buffer = "";
      try {
         for (int i = constants[1]; !isAtLeast(i, aPart.length); i++) {
            String cmd = aPart[i].trim();
            // Entries that are blank after trimming are skipped; only non-empty ones are parsed.
            if (isZero((cmd.equals("") ? (byte)1 : (byte)0))) {
               try {
                  // Fields are split on the item-list separator: part 0 is the leading text, part
                  // 1 must be an integer id, part 2 goes through TextUtil.decodeString and part 3
                  // is appended unchanged.
                  String parts[] = TextUtil.split(cmd,
                     TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[4]}));
                  String cmd2 = parts[constants[1]];
                  int id = Integer.parseInt(parts[constants[2]]);
                  // The id selects one of six layouts, for ids 0 to 5 (slots 1, 2, 0, 7, 5 and
                  // 12). Each layout adds a two-byte prefix and places one Labels.texts entry
                  // before the decoded part, with texts[0] before part 3. Any other id leaves cmd2
                  // as the bare part 0, which is still appended below.
                  if (isZero(id)) {
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[8]});
                     cmd2 = prefix+cmd2;
                     // Here the label texts[1] follows part 0 directly, with no separator between
                     // them.
                     cmd2 = String.valueOf(cmd2+Labels.texts[constants[2]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  else if (intsEqual(id, constants[2])) {
                     // Ids 1, 3 and 4 share this prefix; ids 2 and 5 share the prefix built from
                     // slot 11.
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[10]});
                     cmd2 = prefix+cmd2;
                     cmd2 = String.valueOf(cmd2
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[0]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  else if (intsEqual(id, constants[0])) {
                     // Example: an entry with id 2 and parts p0, p2 and p3 becomes the prefix, p0,
                     // separator, texts[3], separator, decoded p2, separator, texts[0], separator,
                     // p3.
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[11]});
                     cmd2 = prefix+cmd2;
                     cmd2 = String.valueOf(cmd2
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[7]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  else if (intsEqual(id, constants[7])) {
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[10]});
                     cmd2 = prefix+cmd2;
                     cmd2 = String.valueOf(cmd2
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[5]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  else if (intsEqual(id, constants[5])) {
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[10]});
                     cmd2 = prefix+cmd2;
                     // Id 4 uses texts[5], because slot 12 evaluates to 5, and like id 0 it puts
                     // no separator after part 0.
                     cmd2 = String.valueOf(cmd2+Labels.texts[constants[12]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  else if (intsEqual(id, constants[12])) {
                     String prefix = TextBytes.bytesToString(new byte[] {(byte) constants[1],
                        (byte) constants[6], (byte) constants[1], (byte) constants[11]});
                     cmd2 = prefix+cmd2;
                     // Id 5 uses texts[6], because slot 13 evaluates to 6.
                     cmd2 = String.valueOf(cmd2
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[13]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +TextUtil.decodeString(parts[constants[0]])
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +Labels.texts[constants[1]]
                        +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[9]})
                        +parts[constants[7]]);
                  }
                  // Each formatted entry ends with the line separator, so buffer holds one line
                  // per accepted entry, in input order.
                  buffer = String.valueOf(buffer+cmd2
                     +TextBytes.bytesToString(new byte[] {(byte) constants[1], (byte) constants[3]}));
               }
               catch (Exception e) {
                  // An entry with no part 1, with a non-numeric id, or with an id from 0 to 5 but
                  // fewer than four parts throws here and is dropped; later entries are still
                  // processed.
                  continue;
               }
            }
         }
      } catch (Exception e) {
         // Only an exception outside the per-entry handler reaches here; it ends the call, and
         // buffer keeps whatever was built so far.
         return;
      }
   }

   //---------------------------------------------------------
   // Comparison helpers
   //---------------------------------------------------------

   private static boolean intsEqual(int a, int b) {
      return a == b;
   }

   /**
    * Loops use the negated form, so !isAtLeast(i, n) is the bound test i < n.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean notSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * Resets all static state. Afterwards http_getRepeat returns at once because isLoaded is false,
    * and processMessage throws NullPointerException on the null table until cinitclone runs again.
    */
   public static void clears() {
      isLoaded = false;
      isAuthenticated = false;
      msgList = null;
      isAuthPending = false;
      constants = null;
   }

   /**
    * T is inferred as an unchecked type at the call site, so any Throwable escapes without being
    * wrapped. The method never returns normally; its declared RuntimeException result only lets
    * callers write throw in front of the call.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
