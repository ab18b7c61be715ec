/*
 * Runs one automation step per tick: update checks player readiness and screen availability, then
 * either acts on the current screen or moves towards the screen held in state. On an active
 * screen, handleTarget serves stances below a threshold and handleFallback the rest. Each one
 * picks a creature from World.creatures, may move towards it, and triggers the current entry's
 * action through ServerClient3. The action goes either to that creature alone or to a list of
 * creatures around it. The static candidates and slots vectors and the constants table are shared
 * by every instance, and initConstants must fill the table before any other static member reads
 * it.
 */
package app.net;

public class TaskController extends BaseTask {
  /**
   * Scratch list shared by handleTarget and handleFallback; it is emptied at the start of each
   * build, so its contents only hold until the next call.
   */
  private static ServerSession4 candidates;
  /**
   * Compared with a creature's clipIndex in handleFallback, and, after subtracting table entry 14,
   * used as the index into cooldownFlags.
   */
  private int phase;
  /**
   * Compared with a creature's anchorX in handleFallback; the first phase step sets it to table
   * entry 20 only while it is still zero.
   */
  private int subPhase;
  /**
   * Timestamp that keeps the logged message at the end of update to at most one per 10000 ms.
   */
  private long lastRetryTime;
  /**
   * One flag per phase, set by handleFallback when no living creature remains; init allocates it,
   * so handleFallback must not run before init.
   */
  private boolean[] cooldownFlags;
  /**
   * One vector per screen index, indexed by Settings.currentScreen, so that screen number must
   * stay below the array length set from table entry 0.
   */
  public static ServerSession4[] slots;
  /**
   * Set by init and whenever isBlocked trips; update waits 15000 ms after it before acting on an
   * available screen.
   */
  private static long lastCheckTime;
  /**
   * Table of every threshold, index and state number used here; clears sets it to null, after
   * which any reading method throws NullPointerException.
   */
  private static int[] constants;

  static {
    // cinitclone calls initConstants first, because the slots length and loop bounds read the
    // table.
    Static.regClass(37);
    TaskController.cinitclone();
  }

  public static void cinitclone() {
    TaskController.initConstants();
    TaskController.candidates = new ServerSession4();
    TaskController.slots = new ServerSession4[constants[0]];
    // Gives every slot a fresh vector so that isTargetFree never indexes a null element.
    for (int i = constants[1]; !isAtLeast(i, TaskController.slots.length); i++) TaskController.slots[i] = new ServerSession4();
  }

  public void init() {
    super.reset();
    // If the current screen is available, state follows it and available is re-read; otherwise
    // state and limit come from SettingsForm and available keeps whatever reset left.
    if (isNonZero(Settings.isAvailable(Settings.currentScreen) ? 1 : 0)) {
      this.state = Settings.currentScreen;
      this.available = Settings.isAvailable(this.state);
    } else {
      this.state = SettingsForm.timeout;
      this.limit = SettingsForm.limit;
    }
    this.phase = constants[2];
    this.subPhase = constants[1];
    this.cooldownFlags = new boolean[constants[3]];
    // Replacing every static slot vector discards the creatures recorded for all screens, and that
    // affects every instance.
    for (int i = constants[1]; !isAtLeast(i, TaskController.slots.length); i++) TaskController.slots[i] = new ServerSession4();
    // Starts the 15000 ms wait that update applies before acting on an available screen.
    lastCheckTime = System.currentTimeMillis();
  }

  /**
   * Maps screen 157 to table entry 4, 158 to entry 5, 159 to entry 6 and any other screen to entry
   * 1; update uses the result as the lower stance bound, so screen 158 yields entry 5.
   */
  private int mapOrientation() {
    final short screen = Settings.currentScreen;
    if (isNotEqual(screen, 157)) {
      if (isNotEqual(screen, 158)) if (isNotEqual(screen, 159)) return constants[1];
      else return constants[6];
      else return constants[5];
    } else return constants[4];
  }

  /**
   * Checks half-open stance ranges in order: from entry 4 up to but not including entry 5 gives
   * entry 7, from entry 5 below entry 6 gives entry 8, exactly entry 6 gives entry 9, and anything
   * else gives entry 1. These are the same state values that handleFallback assigns.
   */
  private int pickPhase() {
    if (isAtLeast(Player.stance, constants[4]) && isLess(Player.stance, constants[5])) return constants[7];
    if (isAtLeast(Player.stance, constants[5]) && isLess(Player.stance, constants[6])) return constants[8];
    if (isEqual(Player.stance, constants[6])) return constants[9];
    return constants[1];
  }

  /**
   * Scans the current screen's slot vector for a creature at the same targetX and targetY; an
   * empty vector skips the loop. Callers accept a creature only when this returns false.
   */
  boolean isTargetFree(final Creature creature) {
    // The size check only guards the loop; the loop condition alone would already skip an empty
    // vector.
    if (isPositive(slots[Settings.currentScreen].size())) for (int i = constants[1]; !isAtLeast(i, slots[Settings.currentScreen].size()); i++) {
      final Creature existing = (Creature)slots[Settings.currentScreen].elementAt(i);
      if (isEqual(creature.targetX, existing.targetX) && isEqual(creature.targetY, existing.targetY)) return constants[10] != 0;
    }
    return constants[1] != 0;
  }

  boolean canRetry(final Entry panel) {
    // Inclusive range test on the panel slot between table entries 11 and 12; handleTarget and
    // handleFallback send the single-target action only when this returns false.
    if (isAtLeast(panel.panel.slot, constants[11]) && isAtMost(panel.panel.slot, constants[12])) return constants[10] != 0;
    return constants[1] != 0;
  }

  void handleTarget() {
    final Player p = Player.current();
    Creature target = Player.current().target;
    // Rescans when there is no target, its mode2 is zero, active5 is set, isTargetFree reports a
    // match, or more than 5000 ms have passed since lastTick. An elapsed 5001 ms makes
    // compareTimes return 1 and forces a rescan, while exactly 5000 returns 0 and keeps the
    // target.
    if (!isNotNull(target) || !isNonZero(target.mode2) || !isZero(target.active5 ? 1 : 0) || !isZero(this.isTargetFree(target) ? 1 : 0) || isPositive(compareTimes(System.currentTimeMillis() - this.lastTick, 5000L))) for (int i = constants[1]; !isAtLeast(i, World.creatures.size()); i++) {
      final Creature nearby = (Creature)World.creatures.elementAt(i);
      // The first creature in World order that passes every filter wins; if none passes, target
      // keeps its previous value, which may be null.
      if (isNotNull(nearby) && isNonZero(nearby.mode2) && isNotEqual(nearby.mode2, constants[10]) && isZero(nearby.active5 ? 1 : 0) && isNotEqual(nearby.clipIndex, constants[2]) && isNotEqual(nearby.clipIndex, constants[13]) && isNotEqual(nearby.clipIndex, constants[14]) && isZero(this.isTargetFree(nearby) ? 1 : 0)) {
        target = nearby;
        break;
      }
    }
    // Nothing happens without a current entry, not even the target checks.
    if (isNotNull(entry)) {
      final Entry current = entry;
      if (isNotNull(target)) {
        // A target that is active5 or already listed is dropped from the player and the tick ends
        // without any action.
        if (!isZero(target.active5 ? 1 : 0) || isNonZero(this.isTargetFree(target) ? 1 : 0)) {
          Player.current().target = null;
          return;
        }
        // Moves only when the player is outside the box of rangeX by rangeY around the target; a
        // distance equal to the range counts as inside.
        if (!isAtMost(Math.abs(Player.current().posX - target.targetX), current.rangeX) || isGreater(Math.abs(Player.current().posY - target.targetY), current.rangeY)) this.moveToTarget(target);
      }
      // A label equal to table entry 15 takes the single-target path; any other label builds the
      // area list below.
      if (isEqual(current.panel.label, constants[15])) {
        if (isZero(this.canRetry(current) ? 1 : 0)) {
          // Cooldown gate: the action fires once elapsed time reaches duration. With a duration of
          // 2000 and an elapsed 1500, compareTimes returns -1 and the entry is marked blinking
          // instead.
          if (isNotNegative(compareTimes(System.currentTimeMillis() - current.startTime, current.duration))) {
            current.startTime = System.currentTimeMillis();
            ServerClient3.getInstance().sendShortCode(current.panel.slot);
            ServerClient3.getInstance().sendProfileByte();
            // The local interaction runs only while Dispatcher.active2 is false; the server
            // messages above are sent either way.
            if (isZero(Dispatcher.active2 ? 1 : 0)) p.interact(World.ids[current.panel.slot], constants[1]);
          } else {
            current.blinking = constants[10] != 0;
          }
        }
      } else {
        candidates.removeAllElements();
        if (isNotNull(target)) candidates.addElement(target);
        // Because the loop condition tests target, a null target leaves the list empty, and
        // nothing is sent below.
        for (int i = constants[1]; isNotNull(target) && isLess(i, World.creatures.size()) && !isAtLeast(candidates.size(), current.slotX); i++) {
          final Creature splash;
          // Adds other creatures within table entry 6 of the target in X and entry 16 in Y, both
          // edges inclusive, until the list holds slotX creatures with the target first.
          if ((isNonZero((splash = (Creature)World.creatures.elementAt(i)).mode2) && isNotEqual(splash.mode2, constants[10]) && isZero((splash.equals(target) ? 1 : 0)) && isAtMost(target.targetX - constants[6], splash.targetX) && isAtMost(splash.targetX, target.targetX + constants[6]) && isAtMost(target.targetY - constants[16], splash.targetY) && isAtMost(splash.targetY, target.targetY + constants[16])) && isZero(splash.active5 ? 1 : 0) && isNotEqual(splash.clipIndex, constants[2]) && isNotEqual(splash.clipIndex, constants[13]) && isNotEqual(splash.clipIndex, constants[14]) && isZero(this.isTargetFree(splash) ? 1 : 0)) candidates.addElement(splash);
        }
        // Sends only a non-empty list and only after the cooldown; otherwise the entry blinks.
        if (isPositive(candidates.size())) if (isNotNegative(compareTimes(System.currentTimeMillis() - current.startTime, current.duration))) {
          current.startTime = System.currentTimeMillis();
          ServerClient3.getInstance().sendShortCode(current.panel.slot);
          ServerClient3.getInstance().sendLists(candidates, new ServerSession4(), constants[10]);
          if (isZero(Dispatcher.active2 ? 1 : 0)) p.interact(World.ids[current.panel.slot], constants[1]);
        } else {
          current.blinking = constants[10] != 0;
        }
        // Stamped on every pass through the area path, even without a send, so the 5000 ms rescan
        // timer restarts; the single-target path leaves lastTick alone.
        this.lastTick = System.currentTimeMillis();
      }
    }
  }

  void handleFallback() {
    Creature target;
    // Rescans when there is no target, its mode2 is zero, active5 is not set, or more than 5000 ms
    // have passed; unlike handleTarget, a target is kept here only while active5 is set.
    if (!isNotNull(target = Player.current().target) || !isNonZero(target.mode2) || !isNonZero(target.active5 ? 1 : 0) || isPositive(compareDurations(System.currentTimeMillis() - this.lastTick, 5000L))) {
      Creature fallback = null;
      for (int i = constants[1]; !isAtLeast(i, World.creatures.size()); i++) {
        final Creature nearby;
        // Only creatures whose clipIndex equals phase and whose anchorX equals subPhase qualify,
        // and the first match in World order is taken.
        if (isNotNull(nearby = (Creature)World.creatures.elementAt(i)) && isPositive(nearby.active2) && isNonZero(nearby.mode2) && isNotEqual(nearby.mode2, constants[10]) && isEqual(nearby.clipIndex, this.phase) && isEqual(nearby.anchorX, this.subPhase)) {
          fallback = nearby;
          break;
        }
      }
      // Unlike handleTarget, the previous target is discarded, so target becomes null when no
      // creature matches.
      target = fallback;
      // With no match, at least 1000 ms since lastTick, and hasTarget false, the code checks for
      // remaining creatures and then advances the phase.
      if (isNull(fallback) && isPositive(compareDurations(System.currentTimeMillis() - this.lastTick, 1000L)) && isZero(this.hasTarget() ? 1 : 0)) {
        // set when no matching creature is left anywhere
        boolean noneLeft = constants[10] != 0;
        // Cleared by the first creature with positive active2 and a qualifying mode2, whatever its
        // phase.
        for (int j = constants[1]; !isAtLeast(j, World.creatures.size()); j++) {
          final Creature nearby2;
          if (isNotNull(nearby2 = (Creature)World.creatures.elementAt(j)) && isPositive(nearby2.active2) && isNonZero(nearby2.mode2) && isNotEqual(nearby2.mode2, constants[10])) {
            noneLeft = (constants[1] != 0);
            break;
          }
        }
        if (isNonZero(noneLeft ? 1 : 0)) {
          // phase minus table entry 14 must fall inside the array, which has the size of table
          // entry 3; any other phase throws ArrayIndexOutOfBoundsException.
          this.cooldownFlags[this.phase - constants[14]] = (constants[10] != 0);
          // Once the flags at indices entry 1, entry 10 and entry 15 are all set, the method logs
          // a message and returns without advancing the phase.
          if (isNonZero(this.cooldownFlags[constants[1]] ? 1 : 0) && isNonZero(this.cooldownFlags[constants[10]] ? 1 : 0) && isNonZero(this.cooldownFlags[constants[15]] ? 1 : 0)) {
            final byte[] obf = new byte[constants[17]];
            obf[constants[1]] = (byte)constants[1];
            obf[constants[10]] = (byte)constants[18];
            obf[constants[15]] = (byte)constants[1];
            obf[constants[3]] = (byte)constants[19];
            obf[constants[20]] = (byte)constants[1];
            obf[constants[21]] = (byte)constants[22];
            obf[constants[23]] = (byte)constants[1];
            obf[constants[24]] = (byte)constants[6];
            obf[constants[25]] = (byte)constants[1];
            obf[constants[26]] = (byte)constants[27];
            obf[constants[28]] = (byte)constants[1];
            obf[constants[29]] = (byte)constants[30];
            final String noise = StringDecoder.packChars(obf);
            Dispatcher.logMessage(noise);
            return;
          }
        }
        // advance to the next phase
        final int n = this.phase;
        if (isNotEqual(n, (0x3C ^ 0x5F) << " ".length())) {
          if (isNotEqual(n, 37 + 148 - 169 + 183)) {
            if (isNotEqual(n, (0x69 ^ 0x70) << "   ".length())) {
              return;
            }
            else {
              this.phase = constants[14];
              this.state = constants[8];
            }
            return;
          }
          this.phase = constants[13];
          this.state = constants[7];
          return;
        }
        this.phase = constants[2];
        this.state = constants[9];
        // Only this step touches subPhase, and only when it is still zero.
        if (isZero(this.subPhase)) this.subPhase = constants[20];
        return;
      }
    }
    // Acts only on a target that is active5 and still matches phase and subPhase, so a freshly
    // scanned creature without active5 is skipped this tick.
    if (isNotNull(BaseTask.entry) && isNotNull(target) && isNonZero(target.active5 ? 1 : 0) && isEqual(target.clipIndex, this.phase) && isEqual(target.anchorX, this.subPhase)) {
      final Entry current = entry;
      // Moves towards the target only for labels equal to entry 10 or entry 3, and only when the
      // player is outside the range box.
      if ((!isNotEqual(current.panel.label, constants[10]) || isEqual(current.panel.label, constants[3])) && (!isAtMost(Math.abs(Player.current().posX - target.targetX), current.rangeX) || isGreater(Math.abs(Player.current().posY - target.targetY), current.rangeY))) this.moveToTarget(target);
      candidates.removeAllElements();
      if (isNotNull(target)) {
        candidates.addElement(target);
        // This neighbour filter skips the active5, clipIndex and isTargetFree checks that
        // handleTarget applies.
        for (int j = constants[1]; isLess(j, World.creatures.size()) && !isAtLeast(candidates.size(), current.slotX); j++) {
          final Creature splash;
          if (isNonZero((splash = (Creature)World.creatures.elementAt(j)).mode2) && isNotEqual(splash.mode2, constants[10]) && isZero(splash.equals(target) ? 1 : 0) && isAtMost(target.targetX - constants[6], splash.targetX) && isAtMost(splash.targetX, target.targetX + constants[6]) && isAtMost(target.targetY - constants[16], splash.targetY) && isAtMost(splash.targetY, target.targetY + constants[16])) candidates.addElement(splash);
        }
      }
      // Labels other than entry 10 and entry 3 act only when the label is entry 15 and canRetry is
      // false; labels 10 and 3 send the area list after the cooldown.
      if (isNotEqual(current.panel.label, constants[10]) && !isEqual(current.panel.label, constants[3])) {
        if (isEqual(current.panel.label, constants[15]) && isZero(this.canRetry(current) ? 1 : 0)) if (isNotNegative(compareDurations(System.currentTimeMillis() - current.startTime, current.duration))) {
          current.startTime = System.currentTimeMillis();
          ServerClient3.getInstance().sendShortCode(current.panel.slot);
          ServerClient3.getInstance().sendProfileByte();
          if (isZero(Dispatcher.active2 ? 1 : 0)) Player.current().interact(World.ids[current.panel.slot], constants[1]);
        } else {
          current.blinking = constants[10] != 0;
        }
      } else if (isNotNegative(compareDurations(System.currentTimeMillis() - current.startTime, current.duration))) {
        ServerClient3.getInstance().sendShortCode(current.panel.slot);
        ServerClient3.getInstance().sendLists(candidates, new ServerSession4(), constants[10]);
        current.startTime = System.currentTimeMillis();
        // On the area path, blinking is set right after a send, and nothing happens while the
        // cooldown is still running.
        current.blinking = constants[10] != 0;
        if (isZero(Dispatcher.active2 ? 1 : 0)) Player.current().interact(World.ids[current.panel.slot], constants[1]);
      }
      // Stamped whenever a matching target was handled, which restarts both the 5000 ms and the
      // 1000 ms timers.
      this.lastTick = System.currentTimeMillis();
    }
  }

  /**
   * Marks each server slot whose label equals the player's name or for which SocketFactory.find
   * returns non-null. The result comes from the low bit of k, which starts at table entry 10 and
   * drops to entry 1 as soon as any slot stays unmarked. With three slots and two marked, k
   * becomes entry 1. With one slot or none, entry 10 decides the result directly.
   */
  public static boolean isBlocked() {
    boolean[] flags = new boolean[World.slots.size()];
    if (isGreater(World.slots.size(), constants[10])) {
      for (int j = constants[1]; !isAtLeast(j, World.slots.size()); j++) {
        final String name = ((ServerSlot)World.slots.elementAt(j)).label;
        if (isNonZero(name.equals(Player.current().name) ? 1 : 0)) {
          flags[j] = (constants[10] != 0);
        } else if (isNotNull(SocketFactory.find(name)) && isZero(flags[j] ? 1 : 0)) {
          flags[j] = (constants[10] != 0);
        }
      }
      int k = constants[10];
      for (int n = constants[1]; !isAtLeast(n, flags.length); n++) if (isZero(flags[n] ? 1 : 0)) k = constants[1];
      return (k & 0x1) != 0x0;
    }
    return constants[10] != 0;
  }

  @Override
  protected void update() {
    // A ready player with autoCombat only re-enables the task; a ready player without it makes the
    // whole tick do nothing, because the other branches are else-if.
    if (isNonZero(BaseTask.isReady(Player.current()) ? 1 : 0)) {
      if (isNonZero(Player.autoCombat ? 1 : 0)) {
        BaseTask.setEnabled(constants[10] != 0);
        return;
      }
    } else if (isNonZero(Settings.isAvailable(Settings.currentScreen) ? 1 : 0)) {
      // While no more than 15000 ms have passed since lastCheckTime, only the message is logged;
      // an elapsed 14000 ms makes compareStamps return -1 and takes this branch.
      if (isNotPositive(compareStamps(System.currentTimeMillis() - TaskController.lastCheckTime, 15000L))) {
        final byte[] obf2 = new byte[constants[31]];
        obf2[constants[1]] = (byte)constants[1];
        obf2[constants[10]] = (byte)constants[11];
        obf2[constants[15]] = (byte)constants[1];
        obf2[constants[3]] = (byte)constants[32];
        obf2[constants[20]] = (byte)constants[33];
        obf2[constants[21]] = (byte)constants[34];
        obf2[constants[23]] = (byte)constants[1];
        obf2[constants[24]] = (byte)constants[35];
        obf2[constants[25]] = (byte)constants[1];
        obf2[constants[26]] = (byte)constants[36];
        obf2[constants[28]] = (byte)constants[1];
        obf2[constants[29]] = (byte)constants[32];
        obf2[constants[17]] = (byte)constants[1];
        obf2[constants[37]] = (byte)constants[38];
        obf2[constants[39]] = (byte)constants[1];
        obf2[constants[40]] = (byte)constants[41];
        obf2[constants[42]] = (byte)constants[1];
        obf2[constants[43]] = (byte)constants[32];
        obf2[constants[44]] = (byte)constants[1];
        obf2[constants[45]] = (byte)constants[35];
        obf2[constants[46]] = (byte)constants[1];
        obf2[constants[47]] = (byte)constants[48];
        obf2[constants[49]] = (byte)constants[1];
        obf2[constants[50]] = (byte)constants[51];
        obf2[constants[52]] = (byte)constants[1];
        obf2[constants[53]] = (byte)constants[54];
        obf2[constants[55]] = (byte)constants[1];
        obf2[constants[56]] = (byte)constants[41];
        final String noise2 = StringDecoder.packChars(obf2);
        Dispatcher.logMessage(noise2);
        return;
      }
      // Inside the stance window from mapOrientation up to entry 6, both inclusive, state is
      // recomputed from pickPhase before the screen comparison.
      if (isAtLeast(Player.stance, this.mapOrientation()) && isAtMost(Player.stance, constants[6])) this.state = this.pickPhase();
      // Stances below entry 6 use handleTarget and the rest use handleFallback; when the screen
      // differs from state, adjustRange moves towards it instead.
      if (isEqual(Settings.currentScreen, this.state)) {
        if (isLess(Player.stance, constants[6])) this.handleTarget();
        else this.handleFallback();
        this.setState(constants[57]);
      } else {
        this.adjustRange(this.state, constants[58], constants[57], constants[57]);
      }
    } else if (isEqual(Settings.currentScreen, this.state) && (!isNotEqual(Settings.lastScreen, this.limit) || isNonZero(this.available ? 1 : 0))) {
      if (isNonZero(SettingsForm.enableSound ? 1 : 0)) this.refresh();
      // With the cache disabled, an action is sent, the code pauses, and state switches to entry 9
      // with availability re-read.
      if (!isNonZero(SettingsForm.enableCache ? 1 : 0)) {
        ServerClient3.getInstance().sendActionP();
        SocketFactory.pause(100L);
        this.state = constants[9];
        this.available = Settings.isAvailable(this.state);
        return;
      }
      // A blocked result switches state the same way and restarts the 15000 ms wait.
      if (isNonZero(isBlocked() ? 1 : 0)) {
        SocketFactory.pause(100L);
        this.state = constants[9];
        this.available = Settings.isAvailable(this.state);
        TaskController.lastCheckTime = System.currentTimeMillis();
        return;
      }
      // Logs at most once every 10000 ms; otherwise the tick ends with no further action.
      if (isNotNegative(compareStamps(System.currentTimeMillis() - this.lastRetryTime, 10000L))) {
        final byte[] obf3 = new byte[constants[59]];
        obf3[constants[1]] = (byte)constants[1];
        obf3[constants[10]] = (byte)constants[11];
        obf3[constants[15]] = (byte)constants[1];
        obf3[constants[3]] = (byte)constants[32];
        obf3[constants[20]] = (byte)constants[33];
        obf3[constants[21]] = (byte)constants[34];
        obf3[constants[23]] = (byte)constants[1];
        obf3[constants[24]] = (byte)constants[35];
        obf3[constants[25]] = (byte)constants[10];
        obf3[constants[26]] = (byte)constants[43];
        obf3[constants[28]] = (byte)constants[33];
        obf3[constants[29]] = (byte)constants[60];
        obf3[constants[17]] = (byte)constants[1];
        obf3[constants[37]] = (byte)constants[35];
        obf3[constants[39]] = (byte)constants[1];
        obf3[constants[40]] = (byte)constants[36];
        obf3[constants[42]] = (byte)constants[1];
        obf3[constants[43]] = (byte)constants[32];
        obf3[constants[44]] = (byte)constants[1];
        obf3[constants[45]] = (byte)constants[38];
        obf3[constants[46]] = (byte)constants[1];
        obf3[constants[47]] = (byte)constants[41];
        obf3[constants[49]] = (byte)constants[1];
        obf3[constants[50]] = (byte)constants[32];
        obf3[constants[52]] = (byte)constants[1];
        obf3[constants[53]] = (byte)constants[35];
        obf3[constants[55]] = (byte)constants[1];
        obf3[constants[56]] = (byte)constants[48];
        obf3[constants[31]] = (byte)constants[1];
        obf3[constants[61]] = (byte)constants[51];
        obf3[constants[33]] = (byte)constants[1];
        obf3[constants[62]] = (byte)constants[54];
        obf3[constants[35]] = (byte)constants[1];
        obf3[constants[63]] = (byte)constants[41];
        final String noise3 = StringDecoder.packChars(obf3);
        Dispatcher.logMessage(noise3);
        this.lastRetryTime = System.currentTimeMillis();
        return;
      }
    } else {
      // Any other case moves towards state using limit as the range argument.
      this.adjustRange(this.state, this.limit, constants[57], constants[57]);
    }
  }

  @Override
  public String toString() {
    // Rebuilds its fixed label from a byte array on every call through StringDecoder.packChars.
    final byte[] obf4 = new byte[constants[46]];
    obf4[constants[1]] = (byte)constants[1];
    obf4[constants[10]] = (byte)constants[18];
    obf4[constants[15]] = (byte)constants[1];
    obf4[constants[3]] = (byte)constants[64];
    obf4[constants[20]] = (byte)constants[1];
    obf4[constants[21]] = (byte)constants[36];
    obf4[constants[23]] = (byte)constants[1];
    obf4[constants[24]] = (byte)constants[65];
    obf4[constants[25]] = (byte)constants[1];
    obf4[constants[26]] = (byte)constants[35];
    obf4[constants[28]] = (byte)constants[1];
    obf4[constants[29]] = (byte)constants[12];
    obf4[constants[17]] = (byte)constants[1];
    obf4[constants[37]] = (byte)constants[66];
    obf4[constants[39]] = (byte)constants[1];
    obf4[constants[40]] = (byte)constants[35];
    obf4[constants[42]] = (byte)constants[1];
    obf4[constants[43]] = (byte)constants[67];
    obf4[constants[44]] = (byte)constants[1];
    obf4[constants[45]] = (byte)constants[68];
    return StringDecoder.packChars(obf4);
  }

  /**
   * Each of the 69 entries is computed from int literals, XORs, shifts and String lengths, so all
   * values are fixed once the class initializes.
   */
  private static void initConstants() {
    (TaskController.constants = new int[69])[0] = (0xED ^ 0x90) << "   ".length();
    TaskController.constants[1] = (90 + 146 - 115 + 26 ^ (0x41 ^ 0xC) << " ".length()) << (" ".length() << " ".length()) & ((" ".length() << "   ".length() ^ " ".length()) << (" ".length() << " ".length()) ^ -" ".length());
    TaskController.constants[2] = (0x27 ^ 0x46) + (100 + 88 - 124 + 129) - ((0xFE ^ 0xAD) << " ".length()) + (0xDF ^ 0x94);
    TaskController.constants[3] = "   ".length();
    TaskController.constants[4] = 65 + 30 - -45 + 1 ^ (0x60 ^ 0x37) << " ".length();
    TaskController.constants[5] = 0x3F ^ 0x78;
    TaskController.constants[6] = (6 + 39 - -52 + 64 ^ (0x68 ^ 0x7F) << "   ".length()) << (" ".length() << " ".length());
    TaskController.constants[7] = (0x88 ^ 0xA1 ^ (0x3E ^ 0xD) << " ".length()) << " ".length();
    TaskController.constants[8] = 27 + 0 - -36 + 96;
    TaskController.constants[9] = (0xED ^ 0xB8) + ((0x6E ^ 0x5D) << " ".length()) - ((0xA ^ 0x2B) << " ".length()) + ((0x4F ^ 0x46) << (" ".length() << " ".length()));
    TaskController.constants[10] = " ".length();
    TaskController.constants[11] = "   ".length() << "   ".length() ^ (0x41 ^ 0x1A);
    TaskController.constants[12] = (0x36 ^ 0x3F) << "   ".length();
    TaskController.constants[13] = (0x96 ^ 0xA7 ^ (0x33 ^ 0x36) << "   ".length()) << "   ".length();
    TaskController.constants[14] = ((0x69 ^ 0x62) << (" ".length() << " ".length()) ^ (0x57 ^ 0x18)) << " ".length();
    TaskController.constants[15] = " ".length() << " ".length();
    TaskController.constants[16] = (0x24 ^ 0x37 ^ (0x2A ^ 0x2F) << " ".length()) << " ".length();
    TaskController.constants[17] = "   ".length() << (" ".length() << " ".length());
    TaskController.constants[18] = 170 + 233 - 383 + 235 ^ (0xFA ^ 0xA5) << " ".length();
    TaskController.constants[19] = (57 + 69 - 6 + 31 ^ (0xDC ^ 0x8F) << " ".length()) << " ".length();
    TaskController.constants[20] = " ".length() << (" ".length() << " ".length());
    TaskController.constants[21] = (0x13 ^ 0x50) << " ".length() ^ 47 + 92 - 101 + 93;
    TaskController.constants[22] = 0xCE ^ 0xAD;
    TaskController.constants[23] = "   ".length() << " ".length();
    TaskController.constants[24] = 0xA6 ^ 0xA1;
    TaskController.constants[25] = " ".length() << "   ".length();
    TaskController.constants[26] = 0x6E ^ 0x67;
    TaskController.constants[27] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xF6 ^ 0xA3);
    TaskController.constants[28] = (0x57 ^ 0x52) << " ".length();
    TaskController.constants[29] = 11 + 153 - 21 + 36 ^ (0x49 ^ 0x5E) << "   ".length();
    TaskController.constants[30] = (0x42 ^ 0xF ^ (0xFC ^ 0xC3) << " ".length()) << " ".length();
    TaskController.constants[31] = (0x82 ^ 0x85) << (" ".length() << " ".length());
    TaskController.constants[32] = (0x88 ^ 0x85) << "   ".length();
    TaskController.constants[33] = ((0xAB ^ 0x86) << (" ".length() << " ".length()) ^ 137 + 77 - 105 + 78) << " ".length();
    TaskController.constants[34] = -(0x42 ^ 0x61);
    TaskController.constants[35] = " ".length() << (0xB0 ^ 0xA5 ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
    TaskController.constants[36] = (0x90 ^ 0xAB ^ (0x3C ^ 0x2F) << " ".length()) << (" ".length() << " ".length());
    TaskController.constants[37] = 0xA0 ^ 0xAD;
    TaskController.constants[38] = -((0xA ^ 0xD) << (" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x21) << (" ".length() << (" ".length() << " ".length())));
    TaskController.constants[39] = ((0x30 ^ 0x2D) << (" ".length() << " ".length()) ^ (0x58 ^ 0x2B)) << " ".length();
    TaskController.constants[40] = 0x2E ^ 0x21;
    TaskController.constants[41] = ((0x1C ^ 0x3) << (" ".length() << " ".length()) ^ (0xCA ^ 0x81)) << " ".length();
    TaskController.constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    TaskController.constants[43] = 0x77 ^ 0x78 ^ (0x4E ^ 0x41) << " ".length();
    TaskController.constants[44] = (0x94 ^ 0x9D) << " ".length();
    TaskController.constants[45] = (0xA0 ^ 0xBB) << " ".length() ^ (0x9F ^ 0xBA);
    TaskController.constants[46] = (0x15 ^ 0x10) << (" ".length() << " ".length());
    TaskController.constants[47] = (0xE3 ^ 0xB6) << " ".length() ^ 153 + 69 - 198 + 167;
    TaskController.constants[48] = (0x54 ^ 0x37 ^ (0x68 ^ 0x63) << "   ".length()) << " ".length();
    TaskController.constants[49] = (49 + 50 - 57 + 129 ^ (0x4A ^ 0x4F) << (0x6C ^ 0x69)) << " ".length();
    TaskController.constants[50] = 0x8E ^ 0x99;
    TaskController.constants[51] = (0x3A ^ 0xF) << (" ".length() << " ".length()) ^ 56 + 179 - 140 + 94;
    TaskController.constants[52] = "   ".length() << "   ".length();
    TaskController.constants[53] = 0x27 ^ 0x3E;
    TaskController.constants[54] = -(0x74 ^ 0x62);
    TaskController.constants[55] = (0xBE ^ 0xB3) << " ".length();
    TaskController.constants[56] = 0x81 ^ 0x9A;
    TaskController.constants[57] = -" ".length();
    TaskController.constants[58] = -"  ".length();
    TaskController.constants[59] = (2 ^ 0x13) << " ".length();
    TaskController.constants[60] = -(0x3F ^ 0x26);
    TaskController.constants[61] = 0x3A ^ 0x27;
    TaskController.constants[62] = 0x7E ^ 0x61;
    TaskController.constants[63] = 0xE7 ^ 0xC6;
    TaskController.constants[64] = 117 + 27 - 37 + 94 ^ (0x49 ^ 0x66) << (" ".length() << " ".length());
    TaskController.constants[65] = 6 ^ 0x69;
    TaskController.constants[66] = (0x94 ^ 0x85) << (" ".length() << " ".length());
    TaskController.constants[67] = 120 + 118 - 204 + 93 ^ (0xA0 ^ 0x83) << " ".length();
    TaskController.constants[68] = (87 + 21 - -32 + 9 ^ (0x6E ^ 0x23) << " ".length()) << "   ".length();
  }

  /**
   * Thin wrappers around plain Java int and reference comparisons, used by every condition in this
   * class.
   */
  private static boolean isEqual(final int n, final int n2) {
    return n == n2;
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

  private static boolean isNotNegative(final int n) {
    return n >= 0;
  }

  private static boolean isNotPositive(final int n) {
    return n <= 0;
  }

  private static boolean isPositive(final int n) {
    return n > 0;
  }

  private static boolean isNotEqual(final int n, final int n2) {
    return n != n2;
  }

  /**
   * Three-way compare of two longs returning -1, 0 or 1; for 6000 against 5000 it returns 1.
   */
  private static int compareTimes(final long n, final long n2) {
    if (n < n2) {
      return -1;
    }
    if (n == n2) {
      return 0;
    }
    return 1;
  }

  /**
   * Same three-way compare, used by handleFallback for its timers.
   */
  private static int compareDurations(final long n, final long n2) {
    if (n < n2) {
      return -1;
    }
    if (n == n2) {
      return 0;
    }
    return 1;
  }

  /**
   * Same three-way compare, used by update for its 15000 ms and 10000 ms timers.
   */
  private static int compareStamps(final long n, final long n2) {
    if (n < n2) {
      return -1;
    }
    if (n == n2) {
      return 0;
    }
    return 1;
  }

  /**
   * Nulls all shared static state; calling cinitclone again restores it, and until then any method
   * that reads it throws.
   */
  public static void clears() {
    TaskController.candidates = null;
    TaskController.slots = null;
    TaskController.lastCheckTime = 0L;
    TaskController.constants = null;
  }
}
