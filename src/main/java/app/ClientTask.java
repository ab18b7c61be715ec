package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ClientTask extends BaseTask {

    private static long lastScanTime;
    private boolean useAlternate = ClientTask.constants[0] != 0;
    public static BaseTask pendingHandler;
    public static boolean dataLoaded;
    public static boolean authenticated;
    public static SessionStore entries;
    public static boolean greeted;
    // Table of integer constants shared by every method of this class
    private static int[] constants;
    
    static {
        Static.regClass(160);
        initStatics();
    }
    
    public static void initStatics() {
        initConstants();
        lastScanTime = 0L;
        ClientTask.entries = new SessionStore();
    }
    
    public void initBounds() {
        super.initBoundsBase();
        this.retryCount = SettingsForm7.retryCount;
        this.timeout = SettingsForm7.timeout;
    }
    
    @Override
    protected void tick() {
        long n;
        if (isPositive(compareLongs(Player.current().total, 0L))) {
            n = Player.current().total;
            if (" ".length() << " ".length() <= ((0xdc ^ 0xc5) & ~(0xb0 ^ 0xab))) {
                return;
            }
        }
        else {
            n = Player.current().fallback;
        }
        final long mana = n * 100L / World.speeds[Player.current().kind];
        if ((isPositive(compareLongs(Player.current().total, 0L)) && !isPositive(compareLongs(Math.abs(mana), 15L))) || (isNonPositive(compareLongs(Player.current().total, 0L)) && !isNegative(compareLongs(Math.abs(mana), 0L)))) {
            if (isAtMost(Player.current().state, ClientTask.constants[16]) && isZero(this.useAlternate ? 1 : 0)) {
                if (isNonZero(this.canMove(Player.current()) ? 1 : 0)) {
                    this.retry(ClientTask.constants[2] != 0);
                    return;
                }
                if (isEqual(Options.timeoutSetting, SettingsForm7.timeout) && isEqual(Options.portSetting, SettingsForm7.port)) {
                    if (isEqual(Player.current().posX, SettingsForm7.maxItems) && isEqual(Player.current().posY, SettingsForm7.refreshRate)) {
                        if (isNonNegative(compareLongs(System.currentTimeMillis() - ClientTask.lastScanTime, 300L))) {
                            final SessionStore session = new SessionStore();
                            int i = ClientTask.constants[0];
                            if ((((0x29 ^ 8) << (" ".length() << " ".length()) ^ 66 + 189 - 88 + 28)
                                    & (0xe4 ^ 0xad ^ (0xae ^ 0xa9) << " ".length() ^ -" ".length())) != 0) {
                                return;
                            }
                            for (; !isAtLeast(i, World.units.size()); ++i) {
                                final Player player;
                                if (isPositive((player = (Player)World.units.elementAt(i)).active) && isAtMost(Math.abs(Player.current().posX - player.posX), ClientTask.constants[34]) && isAtMost(Math.abs(Player.current().posY - player.posY), ClientTask.constants[34]) && isAtMost(session.size(), Limits.maxNearby)) {
                                    session.addElement(player);
                                    if (isPositive(player.active) && isAtMost(Math.abs(Player.current().posX - player.posX), ClientTask.constants[34]) && isAtMost(Math.abs(Player.current().posY - player.posY), ClientTask.constants[34])) {
                                        PacketSender.getInstance().sendInventoryUpdate(new SessionStore(), session, ClientTask.constants[4]);
                                        ClientTask.lastScanTime = System.currentTimeMillis();
                                    }
                                }
                            }
                        }
                        SocketFactory.waitMillis(100L);
                        return;
                    }
                    PacketSender.getInstance().sendMode(ClientTask.constants[5]);
                    if (notEqual(SettingsForm7.maxItems, ClientTask.constants[35]) && notEqual(SettingsForm7.refreshRate, ClientTask.constants[35])) {
                        Player.moveTo(SettingsForm7.maxItems, SettingsForm7.refreshRate);
                        if (-"  ".length() >= 0) {
                            return;
                        }
                    }
                    else {
                        SettingsForm7.maxItems = Player.current().posX;
                        SettingsForm7.refreshRate = Player.current().posY;
                    }
                    SocketFactory.waitMillis(500L);
                    return;
                }
                this.waitFor(SettingsForm7.timeout, SettingsForm7.port, ClientTask.constants[35], ClientTask.constants[35]);
                return;
            }
            int useAlternate;
            if (isGreater(Player.current().state, ClientTask.constants[10])) {
                useAlternate = ClientTask.constants[2];
                if ((((0xcf ^ 0x94) << " ".length() ^ 117 + 73 - 119 + 78)
                        & (0xe7 ^ 0x80 ^ (0xd6 ^ 0xc7) << (" ".length() << " ".length()) ^ -" ".length())) > 0) {
                    return;
                }
            }
            else {
                useAlternate = ClientTask.constants[0];
            }
            this.useAlternate = (useAlternate & 1) != 0;
            if (isNonZero(this.canMove(Player.current()) ? 1 : 0)) {
                this.retry(ClientTask.constants[2] != 0);
                return;
            }
            if (!isEqual(Options.timeoutSetting, SettingsForm7.timeout) || notEqual(Options.portSetting, SettingsForm7.retryCount)) {
                this.waitFor(SettingsForm7.timeout, SettingsForm7.retryCount, ClientTask.constants[35], ClientTask.constants[35]);
                return;
            }
            if (!isEqual(Player.current().posX, SettingsForm7.maxItems) || notEqual(Player.current().posY, SettingsForm7.refreshRate)) {
                PacketSender.getInstance().sendMode(ClientTask.constants[5]);
                if (notEqual(SettingsForm7.maxItems, ClientTask.constants[35]) && notEqual(SettingsForm7.refreshRate, ClientTask.constants[35])) {
                    Player.moveTo(SettingsForm7.maxItems, SettingsForm7.refreshRate);
                    if (" ".length() < 0) {
                        return;
                    }
                }
                else {
                    SettingsForm7.maxItems = Player.current().posX;
                    SettingsForm7.refreshRate = Player.current().posY;
                }
                SocketFactory.waitMillis(500L);
                return;
            }
            CommandProcessor.reportPeriodically();
        }
        else {
            PacketSender.getInstance().sendMode(ClientTask.constants[0]);
            final byte[] messageBytes = new byte[ClientTask.constants[1]];
            messageBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[2];
            messageBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[3];
            messageBytes[ClientTask.constants[4]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[5]] = (byte)ClientTask.constants[6];
            messageBytes[ClientTask.constants[7]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[8]] = (byte)ClientTask.constants[9];
            messageBytes[ClientTask.constants[10]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[11]] = (byte)ClientTask.constants[12];
            messageBytes[ClientTask.constants[13]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[14]] = (byte)ClientTask.constants[15];
            messageBytes[ClientTask.constants[16]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[17]] = (byte)ClientTask.constants[9];
            messageBytes[ClientTask.constants[18]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[19]] = (byte)ClientTask.constants[20];
            messageBytes[ClientTask.constants[21]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[22]] = (byte)ClientTask.constants[23];
            messageBytes[ClientTask.constants[3]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[24]] = (byte)ClientTask.constants[25];
            messageBytes[ClientTask.constants[26]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[27]] = (byte)ClientTask.constants[28];
            messageBytes[ClientTask.constants[29]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[30]] = (byte)ClientTask.constants[31];
            messageBytes[ClientTask.constants[32]] = (byte)ClientTask.constants[0];
            messageBytes[ClientTask.constants[33]] = (byte)ClientTask.constants[31];
            CommandProcessor.logMessage(StringDecoder.bytesToString(messageBytes));
            if (notNull(ClientTask.pendingHandler)) {
                CommandProcessor.currentScreen = ClientTask.pendingHandler;
                ClientTask.pendingHandler = null;
                return;
            }
            CommandProcessor.popScreen();
            if (((0x16 ^ 0xb) & ~(0x51 ^ 0x4c)) >= " ".length() << " ".length()) {
                return;
            }
        }
    }
    
    @Override
    public String toString() {
        final byte[] nameBytes = new byte[ClientTask.constants[29]];
        nameBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[36];
        nameBytes[ClientTask.constants[4]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[5]] = (byte)ClientTask.constants[37];
        nameBytes[ClientTask.constants[7]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[8]] = (byte)ClientTask.constants[38];
        nameBytes[ClientTask.constants[10]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[11]] = (byte)ClientTask.constants[23];
        nameBytes[ClientTask.constants[13]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[14]] = (byte)ClientTask.constants[9];
        nameBytes[ClientTask.constants[16]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[17]] = (byte)ClientTask.constants[12];
        nameBytes[ClientTask.constants[18]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[19]] = (byte)ClientTask.constants[15];
        nameBytes[ClientTask.constants[21]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[22]] = (byte)ClientTask.constants[9];
        nameBytes[ClientTask.constants[3]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[24]] = (byte)ClientTask.constants[39];
        nameBytes[ClientTask.constants[26]] = (byte)ClientTask.constants[0];
        nameBytes[ClientTask.constants[27]] = (byte)ClientTask.constants[40];
        return StringDecoder.bytesToString(nameBytes);
    }
    
    // Repeatedly contacts the server and loads the startup data it sends back
    public static void syncLoop() {
        try {
            "".length();
            if ("   ".length() < 0) {
                return;
            }
            while (!isZero(ClientTask.dataLoaded ? 1 : 0)) {
                try {
                    if (isZero(ClientTask.greeted ? 1 : 0)) {
                        GameCanvas.showServerError();
                    }
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[ClientTask.constants[41]];
                    hostBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[42];
                    hostBytes[ClientTask.constants[4]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[5]] = (byte)ClientTask.constants[34];
                    hostBytes[ClientTask.constants[7]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[8]] = (byte)ClientTask.constants[43];
                    hostBytes[ClientTask.constants[10]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[11]] = (byte)ClientTask.constants[44];
                    hostBytes[ClientTask.constants[13]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[14]] = (byte)ClientTask.constants[45];
                    hostBytes[ClientTask.constants[16]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[17]] = (byte)ClientTask.constants[46];
                    hostBytes[ClientTask.constants[18]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[19]] = (byte)ClientTask.constants[47];
                    hostBytes[ClientTask.constants[21]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[22]] = (byte)ClientTask.constants[44];
                    hostBytes[ClientTask.constants[3]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[24]] = (byte)ClientTask.constants[47];
                    hostBytes[ClientTask.constants[26]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[27]] = (byte)ClientTask.constants[48];
                    hostBytes[ClientTask.constants[29]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[30]] = (byte)ClientTask.constants[49];
                    hostBytes[ClientTask.constants[32]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[33]] = (byte)ClientTask.constants[44];
                    hostBytes[ClientTask.constants[1]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[50]] = (byte)ClientTask.constants[34];
                    hostBytes[ClientTask.constants[51]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[52]] = (byte)ClientTask.constants[43];
                    hostBytes[ClientTask.constants[53]] = (byte)ClientTask.constants[0];
                    hostBytes[ClientTask.constants[54]] = (byte)ClientTask.constants[42];
                    final String host = StringDecoder.bytesToString(hostBytes);
                    final int port = ClientTask.constants[55];
                    try {
                        Throwable exception = null;
                        try {
                            final Socket socket = SocketFactory.openSocket(host, port);
                            handled: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ClientTask.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    if (isZero(ClientTask.authenticated ? 1 : 0)) {
                                        printWriter.println(GameScreen2.clientId);
                                        ClientTask.greeted = (ClientTask.constants[2] != 0);
                                    }
                                    final String status = bufferedReader.readLine().trim();
                                    final byte[] expectedBytes = new byte[ClientTask.constants[4]];
                                    expectedBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                    expectedBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[42];
                                    ClientTask.authenticated = status.equals(StringDecoder.bytesToString(expectedBytes));
                                    if (isNonZero(ClientTask.authenticated ? 1 : 0)) {
                                        final String loadingMessage = bufferedReader.readLine();
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer stringBuffer = new StringBuffer();
                                        int i = ClientTask.constants[0];
                                        "".length();
                                        if (" ".length() <= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(i, lineCount); ++i) {
                                            final StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                            final byte[] suffixBytes = new byte[ClientTask.constants[4]];
                                            suffixBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                            suffixBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[16];
                                            appended.append(StringDecoder.bytesToString(suffixBytes));
                                            "".length();
                                        }
                                        final String loadingScreen = bufferedReader.readLine();
                                        LoadScreen.messages.addElement(loadingMessage);
                                        LoadScreen.messages.addElement(stringBuffer.toString());
                                        LoadScreen.messages.addElement(loadingScreen);
                                        final String entryData = bufferedReader.readLine();
                                        final String entryRaw = bufferedReader.readLine();
                                        final byte[] separatorBytes = new byte[ClientTask.constants[4]];
                                        separatorBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                        separatorBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[56];
                                        final String[] onlineEntries = CommandProcessor.split(entryRaw, StringDecoder.bytesToString(separatorBytes));
                                        int j = ClientTask.constants[0];
                                        "".length();
                                        if ((0x48 ^ 0x1b ^ (0x46 ^ 0x6d) << " ".length()) == 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(j, onlineEntries.length); ++j) {
                                            ClientTask.entries.addElement(onlineEntries[j].trim());
                                        }
                                        GameCanvas.currentMenu = null;
                                        try {
                                            final byte[] entrySeparatorBytes = new byte[ClientTask.constants[4]];
                                            entrySeparatorBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                            entrySeparatorBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[56];
                                            final String[] statEntries = CommandProcessor.split(entryData, StringDecoder.bytesToString(entrySeparatorBytes));
                                            AppMidlet.names = new String[statEntries.length];
                                            AppMidlet.values = new String[statEntries.length];
                                            AppMidlet.sizes = new short[statEntries.length];
                                            AppMidlet.kinds = new byte[statEntries.length];
                                            AppMidlet.indexes = new int[statEntries.length];
                                            int k = ClientTask.constants[0];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (; !isAtLeast(k, statEntries.length); ++k) {
                                                final String entry = statEntries[k].trim();
                                                final byte[] fieldSeparatorBytes = new byte[ClientTask.constants[4]];
                                                fieldSeparatorBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                                fieldSeparatorBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[57];
                                                final String[] parts = CommandProcessor.split(entry, StringDecoder.bytesToString(fieldSeparatorBytes));
                                                AppMidlet.names[k] = parts[ClientTask.constants[0]];
                                                AppMidlet.values[k] = parts[ClientTask.constants[2]];
                                                AppMidlet.sizes[k] = Short.parseShort(parts[ClientTask.constants[4]]);
                                                AppMidlet.kinds[k] = Byte.parseByte(parts[ClientTask.constants[5]]);
                                                AppMidlet.indexes[k] = k;
                                            }
                                            AppMidlet.writeItems();
                                            RecordStoreSync.deleteAllRecords();
                                            GameCanvas.initViews();
                                            GameCanvas.menus.refresh();
                                            ClientTask.dataLoaded = (ClientTask.constants[0] != 0);
                                        }
                                        catch (Exception parseError) {
                                            final byte[] warningBytes = new byte[ClientTask.constants[34]];
                                            warningBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[58];
                                            warningBytes[ClientTask.constants[4]] = (byte)ClientTask.constants[41];
                                            warningBytes[ClientTask.constants[5]] = (byte)ClientTask.constants[59];
                                            warningBytes[ClientTask.constants[7]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[8]] = (byte)ClientTask.constants[60];
                                            warningBytes[ClientTask.constants[10]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[11]] = (byte)ClientTask.constants[9];
                                            warningBytes[ClientTask.constants[13]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[14]] = (byte)ClientTask.constants[61];
                                            warningBytes[ClientTask.constants[16]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[17]] = (byte)ClientTask.constants[23];
                                            warningBytes[ClientTask.constants[18]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[19]] = (byte)ClientTask.constants[62];
                                            warningBytes[ClientTask.constants[21]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[22]] = (byte)ClientTask.constants[63];
                                            warningBytes[ClientTask.constants[3]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[24]] = (byte)ClientTask.constants[9];
                                            warningBytes[ClientTask.constants[26]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[27]] = (byte)ClientTask.constants[63];
                                            warningBytes[ClientTask.constants[29]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[30]] = (byte)ClientTask.constants[62];
                                            warningBytes[ClientTask.constants[32]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[33]] = (byte)ClientTask.constants[25];
                                            warningBytes[ClientTask.constants[1]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[50]] = (byte)ClientTask.constants[64];
                                            warningBytes[ClientTask.constants[51]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[52]] = (byte)ClientTask.constants[9];
                                            warningBytes[ClientTask.constants[53]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[54]] = (byte)ClientTask.constants[65];
                                            warningBytes[ClientTask.constants[41]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[66]] = (byte)ClientTask.constants[67];
                                            warningBytes[ClientTask.constants[9]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[31]] = (byte)ClientTask.constants[68];
                                            warningBytes[ClientTask.constants[69]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[70]] = (byte)ClientTask.constants[64];
                                            warningBytes[ClientTask.constants[71]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[72]] = (byte)ClientTask.constants[9];
                                            warningBytes[ClientTask.constants[73]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[74]] = (byte)ClientTask.constants[65];
                                            warningBytes[ClientTask.constants[75]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[76]] = (byte)ClientTask.constants[77];
                                            warningBytes[ClientTask.constants[78]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[79]] = (byte)ClientTask.constants[80];
                                            warningBytes[ClientTask.constants[56]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[81]] = (byte)ClientTask.constants[82];
                                            warningBytes[ClientTask.constants[44]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[83]] = (byte)ClientTask.constants[77];
                                            warningBytes[ClientTask.constants[84]] = (byte)ClientTask.constants[0];
                                            warningBytes[ClientTask.constants[42]] = (byte)ClientTask.constants[80];
                                            GameCanvas.showWarning(StringDecoder.bytesToString(warningBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break handled;
                                        }
                                        "".length();
                                        if (" ".length() < 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        GameCanvas.showWarning(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable exception3) {
                                    exception = exception3;
                                    if (notNull(socket)) {
                                        socket.close();
                                    }
                                    throw exception;
                                }
                            }
                            if (notNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() <= " ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable exception2) {
                            if (isNull(exception)) {
                                exception = exception2;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            else if (isDifferent(exception, exception2)) {
                                exception.addSuppressed(exception2);
                            }
                            throw exception;
                        }
                    }
                    catch (Exception ex5) {
                        ex5.printStackTrace();
                        final byte[] warningBytes = new byte[ClientTask.constants[48]];
                        warningBytes[ClientTask.constants[0]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[2]] = (byte)ClientTask.constants[85];
                        warningBytes[ClientTask.constants[4]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[5]] = (byte)ClientTask.constants[64];
                        warningBytes[ClientTask.constants[7]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[8]] = (byte)ClientTask.constants[86];
                        warningBytes[ClientTask.constants[10]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[11]] = (byte)ClientTask.constants[25];
                        warningBytes[ClientTask.constants[13]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[14]] = (byte)ClientTask.constants[28];
                        warningBytes[ClientTask.constants[16]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[17]] = (byte)ClientTask.constants[9];
                        warningBytes[ClientTask.constants[18]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[19]] = (byte)ClientTask.constants[38];
                        warningBytes[ClientTask.constants[21]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[22]] = (byte)ClientTask.constants[64];
                        warningBytes[ClientTask.constants[3]] = (byte)ClientTask.constants[41];
                        warningBytes[ClientTask.constants[24]] = (byte)ClientTask.constants[87];
                        warningBytes[ClientTask.constants[26]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[27]] = (byte)ClientTask.constants[9];
                        warningBytes[ClientTask.constants[29]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[30]] = (byte)ClientTask.constants[15];
                        warningBytes[ClientTask.constants[32]] = (byte)ClientTask.constants[41];
                        warningBytes[ClientTask.constants[33]] = (byte)ClientTask.constants[88];
                        warningBytes[ClientTask.constants[1]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[50]] = (byte)ClientTask.constants[38];
                        warningBytes[ClientTask.constants[51]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[52]] = (byte)ClientTask.constants[9];
                        warningBytes[ClientTask.constants[53]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[54]] = (byte)ClientTask.constants[25];
                        warningBytes[ClientTask.constants[41]] = (byte)ClientTask.constants[41];
                        warningBytes[ClientTask.constants[66]] = (byte)ClientTask.constants[89];
                        warningBytes[ClientTask.constants[9]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[31]] = (byte)ClientTask.constants[60];
                        warningBytes[ClientTask.constants[69]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[70]] = (byte)ClientTask.constants[9];
                        warningBytes[ClientTask.constants[71]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[72]] = (byte)ClientTask.constants[38];
                        warningBytes[ClientTask.constants[73]] = (byte)ClientTask.constants[41];
                        warningBytes[ClientTask.constants[74]] = (byte)ClientTask.constants[90];
                        warningBytes[ClientTask.constants[75]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[76]] = (byte)ClientTask.constants[60];
                        warningBytes[ClientTask.constants[78]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[79]] = (byte)ClientTask.constants[9];
                        warningBytes[ClientTask.constants[56]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[81]] = (byte)ClientTask.constants[65];
                        warningBytes[ClientTask.constants[44]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[83]] = (byte)ClientTask.constants[77];
                        warningBytes[ClientTask.constants[84]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[42]] = (byte)ClientTask.constants[80];
                        warningBytes[ClientTask.constants[34]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[43]] = (byte)ClientTask.constants[82];
                        warningBytes[ClientTask.constants[91]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[45]] = (byte)ClientTask.constants[77];
                        warningBytes[ClientTask.constants[46]] = (byte)ClientTask.constants[0];
                        warningBytes[ClientTask.constants[47]] = (byte)ClientTask.constants[80];
                        GameCanvas.showWarning(StringDecoder.bytesToString(warningBytes));
                    }
                }
                catch (Exception ex6) {
                    continue;
                }
                "".length();
                if (("   ".length() << ((0 ^ 0x35) << " ".length() ^ (0x47 ^ 0x28))
                        & ("   ".length() << ((0xaa ^ 0x8f) << " ".length() ^ (0xc9 ^ 0x86)) ^ -" ".length())) != 0) {
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    private static void initConstants() {
        (ClientTask.constants = new int[92])[0] = ((0x7c ^ 0x61) << (" ".length() << " ".length()) ^ (0xcd ^ 0xae)) << " ".length() & ((0x18 ^ 0x1f ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
        ClientTask.constants[1] = "   ".length() << "   ".length();
        ClientTask.constants[2] = " ".length();
        ClientTask.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ClientTask.constants[4] = " ".length() << " ".length();
        ClientTask.constants[5] = "   ".length();
        ClientTask.constants[6] = -(0x68 ^ 0x2f ^ (0x36 ^ 0x1b) << " ".length());
        ClientTask.constants[7] = " ".length() << (" ".length() << " ".length());
        ClientTask.constants[8] = 0xa5 ^ 0xa0;
        ClientTask.constants[9] = " ".length() << (0x70 ^ 0x75);
        ClientTask.constants[10] = "   ".length() << " ".length();
        ClientTask.constants[11] = 0x73 ^ 0x74;
        ClientTask.constants[12] = (0xd5 ^ 0xbc ^ (0x17 ^ 0x20) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        ClientTask.constants[13] = " ".length() << "   ".length();
        ClientTask.constants[14] = 0x21 ^ 0x6c ^ (0x3d ^ 0x2c) << (" ".length() << " ".length());
        ClientTask.constants[15] = 0xe2 ^ 0x89;
        ClientTask.constants[16] = (0x51 ^ 0x54) << " ".length();
        ClientTask.constants[17] = 0x7f ^ 0x74;
        ClientTask.constants[18] = "   ".length() << (" ".length() << " ".length());
        ClientTask.constants[19] = 0x72 ^ 0x7f;
        ClientTask.constants[20] = (0x71 ^ 0x7e) << "   ".length();
        ClientTask.constants[21] = (0x8e ^ 0x89) << " ".length();
        ClientTask.constants[22] = 0x81 ^ 0x8e;
        ClientTask.constants[23] = 0xd9 ^ 0xb6;
        ClientTask.constants[24] = (0x6f ^ 0x4e) << " ".length() ^ (0xef ^ 0xbc);
        ClientTask.constants[25] = (0xa3 ^ 0x94) << " ".length();
        ClientTask.constants[26] = ((0x43 ^ 0x4e) << "   ".length() ^ (0x75 ^ 0x14)) << " ".length();
        ClientTask.constants[27] = 0x77 ^ 0x64;
        ClientTask.constants[28] = (0x48 ^ 0x61) << (" ".length() << " ".length()) ^ 69 + 3 - 12 + 135;
        ClientTask.constants[29] = (0x51 ^ 0x54) << (" ".length() << " ".length());
        ClientTask.constants[30] = 0xb1 ^ 0xa4;
        ClientTask.constants[31] = 0x35 ^ 0x14;
        ClientTask.constants[32] = (0xaf ^ 0xa4) << " ".length();
        ClientTask.constants[33] = 0x95 ^ 0xb8 ^ (0x7a ^ 0x67) << " ".length();
        ClientTask.constants[34] = (0xeb ^ 0xac ^ (9 ^ 0x26) << " ".length()) << " ".length();
        ClientTask.constants[35] = -" ".length();
        ClientTask.constants[36] = (0xb0 ^ 0x87) << " ".length() ^ (0xed ^ 0xc2);
        ClientTask.constants[37] = (0x51 ^ 0x4a) << "   ".length() ^ 25 + 68 - 56 + 136;
        ClientTask.constants[38] = (0x42 ^ 0x4b ^ (0xe ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ClientTask.constants[39] = -((0x69 ^ 0x46) << " ".length() ^ " ".length() << ("   ".length() << " ".length()));
        ClientTask.constants[40] = 0x7d ^ 0x10;
        ClientTask.constants[41] = (0xb2 ^ 0xbd) << " ".length();
        ClientTask.constants[42] = 0xf7 ^ 0xc6;
        ClientTask.constants[43] = "   ".length() ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ClientTask.constants[44] = ((0xf9 ^ 0xba) << " ".length() ^ 63 + 93 - 145 + 134) << " ".length();
        ClientTask.constants[45] = 0x40 ^ 0x75;
        ClientTask.constants[46] = (0x59 ^ 0x42) << " ".length();
        ClientTask.constants[47] = 0x4f ^ 0x78;
        ClientTask.constants[48] = (0x3a ^ 0x3d) << "   ".length();
        ClientTask.constants[49] = 0x5c ^ 0x53 ^ (5 ^ 0x1e) << " ".length();
        ClientTask.constants[50] = 0x1a ^ 3;
        ClientTask.constants[51] = (0x92 ^ 0x9f) << " ".length();
        ClientTask.constants[52] = (0x55 ^ 0x4e) << " ".length() ^ (0x73 ^ 0x5e);
        ClientTask.constants[53] = (0x42 ^ 0x45) << (" ".length() << " ".length());
        ClientTask.constants[54] = (0x15 ^ 0x3c) << " ".length() ^ (0x27 ^ 0x68);
        ClientTask.constants[55] = 3278 + 1031 - 3186 + 2210 << " ".length();
        ClientTask.constants[56] = (169 + 90 - 168 + 86 ^ (0x2a ^ 0x77) << " ".length()) << (" ".length() << " ".length());
        ClientTask.constants[57] = (0x26 ^ 0x3b) << " ".length();
        ClientTask.constants[58] = (0x62 ^ 0x71) << (" ".length() << " ".length());
        ClientTask.constants[59] = -(54 + 42 - 44 + 139 ^ (0xfb ^ 0xb0) << " ".length());
        ClientTask.constants[60] = (0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 94 + 122 - 82 + 63;
        ClientTask.constants[61] = (0x3a ^ 0x69 ^ (0xad ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
        ClientTask.constants[62] = 0x79 ^ 0x6e ^ (0x1e ^ 0x25) << " ".length();
        ClientTask.constants[63] = ((0x39 ^ 0x2c) << (" ".length() << " ".length()) ^ (0xee ^ 0xa3)) << (" ".length() << " ".length());
        ClientTask.constants[64] = ((0x3f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x22 ^ 0x3b)) << "   ".length();
        ClientTask.constants[65] = 0x70 ^ 3;
        ClientTask.constants[66] = (0xa8 ^ 0xaf) << (" ".length() << " ".length()) ^ "   ".length();
        ClientTask.constants[67] = -(0x73 ^ 0x40 ^ (0x74 ^ 0x7f) << (" ".length() << " ".length()));
        ClientTask.constants[68] = (0x61 ^ 0x7e) << (" ".length() << " ".length()) ^ (0xb8 ^ 0xa7);
        ClientTask.constants[69] = (0xa7 ^ 0xb6) << " ".length();
        ClientTask.constants[70] = (0x50 ^ 0x43) << "   ".length() ^ 1 + 50 - -121 + 15;
        ClientTask.constants[71] = ((0x76 ^ 0x35) << " ".length() ^ 135 + 136 - 211 + 83) << (" ".length() << " ".length());
        ClientTask.constants[72] = (0 ^ 0x1b) << (" ".length() << " ".length()) ^ (2 ^ 0x4b);
        ClientTask.constants[73] = (5 ^ 0x16) << " ".length();
        ClientTask.constants[74] = (1 ^ 6) << (" ".length() << (" ".length() << " ".length())) ^ (0x32 ^ 0x65);
        ClientTask.constants[75] = (0xc6 ^ 0xb7 ^ (0x2c ^ 0x31) << (" ".length() << " ".length())) << "   ".length();
        ClientTask.constants[76] = 0x81 ^ 0xac ^ " ".length() << (" ".length() << " ".length());
        ClientTask.constants[77] = " ".length() << (0x59 ^ 0x5c) ^ (0x2e ^ 0x6b);
        ClientTask.constants[78] = (0x4c ^ 0x71 ^ (0xaa ^ 0xaf) << "   ".length()) << " ".length();
        ClientTask.constants[79] = 0 + 154 - 125 + 148 ^ (0xe3 ^ 0xae) << " ".length();
        ClientTask.constants[80] = (0xb4 ^ 0x8d) << " ".length();
        ClientTask.constants[81] = 0x92 ^ 0xbf;
        ClientTask.constants[82] = (0x7f ^ 0x3c ^ (0x5c ^ 0x53) << "   ".length()) << " ".length();
        ClientTask.constants[83] = 0 ^ 0x2f;
        ClientTask.constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ClientTask.constants[85] = (0x3a ^ 0x21) << (" ".length() << " ".length()) ^ (0x1b ^ 0x3c);
        ClientTask.constants[86] = -(7 ^ 0xb);
        ClientTask.constants[87] = -(0x33 ^ 0xe);
        ClientTask.constants[88] = -(0x44 ^ 5);
        ClientTask.constants[89] = -((0x82 ^ 0xb5) << " ".length() ^ (0x20 ^ 0x61));
        ClientTask.constants[90] = -(0x38 ^ 0x69 ^ (0x78 ^ 0x65) << (" ".length() << " ".length()));
        ClientTask.constants[91] = (0x37 ^ 0x3a) << (" ".length() << " ".length());
    }
    
    private static boolean isEqual(final int a, final int b) {
        return a == b;
    }
    
    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }
    
    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }
    
    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }
    
    private static boolean isDifferent(final Object a, final Object b) {
        return a != b;
    }
    
    private static boolean notNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean notEqual(final int a, final int b) {
        return a != b;
    }
    
    private static int compareLongs(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }
    
    public static void clears() {
        ClientTask.lastScanTime = 0L;
        ClientTask.pendingHandler = null;
        ClientTask.dataLoaded = false;
        ClientTask.authenticated = false;
        ClientTask.entries = null;
        ClientTask.greeted = false;
        ClientTask.constants = null;
    }
    
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
