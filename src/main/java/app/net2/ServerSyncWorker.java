package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public
class ServerSyncWorker
    extends BaseTask
{
    public static boolean initialized ;
    public static boolean phaseOneDone ;
    public static boolean phaseTwoDone ;
    public static boolean phaseThreeDone ;
    public static boolean phaseFourDone ;
    public static boolean phaseFiveDone ;
    public static boolean phaseSixDone ;
    public static boolean notifyPending ;
    public static boolean notifyDone ;
    public static boolean stopRequested ;
    public static boolean authenticated ;
    public static SyncClient13 serverList ;
    public static boolean sendPending ;
    private static int[] constantTable ;
    public static boolean retryFlag ;
    private long lastRunTime ;

    static {
        Static.regClass(113);
        cinitclone();
    }

public static void cinitclone()
    {
        initTable();
        initialized = constantTable[0] != 0;
        ServerSyncWorker.serverList = new SyncClient13();}

public static int getPlatformCode()
    {
        if (isGreaterOrEqual(GameState.current().level, constantTable[1]) && isLessOrEqual(GameState.current().level, constantTable[2])) {
            return constantTable[3];
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[4]) && isLessOrEqual(GameState.current().level, constantTable[5])) {
            return constantTable[6];
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[7]) && isLessOrEqual(GameState.current().level, constantTable[8])) {
            return constantTable[9];
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[10]) && isLessOrEqual(GameState.current().level, constantTable[11])) {
            return constantTable[12];
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[13]) && isLessOrEqual(GameState.current().level, constantTable[14])) {
            return constantTable[15];
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[16])) {
            return constantTable[17];
        }
        return constantTable[18];
    }

public static int getCalendarField(final int n)
    {
        final Calendar instance = Calendar.getInstance();
        final byte[] obj = new byte[constantTable[19]];
        obj[constantTable[0]] = (byte)constantTable[0];
        obj[constantTable[20]] = (byte)constantTable[21];
        obj[constantTable[22]] = (byte)constantTable[0];
        obj[constantTable[23]] = (byte)constantTable[24];
        obj[constantTable[25]] = (byte)constantTable[0];
        obj[constantTable[26]] = (byte)constantTable[9];
        obj[constantTable[27]] = (byte)constantTable[0];
        obj[constantTable[28]] = (byte)constantTable[29];
        obj[constantTable[30]] = (byte)constantTable[0];
        obj[constantTable[31]] = (byte)constantTable[32];
        obj[constantTable[33]] = (byte)constantTable[0];
        obj[constantTable[34]] = (byte)constantTable[35];
        obj[constantTable[36]] = (byte)constantTable[0];
        obj[constantTable[37]] = (byte)constantTable[38];
        obj[constantTable[39]] = (byte)constantTable[0];
        obj[constantTable[40]] = (byte)constantTable[41];
        obj[constantTable[42]] = (byte)constantTable[0];
        obj[constantTable[43]] = (byte)constantTable[44];
        obj[constantTable[45]] = (byte)constantTable[0];
        obj[constantTable[46]] = (byte)constantTable[47];
        obj[constantTable[48]] = (byte)constantTable[0];
        obj[constantTable[49]] = (byte)constantTable[9];
        obj[constantTable[50]] = (byte)constantTable[0];
        obj[constantTable[51]] = (byte)constantTable[41];
        obj[constantTable[52]] = (byte)constantTable[0];
        obj[constantTable[53]] = (byte)constantTable[54];
        obj[constantTable[55]] = (byte)constantTable[0];
        obj[constantTable[56]] = (byte)constantTable[9];
        obj[constantTable[57]] = (byte)constantTable[0];
        obj[constantTable[58]] = (byte)constantTable[59];
        obj[constantTable[1]] = (byte)constantTable[0];
        obj[constantTable[60]] = (byte)constantTable[47];
        instance.setTimeZone(TimeZone.getTimeZone(StringCipher.bytesToString(obj)));
        return instance.get(n);
    }

public static String getPlatformName()
    {
        if (isGreaterOrEqual(GameState.current().level, constantTable[1]) && isLessOrEqual(GameState.current().level, constantTable[2])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[61];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[4]) && isLessOrEqual(GameState.current().level, constantTable[5])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[63];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[7]) && isLessOrEqual(GameState.current().level, constantTable[8])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[62];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[10]) && isLessOrEqual(GameState.current().level, constantTable[11])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[64];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[13]) && isLessOrEqual(GameState.current().level, constantTable[14])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[65];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        if (isGreaterOrEqual(GameState.current().level, constantTable[16])) {
            final byte[] obj = new byte[constantTable[25]];
            obj[constantTable[0]] = (byte)constantTable[0];
            obj[constantTable[20]] = (byte)constantTable[66];
            obj[constantTable[22]] = (byte)constantTable[0];
            obj[constantTable[23]] = (byte)constantTable[62];
            return StringCipher.bytesToString(obj);
        }
        return "";
    }

    public void reset()
    {
        super.resetState();
        this.items = getPlatformCode();
        this.targetSetting = Settings.getEntry(getPlatformCode());
        this.game = constantTable[67];
        ServerSyncWorker.initialized = constantTable[0] != 0;
        ServerSyncWorker.phaseOneDone = constantTable[0] != 0;
        ServerSyncWorker.phaseTwoDone = constantTable[0] != 0;
        ServerSyncWorker.phaseThreeDone = constantTable[0] != 0;
        ServerSyncWorker.phaseFourDone = constantTable[0] != 0;
        ServerSyncWorker.phaseFiveDone = constantTable[0] != 0;
        ServerSyncWorker.phaseSixDone = constantTable[0] != 0;
        if (isNonZero(ServerSyncWorker.retryFlag ? 1 : 0)) {
            ServerSyncWorker.retryFlag = (constantTable[0] != 0);
        }
    }

    @Override
    protected void update()
    {
        if (isNonZero(shouldStop(GameState.current()) ? 1 : 0)) {
            setRunning(constantTable[0] != 0);
            "".length();
            if (null != null) {
                return;
            }
        }
        else {
            if (isGreater(World.party.size(), constantTable[20])
                    && ((!isNotEqual(getPlatformCode(), constantTable[12])) || isZero(ConfigForm.optionFour ? 1 : 0))) {
                final PacketSender packetSendHandler = PacketSender.getInstance();
                packetSendHandler.sendSignal16();
            }
            if (isNonZero(ConfigForm.optionOne ? 1 : 0)) {
                performExtra();
            }
            if (isEqual(getPlatformCode(), constantTable[17])) {
                if (isZero(ConfigForm.optionFive ? 1 : 0)) {
                    handleState();
                    "".length();
                    if (((143 + 49 - 118 + 91 ^ (0xA3 ^ 0xC0) << " ".length())
                            & (238 + 79 - 303 + 225 ^ (0x79 ^ 0x5A) << (" ".length() << " ".length()) ^ -" ".length())) != 0) {
                        return;
                    }
                }
            } else if (isEqual(Settings.mapId, this.items)) {
                goTo(constantTable[18], findZone(GameState.savedMap, GameState.savedZone, GameState.savedSlot), constantTable[0] != 0);
                return;
            }
            else {
                travel(this.items, this.game, constantTable[18], constantTable[18]);
            }
        }
    }

    private final void handleState()
    {
        // hour of day and minute in the configured time zone
        final int calendarField = getCalendarField(constantTable[34]);
        final int calendarField2 = getCalendarField(constantTable[36]);
        if ((!isNotEqual(Settings.mapId, constantTable[17]) || !isNotEqual(Settings.mapId, constantTable[68]) || isEqual(
            Settings.mapId, constantTable[69]))
                && isZero(GameState.taskCount)
                && (!isZero(ServerSyncWorker.phaseOneDone ? 1 : 0)
                    || !isZero(ServerSyncWorker.phaseTwoDone ? 1 : 0) || !isZero(ServerSyncWorker.phaseThreeDone ? 1 : 0)
                    || !isZero(ServerSyncWorker.phaseFourDone ? 1 : 0) || !isZero(ServerSyncWorker.phaseFiveDone ? 1 : 0) || isNonZero(
                        ServerSyncWorker.phaseSixDone ? 1 : 0))) {
            ServerSyncWorker.phaseOneDone = (constantTable[0] != 0);
            ServerSyncWorker.phaseTwoDone = (constantTable[0] != 0);
            ServerSyncWorker.phaseThreeDone = (constantTable[0] != 0);
            ServerSyncWorker.phaseFourDone = (constantTable[0] != 0);
            ServerSyncWorker.phaseFiveDone = (constantTable[0] != 0);
            ServerSyncWorker.phaseSixDone = (constantTable[0] != 0);
            this.items = constantTable[17];
        }
        if (isZero(ServerSyncWorker.phaseOneDone ? 1 : 0) && isZero(ServerSyncWorker.phaseTwoDone ? 1 : 0) && isZero(ServerSyncWorker.phaseThreeDone ? 1 : 0)) {
            if (isEqual(Settings.mapId, constantTable[17])) {
                if (isZero(hasActiveTask() ? 1 : 0) && isNonZero(ServerSyncWorker.phaseFourDone ? 1 : 0)) {
                    ServerSyncWorker.phaseOneDone = (constantTable[20] != 0);
                    SocketFactory.pause(250L);
                    return;
                }
                if (isZero(ServerSyncWorker.phaseFourDone ? 1 : 0) && isZero(hasActiveTask() ? 1 : 0)) {
                    goTo(constantTable[70], constantTable[18], constantTable[0] != 0);
                    return;
                }
                if (isNonZero(hasActiveTask() ? 1 : 0)) {
                    ServerSyncWorker.phaseFourDone = (constantTable[20] != 0);
                    selectNearestTask();
                    return;
                }
            }
            else {
                travel(constantTable[17], constantTable[67], constantTable[18], constantTable[18]);
                "".length();
                if ((((0x22 ^ 0x35) << " ".length() ^ (0xA1 ^ 0x86)) << " ".length() & (((0xD ^ 0x6) << " ".length()
                        & ~((0x5B ^ 0x50) << " ".length()) ^ (0xCD ^ 0xC4)) << " ".length() ^ -" ".length())) < 0) {
                    return;
                }
            }
        }
        else if (isNonZero(ServerSyncWorker.phaseOneDone ? 1 : 0) && isZero(ServerSyncWorker.phaseTwoDone ? 1 : 0)
                && isZero(ServerSyncWorker.phaseThreeDone ? 1 : 0)) {
            if (isEqual(Settings.mapId, constantTable[68])) {
                if (isZero(hasActiveTask() ? 1 : 0) && isNonZero(ServerSyncWorker.phaseFiveDone ? 1 : 0)) {
                    ServerSyncWorker.phaseTwoDone = (constantTable[20] != 0);
                    SocketFactory.pause(250L);
                    return;
                }
                if (isZero(ServerSyncWorker.phaseFiveDone ? 1 : 0) && isZero(hasActiveTask() ? 1 : 0)) {
                    goTo(constantTable[71], constantTable[18], constantTable[0] != 0);
                    return;
                }
                if (isNonZero(hasActiveTask() ? 1 : 0)) {
                    ServerSyncWorker.phaseFiveDone = (constantTable[20] != 0);
                    selectNearestTask();
                    return;
                }
            }
            else {
                travel(constantTable[68], constantTable[67], constantTable[18], constantTable[18]);
                "".length();
                if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                    return;
                }
            }
        }
        else if (isNonZero(ServerSyncWorker.phaseOneDone ? 1 : 0) && isNonZero(ServerSyncWorker.phaseTwoDone ? 1 : 0)
                && isZero(ServerSyncWorker.phaseThreeDone ? 1 : 0)) {
            if (isEqual(Settings.mapId, constantTable[69])) {
                if (isNonZero(ServerSyncWorker.phaseSixDone ? 1 : 0) && isZero(hasActiveTask() ? 1 : 0)) {
                    ServerSyncWorker.phaseThreeDone = (constantTable[20] != 0);
                    SocketFactory.pause(250L);
                    return;
                }
                if (isZero(ServerSyncWorker.phaseSixDone ? 1 : 0) && isZero(hasActiveTask() ? 1 : 0)) {
                    // outside the configured hour (or past the minute limit in the following hour)
                    if (isNotEqual(calendarField, ConfigForm.secondValue)
                            && (!isEqual(calendarField, ConfigForm.secondValue + constantTable[20])
                                || !isLess(calendarField2, ConfigForm.firstValue))) {
                        goTo(constantTable[73], constantTable[18], constantTable[0] != 0);
                    }
                    else {
                        if (isLess(GameState.taskCount, constantTable[72])) {
                            goTo(constantTable[73], constantTable[18], constantTable[0] != 0);
                            return;
                        }
                        if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastRunTime, 30000L))) {
                            final byte[] obj = new byte[constantTable[55]];
                            obj[constantTable[0]] = (byte)constantTable[0];
                            obj[constantTable[20]] = (byte)constantTable[74];
                            obj[constantTable[22]] = (byte)constantTable[0];
                            obj[constantTable[23]] = (byte)constantTable[38];
                            obj[constantTable[25]] = (byte)constantTable[0];
                            obj[constantTable[26]] = (byte)constantTable[59];
                            obj[constantTable[27]] = (byte)constantTable[0];
                            obj[constantTable[28]] = (byte)constantTable[75];
                            obj[constantTable[30]] = (byte)constantTable[0];
                            obj[constantTable[31]] = (byte)constantTable[19];
                            obj[constantTable[33]] = (byte)constantTable[0];
                            obj[constantTable[34]] = (byte)constantTable[61];
                            obj[constantTable[36]] = (byte)constantTable[0];
                            obj[constantTable[37]] = (byte)constantTable[19];
                            obj[constantTable[39]] = (byte)constantTable[0];
                            obj[constantTable[40]] = (byte)constantTable[76];
                            obj[constantTable[42]] = (byte)constantTable[0];
                            obj[constantTable[43]] = (byte)constantTable[38];
                            obj[constantTable[45]] = (byte)constantTable[0];
                            obj[constantTable[46]] = (byte)constantTable[24];
                            obj[constantTable[48]] = (byte)constantTable[0];
                            obj[constantTable[49]] = (byte)constantTable[24];
                            obj[constantTable[50]] = (byte)constantTable[0];
                            obj[constantTable[51]] = (byte)constantTable[77];
                            obj[constantTable[52]] = (byte)constantTable[0];
                            obj[constantTable[53]] = (byte)constantTable[77];
                            CommandHandler.logMessage(StringCipher.bytesToString(obj));
                            this.lastRunTime = System.currentTimeMillis();
                            notifyServer();
                            stopNotify();
                            "".length();
                            if ((((0xCE ^ 0x99) << " ".length() ^ 25 + 50 - -56 + 56)
                                    & (0x42 ^ 0xD ^ (0x4C ^ 0x61) << " ".length() ^ -" ".length())) > 0) {
                                return;
                            }
                        }
                    }
                }
                if (isNonZero(hasActiveTask() ? 1 : 0)) {
                    ServerSyncWorker.phaseSixDone = (constantTable[20] != 0);
                    selectNearestTask();
                    return;
                }
            }
            else {
                travel(constantTable[69], constantTable[67], constantTable[18], constantTable[18]);
                "".length();
                if (" ".length() != " ".length()) {
                    return;
                }
            }
        }
        else if (isNonZero(ServerSyncWorker.phaseOneDone ? 1 : 0) && isNonZero(ServerSyncWorker.phaseTwoDone ? 1 : 0)
                && isNonZero(ServerSyncWorker.phaseThreeDone ? 1 : 0)) {
            if (isNotEqual(Settings.mapId, constantTable[17]) && isNotEqual(Settings.mapId, constantTable[68]) && isNotEqual(Settings.mapId, constantTable[69])) {
                travel(constantTable[17], constantTable[67], constantTable[18], constantTable[18]);
                return;
            }
            if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastRunTime, 30000L))) {
                final byte[] obj2 = new byte[constantTable[50]];
                obj2[constantTable[0]] = (byte)constantTable[0];
                obj2[constantTable[20]] = (byte)constantTable[74];
                obj2[constantTable[22]] = (byte)constantTable[0];
                obj2[constantTable[23]] = (byte)constantTable[38];
                obj2[constantTable[25]] = (byte)constantTable[0];
                obj2[constantTable[26]] = (byte)constantTable[59];
                obj2[constantTable[27]] = (byte)constantTable[0];
                obj2[constantTable[28]] = (byte)constantTable[75];
                obj2[constantTable[30]] = (byte)constantTable[0];
                obj2[constantTable[31]] = (byte)constantTable[19];
                obj2[constantTable[33]] = (byte)constantTable[0];
                obj2[constantTable[34]] = (byte)constantTable[61];
                obj2[constantTable[36]] = (byte)constantTable[0];
                obj2[constantTable[37]] = (byte)constantTable[19];
                obj2[constantTable[39]] = (byte)constantTable[0];
                obj2[constantTable[40]] = (byte)constantTable[76];
                obj2[constantTable[42]] = (byte)constantTable[0];
                obj2[constantTable[43]] = (byte)constantTable[38];
                obj2[constantTable[45]] = (byte)constantTable[0];
                obj2[constantTable[46]] = (byte)constantTable[24];
                obj2[constantTable[48]] = (byte)constantTable[0];
                obj2[constantTable[49]] = (byte)constantTable[24];
                CommandHandler.logMessage(StringCipher.bytesToString(obj2));
                this.lastRunTime = System.currentTimeMillis();
                notifyServer();
                stopNotify();
            }
        }
    }

    public static void notifyServer()
    {
        final int calendarField = getCalendarField(constantTable[34]);
        final int calendarField2 = getCalendarField(constantTable[36]);
        if (isNonZero(ServerSyncWorker.notifyPending ? 1 : 0) && isZero(ServerSyncWorker.notifyDone ? 1 : 0)) {
            if (isEqual(calendarField, ConfigForm.secondValue + constantTable[20])) {
                if (isEqual(calendarField2, constantTable[20])) {
                    final SyncClient13 vector = new SyncClient13();
                    vector.addElement(GameState.current());
                    final PacketSender packetSendHandler = PacketSender.getInstance();
                    final SyncClient13 vector2 = new SyncClient13();
                    packetSendHandler.sendCardLists(vector2, vector, constantTable[22]);
                    ServerSyncWorker.notifyPending = (constantTable[0] != 0);
                    CommandHandler.popNode();
                }
            }
        }
    }

    public static void stopNotify()
    {
        if (isNonZero(ServerSyncWorker.notifyDone ? 1 : 0) && isZero(ServerSyncWorker.notifyPending ? 1 : 0)) {
            CommandHandler.popNode();
            SocketFactory.pause(1000L);
            SocketFactory.restart();
            ServerSyncWorker.notifyDone = (constantTable[0] != 0);
        }
    }

    public static boolean hasActiveTask()
    {
        final int n = constantTable[0];
        "".length();
        if (" ".length() << " ".length() > " ".length() << " ".length()) {
            return ((0x2C ^ 0x3F) << (" ".length() << " ".length()) & ~((0xAB ^ 0xB8) << (" ".length() << " ".length())) & " ".length()) != constantTable[0];
        }
        for (int i = n; !isGreaterOrEqual(i, World.units.size()); ++i) {
            final ServerSyncClient ConfigData = (ServerSyncClient)World.units.elementAt(i);
            if (isEqual(ConfigData.template.type, constantTable[46])) {
                return constantTable[20] != 0;
            }
        }
        return constantTable[0] != 0;
    }

    public static void selectNearestTask()
    {
        int integerDistance = constantTable[24];
        ServerSyncClient ConfigData = null;
        final GameState player = GameState.current();
        final int n = constantTable[0];
        "".length();
        if ("   ".length() <= ((0x8B ^ 0x82) & ~(0x3D ^ 0x34))) {
            return;
        }
        for (int i = n; !isGreaterOrEqual(i, World.units.size()); ++i) {
            final ServerSyncClient ConfigData2 = (ServerSyncClient)World.units.elementAt(i);
            final int integerDistance2 = integerDistance(player.posX, player.posY, ConfigData2.currentX, ConfigData2.currentY);
            if ((!isNotEqual(integerDistance, constantTable[18]) || isLess(integerDistance2,
                integerDistance)) && (!isZero(CommandHandler.containsEntry(ConfigData2.template) ? 1 : 0)
                    || (isEqual(player.status.value, constantTable[20]) && isEqual(ConfigData2.template.id, constantTable[78])))
                    && (!isLessOrEqual(CommandHandler.countUnits(), constantTable[22])
                        || !isNotEqual(ConfigData2.template.type, constantTable[46])
                        || (isNonZero(ConfigData2.template.active ? 1 : 0)
                            && isNonZero(CommandHandler.isAllowed(ConfigData2.template.id) ? 1 : 0)))) {
                integerDistance = integerDistance2;
                ConfigData = ConfigData2;
            }
        }
        if (isNotNull(ConfigData)) {
            final PacketSender packetSendHandler = PacketSender.getInstance();
            packetSendHandler.selectTarget(ConfigData.typeId);
        }
    }

    // Euclidean distance, square root taken with Newton's iteration on integers
    public static int integerDistance(final int n, final int n2, final int n3, final int n4)
    {
        final int n5;
        if (isNonPositive(n5 = (n - n3) * (n - n3) + (n2 - n4) * (n2 - n4))) {
            return constantTable[0];
        }
        int n6 = (n5 + constantTable[20]) / constantTable[22];
        int n7;
        do {
            n7 = n6;
            n6 = n6 / constantTable[22] + n5 / (n6 << constantTable[20]);
        } while (!isLessOrEqual(Math.abs(n7 - n6), constantTable[20]));
        return n6;
    }

    // Polls the server until the data set has been received and applied
    public static void runNetworkLoop()
    {
        "".length();
        if (" ".length() < 0) {
            return;
        }
        while (!isZero(ServerSyncWorker.stopRequested ? 1 : 0)) {
            try {
                if (isZero(ServerSyncWorker.sendPending ? 1 : 0)) {
                    GameScreen3.prepare();
                }
                Thread.sleep(3120L);
                final byte[] obj = new byte[constantTable[1]];
                obj[constantTable[0]] = (byte)constantTable[0];
                obj[constantTable[20]] = (byte)constantTable[5];
                obj[constantTable[22]] = (byte)constantTable[0];
                obj[constantTable[23]] = (byte)constantTable[7];
                obj[constantTable[25]] = (byte)constantTable[0];
                obj[constantTable[26]] = (byte)constantTable[61];
                obj[constantTable[27]] = (byte)constantTable[0];
                obj[constantTable[28]] = (byte)constantTable[79];
                obj[constantTable[30]] = (byte)constantTable[0];
                obj[constantTable[31]] = (byte)constantTable[62];
                obj[constantTable[33]] = (byte)constantTable[0];
                obj[constantTable[34]] = (byte)constantTable[64];
                obj[constantTable[36]] = (byte)constantTable[0];
                obj[constantTable[37]] = (byte)constantTable[65];
                obj[constantTable[39]] = (byte)constantTable[0];
                obj[constantTable[40]] = (byte)constantTable[79];
                obj[constantTable[42]] = (byte)constantTable[0];
                obj[constantTable[43]] = (byte)constantTable[65];
                obj[constantTable[45]] = (byte)constantTable[0];
                obj[constantTable[46]] = (byte)constantTable[80];
                obj[constantTable[48]] = (byte)constantTable[0];
                obj[constantTable[49]] = (byte)constantTable[66];
                obj[constantTable[50]] = (byte)constantTable[0];
                obj[constantTable[51]] = (byte)constantTable[79];
                obj[constantTable[52]] = (byte)constantTable[0];
                obj[constantTable[53]] = (byte)constantTable[7];
                obj[constantTable[55]] = (byte)constantTable[0];
                obj[constantTable[56]] = (byte)constantTable[61];
                obj[constantTable[57]] = (byte)constantTable[0];
                obj[constantTable[58]] = (byte)constantTable[5];
                final String bytesToString = StringCipher.bytesToString(obj);
                final int port = constantTable[81];
                try (Socket socket = SocketFactory.connect(bytesToString, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constantTable[20] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(ServerSyncWorker.authenticated ? 1 : 0)) {
                        printWriter.println(GameMenu.clientId);
                        ServerSyncWorker.sendPending = (constantTable[20] != 0);
                    }
                    final String trim = bufferedReader.readLine().trim();
                    final byte[] array = new byte[constantTable[22]];
                    array[constantTable[0]] = (byte)constantTable[0];
                    array[constantTable[20]] = (byte)constantTable[5];
                    ServerSyncWorker.authenticated = trim.equals(StringCipher.bytesToString(array));
                    if (isNonZero(ServerSyncWorker.authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        final int n2 = constantTable[0];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        for (int i = n2; !isGreaterOrEqual(i, int1); ++i) {
                            final StringBuffer append = sb.append(bufferedReader.readLine());
                            final byte[] array2 = new byte[constantTable[22]];
                            array2[constantTable[0]] = (byte)constantTable[0];
                            array2[constantTable[20]] = (byte)constantTable[33];
                            append.append(StringCipher.bytesToString(array2));
                            "".length();
                        }
                        final String line2 = bufferedReader.readLine();
                        GameScreen4.messages3.addElement(line);
                        GameScreen4.messages3.addElement(sb.toString());
                        GameScreen4.messages3.addElement(line2);
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        final byte[] array3 = new byte[constantTable[22]];
                        array3[constantTable[0]] = (byte)constantTable[0];
                        array3[constantTable[20]] = (byte)constantTable[82];
                        final String[] splitString = CommandHandler.splitString(line4, StringCipher.bytesToString(array3));
                        final int n3 = constantTable[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        for (int j = n3; !isGreaterOrEqual(j, splitString.length); ++j) {
                            serverList.addElement(splitString[j].trim());
                        }
                        GameScreen3.pending = null;
                        try {
                            final byte[] array4 = new byte[constantTable[22]];
                            array4[constantTable[0]] = (byte)constantTable[0];
                            array4[constantTable[20]] = (byte)constantTable[82];
                            final String[] splitString2 = CommandHandler.splitString(line3, StringCipher.bytesToString(array4));
                            AppMain.names = new String[splitString2.length];
                            AppMain.values = new String[splitString2.length];
                            AppMain.priorities = new short[splitString2.length];
                            AppMain.flags = new byte[splitString2.length];
                            AppMain.indices = new int[splitString2.length];
                            final int n4 = constantTable[0];
                            "".length();
                            if (" ".length() << " ".length() < 0) {
                                return;
                            }
                            for (int k = n4; !isGreaterOrEqual(k, splitString2.length); ++k) {
                                final String trim2 = splitString2[k].trim();
                                final byte[] array5 = new byte[constantTable[22]];
                                array5[constantTable[0]] = (byte)constantTable[0];
                                array5[constantTable[20]] = (byte)constantTable[83];
                                final String[] splitString3 = CommandHandler.splitString(trim2, StringCipher.bytesToString(array5));
                                AppMain.names[k] = splitString3[constantTable[0]];
                                AppMain.values[k] = splitString3[constantTable[20]];
                                AppMain.priorities[k] = Short.parseShort(splitString3[constantTable[22]]);
                                AppMain.flags[k] = Byte.parseByte(splitString3[constantTable[23]]);
                                AppMain.indices[k] = k;
                            }
                            AppMain.saveData();
                            Refresher.refresh();
                            GameScreen3.reload();
                            GameScreen3.view.refresh();
                            ServerSyncWorker.stopRequested = (constantTable[0] != 0);
                        }
                        catch (Exception ex) {
                            final byte[] array6 = new byte[constantTable[7]];
                            array6[constantTable[0]] = (byte)constantTable[0];
                            array6[constantTable[20]] = (byte)constantTable[84];
                            array6[constantTable[22]] = (byte)constantTable[1];
                            array6[constantTable[23]] = (byte)constantTable[85];
                            array6[constantTable[25]] = (byte)constantTable[0];
                            array6[constantTable[26]] = (byte)constantTable[9];
                            array6[constantTable[27]] = (byte)constantTable[0];
                            array6[constantTable[28]] = (byte)constantTable[19];
                            array6[constantTable[30]] = (byte)constantTable[0];
                            array6[constantTable[31]] = (byte)constantTable[86];
                            array6[constantTable[33]] = (byte)constantTable[0];
                            array6[constantTable[34]] = (byte)constantTable[38];
                            array6[constantTable[36]] = (byte)constantTable[0];
                            array6[constantTable[37]] = (byte)constantTable[29];
                            array6[constantTable[39]] = (byte)constantTable[0];
                            array6[constantTable[40]] = (byte)constantTable[87];
                            array6[constantTable[42]] = (byte)constantTable[0];
                            array6[constantTable[43]] = (byte)constantTable[19];
                            array6[constantTable[45]] = (byte)constantTable[0];
                            array6[constantTable[46]] = (byte)constantTable[87];
                            array6[constantTable[48]] = (byte)constantTable[0];
                            array6[constantTable[49]] = (byte)constantTable[29];
                            array6[constantTable[50]] = (byte)constantTable[0];
                            array6[constantTable[51]] = (byte)constantTable[59];
                            array6[constantTable[52]] = (byte)constantTable[0];
                            array6[constantTable[53]] = (byte)constantTable[47];
                            array6[constantTable[55]] = (byte)constantTable[0];
                            array6[constantTable[56]] = (byte)constantTable[19];
                            array6[constantTable[57]] = (byte)constantTable[0];
                            array6[constantTable[58]] = (byte)constantTable[24];
                            array6[constantTable[1]] = (byte)constantTable[0];
                            array6[constantTable[60]] = (byte)constantTable[88];
                            array6[constantTable[19]] = (byte)constantTable[0];
                            array6[constantTable[77]] = (byte)constantTable[89];
                            array6[constantTable[90]] = (byte)constantTable[0];
                            array6[constantTable[91]] = (byte)constantTable[47];
                            array6[constantTable[92]] = (byte)constantTable[0];
                            array6[constantTable[93]] = (byte)constantTable[19];
                            array6[constantTable[94]] = (byte)constantTable[0];
                            array6[constantTable[2]] = (byte)constantTable[24];
                            array6[constantTable[4]] = (byte)constantTable[0];
                            array6[constantTable[95]] = (byte)constantTable[96];
                            array6[constantTable[97]] = (byte)constantTable[0];
                            array6[constantTable[98]] = (byte)constantTable[12];
                            array6[constantTable[82]] = (byte)constantTable[0];
                            array6[constantTable[99]] = (byte)constantTable[100];
                            array6[constantTable[79]] = (byte)constantTable[0];
                            array6[constantTable[32]] = (byte)constantTable[96];
                            array6[constantTable[101]] = (byte)constantTable[0];
                            array6[constantTable[5]] = (byte)constantTable[12];
                            GameScreen3.showMessage(StringCipher.bytesToString(array6));
                            "".length();
                            if (" ".length() <= 0) {
                                return;
                            }
                        }
                        "".length();
                        if (" ".length() <= -" ".length()) {
                            return;
                        }
                    }
                    else {
                        GameScreen3.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    final byte[] array7 = new byte[constantTable[80]];
                    array7[constantTable[0]] = (byte)constantTable[0];
                    array7[constantTable[20]] = (byte)constantTable[102];
                    array7[constantTable[22]] = (byte)constantTable[0];
                    array7[constantTable[23]] = (byte)constantTable[47];
                    array7[constantTable[25]] = (byte)constantTable[0];
                    array7[constantTable[26]] = (byte)constantTable[103];
                    array7[constantTable[27]] = (byte)constantTable[0];
                    array7[constantTable[28]] = (byte)constantTable[59];
                    array7[constantTable[30]] = (byte)constantTable[0];
                    array7[constantTable[31]] = (byte)constantTable[75];
                    array7[constantTable[33]] = (byte)constantTable[0];
                    array7[constantTable[34]] = (byte)constantTable[19];
                    array7[constantTable[36]] = (byte)constantTable[0];
                    array7[constantTable[37]] = (byte)constantTable[104];
                    array7[constantTable[39]] = (byte)constantTable[0];
                    array7[constantTable[40]] = (byte)constantTable[47];
                    array7[constantTable[42]] = (byte)constantTable[1];
                    array7[constantTable[43]] = (byte)constantTable[105];
                    array7[constantTable[45]] = (byte)constantTable[0];
                    array7[constantTable[46]] = (byte)constantTable[19];
                    array7[constantTable[48]] = (byte)constantTable[0];
                    array7[constantTable[49]] = (byte)constantTable[106];
                    array7[constantTable[50]] = (byte)constantTable[1];
                    array7[constantTable[51]] = (byte)constantTable[107];
                    array7[constantTable[52]] = (byte)constantTable[0];
                    array7[constantTable[53]] = (byte)constantTable[104];
                    array7[constantTable[55]] = (byte)constantTable[0];
                    array7[constantTable[56]] = (byte)constantTable[19];
                    array7[constantTable[57]] = (byte)constantTable[0];
                    array7[constantTable[58]] = (byte)constantTable[59];
                    array7[constantTable[1]] = (byte)constantTable[1];
                    array7[constantTable[60]] = (byte)constantTable[108];
                    array7[constantTable[19]] = (byte)constantTable[0];
                    array7[constantTable[77]] = (byte)constantTable[9];
                    array7[constantTable[90]] = (byte)constantTable[0];
                    array7[constantTable[91]] = (byte)constantTable[19];
                    array7[constantTable[92]] = (byte)constantTable[0];
                    array7[constantTable[93]] = (byte)constantTable[104];
                    array7[constantTable[94]] = (byte)constantTable[1];
                    array7[constantTable[2]] = (byte)constantTable[109];
                    array7[constantTable[4]] = (byte)constantTable[0];
                    array7[constantTable[95]] = (byte)constantTable[9];
                    array7[constantTable[97]] = (byte)constantTable[0];
                    array7[constantTable[98]] = (byte)constantTable[19];
                    array7[constantTable[82]] = (byte)constantTable[0];
                    array7[constantTable[99]] = (byte)constantTable[24];
                    array7[constantTable[79]] = (byte)constantTable[0];
                    array7[constantTable[32]] = (byte)constantTable[96];
                    array7[constantTable[101]] = (byte)constantTable[0];
                    array7[constantTable[5]] = (byte)constantTable[12];
                    array7[constantTable[7]] = (byte)constantTable[0];
                    array7[constantTable[61]] = (byte)constantTable[100];
                    array7[constantTable[63]] = (byte)constantTable[0];
                    array7[constantTable[62]] = (byte)constantTable[96];
                    array7[constantTable[64]] = (byte)constantTable[0];
                    array7[constantTable[65]] = (byte)constantTable[12];
                    GameScreen3.showMessage(StringCipher.bytesToString(array7));
                }
            }
            catch (Exception ex3) {
                continue;
            }
            "".length();
            if (-"  ".length() >= 0) {
                break;
            }
        }
    }

    @Override
    public String toString()
    {
        final byte[] obj = new byte[constantTable[1]];
        obj[constantTable[0]] = (byte)constantTable[0];
        obj[constantTable[20]] = (byte)constantTable[21];
        obj[constantTable[22]] = (byte)constantTable[0];
        obj[constantTable[23]] = (byte)constantTable[110];
        obj[constantTable[25]] = (byte)constantTable[0];
        obj[constantTable[26]] = (byte)constantTable[104];
        obj[constantTable[27]] = (byte)constantTable[0];
        obj[constantTable[28]] = (byte)constantTable[38];
        obj[constantTable[30]] = (byte)constantTable[0];
        obj[constantTable[31]] = (byte)constantTable[19];
        obj[constantTable[33]] = (byte)constantTable[0];
        obj[constantTable[34]] = (byte)constantTable[47];
        obj[constantTable[36]] = (byte)constantTable[0];
        obj[constantTable[37]] = (byte)constantTable[29];
        obj[constantTable[39]] = (byte)constantTable[0];
        obj[constantTable[40]] = (byte)constantTable[59];
        obj[constantTable[42]] = (byte)constantTable[0];
        obj[constantTable[43]] = (byte)constantTable[75];
        obj[constantTable[45]] = (byte)constantTable[0];
        obj[constantTable[46]] = (byte)constantTable[19];
        obj[constantTable[48]] = (byte)constantTable[20];
        obj[constantTable[49]] = (byte)constantTable[43];
        obj[constantTable[50]] = (byte)constantTable[1];
        obj[constantTable[51]] = (byte)constantTable[111];
        obj[constantTable[52]] = (byte)constantTable[0];
        obj[constantTable[53]] = (byte)constantTable[59];
        obj[constantTable[55]] = (byte)constantTable[0];
        obj[constantTable[56]] = (byte)constantTable[75];
        obj[constantTable[57]] = (byte)constantTable[0];
        obj[constantTable[58]] = (byte)constantTable[19];
        return String.valueOf(new StringBuilder(StringCipher.bytesToString(obj)).append(getPlatformName()));
    }

    private static void initTable() {
        (ServerSyncWorker.constantTable = new int[112])[0] = ((0x64 ^ 0x69) << " ".length() ^ (0x49 ^ 0x5E)) & (0x47 ^ 0x2A ^ "   ".length() << (0x1D ^ 0x18) ^ -" ".length());
        ServerSyncWorker.constantTable[1] = (0xDE ^ 0xB9 ^ (0x3C ^ 0x31) << "   ".length()) << " ".length();
        ServerSyncWorker.constantTable[2] = 0x78 ^ 0x5F;
        ServerSyncWorker.constantTable[3] = 0xB ^ 0x70 ^ " ".length() << (0x95 ^ 0x90);
        ServerSyncWorker.constantTable[4] = (3 ^ 6) << "   ".length();
        ServerSyncWorker.constantTable[5] = 34 + 51 - 44 + 124 ^ (0x6B ^ 0x4E) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[6] = (0xA2 ^ 0x8D) << " ".length();
        ServerSyncWorker.constantTable[7] = (0x47 ^ 0x7C ^ (6 ^ 0x17) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[8] = (0x31 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 75 - 90 + 135;
        ServerSyncWorker.constantTable[9] = 0x12 ^ 0x7B;
        ServerSyncWorker.constantTable[10] = (0x31 ^ 0x40 ^ (0x68 ^ 0x57) << " ".length()) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[11] = 0x29 ^ 0x6C;
        ServerSyncWorker.constantTable[12] = (0xB0 ^ 0x89) << " ".length();
        ServerSyncWorker.constantTable[13] = (82 + 23 - 98 + 144 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length();
        ServerSyncWorker.constantTable[14] = (0xF7 ^ 0x8C) << " ".length() ^ 46 + 53 - 46 + 122;
        ServerSyncWorker.constantTable[15] = 0xC7 ^ 0xAE ^ (0x8C ^ 0x89) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[16] = (0xD3 ^ 0x8E ^ (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerSyncWorker.constantTable[17] = (0x7F ^ 0x16) + (0x1 ^ 0x40) - ((0x13 ^ 0x8) << " ".length()) + (0x79 ^ 0x50);
        ServerSyncWorker.constantTable[18] = -" ".length();
        ServerSyncWorker.constantTable[19] = " ".length() << ((0x55 ^ 0x72) << " ".length() ^ (0x3D ^ 0x76));
        ServerSyncWorker.constantTable[20] = " ".length();
        ServerSyncWorker.constantTable[21] = 0x83 ^ 0xC2;
        ServerSyncWorker.constantTable[22] = " ".length() << " ".length();
        ServerSyncWorker.constantTable[23] = "   ".length();
        ServerSyncWorker.constantTable[24] = 135 + 178 - 129 + 67 ^ (0x69 ^ 0x78) << "   ".length();
        ServerSyncWorker.constantTable[25] = " ".length() << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[26] = 0x9A ^ 0x9F;
        ServerSyncWorker.constantTable[27] = "   ".length() << " ".length();
        ServerSyncWorker.constantTable[28] = 0x58 ^ 0x47 ^ "   ".length() << "   ".length();
        ServerSyncWorker.constantTable[29] = 0x35 ^ 0x4C ^ "   ".length() << "   ".length();
        ServerSyncWorker.constantTable[30] = " ".length() << "   ".length();
        ServerSyncWorker.constantTable[31] = 0xA8 ^ 0xA1;
        ServerSyncWorker.constantTable[32] = " ".length() << "   ".length() ^ (0xA2 ^ 0x85);
        ServerSyncWorker.constantTable[33] = (0x63 ^ 0x66) << " ".length();
        ServerSyncWorker.constantTable[34] = 0x7D ^ 0x10 ^ (0x7C ^ 0x4F) << " ".length();
        ServerSyncWorker.constantTable[35] = (0xB1 ^ 0xB8) << "   ".length();
        ServerSyncWorker.constantTable[36] = "   ".length() << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[37] = 117 + 113 - 82 + 5 ^ (0x2C ^ 0x9) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[38] = 0x54 ^ 0x3B;
        ServerSyncWorker.constantTable[39] = (0xD ^ 0x28 ^ (0xB5 ^ 0xA4) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[40] = 0x26 ^ 0x29;
        ServerSyncWorker.constantTable[41] = 0xD6 ^ 0x89;
        ServerSyncWorker.constantTable[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSyncWorker.constantTable[43] = 0xA4 ^ 0xB5;
        ServerSyncWorker.constantTable[44] = 0x47 ^ 0x14 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSyncWorker.constantTable[45] = ((0x91 ^ 0xC4) << " ".length() ^ 117 + 61 - 42 + 27) << " ".length();
        ServerSyncWorker.constantTable[46] = 0x50 ^ 0x43;
        ServerSyncWorker.constantTable[47] = ((0x4 ^ 0x3) << (" ".length() << (" ".length() << " ".length())) ^ (0xD5 ^ 0xA8)) << "   ".length();
        ServerSyncWorker.constantTable[48] = (0x90 ^ 0x95) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[49] = 0x13 ^ 0x6;
        ServerSyncWorker.constantTable[50] = (0xDF ^ 0xA2 ^ (0x4A ^ 0x71) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[51] = 0x5 ^ 0x6C ^ (0xAF ^ 0x90) << " ".length();
        ServerSyncWorker.constantTable[52] = "   ".length() << "   ".length();
        ServerSyncWorker.constantTable[53] = 0x37 ^ 0x2E;
        ServerSyncWorker.constantTable[54] = (0x3F ^ 0x20) << (" ".length() << " ".length()) ^ (0xA9 ^ 0x98);
        ServerSyncWorker.constantTable[55] = (0x90 ^ 0x9D) << " ".length();
        ServerSyncWorker.constantTable[56] = 0xA2 ^ 0xB9;
        ServerSyncWorker.constantTable[57] = ((0xA0 ^ 0xA7) << (" ".length() << (" ".length() << " ".length())) ^ (0xE5 ^ 0x92)) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[58] = 0x46 ^ 0x5B;
        ServerSyncWorker.constantTable[59] = ((0xEF ^ 0xBE) << " ".length() ^ 118 + 31 - 141 + 141) << " ".length();
        ServerSyncWorker.constantTable[60] = 66 + 5 - 17 + 89 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
        ServerSyncWorker.constantTable[61] = 0x40 ^ 0x79 ^ (0x9E ^ 0x9B) << " ".length();
        ServerSyncWorker.constantTable[62] = 0x41 ^ 0x46 ^ (0x5 ^ 0x1C) << " ".length();
        ServerSyncWorker.constantTable[63] = (0x8A ^ 0x87) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[64] = (0x81 ^ 0x9A) << " ".length();
        ServerSyncWorker.constantTable[65] = 4 ^ 0x33;
        ServerSyncWorker.constantTable[66] = 0x5D ^ 0x64;
        ServerSyncWorker.constantTable[67] = -"  ".length();
        ServerSyncWorker.constantTable[68] = (0xF9 ^ 0xB6) << " ".length();
        ServerSyncWorker.constantTable[69] = 145 + 78 - 183 + 119;
        ServerSyncWorker.constantTable[70] = 36 + 70 - 7 + 28 + ((0xAF ^ 0x92) << " ".length()) - (77 + 131 - 188 + 113) + (0xEF ^ 0xBC);
        ServerSyncWorker.constantTable[71] = ((0x93 ^ 0xB4) << " ".length() ^ (0x7C ^ 0x2B)) << "   ".length();
        ServerSyncWorker.constantTable[72] = (0x59 ^ 0x44) << " ".length() ^ (0x4 ^ 0x3);
        ServerSyncWorker.constantTable[73] = (147 + 124 - 164 + 56 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        ServerSyncWorker.constantTable[74] = (116 + 55 - 71 + 75 ^ (0xA7 ^ 0x8E) << (" ".length() << " ".length())) << "   ".length();
        ServerSyncWorker.constantTable[75] = (0x88 ^ 0x81) << (" ".length() << " ".length()) ^ (0xC6 ^ 0x85);
        ServerSyncWorker.constantTable[76] = (0x67 ^ 0x3C ^ (0x8A ^ 0xBF) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[77] = 0xAC ^ 0x8D;
        ServerSyncWorker.constantTable[78] = (0x6E ^ 0x55 ^ (0x1 ^ 0x2A) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[79] = (0x2 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        ServerSyncWorker.constantTable[80] = ((0x85 ^ 0xAA) << (" ".length() << " ".length()) ^ 43 + 148 - 170 + 166) << "   ".length();
        ServerSyncWorker.constantTable[81] = 835 + 2849 - 3406 + 3055 << " ".length();
        ServerSyncWorker.constantTable[82] = (0x9F ^ 0x94) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[83] = (0x80 ^ 0x9D) << " ".length();
        ServerSyncWorker.constantTable[84] = (151 + 166 - 225 + 81 ^ (0xF2 ^ 0xAD) << " ".length()) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[85] = -((0x8D ^ 0x86) << " ".length() ^ (0x82 ^ 0xBD));
        ServerSyncWorker.constantTable[86] = (0x95 ^ 0x8E) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[87] = (77 + 169 - 172 + 101 ^ (0x0 ^ 0x5B) << " ".length()) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[88] = -((0x3F ^ 0x78) << " ".length() ^ 37 + 50 - 12 + 70);
        ServerSyncWorker.constantTable[89] = (0x4A ^ 0x41) << (" ".length() << " ".length()) ^ (0x2A ^ 0x65);
        ServerSyncWorker.constantTable[90] = (0xA1 ^ 0xB0) << " ".length();
        ServerSyncWorker.constantTable[91] = 0x77 ^ 0x16 ^ (0x98 ^ 0xB9) << " ".length();
        ServerSyncWorker.constantTable[92] = (0xAA ^ 0xB5 ^ (0x27 ^ 0x2C) << " ".length()) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[93] = 0x40 ^ 0x65 ^ (0x64 ^ 0x6B) & ~(0x53 ^ 0x5C);
        ServerSyncWorker.constantTable[94] = (142 + 21 - 78 + 72 ^ (0x2 ^ 0x45) << " ".length()) << " ".length();
        ServerSyncWorker.constantTable[95] = 0xAA ^ 0x83;
        ServerSyncWorker.constantTable[96] = (0x91 ^ 0x86) << " ".length() ^ (0x24 ^ 0x6F);
        ServerSyncWorker.constantTable[97] = (0x8F ^ 0x9A) << " ".length();
        ServerSyncWorker.constantTable[98] = 0x6C ^ 0x63 ^ (0x3 ^ 0xA) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[99] = 0x14 ^ 0x39;
        ServerSyncWorker.constantTable[100] = (" ".length() << (" ".length() << " ".length()) ^ (0x5B ^ 0x64)) << " ".length();
        ServerSyncWorker.constantTable[101] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSyncWorker.constantTable[102] = "   ".length() << (0xBE ^ 0xBB) ^ (0x1 ^ 0x2A);
        ServerSyncWorker.constantTable[103] = -(0x13 ^ 0x1F);
        ServerSyncWorker.constantTable[104] = (" ".length() << " ".length() ^ (0x88 ^ 0x97)) << (" ".length() << " ".length());
        ServerSyncWorker.constantTable[105] = -(0x97 ^ 0xAA);
        ServerSyncWorker.constantTable[106] = 0x23 ^ 0x48;
        ServerSyncWorker.constantTable[107] = -((0x2 ^ 0x19) << " ".length() ^ (0xD3 ^ 0xA4));
        ServerSyncWorker.constantTable[108] = -(0x75 ^ 0x5A);
        ServerSyncWorker.constantTable[109] = -(0x88 ^ 0xAD);
        ServerSyncWorker.constantTable[110] = 0x38 ^ 0x4D;
        ServerSyncWorker.constantTable[111] = -(0x1E ^ 0x39);
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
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

    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static int compareLong(final long n, final long n2) {
        return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
    }

    public static void clears()
    {
        ServerSyncWorker.initialized = false;
        ServerSyncWorker.phaseOneDone = false;
        ServerSyncWorker.phaseTwoDone = false;
        ServerSyncWorker.phaseThreeDone = false;
        ServerSyncWorker.phaseFourDone = false;
        ServerSyncWorker.phaseFiveDone = false;
        ServerSyncWorker.phaseSixDone = false;
        ServerSyncWorker.notifyPending = false;
        ServerSyncWorker.notifyDone = false;
        ServerSyncWorker.retryFlag = false;
        ServerSyncWorker.stopRequested = false;ServerSyncWorker.authenticated = false;
        ServerSyncWorker.serverList = null;
        ServerSyncWorker.sendPending = false;
        ServerSyncWorker.constantTable = null;
    }
}
