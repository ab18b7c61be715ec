/*
 * Connects to a server over TCP in a retry loop and turns its reply into an inbox message, an item
 * list and an item table. Everything runs in run() while the static flag connecting is true. Each
 * pass waits, opens a socket and sends the client id unless an earlier pass had its greeting
 * accepted. It then reads one greeting line and, if that line matches, a fixed sequence of further
 * lines. Parsed items go into ItemDatabase's parallel arrays, and connecting is cleared to end the
 * loop. The public static flags and list persist across passes; clears() resets them and
 * cinitclone() recreates the list.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Manages the TCP connection to the game server.
 * Handles the client handshake, stores the server's messages and
 * loads the item database from the server's reply.
 */
public final class ServerLink3
{
    /**
     * Set by both constructors; the two-argument constructor leaves tertiary at its default of 0.
     */
    public int primary;
    public int secondary;
    public int tertiary;

    // run() keeps retrying while this is set; cleared once the item database is loaded
    public static boolean connecting;
    /**
     * Reassigned from each greeting. Once true, later passes skip sending the client id.
     */
    public static boolean handshakeOk;
    /**
     * Collects the trimmed entries of the list line. run() appends to it, so it must be non-null
     * when a pass succeeds.
     */
    public static ElementList itemList;
    /**
     * Set after the client id is written, so the loading screen is shown only before the first
     * send.
     */
    public static boolean sentHello;

    static
    {
        // Registers the class before the list is created; the registration number is passed as it
        // stands.
        Static.regClass(14);
        cinitclone();
    }

    /**
     * Replaces itemList with a new empty list. The static block calls it, and after clears() has
     * nulled the list, calling it again gives run() a list to append to.
     */
    public static void cinitclone()
    {
        itemList = new ElementList();
    }

    /**
     * The fourth argument is accepted but not stored.
     */
    public ServerLink3(int primary, int secondary, int tertiary, int unused)
    {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ServerLink3(int primary, int secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns at once if connecting is false. Only a fully successful item parse clears the flag.
     * Every failure, including a rejected greeting, falls through to another pass, so the loop can
     * run indefinitely.
     */
    public static void run()
    {
        while (connecting)
        {
            try
            {
                if (!sentHello)
                {
                    Game.showLoading();
                }

                // The 3120 ms wait comes before every attempt, including the first, and also
                // spaces out retries.
                Thread.sleep(3120L);

                // Server host, decoded at runtime
                byte[] hostBytes = new byte[30];
                hostBytes[0] = 0;
                hostBytes[1] = 49;
                hostBytes[2] = 0;
                hostBytes[3] = 50;
                hostBytes[4] = 0;
                hostBytes[5] = 51;
                hostBytes[6] = 0;
                hostBytes[7] = 46;
                hostBytes[8] = 0;
                hostBytes[9] = 53;
                hostBytes[10] = 0;
                hostBytes[11] = 54;
                hostBytes[12] = 0;
                hostBytes[13] = 55;
                hostBytes[14] = 0;
                hostBytes[15] = 46;
                hostBytes[16] = 0;
                hostBytes[17] = 55;
                hostBytes[18] = 0;
                hostBytes[19] = 56;
                hostBytes[20] = 0;
                hostBytes[21] = 57;
                hostBytes[22] = 0;
                hostBytes[23] = 46;
                hostBytes[24] = 0;
                hostBytes[25] = 50;
                hostBytes[26] = 0;
                hostBytes[27] = 51;
                hostBytes[28] = 0;
                hostBytes[29] = 49;
                String host = StringCodec.packBytesToString(hostBytes);
                int port = 6666;

                // try-with-resources closes the socket at the end of each pass. A retry therefore
                // always opens a fresh connection.
                try (Socket socket = NetUtil.createSocket(host, port))
                {
                    OutputStream out = socket.getOutputStream();
                    // Auto-flush is on, so println sends the id right away; otherwise the id could
                    // sit in the buffer while readLine blocks waiting for the greeting.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    if (!handshakeOk)
                    {
                        writer.println(ClientInfo.clientId);
                        sentHello = true;
                    }

                    // Read server greeting
                    String greeting = reader.readLine().trim();
                    byte[] okBytes = new byte[2];
                    okBytes[0] = 0;
                    okBytes[1] = 49;
                    // readLine returns null at end of stream, so trim() then throws. The catch
                    // below reports that as a connection failure.
                    handshakeOk = greeting.equals(StringCodec.packBytesToString(okBytes));

                    if (handshakeOk)
                    {
                        // Read the message: title, line count, body lines, footer
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is handled by
                        // the connection catch below. A count of zero or less skips the loop and
                        // leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = 0; i < lineCount; ++i)
                        {
                            String line = reader.readLine();
                            body.append(line);
                            // Each body line is followed by a separator
                            byte[] lineSeparator = new byte[2];
                            lineSeparator[0] = 0;
                            lineSeparator[1] = 10;
                            body.append(StringCodec.packBytesToString(lineSeparator));
                        }

                        String footer = reader.readLine();
                        // Inbox receives three entries in this order: title, body, footer.
                        Inbox.items.addElement(title);
                        Inbox.items.addElement(body.toString());
                        Inbox.items.addElement(footer);

                        // Read item definitions and the item list
                        String itemData = reader.readLine();
                        String listData = reader.readLine();
                        byte[] listSeparator = new byte[2];
                        listSeparator[0] = 0;
                        listSeparator[1] = 44;
                        String[] entries = TextUtil.split(listData, StringCodec.packBytesToString(listSeparator));

                        // The list is not cleared first. If item parsing fails and a later pass
                        // succeeds, these entries are appended again.
                        for (int i = 0; i < entries.length; ++i)
                        {
                            itemList.addElement(entries[i].trim());
                        }

                        // Cleared before item parsing, so it stays null even if parsing fails.
                        Game.activeDialog = null;

                        try
                        {
                            listSeparator = new byte[2];
                            listSeparator[0] = 0;
                            listSeparator[1] = 44;
                            // The item line uses the same separator as the list line; each
                            // resulting entry is one item.
                            entries = TextUtil.split(itemData, StringCodec.packBytesToString(listSeparator));
                            // The five arrays are replaced before any entry is parsed. If an entry
                            // fails partway, they stay allocated but partly filled.
                            ItemDatabase.itemNames = new String[entries.length];
                            ItemDatabase.itemTitles = new String[entries.length];
                            ItemDatabase.itemSizes = new short[entries.length];
                            ItemDatabase.itemFlags = new byte[entries.length];
                            ItemDatabase.itemIds = new int[entries.length];

                            for (int i = 0; i < entries.length; ++i)
                            {
                                String entry = entries[i].trim();
                                byte[] fieldSeparator = new byte[2];
                                fieldSeparator[0] = 0;
                                fieldSeparator[1] = 58;
                                // Each entry needs at least four fields; fewer throws
                                // ArrayIndexOutOfBoundsException, which the catch below turns into
                                // a notice. For example, fields "a", "b", "12", "3" at position 5
                                // give size 12, flags 3 and id 5.
                                String[] fields = TextUtil.split(entry, StringCodec.packBytesToString(fieldSeparator));
                                ItemDatabase.itemNames[i] = fields[0];
                                ItemDatabase.itemTitles[i] = fields[1];
                                // Size must fit a short (-32768 to 32767) and flags a byte (-128
                                // to 127); otherwise NumberFormatException ends the parse.
                                ItemDatabase.itemSizes[i] = Short.parseShort(fields[2]);
                                ItemDatabase.itemFlags[i] = Byte.parseByte(fields[3]);
                                // An item's id is simply its position in the server's list.
                                ItemDatabase.itemIds[i] = i;
                            }

                            // The steps run in this order. connecting is cleared only after all
                            // four return, so an exception in any of them leads to a retry instead
                            // of ending the loop.
                            ItemDatabase.saveItems();
                            RecordStores.deleteAllStores();
                            Game.initObjects();
                            Game.mainMenu.refresh();
                            connecting = false;
                        }
                        catch (Exception parseError)
                        {
                            // Shown when any field fails to parse. connecting stays true, so the
                            // whole exchange repeats on the next pass.
                            byte[] noticeBytes = new byte[50];
                            noticeBytes[0] = 0;
                            noticeBytes[1] = 76;
                            noticeBytes[2] = 30;
                            noticeBytes[3] = -41;
                            noticeBytes[4] = 0;
                            noticeBytes[5] = 105;
                            noticeBytes[6] = 0;
                            noticeBytes[7] = 32;
                            noticeBytes[8] = 0;
                            noticeBytes[9] = 108;
                            noticeBytes[10] = 0;
                            noticeBytes[11] = 111;
                            noticeBytes[12] = 0;
                            noticeBytes[13] = 97;
                            noticeBytes[14] = 0;
                            noticeBytes[15] = 100;
                            noticeBytes[16] = 0;
                            noticeBytes[17] = 32;
                            noticeBytes[18] = 0;
                            noticeBytes[19] = 100;
                            noticeBytes[20] = 0;
                            noticeBytes[21] = 97;
                            noticeBytes[22] = 0;
                            noticeBytes[23] = 110;
                            noticeBytes[24] = 0;
                            noticeBytes[25] = 104;
                            noticeBytes[26] = 0;
                            noticeBytes[27] = 32;
                            noticeBytes[28] = 0;
                            noticeBytes[29] = 115;
                            noticeBytes[30] = 0;
                            noticeBytes[31] = -31;
                            noticeBytes[32] = 0;
                            noticeBytes[33] = 99;
                            noticeBytes[34] = 0;
                            noticeBytes[35] = 104;
                            noticeBytes[36] = 0;
                            noticeBytes[37] = 32;
                            noticeBytes[38] = 0;
                            noticeBytes[39] = 115;
                            noticeBytes[40] = 0;
                            noticeBytes[41] = 101;
                            noticeBytes[42] = 0;
                            noticeBytes[43] = 114;
                            noticeBytes[44] = 0;
                            noticeBytes[45] = 118;
                            noticeBytes[46] = 0;
                            noticeBytes[47] = 101;
                            noticeBytes[48] = 0;
                            noticeBytes[49] = 114;
                            Game.showNotice(StringCodec.packBytesToString(noticeBytes));
                        }
                    }
                    else
                    {
                        // On a rejected greeting, the next line is shown as the notice; the loop
                        // then reconnects after the usual wait.
                        String reason = reader.readLine();
                        Game.showNotice(reason);
                    }
                }
                catch (Exception connectionError)
                {
                    // Covers socket creation, I/O and malformed message lines. The stack trace is
                    // printed, a notice is shown and the loop continues.
                    connectionError.printStackTrace();
                    byte[] noticeBytes = new byte[56];
                    noticeBytes[0] = 0;
                    noticeBytes[1] = 75;
                    noticeBytes[2] = 0;
                    noticeBytes[3] = 104;
                    noticeBytes[4] = 0;
                    noticeBytes[5] = -12;
                    noticeBytes[6] = 0;
                    noticeBytes[7] = 110;
                    noticeBytes[8] = 0;
                    noticeBytes[9] = 103;
                    noticeBytes[10] = 0;
                    noticeBytes[11] = 32;
                    noticeBytes[12] = 0;
                    noticeBytes[13] = 116;
                    noticeBytes[14] = 0;
                    noticeBytes[15] = 104;
                    noticeBytes[16] = 30;
                    noticeBytes[17] = -61;
                    noticeBytes[18] = 0;
                    noticeBytes[19] = 32;
                    noticeBytes[20] = 0;
                    noticeBytes[21] = 107;
                    noticeBytes[22] = 30;
                    noticeBytes[23] = -65;
                    noticeBytes[24] = 0;
                    noticeBytes[25] = 116;
                    noticeBytes[26] = 0;
                    noticeBytes[27] = 32;
                    noticeBytes[28] = 0;
                    noticeBytes[29] = 110;
                    noticeBytes[30] = 30;
                    noticeBytes[31] = -47;
                    noticeBytes[32] = 0;
                    noticeBytes[33] = 105;
                    noticeBytes[34] = 0;
                    noticeBytes[35] = 32;
                    noticeBytes[36] = 0;
                    noticeBytes[37] = 116;
                    noticeBytes[38] = 30;
                    noticeBytes[39] = -37;
                    noticeBytes[40] = 0;
                    noticeBytes[41] = 105;
                    noticeBytes[42] = 0;
                    noticeBytes[43] = 32;
                    noticeBytes[44] = 0;
                    noticeBytes[45] = 115;
                    noticeBytes[46] = 0;
                    noticeBytes[47] = 101;
                    noticeBytes[48] = 0;
                    noticeBytes[49] = 114;
                    noticeBytes[50] = 0;
                    noticeBytes[51] = 118;
                    noticeBytes[52] = 0;
                    noticeBytes[53] = 101;
                    noticeBytes[54] = 0;
                    noticeBytes[55] = 114;
                    Game.showNotice(StringCodec.packBytesToString(noticeBytes));
                }
            }
            catch (Exception ignored)
            {
                // Retry on the next pass
                continue;
            }
        }
    }

    /**
     * Resets every static field. itemList becomes null, so cinitclone() has to run before a pass
     * that reaches the list line can succeed.
     */
    public static void clears()
    {
        connecting = false;
        handshakeOk = false;
        itemList = null;
        sentHello = false;
    }

}
