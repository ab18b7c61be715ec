/**
 * Task that picks the first attackable target, gathers units whose level falls in a window chosen
 * from the target's score, and either sends them or first builds up larger groups.
 */
public class Settings2 extends BaseTask {

    // integer constants used throughout the class
    private static int[] _b;

    public static int unitKind;
    public static int pendingId;
    private int targetX;
    private int targetY;

    static {
        // initConstantTable must run before any field below is read from _b, so cinitclone keeps
        // that order.
        Static.regClass(100);
        cinitclone();
    }

    /**
     * Sets unitKind to 4 (1 << 2) and pendingId to -1, the value the rest of the class treats as
     * "nothing selected".
     */
    public static void cinitclone() {

        initConstantTable();

        unitKind = _b[0];
        pendingId = _b[1];
    }

    /**
     * Captures the current mode and game so update can come back to them later. The level window
     * starts at 0..0.
     */
    public Settings2() {
        init();
        super.mode = Settings.currentMode;
        super.game = Settings.currentGame;
        targetX = _b[2];
        targetY = _b[2];
        pendingId = _b[1];
    }

    /**
     * True only when category is 0..9, score is below 4, computeTier() is at least 4 and score is
     * below computeTier(). Any failed check returns false.
     */
    private boolean canAttack(Message unit) {
        if (!isNonNegative(unit.info.category)) {
            return _b[2] != 0;
        }
        if (!intAtMost(unit.info.category, _b[3])) {
            return _b[2] != 0;
        }
        if (!intLessThan(unit.score, unitKind)) {
            return _b[2] != 0;
        }
        if (!intAtLeast(unit.computeTier(), unitKind)) {
            return _b[2] != 0;
        }
        if (!intLessThan(unit.score, unit.computeTier())) {
            return _b[2] != 0;
        }
        return _b[4] != 0;
    }

    @Override
    protected void update() {
        // Once shouldStop reports true, the task ends with false and nothing else runs this tick.
        if (isTrue(super.shouldStop(GameState.getInstance()) ? 1 : 0)) {
            super.finish(_b[2] != 0);
            return;
        }
        Message found = null;
        // Only slots 0..9 of targets are scanned. Null slots are skipped and the first match wins.
        for (int i = _b[2]; !intAtLeast(i, _b[5]); i++) {
            Message unit = GameState.getInstance().targets[i];
            if (isNotNull(unit) && isTrue(canAttack(unit) ? 1 : 0)) {
                found = unit;
                break;
            }
        }
        Message target = found;
        // With no attackable target the tick does nothing and is retried on the next update.
        if (isNull(target)) {
            return;
        }
        if (intAtLeast(target.score, unitKind)) {
            byte[] idx = new byte[_b[6]];
            idx[_b[2]] = (byte) _b[4];
            idx[_b[4]] = (byte) _b[7];
            idx[_b[8]] = (byte) _b[2];
            idx[_b[9]] = (byte) _b[10];
            idx[_b[0]] = (byte) _b[2];
            idx[_b[11]] = (byte) _b[6];
            idx[_b[12]] = (byte) _b[2];
            idx[_b[13]] = (byte) _b[14];
            idx[_b[15]] = (byte) _b[2];
            idx[_b[3]] = (byte) _b[16];
            idx[_b[5]] = (byte) _b[2];
            idx[_b[17]] = (byte) _b[14];
            idx[_b[18]] = (byte) _b[2];
            idx[_b[19]] = (byte) _b[20];
            idx[_b[21]] = (byte) _b[2];
            idx[_b[22]] = (byte) _b[6];
            idx[_b[7]] = (byte) _b[2];
            idx[_b[23]] = (byte) _b[24];
            idx[_b[25]] = (byte) _b[26];
            idx[_b[27]] = (byte) _b[28];
            idx[_b[29]] = (byte) _b[2];
            idx[_b[30]] = (byte) _b[31];
            idx[_b[32]] = (byte) _b[2];
            idx[_b[33]] = (byte) _b[6];
            idx[_b[34]] = (byte) _b[2];
            idx[_b[35]] = (byte) _b[36];
            idx[_b[37]] = (byte) _b[2];
            idx[_b[38]] = (byte) _b[39];
            idx[_b[40]] = (byte) _b[2];
            idx[_b[41]] = (byte) _b[14];
            idx[_b[26]] = (byte) _b[2];
            idx[_b[42]] = (byte) _b[20];
            AutoJoiner.logMessage(StringDecryptor.packBytesToString(idx));
            ServerConnection3 server = ServerConnection3.getInstance();
            server.sendItemSelect(target.lineCount);
            pendingId = _b[1];
            return;
        }
        GameState gs = GameState.getInstance();
        int totalUnits = _b[2];
        int hpValue = _b[2];
        // level range of the units used against this kind of target
        switch(target.score) {
          case 2:
            targetX = isTrue(target.isBlocked() ? 1 : 0) ? _b[4] : _b[2];
            targetY = _b[0];
            break;

          case 3:
            targetX = _b[8];
            targetY = _b[0];
            break;

          case 4:
            targetX = _b[9];
            targetY = _b[0];
            break;

          case 5:
            targetX = _b[0];
            targetY = isTrue(target.isBlocked() ? 1 : 0) ? _b[11] : _b[0];
            break;

          case 6:
            targetX = _b[0];
            targetY = _b[11];
            break;

          case 7:
            if (isTrue(target.isBlocked() ? 1 : 0)) {
                targetX = _b[11];
                targetY = _b[12];
                break;
            }
            targetX = _b[11];
            targetY = _b[11];
            break;

          case 8:
            if (isTrue(target.isBlocked() ? 1 : 0)) {
                targetX = _b[12];
                targetY = _b[13];
                break;
            }
            targetX = _b[11];
            targetY = _b[12];
            break;

          case 9:
          case 10:
            targetX = _b[12];
            targetY = _b[12];
            break;

          case 11:
          case 12:
          case 13:
          case 14:
            targetX = _b[13];
            targetY = _b[13];
            break;

          case 15:
            if (isFalse(target.isMuted() ? 1 : 0) && !isTrue(target.isAlerting() ? 1 : 0)
                    || !isFalse(target.isBlocked() ? 1 : 0)) {
                if (isTrue(target.isBlocked() ? 1 : 0)) {
                    targetX = _b[15];
                    targetY = _b[15];
                }
                break;
            }
            targetX = _b[13];
            targetY = _b[13];
            break;

          default:
            targetX = _b[2];
            targetY = _b[0];
            break;
        }
        // The checks run in the order muted, alerting, blocked, and only the first flag that
        // matches picks the tables. With none set, both totals stay 0.
        if (isTrue(target.isMuted() ? 1 : 0)) {
            totalUnits = World.mutedTotals[target.score];
            hpValue = World.mutedLevels[target.score];
        } else if (isTrue(target.isAlerting() ? 1 : 0)) {
            totalUnits = World.alertTotals[target.score];
            hpValue = World.alertLevels[target.score];
        } else if (isTrue(target.isBlocked() ? 1 : 0)) {
            totalUnits = World.blockedTotals[target.score];
            hpValue = World.blockedLevels[target.score];
        }
        int dValue = World.thresholds[target.score];
        // The share of units in the level window, as a percentage of totalUnits. For example, 30
        // units out of 120 gives 25.
        float pct = AutoJoiner.countUnitsBetween(targetX, targetY) * _b[43] / totalUnits;
        // Not ready when the share is below the threshold and either more than 2 slots are active
        // or the share is not above zero. It is also not ready when the level needed exceeds the
        // player's level.
        if (isNegative(compareFloats(pct, dValue))
                && (!intAtMost(AutoJoiner.countActiveSlots(), _b[8]) || !isPositive(compareFloats(pct, 0.0F)))
                || !intAtMost(hpValue, gs.level)) {
            // A held selection is released first. The 2 s pause gives the server time before
            // pendingId is cleared back to -1.
            if (intNotEquals(pendingId, _b[1])) {
                ServerConnection3.getInstance().sendItemSelect(pendingId);
                byte[] idx2 = new byte[_b[40]];
                idx2[_b[2]] = (byte) _b[2];
                idx2[_b[4]] = (byte) _b[44];
                idx2[_b[8]] = (byte) _b[2];
                idx2[_b[9]] = (byte) _b[45];
                idx2[_b[0]] = (byte) _b[2];
                idx2[_b[11]] = (byte) _b[46];
                idx2[_b[12]] = (byte) _b[2];
                idx2[_b[13]] = (byte) _b[47];
                idx2[_b[15]] = (byte) _b[2];
                idx2[_b[3]] = (byte) _b[48];
                idx2[_b[5]] = (byte) _b[2];
                idx2[_b[17]] = (byte) _b[50];
                idx2[_b[18]] = (byte) _b[2];
                idx2[_b[19]] = (byte) _b[20];
                idx2[_b[21]] = (byte) _b[2];
                idx2[_b[22]] = (byte) _b[45];
                idx2[_b[7]] = (byte) _b[2];
                idx2[_b[23]] = (byte) _b[39];
                idx2[_b[25]] = (byte) _b[2];
                idx2[_b[27]] = (byte) _b[48];
                idx2[_b[29]] = (byte) _b[2];
                idx2[_b[30]] = (byte) _b[39];
                idx2[_b[32]] = (byte) _b[2];
                idx2[_b[33]] = (byte) _b[43];
                idx2[_b[34]] = (byte) _b[2];
                idx2[_b[35]] = (byte) _b[49];
                idx2[_b[37]] = (byte) _b[2];
                idx2[_b[38]] = (byte) _b[6];
                AutoJoiner.logMessage(StringDecryptor.packBytesToString(idx2) + pendingId);
                SocketFactory.sleep(2000L);
                pendingId = _b[1];
            }
            // Groups are built only for a window starting above level 0, when such units exist and
            // at most 5 slots are active.
            if (isPositive(targetX) && isTrue(AutoJoiner.hasUnits(targetX) ? 1 : 0)
                    && intAtMost(AutoJoiner.countActiveSlots(), _b[11])) {
                // With autoReturn set, a task that is neither at nor near the map goes back to
                // town first and waits half a second.
                if (isTrue(GameState.autoReturn ? 1 : 0)) {
                    if (isFalse(Settings.isAtMap(Settings.currentMode) ? 1 : 0)) {
                        if (isFalse(Settings.isNearMap(Settings.currentMode) ? 1 : 0)) {
                            BaseTask.returnToTown();
                            SocketFactory.sleep(500L);
                            return;
                        }
                    }
                }
                if (isTrue(Settings.isAtMap(Settings.currentMode) ? 1 : 0)) {
                    moveGroup(targetX);
                    return;
                }
                // Not yet at the map, so it travels there and leaves the grouping to a later tick.
                super.moveTo(_b[32], _b[51], _b[1], _b[1]);
                return;
            }
            // Nothing to group, so it heads back. It walks the home route when still in the
            // captured mode and game, and otherwise moves to them.
            if (intEquals(mode, Settings.currentMode)) {
                if (intEquals(game, Settings.currentGame)) {
                    setStep(_b[1]);
                    walkTo(_b[1], findRoute(GameState.homeMap, GameState.homeX, GameState.homeY), _b[2] != 0);
                    return;
                }
            }
            super.moveTo(mode, game, _b[1], _b[1]);
            return;
        }
        // A target is sent only while no selection is held. The 2 s pause follows the send.
        if (intEquals(pendingId, _b[1])) {
            ServerConnection3.getInstance().sendByte(target.lineCount);
            byte[] idx1 = new byte[_b[40]];
            idx1[_b[2]] = (byte) _b[2];
            idx1[_b[4]] = (byte) _b[44];
            idx1[_b[8]] = (byte) _b[2];
            idx1[_b[9]] = (byte) _b[45];
            idx1[_b[0]] = (byte) _b[2];
            idx1[_b[11]] = (byte) _b[46];
            idx1[_b[12]] = (byte) _b[2];
            idx1[_b[13]] = (byte) _b[47];
            idx1[_b[15]] = (byte) _b[2];
            idx1[_b[3]] = (byte) _b[48];
            idx1[_b[5]] = (byte) _b[2];
            idx1[_b[17]] = (byte) _b[39];
            idx1[_b[18]] = (byte) _b[2];
            idx1[_b[19]] = (byte) _b[43];
            idx1[_b[21]] = (byte) _b[2];
            idx1[_b[22]] = (byte) _b[49];
            idx1[_b[7]] = (byte) _b[2];
            idx1[_b[23]] = (byte) _b[45];
            idx1[_b[25]] = (byte) _b[2];
            idx1[_b[27]] = (byte) _b[39];
            idx1[_b[29]] = (byte) _b[2];
            idx1[_b[30]] = (byte) _b[48];
            idx1[_b[32]] = (byte) _b[2];
            idx1[_b[33]] = (byte) _b[50];
            idx1[_b[34]] = (byte) _b[2];
            idx1[_b[35]] = (byte) _b[20];
            idx1[_b[37]] = (byte) _b[2];
            idx1[_b[38]] = (byte) _b[6];
            AutoJoiner.logMessage(StringDecryptor.packBytesToString(idx1) + target.lineCount);
            SocketFactory.sleep(2000L);
        }
        Message typedItem = GameState.getInstance().items[pendingId];
        if (isTrue(GameState.autoReturn ? 1 : 0)) {
            if (isFalse(Settings.isAtMap(Settings.currentMode) ? 1 : 0)) {
                if (isFalse(Settings.isNearMap(Settings.currentMode) ? 1 : 0)) {
                    BaseTask.returnToTown();
                    SocketFactory.sleep(500L);
                    return;
                }
            }
        }
        if (isFalse(Settings.isAtMap(Settings.currentMode) ? 1 : 0)) {
            super.moveTo(_b[32], _b[51], _b[1], _b[1]);
            return;
        }
        // Panel 6 must be open and updated before selectedItem and selectedItems are set.
        World.openPanel(_b[12], _b[2], _b[2]);
        Effects.awaitUpdate();
        World.selectedItem = typedItem;
        World.selectedItems = new Message[_b[25]];
        int arrIndex = _b[2];
        int filledWeight = _b[2];
        float fillPct = 0.0F;
        // Takes category-26 items inside the level window. Each picked item is cleared from
        // gs.items, so it cannot be picked twice.
        for (int i = _b[2]; !intAtLeast(i, gs.items.length); i++) {
            Message item = gs.items[i];
            if (isNotNull(item)) {
                if (intEquals(item.info.category, _b[37])) {
                    if (intAtLeast(item.info.level, targetX)) {
                        if (intAtMost(item.info.level, targetY)) {
                            World.selectedIndex = i;
                            World.selectedItems[arrIndex] = item;
                            gs.items[i] = null;
                            filledWeight += World.unitWeights[item.info.level];
                            // The running weight as a percentage of totalUnits. Picking stops as
                            // soon as it reaches the threshold.
                            fillPct = filledWeight * _b[43] / totalUnits;
                            if (isNegative(compareFloats(fillPct, dValue))) {
                                // selectedItems has 18 slots. Stopping once index 17 is filled
                                // keeps arrIndex inside the array.
                                if (intAtLeast(arrIndex, _b[23])) {
                                    break;
                                }
                                arrIndex++;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Sends only if at least one item was picked. A fillPct of 0 means nothing is sent.
        if (isPositive(compareFloats(fillPct, 0.0F))) {
            SocketFactory.sleep(1000L);
            ServerConnection3.getInstance().sendItemsWithFlag(World.selectedItem, World.selectedItems, _b[2] != 0);
            if (isTrue(Effects.awaitUpdate() ? 1 : 0)) {
                SocketFactory.sleep(1000L);
            }
        }
        // Cleared on every path through here, so the next tick starts with no selected item.
        World.selectedItem = null;
    }

    /**
     * Walks levels 0 up to maxWeight - 1 and combines units of each level in groups of 4 or 16. It
     * stops at the first level where no group can be formed.
     */
    private void moveGroup(int maxWeight) {
        World.openPanel(_b[12], _b[4], _b[4]);
        Effects.awaitUpdate();
        ServerDataBuffer unitsBuffer = new ServerDataBuffer();
        levels:
        for (int weight = _b[2]; !intAtLeast(weight, maxWeight); weight++) {
            unitsBuffer.removeAllElements();
            for (int i = _b[2]; !intAtLeast(i, GameState.getInstance().items.length); i++) {
                Message item = GameState.getInstance().items[i];
                if (isNotNull(item)) {
                    if (intEquals(item.info.level, weight)) {
                        unitsBuffer.addElement(item);
                    }
                }
            }
            // A group needs at least 4 units of the current level. Each pass removes at least 4 of
            // them, so the loop always ends.
            while (!intLessThan(unitsBuffer.size(), _b[0])) {
                // group size grows by a factor of four while level and stock allow it
                int unitSend = _b[4];
                for (int i = weight; intLessThan(i, maxWeight); i++) {
                    if (!intAtMost(World.levelRequirements[i], GameState.getInstance().level)) {
                        break;
                    }
                    if (!intAtMost(unitSend << _b[8], unitsBuffer.size())) {
                        break;
                    }
                    if (intAtLeast(unitSend, _b[7])) {
                        break;
                    }
                    unitSend = unitSend << _b[8];
                }
                // A size still at 1 means no group is possible, so every higher level is skipped
                // too.
                if (intEquals(unitSend, _b[4])) {
                    break levels;
                }
                World.groupItems = new Message[_b[34]];
                for (int i = _b[2]; !intAtLeast(i, unitSend); i++) {
                    Message item = (Message) unitsBuffer.elementAt(_b[2]);
                    World.groupItems[i] = item;
                    // lineCount is used as the item's slot in items, which is cleared so later
                    // scans skip it.
                    GameState.getInstance().items[item.lineCount] = null;
                    unitsBuffer.removeElementAt(_b[2]);
                }
                ServerConnection3.getInstance().sendItemIds(World.groupItems);
                Effects.awaitClose();
                // After the exchange closes, only the first grouped item is put back into its
                // slot.
                if (isNotNull(World.groupItems[_b[2]])) {
                    GameState.getInstance().items[World.groupItems[_b[2]].lineCount] = World.groupItems[_b[2]];
                }
            }
        }
        // Hides the screen, then asks for a refresh with 1 s pauses on either side. It refreshes
        // once more and waits while the world still reports loading.
        World.screen().hide();
        SocketFactory.sleep(1000L);
        ServerConnection3.getInstance().sendRefresh();
        SocketFactory.sleep(1000L);
        World.screen().refresh();
        GameView.clearInputForms();
        if (isTrue(World.isLoading() ? 1 : 0)) {
            World.screen().refresh();
            SocketFactory.sleep(1500L);
        }
    }

    @Override
    public String toString() {
        byte[] idx = new byte[_b[40]];
        idx[_b[2]] = (byte) _b[2];
        idx[_b[4]] = (byte) _b[52];
        idx[_b[8]] = (byte) _b[2];
        idx[_b[9]] = (byte) _b[53];
        idx[_b[0]] = (byte) _b[2];
        idx[_b[11]] = (byte) _b[45];
        idx[_b[12]] = (byte) _b[2];
        idx[_b[13]] = (byte) _b[39];
        idx[_b[15]] = (byte) _b[2];
        idx[_b[3]] = (byte) _b[6];
        idx[_b[5]] = (byte) _b[4];
        idx[_b[17]] = (byte) _b[23];
        idx[_b[18]] = (byte) _b[26];
        idx[_b[19]] = (byte) _b[54];
        idx[_b[21]] = (byte) _b[2];
        idx[_b[22]] = (byte) _b[31];
        idx[_b[7]] = (byte) _b[2];
        idx[_b[23]] = (byte) _b[6];
        idx[_b[25]] = (byte) _b[4];
        idx[_b[27]] = (byte) _b[23];
        idx[_b[29]] = (byte) _b[26];
        idx[_b[30]] = (byte) _b[55];
        idx[_b[32]] = (byte) _b[2];
        idx[_b[33]] = (byte) _b[56];
        idx[_b[34]] = (byte) _b[2];
        idx[_b[35]] = (byte) _b[6];
        idx[_b[37]] = (byte) _b[2];
        idx[_b[38]] = (byte) _b[57];
        // The returned label ends with unitKind.
        return StringDecryptor.packBytesToString(idx) + unitKind;
    }

    private static boolean intEquals(int n1, int n2) {
        return n1 == n2;
    }

    private static boolean intAtLeast(int n1, int n2) {
        return n1 >= n2;
    }

    private static boolean intLessThan(int n1, int n2) {
        return n1 < n2;
    }

    private static boolean intAtMost(int n1, int n2) {
        return n1 <= n2;
    }

    private static boolean isNotNull(Object ref) {
        return ref != null;
    }

    private static boolean isNull(Object ref) {
        return ref == null;
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean intNotEquals(int n1, int n2) {
        return n1 != n2;
    }

    /**
     * Returns 1, 0 or -1. A NaN on either side gives -1, which callers read as "below".
     */
    private static int compareFloats(float f1, float f2) {
        return f1 > f2 ? 1 : (f1 == f2 ? 0 : -1);
    }

    private static void initConstantTable() {
        _b = new int[58];
        _b[0] = 1 << (1 << 1);
        _b[1] = -1;
        _b[2] = 0;
        _b[3] = 9;
        _b[4] = 1;
        _b[5] = 10;
        _b[6] = 1 << (197 ^ 192);
        _b[7] = 1 << (1 << (1 << 1));
        _b[8] = 1 << 1;
        _b[9] = 3;
        _b[10] = -29;
        _b[11] = 5;
        _b[12] = 3 << 1;
        _b[13] = 7;
        _b[14] = 110;
        _b[15] = 1 << 3;
        _b[16] = -30;
        _b[17] = 11;
        _b[18] = 3 << (1 << 1);
        _b[19] = 13;
        _b[20] = 103;
        _b[21] = 14;
        _b[22] = 15;
        _b[23] = 17;
        _b[24] = 99;
        _b[25] = 18;
        _b[26] = 30;
        _b[27] = 19;
        _b[28] = -91;
        _b[29] = 20;
        _b[30] = 21;
        _b[31] = 112;
        _b[32] = 22;
        _b[33] = 23;
        _b[34] = 24;
        _b[35] = 25;
        _b[36] = 120;
        _b[37] = 26;
        _b[38] = 27;
        _b[39] = 111;
        _b[40] = 28;
        _b[41] = 29;
        _b[42] = 31;
        _b[43] = 100;
        _b[44] = 73;
        _b[45] = 116;
        _b[46] = 101;
        _b[47] = 109;
        _b[48] = 66;
        _b[49] = 121;
        _b[50] = 97;
        _b[51] = -2;
        _b[52] = 65;
        _b[53] = 117;
        _b[54] = -83;
        _b[55] = -45;
        _b[56] = 58;
        _b[57] = 43;
    }

    /**
     * Drops the constant table. cinitclone has to run again before any other member is used,
     * because they all read _b.
     */
    public static void clears() {
        unitKind = 0;
        pendingId = 0;
        _b = null;
    }
}
