package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerClient5
extends BaseTask {
    private int idleTicks;
    private static int[] frameOffsets;
    private static int[] frameStrides;
    private static int[] frameFlags;
    private static int[] pieceBases;
    private static int[] pieceDelays;
    private static int[] pieceSpeeds;
    private static int[] pieceCodes;
    public static boolean stopped;
    public static boolean authenticated8;
    public static ServerResponses pendingMessages;
    public static boolean handshakeSent;
    private static int[] constants27;

    static {
        Static.regClass(125);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants21();
        int[] offsets = new int[constants27[0]];
        offsets[constants27[1]] = constants27[1];
        offsets[constants27[2]] = constants27[1];
        offsets[constants27[3]] = constants27[4];
        offsets[constants27[5]] = constants27[4];
        offsets[constants27[6]] = constants27[7];
        offsets[constants27[8]] = constants27[7];
        frameOffsets = offsets;
        int[] strides = new int[constants27[0]];
        strides[constants27[1]] = constants27[9];
        strides[constants27[2]] = constants27[9];
        strides[constants27[3]] = constants27[10];
        strides[constants27[5]] = constants27[10];
        strides[constants27[6]] = constants27[11];
        strides[constants27[8]] = constants27[11];
        frameStrides = strides;
        int[] flags = new int[constants27[0]];
        flags[constants27[2]] = constants27[1];
        flags[constants27[5]] = constants27[1];
        flags[constants27[8]] = constants27[1];
        frameFlags = flags;
        int[] bases = new int[constants27[0]];
        bases[constants27[1]] = constants27[12];
        bases[constants27[2]] = constants27[13];
        bases[constants27[3]] = constants27[14];
        bases[constants27[5]] = constants27[15];
        bases[constants27[6]] = constants27[16];
        bases[constants27[8]] = constants27[17];
        pieceBases = bases;
        int[] delays = new int[constants27[0]];
        delays[constants27[18]] = constants27[19];
        delays[constants27[1]] = constants27[20];
        delays[constants27[2]] = constants27[21];
        delays[constants27[3]] = constants27[22];
        delays[constants27[5]] = constants27[23];
        delays[constants27[6]] = constants27[24];
        delays[constants27[8]] = constants27[25];
        pieceDelays = delays;
        int[] speeds = new int[constants27[0]];
        speeds[constants27[18]] = constants27[19];
        speeds[constants27[1]] = constants27[26];
        speeds[constants27[2]] = constants27[27];
        speeds[constants27[3]] = constants27[28];
        speeds[constants27[5]] = constants27[29];
        speeds[constants27[6]] = constants27[30];
        speeds[constants27[8]] = constants27[31];
        pieceSpeeds = speeds;
        int[] codes = new int[constants27[0]];
        codes[constants27[18]] = constants27[19];
        codes[constants27[1]] = constants27[32];
        codes[constants27[2]] = constants27[33];
        codes[constants27[3]] = constants27[34];
        codes[constants27[5]] = constants27[35];
        codes[constants27[6]] = constants27[36];
        codes[constants27[8]] = constants27[37];
        pieceCodes = codes;
        pendingMessages = new ServerResponses();
    }

    // Total weight of the upgrade materials carried by the current player.
    private static int sumWeights() {
        Post[] items = GameState.getInstance().items;
        int total = constants27[18];
        int index = constants27[18];
        if (-"  ".length() > 0) {
            return ((0x6b ^ 0x32) << " ".length() ^ 119 + 76 - 64 + 2) & (0x24 ^ 0x4f ^ (0x49 ^ 0x5e) << (" ".length() << " ".length()) ^ -" ".length());
        }
        while (!isAtLeast(index, items.length)) {
            Post item;
            if (notNull(item = items[index]) && isEqual(item.info.typeId, constants27[38]) && isAtMost(item.info.kindId, constants27[5])) {
                total += World.stoneValues[item.info.kindId];
            }
            ++index;
        }
        return total;
    }

    public ServerClient5() {
        super.reset();
        this.idleTicks = constants27[18];
    }

    @Override
    public boolean matchesState(GameState player) {
        if (isAtLeast(player.state, constants27[39])) {
            return constants27[1] != 0;
        }
        return constants27[18] != 0;
    }

    @Override
    public void handleKey(GameState player, int menuId, byte option) {
        if (isLess(player.state, constants27[9])) {
            super.handleKey(player, (byte) menuId, option);
            if (" ".length() << " ".length() <= 0) {
                return;
            }
        } else {
            int state = player.state;
            if (notEqual(state, 0x88 ^ 0x81)) {
                if (notEqual(state, (0xc6 ^ 0xc3) << " ".length())) {
                    if (notEqual(state, 2 ^ 9)) {
                        if (notEqual(state, "   ".length() << (" ".length() << " ".length()))) {
                            if (notEqual(state, 0x89 ^ 0x84)) {
                                if (notEqual(state, (0x12 ^ 0x15) << " ".length())) {
                                    if (notEqual(state, 0x67 ^ 0x68)) {
                                        if (notEqual(state,
                                                " ".length() << (" ".length() << (" ".length() << " ".length())))) {
                                            if (" ".length() == (" ".length() << (" ".length() << " ".length())
                                                    & ~(" ".length() << (" ".length() << " ".length())))) {
                                                return;
                                            }
                                            return;
                                        }
                                        Post item;
                                        if (isAtLeast(player.level, constants27[61]) && notNull(item = Dispatcher.findEntity(pieceCodes[player.profession.id]))) {
                                            CommandDispatcher.logMessage(StringCipher.decode(""));
                                            PacketSender.getInstance().useItem(item.score);
                                            SocketFactory.sleep(1000L);
                                        }
                                        if (isZero(player.task.step)) {
                                            if (isEqual(CurrentMap.mapId, constants27[60])) {
                                                this.enter(constants27[19]);
                                                this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                                return;
                                            }
                                            this.travelTo(constants27[60], constants27[19], constants27[19], constants27[19]);
                                            return;
                                        }
                                        if (isEqual(player.task.step, constants27[1])) {
                                            if (isEqual(CurrentMap.mapId, constants27[60])) {
                                                this.enter(constants27[19]);
                                                this.navigate(constants27[62], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                                return;
                                            }
                                            this.travelTo(constants27[60], constants27[19], constants27[19], constants27[19]);
                                            return;
                                        }
                                        if (isEqual(player.task.step, constants27[2])) {
                                            if (isEqual(CurrentMap.mapId, constants27[63])) {
                                                this.enter(constants27[19]);
                                                this.navigate(constants27[64], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                                return;
                                            }
                                            this.travelTo(constants27[63], constants27[19], constants27[19], constants27[19]);
                                        }
                                        return;
                                    }
                                    if (isZero(player.task.step)) {
                                        if (isEqual(CurrentMap.mapId, constants27[60])) {
                                            this.enter(constants27[19]);
                                            this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                            return;
                                        }
                                        this.travelTo(constants27[60], constants27[19], constants27[19], constants27[19]);
                                        return;
                                    }
                                    if (notEqual(CurrentMap.mapId, menuId)) {
                                        this.travelTo(menuId, constants27[48], constants27[19], constants27[19]);
                                        return;
                                    }
                                    PacketSender.getInstance().sendTarget(option, constants27[18], constants27[18]);
                                    Checker.awaitResponse();
                                    World.reset();
                                    return;
                                }
                                Post item;
                                if (isAtLeast(player.level, constants27[56]) && notNull(item = Dispatcher.findEntity(pieceSpeeds[player.profession.id]))) {
                                    CommandDispatcher.logMessage(StringCipher.decode(""));
                                    PacketSender.getInstance().useItem(item.score);
                                    SocketFactory.sleep(1000L);
                                }
                                if (isZero(player.task.step)) {
                                    if (isEqual(CurrentMap.mapId, constants27[57])) {
                                        this.enter(constants27[19]);
                                        this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                        return;
                                    }
                                    this.travelTo(constants27[57], constants27[19], constants27[19], constants27[19]);
                                    return;
                                }
                                if (isEqual(player.task.step, constants27[1])) {
                                    if (isEqual(CurrentMap.mapId, constants27[57])) {
                                        if (isGreater(Dispatcher.countOccupiedSlots(), constants27[1])) {
                                            if (isNonZero(Dispatcher.hasItem(constants27[58]) ? 1 : 0)) {
                                                this.enter(constants27[58]);
                                                return;
                                            }
                                            this.huntTarget = GameState.getInstance().currentTarget;
                                            if (" ".length() << " ".length() == 0) {
                                                return;
                                            }
                                        } else {
                                            CommandDispatcher.logMessage(StringCipher.decode(""));
                                            Dispatcher.session = null;
                                        }
                                    }
                                    this.travelTo(constants27[57], targetZone, constants27[19], constants27[19]);
                                    return;
                                }
                                if (isEqual(player.task.step, constants27[2])) {
                                    if (isEqual(CurrentMap.mapId, constants27[20])) {
                                        this.navigate(constants27[56], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                        this.enter(constants27[59]);
                                        return;
                                    }
                                    this.travelTo(constants27[20], constants27[19], constants27[19], constants27[19]);
                                    return;
                                }
                                return;
                            }
                            if (isZero(player.task.step)) {
                                if (isEqual(CurrentMap.mapId, constants27[5])) {
                                    this.enter(constants27[19]);
                                    this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                    return;
                                }
                                this.travelTo(constants27[5], constants27[19], constants27[19], constants27[19]);
                                return;
                            }
                            int modeForKind;
                            if (isEqual(player.task.step, constants27[1])) {
                                modeForKind = constants27[50];
                                if (" ".length() != " ".length()) {
                                    return;
                                }
                            } else if (isEqual(player.task.step, constants27[2])) {
                                modeForKind = constants27[18];
                                if ((((0x1f ^ 0x2c) << (" ".length() << " ".length()) ^ 130 + 186 - 249 + 132)
                                        << (" ".length() << " ".length()) & ((0x10 ^ 3
                                        ^ "   ".length() << "   ".length()) << (" ".length() << " ".length())
                                        ^ -" ".length())) != 0) {
                                    return;
                                }
                            } else {
                                modeForKind = constants27[51];
                            }
                            int expectedMode = modeForKind;
                            if (notEqual(CurrentMap.mapId, expectedMode)) {
                                if (notEqual(CurrentMap.mapId, menuId)) {
                                    this.travelTo(menuId, constants27[48], constants27[19], constants27[19]);
                                    return;
                                }
                                if (isLess(World.upgradeLevel, constants27[10])
                                        && isAtLeast(player.gold, constants27[52] * (constants27[10] - World.upgradeLevel))) {
                                    PacketSender.getInstance().sendTarget(constants27[3], constants27[18], constants27[18]);
                                    PacketSender.getInstance().sendMeal(constants27[0], constants27[1], constants27[10] - World.upgradeLevel);
                                    Checker.awaitResponse();
                                    return;
                                }
                                PacketSender.getInstance().sendTarget(option, constants27[18], constants27[18]);
                                PacketSender.getInstance().sendItemAmount(option, constants27[18]);
                                GameScreen3.closeDialog();
                                return;
                            }
                            if (isLess(player.hp, player.maxHp / constants27[2]) && isPositive(player.hp)) {
                                player.useItem(constants27[53]);
                            }
                            if (isLess(player.mp, player.maxMp / constants27[2]) && isPositive(player.hp)) {
                                player.useItem(constants27[39]);
                            }
                            GameState target;
                            if (isPositive(World.players.size()) && notNull(target = (GameState) World.players.elementAt(constants27[18]))) {
                                Skill timer = currentSkill;
                                if (!isAtMost(GameUtil.absValue(player.tileX - target.tileX), timer.defaultWidth) || isGreater(GameUtil.absValue(player.tileY - target.tileY), timer.defaultHeight)) {
                                    if (isEqual(player.task.step, constants27[2])) {
                                        if (isZero(GameState.canReach(target) ? 1 : 0)) {
                                            GameState.moveTo(constants27[54], constants27[55]);
                                            SocketFactory.sleep(500L);
                                            GameCanvas.instance.keyPressed(constants27[19]);
                                            SocketFactory.sleep(250L);
                                            GameCanvas.instance.keyReleased(constants27[19]);
                                            SocketFactory.sleep(500L);
                                            return;
                                        }
                                        int destX;
                                        if (isLess(target.tileX, World.width)) {
                                            destX = target.tileX;
                                            if (-(0x34 ^ 0x4f ^ 116 + 106 - 198 + 103) >= 0) {
                                                return;
                                            }
                                        } else {
                                            destX = World.width - constants27[27];
                                        }
                                        GameState.moveTo(destX, target.tileY);
                                        if ("   ".length() == 0) {
                                            return;
                                        }
                                    } else {
                                        int destX;
                                        if (isLess(target.tileX, World.width)) {
                                            destX = target.tileX;
                                            if (-"  ".length() > 0) {
                                                return;
                                            }
                                        } else {
                                            destX = World.width - constants27[27];
                                        }
                                        GameState.moveTo(destX, target.tileY);
                                    }
                                }
                                mobTargets.removeAllElements();
                                playerTargets.removeAllElements();
                                playerTargets.addElement(target);
                                PacketSender.getInstance().sendTargets(mobTargets, playerTargets, constants27[1]);
                                if (isNonNegative(compareLong(System.currentTimeMillis() - timer.startTime, timer.duration))) {
                                    timer.startTime = System.currentTimeMillis();
                                    timer.visible = constants27[1] != 0;
                                    return;
                                }
                            }
                            return;
                        }
                        if (isZero(player.task.step)) {
                            if (isEqual(CurrentMap.mapId, constants27[3])) {
                                this.enter(constants27[19]);
                                this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                return;
                            }
                            this.travelTo(constants27[3], constants27[19], constants27[19], constants27[19]);
                            return;
                        }
                        int equipped = constants27[18];
                        int entityId = constants27[19];
                        Post item = null;
                        if (isEqual(player.task.step, constants27[1])) {
                            equipped = constants27[1];
                            int[] ids = new int[constants27[0]];
                            ids[constants27[18]] = constants27[42];
                            ids[constants27[1]] = constants27[12];
                            ids[constants27[2]] = constants27[13];
                            ids[constants27[3]] = constants27[14];
                            ids[constants27[5]] = constants27[15];
                            ids[constants27[6]] = constants27[16];
                            ids[constants27[8]] = constants27[17];
                            entityId = ids[player.profession.id];
                            if (isNull(item = player.slots[constants27[1]])) {
                                equipped = constants27[18];
                                item = Dispatcher.findEntity(entityId);
                                if (" ".length() == " ".length() << " ".length()) {
                                    return;
                                }
                            }
                        } else if (isEqual(player.task.step, constants27[2])) {
                            equipped = constants27[1];
                            entityId = constants27[43];
                            if (isNull(item = player.slots[constants27[9]])) {
                                equipped = constants27[18];
                                item = Dispatcher.findEntity(constants27[43]);
                                if (" ".length() << (" ".length() << " ".length()) == ((0x2a ^ 0x4d
                                        ^ "   ".length() << (0x66 ^ 0x63)) << " ".length() & (((0x4e ^ 0x5b)
                                        & ~(0x1b ^ 0xe) ^ (0x64 ^ 0x63)) << " ".length() ^ -" ".length()))) {
                                    return;
                                }
                            }
                        } else if (isEqual(player.task.step, constants27[3])) {
                            equipped = constants27[1];
                            int turnEntity;
                            if (isEqual(player.turn, constants27[1])) {
                                turnEntity = constants27[44];
                                if (" ".length() << " ".length() <= 0) {
                                    return;
                                }
                            } else {
                                turnEntity = constants27[45];
                            }
                            entityId = turnEntity;
                            if (isNull(item = player.slots[constants27[46]])) {
                                equipped = constants27[18];
                                item = Dispatcher.findEntity(entityId);
                            }
                        }
                        if (isNull(item)) {
                            if (isEqual(CurrentMap.mapId, constants27[5])) {
                                this.enter(entityId);
                                this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                                return;
                            }
                            this.travelTo(constants27[5], constants27[19], constants27[19], constants27[19]);
                            return;
                        }
                        int chunkWeight = constants27[18];
                        int cost = constants27[18];
                        if (isNonZero(item.isOpen() ? 1 : 0)) {
                            chunkWeight = (byte) (World.stoneValues[item.stage] / constants27[2]);
                            cost = World.lastScores[item.stage];
                            if (-"  ".length() >= 0) {
                                return;
                            }
                        } else if (isNonZero(item.isClosed() ? 1 : 0)) {
                            chunkWeight = (byte) (World.titleImages[item.stage] / constants27[2]);
                            cost = World.lastLevels[item.stage];
                            if (-(0xa0 ^ 0xa4) >= 0) {
                                return;
                            }
                        } else if (isNonZero(item.isOnline() ? 1 : 0)) {
                            chunkWeight = (byte) (World.tileImages[item.stage] / constants27[2]);
                            cost = World.lastFlags[item.stage];
                        }
                        if (isAtMost(chunkWeight << constants27[1], sumWeights()) && !isGreater(cost << constants27[1], player.gold)) {
                            if (notEqual(CurrentMap.mapId, constants27[47])) {
                                this.travelTo(constants27[47], constants27[48], constants27[19], constants27[19]);
                                return;
                            }
                            if (isNonZero(equipped)) {
                                PacketSender.getInstance().sendSlot((int) item.info.typeId);
                                Checker.awaitResponse();
                            }
                            int oldSlot = item.stage;
                            PacketSender.getInstance().sendTarget(constants27[8], constants27[18], constants27[18]);
                            Checker.awaitResponse();
                            World.upgradeTarget = item;
                            int attempt = constants27[18];
                            if ("   ".length() == 0) {
                                return;
                            }
                            for (; isLess(attempt, constants27[2]) && !notEqual(item.stage, oldSlot); attempt++) {
                                World.upgradeStones = new Post[constants27[49]];
                                int count = constants27[18];
                                int collected = constants27[18];
                                int index = constants27[18];
                                if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                                for (; isLess(index, player.items.length) && !isAtLeast(collected, chunkWeight); index++) {
                                    Post material;
                                    if (notNull(material = player.items[index]) && isEqual(material.info.typeId, constants27[38])
                                            && isAtMost(material.info.kindId, constants27[3])) {
                                        player.items[index] = null;
                                        World.upgradeStones[count++] = material;
                                        collected += World.stoneValues[material.info.kindId];
                                    }
                                }
                                do {
                                    SocketFactory.sleep(1000L);
                                    PacketSender.getInstance().sendScoresWithBonus(World.upgradeTarget, World.upgradeStones, constants27[18] != 0);
                                    Checker.awaitResponse();
                                } while (!isNull(World.upgradeStones[constants27[18]]));
                            }
                            World.upgradeTarget = null;
                            PacketSender.getInstance().useItem(item.score);
                            if (isGreater(item.stage, oldSlot)) {
                                Checker.awaitResponse();
                                return;
                            }
                            return;
                        }
                        if (isEqual(CurrentMap.mapId, constants27[41])) {
                            this.enter(constants27[1]);
                            this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                            return;
                        }
                        this.travelTo(constants27[41], constants27[19], constants27[19], constants27[19]);
                        return;
                    }
                    if (isZero(player.task.step)) {
                        if (isEqual(CurrentMap.mapId, constants27[40])) {
                            this.enter(constants27[19]);
                            this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                            return;
                        }
                        this.travelTo(constants27[40], constants27[19], constants27[19], constants27[19]);
                        return;
                    }
                    if (isEqual(player.task.step, constants27[1])) {
                        int index = constants27[18];
                        if (-"  ".length() > 0) {
                            return;
                        }
                        while (!isAtLeast(index, World.players.size())) {
                            GameState other;
                            if (notNull(other = (GameState) World.players.elementAt(index))) {
                                PacketSender.getInstance().sendMenuName(other.name);
                            }
                            ++index;
                        }
                        if (" ".length() << (" ".length() << " ".length())
                                != " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        return;
                    }
                    return;
                }
            } else {
                if (isNonZero(player.profession.id)) {
                    if (isEqual(CurrentMap.mapId, constants27[40])) {
                        this.enter(constants27[19]);
                        this.navigate(constants27[19], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                        return;
                    }
                    this.travelTo(constants27[40], constants27[19], constants27[19], constants27[19]);
                    return;
                }
                if (isZero(this.idleTicks)) {
                    CommandDispatcher.logMessage(StringCipher.decode(""));
                    Dispatcher.session = null;
                    return;
                }
            }
            if (isZero(player.task.step)) {
                if (isEqual(CurrentMap.mapId, constants27[40])) {
                    this.enter(constants27[19]);
                    this.navigate(constants27[6], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                    return;
                }
                this.travelTo(constants27[40], constants27[19], constants27[19], constants27[19]);
                return;
            }
            if (isEqual(player.task.step, constants27[1])) {
                if (isEqual(CurrentMap.mapId, constants27[5])) {
                    this.enter(constants27[19]);
                    this.navigate(constants27[8], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                    return;
                }
                this.travelTo(constants27[5], constants27[19], constants27[19], constants27[19]);
                return;
            }
            if (isEqual(player.task.step, constants27[2])) {
                if (isEqual(CurrentMap.mapId, constants27[41])) {
                    this.enter(constants27[19]);
                    this.navigate(constants27[0], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants27[18] != 0);
                    return;
                }
                this.travelTo(constants27[41], constants27[19], constants27[19], constants27[19]);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return StringCipher.decode("");
    }

    // Polls the server while the flag is set and loads the item catalog once it answers.
    public static void runConnectionLoop() {
        try {
            "".length();
            if ((0x33 ^ 0x36) == 0) {
                return;
            }
            while (!isZero(stopped ? 1 : 0)) {
                try {
                    if (isZero(handshakeSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    Thread.sleep(3120L);
                    String host = StringCipher.decode("");
                    int port = constants27[65];
                    try {
                        Throwable primary = null;
                        try {
                            Socket socket = SocketFactory.open(host, port);
                            connection: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants27[1] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    if (isZero(authenticated8 ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        handshakeSent = constants27[1] != 0;
                                    }
                                    authenticated8 = bufferedReader.readLine().trim().equals(StringCipher.decode(""));
                                    if (isNonZero(authenticated8 ? 1 : 0)) {
                                        String title = bufferedReader.readLine();
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int lineIndex = constants27[18];
                                        "".length();
                                        if (-"  ".length() >= 0) {
                                            return;
                                        }
                                        while (!isAtLeast(lineIndex, lineCount)) {
                                            stringBuffer.append(bufferedReader.readLine()).append(StringCipher.decode(""));
                                            "".length();
                                            ++lineIndex;
                                        }
                                        String footer = bufferedReader.readLine();
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(stringBuffer.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        String catalogLine = bufferedReader.readLine();
                                        String[] messages = NetworkClient4.split(bufferedReader.readLine(), StringCipher.decode(""));
                                        int messageIndex = constants27[18];
                                        "".length();
                                        if (-"   ".length() >= 0) {
                                            return;
                                        }
                                        while (!isAtLeast(messageIndex, messages.length)) {
                                            pendingMessages.addElement(messages[messageIndex].trim());
                                            ++messageIndex;
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            String[] entries = NetworkClient4.split(catalogLine, StringCipher.decode(""));
                                            GameMidlet.itemNames = new String[entries.length];
                                            GameMidlet.itemValues = new String[entries.length];
                                            GameMidlet.itemCodes = new short[entries.length];
                                            GameMidlet.itemFlags = new byte[entries.length];
                                            GameMidlet.itemIds = new int[entries.length];
                                            int entryIndex = constants27[18];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length())
                                                    <= ((0x82 ^ 0xc3) & ~(0xe7 ^ 0xa6))) {
                                                return;
                                            }
                                            while (!isAtLeast(entryIndex, entries.length)) {
                                                String[] fields = NetworkClient4.split(entries[entryIndex].trim(), StringCipher.decode(""));
                                                GameMidlet.itemNames[entryIndex] = fields[constants27[18]];
                                                GameMidlet.itemValues[entryIndex] = fields[constants27[1]];
                                                GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[constants27[2]]);
                                                GameMidlet.itemFlags[entryIndex] = Byte.parseByte(fields[constants27[3]]);
                                                GameMidlet.itemIds[entryIndex] = entryIndex;
                                                ++entryIndex;
                                            }
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            stopped = constants27[18] != 0;
                                        } catch (Exception exception) {
                                            GameScreen3.showTimedNotice(StringCipher.decode(""));
                                            "".length();
                                            if (((5 ^ 0x50) << " ".length() ^ 29 + 130 - 77 + 93) == 0) {
                                                return;
                                            }
                                            break connection;
                                        }
                                        "".length();
                                        if (-((0x79 ^ 0x3c) << " ".length() ^ 126 + 80 - 73 + 10) >= 0) {
                                            return;
                                        }
                                    } else {
                                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                                    }
                                } catch (Throwable throwable) {
                                    primary = throwable;
                                    if (notNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (notNull(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable throwable) {
                            if (isNull(primary)) {
                                primary = throwable;
                                "".length();
                                if (((0x21 ^ 0x34) << " ".length() & ~((0x74 ^ 0x61) << " ".length())) <= -" ".length()) {
                                    return;
                                }
                            } else if (notSame(primary, throwable)) {
                                primary.addSuppressed(throwable);
                            }
                            throw primary;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        GameScreen3.showTimedNotice(StringCipher.decode(""));
                    }
                } catch (Exception exception) {
                    continue;
                }
                "".length();
                if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void initConstants21() {
        constants27 = new int[66];
        constants27[0] = 0x9b ^ 0x9c;
        constants27[1] = " ".length();
        constants27[2] = " ".length() << " ".length();
        constants27[3] = "   ".length();
        constants27[4] = (0x9a ^ 0x93) << "   ".length();
        constants27[5] = " ".length() << (" ".length() << " ".length());
        constants27[6] = (0xf9 ^ 0xba) << " ".length() ^ 18 + 109 - 126 + 130;
        constants27[7] = 0x1b ^ 0;
        constants27[8] = "   ".length() << " ".length();
        constants27[9] = (0xa7 ^ 0xae) << "   ".length() ^ (0x4a ^ 0xb);
        constants27[10] = ((0x18 ^ 0x15) << (" ".length() << " ".length()) ^ (0x2b ^ 0x1a)) << " ".length();
        constants27[11] = 0x19 ^ 0x12;
        constants27[12] = (0x4a ^ 0x6b ^ (0xad ^ 0xaa) << " ".length()) << " ".length();
        constants27[13] = (0x3c ^ 5) << " ".length();
        constants27[14] = (0xc3 ^ 0xa2) << " ".length() ^ 75 + 92 - 84 + 78;
        constants27[15] = 0xd3 ^ 0xae ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants27[16] = " ".length() << (" ".length() << " ".length()) ^ (0x40 ^ 0x2d);
        constants27[17] = 3 ^ 0x74;
        constants27[18] = (91 + 94 - 91 + 65 ^ (1 ^ 0x60) << " ".length())
                & (0x1f ^ 0x66 ^ (0xad ^ 0xa4) << (" ".length() << " ".length()) ^ -" ".length());
        constants27[19] = -" ".length();
        constants27[20] = ((0xba ^ 0xb5) << "   ".length() ^ (0 ^ 0x7d)) << "   ".length();
        constants27[21] = 0xa3 ^ 0x92;
        constants27[22] = (" ".length() << ("   ".length() << " ".length()) ^ (0x34 ^ 0x69)) << " ".length();
        constants27[23] = 0xc0 ^ 0x83;
        constants27[24] = (0x33 ^ 0x4e ^ (0x33 ^ 4) << " ".length()) << (" ".length() << " ".length());
        constants27[25] = (0xdc ^ 0xc1) << " ".length() ^ (0x21 ^ 0x4e);
        constants27[26] = (0x4a ^ 0x63) << " ".length() ^ (0x57 ^ 0x2c);
        constants27[27] = (0xbf ^ 0xac ^ (7 ^ 2) << " ".length()) << " ".length();
        constants27[28] = (0x83 ^ 0x9e) << " ".length() ^ " ".length();
        constants27[29] = (0x4e ^ 0x5f) << (" ".length() << " ".length());
        constants27[30] = 0x27 ^ 0x6a;
        constants27[31] = (0xf ^ 0x24) << " ".length();
        constants27[32] = (0x62 ^ 0x77) << " ".length();
        constants27[33] = (0x76 ^ 0x63) << (" ".length() << " ".length()) ^ (0xd6 ^ 0xb1);
        constants27[34] = (109 + 164 - 150 + 52 ^ (0x81 ^ 0x84) << (0x29 ^ 0x2c)) << (" ".length() << " ".length());
        constants27[35] = 0x9b ^ 0x96 ^ (2 ^ 0xb) << "   ".length();
        constants27[36] = (6 + 171 - 58 + 60 ^ (0x1d ^ 0x38) << (" ".length() << " ".length())) << " ".length();
        constants27[37] = 0x40 ^ 0x29 ^ (0x8d ^ 0x92) << " ".length();
        constants27[38] = (" ".length() << ("   ".length() << " ".length()) ^ (0xc7 ^ 0x8a)) << " ".length();
        constants27[39] = 0x6f ^ 0x7a ^ " ".length() << (" ".length() << " ".length());
        constants27[40] = (0x38 ^ 0x3f) << (" ".length() << " ".length());
        constants27[41] = (0xb ^ 0x1c) << " ".length();
        constants27[42] = (0x3b ^ 0x5a) << " ".length();
        constants27[43] = ((0x6a ^ 0x63) << " ".length() ^ (0x21 ^ 0x64)) << " ".length();
        constants27[44] = (0x7a ^ 0x65) << (" ".length() << " ".length());
        constants27[45] = 0x73 ^ 0xe;
        constants27[46] = " ".length() << "   ".length();
        constants27[47] = ((8 ^ 3) << " ".length() ^ (0x8c ^ 0x91)) << " ".length();
        constants27[48] = -"  ".length();
        constants27[49] = (0x52 ^ 0x5b) << " ".length();
        constants27[50] = (0x38 ^ 0x3f) << "   ".length();
        constants27[51] = (0x89 ^ 0x92) << (" ".length() << " ".length()) ^ (0x8c ^ 0xa9);
        constants27[52] = (0x49 ^ 0x6c ^ (0x64 ^ 0x53) << " ".length()) << (" ".length() << " ".length());
        constants27[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants27[54] = 208 + 482 - 454 + 251 << " ".length();
        constants27[55] = ((0x7e ^ 0x79) << (" ".length() << " ".length()) ^ (0x61 ^ 0x72))
                << (" ".length() << (" ".length() << " ".length()));
        constants27[56] = 0x24 ^ 0x2b;
        constants27[57] = (0x75 ^ 0x7a) << (" ".length() << " ".length()) ^ (0x59 ^ 0x78);
        constants27[58] = (0x2c ^ 0x19) << (" ".length() << " ".length());
        constants27[59] = 38 + 127 - 155 + 127 + (0x7d ^ 0x3e) - (79 + 85 - 131 + 94) + ((0x3a ^ 0x2b) << "   ".length());
        constants27[60] = 0x8a ^ 0x9b ^ (0x46 ^ 0x51) << " ".length();
        constants27[61] = ((0xb8 ^ 0xa5) << (" ".length() << " ".length()) ^ (0xed ^ 0x9c))
                << (" ".length() << " ".length());
        constants27[62] = (0xb6 ^ 0xa7) << " ".length() ^ (0x3a ^ 0xf);
        constants27[63] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x63 ^ 0x5c);
        constants27[64] = "   ".length() << "   ".length();
        constants27[65] = (443 + 700 - -158 + 44 << " ".length()) + ((0xbc ^ 0x93) << (0x21 ^ 0x24))
                - (1441 + 1160 - -78 + 122) + (12 + 179 - -231 + 63 << (" ".length() << " ".length())) << " ".length();
    }

    private static boolean isEqual(int n2, int n3) {
        return n2 == n3;
    }

    private static boolean isAtLeast(int n2, int n3) {
        return n2 >= n3;
    }

    private static boolean isLess(int n2, int n3) {
        return n2 < n3;
    }

    private static boolean isAtMost(int n2, int n3) {
        return n2 <= n3;
    }

    private static boolean isGreater(int n2, int n3) {
        return n2 > n3;
    }

    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean notNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n2) {
        return n2 != 0;
    }

    private static boolean isZero(int n2) {
        return n2 == 0;
    }

    private static boolean isNonNegative(int n2) {
        return n2 >= 0;
    }

    private static boolean isPositive(int n2) {
        return n2 > 0;
    }

    private static boolean notEqual(int n2, int n3) {
        return n2 != n3;
    }

    private static int compareLong(long l2, long l3) {
        return l2 < l3 ? -1 : (l2 == l3 ? 0 : 1);
    }

    public static void clears() {
        frameOffsets = null;
        frameStrides = null;
        frameFlags = null;
        pieceBases = null;
        pieceDelays = null;
        pieceSpeeds = null;
        pieceCodes = null;
        stopped = false;
        authenticated8 = false;
        pendingMessages = null;
        handshakeSent = false;
        constants27 = null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
