/*
 * Shows speech-bubble popups above a GameState owner, and runs a static loop that polls a server
 * and loads the game's named settings. show splits text into pages. create builds one bubble,
 * makes it the owner's popup and registers it in sessionList. deliver with action 8000 swaps in
 * the next page. Each init tick follows the owner, counts down the bubble's timers and drops it
 * once it expires or is replaced. runConnection works through the static flags finished, sentHello
 * and greeted3, and clears resets them.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChatPanel extends ServerConnector3 implements ItemListener {

 private int width;
 private String[] lines;
 private int lifetime;
 private GameState owner;
 private int posX;
 private int posY;
 private int lineHeight;
 /**
  * Set to 7 by create and lowered by one per init down to 1, so the bubble rises six pixels over
  * its first ticks.
  */
 private int scrollOffset;
 /**
  * All pages of a multi-page message, shared by each successive popup; index is the page currently
  * shown.
  */
 private String[] entries;
 private int index;
 private boolean enabled;
 public static ChatPanel current;
 public MenuItem view;
 public static boolean finished;
 public static boolean sentHello;
 public static boolean greeted3;
 public static SyncClient13 messages;

 public static void show(String fullText, int dur, GameState owner) {
  // A single part gives a plain bubble with no MenuItem; otherwise current tracks the paged
  // sequence. Lifetime is fixed at 1000 ticks here.
  String[] parts = ServerLink3.split(fullText, StringCipher.bytesToString(new byte[] {0, 10}), 0);
  if(parts.length == 1) {
   ChatPanel.create(parts[0], 1000, owner);
  } else {
   current = ChatPanel.create(parts[0], 1000, owner);
   current.index = 0;
   current.entries = parts;
   // Action 8000 is the code deliver reacts to.
   current.view = new MenuItem(Labels.next, current, 8000, null);
  }
 }

 public static ChatPanel create(String text, int dur, GameState owner) {
  ChatPanel cp = new ChatPanel();
  // Width starts at 100 from the instance initializer, so text under 10 characters gets 64, and a
  // 128-wide screen forces 128 for any text.
  if(text.length() < 10) {
   cp.width = 64;
  }
  if(GameScreen.screenWidth == 128) {
   cp.width = 128;
  }
  // Wrapping to width - 10 leaves a 5-pixel margin on each side.
  cp.lines = BitmapFont.fontStatus.wrapLines(text, cp.width - 10);
  cp.lifetime = dur;
  cp.owner = owner;
  cp.posX = owner.x;
  cp.posY = owner.y;
  // Claiming owner.popup retires any earlier bubble of this owner, because its init sees it is no
  // longer the owner's popup.
  owner.popup = cp;
  cp.scrollOffset = 7;
  ServerConnector3.sessionList.addElement(cp);
  return cp;
 }

 @Override
 public final void init() {
  if(owner != null) {
   posX = owner.x;
   posY = owner.y;
   // Places the bubble 10 pixels above the owner's height.
   lineHeight = owner.height + 10;
  }
  // Only a positive lifetime counts down, so 1000 ticks pass before it reaches 0 and triggers
  // removal.
  if(lifetime > 0) {
   lifetime -= 1;
  }
  if(scrollOffset > 1) {
   scrollOffset -= 1;
  }
  if((owner != null && owner.popup != null && owner.popup != this) || (owner != null && owner.popup == null) || lifetime == 0) {
   ServerConnector3.resultList.removeElement(this);
   ServerConnector3.sessionList.removeElement(this);
  }
 }

 // Polls the server every few seconds while the finished flag is not set.
 public static void runConnection() {
      while(finished == false) {
       try {
        if(sentHello == false) {
         GameScreen.showConnecting();
        }
        // Each pass waits 3120 ms before connecting, including after a failure.
        Thread.sleep(3120L);
        String host = StringCipher.bytesToString(new byte[] {0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
        int port = 6666;
        try (Socket socket = SocketFactory.connect(host, port)) {
         PrintWriter pw = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
         BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
         // The client id is sent only while the server has not yet confirmed with the expected
         // first line.
         if(!greeted3) {
          pw.println(GameMenu.clientId);
          sentHello = true;
         }
         String reply = br.readLine().trim();
         // On a match the server then sends a reply line, a line count, that many rule lines, an
         // end line, a name line and a title line, read in exactly that order.
         greeted3 = reply.equals(StringCipher.bytesToString(new byte[] {0, 49}));
         if(greeted3) {
          reply = br.readLine();
          int countLines = Integer.parseInt(br.readLine());
          StringBuffer rules = new StringBuffer();
          for(int i = 0; i < countLines; i++) {
           rules.append(br.readLine()).append(StringCipher.bytesToString(new byte[] {0, 10}));
          }
          String end = br.readLine();
          MessageBoard.entries.addElement(reply);
          MessageBoard.entries.addElement(rules.toString());
          MessageBoard.entries.addElement(end);
          String nameLine = br.readLine();
          String titleLine = br.readLine();
          String[] titles = CommandHandler.splitString(titleLine, StringCipher.bytesToString(new byte[] {0, 44}));
          for(int i = 0; i < titles.length; i++) {
           ChatPanel.messages.addElement(titles[i].trim());
          }
          GameScreen.cache = null;
          try {
           // Each name entry must split into four fields: name, value, a short priority and a byte
           // flag; a missing or unparsable field jumps to the catch that shows an error message.
           String[] parts = CommandHandler.splitString(nameLine, StringCipher.bytesToString(new byte[] {0, 44}));
           AppMain.names = new String[parts.length];
           AppMain.values = new String[parts.length];
           AppMain.priorities = new short[parts.length];
           AppMain.flags = new byte[parts.length];
           AppMain.indices = new int[parts.length];
           for(int i = 0; i < parts.length; i++) {
            String p = parts[i].trim();
            String[] kv = CommandHandler.splitString(p, StringCipher.bytesToString(new byte[] {0, 58}));
            AppMain.names[i] = kv[0];
            AppMain.values[i] = kv[1];
            AppMain.priorities[i] = Short.parseShort(kv[2]);
            AppMain.flags[i] = Byte.parseByte(kv[3]);
            AppMain.indices[i] = i;
           }
           // Settings are saved first, then every screen is refreshed to use them.
           AppMain.saveData();
           Refresher.refresh();
           GameScreen.reload();
           GameScreen.mainView.reload();
           finished = false;
          } catch (Exception e) {
           GameScreen.showMessage(StringCipher.bytesToString(new byte[] {0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 30, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
          }
         } else {
          reply = br.readLine();
          GameScreen.showMessage(reply);
         }
        } catch (Exception e) {
         // Connection or reading failures are reported, and the loop retries on its next pass.
         e.printStackTrace();
         GameScreen.showMessage(StringCipher.bytesToString(new byte[] {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
        }
       } catch (Exception e) {
        continue;
       }
      }
 }

 // Advances a multi-page popup to its next page.
 @Override
 public final void deliver(int action, Object data) {
  if(action == 8000) {
   // With 3 pages and index 2, next is 3, so the owner's popup and current are cleared. Otherwise
   // the new page inherits the lifetime left on current, plus its entries and view.
   int next = current.index + 1;
   if(next >= current.entries.length) {
    current.owner.popup = null;
    current = null;
    return;
   }
   ChatPanel newPopup = ChatPanel.create(current.entries[next], current.lifetime, current.owner);
   newPopup.index = next;
   newPopup.entries = current.entries;
   newPopup.view = current.view;
   current = newPopup;
  }
 }

 @Override
 public final void handleMessage(ScaledCanvas canvas) {
  int cx = posX;
  int cy = posY;
  canvas.setColor(0xFFFFFF);
  // With 2 lines, lineHeight 40 and scrollOffset 1, the top is cy - 88 and the height 37, so the
  // bubble ends at cy - 51. Sprite 941 is drawn at cy - 52, just below it. The outline is one
  // pixel narrower and shorter than the fill.
  canvas.fillRoundRect(cx - width / 2 - 1, cy - lineHeight - 15 + scrollOffset - lines.length * 12 - 10, width + 2, (lines.length + 1) * 12 + 1, 12, 12);
  canvas.setColor(0);
  canvas.drawRoundRect(cx - width / 2 - 1, cy - lineHeight - 15 + scrollOffset - lines.length * 12 - 10, width + 1, (lines.length + 1) * 12, 12, 12);
  SpriteCache.draw(canvas, 941, cx - 3, cy - lineHeight - 15 + scrollOffset + 2, 0, 17);
  for(int i = 0; i < lines.length; i++) {
   // Lines sit 12 pixels apart, and the first line starts 12 pixels per line above the bubble's
   // lower part.
   BitmapFont.fontLarge.drawString(canvas, lines[i], cx, cy - lineHeight - 15 + scrollOffset + (i * 12) - lines.length * 12 - 4, 2);
  }
 }

 public static void clears() {
  current = null;
  finished = false;
  sentHello = false;
  greeted3 = false;
  // messages stays null until cinitclone runs again.
  messages = null;
 }

 static {
  Static.regClass(68);
  cinitclone();
 }

 public static void cinitclone() {
  messages = new SyncClient13();
 }

 {
  width = 100;
  enabled = false;
 }
}
