/*
 * Keeps player-linked entries and runs the client's server exchange. Instances carry a slot, a
 * kind picked by a small code, a label and an owner resolved from the slot. The static methods
 * re-resolve or clear owners across the entries held in World.links. connectLoop polls a server
 * over a socket: it reads a status line, and on a match it reads a message, a list of entries and
 * item records into GameMidlet, then saves them and enters the main menu. The static state
 * (stopped, authorized, flushRequested, messageList, constantTable) is built in the static
 * initializer and must exist before any constructor or method that indexes the table runs.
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
 * The first constructor fills tier and order and leaves slot, enabled and owner at their defaults.
 * The second fills slot, enabled and owner and leaves tier and order at zero.
 */
public final class ServerLink14 {
   /**
    * Matched against GameState.getInstance().id to tell the local player's entry apart from
    * others, and against World.findPlayer lookups when owners are resolved.
    */
   public int slot;
   public int tier;
   /**
    * Taken from constantTable by code in both constructors, so its value depends on
    * initConstantTable having run.
    */
   public short kind;
   public String label;
   public boolean enabled;
   /**
    * Either the local GameState instance or whatever World.findPlayer returns for slot;
    * releaseOwner sets it to null.
    */
   public GameState owner;
   public int order;
   /**
    * Read at the top of every pass of connectLoop; the loop body runs only while it is true.
    */
   public static boolean stopped;
   /**
    * Recomputed from every status line, so it keeps the result of the most recent exchange across
    * passes and decides whether the hello is sent on the next one.
    */
   public static boolean authorized;
   /**
    * Receives the trimmed entries of every successful exchange; nothing in this class empties it
    * between passes, so entries from earlier exchanges remain.
    */
   public static ServerResponses messageList;
   /**
    * Once set after the hello, the wait screen is no longer shown at the start of each pass.
    */
   public static boolean flushRequested;
   /**
    * Filled by initConstantTable and nulled by clears(); every kind value, loop start index, byte
    * position, string length and the port come from it.
    */
   private static int[] constantTable;

   static {
      // Runs when the class is first initialized: registration comes first, then the table and
      // message list are built, so static methods used afterwards find both in place.
      Static.regClass(91);
      cinitclone();
   }

   /**
    * Also usable after clears() to rebuild the table and create a new ServerResponses, since
    * clears() leaves both null.
    */
   public static void cinitclone() {
      initConstantTable();
      messageList = new ServerResponses();
   }

   /**
    * Builds an entry without an owner; an unmatched code raises no error and only leaves kind
    * unset.
    */
   public ServerLink14(byte code, int tier, String label, int order) {
      // Codes 0 to 6 pick their kind from the constant table; other codes leave kind at 0.
      byte selector = code;
      if(notEquals(selector, (37 ^ 10) & ~(20 ^ 59))) {
         if(notEquals(selector, 1)) {
            if(notEquals(selector, 1 << 1)) {
               if(notEquals(selector, 3)) {
                  if(notEquals(selector, 1 << (1 << 1))) {
                     if(notEquals(selector, 166 ^ 163)) {
                        if(notEquals(selector, 3 << 1)) {
                           new String();
                           if(1 << (1 << 1) <= 3) {
                              throw null;
                           }
                        } else {
                           this.kind = (short)constantTable[6];
                        }
                     } else {
                        this.kind = (short)constantTable[5];
                        new String();
                        if(((165 ^ 160 ^ (55 ^ 62) << 1) << 1 & ((163 + 170 - 271 + 129 ^ (161 ^ 180) << 3) << 1 ^ -1)) > 1 << 1) {
                           throw null;
                        }
                     }
                  } else {
                     this.kind = (short)constantTable[4];
                     new String();
                     if(((43 ^ 36) << 1 & ~((77 ^ 66) << 1)) >= 1 << (1 << 1)) {
                        throw null;
                     }
                  }
               } else {
                  this.kind = (short)constantTable[3];
                  new String();
                  if(3 >= 1 << (1 << 1)) {
                     throw null;
                  }
               }
            } else {
               this.kind = (short)constantTable[2];
               new String();
               if(((38 ^ 27 ^ (66 ^ 77) << 1) & (3 << 3 ^ (42 ^ 17) ^ -1)) >= 1 << 1) {
                  throw null;
               }
            }
         } else {
            this.kind = (short)constantTable[1];
            new String();
            if(3 <= ((59 ^ 22 ^ (221 ^ 194) << (1 << 1)) & (65 + 92 - -31 + 41 ^ (21 ^ 56) << (1 << 1) ^ -1))) {
               throw null;
            }
         }
      } else {
         this.kind = (short)constantTable[0];
         new String();
         if(1 << (1 << 1) < 1 << 1) {
            throw null;
         }
      }

      // These assignments follow the code chain, so label, tier and order are stored whichever
      // code was given.
      this.label = label;
      this.tier = tier;
      this.order = order;
   }

   /**
    * Builds an entry tied to a player slot. Kind is chosen by the same code chain as the other
    * constructor, and the owner is resolved at construction time.
    */
   public ServerLink14(int slot, byte code, String label, boolean enabled) {
      this.slot = slot;
      this.enabled = enabled;
      byte selector = code;
      if(notEquals(selector, (53 ^ 106) & ~(115 ^ 44))) {
         if(notEquals(selector, 1)) {
            if(notEquals(selector, 1 << 1)) {
               if(notEquals(selector, 3)) {
                  if(notEquals(selector, 1 << (1 << 1))) {
                     if(notEquals(selector, 85 ^ 80)) {
                        if(notEquals(selector, 3 << 1)) {
                           new String();
                           if(((96 ^ 49 ^ (12 ^ 23) << (1 << 1)) & ((79 ^ 126) << 1 ^ (19 ^ 76) ^ -1)) != 0) {
                              throw null;
                           }
                        } else {
                           this.kind = (short)constantTable[6];
                        }
                     } else {
                        this.kind = (short)constantTable[5];
                        new String();
                        if(1 << (1 << 1) < 1 << (1 << 1)) {
                           throw null;
                        }
                     }
                  } else {
                     this.kind = (short)constantTable[4];
                     new String();
                     if(1 << (1 << 1) == 0) {
                        throw null;
                     }
                  }
               } else {
                  this.kind = (short)constantTable[3];
                  new String();
                  if((((132 ^ 179) << 1 ^ (204 ^ 141)) & ((135 ^ 144) << 3 ^ 92 + 15 - 105 + 149 ^ -1)) > 3) {
                     throw null;
                  }
               }
            } else {
               this.kind = (short)constantTable[2];
               new String();
               if(3 < 0) {
                  throw null;
               }
            }
         } else {
            this.kind = (short)constantTable[1];
            new String();
            if((((71 ^ 104) << (1 << 1) ^ 29 + 10 - -50 + 42) & ((114 ^ 53) << 1 ^ 50 + 17 - -36 + 74 ^ -1)) < 0) {
               throw null;
            }
         }
      } else {
         this.kind = (short)constantTable[0];
         new String();
         if(3 != 3) {
            throw null;
         }
      }

      this.label = label;
      // The local player's slot maps to the GameState singleton and is not looked up in World; any
      // other slot is resolved through World.findPlayer, whose result is stored as is.
      if(intEquals(slot, GameState.getInstance().id)) {
         this.owner = GameState.getInstance();
         new String();
         if(1 << 1 == 0) {
            throw null;
         }
      } else {
         this.owner = World.findPlayer(slot);
      }

   }

   /**
    * Walks every element of World.links, casting each one to this class, so a foreign element
    * there raises ClassCastException. It re-resolves owners for all entries except the local
    * player's.
    */
   public static void refreshOwners() {
      int index = constantTable[7];
      new String();
      if(1 << 1 >= 1 << (1 << 1)) {
         return;
      }
      for(; !isAtLeast(index, World.links.size()); ++index) {
         ServerLink14 link;
         // The local entry is skipped because its owner was set to the GameState instance at
         // construction and World.findPlayer is not used for it.
         if(notEquals((link = (ServerLink14)World.links.elementAt(index)).slot, GameState.getInstance().id)) {
            link.owner = World.findPlayer(link.slot);
         }
      }

   }

   /**
    * Clears the owner of the first entry whose slot equals the argument, then stops. Later entries
    * with the same slot keep their owners, and a slot with no match changes nothing.
    */
   public static void releaseOwner(int slot) {
      int index = constantTable[7];
      new String();
      if(((44 ^ 9) << 1 & ~((153 ^ 188) << 1)) != 0) {
         return;
      }
      for(; !isAtLeast(index, World.links.size()); ++index) {
         ServerLink14 link;
         if(intEquals((link = (ServerLink14)World.links.elementAt(index)).slot, slot)) {
            link.owner = null;
            break;
         }
      }

   }

   // Repeats the server exchange while stopped is set; a fully loaded item list clears it.
   public static void connectLoop() {
      // The outer try catches any Throwable that escapes the per-pass handlers, such as an Error,
      // and rethrows it unchecked, which ends the loop.
      try {
         new String();
         if(-1 >= 0) {
            return;
         }

         // stopped is converted to 0 or 1 for isZero, so the condition is simply "while stopped is
         // true", checked once per pass.
         while(!isZero(stopped?1:0)) {
            try {
               // The wait screen appears only until a hello has been sent and flagged, so later
               // retries run without it.
               if(isZero(flushRequested?1:0)) {
                  GameScreen3.showWaitTimed();
               }

               // Every pass, including the first, waits 3120 ms before connecting. A failed or
               // rejected exchange is therefore retried no faster than this interval.
               Thread.sleep(3120L);
               // The host name is rebuilt from table bytes on each pass and turned into text by
               // StringCipher.bytesToString; the port likewise comes from a table entry.
               byte[] hostBytes = new byte[constantTable[8]];
               hostBytes[constantTable[7]] = (byte)constantTable[7];
               hostBytes[constantTable[9]] = (byte)constantTable[10];
               hostBytes[constantTable[11]] = (byte)constantTable[7];
               hostBytes[constantTable[12]] = (byte)constantTable[13];
               hostBytes[constantTable[14]] = (byte)constantTable[7];
               hostBytes[constantTable[15]] = (byte)constantTable[16];
               hostBytes[constantTable[17]] = (byte)constantTable[7];
               hostBytes[constantTable[18]] = (byte)constantTable[19];
               hostBytes[constantTable[20]] = (byte)constantTable[7];
               hostBytes[constantTable[21]] = (byte)constantTable[22];
               hostBytes[constantTable[23]] = (byte)constantTable[7];
               hostBytes[constantTable[24]] = (byte)constantTable[25];
               hostBytes[constantTable[26]] = (byte)constantTable[7];
               hostBytes[constantTable[27]] = (byte)constantTable[28];
               hostBytes[constantTable[29]] = (byte)constantTable[7];
               hostBytes[constantTable[30]] = (byte)constantTable[19];
               hostBytes[constantTable[31]] = (byte)constantTable[7];
               hostBytes[constantTable[32]] = (byte)constantTable[28];
               hostBytes[constantTable[33]] = (byte)constantTable[7];
               hostBytes[constantTable[34]] = (byte)constantTable[35];
               hostBytes[constantTable[36]] = (byte)constantTable[7];
               hostBytes[constantTable[37]] = (byte)constantTable[38];
               hostBytes[constantTable[39]] = (byte)constantTable[7];
               hostBytes[constantTable[40]] = (byte)constantTable[19];
               hostBytes[constantTable[41]] = (byte)constantTable[7];
               hostBytes[constantTable[42]] = (byte)constantTable[13];
               hostBytes[constantTable[43]] = (byte)constantTable[7];
               hostBytes[constantTable[44]] = (byte)constantTable[16];
               hostBytes[constantTable[45]] = (byte)constantTable[7];
               hostBytes[constantTable[46]] = (byte)constantTable[10];
               String host = StringCipher.bytesToString(hostBytes);
               int port = constantTable[47];

               try {
                  // failure and the two handlers below close the socket and pass on the first
                  // Throwable, adding any later one as suppressed, much as a try-with-resources
                  // statement would.
                  Throwable failure = null;
                  Object resource = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);

                     // The labeled block lets the item-parse error path jump straight to the
                     // normal socket close without reading more lines.
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // constantTable[9] is 1, so autoflush is on and println sends the hello
                           // to the server right away.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constantTable[9] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The hello is sent only while not authorized, so a session that
                           // already matched the expected status skips it on later passes.
                           if(isZero(authorized?1:0)) {
                              writer.println(LoginScreen2.clientHello);
                              // Set only after the hello has been written, which then stops the
                              // wait screen from being shown at the start of later passes.
                              flushRequested = constantTable[9] != 0;
                           }

                           // readLine returns null at end of stream, so trim() then raises
                           // NullPointerException. The handler below closes the socket and the
                           // error is reported through the connect-failure notice.
                           String status = reader.readLine().trim();
                           byte[] expectedBytes = new byte[constantTable[11]];
                           expectedBytes[constantTable[7]] = (byte)constantTable[7];
                           expectedBytes[constantTable[9]] = (byte)constantTable[10];
                           // Every status line decides the flag afresh: a later mismatch resets
                           // it, and the next pass sends the hello again.
                           authorized = status.equals(StringCipher.bytesToString(expectedBytes));
                           if(isNonZero(authorized?1:0)) {
                              // On a match the server sends, in order: a title line, a line count,
                              // that many body lines, a footer, an item line and an entry line. A
                              // non-numeric count raises NumberFormatException, which leaves
                              // through the session handler.
                              String title = reader.readLine();
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constantTable[7];
                              new String();
                              if(1 << (1 << 1) == 0) {
                                 return;
                              }

                              // Reads exactly lineCount lines, each followed by a short
                              // table-built suffix; a count of zero or below reads no body lines
                              // and leaves the body empty.
                              for(; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[constantTable[11]];
                                 suffixBytes[constantTable[7]] = (byte)constantTable[7];
                                 suffixBytes[constantTable[9]] = (byte)constantTable[23];
                                 appended.append(StringCipher.bytesToString(suffixBytes));
                                 new String();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended as three consecutive elements,
                              // so readers of messages3 can take them in that order.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              // The item line arrives before the entry line, but entries are split
                              // and stored first, so they reach messageList even if item parsing
                              // later fails.
                              String itemData = reader.readLine();
                              String entryData = reader.readLine();
                              byte[] entryDelimiterBytes = new byte[constantTable[11]];
                              entryDelimiterBytes[constantTable[7]] = (byte)constantTable[7];
                              entryDelimiterBytes[constantTable[9]] = (byte)constantTable[48];
                              // The entry and item separators are built from the same table
                              // indices, so both lists use one delimiter.
                              String[] entries = NetworkClient4.split(entryData, StringCipher.bytesToString(entryDelimiterBytes));
                              int entryIndex = constantTable[7];
                              new String();
                              if(1 == 1 << (1 << 1)) {
                                 return;
                              }

                              for(; !isAtLeast(entryIndex, entries.length); ++entryIndex) {
                                 messageList.addElement(entries[entryIndex].trim());
                              }

                              // The active dialog is dropped once entries are stored, before items
                              // are parsed.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] itemDelimiterBytes = new byte[constantTable[11]];
                                 itemDelimiterBytes[constantTable[7]] = (byte)constantTable[7];
                                 itemDelimiterBytes[constantTable[9]] = (byte)constantTable[48];
                                 String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(itemDelimiterBytes));
                                 // All five arrays are replaced before any record is parsed. If a
                                 // later record fails, they keep the records parsed so far and
                                 // default values for the rest.
                                 GameMidlet.itemNames = new String[items.length];
                                 GameMidlet.itemValues = new String[items.length];
                                 GameMidlet.itemCodes = new short[items.length];
                                 GameMidlet.itemFlags = new byte[items.length];
                                 GameMidlet.itemIds = new int[items.length];
                                 int itemIndex = constantTable[7];
                                 new String();
                                 if(3 == ((73 ^ 118) & ~(8 ^ 55))) {
                                    return;
                                 }

                                 for(; !isAtLeast(itemIndex, items.length); ++itemIndex) {
                                    String item = items[itemIndex].trim();
                                    byte[] fieldDelimiterBytes = new byte[constantTable[11]];
                                    fieldDelimiterBytes[constantTable[7]] = (byte)constantTable[7];
                                    fieldDelimiterBytes[constantTable[9]] = (byte)constantTable[49];
                                    // Each record must split into at least four fields: name,
                                    // value, a short code and a byte flag. Fewer fields raise
                                    // ArrayIndexOutOfBoundsException, and out-of-range numbers
                                    // raise NumberFormatException; both land in parseError.
                                    String[] fields = NetworkClient4.split(item, StringCipher.bytesToString(fieldDelimiterBytes));
                                    GameMidlet.itemNames[itemIndex] = fields[constantTable[7]];
                                    GameMidlet.itemValues[itemIndex] = fields[constantTable[9]];
                                    GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constantTable[11]]);
                                    GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constantTable[12]]);
                                    // The id is the record's position in the received list, not a
                                    // value sent by the server.
                                    GameMidlet.itemIds[itemIndex] = itemIndex;
                                 }

                                 // Items are saved, stored records are deleted, objects are
                                 // initialised and the main menu is entered, in that order.
                                 // stopped changes only after all four complete, so an exception
                                 // in any of them goes to parseError and the loop runs again.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 stopped = constantTable[7] != 0;
                              } catch (Exception parseError) {
                                 byte[] noticeBytes = new byte[constantTable[13]];
                                 noticeBytes[constantTable[7]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[9]] = (byte)constantTable[50];
                                 noticeBytes[constantTable[11]] = (byte)constantTable[8];
                                 noticeBytes[constantTable[12]] = (byte)constantTable[51];
                                 noticeBytes[constantTable[14]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[15]] = (byte)constantTable[52];
                                 noticeBytes[constantTable[17]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[18]] = (byte)constantTable[53];
                                 noticeBytes[constantTable[20]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[21]] = (byte)constantTable[54];
                                 noticeBytes[constantTable[23]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[24]] = (byte)constantTable[55];
                                 noticeBytes[constantTable[26]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[27]] = (byte)constantTable[56];
                                 noticeBytes[constantTable[29]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[30]] = (byte)constantTable[57];
                                 noticeBytes[constantTable[31]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[32]] = (byte)constantTable[53];
                                 noticeBytes[constantTable[33]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[34]] = (byte)constantTable[57];
                                 noticeBytes[constantTable[36]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[37]] = (byte)constantTable[56];
                                 noticeBytes[constantTable[39]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[40]] = (byte)constantTable[58];
                                 noticeBytes[constantTable[41]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[42]] = (byte)constantTable[59];
                                 noticeBytes[constantTable[43]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[44]] = (byte)constantTable[53];
                                 noticeBytes[constantTable[45]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[46]] = (byte)constantTable[60];
                                 noticeBytes[constantTable[8]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[61]] = (byte)constantTable[62];
                                 noticeBytes[constantTable[53]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[63]] = (byte)constantTable[64];
                                 noticeBytes[constantTable[65]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[66]] = (byte)constantTable[59];
                                 noticeBytes[constantTable[67]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[68]] = (byte)constantTable[53];
                                 noticeBytes[constantTable[69]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[70]] = (byte)constantTable[60];
                                 noticeBytes[constantTable[71]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[72]] = (byte)constantTable[73];
                                 noticeBytes[constantTable[74]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[75]] = (byte)constantTable[76];
                                 noticeBytes[constantTable[48]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[77]] = (byte)constantTable[78];
                                 noticeBytes[constantTable[19]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[79]] = (byte)constantTable[73];
                                 noticeBytes[constantTable[80]] = (byte)constantTable[7];
                                 noticeBytes[constantTable[10]] = (byte)constantTable[76];
                                 GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));
                                 new String();
                                 if(1 << (1 << 1) < 3) {
                                    return;
                                 }

                                 break session;
                              }

                              new String();
                              if(1 > 1 << (1 << 1)) {
                                 return;
                              }
                           } else {
                              // On a rejected status, the server's next line is shown as the
                              // notice text. The socket is then closed and the loop continues
                              // after the usual pause.
                              GameScreen3.showTimedNotice(reader.readLine());
                           }
                        } catch (Throwable sessionError) {
                           failure = sessionError;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           throw failure;
                        }
                     }

                     // This close runs after a completed exchange or a parse-error break. An
                     // IOException from close reaches the handler below with failure still null
                     // and is rethrown as the only failure.
                     if(isNotNull(socket)) {
                        socket.close();
                        new String();
                        if(1 <= 0) {
                           return;
                        }
                     }

                     // Ends this pass after a normal close and goes back to the stopped check.
                     continue;
                  } catch (Throwable error) {
                     if(isNull(failure)) {
                        failure = error;
                        new String();
                        if(-(102 ^ 69 ^ (8 ^ 27) << 1) >= 0) {
                           return;
                        }
                     } else if(notSame(failure, error)) {
                        failure.addSuppressed(error);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constantTable[35]];
                  failureBytes[constantTable[7]] = (byte)constantTable[7];
                  failureBytes[constantTable[9]] = (byte)constantTable[81];
                  failureBytes[constantTable[11]] = (byte)constantTable[7];
                  failureBytes[constantTable[12]] = (byte)constantTable[59];
                  failureBytes[constantTable[14]] = (byte)constantTable[7];
                  failureBytes[constantTable[15]] = (byte)constantTable[82];
                  failureBytes[constantTable[17]] = (byte)constantTable[7];
                  failureBytes[constantTable[18]] = (byte)constantTable[58];
                  failureBytes[constantTable[20]] = (byte)constantTable[7];
                  failureBytes[constantTable[21]] = (byte)constantTable[83];
                  failureBytes[constantTable[23]] = (byte)constantTable[7];
                  failureBytes[constantTable[24]] = (byte)constantTable[53];
                  failureBytes[constantTable[26]] = (byte)constantTable[7];
                  failureBytes[constantTable[27]] = (byte)constantTable[84];
                  failureBytes[constantTable[29]] = (byte)constantTable[7];
                  failureBytes[constantTable[30]] = (byte)constantTable[59];
                  failureBytes[constantTable[31]] = (byte)constantTable[8];
                  failureBytes[constantTable[32]] = (byte)constantTable[85];
                  failureBytes[constantTable[33]] = (byte)constantTable[7];
                  failureBytes[constantTable[34]] = (byte)constantTable[53];
                  failureBytes[constantTable[36]] = (byte)constantTable[7];
                  failureBytes[constantTable[37]] = (byte)constantTable[86];
                  failureBytes[constantTable[39]] = (byte)constantTable[8];
                  failureBytes[constantTable[40]] = (byte)constantTable[87];
                  failureBytes[constantTable[41]] = (byte)constantTable[7];
                  failureBytes[constantTable[42]] = (byte)constantTable[84];
                  failureBytes[constantTable[43]] = (byte)constantTable[7];
                  failureBytes[constantTable[44]] = (byte)constantTable[53];
                  failureBytes[constantTable[45]] = (byte)constantTable[7];
                  failureBytes[constantTable[46]] = (byte)constantTable[58];
                  failureBytes[constantTable[8]] = (byte)constantTable[8];
                  failureBytes[constantTable[61]] = (byte)constantTable[88];
                  failureBytes[constantTable[53]] = (byte)constantTable[7];
                  failureBytes[constantTable[63]] = (byte)constantTable[52];
                  failureBytes[constantTable[65]] = (byte)constantTable[7];
                  failureBytes[constantTable[66]] = (byte)constantTable[53];
                  failureBytes[constantTable[67]] = (byte)constantTable[7];
                  failureBytes[constantTable[68]] = (byte)constantTable[84];
                  failureBytes[constantTable[69]] = (byte)constantTable[8];
                  failureBytes[constantTable[70]] = (byte)constantTable[89];
                  failureBytes[constantTable[71]] = (byte)constantTable[7];
                  failureBytes[constantTable[72]] = (byte)constantTable[52];
                  failureBytes[constantTable[74]] = (byte)constantTable[7];
                  failureBytes[constantTable[75]] = (byte)constantTable[53];
                  failureBytes[constantTable[48]] = (byte)constantTable[7];
                  failureBytes[constantTable[77]] = (byte)constantTable[60];
                  failureBytes[constantTable[19]] = (byte)constantTable[7];
                  failureBytes[constantTable[79]] = (byte)constantTable[73];
                  failureBytes[constantTable[80]] = (byte)constantTable[7];
                  failureBytes[constantTable[10]] = (byte)constantTable[76];
                  failureBytes[constantTable[13]] = (byte)constantTable[7];
                  failureBytes[constantTable[16]] = (byte)constantTable[78];
                  failureBytes[constantTable[90]] = (byte)constantTable[7];
                  failureBytes[constantTable[22]] = (byte)constantTable[73];
                  failureBytes[constantTable[25]] = (byte)constantTable[7];
                  failureBytes[constantTable[28]] = (byte)constantTable[76];
                  GameScreen3.showTimedNotice(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            new String();
            if(-2 > 0) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Lets any Throwable, checked or not, leave a method that declares none; the throw
         // keyword only satisfies the compiler, because rethrowUnchecked itself throws.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * Builds all 91 entries from arithmetic and bit expressions. In Java, + and - bind tighter than
    * <<, and << binds tighter than & and ^, so in entries such as 1, 5 and 47 the final shift
    * applies to the whole preceding sum. Changing an entry changes every kind, index, byte or
    * length that reads it.
    */
   private static void initConstantTable() {
      constantTable = new int[91];
      constantTable[0] = 262 + 171 - 267 + 267 + ((127 ^ 32) << (1 << 1)) - (211 + 91 - 143 + 86 << 1) + ((60 ^ 109) << (1 << 1));
      constantTable[1] = ((96 ^ 51) << 1) + (294 + 300 - 301 + 126) - -(145 ^ 151) + ((206 ^ 141) & ~(53 ^ 118)) << 1;
      constantTable[2] = ((243 ^ 180) << (1 << 1)) + (393 + 421 - 796 + 461 << 1) - (1 + 43 - -24 + 103 << 1) + (37 + 99 - -82 + 63);
      constantTable[3] = ((201 ^ 128) << 1) + ((172 ^ 143) << (1 << 1)) - -(22 ^ 58) + (128 + 290 - 399 + 294);
      constantTable[4] = (269 + 283 - 364 + 111 << 1) + ((129 ^ 144) << 1) - (56 + 33 - -113 + 43) + (105 + 99 - 135 + 60 << 1);
      constantTable[5] = ((123 ^ 106) << (1 << 1)) + (132 ^ 193) - (3 ^ 92) + (69 + 122 - 96 + 32) << (1 << 1);
      constantTable[6] = 227 + 97 - 155 + 98 + (131 + 277 - 88 + 147) - ((8 ^ 69) << 3) + (477 + 22 - -20 + 482);
      constantTable[7] = ((66 ^ 11) << 1 ^ 47 + 145 - 157 + 150) & ((164 ^ 157) << 1 ^ (108 ^ 53) ^ -1);
      constantTable[8] = ((196 ^ 195) << (1 << (1 << 1)) ^ 13 + 21 - -24 + 69) << 1;
      constantTable[9] = 1;
      constantTable[10] = 1 << (72 ^ 77) ^ (3 ^ 18);
      constantTable[11] = 1 << 1;
      constantTable[12] = 3;
      constantTable[13] = (166 ^ 191) << 1;
      constantTable[14] = 1 << (1 << 1);
      constantTable[15] = 196 ^ 139 ^ (147 ^ 182) << 1;
      constantTable[16] = 86 ^ 101;
      constantTable[17] = 3 << 1;
      constantTable[18] = 130 ^ 133;
      constantTable[19] = (24 ^ 15) << 1;
      constantTable[20] = 1 << 3;
      constantTable[21] = 76 ^ 69;
      constantTable[22] = 217 ^ 140 ^ 3 << (152 ^ 157);
      constantTable[23] = ((139 ^ 140) << (1 << (1 << 1)) ^ (226 ^ 151)) << 1;
      constantTable[24] = 206 ^ 197;
      constantTable[25] = (19 ^ 8) << 1;
      constantTable[26] = 3 << (1 << 1);
      constantTable[27] = 100 ^ 23 ^ (176 ^ 143) << 1;
      constantTable[28] = 107 ^ 92;
      constantTable[29] = (107 + 113 - 96 + 13 ^ (221 ^ 154) << 1) << 1;
      constantTable[30] = 140 ^ 131;
      constantTable[31] = 1 << (1 << (1 << 1));
      constantTable[32] = 60 ^ 45;
      constantTable[33] = ((88 ^ 73) << (1 << 1) ^ (98 ^ 47)) << 1;
      constantTable[34] = 188 ^ 175;
      constantTable[35] = (28 + 110 - 129 + 152 ^ (146 ^ 193) << 1) << 3;
      constantTable[36] = (140 ^ 137) << (1 << 1);
      constantTable[37] = 77 ^ 10 ^ (44 ^ 5) << 1;
      constantTable[38] = 133 ^ 188;
      constantTable[39] = (100 ^ 111) << 1;
      constantTable[40] = (191 ^ 148) << (1 << 1) ^ 10 + 1 - -52 + 124;
      constantTable[41] = 3 << 3;
      constantTable[42] = 70 ^ 95;
      constantTable[43] = (57 ^ 52) << 1;
      constantTable[44] = 222 ^ 197;
      constantTable[45] = (13 ^ 10) << (1 << 1);
      constantTable[46] = 19 ^ 92 ^ (148 ^ 189) << 1;
      constantTable[47] = 10 + 139 - 138 + 358 + (1828 + 271 - 1298 + 1334) - (183 + 466 - 264 + 132 << 1) + (1808 + 1797 - 3273 + 1531) << 1;
      constantTable[48] = (8 ^ 3) << (1 << 1);
      constantTable[49] = (100 ^ 121) << 1;
      constantTable[50] = ((101 ^ 108) << 1 ^ 1) << (1 << 1);
      constantTable[51] = -(141 ^ 164);
      constantTable[52] = 43 ^ 126 ^ (175 ^ 160) << (1 << 1);
      constantTable[53] = 1 << ((29 ^ 94) << 1 ^ 85 + 1 - 76 + 121);
      constantTable[54] = (102 ^ 61 ^ 1 << (3 << 1)) << (1 << 1);
      constantTable[55] = 245 ^ 180 ^ (116 ^ 99) << 1;
      constantTable[56] = (99 ^ 126) << 1 ^ (225 ^ 186);
      constantTable[57] = (128 ^ 153) << (1 << 1);
      constantTable[58] = ((7 ^ 70) << 1 ^ 46 + 37 - -36 + 62) << 1;
      constantTable[59] = (173 ^ 160) << 3;
      constantTable[60] = 226 ^ 145;
      constantTable[61] = (118 ^ 121) << 3 ^ (36 ^ 67);
      constantTable[62] = -(178 ^ 173);
      constantTable[63] = 130 ^ 163;
      constantTable[64] = 0 ^ 109 ^ (117 ^ 114) << 1;
      constantTable[65] = (149 ^ 132) << 1;
      constantTable[66] = 115 ^ 4 ^ (66 ^ 87) << (1 << 1);
      constantTable[67] = ((131 ^ 174) << (1 << 1) ^ 105 + 123 - 104 + 65) << (1 << 1);
      constantTable[68] = 145 ^ 180;
      constantTable[69] = (9 + 17 - -131 + 56 ^ (228 ^ 135) << 1) << 1;
      constantTable[70] = (28 ^ 69) << 1 ^ 63 + 88 - 8 + 6;
      constantTable[71] = (30 ^ 37 ^ (152 ^ 135) << 1) << 3;
      constantTable[72] = 28 ^ 53;
      constantTable[73] = 102 ^ 3;
      constantTable[74] = (68 ^ 81) << 1;
      constantTable[75] = (127 ^ 70) << 1 ^ (197 ^ 156);
      constantTable[76] = (24 ^ 33) << 1;
      constantTable[77] = 142 + 68 - 165 + 116 ^ (151 ^ 180) << (1 << 1);
      constantTable[78] = ((90 ^ 19) << 1 ^ 72 + 51 - -11 + 35) << 1;
      constantTable[79] = 236 ^ 195;
      constantTable[80] = 3 << (1 << (1 << 1));
      constantTable[81] = 38 ^ 109;
      constantTable[82] = -(249 ^ 136 ^ (236 ^ 145));
      constantTable[83] = 97 ^ 6;
      constantTable[84] = ((175 ^ 166) << 1 ^ (144 ^ 159)) << (1 << 1);
      constantTable[85] = -(85 ^ 104);
      constantTable[86] = 35 + 49 - 72 + 225 ^ (9 ^ 74) << 1;
      constantTable[87] = -(245 ^ 180);
      constantTable[88] = -(232 ^ 199);
      constantTable[89] = -(185 ^ 156);
      constantTable[90] = (58 ^ 81 ^ (109 ^ 94) << 1) << (1 << 1);
   }

   /**
    * These helpers wrap plain comparisons; callers turn booleans into 1 or 0 before passing them
    * to isZero and isNonZero.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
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

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   /**
    * Resets all static state. Afterwards constantTable and messageList are null, so the
    * constructors, refreshOwners, releaseOwner and a successful exchange would raise
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      stopped = false;
      authorized = false;
      messageList = null;
      flushRequested = false;
      constantTable = null;
   }

   /**
    * The unchecked cast to T is erased at runtime, so the original Throwable is thrown unchanged
    * while the caller sees an unchecked signature; the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
