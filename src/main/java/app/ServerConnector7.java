/*
 * Runs a blocking retry loop that, on each pass, waits a fixed delay and opens a socket to a host
 * and port built from an integer table. It may send a hello line, then reads a line-based reply.
 * When the status line matches, it reads a title, a counted block of lines and a footer, which go
 * to GameScreen4.messages3. Next come an item line and a message line: the message pieces go to
 * the static messages list, and the item entries are split into fields that replace GameMidlet's
 * item arrays before GameMidlet.saveItems and the main menu run. Static flags finished,
 * authenticated and awaitingReply carry progress from pass to pass. The constants table must be
 * filled by initConstants, through cinitclone in the static initializer, before the loop runs;
 * clears resets the flags and nulls the table and the message list.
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
 * Holds only static state used by runConnectionLoop; the instance fields are not read or written
 * by any code in this class.
 */
public final class ServerConnector7 {
   public int timeout;
   public String host;
   public int attempts;
   public int retryDelay;
   public int state;
   public String[][] tableRows;
   /**
    * Exit condition of runConnectionLoop's while loop, tested at the top of each pass; only the
    * successful item-apply branch and clears assign it.
    */
   public static boolean finished;
   /**
    * Recomputed from the status line on every pass that reads one; while it is true, the next pass
    * does not send the hello line.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed pieces of the message line, in order; cinitclone creates it and clears
    * sets it to null.
    */
   public static ServerResponses messages;
   /**
    * Stops the wait screen from being shown again once the hello line has been sent; within this
    * class only clears sets it back to false.
    */
   public static boolean awaitingReply;
   /**
    * Lookup table of array lengths, indices, byte values and the port used by runConnectionLoop;
    * it is null until initConstants runs and again after clears.
    */
   private static int[] constants;

   static {
      Static.regClass(111);
      // Running this from the static initializer means the table and the message list exist before
      // any static method of the class can run.
      cinitclone();
   }

   public static void cinitclone() {
      // The table is built before anything else, because every string, index and port in
      // runConnectionLoop is read from it.
      initConstants();
      messages = new ServerResponses();
   }

   // Polls the server until the item table has been received and applied.
   public static void runConnectionLoop() {
      // Any Throwable that is not an Exception passes both inner catch clauses and reaches the
      // outer catch, which rethrows it through rethrowUnchecked.
      try {
         "".length();
         if(" ".length() << " ".length() <= " ".length()) {
            return;
         }

         // The helpers take ints, so each boolean flag is turned into 1 or 0 first; the loop
         // repeats until finished is true and has no other normal exit.
         while(!isZero(finished?1:0)) {
            try {
               // The wait screen appears on each pass until the hello line has been sent once.
               if(isZero(awaitingReply?1:0)) {
                  GameScreen3.showWaitTimed();
               }

               // The 3120 ms pause comes before every attempt, including the first, so even a
               // server that answers at once is contacted only after this delay.
               Thread.sleep(3120L);
               // The host string is rebuilt from table values on each pass: even and odd positions
               // are filled in pairs, and the array is decoded by StringCipher.bytesToString.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[1];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[1];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[1];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[1];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[1];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[1];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[1];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[1];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[1];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[1];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[1];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[1];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[1];
               hostBytes[constants[39]] = (byte)constants[3];
               String serverHost = StringCipher.bytesToString(hostBytes);
               // The port is a table entry, so both connection endpoints depend on initConstants
               // having run.
               int port = constants[40];

               try {
                  Throwable error = null;
                  Object resource = null;

                  try {
                     // A failure to open the socket skips the inner try entirely: error is still
                     // null at the catch on 268, so the open failure itself is rethrown and then
                     // reported at 281.
                     Socket socket = SocketFactory.open(serverHost, port);

                     handled: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constants[2] is " ".length(), which is 1, so autoflush is on and
                           // println sends the hello line at once without an explicit flush.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The hello line goes out only while authenticated is false; after a
                           // status has matched once, later passes read the status without sending
                           // it.
                           if(isZero(authenticated?1:0)) {
                              writer.println(LoginScreen2.clientHello);
                              // Set to true for the same reason as the autoflush flag:
                              // constants[2] is 1.
                              awaitingReply = constants[2] != 0;
                           }

                           // If the server closes the stream, readLine returns null and trim
                           // throws NullPointerException, which is handled like a network failure
                           // at 281.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[4]];
                           okBytes[constants[1]] = (byte)constants[1];
                           okBytes[constants[2]] = (byte)constants[3];
                           // The trimmed status must equal exactly the two-byte string built here;
                           // the result overwrites authenticated on every pass that gets this far.
                           authenticated = status.equals(StringCipher.bytesToString(okBytes));
                           if(isNonZero(authenticated?1:0)) {
                              String title = reader.readLine();
                              // A count that is not an integer throws NumberFormatException
                              // outside the item try, so it is handled at 281 and not by the
                              // parse-error message at 183.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[1];
                              "".length();
                              if(null != null) {
                                 return;
                              }

                              // Reads lineCount lines and puts the separator string after each
                              // one; for example, a count of 2 with lines a and b gives a,
                              // separator, b, separator. A count of zero or less leaves the body
                              // empty, and a null line from a closed stream is appended as the
                              // text null.
                              for(; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineBreakBytes = new byte[constants[4]];
                                 lineBreakBytes[constants[1]] = (byte)constants[1];
                                 lineBreakBytes[constants[2]] = (byte)constants[16];
                                 appended.append(StringCipher.bytesToString(lineBreakBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are stored before the items are parsed, so
                              // they are kept even if item parsing fails; each pass that reaches
                              // this point appends three more elements.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String itemData = reader.readLine();
                              String messageData = reader.readLine();
                              byte[] separatorBytes = new byte[constants[4]];
                              separatorBytes[constants[1]] = (byte)constants[1];
                              separatorBytes[constants[2]] = (byte)constants[41];
                              // The message line is cut at the separator string built just above,
                              // and each piece is trimmed before it is stored.
                              String[] messageList = NetworkClient4.split(messageData, StringCipher.bytesToString(separatorBytes));
                              int messageIndex = constants[1];
                              "".length();
                              if(" ".length() < 0) {
                                 return;
                              }

                              for(; !isAtLeast(messageIndex, messageList.length); messageIndex++) {
                                 messages.addElement(messageList[messageIndex].trim());
                              }

                              // The active dialog is cleared before item parsing, so this happens
                              // whether or not the items turn out to be valid.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[4]];
                                 itemSeparatorBytes[constants[1]] = (byte)constants[1];
                                 itemSeparatorBytes[constants[2]] = (byte)constants[41];
                                 String[] itemEntries = NetworkClient4.split(itemData, StringCipher.bytesToString(itemSeparatorBytes));
                                 // All five arrays are replaced with new ones sized to the entry
                                 // count before any entry is parsed; if an entry fails, GameMidlet
                                 // keeps these partly filled arrays.
                                 GameMidlet.itemNames = new String[itemEntries.length];
                                 GameMidlet.itemValues = new String[itemEntries.length];
                                 GameMidlet.itemCodes = new short[itemEntries.length];
                                 GameMidlet.itemFlags = new byte[itemEntries.length];
                                 GameMidlet.itemIds = new int[itemEntries.length];
                                 int itemIndex = constants[1];
                                 "".length();
                                 if(((0x50 ^ 0xd) & ~(0xc1 ^ 0x9c)) != 0) {
                                    return;
                                 }

                                 // Each trimmed entry is split by a separator that differs from
                                 // the entry separator. Four fields, at indices taken from the
                                 // table, fill the name, value, code and flag arrays.
                                 for(; !isAtLeast(itemIndex, itemEntries.length); itemIndex++) {
                                    String entry = itemEntries[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparatorBytes));
                                    GameMidlet.itemNames[itemIndex] = fields[constants[1]];
                                    GameMidlet.itemValues[itemIndex] = fields[constants[2]];
                                    // Short.parseShort and Byte.parseByte throw
                                    // NumberFormatException on out-of-range text such as 40000 for
                                    // a short or 200 for a byte, and a missing field raises
                                    // ArrayIndexOutOfBoundsException; both are caught at 183.
                                    GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                    GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Ids are just positions in the entry list, so the third entry
                                    // gets id 2.
                                    GameMidlet.itemIds[itemIndex] = itemIndex;
                                 }

                                 // These steps run only after every entry has parsed, so an entry
                                 // that fails never reaches saveItems.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // Within the loop, finished is assigned only here; the value
                                 // comes from a table entry and is tested once the socket has been
                                 // closed and the next pass begins.
                                 finished = constants[1] != 0;
                              } catch (Exception parseError) {
                                 // Builds the parse-error text from table values and shows it. The
                                 // labelled break then leaves the handled block, so the socket is
                                 // closed on 260 and the loop retries after the next delay.
                                 byte[] parseErrorBytes = new byte[constants[6]];
                                 parseErrorBytes[constants[1]] = (byte)constants[1];
                                 parseErrorBytes[constants[2]] = (byte)constants[43];
                                 parseErrorBytes[constants[4]] = (byte)constants[0];
                                 parseErrorBytes[constants[5]] = (byte)constants[44];
                                 parseErrorBytes[constants[7]] = (byte)constants[1];
                                 parseErrorBytes[constants[8]] = (byte)constants[45];
                                 parseErrorBytes[constants[10]] = (byte)constants[1];
                                 parseErrorBytes[constants[11]] = (byte)constants[46];
                                 parseErrorBytes[constants[13]] = (byte)constants[1];
                                 parseErrorBytes[constants[14]] = (byte)constants[47];
                                 parseErrorBytes[constants[16]] = (byte)constants[1];
                                 parseErrorBytes[constants[17]] = (byte)constants[48];
                                 parseErrorBytes[constants[19]] = (byte)constants[1];
                                 parseErrorBytes[constants[20]] = (byte)constants[49];
                                 parseErrorBytes[constants[22]] = (byte)constants[1];
                                 parseErrorBytes[constants[23]] = (byte)constants[50];
                                 parseErrorBytes[constants[24]] = (byte)constants[1];
                                 parseErrorBytes[constants[25]] = (byte)constants[46];
                                 parseErrorBytes[constants[26]] = (byte)constants[1];
                                 parseErrorBytes[constants[27]] = (byte)constants[50];
                                 parseErrorBytes[constants[29]] = (byte)constants[1];
                                 parseErrorBytes[constants[30]] = (byte)constants[49];
                                 parseErrorBytes[constants[32]] = (byte)constants[1];
                                 parseErrorBytes[constants[33]] = (byte)constants[51];
                                 parseErrorBytes[constants[34]] = (byte)constants[1];
                                 parseErrorBytes[constants[35]] = (byte)constants[52];
                                 parseErrorBytes[constants[36]] = (byte)constants[1];
                                 parseErrorBytes[constants[37]] = (byte)constants[46];
                                 parseErrorBytes[constants[38]] = (byte)constants[1];
                                 parseErrorBytes[constants[39]] = (byte)constants[53];
                                 parseErrorBytes[constants[0]] = (byte)constants[1];
                                 parseErrorBytes[constants[54]] = (byte)constants[55];
                                 parseErrorBytes[constants[46]] = (byte)constants[1];
                                 parseErrorBytes[constants[56]] = (byte)constants[57];
                                 parseErrorBytes[constants[58]] = (byte)constants[1];
                                 parseErrorBytes[constants[59]] = (byte)constants[52];
                                 parseErrorBytes[constants[60]] = (byte)constants[1];
                                 parseErrorBytes[constants[61]] = (byte)constants[46];
                                 parseErrorBytes[constants[62]] = (byte)constants[1];
                                 parseErrorBytes[constants[63]] = (byte)constants[53];
                                 parseErrorBytes[constants[64]] = (byte)constants[1];
                                 parseErrorBytes[constants[65]] = (byte)constants[66];
                                 parseErrorBytes[constants[67]] = (byte)constants[1];
                                 parseErrorBytes[constants[68]] = (byte)constants[69];
                                 parseErrorBytes[constants[41]] = (byte)constants[1];
                                 parseErrorBytes[constants[70]] = (byte)constants[71];
                                 parseErrorBytes[constants[12]] = (byte)constants[1];
                                 parseErrorBytes[constants[72]] = (byte)constants[66];
                                 parseErrorBytes[constants[73]] = (byte)constants[1];
                                 parseErrorBytes[constants[3]] = (byte)constants[69];
                                 GameScreen3.showTimedMessage(StringCipher.bytesToString(parseErrorBytes));
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
                                    return;
                                 }
                                 break handled;
                              }

                              "".length();
                              if(" ".length() > " ".length()) {
                                 return;
                              }
                           } else {
                              // When the status does not match, the next line of the reply is
                              // shown as a timed message, and the pass ends with the normal socket
                              // close.
                              GameScreen3.showTimedMessage(reader.readLine());
                           }
                        } catch (Throwable bodyError) {
                           // The socket is closed before the body's failure is rethrown, so a
                           // failed read or parse does not leave the connection open.
                           error = bodyError;
                           if(isNotNull(socket)) {
                              // If this close fails, its exception leaves the catch block in place
                              // of the body error; the catch on 268 then adds it to the saved
                              // error as suppressed.
                              socket.close();
                           }

                           throw error;
                        }
                     }

                     // Normal end of a pass, reached after a successful apply, a non-matching
                     // status, or the labelled break from a parse error.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if("   ".length() <= 0) {
                           return;
                        }
                     }
                     // Returns to the loop test, where finished decides whether another pass runs.
                     continue;
                  } catch (Throwable closeError) {
                     if(isNull(error)) {
                        error = closeError;
                        "".length();
                        if(" ".length() > " ".length()) {
                           return;
                        }
                     } else if(isNotSame(error, closeError)) {
                        error.addSuppressed(closeError);
                     }

                     throw error;
                  }
               } catch (Exception connectError) {
                  // Prints the stack trace and shows a message built from the table; the pass then
                  // ends and the loop tries again after the delay.
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[1]] = (byte)constants[1];
                  connectErrorBytes[constants[2]] = (byte)constants[74];
                  connectErrorBytes[constants[4]] = (byte)constants[1];
                  connectErrorBytes[constants[5]] = (byte)constants[52];
                  connectErrorBytes[constants[7]] = (byte)constants[1];
                  connectErrorBytes[constants[8]] = (byte)constants[75];
                  connectErrorBytes[constants[10]] = (byte)constants[1];
                  connectErrorBytes[constants[11]] = (byte)constants[51];
                  connectErrorBytes[constants[13]] = (byte)constants[1];
                  connectErrorBytes[constants[14]] = (byte)constants[76];
                  connectErrorBytes[constants[16]] = (byte)constants[1];
                  connectErrorBytes[constants[17]] = (byte)constants[46];
                  connectErrorBytes[constants[19]] = (byte)constants[1];
                  connectErrorBytes[constants[20]] = (byte)constants[77];
                  connectErrorBytes[constants[22]] = (byte)constants[1];
                  connectErrorBytes[constants[23]] = (byte)constants[52];
                  connectErrorBytes[constants[24]] = (byte)constants[0];
                  connectErrorBytes[constants[25]] = (byte)constants[78];
                  connectErrorBytes[constants[26]] = (byte)constants[1];
                  connectErrorBytes[constants[27]] = (byte)constants[46];
                  connectErrorBytes[constants[29]] = (byte)constants[1];
                  connectErrorBytes[constants[30]] = (byte)constants[79];
                  connectErrorBytes[constants[32]] = (byte)constants[0];
                  connectErrorBytes[constants[33]] = (byte)constants[80];
                  connectErrorBytes[constants[34]] = (byte)constants[1];
                  connectErrorBytes[constants[35]] = (byte)constants[77];
                  connectErrorBytes[constants[36]] = (byte)constants[1];
                  connectErrorBytes[constants[37]] = (byte)constants[46];
                  connectErrorBytes[constants[38]] = (byte)constants[1];
                  connectErrorBytes[constants[39]] = (byte)constants[51];
                  connectErrorBytes[constants[0]] = (byte)constants[0];
                  connectErrorBytes[constants[54]] = (byte)constants[81];
                  connectErrorBytes[constants[46]] = (byte)constants[1];
                  connectErrorBytes[constants[56]] = (byte)constants[45];
                  connectErrorBytes[constants[58]] = (byte)constants[1];
                  connectErrorBytes[constants[59]] = (byte)constants[46];
                  connectErrorBytes[constants[60]] = (byte)constants[1];
                  connectErrorBytes[constants[61]] = (byte)constants[77];
                  connectErrorBytes[constants[62]] = (byte)constants[0];
                  connectErrorBytes[constants[63]] = (byte)constants[82];
                  connectErrorBytes[constants[64]] = (byte)constants[1];
                  connectErrorBytes[constants[65]] = (byte)constants[45];
                  connectErrorBytes[constants[67]] = (byte)constants[1];
                  connectErrorBytes[constants[68]] = (byte)constants[46];
                  connectErrorBytes[constants[41]] = (byte)constants[1];
                  connectErrorBytes[constants[70]] = (byte)constants[53];
                  connectErrorBytes[constants[12]] = (byte)constants[1];
                  connectErrorBytes[constants[72]] = (byte)constants[66];
                  connectErrorBytes[constants[73]] = (byte)constants[1];
                  connectErrorBytes[constants[3]] = (byte)constants[69];
                  connectErrorBytes[constants[6]] = (byte)constants[1];
                  connectErrorBytes[constants[9]] = (byte)constants[71];
                  connectErrorBytes[constants[83]] = (byte)constants[1];
                  connectErrorBytes[constants[15]] = (byte)constants[66];
                  connectErrorBytes[constants[18]] = (byte)constants[1];
                  connectErrorBytes[constants[21]] = (byte)constants[69];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
               }
            } catch (Exception ignored) {
               // Catches exceptions from the sleep, such as an interruption, and any raised while
               // the error message is shown, then goes on to the next pass.
               continue;
            }

            "".length();
            if(" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
               return;
            }
         }

      } catch (Throwable undeclared) {
         // Declared to return an exception so the throw statement ends this path for the compiler;
         // in fact rethrowUnchecked throws the original throwable itself.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Fills all 84 entries from fixed integer expressions; each entry may act as a length, an index
    * or a character value, so changing one alters every string and index built from it in
    * runConnectionLoop.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = ((0x81 ^ 0x88) << "   ".length() ^ (0x4e ^ 9)) << " ".length();
      constants[1] = (0x40 ^ 0x4b ^ (0x63 ^ 0x64) << " ".length()) << (" ".length() << (" ".length() << " ".length())) & ((0x76 ^ 0x1b ^ (0x3d ^ 0x30) << "   ".length()) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = 13 + 111 - 16 + 49 ^ (0xbe ^ 0x95) << (" ".length() << " ".length());
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x4d ^ 0x54) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0xc1 ^ 0x8c) << " ".length() ^ 93 + 122 - 176 + 120;
      constants[9] = (0x6e ^ 0x5b) << " ".length() ^ (0xce ^ 0x97);
      constants[10] = "   ".length() << " ".length();
      constants[11] = (0x7f ^ 0x58) << (" ".length() << " ".length()) ^ 121 + 120 - 240 + 154;
      constants[12] = (0x9e ^ 0x89) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x18 ^ 0x11;
      constants[15] = (0x8e ^ 0xc3) << " ".length() ^ 59 + 92 - 13 + 37;
      constants[16] = ((0x1c ^ 0x17) << (" ".length() << " ".length()) ^ (1 ^ 0x28)) << " ".length();
      constants[17] = 0xcc ^ 0xc7;
      constants[18] = (0x3c ^ 0x27) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = "   ".length() << "   ".length() ^ (0xa4 ^ 0xb1);
      constants[21] = 0x56 ^ 0x61;
      constants[22] = (0x83 ^ 0x84) << " ".length();
      constants[23] = 0x79 ^ 0x76;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x26 ^ 0x37;
      constants[26] = (0x61 ^ 0x68) << " ".length();
      constants[27] = 0xa ^ 0x2b ^ (0x38 ^ 0x21) << " ".length();
      constants[28] = ((0xcb ^ 0x94) << " ".length() ^ 9 + 96 - -11 + 69) << "   ".length();
      constants[29] = (0x99 ^ 0x9e ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constants[30] = 0x27 ^ 0x32;
      constants[31] = 0x85 ^ 0x8e ^ (0xc ^ 0x15) << " ".length();
      constants[32] = ("   ".length() << (0x59 ^ 0x5c) ^ (0xd3 ^ 0xb8)) << " ".length();
      constants[33] = 0 ^ 0x17;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x13 ^ 0xa;
      constants[36] = (0x63 ^ 0x6e) << " ".length();
      constants[37] = 0x29 ^ 0x66 ^ (0x9c ^ 0x89) << (" ".length() << " ".length());
      constants[38] = (0x8f ^ 0x88) << (" ".length() << " ".length());
      constants[39] = 0x7a ^ 0x67;
      constants[40] = 1610 + 1908 - 928 + 743 << " ".length();
      constants[41] = ((0x84 ^ 0x81) << " ".length() ^ " ".length()) << (" ".length() << " ".length());
      constants[42] = (0x43 ^ 0x5e) << " ".length();
      constants[43] = ((0x8b ^ 0x8e) << (0x38 ^ 0x3d) ^ 134 + 90 - 117 + 72) << (" ".length() << " ".length());
      constants[44] = -(0x39 ^ 0x10);
      constants[45] = 0xfa ^ 0x93;
      constants[46] = " ".length() << (0x36 ^ 0x33);
      constants[47] = (0x77 ^ 0x6c) << (" ".length() << " ".length());
      constants[48] = (0x78 ^ 0xf) << " ".length() ^ 65 + 53 - 18 + 29;
      constants[49] = (0x6d ^ 0x46) << " ".length() ^ (9 ^ 0x3e);
      constants[50] = (0x31 ^ 0x28) << (" ".length() << " ".length());
      constants[51] = (143 + 107 - 241 + 174 ^ " ".length() << (0x41 ^ 0x46)) << " ".length();
      constants[52] = (0xf7 ^ 0x8e ^ (0xba ^ 0xa7) << (" ".length() << " ".length())) << "   ".length();
      constants[53] = 0x71 ^ 2;
      constants[54] = (9 ^ 0x46) << " ".length() ^ 7 + 6 - -16 + 100;
      constants[55] = -((0xb9 ^ 0x94) << " ".length() ^ (0x47 ^ 2));
      constants[56] = (0xd6 ^ 0x9b) << " ".length() ^ 150 + 0 - 62 + 99;
      constants[57] = 0x7d ^ 0x1e;
      constants[58] = (103 + 15 - -21 + 44 ^ (0x4a ^ 0x19) << " ".length()) << " ".length();
      constants[59] = 0xe6 ^ 0xc5;
      constants[60] = ((0xa9 ^ 0xb4) << (" ".length() << " ".length()) ^ (0x1d ^ 0x60)) << (" ".length() << " ".length());
      constants[61] = 1 ^ 0x36 ^ (0xcf ^ 0xc6) << " ".length();
      constants[62] = (0xb6 ^ 0xa5) << " ".length();
      constants[63] = 0x58 ^ 0x7f;
      constants[64] = (0x6f ^ 0x76 ^ (0x8b ^ 0x8c) << (" ".length() << " ".length())) << "   ".length();
      constants[65] = 0x8c ^ 0xa5;
      constants[66] = 0x24 ^ 0x41;
      constants[67] = ((0x76 ^ 0x3d) << " ".length() ^ 52 + 55 - -7 + 17) << " ".length();
      constants[68] = " ".length() << (" ".length() << " ".length()) ^ (0x8e ^ 0xa1);
      constants[69] = (0x92 ^ 0xab) << " ".length();
      constants[70] = 0xa ^ 0x27;
      constants[71] = (0xec ^ 0xb5 ^ (6 ^ 0x37) << " ".length()) << " ".length();
      constants[72] = 109 + 138 - 243 + 161 ^ (0xe4 ^ 0xa1) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0xd6 ^ 0x9d;
      constants[75] = -((0x5b ^ 0x48) << " ".length() ^ (0xad ^ 0xb8) << " ".length());
      constants[76] = 0x13 ^ 0x74;
      constants[77] = (0x3b ^ 0x26) << (" ".length() << " ".length());
      constants[78] = -(109 + 149 - 239 + 142 ^ (0x11 ^ 0x36) << (" ".length() << " ".length()));
      constants[79] = 0x1a ^ 0x71;
      constants[80] = -((0x79 ^ 0x76) << " ".length() ^ (0x4f ^ 0x10));
      constants[81] = -(82 + 70 - 55 + 66 ^ (0x59 ^ 0x7a) << (" ".length() << " ".length()));
      constants[82] = -(0xdd ^ 0x9e ^ (0x90 ^ 0xa3) << " ".length());
      constants[83] = (0x79 ^ 0x74) << (" ".length() << " ".length());
   }

   private static boolean isAtLeast(int value, int limit) {
      // Loop conditions negate this, so !isAtLeast(i, n) keeps going while i is less than n.
      return value >= limit;
   }

   private static boolean isNotSame(Object first, Object second) {
      // Compares references, not equals, so a throwable is never added as suppressed to itself.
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
    * Resets every static of the class but leaves the instance fields alone. Because constants and
    * messages become null, cinitclone must run again before runConnectionLoop is used.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messages = null;
      awaitingReply = false;
      constants = null;
   }

   /**
    * The cast to T is unchecked and erased, so the given throwable itself is thrown without a
    * checked-exception declaration; this method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
