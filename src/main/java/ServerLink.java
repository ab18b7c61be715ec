import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLink {

    public int port;

    public String host;

    public String token;

    public static boolean finished;

    public static boolean authenticated;

    public static LineVector lines;

    public static boolean greeted;

    static {
        Static.regClass(20);

        cinitclone();
    }

    public static void cinitclone() {
        lines = new LineVector();
    }

    public static void runSession() {
        // The loop runs only while finished is true; it is cleared at the end of a fully parsed
        // reply, which ends polling.
        while (finished) {
            try {
                if (!greeted) {
                    AppUi.showFixedError();
                }
                // Every pass, including the first, waits 3120 ms before connecting, which paces
                // the retries.
                Thread.sleep(3120L);
                String address = TextCodec.packBytesToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54,
                        0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                int portNumber = 6666;
                try (Socket socket = Connections.open(address, portNumber)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    final PrintWriter printWriter = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The hello is sent only before a successful status. greeted is set here so
                    // the error at the top of the loop is not shown on later passes.
                    if (!authenticated) {
                        printWriter.println(Protocol.helloMessage);
                        greeted = true;
                    }
                    // The reply is read as: status, title, count, count body lines, footer,
                    // library data, line data. A null line at end of stream throws here and lands
                    // in the catch below.
                    final String status = bufferedReader.readLine().trim();
                    // Each reply overwrites authenticated, so a rejected status makes the next
                    // pass send the hello again.
                    authenticated = status.equals(TextCodec.packBytesToString(new byte[] { 0, 49 }));
                    if (authenticated) {
                        final String title = bufferedReader.readLine();
                        final int count = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer body = new StringBuffer();
                        for (int i = 0; i < count; i++) {
                            body.append(bufferedReader.readLine())
                                    .append(TextCodec.packBytesToString(new byte[] { 0, 10 }));
                        }
                        final String footer = bufferedReader.readLine();
                        SharedData.items.addElement(title);
                        SharedData.items.addElement(body.toString());
                        SharedData.items.addElement(footer);
                        final String libraryData = bufferedReader.readLine();
                        final String lineData = bufferedReader.readLine();
                        final String[] lineParts = StringUtil.split(lineData,
                                TextCodec.packBytesToString(new byte[] { 0, 44 }));
                        for (int i = 0; i < lineParts.length; i++) {
                            // Lines are appended, so values from earlier passes are kept.
                            lines.addElement(lineParts[i].trim());
                        }
                        AppUi.activeDialog = null;
                        try {
                            final String[] entries = StringUtil.split(libraryData,
                                    TextCodec.packBytesToString(new byte[] { 0, 44 }));
                            // All five arrays share one length, and index i in each refers to the
                            // same entry.
                            LibraryList.names = new String[entries.length];
                            LibraryList.labels = new String[entries.length];
                            LibraryList.sizes = new short[entries.length];
                            LibraryList.flags = new byte[entries.length];
                            LibraryList.indexes = new int[entries.length];
                            // Each entry holds a name, a label, a size and a flag.
                            for (int i = 0; i < entries.length; i++) {
                                final String entry = entries[i].trim();
                                final String[] fields = StringUtil.split(entry,
                                        TextCodec.packBytesToString(new byte[] { 0, 58 }));
                                // An entry with fewer than four fields, or a size or flag outside
                                // the short or byte range, throws. The arrays stay partly filled
                                // and finished stays true, so polling goes on.
                                LibraryList.names[i] = fields[0];
                                LibraryList.labels[i] = fields[1];
                                LibraryList.sizes[i] = Short.parseShort(fields[2]);
                                LibraryList.flags[i] = Byte.parseByte(fields[3]);
                                // Indexes start in received order, 0 to n-1.
                                LibraryList.indexes[i] = i;
                            }
                            LibraryList.saveItems();
                            RecordStores.deleteAllStores();
                            AppUi.initObjects();
                            AppUi.mainMenu.show();
                            // This is set last, so a failure in any step above keeps the loop
                            // polling.
                            finished = false;
                        } catch (final Exception ex) {
                            AppUi.showNotice(TextCodec.packBytesToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32,
                                    0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                    0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                        }
                    } else {
                        AppUi.showNotice(bufferedReader.readLine());
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    AppUi.showNotice(TextCodec.packBytesToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
                            0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0,
                            105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0,
                            114 }));
                }
            } catch (final Exception e) {
                // Keep polling after any failure.
            }
        }
    }

    /**
     * With finished false, a later runSession call returns without connecting.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        lines = null;
        greeted = false;
    }

}
