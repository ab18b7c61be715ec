package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient2 {

   public int itemIndex;
   public DataHolder holder;
   public Attachment attachment;
   public ItemTable itemTable;
   public boolean active;

   public static boolean polling;
   public static boolean accepted;
   public static ServerResponses entries;
   public static boolean tokenSent;

   /**
    * Throws if itemTable is null or itemIndex is outside itemArray.
    */
   public final int getEntryValue() {
      return this.itemTable.itemArray[this.itemIndex].value;
   }

   public static void pollServer() {
      // polls the server until its data has been loaded successfully
      while (polling) {
         try {
            if (tokenSent == false) {
               GameScreen3.showWaitTimed();
            }

            // The delay comes before every attempt, the first included; an interrupt is swallowed
            // below and the loop goes on while polling stays true.
            Thread.sleep(3120L);

            String host = StringCipher.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            // Each pass opens a fresh socket and closes it on exit.
            try (Socket socket = SocketFactory.open(host, port)) {
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               // the token is sent until the server has accepted the client
               if (accepted == false) {
                  writer.println(LoginScreen2.clientHello);
                  // Once this is set, later passes no longer show the exit prompt.
                  tokenSent = true;
               }

               // A closed stream makes readLine return null, so this throws and the pass is
               // retried.
               String reply = reader.readLine().trim();
               String acceptReply = StringCipher.packChars(new byte[]{0, 49});
               // Overwritten each pass, so a rejected reply makes the next pass send the token
               // again.
               accepted = reply.equals(acceptReply);
               if (accepted) {
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer description = new StringBuffer();

                  // The separator follows every line, the last one too; a count of zero gives an
                  // empty description.
                  for (int line = 0; line < lineCount; description.append(StringCipher.packChars(new byte[]{0, 10}))) {
                     String text = reader.readLine();
                     description.append(text);

                     ++line;
                  }

                  String footer = reader.readLine();
                  // Added in this fixed order: title, description, footer.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(description.toString());
                  GameScreen4.messages3.addElement(footer);
                  String itemData = reader.readLine();
                  String listData = reader.readLine();
                  String[] listParts = NetworkClient4.split(listData, StringCipher.packChars(new byte[]{0, 44}));

                  for (int k = 0; k < listParts.length; k++) {
                     // Appended without clearing, so a repeated accepted pass adds the entries
                     // again.
                     entries.addElement(listParts[k].trim());
                  }

                  // Cleared before item parsing, so a failed parse still leaves no overlay.
                  GameScreen3.activeDialog = null;

                  try {
                     String[] records = NetworkClient4.split(itemData, StringCipher.packChars(new byte[]{0, 44}));
                     // The arrays are replaced before parsing; a failure partway leaves them
                     // partly filled and skips saveData.
                     GameMidlet.itemNames = new String[records.length];
                     GameMidlet.itemValues = new String[records.length];
                     GameMidlet.itemCodes = new short[records.length];
                     GameMidlet.itemFlags = new byte[records.length];
                     GameMidlet.itemIds = new int[records.length];

                     for (int k = 0; k < records.length; k++) {
                        String record = records[k].trim();
                        // Each record needs at least four fields; the weight must fit a short and
                        // the type a byte, or parsing fails.
                        String[] fields = NetworkClient4.split(record, StringCipher.packChars(new byte[]{0, 58}));
                        GameMidlet.itemNames[k] = fields[0];
                        GameMidlet.itemValues[k] = fields[1];
                        GameMidlet.itemCodes[k] = Short.parseShort(fields[2]);
                        GameMidlet.itemFlags[k] = Byte.parseByte(fields[3]);
                        // Ids are list positions, 0 to records.length - 1.
                        GameMidlet.itemIds[k] = k;
                     }

                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     // Polling stops only after the save and refresh have all succeeded.
                     polling = false;
                  } catch (Exception e) {
                     GameScreen3.showTimedNotice(
                        StringCipher.packChars(
                           new byte[]{
                              0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                              0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                              0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                           }
                        )
                     );
                  }
               } else {
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameScreen3.showTimedNotice(
                  StringCipher.packChars(
                     new byte[]{
                        0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                        0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                        0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                     }
                  )
               );
            }
         } catch (Exception ignored) {
            // an interrupted or failed pass is retried on the next iteration
         }
      }
   }

   static {
      Static.regClass(13);
      cinitclone();
   }

   public static void cinitclone() {
      entries = new ServerResponses();
   }

   public static void clears() {
      polling = false;
      accepted = false;
      // Until cinitclone runs again, a pass that reaches entries.addElement throws and is retried.
      entries = null;
      tokenSent = false;
   }
}
