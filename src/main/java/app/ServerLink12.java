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
 * Holds a per-instance list of sprite animations drawn at an offset. It also keeps the static
 * state of the polling loop that reads a header, body, footer, entries and item records from a
 * server.
 */
public class ServerLink12 {
   /**
    * Holds SpriteAnimation elements. Null elements are skipped when painting and updating.
    */
   public ServerResponses components = new ServerResponses();
   /**
    * While true, runConnectionLoop keeps polling. It is set false only after the item list is
    * applied.
    */
   public static boolean finished;
   /**
    * Holds the result of the latest status comparison. The hello message is written only while it
    * is false.
    */
   public static boolean authenticated;
   /**
    * Shared across instances and created by cinitclone. clears sets it to null.
    */
   public static ServerResponses entries;
   /**
    * Becomes true once a hello message has been written and is never set back by the loop.
    */
   public static boolean requestSent;

   /**
    * Filled by initIntConstants. clears sets it to null, and then every method that reads it
    * throws NullPointerException until cinitclone runs again.
    */
   private static int[] intConstants;

   /**
    * Draws each component's current frame at x. Enabled ones are moved down by shiftX plus 4: y
    * 100 and shiftX 10 give 114.
    */
   public final void paintComponents(ScaledCanvas g, int x, int y, int shiftX) {
      int i = intConstants[0];

      while (!isAtLeast(i, this.components.size())) {
         SpriteAnimation currentComponent;
         if (isNotNull((currentComponent = (SpriteAnimation)this.components.elementAt(i)))) {
            int offsetY = y;
            if (isNonZero(currentComponent.looping ? 1 : 0)) {
               offsetY = y + shiftX + intConstants[1];
            }

            currentComponent.drawCurrent(g, x, offsetY);
         }

         i++;
      }

   }

   /**
    * Uses the same placement as paintComponents, drawn through drawCurrentMirrored.
    */
   public final void paintOverlays(ScaledCanvas g, int x, int y, int shiftX) {
      int i = intConstants[0];

      while (!isAtLeast(i, this.components.size())) {
         SpriteAnimation currentComponent;
         if (isNotNull((currentComponent = (SpriteAnimation)this.components.elementAt(i)))) {
            int offsetY = y;
            if (isNonZero(currentComponent.looping ? 1 : 0)) {
               offsetY = y + shiftX + intConstants[1];
            }

            currentComponent.drawCurrentMirrored(g, x, offsetY);
         }

         i++;
      }

   }

   /**
    * Advances every component and drops the finished ones. Then it empties the list when eventType
    * is 0 with upKey 14, or eventType 1 with upKey 0.
    */
   public final void updateComponents(byte eventType, int upKey) {
      int i = intConstants[0];

      while (!isAtLeast(i, this.components.size())) {
         SpriteAnimation currentComponent;
         if (isNotNull((currentComponent = (SpriteAnimation)this.components.elementAt(i)))) {
            currentComponent.advance();
            if (isNonZero(currentComponent.cycled ? 1 : 0)) {
               this.components.removeElement(currentComponent);
            }
         }

         i++;
      }

      if (isZero(eventType) && intEquals(upKey, intConstants[2])) {
         this.components.removeAllElements();
      }

      if (intEquals(eventType, intConstants[3]) && isZero(upKey)) {
         this.components.removeAllElements();
      }

   }

   /**
    * Performs the same steps as updateComponents.
    */
   public final void resetComponents(byte eventType, int upKey) {
      int i = intConstants[0];

      while (!isAtLeast(i, this.components.size())) {
         SpriteAnimation currentComponent;
         if (isNotNull((currentComponent = (SpriteAnimation)this.components.elementAt(i)))) {
            currentComponent.advance();
            if (isNonZero(currentComponent.cycled ? 1 : 0)) {
               this.components.removeElement(currentComponent);
            }
         }

         i++;
      }

      if (isZero(eventType) && intEquals(upKey, intConstants[2])) {
         this.components.removeAllElements();
      }

      if (intEquals(eventType, intConstants[3]) && isZero(upKey)) {
         this.components.removeAllElements();
      }

   }

   // Polls the server until a session has been set up; the socket is closed after every attempt.
   public static void runConnectionLoop() {
      // The rethrown failure is typed Throwable, and this catch passes it on unchecked through
      // rethrow, so the method needs no throws clause. Only Errors get this far, because
      // Exceptions are caught inside the loop.
      try {
         // The loop runs while finished is true. Only a fully parsed item list sets it false, so
         // every failure path leads to another attempt after the next wait.
         for(; !isZero(finished ? 1 : 0); "".length()) {
            // Any Exception the inner handlers miss is dropped and the loop goes on. That includes
            // an interrupted sleep and a throw while showing the fixed error or a notice.
            try {
               // Until one hello message has been written, each attempt first shows the fixed
               // error.
               if (isZero(requestSent ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The wait of 3120 ms comes before every attempt, the first one included.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[intConstants[4]];
               hostBytes[intConstants[0]] = (byte)intConstants[0];
               hostBytes[intConstants[3]] = (byte)intConstants[5];
               hostBytes[intConstants[6]] = (byte)intConstants[0];
               hostBytes[intConstants[7]] = (byte)intConstants[8];
               hostBytes[intConstants[1]] = (byte)intConstants[0];
               hostBytes[intConstants[9]] = (byte)intConstants[10];
               hostBytes[intConstants[11]] = (byte)intConstants[0];
               hostBytes[intConstants[12]] = (byte)intConstants[13];
               hostBytes[intConstants[14]] = (byte)intConstants[0];
               hostBytes[intConstants[15]] = (byte)intConstants[16];
               hostBytes[intConstants[17]] = (byte)intConstants[0];
               hostBytes[intConstants[18]] = (byte)intConstants[19];
               hostBytes[intConstants[20]] = (byte)intConstants[0];
               hostBytes[intConstants[21]] = (byte)intConstants[22];
               hostBytes[intConstants[2]] = (byte)intConstants[0];
               hostBytes[intConstants[23]] = (byte)intConstants[13];
               hostBytes[intConstants[24]] = (byte)intConstants[0];
               hostBytes[intConstants[25]] = (byte)intConstants[22];
               hostBytes[intConstants[26]] = (byte)intConstants[0];
               hostBytes[intConstants[27]] = (byte)intConstants[28];
               hostBytes[intConstants[29]] = (byte)intConstants[0];
               hostBytes[intConstants[30]] = (byte)intConstants[31];
               hostBytes[intConstants[32]] = (byte)intConstants[0];
               hostBytes[intConstants[33]] = (byte)intConstants[13];
               hostBytes[intConstants[34]] = (byte)intConstants[0];
               hostBytes[intConstants[35]] = (byte)intConstants[8];
               hostBytes[intConstants[36]] = (byte)intConstants[0];
               hostBytes[intConstants[37]] = (byte)intConstants[10];
               hostBytes[intConstants[38]] = (byte)intConstants[0];
               hostBytes[intConstants[39]] = (byte)intConstants[5];
               // Host and port are rebuilt on every attempt. The port is 6666.
               String host = StringCipher.bytesToString(hostBytes);
               int port = intConstants[40];

               try {
                  Throwable failure = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);

                     handshake: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // Auto-flush is on (1 != 0), so println sends the hello message at
                           // once. Without it the reply read below would wait on data still
                           // sitting in the buffer.
                           PrintWriter writer = new PrintWriter(
                              new OutputStreamWriter(output, StandardCharsets.UTF_8), intConstants[3] != 0
                           );
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The hello message is sent only while the previous status did not
                           // match. authenticated is static and is reassigned from every status
                           // line, so a later mismatch sends it again.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              // requestSent is never reset in this loop, so the fixed error stops
                              // for good after the first hello message.
                              requestSent = intConstants[3] != 0;
                           }

                           // readLine returns null at end of stream, so a closed connection throws
                           // here and ends at the general failure notice.
                           String status = reader.readLine().trim();
                           byte[] statusBytes = new byte[intConstants[6]];
                           statusBytes[intConstants[0]] = (byte)intConstants[0];
                           statusBytes[intConstants[3]] = (byte)intConstants[5];
                           authenticated = status.equals(StringCipher.bytesToString(statusBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException outside the item
                              // try, so it also goes to the general failure notice. A count of 0
                              // or less leaves the body empty.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = intConstants[0];
                              "".length();

                              while (!isAtLeast(line, lineCount)) {
                                 // Every body line gets the same packed suffix, the last line
                                 // included. A null line from a closed stream is appended as the
                                 // text null.
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[intConstants[6]];
                                 suffixBytes[intConstants[0]] = (byte)intConstants[0];
                                 suffixBytes[intConstants[3]] = (byte)intConstants[17];
                                 appended.append(StringCipher.bytesToString(suffixBytes));
                                 "".length();
                                 line++;
                              }

                              String footer = reader.readLine();
                              // These three are added before the item list is parsed. They stay
                              // even if parsing fails, and each retry that gets this far adds
                              // three more.
                              GameScreen4.messages3.addElement(header);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String itemList = reader.readLine();
                              String entryList = reader.readLine();
                              byte[] entrySplitBytes = new byte[intConstants[6]];
                              entrySplitBytes[intConstants[0]] = (byte)intConstants[0];
                              entrySplitBytes[intConstants[3]] = (byte)intConstants[41];
                              // Entries use the same separator as item records. Each part is
                              // trimmed before it is stored.
                              String[] entryParts = NetworkClient4.split(entryList, StringCipher.bytesToString(entrySplitBytes));
                              int entryIndex = intConstants[0];
                              "".length();

                              while (!isAtLeast(entryIndex, entryParts.length)) {
                                 // entries is only appended to here, never cleared, so repeated
                                 // successful responses accumulate.
                                 entries.addElement(entryParts[entryIndex].trim());
                                 entryIndex++;
                              }

                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] itemSplitBytes = new byte[intConstants[6]];
                                 itemSplitBytes[intConstants[0]] = (byte)intConstants[0];
                                 itemSplitBytes[intConstants[3]] = (byte)intConstants[41];
                                 String[] itemRecords = NetworkClient4.split(itemList, StringCipher.bytesToString(itemSplitBytes));
                                 // All five arrays are replaced at the record count before any
                                 // record is read, so they always have equal length.
                                 GameMidlet.itemNames = new String[itemRecords.length];
                                 GameMidlet.itemValues = new String[itemRecords.length];
                                 GameMidlet.itemCodes = new short[itemRecords.length];
                                 GameMidlet.itemFlags = new byte[itemRecords.length];
                                 GameMidlet.itemIds = new int[itemRecords.length];
                                 int index = intConstants[0];
                                 "".length();

                                 while (!isAtLeast(index, itemRecords.length)) {
                                    // Only the whole record is trimmed, not its fields. A space
                                    // around the size or the flag makes the parse throw.
                                    String record = itemRecords[index].trim();
                                    byte[] fieldSplitBytes = new byte[intConstants[6]];
                                    fieldSplitBytes[intConstants[0]] = (byte)intConstants[0];
                                    fieldSplitBytes[intConstants[3]] = (byte)intConstants[42];
                                    String[] fields = NetworkClient4.split(record, StringCipher.bytesToString(fieldSplitBytes));
                                    GameMidlet.itemNames[index] = fields[intConstants[0]];
                                    GameMidlet.itemValues[index] = fields[intConstants[3]];
                                    GameMidlet.itemCodes[index] = Short.parseShort(fields[intConstants[6]]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(fields[intConstants[7]]);
                                    // Indexes start in the identity order 0..n-1.
                                    GameMidlet.itemIds[index] = index;
                                    index++;
                                 }

                                 // Items are saved first, then the stores are deleted, then
                                 // objects and the main menu are rebuilt.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // intConstants[0] is 0, so this sets finished false and ends the
                                 // loop. It runs last, so a throw from any step above leaves the
                                 // loop polling.
                                 finished = intConstants[0] != 0;
                              } catch (Exception parseError) {
                                 byte[] errorBytes = new byte[intConstants[8]];
                                 errorBytes[intConstants[0]] = (byte)intConstants[0];
                                 errorBytes[intConstants[3]] = (byte)intConstants[43];
                                 errorBytes[intConstants[6]] = (byte)intConstants[4];
                                 errorBytes[intConstants[7]] = (byte)intConstants[44];
                                 errorBytes[intConstants[1]] = (byte)intConstants[0];
                                 errorBytes[intConstants[9]] = (byte)intConstants[45];
                                 errorBytes[intConstants[11]] = (byte)intConstants[0];
                                 errorBytes[intConstants[12]] = (byte)intConstants[46];
                                 errorBytes[intConstants[14]] = (byte)intConstants[0];
                                 errorBytes[intConstants[15]] = (byte)intConstants[47];
                                 errorBytes[intConstants[17]] = (byte)intConstants[0];
                                 errorBytes[intConstants[18]] = (byte)intConstants[48];
                                 errorBytes[intConstants[20]] = (byte)intConstants[0];
                                 errorBytes[intConstants[21]] = (byte)intConstants[49];
                                 errorBytes[intConstants[2]] = (byte)intConstants[0];
                                 errorBytes[intConstants[23]] = (byte)intConstants[50];
                                 errorBytes[intConstants[24]] = (byte)intConstants[0];
                                 errorBytes[intConstants[25]] = (byte)intConstants[46];
                                 errorBytes[intConstants[26]] = (byte)intConstants[0];
                                 errorBytes[intConstants[27]] = (byte)intConstants[50];
                                 errorBytes[intConstants[29]] = (byte)intConstants[0];
                                 errorBytes[intConstants[30]] = (byte)intConstants[49];
                                 errorBytes[intConstants[32]] = (byte)intConstants[0];
                                 errorBytes[intConstants[33]] = (byte)intConstants[51];
                                 errorBytes[intConstants[34]] = (byte)intConstants[0];
                                 errorBytes[intConstants[35]] = (byte)intConstants[52];
                                 errorBytes[intConstants[36]] = (byte)intConstants[0];
                                 errorBytes[intConstants[37]] = (byte)intConstants[46];
                                 errorBytes[intConstants[38]] = (byte)intConstants[0];
                                 errorBytes[intConstants[39]] = (byte)intConstants[53];
                                 errorBytes[intConstants[4]] = (byte)intConstants[0];
                                 errorBytes[intConstants[54]] = (byte)intConstants[55];
                                 errorBytes[intConstants[46]] = (byte)intConstants[0];
                                 errorBytes[intConstants[56]] = (byte)intConstants[57];
                                 errorBytes[intConstants[58]] = (byte)intConstants[0];
                                 errorBytes[intConstants[59]] = (byte)intConstants[52];
                                 errorBytes[intConstants[60]] = (byte)intConstants[0];
                                 errorBytes[intConstants[61]] = (byte)intConstants[46];
                                 errorBytes[intConstants[62]] = (byte)intConstants[0];
                                 errorBytes[intConstants[63]] = (byte)intConstants[53];
                                 errorBytes[intConstants[64]] = (byte)intConstants[0];
                                 errorBytes[intConstants[65]] = (byte)intConstants[66];
                                 errorBytes[intConstants[67]] = (byte)intConstants[0];
                                 errorBytes[intConstants[68]] = (byte)intConstants[69];
                                 errorBytes[intConstants[41]] = (byte)intConstants[0];
                                 errorBytes[intConstants[70]] = (byte)intConstants[71];
                                 errorBytes[intConstants[13]] = (byte)intConstants[0];
                                 errorBytes[intConstants[72]] = (byte)intConstants[66];
                                 errorBytes[intConstants[73]] = (byte)intConstants[0];
                                 errorBytes[intConstants[5]] = (byte)intConstants[69];
                                 GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                                 "".length();
                                 // This leaves the labeled block rather than the method, so the
                                 // socket is still closed below.
                                 break handshake;
                              }

                              "".length();
                           } else {
                              // A non-matching status is followed by one line of text, which is
                              // shown as a notice. The loop then retries.
                              GameScreen3.showTimedNotice(reader.readLine());
                           }
                        } catch (Throwable thrown) {
                           failure = thrown;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw failure;
                        }
                     }

                     // This is reached on success, on a mismatched status and after a parse error,
                     // so the socket is closed on every path out of the handshake.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                     }

                     continue;
                  } catch (Throwable thrown) {
                     // This follows the try-with-resources pattern. If closing the socket in the
                     // inner catch throws, the close error is attached as suppressed to the first
                     // failure instead of replacing it.
                     if (isNull(failure)) {
                        failure = thrown;
                        "".length();
                     } else if (notSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }

                     throw failure;
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  byte[] failureBytes = new byte[intConstants[28]];
                  failureBytes[intConstants[0]] = (byte)intConstants[0];
                  failureBytes[intConstants[3]] = (byte)intConstants[74];
                  failureBytes[intConstants[6]] = (byte)intConstants[0];
                  failureBytes[intConstants[7]] = (byte)intConstants[52];
                  failureBytes[intConstants[1]] = (byte)intConstants[0];
                  failureBytes[intConstants[9]] = (byte)intConstants[75];
                  failureBytes[intConstants[11]] = (byte)intConstants[0];
                  failureBytes[intConstants[12]] = (byte)intConstants[51];
                  failureBytes[intConstants[14]] = (byte)intConstants[0];
                  failureBytes[intConstants[15]] = (byte)intConstants[76];
                  failureBytes[intConstants[17]] = (byte)intConstants[0];
                  failureBytes[intConstants[18]] = (byte)intConstants[46];
                  failureBytes[intConstants[20]] = (byte)intConstants[0];
                  failureBytes[intConstants[21]] = (byte)intConstants[77];
                  failureBytes[intConstants[2]] = (byte)intConstants[0];
                  failureBytes[intConstants[23]] = (byte)intConstants[52];
                  failureBytes[intConstants[24]] = (byte)intConstants[4];
                  failureBytes[intConstants[25]] = (byte)intConstants[78];
                  failureBytes[intConstants[26]] = (byte)intConstants[0];
                  failureBytes[intConstants[27]] = (byte)intConstants[46];
                  failureBytes[intConstants[29]] = (byte)intConstants[0];
                  failureBytes[intConstants[30]] = (byte)intConstants[79];
                  failureBytes[intConstants[32]] = (byte)intConstants[4];
                  failureBytes[intConstants[33]] = (byte)intConstants[80];
                  failureBytes[intConstants[34]] = (byte)intConstants[0];
                  failureBytes[intConstants[35]] = (byte)intConstants[77];
                  failureBytes[intConstants[36]] = (byte)intConstants[0];
                  failureBytes[intConstants[37]] = (byte)intConstants[46];
                  failureBytes[intConstants[38]] = (byte)intConstants[0];
                  failureBytes[intConstants[39]] = (byte)intConstants[51];
                  failureBytes[intConstants[4]] = (byte)intConstants[4];
                  failureBytes[intConstants[54]] = (byte)intConstants[81];
                  failureBytes[intConstants[46]] = (byte)intConstants[0];
                  failureBytes[intConstants[56]] = (byte)intConstants[45];
                  failureBytes[intConstants[58]] = (byte)intConstants[0];
                  failureBytes[intConstants[59]] = (byte)intConstants[46];
                  failureBytes[intConstants[60]] = (byte)intConstants[0];
                  failureBytes[intConstants[61]] = (byte)intConstants[77];
                  failureBytes[intConstants[62]] = (byte)intConstants[4];
                  failureBytes[intConstants[63]] = (byte)intConstants[82];
                  failureBytes[intConstants[64]] = (byte)intConstants[0];
                  failureBytes[intConstants[65]] = (byte)intConstants[45];
                  failureBytes[intConstants[67]] = (byte)intConstants[0];
                  failureBytes[intConstants[68]] = (byte)intConstants[46];
                  failureBytes[intConstants[41]] = (byte)intConstants[0];
                  failureBytes[intConstants[70]] = (byte)intConstants[53];
                  failureBytes[intConstants[13]] = (byte)intConstants[0];
                  failureBytes[intConstants[72]] = (byte)intConstants[66];
                  failureBytes[intConstants[73]] = (byte)intConstants[0];
                  failureBytes[intConstants[5]] = (byte)intConstants[69];
                  failureBytes[intConstants[8]] = (byte)intConstants[0];
                  failureBytes[intConstants[10]] = (byte)intConstants[71];
                  failureBytes[intConstants[83]] = (byte)intConstants[0];
                  failureBytes[intConstants[16]] = (byte)intConstants[66];
                  failureBytes[intConstants[19]] = (byte)intConstants[0];
                  failureBytes[intConstants[22]] = (byte)intConstants[69];
                  GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               "".length();
            }
         }
      } catch (Throwable undeclared) {
         // Errors are passed on unchanged, without a wrapping exception.
         throw rethrow(undeclared);
      }

   }

   private static void initIntConstants() {
      intConstants = new int[84];
      // Index 0 holds 0 and index 3 holds 1. The code uses them as loop starts, as false and true
      // through != 0, and as the event values that clear the component list.
      intConstants[0] = 0;
      intConstants[1] = 4;
      intConstants[2] = 14;
      intConstants[3] = 1;
      intConstants[4] = 30;
      intConstants[5] = 49;
      intConstants[6] = 2;
      intConstants[7] = 3;
      intConstants[8] = 50;
      intConstants[9] = 5;
      intConstants[10] = 51;
      intConstants[11] = 6;
      intConstants[12] = 7;
      intConstants[13] = 46;
      intConstants[14] = 8;
      intConstants[15] = 9;
      intConstants[16] = 53;
      intConstants[17] = 10;
      intConstants[18] = 11;
      intConstants[19] = 54;
      intConstants[20] = 12;
      intConstants[21] = 13;
      intConstants[22] = 55;
      intConstants[23] = 15;
      intConstants[24] = 16;
      intConstants[25] = 17;
      intConstants[26] = 18;
      intConstants[27] = 19;
      intConstants[28] = 56;
      intConstants[29] = 20;
      intConstants[30] = 21;
      intConstants[31] = 57;
      intConstants[32] = 22;
      intConstants[33] = 23;
      intConstants[34] = 24;
      intConstants[35] = 25;
      intConstants[36] = 26;
      intConstants[37] = 27;
      intConstants[38] = 28;
      intConstants[39] = 29;
      intConstants[40] = 6666;
      intConstants[41] = 44;
      intConstants[42] = 58;
      intConstants[43] = 76;
      intConstants[44] = -41;
      intConstants[45] = 105;
      intConstants[46] = 32;
      intConstants[47] = 108;
      intConstants[48] = 111;
      intConstants[49] = 97;
      intConstants[50] = 100;
      intConstants[51] = 110;
      intConstants[52] = 104;
      intConstants[53] = 115;
      intConstants[54] = 31;
      intConstants[55] = -31;
      intConstants[56] = 33;
      intConstants[57] = 99;
      intConstants[58] = 34;
      intConstants[59] = 35;
      intConstants[60] = 36;
      intConstants[61] = 37;
      intConstants[62] = 38;
      intConstants[63] = 39;
      intConstants[64] = 40;
      intConstants[65] = 41;
      intConstants[66] = 101;
      intConstants[67] = 42;
      intConstants[68] = 43;
      intConstants[69] = 114;
      intConstants[70] = 45;
      intConstants[71] = 118;
      intConstants[72] = 47;
      intConstants[73] = 48;
      intConstants[74] = 75;
      intConstants[75] = -12;
      intConstants[76] = 103;
      intConstants[77] = 116;
      intConstants[78] = -61;
      intConstants[79] = 107;
      intConstants[80] = -65;
      intConstants[81] = -47;
      intConstants[82] = -37;
      intConstants[83] = 52;
   }

   /**
    * isAtLeast(i, n) is i >= n, so while (!isAtLeast(i, n)) runs i from 0 to n-1, and runs zero
    * times when n is 0 or less.
    */
   private static boolean isAtLeast(int var0, int var1) {
      boolean var10000;
      if (var0 >= var1) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean notSame(Object var0, Object var1) {
      boolean var10000;
      if (var0 != var1) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean isNotNull(Object var0) {
      boolean var10000;
      if (var0 != null) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean intEquals(int var0, int var1) {
      boolean var10000;
      if (var0 == var1) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean isZero(int var0) {
      boolean var10000;
      if (var0 == 0) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean isNull(Object var0) {
      boolean var10000;
      if (var0 == null) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   private static boolean isNonZero(int var0) {
      boolean var10000;
      if (var0 != 0) {
         var10000 = true;
      } else {
         var10000 = false;
      }

      return var10000;
   }

   /**
    * After this, finished is false, so runConnectionLoop returns at once. entries and intConstants
    * stay null until cinitclone runs.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      entries = null;
      requestSent = false;
      intConstants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      // Class initialization calls cinitclone, so intConstants and entries are set before any
      // method runs.
      Static.regClass(9);
      cinitclone();
   }

   public ServerLink12() {
   }

   /**
    * Rebuilds the constant table and a new empty entries buffer. It leaves the four flags as they
    * are.
    */
   public static void cinitclone() {
      initIntConstants();
      entries = new ServerResponses();
   }
}
