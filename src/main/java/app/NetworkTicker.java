/*
 * Runs a one-line scrolling notice ticker and the network loop that feeds it, with all state held
 * in static fields shared by both. Text enters through enqueue or enqueueStyled. These first try
 * absorb, which drops exact repeats or appends the new text to a notice with the same leading
 * characters; only text that is not absorbed is added to a capped queue. update is called once per
 * tick and moves the current notice through a slide, pause, scroll and pause cycle before taking
 * the next one, while draw paints it at the position update computed. networkLoop blocks, polling
 * a server until it accepts, then loads the message, entry and catalog data it sends. Every method
 * indexes the constants table, so cinitclone must have run first.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkTicker {
   /**
    * Notices waiting to be shown, oldest first. Only enqueue and enqueueStyled add to it and only
    * update removes from the front, apart from the size cap in the enqueue methods.
    */
   private static ServerResponses queue;
   /**
    * Notice currently being animated. While this is null, draw paints nothing; absorb may rewrite
    * its name in place.
    */
   private static Notice current;
   /**
    * Phase of the update state machine, compared against 0 and several constants entries; the
    * branch that matches decides how scrollX and ticks move.
    */
   private static int state;
   /**
    * Counter for the two pause phases; it is reset whenever the phase changes, so each pause
    * measures from zero.
    */
   private static int ticks;
   /**
    * X position where the current text is drawn. It starts at the screen width so the text enters
    * from the right, then moves left.
    */
   private static int scrollX;
   /**
    * Pixel width of current.name in its own font. It is re-measured whenever that name changes,
    * because the scroll phase uses it to find where the text ends.
    */
   private static int textWidth;
   /**
    * Left edge of the text area. draw overwrites it on pointer devices and the enqueue methods can
    * reset it, and update reads it as the slide target and the scroll-out limit.
    */
   private static int boxX;
   private static int boxHeight;
   /**
    * Loop condition for networkLoop; the loop keeps polling until this becomes true.
    */
   public static boolean finished;
   /**
    * Result of the last status-line check. While it is false, each connection sends the client
    * hello again.
    */
   public static boolean accepted;
   /**
    * Trimmed entries received from the server, appended in arrival order and never cleared by this
    * code except in clears.
    */
   public static ServerResponses remoteLines;
   /**
    * Set once a hello has been written. Until then, each loop pass shows the timed wait screen
    * first.
    */
   public static boolean helloSent;
   /**
    * Shared integer table filled by initConstants. It is null after clears, and every other method
    * reads it.
    */
   private static int[] constants;

   static {
      Static.regClass(153);
      cinitclone();
   }

   /**
    * Rebuilds the ticker's queues and starting values. initConstants has to come first because
    * each later line reads the table. current, ticks, scrollX and the network flags keep whatever
    * values they had.
    */
   public static void cinitclone() {
      initConstants();
      queue = new ServerResponses();
      // Sets the phase to the value the last branch of update compares against, which is the
      // branch that pulls from the queue.
      state = constants[0];
      boxX = constants[1];
      boxHeight = constants[2];
      remoteLines = new ServerResponses();
   }

   /**
    * Works out the box geometry on every call, then paints the current notice. On pointer devices
    * it also rewrites boxX, so draw and update must share the same screen size for the slide
    * target to match what is painted.
    */
   public static void draw(ScaledCanvas graphics) {
      int x = boxX;
      // Without a pointer, the box keeps the stored boxX and the full screen width, and sits
      // constants[3] above the bottom edge.
      int y = GameScreen3.screenHeight - constants[3];
      int width = GameScreen3.screenWidth;
      if (GameScreen3.pointerSupported) {
         // Screens at least constants[4] wide get a fixed left inset; narrower ones use a
         // different inset and lose two margins from the width.
         if (GameScreen3.screenWidth >= constants[4]) {
            x = constants[5];
            width = GameScreen3.screenWidth - constants[6];
         } else {
            x = constants[7];
            width = GameScreen3.screenWidth - constants[8] - constants[9];
         }

         y = GameScreen3.screenHeight - constants[10];
         // The text starts constants[1] to the right of the box edge. Because update reads boxX,
         // the slide-in target follows this value.
         boxX = x + constants[1];
      }

      // Nothing is painted while a dialog with a second child is open, so the ticker never covers
      // it. The clip is reset to the whole screen first so the frame is not cut by a clip left
      // over from earlier painting.
      if (current != null && (GameScreen3.activeDialog == null || GameScreen3.activeDialog.secondChild == null)) {
         graphics.setClip(constants[11], constants[11], GameScreen3.screenWidth, GameScreen3.screenHeight);
         if (GameScreen3.pointerSupported) {
            // The pointer frame is drawn larger than the text area: wider by constants[9], taller
            // by constants[13] and raised by constants[12].
            ServerLink4.drawFrameBox(x, y - constants[12], width + constants[9], boxHeight + constants[13], graphics);
         } else {
            // Without a pointer, a filled bar starts constants[1] left of x so it also covers the
            // text's left inset.
            graphics.setColor(constants[11]);
            graphics.fillRect(x - constants[1], y, width + constants[1], boxHeight);
         }

         // Clipping to the text area hides the parts of the string that have scrolled outside the
         // box.
         graphics.setClip(x, y, width, boxHeight);
         // Draws with the notice's own font object, so fonts given to enqueueStyled are used here.
         // The baseline sits constants[14] below the box top.
         current.kind.drawString(graphics, current.name, scrollX, y + constants[14], constants[11]);
      }
   }

   // States: slide in, pause, scroll left, pause, then take the next queued notice.
   public static void update() {
      // Slide-in phase: each tick moves scrollX by the integer quotient of the remaining gap and
      // constants[14], so steps shrink as the text nears boxX. For example, going from 240 toward
      // 10, the first step covers a fixed share of 230 and each later step covers less. Once
      // scrollX is within constants[14] of boxX, it snaps to boxX + constants[1] and the first
      // pause begins.
      if (state == 0) {
         if ((scrollX += (boxX - scrollX) / constants[14]) - boxX < constants[14]) {
            scrollX = boxX + constants[1];
            state = constants[1];
            ticks = constants[11];
            return;
         }
      } else if (state == constants[1]) {
         // First pause: it lasts until ticks passes the notice's own count, so the count chosen in
         // enqueueStyled sets how long the text stays still.
         if ((ticks += constants[15]) > current.count) {
            state = constants[14];
            ticks = constants[11];
            return;
         }
      } else if (state == constants[14]) {
         // Scroll phase: once the text's right end has come inside the visible width, the step is
         // constants[16] per tick; before that it is constants[1].
         if (scrollX + textWidth < boxX + GameScreen3.screenWidth - constants[2]) {
            scrollX -= constants[16];
         } else {
            scrollX -= constants[1];
         }

         // The text's right end has passed the left edge, so it is fully out of view and the fixed
         // pause of constants[9] ticks starts.
         if (scrollX + textWidth < boxX) {
            state = constants[12];
            ticks = constants[11];
            return;
         }
      } else if (state == constants[12]) {
         if ((ticks += constants[15]) > constants[9]) {
            state = constants[0];
            ticks = constants[11];
            return;
         }
      } else if (state == constants[0]) {
         // Takes the oldest notice. One whose text equals the current notice is thrown away
         // without changing the phase, so the current notice stays on screen and the following
         // element is tried on the next tick.
         if (queue.size() > 0) {
            Notice next = (Notice) queue.firstElement();
            queue.removeElementAt(constants[11]);
            if (current != null && next.name.equals(current.name)) {
               return;
            }

            // Starts the cycle for the new notice: its width is measured in its own font, and
            // scrollX begins at the screen width so the text slides in from the right edge.
            current = next;
            textWidth = next.kind.stringWidth(current.name);
            ticks = constants[11];
            state = constants[11];
            scrollX = GameScreen3.screenWidth;
            return;
         }

         // With an empty queue, current is cleared, which stops draw from painting and lets isIdle
         // report idle.
         current = null;
      }
   }

   /**
    * Adds plain text unless absorb has already dropped or merged it. When the screen width equals
    * constants[17], boxX is reset to constants[15]. A queue holding more than constants[9] notices
    * loses its oldest entry first, so it never holds more than constants[9] + 1.
    */
   public static void enqueue(String text) {
      if (!absorb(text)) {
         if (GameScreen3.screenWidth == constants[17]) {
            boxX = constants[15];
         }

         if (queue.size() > constants[9]) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new Notice(text));
      }
   }

   // Returns true when the text is a duplicate or was merged into a notice with the same prefix.
   private static boolean absorb(String text) {
      // Text equal to the notice on screen, or to the last queued one, is reported as absorbed and
      // adds nothing.
      if (current != null && current.name != null && text.equals(current.name)) {
         return constants[15] != 0;
      }

      if (queue.size() > 0 && text.equals(((Notice) queue.lastElement()).name)) {
         return constants[15] != 0;
      }

      // Text shorter than constants[13] cannot be compared by prefix below, because substring
      // would throw. It is reported as not absorbed, so it is queued.
      if (text.length() < constants[13]) {
         return constants[11] != 0;
      }

      String tail;
      // The notice on screen is only extended before the scroll phase starts, while state is below
      // constants[14]. Its name must also be long enough to take the same prefix.
      if (current != null && current.name != null && state < constants[14]
            && current.name.length() >= constants[13]) {
         String prefix = text.substring(constants[11], constants[13]);
         tail = current.name.substring(constants[11], constants[13]);
         if (prefix.equals(tail)) {
            // Skips the shared lead-in. The scan starts at constants[18] and stops at the first
            // differing character, at the first character inside constants[19]..constants[20], or
            // at the end of either string. For example, if text and current.name match at every
            // index from the start through 11 and differ at 12, with nothing in that range, tail
            // is text.substring(12).
            int index = constants[18];

            for (; index < text.length() && index < current.name.length()
                  && (text.charAt(index) < constants[19] || text.charAt(index) > constants[20])
                  && text.charAt(index) == current.name.charAt(index); index++) {
            }

            tail = text.substring(index, text.length());
            Notice notice = current;
            // Appends a separator built from a byte table, then the new tail, to the notice's own
            // name. The width is re-measured, and the phase returns to the first pause with ticks
            // reset, so the longer text is shown from a fresh pause.
            StringBuilder builder = new StringBuilder(String.valueOf(notice.name));
            byte[] bs = new byte[constants[12]];
            bs[constants[11]] = (byte) constants[11];
            bs[constants[15]] = (byte) constants[21];
            bs[constants[1]] = (byte) constants[11];
            bs[constants[14]] = (byte) constants[22];
            notice.name = String.valueOf(builder.append(StringCipher.packBytesToString(bs)).append(tail));
            textWidth = notice.kind.stringWidth(notice.name);
            state = constants[1];
            ticks = constants[11];
            return constants[15] != 0;
         }
      }

      String last;
      // Same prefix merge against the newest queued notice. Its width is not measured here because
      // update measures it when the notice is taken from the queue, and the phase is left alone
      // because that notice is not on screen yet.
      if (queue.size() > 0 && (last = ((Notice) queue.lastElement()).name).length() >= constants[13]) {
         tail = text.substring(constants[11], constants[13]);
         if (tail.equals(last.substring(constants[11], constants[13]))) {
            int index = constants[18];

            for (; index < text.length() && index < last.length()
                  && (text.charAt(index) < constants[19] || text.charAt(index) > constants[20])
                  && text.charAt(index) == last.charAt(index); index++) {
            }

            String rest = text.substring(index, text.length());
            StringBuffer buffer = new StringBuffer(String.valueOf(last));
            byte[] bs = new byte[constants[12]];
            bs[constants[11]] = (byte) constants[11];
            bs[constants[15]] = (byte) constants[21];
            bs[constants[1]] = (byte) constants[11];
            bs[constants[14]] = (byte) constants[22];
            ((Notice) queue.lastElement()).name = buffer.append(StringCipher.packBytesToString(bs)).append(rest).toString();
            return constants[15] != 0;
         }
      }

      // No repeat and no shared prefix, so the caller queues the text as a new notice.
      return constants[11] != 0;
   }

   /**
    * Same path as enqueue, including absorb, the boxX reset and the size cap, but the notice
    * carries a font and the count that update compares ticks against for the first pause.
    */
   public static void enqueueStyled(String text, int count, BitmapFont font) {
      if (!absorb(text)) {
         if (GameScreen3.screenWidth == constants[17]) {
            boxX = constants[15];
         }

         if (queue.size() > constants[9]) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new Notice(text, font, count));
      }
   }

   /**
    * Idle means the phase is the dequeue value and nothing is queued. current may still be set
    * until the next update clears it.
    */
   public static boolean isIdle() {
      if (state == constants[0] && queue.size() == 0) {
         return constants[15] != 0;
      }

      return constants[11] != 0;
   }

   /**
    * Blocks the calling thread until finished is true. Each pass waits 3120 ms, opens a new
    * connection, exchanges one request and reply, and closes it. Any failure is reported and the
    * next pass retries.
    */
   public static void networkLoop() {
      while (!finished) {
         try {
            if (!helloSent) {
               GameScreen3.showWaitTimed();
            }

            // The wait comes before the first connection too. An interrupt here throws
            // InterruptedException, which the outer empty catch swallows, and the loop keeps
            // going.
            Thread.sleep(3120L);
            byte[] bs = new byte[constants[23]];
            bs[constants[11]] = (byte) constants[11];
            bs[constants[15]] = (byte) constants[24];
            bs[constants[1]] = (byte) constants[11];
            bs[constants[14]] = (byte) constants[25];
            bs[constants[12]] = (byte) constants[11];
            bs[constants[0]] = (byte) constants[26];
            bs[constants[16]] = (byte) constants[11];
            bs[constants[18]] = (byte) constants[27];
            bs[constants[13]] = (byte) constants[11];
            bs[constants[28]] = (byte) constants[29];
            bs[constants[9]] = (byte) constants[11];
            bs[constants[30]] = (byte) constants[31];
            bs[constants[32]] = (byte) constants[11];
            bs[constants[33]] = (byte) constants[34];
            bs[constants[35]] = (byte) constants[11];
            bs[constants[36]] = (byte) constants[27];
            bs[constants[37]] = (byte) constants[11];
            bs[constants[38]] = (byte) constants[34];
            bs[constants[39]] = (byte) constants[11];
            bs[constants[40]] = (byte) constants[41];
            bs[constants[2]] = (byte) constants[11];
            bs[constants[42]] = (byte) constants[20];
            bs[constants[43]] = (byte) constants[11];
            bs[constants[3]] = (byte) constants[27];
            bs[constants[44]] = (byte) constants[11];
            bs[constants[45]] = (byte) constants[25];
            bs[constants[46]] = (byte) constants[11];
            bs[constants[47]] = (byte) constants[26];
            bs[constants[48]] = (byte) constants[11];
            bs[constants[49]] = (byte) constants[24];
            // Host name and port are fixed: the host is built from a byte table and the port comes
            // from constants[50].
            String host = StringCipher.packBytesToString(bs);
            int port = constants[50];

            try {
               // try-with-resources closes the socket at the end of every pass, whether it
               // succeeded or failed.
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // The second argument is PrintWriter's autoflush flag; when it is true, println
                  // flushes, so the hello is sent before readLine below waits for a reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                        StandardCharsets.UTF_8), constants[15] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                        StandardCharsets.UTF_8));
                  // The hello is only sent until the server has accepted, because accepted carries
                  // over from the previous pass.
                  if (!accepted) {
                     writer.println(LoginScreen2.clientHello);
                     helloSent = constants[15] != 0;
                  }

                  // If the server closes without a status line, readLine returns null and trim
                  // throws; the outer catch then shows the connection error. The comparison result
                  // is stored in accepted, which decides whether the next pass resends the hello.
                  String status = reader.readLine().trim();
                  byte[] expected = new byte[constants[1]];
                  expected[constants[11]] = (byte) constants[11];
                  expected[constants[15]] = (byte) constants[24];
                  accepted = status.equals(StringCipher.packBytesToString(expected));
                  if (accepted) {
                     // The reply must arrive in this order: header line, line count, that many
                     // body lines, footer, catalog line, entry line. A count that is not a number
                     // throws NumberFormatException, which goes to the outer catch.
                     String header = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer buffer = new StringBuffer();

                     for (int line = constants[11]; line < lineCount; line++) {
                        // Each body line gets a separator built from a byte table appended after
                        // it, so body lines stay apart in the single joined string.
                        StringBuffer appended = buffer.append(reader.readLine());
                        byte[] lineBreak = new byte[constants[1]];
                        lineBreak[constants[11]] = (byte) constants[11];
                        lineBreak[constants[15]] = (byte) constants[9];
                        appended.append(StringCipher.packBytesToString(lineBreak));
                     }

                     String footer = reader.readLine();
                     // The three parts are appended to messages3 in header, body, footer order.
                     GameScreen4.messages3.addElement(header);
                     GameScreen4.messages3.addElement(buffer.toString());
                     GameScreen4.messages3.addElement(footer);
                     String catalogData = reader.readLine();
                     String entryData = reader.readLine();
                     byte[] separator = new byte[constants[1]];
                     separator[constants[11]] = (byte) constants[11];
                     separator[constants[15]] = (byte) constants[21];
                     // Entries are split on a separator built from a byte table and trimmed. Each
                     // accepted pass adds to remoteLines without clearing it.
                     String[] entries = NetworkClient4.split(entryData, StringCipher.packBytesToString(separator));

                     for (int entry = constants[11]; entry < entries.length; entry++) {
                        remoteLines.addElement(entries[entry].trim());
                     }

                     // Clearing the dialog also lets draw paint the ticker again, since draw skips
                     // painting while a dialog with a second child is open.
                     GameScreen3.activeDialog = null;

                     // Catalog errors are handled here on their own: they show a separate message,
                     // finished stays unchanged, and accepted stays true, so the next pass skips
                     // the hello.
                     try {
                        byte[] recordSeparator = new byte[constants[1]];
                        recordSeparator[constants[11]] = (byte) constants[11];
                        recordSeparator[constants[15]] = (byte) constants[21];
                        String[] records = NetworkClient4.split(catalogData, StringCipher.packBytesToString(recordSeparator));
                        // All five arrays are replaced, sized to the record count, before any
                        // record is parsed. If a record fails, the records already parsed stay
                        // filled and later slots keep their default values.
                        GameMidlet.itemNames = new String[records.length];
                        GameMidlet.itemValues = new String[records.length];
                        GameMidlet.itemCodes = new short[records.length];
                        GameMidlet.itemFlags = new byte[records.length];
                        GameMidlet.itemIds = new int[records.length];

                        for (int index = constants[11]; index < records.length; index++) {
                           String record = records[index].trim();
                           byte[] fieldSeparator = new byte[constants[1]];
                           fieldSeparator[constants[11]] = (byte) constants[11];
                           fieldSeparator[constants[15]] = (byte) constants[51];
                           // Each record is split into fields. A record with too few fields throws
                           // ArrayIndexOutOfBoundsException, and a code or flag that does not fit
                           // a short or a byte throws NumberFormatException; both go to the catch
                           // below.
                           String[] fields = NetworkClient4.split(record, StringCipher.packBytesToString(fieldSeparator));
                           GameMidlet.itemNames[index] = fields[constants[11]];
                           GameMidlet.itemValues[index] = fields[constants[15]];
                           GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[1]]);
                           GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[14]]);
                           // The initial order is the identity order. GameMidlet.rebuild runs
                           // only after every record has been read.
                           GameMidlet.itemIds[index] = index;
                        }

                        // These steps only run after every record parsed: the items are saved,
                        // RecordStoreSync.deleteAll is called, the objects are rebuilt and the
                        // main menu is entered.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        // finished is set from constants[11] != 0; the loop only stops if this is
                        // true.
                        finished = constants[11] != 0;
                     } catch (Exception parseError) {
                        // The catalog-failure message is built from a byte table and shown, and
                        // the loop then retries after the next wait.
                        byte[] message = new byte[constants[25]];
                        message[constants[11]] = (byte) constants[11];
                        message[constants[15]] = (byte) constants[52];
                        message[constants[1]] = (byte) constants[23];
                        message[constants[14]] = (byte) constants[53];
                        message[constants[12]] = (byte) constants[11];
                        message[constants[0]] = (byte) constants[54];
                        message[constants[16]] = (byte) constants[11];
                        message[constants[18]] = (byte) constants[22];
                        message[constants[13]] = (byte) constants[11];
                        message[constants[28]] = (byte) constants[55];
                        message[constants[9]] = (byte) constants[11];
                        message[constants[30]] = (byte) constants[56];
                        message[constants[32]] = (byte) constants[11];
                        message[constants[33]] = (byte) constants[57];
                        message[constants[35]] = (byte) constants[11];
                        message[constants[36]] = (byte) constants[58];
                        message[constants[37]] = (byte) constants[11];
                        message[constants[38]] = (byte) constants[22];
                        message[constants[39]] = (byte) constants[11];
                        message[constants[40]] = (byte) constants[58];
                        message[constants[2]] = (byte) constants[11];
                        message[constants[42]] = (byte) constants[57];
                        message[constants[43]] = (byte) constants[11];
                        message[constants[3]] = (byte) constants[59];
                        message[constants[44]] = (byte) constants[11];
                        message[constants[45]] = (byte) constants[60];
                        message[constants[46]] = (byte) constants[11];
                        message[constants[47]] = (byte) constants[22];
                        message[constants[48]] = (byte) constants[11];
                        message[constants[49]] = (byte) constants[61];
                        message[constants[23]] = (byte) constants[11];
                        message[constants[62]] = (byte) constants[63];
                        message[constants[22]] = (byte) constants[11];
                        message[constants[64]] = (byte) constants[65];
                        message[constants[66]] = (byte) constants[11];
                        message[constants[67]] = (byte) constants[60];
                        message[constants[68]] = (byte) constants[11];
                        message[constants[69]] = (byte) constants[22];
                        message[constants[70]] = (byte) constants[11];
                        message[constants[71]] = (byte) constants[61];
                        message[constants[72]] = (byte) constants[11];
                        message[constants[73]] = (byte) constants[74];
                        message[constants[75]] = (byte) constants[11];
                        message[constants[76]] = (byte) constants[77];
                        message[constants[21]] = (byte) constants[11];
                        message[constants[78]] = (byte) constants[79];
                        message[constants[27]] = (byte) constants[11];
                        message[constants[80]] = (byte) constants[74];
                        message[constants[19]] = (byte) constants[11];
                        message[constants[24]] = (byte) constants[77];
                        GameScreen3.showMessage(StringCipher.packBytesToString(message));
                     }
                  } else {
                     // The server refused the status check, so its next line is shown as the
                     // message. accepted is now false, so the next pass resends the hello.
                     GameScreen3.showMessage(reader.readLine());
                  }
               }
            } catch (Exception e) {
               // Connection and protocol errors outside the catalog block print a stack trace and
               // show a fixed message built from a byte table. The loop then retries.
               e.printStackTrace();
               byte[] message = new byte[constants[41]];
               message[constants[11]] = (byte) constants[11];
               message[constants[15]] = (byte) constants[81];
               message[constants[1]] = (byte) constants[11];
               message[constants[14]] = (byte) constants[60];
               message[constants[12]] = (byte) constants[11];
               message[constants[0]] = (byte) constants[82];
               message[constants[16]] = (byte) constants[11];
               message[constants[18]] = (byte) constants[59];
               message[constants[13]] = (byte) constants[11];
               message[constants[28]] = (byte) constants[83];
               message[constants[9]] = (byte) constants[11];
               message[constants[30]] = (byte) constants[22];
               message[constants[32]] = (byte) constants[11];
               message[constants[33]] = (byte) constants[84];
               message[constants[35]] = (byte) constants[11];
               message[constants[36]] = (byte) constants[60];
               message[constants[37]] = (byte) constants[23];
               message[constants[38]] = (byte) constants[85];
               message[constants[39]] = (byte) constants[11];
               message[constants[40]] = (byte) constants[22];
               message[constants[2]] = (byte) constants[11];
               message[constants[42]] = (byte) constants[86];
               message[constants[43]] = (byte) constants[23];
               message[constants[3]] = (byte) constants[87];
               message[constants[44]] = (byte) constants[11];
               message[constants[45]] = (byte) constants[84];
               message[constants[46]] = (byte) constants[11];
               message[constants[47]] = (byte) constants[22];
               message[constants[48]] = (byte) constants[11];
               message[constants[49]] = (byte) constants[59];
               message[constants[23]] = (byte) constants[23];
               message[constants[62]] = (byte) constants[88];
               message[constants[22]] = (byte) constants[11];
               message[constants[64]] = (byte) constants[54];
               message[constants[66]] = (byte) constants[11];
               message[constants[67]] = (byte) constants[22];
               message[constants[68]] = (byte) constants[11];
               message[constants[69]] = (byte) constants[84];
               message[constants[70]] = (byte) constants[23];
               message[constants[71]] = (byte) constants[89];
               message[constants[72]] = (byte) constants[11];
               message[constants[73]] = (byte) constants[54];
               message[constants[75]] = (byte) constants[11];
               message[constants[76]] = (byte) constants[22];
               message[constants[21]] = (byte) constants[11];
               message[constants[78]] = (byte) constants[61];
               message[constants[27]] = (byte) constants[11];
               message[constants[80]] = (byte) constants[74];
               message[constants[19]] = (byte) constants[11];
               message[constants[24]] = (byte) constants[77];
               message[constants[25]] = (byte) constants[11];
               message[constants[26]] = (byte) constants[79];
               message[constants[90]] = (byte) constants[11];
               message[constants[29]] = (byte) constants[74];
               message[constants[31]] = (byte) constants[11];
               message[constants[34]] = (byte) constants[77];
               GameScreen3.showMessage(StringCipher.packBytesToString(message));
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Fills the 91 table entries from fixed expressions that use no outside state, so the values
    * are the same on every call. It must run before any method that reads constants.
    */
   private static void initConstants() {
      constants = new int[91];
      constants[0] = 0x2f ^ 0x2a;
      constants[1] = " ".length() << " ".length();
      constants[2] = ((0x62 ^ 0x45) << (" ".length() << " ".length()) ^ 52 + 5 - -35 + 61)
            << (" ".length() << " ".length());
      constants[3] = 0x60 ^ 1 ^ (0x52 ^ 0x69) << " ".length();
      constants[4] = 163 + 120 - 221 + 163 << " ".length();
      constants[5] = (0x49 ^ 8) << " ".length();
      constants[6] = (193 + 32 - 222 + 220 ^ (0xff ^ 0xb0) << " ".length()) << (" ".length() << " ".length());
      constants[7] = (" ".length() << ("   ".length() << " ".length()) ^ (0xdd ^ 0x98))
            << (" ".length() << (" ".length() << " ".length()));
      constants[8] = (" ".length() << (0x33 ^ 0x34) ^ 12 + 38 - -41 + 42)
            << (0xf4 ^ 0xc7 ^ (0x83 ^ 0x98) << " ".length());
      constants[9] = (0xf ^ 0xa) << " ".length();
      constants[10] = (0x40 ^ 0x4f) << (" ".length() << " ".length());
      constants[11] = ("   ".length() << (" ".length() << " ".length()) ^ (0xa4 ^ 0x9b))
            & (0x1d ^ 0x40 ^ (0x47 ^ 0x70) << " ".length() ^ -" ".length())
            & (" ".length() & (" ".length() ^ -" ".length()) ^ -" ".length());
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = " ".length() << "   ".length();
      constants[14] = "   ".length();
      constants[15] = " ".length();
      constants[16] = "   ".length() << " ".length();
      constants[17] = " ".length() << (0xb6 ^ 0xb1);
      constants[18] = 0x38 ^ 0x3f;
      constants[19] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[20] = 0x5b ^ 0x12 ^ (4 ^ 3) << (" ".length() << (" ".length() << " ".length()));
      constants[21] = (6 ^ 0xd) << (" ".length() << " ".length());
      constants[22] = " ".length() << (32 + 97 - 60 + 100 ^ (0x2a ^ 1) << (" ".length() << " ".length()));
      constants[23] = ((0xb ^ 0x26) << " ".length() ^ (0xfe ^ 0xab)) << " ".length();
      constants[24] = " ".length() << "   ".length() ^ (0x6f ^ 0x56);
      constants[25] = (0x81 ^ 0x98) << " ".length();
      constants[26] = (0xe ^ 0x3d) << " ".length() ^ (2 ^ 0x57);
      constants[27] = (41 + 55 - 50 + 109 ^ (0xb5 ^ 0x96) << (" ".length() << " ".length())) << " ".length();
      constants[28] = (0x3e ^ 0x6b) << " ".length() ^ 80 + 49 - 34 + 68;
      constants[29] = 130 + 128 - 106 + 5 ^ (0x89 ^ 0x9c) << "   ".length();
      constants[30] = 0xbd ^ 0xb6;
      constants[31] = (" ".length() << ("   ".length() << " ".length()) ^ (0x99 ^ 0xc2)) << " ".length();
      constants[32] = "   ".length() << (" ".length() << " ".length());
      constants[33] = 0x11 ^ 0x1c;
      constants[34] = 0x2c ^ 0x1b;
      constants[35] = (0xb6 ^ 0xb1) << " ".length();
      constants[36] = 0x16 ^ 0x19;
      constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[38] = 0x69 ^ 0x78;
      constants[39] = (0xb ^ 2) << " ".length();
      constants[40] = 0x82 ^ 0x91;
      constants[41] = (" ".length() << (0xc7 ^ 0xc2) ^ (0xa5 ^ 0x82)) << "   ".length();
      constants[42] = 89 + 128 - 156 + 84 ^ (0x31 ^ 0x10) << (" ".length() << " ".length());
      constants[43] = ((0x6c ^ 0x6b) << " ".length() ^ (0xb7 ^ 0xb2)) << " ".length();
      constants[44] = "   ".length() << "   ".length();
      constants[45] = 0x60 ^ 0x79;
      constants[46] = ((0x56 ^ 0x4d) << (" ".length() << " ".length()) ^ (0x64 ^ 5)) << " ".length();
      constants[47] = 0x30 ^ 0x2b;
      constants[48] = (46 + 121 - 150 + 118 ^ " ".length() << (0x52 ^ 0x55)) << (" ".length() << " ".length());
      constants[49] = 0x9f ^ 0x82;
      constants[50] = 918 + 1487 - 178 + 1106 << " ".length();
      constants[51] = (0x58 ^ 0x45) << " ".length();
      constants[52] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
      constants[53] = -((0x73 ^ 0x7e) << "   ".length() ^ (0x6f ^ 0x2e));
      constants[54] = (0x23 ^ 0x3e) << "   ".length() ^ 102 + 6 - 68 + 89;
      constants[55] = ((2 ^ 0xd) << (" ".length() << " ".length()) ^ (0x92 ^ 0xb5)) << (" ".length() << " ".length());
      constants[56] = 0x6f ^ 0x3a ^ (0x98 ^ 0x85) << " ".length();
      constants[57] = 0x34 ^ 0x55;
      constants[58] = (0x5e ^ 0x7f ^ (0x2f ^ 0x28) << "   ".length()) << (" ".length() << " ".length());
      constants[59] = (0x62 ^ 0x55) << " ".length();
      constants[60] = (0x52 ^ 0x5f) << "   ".length();
      constants[61] = 0x65 ^ 0x2c ^ (0x86 ^ 0x9b) << " ".length();
      constants[62] = 0x23 ^ 0x3c;
      constants[63] = -(" ".length() << (0x96 ^ 0x91) ^ 5 + 72 - -66 + 16);
      constants[64] = 0xd4 ^ 0x87 ^ (0xa3 ^ 0x9a) << " ".length();
      constants[65] = " ".length() << "   ".length() ^ (0xdb ^ 0xb0);
      constants[66] = (163 + 13 - 70 + 67 ^ (7 ^ 0x28) << (" ".length() << " ".length())) << " ".length();
      constants[67] = 0x87 ^ 0xa4;
      constants[68] = (0x3e ^ 0x37) << (" ".length() << " ".length());
      constants[69] = " ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x2a);
      constants[70] = (0x3d ^ 0x20 ^ (0xc2 ^ 0xc5) << " ".length()) << " ".length();
      constants[71] = 9 ^ 0x26 ^ " ".length() << "   ".length();
      constants[72] = (61 + 1 - 58 + 153 ^ (0x77 ^ 0x64) << "   ".length()) << "   ".length();
      constants[73] = 0x25 ^ 0xc;
      constants[74] = (0xa5 ^ 0x9a) << " ".length() ^ (0xb3 ^ 0xa8);
      constants[75] = (0xbf ^ 0xaa) << " ".length();
      constants[76] = 0x81 ^ 0xaa;
      constants[77] = (0xfa ^ 0xc3) << " ".length();
      constants[78] = 32 + 79 - 95 + 163 ^ (0x61 ^ 0x2e) << " ".length();
      constants[79] = (0x15 ^ 0xe ^ " ".length() << (0x76 ^ 0x73)) << " ".length();
      constants[80] = 0xbe ^ 0x91;
      constants[81] = 0x6c ^ 0xd ^ (0x9d ^ 0x88) << " ".length();
      constants[82] = -((0x67 ^ 0x70) << " ".length() ^ (2 ^ 0x13) << " ".length());
      constants[83] = 5 ^ 0x20 ^ (0x40 ^ 0x61) << " ".length();
      constants[84] = (0xdd ^ 0xc0) << (" ".length() << " ".length());
      constants[85] = -((8 ^ 0xd) << " ".length() ^ (0xbc ^ 0x8b));
      constants[86] = 0x59 ^ 0x20 ^ (0x1b ^ 0x12) << " ".length();
      constants[87] = -(0xd7 ^ 0x96);
      constants[88] = -(0xaa ^ 0x85);
      constants[89] = -((0x6e ^ 0x65) << "   ".length() ^ (0xdc ^ 0xa1));
      constants[90] = (0xb1 ^ 0xbc) << (" ".length() << " ".length());
   }

   /**
    * Resets every static field to its default and nulls the queues and the constants table. After
    * this, draw, update and the enqueue methods throw NullPointerException until cinitclone runs
    * again.
    */
   public static void clears() {
      queue = null;
      current = null;
      state = 0;
      ticks = 0;
      scrollX = 0;
      textWidth = 0;
      boxX = 0;
      boxHeight = 0;
      finished = false;
      accepted = false;
      remoteLines = null;
      helloSent = false;
      constants = null;
   }
}
