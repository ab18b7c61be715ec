/*
 * Draws a timed slot icon with a shrinking cover, and runs a blocking loop that fetches
 * configuration from a server. An instance counts as active for duration milliseconds after
 * startTime, and draw and isActive both compare the current clock against that span. pollServer
 * repeats its request while pending is set. It sends ClientInfo.identifier, parses the reply into
 * ItemStore.items, items and the ItemCatalog arrays, then rebuilds the stores, objects and main
 * menu. The static flags are shared by every call, and clears resets them and drops items.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink4 {
   public FrameData frame;
   public short anchor;
   public int x;
   public int y;
   /**
    * Length of the active span in milliseconds, counted from startTime; while the elapsed time is
    * below it, draw covers the icon and isActive returns true.
    */
   public int duration;
   public long startTime;
   public int width;
   public int height;
   public int offset;
   public int count;
   public Slot[] slots;
   /**
    * draw clears this once the span has passed, which also stops the blinking.
    */
   public boolean visible = false;
   /**
    * Keeps pollServer looping; only a fully parsed reply or clears sets it false.
    */
   public static boolean pending;
   /**
    * True when the last status line matched the expected value; while true, the identifier is not
    * sent again.
    */
   public static boolean connected;
   public static StringList items;
   /**
    * Set once the identifier has been written; until then, each pass calls
    * MainController.showFixedError before sleeping.
    */
   public static boolean requested;

   static {
      Static.regClass(158);
      cinitclone();
   }

   public static void cinitclone() {
      // Also called from the static initializer; a later call replaces the list with an empty one.
      items = new StringList();
   }

   /**
    * Draws the image, then during the active span covers an 18 by 18 square centred on px, py.
    */
   public final void draw(int px, int py, GraphicsContext g) {
      ImageDrawer.draw(g, this.frame.retryCount, px, py, 0, DrawOptions.DEFAULT);
      long elapsed = System.currentTimeMillis() - this.startTime;
      if (elapsed < (long)this.duration) {
         // frameCounter % 6 ranges over 0 to 5, and values 3 to 5 pick the lighter shade, so the
         // colour alternates every three frames.
         g.setColor(0x333333);
         // blink while visible
         if (this.visible && MainController.frameCounter % 6 > 2) {
            g.setColor(0x444444);
         }

         // the bar shrinks from the top as the time runs out
         int filled = (int)(elapsed * 18L / (long)this.duration);
         // With duration 1000 and elapsed 500, filled is 500*18/1000 = 9, so the rectangle starts
         // at py and covers the lower 9 rows.
         g.fillRect(px - 9, py - 9 + filled, 18, 18 - filled);
      } else {
         this.visible = false;
      }

   }

   public final boolean isActive() {
      return System.currentTimeMillis() - this.startTime < (long)this.duration;
   }

   public final int getWidth() {
      // When Common.hasFocus is set, Common.scaleY replaces the stored width; getHeight likewise
      // returns Common.lastHour while Common.dirty is set.
      return Common.hasFocus ? Common.scaleY : this.width;
   }

   public final int getHeight() {
      return Common.dirty ? Common.lastHour : this.height;
   }

   public static void pollServer() {
      while(pending) {
         try {
            if (!requested) {
               MainController.showFixedError();
            }

            // Each pass waits 3120 ms before connecting, which spaces out retries after failures.
            Thread.sleep(3120L);
            String host = TextCodec.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            try (Socket socket = NetUtil.openSocket(host, port)) {
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               if (!connected) {
                  writer.println(ClientInfo.identifier);
                  requested = true;
               }

               // If the stream ends, readLine returns null and trim throws, which lands in the
               // outer catch and shows a notice.
               String status = reader.readLine().trim();
               connected = status.equals(TextCodec.packBytesToString(new byte[]{0, 49}));
               if (connected) {
                  String title = reader.readLine();
                  // This line gives how many body lines follow; each one is appended with a
                  // separator string.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int i = 0; i < lineCount; ++i) {
                     body.append(reader.readLine()).append(TextCodec.packBytesToString(new byte[]{0, 10}));
                  }

                  String footer = reader.readLine();
                  ItemStore.items.addElement(title);
                  ItemStore.items.addElement(body.toString());
                  ItemStore.items.addElement(footer);
                  String itemSpec = reader.readLine();
                  String listSpec = reader.readLine();
                  String[] entries = Common.split(listSpec, TextCodec.packBytesToString(new byte[]{0, 44}));

                  for(int i = 0; i < entries.length; ++i) {
                     items.addElement(entries[i].trim());
                  }

                  MainController.activeDialog = null;

                  try {
                     // Each field is split into at least four parts: name, default value, a type
                     // parsed as short, and a required flag parsed as byte. Its position is its
                     // index.
                     String[] fields = Common.split(itemSpec, TextCodec.packBytesToString(new byte[]{0, 44}));
                     ItemCatalog.itemNames = new String[fields.length];
                     ItemCatalog.itemDefaultValues = new String[fields.length];
                     ItemCatalog.itemTypes = new short[fields.length];
                     ItemCatalog.itemIsRequired = new byte[fields.length];
                     ItemCatalog.itemPositions = new int[fields.length];

                     for(int i = 0; i < fields.length; ++i) {
                        String field = fields[i].trim();
                        String[] parts = Common.split(field, TextCodec.packBytesToString(new byte[]{0, 58}));
                        ItemCatalog.itemNames[i] = parts[0];
                        ItemCatalog.itemDefaultValues[i] = parts[1];
                        ItemCatalog.itemTypes[i] = Short.parseShort(parts[2]);
                        ItemCatalog.itemIsRequired[i] = Byte.parseByte(parts[3]);
                        ItemCatalog.itemPositions[i] = i;
                     }

                     // The catalog is saved, the stores are wiped and the menu is rebuilt only
                     // after every field parses; clearing pending then ends the loop.
                     ItemCatalog.saveItems();
                     StoreManager.deleteAllStores();
                     MainController.initObjects();
                     MainController.mainMenu.refresh();
                     pending = false;
                  } catch (Exception parseError) {
                     // On a parse failure, pending stays set, so the loop tries again after the
                     // next sleep.
                     MainController.showNotice(TextCodec.packBytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // A status that does not match is followed by a message line, which is shown as
                  // it is.
                  MainController.showNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Connection and read failures are reported, and the loop continues on its next
               // pass.
               e.printStackTrace();
               MainController.showNotice(TextCodec.packBytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception e) {
            // retried on the next pass
         }
      }

   }

   /**
    * With pending false, a running pollServer stops after its current pass; cinitclone must run
    * again before items is used.
    */
   public static void clears() {
      pending = false;
      connected = false;
      items = null;
      requested = false;
   }
}
