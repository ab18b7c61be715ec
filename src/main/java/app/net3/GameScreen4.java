/*
 * Shows a timed icon with a countdown overlay and, in static code, runs a blocking loop that
 * fetches messages and a catalog from a socket server. An instance draws its session icon and,
 * while fewer than duration milliseconds have passed since startTime, covers it with a grey square
 * that blinks when visible is set. pollServer runs while stopped is true and retries every 3120 ms
 * until a catalog parses. It then fills Catalog, queues three message strings and adds entries to
 * the shared store. The static flags connected and pending carry handshake state between rounds,
 * and clears resets them.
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

public final class GameScreen4 {
  public short count;
  public ServerConnector5[] widgets;
  public SessionClient4 session;
  public boolean visible = false;
  public int duration;
  public long startTime;
  public int lastX;
  public int retryCount;
  public int defaultWidth;
  public int defaultHeight;
  public int spacing;
  public int offset;
  public static boolean stopped;
  public static boolean connected;
  public static SessionStore entries;
  public static boolean pending;

  static {
    Static.regClass(158);
    cinitclone();
  }

  public static void cinitclone() {
    entries = new SessionStore();
  }

  /**
   * The icon is drawn first so the overlay lands on top of it; the overlay is an 18 by 18 square
   * centred on x, y.
   */
  public final void draw(int x, int y, ScaledCanvas canvas) {
    ImageRenderer.drawImage(canvas, session.icon, x, y, 0, Anchors.center);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed < duration) {
      canvas.setColor(0x333333);
      // Game.tick % 6 > 2 holds for three of every six ticks, so a visible screen flips between
      // the two greys.
      if (visible && Game.tick % 6 > 2) {
        canvas.setColor(0x444444);
      }

      // overlay shrinks from the top as the time runs out
      int done = (int) (elapsed * 18L / duration);
      // With duration 1000 and elapsed 500, done is 9, so the fill runs from y down to y + 9, the
      // lower half of the square.
      canvas.fillRect(x - 9, y - 9 + done, 18, 18 - done);
    } else {
      // Once the window has passed, no overlay is drawn and the blink flag is cleared.
      visible = false;
    }
  }

  /**
   * Uses the same test as draw, so it is true exactly while draw paints the overlay.
   */
  public final boolean isActive() {
    return System.currentTimeMillis() - startTime < duration;
  }

  public final int getWidth() {
    // A global override from Config wins over this screen's own default; getHeight follows the
    // same rule.
    return Config.widthOverridden ? Config.overrideWidth : defaultWidth;
  }

  public final int getHeight() {
    return Config.heightOverridden ? Config.overrideHeight : defaultHeight;
  }

  // Polls the server until the catalog has been loaded successfully.
  public static void pollServer() {
    // Only a fully parsed catalog sets stopped to false, so every other outcome retries after the
    // next pause.
    while (stopped) {
      try {
        // pending becomes true once a greeting is sent, so prepareConnection runs only until then.
        if (!pending) {
          Game.prepareConnection();
        }

        Thread.sleep(3120L);
        String host = TextDecoder.decode(new byte[] {
            0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
            0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
        int port = 6666;

        try (Socket socket = Connections.open(host, port)) {
          OutputStream output = socket.getOutputStream();
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
          InputStream input = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
          // The greeting is sent only while connected is false; connected keeps the status from
          // the previous round.
          if (!connected) {
            writer.println(ClientInfo.greeting);
            pending = true;
          }

          // A closed stream makes readLine return null and trim throw, which falls into the catch
          // that shows the connection message.
          String status = reader.readLine().trim();
          connected = status.equals(TextDecoder.decode(new byte[] {0, 49}));
          if (connected) {
            String title = reader.readLine();
            // A count follows the title, then that many body lines, each followed by a separator
            // from TextDecoder, then a footer.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer text = new StringBuffer();

            for (int i = 0; i < lineCount; i++) {
              text.append(reader.readLine()).append(TextDecoder.decode(new byte[] {0, 10}));
            }

            String footer = reader.readLine();
            Messages.queue.addElement(title);
            Messages.queue.addElement(text.toString());
            Messages.queue.addElement(footer);
            String catalogData = reader.readLine();
            String entryData = reader.readLine();
            // Entries are appended rather than replaced, so each successful round adds to what
            // earlier rounds stored.
            String[] parts = Config.split(entryData, TextDecoder.decode(new byte[] {0, 44}));

            for (int i = 0; i < parts.length; i++) {
              entries.addElement(parts[i].trim());
            }

            Game.pendingResult = null;

            try {
              // Each item needs four fields: name, label, a short value and a byte type. A missing
              // field or a bad number throws, and stopped stays true, though the Catalog arrays
              // have already been replaced.
              String[] items = Config.split(catalogData, TextDecoder.decode(new byte[] {0, 44}));
              Catalog.names = new String[items.length];
              Catalog.labels = new String[items.length];
              Catalog.values = new short[items.length];
              Catalog.types = new byte[items.length];
              Catalog.order = new int[items.length];

              for (int i = 0; i < items.length; i++) {
                String item = items[i].trim();
                String[] fields = Config.split(item, TextDecoder.decode(new byte[] {0, 58}));
                Catalog.names[i] = fields[0];
                Catalog.labels[i] = fields[1];
                Catalog.values[i] = Short.parseShort(fields[2]);
                Catalog.types[i] = Byte.parseByte(fields[3]);
                // order starts as the identity mapping before Catalog.rebuild runs.
                Catalog.order[i] = i;
              }

              Catalog.rebuild();
              Shop.update();
              Game.reload();
              Game.screen.refresh();
              stopped = false;
            } catch (Exception e) {
              Game.showMessage(TextDecoder.decode(new byte[] {
                  0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                  0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                  0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                  0, 114}));
            }
          } else {
            // When the status is not the expected one, the server's next line is shown as the
            // reason.
            Game.showMessage(reader.readLine());
          }
        } catch (Exception e) {
          e.printStackTrace();
          Game.showMessage(TextDecoder.decode(new byte[] {
              0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
              30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
              0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
              0, 114, 0, 118, 0, 101, 0, 114}));
        }
      } catch (Exception e) {
        // try again on the next round
      }
    }
  }

  public static void clears() {
    // Resets all four statics; entries is null afterwards, so cinitclone must run again before the
    // store is used.
    stopped = false;
    connected = false;
    entries = null;
    pending = false;
  }
}
