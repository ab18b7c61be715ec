/*
 * Holds a point that can move from a start position toward a target in precomputed steps, and runs
 * a blocking loop that downloads an item catalogue from a server. pollServer keeps trying while
 * syncPending is set. Each attempt sleeps, opens a new socket, and sends the client hello until
 * the server has answered with the accepted marker. It then reads message lines, response entries
 * and item records. The items fill the GameMidlet arrays and are saved, the screens are rebuilt,
 * and only then is syncPending cleared to end the loop. The constructors, moveTo and pollServer
 * all index the constants table, so initConstants must have run (through the static initializer or
 * cinitclone) and clears must not have emptied it since.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector6
{
    /**
     * Origin of the current move: it is set by the constructors, and moveTo measures its step
     * sizes from it.
     */
    public int startX;
    public int startY;
    /**
     * Destination of the current move: moveTo replaces it, and the four-argument constructor sets
     * it to the start point.
     */
    public int targetX;
    public int targetY;
    /**
     * Per-step offsets: moveTo sets each to a quarter of the distance from start to target,
     * rounded toward negative infinity by the arithmetic shift.
     */
    public int stepX;
    public int stepY;
    public int type;
    /**
     * Resolved once in each constructor by passing the short client id to ServerLink11.get.
     */
    public ServerConnection4 client;
    /**
     * Set to 1 by the four-argument constructor and to 2 by moveTo. The six-argument constructor
     * leaves it at 0.
     */
    public byte state;
    public ServerSync5 entity;
    /**
     * Starts false on every instance, because constants[0] evaluates to 0.
     */
    public boolean active;
    public long timestamp;
    
    /**
     * Loop flag for pollServer. While it is true, the poll keeps retrying. pollServer clears it
     * only after the items have been saved and the main menu entered. If it is false on entry,
     * pollServer returns without doing anything.
     */
    public static boolean syncPending;
    /**
     * Result of the last status line compared against the accepted marker. While it is true, later
     * attempts skip sending the hello.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed pieces of the entries line. Each successful read appends to what is
     * already stored and does not replace it.
     */
    public static ServerResponses entries;
    /**
     * Set once the hello has been written. From then on the wait dialog is no longer shown before
     * each attempt.
     */
    public static boolean requestSent;
    // Pooled integer constants, filled by initConstants()
    private static int[] constants;
    
    /**
     * The startX argument becomes both startX and targetX, while targetY and startY come from
     * their own arguments. stepX is the distance from originX shifted right by constants[1] (2).
     * For example, startX 100 and originX 20 give (100 - 20) >> 2 = 20, and startX 10 with originX
     * 23 gives -13 >> 2 = -4. stepY is fixed at constants[2], which is 5. The constants table must
     * already exist, or the first line throws a NullPointerException.
     */
    public ServerConnector6(final short type, final short clientId, final int originX, final int startY, final int startX, final int targetY) {
        // constants[0] is 0, so active always starts false.
        this.active = (ServerConnector6.constants[0] != 0);
        this.timestamp = 0L;
        this.type = type;
        this.client = ServerLink11.get(clientId);
        this.startX = startX;
        this.startY = startY;
        this.targetX = startX;
        this.targetY = targetY;
        // Subtraction binds tighter than the shift, so the whole difference is shifted, not just
        // originX.
        this.stepX = startX - originX >> ServerConnector6.constants[1];
        this.stepY = ServerConnector6.constants[2];
    }
    
    /**
     * Places the object at rest: start and target are the same point, both step fields stay 0, and
     * state becomes constants[3], which is 1.
     */
    public ServerConnector6(final short type, final short clientId, final int x, final int y) {
        this.active = (ServerConnector6.constants[0] != 0);
        this.timestamp = 0L;
        this.type = type;
        this.client = ServerLink11.get(clientId);
        this.targetX = x;
        this.startX = x;
        this.targetY = y;
        this.startY = y;
        this.state = (byte)ServerConnector6.constants[3];
    }
    
    /**
     * Steps are measured from the stored start, not from the previous target, so calling this
     * again from the same start recomputes them from scratch. For example, start (0,0) moving to
     * (10,-10) gives stepX = 10 >> 2 = 2 and stepY = -10 >> 2 = -3, because the arithmetic shift
     * floors. state becomes constants[1], which is 2.
     */
    public final void moveTo(final int x, final int y) {
        this.targetX = x;
        this.targetY = y;
        this.stepX = x - this.startX >> ServerConnector6.constants[1];
        this.stepY = y - this.startY >> ServerConnector6.constants[1];
        this.state = (byte)ServerConnector6.constants[1];
    }
    
    // Polls the server until the data set has been received and applied.
    public static void pollServer() {
        try {
            while (!isZero(ServerConnector6.syncPending ? 1 : 0)) {
                try {
                    // Until the hello has actually been sent once, every attempt first shows the
                    // timed wait screen.
                    if (isZero(ServerConnector6.requestSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // The pause comes before each attempt, including the first, so even a
                    // successful sync starts 3120 ms after the call. An InterruptedException here
                    // is caught by the outer handler, and the loop just goes on.
                    Thread.sleep(3120L);
                    final byte[] array = new byte[ServerConnector6.constants[4]];
                    array[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[5];
                    array[ServerConnector6.constants[1]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[6]] = (byte)ServerConnector6.constants[7];
                    array[ServerConnector6.constants[8]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[2]] = (byte)ServerConnector6.constants[9];
                    array[ServerConnector6.constants[10]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[11]] = (byte)ServerConnector6.constants[12];
                    array[ServerConnector6.constants[13]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[14]] = (byte)ServerConnector6.constants[15];
                    array[ServerConnector6.constants[16]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[17]] = (byte)ServerConnector6.constants[18];
                    array[ServerConnector6.constants[19]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[20]] = (byte)ServerConnector6.constants[21];
                    array[ServerConnector6.constants[22]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[23]] = (byte)ServerConnector6.constants[12];
                    array[ServerConnector6.constants[24]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[25]] = (byte)ServerConnector6.constants[21];
                    array[ServerConnector6.constants[26]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[27]] = (byte)ServerConnector6.constants[28];
                    array[ServerConnector6.constants[29]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[30]] = (byte)ServerConnector6.constants[31];
                    array[ServerConnector6.constants[32]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[33]] = (byte)ServerConnector6.constants[12];
                    array[ServerConnector6.constants[34]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[35]] = (byte)ServerConnector6.constants[7];
                    array[ServerConnector6.constants[36]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[37]] = (byte)ServerConnector6.constants[9];
                    array[ServerConnector6.constants[38]] = (byte)ServerConnector6.constants[0];
                    array[ServerConnector6.constants[39]] = (byte)ServerConnector6.constants[5];
                    // The server host name is assembled from the byte table above and turned into
                    // text by StringCipher.bytesToString. The port comes from constants[40].
                    final String host = StringCipher.bytesToString(array);
                    final int port = ServerConnector6.constants[40];
                    // try-with-resources closes the socket at the end of every attempt, whether it
                    // succeeds or fails. Closing a socket also closes its streams, so each retry
                    // opens a fresh connection with fresh reader and writer.
                    try (final Socket socket = SocketFactory.open(host, port)) {
                        // The second argument evaluates to true because constants[3] is 1, so
                        // println flushes at once. Without autoflush, the hello could sit in the
                        // buffer while readLine blocks waiting for a reply.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ServerConnector6.constants[3] != 0);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The hello goes out only while the server has not yet accepted. After an
                        // acceptance, later attempts read the reply without sending anything.
                        if (isZero(ServerConnector6.accepted ? 1 : 0)) {
                            printWriter.println(LoginScreen2.clientHello);
                            ServerConnector6.requestSent = (ServerConnector6.constants[3] != 0);
                        }
                        final String trim = bufferedReader.readLine().trim();
                        final byte[] array2 = new byte[ServerConnector6.constants[1]];
                        array2[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                        array2[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[5];
                        // accepted is overwritten on every attempt, so a non-matching reply sets
                        // it back to false and the next attempt resends the hello.
                        ServerConnector6.accepted = trim.equals(StringCipher.bytesToString(array2));
                        if (isNonZero(ServerConnector6.accepted ? 1 : 0)) {
                            final String line = bufferedReader.readLine();
                            final int lineCount = Integer.parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Reads exactly lineCount further lines and joins them into one
                            // buffer, placing the separator text from array3 after each line. For
                            // example, a count of 3 reads three lines and yields line, separator,
                            // line, separator, line, separator.
                            for (int i = ServerConnector6.constants[0]; !isAtLeast(i, lineCount); ++i) {
                                final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                final byte[] array3 = new byte[ServerConnector6.constants[1]];
                                array3[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                                array3[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[16];
                                sb2.append(StringCipher.bytesToString(array3));
                            }
                            // This line after the body is the footer, read before the entries and
                            // item lines.
                            final String line2 = bufferedReader.readLine();
                            // The three parts are added in a fixed order, header, joined body,
                            // then footer, so a reader of messages3 can take them as consecutive
                            // triples.
                            GameScreen4.messages3.addElement(line);
                            GameScreen4.messages3.addElement(sb.toString());
                            GameScreen4.messages3.addElement(line2);
                            // The order of these two reads is fixed by the protocol: line3 carries
                            // the item records (parsed later) and line4 carries the entries list
                            // (parsed first).
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            final byte[] array4 = new byte[ServerConnector6.constants[1]];
                            array4[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                            array4[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[41];
                            // Splits line4 on the separator built from constants[41], and every
                            // piece is trimmed before being appended to entries.
                            final String[] split = NetworkClient4.split(line4, StringCipher.bytesToString(array4));
                            for (int j = ServerConnector6.constants[0]; !isAtLeast(j, split.length); ++j) {
                                ServerConnector6.entries.addElement(split[j].trim());
                            }
                            // The active dialog is cleared before item parsing starts, so it is
                            // gone even when parsing then fails and a message is shown.
                            GameScreen3.activeDialog = null;
                            try {
                                final byte[] array5 = new byte[ServerConnector6.constants[1]];
                                array5[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                                array5[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[41];
                                // Item records are separated by the same text as the entries,
                                // since array5 is built from the same constants as array4.
                                final String[] split2 = NetworkClient4.split(line3, StringCipher.bytesToString(array5));
                                // All five arrays are replaced together and sized to the record
                                // count, so index k refers to the same item in each. A failure
                                // partway through leaves the new arrays only partly filled.
                                GameMidlet.itemNames = new String[split2.length];
                                GameMidlet.itemValues = new String[split2.length];
                                GameMidlet.itemCodes = new short[split2.length];
                                GameMidlet.itemFlags = new byte[split2.length];
                                GameMidlet.itemIds = new int[split2.length];
                                // Each record is trimmed and split on a second separator. Fields 0
                                // to 3 are stored as name, value, code and flag, and the id is the
                                // record's position. For example, the fourth record gets
                                // itemIds[3] = 3.
                                for (int k = ServerConnector6.constants[0]; !isAtLeast(k, split2.length); ++k) {
                                    final String trim2 = split2[k].trim();
                                    final byte[] array6 = new byte[ServerConnector6.constants[1]];
                                    array6[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                                    array6[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[42];
                                    final String[] split3 = NetworkClient4.split(trim2, StringCipher.bytesToString(array6));
                                    GameMidlet.itemNames[k] = split3[ServerConnector6.constants[0]];
                                    GameMidlet.itemValues[k] = split3[ServerConnector6.constants[3]];
                                    GameMidlet.itemCodes[k] = Short.parseShort(split3[ServerConnector6.constants[1]]);
                                    GameMidlet.itemFlags[k] = Byte.parseByte(split3[ServerConnector6.constants[6]]);
                                    GameMidlet.itemIds[k] = k;
                                }
                                GameMidlet.saveItems();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initObjects();
                                GameScreen3.mainMenu.enter();
                                // constants[0] is 0, so this stores false, and the while condition
                                // ends the loop after this attempt.
                                ServerConnector6.syncPending = (ServerConnector6.constants[0] != 0);
                            }
                            catch (Exception ex) {
                                final byte[] array7 = new byte[ServerConnector6.constants[7]];
                                array7[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[43];
                                array7[ServerConnector6.constants[1]] = (byte)ServerConnector6.constants[4];
                                array7[ServerConnector6.constants[6]] = (byte)ServerConnector6.constants[44];
                                array7[ServerConnector6.constants[8]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[2]] = (byte)ServerConnector6.constants[45];
                                array7[ServerConnector6.constants[10]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[11]] = (byte)ServerConnector6.constants[46];
                                array7[ServerConnector6.constants[13]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[14]] = (byte)ServerConnector6.constants[47];
                                array7[ServerConnector6.constants[16]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[17]] = (byte)ServerConnector6.constants[48];
                                array7[ServerConnector6.constants[19]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[20]] = (byte)ServerConnector6.constants[49];
                                array7[ServerConnector6.constants[22]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[23]] = (byte)ServerConnector6.constants[50];
                                array7[ServerConnector6.constants[24]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[25]] = (byte)ServerConnector6.constants[46];
                                array7[ServerConnector6.constants[26]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[27]] = (byte)ServerConnector6.constants[50];
                                array7[ServerConnector6.constants[29]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[30]] = (byte)ServerConnector6.constants[49];
                                array7[ServerConnector6.constants[32]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[33]] = (byte)ServerConnector6.constants[51];
                                array7[ServerConnector6.constants[34]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[35]] = (byte)ServerConnector6.constants[52];
                                array7[ServerConnector6.constants[36]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[37]] = (byte)ServerConnector6.constants[46];
                                array7[ServerConnector6.constants[38]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[39]] = (byte)ServerConnector6.constants[53];
                                array7[ServerConnector6.constants[4]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[54]] = (byte)ServerConnector6.constants[55];
                                array7[ServerConnector6.constants[46]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[56]] = (byte)ServerConnector6.constants[57];
                                array7[ServerConnector6.constants[58]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[59]] = (byte)ServerConnector6.constants[52];
                                array7[ServerConnector6.constants[60]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[61]] = (byte)ServerConnector6.constants[46];
                                array7[ServerConnector6.constants[62]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[63]] = (byte)ServerConnector6.constants[53];
                                array7[ServerConnector6.constants[64]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[65]] = (byte)ServerConnector6.constants[66];
                                array7[ServerConnector6.constants[67]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[68]] = (byte)ServerConnector6.constants[69];
                                array7[ServerConnector6.constants[41]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[70]] = (byte)ServerConnector6.constants[71];
                                array7[ServerConnector6.constants[12]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[72]] = (byte)ServerConnector6.constants[66];
                                array7[ServerConnector6.constants[73]] = (byte)ServerConnector6.constants[0];
                                array7[ServerConnector6.constants[5]] = (byte)ServerConnector6.constants[69];
                                GameScreen3.showMessage(StringCipher.bytesToString(array7));
                            }
                        }
                        else {
                            // When the status line does not match, the server's next line is shown
                            // to the user as-is. If that line is null, showMessage receives null.
                            GameScreen3.showMessage(bufferedReader.readLine());
                        }
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        final byte[] array8 = new byte[ServerConnector6.constants[28]];
                        array8[ServerConnector6.constants[0]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[3]] = (byte)ServerConnector6.constants[74];
                        array8[ServerConnector6.constants[1]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[6]] = (byte)ServerConnector6.constants[52];
                        array8[ServerConnector6.constants[8]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[2]] = (byte)ServerConnector6.constants[75];
                        array8[ServerConnector6.constants[10]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[11]] = (byte)ServerConnector6.constants[51];
                        array8[ServerConnector6.constants[13]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[14]] = (byte)ServerConnector6.constants[76];
                        array8[ServerConnector6.constants[16]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[17]] = (byte)ServerConnector6.constants[46];
                        array8[ServerConnector6.constants[19]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[20]] = (byte)ServerConnector6.constants[77];
                        array8[ServerConnector6.constants[22]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[23]] = (byte)ServerConnector6.constants[52];
                        array8[ServerConnector6.constants[24]] = (byte)ServerConnector6.constants[4];
                        array8[ServerConnector6.constants[25]] = (byte)ServerConnector6.constants[78];
                        array8[ServerConnector6.constants[26]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[27]] = (byte)ServerConnector6.constants[46];
                        array8[ServerConnector6.constants[29]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[30]] = (byte)ServerConnector6.constants[79];
                        array8[ServerConnector6.constants[32]] = (byte)ServerConnector6.constants[4];
                        array8[ServerConnector6.constants[33]] = (byte)ServerConnector6.constants[80];
                        array8[ServerConnector6.constants[34]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[35]] = (byte)ServerConnector6.constants[77];
                        array8[ServerConnector6.constants[36]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[37]] = (byte)ServerConnector6.constants[46];
                        array8[ServerConnector6.constants[38]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[39]] = (byte)ServerConnector6.constants[51];
                        array8[ServerConnector6.constants[4]] = (byte)ServerConnector6.constants[4];
                        array8[ServerConnector6.constants[54]] = (byte)ServerConnector6.constants[81];
                        array8[ServerConnector6.constants[46]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[56]] = (byte)ServerConnector6.constants[45];
                        array8[ServerConnector6.constants[58]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[59]] = (byte)ServerConnector6.constants[46];
                        array8[ServerConnector6.constants[60]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[61]] = (byte)ServerConnector6.constants[77];
                        array8[ServerConnector6.constants[62]] = (byte)ServerConnector6.constants[4];
                        array8[ServerConnector6.constants[63]] = (byte)ServerConnector6.constants[82];
                        array8[ServerConnector6.constants[64]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[65]] = (byte)ServerConnector6.constants[45];
                        array8[ServerConnector6.constants[67]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[68]] = (byte)ServerConnector6.constants[46];
                        array8[ServerConnector6.constants[41]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[70]] = (byte)ServerConnector6.constants[53];
                        array8[ServerConnector6.constants[12]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[72]] = (byte)ServerConnector6.constants[66];
                        array8[ServerConnector6.constants[73]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[5]] = (byte)ServerConnector6.constants[69];
                        array8[ServerConnector6.constants[7]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[9]] = (byte)ServerConnector6.constants[71];
                        array8[ServerConnector6.constants[83]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[15]] = (byte)ServerConnector6.constants[66];
                        array8[ServerConnector6.constants[18]] = (byte)ServerConnector6.constants[0];
                        array8[ServerConnector6.constants[21]] = (byte)ServerConnector6.constants[69];
                        GameScreen3.showMessage(StringCipher.bytesToString(array8));
                    }
                }
                catch (Exception ex3) {
                    // Swallows anything thrown outside the inner handlers, including an
                    // interrupted sleep or a failure while showing a message, and moves on to the
                    // next check of syncPending.
                    continue;
                }
            }
        }
        catch (Throwable t6) {
            // Passes any Throwable out unchanged, checked or not, without wrapping it. The throw
            // keyword only satisfies the compiler, since rethrow never returns.
            throw rethrow(t6);
        }
    }
    
    /**
     * Loop-bound test used by every counted loop in pollServer: a loop stops once the index
     * reaches the bound.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Used with flags converted to 0 or 1. It returns true for any non-zero input.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Counterpart of isNonZero. pollServer uses it with a leading negation as the loop condition.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Returns every static to its default and drops the constants table. Afterwards the
     * constructors, moveTo and pollServer throw a NullPointerException on the first constants
     * access until cinitclone runs again. A poll that somehow got past that would also fail at
     * entries.addElement, since entries is null.
     */
    public static void clears() {
        ServerConnector6.syncPending = false;
        ServerConnector6.accepted = false;
        ServerConnector6.entries = null;
        ServerConnector6.requestSent = false;
        ServerConnector6.constants = null;
    }
    
    static {
        // Runs once when the class loads. Registration comes first, then the constants and entries
        // are built, so both exist before the first instance or poll.
        Static.regClass(139);
        cinitclone();
    }
    
    /**
     * Rebuilds the constants table and gives entries a fresh, empty collection. The boolean flags
     * are left as they are, so calling this after clears restores a usable state with all flags
     * false.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnector6.entries = new ServerResponses();
    }
    
    /**
     * Every value comes from integer arithmetic on literals and string lengths. " ".length() is 1
     * and "   ".length() is 3. Java precedence applies: + and - bind before <<, which binds before
     * &, then ^. The 84 slots are indexed 0 to 83, and index 83 is the highest one read.
     */
    private static void initConstants() {
        ServerConnector6.constants = new int[84];
        // Traced: 1 << (1 << (1 << 1)) is 1 << 4 = 16, and 16 ^ -1 is -17. 16 & -17 = 0, so
        // constants[0] is 0, which serves as both false and the first index.
        ServerConnector6.constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length()))
                & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
        // 1 << 1 = 2. It is used as the shift amount for the step sizes, as the value of state
        // after moveTo, and as a two-element array length.
        ServerConnector6.constants[1] = " ".length() << " ".length();
        // Traced: 0x8f ^ 0xb6 = 0x39, and (0x76 ^ 0x79) << 2 = 0x0f << 2 = 0x3c. 0x39 ^ 0x3c = 5,
        // which becomes stepY in the six-argument constructor.
        ServerConnector6.constants[2] = 0x8f ^ 0xb6 ^ (0x76 ^ 0x79) << (" ".length() << " ".length());
        // 1, used as true for the flags, as the autoflush argument, and as the second field index.
        ServerConnector6.constants[3] = " ".length();
        ServerConnector6.constants[4] = (0xb6 ^ 0xb9) << " ".length();
        ServerConnector6.constants[5] = 0x7b ^ 0x4a;
        // 3, the index of the flag field in each item record.
        ServerConnector6.constants[6] = "   ".length();
        ServerConnector6.constants[7] = ((1 ^ 0x46) << " ".length() ^ 26 + 146 - 66 + 45) << " ".length();
        ServerConnector6.constants[8] = " ".length() << (" ".length() << " ".length());
        ServerConnector6.constants[9] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length();
        ServerConnector6.constants[10] = "   ".length() << " ".length();
        ServerConnector6.constants[11] = 0xb1 ^ 0xb6;
        ServerConnector6.constants[12] = (0x3f ^ 0x28) << " ".length();
        ServerConnector6.constants[13] = " ".length() << "   ".length();
        ServerConnector6.constants[14] = (0x70 ^ 0x23) << " ".length() ^ 163 + 129 - 205 + 88;
        ServerConnector6.constants[15] = 0x9c ^ 0xb3 ^ (0x2c ^ 0x21) << " ".length();
        ServerConnector6.constants[16] = (0xac ^ 0xa9) << " ".length();
        ServerConnector6.constants[17] = 0x54 ^ 0x73 ^ (0x22 ^ 0x29) << (" ".length() << " ".length());
        ServerConnector6.constants[18] = (0x53 ^ 0x48) << " ".length();
        ServerConnector6.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnector6.constants[20] = 0x26 ^ 0x2b;
        ServerConnector6.constants[21] = 0xf6 ^ 0xc1;
        ServerConnector6.constants[22] = (0x10 ^ 0x7f ^ (0x43 ^ 0x4e) << "   ".length()) << " ".length();
        ServerConnector6.constants[23] = (0x8b ^ 0x92) << "   ".length() ^ 170 + 181 - 173 + 21;
        ServerConnector6.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector6.constants[25] = (0x39 ^ 0x36) << "   ".length() ^ (0xe0 ^ 0x89);
        ServerConnector6.constants[26] = ("   ".length() << "   ".length() ^ (0x92 ^ 0x83)) << " ".length();
        ServerConnector6.constants[27] = 0x1b ^ 0x68 ^ "   ".length() << (0x2e ^ 0x2b);
        ServerConnector6.constants[28] = (0xa1 ^ 0xa6) << "   ".length();
        ServerConnector6.constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
        ServerConnector6.constants[30] = (0xc2 ^ 0xc5) << (" ".length() << (" ".length() << " ".length())) ^ (0xa ^ 0x6f);
        ServerConnector6.constants[31] = 0x57 ^ 0x6e;
        ServerConnector6.constants[32] = ((0xfe ^ 0xbb) << " ".length() ^ 80 + 94 - 63 + 18) << " ".length();
        ServerConnector6.constants[33] = 0x4a ^ 0x5d;
        ServerConnector6.constants[34] = "   ".length() << "   ".length();
        ServerConnector6.constants[35] = 0x4f ^ 0x3e ^ (0x59 ^ 0x54) << "   ".length();
        ServerConnector6.constants[36] = (0x40 ^ 0x4d) << " ".length();
        ServerConnector6.constants[37] = 0x5f ^ 0x44;
        ServerConnector6.constants[38] = ((0xe9 ^ 0xa0) << " ".length() ^ 45 + 74 - -12 + 18) << (" ".length() << " ".length());
        ServerConnector6.constants[39] = 6 ^ 9 ^ (0x17 ^ 0x1e) << " ".length();
        ServerConnector6.constants[40] = 2506 + 466 - 2170 + 2531 << " ".length();
        ServerConnector6.constants[41] = ((0xbf ^ 0xb8) << "   ".length() ^ (0xad ^ 0x9e)) << (" ".length() << " ".length());
        ServerConnector6.constants[42] = (0x29 ^ 0x34) << " ".length();
        ServerConnector6.constants[43] = (0x71 ^ 0x5e ^ (0x1f ^ 0x10) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        // Some entries are negative. When they are stored into the byte tables, the (byte) cast
        // keeps their low eight bits.
        ServerConnector6.constants[44] = -((0x65 ^ 0x72) << (" ".length() << " ".length()) ^ (0xd6 ^ 0xa3));
        ServerConnector6.constants[45] = 0x28 ^ 0x41;
        ServerConnector6.constants[46] = " ".length()
                << (114 + 140 - 242 + 137 ^ (0xae ^ 0xa7) << (" ".length() << (" ".length() << " ".length())));
        ServerConnector6.constants[47] = (0x95 ^ 0x92 ^ (0x13 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerConnector6.constants[48] = 0xe6 ^ 0x89;
        ServerConnector6.constants[49] = 0x5b ^ 0x64 ^ (0xb0 ^ 0x9f) << " ".length();
        ServerConnector6.constants[50] = (0x47 ^ 0x5e) << (" ".length() << " ".length());
        ServerConnector6.constants[51] = (0xd1 ^ 0xc0 ^ (0x70 ^ 0x63) << " ".length()) << " ".length();
        ServerConnector6.constants[52] = (0x38 ^ 0x35) << "   ".length();
        ServerConnector6.constants[53] = (0xb4 ^ 0xa3) << " ".length() ^ (0x11 ^ 0x4c);
        ServerConnector6.constants[54] = 0x55 ^ 0x32 ^ (0x1c ^ 0x13) << "   ".length();
        ServerConnector6.constants[55] = -((0x32 ^ 0x21) << "   ".length() ^ 65 + 108 - 167 + 129);
        ServerConnector6.constants[56] = 0x77 ^ 0x22 ^ (7 ^ 0x1a) << (" ".length() << " ".length());
        ServerConnector6.constants[57] = 0x20 ^ 0x43;
        ServerConnector6.constants[58] = (0x26 ^ 0x37) << " ".length();
        ServerConnector6.constants[59] = 0x7d ^ 0x5e;
        ServerConnector6.constants[60] = (0x7e ^ 0x77) << (" ".length() << " ".length());
        ServerConnector6.constants[61] = (0x52 ^ 0x73) << " ".length() ^ (0x1a ^ 0x7d);
        ServerConnector6.constants[62] = (0x61 ^ 0x72) << " ".length();
        ServerConnector6.constants[63] = 0xb3 ^ 0x94;
        ServerConnector6.constants[64] = (76 + 60 - 88 + 91 ^ (0x12 ^ 0x55) << " ".length()) << "   ".length();
        ServerConnector6.constants[65] = 0xb1 ^ 0x98;
        ServerConnector6.constants[66] = 2 ^ 0x67;
        ServerConnector6.constants[67] = ((0xbd ^ 0x96) << " ".length() ^ (0x2a ^ 0x69)) << " ".length();
        ServerConnector6.constants[68] = 76 + 19 - 70 + 162 ^ (0x53 ^ 0x5a) << (" ".length() << (" ".length() << " ".length()));
        ServerConnector6.constants[69] = ((0x3e ^ 0x2f) << " ".length() ^ (0x6f ^ 0x74)) << " ".length();
        ServerConnector6.constants[70] = (0x26 ^ 0x2f) << "   ".length() ^ (0xe ^ 0x6b);
        ServerConnector6.constants[71] = (0xbb ^ 0xa0 ^ " ".length() << (0x60 ^ 0x65)) << " ".length();
        ServerConnector6.constants[72] = 0x37 ^ 0x18;
        ServerConnector6.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector6.constants[74] = 0x65 ^ 0x2e;
        ServerConnector6.constants[75] = -(0x29 ^ 0x25);
        ServerConnector6.constants[76] = (0xd ^ 0x3a) << " ".length() ^ (0x66 ^ 0x6f);
        ServerConnector6.constants[77] = (0x6c ^ 0x71) << (" ".length() << " ".length());
        ServerConnector6.constants[78] = -(87 + 161 - 236 + 151 ^ (0x8f ^ 0xc0) << " ".length());
        ServerConnector6.constants[79] = 0xf6 ^ 0xbf ^ (0x2b ^ 0x3a) << " ".length();
        ServerConnector6.constants[80] = -(0xc4 ^ 0x85);
        ServerConnector6.constants[81] = -((0xbf ^ 0xb2) << " ".length() ^ (0x52 ^ 0x67));
        ServerConnector6.constants[82] = -(0xba ^ 0x9f);
        ServerConnector6.constants[83] = (" ".length() << (" ".length() << " ".length()) ^ (0x31 ^ 0x38))
                << (" ".length() << " ".length());
    }
    
    /**
     * Generic-type trick: T is inferred at the call site as an unchecked type, so the cast is
     * never checked at run time and the original Throwable is rethrown as-is, even when it is a
     * checked exception. The method always throws and never actually returns the declared
     * RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
