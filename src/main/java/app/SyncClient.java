/*
 * Polls a sync server until one full reply is loaded, then rebuilds local game data from it.
 * pollServer loops while connected is true and opens a new socket on each pass. It sends a
 * handshake until authenticated, then reads a line-based reply into Notice.parts, entries and the
 * Catalog arrays. Any failure shows a message and the loop tries again.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient {
   public int width;
   public int height;
   public int depth;
   /**
    * Loop condition for pollServer; within this class only a fully parsed reply or clears sets it
    * false.
    */
   public static boolean connected;
   public static boolean authenticated;
   public static ServerResponses entries;
   /**
    * Set once the handshake is sent; while it is false, each pass shows the waiting screen first.
    */
   public static boolean pending;

   static {
      Static.regClass(14);
      cinitclone();
   }

   public static void cinitclone() {
      entries = new ServerResponses();
   }

   /**
    * The fourth argument is not stored.
    */
   public SyncClient(int width, int height, int depth, int extra) {
      this.width = width;
      this.height = height;
      this.depth = depth;
   }

   /**
    * depth keeps its default, so new SyncClient(4, 3) has depth 0.
    */
   public SyncClient(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public static void pollServer() {
      while (connected) {
         try {
            if (!pending) {
               Game.showWaiting();
            }

            // Every pass waits 3120 ms before connecting, the first pass included.
            Thread.sleep(3120L);
            String host = Text.decode(
               new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49}
            );
            int port = 6666;

            try (Socket socket = Connections.open(host, port)) {
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(MainScreen.handshakeText);
                  pending = true;
               }

               // At end of stream readLine returns null, so trim throws and the connection handler
               // reports it.
               String status = reader.readLine().trim();
               // Recomputed on every pass, so a non-matching status clears it and the handshake is
               // sent again next time.
               authenticated = status.equals(Text.decode(new byte[]{0, 49}));
               if (authenticated) {
                  // reply: header, body line count, body lines, footer, item list, entry list
                  String header = reader.readLine();
                  // This parse sits outside the inner try, so a non-numeric count is reported as a
                  // connection error.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int i = 0; i < lineCount; i++) {
                     // A decoded separator follows every line, so two lines give two separators,
                     // one after the last line.
                     body.append(reader.readLine()).append(Text.decode(new byte[]{0, 10}));
                  }

                  String footer = reader.readLine();
                  // Each successful pass appends three elements, in the order header, body,
                  // footer.
                  Notice.parts.addElement(header);
                  Notice.parts.addElement(body.toString());
                  Notice.parts.addElement(footer);
                  String itemList = reader.readLine();
                  String entryList = reader.readLine();
                  String[] entryItems = StringUtil.split(entryList, Text.decode(new byte[]{0, 44}));

                  for (int i = 0; i < entryItems.length; i++) {
                     // Appends without clearing, so earlier contents of entries remain.
                     entries.addElement(entryItems[i].trim());
                  }

                  Game.cached = null;

                  try {
                     String[] items = StringUtil.split(itemList, Text.decode(new byte[]{0, 44}));
                     // The five arrays share the item count, and index i across them describes one
                     // item.
                     Catalog.names = new String[items.length];
                     Catalog.labels = new String[items.length];
                     Catalog.values = new short[items.length];
                     Catalog.kinds = new byte[items.length];
                     Catalog.order = new int[items.length];

                     for (int i = 0; i < items.length; i++) {
                        String item = items[i].trim();
                        // With fewer than four fields this throws into the parse handler; any
                        // extra fields are ignored.
                        String[] fields = StringUtil.split(item, Text.decode(new byte[]{0, 58}));
                        Catalog.names[i] = fields[0];
                        Catalog.labels[i] = fields[1];
                        Catalog.values[i] = Short.parseShort(fields[2]);
                        Catalog.kinds[i] = Byte.parseByte(fields[3]);
                        // order starts as the identity, so three items give {0, 1, 2} before
                        // rebuild.
                        Catalog.order[i] = i;
                     }

                     Catalog.rebuild();
                     RecordStorage.deleteAllRecords();
                     Game.reloadData();
                     Game.view.update();
                     // Reached only after every item parses, and this ends the polling loop.
                     connected = false;
                  } catch (Exception parseError) {
                     // connected stays true here, so the loop retries on the next pass.
                     Game.showMessage(
                        Text.decode(
                           new byte[]{
                              0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32,
                              0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                           }
                        )
                     );
                  }
               } else {
                  // The line after a failed status is shown as is, and polling continues.
                  Game.showMessage(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               Game.showMessage(
                  Text.decode(
                     new byte[]{
                        0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32,
                        0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                     }
                  )
               );
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * entries stays null until cinitclone creates a new list.
    */
   public static void clears() {
      connected = false;
      authenticated = false;
      entries = null;
      pending = false;
   }
}
