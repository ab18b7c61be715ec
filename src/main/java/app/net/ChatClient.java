/*
 * Moves one instance along a velocity toward a target and runs a static loop that signs in to a
 * server and loads lobby and catalog data. updateMovement has two phases selected by state: a
 * falling phase with gravity and capped sideways speed, then a homing phase that steers toward the
 * first actor in World.actors and removes the instance from World.projectiles on contact.
 * runConnectLoop connects every few seconds while connected is true, sends the client token, and
 * reads a fixed sequence of lines into LobbyScreen.messages, outbox and Catalog. cinitclone must
 * fill constants before either method runs, and clears() empties all static state.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ChatClient {
  /**
   * Position, moved by dx and dy once per updateMovement call.
   */
  private int x;
  private int y;
  /**
   * Velocity in units per call; the falling phase changes it step by step, and the homing phase
   * recomputes it from heading on each call.
   */
  private int dx;
  private int dy;
  /**
   * Animation counter that wraps to 0 when it reaches frameCounts[0].
   */
  private int frameTimer;
  /**
   * Aim point, refreshed from the first world actor on each homing call.
   */
  private int targetX;
  private int targetY;
  /**
   * Steering value passed to ServerLink15.stepX and stepY; set to 11 when homing starts and
   * increased by 1 on each homing call.
   */
  private int heading;
  /**
   * Phase selector: 1 to 3 is the falling phase, and any other value is the homing phase.
   */
  private int state;

  /**
   * Set by cinitclone to {4, 1, 4}; only index 0 is read, as the frameTimer wrap length.
   */
  private static int[] frameCounts;

  // Small integers used as array indices, thresholds and encoded text bytes.
  private static int[] constants;

  static {
    // Registration runs first, then cinitclone builds constants, frameCounts and outbox, so they
    // are ready as soon as the class is loaded.
    Static.regClass(0x32);
    cinitclone();
  }

  private static void initConstants() {
    // 85 entries, indices 0x00 to 0x54; every other method reads these slots, so this must run
    // before any of them.
    constants = new int[85];
    constants[0x00] = 3;
    constants[0x01] = 0;
    constants[0x02] = 10;
    constants[0x03] = 1;
    constants[0x04] = 5;
    constants[0x05] = 2;
    constants[0x06] = 11;
    constants[0x07] = 4;
    constants[0x08] = -2;
    constants[0x09] = 6;
    constants[0x0a] = 30;
    constants[0x0b] = 49;
    constants[0x0c] = 50;
    constants[0x0d] = 51;
    constants[0x0e] = 7;
    constants[0x0f] = 46;
    constants[0x10] = 8;
    constants[0x11] = 9;
    constants[0x12] = 53;
    constants[0x13] = 54;
    constants[0x14] = 12;
    constants[0x15] = 13;
    constants[0x16] = 55;
    constants[0x17] = 14;
    constants[0x18] = 15;
    constants[0x19] = 16;
    constants[0x1a] = 17;
    constants[0x1b] = 18;
    constants[0x1c] = 19;
    constants[0x1d] = 56;
    constants[0x1e] = 20;
    constants[0x1f] = 21;
    constants[0x20] = 57;
    constants[0x21] = 22;
    constants[0x22] = 23;
    constants[0x23] = 24;
    constants[0x24] = 25;
    constants[0x25] = 26;
    constants[0x26] = 27;
    constants[0x27] = 28;
    constants[0x28] = 29;
    constants[0x29] = 6666;
    constants[0x2a] = 44;
    constants[0x2b] = 58;
    constants[0x2c] = 76;
    constants[0x2d] = -41;
    constants[0x2e] = 105;
    constants[0x2f] = 32;
    constants[0x30] = 108;
    constants[0x31] = 111;
    constants[0x32] = 97;
    constants[0x33] = 100;
    constants[0x34] = 110;
    constants[0x35] = 104;
    constants[0x36] = 115;
    constants[0x37] = 31;
    constants[0x38] = -31;
    constants[0x39] = 33;
    constants[0x3a] = 99;
    constants[0x3b] = 34;
    constants[0x3c] = 35;
    constants[0x3d] = 36;
    constants[0x3e] = 37;
    constants[0x3f] = 38;
    constants[0x40] = 39;
    constants[0x41] = 40;
    constants[0x42] = 41;
    constants[0x43] = 101;
    constants[0x44] = 42;
    constants[0x45] = 43;
    constants[0x46] = 114;
    constants[0x47] = 45;
    constants[0x48] = 118;
    constants[0x49] = 47;
    constants[0x4a] = 48;
    constants[0x4b] = 75;
    constants[0x4c] = -12;
    constants[0x4d] = 103;
    constants[0x4e] = 116;
    constants[0x4f] = -61;
    constants[0x50] = 107;
    constants[0x51] = -65;
    constants[0x52] = -47;
    constants[0x53] = -37;
    constants[0x54] = 52;
  }

  /**
   * Rebuilds constants first because every table size and slot here comes from that array; for
   * example, new int[constants[0x00]] has length 3.
   */
  public static void cinitclone() {
    initConstants();
    int[] firstTable = new int[constants[0x00]];
    firstTable[constants[0x01]] = constants[0x02];
    firstTable[constants[0x03]] = constants[0x04];
    firstTable[constants[0x05]] = constants[0x06];
    int[] secondTable = new int[constants[0x00]];
    secondTable[constants[0x01]] = constants[0x02];
    secondTable[constants[0x03]] = constants[0x04];
    secondTable[constants[0x05]] = constants[0x06];
    // Becomes {4, 1, 4}, using slots 0x07, 0x03 and 0x07.
    int[] thirdTable = new int[constants[0x00]];
    thirdTable[constants[0x01]] = constants[0x07];
    thirdTable[constants[0x03]] = constants[0x03];
    thirdTable[constants[0x05]] = constants[0x07];
    frameCounts = thirdTable;
    outbox = new ServerSession4();
  }

  /**
   * Controls runConnectLoop: the loop repeats while this is true and sets it to false after a
   * successful catalog load.
   */
  public static boolean connected;

  /**
   * Set from the server's first reply; while true, later passes do not send the token again.
   */
  public static boolean authorized;

  /**
   * Receives each trimmed world name from the server's comma-free-world line, in server order.
   */
  public static ServerSession4 outbox;

  /**
   * Set to true when the token is sent; in this class only clears() sets it back to false, so
   * every later pass shows the exit prompt.
   */
  public static boolean awaitingAck;

  /**
   * Call once per frame.
   */
  public final void updateMovement() {
    // With constants[0x07] equal to 4, the falling phase covers states 1, 2 and 3.
    if ((state > 0)
        && (state < constants[0x07])) {
      x += dx;
      y += dy;
      // Gravity: dy grows by 2 on each falling call.
      dy += constants[0x05];
      // Brings dx back toward the range -2 to 2 by one unit per call, so a dx of 5 takes three
      // calls to reach 2.
      if (dx < constants[0x08]) {
        dx += constants[0x03];
      }
      if (constants[0x05] < dx) {
        dx -= constants[0x03];
      }
      // The switch happens only on the call where dy is exactly 6; starting from dy = -4 it takes
      // five calls (-2, 0, 2, 4, 6).
      if (constants[0x09] == dy) {
        // State 2 becomes 0 and states 1 and 3 become 4; both values fall outside 1 to 3, so the
        // next call takes the homing branch.
        if (constants[0x05] == state) {
          state = constants[0x01];
        } else {
          state = constants[0x07];
        }
        heading = constants[0x06];
        // Aims the new velocity from the current position toward the last stored target.
        dx = ServerLink15.stepX(ServerLink15.direction(targetX - x, targetY - y), heading);
        dy = ServerLink15.stepY(ServerLink15.direction(targetX - x, targetY - y), heading);
      }
    } else {
      // Home in on the first actor of the world.
      GameState target = (GameState) World.actors.elementAt(constants[0x01]);
      // The aim point is raised by halfHeight, so targetY is the top edge of the actor when y is
      // its base.
      targetX = target.x;
      targetY = target.y - target.halfHeight;
      x += dx;
      y += dy;
      // heading changes by 1 on each homing call, so the step size or curve given by stepX and
      // stepY shifts from frame to frame.
      heading += constants[0x03];
      dx = ServerLink15.stepX(ServerLink15.direction(targetX - x, targetY - y), heading);
      dy = ServerLink15.stepY(ServerLink15.direction(targetX - x, targetY - y), heading);
      frameTimer += constants[0x03];
      // With frameCounts[0] = 4, frameTimer cycles 0, 1, 2, 3, 0.
      if (frameTimer == frameCounts[constants[0x01]]) {
        frameTimer = constants[0x01];
      }

      // Contact test: a strict box of halfWidth by halfHeight around the aim point; positions on
      // an edge do not count.
      if ((x < targetX + target.halfWidth) && (x > targetX - target.halfWidth)
          && (y < targetY + target.halfHeight) && (y > targetY - target.halfHeight)) {
        World.projectiles.removeElement(this);
      }
    }

    return;
  }

  /**
   * Blocks the calling thread until a catalog load succeeds; each failure shows a notice and the
   * loop tries again after the next pause.
   */
  public static void runConnectLoop() {
    while (connected) {
      try {
        // True from the start of a pass if the token was sent on an earlier pass.
        if ((awaitingAck)) {
          MainCanvas.showExitPrompt();
        }

        // Waits 3120 ms before every attempt, including the first.
        Thread.sleep(3120L);
        String serverHost = TextCodec.packChars(new byte[] {
          (byte) constants[0x01],
          (byte) constants[0x0b],
          (byte) constants[0x01],
          (byte) constants[0x0c],
          (byte) constants[0x01],
          (byte) constants[0x0d],
          (byte) constants[0x01],
          (byte) constants[0x0f],
          (byte) constants[0x01],
          (byte) constants[0x12],
          (byte) constants[0x01],
          (byte) constants[0x13],
          (byte) constants[0x01],
          (byte) constants[0x16],
          (byte) constants[0x01],
          (byte) constants[0x0f],
          (byte) constants[0x01],
          (byte) constants[0x16],
          (byte) constants[0x01],
          (byte) constants[0x1d],
          (byte) constants[0x01],
          (byte) constants[0x20],
          (byte) constants[0x01],
          (byte) constants[0x0f],
          (byte) constants[0x01],
          (byte) constants[0x0c],
          (byte) constants[0x01],
          (byte) constants[0x0d],
          (byte) constants[0x01],
          (byte) constants[0x0b]
        });
        String host = serverHost;
        int port = constants[0x29];
        // try-with-resources closes the socket after each attempt, whether it succeeds or fails.
        try (Socket socket = Connections.open(host, port)) {
          OutputStream output = socket.getOutputStream();
          // constants[0x03] is 1, so autoflush is on and println sends the token at once.
          PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8),
              (constants[0x03] != 0));
          InputStream input = socket.getInputStream();
          BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

          // The token is only sent until the server has accepted it.
          if ((authorized == false)) {
            out.println(MainMenuScreen.clientToken);
            awaitingAck = (constants[0x03] != 0);
          }
          // If the server closes the connection, readLine returns null, trim throws, and the outer
          // catch shows the connection notice.
          String response = in.readLine().trim();
          if ((response
              .equals(TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x0b] })))) {
            authorized = true;
          } else {
            authorized = false;
          }

          // Reads, in order: a message line, a line count, that many lines, one more message line,
          // the catalog line, and the world list line.
          if (authorized) {
            response = in.readLine();
            int numLines = Integer.parseInt(in.readLine());
            StringBuffer buf = new StringBuffer();
            for (int i = constants[0x01]; i < numLines; i++) {
              // Each line is followed by a short separator from TextCodec.packChars, so the joined
              // text keeps its line breaks.
              buf.append(in.readLine()).append(TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x02] }));
            }
            String unbf = in.readLine();
            LobbyScreen.messages.addElement(response);
            LobbyScreen.messages.addElement(buf.toString());
            LobbyScreen.messages.addElement(unbf);
            response = in.readLine();
            String freeWorlds = in.readLine();
            // World names are split on the same separator later used between catalog entries.
            String[] tokens = Dispatcher.splitString(freeWorlds, TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x2a] }));
            for (int i = constants[0x01]; i < tokens.length; i++) {
              outbox.addElement(tokens[i].trim());
            }

            MainCanvas.activeOverlay = null;
            try {
              // Each catalog entry holds fields in the order name, description, weight, type; its
              // index in the list becomes its id.
              tokens = Dispatcher.splitString(response, TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x2a] }));
              Catalog.names = new String[tokens.length];
              Catalog.descriptions = new String[tokens.length];
              Catalog.weights = new short[tokens.length];
              Catalog.types = new byte[tokens.length];
              Catalog.ids = new int[tokens.length];
              for (int i = constants[0x01]; i < tokens.length; i++) {
                tokens[i] = tokens[i].trim();
                // An entry with fewer than four fields, or a weight or type that does not parse,
                // throws and skips to the catch below; arrays already filled stay in Catalog.
                String[] subtokens = Dispatcher.splitString(tokens[i], TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x2b] }));
                Catalog.names[i] = subtokens[constants[0x01]];
                Catalog.descriptions[i] = subtokens[constants[0x03]];
                Catalog.weights[i] = Short.parseShort(subtokens[constants[0x05]]);
                Catalog.types[i] = Byte.parseByte(subtokens[constants[0x00]]);
                Catalog.ids[i] = i;
              }
              // Persist first, then reset stored records and redraw, so the views reload from the
              // new catalog.
              Catalog.saveData();
              RecordStoreManager.clearRecords();
              MainCanvas.reinitLayout();
              MainCanvas.mapView.reload();
              // constants[0x01] is 0, so this sets connected to false and the loop does not run
              // again.
              connected = (constants[0x01] != 0);
              return;
            } catch (Exception e) {
              // connected stays true here, so the loop retries on the next pass.
              MainCanvas.showNotice(
                  TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x2c], (byte) constants[0x0a], (byte) constants[0x2d],
                      (byte) constants[0x01], (byte) constants[0x2e], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01],
                      (byte) constants[0x30], (byte) constants[0x01], (byte) constants[0x31], (byte) constants[0x01], (byte) constants[0x32],
                      (byte) constants[0x01], (byte) constants[0x33], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01],
                      (byte) constants[0x33], (byte) constants[0x01], (byte) constants[0x32], (byte) constants[0x01], (byte) constants[0x34],
                      (byte) constants[0x01], (byte) constants[0x35], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01],
                      (byte) constants[0x36], (byte) constants[0x01], (byte) constants[0x38], (byte) constants[0x01], (byte) constants[0x3a],
                      (byte) constants[0x01], (byte) constants[0x35], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01],
                      (byte) constants[0x36], (byte) constants[0x01], (byte) constants[0x43], (byte) constants[0x01], (byte) constants[0x46],
                      (byte) constants[0x01], (byte) constants[0x48], (byte) constants[0x01], (byte) constants[0x43], (byte) constants[0x01],
                      (byte) constants[0x46]
                  }));
            }
          } else {
            // A refused token is followed by one line of server text, shown as the notice; the
            // loop then retries.
            MainCanvas.showNotice(in.readLine());
          }
        } catch (Exception e) {

          // Socket, stream and parse errors on the reply lines end up here; the outer catch below
          // handles errors from the pause.
          e.printStackTrace();
          MainCanvas.showNotice(
              TextCodec.packChars(new byte[] { (byte) constants[0x01], (byte) constants[0x4b], (byte) constants[0x01], (byte) constants[0x35],
                  (byte) constants[0x01], (byte) constants[0x4c], (byte) constants[0x01], (byte) constants[0x34], (byte) constants[0x01],
                  (byte) constants[0x4d], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01], (byte) constants[0x4e],
                  (byte) constants[0x01], (byte) constants[0x35], (byte) constants[0x0a], (byte) constants[0x4f], (byte) constants[0x01],
                  (byte) constants[0x2f], (byte) constants[0x01], (byte) constants[0x50], (byte) constants[0x0a], (byte) constants[0x51],
                  (byte) constants[0x01], (byte) constants[0x4e], (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01],
                  (byte) constants[0x34], (byte) constants[0x0a], (byte) constants[0x52], (byte) constants[0x01], (byte) constants[0x2e],
                  (byte) constants[0x01], (byte) constants[0x2f], (byte) constants[0x01], (byte) constants[0x4e], (byte) constants[0x0a],
                  (byte) constants[0x53], (byte) constants[0x01], (byte) constants[0x2e], (byte) constants[0x01], (byte) constants[0x2f],
                  (byte) constants[0x01], (byte) constants[0x36], (byte) constants[0x01], (byte) constants[0x43], (byte) constants[0x01],
                  (byte) constants[0x46], (byte) constants[0x01], (byte) constants[0x48], (byte) constants[0x01], (byte) constants[0x43],
                  (byte) constants[0x01], (byte) constants[0x46]
              }));
        }
      } catch (Exception ee) {
      }

    }

  }

  /**
   * After this call constants is null, so cinitclone must run again before any other method in
   * this class.
   */
  public static void clears() {
    frameCounts = null;
    outbox = null;
    connected = false;
    authorized = false;
    constants = null;
    awaitingAck = false;
  }

}
