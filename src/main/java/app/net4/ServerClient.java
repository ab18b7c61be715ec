/*
 * Runs two network loops over shared static state and one session per instance. Each instance
 * serves one NetworkConnection: run reads framed packets (a kind byte, a length whose form depends
 * on a marker kind and on the encrypted flag, then the body), decodes the body when encryption is
 * on, and passes it to readConfigPacket, which installs the cipher key, or to the session's
 * handler. The static runConnectionLoop keeps opening a socket to a fixed host and sending a hello
 * until the server accepts. It then loads header lines, message items and the MainMidlet level
 * arrays, and stops itself. cinitclone builds the static state and clears tears it down, so calls
 * to one must pair with calls to the other.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * run loops reading from the session's input until the connection ends, so an instance is meant to
 * run on its own thread.
 */
public final class ServerClient implements Runnable
{
  /**
   * Supplies the input stream, cipher state, handler, byte counters and status text that run reads
   * and updates; the object is shared, not copied.
   */
  private NetworkConnection session;
  /**
   * Keeps runConnectionLoop going; within this class it is cleared only after a fully parsed sync,
   * or by clears.
   */
  public static boolean running;
  /**
   * Set from the first reply line on every pass; while it is false, each pass sends the hello
   * again.
   */
  public static boolean authenticated;
  /**
   * Receives the trimmed items from the server's item line; it is null after clears until
   * cinitclone runs again.
   */
  public static SocketClient messages;
  /**
   * Set once a hello has been sent; while it is set, the loop no longer shows the loading screen
   * before each wait.
   */
  public static boolean awaitingReply;
  /**
   * Index table read by every method here; initConstants fills it and clears nulls it.
   */
  private static int[] constants;

  static
  {
    // Registration comes first, then cinitclone; both run once, when the class loads.
    Static.regClass(29);
    cinitclone();
  }

  public static void cinitclone()
  {
    // The table is built before anything else because every method here indexes it. clears undoes
    // both steps, so call this again before using the class after clears.
    initConstants();
    messages = new SocketClient();
  }

  ServerClient(NetworkConnection session)
  {
    this.session = session;
  }

  /**
   * Each pass reads one packet completely before it is dispatched. Any exception while reading
   * ends the loop without a message and falls through to the disconnect handling below the loop.
   */
  @Override
  public final void run() {
    try {
      // Connection state is checked only between packets; once a packet has started, it is read to
      // its end or until a read throws.
      while (isNonZero(this.session.isConnected() ? 1 : 0)) {
        ServerClient self = this;
        byte kind = this.session.input.readByte();
        // With encryption on, even the kind byte is decoded, and this happens before it is
        // compared with the marker below.
        if (isNonZero(this.session.encrypted ? 1 : 0))
          kind = NetworkConnection.encryptByteWith(this.session, kind);
        byte flagByte;
        short shortVal;
        byte byteB;
        int length;
        // One marker value selects the long header; any other value is already the real kind and
        // is followed by a two-byte length.
        if (intEquals(kind, constants[0])) {
          // Extended header: the real kind follows, then a 4-byte length
          kind = this.session.input.readByte();
          if (isNonZero(this.session.encrypted ? 1 : 0)) {
            kind = NetworkConnection.encryptByteWith(this.session, kind);
          }
          flagByte = NetworkConnection.encryptByteWith(this.session, this.session.input.readByte());
          byteB = NetworkConnection.encryptByteWith(this.session, this.session.input.readByte());
          shortVal = NetworkConnection.encryptByteWith(this.session, this.session.input.readByte());
          byte byteD = NetworkConnection.encryptByteWith(this.session, this.session.input.readByte());
          // Each byte is masked to its unsigned value and shifted so the first byte is the
          // highest. A first byte of 0x80 or more gives a negative length, so the array allocation
          // below throws and ends the read loop.
          length = (flagByte & constants[1]) << constants[2] | (byteB & constants[1]) << constants[3] | (shortVal & constants[1]) << constants[4] | byteD & constants[1];
          "".length();
          if (-" ".length() >= 0) {
            return;
          }
        }
        else if (isNonZero(this.session.encrypted ? 1 : 0))
        {
          flagByte = this.session.input.readByte();
          byteB = this.session.input.readByte();
          // Both length bytes are read raw, then decoded in order and joined with the first byte
          // high, giving a value from 0 to 65535.
          length = (NetworkConnection.encryptByteWith(this.session, flagByte) & constants[1]) << constants[4] | NetworkConnection.encryptByteWith(this.session, byteB) & constants[1];
          "".length();
          if (-" ".length() > "   ".length()) {
            return;
          }
        }
        else {
          // Unencrypted short form: the two bytes are read as one unsigned 16-bit value, so these
          // bodies hold at most 65535 bytes.
          length = this.session.input.readUnsignedShort();
        }
        // The buffer grows as data actually arrives, up to the announced length
        byte[] bytes = new byte[Math.min(length, 65536)];
        // n starts different from the end-of-stream value so the loop is entered; offset counts
        // the bytes stored so far.
        int n = constants[5];
        int offset = constants[5];
        "".length();
        if (" ".length() << " ".length() == 0) {
          return;
        }
        // Stops when a read reports end of stream or the announced length is reached. A zero
        // length skips the loop and yields an empty body.
        while ((intNotEquals(n, constants[16])) && (!intAtLeast(offset, length))) {
          if (intAtLeast(offset, bytes.length))
            bytes = Arrays.copyOf(bytes, (int)Math.min((long)length, (long)bytes.length << 1));
          // A read may return fewer bytes than asked for; only a positive count advances offset
          // and refreshes the counters and text.
          if (isPositive(n = self.session.input.read(bytes, offset, bytes.length - offset))) {
            offset += n;
            self.session.mode += offset + constants[6];
            // The total comes from NetworkConnection.getInstance(), not from self.session, so it
            // shows that instance's received and sent counters.
            int total = NetworkConnection.getInstance().mode + NetworkConnection.getInstance().bytesSent;
            NetworkConnection connection = self.session;
            // The text is the total divided by one constant, a decoded separator, the remainder
            // scaled down by another constant, then a decoded suffix. It is rebuilt after every
            // chunk.
            StringBuilder builder = new StringBuilder(String.valueOf(total / constants[7]));
            byte[] bytes1 = new byte[constants[8]];
            bytes1[constants[5]] = (byte)constants[5]; bytes1[constants[9]] = (byte)constants[10];
            StringBuilder result = builder.append(StringDecoder.decode(bytes1)).append(total % constants[7] / constants[11]);
            byte[] bytes2 = new byte[constants[12]];
            bytes2[constants[5]] = (byte)constants[5]; bytes2[constants[9]] = (byte)constants[13]; bytes2[constants[8]] = (byte)constants[5]; bytes2[constants[14]] = (byte)constants[15];
            connection.statusText = String.valueOf(result.append(StringDecoder.decode(bytes2)));
          }
        }
        // The body is decoded only after all of it has been read, one byte at a time from first to
        // last.
        if (isNonZero(self.session.encrypted ? 1 : 0)) {
          int index = constants[5];
          "".length();
          if ("   ".length() < 0) {
            return;
          }
          for (; !intAtLeast(index, bytes.length); index++) bytes[index] = NetworkConnection.encryptByteWith(self.session, bytes[index]);
        }
        // The buffer can be longer than the bytes received only when the stream ended early;
        // otherwise its length equals the announced length.
        MessageStream message = new MessageStream(kind, bytes);
        try {
          // One reserved kind is consumed here to install the cipher key; every other kind goes to
          // the session's handler.
          if (intEquals(message.kind, constants[17]))
            readConfigPacket(message);
          else
            this.session.handler.handleMessage(message);
        }
        catch (Exception ex1) {
          // A failing handler is logged and skipped, and the loop goes on to the next packet, so
          // one bad message does not drop the connection.
          ex1.printStackTrace();
          "".length();
          if ("   ".length() < 0) {
            return;
          }
        }
      }
    } catch (Exception ignored) {
    }
    // Reached on a normal loop exit or after any read error. Here the connected field, not
    // isConnected(), decides whether the disconnect path runs.
    if (isNonZero(this.session.connected ? 1 : 0)) {
      if (isNotNull(this.session.handler)) {
        // If more than 500 ms have passed since lastActivity, SocketFactory reports a lost
        // connection; otherwise the handler is told directly. For example, 800 ms compares as 1,
        // which is positive, so onConnectionLost runs; exactly 500 ms compares as 0 and goes to
        // onDisconnect.
        if (isPositive(compareLongs(System.currentTimeMillis() - this.session.lastActivity, 500L)))
          SocketFactory.onConnectionLost();
        else {
          this.session.handler.onDisconnect();
        }
      }
      if (isNotNull(this.session.socketConnection)) {
        // The session is reset only while it still holds a socket connection.
        NetworkConnection.resetStateOf(this.session);
      }
    }
  }

  /**
   * Reads a signed count byte, then that many key bytes, then chains the key in place. A count
   * byte above 127 is negative, so the array allocation throws, and run's handler catch logs it.
   */
  private void readConfigPacket(MessageStream message) { try {
      byte count = message.getInput().readByte();
      // The old key is replaced before any key byte is read, so a read failure leaves a partly
      // filled new key while the encrypted flag keeps its old value.
      session.cipherKey = new byte[count];
      int i = constants[5];
      "".length(); if (" ".length() <= 0) {
        return;
      }while (!intAtLeast(i, count)) {
        session.cipherKey[i] = message.getInput().readByte(); i++; }
      int j = constants[5];
      "".length(); if (-"   ".length() >= 0) {
        return;
      }
      // Each key byte is chained with the previous one
      while (!intAtLeast(j, session.cipherKey.length - constants[9])) {
        // Each step uses the previous byte after it has already been updated: key 1, 2, 4 becomes
        // 1, 3, 7, so each byte ends as the XOR of itself and every byte before it. Keys of zero
        // or one byte are left unchanged.
        session.cipherKey[(j + constants[9])] ^= session.cipherKey[j]; j++; }
      // The flag is set only after the key is complete, so run decodes with the finished key from
      // the next header byte on.
      session.encrypted = (constants[9] != 0);
    }
    catch (IOException ex)
    {
      // On a read failure the error is printed and the encrypted flag is left unchanged.
      ex.printStackTrace();
      return;
    }
    "".length();
    if ((((0xa7 ^ 0x98) << (" ".length() << " ".length()) ^ 101 + 130 - 121 + 59) & ((0x1a ^ 9) << (" ".length() << " ".length()) ^ (0x5e ^ 0x47) ^ -" ".length())) != ((0xa9 ^ 0xb2 ^ (0x8f ^ 0x88) << " ".length()) << " ".length() & (((0x1c ^ 0x11) << "   ".length() ^ (0x3d ^ 0x40)) << " ".length() ^ -" ".length()))) {
      return;
    }
  }

  /**
   * Polls the server until a sync parses fully. Each pass waits, connects, and either loads
   * configuration or shows an alert. Every exception leads to another pass while running stays
   * set; only non-exception throwables end the loop early.
   */
  public static void runConnectionLoop()
  {
    try {
      "".length(); if (" ".length() << " ".length() <= 0) {
        return;
      }
      while (!isZero(running ? 1 : 0)) {
        try {
          // The loading screen is shown on each pass until a hello has been sent.
          if (isZero(awaitingReply ? 1 : 0)) MainCanvas.showLoadingScreen();
          // Every pass waits 3120 ms before connecting, the first pass included, so attempts are
          // at least that far apart.
          Thread.sleep(3120L);
          byte[] bytes = new byte[constants[18]];
          bytes[constants[5]] = (byte)constants[5]; bytes[constants[9]] = (byte)constants[19]; bytes[constants[8]] = (byte)constants[5]; bytes[constants[14]] = (byte)constants[20]; bytes[constants[12]] = (byte)constants[5]; bytes[constants[6]] = (byte)constants[21]; bytes[constants[22]] = (byte)constants[5]; bytes[constants[23]] = (byte)constants[10]; bytes[constants[4]] = (byte)constants[5]; bytes[constants[24]] = (byte)constants[25]; bytes[constants[26]] = (byte)constants[5]; bytes[constants[27]] = (byte)constants[28]; bytes[constants[29]] = (byte)constants[5]; bytes[constants[30]] = (byte)constants[31]; bytes[constants[32]] = (byte)constants[5]; bytes[constants[33]] = (byte)constants[10]; bytes[constants[3]] = (byte)constants[5]; bytes[constants[34]] = (byte)constants[31]; bytes[constants[35]] = (byte)constants[5]; bytes[constants[36]] = (byte)constants[37]; bytes[constants[38]] = (byte)constants[5]; bytes[constants[39]] = (byte)constants[40]; bytes[constants[41]] = (byte)constants[5]; bytes[constants[42]] = (byte)constants[10]; bytes[constants[2]] = (byte)constants[5]; bytes[constants[43]] = (byte)constants[20]; bytes[constants[44]] = (byte)constants[5]; bytes[constants[45]] = (byte)constants[21]; bytes[constants[46]] = (byte)constants[5]; bytes[constants[47]] = (byte)constants[19];
          // Host and port are fixed: the host is decoded from the byte table above and the port is
          // read from the constants table.
          String host = StringDecoder.decode(bytes); int port = constants[48];
          try {
            Throwable primaryError = null;
            try {
              Socket socket = SocketFactory.openSocket(host, port);
              connectBlock: {
                try { OutputStream os = socket.getOutputStream();
                  // The writer flushes on println, so the hello reaches the server before the
                  // readLine below waits for the reply.
                  PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[9] != 0);
                  InputStream is = socket.getInputStream();
                  BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                  // Once authenticated, later passes read the first line without sending the hello
                  // again.
                  if (isZero(authenticated ? 1 : 0)) {
                    out.println(LoginScreen2.clientHello);
                    awaitingReply = (constants[9] != 0);
                  }
                  // When the server closes the stream, readLine returns null and trim throws. The
                  // catches below log this, show an alert, and the loop retries.
                  String line = in.readLine().trim();
                  byte[] bytes1 = new byte[constants[8]];
                  bytes1[constants[5]] = (byte)constants[5]; bytes1[constants[9]] = (byte)constants[19];
                  // Recomputed on every pass, so a rejected reply clears an earlier success.
                  authenticated = (line.equals(StringDecoder.decode(bytes1)));
                  if (isNonZero(authenticated ? 1 : 0)) {
                    // After acceptance the reply continues in this order: a title line, a count
                    // line, that many body lines, a description line, a levels line and an items
                    // line.
                    String title = in.readLine();
                    // A non-numeric count throws outside the inner try, closes the socket, and
                    // reaches the outer handler, which logs it and shows an alert.
                    int count = Integer.parseInt(in.readLine());
                    StringBuffer buffer = new StringBuffer();
                    int index = constants[5];
                    "".length(); if (" ".length() << " ".length() != " ".length() << " ".length()) {
                      return;
                    }
                    while (!intAtLeast(index, count)) {
                      // The body lines are joined into one string, each followed by a decoded
                      // separator.
                      StringBuffer lineBuffer = buffer.append(in.readLine());
                      byte[] bytes2 = new byte[constants[8]];
                      bytes2[constants[5]] = (byte)constants[5]; bytes2[constants[9]] = (byte)constants[26];
                      lineBuffer.append(StringDecoder.decode(bytes2)); index++; "".length(); }
                    String description = in.readLine();
                    // Each pass that gets this far appends three entries (title, joined body,
                    // description); nothing here removes earlier ones.
                    LoadingScreen.headerLines.addElement(title);
                    LoadingScreen.headerLines.addElement(buffer.toString());
                    LoadingScreen.headerLines.addElement(description);
                    String levelsLine = in.readLine();
                    String itemsLine = in.readLine();
                    byte[] bytes2 = new byte[constants[8]];
                    bytes2[constants[5]] = (byte)constants[5]; bytes2[constants[9]] = (byte)constants[49];
                    // Items are split on a decoded separator and added before the levels are
                    // parsed, so a later parse failure keeps them in messages.
                    String[] items = CommandRunner.splitString(itemsLine, StringDecoder.decode(bytes2));
                    int j = constants[5];
                    "".length(); if (-" ".length() > "   ".length()) {
                      return;
                    }while (!intAtLeast(j, items.length)) {
                      messages.addElement(items[j].trim()); j++; }
                    MainCanvas.activeForm = null;
                    try {
                      byte[] bytes3 = new byte[constants[8]];
                      bytes3[constants[5]] = (byte)constants[5]; bytes3[constants[9]] = (byte)constants[49];
                      // Each level entry fills one slot in five parallel MainMidlet arrays sized
                      // to the entry count, and indexes[k] starts as k.
                      String[] levels = CommandRunner.splitString(levelsLine, StringDecoder.decode(bytes3));
                      MainMidlet.keys = new String[levels.length];
                      MainMidlet.values = new String[levels.length];
                      MainMidlet.weights = new short[levels.length];
                      MainMidlet.kinds = new byte[levels.length];
                      MainMidlet.indexes = new int[levels.length];
                      int k = constants[5];
                      "".length(); if (-"   ".length() >= 0) {
                        return;
                      }while (!intAtLeast(k, levels.length)) {
                        String entry = levels[k].trim();
                        byte[] bytes4 = new byte[constants[8]];
                        bytes4[constants[5]] = (byte)constants[5]; bytes4[constants[9]] = (byte)constants[50];
                        // Each entry must split into at least four fields: key, value, a short
                        // weight and a byte kind. Missing fields or bad numbers throw into the
                        // catch below, and the new arrays stay partly filled.
                        String[] fields = CommandRunner.splitString(entry, StringDecoder.decode(bytes4));
                        MainMidlet.keys[k] = fields[constants[5]];
                        MainMidlet.values[k] = fields[constants[9]];
                        MainMidlet.weights[k] = Short.parseShort(fields[constants[8]]);
                        MainMidlet.kinds[k] = Byte.parseByte(fields[constants[14]]);
                        MainMidlet.indexes[k] = k;
                        k++; }
                      // Saving, clearing the record store and rebuilding the screens happen only
                      // after every entry has parsed, and in this order.
                      MainMidlet.saveConfig();
                      RecordStoreSync.deleteAll();
                      MainCanvas.initScreens();
                      MainCanvas.menuScene.reload();
                      // Clearing running here ends the outer loop once this pass closes the
                      // socket; apart from clears, this is the only place in this class that stops
                      // it.
                      running = (constants[5] != 0);
                    } catch (Exception ex) {
                      byte[] bytes3 = new byte[constants[20]];
                      bytes3[constants[5]] = (byte)constants[5]; bytes3[constants[9]] = (byte)constants[51]; bytes3[constants[8]] = (byte)constants[18]; bytes3[constants[14]] = (byte)constants[52]; bytes3[constants[12]] = (byte)constants[5]; bytes3[constants[6]] = (byte)constants[53]; bytes3[constants[22]] = (byte)constants[5]; bytes3[constants[23]] = (byte)constants[54]; bytes3[constants[4]] = (byte)constants[5]; bytes3[constants[24]] = (byte)constants[55]; bytes3[constants[26]] = (byte)constants[5]; bytes3[constants[27]] = (byte)constants[56]; bytes3[constants[29]] = (byte)constants[5]; bytes3[constants[30]] = (byte)constants[57]; bytes3[constants[32]] = (byte)constants[5]; bytes3[constants[33]] = (byte)constants[58]; bytes3[constants[3]] = (byte)constants[5]; bytes3[constants[34]] = (byte)constants[54]; bytes3[constants[35]] = (byte)constants[5]; bytes3[constants[36]] = (byte)constants[58]; bytes3[constants[38]] = (byte)constants[5]; bytes3[constants[39]] = (byte)constants[57]; bytes3[constants[41]] = (byte)constants[5]; bytes3[constants[42]] = (byte)constants[59]; bytes3[constants[2]] = (byte)constants[5]; bytes3[constants[43]] = (byte)constants[60]; bytes3[constants[44]] = (byte)constants[5]; bytes3[constants[45]] = (byte)constants[54]; bytes3[constants[46]] = (byte)constants[5]; bytes3[constants[47]] = (byte)constants[61]; bytes3[constants[18]] = (byte)constants[5]; bytes3[constants[62]] = (byte)constants[63]; bytes3[constants[54]] = (byte)constants[5]; bytes3[constants[64]] = (byte)constants[65]; bytes3[constants[66]] = (byte)constants[5]; bytes3[constants[67]] = (byte)constants[60]; bytes3[constants[68]] = (byte)constants[5]; bytes3[constants[69]] = (byte)constants[54]; bytes3[constants[70]] = (byte)constants[5]; bytes3[constants[71]] = (byte)constants[61]; bytes3[constants[72]] = (byte)constants[5]; bytes3[constants[73]] = (byte)constants[74]; bytes3[constants[75]] = (byte)constants[5]; bytes3[constants[76]] = (byte)constants[77]; bytes3[constants[49]] = (byte)constants[5]; bytes3[constants[78]] = (byte)constants[79]; bytes3[constants[10]] = (byte)constants[5]; bytes3[constants[80]] = (byte)constants[74]; bytes3[constants[81]] = (byte)constants[5]; bytes3[constants[19]] = (byte)constants[77];
                      // A parse failure shows a fixed alert and leaves connectBlock, so the socket
                      // is still closed below and the next pass tries again, still authenticated.
                      MainCanvas.showAlert(StringDecoder.decode(bytes3));
                      "".length(); if (" ".length() << " ".length() < 0) {
                        return;
                      }
                      break connectBlock;
                    }
                    "".length(); if (" ".length() != " ".length()) {
                      return;
                    }
                  } else {
                    // On rejection, the server's next line becomes the alert text.
                    MainCanvas.showAlert(in.readLine());
                  }
                } catch (Throwable caught) {
                  // Any throwable inside the block closes the socket first. It is then kept as the
                  // main error for the handler below and rethrown.
                  primaryError = caught;
                  if (isNotNull(socket)) socket.close();
                  throw primaryError;
                }
              }
              // A normal finish and the break out of connectBlock both close the socket here and
              // then go on to the next pass.
              if (isNotNull(socket)) {
                socket.close();
                "".length(); if ((((0x2c ^ 0x75) << " ".length() ^ 124 + 47 - 45 + 21) << " ".length() & ((140 + 111 - 241 + 143 ^ (0xab ^ 0xbc) << "   ".length()) << " ".length() ^ -" ".length())) != 0) {
                  return;
                }
              }
              continue;
            } catch (Throwable thrown) {
              // A failure while closing is attached to the original error
              if (isNull(primaryError)) {
                primaryError = thrown;
              } else if (notSame(primaryError, thrown)) {
                primaryError.addSuppressed(thrown);
              }
              throw primaryError;
            }
          } catch (Exception ex) {
            // Every exception from opening, reading or parsing outside the inner try ends up here:
            // it is printed, a fixed alert is shown, and the loop carries on.
            ex.printStackTrace();
            byte[] bytes1 = new byte[constants[37]];
            bytes1[constants[5]] = (byte)constants[5]; bytes1[constants[9]] = (byte)constants[13]; bytes1[constants[8]] = (byte)constants[5]; bytes1[constants[14]] = (byte)constants[60]; bytes1[constants[12]] = (byte)constants[5]; bytes1[constants[6]] = (byte)constants[82]; bytes1[constants[22]] = (byte)constants[5]; bytes1[constants[23]] = (byte)constants[59]; bytes1[constants[4]] = (byte)constants[5]; bytes1[constants[24]] = (byte)constants[83]; bytes1[constants[26]] = (byte)constants[5]; bytes1[constants[27]] = (byte)constants[54]; bytes1[constants[29]] = (byte)constants[5]; bytes1[constants[30]] = (byte)constants[84]; bytes1[constants[32]] = (byte)constants[5]; bytes1[constants[33]] = (byte)constants[60]; bytes1[constants[3]] = (byte)constants[18]; bytes1[constants[34]] = (byte)constants[85]; bytes1[constants[35]] = (byte)constants[5]; bytes1[constants[36]] = (byte)constants[54]; bytes1[constants[38]] = (byte)constants[5]; bytes1[constants[39]] = (byte)constants[86]; bytes1[constants[41]] = (byte)constants[18]; bytes1[constants[42]] = (byte)constants[87]; bytes1[constants[2]] = (byte)constants[5]; bytes1[constants[43]] = (byte)constants[84]; bytes1[constants[44]] = (byte)constants[5]; bytes1[constants[45]] = (byte)constants[54]; bytes1[constants[46]] = (byte)constants[5]; bytes1[constants[47]] = (byte)constants[59]; bytes1[constants[18]] = (byte)constants[18]; bytes1[constants[62]] = (byte)constants[88]; bytes1[constants[54]] = (byte)constants[5]; bytes1[constants[64]] = (byte)constants[53]; bytes1[constants[66]] = (byte)constants[5]; bytes1[constants[67]] = (byte)constants[54]; bytes1[constants[68]] = (byte)constants[5]; bytes1[constants[69]] = (byte)constants[84]; bytes1[constants[70]] = (byte)constants[18]; bytes1[constants[71]] = (byte)constants[89]; bytes1[constants[72]] = (byte)constants[5]; bytes1[constants[73]] = (byte)constants[53]; bytes1[constants[75]] = (byte)constants[5]; bytes1[constants[76]] = (byte)constants[54]; bytes1[constants[49]] = (byte)constants[5]; bytes1[constants[78]] = (byte)constants[61]; bytes1[constants[10]] = (byte)constants[5]; bytes1[constants[80]] = (byte)constants[74]; bytes1[constants[81]] = (byte)constants[5]; bytes1[constants[19]] = (byte)constants[77]; bytes1[constants[20]] = (byte)constants[5]; bytes1[constants[21]] = (byte)constants[79]; bytes1[constants[90]] = (byte)constants[5]; bytes1[constants[25]] = (byte)constants[74]; bytes1[constants[28]] = (byte)constants[5]; bytes1[constants[31]] = (byte)constants[77];
            MainCanvas.showAlert(StringDecoder.decode(bytes1));
          }
        } catch (Exception ignored) {
          // Exceptions from the loading screen, the wait, building the host or the alert itself
          // are ignored, and the next pass starts.
          continue;
        }
        "".length(); if (" ".length() << (" ".length() << " ".length()) <= 0) {
          return;
        }
      }
    } catch (Throwable error) {
      // Only non-exception throwables get here; they leave unchanged through rethrow and end the
      // loop.
      throw rethrow(error);
    }
  }

  /**
   * Fills all 91 slots from literal arithmetic; the methods above read indexes up to 90, so the
   * whole table must exist before any of them runs.
   */
  private static void initConstants() {
    constants = new int[91];
    constants[0] = -(" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[1] = (100 + 55 - 154 + 190 + ((0x2e ^ 0x35) << "   ".length()) - ((0x84 ^ 0x93) << "   ".length()) + (" ".length() << (0x8b ^ 0x8e)));
    constants[2] = "   ".length() << "   ".length();
    constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[4] = " ".length() << "   ".length();
    constants[5] = ((0xbd ^ 0x86) & ~(0xac ^ 0x97));
    constants[6] = ((0x24 ^ 0x7) << " ".length() ^ (0xf0 ^ 0xb3));
    constants[7] = " ".length() << ((0x6f ^ 0x6a) << " ".length());
    constants[8] = (0x5d ^ 0x5f);
    constants[9] = (0xba ^ 0xbb);
    constants[10] = (0xba ^ 0xad) << " ".length();
    constants[11] = (0x4c ^ 0x7f) << " ".length();
    constants[12] = " ".length() << (" ".length() << " ".length());
    constants[13] = (0x9d ^ 0x96) << "   ".length() ^ (0x2f ^ 0x3c);
    constants[14] = "   ".length();
    constants[15] = (0x83 ^ 0xb2) << " ".length();
    constants[16] = -" ".length();
    constants[17] = -(0x26 ^ 0x3d);
    constants[18] = (0xea ^ 0xad ^ (0x95 ^ 0x9c) << "   ".length()) << " ".length();
    constants[19] = (0x63 ^ 0x52);
    constants[20] = ((0x1a ^ 0x1f) << (" ".length() << (" ".length() << " ".length())) ^ (0x8c ^ 0xc5)) << " ".length();
    constants[21] = (0x2e ^ 0x1d);
    constants[22] = "   ".length() << " ".length();
    constants[23] = (0x47 ^ 0x40);
    constants[24] = (0x37 ^ 0x3e);
    constants[25] = (0x24 ^ 0x3b) << (" ".length() << " ".length()) ^ (0x8c ^ 0xc5);
    constants[26] = ((0x5a ^ 0x6b) ^ (0x66 ^ 0x6b) << (" ".length() << " ".length())) << " ".length();
    constants[27] = (0x71 ^ 0x7a);
    constants[28] = (0x3d ^ 0x26) << " ".length();
    constants[29] = "   ".length() << (" ".length() << " ".length());
    constants[30] = 108 + 102 - 191 + 130 ^ (0x28 ^ 0x3b) << "   ".length();
    constants[31] = (" ".length() ^ (0x21 ^ 0x3a) << " ".length());
    constants[32] = (((0xb7 ^ 0x9e) << (" ".length() << " ".length()) ^ 50 + 72 - -18 + 23) << " ".length());
    constants[33] = (0x67 ^ 0x68);
    constants[34] = ((0x70 ^ 0x57) << " ".length()) ^ (0 ^ 0x5f);
    constants[35] = (127 + 35 - 31 + 42 ^ (0x17 ^ 0x3e) << (" ".length() << " ".length())) << " ".length();
    constants[36] = ((0x8a ^ 0xb9) ^ " ".length() << (0x99 ^ 0x9c));
    constants[37] = ((0xc4 ^ 0xc3) << "   ".length());
    constants[38] = ((0x1a ^ 0x49) ^ (0x81 ^ 0xaa) << " ".length()) << (" ".length() << " ".length());
    constants[39] = ((0xb0 ^ 0xa7) << " ".length()) ^ (0x4a ^ 0x71);
    constants[40] = (0x8e ^ 0xb7);
    constants[41] = (((0x4a ^ 0x69) << " ".length() & ~((0x7e ^ 0x5d) << " ".length())) ^ (0x5d ^ 0x56)) << " ".length();
    constants[42] = ((0xe9 ^ 0xa4) ^ (0x49 ^ 0x64) << " ".length());
    constants[43] = (0x47 ^ 0x4c) << (" ".length() << (" ".length() << " ".length())) ^ 147 + 145 - 223 + 100;
    constants[44] = (((0x11 ^ 0x7a) ^ (0xba ^ 0x89) << " ".length()) << " ".length());
    constants[45] = (0xde ^ 0xc5);
    constants[46] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xb0)) << (" ".length() << " ".length());
    constants[47] = (0x35 ^ 0x28);
    constants[48] = (206 + 321 - 386 + 3192 << " ".length());
    constants[49] = ((0x7d ^ 0x76) << (" ".length() << " ".length()));
    constants[50] = ((0x4a ^ 0x57) << " ".length());
    constants[51] = ((0x65 ^ 0x76) << (" ".length() << " ".length()));
    constants[52] = -((0xd9 ^ 0xc2) ^ (0x12 ^ 0xb) << " ".length());
    constants[53] = ((0x9d ^ 0xa4) ^ (0 ^ 5) << (" ".length() << (" ".length() << " ".length())));
    constants[54] = " ".length() << (0x15 ^ 0x10);
    constants[55] = ((0xc8 ^ 0x8b) ^ (0x89 ^ 0x82) << "   ".length()) << (" ".length() << " ".length());
    constants[56] = (0x74 ^ 0x1b);
    constants[57] = (0xc6 ^ 0xa7);
    constants[58] = (0xbb ^ 0xa2) << (" ".length() << " ".length());
    constants[59] = (0x5d ^ 0x6a) << " ".length();
    constants[60] = ((60 + 53 - 41 + 67 ^ (0xec ^ 0xaf) << " ".length()) << "   ".length());
    constants[61] = (0x51 ^ 0x22);
    constants[62] = (0xb4 ^ 0xab);
    constants[63] = -(0xdc ^ 0xc3);
    constants[64] = (9 ^ 2) << (" ".length() << (" ".length() << " ".length())) ^ 98 + 40 - 28 + 35;
    constants[65] = (0x1d ^ 0x7e);
    constants[66] = (((0xb3 ^ 0xa2) << "   ".length() ^ 46 + 64 - 92 + 135) << " ".length());
    constants[67] = ((0xa7 ^ 0xb6) << (" ".length() << " ".length()) ^ (3 ^ 0x64));
    constants[68] = (0x72 ^ 0x7b) << (" ".length() << " ".length());
    constants[69] = ((0x77 ^ 0x46) ^ (0x68 ^ 0x6d) << (" ".length() << " ".length()));
    constants[70] = (((0xc6 ^ 0xc3) << " ".length() ^ (0x8f ^ 0x96)) << " ".length());
    constants[71] = (0x8a ^ 0x99) << (" ".length() << " ".length()) ^ (0x51 ^ 0x3a);
    constants[72] = (0x4c ^ 0x49) << "   ".length();
    constants[73] = (0x55 ^ 0x7c);
    constants[74] = ((0xd8 ^ 0xab) << " ".length()) ^ 104 + 15 - 67 + 79;
    constants[75] = ((6 + 40 - -18 + 103 ^ (0x1f ^ 0x46) << " ".length()) << " ".length());
    constants[76] = (0x20 ^ 0xb);
    constants[77] = (0x31 ^ 0x8) << " ".length();
    constants[78] = (0x62 ^ 0x4f);
    constants[79] = (0x81 ^ 0xba) << " ".length();
    constants[80] = (0xa6 ^ 0x89);
    constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[82] = -((0x44 ^ 0x21) << " ".length() ^ (0x32 ^ 0x51) << " ".length());
    constants[83] = (0x23 ^ 0x28) << "   ".length() ^ (0x1e ^ 0x21);
    constants[84] = ((0x9d ^ 0xbe) << (" ".length() << " ".length()) ^ 85 + 26 - 34 + 68) << (" ".length() << " ".length());
    constants[85] = -(0xab ^ 0x96);
    constants[86] = ((0x52 ^ 0x27) << " ".length() ^ 49 + 69 - 14 + 25);
    constants[87] = -(0x76 ^ 0x37);
    constants[88] = -((0xe4 ^ 0xab) << " ".length() ^ 45 + 172 - 95 + 55);
    constants[89] = -(0x6c ^ 0x49);
    constants[90] = (("   ".length() << " ".length() & ~("   ".length() << " ".length())) ^ (0x73 ^ 0x7e)) << (" ".length() << " ".length());
  }

  /**
   * Predicate helpers that the loops and checks above use in place of plain operators; boolean
   * fields reach them as 1 or 0.
   */
  private static boolean intEquals(int value, int other)
  {
    return value == other;
  }

  private static boolean intAtLeast(int value, int other)
  {
    return value >= other;
  }

  private static boolean notSame(Object first, Object second)
  {
    return first != second;
  }

  private static boolean isNotNull(Object value)
  {
    return value != null;
  }

  private static boolean isNull(Object value)
  {
    return value == null;
  }

  private static boolean isNonZero(int value)
  {
    return value != 0;
  }

  private static boolean isZero(int value)
  {
    return value == 0;
  }

  private static boolean isPositive(int value)
  {
    return value > 0;
  }

  private static boolean intNotEquals(int value, int other)
  {
    return value != other;
  }

  private static int compareLongs(long value, long other)
  {
    // Returns -1, 0 or 1; run only checks whether the result is positive.
    return value < other ? -1 : value == other ? 0 : 1;
  }

  /**
   * Resets all static state. Afterwards constants and messages are null, so run and
   * runConnectionLoop fail on their first use of them until cinitclone runs again.
   */
  public static void clears()
  {
    running = false;
    authenticated = false;
    messages = null;
    awaitingReply = false;
    constants = null;
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so the original throwable propagates as is; the
    // RuntimeException return type only lets callers write throw rethrow(error).
    throw (T) thrown;
  }
}
