/*
 * Shows a three-slot selection screen and runs a blocking loop that fetches entry data from a
 * server. One shared instance, built by getInstance, takes its layout from the screen size.
 * handleInput moves the highlighted slot by key or pointer, tick counts down a short delay after a
 * pointer release and then calls confirmSelection, and paint draws each named slot as four layered
 * sprites with its text. pollServer is static and separate from the screen: while waitingForServer
 * is true it reconnects every 3.12 s, sends the login line until the server accepts it, then fills
 * MessageLog, entries and the MainMidlet entry arrays.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class LobbyScreen2 extends ServerLink18 implements MessageSink {
   /**
    * Name of the slot last confirmed; confirmSelection sets it before the selection is sent.
    */
   public static String selectedName;
   /**
    * pollServer keeps looping while this is true, and sets it to false only after the entry list
    * has been parsed.
    */
   public static boolean waitingForServer;
   /**
    * Set from each status line; while it is false, every connection in pollServer sends the login
    * line again.
    */
   public static boolean accepted;
   /**
    * Receives the trimmed items of the second list line on each accepted pass; it is appended to
    * and never cleared here.
    */
   public static ServerSession4 entries;
   /**
    * Once true, pollServer stops showing the loading screen before each retry.
    */
   public static boolean loginSent;
   /**
    * Shared instance created lazily by getInstance and dropped by clears.
    */
   private static LobbyScreen2 instance;
   /**
    * Slot geometry in pixels, set once in the constructor. handleInput hit-testing and paint both
    * compute slot n's left edge as slotsX + n * (slotWidth + slotGap).
    */
   private int slotWidth;
   private int slotHeight;
   private int slotGap;
   private int slotsX;
   private int slotsY;
   /**
    * Highlighted slot: 0 to 2, or -1 after a pointer release outside the row.
    */
   public int selected;
   /**
    * Per-slot indexes into World.sprites for the four layers that paint draws for each slot.
    */
   public int[] baseSpriteIds;
   public int[] secondSpriteIds;
   public int[] thirdSpriteIds;
   public int[] fourthSpriteIds;
   /**
    * Per-slot numbers, names and descriptions shown by paint; a null name marks an empty slot.
    */
   public int[] values;
   public String[] names;
   public String[] descriptions;
   /**
    * Per-slot frame id passed to Player.frameFor when the base sprite's parts are missing or not
    * yet available.
    */
   public byte[] fallbackFrames;
   private ButtonWidget selectButton;
   /**
    * Ticks left before a pointer selection is confirmed; 0 means none is pending.
    */
   private int selectDelay;
   /**
    * Starts true because intPool[0] is 1; onShow clears it as soon as any slot has a name.
    */
   public boolean empty = intPool[0] != 0;
   /**
    * Field initializers read intPool, so the static block must fill the pool before any instance
    * is built. For example, a screen height of 320 gives 158 and 162.
    */
   private int centerTop = GameScreen3.screenHeight / intPool[1] - intPool[1];
   private int centerBottom = GameScreen3.screenHeight / intPool[1] + intPool[1];
   private static int[] intPool;

   /**
    * Fills the constant pool and resets the static selection state. The static block calls it, and
    * it must run again after clears before getInstance can build a new instance.
    */
   public static void cinitclone() {
      initIntPool();
      selectedName = "";
      entries = new ServerSession4();
   }

   public static LobbyScreen2 getInstance() {
      if(isNull(instance)) {
         instance = new LobbyScreen2();
      }

      return instance;
   }

   /**
    * With default values (width 48, height 85, gap 7), slotsX centres 3 * slotWidth. For example,
    * screen width 240 gives ((240 - 144) >> 1) - 5 = 43, and slotsY = cellHeight - 42 + 10. The
    * subtraction binds before the shift.
    */
   public LobbyScreen2() {
      this.slotWidth = intPool[2];
      this.slotHeight = intPool[3];
      // Screens narrower than 160 pixels use 32-pixel slots.
      if(isLessThan(GameScreen3.screenWidth, intPool[4])) {
         this.slotWidth = intPool[5];
      }

      this.slotGap = intPool[6];
      this.slotsX = (GameScreen3.screenWidth - intPool[7] * this.slotWidth >> intPool[0]) - intPool[8];
      this.slotsY = GameScreen3.cellHeight - (this.slotHeight >> intPool[0]) + intPool[9];
      // Pointer screens wider than 200 use 74x110 slots with a gap of 25. For example, width 360
      // gives slotsX = ((360 - 222) >> 1) - 20 = 49.
      if(isNonZero(GameScreen3.pointerEnabled?1:0) && isGreaterThan(GameScreen3.screenWidth, intPool[10])) {
         this.slotWidth = intPool[11];
         this.slotGap = intPool[12];
         this.slotHeight = intPool[13];
         this.slotsX = (GameScreen3.screenWidth - intPool[7] * this.slotWidth >> intPool[0]) - intPool[14];
         this.slotsY = GameScreen3.cellHeight - (this.slotHeight >> intPool[0]);
         // Between 201 and 319 pixels the gap shrinks to 6. For example, width 240 gives slotsX =
         // ((240 - 222) >> 1) - 6 = 3.
         if(isLessThan(GameScreen3.screenWidth, intPool[15])) {
            this.slotGap = intPool[16];
            this.slotsX = (GameScreen3.screenWidth - intPool[7] * this.slotWidth >> intPool[0]) - intPool[16];
         }
      }

      this.leftButton = null;
      // Command 1000 confirms the selection and 1001 cancels; onCommand dispatches on these ids,
      // so the two buttons that share 1000 behave the same.
      this.selectButton = new ButtonWidget(Labels.backText, this, intPool[17], null);
      this.centerButton = new ButtonWidget("", this, intPool[17], null);
      this.rightButton = new ButtonWidget(Labels.cancelText, this, intPool[18], null);
      this.leftButton = this.selectButton;
      // With a pointer, only the cancel button stays; selection is made by tapping a slot.
      if(isNonZero(GameScreen3.pointerEnabled?1:0)) {
         this.centerButton = null;
         this.leftButton = null;
      }

      // On pointer screens at least 320 wide the cancel button is placed right of centre near the
      // bottom. For example, width 480 and height 320 give (328, 294).
      if(isNonZero(GameScreen3.pointerEnabled?1:0) && isAtLeast(GameScreen3.screenWidth, intPool[15])) {
         this.rightButton.posX = GameScreen3.screenWidth / intPool[1] + intPool[19];
         this.rightButton.posY = GameScreen3.screenHeight - intPool[20];
      }

   }

   /**
    * Reads names[selected], so selected must be 0 to 2 on entry. A named slot is stored and sent
    * through ServerClient3, and the screen then waits for a response behind a dialog. An empty
    * slot switches to GameScreen2 instead.
    */
   private void confirmSelection() {
      if(isNotNull(this.names[this.selected])) {
         selectedName = this.names[this.selected];
         ServerClient3.getInstance().sendSelection(this.names[this.selected]);
         GameScreen3.showDialog(Labels.resumeText);
         GameScreen3.waitingResponse = intPool[0] != 0;
      } else {
         GameScreen2.getInstance().show();
      }

   }

   @Override
   public final void handleInput() {
      super.handleInput();
      // Key 6 steps right and key 4 steps left, wrapping across the three slots: 2 goes to 0 going
      // right, and 0 goes to 2 going left. From -1, right gives 0 and left gives 2.
      if(isNonZero(GameScreen3.keyPressed[intPool[16]]?1:0)) {
         this.selected += intPool[0];
         if(isAtLeast(this.selected, intPool[7])) {
            this.selected = intPool[21];
         }
      }

      if(isNonZero(GameScreen3.keyPressed[intPool[22]]?1:0)) {
         this.selected -= intPool[0];
         if(isNegative(this.selected)) {
            this.selected = intPool[1];
         }
      }

      int column;
      // While the pointer is down inside the row, which is 3 * (slotWidth + slotGap) wide, the
      // column under it becomes selected. For example, with 48-pixel slots and a gap of 7, an x
      // 120 pixels past slotsX gives 120 / 55 = 2. The clamps keep results from the gap after the
      // last slot within 0 to 2.
      if(isNonZero(GameScreen3.pointerActive?1:0) && isNonZero(GameScreen3.pointerInside(this.slotsX, this.slotsY, intPool[7] * (this.slotWidth + this.slotGap), this.slotHeight)?1:0)) {
         if(isGreaterThan(column = (GameScreen3.pointerX - this.slotsX) / (this.slotWidth + this.slotGap), intPool[1])) {
            column = intPool[1];
         }

         if(isNegative(column)) {
            column = intPool[21];
         }

         this.selected = column;
      }

      // A release inside the row starts a 5-tick delay before tick confirms; a release outside
      // clears the highlight.
      if(isNonZero(GameScreen3.pointerReleased?1:0)) {
         if(isNonZero(GameScreen3.pointerInside(this.slotsX, this.slotsY, intPool[7] * (this.slotWidth + this.slotGap), this.slotHeight)?1:0)) {
            this.selectDelay = intPool[8];
         } else {
            this.selected = intPool[23];
         }
      }

      // Input state is cleared on every call, so each key press or pointer event is handled only
      // once.
      GameScreen3.resetKeys();
      GameScreen3.resetPointer();
   }

   @Override
   public final void tick() {
      // Wraps the shared animation counter. For example, at screen width 240 it runs up to 820 and
      // then restarts at 100.
      if(isGreaterThan(World.animationTick += intPool[0], GameScreen3.screenWidth * intPool[7] + intPool[24])) {
         World.animationTick = intPool[24];
      }

      // Confirms only when the countdown reaches zero and a slot is still highlighted. A release
      // outside the row during the delay sets selected to -1, so nothing is sent.
      if(isPositive(this.selectDelay)) {
         this.selectDelay -= intPool[0];
         if(isZero(this.selectDelay) && isNotNegative(this.selected)) {
            this.confirmSelection();
         }
      }

   }

   @Override
   public final void onShow() {
      Settings.release();
      System.gc();
      super.onShow();

      // Stops at the first named slot. This method only ever sets empty to false, so once a name
      // has been seen the screen stays on even if the names are later cleared.
      for(int index = intPool[21]; !isAtLeast(index, this.names.length); ++index) {
         if(isNotNull(this.names[index])) {
            this.empty = intPool[21] != 0;
            break;
         }
      }

      // With no named slot at all, the screen hands over straight to GameScreen2.
      if(isNonZero(this.empty?1:0)) {
         GameScreen2.getInstance().show();
      }

   }

   @Override
   public final void paint(ScaledCanvas canvas) {
      GameScreen3.paint(canvas);

      int slot;
      // First pass draws all three slot backgrounds: the highlighted one with fillBorderRect, the
      // others with fillAccentRect, each with an outline.
      for(slot = intPool[21]; !isAtLeast(slot, intPool[7]); ++slot) {
         if(equalInts(this.selected, slot)) {
            HudRenderer.fillBorderRect(this.slotsX + slot * (this.slotWidth + this.slotGap), this.slotsY, this.slotWidth, this.slotHeight, canvas);
         } else {
            HudRenderer.fillAccentRect(this.slotsX + slot * (this.slotWidth + this.slotGap), this.slotsY, this.slotWidth, this.slotHeight, canvas);
         }

         HudRenderer.drawFrameOutline(this.slotsX + slot * (this.slotWidth + this.slotGap), this.slotsY, this.slotWidth, this.slotHeight, canvas);
      }

      // Second pass draws content only for slots that have a name; the four sprites come from
      // World.sprites through the per-slot id arrays.
      for(slot = intPool[21]; !isAtLeast(slot, intPool[7]); ++slot) {
         if(isNotNull(this.names[slot])) {
            SessionLink base = World.sprites[this.baseSpriteIds[slot]];
            SessionLink second = World.sprites[this.secondSpriteIds[slot]];
            SessionLink third = World.sprites[this.thirdSpriteIds[slot]];
            SessionLink fourth = World.sprites[this.fourthSpriteIds[slot]];
            // A base sprite with fewer than 8 parts, or with no parts array, is also replaced by
            // the fallback frame.
            if(isNotNull(base.slots) && isAtLeast(base.slots.length, intPool[25])) {
               // Falls back to the stored frame when a part is missing or not loaded.
               for(int part = intPool[21]; !isAtLeast(part, base.slots.length); ++part) {
                  if(!isNotNull(base.slots[part]) || isZero(PageCache.isAvailable(base.slots[part].frame)?1:0)) {
                     Player.advance();
                     base = Player.frameFor(this.fallbackFrames[slot]);
                     break;
                  }
               }
            } else {
               Player.advance();
               base = Player.frameFor(this.fallbackFrames[slot]);
            }

            // Horizontal centre of this slot. For example, slot 1 at slotsX 43 with 48-pixel slots
            // and a gap of 7 gives 43 + 55 + 24 = 122.
            int centerX = this.slotsX + slot * (this.slotWidth + this.slotGap) + this.slotWidth / intPool[1];
            // Pose 0 picks a row of Player.frameOffsets. For each layer, entry 0 chooses the part
            // index, entry 1 is added to x and entry 2 is subtracted from y.
            int pose = intPool[21];
            int baseY;
            // Without a pointer, figures sit 16 pixels below the slot middle, and only the
            // highlighted slot's text is drawn, above the row at cellWidth.
            if(isZero(GameScreen3.pointerEnabled?1:0)) {
               baseY = this.slotsY + this.slotHeight / intPool[1] + intPool[26];
               // Layers are drawn in the order 3, 1, 2, 0, so the base layer, which may be the
               // fallback frame, ends up on top.
               PageCache.drawFrame(canvas, fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[7]][intPool[0]] + fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[7]][intPool[1]] + fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[0]][intPool[0]] + second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[0]][intPool[1]] + second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[1]][intPool[0]] + third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[1]][intPool[1]] + third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[21]][intPool[0]] + base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[21]][intPool[1]] + base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].offsetY, pose, intPool[21]);
               if(equalInts(this.selected, slot)) {
                  // Name, value and description are stacked 45, 28 and 16 pixels above the row.
                  // The first two are prefixed with Labels.prefixes plus a packed separator.
                  BitmapFont.instance.drawText(canvas, Labels.prefixes[intPool[21]] + StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[27], (byte)intPool[21], (byte)intPool[5]}) + this.names[slot], GameScreen3.cellWidth, this.slotsY - intPool[28], intPool[1]);
                  BitmapFont.labelFont.drawTextWithFont(canvas, Labels.prefixes[intPool[0]] + StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[27], (byte)intPool[21], (byte)intPool[5]}) + this.values[slot], GameScreen3.cellWidth, this.slotsY - intPool[29], intPool[1], BitmapFont.boldFont);
                  BitmapFont.labelFont.drawTextWithFont(canvas, this.descriptions[slot], GameScreen3.cellWidth, this.slotsY - intPool[26], intPool[1], BitmapFont.boldFont);
               }
            } else {
               // With a pointer, every named slot shows its figure 5 pixels above the middle, with
               // the name, value and, on screens wider than 200, the description below it.
               baseY = this.slotsY + this.slotHeight / intPool[1] - intPool[8];
               PageCache.drawFrame(canvas, fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[7]][intPool[0]] + fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[7]][intPool[1]] + fourth.slots[Player.frameOffsets[pose][intPool[7]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[0]][intPool[0]] + second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[0]][intPool[1]] + second.slots[Player.frameOffsets[pose][intPool[0]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[1]][intPool[0]] + third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[1]][intPool[1]] + third.slots[Player.frameOffsets[pose][intPool[1]][intPool[21]]].offsetY, pose, intPool[21]);
               PageCache.drawFrame(canvas, base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].frame, centerX + Player.frameOffsets[pose][intPool[21]][intPool[0]] + base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].offsetX, baseY - Player.frameOffsets[pose][intPool[21]][intPool[1]] + base.slots[Player.frameOffsets[pose][intPool[21]][intPool[21]]].offsetY, pose, intPool[21]);
               BitmapFont.instance.drawText(canvas, this.names[slot], centerX, this.slotsY + this.slotHeight / intPool[1] + intPool[8], intPool[1]);
               BitmapFont.labelFont.drawText(canvas, Labels.prefixes[intPool[0]] + StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[27], (byte)intPool[21], (byte)intPool[5]}) + this.values[slot], centerX, this.slotsY + this.slotHeight / intPool[1] + intPool[30], intPool[1]);
               if(isGreaterThan(GameScreen3.screenWidth, intPool[10])) {
                  BitmapFont.labelFont.drawText(canvas, this.descriptions[slot], centerX, this.slotsY + this.slotHeight / intPool[1] + intPool[31], intPool[1]);
               }
            }
         }
      }

      // The inherited paint runs last, so whatever it draws lies over the slots.
      super.paint(canvas);
   }

   @Override
   public final void onCommand(int command, Object source) {
      int id = command;
      // Ids other than 1000 and 1001 are ignored. 1001 drops the game connection and returns to
      // the menu.
      if(notEqualInts(id, intPool[17])) {
         if(equalInts(id, intPool[18])) {
            GameConnection.getInstance().disconnect();
            GameScreen3.instance.exitToMenu();
         }

      } else {
         this.confirmSelection();
      }
   }

   // Polls the lobby server until its entry list has been loaded.
   public static void pollServer() {
      try {
         // Runs on the calling thread and blocks until an entry list parses. Each pass opens a new
         // connection, and any failure other than an Error leaves the loop running for another
         // attempt.
         while(!isZero(waitingForServer?1:0)) {
            try {
               if(isZero(loginSent?1:0)) {
                  GameScreen3.showLoading();
               }

               // Waits 3.12 s before every attempt, including the first.
               Thread.sleep(3120L);
               String host = StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[33], (byte)intPool[21], (byte)intPool[34], (byte)intPool[21], (byte)intPool[35], (byte)intPool[21], (byte)intPool[36], (byte)intPool[21], (byte)intPool[38], (byte)intPool[21], (byte)intPool[40], (byte)intPool[21], (byte)intPool[43], (byte)intPool[21], (byte)intPool[36], (byte)intPool[21], (byte)intPool[43], (byte)intPool[21], (byte)intPool[49], (byte)intPool[21], (byte)intPool[51], (byte)intPool[21], (byte)intPool[36], (byte)intPool[21], (byte)intPool[34], (byte)intPool[21], (byte)intPool[35], (byte)intPool[21], (byte)intPool[33]});
               int port = intPool[56];

               try {
                  Throwable failure = null;

                  try {
                     Socket socket = SocketFactory.createSocket(host, port);

                     try {
                        OutputStream output = socket.getOutputStream();
                        // The writer auto-flushes on println because intPool[0] is 1, so the login
                        // line goes out immediately.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), intPool[0] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if(isZero(accepted?1:0)) {
                           writer.println(LoginScreen.loginLine);
                           loginSent = (intPool[0] != 0);
                        }

                        // A closed stream makes readLine return null, and trim then throws; the
                        // catch below reports it and the loop retries.
                        String status = reader.readLine().trim();
                        accepted = status.equals(StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[33]}));
                        if(isNonZero(accepted?1:0)) {
                           String title = reader.readLine();
                           // The count line gives the number of body lines that follow; each is
                           // appended with a packed line separator. A non-numeric count throws
                           // NumberFormatException, which is reported as a connection error.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           for(int line = intPool[21]; !isAtLeast(line, lineCount); ++line) {
                              body.append(reader.readLine()).append(StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[9]}));
                           }

                           String footer = reader.readLine();
                           // Title, joined body and footer are appended to MessageLog as three
                           // separate elements.
                           MessageLog.lines.addElement(title);
                           MessageLog.lines.addElement(body.toString());
                           MessageLog.lines.addElement(footer);
                           String entryList = reader.readLine();
                           String extraList = reader.readLine();
                           // The extras line is split on a packed delimiter. A repeated accepted
                           // pass, for example after a failed parse of the entry list, appends the
                           // same extras to entries again.
                           String[] extras = Dispatcher.split(extraList, StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[57]}));

                           for(int index = intPool[21]; !isAtLeast(index, extras.length); ++index) {
                              entries.addElement(extras[index].trim());
                           }

                           GameScreen3.pendingData = null;

                           try {
                              // The MainMidlet arrays are replaced before parsing, so a row that
                              // fails leaves them new and only partly filled.
                              String[] rows = Dispatcher.split(entryList, StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[57]}));
                              MainMidlet.entryNames = new String[rows.length];
                              MainMidlet.entryTitles = new String[rows.length];
                              MainMidlet.entryValues = new short[rows.length];
                              MainMidlet.entryKinds = new byte[rows.length];
                              MainMidlet.entryOrder = new int[rows.length];

                              for(int row = intPool[21]; !isAtLeast(row, rows.length); ++row) {
                                 String text = rows[row].trim();
                                 // Each row needs at least four fields: name, title, a short value
                                 // and a byte kind. For example, fields "x", "y", "12", "3" give
                                 // value 12 and kind 3. A missing field or an out-of-range number
                                 // falls to the catch below.
                                 String[] parts = Dispatcher.split(text, StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[27]}));
                                 MainMidlet.entryNames[row] = parts[intPool[21]];
                                 MainMidlet.entryTitles[row] = parts[intPool[0]];
                                 MainMidlet.entryValues[row] = Short.parseShort(parts[intPool[1]]);
                                 MainMidlet.entryKinds[row] = Byte.parseByte(parts[intPool[7]]);
                                 MainMidlet.entryOrder[row] = row;
                              }

                              // Only after every row has parsed are the index rebuilt, records
                              // cleared, data reloaded and the map reset; clearing
                              // waitingForServer then ends the loop.
                              MainMidlet.rebuildIndex();
                              RecordStoreManager.clearRecords();
                              GameScreen3.reloadData();
                              GameScreen3.mapView.reset();
                              waitingForServer = intPool[21] != 0;
                           } catch (Exception parseError) {
                              // On a parse failure waitingForServer stays true, so the whole
                              // exchange is repeated on the next pass.
                              GameScreen3.showMessage(StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[58], (byte)intPool[32], (byte)intPool[59], (byte)intPool[21], (byte)intPool[60], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[61], (byte)intPool[21], (byte)intPool[62], (byte)intPool[21], (byte)intPool[63], (byte)intPool[21], (byte)intPool[24], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[24], (byte)intPool[21], (byte)intPool[63], (byte)intPool[21], (byte)intPool[13], (byte)intPool[21], (byte)intPool[64], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[65], (byte)intPool[32], (byte)intPool[67], (byte)intPool[21], (byte)intPool[69], (byte)intPool[21], (byte)intPool[64], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[65], (byte)intPool[21], (byte)intPool[77], (byte)intPool[21], (byte)intPool[80], (byte)intPool[21], (byte)intPool[81], (byte)intPool[21], (byte)intPool[77], (byte)intPool[21], (byte)intPool[80]}));
                           }
                        } else {
                           // When the server rejects the login, its next line is shown as the
                           // message and the login is sent again on the next pass.
                           String message = reader.readLine();
                           GameScreen3.showMessage(message);
                        }
                     } catch (Throwable thrown) {
                        // The socket is closed on every path. A failure from the body is recorded
                        // as the primary one, so if close also throws, that error is attached to
                        // it as suppressed rather than replacing it.
                        failure = thrown;
                        throw thrown;
                     } finally {
                        if(isNotNull(socket)) {
                           socket.close();
                        }

                     }
                  } catch (Throwable closeError) {
                     // If the body succeeded but close failed, or the socket could not be created,
                     // the caught throwable itself becomes the one rethrown.
                     if(isNull(failure)) {
                        failure = closeError;
                     } else if(notSame(failure, closeError)) {
                        failure.addSuppressed(closeError);
                     }

                     throw failure;
                  }
               } catch (Exception connectionError) {
                  // Exceptions from connecting, reading or parsing are printed and reported;
                  // Errors pass on to the outermost catch.
                  connectionError.printStackTrace();
                  GameScreen3.showMessage(StringDecoder.packChars(new byte[]{(byte)intPool[21], (byte)intPool[83], (byte)intPool[21], (byte)intPool[64], (byte)intPool[21], (byte)intPool[84], (byte)intPool[21], (byte)intPool[13], (byte)intPool[21], (byte)intPool[85], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[86], (byte)intPool[21], (byte)intPool[64], (byte)intPool[32], (byte)intPool[87], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[88], (byte)intPool[32], (byte)intPool[89], (byte)intPool[21], (byte)intPool[86], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[13], (byte)intPool[32], (byte)intPool[90], (byte)intPool[21], (byte)intPool[60], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[86], (byte)intPool[32], (byte)intPool[91], (byte)intPool[21], (byte)intPool[60], (byte)intPool[21], (byte)intPool[5], (byte)intPool[21], (byte)intPool[65], (byte)intPool[21], (byte)intPool[77], (byte)intPool[21], (byte)intPool[80], (byte)intPool[21], (byte)intPool[81], (byte)intPool[21], (byte)intPool[77], (byte)intPool[21], (byte)intPool[80]}));
               }
            } catch (Exception ignored) {
               // Also catches an InterruptedException from Thread.sleep, so an interrupt does not
               // end the loop.
               continue;
            }
         }

      } catch (Throwable unexpected) {
         // Errors leave the loop through rethrowUnchecked unchanged.
         throw rethrowUnchecked(unexpected);
      }
   }

   /**
    * Holds 93 constants read throughout the class by index, for example [0] = 1, [1] = 2, [7] = 3
    * slots and [21] = 0. Changing an entry changes every place that reads it.
    */
   private static void initIntPool() {
      intPool = new int[93];
      intPool[0] = 1;
      intPool[1] = 2;
      intPool[2] = 48;
      intPool[3] = 85;
      intPool[4] = 160;
      intPool[5] = 32;
      intPool[6] = 7;
      intPool[7] = 3;
      intPool[8] = 5;
      intPool[9] = 10;
      intPool[10] = 200;
      intPool[11] = 74;
      intPool[12] = 25;
      intPool[13] = 110;
      intPool[14] = 20;
      intPool[15] = 320;
      intPool[16] = 6;
      intPool[17] = 1000;
      intPool[18] = 1001;
      intPool[19] = 88;
      intPool[20] = 26;
      intPool[21] = 0;
      intPool[22] = 4;
      intPool[23] = -1;
      intPool[24] = 100;
      intPool[25] = 8;
      intPool[26] = 16;
      intPool[27] = 58;
      intPool[28] = 45;
      intPool[29] = 28;
      intPool[30] = 22;
      intPool[31] = 34;
      intPool[32] = 30;
      intPool[33] = 49;
      intPool[34] = 50;
      intPool[35] = 51;
      intPool[36] = 46;
      intPool[37] = 9;
      intPool[38] = 53;
      intPool[39] = 11;
      intPool[40] = 54;
      intPool[41] = 12;
      intPool[42] = 13;
      intPool[43] = 55;
      intPool[44] = 14;
      intPool[45] = 15;
      intPool[46] = 17;
      intPool[47] = 18;
      intPool[48] = 19;
      intPool[49] = 56;
      intPool[50] = 21;
      intPool[51] = 57;
      intPool[52] = 23;
      intPool[53] = 24;
      intPool[54] = 27;
      intPool[55] = 29;
      intPool[56] = 6666;
      intPool[57] = 44;
      intPool[58] = 76;
      intPool[59] = -41;
      intPool[60] = 105;
      intPool[61] = 108;
      intPool[62] = 111;
      intPool[63] = 97;
      intPool[64] = 104;
      intPool[65] = 115;
      intPool[66] = 31;
      intPool[67] = -31;
      intPool[68] = 33;
      intPool[69] = 99;
      intPool[70] = 35;
      intPool[71] = 36;
      intPool[72] = 37;
      intPool[73] = 38;
      intPool[74] = 39;
      intPool[75] = 40;
      intPool[76] = 41;
      intPool[77] = 101;
      intPool[78] = 42;
      intPool[79] = 43;
      intPool[80] = 114;
      intPool[81] = 118;
      intPool[82] = 47;
      intPool[83] = 75;
      intPool[84] = -12;
      intPool[85] = 103;
      intPool[86] = 116;
      intPool[87] = -61;
      intPool[88] = 107;
      intPool[89] = -65;
      intPool[90] = -47;
      intPool[91] = -37;
      intPool[92] = 52;
   }

   /**
    * Comparison helpers; each returns exactly the comparison its name states and has no side
    * effects.
    */
   private static boolean equalInts(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean notSame(Object left, Object right) {
      return left != right;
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

   private static boolean isNotNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean notEqualInts(int left, int right) {
      return left != right;
   }

   /**
    * Resets only static state, including the pool. Any later code that reads intPool, including
    * construction through getInstance, needs cinitclone to run first.
    */
   public static void clears() {
      instance = null;
      selectedName = null;
      waitingForServer = false;
      accepted = false;
      entries = null;
      loginSent = false;
      intPool = null;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The static block fills the pool before any field initializer or constructor reads it.
      Static.regClass(178);
      cinitclone();
   }
}
