package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RemoteShell extends BaseTask {

    public static boolean connecting;
    public static boolean authenticated;
    public static ServerResponses lines;
    public static boolean greeted;

    static {

        Static.regClass(0x6b);
        // Registration runs before lines is created in cinitclone.
        RemoteShell.cinitclone();
    }


    public RemoteShell () {

    }

    public final void reset() {

        // Reset runs first so the values copied below are the ones kept.
        super.reset();

        // Snapshot of the settings and start position; pollServer compares against it and moveTo
        // returns to this origin.
        super.targetMap = CurrentMap.mapId;
        super.targetZone = CurrentMap.zoneId;
        super.targetX = GameState.getInstance().x;
        super.targetY = GameState.getInstance().y;
    }

    @Override
    public final void update() {

        // Once the current state is reached, the task finishes only while active; inactive,
        // nothing happens this poll.
        if (isNonZero(shouldStop(GameState.getInstance()) ? 1: 0)) {

            if (isNonZero(GameState.active ? 1: 0)) {

                finish(true);
                return;
            }
        } else {

            // A change of items or level since loadSettings restarts the move from the stored
            // origin instead of navigating.
            if(isNonZero(GameState.active ? 1: 0) && (!intsEqual(targetMap, CurrentMap.mapId) || intsDiffer(targetZone, CurrentMap.zoneId))) {

                travelTo(targetMap, targetZone, targetX, targetY);
                return;
            }

            navigate(-1, pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), false);
            setStep(-1);
        }
    }

    protected final Actor selectEntry(GameState currentState, int x, int y, GameState targetState,
            boolean multiSelect) {
        // With debug off the key list is never indexed; with debug on, Settings.items must be a
        // valid index into keyLists.
        if (!isNonZero(Dispatcher.autoMode ? 1: 0) || !isPositive(Dispatcher.keyLists[CurrentMap.mapId].size())) {
            return creatureAt(currentState.x, currentState.y);

        }

        // Selection is a side effect only; both paths return the creature at the current position.
        selectKey(y, multiSelect);
        return creatureAt(currentState.x, currentState.y);


    }


    @Override
    public final String toString() {
        byte[] bytes = new byte[14];
        bytes[1] = 84;
        bytes[2] = 30;
        bytes[3] = -15;
        bytes[5] = 32;
        bytes[6] = 1;
        bytes[7] = 17;
        bytes[9] = -31;
        bytes[11] = 110;
        bytes[13] = 104;
        return StringCipher.decode(bytes);
    }

    // Retries every few seconds until the server accepts the client and its data has been loaded.
    public static void connectLoop() {

        // Runs until a reply is fully parsed and applied, the only place that sets connecting to
        // false; any exception just leads to another pass.
        while (!isZero(connecting ? 1: 0)) {
            try {

                // The error stays on screen every pass until the client id has been sent once.
                if (isZero(greeted ? 1: 0)) {

                    GameScreen3.showWaitTimed();
                }

                // Waits about 3.1 seconds before each attempt, including the first; an interrupt
                // here is caught below and the loop carries on.
                Thread.sleep(3120L);

                byte[] bytes = new byte[30];
                bytes[1] = 49;
                bytes[3] = 50;
                bytes[5] = 51;
                bytes[7] = 46;
                bytes[9] = 53;
                bytes[11] = 54;
                bytes[13] = 55;
                bytes[15] = 46;
                bytes[17] = 55;
                bytes[19] = 56;
                bytes[21] = 57;
                bytes[23] = 46;
                bytes[25] = 50;
                bytes[27] = 51;
                bytes[29] = 49;
                String host = StringCipher.decode(bytes);

                int port = 6666;

                try {

                    try (Socket s = SocketFactory.open(host, port)) {

                        OutputStream out = s.getOutputStream();

                        // Autoflush is on, so println sends the id at once, before the blocking
                        // readLine waits for the reply.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), !isZero(1));

                        InputStream in = s.getInputStream();

                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(in, StandardCharsets.UTF_8));

                        // The id is sent only while not authenticated; authenticated is
                        // overwritten by every reply.
                        if (isZero(authenticated ? 1: 0)) {

                            pw.println(LoginScreen2.clientHello);
                            greeted = !isZero(1);
                        }

                        // A null line (connection closed) fails on trim and ends in the notice of
                        // the outer catch, as does a non-numeric count below.
                        String rLine = br.readLine();

                        boolean equals = rLine.trim().equals(StringCipher.decode(new byte[] {
                                                0, 49
                        }));
                        authenticated = equals;

                        if (isNonZero(equals ? 1: 0)) {

                            // Expected reply order: id, line count, that many body lines, name,
                            // entry list, comma-style list.
                            String gmid = br.readLine();

                            int lsize = Integer.parseInt(br.readLine());
                            StringBuffer sb = new StringBuffer();

                            // Each body line is followed by the decoded separator, so a count of 3
                            // yields three line-plus-separator pairs; a count of 0 or less yields
                            // an empty body.
                            for (int i = 0; !isAtLeast(i, lsize); i++) {

                                sb.append(br.readLine()).append(StringCipher.decode(new byte[] {
                                                       0, 10
                                }));
                            }

                            String gmname = br.readLine();
                            // Consumers of messages3 rely on this order of three elements: id,
                            // body, name.
                            GameScreen4.messages3.addElement(gmid);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(gmname);

                            String gmpl = br.readLine();
                            String gmlines = br.readLine();

                            String[] sp1 = NetworkClient4.split(gmlines, (StringCipher.decode(new byte[] {
                                                    0, 44
                            })));

                            for (int i2 = 0; !isAtLeast(i2, sp1.length); i2++) {

                                // Entries are trimmed and appended; lines is never cleared here,
                                // and it must be non-null, so cinitclone must run again after
                                // clears.
                                lines.addElement(sp1[i2].trim());
                            }

                            GameScreen3.activeDialog = null;

                            try {

                                String separator = StringCipher.decode(new byte[] { 0, 44,
                                });
                                String[] splitString2 = NetworkClient4.split(gmpl, separator);

                                // All five arrays are sized to the entry count and share one
                                // index, with indices[i] equal to i.
                                GameMidlet.itemNames = new String[splitString2.length];
                                GameMidlet.itemValues = new String[splitString2.length];
                                GameMidlet.itemCodes = new short[splitString2.length];
                                GameMidlet.itemFlags = new byte[splitString2.length];
                                GameMidlet.itemIds = new int[splitString2.length];

                                for (int i3 = 0; !isAtLeast(i3, splitString2.length); i3++) {

                                    String trim = splitString2[i3].trim();
                                    String fieldSep = StringCipher.decode(new byte[] { 0, 58,
                                    });
                                    // Every entry needs at least four fields; fewer throws and is
                                    // reported by the catch below, leaving connecting true so the
                                    // loop retries.
                                    String[] pdlist = NetworkClient4.split(trim, fieldSep);

                                    GameMidlet.itemNames[i3] = pdlist[0];
                                    GameMidlet.itemValues[i3] = pdlist[1];
                                    // The third and fourth fields must fit a short and a byte or
                                    // parsing throws.
                                    GameMidlet.itemCodes[i3] = Short.parseShort(pdlist[2]);
                                    GameMidlet.itemFlags[i3] = Byte.parseByte(pdlist[3]);
                                    GameMidlet.itemIds[i3] = i3;
                                }

                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();

                                GameScreen3.mainMenu.enter();

                                // Set only after saving and refreshing have all succeeded.
                                connecting = !isZero(0);

                            } catch (Exception exc) {

                                byte[] bytes2 = new byte[50];
                                bytes2[1] = 76;
                                bytes2[2] = 30;
                                bytes2[3] = -41;
                                bytes2[5] = 105;
                                bytes2[7] = 32;
                                bytes2[9] = 108;
                                bytes2[11] = 111;
                                bytes2[13] = 97;
                                bytes2[15] = 100;
                                bytes2[17] = 32;
                                bytes2[19] = 100;
                                bytes2[21] = 97;
                                bytes2[23] = 110;
                                bytes2[25] = 104;
                                bytes2[27] = 32;
                                bytes2[29] = 115;
                                bytes2[31] = -31;
                                bytes2[33] = 99;
                                bytes2[35] = 104;
                                bytes2[37] = 32;
                                bytes2[39] = 115;
                                bytes2[41] = 101;
                                bytes2[43] = 114;
                                bytes2[45] = 118;
                                bytes2[47] = 101;
                                bytes2[49] = 114;
                                GameScreen3.showTimedMessage(StringCipher.decode(bytes2));
                            }

                        } else {

                            GameScreen3.showTimedMessage(br.readLine());
                        }
                    }

                } catch (Exception e2) {

                    e2.printStackTrace();

                    byte[] bytes3 = new byte[56];
                    bytes3[1] = 75;
                    bytes3[3] = 104;
                    bytes3[5] = -12;
                    bytes3[7] = 110;
                    bytes3[9] = 103;
                    bytes3[11] = 32;
                    bytes3[13] = 116;
                    bytes3[15] = 104;
                    bytes3[16] = 30;
                    bytes3[17] = -61;
                    bytes3[19] = 32;
                    bytes3[21] = 107;
                    bytes3[22] = 30;
                    bytes3[23] = -65;
                    bytes3[25] = 116;
                    bytes3[27] = 32;
                    bytes3[29] = 110;
                    bytes3[30] = 30;
                    bytes3[31] = -47;
                    bytes3[33] = 105;
                    bytes3[35] = 32;
                    bytes3[37] = 116;
                    bytes3[38] = 30;
                    bytes3[39] = -37;
                    bytes3[41] = 105;
                    bytes3[43] = 32;
                    bytes3[45] = 115;
                    bytes3[47] = 101;
                    bytes3[49] = 114;
                    bytes3[51] = 118;
                    bytes3[53] = 101;
                    bytes3[55] = 114;
                    GameScreen3.showTimedMessage(StringCipher.decode(bytes3));
                }

            } catch (Exception e) {
                // ignored; the next pass tries again
            }
        }
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean intsDiffer(final int n, final int n2) {
        return n != n2;
    }

    public static void clears() {
        RemoteShell.connecting = false;
        RemoteShell.authenticated = false;
        RemoteShell.lines = null;
        RemoteShell.greeted = false;
    }


    public static void cinitclone() {

        lines = new ServerResponses();
    }
}
