/*
 * Polls a remote server in a loop and turns its line-based reply into game state. Each pass waits,
 * connects, and sends a handshake until the server accepts it, then reads a status line. An
 * accepted reply carries a title, a counted block of text lines, a divider, and two
 * comma-separated lists. The text parts go to SplashScreen.responseLines and the second list goes
 * to the shared pending queue. The first list is parsed into the parallel GameMidlet item arrays,
 * which are saved before storage and screens are reset. The static flags carry over between
 * passes, and clears resets them.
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

public class RemoteSyncTask extends GameRunner {

   /**
    * The polling loop runs until this is true; the loop itself only ever sets it to false.
    */
   public static boolean finished6;
   /**
    * Holds whether the last status line matched the accepted value; while it is false, each
    * connection starts by sending the handshake.
    */
   public static boolean authorized;
   /**
    * Holds trimmed entries from the reply's second list; it is created in the static initializer
    * and left null by clears until cinitclone runs again.
    */
   public static ServerResponses pending;
   /**
    * Set once a handshake has been sent; from then on each pass first shows the waiting screen.
    */
   public static boolean requested;


   static {
      Static.regClass(96);
      cinitclone();
   }

   public static void cinitclone() {
      pending = new ServerResponses();
   }

   @Override
   public final void onTick() { GameCanvas.initScreens(); SplashScreen.pickRandomFont().enter(); }
   public static void pickRandomFont() {
      while(!finished6) {
         try {
            if (requested) {
               GameCanvas.showWaiting();
            }

            // The sleep comes before connecting, so even the first attempt waits 3120 ms.
            Thread.sleep(3120L);

            // Try-with-resources closes the socket at the end of every pass, so each poll opens a
            // fresh connection on port 6666.
            try (Socket socket = SocketFactory.createSocket(StringDecoder.bytesToString(new byte[]{(byte)0, (byte)49, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)46, (byte)0, (byte)53, (byte)0, (byte)54, (byte)0, (byte)55, (byte)0, (byte)46, (byte)0, (byte)55, (byte)0, (byte)56, (byte)0, (byte)57, (byte)0, (byte)46, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)49}), 6666)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush makes println send the handshake at once, before the blocking readLine
               // below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!authorized) {
                  writer.println(MainScreen.handshakeText);
                  requested = true;
               }

               // If the stream ends here, readLine returns null and trim throws; the catch below
               // then shows the connection error.
               String firstLine = reader.readLine().trim();
               authorized = firstLine.equals(StringDecoder.bytesToString(new byte[]{(byte)0, (byte)49}));
               if (authorized) {
                  String title = reader.readLine();
                  // The count line must be numeric or the outer catch handles it; a count of 3
                  // appends three lines, each followed by the separator, and stops early at end of
                  // stream.
                  int totalLines = Integer.parseInt(reader.readLine());
                  StringBuffer allLines = new StringBuffer();

                  for(int k = 0; !(k >= totalLines); ++k) {
                     String line = reader.readLine();
                     if (line == null) {
                        break;
                     }
                     allLines.append(line).append(StringDecoder.bytesToString(new byte[]{(byte)0, (byte)10}));
                  }

                  String divider = reader.readLine();
                  SplashScreen.responseLines.addElement(title);
                  SplashScreen.responseLines.addElement(allLines.toString());
                  SplashScreen.responseLines.addElement(divider);
                  String commandsRaw = reader.readLine();
                  String serverItemsRaw = reader.readLine();

                  // Entries are trimmed before queuing, so spaces after commas are dropped.
                  for(String cmd : CommandDispatcher.splitString(serverItemsRaw, StringDecoder.bytesToString(new byte[]{(byte)0, (byte)44}))) {
                     pending.addElement(cmd.trim());
                  }

                  GameCanvas.activeMenu = null;

                  try {
                     // Each entry needs at least four colon-separated fields; an entry such as
                     // "a:b:12:1" gives name a, value b, code 12 and flag 1, with its id set to
                     // its index.
                     String[] itemEntries = CommandDispatcher.splitString(commandsRaw, StringDecoder.bytesToString(new byte[]{(byte)0, (byte)44}));
                     GameMidlet.itemNames = new String[itemEntries.length];
                     GameMidlet.itemValues = new String[itemEntries.length];
                     GameMidlet.itemCodes = new short[itemEntries.length];
                     GameMidlet.itemFlags = new byte[itemEntries.length];
                     GameMidlet.itemIds = new int[itemEntries.length];

                     for(int i = 0; !(i >= itemEntries.length); ++i) {
                        String item = itemEntries[i].trim();
                        String[] parts = CommandDispatcher.splitString(item, StringDecoder.bytesToString(new byte[]{(byte)0, (byte)58}));
                        GameMidlet.itemNames[i] = parts[0];
                        GameMidlet.itemValues[i] = parts[1];
                        GameMidlet.itemCodes[i] = Short.parseShort(parts[2]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
                        GameMidlet.itemIds[i] = i;
                     }

                     // Items are saved first, then records are deleted, then the screens are
                     // rebuilt and the main menu is entered.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.enter();
                     finished6 = false;
                     continue;
                  } catch (Exception parseError) {
                     // A short or malformed entry lands here; the arrays may already be partly
                     // filled, and polling continues.
                     GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)0, (byte)76, (byte)30, (byte)-41, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)108, (byte)0, (byte)111, (byte)0, (byte)97, (byte)0, (byte)100, (byte)0, (byte)32, (byte)0, (byte)100, (byte)0, (byte)97, (byte)0, (byte)110, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)-31, (byte)0, (byte)99, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
                     continue;
                  }
               }

               // A rejected status leaves authorized false, so the server's next line is shown and
               // the handshake is sent again on the next pass.
               GameCanvas.showError(reader.readLine());
            } catch (Exception debugError) {
               debugError.printStackTrace();
               GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)0, (byte)75, (byte)0, (byte)104, (byte)0, (byte)-12, (byte)0, (byte)110, (byte)0, (byte)103, (byte)0, (byte)32, (byte)0, (byte)116, (byte)0, (byte)104, (byte)30, (byte)-61, (byte)0, (byte)32, (byte)0, (byte)107, (byte)30, (byte)-65, (byte)0, (byte)116, (byte)0, (byte)32, (byte)0, (byte)110, (byte)30, (byte)-47, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)116, (byte)30, (byte)-37, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
            }
         } catch (Exception retryError) {
            // retry on the next pass
         }
      }

   }

   /**
    * After this call, pending is null, so cinitclone must run before another accepted reply queues
    * entries.
    */
   public static void clears() {
      finished6 = false;
      authorized = false;
      pending = null;
      requested = false;
   }

}
