/*
 * Keeps one animated sprite's position, kind and frame counter, steps the frame by kind and draws
 * the matching image slice, and also runs a static loop that polls a server until it has
 * downloaded and installed a list of game data records. Every member reads the shared integer
 * table for sizes, offsets, increments and string bytes; the table is filled when the class loads,
 * nulled by clears() and rebuilt by cinitclone(), so no instance or method may be used between
 * those two calls. The static flags carry login and loop state from one pass of the loop to the
 * next.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Sprite {

	private int posX;

    private int posY;

    /**
     * Frame index fed to draw(); it starts at zero and advance() only ever increases it, never
     * wrapping.
     */
    public int frame = constants[0];

    private int kind;

    /**
     * Counter used by the slower kinds so their frame moves only on every second advance().
     */
    private int tick = constants[0];

    /**
     * runConnection keeps looping only while this is true, and sets it false once a download has
     * been fully parsed and applied.
     */
    public static boolean stopped;

    /**
     * Holds the result of the last status check, so the client id is written only on passes that
     * follow a failed or missing login.
     */
    public static boolean loggedIn;

    /**
     * Set once a pass has written the client id; until then each pass first shows the fixed error.
     */
    public static boolean handshakeSent;

    /**
     * Receives the trimmed pieces of the second data line on each accepted pass.
     */
    public static SyncClient13 messages;

    public Sprite(int posX, int posY, int kind) {
        this.posX = posX;
        this.posY = posY;
        this.kind = kind;
    }

    /**
     * Kind 0 gains a frame on every call; kinds 1 to 5 gain one on every second call, so from tick
     * 0 the calls give ticks 1, 2, 3, 4 and frames 0, 1, 1, 2; any other kind stays still.
     */
    public final void advance() {
        if (isEqual(this.kind, constants[1])) {

            this.tick += constants[1];

            if (isZero(this.tick % constants[2])) {
                this.frame += constants[1];
            }
        } else if (isZero(this.kind)) {

            this.frame += constants[1];
        } else if (!notEqualInt(this.kind, constants[2]) || !notEqualInt(this.kind, constants[3]) || !notEqualInt(this.kind, constants[4]) || isEqual(this.kind, constants[5])) {
        	
            this.tick += constants[1];

            if (isZero(this.tick % constants[2])) {
                this.frame += constants[1];
            }
        }
    }

    /**
     * In every branch the third argument is the frame times the fifth argument, so for kind 2
     * frame 2 gives 30 with a fifth argument of 15; kinds 2 to 5 also shift the position by 20 and
     * 4, and any other kind draws nothing.
     */
    public final void draw(ScaledGraphics g) {
        if (isZero(this.kind)) {
            g.drawRegion(World.imageA, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.posX, this.posY, constants[0]);
        } else if (isEqual(this.kind, constants[1])) {
            g.drawRegion(World.imageB, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.posX, this.posY, constants[7]);
        } else if (isEqual(this.kind, constants[2])) {
            g.drawRegion(World.imageC, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (isEqual(this.kind, constants[3])) {
            // The shift by 3 multiplies the frame by 8, matching the 8 used for width and height.
            g.drawRegion(World.imageD, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (isEqual(this.kind, constants[4])) {
        	g.drawRegion(World.imageE, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        } else if (isEqual(this.kind, constants[5])) {
            g.drawRegion(World.imageF, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.posX + constants[6], this.posY + constants[4], constants[6]);
        }
    }

    /**
     * Blocks the calling thread across repeated connection passes; each pass opens a fresh socket,
     * and any failure leaves stopped set so the next pass tries again.
     */
    public static void runConnection() {
        // Keeps polling the server while the flag is set; a complete data download clears it
        while (!isZero(stopped ? 1 : 0)) {
            try {
                if (isZero(handshakeSent ? 1 : 0)) {
                    GameScreen3.showFixedError();
                }

                // The wait comes before every attempt, including the first; an interrupted sleep
                // lands in the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                String host = StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[13], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[17], (byte)constants[0], (byte)constants[19], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[17], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[30], (byte)constants[0], (byte)constants[32], (byte)constants[0], (byte)constants[17], (byte)constants[0], (byte)constants[13], (byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[12]});
                int port = constants[41];

                try {
                    // The try-with-resources closes the socket at the end of each pass, whatever
                    // the outcome.
                    try (Socket socket = SocketFactory.open(host, port)) {
                        OutputStream os = socket.getOutputStream();
                        // Autoflush is on so that println sends the id at once, before the code
                        // blocks waiting for the reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[1] != 0);

                        InputStream stream = socket.getInputStream();
                        BufferedReader r = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));

                        if (isZero(loggedIn ? 1 : 0)) {
                            writer.println(GameMenu.clientId);
                            handshakeSent = constants[1] != 0;
                        }

                        // A closed stream makes readLine return null and trim throw, which the
                        // catch below turns into the error notice.
                        String status = r.readLine().trim();
                        String accepted = StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[12]});
                        loggedIn = status.equals(accepted);
                        
                        if (isNonZero(loggedIn ? 1 : 0)) {
                            String msg = r.readLine();
                            // A non-numeric count throws outside the inner try, so it is reported
                            // by the outer catch rather than the data-format notice.
                            int messageCount = Integer.parseInt(r.readLine());
                            StringBuffer displayText = new StringBuffer();

                            // Reads exactly messageCount lines, each followed by the separator; a
                            // count of zero or less leaves the text empty.
                            for(int i = constants[0]; !isAtLeast(i, messageCount); ++i) {
                                displayText.append(r.readLine()).append(StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[20]}));
                            }

                            String msg2 = r.readLine();
                            // These three entries and the pieces added to messages stay even if a
                            // later step fails, so a retried pass appends them again.
                            GameScreen4.messages3.addElement(msg);
                            GameScreen4.messages3.addElement(displayText.toString());
                            GameScreen4.messages3.addElement(msg2);

                            // The two variables are reused: msg now holds the record list and msg2
                            // the list for messages.
                            msg = r.readLine();
                            
                            msg2 = r.readLine();
                            
                            String[] buffer = CommandHandler.splitString(msg2, StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[42]}));
                            
                            for(int i = constants[0]; !isAtLeast(i, buffer.length); ++i) {
                                messages.addElement(buffer[i].trim());
                            }

                            GameScreen3.activeDialog = null;

                            try {
                                String[] msgLines = CommandHandler.splitString(msg, StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[42]}));
                            
                                // The five arrays are replaced before parsing finishes, so a
                                // record that fails part way leaves them partly filled.
                                AppMain.names = new String[msgLines.length];
                                AppMain.values = new String[msgLines.length];
                                AppMain.priorities = new short[msgLines.length];
                                AppMain.flags = new byte[msgLines.length];
                                AppMain.indices = new int[msgLines.length];

                                for(int i = constants[0]; !isAtLeast(i, msgLines.length); ++i) {
                                    String gameDataString = msgLines[i].trim();
                                    // Each record needs at least four fields; fewer throw an index
                                    // error, and a priority outside the short range or a flag
                                    // outside the byte range throws a number error, both caught
                                    // below.
                                    String[] gameData = CommandHandler.splitString(gameDataString, StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[43]}));
                                    AppMain.names[i] = gameData[constants[0]];
                                    AppMain.values[i] = gameData[constants[1]];
                                    AppMain.priorities[i] = Short.parseShort(gameData[constants[2]]);
                                    AppMain.flags[i] = Byte.parseByte(gameData[constants[3]]);
                                    // Stores the record's own position, so indices starts as 0, 1,
                                    // 2 and so on.
                                    AppMain.indices[i] = i;
                                }

                                // These run only after every record parsed, and an exception from
                                // any of them also lands in the catch below and leaves the loop
                                // running.
                                AppMain.saveData();
                                Refresher.refresh();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.show();
                                
                                stopped = constants[0] != 0;
                            } catch (Exception e) {
                                GameScreen3.showNotice(StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[44], (byte)constants[11], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[56], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
                            }
                        } else {
                            // On a rejected status the server's next line is shown; loggedIn is
                            // now false, so the next pass writes the client id again.
                            GameScreen3.showNotice(r.readLine());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showNotice(StringCipher.bytesToString(new byte[]{(byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[75], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[53], (byte)constants[11], (byte)constants[78], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[79], (byte)constants[11], (byte)constants[80], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[52], (byte)constants[11], (byte)constants[81], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[77], (byte)constants[11], (byte)constants[82], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
                }
            } catch (Exception e) {
                // retried on the next pass
            }
        }
    }

    private static boolean isEqual(int var0, int var1) {
        return var0 == var1;
    }
    private static boolean isAtLeast(int var0, int var1) {
        return var0 >= var1;
    }
    private static boolean isNonZero(int var0) {
        return var0 != 0;
    }
    private static boolean isZero(int var0) {
        return var0 == 0;
    }
    private static boolean notEqualInt(int var0, int var1) {
        return var0 != var1;
    }

    /**
     * Clears every static, including the table; cinitclone() must run before any sprite is built
     * or any method here is called again.
     */
    public static void clears() {
        stopped = false;
        loggedIn = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }

    /**
     * Declared without an initializer, so only the static block below fills it; an initializer
     * here would still run before that block.
     */
    private static int[] constants;
    static {
	    Static.regClass(98);
	    cinitclone();
    }

    /**
     * Rebuilds the table and a fresh messages list, which is how state is restored after clears().
     */
    public static void cinitclone() {
	    initConstants();
	    messages = new SyncClient13();
    }

    // Numeric table used for sizes, offsets, the port and the encoded string bytes
    private static void initConstants() {
        // Holds 84 entries; the small values at the start serve as kinds, increments and drawing
        // sizes.
        constants = new int[84];
    
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 20;
        constants[7] = 33;
        constants[8] = 15;
        constants[9] = 14;
        constants[10] = 8;
        constants[11] = 30;
        constants[12] = 49;
        constants[13] = 50;
        constants[14] = 51;
        constants[15] = 6;
        constants[16] = 7;
        constants[17] = 46;
        constants[18] = 9;
        constants[19] = 53;
        constants[20] = 10;
        constants[21] = 11;
        constants[22] = 54;
        constants[23] = 12;
        constants[24] = 13;
        constants[25] = 55;
        constants[26] = 16;
        constants[27] = 17;
        constants[28] = 18;
        constants[29] = 19;
        constants[30] = 56;
        constants[31] = 21;
        constants[32] = 57;
        constants[33] = 22;
        constants[34] = 23;
        constants[35] = 24;
        constants[36] = 25;
        constants[37] = 26;
        constants[38] = 27;
        constants[39] = 28;
        constants[40] = 29;
        // Read by runConnection as the port number.
        constants[41] = 6666;
        constants[42] = 44;
        constants[43] = 58;
        constants[44] = 76;
        constants[45] = -41;
        constants[46] = 105;
        constants[47] = 32;
        constants[48] = 108;
        constants[49] = 111;
        constants[50] = 97;
        constants[51] = 100;
        constants[52] = 110;
        constants[53] = 104;
        constants[54] = 115;
        constants[55] = 31;
        constants[56] = -31;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }
}
