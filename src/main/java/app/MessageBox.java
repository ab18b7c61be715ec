/*
 * Shows a message box whose frame sits a fixed distance above the bottom of the screen. It also
 * runs a blocking loop that fetches text, a message list and an item table over a socket. On the
 * dialog side, layout wraps the text, places up to three child items on a shared row and sizes the
 * box; draw and update then read those results, and update can close the box after a countdown. On
 * the network side, connectLoop sleeps, connects, sends a greeting while no valid status has been
 * seen, then reads a fixed sequence of lines and stores them in GameScreen4.messages3, messages
 * and the GameMidlet item arrays. The int table filled when the class loads supplies every offset,
 * index, size and byte used here, and the static flags done, ok and sentGreeting carry state from
 * one loop pass to the next.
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

/**
 * Bottom-anchored dialog that shows wrapped text with up to three optional buttons. Its static
 * members also run the polling loop that loads the data set into GameMidlet.
 */
public final class MessageBox extends ActiveDialog {
   /**
    * Wrapped text lines produced by layout. draw paints one line per element, each one font height
    * below the previous.
    */
   private String[] lines;
   /**
    * layout sets this from constants[11] on every call. When it is true, draw moves the text down
    * 8 pixels and paints a title above it.
    */
   public boolean hasIcon;
   /**
    * Countdown read by update. A value of zero or less never closes the box; a positive value is
    * decremented on each update until the close check matches.
    */
   public int timer;
   /**
    * Pixel height of the frame. It is a fixed default unless the wrapped line count reaches
    * constants[12], in which case it grows with the number of lines.
    */
   private int textHeight;
   /**
    * Horizontal inset of the frame. Both the frame width in draw and the wrap width in layout
    * subtract left << constants[3], so a larger inset narrows the frame and the text together.
    */
   private int left;
   /**
    * connectLoop repeats only while this is true, so a caller must set it before the call;
    * otherwise the loop returns without connecting. The only assignment in the loop follows a
    * complete, successful load.
    */
   public static boolean done;
   /**
    * Holds whether the last status line matched the expected token. While it is false, every new
    * connection sends LoginScreen2.clientHello first.
    */
   public static boolean ok;
   /**
    * Created by cinitclone and set to null by clears. connectLoop appends each trimmed entry of
    * the server's message list, adding to whatever is already there.
    */
   public static ServerResponses messages;
   /**
    * Set once the greeting has been written. Until then, each loop pass shows the timed wait
    * notice before sleeping.
    */
   public static boolean sentGreeting;
   /**
    * Filled by initConstants when the class loads. clears() sets it to null, and from then on the
    * constructor, layout, draw and connectLoop throw NullPointerException until cinitclone runs
    * again.
    */
   private static int[] constants;

   /**
    * Picks the inset from the screen width once, at construction. Screens no wider than
    * constants[1] use constants[2] instead of the default constants[0], so the frame keeps room
    * for text on narrow displays.
    */
   public MessageBox() {
      this.left = constants[0];
      if (atMost(GameScreen3.screenWidth, constants[1])) {
         this.left = constants[2];
      }

   }

   /**
    * Lays out the fixed title label with no child items and then makes this the active dialog, so
    * draw never runs before lines and textHeight exist.
    */
   public final void open() {
      this.layout(Labels.fontTitle, null, null, null);
      GameScreen3.activeDialog = this;
   }

   /**
    * Must run before draw, which reads lines and textHeight; rendering a box that was never laid
    * out throws NullPointerException. The wrap width is the screen width minus a margin derived
    * from left and constants[4]; draw draws the frame with the same left-derived width, so text
    * and frame stay aligned.
    */
   public final void layout(String text, ScreenItem header, ScreenItem footer, ScreenItem sidebar) {
      // The wrap width equals the frame width that draw uses minus constants[4], which leaves
      // inner padding between the text and the frame edges.
      this.lines = BitmapFont.fontO.wrapLines(text, GameScreen3.screenWidth - ((this.left << constants[3]) + constants[4]));
      this.firstChild = header;
      this.secondChild = footer;
      this.thirdChild = sidebar;
      // All child items share the row at screenHeight - constants[7]. With a second child, the
      // three items are offset from screen center by constants[8] and constants[6] to the left and
      // by constants[9] to the right. Without one, the other two items use the different offsets
      // constants[10] and constants[2], so they spread out to fill the row.
      if (isNotNull(footer)) {
         this.secondChild.posX = GameScreen3.screenWidth / constants[5] - constants[6];
         this.secondChild.posY = GameScreen3.screenHeight - constants[7];
         if (isNotNull(header)) {
            this.firstChild.posX = GameScreen3.screenWidth / constants[5] - constants[8];
            this.firstChild.posY = GameScreen3.screenHeight - constants[7];
         }

         if (isNotNull(sidebar)) {
            this.thirdChild.posX = GameScreen3.screenWidth / constants[5] + constants[9];
            this.thirdChild.posY = GameScreen3.screenHeight - constants[7];
            if ("   ".length() <= -" ".length()) {
               return;
            }
         }
      } else {
         if (isNotNull(header)) {
            this.firstChild.posX = GameScreen3.screenWidth / constants[5] - constants[10];
            this.firstChild.posY = GameScreen3.screenHeight - constants[7];
         }

         if (isNotNull(sidebar)) {
            this.thirdChild.posX = GameScreen3.screenWidth / constants[5] + constants[2];
            this.thirdChild.posY = GameScreen3.screenHeight - constants[7];
         }
      }

      // This resets the icon flag to the same table value on every layout, whatever text is passed
      // in.
      this.hasIcon = constants[11] != 0;
      // Short texts keep the default height. For example, with n wrapped lines where n is at least
      // constants[12], the height becomes n times the font height plus constants[13] of padding.
      this.textHeight = constants[10];
      if (atLeast(this.lines.length, constants[12])) {
         this.textHeight = this.lines.length * BitmapFont.fontO.getHeight() + constants[13];
      }

   }

   @Override
   public final void draw(ScaledCanvas g) {
      // The frame's top is measured up from the screen bottom, so extra lines make the box grow
      // upward while its bottom edge stays constants[14] above the screen edge.
      int top = GameScreen3.screenHeight - this.textHeight - constants[14];
      ServerLink4.drawFrameBox(this.left, top, GameScreen3.screenWidth - (this.left << constants[3]), this.textHeight, g);
      // Centers the text block vertically in the frame: the space left over after the lines' total
      // height is divided by constants[5], then shifted up by constants[5] pixels.
      int textY = top + (this.textHeight - this.lines.length * BitmapFont.fontO.getHeight()) / constants[5] - constants[5];
      if (isTrue(this.hasIcon ? 1 : 0)) {
         textY += 8;
         // The title is drawn constants[15] above the shifted text start, at the same tileWidth x
         // position as the text lines.
         GameScreen3.paintTitle(GameScreen3.tileWidth, textY - constants[15], g, constants[11] != 0);
      }

      // Text lines are drawn from lines[constants[11]] to the end at x = tileWidth, with
      // constants[5] passed as the drawString anchor, moving down one font height per line.
      int lineIndex = constants[11];
      int lineY = textY;
      if (" ".length() << (" ".length() << " ".length()) < " ".length() << (" ".length() << " ".length())) {
         return;
      }

      while (!atLeast(lineIndex, this.lines.length)) {
         BitmapFont.fontO.drawString(g, this.lines[lineIndex], GameScreen3.tileWidth, lineY, constants[5]);
         ++lineIndex;
         lineY += BitmapFont.fontO.getHeight();
      }

      // The superclass draw runs last, so the child items placed by layout paint over the frame
      // and text.
      super.draw(g);
   }

   @Override
   public final void update() {
      // The countdown advances only while the timer is positive. On the update where the
      // decremented value equals constants[3], the dialog is closed and the timer is set to
      // constants[11]. The superclass update still runs on every call.
      if (isPositive(this.timer)) {
         this.timer -= constants[3];
         if (isEqual(this.timer, constants[3])) {
            GameScreen3.closeDialog();
            this.timer = constants[11];
         }
      }

      super.update();
   }

   // Polls the server every few seconds until it has delivered the data set.
   public static void connectLoop() {
      "".length();
      if (" ".length() << " ".length() <= 0) {
         return;
      }

      // Each pass is one connection attempt. The loop ends only when done becomes false, which in
      // this method happens only on the success path.
      while (!isFalse(done ? 1 : 0)) {
         try {
            if (isFalse(sentGreeting ? 1 : 0)) {
               GameScreen3.showWaitTimed();
            }

            // The 3120 ms pause comes before every attempt, including the first, so failed
            // attempts retry at roughly this interval.
            Thread.sleep(3120L);
            // The host name is rebuilt from table bytes through StringCipher.bytesToString on each
            // pass, and the port comes from constants[47].
            byte[] hostBytes = new byte[constants[0]];
            hostBytes[constants[11]] = (byte)constants[11];
            hostBytes[constants[3]] = (byte)constants[16];
            hostBytes[constants[5]] = (byte)constants[11];
            hostBytes[constants[17]] = (byte)constants[18];
            hostBytes[constants[19]] = (byte)constants[11];
            hostBytes[constants[12]] = (byte)constants[20];
            hostBytes[constants[21]] = (byte)constants[11];
            hostBytes[constants[22]] = (byte)constants[23];
            hostBytes[constants[24]] = (byte)constants[11];
            hostBytes[constants[25]] = (byte)constants[26];
            hostBytes[constants[2]] = (byte)constants[11];
            hostBytes[constants[27]] = (byte)constants[28];
            hostBytes[constants[15]] = (byte)constants[11];
            hostBytes[constants[29]] = (byte)constants[30];
            hostBytes[constants[31]] = (byte)constants[11];
            hostBytes[constants[32]] = (byte)constants[23];
            hostBytes[constants[33]] = (byte)constants[11];
            hostBytes[constants[34]] = (byte)constants[30];
            hostBytes[constants[35]] = (byte)constants[11];
            hostBytes[constants[36]] = (byte)constants[37];
            hostBytes[constants[13]] = (byte)constants[11];
            hostBytes[constants[38]] = (byte)constants[39];
            hostBytes[constants[40]] = (byte)constants[11];
            hostBytes[constants[41]] = (byte)constants[23];
            hostBytes[constants[42]] = (byte)constants[11];
            hostBytes[constants[43]] = (byte)constants[18];
            hostBytes[constants[7]] = (byte)constants[11];
            hostBytes[constants[44]] = (byte)constants[20];
            hostBytes[constants[45]] = (byte)constants[11];
            hostBytes[constants[46]] = (byte)constants[16];
            String host = StringCipher.bytesToString(hostBytes);
            int port = constants[47];

            // try-with-resources closes the socket after every attempt, whether it succeeded or
            // failed, so each pass opens a fresh connection.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // The second PrintWriter argument is its auto-flush flag; when it is true, println
               // sends the greeting at once, before the client blocks reading the reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The greeting is sent only while ok is false. Once a status has matched, later
               // connections skip straight to reading.
               if (isFalse(ok ? 1 : 0)) {
                  writer.println(LoginScreen2.clientHello);
                  sentGreeting = constants[3] != 0;
               }

               // The first reply line is the status. If the stream ends, readLine returns null,
               // and trim then throws NullPointerException, which the catch below turns into the
               // failure notice.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[5]];
               okBytes[constants[11]] = (byte)constants[11];
               okBytes[constants[3]] = (byte)constants[16];
               // ok becomes true only when the trimmed status exactly equals the string decoded
               // from the two-byte table.
               ok = status.equals(StringCipher.bytesToString(okBytes));
               if (isTrue(ok ? 1 : 0)) {
                  // On success the server must send lines in this order: title, body line count,
                  // that many body lines, closing line, entries line and message-list line. Any
                  // missing line stops the attempt through the catch below.
                  String title = reader.readLine();
                  // A count that is not a number throws NumberFormatException and ends the attempt
                  // with the failure notice. A count of zero or less yields an empty body.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int line = constants[11];
                  "".length();
                  if (-"   ".length() > 0) {
                     return;
                  }

                  for (; !atLeast(line, lineCount); line++) {
                     // Each body line is followed by a separator decoded from a two-byte table,
                     // including the last line.
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] newlineBytes = new byte[constants[5]];
                     newlineBytes[constants[11]] = (byte)constants[11];
                     newlineBytes[constants[3]] = (byte)constants[2];
                     appended.append(StringCipher.bytesToString(newlineBytes));
                     "".length();
                  }

                  String closing = reader.readLine();
                  // Title, joined body and closing are appended to GameScreen4.messages3 in this
                  // fixed order, so readers of that vector can rely on their positions.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(closing);
                  String entries = reader.readLine();
                  String messageList = reader.readLine();
                  byte[] separatorBytes = new byte[constants[5]];
                  separatorBytes[constants[11]] = (byte)constants[11];
                  separatorBytes[constants[3]] = (byte)constants[48];
                  // The message list is split on a separator decoded from constants[48]. Each part
                  // is trimmed before it is appended, and empty parts are kept.
                  String[] messageParts = NetworkClient4.split(messageList, StringCipher.bytesToString(separatorBytes));
                  int messageIndex = constants[11];
                  "".length();
                  if (-(0x8c ^ 0x88) >= 0) {
                     return;
                  }

                  for (; !atLeast(messageIndex, messageParts.length); messageIndex++) {
                     messages.addElement(messageParts[messageIndex].trim());
                  }

                  // Clears whatever dialog is active, for example the wait notice, before the item
                  // table is parsed.
                  GameScreen3.activeDialog = null;

                  // A failure while parsing or installing the items shows a notice, leaves done
                  // unchanged and lets the loop retry. By then the title, body and messages above
                  // have already been appended.
                  try {
                     byte[] entrySeparatorBytes = new byte[constants[5]];
                     entrySeparatorBytes[constants[11]] = (byte)constants[11];
                     entrySeparatorBytes[constants[3]] = (byte)constants[48];
                     // Entries use the same separator as the message list. All five GameMidlet
                     // arrays are replaced with new ones sized to the entry count before any
                     // record is parsed, so after a failure, records before the failing one stay
                     // stored.
                     String[] entryList = NetworkClient4.split(entries, StringCipher.bytesToString(entrySeparatorBytes));
                     GameMidlet.itemNames = new String[entryList.length];
                     GameMidlet.itemValues = new String[entryList.length];
                     GameMidlet.itemCodes = new short[entryList.length];
                     GameMidlet.itemFlags = new byte[entryList.length];
                     GameMidlet.itemIds = new int[entryList.length];
                     int entry = constants[11];
                     "".length();
                     if (" ".length() << " ".length() < 0) {
                        return;
                     }

                     for (; !atLeast(entry, entryList.length); entry++) {
                        String record = entryList[entry].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[5]];
                        fieldSeparatorBytes[constants[11]] = (byte)constants[11];
                        fieldSeparatorBytes[constants[3]] = (byte)constants[49];
                        // Records are split on a separator from constants[49], in field order
                        // name, value, short code and byte flag. Too few fields, or a number
                        // outside the range of short or byte, throws and ends up in the catch
                        // below. Each item id is simply its position in the list.
                        String[] fields = NetworkClient4.split(record, StringCipher.bytesToString(fieldSeparatorBytes));
                        GameMidlet.itemNames[entry] = fields[constants[11]];
                        GameMidlet.itemValues[entry] = fields[constants[3]];
                        GameMidlet.itemCodes[entry] = Short.parseShort(fields[constants[5]]);
                        GameMidlet.itemFlags[entry] = Byte.parseByte(fields[constants[17]]);
                        GameMidlet.itemIds[entry] = entry;
                     }

                     // After every record parses, the items are saved, RecordStoreSync.deleteAll
                     // runs, objects are rebuilt and the main menu is entered. Only then is done
                     // reassigned, so a throw in any of these steps still leads to a retry.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     done = constants[11] != 0;
                     "".length();
                     if (((0x84 ^ 0x81) & ~(0x36 ^ 0x33)) < 0) {
                        return;
                     }
                  } catch (Exception e) {
                     byte[] errorBytes = new byte[constants[18]];
                     errorBytes[constants[11]] = (byte)constants[11];
                     errorBytes[constants[3]] = (byte)constants[50];
                     errorBytes[constants[5]] = (byte)constants[0];
                     errorBytes[constants[17]] = (byte)constants[51];
                     errorBytes[constants[19]] = (byte)constants[11];
                     errorBytes[constants[12]] = (byte)constants[52];
                     errorBytes[constants[21]] = (byte)constants[11];
                     errorBytes[constants[22]] = (byte)constants[53];
                     errorBytes[constants[24]] = (byte)constants[11];
                     errorBytes[constants[25]] = (byte)constants[54];
                     errorBytes[constants[2]] = (byte)constants[11];
                     errorBytes[constants[27]] = (byte)constants[55];
                     errorBytes[constants[15]] = (byte)constants[11];
                     errorBytes[constants[29]] = (byte)constants[56];
                     errorBytes[constants[31]] = (byte)constants[11];
                     errorBytes[constants[32]] = (byte)constants[57];
                     errorBytes[constants[33]] = (byte)constants[11];
                     errorBytes[constants[34]] = (byte)constants[53];
                     errorBytes[constants[35]] = (byte)constants[11];
                     errorBytes[constants[36]] = (byte)constants[57];
                     errorBytes[constants[13]] = (byte)constants[11];
                     errorBytes[constants[38]] = (byte)constants[56];
                     errorBytes[constants[40]] = (byte)constants[11];
                     errorBytes[constants[41]] = (byte)constants[58];
                     errorBytes[constants[42]] = (byte)constants[11];
                     errorBytes[constants[43]] = (byte)constants[59];
                     errorBytes[constants[7]] = (byte)constants[11];
                     errorBytes[constants[44]] = (byte)constants[53];
                     errorBytes[constants[45]] = (byte)constants[11];
                     errorBytes[constants[46]] = (byte)constants[8];
                     errorBytes[constants[0]] = (byte)constants[11];
                     errorBytes[constants[60]] = (byte)constants[61];
                     errorBytes[constants[53]] = (byte)constants[11];
                     errorBytes[constants[62]] = (byte)constants[63];
                     errorBytes[constants[64]] = (byte)constants[11];
                     errorBytes[constants[6]] = (byte)constants[59];
                     errorBytes[constants[65]] = (byte)constants[11];
                     errorBytes[constants[66]] = (byte)constants[53];
                     errorBytes[constants[14]] = (byte)constants[11];
                     errorBytes[constants[67]] = (byte)constants[8];
                     errorBytes[constants[4]] = (byte)constants[11];
                     errorBytes[constants[68]] = (byte)constants[69];
                     errorBytes[constants[70]] = (byte)constants[11];
                     errorBytes[constants[71]] = (byte)constants[72];
                     errorBytes[constants[48]] = (byte)constants[11];
                     errorBytes[constants[9]] = (byte)constants[73];
                     errorBytes[constants[23]] = (byte)constants[11];
                     errorBytes[constants[74]] = (byte)constants[69];
                     errorBytes[constants[75]] = (byte)constants[11];
                     errorBytes[constants[16]] = (byte)constants[72];
                     // The parse-failure notice text is decoded from the byte table above and
                     // shown with the timed notice.
                     GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                     "".length();
                     if (-"  ".length() >= 0) {
                        return;
                     }
                  }
               } else {
                  // A status that does not match is followed by one line that is shown as a
                  // notice. ok stays false, so the next pass sends the greeting again.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, protocol and I/O failures print the stack trace and show a fixed
               // failure notice, and the loop then retries on its next pass.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[37]];
               failureBytes[constants[11]] = (byte)constants[11];
               failureBytes[constants[3]] = (byte)constants[76];
               failureBytes[constants[5]] = (byte)constants[11];
               failureBytes[constants[17]] = (byte)constants[59];
               failureBytes[constants[19]] = (byte)constants[11];
               failureBytes[constants[12]] = (byte)constants[77];
               failureBytes[constants[21]] = (byte)constants[11];
               failureBytes[constants[22]] = (byte)constants[58];
               failureBytes[constants[24]] = (byte)constants[11];
               failureBytes[constants[25]] = (byte)constants[78];
               failureBytes[constants[2]] = (byte)constants[11];
               failureBytes[constants[27]] = (byte)constants[53];
               failureBytes[constants[15]] = (byte)constants[11];
               failureBytes[constants[29]] = (byte)constants[79];
               failureBytes[constants[31]] = (byte)constants[11];
               failureBytes[constants[32]] = (byte)constants[59];
               failureBytes[constants[33]] = (byte)constants[0];
               failureBytes[constants[34]] = (byte)constants[80];
               failureBytes[constants[35]] = (byte)constants[11];
               failureBytes[constants[36]] = (byte)constants[53];
               failureBytes[constants[13]] = (byte)constants[11];
               failureBytes[constants[38]] = (byte)constants[81];
               failureBytes[constants[40]] = (byte)constants[0];
               failureBytes[constants[41]] = (byte)constants[82];
               failureBytes[constants[42]] = (byte)constants[11];
               failureBytes[constants[43]] = (byte)constants[79];
               failureBytes[constants[7]] = (byte)constants[11];
               failureBytes[constants[44]] = (byte)constants[53];
               failureBytes[constants[45]] = (byte)constants[11];
               failureBytes[constants[46]] = (byte)constants[58];
               failureBytes[constants[0]] = (byte)constants[0];
               failureBytes[constants[60]] = (byte)constants[83];
               failureBytes[constants[53]] = (byte)constants[11];
               failureBytes[constants[62]] = (byte)constants[52];
               failureBytes[constants[64]] = (byte)constants[11];
               failureBytes[constants[6]] = (byte)constants[53];
               failureBytes[constants[65]] = (byte)constants[11];
               failureBytes[constants[66]] = (byte)constants[79];
               failureBytes[constants[14]] = (byte)constants[0];
               failureBytes[constants[67]] = (byte)constants[84];
               failureBytes[constants[4]] = (byte)constants[11];
               failureBytes[constants[68]] = (byte)constants[52];
               failureBytes[constants[70]] = (byte)constants[11];
               failureBytes[constants[71]] = (byte)constants[53];
               failureBytes[constants[48]] = (byte)constants[11];
               failureBytes[constants[9]] = (byte)constants[8];
               failureBytes[constants[23]] = (byte)constants[11];
               failureBytes[constants[74]] = (byte)constants[69];
               failureBytes[constants[75]] = (byte)constants[11];
               failureBytes[constants[16]] = (byte)constants[72];
               failureBytes[constants[18]] = (byte)constants[11];
               failureBytes[constants[20]] = (byte)constants[73];
               failureBytes[constants[85]] = (byte)constants[11];
               failureBytes[constants[26]] = (byte)constants[69];
               failureBytes[constants[28]] = (byte)constants[11];
               failureBytes[constants[30]] = (byte)constants[72];
               GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
            }
         } catch (Exception e) {
            continue;
         }

         "".length();
         if (null != null) {
            return;
         }
      }
   }

   /**
    * Fills all 86 entries from integer arithmetic and string lengths. Every constructor, layout,
    * draw, update and connectLoop call indexes this table, so it must run first; the static
    * initializer and cinitclone both call it.
    */
   private static void initConstants() {
      constants = new int[86];
      constants[0] = ((165 ^ 160) << " ".length() ^ (148 ^ 145)) << " ".length();
      constants[1] = (45 ^ 38) << (" ".length() << (" ".length() << " ".length()));
      constants[2] = (15 ^ 10) << " ".length();
      constants[3] = " ".length();
      constants[4] = (149 ^ 144) << "   ".length();
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length() << (" ".length() << " ".length()) ^ (115 ^ 92);
      constants[7] = (102 + 36 - 133 + 152 ^ (45 ^ 36) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[8] = (186 ^ 161) << "   ".length() ^ 144 + 71 - 176 + 132;
      constants[9] = 47 ^ 56 ^ (186 ^ 167) << " ".length();
      constants[10] = (3 ^ 6) << (" ".length() << (" ".length() << " ".length()));
      constants[11] = (247 ^ 166) & ~(216 ^ 137);
      constants[12] = 116 ^ 113;
      constants[13] = ((76 ^ 71) << "   ".length() ^ (90 ^ 7)) << (" ".length() << " ".length());
      constants[14] = ((154 ^ 131) << " ".length() ^ (0 ^ 33)) << " ".length();
      constants[15] = "   ".length() << (" ".length() << " ".length());
      constants[16] = 89 ^ 104;
      constants[17] = "   ".length();
      constants[18] = (162 ^ 187) << " ".length();
      constants[19] = " ".length() << (" ".length() << " ".length());
      constants[20] = 99 ^ 80;
      constants[21] = "   ".length() << " ".length();
      constants[22] = (157 ^ 184) << " ".length() ^ (90 ^ 23);
      constants[23] = ((159 ^ 146) << "   ".length() ^ 85 + 108 - 175 + 109) << " ".length();
      constants[24] = " ".length() << "   ".length();
      constants[25] = 51 + 148 - 135 + 119 ^ (156 ^ 195) << " ".length();
      constants[26] = (166 ^ 191) << (" ".length() << " ".length()) ^ (54 ^ 103);
      constants[27] = 16 ^ 27;
      constants[28] = ((166 ^ 129) << (" ".length() << " ".length()) ^ 55 + 3 - 30 + 107) << " ".length();
      constants[29] = 50 ^ 63;
      constants[30] = 138 ^ 189;
      constants[31] = ((102 ^ 99) << (142 ^ 139) ^ 133 + 81 - 190 + 143) << " ".length();
      constants[32] = 2 ^ 13;
      constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[34] = 106 ^ 123;
      constants[35] = (141 ^ 132) << " ".length();
      constants[36] = 177 ^ 162;
      constants[37] = (128 ^ 135) << "   ".length();
      constants[38] = (73 ^ 86) << " ".length() ^ (115 ^ 88);
      constants[39] = (171 ^ 160) << " ".length() ^ (31 ^ 48);
      constants[40] = (" ".length() << "   ".length() ^ "   ".length()) << " ".length();
      constants[41] = 214 ^ 193;
      constants[42] = "   ".length() << "   ".length();
      constants[43] = 26 + 20 - -14 + 73 ^ (98 ^ 69) << (" ".length() << " ".length());
      constants[44] = 49 ^ 42;
      constants[45] = (57 ^ 62) << (" ".length() << " ".length());
      constants[46] = 144 + 35 - 171 + 141 ^ (65 ^ 80) << "   ".length();
      constants[47] = (440 + 157 - 275 + 1201 << " ".length()) + (1246 + 1445 - 1330 + 220 << " ".length()) - (1112 + 53 - -95 + 139 << (" ".length() << " ".length())) + (2650 + 2291 - 2388 + 168) << " ".length();
      constants[48] = ((181 ^ 150) << (" ".length() << " ".length()) ^ 46 + 53 - -68 + 32) << (" ".length() << " ".length());
      constants[49] = (94 ^ 67) << " ".length();
      constants[50] = (42 + 152 - 107 + 82 ^ (228 ^ 185) << " ".length()) << (" ".length() << " ".length());
      constants[51] = -(85 + 63 - 48 + 39 ^ (81 ^ 0) << " ".length());
      constants[52] = (219 ^ 182) << " ".length() ^ 71 + 95 - 134 + 147;
      constants[53] = " ".length() << (63 ^ 58);
      constants[54] = ((92 ^ 27) << " ".length() ^ 22 + 50 - -68 + 9) << (" ".length() << " ".length());
      constants[55] = " ".length() << (" ".length() << " ".length()) ^ (222 ^ 181);
      constants[56] = 248 ^ 153;
      constants[57] = (91 ^ 96 ^ (99 ^ 114) << " ".length()) << (" ".length() << " ".length());
      constants[58] = (4 ^ 21 ^ (103 ^ 116) << " ".length()) << " ".length();
      constants[59] = (144 ^ 157) << "   ".length();
      constants[60] = 184 ^ 167;
      constants[61] = -((107 ^ 112) << "   ".length() ^ 158 + 2 - -15 + 24);
      constants[62] = (21 ^ 4) << " ".length() ^ "   ".length();
      constants[63] = 118 + 90 - 169 + 206 ^ (225 ^ 170) << " ".length();
      constants[64] = ((62 ^ 87) << " ".length() ^ 44 + 154 - 23 + 20) << " ".length();
      constants[65] = (" ".length() << (154 ^ 159) ^ (172 ^ 133)) << (" ".length() << " ".length());
      constants[66] = (31 ^ 52) << " ".length() & ~((145 ^ 186) << " ".length()) ^ (179 ^ 150);
      constants[67] = (103 ^ 94) << (" ".length() << " ".length()) ^ 151 + 122 - 107 + 29;
      constants[68] = 82 + 15 - 73 + 113 ^ (121 ^ 124) << (60 ^ 57);
      constants[69] = 71 ^ 34;
      constants[70] = ((218 ^ 139) << " ".length() ^ 88 + 138 - 92 + 49) << " ".length();
      constants[71] = 113 ^ 60 ^ (154 ^ 169) << " ".length();
      constants[72] = (218 ^ 195 ^ " ".length() << (133 ^ 128)) << " ".length();
      constants[73] = (141 ^ 182) << " ".length();
      constants[74] = (61 ^ 34) << (" ".length() << " ".length()) ^ (197 ^ 150);
      constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[76] = 11 ^ 124 ^ (61 ^ 50) << (" ".length() << " ".length());
      constants[77] = -(99 ^ 111);
      constants[78] = 140 + 131 - 248 + 232 ^ (212 ^ 199) << "   ".length();
      constants[79] = (95 ^ 12 ^ (229 ^ 194) << " ".length()) << (" ".length() << " ".length());
      constants[80] = -(9 ^ 52);
      constants[81] = (73 ^ 96) << " ".length() ^ (87 ^ 110);
      constants[82] = -(205 ^ 140);
      constants[83] = -(146 ^ 189);
      constants[84] = -(150 ^ 179);
      constants[85] = ((216 ^ 131) << " ".length() ^ 51 + 115 - 44 + 65) << (" ".length() << " ".length());
   }

   private static boolean atMost(int value, int limit) {
      return value <= limit;
   }

   /**
    * The loops use this as !atLeast(i, n), which means they continue while i is less than n.
    */
   private static boolean atLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean notSame(Object value, Object other) {
      return value != other;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets the static state to the Java defaults and drops the table and the message vector. Call
    * cinitclone afterwards before using the class again.
    */
   public static void clears() {
      done = false;
      ok = false;
      messages = null;
      sentGreeting = false;
      constants = null;
   }

   /**
    * Rebuilds the table and creates an empty message vector. It does not touch done, ok or
    * sentGreeting, so flag values left by an earlier run or set since clears stay in effect.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerResponses();
   }

   static {
      // Registers the class with Static.regClass first, then runs cinitclone, so the table exists
      // before any instance is built or connectLoop is called.
      Static.regClass(135);
      cinitclone();
   }
}
