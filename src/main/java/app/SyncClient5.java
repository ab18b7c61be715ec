package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient5 {
    
    public byte replyByte;
    
    public byte cmdByte;
    
    public int lastCode;
    
    public static boolean done;
    
    public static boolean authenticated;
    
    public static ServerResponses items;
    
    public static boolean greeted;
    
    private static int[] constants;

    /**
     * The loops call this as !isAtLeast(i, n), meaning i < n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public static void runLoop() {
        // Repeats while done is true; each pass is one full connect, check and read cycle.
        while (!isZero(done ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Waits 3120 ms before every attempt, the first one included.
                Thread.sleep(3120);
                String socketTarget = StringCipher.packBytesToString(new byte[]{
                    (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                    (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                    (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                    (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                    (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                    (byte) constants[1], (byte) constants[3]});
                int port = constants[40];

                // A new socket is opened on every pass and closed by try-with-resources when the
                // pass ends.
                try (Socket socket = SocketFactory.open(socketTarget, port)){
                    OutputStream os = socket.getOutputStream();
                    // Auto-flush is on because constants[2] is 1, so println sends the client id
                    // at once; without it the id could stay buffered while readLine below blocks
                    // waiting for the reply.
                    PrintWriter out = new PrintWriter(
                    		new OutputStreamWriter(os, StandardCharsets.UTF_8), 
                    		constants[2] != 0
                    );
                    InputStream is = socket.getInputStream();
                    BufferedReader in = new BufferedReader(
                    		new InputStreamReader(is, StandardCharsets.UTF_8)
                    );

                    // The id is sent only while not authenticated; authenticated is reassigned
                    // from each reply, so a failed check makes the next pass send the id again.
                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(LoginScreen2.clientHello);
                        // constants[2] is 1, so this sets greeted and stops showFixedError on
                        // later passes.
                        greeted = constants[2] != 0;
                    }

                    // The first reply line is compared after trimming against a fixed two-byte
                    // string; if the stream ends here, readLine returns null, the trim throws and
                    // the outer catch shows its notice.
                    String response = in.readLine().trim();
                    String expectedResponse = StringCipher.packBytesToString(new byte[]{
                        (byte) constants[1], (byte) constants[3]});
                    authenticated = response.equals(expectedResponse);

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String param1 = in.readLine();
                        // A non-numeric count throws into the outer catch; a count of zero or less
                        // reads no lines and leaves the buffer empty.
                        int numberOfItems = Integer.parseInt(in.readLine());
                        StringBuffer response2 = new StringBuffer();
                        int i = constants[1];
                        // Reads exactly numberOfItems lines, appending the constants[16] separator
                        // after each one, so a count of 3 yields three lines, each followed by
                        // that separator; an early end of stream raises EOFException.
                        while (!isAtLeast(i, numberOfItems)) {
                            String line = in.readLine();
                            if (isNull(line)) {
                                throw new EOFException();
                            }
                            response2.append(line).append(StringCipher.packBytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[16]}));
                            i++;
                        }

                        String param2 = in.readLine();
                        // Three elements are appended in this order on every successful pass and
                        // are never cleared here.
                        GameScreen4.messages3.addElement(param1);
                        GameScreen4.messages3.addElement(response2.toString());
                        GameScreen4.messages3.addElement(param2);

                        String navigation = in.readLine();
                        String temp2 = in.readLine();
                        // Each comma-split piece from constants[41] is trimmed and appended to
                        // items, which is also never cleared between passes.
                        String[] share = NetworkClient4.split(temp2, 
                        	StringCipher.packBytesToString(new byte[]{
                            (byte) constants[1], (byte) constants[41]}));
                        
                        
                        int j = constants[1];
                        while (!isAtLeast(j, share.length)) {
                            items.addElement(share[j].trim());
                            j++;
                        }

                        GameScreen3.activeDialog = null;
                        try {
                            String menuButtons = navigation;
                            String[] menuItems = NetworkClient4.split(menuButtons,
                                StringCipher.packBytesToString(new byte[]{
                                (byte) constants[1], (byte) constants[41]}));
                            
                            // These five arrays are reallocated to the entry count and indexed in
                            // step, so slot n of each describes the same entry; a failure part way
                            // leaves the remaining slots at their defaults and skips the calls
                            // that follow the loop.
                            GameMidlet.itemNames = new String[menuItems.length];
                            GameMidlet.itemValues = new String[menuItems.length];
                            GameMidlet.itemCodes = new short[menuItems.length];
                            GameMidlet.itemFlags = new byte[menuItems.length];
                            GameMidlet.itemIds = new int[menuItems.length];

                            // Each entry must split into at least four fields, read at indexes 0,
                            // 1, 2 and 3 via constants[1], [2], [4] and [5]; fewer fields, a size
                            // outside -32768..32767 or a flag outside -128..127 throws into the
                            // catch below.
                            for (int element = constants[1]; !isAtLeast(element, menuItems.length); element++) {
                                String entry = menuItems[element].trim();
                                String[] fields = NetworkClient4.split(entry, StringCipher.packBytesToString(new byte[]{
                                    (byte) constants[1], (byte) constants[42]}));
                                GameMidlet.itemNames[element] = fields[constants[1]];
                                GameMidlet.itemValues[element] = fields[constants[2]];
                                GameMidlet.itemCodes[element] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.itemFlags[element] = Byte.parseByte(fields[constants[5]]);
                                // The id is simply the entry's position in the received list.
                                GameMidlet.itemIds[element] = element;
                            }

                            // Reached only when every entry parsed, after all five arrays are
                            // filled; this order runs saveItems before the stores are deleted and
                            // the objects rebuilt.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            done = constants[1] != 0;
                        }catch (Exception ex) {
                            GameScreen3.showTimedMessage(StringCipher.packBytesToString(new byte[]{
                            		(byte) constants[1], (byte) constants[43], 
                            		(byte) constants[0],  (byte) constants[44], 
                            		(byte) constants[1], (byte) constants[45], 
                            		(byte) constants[1], (byte) constants[46], 
                            		(byte) constants[1], (byte) constants[47], 
                            		(byte) constants[1], (byte) constants[48], 
                            		(byte) constants[1], (byte) constants[49], 
                            		(byte) constants[1], (byte) constants[50], 
                            		(byte) constants[1], (byte) constants[46],
                            		(byte) constants[1], (byte) constants[50], 
                            		(byte) constants[1], (byte) constants[49], 
                            		(byte) constants[1], (byte) constants[51], 
                            		(byte) constants[1], (byte) constants[52],
                            		(byte) constants[1], (byte) constants[46], 
                            		(byte) constants[1], (byte) constants[53], 
                            		(byte) constants[1], (byte) constants[55], 
                            		(byte) constants[1], (byte) constants[57], 
                            		(byte) constants[1], (byte) constants[52], 
                            		(byte) constants[1], (byte) constants[46], 
                            		(byte) constants[1], (byte) constants[53], 
                            		(byte) constants[1], (byte) constants[66], 
                            		(byte) constants[1], (byte) constants[69], 
                            		(byte) constants[1], (byte) constants[71], 
                            		(byte) constants[1], (byte) constants[66], 
                            		(byte) constants[1], (byte) constants[69]
                                }));
                        }
                    }else {
                        // On a failed check the server's next line is shown to the user as is.
                        GameScreen3.showTimedMessage(in.readLine());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    GameScreen3.showTimedMessage(StringCipher.packBytesToString(new byte[]{
                            (byte) constants[1], (byte) constants[74], 
                            (byte) constants[1], (byte) constants[52], 
                            (byte) constants[1], (byte) constants[75], 
                            (byte) constants[1], (byte) constants[51], 
                            (byte) constants[1], (byte) constants[76],
                            (byte) constants[1], (byte) constants[46], 
                            (byte) constants[1], (byte) constants[77], 
                            (byte) constants[1], (byte) constants[52], 
                            (byte) constants[0], (byte) constants[78], 
                            (byte) constants[1], (byte) constants[46], 
                            (byte) constants[1], (byte) constants[79], 
                            (byte) constants[0], (byte) constants[80], 
                            (byte) constants[1], (byte) constants[77], 
                            (byte) constants[1], (byte) constants[46], 
                            (byte) constants[1], (byte) constants[51],
                            (byte) constants[0], (byte) constants[81], 
                            (byte) constants[1], (byte) constants[45], 
                            (byte) constants[1], (byte) constants[46], 
                            (byte) constants[1], (byte) constants[77],
                            (byte) constants[0], (byte) constants[82], 
                            (byte) constants[1], (byte) constants[45],
                            (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[53], 
                            (byte) constants[1], (byte) constants[66], 
                            (byte) constants[1], (byte) constants[69], 
                            (byte) constants[1], (byte) constants[71], 
                            (byte) constants[1], (byte) constants[66], 
                            (byte) constants[1], (byte) constants[69]}));
                }
            }catch (Exception ignored) {
                continue;
            }
        }
    }

    /**
     * Index 1 holds 0 and index 2 holds 1; the code uses them as loop starts and boolean values
     * throughout.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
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

    /**
     * Also nulls constants, so cinitclone must run before runLoop again; otherwise every pass
     * throws on constants and is retried.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        items = null;
        greeted = false;
        constants = null;
    }

    public static void cinitclone() {
    	initConstants();
        items = new ServerResponses();
    }
    
	/**
	 * Runs once when the class loads, so constants and items exist before any caller reaches
	 * runLoop.
	 */
	static
	{
	    Static.regClass(137);
	    SyncClient5.cinitclone();
	}
}
