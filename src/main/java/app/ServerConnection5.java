/*
 * Runs a task that hands a player's matching items to another player, plus a static loop that
 * connects to a fixed server and loads item settings from it. On each update the task checks that
 * a matching item exists, walks toward or selects the player found by host, and offers up to
 * twelve matches with sendOrder. It then waits five seconds, confirms with sendCommand150 and
 * clears those slots locally. The loop shares the static flags stopped, authorized and needsReset
 * with clears, and fills pending and the GameMidlet item arrays from the server's reply lines.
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

public class ServerConnection5 extends BaseTask {
    /**
     * Player name passed to World.findPlayer, not a network address.
     */
    private String host;
    /**
     * Template id that items must match; -1 selects every item whose read flag is false.
     */
    private int port;
    /**
     * Time in milliseconds of the last sendPlayerId, used to send it at most once every 5000 ms.
     */
    private long lastSwitch;
    public static boolean stopped;
    public static boolean authorized;
    public static ServerResponses pending;
    public static boolean needsReset;

    static {
        // Registers with Static under 70 before pending is created.
        Static.regClass(70);
        cinitclone();
    }

    public static void cinitclone() {
        pending = new ServerResponses();
    }

    public ServerConnection5(String host, int port) {
        super.reset();
        this.host = host;
        this.port = port;
    }

    /**
     * Keeps the same order and filter as hasMatch and countEntities and takes the first count
     * matches. Unused slots of the 12-slot result stay null; update caps count at 12 so index
     * never passes the array end.
     */
    public Post[] collectEntities(int count, int port) {
        Post[] entities = GameState.getInstance().items;
        Post[] result = new Post[12];
        int index = 0;

        for (int i = 0; i < entities.length; ++i) {
            if (entities[i] != null) {
                if (port != -1) {
                    if (entities[i].template.id != port) {
                        continue;
                    }
                } else if (entities[i].read) {
                    continue;
                }

                if (count > 0) {
                    result[index++] = entities[i];
                    --count;
                }
            }
        }

        return result;
    }

    /**
     * Stops at the first non-null entry that passes the filter, so the cost depends on how early a
     * match appears.
     */
    private static boolean hasMatch(int port) {
        Post[] entities = GameState.getInstance().items;

        for (int i = 0; i < entities.length; ++i) {
            if (entities[i] != null) {
                if (port != -1) {
                    if (entities[i].template.id != port) {
                        continue;
                    }
                } else if (entities[i].read) {
                    continue;
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Sums units rather than entries, for example two plain matches plus a stackable match whose
     * count is 5 gives 7. The inventory array is read at the same index i as items, so both arrays
     * must line up slot for slot.
     */
    private static int countEntities(int port) {
        Post[] entities = GameState.getInstance().items;
        int count = 0;

        for (int i = 0; i < entities.length; ++i) {
            if (entities[i] != null) {
                if (port != -1) {
                    if (entities[i].template.id != port) {
                        continue;
                    }
                } else if (entities[i].read) {
                    continue;
                }

                // a stack counts its units: the bag's counts (GameState.inventory) hold them
                if (entities[i].template.stackable) {
                    count += GameState.getInstance().inventory[i].count;
                } else {
                    ++count;
                }
            }
        }

        return count;
    }

    @Override
    protected void update() {
        // A stop request ends the task with finish(false) before any trade is attempted.
        if (shouldStop(GameState.getInstance())) {
            finish(false);
            return;
        } else if (hasMatch(port)) {
            Post[] entities = new Post[12];

            // If the player is not found, the movement step is skipped but the offer below still
            // goes ahead.
            GameState other = World.findPlayer(host);
            if (other != null) {
                // Both axes must lie within 50 units; otherwise moveTo heads to the other player's
                // position instead of selecting them.
                if (Math.abs(other.x - GameState.getInstance().x) <= 50 && Math.abs(other.y - GameState.getInstance().y) <= 50) {
                    if (System.currentTimeMillis() - lastSwitch >= 5000L) {
                        PacketSender.getInstance().sendPlayerId(other.id);
                        lastSwitch = System.currentTimeMillis();
                    }
                } else {
                    int mx = other.x;
                    int my = other.y;
                    GameState.moveTo(mx, my);
                }
            }

            // Nothing is offered while CurrentMap.online is false.
            if (!CurrentMap.online) {
                return;
            }

            // Twelve is the size of the offer array, so, for example, 20 units are trimmed to 12
            // entries.
            int requested = countEntities(port);
            if (requested >= 12) {
                requested = 12;
            }

            // Resets the selection and publishes the chosen items in CurrentMap.posts before the
            // order is sent.
            CurrentMap.state().selected = 0;
            CurrentMap.posts = entities = this.collectEntities(requested, port);

            PacketSender.getInstance().sendOrder(0, entities);

            CurrentMap.state().requestPhase = 1;
            long start = System.currentTimeMillis();

            // Polls every 100 ms. If online drops before five seconds pass, the method returns and
            // the items stay in the local list.
            while (true) {
                // after five seconds confirm and drop the offered items from the local inventory
                if (System.currentTimeMillis() - start >= 5000L) {
                    PacketSender.getInstance().sendCommand150();
                    CurrentMap.state().requestPhase = 1;

                    for (int i = 0; i < 12; ++i) {
                        if (entities[i] != null) {
                            // Clears each slot by the item's own index field, not by its position
                            // in the offer.
                            GameState.getInstance().items[entities[i].index] = null;
                        }
                    }

                    // Blocks until the map goes offline, so update returns only after the exchange
                    // ends.
                    while (CurrentMap.online) {
                        SocketFactory.sleep(200L);
                    }

                    return;
                }

                SocketFactory.sleep(100L);

                if (!CurrentMap.online) {
                    return;
                }
            }
        } else {
            // With no matching item left, logs a fixed message and clears Dispatcher.session.
            CommandDispatcher.logMessage(StringCipher.packBytesToString(new byte[]{
                1, 16, 0, -29, 0, 32, 0, 103, 0, 105, 0, 97, 0, 111, 0, 32, 0, 100,
                30, -53, 0, 99, 0, 104, 0, 32, 0, 104, 30, -65, 0, 116, 0, 32, 0, 118, 0, 112
            }));

            Dispatcher.session = null;
        }
    }

    @Override
    public String toString() {
        // Builds a label from an encoded prefix, the template id, a short separator and the player
        // name.
        return StringCipher.packBytesToString(new byte[]{
            0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 103, 0, 105, 0, 97,
            0, 111, 0, 32, 0, 100, 30, -53, 0, 99, 0, 104, 0, 58, 0, 32
        }) + this.port + StringCipher.packBytesToString(new byte[]{0, 47}) + this.host;
    }

    /**
     * Retries until stopped is true. Each pass waits 3120 ms, opens a new socket and closes it
     * through try-with-resources.
     */
    public static void runConnectionLoop() {
        while (true) {
            if (stopped) {
                return;
            }

            try {
                // After the hello has been sent, needsReset suppresses the wait screen on later
                // passes.
                if (!needsReset) {
                    GameScreen3.showWaitTimed();
                }

                Thread.sleep(3120L);

                String host = StringCipher.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                try (Socket connection = SocketFactory.open(host, port)) {
                    OutputStream os = connection.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                    InputStream is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // The hello is sent only while not authorized; a failed status line resets
                    // authorized to false, so the next pass sends it again.
                    if (!authorized) {
                        writer.println(LoginScreen2.clientHello);
                        needsReset = true;
                    }

                    // A closed stream makes readLine return null, so trim throws. The catch below
                    // then shows an error message and the loop retries.
                    String statusCode = reader.readLine().trim();
                    authorized = statusCode.equals(StringCipher.packBytesToString(new byte[]{0, 49}));
                    if (authorized) {
                        // Reply order after success: a mask line, a count n, n panel lines, item
                        // map data, item config and a list of pending ids.
                        String maskText = reader.readLine();
                        int panelCount = Integer.parseInt(reader.readLine());
                        StringBuffer panel = new StringBuffer();

                        int equipment;
                        for (equipment = 0; equipment < panelCount; ++equipment) {
                            // Each panel line is followed by the encoded separator, so the joined
                            // text ends with one too.
                            panel.append(reader.readLine()).append(StringCipher.packBytesToString(new byte[]{0, 10}));
                        }

                        String itemMapData = reader.readLine();
                        GameScreen4.messages3.addElement(maskText);
                        GameScreen4.messages3.addElement(panel.toString());
                        GameScreen4.messages3.addElement(itemMapData);
                        String itemConfigData = reader.readLine();
                        String pendingTransactionsData = reader.readLine();
                        String[] itemIds = NetworkClient4.split(pendingTransactionsData, StringCipher.packBytesToString(new byte[]{0, 44}));

                        // Adds every trimmed id from the split list to pending, keeping
                        // duplicates.
                        for (equipment = 0; equipment < itemIds.length; ++equipment) {
                            pending.addElement(itemIds[equipment].trim());
                        }

                        GameScreen3.activeDialog = null;

                        try {
                            String[] itemEntries = NetworkClient4.split(itemConfigData, StringCipher.packBytesToString(new byte[]{0, 44}));
                            GameMidlet.itemNames = new String[itemEntries.length];
                            GameMidlet.itemValues = new String[itemEntries.length];
                            GameMidlet.itemCodes = new short[itemEntries.length];
                            GameMidlet.itemFlags = new byte[itemEntries.length];
                            GameMidlet.itemIds = new int[itemEntries.length];

                            for (int i = 0; i < itemEntries.length; ++i) {
                                String entry = itemEntries[i].trim();
                                // Each entry needs at least four fields. Field 2 is parsed as a
                                // short and field 3 as a byte, and an entry that breaks this ends
                                // parsing with the arrays only partly filled.
                                String[] fields = NetworkClient4.split(entry, StringCipher.packBytesToString(new byte[]{0, 58}));
                                GameMidlet.itemNames[i] = fields[0];
                                GameMidlet.itemValues[i] = fields[1];
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[3]);
                                // The id is simply the entry's position in the config list.
                                GameMidlet.itemIds[i] = i;
                            }

                            // Saves the item tables, then clears RecordStoreSync, rebuilds the
                            // screen objects and opens the main menu, in that order.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // Leaves stopped false, so the loop runs again after the next 3120 ms
                            // wait.
                            stopped = false;
                        } catch (Exception parseError) {
                            GameScreen3.showTimedMessage(StringCipher.packBytesToString(new byte[]{
                                0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                                0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                                0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                            }));
                        }
                    } else {
                        // On a failed status the server's next line is shown to the user as is.
                        GameScreen3.showTimedMessage(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Any socket or protocol error is printed and shown as a timed message, and
                    // the loop carries on.
                    connectionError.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.packBytesToString(new byte[]{
                        0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                        0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                        0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114
                    }));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Leaves pending null, so cinitclone must run again before runConnectionLoop adds ids to it.
     */
    public static void clears() {
        stopped = false;
        authorized = false;
        pending = null;
        needsReset = false;
    }
}
