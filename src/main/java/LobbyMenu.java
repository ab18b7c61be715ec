/*
 * Drives the game's start menu: it lays out a centred panel of three or four rows, draws them with
 * the account and server names, and turns key, touch and button actions into login, play and
 * server-switch calls. enter() must run before render(), update() and processInput(), because it
 * sizes the panel, builds the shared button grid and picks the row list. Static state ties it to
 * the rest of the client: the saved login texts, the server tables in SnakeMidlet, and the flags
 * of the background loop that fetches news, messages and the server list. Every branch reads the
 * int table filled by initConstants(), so cinitclone() has to run before any other member is used.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;

/**
 * Acts as the menu screen through GameClient and as the action target of its own buttons through
 * MessageHandler.accept.
 */
public final class LobbyMenu extends GameClient implements MessageHandler {
   /**
    * Panel width and height are set in enter() and give the size of the row boxes and of the touch
    * area.
    */
   private int panelWidth;
   private int panelHeight;
   /**
    * Top-left corner of the panel, which centres it on screen; panelY also places the background
    * image and the first row.
    */
   private int panelX;
   private int panelY;
   /**
    * Highlighted row; constants[0] means no row, and every lookup in buttonGrid checks the range
    * first.
    */
   private int selectedIndex;
   /**
    * Row labels, rebuilt on each enter() with three or four entries depending on whether an
    * account text is present.
    */
   private static String[] menuItems;
   /**
    * The account pair in use, loaded from storage in cinitclone() and written back when a pending
    * pair is promoted.
    */
   public static String currentText;
   public static String currentSubText;
   /**
    * Account pair waiting to replace the current one; accept() copies it over and resets it to
    * empty on login.
    */
   public static String pendingText;
   public static String pendingSubText;
   private static Button playButton;
   private static Button optionsButton;
   private static Button backButton;
   private static Button quitButton;
   private static Button unusedButton;
   /**
    * Two rows of buttons, one per menu layout, shared by every instance because they are static
    * and created only once.
    */
   private static Button[][] buttonGrid;
   private static int savedIndex;
   /**
    * When set with a positive timeoutStart, update() counts down from 31 seconds and resets the
    * socket at zero.
    */
   public boolean timerActive = false;
   public long timeoutStart = 0L;
   /**
    * Seconds left on that timer, or -1 when none is running; render() shows it only while it is
    * positive.
    */
   private long countdown = -1L;
   /**
    * Keeps runNetworkLoop() running; it is cleared only after the server list has been parsed and
    * stored.
    */
   public static boolean loadPending;
   public static boolean handshakeDone;
   public static ServerDataBuffer messageList;
   public static boolean helloSent;
   /**
    * Int table that every branch reads; it is null until initConstants() runs and again after
    * clears().
    */
   private static int[] constants;

   public LobbyMenu() {
      this.selectedIndex = constants[0];
   }

   public final void enter() {
      // World view height is synced to the screen before the layout loads, so the layout sees the
      // current height.
      World.viewHeight = GameView.screenHeight;
      // One layout mode forces a fixed layout; every other mode loads the one named by the current
      // theme.
      if (intEquals(GameView.layoutMode, constants[3])) {
         GameView.loadLayout(constants[1]);
      } else {
         GameView.loadLayout(Settings.theme);
      }

      super.enter();
      // Any cached world data is dropped on entering the menu.
      if (isNotNull(World.cache)) {
         World.cache = null;
      }

      // The theme is taken from the clock modulo 9, giving 0 to 8, and two of those values are
      // swapped for constants[6]. For example, a time ending in ...05 ms gives 5.
      if (!intNotEqual(Settings.theme = (byte)((int)(System.currentTimeMillis() % 9L)), constants[4]) || intEquals(Settings.theme, constants[5])) {
         Settings.theme = (byte)constants[6];
      }

      World.setActive(constants[2] != 0);
      World.scrollOffset = constants[7];
      this.panelWidth = constants[8];
      this.panelHeight = constants[9];
      // Screens of one exact width, or no taller than constants[11], get the smaller panel size.
      if (!intNotEqual(GameView.screenWidth, constants[10]) || intAtMost(GameView.screenHeight, constants[11])) {
         this.panelWidth = constants[12];
         this.panelHeight = constants[13];
      }

      // Half the screen minus half the panel centres it; for a 240-wide screen and a 200-wide
      // panel that is 120 - 100 = 20.
      this.panelX = GameView.screenWidth / constants[3] - this.panelWidth / constants[3];
      this.panelY = GameView.screenHeight / constants[3] - this.panelHeight / constants[3];
      // Short screens raise the panel by constants[15] so it fits.
      if (intAtMost(GameView.screenHeight, constants[14])) {
         this.panelY -= constants[15];
      }

      this.rightWidget = new Button(StringDecryptor.decryptString(""), GameView.instance, constants[16], (Button.ButtonListener)null);
      this.leftWidget = null;
      // Touch devices start with no highlighted row; key-only devices start on a real row so the
      // keys have something to move.
      this.selectedIndex = constants[0];
      if (isZero(GameView.pointerSupported ? 1 : 0)) {
         this.selectedIndex = constants[1];
      }

      if (isNonZero(GameView.pointerSupported ? 1 : 0) && intAtLeast(GameView.screenWidth, constants[17])) {
         this.rightWidget.x = GameView.screenWidth / constants[3] + constants[18];
      }

      // The buttons are static, so they are built only on the first enter(); touch devices get
      // empty labels and key devices get the select label.
      if (isNull(playButton)) {
         playButton = new Button(isNonZero(GameView.pointerSupported ? 1 : 0) ? "" : Labels.selectLabel, this, constants[19], (Button.ButtonListener)null);
         optionsButton = new Button(isNonZero(GameView.pointerSupported ? 1 : 0) ? "" : Labels.selectLabel, this, constants[20], (Button.ButtonListener)null);
         quitButton = new Button(isNonZero(GameView.pointerSupported ? 1 : 0) ? "" : Labels.selectLabel, this, constants[21], (Button.ButtonListener)null);
         backButton = new Button(isNonZero(GameView.pointerSupported ? 1 : 0) ? "" : Labels.selectLabel, this, constants[22], (Button.ButtonListener)null);
         buttonGrid = new Button[][]{{playButton, optionsButton, quitButton}, {backButton, playButton, optionsButton, quitButton}};
      }

      // The four-row list, which adds an account row, is used when a current account text exists
      // or a pending one waits; otherwise three rows.
      if (isNotNull(currentText) && !isNonZero(currentText.equals("") ? 1 : 0) || !isNonZero(pendingText.equals("") ? 1 : 0)) {
         menuItems = new String[]{Labels.menuAccount, Labels.menuGuest, Labels.menuPlay, Labels.menuServer};
      } else {
         menuItems = new String[]{Labels.menuGuest, Labels.menuPlay, Labels.menuServer};
      }

      GameView.popupMenu.selectedIndex = constants[1];
      SnakeMidlet.status = SnakeMidlet.itemTitles[constants[1]];
      // The stored server index is applied only when it lies above constants[0] and inside
      // itemTitles; otherwise the defaults set just above stay.
      if (this.intAbove(RecordSync.loadByte(StringDecryptor.decryptString("")), constants[0]) && intBelow(RecordSync.loadByte(StringDecryptor.decryptString("")), SnakeMidlet.itemTitles.length)) {
         GameView.popupMenu.selectedIndex = RecordSync.loadByte(StringDecryptor.decryptString(""));
         SnakeMidlet.status = SnakeMidlet.itemTitles[RecordSync.loadByte(StringDecryptor.decryptString(""))];
      }

      // A random code is made and stored only when none exists yet, so it stays the same across
      // later visits.
      if (isNull(RecordSync.loadText(StringDecryptor.decryptString("")))) {
         RecordSync.saveText(StringDecryptor.decryptString(""), buildRandomCode());
      }
   }

   public final void render(ScaledGraphics graphics) {
      graphics.setColor(constants[1]);
      graphics.fillRect(constants[1], constants[1], GameView.screenWidth, GameView.screenHeight);
      GameView.drawHud(graphics);
      graphics.drawImage(MainScreen.backgroundImage, GameView.tileWidth - MainScreen.backgroundImage.getWidth() / constants[3], this.panelY + constants[15] - MainScreen.backgroundImage.getHeight() / constants[3], constants[1]);
      // On key devices a popup selection of constants[0] is moved to a real entry, so the popup
      // always has a highlight.
      if (isZero(GameView.pointerSupported ? 1 : 0) && intEquals(GameView.popupMenu.selectedIndex, constants[0])) {
         GameView.popupMenu.selectedIndex = constants[1];
      }

      int top = this.panelY + constants[24];

      // Each row is a panel-coloured box with a frame at top + index * constants[25]; the selected
      // row is filled and framed again in the highlight colour over it.
      for(int index = constants[1]; !intAtLeast(index, menuItems.length); ++index) {
         graphics.setColor(Drawing.panelColor);
         graphics.fillRect(this.panelX + constants[15], top + index * constants[25], this.panelWidth - constants[26], constants[27]);
         Drawing.drawFrame(this.panelX + constants[15], top + index * constants[25], this.panelWidth - constants[26], constants[27], graphics);
         if (intEquals(index, this.selectedIndex)) {
            graphics.setColor(Drawing.highlightColor);
            graphics.fillRect(this.panelX + constants[15], top + index * constants[25], this.panelWidth - constants[26], constants[27]);
            Drawing.drawFrame(this.panelX + constants[15], top + index * constants[25], this.panelWidth - constants[26], constants[27], graphics);
         }

         if (intBelow(index, menuItems.length)) {
            String serverName;
            // With no account texts, row constants[3] shows its label followed by the name of the
            // stored server.
            if (isNonZero(currentText.equals("") ? 1 : 0) && isNonZero(pendingText.equals("") ? 1 : 0)) {
               if (intEquals(index, constants[3])) {
                  serverName = SnakeMidlet.itemNames[RecordSync.loadByte(StringDecryptor.decryptString(""))];
                  BitmapFont.fontNumber.drawString(graphics, (new StringBuilder(String.valueOf(menuItems[index]))).append(serverName).toString(), this.panelX + this.panelWidth / constants[3], top + index * constants[25] + constants[28], constants[3]);
               } else {
                  BitmapFont.fontNumber.drawString(graphics, menuItems[index], this.panelX + this.panelWidth / constants[3], top + index * constants[25] + constants[28], constants[3]);
               }
            } else if (isZero(index)) {
               BitmapFont font = BitmapFont.fontNumber;
               StringBuilder text = new StringBuilder(String.valueOf(menuItems[index]));
               String suffix;
               // The account row shows the pending text if there is one; otherwise the current
               // text, unless that text starts with the key prefix, in which case no suffix is
               // added.
               if (isZero(pendingText.equals("") ? 1 : 0)) {
                  suffix = (new StringBuilder(StringDecryptor.decryptString(""))).append(pendingText).toString();
               } else if (isNonZero(currentText.startsWith(StringDecryptor.decryptString("")) ? 1 : 0)) {
                  suffix = "";
               } else {
                  suffix = (new StringBuilder(StringDecryptor.decryptString(""))).append(currentText).toString();
               }

               font.drawString(graphics, text.append(suffix).toString(), this.panelX + this.panelWidth / constants[3], top + index * constants[25] + constants[28], constants[3]);
            } else if (intEquals(index, constants[23])) {
               serverName = SnakeMidlet.itemNames[RecordSync.loadByte(StringDecryptor.decryptString(""))];
               BitmapFont.fontNumber.drawString(graphics, (new StringBuilder(String.valueOf(menuItems[index]))).append(serverName).toString(), this.panelX + this.panelWidth / constants[3], top + index * constants[25] + constants[28], constants[3]);
            } else {
               BitmapFont.fontNumber.drawString(graphics, menuItems[index], this.panelX + this.panelWidth / constants[3], top + index * constants[25] + constants[28], constants[3]);
            }
         }
      }

      String countdownText;
      // The countdown is drawn only while it is above zero, so -1 and finished timers show
      // nothing.
      if (isPositive(compareTimesA(this.countdown, 0L))) {
         countdownText = (new StringBuilder(StringDecryptor.decryptString(""))).append(this.countdown).append(StringDecryptor.decryptString("")).toString();
         BitmapFont.fontMono.drawStringOutlined(graphics, countdownText, constants[4], constants[4], constants[1], BitmapFont.fontCaption);
      }

      // Soft keys are hidden while a dialog is open.
      if (isNull(GameView.activeDialog)) {
         Drawing.drawSoftKeys(graphics, this.leftWidget, this.bottomWidget, this.rightWidget);
      }

      // The menu is drawn before super.render(), so anything drawn there lands on top of it.
      super.render(graphics);
   }

   /**
    * Returns count copies of symbol; a count of zero or less gives an empty string.
    */
   public static String padLeft(char symbol, int count) {
      StringBuilder builder = new StringBuilder();

      for(int index = constants[1]; !intAtLeast(index, count); ++index) {
         builder.append(symbol);
      }

      return builder.toString();
   }

   /**
    * Replaces the first count characters of text with the char constants[29] and keeps the rest.
    * For example, "abcdef" with count 2 gives two fill characters followed by "cdef"; a count at
    * or past the length fills the whole string.
    */
   public static String repeatChar(String text, int count) {
      return intAtLeast(count, text.length()) ? padLeft((char)constants[29], text.length()) : (new StringBuilder(String.valueOf(padLeft((char)constants[29], count)))).append(text.substring(count)).toString();
   }

   public final void update() {
      // The centre soft key follows the selected row, taken from the button row that matches the
      // current layout, and only when the index is in range.
      if (isNonZero(currentText.equals("") ? 1 : 0) && isNonZero(pendingText.equals("") ? 1 : 0)) {
         if (intAbove(this.selectedIndex, constants[0]) && intBelow(this.selectedIndex, buttonGrid[constants[1]].length)) {
            this.bottomWidget = buttonGrid[constants[1]][this.selectedIndex];
         }
      } else if (intAbove(this.selectedIndex, constants[0]) && intBelow(this.selectedIndex, buttonGrid[constants[2]].length)) {
         this.bottomWidget = buttonGrid[constants[2]][this.selectedIndex];
      }

      // The world scroll offset moves by constants[2] each tick and wraps back to its start once
      // it passes screenWidth * constants[23] + constants[7].
      if (intAbove(World.scrollOffset += constants[2], GameView.screenWidth * constants[23] + constants[7])) {
         World.scrollOffset = constants[7];
      }

      if (isNonZero(this.timerActive ? 1 : 0) && isPositive(compareTimesB(this.timeoutStart, 0L))) {
         // Seconds left = (start + 31000 ms - now) / 1000; for example, 10 s after the start that
         // is 21000 / 1000 = 21. At zero or below the timer is cleared and the socket reset.
         this.countdown = (this.timeoutStart + 31000L - System.currentTimeMillis()) / 1000L;
         if (isAtMostZero(compareTimesB(this.countdown, 0L))) {
            this.timerActive = constants[1] != 0;
            this.timeoutStart = 0L;
            this.countdown = -1L;
            SocketFactory.reset();
         }
      }

      // The time is cut to whole minutes so it can match a scheduled event. A match resets the
      // socket once, and setting ready keeps this branch from running again while it stays set.
      LocalTime now = LocalTime.now().withSecond(constants[1]).withNano(constants[1]);
      if (isNonZero(AutoJoiner.pendingEvents.contains(now) ? 1 : 0) && isZero(ReconnectSettings.ready ? 1 : 0) && isNonZero(ReconnectSettings.firstOption ? 1 : 0)) {
         SocketFactory.reset();
         ReconnectSettings.ready = constants[2] != 0;
      }

      super.update();
   }

   public final void processInput() {
      // Two keys move the selection up and two others move it down; both directions wrap, so up
      // from the first row goes to the last.
      if (isZero(GameView.keyPressed[constants[3]] ? 1 : 0) && isZero(GameView.keyPressed[constants[6]] ? 1 : 0)) {
         if (!isZero(GameView.keyPressed[constants[28]] ? 1 : 0) || isNonZero(GameView.keyPressed[constants[5]] ? 1 : 0)) {
            ++this.selectedIndex;
            if (intAbove(this.selectedIndex, menuItems.length - constants[2])) {
               this.selectedIndex = constants[1];
            }
         }
      } else {
         --this.selectedIndex;
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = menuItems.length - constants[2];
         }
      }

      // A press inside the row area selects the row; while dragging, the row is worked out from
      // pointer height, e.g. an offset of 2 * constants[25] gives row 2. The matching button then
      // fires when the index is within its grid row.
      if (isNonZero(GameView.pointerDown ? 1 : 0) && isNonZero(GameView.isTouchInArea(this.panelX + constants[15], this.panelY + constants[30], this.panelWidth - constants[15], constants[8]) ? 1 : 0)) {
         if (isNonZero(GameView.dragged ? 1 : 0)) {
            this.selectedIndex = (GameView.pointerY - (this.panelY + constants[30])) / constants[25];
         }

         if (isNonZero(currentText.equals("") ? 1 : 0) && isNonZero(pendingText.equals("") ? 1 : 0)) {
            if (intAbove(this.selectedIndex, constants[0]) && intBelow(this.selectedIndex, buttonGrid[constants[1]].length)) {
               buttonGrid[constants[1]][this.selectedIndex].fire();
            }
         } else if (intAbove(this.selectedIndex, constants[0]) && intBelow(this.selectedIndex, buttonGrid[constants[2]].length)) {
            buttonGrid[constants[2]][this.selectedIndex].fire();
         }
      }

      super.processInput();
      // Keys are cleared after handling, so one press moves the selection only once.
      GameView.clearKeyPressed();
   }

   private void resetSession() {
      // The screen changes only while no game session is connected; the default error is shown in
      // every case.
      if (isZero(GameSession.getInstance().connected ? 1 : 0)) {
         GameView.setScreen(constants[4]);
      }

      GameView.showDefaultError();
   }

   /**
    * True when a current account text exists and is either empty or starts with the key prefix.
    */
   public static boolean isLocalMode() {
      return isNotNull(currentText) && (!isZero(currentText.startsWith(StringDecryptor.decryptString("")) ? 1 : 0) || isNonZero(currentText.equals("") ? 1 : 0)) ? constants[2] != 0 : constants[1] != 0;
   }

   /**
    * Joins constants[32] pieces, each the decimal text of TrigUtil.randomRange(constants[1],
    * constants[31]).
    */
   public static String buildRandomCode() {
      String code = "";

      for(int index = constants[1]; !intAtLeast(index, constants[32]); ++index) {
         String digit = Integer.toString(TrigUtil.randomRange(constants[1], constants[31]));
         code = (new StringBuilder(String.valueOf(code))).append(digit).toString();
      }

      return code;
   }

   /**
    * Ids of constants[33] and up come from the server popup built below and pick the server at id
    * - constants[33]. Other ids are matched against fixed values, and an id that matches none
    * returns without effect.
    */
   public final void accept(int actionId, Object source) {
      int itemIndex;
      if (intAtLeast(actionId, constants[33])) {
         // Any open session is closed before the server settings change under it.
         if (isNonZero(GameSession.getInstance().isConnected() ? 1 : 0)) {
            GameSession.getInstance().disconnect();
         }

         // The chosen server's title, size and flag are copied into SnakeMidlet and its index is
         // stored so the next enter() restores it.
         itemIndex = actionId - constants[33];
         GameView.popupMenu.visible = constants[1] != 0;
         SnakeMidlet.status = SnakeMidlet.itemTitles[itemIndex];
         SnakeMidlet.retryDelay = SnakeMidlet.itemSizes[itemIndex];
         SnakeMidlet.mode = SnakeMidlet.itemFlags[itemIndex];
         RecordSync.saveByte(StringDecryptor.decryptString(""), itemIndex);
         GameView.popupMenu.selectedIndex = itemIndex;
      } else {
         if (intNotEqual(actionId, (6 ^ 0x7b) << "   ".length())) {
            if (intNotEqual(actionId, 10 + 44 - -499 + 448)) {
               if (intNotEqual(actionId, 20 + 297 - 15 + 199 << " ".length())) {
                  if (intNotEqual(actionId, 533 + 445 - 28 + 53)) {
                     if (intNotEqual(actionId, 2576 + 394 - -6874 + 157)) {
                        if (intNotEqual(actionId, 1315 + 2435 - 3475 + 2226 << (" ".length() << " ".length()))) {
                           return;
                        }

                        GameView.activeDialog = null;
                        GameView.playScreen.show();
                     } else {
                        this.resetSession();
                        LoginService.getInstance().sendCredentials(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
                        // After the credentials are sent, a waiting account pair replaces the
                        // current one and is stored.
                        if (isZero(pendingText.equals("") ? 1 : 0)) {
                           currentText = pendingText;
                           currentSubText = pendingSubText;
                           pendingText = "";
                           pendingSubText = "";
                           RecordSync.saveText(StringDecryptor.decryptString(""), currentText);
                           RecordSync.saveText(StringDecryptor.decryptString(""), currentSubText);
                        }
                     }
                  } else {
                     this.resetSession();
                     // Here the pending pair is promoted before sending, so the stored account is
                     // the one that logs in.
                     if (isZero(pendingText.equals("") ? 1 : 0)) {
                        currentText = pendingText;
                        currentSubText = pendingSubText;
                        pendingText = "";
                        pendingSubText = "";
                        RecordSync.saveText(StringDecryptor.decryptString(""), currentText);
                        RecordSync.saveText(StringDecryptor.decryptString(""), currentSubText);
                     }

                     LoginService.getInstance().sendCredentials(currentText, currentSubText, StringDecryptor.decryptString(""));
                  }
               } else {
                  LobbyMenu listener = this;
                  ServerDataBuffer servers = new ServerDataBuffer();

                  // One popup button per server, each with id index + constants[33] so accept()
                  // can map it back.
                  for(int index = constants[1]; !intAtLeast(index, SnakeMidlet.itemNames.length); ++index) {
                     servers.addElement(new Button(SnakeMidlet.itemNames[index], listener, index + constants[33], (Button.ButtonListener)null));
                  }

                  GameView.popupMenu.setItems(servers);
                  // Key devices get the stored server preselected through itemIds, unless the
                  // stored index is constants[0].
                  if (intNotEqual(RecordSync.loadByte(StringDecryptor.decryptString("")), constants[0]) && isZero(GameView.pointerSupported ? 1 : 0)) {
                     GameView.popupMenu.selectedIndex = SnakeMidlet.itemIds[RecordSync.loadByte(StringDecryptor.decryptString(""))];
                  }
               }
            } else if (isNonZero(isLocalMode() ? 1 : 0) && isZero(currentText.equals("") ? 1 : 0) && isNonZero(pendingText.equals("") ? 1 : 0)) {
               GameView.showTwoButtons(Labels.confirmTitle, new Button(Labels.confirmContinue, this, constants[36], (Button.ButtonListener)null), new Button(Labels.cancelLabel, GameView.instance, constants[35], (Button.ButtonListener)null));
            } else {
               GameView.playScreen.show();
            }
         } else {
            // In local mode with an account text, a confirm dialog offers the account option
            // instead of logging in directly; its cancel button reports to GameView.instance.
            if (isNonZero(isLocalMode() ? 1 : 0) && isZero(currentText.equals("") ? 1 : 0)) {
               GameView.showTwoButtons(Labels.confirmTitle, new Button(Labels.menuAccount, this, constants[34], (Button.ButtonListener)null), new Button(Labels.cancelLabel, GameView.instance, constants[35], (Button.ButtonListener)null));
               return;
            }

            this.resetSession();
            LoginService.getInstance().sendCredentials(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""));
         }

      }
   }

   // Polls the server until the news, messages and server list have been received.
   public static void runNetworkLoop() {
      // Each pass waits 3120 ms and opens a new connection. A failed pass shows a notice and the
      // loop tries again, until loadPending is cleared.
      while(!isZero(loadPending ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               GameView.showFixedError();
            }

            Thread.sleep(3120L);
            String host = StringDecryptor.decryptString("");
            int port = constants[37];

            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Autoflush is on, so println sends the hello line at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The hello line is sent only until a handshake succeeds.
               if (isZero(handshakeDone ? 1 : 0)) {
                  writer.println(MainScreen.helloMessage);
                  helloSent = constants[2] != 0;
               }

               // The first reply line, trimmed, decides the handshake. If it does not match, the
               // next line is shown to the user as the server's notice.
               handshakeDone = reader.readLine().trim().equals(StringDecryptor.decryptString(""));
               if (isNonZero(handshakeDone ? 1 : 0)) {
                  String title = reader.readLine();
                  // The news body is preceded by its line count; a count that is not a number
                  // throws and ends the pass through the outer catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[1]; !intAtLeast(line, lineCount); ++line) {
                     body.append(reader.readLine()).append(StringDecryptor.decryptString(""));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are added to the news list as three entries, in that
                  // order.
                  NewsScreen.listModel.addElement(title);
                  NewsScreen.listModel.addElement(body.toString());
                  NewsScreen.listModel.addElement(footer);
                  String serverLine = reader.readLine();
                  String messageLine = reader.readLine();
                  String[] messages = AutoJoiner.split(messageLine, StringDecryptor.decryptString(""));

                  for(int index = constants[1]; !intAtLeast(index, messages.length); ++index) {
                     messageList.addElement(messages[index].trim());
                  }

                  GameView.activeDialog = null;

                  try {
                     // Each server entry splits into at least four fields: name, title, size and
                     // flag. All five tables are rebuilt with the same length, so an index stays
                     // valid across them.
                     String[] entries = AutoJoiner.split(serverLine, StringDecryptor.decryptString(""));
                     SnakeMidlet.itemNames = new String[entries.length];
                     SnakeMidlet.itemTitles = new String[entries.length];
                     SnakeMidlet.itemSizes = new short[entries.length];
                     SnakeMidlet.itemFlags = new byte[entries.length];
                     SnakeMidlet.itemIds = new int[entries.length];

                     for(int index = constants[1]; !intAtLeast(index, entries.length); ++index) {
                        String[] fields = AutoJoiner.split(entries[index].trim(), StringDecryptor.decryptString(""));
                        SnakeMidlet.itemNames[index] = fields[constants[1]];
                        SnakeMidlet.itemTitles[index] = fields[constants[2]];
                        SnakeMidlet.itemSizes[index] = Short.parseShort(fields[constants[3]]);
                        SnakeMidlet.itemFlags[index] = Byte.parseByte(fields[constants[23]]);
                        SnakeMidlet.itemIds[index] = index;
                     }

                     // The new list is saved, stored records are deleted and objects are rebuilt
                     // before the lobby is shown; clearing loadPending then ends the loop.
                     SnakeMidlet.saveItems();
                     RecordSync.deleteAllStores();
                     GameView.initObjects();
                     GameView.lobbyScreen.show();
                     loadPending = constants[1] != 0;
                  } catch (Exception parseError) {
                     GameView.showNotice(StringDecryptor.decryptString(""));
                  }
               } else {
                  GameView.showNotice(reader.readLine());
               }
            } catch (Exception error) {
               error.printStackTrace();
               GameView.showNotice(StringDecryptor.decryptString(""));
            }
         } catch (Exception ignored) {
            continue;
         }
      }

   }

   /**
    * Fills the int table used by every branch of the class; cinitclone() calls it first.
    */
   private static void initConstants() {
      constants = new int[38];
      constants[0] = -" ".length();
      constants[1] = ((0x3c ^ 0x65) << " ".length() ^ 157 + 69 - 55 + 10) << " ".length() & (((0x2c ^ 0x37) << (" ".length() << " ".length()) ^ (0xd9 ^ 0xb2)) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = " ".length() << " ".length();
      constants[4] = (0x69 ^ 0xa) << " ".length() ^ 156 + 92 - 179 + 126;
      constants[5] = "   ".length() << " ".length();
      constants[6] = " ".length() << (" ".length() << " ".length());
      constants[7] = (0x55 ^ 0x62 ^ (0xf ^ 0x18) << " ".length()) << (" ".length() << " ".length());
      constants[8] = ((0x52 ^ 0x41) << (" ".length() << " ".length()) ^ (0xb6 ^ 0xaf)) << " ".length();
      constants[9] = 42 + 57 - -68 + 8;
      constants[10] = " ".length() << ("   ".length() << (" ".length() << " ".length()) ^ (4 ^ 15));
      constants[11] = (0x88 ^ 0x85) << (" ".length() << (" ".length() << " ".length()));
      constants[12] = (0x48 ^ 0x77) << " ".length();
      constants[13] = (0xf ^ 0xa) << (0x83 ^ 0x86);
      constants[14] = (0x5a ^ 0x27) << " ".length();
      constants[15] = (161 + 69 - 153 + 100 ^ (0xad ^ 0x80) << (" ".length() << " ".length())) << " ".length();
      constants[16] = (97 + 172 - 243 + 163 << " ".length()) + (3549 + 2300 - 3244 + 1598) - (1254 + 1078 - -90 + 1005) + (1014 + 5118 - 2745 + 4344);
      constants[17] = (0x8d ^ 0x88) << ("   ".length() << " ".length());
      constants[18] = (31 + 102 - 5 + 3 ^ (0x4b ^ 0x5a) << "   ".length()) << "   ".length();
      constants[19] = ((0x5e ^ 0x4f) << (" ".length() << " ".length()) ^ (0x47 ^ 0x7e)) << "   ".length();
      constants[20] = 871 + 621 - 674 + 183;
      constants[21] = 59 + 486 - 319 + 275 << " ".length();
      constants[22] = 528 + 533 - 647 + 589;
      constants[23] = "   ".length();
      constants[24] = (0x74 ^ 0x6d) << " ".length();
      constants[25] = 0x22 ^ 1;
      constants[26] = (64 + 36 - 67 + 96 ^ (0xa ^ 0x2b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[27] = ((0x83 ^ 0x92) << "   ".length() ^ 88 + 39 - 5 + 21) << (" ".length() << " ".length());
      constants[28] = " ".length() << "   ".length();
      constants[29] = ((0x77 ^ 0x42) << " ".length() ^ 52 + 39 - 17 + 53) << " ".length();
      constants[30] = (0xa5 ^ 0xb2) << " ".length() ^ "   ".length();
      constants[31] = 0x7f ^ 0x76;
      constants[32] = "   ".length() << (" ".length() << " ".length());
      constants[33] = 209 + 279 - 403 + 540 << (0xad ^ 0xa8);
      constants[34] = 852 + 9571 - 1653 + 1231;
      constants[35] = 731 + 1949 - -213 + 1548 << " ".length();
      constants[36] = (351 + 140 - 10 + 422 << " ".length()) + ((0x5e ^ 0x71) << "   ".length()) - (98 + 73 - 149 + 225 << " ".length()) + (214 + 458 - -100 + 41) << (" ".length() << " ".length());
      constants[37] = 1360 + 2309 - 2136 + 1800 << " ".length();
   }

   /**
    * Two ints are equal exactly when their XOR is zero.
    */
   private static boolean intEquals(int first, int second) {
      int difference = first ^ second;
      return difference == 0;
   }

   private static boolean intAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean intBelow(int first, int second) {
      return first < second;
   }

   private static boolean intAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean intAbove(int first, int second) {
      return first > second;
   }

   private static boolean refNotEqual(Object first, Object second) {
      return first != second;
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

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isAtMostZero(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEqual(int first, int second) {
      int difference = first ^ second;
      return difference != 0;
   }

   /**
    * Returns -1, 0 or 1 as first is below, equal to or above second.
    */
   private static int compareTimesA(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   private static int compareTimesB(long first, long second) {
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   /**
    * Drops all static state, including the int table, so cinitclone() must run again before the
    * class is used.
    */
   public static void clears() {
      menuItems = null;
      currentText = null;
      currentSubText = null;
      pendingText = null;
      pendingSubText = null;
      playButton = null;
      optionsButton = null;
      backButton = null;
      quitButton = null;
      unusedButton = null;
      buttonGrid = (Button[][])null;
      savedIndex = 0;
      loadPending = false;
      handshakeDone = false;
      messageList = null;
      helloSent = false;
      constants = null;
   }

   static {
      Static.regClass(140);
      // Runs once at class load, after the registration call, to set up the table and the saved
      // account texts.
      cinitclone();
   }

   /**
    * Builds the table first because the rest reads it. Stored account texts load here, and a
    * missing one becomes empty so the equals checks in the class never see null.
    */
   public static void cinitclone() {
      initConstants();
      pendingText = "";
      pendingSubText = "";
      playButton = null;
      optionsButton = null;
      backButton = null;
      quitButton = null;
      unusedButton = null;
      buttonGrid = (Button[][])null;
      currentText = RecordSync.loadText(StringDecryptor.decryptString(""));
      currentSubText = RecordSync.loadText(StringDecryptor.decryptString(""));
      if (isNull(currentText)) {
         currentText = "";
      }

      if (isNull(currentSubText)) {
         currentSubText = "";
      }

      messageList = new ServerDataBuffer();
   }

   /**
    * Applies the stored server when its index lies from 0 to the last item; any other stored value
    * falls back to index constants[1].
    */
   public static void pickRandomFn() {
      savedIndex = RecordSync.loadByte(StringDecryptor.decryptString(""));
      if (isNonNegative(savedIndex) && intAtMost(savedIndex, SnakeMidlet.itemNames.length - constants[2])) {
         typeForIndex(savedIndex);
      } else {
         typeForIndex(constants[1]);
      }

   }

   /**
    * Closes any open session, then stores the index, copies that server's data into SnakeMidlet,
    * reloads labels and points the popup at the server's id.
    */
   public static void typeForIndex(int index) {
      if (isNonZero(GameSession.getInstance().isConnected() ? 1 : 0)) {
         GameSession.getInstance().disconnect();
      }

      savedIndex = index;
      RecordSync.saveByte(StringDecryptor.decryptString(""), savedIndex);
      SnakeMidlet.status = SnakeMidlet.itemTitles[savedIndex];
      SnakeMidlet.retryDelay = SnakeMidlet.itemSizes[savedIndex];
      SnakeMidlet.mode = SnakeMidlet.itemFlags[savedIndex];
      Labels.reload(constants[1]);
      GameView.popupMenu.selectedIndex = SnakeMidlet.itemIds[savedIndex];
   }
}
