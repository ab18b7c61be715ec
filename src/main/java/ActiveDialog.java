/*
 * Runs a modal dialog with up to three buttons, plus a background client loop that downloads a
 * message, a data list and a catalog from a server. render paints the background and buttons over
 * the whole screen. onKey writes device key codes into slots of GameCanvas's key arrays, and
 * update reads those slots or pointer hits to fire buttons, then clears all key state. runClient
 * keeps connecting until a catalog parses, filling MessageStore, serverData and the Catalog
 * arrays. The static flags carry state between its passes. clears wipes them and the constants
 * table, so cinitclone must run again before any other method.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class ActiveDialog
{
  /**
   * Class loading registers the class with Static and then calls cinitclone, so the constants
   * table and serverData exist before any method can run.
   */
  static
  {
    // The flags are shared by every pass of runClient. done keeps the loop going, authenticated
    // records whether the last status line matched and stops the client id from being sent again,
    // and helloSent becomes true once the id is written, which ends the fixed error shown before
    // each attempt. buttonA, buttonB and buttonC may be null, and update then skips them. render
    // paints the whole screen on each call.
    Static.regClass(166);cinitclone(); }public static boolean done;public static boolean authenticated;public static ItemList serverData;public static boolean helloSent;DialogButton buttonA;DialogButton buttonB;DialogButton buttonC;public void render(DrawContext g)
  {
    // Shifting back by the current origin undoes any translation left by earlier drawing, so the
    // clip and painting below use absolute screen coordinates.
    g.translate(-g.getOriginX(), -g.getOriginY());
    // The clip is the size of the screen, so a smaller clip left by earlier drawing cannot cut off
    // the dialog.
    g.setClip(constants[0], constants[0], GameCanvas.screenWidth, GameCanvas.screenHeight);
    // The background is painted first so the buttons drawn next sit on top of it.
    DialogPainter.paintBackground(g);
    DialogPainter.paintButtons(g, buttonA, buttonB, buttonC);
  }
  
  // Maps a key code to a slot in the key arrays and marks that slot as pressed.
  public void onKey(int keyCode) { 
      // The tests send several codes to the same slot: -39 and -2 fall through to constants[1];
      // -38 and -1 share constants[3]; -22 and -7 share constants[4]; -21 and -6 share
      // constants[5]; -5 and 10 share constants[6]. Any other code returns without touching the
      // arrays. For example, code -1 fails the tests for -39 through -2, passes the test for -1
      // and reaches the constants[3] assignment.
      int i = keyCode;
      if (i != -39) {
          if (i == -38) {
              // keyState and keyPressed get the same flag, so the next update sees the key through
              // keyPressed.
              GameCanvas.keyState[constants[3]] = (constants[2] != 0);GameCanvas.keyPressed[constants[3]] = (constants[2] != 0); return;
          }
          if (i == -22) {
              GameCanvas.keyState[constants[4]] = (constants[2] != 0);GameCanvas.keyPressed[constants[4]] = (constants[2] != 0); return;
          }
          if (i == -21) {
              GameCanvas.keyState[constants[5]] = (constants[2] != 0);GameCanvas.keyPressed[constants[5]] = (constants[2] != 0); return;
          }
          if (i == -7) {
              GameCanvas.keyState[constants[4]] = (constants[2] != 0);GameCanvas.keyPressed[constants[4]] = (constants[2] != 0); return;
          }
          if (i == -6) {
              GameCanvas.keyState[constants[5]] = (constants[2] != 0);GameCanvas.keyPressed[constants[5]] = (constants[2] != 0); return;
          }
          if (i == -5) {
              GameCanvas.keyState[constants[6]] = (constants[2] != 0);GameCanvas.keyPressed[constants[6]] = (constants[2] != 0); return;
          }
          if (i != -2) {
              if (i != -1) {
                  if (i != 10) {
                      // An unmapped code leaves every key slot as it was.
                      return;
                  }
                  GameCanvas.keyState[constants[6]] = (constants[2] != 0);GameCanvas.keyPressed[constants[6]] = (constants[2] != 0); return;
              }
              GameCanvas.keyState[constants[3]] = (constants[2] != 0);GameCanvas.keyPressed[constants[3]] = (constants[2] != 0); return;
          }
      }
      // This line is reached only for -39 and -2, because every other mapped code returns earlier.
      GameCanvas.keyState[constants[1]] = (constants[2] != 0);GameCanvas.keyPressed[constants[1]] = (constants[2] != 0);
  }
  
  /**
   * A button fires when its key slot is pressed or when Pointer.canPlace reports a hit on it.
   * buttonB is checked first, then buttonA, then buttonC. Each check is separate, so one call can
   * fire more than one button.
   */
  public void update()
  {
    // The && stops at a null button, so canPlace is never asked about a button that is absent.
    boolean activate = (buttonB != null) && (GameCanvas.keyPressed[constants[6]] || Pointer.canPlace(buttonB));
    if (activate)
    {
      // The key flag is consumed and the drag and release state cleared before firing, so the same
      // press cannot trigger again within this update.
      GameCanvas.keyPressed[constants[6]] = (constants[0] != 0);
      GameCanvas.dragged = (constants[0] != 0);
      // hitDirection is set before fire and again after it, so it holds constants[7] after fire
      // returns whatever fire did.
      Pointer.hitDirection = constants[7];
      GameCanvas.released = (constants[0] != 0);
      if (buttonB != null) {
        buttonB.fire();
      }
      Pointer.hitDirection = constants[7];
    }
    // The key in slot constants[5] activates buttonA, the same slot onKey fills for codes -21 and
    // -6.
    activate = (buttonA != null) && (GameCanvas.keyPressed[constants[5]] || Pointer.canPlace(buttonA));
    if (activate)
    {
      GameCanvas.keyPressed[constants[5]] = (constants[0] != 0);
      GameCanvas.dragged = (constants[0] != 0);
      Pointer.hitDirection = constants[7];
      GameCanvas.released = (constants[0] != 0);
      if (buttonA != null) {
        buttonA.fire();
      }
      Pointer.hitDirection = constants[7];
    }
    // buttonC uses slot constants[4], which onKey fills for codes -22 and -7.
    activate = (buttonC != null) && (GameCanvas.keyPressed[constants[4]] || Pointer.canPlace(buttonC));
    if (activate)
    {
      GameCanvas.keyPressed[constants[4]] = (constants[0] != 0);
      GameCanvas.dragged = (constants[0] != 0);
      GameCanvas.released = (constants[0] != 0);
      Pointer.hitDirection = constants[7];
      if (buttonC != null) {
        buttonC.fire();
      }
      Pointer.hitDirection = constants[7];
    }
    // Every pressed and held flag is cleared at the end of each update, so a key recorded by onKey
    // acts for one update only.
    GameCanvas.clearKeyPressed();
    GameCanvas.clearKeyState();
  }
  
  // Polls the server until the catalog data has been received and parsed.
  public static void runClient() { 
      // The body runs only while done is true, so a caller must set done before calling. done is
      // set false only after a catalog parses completely, which ends the loop.
      while (done) {
      try
      {
        // Until the client id has been written once, each pass first shows the fixed error screen.
        if (!helloSent) {
          GameCanvas.showFixedError();
        }
        // Every attempt, including the first, waits 3120 ms, which spaces out retries after
        // failures.
        Thread.sleep(3120L);
        // The host name is built from a byte array filled from the constants table and turned into
        // text by ByteStrings.packBytesToString. Changing any entry here changes the address
        // contacted.
        byte[] hostBytes = new byte[constants[8]];
        hostBytes[constants[0]] = (byte) constants[0];
        hostBytes[constants[2]] = (byte) constants[9];
        hostBytes[constants[3]] = (byte) constants[0];
        hostBytes[constants[10]] = (byte) constants[11];
        hostBytes[constants[12]] = (byte) constants[0];
        hostBytes[constants[6]] = (byte) constants[13];
        hostBytes[constants[14]] = (byte) constants[0];
        hostBytes[constants[15]] = (byte) constants[16];
        hostBytes[constants[1]] = (byte) constants[0];
        hostBytes[constants[17]] = (byte) constants[18];
        hostBytes[constants[19]] = (byte) constants[0];
        hostBytes[constants[20]] = (byte) constants[21];
        hostBytes[constants[5]] = (byte) constants[0];
        hostBytes[constants[4]] = (byte) constants[22];
        hostBytes[constants[23]] = (byte) constants[0];
        hostBytes[constants[24]] = (byte) constants[16];
        hostBytes[constants[25]] = (byte) constants[0];
        hostBytes[constants[26]] = (byte) constants[22];
        hostBytes[constants[27]] = (byte) constants[0];
        hostBytes[constants[28]] = (byte) constants[29];
        hostBytes[constants[30]] = (byte) constants[0];
        hostBytes[constants[31]] = (byte) constants[32];
        hostBytes[constants[33]] = (byte) constants[0];
        hostBytes[constants[34]] = (byte) constants[16];
        hostBytes[constants[35]] = (byte) constants[0];
        hostBytes[constants[36]] = (byte) constants[11];
        hostBytes[constants[37]] = (byte) constants[0];
        hostBytes[constants[38]] = (byte) constants[13];
        hostBytes[constants[39]] = (byte) constants[0];
        hostBytes[constants[40]] = (byte) constants[9];
        String host = ByteStrings.packBytesToString(hostBytes);
        int port = constants[41];
        // try-with-resources closes the socket at the end of each pass, including when an
        // exception leaves the block.
        try (Socket socket = Net.connect(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          // The writer encodes in UTF-8 with autoflush on. println therefore pushes the client id
          // out before the reader waits for a reply.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The id is sent only while not authenticated. Once a status has matched, later passes
          // go straight to reading.
          if (!authenticated)
          {
            writer.println(ClientInfo.clientId);
            helloSent = (constants[2] != 0);
          }
          // One status line is trimmed and compared with a short string packed from bytes, and the
          // result replaces authenticated. At end of stream readLine returns null, trim then
          // throws, and the catch below shows a notice.
          String status = reader.readLine();status = status.trim();byte[] textBytes = new byte[constants[3]];textBytes[constants[0]] = (byte) constants[0];textBytes[constants[2]] = (byte) constants[9];authenticated = status.equals(ByteStrings.packBytesToString(textBytes));
          if (authenticated)
          {
            // After a matching status the reply is read in this order: title, body line count,
            // that many body lines, footer, catalog line, data line.
            String title = reader.readLine();
            // A count that is not a number throws NumberFormatException, which the socket-level
            // catch handles. A count of zero gives an empty body.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer buffer = new StringBuffer();
            for (int m = constants[0]; m < lineCount; m++)
            {
              String line = reader.readLine();
              // A separator string packed from bytes is appended after each body line. Two lines a
              // and b give a, separator, b, separator, including after the last line.
              buffer.append(line);textBytes = new byte[constants[3]];textBytes[constants[0]] = (byte) constants[0];textBytes[constants[2]] = (byte) constants[19];buffer.append(ByteStrings.packBytesToString(textBytes));
            }
            String footer = reader.readLine();
            // Three entries are added in a fixed order, title, body, footer, and readers of
            // MessageStore depend on that order.
            MessageStore.items.addElement(title);
            MessageStore.items.addElement(buffer.toString());
            MessageStore.items.addElement(footer);
            // The catalog line is read before the data line but parsed after it, so a bad catalog
            // still leaves the data tokens stored.
            String catalogLine = reader.readLine();
            String dataLine = reader.readLine();textBytes = new byte[constants[3]];textBytes[constants[0]] = (byte) constants[0];textBytes[constants[2]] = (byte) constants[42];
            // Each token is trimmed and appended. serverData is never emptied here, so tokens
            // build up across passes that reach this point.
            String[] dataTokens = StringUtil.split(dataLine, ByteStrings.packBytesToString(textBytes));
            for (int n = constants[0]; n < dataTokens.length; n++)
            {
              String token = dataTokens[n];
              token = token.trim();
              serverData.addElement(token);
            }
            // The dialog is removed before catalog parsing, so it stays closed even if parsing
            // fails and the loop retries.
            GameCanvas.activeDialog = null;
            try
            {
              textBytes = new byte[constants[3]];textBytes[constants[0]] = (byte) constants[0];textBytes[constants[2]] = (byte) constants[42];
              String[] entries = StringUtil.split(catalogLine, ByteStrings.packBytesToString(textBytes));
              // All five arrays get the entry count as their length, so one index refers to the
              // same entry in each array.
              Catalog.names = new String[entries.length];
              Catalog.texts = new String[entries.length];
              Catalog.values = new short[entries.length];
              Catalog.types = new byte[entries.length];
              Catalog.order = new int[entries.length];
              for (int index = constants[0]; index < entries.length; index++)
              {
                String entry = entries[index];
                // Each trimmed entry is split into fields: name, text, short value, byte type. Too
                // few fields throw ArrayIndexOutOfBoundsException, and a value outside the short
                // or byte range throws NumberFormatException. Either leaves the arrays partly
                // filled and goes to the catch below. For fields n, t, 12, 3 the slot gets name n,
                // text t, value 12 and type 3.
                entry = entry.trim();textBytes = new byte[constants[3]];textBytes[constants[0]] = (byte) constants[0];textBytes[constants[2]] = (byte) constants[43];String[] fields = StringUtil.split(entry, ByteStrings.packBytesToString(textBytes));
                Catalog.names[index] = fields[constants[0]];
                Catalog.texts[index] = fields[constants[2]];
                Catalog.values[index] = Short.parseShort(fields[constants[3]]);
                Catalog.types[index] = Byte.parseByte(fields[constants[10]]);
                // order starts as the identity mapping, entry i at position i.
                Catalog.order[index] = index;
              }
              // These four calls run only after every entry has parsed, in this order: rebuild,
              // cache update, data reload, screen refresh.
              Catalog.rebuild();
              CatalogCache.update();
              GameCanvas.reloadData();
              GameCanvas.currentScreen.refresh();
              // Clearing done is the only way the loop ends, and it is reached only when the whole
              // catalog step succeeded.
              done = (constants[0] != 0);
            }
            catch (Exception e1)
            {
              // A catalog failure shows a fixed notice and leaves done true, so the loop waits and
              // connects again.
              textBytes = new byte[constants[11]];
              textBytes[constants[0]] = (byte) constants[0];
              textBytes[constants[2]] = (byte) constants[44];
              textBytes[constants[3]] = (byte) constants[8];
              textBytes[constants[10]] = (byte) constants[45];
              textBytes[constants[12]] = (byte) constants[0];
              textBytes[constants[6]] = (byte) constants[46];
              textBytes[constants[14]] = (byte) constants[0];
              textBytes[constants[15]] = (byte) constants[47];
              textBytes[constants[1]] = (byte) constants[0];
              textBytes[constants[17]] = (byte) constants[48];
              textBytes[constants[19]] = (byte) constants[0];
              textBytes[constants[20]] = (byte) constants[49];
              textBytes[constants[5]] = (byte) constants[0];
              textBytes[constants[4]] = (byte) constants[50];
              textBytes[constants[23]] = (byte) constants[0];
              textBytes[constants[24]] = (byte) constants[51];
              textBytes[constants[25]] = (byte) constants[0];
              textBytes[constants[26]] = (byte) constants[47];
              textBytes[constants[27]] = (byte) constants[0];
              textBytes[constants[28]] = (byte) constants[51];
              textBytes[constants[30]] = (byte) constants[0];
              textBytes[constants[31]] = (byte) constants[50];
              textBytes[constants[33]] = (byte) constants[0];
              textBytes[constants[34]] = (byte) constants[52];
              textBytes[constants[35]] = (byte) constants[0];
              textBytes[constants[36]] = (byte) constants[53];
              textBytes[constants[37]] = (byte) constants[0];
              textBytes[constants[38]] = (byte) constants[47];
              textBytes[constants[39]] = (byte) constants[0];
              textBytes[constants[40]] = (byte) constants[54];
              textBytes[constants[8]] = (byte) constants[0];
              textBytes[constants[55]] = (byte) constants[56];
              textBytes[constants[47]] = (byte) constants[0];
              textBytes[constants[57]] = (byte) constants[58];
              textBytes[constants[59]] = (byte) constants[0];
              textBytes[constants[60]] = (byte) constants[53];
              textBytes[constants[61]] = (byte) constants[0];
              textBytes[constants[62]] = (byte) constants[47];
              textBytes[constants[63]] = (byte) constants[0];
              textBytes[constants[64]] = (byte) constants[54];
              textBytes[constants[65]] = (byte) constants[0];
              textBytes[constants[66]] = (byte) constants[67];
              textBytes[constants[68]] = (byte) constants[0];
              textBytes[constants[69]] = (byte) constants[70];
              textBytes[constants[42]] = (byte) constants[0];
              textBytes[constants[71]] = (byte) constants[72];
              textBytes[constants[16]] = (byte) constants[0];
              textBytes[constants[73]] = (byte) constants[67];
              textBytes[constants[74]] = (byte) constants[0];
              textBytes[constants[9]] = (byte) constants[70];
              GameCanvas.showNotice(ByteStrings.packBytesToString(textBytes));
            }
          }
          else
          {
            // When the status does not match, the server's next line is shown as a notice, and the
            // next pass sends the client id again.
            GameCanvas.showNotice(reader.readLine());
          }
        }
        catch (Exception e2)
        {
          // Connection, read and parse failures outside the catalog step print a stack trace and
          // show a fixed notice. The loop then retries.
          e2.printStackTrace();
          byte[] textBytes = new byte[constants[29]];
          textBytes[constants[0]] = (byte) constants[0];
          textBytes[constants[2]] = (byte) constants[75];
          textBytes[constants[3]] = (byte) constants[0];
          textBytes[constants[10]] = (byte) constants[53];
          textBytes[constants[12]] = (byte) constants[0];
          textBytes[constants[6]] = (byte) constants[76];
          textBytes[constants[14]] = (byte) constants[0];
          textBytes[constants[15]] = (byte) constants[52];
          textBytes[constants[1]] = (byte) constants[0];
          textBytes[constants[17]] = (byte) constants[77];
          textBytes[constants[19]] = (byte) constants[0];
          textBytes[constants[20]] = (byte) constants[47];
          textBytes[constants[5]] = (byte) constants[0];
          textBytes[constants[4]] = (byte) constants[78];
          textBytes[constants[23]] = (byte) constants[0];
          textBytes[constants[24]] = (byte) constants[53];
          textBytes[constants[25]] = (byte) constants[8];
          textBytes[constants[26]] = (byte) constants[79];
          textBytes[constants[27]] = (byte) constants[0];
          textBytes[constants[28]] = (byte) constants[47];
          textBytes[constants[30]] = (byte) constants[0];
          textBytes[constants[31]] = (byte) constants[80];
          textBytes[constants[33]] = (byte) constants[8];
          textBytes[constants[34]] = (byte) constants[81];
          textBytes[constants[35]] = (byte) constants[0];
          textBytes[constants[36]] = (byte) constants[78];
          textBytes[constants[37]] = (byte) constants[0];
          textBytes[constants[38]] = (byte) constants[47];
          textBytes[constants[39]] = (byte) constants[0];
          textBytes[constants[40]] = (byte) constants[52];
          textBytes[constants[8]] = (byte) constants[8];
          textBytes[constants[55]] = (byte) constants[82];
          textBytes[constants[47]] = (byte) constants[0];
          textBytes[constants[57]] = (byte) constants[46];
          textBytes[constants[59]] = (byte) constants[0];
          textBytes[constants[60]] = (byte) constants[47];
          textBytes[constants[61]] = (byte) constants[0];
          textBytes[constants[62]] = (byte) constants[78];
          textBytes[constants[63]] = (byte) constants[8];
          textBytes[constants[64]] = (byte) constants[83];
          textBytes[constants[65]] = (byte) constants[0];
          textBytes[constants[66]] = (byte) constants[46];
          textBytes[constants[68]] = (byte) constants[0];
          textBytes[constants[69]] = (byte) constants[47];
          textBytes[constants[42]] = (byte) constants[0];
          textBytes[constants[71]] = (byte) constants[54];
          textBytes[constants[16]] = (byte) constants[0];
          textBytes[constants[73]] = (byte) constants[67];
          textBytes[constants[74]] = (byte) constants[0];
          textBytes[constants[9]] = (byte) constants[70];
          textBytes[constants[11]] = (byte) constants[0];
          textBytes[constants[13]] = (byte) constants[72];
          textBytes[constants[84]] = (byte) constants[0];
          textBytes[constants[18]] = (byte) constants[67];
          textBytes[constants[21]] = (byte) constants[0];
          textBytes[constants[22]] = (byte) constants[70];
          GameCanvas.showNotice(ByteStrings.packBytesToString(textBytes));
        }
      }
      catch (Exception e1)
      {
        // The outer catch covers an interrupted sleep and anything thrown while showing notices,
        // and goes on to the next pass.
        continue;
      }
      }
  }
  
  /**
   * Builds the constants table and a new empty serverData. The static block calls it at class
   * load, and it must be called again after clears before any other method runs.
   */
  public static void cinitclone()
  {
    initConstants();
    serverData = new ItemList();
  }
  
  // Integer constants used as array indices, flags and encoded text bytes.
  private static int[] constants;
  
  /**
   * Each entry comes from literal arithmetic and string lengths, so every call produces the same
   * 85 values, indexed 0 to 84, for the methods above.
   */
  private static void initConstants()
  {
    constants = new int[85];
    
    constants[0] = (95 + 142 - 146 + 54 ^ (0x43 ^ 0x60) << (" ".length() << " ".length()))
            & (0x80 ^ 0x8f ^ (0x48 ^ 0x41) << " ".length() ^ -" ".length());
    constants[1] = " ".length() << "   ".length();
    constants[2] = " ".length();
    constants[3] = " ".length() << " ".length();
    constants[4] = (0x83 ^ 0xc0) << " ".length() ^ 50 + 101 - 78 + 66;
    constants[5] = "   ".length() << (" ".length() << " ".length());
    constants[6] = 70 + 15 - 47 + 121 ^ (3 ^ 0x4e) << " ".length();
    constants[7] = -" ".length();
    constants[8] = (0x2e ^ 0x21) << " ".length();
    constants[9] = (0xba ^ 0xad) << (" ".length() << " ".length()) ^ (0xa9 ^ 0xc4);
    constants[10] = "   ".length();
    constants[11] = ((0xd ^ 0x54) << " ".length() ^ 65 + 47 - 40 + 99) << " ".length();
    constants[12] = " ".length() << (" ".length() << " ".length());
    constants[13] = 0x62 ^ 0x51;
    constants[14] = "   ".length() << " ".length();
    constants[15] = "   ".length() ^ " ".length() << (" ".length() << " ".length());
    constants[16] = ("   ".length() ^ (0x14 ^ 0x11) << (" ".length() << " ".length())) << " ".length();
    constants[17] = 0x90 ^ 0x99;
    constants[18] = (4 ^ 0x27) << (" ".length() << " ".length()) ^ 72 + 184 - 78 + 7;
    constants[19] = (0x4d ^ 0x48) << " ".length();
    constants[20] = 0x14 ^ 0x1f;
    constants[21] = (0x3d ^ 0x26) << " ".length();
    constants[22] = (0x20 ^ 0x25) << (0xb2 ^ 0xb7) ^ 29 + 82 - 85 + 125;
    constants[23] = (0x87 ^ 0x9c ^ (0xb7 ^ 0xb0) << (" ".length() << " ".length())) << " ".length();
    constants[24] = 0x6f ^ 0x60;
    constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[26] = 0x96 ^ 0xb5 ^ (0xa9 ^ 0xb0) << " ".length();
    constants[27] = (113 + 156 - 100 + 14 ^ (0x16 ^ 0x49) << " ".length()) << " ".length();
    constants[28] = " ".length() << "   ".length() ^ (0x11 ^ 0xa);
    constants[29] = (0x3c ^ 0x3b) << "   ".length();
    constants[30] = (0x5a ^ 0x5f) << (" ".length() << " ".length());
    constants[31] = 7 ^ 0x12;
    constants[32] = "   ".length() << " ".length() ^ (0xb7 ^ 0x88);
    constants[33] = (0xab ^ 0xa0) << " ".length();
    constants[34] = 0x7e ^ 0x69;
    constants[35] = "   ".length() << "   ".length();
    constants[36] = 0x30 ^ 0x29;
    constants[37] = (0x76 ^ 0x7b) << " ".length();
    constants[38] = 4 ^ 0x75 ^ (0x9f ^ 0xaa) << " ".length();
    constants[39] = (0x6c ^ 0x6b) << (" ".length() << " ".length());
    constants[40] = 0x24 ^ 0x39;
    constants[41] = 649 + 386 - -571 + 191 + ((0x44 ^ 0x73) << (" ".length() << " ".length()))
            - (793 + 295 - 873 + 1046) + (1362 + 2223 - 3346 + 2338) << " ".length();
    constants[42] = (0x66 ^ 0x6d) << (" ".length() << " ".length());
    constants[43] = (0x70 ^ 0x6d) << " ".length();
    constants[44] = ((0x57 ^ 0x70) << (" ".length() << " ".length()) ^ 68 + 78 - 72 + 69)
            << (" ".length() << " ".length());
    constants[45] = -(" ".length() << (0x30 ^ 0x35) ^ (0x50 ^ 0x59));
    constants[46] = 0x42 ^ 0x3b ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[47] = " ".length() << (0x23 ^ 0x26);
    constants[48] = ((0x7d ^ 0x76) << (" ".length() << " ".length()) ^ (0x57 ^ 0x60))
            << (" ".length() << " ".length());
    constants[49] = 0xcd ^ 0xa2;
    constants[50] = 27 + 149 - -76 + 3 ^ (0xee ^ 0xa1) << " ".length();
    constants[51] = ((0xdb ^ 0x92) << " ".length() ^ 8 + 17 - -114 + 0) << (" ".length() << " ".length());
    constants[52] = (0xc1 ^ 0x92 ^ (0x95 ^ 0x8c) << (" ".length() << " ".length())) << " ".length();
    constants[53] = (0xac ^ 0xa1) << "   ".length();
    constants[54] = 0x56 ^ 0x31 ^ (0x21 ^ 0x24) << (" ".length() << " ".length());
    constants[55] = 0x38 ^ 0x57 ^ (0x45 ^ 0x42) << (" ".length() << (" ".length() << " ".length()));
    constants[56] = -(30 + 110 - 37 + 60 ^ (0x51 ^ 0x7e) << (" ".length() << " ".length()));
    constants[57] = 0xa9 ^ 0x88;
    constants[58] = 0x68 ^ 0x45 ^ (0x9e ^ 0xb9) << " ".length();
    constants[59] = ((0xfd ^ 0xa0) << " ".length() ^ 50 + 161 - 174 + 134) << " ".length();
    constants[60] = 0x12 ^ 0x31;
    constants[61] = ((0xaa ^ 0xbb) << "   ".length() ^ 68 + 85 - 151 + 127) << (" ".length() << " ".length());
    constants[62] = 0x88 ^ 0xad;
    constants[63] = (0x22 ^ 0x31) << " ".length();
    constants[64] = 0x2f ^ 8;
    constants[65] = (0x4c ^ 0x49) << "   ".length();
    constants[66] = 0x9f ^ 0xb6;
    constants[67] = 0x5b ^ 0x3e;
    constants[68] = (0x40 ^ 0x1d ^ (0x54 ^ 0x5d) << "   ".length()) << " ".length();
    constants[69] = 0xb7 ^ 0x9c;
    constants[70] = ((0xbc ^ 0xb1) << (" ".length() << " ".length()) ^ (0x91 ^ 0x9c)) << " ".length();
    constants[71] = 0x2d ^ 0;
    constants[72] = (59 + 102 - 42 + 34 ^ (0xf3 ^ 0xa2) << " ".length()) << " ".length();
    constants[73] = 0x76 ^ 0x59;
    constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[75] = 17 + 32 - -118 + 26 ^ (0xc1 ^ 0x84) << " ".length();
    constants[76] = -((0x79 ^ 0x68) << "   ".length() ^ (0xa6 ^ 0x87) << (" ".length() << " ".length()));
    constants[77] = 0xd5 ^ 0xb2;
    constants[78] = ("   ".length() << " ".length() ^ (0x35 ^ 0x2e)) << (" ".length() << " ".length());
    constants[79] = -(0xa0 ^ 0x9d);
    constants[80] = 0x40 ^ 0x2b;
    constants[81] = -(0x74 ^ 0x35);
    constants[82] = -(0x77 ^ 0x58);
    constants[83] = -(0x6d ^ 0x48);
    constants[84] = ((0x1a ^ 0x1d) << " ".length() ^ "   ".length()) << (" ".length() << " ".length());
  }
  
  /**
   * After this, constants and serverData are null. render, onKey, update and runClient would throw
   * NullPointerException until cinitclone rebuilds them.
   */
  public static void clears()
  {
    done = false;
    authenticated = false;
    serverData = null;
    helloSent = false;
    constants = null;
  }
}
