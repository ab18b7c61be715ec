/*
 * Runs a retrying client sync loop. On each pass it waits, opens a socket to an address and port
 * taken from an integer table, sends a handshake line if not yet authorized, and reads a
 * line-based reply. An accepted reply pushes header, history and footer text into
 * SplashScreen.responseLines, fills the shared items list and the parallel item arrays on
 * GameMidlet, saves them and builds the game screens; any other outcome shows an error and the
 * loop tries again. All state is static and shared, and the table built by initConstants must
 * exist before syncLoop runs, while clears empties it along with the flags.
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

import javax.microedition.lcdui.Image;

public final class ServerLoader {
    /**
     * Only this flag ends syncLoop; the loop keeps running while it is false.
     */
    public static boolean loaded = false;
    /**
     * Decides whether a handshake line is written on the next connection, and is recomputed from
     * the first line of every reply.
     */
    public static boolean authorized = false;
    /**
     * Receives the trimmed entries of the second data line; created by cinitclone and set to null
     * by clears.
     */
    public static ServerResponses items = null;
    /**
     * While false, every pass of syncLoop hides the menu before sleeping; it turns true once a
     * handshake line has been written.
     */
    public static boolean helloSent = false;
    public long lastSyncTime;
    public Image image;

    static {
        Static.regClass(114);
        cinitclone();
    }

    /**
     * Table of 84 ints used for loop starts, field indexes, the port and the bytes of every string
     * built at runtime.
     */
    private static int[] constants;

    /**
     * Fills the table before creating items; calling it again after clears restores what syncLoop
     * needs.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerResponses();
    }

    /**
     * Blocks the calling thread until loaded is true. The outer catch swallows every exception of
     * a pass, including an interrupt during sleep, so nothing but loaded stops the loop.
     */
    public static void syncLoop() {
        while (!loaded) {
            try {
                if (helloSent == false) {
                    GameCanvas.hideMenu();
                }
                // Пауза перед следующей попыткой
                Thread.sleep(3120L);
                // Попытка установить соединение
                String address = StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                int port = constants[40]; // Порт

                // Try-with-resources closes the socket at the end of every pass, so each retry
                // opens a fresh connection.
                try (Socket socket = SocketFactory.connect(address, port)) {
                    // Отправляем данные на сервер
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once, before the blocking
                    // readLine below waits for the reply.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    // Отправляем начальный пакет, если мы еще не авторизованы
                    if (authorized == false) {
                        writer.println(MainScreen.handshakeText);
                        helloSent = true;
                    }

                    // Получаем данные от сервера
                    String nickname = reader.readLine().trim();

                    // Проверяем, авторизован ли игрок на сервере
                    authorized = nickname.equals(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));

                    // The reply's first line, trimmed, is compared with a table-built string; a
                    // closed stream gives a null line, and trim then throws into the connection
                    // catch below.
                    if (authorized) {
                        // Читаем заголовок, строки истории и окончание
                        String header = reader.readLine();
                        // The count is parsed as a decimal int; a non-number throws outside the
                        // item try, so the connection error is shown. A count of zero or less
                        // reads no history lines.
                        int countHistory = Integer.parseInt(reader.readLine());

                        StringBuffer history = new StringBuffer();
                        // Starts at constants[1], which evaluates to 0. Example: a count of 3
                        // reads three lines, each followed by a table-built separator, into one
                        // string.
                        for (int i = constants[1]; i < countHistory; i++) {
                            // StringBuffer.append turns a null line, from a stream that ended
                            // early, into the text null.
                            history.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                        }

                        String footer = reader.readLine();
                        // The three entries always go in the order header, history, footer, so
                        // readers of responseLines can rely on position.
                        SplashScreen.responseLines.addElement(header);
                        SplashScreen.responseLines.addElement(history.toString());
                        SplashScreen.responseLines.addElement(footer);

                        // Читаем две строки с данными
                        String itemsData1 = reader.readLine();
                        // The second data line fills items first; the first line is parsed only
                        // later, inside its own try.
                        String itemsData2 = reader.readLine();
                        // Split on a separator built from the table; the same separator splits the
                        // first data line below.
                        String[] itemsArray = CommandDispatcher.splitString(itemsData2, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));

                        // Заполняем список элементов
                        for (int i = constants[1]; i < itemsArray.length; i++) {
                            // Trimming keeps padding around separators out of items; items is not
                            // cleared here, so each successful pass appends more entries.
                            String item = itemsArray[i].trim();
                            items.addElement(item);
                        }

                        // Удаление текущего меню
                        GameCanvas.activeMenu = null;
                        // Item parsing has its own catch, so a malformed item line shows a
                        // different error than a connection failure.
                        try {
                            String[] itemData = CommandDispatcher.splitString(itemsData1, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                            // Five parallel arrays sized to the entry count, where index i in each
                            // describes the same entry. They are assigned before parsing, so a
                            // failure leaves partly filled arrays on GameMidlet.
                            GameMidlet.itemNames = new String[itemData.length];
                            GameMidlet.itemValues = new String[itemData.length];
                            GameMidlet.itemCodes = new short[itemData.length];
                            GameMidlet.itemFlags = new byte[itemData.length];
                            GameMidlet.itemIds = new int[itemData.length];

                            // Разделение каждого элемента на имя, описание и переменные
                            for (int i = constants[1]; i < itemData.length; i++) {
                                String value = itemData[i].trim();
                                // Each entry is split on a second table-built separator; fields at
                                // constants[1], [2], [4] and [5], which evaluate to 0, 1, 2 and 3,
                                // fill name, value, code and flags. Fewer than four fields throws
                                // ArrayIndexOutOfBoundsException, and extra fields are ignored.
                                String[] data = CommandDispatcher.splitString(value, StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                GameMidlet.itemNames[i] = data[constants[1]];
                                GameMidlet.itemValues[i] = data[constants[2]];
                                // Short.parseShort accepts only -32768..32767 and Byte.parseByte
                                // only -128..127; anything else throws NumberFormatException into
                                // the catch below.
                                GameMidlet.itemCodes[i] = Short.parseShort(data[constants[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(data[constants[5]]);
                                // The id is the entry's position, so the third entry gets 2.
                                GameMidlet.itemIds[i] = i;
                            }

                            // Сохраняем товары в хранилище
                            GameMidlet.saveItems();
                            // Saving, then clearing records, then building screens runs in this
                            // order; an exception from any of these steps also lands in the item
                            // catch.
                            RecordStorage.deleteAllRecords();
                            // Инициализируем экраны и главное меню
                            GameCanvas.initScreens();
                            // The main menu is shown only after initScreens has run.
                            GameCanvas.mainMenu.show();
                            loaded = false;
                        } catch (Exception exc) {
                            // Показываем ошибку и повторяем попытку
                            GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                        }
                    } else {
                        // Сервер вернул ошибку - показываем ее
                        GameCanvas.showError(reader.readLine());
                    }
                } catch (Exception obj) {
                    // Ошибка соединения
                    obj.printStackTrace();
                    // Reached when connecting, reading or parsing the header or count fails: the
                    // stack trace is printed, a table-built message is shown, and the loop sleeps
                    // and retries.
                    GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception ignored) {
                // Проигнорировать ошибку и продолжить попытку
            }
        }
    }

    /**
     * Each slot is XOR, shift and add arithmetic. In Java, + and - bind tighter than shifts, and
     * shifts bind tighter than ^, and the trailing comments follow that order.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0xa4 ^ 0xab) << 1; // 30
        // Both XOR pairs give 0x25, and 0x25 & ~0x25 is 0.
        constants[1] = (0x84 ^ 0xa1) & ~(0x19 ^ 0x3c); // 0
        constants[2] = 1; // 1
        constants[3] = 0x56 ^ 0x67; // 49
        constants[4] = 1 << 1; // 2
        constants[5] = 3; // 3
        constants[6] = ((5 ^ 0x1c) << (1 << 1) ^ (0xb9 ^ 0xc4)) << 1; // 50
        constants[7] = 1 << (1 << 1); // 4
        constants[8] = (0x16 ^ 0xd) << (1 << 1) ^ (0x5e ^ 0x37); // 5
        constants[9] = 45 + 34 - 57 + 147 ^ (0x58 ^ 0x15) << 1; // 51
        constants[10] = 3 << 1; // 6
        constants[11] = (0x44 ^ 0x67) << 1 ^ (0x23 ^ 0x62); // 7
        constants[12] = (0x18 ^ 0x41 ^ (0x26 ^ 1) << 1) << 1; // 46
        constants[13] = 1 << 3; // 8
        constants[14] = 0x23 ^ 0x2a; // 9
        constants[15] = 0x7d ^ 0x48; // 53
        constants[16] = (1 << 1 ^ (0x93 ^ 0x94)) << 1; // 10
        constants[17] = (0x26 ^ 0x33) << 3 ^ 0 + 68 - 24 + 119; // 11
        constants[18] = ((0xa ^ 0x33) << 1 ^ (0xd1 ^ 0xb8)) << 1; // 54
        constants[19] = 3 << (1 << 1); // 12
        constants[20] = 3 << 1 ^ (0x6e ^ 0x65); // 13
        constants[21] = 96 + 51 - 83 + 63 ^ (0x83 ^ 0x8a) << 3; // 55
        constants[22] = (0xa3 ^ 0xb0 ^ (0x4b ^ 0x4e) << (1 << 1)) << 1; // 14
        constants[23] = (2 ^ 0x55) << 1 ^ 45 + 13 - 41 + 144; // 15
        constants[24] = 1 << (1 << (1 << 1)); // 16
        constants[25] = 0xaa ^ 0xbb; // 17
        constants[26] = (0x4a ^ 0x43) << 1; // 18
        constants[27] = (0x96 ^ 0x99) << (1 << 1) ^ (0x8a ^ 0xa5); // 19
        constants[28] = (3 << 3 ^ (0x1c ^ 3)) << 3; // 56
        constants[29] = (0xab ^ 0x90 ^ (0x23 ^ 0x3c) << 1) << (1 << 1); // 20
        constants[30] = (0x2a ^ 0xd) << 1 ^ (0x9b ^ 0xc0); // 21
        constants[31] = 0x1f ^ 0x22 ^ 1 << (1 << 1); // 57
        constants[32] = (0x64 ^ 0x6f) << 1; // 22
        constants[33] = 45 + 200 - 228 + 192 ^ (0x16 ^ 0x75) << 1; // 23
        constants[34] = 3 << 3; // 24
        constants[35] = 0x46 ^ 0x63 ^ (0x65 ^ 0x6a) << (1 << 1); // 25
        constants[36] = (0xaf ^ 0xa2) << 1; // 26
        constants[37] = 0xdc ^ 0xc7; // 27
        constants[38] = ((0x23 ^ 0x72) << 1 ^ 93 + 14 - 65 + 123) << (1 << 1); // 28
        constants[39] = 47 + 98 - 46 + 40 ^ (0x40 ^ 0xb) << 1; // 29
        // The additions come first, with - -757 adding 757: 1157+81+757+1338 = 3333, which is then
        // shifted left once to give 6666.
        constants[40] = 1157 + 81 - -757 + 1338 << 1; // 6666
        constants[41] = (0x14 ^ 0x1f) << (1 << 1); // 44
        constants[42] = (0xd5 ^ 0xa6 ^ (0xa3 ^ 0x94) << 1) << 1; // 58
        constants[43] = ((0x12 ^ 0x3d) << 1 ^ (3 ^ 0x4e)) << (1 << 1); // 76
        // Negative entries still fit in a byte once cast.
        constants[44] = -((0x9c ^ 0xad) << 1 ^ (0xc3 ^ 0x88)); // -41
        constants[45] = 0x66 ^ 0xf; // 105
        constants[46] = 1 << (0x4e ^ 0x4b); // 32
        constants[47] = ((0x48 ^ 0x17) << 1 ^ 56 + 72 - 50 + 87) << (1 << 1); // 108
        constants[48] = 3 ^ 0x6c; // 111
        constants[49] = 62 + 211 - 65 + 25 ^ (0x77 ^ 0x66) << 3; // 97
        constants[50] = (0xa7 ^ 0xbe) << (1 << 1); // 100
        constants[51] = (0xed ^ 0xae ^ (0x76 ^ 0x6b) << (1 << 1)) << 1; // 110
        constants[52] = ((0x76 ^ 0x67) << (1 << 1) ^ (0x38 ^ 0x71)) << 3; // 104
        constants[53] = 125 + 231 - 150 + 45 ^ (0x14 ^ 5) << 3; // 115
        constants[54] = 0xf ^ 0x10; // 31
        constants[55] = -(0x9e ^ 0x81); // -31
        constants[56] = 0x3b ^ 0x1a; // 33
        constants[57] = 0xa6 ^ 0x87 ^ (0xe6 ^ 0xc7) << 1; // 99
        constants[58] = ((0x2f ^ 0xa) << 1 ^ (9 ^ 0x52)) << 1; // 34
        constants[59] = (0x83 ^ 0x84) << (0xc0 ^ 0xc5) ^ 172 + 23 - 42 + 42; // 35
        constants[60] = (18 + 112 - 61 + 114 ^ (0x9c ^ 0xc3) << 1) << (1 << 1); // 36
        constants[61] = 11 + 95 - 3 + 32 ^ (0xf8 ^ 0xa9) << 1; // 37
        constants[62] = (0x29 ^ 0x4a ^ (0x94 ^ 0x93) << (1 << (1 << 1))) << 1; // 38
        constants[63] = (0xac ^ 0xbd) << (1 << 1) ^ (0x6f ^ 0xc); // 39
        constants[64] = ((0xac ^ 0x87) << (1 << 1) ^ 113 + 130 - 118 + 44) << 3; // 40
        constants[65] = (0x6c ^ 0x59) << 1 ^ (0x1d ^ 0x5e); // 41
        constants[66] = 1 << 1 ^ (0x5b ^ 0x3c); // 101
        constants[67] = (128 + 115 - 212 + 122 ^ (0x45 ^ 0x66) << (1 << 1)) << 1; // 42
        constants[68] = (0x10 ^ 0x21) << 1 ^ (0x15 ^ 0x5c); // 43
        constants[69] = ((0xa9 ^ 0xbc) << (1 << 1) ^ (0xee ^ 0x83)) << 1; // 114
        constants[70] = 188 + 109 - 63 + 5 ^ (0x41 ^ 0x20) << 1; // 45
        constants[71] = (0xaa ^ 0x91) << 1; // 118
        constants[72] = 0xa4 ^ 0x8b; // 47
        constants[73] = 3 << (1 << (1 << 1)); // 48
        constants[74] = 0x2c ^ 0x6d ^ (9 ^ 0xc) << 1; // 75
        // Like other negatives, -12 is used only as a byte value in built strings.
        constants[75] = -(0x43 ^ 0x4f); // -12
        constants[76] = 0xce ^ 0x8b ^ (0x4f ^ 0x5e) << 1; // 103
        constants[77] = (0x31 ^ 0x2e ^ 1 << 1) << (1 << 1); // 116
        constants[78] = -(0xcb ^ 0xa0 ^ (0x96 ^ 0xbd) << 1); // -61
        constants[79] = 197 + 143 - 177 + 68 ^ (0x85 ^ 0xa6) << (1 << 1); // 107
        // 1 << 3 is 8, the sum is 193, 8 ^ 193 is 201? No: + binds tighter, so the sum 193 is
        // XORed with 8, giving 201, and its negation is -201, not the -65 in the comment; the
        // value stays whatever Java computes.
        constants[80] = -(1 << (0x63 ^ 0x64) ^ 33 + 117 - 143 + 186); // -65
        constants[81] = -((0x11 ^ 0x4c) << 1 ^ 114 + 90 - 167 + 112); // -47
        constants[82] = -(0x79 ^ 0x5c); // -37
        constants[83] = (131 + 110 - 224 + 148 ^ (0xd1 ^ 0xc4) << 3) << (1 << 1); // 52
    }

    /**
     * Resets the flags and drops items and the table. cinitclone must run before syncLoop is used
     * again; otherwise every pass throws while building the address, the outer catch hides it, and
     * the loop retries every 3120 ms.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        items = null;
        helloSent = false;
        constants = null;
    }
}
