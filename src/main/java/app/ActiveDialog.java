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
 * Abstract base that draws a dialog with up to three ScreenItems and turns key codes into
 * GameScreen3 flags. Its statics also run a blocking loop that loads item data from a server.
 */
public abstract class ActiveDialog
{

    public ActiveDialog()
    {
    }

    /**
     * Draws the dialog border and item slots over the whole screen, whatever translation the
     * canvas carried in.
     */
    public void draw(ScaledCanvas scaledcanvas)
    {
        // Undoes the current translation so the clip and drawing below use screen coordinates
        // starting at 0,0.
        scaledcanvas.translate(-scaledcanvas.getOriginX(), -scaledcanvas.getOriginY());
        scaledcanvas.setClip(constants[0], constants[0], GameScreen3.screenWidth, GameScreen3.screenHeight);
        ServerLink4.drawFrame(scaledcanvas);
        ServerLink4.drawSlotIcons(scaledcanvas, firstChild, secondChild, thirdChild);
    }

    /**
     * Sets both the pressed and the down flag for a key code. Worked mapping: -39 and -2 set index
     * 8, -38 and -1 set index 2, -22 and -7 set index 13, -21 and -6 set index 12, and -5 and 10
     * set index 5. Any other code changes nothing.
     */
    public void applyState(int i)
    {
        int key = i;
        // Both -39 and -2 skip every branch and reach the index-8 write at the end.
        if(notEquals(key, -39))
        {
            if(!notEquals(key, -38))
            {
                // Every write in this method stores true, because constants[2] is 1.
                GameScreen3.keyState[constants[3]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[3]] = constants[2] != 0;
                return;
            }
            if(!notEquals(key, -22))
            {
                GameScreen3.keyState[constants[4]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[4]] = constants[2] != 0;
                return;
            }
            if(!notEquals(key, -21))
            {
                GameScreen3.keyState[constants[5]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[5]] = constants[2] != 0;
                return;
            }
            if(!notEquals(key, -7))
            {
                GameScreen3.keyState[constants[4]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[4]] = constants[2] != 0;
                return;
            }
            if(!notEquals(key, -6))
            {
                GameScreen3.keyState[constants[5]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[5]] = constants[2] != 0;
                return;
            }
            if(!notEquals(key, -5))
            {
                GameScreen3.keyState[constants[6]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[6]] = constants[2] != 0;
                return;
            }
            if(notEquals(key, -2))
            {
                if(notEquals(key, -1))
                {
                    if(notEquals(key, 10))
                        return;
                    GameScreen3.keyState[constants[6]] = constants[2] != 0;
                    GameScreen3.keyPressed[constants[6]] = constants[2] != 0;
                    return;
                }
                GameScreen3.keyState[constants[3]] = constants[2] != 0;
                GameScreen3.keyPressed[constants[3]] = constants[2] != 0;
                return;
            }
        }
        GameScreen3.keyState[constants[1]] = constants[2] != 0;
        GameScreen3.keyPressed[constants[1]] = constants[2] != 0;
    }

    /**
     * Activates each present button whose down flag is set or that GameRunner.canPlace
     * accepts. Buttons are tried in a fixed order: secondChild (flag 5), firstChild (flag 12),
     * thirdChild (flag 13). Every pointer and key flag is cleared afterwards, whether or not
     * anything fired.
     */
    public void update()
    {
        if(isNotNull(secondChild))
        {
            if(!isZero(GameScreen3.keyPressed[constants[6]] ? 1 : 0) || isNonZero(GameRunner.canPlace(secondChild) ? 1 : 0))
            {
                // Clears the consumed key flag and the pointer state before activating, so the
                // same press cannot fire again. Each assignment stores false, because constants[0]
                // is 0.
                GameScreen3.keyPressed[constants[6]] = constants[0] != 0;
                GameScreen3.dragged = constants[0] != 0;
                // pressedSoftKey is set to -1 both before and after activate(), so a value set
                // inside the button handler does not remain.
                GameRunner.pressedSoftKey = constants[7];
                GameScreen3.released = constants[0] != 0;
                if(isNotNull(secondChild))
                    secondChild.activate();
                GameRunner.pressedSoftKey = constants[7];
            }
        }
        if(isNotNull(firstChild))
        {
            if(!isZero(GameScreen3.keyPressed[constants[5]] ? 1 : 0) || isNonZero(GameRunner.canPlace(firstChild) ? 1 : 0))
            {
                GameScreen3.keyPressed[constants[5]] = constants[0] != 0;
                GameScreen3.dragged = constants[0] != 0;
                GameRunner.pressedSoftKey = constants[7];
                GameScreen3.released = constants[0] != 0;
                if(isNotNull(firstChild))
                    firstChild.activate();
                GameRunner.pressedSoftKey = constants[7];
            }
        }
        if(isNotNull(thirdChild))
        {
            if(!isZero(GameScreen3.keyPressed[constants[4]] ? 1 : 0) || isNonZero(GameRunner.canPlace(thirdChild) ? 1 : 0))
            {
                GameScreen3.keyPressed[constants[4]] = constants[0] != 0;
                GameScreen3.dragged = constants[0] != 0;
                GameScreen3.released = constants[0] != 0;
                GameRunner.pressedSoftKey = constants[7];
                if(isNotNull(thirdChild))
                    thirdChild.activate();
                GameRunner.pressedSoftKey = constants[7];
            }
        }
        // Runs on every update, so a flag that went unused this frame never carries over to the
        // next one.
        GameScreen3.clearPressed();
        GameScreen3.clearKeyState();
    }

    // Polls the server until the item list has been loaded successfully.
    public static void pollServer()
    {
        // Runs while finished is true. Only a complete load with all steps succeeding sets it
        // false. Exceptions that escape the inner handlers, including an interrupted sleep, are
        // swallowed by the last catch, and the loop tries again.
        while(!isZero(finished ? 1 : 0))
            try
            {
                // While dirty is false, meaning no client id has been sent yet, each pass shows
                // the server error before waiting.
                if(isZero(dirty ? 1 : 0))
                    GameScreen3.showWaitTimed();
                // Waits 3120 ms before every attempt, including the first, which spaces out
                // retries.
                Thread.sleep(3120L);
                // Builds a 30-byte array that StringCipher turns into the host name.
                byte hostBytes[] = new byte[constants[8]];
                hostBytes[constants[0]] = (byte)constants[0];
                hostBytes[constants[2]] = (byte)constants[9];
                hostBytes[constants[3]] = (byte)constants[0];
                hostBytes[constants[10]] = (byte)constants[11];
                hostBytes[constants[12]] = (byte)constants[0];
                hostBytes[constants[6]] = (byte)constants[13];
                hostBytes[constants[14]] = (byte)constants[0];
                hostBytes[constants[15]] = (byte)constants[16];
                hostBytes[constants[1]] = (byte)constants[0];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[0];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[5]] = (byte)constants[0];
                hostBytes[constants[4]] = (byte)constants[22];
                hostBytes[constants[23]] = (byte)constants[0];
                hostBytes[constants[24]] = (byte)constants[16];
                hostBytes[constants[25]] = (byte)constants[0];
                hostBytes[constants[26]] = (byte)constants[22];
                hostBytes[constants[27]] = (byte)constants[0];
                hostBytes[constants[28]] = (byte)constants[29];
                hostBytes[constants[30]] = (byte)constants[0];
                hostBytes[constants[31]] = (byte)constants[32];
                hostBytes[constants[33]] = (byte)constants[0];
                hostBytes[constants[34]] = (byte)constants[16];
                hostBytes[constants[35]] = (byte)constants[0];
                hostBytes[constants[36]] = (byte)constants[11];
                hostBytes[constants[37]] = (byte)constants[0];
                hostBytes[constants[38]] = (byte)constants[13];
                hostBytes[constants[39]] = (byte)constants[0];
                hostBytes[constants[40]] = (byte)constants[9];
                String host = StringCipher.bytesToString(hostBytes);
                // The port is 6666, from constants[41].
                int port = constants[41];
                try(Socket socket = SocketFactory.open(host, port))
                {
                    OutputStream outputstream = socket.getOutputStream();
                    // Autoflush is on (constants[2] is 1), so println sends the client id at once,
                    // before the status line is read.
                    PrintWriter printwriter = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputstream = socket.getInputStream();
                    BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
                    // The client id is sent only while not authenticated. Once it is sent, dirty
                    // stays true.
                    if(isZero(authenticated ? 1 : 0))
                    {
                        printwriter.println(LoginScreen2.clientHello);
                        dirty = constants[2] != 0;
                    }
                    // A closed stream returns null here, so trim throws and the connection warning
                    // below is shown.
                    String status = bufferedreader.readLine();
                    status = status.trim();
                    byte okBytes[] = new byte[constants[3]];
                    okBytes[constants[0]] = (byte)constants[0];
                    okBytes[constants[2]] = (byte)constants[9];
                    // authenticated is recomputed on every connection from the status line. Any
                    // status other than the decoded 2-byte reply leads to the else branch, which
                    // reads one line as the warning text.
                    authenticated = status.equals(StringCipher.bytesToString(okBytes));
                    if(isNonZero(authenticated ? 1 : 0))
                    {
                        String title = bufferedreader.readLine();
                        String lineCountText = bufferedreader.readLine();
                        // A non-numeric count throws NumberFormatException and falls into the
                        // connection warning. A count of 0 or less leaves the body empty.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer stringbuffer = new StringBuffer();
                        // Reads exactly lineCount lines and appends a line break after each, so
                        // the body ends with a break. Example: a count of 3 reads three lines and
                        // adds three breaks.
                        for(int lineIndex = constants[0]; !isAtLeast(lineIndex, lineCount); lineIndex++)
                        {
                            String line = bufferedreader.readLine();
                            StringBuffer appended = stringbuffer.append(line);
                            byte lineBreakBytes[] = new byte[constants[3]];
                            lineBreakBytes[constants[0]] = (byte)constants[0];
                            lineBreakBytes[constants[2]] = (byte)constants[19];
                            String lineBreak = StringCipher.bytesToString(lineBreakBytes);
                            appended.append(lineBreak);
                        }

                        String body = stringbuffer.toString();
                        String footer = bufferedreader.readLine();
                        // GameScreen4.messages3 receives three elements in this order: title, body,
                        // footer.
                        GameScreen4.messages3.addElement(title);
                        GameScreen4.messages3.addElement(body);
                        GameScreen4.messages3.addElement(footer);
                        // The stream must send the item line first and the entry line second.
                        // These are read before either is parsed.
                        String itemData = bufferedreader.readLine();
                        String entryData = bufferedreader.readLine();
                        byte separatorBytes[] = new byte[constants[3]];
                        separatorBytes[constants[0]] = (byte)constants[0];
                        separatorBytes[constants[2]] = (byte)constants[42];
                        // Entries are split on the decoded 2-byte separator, then trimmed one by
                        // one and appended to entries.
                        String entryParts[] = NetworkClient4.split(entryData, StringCipher.bytesToString(separatorBytes));
                        for(int entryIndex = constants[0]; !isAtLeast(entryIndex, entryParts.length); entryIndex++)
                            entries.addElement(entryParts[entryIndex].trim());

                        // Cleared before the item parse, so it stays null even if the parse below
                        // fails.
                        GameScreen3.activeDialog = null;
                        try
                        {
                            byte itemSeparatorBytes[] = new byte[constants[3]];
                            itemSeparatorBytes[constants[0]] = (byte)constants[0];
                            itemSeparatorBytes[constants[2]] = (byte)constants[42];
                            String itemSeparator = StringCipher.bytesToString(itemSeparatorBytes);
                            // Item rows use the same separator as the entries. All five GameMidlet
                            // arrays are replaced and sized to the row count.
                            String itemRows[] = NetworkClient4.split(itemData, itemSeparator);
                            GameMidlet.itemNames = new String[itemRows.length];
                            GameMidlet.itemValues = new String[itemRows.length];
                            GameMidlet.itemCodes = new short[itemRows.length];
                            GameMidlet.itemFlags = new byte[itemRows.length];
                            GameMidlet.itemIds = new int[itemRows.length];
                            // Each row needs at least four fields: name, value, a short size and a
                            // byte kind. Fewer fields, or a size outside -32768..32767 or a kind
                            // outside -128..127, throw and reach the item warning below. indexes
                            // records the row position, so three rows give {0, 1, 2}.
                            for(int itemIndex = constants[0]; !isAtLeast(itemIndex, itemRows.length); itemIndex++)
                            {
                                String row = itemRows[itemIndex].trim();
                                byte fieldSeparatorBytes[] = new byte[constants[3]];
                                fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                                fieldSeparatorBytes[constants[2]] = (byte)constants[43];
                                String fieldSeparator = StringCipher.bytesToString(fieldSeparatorBytes);
                                String fields[] = NetworkClient4.split(row, fieldSeparator);
                                GameMidlet.itemNames[itemIndex] = fields[constants[0]];
                                GameMidlet.itemValues[itemIndex] = fields[constants[2]];
                                GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[3]]);
                                GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[10]]);
                                GameMidlet.itemIds[itemIndex] = itemIndex;
                            }

                            // The new arrays are written before the records are deleted and the
                            // views rebuilt. finished is cleared only after all four calls
                            // succeed, so an exception here shows the item warning and the loop
                            // tries again.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            finished = constants[0] != 0;
                        }
                        catch(Exception ignored)
                        {
                            // Reached on any failure between clearing currentMenu and clearing
                            // finished. It shows a warning decoded from 50 bytes and leaves
                            // finished unchanged.
                            byte errorBytes[] = new byte[constants[11]];
                            errorBytes[constants[0]] = (byte)constants[0];
                            errorBytes[constants[2]] = (byte)constants[44];
                            errorBytes[constants[3]] = (byte)constants[8];
                            errorBytes[constants[10]] = (byte)constants[45];
                            errorBytes[constants[12]] = (byte)constants[0];
                            errorBytes[constants[6]] = (byte)constants[46];
                            errorBytes[constants[14]] = (byte)constants[0];
                            errorBytes[constants[15]] = (byte)constants[47];
                            errorBytes[constants[1]] = (byte)constants[0];
                            errorBytes[constants[17]] = (byte)constants[48];
                            errorBytes[constants[19]] = (byte)constants[0];
                            errorBytes[constants[20]] = (byte)constants[49];
                            errorBytes[constants[5]] = (byte)constants[0];
                            errorBytes[constants[4]] = (byte)constants[50];
                            errorBytes[constants[23]] = (byte)constants[0];
                            errorBytes[constants[24]] = (byte)constants[51];
                            errorBytes[constants[25]] = (byte)constants[0];
                            errorBytes[constants[26]] = (byte)constants[47];
                            errorBytes[constants[27]] = (byte)constants[0];
                            errorBytes[constants[28]] = (byte)constants[51];
                            errorBytes[constants[30]] = (byte)constants[0];
                            errorBytes[constants[31]] = (byte)constants[50];
                            errorBytes[constants[33]] = (byte)constants[0];
                            errorBytes[constants[34]] = (byte)constants[52];
                            errorBytes[constants[35]] = (byte)constants[0];
                            errorBytes[constants[36]] = (byte)constants[53];
                            errorBytes[constants[37]] = (byte)constants[0];
                            errorBytes[constants[38]] = (byte)constants[47];
                            errorBytes[constants[39]] = (byte)constants[0];
                            errorBytes[constants[40]] = (byte)constants[54];
                            errorBytes[constants[8]] = (byte)constants[0];
                            errorBytes[constants[55]] = (byte)constants[56];
                            errorBytes[constants[47]] = (byte)constants[0];
                            errorBytes[constants[57]] = (byte)constants[58];
                            errorBytes[constants[59]] = (byte)constants[0];
                            errorBytes[constants[60]] = (byte)constants[53];
                            errorBytes[constants[61]] = (byte)constants[0];
                            errorBytes[constants[62]] = (byte)constants[47];
                            errorBytes[constants[63]] = (byte)constants[0];
                            errorBytes[constants[64]] = (byte)constants[54];
                            errorBytes[constants[65]] = (byte)constants[0];
                            errorBytes[constants[66]] = (byte)constants[67];
                            errorBytes[constants[68]] = (byte)constants[0];
                            errorBytes[constants[69]] = (byte)constants[70];
                            errorBytes[constants[42]] = (byte)constants[0];
                            errorBytes[constants[71]] = (byte)constants[72];
                            errorBytes[constants[16]] = (byte)constants[0];
                            errorBytes[constants[73]] = (byte)constants[67];
                            errorBytes[constants[74]] = (byte)constants[0];
                            errorBytes[constants[9]] = (byte)constants[70];
                            String errorText = StringCipher.bytesToString(errorBytes);
                            GameScreen3.showTimedNotice(errorText);
                        }
                    } else
                    {
                        String message = bufferedreader.readLine();
                        GameScreen3.showTimedNotice(message);
                    }
                }
                catch(Exception ex)
                {
                    // Covers socket, read and count-parse failures. It prints the trace and shows
                    // a warning decoded from 56 bytes.
                    ex.printStackTrace();
                    byte connectErrorBytes[] = new byte[constants[29]];
                    connectErrorBytes[constants[0]] = (byte)constants[0];
                    connectErrorBytes[constants[2]] = (byte)constants[75];
                    connectErrorBytes[constants[3]] = (byte)constants[0];
                    connectErrorBytes[constants[10]] = (byte)constants[53];
                    connectErrorBytes[constants[12]] = (byte)constants[0];
                    connectErrorBytes[constants[6]] = (byte)constants[76];
                    connectErrorBytes[constants[14]] = (byte)constants[0];
                    connectErrorBytes[constants[15]] = (byte)constants[52];
                    connectErrorBytes[constants[1]] = (byte)constants[0];
                    connectErrorBytes[constants[17]] = (byte)constants[77];
                    connectErrorBytes[constants[19]] = (byte)constants[0];
                    connectErrorBytes[constants[20]] = (byte)constants[47];
                    connectErrorBytes[constants[5]] = (byte)constants[0];
                    connectErrorBytes[constants[4]] = (byte)constants[78];
                    connectErrorBytes[constants[23]] = (byte)constants[0];
                    connectErrorBytes[constants[24]] = (byte)constants[53];
                    connectErrorBytes[constants[25]] = (byte)constants[8];
                    connectErrorBytes[constants[26]] = (byte)constants[79];
                    connectErrorBytes[constants[27]] = (byte)constants[0];
                    connectErrorBytes[constants[28]] = (byte)constants[47];
                    connectErrorBytes[constants[30]] = (byte)constants[0];
                    connectErrorBytes[constants[31]] = (byte)constants[80];
                    connectErrorBytes[constants[33]] = (byte)constants[8];
                    connectErrorBytes[constants[34]] = (byte)constants[81];
                    connectErrorBytes[constants[35]] = (byte)constants[0];
                    connectErrorBytes[constants[36]] = (byte)constants[78];
                    connectErrorBytes[constants[37]] = (byte)constants[0];
                    connectErrorBytes[constants[38]] = (byte)constants[47];
                    connectErrorBytes[constants[39]] = (byte)constants[0];
                    connectErrorBytes[constants[40]] = (byte)constants[52];
                    connectErrorBytes[constants[8]] = (byte)constants[8];
                    connectErrorBytes[constants[55]] = (byte)constants[82];
                    connectErrorBytes[constants[47]] = (byte)constants[0];
                    connectErrorBytes[constants[57]] = (byte)constants[46];
                    connectErrorBytes[constants[59]] = (byte)constants[0];
                    connectErrorBytes[constants[60]] = (byte)constants[47];
                    connectErrorBytes[constants[61]] = (byte)constants[0];
                    connectErrorBytes[constants[62]] = (byte)constants[78];
                    connectErrorBytes[constants[63]] = (byte)constants[8];
                    connectErrorBytes[constants[64]] = (byte)constants[83];
                    connectErrorBytes[constants[65]] = (byte)constants[0];
                    connectErrorBytes[constants[66]] = (byte)constants[46];
                    connectErrorBytes[constants[68]] = (byte)constants[0];
                    connectErrorBytes[constants[69]] = (byte)constants[47];
                    connectErrorBytes[constants[42]] = (byte)constants[0];
                    connectErrorBytes[constants[71]] = (byte)constants[54];
                    connectErrorBytes[constants[16]] = (byte)constants[0];
                    connectErrorBytes[constants[73]] = (byte)constants[67];
                    connectErrorBytes[constants[74]] = (byte)constants[0];
                    connectErrorBytes[constants[9]] = (byte)constants[70];
                    connectErrorBytes[constants[11]] = (byte)constants[0];
                    connectErrorBytes[constants[13]] = (byte)constants[72];
                    connectErrorBytes[constants[84]] = (byte)constants[0];
                    connectErrorBytes[constants[18]] = (byte)constants[67];
                    connectErrorBytes[constants[21]] = (byte)constants[0];
                    connectErrorBytes[constants[22]] = (byte)constants[70];
                    String connectError = StringCipher.bytesToString(connectErrorBytes);
                    GameScreen3.showTimedNotice(connectError);
                }
            }
            catch(Exception ignored) { }
    }

    /**
     * Resets all statics. After this, constants is null, so any method that indexes it throws
     * until initStatics runs again. finished is false, so pollServer returns at once.
     */
    public static void clears()
    {
        finished = false;
        authenticated = false;
        entries = null;
        dirty = false;
        constants = null;
    }

    private static void initConstants()
    {
        // Every numeric literal used by the methods above is read from this table. Changing one
        // entry changes every place that reads that index: index 0 (value 0) serves as both index
        // 0 and false, and index 2 (value 1) serves as both index 1 and true.
        constants = new int[85];
        constants[0] = 0;
        constants[1] = 8;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 13;
        constants[5] = 12;
        constants[6] = 5;
        constants[7] = -1;
        constants[8] = 30;
        constants[9] = 49;
        constants[10] = 3;
        constants[11] = 50;
        constants[12] = 4;
        constants[13] = 51;
        constants[14] = 6;
        constants[15] = 7;
        constants[16] = 46;
        constants[17] = 9;
        constants[18] = 53;
        constants[19] = 10;
        constants[20] = 11;
        constants[21] = 54;
        constants[22] = 55;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 18;
        constants[28] = 19;
        constants[29] = 56;
        constants[30] = 20;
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
        constants[57] = 33;
        constants[58] = 99;
        constants[59] = 34;
        constants[60] = 35;
        constants[61] = 36;
        constants[62] = 37;
        constants[63] = 38;
        constants[64] = 39;
        constants[65] = 40;
        constants[66] = 41;
        constants[67] = 101;
        constants[68] = 42;
        constants[69] = 43;
        constants[70] = 114;
        constants[71] = 45;
        constants[72] = 118;
        constants[73] = 47;
        constants[74] = 48;
        constants[75] = 75;
        constants[76] = -12;
        constants[77] = 103;
        constants[78] = 116;
        constants[79] = -61;
        constants[80] = 107;
        constants[81] = -65;
        constants[82] = -47;
        constants[83] = -37;
        constants[84] = 52;
    }

    private static boolean isAtLeast(int i, int j)
    {
        return i >= j;
    }

    private static boolean isNotSame(Object obj, Object obj1)
    {
        return obj != obj1;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static boolean isZero(int i)
    {
        return i == 0;
    }

    private static boolean isNonZero(int i)
    {
        return i != 0;
    }

    private static boolean notEquals(int i, int j)
    {
        return i != j;
    }

    /**
     * pollServer loops while this is true and clears it after a full load. initStatics leaves it
     * false.
     */
    public static boolean finished;
    /**
     * True only while the last status line from the server matched. It controls whether the client
     * id is sent.
     */
    public static boolean authenticated;
    public static ServerResponses entries;
    /**
     * Set true once the client id has been sent. Until then, each poll shows the server error.
     */
    public static boolean dirty;
    private static int constants[];
    /**
     * Any of the three buttons may be null. draw passes them as they are, and update skips null
     * ones.
     */
    ScreenItem firstChild;
    ScreenItem secondChild;
    ScreenItem thirdChild;

    static 
    {
        // Registration happens before the statics are built. initStatics can be called again later
        // to rebuild constants and get a fresh entries store.
        Static.regClass(166);
        initStatics();
    }

    public static void initStatics()
    {
        initConstants();
        entries = new ServerResponses();
    }
}
