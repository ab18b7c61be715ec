/*
 * Downloads an item catalog from a server over a plain-text line protocol and installs it in the
 * game. runSession keeps opening a socket and retrying while dataLoaded is true, and it only
 * clears the flag once every catalog row parses. The static flags greeted and authenticated
 * persist between attempts and decide whether the handshake line is sent again. cinitclone must
 * have created items before runSession stores payload entries, and clears resets all shared state.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient13 {
   public int value;
   public String text;
   public static boolean dataLoaded;
   public static boolean authenticated;
   /**
    * Shared list of trimmed payload entries; it is null after clears until cinitclone runs again.
    */
   public static ServerResponses items;
   public static boolean greeted;

   static {
      Static.regClass(78);
      // Creates items when the class loads, so runSession can add to it without any prior setup.
      cinitclone();
   }

   public static void cinitclone() {
      items = new ServerResponses();
   }

   // Polls the server until the item data has been received and applied.
   public static void runSession() {
      // Callers must set dataLoaded to true first; any failed attempt leaves it true, so the loop
      // runs again.
      while(dataLoaded) {
         try {
            if(!greeted) {
               GameCanvas.showQuitPrompt();
            }

            // The 3120 ms pause comes before every attempt, including the first, which spaces out
            // retries.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
            String host = StringDecoder.bytesToString(hostBytes);
            int port = 6666;

            // Try-with-resources closes the socket at the end of each pass, so every attempt opens
            // a new connection.
            try (Socket socket = SocketFactory.create(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Auto-flush makes println send the handshake at once; otherwise the readLine below
               // could block forever waiting for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // Once a pass has authenticated, later passes skip the handshake and read the
               // status line straight away.
               if(!authenticated) {
                  writer.println(MainScreen.handshakeText);
                  greeted = true;
               }

               String status = reader.readLine().trim();
               authenticated = status.equals(StringDecoder.bytesToString(new byte[]{0, 49}));
               if(authenticated) {
                  String title = reader.readLine();
                  // The count line sets how many body lines follow; with 3, three lines are read,
                  // and each gets the decoded line separator.
                  int count = Integer.parseInt(reader.readLine());
                  StringBuffer sb = new StringBuffer();

                  for(int i = 0; i < count; i++) {
                     // append returns sb itself, so line and sb are the same buffer.
                     StringBuffer line = sb.append(reader.readLine());
                     line.append(StringDecoder.bytesToString(new byte[]{0, 10}));
                  }

                  String endMarker = reader.readLine();
                  SplashScreen.responseLines.addElement(title);
                  SplashScreen.responseLines.addElement(sb.toString());
                  SplashScreen.responseLines.addElement(endMarker);
                  // The label line holds the catalog rows and the next line holds the item
                  // entries; both are split on the same decoded separator.
                  String label = reader.readLine();
                  String itemsPayload = reader.readLine();
                  String[] parts = CommandDispatcher.splitString(itemsPayload, StringDecoder.bytesToString(new byte[]{0, 44}));

                  for(int data = 0; data < parts.length; data++) {
                     // Entries are added without clearing items, so they build up over repeated
                     // passes.
                     items.addElement(parts[data].trim());
                  }

                  GameCanvas.activeMenu = null;

                  try {
                     String[] rows = CommandDispatcher.splitString(label, StringDecoder.bytesToString(new byte[]{0, 44}));
                     ItemCatalog.name = new String[rows.length];
                     ItemCatalog.author = new String[rows.length];
                     ItemCatalog.num = new short[rows.length];
                     ItemCatalog.txtLines = new byte[rows.length];
                     ItemCatalog.day = new int[rows.length];

                     for(int row = 0; row < rows.length; row++) {
                        String value1 = rows[row].trim();
                        // Each row needs at least four fields; too few fields or a value that is
                        // not a number throws and is caught below.
                        String[] handler = CommandDispatcher.splitString(value1, StringDecoder.bytesToString(new byte[]{0, 58}));
                        ItemCatalog.name[row] = handler[0];
                        ItemCatalog.author[row] = handler[1];
                        ItemCatalog.num[row] = Short.parseShort(handler[2]);
                        ItemCatalog.txtLines[row] = Byte.parseByte(handler[3]);
                        ItemCatalog.day[row] = row;
                     }

                     // These steps only run once all rows have parsed, and clearing dataLoaded
                     // last ends the loop.
                     ItemCatalog.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.refresh();
                     dataLoaded = false;
                  } catch (Exception ex) {
                     byte[] message = new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                     // A parse failure leaves dataLoaded true, so the whole download is retried.
                     GameCanvas.showError(StringDecoder.bytesToString(message));
                  }
               } else {
                  // On rejection, the server's next line is shown as the error text.
                  GameCanvas.showError(reader.readLine());
               }
            } catch (Exception ex) {
               // A connection or read failure is reported, and the loop tries again after the next
               // pause.
               ex.printStackTrace();
               byte[] temp = new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
               String tempString1 = StringDecoder.bytesToString(temp);
               GameCanvas.showError(tempString1);
            }
         } catch (Exception ex) {
            // Any failure just retries on the next pass.
            continue;
         }
      }
   }

   public static void clears() {
      dataLoaded = false;
      authenticated = false;
      items = null;
      greeted = false;
   }

}
