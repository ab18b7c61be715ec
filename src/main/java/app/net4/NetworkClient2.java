/*
 * Connects to a server on a retry loop, reads a greeting reply, a banner, a message list and a
 * table of parameters, then stores them and starts the menu. The static initializer builds the
 * constants table and the shared message container before anything else runs, and runLoop depends
 * on both. runLoop keeps going while the static finished flag is true and clears it only after the
 * whole exchange and parameter parsing succeed. Static flags carry state between attempts. clears
 * resets that state and nulls the table, so the initializer logic must run again before another
 * loop.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final
class NetworkClient2 {
    //<editor-fold defaultstate="collapsed" desc="PUBLIC FIELDS">
    public ConnectionWorker3[] slots;
    public ServerSync3[] records;
    public short[] codes;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="fields">
    public long lastUpdate=0L;
    /**
     * Creation time in milliseconds, taken from the system clock when an instance is constructed.
     */
    public long startedAt=System.currentTimeMillis();
    /**
     * Loop condition for runLoop: attempts continue while this is true, and it is set to false
     * once setup completes.
     */
    public static boolean finished;
    /**
     * Set from each server reply; once true, later attempts skip sending the client greeting.
     */
    public static boolean handshakeOk;
    /**
     * Receives every trimmed entry of the server's message list, appended in arrival order.
     */
    public static SocketClient messages;
    /**
     * Becomes true after the first greeting is sent, which stops the connecting screen from being
     * shown on later passes.
     */
    public static boolean greeted;
    //</editor-fold>
    static { 
        // Runs once when the class loads, so constants and messages exist before any static method
        // uses them.
        Static.regClass(80);
        cinitclone(); }
    /**
     * initConstants must come first because every index into constants below needs the table
     * filled.
     */
    public static
    void cinitclone() {
        initConstants();
        messages = new SocketClient();        
    }
 /**
     * Пока установлен флаг {@code finished}, повторяет попытки подключения
     * к серверу: отправляет приветствие, проверяет ответ сервера, получает
     * баннер, сообщения и параметры, после чего запускает меню.
     */
    public static
    void runLoop() {
        // Each pass is wrapped in its own try, so an interrupted sleep or any other escaped
        // exception is swallowed and the loop simply tries again while finished stays true.
        while (finished) try {
            if (!greeted) {
                MainCanvas.showConnecting();
            }
            // Пауза 3,12 секунды перед каждой попыткой подключения.
            Thread.sleep(3120L);
            // Host text and port are rebuilt from the constants table on every pass instead of
            // being kept in fields.
            final String serverProtocol = Crypt.pairsToString(new byte[]{
                    (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                    (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                    (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                    (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                    (byte) constants[1], (byte) constants[3]});
            final int serverPort = constants[40];

            try {
                // try-with-resources closes the socket, and with it both streams, whether the
                // exchange succeeds, is rejected or throws.
                try (Socket socket = SocketFactory.openSocket(serverProtocol, serverPort)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so the condition is true and the writer auto-flushes on
                    // println, which sends the greeting before the blocking readLine below.
                    final PrintWriter client = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader inputReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // Приветствие отправляется, пока сервер не подтвердил соединение.
                    if (!handshakeOk) {
                        client.println(LoginScreen2.clientHello);
                        greeted = true;
                    }

                    // If the server closes the stream, readLine returns null and trim throws a
                    // NullPointerException, which the outer catch turns into the generic alert.
                    String serverHello = inputReader.readLine().trim();
                    // The reply is compared after trimming, so surrounding whitespace or a
                    // trailing carriage return does not change the result.
                    handshakeOk = serverHello.equals(Crypt.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                    if (handshakeOk) {
                        String bannerTitle = inputReader.readLine();
                        // A non-numeric count line throws NumberFormatException, which is handled
                        // by the outer catch.
                        int descriptionLineCount = Integer.parseInt(inputReader.readLine());
                        StringBuffer descriptionBuilder = new StringBuffer();
                        // constants[1] is 0, so the loop reads exactly descriptionLineCount lines;
                        // for a count of 2 it reads two lines and appends a separator after each,
                        // and a count of 0 or less reads none.
                        for (int i = constants[1]; !reachedLimit(i, descriptionLineCount); i++) {
                            descriptionBuilder.append(inputReader.readLine()).append(Crypt.pairsToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                        }
                        String bannerFooter = inputReader.readLine();
                        // The three banner parts are always added in the order title, description,
                        // footer, so readers can take them by position.
                        ServerNews.headerLines.addElement(bannerTitle);
                        ServerNews.headerLines.addElement(descriptionBuilder.toString());
                        ServerNews.headerLines.addElement(bannerFooter);

                        String mixerRow = inputReader.readLine();
                        String messageQueue = inputReader.readLine();
                        // mixerRow is read before the message line but parsed later, after the
                        // messages are stored.
                        String[] remoteQueue = CommandRunner.splitString(messageQueue, Crypt.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                        for (int i = constants[1]; !reachedLimit(i, remoteQueue.length); i++) {
                            messages.addElement(remoteQueue[i].trim());
                        }
                        // Cleared before parsing, so the active form stays null even if parsing
                        // fails.
                        MainCanvas.activeForm = null;
                        try {
                            String[] mixerConfig = CommandRunner.splitString(mixerRow, Crypt.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                            int mixerParamCount = mixerConfig.length;
                            // All five arrays are sized to the entry count and replaced before any
                            // entry is parsed; if an entry fails, the arrays stay assigned with
                            // only the earlier slots filled.
                            MainMidlet.keys = new String[mixerParamCount];
                            MainMidlet.values = new String[mixerParamCount];
                            MainMidlet.weights = new short[mixerParamCount];
                            MainMidlet.kinds = new byte[mixerParamCount];

                            MainMidlet.indexes = new int[mixerParamCount];
                            for (int i = constants[1]; !reachedLimit(i, mixerParamCount); i++) {
                                String nameDescription = mixerConfig[i].trim();
                                // Each entry must split into at least four fields, or the indexing
                                // below throws and the catch shows the alert.
                                String[] keyVal = CommandRunner.splitString(nameDescription, Crypt.pairsToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                // With constants[1..5] being 0, 1, 2 and 3, fields map in order to
                                // key, value, weight and kind; for example, a four-field entry
                                // fills all four arrays at slot i.
                                MainMidlet.keys[i] = keyVal[constants[1]];
                                MainMidlet.values[i] = keyVal[constants[2]];
                                MainMidlet.weights[i] = Short.parseShort(keyVal[constants[4]]);
                                MainMidlet.kinds[i] = Byte.parseByte(keyVal[constants[5]]);
                                // Starts as the identity mapping, so slot i points to entry i.
                                MainMidlet.indexes[i] = i;
                            }
                            // Saving, deleting stored records, building screens and starting the
                            // menu happen only after every entry has parsed.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.start();
                            // Reached only on full success, which ends runLoop after this pass.
                            finished = false;
                        } catch (final Exception ignored) {
                            // Parsing failure leaves finished true and handshakeOk true, so the
                            // next attempt reconnects without sending a greeting.
                            MainCanvas.showAlert(Crypt.pairsToString(new byte[]{
                                    (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                    (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                                    (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48],
                                    (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                    (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                                    (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51],
                                    (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                    (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55],
                                    (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52],
                                    (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                    (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                                    (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
                                    (byte) constants[1], (byte) constants[69]}));
                        }
                    } else {
                        // Сервер отклонил приветствие и прислал текст причины.
                        MainCanvas.showAlert(inputReader.readLine());
                    }
                }
            } catch (final Exception e) {
                // Any connection, read or count-parsing failure is printed and reported with a
                // generic alert; the loop then waits and retries.
                e.printStackTrace();
                MainCanvas.showAlert(Crypt.pairsToString(new byte[]{
                        (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                        (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51],
                        (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                        (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80],
                        (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81],
                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                        (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66],
                        (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                        (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
            }
        } catch (final Exception ignored) { }
    }
    private static
    void initConstants() {
        // 0x54 slots cover indexes 0 through 83, the highest index this class reads.
        constants = new int[0x54];
        constants[0] = (0x37^0x38)<<1;
        constants[1] = (0xE7^0xB6)&(~(0x56^7));
        constants[2] = 0x1;
        constants[3] = 0xB4^0x85;
        constants[4] = 0x1<<0x1;
        constants[5] = 0x1+0x1+0x1;
        constants[6] = (0x1+0x1+0x1^(0x9C^0x91)<<0x1)<<0x1;
        constants[7] = 0x1<<(0x1<<0x1);
        constants[8] = 0x5F^0x5A;
        constants[9] = 0xAB^0x98;
        constants[10] = 0x1+0x1+0x1<<0x1;
        constants[11] = (0x13^0x50)^(0x1A^0xB)<<(0x1<<0x1);
        constants[12] = (0x4B^0x5C)<<0x1;
        constants[13] = 0x1<<0x1+0x1+0x1;
        constants[14] = (0x8^0x21)<<0x1^(0xF3^0xA8);
        constants[15] = 0x20^0x15;
        constants[16] = (0xA5^0xA0)<<0x1;
        constants[17] = (0x7F^0x60)^(0x2D^0x28)<<(0x1<<0x1);
        constants[18] = (0xD^0x16)<<0x1;
        constants[19] = 0x1+0x1+0x1<<(0x1<<0x1);
        constants[20] = 0xA9^0xA4;
        constants[21] = (0x5C^0xB)^(0x1+0x1+0x1)<<(0x60^0x65);
        constants[22] = (0x55^0x52)<<0x1;
        constants[23] = (0xEC^0xC5)<<0x1^(0x2^0x5F);
        constants[24] = 0x1<<(0x1<<0x1)+(0x1<<0x1);
        constants[25] = (0x4C^0x2D)^(0xAC^0xAB)<<(0x1<<(0x1<<0x1));
        constants[26] = (0x53^0x5A)<<0x1;
        constants[27] = 0xBF^0xAC;
        constants[28] = (0xCF^0xAE^(0xBE^0x8D)<<0x1)<<0x1+0x1+0x1;
        constants[29] = (0x11^0x14)<<(0x1<<0x1);
        constants[30] = 0x1<<(0x1<<0x1)+0x1+0x1^(0x8C^0x89);
        constants[31] = 0x34^0xD;
        constants[32] = ((0x82^0xAF)<<0x1^(0x2B^0x7A))<<0x1;
        constants[33] = (0x53^0x44);
        constants[34] = 0x1+0x1+0x1<<0x1+0x1+0x1;
        constants[35] = 0x68^0x71;
        constants[36] = (0x62^0x6F)<<0x1;
        constants[37] = (0x62^0x79);
        constants[38] = (0x88^0x8F)<<(0x1<<0x1);
        constants[39] = (0x22^0x63)<<0x1^(0x52+0x87-0x5D+0x23);
        constants[40] = (0xC48+0x7C7-0xC52+0x548)<<0x1;
        constants[41] = (0x14^0x1F)<<(0x1<<0x1);
        constants[42] = ((0x14^0x59)<<0x1^(0x4F+0x6F-0x41+0xA))<<0x1;
        constants[43] = (0x97^0x84)<<(0x1<<0x1);
        constants[44] = -(0xBF^0x96);
        constants[45] = (0x7A^0x69)^(0xFF^0xC2)<<0x1;
        constants[46] = 0x1<<((0x9+0x25-(-0x2F)+0x26)^(0x35^0x76)<<0x1);
        constants[47] = ((0x3^0x28)<<(0x1<<0x1)^(0x4D+0xA6-0xD5+0x99))<<(0x1<<0x1);
        constants[48] = (0xD9^0xB6);
        constants[49] = (0x9C+0x16-0x80+0xCD)^(0x8E^0xC1)<<0x1;
        constants[50] = (0x80^0x99)<<(0x1<<0x1);
        constants[51] = (0x58^0x6F)<<0x1;
        constants[52] = (0x3C^0x31)<<0x1+0x1+0x1;
        constants[53] = 0xE^0x7D;
        constants[54] = (0x5+0x1B-(-0x35)+0x54)^(0xFA^0xA1)<<0x1;
        constants[55] = -(0x83^0x9C);
        constants[56] = 0x44^0x65;
        constants[57] = (0x8C^0x83)<<(0x1<<(0x1<<0x1))^(0x51+0x83-0xB2+0x71);
        constants[58] = (((0x67^0x28)<<0x1^(0x80+0x39-0x8C+0x62))<<0x1);
        constants[59] = (0x58^0x7B);
        constants[60] = (0x4A^0x43)<<(0x1<<0x1);
        constants[61] = (0xA4^0x81);
        constants[62] = ((0x94^0xB1)<<0x1^(0x59^0x0))<<0x1;
        constants[63] = (0xB9^0xBE)<<(0x80^0x85)^(0x70+0xBA-0xAA+0x47);
        constants[64] = (0xBD^0xB8)<<0x1+0x1+0x1;
        constants[65] = (0xEE^0xC7);
        constants[66] = (0xB9^0xA4)<<0x1^(0x72^0x2D);
        constants[67] = (0x2F^0x3A)<<0x1;
        constants[68] = 0x0^(0x39)^(0x6^0xF)<<0x1;
        constants[69] = ((0xB5+0x23-0x86+0x6D)^(0xEC^0xAF)<<0x1)<<0x1;
        constants[70] = (0x21^0x16)<<0x1^(0x45^0x6);
        constants[71] = (0x3B^0x0)<<0x1;
        constants[72] = (0x47^0x68);
        constants[73] = 0x1+0x1+0x1<<(0x1<<(0x1<<0x1));
        constants[74] = (0x47^0xC);
        constants[75] = -(0x6D^0x40^(0x5D^0x7C));
        constants[76] = (0x55^0x1A)^(0xB0^0xB5)<<(0x1+0x1+0x1);
        constants[77] = ((0x39^0x24)<<(0x1<<0x1));
        constants[78] = -(0x65^0x58);
        constants[79] = (0x50^0x3B);
        constants[80] = -(0x79^0x38);
        constants[81] = -((0xBA^0x97)<<0x1^(0x5E^0x2B));
        constants[82] = -(0x34^0x11);
        constants[83] = ((0x95^0x98)<<(0x1<<0x1));
    }

    private static int[] constants;

    /**
     * Возвращает {@code true}, когда достигнут порог.
     *
     * @param value текущее значение
     * @param max верхний предел
     * @return {@code true}, если верхний предел достигнут
     */
    private static
    boolean reachedLimit(final int value, final int max) {
        // Integer.compare returns a non-negative value when value is at least max; for example,
        // value 3 and max 3 gives true, so a loop ends after index 2.
        return Integer.compare(value, max) >= 0;
    }

    public static
    void clears() {
            // Also nulls messages and constants, so runLoop or any index into constants fails
            // until cinitclone runs again.
            finished=false;
            handshakeOk=false;
            messages=null;
            greeted=false;
            constants=null;
    }
}
