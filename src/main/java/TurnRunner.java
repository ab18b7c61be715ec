/**
 * Picks an entry from the shared GameState queue and acts on it by sending messages through
 * ServerConnection3. processQueue finds the lowest-scoring selectable entry and maps its score
 * either to a single target tile, handled by collectGroup, or to a tile range it checks itself. An
 * action is sent only when the summed World.sizes of the matching items reach the entry's
 * SpriteInfo frame value and its srcY stays within GameState.limit. Otherwise the code falls back
 * to moveGroup, which batches items per tile and sends each batch in bulk. All three methods
 * rewrite GameState item slots, Inventory.retryCount and the static World fields leader, group,
 * batch and activeIndex, and they wait between sends with delays and pauses.
 */
public class TurnRunner
{
    /**
     * Table of integers that every method indexes for loop bounds, ids, caps and flags.
     * initConstants fills it during class initialization. After clears() sets it to null, any
     * method that reads it throws NullPointerException until cinitclone runs again.
     */
    private static int[] constants;

    static {
        // Registration runs first and the table is filled second, both before any static method of
        // the class can run.
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Makes one decision per call. Every path ends at a return except the continue near the end,
     * which repeats the whole selection after the leader is re-selected while effects are still
     * running. The chosen entry is routed to collectGroup for exact scores, or to its own range
     * check, with moveGroup as the fallback when nothing is selectable or the range check fails.
     */
    static void processQueue() {
        while (true) {
            // Stays null when no queue slot holds a selectable entry. The null check below relies
            // on that.
            Item f = null;
            // first selectable entry, then the lowest score among the selectable entries after it
            for (int start = TurnRunner.constants[0]; !isAtLeast(start, GameState.getInstance().queue.length); ++start) {
                // The outer loop only locates the first selectable slot. The inner loop then
                // compares only against slots after it, so earlier slots are never revisited.
                if (isNotNull(GameState.getInstance().queue[start]) && isNonZero(isSelectable(GameState.getInstance().queue[start]) ? 1 : 0)) {
                    f = GameState.getInstance().queue[start];
                    for (int i = start + TurnRunner.constants[1]; !isAtLeast(i, GameState.getInstance().queue.length); ++i) {
                        if (isNotNull(GameState.getInstance().queue[i]) && isNonZero(isSelectable(GameState.getInstance().queue[i]) ? 1 : 0)) {
                            // The comparison is strict, so among equal scores the earliest slot
                            // wins.
                            if (isLess(GameState.getInstance().queue[i].score, f.score)) {
                                f = GameState.getInstance().queue[i];
                            }
                        }
                    }
                    // Leaves the outer scan once the first selectable slot has been handled, so
                    // the lowest-score search runs exactly once.
                    break;
                }
            }
            // Nothing is selectable. The only remaining work is an optional group move, and then
            // the method ends.
            if (isNull(f)) {
                if (isNonZero(GameState.groupMoving ? 1 : 0)) {
                    // The tile bound passed is one below groupTarget, and the flag is true because
                    // entry 1 is one, so moveGroup also runs its follow-up steps for that bound.
                    moveGroup(GameState.groupTarget - TurnRunner.constants[1], TurnRunner.constants[1] != 0);
                }
                return;
            }
            // These collectGroup calls do not end the method. The same entry still falls into the
            // score chain below, and when none of the three exact Config scores match, it reaches
            // the range path as well.
            if (equalInts(f.score, TurnRunner.constants[2])) {
                // Sends to the entry-3 tile when the entry is muted or alerting and not blocked. A
                // blocked entry goes to the entry-4 tile instead, so at most one of the two calls
                // runs.
                if ((!isZero(f.isMuted() ? 1 : 0) || isNonZero(f.isAlerting() ? 1 : 0)) && isZero(f.isBlocked() ? 1 : 0)) {
                    collectGroup(f.score, TurnRunner.constants[3]);
                }
                if (isNonZero(f.isBlocked() ? 1 : 0)) {
                    collectGroup(f.score, TurnRunner.constants[4]);
                }
            }
            // Both bounds are inclusive. An entry whose score equals entry 5 or entry 6 also
            // qualifies.
            if (isAtLeast(f.score, TurnRunner.constants[5]) && isAtMost(f.score, TurnRunner.constants[6])) {
                collectGroup(f.score, TurnRunner.constants[3]);
            }
            // Each of these three exact scores hands over to collectGroup and skips the range
            // check. The else-if order means only the first match is used.
            if (equalInts(f.score, Config.newInstance().valueF - TurnRunner.constants[1])) {
                collectGroup(f.score, Config.newInstance().valueD);
            }
            else if (equalInts(f.score, Config.newInstance().valueI + TurnRunner.constants[1])) {
                collectGroup(f.score, Config.newInstance().valueD);
            }
            else if (equalInts(f.score, Config.newInstance().valueH)) {
                collectGroup(f.score, Inventory.frameCap);
            }
            else {
                // lo and hi form an inclusive tile range. Every branch below assigns both, so the
                // zero defaults are never used for the check.
                int lo = 0;
                int hi = 0;
                // For score valueI, a blocked entry takes tiles valueD to valueH, and an unblocked
                // one takes the lower band from valueJ minus entry 7 up to valueD.
                if (equalInts(f.score, Config.newInstance().valueI)) {
                    if (isNonZero(f.isBlocked() ? 1 : 0)) {
                        lo = Config.newInstance().valueD;
                        hi = Config.newInstance().valueH;
                    }
                    else {
                        lo = Config.newInstance().valueJ - TurnRunner.constants[7];
                        hi = Config.newInstance().valueD;
                    }
                }
                else if (equalInts(f.score, Config.newInstance().valueD)) {
                    lo = Config.newInstance().valueE;
                    hi = Config.newInstance().valueJ - TurnRunner.constants[7];
                }
                else if (equalInts(f.score, Config.newInstance().valueE + TurnRunner.constants[1])) {
                    lo = Config.newInstance().valueE;
                    if (isNonZero(f.isBlocked() ? 1 : 0)) {
                        hi = Config.newInstance().valueJ - TurnRunner.constants[7];
                    }
                    else {
                        hi = Config.newInstance().valueE;
                    }
                }
                else if (equalInts(f.score, Config.newInstance().valueE)) {
                    lo = Config.newInstance().valueC - TurnRunner.constants[7];
                    hi = Config.newInstance().valueE;
                }
                else if (equalInts(f.score, Config.newInstance().valueC - TurnRunner.constants[7])) {
                    lo = Config.newInstance().valueG;
                    hi = Config.newInstance().valueE;
                }
                else if (equalInts(f.score, Config.newInstance().valueG)) {
                    // For score valueG, being blocked raises the lower bound by one and leaves the
                    // upper bound at valueE.
                    if (isNonZero(f.isBlocked() ? 1 : 0)) {
                        lo = Config.newInstance().valueB + TurnRunner.constants[1];
                    }
                    else {
                        lo = Config.newInstance().valueB;
                    }
                    hi = Config.newInstance().valueE;
                }
                else {
                    // Any score not named above gets the default band valueB to valueE.
                    lo = Config.newInstance().valueB;
                    hi = Config.newInstance().valueE;
                }
                final SpriteInfo info;
                // srcX is the divisor of the ratio, frame is the target it must reach, and srcY is
                // the figure checked against GameState.limit.
                final int srcX = (info = new SpriteInfo(f)).srcX;
                final int srcY = info.srcY;
                final int frame = info.frame;
                // Sums World.sizes over every matching item. The result is only a test value here;
                // nothing is moved yet.
                int rowSum = TurnRunner.constants[0];
                for (int j = TurnRunner.constants[0]; !isAtLeast(j, GameState.getInstance().items.length); ++j) {
                    // Only items whose info.kind equals entry 8 and whose tile lies inside lo..hi
                    // count. Null slots are skipped.
                    if (isNotNull(GameState.getInstance().items[j]) && equalInts(GameState.getInstance().items[j].info.kind, TurnRunner.constants[8]) && isAtLeast(GameState.getInstance().items[j].info.tile, lo) && isAtMost(GameState.getInstance().items[j].info.tile, hi)) {
                        rowSum += World.sizes[GameState.getInstance().items[j].info.tile];
                    }
                }
                // rowSum times entry 9 divided by srcX is integer arithmetic, truncated before it
                // is widened to float. For example, a product of 17 over srcX 5 compares as 3, not
                // 3.4. srcX must be non-zero, and both the ratio test and the srcY limit must
                // pass.
                if (isNonNegative(compareFloatValues(rowSum * TurnRunner.constants[9] / srcX, frame)) && isAtMost(srcY, GameState.getInstance().limit)) {
                    // activeIndex is set before the byte is sent, so other code reading
                    // World.activeIndex sees the slot being acted on.
                    World.activeIndex = f.lineCount;
                    ServerConnection3.getInstance().sendByte(f.lineCount);
                    // Effects.isRunning is sampled after the send, and that sample decides which
                    // of the two follow-up branches runs.
                    final boolean b = Effects.isRunning();
                    // Inventory.retryCount names an item slot. A negative value means no slot is
                    // pending, and the slot must still hold an item.
                    if (isNonZero(b ? 1 : 0) && isNonNegative(Inventory.retryCount) && isNotNull(GameState.getInstance().items[Inventory.retryCount])) {
                        final Item fLong = GameState.getInstance().items[Inventory.retryCount];
                        // Entry 10 is minus one, which marks the pending slot as consumed so it is
                        // used at most once.
                        Inventory.retryCount = TurnRunner.constants[10];
                        // This lookup also appears in collectGroup and moveGroup. It tries item id
                        // entry 11, then entry 12. If neither is found, it sets the world state,
                        // sends a triple, waits two seconds and retries only entry 12.
                        if (isNonZero(Settings.isOn(Settings.option) ? 1 : 0)) {
                            Item fLong3 = Inventory.findById(TurnRunner.constants[11]);
                            if (isNull(fLong3)) {
                                fLong3 = Inventory.findById(TurnRunner.constants[12]);
                            }
                            if (isNull(fLong3)) {
                                World.setState(TurnRunner.constants[13], TurnRunner.constants[0], TurnRunner.constants[0]);
                                SocketFactory.delay(100L);
                                ServerConnection3.getInstance().sendTriple(TurnRunner.constants[14], TurnRunner.constants[15], TurnRunner.constants[1]);
                                Effects.pause(2000L);
                                fLong3 = Inventory.findById(TurnRunner.constants[12]);
                            }
                            if (isNotNull(fLong3)) {
                                ServerConnection3.getInstance().sendPairB(fLong3.lineCount, TurnRunner.constants[16]);
                                // Settings are reset only when a matching item was found and sent.
                                Settings.reset();
                            }
                        }
                        // Checked after the lookup above, which may have called Settings.reset.
                        // Without the lock nothing more happens, and the method returns.
                        if (isNonZero(Settings.isLocked(Settings.option) ? 1 : 0)) {
                            World.setState(Config.newInstance().valueD, Config.newInstance().valueB, Config.newInstance().valueB);
                            Effects.isRunning();
                            // The pending item becomes the leader. Its slot is emptied so the scan
                            // below cannot put it into the group too.
                            World.leader = fLong;
                            GameState.getInstance().items[World.leader.lineCount] = null;
                            // The array length is entry 17. The fill loop writes group[n] before
                            // testing the cap in entry 18, so that cap must stay below entry 17.
                            World.group = new Item[TurnRunner.constants[17]];
                            int n = TurnRunner.constants[0];
                            int m = TurnRunner.constants[0];
                            float n2 = 0.0f;
                            for (int k = TurnRunner.constants[0]; !isAtLeast(k, GameState.getInstance().items.length); ++k) {
                                if (isNotNull(GameState.getInstance().items[k]) && equalInts(GameState.getInstance().items[k].info.kind, TurnRunner.constants[8]) && isAtLeast(GameState.getInstance().items[k].info.tile, lo) && isAtMost(GameState.getInstance().items[k].info.tile, hi)) {
                                    // Each matching item is moved into the group and removed from
                                    // GameState.items, so it cannot be chosen again later.
                                    World.activeIndex = GameState.getInstance().items[k].lineCount;
                                    World.group[n] = GameState.getInstance().items[k];
                                    GameState.getInstance().items[k] = null;
                                    m += World.sizes[World.group[n].info.tile];
                                    // The ratio uses the same integer arithmetic as the earlier
                                    // test, computed over the items moved so far.
                                    n2 = m * TurnRunner.constants[9] / srcX;
                                    // When the ratio reaches frame, the loop stops without
                                    // incrementing n, so the item that reached it stays in the
                                    // group at index n. Below frame, it stops at the cap or
                                    // advances to the next free index.
                                    if (isNegative(compareFloatValues(n2, frame))) {
                                        if (isAtLeast(n, TurnRunner.constants[18])) {
                                            break;
                                        }
                                        ++n;
                                    }
                                    else {
                                        break;
                                    }
                                }
                            }
                            // The ratio is positive only if at least one item with a large enough
                            // size was moved. Otherwise no group message is sent.
                            if (isPositive(compareFloatValues(n2, 0.0f))) {
                                SocketFactory.delay(1000L);
                                // The flag comes from entry 0 of the table. The extra second of
                                // delay afterwards applies only while effects are running.
                                ServerConnection3.getInstance().sendItemsWithFlag(World.leader, World.group, TurnRunner.constants[0] != 0);
                                if (isNonZero(Effects.isRunning() ? 1 : 0)) {
                                    SocketFactory.delay(1000L);
                                }
                            }
                            if (isNonZero(World.hasPending() ? 1 : 0)) {
                                World.map().refresh();
                            }
                            // The leader's slot was cleared above, so this runs only if the slot
                            // has been filled again during the sends and delays.
                            if (isNotNull(GameState.getInstance().items[fLong.lineCount])) {
                                World.activeIndex = fLong.lineCount;
                                ServerConnection3.getInstance().sendItemSelect(fLong.lineCount);
                                if (isNonZero(Effects.isRunning() ? 1 : 0)) {
                                    SocketFactory.delay(1000L);
                                    // run again while the effects are still playing
                                    continue;
                                }
                            }
                        }
                    }
                    else if (isNonNegative(Inventory.retryCount)) {
                        // Reached when effects were not running or the pending slot was empty. The
                        // pending slot is still consumed here.
                        final Item fLong2 = GameState.getInstance().items[Inventory.retryCount];
                        Inventory.retryCount = TurnRunner.constants[10];
                        // The pending item is re-selected only when it sits on the same tile as
                        // the chosen entry.
                        if (isNotNull(fLong2) && equalInts(fLong2.info.tile, f.info.tile)) {
                            ServerConnection3.getInstance().sendItemSelect(fLong2.lineCount);
                            Effects.isRunning();
                        }
                    }
                }
                else if (isPositive(lo)) {
                    // The range check failed. A positive lower bound is handed to moveGroup with
                    // the entry-0 flag, and a non-positive one does nothing.
                    moveGroup(lo, TurnRunner.constants[0] != 0);
                }
            }
            // Ends the single pass. Only the continue above can start another selection.
            return;
        }
    }
    
    /**
     * Takes the queue score n and a target tile n2. It gathers the selectable entries with that
     * score, builds a required item count from their flags, and acts only if tile n2 holds at
     * least that many items of kind entry 8. Otherwise it calls moveGroup for n2.
     */
    private static void collectGroup(final int n, final int n2) {
        // The list keeps the queue order of the matching entries, and the later loop processes
        // them in that order.
        ItemList f = new ItemList();
        int n3 = TurnRunner.constants[0];
        // Accumulates srcY over all gathered entries. The total must stay within GameState.limit.
        int recalculate = TurnRunner.constants[0];
        for (int i = TurnRunner.constants[0]; !isAtLeast(i, GameState.getInstance().queue.length); ++i) {
            // Only entries with exactly score n that pass isSelectable are gathered.
            if (isNotNull(GameState.getInstance().queue[i]) && equalInts(GameState.getInstance().queue[i].score, n) && isNonZero(isSelectable(GameState.getInstance().queue[i]) ? 1 : 0)) {
                f.addElement(GameState.getInstance().queue[i]);
                recalculate += new SpriteInfo(GameState.getInstance().queue[i]).srcY;
                // For each entry only one flag counts, checked in the order muted, alerting,
                // blocked. For score entry 2 the flag also has to match the requested tile: entry
                // 3 for muted or alerting, entry 4 for blocked.
                if (equalInts(n, TurnRunner.constants[2])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0) && equalInts(n2, TurnRunner.constants[3])) {
                        n3 += 4;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0) && equalInts(n2, TurnRunner.constants[3])) {
                        n3 += 5;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0) && equalInts(n2, TurnRunner.constants[4])) {
                        n3 += 4;
                    }
                }
                // These score tests are separate ifs, not an else chain. Each adds per-entry
                // amounts for its own flag.
                if (equalInts(n, TurnRunner.constants[6])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += 2;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += 3;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += 7;
                    }
                }
                if (equalInts(n, TurnRunner.constants[19])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += TurnRunner.constants[1];
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += 2;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += 5;
                    }
                }
                if (equalInts(n, TurnRunner.constants[20])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += TurnRunner.constants[1];
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += 2;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += 4;
                    }
                }
                if (equalInts(n, TurnRunner.constants[5])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += TurnRunner.constants[1];
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += 2;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += 5;
                    }
                }
                // The Config-based scores form their own else chain, separate from the fixed-score
                // tests above.
                if (equalInts(n, Config.newInstance().valueF - TurnRunner.constants[1])) {
                    if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += Config.newInstance().valueB + TurnRunner.constants[1];
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += Config.newInstance().valueG;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += Config.newInstance().valueE;
                    }
                }
                else if (equalInts(n, Config.newInstance().valueI + TurnRunner.constants[1])) {
                    // For score valueI+1, a muted or alerting entry adds valueG-1. An entry with
                    // neither flag adds only when blocked.
                    if (isZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0) && isZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                            n3 += Config.newInstance().valueC - TurnRunner.constants[7];
                        }
                    }
                    else {
                        n3 += Config.newInstance().valueG - TurnRunner.constants[1];
                    }
                }
                else if (equalInts(n, Config.newInstance().valueH)) {
                    // For score valueH, the amounts depend on whether the target tile is valueD.
                    // On that tile, muted or alerting adds valueB+1 and blocked adds valueG.
                    if (equalInts(n2, Config.newInstance().valueD)) {
                        if (isZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0) && isZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                            if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                                n3 += Config.newInstance().valueG;
                            }
                        }
                        else {
                            n3 += Config.newInstance().valueB + TurnRunner.constants[1];
                        }
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isMuted() ? 1 : 0)) {
                        n3 += Config.newInstance().valueG;
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isAlerting() ? 1 : 0)) {
                        n3 += Config.newInstance().valueC - TurnRunner.constants[7];
                    }
                    else if (isNonZero(GameState.getInstance().queue[i].isBlocked() ? 1 : 0)) {
                        n3 += Config.newInstance().valueH;
                    }
                }
            }
        }
        // Counts the items of kind entry 8 on tile n2. This is the supply checked against the
        // required count.
        int n4 = 0;
        for (int j = TurnRunner.constants[0]; !isAtLeast(j, GameState.getInstance().items.length); ++j) {
            if (isNotNull(GameState.getInstance().items[j]) && equalInts(GameState.getInstance().items[j].info.kind, TurnRunner.constants[8]) && equalInts(GameState.getInstance().items[j].info.tile, n2)) {
                ++n4;
            }
        }
        // For example, two muted entries under score entry 6 need 2+2 = 4 items. Three items on
        // the tile fail the check and lead to moveGroup, and four pass if the summed srcY fits the
        // limit.
        if (isPositive(n3) && isAtLeast(n4, n3) && isAtMost(recalculate, GameState.getInstance().limit)) {
            if (isNonZero(Settings.isOn(Settings.option) ? 1 : 0)) {
                Item fLong = Inventory.findById(TurnRunner.constants[11]);
                if (isNull(fLong)) {
                    fLong = Inventory.findById(TurnRunner.constants[12]);
                }
                if (isNull(fLong)) {
                    World.setState(TurnRunner.constants[13], TurnRunner.constants[0], TurnRunner.constants[0]);
                    SocketFactory.delay(100L);
                    ServerConnection3.getInstance().sendTriple(TurnRunner.constants[14], TurnRunner.constants[15], TurnRunner.constants[1]);
                    Effects.pause(2000L);
                    fLong = Inventory.findById(TurnRunner.constants[12]);
                }
                if (isNotNull(fLong)) {
                    ServerConnection3.getInstance().sendPairB(fLong.lineCount, TurnRunner.constants[16]);
                    Settings.reset();
                }
            }
            // When the lock is off, nothing is sent and the fallback below is skipped, because
            // that fallback belongs to the count check.
            if (isNonZero(Settings.isLocked(Settings.option) ? 1 : 0)) {
                for (int k = TurnRunner.constants[0]; !isAtLeast(k, f.size()); ++k) {
                    Item fLong2 = (Item)f.elementAt(k);
                    final SpriteInfo info;
                    final int srcX = (info = new SpriteInfo(fLong2)).srcX;
                    // These names are reused: rowSum holds this entry's srcY, and n3 now holds its
                    // frame rather than the required count.
                    int rowSum = info.srcY;
                    n3 = info.frame;
                    int srcX2 = TurnRunner.constants[0];
                    // The sum is recomputed for every entry, because earlier iterations may have
                    // moved items off tile n2 into a group.
                    for (int l = TurnRunner.constants[0]; !isAtLeast(l, GameState.getInstance().items.length); ++l) {
                        if (isNotNull(GameState.getInstance().items[l]) && equalInts(GameState.getInstance().items[l].info.kind, TurnRunner.constants[8]) && equalInts(GameState.getInstance().items[l].info.tile, n2)) {
                            srcX2 += World.sizes[GameState.getInstance().items[l].info.tile];
                        }
                    }
                    // An entry whose ratio falls short of its frame, or whose srcY exceeds the
                    // limit, is skipped, and the loop tries the next entry.
                    if (!isNonNegative(compareFloatValues(srcX2 * TurnRunner.constants[9] / srcX, n3)) || !isAtMost(rowSum, GameState.getInstance().limit)) {
                        continue;
                    }
                    World.activeIndex = fLong2.lineCount;
                    ServerConnection3.getInstance().sendByte(fLong2.lineCount);
                    // Same leader-and-group sequence as in processQueue, except that the group is
                    // drawn from the single tile n2 instead of a range.
                    if (isNonZero(Effects.isRunning() ? 1 : 0) && isNonNegative(Inventory.retryCount) && !isNull(GameState.getInstance().items[Inventory.retryCount])) {
                        final Item fLong3 = GameState.getInstance().items[Inventory.retryCount];
                        Inventory.retryCount = TurnRunner.constants[10];
                        World.setState(Config.newInstance().valueD, Config.newInstance().valueB, Config.newInstance().valueB);
                        Effects.isRunning();
                        World.leader = fLong3;
                        GameState.getInstance().items[World.leader.lineCount] = null;
                        World.group = new Item[TurnRunner.constants[17]];
                        float n5 = 0.0f;
                        int n6 = TurnRunner.constants[0];
                        int n7 = TurnRunner.constants[0];
                        for (int m = TurnRunner.constants[0]; !isAtLeast(m, GameState.getInstance().items.length); ++m) {
                            // Matches on tile n2 and kind entry 8. Items taken here are removed
                            // from GameState.items.
                            if (isNotNull(GameState.getInstance().items[m]) && equalInts(GameState.getInstance().items[m].info.kind, TurnRunner.constants[8]) && equalInts(GameState.getInstance().items[m].info.tile, n2)) {
                                World.activeIndex = GameState.getInstance().items[m].lineCount;
                                World.group[n6] = GameState.getInstance().items[m];
                                GameState.getInstance().items[m] = null;
                                n7 += World.sizes[World.group[n6].info.tile];
                                n5 = n7 * TurnRunner.constants[9] / srcX;
                                if (isNegative(compareFloatValues(n5, n3))) {
                                    // Applies the same cap and stopping rule as processQueue, so
                                    // entry 18 must stay below the group length in entry 17.
                                    if (isAtLeast(n6, TurnRunner.constants[18])) {
                                        break;
                                    }
                                    ++n6;
                                }
                                else {
                                    break;
                                }
                            }
                        }
                        if (isPositive(compareFloatValues(n5, 0.0f))) {
                            SocketFactory.delay(1000L);
                            ServerConnection3.getInstance().sendItemsWithFlag(World.leader, World.group, TurnRunner.constants[0] != 0);
                            if (isNonZero(Effects.isRunning() ? 1 : 0)) {
                                SocketFactory.delay(1000L);
                            }
                        }
                        if (isNonZero(World.hasPending() ? 1 : 0)) {
                            World.map().refresh();
                        }
                        // The leader's slot was emptied above, so it is re-selected only if the
                        // slot has been filled again. Unlike processQueue, the loop then moves on
                        // to the next entry rather than restarting.
                        if (isNotNull(GameState.getInstance().items[fLong3.lineCount])) {
                            World.activeIndex = fLong3.lineCount;
                            ServerConnection3.getInstance().sendItemSelect(fLong3.lineCount);
                            if (isNonZero(Effects.isRunning() ? 1 : 0)) {
                                SocketFactory.delay(1000L);
                            }
                        }
                    }
                    else {
                        // Without running effects or a pending item, the pending slot is consumed,
                        // and the method then returns after the first entry that passed the
                        // checks.
                        if (isNonNegative(Inventory.retryCount)) {
                            final Item fLong5 = GameState.getInstance().items[Inventory.retryCount];
                            Inventory.retryCount = TurnRunner.constants[10];
                            if (isNotNull(fLong5) && equalInts(fLong5.info.tile, fLong2.info.tile)) {
                                ServerConnection3.getInstance().sendItemSelect(fLong5.lineCount);
                                Effects.isRunning();
                            }
                        }
                        // Leaves the method, so any later entries in the list are not processed.
                        return;
                    }
                }
            }
        }
        else {
            // Taken when the required count is zero, the tile holds too few items, or the summed
            // srcY exceeds the limit.
            moveGroup(n2, TurnRunner.constants[0] != 0);
        }
    }
    
    /**
     * Takes an exclusive upper tile bound a and a flag b. It acts only when some tile below a has
     * at least entry-13 items, sends those items in batches tile by tile, and when b is set also
     * repositions and sends the items on tile a.
     */
    static void moveGroup(final int a, final boolean b) {
        final int countActiveSlots = Inventory.countActiveSlots();
        // Sampled before the Settings lookup, which may call Settings.reset, so the final
        // BaseTask.reset depends on the setting as it was on entry.
        final boolean b2 = Settings.isOn(Settings.option);
        final GameState instance = GameState.getInstance();
        // Requires at least one active slot and a phase above entry 14. Otherwise nothing is sent.
        if (isPositive(countActiveSlots) && isGreater(instance.phase, TurnRunner.constants[14])) {
            boolean b3 = false;
            // Scans tile ids 0..a-1 and stops at the first tile whose Inventory count reaches
            // entry 13.
            for (int i = TurnRunner.constants[0]; !isAtLeast(i, a); ++i) {
                if (isAtLeast(Inventory.countById(i), TurnRunner.constants[13])) {
                    b3 = true;
                    break;
                }
            }
            if (isNonZero(b3 ? 1 : 0)) {
                if (isNonZero(b2 ? 1 : 0)) {
                    Item fLong = Inventory.findById(TurnRunner.constants[11]);
                    if (isNull(fLong)) {
                        fLong = Inventory.findById(TurnRunner.constants[12]);
                    }
                    if (isNull(fLong)) {
                        World.setState(TurnRunner.constants[13], TurnRunner.constants[0], TurnRunner.constants[0]);
                        SocketFactory.delay(100L);
                        ServerConnection3.getInstance().sendTriple(TurnRunner.constants[14], TurnRunner.constants[15], TurnRunner.constants[1]);
                        Effects.pause(2000L);
                        fLong = Inventory.findById(TurnRunner.constants[12]);
                    }
                    if (isNotNull(fLong)) {
                        ServerConnection3.getInstance().sendPairB(fLong.lineCount, TurnRunner.constants[16]);
                        Settings.reset();
                    }
                }
                if (isNonZero(Settings.isLocked(Settings.option) ? 1 : 0)) {
                    // Sent once before any batching begins.
                    World.setState(TurnRunner.constants[15], TurnRunner.constants[1], TurnRunner.constants[1]);
                    Effects.isRunning();
                    ItemList vector = new ItemList();
                    int j = TurnRunner.constants[0];
                    // The label lets the batch loop abandon every remaining tile at once.
                    tiles:
                    while (!isAtLeast(j, a)) {
                        // The list is rebuilt from scratch for each tile j, so leftovers from the
                        // previous tile are dropped.
                        vector.removeAllElements();
                        for (int k = TurnRunner.constants[0]; !isAtLeast(k, instance.items.length); ++k) {
                            // Unlike the other methods, this scan ignores info.kind and takes
                            // every item on tile j.
                            if (isNotNull(instance.items[k]) && equalInts(instance.items[k].info.tile, j)) {
                                vector.addElement(instance.items[k]);
                            }
                        }
                        // Batches keep being formed while at least entry-13 items remain on the
                        // tile.
                        while (!isLess(vector.size(), TurnRunner.constants[13])) {
                            int n = TurnRunner.constants[1];
                            int l = j;
                            // Starting from 1, n is shifted left by entry 21 at each step while
                            // the next tile's World.rows value fits the limit, the list still
                            // holds n shifted once more, and n is below entry 22. So n takes the
                            // values 1, 1<<s, 1<<2s and so on, where s is entry 21.
                            while (isLess(l, a) && isAtMost(World.rows[l], instance.limit) && isAtMost(n << TurnRunner.constants[21], vector.size()) && !isAtLeast(n, TurnRunner.constants[22])) {
                                n <<= TurnRunner.constants[21];
                                ++l;
                            }
                            // If n never grew, no batch can be formed for this tile, and the loop
                            // ends for this tile and all later ones.
                            if (equalInts(n, TurnRunner.constants[1])) {
                                break tiles;
                            }
                            // The array length is entry 23, which must be large enough for the
                            // largest n the growth loop can reach.
                            World.batch = new Item[TurnRunner.constants[23]];
                            for (int n2 = TurnRunner.constants[0]; !isAtLeast(n2, n); ++n2) {
                                // Items are taken from the front of the list. Each one is also
                                // removed from its GameState.items slot.
                                final Item fLong2 = (Item)vector.elementAt(TurnRunner.constants[0]);
                                World.batch[n2] = fLong2;
                                instance.items[fLong2.lineCount] = null;
                                vector.removeElementAt(TurnRunner.constants[0]);
                            }
                            ServerConnection3.getInstance().sendItemIds(World.batch);
                            Effects.pause(2000L);
                            // After the bulk send and the pause, only the first item of the batch
                            // is put back into its slot. The rest stay removed.
                            if (isNotNull(World.batch[TurnRunner.constants[0]])) {
                                instance.items[World.batch[TurnRunner.constants[0]].lineCount] = World.batch[TurnRunner.constants[0]];
                            }
                        }
                        ++j;
                    }
                    if (isNonZero(World.hasPending() ? 1 : 0)) {
                        World.map().refresh();
                        SocketFactory.delay(1000L);
                    }
                    // The follow-up steps run only when b is set. processQueue sets it, and the
                    // other callers pass the entry-0 flag.
                    if (isNonZero(b ? 1 : 0)) {
                        // With nothing selected, an action is sent and the method waits seven
                        // seconds before checking positions.
                        if (isNull(GameState.getInstance().selected)) {
                            ServerConnection3.getInstance().sendIntAction(TurnRunner.constants[13]);
                            Effects.pause(7000L);
                        }
                        // The player moves only when the object with id entry 16 is more than
                        // entry 24 away on the x axis or the y axis.
                        if (isNotNull(World.findById(TurnRunner.constants[16])) && (!isAtMost(Math.abs(World.findById(TurnRunner.constants[16]).x - GameState.getInstance().x), TurnRunner.constants[24]) || isGreater(Math.abs(World.findById(TurnRunner.constants[16]).y - GameState.getInstance().y), TurnRunner.constants[24]))) {
                            GameState.moveTo(World.findById(TurnRunner.constants[16]).x, World.findById(TurnRunner.constants[16]).y);
                        }
                        World.map().focus(TurnRunner.constants[13]);
                        // m3 limits how many items on tile a receive a byte message. Once it
                        // reaches zero, the remaining items are skipped.
                        for (int i2 = TurnRunner.constants[0], m3 = Inventory.countActiveAux(); !isAtLeast(i2, GameState.getInstance().items.length); ++i2) {
                            if (isNotNull(GameState.getInstance().items[i2]) && equalInts(GameState.getInstance().items[i2].info.tile, a) && isPositive(m3)) {
                                ServerConnection3.getInstance().sendByteD(GameState.getInstance().items[i2].lineCount);
                                m3 += -TurnRunner.constants[1];
                            }
                        }
                    }
                    // Sent whenever the batching ran, whatever the value of b.
                    ServerConnection3.getInstance().sendOpcodeF();
                    Effects.isRunning();
                    if (isNonZero(b2 ? 1 : 0)) {
                        BaseTask.reset();
                    }
                }
            }
        }
    }
    
    /**
     * An item is selectable when its kind is between 0 and entry 14 inclusive, its tile is at most
     * entry 25, and its score is below both Inventory.frameCount and computeTier(), with
     * computeTier() at least frameCount. computeTier is evaluated twice.
     */
    private static boolean isSelectable(final Item fLong) {
        return isNonNegative(fLong.info.kind) && isAtMost(fLong.info.kind, TurnRunner.constants[14]) && isAtMost(fLong.info.tile, TurnRunner.constants[25]) && ((isLess(fLong.score, Inventory.frameCount) && isAtLeast(fLong.computeTier(), Inventory.frameCount) && isLess(fLong.score, fLong.computeTier())) ? (TurnRunner.constants[1] != 0) : (TurnRunner.constants[0] != 0));
    }
    
    /**
     * Public so that the table can be rebuilt after clears().
     */
    public static void cinitclone() {
        initConstants();
    }
    
    /**
     * Fills all 26 entries. The loops and caps above read only indexes within this length.
     */
    private static void initConstants() {
        TurnRunner.constants = new int[26];
        TurnRunner.constants[0] = ((0x1c ^ 0x27) << (" ".length() << " ".length()) ^ 145 + 11 - 57 + 78)
                & (0x56 ^ 0x31 ^ (0x71 ^ 0x6c) << " ".length() ^ -" ".length());
        TurnRunner.constants[1] = " ".length();
        TurnRunner.constants[2] = 0x5a ^ 0x55;
        TurnRunner.constants[3] = 1 ^ 6;
        TurnRunner.constants[4] = " ".length() << "   ".length();
        TurnRunner.constants[5] = 0x3e ^ 0x35;
        TurnRunner.constants[6] = ((0x85 ^ 0x9c) << " ".length() ^ (0x4d ^ 0x78)) << " ".length();
        TurnRunner.constants[7] = (0xc0 ^ 0xc5) << " ".length();
        TurnRunner.constants[8] = (0x1a ^ 0x17) << " ".length();
        TurnRunner.constants[9] = (0x6c ^ 0xd ^ (0x30 ^ 0x3f) << "   ".length()) << (" ".length() << " ".length());
        TurnRunner.constants[10] = -" ".length();
        TurnRunner.constants[11] = (0x6c ^ 0x65) << (" ".length() << (" ".length() << " ".length())) ^ 2 + 56 - -97 + 26;
        TurnRunner.constants[12] = 0x59 ^ 0x7a;
        TurnRunner.constants[13] = " ".length() << (" ".length() << " ".length());
        TurnRunner.constants[14] = 112 + 125 - 209 + 105 ^ (0x35 ^ 0x16) << (" ".length() << " ".length());
        TurnRunner.constants[15] = "   ".length() << " ".length();
        TurnRunner.constants[16] = 0x7e ^ 0x7b;
        TurnRunner.constants[17] = ((0x85 ^ 0x9c) << "   ".length() ^ 64 + 57 - 61 + 133) << " ".length();
        TurnRunner.constants[18] = (0x64 ^ 0x6d) << "   ".length() ^ (0x41 ^ 0x18);
        TurnRunner.constants[19] = 34 + 19 - -17 + 69 ^ (0x67 ^ 0x24) << " ".length();
        TurnRunner.constants[20] = "   ".length() << (" ".length() << " ".length());
        TurnRunner.constants[21] = " ".length() << " ".length();
        TurnRunner.constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        TurnRunner.constants[23] = "   ".length() << "   ".length();
        TurnRunner.constants[24] = ((0x6a ^ 0x59) << (" ".length() << " ".length()) ^ 18 + 171 - 82 + 92) << " ".length();
        TurnRunner.constants[25] = (" ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x79 ^ 0x28) - -(0x5f ^ 0x65)
                + ((0x68 ^ 0x6d) << "   ".length()) << (" ".length() << " ".length());
    }
    
    /**
     * This and the predicates below are plain comparisons. The callers convert booleans to 1 or 0
     * before passing them to isNonZero and isZero.
     */
    private static boolean equalInts(final int a, final int n) {
        return a == n;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;

    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    private static boolean isNotNull(final Object o) {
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
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Returns 1, 0 or -1. A NaN on either side compares as -1, so it fails every non-negative test
     * above.
     */
    private static int compareFloats(final float n, final float n2) {
        return (n > n2) ? 1 : ((n == n2) ? 0 : -1);
    }
    
    /**
     * Delegates unchanged. The ratio checks pass int values here, widened to float.
     */
    private static int compareFloatValues(final float n, final float n2) {
        return compareFloats(n, n2);
    }
    
    /**
     * Drops the table. Until cinitclone runs again, every method that indexes it throws
     * NullPointerException.
     */
    public static void clears() {
        TurnRunner.constants = null;
    }
}
