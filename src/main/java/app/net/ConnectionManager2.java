/*
 * Runs a per-tick task that moves the player between maps by level band, plus a blocking network
 * loop that downloads data and installs it into shared tables. appType and platformName sort the
 * player's level into the same ordered bands, and initState seeds the task fields from that band.
 * tick then either walks the player to the band's map or, for the highest band, calls
 * processPhases, a three-stage routine whose progress is kept in the static step flags.
 * processPhases uses anyEntryMatches, selectBestTarget and distance to pick the nearest eligible
 * connection, and every 30 seconds it calls flushPending then finishPending to act on the
 * pendingRefresh and pendingSync flags. runNetworkLoop repeats a socket exchange while stopped is
 * true and, once a reply is accepted, fills MessageBoard, serverList and the MainMidlet arrays;
 * most numbers and all built texts come from the constants table, so initTable must run before any
 * other member.
 */
package app.net;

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

/**
 * The progress shared by tick, processPhases and the network loop is held in static fields, so
 * every instance and the loop see one state. Only lastActionTime and the inherited platformCode,
 * settingValue and state are kept per instance.
 */
public class ConnectionManager2 extends BaseTask {

    /**
     * Set to false when the class loads and again in initState; nothing in this class sets it to
     * true.
     */
    public static boolean running;
    /**
     * Zero until the first logged action, so the first 30-second check in processPhases passes at
     * once.
     */
    private long lastActionTime;
    /**
     * Flags one to three mark the three stages of processPhases as finished. Flags four to six
     * mark that a matching entry was found on that stage's map, which lets the stage end once no
     * entries remain.
     */
    public static boolean stepOneDone;
    public static boolean stepTwoDone;
    public static boolean stepThreeDone;
    public static boolean stepFourDone;
    public static boolean stepFiveDone;
    public static boolean stepSixDone;
    /**
     * pendingRefresh is used by flushPending and pendingSync by finishPending; both are only
     * cleared here, and nothing in this class sets either to true.
     */
    public static boolean pendingRefresh;
    public static boolean pendingSync;
    /**
     * initState clears this flag; no other code in this class reads it.
     */
    public static boolean paused;
    /**
     * runNetworkLoop keeps looping while this is true, and sets it to false only after a reply has
     * been fully parsed and installed.
     */
    public static boolean stopped;
    /**
     * Holds the result of the latest reply check; while it is false, each new connection sends the
     * client token first.
     */
    public static boolean accepted;
    /**
     * Gets the trimmed ids from each accepted reply. It is created in cinitclone and set to null
     * by clears().
     */
    public static ServerSession4 serverList;
    /**
     * Becomes true once the client token has been sent; while it is false, each loop pass shows
     * the exit prompt before connecting.
     */
    public static boolean requestPending;
    // Lookup table for the numeric constants used throughout this class
    private static int[] constants;

    static {
        // Runs once when the class loads: it registers the class with Static and then builds the
        // table and the starting state through cinitclone.
        Static.regClass(113);
        cinitclone();
    }

    /**
     * The table has to be built first because the next line reads constants[0], which evaluates to
     * 0, so running starts as false. A new serverList replaces any old one, so calling this again
     * after clears() makes the class usable again.
     */
    public static void cinitclone() {
        initTable();
        running = constants[0] != 0;
        serverList = new ServerSession4();
    }

    /**
     * Tests the player's level against five closed bands in order, each bounded by a pair of table
     * entries, and then against an open band starting at constants[16]. The first band that
     * matches gives the result. A level that falls in no band returns constants[18], which is -1.
     * The player instance is fetched again for every test.
     */
    public static int appType() {
        if (isGreaterOrEqual(Player.getInstance().level, constants[1]) && isLessOrEqual(Player.getInstance().level, constants[2])) {
            return constants[3];
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[4]) && isLessOrEqual(Player.getInstance().level, constants[5])) {
            return constants[6];
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[7]) && isLessOrEqual(Player.getInstance().level, constants[8])) {
            return constants[9];
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[10]) && isLessOrEqual(Player.getInstance().level, constants[11])) {
            return constants[12];
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[13]) && isLessOrEqual(Player.getInstance().level, constants[14])) {
            return constants[15];
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[16])) {
            return constants[17];
        }
        return constants[18];
    }

    /**
     * Builds a time-zone ID from a byte array, sets it on a fresh Calendar and returns the
     * requested field. A new Calendar is made on each call, so two fields read in two calls, as
     * processPhases does, can come from either side of a clock change between the calls.
     */
    public static int getTimeField(int field) {
        Calendar calendar = Calendar.getInstance();
        // Each slot is written at an index taken from the table; any slot not written stays zero.
        final byte[] encoded = new byte[constants[19]];
        encoded[constants[0]] = (byte) constants[0];
        encoded[constants[20]] = (byte) constants[21];
        encoded[constants[22]] = (byte) constants[0];
        encoded[constants[23]] = (byte) constants[24];
        encoded[constants[25]] = (byte) constants[0];
        encoded[constants[26]] = (byte) constants[9];
        encoded[constants[27]] = (byte) constants[0];
        encoded[constants[28]] = (byte) constants[29];
        encoded[constants[30]] = (byte) constants[0];
        encoded[constants[31]] = (byte) constants[32];
        encoded[constants[33]] = (byte) constants[0];
        encoded[constants[34]] = (byte) constants[35];
        encoded[constants[36]] = (byte) constants[0];
        encoded[constants[37]] = (byte) constants[38];
        encoded[constants[39]] = (byte) constants[0];
        encoded[constants[40]] = (byte) constants[41];
        encoded[constants[42]] = (byte) constants[0];
        encoded[constants[43]] = (byte) constants[44];
        encoded[constants[45]] = (byte) constants[0];
        encoded[constants[46]] = (byte) constants[47];
        encoded[constants[48]] = (byte) constants[0];
        encoded[constants[49]] = (byte) constants[9];
        encoded[constants[50]] = (byte) constants[0];
        encoded[constants[51]] = (byte) constants[41];
        encoded[constants[52]] = (byte) constants[0];
        encoded[constants[53]] = (byte) constants[54];
        encoded[constants[55]] = (byte) constants[0];
        encoded[constants[56]] = (byte) constants[9];
        encoded[constants[57]] = (byte) constants[0];
        encoded[constants[58]] = (byte) constants[59];
        encoded[constants[1]] = (byte) constants[0];
        encoded[constants[60]] = (byte) constants[47];
        // If the decoded ID is not recognised, TimeZone.getTimeZone falls back to GMT rather than
        // failing.
        calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.chars(encoded)));
        return calendar.get(field);
    }

    /**
     * Uses the same bands in the same order as appType, so the label always goes with the value
     * appType returns for the same level. Each branch builds a four-byte array that differs only
     * in the value at slot constants[20].
     */
    public static String platformName() {
        if (isGreaterOrEqual(Player.getInstance().level, constants[1]) && isLessOrEqual(Player.getInstance().level, constants[2])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[61];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[4]) && isLessOrEqual(Player.getInstance().level, constants[5])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[63];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[7]) && isLessOrEqual(Player.getInstance().level, constants[8])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[62];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[10]) && isLessOrEqual(Player.getInstance().level, constants[11])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[64];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[13]) && isLessOrEqual(Player.getInstance().level, constants[14])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[65];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        if (isGreaterOrEqual(Player.getInstance().level, constants[16])) {
            final byte[] encoded = new byte[constants[25]];
            encoded[constants[0]] = (byte) constants[0];
            encoded[constants[20]] = (byte) constants[66];
            encoded[constants[22]] = (byte) constants[0];
            encoded[constants[23]] = (byte) constants[62];
            return StringDecoder.chars(encoded);
        }
        // An empty label goes with appType's -1 when the level is in no band.
        return "";
    }

    /**
     * The base state is reset first, so the values set after it are the ones that remain. appType
     * is called twice; if the level changes between the two calls, platformCode and settingValue
     * could come from different bands. state is set to constants[67], which is -2, and every step
     * flag is cleared so processPhases starts again from stage one.
     */
    public void initState() {
        super.reset();
        this.platformCode = appType();
        this.settingValue = Settings.nameOf(appType());
        this.state = constants[67];
        running = constants[0] != 0;
        stepOneDone = constants[0] != 0;
        stepTwoDone = constants[0] != 0;
        stepThreeDone = constants[0] != 0;
        stepFourDone = constants[0] != 0;
        stepFiveDone = constants[0] != 0;
        stepSixDone = constants[0] != 0;
        // The write only happens when the flag is set, so paused is false after this call either
        // way.
        if (isNonZero(paused ? 1 : 0)) {
            paused = constants[0] != 0;
        }
    }

    /**
     * A blocked player stops the task with false, and nothing else runs on that tick.
     */
    @Override
    protected void tick() {
        if (isNonZero(isBlocked(Player.getInstance()) ? 1 : 0)) {
            stop(constants[0] != 0);
        } else {
            // sendActionP runs only when World.members holds more than one entry (size > 1) and
            // either the band value is constants[12] or the cache setting is off.
            if (isGreater(World.members.size(), constants[20]) && (!isNotEqual(appType(), constants[12]) || isZero(SettingsForm.enableCache ? 1 : 0))) {
                ServerClient3.getInstance().sendActionP();
            }
            // connectLoop runs on every tick while the sound setting is on, before any movement
            // logic.
            if (isNonZero(SettingsForm.enableSound ? 1 : 0)) {
                connectLoop();
            }
            // The highest band, appType equal to constants[17], runs the staged routine, but only
            // while the notify setting is off; with it on, that tick does nothing more.
            if (isEqual(appType(), constants[17])) {
                if (isZero(SettingsForm.enableNotify ? 1 : 0)) {
                    processPhases();
                }
            } else {
                // If the player is already on the band's map, travel to the saved map and position
                // found by locate, then return so goToMap is not also called.
                if (isEqual(Settings.currentId, platformCode)) {
                    travel(constants[18], locate(Player.savedMapId, Player.savedX, Player.savedY), constants[0] != 0);
                    return;
                }
                // Otherwise head to the band's map, passing this task's state and -1 for the last
                // two arguments.
                goToMap(platformCode, state, constants[18], constants[18]);
            }
        }
    }

    /**
     * Moves through three stages, each tied to one map: constants[17], then constants[68], then
     * constants[69]. On its map, a stage travels to a point until anyEntryMatches finds an entry,
     * then targets entries until none remain, then sets its done flag. When all three are done, it
     * only logs and handles pending work every 30 seconds. Each call does at most one movement
     * step and returns, so progress depends on repeated ticks.
     */
    private void processPhases() {
        // Both calendar fields are read once per call and used only in stage three's time window.
        int timeA = getTimeField(constants[34]);
        int timeB = getTimeField(constants[36]);
        // Resets all progress when the player is on any of the three stage maps, holds no
        // resources (resourceCount is zero) and at least one flag is set. The run then starts
        // again from stage one on the same call.
        if ((!isNotEqual(Settings.currentId, constants[17]) || !isNotEqual(Settings.currentId, constants[68]) || isEqual(Settings.currentId, constants[69]))
                && isZero(Player.resourceCount)
                && (!isZero(stepOneDone ? 1 : 0) || !isZero(stepTwoDone ? 1 : 0) || !isZero(stepThreeDone ? 1 : 0)
                || !isZero(stepFourDone ? 1 : 0) || !isZero(stepFiveDone ? 1 : 0) || isNonZero(stepSixDone ? 1 : 0))) {
            stepOneDone = constants[0] != 0;
            stepTwoDone = constants[0] != 0;
            stepThreeDone = constants[0] != 0;
            stepFourDone = constants[0] != 0;
            stepFiveDone = constants[0] != 0;
            stepSixDone = constants[0] != 0;
            // Sets the per-instance code back to the first stage's map value.
            platformCode = constants[17];
        }
        // Stage one runs while none of the three done flags is set.
        if (isZero(stepOneDone ? 1 : 0) && isZero(stepTwoDone ? 1 : 0) && isZero(stepThreeDone ? 1 : 0)) {
            if (isEqual(Settings.currentId, constants[17])) {
                // The stage ends only after entries were seen (flag four) and none are left. The
                // next call then goes to stage two, after a 250 ms pause.
                if (isZero(anyEntryMatches() ? 1 : 0) && isNonZero(stepFourDone ? 1 : 0)) {
                    stepOneDone = constants[20] != 0;
                    SocketFactory.pause(250L);
                    return;
                }
                // No entries have been seen yet, so travel with constants[70], -1 and false, and
                // check again on the next tick.
                if (isZero(stepFourDone ? 1 : 0) && isZero(anyEntryMatches() ? 1 : 0)) {
                    travel(constants[70], constants[18], constants[0] != 0);
                    return;
                }
                // Entries are present: mark them as seen so that the stage can later end, and send
                // a request for the nearest eligible one.
                if (isNonZero(anyEntryMatches() ? 1 : 0)) {
                    stepFourDone = constants[20] != 0;
                    selectBestTarget();
                    return;
                }
            } else {
                // Not on stage one's map yet: go there with state -2 and -1 for the last two
                // arguments.
                goToMap(constants[17], constants[67], constants[18], constants[18]);
            }
        } else if (isNonZero(stepOneDone ? 1 : 0) && isZero(stepTwoDone ? 1 : 0) && isZero(stepThreeDone ? 1 : 0)) {
            if (isEqual(Settings.currentId, constants[68])) {
                if (isZero(anyEntryMatches() ? 1 : 0) && isNonZero(stepFiveDone ? 1 : 0)) {
                    stepTwoDone = constants[20] != 0;
                    SocketFactory.pause(250L);
                    return;
                }
                if (isZero(stepFiveDone ? 1 : 0) && isZero(anyEntryMatches() ? 1 : 0)) {
                    travel(constants[71], constants[18], constants[0] != 0);
                    return;
                }
                if (isNonZero(anyEntryMatches() ? 1 : 0)) {
                    stepFiveDone = constants[20] != 0;
                    selectBestTarget();
                    return;
                }
            } else {
                goToMap(constants[68], constants[67], constants[18], constants[18]);
            }
        } else if (isNonZero(stepOneDone ? 1 : 0) && isNonZero(stepTwoDone ? 1 : 0) && isZero(stepThreeDone ? 1 : 0)) {
            if (isEqual(Settings.currentId, constants[69])) {
                if (isNonZero(stepSixDone ? 1 : 0) && isZero(anyEntryMatches() ? 1 : 0)) {
                    stepThreeDone = constants[20] != 0;
                    SocketFactory.pause(250L);
                    return;
                }
                if (isZero(stepSixDone ? 1 : 0) && isZero(anyEntryMatches() ? 1 : 0)) {
                    // The player travels unless timeA equals maxLevel, or timeA equals maxLevel +
                    // 1 while timeB is below minLevel. For example, with maxLevel 20 and minLevel
                    // 30: timeA 20 stays, timeA 21 with timeB 10 stays, and timeA 21 with timeB 45
                    // travels.
                    if (isNotEqual(timeA, SettingsForm.maxLevel)
                            && (!isEqual(timeA, SettingsForm.maxLevel + constants[20]) || !isLess(timeB, SettingsForm.minLevel))) {
                        // This branch does not return, so the entry check below still runs on the
                        // same call.
                        travel(constants[73], constants[18], constants[0] != 0);
                    } else {
                        // Inside the window, a resourceCount below constants[72] still sends the
                        // player travelling, and the call returns.
                        if (isLess(Player.resourceCount, constants[72])) {
                            travel(constants[73], constants[18], constants[0] != 0);
                            return;
                        }
                        // compareLong is non-negative when at least 30000 ms have passed since
                        // lastActionTime, so this block runs at most once every 30 seconds.
                        if (isNonNegative(compareLong(System.currentTimeMillis() - lastActionTime, 30000L))) {
                            // Builds the text to log from a byte array sized by constants[55].
                            final byte[] msgBytes = new byte[constants[55]];
                            msgBytes[constants[0]] = (byte) constants[0];
                            msgBytes[constants[20]] = (byte) constants[74];
                            msgBytes[constants[22]] = (byte) constants[0];
                            msgBytes[constants[23]] = (byte) constants[38];
                            msgBytes[constants[25]] = (byte) constants[0];
                            msgBytes[constants[26]] = (byte) constants[59];
                            msgBytes[constants[27]] = (byte) constants[0];
                            msgBytes[constants[28]] = (byte) constants[75];
                            msgBytes[constants[30]] = (byte) constants[0];
                            msgBytes[constants[31]] = (byte) constants[19];
                            msgBytes[constants[33]] = (byte) constants[0];
                            msgBytes[constants[34]] = (byte) constants[61];
                            msgBytes[constants[36]] = (byte) constants[0];
                            msgBytes[constants[37]] = (byte) constants[19];
                            msgBytes[constants[39]] = (byte) constants[0];
                            msgBytes[constants[40]] = (byte) constants[76];
                            msgBytes[constants[42]] = (byte) constants[0];
                            msgBytes[constants[43]] = (byte) constants[38];
                            msgBytes[constants[45]] = (byte) constants[0];
                            msgBytes[constants[46]] = (byte) constants[24];
                            msgBytes[constants[48]] = (byte) constants[0];
                            msgBytes[constants[49]] = (byte) constants[24];
                            msgBytes[constants[50]] = (byte) constants[0];
                            msgBytes[constants[51]] = (byte) constants[77];
                            msgBytes[constants[52]] = (byte) constants[0];
                            msgBytes[constants[53]] = (byte) constants[77];
                            Dispatcher.logMessage(StringDecoder.chars(msgBytes));
                            // The timestamp is set before flushPending and finishPending run, so
                            // the 30-second spacing holds even when they do nothing.
                            lastActionTime = System.currentTimeMillis();
                            // flushPending runs first. If both pending flags are set, neither
                            // method acts, because each one requires the other flag to be false.
                            flushPending();
                            finishPending();
                        }
                    }
                }
                // Found entries are marked and targeted even if the player was sent travelling
                // earlier in this call.
                if (isNonZero(anyEntryMatches() ? 1 : 0)) {
                    stepSixDone = constants[20] != 0;
                    selectBestTarget();
                    return;
                }
            } else {
                goToMap(constants[69], constants[67], constants[18], constants[18]);
            }
        } else if (isNonZero(stepOneDone ? 1 : 0) && isNonZero(stepTwoDone ? 1 : 0) && isNonZero(stepThreeDone ? 1 : 0)) {
            if (isNotEqual(Settings.currentId, constants[17]) && isNotEqual(Settings.currentId, constants[68]) && isNotEqual(Settings.currentId, constants[69])) {
                goToMap(constants[17], constants[67], constants[18], constants[18]);
                return;
            }
            // Uses the same 30-second throttle; the byte array here is sized by constants[50] and
            // fills fewer slots than the stage-three text.
            if (isNonNegative(compareLong(System.currentTimeMillis() - lastActionTime, 30000L))) {
                byte[] msgBytes2 = new byte[constants[50]];
                msgBytes2[constants[0]] = (byte) constants[0];
                msgBytes2[constants[20]] = (byte) constants[74];
                msgBytes2[constants[22]] = (byte) constants[0];
                msgBytes2[constants[23]] = (byte) constants[38];
                msgBytes2[constants[25]] = (byte) constants[0];
                msgBytes2[constants[26]] = (byte) constants[59];
                msgBytes2[constants[27]] = (byte) constants[0];
                msgBytes2[constants[28]] = (byte) constants[75];
                msgBytes2[constants[30]] = (byte) constants[0];
                msgBytes2[constants[31]] = (byte) constants[19];
                msgBytes2[constants[33]] = (byte) constants[0];
                msgBytes2[constants[34]] = (byte) constants[61];
                msgBytes2[constants[36]] = (byte) constants[0];
                msgBytes2[constants[37]] = (byte) constants[19];
                msgBytes2[constants[39]] = (byte) constants[0];
                msgBytes2[constants[40]] = (byte) constants[76];
                msgBytes2[constants[42]] = (byte) constants[0];
                msgBytes2[constants[43]] = (byte) constants[38];
                msgBytes2[constants[45]] = (byte) constants[0];
                msgBytes2[constants[46]] = (byte) constants[24];
                msgBytes2[constants[48]] = (byte) constants[0];
                msgBytes2[constants[49]] = (byte) constants[24];
                Dispatcher.logMessage(StringDecoder.chars(msgBytes2));
                lastActionTime = System.currentTimeMillis();
                flushPending();
                finishPending();
            }
        }
    }

    /**
     * Acts only when pendingRefresh is set, pendingSync is clear, timeA equals maxLevel + 1 and
     * timeB equals 1. Each call reads the time again, so the match has to happen on a call that
     * falls inside that single value of both fields.
     */
    public static void flushPending() {
        int timeA = getTimeField(constants[34]);
        int timeB = getTimeField(constants[36]);
        if (isNonZero(pendingRefresh ? 1 : 0) && isZero(pendingSync ? 1 : 0) && isEqual(timeA, SettingsForm.maxLevel + constants[20])
                && isEqual(timeB, constants[20])) {
            // Sends an empty first list and a second list holding only the player, with code
            // constants[22], which is 2.
            ServerSession4 list = new ServerSession4();
            list.addElement(Player.getInstance());
            ServerClient3.getInstance().sendLists(new ServerSession4(), list, constants[22]);
            // The flag is cleared before the screen is popped, so the send happens at most once
            // per time pendingRefresh is set.
            pendingRefresh = constants[0] != 0;
            Dispatcher.popScreen();
            return;
        }
    }

    /**
     * Acts only when pendingSync is set and pendingRefresh is clear. It pops the screen, waits one
     * second, reconnects, and then clears the flag so it does not run again.
     */
    public static void finishPending() {
        if (isNonZero(pendingSync ? 1 : 0) && isZero(pendingRefresh ? 1 : 0)) {
            Dispatcher.popScreen();
            SocketFactory.pause(1000L);
            SocketFactory.reconnect();
            pendingSync = constants[0] != 0;
        }
    }

    /**
     * Returns true at the first connection whose owner kind equals constants[46]; an empty list
     * gives false.
     */
    public static boolean anyEntryMatches() {
        for (int idx = constants[0]; !isGreaterOrEqual(idx, World.connections.size()); idx++) {
            SessionConnection connection = (SessionConnection) World.connections.elementAt(idx);
            if (isEqual(connection.owner.kind, constants[46])) {
                return constants[20] != 0;
            }
        }
        return constants[0] != 0;
    }

    /**
     * Scans every connection and keeps the closest one that passes the eligibility tests, then
     * sends its id. A later candidate replaces the current best only if it is strictly closer, so
     * the earliest of equally close candidates wins.
     */
    public static void selectBestTarget() {
        // The starting bound means a candidate must be closer than constants[24]; the test below
        // also accepts any candidate while bestDist equals -1.
        int bestDist = constants[24];
        SessionConnection best = null;
        Player player = Player.getInstance();
        for (int i = constants[0]; !isGreaterOrEqual(i, World.connections.size()); i++) {
            SessionConnection candidate = (SessionConnection) World.connections.elementAt(i);
            int dist = distance(player.posX, player.posY, candidate.posX, candidate.posY);
            // A candidate qualifies if it is closer. Its owner must also be tracked, or the
            // player's context value must be 1 and the owner's typeId must equal constants[78].
            // Finally, more than two must be active, or the owner kind must equal constants[46],
            // or the owner must be flagged with a type that Dispatcher contains.
            if ((!isNotEqual(bestDist, constants[18]) || isLess(dist, bestDist))
                    && (!isZero(Dispatcher.isTracked(candidate.owner) ? 1 : 0)
                    || isEqual(player.context.value, constants[20]) && isEqual(candidate.owner.typeId, constants[78]))
                    && (!isLessOrEqual(Dispatcher.countActive(), constants[22])
                    || !isNotEqual(candidate.owner.kind, constants[46])
                    || isNonZero(candidate.owner.flagged ? 1 : 0) && isNonZero(Dispatcher.containsType(candidate.owner.typeId) ? 1 : 0))) {
                bestDist = dist;
                best = candidate;
            }
        }
        // Nothing is sent when the list is empty or no candidate qualifies.
        if (isNotNull(best)) {
            ServerClient3.getInstance().sendShortList(best.id);
        }
    }

    // Integer square root of the squared distance, by Newton iteration
    public static int distance(int x1, int y1, int x2, int y2) {
        // The squared sum is int arithmetic, so coordinate gaps above about 32767 on an axis
        // overflow it.
        int sq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // A zero sum returns 0 at once, which also keeps the division below from dividing by zero;
        // a negative sum can only come from overflow.
        if (isNonPositive(sq)) {
            return constants[0];
        }
        // Starts from half the square, rounded up: for sq 25 the first guess is 13.
        int guess = (sq + constants[20]) / constants[22];
        int prev;
        do {
            prev = guess;
            // Each step is guess/2 + sq/(2*guess), which is Newton's step for the square root. For
            // sq 25 this gives 13, then 6, then 5.
            guess = guess / constants[22] + sq / (guess << constants[20]);
        } while (!isLessOrEqual(Math.abs(prev - guess), constants[20]));
        return guess;
    }

    /**
     * Blocks the calling thread, retrying a request and reply with a fixed host every 3120 ms
     * until a reply is accepted and parsed without error.
     */
    public static void runNetworkLoop() {
        try {
            // The loop runs while stopped is true, and is left only after a successful install
            // sets it to false.
            while (!isZero(stopped ? 1 : 0)) {
                try {
                    if (isZero(requestPending ? 1 : 0)) {
                        // The prompt shows on every pass until the token has been sent once.
                        GameScreen3.showExitPrompt();
                    }
                    // The pause comes before every attempt, including the first. An interrupt
                    // during the pause is caught by the per-pass catch, and the loop goes on.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[0]] = (byte) constants[0];
                    hostBytes[constants[20]] = (byte) constants[5];
                    hostBytes[constants[22]] = (byte) constants[0];
                    hostBytes[constants[23]] = (byte) constants[7];
                    hostBytes[constants[25]] = (byte) constants[0];
                    hostBytes[constants[26]] = (byte) constants[61];
                    hostBytes[constants[27]] = (byte) constants[0];
                    hostBytes[constants[28]] = (byte) constants[79];
                    hostBytes[constants[30]] = (byte) constants[0];
                    hostBytes[constants[31]] = (byte) constants[62];
                    hostBytes[constants[33]] = (byte) constants[0];
                    hostBytes[constants[34]] = (byte) constants[64];
                    hostBytes[constants[36]] = (byte) constants[0];
                    hostBytes[constants[37]] = (byte) constants[65];
                    hostBytes[constants[39]] = (byte) constants[0];
                    hostBytes[constants[40]] = (byte) constants[79];
                    hostBytes[constants[42]] = (byte) constants[0];
                    hostBytes[constants[43]] = (byte) constants[65];
                    hostBytes[constants[45]] = (byte) constants[0];
                    hostBytes[constants[46]] = (byte) constants[80];
                    hostBytes[constants[48]] = (byte) constants[0];
                    hostBytes[constants[49]] = (byte) constants[66];
                    hostBytes[constants[50]] = (byte) constants[0];
                    hostBytes[constants[51]] = (byte) constants[79];
                    hostBytes[constants[52]] = (byte) constants[0];
                    hostBytes[constants[53]] = (byte) constants[7];
                    hostBytes[constants[55]] = (byte) constants[0];
                    hostBytes[constants[56]] = (byte) constants[61];
                    hostBytes[constants[57]] = (byte) constants[0];
                    hostBytes[constants[58]] = (byte) constants[5];
                    // The host text is built from bytes; the port comes from constants[81].
                    String host = StringDecoder.chars(hostBytes);
                    int port = constants[81];

                    try {
                        Throwable failure = null;

                        try {
                            Socket socket = SocketFactory.open(host, port);

                            try {
                                OutputStream os = socket.getOutputStream();
                                // Autoflush is on (constants[20] is 1), so println sends the token
                                // at once.
                                PrintWriter writer = new PrintWriter(
                                    new OutputStreamWriter(os, StandardCharsets.UTF_8),
                                    constants[20] != 0
                                );
                                InputStream is = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(is, StandardCharsets.UTF_8)
                                );
                                // The token is sent only while no reply has been accepted.
                                if (isZero(accepted ? 1 : 0)) {
                                    writer.println(MainMenuScreen.clientToken);
                                    requestPending = constants[20] != 0;
                                }

                                // A closed stream makes readLine return null, and trim then
                                // throws; the outer catch shows a notice, and the loop tries
                                // again.
                                String response = reader.readLine().trim();
                                byte[] okBytes = new byte[constants[22]];
                                okBytes[constants[0]] = (byte) constants[0];
                                okBytes[constants[20]] = (byte) constants[5];
                                // The trimmed first line must match the decoded text exactly for
                                // the rest of the reply to be parsed.
                                accepted = response.equals(StringDecoder.chars(okBytes));
                                if (isNonZero(accepted ? 1 : 0)) {
                                    // After acceptance, the reply has this order: a header line, a
                                    // line count, that many lines, a message line, a names line
                                    // and an ids line.
                                    String header = reader.readLine();
                                    // A count that is not a number throws NumberFormatException,
                                    // which is handled like any other connection failure.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer buf = new StringBuffer();

                                    // Each line is followed by a separator, so the buffer ends
                                    // with one; a count of zero or less leaves it empty.
                                    for (int i = constants[0]; !isGreaterOrEqual(i, lineCount); i++) {
                                        StringBuffer line = buf.append(reader.readLine());
                                        byte[] separatorBytes = new byte[constants[22]];
                                        separatorBytes[constants[0]] = (byte) constants[0];
                                        separatorBytes[constants[20]] = (byte) constants[33];
                                        line.append(StringDecoder.chars(separatorBytes));
                                    }

                                    String msg = reader.readLine();
                                    // Three entries are added on every accepted reply: the header,
                                    // the joined lines and the message.
                                    MessageBoard.entries.addElement(header);
                                    MessageBoard.entries.addElement(buf.toString());
                                    MessageBoard.entries.addElement(msg);
                                    String namesLine = reader.readLine();
                                    String idsLine = reader.readLine();
                                    byte[] semiBytes = new byte[constants[22]];
                                    semiBytes[constants[0]] = (byte) constants[0];
                                    semiBytes[constants[20]] = (byte) constants[82];
                                    String[] ids = Dispatcher.splitString(idsLine, StringDecoder.chars(semiBytes));

                                    for (int i = constants[0]; !isGreaterOrEqual(i, ids.length); i++) {
                                        // serverList is added to and not reset in this method, so
                                        // repeated accepted replies add the ids again.
                                        serverList.addElement(ids[i].trim());
                                    }

                                    GameScreen3.activeOverlay = null;

                                    // Parse failures in this block only show a notice; stopped
                                    // stays true, so the loop tries again.
                                    try {
                                        byte[] semiBytes2 = new byte[constants[22]];
                                        semiBytes2[constants[0]] = (byte) constants[0];
                                        semiBytes2[constants[20]] = (byte) constants[82];
                                        String[] names = Dispatcher.splitString(namesLine, StringDecoder.chars(semiBytes2));
                                        // All five arrays are replaced before parsing, so a
                                        // failure partway through leaves them new and only partly
                                        // filled.
                                        MainMidlet.names = new String[names.length];
                                        MainMidlet.descriptions = new String[names.length];
                                        MainMidlet.weights = new short[names.length];
                                        MainMidlet.types = new byte[names.length];
                                        MainMidlet.ids = new int[names.length];

                                        // Each entry needs at least four fields: name,
                                        // description, a weight that fits a short (-32768 to
                                        // 32767) and a type that fits a byte. Fewer fields or an
                                        // out-of-range number throws and goes to the notice below.
                                        // ids records each entry's position.
                                        for (int i = constants[0]; !isGreaterOrEqual(i, names.length); i++) {
                                            String entry = names[i].trim();
                                            byte[] fieldSeparatorBytes = new byte[constants[22]];
                                            fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                            fieldSeparatorBytes[constants[20]] = (byte) constants[83];
                                            String[] fields = Dispatcher.splitString(entry, StringDecoder.chars(fieldSeparatorBytes));
                                            MainMidlet.names[i] = fields[constants[0]];
                                            MainMidlet.descriptions[i] = fields[constants[20]];
                                            MainMidlet.weights[i] = Short.parseShort(fields[constants[22]]);
                                            MainMidlet.types[i] = Byte.parseByte(fields[constants[23]]);
                                            MainMidlet.ids[i] = i;
                                        }

                                        // Saving, clearing records and redrawing happen only after
                                        // every entry has parsed.
                                        MainMidlet.saveData();
                                        RecordStoreManager.clearRecords();
                                        GameScreen3.reinitLayout();
                                        GameScreen3.mapView.refresh();
                                        // Setting this to false ends the loop after this pass.
                                        stopped = constants[0] != 0;
                                    } catch (Exception e) {
                                        // Builds the parse-error notice from a byte array sized by
                                        // constants[7].
                                        byte[] errorBytes = new byte[constants[7]];
                                        errorBytes[constants[0]] = (byte) constants[0];
                                        errorBytes[constants[20]] = (byte) constants[84];
                                        errorBytes[constants[22]] = (byte) constants[1];
                                        errorBytes[constants[23]] = (byte) constants[85];
                                        errorBytes[constants[25]] = (byte) constants[0];
                                        errorBytes[constants[26]] = (byte) constants[9];
                                        errorBytes[constants[27]] = (byte) constants[0];
                                        errorBytes[constants[28]] = (byte) constants[19];
                                        errorBytes[constants[30]] = (byte) constants[0];
                                        errorBytes[constants[31]] = (byte) constants[86];
                                        errorBytes[constants[33]] = (byte) constants[0];
                                        errorBytes[constants[34]] = (byte) constants[38];
                                        errorBytes[constants[36]] = (byte) constants[0];
                                        errorBytes[constants[37]] = (byte) constants[29];
                                        errorBytes[constants[39]] = (byte) constants[0];
                                        errorBytes[constants[40]] = (byte) constants[87];
                                        errorBytes[constants[42]] = (byte) constants[0];
                                        errorBytes[constants[43]] = (byte) constants[19];
                                        errorBytes[constants[45]] = (byte) constants[0];
                                        errorBytes[constants[46]] = (byte) constants[87];
                                        errorBytes[constants[48]] = (byte) constants[0];
                                        errorBytes[constants[49]] = (byte) constants[29];
                                        errorBytes[constants[50]] = (byte) constants[0];
                                        errorBytes[constants[51]] = (byte) constants[59];
                                        errorBytes[constants[52]] = (byte) constants[0];
                                        errorBytes[constants[53]] = (byte) constants[47];
                                        errorBytes[constants[55]] = (byte) constants[0];
                                        errorBytes[constants[56]] = (byte) constants[19];
                                        errorBytes[constants[57]] = (byte) constants[0];
                                        errorBytes[constants[58]] = (byte) constants[24];
                                        errorBytes[constants[1]] = (byte) constants[0];
                                        errorBytes[constants[60]] = (byte) constants[88];
                                        errorBytes[constants[19]] = (byte) constants[0];
                                        errorBytes[constants[77]] = (byte) constants[89];
                                        errorBytes[constants[90]] = (byte) constants[0];
                                        errorBytes[constants[91]] = (byte) constants[47];
                                        errorBytes[constants[92]] = (byte) constants[0];
                                        errorBytes[constants[93]] = (byte) constants[19];
                                        errorBytes[constants[94]] = (byte) constants[0];
                                        errorBytes[constants[2]] = (byte) constants[24];
                                        errorBytes[constants[4]] = (byte) constants[0];
                                        errorBytes[constants[95]] = (byte) constants[96];
                                        errorBytes[constants[97]] = (byte) constants[0];
                                        errorBytes[constants[98]] = (byte) constants[12];
                                        errorBytes[constants[82]] = (byte) constants[0];
                                        errorBytes[constants[99]] = (byte) constants[100];
                                        errorBytes[constants[79]] = (byte) constants[0];
                                        errorBytes[constants[32]] = (byte) constants[96];
                                        errorBytes[constants[101]] = (byte) constants[0];
                                        errorBytes[constants[5]] = (byte) constants[12];
                                        GameScreen3.showNotice(StringDecoder.chars(errorBytes));
                                    }
                                } else {
                                    // A rejected reply shows its next line as a notice. accepted
                                    // stays false, so the token is sent again on the next attempt.
                                    GameScreen3.showNotice(reader.readLine());
                                }
                            } catch (Throwable bodyFailure) {
                                failure = bodyFailure;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // On the normal path the socket is closed here. An exception from
                            // close goes to the catch below with no earlier failure recorded.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable closeFailure) {
                            if (isNull(failure)) {
                                failure = closeFailure;
                            } else if (isNotSame(failure, closeFailure)) {
                                failure.addSuppressed(closeFailure);
                            }

                            // Exceptions go on to the notice handler below, and Errors pass
                            // through to the outermost catch.
                            throw failure;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Builds the connection-failure notice from a byte array sized by
                        // constants[80].
                        byte[] noticeBytes = new byte[constants[80]];
                        noticeBytes[constants[0]] = (byte) constants[0];
                        noticeBytes[constants[20]] = (byte) constants[102];
                        noticeBytes[constants[22]] = (byte) constants[0];
                        noticeBytes[constants[23]] = (byte) constants[47];
                        noticeBytes[constants[25]] = (byte) constants[0];
                        noticeBytes[constants[26]] = (byte) constants[103];
                        noticeBytes[constants[27]] = (byte) constants[0];
                        noticeBytes[constants[28]] = (byte) constants[59];
                        noticeBytes[constants[30]] = (byte) constants[0];
                        noticeBytes[constants[31]] = (byte) constants[75];
                        noticeBytes[constants[33]] = (byte) constants[0];
                        noticeBytes[constants[34]] = (byte) constants[19];
                        noticeBytes[constants[36]] = (byte) constants[0];
                        noticeBytes[constants[37]] = (byte) constants[104];
                        noticeBytes[constants[39]] = (byte) constants[0];
                        noticeBytes[constants[40]] = (byte) constants[47];
                        noticeBytes[constants[42]] = (byte) constants[1];
                        noticeBytes[constants[43]] = (byte) constants[105];
                        noticeBytes[constants[45]] = (byte) constants[0];
                        noticeBytes[constants[46]] = (byte) constants[19];
                        noticeBytes[constants[48]] = (byte) constants[0];
                        noticeBytes[constants[49]] = (byte) constants[106];
                        noticeBytes[constants[50]] = (byte) constants[1];
                        noticeBytes[constants[51]] = (byte) constants[107];
                        noticeBytes[constants[52]] = (byte) constants[0];
                        noticeBytes[constants[53]] = (byte) constants[104];
                        noticeBytes[constants[55]] = (byte) constants[0];
                        noticeBytes[constants[56]] = (byte) constants[19];
                        noticeBytes[constants[57]] = (byte) constants[0];
                        noticeBytes[constants[58]] = (byte) constants[59];
                        noticeBytes[constants[1]] = (byte) constants[1];
                        noticeBytes[constants[60]] = (byte) constants[108];
                        noticeBytes[constants[19]] = (byte) constants[0];
                        noticeBytes[constants[77]] = (byte) constants[9];
                        noticeBytes[constants[90]] = (byte) constants[0];
                        noticeBytes[constants[91]] = (byte) constants[19];
                        noticeBytes[constants[92]] = (byte) constants[0];
                        noticeBytes[constants[93]] = (byte) constants[104];
                        noticeBytes[constants[94]] = (byte) constants[1];
                        noticeBytes[constants[2]] = (byte) constants[109];
                        noticeBytes[constants[4]] = (byte) constants[0];
                        noticeBytes[constants[95]] = (byte) constants[9];
                        noticeBytes[constants[97]] = (byte) constants[0];
                        noticeBytes[constants[98]] = (byte) constants[19];
                        noticeBytes[constants[82]] = (byte) constants[0];
                        noticeBytes[constants[99]] = (byte) constants[24];
                        noticeBytes[constants[79]] = (byte) constants[0];
                        noticeBytes[constants[32]] = (byte) constants[96];
                        noticeBytes[constants[101]] = (byte) constants[0];
                        noticeBytes[constants[5]] = (byte) constants[12];
                        noticeBytes[constants[7]] = (byte) constants[0];
                        noticeBytes[constants[61]] = (byte) constants[100];
                        noticeBytes[constants[63]] = (byte) constants[0];
                        noticeBytes[constants[62]] = (byte) constants[96];
                        noticeBytes[constants[64]] = (byte) constants[0];
                        noticeBytes[constants[65]] = (byte) constants[12];
                        GameScreen3.showNotice(StringDecoder.chars(noticeBytes));
                    }
                } catch (Exception e) {
                    // An exception anywhere in the pass, including from the notice code, skips
                    // straight to the next pass.
                    continue;
                }
            }
        } catch (Throwable thrown) {
            // Only non-Exception throwables such as Errors reach this point; they end the loop and
            // are rethrown without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        byte[] base = new byte[constants[1]];
        base[constants[0]] = (byte) constants[0];
        base[constants[20]] = (byte) constants[21];
        base[constants[22]] = (byte) constants[0];
        base[constants[23]] = (byte) constants[110];
        base[constants[25]] = (byte) constants[0];
        base[constants[26]] = (byte) constants[104];
        base[constants[27]] = (byte) constants[0];
        base[constants[28]] = (byte) constants[38];
        base[constants[30]] = (byte) constants[0];
        base[constants[31]] = (byte) constants[19];
        base[constants[33]] = (byte) constants[0];
        base[constants[34]] = (byte) constants[47];
        base[constants[36]] = (byte) constants[0];
        base[constants[37]] = (byte) constants[29];
        base[constants[39]] = (byte) constants[0];
        base[constants[40]] = (byte) constants[59];
        base[constants[42]] = (byte) constants[0];
        base[constants[43]] = (byte) constants[75];
        base[constants[45]] = (byte) constants[0];
        base[constants[46]] = (byte) constants[19];
        base[constants[48]] = (byte) constants[20];
        base[constants[49]] = (byte) constants[43];
        base[constants[50]] = (byte) constants[1];
        base[constants[51]] = (byte) constants[111];
        base[constants[52]] = (byte) constants[0];
        base[constants[53]] = (byte) constants[59];
        base[constants[55]] = (byte) constants[0];
        base[constants[56]] = (byte) constants[75];
        base[constants[57]] = (byte) constants[0];
        base[constants[58]] = (byte) constants[19];
        return String.valueOf(new StringBuilder(StringDecoder.chars(base)).append(platformName()));
    }

    /**
     * Fills all 112 entries using only int arithmetic and string lengths. Shift binds tighter than
     * xor, and xor binds tighter than and. So entry 0 is 13 & ~13, which is 0; entry 20 is 1,
     * entry 22 is 2, entry 23 is 3, entry 18 is -1 and entry 67 is -2.
     */
    private static void initTable() {
        constants = new int[112];
        constants[0] = ((0x64 ^ 0x69) << " ".length() ^ (0x49 ^ 0x5e))
                & (0x47 ^ 0x2a ^ "   ".length() << (0x1d ^ 0x18) ^ -" ".length());
        constants[1] = (0xde ^ 0xb9 ^ (0x3c ^ 0x31) << "   ".length()) << " ".length();
        constants[2] = 0x78 ^ 0x5f;
        constants[3] = 0xb ^ 0x70 ^ " ".length() << (0x95 ^ 0x90);
        constants[4] = (3 ^ 6) << "   ".length();
        constants[5] = 34 + 51 - 44 + 124 ^ (0x6b ^ 0x4e) << (" ".length() << " ".length());
        constants[6] = (0xa2 ^ 0x8d) << " ".length();
        constants[7] = (0x47 ^ 0x7c ^ (6 ^ 0x17) << " ".length()) << " ".length();
        constants[8] = (0x31 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 75 - 90 + 135;
        constants[9] = 0x12 ^ 0x7b;
        constants[10] = (0x31 ^ 0x40 ^ (0x68 ^ 0x57) << " ".length()) << (" ".length() << " ".length());
        constants[11] = 0x29 ^ 0x6c;
        constants[12] = (0xb0 ^ 0x89) << " ".length();
        constants[13] = (82 + 23 - 98 + 144 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length();
        constants[14] = (0xf7 ^ 0x8c) << " ".length() ^ 46 + 53 - 46 + 122;
        constants[15] = 0xc7 ^ 0xae ^ (0x8c ^ 0x89) << (" ".length() << " ".length());
        constants[16] = (0xd3 ^ 0x8e ^ (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[17] = (0x7f ^ 0x16) + (1 ^ 0x40) - ((0x13 ^ 8) << " ".length()) + (0x79 ^ 0x50);
        constants[18] = -" ".length();
        constants[19] = " ".length() << ((0x55 ^ 0x72) << " ".length() ^ (0x3d ^ 0x76));
        constants[20] = " ".length();
        constants[21] = 0x83 ^ 0xc2;
        constants[22] = " ".length() << " ".length();
        constants[23] = "   ".length();
        constants[24] = 135 + 178 - 129 + 67 ^ (0x69 ^ 0x78) << "   ".length();
        constants[25] = " ".length() << (" ".length() << " ".length());
        constants[26] = 0x9a ^ 0x9f;
        constants[27] = "   ".length() << " ".length();
        constants[28] = 0x58 ^ 0x47 ^ "   ".length() << "   ".length();
        constants[29] = 0x35 ^ 0x4c ^ "   ".length() << "   ".length();
        constants[30] = " ".length() << "   ".length();
        constants[31] = 0xa8 ^ 0xa1;
        constants[32] = " ".length() << "   ".length() ^ (0xa2 ^ 0x85);
        constants[33] = (0x63 ^ 0x66) << " ".length();
        constants[34] = 0x7d ^ 0x10 ^ (0x7c ^ 0x4f) << " ".length();
        constants[35] = (0xb1 ^ 0xb8) << "   ".length();
        constants[36] = "   ".length() << (" ".length() << " ".length());
        constants[37] = 117 + 113 - 82 + 5 ^ (0x2c ^ 9) << (" ".length() << " ".length());
        constants[38] = 0x54 ^ 0x3b;
        constants[39] = (0xd ^ 0x28 ^ (0xb5 ^ 0xa4) << " ".length()) << " ".length();
        constants[40] = 0x26 ^ 0x29;
        constants[41] = 0xd6 ^ 0x89;
        constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[43] = 0xa4 ^ 0xb5;
        constants[44] = 0x47 ^ 0x14 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[45] = ((0x91 ^ 0xc4) << " ".length() ^ 117 + 61 - 42 + 27) << " ".length();
        constants[46] = 0x50 ^ 0x43;
        constants[47] = ((4 ^ 3) << (" ".length() << (" ".length() << " ".length())) ^ (0xd5 ^ 0xa8)) << "   ".length();
        constants[48] = (0x90 ^ 0x95) << (" ".length() << " ".length());
        constants[49] = 0x13 ^ 6;
        constants[50] = (0xdf ^ 0xa2 ^ (0x4a ^ 0x71) << " ".length()) << " ".length();
        constants[51] = 5 ^ 0x6c ^ (0xaf ^ 0x90) << " ".length();
        constants[52] = "   ".length() << "   ".length();
        constants[53] = 0x37 ^ 0x2e;
        constants[54] = (0x3f ^ 0x20) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x98);
        constants[55] = (0x90 ^ 0x9d) << " ".length();
        constants[56] = 0xa2 ^ 0xb9;
        constants[57] = ((0xa0 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xe5 ^ 0x92))
                << (" ".length() << " ".length());
        constants[58] = 0x46 ^ 0x5b;
        constants[59] = ((0xef ^ 0xbe) << " ".length() ^ 118 + 31 - 141 + 141) << " ".length();
        constants[60] = 66 + 5 - 17 + 89 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
        constants[61] = 0x40 ^ 0x79 ^ (0x9e ^ 0x9b) << " ".length();
        constants[62] = 0x41 ^ 0x46 ^ (5 ^ 0x1c) << " ".length();
        constants[63] = (0x8a ^ 0x87) << (" ".length() << " ".length());
        constants[64] = (0x81 ^ 0x9a) << " ".length();
        constants[65] = 4 ^ 0x33;
        constants[66] = 0x5d ^ 0x64;
        constants[67] = -"  ".length();
        constants[68] = (0xf9 ^ 0xb6) << " ".length();
        constants[69] = 145 + 78 - 183 + 119;
        constants[70] = 36 + 70 - 7 + 28 + ((0xaf ^ 0x92) << " ".length()) - (77 + 131 - 188 + 113) + (0xef ^ 0xbc);
        constants[71] = ((0x93 ^ 0xb4) << " ".length() ^ (0x7c ^ 0x2b)) << "   ".length();
        constants[72] = (0x59 ^ 0x44) << " ".length() ^ (4 ^ 3);
        constants[73] = (147 + 124 - 164 + 56 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[74] = (116 + 55 - 71 + 75 ^ (0xa7 ^ 0x8e) << (" ".length() << " ".length())) << "   ".length();
        constants[75] = (0x88 ^ 0x81) << (" ".length() << " ".length()) ^ (0xc6 ^ 0x85);
        constants[76] = (0x67 ^ 0x3c ^ (0x8a ^ 0xbf) << " ".length()) << " ".length();
        constants[77] = 0xac ^ 0x8d;
        constants[78] = (0x6e ^ 0x55 ^ (1 ^ 0x2a) << " ".length()) << " ".length();
        constants[79] = (2 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[80] = ((0x85 ^ 0xaa) << (" ".length() << " ".length()) ^ 43 + 148 - 170 + 166) << "   ".length();
        constants[81] = 835 + 2849 - 3406 + 3055 << " ".length();
        constants[82] = (0x9f ^ 0x94) << (" ".length() << " ".length());
        constants[83] = (0x80 ^ 0x9d) << " ".length();
        constants[84] = (151 + 166 - 225 + 81 ^ (0xf2 ^ 0xad) << " ".length()) << (" ".length() << " ".length());
        constants[85] = -((0x8d ^ 0x86) << " ".length() ^ (0x82 ^ 0xbd));
        constants[86] = (0x95 ^ 0x8e) << (" ".length() << " ".length());
        constants[87] = (77 + 169 - 172 + 101 ^ (0 ^ 0x5b) << " ".length()) << (" ".length() << " ".length());
        constants[88] = -((0x3f ^ 0x78) << " ".length() ^ 37 + 50 - 12 + 70);
        constants[89] = (0x4a ^ 0x41) << (" ".length() << " ".length()) ^ (0x2a ^ 0x65);
        constants[90] = (0xa1 ^ 0xb0) << " ".length();
        constants[91] = 0x77 ^ 0x16 ^ (0x98 ^ 0xb9) << " ".length();
        constants[92] = (0xaa ^ 0xb5 ^ (0x27 ^ 0x2c) << " ".length()) << (" ".length() << " ".length());
        constants[93] = 0x40 ^ 0x65 ^ (0x64 ^ 0x6b) & ~(0x53 ^ 0x5c);
        constants[94] = (142 + 21 - 78 + 72 ^ (2 ^ 0x45) << " ".length()) << " ".length();
        constants[95] = 0xaa ^ 0x83;
        constants[96] = (0x91 ^ 0x86) << " ".length() ^ (0x24 ^ 0x6f);
        constants[97] = (0x8f ^ 0x9a) << " ".length();
        constants[98] = 0x6c ^ 0x63 ^ (3 ^ 0xa) << (" ".length() << " ".length());
        constants[99] = 0x14 ^ 0x39;
        constants[100] = (" ".length() << (" ".length() << " ".length()) ^ (0x5b ^ 0x64)) << " ".length();
        constants[101] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[102] = "   ".length() << (0xbe ^ 0xbb) ^ (1 ^ 0x2a);
        constants[103] = -(0x13 ^ 0x1f);
        constants[104] = (" ".length() << " ".length() ^ (0x88 ^ 0x97)) << (" ".length() << " ".length());
        constants[105] = -(0x97 ^ 0xaa);
        constants[106] = 0x23 ^ 0x48;
        constants[107] = -((2 ^ 0x19) << " ".length() ^ (0xd3 ^ 0xa4));
        constants[108] = -(0x75 ^ 0x5a);
        constants[109] = -(0x88 ^ 0xad);
        constants[110] = 0x38 ^ 0x4d;
        constants[111] = -(0x1e ^ 0x39);
    }

    /**
     * These helpers are plain comparisons; boolean flags are passed to them as 1 or 0.
     */
    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNotSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int v) {
        return v != 0;
    }

    private static boolean isZero(int v) {
        return v == 0;
    }

    private static boolean isNonNegative(int v) {
        return v >= 0;
    }

    private static boolean isNonPositive(int v) {
        return v <= 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    /**
     * Long.compare returns a negative, zero or positive result, so a non-negative result means a
     * >= b without the overflow a subtraction could cause.
     */
    private static int compareLong(long a, long b) {
        return Long.compare(a, b);
    }

    /**
     * Clears every flag and drops serverList and the table. After this, any method that reads
     * constants throws NullPointerException until cinitclone runs again; lastActionTime and the
     * instance fields are left as they are.
     */
    public static void clears() {
        running = false;
        stepOneDone = false;
        stepTwoDone = false;
        stepThreeDone = false;
        stepFourDone = false;
        stepFiveDone = false;
        stepSixDone = false;
        pendingRefresh = false;
        pendingSync = false;
        paused = false;
        stopped = false;
        accepted = false;
        serverList = null;
        requestPending = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw, even though the method never
        // returns.
        throw (T) thrown;
    }
}
