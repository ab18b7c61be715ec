/*
 * Runs a polling client that repeatedly connects to a server, sends a request line, and applies
 * the structured reply to shared game state. connectLoop waits a fixed interval on each pass,
 * opens a socket, and sends MainScreen.requestText until the server accepts. When the first reply
 * line matches an expected token, it reads a title, a counted block of message lines and a footer
 * into SplashScreen.messages. It then reads two data lines: one fills the shared instance list and
 * the other fills the parallel GameMidlet entry arrays. The static flags carry progress from one
 * pass to the next, and the constant table must be built before the loop runs.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * 服务器响应处理类，负责与服务器交互并解析响应数据
 */
public final class ServerResponses extends Vector {
    /**
     * Checked at the top of each pass of connectLoop, which ends once this is false; the loop
     * clears it itself only after a reply has been fully parsed and applied, and clears() also
     * resets it.
     */
    public static boolean running = false;          // 为 true 时持续轮询服务器
    /**
     * Kept across passes: once a reply is accepted, later passes skip resending the request line
     * and only read.
     */
    public static boolean accepted = false;         // 服务器是否接受了请求
    /**
     * Shared list that receives the trimmed pieces of the second data line; it is appended to,
     * never cleared here, so each accepted round adds its pieces after earlier ones.
     */
    public static ServerResponses instance = null;  // 当前类的共享实例
    /**
     * Stays false until a request line has been written, and while false each pass calls
     * GameCanvas.showQuitPrompt first.
     */
    public static boolean requestSent = false;      // 是否已发送请求
    /**
     * Holds 84 ints filled by initConstants; entries serve as array lengths, byte indices, byte
     * values and the port, so changing one entry can alter several strings at once.
     */
    private static int[] constants;                 // 常量数组，用于构造编码字符串

    static {
        // Static.regClass runs before the constants table exists, then cinitclone builds the table
        // and the instance that connectLoop depends on.
        Static.regClass(134);
        cinitclone();
    }

    /**
     * 保持与服务器的连接并处理响应
     */
    public static void connectLoop() {
        // Polls until running is false; a pass that fails at any point leaves running unchanged,
        // so the loop simply tries again after the next sleep.
        while (running) {
            try {
                // 请求尚未发送时调用
                if (!requestSent) {
                    // Called on every pass until the first successful send sets requestSent,
                    // including passes where the connection later fails.
                    GameCanvas.showQuitPrompt();
                }

                // 线程休眠，控制请求间隔
                Thread.sleep(3120L);

                // 解码服务器地址和端口
                byte[] bytes = new byte[constants[0]];
                // Each pair of lines writes one byte at an index taken from the table; the
                // finished array is turned into the host name below, so editing any of these
                // entries changes the address that is contacted.
                bytes[constants[1]] = (byte) constants[1];
                bytes[constants[2]] = (byte) constants[3];
                bytes[constants[4]] = (byte) constants[1];
                bytes[constants[5]] = (byte) constants[6];
                bytes[constants[7]] = (byte) constants[1];
                bytes[constants[8]] = (byte) constants[9];
                bytes[constants[10]] = (byte) constants[1];
                bytes[constants[11]] = (byte) constants[12];
                bytes[constants[13]] = (byte) constants[1];
                bytes[constants[14]] = (byte) constants[15];
                bytes[constants[16]] = (byte) constants[1];
                bytes[constants[17]] = (byte) constants[18];
                bytes[constants[19]] = (byte) constants[1];
                bytes[constants[20]] = (byte) constants[21];
                bytes[constants[22]] = (byte) constants[1];
                bytes[constants[23]] = (byte) constants[12];
                bytes[constants[24]] = (byte) constants[1];
                bytes[constants[25]] = (byte) constants[21];
                bytes[constants[26]] = (byte) constants[1];
                bytes[constants[27]] = (byte) constants[28];
                bytes[constants[29]] = (byte) constants[1];
                bytes[constants[30]] = (byte) constants[31];
                bytes[constants[32]] = (byte) constants[1];
                bytes[constants[33]] = (byte) constants[12];
                bytes[constants[34]] = (byte) constants[1];
                bytes[constants[35]] = (byte) constants[6];
                bytes[constants[36]] = (byte) constants[1];
                bytes[constants[37]] = (byte) constants[9];
                bytes[constants[38]] = (byte) constants[1];
                bytes[constants[39]] = (byte) constants[3];
                // The address comes only from StringDecoder.bytesToString over the bytes above,
                // and it is rebuilt on every pass, not cached.
                String serverAddress = StringDecoder.bytesToString(bytes);
                // The port is also read from the table on every pass and passed with the address
                // to SocketOpener.open.
                int serverPort = constants[40];

                // 使用try-with-resources确保Socket会被关闭
                try (Socket socket = SocketOpener.open(serverAddress, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), which is 1, so the flag passed here is true
                    // and println flushes the request straight to the socket without a separate
                    // flush call.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // 尚未被接受时发送请求内容
                    if (!accepted) {
                        // The request goes out on a fresh socket every pass until one reply is
                        // accepted; after that, the same connection is used only to read.
                        out.println(MainScreen.requestText);
                        // Evaluates to true because constants[2] is 1, which stops further
                        // showQuitPrompt calls on later passes.
                        requestSent = constants[2] != 0;
                    }

                    // 处理服务器响应
                    String response = in.readLine().trim();
                    // Builds a two-byte token and compares it with the trimmed first reply line;
                    // if the stream ends first, readLine returns null, the trim above throws, and
                    // control falls to the connection-error handler below.
                    byte[] bytes2 = new byte[constants[4]];
                    bytes2[constants[1]] = (byte) constants[1];
                    bytes2[constants[2]] = (byte) constants[3];
                    // Stored statically, so a rejected reply makes the next pass send the request
                    // again. In that case the else branch shows the server's next line through
                    // GameCanvas.showError.
                    accepted = response.equals(StringDecoder.bytesToString(bytes2));

                    if (accepted) {
                        // 读取并解析响应内容
                        String title = in.readLine();
                        // The title is read first, then a line count; a non-numeric count throws
                        // NumberFormatException outside the inner parse block, so it shows the
                        // connection error instead of the parse error.
                        int numLines = Integer.parseInt(in.readLine());
                        StringBuffer message = new StringBuffer();

                        // 拼接多行响应内容
                        for (int i = constants[1]; i < numLines; i++) {
                            // The loop starts at constants[1], which is (5<<3) & ~(5<<3) = 0, so
                            // it reads exactly numLines lines; a zero or negative count yields an
                            // empty message. Each line, including the last, is followed by the
                            // decoded two-byte separator, so a count of 2 gives line, separator,
                            // line, separator. A null line is appended as the text "null" by
                            // StringBuffer.
                            message.append(in.readLine());
                            byte[] bytes3 = new byte[constants[4]];
                            bytes3[constants[1]] = (byte) constants[1];
                            bytes3[constants[2]] = (byte) constants[16];
                            message.append(StringDecoder.bytesToString(bytes3));
                        }

                        // The footer is read only after all counted lines, so a wrong count shifts
                        // every later field by the difference.
                        String footer = in.readLine();
                        // Three entries are added in a fixed order, title, message and footer, so
                        // readers of SplashScreen.messages can take them in groups of three.
                        SplashScreen.messages.addElement(title);
                        SplashScreen.messages.addElement(message.toString());
                        SplashScreen.messages.addElement(footer);

                        // 读取两行数据
                        String dataLine1 = in.readLine();
                        // The first data line describes the entries and the second holds the list
                        // pieces; they are read in that order before either is split.
                        String dataLine2 = in.readLine();

                        // 拆分第二行并加入列表
                        byte[] bytes4 = new byte[constants[4]];
                        // Builds the separator used to split the second data line; the first data
                        // line is later split on a string built from the same bytes.
                        bytes4[constants[1]] = (byte) constants[1];
                        bytes4[constants[2]] = (byte) constants[41];
                        String[] menuLines = CommandDispatcher.splitString(dataLine2, StringDecoder.bytesToString(bytes4));
                        for (int j = constants[1]; j < menuLines.length; j++) {
                            // Pieces are trimmed and appended after any existing elements, and
                            // this runs before entry parsing, so these pieces stay in the list
                            // even if the entry parsing below fails.
                            instance.addElement(menuLines[j].trim());
                        }
                        // Cleared as soon as the list is filled, whether or not the entry parsing
                        // that follows succeeds.
                        GameCanvas.pendingData = null;

                        // Failures from here on, such as a short field list or an out-of-range
                        // number, are caught by the parse-error branch rather than the
                        // connection-error handler.
                        try {
                            // 拆分第一行并填充各数组
                            byte[] bytes5 = new byte[constants[4]];
                            bytes5[constants[1]] = (byte) constants[1];
                            bytes5[constants[2]] = (byte) constants[41];
                            String[] itemLines = CommandDispatcher.splitString(dataLine1, StringDecoder.bytesToString(bytes5));
                            // All five parallel arrays are replaced before any item is parsed, so
                            // a failure partway through leaves them sized for every item but
                            // filled only up to the failing one, with nulls or zeros after it.
                            GameMidlet.entryKeys = new String[itemLines.length];
                            GameMidlet.entryLabels = new String[itemLines.length];
                            GameMidlet.entryValues = new short[itemLines.length];
                            GameMidlet.entryFlags = new byte[itemLines.length];
                            GameMidlet.entryOrder = new int[itemLines.length];
                            for (int j = constants[1]; j < itemLines.length; j++) {
                                String itemInfo = itemLines[j].trim();
                                byte[] bytes6 = new byte[constants[4]];
                                bytes6[constants[1]] = (byte) constants[1];
                                bytes6[constants[2]] = (byte) constants[42];
                                // Each item is split into fields on another decoded separator;
                                // fields 0, 1, 2 and 3 are read through constants 1, 2, 4 and 5,
                                // so an item with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException.
                                String[] parts = CommandDispatcher.splitString(itemInfo, StringDecoder.bytesToString(bytes6));
                                GameMidlet.entryKeys[j] = parts[constants[1]];
                                GameMidlet.entryLabels[j] = parts[constants[2]];
                                // Short.parseShort accepts only -32768 to 32767 and Byte.parseByte
                                // only -128 to 127; any other text throws and sends control to the
                                // parse-error branch.
                                GameMidlet.entryValues[j] = Short.parseShort(parts[constants[4]]);
                                GameMidlet.entryFlags[j] = Byte.parseByte(parts[constants[5]]);
                                // The order array starts as the identity, for example 0, 1, 2 for
                                // three items.
                                GameMidlet.entryOrder[j] = j;
                            }

                            // These four calls run only after every item parsed without error, and
                            // in this order: apply entries, update storage, reset the canvas, then
                            // refresh the active view.
                            GameMidlet.applyEntries();
                            RecordStorage.update();
                            GameCanvas.reset();
                            GameCanvas.activeView.refresh();
                            // constants[1] is 0, so this sets running to false and the while check
                            // ends the loop after this pass; it is the only place in this class,
                            // apart from clears(), that stops polling.
                            running = constants[1] != 0;
                        } catch (Exception parseError) {
                            // 数据解析失败，显示错误提示
                            byte[] bytes8 = new byte[constants[6]];
                            // Builds the parse-error message; running stays true and accepted
                            // stays true, so the next pass reads a fresh reply without resending
                            // the request.
                            bytes8[constants[1]] = (byte) constants[1];
                            bytes8[constants[2]] = (byte) constants[43];
                            bytes8[constants[4]] = (byte) constants[0];
                            bytes8[constants[5]] = (byte) constants[44];
                            bytes8[constants[7]] = (byte) constants[1];
                            bytes8[constants[8]] = (byte) constants[45];
                            bytes8[constants[10]] = (byte) constants[1];
                            bytes8[constants[11]] = (byte) constants[46];
                            bytes8[constants[13]] = (byte) constants[1];
                            bytes8[constants[14]] = (byte) constants[47];
                            bytes8[constants[16]] = (byte) constants[1];
                            bytes8[constants[17]] = (byte) constants[48];
                            bytes8[constants[19]] = (byte) constants[1];
                            bytes8[constants[20]] = (byte) constants[49];
                            bytes8[constants[22]] = (byte) constants[1];
                            bytes8[constants[23]] = (byte) constants[50];
                            bytes8[constants[24]] = (byte) constants[1];
                            bytes8[constants[25]] = (byte) constants[46];
                            bytes8[constants[26]] = (byte) constants[1];
                            bytes8[constants[27]] = (byte) constants[50];
                            bytes8[constants[29]] = (byte) constants[1];
                            bytes8[constants[30]] = (byte) constants[49];
                            bytes8[constants[32]] = (byte) constants[1];
                            bytes8[constants[33]] = (byte) constants[51];
                            bytes8[constants[34]] = (byte) constants[1];
                            bytes8[constants[35]] = (byte) constants[52];
                            bytes8[constants[36]] = (byte) constants[1];
                            bytes8[constants[37]] = (byte) constants[46];
                            bytes8[constants[38]] = (byte) constants[1];
                            bytes8[constants[39]] = (byte) constants[53];
                            bytes8[constants[0]] = (byte) constants[1];
                            bytes8[constants[54]] = (byte) constants[55];
                            bytes8[constants[46]] = (byte) constants[1];
                            bytes8[constants[56]] = (byte) constants[57];
                            bytes8[constants[58]] = (byte) constants[1];
                            bytes8[constants[59]] = (byte) constants[52];
                            bytes8[constants[60]] = (byte) constants[1];
                            bytes8[constants[61]] = (byte) constants[46];
                            bytes8[constants[62]] = (byte) constants[1];
                            bytes8[constants[63]] = (byte) constants[53];
                            bytes8[constants[64]] = (byte) constants[1];
                            bytes8[constants[65]] = (byte) constants[66];
                            bytes8[constants[67]] = (byte) constants[1];
                            bytes8[constants[68]] = (byte) constants[69];
                            bytes8[constants[41]] = (byte) constants[1];
                            bytes8[constants[70]] = (byte) constants[71];
                            bytes8[constants[12]] = (byte) constants[1];
                            bytes8[constants[72]] = (byte) constants[66];
                            bytes8[constants[73]] = (byte) constants[1];
                            bytes8[constants[3]] = (byte) constants[69];
                            GameCanvas.showError(StringDecoder.bytesToString(bytes8));
                        }
                    } else {
                        // 未被接受时显示服务器返回的信息
                        GameCanvas.showError(in.readLine());
                    }
                } catch (Exception e) {
                    // Reached when opening the socket fails, on I/O errors, when a line is null,
                    // or when the count line is not numeric; the trace is printed before the
                    // message is shown.
                    e.printStackTrace();
                    // 连接异常，显示错误提示
                    byte[] bytes7 = new byte[constants[28]];
                    // Builds the connection-error message with the same index pattern as the other
                    // strings; none of the state flags change, so the next pass retries under the
                    // same conditions.
                    bytes7[constants[1]] = (byte) constants[1];
                    bytes7[constants[2]] = (byte) constants[74];
                    bytes7[constants[4]] = (byte) constants[1];
                    bytes7[constants[5]] = (byte) constants[52];
                    bytes7[constants[7]] = (byte) constants[1];
                    bytes7[constants[8]] = (byte) constants[75];
                    bytes7[constants[10]] = (byte) constants[1];
                    bytes7[constants[11]] = (byte) constants[51];
                    bytes7[constants[13]] = (byte) constants[1];
                    bytes7[constants[14]] = (byte) constants[76];
                    bytes7[constants[16]] = (byte) constants[1];
                    bytes7[constants[17]] = (byte) constants[46];
                    bytes7[constants[19]] = (byte) constants[1];
                    bytes7[constants[20]] = (byte) constants[77];
                    bytes7[constants[22]] = (byte) constants[1];
                    bytes7[constants[23]] = (byte) constants[52];
                    bytes7[constants[24]] = (byte) constants[0];
                    bytes7[constants[25]] = (byte) constants[78];
                    bytes7[constants[26]] = (byte) constants[1];
                    bytes7[constants[27]] = (byte) constants[46];
                    bytes7[constants[29]] = (byte) constants[1];
                    bytes7[constants[30]] = (byte) constants[79];
                    bytes7[constants[32]] = (byte) constants[0];
                    bytes7[constants[33]] = (byte) constants[80];
                    bytes7[constants[34]] = (byte) constants[1];
                    bytes7[constants[35]] = (byte) constants[77];
                    bytes7[constants[36]] = (byte) constants[1];
                    bytes7[constants[37]] = (byte) constants[46];
                    bytes7[constants[38]] = (byte) constants[1];
                    bytes7[constants[39]] = (byte) constants[51];
                    bytes7[constants[0]] = (byte) constants[0];
                    bytes7[constants[54]] = (byte) constants[81];
                    bytes7[constants[46]] = (byte) constants[1];
                    bytes7[constants[56]] = (byte) constants[45];
                    bytes7[constants[58]] = (byte) constants[1];
                    bytes7[constants[59]] = (byte) constants[46];
                    bytes7[constants[60]] = (byte) constants[1];
                    bytes7[constants[61]] = (byte) constants[77];
                    bytes7[constants[62]] = (byte) constants[0];
                    bytes7[constants[63]] = (byte) constants[82];
                    bytes7[constants[64]] = (byte) constants[1];
                    bytes7[constants[65]] = (byte) constants[45];
                    bytes7[constants[67]] = (byte) constants[1];
                    bytes7[constants[68]] = (byte) constants[46];
                    bytes7[constants[41]] = (byte) constants[1];
                    bytes7[constants[70]] = (byte) constants[53];
                    bytes7[constants[12]] = (byte) constants[1];
                    bytes7[constants[72]] = (byte) constants[66];
                    bytes7[constants[73]] = (byte) constants[1];
                    bytes7[constants[3]] = (byte) constants[69];
                    bytes7[constants[6]] = (byte) constants[1];
                    bytes7[constants[9]] = (byte) constants[71];
                    bytes7[constants[83]] = (byte) constants[1];
                    bytes7[constants[15]] = (byte) constants[66];
                    bytes7[constants[18]] = (byte) constants[1];
                    bytes7[constants[21]] = (byte) constants[69];
                    GameCanvas.showError(StringDecoder.bytesToString(bytes7));
                }
            } catch (Exception e) {
                // Catches everything the inner handlers let through, including
                // InterruptedException from the sleep and any exception raised while showing an
                // error, and goes straight to the next pass.
                continue;
            }
        }
    }

    /**
     * 初始化常量数组
     */
    private static void initConstants() {
        // Each entry is a constant expression folded when the class loads, where " ".length() is 1
        // and "   ".length() is 3. Java binds + and - tighter than <<, and << tighter than ^ and
        // &, so entry 1 is (5<<3) & ~(5<<3) = 0, entry 2 is 1, entry 4 is 1<<1 = 2 and entry 5 is
        // 3.
        constants = new int[84];
        constants[0] = (0x2f ^ 0x20) << " ".length();
        constants[1] = (0x25 ^ 0x20) << "   ".length() & ~((0x54 ^ 0x51) << "   ".length());
        constants[2] = " ".length();
        constants[3] = 0x75 ^ 0x44;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x5b ^ 0x42) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x8d ^ 0xc6) << " ".length() ^ 146 + 84 - 206 + 123;
        constants[9] = 116 + 18 - 36 + 93 ^ (0xac ^ 0x8f) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x4d ^ 0x40 ^ (0xc5 ^ 0xc0) << " ".length();
        constants[12] = (0xc5 ^ 0xb4 ^ (0x56 ^ 0x65) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x17 ^ 0x72 ^ (0x95 ^ 0x8e) << (" ".length() << " ".length());
        constants[15] = 0x2e ^ 0x1b;
        constants[16] = (0xcd ^ 0xbe ^ (0x60 ^ 0x5b) << " ".length()) << " ".length();
        constants[17] = 63 + 191 - 55 + 2 ^ (0xa0 ^ 0xc1) << " ".length();
        constants[18] = (0xb2 ^ 0xa9) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x65 ^ 0x68;
        constants[21] = 165 + 131 - 279 + 150 ^ (6 ^ 0xf) << (" ".length() << (" ".length() << " ".length()));
        constants[22] = ((0xa4 ^ 0xbd) << (" ".length() << " ".length()) ^ (0xc5 ^ 0xa6)) << " ".length();
        constants[23] = 0xdb ^ 0xae ^ (0x8c ^ 0xb1) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x7e ^ 0x6f;
        constants[26] = (0xbe ^ 0xad ^ (0x17 ^ 0x1a) << " ".length()) << " ".length();
        constants[27] = 0x9f ^ 0x8c;
        constants[28] = (0x4c ^ 0x6f ^ (0x85 ^ 0x8c) << (" ".length() << " ".length())) << "   ".length();
        constants[29] = (0xb8 ^ 0x99 ^ (0xbb ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[30] = 0x61 ^ 0x74;
        constants[31] = (0x47 ^ 0x64) << " ".length() ^ 33 + 87 - 89 + 96;
        constants[32] = (0xcf ^ 0xc4) << " ".length();
        constants[33] = 0x8c ^ 0x9b;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x32 ^ 0x2b;
        constants[36] = ((0xb ^ 6) << "   ".length() ^ (0xfb ^ 0x9e)) << " ".length();
        constants[37] = 68 + 63 - 74 + 72 ^ (0xfc ^ 0xb1) << " ".length();
        constants[38] = ((0x5d ^ 0x5a) << (" ".length() << (" ".length() << " ".length())) ^ (0xe1 ^ 0x96)) << (" ".length() << " ".length());
        constants[39] = 0x9c ^ 0x81;
        constants[40] = 607 + 2785 - 3246 + 3187 << " ".length();
        constants[41] = (0x22 ^ 0x29) << (" ".length() << " ".length());
        constants[42] = (0x5a ^ 0x73 ^ (0x1d ^ 0x10) << (" ".length() << " ".length())) << " ".length();
        constants[43] = ((0x83 ^ 0x92) << " ".length() ^ (0x54 ^ 0x65)) << (" ".length() << " ".length());
        constants[44] = -((0x99 ^ 0x9e) << (" ".length() << " ".length()) ^ (0xb ^ 0x3e));
        constants[45] = 0x75 ^ 0x1c;
        constants[46] = " ".length() << ((0x2b ^ 0x2e) << " ".length() ^ (0xa1 ^ 0xae));
        constants[47] = ((0x6e ^ 0x4d) << " ".length() ^ (0x6b ^ 0x36)) << (" ".length() << " ".length());
        constants[48] = (0 ^ 7) << (0x6d ^ 0x68) ^ 130 + 80 - 207 + 140;
        constants[49] = 0xf0 ^ 0x91;
        constants[50] = ((0 ^ 0xf) << (" ".length() << " ".length()) ^ (0x80 ^ 0xa5)) << (" ".length() << " ".length());
        constants[51] = (0x98 ^ 0xaf) << " ".length();
        constants[52] = (0x4a ^ 0x47) << "   ".length();
        constants[53] = 0x16 ^ 0x65;
        constants[54] = 0x95 ^ 0x8a;
        constants[55] = -(0xa ^ 0x15);
        constants[56] = (0x2e ^ 0x27) << " ".length() ^ (0xa4 ^ 0x97);
        constants[57] = 0x74 ^ 1 ^ (0x18 ^ 0x13) << " ".length();
        constants[58] = (" ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x1e)) << " ".length();
        constants[59] = (0xa1 ^ 0x80) << " ".length() ^ (0x79 ^ 0x18);
        constants[60] = ("   ".length() << "   ".length() ^ (0x32 ^ 0x23)) << (" ".length() << " ".length());
        constants[61] = (0x13 ^ 0x40) << " ".length() ^ 53 + 0 - -12 + 66;
        constants[62] = (0x8f ^ 0x9c) << " ".length();
        constants[63] = 0x7c ^ 0x5b;
        constants[64] = (0xc5 ^ 0xc0) << "   ".length();
        constants[65] = 0xe8 ^ 0xc1;
        constants[66] = 148 + 117 - 102 + 56 ^ (0x7a ^ 0x25) << " ".length();
        constants[67] = (0x2d ^ 0x38) << " ".length();
        constants[68] = 0x9c ^ 0xb7;
        constants[69] = (0xf ^ 0x36) << " ".length();
        constants[70] = 0x98 ^ 0xb5;
        constants[71] = (0x8f ^ 0xb4) << " ".length();
        constants[72] = 0x92 ^ 0xa1 ^ (0x64 ^ 0x63) << (" ".length() << " ".length());
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xc ^ 0x77);
        constants[75] = -(0xbf ^ 0xb3);
        constants[76] = (0x29 ^ 8) << " ".length() ^ (0x5a ^ 0x7f);
        constants[77] = (0x9e ^ 0x83) << (" ".length() << " ".length());
        constants[78] = -(33 + 106 - 24 + 12 ^ (0x3a ^ 0x1b) << " ".length());
        constants[79] = 0x62 ^ 9;
        constants[80] = -(52 + 56 - 82 + 101 << " ".length() ^ 146 + 111 - 190 + 124);
        constants[81] = -(5 ^ 0x2a);
        constants[82] = -(0x41 ^ 0x64);
        constants[83] = (0x32 ^ 0x3f) << (" ".length() << " ".length());
    }

    /**
     * 清理资源并重置状态
     */
    public static void clears() {
        // Resets all four flags and the shared list reference. After this, connectLoop would fail
        // on every pass until cinitclone rebuilds both constants and instance.
        running = false;
        accepted = false;
        instance = null;
        requestSent = false;
        constants = null;
    }

    // 以下方法重写Vector类的方法，均为同步方法

    @Override
    public final synchronized void addElement(Object obj) {
        // Delegates to Vector; these overrides add no behavior beyond the superclass, which
        // already synchronizes these methods, and being final they cannot be overridden again.
        super.addElement(obj);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an index below 0 or not less than the current
     * size.
     */
    @Override
    public final synchronized Object elementAt(int index) {
        return super.elementAt(index);
    }

    /**
     * Empties the shared list that connectLoop appends to; contents added by a later accepted
     * reply then start from index 0.
     */
    @Override
    public final synchronized void removeAllElements() {
        super.removeAllElements();
    }

    /**
     * Removes only the first element equal to obj and returns false when none matches.
     */
    @Override
    public final synchronized boolean removeElement(Object obj) {
        return super.removeElement(obj);
    }

    /**
     * Accepts an index from 0 to the current size inclusive, shifting later elements up by one.
     */
    @Override
    public final synchronized void insertElementAt(Object obj, int index) {
        super.insertElementAt(obj, index);
    }

    /**
     * Shifts later elements down by one, so indices held by callers past this position move down
     * as well.
     */
    @Override
    public final synchronized void removeElementAt(int index) {
        super.removeElementAt(index);
    }

    // 由静态初始化块调用，初始化常量并创建实例
    public static void cinitclone() {
        // The table must be built first because connectLoop reads it on every pass. Being public,
        // this can rebuild both the table and a new empty list after clears() has set them to
        // null.
        initConstants();
        instance = new ServerResponses();
    }
}
