/*
 * A combat task fights at a saved map and zone and travels back when the player has left it, and a
 * static loop polls a fixed server until it loads data. Each update either finishes the task,
 * fights or travels, depending on game state and the current map and zone. execute() repeats while
 * halted is set: it waits, opens a new socket, sends a hello until accepted, and then reads a
 * fixed sequence of lines. Those lines fill the message list, challengeList and the GameMidlet
 * item arrays. Only a full parse clears halted; clears() resets all the shared static flags.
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

public class ServerConnector10 extends BaseTask {

    /**
     * Controls the execute loop; the only place inside that loop that sets it false is the end of
     * a fully parsed world list.
     */
    public static boolean halted;
    /**
     * Set from the first reply line of each round; while it is true, later rounds skip sending the
     * hello.
     */
    public static boolean authenticated;
    public static ServerResponses challengeList;
    /**
     * Set once the hello has been sent, after which rounds no longer show the timed wait screen.
     */
    public static boolean greeted;

    static {
        Static.regClass(7);
        // Creates challengeList here so that execute can append to it; clears() sets it to null,
        // so this must run again before another authenticated round.
        cinitclone();
    }

    public static void cinitclone() {
        challengeList = new ServerResponses();
    }

    /**
     * Saves the current map and zone as the target, so update fights where the task was reset and
     * travels back there later.
     */
    public void reset() {
        super.reset();
        targetMap = CurrentMap.mapId;
        targetZone = CurrentMap.zoneId;
    }

    @Override
    protected void update() {
        // When the player cannot act, revive only while auto is on; otherwise fight at the saved
        // map and zone, or travel back there if the player has left it.
        if (shouldStop(GameState.getInstance())) {
            if (GameState.active) {
                finish(true);
            }
        } else if (CurrentMap.mapId == targetMap && CurrentMap.zoneId == targetZone) {
            fight();
        } else {
            travelTo(targetMap, targetZone, targetX, targetY);
        }
    }

    @Override
    public String toString() {
        String s;
        // The settings mode chooses which of two decoded labels goes between the decoded prefix
        // and the decoded suffix.
        if (Settings.mode == 0) {
            s = StringCipher.decode(new byte[]{0, 84, 0, 101, 0, 108, 0, 101, 0, 32, 1, 17, 0, -31, 0, 110, 0, 104, 0, 32,
                    0, 110, 0, 103, 1, -80, 30, -35, 0, 105});
        } else {
            s = StringCipher.decode(new byte[]{1, 16, 0, -31, 0, 110, 0, 104, 0, 32, 0, 116, 0, 114, 0, 111, 0, 110, 0, 103,
                    0, 32, 0, 116, 30, -89, 0, 109});
        }

        final String str1 = s;

        final byte[] prefix = new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 80, 0, 75, 0, 58, 0, 32, 0, 40};

        final StringBuilder builder = new StringBuilder(StringCipher.decode(prefix)).append(str1);
        final byte[] suffix = new byte[]{0, 41};
        return builder.append(StringCipher.decode(suffix)).toString();
    }

    // keeps polling the server while the flag is set; cleared once the list has been loaded
    public static void execute() {
        try {
        while (halted) {
            try {
                if (!greeted) {
                    GameScreen3.showWaitTimed();
                }

                // Each round, including the first, waits 3120 ms before connecting, which paces
                // the retries.
                Thread.sleep(3120L);

                final byte[] hostBytes = new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
                        0, 57, 0, 46, 0, 50, 0, 51, 0, 49};
                final String s2 = StringCipher.decode(hostBytes);
                final int port = 6666;

                try {
                    // A new socket is opened each round and is closed when the block ends, whether
                    // it succeeds or fails.
                    try (final Socket socket = SocketFactory.open(s2, port)) {
                        final OutputStream output = socket.getOutputStream();
                        // Autoflush is on, so println sends the hello at once, before the blocking
                        // readLine below.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                        final InputStream input = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!authenticated) {
                            writer.println(LoginScreen2.clientHello);
                            ServerConnector10.greeted = true;
                        }

                        // If the server closes the stream, readLine returns null and trim throws;
                        // the catch below shows the connect error and the loop retries.
                        final String line = reader.readLine();
                        final String trimmedLine = line.trim();

                        final byte[] accepted = new byte[]{0, 49};
                        authenticated = trimmedLine.equals(StringCipher.decode(accepted));

                        if (authenticated) {
                            final String progString = reader.readLine();
                            // A line that is not a number makes parseInt throw, which lands in the
                            // outer catch as a connect error.
                            final int players = Integer.parseInt(reader.readLine());

                            final StringBuffer stringBuffer = new StringBuffer();

                            // Reads exactly the stated number of lines and adds a decoded
                            // separator after each; with 2 the buffer holds two lines, each
                            // followed by it, and 0 or a negative count leaves it empty.
                            for (int i = 0; !(i >= players); i++) {
                                stringBuffer.append(reader.readLine());
                                stringBuffer.append(StringCipher.decode(new byte[]{0, 10}));
                            }

                            final String staffString = reader.readLine();

                            // The three blocks are added in a fixed order: the first line, the
                            // joined player lines, then the staff line.
                            GameScreen4.messages3.addElement(progString);
                            GameScreen4.messages3.addElement(stringBuffer.toString());
                            GameScreen4.messages3.addElement(staffString);

                            final String worldLoc = reader.readLine();
                            final String challenges = reader.readLine();

                            final String[] chal = NetworkClient4.split(challenges, StringCipher.decode(new byte[]{0, 44}));

                            for (int i = 0; !(i >= chal.length); i++) {
                                challengeList.addElement(chal[i].trim());
                            }

                            GameScreen3.activeDialog = null;

                            // A parse failure here only shows the load error; halted stays true,
                            // so the next round fetches everything again.
                            try {
                                final String[] worlds = NetworkClient4.split(worldLoc, StringCipher.decode(new byte[]{0, 44}));

                                GameMidlet.itemNames = new String[worlds.length];
                                GameMidlet.itemValues = new String[worlds.length];
                                GameMidlet.itemCodes = new short[worlds.length];
                                GameMidlet.itemFlags = new byte[worlds.length];
                                GameMidlet.itemIds = new int[worlds.length];

                                for (int i = 0; !(i >= worlds.length); i++) {
                                    String world = worlds[i].trim();

                                    final byte[] separator = new byte[]{0, 58};
                                    // Each entry must yield at least four fields; with fewer,
                                    // indexing throws and the load error is shown. Fields name,
                                    // value, 12 and 0 give code 12 and flag 0.
                                    String[] world_data = NetworkClient4.split(world, StringCipher.decode(separator));
                                    GameMidlet.itemNames[i] = world_data[0];
                                    GameMidlet.itemValues[i] = world_data[1];
                                    GameMidlet.itemCodes[i] = Short.parseShort(world_data[2]);
                                    GameMidlet.itemFlags[i] = Byte.parseByte(world_data[3]);
                                    // The id is just the entry's position in the list.
                                    GameMidlet.itemIds[i] = i;
                                }

                                // The items are saved first, then the record store is cleared,
                                // then objects are set up and the main menu is entered; halted is
                                // cleared only after all of these succeed.
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();

                                halted = false;
                            } catch (Exception e) {
                                final byte[] loadError = new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97,
                                        0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104,
                                        0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                                GameScreen3.showMessage(StringCipher.decode(loadError));
                            }
                        } else {
                            // On rejection, the next line is shown as the message, and the loop
                            // tries again after the next wait.
                            GameScreen3.showMessage(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final byte[] connectError = new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -81, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                            0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114};
                    GameScreen3.showMessage(StringCipher.decode(connectError));
                }

            } catch (final Exception ignored) {
            }
        }
        } catch (Throwable t) {
            // Any throwable that escapes the loop is thrown again without being wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Stops the loop at its next check and clears the authenticated and greeted flags, so a later
     * run sends the hello again.
     */
    public static void clears() {
        halted = false;
        authenticated = false;
        challengeList = null;
        greeted = false;
    }

    /**
     * The unchecked cast to T lets a checked throwable pass without being declared; the
     * RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
