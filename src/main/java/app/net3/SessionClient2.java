/*
 * Runs a background handshake that pulls a message and an item list from a fixed server and
 * installs them in the application's static state. syncWithServer loops on the static running
 * flag. On each pass it sleeps, opens a socket, sends the client id until the server accepts it,
 * and then reads a fixed sequence of lines. The parsed lines fill LoadScreen.messages, entries and
 * the parallel AppMidlet arrays. The loop stops only after the categories parse and the follow-up
 * refresh calls finish, and clears resets the shared flags and drops the store.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SessionClient2
{

    /**
     * Class initialisation registers the class and creates the entries store, so entries is
     * non-null until clears runs.
     */
    static
    {
        Static.regClass(81);
        cinitclone();
    }

    /**
     * clears sets entries to null, so this must run again before syncWithServer reaches
     * entries.addElement.
     */
    public static void cinitclone()
    {
        entries = new SessionStore();
    }

    public SessionClient2(final String name, final byte type)
    {
        this.name = name;
        this.type = type;
    }

    /**
     * running starts false and nothing here sets it to true, so a caller must set running before
     * calling, or the loop body never runs.
     */
    public static void syncWithServer()
    {
        // Keeps polling the server until the item list has been received and stored.
        while (running)
        {
            try
            {
                // Until one greeting has gone out, every pass reports a server error before it
                // waits.
                if (!greetingSent)
                {
                    GameCanvas.showServerError();
                }

                // The wait comes before each connection attempt, including the first, so each pass
                // lasts at least 3120 ms.
                Thread.sleep(3120L);

                final String serverAddress = StringDecoder.bytesToString(new byte[] {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55,
                        0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49
                });
                final int serverPort = 6666;

                // try-with-resources closes the socket on every exit from the block, including the
                // continue after a refused login.
                try (final Socket socket = SocketFactory.open(serverAddress, serverPort))
                {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter writerWithoutBuffer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The client id is sent as long as the client is not authenticated.
                    if (!authenticated)
                    {
                        writerWithoutBuffer.println(GameScreen2.clientId);
                        greetingSent = true;
                    }

                    // The first answer tells whether the authentication succeeded.
                    final String authenticateSuccess = bufferedReader.readLine().trim();
                    final String expectedReply = StringDecoder.bytesToString(new byte[] {
                            0, 49
                    });

                    authenticated = authenticateSuccess.equals(expectedReply);

                    // A rejected reply ends this pass, and the next pass sends the id again
                    // because authenticated is now false.
                    if (!authenticated)
                    {
                        // If the authentication was unsuccessful, the server only sends a text message.
                        final String messageTitle = bufferedReader.readLine();

                        GameCanvas.showWarning(messageTitle);

                        continue;
                    }

                    // After acceptance the server must send, in order: a title, a line count, that
                    // many body lines, a link text, the category line and the entries line.
                    final String messageTitle     = bufferedReader.readLine();
                    // A non-numeric count throws NumberFormatException, which the inner catch
                    // turns into the connection warning.
                    final int    messageLineCount = Integer.parseInt(bufferedReader.readLine());
                    final StringBuffer messageContent = new StringBuffer();
                    // Each body line is followed by the decoded separator, so a count of 2 yields
                    // line one, separator, line two, separator.
                    for (int line = 0; line < messageLineCount; line++)
                    {
                        messageContent.append(bufferedReader.readLine()).append(StringDecoder.bytesToString(new byte[]{
                                0, 10
                        }));
                    }

                    final String hyperlinkText    = bufferedReader.readLine();

                    // Messages and entries are appended before the categories are parsed, so a
                    // pass that fails during parsing leaves them in place and the next pass
                    // appends them again.
                    LoadScreen.messages.addElement(messageTitle);
                    LoadScreen.messages.addElement(messageContent.toString());
                    LoadScreen.messages.addElement(hyperlinkText);

                    // The category line comes before the entries line on the wire but is parsed
                    // only after the entries are stored.
                    final String categoryLine = bufferedReader.readLine();

                    final String onlineEntriesString = bufferedReader.readLine();
                    final String listSeparator = StringDecoder.bytesToString(new byte[]{
                            0, 44
                    });

                    for (final String string : CommandProcessor.split(onlineEntriesString, listSeparator))
                    {
                        entries.addElement(string.trim());
                    }

                    GameCanvas.currentMenu = null;

                    try
                    {
                        final String categoryListString = categoryLine;

                        final String categoryListSeparator = StringDecoder.bytesToString(new byte[]{
                                0, 44
                        });

                        final String[] categories = CommandProcessor.split(categoryListString, categoryListSeparator);

                        // All five arrays are replaced with length equal to the category count, so
                        // they stay index-aligned.
                        AppMidlet.names = new String[categories.length];
                        AppMidlet.values = new String[categories.length];
                        AppMidlet.sizes = new short[categories.length];
                        AppMidlet.kinds = new byte[categories.length];
                        AppMidlet.indexes = new int[categories.length];

                        for (int category = 0; category < categories.length; category++)
                        {
                            final String categoryString = categories[category].trim();
                            final String itemSeparator = StringDecoder.bytesToString(new byte[]{
                                    0, 58
                            });
                            // Each category needs at least four fields, or indexing throws and the
                            // nested catch shows a warning while running stays true. For example,
                            // fields "a", "b", "3", "1" give name a, value b, size 3 and kind 1.
                            final String[] categoryParameters = CommandProcessor.split(categoryString, itemSeparator);

                            final String name  = categoryParameters[0];
                            final String value = categoryParameters[1];
                            // The size must fit a short and the kind a byte, or parsing throws
                            // into the nested catch.
                            final short  size  = Short.parseShort(categoryParameters[2]);
                            final byte   kind  = Byte.parseByte(categoryParameters[3]);

                            AppMidlet.names[category] = name;
                            AppMidlet.values[category] = value;
                            AppMidlet.sizes[category] = size;
                            AppMidlet.kinds[category] = kind;
                            AppMidlet.indexes[category] = category;
                        }

                        // This runs only after every category has parsed, so a partial list is
                        // never written.
                        AppMidlet.writeItems();

                        RecordStoreSync.deleteAllRecords();

                        GameCanvas.initViews();

                        GameCanvas.menus.refresh();

                        // Clearing running here is the only way the loop ends after a successful
                        // load.
                        SessionClient2.running = false;
                    }
                    catch (final Exception e)
                    {
                        GameCanvas.showWarning(StringDecoder.bytesToString(new byte[] {
                                0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100,
                                0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31,
                                0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101,
                                0, 114
                        }));
                    }
                }
                catch (final Exception e)
                {
                    e.printStackTrace();

                    GameCanvas.showWarning(StringDecoder.bytesToString(new byte[]{
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104,
                            30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47,
                            0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114
                    }));
                }
            }
            catch (final Exception e)
            {
                continue;
            }
        }
    }

    /**
     * Resets all shared state, so a later sync must recreate entries and log in again.
     */
    public static void clears()
    {
        SessionClient2.running = false;
        SessionClient2.authenticated = false;
        SessionClient2.entries = null;
        SessionClient2.greetingSent = false;
    }

    public String name;

    public byte type;

    public static boolean running = false;

    public static boolean authenticated = false;

    public static SessionStore entries;

    public static boolean greetingSent = false;

}
