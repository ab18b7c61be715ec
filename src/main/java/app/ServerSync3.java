package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync3
{
  public short[] keyShorts;
  public short[] tokenShorts;
  public byte[] keyBytes;
  public byte[] tokenBytes;
  public byte[] dataBytes;
  public static boolean finished;
  public static boolean handshakeOk;
  public static ServerResponses messages;
  public static boolean greetingSent;
  private static int[] constants;

  /**
   * Class registration happens before the state is built. cinitclone must have run before
   * runSession, which indexes constants on its first pass.
   */
  static
  {
    Static.regClass(167);
    cinitclone();
  }

  public static void cinitclone()
  {
    initConstants();
    messages = new ServerResponses();
  }

  /**
   * Runs on the calling thread and does not return while finished stays set. Each pass waits,
   * connects and handles one status exchange; the sleep and the socket reads both block.
   */
  public static void runSession()
  {
    try
    {
      "".length();
      if (-(0xc1 ^ 0xc5) > 0) {
        return;
      }
      // Reconnects every 3120 ms for as long as the flag stays set.
      while (!isZero(finished ? 1 : 0))
      {
        try
        {
          // Until the id has been written once, every pass shows the server error before the
          // delay.
          if (isZero(ServerSync3.greetingSent ? 1 : 0)) {
            GameScreen3.showWaitTimed();
          }
          // The delay also comes before the very first attempt.
          Thread.sleep(3120L);
          // The host is rebuilt from the constant table on every pass, before each connection
          // attempt.
          byte[] hostBytes = new byte[constants[0]];
          hostBytes[constants[1]] = (byte) constants[1];
          hostBytes[constants[2]] = (byte) constants[3];
          hostBytes[constants[4]] = (byte) constants[1];
          hostBytes[constants[5]] = (byte) constants[6];
          hostBytes[constants[7]] = (byte) constants[1];
          hostBytes[constants[8]] = (byte) constants[9];
          hostBytes[constants[10]] = (byte) constants[1];
          hostBytes[constants[11]] = (byte) constants[12];
          hostBytes[constants[13]] = (byte) constants[1];
          hostBytes[constants[14]] = (byte) constants[15];
          hostBytes[constants[16]] = (byte) constants[1];
          hostBytes[constants[17]] = (byte) constants[18];
          hostBytes[constants[19]] = (byte) constants[1];
          hostBytes[constants[20]] = (byte) constants[21];
          hostBytes[constants[22]] = (byte) constants[1];
          hostBytes[constants[23]] = (byte) constants[12];
          hostBytes[constants[24]] = (byte) constants[1];
          hostBytes[constants[25]] = (byte) constants[21];
          hostBytes[constants[26]] = (byte) constants[1];
          hostBytes[constants[27]] = (byte) constants[28];
          hostBytes[constants[29]] = (byte) constants[1];
          hostBytes[constants[30]] = (byte) constants[31];
          hostBytes[constants[32]] = (byte) constants[1];
          hostBytes[constants[33]] = (byte) constants[12];
          hostBytes[constants[34]] = (byte) constants[1];
          hostBytes[constants[35]] = (byte) constants[6];
          hostBytes[constants[36]] = (byte) constants[1];
          hostBytes[constants[37]] = (byte) constants[9];
          hostBytes[constants[38]] = (byte) constants[1];
          hostBytes[constants[39]] = (byte) constants[3];
          String host = StringCipher.packBytesToString(hostBytes);
          int port = constants[40];
          try
          {
            Throwable error = null;
            Exception pendingError = null;
            try
            {
              Socket socket = SocketFactory.open(host, port);
              session:
              {
                try
                {
                  OutputStream outputStream = socket.getOutputStream();
                  // The boolean is the PrintWriter auto-flush flag. No explicit flush follows
                  // println, so the id reaches the socket before readLine blocks only when this
                  // flag is true.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                      StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                      StandardCharsets.UTF_8));
                  // The client id is written only while no handshake has succeeded, so after a
                  // success later connections go straight to the status line. Since handshakeOk is
                  // reassigned from each status, a rejected status makes the next attempt send the
                  // id again.
                  if (isZero(handshakeOk ? 1 : 0))
                  {
                    writer.println(LoginScreen2.clientHello);
                    ServerSync3.greetingSent = constants[2] != 0;
                  }
                  // readLine returns null once the server closes the stream, so trim then throws
                  // NullPointerException. That failure, like a bad count line, goes through the
                  // catches below to the connection-failure warning, not to the catalog warning.
                  String status = reader.readLine().trim();
                  byte[] expectedStatus = new byte[constants[4]];
                  expectedStatus[constants[1]] = (byte) constants[1];
                  expectedStatus[constants[2]] = (byte) constants[3];
                  handshakeOk = status.equals(StringCipher.packBytesToString(expectedStatus));
                  if (isNonZero(handshakeOk ? 1 : 0))
                  {
                    String header = reader.readLine();
                    String lineCountText = reader.readLine();
                    // A count that is not a number throws NumberFormatException along that same
                    // path. A zero or negative count reads no body lines.
                    int lineCount = Integer.parseInt(lineCountText);
                    StringBuffer body = new StringBuffer();
                    int lineIndex = constants[1];
                    "".length();
                    if (-" ".length() == " ".length()) {
                      return;
                    }
                    for (; !isAtLeast(lineIndex, lineCount); lineIndex++)
                    {
                      // StringBuffer appends the text "null" for a null line. A stream that ends
                      // early here therefore gives a body containing that text instead of an
                      // error.
                      StringBuffer appended = body.append(reader.readLine());
                      byte[] separatorBytes = new byte[constants[4]];
                      separatorBytes[constants[1]] = (byte) constants[1];
                      separatorBytes[constants[2]] = (byte) constants[16];
                      appended.append(StringCipher.packBytesToString(separatorBytes));
                      "".length();
                    }
                    String footer = reader.readLine();
                    // GameScreen4 gets exactly three elements per accepted status, in the order header,
                    // body, footer. They are added even if the catalog below fails to parse.
                    GameScreen4.messages3.addElement(header);
                    GameScreen4.messages3.addElement(body.toString());
                    GameScreen4.messages3.addElement(footer);
                    String itemList = reader.readLine();
                    String messageList = reader.readLine();
                    byte[] listSeparator = new byte[constants[4]];
                    listSeparator[constants[1]] = (byte) constants[1];
                    listSeparator[constants[2]] = (byte) constants[41];
                    String[] messageParts = NetworkClient4.split(messageList, StringCipher.packBytesToString(listSeparator));
                    int messageIndex = constants[1];
                    "".length();
                    if (((0xb6 ^ 0xa5) << " ".length() & ~((3 ^ 0x10) << " ".length())) != 0) {
                      return;
                    }
                    for (; !isAtLeast(messageIndex, messageParts.length); messageIndex++) {
                      // Entries go into the shared store, which is only replaced in cinitclone, so
                      // lists from successive sessions accumulate.
                      messages.addElement(messageParts[messageIndex].trim());
                    }
                    GameScreen3.activeDialog = null;
                    try
                    {
                      byte[] itemSeparator = new byte[constants[4]];
                      itemSeparator[constants[1]] = (byte) constants[1];
                      itemSeparator[constants[2]] = (byte) constants[41];
                      String[] itemEntries = NetworkClient4.split(itemList, StringCipher.packBytesToString(itemSeparator));
                      // All five catalog arrays are replaced before any entry is parsed and share
                      // one length and index. If an entry fails, they keep that length with the
                      // remaining slots null or zero, and none of the steps after the loop run.
                      GameMidlet.itemNames = new String[itemEntries.length];
                      GameMidlet.itemValues = new String[itemEntries.length];
                      GameMidlet.itemCodes = new short[itemEntries.length];
                      GameMidlet.itemFlags = new byte[itemEntries.length];
                      GameMidlet.itemIds = new int[itemEntries.length];
                      int itemIndex = constants[1];
                      "".length();
                      if (((120 + 168 - 226 + 151 ^ (0x24 ^ 1) << (" ".length() << " ".length()))
                          & (0xcc ^ 0xc7 ^ (0x8e ^ 0xab) << " ".length() ^ -" ".length()))
                          != 0) {
                        return;
                      }
                      for (; !isAtLeast(itemIndex, itemEntries.length); itemIndex++)
                      {
                        String entry = itemEntries[itemIndex].trim();
                        byte[] fieldSeparator = new byte[constants[4]];
                        fieldSeparator[constants[1]] = (byte) constants[1];
                        fieldSeparator[constants[2]] = (byte) constants[42];
                        // An entry with too few fields, or a number outside short or byte range,
                        // throws and leads to the catch below.
                        String[] fields = NetworkClient4.split(entry, StringCipher.packBytesToString(fieldSeparator));
                        GameMidlet.itemNames[itemIndex] = fields[constants[1]];
                        GameMidlet.itemValues[itemIndex] = fields[constants[2]];
                        GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[4]]);
                        GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[5]]);
                        GameMidlet.itemIds[itemIndex] = itemIndex;
                      }
                      // These steps run only after every entry has parsed, and in this order.
                      GameMidlet.saveItems();
                      RecordStoreSync.deleteAll();
                      GameScreen3.initObjects();
                      GameScreen3.mainMenu.enter();
                      // The loop condition reads this flag, so this value decides whether another
                      // connection follows a complete catalog load.
                      finished = constants[1] != 0;
                    }
                    catch (Exception parseError)
                    {
                      byte[] errorBytes = new byte[constants[6]];
                      errorBytes[constants[1]] = (byte) constants[1];
                      errorBytes[constants[2]] = (byte) constants[43];
                      errorBytes[constants[4]] = (byte) constants[0];
                      errorBytes[constants[5]] = (byte) constants[44];
                      errorBytes[constants[7]] = (byte) constants[1];
                      errorBytes[constants[8]] = (byte) constants[45];
                      errorBytes[constants[10]] = (byte) constants[1];
                      errorBytes[constants[11]] = (byte) constants[46];
                      errorBytes[constants[13]] = (byte) constants[1];
                      errorBytes[constants[14]] = (byte) constants[47];
                      errorBytes[constants[16]] = (byte) constants[1];
                      errorBytes[constants[17]] = (byte) constants[48];
                      errorBytes[constants[19]] = (byte) constants[1];
                      errorBytes[constants[20]] = (byte) constants[49];
                      errorBytes[constants[22]] = (byte) constants[1];
                      errorBytes[constants[23]] = (byte) constants[50];
                      errorBytes[constants[24]] = (byte) constants[1];
                      errorBytes[constants[25]] = (byte) constants[46];
                      errorBytes[constants[26]] = (byte) constants[1];
                      errorBytes[constants[27]] = (byte) constants[50];
                      errorBytes[constants[29]] = (byte) constants[1];
                      errorBytes[constants[30]] = (byte) constants[49];
                      errorBytes[constants[32]] = (byte) constants[1];
                      errorBytes[constants[33]] = (byte) constants[51];
                      errorBytes[constants[34]] = (byte) constants[1];
                      errorBytes[constants[35]] = (byte) constants[52];
                      errorBytes[constants[36]] = (byte) constants[1];
                      errorBytes[constants[37]] = (byte) constants[46];
                      errorBytes[constants[38]] = (byte) constants[1];
                      errorBytes[constants[39]] = (byte) constants[53];
                      errorBytes[constants[0]] = (byte) constants[1];
                      errorBytes[constants[54]] = (byte) constants[55];
                      errorBytes[constants[46]] = (byte) constants[1];
                      errorBytes[constants[56]] = (byte) constants[57];
                      errorBytes[constants[58]] = (byte) constants[1];
                      errorBytes[constants[59]] = (byte) constants[52];
                      errorBytes[constants[60]] = (byte) constants[1];
                      errorBytes[constants[61]] = (byte) constants[46];
                      errorBytes[constants[62]] = (byte) constants[1];
                      errorBytes[constants[63]] = (byte) constants[53];
                      errorBytes[constants[64]] = (byte) constants[1];
                      errorBytes[constants[65]] = (byte) constants[66];
                      errorBytes[constants[67]] = (byte) constants[1];
                      errorBytes[constants[68]] = (byte) constants[69];
                      errorBytes[constants[41]] = (byte) constants[1];
                      errorBytes[constants[70]] = (byte) constants[71];
                      errorBytes[constants[12]] = (byte) constants[1];
                      errorBytes[constants[72]] = (byte) constants[66];
                      errorBytes[constants[73]] = (byte) constants[1];
                      errorBytes[constants[3]] = (byte) constants[69];
                      GameScreen3.showTimedMessage(StringCipher.packBytesToString(errorBytes));
                      "".length();
                      if (-(0x2d ^ 0x28) >= 0) {
                        return;
                      }
                      // Leaving the labelled block jumps straight to the normal socket close. A
                      // catalog error therefore still closes the connection, and the loop tries
                      // again after the delay.
                      break session;
                    }
                    "".length();
                    if (-" ".length()
                        >= ((7 ^ 0x26) << " ".length() & ~((0x56 ^ 0x77) << " ".length()))) {
                      return;
                    }
                  }
                  else
                  {
                    // On a rejected status the next line is shown as the warning text. It may be
                    // null if the stream has ended.
                    GameScreen3.showTimedMessage(reader.readLine());
                  }
                }
                catch (Throwable sessionError)
                {
                  // Recording the throwable before the close lets the outer catch recognise it
                  // when it arrives there.
                  error = sessionError;
                  if (isNotNull(socket)) {
                    socket.close();
                  }
                  throw error;
                }
              }
              // A failing close here reaches the catch below with no error recorded and ends as a
              // connection-failure warning.
              if (isNotNull(socket))
              {
                socket.close();
                "".length();
                if (" ".length() == 0) {
                  return;
                }
              }
              continue;
            }
            catch (Throwable closeError)
            {
              // This catch also receives the error rethrown by the inner catch, after that catch
              // has already closed the socket. Error is then already set, so the same throwable
              // passes through unchanged. A null error means the failure came from opening the
              // socket or from the normal close below.
              if (isNull(error))
              {
                error = closeError;
                "".length();
                if (-("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x91 ^ 0xa4))
                    >= 0) {
                  return;
                }
              }
              else if (isDifferent(error, closeError))
              {
                // Throwable.addSuppressed throws IllegalArgumentException when given the throwable
                // itself. The reference check above keeps the rethrown session error from being
                // added to its own suppressed list.
                error.addSuppressed(closeError);
              }
              throw error;
            }
          }
          catch (Exception connectionError)
          {
            // The loop continues after this warning; finished is not changed here.
            connectionError.printStackTrace();
            byte[] failureBytes = new byte[constants[28]];
            failureBytes[constants[1]] = (byte) constants[1];
            failureBytes[constants[2]] = (byte) constants[74];
            failureBytes[constants[4]] = (byte) constants[1];
            failureBytes[constants[5]] = (byte) constants[52];
            failureBytes[constants[7]] = (byte) constants[1];
            failureBytes[constants[8]] = (byte) constants[75];
            failureBytes[constants[10]] = (byte) constants[1];
            failureBytes[constants[11]] = (byte) constants[51];
            failureBytes[constants[13]] = (byte) constants[1];
            failureBytes[constants[14]] = (byte) constants[76];
            failureBytes[constants[16]] = (byte) constants[1];
            failureBytes[constants[17]] = (byte) constants[46];
            failureBytes[constants[19]] = (byte) constants[1];
            failureBytes[constants[20]] = (byte) constants[77];
            failureBytes[constants[22]] = (byte) constants[1];
            failureBytes[constants[23]] = (byte) constants[52];
            failureBytes[constants[24]] = (byte) constants[0];
            failureBytes[constants[25]] = (byte) constants[78];
            failureBytes[constants[26]] = (byte) constants[1];
            failureBytes[constants[27]] = (byte) constants[46];
            failureBytes[constants[29]] = (byte) constants[1];
            failureBytes[constants[30]] = (byte) constants[79];
            failureBytes[constants[32]] = (byte) constants[0];
            failureBytes[constants[33]] = (byte) constants[80];
            failureBytes[constants[34]] = (byte) constants[1];
            failureBytes[constants[35]] = (byte) constants[77];
            failureBytes[constants[36]] = (byte) constants[1];
            failureBytes[constants[37]] = (byte) constants[46];
            failureBytes[constants[38]] = (byte) constants[1];
            failureBytes[constants[39]] = (byte) constants[51];
            failureBytes[constants[0]] = (byte) constants[0];
            failureBytes[constants[54]] = (byte) constants[81];
            failureBytes[constants[46]] = (byte) constants[1];
            failureBytes[constants[56]] = (byte) constants[45];
            failureBytes[constants[58]] = (byte) constants[1];
            failureBytes[constants[59]] = (byte) constants[46];
            failureBytes[constants[60]] = (byte) constants[1];
            failureBytes[constants[61]] = (byte) constants[77];
            failureBytes[constants[62]] = (byte) constants[0];
            failureBytes[constants[63]] = (byte) constants[82];
            failureBytes[constants[64]] = (byte) constants[1];
            failureBytes[constants[65]] = (byte) constants[45];
            failureBytes[constants[67]] = (byte) constants[1];
            failureBytes[constants[68]] = (byte) constants[46];
            failureBytes[constants[41]] = (byte) constants[1];
            failureBytes[constants[70]] = (byte) constants[53];
            failureBytes[constants[12]] = (byte) constants[1];
            failureBytes[constants[72]] = (byte) constants[66];
            failureBytes[constants[73]] = (byte) constants[1];
            failureBytes[constants[3]] = (byte) constants[69];
            failureBytes[constants[6]] = (byte) constants[1];
            failureBytes[constants[9]] = (byte) constants[71];
            failureBytes[constants[83]] = (byte) constants[1];
            failureBytes[constants[15]] = (byte) constants[66];
            failureBytes[constants[18]] = (byte) constants[1];
            failureBytes[constants[21]] = (byte) constants[69];
            GameScreen3.showTimedMessage(StringCipher.packBytesToString(failureBytes));
          }
        }
        catch (Exception ignored)
        {
          continue;
        }
        "".length();
        if (-" ".length() != -" ".length()) {
          return;
        }
      }
    }
    catch (Throwable undeclared)
    {
      // The type argument is inferred as RuntimeException, so a checked throwable leaves
      // runSession without being declared. Any Error from inside the loop also ends up here and
      // stops it.
      throw rethrow(undeclared);
    }
  }

  /**
   * Builds a table of 84 values. Every index runSession reads must stay within this table, and
   * every byte index must stay within the length of the array it writes to.
   */
  private static void initConstants()
  {
    constants = new int[84];
    constants[0] = (31 + 67 - -17 + 40 ^ (0x43 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
    constants[1] = " ".length() & ~" ".length();
    constants[2] = " ".length();
    constants[3] = 0x6b ^ 0x5a;
    constants[4] = " ".length() << " ".length();
    constants[5] = "   ".length();
    constants[6] = ((0x28 ^ 0x2f) << (" ".length() << (" ".length() << " ".length())) ^ (2 ^ 0x6b)) << " ".length();
    constants[7] = " ".length() << (" ".length() << " ".length());
    constants[8] = "   ".length() << (0x75 ^ 0x70) ^ (0x38 ^ 0x5d);
    constants[9] = 27 + 68 - -47 + 21 ^ (0xab ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
    constants[10] = "   ".length() << " ".length();
    constants[11] = 0x72 ^ 0x75;
    constants[12] = (6 ^ 0x11) << " ".length();
    constants[13] = " ".length() << "   ".length();
    constants[14] = 0x99 ^ 0x90;
    constants[15] = 0x71 ^ 0x44;
    constants[16] = ((0x10 ^ 3) << "   ".length() ^ 28 + 91 - 57 + 95) << " ".length();
    constants[17] = 0xb5 ^ 0xbe;
    constants[18] = ((0x2c ^ 5) << " ".length() ^ (0x4e ^ 7)) << " ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length());
    constants[20] = 0x1b ^ 0x70 ^ (0x5c ^ 0x6f) << " ".length();
    constants[21] = 0xdc ^ 0x95 ^ (0x85 ^ 0xba) << " ".length();
    constants[22] = (0xae ^ 0xa9) << " ".length();
    constants[23] = 0x9c ^ 0x93;
    constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[25] = 0x47 ^ 0x56;
    constants[26] = ((0x21 ^ 0xc) << " ".length() ^ (0x94 ^ 0xc7)) << " ".length();
    constants[27] = (0x1d ^ 0x46) << " ".length() ^ 45 + 132 - 43 + 31;
    constants[28] = (3 ^ 4) << "   ".length();
    constants[29] = (0x78 ^ 0x7d) << (" ".length() << " ".length());
    constants[30] = 63 + 149 - 188 + 135 ^ (0xf9 ^ 0xbc) << " ".length();
    constants[31] = 0xe5 ^ 0xa8 ^ (0x81 ^ 0x9c) << (" ".length() << " ".length());
    constants[32] = (0x43 ^ 0x48) << " ".length();
    constants[33] = 13 + 12 - -60 + 80 ^ (0xdf ^ 0x86) << " ".length();
    constants[34] = "   ".length() << "   ".length();
    constants[35] = 0x3c ^ 0x25;
    constants[36] = (0x77 ^ 0x7a) << " ".length();
    constants[37] = (0x29 ^ 0x24) << " ".length() ^ " ".length();
    constants[38] = (0x51 ^ 0x54 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
    constants[39] = 0x76 ^ 0x6b;
    constants[40] = 359 + 2017 - 889 + 1846 << " ".length();
    constants[41] = (0xe7 ^ 0x8e ^ (0x8a ^ 0xbb) << " ".length()) << (" ".length() << " ".length());
    constants[42] = (0x68 ^ 0x75) << " ".length();
    constants[43] = (0x5f ^ 0x34 ^ (0x3e ^ 0x31) << "   ".length()) << (" ".length() << " ".length());
    constants[44] = -(0xaa ^ 0x83);
    constants[45] = 0x77 ^ 0x1e;
    constants[46] = " ".length() << (0x1c ^ 0x5f ^ (0x78 ^ 0x5b) << " ".length());
    constants[47] = ((0x76 ^ 0x7b) << "   ".length() ^ (0x5a ^ 0x29)) << (" ".length() << " ".length());
    constants[48] = (0x38 ^ 5) << " ".length() ^ (9 ^ 0x1c);
    constants[49] = (0xad ^ 0xaa) << " ".length() ^ (0x1e ^ 0x71);
    constants[50] = ((0x9a ^ 0xaf) << " ".length() ^ (0x28 ^ 0x5b)) << (" ".length() << " ".length());
    constants[51] = (0x4d ^ 0x7a) << " ".length();
    constants[52] = (0xb5 ^ 0xb8) << "   ".length();
    constants[53] = 0xd1 ^ 0xa2;
    constants[54] = 0xbe ^ 0xa1;
    constants[55] = -((0xbb ^ 0xbe) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x36));
    constants[56] = 0x71 ^ 0x50;
    constants[57] = (0x42 ^ 0x77) << (" ".length() << " ".length()) ^ 77 + 30 - -4 + 72;
    constants[58] = (51 + 57 - 100 + 179 ^ (0x3e ^ 0x6b) << " ".length()) << " ".length();
    constants[59] = 111 + 8 - 9 + 59 ^ (0x20 ^ 0x65) << " ".length();
    constants[60] = (117 + 177 - 214 + 123 ^ (0x63 ^ 2) << " ".length()) << (" ".length() << " ".length());
    constants[61] = (0x7a ^ 0x2d) << " ".length() ^ 14 + 71 - 23 + 77;
    constants[62] = ((0xe1 ^ 0xae) << " ".length() ^ 68 + 8 - -43 + 22) << " ".length();
    constants[63] = 0x47 ^ 0x60;
    constants[64] = (0xb5 ^ 0xb0) << "   ".length();
    constants[65] = 0xa7 ^ 0xb2 ^ (0x35 ^ 0x3a) << (" ".length() << " ".length());
    constants[66] = 0xc9 ^ 0xac;
    constants[67] = (1 + 14 - -54 + 70 ^ (0xda ^ 0x95) << " ".length()) << " ".length();
    constants[68] = 9 ^ 0x22;
    constants[69] = (0x84 ^ 0xbd) << " ".length();
    constants[70] = 64 + 11 - -44 + 40 ^ (0x1c ^ 0x45) << " ".length();
    constants[71] = (0x21 ^ 0x1a) << " ".length();
    constants[72] = (0x4b ^ 0x46) << " ".length() ^ (0x69 ^ 0x5c);
    constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = 0x76 ^ 0x3d;
    constants[75] = -(0x39 ^ 0x1e ^ (0xa7 ^ 0x8c));
    constants[76] = 0x7c ^ 0x1b;
    constants[77] = (0x7f ^ 0x62) << (" ".length() << " ".length());
    constants[78] = -(0x81 ^ 0xbc);
    constants[79] = 82 + 149 - 121 + 137 ^ (0x3b ^ 0x1c) << (" ".length() << " ".length());
    constants[80] = -(0x33 ^ 0x72);
    constants[81] = -(0xd5 ^ 0x90 ^ (0x5a ^ 0x6f) << " ".length());
    constants[82] = -((0xa0 ^ 0xa9) << " ".length() ^ (0xf4 ^ 0xc3));
    constants[83] = (0x6f ^ 0x62) << (" ".length() << " ".length());
  }

  private static boolean isAtLeast(int value, int limit)
  {
    return value >= limit;
  }

  /**
   * Compares references rather than using equals, which is what addSuppressed requires.
   */
  private static boolean isDifferent(Object first, Object second)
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

  /**
   * Resets all static state, including the constant table and the message store. Because finished
   * is cleared too, a later runSession returns at once. Setting finished again without calling
   * cinitclone makes every pass fail on the null table, and each pass is then skipped.
   */
  public static void clears()
  {
    finished = false;
    handshakeOk = false;
    messages = null;
    greetingSent = false;
    constants = null;
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is unchecked and erased, so no ClassCastException occurs and the original
    // throwable, checked or not, propagates as it is. This method never returns normally.
    throw (T) thrown;
  }
}
