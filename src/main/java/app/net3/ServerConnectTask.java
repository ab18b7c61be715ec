/*
 * Runs the startup exchange that fetches item tables from a remote server, and also handles the
 * accept or cancel choice of an address text box. connectLoop repeats a cycle while the static
 * connecting flag is true: a pause, a socket connection, an optional client id send and a reply
 * check. On a match it parses messages, filters and item rows into LoadScreen.messages, pending
 * and the AppMidlet arrays. The static flags connecting, authenticated and reconnectRequested
 * carry state between attempts, and within this class connecting is cleared only after every item
 * row parses. Numbers and text come from the intConstants table, so cinitclone must run before
 * connectLoop or commandAction, and clears leaves the class unusable until cinitclone runs again.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

/**
 * Listener for the address text box; each instance holds the field that receives the typed text,
 * while the connection state lives in static fields shared with the rest of the program.
 */
public final class ServerConnectTask implements CommandListener {
   /**
    * Field whose text is replaced on accept and whose needsRedraw flag is set after the box
    * closes.
    */
   private EditableField commandHandler;
   /**
    * Text box whose string is copied into commandHandler when the accept command fires.
    */
   private final TextBox addressInput;
   /**
    * Loop condition for connectLoop: retries go on while it is true, and the loop sets it false
    * only after a full item table has been stored.
    */
   public static boolean connecting;
   /**
    * Set from the server's first reply line on each attempt; while it is true, later attempts skip
    * sending the client id.
    */
   public static boolean authenticated;
   /**
    * Collects the trimmed filter entries of each accepted reply; cinitclone replaces it and clears
    * sets it to null, and otherwise entries from repeated replies accumulate.
    */
   public static SessionStore pending;
   /**
    * Set true once the client id has been sent; while it is false, each pass shows the server
    * error screen before pausing.
    */
   public static boolean reconnectRequested;
   /**
    * Table of numbers used for indexes, lengths, flags and byte values throughout the class; index
    * 0 holds 1 and index 2 holds 0, so comparisons against them give true and false.
    */
   private static int[] intConstants;

   static {
      // Static.regClass runs first, then cinitclone builds the constant table and a fresh pending
      // store before any method can read them.
      Static.regClass(3);
      cinitclone();
   }

   /**
    * Rebuilds the constant table and replaces pending with an empty store; it must be called again
    * after clears before any other method is used, because clears nulls both.
    */
   public static void cinitclone() {
      initConstants();
      pending = new SessionStore();
   }

   /**
    * The listener only keeps references to the field and the text box and copies nothing until a
    * command arrives.
    */
   ServerConnectTask(EditableField cmdHandler, TextBox addressInput) {
      this.commandHandler = cmdHandler;
      this.addressInput = addressInput;
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // Only a command whose label equals Labels.accept copies the text; any other command leaves
      // the field's text unchanged but still returns to the canvas below.
      if (isTrue(command.getLabel().equals(Labels.accept) ? 1 : 0)) {
         this.commandHandler.setText(this.addressInput.getString());
      }

      // Both branches restore the game canvas as the current screen of EditableField.midlet.
      Display.getDisplay(EditableField.midlet).setCurrent(EditableField.canvas);
      // intConstants[0] is 1, so full-screen mode is switched on and needsRedraw is set true,
      // making the field repaint after the box closes.
      EditableField.canvas.setFullScreenMode(intConstants[0] != 0);
      this.commandHandler.needsRedraw = intConstants[0] != 0;
   }

   // Keeps polling the server until the item tables have been loaded.
   public static void connectLoop() {
      // isFalse(connecting ? 1 : 0) is true when connecting is false, so the negation keeps
      // looping while connecting is true; an attempt that throws anywhere is caught below, and the
      // loop tries again after the next pause.
      while (!isFalse(connecting ? 1 : 0)) {
         try {
            // Until a client id has been sent, every pass shows the server error screen first;
            // after the first send reconnectRequested stays true and the screen is skipped.
            if (isFalse(reconnectRequested ? 1 : 0)) {
               GameCanvas.showServerError();
            }

            // Waits 3120 ms before each attempt, including the first; an interrupt here is caught
            // by the outermost catch, which goes straight to the next pass.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte from the table and converted by
            // StringDecoder.bytesToString on every pass.
            byte[] hostBytes = new byte[intConstants[1]];
            hostBytes[intConstants[2]] = (byte)intConstants[2];
            hostBytes[intConstants[0]] = (byte)intConstants[3];
            hostBytes[intConstants[4]] = (byte)intConstants[2];
            hostBytes[intConstants[5]] = (byte)intConstants[6];
            hostBytes[intConstants[7]] = (byte)intConstants[2];
            hostBytes[intConstants[8]] = (byte)intConstants[9];
            hostBytes[intConstants[10]] = (byte)intConstants[2];
            hostBytes[intConstants[11]] = (byte)intConstants[12];
            hostBytes[intConstants[13]] = (byte)intConstants[2];
            hostBytes[intConstants[14]] = (byte)intConstants[15];
            hostBytes[intConstants[16]] = (byte)intConstants[2];
            hostBytes[intConstants[17]] = (byte)intConstants[18];
            hostBytes[intConstants[19]] = (byte)intConstants[2];
            hostBytes[intConstants[20]] = (byte)intConstants[21];
            hostBytes[intConstants[22]] = (byte)intConstants[2];
            hostBytes[intConstants[23]] = (byte)intConstants[12];
            hostBytes[intConstants[24]] = (byte)intConstants[2];
            hostBytes[intConstants[25]] = (byte)intConstants[21];
            hostBytes[intConstants[26]] = (byte)intConstants[2];
            hostBytes[intConstants[27]] = (byte)intConstants[28];
            hostBytes[intConstants[29]] = (byte)intConstants[2];
            hostBytes[intConstants[30]] = (byte)intConstants[31];
            hostBytes[intConstants[32]] = (byte)intConstants[2];
            hostBytes[intConstants[33]] = (byte)intConstants[12];
            hostBytes[intConstants[34]] = (byte)intConstants[2];
            hostBytes[intConstants[35]] = (byte)intConstants[6];
            hostBytes[intConstants[36]] = (byte)intConstants[2];
            hostBytes[intConstants[37]] = (byte)intConstants[9];
            hostBytes[intConstants[38]] = (byte)intConstants[2];
            hostBytes[intConstants[39]] = (byte)intConstants[3];
            String host = StringDecoder.bytesToString(hostBytes);
            // The port is intConstants[40], so changing the server port means changing that table
            // entry.
            int port = intConstants[40];
            try {
               // try-with-resources closes the socket on every exit path, including after the
               // parsing exceptions caught inside it.
               try (Socket socket = SocketFactory.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // intConstants[0] != 0 is true, so the writer auto-flushes on println and the
                  // client id leaves at once, before the blocking read below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intConstants[0] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The id is sent only while not yet authenticated; once a reply has matched,
                  // later passes go straight to reading.
                  if (isFalse(authenticated ? 1 : 0)) {
                     writer.println(GameScreen2.clientId);
                     // Marking the id as sent here also stops the error screen at the top of later
                     // passes, even if this attempt fails afterwards.
                     reconnectRequested = intConstants[0] != 0;
                  }

                  // At end of stream readLine returns null, so trim throws NullPointerException
                  // and the outer catch shows the connection warning.
                  String firstLine = bufferedReader.readLine().trim();
                  byte[] replyBytes = new byte[intConstants[4]];
                  replyBytes[intConstants[2]] = (byte)intConstants[2];
                  replyBytes[intConstants[0]] = (byte)intConstants[3];
                  // The trimmed line must equal the string built from replyBytes exactly; a
                  // mismatch leaves authenticated false, and the server's next line is shown as a
                  // warning.
                  authenticated = firstLine.equals(StringDecoder.bytesToString(replyBytes));
                  if (isTrue(authenticated ? 1 : 0)) {
                     String header = bufferedReader.readLine();
                     // The line after the header gives the body line count, so "3" reads three
                     // lines; a non-numeric value throws NumberFormatException, which the outer
                     // connection catch handles rather than the item catch.
                     int lines = Integer.parseInt(bufferedReader.readLine());
                     StringBuffer builder = new StringBuffer();
                     for (int i = intConstants[2]; !isAtLeast(i, lines); i++) {
                        StringBuffer lineBuffer = builder.append(bufferedReader.readLine());
                        byte[] separatorBytes = new byte[intConstants[4]];
                        separatorBytes[intConstants[2]] = (byte)intConstants[2];
                        separatorBytes[intConstants[0]] = (byte)intConstants[16];
                        lineBuffer.append(StringDecoder.bytesToString(separatorBytes));
                     }

                     // The header, joined body and footer are appended to LoadScreen.messages in
                     // that order, adding three entries per accepted reply.
                     String footer = bufferedReader.readLine();
                     LoadScreen.messages.addElement(header);
                     LoadScreen.messages.addElement(builder.toString());
                     LoadScreen.messages.addElement(footer);
                     // The next two lines are the item list and then the filter list, both read
                     // before either is parsed, so the server must send items first.
                     String itemLine = bufferedReader.readLine();
                     String filterLine = bufferedReader.readLine();
                     byte[] listKey = new byte[intConstants[4]];
                     listKey[intConstants[2]] = (byte)intConstants[2];
                     listKey[intConstants[0]] = (byte)intConstants[41];
                     // Filters are split on the listKey string, and each trimmed piece is added to
                     // pending before any item is parsed, so they are kept even if item parsing
                     // fails.
                     String[] filters = CommandProcessor.split(filterLine, StringDecoder.bytesToString(listKey));
                     for (int i = intConstants[2]; !isAtLeast(i, filters.length); i++) {
                        pending.addElement(filters[i].trim());
                     }

                     // The current menu is dropped before the tables are rebuilt.
                     GameCanvas.currentMenu = null;

                     // Parsing failures in this block are caught below and reported with a warning
                     // while connecting stays true, so the whole exchange repeats on the next
                     // pass.
                     try {
                        byte[] itemKey = new byte[intConstants[4]];
                        itemKey[intConstants[2]] = (byte)intConstants[2];
                        itemKey[intConstants[0]] = (byte)intConstants[41];
                        String[] items = CommandProcessor.split(itemLine, StringDecoder.bytesToString(itemKey));
                        // The five AppMidlet arrays are replaced with new ones sized to the item
                        // count before parsing; if a row fails, they stay partly filled.
                        AppMidlet.names = new String[items.length];
                        AppMidlet.values = new String[items.length];
                        AppMidlet.sizes = new short[items.length];
                        AppMidlet.kinds = new byte[items.length];
                        AppMidlet.indexes = new int[items.length];
                        for (int i = intConstants[2]; !isAtLeast(i, items.length); i++) {
                           String entry = items[i].trim();
                           byte[] entryKey = new byte[intConstants[4]];
                           entryKey[intConstants[2]] = (byte)intConstants[2];
                           entryKey[intConstants[0]] = (byte)intConstants[42];
                           // Each row is split on the entryKey string into at least four fields:
                           // name, value, size and kind; fewer fields throw
                           // ArrayIndexOutOfBoundsException, which is caught below.
                           String[] entryParts = CommandProcessor.split(entry, StringDecoder.bytesToString(entryKey));
                           AppMidlet.names[i] = entryParts[intConstants[2]];
                           AppMidlet.values[i] = entryParts[intConstants[0]];
                           // Size must fit a short and kind a byte; for example, a kind of 300
                           // throws NumberFormatException and aborts the whole table.
                           AppMidlet.sizes[i] = Short.parseShort(entryParts[intConstants[4]]);
                           AppMidlet.kinds[i] = Byte.parseByte(entryParts[intConstants[5]]);
                           // indexes starts as the identity mapping, so row i points at position
                           // i.
                           AppMidlet.indexes[i] = i;
                        }

                        // The items are persisted, cached records deleted, views rebuilt and menus
                        // reset only after every row has parsed.
                        AppMidlet.writeItems();
                        RecordCache.deleteAllRecords();
                        GameCanvas.initViews();
                        GameCanvas.menus.reset();
                        // intConstants[2] is 0, so connecting becomes false and the while loop
                        // exits after this pass.
                        connecting = intConstants[2] != 0;
                     } catch (Exception itemError) {
                        // When item parsing fails, a warning string is built from the table and
                        // shown, and the loop then retries the whole exchange.
                        byte[] warningParts = new byte[intConstants[6]];
                        warningParts[intConstants[2]] = (byte)intConstants[2];
                        warningParts[intConstants[0]] = (byte)intConstants[43];
                        warningParts[intConstants[4]] = (byte)intConstants[1];
                        warningParts[intConstants[5]] = (byte)intConstants[44];
                        warningParts[intConstants[7]] = (byte)intConstants[2];
                        warningParts[intConstants[8]] = (byte)intConstants[45];
                        warningParts[intConstants[10]] = (byte)intConstants[2];
                        warningParts[intConstants[11]] = (byte)intConstants[46];
                        warningParts[intConstants[13]] = (byte)intConstants[2];
                        warningParts[intConstants[14]] = (byte)intConstants[47];
                        warningParts[intConstants[16]] = (byte)intConstants[2];
                        warningParts[intConstants[17]] = (byte)intConstants[48];
                        warningParts[intConstants[19]] = (byte)intConstants[2];
                        warningParts[intConstants[20]] = (byte)intConstants[49];
                        warningParts[intConstants[22]] = (byte)intConstants[2];
                        warningParts[intConstants[23]] = (byte)intConstants[50];
                        warningParts[intConstants[24]] = (byte)intConstants[2];
                        warningParts[intConstants[25]] = (byte)intConstants[46];
                        warningParts[intConstants[26]] = (byte)intConstants[2];
                        warningParts[intConstants[27]] = (byte)intConstants[50];
                        warningParts[intConstants[29]] = (byte)intConstants[2];
                        warningParts[intConstants[30]] = (byte)intConstants[49];
                        warningParts[intConstants[32]] = (byte)intConstants[2];
                        warningParts[intConstants[33]] = (byte)intConstants[51];
                        warningParts[intConstants[34]] = (byte)intConstants[2];
                        warningParts[intConstants[35]] = (byte)intConstants[52];
                        warningParts[intConstants[36]] = (byte)intConstants[2];
                        warningParts[intConstants[37]] = (byte)intConstants[46];
                        warningParts[intConstants[38]] = (byte)intConstants[2];
                        warningParts[intConstants[39]] = (byte)intConstants[53];
                        warningParts[intConstants[1]] = (byte)intConstants[2];
                        warningParts[intConstants[54]] = (byte)intConstants[55];
                        warningParts[intConstants[46]] = (byte)intConstants[2];
                        warningParts[intConstants[56]] = (byte)intConstants[57];
                        warningParts[intConstants[58]] = (byte)intConstants[2];
                        warningParts[intConstants[59]] = (byte)intConstants[52];
                        warningParts[intConstants[60]] = (byte)intConstants[2];
                        warningParts[intConstants[61]] = (byte)intConstants[46];
                        warningParts[intConstants[62]] = (byte)intConstants[2];
                        warningParts[intConstants[63]] = (byte)intConstants[53];
                        warningParts[intConstants[64]] = (byte)intConstants[2];
                        warningParts[intConstants[65]] = (byte)intConstants[66];
                        warningParts[intConstants[67]] = (byte)intConstants[2];
                        warningParts[intConstants[68]] = (byte)intConstants[69];
                        warningParts[intConstants[41]] = (byte)intConstants[2];
                        warningParts[intConstants[70]] = (byte)intConstants[71];
                        warningParts[intConstants[12]] = (byte)intConstants[2];
                        warningParts[intConstants[72]] = (byte)intConstants[66];
                        warningParts[intConstants[73]] = (byte)intConstants[2];
                        warningParts[intConstants[3]] = (byte)intConstants[69];
                        GameCanvas.showWarning(StringDecoder.bytesToString(warningParts));
                     }
                  } else {
                     // On a rejected reply the server's next line becomes the warning text; if
                     // that line is missing, readLine gives null and null is passed on.
                     GameCanvas.showWarning(bufferedReader.readLine());
                  }
               }
            } catch (Exception connectError) {
               // Any failure while connecting or reading, or in parsing the count, lands here: the
               // stack trace is printed and a warning built from titleBytes is shown, and then the
               // loop continues.
               connectError.printStackTrace();
               byte[] titleBytes = new byte[intConstants[28]];
               titleBytes[intConstants[2]] = (byte)intConstants[2];
               titleBytes[intConstants[0]] = (byte)intConstants[74];
               titleBytes[intConstants[4]] = (byte)intConstants[2];
               titleBytes[intConstants[5]] = (byte)intConstants[52];
               titleBytes[intConstants[7]] = (byte)intConstants[2];
               titleBytes[intConstants[8]] = (byte)intConstants[75];
               titleBytes[intConstants[10]] = (byte)intConstants[2];
               titleBytes[intConstants[11]] = (byte)intConstants[51];
               titleBytes[intConstants[13]] = (byte)intConstants[2];
               titleBytes[intConstants[14]] = (byte)intConstants[76];
               titleBytes[intConstants[16]] = (byte)intConstants[2];
               titleBytes[intConstants[17]] = (byte)intConstants[46];
               titleBytes[intConstants[19]] = (byte)intConstants[2];
               titleBytes[intConstants[20]] = (byte)intConstants[77];
               titleBytes[intConstants[22]] = (byte)intConstants[2];
               titleBytes[intConstants[23]] = (byte)intConstants[52];
               titleBytes[intConstants[24]] = (byte)intConstants[1];
               titleBytes[intConstants[25]] = (byte)intConstants[78];
               titleBytes[intConstants[26]] = (byte)intConstants[2];
               titleBytes[intConstants[27]] = (byte)intConstants[46];
               titleBytes[intConstants[29]] = (byte)intConstants[2];
               titleBytes[intConstants[30]] = (byte)intConstants[79];
               titleBytes[intConstants[32]] = (byte)intConstants[1];
               titleBytes[intConstants[33]] = (byte)intConstants[80];
               titleBytes[intConstants[34]] = (byte)intConstants[2];
               titleBytes[intConstants[35]] = (byte)intConstants[77];
               titleBytes[intConstants[36]] = (byte)intConstants[2];
               titleBytes[intConstants[37]] = (byte)intConstants[46];
               titleBytes[intConstants[38]] = (byte)intConstants[2];
               titleBytes[intConstants[39]] = (byte)intConstants[51];
               titleBytes[intConstants[1]] = (byte)intConstants[1];
               titleBytes[intConstants[54]] = (byte)intConstants[81];
               titleBytes[intConstants[46]] = (byte)intConstants[2];
               titleBytes[intConstants[56]] = (byte)intConstants[45];
               titleBytes[intConstants[58]] = (byte)intConstants[2];
               titleBytes[intConstants[59]] = (byte)intConstants[46];
               titleBytes[intConstants[60]] = (byte)intConstants[2];
               titleBytes[intConstants[61]] = (byte)intConstants[77];
               titleBytes[intConstants[62]] = (byte)intConstants[1];
               titleBytes[intConstants[63]] = (byte)intConstants[82];
               titleBytes[intConstants[64]] = (byte)intConstants[2];
               titleBytes[intConstants[65]] = (byte)intConstants[45];
               titleBytes[intConstants[67]] = (byte)intConstants[2];
               titleBytes[intConstants[68]] = (byte)intConstants[46];
               titleBytes[intConstants[41]] = (byte)intConstants[2];
               titleBytes[intConstants[70]] = (byte)intConstants[53];
               titleBytes[intConstants[12]] = (byte)intConstants[2];
               titleBytes[intConstants[72]] = (byte)intConstants[66];
               titleBytes[intConstants[73]] = (byte)intConstants[2];
               titleBytes[intConstants[3]] = (byte)intConstants[69];
               titleBytes[intConstants[6]] = (byte)intConstants[2];
               titleBytes[intConstants[9]] = (byte)intConstants[71];
               titleBytes[intConstants[83]] = (byte)intConstants[2];
               titleBytes[intConstants[15]] = (byte)intConstants[66];
               titleBytes[intConstants[18]] = (byte)intConstants[2];
               titleBytes[intConstants[21]] = (byte)intConstants[69];
               GameCanvas.showWarning(StringDecoder.bytesToString(titleBytes));
            }
         } catch (Exception ignored) {
            // Exceptions from the sleep, the host build or the warning display are swallowed, so
            // the loop keeps retrying while connecting is true.
            continue;
         }
      }
   }

   private static void initConstants() {
      // Entries are read by index throughout the class: index 40 is the port, entries 0 and 2 hold
      // 1 and 0, and the rest supply array sizes, positions and byte values.
      intConstants = new int[84];
      intConstants[0] = 1;
      intConstants[1] = 30;
      intConstants[2] = 0;
      intConstants[3] = 49;
      intConstants[4] = 2;
      intConstants[5] = 3;
      intConstants[6] = 50;
      intConstants[7] = 4;
      intConstants[8] = 5;
      intConstants[9] = 51;
      intConstants[10] = 6;
      intConstants[11] = 7;
      intConstants[12] = 46;
      intConstants[13] = 8;
      intConstants[14] = 9;
      intConstants[15] = 53;
      intConstants[16] = 10;
      intConstants[17] = 11;
      intConstants[18] = 54;
      intConstants[19] = 12;
      intConstants[20] = 13;
      intConstants[21] = 55;
      intConstants[22] = 14;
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
    * Loop bound helper that returns true once value reaches limit, so loops written as
    * !isAtLeast(i, n) run for i from 0 to n-1.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Maps the 1 or 0 produced by the ternaries at the call sites back to a boolean; any nonzero
    * value counts as true.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   /**
    * The inverse of isTrue: only 0 yields true.
    */
   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * Resets all static state; afterwards pending and intConstants are null, so connectLoop and
    * commandAction throw NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      connecting=false;
      authenticated=false;
      pending=null;
      reconnectRequested=false;
      intConstants=null;
   }
}
