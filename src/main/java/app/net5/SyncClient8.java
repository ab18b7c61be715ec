/*
 * Repeatedly opens a socket connection, sends a handshake line until a reply matches a fixed short
 * string, then reads a fixed sequence of reply lines into shared game state. The reply lines go to
 * SplashScreen.responseLines, to the static pending list, and to GameMidlet's parallel item
 * arrays, which are then saved before the screens are rebuilt. All state is static: runSync loops
 * while done is false, authenticated and greeted decide whether to re-send the handshake and show
 * the loading screen, and constants supplies every index, port and byte value used. The static
 * initializer fills constants and pending, clears nulls them, and cinitclone rebuilds them.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient8 {

    public String hostName = "";
    public int attempts;
    public int errorCount;
    public Message message;
    public int stage;
    /**
     * Read as the loop condition of runSync; the loop keeps reconnecting while this is false.
     */
    public static boolean done;
    /**
     * Once true, later iterations skip sending the handshake but still read a reply line first.
     */
    public static boolean authenticated;
    public static ServerResponses pending;
    public static boolean greeted;
    /**
     * Holds loop bounds, field indexes, the port and the byte values fed to StringDecoder; filled
     * by initConstants.
     */
    private static int[] constants;
    
    static {
        Static.regClass(132);
        cinitclone();
    }
    /**
     * Restores the two static fields that clears sets to null.
     */
    public static void cinitclone(){
        initConstants();
        pending=new ServerResponses();
    }
    public static void runSync() {
        while(!SyncClient8.done){
            try{
                // greeted is false until a handshake has been sent, so the loading screen appears
                // only before that.
                if(!SyncClient8.greeted){
                    GameCanvas.showLoading();
                }
                // wait between connection attempts
                Thread.sleep(3120L);
                // The host text is built from entries of constants, so initConstants must have run
                // first.
                String host=StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
                // constants[40] is 6666, which is the port passed to the socket factory.
                int portNumber=constants[40];
                // try-with-resources closes the socket at the end of every attempt, so each loop
                // iteration connects anew.
                try (Socket socket = SocketFactory.createSocket(host, portNumber)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so autoFlush is true and println sends the handshake at
                    // once instead of leaving it buffered.
                    boolean autoFlush=constants[2]!=0;
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), autoFlush);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if(SyncClient8.authenticated==false){
                        out.println(MainScreen.handshakeText);
                        // 1 != 0, so greeted becomes true.
                        greeted=constants[2]!=0;
                    }
                    String response = in.readLine();
                    // readLine returns null if the server closes first; trim then throws and the
                    // outer catch shows its error message.
                    response=response.trim();
                    // The result is kept in the static field, so a match here also stops later
                    // iterations from sending the handshake.
                    SyncClient8.authenticated=response.equals(StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[3]}));
                    if(SyncClient8.authenticated){
                        String t1 = in.readLine();
                        String kLenStr = in.readLine();
                        // A non-numeric length throws NumberFormatException, which reaches the
                        // outer catch.
                        int kLen = Integer.parseInt(kLenStr);
                        StringBuffer public2 = new StringBuffer();
	// The loop starts at constants[1] (0) and steps by constants[2] (1), so it reads exactly kLen
	// lines; with kLen 0 or negative it reads none and stores an empty string.
	for(int iter = constants[1]; iter < kLen; iter = iter + constants[2]){
	  public2.append(in.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[16]}));
	}
	String name4 = in.readLine();
                        // The three lines are appended in reply order: the first line, the joined
                        // block, then the line after the block.
                        SplashScreen.responseLines.addElement(t1);
                        SplashScreen.responseLines.addElement(public2.toString());
                        SplashScreen.responseLines.addElement(name4);
                        // The item table line comes before the pending line in the reply, but it
                        // is parsed only after pending is filled.
                        String any_key1_tmp2 = in.readLine();
                        String priority_entry = in.readLine();
                        // Pieces are split on the separator built from constants[41] and trimmed
                        // before being appended to the shared pending list.
                        String[] levels_tmp = CommandDispatcher.splitString(priority_entry, StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
	for(int level = constants[1]; level < levels_tmp.length; level++){
	  SyncClient8.pending.addElement(levels_tmp[level].trim());
	}
	GameCanvas.activeMenu=null;
                        try{
                            // load the item table sent by the server
                            String number=any_key1_tmp2;
                            // Uses the same separator as the pending line, so each piece is one
                            // item entry.
                            String[] snaps2=CommandDispatcher.splitString(number, StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                            int snap;
                            String[] nameitem;
                            // The five arrays share one index, so position i in each describes the
                            // same entry; a new table replaces the old arrays.
                            GameMidlet.itemNames=new String[snaps2.length];
	GameMidlet.itemValues=new String[snaps2.length];
	GameMidlet.itemCodes=new short[snaps2.length];
	GameMidlet.itemFlags=new byte[snaps2.length];
	GameMidlet.itemIds=new int[snaps2.length];
	for(snap=constants[1];snap<snaps2.length;snap++){
	  String entry=snaps2[snap].trim();
	  // Each entry is split again on a second separator and must have at least four fields
	  // (indexes 0, 1, 2 and 3 from constants[1], [2], [4] and [5]); a shorter entry throws and
	  // reaches the catch below.
	  nameitem=CommandDispatcher.splitString(entry, StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[42]}));
	  GameMidlet.itemNames[snap]=nameitem[constants[1]];
	  GameMidlet.itemValues[snap]=nameitem[constants[2]];
	  GameMidlet.itemCodes[snap]=Short.parseShort(nameitem[constants[4]]);
	  // Byte.parseByte accepts only -128 to 127, so a flag such as 200 throws
	  // NumberFormatException and goes to the catch below.
	  GameMidlet.itemFlags[snap]=Byte.parseByte(nameitem[constants[5]]);
	  // The id is the entry's position in the reply, so the first entry gets 0, the second 1.
	  GameMidlet.itemIds[snap]=snap;
	}
	// The arrays are saved before the records are deleted and the screens are rebuilt from the new
	// table.
	GameMidlet.saveItems();
                            MidletManager.deleteAllRecords();
                            GameCanvas.initScreens();
                            GameCanvas.mainMenu.refresh();
                            done=constants[1]!=0;
                        }
                        catch(final Exception calc){
                            GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                        }
                    }
                    else{
                        // When the reply does not match, the next line from the server is shown as
                        // the error text.
                        GameCanvas.showError(in.readLine());
                    }
                }
                catch(final Exception freq_tmp){
                    freq_tmp.printStackTrace();
                    GameCanvas.showError(StringDecoder.bytesToString(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                }}catch(Exception apa){}
        }
    }
    /**
     * Builds the 84-entry table that runSync and the static initializer depend on; indexes 1, 2, 4
     * and 5 hold 0 to 3 for loop bounds and field positions, index 40 the port, and the rest feed
     * byte arrays for StringDecoder.
     */
    private static void initConstants(){
        constants=new int[84];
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
     * Resets the flags, so a following run sends the handshake and shows the loading screen again;
     * pending and constants are null until cinitclone runs.
     */
    public static void clears(){
        done=false;
        authenticated=false;
        pending=null;
        greeted=false;
        constants=null;
    }
}
