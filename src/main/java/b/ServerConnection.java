/*
 * Runs a blocking retry loop that fetches item data from a fixed server over a plain socket. Each
 * pass sends a client token until the server accepts it, then reads a fixed sequence of lines:
 * header, line count, body, footer, item list and entry list. Lobby messages, the entries list and
 * the parallel item arrays in MainMidlet are filled from those lines. The static flags hold the
 * session state across passes, and clears() resets it.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection {
   public int slotA;
   public int slotB;
   public int slotC;
   public int slotD;
   /**
    * Only true while a load is pending; connectLoop returns at once if it is false and sets it
    * false after a full successful load.
    */
   public static boolean loaded;
   /**
    * Keeps the last reply check across passes, so the token is written only until the server
    * accepts it.
    */
   public static boolean authenticated;
   public static ServerSession4 entries;
   public static boolean sent;

   static {
      Static.regClass(77);
      // Runs after the Static registration so that entries is never null before first use.
      cinitclone();
   }

   public static void cinitclone() {
      entries = new ServerSession4();
   }

   // Polls the server until the item list has been received and applied.
   public static void connectLoop() {
      // The loop runs only while loaded is true, so a caller must set it first.
      while (!ServerConnection.isZero(ServerConnection.loaded ? 1 : 0)) {
         try {
            if (ServerConnection.isZero(sent ? 1 : 0)) {
               GameScreen3.showExitPrompt();
            }
            // Every attempt, the first included, waits about three seconds, which also paces
            // retries after a failure.
            Thread.sleep(3120L);
            String host = StringDecoder.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;
            try {
               // Each pass opens a new socket, and try-with-resources closes it even when reading
               // throws.
               try (Socket localSocket = SocketFactory.open(host, port)) {
                  OutputStream outputStream = localSocket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                  InputStream inputStream = localSocket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if (ServerConnection.isZero(authenticated ? 1 : 0)) {
                     writer.println(MainMenuScreen.clientToken);
                     sent = true;
                  }
                  // At end of stream readLine returns null, so trim throws and the outer handler
                  // shows a notice and retries.
                  String reply = reader.readLine().trim();
                  authenticated = reply.equals(StringDecoder.packChars(new byte[]{0, 49}));
                  if (ServerConnection.isNonZero(authenticated ? 1 : 0)) {
                     String header = reader.readLine();
                     // A non-numeric count throws NumberFormatException; a count of zero or less
                     // leaves the body empty.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int line = 0;

                     while (!ServerConnection.reachedLimit(line, lineCount)) {
                        body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{0, 10}));
                        ++line;
                     }

                     String footer = reader.readLine();
                     LobbyScreen.messages.addElement(header);
                     LobbyScreen.messages.addElement(body.toString());
                     LobbyScreen.messages.addElement(footer);
                     String itemList = reader.readLine();
                     String entryList = reader.readLine();
                     // Entries accumulate without clearing, so a pass that fails later in item
                     // parsing appends the same entries again on retry.
                     String[] entryParts = Dispatcher.splitString(entryList, StringDecoder.packChars(new byte[]{0, 44}));
                     int entry = 0;

                     while (!ServerConnection.reachedLimit(entry, entryParts.length)) {
                        entries.addElement(entryParts[entry].trim());
                        ++entry;
                     }

                     GameScreen3.activeOverlay = null;

                     try {
                        // Each item must split into at least four fields (name, description, short
                        // weight, byte type), or an exception falls to the catch below. The id is
                        // the item's position, so the third item gets id 2.
                        String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(new byte[]{0, 44}));
                        MainMidlet.names = new String[items.length];
                        MainMidlet.descriptions = new String[items.length];
                        MainMidlet.weights = new short[items.length];
                        MainMidlet.types = new byte[items.length];
                        MainMidlet.ids = new int[items.length];
                        int item = 0;

                        while (!ServerConnection.reachedLimit(item, items.length)) {
                           String[] fields = Dispatcher.splitString(items[item].trim(), StringDecoder.packChars(new byte[]{0, 58}));
                           MainMidlet.names[item] = fields[0];
                           MainMidlet.descriptions[item] = fields[1];
                           MainMidlet.weights[item] = Short.parseShort(fields[2]);
                           MainMidlet.types[item] = Byte.parseByte(fields[3]);
                           MainMidlet.ids[item] = item;
                           ++item;
                        }

                        // If any of these calls throws, loaded stays true and the whole exchange
                        // is repeated.
                        MainMidlet.saveData();
                        RecordStoreManager.clearRecords();
                        GameScreen3.reinitLayout();
                        GameScreen3.mapView.refresh();
                        loaded = false;
                     } catch (Exception ex) {
                        GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                     }
                  } else {
                     // On rejection the next line is shown as-is, and the next pass sends the
                     // token again.
                     GameScreen3.showNotice(reader.readLine());
                  }
               }
               continue;
            } catch (Exception ex) {
               ex.printStackTrace();
               GameScreen3.showNotice(StringDecoder.packChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ex) {
            continue;
         }
      }
   }

   private static boolean reachedLimit(int index, int limit) {
      return index >= limit;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Leaves entries null, so cinitclone must run again before connectLoop can add entries.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      sent = false;
   }
}
