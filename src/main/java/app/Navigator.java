/*
 * Keeps one shared list of server entries with a wrapping selection cursor and a duplicate-free
 * list of names, plus a static polling loop that fetches game data from a fixed server. The
 * constructor seeds four rows from the label arrays. The list is then grown by updateItem and
 * addItem and walked by moveNext, movePrevious, setIndex and selectItem. pollServer is driven by
 * the static flags: stopped keeps it looping, connected and needsUpdate remember whether the hello
 * was already sent, and a successful reply fills pending, GameScreen4.messages3 and the GameMidlet
 * item arrays. clears wipes every static, so cinitclone has to recreate pending before pollServer
 * adds to it again.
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

public final class Navigator {

    /**
     * Created lazily by getInstance and set back to null by clearInstance and clears.
     */
    private static Navigator instance = null;
    public static boolean ready = false;
    public static boolean active = false;
    public static boolean visible = false;
    public static boolean dirty = false;
    /**
     * Holds ServerClient rows, and index points into this list.
     */
    public ServerResponses items = new ServerResponses();
    /**
     * Holds plain strings and stays free of duplicates as long as entries go through addName.
     */
    public ServerResponses names = new ServerResponses();
    // current selection index
    public int index = 0;
    // polling runs while this flag is set
    public static boolean stopped = false;
    public static boolean connected = false;
    /**
     * Filled by pollServer with trimmed player names; it is null after clears until cinitclone
     * runs again.
     */
    public static ServerResponses pending;
    /**
     * Set once the hello has been sent, after which pollServer no longer shows the wait screen at
     * the start of each pass.
     */
    public static boolean needsUpdate = false;

    static {
        Static.regClass(97);
        // Runs once when the class loads, so pending exists before the first poll.
        cinitclone();
    }

    public static void cinitclone() {
        pending = new ServerResponses();
    }

    /**
     * Rows get type codes 0, 1, 3 and 4, leaving 2 for rows made by addItem. Each row is found
     * again by the first element of its label array and then gets the remaining elements as lines,
     * each behind the same packed prefix; if two of those first elements were equal, findItem
     * would return the earlier row both times.
     */
    public Navigator() {
        items.addElement(new ServerClient(Labels.firstEntryTexts[0], 0));
        items.addElement(new ServerClient(Labels.secondEntryTexts[0], 1));
        items.addElement(new ServerClient(Labels.thirdEntryTexts[0], 3));
        items.addElement(new ServerClient(Labels.fourthEntryTexts[0], 4));

        ServerClient cloud1 = this.findItem(Labels.thirdEntryTexts[0]);
        cloud1.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.thirdEntryTexts[1]);
        cloud1.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.thirdEntryTexts[2]);
        cloud1.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.thirdEntryTexts[3]);

        ServerClient forum = this.findItem(Labels.secondEntryTexts[0]);
        forum.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.secondEntryTexts[1]);

        ServerClient discord = this.findItem(Labels.fourthEntryTexts[0]);
        discord.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.fourthEntryTexts[1]);

        ServerClient teamspeak = this.findItem(Labels.firstEntryTexts[0]);
        teamspeak.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 56}) + Labels.firstEntryTexts[1]);
    }

    /**
     * Linear scan comparing each row's host with equals; returns the first match or null when
     * nothing matches.
     */
    public final ServerClient findItem(String host) {
        for (int i = 0; i < items.size(); i++) {
            ServerClient item = (ServerClient) items.elementAt(i);
            if(item.host.equals(host)) return item;
        }
        return null;
    }
    
    /**
     * Because an existing row is reused, repeated updates for one host add lines to a single row
     * instead of creating duplicates.
     */
    public final void updateItem(String host, String port, String description) {
        ServerClient it = this.findItem(host);
        if (it == null) it = this.addItem(host);
        it.addLinesWithPrefix(port, description);
    }
    
    /**
     * Relies on index being in range; the move methods keep it so, but setIndex stores any value
     * unchecked.
     */
    public final ServerClient current() {
        return (ServerClient) this.items.elementAt(this.index);
    }
    
    /**
     * The new row goes to the end of the list, and the hint line is added only when pointer input
     * is not supported.
     */
    public final ServerClient addItem(String name) {
        ServerClient row = new ServerClient(name, 2);
        boolean hasStar = GameScreen3.pointerSupported;
        if(!hasStar) row.addLines(StringCipher.packChars(new byte[]{0, 99, 0, 50}) + Labels.addedEntryText);
        this.items.addElement(row);
        return row;
    }
    
    public final void addName(String name) {
        for(int i = 0; i < this.names.size(); i++) {
            if(((String) this.names.elementAt(i)).equals(name)) 
                return;
        }
        this.names.addElement(name);
    }
    
    public final boolean hasName(String name) {
        for(int i = 0; i < this.names.size(); i++) {
            if(((String) this.names.elementAt(i)).equals(name)) 
                return true;
        }
        return false;
    }
    
    /**
     * Removes just the first match, which is enough because addName never stores a name twice.
     */
    public final void removeName(String name) {
        for(int i = 0; i < this.names.size(); i++) {
            if(((String) this.names.elementAt(i)).equals(name)) {
                this.names.removeElementAt(i);
                return;
            }
        }
    }
    
    public static Navigator getInstance() {
        if(isNull(instance)) {
            instance = new Navigator();
        }
        return instance;
    }
    
    public static void clearInstance() {
        instance = null;
    }
    
    /**
     * Wraps forward: with four items, index 3 becomes 4, which is greater than 3, so it resets to
     * 0.
     */
    public final void moveNext() {
        this.index += 1;
        if(isGreater(this.index, this.items.size() - 1))
            this.index = 0;
    }
    
    /**
     * Wraps backward: index 0 becomes -1 and is reset to size - 1, for example 3 with four items;
     * on an empty list this leaves -1.
     */
    public final void movePrevious() {
        this.index -= 1;
        if(isNegative(this.index))
            this.index = this.items.size() - 1;
    }
    
    public final void setIndex(int index) {
        this.index = index;
    }
    
    public final void selectItem(ServerClient item) {
        this.index = this.items.indexOf(item);
    }
    
    public final void moveToLast() {
        this.index = this.items.size() - 1;
    }
    
    /**
     * Keeps looping while stopped is true, opening a fresh connection on every pass; only a fully
     * parsed reply sets stopped to false and ends the loop.
     */
    public static void pollServer() {
        while(isNonZero(stopped)) {
            try {
                if(isZero(needsUpdate)) GameScreen3.showWaitTimed();

                // An interrupt during this sleep falls through to the outermost catch, which
                // ignores it, so the loop simply continues.
                Thread.sleep(3120L);

                String address = StringCipher.packChars(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = 6666;

                // try-with-resources closes the socket at the end of each pass, whatever the
                // outcome.
                try (Socket socket = SocketFactory.open(address, port)) {
                    OutputStream socketOutputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socketOutputStream, StandardCharsets.UTF_8), true);
                    InputStream socketInputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socketInputStream, StandardCharsets.UTF_8));
                    // The hello is sent only while connected is false, so after an accepted reply
                    // later passes just read.
                    if(isZero(connected)) {
                        writer.println(LoginScreen2.clientHello);
                        needsUpdate = true;
                    }
                    // the first line tells whether the server accepted the client
                    String response = reader.readLine();
                    // readLine returns null at end of stream, so a closed connection makes trim
                    // throw, and the outer catch shows the connection notice.
                    response = response.trim();
                    // The client counts as accepted only when the first line equals this fixed
                    // packed string; any other line takes the else branch.
                    connected = response.equals(StringCipher.packChars(new byte[]{0, 49}));
                    if(isNonZero(connected)) {
                        response = reader.readLine();
                        // The reply must follow this order: title, a line count, that many
                        // description lines, a cdn line, the region list and the player list. A
                        // non-numeric count throws and is handled by the outer catch, while a
                        // count of 0 or less leaves the description empty.
                        int descriptionLineCount = Integer.parseInt(reader.readLine());
                        StringBuffer description = new StringBuffer();
                        for(int i = 0; !isAtLeast(i, descriptionLineCount); i++) {
                            // Every description line, including the last, is followed by the
                            // packed separator.
                            description.append(reader.readLine()).append(StringCipher.packChars(new byte[]{0, 10}));
                        }
                        String cdn = reader.readLine();
                        // The three entries are appended in a fixed order: title, description,
                        // cdn.
                        GameScreen4.messages3.addElement(response);
                        GameScreen4.messages3.addElement(description.toString());
                        GameScreen4.messages3.addElement(cdn);

                        String regionList = reader.readLine();
                        String playerList = reader.readLine();
                        String[] split = NetworkClient4.split(playerList, StringCipher.packChars(new byte[]{0, 44}));
                        for(int i = 0; !isAtLeast(i, split.length); i++) {
                            Navigator.pending.addElement(split[i].trim());
                        }

                        // The dialog is cleared before the item data is rebuilt.
                        GameScreen3.activeDialog = null;
                        try {
                            String[] regions = NetworkClient4.split(regionList, StringCipher.packChars(new byte[]{0, 44}));
                            // Five parallel arrays are sized to the region count, so position i in
                            // each one describes the same entry.
                            GameMidlet.itemNames = new String[regions.length];
                            GameMidlet.itemValues = new String[regions.length];
                            GameMidlet.itemCodes = new short[regions.length];
                            GameMidlet.itemFlags = new byte[regions.length];
                            GameMidlet.itemIds = new int[regions.length];
                            for(int i = 0; !isAtLeast(i, regions.length); i++) {
                                String line = regions[i].trim();
                                // Each entry needs at least four parts. For example, a line with
                                // only three parts throws on parts[3], and a value such as 200
                                // overflows parseByte; either failure goes to the notice below
                                // while stopped stays true, so the poll repeats.
                                String[] parts = NetworkClient4.split(line, StringCipher.packChars(new byte[]{0, 58}));
                                GameMidlet.itemNames[i] = parts[0];
                                GameMidlet.itemValues[i] = parts[1];
                                GameMidlet.itemCodes[i] = Short.parseShort(parts[2]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
                                // The id is simply the entry's position in the list.
                                GameMidlet.itemIds[i] = i;
                            }
                            
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // Ending the loop only after saving, clearing records and entering the
                            // menu means a failure in any of those steps leads to another attempt.
                            stopped = false;
                            
                        } catch (Exception err) {
                            GameScreen3.showTimedNotice(StringCipher.packChars(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
                                    0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                    30, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                        }
                    } else {
                        // On rejection the next line is shown as the notice text, and connected
                        // stays false, so the next pass sends the hello again.
                        response = reader.readLine();
                        GameScreen3.showTimedNotice(response);
                    }
                } catch (Exception err) {
                    // Connection and read failures are logged and reported, and the loop retries
                    // after the next sleep.
                    err.printStackTrace();
                    GameScreen3.showTimedNotice(StringCipher.packChars(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32,
                            0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105,
                            0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Used as the loop exit test, so a loop continues while i is below n.
     */
    private static boolean isAtLeast(int i, int n) {
        return i >= n;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(boolean b) {
        return b != false;
    }

    private static boolean isZero(boolean b) {
        return b == false;
    }

    private static boolean isNegative(int v) {
        return v < 0;
    }

    /**
     * Resets every static, including instance, so the next getInstance builds fresh lists; pending
     * becomes null and must be recreated with cinitclone before polling.
     */
    public static void clears() {
        instance = null;
        ready = false;
        active = false;

        visible = false;
        dirty = false;

        stopped = false;
        connected = false;
        pending = null;
        needsUpdate = false;

    }
}
