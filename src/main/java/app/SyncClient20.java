/*
 * Runs one step of a game task and, separately, a polling sync with a remote server. Each update
 * call may finish or cancel the task, take one of several settings-gated branches that open a
 * dialog or the main menu, travel to the target map and zone, or navigate toward the game state's
 * target point once there. runSyncLoop keeps connecting while finished is set: it sends a hello if
 * needed, checks a status line, and on success stores messages, entries and an item table before
 * clearing finished. Every built string comes from byte arrays indexed through the constants
 * table, so initConstants must run first; the static initializer does this through cinitclone.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Target map, zone and position fields come from BaseTask; this class adds the monster index and
 * the shared sync state.
 */
public class SyncClient20 extends BaseTask {

static {
    Static.regClass(72);
    // Running this in the static initializer means the constants table and entries list exist
    // before any instance is built or runSyncLoop is called.
    cinitclone();
}

/**
 * Passed as the first argument to navigate. toString uses it as a position in World.monsterNames
 * only when it lies in 1 to length - 1; 0 or any value out of range falls back to the unnamed
 * label.
 */
public int index;
// Keeps the sync loop polling while set; cleared once the item list has been loaded.
public static boolean finished;
/**
 * Set each pass from whether the status line matched the expected text. While it is false, every
 * pass sends the client hello before reading; after a match it stays true across passes until a
 * later status fails to match.
 */
public static boolean handshakeOk;
/**
 * Each successful handshake appends the trimmed parts of the entry line. Nothing in the loop
 * empties it first, so a pass that fails later, during item parsing, leaves its entries in place
 * and the next pass adds more.
 */
public static ServerResponses entries;
/**
 * Becomes true once a hello has been sent; after that the timed wait screen is no longer shown at
 * the start of each pass.
 */
public static boolean greeted;
/**
 * Holds 90 ints filled by initConstants. The entries serve as array lengths, array positions and
 * byte values for every built string, and also as the port, an item id, a level and similar
 * arguments, so one entry may feed several unrelated uses.
 */
private static int[] constants;

/**
 * Can be called again after clears to rebuild the table and give entries a fresh, empty list.
 */
public static void cinitclone() {
        initConstants();
        entries = new ServerResponses();
    }

/**
 * The base state is reset first, and only then are the new targets written, so the task starts
 * with a clean inherited state. x is stored as the target map and y as the target zone, and the
 * tile kind is looked up from the map id alone.
 */
public void setup(final int index, final int x, final int y) {
        super.reset();
        this.targetMap = x;
        this.targetZone = y;
        this.index = index;
        super.tileKind = CurrentMap.kindOf(x);
    }

@Override
protected void update() {
        // The checks run in a fixed order and each branch that acts returns at once, so at most
        // one of stop, cancel, dialog, menu, skip, leave, navigate or travel happens per call; the
        // item-use branch is the one exception and falls through.
        if (shouldStop(GameState.getInstance())) {
            if (GameState.active) {
                // The argument is always true. When shouldStop holds but GameState.active is
                // false, the call does nothing at all.
                finish(0 != 0 || null == null);
                  return;
            }
        }
        else {
            // Unless tasks are paused, a busy game state cancels this task before any settings
            // branch is tried.
            if (!BaseTask.paused && GameState.getInstance().busy) {
                cancel();
                return;
            }
            if (SettingsForm2.secondOption) {
                // Both calendar fields must match the two stored values. When the level also
                // equals constants[3], fifthOption decides between opening the dialog and marking
                // the route active; whether or not the level matches, this branch ends by
                // rebuilding objects and entering the main menu.
                if (ConnectionManager2.getCalendarField(this.constants[1]) == SettingsForm2.secondValue && ConnectionManager2.getCalendarField(this.constants[2]) == SettingsForm2.firstValue) {
                    if (ConnectionManager2.getLevel() == this.constants[3]) {
                        if (SettingsForm2.fifthOption) {
                            GameScreen3.dialogManager.open();
                            return;
                        }
                        // The right-hand side is always true, so the route becomes active and not
                        // finished.
                        ConnectionManager2.routeActive = (0 != 0 || null == null);
                        ConnectionManager2.routeFinished = false;
                    }
                    GameScreen3.initObjects();
                    GameScreen3.mainMenu.enter();
                    return;
                }
                // Matches one step after the first branch: if secondValue is 20, a first field of
                // 21 with the same second field, a matching level and fifthOption off lands here
                // and flips the route to finished.
                if (ConnectionManager2.getCalendarField(this.constants[1]) == SettingsForm2.secondValue + 1 && ConnectionManager2.getCalendarField(this.constants[2]) == SettingsForm2.firstValue && ConnectionManager2.getLevel() == this.constants[3] && !SettingsForm2.fifthOption) {
                    ConnectionManager2.routeActive = false;
                    ConnectionManager2.routeFinished = (0 != 0 || null == null);
                    GameScreen3.initObjects();
                    GameScreen3.mainMenu.enter();
                    return;
                }
            }
            if (SettingsForm2.thirdOption) {
                // Once the connection manager reports it is initialized, this branch always
                // returns: it opens the dialog when the level matches and fifthOption is set, and
                // otherwise enters the main menu.
                if (ConnectionManager2.initialized) {
                    if (ConnectionManager2.getLevel() == this.constants[3] && SettingsForm2.fifthOption) {
                        GameScreen3.dialogManager.open();
                        return;
                    }
                    GameScreen3.initObjects();
                    GameScreen3.mainMenu.enter();
                    return;
                }
                else if (ConnectionManager2.getCalendarField(this.constants[1]) == SettingsForm2.thirdValue && ConnectionManager2.getCalendarField(this.constants[2]) == SettingsForm2.fourthValue && Dispatcher.hasItem(this.constants[5]) && !ConnectionManager2.initialized) {
                    PacketSender.getInstance().useItem(Dispatcher.item(this.constants[5]).index);
                    SocketFactory.sleep(200L);
                }
            }
            // Being on the target map and zone is required to act locally; otherwise the task
            // travels there instead.
            if (this.targetMap == CurrentMap.mapId && this.targetZone == CurrentMap.zoneId) {
                // A skip happens only when auto-skip is on, the dispatcher is ready, its level is
                // at most constants[6] and the current map is not blocked.
                if (Dispatcher.autoSkip && Dispatcher.isReady() && Dispatcher.level() <= this.constants[6] && !CurrentMap.isBlocked(CurrentMap.mapId)) {
                    BaseTask.skip();
                     return;
                }

                enter(this.constants[7]);

                // After entering, an abort with a live target hands that target to the game state
                // and leaves, rather than navigating.
                if (Dispatcher.aborted && target() != null) {
                    GameState.getInstance().currentTarget = target();
                    leave(this.constants[7]);
                     return;
                }

                // The point comes from the shared GameState target coordinates, not from this
                // task's own fields; the flag passed is true exactly when constants[4] is nonzero.
                this.navigate(this.index, this.pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), this.constants[4] != 0);

                 return;
            }
            else {
                // Uses the inherited target x and y set on BaseTask, not the GameState target used
                // above.
                this.travelTo(this.targetMap, this.targetZone, super.targetX, super.targetY);
                 return;
            }
        }
    }

@Override
    public String toString() {
        // Label is a fixed prefix, then the monster name when index is in range, then the
        // connected suffix.
        String suffix;
        // With no connection the suffix is empty rather than null, so the appends below never add
        // the text null.
        if (Dispatcher.connected2) {
            byte[] bs = new byte[constants[8]];
            bs[constants[4]] = (byte) constants[4];
            bs[constants[0]] = (byte) constants[9];
            bs[constants[10]] = (byte) constants[4];
            bs[constants[11]] = (byte) constants[12];
            bs[constants[13]] = (byte) constants[4];
            bs[constants[6]] = (byte) constants[14];
            suffix = StringCipher.bytesToString(bs);
        }
        else {
            suffix = "";
        }
        // Index 0 is deliberately excluded along with out-of-range values, so it also takes the
        // unnamed label.
        if (index > 0 && index < World.monsterNames.length) {
            byte[] bs = new byte[constants[15]];
            bs[constants[4]] = (byte) constants[4];
            bs[constants[0]] = (byte) constants[16];
            bs[constants[10]] = (byte) constants[4];
            bs[constants[11]] = (byte) constants[17];
            bs[constants[13]] = (byte) constants[4];
            bs[constants[6]] = (byte) constants[18];
            bs[constants[8]] = (byte) constants[4];
            bs[constants[19]] = (byte) constants[9];
            bs[constants[20]] = (byte) constants[4];
            bs[constants[21]] = (byte) constants[22];
            bs[constants[23]] = (byte) constants[4];
            bs[constants[1]] = (byte) constants[24];
            bs[constants[2]] = (byte) constants[4];
            bs[constants[25]] = (byte) constants[26];
            bs[constants[27]] = (byte) constants[4];
            bs[constants[28]] = (byte) constants[9];
            // String.valueOf on the builder gives its current contents, the same as calling
            // toString.
            return String.valueOf(new StringBuilder(StringCipher.bytesToString(bs)).append(World.monsterNames[index]).append(suffix));
        }
        // The fallback prefix repeats the named prefix's leading byte assignments in a shorter
        // array and leaves out its last two entries.
        byte[] bs = new byte[constants[27]];
        bs[constants[4]] = (byte) constants[4];
        bs[constants[0]] = (byte) constants[16];
        bs[constants[10]] = (byte) constants[4];
        bs[constants[11]] = (byte) constants[17];
        bs[constants[13]] = (byte) constants[4];
        bs[constants[6]] = (byte) constants[18];
        bs[constants[8]] = (byte) constants[4];
        bs[constants[19]] = (byte) constants[9];
        bs[constants[20]] = (byte) constants[4];
        bs[constants[21]] = (byte) constants[22];
        bs[constants[23]] = (byte) constants[4];
        bs[constants[1]] = (byte) constants[24];
        bs[constants[2]] = (byte) constants[4];
        bs[constants[25]] = (byte) constants[26];
        return String.valueOf(new StringBuilder(StringCipher.bytesToString(bs)).append(suffix));
    }

// Polls the sync server until the message, entry and item lists have been received.
public static void runSyncLoop() {
        // Every exception thrown in the body is caught and the loop simply continues, so the only
        // exits are finished being cleared after a full parse or by clears.
        while (SyncClient20.finished) {
        try {
            if (!SyncClient20.greeted) {
                GameScreen3.showWaitTimed();
            }
            // The delay comes before every attempt, including the first, so each retry is paced at
            // just over three seconds.
            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[29]];
            hostBytes[constants[4]] = (byte) constants[4];
            hostBytes[constants[0]] = (byte) constants[30];
            hostBytes[constants[10]] = (byte) constants[4];
            hostBytes[constants[11]] = (byte) constants[31];
            hostBytes[constants[13]] = (byte) constants[4];
            hostBytes[constants[6]] = (byte) constants[32];
            hostBytes[constants[8]] = (byte) constants[4];
            hostBytes[constants[19]] = (byte) constants[33];
            hostBytes[constants[20]] = (byte) constants[4];
            hostBytes[constants[21]] = (byte) constants[34];
            hostBytes[constants[23]] = (byte) constants[4];
            hostBytes[constants[1]] = (byte) constants[35];
            hostBytes[constants[2]] = (byte) constants[4];
            hostBytes[constants[25]] = (byte) constants[36];
            hostBytes[constants[27]] = (byte) constants[4];
            hostBytes[constants[28]] = (byte) constants[33];
            hostBytes[constants[15]] = (byte) constants[4];
            hostBytes[constants[37]] = (byte) constants[36];
            hostBytes[constants[38]] = (byte) constants[4];
            hostBytes[constants[39]] = (byte) constants[40];
            hostBytes[constants[41]] = (byte) constants[4];
            hostBytes[constants[42]] = (byte) constants[43];
            hostBytes[constants[44]] = (byte) constants[4];
            hostBytes[constants[45]] = (byte) constants[33];
            hostBytes[constants[46]] = (byte) constants[4];
            hostBytes[constants[47]] = (byte) constants[31];
            hostBytes[constants[48]] = (byte) constants[4];
            hostBytes[constants[49]] = (byte) constants[32];
            hostBytes[constants[50]] = (byte) constants[4];
            hostBytes[constants[51]] = (byte) constants[30];
            final String str = StringCipher.bytesToString(hostBytes);
            // The port is taken from the table instead of a literal.
            final int n = constants[52];
            // Try-with-resources closes the socket at the end of each pass, so every retry opens a
            // new connection.
            try (Socket socket = SocketFactory.open(str, n)) {
                final OutputStream outputStream = socket.getOutputStream();
                // Autoflush is on because the second argument is always true, so println sends the
                // hello at once without an explicit flush.
                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), 0 != 0 || null == null);
                final InputStream inputStream = socket.getInputStream();
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                if (!SyncClient20.handshakeOk) {
                    printWriter.println(LoginScreen2.clientHello);
                    SyncClient20.greeted = (0 != 0 || null == null);
                }
                // readLine returns null when the server closes the stream, and trim then throws;
                // the catch below reports that as a connection failure and the loop retries.
                final String status = bufferedReader.readLine().trim();
                byte[] okBytes = new byte[constants[10]];
                okBytes[constants[4]] = (byte) constants[4];
                okBytes[constants[0]] = (byte) constants[30];
                // An exact match is required; any other status leaves handshakeOk false so the
                // next pass sends the hello again.
                SyncClient20.handshakeOk = status.equals(StringCipher.bytesToString(okBytes));
                if (SyncClient20.handshakeOk) {
                    // The reply order matters: a first message, a count, that many lines, another
                    // message, the item line and then the entry line. Reading them in any other
                    // order would assign the wrong lines.
                    final String motd = bufferedReader.readLine();
                    // A count that is not a number throws and is reported as a connection failure;
                    // zero or a negative count simply reads no lines.
                    final int count = Integer.parseInt(bufferedReader.readLine());
                    final StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < count; i++) {
                        // A separator is added after every line, including the last, so two lines
                        // a and b produce a, separator, b, separator.
                        final StringBuffer appended = sb.append(bufferedReader.readLine());
                        byte[] lineBreak = new byte[constants[10]];
                        lineBreak[constants[4]] = (byte) constants[4];
                        lineBreak[constants[0]] = (byte) constants[23];
                        appended.append(StringCipher.bytesToString(lineBreak));
                    }
                    final String line = bufferedReader.readLine();
                    // The three messages are added in the order received: the first line, the
                    // joined block and the closing line.
                    GameScreen4.messages3.addElement(motd);
                    GameScreen4.messages3.addElement(sb.toString());
                    GameScreen4.messages3.addElement(line);
                    final String itemLine = bufferedReader.readLine();
                    final String entryLine = bufferedReader.readLine();
                    byte[] listSeparator = new byte[constants[10]];
                    listSeparator[constants[4]] = (byte) constants[4];
                    listSeparator[constants[0]] = (byte) constants[53];
                    // Each part is trimmed before it is stored, so whitespace around the
                    // separators is dropped.
                    final String[] entryParts = NetworkClient4.split(entryLine, StringCipher.bytesToString(listSeparator));
                    for (int j = 0; j < entryParts.length; j++) {
                        SyncClient20.entries.addElement(entryParts[j].trim());
                    }
                    // The active dialog is cleared before parsing, so it stays cleared even when
                    // item parsing fails.
                    GameScreen3.activeDialog = null;
                    try {
                        byte[] rowSeparator = new byte[constants[10]];
                        rowSeparator[constants[4]] = (byte) constants[4];
                        rowSeparator[constants[0]] = (byte) constants[53];
                        // Rows use the same separator bytes as the entry list.
                        final String[] rows = NetworkClient4.split(itemLine, StringCipher.bytesToString(rowSeparator));
                        // All five arrays are replaced at once, sized to the row count. If a later
                        // row fails to parse, the arrays remain replaced, with that row and every
                        // later slot still null or zero.
                        GameMidlet.itemNames = new String[rows.length];
                        GameMidlet.itemValues = new String[rows.length];
                        GameMidlet.itemCodes = new short[rows.length];
                        GameMidlet.itemFlags = new byte[rows.length];
                        GameMidlet.itemIds = new int[rows.length];
                        for (int k = 0; k < rows.length; k++) {
                            final String row = rows[k].trim();
                            byte[] fieldSeparator = new byte[constants[10]];
                            fieldSeparator[constants[4]] = (byte) constants[4];
                            fieldSeparator[constants[0]] = (byte) constants[54];
                            // Fields need at least four parts. A row with three fields throws an
                            // index error, and a flag outside -128 to 127 or a non-numeric code
                            // throws a number error; both are handled by the catch below.
                            final String[] fields = NetworkClient4.split(row, StringCipher.bytesToString(fieldSeparator));
                            GameMidlet.itemNames[k] = fields[0];
                            // The index expression is 2 >>> 1, which is 1; the next two lines use
                            // 2 and 3.
                            GameMidlet.itemValues[k] = fields["  ".length() >>> " ".length()];
                            GameMidlet.itemCodes[k] = Short.parseShort(fields["  ".length()]);
                            GameMidlet.itemFlags[k] = Byte.parseByte(fields["   ".length()]);
                            // The id is the row's position, so the first row gets 0 no matter what
                            // the server sent.
                            GameMidlet.itemIds[k] = k;
                        }
                        // The save and record deletion happen before the menu opens, and finished
                        // is cleared last, so the loop stops only once everything has been stored.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        SyncClient20.finished = false;
                    }
                    catch (Exception ex) {
                        // Reached only on a parse failure; finished stays set, so the whole
                        // exchange is repeated on the next pass.
                        byte[] errorBytes = new byte[constants[31]];
                        errorBytes[constants[4]] = (byte) constants[4];
                        errorBytes[constants[0]] = (byte) constants[55];
                        errorBytes[constants[10]] = (byte) constants[29];
                        errorBytes[constants[11]] = (byte) constants[56];
                        errorBytes[constants[13]] = (byte) constants[4];
                        errorBytes[constants[6]] = (byte) constants[57];
                        errorBytes[constants[8]] = (byte) constants[4];
                        errorBytes[constants[19]] = (byte) constants[9];
                        errorBytes[constants[20]] = (byte) constants[4];
                        errorBytes[constants[21]] = (byte) constants[58];
                        errorBytes[constants[23]] = (byte) constants[4];
                        errorBytes[constants[1]] = (byte) constants[59];
                        errorBytes[constants[2]] = (byte) constants[4];
                        errorBytes[constants[25]] = (byte) constants[60];
                        errorBytes[constants[27]] = (byte) constants[4];
                        errorBytes[constants[28]] = (byte) constants[61];
                        errorBytes[constants[15]] = (byte) constants[4];
                        errorBytes[constants[37]] = (byte) constants[9];
                        errorBytes[constants[38]] = (byte) constants[4];
                        errorBytes[constants[39]] = (byte) constants[61];
                        errorBytes[constants[41]] = (byte) constants[4];
                        errorBytes[constants[42]] = (byte) constants[60];
                        errorBytes[constants[44]] = (byte) constants[4];
                        errorBytes[constants[45]] = (byte) constants[18];
                        errorBytes[constants[46]] = (byte) constants[4];
                        errorBytes[constants[47]] = (byte) constants[62];
                        errorBytes[constants[48]] = (byte) constants[4];
                        errorBytes[constants[49]] = (byte) constants[9];
                        errorBytes[constants[50]] = (byte) constants[4];
                        errorBytes[constants[51]] = (byte) constants[22];
                        errorBytes[constants[29]] = (byte) constants[4];
                        errorBytes[constants[63]] = (byte) constants[24];
                        errorBytes[constants[9]] = (byte) constants[4];
                        errorBytes[constants[64]] = (byte) constants[65];
                        errorBytes[constants[66]] = (byte) constants[4];
                        errorBytes[constants[67]] = (byte) constants[62];
                        errorBytes[constants[68]] = (byte) constants[4];
                        errorBytes[constants[69]] = (byte) constants[9];
                        errorBytes[constants[70]] = (byte) constants[4];
                        errorBytes[constants[71]] = (byte) constants[22];
                        errorBytes[constants[72]] = (byte) constants[4];
                        errorBytes[constants[73]] = (byte) constants[74];
                        errorBytes[constants[75]] = (byte) constants[4];
                        errorBytes[constants[76]] = (byte) constants[77];
                        errorBytes[constants[53]] = (byte) constants[4];
                        errorBytes[constants[78]] = (byte) constants[79];
                        errorBytes[constants[33]] = (byte) constants[4];
                        errorBytes[constants[80]] = (byte) constants[74];
                        errorBytes[constants[81]] = (byte) constants[4];
                        errorBytes[constants[30]] = (byte) constants[77];
                        GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
                    }
                }
                else {
                    // On a status mismatch the server's following line is shown to the user as the
                    // reason.
                    GameScreen3.showMessage(bufferedReader.readLine());
                }
            }
            catch (Exception ex2) {
                // Covers connection failures, closed streams and bad counts alike: the trace is
                // printed, a fixed message is shown and the loop carries on.
                ex2.printStackTrace();
                byte[] failureBytes = new byte[constants[40]];
                failureBytes[constants[4]] = (byte) constants[4];
                failureBytes[constants[0]] = (byte) constants[82];
                failureBytes[constants[10]] = (byte) constants[4];
                failureBytes[constants[11]] = (byte) constants[62];
                failureBytes[constants[13]] = (byte) constants[4];
                failureBytes[constants[6]] = (byte) constants[83];
                failureBytes[constants[8]] = (byte) constants[4];
                failureBytes[constants[19]] = (byte) constants[18];
                failureBytes[constants[20]] = (byte) constants[4];
                failureBytes[constants[21]] = (byte) constants[84];
                failureBytes[constants[23]] = (byte) constants[4];
                failureBytes[constants[1]] = (byte) constants[9];
                failureBytes[constants[2]] = (byte) constants[4];
                failureBytes[constants[25]] = (byte) constants[26];
                failureBytes[constants[27]] = (byte) constants[4];
                failureBytes[constants[28]] = (byte) constants[62];
                failureBytes[constants[15]] = (byte) constants[29];
                failureBytes[constants[37]] = (byte) constants[85];
                failureBytes[constants[38]] = (byte) constants[4];
                failureBytes[constants[39]] = (byte) constants[9];
                failureBytes[constants[41]] = (byte) constants[4];
                failureBytes[constants[42]] = (byte) constants[14];
                failureBytes[constants[44]] = (byte) constants[29];
                failureBytes[constants[45]] = (byte) constants[86];
                failureBytes[constants[46]] = (byte) constants[4];
                failureBytes[constants[47]] = (byte) constants[26];
                failureBytes[constants[48]] = (byte) constants[4];
                failureBytes[constants[49]] = (byte) constants[9];
                failureBytes[constants[50]] = (byte) constants[4];
                failureBytes[constants[51]] = (byte) constants[18];
                failureBytes[constants[29]] = (byte) constants[29];
                failureBytes[constants[63]] = (byte) constants[87];
                failureBytes[constants[9]] = (byte) constants[4];
                failureBytes[constants[64]] = (byte) constants[57];
                failureBytes[constants[66]] = (byte) constants[4];
                failureBytes[constants[67]] = (byte) constants[9];
                failureBytes[constants[68]] = (byte) constants[4];
                failureBytes[constants[69]] = (byte) constants[26];
                failureBytes[constants[70]] = (byte) constants[29];
                failureBytes[constants[71]] = (byte) constants[88];
                failureBytes[constants[72]] = (byte) constants[4];
                failureBytes[constants[73]] = (byte) constants[57];
                failureBytes[constants[75]] = (byte) constants[4];
                failureBytes[constants[76]] = (byte) constants[9];
                failureBytes[constants[53]] = (byte) constants[4];
                failureBytes[constants[78]] = (byte) constants[22];
                failureBytes[constants[33]] = (byte) constants[4];
                failureBytes[constants[80]] = (byte) constants[74];
                failureBytes[constants[81]] = (byte) constants[4];
                failureBytes[constants[30]] = (byte) constants[77];
                failureBytes[constants[31]] = (byte) constants[4];
                failureBytes[constants[32]] = (byte) constants[79];
                failureBytes[constants[89]] = (byte) constants[4];
                failureBytes[constants[34]] = (byte) constants[74];
                failureBytes[constants[35]] = (byte) constants[4];
                failureBytes[constants[36]] = (byte) constants[77];
                GameScreen3.showMessage(StringCipher.bytesToString(failureBytes));
            }
        }
        catch (Exception ex) {
            continue;
        }
        }
    }

/**
 * Each entry is ordinary int arithmetic on literals and string lengths; " ".length() is 1 and "
 * ".length() is 3. The values are fixed once the class has loaded, and changing any of them
 * changes every array built from that entry.
 */
private static void initConstants() {
        constants = new int[90];
        constants[0] = " ".length();
        constants[1] = 0x25 ^ 0x2e;
        constants[2] = "   ".length() << (" ".length() << " ".length());
        constants[3] = 84 + 27 - 104 + 150;
        constants[4] = (0xa0 ^ 0x89 ^ (0x77 ^ 0x6e) << (" ".length() << " ".length()))
                & (231 + 210 - 297 + 111 ^ (0x72 ^ 0x2b) << " ".length() ^ -" ".length());
        constants[5] = (0x70 ^ 0x53) << "   ".length();
        constants[6] = 47 + 64 - 25 + 77 ^ (0x5f ^ 0xc) << " ".length();
        constants[7] = -" ".length();
        constants[8] = "   ".length() << " ".length();
        constants[9] = " ".length() << (0xa ^ 0xf);
        constants[10] = " ".length() << " ".length();
        constants[11] = "   ".length();
        constants[12] = (0x27 ^ 0x68 ^ (0x4d ^ 0x44) << "   ".length())
                << (" ".length() << (" ".length() << " ".length()));
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = 0x36 ^ 0x5d;
        constants[15] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[16] = (0x26 ^ 0x33) << (" ".length() << " ".length());
        constants[17] = -(0xe ^ 0x2e);
        constants[18] = (0xd ^ 0x3a) << " ".length();
        constants[19] = 0x36 ^ 0x17 ^ (0x41 ^ 0x52) << " ".length();
        constants[20] = " ".length() << "   ".length();
        constants[21] = 0xc9 ^ 0xc0;
        constants[22] = 0x64 ^ 0x17;
        constants[23] = (1 ^ 0x78 ^ (0x7d ^ 0x62) << (" ".length() << " ".length())) << " ".length();
        constants[24] = -(0x76 ^ 0x69);
        constants[25] = 0x32 ^ 0x3f;
        constants[26] = (21 + 151 - 76 + 57 ^ (0x94 ^ 0xb5) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[27] = (0x6f ^ 0x68) << " ".length();
        constants[28] = 0x6a ^ 0x73 ^ (0x3f ^ 0x34) << " ".length();
        constants[29] = (0xb6 ^ 0xb9) << " ".length();
        constants[30] = 0xbc ^ 0x8d;
        constants[31] = (0x72 ^ 0x6b) << " ".length();
        constants[32] = 0x48 ^ 0x7b;
        constants[33] = (0x1e ^ 9) << " ".length();
        constants[34] = 0x40 ^ 0x75;
        constants[35] = ((0x59 ^ 0x4a) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
        constants[36] = 0x92 ^ 0xa5;
        constants[37] = (0xdb ^ 0x90) << " ".length() ^ 40 + 120 - 88 + 63;
        constants[38] = (104 + 122 - 99 + 24 ^ (0x8c ^ 0xc3) << " ".length()) << " ".length();
        constants[39] = 0x2d ^ 0x3e;
        constants[40] = (0x20 ^ 0x27) << "   ".length();
        constants[41] = (0x1f ^ 0x1a) << (" ".length() << " ".length());
        constants[42] = 0x88 ^ 0x9d;
        constants[43] = 0x7b ^ 0x24 ^ (0x85 ^ 0xb6) << " ".length();
        constants[44] = (0xa6 ^ 0xad) << " ".length();
        constants[45] = 0x6d ^ 0x7a;
        constants[46] = "   ".length() << "   ".length();
        constants[47] = (0xb7 ^ 0xb2) << "   ".length() ^ (0x6d ^ 0x5c);
        constants[48] = (0x61 ^ 0x14 ^ (0x9c ^ 0x93) << "   ".length()) << " ".length();
        constants[49] = 191 + 145 - 244 + 129 ^ (0xe ^ 0x6d) << " ".length();
        constants[50] = ((0x22 ^ 0x17) << " ".length() ^ (0xae ^ 0xc3)) << (" ".length() << " ".length());
        constants[51] = 0x5d ^ 0x40;
        constants[52] = 436 + 1393 - -197 + 1307 << " ".length();
        constants[53] = (0x34 ^ 0x3f) << (" ".length() << " ".length());
        constants[54] = ((0xbd ^ 0xb4) << " ".length() ^ (0x3a ^ 0x35)) << " ".length();
        constants[55] = (128 + 44 - 110 + 85 ^ " ".length() << (0x5d ^ 0x5a)) << (" ".length() << " ".length());
        constants[56] = -(0x41 ^ 0x4a ^ (0x39 ^ 0x28) << " ".length());
        constants[57] = 0x6f ^ 6;
        constants[58] = ((0x68 ^ 0x7b) << "   ".length() ^ 108 + 91 - 155 + 87) << (" ".length() << " ".length());
        constants[59] = 99 + 194 - 170 + 86 ^ (0xcd ^ 0x92) << " ".length();
        constants[60] = 0x67 ^ 0x3c ^ (0x61 ^ 0x7c) << " ".length();
        constants[61] = (0x39 ^ 0x20) << (" ".length() << " ".length());
        constants[62] = (0x85 ^ 0x88) << "   ".length();
        constants[63] = 0x21 ^ 0x3e;
        constants[64] = 0x38 ^ 0x19;
        constants[65] = (0xd2 ^ 0xc5) << " ".length() ^ (0x50 ^ 0x1d);
        constants[66] = (0x27 ^ 0x36) << " ".length();
        constants[67] = (0x18 ^ 0x1d) << (0x64 ^ 0x61) ^ 48 + 119 - 66 + 30;
        constants[68] = (0xc9 ^ 0xbe ^ (0x3b ^ 4) << " ".length()) << (" ".length() << " ".length());
        constants[69] = 0x67 ^ 0x42;
        constants[70] = (0x96 ^ 0x9f ^ (0x2f ^ 0x22) << " ".length()) << " ".length();
        constants[71] = (0x1d ^ 0x22) << " ".length() ^ (0xf8 ^ 0xa1);
        constants[72] = (0x76 ^ 0x37 ^ (0xbb ^ 0xaa) << (" ".length() << " ".length())) << "   ".length();
        constants[73] = 0x53 ^ 0x7a;
        constants[74] = 0xa ^ 0x6f;
        constants[75] = (0xbd ^ 0xa8) << " ".length();
        constants[76] = (0x1b ^ 0x6c) << " ".length() ^ 134 + 129 - 179 + 113;
        constants[77] = (16 + 56 - 58 + 153 ^ (0xf9 ^ 0xb6) << " ".length()) << " ".length();
        constants[78] = 0x27 ^ 0xa;
        constants[79] = (0x53 ^ 0x68) << " ".length();
        constants[80] = 0x33 ^ 0x1c;
        constants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[82] = 0xfb ^ 0xc4 ^ (0x81 ^ 0x9c) << (" ".length() << " ".length());
        constants[83] = -(0xc8 ^ 0xc4);
        constants[84] = 0x46 ^ 0x21;
        constants[85] = -("   ".length() ^ (0x93 ^ 0x8c) << " ".length());
        constants[86] = -(0x7d ^ 0x3c);
        constants[87] = -(0x63 ^ 0x4c);
        constants[88] = -((0xc6 ^ 0xb7) << " ".length() ^ 180 + 37 - 210 + 192);
        constants[89] = (0x5c ^ 0x51) << (" ".length() << " ".length());
    }

    /**
     * Clearing finished stops runSyncLoop after its current pass. With constants and entries set
     * to null, update, toString and any new sync pass would throw NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        SyncClient20.finished = false;
        SyncClient20.handshakeOk = false;
        SyncClient20.entries = null;
        SyncClient20.greeted = false;
        SyncClient20.constants = null;
    }
}
