/*
 * Plans and carries out one turn of unit moves against the posts held in GameState. playTurn keeps
 * picking the eligible post with the lowest position. It passes fixed and settings-dependent
 * positions to collectMoves, and for any other position it works out a column range itself. It
 * sums the weights of the slot units in that range and commits them only when the resulting
 * percentage reaches the post's threshold. When units or the cost limit fall short, both planners
 * pass control to endPhase, which sends each column's units in batches of 4 or 16. The three
 * methods share state through the GameState slots, CommandHandler.lowWater and World fields, and
 * clear slots as units are committed so later scans skip them.
 */
package app.net2;

public class TurnPlanner {

    /*** Plays turns as long as each attack goes through. */
    static void playTurn() {
        // The loop runs again only after a full commit whose pending slot was selected again and
        // confirmed by Checker.verify. Every other path returns, or leaves through the break.
        while (true) {
            // Eligible post with the lowest position; the first one wins on ties.
            Post p = null;
            for (int n = 0; n < GameState.get().posts.length; n++) {

                if (GameState.get().posts[n] != null && isEligible(GameState.get().posts[n])) {

                    Post best = GameState.get().posts[n];
                    // The inner scan starts just after the first eligible post and replaces best
                    // only on a strictly lower position. For positions 9, 4, 4 at indices 0, 1, 2
                    // it picks index 1.
                    for (int k = n + 1; k < GameState.get().posts.length; k++) {

                        if (GameState.get().posts[k] != null && isEligible(GameState.get().posts[k])
                            && GameState.get().posts[k].position < best.position) {
                            best = GameState.get().posts[k];
                        }
                    }
                    p = best;
                    break;
                }
            }
            if (p == null) {

                // With no eligible post left the turn ends. In the last round, endPhase first
                // merges the columns below columnCount - 1 and then moves the units of that last
                // column.
                if (GameState.lastRound) {
                    endPhase(GameState.columnCount - 1, true);
                }
                return;
            }
            // Position 15 picks the unit column from the post's flags: 7 for new or closed posts
            // that are not anonymous, 8 for anonymous ones. A post with neither flag just ends the
            // turn.
            if (p.position == 15) {
                if ((p.isNew() || p.isClosed()) && !p.isAnonymous()) {
                    collectMoves(p.position, 7);
                }
                if (p.isAnonymous()) {
                    collectMoves(p.position, 8);
                }
                return;
            }
            if ((p.position >= 11) && (p.position <= 14)) {
                collectMoves(p.position, 7);
                return;
            }

            // These tests follow the fixed positions 11 to 15, so a settings value in that range
            // never reaches them. epsilon - 1 and theta + 1 draw from column gamma, and eta draws
            // from column CommandHandler.highWater.
            if (p.position == (SettingsInstance.createInstance().epsilon - 1)) {
                collectMoves(p.position, SettingsInstance.createInstance().gamma);
                return;
            }
            if (p.position == (SettingsInstance.createInstance().theta + 1)) {
                collectMoves(p.position, SettingsInstance.createInstance().gamma);
                return;
            }
            if (p.position == SettingsInstance.createInstance().eta) {
                collectMoves(p.position, CommandHandler.highWater);
                return;
            }

            // Column range [l, h] the post draws its units from.
            int l;
            int h;
            // The branches are tested top to bottom, so when two settings values coincide the
            // earlier branch wins. A position matching none of them uses the range [beta, delta].
            if (p.position == SettingsInstance.createInstance().theta) {

                if (p.isAnonymous()) {

                    l = SettingsInstance.createInstance().gamma;
                    h = SettingsInstance.createInstance().eta;
                } else {

                    l = (SettingsInstance.createInstance().iota - 10);
                    h = SettingsInstance.createInstance().gamma;
                }
            } else if (p.position == SettingsInstance.createInstance().gamma) {

                l = SettingsInstance.createInstance().delta;
                h = (SettingsInstance.createInstance().iota - 10);
            } else if (p.position == (SettingsInstance.createInstance().delta + 1)) {

                l = SettingsInstance.createInstance().delta;
                // Only an anonymous post at delta + 1 widens the range up to iota - 10; otherwise
                // it uses the single column delta.
                if (p.isAnonymous()) {

                    h = (SettingsInstance.createInstance().iota - 10);
                } else {

                    h = SettingsInstance.createInstance().delta;
                }
            } else if (p.position == SettingsInstance.createInstance().delta) {

                l = (SettingsInstance.createInstance().kappa - 10);
                h = SettingsInstance.createInstance().delta;
            } else if (p.position == (SettingsInstance.createInstance().kappa - 10)) {

                l = SettingsInstance.createInstance().zeta;
                h = SettingsInstance.createInstance().delta;
            } else if (p.position == SettingsInstance.createInstance().zeta) {

                // An anonymous post at zeta starts one column higher, at beta + 1 instead of beta.
                if (p.isAnonymous()) {

                    l = (SettingsInstance.createInstance().beta + 1);
                } else {

                    l = SettingsInstance.createInstance().beta;
                }
                h = SettingsInstance.createInstance().delta;
            } else {

                l = SettingsInstance.createInstance().beta;
                h = SettingsInstance.createInstance().delta;
            }

            // maximum, cost and uncommitted all come from the post's SpriteInfo. uncommitted is
            // the percentage that the summed weights must reach.
            SpriteInfo info = new SpriteInfo(p);
            int maximum = info.maximum;
            int cost = info.cost;
            int uncommitted = info.uncommitted;
            int high = h;
            int low = l;
            int places = 0;

            // Only units whose state is 26 and whose column lies in [low, high], both ends
            // included, count. Each adds World.weights at its own column.
            for (int k = 0; k < GameState.get().slots.length; k++) {
                Post s;
                if ((s = GameState.get().slots[k]) != null
                    && s.details.state == 26
                    && s.details.column >= low
                    && s.details.column <= high) {

                    places += World.weights[s.details.column];
                }
            }
            // The product is divided as integers before the float conversion. A weight sum of 25
            // over a maximum of 30 gives 2500 / 30 = 83, not 83.33. A maximum of zero throws
            // ArithmeticException.
            float income = places * 100 / maximum;

            if (income < uncommitted || cost > GameState.get().maxCost) {

                // l of 0 is skipped because endPhase with order 0 finds no lower column holding
                // four units and would return at once.
                if (l > 0) {
                    endPhase(l, false);
                }
                return;
            }
            // The post is selected locally and on the server. The commit goes on only if
            // Checker.verify then succeeds and CommandHandler.lowWater names an occupied slot.
            World.selectedId = p.width;
            PacketSender.getInstance().sendByteOp(p.width);

            Post pending;
            if (!Checker.verify() || CommandHandler.lowWater < 0
                || (pending = GameState.get().slots[CommandHandler.lowWater]) == null) {

                // On failure, the slot named by lowWater, if any, is released: lowWater goes back
                // to -1. If that slot's unit shares the post's column, it is selected again before
                // the turn ends.
                if (CommandHandler.lowWater >= 0) {
                    Post r = GameState.get().slots[CommandHandler.lowWater];
                    CommandHandler.lowWater = -1;

                    if (r != null && r.details.column == p.details.column) {
                        PacketSender.getInstance().sendSelectSlot(r.width);
                        Checker.verify();
                    }
                }
                return;
            }
            // lowWater is reset as soon as the pending slot has been read, so a later pass cannot
            // reuse the same index.
            CommandHandler.lowWater = -1;

            // Mobilize mode looks for unit 37 first, then 35. If neither exists, it issues an item
            // action, waits two seconds and looks for 35 once more. The byte action and settings
            // toggle happen only when a unit was found.
            if (Settings.isMobilizeEnabled(Settings.modeFlag)) {

                Post c = CommandHandler.findUnit(37);
                if (c == null) {
                    c = CommandHandler.findUnit(35);
                }
                if (c == null) {
                    World.setTarget(4, 0, 0);
                    SocketFactory.sleep(100);
                    PacketSender.getInstance().sendItemAction(9, 6, 1);
                    Checker.pause(2000);
                    c = CommandHandler.findUnit(35);
                }
                if (c != null) {
                    PacketSender.getInstance().sendByteAction(c.width, 5);
                    Settings.toggle();
                }
            }
            // Without activate mode the turn ends after the selection, and no units are committed.
            if (!Settings.isActivateEnabled(Settings.modeFlag)) {
                return;
            }
            World.setTarget(SettingsInstance.createInstance().gamma,
                SettingsInstance.createInstance().beta,
                SettingsInstance.createInstance().beta);
            Checker.verify();
            World.pendingUnit = pending;
            // slots[pending.width] is cleared here and read again after the send to tell whether
            // the pending unit came back.
            GameState.get().slots[pending.width] = null;
            World.selectedUnits = new Post[18];
            int j = 0;
            int sum = 0;
            income = 0;
            // The selection uses the same range and state test as the count above. Each taken unit
            // leaves slots at once, so later scans and collectMoves no longer see it.
            for (int k = 0; k < GameState.get().slots.length; k++) {
                Post s;
                if ((s = GameState.get().slots[k]) != null
                    && s.details.state == 26
                    && s.details.column >= l
                    && s.details.column <= h) {

                    World.selectedId = s.width;
                    World.selectedUnits[j] = s;
                    GameState.get().slots[k] = null;
                    sum += World.weights[s.details.column];
                    income = sum * 100 / maximum;
                    // stop selecting once the expected income is reached
                    if (income >= uncommitted) {
                        break;
                    }
                    // j is tested after index 17 has been filled, so at most 18 units go into the
                    // 18-entry array.
                    if (j >= 17) {
                        break;
                    }
                    j++;
                }
            }
            // income stays zero when no unit was taken, so an empty list is never sent.
            if (income > 0) {
                SocketFactory.sleep(1000);
                PacketSender.getInstance().sendUnitListFlag(World.pendingUnit, World.selectedUnits, false);
                if (Checker.verify()) SocketFactory.sleep(1000);
            }
            if (World.isBusy()) {
                World.getMenu().refresh();
            }
            // If the pending slot was not filled again, the turn stops. Otherwise the pending unit
            // is selected again, and after a confirmed reply and a one-second pause the next post
            // is planned.
            if (GameState.get().slots[pending.width] == null) {
                return;
            }
            World.selectedId = pending.width;
            PacketSender.getInstance().sendSelectSlot(pending.width);
            if (!Checker.verify()) {
                break;
            }
            SocketFactory.sleep(1000);
        }
    }

    /*** Gathers the eligible posts at the given position and attacks with units
     * of the given column when enough of them are available. */
    private static void collectMoves(int order, int type) {

        // attack collects every eligible post at position order, in posts order. price sums their
        // costs, and requirement sums the number of column type units they need together.
        ServerDataBuffer attack = new ServerDataBuffer();
        int price = 0, requirement = 0;
        int n, k;
        Post p;
        for (n = 0; n < GameState.get().posts.length; n++) {

            if ((p = GameState.get().posts[n]) != null
                && p.position == order
                && isEligible(p)) {

                attack.addElement(p);
                price += new SpriteInfo(p).cost;
                // At position 15 each flag counts only with its matching type, so an anonymous
                // post adds nothing when type is 7. Flags are tested in the order new, closed,
                // anonymous, so a post with several flags counts only the first.
                if (p.position == 15) {
                    if (p.isNew() && type == 7) {
                        requirement += 4;
                    } else if (p.isClosed() && type == 7) {
                        requirement += 5;
                    } else if (p.isAnonymous() && type == 8) {
                        requirement += 4;
                    }
                }
                // At positions 11 to 14 the type plays no part. Example: two closed posts at 14
                // need 3 + 3 = 6 units.
                if (p.position == 14) {
                    if (p.isNew()) {
                        requirement += 2;
                    } else if (p.isClosed()) {
                        requirement += 3;
                    } else if (p.isAnonymous()) {
                        requirement += 7;
                    }
                }
                if (p.position == 13) {
                    if (p.isNew()) {
                        requirement += 1;
                    } else if (p.isClosed()) {
                        requirement += 2;
                    } else if (p.isAnonymous()) {
                        requirement += 5;
                    }
                }
                if (p.position == 12) {
                    if (p.isNew()) {
                        requirement += 1;
                    } else if (p.isClosed()) {
                        requirement += 2;
                    } else if (p.isAnonymous()) {
                        requirement += 4;
                    }
                }
                if (p.position == 11) {
                    if (p.isNew()) {
                        requirement += 1;
                    } else if (p.isClosed()) {
                        requirement += 2;
                    } else if (p.isAnonymous()) {
                        requirement += 5;
                    }
                }
                // Settings-dependent positions add settings values instead of fixed counts. As
                // else-if branches, only the first matching position adds anything.
                if (p.position == (SettingsInstance.createInstance().epsilon - 1)) {
                    if (p.isNew()) {
                        requirement += SettingsInstance.createInstance().beta + 1;
                    } else if (p.isClosed()) {
                        requirement += SettingsInstance.createInstance().zeta;
                    } else if (p.isAnonymous()) {
                        requirement += SettingsInstance.createInstance().delta;
                    }
                } else if (p.position == (SettingsInstance.createInstance().theta + 1)) {
                    // At theta + 1, any new or closed post adds zeta - 1. Only a post with neither
                    // flag that is anonymous adds kappa - 10.
                    if (!(p.isNew()) && !(p.isClosed())) {
                        if (p.isAnonymous()) {
                            requirement += SettingsInstance.createInstance().kappa - 10;
                        }
                    } else {
                        requirement += SettingsInstance.createInstance().zeta - 1;
                    }
                } else if (p.position == SettingsInstance.createInstance().eta) {
                    // At eta the amounts depend on whether type equals gamma, which happens when
                    // collectMoves was reached through column gamma.
                    if (type == SettingsInstance.createInstance().gamma) {
                        if (!(p.isNew()) && !(p.isClosed())) {
                            if (p.isAnonymous()) {
                                requirement += SettingsInstance.createInstance().zeta;
                            }
                        } else {
                            requirement += SettingsInstance.createInstance().beta + 1;
                        }
                    } else if (p.isNew()) {
                        requirement += SettingsInstance.createInstance().zeta;
                    } else if (p.isClosed()) {
                        requirement += SettingsInstance.createInstance().kappa - 10;
                    } else if (p.isAnonymous()) {
                        requirement += SettingsInstance.createInstance().eta;
                    }
                }
            }
        }
        // Count the live units in the target column.
        for (k = 0, n = 0; n < GameState.get().slots.length; n++) {
            Post s;
            if ((s = GameState.get().slots[n]) != null && s.details.state == 26 && s.details.column == type) {
                k++;
            }
        }
        // A requirement of zero (a position whose posts matched no flag), too few state 26 units
        // in column type, or a combined price above maxCost ends the phase below type. Example: 5
        // units against a requirement of 6 call endPhase(7, false) for type 7.
        if (requirement <= 0 || k < requirement || price > GameState.get().maxCost) {

            endPhase(type, false);
            return;
        }
        // This is the same mobilize step as in playTurn. It runs once for the whole group before
        // any post is committed.
        if (Settings.isMobilizeEnabled(Settings.modeFlag)) {

            Post c = CommandHandler.findUnit(37);
            if (c == null) {
                c = CommandHandler.findUnit(35);
            }
            if (c == null) {
                World.setTarget(4, 0, 0);
                SocketFactory.sleep(100);
                PacketSender.getInstance().sendItemAction(9, 6, 1);
                Checker.pause(2000);
                c = CommandHandler.findUnit(35);
            }
            if (c != null) {
                PacketSender.getInstance().sendByteAction(c.width, 5);
                Settings.toggle();
            }
        }
        if (Settings.isActivateEnabled(Settings.modeFlag)) {
            // Each post is checked on its own. Units taken by an earlier post in this loop no
            // longer count for later ones, and a post below its threshold or above maxCost is
            // skipped rather than ending the loop.
            for (int j = 0; j < attack.size(); j++) {
                p = (Post) attack.elementAt(j);
                SpriteInfo info = new SpriteInfo(p);
                int maximum = info.maximum;
                int cost = info.cost;
                int uncommitted = info.uncommitted;
                int places = 0;

                for (int k2 = 0; k2 < GameState.get().slots.length; k2++) {
                    Post s;
                    if ((s = GameState.get().slots[k2]) != null
                        && s.details.state == 26
                        && s.details.column == type) {

                        places += World.weights[s.details.column];
                    }
                }
                float income = places * 100 / maximum;

                if (income < uncommitted || cost > GameState.get().maxCost) continue;
                World.selectedId = p.width;
                PacketSender.getInstance().sendByteOp(p.width);

                Post pending;
                // The commit mirrors playTurn, except that units are taken only from column type
                // instead of a range.
                if (Checker.verify() && CommandHandler.lowWater >= 0
                    && (pending = GameState.get().slots[CommandHandler.lowWater]) != null) {

                    CommandHandler.lowWater = -1;
                    World.setTarget(SettingsInstance.createInstance().gamma,
                        SettingsInstance.createInstance().beta,
                        SettingsInstance.createInstance().beta);
                    Checker.verify();

                    World.pendingUnit = pending;
                    GameState.get().slots[pending.width] = null;
                    World.selectedUnits = new Post[18];
                    int j3 = 0;
                    int sum = 0;
                    income = 0;
                    for (int k4 = 0; k4 < GameState.get().slots.length; k4++) {
                        Post s;
                        if ((s = GameState.get().slots[k4]) != null
                            && s.details.state == 26
                            && s.details.column == type) {

                            World.selectedId = s.width;
                            World.selectedUnits[j3] = s;
                            GameState.get().slots[k4] = null;
                            sum += World.weights[s.details.column];
                            income = sum * 100 / maximum;
                            // stop selecting once the expected income is reached
                            if (income >= uncommitted) {
                                break;
                            }
                            if (j3 >= 17) break;
                            j3++;
                        }
                    }
                    if (income > 0) {
                        SocketFactory.sleep(1000);
                        PacketSender.getInstance().sendUnitListFlag(World.pendingUnit, World.selectedUnits, false);
                        if (Checker.verify()) SocketFactory.sleep(1000);
                    }
                    if (World.isBusy()) {
                        World.getMenu().refresh();
                    }
                    // The pending unit is selected again only if its slot was filled again. A
                    // failed verify here does not stop the loop; the next post is still tried.
                    if (GameState.get().slots[pending.width] != null) {
                        World.selectedId = pending.width;
                        PacketSender.getInstance().sendSelectSlot(pending.width);
                        if (Checker.verify()) SocketFactory.sleep(1000);
                    }
                    continue;
                }
                // A failed selection releases the lowWater slot as playTurn does and abandons the
                // posts still left in attack.
                if (CommandHandler.lowWater >= 0) {
                    Post r = GameState.get().slots[CommandHandler.lowWater];
                    CommandHandler.lowWater = -1;

                    if (r != null && r.details.column == p.details.column) {
                        PacketSender.getInstance().sendSelectSlot(r.width);
                        Checker.verify();
                    }
                }
                return;
            }
        }
    }

    /*** Ends the phase: merges units column by column and, at the end of the game,
     * moves the remaining units of the given column. */
    static void endPhase(int order, boolean endGame) {
        ServerDataBuffer p;
        final int realMode = CommandHandler.countUnits();
        final boolean mobilize = Settings.isMobilizeEnabled(Settings.modeFlag);
        final GameState gs = GameState.get();

        // Nothing happens unless countUnits is positive and the phase is past 9. Some column below
        // order must also hold at least four units, so order 0 always returns here.
        if (realMode <= 0 || gs.phase <= 9) return;
        // Some column before the given one must hold at least four units.
        boolean commander = false;
        for (int i = 0; i < order; i++) {
            if (CommandHandler.countInColumn(i) >= 4) {
                commander = true;
                break;
            }
        }
        if (!commander) return;
        if (mobilize) {

            Post c = CommandHandler.findUnit(37);
            if (c == null) {
                c = CommandHandler.findUnit(35);
            }
            if (c == null) {
                World.setTarget(4, 0, 0);
                SocketFactory.sleep(100);
                PacketSender.getInstance().sendItemAction(9, 6, 1);
                Checker.pause(2000);
                c = CommandHandler.findUnit(35);
            }
            if (c != null) {
                PacketSender.getInstance().sendByteAction(c.width, 5);
                Settings.toggle();
            }
        }
        if (!Settings.isActivateEnabled(Settings.modeFlag)) return;

        // Each column below order is merged in turn. p is refilled with every slot unit of that
        // column, in slot order, whatever its state.
        World.setTarget(6, 1, 1);
        Checker.verify();
        p = new ServerDataBuffer();
        columns:
        for (int i = 0; i < order; i++) {
            Post tmp;
            p.removeAllElements();
            for (int j = 0; j < gs.slots.length; j++) {
                if ((tmp = gs.slots[j]) != null && tmp.details.column == i) {
                    p.addElement(tmp);
                }
            }
            while (p.size() >= 4) {
                // Batch size grows by a factor of four while the costs and the unit count allow it.
                int to = 1;
                // to starts at 1 and is multiplied by 4 once for each column from i onward whose
                // World.costs entry is within maxCost. It stops growing when 4 * to no longer fits
                // in p or to has reached 16, so it ends at 1, 4 or 16. When i is order - 1 only
                // one step runs, so the most is 4.
                for (int j = i; j < order; j++) {
                    if (World.costs[j] <= gs.maxCost && to << 2 <= p.size() && to < 16) {
                        to <<= 2;
                    } else {
                        break;
                    }
                }
                // When not even four units can be sent, the labelled break stops the whole merge,
                // later columns included.
                if (to == 1) {
                    break columns;
                }
                World.batch = new Post[24];
                // The first to units of p fill the batch and leave both p and slots. Example: 20
                // affordable units go out as 16, then 4, and p is then empty.
                for (int j = 0; j < to; j++) {
                    tmp = (Post) p.elementAt(0);
                    World.batch[j] = tmp;
                    gs.slots[tmp.width] = null;
                    p.removeElementAt(0);
                }
                PacketSender.getInstance().sendUnitListB(World.batch);
                Checker.pause(2000);
                // The first unit of the batch stays in its slot.
                if (World.batch[0] != null) {
                    // Only batch[0] is put back into slots. It is not added to p again, so the
                    // while loop goes on with the units still in p.
                    gs.slots[World.batch[0].width] = World.batch[0];
                }
            }
        }
        if (World.isBusy()) {
            World.getMenu().refresh();
            SocketFactory.sleep(1000);
        }
        if (endGame) {

            // The code byte and seven-second pause are sent only when no action is pending.
            if (GameState.get().pendingAction == null) {

                PacketSender.getInstance().sendCodeByte4(4);
                Checker.pause(7000);
            }

            // The cursor jumps to unit 5 only when it is more than 22 away on either axis.
            if (World.getUnit(5) != null &&
                (Math.abs(World.getUnit(5).position - GameState.get().cursorX) > 22 ||
                    Math.abs(World.getUnit(5).offset - GameState.get().cursorY) > 22)) {

                GameState.setCursor(World.getUnit(5).position, World.getUnit(5).offset);
            }

            World.getMenu().select(4);

            // At most countReserveUnits units of column order are sent, in slot order. A count of
            // zero or less sends none.
            int min = CommandHandler.countReserveUnits();
            for (int i = 0; i < GameState.get().slots.length; i++) {
                Post tmp;
                if ((tmp = GameState.get().slots[i]) != null && tmp.details.column == order && min > 0) {
                    PacketSender.getInstance().sendCodeByte3(tmp.width);
                    min -= 1;
                }
            }
        }
        // The closing signal and verify run whether or not endGame is set. Mobilize mode then
        // finishes its BaseTask.
        PacketSender.getInstance().sendSignal3();
        Checker.verify();
        if (mobilize) {
            BaseTask.finish();
        }
    }

    /**
     * A post qualifies when its details state is 0 through 9 and its column is at most 780.
     * CommandHandler.lineNumber must also be above its position and no higher than its rankLevel.
     */
    private static boolean isEligible(final Post p) {

        if (p.details.state < 0 || p.details.state > 9) return false;
        if (p.details.column > 780) return false;
        return p.position < CommandHandler.lineNumber && p.rankLevel() >= CommandHandler.lineNumber && p.position < p.rankLevel();
    }

    /**
     * Built when the class loads. clears sets it to null, and cinitclone builds a fresh array.
     */
    private static int[] intConstants;
    static {
        // The class registers itself with Static under 36 before the table is built.
        Static.regClass(36);
        cinitclone();
    }
    public static void cinitclone() {
        buildConstants();
    }
    private static void buildConstants() {
        // Each call allocates a new array, so rebuilding after clears restores all 26 entries.
        intConstants = new int[26];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 15;
        intConstants[3] = 7;
        intConstants[4] = 8;
        intConstants[5] = 11;
        intConstants[6] = 14;
        intConstants[7] = 10;
        intConstants[8] = 26;
        intConstants[9] = 100;
        intConstants[10] = -1;
        intConstants[11] = 37;
        intConstants[12] = 35;
        intConstants[13] = 4;
        intConstants[14] = 9;
        intConstants[15] = 6;
        intConstants[16] = 5;
        intConstants[17] = 18;
        intConstants[18] = 17;
        intConstants[19] = 13;
        intConstants[20] = 12;
        intConstants[21] = 2;
        intConstants[22] = 16;
        intConstants[23] = 24;
        intConstants[24] = 22;
        intConstants[25] = 780;
    }

    public static void clears() {
        intConstants = null;
    }
}
