/*
 * Runs the game's main screen: it keeps most shared UI state in static fields, turns key and
 * pointer callbacks into per-slot flags, runs a frame loop on its own thread, paints the parallax
 * background, dialogs and overlays, and maps dialog button actions to PacketSender calls. The
 * static block runs cinitclone, which must fill the constants table before any other member runs;
 * clears() empties everything, the table included. The constructor sizes the view and loads the
 * art. run() ticks timers, updates the current screen or dialog and repaints once per frame.
 * runHandshake does the server exchange and then calls initObjects and mainMenu.enter.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Serves as the MessageSink that every ScreenItem built here points at (through instance or this),
 * so a pressed dialog button comes back into deliver. It is also the Runnable that startThread
 * runs as the frame loop.
 */
public final class GameScreen3 extends BaseScreen implements MessageSink, Runnable {
  /**
   * When true, the constructor, loadDigits, setLayout and the item and cursor methods skip all
   * decorative art. It starts false and turns true only in the constructor, on a device without
   * pointer events whose record-store byte equals 1.
   */
  public static boolean ready;
  public static Image heldImage;
  /**
   * Starts true. While it stays true, digit keys 1 to 6 and 8 reach their slots, but only while
   * the World screen is current.
   */
  public static boolean inputEnabled;
  public static boolean hasSoftKeys;
  /**
   * While true, paintBackground replaces the whole background with a blinking fill. updateFlash
   * clears it once tickShakeCount drops below zero.
   */
  public static boolean flashing;
  /**
   * While true, run skips currentScreen.updateMenus and paint skips currentScreen.render.
   * requestReset clears it.
   */
  public static boolean overlayVisible;
  /**
   * Set by the constructor when the canvas reports pointer events. It decides which UI images load
   * and moves several HUD rows in setLayout.
   */
  public static boolean pointerSupported;
  /**
   * Set only on pointer devices: wideLayout when the view is at least 240 wide, tallLayout when it
   * is under 320 wide. A view exactly 240 wide therefore sets both.
   */
  public static boolean wideLayout;
  public static boolean tallLayout;
  public static boolean ended;
  public static GameScreen3 instance;
  public static Resources resources;
  /**
   * run sets this to true on entry and keeps looping while it stays true. Setting it to false ends
   * the loop after the current frame.
   */
  static boolean stopped;
  /**
   * One-shot flags in 14 slots (constants[2]), set by keyPressed and all cleared at once by
   * clearPressed. keyState holds the same slots for as long as a key stays down. Slots 0 to 9
   * follow key codes 48 to 57, slot 10 code 42 and slot 11 code 35, and several negative codes
   * share slots as traced in keyPressed.
   */
  public static boolean[] keyPressed;
  private static boolean[] keyReleased;
  public static boolean[] keyState;
  public static boolean pointerDown;
  public static boolean dragged;
  public static boolean released;
  public static int pointerX;
  public static int pointerY;
  public static int pointerStartX;
  public static int pointerStartY;
  /**
   * Ring of the last 4 drag positions. pointerDragged moves touchIndex forward before writing, so
   * the first drag after startup lands in slot 1, and slot 0 is reached after the fourth drag.
   */
  private static TouchPoint[] touchHistory;
  /**
   * Frame counter, moved forward once per pass of run and reset to 0 once it passes 10000. The
   * flash blink, status-bar scroll and title frame all take their phase from it by modulo.
   */
  public static int tick;
  /**
   * While positive it drops by one per frame; run's own step never takes it below zero.
   */
  public static int delayFrames;
  /**
   * A pulse that stays true for exactly one frame roughly every 780 ms. longTickFlag does the same
   * every 7800 ms. run sets both.
   */
  public static boolean shortTickFlag;
  public static boolean longTickFlag;
  private static long lastShortTickMillis;
  private static long lastLongTickMillis;
  /**
   * Chosen once in the constructor from a system property. logMessage adds a different suffix when
   * it is true.
   */
  private static boolean legacyDevice;
  public static int screenWidth;
  public static int screenHeight;
  public static int tileWidth;
  public static int tileHeight;
  /**
   * The screen that gets onTick, updateMenus, render and key events. run and paint both skip it
   * while it is null.
   */
  public static GameRunner currentScreen;
  public static ListView popupMenu;
  public static LoginScreen mainMenu;
  public static LoginScreen2 playScreen;
  public static ConnectionScreen inputHandler;
  /**
   * While non-null, this dialog takes all key input and is updated and drawn above the screen.
   * Every show method points it at dialogManager, and closeDialog or the deliver cases clear it.
   */
  public static ActiveDialog activeDialog;
  public static MessageBox dialogManager;
  public static ConnectScreen nameForm;
  public static ServerConnector2 numberForm;
  public static ServerLink4 highScoreScreen;
  public static ServerListScreen shakeTimer;
  /**
   * Up to four background layer images, indices 0 to 3, built by setLayout. A null entry is a
   * layer the layout leaves out, and paintBackground skips it.
   */
  private static Image[] hudImages;
  private static int hudBackground;
  /**
   * Index of the newest entry in touchHistory; it cycles 1, 2, 3, 0.
   */
  private static int touchIndex;
  /**
   * Counted down by updateFlash only while flashing is true.
   */
  public static int tickShakeCount;
  /**
   * Repeat width of each layer, taken from its image width, so tiled copies follow one another
   * without gaps.
   */
  private static int[] hudPeriods;
  private ScaledCanvas painter = new ScaledCanvas();
  private static boolean hudVisible;
  /**
   * Y positions of the background layer rows, all worked out by setLayout. paintBackground reads
   * different ones for each range of layouts.
   */
  private static int hudTop;
  private static int hudRowTop;
  private static int hudRow2;
  private static int hudRow3;
  private static int hudRow4;
  private static int hudBottom;
  private static int hudMiddle;
  private static Image statusBar;
  private static Image statusBarEnd;
  public static Image[] uiImages;
  public static int uiWidth;
  public static int uiHeight;
  private static int[] statusX;
  private static int[] statusY;
  private static int iconX;
  private static int iconY;
  /**
   * Background layout index. It stays -1 until setLayout runs, so no layout branch in
   * paintBackground matches before then. It indexes the Backgrounds tables.
   */
  public static int layoutMode;
  /**
   * Time of the last key press or pointer press. inputIdle and run's idle-quit check both measure
   * from it.
   */
  private static long lastInputMillis;
  /**
   * The last key whose code lies in the ranges keyPressed records. Any release, and any key taken
   * by a dialog, sets it back to 0.
   */
  public static int lastKey;
  /**
   * Right-shift applied to cameraX for each layer, so a larger shift scrolls that layer more
   * slowly. Only the layouts listed in setLayout's second switch replace it.
   */
  private static int[] hudShift;
  /**
   * Two floating item sprites. An itemState of -1 marks a free slot; 0 to 4 is the animation frame
   * that paintItems draws from tileImages.
   */
  private int[] itemX;
  private int[] itemY;
  private int[] itemState;
  /**
   * Two cursor slots, free when cursorState is -1. loadDigits creates them and spawnCursor fills
   * them.
   */
  private static int[] cursorX;
  private static int[] cursorY;
  private static int[] cursorState;
  private static Image[] digitImages;
  private static Image titleImage;
  private static Image[][] tileImages;
  /**
   * Set by requestReset so that the frame loop runs resetMap on its own thread at the next frame.
   */
  private boolean pendingRedraw;
  public static boolean showDebug;
  public static boolean showOverlay;
  public static Image cachedImage;
  public static Image overlayImage;
  public static Image[] extraImages;
  private static int lastScore;
  private static int lastLevel;
  private static int lastFlags;
  /**
   * Seconds left on a countdown. While it is positive, run takes one off per elapsed second and
   * paint shows it as a notice. PacketHandler.timeout runs when it reaches 0.
   */
  public static int secondsLeft;
  public static long nowMillis;
  public static long lastSecondMillis;
  public static boolean handshakeDone;
  public static boolean loginAccepted;
  /**
   * Trimmed notice lines that runHandshake appends from the server reply.
   */
  public static ServerResponses pendingMessages;
  public static boolean serverAck;
  /**
   * Integer table read by nearly every member. It is null after clears() until cinitclone rebuilds
   * it.
   */
  private static int[] constants;

  static {
    // Registers the class and sets every static default. clears() undoes this, so cinitclone must
    // run again before the class is used another time.
    Static.regClass(101);
    cinitclone();
  }

  public static void cinitclone() {
    // initConstants has to run first, because every later line reads the table. With constants[0]
    // = 0 and constants[1] = 1, this gives ready false, inputEnabled and hasSoftKeys true, and
    // flashing and pointerSupported false.
    initConstants();
    ready = constants[0] != 0;
    heldImage = null;
    inputEnabled = constants[1] != 0;
    hasSoftKeys = constants[1] != 0;
    flashing = constants[0] != 0;
    pointerSupported = constants[0] != 0;
    // All three key arrays get 14 entries, which covers the indices 0 to 13 that the key handlers
    // use.
    keyPressed = new boolean[constants[2]];
    keyReleased = new boolean[constants[2]];
    keyState = new boolean[constants[2]];
    // Four touch slots and two UI image slots. layoutMode starts at -1 (constants[5]).
    touchHistory = new TouchPoint[constants[3]];
    popupMenu = new ListView();
    new ServerResponses();
    touchIndex = constants[0];
    uiImages = new Image[constants[4]];
    layoutMode = constants[5];
    lastInputMillis = 0L;
    new ServerResponses();
    showDebug = constants[0] != 0;
    showOverlay = constants[0] != 0;
    lastScore = screenWidth;
    lastLevel = constants[0];
    pendingMessages = new ServerResponses();
  }

  public GameScreen3() {
    // The canvas goes full-screen and this object becomes its screen before the view size is read.
    // The tile size is half the view: a 240 by 320 view gives tiles of 120 by 160.
    GameCanvas.instance.setFullScreenMode(constants[1] != 0);
    GameCanvas.instance.setScreen(this);
    screenWidth = GameCanvas.instance.getViewWidth();
    screenHeight = GameCanvas.instance.getViewHeight();
    tileWidth = screenWidth / constants[4];
    tileHeight = screenHeight / constants[4];
    // The property name is a hidden string; where it decodes to nothing, getProperty throws and
    // the device counts as not legacy.
    try {
      // legacyDevice becomes true only when indexOf returns 0, that is when the property value
      // starts with the second decoded text. Any later position, or -1, makes it false.
      legacyDevice = (isZero(System.getProperty(StringCipher.decode("")).indexOf(StringCipher.decode("")))
          ? constants[1]
          : constants[0]
      ) != 0;
    } catch (Exception e) {
    }
    // Only pointer devices get the layout hints, so on a keypad device wideLayout and tallLayout
    // keep their earlier values.
    if (isNonZero(GameCanvas.instance.hasPointerEvents() ? 1 : 0)) {
      pointerSupported = constants[1] != 0;
      if (isAtLeast(screenWidth, constants[6])) {
        wideLayout = constants[1] != 0;
      }
      if (isBelow(screenWidth, constants[7])) {
        tallLayout = constants[1] != 0;
      }
    }
    dialogManager = new MessageBox();
    // Views 160 pixels tall or less get a border width of 15 and a font height of 17.
    if (isAtMost(screenHeight, constants[8])) {
      ServerLink4.borderWidth = constants[9];
      GameRunner.fontHeight = constants[10];
    }
    resources = new Resources();
    // instance is set before the remaining steps, so getInstance called from any later step
    // returns this object instead of building a second one.
    instance = this;
    System.gc();
    highScoreScreen = new ServerLink4();
    // Decorative sprites load only while ready is false. tileImages is filled just once, 2 rows by
    // 5 frames, and the null check keeps it across later constructions. Each file name is built
    // from the row and frame numbers.
    if (isZero(ready ? 1 : 0)) {
      if (isNull(tileImages)) {
        tileImages = new Image[constants[4]][constants[11]];
        int row = constants[0];

        while (!isAtLeast(row, constants[4])) {
          int frame = constants[0];

          while (!isAtLeast(frame, constants[11])) {
            tileImages[row][frame] = loadImage(
                String.valueOf(new StringBuilder(StringCipher.decode("")).append(row).append(frame).append(StringCipher.decode("")))
            );
            frame++;
          }

          row++;
        }
      }

      itemX = new int[constants[4]];
      itemY = new int[constants[4]];
      itemState = new int[constants[4]];
      // Both item slots start at -1, the free marker that spawnItem looks for.
      itemState[constants[0]] = itemState[constants[1]] = constants[5];
    }

    // loadDigits runs while ready is still as cinitclone set it, because ready can only turn true
    // further down, in the branch for devices without pointer events.
    loadDigits();
    Labels.init(constants[0]);
    CurrentMap.load();
    titleImage = loadImage(StringCipher.decode(""));
    // Pointer devices load two UI images and take uiWidth and uiHeight from the first. Other
    // devices read a record-store byte instead, and a value of 1 turns on ready for everything
    // that runs afterwards, including every later setLayout.
    if (isNonZero(pointerSupported ? 1 : 0)) {
      int index = constants[0];

      while (!isAtLeast(index, constants[4])) {
        uiImages[index] = loadImage(String.valueOf(new StringBuilder(StringCipher.decode("")).append(index).append(StringCipher.decode(""))));
        index++;
      }

      uiWidth = ScaledCanvas.getImageWidth(uiImages[constants[0]]);
      uiHeight = ScaledCanvas.getImageHeight(uiImages[constants[0]]);
      ScaledCanvas.getImageWidth(uiImages[constants[1]]);
      ScaledCanvas.getImageHeight(uiImages[constants[1]]);
    } else if (isEqual(RecordStoreSync.loadByte(StringCipher.decode("")), constants[1])) {
      ready = constants[1] != 0;
    }

    // the sprite table kept in the record store (the first commit's Preloader.init), then the sheets
    SpriteCache.initialize();
    SpriteCache.loadImages();
    if (isNonZero(GameCanvas.instance.hasPointerEvents() ? 1 : 0)) {
      new ServerResponses();
    }

    // Touch mode is refreshed only after all images are loaded, and inputHandler is the last
    // object created.
    GameRunner.refreshTouchMode();
    inputHandler = new ConnectionScreen();
  }

  public static GameScreen3 getInstance() {
    // Lazy creation: the first call runs the whole constructor, and later calls return the same
    // object.
    if (isNull(instance)) {
      instance = new GameScreen3();
    }

    return instance;
  }

  public static void logMessage(int code) {
    // Joins GameMidlet.header and GameMidlet.limit around a decoded separator. On legacy devices
    // it adds one of two decoded suffixes, picked by hasSoftKeys. The result is passed to
    // ConnectionManager.connect.
    String message = String.valueOf(new StringBuilder(StringCipher.decode("")).append(GameMidlet.header).append(StringCipher.decode("")).append(GameMidlet.limit));
    if (isNonZero(legacyDevice ? 1 : 0)) {
      if (isZero(hasSoftKeys ? 1 : 0)) {
        message = String.valueOf(new StringBuilder(String.valueOf(message)).append(StringCipher.decode("")));
      } else {
        message = String.valueOf(new StringBuilder(String.valueOf(message)).append(StringCipher.decode("")));
      }
    }

    ConnectionManager.getInstance().connect(message);
  }

  public static void initObjects() {
    // The view size is read again here because this runs well after the constructor. runHandshake
    // calls it once the server reply is stored, then calls mainMenu.enter, which needs the
    // mainMenu built here.
    screenWidth = GameCanvas.instance.getViewWidth();
    screenHeight = GameCanvas.instance.getViewHeight();
    tileWidth = screenWidth / constants[4];
    tileHeight = screenHeight / constants[4];
    playScreen = new LoginScreen2();
    mainMenu = new LoginScreen();
    shakeTimer = new ServerListScreen();
    nameForm = new ConnectScreen();
    numberForm = new ServerConnector2();
  }

  /** Sends the chat line's text (NetworkClient's send key); the same packet as action 1700. */
  public final void sendChat(String text, String name) {
    // The short cast sends packet id 100 (constants[14]) together with the text and
    // World.chatChannel.
    PacketSender.getInstance().sendDoorStatusPage((short) constants[14], text, World.chatChannel);
  }

  /** Called when the chat line closes; nothing here depends on it. */
  public final void closeChat() {
  }

  public final void startThread() {
    // Starts the frame loop on a new thread. The loop runs until stopped is set to false.
    new Thread(this).start();
  }

  @Override
  public final void run() {
    // stopped is set to true first so that the while test passes. Only setting it to false stops
    // the loop.
    stopped = constants[1] != 0;

    while (!isZero(stopped ? 1 : 0)) {
      try {
        // Once a second has passed since lastSecondMillis, one second is taken off. For example,
        // secondsLeft 3 triggers PacketHandler.timeout about three seconds later. lastSecondMillis
        // only moves when a second is counted.
        if (isPositive(secondsLeft) && isNonNegative(compareTimeA((nowMillis = System.currentTimeMillis()) - lastSecondMillis, 1000L))) {
          if (isZero(secondsLeft -= constants[1])) {
            PacketHandler.timeout();
          }

          lastSecondMillis = nowMillis;
        }

        long frameStart;
        // The flag is raised only if it was false, so on the next frame the else branch lowers it
        // again. With 50 ms frames it is true for one frame and then false until 780 ms have
        // passed since it was raised.
        if (isNonNegative(compareTimeA((frameStart = System.currentTimeMillis()) - lastShortTickMillis, 780L))
            && isZero(shortTickFlag ? 1 : 0)) {
          lastShortTickMillis = frameStart;
          shortTickFlag = constants[1] != 0;
        } else {
          shortTickFlag = constants[0] != 0;
        }

        // Same one-frame pulse as above, on a 7800 ms period.
        if (isNonNegative(compareTimeA(frameStart - lastLongTickMillis, 7800L)) && isZero(longTickFlag ? 1 : 0)) {
          lastLongTickMillis = frameStart;
          longTickFlag = constants[1] != 0;
        } else {
          longTickFlag = constants[0] != 0;
        }

        if (isPositive(delayFrames)) {
          delayFrames -= constants[1];
        }

        // fontTimer cycles 0 to 59 and goes back to 0 on reaching 60 (constants[12]).
        GameRunner.fontTimer += constants[1];
        if (isAtLeast(GameRunner.fontTimer, constants[12])) {
          GameRunner.fontTimer = constants[0];
        }

        // tick passes 10000 (constants[13]) once every 10001 frames, and only then is idle time
        // checked. The app ends when more than 20 seconds have passed since the last input and the
        // current screen is playScreen.
        if (isAbove(tick += constants[1], constants[13])) {
          // quit after a long time without input on the lobby screen
          if (isPositive(compareTimeA(System.currentTimeMillis() - lastInputMillis, 20000L))
              && isSame(currentScreen, playScreen)) {
            GameMidlet.instance.notifyDestroyed();
          }

          tick = constants[0];
        }

        if (isNotNull(currentScreen)) {
          // An open dialog is updated instead of the popup menu. The popup updates and animates
          // only when no dialog is open.
          if (isNotNull(activeDialog)) {
            activeDialog.update();
          } else if (isNonZero(popupMenu.active ? 1 : 0)) {
            popupMenu.update();
            popupMenu.animate();
          }

          // Menus are updated only while no overlay is shown, but onTick runs on every frame that
          // has a screen.
          if (isZero(overlayVisible ? 1 : 0)) {
            currentScreen.updateMenus();
          }

          currentScreen.onTick();
        }

        long now = System.currentTimeMillis();
        // The delayed World action fires on the first frame strictly after actionDue.
        // actionPending is cleared before delivery, so an exception from deliver cannot make the
        // action fire again next frame. Ids of 0 or less are dropped.
        if (isNonZero(World.actionPending ? 1 : 0) && isPositive(compareTimeA(now, World.actionDue))) {
          World.actionPending = constants[0] != 0;

          try {
            if (isPositive(World.actionId)) {
              World.getInstance().deliver(World.actionId, null);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        // SyncClient9.index drops by one per frame while positive, and reset runs on the frame it
        // reaches 0.
        if (isPositive(SyncClient9.index) && isZero(SyncClient9.index -= constants[1])) {
          SyncClient9.reset();
        }

        // A reset asked for through requestReset runs here, on the loop thread, before the frame
        // is painted.
        if (isNonZero(pendingRedraw ? 1 : 0)) {
          resetMap();
        }

        // serviceRepaints waits until the queued paint has finished, so the elapsed time measured
        // next includes painting.
        GameCanvas.instance.repaint();
        GameCanvas.instance.serviceRepaints();
        long elapsed = System.currentTimeMillis() - frameStart;

        try {
          // The frame sleeps for whatever is left of Settings.frameMillis. For example, a limit of
          // 50 with 20 ms elapsed sleeps 30 ms; a frame that ran over still sleeps 1 ms. An
          // interrupted sleep just moves on to the next frame.
          if (isNegative(compareTimeB(elapsed, Settings.frameMillis))) {
            Thread.sleep(1L * (Settings.frameMillis - elapsed));
            continue;
          }

          Thread.sleep(1L);
        } catch (InterruptedException e) {
          continue;
        }
      } catch (Exception error) {
        // Any exception inside a frame pauses the loop for one second before the trace is printed,
        // so a failure that repeats cannot spin at full speed.
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        error.printStackTrace();
      }
    }
  }

  public void resetMap() {
    // The flag is cleared before any reset step, so a reset that throws is printed once and not
    // retried every frame.
    this.pendingRedraw = constants[0] != 0;
    mainMenu.enter();

    try {
      // cameraX is set to 100 (constants[14]) before setLayout rebuilds the background for
      // CurrentMap.mapLayout. After that the effect, missile, drop and floating-text lists are
      // emptied and the highlight is dropped. All of these share one try, so the first failure
      // skips the rest.
      GameState.reset();
      World.reset();
      World.clearObjects();
      closeDialog();
      SyncClient9.reset();
      World.setActive(constants[1] != 0);
      World.cameraX = constants[14];
      setLayout(CurrentMap.mapLayout);
      World.effects.removeAllElements();
      World.missiles.removeAllElements();
      World.drops.removeAllElements();
      World.floatingTexts.removeAllElements();
      GameState.highlighted = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void updateFlash() {
    // tickShakeCount goes down only while flashing is true, and the flash ends on the call that
    // takes it below zero. A count of 3 keeps the flash for 4 calls.
    if (isNonZero(flashing ? 1 : 0) && isNegative(tickShakeCount -= constants[1])) {
      flashing = constants[0] != 0;
    }
  }

  public static void scrollStatusBar() {
    // Moves each status bar one pixel right on its own schedule; nothing moves while ready is true
    // or no bar image is loaded.
    if (isZero(ready ? 1 : 0) && isNotNull(statusBar)) {
      int index = constants[0];

      while (!isAtLeast(index, statusX.length)) {
        // Precedence makes the period (index + 2) << 3, so bar 0 moves every 16 ticks and bar 1
        // every 24 ticks.
        if (isZero(tick % (index + constants[4] << constants[15]))) {
          statusX[index] = statusX[index] + constants[1];
          // A bar wraps once its X passes the right edge plus half the bar width, and starts again
          // half a width left of 0. Because paintBackground draws bars with anchor 3 (centered),
          // the bar sits just off-screen on either side.
          if (isAbove(statusX[index], World.viewWidth + (ScaledCanvas.getImageWidth(statusBar) >> constants[1]))) {
            statusX[index] = -(ScaledCanvas.getImageWidth(statusBar) >> constants[1]);
          }
        }

        index++;
      }
    }
  }

  /**
   * Paints the layer behind the current screen. A flash overrides everything. With hudVisible set,
   * art loaded and ready false, one of three layout ranges (0 to 1, 2 to 6, 7 to 16) picks the
   * layers and rows. Otherwise the whole view is filled with hudBackground.
   */
  public static void paintBackground(ScaledCanvas canvas) {
    if (isNonZero(GameScreen3.flashing ? 1 : 0)) {
      // The fill blinks: tick % 10 above 7 gives 0xFFFFFF, so ticks 8 and 9 of every 10 are white
      // and the rest are black.
      if (isAbove(tick % constants[16], constants[17])) {
        canvas.setColor(constants[18]);
      } else {
        canvas.setColor(constants[0]);
      }

      canvas.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
    } else if (isNonZero(hudVisible ? 1 : 0) && isZero(ready ? 1 : 0) && isNotNull(hudImages)) {
      canvas.setColor(hudBackground);
      canvas.fillRect(constants[0], constants[0], World.viewWidth, hudTop);
      if (isNonNegative(layoutMode) && isAtMost(layoutMode, constants[1])) {
        if (isNotNull(hudImages[constants[0]])) {
          // Layouts 0 and 1 use fixed rates and periods. For example, cameraX 100 gives layer 0 an
          // offset of (100 >> 1) % 24 = 2, so its copies start at x = -2 and repeat every 24
          // pixels until they pass viewWidth.
          for (int x = -((World.cameraX >> constants[1]) % constants[19]); !isAtLeast(x, World.viewWidth); x += 24) {
            canvas.drawImage(hudImages[constants[0]], x, hudRowTop, constants[0]);
          }
        }

        if (isNotNull(hudImages[constants[1]])) {
          for (int x = -((World.cameraX >> constants[4]) % constants[19]); !isAtLeast(x, World.viewWidth); x += 24) {
            canvas.drawImage(hudImages[constants[1]], x, hudRow2, constants[0]);
          }
        }

        if (isNotNull(hudImages[constants[15]])) {
          for (int x = -((World.cameraX >> constants[3]) % constants[20]); !isAtLeast(x, World.viewWidth); x += 64) {
            canvas.drawImage(hudImages[constants[15]], x, hudRow4, constants[0]);
          }
        }

        // The end icon and the status bars are drawn before layer 2, so layer 2 at hudRow3 covers
        // them wherever they overlap.
        if (isNotNull(statusBarEnd)) {
          canvas.drawImage(statusBarEnd, iconX, iconY, constants[15]);
        }

        if (isNotNull(statusBar)) {
          for (int index = constants[0]; !isAtLeast(index, constants[4]); index++) {
            canvas.drawImage(statusBar, statusX[index], statusY[index], constants[15]);
          }
        }

        if (isNotNull(hudImages[constants[4]])) {
          for (int x = -((World.cameraX >> constants[15]) % constants[21]); !isAtLeast(x, World.viewWidth); x += 192) {
            canvas.drawImage(hudImages[constants[4]], x, hudRow3, constants[0]);
          }
          return;
        }
      } else if (isAtLeast(layoutMode, constants[4]) && isAtMost(layoutMode, constants[22])) {
        if (isNotNull(statusBarEnd)) {
          canvas.drawImage(statusBarEnd, iconX, iconY, constants[15]);
        }

        if (isNotNull(statusBar)) {
          for (int index = constants[0]; !isAtLeast(index, statusX.length); index++) {
            canvas.drawImage(statusBar, statusX[index], statusY[index], constants[15]);
          }
        }

        // Layout 2 stops after the bars. Layouts 3 to 6 then add layers 3, 2, 1 and 0, back to
        // front, each with the shift and period that setLayout stored for it.
        if (isNotEqual(layoutMode, constants[4])) {
          if (isNotNull(hudImages[constants[15]])) {
            for (int x = -((World.cameraX >> hudShift[constants[15]]) % hudPeriods[constants[15]]);
                !isAtLeast(x, World.viewWidth);
                x += hudPeriods[constants[15]]
            ) {
              canvas.drawImage(hudImages[constants[15]], x, hudRow4, constants[0]);
            }
          }

          if (isNotNull(hudImages[constants[4]])) {
            for (int x = -((World.cameraX >> hudShift[constants[4]]) % hudPeriods[constants[4]]);
                !isAtLeast(x, World.viewWidth);
                x += hudPeriods[constants[4]]
            ) {
              canvas.drawImage(hudImages[constants[4]], x, hudRow3, constants[0]);
            }
          }

          if (isNotNull(hudImages[constants[1]])) {
            for (int x = -((World.cameraX >> hudShift[constants[1]]) % hudPeriods[constants[1]]);
                !isAtLeast(x, World.viewWidth);
                x += hudPeriods[constants[1]]
            ) {
              canvas.drawImage(hudImages[constants[1]], x, hudMiddle, constants[0]);
            }
          }

          if (isNotNull(hudImages[constants[0]])) {
            for (int x = -((World.cameraX >> hudShift[constants[0]]) % hudPeriods[constants[0]]);
                !isAtLeast(x, World.viewWidth);
                x += hudPeriods[constants[0]]
            ) {
              canvas.drawImage(hudImages[constants[0]], x, hudBottom, constants[0]);
            }
            return;
          }
        }
      } else if (isAtLeast(layoutMode, constants[17]) && isAtMost(layoutMode, constants[23])) {
        canvas.setColor(hudBackground);
        canvas.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
        if (isNotEqual(layoutMode, constants[24]) && isNotNull(hudImages[constants[15]])) {
          for (int x = -((World.cameraX >> hudShift[constants[15]]) % hudPeriods[constants[15]]);
              !isAtLeast(x, World.viewWidth);
              x += hudPeriods[constants[15]]
          ) {
            // Layouts 11 and 12 pin layer 3 to the bottom edge, at viewHeight minus its height,
            // instead of hudRow4.
            if (isNotEqual(layoutMode, constants[25]) && isNotEqual(layoutMode, constants[26])) {
              canvas.drawImage(hudImages[constants[15]], x, hudRow4, constants[0]);
            } else {
              canvas.drawImage(
                  hudImages[constants[15]],
                  x,
                  World.viewHeight - ScaledCanvas.getImageHeight(hudImages[constants[15]]),
                  constants[0]
              );
            }
          }
        }

        if (isNotEqual(layoutMode, constants[24])
            && isNotEqual(layoutMode, constants[25])
            && isNotEqual(layoutMode, constants[26])
            && isNotNull(hudImages[constants[4]])) {
          // On map 45 (constants[27]) layer 2 is drawn once at x = viewWidth, with a top-left
          // anchor, instead of being tiled.
          if (!isEqual(CurrentMap.mapId, constants[27])) {
            for (int x = -((World.cameraX >> hudShift[constants[4]]) % hudPeriods[constants[4]]);
                !isAtLeast(x, World.viewWidth);
                x += hudPeriods[constants[4]]
            ) {
              // Layout 14 draws layer 2 twelve pixels lower than hudRow3.
              if (isEqual(layoutMode, constants[2])) {
                canvas.drawImage(hudImages[constants[4]], x, hudRow3 + constants[26], constants[0]);
              } else {
                canvas.drawImage(hudImages[constants[4]], x, hudRow3, constants[0]);
              }
            }
          } else {
            canvas.drawImage(hudImages[constants[4]], World.viewWidth, hudRow3, constants[0]);
          }
        }

        // Layer 1 is left out for layouts 11 and 12 and on map 52.
        if (isNotEqual(layoutMode, constants[25])
            && isNotEqual(layoutMode, constants[26])
            && isNotNull(hudImages[constants[1]])
            && isNotEqual(CurrentMap.mapId, constants[28])) {
          for (int x = -((World.cameraX >> hudShift[constants[1]]) % hudPeriods[constants[1]]);
              !isAtLeast(x, World.viewWidth);
              x += hudPeriods[constants[1]]
          ) {
            canvas.drawImage(hudImages[constants[1]], x, hudMiddle, constants[0]);
          }
        }

        // On maps 45 and 55 a solid band is painted from 20 pixels below hudBottom downward,
        // before layer 0.
        if (!isNotEqual(CurrentMap.mapId, constants[27]) || isEqual(CurrentMap.mapId, constants[29])) {
          canvas.setColor(constants[30]);
          canvas.fillRect(constants[0], hudBottom + constants[31], World.viewWidth, World.viewHeight);
        }

        if (isNotNull(hudImages[constants[0]])) {
          for (int x = -((World.cameraX >> hudShift[constants[0]]) % hudPeriods[constants[0]]);
              !isAtLeast(x, World.viewWidth);
              x += hudPeriods[constants[0]]
          ) {
            canvas.drawImage(hudImages[constants[0]], x, hudBottom, constants[0]);
          }
        }

        if (isNotNull(statusBar)) {
          // Layouts 13 and 15 draw both status bars 130 pixels higher than statusY; every other
          // layout in this range uses statusY as it is.
          if (isNotEqual(layoutMode, constants[32]) && isNotEqual(layoutMode, constants[9])) {
            for (int index = constants[0]; !isAtLeast(index, constants[4]); index++) {
              canvas.drawImage(statusBar, statusX[index], statusY[index], constants[15]);
            }
            return;
          }

          for (int index = constants[0]; !isAtLeast(index, constants[4]); index++) {
            canvas.drawImage(statusBar, statusX[index], statusY[index] - constants[33], constants[15]);
          }
        }
      }
    } else {
      // Reached when not flashing and the HUD is hidden, ready is true or no layer images exist: a
      // plain fill in hudBackground.
      canvas.setColor(hudBackground);
      canvas.fillRect(constants[0], constants[0], World.viewWidth, World.viewHeight);
    }
  }

  public static void clearBackground() {
    // With hudImages null, paintBackground falls back to its plain fill and draws no bars until
    // setLayout loads art again.
    hudImages = null;
    statusBar = null;
    statusBarEnd = null;
  }

  /**
   * Stores layout, picks its per-layer offsets and parallax shifts, loads its layer and status-bar
   * images unless ready is true, then works out every row Y, the vertical shift, and the icon and
   * bar positions that paintBackground reads. When ready is true no layer art loads, so hudImages
   * keeps whatever it held before.
   */
  public static void setLayout(int layout) {
    int middleOffset = constants[0];
    int row3Offset = constants[0];
    int row4Offset = constants[0];
    layoutMode = layout;
    // Extra pixels added to rows in the stacking step below: layout 4 adds 9 to the middle row and
    // 6 to row 3, layout 6 adds 12, layout 9 adds 16, 10 and 6, and layout 13 adds 60.
    switch (layout) {
      case 4:
        middleOffset = constants[34];
        row3Offset = constants[22];
        break;
      case 6:
        middleOffset = constants[26];
        break;
      case 9:
        middleOffset = constants[23];
        row3Offset = constants[16];
        row4Offset = constants[22];
        break;
      case 13:
        middleOffset = constants[12];
        break;
      default:
        break;
    }

    // parallax shift per background layer; other layouts keep the previous one
    switch (layout) {
      // Layouts 5 and 10 move every layer at half the camera speed. The layouts in the next group
      // use shifts 1 to 4, so layer 3 moves at one sixteenth of the camera speed.
      case 5:
      case 10: {
        int[] shifts = new int[constants[3]];
        shifts[constants[0]] = constants[1];
        shifts[constants[1]] = constants[1];
        shifts[constants[4]] = constants[1];
        shifts[constants[15]] = constants[1];
        hudShift = shifts;
        break;
      }
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 8:
      case 9:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16: {
        int[] shifts = new int[constants[3]];
        shifts[constants[0]] = constants[1];
        shifts[constants[1]] = constants[4];
        shifts[constants[4]] = constants[15];
        shifts[constants[15]] = constants[3];
        hudShift = shifts;
        break;
      }
      default:
        break;
    }

    // layout must be a valid index into Backgrounds.backgroundColors, and this line runs outside
    // the try.
    hudBackground = Backgrounds.backgroundColors[layoutMode];

    try {
      if (isZero(GameScreen3.ready ? 1 : 0)) {
        hudImages = new Image[constants[3]];
        hudPeriods = new int[constants[3]];
        int layer = constants[0];

        while (!isAtLeast(layer, constants[3])) {
          try {
            // A -1 in Backgrounds.layerImages marks a layer that the layout does not use; its slot
            // stays null and its period stays 0. A load failure for one layer is printed and the
            // loop goes on to the next layer.
            if (isNotEqual(Backgrounds.layerImages[layoutMode][layer], constants[5])) {
              hudImages[layer] = loadImage(
                  String.valueOf(new StringBuilder(StringCipher.decode("")).append(layer).append(Backgrounds.layerImages[layoutMode][layer]).append(StringCipher.decode("")))
              );
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

          if (isNotNull(hudImages[layer])) {
            hudPeriods[layer] = ScaledCanvas.getImageWidth(hudImages[layer]);
          }

          layer++;
        }

        // Layout 10 swaps in its own images for layers 1 and 2; layout 12 does the same for layer
        // 3. Their periods are taken again from the new widths.
        if (isEqual(layoutMode, constants[16])) {
          hudImages[constants[1]] = loadImage(StringCipher.decode(""));
          hudImages[constants[4]] = loadImage(StringCipher.decode(""));
          hudPeriods[constants[1]] = ScaledCanvas.getImageWidth(hudImages[constants[1]]);
          hudPeriods[constants[4]] = ScaledCanvas.getImageWidth(hudImages[constants[4]]);
        }

        if (isEqual(layoutMode, constants[26])) {
          hudImages[constants[15]] = loadImage(StringCipher.decode(""));
          hudPeriods[constants[15]] = ScaledCanvas.getImageWidth(hudImages[constants[15]]);
        }

        // Layouts 14, 15 and 16 set hudBottom and hudMiddle from screenHeight here. Without
        // pointer events, layout 14 lifts the bottom row by 45 and layout 16 by 40. Layouts 15 and
        // 16 then add 100 to the middle row.
        if (isEqual(layoutMode, constants[2])) {
          if (isNonZero(pointerSupported ? 1 : 0)) {
            hudBottom = screenHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]);
            hudMiddle = hudBottom - ScaledCanvas.getImageHeight(hudImages[constants[1]]);
          } else {
            hudBottom = screenHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]) - constants[27];
            hudMiddle = hudBottom - ScaledCanvas.getImageHeight(hudImages[constants[1]]);
          }
        }

        if (isEqual(layoutMode, constants[9]) && isNonZero(pointerSupported ? 1 : 0)) {
          hudBottom = screenHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]);
          hudMiddle = hudBottom - ScaledCanvas.getImageHeight(hudImages[constants[1]]) + constants[14];
        }

        if (isEqual(layoutMode, constants[23])) {
          if (isNonZero(pointerSupported ? 1 : 0)) {
            hudBottom = screenHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]);
            hudMiddle = hudBottom - ScaledCanvas.getImageHeight(hudImages[constants[1]]) + constants[14];
          } else {
            hudBottom = screenHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]) - constants[35];
            hudMiddle = hudBottom - ScaledCanvas.getImageHeight(hudImages[constants[1]]) + constants[14];
          }
        }
      }

      // Layouts 0 to 2 load both status-bar images; every other layout starts with none.
      if (isNonNegative(layoutMode) && isAtMost(layoutMode, constants[1])) {
        statusBar = loadImage(StringCipher.decode(""));
        statusBarEnd = loadImage(StringCipher.decode(""));
      } else {
        statusBar = null;
        statusBarEnd = null;
      }

      if (isEqual(layoutMode, constants[4])) {
        statusBar = loadImage(StringCipher.decode(""));
        statusBarEnd = loadImage(StringCipher.decode(""));
      }

      // Layouts 7, 11 and 12 load a status bar except on map 20, where none is shown.
      if (!isNotEqual(layoutMode, constants[17])
          || !isNotEqual(layoutMode, constants[25])
          || isEqual(layoutMode, constants[26])) {
        if (isEqual(CurrentMap.mapId, constants[31])) {
          statusBar = null;
        } else {
          statusBar = loadImage(StringCipher.decode(""));
        }
      }

      // Layouts 13 and 15 load a status bar as well; paintBackground draws theirs 130 pixels
      // higher.
      if (!isNotEqual(layout, constants[32]) || isEqual(layout, constants[9])) {
        statusBar = loadImage(StringCipher.decode(""));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The HUD counts as visible only when the art was allowed to load, that is when ready is
    // false.
    hudVisible = constants[0] != 0;
    if (isZero(GameScreen3.ready ? 1 : 0)) {
      hudVisible = constants[1] != 0;
      if (isNotNull(hudImages[constants[0]])
          && isNotNull(hudImages[constants[1]])
          && isNotNull(hudImages[constants[4]])) {
        // hudTop sits 11 pixels below the top of the three lowest layers. For example, viewHeight
        // 320 with layers 40, 30 and 50 tall gives 320 - 120 + 11 = 211.
        hudTop = World.viewHeight
            - (
                ScaledCanvas.getImageHeight(hudImages[constants[0]])
                    + ScaledCanvas.getImageHeight(hudImages[constants[1]])
                    + ScaledCanvas.getImageHeight(hudImages[constants[4]])
            )
            + constants[25];
      }

      // The default rows stack upward from the bottom: row 0 at the bottom edge, row 2 above it,
      // and rows 3 and 4 both measured from row 2, row 4 with 10 more pixels of gap.
      if (isNotNull(hudImages[constants[0]])) {
        hudRowTop = World.viewHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]);
      }

      if (isNotNull(hudImages[constants[1]])) {
        hudRow2 = hudRowTop - ScaledCanvas.getImageHeight(hudImages[constants[1]]);
      }

      if (isNotNull(hudImages[constants[4]])) {
        hudRow3 = hudRow2 - ScaledCanvas.getImageHeight(hudImages[constants[4]]);
      }

      if (isNotNull(hudImages[constants[15]])) {
        hudRow4 = hudRow2 - ScaledCanvas.getImageHeight(hudImages[constants[15]]) - constants[16];
      }

      // Layouts 2 to 13 restack from the bottom with the offsets chosen above. For example,
      // viewHeight 320 with layers 0 and 1 each 40 tall and layout 4 gives hudBottom 280 and
      // hudMiddle 280 - 40 + 9 = 249. hudTop then becomes the top of layer 3. These layouts read
      // hudImages[0] without a null check.
      if (isAtLeast(layoutMode, constants[4]) && isAtMost(layoutMode, constants[32])) {
        int rowY;
        hudBottom = rowY = World.viewHeight - ScaledCanvas.getImageHeight(hudImages[constants[0]]);
        if (isNotNull(hudImages[constants[1]])) {
          rowY = rowY - ScaledCanvas.getImageHeight(hudImages[constants[1]]) + middleOffset;
        }

        hudMiddle = rowY;
        if (isNotNull(hudImages[constants[15]])) {
          rowY = rowY - ScaledCanvas.getImageHeight(hudImages[constants[15]]) + row4Offset;
        }

        hudRow4 = rowY;
        hudTop = rowY;
        if (isNotNull(hudImages[constants[4]])) {
          hudRow3 = hudMiddle - ScaledCanvas.getImageHeight(hudImages[constants[4]]) + row3Offset;
        }

        // Layout 2 pushes hudTop to the full screen height, so the top band filled by
        // paintBackground covers the whole view.
        if (isEqual(layoutMode, constants[4])) {
          hudTop = screenHeight;
        }
      }
    }

    int shift;
    // The shift lowers the rows whenever the reference row sits above two thirds of the view. For
    // example, viewHeight 300 with hudMiddle 150 gives a shift of 200 - 150 = 50; a reference row
    // at 250 would give -50, which is clamped to 0.
    if (isAtLeast(layoutMode, constants[4]) && isAtMost(layoutMode, constants[26])) {
      shift = constants[4] * World.viewHeight / constants[15] - hudMiddle;
    } else {
      shift = constants[4] * World.viewHeight / constants[15] - hudRow2;
    }

    if (isNegative(shift)) {
      shift = constants[0];
    }

    if (isEqual(CurrentMap.mapId, constants[36]) && isEqual(CurrentMap.mapId, constants[37])) {
      hudBottom += shift;
    }

    // Only layouts 2 to 6 move hudMiddle; the other rows below all move by the same amount.
    if (isAtLeast(layoutMode, constants[4]) && isAtMost(layoutMode, constants[22])) {
      hudMiddle += shift;
    }

    hudTop += shift;
    hudRowTop += shift;
    hudRow2 += shift;
    hudRow3 += shift;
    hudRow4 += shift;
    // Icon and bar positions follow the shifted hudTop. For example, viewWidth 240 and hudTop 200
    // put the icon at (180, 66) and the two bars at (80, 92) and (160, 108).
    iconX = constants[15] * World.viewWidth / constants[3];
    iconY = hudTop / constants[15];
    statusX = new int[constants[4]];
    statusY = new int[constants[4]];
    statusX[constants[0]] = World.viewWidth / constants[15];
    statusY[constants[0]] = hudTop / constants[4] - constants[24];
    statusX[constants[1]] = constants[4] * World.viewWidth / constants[15];
    statusY[constants[1]] = hudTop / constants[4] + constants[24];
    // Layout 2 replaces the two bars with five, spread around the top half, and sets the icon at
    // one fifth of hudTop.
    if (isEqual(layoutMode, constants[4])) {
      iconY = hudTop / constants[11];
      statusX = new int[constants[11]];
      statusY = new int[constants[11]];
      statusX[constants[0]] = World.viewWidth / constants[15];
      statusY[constants[0]] = hudTop / constants[15] - constants[38];
      statusX[constants[1]] = constants[15] * World.viewWidth / constants[3];
      statusY[constants[1]] = hudTop / constants[15] + constants[26];
      statusX[constants[4]] = World.viewWidth / constants[15] - constants[9];
      statusY[constants[4]] = hudTop / constants[15] + constants[26];
      statusX[constants[15]] = World.viewWidth / constants[9];
      statusY[constants[15]] = hudTop / constants[4] + constants[26];
      statusX[constants[3]] = constants[4] * World.viewWidth / constants[15] + constants[39];
      statusY[constants[3]] = hudTop / constants[15] + constants[26];
    }

    // These overrides run after the shift was added, so their rows stay unshifted: layout 8 sets
    // both bottom rows to 50 above World.baseY, layout 10 sets row 4 right above row 3, and
    // layouts 11 and 12 set row 4 to 0.
    if (isZero(GameScreen3.ready ? 1 : 0)) {
      if (isEqual(layoutMode, constants[24])) {
        hudBottom = hudMiddle = World.baseY - constants[40];
      }

      if (isEqual(layoutMode, constants[16]) && isNotNull(hudImages[constants[15]])) {
        hudRow4 = hudRow3 - ScaledCanvas.getImageHeight(hudImages[constants[15]]);
      }

      if (!isNotEqual(layoutMode, constants[25]) || isEqual(layoutMode, constants[26])) {
        hudRow4 = constants[0];
      }
    }
  }

  /**
   * Records the time, and the key itself when it is one that lastKey keeps. An open dialog takes
   * the key by itself. Otherwise currentScreen.onEvent sees it first, and the key is then mapped
   * to one of the 14 slots, raising both the held flag and the one-shot flag.
   */
  @Override
  protected final void keyPressed(int key) {
    lastInputMillis = System.currentTimeMillis();
    // lastKey keeps codes 48 to 57 and 65 to 122, plus 10, 8, 13 and 32; any other code leaves the
    // previous value.
    if (isAtLeast(key, constants[36]) && !isAbove(key, constants[41])
        || isAtLeast(key, constants[42]) && !isAbove(key, constants[43])
        || !isNotEqual(key, constants[16])
        || !isNotEqual(key, constants[24])
        || !isNotEqual(key, constants[32])
        || isEqual(key, constants[44])) {
      lastKey = key;
    }

    if (!isNotNull(activeDialog)) {
      currentScreen.onEvent(key);
      // Codes -39 and -2 set slot 8. Further down, -38 and -1 set slot 2, -22 and -7 set slot 13,
      // and -21 and -6 set slot 12. Each of these returns before the digit-key chain, with no
      // screen conditions.
      if (!isNotEqual(key, -(1 ^ 0x26)) || !isNotEqual(key, -"  ".length())) {
        if (isNonZero(currentScreen instanceof World ? 1 : 0)) {
          GameState.getInstance();
        }

        keyState[constants[24]] = constants[1] != 0;
        keyPressed[constants[24]] = constants[1] != 0;
        return;
      }

      if (!isNotEqual(key, -(0x30 ^ 0x16)) || !isNotEqual(key, -" ".length())) {
        if (isNonZero(currentScreen instanceof World ? 1 : 0)) {
          GameState.getInstance();
        }

        keyState[constants[4]] = constants[1] != 0;
        keyPressed[constants[4]] = constants[1] != 0;
        return;
      }

      if (!isNotEqual(key, -(0x22 ^ 0x34)) || !isNotEqual(key, -(0xa7 ^ 0xa0))) {
        keyState[constants[32]] = constants[1] != 0;
        keyPressed[constants[32]] = constants[1] != 0;
        return;
      }

      if (!isNotEqual(key, -(0x9e ^ 0x8b)) || !isNotEqual(key, -(0x3c ^ 0x3a))) {
        keyState[constants[26]] = constants[1] != 0;
        keyPressed[constants[26]] = constants[1] != 0;
        return;
      }

      // Codes -5 and 10 set slot 5, the slot that code 53 also sets.
      if (!isNotEqual(key, -(0x9a ^ 0x9f)) || !isNotEqual(key, (4 ^ 1) << " ".length())) {
        // fire: walk towards the current target
        if (isZero(World.isPlaying() ? 1 : 0)
            && isZero(popupMenu.active ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
          if (isNotNull(GameState.getInstance().followTarget)) {
            // If there is a follow target it wins, but it is walked to only when it is more than
            // 50 tiles away on either axis. The selected unit, then the selected item, then the
            // target point are tried only when there is no follow target.
            if (!isAtMost(Math.abs(GameState.getInstance().followTarget.tileX - GameState.getInstance().tileX), constants[40])
                || isAbove(Math.abs(GameState.getInstance().followTarget.tileY - GameState.getInstance().tileY), constants[40])) {
              GameState.walkTo(GameState.getInstance().followTarget.tileX, GameState.getInstance().followTarget.tileY);
            }
          } else if (isNotNull(GameState.getInstance().selectedUnit)) {
            GameState.walkTo(GameState.getInstance().selectedUnit.tileX, GameState.getInstance().selectedUnit.tileY);
          } else if (isNotNull(GameState.getInstance().selectedItem)) {
            GameState.walkTo(GameState.getInstance().selectedItem.col, GameState.getInstance().selectedItem.row);
          } else if (isNotNull(GameState.getInstance().targetPoint)) {
            GameState.walkTo(GameState.getInstance().targetPoint.x, GameState.getInstance().targetPoint.y);
          }
        }

        if (isNonZero(currentScreen instanceof World ? 1 : 0)) {
          GameState.getInstance();
        }

        keyState[constants[11]] = constants[1] != 0;
        keyPressed[constants[11]] = constants[1] != 0;
        return;
      }

      // Code -4 sets slot 6 and code -3 sets slot 4, the same slots as codes 54 and 52.
      if (!isNotEqual(key, -(0x34 ^ 0x30))) {
        if (isNonZero(currentScreen instanceof World ? 1 : 0)) {
          GameState.getInstance();
        }

        keyState[constants[22]] = constants[1] != 0;
        keyPressed[constants[22]] = constants[1] != 0;
        return;
      }

      if (!isNotEqual(key, -"   ".length())) {
        if (isNonZero(currentScreen instanceof World ? 1 : 0)) {
          GameState.getInstance();
        }

        keyState[constants[3]] = constants[1] != 0;
        keyPressed[constants[3]] = constants[1] != 0;
        return;
      }

      // In MIDP, KEY_POUND is 35, KEY_STAR 42 and KEY_NUM0 to KEY_NUM9 are 48 to 57; they map to
      // slots 11, 10 and 0 to 9. Keys 1 to 6 and 8 register only while World.instance is current,
      // inputEnabled is true and loggedIn is false. Keys 2, 4, 6 and 8 also need World.moveLocked
      // to be false.
      if (!isNotEqual(key, 0x3e ^ 0x1d)) {
        keyState[constants[25]] = constants[1] != 0;
        keyPressed[constants[25]] = constants[1] != 0;
      } else if (!isNotEqual(key, (0x9c ^ 0x89) << " ".length())) {
        keyState[constants[16]] = constants[1] != 0;
        keyPressed[constants[16]] = constants[1] != 0;
      } else if (!isNotEqual(key, "   ".length() << (" ".length() << (" ".length() << " ".length())))) {
        keyState[constants[0]] = constants[1] != 0;
        keyPressed[constants[0]] = constants[1] != 0;
      } else if (!isNotEqual(key, 0x6a ^ 0x5b)) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
          keyState[constants[1]] = constants[1] != 0;
          keyPressed[constants[1]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, (0x6f ^ 0x76) << " ".length())) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)
            && isZero(World.moveLocked ? 1 : 0)) {
          keyState[constants[4]] = constants[1] != 0;
          keyPressed[constants[4]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, 0x5c ^ 0x6f)) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
          keyState[constants[15]] = constants[1] != 0;
          keyPressed[constants[15]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, (3 ^ 0xe) << (" ".length() << " ".length()))) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)
            && isZero(World.moveLocked ? 1 : 0)) {
          keyState[constants[3]] = constants[1] != 0;
          keyPressed[constants[3]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, 0x4c ^ 0x79)) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)
            && isZero(World.moveLocked ? 1 : 0)) {
          keyState[constants[11]] = constants[1] != 0;
          keyPressed[constants[11]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, (0x1b ^ 0) << " ".length())) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)
            && isZero(World.moveLocked ? 1 : 0)) {
          keyState[constants[22]] = constants[1] != 0;
          keyPressed[constants[22]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, 0xa6 ^ 0x91)) {
        keyState[constants[17]] = constants[1] != 0;
        keyPressed[constants[17]] = constants[1] != 0;
      } else if (!isNotEqual(key, (0x73 ^ 0x74) << "   ".length())) {
        if (isSame(currentScreen, World.instance)
            && isNonZero(inputEnabled ? 1 : 0)
            && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)
            && isZero(World.moveLocked ? 1 : 0)) {
          keyState[constants[24]] = constants[1] != 0;
          keyPressed[constants[24]] = constants[1] != 0;
        }
      } else if (!isNotEqual(key, 0x91 ^ 0xa8)) {
        keyState[constants[34]] = constants[1] != 0;
        keyPressed[constants[34]] = constants[1] != 0;
      }
    } else {
      // The dialog gets the key, and lastKey is set to 0 so that no screen acts on it afterwards.
      activeDialog.applyState(key);
      lastKey = constants[0];
    }
  }

  /**
   * Clears the held flag with the same code-to-slot mapping as keyPressed, and for most slots
   * raises keyReleased. Codes -39, -2, -38, -1, -4 and -3 clear only the held flag. Releases of
   * keys 1 to 6 and 8 count only under the same screen, inputEnabled and loggedIn conditions as in
   * keyPressed; World.moveLocked is not checked here.
   */
  @Override
  protected final void keyReleased(int key) {
    lastKey = constants[0];
    if (!isNotEqual(key, -(0x3c ^ 0x1b)) || !isNotEqual(key, -"  ".length())) {
      keyState[constants[24]] = constants[0] != 0;
    } else if (!isNotEqual(key, -(0x16 ^ 0x30)) || !isNotEqual(key, -" ".length())) {
      keyState[constants[4]] = constants[0] != 0;
    } else if (!isNotEqual(key, -(2 ^ 0x14)) || !isNotEqual(key, -(0x6b ^ 0x6c))) {
      keyState[constants[32]] = constants[0] != 0;
      keyReleased[constants[32]] = constants[1] != 0;
    } else if (!isNotEqual(key, -(0xa2 ^ 0xb7)) || !isNotEqual(key, -(0x90 ^ 0x96))) {
      keyState[constants[26]] = constants[0] != 0;
      keyReleased[constants[26]] = constants[1] != 0;
    } else if (!isNotEqual(key, -(0xb7 ^ 0xb2)) || !isNotEqual(key, (0xc3 ^ 0xc6) << " ".length())) {
      keyState[constants[11]] = constants[0] != 0;
      keyReleased[constants[11]] = constants[1] != 0;
    } else if (!isNotEqual(key, -(0x6a ^ 0x6e))) {
      keyState[constants[22]] = constants[0] != 0;
    } else if (!isNotEqual(key, -"   ".length())) {
      keyState[constants[3]] = constants[0] != 0;
    } else if (!isNotEqual(key, 0x24 ^ 7)) {
      keyState[constants[25]] = constants[0] != 0;
      keyReleased[constants[25]] = constants[1] != 0;
    } else if (!isNotEqual(key, (0x1c ^ 9) << " ".length())) {
      keyState[constants[16]] = constants[0] != 0;
      keyReleased[constants[16]] = constants[1] != 0;
    } else if (!isNotEqual(key, "   ".length() << (" ".length() << (" ".length() << " ".length())))) {
      keyState[constants[0]] = constants[0] != 0;
      keyReleased[constants[0]] = constants[1] != 0;
    } else if (!isNotEqual(key, 0xb8 ^ 0x89)) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[1]] = constants[0] != 0;
        keyReleased[constants[1]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, (0x8d ^ 0x94) << " ".length())) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[4]] = constants[0] != 0;
        keyReleased[constants[4]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, 0x76 ^ 0x45)) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[15]] = constants[0] != 0;
        keyReleased[constants[15]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, (0xaa ^ 0xa7) << (" ".length() << " ".length()))) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[3]] = constants[0] != 0;
        keyReleased[constants[3]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, 0xa4 ^ 0x91)) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[11]] = constants[0] != 0;
        keyReleased[constants[11]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, (0xab ^ 0xb0) << " ".length())) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[22]] = constants[0] != 0;
        keyReleased[constants[22]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, 0x1a ^ 0x2d)) {
      keyState[constants[17]] = constants[0] != 0;
      keyReleased[constants[17]] = constants[1] != 0;
    } else if (!isNotEqual(key, (0x43 ^ 0x44) << "   ".length())) {
      if (isSame(currentScreen, World.instance)
          && isNonZero(inputEnabled ? 1 : 0)
          && isZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
        keyState[constants[24]] = constants[0] != 0;
        keyReleased[constants[24]] = constants[1] != 0;
      }
    } else if (!isNotEqual(key, 0xac ^ 0x95)) {
      keyState[constants[34]] = constants[0] != 0;
      keyReleased[constants[34]] = constants[1] != 0;
    }
  }

  /**
   * dragged turns false once the pointer has moved at least 10 pixels from the press point on
   * either axis. It then stays false until the next press.
   */
  @Override
  protected final void pointerDragged(int x, int y) {
    if (!isBelow(GameUtil.absValue(x - pointerStartX), constants[16])
        || isAtLeast(GameUtil.absValue(y - pointerStartY), constants[16])) {
      dragged = constants[0] != 0;
    }

    pointerX = x;
    pointerY = y;
    // touchIndex cycles 1, 2, 3, 0 across the four history slots, and each slot gets a new
    // TouchPoint.
    if (isAbove(touchIndex += constants[1], constants[15])) {
      touchIndex = constants[0];
    }

    touchHistory[touchIndex] = new TouchPoint(x, y);
  }

  /**
   * True once at least 800 ms have passed since the last key press or pointer press.
   */
  public static boolean inputIdle() {
    if (isNonNegative(compareTimeB(System.currentTimeMillis() - lastInputMillis, 800L))) {
      return constants[1] != 0;
    } else {
      return constants[0] != 0;
    }
  }

  /**
   * A press sets pointerDown and dragged, and stores the start point that pointerDragged measures
   * movement from.
   */
  @Override
  protected final void pointerPressed(int x, int y) {
    pointerDown = constants[1] != 0;
    dragged = constants[1] != 0;
    lastInputMillis = System.currentTimeMillis();
    pointerStartX = x;
    pointerStartY = y;
    pointerX = x;
    pointerY = y;
  }

  /**
   * released stays true until clearPressed, so the hit tests still match at the release point
   * after pointerDown has gone false. pressedSoftKey is set to -1.
   */
  @Override
  protected final void pointerReleased(int x, int y) {
    pointerDown = constants[0] != 0;
    released = constants[1] != 0;
    GameRunner.pressedSoftKey = constants[5];
    pointerX = x;
    pointerY = y;
  }

  /**
   * Tests in world coordinates by adding the camera to the pointer. Both edges count: with cameraX
   * 100 and pointerX 5, worldX is 105, which hits left 100 with width 5 but not left 106. No hit
   * is possible unless the pointer is down or has just been released.
   */
  public static boolean hitTestWorld(int left, int top, int width, int height) {
    int worldX = pointerX + World.cameraX;
    int worldY = World.cameraY + pointerY;
    return isZero(pointerDown ? 1 : 0) && isZero(released ? 1 : 0) ? constants[0] != 0
        : (isAtLeast(worldX, left) && isAtMost(worldX, left + width) && isAtLeast(worldY, top) && isAtMost(worldY, top + height))
            ? constants[1] != 0
            : constants[0] != 0;
  }

  /**
   * Same test as hitTestWorld, with the scroll view's origin in place of the camera.
   */
  public static boolean hitTestScrolled(int left, int top, int width, int height, MapScreen scroll) {
    int scrolledX = pointerX + scroll.originX;
    int scrolledY = scroll.originY + pointerY;
    return isZero(pointerDown ? 1 : 0) && isZero(released ? 1 : 0) ? constants[0] != 0
        : (isAtLeast(scrolledX, left) && isAtMost(scrolledX, left + width) && isAtLeast(scrolledY, top) && isAtMost(scrolledY, top + height))
            ? constants[1] != 0
            : constants[0] != 0;
  }

  /**
   * Same test in raw screen coordinates; isPointerIn computes the same answer.
   */
  public static boolean hitTestScreen(int left, int top, int width, int height) {
    return isZero(pointerDown ? 1 : 0) && isZero(released ? 1 : 0) ? constants[0] != 0
        : (isAtLeast(pointerX, left) && isAtMost(pointerX, left + width) && isAtLeast(pointerY, top) && isAtMost(pointerY, top + height))
            ? constants[1] != 0
            : constants[0] != 0;
  }

  /**
   * Only the one-shot flags and released are cleared. keyState, which tracks keys still held, is
   * untouched; clearKeyState resets that.
   */
  public static void clearPressed() {
    int index = constants[0];

    while (!isAtLeast(index, constants[2])) {
      keyPressed[index] = constants[0] != 0;
      index++;
    }

    released = constants[0] != 0;
  }

  /**
   * Drops every held flag, so a key held across this call counts as up until it is pressed again.
   */
  public static void clearKeyState() {
    int index = constants[0];

    while (!isAtLeast(index, constants[2])) {
      keyState[index] = constants[0] != 0;
      index++;
    }
  }

  /**
   * Draws the current screen unless an overlay is shown, then the screen-space layers on top. Any
   * exception is swallowed, so a failed frame stays inside paint and run goes on.
   */
  @Override
  protected final void paint(Graphics graphics) {
    this.painter.graphics = graphics;

    try {
      if (isNotNull(currentScreen) && isZero(overlayVisible ? 1 : 0)) {
        currentScreen.render(this.painter);
        this.painter.setClip(constants[0], constants[0], screenWidth, screenHeight);
      }

      // Undoes any translation the screen's render left on the painter and resets the clip, so
      // what follows is drawn in screen coordinates over the full view.
      this.painter.translate(-this.painter.getOriginX(), -this.painter.getOriginY());
      this.painter.setClip(constants[0], constants[0], screenWidth, screenHeight);
      // SyncClient9 draws first, then the dialog or else the popup, then World.paintOverlay over
      // them.
      SyncClient9.draw(this.painter);
      if (isNotNull(activeDialog)) {
        activeDialog.draw(this.painter);
      } else if (isNonZero(popupMenu.active ? 1 : 0)) {
        popupMenu.render(this.painter);
      }

      World.paintOverlay(this.painter);
      // While the countdown runs, a timed notice with the seconds is laid out again on every
      // frame.
      if (!isPositive(secondsLeft)) {
        return;
      }

      showTimedNotice(String.valueOf(new StringBuilder(StringCipher.decode("")).append(secondsLeft).append(StringCipher.decode(""))));
    } catch (Exception e) {
    }
  }

  public static void closeDialog() {
    // Both forms get their maximum input length set back to 500 (constants[45]) before the dialog
    // reference is dropped.
    if (isNotNull(nameForm)) {
      nameForm.panel.setMaxLength(constants[45]);
    }

    if (isNotNull(numberForm)) {
      numberForm.firstField.setMaxLength(constants[45]);
      numberForm.secondField.setMaxLength(constants[45]);
    }

    activeDialog = null;
  }

  public static void showMessage(String text) {
    // The single OK button sits in the middle slot with action 8882 (constants[46]), which deliver
    // handles by closing the dialog.
    dialogManager.layout(text, null, new ScreenItem(Labels.okText, instance, constants[46], null), null);
    activeDialog = dialogManager;
  }

  /**
   * With no buttons, this message leaves only by code that clears activeDialog.
   */
  public static void showPlainMessage(String text) {
    dialogManager.layout(text, null, null, null);
    activeDialog = dialogManager;
  }

  /**
   * Same as showMessage but with the dismiss label, and with hasIcon set after layout.
   */
  public static void showModalMessage(String text) {
    dialogManager.layout(text, null, new ScreenItem(Labels.dismissText, instance, constants[46], null), null);
    activeDialog = dialogManager;
    dialogManager.hasIcon = constants[1] != 0;
  }

  public static void showWait() {
    showModalMessage(Labels.waitText);
  }

  /**
   * timer is set to 500 before layout; this method, showWaitTimed and showTimedNotice all lay out
   * without buttons and set hasIcon.
   */
  public static void showTimedMessage(String text) {
    dialogManager.timer = constants[45];
    dialogManager.layout(text, null, null, null);
    activeDialog = dialogManager;
    dialogManager.hasIcon = constants[1] != 0;
  }

  public static void showWaitTimed() {
    dialogManager.timer = constants[45];
    dialogManager.layout(Labels.waitText, null, null, null);
    activeDialog = dialogManager;
    dialogManager.hasIcon = constants[1] != 0;
  }

  public static void showTimedNotice(String text) {
    dialogManager.timer = constants[45];
    dialogManager.layout(text, null, null, null);
    activeDialog = dialogManager;
    dialogManager.hasIcon = constants[1] != 0;
  }

  /**
   * The OK button carries action 8881 (constants[47]) with data, which deliver passes to
   * NetworkClient4.launchUrl. Cancel uses 8882 and only closes the dialog.
   */
  public final void showConfirm(String okLabel, String cancelLabel, String data, String text) {
    dialogManager.layout(
        text,
        new ScreenItem(okLabel, this, constants[47], data),
        null,
        new ScreenItem(cancelLabel, this, constants[46], null)
    );
    activeDialog = dialogManager;
  }

  /**
   * The id and value are packed into one list, id at index 0 and value at index 1, because
   * deliver's 8883 case (constants[48]) reads them back in that order and calls
   * NetworkClient4.sendCommand.
   */
  public final void showShortConfirm(String okLabel, String cancelLabel, short id, String value, String text) {
    ServerResponses args;
    (args = new ServerResponses()).addElement(new Short(id));
    args.addElement(value);
    dialogManager.layout(
        text,
        new ScreenItem(okLabel, this, constants[48], args),
        null,
        new ScreenItem(cancelLabel, this, constants[46], null)
    );
    activeDialog = dialogManager;
  }

  /**
   * The button is placed 35 pixels left of center and 50 pixels above the bottom, and fires the
   * given action.
   */
  public static void showActionMessage(String text, int action, Object data) {
    dialogManager.layout(
        text,
        null,
        new ScreenItem(Labels.okText, instance, action, null, screenWidth / constants[4] - constants[38], screenHeight - constants[40]),
        null
    );
    activeDialog = dialogManager;
  }

  /**
   * Confirm and a blank middle item both fire action with data; cancel fires cancelAction with
   * cancelData.
   */
  public static void showChoice(String text, int action, Object data, int cancelAction, Object cancelData) {
    new StringBuffer(StringCipher.decode("")).append(cancelAction).toString();
    dialogManager.layout(
        text,
        new ScreenItem(Labels.confirmText, instance, action, data),
        new ScreenItem("", instance, action, data),
        new ScreenItem(Labels.cancelText, instance, cancelAction, cancelData)
    );
    activeDialog = dialogManager;
  }

  /**
   * Caller-built buttons go into the first and third slots; the middle slot is empty.
   */
  public static void showDialog(String text, ScreenItem left, ScreenItem right) {
    dialogManager.layout(text, left, null, right);
    activeDialog = dialogManager;
  }

  public static Image loadImage(String name) {
    String path = String.valueOf(new StringBuilder(StringCipher.decode("")).append(ScaledCanvas.imageDir).append(name));
    Image image = null;

    try {
      image = Image.createImage(path);
    } catch (Exception e) {
      // The art is missing (its name is hidden in the tree): a blank placeholder stands in for it.
      image = Image.createRGBImage(new int[256 * 256], 256, 256, true);
    }

    return image;
  }

  /**
   * Refused while ready is true. side 1 uses slot 0 and any other value uses slot 1; if that slot
   * is busy the call returns false without moving anything.
   */
  public final boolean spawnItem(int side, int x, int y) {
    if (isNonZero(ready ? 1 : 0)) {
      return constants[0] != 0;
    } else {
      int slot = isEqual(side, constants[1]) ? constants[0] : constants[1];
      if (isNotEqual(itemState[slot], constants[5])) {
        return constants[0] != 0;
      } else {
        itemState[slot] = constants[0];
        itemX[slot] = x;
        itemY[slot] = y;
        return constants[1] != 0;
      }
    }
  }

  /**
   * Loads three digit images while ready is false, and starts both cursor slots at -1 (free).
   */
  private static void loadDigits() {
    if (isZero(ready ? 1 : 0)) {
      digitImages = new Image[constants[15]];
      int index = constants[0];

      while (!isAtLeast(index, constants[15])) {
        digitImages[index] = loadImage(
            String.valueOf(new StringBuilder(StringCipher.decode("")).append(index).append(StringCipher.decode("")))
        );
        index++;
      }

      cursorX = new int[constants[4]];
      cursorY = new int[constants[4]];
      (cursorState = new int[constants[4]])[constants[0]] = cursorState[constants[1]] = constants[5];
    }
  }

  /**
   * Picks slot 0 when it is free, otherwise slot 1, and fails only when both are busy.
   */
  public static boolean spawnCursor(int x, int y) {
    if (isNonZero(ready ? 1 : 0)) {
      return constants[0] != 0;
    } else {
      int slot = isEqual(cursorState[constants[0]], constants[5]) ? constants[0] : constants[1];
      if (isNotEqual(cursorState[slot], constants[5])) {
        return constants[0] != 0;
      } else {
        cursorState[slot] = constants[0];
        cursorX[slot] = x;
        cursorY[slot] = y;
        return constants[1] != 0;
      }
    }
  }

  /**
   * Each call moves every active item on by one frame: state 0 reaches 5 after five calls and is
   * then freed (-1). On each of those calls, including the one that frees it, slot 0 moves one
   * pixel left, slot 1 one pixel right, and both move one pixel up.
   */
  public final void updateItems() {
    if (isZero(ready ? 1 : 0)) {
      int slot = constants[0];

      while (!isAtLeast(slot, constants[4])) {
        if (isNotEqual(this.itemState[slot], constants[5])) {
          this.itemState[slot] = this.itemState[slot] + constants[1];
          if (isAtLeast(this.itemState[slot], constants[11])) {
            this.itemState[slot] = constants[5];
          }

          if (isZero(slot)) {
            this.itemX[slot] = this.itemX[slot] - constants[1];
          } else {
            this.itemX[slot] = this.itemX[slot] + constants[1];
          }

          this.itemY[slot] = this.itemY[slot] - constants[1];
        }

        slot++;
      }
    }
  }

  /**
   * Inclusive bounds on the camera rectangle, with 30 extra pixels (constants[49]) allowed below
   * the bottom edge.
   */
  public static boolean isOnScreen(int x, int y) {
    if (isBelow(x, World.cameraX)) {
      return constants[0] != 0;
    } else if (isAbove(x, World.cameraX + World.viewWidth)) {
      return constants[0] != 0;
    } else if (isBelow(y, World.cameraY)) {
      return constants[0] != 0;
    } else {
      return isAtMost(y, World.cameraY + World.viewHeight + constants[49])
          ? constants[1] != 0
          : constants[0] != 0;
    }
  }

  /**
   * Draws each active, on-screen item centered (anchor 3), from tileImages row slot and frame
   * itemState.
   */
  public final void paintItems(ScaledCanvas canvas) {
    if (isZero(ready ? 1 : 0)) {
      int slot = constants[0];

      while (!isAtLeast(slot, constants[4])) {
        if (isNotEqual(itemState[slot], constants[5]) && isNonZero(isOnScreen(itemX[slot], itemY[slot]) ? 1 : 0)) {
          canvas.drawImage(tileImages[slot][itemState[slot]], itemX[slot], itemY[slot], constants[15]);
        }

        slot++;
      }
    }
  }

  /**
   * Cycles through three 16 by 16 frames stacked vertically: tick 7 gives frame 1, drawn from
   * source y 16, centered at (x, y).
   */
  public static void paintTitle(int x, int y, ScaledCanvas canvas, boolean unused) {
    int frame = tick % constants[15];
    canvas.drawRegion(titleImage, constants[0], frame << constants[3], constants[23], constants[23], constants[0], x, y, constants[15]);
  }

  /**
   * Only flags the work: the frame loop notices pendingRedraw and runs resetMap on its own thread.
   */
  public final void requestReset() {
    overlayVisible = constants[0] != 0;
    this.pendingRedraw = constants[1] != 0;
  }

  public static boolean isPointerIn(int left, int top, int width, int height) {
    if (isZero(pointerDown ? 1 : 0) && isZero(released ? 1 : 0)) {
      return constants[0] != 0;
    } else {
      return isAtLeast(GameScreen3.pointerX, left) && isAtMost(GameScreen3.pointerX, left + width) && isAtLeast(GameScreen3.pointerY, top) && isAtMost(GameScreen3.pointerY, top + height)
          ? constants[1] != 0
          : constants[0] != 0;
    }
  }

  /**
   * Each branch compares action with a constant expression. The codes this class gives its own
   * buttons are 8880 (close and show inputHandler), 8881 (open link), 8882 (dismiss), 8883 (send
   * command), 88821 (popup option), 888361 (send code) and 888391 (send number). An unmatched code
   * does nothing.
   */
  @Override
  public final void deliver(int action, Object data) {
    // Action 1608 sends the two numberForm fields with byte 0; the case at 16081 sends the same
    // fields with byte 1.
    if (!isNotEqual(action, 91 + 110 - 57 + 57 << "   ".length())) {
      PacketSender.getInstance().sendCredentials(numberForm.firstField.getText(), numberForm.secondField.getText(), (byte) constants[0]);
      closeDialog();
    } else if (!isNotEqual(action, 6 + 59 - -194 + 166 << (" ".length() << " ".length()))) {
      PacketSender.getInstance().sendDoorStatusPage((short) constants[14], nameForm.panel.getText(), World.chatChannel);
      closeDialog();
    } else if (!isNotEqual(action, 238 + 460 - 599 + 456 << (" ".length() << (" ".length() << " ".length())))) {
      closeDialog();
      inputHandler.show();
    } else if (!isNotEqual(action, 8137 + 2115 - 4990 + 3619)) {
      String link;
      NetworkClient4.launchUrl(link = (String) data);
      activeDialog = null;
    } else if (!isNotEqual(action, 2561 + 670 - 2427 + 3637 << " ".length())) {
      activeDialog = null;
    } else if (!isNotEqual(action, 1536 + 7212 - 7428 + 7563)) {
      // Reads the list built by showShortConfirm: the Short id at index 0 and the String value at
      // index 1.
      short id = (Short) ((ServerResponses) data).elementAt(constants[0]);
      activeDialog = null;
      NetworkClient4.sendCommand((String) ((ServerResponses) data).elementAt(constants[1]), id);
    } else if (!isNotEqual(action, 1785 + 298 - -95 + 43 << (" ".length() << " ".length()))) {
      closeDialog();
      mainMenu.enter();
    } else if (!isNotEqual(action, 3186 + 6797 - 6628 + 5530)) {
      GameMidlet.instance.notifyDestroyed();
    } else if (!isNotEqual(action, 3782 + 3674 - 3992 + 979 << " ".length())) {
      // The leave button carries action 8880 (constants[50]), which closes the dialog and shows
      // inputHandler; cancel only dismisses.
      showDialog(Labels.leavePrompt, new ScreenItem(Labels.leaveText, instance, constants[50], null), new ScreenItem(Labels.cancelText, instance, constants[46], null));
    } else if (!isNotEqual(action, 1027 + 8401 - 9048 + 8507)) {
      closeDialog();
      int value = (Integer) data;
      PacketSender.getInstance().sendEvent(value);
    } else if (!isNotEqual(action, 930 + 226 - 1145 + 1100 << "   ".length())) {
      int value = (Integer) data;
      PacketSender.getInstance().sendGate(value);
      closeDialog();
    } else if (!isNotEqual(action, 6465 + 7984 - 10686 + 5126)) {
      String text = (String) data;
      closeDialog();
      PacketSender.getInstance().sendValue(text);
    } else if (!isNotEqual(action, 2408 + 33 - 1051 + 3055 << " ".length())) {
      closeDialog();
      PacketSender.getInstance().sendMenu(((Integer) data).intValue());
    } else if (!isNotEqual(action, 5305 + 5512 - 8228 + 6302)) {
      PacketSender.getInstance().sendMenu(constants[0]);
      activeDialog = null;
    } else if (!isNotEqual(action, 15785 + 12565 - 26506 + 14237)) {
      PacketSender.getInstance().sendCredentials(numberForm.firstField.getText(), numberForm.secondField.getText(), (byte) constants[1]);
      closeDialog();
    } else if (!isNotEqual(action, 25607 + 42778 - 42328 + 18348 << " ".length())) {
      int value = (Integer) data;
      closeDialog();
      PacketSender.getInstance().sendChoice(value);
    } else if (!isNotEqual(action, 63192 + 56990 - 108771 + 77400)) {
      closeDialog();
      PacketSender.getInstance().sendCommand179();
    } else if (!isNotEqual(action, 6873 + 2054 - -73 + 13203 << (" ".length() << " ".length()))) {
      GameState target = (GameState) data;
      closeDialog();
      PacketSender.getInstance().sendPlayerId(target.id);
    } else if (!isNotEqual(action, 72938 + 58567 - 103523 + 60831)) {
      closeDialog();
      Post[] messages = (Post[]) data;
      PacketSender.getInstance().sendScores(messages);
    } else if (!isNotEqual(action, 13871 + 19874 - 31763 + 42425 << " ".length())) {
      Post[] messages = (Post[]) data;
      closeDialog();
      PacketSender.getInstance().sendScoreSelection(messages);
    } else if (!isNotEqual(action, 29418 + 79614 - 94755 + 74538)) {
      World.getInstance();
      World.refresh();
    } else if (!isNotEqual(action, 2612 + 3181 - 1730 + 1488 << (" ".length() << (" ".length() << " ".length())))) {
      PacketSender.getInstance().sendLocation(numberForm.firstField.getText(), numberForm.secondField.getText());
      closeDialog();
    } else if (!isNotEqual(action, 59540 + 54011 - 60220 + 35486)) {
      // Sends the popup cursor as a marker, with the selected unit's template id when there is one
      // and 0 otherwise.
      if (isNotNull(GameState.getInstance().selectedUnit)) {
        PacketSender.getInstance().sendMarker((byte) constants[0], GameState.getInstance().selectedUnit.template.id, popupMenu.cursor, constants[0]);
      } else {
        PacketSender.getInstance().sendMarker((byte) constants[0], constants[0], popupMenu.cursor, constants[0]);
      }
    } else if (!isNotEqual(action, 33863 + 31331 - 50472 + 29687 << " ".length())) {
      short id = (Short) data;
      PacketSender.getInstance().sendStatus(id, nameForm.panel.getText());
      closeDialog();
    } else if (!isNotEqual(action, 47612 + 51385 - 76717 + 66539)) {
      short id = (Short) data;
      PacketSender.getInstance().useItem(id);
      World.getInstance().update();
    } else if (!isNotEqual(action, 774 + 13925 - -6154 + 1352 << (" ".length() << " ".length()))) {
      String[] options = (String[]) data;
      // With no selected unit nothing happens. One option or none sends the marker right away.
      // More options fill the popup with every entry after the first, each carrying action 88821
      // (constants[51]) and the cursor taken now, as an Integer.
      if (isNull(GameState.getInstance().selectedUnit)) {
        return;
      }

      Integer selection = new Integer(popupMenu.cursor);
      if (isAtMost(options.length, constants[1])) {
        SpeechBubble.show("", constants[1], GameState.getInstance().selectedUnit);
        PacketSender.getInstance().sendMarker((byte) constants[0], GameState.getInstance().selectedUnit.template.id, selection.intValue(), constants[0]);
        return;
      }

      ServerResponses items = new ServerResponses();
      int index = constants[0];
      while (!isAtLeast(index, options.length - constants[1])) {
        items.addElement(new ScreenItem(options[index + constants[1]], instance, constants[51], selection));
        index++;
      }

      popupMenu.setItems(items);
    } else if (!isNotEqual(action, 86608 + 81017 - 95046 + 16242)) {
      // Handles the popup entries built above: data is the first cursor, and the second cursor is
      // sent beside it. This needs a selected unit.
      int value = (Integer) data;
      SpeechBubble.show("", constants[1], GameState.getInstance().selectedUnit);
      PacketSender.getInstance().sendMarker((byte) constants[0], GameState.getInstance().selectedUnit.template.id, value, popupMenu.cursor);
    } else if (!isNotEqual(action, 11660 + 16239 - 8409 + 24921 << " ".length())) {
      SpeechBubble.show("", constants[1], GameState.getInstance().selectedUnit);
      PacketSender.getInstance().sendMarker((byte) constants[0], GameState.getInstance().selectedUnit.template.id, popupMenu.cursor, constants[0]);
    } else if (!isNotEqual(action, 53106 + 55384 - 33867 + 14200)) {
      showMessage(Labels.unavailableText);
    } else if (!isNotEqual(action, 4653 + 6421 - 3347 + 3376 << "   ".length())) {
      showMessage(Labels.lockedText);
    } else if (!isNotEqual(action, 21870 + 54158 - 33543 + 46340)) {
      showMessage(Labels.fullText);
    } else if (!isNotEqual(action, 37396 + 36739 - 60306 + 30584 << " ".length())) {
      showMessage(Labels.deniedText);
    } else if (!isNotEqual(action, 59523 + 41868 - 47756 + 35192)) {
      showMessage(Labels.busyText);
    } else if (!isNotEqual(action, 2128 + 20791 - 19913 + 19201 << (" ".length() << " ".length()))) {
      showMessage(Labels.expiredText);
    } else if (!isNotEqual(action, 67128 + 77194 - 114639 + 59146)) {
      String text;
      // An empty name keeps the dialog open and sends nothing; otherwise the text goes with the
      // Integer target and a wait message is shown.
      if (isNonZero((text = nameForm.panel.getText()).equals("") ? 1 : 0)) {
        return;
      }

      PacketSender.getInstance().sendSenderWithTarget(text, ((Integer) data).intValue());
      showModalMessage(Labels.waitText);
    } else if (!isNotEqual(action, 38067 + 37358 - 55170 + 24160 << " ".length())) {
      int slot = (Integer) data;
      closeDialog();
      PacketSender.getInstance().sendItemId(slot);
    } else if (!isNotEqual(action, 61224 + 87518 - 104981 + 45070)) {
      int slot = (Integer) data;
      closeDialog();
      PacketSender.getInstance().sendDrop(slot);
    } else if (!isNotEqual(action, 322 + 239 - 348 + 134 << (" ".length() << "   ".length()))) {
      String text = nameForm.panel.getText();
      closeDialog();
      if (isZero(text.equals("") ? 1 : 0)) {
        PacketSender.getInstance().sendName(text);
      }
    } else if (!isNotEqual(action, 68342 + 18150 - 57246 + 59587)) {
      // The amount must be from 0 up to the current money. A larger or negative number shows a
      // ticker message, and text that is not a number is dropped without a word.
      String text = nameForm.panel.getText();
      closeDialog();
      if (isZero(text.equals("") ? 1 : 0)) {
        try {
          int amount = Integer.parseInt(text);
          if (isAtLeast(GameState.getInstance().money, amount) && isNonNegative(amount)) {
            PacketSender.getInstance().sendExtraItem(amount);
            return;
          }

          NetworkTicker.enqueueStyled(Labels.invalidAmountText, constants[31], BitmapFont.fontA);
        } catch (Exception e) {
        }
      }
    } else if (!isNotEqual(action, 40899 + 43903 - 65176 + 24791 << " ".length())) {
      String text = nameForm.panel.getText();
      closeDialog();
      // Only counts of 1 or more are sent; zero, negative or non-numeric text closes the dialog
      // and does nothing else.
      if (isZero(text.equals("") ? 1 : 0)) {
        try {
          int count;
          if (isNotPositive(count = Integer.parseInt(text))) {
            return;
          }

          PacketSender.getInstance().sendTab(count);
        } catch (Exception e) {
        }
      }
    } else if (!isNotEqual(action, 35679 + 36752 - 48072 + 64476)) {
      // data is the slot as text. The quantity must be at least 1 and strictly below the stack's
      // count: a stack of 5 accepts 1 to 4. Unreadable input counts as 0 and shows the
      // invalid-quantity message.
      int slot = Integer.parseInt((String) data);
      int quantity;
      try {
        quantity = Integer.parseInt(nameForm.panel.getText());
      } catch (Exception e) {
        quantity = constants[0];
      }

      activeDialog = null;
      if (isAtLeast(quantity, constants[1]) && isBelow(quantity, GameState.getInstance().inventory[slot].count)) {
        PacketSender.getInstance().sendItemAmount(slot, quantity);
      } else {
        showMessage(Labels.invalidQuantityText);
      }
    } else if (!isNotEqual(action, 393 + 4323 - -9972 + 7521 << (" ".length() << " ".length()))) {
      // Opens the code form with a 6-character limit and a send button with action 888361
      // (constants[52]), the case further down that sends the code.
      nameForm.panel.setMaxLength(constants[22]);
      nameForm.open(Labels.enterCodeText, new ScreenItem(Labels.sendText, instance, constants[52], null), constants[1]);
    } else if (!isNotEqual(action, 6977 + 74642 - -940 + 6278)) {
      String text = nameForm.panel.getText();
      closeDialog();
      try {
        PacketSender.getInstance().sendAmount(Integer.parseInt(text.trim()));
      } catch (Exception e) {
      }
    } else if (!isNotEqual(action, 28417 + 18625 - 39552 + 36929 << " ".length())) {
      // Both trimmed fields need at least 6 characters and a value of at least 99999
      // (constants[53]); each failure shows its own message.
      String first = numberForm.firstField.getText().trim();
      String second = numberForm.secondField.getText().trim();
      closeDialog();
      if (isAtLeast(first.length(), constants[22]) && isAtLeast(second.length(), constants[22])) {
        try {
          int firstNumber = Integer.parseInt(first);
          int secondNumber = Integer.parseInt(second);
          if (isAtLeast(firstNumber, constants[53]) && isAtLeast(secondNumber, constants[53])) {
            PacketSender.getInstance().sendRegionItem(firstNumber, secondNumber);
          } else {
            showMessage(Labels.invalidNumberText);
          }
        } catch (Exception e) {
          showMessage(Labels.notNumberText);
        }
      } else {
        showMessage(Labels.tooShortText);
      }
    } else if (!isNotEqual(action, 71097 + 20259 - 66456 + 63939)) {
      // Checks only that the text parses, then asks for confirmation; confirming fires 888391
      // (constants[54]) with the text, and cancel dismisses.
      String text = nameForm.panel.getText();
      closeDialog();
      try {
        Integer.parseInt(text);
        showChoice(Labels.confirmNumberText, constants[54], text, constants[46], null);
      } catch (Exception e) {
        NetworkTicker.enqueueStyled(Labels.numberRequiredText, constants[31], BitmapFont.fontA);
      }
    } else if (!isNotEqual(action, 10468 + 2010 - 6410 + 5037 << "   ".length())) {
      GameState target = (GameState) data;
      closeDialog();
      PacketSender.getInstance().sendWindowIndex(target.id);
    } else if (!isNotEqual(action, 70907 + 49247 - 107958 + 76645)) {
      GameState target = (GameState) data;
      closeDialog();
      PacketSender.getInstance().sendWindowUpdate(target.id);
    } else if (!isNotEqual(action, 42955 + 22273 - 55228 + 34421 << " ".length())) {
      PacketSender.getInstance().sendCommand36();
    } else if (!isNotEqual(action, 43365 + 80990 - 38291 + 2779)) {
      String text = nameForm.panel.getText();
      closeDialog();
      if (isNonZero(text.equals("") ? 1 : 0)) {
        showMessage(Labels.emptyInputText);
      } else {
        PacketSender.getInstance().sendMessage(text);
      }
    } else if (!isNotEqual(action, 370867 + 786954 - 905128 + 635488)) {
      short id = (Short) data;
      // Sends the Short id from data with the name field's text, and drops heldImage before
      // closing.
      PacketSender.getInstance().sendDoorStatus((short) id, nameForm.panel.getText());
      heldImage = null;
      closeDialog();
    } else if (!isNotEqual(action, 98636 + 176947 - 237157 + 849935)) {
      String text = nameForm.panel.getText();
      closeDialog();
      // The code needs at least 6 characters and must parse; otherwise a message says which check
      // failed.
      if (isAtLeast(text.length(), constants[22]) && isZero(text.equals("") ? 1 : 0)) {
        try {
          PacketSender.getInstance().sendPacketId(Integer.parseInt(text));
        } catch (Exception e) {
          showMessage(Labels.notNumberText);
        }
      } else {
        showMessage(Labels.tooShortText);
      }
    } else if (!isNotEqual(action, 678423 + 76325 - 71601 + 205244)) {
      try {
        closeDialog();
        // data is the confirmed text from the confirmation above; a parse failure is ignored after
        // the dialog has closed.
        int number = Integer.parseInt((String) data);
        PacketSender.getInstance().sendGenre(number);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Loops while handshakeDone is true, with one connection attempt per pass. Success sets
   * handshakeDone to false, which ends the loop. Every failure shows a timed message and the loop
   * tries again after the next sleep.
   */
  public static void runHandshake() {
    while (!isZero(handshakeDone ? 1 : 0)) {
      try {
        // The wait dialog is shown until the first hello has been sent, because serverAck goes
        // true right after that.
        if (isZero(serverAck ? 1 : 0)) {
          showWaitTimed();
        }

        // Each attempt waits 3.12 seconds first, which also spaces out the retries after a
        // failure.
        Thread.sleep(3120L);
        String host = StringCipher.decode("");
        int port = constants[55];

        // try-with-resources closes the socket after every attempt, whether it succeeded or not; a
        // null line from a closed connection throws and lands in the catch below.
        try (Socket socket = SocketFactory.open(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush (constants[1] != 0) makes println send the hello at once, before the
          // blocking readLine below.
          PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          if (isZero(loginAccepted ? 1 : 0)) {
            out.println(LoginScreen2.clientHello);
            serverAck = constants[1] != 0;
          }

          // The first line decides acceptance. A rejection's next line is shown as a timed
          // message.
          loginAccepted = in.readLine().trim().equals(StringCipher.decode(""));
          if (isNonZero(loginAccepted ? 1 : 0)) {
            String greeting = in.readLine();
            // The reply goes in this order: greeting, a line count N, N lines joined with a
            // decoded separator, a meta line, the server list line and the notice line. The first
            // three are queued in GameScreen4.messages3.
            int count = Integer.parseInt(in.readLine());
            StringBuffer buffer = new StringBuffer();

            for (int i = constants[0]; !isAtLeast(i, count); i++) {
              buffer.append(in.readLine()).append(StringCipher.decode(""));
            }

            String meta = in.readLine();
            GameScreen4.messages3.addElement(greeting);
            GameScreen4.messages3.addElement(buffer.toString());
            GameScreen4.messages3.addElement(meta);
            String serverLine = in.readLine();
            String[] notices = NetworkClient4.split(in.readLine(), StringCipher.decode(""));

            for (int i = constants[0]; !isAtLeast(i, notices.length); i++) {
              pendingMessages.addElement(notices[i].trim());
            }

            activeDialog = null;

            try {
              // Each server entry needs at least four fields: name, value, a short code and a byte
              // flag. Its position becomes its id. A malformed entry stops the whole list and
              // shows a timed message.
              String[] servers = NetworkClient4.split(serverLine, StringCipher.decode(""));
              GameMidlet.itemNames = new String[servers.length];
              GameMidlet.itemValues = new String[servers.length];
              GameMidlet.itemCodes = new short[servers.length];
              GameMidlet.itemFlags = new byte[servers.length];
              GameMidlet.itemIds = new int[servers.length];

              for (int i = constants[0]; !isAtLeast(i, servers.length); i++) {
                String[] parts = NetworkClient4.split(servers[i].trim(), StringCipher.decode(""));
                GameMidlet.itemNames[i] = parts[constants[0]];
                GameMidlet.itemValues[i] = parts[constants[1]];
                GameMidlet.itemCodes[i] = Short.parseShort(parts[constants[4]]);
                GameMidlet.itemFlags[i] = Byte.parseByte(parts[constants[15]]);
                GameMidlet.itemIds[i] = i;
              }

              // Only after the list is saved is the record store cleared, the screens rebuilt and
              // the main menu entered; handshakeDone false then ends the loop.
              GameMidlet.saveItems();
              RecordStoreSync.deleteAll();
              initObjects();
              mainMenu.enter();
              handshakeDone = constants[0] != 0;
            } catch (Exception e) {
              showTimedMessage(StringCipher.decode(""));
            }
          } else {
            showTimedMessage(in.readLine());
          }
        } catch (Exception e) {
          e.printStackTrace();
          showTimedMessage(StringCipher.decode(""));
        }
      } catch (Exception e) {
      }
    }
  }

  /**
   * Fills the 56 entries from constant expressions. The most used ones are 0 and 1 at indices 0
   * and 1, 14 key slots at index 2, 4 at index 3, 2 at index 4, -1 (the free marker) at index 5, 3
   * at index 15 and 500 at index 45.
   */
  private static void initConstants() {
    constants = new int[56];
    constants[0] = (0xd2 ^ 0xb3) & ~(0x25 ^ 0x44);
    constants[1] = " ".length();
    constants[2] = (0x50 ^ 0x1f ^ (0xc9 ^ 0xc0) << "   ".length()) << " ".length();
    constants[3] = " ".length() << (" ".length() << " ".length());
    constants[4] = " ".length() << " ".length();
    constants[5] = -" ".length();
    constants[6] = ((0x69 ^ 0x50) << " ".length() ^ (0xfc ^ 0x81)) << (" ".length() << (" ".length() << " ".length()));
    constants[7] = (0xb0 ^ 0xb5) << ("   ".length() << " ".length());
    constants[8] = (0x27 ^ 0x64 ^ (0x9c ^ 0xbf) << " ".length())
        << (0x2f ^ 0x64 ^ (0x32 ^ 0x15) << " ".length());
    constants[9] = 0x5e ^ 0x51;
    constants[10] = (0x3f ^ 0x2c) << (" ".length() << " ".length()) ^ (0x6e ^ 0x33);
    constants[11] = (0xae ^ 0xb7) << (" ".length() << " ".length()) ^ (0x2d ^ 0x4c);
    constants[12] = (49 + 6 - -1 + 75 ^ (0x15 ^ 0x36) << (" ".length() << " ".length()))
        << (" ".length() << " ".length());
    constants[13] = (81 + 124 - 146 + 70 << " ".length())
            + (34 + 88 - -49 + 22)
            - (160 + 23 - 130 + 258)
            + (238 + 469 - 448 + 226)
        << (" ".length() << (" ".length() << " ".length()));
    constants[14] = ((0xe7 ^ 0xa6) << " ".length() ^ 45 + 86 - 88 + 112) << (" ".length() << " ".length());
    constants[15] = "   ".length();
    constants[16] = ((0x60 ^ 0x2d) << " ".length() ^ 140 + 50 - 150 + 119) << " ".length();
    constants[17] = "   ".length() << ("   ".length() << " ".length()) ^ 102 + 127 - 129 + 99;
    constants[18] = 1744263 + 1909293 - -7268211 + 5855448;
    constants[19] = "   ".length() << "   ".length();
    constants[20] = " ".length() << ("   ".length() << " ".length());
    constants[21] = "   ".length() << ("   ".length() << " ".length());
    constants[22] = "   ".length() << " ".length();
    constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[24] = " ".length() << "   ".length();
    constants[25] = 0x7f ^ 0x50 ^ (0x61 ^ 0x68) << (" ".length() << " ".length());
    constants[26] = "   ".length() << (" ".length() << " ".length());
    constants[27] = 114 + 140 - 94 + 29 ^ (0x1b ^ 0x12) << (" ".length() << (" ".length() << " ".length()));
    constants[28] = ((0x34 ^ 0x73) << " ".length() ^ 95 + 65 - 53 + 24) << (" ".length() << " ".length());
    constants[29] = 0x43 ^ 0x2e ^ (0xa9 ^ 0x84) << " ".length();
    constants[30] = (0xd2 ^ 0xc3) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    constants[31] = (0x3a ^ 0x7d ^ (0xad ^ 0x8c) << " ".length()) << (" ".length() << " ".length());
    constants[32] = 0xb5 ^ 0xb8;
    constants[33] = (0x2b ^ 0x6a) << " ".length();
    constants[34] = 0x49 ^ 0x40;
    constants[35] = (0xb8 ^ 0xbd) << "   ".length();
    constants[36] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[37] = 0x2b ^ 0x18;
    constants[38] = 0xdf ^ 0xbe ^ (0x6b ^ 0x4a) << " ".length();
    constants[39] = 0xbb ^ 0xa2;
    constants[40] = (0xc5 ^ 0xbe ^ (0x94 ^ 0xa5) << " ".length()) << " ".length();
    constants[41] = 0xa ^ 0x33;
    constants[42] = 0x76 ^ 0x47 ^ (0x52 ^ 0x55) << (" ".length() << (" ".length() << " ".length()));
    constants[43] = (142 + 2 - 75 + 82 ^ (0x38 ^ 0x6d) << " ".length()) << " ".length();
    constants[44] = " ".length() << ((0x61 ^ 0x64) << (0x1e ^ 0x1b) ^ 93 + 152 - 213 + 133);
    constants[45] = (0x3e ^ 0x43) << (" ".length() << " ".length());
    constants[46] = 3938 + 2462 - 3629 + 1670 << " ".length();
    constants[47] = 2654 + 364 - 2133 + 2396
            + (3419 + 3477 - 2938 + 3215)
            - (1192 + 1048 - 1753 + 758 << " ".length())
            + (701 + 455 - 336 + 97);
    constants[48] = 3658 + 5021 - 7538 + 7742;
    constants[49] = (0xa5 ^ 0xaa) << " ".length();
    constants[50] = 300 + 317 - 144 + 82 << (" ".length() << (" ".length() << " ".length()));
    constants[51] = (141 + 48 - 77 + 31 << (" ".length() << " ".length()))
        + (44022 + 14044 - -14665 + 13764)
        - (26085 + 14593 - 7471 + 4244)
        + (33685 + 34658 - 59381 + 30243);
    constants[52] = 364742 + 455957 - 445352 + 181766
        + (343422 + 322973 - 451417 + 144711 << " ".length())
        - (31343 + 1008 - 6583 + 232059 << " ".length())
        + (7960 + 30614 - 35315 + 28622 << (" ".length() << " ".length()));
    constants[53] = 14691 + 9461 - -15983 + 59864;
    constants[54] = 30830 + 46308 - 21379 + 1580
        + (80984 + 21341 - 31088 + 360966 << " ".length())
        - (53162 + 92042 - -28198 + 22807)
        + (47163 + 8920 - -4434 + 102338);
    constants[55] = 856 + 1828 - 2214 + 2863 << " ".length();
  }

  /**
   * Each helper wraps a single comparison. Conditions elsewhere read !isNotEqual(a, b) as a == b
   * and !isAtLeast(a, b) as a < b.
   */
  private static boolean isEqual(int left, int right) {
    return left == right;
  }

  private static boolean isAtLeast(int left, int right) {
    return left >= right;
  }

  private static boolean isBelow(int left, int right) {
    return left < right;
  }

  private static boolean isAtMost(int left, int right) {
    return left <= right;
  }

  private static boolean isAbove(int left, int right) {
    return left > right;
  }

  private static boolean isSame(Object left, Object right) {
    return left == right;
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

  private static boolean isNotPositive(int value) {
    return value <= 0;
  }

  private static boolean isPositive(int value) {
    return value > 0;
  }

  private static boolean isNotEqual(int left, int right) {
    return left != right;
  }

  /** Compare timestamps. */
  private static int compareTimeA(long time1, long time2) {
    // Returns -1, 0 or 1 for less, equal or greater. run and inputIdle compare elapsed times with
    // millisecond limits through these.
    return (time1 < time2) ? -1 : ((time1 == time2) ? 0 : 1);
  }

  /** Compare timestamps. */
  private static int compareTimeB(long time1, long time2) {
    return (time1 < time2) ? -1 : ((time1 == time2) ? 0 : 1);
  }

  /**
   * Sets every static field back to its Java default, constants included. Any member that reads
   * the table will then fail until cinitclone runs again.
   */
  public static void clears() {
    ready = false;
    heldImage = null;
    inputEnabled = false;
    hasSoftKeys = false;
    flashing = false;
    overlayVisible = false;
    pointerSupported = false;
    wideLayout = false;
    tallLayout = false;
    ended = false;
    instance = null;
    resources = null;
    stopped = false;
    keyPressed = null;
    keyReleased = null;
    keyState = null;
    pointerDown = false;
    dragged = false;
    released = false;
    pointerX = 0;
    pointerY = 0;
    pointerStartX = 0;
    pointerStartY = 0;
    touchHistory = null;
    tick = 0;
    delayFrames = 0;
    shortTickFlag = false;
    longTickFlag = false;
    lastShortTickMillis = 0L;
    lastLongTickMillis = 0L;
    legacyDevice = false;
    screenWidth = 0;
    screenHeight = 0;
    tileWidth = 0;
    tileHeight = 0;
    currentScreen = null;
    popupMenu = null;
    mainMenu = null;
    playScreen = null;
    inputHandler = null;
    activeDialog = null;
    dialogManager = null;
    nameForm = null;
    numberForm = null;
    highScoreScreen = null;
    shakeTimer = null;
    hudImages = null;
    hudBackground = 0;
    touchIndex = 0;
    tickShakeCount = 0;
    hudPeriods = null;
    hudVisible = false;
    hudTop = 0;
    hudRowTop = 0;
    hudRow2 = 0;
    hudRow3 = 0;
    hudRow4 = 0;
    hudBottom = 0;
    hudMiddle = 0;
    statusBar = null;
    statusBarEnd = null;
    uiImages = null;
    uiWidth = 0;
    uiHeight = 0;
    statusX = null;
    statusY = null;
    iconX = 0;
    iconY = 0;
    layoutMode = 0;
    lastInputMillis = 0L;
    lastKey = 0;
    hudShift = null;
    cursorX = null;
    cursorY = null;
    cursorState = null;
    digitImages = null;
    titleImage = null;
    tileImages = null;
    showDebug = false;
    showOverlay = false;
    cachedImage = null;
    overlayImage = null;
    extraImages = null;
    lastScore = 0;
    lastLevel = 0;
    lastFlags = 0;
    secondsLeft = 0;
    nowMillis = 0L;
    lastSecondMillis = 0L;
    handshakeDone = false;
    loginAccepted = false;
    pendingMessages = null;
    serverAck = false;
    constants = null;
  }

}
