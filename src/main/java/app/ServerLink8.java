/*
 * Runs a game task and a server exchange that share static state. The task keeps the player at the
 * map and zone where it was created. There it sends an order, waits for a reply phase, then sends
 * a follow-up command. The static loop connects to a server once per pass and exchanges a hello
 * and a status line. On acceptance it stores the received message text and item list, saves the
 * items and opens the main menu. Everything reads the `constants` table, so `initStatic` must have
 * run first, and again after `clears`.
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

public class ServerLink8
   extends BaseTask {
   /**
    * Loop flag for `runConnectionLoop`: passes repeat only while this is true, so a caller must
    * set it to true before starting the loop, or the loop body is skipped.
    */
   public static boolean finished;
   /**
    * Result of the latest status-line check; while false, each new connection sends the client
    * hello before reading the status line.
    */
   public static boolean authenticated;
   /**
    * Collects the trimmed entries of the second item line from each accepted exchange; nothing in
    * this class empties it except `initStatic` (replaces it) and `clears` (sets it to null).
    */
   public static ServerResponses messages;
   /**
    * Set once the hello has been sent; while false, each pass first shows the timed wait screen.
    * In this class only `clears` resets it.
    */
   public static boolean greeted;


   /**
    * Table of ints read by every method here for indices, lengths, sizes, flags and the port; it
    * is null until `initConstants` runs and again after `clears`.
    */
   private static int[] constants;

   static {
      // Class registration happens before the table is built, then `initStatic` fills `constants`
      // and `messages` so all static members can be used right after class loading.
      Static.regClass(88);
      initStatic();
   }

   /**
    * Rebuilds the constant table and replaces `messages` with a new empty collection, dropping any
    * collected entries; call it after `clears` before using anything else here.
    */
   public static void initStatic() {
      initConstants();
      messages = new ServerResponses();
   }

   /**
    * super.init() runs before mode and level are set. Both start at the BaseTask defaults, so
    * start() takes the default branch unless they are changed afterwards.
    */
   ServerLink8() {
      // Resets the inherited task state before the target is captured, so a reused base state
      // cannot override the fields set below.
      super.reset();
      // Map and zone are captured at construction, so the task treats the location where it was
      // created as its goal; if the player later leaves, `update` travels back.
      targetMap = CurrentMap.mapId;
      targetZone = CurrentMap.zoneId;
   }

   @Override
   protected void update() {
      // The stop check comes first, so a stop request ends the task before any travel or sending
      // happens on this call.
      if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
         finish(constants[0] != 0);
         if (" ".length() << " ".length() > "   ".length()) return;
      } else if (isEqual(targetMap, CurrentMap.mapId) && isEqual(targetZone, CurrentMap.zoneId)) {
         // When the map is not online, nothing is sent and `update` simply returns; a later call
         // tries again.
         if (isNonZero(CurrentMap.online ? 1 : 0)) {
            // Selection, a fresh posts array and the order are set before `requestPhase` is
            // raised. The reply wait below compares `replyPhase` against the same value that is
            // written to `requestPhase`, here `constants[2]`, which is 1.
            CurrentMap.state().selected = constants[0];
            // A new array of `constants[1]` slots replaces any previous posts and is passed
            // directly to `sendOrder`.
            CurrentMap.posts = new Post[constants[1]];
            PacketSender.getInstance().sendOrder(constants[0], CurrentMap.posts);
            CurrentMap.state().requestPhase = constants[2];
            if ("   ".length() <= 0) return;
            // Wait for the reply, then send the start once five seconds have passed
            do {
               // Every wait here polls every 100 ms. If CurrentMap.online becomes false at any point,
               // start() returns without sending anything more.
               if (isEqual(CurrentMap.state().replyPhase,
                     constants[2])) {
                  // The five-second delay counts from the moment the reply phase is first seen,
                  // not from when the order was sent.
                  long currentTimeMillis = System.currentTimeMillis();

                  if ("   ".length() < "   ".length()) return;

                  do {
                     // `compareLongs` returns -1, 0 or 1, so this is elapsed >= 5000. For example,
                     // at 4900 ms the result is -1 and the loop sleeps; at 5000 ms it is 0 and the
                     // command is sent.
                     if (isNonNegative(compareLongs(System.currentTimeMillis() -
                           currentTimeMillis, 5000L))) {
                        PacketSender.getInstance().sendCommand149();
                        // Phase 2 marks that the start has been sent. The task then blocks here
                        // until CurrentMap.online turns false.
                        CurrentMap.state().requestPhase = constants[3];
                        if (" ".length() < 0) return;

                        while (!isZero(CurrentMap.online ? 1 : 0)) {
                           SocketFactory.sleep(100L);
                        }
                        if ("   ".length() == " ".length()) return;

                        return;
                     }
                     SocketFactory.sleep(100L);
                  } while (!isZero(CurrentMap.online ? 1 : 0));
                  return;
               }
               SocketFactory.sleep(100L);
            } while (!isZero(CurrentMap.online ? 1 : 0));
            return;
         }
      } else {
         // When the player is away from the captured map or zone, this call travels back and
         // passes `constants[4]` (-1) for both trailing arguments.
         travelTo(targetMap, targetZone, constants[4], constants[4]);
      }

   }

   @Override
   public String toString() {
      // The text is rebuilt on every call from a `constants[5]`-byte array via
      // `StringCipher.bytesToString`, so it throws if `constants` is null, as after `clears`.
      byte[] bytes = new byte[constants[5]];
      bytes[constants[0]] = (byte) constants[0];
      bytes[constants[2]] = (byte) constants[6];
      bytes[constants[3]] = (byte) constants[0];
      bytes[constants[7]] = (byte) constants[8];
      bytes[constants[9]] = (byte) constants[0];
      bytes[constants[10]] = (byte) constants[11];
      bytes[constants[12]] = (byte) constants[0];
      bytes[constants[13]] = (byte) constants[14];
      bytes[constants[15]] = (byte) constants[0];
      bytes[constants[16]] = (byte) constants[17];
      bytes[constants[18]] = (byte) constants[0];
      bytes[constants[19]] = (byte) constants[20];
      bytes[constants[1]] = (byte) constants[0];
      bytes[constants[21]] = (byte) constants[22];
      bytes[constants[23]] = (byte) constants[24];
      bytes[constants[25]] = (byte) constants[26];
      bytes[constants[27]] = (byte) constants[0];
      bytes[constants[28]] = (byte) constants[20];
      bytes[constants[29]] = (byte) constants[0];
      bytes[constants[30]] = (byte) constants[17];
      bytes[constants[31]] = (byte) constants[2];
      bytes[constants[32]] = (byte) constants[28];
      bytes[constants[33]] = (byte) constants[24];
      bytes[constants[34]] = (byte) constants[35];
      return StringCipher.bytesToString(bytes);
   }

   public static void runConnectionLoop() {
      try {

         "".length();
         if (" ".length() == 0) return;

         // Each pass opens a new connection and does one full request/response exchange; failed or
         // rejected passes retry on the next pass.
         while (!isZero(finished ? 1 : 0)) {
            try {
               // The wait screen appears before every attempt until a hello has been sent at least
               // once.
               if (isZero(greeted ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The pause comes before every connection attempt, including the first, and paces
               // retries. An `InterruptedException` here is caught by the handler at the end of
               // the pass, and the loop continues.
               Thread.sleep(3120L);
               byte[] addressBytes = new byte[constants[24]];
               addressBytes[constants[0]] = (byte) constants[0];
               addressBytes[constants[2]] = (byte) constants[36];
               addressBytes[constants[3]] = (byte) constants[0];
               addressBytes[constants[7]] = (byte) constants[37];
               addressBytes[constants[9]] = (byte) constants[0];
               addressBytes[constants[10]] = (byte) constants[38];
               addressBytes[constants[12]] = (byte) constants[0];
               addressBytes[constants[13]] = (byte) constants[39];
               addressBytes[constants[15]] = (byte) constants[0];
               addressBytes[constants[16]] = (byte) constants[40];
               addressBytes[constants[18]] = (byte) constants[0];
               addressBytes[constants[19]] = (byte) constants[41];
               addressBytes[constants[1]] = (byte) constants[0];
               addressBytes[constants[21]] = (byte) constants[42];
               addressBytes[constants[23]] = (byte) constants[0];
               addressBytes[constants[25]] = (byte) constants[39];
               addressBytes[constants[27]] = (byte) constants[0];
               addressBytes[constants[28]] = (byte) constants[42];
               addressBytes[constants[29]] = (byte) constants[0];
               addressBytes[constants[30]] = (byte) constants[43];
               addressBytes[constants[31]] = (byte) constants[0];
               addressBytes[constants[32]] = (byte) constants[44];
               addressBytes[constants[33]] = (byte) constants[0];
               addressBytes[constants[34]] = (byte) constants[39];
               addressBytes[constants[5]] = (byte) constants[0];
               addressBytes[constants[45]] = (byte) constants[37];
               addressBytes[constants[46]] = (byte) constants[0];
               addressBytes[constants[47]] = (byte) constants[38];
               addressBytes[constants[48]] = (byte) constants[0];
               addressBytes[constants[49]] = (byte) constants[36];
               // Address and port both come from the constant table; failures opening the socket
               // are handled by the `connectError` handler below.
               String address = StringCipher.bytesToString(addressBytes);
               int port = constants[50];

               try {
                  Throwable failure = null;
                  Object resource = null;

                  try {
                     Socket socket = SocketFactory.open(address, port);

                     try {
                        OutputStream os = socket.getOutputStream();
                        // The second argument is `constants[2] != 0`, which is true because
                        // `constants[2]` is 1. So each `println` is flushed at once; otherwise the
                        // hello could sit in the buffer while `readLine` below waits for a reply.
                        PrintWriter writer = new PrintWriter(
                           new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] !=
                           0);
                        InputStream is = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                           new InputStreamReader(is, StandardCharsets.UTF_8));
                        // After an accepted exchange, `authenticated` stays true, so later
                        // connections skip the hello and read the status line directly.
                        if (isZero(authenticated ? 1 : 0)) {
                           writer.println(LoginScreen2.clientHello);
                           greeted = constants[2] != 0;
                        }

                        // If the server closes the stream first, `readLine` returns null and
                        // `trim` throws `NullPointerException`, which reaches the `connectError`
                        // handler.
                        String auth = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[3]];
                        okBytes[constants[0]] = (byte) constants[0];
                        okBytes[constants[2]] = (byte) constants[36];
                        // The trimmed status line must equal the two-byte expected text exactly;
                        // any other reply clears `authenticated` and takes the else branch.
                        authenticated = auth.equals(StringCipher.bytesToString(okBytes));
                        if (isNonZero(authenticated ? 1 : 0)) {
                           String header = reader.readLine();
                           // The line after the header gives the body length in lines; a
                           // non-numeric value throws `NumberFormatException` into the
                           // `connectError` handler. A value of 0 or less gives an empty body.
                           int len = Integer.parseInt(reader.readLine());
                           StringBuffer sb = new StringBuffer();

                           int prev;
                           // The loop counts i from `constants[0]` up by one until it reaches
                           // `len`; with `len` = 3 and a start of 0, it reads exactly three body
                           // lines.
                           for (int i = constants[0];
                                !isAtLeast(i, len);
                                i = prev + constants[2]) {
                              // Each body line is followed by the two-byte separator, so the last
                              // line also has a trailing separator. A null line (end of stream)
                              // adds the text "null" because that is what `StringBuffer.append`
                              // does with a null String.
                              StringBuffer appended = sb.append(reader.readLine());
                              byte[] lineSep = new byte[constants[3]];
                              lineSep[constants[0]] = (byte) constants[0];
                              lineSep[constants[2]] = (byte) constants[18];
                              appended.append(StringCipher.bytesToString(lineSep));
                              prev = i;
                              "".length();
                              if (((0xc2 ^ 0xbb ^ (0 ^ 7) << (" ".length() <<
                                 (" ".length() << " ".length()))) & (179 + 60 -
                                 122 + 64 ^ (0xb2 ^ 0x9d) <<
                                 (" ".length() << " ".length()) ^ -" ".length())) >=
                                 " ".length() << " ".length()) {
                                 return;
                              }
                           }

                           // The closing line is read after exactly `len` body lines; the rest of
                           // the protocol assumes the server sent that many.
                           String close = reader.readLine();
                           // Header, body and closing line are appended to GameScreen4.messages in
                           // that fixed order.
                           GameScreen4.messages3.addElement(header);
                           GameScreen4.messages3.addElement(sb.toString());
                           GameScreen4.messages3.addElement(close);
                           // The first of these two lines holds the item table and the second
                           // holds the message entries, even though the message line is parsed
                           // first.
                           String itemsStr2 = reader.readLine();
                           String itemsStr = reader.readLine();
                           byte[] itemSep = new byte[constants[3]];
                           itemSep[constants[0]] = (byte) constants[0];
                           itemSep[constants[2]] = (byte) constants[51];
                           String[] items = NetworkClient4.split(itemsStr, StringCipher.bytesToString(itemSep));
                           int itemIndex = constants[0];

                           while (true) {
                              if (!isAtLeast(itemIndex, items.length)) {
                                 // Entries are trimmed and appended to `messages`, which must be
                                 // non-null; after `clears` this throws until `initStatic` runs
                                 // again.
                                 messages.addElement(items[itemIndex].trim());
                                 itemIndex += constants[2];
                                 "".length();
                                 if (((0x67 ^ 0x52) & ~(0x32 ^ 7)) > " ".length()) return;
                              } else {
                                 // The active dialog is cleared before the item table is parsed,
                                 // so it stays cleared even if parsing fails.
                                 GameScreen3.activeDialog = null;

                                 try {
                                    byte[] entrySep = new byte[constants[3]];
                                    entrySep[constants[0]] = (byte) constants[0];
                                    entrySep[constants[2]] = (byte) constants[51];
                                    String[] entries = NetworkClient4.split(itemsStr2, StringCipher.bytesToString(entrySep));
                                    // All five parallel arrays are replaced with arrays of
                                    // `entries.length` before any entry is parsed. A failure
                                    // partway leaves them holding only the entries parsed so far,
                                    // and the earlier contents are gone.
                                    GameMidlet.itemNames = new String[entries.length];
                                    GameMidlet.itemValues = new String[entries.length];
                                    GameMidlet.itemCodes = new short[entries.length];
                                    GameMidlet.itemFlags = new byte[entries.length];
                                    GameMidlet.itemIds = new int[entries.length];
                                    int entryIndex = constants[0];

                                    while (true) {
                                       if (!isAtLeast(entryIndex, entries.length)) {
                                          // Each entry must split into at least four fields. Too
                                          // few fields throws `ArrayIndexOutOfBoundsException`,
                                          // and a code outside -32768..32767 or a flag outside
                                          // -128..127 throws `NumberFormatException`; both go to
                                          // the `parseError` handler.
                                          String itemStr = entries[entryIndex].trim();
                                          byte[] fieldSep = new byte[constants[3]];
                                          fieldSep[constants[0]] = (byte) constants[0];
                                          fieldSep[constants[2]] = (byte) constants[52];
                                          String[] itemsInfo = NetworkClient4.split(itemStr,
                                                StringCipher.bytesToString(fieldSep));
                                          // For example, fields [A, B, 12, 3] at index 0 give
                                          // itemNames[0]=A, itemValues[0]=B, itemCodes[0]=12,
                                          // itemFlags[0]=3 and itemIds[0]=0.
                                          GameMidlet.itemNames[entryIndex] = itemsInfo[constants[0]];
                                          GameMidlet.itemValues[entryIndex] = itemsInfo[constants[2]];
                                          GameMidlet.itemCodes[entryIndex] = Short
                                             .parseShort(itemsInfo[constants[3]]);
                                          GameMidlet.itemFlags[entryIndex] = Byte
                                             .parseByte(itemsInfo[constants[7]]);
                                          // An item's id is its position in the received list, so
                                          // ids run from 0 up to `entries.length` - 1 in arrival
                                          // order.
                                          GameMidlet.itemIds[entryIndex] = entryIndex;
                                          entryIndex += constants[2];
                                          "".length();
                                          if (" ".length() <= 0) return;
                                       } else {
                                          // Saving, clearing the record stores, rebuilding objects
                                          // and entering the menu happen only after every entry
                                          // has parsed, so a failure in any entry skips all four
                                          // steps.
                                          GameMidlet.saveItems();
                                          RecordStoreSync.deleteAll();
                                          GameScreen3.initObjects();
                                          GameScreen3.mainMenu.enter();
                                          // The loop condition is tested next with the value
                                          // stored here; this is the only place the exchange
                                          // writes `finished`.
                                          finished = constants[0] != 0;
                                          break;
                                       }
                                    }
                                 } catch (Exception parseError) {
                                    // On a parse failure, the warning is shown and the inner loop
                                    // ends without touching `finished`; since `authenticated` is
                                    // still true, the next pass reconnects without sending the
                                    // hello.
                                    byte[] warningBytes = new byte[constants[37]];
                                    warningBytes[constants[0]] = (byte) constants[0];
                                    warningBytes[constants[2]] = (byte) constants[53];
                                    warningBytes[constants[3]] = (byte) constants[24];
                                    warningBytes[constants[7]] = (byte) constants[54];
                                    warningBytes[constants[9]] = (byte) constants[0];
                                    warningBytes[constants[10]] = (byte) constants[55];
                                    warningBytes[constants[12]] = (byte) constants[0];
                                    warningBytes[constants[13]] = (byte) constants[17];
                                    warningBytes[constants[15]] = (byte) constants[0];
                                    warningBytes[constants[16]] = (byte) constants[56];
                                    warningBytes[constants[18]] = (byte) constants[0];
                                    warningBytes[constants[19]] = (byte) constants[14];
                                    warningBytes[constants[1]] = (byte) constants[0];
                                    warningBytes[constants[21]] = (byte) constants[57];
                                    warningBytes[constants[23]] = (byte) constants[0];
                                    warningBytes[constants[25]] = (byte) constants[58];
                                    warningBytes[constants[27]] = (byte) constants[0];
                                    warningBytes[constants[28]] = (byte) constants[17];
                                    warningBytes[constants[29]] = (byte) constants[0];
                                    warningBytes[constants[30]] = (byte) constants[58];
                                    warningBytes[constants[31]] = (byte) constants[0];
                                    warningBytes[constants[32]] = (byte) constants[57];
                                    warningBytes[constants[33]] = (byte) constants[0];
                                    warningBytes[constants[34]] = (byte) constants[20];
                                    warningBytes[constants[5]] = (byte) constants[0];
                                    warningBytes[constants[45]] = (byte) constants[22];
                                    warningBytes[constants[46]] = (byte) constants[0];
                                    warningBytes[constants[47]] = (byte) constants[17];
                                    warningBytes[constants[48]] = (byte) constants[0];
                                    warningBytes[constants[49]] = (byte) constants[59];
                                    warningBytes[constants[24]] = (byte) constants[0];
                                    warningBytes[constants[60]] = (byte) constants[61];
                                    warningBytes[constants[17]] = (byte) constants[0];
                                    warningBytes[constants[62]] = (byte) constants[63];
                                    warningBytes[constants[64]] = (byte) constants[0];
                                    warningBytes[constants[65]] = (byte) constants[22];
                                    warningBytes[constants[66]] = (byte) constants[0];
                                    warningBytes[constants[67]] = (byte) constants[17];
                                    warningBytes[constants[68]] = (byte) constants[0];
                                    warningBytes[constants[69]] = (byte) constants[59];
                                    warningBytes[constants[70]] = (byte) constants[0];
                                    warningBytes[constants[71]] = (byte) constants[72];
                                    warningBytes[constants[73]] = (byte) constants[0];
                                    warningBytes[constants[74]] = (byte) constants[75];
                                    warningBytes[constants[51]] = (byte) constants[0];
                                    warningBytes[constants[76]] = (byte) constants[77];
                                    warningBytes[constants[39]] = (byte) constants[0];
                                    warningBytes[constants[78]] = (byte) constants[72];
                                    warningBytes[constants[79]] = (byte) constants[0];
                                    warningBytes[constants[36]] = (byte) constants[75];
                                    GameScreen3.showMessage(StringCipher.bytesToString(warningBytes));
                                    "".length();
                                    if ("   ".length() <= 0) {
                                       return;
                                    }
                                    break;
                                 }

                                 "".length();
                                 if (" ".length() == 0) return;
                                 // Leaves the message loop once the item table has been handled,
                                 // whether it succeeded or failed, which ends this connection's
                                 // exchange.
                                 break;
                              }
                           }
                        } else {
                           // On rejection, the server's next line is shown as the message; because
                           // `authenticated` is now false, the next pass resends the hello.
                           GameScreen3.showMessage(reader.readLine());
                        }
                     } catch (Throwable error) {
                        // The body's throwable is recorded before it is rethrown, so an exception
                        // from closing the socket can be attached to it instead of replacing it.
                        failure = error;
                        throw error;
                     } finally {
                        // The socket is closed on every path out of the exchange; closing a socket
                        // also closes the reader and writer built on its streams.
                        if (isNotNull(socket)) {
                           socket.close();
                        }

                     }

                     "".length();
                     if (((0x7b ^ 0x24) & ~(0x6e ^ 0x31)) == -" ".length()) {
                        return;
                     }
                  } catch (Throwable closeError) {
                     // A close error with no earlier failure becomes the failure itself; otherwise
                     // it is added as suppressed to the first error. The self-check avoids adding
                     // a throwable to its own suppressed list.
                     if (isNull(failure)) {
                        failure = closeError;
                        "".length();
                        if (-" ".length() >= ((0x42 ^ 0xd) & ~(0x3d ^ 0x72))) {
                           return;
                        }
                     } else if (isNotSame(failure, closeError)) {
                        failure.addSuppressed(closeError);
                     }

                     // The merged throwable continues outward: `Exception`s reach the
                     // `connectError` handler, while `Error`s pass both handlers and end the loop
                     // through the outer `rethrow`.
                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Socket, I/O and protocol-parsing exceptions end up here: the stack trace is
                  // printed, an error message is shown, and the loop moves on to the next pass.
                  connectError.printStackTrace();
                  byte[] errorBytes = new byte[constants[43]];
                  errorBytes[constants[0]] = (byte) constants[0];
                  errorBytes[constants[2]] = (byte) constants[80];
                  errorBytes[constants[3]] = (byte) constants[0];
                  errorBytes[constants[7]] = (byte) constants[22];
                  errorBytes[constants[9]] = (byte) constants[0];
                  errorBytes[constants[10]] = (byte) constants[81];
                  errorBytes[constants[12]] = (byte) constants[0];
                  errorBytes[constants[13]] = (byte) constants[20];
                  errorBytes[constants[15]] = (byte) constants[0];
                  errorBytes[constants[16]] = (byte) constants[82];
                  errorBytes[constants[18]] = (byte) constants[0];
                  errorBytes[constants[19]] = (byte) constants[17];
                  errorBytes[constants[1]] = (byte) constants[0];
                  errorBytes[constants[21]] = (byte) constants[11];
                  errorBytes[constants[23]] = (byte) constants[0];
                  errorBytes[constants[25]] = (byte) constants[22];
                  errorBytes[constants[27]] = (byte) constants[24];
                  errorBytes[constants[28]] = (byte) constants[83];
                  errorBytes[constants[29]] = (byte) constants[0];
                  errorBytes[constants[30]] = (byte) constants[17];
                  errorBytes[constants[31]] = (byte) constants[0];
                  errorBytes[constants[32]] = (byte) constants[84];
                  errorBytes[constants[33]] = (byte) constants[24];
                  errorBytes[constants[34]] = (byte) constants[85];
                  errorBytes[constants[5]] = (byte) constants[0];
                  errorBytes[constants[45]] = (byte) constants[11];
                  errorBytes[constants[46]] = (byte) constants[0];
                  errorBytes[constants[47]] = (byte) constants[17];
                  errorBytes[constants[48]] = (byte) constants[0];
                  errorBytes[constants[49]] = (byte) constants[20];
                  errorBytes[constants[24]] = (byte) constants[24];
                  errorBytes[constants[60]] = (byte) constants[86];
                  errorBytes[constants[17]] = (byte) constants[0];
                  errorBytes[constants[62]] = (byte) constants[55];
                  errorBytes[constants[64]] = (byte) constants[0];
                  errorBytes[constants[65]] = (byte) constants[17];
                  errorBytes[constants[66]] = (byte) constants[0];
                  errorBytes[constants[67]] = (byte) constants[11];
                  errorBytes[constants[68]] = (byte) constants[24];
                  errorBytes[constants[69]] = (byte) constants[87];
                  errorBytes[constants[70]] = (byte) constants[0];
                  errorBytes[constants[71]] = (byte) constants[55];
                  errorBytes[constants[73]] = (byte) constants[0];
                  errorBytes[constants[74]] = (byte) constants[17];
                  errorBytes[constants[51]] = (byte) constants[0];
                  errorBytes[constants[76]] = (byte) constants[59];
                  errorBytes[constants[39]] = (byte) constants[0];
                  errorBytes[constants[78]] = (byte) constants[72];
                  errorBytes[constants[79]] = (byte) constants[0];
                  errorBytes[constants[36]] = (byte) constants[75];
                  errorBytes[constants[37]] = (byte) constants[0];
                  errorBytes[constants[38]] = (byte) constants[77];
                  errorBytes[constants[88]] = (byte) constants[0];
                  errorBytes[constants[40]] = (byte) constants[72];
                  errorBytes[constants[41]] = (byte) constants[0];
                  errorBytes[constants[42]] = (byte) constants[75];
                  GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
               }
            } catch (Exception ignored) {
               // Exceptions from the wait screen, the sleep or the message display skip to the
               // next pass without showing anything.
               continue;
            }

            "".length();
            if ("   ".length() <= ("   ".length() <<
               (" ".length() << (" ".length() << " ".length()))
               & ~("   ".length() << (" ".length() <<
                  (" ".length() << " ".length()))))) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Any `Throwable` that escapes the loop is rethrown unchanged and unwrapped, even when it
         // is a checked exception.
         throw rethrow(thrown);
      }
   }

   private static void initConstants() {
      // The table has 89 slots; every index used elsewhere in this class must be below 89.
      constants = new int[89];
      constants[0] = ((0x85 ^ 0x82) << (" ".length() << " ".length()) ^
         (0xe6 ^ 0xaf)) & (2 + 32 - -138 + 57 ^
         (0x96 ^ 0x9d) << (" ".length() << (" ".length() << " ".length())) ^ -
         " ".length());
      constants[1] = "   ".length() << (" ".length() << " ".length());
      constants[2] = " ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = -" ".length();
      constants[5] = "   ".length() << "   ".length();
      constants[6] = 0xc5 ^ 0x84;
      constants[7] = "   ".length();
      constants[8] = 0xc8 ^ 0x97 ^ (2 ^ 0x17) << " ".length();
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0xa ^ 0xf;
      constants[11] = (0xd1 ^ 0x8a ^ (0x50 ^ 0x73) << " ".length()) <<
         (" ".length() << " ".length());
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0x61 ^ 0x66;
      constants[14] = 0xd3 ^ 0xb0 ^ "   ".length() << (" ".length() << " ".length());
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0x18 ^ 0x5f ^ (0x17 ^ 0x30) << " ".length();
      constants[17] = " ".length() << (0x92 ^ 0x81 ^ (0x4e ^ 0x45) << " ".length());
      constants[18] = (0x6f ^ 0x6a) << " ".length();
      constants[19] = 80 + 56 - 4 + 59 ^ (0x3c ^ 0x11) << (" ".length() << " ".length());
      constants[20] = ("   ".length() << "   ".length() ^ (0x2e ^ 1)) << " ".length();
      constants[21] = 0xae ^ 0xa3;
      constants[22] = (45 + 113 - 69 + 60 ^ (0xd2 ^ 0xc1) << "   ".length()) <<
         "   ".length();
      constants[23] = ((0x7c ^ 0x2b) << " ".length() ^ 15 + 62 - 62 + 154) <<
         " ".length();
      constants[24] = (0xbf ^ 0xb0) << " ".length();
      constants[25] = 0xd ^ 2;
      constants[26] = -((0xe ^ 0x31) << " ".length() ^ (0x6a ^ 0x47));
      constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[28] = 0x12 ^ 3;
      constants[29] = (0x96 ^ 0x9f) << " ".length();
      constants[30] = 0x80 ^ 0x93;
      constants[31] = (0x32 ^ 0x37) << (" ".length() << " ".length());
      constants[32] = 0x47 ^ 0x52;
      constants[33] = (0xe0 ^ 0xb7 ^ (0x74 ^ 0x63) << (" ".length() << " ".length())) <<
         " ".length();
      constants[34] = 0x7a ^ 0x6d;
      constants[35] = -(0xeb ^ 0x86 ^ " ".length() << ("   ".length() << " ".length()));
      constants[36] = " ".length() << (0x64 ^ 0x61) ^ (7 ^ 0x16);
      constants[37] = (0xb2 ^ 0xab) << " ".length();
      constants[38] = 169 + 131 - 130 + 21 ^ (0x91 ^ 0xb2) <<
         (" ".length() << " ".length());
      constants[39] = (165 + 175 - 316 + 191 ^ "   ".length() << ("   ".length() << " ".length())) <<
         " ".length();
      constants[40] = (0x52 ^ 0x79) << " ".length() ^ (0x1e ^ 0x7d);
      constants[41] = (0x8e ^ 0x95) << " ".length();
      constants[42] = 0x27 ^ 0x10;
      constants[43] = (0xbc ^ 0xbb) << "   ".length();
      constants[44] = 0x96 ^ 0xaf;
      constants[45] = 0x4c ^ 0x55;
      constants[46] = (0x99 ^ 0x9c ^ " ".length() << "   ".length()) << " ".length();
      constants[47] = (0x62 ^ 0x67) << " ".length() ^ (0x5f ^ 0x4e);
      constants[48] = (0x79 ^ 0x7e) << (" ".length() << " ".length());
      constants[49] = 0x2f ^ 0x32;
      constants[50] = (15 + 442 - 350 + 840 << " ".length()) +
         (342 + 417 - 119 + 187 << " ".length()) -
         (346 + 64 - 352 + 465 << " ".length()) +
         (231 + 290 - -77 + 233) << " ".length();
      constants[51] = (0xab ^ 0xa0) << (" ".length() << " ".length());
      constants[52] = ((0x54 ^ 0xf) << " ".length() ^ 72 + 153 - 170 + 116) <<
         " ".length();
      constants[53] = ((0x12 ^ 0x3d) << (" ".length() << " ".length()) ^
         106 + 42 - 64 + 91) << (" ".length() << " ".length());
      constants[54] = -(" ".length() << (0x75 ^ 0x72) ^ 137 + 130 - 250 + 152);
      constants[55] = (0x7d ^ 0x40) << (" ".length() << " ".length()) ^
         24 + 48 - -43 + 42;
      constants[56] = (6 ^ 0x69 ^ (0x4c ^ 0x51) << (" ".length() <<
         " ".length())) << (" ".length() << " ".length());
      constants[57] = (0x52 ^ 0x47) << (" ".length() << " ".length()) ^
         (0x7c ^ 0x49);
      constants[58] = ((0x3b ^ 0x30) << (" ".length() <<
         (" ".length() << " ".length())) ^ 71 + 34 - 15 + 79) <<
         (" ".length() << " ".length());
      constants[59] = (0xef ^ 0xb4) << " ".length() ^ 94 + 135 - 72 + 40;
      constants[60] = 0x6f ^ 0x40 ^ "   ".length() <<
         (" ".length() << (" ".length() << " ".length()));
      constants[61] = -(63 + 146 - 190 + 130 ^ (0xe6 ^ 0xa3) << " ".length());
      constants[62] = 0x6f ^ 0x34 ^ (0xb8 ^ 0x85) << " ".length();
      constants[63] = (0x2b ^ 0x3c) << (" ".length() << " ".length()) ^
         (0x54 ^ 0x6b);
      constants[64] = (0x44 ^ 0x55) << " ".length();
      constants[65] = (0x6b ^ 0x78) << " ".length() ^ (0x10 ^ 0x15);
      constants[66] = (0xa8 ^ 0xb1 ^ " ".length() << (" ".length() <<
         (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constants[67] = (0x15 ^ 0x44) << " ".length() ^ 7 + 72 - 11 + 67;
      constants[68] = (0xac ^ 0xbf) << " ".length();
      constants[69] = 0xca ^ 0x93 ^ (0x36 ^ 9) << " ".length();
      constants[70] = ((0xee ^ 0xc3) << (" ".length() <<
         " ".length()) ^ 166 + 144 - 245 + 112) << "   ".length();
      constants[71] = 0xf ^ 0x26;
      constants[72] = 0x72 ^ 0x17;
      constants[73] = (0xd5 ^ 0xc0) << " ".length();
      constants[74] = 0x92 ^ 0xb9;
      constants[75] = (5 ^ 0x3c) << " ".length();
      constants[76] = 78 + 114 - 53 + 2 ^ (0x19 ^ 0x1c) <<
         (0x77 ^ 0x72);
      constants[77] = (0xfa ^ 0xad ^ (0x3b ^ 0x20) <<
         (" ".length() << " ".length())) << " ".length();
      constants[78] = 0xe8 ^ 0xa9 ^ (0xf0 ^ 0xc7) << " ".length();
      constants[79] = "   ".length() <<
         (" ".length() << (" ".length() << " ".length()));
      constants[80] = 11 + 189 - -35 + 14 ^ (0xed ^ 0xb4) << " ".length();
      constants[81] = -(0x2f ^ 0x7c ^ (4 ^ 0x5b));
      constants[82] = 0xfa ^ 0xc1 ^ (0x94 ^ 0x83) <<
         (" ".length() << " ".length());
      constants[83] = -(" ".length() << (0x5e ^ 0x59) ^ 62 + 67 - 3 + 63);
      constants[84] = 0x45 ^ 0x2e;
      constants[85] = -((0x63 ^ 0x5e) << (" ".length() <<
         " ".length()) ^ 138 + 48 - 98 + 93);
      constants[86] = -(7 ^ 0x28);
      constants[87] = -(0x2d ^ 8);
      constants[88] = (0xa5 ^ 0xc0 ^ (0x71 ^ 0x7c) << "   ".length()) <<
         (" ".length() << " ".length());
   }

   private static boolean isEqual(int n, int n2) {
      return n == n2;
   }

   private static boolean isAtLeast(int n, int n2) {
      return n >= n2;
   }

   private static boolean isNotSame(Object o, Object o2) {
      return o != o2;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNonNegative(int n) {
      return n >= 0;
   }

   private static int compareLongs(long n, long n2) {
      // Returns -1, 0 or 1 by sign like `Long.compare`, so callers test only the sign.
      return n < n2 ? -1 : (n == n2 ? 0 : 1);
   }

   public static void clears() {
      // Drops the collected messages and the constant table. Until `initStatic` runs again,
      // `update`, `toString` and `runConnectionLoop` throw on their first table access.
      finished = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      // The cast to T is unchecked, and T is inferred as `RuntimeException` at the call site, so
      // any throwable escapes undeclared. The return type lets callers write `throw rethrow(t)` so
      // the statement reads as ending the path.
      throw (T) t;
   }
}
