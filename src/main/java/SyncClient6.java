/*
 * Fetches a login status, news text, a server list and an item catalog from a fixed host over a
 * line-based socket exchange, storing them in shared static tables, and also serves as a value
 * record for one item. sync runs only while syncPending is true, which nothing here sets. Each
 * pass waits, connects, and sends Session.loginRequest when not yet authenticated. After a good
 * status line it reads the news, server list and catalog in a fixed order. A fully parsed catalog
 * clears syncPending and ends the loop; any failure leaves it set, so the next pass retries.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient6 {
   public short id;
   public byte type;
   public byte category;
   public String name;
   public String description;
   public byte level;
   public short iconId;
   public short partId;
   public boolean available;
   /**
    * Loop condition for sync; only a successful catalog parse, or clears, sets it false.
    */
   public static boolean syncPending = false;
   /**
    * Reassigned from every status line read, so a rejected status makes the next pass send the
    * login request again.
    */
   public static boolean authenticated = false;
   public static ServerDataBuffer serverEntries;
   /**
    * Set once the login request is written; it stops sync from showing the connecting screen
    * again.
    */
   public static boolean requestSent = false;
   static {
      Static.regClass(16);
      // Also rebuilds the buffer after clears, which leaves serverEntries null until cinitclone
      // runs again.
      cinitclone();
   }

   public static void cinitclone() {
      serverEntries = new ServerDataBuffer();
   }

   public SyncClient6(short id, byte type, byte category, String name, String description, byte level, short iconId, short partId, boolean available) {
      this.id = id;
      this.type = type;
      this.category = category;
      this.name = name;
      this.description = description;
      this.level = level;
      this.iconId = iconId;
      this.partId = partId;
      this.available = available;
   }

   /**
    * True only for types 0 through 15 inclusive: type 15 gives true, type 16 false, and any
    * negative byte false.
    */
   public final boolean isEquipType() {
      return this.type >= 0 && this.type <= 15 ? true : false;
   }

   /**
    * True only for the three types 23, 24 and 25.
    */
   public final boolean isSpecialType() {
      return this.type >= 23 && this.type <= 25 ? true : false;
   }

   // Polls the server while a sync is pending; stops once the catalog has been received.
   public static void sync() {
      try {
         "".length();
         if(" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
            return;
         }

         while(syncPending) {
            try {
               if(!requestSent) {
                  GameScreen.showConnecting();
               }

               // The delay of about 3.1 seconds comes before every attempt, including the first.
               Thread.sleep(3120L);
               // TextCodec builds the host name from a byte array, and the port is fixed.
               String host = TextCodec.decode(new byte[]{(byte)0, (byte)49, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)46, (byte)0, (byte)53, (byte)0, (byte)54, (byte)0, (byte)55, (byte)0, (byte)46, (byte)0, (byte)55, (byte)0, (byte)56, (byte)0, (byte)57, (byte)0, (byte)46, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)49});
               int port = 6666;

               try {
                  Throwable error = null;
                  Object resource = null;

                  try {
                     Socket socket = Network.connect(host, port);

                     handled: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // Auto-flush is on, so println sends the login request at once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           if(!authenticated) {
                              writer.println(Session.loginRequest);
                              requestSent = true;
                           }

                           // The status line is always read, even when no login request was sent
                           // this pass. A closed stream makes readLine return null, and trim then
                           // throws, which leads to the connection error message.
                           String status = reader.readLine().trim();
                           authenticated = status.equals(TextCodec.decode(new byte[]{(byte)0, (byte)49}));
                           if(authenticated) {
                              String title = reader.readLine();
                              // The news body's line count comes from the stream; a non-numeric
                              // line throws NumberFormatException and is handled like a connection
                              // error.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer text = new StringBuffer();
                              int line = 0;
                              "".length();
                              if(("   ".length() << (" ".length() << " ".length()) & ("   ".length() << (" ".length() << " ".length()) ^ -" ".length())) >= " ".length()) {
                                 return;
                              }

                              for(; line < lineCount; line++) {
                                 // Each body line is followed by a separator decoded by TextCodec.
                                 text.append(reader.readLine()).append(TextCodec.decode(new byte[]{(byte)0, (byte)10}));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended as three consecutive entries.
                              // A later authenticated pass appends another three, since the list
                              // is not cleared here.
                              NewsBoard.entries.addElement(title);
                              NewsBoard.entries.addElement(text.toString());
                              NewsBoard.entries.addElement(footer);
                              // The catalog line comes before the server line on the wire,
                              // although the server line is processed first.
                              String catalogLine = reader.readLine();
                              String serverLine = reader.readLine();
                              String[] servers = StringUtil.split(serverLine, TextCodec.decode(new byte[]{(byte)0, (byte)44}));
                              int serverIndex = 0;
                              "".length();
                              if(((0xf ^ 0x58) & ~(0x77 ^ 0x20)) > " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              for(; serverIndex < servers.length; serverIndex++) {
                                 // Server names are trimmed and appended without clearing, so
                                 // repeated passes add the same servers again.
                                 serverEntries.addElement(servers[serverIndex].trim());
                              }

                              GameScreen.activeDialog = null;

                              try {
                                 String[] entries = StringUtil.split(catalogLine, TextCodec.decode(new byte[]{(byte)0, (byte)44}));
                                 // The five catalog arrays are replaced together and sized to the
                                 // entry count, so one index refers to the same item in each.
                                 CatalogTable.names = new String[entries.length];
                                 CatalogTable.descriptions = new String[entries.length];
                                 CatalogTable.ids = new short[entries.length];
                                 CatalogTable.types = new byte[entries.length];
                                 CatalogTable.order = new int[entries.length];
                                 int entryIndex = 0;
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) == "   ".length()) {
                                    return;
                                 }

                                 for(; entryIndex < entries.length; entryIndex++) {
                                    String entry = entries[entryIndex].trim();
                                    // Fields are positional: name, description, id, type. For
                                    // fields "A", "B", "12", "3" the entry gets name A, id 12 and
                                    // type 3. Fewer than four fields, or an id or type that does
                                    // not parse, throws and lands in the catch below.
                                    String[] fields = StringUtil.split(entry, TextCodec.decode(new byte[]{(byte)0, (byte)58}));
                                    CatalogTable.names[entryIndex] = fields[0];
                                    CatalogTable.descriptions[entryIndex] = fields[1];
                                    CatalogTable.ids[entryIndex] = Short.parseShort(fields[2]);
                                    CatalogTable.types[entryIndex] = Byte.parseByte(fields[3]);
                                    // Each entry's position before sorting is recorded here, ahead
                                    // of CatalogTable.sort.
                                    CatalogTable.order[entryIndex] = entryIndex;
                                 }

                                 // Sorting comes first, then the caches, the screen data and the
                                 // menu are rebuilt from the new tables. Clearing syncPending
                                 // afterwards makes this pass the last.
                                 CatalogTable.sort();
                                 DataCache.reload();
                                 GameScreen.reloadData();
                                 GameScreen.menu.rebuild();
                                 syncPending = false;
                              } catch (Exception parseError) {
                                 GameScreen.showMessage(TextCodec.decode(new byte[]{(byte)0, (byte)76, (byte)30, (byte)-41, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)108, (byte)0, (byte)111, (byte)0, (byte)97, (byte)0, (byte)100, (byte)0, (byte)32, (byte)0, (byte)100, (byte)0, (byte)97, (byte)0, (byte)110, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)-31, (byte)0, (byte)99, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
                                 "".length();
                                 if(-(0x23 ^ 0x27) > 0) {
                                    return;
                                 }
                                 break handled;
                              }

                              "".length();
                              if(((0x92 ^ 0x87) << " ".length() & ~((0xa0 ^ 0xb5) << " ".length())) != 0) {
                                 return;
                              }
                           } else {
                              // A rejected status is followed by one line of server text, which is
                              // shown to the user.
                              GameScreen.showMessage(reader.readLine());
                           }
                        } catch (Throwable thrown) {
                           error = thrown;
                           if(socket != null) {
                              socket.close();
                           }

                           throw error;
                        }
                     }

                     if(socket != null) {
                        socket.close();
                        "".length();
                        if(-" ".length() == " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     }
                     // Skips the trailing loop check and starts the next pass directly.
                     continue;
                  } catch (Throwable caught) {
                     if(error == null) {
                        error = caught;
                        "".length();
                        if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                           return;
                        }
                     } else if(error != caught) {
                        // A second, different failure is attached to the first as suppressed, so
                        // the first error is the one rethrown.
                        error.addSuppressed(caught);
                     }

                     throw error;
                  }
               } catch (Exception connectionError) {
                  // Connection and protocol errors are logged and reported, and the loop
                  // continues.
                  connectionError.printStackTrace();
                  GameScreen.showMessage(TextCodec.decode(new byte[]{(byte)0, (byte)75, (byte)0, (byte)104, (byte)0, (byte)-12, (byte)0, (byte)110, (byte)0, (byte)103, (byte)0, (byte)32, (byte)0, (byte)116, (byte)0, (byte)104, (byte)30, (byte)-61, (byte)0, (byte)32, (byte)0, (byte)107, (byte)30, (byte)-65, (byte)0, (byte)116, (byte)0, (byte)32, (byte)0, (byte)110, (byte)30, (byte)-47, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)116, (byte)30, (byte)-37, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
               }
            } catch (Exception ignored) {
               // Anything else, such as an interrupt during sleep, also just starts the next pass.
               continue;
            }

            "".length();
            if(-" ".length() != -" ".length()) {
               return;
            }
         }

      } catch (Throwable undeclared) {
         // Lets checked throwables leave sync without being declared.
         throw rethrow(undeclared);
      }
   }

   /**
    * Resets all shared sync state. serverEntries becomes null rather than empty, so cinitclone
    * must run before servers are added again.
    */
   public static void clears() {
      syncPending = false;
      authenticated = false;
      serverEntries = null;
      requestSent = false;
   }

   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
