/*
 * Connects to a server, authenticates, and loads header text, a list of extra items and a
 * key/value configuration table into shared static state, then saves the table and rebuilds the
 * screens. pollServer repeats this, pausing before each attempt, while the static loaded flag is
 * false, and shows an alert when a step fails. ServerLink instances carry a point that isInRegion
 * tests against the World view rectangle. All instances share the static target actor, and clears
 * resets every static field.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {
  /**
   * Static, so each constructor call can replace the actor seen by every instance.
   */
  public static Actor target;
  public int left, top, state = 0;
  public byte mode = 0;
  public int extra;

  public static boolean loaded, authenticated;
  public static SocketClient lines;
  public static boolean pending;

  static {
    Static.regClass(146);
  }

  /**
   * True only when left lies within viewX..viewX+viewWidth and top within
   * viewY..viewY+viewHeight+30, bounds included; e.g. with viewY 0 and viewHeight 200, top 230
   * passes and 231 fails. A target whose status is 8 makes it false regardless.
   */
  public boolean isInRegion() {
    if (IS_LT(left, World.viewX))
      return false;
    if (IS_GT(left, World.viewX + World.viewWidth))
      return false;
    if (IS_LT(top, World.viewY))
      return false;
    if (IS_GT(top, World.viewY + World.viewHeight + 30))
      return false;
    if (IS_NN(target) && IS_EQ(target.status, 8))
      return false;
    return true;
  }

  public ServerLink(int i, int j) {
    left = i;
    top = j;
    // The last actor with typeId 202 wins; if none matches, target keeps its earlier value.
    for (int k = 0; IS_LT(k, World.actors.size()); k++) {
      Actor actor = (Actor) World.actors.elementAt(k);
      if (IS_EQ(actor.typeId, 202))
        target = actor;
    }
  }

  public static void pollServer() {
    while (!loaded) {
      try {
        // pending is set once the hello has been sent, so later attempts skip the loading screen.
        if (!pending)
          MainCanvas.showLoadingScreen();
        Thread.sleep(3120L);
        String host = StringDecoder.pairsToString(
            new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
        int port = 6666;
        try {
          Socket socket;
          socket = SocketFactory.connect(host, port);
          Throwable throwable = null;
          try {
            OutputStream outputStream = socket.getOutputStream();
            PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
            InputStream inputStream = socket.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            // The hello is sent only until authentication succeeds.
            if (!authenticated) {
              printWriter.println(LoginScreen2.clientHello);
              pending = true;
            }
            // A closed stream makes readLine return null, so trim throws; the exception reaches
            // the outer catch and shows the connection alert.
            String reply = bufferedReader.readLine().trim();
            authenticated = reply.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
            if (authenticated) {
              // Reply body: header, line count, that many lines, footer, config entries, extra items
              String header = bufferedReader.readLine();
              // A non-numeric count throws NumberFormatException, handled the same way as a lost
              // connection.
              int lineCount = Integer.parseInt(bufferedReader.readLine());
              StringBuffer stringBuffer = new StringBuffer();
              for (int k = 0; IS_LT(k, lineCount); k++) {
                String line = bufferedReader.readLine();
                if (line == null)
                  throw new EOFException();
                // A decoded separator follows each line, so the block joins lineCount lines into
                // one string.
                stringBuffer.append(line).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
              }
              String footer = bufferedReader.readLine();
              LoadingScreen.headerLines.addElement(header);
              LoadingScreen.headerLines.addElement(stringBuffer.toString());
              LoadingScreen.headerLines.addElement(footer);
              String configList = bufferedReader.readLine();
              String extraList = bufferedReader.readLine();
              String[] extraItems = CommandRunner.splitString(extraList, StringDecoder.pairsToString(new byte[] { 0, 44 }));
              // Items are trimmed and appended to lines, which cinitclone creates and clears sets
              // to null.
              for (int m = 0; IS_LT(m, extraItems.length); m++)
                lines.addElement(extraItems[m].trim());
              MainCanvas.activeForm = null;
              try {
                String[] entries = CommandRunner.splitString(configList, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                MainMidlet.keys = new String[entries.length];
                MainMidlet.values = new String[entries.length];
                MainMidlet.weights = new short[entries.length];
                MainMidlet.kinds = new byte[entries.length];
                MainMidlet.indexes = new int[entries.length];
                // Each entry needs at least four fields: key, value, a short weight and a byte
                // kind; e.g. fields "a","b","5","2" store weight 5 and kind 2. Too few fields or
                // an unparsable number jumps to the alert below with the arrays partly filled.
                for (int n = 0; IS_LT(n, entries.length); n++) {
                  String entry = entries[n].trim();
                  String[] fields = CommandRunner.splitString(entry, StringDecoder.pairsToString(new byte[] { 0, 58 }));
                  MainMidlet.keys[n] = fields[0];
                  MainMidlet.values[n] = fields[1];
                  MainMidlet.weights[n] = Short.parseShort(fields[2]);
                  MainMidlet.kinds[n] = Byte.parseByte(fields[3]);
                  MainMidlet.indexes[n] = n;
                }
                // Steps run in this order: the parsed table is saved, then the record stores are
                // emptied and the screens rebuilt.
                MainMidlet.saveConfig();
                RecordStoreSync.deleteAll();
                MainCanvas.initScreens();
                MainCanvas.menuScene.refresh();
                loaded = false;
              } catch (Exception exception) {
                MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
              }
            } else {
              MainCanvas.showAlert(bufferedReader.readLine());
            }
          } catch (Throwable throwable1) {
            throwable = throwable1;
            throw throwable1;
          } finally {
            // Closes the socket like try-with-resources: when the body failed, a close error is
            // attached to that error as suppressed instead of replacing it.
            if (socket != null)
              if (throwable != null)
                try {
                  socket.close();
                } catch (Throwable throwable1) {
                  throwable.addSuppressed(throwable1);
                }
              else
                socket.close();
          }
        } catch (Exception exception) {
          exception.printStackTrace();
          MainCanvas.showAlert(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
        }
      } catch (final Exception ignored) {
      }
    }
  }

  private static boolean IS_EQ(int a, int b) { return a == b; }
  private static boolean IS_LT(int a, int b) { return a < b; }
  private static boolean IS_GT(int a, int b) { return a > b; }
  private static boolean IS_NN(Object o) { return o != null; }

  /**
   * Resets every static field to its initial value except lines, which becomes null until
   * cinitclone runs again.
   */
  public static void clears() {
    target = null;
    loaded = false;
    authenticated = false;
    lines = null;
    pending = false;
  }

  static { ServerLink.cinitclone(); }
  public static void cinitclone() {
    lines = new SocketClient();
  }
}
