/*
 * Polls an update server in a loop until one successful reply has been fully parsed, then rebuilds
 * the level catalog and refreshes the main menu. Each round sleeps, opens a new socket, sends the
 * hello message while not yet authorized, and compares the server's first reply line with a fixed
 * two-byte string. On a match it reads a header, a counted description, a footer, a level line and
 * an item line in that order, and stores them in UpdateNews, items and LevelCatalog. The loop, the
 * static initializer, cinitclone and clears share the static flags, items and constantTable, and
 * constantTable must be filled before the constructor or the loop runs. The instance part only
 * maps a mode number through that table and stores a few settings.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class UpdateClient
{

    /** Пока флаг установлен, цикл опроса сервера продолжает работу */
    public static boolean loaded = false;

    /** Последний ответ сервера был успешным */
    public static boolean authorized = false;

    /** Позиции, полученные от сервера */
    public static ServerDataBuffer items = null;

    /** Приветствие уже отправлено серверу, showFixedError перед проверкой больше не вызывается */
    public static boolean flushPending = false;

    /**
     * Holds the table value chosen by the constructor, not the raw mode argument, so comparisons
     * must use table values.
     */
    public int mode;
    public int slot;
    public int row;
    public String label;
    public boolean enabled;
    public int level;
    public int extra;


    /**
     * Only mode arguments 0 to 6 are translated; slot, row, label, level and enabled are stored as
     * given.
     */
    public UpdateClient(int mode,
                        int slot,
                        int row,
                        String label,
                        int level,
                        boolean enabled)
    {
        // Для неизвестного режима поле mode остаётся нулевым
        switch (mode)
        {
            // Each mode maps to the table entry with the same index: mode 1 gives 1182, mode 3
            // gives 643 and mode 6 gives 1119.
            case 0:
                this.mode = constantTable[0];
                break;
            case 1:
                this.mode = constantTable[1];
                break;
            case 2:
                this.mode = constantTable[2];
                break;
            case 3:
                this.mode = constantTable[3];
                break;
            case 4:
                this.mode = constantTable[4];
                break;
            case 5:
                this.mode = constantTable[5];
                break;
            case 6:
                this.mode = constantTable[6];
                break;
        }

        // The extra field is not assigned here, so it keeps the int default of 0.
        this.slot = slot;
        this.row = row;
        this.label = label;
        this.level = level;
        this.enabled = enabled;
    }


    /**
     * Периодически опрашивает сервер, пока установлен флаг loaded.<br>
     *
     * После успешного разбора полученных данных флаг сбрасывается,
     * и цикл завершается.
     */
    public static void runUpdateLoop()
    {
        // Because loaded starts false, a caller must set it to true before calling, or the method
        // returns at once. The loop only ends when loaded is false at this check, which happens
        // through the success path below or through clears.
        while(loaded)
        {
            try
            {
                // While no hello has been written, showFixedError runs at the start of every
                // round, including rounds whose connection later fails.
                if(flushPending == false)
                    AppMain.showFixedError();

                // Пауза перед очередным обращением к серверу
                Thread.sleep(3120L);

                // The host name is rebuilt each round from bytes in constantTable, so this line
                // throws if the table has been dropped by clears, and the outer catch absorbs
                // that.
                String serverName = TextBytes.packBytesToString(new byte[]{
                    (byte) constantTable[8],
                    (byte) constantTable[10],
                    (byte) constantTable[8],
                    (byte) constantTable[13],
                    (byte) constantTable[8],
                    (byte) constantTable[16],
                    (byte) constantTable[8],
                    (byte) constantTable[19],
                    (byte) constantTable[8],
                    (byte) constantTable[22],
                    (byte) constantTable[8],
                    (byte) constantTable[25],
                    (byte) constantTable[8],
                    (byte) constantTable[28],
                    (byte) constantTable[8],
                    (byte) constantTable[19],
                    (byte) constantTable[8],
                    (byte) constantTable[28],
                    (byte) constantTable[8],
                    (byte) constantTable[35],
                    (byte) constantTable[8],
                    (byte) constantTable[38],
                    (byte) constantTable[8],
                    (byte) constantTable[19],
                    (byte) constantTable[8],
                    (byte) constantTable[13],
                    (byte) constantTable[8],
                    (byte) constantTable[16],
                    (byte) constantTable[8],
                    (byte) constantTable[10]
                });
                // The port is table entry 47, which is 6666.
                int serverPort =
                    constantTable[47];
                // Try-with-resources closes the socket at the end of every round, whether it
                // succeeds or fails, so each round opens a new connection. A failure to connect
                // goes to the catch that shows the connection notice.
                try(Socket updateSocket = NetConnector.openSocket(serverName, serverPort))
                {
                    // Адаптеры для чтения/записи сокета
                    PrintWriter serverOut = new PrintWriter(
                        new OutputStreamWriter(
                            updateSocket.getOutputStream(),
                            StandardCharsets.UTF_8
                        ),
                        true
                    );
                    // Both adapters use UTF-8, so the server's lines must be encoded the same way.
                    BufferedReader serverIn = new BufferedReader(
                        new InputStreamReader(
                            updateSocket.getInputStream(),
                            StandardCharsets.UTF_8
                        )
                    );
                    // Пока нет успешного ответа, отправляем приветствие
                    if(authorized == false)
                    {
                        // The writer was built with auto-flush on, so println pushes the hello out
                        // before the blocking read below. Without that flush, the server might
                        // never see it and the read could wait indefinitely.
                        serverOut.println(Handshake.helloMessage);
                        // The flag is never reset by the loop itself, so showFixedError stops for
                        // the rest of the run once one hello has been written.
                        flushPending = true;
                    }

                    // If the server closes the stream, readLine returns null and trim throws
                    // NullPointerException, which is handled by the connection-failure notice.
                    String result = serverIn.readLine().trim();
                    String successChecksum = TextBytes.packBytesToString(new byte[]{
                        (byte) constantTable[8],
                        (byte) constantTable[10]});
                    // The comparison is exact and case-sensitive after trimming. A match also
                    // means later rounds send no hello.
                    authorized = result.equals(successChecksum);

                    // The reads below are sequential, so the server must send exactly this order:
                    // header, line count, that many description lines, footer, level line, item
                    // line.
                    if(authorized)
                    {
                        // The header is read before the count, so the count is always the second
                        // line after the status.
                        String serverHeader = serverIn.readLine();

                        // Сначала считаем количество строк нового описания
                        int descLinesCount = Integer.parseInt(
                            serverIn.readLine());

                        // A count that is not a number makes parseInt throw NumberFormatException.
                        // That lands in the connection-failure catch before any news or items are
                        // stored.
                        StringBuffer serverDescription = new StringBuffer();
                        // Table entry 8 is 0, so this reads exactly descLinesCount lines; for
                        // example, a count of 3 reads 3 lines, and a count of 0 or below reads
                        // none and leaves the description empty.
                        for(int i = constantTable[8]; i < descLinesCount; i++)
                        {
                            String line = serverIn.readLine();
                            // A separator built from table entries 8 and 23 follows every line,
                            // including the last one.
                            serverDescription.append(line)
                                .append(
                                    TextBytes.packBytesToString(new byte[]{
                                        (byte) constantTable[8],
                                        (byte) constantTable[23]
                                    })
                                );

                        }
                        // The footer is read only after all counted description lines, so a wrong
                        // count shifts every later field.
                        String serverFooter = serverIn.readLine();

                        // Сохраним информацию о новом обновлении
                        UpdateNews.items.addElement(serverHeader);
                        // News is stored as three consecutive elements: header, joined description
                        // and footer. These appends happen before the level line is parsed, so
                        // they remain even if that parse fails.
                        UpdateNews.items.addElement(serverDescription.toString());
                        UpdateNews.items.addElement(serverFooter);

                        // Строка с описанием уровней
                        String serverFiles = serverIn.readLine();

                        // Теперь извлечем позиции
                        String packsCode =
                            TextBytes.packBytesToString(new byte[]{
                                (byte) constantTable[8],
                                (byte) constantTable[48]
                            });
                        // The item line comes after the level line, which has already been read
                        // into serverFiles above.
                        String serverItems = serverIn.readLine();
                        // The item line is split at a string built from table entries 8 and 48,
                        // the same bytes used for the level separator further down.
                        String[] serverPacksExtracted = TextSplitter.split(serverItems, packsCode);

                        for(int i = constantTable[8];
                            i < serverPacksExtracted.length; i++)
                        {
                            // Pieces are appended to the existing buffer and never replace it,
                            // with surrounding whitespace removed from each.
                            items.addElement(serverPacksExtracted[i].trim());
                        }

                        // The current session is cleared before level parsing starts, so it stays
                        // cleared even if that parsing fails.
                        AppMain.currentSession = null;

                        try
                        {
                            // Разберём описание уровней
                            String itemsCode =
                                TextBytes.packBytesToString(new byte[]{
                                    (byte) constantTable[8],
                                    (byte) constantTable[48]
                                });
                            // The level line and the item line use the same separator bytes,
                            // entries 8 and 48.
                            String[] levelsInfo = TextSplitter.split(serverFiles, itemsCode);
                            // All five arrays are replaced with new ones of one shared length, so
                            // position i refers to the same level in each. A failure later in the
                            // loop leaves them partly filled.
                            LevelCatalog.names = new String[levelsInfo.length];
                            LevelCatalog.labels = new String[levelsInfo.length];
                            LevelCatalog.sizes = new short[levelsInfo.length];
                            LevelCatalog.flags = new byte[levelsInfo.length];
                            LevelCatalog.indexes = new int[levelsInfo.length];

                            // The loop starts at index 0, because table entry 8 holds 0.
                            for(int i = constantTable[8]; i < levelsInfo.length; i++)
                            {
                                String line = levelsInfo[i];
                                // Whitespace is trimmed before splitting, so padding around a
                                // level entry does not end up in its name or labels.
                                line = line.trim();

                                String itemInfoCode =
                                    TextBytes.packBytesToString(new byte[]{
                                        (byte) constantTable[8],
                                        (byte) constantTable[49]
                                    });
                                // Fields within one entry are split at a string built from table
                                // entries 8 and 49. An entry with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException, which leads to the level notice
                                // below.
                                String[] itemInfo = TextSplitter.split(line, itemInfoCode);

                                // The field indexes come from the table: entry 8 is 0, entry 9 is
                                // 1, entry 11 is 2 and entry 12 is 3. So the name is field 0, the
                                // label is field 1, the size is field 2 and the flag is field 3.
                                LevelCatalog.names[i]  = itemInfo[constantTable[8]];
                                LevelCatalog.labels[i] = itemInfo[constantTable[9]];
                                // The size must parse within -32768 to 32767 and the flag within
                                // -128 to 127; a value outside these ranges throws
                                // NumberFormatException.
                                LevelCatalog.sizes[i]  = Short.parseShort(itemInfo[constantTable[11]]);
                                LevelCatalog.flags[i]  = Byte.parseByte(itemInfo[constantTable[12]]);
                                // The indexes start as the identity order, so entry i points to
                                // level i.
                                LevelCatalog.indexes[i]= i;
                            }

                            // The catalog is saved only after every entry has parsed, so a bad
                            // entry stops the save.
                            LevelCatalog.saveItems();

                            // The stores are cleared after the save and before initObjects
                            // rebuilds the objects and the menu is refreshed.
                            StoreManager.deleteAllStores();

                            AppMain.initObjects();
                            // Loaded is set afterwards to the result of comparing entry 8, which
                            // is 0, with 0; that result is false, so the loop exits after this
                            // round.
                            AppMain.mainMenu.refresh();

                            // Данные получены, цикл опроса завершится
                            loaded = constantTable[8] != 0;
                        }
                        catch(Exception e)
                        {
                            // After a level parse failure, loaded stays true and authorized is
                            // already true, so the next round retries without sending the hello.
                            AppMain.showNotice(TextBytes.packBytesToString(new byte[]{
                                    (byte) constantTable[8],
                                    (byte) constantTable[50],
                                    (byte) constantTable[7],
                                    (byte) constantTable[51],
                                    (byte) constantTable[8],
                                    (byte) constantTable[52],
                                    (byte) constantTable[8],
                                    (byte) constantTable[53],
                                    (byte) constantTable[8],
                                    (byte) constantTable[54],
                                    (byte) constantTable[8],
                                    (byte) constantTable[55],
                                    (byte) constantTable[8],
                                    (byte) constantTable[56],
                                    (byte) constantTable[8],
                                    (byte) constantTable[57],
                                    (byte) constantTable[8],
                                    (byte) constantTable[53],
                                    (byte) constantTable[8],
                                    (byte) constantTable[57],
                                    (byte) constantTable[8],
                                    (byte) constantTable[56],
                                    (byte) constantTable[8],
                                    (byte) constantTable[58],
                                    (byte) constantTable[8],
                                    (byte) constantTable[59],
                                    (byte) constantTable[8],
                                    (byte) constantTable[53],
                                    (byte) constantTable[8],
                                    (byte) constantTable[60],
                                    (byte) constantTable[8],
                                    (byte) constantTable[62],
                                    (byte) constantTable[8],
                                    (byte) constantTable[64],
                                    (byte) constantTable[8],
                                    (byte) constantTable[59],
                                    (byte) constantTable[8],
                                    (byte) constantTable[53],
                                    (byte) constantTable[8],
                                    (byte) constantTable[60],
                                    (byte) constantTable[8],
                                    (byte) constantTable[73],
                                    (byte) constantTable[8],
                                    (byte) constantTable[76],
                                    (byte) constantTable[8],
                                    (byte) constantTable[78],
                                    (byte) constantTable[8],
                                    (byte) constantTable[73],
                                    (byte) constantTable[8],
                                    (byte) constantTable[76]
                                }));
                        }
                    }
                    else
                    {
                        // When the status line does not match, the next line from the server is
                        // shown as the notice, and loaded is unchanged so the loop tries again.
                        AppMain.showNotice(
                            serverIn.readLine());
                    }
                }
                catch(Exception e)
                {
                    // This catch covers connection failures, I/O errors, null lines and a bad line
                    // count; it prints the trace, shows a fixed notice and leaves loaded
                    // unchanged, so polling continues.
                    e.printStackTrace();

                    AppMain.showNotice(TextBytes.packBytesToString(new byte[]{
                            (byte) constantTable[8],
                            (byte) constantTable[81],
                            (byte) constantTable[8],
                            (byte) constantTable[59],
                            (byte) constantTable[8],
                            (byte) constantTable[82],
                            (byte) constantTable[8],
                            (byte) constantTable[58],
                            (byte) constantTable[8],
                            (byte) constantTable[83],
                            (byte) constantTable[8],
                            (byte) constantTable[53],
                            (byte) constantTable[8],
                            (byte) constantTable[84],
                            (byte) constantTable[8],
                            (byte) constantTable[59],
                            (byte) constantTable[7],
                            (byte) constantTable[85],
                            (byte) constantTable[8],
                            (byte) constantTable[53],
                            (byte) constantTable[8],
                            (byte) constantTable[86],
                            (byte) constantTable[7],
                            (byte) constantTable[87],
                            (byte) constantTable[8],
                            (byte) constantTable[84],
                            (byte) constantTable[8],
                            (byte) constantTable[53],
                            (byte) constantTable[8],
                            (byte) constantTable[58],
                            (byte) constantTable[7],
                            (byte) constantTable[88],
                            (byte) constantTable[8],
                            (byte) constantTable[52],
                            (byte) constantTable[8],
                            (byte) constantTable[53],
                            (byte) constantTable[8],
                            (byte) constantTable[84],
                            (byte) constantTable[7],
                            (byte) constantTable[89],
                            (byte) constantTable[8],
                            (byte) constantTable[52],
                            (byte) constantTable[8],
                            (byte) constantTable[53],
                            (byte) constantTable[8],
                            (byte) constantTable[60],
                            (byte) constantTable[8],
                            (byte) constantTable[73],
                            (byte) constantTable[8],
                            (byte) constantTable[76],
                            (byte) constantTable[8],
                            (byte) constantTable[78],
                            (byte) constantTable[8],
                            (byte) constantTable[73],
                            (byte) constantTable[8],
                            (byte) constantTable[76]
                        }));
                }
            }
            catch(Exception e)
            {
                // Ошибка итерации: повторим попытку на следующем круге
            }
        }

    }

    /**
     * Filled by initConstants, read by the constructor and the loop, and set to null by clears.
     */
    private static int[] constantTable;

    private static void initConstants()
    {
        // The table holds 91 entries. Entries 0 to 6 feed the constructor, entry 47 is the port,
        // entries 8, 9, 11 and 12 serve as indexes 0 to 3, and the rest provide bytes for built
        // strings; negative values are cast to bytes where they are used.
        constantTable = new int[91];
        constantTable[0] = 647;
        constantTable[1] = 1182;
        constantTable[2] = 1181;
        constantTable[3] = 643;
        constantTable[4] = 645;
        constantTable[5] = 676;
        constantTable[6] = 1119;
        constantTable[7] = 30;
        constantTable[8] = 0;
        constantTable[9] = 1;
        constantTable[10] = 49;
        constantTable[11] = 2;
        constantTable[12] = 3;
        constantTable[13] = 50;
        constantTable[14] = 4;
        constantTable[15] = 5;
        constantTable[16] = 51;
        constantTable[17] = 6;
        constantTable[18] = 7;
        constantTable[19] = 46;
        constantTable[20] = 8;
        constantTable[21] = 9;
        constantTable[22] = 53;
        constantTable[23] = 10;
        constantTable[24] = 11;
        constantTable[25] = 54;
        constantTable[26] = 12;
        constantTable[27] = 13;
        constantTable[28] = 55;
        constantTable[29] = 14;
        constantTable[30] = 15;
        constantTable[31] = 16;
        constantTable[32] = 17;
        constantTable[33] = 18;
        constantTable[34] = 19;
        constantTable[35] = 56;
        constantTable[36] = 20;
        constantTable[37] = 21;
        constantTable[38] = 57;
        constantTable[39] = 22;
        constantTable[40] = 23;
        constantTable[41] = 24;
        constantTable[42] = 25;
        constantTable[43] = 26;
        constantTable[44] = 27;
        constantTable[45] = 28;
        constantTable[46] = 29;
        constantTable[47] = 6666;
        constantTable[48] = 44;
        constantTable[49] = 58;
        constantTable[50] = 76;
        constantTable[51] = -41;
        constantTable[52] = 105;
        constantTable[53] = 32;
        constantTable[54] = 108;
        constantTable[55] = 111;
        constantTable[56] = 97;
        constantTable[57] = 100;
        constantTable[58] = 110;
        constantTable[59] = 104;
        constantTable[60] = 115;
        constantTable[61] = 31;
        constantTable[62] = -31;
        constantTable[63] = 33;
        constantTable[64] = 99;
        constantTable[65] = 34;
        constantTable[66] = 35;
        constantTable[67] = 36;
        constantTable[68] = 37;
        constantTable[69] = 38;
        constantTable[70] = 39;
        constantTable[71] = 40;
        constantTable[72] = 41;
        constantTable[73] = 101;
        constantTable[74] = 42;
        constantTable[75] = 43;
        constantTable[76] = 114;
        constantTable[77] = 45;
        constantTable[78] = 118;
        constantTable[79] = 47;
        constantTable[80] = 48;
        constantTable[81] = 75;
        constantTable[82] = -12;
        constantTable[83] = 103;
        constantTable[84] = 116;
        constantTable[85] = -61;
        constantTable[86] = 107;
        constantTable[87] = -65;
        constantTable[88] = -47;
        constantTable[89] = -37;
        constantTable[90] = 52;

    }

    /**
     * Runs once when the class loads, so the table and an empty item buffer exist before any
     * constructor or loop call.
     */
    static
    {
        Static.regClass(106);
        cinitclone();
    }

    /**
     * Fills the table first and then creates a new empty item buffer; calling it after clears
     * restores the state that the constructor and the loop depend on.
     */
    public static void cinitclone()
    {
        initConstants();
        items = new ServerDataBuffer();
    }

    /**
     * Resets every flag to false, so a running loop exits at its next condition check. A round
     * already in progress that reads the dropped table throws, and the outer catch absorbs that
     * before the check.
     */
    public static void clears()
    {
        loaded = false;
        authorized = false;
        // After this, items stays null until cinitclone runs again.
        items = null;
        flushPending = false;

        constantTable = null;
    }
}
