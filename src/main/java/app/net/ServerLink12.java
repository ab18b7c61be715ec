/*
 * Keeps a per-instance list of sprite animations that can be drawn, advanced and pruned, and runs
 * a static polling loop that fetches lobby messages, location names and point-of-interest records
 * from a socket server. Each loop pass sleeps, opens a socket, sends the client token if not yet
 * authenticated, and compares the first reply line with an expected value. On a match it reads a
 * fixed sequence of lines, fills LobbyScreen.messages, the static entries list and the MainMidlet
 * arrays, then saves and refreshes the view. The flags loaded, authenticated and helloSent carry
 * state between passes. Every method indexes the constants table, so initStatics must have run
 * (the static initializer does this) and clears() leaves the class unusable until it runs again.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerLink12 {
   /**
    * Elements are cast to SpriteAnimation when read, so any other type here causes a
    * ClassCastException; null elements are skipped by every loop.
    */
   public ServerSession4 widgets = new ServerSession4();
   /**
    * The polling loop keeps running only while this is true; a fully successful load reassigns it.
    */
   public static boolean loaded;
   /**
    * Result of the last reply comparison; while true, passes skip sending the client token and go
    * straight to reading.
    */
   public static boolean authenticated;
   /**
    * Location names from the server, trimmed, appended on each successful pass without being
    * cleared first.
    */
   public static ServerSession4 entries;
   /**
    * Becomes true once the client token has been written; while false, every pass shows the exit
    * prompt before sleeping.
    */
   public static boolean helloSent;
   /**
    * Lookup table of ints built by initConstants; every method reads its indices, loop starts and
    * byte values from here.
    */
   private static int[] constants;

   static {
      Static.regClass(9);
      // Must run during class initialization because the drawing, pruning and connection code all
      // index constants and the connection code appends to entries.
      initStatics();
   }

   /**
    * Rebuilds the table and gives entries a new empty list, which is also how state is restored
    * after clears().
    */
   public static void initStatics() {
      initConstants();
      entries = new ServerSession4();
   }

   /**
    * Draws each animation's current frame at baseX; an enabled animation is shifted down by
    * padding plus constants[1], which is 4, so baseY 100 with padding 6 draws it at y 110 and a
    * disabled one at 100.
    */
   public final void drawAll(ScaledCanvas ctx, int baseX, int baseY, int padding) {
      int index = constants[0];
      "".length();
      if(((0xa5 ^ 0xb2) << " ".length() & ~((0x8e ^ 0x99) << " ".length())) > ((0x60 ^ 0x65) << "   ".length() & ~((0xbe ^ 0xbb) << "   ".length()))) {
         return;
      } else {
         // Size is re-read on every pass, so the bound follows the list if it changes while
         // drawing.
         while(!atLeast(index, this.widgets.size())) {
            SpriteAnimation ani;
            if(isNotNull(ani = (SpriteAnimation)this.widgets.elementAt(index))) {
               int y = baseY;
               if(isNonZero(ani.enabled?1:0)) {
                  y = baseY + padding + constants[1];
               }

               ani.drawCurrent(ctx, baseX, y);
            }

            ++index;
         }

      }
   }

   /**
    * Same placement rule as drawAll, but each animation is drawn through drawCurrentMirrored
    * instead of drawCurrent.
    */
   public final void drawOverlay(ScaledCanvas ctx, int baseX, int baseY, int padding) {
      int index = constants[0];
      "".length();
      if(-"  ".length() > 0) {
         return;
      }
      for(; !atLeast(index, this.widgets.size()); ++index) {
         SpriteAnimation ani;
         if(isNotNull(ani = (SpriteAnimation)this.widgets.elementAt(index))) {
            int y = baseY;
            if(isNonZero(ani.enabled?1:0)) {
               y = baseY + padding + constants[1];
            }

            ani.drawCurrentMirrored(ctx, baseX, y);
         }
      }

   }

   /**
    * Advances every animation one step and removes those whose cycled flag is then set; afterwards
    * the whole list is cleared when type is 0 and level equals constants[2], or when type is 1 and
    * level is 0.
    */
   public final void pruneWidgets(byte type, int level) {
      int index = constants[0];
      "".length();
      if((" ".length() << (" ".length() << (" ".length() << " ".length())) & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) >= " ".length()) {
      } else {
         while(!atLeast(index, this.widgets.size())) {
            SpriteAnimation ani;
            if(isNotNull(ani = (SpriteAnimation)this.widgets.elementAt(index))) {
               ani.advance();
               if(isNonZero(ani.cycled ? 1 : 0)) {
                  // removeElement shifts later elements down by one while index still advances, so
                  // the element that moves into this slot is not advanced until the next call.
                  this.widgets.removeElement(ani);
                  "".length();
               }
            }

            ++index;
         }

         // The two clearing checks run after the advance loop, so animations are still stepped
         // once before a full clear.
         if(isZero(type) && equalInts(level, constants[2])) {
            this.widgets.removeAllElements();
         }

         // constants[3] is 1, so this case is type 1 with level 0.
         if(equalInts(type, constants[3]) && isZero(level)) {
            this.widgets.removeAllElements();
         }

      }
   }

   /**
    * Body is identical to pruneWidgets: same advancing, same removal of cycled animations and same
    * two clearing conditions.
    */
   public final void pruneAllWidgets(byte type, int level) {
      int index = constants[0];
      "".length();
      if(-" ".length() > 0) {
      } else {
         while(!atLeast(index, this.widgets.size())) {
            SpriteAnimation ani;
            if(isNotNull(ani = (SpriteAnimation)this.widgets.elementAt(index))) {
               ani.advance();
               if(isNonZero(ani.cycled ? 1 : 0)) {
                  this.widgets.removeElement(ani);
                  "".length();
               }
            }

            ++index;
         }

         if(isZero(type) && equalInts(level, constants[2])) {
            this.widgets.removeAllElements();
         }

         if(equalInts(type, constants[3]) && isZero(level)) {
            this.widgets.removeAllElements();
         }

      }
   }

   /**
    * Blocks the calling thread in a loop that returns as soon as loaded is false at the top of a
    * pass; each pass waits 3120 ms, then makes one connection attempt, and most failures only show
    * a notice and move on to the next pass.
    */
   public static void runConnection() {
      try {
         "".length();
         if("   ".length() >= 0) {
            while(true) {
               if(isZero(loaded?1:0)) {
                  return;
               }

               try {
                  // While the token has not been sent, the exit prompt is shown again on every
                  // pass.
                  if(isZero(helloSent?1:0)) {
                     GameView.showExitPrompt();
                  }

                  // The sleep comes before the connection, so even the first attempt is delayed;
                  // an InterruptedException here skips the attempt and is absorbed by the
                  // outermost Exception handler of the pass.
                  Thread.sleep(3120L);
                  // Host name is assembled byte by byte from table entries and turned into a
                  // String by StringDecoder.packChars; the port also comes from the table.
                  byte[] packed = new byte[constants[4]];
                  packed[constants[0]] = (byte)constants[0];
                  packed[constants[3]] = (byte)constants[5];
                  packed[constants[6]] = (byte)constants[0];
                  packed[constants[7]] = (byte)constants[8];
                  packed[constants[1]] = (byte)constants[0];
                  packed[constants[9]] = (byte)constants[10];
                  packed[constants[11]] = (byte)constants[0];
                  packed[constants[12]] = (byte)constants[13];
                  packed[constants[14]] = (byte)constants[0];
                  packed[constants[15]] = (byte)constants[16];
                  packed[constants[17]] = (byte)constants[0];
                  packed[constants[18]] = (byte)constants[19];
                  packed[constants[20]] = (byte)constants[0];
                  packed[constants[21]] = (byte)constants[22];
                  packed[constants[2]] = (byte)constants[0];
                  packed[constants[23]] = (byte)constants[13];
                  packed[constants[24]] = (byte)constants[0];
                  packed[constants[25]] = (byte)constants[22];
                  packed[constants[26]] = (byte)constants[0];
                  packed[constants[27]] = (byte)constants[28];
                  packed[constants[29]] = (byte)constants[0];
                  packed[constants[30]] = (byte)constants[31];
                  packed[constants[32]] = (byte)constants[0];
                  packed[constants[33]] = (byte)constants[13];
                  packed[constants[34]] = (byte)constants[0];
                  packed[constants[35]] = (byte)constants[8];
                  packed[constants[36]] = (byte)constants[0];
                  packed[constants[37]] = (byte)constants[10];
                  packed[constants[38]] = (byte)constants[0];
                  packed[constants[39]] = (byte)constants[5];
                  String host = StringDecoder.packChars(packed);
                  int port = constants[40];

                  try {
                     // Holds the first throwable from the body so the close step and the outer
                     // handler can attach later throwables to it as suppressed, the way
                     // try-with-resources does.
                     Throwable failure = null;

                     try {
                        Socket socket = SocketConnector.open(host, port);

                        try {
                           // The autoflush argument is constants[3] != 0, which is true, so
                           // println pushes the token to the server without an explicit flush.
                           PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                           BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                           // The token goes out only while not authenticated; after a successful
                           // pass later passes skip it and just read the reply.
                           if(isZero(authenticated?1:0)) {
                              out.println(MainMenuScreen.clientToken);
                              helloSent = constants[3] != 0;
                           }

                           // readLine returns null at end of stream, so a server that closes
                           // without replying makes trim throw NullPointerException, which ends in
                           // the connection-error notice.
                           String response = in.readLine().trim();
                           packed = new byte[constants[6]];
                           packed[constants[0]] = (byte)constants[0];
                           packed[constants[3]] = (byte)constants[5];
                           // Recomputed on every pass; a mismatch resets it to false, so the next
                           // pass sends the token again.
                           authenticated = response.equals(StringDecoder.packChars(packed));
                           String title;
                           String separator;
                           String[] locations;
                           if(isNonZero(authenticated?1:0)) {
                              title = in.readLine();
                              // The second line gives the number of body lines; a non-numeric
                              // value throws NumberFormatException into the connection-error
                              // handler, and zero or a negative count reads no body lines.
                              int n = Integer.parseInt(in.readLine());
                              StringBuffer buf = new StringBuffer();
                              int j = constants[0];
                              "".length();
                              if(" ".length() << " ".length() >= " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              // Each body line is appended followed by a separator built from the
                              // table, so for n of 2 the text holds line one, separator, line two,
                              // separator.
                              while(!atLeast(j, n)) {
                                 StringBuffer line = buf.append(in.readLine());
                                 packed = new byte[constants[6]];
                                 packed[constants[0]] = (byte)constants[0];
                                 packed[constants[3]] = (byte)constants[17];
                                 line.append(StringDecoder.packChars(packed));
                                 ++j;
                                 "".length();
                              }

                              separator = in.readLine();
                              // Three entries are added in the order title, joined body, closing
                              // line, and each successful pass appends another three.
                              LobbyScreen.messages.addElement(title);
                              LobbyScreen.messages.addElement(buf.toString());
                              LobbyScreen.messages.addElement(separator);
                              // The protocol order is fixed: the point-of-interest line comes
                              // before the location line, and swapping these reads would feed each
                              // parser the other's data.
                              String poiLine = in.readLine();
                              String locLine = in.readLine();
                              packed = new byte[constants[6]];
                              packed[constants[0]] = (byte)constants[0];
                              packed[constants[3]] = (byte)constants[41];
                              // Both this split and the point-of-interest split use the same
                              // delimiter bytes from the table.
                              locations = Dispatcher.splitString(locLine, StringDecoder.packChars(packed));

                              int k = constants[0];
                              "".length();
                              if(null != null) {
                                 return;
                              }
                              for(; !atLeast(k, locations.length); ++k) {
                                 entries.addElement(locations[k].trim());
                              }

                              // Cleared only after the messages and locations are stored, before
                              // the point-of-interest parse starts.
                              GameView.activeOverlay = null;

                              try {
                                 byte[] poiSeparator = new byte[constants[6]];
                                 poiSeparator[constants[0]] = (byte)constants[0];
                                 poiSeparator[constants[3]] = (byte)constants[41];
                                 String[] poiData = Dispatcher.splitString(poiLine, StringDecoder.packChars(poiSeparator));
                                 // The five arrays are replaced before any item is parsed, so a
                                 // failure part way through leaves arrays of the new length with
                                 // only the earlier indices filled.
                                 MainMidlet.names = new String[poiData.length];
                                 MainMidlet.descriptions = new String[poiData.length];
                                 MainMidlet.weights = new short[poiData.length];
                                 MainMidlet.types = new byte[poiData.length];
                                 MainMidlet.ids = new int[poiData.length];
                                 int i = constants[0];
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) <= 0) {
                                    return;
                                 }

                                 while(!atLeast(i, poiData.length)) {
                                    String item = poiData[i].trim();
                                    byte[] fieldSeparator = new byte[constants[6]];
                                    fieldSeparator[constants[0]] = (byte)constants[0];
                                    fieldSeparator[constants[3]] = (byte)constants[42];
                                    // Each item is expected to hold at least four fields in the
                                    // order name, description, weight, type; for parts {"A", "B",
                                    // "300", "2"} the record gets name A, description B, weight
                                    // 300 and type 2.
                                    String[] parts = Dispatcher.splitString(item, StringDecoder.packChars(fieldSeparator));
                                    MainMidlet.names[i] = parts[constants[0]];
                                    MainMidlet.descriptions[i] = parts[constants[3]];
                                    // A weight outside the short range or a type outside -128 to
                                    // 127, such as "200", throws NumberFormatException, and fewer
                                    // than four parts throws ArrayIndexOutOfBoundsException; both
                                    // go to the parse-error handler.
                                    MainMidlet.weights[i] = Short.parseShort(parts[constants[6]]);
                                    MainMidlet.types[i] = Byte.parseByte(parts[constants[7]]);
                                    // The id is simply the item's position in the
                                    // point-of-interest line, starting from the loop start index.
                                    MainMidlet.ids[i] = i;
                                    ++i;
                                 }

                                 // Runs only after every item parsed: data is saved first, then
                                 // stored records are cleared, then the layout and map view are
                                 // rebuilt.
                                 MainMidlet.saveData();
                                 RecordStoreManager.clearRecords();
                                 GameView.reinitLayout();
                                 GameView.mapView.reset();
                                 // Takes the value constants[0] != 0; whenever that is false, the
                                 // next pass returns at its loaded check and polling stops.
                                 loaded = constants[0] != 0;
                                 "".length();
                                 if(-"   ".length() >= 0) {
                                    return;
                                 }
                              } catch (Exception parseError) {
                                 // On a parse failure a notice built from the table is shown and
                                 // the loop continues with the next pass, leaving loaded unchanged
                                 // so polling goes on.
                                 packed = new byte[constants[8]];
                                 packed[constants[0]] = (byte)constants[0];
                                 packed[constants[3]] = (byte)constants[43];
                                 packed[constants[6]] = (byte)constants[4];
                                 packed[constants[7]] = (byte)constants[44];
                                 packed[constants[1]] = (byte)constants[0];
                                 packed[constants[9]] = (byte)constants[45];
                                 packed[constants[11]] = (byte)constants[0];
                                 packed[constants[12]] = (byte)constants[46];
                                 packed[constants[14]] = (byte)constants[0];
                                 packed[constants[15]] = (byte)constants[47];
                                 packed[constants[17]] = (byte)constants[0];
                                 packed[constants[18]] = (byte)constants[48];
                                 packed[constants[20]] = (byte)constants[0];
                                 packed[constants[21]] = (byte)constants[49];
                                 packed[constants[2]] = (byte)constants[0];
                                 packed[constants[23]] = (byte)constants[50];
                                 packed[constants[24]] = (byte)constants[0];
                                 packed[constants[25]] = (byte)constants[46];
                                 packed[constants[26]] = (byte)constants[0];
                                 packed[constants[27]] = (byte)constants[50];
                                 packed[constants[29]] = (byte)constants[0];
                                 packed[constants[30]] = (byte)constants[49];
                                 packed[constants[32]] = (byte)constants[0];
                                 packed[constants[33]] = (byte)constants[51];
                                 packed[constants[34]] = (byte)constants[0];
                                 packed[constants[35]] = (byte)constants[52];
                                 packed[constants[36]] = (byte)constants[0];
                                 packed[constants[37]] = (byte)constants[46];
                                 packed[constants[38]] = (byte)constants[0];
                                 packed[constants[39]] = (byte)constants[53];
                                 packed[constants[4]] = (byte)constants[0];
                                 packed[constants[54]] = (byte)constants[55];
                                 packed[constants[46]] = (byte)constants[0];
                                 packed[constants[56]] = (byte)constants[57];
                                 packed[constants[58]] = (byte)constants[0];
                                 packed[constants[59]] = (byte)constants[52];
                                 packed[constants[60]] = (byte)constants[0];
                                 packed[constants[61]] = (byte)constants[46];
                                 packed[constants[62]] = (byte)constants[0];
                                 packed[constants[63]] = (byte)constants[53];
                                 packed[constants[64]] = (byte)constants[0];
                                 packed[constants[65]] = (byte)constants[66];
                                 packed[constants[67]] = (byte)constants[0];
                                 packed[constants[68]] = (byte)constants[69];
                                 packed[constants[41]] = (byte)constants[0];
                                 packed[constants[70]] = (byte)constants[71];
                                 packed[constants[13]] = (byte)constants[0];
                                 packed[constants[72]] = (byte)constants[66];
                                 packed[constants[73]] = (byte)constants[0];
                                 packed[constants[5]] = (byte)constants[69];
                                 GameView.showNotice(StringDecoder.packChars(packed));
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                                    return;
                                 }
                                 // Continuing from inside the try still runs the finally block, so
                                 // the socket is closed before the next pass.
                                 continue;
                              }

                              "".length();
                              if(" ".length() < 0) {
                                 return;
                              }
                              // After a successful load the pass ends here, skipping the notice
                              // that is read for an unauthenticated reply.
                              continue;
                           }

                           // On a failed reply comparison, the next server line is shown to the
                           // user as the notice.
                           GameView.showNotice(in.readLine());
                        } catch (Throwable bodyError) {
                           // The body error is remembered before rethrowing so a failing close can
                           // be attached to it as suppressed instead of replacing it.
                           failure = bodyError;
                           throw bodyError;
                        } finally {
                           // Closes the socket on every path out of the body, including the
                           // continue statements after a load or a parse failure.
                           if(isNotNull(socket)) {
                              if(failure != null) {
                                 try {
                                    socket.close();
                                 } catch (Throwable closeError) {
                                    failure.addSuppressed(closeError);
                                 }
                              } else {
                                 socket.close();
                              }
                           }

                        }
                     } catch (Throwable openError) {
                        // This handler receives both a failure from opening the socket, when
                        // failure is still null, and the rethrown body error, which is the same
                        // object as failure.
                        if(isNull(failure)) {
                           failure = openError;
                           "".length();
                           if(-" ".length() != -" ".length()) {
                              return;
                           }
                        } else if(notSame(failure, openError)) {
                           failure.addSuppressed(openError);
                        }

                        // Exceptions go to the connection-error handler just below; an Error
                        // passes every Exception handler and reaches the outermost Throwable
                        // handler, which ends the method.
                        throw failure;
                     }
                  } catch (Exception connectionError) {
                     // Any Exception from connecting, reading or parsing the first reply prints a
                     // stack trace and shows a notice from the table; the loop then starts another
                     // pass.
                     connectionError.printStackTrace();
                     packed = new byte[constants[28]];
                     packed[constants[0]] = (byte)constants[0];
                     packed[constants[3]] = (byte)constants[74];
                     packed[constants[6]] = (byte)constants[0];
                     packed[constants[7]] = (byte)constants[52];
                     packed[constants[1]] = (byte)constants[0];
                     packed[constants[9]] = (byte)constants[75];
                     packed[constants[11]] = (byte)constants[0];
                     packed[constants[12]] = (byte)constants[51];
                     packed[constants[14]] = (byte)constants[0];
                     packed[constants[15]] = (byte)constants[76];
                     packed[constants[17]] = (byte)constants[0];
                     packed[constants[18]] = (byte)constants[46];
                     packed[constants[20]] = (byte)constants[0];
                     packed[constants[21]] = (byte)constants[77];
                     packed[constants[2]] = (byte)constants[0];
                     packed[constants[23]] = (byte)constants[52];
                     packed[constants[24]] = (byte)constants[4];
                     packed[constants[25]] = (byte)constants[78];
                     packed[constants[26]] = (byte)constants[0];
                     packed[constants[27]] = (byte)constants[46];
                     packed[constants[29]] = (byte)constants[0];
                     packed[constants[30]] = (byte)constants[79];
                     packed[constants[32]] = (byte)constants[4];
                     packed[constants[33]] = (byte)constants[80];
                     packed[constants[34]] = (byte)constants[0];
                     packed[constants[35]] = (byte)constants[77];
                     packed[constants[36]] = (byte)constants[0];
                     packed[constants[37]] = (byte)constants[46];
                     packed[constants[38]] = (byte)constants[0];
                     packed[constants[39]] = (byte)constants[51];
                     packed[constants[4]] = (byte)constants[4];
                     packed[constants[54]] = (byte)constants[81];
                     packed[constants[46]] = (byte)constants[0];
                     packed[constants[56]] = (byte)constants[45];
                     packed[constants[58]] = (byte)constants[0];
                     packed[constants[59]] = (byte)constants[46];
                     packed[constants[60]] = (byte)constants[0];
                     packed[constants[61]] = (byte)constants[77];
                     packed[constants[62]] = (byte)constants[4];
                     packed[constants[63]] = (byte)constants[82];
                     packed[constants[64]] = (byte)constants[0];
                     packed[constants[65]] = (byte)constants[45];
                     packed[constants[67]] = (byte)constants[0];
                     packed[constants[68]] = (byte)constants[46];
                     packed[constants[41]] = (byte)constants[0];
                     packed[constants[70]] = (byte)constants[53];
                     packed[constants[13]] = (byte)constants[0];
                     packed[constants[72]] = (byte)constants[66];
                     packed[constants[73]] = (byte)constants[0];
                     packed[constants[5]] = (byte)constants[69];
                     packed[constants[8]] = (byte)constants[0];
                     packed[constants[10]] = (byte)constants[71];
                     packed[constants[83]] = (byte)constants[0];
                     packed[constants[16]] = (byte)constants[66];
                     packed[constants[19]] = (byte)constants[0];
                     packed[constants[22]] = (byte)constants[69];
                     GameView.showNotice(StringDecoder.packChars(packed));
                  }
               } catch (Exception ignored) {
                  // Swallows anything thrown while showing the prompt, sleeping or reporting an
                  // error, so one bad pass does not stop polling.
                  continue;
               }

               "".length();
               if(-" ".length() > " ".length() << " ".length()) {
                  return;
               }
            }
         }

         return;
      } catch (Throwable thrown) {
         // The method declares no checked exceptions, so any Throwable that escapes the loop, such
         // as an Error, is passed out unchanged through rethrowUnchecked.
         throw rethrowUnchecked(thrown);
      }
   }

   private static void initConstants() {
      // The table has 84 slots and the highest index the class reads is 83, so every new index
      // must stay below the array length.
      constants = new int[84];
      constants[0] = (0x40 ^ 0x79 ^ (0x3b ^ 0x22) << " ".length()) << "   ".length() & ((0x23 ^ 0x68 ^ " ".length() << ("   ".length() << " ".length())) << "   ".length() ^ -" ".length());
      constants[1] = " ".length() << (" ".length() << " ".length());
      constants[2] = ((0x46 ^ 0x59) << (" ".length() << " ".length()) ^ (0x5e ^ 0x25)) << " ".length();
      constants[3] = " ".length();
      constants[4] = (0xa2 ^ 0xad) << " ".length();
      constants[5] = (3 ^ 4) << (" ".length() << (" ".length() << " ".length())) ^ (4 ^ 0x45);
      constants[6] = " ".length() << " ".length();
      constants[7] = "   ".length();
      constants[8] = ((0x30 ^ 5) << " ".length() ^ (0x30 ^ 0x43)) << " ".length();
      constants[9] = 0x18 ^ 0x1d;
      constants[10] = 0x22 ^ 0x67 ^ (8 ^ 0x33) << " ".length();
      constants[11] = "   ".length() << " ".length();
      constants[12] = 0x24 ^ 0x23;
      constants[13] = (0xd4 ^ 0xc3) << " ".length();
      constants[14] = " ".length() << "   ".length();
      constants[15] = 113 + 114 - 177 + 77 ^ (0x71 ^ 0x4a) << " ".length();
      constants[16] = 158 + 86 - 149 + 82 ^ (0x82 ^ 0xa3) << (" ".length() << " ".length());
      constants[17] = (0x38 ^ 0x3d) << " ".length();
      constants[18] = 110 + 32 - 54 + 57 ^ (0x28 ^ 0x65) << " ".length();
      constants[19] = (34 + 119 - 98 + 76 ^ (0x2e ^ 0x3d) << "   ".length()) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0xb6 ^ 0xbb;
      constants[22] = 0x37 ^ 0;
      constants[23] = 0x7a ^ 0x75;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = "   ".length() << " ".length() ^ (0xb ^ 0x1c);
      constants[26] = ((0x30 ^ 0x29) << (" ".length() << " ".length()) ^ (0x5c ^ 0x31)) << " ".length();
      constants[27] = 0xb9 ^ 0x80 ^ (0x74 ^ 0x61) << " ".length();
      constants[28] = (0xb ^ 0xc) << "   ".length();
      constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
      constants[30] = (0xa4 ^ 0xbb) << (" ".length() << " ".length()) ^ (0x54 ^ 0x3d);
      constants[31] = (0x47 ^ 0x48) << "   ".length() ^ (0x6e ^ 0x2f);
      constants[32] = (0x16 ^ 0x1d) << " ".length();
      constants[33] = 95 + 49 - 57 + 40 ^ (0x89 ^ 0x84) << "   ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x14 ^ 0xd;
      constants[36] = (8 ^ 0x2d ^ (0x21 ^ 0x24) << "   ".length()) << " ".length();
      constants[37] = (0x81 ^ 0x94) << "   ".length() ^ 158 + 8 - 96 + 109;
      constants[38] = ((0x2f ^ 0x28) << "   ".length() ^ (0x76 ^ 0x49)) << (" ".length() << " ".length());
      constants[39] = (0x53 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x28 ^ 0x11);
      constants[40] = 77 + 491 - 269 + 1636 + (699 + 590 - -457 + 397) - (258 + 63 - 204 + 412 << " ".length()) + (297 + 301 - 543 + 258) << " ".length();
      constants[41] = (0x29 ^ 0x10 ^ (0x7f ^ 0x66) << " ".length()) << (" ".length() << " ".length());
      constants[42] = (0x19 ^ 4) << " ".length();
      constants[43] = (0x60 ^ 0x73) << (" ".length() << " ".length());
      constants[44] = -(0xa4 ^ 0x8d);
      constants[45] = (0x90 ^ 0xb9) << " ".length() ^ (0x68 ^ 0x53);
      constants[46] = " ".length() << (136 + 75 - 151 + 127 ^ (0xd5 ^ 0x8a) << " ".length());
      constants[47] = (0x5e ^ 0x45) << (" ".length() << " ".length());
      constants[48] = (0xc5 ^ 0xc0) << " ".length() ^ (0xdd ^ 0xb8);
      constants[49] = (0x31 ^ 0xe) << (" ".length() << " ".length()) ^ 105 + 53 - 14 + 13;
      constants[50] = (109 + 109 - 138 + 55 ^ (0xe4 ^ 0xab) << " ".length()) << (" ".length() << " ".length());
      constants[51] = (96 + 114 - 74 + 43 ^ (0x42 ^ 0x63) << (" ".length() << " ".length())) << " ".length();
      constants[52] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8a ^ 0x97)) << "   ".length();
      constants[53] = 0x72 ^ 1;
      constants[54] = 0xb8 ^ 0xa7;
      constants[55] = -(0x19 ^ 0x64 ^ (0x39 ^ 8) << " ".length());
      constants[56] = 0xab ^ 0x8a ^ " ".length() << (2 ^ 7) & ~(" ".length() << (0x6b ^ 0x6e));
      constants[57] = 96 + 68 - 145 + 208 ^ " ".length() << (0xb9 ^ 0xbe);
      constants[58] = (0x33 ^ 0x22) << " ".length();
      constants[59] = (0x31 ^ 0x2c) << " ".length() ^ (0xba ^ 0xa3);
      constants[60] = (0xaa ^ 0xa3) << (" ".length() << " ".length());
      constants[61] = 0x23 ^ 6;
      constants[62] = (0x25 ^ 0x36) << " ".length();
      constants[63] = 0xc ^ 0x6b ^ " ".length() << ("   ".length() << " ".length());
      constants[64] = (0x7d ^ 0x78) << "   ".length();
      constants[65] = 0x48 ^ 0x61;
      constants[66] = 0xd8 ^ 0xbd;
      constants[67] = (0xae ^ 0xbb) << " ".length();
      constants[68] = (0x20 ^ 0x37) << " ".length() ^ (0xa3 ^ 0xa6);
      constants[69] = (100 + 103 - 73 + 11 ^ (0x34 ^ 0x19) << (" ".length() << " ".length())) << " ".length();
      constants[70] = (0x2d ^ 0x24) << "   ".length() ^ (0xfb ^ 0x9e);
      constants[71] = (0x8f ^ 0xb4) << " ".length();
      constants[72] = (0xdc ^ 0x97) << " ".length() ^ 118 + 80 - 41 + 28;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x75 ^ 0x3e;
      constants[75] = -((0x6b ^ 0x7e) << " ".length() ^ (0xbe ^ 0xad) << " ".length());
      constants[76] = 108 + 125 - 179 + 73 ^ "   ".length() << "   ".length();
      constants[77] = (0x73 ^ 0x6e) << (" ".length() << " ".length());
      constants[78] = -(0x3d ^ 0x26 ^ (0x79 ^ 0x6a) << " ".length());
      constants[79] = 0xf0 ^ 0x9b;
      constants[80] = -((0x38 ^ 0x33) << "   ".length() ^ (0x37 ^ 0x2e));
      constants[81] = -(0x43 ^ 0x34 ^ (0x4c ^ 0x47) << "   ".length());
      constants[82] = -((0x70 ^ 0x2b) << " ".length() ^ 2 + 47 - -90 + 8);
      constants[83] = (0xb0 ^ 0xbd) << (" ".length() << " ".length());
   }

   private static boolean equalInts(int left, int right) {
      return left == right;
   }

   /**
    * Used as the loop terminator everywhere: a loop stops once its index reaches the size or
    * count.
    */
   private static boolean atLeast(int left, int right) {
      return left >= right;
   }

   private static boolean notSame(Object left, Object right) {
      return left != right;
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
    * Resets the three flags to false and drops both entries and the table; any method that reads
    * them before initStatics runs again fails with a NullPointerException, and instance widget
    * lists are not touched.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      helloSent = false;
      constants = null;
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Because of erasure the cast to T checks nothing and the original throwable is thrown as
      // is; the RuntimeException return type only lets callers write throw rethrowUnchecked(...)
      // so that statement counts as ending the method.
      throw (T) thrown;
   }
}
