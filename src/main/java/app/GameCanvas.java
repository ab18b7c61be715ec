/*
 * Routes painting, key and pointer events from the platform to whichever BaseScreen is current,
 * dividing pointer coordinates by a scale factor first. runSession runs a blocking retry loop:
 * wait, connect, optionally send a hello, read a status line, and if it matches, read messages, an
 * item list and a catalog into shared static state before entering the main menu. Every numeric
 * value comes from the constants table, which the static initializer builds before the constructor
 * reads it. clears resets all static state, so cinitclone must run again before a new instance is
 * built or runSession is called.
 */
package app;

import javax.microedition.lcdui.Canvas;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {
   public static GameCanvas instance;
   /**
    * Receives every forwarded event. It must be set through setScreen before the first paint or
    * input arrives, because each handler calls it with no null check and would throw
    * NullPointerException.
    */
   public BaseScreen screen;
   /**
    * Divisor for pointer coordinates. Only the constructor assigns it, copying a table entry; if
    * that entry were zero, every pointer handler would throw ArithmeticException.
    */
   private int pointerScale;
   /**
    * Returned by getViewWidth and getViewHeight only when pointerScale differs from the table
    * entry. No code in this class assigns these fields, so here they keep the int default of 0.
    */
   private int fallbackWidth;
   private int fallbackHeight;
   private static boolean fullScreen;
   /**
    * runSession keeps looping while this is false; only the catalog success path assigns it.
    */
   public static boolean loaded;
   /**
    * Recomputed from the status line on every pass. While it is false, the next pass sends the
    * hello again.
    */
   public static boolean authorized;
   /**
    * Each accepted pass appends trimmed item names here without clearing first, so repeated
    * accepted passes add duplicate entries.
    */
   public static ServerResponses items;
   /**
    * While false, each pass starts by showing the wait notice; it is set from a table entry right
    * after the hello is sent.
    */
   public static boolean refreshPending;
   /**
    * Built by initConstants and read for every index, byte value, array size and port used below.
    * clears sets it to null.
    */
   private static int[] constants;

   static {
      Static.regClass(170);
      // Must run after registration and before any instance exists, because the constructor reads
      // the table.
      cinitclone();
   }

   /**
    * Builds the table first, because fullScreen and the new items container follow it. Calling
    * this again after clears restores the state that the constructor and runSession need.
    */
   public static void cinitclone() {
      GameCanvas.initConstants();
      GameCanvas.fullScreen = GameCanvas.constants[0] != 0;
      GameCanvas.items = new ServerResponses();
   }

   /**
    * Reads the table, so it throws NullPointerException if it runs after clears without
    * cinitclone. ScaledCanvas.scale receives the same entry as pointerScale, so both hold one
    * factor.
    */
   public GameCanvas() {
      this.pointerScale = GameCanvas.constants[0];
      this.setFullScreenMode(GameCanvas.constants[0] != 0);
      ScaledCanvas.scale = GameCanvas.constants[0];
   }

   /**
    * Only swaps the event target; it requests no repaint.
    */
   public final void setScreen(BaseScreen screen) {
      this.screen = screen;
   }

   @Override
   protected final void paint(Graphics graphics) {
      this.screen.paint(graphics);
   }

   @Override
   protected final void keyPressed(int keyCode) {
      this.screen.keyPressed(keyCode);
   }

   @Override
   protected final void keyReleased(int keyCode) {
      this.screen.keyReleased(keyCode);
   }

   /**
    * Integer division truncates toward zero. With a scale of 2, a drag at (101, 40) reaches the
    * screen as (50, 20). pointerPressed and pointerReleased map coordinates the same way.
    */
   protected final void pointerDragged(int x, int y) {
      x /= this.pointerScale;
      y /= this.pointerScale;
      this.screen.pointerDragged(x, y);
   }

   protected final void pointerPressed(int x, int y) {
      x /= this.pointerScale;
      y /= this.pointerScale;
      this.screen.pointerPressed(x, y);
   }

   protected final void pointerReleased(int x, int y) {
      x /= this.pointerScale;
      y /= this.pointerScale;
      this.screen.pointerReleased(x, y);
   }

   /**
    * The constructor is the only place that assigns pointerScale, and it copies this same entry,
    * so this returns the live canvas height unless the table is rebuilt with a different value.
    * getViewWidth follows the same rule.
    */
   public final int getViewHeight() {
      return GameCanvas.equalInts(this.pointerScale, GameCanvas.constants[0]) ? this.getHeight() : this.fallbackHeight;
   }

   public final int getViewWidth() {
      return GameCanvas.equalInts(this.pointerScale, GameCanvas.constants[0]) ? this.getWidth() : this.fallbackWidth;
   }

   /**
    * Blocks its caller until loaded becomes true. Each pass is one full connect, exchange and
    * close. A failed pass is reported as a notice, and the loop then retries after the next pause.
    */
   public static void runSession() {
      try {
         while(!GameCanvas.isZero(GameCanvas.loaded?1:0)) {
            try {
               if(GameCanvas.isZero(GameCanvas.refreshPending?1:0)) {
                  // The wait notice appears on every pass until a hello has been sent and
                  // refreshPending is set.
                  GameScreen3.showWaitTimed();
               }

               // A 3120 ms pause comes before every attempt, including the first one, so retries
               // after a failure are spaced out rather than repeated at once.
               Thread.sleep(3120L);
               // The host name is put together byte by byte from table entries and turned into
               // text by StringCipher.bytesToString; the port also comes from the table. Both are
               // rebuilt on every pass.
               byte[] hostBytes = new byte[GameCanvas.constants[1]];
               hostBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[3];
               hostBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[6];
               hostBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[9];
               hostBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[12];
               hostBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[15];
               hostBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[18];
               hostBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[21];
               hostBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[12];
               hostBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[21];
               hostBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[28];
               hostBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[31];
               hostBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[12];
               hostBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[6];
               hostBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[9];
               hostBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
               hostBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[3];
               String host = StringCipher.bytesToString(hostBytes);
               int port = GameCanvas.constants[40];

               try {
                  // Closes the socket the way try-with-resources does, keeping the first failure.
                  Throwable primary = null;
                  try {
                     // If the open fails, control reaches the Throwable catch below with primary
                     // still null. That catch rethrows, and the session catch reports the failure.
                     Socket socket = SocketFactory.open(host, port);
                     try {
                        // The second argument is PrintWriter's auto-flush flag, taken from the
                        // table. When it is on, println sends the hello right away.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), GameCanvas.constants[0] != 0);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The hello is sent only while not authorized, that is on the first pass
                        // or after a rejection. After an accepted pass, later passes read the
                        // status without sending anything.
                        if(GameCanvas.isZero(GameCanvas.authorized?1:0)) {
                           writer.println(LoginScreen2.clientHello);
                           GameCanvas.refreshPending = GameCanvas.constants[0] != 0;
                        }

                        // At end of stream readLine returns null and trim throws
                        // NullPointerException; the session catch turns that into the failure
                        // notice.
                        String response = reader.readLine();
                        String status = response.trim();
                        // The expected status text comes from the table and is compared exactly,
                        // after surrounding whitespace is trimmed.
                        byte[] expectedBytes = new byte[GameCanvas.constants[4]];
                        expectedBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                        expectedBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[3];
                        GameCanvas.authorized = status.equals(StringCipher.bytesToString(expectedBytes));
                        // The reads below must stay in this order to match the stream: header,
                        // line count, that many body lines, footer, catalog, item list.
                        if(GameCanvas.isNonZero(GameCanvas.authorized?1:0)) {
                           String header = reader.readLine();
                           // A count line that is not an integer throws NumberFormatException
                           // before anything is added to the shared message list.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           // Runs lineCount times; a count of zero or less leaves the body empty.
                           for(int line = GameCanvas.constants[2]; !GameCanvas.greaterOrEqual(line, lineCount); ++line) {
                              // Each line is followed by a suffix built from the table. With a
                              // count of 2 and lines "a" and "b", the body becomes "a", suffix,
                              // "b", suffix. A null line appends the text "null".
                              StringBuffer appended = body.append(reader.readLine());
                              byte[] suffixBytes = new byte[GameCanvas.constants[4]];
                              suffixBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                              suffixBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[16];
                              appended.append(StringCipher.bytesToString(suffixBytes));
                           }

                           String footer = reader.readLine();
                           // The three messages are added only after the footer has been read, so
                           // a failure while reading the body adds nothing to
                           // GameScreen4.messages3.
                           GameScreen4.messages3.addElement(header);
                           GameScreen4.messages3.addElement(body.toString());
                           GameScreen4.messages3.addElement(footer);
                           // Both lines are read before parsing, so the item list is filled even
                           // if the catalog fails to parse.
                           String catalog = reader.readLine();
                           String itemList = reader.readLine();
                           byte[] separatorBytes = new byte[GameCanvas.constants[4]];
                           separatorBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                           separatorBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[41];
                           // Item list and catalog are split on the same separator entry. Names
                           // are trimmed before they are appended.
                           String[] itemNames = NetworkClient4.split(itemList, StringCipher.bytesToString(separatorBytes));

                           for(int index = GameCanvas.constants[2]; !GameCanvas.greaterOrEqual(index, itemNames.length); ++index) {
                              GameCanvas.items.addElement(itemNames[index].trim());
                           }

                           // Cleared before the catalog is parsed, so it is null whether parsing
                           // succeeds or the error notice is shown.
                           GameScreen3.activeDialog = null;

                           try {
                              byte[] entrySeparatorBytes = new byte[GameCanvas.constants[4]];
                              entrySeparatorBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                              entrySeparatorBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[41];
                              String[] entries = NetworkClient4.split(catalog, StringCipher.bytesToString(entrySeparatorBytes));
                              // The five arrays are replaced together and sized to the entry
                              // count, so one index refers to the same entry in each. If a later
                              // entry fails, the arrays remain replaced, with nulls or zeros in
                              // the rows that were not parsed.
                              GameMidlet.itemNames = new String[entries.length];
                              GameMidlet.itemValues = new String[entries.length];
                              GameMidlet.itemCodes = new short[entries.length];
                              GameMidlet.itemFlags = new byte[entries.length];
                              GameMidlet.itemIds = new int[entries.length];

                              for(int index = GameCanvas.constants[2]; !GameCanvas.greaterOrEqual(index, entries.length); ++index) {
                                 String entry = entries[index].trim();
                                 byte[] fieldSeparatorBytes = new byte[GameCanvas.constants[4]];
                                 fieldSeparatorBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                                 fieldSeparatorBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[42];
                                 // An entry with too few fields throws
                                 // ArrayIndexOutOfBoundsException, which the catalog catch
                                 // handles.
                                 String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparatorBytes));
                                 GameMidlet.itemNames[index] = fields[GameCanvas.constants[2]];
                                 GameMidlet.itemValues[index] = fields[GameCanvas.constants[0]];
                                 // Short.parseShort accepts only -32768 to 32767 and
                                 // Byte.parseByte only -128 to 127. A value such as 40000 or 200
                                 // throws NumberFormatException and leads to the catalog error
                                 // notice.
                                 GameMidlet.itemCodes[index] = Short.parseShort(fields[GameCanvas.constants[4]]);
                                 GameMidlet.itemFlags[index] = Byte.parseByte(fields[GameCanvas.constants[5]]);
                                 // Records each entry's position in the catalog as its id.
                                 GameMidlet.itemIds[index] = index;
                              }

                              // Saving, deleting all records, building objects and entering the
                              // menu run in this order, before loaded is set. If any step throws,
                              // loaded stays as it was and the loop tries again.
                              GameMidlet.saveItems();
                              RecordStoreSync.deleteAll();
                              GameScreen3.initObjects();
                              GameScreen3.mainMenu.enter();
                              // The loop ends only if this table entry makes loaded true.
                              GameCanvas.loaded = GameCanvas.constants[2] != 0;
                           } catch (Exception catalogError) {
                              byte[] errorBytes = new byte[GameCanvas.constants[6]];
                              errorBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[43];
                              errorBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[1];
                              errorBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[44];
                              errorBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[45];
                              errorBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[46];
                              errorBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[47];
                              errorBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[48];
                              errorBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[49];
                              errorBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[50];
                              errorBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[46];
                              errorBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[50];
                              errorBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[49];
                              errorBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[51];
                              errorBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[52];
                              errorBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[46];
                              errorBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[53];
                              errorBytes[GameCanvas.constants[1]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[54]] = (byte)GameCanvas.constants[55];
                              errorBytes[GameCanvas.constants[46]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[56]] = (byte)GameCanvas.constants[57];
                              errorBytes[GameCanvas.constants[58]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[59]] = (byte)GameCanvas.constants[52];
                              errorBytes[GameCanvas.constants[60]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[61]] = (byte)GameCanvas.constants[46];
                              errorBytes[GameCanvas.constants[62]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[63]] = (byte)GameCanvas.constants[53];
                              errorBytes[GameCanvas.constants[64]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[65]] = (byte)GameCanvas.constants[66];
                              errorBytes[GameCanvas.constants[67]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[68]] = (byte)GameCanvas.constants[69];
                              errorBytes[GameCanvas.constants[41]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[70]] = (byte)GameCanvas.constants[71];
                              errorBytes[GameCanvas.constants[12]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[72]] = (byte)GameCanvas.constants[66];
                              errorBytes[GameCanvas.constants[73]] = (byte)GameCanvas.constants[2];
                              errorBytes[GameCanvas.constants[3]] = (byte)GameCanvas.constants[69];
                              GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                           }
                        } else {
                           // On rejection the line after the status is shown as the notice.
                           // authorized is now false, so the next pass sends the hello again.
                           GameScreen3.showTimedNotice(reader.readLine());
                        }
                     } catch (Throwable bodyError) {
                        // Records the failure before closing, so a failure from close itself can
                        // be attached to it rather than replace it.
                        primary = bodyError;
                        if(GameCanvas.isNotNull(socket)) {
                           socket.close();
                        }
                        throw primary;
                     }

                     // Normal close. The continue starts the next pass, and the loop ends only
                     // once loaded is true.
                     if(GameCanvas.isNotNull(socket)) {
                        socket.close();
                     }
                     continue;
                  } catch (Throwable closeError) {
                     if(GameCanvas.isNull(primary)) {
                        primary = closeError;
                     } else if(GameCanvas.notSame(primary, closeError)) {
                        primary.addSuppressed(closeError);
                     }
                     throw primary;
                  }
               } catch (Exception sessionError) {
                  // The stack trace goes to standard error; the player sees a fixed failure notice
                  // built from the table.
                  sessionError.printStackTrace();
                  byte[] failureBytes = new byte[GameCanvas.constants[28]];
                  failureBytes[GameCanvas.constants[2]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[0]] = (byte)GameCanvas.constants[74];
                  failureBytes[GameCanvas.constants[4]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[5]] = (byte)GameCanvas.constants[52];
                  failureBytes[GameCanvas.constants[7]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[8]] = (byte)GameCanvas.constants[75];
                  failureBytes[GameCanvas.constants[10]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[11]] = (byte)GameCanvas.constants[51];
                  failureBytes[GameCanvas.constants[13]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[14]] = (byte)GameCanvas.constants[76];
                  failureBytes[GameCanvas.constants[16]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[17]] = (byte)GameCanvas.constants[46];
                  failureBytes[GameCanvas.constants[19]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[20]] = (byte)GameCanvas.constants[77];
                  failureBytes[GameCanvas.constants[22]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[23]] = (byte)GameCanvas.constants[52];
                  failureBytes[GameCanvas.constants[24]] = (byte)GameCanvas.constants[1];
                  failureBytes[GameCanvas.constants[25]] = (byte)GameCanvas.constants[78];
                  failureBytes[GameCanvas.constants[26]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[27]] = (byte)GameCanvas.constants[46];
                  failureBytes[GameCanvas.constants[29]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[30]] = (byte)GameCanvas.constants[79];
                  failureBytes[GameCanvas.constants[32]] = (byte)GameCanvas.constants[1];
                  failureBytes[GameCanvas.constants[33]] = (byte)GameCanvas.constants[80];
                  failureBytes[GameCanvas.constants[34]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[35]] = (byte)GameCanvas.constants[77];
                  failureBytes[GameCanvas.constants[36]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[37]] = (byte)GameCanvas.constants[46];
                  failureBytes[GameCanvas.constants[38]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[39]] = (byte)GameCanvas.constants[51];
                  failureBytes[GameCanvas.constants[1]] = (byte)GameCanvas.constants[1];
                  failureBytes[GameCanvas.constants[54]] = (byte)GameCanvas.constants[81];
                  failureBytes[GameCanvas.constants[46]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[56]] = (byte)GameCanvas.constants[45];
                  failureBytes[GameCanvas.constants[58]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[59]] = (byte)GameCanvas.constants[46];
                  failureBytes[GameCanvas.constants[60]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[61]] = (byte)GameCanvas.constants[77];
                  failureBytes[GameCanvas.constants[62]] = (byte)GameCanvas.constants[1];
                  failureBytes[GameCanvas.constants[63]] = (byte)GameCanvas.constants[82];
                  failureBytes[GameCanvas.constants[64]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[65]] = (byte)GameCanvas.constants[45];
                  failureBytes[GameCanvas.constants[67]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[68]] = (byte)GameCanvas.constants[46];
                  failureBytes[GameCanvas.constants[41]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[70]] = (byte)GameCanvas.constants[53];
                  failureBytes[GameCanvas.constants[12]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[72]] = (byte)GameCanvas.constants[66];
                  failureBytes[GameCanvas.constants[73]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[3]] = (byte)GameCanvas.constants[69];
                  failureBytes[GameCanvas.constants[6]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[9]] = (byte)GameCanvas.constants[71];
                  failureBytes[GameCanvas.constants[83]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[15]] = (byte)GameCanvas.constants[66];
                  failureBytes[GameCanvas.constants[18]] = (byte)GameCanvas.constants[2];
                  failureBytes[GameCanvas.constants[21]] = (byte)GameCanvas.constants[69];
                  GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               continue;
            }
         }
      } catch (Throwable undeclared) {
         // Passes any Throwable out unchanged while the method declares no checked exceptions.
         // rethrow throws it itself, so its return value is never used.
         throw rethrow(undeclared);
      }
   }

   /**
    * Fills all 84 entries once, from string lengths and integer arithmetic. Several entries serve
    * as an array index, a byte value and an array size at different points in runSession, so
    * changing one entry affects every place that reads it.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = " ".length();
      constants[1] = (0x12 ^ 0x29 ^ (0x95 ^ 0x98) << (" ".length() << " ".length())) << " ".length();
      constants[2] = "   ".length() << (" ".length() << (" ".length() << " ".length())) & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
      constants[3] = 0x62 ^ 0x53;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ("   ".length() << (" ".length() << " ".length()) ^ (0x35 ^ 0x20)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x64 ^ 0x61;
      constants[9] = 0x19 ^ 0x58 ^ (0x86 ^ 0xbf) << " ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xa8 ^ 0xaf;
      constants[12] = (0xd1 ^ 0xc6) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xb ^ 0x2;
      constants[15] = 0xac ^ 0xa1 ^ (0x14 ^ 0x13) << "   ".length();
      constants[16] = (0x9a ^ 0x9f) << " ".length();
      constants[17] = 0x77 ^ 0x7c;
      constants[18] = (0x23 ^ 0x38) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      // In these expressions + and - bind tighter than <<, << binds tighter than ^, and ^ binds
      // tighter than &. Here the additions are summed first, then the shift is applied, and the
      // two results are combined with xor.
      constants[20] = (0xa7 ^ 0xb6) << "   ".length() ^ 81 + 94 - 167 + 125;
      constants[21] = (0x29 ^ 0x26) << (" ".length() << (" ".length() << " ".length())) ^ 165 + 183 - 176 + 27;
      constants[22] = ("   ".length() << (0xb6 ^ 0xb3) ^ (0xff ^ 0x98)) << " ".length();
      constants[23] = 0xa7 ^ 0xa8;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x4a ^ 0x5b;
      constants[26] = ((0x33 ^ 0x1a) << (" ".length() << " ".length()) ^ 66 + 37 - 53 + 123) << " ".length();
      constants[27] = (0xb7 ^ 0xbc) << (" ".length() << (" ".length() << " ".length())) ^ 22 + 66 - 37 + 112;
      constants[28] = (57 + 68 - 92 + 94 ^ (0xa4 ^ 0xab) << "   ".length()) << "   ".length();
      constants[29] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x9d ^ 0xa8)) << (" ".length() << " ".length());
      constants[30] = 0xb3 ^ 0xa6;
      constants[31] = 0xa9 ^ 0x90;
      constants[32] = (0x31 ^ 0x3a) << " ".length();
      constants[33] = 0x8d ^ 0x9a;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0xd9 ^ 0xc2) << "   ".length() ^ 84 + 58 - 42 + 93;
      constants[36] = ((0xc ^ 0x1b) << (" ".length() << " ".length()) ^ (1 ^ 0x50)) << " ".length();
      constants[37] = 0x61 ^ 0x2c ^ (0xb6 ^ 0x9d) << " ".length();
      constants[38] = (0x7a ^ 0x4d ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constants[39] = 0x42 ^ 0x5f;
      // The additions are evaluated before the shift, so the sum is shifted as a whole. This entry
      // is the port that runSession connects to.
      constants[40] = 1938 + 1754 - 1551 + 1192 << " ".length();
      constants[41] = ((8 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x72 ^ 0x25)) << (" ".length() << " ".length());
      constants[42] = (0x68 ^ 0x75) << " ".length();
      constants[43] = ((0x6c ^ 0x25) << " ".length() ^ 128 + 45 - 150 + 106) << (" ".length() << " ".length());
      constants[44] = -(0xb9 ^ 0x90);
      constants[45] = 15 + 65 - -17 + 98 ^ (0x4d ^ 0x18) << " ".length();
      constants[46] = " ".length() << (0x79 ^ 0x3c ^ " ".length() << ("   ".length() << " ".length()));
      constants[47] = ((0x5e ^ 0x57) << " ".length() ^ (0x8e ^ 0x87)) << (" ".length() << " ".length());
      constants[48] = 0x7e ^ 0x11;
      constants[49] = 0xaf ^ 0xb4 ^ (0x34 ^ 9) << " ".length();
      constants[50] = (0x7a ^ 0x63) << (" ".length() << " ".length());
      constants[51] = (0x58 ^ 0x6f) << " ".length();
      constants[52] = (0x38 ^ 0x35) << "   ".length();
      constants[53] = 0x12 ^ 0x69 ^ " ".length() << "   ".length();
      constants[54] = 125 + 72 - 30 + 4 ^ (0x9f ^ 0xb2) << (" ".length() << " ".length());
      constants[55] = -(0x6f ^ 0x70);
      constants[56] = 0x86 ^ 0xa7;
      constants[57] = 0xcb ^ 0xa8;
      constants[58] = (0x7a ^ 0x6b) << " ".length();
      constants[59] = 0x35 ^ 0x16;
      constants[60] = (0x97 ^ 0x9e) << (" ".length() << " ".length());
      constants[61] = 0x8c ^ 0xa9;
      constants[62] = (0xe ^ 0x69 ^ (0xa5 ^ 0xb8) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 0x84 ^ 0xa3;
      constants[64] = (123 + 66 - 157 + 139 ^ (0xf7 ^ 0xa0) << " ".length()) << "   ".length();
      constants[65] = 0x43 ^ 0x6a ^ (0x15 ^ 6) << " ".length() & ~((0x78 ^ 0x6b) << " ".length());
      constants[66] = 5 ^ 0x60;
      constants[67] = (9 ^ 0x1c) << " ".length();
      constants[68] = (0x77 ^ 0x42) << " ".length() ^ (0x7d ^ 0x3c);
      constants[69] = (0x4c ^ 0x75) << " ".length();
      constants[70] = 0x1e ^ 0x33;
      constants[71] = ((0xb2 ^ 0x97) << (" ".length() << " ".length()) ^ 97 + 158 - 124 + 44) << " ".length();
      constants[72] = (0x2b ^ 0x38) << " ".length() ^ (0x7d ^ 0x74);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x62 ^ 0x29;
      constants[75] = -(0xa3 ^ 0xaf);
      constants[76] = 0x68 ^ 0x33 ^ (0xca ^ 0xc5) << (" ".length() << " ".length());
      constants[77] = ((0x87 ^ 0xc0) << " ".length() ^ 27 + 78 - 101 + 143) << (" ".length() << " ".length());
      constants[78] = -(0x6d ^ 0x50);
      constants[79] = 0xfe ^ 0x95;
      constants[80] = -((0xac ^ 0xa7) << "   ".length() ^ (0x15 ^ 0xc));
      constants[81] = -(0xb0 ^ 0x9f);
      constants[82] = -(0xf9 ^ 0x90 ^ (0x3b ^ 0x28) << (" ".length() << " ".length()));
      constants[83] = ((0x15 ^ 0x34) << (" ".length() << " ".length()) ^ 108 + 41 - 41 + 29) << (" ".length() << " ".length());
   }

   /**
    * These one-line predicates stand in for the plain operators; the flags are passed to them as 1
    * or 0.
    */
   private static boolean equalInts(int left, int right) {
      return left == right;
   }

   private static boolean greaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field to its default. Afterward the table is null, so the constructor and
    * runSession fail until cinitclone runs again. The instance field screen is not touched.
    */
   public static void clears() {
      instance = null;
      GameCanvas.fullScreen = false;
      GameCanvas.loaded = false;
      GameCanvas.authorized = false;
      GameCanvas.items = null;
      GameCanvas.refreshPending = false;
      GameCanvas.constants = null;
   }

   /**
    * At the call site T is inferred as RuntimeException, and because the cast is erased it does
    * not check anything. The original throwable, checked or not, propagates unchanged, and the
    * return type lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
