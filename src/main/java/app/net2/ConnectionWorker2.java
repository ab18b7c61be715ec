package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionWorker2 extends BaseTask {
    private boolean autoMode;
    private boolean fullMode;
    private long lastActionTime = 0L;
    public static boolean finished;
    public static boolean authenticated;
    public static SyncClient13 pending;
    public static boolean requested;
    private static int[] constants;

    static {
        Static.regClass(12);
        initStatics();
    }

    public static void initStatics() {
        initConstants();
        pending = new SyncClient13();
    }

    public final void configure(int taskType, int taskMode, boolean autoMode, boolean fullMode) {
        super.reset();
        this.taskType = taskType;
        this.taskMode = taskMode;
        this.typeEnabled = Settings.isEnabled(taskType);
        this.autoMode = autoMode;
        this.fullMode = fullMode;
        this.active = constants[0] != 0;
    }

    public boolean canStart() {
        if (isTrue(this.active ? 1 : 0) && isPositive(World.partyMembers.size())
                && isNotEqual(((PartyMember) World.partyMembers.firstElement()).slot, GameState.current().slot)) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    @Override
    public final void process() {
        if (isTrue(BaseTask.checkState(GameState.current()) ? 1 : 0)) {
            BaseTask.setFlag(constants[0] != 0);
        } else if (isEqual(this.taskType, Settings.mainType)
                && (!isFalse(this.typeEnabled ? 1 : 0) || isEqual(this.taskMode, Settings.mainMode))) {
            CommandHandler.throttledSync();
            GameState player = GameState.current();
            if (isTrue(this.fullMode ? 1 : 0) && isGreater(World.partyMembers.size(), constants[0])
                    && isEqual(player.mode.id, constants[2])) {
                for (int i = constants[1]; !isAtLeast(i, player.skills.size()); i++) {
                    Skill skill = (Skill) player.skills.elementAt(i);
                    if (isNotNull(skill) && isEqual(skill.parent.kind, constants[3])
                            && isFalse(skill.isCoolingDown() ? 1 : 0)) {
                        if (isPositive(compareLong(System.currentTimeMillis() - this.lastActionTime, 3000L))) {
                            for (int j = constants[1]; !isAtLeast(j, World.partyMembers.size()); j++) {
                                PartyMember member = (PartyMember) World.partyMembers.elementAt(j);
                                if (isNotEqual(member.slot, player.slot) && isNotNull(member.owner)
                                        && isNotPositive(member.owner.hp)) {
                                    int savedX = player.x;
                                    int savedY = player.y;
                                    GameState target = member.owner;
                                    GameState.moveTo(target.x, target.y);
                                    SocketFactory.pause(300L);
                                    GameState.moveTo(target.x, target.y);
                                    if (isTrue(BaseTask.checkState(target) ? 1 : 0)) {
                                        this.lastActionTime = System.currentTimeMillis();
                                        PacketSender.instance().sendMemberAction(member.slot);
                                        skill.startTime = System.currentTimeMillis();
                                        skill.flashing = constants[0] != 0;
                                        player.announce(World.skillNames[skill.parent.id], constants[1]);
                                        SocketFactory.pause(1000L);
                                    }
                                    GameState.moveTo(savedX, savedY);
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            GameState leader;
            if (isPositive(World.partyMembers.size())) {
                leader = ((PartyMember) World.partyMembers.firstElement()).owner;
            } else {
                leader = null;
            }
            if (isTrue(this.autoMode ? 1 : 0) && isTrue(canStart() ? 1 : 0) && isNotNull(leader)
                    && isEqual(player.mode.id, constants[2])) {
                for (int i = constants[1]; !isAtLeast(i, player.skills.size()); i++) {
                    Skill skill = (Skill) player.skills.elementAt(i);
                    if (isNotNull(skill) && isFalse(skill.isCoolingDown() ? 1 : 0)
                            && isEqual(skill.parent.kind, constants[4])
                            && (!isAtLeast(skill.parent.id, constants[5]) || isGreater(skill.parent.id, constants[6]))) {
                        System.currentTimeMillis();
                        for (int j = constants[1]; !isAtLeast(j, leader.skills.size()); j++) {
                            leader.skills.elementAt(j);
                        }
                        int savedX = player.x;
                        int savedY = player.y;
                        GameState.moveTo(leader.x, leader.y);
                        SocketFactory.pause(200L);
                        GameState.moveTo(leader.x, leader.y);
                        PacketSender.instance().sendSkill(skill.parent.id);
                        PacketSender.instance().flush();
                        skill.startTime = System.currentTimeMillis();
                        skill.flashing = constants[0] != 0;
                        player.announce(World.skillNames[skill.parent.id], constants[1]);
                        SocketFactory.pause(1000L);
                        GameState.moveTo(savedX, savedY);
                        return;
                    }
                }
            }
        } else {
            configure(this.taskType, this.taskMode, constants[7] != 0, constants[7] != 0);
        }
    }

    @Override
    public final String toString() {
        return isTrue(this.autoMode ? 1 : 0) && isTrue(this.fullMode ? 1 : 0)
                ? StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[11], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]})
                : isTrue(this.fullMode ? 1 : 0)
                ? StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]})
                : StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[11], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]});
    }

    public static void runLoop() {
        try {
            while (!isFalse(finished ? 1 : 0)) {
                try {
                    if (isFalse(requested ? 1 : 0)) {
                        GameScreen3.poll();
                    }
                    Thread.sleep(3120L);
                    String host = StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[35], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[35]});
                    int port = constants[53];
                    try (Socket socket = SocketFactory.connect(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (isFalse(authenticated ? 1 : 0)) {
                            printWriter.println(GameMenu.clientId);
                            requested = constants[0] != 0;
                        }
                        authenticated = bufferedReader.readLine().trim().equals(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[35]}));
                        if (isTrue(authenticated ? 1 : 0)) {
                            // A head line, a counted block of body lines and a tail line form one message.
                            String messageHead = bufferedReader.readLine();
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer messageBody = new StringBuffer();
                            for (int i = constants[1]; !isAtLeast(i, lineCount); i++) {
                                messageBody.append(bufferedReader.readLine()).append(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[18]}));
                            }
                            String messageTail = bufferedReader.readLine();
                            GameScreen4.messages3.addElement(messageHead);
                            GameScreen4.messages3.addElement(messageBody.toString());
                            GameScreen4.messages3.addElement(messageTail);
                            String entryLine = bufferedReader.readLine();
                            String pendingLine = bufferedReader.readLine();
                            String[] pendingItems = CommandHandler.splitString(pendingLine, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[54]}));
                            for (int i = constants[1]; !isAtLeast(i, pendingItems.length); i++) {
                                pending.addElement(pendingItems[i].trim());
                            }
                            GameScreen3.cache = null;
                            try {
                                String[] entries = CommandHandler.splitString(entryLine, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[54]}));
                                AppMain.names = new String[entries.length];
                                AppMain.values = new String[entries.length];
                                AppMain.priorities = new short[entries.length];
                                AppMain.flags = new byte[entries.length];
                                AppMain.indices = new int[entries.length];
                                for (int i = constants[1]; !isAtLeast(i, entries.length); i++) {
                                    String entry = entries[i].trim();
                                    String[] parts = CommandHandler.splitString(entry, StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[55]}));
                                    AppMain.names[i] = parts[constants[1]];
                                    AppMain.values[i] = parts[constants[0]];
                                    AppMain.priorities[i] = Short.parseShort(parts[constants[4]]);
                                    AppMain.flags[i] = Byte.parseByte(parts[constants[10]]);
                                    AppMain.indices[i] = i;
                                }
                                AppMain.saveData();
                                Refresher.refresh();
                                GameScreen3.rebuild();
                                GameScreen3.menu.rebuild();
                                finished = constants[1] != 0;
                            } catch (Exception e) {
                                GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[56], (byte) constants[34], (byte) constants[57], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77]}));
                            }
                        } else {
                            GameScreen3.showMessage(bufferedReader.readLine());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GameScreen3.showMessage(StringCipher.bytesToString(new byte[]{(byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[33], (byte) constants[34], (byte) constants[86], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[87], (byte) constants[34], (byte) constants[88], (byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[32], (byte) constants[34], (byte) constants[89], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[85], (byte) constants[34], (byte) constants[90], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77]}));
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void initConstants() {
        constants = new int[92];
        constants[0] = " ".length();
        constants[1] = (0xb6 ^ 0x8f) & ~(3 ^ 0x3a);
        constants[2] = "   ".length() << " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = (0xa0 ^ 0xaf) << "   ".length() ^ (0x6e ^ 0x55);
        constants[6] = (0x69 ^ 0x60) << "   ".length();
        constants[7] = -" ".length();
        constants[8] = (0x30 ^ 0x35) << (" ".length() << " ".length());
        constants[9] = (103 + 135 - 143 + 92 ^ (0x18 ^ 0x55) << " ".length()) << " ".length();
        constants[10] = "   ".length();
        constants[11] = "   ".length() << " ".length() ^ (0x21 ^ 0x52);
        constants[12] = (0x65 ^ 0x76) << " ".length() ^ (0x28 ^ 0xb);
        constants[13] = (0x78 ^ 0x4b) << " ".length();
        constants[14] = 0xbd ^ 0xba;
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0xaa ^ 0xa3;
        constants[17] = " ".length() << (0x58 ^ 0x5d);
        constants[18] = ((0x6e ^ 0x5d) << " ".length() ^ (0x1c ^ 0x7f)) << " ".length();
        constants[19] = 0xcf ^ 0xc4;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x9a ^ 0x97;
        constants[22] = 0x52 ^ 1;
        constants[23] = (0x24 ^ 0x3b ^ "   ".length() << "   ".length()) << " ".length();
        constants[24] = 0x57 ^ 0x58;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x5e ^ 0x4f;
        constants[27] = (0xba ^ 0xb1) << "   ".length();
        constants[28] = (0x57 ^ 0x5e) << " ".length();
        constants[29] = (0x3d ^ 0x18) << (" ".length() << " ".length()) ^ 73 + 35 - 82 + 109;
        constants[30] = 0xb8 ^ 0xa7 ^ (0x7c ^ 0x43) << " ".length();
        constants[31] = 0xf8 ^ 0x91;
        constants[32] = (0x19 ^ 0x2e) << " ".length();
        constants[33] = (0xef ^ 0xa0 ^ (0xc ^ 0x2d) << " ".length()) << "   ".length();
        constants[34] = (0x38 ^ 0x37) << " ".length();
        constants[35] = 0xa2 ^ 0x93;
        constants[36] = (0xf9 ^ 0xb2 ^ (0x14 ^ 0x3d) << " ".length()) << " ".length();
        constants[37] = (0x29 ^ 0x24) << "   ".length() ^ (0x7f ^ 0x24);
        constants[38] = (138 + 103 - 188 + 92 ^ (0xd4 ^ 0x97) << " ".length()) << " ".length();
        constants[39] = 0xb4 ^ 0x81;
        constants[40] = (0x89 ^ 0x92) << " ".length();
        constants[41] = (0x15 ^ 0x4e) << " ".length() ^ 26 + 50 - -36 + 17;
        constants[42] = (0x95 ^ 0x92) << "   ".length();
        constants[43] = 0x3e ^ 0x2b;
        constants[44] = (0xbc ^ 0xb7) << (" ".length() << (" ".length() << " ".length())) ^ 120 + 9 - 54 + 62;
        constants[45] = (0xb ^ 0x44 ^ (0x5d ^ 0x4c) << (" ".length() << " ".length())) << " ".length();
        constants[46] = 0xb6 ^ 0xa1;
        constants[47] = "   ".length() << "   ".length();
        constants[48] = 0x89 ^ 0x90;
        constants[49] = (0xa ^ 7) << " ".length();
        constants[50] = (0x93 ^ 0x86) << (" ".length() << " ".length()) ^ (0x16 ^ 0x59);
        constants[51] = (0x96 ^ 0x91) << (" ".length() << " ".length());
        constants[52] = 0xdc ^ 0xc1;
        constants[53] = (144 + 38 - 108 + 83 << "   ".length()) + (1934 + 2483 - 3014 + 1220) - (536 + 1953 - 667 + 967)
                + (818 + 478 - -167 + 780) << " ".length();
        constants[54] = (0x30 ^ 0xb ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[55] = (136 + 125 - 234 + 118 ^ (0x79 ^ 0x5a) << (" ".length() << " ".length())) << " ".length();
        constants[56] = ((0x5f ^ 0x36) << " ".length() ^ 109 + 47 - 71 + 108) << (" ".length() << " ".length());
        constants[57] = -((0xb2 ^ 0x8b) << " ".length() ^ (0xf7 ^ 0xac));
        constants[58] = (0xb5 ^ 0xae) << (" ".length() << " ".length());
        constants[59] = 0x27 ^ 0x48;
        constants[60] = (0x4f ^ 0x56) << (" ".length() << " ".length());
        constants[61] = 15 + 25 - -82 + 75 ^ (0xcc ^ 0x97) << " ".length();
        constants[62] = (0x1d ^ 0x10) << (" ".length() << " ".length()) ^ (0x4c ^ 0x67);
        constants[63] = -((0x85 ^ 0x88) << (" ".length() << " ".length()) ^ (0x72 ^ 0x59));
        constants[64] = 0x1c ^ 0x3d;
        constants[65] = (0xa1 ^ 0xbe) << (" ".length() << " ".length()) ^ (0x9f ^ 0x80);
        constants[66] = ((0x69 ^ 0x4e) << " ".length() ^ (0xc7 ^ 0x98)) << " ".length();
        constants[67] = 0x19 ^ 0x3a;
        constants[68] = (0x8b ^ 0x82) << (" ".length() << " ".length());
        constants[69] = 15 + 35 - -25 + 72 ^ (0xd8 ^ 0x83) << " ".length();
        constants[70] = (0x42 ^ 0x51) << " ".length();
        constants[71] = 0x65 ^ 0x42;
        constants[72] = ((0x69 ^ 0x76) << (" ".length() << " ".length()) ^ (9 ^ 0x70)) << "   ".length();
        constants[73] = 0x87 ^ 0x80 ^ (0x4c ^ 0x5b) << " ".length();
        constants[74] = 0x22 ^ 0x75 ^ (0xad ^ 0xb4) << " ".length();
        constants[75] = (0x2e ^ 0x3b) << " ".length();
        constants[76] = 0x41 ^ 0x6a;
        constants[77] = ((0xa6 ^ 0x85) << " ".length() ^ 89 + 60 - 103 + 81) << " ".length();
        constants[78] = 0x19 ^ 0x34;
        constants[79] = ("   ".length() ^ (3 ^ 4) << "   ".length()) << " ".length();
        constants[80] = 0x89 ^ 0xa6;
        constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = 0xde ^ 0x95;
        constants[83] = -(0x4f ^ 0x43);
        constants[84] = (0x2f ^ 0x12) << (" ".length() << " ".length()) ^ 31 + 101 - 102 + 117;
        constants[85] = ((0x3e ^ 0x79) << " ".length() ^ 32 + 103 - 79 + 91) << (" ".length() << " ".length());
        constants[86] = -(48 + 48 - -48 + 45 ^ " ".length() << (0x56 ^ 0x51));
        constants[87] = 0xa8 ^ 0xc3;
        constants[88] = -(142 + 142 - 226 + 149 ^ (0x26 ^ 0x61) << " ".length());
        constants[89] = -(20 + 84 - 17 + 100 ^ (0x40 ^ 0x65) << (" ".length() << " ".length()));
        constants[90] = -(0x71 ^ 0x58 ^ "   ".length() << (" ".length() << " ".length()));
        constants[91] = (0xb1 ^ 0xbc) << (" ".length() << " ".length());
    }

    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    private static boolean isNotSame(Object obj, Object obj2) {
        return obj != obj2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isTrue(int i) {
        return i != 0;
    }

    private static boolean isFalse(int i) {
        return i == 0;
    }

    private static boolean isNotPositive(int i) {
        return i <= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNotEqual(int i, int i2) {
        return i != i2;
    }

    private static int compareLong(long j, long j2) {
        return j < j2 ? -1 : j == j2 ? 0 : 1;
    }

    public static void clears() {
        finished = false;
        authenticated = false;
        pending = null;
        requested = false;
        constants = null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
