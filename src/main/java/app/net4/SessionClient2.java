/*
 * Fetches session data from a fixed server and installs it into the application's shared state.
 * runSession loops, each pass waiting 3120 ms, opening a new socket and, while not yet
 * authenticated, sending the client hello line. A matching status reply is followed by header,
 * counted body, footer, entry list and line list, which go into SessionData, the shared lines list
 * and parallel MainMidlet arrays before screens are rebuilt. Any other reply, or any failure,
 * becomes an alert, and state lives in static fields that clears resets.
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
 * The constructor ignores its arguments, and all behaviour runs through static members.
 */
public final class SessionClient2 extends SyncClient3 {

   /**
    * runSession keeps making passes while this stays false.
    */
   public static boolean dataLoaded;
   /**
    * Set from every status reply, and while false each new connection sends the hello line again.
    */
   public static boolean authenticated18;
   /**
    * Created by cinitclone during class initialisation and set to null by clears.
    */
   public static SocketClient lines;
   public static boolean greetingSent;

   static {
      Static.regClass(66);
      cinitclone();
   }

   public static void cinitclone() {
      lines = new SocketClient();
   }

   SessionClient2(Swarm swarm, ServerConnector connector, int first, int second) {}

   public static void runSession() {
      // keeps polling while the flag is set; it is cleared once the received data has been applied
      while(!isZero79(dataLoaded?1:0)) {
         try {
            // The loading screen appears only until a hello line has gone out in an earlier pass.
            if(isZero79(greetingSent?1:0)) {
               MainCanvas.showLoadingScreen();
            }

            Thread.sleep(3120L);

            String host = TextDecoder.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            // Try-with-resources closes the socket at the end of each pass, so every attempt
            // reconnects.
            try (Socket socket = SocketFactory.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush makes println send the hello at once, before the blocking readLine
               // below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if(isZero79(authenticated18?1:0)) {
                  writer.println(ClientInfo.clientHello);
                  greetingSent = true;
               }

               String reply = reader.readLine();
               // At end of stream readLine returns null, so trim throws and the outer catch shows
               // the connection alert.
               reply = reply.trim();
               authenticated18 = reply.equals(TextDecoder.pairsToString(new byte[]{0, 49}));
               if(isNonZero74(authenticated18?1:0)) {
                  String header = reader.readLine();
                  // A non-numeric count throws into the outer catch, and a count of 3 reads
                  // exactly three body lines, each followed by the separator.
                  int bodyLineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int i = 0; !isAtLeast46(i, bodyLineCount); ++i) {
                     body.append(reader.readLine()).append(TextDecoder.pairsToString(new byte[]{0, 10}));
                  }

                  String footer = reader.readLine();
                  // Header, body and footer are appended in this order, so repeated sessions add
                  // further entries.
                  SessionData.headerLines.addElement(header);
                  SessionData.headerLines.addElement(body.toString());
                  SessionData.headerLines.addElement(footer);
                  String entryList = reader.readLine();
                  String lineList = reader.readLine();
                  String[] lineParts = CommandRunner.splitString(lineList, TextDecoder.pairsToString(new byte[]{0, 44}));

                  for(int i = 0; !isAtLeast46(i, lineParts.length); ++i) {
                     lines.addElement(lineParts[i].trim());
                  }

                  MainCanvas.activeForm = null;

                  try {
                     String[] entries = CommandRunner.splitString(entryList, TextDecoder.pairsToString(new byte[]{0, 44}));
                     // The five arrays are parallel, so index i in each belongs to entry i.
                     MainMidlet.keys = new String[entries.length];
                     MainMidlet.values = new String[entries.length];
                     MainMidlet.weights = new short[entries.length];
                     MainMidlet.kinds = new byte[entries.length];
                     MainMidlet.indexes = new int[entries.length];

                     for(int i = 0; !isAtLeast46(i, entries.length); ++i) {
                        String entry = entries[i].trim();
                        // Fields 0 to 3 are key, value, short weight and byte kind, so a weight of
                        // "300" parses but a kind of "200" fails; that, or too few fields, lands
                        // in the catch below with arrays half filled.
                        String[] fields = CommandRunner.splitString(entry, TextDecoder.pairsToString(new byte[]{0, 58}));
                        MainMidlet.keys[i] = fields[0];
                        MainMidlet.values[i] = fields[1];
                        MainMidlet.weights[i] = Short.parseShort(fields[2]);
                        MainMidlet.kinds[i] = Byte.parseByte(fields[3]);
                        MainMidlet.indexes[i] = i;
                     }

                     // Config is saved before the record stores are wiped and the screens rebuilt,
                     // and the menu starts last.
                     MainMidlet.saveConfig();
                     RecordStoreSync.deleteAll();
                     MainCanvas.initScreens();
                     MainCanvas.menuScene.start();
                     dataLoaded = false;
                  } catch (Exception loadError) {
                     MainCanvas.showAlert(TextDecoder.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // On a non-matching status, the server's next line becomes the alert text.
                  MainCanvas.showAlert(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               MainCanvas.showAlert(TextDecoder.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   private static boolean isAtLeast46(int n, int limit) {
      return n >= limit;
   }

   private static boolean isNonZero74(int n) {
      return n != 0;
   }

   private static boolean isZero79(int n) {
      return n == 0;
   }

   /**
    * Because lines becomes null, cinitclone must run again before a session stores lines, or
    * addElement throws into the connection-failure catch.
    */
   public static void clears() {
      dataLoaded = false;
      authenticated18 = false;
      lines = null;
      greetingSent = false;
   }
}
