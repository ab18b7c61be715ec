/*
 * Downloads startup data from a fixed server: pollServer loops while polling is set, sending the
 * client id until a connection succeeds, then reading a status line and, on success, message lines
 * into LoadScreen.messages, list entries into the shared entries store and item records into
 * AppMidlet's parallel arrays. The static flags polling, plog and reading and the entries store
 * are shared across calls. clears resets all of them and leaves entries null, so cinitclone must
 * run again before another poll appends entries. Instances only hold wrapped text lines plus the
 * option data passed to the constructor.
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

public final class ServerClient2 {

  public int mode;
  public String[] names;
  public String[] labels;
  public String options[];
  public short flags[];
  public short version;
  public static boolean polling;
  public static boolean plog;
  public static SessionStore entries;
  public static boolean reading;

  public ServerClient2(short id, byte mode, String nameText, String labelText, String options[], short flags[], short version) {
    this.mode = mode;
    // Both texts wrap at width 155 (143 + 45 - 80 + 47), names with fontE and labels with fontG.
    names = Fonts.fontE.wrapLines(nameText, 143 + 45 - 80 + 47);
    labels = Fonts.fontG.wrapLines(labelText, 143 + 45 - 80 + 47);
    this.options = options;
    this.flags = flags;
    this.version = version;
  }

  // Keeps polling the server while the flag is set; a successful item load clears it.
  public static void pollServer() {
    while (polling) {
      try {
        // reading only becomes true once the client id has been sent, so the server error screen
        // is shown on every pass until a connection gets that far.
        if (!reading) {
          GameCanvas.showServerError();
        }
        // Each pass waits 3120 ms first; an interrupt here lands in the outer catch and the loop
        // simply tries again.
        Thread.sleep(3120L);
        final String serverIp = ByteText.bytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
        final int port = 6666;
        try (Socket socket = Net.open(serverIp, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // (0x4a ^ 0x4b) is 1, so autoflush is on and each println goes out at once.
          PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (0x4a ^ 0x4b) != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The id is sent only while plog is false; after a good status whose items then fail to
          // parse, plog stays true and the retry pass only reads.
          if (!plog) {
            printWriter.println(GameScreen2.clientId);
            reading = true;
          }
          // A null line throws on trim and is reported by the catch below; any other status sets
          // plog false and the next line becomes the warning text.
          plog = ByteText.bytesToString(new byte[] { 0, 49 })
              .equals(bufferedReader.readLine().trim());
          if (plog) {
            final String heading = bufferedReader.readLine();
            // A zero or negative count reads no body lines; a non-numeric count throws to the
            // connection warning.
            int lineCount = Integer.parseInt(bufferedReader.readLine());
            final StringBuffer sb = new StringBuffer();
            int line = 0;
            while (!isAtLeast(line, lineCount)) {
              // Each body line gets a fixed separator appended, so three lines yield three
              // separators, one after the last.
              sb.append(bufferedReader.readLine()).append(ByteText.bytesToString(new byte[] { 0, 10 }));
              ++line;
            }
            final String trailer = bufferedReader.readLine();
            LoadScreen.messages.addElement(heading);
            LoadScreen.messages.addElement(sb.toString());
            LoadScreen.messages.addElement(trailer);
            final String itemSpec = bufferedReader.readLine();
            final String listSpec = bufferedReader.readLine();
            final String[] listParts = CommandProcessor.split(listSpec, ByteText.bytesToString(new byte[] { 0, 44 }));
            int i = 0;
            // Entries are appended, not replaced, so a retried pass adds the list again.
            while (!isAtLeast(i, listParts.length)) {
              ServerClient2.entries.addElement(listParts[i].trim());
              ++i;
            }
            GameCanvas.currentMenu = null;
            try {
              final String[] items = CommandProcessor.split(itemSpec, ByteText.bytesToString(new byte[] { 0, 44 }));
              AppMidlet.names = new String[items.length];
              AppMidlet.values = new String[items.length];
              AppMidlet.sizes = new short[items.length];
              AppMidlet.kinds = new byte[items.length];
              AppMidlet.indexes = new int[items.length];
              int index = 0;
              while (!isAtLeast(index, items.length)) {
                final String item = items[index];
                // Each item must split into at least four fields; fewer, or a size or kind outside
                // short or byte range, throws to the load warning with polling still set, so the
                // loop retries.
                String[] fields = CommandProcessor.split(item.trim(),
                    ByteText.bytesToString(new byte[] { 0, 58 }));
                AppMidlet.names[index] = fields[0];
                AppMidlet.values[index] = fields[1];
                AppMidlet.sizes[index] = Short.parseShort(fields[2]);
                AppMidlet.kinds[index] = Byte.parseByte(fields[3]);
                // indexes starts as identity order, e.g. {0, 1, 2} for three items.
                AppMidlet.indexes[index] = index;
                ++index;
              }
              AppMidlet.writeItems();
              RecordStoreSync.deleteAllRecords();
              GameCanvas.initViews();
              GameCanvas.menus.refresh();
              // Only a fully parsed and stored item set ends the loop.
              polling = false;
            } catch (Exception ex) {
              GameCanvas.showWarning(ByteText.bytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                  0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
            }
          } else {
            final String message = bufferedReader.readLine();
            GameCanvas.showWarning(message);
          }
        } catch (Exception ex2) {
          ex2.printStackTrace();
          GameCanvas.showWarning(ByteText.bytesToString(
              new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110,
                  30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
        }
      } catch (Exception ignored) {
        // Any other failure just waits for the next polling pass.
      }
    }
  }

  public static void clears() {
    // Every expression here evaluates to false; plog's is 0 & (3 ^ 1) = 0.
    polling = "".length() != 0;
    plog = ("".length() & ("   ".length() ^ " ".length())) != 0x0;
    ServerClient2.entries = null;
    reading = "".length() != 0;
  }

  static {
    Static.regClass(0x37);
    // Creates the entries store when the class loads, so a first poll can append to it.
    cinitclone();
  }

  public static void cinitclone() {
    ServerClient2.entries = new SessionStore();
  }

  /**
   * Loops above run while the counter is below the bound.
   */
  private static boolean isAtLeast(final int a, final int b) {
    return a >= b;
  }
}
