/*
 * Runs a polling loop that, while polling is set, waits, opens a socket to a host and port taken
 * from a static int table, sends the current GameMenu selection once, and reads a line-based
 * reply. A status line equal to an expected string leads to reading a label, a multi-line body,
 * one more line and two separator-delimited lines. These fill GameScreen4.selection, the shared
 * queue and the parallel AppMain arrays before saving, rebuilding the screens and ending the loop.
 * Any other status line is shown to the user, and failures show a message built from the table and
 * retry on the next pass. Every literal index, length and byte comes from that table, so
 * initConstants must run before runClient, and clears wipes the table and queue along with the
 * flags.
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

/**
 * All behaviour here is static; runClient, cinitclone and clears share the static flags, the queue
 * and the constants table, so there is one set of client state per loaded class rather than one
 * per instance.
 */
public final class RemoteClient2 {

    public byte mode;
    public String label;
    public int retries;
    public int timeout;
    public int count;
    public String[] names;
    public ConnectionPanel[] panels;

    static {
        Static.regClass(115);
        // This runs during class initialization, so the table and the queue exist before any
        // static method of this class can be called from outside.
        RemoteClient2.cinitclone();
    }

    /**
     * Loop condition for runClient; no code in this class sets it to true, so a caller must set it
     * before starting the loop, and a fully processed accepted reply sets it back to false.
     */
    public static boolean polling;

    /**
     * Overwritten from each status line: true only when the line equals the expected two-byte
     * string. While true, later passes skip sending the selection line.
     */
    public static boolean accepted;

    /**
     * Receives the trimmed tokens of the queue line from each accepted reply; created in
     * cinitclone and nulled by clears.
     */
    public static SyncClient13 queue;

    /**
     * Becomes true once the selection line has been written; while false, each pass begins by
     * calling GameScreen3.showFatalError.
     */
    public static boolean requestSent;

    /**
     * Every index, array length, byte value, the port and the autoflush flag used in runClient is
     * read from this table, so it must be filled before runClient runs.
     */
    private static int[] constants;

    /**
     * Order matters: the table is built first, then a fresh queue replaces any earlier one, which
     * also restores both after clears has nulled them.
     */
    public static void cinitclone() {
        RemoteClient2.initConstants();
        RemoteClient2.queue = new SyncClient13();
    }

    /**
     * Blocks the calling thread until polling turns false; each pass is one full connect, exchange
     * and disconnect, so a caller that must stay responsive has to run it on its own thread.
     */
    public static void runClient() {
        // Checked once per pass, so a change to polling takes effect only at the top of the next
        // pass.
        while (RemoteClient2.polling) {
            try {
                // On the first pass requestSent is still false unless set elsewhere, so the
                // fatal-error screen is shown before any connection is tried; once a selection
                // line has been sent this call is skipped.
                if (!RemoteClient2.requestSent) {
                    GameScreen3.showFatalError();
                }

                // Each pass waits 3120 ms before connecting, including the first; an
                // InterruptedException here falls into the outermost catch and the loop simply
                // goes round again.
                Thread.sleep(3120L);
                // Length is constants[0] = 30, and the index entries used below resolve to 0, 1, 2
                // and so on up to 29, so every byte of the array is set before it is turned into a
                // string.
                byte[] hostBytes = new byte[RemoteClient2.constants[0]];
                hostBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[3];
                hostBytes[RemoteClient2.constants[4]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[5]] = (byte) RemoteClient2.constants[6];
                hostBytes[RemoteClient2.constants[7]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[8]] = (byte) RemoteClient2.constants[9];
                hostBytes[RemoteClient2.constants[10]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[11]] = (byte) RemoteClient2.constants[12];
                hostBytes[RemoteClient2.constants[13]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[14]] = (byte) RemoteClient2.constants[15];
                hostBytes[RemoteClient2.constants[16]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[17]] = (byte) RemoteClient2.constants[18];
                hostBytes[RemoteClient2.constants[19]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[20]] = (byte) RemoteClient2.constants[21];
                hostBytes[RemoteClient2.constants[22]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[23]] = (byte) RemoteClient2.constants[12];
                hostBytes[RemoteClient2.constants[24]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[25]] = (byte) RemoteClient2.constants[21];
                hostBytes[RemoteClient2.constants[26]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[27]] = (byte) RemoteClient2.constants[28];
                hostBytes[RemoteClient2.constants[29]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[30]] = (byte) RemoteClient2.constants[31];
                hostBytes[RemoteClient2.constants[32]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[33]] = (byte) RemoteClient2.constants[12];
                hostBytes[RemoteClient2.constants[34]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[35]] = (byte) RemoteClient2.constants[6];
                hostBytes[RemoteClient2.constants[36]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[37]] = (byte) RemoteClient2.constants[9];
                hostBytes[RemoteClient2.constants[38]] = (byte) RemoteClient2.constants[1];
                hostBytes[RemoteClient2.constants[39]] = (byte) RemoteClient2.constants[3];
                
                // The host string is rebuilt on every pass, so a change to the table alters the
                // target of the next attempt.
                String HOST = StringCipher.bytesToString(hostBytes);
                // constants[40] gives port 6666.
                int PORT = RemoteClient2.constants[40];

                try {
                    // try-with-resources closes the socket at the end of each pass, on success or
                    // on exception, which also ends the streams taken from it.
                    try (Socket ss = SocketFactory.createSocket(HOST, PORT)) {
                        OutputStream os = ss.getOutputStream();
                        // constants[2] is 1, so the autoflush argument is true and println pushes
                        // the selection line out at once instead of leaving it buffered while the
                        // code blocks on readLine.
                        PrintWriter pw = new PrintWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8), RemoteClient2.constants[2] != 0);

                        InputStream is = ss.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

                        // Sends only while not yet accepted: a pass that was accepted but then
                        // failed reconnects and reads a reply without writing anything first.
                        if (!RemoteClient2.accepted) {
                            pw.println(GameMenu.selection);
                            // constants[2] != 0 is true, so this marks the request as sent and
                            // turns off the fatal-error call at the top of later passes.
                            RemoteClient2.requestSent = RemoteClient2.constants[2] != 0;
                        }

                        // readLine returns null if the server closes the stream first; trim then
                        // throws a NullPointerException, which the catch below reports with the
                        // connection-error message.
                        String msg = br.readLine().trim();
                        // The expected status string is two bytes long (constants[4] = 2), filled
                        // at indices 0 and 1.
                        byte[] pwdOkBytes = new byte[RemoteClient2.constants[4]];
                        pwdOkBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                        pwdOkBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[3];
                        // Assigned on every reply, so a rejection after an earlier acceptance
                        // turns sending back on for the next pass.
                        RemoteClient2.accepted = msg.equals(StringCipher.bytesToString(pwdOkBytes));

                        if (RemoteClient2.accepted) {
                            // An accepted reply is a fixed sequence of lines read in this order:
                            // label, line count, that many body lines, one more line, then the
                            // name line and the queue line; a short reply makes a later readLine
                            // return null and fail.
                            String chatLabel = br.readLine();
                            // Non-numeric text throws NumberFormatException into the
                            // connection-error catch; zero or a negative count skips the loop and
                            // yields an empty body.
                            int count = Integer.parseInt(br.readLine());

                            // Each body line is followed by a two-byte separator string, so for a
                            // count of 3 the result is line1, sep, line2, sep, line3, sep, ending
                            // with a separator; a null line from a closed stream is appended as
                            // the text null.
                            StringBuffer sb = new StringBuffer();
                            for (int i = RemoteClient2.constants[1]; i < count; i++) {
                                sb.append(br.readLine());
                                byte[] nlBytes = new byte[RemoteClient2.constants[4]];
                                nlBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                                nlBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[16];
                                sb.append(StringCipher.bytesToString(nlBytes));
                            }

                            String chatTs = br.readLine();
                            // Three elements are appended per accepted reply, in this order,
                            // without clearing earlier ones, so a pass retried after a parse
                            // failure adds another triple.
                            GameScreen4.selection.addElement(chatLabel);
                            GameScreen4.selection.addElement(sb.toString());
                            GameScreen4.selection.addElement(chatTs);

                            // The name line is read before the queue line but parsed after it, so
                            // the queue is filled even when the name sections later fail to parse.
                            String nameStr = br.readLine();
                            String queueStr = br.readLine();

                            // The second byte is constants[41], the same entry the section split
                            // below uses, so both lines are cut on the same separator.
                            byte[] sepBytes = new byte[RemoteClient2.constants[4]];
                            sepBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                            sepBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[41];
                            String[] tokens = CommandHandler.splitString(queueStr, StringCipher.bytesToString(sepBytes));
                            // Tokens are appended after whatever the queue already holds; nothing
                            // here clears it, so a retried pass adds the same tokens again.
                            for (int i = RemoteClient2.constants[1]; i < tokens.length; i++) {
                                RemoteClient2.queue.addElement(tokens[i].trim());
                            }

                            // The active dialog is dropped before the sections are parsed, so it
                            // stays null even when the parse below fails.
                            GameScreen3.activeDialog = null;
                            // Only this block has its own catch: a failure here shows the
                            // data-error message and leaves polling true, so the loop reconnects
                            // after the next delay, and because accepted is already true it sends
                            // no selection that time.
                            try {
                                byte[] sep2Bytes = new byte[RemoteClient2.constants[4]];
                                sep2Bytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                                sep2Bytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[41];
                                String[] tabSections = CommandHandler.splitString(nameStr,
                                        StringCipher.bytesToString(sep2Bytes));
                                // All five AppMain arrays are replaced with the same length before
                                // any section is parsed, so a failure partway leaves the later
                                // entries at their defaults (null or zero) and saveData is not
                                // reached.
                                AppMain.names = new String[tabSections.length];
                                AppMain.values = new String[tabSections.length];
                                AppMain.priorities = new short[tabSections.length];
                                AppMain.flags = new byte[tabSections.length];
                                AppMain.indices = new int[tabSections.length];

                                // Each section must yield at least four fields: name, value, a
                                // short priority and a byte flag; fields n, v, 5, 1 store priority
                                // 5 and flag 1, while fewer than four fields throw
                                // ArrayIndexOutOfBoundsException into the catch below.
                                for (int index = RemoteClient2.constants[1]; index < tabSections.length; index++) {
                                    // The section is trimmed as a whole but its fields are not, so
                                    // a space before a number makes parseShort or parseByte throw.
                                    String section = tabSections[index].trim();
                                    byte[] sep3Bytes = new byte[RemoteClient2.constants[4]];
                                    sep3Bytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                                    sep3Bytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[42];
                                    String[] tokens2 = CommandHandler.splitString(section, StringCipher.bytesToString(sep3Bytes));
                                    AppMain.names[index] = tokens2[RemoteClient2.constants[1]];
                                    AppMain.values[index] = tokens2[RemoteClient2.constants[2]];
                                    // parseShort and parseByte reject out-of-range text; a flag of
                                    // 200 exceeds the byte range of -128 to 127 and throws
                                    // NumberFormatException.
                                    AppMain.priorities[index] = Short.parseShort(tokens2[RemoteClient2.constants[4]]);
                                    AppMain.flags[index] = Byte.parseByte(tokens2[RemoteClient2.constants[5]]);
                                    // indices starts as the identity mapping 0, 1, 2 and so on, in
                                    // the order the sections arrived.
                                    AppMain.indices[index] = index;
                                }
                                // Reached only after every section parsed, so only complete arrays
                                // are saved.
                                AppMain.saveData();

                                // The screens are reset and rebuilt after saving, so they are
                                // built from the new AppMain arrays.
                                Refresher.clearAll();
                                GameScreen3.initialize();
                                GameScreen3.mainMenu.show();
                                // constants[1] is 0, so this sets polling to false and the while
                                // loop ends once this pass closes the socket, with no further
                                // delay.
                                RemoteClient2.polling = RemoteClient2.constants[1] != 0;

                            } catch (Exception exception) {
                                // The data-error array has length constants[6] = 50, and the index
                                // entries below resolve to 0 through 49, so every byte is set.
                                byte[] errBytes = new byte[RemoteClient2.constants[6]];
                                errBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[43];
                                errBytes[RemoteClient2.constants[4]] = (byte) RemoteClient2.constants[0];
                                errBytes[RemoteClient2.constants[5]] = (byte) RemoteClient2.constants[44];
                                errBytes[RemoteClient2.constants[7]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[8]] = (byte) RemoteClient2.constants[45];
                                errBytes[RemoteClient2.constants[10]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[11]] = (byte) RemoteClient2.constants[46];
                                errBytes[RemoteClient2.constants[13]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[14]] = (byte) RemoteClient2.constants[47];
                                errBytes[RemoteClient2.constants[16]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[17]] = (byte) RemoteClient2.constants[48];
                                errBytes[RemoteClient2.constants[19]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[20]] = (byte) RemoteClient2.constants[49];
                                errBytes[RemoteClient2.constants[22]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[23]] = (byte) RemoteClient2.constants[50];
                                errBytes[RemoteClient2.constants[24]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[25]] = (byte) RemoteClient2.constants[46];
                                errBytes[RemoteClient2.constants[26]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[27]] = (byte) RemoteClient2.constants[50];
                                errBytes[RemoteClient2.constants[29]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[30]] = (byte) RemoteClient2.constants[49];
                                errBytes[RemoteClient2.constants[32]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[33]] = (byte) RemoteClient2.constants[51];
                                errBytes[RemoteClient2.constants[34]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[35]] = (byte) RemoteClient2.constants[52];
                                errBytes[RemoteClient2.constants[36]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[37]] = (byte) RemoteClient2.constants[46];
                                errBytes[RemoteClient2.constants[38]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[39]] = (byte) RemoteClient2.constants[53];
                                errBytes[RemoteClient2.constants[0]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[54]] = (byte) RemoteClient2.constants[55];
                                errBytes[RemoteClient2.constants[46]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[56]] = (byte) RemoteClient2.constants[57];
                                errBytes[RemoteClient2.constants[58]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[59]] = (byte) RemoteClient2.constants[52];
                                errBytes[RemoteClient2.constants[60]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[61]] = (byte) RemoteClient2.constants[46];
                                errBytes[RemoteClient2.constants[62]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[63]] = (byte) RemoteClient2.constants[53];
                                errBytes[RemoteClient2.constants[64]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[65]] = (byte) RemoteClient2.constants[66];
                                errBytes[RemoteClient2.constants[67]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[68]] = (byte) RemoteClient2.constants[69];
                                errBytes[RemoteClient2.constants[41]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[70]] = (byte) RemoteClient2.constants[71];
                                errBytes[RemoteClient2.constants[12]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[72]] = (byte) RemoteClient2.constants[66];
                                errBytes[RemoteClient2.constants[73]] = (byte) RemoteClient2.constants[1];
                                errBytes[RemoteClient2.constants[3]] = (byte) RemoteClient2.constants[69];
                                // Shown in place of the rebuilt screens; by this point the AppMain
                                // arrays and the queue may already hold new, partial contents.
                                GameScreen3.showMessage(StringCipher.bytesToString(errBytes));
                            }
                        } else {
                            // A rejected reply carries one extra line, shown as is; accepted stays
                            // false, so the next pass sends the selection again.
                            String str = br.readLine();
                            GameScreen3.showMessage(str);
                        }
                    }
                } catch (Exception exception) {
                    // Failures in connecting, in the status line or in the header lines land here:
                    // the stack trace goes to standard error and a fixed message is shown, while
                    // polling is unchanged, so the loop retries after the next delay.
                    exception.printStackTrace();
                    // The connection-error array has length constants[28] = 56, and the index
                    // entries below resolve to 0 through 55, so every byte is set.
                    byte[] connErrBytes = new byte[RemoteClient2.constants[28]];
                    connErrBytes[RemoteClient2.constants[1]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[2]] = (byte) RemoteClient2.constants[74];
                    connErrBytes[RemoteClient2.constants[4]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[5]] = (byte) RemoteClient2.constants[52];
                    connErrBytes[RemoteClient2.constants[7]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[8]] = (byte) RemoteClient2.constants[75];
                    connErrBytes[RemoteClient2.constants[10]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[11]] = (byte) RemoteClient2.constants[51];
                    connErrBytes[RemoteClient2.constants[13]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[14]] = (byte) RemoteClient2.constants[76];
                    connErrBytes[RemoteClient2.constants[16]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[17]] = (byte) RemoteClient2.constants[46];
                    connErrBytes[RemoteClient2.constants[19]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[20]] = (byte) RemoteClient2.constants[77];
                    connErrBytes[RemoteClient2.constants[22]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[23]] = (byte) RemoteClient2.constants[52];
                    connErrBytes[RemoteClient2.constants[24]] = (byte) RemoteClient2.constants[0];
                    connErrBytes[RemoteClient2.constants[25]] = (byte) RemoteClient2.constants[78];
                    connErrBytes[RemoteClient2.constants[26]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[27]] = (byte) RemoteClient2.constants[46];
                    connErrBytes[RemoteClient2.constants[29]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[30]] = (byte) RemoteClient2.constants[79];
                    connErrBytes[RemoteClient2.constants[32]] = (byte) RemoteClient2.constants[0];
                    connErrBytes[RemoteClient2.constants[33]] = (byte) RemoteClient2.constants[80];
                    connErrBytes[RemoteClient2.constants[34]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[35]] = (byte) RemoteClient2.constants[77];
                    connErrBytes[RemoteClient2.constants[36]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[37]] = (byte) RemoteClient2.constants[46];
                    connErrBytes[RemoteClient2.constants[38]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[39]] = (byte) RemoteClient2.constants[51];
                    connErrBytes[RemoteClient2.constants[0]] = (byte) RemoteClient2.constants[0];
                    connErrBytes[RemoteClient2.constants[54]] = (byte) RemoteClient2.constants[81];
                    connErrBytes[RemoteClient2.constants[46]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[56]] = (byte) RemoteClient2.constants[45];
                    connErrBytes[RemoteClient2.constants[58]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[59]] = (byte) RemoteClient2.constants[46];
                    connErrBytes[RemoteClient2.constants[60]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[61]] = (byte) RemoteClient2.constants[77];
                    connErrBytes[RemoteClient2.constants[62]] = (byte) RemoteClient2.constants[0];
                    connErrBytes[RemoteClient2.constants[63]] = (byte) RemoteClient2.constants[82];
                    connErrBytes[RemoteClient2.constants[64]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[65]] = (byte) RemoteClient2.constants[45];
                    connErrBytes[RemoteClient2.constants[67]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[68]] = (byte) RemoteClient2.constants[46];
                    connErrBytes[RemoteClient2.constants[41]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[70]] = (byte) RemoteClient2.constants[53];
                    connErrBytes[RemoteClient2.constants[12]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[72]] = (byte) RemoteClient2.constants[66];
                    connErrBytes[RemoteClient2.constants[73]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[3]] = (byte) RemoteClient2.constants[69];
                    connErrBytes[RemoteClient2.constants[6]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[9]] = (byte) RemoteClient2.constants[71];
                    connErrBytes[RemoteClient2.constants[83]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[15]] = (byte) RemoteClient2.constants[66];
                    connErrBytes[RemoteClient2.constants[18]] = (byte) RemoteClient2.constants[1];
                    connErrBytes[RemoteClient2.constants[21]] = (byte) RemoteClient2.constants[69];
                    // The message is built anew on each failure, so repeated failures show it once
                    // per pass, about every 3120 ms plus connect time.
                    GameScreen3.showMessage(StringCipher.bytesToString(connErrBytes));
                }
            } catch (Exception exception) {
                // Ignored; the loop retries on the next pass
            }
        }
    }

    // Lookup table for the indices and byte values used above
    private static void initConstants() {
        // Sized 84 so that constants[83], the highest index read, exists. Entries serve as array
        // indices, array lengths and byte values; entry 40 is the only one used solely as a plain
        // int, as the port.
        RemoteClient2.constants = new int[84];
        RemoteClient2.constants[0] = 30;
        // Entries 1 and 2 hold 0 and 1; their != 0 tests supply the false and true used for
        // polling, requestSent and the writer's autoflush.
        RemoteClient2.constants[1] = 0;
        RemoteClient2.constants[2] = 1;
        RemoteClient2.constants[3] = 49;
        RemoteClient2.constants[4] = 2;
        RemoteClient2.constants[5] = 3;
        RemoteClient2.constants[6] = 50;
        RemoteClient2.constants[7] = 4;
        RemoteClient2.constants[8] = 5;
        RemoteClient2.constants[9] = 51;
        RemoteClient2.constants[10] = 6;
        RemoteClient2.constants[11] = 7;
        RemoteClient2.constants[12] = 46;
        RemoteClient2.constants[13] = 8;
        RemoteClient2.constants[14] = 9;
        RemoteClient2.constants[15] = 53;
        RemoteClient2.constants[16] = 10;
        RemoteClient2.constants[17] = 11;
        RemoteClient2.constants[18] = 54;
        RemoteClient2.constants[19] = 12;
        RemoteClient2.constants[20] = 13;
        RemoteClient2.constants[21] = 55;
        RemoteClient2.constants[22] = 14;
        RemoteClient2.constants[23] = 15;
        RemoteClient2.constants[24] = 16;
        RemoteClient2.constants[25] = 17;
        RemoteClient2.constants[26] = 18;
        RemoteClient2.constants[27] = 19;
        RemoteClient2.constants[28] = 56;
        RemoteClient2.constants[29] = 20;
        RemoteClient2.constants[30] = 21;
        RemoteClient2.constants[31] = 57;
        RemoteClient2.constants[32] = 22;
        RemoteClient2.constants[33] = 23;
        RemoteClient2.constants[34] = 24;
        RemoteClient2.constants[35] = 25;
        RemoteClient2.constants[36] = 26;
        RemoteClient2.constants[37] = 27;
        RemoteClient2.constants[38] = 28;
        RemoteClient2.constants[39] = 29;
        // Port used by runClient for every connection.
        RemoteClient2.constants[40] = 6666;
        RemoteClient2.constants[41] = 44;
        RemoteClient2.constants[42] = 58;
        RemoteClient2.constants[43] = 76;
        RemoteClient2.constants[44] = -41;
        RemoteClient2.constants[45] = 105;
        RemoteClient2.constants[46] = 32;
        RemoteClient2.constants[47] = 108;
        RemoteClient2.constants[48] = 111;
        RemoteClient2.constants[49] = 97;
        RemoteClient2.constants[50] = 100;
        RemoteClient2.constants[51] = 110;
        RemoteClient2.constants[52] = 104;
        RemoteClient2.constants[53] = 115;
        RemoteClient2.constants[54] = 31;
        RemoteClient2.constants[55] = -31;
        RemoteClient2.constants[56] = 33;
        RemoteClient2.constants[57] = 99;
        RemoteClient2.constants[58] = 34;
        RemoteClient2.constants[59] = 35;
        RemoteClient2.constants[60] = 36;
        RemoteClient2.constants[61] = 37;
        RemoteClient2.constants[62] = 38;
        RemoteClient2.constants[63] = 39;
        RemoteClient2.constants[64] = 40;
        RemoteClient2.constants[65] = 41;
        RemoteClient2.constants[66] = 101;
        RemoteClient2.constants[67] = 42;
        RemoteClient2.constants[68] = 43;
        RemoteClient2.constants[69] = 114;
        RemoteClient2.constants[70] = 45;
        RemoteClient2.constants[71] = 118;
        RemoteClient2.constants[72] = 47;
        RemoteClient2.constants[73] = 48;
        RemoteClient2.constants[74] = 75;
        RemoteClient2.constants[75] = -12;
        RemoteClient2.constants[76] = 103;
        RemoteClient2.constants[77] = 116;
        RemoteClient2.constants[78] = -61;
        RemoteClient2.constants[79] = 107;
        RemoteClient2.constants[80] = -65;
        RemoteClient2.constants[81] = -47;
        RemoteClient2.constants[82] = -37;
        RemoteClient2.constants[83] = 52;
    }

    /**
     * Resets every static field to its default; afterwards queue and constants are null, so
     * cinitclone must run again before runClient, and a loop already running exits at its next
     * polling check.
     */
    public static void clears() {
        RemoteClient2.polling = false;
        RemoteClient2.accepted = false;
        RemoteClient2.queue = null;
        RemoteClient2.requestSent = false;
        RemoteClient2.constants = null;
    }
}
