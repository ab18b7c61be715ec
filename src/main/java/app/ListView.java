package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ListView implements MessageSink {
    public boolean active;
    private ServerResponses items;
    public int cursor;
    private int startX;
    private int baseY;
    private int rowHeight;
    private int viewHeight;
    private int scrollY;
    private static int scrollOffset;  // current scroll pixel offset
    private static int lastScroll;    // last computed scroll position
    private static int maxScroll;     // maximum scroll limit
    private static int scrollSpeed;   // scroll speed counter (starts at 50, halves each frame)
    private MenuItem backItem = new MenuItem(Labels.backLabel, ListView.constants[0]);
    private MenuItem headerItem;
    private MenuItem popupItem;
    private static Image arrowUpImage;
    private static Image arrowDownImage;
    boolean touchEnabled;
    public boolean selectable;
    private int scrollLimit;
    private int dragFrames;
    private int dragStart;
    private int[] positionHistory;
    private boolean dragging;
    private boolean flinging;
    private int pendingAction;
    private int flingVelocity;
    private int scrollDelta;
    private int scrollRemainder;
    public byte repeatCount;
    /** Keeps {@link #runNetworkLoop()} polling while true. */
    public static boolean loaded;
    /** True if the server's last status line matched the expected reply. */
    public static boolean connected;

    /** Trimmed entries received from the server. */
    public static ServerResponses messages;
    /** Set once the client token has been sent. */
    public static boolean updating;
    private static int[] constants;

    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        arrowUpImage = GameScreen3.loadImage(StringCipher.decode(""));
        arrowDownImage = GameScreen3.loadImage(StringCipher.decode(""));
        messages = new ServerResponses();
    }
    public ListView() {
        MenuItem item;
        if(isNonZero(GameScreen3.touchScreen ? 1 : 0)) {
            item = null;
        } else {
            item = new MenuItem(Labels.headerLabel, ListView.constants[0], (
                        GameScreen3.width - ListView.constants[1]), ((
                            GameScreen3.height - GameRunner.barHeight) + ListView.constants[2]));
        }

        this.headerItem = item;
        this.popupItem = null;
        positionHistory = new int[ListView.constants[3]];
    }
    public final void setItems(ServerResponses items) {
        touchEnabled = isNonZero(ListView.constants[0]) ? true : false;
        selectable = isNonZero(ListView.constants[0]) ? true : false;
        SpeechBubble.current = null;
        InputState.reset();
        if(isNonZero(items.size())) {
            this.items = items;
            rowHeight = ListView.constants[4];
            viewHeight = ListView.constants[4];
            for(int i = ListView.constants[0]; !intAtLeast(i, items.size()); ++i) {
                MenuItem item = (MenuItem)items.elementAt(i);
                if(intAbove(BitmapFont.regular.textWidth(item.label), rowHeight - ListView.constants[5])) {
                    item.lines = BitmapFont.regular.wrap(item.label, rowHeight - ListView.constants[5]);
                }
            }

            startX = (GameScreen3.width - items.size() * rowHeight) / ListView.constants[6];
            if(intBelow(startX, ListView.constants[2])) {
                startX = ListView.constants[2];
            }

            baseY = ((GameScreen3.height - viewHeight) - (StatusBar.height + ListView.constants[2]));
            if(isNonZero(GameScreen3.touchScreen ? 1 : 0)) {
                baseY -= ListView.constants[3];
            }

            scrollY = baseY;
            active = isNonZero(ListView.constants[2]) ? true : false;
            cursor = ListView.constants[0];
            maxScroll = this.items.size() * rowHeight - GameScreen3.width;
            if(isNegative(maxScroll)) {
                maxScroll = ListView.constants[0];
            }

            scrollOffset = ListView.constants[0];
            lastScroll = ListView.constants[0];
            scrollSpeed = ListView.constants[7];
            scrollLimit = items.size() * rowHeight - ListView.constants[2];
            if(intAbove(scrollLimit, GameScreen3.width - ListView.constants[6])) {
                scrollLimit = GameScreen3.width - ListView.constants[6];
            }

            if(isNonZero(GameScreen3.touchScreen ? 1 : 0)) {
                cursor = ListView.constants[8];
            }

        }
    }
    public final void update() {
        if(isNonZero(active ? 1 : 0)) {
            if(isPositive(repeatCount)) {
                --repeatCount;
            }

            int moved = ListView.constants[0];
            if(isZero(GameScreen3.keys[ListView.constants[6]] ? 1 : 0)
                    && isZero(GameScreen3.keys[ListView.constants[9]] ? 1 : 0)) {
                if(isZero(GameScreen3.keys[ListView.constants[5]] ? 1 : 0)
                        && isZero(GameScreen3.keys[ListView.constants[10]] ? 1 : 0)) {
                    if(isNonZero(GameScreen3.keys[ListView.constants[11]] ? 1 : 0)) {
                        if(isNotNull(popupItem)) {
                            if(isPositive(popupItem.action)) {
                                if(isSame(popupItem.target, World.getMap())) {
                                    World.getMap()
                                      .execute(popupItem.action, popupItem.argument);
                                } else {
                                    this.deliver(popupItem.action, popupItem.argument);
                                }

                            }
                        } else {
                            pendingAction = ListView.constants[6];
                        }
                    } else if(isNonZero(GameScreen3.keys[ListView.constants[12]] ? 1 : 0)) {
                        if(isPositive(backItem.action)) {
                            this.deliver(backItem.action, backItem.argument);
                        } else {
                            pendingAction = ListView.constants[6];
                        }
                    } else if(isZero(touchEnabled ? 1 : 0)
                            && (!isZero(GameScreen3.keys[ListView.constants[13]] ? 1 : 0)
                                    || isNonZero(GameRunner.isTapped(headerItem) ? 1 : 0))) {
                        active = isNonZero(ListView.constants[0]) ? true : false;
                        InputState.reset();
                        if(isNonZero(selectable ? 1 : 0)) {
                            NetworkClient.getInstance()
                              .sendFourBytes(((byte)ListView.constants[2]),
                                    (GameState.getInstance()).player.room.id,
                                    GameScreen3.selectedEntry.index,
                                    ListView.constants[0]);
                            selectable = isNonZero(ListView.constants[0]) ? true
                                                                          : false;
                        }
                    }
                } else {
                    moved = ListView.constants[2];
                    ++cursor;
                    if(intAbove(cursor, items.size() - ListView.constants[2])) {
                        cursor = ListView.constants[0];
                    }
                }
            } else {
                moved = ListView.constants[2];
                --cursor;
                if(isNegative(cursor)) {
                    cursor = (items.size() - ListView.constants[2]);
                }
            }

            popupItem = null;
            if(isNonZero(World.editMode ? 1 : 0)) {
                if(isZero(GameScreen3.touchScreen ? 1 : 0)) {
                    if(intsDiffer(cursor, ListView.constants[8])) {
                        MenuItem item = (MenuItem)items.elementAt(cursor);
                        PlayerEntry player;
                        if(isNotNull(player = PlayerRegistry.getInstance()
                          .findItem(item.label)) && intsEqual(
                                        player.port, ListView.constants[6])) {
                            this.popupItem = new MenuItem(Labels.deleteLabel, this,
                                    ListView.constants[14], player);
                        }
                    }
                }

            }

            if(isNonZero(moved)) {
                scrollOffset = (cursor * rowHeight + rowHeight - GameScreen3.width / ListView.constants[6]);
                if(intAbove(scrollOffset, maxScroll)) {
                    scrollOffset = maxScroll;
                }

                if(isNegative(scrollOffset)) {
                    scrollOffset = ListView.constants[0];
                }

                if(!intsDiffer(cursor,
                                items.size() - ListView.constants[2])
                        || isZero(cursor)) {
                    lastScroll = scrollOffset;
                }
            }

            if(isNonPositive(repeatCount) && isZero(touchEnabled ? 1 : 0)
                    && isNonZero(GameScreen3.pointerReleased ? 1 : 0)
                    && isZero(GameScreen3.pointerInRect(startX, baseY, scrollLimit, viewHeight)
                                    ? 1
                                    : 0)
                    && isZero(dragging ? 1 : 0)) {
                dragFrames = (dragStart = ListView.constants[0]);
                dragging = isNonZero(ListView.constants[0]) ? true : false;
                active = isNonZero(ListView.constants[0]) ? true : false;
                GameScreen3.pointerReleased = isNonZero(ListView.constants[0]) ? true : false;
                return;
            }

            if(isNonZero(GameScreen3.pointerDown ? 1 : 0)) {
                if(isZero(dragging ? 1 : 0)
                        && isNonZero(GameScreen3.pointerInRect(startX, baseY, scrollLimit,
                                        viewHeight) ? 1 : 0)) {
                    for(int i = ListView.constants[0]; !intAtLeast(i,
                            (positionHistory.length)); ++i) {
                        positionHistory[i] = GameScreen3.pointerX;
                    }

                    dragStart = GameScreen3.pointerX;
                    dragging = ListView.constants[2] != 0;
                    flinging = (((isNonZero(flingVelocity)
                            ? ListView.constants[2]
                            : ListView.constants[0]) & 1) != 0);
                    flingVelocity = ListView.constants[0];
                } else if(isNonZero(dragging ? 1 : 0)) {
                    dragFrames += ListView.constants[2];
                    if(intAbove(dragFrames, ListView.constants[11])
                            && intsEqual(dragStart, GameScreen3.pointerX)
                            && isZero(flinging ? 1 : 0)) {
                        dragStart = ListView.constants[15];
                        cursor = ((scrollOffset
                                + GameScreen3.pointerX - startX) / rowHeight);
                    }

                    int dragDelta;
                    if(isNonZero(dragDelta = (GameScreen3.pointerX
                                    - positionHistory[ListView.constants[0]]))
                            && intsDiffer(cursor, ListView.constants[8])) {
                        cursor = ListView.constants[8];
                    }

                    for(int dragIdx = positionHistory.length
                                                        - ListView.constants[2];
                            !isNonPositive(dragIdx); --dragIdx) {
                        positionHistory[dragIdx] = positionHistory[(dragIdx
                                        - ListView.constants[2])];
                    }

                    positionHistory[ListView.constants[0]] = GameScreen3.pointerX;
                    scrollOffset -= dragDelta;
                    if(isNegative(scrollOffset)) {
                        scrollOffset = ListView.constants[0];
                    }

                    if(intAbove(scrollOffset, maxScroll)) {
                        scrollOffset = maxScroll;
                    }

                    // dragging past either end moves at half speed
                    if(!isNonNegative(lastScroll)
                            || intAbove(lastScroll, maxScroll)) {
                        dragDelta /= ListView.constants[6];
                    }

                    lastScroll -= dragDelta;
                }
            }

            if(isNonZero(GameScreen3.pointerReleased ? 1 : 0) && isNonZero(dragging ? 1 : 0)) {
                int dragDelta;
                dragDelta = (GameScreen3.pointerX
                        - positionHistory[ListView.constants[0]]);
                GameScreen3.pointerReleased = ListView.constants[0] != 0;
                if(intBelow(GameUtil.abs(dragDelta), ListView.constants[16])
                        && intBelow(GameUtil.abs(GameScreen3.pointerX - dragStart),
                                ListView.constants[16])
                        && isZero(flinging ? 1 : 0)) {
                    flingVelocity = ListView.constants[0];
                    scrollOffset = lastScroll;
                    dragStart = ListView.constants[15];
                    cursor = ((scrollOffset
                            + GameScreen3.pointerX - startX) / rowHeight);
                    dragFrames = ListView.constants[0];
                    pendingAction = ListView.constants[17];
                } else if(intsDiffer(cursor, ListView.constants[8])
                        && intAbove(dragFrames, ListView.constants[11])) {
                    dragFrames = ListView.constants[0];
                    pendingAction = ListView.constants[2];
                } else if(intsEqual(cursor, ListView.constants[8])
                        && isZero(flinging ? 1 : 0)) {
                    if(isNegative(lastScroll)) {
                        scrollOffset = ListView.constants[0];
                    } else if(intAbove(lastScroll, maxScroll)) {
                        scrollOffset = maxScroll;
                    } else {
                        dragDelta = (GameScreen3.pointerX
                                    - positionHistory[ListView.constants[0]]
                                + (positionHistory[ListView.constants[0]]
                                                - positionHistory[ListView.constants[2]])
                                + (positionHistory[ListView.constants[2]]
                                                - positionHistory[ListView.constants[6]]));
                        if(intAbove(dragDelta, ListView.constants[17])) {
                            dragDelta = ListView.constants[17];
                        } else if(intBelow(dragDelta, ListView.constants[18])) {
                            dragDelta = ListView.constants[18];
                        } else {
                            dragDelta = ListView.constants[0];
                        }

                        flingVelocity = (-dragDelta * ListView.constants[19]);
                    }
                }

                dragging = ListView.constants[0] != 0;
                dragFrames = ListView.constants[0];
                GameScreen3.pointerReleased = ListView.constants[0]
                                 != 0;
            }

            GameScreen3.resetKeys();
            GameScreen3.resetPointer();
        }

    }
    public final void render(ScaledCanvas g) {
        try {
            g.translate(-g.getOriginX(), -g.getOriginY());
            g.translate(-lastScroll, ListView.constants[0]);
            if(isNonZero(GameScreen3.touchScreen ? 1 : 0)) {
                for(int i = ListView.constants[0];
                    !intAtLeast(i, items.size()); ++i) {
                    if(intsEqual(i, cursor)) {
                        g.drawImage(arrowDownImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                scrollY + ListView.constants[2],
                                ListView.constants[0]);
                    } else {
                        g.drawImage(arrowUpImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                scrollY + ListView.constants[2],
                                ListView.constants[0]);
                    }

                    String[] displayText;
                    if(isNull(displayText =
                              (((MenuItem)items.elementAt(i)).lines))) {
                        (displayText = new String[ListView.constants[2]])[ListView.constants[0]] =
                        (((MenuItem)items.elementAt(i)).label);
                    }

                    int varPos = scrollY + (viewHeight - displayText.length * ListView.constants[20])
                                  / ListView.constants[6] + ListView.constants[2];
                    for(int itemIdx = ListView.constants[0];
                        !intAtLeast(itemIdx, displayText.length);
                        ++itemIdx) {
                        if(isNonZero(World.editMode ? 1 : 0)) {
                            if(isNonZero(PlayerRegistry.getInstance()
                              .hasName(displayText[itemIdx]) ? 1 : 0)) {
                                if(intAbove(GameScreen3.frameCount
                                            % ListView.constants[17],
                                        ListView.constants[11])) {
                                    BitmapFont.highlight.drawText(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                } else {
                                    BitmapFont.regular.drawText(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                }
                            } else {
                                BitmapFont.regular.drawText(g,
                                        displayText[itemIdx],
                                        (((startX
                                                        + i * rowHeight)
                                                    + rowHeight / ListView.constants[6])
                                                - ListView.constants[6]),
                                        (varPos + itemIdx * ListView.constants[20]),
                                        ListView.constants[6]);
                            }
                        } else {
                            BitmapFont.regular.drawText(g, displayText[itemIdx],
                                    (((startX
                                                    + i * rowHeight)
                                                + rowHeight / ListView.constants[6])
                                            - ListView.constants[6]),
                                    (varPos + itemIdx * ListView.constants[20]),
                                    ListView.constants[6]);
                        }
                    }
                }

            } else {
                for(int i = ListView.constants[0];
                    !intAtLeast(i, items.size()); ++i) {
                    if(intsEqual(i, cursor)) {
                        g.drawImage(arrowDownImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                (scrollY + ListView.constants[2])
                                - ListView.constants[21],
                                ListView.constants[0]);
                    } else {
                        g.drawImage(arrowUpImage,
                                (startX + i * rowHeight) + ListView.constants[2],
                                (scrollY + ListView.constants[2])
                                - ListView.constants[21],
                                ListView.constants[0]);
                    }

                    String[] displayText;
                    if(isNull(displayText =
                              (((MenuItem)items.elementAt(i)).lines))) {
                        (displayText = new String[ListView.constants[2]])[ListView.constants[0]] =
                        (((MenuItem)items.elementAt(i)).label);
                    }

                    int varPos = (scrollY + (viewHeight - displayText.length * ListView.constants[20])
                                  / ListView.constants[6])
                                  + ListView.constants[2] - ListView.constants[21];
                    for(int itemIdx = ListView.constants[0];
                        !intAtLeast(itemIdx, displayText.length);
                        ++itemIdx) {
                        if(isNonZero(World.editMode ? 1 : 0)) {
                            if(isNonZero(PlayerRegistry.getInstance()
                              .hasName(displayText[itemIdx]) ? 1 : 0)) {
                                if(intAbove(GameScreen3.frameCount
                                            % ListView.constants[17],
                                        ListView.constants[11])) {
                                    BitmapFont.highlight.drawText(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                } else {
                                    BitmapFont.regular.drawText(g,
                                            displayText[itemIdx],
                                            (((startX
                                                            + i * rowHeight)
                                                        + rowHeight / ListView.constants[6])
                                                    - ListView.constants[6]),
                                            (varPos + itemIdx * ListView.constants[20]),
                                            ListView.constants[6]);
                                }
                            } else {
                                BitmapFont.regular.drawText(g,
                                        displayText[itemIdx],
                                        (((startX
                                                        + i * rowHeight)
                                                    + rowHeight / ListView.constants[6])
                                                - ListView.constants[6]),
                                        (varPos + itemIdx * ListView.constants[20]),
                                        ListView.constants[6]);
                            }
                        } else {
                            BitmapFont.regular.drawText(g, displayText[itemIdx],
                                    (((startX
                                                    + i * rowHeight)
                                                + rowHeight / ListView.constants[6])
                                            - ListView.constants[6]),
                                    (varPos + itemIdx * ListView.constants[20]),
                                    ListView.constants[6]);
                        }
                    }
                }

            }

            g.translate(-g.getOriginX(), -g.getOriginY());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    public final void animate() {
        int step;
        if(isNonZero(flingVelocity) && isZero(dragging ? 1 : 0)) {
            scrollOffset += flingVelocity / ListView.constants[19];
            if(isNegative(scrollOffset)) {
                scrollOffset = ListView.constants[0];
            } else if(intAbove(scrollOffset, maxScroll)) {
                scrollOffset = maxScroll;
            } else {
                lastScroll = scrollOffset;
            }

            flingVelocity = flingVelocity * ListView.constants[22]
                             / ListView.constants[17];
            if(intBelow(flingVelocity, ListView.constants[19])
                    && intAbove(flingVelocity, ListView.constants[23])) {
                flingVelocity = ListView.constants[0];
            }
        }

        // ease the drawn position towards the target in fixed point
        if(intsDiffer(lastScroll, scrollOffset) && isZero(dragging ? 1 : 0)) {
            scrollDelta = (scrollOffset
                                    - lastScroll) << ListView.constants[6];
            scrollRemainder += scrollDelta;
            lastScroll += scrollRemainder >> ListView.constants[9];
            scrollRemainder &= ListView.constants[24];
        }

        if(intAbove(scrollY, baseY)) {
            if(intBelow((step =
                                    ((scrollY - baseY) >> ListView.constants[2])),
                            ListView.constants[2])) {
                step = ListView.constants[2];
            }

            scrollY -= step;
        }

        if(isNonZero(scrollSpeed)
                && isNegative(scrollSpeed >>= ListView.constants[2])) {
            scrollSpeed = ListView.constants[0];
        }

        if(isPositive(pendingAction)) {
            pendingAction -= ListView.constants[2];
            World.editMode = ListView.constants[0] != 0;
            if(isZero(pendingAction)) {
                active = ListView.constants[0] != 0;
                MenuItem selected;
                if(isNonNegative(cursor)
                        && isNotNull(selected = (MenuItem)items.elementAt(cursor))) {
                    selected.activate();
                }
            }
        }
    }
    @Override
    public final void deliver(int type, Object arg) {
        if(intsEqual(type, ListView.constants[14])) {
            PlayerEntry removed = (PlayerEntry)arg;
            items.removeAllElements();
            PlayerRegistry.getInstance().removeName(removed.host);
            PlayerRegistry.getInstance().items.removeElement(removed);
            for(int idx = ListView.constants[0];
                !intAtLeast(idx,
                            (PlayerRegistry.getInstance()
                             .items.size())); ++idx) {
                PlayerEntry item = (PlayerEntry)PlayerRegistry.getInstance().items
                                 .elementAt(idx);
                items.addElement(new MenuItem(item.host, null,
                        ListView.constants[25],
                        new Integer(idx)));
            }

            items.addElement(new MenuItem(Labels.firstExtraLabel, null, ListView.constants[26], null));
            items.addElement(new MenuItem(Labels.secondExtraLabel, null, ListView.constants[27], null));
            for(int idx = ListView.constants[0];
                !intAtLeast(idx, items.size()); ++idx) {
                MenuItem item = (MenuItem)items.elementAt(idx);
                if(intAbove(BitmapFont.regular.textWidth(item.label), rowHeight - ListView.constants[5])) {
                    item.lines = BitmapFont.regular.wrap(item.label, rowHeight - ListView.constants[5]);
                }
            }

            maxScroll = (items.size() * rowHeight - GameScreen3.width);
            scrollOffset = (cursor * rowHeight
                                        + rowHeight - GameScreen3.width / ListView.constants[6]);
            if(intAbove(scrollOffset, maxScroll)) {
                scrollOffset = maxScroll;
            }

            if(isNegative(scrollOffset)) {
                scrollOffset = ListView.constants[0];
            }

            if(intsDiffer(cursor,
                            items.size() - ListView.constants[2])
                    && !isZero(cursor)) {
                return;
            }

            lastScroll = scrollOffset;
        }
    }

    /** Polls the server until the item data has been loaded. */
    public static void runNetworkLoop() {
        while(!isZero(loaded ? 1 : 0)) {
            try {
                if(isZero(ListView.updating ? 1 : 0)) {
                    GameScreen3.showLoading();
                }

                Thread.sleep(3120L);
                String host = StringCipher.decode("");
                int port = ListView.constants[28];

                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(
                                outputStream, StandardCharsets.UTF_8),
                            ListView.constants[2]
                            == 0 ? false : true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream,
                                StandardCharsets.UTF_8));
                    if(isZero(connected ? 1 : 0)) {
                        writer.println(
                                LoginScreen2.clientToken);
                        ListView.updating = ListView.constants[2]
                                                            == 0 ? false
                                                                 : true;
                    }

                    connected =
                        (reader.readLine()
                         .trim())
                            .equals(StringCipher.decode(""));
                    if(isZero(connected ? 1 : 0)) {
                        GameScreen3.showMessage(reader.readLine());
                    } else {
                        String headerText = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer contentBuilder = new StringBuffer();

                        for(int lineIdx = ListView.constants[0];
                            !intAtLeast(lineIdx, lineCount); ++lineIdx) {
                            contentBuilder
                                .append(reader.readLine())
                                .append(StringCipher.decode(""));
                        }

                        String footerText = reader.readLine();
                        GameScreen4.messages.addElement(headerText);
                        GameScreen4.messages.addElement(
                                contentBuilder.toString());
                        GameScreen4.messages.addElement(
                                footerText);
                        String dataHeader = reader.readLine();
                        String dataContent = reader.readLine();
                        String[] listEntries =
                            NetworkClient4.split(dataContent,
                                    StringCipher.decode(""));
                        for(int entryIdx = ListView.constants[0];
                            !intAtLeast(entryIdx, listEntries.length);
                            ++entryIdx) {
                            messages.addElement(
                                    listEntries[entryIdx].trim());
                        }

                        GameScreen3.activeOverlay = null;
                        try {
                            String[] splitData;
                            splitData =
                                (NetworkClient4.split(dataHeader,
                                                StringCipher.decode("")));
                            GameMidlet.names =
                                new String[splitData.length];
                            GameMidlet.descriptions =
                                new String[splitData.length];
                            GameMidlet.weights =
                                new short[splitData.length];
                            GameMidlet.types =
                                new byte[splitData.length];
                            GameMidlet.ids = new int[splitData
                                                           .length];
                            for(int recordIdx = ListView.constants[0];
                                !intAtLeast(recordIdx,
                                            (splitData.length));
                                ++recordIdx) {
                                String[] parts =
                                    NetworkClient4.split(splitData[recordIdx].trim(),
                                            StringCipher.decode(""));
                                GameMidlet.names[recordIdx] =
                                    (parts[ListView.constants[0]]);
                                GameMidlet.descriptions[recordIdx] =
                                    (parts[ListView.constants[2]]);
                                GameMidlet.weights[recordIdx] =
                                    (Short.parseShort(parts[(ListView.constants[6])]));
                                GameMidlet.types[recordIdx] =
                                    (Byte.parseByte(parts[(ListView.constants[3])]));
                                GameMidlet.ids[recordIdx] =
                                    (recordIdx);
                            }

                            GameMidlet.saveData();
                            RecordStoreSync.clearRecords();
                            GameScreen3.reinitLayout();
                            GameScreen3.mapView.refresh();
                            ListView.loaded =
                                (ListView.constants[0]
                                                           != 0);
                        } catch(Exception e) {
                            GameScreen3.showMessage(StringCipher.decode(""));
                        }

                    }
                } catch(Exception e) {
                    e.printStackTrace();
                    GameScreen3.showMessage(StringCipher.decode(""));
                }
            } catch(Exception e) {
                continue;
            }
        }

    }

    private static void initConstants() {
        constants = new int[29];
        constants[0] = 0;
        constants[1] = 71;
        constants[2] = 1;
        constants[3] = 3;
        constants[4] = 60;
        constants[5] = 8;
        constants[6] = 2;
        constants[7] = 50;
        constants[8] = -1;
        constants[9] = 4;
        constants[10] = 6;
        constants[11] = 5;
        constants[12] = 12;
        constants[13] = 13;
        constants[14] = 1000;
        constants[15] = -1000;
        constants[16] = 20;
        constants[17] = 10;
        constants[18] = -10;
        constants[19] = 100;
        constants[20] = 14;
        constants[21] = 23;
        constants[22] = 9;
        constants[23] = -100;
        constants[24] = 15;
        constants[25] = 12001;
        constants[26] = 12006;
        constants[27] = 12008;
        constants[28] = 6666;
    }

    private static boolean intsEqual(int a, int b) {
        return a == b;
    }

    private static boolean intAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean intBelow(int a, int b) {
        return a < b;
    }

    private static boolean intAbove(int a, int b) {
        return a > b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intsDiffer(int a, int b) {
        return a != b;
    }

    public static void clears() {
        scrollOffset = 0;
        lastScroll = 0;
        maxScroll = 0;
        scrollSpeed = 0;
        arrowUpImage = null;
        arrowDownImage = null;
        loaded = false;
        connected = false;
        messages = null;
        updating = false;
        constants = null;
    }
}
