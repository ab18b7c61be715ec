/*
 * Shows a message dialog with a text field, and runs a blocking loop that fetches the startup item
 * table from a server. The constructor lays out the field from screen size, and open wraps the
 * message and places three buttons before making this the active dialog. The draw, applyState and
 * update methods pass each frame and key to the field, then to the superclass. The static connect
 * loop reads a fixed sequence of lines from the server, fills GameScreen4.messages3, messages and
 * the GameMidlet item arrays, and then rebuilds the game objects. Every numeric value comes from
 * the static constants table, so initStatics must have run before any of this code is used.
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
 * ActiveDialog that shows a wrapped message above a text input, plus the static connect loop that
 * fetches the startup configuration from a server. All shared state is static, so one connect loop
 * is assumed at a time.
 */
public final class ConnectScreen extends ActiveDialog {
    /**
     * Exit flag for connect; it is checked only at the top of each loop pass, so setting it does
     * not stop an attempt already under way.
     */
    public static boolean done;
    /**
     * Set on each connection from the handshake comparison; while false, connect sends the client
     * hello before reading the reply.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries of the second list line on each successful handshake; connect
     * only appends, and clears sets it to null until initStatics runs again.
     */
    public static ServerResponses messages;
    /**
     * Turns true once a client hello has been written, after which connect no longer shows the
     * timed wait screen.
     */
    public static boolean greeted;
    /**
     * Numeric table used for layout, array sizes, byte values, indices and boolean flags;
     * initConstants fills it and clears nulls it.
     */
    private static int[] constants;
    /**
     * Horizontal inset for both the message panel and the text field, chosen once in the
     * constructor from the screen width.
     */
    private int margin;
    /**
     * Message lines wrapped by open, drawn by draw; null until open has run.
     */
    private String[] text;
    /**
     * Text field placed by the constructor; its menu item becomes the dialog's third button.
     */
    public TextInputField panel;

    public ConnectScreen() {
        // With constants[0] = 40 and constants[2] = 10, the margin is 40 pixels. Screens at most
        // constants[1] = 176 pixels wide get the narrower 10-pixel margin.
        ConnectScreen.this.margin = ConnectScreen.constants[0];
        if (GameScreen3.screenWidth <= ConnectScreen.constants[1]) {
            ConnectScreen.this.margin = ConnectScreen.constants[2];
        }
        panel = new TextInputField();
        // The field is indented by the margin plus constants[2], and its width subtracts that
        // inset twice (constants[4] is 2). A 240-wide screen with margin 40 gives left = 50 and
        // width = 240 - 2 * 50 = 140, so the field spans 50 to 190, centred.
        ConnectScreen.this.panel.left = ConnectScreen.this.margin + ConnectScreen.constants[2];
        // The bottom of the field sits constants[3] above the screen bottom; its height is one
        // font line plus constants[4] = 2 pixels of padding.
        ConnectScreen.this.panel.top = GameScreen3.screenHeight - GameRunner.fontHeight - ConnectScreen.constants[3];
        ConnectScreen.this.panel.width = GameScreen3.screenWidth - (ConnectScreen.constants[4] * (ConnectScreen.this.margin + ConnectScreen.constants[2]));
        ConnectScreen.this.panel.height = GameRunner.fontHeight + ConnectScreen.constants[4];
        // constants[5] is 1, so the field starts active.
        ConnectScreen.this.panel.active = (ConnectScreen.constants[5] != 0);
        // The panel's menu item becomes the third child, so open can position it with the other
        // two.
        thirdChild = ConnectScreen.this.panel.menu;
    }

    /**
     * Resets the field, wraps the message to the panel width and places the three buttons along
     * one row before showing this dialog. Any exception is printed and swallowed, so a failure
     * part way through leaves the earlier steps applied and the dialog not shown.
     */
    public final void open(String error, ScreenItem nextScreen, int mode) {
        try {
            // Clears any text left from a previous use, so reopening the dialog starts with an
            // empty field.
            ConnectScreen.this.panel.setText("");
            ConnectScreen.this.panel.setInputMode(mode);
            // Shifting the margin left by constants[5] = 1 doubles it, giving the inner panel
            // width. A 240-wide screen with a 40 margin wraps at 240 - 80 = 160 pixels, the same
            // width that draw passes to drawPanel.
            ConnectScreen.this.text = BitmapFont.fontO.wrapLines(error, GameScreen3.screenWidth - (ConnectScreen.this.margin << ConnectScreen.constants[5]));
            // A new help button is built on every open, replacing the previous first child.
            firstChild = new ScreenItem(Labels.HELP, GameScreen3.getInstance(), ConnectScreen.constants[6], null);
            ConnectScreen.this.secondChild = nextScreen;
            if (firstChild != null) {
                // All three buttons share the y position screenHeight - constants[8]. Their x
                // positions are offsets from the horizontal centre screenWidth / 2: minus
                // constants[7], minus constants[9] and plus constants[10].
                firstChild.posX = GameScreen3.screenWidth / ConnectScreen.constants[4] - ConnectScreen.constants[7];
                firstChild.posY = GameScreen3.screenHeight - ConnectScreen.constants[8];
            }
            // The caller may pass null for nextScreen, and then only the other two buttons are
            // positioned.
            if (ConnectScreen.this.secondChild != null) {
                ConnectScreen.this.secondChild.posX = GameScreen3.screenWidth / ConnectScreen.constants[4] - ConnectScreen.constants[9];
                ConnectScreen.this.secondChild.posY = GameScreen3.screenHeight - ConnectScreen.constants[8];
            }
            if (thirdChild != null) {
                thirdChild.posX = GameScreen3.screenWidth / ConnectScreen.constants[4] + ConnectScreen.constants[10];
                thirdChild.posY = GameScreen3.screenHeight - ConnectScreen.constants[8];
            }
            // Publishing this instance as the active dialog is the last step, so the screen only
            // sees a dialog whose text and buttons are already set.
            GameScreen3.activeDialog = ConnectScreen.this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void draw(ScaledCanvas g) {
        // The text's top moves with GameRunner.softKeyHeight, so a positive offset lifts the message
        // block.
        GameScreen3.highScoreScreen.drawPanel(g, ConnectScreen.this.margin, GameScreen3.screenHeight - ConnectScreen.constants[11] - GameRunner.softKeyHeight, GameScreen3.screenWidth - (ConnectScreen.this.margin << ConnectScreen.constants[5]), ConnectScreen.constants[12], ConnectScreen.this.text, null);
        // Painting order is panel, then field, then the superclass, which draws the children on
        // top of both.
        ConnectScreen.this.panel.paint(g);
        super.draw(g);
    }

    @Override
    public final void applyState(int key) {
        // The key goes to the text field first and then to the superclass, so a key can both edit
        // text and trigger a button.
        ConnectScreen.this.panel.handleKey(key);
        super.applyState(key);
    }

    @Override
    public final void update() {
        // The field is advanced before the superclass, once per frame.
        ConnectScreen.this.panel.tick();
        super.update();
    }

    /**
     * Blocks the calling thread, retrying until done becomes true. Each pass waits 3120 ms, opens
     * a fresh socket and reads the reply in a fixed line order. On success it fills the message
     * lists and item arrays and rebuilds the game objects. A failure shows a timed notice and the
     * loop tries again.
     */
    public static void connect() {
        while (!ConnectScreen.done) {
            try {
                if (!ConnectScreen.greeted) {
                    // The wait screen is shown only until the first hello has been sent.
                    GameScreen3.showWaitTimed();
                }
                // This pause comes before every attempt, including the first, so even a successful
                // connection takes at least 3.12 seconds.
                Thread.sleep(3120L);
                // Strings are stored encoded and decoded at runtime.
                byte[] hostBytes = new byte[ConnectScreen.constants[13]];
                // The host string is built one byte at a time into a constants[13]-long array and
                // turned into text by StringCipher.decode. The port comes from the table as well.
                hostBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[15];
                hostBytes[ConnectScreen.constants[4]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[16]] = (byte) ConnectScreen.constants[17];
                hostBytes[ConnectScreen.constants[18]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[19]] = (byte) ConnectScreen.constants[20];
                hostBytes[ConnectScreen.constants[21]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[22]] = (byte) ConnectScreen.constants[23];
                hostBytes[ConnectScreen.constants[24]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[25]] = (byte) ConnectScreen.constants[26];
                hostBytes[ConnectScreen.constants[2]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[27]] = (byte) ConnectScreen.constants[28];
                hostBytes[ConnectScreen.constants[29]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[30]] = (byte) ConnectScreen.constants[31];
                hostBytes[ConnectScreen.constants[32]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[33]] = (byte) ConnectScreen.constants[23];
                hostBytes[ConnectScreen.constants[34]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[35]] = (byte) ConnectScreen.constants[31];
                hostBytes[ConnectScreen.constants[36]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[37]] = (byte) ConnectScreen.constants[38];
                hostBytes[ConnectScreen.constants[39]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[40]] = (byte) ConnectScreen.constants[41];
                hostBytes[ConnectScreen.constants[42]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[43]] = (byte) ConnectScreen.constants[23];
                hostBytes[ConnectScreen.constants[44]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[45]] = (byte) ConnectScreen.constants[17];
                hostBytes[ConnectScreen.constants[8]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[46]] = (byte) ConnectScreen.constants[20];
                hostBytes[ConnectScreen.constants[47]] = (byte) ConnectScreen.constants[14];
                hostBytes[ConnectScreen.constants[48]] = (byte) ConnectScreen.constants[15];
                String serverUrl = StringCipher.decode(hostBytes);
                int serverPort = ConnectScreen.constants[49];
                // Try-with-resources closes the socket at the end of every attempt, including when
                // parsing throws, so each retry opens a new connection.
                try (Socket s = SocketFactory.open(serverUrl, serverPort)) {
                    OutputStream os = s.getOutputStream();
                    // The autoflush argument is constants[5] != 0, which is true, so println sends
                    // the hello at once, before the blocking readLine below.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), (ConnectScreen.constants[5] != 0));
                    InputStream is = s.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    if (!ConnectScreen.authenticated) {
                        // The hello is written only while not yet authenticated. Marking greeted
                        // here stops later attempts from reopening the wait screen.
                        pw.println(LoginScreen2.clientHello);
                        ConnectScreen.greeted = (ConnectScreen.constants[5] != 0);
                    }
                    // If the server closes the stream first, readLine returns null and trim throws
                    // a NullPointerException. The catch below turns that into the connection-error
                    // notice.
                    String handshake = reader.readLine().trim();
                    // The expected handshake token is decoded from a two-byte array. It must match
                    // the trimmed reply exactly for the configuration lines to be read.
                    byte[] expectedBytes = new byte[ConnectScreen.constants[4]];
                    expectedBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                    expectedBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[15];
                    ConnectScreen.authenticated = handshake.equals(StringCipher.decode(expectedBytes));
                    if (ConnectScreen.authenticated) {
                        // After a good handshake the lines arrive in this order: title, header
                        // line count, that many header lines, subtitle, the item list line and the
                        // message list line.
                        String title = reader.readLine();
                        String roundsLine = reader.readLine();
                        // A count that does not parse throws NumberFormatException in this outer
                        // block, so it produces the connection-error notice, not the parse-error
                        // one. A count of 0 or less leaves the header empty.
                        int lineCount = Integer.parseInt(roundsLine);
                        StringBuffer headerBuffer = new StringBuffer();
                        for (int i = ConnectScreen.constants[14]; i < lineCount; i++) {
                            // StringBuffer.append returns the same buffer, so line and
                            // headerBuffer are one object. Each header line is appended and then
                            // followed by the decoded suffix, including after the last line.
                            StringBuffer line = headerBuffer.append(reader.readLine());
                            byte[] suffixBytes = new byte[ConnectScreen.constants[4]];
                            suffixBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                            suffixBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[2];
                            line.append(StringCipher.decode(suffixBytes));
                        }

                        String subtitle = reader.readLine();
                        // Title, joined header and subtitle are appended to GameScreen4.messages3
                        // in that order, with no clearing first, so repeated successful attempts
                        // add further triples.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(headerBuffer.toString());
                        GameScreen4.messages3.addElement(subtitle);
                        // By what the code does, the line read into rounds feeds the item table
                        // and the line read into budget feeds messages.
                        String rounds = reader.readLine();
                        String budget = reader.readLine();
                        byte[] listSeparatorBytes = new byte[ConnectScreen.constants[4]];
                        listSeparatorBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                        listSeparatorBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[50];
                        // The budget line is split on a decoded separator, and each trimmed piece
                        // is appended to messages.
                        String[] budgets = NetworkClient4.split(budget, StringCipher.decode(listSeparatorBytes));
                        for (int i = ConnectScreen.constants[14]; i < budgets.length; i++) {
                            ConnectScreen.messages.addElement(budgets[i].trim());
                        }
                        // The active dialog is cleared before the item table is parsed, so a parse
                        // failure shows its notice with no dialog open.
                        GameScreen3.activeDialog = null;
                        try {
                            byte[] entrySeparatorBytes = new byte[ConnectScreen.constants[4]];
                            entrySeparatorBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                            entrySeparatorBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[50];
                            // This separator is decoded from the same byte values as the list
                            // separator above.
                            String[] mBudgets = NetworkClient4.split(rounds, StringCipher.decode(entrySeparatorBytes));
                            // The five GameMidlet arrays are replaced before any entry is parsed.
                            // If entry 3 of 5 fails, the arrays already hold entries 0..2 and
                            // nulls or zeros after them, while the saved config is left as it was.
                            GameMidlet.itemNames = new String[mBudgets.length];
                            GameMidlet.itemValues = new String[mBudgets.length];
                            GameMidlet.itemCodes = new short[mBudgets.length];
                            GameMidlet.itemFlags = new byte[mBudgets.length];
                            GameMidlet.itemIds = new int[mBudgets.length];
                            // Each entry is trimmed and split into at least four fields: name,
                            // value, short code and byte flag. Any extra fields are ignored.
                            for (int i = ConnectScreen.constants[14]; i < mBudgets.length; i++) {
                                String b = mBudgets[i].trim();
                                byte[] fieldSeparatorBytes = new byte[ConnectScreen.constants[4]];
                                fieldSeparatorBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                                fieldSeparatorBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[51];
                                // An entry with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException when it is read, which lands in
                                // the parse-error catch.
                                String[] properties = NetworkClient4.split(b, StringCipher.decode(fieldSeparatorBytes));
                                GameMidlet.itemNames[i] = properties[ConnectScreen.constants[14]];
                                GameMidlet.itemValues[i] = properties[ConnectScreen.constants[5]];
                                // Short.parseShort accepts only -32768 to 32767, and
                                // Byte.parseByte accepts only -128 to 127. Out-of-range or
                                // non-numeric text throws NumberFormatException and so takes the
                                // parse-error path, for example a flag of 200.
                                GameMidlet.itemCodes[i] = Short.parseShort(properties[ConnectScreen.constants[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(properties[ConnectScreen.constants[16]]);
                                // Ids are simply positions in the order received, so entry 0 gets
                                // id 0.
                                GameMidlet.itemIds[i] = i;
                            }
                            // These four calls run only after every entry has parsed, so a bad
                            // entry skips saving, record deletion and rebuilding. The items are
                            // saved before RecordStoreSync.deleteAll, and objects are rebuilt from
                            // the new arrays before the main menu is entered.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            ConnectScreen.done = (ConnectScreen.constants[14] != 0);
                        } catch (Exception errParse) {
                            // This notice text is converted with StringCipher.bytesToString, not
                            // StringCipher.decode, and is shown only for failures while parsing or
                            // applying the item table.
                            byte[] parseErrorBytes = new byte[ConnectScreen.constants[17]];
                            parseErrorBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[52];
                            parseErrorBytes[ConnectScreen.constants[4]] = (byte) ConnectScreen.constants[13];
                            parseErrorBytes[ConnectScreen.constants[16]] = (byte) ConnectScreen.constants[53];
                            parseErrorBytes[ConnectScreen.constants[18]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[19]] = (byte) ConnectScreen.constants[54];
                            parseErrorBytes[ConnectScreen.constants[21]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[22]] = (byte) ConnectScreen.constants[55];
                            parseErrorBytes[ConnectScreen.constants[24]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[25]] = (byte) ConnectScreen.constants[56];
                            parseErrorBytes[ConnectScreen.constants[2]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[27]] = (byte) ConnectScreen.constants[57];
                            parseErrorBytes[ConnectScreen.constants[29]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[30]] = (byte) ConnectScreen.constants[58];
                            parseErrorBytes[ConnectScreen.constants[32]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[33]] = (byte) ConnectScreen.constants[59];
                            parseErrorBytes[ConnectScreen.constants[34]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[35]] = (byte) ConnectScreen.constants[55];
                            parseErrorBytes[ConnectScreen.constants[36]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[37]] = (byte) ConnectScreen.constants[59];
                            parseErrorBytes[ConnectScreen.constants[39]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[40]] = (byte) ConnectScreen.constants[58];
                            parseErrorBytes[ConnectScreen.constants[42]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[43]] = (byte) ConnectScreen.constants[60];
                            parseErrorBytes[ConnectScreen.constants[44]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[45]] = (byte) ConnectScreen.constants[61];
                            parseErrorBytes[ConnectScreen.constants[8]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[46]] = (byte) ConnectScreen.constants[55];
                            parseErrorBytes[ConnectScreen.constants[47]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[48]] = (byte) ConnectScreen.constants[62];
                            parseErrorBytes[ConnectScreen.constants[13]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[63]] = (byte) ConnectScreen.constants[64];
                            parseErrorBytes[ConnectScreen.constants[55]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[65]] = (byte) ConnectScreen.constants[66];
                            parseErrorBytes[ConnectScreen.constants[67]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[9]] = (byte) ConnectScreen.constants[61];
                            parseErrorBytes[ConnectScreen.constants[68]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[69]] = (byte) ConnectScreen.constants[55];
                            parseErrorBytes[ConnectScreen.constants[70]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[71]] = (byte) ConnectScreen.constants[62];
                            parseErrorBytes[ConnectScreen.constants[0]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[72]] = (byte) ConnectScreen.constants[73];
                            parseErrorBytes[ConnectScreen.constants[74]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[3]] = (byte) ConnectScreen.constants[75];
                            parseErrorBytes[ConnectScreen.constants[50]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[76]] = (byte) ConnectScreen.constants[77];
                            parseErrorBytes[ConnectScreen.constants[23]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[78]] = (byte) ConnectScreen.constants[73];
                            parseErrorBytes[ConnectScreen.constants[79]] = (byte) ConnectScreen.constants[14];
                            parseErrorBytes[ConnectScreen.constants[15]] = (byte) ConnectScreen.constants[75];
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(parseErrorBytes));
                        }
                    } else {
                        // When the handshake does not match, the next line is taken as the
                        // server's message and shown directly. The loop then waits and retries.
                        String error = reader.readLine();
                        GameScreen3.showTimedNotice(error);
                    }
                } catch (Exception e) {
                    // Any exception in the socket block reaches here, including failure to
                    // connect, a stream closed early and a bad header count. The stack trace is
                    // printed and a fixed notice is shown.
                    e.printStackTrace();
                    byte[] connectErrorBytes = new byte[ConnectScreen.constants[38]];
                    connectErrorBytes[ConnectScreen.constants[14]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[5]] = (byte) ConnectScreen.constants[80];
                    connectErrorBytes[ConnectScreen.constants[4]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[16]] = (byte) ConnectScreen.constants[61];
                    connectErrorBytes[ConnectScreen.constants[18]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[19]] = (byte) ConnectScreen.constants[81];
                    connectErrorBytes[ConnectScreen.constants[21]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[22]] = (byte) ConnectScreen.constants[60];
                    connectErrorBytes[ConnectScreen.constants[24]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[25]] = (byte) ConnectScreen.constants[82];
                    connectErrorBytes[ConnectScreen.constants[2]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[27]] = (byte) ConnectScreen.constants[55];
                    connectErrorBytes[ConnectScreen.constants[29]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[30]] = (byte) ConnectScreen.constants[83];
                    connectErrorBytes[ConnectScreen.constants[32]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[33]] = (byte) ConnectScreen.constants[61];
                    connectErrorBytes[ConnectScreen.constants[34]] = (byte) ConnectScreen.constants[13];
                    connectErrorBytes[ConnectScreen.constants[35]] = (byte) ConnectScreen.constants[84];
                    connectErrorBytes[ConnectScreen.constants[36]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[37]] = (byte) ConnectScreen.constants[55];
                    connectErrorBytes[ConnectScreen.constants[39]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[40]] = (byte) ConnectScreen.constants[85];
                    connectErrorBytes[ConnectScreen.constants[42]] = (byte) ConnectScreen.constants[13];
                    connectErrorBytes[ConnectScreen.constants[43]] = (byte) ConnectScreen.constants[86];
                    connectErrorBytes[ConnectScreen.constants[44]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[45]] = (byte) ConnectScreen.constants[83];
                    connectErrorBytes[ConnectScreen.constants[8]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[46]] = (byte) ConnectScreen.constants[55];
                    connectErrorBytes[ConnectScreen.constants[47]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[48]] = (byte) ConnectScreen.constants[60];
                    connectErrorBytes[ConnectScreen.constants[13]] = (byte) ConnectScreen.constants[13];
                    connectErrorBytes[ConnectScreen.constants[63]] = (byte) ConnectScreen.constants[87];
                    connectErrorBytes[ConnectScreen.constants[55]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[65]] = (byte) ConnectScreen.constants[54];
                    connectErrorBytes[ConnectScreen.constants[67]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[9]] = (byte) ConnectScreen.constants[55];
                    connectErrorBytes[ConnectScreen.constants[68]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[69]] = (byte) ConnectScreen.constants[83];
                    connectErrorBytes[ConnectScreen.constants[70]] = (byte) ConnectScreen.constants[13];
                    connectErrorBytes[ConnectScreen.constants[71]] = (byte) ConnectScreen.constants[88];
                    connectErrorBytes[ConnectScreen.constants[0]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[72]] = (byte) ConnectScreen.constants[54];
                    connectErrorBytes[ConnectScreen.constants[74]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[3]] = (byte) ConnectScreen.constants[55];
                    connectErrorBytes[ConnectScreen.constants[50]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[76]] = (byte) ConnectScreen.constants[62];
                    connectErrorBytes[ConnectScreen.constants[23]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[78]] = (byte) ConnectScreen.constants[73];
                    connectErrorBytes[ConnectScreen.constants[79]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[15]] = (byte) ConnectScreen.constants[75];
                    connectErrorBytes[ConnectScreen.constants[17]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[20]] = (byte) ConnectScreen.constants[77];
                    connectErrorBytes[ConnectScreen.constants[89]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[26]] = (byte) ConnectScreen.constants[73];
                    connectErrorBytes[ConnectScreen.constants[28]] = (byte) ConnectScreen.constants[14];
                    connectErrorBytes[ConnectScreen.constants[31]] = (byte) ConnectScreen.constants[75];
                    // After this notice control falls through to the next pass, which sleeps again
                    // before reconnecting.
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(connectErrorBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 90-entry table from constant expressions. In Java, + and - bind tighter than <<,
     * and << binds tighter than ^, so an expression like a << b ^ c + d means (a << b) ^ (c + d).
     */
    private static void initConstants() {
        ConnectScreen.constants = new int[90];
        ConnectScreen.constants[0] = (3 << 1 ^ 3) << 3;
        ConnectScreen.constants[1] = (0x4D ^ 0x46) << (1 << (1 << 1));
        ConnectScreen.constants[2] = (0x9B ^ 0x92 ^ 3 << (1 << 1)) << 1;
        ConnectScreen.constants[3] = (0x4C ^ 0x6F) << (1 << 1) ^ 132 + 148 - 272 + 159;
        // constants[4] is 2, used as a size, as an index and as the divisor that finds the screen
        // centre.
        ConnectScreen.constants[4] = 1 << 1;
        // constants[5] is 1, serving as index 1, as the shift that doubles the margin, and as a
        // true value in != 0 tests.
        ConnectScreen.constants[5] = 1;
        ConnectScreen.constants[6] = ((0x6F ^ 0x5A) << (1 << (1 << 1))) + (116 + 45 - 10 + 98 << (1 << 1)) - -(656 + 750 - 1266 + 922) + (597 + 570 - 425 + 793) << 1;
        ConnectScreen.constants[7] = (44 + 50 - -20 + 29 ^ (0x48 ^ 0xD) << 1) << (0x5D ^ 0x3A ^ (0xF ^ 0x3E) << 1);
        ConnectScreen.constants[8] = (0xB5 ^ 0xB8) << 1;
        ConnectScreen.constants[9] = 137 + 107 - 213 + 128 ^ (0x4A ^ 0x65) << (1 << 1);
        ConnectScreen.constants[10] = ((0x22 ^ 0x2F) << 1 ^ (0xB7 ^ 0xA6)) << 3;
        ConnectScreen.constants[11] = 0x54 ^ 3 ^ (0x49 ^ 0x44) << 1;
        ConnectScreen.constants[12] = (0x37 ^ 0x42) << 1 ^ 136 + 24 - 16 + 31;
        ConnectScreen.constants[13] = (0x83 ^ 0x8C) << 1;
        // x & ~x is 0, and both sides here are 0x43, so constants[14] is 0. It is the first array
        // index, the loop start, and the value in the done assignment.
        ConnectScreen.constants[14] = (0x59 ^ 0x1A) & ~(0x05 ^ 0x46);
        ConnectScreen.constants[15] = 0x06 ^ 0x37;
        // constants[16] is 3, the index of the flag field in each item entry.
        ConnectScreen.constants[16] = 3;
        ConnectScreen.constants[17] = (1 << (0x83 ^ 0x84) ^ 129 + 20 - 38 + 42) << 1;
        ConnectScreen.constants[18] = 1 << (1 << 1);
        ConnectScreen.constants[19] = 0xBB ^ 0x8E ^ 3 << (1 << (1 << 1));
        ConnectScreen.constants[20] = (0x7A ^ 0x29) << 1 ^ 116 + 117 - 86 + 2;
        ConnectScreen.constants[21] = 3 << 1;
        ConnectScreen.constants[22] = 107 + 173 - 222 + 119 ^ (0xF0 ^ 0xAB) << 1;
        ConnectScreen.constants[23] = (0x75 ^ 0x62) << 1;
        ConnectScreen.constants[24] = 1 << 3;
        ConnectScreen.constants[25] = 0x6F ^ 0x66;
        ConnectScreen.constants[26] = 0x3E ^ 0x0B;
        ConnectScreen.constants[27] = 72 + 40 - 68 + 101 ^ (0x12 ^ 0x5F) << 1;
        ConnectScreen.constants[28] = (0x30 ^ 0x2B) << 1;
        ConnectScreen.constants[29] = 3 << (1 << 1);
        ConnectScreen.constants[30] = 0x85 ^ 0x88;
        ConnectScreen.constants[31] = (0x23 ^ 0) << (1 << 1) ^ 82 + 65 - 116 + 156;
        ConnectScreen.constants[32] = (0xA1 ^ 0xA6) << 1;
        ConnectScreen.constants[33] = (0x2B ^ 0x2E) << (1 << 1) ^ (0x84 ^ 0x9F);
        ConnectScreen.constants[34] = 1 << (1 << (1 << 1));
        ConnectScreen.constants[35] = 0x7C ^ 0x6D;
        ConnectScreen.constants[36] = (0x07 ^ 0x0E) << 1;
        ConnectScreen.constants[37] = 0xA6 ^ 0xB5;
        ConnectScreen.constants[38] = ((0x24 ^ 0x29) << 3 ^ (0xAB ^ 0xC4)) << 3;
        ConnectScreen.constants[39] = (0x1B ^ 0x1E) << (1 << 1);
        ConnectScreen.constants[40] = 0x42 ^ 0x57;
        ConnectScreen.constants[41] = 0x99 ^ 0xA0;
        ConnectScreen.constants[42] = (201 + 17 - 88 + 73 ^ 3 << (3 << 1)) << 1;
        ConnectScreen.constants[43] = 0x74 ^ 0x63;
        ConnectScreen.constants[44] = 3 << 3;
        ConnectScreen.constants[45] = 0x52 ^ 0x13 ^ (0xA2 ^ 0xA9) << 3;
        ConnectScreen.constants[46] = 122 + 150 - 244 + 125 ^ (0x0A ^ 0x4B) << 1;
        ConnectScreen.constants[47] = (0x0C ^ 0x0B) << (1 << 1);
        ConnectScreen.constants[48] = 0x78 ^ 0x31 ^ (0x74 ^ 0x61) << (1 << 1);
        ConnectScreen.constants[49] = 880 + 1847 - 28 + 634 << 1;
        ConnectScreen.constants[50] = (0x75 ^ 0x5E ^ 1 << (0x2D ^ 0x28)) << (1 << 1);
        ConnectScreen.constants[51] = (22 + 59 - -5 + 55 ^ (0xA7 ^ 0xAE) << (1 << (1 << 1))) << 1;
        ConnectScreen.constants[52] = ((0x63 ^ 0x4A) << 1 ^ (0x37 ^ 0x76)) << (1 << 1);
        ConnectScreen.constants[53] = -(0x39 ^ 0x10);
        ConnectScreen.constants[54] = 3 << (1 << (1 << 1)) ^ (0x13 ^ 0x4A);
        ConnectScreen.constants[55] = 1 << (0x4B ^ 0x4E);
        ConnectScreen.constants[56] = (143 + 55 - 89 + 80 ^ (0x6D ^ 0x3E) << 1) << (1 << 1);
        ConnectScreen.constants[57] = 0xF5 ^ 0x9A;
        ConnectScreen.constants[58] = (0x5B ^ 0x68) << (1 << 1) ^ 93 + 146 - 169 + 103;
        ConnectScreen.constants[59] = ((0x40 ^ 0x1D) << 1 ^ 32 + 82 - 58 + 107) << (1 << 1);
        ConnectScreen.constants[60] = ((0x75 ^ 0x66) << 3 ^ 83 + 14 - -26 + 52) << 1;
        ConnectScreen.constants[61] = (55 + 90 - 133 + 117 ^ (0x97 ^ 0xB4) << (1 << 1)) << 3;
        ConnectScreen.constants[62] = 0x03 ^ 0x70;
        ConnectScreen.constants[63] = 0xA5 ^ 0xBA;
        ConnectScreen.constants[64] = -(108 + 71 - 72 + 62 ^ (0xEB ^ 0xB0) << 1);
        ConnectScreen.constants[65] = 0x7F ^ 0x5E;
        ConnectScreen.constants[66] = 0x37 ^ 0x54;
        ConnectScreen.constants[67] = (69 + 120 - 173 + 167 ^ (0x40 ^ 0x13) << 1) << 1;
        ConnectScreen.constants[68] = (0x4C ^ 0x67 ^ (0x5A ^ 0x4B) << 1) << (1 << 1);
        ConnectScreen.constants[69] = 0x42 ^ 0x67;
        ConnectScreen.constants[70] = (0xB1 ^ 0xA2) << 1;
        ConnectScreen.constants[71] = 130 + 155 - 188 + 74 ^ (0x04 ^ 0x27) << (1 << 1);
        ConnectScreen.constants[72] = 0x6D ^ 0x44;
        ConnectScreen.constants[73] = 0x25 ^ 0x14 ^ (0x7A ^ 0x6F) << (1 << 1);
        ConnectScreen.constants[74] = (0x64 ^ 0x71) << 1;
        ConnectScreen.constants[75] = (0x09 ^ 0x64 ^ (0xD3 ^ 0xC6) << (1 << 1)) << 1;
        ConnectScreen.constants[76] = 0x66 ^ 0x47 ^ 3 << (1 << 1);
        ConnectScreen.constants[77] = ((0x95 ^ 0x80) << (1 << 1) ^ (0xE5 ^ 0x8A)) << 1;
        ConnectScreen.constants[78] = 0xAD ^ 0x82;
        ConnectScreen.constants[79] = 3 << (1 << (1 << 1));
        ConnectScreen.constants[80] = 0x73 ^ 0x38;
        ConnectScreen.constants[81] = -(0xA0 ^ 0xAC);
        ConnectScreen.constants[82] = (0x25 ^ 0x2C) << 1 ^ (0xE4 ^ 0x91);
        ConnectScreen.constants[83] = ((0x11 ^ 0x32) << (1 << 1) ^ 88 + 110 - 158 + 105) << (1 << 1);
        ConnectScreen.constants[84] = -(0xFF ^ 0xC2);
        ConnectScreen.constants[85] = 0x31 ^ 0x5A;
        ConnectScreen.constants[86] = -(0x58 ^ 0x19);
        ConnectScreen.constants[87] = -(0xEE ^ 0xC1);
        ConnectScreen.constants[88] = -(0x72 ^ 0x57);
        ConnectScreen.constants[89] = (4 ^ 0x01 ^ 1 << 3) << (1 << 1);
    }

    /**
     * Resets every static to its default and drops both the table and the message list. Until
     * initStatics runs again, the constructor, open and connect would dereference a null table.
     */
    public static void clears() {
        ConnectScreen.done = false;
        ConnectScreen.authenticated = false;
        ConnectScreen.messages = null;
        ConnectScreen.greeted = false;
        ConnectScreen.constants = null;
    }

    static {
        Static.regClass(75);
        // Running initStatics from the static initializer means the table and message list exist
        // as soon as the class is loaded.
        initStatics();
    }
    /**
     * Builds the table before creating a new empty message list. It is public so the statics can
     * be rebuilt after clears.
     */
    public static void initStatics() {
        initConstants();
        messages = new ServerResponses();
    }
}
