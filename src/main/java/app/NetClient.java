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
 * Polls a server for a synced data set and a message, stores the result in GameMidlet, and reformats
 * delimited status text into message. Every method except the constructor reads the static
 * constants table, so initConstants (through cinitclone) must have run first.
 */
public final class NetClient {
  public String host = "";
  
  public int flags;
  
  public int version;
  
  public int posX;
  
  public int posY;
  
  public int width;
  
  public int height;
  
  public int speed;
  
  public int level;
  
  public String title = "";
  
  public String author = "";
  
  public String message = "";
  
  public String motd = "";
  
  public int count;
  
  public int index;
  
  public Post[] slots;
  
  public static boolean running;
  
  public static boolean connected;
  
  /**
   * Collects trimmed items from each accepted reply's pending line. Items are only added here, so
   * they pile up over successive accepted replies until clears() drops the whole collection.
   */
  public static ServerResponses pending;
  
  public static boolean paused;
  
  private static int[] constants;
  
  static {
    // The static initializer runs regClass before cinitclone, so the constants table and pending
    // do not exist yet while regClass runs.
    Static.regClass(10);
    cinitclone();
  }
  
  public NetClient() {
    new ServerResponses();
  }
  
  /**
   * Rebuilds the constants table and starts a fresh pending collection. After clears() has nulled
   * both, this must run again before parseMessage or runLoop, or their first table lookup throws.
   */
  public static void cinitclone() {
    initConstants();
    pending = new ServerResponses();
  }
  
  /**
   * Rebuilds message from the entries in text. Each entry is split into fields, where field 0 is
   * the leading text and field 1 is an integer kind. Kinds 0 to 5 also need field 2, which is
   * decoded, and field 3, which is appended as it is. Any other kind keeps only field 0.
   */
  public final void parseMessage(String text) {
    // Two-byte delimiter with byte 0 = constants[1] (0). The same two bytes are appended after
    // each entry, so the output uses the same entry delimiter as the input.
    byte[] entryDelimiter = new byte[constants[0]];
    entryDelimiter[constants[1]] = (byte)constants[1];
    entryDelimiter[constants[2]] = (byte)constants[3];
    String[] entries = NetworkClient4.split(text, StringCipher.bytesToString(entryDelimiter));
    // Cleared before parsing, so only entries parsed in this call survive. If the outer catch
    // fires, message keeps whatever was built up to that point.
    this.message = "";
    try {
      int entryIndex = constants[1];
      if ((" ".length() << "   ".length() & (" ".length() << "   ".length() ^ 0xFFFFFFFF)) != 0)
        return; 
      // Index constants used below: constants[1] = 0x2B & ~0x2B = 0, [2] = 1, [0] = 1 << 1 = 2,
      // [7] = 3, [5] = 1 << 2 = 4, [12] = 0x3F ^ 0x3A = 5.
      for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
        String entry;
        // Entries that are empty after trimming are skipped and add nothing, not even a delimiter.
        if (isZero((entry = entries[entryIndex].trim()).equals("") ? 1 : 0)) {
          try {
            byte[] fieldDelimiter = new byte[constants[0]];
            fieldDelimiter[constants[1]] = (byte)constants[1];
            fieldDelimiter[constants[2]] = (byte)constants[4];
            String[] fields;
            // Field 0 is read before the kind is checked, so an entry with no field 1 fails here
            // and is skipped by the catch below.
            String line = (fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldDelimiter)))[constants[1]];
            int kind;
            // A kind that is not numeric throws NumberFormatException here, and that entry is
            // skipped as well.
            if (isZero(kind = Integer.parseInt(fields[constants[2]]))) {
              // Four-byte prefix. The last byte depends on the kind: constants[8] for kind 0,
              // constants[10] for kinds 1, 3 and 4, constants[11] for kinds 2 and 5.
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[8];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              // Every kind k from 0 to 5 appends Labels.labels[k + 1] and then Labels.labels[0].
              // Labels.labels must therefore hold at least 7 entries, or the entry is skipped.
              StringBuilder builder = (new StringBuilder(String.valueOf(line))).append(Labels.labels[constants[2]]);
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              // A missing field 2 or field 3 throws ArrayIndexOutOfBoundsException. That drops
              // only this entry, not the whole message.
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              // Field 3 is appended last, as it is, with no decoding.
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
              if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length())
                return; 
            } else if (intEquals(kind, constants[2])) {
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[10];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              StringBuilder builder = new StringBuilder(String.valueOf(line));
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              builder = builder.append(Labels.labels[constants[0]]);
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] fourthSeparator = new byte[constants[0]];
              fourthSeparator[constants[1]] = (byte)constants[1];
              fourthSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(fourthSeparator));
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
              if (-((0x68 ^ 0x3D) << " ".length() ^ 86 + 152 - 233 + 170) >= 0)
                return; 
            } else if (intEquals(kind, constants[0])) {
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[11];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              StringBuilder builder = new StringBuilder(String.valueOf(line));
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              builder = builder.append(Labels.labels[constants[7]]);
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] fourthSeparator = new byte[constants[0]];
              fourthSeparator[constants[1]] = (byte)constants[1];
              fourthSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(fourthSeparator));
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
              if (-" ".length() > 0)
                return; 
            } else if (intEquals(kind, constants[7])) {
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[10];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              StringBuilder builder = new StringBuilder(String.valueOf(line));
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              builder = builder.append(Labels.labels[constants[5]]);
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] fourthSeparator = new byte[constants[0]];
              fourthSeparator[constants[1]] = (byte)constants[1];
              fourthSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(fourthSeparator));
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
              if (" ".length() == 0)
                return; 
            } else if (intEquals(kind, constants[5])) {
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[10];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              // Same layout as kind 0, but using the kind-4 label.
              StringBuilder builder = (new StringBuilder(String.valueOf(line))).append(Labels.labels[constants[12]]);
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
              if (((0x9F ^ 0x8E) << " ".length() & ((0x7A ^ 0x6B) << " ".length() ^ 0xFFFFFFFF)) != ((0x65 ^ 0x26) & ((0x64 ^ 0x27) ^ 0xFFFFFFFF)))
                return; 
            } else if (intEquals(kind, constants[12])) {
              byte[] prefixBytes = new byte[constants[5]];
              prefixBytes[constants[1]] = (byte)constants[1];
              prefixBytes[constants[2]] = (byte)constants[6];
              prefixBytes[constants[0]] = (byte)constants[1];
              prefixBytes[constants[7]] = (byte)constants[11];
              line = (new StringBuilder(StringCipher.bytesToString(prefixBytes))).append(line).toString();
              StringBuilder builder = new StringBuilder(String.valueOf(line));
              byte[] firstSeparator = new byte[constants[0]];
              firstSeparator[constants[1]] = (byte)constants[1];
              firstSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(firstSeparator));
              builder = builder.append(Labels.labels[constants[13]]);
              byte[] secondSeparator = new byte[constants[0]];
              secondSeparator[constants[1]] = (byte)constants[1];
              secondSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(secondSeparator));
              builder = builder.append(NetworkClient4.decodeString(fields[constants[0]]));
              byte[] thirdSeparator = new byte[constants[0]];
              thirdSeparator[constants[1]] = (byte)constants[1];
              thirdSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(thirdSeparator));
              builder = builder.append(Labels.labels[constants[1]]);
              byte[] fourthSeparator = new byte[constants[0]];
              fourthSeparator[constants[1]] = (byte)constants[1];
              fourthSeparator[constants[2]] = (byte)constants[9];
              builder = builder.append(StringCipher.bytesToString(fourthSeparator));
              line = (new StringBuilder(String.valueOf(builder))).append(fields[constants[7]]).toString();
            } 
            // Reached for kinds 0 to 5 and also for any other number. An unknown kind contributes
            // field 0 unchanged plus the entry delimiter.
            StringBuilder sb = new StringBuilder(String.valueOf(this.message));
            sb.append(line);
            byte[] entryEnd = new byte[constants[0]];
            entryEnd[constants[1]] = (byte)constants[1];
            entryEnd[constants[2]] = (byte)constants[3];
            sb.append(StringCipher.bytesToString(entryEnd));
            this.message = sb.toString();
          } catch (Exception exception) {
            // The entry contributes nothing, and entries already appended stay in message.
            continue;
          } 
          if ("   ".length() < 0)
            return; 
        } 
      } 
    } catch (Exception exception) {
      // Failures outside a single entry, such as in the first split, stop parsing. message is left
      // holding what was built so far.
      return;
    } 
    if (null != null)
      return; 
  }
  
  /**
   * Runs until running is false. Each pass waits, connects, optionally sends the client id, and
   * processes one reply. Exceptions only end the current pass. Throwables that are not Exceptions
   * are rethrown unchecked through rethrow.
   */
  public static void runLoop() {
    try {
      "".length();
      if (-" ".length() > 0)
        return; 
      while (!isZero(running ? 1 : 0)) {
        try {
          // paused is set true once the client id has been sent and is reset only by clears().
          // From then on this call is skipped.
          if (isZero(paused ? 1 : 0))
            GameScreen3.showWaitTimed(); 
          // The wait also comes before the first attempt, so every connection, including a retry
          // after a failure, is at least 3120 ms apart.
          Thread.sleep(3120L);
          // Array length constants[14] = 0x0F << 1 = 30. Index/value pairs fill it and
          // StringCipher turns it into the host name. The bytes at indexes 0, 2, 4 and so on are
          // all constants[1].
          byte[] hostBytes = new byte[constants[14]];
          hostBytes[constants[1]] = (byte)constants[1];
          hostBytes[constants[2]] = (byte)constants[10];
          hostBytes[constants[0]] = (byte)constants[1];
          hostBytes[constants[7]] = (byte)constants[11];
          hostBytes[constants[5]] = (byte)constants[1];
          hostBytes[constants[12]] = (byte)constants[15];
          hostBytes[constants[13]] = (byte)constants[1];
          hostBytes[constants[16]] = (byte)constants[17];
          hostBytes[constants[18]] = (byte)constants[1];
          hostBytes[constants[19]] = (byte)constants[20];
          hostBytes[constants[3]] = (byte)constants[1];
          hostBytes[constants[21]] = (byte)constants[22];
          hostBytes[constants[23]] = (byte)constants[1];
          hostBytes[constants[24]] = (byte)constants[25];
          hostBytes[constants[26]] = (byte)constants[1];
          hostBytes[constants[27]] = (byte)constants[17];
          hostBytes[constants[28]] = (byte)constants[1];
          hostBytes[constants[29]] = (byte)constants[25];
          hostBytes[constants[30]] = (byte)constants[1];
          hostBytes[constants[31]] = (byte)constants[32];
          hostBytes[constants[33]] = (byte)constants[1];
          hostBytes[constants[34]] = (byte)constants[35];
          hostBytes[constants[36]] = (byte)constants[1];
          hostBytes[constants[37]] = (byte)constants[17];
          hostBytes[constants[38]] = (byte)constants[1];
          hostBytes[constants[39]] = (byte)constants[11];
          hostBytes[constants[40]] = (byte)constants[1];
          hostBytes[constants[41]] = (byte)constants[15];
          hostBytes[constants[42]] = (byte)constants[1];
          hostBytes[constants[43]] = (byte)constants[10];
          String serverHost = StringCipher.bytesToString(hostBytes);
          int serverPort = constants[44];
          try {
            Throwable primary = null;
            try {
              // The rest of this block works like try-with-resources. The socket is closed on the
              // normal path, on the break path and on failure, and a close failure after a body
              // failure is attached as suppressed.
              Socket socket = SocketFactory.open(serverHost, serverPort);
              exchange: {
                try {
                  OutputStream outputStream = socket.getOutputStream();
                  // The second argument is constants[2] != 0, which is true, so the writer
                  // auto-flushes and println sends the client id right away.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[2] != 0));
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The id is sent only while connected is false. A pass after a rejected reply
                  // sends it again.
                  if (isZero(connected ? 1 : 0)) {
                    writer.println(LoginScreen2.clientHello);
                    paused = (constants[2] != 0);
                  } 
                  String reply = reader.readLine();
                  // If the server closes without a line, readLine returns null and trim throws.
                  // The outer handler then prints the trace and shows the failure notice.
                  reply = reply.trim();
                  byte[] acceptBytes = new byte[constants[0]];
                  acceptBytes[constants[1]] = (byte)constants[1];
                  acceptBytes[constants[2]] = (byte)constants[10];
                  // A reply that differs in any way from the two-byte accept token marks the
                  // client as not connected. The server's next line is then shown as a notice.
                  connected = reply.equals(StringCipher.bytesToString(acceptBytes));
                  if (isNonZero(connected ? 1 : 0)) {
                    String header = reader.readLine();
                    String lineCountText = reader.readLine();
                    // The line count comes before the body. A non-numeric count throws and ends
                    // the pass through the failure notice.
                    int lineCount = Integer.parseInt(lineCountText);
                    StringBuffer body = new StringBuffer();
                    int lineIndex = constants[1];
                    "".length();
                    if (" ".length() << " ".length() == 0)
                      return; 
                    for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                      String bodyLine = reader.readLine();
                      // Fewer body lines than announced ends the body early. The footer read below
                      // then gets null.
                      if (isNull(bodyLine))
                        break;
                      body.append(bodyLine);
                      byte[] lineEnd = new byte[constants[0]];
                      lineEnd[constants[1]] = (byte)constants[1];
                      lineEnd[constants[2]] = (byte)constants[3];
                      body.append(StringCipher.bytesToString(lineEnd));
                      "".length();
                    } 
                    String footer = reader.readLine();
                    // Header, body and footer are always added as three elements in this order, so
                    // readers of messages3 can rely on the grouping.
                    GameScreen4.messages3.addElement(header);
                    GameScreen4.messages3.addElement(body.toString());
                    GameScreen4.messages3.addElement(footer);
                    String listText = reader.readLine();
                    String pendingText = reader.readLine();
                    byte[] itemDelimiter = new byte[constants[0]];
                    itemDelimiter[constants[1]] = (byte)constants[1];
                    itemDelimiter[constants[2]] = (byte)constants[4];
                    // The pending line is read after the list line even though it is processed
                    // first. Both lines must be present in this order.
                    String[] pendingItems = NetworkClient4.split(pendingText, StringCipher.bytesToString(itemDelimiter));
                    int pendingIndex = constants[1];
                    "".length();
                    if (((0x13 ^ 0x1C) << " ".length() & ~((0xB3 ^ 0xBC) << " ".length())) != ((0xA2 ^ 0xA5) & ~(0xB2 ^ 0xB5)))
                      return; 
                    // Each item is trimmed before it is stored. Empty pieces from the split are
                    // still added as empty strings.
                    for (; !isAtLeast(pendingIndex, pendingItems.length); pendingIndex++)
                      pending.addElement(pendingItems[pendingIndex].trim()); 
                    // Cleared before the list is parsed, so a dialog that was open is dropped even
                    // if parsing then fails.
                    GameScreen3.activeDialog = null;
                    try {
                      byte[] listDelimiter = new byte[constants[0]];
                      listDelimiter[constants[1]] = (byte)constants[1];
                      listDelimiter[constants[2]] = (byte)constants[4];
                      String[] records = NetworkClient4.split(listText, StringCipher.bytesToString(listDelimiter));
                      // All five arrays are replaced before any record is parsed. A failure
                      // partway leaves later slots null or zero, and saveData is not reached.
                      GameMidlet.itemNames = new String[records.length];
                      GameMidlet.itemValues = new String[records.length];
                      GameMidlet.itemCodes = new short[records.length];
                      GameMidlet.itemFlags = new byte[records.length];
                      GameMidlet.itemIds = new int[records.length];
                      int recordIndex = constants[1];
                      "".length();
                      if (" ".length() << (" ".length() << " ".length()) == 0)
                        return; 
                      for (; !isAtLeast(recordIndex, records.length); recordIndex++) {
                        String record = records[recordIndex].trim();
                        byte[] partDelimiter = new byte[constants[0]];
                        partDelimiter[constants[1]] = (byte)constants[1];
                        partDelimiter[constants[2]] = (byte)constants[45];
                        // Each record must split into at least four parts: name, value, priority
                        // and flag. A record with fewer parts throws and sends control to the
                        // notice below.
                        String[] parts = NetworkClient4.split(record, StringCipher.bytesToString(partDelimiter));
                        GameMidlet.itemNames[recordIndex] = parts[constants[1]];
                        GameMidlet.itemValues[recordIndex] = parts[constants[2]];
                        // Priority must fit in a short and the flag must fit in a byte. Values
                        // like 40000 or 200 throw NumberFormatException.
                        GameMidlet.itemCodes[recordIndex] = Short.parseShort(parts[constants[0]]);
                        GameMidlet.itemFlags[recordIndex] = Byte.parseByte(parts[constants[7]]);
                        // indices starts as the identity mapping, so that entry i points to record
                        // i.
                        GameMidlet.itemIds[recordIndex] = recordIndex;
                      } 
                      // Data is saved only after every record has parsed. deleteAllStores,
                      // initObjects and the menu all come after the save.
                      GameMidlet.saveItems();
                      RecordStoreSync.deleteAll();
                      GameScreen3.initObjects();
                      GameScreen3.mainMenu.enter();
                      // constants[1] is 0, so running becomes false and this is the last pass
                      // after a complete sync.
                      running = (constants[1] != 0);
                    } catch (Exception exception) {
                      // Array length constants[11] = 0x19 << 1 = 50, built as index/value pairs.
                      byte[] noticeBytes = new byte[constants[11]];
                      noticeBytes[constants[1]] = (byte)constants[1];
                      noticeBytes[constants[2]] = (byte)constants[46];
                      noticeBytes[constants[0]] = (byte)constants[14];
                      noticeBytes[constants[7]] = (byte)constants[47];
                      noticeBytes[constants[5]] = (byte)constants[1];
                      noticeBytes[constants[12]] = (byte)constants[48];
                      noticeBytes[constants[13]] = (byte)constants[1];
                      noticeBytes[constants[16]] = (byte)constants[9];
                      noticeBytes[constants[18]] = (byte)constants[1];
                      noticeBytes[constants[19]] = (byte)constants[49];
                      noticeBytes[constants[3]] = (byte)constants[1];
                      noticeBytes[constants[21]] = (byte)constants[50];
                      noticeBytes[constants[23]] = (byte)constants[1];
                      noticeBytes[constants[24]] = (byte)constants[51];
                      noticeBytes[constants[26]] = (byte)constants[1];
                      noticeBytes[constants[27]] = (byte)constants[52];
                      noticeBytes[constants[28]] = (byte)constants[1];
                      noticeBytes[constants[29]] = (byte)constants[9];
                      noticeBytes[constants[30]] = (byte)constants[1];
                      noticeBytes[constants[31]] = (byte)constants[52];
                      noticeBytes[constants[33]] = (byte)constants[1];
                      noticeBytes[constants[34]] = (byte)constants[51];
                      noticeBytes[constants[36]] = (byte)constants[1];
                      noticeBytes[constants[37]] = (byte)constants[53];
                      noticeBytes[constants[38]] = (byte)constants[1];
                      noticeBytes[constants[39]] = (byte)constants[54];
                      noticeBytes[constants[40]] = (byte)constants[1];
                      noticeBytes[constants[41]] = (byte)constants[9];
                      noticeBytes[constants[42]] = (byte)constants[1];
                      noticeBytes[constants[43]] = (byte)constants[55];
                      noticeBytes[constants[14]] = (byte)constants[1];
                      noticeBytes[constants[56]] = (byte)constants[57];
                      noticeBytes[constants[9]] = (byte)constants[1];
                      noticeBytes[constants[58]] = (byte)constants[6];
                      noticeBytes[constants[59]] = (byte)constants[1];
                      noticeBytes[constants[60]] = (byte)constants[54];
                      noticeBytes[constants[61]] = (byte)constants[1];
                      noticeBytes[constants[62]] = (byte)constants[9];
                      noticeBytes[constants[63]] = (byte)constants[1];
                      noticeBytes[constants[64]] = (byte)constants[55];
                      noticeBytes[constants[65]] = (byte)constants[1];
                      noticeBytes[constants[66]] = (byte)constants[67];
                      noticeBytes[constants[68]] = (byte)constants[1];
                      noticeBytes[constants[69]] = (byte)constants[70];
                      noticeBytes[constants[4]] = (byte)constants[1];
                      noticeBytes[constants[71]] = (byte)constants[72];
                      noticeBytes[constants[17]] = (byte)constants[1];
                      noticeBytes[constants[73]] = (byte)constants[67];
                      noticeBytes[constants[8]] = (byte)constants[1];
                      noticeBytes[constants[10]] = (byte)constants[70];
                      GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));
                      "".length();
                      if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length())
                        return; 
                      // Leaves through the normal close path. running stays true, so the whole
                      // exchange is tried again on the next pass.
                      break exchange;
                    } 
                    "".length();
                    if (-"   ".length() >= 0)
                      return; 
                  } else {
                    // On rejection the line after the reply is shown as it is. It may be null if
                    // the server sends nothing more.
                    GameScreen3.showTimedNotice(reader.readLine());
                  } 
                } catch (Throwable bodyFailure) {
                  // The body failure is kept as the primary exception, so a later close failure
                  // can only be added as suppressed.
                  primary = bodyFailure;
                  if (isNotNull(socket))
                    socket.close(); 
                  throw primary;
                } 
              } 
              // Normal exit, including the break after a parse failure. The socket is closed
              // before the loop continues.
              if (isNotNull(socket)) {
                socket.close();
                "".length();
                if (("   ".length() << (" ".length() << " ".length()) & ("   ".length() << (" ".length() << " ".length()) ^ 0xFFFFFFFF)) == " ".length())
                  return; 
              } 
              // Skips the failure handling below and starts the next pass if running is still
              // true.
              continue;
            } catch (Throwable failure) {
              // Also reached when SocketFactory.open itself throws, because primary is then
              // still null.
              if (isNull(primary)) {
                primary = failure;
                "".length();
                if (" ".length() > " ".length() << " ".length())
                  return; 
              } else if (isDifferent(primary, failure)) {
                // The identity check avoids adding an exception as suppressed to itself, which
                // Throwable.addSuppressed rejects.
                primary.addSuppressed(failure);
              } 
              throw primary;
            } 
          } catch (Exception exception) {
            // Connection, protocol and close failures all end up here. The loop then keeps going,
            // so the client retries after the next wait.
            exception.printStackTrace();
            byte[] noticeBytes = new byte[constants[32]];
            noticeBytes[constants[1]] = (byte)constants[1];
            noticeBytes[constants[2]] = (byte)constants[74];
            noticeBytes[constants[0]] = (byte)constants[1];
            noticeBytes[constants[7]] = (byte)constants[54];
            noticeBytes[constants[5]] = (byte)constants[1];
            noticeBytes[constants[12]] = (byte)constants[75];
            noticeBytes[constants[13]] = (byte)constants[1];
            noticeBytes[constants[16]] = (byte)constants[53];
            noticeBytes[constants[18]] = (byte)constants[1];
            noticeBytes[constants[19]] = (byte)constants[76];
            noticeBytes[constants[3]] = (byte)constants[1];
            noticeBytes[constants[21]] = (byte)constants[9];
            noticeBytes[constants[23]] = (byte)constants[1];
            noticeBytes[constants[24]] = (byte)constants[77];
            noticeBytes[constants[26]] = (byte)constants[1];
            noticeBytes[constants[27]] = (byte)constants[54];
            noticeBytes[constants[28]] = (byte)constants[14];
            noticeBytes[constants[29]] = (byte)constants[78];
            noticeBytes[constants[30]] = (byte)constants[1];
            noticeBytes[constants[31]] = (byte)constants[9];
            noticeBytes[constants[33]] = (byte)constants[1];
            noticeBytes[constants[34]] = (byte)constants[79];
            noticeBytes[constants[36]] = (byte)constants[14];
            noticeBytes[constants[37]] = (byte)constants[80];
            noticeBytes[constants[38]] = (byte)constants[1];
            noticeBytes[constants[39]] = (byte)constants[77];
            noticeBytes[constants[40]] = (byte)constants[1];
            noticeBytes[constants[41]] = (byte)constants[9];
            noticeBytes[constants[42]] = (byte)constants[1];
            noticeBytes[constants[43]] = (byte)constants[53];
            noticeBytes[constants[14]] = (byte)constants[14];
            noticeBytes[constants[56]] = (byte)constants[81];
            noticeBytes[constants[9]] = (byte)constants[1];
            noticeBytes[constants[58]] = (byte)constants[48];
            noticeBytes[constants[59]] = (byte)constants[1];
            noticeBytes[constants[60]] = (byte)constants[9];
            noticeBytes[constants[61]] = (byte)constants[1];
            noticeBytes[constants[62]] = (byte)constants[77];
            noticeBytes[constants[63]] = (byte)constants[14];
            noticeBytes[constants[64]] = (byte)constants[82];
            noticeBytes[constants[65]] = (byte)constants[1];
            noticeBytes[constants[66]] = (byte)constants[48];
            noticeBytes[constants[68]] = (byte)constants[1];
            noticeBytes[constants[69]] = (byte)constants[9];
            noticeBytes[constants[4]] = (byte)constants[1];
            noticeBytes[constants[71]] = (byte)constants[55];
            noticeBytes[constants[17]] = (byte)constants[1];
            noticeBytes[constants[73]] = (byte)constants[67];
            noticeBytes[constants[8]] = (byte)constants[1];
            noticeBytes[constants[10]] = (byte)constants[70];
            noticeBytes[constants[11]] = (byte)constants[1];
            noticeBytes[constants[15]] = (byte)constants[72];
            noticeBytes[constants[83]] = (byte)constants[1];
            noticeBytes[constants[20]] = (byte)constants[67];
            noticeBytes[constants[22]] = (byte)constants[1];
            noticeBytes[constants[25]] = (byte)constants[70];
            GameScreen3.showTimedNotice(StringCipher.bytesToString(noticeBytes));
          } 
        } catch (Exception exception) {
          // Covers failures outside the socket handling, such as an interrupted sleep. That pass
          // is abandoned and the loop goes on.
          continue;
        } 
        "".length();
        if (-"  ".length() >= 0)
          return; 
      } 
    } catch (Throwable thrown) {
      // Lets Errors and other Throwables leave without runLoop declaring them.
      throw rethrow(thrown);
    } 
  }
  
  /**
   * Fills the 84-entry table of indexes, lengths and byte values that every other method reads.
   * Indexes up to 83 are used, so the size must stay at least 84.
   */
  private static void initConstants() {
    constants = new int[84];
    constants[0] = " ".length() << " ".length();
    constants[1] = (0x21 ^ 0xA) & (0x50 ^ 0x7B ^ 0xFFFFFFFF);
    constants[2] = " ".length();
    constants[3] = (0x99 ^ 0x9C) << " ".length();
    constants[4] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7D ^ 0x46)) << (" ".length() << " ".length());
    constants[5] = " ".length() << (" ".length() << " ".length());
    constants[6] = (0x7E ^ 0x77) << " ".length() ^ 0x4F ^ 0x3E;
    constants[7] = "   ".length();
    constants[8] = "   ".length() << (" ".length() << " ".length() << " ".length());
    constants[9] = " ".length() << (0x64 ^ 0x61);
    constants[10] = (0x32 ^ 0x77) << " ".length() ^ 0x59 + 79 - 163 + 182;
    constants[11] = (0x79 ^ 0x60) << " ".length();
    constants[12] = 63 ^ 0x3A;
    constants[13] = "   ".length() << " ".length();
    constants[14] = (0x9D ^ 0x92) << " ".length();
    constants[15] = 173 ^ 0x9E;
    constants[16] = 56 ^ 0x3F;
    constants[17] = ((0xF9 ^ 0x92) << " ".length() ^ 0x83 + 16 - 129 + 175) << " ".length();
    constants[18] = " ".length() << "   ".length();
    constants[19] = "   ".length() << (" ".length() << " ".length()) ^ 0x59 ^ 0x5C;
    constants[20] = 0xA8 ^ 0x9D;
    constants[21] = 139 ^ 0x80;
    constants[22] = ("   ".length() << " ".length() << " ".length() ^ 0x51 ^ 0x46) << " ".length();
    constants[23] = "   ".length() << (" ".length() << " ".length());
    constants[24] = 173 ^ 0xA0;
    constants[25] = (0xB7 ^ 0xA0) << " ".length() ^ 0xB5 ^ 0xAC;
    constants[26] = (0x1B ^ 0x1C) << " ".length();
    constants[27] = 235 ^ 0xA0 ^ (0x73 ^ 0x62) << (" ".length() << " ".length());
    constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[29] = 121 ^ 0x72 ^ (0x60 ^ 0x6D) << " ".length();
    constants[30] = (0x14 ^ 0x1D) << " ".length();
    constants[31] = ((0x85 ^ 0xAE) << " ".length() ^ 0x6B ^ 0x2E);
    constants[32] = ((0x71 ^ 0x18) ^ (0xAE ^ 0x99) << " ".length()) << "   ".length();
    constants[33] = ((0xA ^ 0x5D) << " ".length() ^ 168 + 23 - 122 + 102) << (" ".length() << " ".length());
    constants[34] = 4 ^ 0x11;
    constants[35] = 104 ^ 0x35 ^ (0x1D ^ 0x4) << " ".length() << " ".length();
    constants[36] = (0x77 ^ 0x7C ^ (0xB ^ 0x42) & ~(0x20 ^ 0x69)) << " ".length();
    constants[37] = 71 ^ 0x50 ^ (0x9B ^ 0x84) << " ".length() & (((0x82 ^ 0x9D) << " ".length() ^ 0xFFFFFFFF) & (0x70 ^ 0x63 ^ 0xFFFFFFFF));
    constants[38] = "   ".length() << "   ".length();
    constants[39] = 0xA ^ 0x13;
    constants[40] = (0x9B ^ 0x96) << " ".length();
    constants[41] = 0xA2 ^ 0xB9;
    constants[42] = (0x40 ^ 0x47) << " ".length() << " ".length();
    constants[43] = 0xB8 ^ 0xA5;
    constants[44] = 338 + 2317 - 1307 + 1985 << " ".length();
    constants[45] = (0x28 ^ 0x35) << " ".length();
    constants[46] = (126 + 143 - 141 + 81 ^ (0x22 ^ 0x43) << " ".length()) << (" ".length() << " ".length());
    constants[47] = -(0x93 ^ 0xBA);
    constants[48] = 0x81 ^ 0xC2 ^ (0x11 ^ 4) << " ".length();
    constants[49] = (121 ^ 0x62) << " ".length() << " ".length();
    constants[50] = 0xA8 ^ 0xC7;
    constants[51] = 8 ^ 0x69;
    constants[52] = (0x74 ^ 0x45 ^ (0x97 ^ 0x92) << "   ".length()) << (" ".length() << " ".length());
    constants[53] = (4 + 53 - 56 + 134 ^ (0x61 ^ 0x6A) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    constants[54] = (1 ^ 0xC) << "   ".length();
    constants[55] = 70 ^ 0x35;
    constants[56] = (0x82 ^ 0xC7) << " ".length() ^ 115 + 71 - 104 + 67;
    constants[57] = -(0xE5 ^ 0xB6 ^ (0x2E ^ 0x3D) << (" ".length() << " ".length()));
    constants[58] = 117 + 107 - 182 + 109 ^ (0xB ^ 0x50) << " ".length();
    constants[59] = ((0x5E ^ 0x51) << (" ".length() << " ".length()) ^ (0x76 ^ 0x5B)) << " ".length();
    constants[60] = (0x6D ^ 0x76) << (" ".length() << " ".length()) ^ (0x88 ^ 0xC7);
    constants[61] = (0x3A ^ 0x33) << (" ".length() << " ".length());
    constants[62] = (0x78 ^ 0x55) << " ".length() ^ 37 + 97 - 131 + 124;
    constants[63] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x30 ^ 0x13)) << " ".length();
    constants[64] = 0x43 ^ 0x64;
    constants[65] = (0xC5 ^ 0xB8 ^ (0xAD ^ 0xA2) << "   ".length()) << "   ".length();
    constants[66] = 0xEB ^ 0xC2;
    constants[67] = 1 ^ 0x56 ^ (0xB0 ^ 0xA9) << " ".length();
    constants[68] = (0x8F ^ 0x9A) << " ".length();
    constants[69] = 0x95 ^ 0xBE;
    constants[70] = (0x45 ^ 0x7C) << " ".length();
    constants[71] = 56 + 129 - 97 + 145 ^ (0x39 ^ 8) << (" ".length() << " ".length());
    constants[72] = (41 + 62 - 90 + 164 ^ (0x7B ^ 0x3E) << " ".length()) << " ".length();
    constants[73] = (0x97 ^ 0x9E) << (" ".length() << " ".length()) ^ (0x4B ^ 0x40);
    constants[74] = 1 ^ 0x26 ^ (0x4B ^ 0x50) << (" ".length() << " ".length());
    constants[75] = -((0x2F ^ 0x28) << (" ".length() << (" ".length() << " ".length())) ^ (0x43 ^ 0x5C) << (" ".length() << " ".length()));
    constants[76] = 0x49 ^ 0x2E;
    constants[77] = (0xDF ^ 0xC2) << (" ".length() << " ".length());
    constants[78] = -(0x72 ^ 0x4F);
    constants[79] = (0xDF ^ 0xC6) << " ".length() ^ (0xD4 ^ 0x8D);
    constants[80] = -(0xEE ^ 0xAF);
    constants[81] = -(0x2E ^ 9 ^ " ".length() << "   ".length());
    constants[82] = -(0x16 ^ 0x33);
    constants[83] = (" ".length() << ("   ".length() << " ".length()) ^ (0x24 ^ 0x69)) << (" ".length() << " ".length());
  }
  
  private static boolean intEquals(int left, int right) {
    return (left == right);
  }
  
  private static boolean isAtLeast(int value, int limit) {
    return (value >= limit);
  }
  
  private static boolean isDifferent(Object first, Object second) {
    return (first != second);
  }
  
  private static boolean isNotNull(Object value) {
    return (value != null);
  }
  
  private static boolean isNull(Object value) {
    return (value == null);
  }
  
  private static boolean isNonZero(int value) {
    return (value != 0);
  }
  
  private static boolean isZero(int value) {
    return (value == 0);
  }
  
  /**
   * Resets every static field to its default. pending and constants become null, so cinitclone has
   * to run before either parseMessage or runLoop is called again.
   */
  public static void clears() {
    running = false;
    connected = false;
    pending = null;
    paused = false;
    constants = null;
  }
  
  // Rethrows any throwable without the compiler requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
