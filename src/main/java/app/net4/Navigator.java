/*
 * Keeps one shared navigator holding an ordered list of chat tabs with a wrapping selection index
 * and a list of ignored names, plus a static routine that fetches an announcement and a server
 * list from a server. getInstance builds the navigator lazily, and its constructor seeds four
 * fixed tabs with intro lines. addTabMessage appends a new tab through createTab when it meets an
 * unknown name. loadServerList loops while needsServerList is set, and each pass sleeps, connects,
 * may send the handshake, then reads a status line and the payload lines in a fixed order into
 * Announcement, extraList and the ServerList arrays. The static flags are shared game-wide and
 * reset together by clears.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Navigator
{
    /**
     * Tabs in display order; currentIndex points into this list, so it must stay within 0 to size
     * minus 1 for getCurrentTab.
     */
    public ItemList tabs = new ItemList();
    private static Navigator instance;
    public int currentIndex = 0;
    public static boolean chatOpen;
    public static boolean chatInputActive;
    public static boolean chatScrolled;
    public static boolean chatMuted;
    public ItemList ignoredNames = new ItemList();
    /**
     * Loop condition of loadServerList; the loop clears it only after a whole server list parses.
     */
    public static boolean needsServerList;
    /**
     * Holds the result of the last status check; while it is true, later passes skip sending the
     * handshake.
     */
    public static boolean handshakeOk;
    public static ItemList extraList;
    /**
     * Set once the handshake has been sent; until then each pass shows the connecting screen.
     */
    public static boolean requestSent;

    static {
        Static.regClass(97);
        cinitclone();
    }

    public static void cinitclone() {
        extraList = new ItemList();
    }

    /**
     * Wraps forward, so with 4 tabs an index of 3 becomes 0.
     */
    public final void nextTab() {
        currentIndex += 1;
        if (currentIndex > tabs.size() - 1) {
            currentIndex = 0;
        }
    }

    /**
     * Wraps backward, so with 5 tabs an index of 0 becomes 4.
     */
    public final void previousTab() {
        currentIndex -= 1;
        if (currentIndex < 0) {
            currentIndex = tabs.size() - 1;
        }
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void selectTab(ChatTab tab) {
        currentIndex = tabs.indexOf(tab);
    }

    /**
     * Selects the tab appended last, such as one just made by createTab.
     */
    public final void selectLastTab() {
        currentIndex = tabs.size() - 1;
    }

    /**
     * Created on first use; resetInstance or clears drop it, so the next call builds a fresh set
     * of tabs.
     */
    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * The four fixed tabs get second-argument values 0, 1, 3 and 4. Each is then found by its
     * title and given intro lines made of a decoded prefix plus its further texts; the third tab
     * gets three lines and the others one.
     */
    public Navigator() {
        tabs.addElement(new ChatTab(Texts.firstTabTexts[0], 0));
        tabs.addElement(new ChatTab(Texts.secondTabTexts[0], 1));
        tabs.addElement(new ChatTab(Texts.thirdTabTexts[0], 3));
        tabs.addElement(new ChatTab(Texts.fourthTabTexts[0], 4));
        ChatTab thirdTab = findTab(Texts.thirdTabTexts[0]);
        thirdTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.thirdTabTexts[1])));
        thirdTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.thirdTabTexts[2])));
        thirdTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.thirdTabTexts[3])));
        ChatTab secondTab = findTab(Texts.secondTabTexts[0]);
        secondTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.secondTabTexts[1])));
        ChatTab fourthTab = findTab(Texts.fourthTabTexts[0]);
        fourthTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.fourthTabTexts[1])));
        ChatTab firstTab = findTab(Texts.firstTabTexts[0]);
        firstTab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 56 }))
                .append(Texts.firstTabTexts[1])));
    }

    /**
     * Linear scan by exact name; a null result is what makes addTabMessage create the tab.
     */
    public final ChatTab findTab(String name) {
        for (int i = 0; i < tabs.size(); i++) {
            ChatTab tab = (ChatTab) tabs.elementAt(i);
            if (tab.name.equals(name)) {
                return tab;
            }
        }
        return null;
    }

    // Adds a message to the named tab, creating the tab first if it does not exist yet.
    public final void addTabMessage(String tabName, String sender, String text) {
        ChatTab tab;
        if ((tab = findTab(tabName)) == null) {
            tab = createTab(tabName);
        }
        tab.addMessage(sender, text);
    }

    public final ChatTab getCurrentTab() {
        return (ChatTab) tabs.elementAt(currentIndex);
    }

    /**
     * New tabs get the value 2 and are appended at the end, so the indexes of existing tabs stay
     * valid. The notice line is skipped in quiet mode.
     */
    public final ChatTab createTab(String name) {
        ChatTab tab = new ChatTab(name, 2);
        if (!Game.quietMode) {
            tab.addLine(String.valueOf(new StringBuilder(TextCodec.decode(new byte[] { 0, 99, 0, 50 }))
                    .append(Texts.newTabNotice)));
        }
        tabs.addElement(tab);
        return tab;
    }

    /**
     * A name already present returns early, so each name is stored at most once by this method.
     */
    public final void addIgnored(String name) {
        for (int i = 0; i < ignoredNames.size(); i++) {
            if (((String) ignoredNames.elementAt(i)).equals(name)) {
                return;
            }
        }
        ignoredNames.addElement(name);
    }

    public final boolean isIgnored(String name) {
        for (int i = 0; i < ignoredNames.size(); i++) {
            if (((String) ignoredNames.elementAt(i)).equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching entry; a name that is absent leaves the list unchanged.
     */
    public final void removeIgnored(String name) {
        for (int i = 0; i < ignoredNames.size(); i++) {
            if (((String) ignoredNames.elementAt(i)).equals(name)) {
                ignoredNames.removeElementAt(i);
                return;
            }
        }
    }

    public static void resetInstance() {
        instance = null;
    }

    // Polls the server until the server list has been received and parsed.
    public static void loadServerList() {
        while (needsServerList) {
            try {
                if (!requestSent) {
                    Game.showConnecting();
                }
                // The wait runs before every attempt, including the first, so retries after a
                // failure are spaced about 3.1 seconds apart.
                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46,
                        0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int port = 6666;
                // try-with-resources closes the socket at the end of each pass, whether parsing
                // succeeds or fails.
                try (Socket socket = Net.connect(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    if (!handshakeOk) {
                        writer.println(ClientInfo.handshake);
                        requestSent = true;
                    }
                    // The first reply line is the status, compared with a decoded code. A null
                    // line at end of stream makes trim throw, which the outer catch turns into the
                    // connection alert.
                    String status = reader.readLine().trim();
                    handshakeOk = status.equals(TextCodec.decode(new byte[] { 0, 49 }));
                    if (handshakeOk) {
                        // After a good status the reply order is: title, a count of body lines,
                        // that many lines, footer, the server data line, then the extra data line.
                        // Each body line is followed by a decoded separator.
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < lineCount; i++) {
                            buffer.append(reader.readLine()).append(TextCodec.decode(new byte[] { 0, 10 }));
                        }
                        String footer = reader.readLine();
                        // Each successful status adds three elements to Announcement: title,
                        // joined body and footer.
                        Announcement.lines.addElement(title);
                        Announcement.lines.addElement(buffer.toString());
                        Announcement.lines.addElement(footer);
                        String serverData = reader.readLine();
                        String extraData = reader.readLine();
                        // Extra values are split on a decoded separator, trimmed and appended to
                        // extraList.
                        String[] extras = TextUtil.split(extraData, TextCodec.decode(new byte[] { 0, 44 }));
                        for (int i = 0; i < extras.length; i++) {
                            extraList.addElement(extras[i].trim());
                        }
                        // The server menu is cleared before the arrays are rebuilt.
                        Game.serverMenu = null;
                        try {
                            // The five arrays are sized to the entry count and filled in parallel,
                            // so index i describes one server and its id is just its position.
                            String[] entries = TextUtil.split(serverData, TextCodec.decode(new byte[] { 0, 44 }));
                            ServerList.names = new String[entries.length];
                            ServerList.hosts = new String[entries.length];
                            ServerList.ports = new short[entries.length];
                            ServerList.types = new byte[entries.length];
                            ServerList.ids = new int[entries.length];
                            for (int i = 0; i < entries.length; i++) {
                                String entry = entries[i].trim();
                                // each entry: name, host, port and type separated by colons
                                String[] parts = TextUtil.split(entry, TextCodec.decode(new byte[] { 0, 58 }));
                                ServerList.names[i] = parts[0];
                                ServerList.hosts[i] = parts[1];
                                // The port is parsed as a short, so a value above 32767 throws and
                                // lands in the catch below. For example, parts A, h, 7000 and 2
                                // give name A, host h, port 7000 and type 2.
                                ServerList.ports[i] = Short.parseShort(parts[2]);
                                ServerList.types[i] = Byte.parseByte(parts[3]);
                                ServerList.ids[i] = i;
                            }
                            // These follow-up calls run and the flag is cleared only after every
                            // entry parses; any failure leaves needsServerList true, so the loop
                            // tries again.
                            ServerList.rebuild();
                            ServerPrefs.apply();
                            Game.loadServers();
                            Game.loginForm.refresh();
                            needsServerList = false;
                        } catch (Exception e) {
                            // A parse failure shows a fixed alert and the loop carries on.
                            Game.showAlert(TextCodec.decode(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0,
                                    111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                    0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    } else {
                        // When the status check fails, the next line from the server becomes the
                        // alert text.
                        Game.showAlert(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection or read failures are printed and alerted; needsServerList stays
                    // set, so the next pass retries.
                    e.printStackTrace();
                    Game.showAlert(TextCodec.decode(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0,
                            116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0,
                            32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }

    /**
     * Returns all static state to its defaults. extraList becomes null, so cinitclone must run
     * again before loadServerList appends to it.
     */
    public static void clears() {
        instance = null;
        chatOpen = false;
        chatInputActive = false;
        chatScrolled = false;
        chatMuted = false;
        needsServerList = false;
        handshakeOk = false;
        extraList = null;
        requestSent = false;
    }
}
