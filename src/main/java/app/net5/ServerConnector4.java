/*
 * Drives a three-button screen and a blocking server login loop that share static flags. render
 * draws the background and the three buttons in screen space. setKeyFlags turns raw key codes into
 * slots in GameCanvas's key arrays, and update reads those slots, or a pointer hit, to fire the
 * matching button. connectLoop repeats connect, handshake and reply parsing until a reply is fully
 * applied. clears resets the shared state.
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

public abstract class ServerConnector4 {
   /**
    * Each layer fires from its own key slot in update: top from 12, middle from 5, bottom from 13;
    * a null layer is skipped.
    */
   Button topLayer;
   Button middleLayer;
   Button bottomLayer;
   /**
    * connectLoop keeps retrying while this is true and sets it false only after the item list is
    * parsed and the main menu is entered.
    */
   public static boolean done;
   /**
    * Holds the result of the last first-line check; while true, a later pass sends no handshake
    * line.
    */
   public static boolean authenticated;
   public static ServerResponses entries;
   /**
    * Set once a handshake line has been written; after that, connectLoop no longer shows the quit
    * prompt at the start of each pass.
    */
   public static boolean helloSent;

   public void render(ScaledGraphics graphics) {
      int x = graphics.getOriginX();
      int y = graphics.getOriginY();
      // Undoes any translation left by earlier drawing, so the clip and drawing below use screen
      // coordinates from (0,0).
      graphics.translate(-x, -y);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      Drawing.drawBackground(graphics);
      Drawing.drawButtons(graphics, this.topLayer, this.middleLayer, this.bottomLayer);
   }

   public void setKeyFlags(int keyCode) {
      // Each key code pair sets both the held and the down flag of one slot, for example -1 or -38
      // sets slot 2, and -2 or -39 sets slot 8; unlisted codes change nothing.
      if (keyCode != -39 && keyCode != -2) {
         if (keyCode == -38 || keyCode == -1) {
            GameCanvas.keyHeld[2] = true;
            GameCanvas.keyDown[2] = true;
         } else if (keyCode == -22 || keyCode == -7) {
            GameCanvas.keyHeld[13] = true;
            GameCanvas.keyDown[13] = true;
         } else if (keyCode == -21 || keyCode == -6) {
            GameCanvas.keyHeld[12] = true;
            GameCanvas.keyDown[12] = true;
         } else if (keyCode == -5 || keyCode == 10) {
            GameCanvas.keyHeld[5] = true;
            GameCanvas.keyDown[5] = true;
         }
      } else {
         GameCanvas.keyHeld[8] = true;
         GameCanvas.keyDown[8] = true;
      }
   }

   public void update() {
      // Clearing the key slot and the pointer flags before fire stops the same press from firing
      // again or reaching another button in this pass.
      if (this.middleLayer != null && (GameCanvas.keyDown[5] || GameClient.canPlace(this.middleLayer))) {
         GameCanvas.keyDown[5] = false;
         GameCanvas.pointerDragged = false;
         GameClient.hitDirection = -1;
         GameCanvas.pointerReleased = false;
         if (this.middleLayer != null) {
            this.middleLayer.fire();
         }

         GameClient.hitDirection = -1;
      }

      if (this.topLayer != null && (GameCanvas.keyDown[12] || GameClient.canPlace(this.topLayer))) {
         GameCanvas.keyDown[12] = false;
         GameCanvas.pointerDragged = false;
         GameClient.hitDirection = -1;
         GameCanvas.pointerReleased = false;
         if (this.topLayer != null) {
            this.topLayer.fire();
         }

         GameClient.hitDirection = -1;
      }

      if (this.bottomLayer != null && (GameCanvas.keyDown[13] || GameClient.canPlace(this.bottomLayer))) {
         GameCanvas.keyDown[13] = false;
         GameCanvas.pointerDragged = false;
         GameCanvas.pointerReleased = false;
         GameClient.hitDirection = -1;
         if (this.bottomLayer != null) {
            this.bottomLayer.fire();
         }

         GameClient.hitDirection = -1;
      }

      // All key and key-state flags are cleared each update, so a press not used in this pass is
      // dropped.
      GameCanvas.clearKeys();
      GameCanvas.clearKeyStates();
   }

   public static void connectLoop() {
      // Retries while the flag is set; a fully parsed server reply clears it.
      while (done) {
         try {
            if (!helloSent) {
               GameCanvas.showQuitPrompt();
            }

            // Each pass, first or retry, waits 3120 ms before connecting, and this delay is the
            // only spacing between attempts.
            Thread.sleep(3120L);
            String serverAddress = StringDecoder.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            try (Socket socket = SocketFactory.connect(serverAddress, port)) {
               OutputStream out = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(MainScreen.handshakeText);
                  helloSent = true;
               }

               // A closed stream makes readLine return null, so trim throws, and the connection
               // catch below reports the error and lets the loop retry.
               String initialResponse = reader.readLine().trim();
               authenticated = initialResponse.equals(StringDecoder.bytesToString(new byte[]{0, 49}));
               if (authenticated) {
                  // Reply layout: summary, line count, that many lines, footer, item list, level list.
                  String summary = reader.readLine();
                  // A count that is not a number throws here and is handled by the connection
                  // catch, not by the parse catch below.
                  int authLineCount = Integer.parseInt(reader.readLine());
                  StringBuffer authBuffer = new StringBuffer();

                  for (int line = 0; line < authLineCount; line++) {
                     // Each of the counted lines is kept with a decoded separator appended; with a
                     // count of 3, three reads give three entries in one buffer.
                     authBuffer.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{0, 10}));
                  }

                  String authFooter = reader.readLine();
                  SplashScreen.responseLines.addElement(summary);
                  SplashScreen.responseLines.addElement(authBuffer.toString());
                  SplashScreen.responseLines.addElement(authFooter);
                  String itemsLine = reader.readLine();
                  String levelsLine = reader.readLine();

                  // Levels come from the last line, split on a decoded separator, trimmed, and
                  // appended to entries, which keeps any levels added on earlier passes.
                  String[] levels = CommandDispatcher.splitString(levelsLine, StringDecoder.bytesToString(new byte[]{0, 44}));

                  for (int index = 0; index < levels.length; index++) {
                     entries.addElement(levels[index].trim());
                  }

                  GameCanvas.activeMenu = null;

                  try {
                     String[] itemSplits = CommandDispatcher.splitString(itemsLine, StringDecoder.bytesToString(new byte[]{0, 44}));
                     GameMidlet.itemNames = new String[itemSplits.length];
                     GameMidlet.itemValues = new String[itemSplits.length];
                     GameMidlet.itemCodes = new short[itemSplits.length];
                     GameMidlet.itemFlags = new byte[itemSplits.length];
                     GameMidlet.itemIds = new int[itemSplits.length];

                     // Each item entry must hold at least four fields: name, value, a short code
                     // and a byte flag; its id is just its position in the list.
                     for (int item = 0; item < itemSplits.length; item++) {
                        String itemData = itemSplits[item].trim();
                        // A missing field or a bad number throws, which shows the parse error,
                        // leaves done true and makes the loop try again.
                        String[] itemFields = CommandDispatcher.splitString(itemData, StringDecoder.bytesToString(new byte[]{0, 58}));
                        GameMidlet.itemNames[item] = itemFields[0];
                        GameMidlet.itemValues[item] = itemFields[1];
                        GameMidlet.itemCodes[item] = Short.parseShort(itemFields[2]);
                        GameMidlet.itemFlags[item] = Byte.parseByte(itemFields[3]);
                        GameMidlet.itemIds[item] = item;
                     }

                     // Items are saved before the record store is cleared and the screens rebuilt,
                     // and the main menu is entered only after all of these succeed.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.enter();
                     done = false;
                  } catch (Exception parseError) {
                     GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // On a rejected login the next line of the reply is shown as the error text.
                  GameCanvas.showError(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               GameCanvas.showError(StringDecoder.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ignored) {
            // Try again on the next pass.
         }
      }
   }

   public static void clears() {
      done = false;
      authenticated = false;
      // With entries null, connectLoop cannot add levels until cinitclone runs again.
      entries = null;
      helloSent = false;
   }

   static {
      Static.regClass(166);
      cinitclone();
   }

   /**
    * Creates the empty entries collection that connectLoop adds parsed levels to.
    */
   public static void cinitclone() {
      entries = new ServerResponses();
   }
}
