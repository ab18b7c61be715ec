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
 * Holds the sync state in static fields. connectLoop polls a server and, once the handshake is
 * accepted and the item data parses, it fills GameScreen4.messages3, entries and the GameMidlet
 * arrays. Then it clears loaded, which ends the polling. The two instance lists are only assigned
 * by the constructor.
 */
public final class NetworkSession {
   public ServerResponses firstList = new ServerResponses();
   public ServerResponses secondList = new ServerResponses();
   public static boolean loaded;
   public static boolean handshakeOk;
   public static ServerResponses entries;
   public static boolean greetingSent;
   private static int[] constantTable;

   static {
      // Runs when the class loads. cinitclone fills constantTable before anything reads it;
      // connectLoop indexes that table on every round.
      Static.regClass(93);
      cinitclone();
   }

   /**
    * Rebuilds the constants and replaces entries with an empty list. It leaves loaded, handshakeOk
    * and greetingSent untouched.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerResponses();
   }

   public NetworkSession(ServerResponses firstList, ServerResponses secondList) {
      this.firstList = firstList;
      this.secondList = secondList;
   }

   // Polls the server while the flag is set; any failure in one round just starts the next round.
   public static void connectLoop() {
      // loaded must already be true when this is called, or it returns at once. The loop ends only
      // when loaded is false at this check. The parse-success path is the only place inside it
      // that clears loaded.
      while (loaded) {
         try {
            // showFixedError runs at the start of every round until some round has printed the
            // greeting.
            if (!greetingSent) {
               GameScreen3.showWaitTimed();
            }

            // Every attempt, the first included, waits 3120 ms before connecting.
            Thread.sleep(3120L);

            String host = StringCipher.packBytesToString(new byte[]{(byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[3], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[6], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[9], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[12], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[15], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[18], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[21], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[12], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[21], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[28], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[31], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[12], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[6], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[9], (byte) NetworkSession.constantTable[1], (byte) NetworkSession.constantTable[3]});
            int port = NetworkSession.constantTable[40];

            try {
               Socket socket = SocketFactory.open(host, port);
               Throwable primaryError = null;

               try {
                  OutputStream output = socket.getOutputStream();
                  // constantTable[2] is 1, so auto-flush is on and println pushes the greeting out
                  // at once. Without the flush, the readLine below would block waiting for a reply
                  // to a greeting still sitting in the buffer.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(output, StandardCharsets.UTF_8), NetworkSession.constantTable[2] != 0
                  );
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The greeting goes out only while no earlier round has been accepted. After
                  // handshakeOk turns true, later rounds skip it and read the reply straight away.
                  if (!handshakeOk) {
                     writer.println(LoginScreen2.clientHello);
                     greetingSent = NetworkSession.constantTable[2] != 0;
                  }

                  // readLine returns null at end of stream. trim then throws NullPointerException,
                  // which the connectionError handler turns into a notice after the socket is
                  // closed.
                  String reply = reader.readLine().trim();
                  handshakeOk = reply.equals(
                     StringCipher.packBytesToString(
                        new byte[]{
                           (byte) NetworkSession.constantTable[1],
                           (byte) NetworkSession.constantTable[3]
                        }
                     )
                  );
                  if (handshakeOk) {
                     // The reply order is fixed: title, line count, that many body lines, footer,
                     // item line, entry line. A count that is not a number makes parseInt throw
                     // into the connectionError handler.
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // constantTable[1] is 0, so this reads exactly lineCount lines; zero or a
                     // negative count gives an empty body. Each line gets the same separator
                     // appended, including the last.
                     for (int line = NetworkSession.constantTable[1]; !(line >= lineCount); line++) {
                        body.append(reader.readLine())
                           .append(
                              StringCipher.packBytesToString(
                                 new byte[]{
                                    (byte) NetworkSession.constantTable[1],
                                    (byte) NetworkSession.constantTable[16]
                                 }
                              )
                           );
                     }

                     String footer = reader.readLine();
                     // These three messages are appended before the items are parsed. A later
                     // parse failure keeps them, and every accepted round adds three more.
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(body.toString());
                     GameScreen4.messages3.addElement(footer);
                     String itemData = reader.readLine();
                     String entryData = reader.readLine();
                     String[] entryParts = NetworkClient4.split(
                        entryData,
                        StringCipher.packBytesToString(
                           new byte[]{
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[41]
                           }
                        )
                     );

                     // entries is never cleared here, so the trimmed parts pile up across accepted
                     // rounds.
                     for (int index = NetworkSession.constantTable[1]; !(index >= entryParts.length); index++) {
                        entries.addElement(entryParts[index].trim());
                     }

                     GameScreen3.activeDialog = null;

                     try {
                        String[] items = NetworkClient4.split(
                           itemData,
                           StringCipher.packBytesToString(
                              new byte[]{
                                 (byte) NetworkSession.constantTable[1],
                                 (byte) NetworkSession.constantTable[41]
                              }
                           )
                        );
                        // All five arrays are replaced together and share one length. If parsing
                        // fails partway, they stay installed with the later slots still null or
                        // zero.
                        GameMidlet.itemNames = new String[items.length];
                        GameMidlet.itemValues = new String[items.length];
                        GameMidlet.itemCodes = new short[items.length];
                        GameMidlet.itemFlags = new byte[items.length];
                        GameMidlet.itemIds = new int[items.length];

                        for (int item = NetworkSession.constantTable[1]; !(item >= items.length); item++) {
                           String itemLine = items[item].trim();
                           String[] fields = NetworkClient4.split(
                              itemLine,
                              StringCipher.packBytesToString(
                                 new byte[]{
                                    (byte) NetworkSession.constantTable[1],
                                    (byte) NetworkSession.constantTable[42]
                                 }
                              )
                           );
                           // The field indices come from constantTable[1], [2], [4] and [5], which
                           // are 0, 1, 2 and 3. An item line with fewer than four fields throws
                           // and lands in the parseError handler.
                           GameMidlet.itemNames[item] = fields[NetworkSession.constantTable[1]];
                           GameMidlet.itemValues[item] = fields[NetworkSession.constantTable[2]];
                           // Short.parseShort accepts only -32768..32767 and Byte.parseByte only
                           // -128..127. Anything outside those ranges, or any non-number, throws
                           // NumberFormatException into the parseError handler.
                           GameMidlet.itemCodes[item] = Short.parseShort(fields[NetworkSession.constantTable[4]]);
                           GameMidlet.itemFlags[item] = Byte.parseByte(fields[NetworkSession.constantTable[5]]);
                           // The id is the item's position in the received list, not a value sent
                           // by the server.
                           GameMidlet.itemIds[item] = item;
                        }

                        // This order matters: the items are saved and indexed only after every
                        // array slot is filled, and the menu is refreshed last, after the objects
                        // are built.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        // constantTable[1] is 0, so this sets loaded to false and the loop stops
                        // after this round.
                        loaded = NetworkSession.constantTable[1] != 0;
                     } catch (Exception parseError) {
                        String parseNotice = StringCipher.packBytesToString(
                           new byte[]{
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[43],
                              (byte) NetworkSession.constantTable[0],
                              (byte) NetworkSession.constantTable[44],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[45],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[46],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[47],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[48],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[49],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[50],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[46],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[50],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[49],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[51],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[52],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[46],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[53],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[55],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[57],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[52],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[46],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[53],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[66],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[69],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[71],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[66],
                              (byte) NetworkSession.constantTable[1],
                              (byte) NetworkSession.constantTable[69]
                           }
                        );
                        GameScreen3.showTimedNotice(parseNotice);
                     }
                  } else {
                     // On a refusal, exactly one more line is read and shown. loaded is unchanged,
                     // so polling goes on.
                     String refusal = reader.readLine();
                     GameScreen3.showTimedNotice(refusal);
                  }
               } catch (Throwable bodyError) {
                  // This records the body's error so that a failure in close is attached to it as
                  // suppressed, rather than replacing it.
                  primaryError = bodyError;
                  // Rethrowing keeps the exact type. Exceptions go on to the connectionError
                  // handler; an Error escapes both handlers and ends connectLoop.
                  throw bodyError;
               } finally {
                  if (socket != null) {
                     if (primaryError != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           primaryError.addSuppressed(closeError);
                        }
                     } else {
                        // With no body error, an exception from close propagates to the
                        // connectionError handler.
                        socket.close();
                     }
                  }
               }
            } catch (Exception connectionError) {
               // Failures in connecting, in the protocol or in closing all end up here: a stack
               // trace, then a notice, then the next round.
               connectionError.printStackTrace();
               String notice = StringCipher.packBytesToString(
                  new byte[]{
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[74],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[52],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[75],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[51],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[76],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[46],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[77],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[52],
                     (byte) NetworkSession.constantTable[0],
                     (byte) NetworkSession.constantTable[78],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[46],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[79],
                     (byte) NetworkSession.constantTable[0],
                     (byte) NetworkSession.constantTable[80],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[77],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[46],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[51],
                     (byte) NetworkSession.constantTable[0],
                     (byte) NetworkSession.constantTable[81],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[45],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[46],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[77],
                     (byte) NetworkSession.constantTable[0],
                     (byte) NetworkSession.constantTable[82],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[45],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[46],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[53],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[66],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[69],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[71],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[66],
                     (byte) NetworkSession.constantTable[1],
                     (byte) NetworkSession.constantTable[69]
                  }
               );
               GameScreen3.showTimedNotice(notice);
            }
         } catch (Exception roundError) {
         }
      }
   }

   // Fills the table of obfuscated integer constants used throughout this class.
   private static void initConstants() {
      // This has 84 slots, filled once per cinitclone call. Each value is a fixed integer built
      // from constant expressions.
      constantTable = new int[84];
      constantTable[0] = (0x9a ^ 0x95) << " ".length();
      constantTable[1] = (0xac ^ 0xb1) & ~(0x9b ^ 0x86);
      constantTable[2] = " ".length();
      constantTable[3] = 0x4e ^ 0x7f;
      constantTable[4] = " ".length() << " ".length();
      constantTable[5] = "   ".length();
      constantTable[6] = (0xa7 ^ 0xbe) << " ".length();
      constantTable[7] = " ".length() << (" ".length() << " ".length());
      constantTable[8] = 0xc ^ 9;
      constantTable[9] = 0x22 ^ 0x2f ^ (0xb6 ^ 0xa9) << " ".length();
      constantTable[10] = "   ".length() << " ".length();
      constantTable[11] = 0xc6 ^ 0xc1;
      constantTable[12] = ((0x65 ^ 0x62) << "   ".length() ^ (0x2d ^ 2)) << " ".length();
      constantTable[13] = " ".length() << "   ".length();
      constantTable[14] = (0xbc ^ 0x87) << " ".length() ^ 80 + 31 - 37 + 53;
      constantTable[15] = 0xa1 ^ 0x94;
      constantTable[16] = ((0x72 ^ 0x6b) << (" ".length() << " ".length()) ^ (0x3d ^ 0x5c)) << " ".length();
      constantTable[17] = (0x4f ^ 0x5c) << "   ".length() ^ 96 + 50 - 110 + 111;
      constantTable[18] = (0xb2 ^ 0xa9) << " ".length();
      constantTable[19] = "   ".length() << (" ".length() << " ".length());
      constantTable[20] = 0x5c ^ 0x51;
      constantTable[21] = 0x62 ^ 0x55;
      constantTable[22] = ((0x5f ^ 0x54) << " ".length() ^ (0x4c ^ 0x5d)) << " ".length();
      constantTable[23] = 0x8f ^ 0x80;
      constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[25] = 0x3a ^ 0x2b;
      constantTable[26] = ((0x39 ^ 0x6a) << " ".length() ^ 169 + 168 - 298 + 136) << " ".length();
      constantTable[27] = "   ".length() << (6 ^ 3) ^ (0xcd ^ 0xbe);
      constantTable[28] = (0x96 ^ 0x91) << "   ".length();
      constantTable[29] = (0x4d ^ 0x48) << (" ".length() << " ".length());
      constantTable[30] = 0x4f ^ 0x52 ^ " ".length() << "   ".length();
      constantTable[31] = 0xa5 ^ 0x9c;
      constantTable[32] = (0x46 ^ 0x4d) << " ".length();
      constantTable[33] = 0xa6 ^ 0xb1;
      constantTable[34] = "   ".length() << "   ".length();
      constantTable[35] = 0xc ^ 0x15;
      constantTable[36] = (5 ^ 8) << " ".length();
      constantTable[37] = (0xdf ^ 0x98) << " ".length() ^ 63 + 112 - 47 + 21;
      constantTable[38] = (0x69 ^ 0x6e) << (" ".length() << " ".length());
      constantTable[39] = 0xbf ^ 0xa2;
      constantTable[40] = 2049 + 1299 - 1409 + 736 + (808 + 1040 - 1079 + 1254) - (474 + 1142 - 1090 + 697 << " ".length())
            + (811 + 972 - 922 + 220) << " ".length();
      constantTable[41] = (0x5f ^ 0x54) << (" ".length() << " ".length());
      constantTable[42] = ((0x4b ^ 0x66) << (" ".length() << " ".length()) ^ 134 + 119 - 111 + 27) << " ".length();
      constantTable[43] = (67 + 83 - 113 + 104 ^ (0xd8 ^ 0x97) << " ".length()) << (" ".length() << " ".length());
      constantTable[44] = -((0xc3 ^ 0xc6) << (" ".length() << " ".length()) ^ (0xa0 ^ 0x9d));
      constantTable[45] = 0x17 ^ 0x7e;
      constantTable[46] = " ".length() << ((0x83 ^ 0xa4) << (" ".length() << " ".length()) ^ 25 + 150 - 61 + 39);
      constantTable[47] = (0x8e ^ 0x95) << (" ".length() << " ".length());
      constantTable[48] = " ".length() << ("   ".length() << " ".length()) ^ (0xaf ^ 0x80);
      constantTable[49] = (0x4a ^ 0x75) << " ".length() ^ (0x9e ^ 0x81);
      constantTable[50] = (0x1c ^ 0x55 ^ (2 ^ 7) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constantTable[51] = (0x7c ^ 0x4b) << " ".length();
      constantTable[52] = (" ".length() << (0x51 ^ 0x54) ^ (0x9f ^ 0xb2)) << "   ".length();
      constantTable[53] = 0x2a ^ 0x59;
      constantTable[54] = 0x66 ^ 0x79;
      constantTable[55] = -(37 + 98 - 88 + 108 ^ (6 ^ 0x27) << (" ".length() << " ".length()));
      constantTable[56] = 166 + 154 - 172 + 37 ^ (0x3e ^ 0x2d) << "   ".length();
      constantTable[57] = 0x14 ^ 0x77;
      constantTable[58] = (0x71 ^ 0x60) << " ".length();
      constantTable[59] = 0xb ^ 0x28;
      constantTable[60] = (0x23 ^ 4 ^ (0xba ^ 0xad) << " ".length()) << (" ".length() << " ".length());
      constantTable[61] = 103 + 108 - 98 + 30 ^ (0xe1 ^ 0xb4) << " ".length();
      constantTable[62] = (58 + 13 - -64 + 34 ^ (0x47 ^ 0x1a) << " ".length()) << " ".length();
      constantTable[63] = 0x55 ^ 0x72;
      constantTable[64] = (0x12 ^ 0x17) << "   ".length();
      constantTable[65] = 0x24 ^ 0xd;
      constantTable[66] = 0x1e ^ 0xb ^ (0x7b ^ 0x7c) << (" ".length() << (" ".length() << " ".length()));
      constantTable[67] = (0x28 ^ 0x3d) << " ".length();
      constantTable[68] = 0x60 ^ 0x4b;
      constantTable[69] = ((0x33 ^ 0x24) << "   ".length() ^ 116 + 93 - 105 + 25) << " ".length();
      constantTable[70] = 0xb6 ^ 0xa5 ^ (0x46 ^ 0x59) << " ".length();
      constantTable[71] = (0x2f ^ 0x62 ^ (0x26 ^ 0x1d) << " ".length()) << " ".length();
      constantTable[72] = 0x9e ^ 0xb1;
      constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[74] = (0xa0 ^ 0xb5) << " ".length() ^ (0xb ^ 0x6a);
      constantTable[75] = -(0x45 ^ 0x49);
      constantTable[76] = 0xcb ^ 0xac;
      constantTable[77] = ((0x71 ^ 0x38) << " ".length() ^ 61 + 67 - 111 + 126) << (" ".length() << " ".length());
      constantTable[78] = -(0x32 ^ 0xf);
      constantTable[79] = (0x5d ^ 0x58) << "   ".length() ^ (5 ^ 0x46);
      constantTable[80] = -(165 + 44 - 56 + 72 ^ (0x70 ^ 0x75) << (0x65 ^ 0x60));
      constantTable[81] = -((0x9d ^ 0x94) << " ".length() ^ (0x69 ^ 0x54));
      constantTable[82] = -(" ".length() << (1 ^ 6) ^ 37 + 129 - 41 + 40);
      constantTable[83] = (0x5c ^ 0x51) << (" ".length() << " ".length());
   }

   /**
    * This nulls entries and constantTable. cinitclone must run again before connectLoop or
    * anything else indexes the table or adds to entries. With loaded false, connectLoop returns
    * without touching them.
    */
   public static void clears() {
      loaded = false;
      handshakeOk = false;
      entries = null;
      greetingSent = false;
      constantTable = null;
   }

}
