/*
 * Runs a background connect-and-retry loop that contacts a server, checks its status reply and,
 * when accepted, loads the server's messages, pending entries and item table into shared static
 * state before entering the main menu. runSession drives everything: it sleeps, opens a socket,
 * sends a hello once, reads a fixed sequence of lines, and repeats until the static finished flag
 * is cleared. The flags finished, authenticated and greeted, the pending list and the constants
 * table are static and shared with other screens. cinitclone must have filled constants before
 * runSession runs, and clears resets all of that state, including dropping the constants table.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

/**
 * Base for the game's screens: subclasses supply drawing and key or pointer handling, while the
 * static side holds the session state and the network loop they rely on.
 */
public abstract class BaseScreen 
{
    
    /**
     * Loop control for runSession: the loop keeps going while this is true, and a successful item
     * load sets it to false. Its default is false, and clears resets it to false, so some other
     * code must set it before the loop does anything.
     */
    public static boolean finished;
    
    /**
     * Result of comparing the server's first reply line with the expected status text; it lasts
     * across loop passes, so after one accepted reply the hello is not sent again on later
     * connections.
     */
    public static boolean authenticated;
    
    /**
     * Receives the trimmed entries split from one server line on each accepted session; cinitclone
     * creates it, clears sets it to null, and entries are only ever added here.
     */
    public static ServerResponses pending;
    
    /**
     * Set after the hello has been written; while it is false each pass first shows the timed wait
     * screen.
     */
    public static boolean greeted;
    
    /**
     * Numeric table used for array sizes, indices, byte values, the connect number and the
     * writer's autoflush flag; it is filled once by initConstants and every read in runSession
     * depends on it being non-null.
     */
    private static int[] constants;

    static {
        // Class registration runs before cinitclone, so the constants table and pending list are
        // ready as soon as the class is first used.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * Drawing and input callbacks each concrete screen must implement; the static session code
     * here never calls them.
     */
    protected abstract void paint(final Graphics p0);
    
    protected abstract void keyPressed(final int p0);
    
    protected abstract void keyReleased(final int p0);
    
    protected abstract void pointerPressed(final int p0, final int p1);
    
    protected abstract void pointerReleased(final int p0, final int p1);
    
    protected abstract void pointerDragged(final int p0, final int p1);
    
    // Retries while the flag is set; it is cleared once the server configuration has been applied.
    public static void runSession() {
        // The outer try only exists so rethrow can pass on any Throwable, such as an Error, that
        // escapes the inner handlers without declaring it.
        try {
            // A pass that ends in failure leaves finished unchanged, so the loop simply tries
            // again after the next sleep; only the success path at the end of the item load stops
            // it.
            while (!isFalse(BaseScreen.finished ? 1 : 0)) {
                try {
                    // Until a hello has gone out, every pass shows the timed wait screen, so the
                    // user sees activity during repeated failed connects.
                    if (isFalse(BaseScreen.greeted ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Fixed 3120 ms pause before each connect attempt, which also rate-limits
                    // retries after errors; an interrupt here is caught by the outermost Exception
                    // handler and the loop continues.
                    Thread.sleep(3120L);
                    // The byte array is filled from the constants table and turned into text by
                    // StringCipher.pairsToString; the resulting string and the number n are the
                    // two arguments SocketFactory.open connects with.
                    final byte[] array = new byte[BaseScreen.constants[0]];
                    array[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[2]] = (byte)BaseScreen.constants[3];
                    array[BaseScreen.constants[4]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[5]] = (byte)BaseScreen.constants[6];
                    array[BaseScreen.constants[7]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[8]] = (byte)BaseScreen.constants[9];
                    array[BaseScreen.constants[10]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[11]] = (byte)BaseScreen.constants[12];
                    array[BaseScreen.constants[13]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[14]] = (byte)BaseScreen.constants[15];
                    array[BaseScreen.constants[16]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[17]] = (byte)BaseScreen.constants[18];
                    array[BaseScreen.constants[19]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[20]] = (byte)BaseScreen.constants[21];
                    array[BaseScreen.constants[22]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[23]] = (byte)BaseScreen.constants[12];
                    array[BaseScreen.constants[24]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[25]] = (byte)BaseScreen.constants[21];
                    array[BaseScreen.constants[26]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[27]] = (byte)BaseScreen.constants[28];
                    array[BaseScreen.constants[29]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[30]] = (byte)BaseScreen.constants[31];
                    array[BaseScreen.constants[32]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[33]] = (byte)BaseScreen.constants[12];
                    array[BaseScreen.constants[34]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[35]] = (byte)BaseScreen.constants[6];
                    array[BaseScreen.constants[36]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[37]] = (byte)BaseScreen.constants[9];
                    array[BaseScreen.constants[38]] = (byte)BaseScreen.constants[1];
                    array[BaseScreen.constants[39]] = (byte)BaseScreen.constants[3];
                    final String stringDecoder = StringCipher.pairsToString(array);
                    final int n = BaseScreen.constants[40];
                    try {
                        Throwable t = null;
                        try {
                            // The nested try blocks below do by hand what try-with-resources does:
                            // the socket is closed on every exit path, and a failure while closing
                            // is attached as suppressed to the first error.
                            final Socket socket = SocketFactory.open(stringDecoder, n);
                            // The labelled block lets the item-parse failure path break out to the
                            // normal socket close and continue, instead of throwing.
                            session: {
                                try {
                                    // Both streams use UTF-8 regardless of the platform default;
                                    // the boolean argument is PrintWriter's autoflush flag, which
                                    // decides whether println pushes the hello out at once.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), BaseScreen.constants[2] != 0);
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                                    // The hello is sent only while not yet authenticated; once a
                                    // status line has been accepted, later connects go straight to
                                    // reading.
                                    if (isFalse(BaseScreen.authenticated ? 1 : 0)) {
                                        printWriter.println(LoginScreen2.clientHello);
                                        // Marks the hello as sent, which stops the wait screen
                                        // from being shown on later passes.
                                        BaseScreen.greeted = (BaseScreen.constants[2] != 0);
                                    }
                                    // The first reply line decides everything that follows; if the
                                    // server closes the stream first, readLine returns null and
                                    // trim throws, which ends up in the notice handler below.
                                    final String trim = bufferedReader.readLine().trim();
                                    final byte[] array2 = new byte[BaseScreen.constants[4]];
                                    array2[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                    array2[BaseScreen.constants[2]] = (byte)BaseScreen.constants[3];
                                    // Authentication is recomputed on every pass, so a later
                                    // rejected reply turns it back off and the hello is sent again
                                    // next time.
                                    BaseScreen.authenticated = trim.equals(StringCipher.pairsToString(array2));
                                    if (isTrue(BaseScreen.authenticated ? 1 : 0)) {
                                        // The accepted reply is read in a fixed order: a line, a
                                        // count, that many body lines, another line, then the item
                                        // line and the pending line.
                                        final String line = bufferedReader.readLine();
                                        // A non-numeric count throws NumberFormatException, which
                                        // propagates through the socket-closing handlers to the
                                        // notice shown at the outer catch.
                                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        // Reads exactly int1 body lines; with a count of 3, three
                                        // lines are read and each is followed by the separator
                                        // string, so the joined text ends with a separator, while
                                        // a count of 0 or less reads none.
                                        for (int i = BaseScreen.constants[1]; !isAtLeast(i, int1); ++i) {
                                            final String part = bufferedReader.readLine();
                                            // A short body raises EOFException instead of
                                            // appending null, so a truncated reply fails the whole
                                            // pass.
                                            if (isNull(part)) {
                                                throw new EOFException();
                                            }
                                            final StringBuffer append = sb.append(part);
                                            final byte[] array3 = new byte[BaseScreen.constants[4]];
                                            array3[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                            array3[BaseScreen.constants[2]] = (byte)BaseScreen.constants[16];
                                            append.append(StringCipher.pairsToString(array3));
                                        }
                                        // The line after the body is read before anything is
                                        // published, so the three parts are added to messages3
                                        // together.
                                        final String line2 = bufferedReader.readLine();
                                        // The header line, joined body and trailer go to
                                        // GameScreen4.messages3 in that order; because messages3
                                        // is only appended to, a pass that later fails and retries
                                        // adds them again.
                                        GameScreen4.messages3.addElement(line);
                                        GameScreen4.messages3.addElement(sb.toString());
                                        GameScreen4.messages3.addElement(line2);
                                        // line3 holds the item records and line4 the pending
                                        // entries; they are read in this order but processed in
                                        // reverse.
                                        final String line3 = bufferedReader.readLine();
                                        final String line4 = bufferedReader.readLine();
                                        final byte[] array4 = new byte[BaseScreen.constants[4]];
                                        array4[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                        array4[BaseScreen.constants[2]] = (byte)BaseScreen.constants[41];
                                        final String byteString = StringCipher.pairsToString(array4);
                                        // line4 is split on a separator built from the constants
                                        // table, and each trimmed piece is added to pending,
                                        // including any empty pieces the split yields.
                                        final String[] splitString = NetworkClient4.split(line4, byteString);
                                        for (int j = BaseScreen.constants[1]; !isAtLeast(j, splitString.length); ++j) {
                                            BaseScreen.pending.addElement(splitString[j].trim());
                                        }
                                        // Clears the dialog reference before the item load so that
                                        // a later notice or the main menu is not covered by an old
                                        // dialog.
                                        GameScreen3.activeDialog = null;
                                        // Everything in this try concerns the item table; any
                                        // exception here, such as a short record or a bad number,
                                        // leads to the notice below and a retry, without
                                        // rethrowing.
                                        try {
                                            final byte[] array5 = new byte[BaseScreen.constants[4]];
                                            array5[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                            array5[BaseScreen.constants[2]] = (byte)BaseScreen.constants[41];
                                            // The outer split of line3 gives one record per item;
                                            // the arrays below are sized from that count, so four
                                            // records give four slots in each array.
                                            final String[] splitString2 = NetworkClient4.split(line3, StringCipher.pairsToString(array5));
                                            // The five GameMidlet arrays are replaced before
                                            // parsing, so a failure partway leaves them with only
                                            // the records that parsed before it.
                                            GameMidlet.itemNames = new String[splitString2.length];
                                            GameMidlet.itemValues = new String[splitString2.length];
                                            GameMidlet.itemCodes = new short[splitString2.length];
                                            GameMidlet.itemFlags = new byte[splitString2.length];
                                            GameMidlet.itemIds = new int[splitString2.length];
                                            int k = BaseScreen.constants[1];
                                            while (!isAtLeast(k, splitString2.length)) {
                                                final String trim2 = splitString2[k].trim();
                                                final byte[] array6 = new byte[BaseScreen.constants[4]];
                                                array6[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                                array6[BaseScreen.constants[2]] = (byte)BaseScreen.constants[42];
                                                final String byteString2 = StringCipher.pairsToString(array6);
                                                // Each record is split again on a second separator;
                                                // a record with too few fields throws
                                                // ArrayIndexOutOfBoundsException and drops the whole
                                                // load to the catch below.
                                                final String[] splitString3 = NetworkClient4.split(trim2, byteString2);
                                                GameMidlet.itemNames[k] = splitString3[BaseScreen.constants[1]];
                                                GameMidlet.itemValues[k] = splitString3[BaseScreen.constants[2]];
                                                // Short.parseShort and Byte.parseByte reject values
                                                // outside their ranges, for example a flag of 200,
                                                // with NumberFormatException, which also ends the
                                                // load.
                                                GameMidlet.itemCodes[k] = Short.parseShort(splitString3[BaseScreen.constants[4]]);
                                                GameMidlet.itemFlags[k] = Byte.parseByte(splitString3[BaseScreen.constants[5]]);
                                                // The id is just the record's position in line3, so
                                                // ids always run 0, 1, 2 and so on in the server's
                                                // order.
                                                GameMidlet.itemIds[k] = k;
                                                ++k;
                                            }
                                            // Items are saved first, then the record store is
                                            // cleared and objects rebuilt; this order runs only
                                            // after all records have parsed.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            // Setting finished to false here is the only exit from
                                            // the retry loop; any throw before this line leaves it
                                            // set and the loop runs again.
                                            BaseScreen.finished = (BaseScreen.constants[1] != 0);
                                        }
                                        catch (Exception ex2) {
                                            // The failure notice text is assembled from the
                                            // constants table like the other strings, then shown
                                            // through GameScreen3.showTimedNotice.
                                            final byte[] array7 = new byte[BaseScreen.constants[6]];
                                            array7[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[2]] = (byte)BaseScreen.constants[43];
                                            array7[BaseScreen.constants[4]] = (byte)BaseScreen.constants[0];
                                            array7[BaseScreen.constants[5]] = (byte)BaseScreen.constants[44];
                                            array7[BaseScreen.constants[7]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[8]] = (byte)BaseScreen.constants[45];
                                            array7[BaseScreen.constants[10]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[11]] = (byte)BaseScreen.constants[46];
                                            array7[BaseScreen.constants[13]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[14]] = (byte)BaseScreen.constants[47];
                                            array7[BaseScreen.constants[16]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[17]] = (byte)BaseScreen.constants[48];
                                            array7[BaseScreen.constants[19]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[20]] = (byte)BaseScreen.constants[49];
                                            array7[BaseScreen.constants[22]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[23]] = (byte)BaseScreen.constants[50];
                                            array7[BaseScreen.constants[24]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[25]] = (byte)BaseScreen.constants[46];
                                            array7[BaseScreen.constants[26]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[27]] = (byte)BaseScreen.constants[50];
                                            array7[BaseScreen.constants[29]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[30]] = (byte)BaseScreen.constants[49];
                                            array7[BaseScreen.constants[32]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[33]] = (byte)BaseScreen.constants[51];
                                            array7[BaseScreen.constants[34]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[35]] = (byte)BaseScreen.constants[52];
                                            array7[BaseScreen.constants[36]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[37]] = (byte)BaseScreen.constants[46];
                                            array7[BaseScreen.constants[38]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[39]] = (byte)BaseScreen.constants[53];
                                            array7[BaseScreen.constants[0]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[54]] = (byte)BaseScreen.constants[55];
                                            array7[BaseScreen.constants[46]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[56]] = (byte)BaseScreen.constants[57];
                                            array7[BaseScreen.constants[58]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[59]] = (byte)BaseScreen.constants[52];
                                            array7[BaseScreen.constants[60]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[61]] = (byte)BaseScreen.constants[46];
                                            array7[BaseScreen.constants[62]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[63]] = (byte)BaseScreen.constants[53];
                                            array7[BaseScreen.constants[64]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[65]] = (byte)BaseScreen.constants[66];
                                            array7[BaseScreen.constants[67]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[68]] = (byte)BaseScreen.constants[69];
                                            array7[BaseScreen.constants[41]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[70]] = (byte)BaseScreen.constants[71];
                                            array7[BaseScreen.constants[12]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[72]] = (byte)BaseScreen.constants[66];
                                            array7[BaseScreen.constants[73]] = (byte)BaseScreen.constants[1];
                                            array7[BaseScreen.constants[3]] = (byte)BaseScreen.constants[69];
                                            GameScreen3.showTimedNotice(StringCipher.pairsToString(array7));
                                            // Leaves the labelled block without an exception, so
                                            // the socket is closed below and the loop retries with
                                            // authenticated still true.
                                            break session;
                                        }
                                    }
                                    else {
                                        // On a rejected status line, the next line from the server
                                        // is shown as-is; if it is missing, showTimedNotice
                                        // receives null.
                                        GameScreen3.showTimedNotice(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable ex) {
                                    // The first error is kept in t so that the outer handler can
                                    // tell it apart from a later failure in socket.close.
                                    t = ex;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    // Rethrowing after the close means the socket is released
                                    // before the error reaches the outer handlers.
                                    throw t;
                                }
                            }
                            // Normal and break exits close the socket here; an IOException from
                            // this close is caught below with t still null and becomes the
                            // reported error.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            // A completed or broken-out session goes straight to the next check of
                            // finished, skipping the notice handler.
                            continue;
                        }
                        catch (Throwable ex) {
                            // t is null when SocketFactory.open itself failed or the normal close
                            // threw, so that exception becomes the one rethrown.
                            if (isNull(t)) {
                                t = ex;
                            }
                            else if (isNotSame(t, ex)) {
                                t.addSuppressed(ex);
                            }
                            throw t;
                        }
                    }
                    catch (Exception ex3) {
                        // Any Exception from connecting, reading or closing lands here: the stack
                        // trace is printed and a fixed notice is built and shown, then the loop
                        // retries after the next sleep.
                        ex3.printStackTrace();
                        final byte[] array9 = new byte[BaseScreen.constants[28]];
                        array9[BaseScreen.constants[1]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[2]] = (byte)BaseScreen.constants[74];
                        array9[BaseScreen.constants[4]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[5]] = (byte)BaseScreen.constants[52];
                        array9[BaseScreen.constants[7]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[8]] = (byte)BaseScreen.constants[75];
                        array9[BaseScreen.constants[10]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[11]] = (byte)BaseScreen.constants[51];
                        array9[BaseScreen.constants[13]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[14]] = (byte)BaseScreen.constants[76];
                        array9[BaseScreen.constants[16]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[17]] = (byte)BaseScreen.constants[46];
                        array9[BaseScreen.constants[19]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[20]] = (byte)BaseScreen.constants[77];
                        array9[BaseScreen.constants[22]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[23]] = (byte)BaseScreen.constants[52];
                        array9[BaseScreen.constants[24]] = (byte)BaseScreen.constants[0];
                        array9[BaseScreen.constants[25]] = (byte)BaseScreen.constants[78];
                        array9[BaseScreen.constants[26]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[27]] = (byte)BaseScreen.constants[46];
                        array9[BaseScreen.constants[29]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[30]] = (byte)BaseScreen.constants[79];
                        array9[BaseScreen.constants[32]] = (byte)BaseScreen.constants[0];
                        array9[BaseScreen.constants[33]] = (byte)BaseScreen.constants[80];
                        array9[BaseScreen.constants[34]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[35]] = (byte)BaseScreen.constants[77];
                        array9[BaseScreen.constants[36]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[37]] = (byte)BaseScreen.constants[46];
                        array9[BaseScreen.constants[38]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[39]] = (byte)BaseScreen.constants[51];
                        array9[BaseScreen.constants[0]] = (byte)BaseScreen.constants[0];
                        array9[BaseScreen.constants[54]] = (byte)BaseScreen.constants[81];
                        array9[BaseScreen.constants[46]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[56]] = (byte)BaseScreen.constants[45];
                        array9[BaseScreen.constants[58]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[59]] = (byte)BaseScreen.constants[46];
                        array9[BaseScreen.constants[60]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[61]] = (byte)BaseScreen.constants[77];
                        array9[BaseScreen.constants[62]] = (byte)BaseScreen.constants[0];
                        array9[BaseScreen.constants[63]] = (byte)BaseScreen.constants[82];
                        array9[BaseScreen.constants[64]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[65]] = (byte)BaseScreen.constants[45];
                        array9[BaseScreen.constants[67]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[68]] = (byte)BaseScreen.constants[46];
                        array9[BaseScreen.constants[41]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[70]] = (byte)BaseScreen.constants[53];
                        array9[BaseScreen.constants[12]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[72]] = (byte)BaseScreen.constants[66];
                        array9[BaseScreen.constants[73]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[3]] = (byte)BaseScreen.constants[69];
                        array9[BaseScreen.constants[6]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[9]] = (byte)BaseScreen.constants[71];
                        array9[BaseScreen.constants[83]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[15]] = (byte)BaseScreen.constants[66];
                        array9[BaseScreen.constants[18]] = (byte)BaseScreen.constants[1];
                        array9[BaseScreen.constants[21]] = (byte)BaseScreen.constants[69];
                        GameScreen3.showTimedNotice(StringCipher.pairsToString(array9));
                    }
                }
                catch (Exception ex4) {
                    // Exceptions outside the socket handling, such as an interrupted sleep or a
                    // failure in the wait screen, are dropped and the loop simply retries.
                    continue;
                }
            }
        }
        catch (Throwable undeclared) {
            // rethrow always throws, so the throw statement here is never reached and only
            // satisfies the compiler's need for a throw.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Fills the 84-slot constants table with values computed from integer expressions and string
     * lengths; it runs from cinitclone, and runSession needs it to have run first.
     */
    private static void initConstants() {
        (BaseScreen.constants = new int[84])[0] = (0x65 ^ 0x6A) << " ".length();
        BaseScreen.constants[1] = (6 ^ 0x2F) & ~(0x53 ^ 0x7A);
        BaseScreen.constants[2] = " ".length();
        BaseScreen.constants[3] = 0xB4 ^ 0x85;
        BaseScreen.constants[4] = " ".length() << " ".length();
        BaseScreen.constants[5] = "   ".length();
        BaseScreen.constants[6] = (0x5A ^ 0x43) << " ".length();
        BaseScreen.constants[7] = " ".length() << (" ".length() << " ".length());
        BaseScreen.constants[8] = (0x4E ^ 0x59) << " ".length() ^ (0x7A ^ 0x51);
        BaseScreen.constants[9] = " ".length() << (" ".length() << " ".length()) ^ (9 ^ 0x3E);
        BaseScreen.constants[10] = "   ".length() << " ".length();
        BaseScreen.constants[11] = 0x32 ^ 0x35;
        BaseScreen.constants[12] = (0x7D ^ 0x6A) << " ".length();
        BaseScreen.constants[13] = " ".length() << "   ".length();
        BaseScreen.constants[14] = 41 + 129 - 60 + 55 ^ (0x3D ^ 0x16) << (" ".length() << " ".length());
        BaseScreen.constants[15] = (6 ^ 0x4F) << " ".length() ^ 67 + 155 - 197 + 142;
        BaseScreen.constants[16] = (0xC1 ^ 0xC4) << " ".length();
        BaseScreen.constants[17] = (0x6A ^ 0x45) << (" ".length() << " ".length()) ^ 107 + 154 - 160 + 82;
        BaseScreen.constants[18] = (0xE5 ^ 0xA0 ^ (0x23 ^ 0xC) << " ".length()) << " ".length();
        BaseScreen.constants[19] = "   ".length() << (" ".length() << " ".length());
        BaseScreen.constants[20] = 0xA8 ^ 0xA5;
        BaseScreen.constants[21] = (9 ^ 0x22) << " ".length() ^ (0x13 ^ 0x72);
        BaseScreen.constants[22] = (0x63 ^ 0x64) << " ".length();
        BaseScreen.constants[23] = 0xAF ^ 0xA0;
        BaseScreen.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        BaseScreen.constants[25] = 0x2B ^ 0x3A;
        BaseScreen.constants[26] = (0x91 ^ 0x98) << " ".length();
        BaseScreen.constants[27] = (0xF ^ 0x5E) << " ".length() ^ 69 + 98 - 15 + 25;
        BaseScreen.constants[28] = (0x66 ^ 0x61) << "   ".length();
        BaseScreen.constants[29] = ((0xD3 ^ 0xC6) << (" ".length() << " ".length()) ^ (0xE8 ^ 0xB9)) << (" ".length() << " ".length());
        BaseScreen.constants[30] = 0x49 ^ 0x5C;
        BaseScreen.constants[31] = 0x51 ^ 0x68;
        BaseScreen.constants[32] = (0xFD ^ 0xA8 ^ (0x1C ^ 0x33) << " ".length()) << " ".length();
        BaseScreen.constants[33] = 0x3B ^ 0x2C;
        BaseScreen.constants[34] = "   ".length() << "   ".length();
        BaseScreen.constants[35] = (0x96 ^ 0x87) << "   ".length() ^ 20 + 42 - -76 + 7;
        BaseScreen.constants[36] = (0x7E ^ 0x73) << " ".length();
        BaseScreen.constants[37] = 0x2F ^ 0x34;
        BaseScreen.constants[38] = (0x86 ^ 0x81) << (" ".length() << " ".length());
        BaseScreen.constants[39] = 0x3C ^ 0x21;
        BaseScreen.constants[40] = (586 + 429 - 756 + 472 << " ".length()) + (2135 + 1876 - 3597 + 2435) - (2194 + 185 - 1127 + 1041) + (480 + 359 - 802 + 1278) << " ".length();
        BaseScreen.constants[41] = (0x8B ^ 0xC2 ^ (0xA ^ 0x2B) << " ".length()) << (" ".length() << " ".length());
        BaseScreen.constants[42] = ((0xA4 ^ 0x89) << " ".length() ^ (0xC1 ^ 0x86)) << " ".length();
        BaseScreen.constants[43] = (0x2E ^ 0x3D) << (" ".length() << " ".length());
        BaseScreen.constants[44] = -((0xD4 ^ 0xC5) << (" ".length() << " ".length()) ^ (0xFB ^ 0x96));
        BaseScreen.constants[45] = (0x12 ^ 0xB) << (" ".length() << " ".length()) ^ (0x56 ^ 0x5B);
        BaseScreen.constants[46] = " ".length() << (125 + 87 - 107 + 92 ^ "   ".length() << ("   ".length() << " ".length()));
        BaseScreen.constants[47] = (0xC1 ^ 0xA4 ^ (0x20 ^ 0x1F) << " ".length()) << (" ".length() << " ".length());
        BaseScreen.constants[48] = 0xEB ^ 0x84;
        BaseScreen.constants[49] = (0x80 ^ 0xBF) << " ".length() ^ (0x4D ^ 0x52);
        BaseScreen.constants[50] = (0x54 ^ 0x4D) << (" ".length() << " ".length());
        BaseScreen.constants[51] = ((0x98 ^ 0x97) << (" ".length() << " ".length()) ^ (0x71 ^ 0x7A)) << " ".length();
        BaseScreen.constants[52] = (0xCF ^ 0xC2) << "   ".length();
        BaseScreen.constants[53] = 0xF5 ^ 0xC6 ^ " ".length() << ("   ".length() << " ".length());
        BaseScreen.constants[54] = 0xBD ^ 0xA2;
        BaseScreen.constants[55] = -(0x85 ^ 0x9A);
        BaseScreen.constants[56] = 0xE1 ^ 0xC0;
        BaseScreen.constants[57] = " ".length() << " ".length() ^ (0xCC ^ 0xAD);
        BaseScreen.constants[58] = (0x36 ^ 0x27) << " ".length();
        BaseScreen.constants[59] = 0x3A ^ 0x55 ^ (0x78 ^ 0x6B) << (" ".length() << " ".length());
        BaseScreen.constants[60] = (" ".length() << " ".length() ^ (0x4B ^ 0x40)) << (" ".length() << " ".length());
        BaseScreen.constants[61] = 0x43 ^ 0x66;
        BaseScreen.constants[62] = ((0x95 ^ 0xB8) << (" ".length() << " ".length()) ^ 125 + 21 - 139 + 160) << " ".length();
        BaseScreen.constants[63] = 139 + 88 - 172 + 120 ^ (0x7F ^ 0x6E) << "   ".length();
        BaseScreen.constants[64] = ((0 ^ 0x4B) << " ".length() ^ 46 + 127 - 99 + 73) << "   ".length();
        BaseScreen.constants[65] = 0x48 ^ 0x61;
        BaseScreen.constants[66] = 0x2B ^ 0x4E;
        BaseScreen.constants[67] = (0x1D ^ 0x8) << " ".length();
        BaseScreen.constants[68] = 0x99 ^ 0xB2;
        BaseScreen.constants[69] = (0x6D ^ 0x54) << " ".length();
        BaseScreen.constants[70] = 0x5B ^ 0x1A ^ (0xDE ^ 0xC5) << (" ".length() << " ".length());
        BaseScreen.constants[71] = ((0x19 ^ 0x12) << (" ".length() << (" ".length() << " ".length())) ^ 105 + 57 - 139 + 116) << " ".length();
        BaseScreen.constants[72] = 0x4C ^ 0x75 ^ (0xBE ^ 0xB5) << " ".length();
        BaseScreen.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        BaseScreen.constants[74] = 0xDE ^ 0x95;
        BaseScreen.constants[75] = -(0x97 ^ 0x9B);
        BaseScreen.constants[76] = " ".length() ^ (0x66 ^ 0x55) << " ".length();
        BaseScreen.constants[77] = (0x85 ^ 0x98) << (" ".length() << " ".length());
        BaseScreen.constants[78] = -(0x74 ^ 0x57 ^ (0 ^ 0xF) << " ".length());
        BaseScreen.constants[79] = (0x2A ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ 23 + 60 - -19 + 53;
        BaseScreen.constants[80] = -(0xFF ^ 0xBE);
        BaseScreen.constants[81] = -(0xA4 ^ 0xB9 ^ (0x23 ^ 0x3A) << " ".length());
        BaseScreen.constants[82] = -(0xE6 ^ 0xC3);
        BaseScreen.constants[83] = (0x20 ^ 0x2D) << (" ".length() << " ".length());
    }
    
    /**
     * Loop test used with a negated call, so loops run while n is less than n2.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Reference comparison, not equals; it only decides whether an exception is added as
     * suppressed.
     */
    private static boolean isNotSame(final Object value, final Object obj) {
        return value != obj;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Booleans are turned into 1 or 0 before being tested here and in isFalse.
     */
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isFalse(final int n) {
        return n == 0;
    }
    
    /**
     * Rebuilds the static state: a fresh constants table and an empty pending list, replacing any
     * existing list and its entries.
     */
    public static void cinitclone() {
        initConstants();
        BaseScreen.pending = new ServerResponses();
    }
    
    /**
     * Returns every static field to its default and drops the constants table and pending list;
     * runSession cannot run again until cinitclone rebuilds them.
     */
    public static void clears() {
        BaseScreen.constants = null;
        BaseScreen.greeted = false;
        BaseScreen.pending = null;
        BaseScreen.authenticated = false;
        BaseScreen.finished = false;
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is thrown
        // unchanged, whatever its type.
        throw (T) thrown;
    }
}
