/*
 * Keeps one shared text-input box with two menu commands, and a static loop that polls a server
 * and loads the reply into shared tables. connect or connectTo sets ready and the user name. send
 * paints the box while ready. deliver handles the two command ids: one passes the text to the
 * stored World at most once a second, the other deletes a character and hides the box when it is
 * empty. clientLoop reconnects every few seconds until a reply parses fully, then fills the
 * AppMain arrays and clears running. Every position, id and string comes from utf16Value, so
 * initConstants must run before the constructor or the loop.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient implements ItemListener {

   /**
    * Built by the first getInstance call and reused after that; clears sets it to null, so the
    * next getInstance builds a new one.
    */
   private static NetworkClient instance;
   /**
    * Set true by connect or connectTo and false when command 8001 empties the text; send paints
    * only while it is true.
    */
   public boolean ready;
   public TextInput state;
   /**
    * The ids 8000 and 8001 passed to these items come from utf16Value[1] and [3], and deliver
    * switches on those same numbers.
    */
   public MenuItem primaryChannel;
   public MenuItem secondaryChannel;
   public MenuItem tertiaryChannel;
   /**
    * Stored only by connect, and only when the text is non-empty and no dialog is open; deliver
    * calls it for sending and for redraws.
    */
   World listener;
   /**
    * Time in milliseconds of the last forwarded message, used to throttle command 8000.
    */
   private long lastTimestamp;
   public String userName;
   /**
    * Loop condition for clientLoop; set false once a reply has been fully parsed and saved, or by
    * clears.
    */
   public static boolean running;
   /**
    * Holds the result of the last status check; while it is false, each pass writes the client id
    * before reading.
    */
   public static boolean authorized;
   /**
    * Receives every trimmed piece of the second table line the server sends; it is not emptied
    * between passes.
    */
   public static SyncClient13 items;
   /**
    * Becomes true once the client id has been written; while it is false, each loop pass calls
    * GameScreen3.resetState before sleeping.
    */
   public static boolean needsRefresh;
   // numeric constants shared by the methods below
   private static int[] utf16Value;

   /**
    * Reads utf16Value throughout, so the table must be filled first; after clears this needs
    * cinitclone again.
    */
   protected NetworkClient() {
      this.ready = false;
      this.lastTimestamp = 0L;
      // Placed at the bottom edge: with screenHeight 320 and offsetY 20, y = 320 - 20 + 1 = 301,
      // at x = 1.
      this.primaryChannel = new MenuItem(Labels.labelConnect, this, NetworkClient.utf16Value[1], null, NetworkClient.utf16Value[2], GameScreen3.screenHeight - Session3.offsetY + NetworkClient.utf16Value[2]);
      // Same y as the first item, but right-aligned: x = screenWidth - 53, so a 240-wide screen
      // gives x = 187.
      this.secondaryChannel = new MenuItem(Labels.labelExit, this, NetworkClient.utf16Value[3], null, GameScreen3.screenWidth - NetworkClient.utf16Value[4], GameScreen3.screenHeight - Session3.offsetY + NetworkClient.utf16Value[2]);
      this.tertiaryChannel = null;
      this.state = new TextInput();
      // The label text is built by TextBytes from entries of the constant table.
      this.state.label = TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[6], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[9], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[12], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[15]});
      this.state.x = NetworkClient.utf16Value[16];
      // The width leaves 32 pixels of the canvas width: with a 240-wide canvas the box is 208
      // wide, starting at x = 16.
      this.state.width = MainCanvas.instance.getCanvasWidth() - NetworkClient.utf16Value[17];
      this.state.height = Session3.offsetX + NetworkClient.utf16Value[7];
      // utf16Value[2] is 1, so the box starts active.
      this.state.active = NetworkClient.utf16Value[2] != 0;
      // The input is capped at utf16Value[18], which is 40.
      this.state.setMaxLength(NetworkClient.utf16Value[18]);
   }

   public static NetworkClient getInstance() {
      if(instance == null) {
         instance = new NetworkClient();
         return instance;
      } else {
         return instance;
      }
   }

   /**
    * The key reaches the text input before the emptiness check, so a key that types the first
    * character can make the box ready in the same call. The label and placeholder change even when
    * ready stays false.
    */
   public final void connect(int key, World listener, String name) {
      this.secondaryChannel.label = Labels.labelReady;
      this.userName = name;
      this.state.handleKey(key);
      // A dialog that is open blocks both storing the listener and setting ready.
      if(!this.state.getText().equals("") && GameScreen3.activeDialog == null) {
         this.listener = listener;
         this.ready = true;
      }

      this.state.placeholder = name;
   }

   /**
    * Unlike connect, this takes no key, skips the empty-text check and leaves listener as it was.
    * It shows the text box only when GameScreen3.inputOpen is set.
    */
   public final void connectTo(String name) {
      this.secondaryChannel.label = Labels.labelReady;
      this.userName = name;
      if(GameScreen3.activeDialog == null) {
         this.ready = true;
         if(GameScreen3.inputOpen) {
            this.state.showTextBox();
         }
      }

      this.state.placeholder = name;
   }

   /**
    * Only paints the input box onto graphics, and only while ready; nothing is written to any
    * stream here.
    */
   public final void send(ScaledCanvas graphics) {
      if(this.ready) {
         this.state.paint(graphics);
      }

   }

   /**
    * Ids other than 8000 and 8001 fall through the switch and do nothing.
    */
   @Override
   public final void deliver(int menuItem, Object data) {
      switch(menuItem) {
      // primaryChannel command: passes the text on, at most once per second
      case 8000:
         // With no listener stored (for example after only connectTo), the command does nothing
         // and the text stays.
         if(this.listener != null) {
            long currentTime = System.currentTimeMillis();
            // With lastTimestamp 10000, a press at 10600 gives 600 < 1000 and returns, keeping the
            // text; a press at 11000 gives 1000 and goes through.
            if(currentTime - this.lastTimestamp < 1000L) {
               return;
            }

            // The timestamp is stored before sendMessage runs, so the one-second window starts
            // even if that call throws.
            this.lastTimestamp = currentTime;
            this.listener.sendMessage(this.state.getText(), this.userName);
            // The text is cleared only after the listener has received it.
            this.state.setText("");
            this.secondaryChannel.label = Labels.labelReady;
         }
         break;
      // secondaryChannel command
      case 8001:
         // Deleting the last character hides the box: ready drops and a stored listener repaints.
         this.state.backspace();
         if(this.state.getText().equals("")) {
            this.ready = false;
            if(this.listener != null) {
               this.listener.redraw();
            }
         }
      }

   }

   // polls the server until a successful update clears running
   public static void clientLoop() {
      // Each pass opens a new connection. Failures inside a pass show a notice, and anything
      // thrown outside it, such as an interrupt during the sleep, is swallowed, so only running
      // ends the loop.
      while(running) {
         try {
            if(!needsRefresh) {
               GameScreen3.resetState();
            }

            // The delay comes before every connection, including the first.
            Thread.sleep(3120L);
            // The host name is assembled from the constant table by TextBytes.
            String host = TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[20], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[21], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[22], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[23], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[4], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[27], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[30], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[23], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[30], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[36], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[39], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[23], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[21], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[22], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[20]});
            int port = NetworkClient.utf16Value[48];

            // try-with-resources closes the socket at the end of every pass, whether it succeeded
            // or failed.
            try (Socket socket = SocketFactory.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The autoflush flag is true because utf16Value[2] is 1, so println sends the id at
               // once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), NetworkClient.utf16Value[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The id is sent only while unauthorized; setting needsRefresh also stops
               // resetState calls on later passes.
               if(!authorized) {
                  writer.println(GameMenu.clientId);
                  needsRefresh = true;
               }

               // At end of stream readLine returns null, so trim throws and the outer catch shows
               // the connection notice.
               String status = reader.readLine();
               status = status.trim();
               // The trimmed status line is compared with a fixed string from the table; any other
               // line counts as refusal.
               authorized = status.equals(TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[20]}));
               if(authorized) {
                  // An accepted reply must be, in order: title, line count, that many body lines,
                  // footer, entry table, then value table.
                  String title = reader.readLine();
                  // A non-numeric count line throws here and ends the pass with the outer notice.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line gets a separator appended: a count of 2 with lines "a" and "b"
                  // gives "a", separator, "b", separator.
                  for(int index = 0; index < lineCount; ++index) {
                     body.append(reader.readLine()).append(TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[25]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended to messages3 in that order, before either
                  // table is parsed.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  String entryTable = reader.readLine();
                  String varTable = reader.readLine();
                  String[] lines = CommandHandler.splitString(varTable, TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[49]}));

                  for(int index = 0; index < lines.length; ++index) {
                     items.addElement(lines[index].trim());
                  }

                  // The dialog is dropped before the entries are parsed, so a parse failure below
                  // still leaves it closed.
                  GameScreen3.activeDialog = null;

                  // Entry parsing has its own catch, so a bad entry shows a separate notice, and
                  // running stays true for another pass.
                  try {
                     String[] entries = CommandHandler.splitString(entryTable, TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[49]}));
                     // Five parallel arrays share one index per entry. They replace the old arrays
                     // before parsing, so a failure partway leaves later slots at their defaults.
                     AppMain.names = new String[entries.length];
                     AppMain.values = new String[entries.length];
                     AppMain.priorities = new short[entries.length];
                     AppMain.flags = new byte[entries.length];
                     AppMain.indices = new int[entries.length];

                     for(int index = 0; index < entries.length; ++index) {
                        String line = entries[index].trim();
                        // The table indices 0, 1, 2 and 3 give the cells used for name, value,
                        // priority and flags. An entry with fewer than four cells throws and lands
                        // in the catch.
                        String[] cells = CommandHandler.splitString(line, TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[50]}));
                        AppMain.names[index] = cells[NetworkClient.utf16Value[0]];
                        AppMain.values[index] = cells[NetworkClient.utf16Value[2]];
                        AppMain.priorities[index] = Short.parseShort(cells[NetworkClient.utf16Value[7]]);
                        // Byte.parseByte accepts only -128..127, so a flag of "200" fails the
                        // whole table.
                        AppMain.flags[index] = Byte.parseByte(cells[NetworkClient.utf16Value[8]]);
                        // Each entry starts at its own position, so indices[i] == i.
                        AppMain.indices[index] = index;
                     }

                     // Runs only after every entry parsed: it saves, refreshes and shows the menu,
                     // and then running = false ends the loop after this pass.
                     AppMain.saveData();
                     Refresher.refresh();
                     GameScreen3.refreshLayout();
                     GameScreen3.mainMenu.show();
                     running = false;
                  } catch (Exception e) {
                     // authorized stays true here, so the next pass does not resend the client id.
                     GameScreen3.showNotice(TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[51], (byte)NetworkClient.utf16Value[19], (byte)NetworkClient.utf16Value[52], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[53], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[54], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[55], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[12], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[56], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[56], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[12], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[57], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[9], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[58], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[60], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[6], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[9], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[58], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[69], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[72], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[74], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[69], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[72]}));
                  }
               } else {
                  // On refusal the next line of the reply is shown as the notice, and the loop
                  // tries again.
                  GameScreen3.showNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Covers socket, read and parse failures of the outer part; the trace is printed
               // and a fixed notice shown.
               e.printStackTrace();
               GameScreen3.showNotice(TextBytes.toText(new byte[]{(byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[77], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[9], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[78], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[57], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[79], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[15], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[9], (byte)NetworkClient.utf16Value[19], (byte)NetworkClient.utf16Value[80], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[81], (byte)NetworkClient.utf16Value[19], (byte)NetworkClient.utf16Value[82], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[15], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[57], (byte)NetworkClient.utf16Value[19], (byte)NetworkClient.utf16Value[83], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[53], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[15], (byte)NetworkClient.utf16Value[19], (byte)NetworkClient.utf16Value[84], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[53], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[17], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[58], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[69], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[72], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[74], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[69], (byte)NetworkClient.utf16Value[0], (byte)NetworkClient.utf16Value[72]}));
            }
         } catch (Exception e) {
            continue;
         }
      }

   }

   /**
    * Resets all static state, the constant table included. cinitclone must run again before
    * getInstance or clientLoop, as both read utf16Value and the loop adds to items.
    */
   public static void clears() {
      instance = null;
      running = false;
      authorized = false;
      items = null;
      needsRefresh = false;
      utf16Value = null;
   }

   static {
      // Registers class number 121 with Static, then fills the constants and creates items.
      Static.regClass(121);
      cinitclone();
   }

   /**
    * Builds the constant table again and replaces items with an empty SyncClient13.
    */
   public static void cinitclone() {
      initConstants();
      items = new SyncClient13();
   }

   /**
    * One index feeds unrelated uses: utf16Value[2] = 1 serves as the boolean true, a cell index
    * and a pixel offset. Changing one entry changes every id, position, limit and text built from
    * it.
    */
   private static void initConstants() {
      utf16Value = new int[86];
      utf16Value[0] = 0;
      utf16Value[1] = 8000;
      utf16Value[2] = 1;
      utf16Value[3] = 8001;
      utf16Value[4] = 53;
      utf16Value[5] = 8;
      utf16Value[6] = 99;
      utf16Value[7] = 2;
      utf16Value[8] = 3;
      utf16Value[9] = 104;
      utf16Value[10] = 4;
      utf16Value[11] = 5;
      utf16Value[12] = 97;
      utf16Value[13] = 6;
      utf16Value[14] = 7;
      utf16Value[15] = 116;
      utf16Value[16] = 16;
      utf16Value[17] = 32;
      utf16Value[18] = 40;
      utf16Value[19] = 30;
      utf16Value[20] = 49;
      utf16Value[21] = 50;
      utf16Value[22] = 51;
      utf16Value[23] = 46;
      utf16Value[24] = 9;
      utf16Value[25] = 10;
      utf16Value[26] = 11;
      utf16Value[27] = 54;
      utf16Value[28] = 12;
      utf16Value[29] = 13;
      utf16Value[30] = 55;
      utf16Value[31] = 14;
      utf16Value[32] = 15;
      utf16Value[33] = 17;
      utf16Value[34] = 18;
      utf16Value[35] = 19;
      utf16Value[36] = 56;
      utf16Value[37] = 20;
      utf16Value[38] = 21;
      utf16Value[39] = 57;
      utf16Value[40] = 22;
      utf16Value[41] = 23;
      utf16Value[42] = 24;
      utf16Value[43] = 25;
      utf16Value[44] = 26;
      utf16Value[45] = 27;
      utf16Value[46] = 28;
      utf16Value[47] = 29;
      utf16Value[48] = 6666;
      utf16Value[49] = 44;
      utf16Value[50] = 58;
      utf16Value[51] = 76;
      utf16Value[52] = -41;
      utf16Value[53] = 105;
      utf16Value[54] = 108;
      utf16Value[55] = 111;
      utf16Value[56] = 100;
      utf16Value[57] = 110;
      utf16Value[58] = 115;
      utf16Value[59] = 31;
      utf16Value[60] = -31;
      utf16Value[61] = 33;
      utf16Value[62] = 34;
      utf16Value[63] = 35;
      utf16Value[64] = 36;
      utf16Value[65] = 37;
      utf16Value[66] = 38;
      utf16Value[67] = 39;
      utf16Value[68] = 41;
      utf16Value[69] = 101;
      utf16Value[70] = 42;
      utf16Value[71] = 43;
      utf16Value[72] = 114;
      utf16Value[73] = 45;
      utf16Value[74] = 118;
      utf16Value[75] = 47;
      utf16Value[76] = 48;
      utf16Value[77] = 75;
      utf16Value[78] = -12;
      utf16Value[79] = 103;
      utf16Value[80] = -61;
      utf16Value[81] = 107;
      utf16Value[82] = -65;
      utf16Value[83] = -47;
      utf16Value[84] = -37;
      utf16Value[85] = 52;
   }
}
