/*
 * Hosts a full-screen canvas that forwards painting, key and pointer events to a swappable
 * BaseCanvas, and runs a blocking loop that fetches configuration from a server. runConnectionLoop
 * repeats while the static finished flag is true. Each pass sleeps, opens a socket, may send
 * GameScreen2.clientId, and reads a status line followed by a line-based payload. The payload
 * fills LoadScreen.messages, this class's SessionStore and the parallel AppMidlet arrays, then
 * items are persisted and GameCanvas views and menus reloaded. The static flags connected and
 * reconnect carry handshake state between passes, and clears resets all static state.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas2 extends Canvas {
  public static GameCanvas2 instance = null;
  
  /**
   * Receives every paint, key and pointer event; setScreen must be called before the first event,
   * since each handler dereferences it without a null check.
   */
  public BaseCanvas screen = null;
  
  /**
   * Divisor applied to pointer coordinates; it stays 1 in this class, so pointer positions pass
   * through unchanged and the view size comes from getWidth/getHeight.
   */
  private int pointerScale = 1;
  private int canvasWidth;
  private int canvasHeight;
  private static boolean ready;
  public static boolean finished;
  /**
   * Created by cinitclone and filled with the trimmed entries of the server's item list; clears
   * sets it to null and only cinitclone recreates it.
   */
  public static SessionStore messages = null;

  /**
   * True only after the server's trimmed status line matched the expected decoded value; while
   * false, each pass resends the client id.
   */
  public static boolean connected = false;

  /**
   * Set once the client id has been sent; while false, each pass shows the server error before
   * sleeping.
   */
  public static boolean reconnect = false;

  static {
    Static.regClass(170);
    cinitclone();
  }

  /**
   * Runs from the static initializer, so ready is true and messages is a fresh SessionStore as
   * soon as the class loads; call it again after clears to restore both.
   */
  public static void cinitclone() {
    ready = true;
    messages = new SessionStore();
  }
  
  /**
   * Sets the shared ScaledCanvas.scale to 1 each time an instance is created.
   */
  public GameCanvas2() {
    setFullScreenMode(true);
    ScaledCanvas.scale = 1;
  }
  
  public final void setScreen(BaseCanvas screen) {
    this.screen = screen;
  }

  @Override
  protected final void PAINT(Graphics graphics) {
    this.screen.paint(graphics);
  }

  @Override
  protected final void leyPressed(int key) {
    this.screen.handleKeyPressed(key);
  }

  @Override
  protected final void leyReleased(int key) {
    this.screen.handleKeyReleased(key);
  }

  /**
   * Integer division by pointerScale maps device coordinates to view coordinates; with a scale of
   * 2 a drag at (101, 60) would arrive as (50, 30). Pressed and released are scaled the same way.
   */
  protected final void pointerDragged(int x, int y) {
    x /= this.pointerScale;
    y /= this.pointerScale;
    
    this.screen.handlePointerDragged(x, y);
  }

  protected final void pointerPressed(int x, int y) {
    x /= this.pointerScale;
    y /= this.pointerScale;
    
    this.screen.handlePointerPressed(x, y);
  }

  protected final void pointerReleased(int x, int y) {
    x /= this.pointerScale;
    y /= this.pointerScale;
    
    this.screen.handlePointerReleased(x, y);
  }

  /**
   * With the scale at 1 this is the real canvas height; the stored canvasHeight is used only for
   * other scales, and getViewWidth works the same way.
   */
  public final int getViewHeight() {
    return intEquals(this.pointerScale, 1) ? getHeight() : this.canvasHeight;
  }

  public final int getViewWidth() {
    return intEquals(this.pointerScale, 1) ? getWidth() : this.canvasWidth;
  }
  
  // Keeps polling the server while the flag is set; a successful load clears it.
  public static void runConnectionLoop() {
    // Runs while finished is true; only a fully applied option list sets it false, so any failure
    // leaves the loop retrying.
    while (!isZero(finished ? 1 : 0)) {
      try {
        if (isZero(reconnect ? 1 : 0)) {
          GameCanvas.showServerError();
        }
        // Waits 3120 ms before each attempt, including the first, so a failing server is retried
        // at that interval rather than in a tight loop.
        Thread.sleep(3120L);
        
        // Host name decoded from a byte table by StringDecoder; the port is fixed at 6666.
        byte[] addressBytes = new byte[30];
        addressBytes[0] = (byte)0;
        addressBytes[1] = (byte)49;
        addressBytes[2] = (byte)0;
        addressBytes[3] = (byte)50;
        addressBytes[4] = (byte)0;
        addressBytes[5] = (byte)51;
        addressBytes[6] = (byte)0;
        addressBytes[7] = (byte)46;
        addressBytes[8] = (byte)0;
        addressBytes[9] = (byte)53;
        addressBytes[10] = (byte)0;
        addressBytes[11] = (byte)54;
        addressBytes[12] = (byte)0;
        addressBytes[13] = (byte)55;
        addressBytes[14] = (byte)0;
        addressBytes[15] = (byte)46;
        addressBytes[16] = (byte)0;
        addressBytes[17] = (byte)55;
        addressBytes[18] = (byte)0;
        addressBytes[19] = (byte)56;
        addressBytes[20] = (byte)0;
        addressBytes[21] = (byte)57;
        addressBytes[22] = (byte)0;
        addressBytes[23] = (byte)46;
        addressBytes[24] = (byte)0;
        addressBytes[25] = (byte)50;
        addressBytes[26] = (byte)0;
        addressBytes[27] = (byte)51;
        addressBytes[28] = (byte)0;
        addressBytes[29] = (byte)49;
        String address = StringDecoder.bytesToString(addressBytes);
        int port = 6666;
        
        // try-with-resources closes the socket after each pass, whether the reads succeed or
        // throw.
        try (Socket socket = SocketFactory.open(address, port)) {
          PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          // The id goes out only while not connected; after a successful pass the next one reads
          // the status line directly.
          if (isZero(connected ? 1 : 0)) {
            out.println(GameScreen2.clientId);
            reconnect = true;
          } 
          
          // A closed stream makes readLine return null, so trim throws and the catch below shows
          // the connection warning.
          String line = in.readLine().trim();
          byte[] array = new byte[2];
          array[0] = (byte)0;
          array[1] = (byte)49;
          // connected becomes the result of this pass; a mismatch resets it, so the next pass
          // sends the id again.
          connected = line.equals(StringDecoder.bytesToString(array));
          
          if (isNonZero(connected ? 1 : 0)) {
            // Payload order after the status line: type, a line count, that many body lines, a
            // value line, the item option line and the item list line.
            String type = in.readLine();
            
            // A non-numeric count throws NumberFormatException and falls to the catch below; a
            // count of 0 or less leaves the body empty.
            int length = Integer.parseInt(in.readLine());
            StringBuffer buffer = new StringBuffer();
            // Each body line is followed by a decoded separator, so a count of 3 yields three
            // lines each ending in that separator.
            for (int i = 0; !intAtLeast(i, length); i++) {
              byte[] array1 = new byte[2];
              array1[0] = (byte)0;
              array1[1] = (byte)10;
              buffer.append(in.readLine()).append(StringDecoder.bytesToString(array1));
            } 
            String value = in.readLine();
            
            // These entries are appended, not replaced, so repeated successful passes accumulate
            // in LoadScreen.messages.
            LoadScreen.messages.addElement(type);
            LoadScreen.messages.addElement(buffer.toString());
            LoadScreen.messages.addElement(value);
            
            String item = in.readLine();
            String items = in.readLine();
            
            byte[] name = new byte[2];
            name[0] = (byte)0;
            name[1] = (byte)44;
            // Each split entry is trimmed before being stored; an entry " a " is stored as "a".
            String[] array2 = CommandProcessor.split(items, StringDecoder.bytesToString(name));
            for (int j = 0; !intAtLeast(j, array2.length); j++) {
              messages.addElement(array2[j].trim());
            }
            GameCanvas.currentMenu = null;

            try {
              byte[] name1 = new byte[2];
              name1[0] = (byte)0;
              name1[1] = (byte)44;
              // The parallel arrays are replaced with new ones sized to the option count, so index
              // k in each array describes the same option.
              String[] options = CommandProcessor.split(item, StringDecoder.bytesToString(name1));
              AppMidlet.names = new String[options.length];
              AppMidlet.values = new String[options.length];
              AppMidlet.sizes = new short[options.length];
              AppMidlet.kinds = new byte[options.length];
              AppMidlet.indexes = new int[options.length];
              for (int k = 0; !intAtLeast(k, options.length); k++) {
                String option = options[k].trim();
                byte[] separator = new byte[2];
                separator[0] = (byte)0;
                separator[1] = (byte)58;
                // Each option needs at least four parts: name, value, a short size and a byte
                // kind; fewer parts or unparsable numbers throw and reach the warning below,
                // leaving finished true so the whole fetch is retried.
                String[] optionParts = CommandProcessor.split(option, StringDecoder.bytesToString(separator));
                AppMidlet.names[k] = optionParts[0];
                AppMidlet.values[k] = optionParts[1];
                AppMidlet.sizes[k] = Short.parseShort(optionParts[2]);
                AppMidlet.kinds[k] = Byte.parseByte(optionParts[3]);
                // indexes start as the identity order 0..n-1.
                AppMidlet.indexes[k] = k;
              } 
              // Persist items, wipe the record store, rebuild views, reload menus, then end the
              // loop; an exception in any of these steps also skips clearing finished.
              AppMidlet.writeItems();
              RecordStoreSync.deleteAllRecords();
              GameCanvas.initViews();
              GameCanvas.menus.reload();
              finished = false;
            } catch (Exception exception) {
              // Warning text decoded from a byte table, shown when the option list cannot be
              // applied.
              byte[] name1 = new byte[50];
              name1[0] = (byte)0;
              name1[1] = (byte)76;
              name1[2] = (byte)30;
              name1[3] = (byte)-41;
              name1[4] = (byte)0;
              name1[5] = (byte)105;
              name1[6] = (byte)0;
              name1[7] = (byte)32;
              name1[8] = (byte)0;
              name1[9] = (byte)108;
              name1[10] = (byte)0;
              name1[11] = (byte)111;
              name1[12] = (byte)0;
              name1[13] = (byte)97;
              name1[14] = (byte)0;
              name1[15] = (byte)100;
              name1[16] = (byte)0;
              name1[17] = (byte)32;
              name1[18] = (byte)0;
              name1[19] = (byte)100;
              name1[20] = (byte)0;
              name1[21] = (byte)97;
              name1[22] = (byte)0;
              name1[23] = (byte)110;
              name1[24] = (byte)0;
              name1[25] = (byte)104;
              name1[26] = (byte)0;
              name1[27] = (byte)32;
              name1[28] = (byte)0;
              name1[29] = (byte)115;
              name1[30] = (byte)0;
              name1[31] = (byte)-31;
              name1[32] = (byte)0;
              name1[33] = (byte)99;
              name1[34] = (byte)0;
              name1[35] = (byte)104;
              name1[36] = (byte)0;
              name1[37] = (byte)32;
              name1[38] = (byte)0;
              name1[39] = (byte)115;
              name1[40] = (byte)0;
              name1[41] = (byte)101;
              name1[42] = (byte)0;
              name1[43] = (byte)114;
              name1[44] = (byte)0;
              name1[45] = (byte)118;
              name1[46] = (byte)0;
              name1[47] = (byte)101;
              name1[48] = (byte)0;
              name1[49] = (byte)114;
              GameCanvas.showWarning(StringDecoder.bytesToString(name1));
            } 
          } else {
            // On a status mismatch the server's next line is shown as the warning text.
            GameCanvas.showWarning(in.readLine());
          }
        } catch (Exception ex) {
          // Socket, protocol and parse failures outside the option block end here: the trace is
          // printed, a fixed decoded warning is shown, and the loop continues.
          ex.printStackTrace();
          
          byte[] message = new byte[56];
          
          message[0] = (byte)0;
          message[1] = (byte)75;
          message[2] = (byte)0;
          message[3] = (byte)104;
          message[4] = (byte)0;
          message[5] = (byte)-12;
          message[6] = (byte)0;
          message[7] = (byte)110;
          message[8] = (byte)0;
          message[9] = (byte)103;
          message[10] = (byte)0;
          message[11] = (byte)32;
          message[12] = (byte)0;
          message[13] = (byte)116;
          message[14] = (byte)0;
          message[15] = (byte)104;
          message[16] = (byte)30;
          message[17] = (byte)-61;
          message[18] = (byte)0;
          message[19] = (byte)32;
          message[20] = (byte)0;
          message[21] = (byte)107;
          message[22] = (byte)30;
          message[23] = (byte)-65;
          message[24] = (byte)0;
          message[25] = (byte)116;
          message[26] = (byte)0;
          message[27] = (byte)32;
          message[28] = (byte)0;
          message[29] = (byte)110;
          message[30] = (byte)30;
          message[31] = (byte)-47;
          message[32] = (byte)0;
          message[33] = (byte)105;
          message[34] = (byte)0;
          message[35] = (byte)32;
          message[36] = (byte)0;
          message[37] = (byte)116;
          message[38] = (byte)30;
          message[39] = (byte)-37;
          message[40] = (byte)0;
          message[41] = (byte)105;
          message[42] = (byte)0;
          message[43] = (byte)32;
          message[44] = (byte)0;
          message[45] = (byte)115;
          message[46] = (byte)0;
          message[47] = (byte)101;
          message[48] = (byte)0;
          message[49] = (byte)114;
          message[50] = (byte)0;
          message[51] = (byte)118;
          message[52] = (byte)0;
          message[53] = (byte)101;
          message[54] = (byte)0;
          message[55] = (byte)114;
          
          GameCanvas.showWarning(StringDecoder.bytesToString(message));
        }
      } catch (Exception ignored) {
        // Anything thrown outside the inner handler, such as an interrupt during sleep, is
        // swallowed and the loop goes on while finished stays true.
        continue;
      }
    } 
  }
  
  private static boolean intEquals(int value, int comparison) { return (value == comparison); }
  private static boolean intAtLeast(int left, int right) { return (left >= right); }
  private static boolean isNonZero(int value) { return (value != 0); }
  private static boolean isZero(int value) { return (value == 0); }
  /**
   * Resets all static fields; ready and messages come back only through cinitclone, and finished
   * being false stops runConnectionLoop.
   */
  public static void clears() { instance = null; ready = false; finished = false; connected = false; messages = null; reconnect = false; }
}
