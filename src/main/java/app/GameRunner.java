/*
 * Runs a screen that turns three soft keys into actions, draws a status overlay and, through a
 * static polling loop, logs in to a server and loads an item catalogue. cinitclone fills the
 * shared constants table first and then sizes the soft keys; every other method indexes that
 * table, so after clears() nothing else may run until cinitclone runs again. Each frame,
 * updateMenus turns key flags, or pointer releases that canPlace finds inside bottom-edge
 * rectangles, into activate() calls, and render draws the same keys plus text labels.
 * runNetworkLoop repeats a socket exchange until the reply is accepted and parsed, then fills
 * GameMidlet's item arrays and enters the main menu.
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
import java.util.Random;

/**
 * Screen base that owns three soft-key items; the static part holds layout sizes, login state and
 * the polling loop shared by all instances.
 */
public class GameRunner {

   /**
    * Left key item; updateMenus activates it only while NetworkClient is not logged in, and render
    * draws it only when no dialog or popup is open.
    */
   public ScreenItem softKeyLeft;
   /**
    * Centre key item; unlike the side keys it is activated whether or not NetworkClient is logged
    * in.
    */
   public ScreenItem softKeyCenter;
   public ScreenItem softKeyRight;
   /**
    * Set once by cinitclone as the height of BitmapFont.fontO plus constants[1]; nothing shown
    * here changes it later.
    */
   public static int fontHeight;
   /**
    * Width of one soft-key hit rectangle; canPlace places the left one at x 0, the right one at
    * screenWidth minus this, and the centre one halfway between.
    */
   public static int softKeyWidth;
   public static int softKeyHeight;
   /**
    * Which bottom key the pointer is over: canPlace writes 0 for left, 1 for centre and 2 for
    * right, and updateMenus writes constants[4], which is -1, after a key fires.
    */
   public static int pressedSoftKey;
   private static Random rand;
   /**
    * Divided by constants[6], which is 1, to pick the font band in typeForIndex; cinitclone starts
    * it at constants[0], which is 0.
    */
   public static int fontTimer;
   /**
    * Loop condition for runNetworkLoop; it is set false there after a successful catalogue load,
    * which ends the loop after that pass.
    */
   public static boolean running;
   /**
    * Set on each pass from the status line; while it is false the next pass sends
    * LoginScreen2.clientHello again.
    */
   public static boolean accepted;
   /**
    * Receives the trimmed entries of the items line each time a status is accepted, in server
    * order.
    */
   public static ServerResponses remotePlayers;
   /**
    * Becomes true after the first hello is written; until then each pass first calls
    * GameScreen3.showWaitTimed.
    */
   public static boolean handshakeSent;
   /**
    * Filled by initConstants with 104 ints and read by index throughout; null after clears().
    */
   private static int[] constants;

   static {
      // Registration runs before cinitclone, so it sees this class with its static fields still at
      // their defaults.
      Static.regClass(162);
      cinitclone();
   }

   /**
    * Rebuilds every static field in dependency order; it is also the only way shown here to
    * restore state after clears().
    */
   public static void cinitclone() {
      // Must come first, since every following line indexes constants.
      initConstants();
      rand = new Random();
      fontTimer = constants[0];
      // This depends on BitmapFont.fontO being usable when this class initialises.
      fontHeight = BitmapFont.fontO.getHeight() + constants[1];
      // Only the width follows ScaledCanvas.scale; the height comes from the table and is reset
      // again by refreshTouchMode.
      softKeyWidth = constants[2] * ScaledCanvas.scale;
      // Start value only; refreshTouchMode replaces it with the touch or key height.
      softKeyHeight = constants[3];
      // Starts as -1, the same value updateMenus writes after a key fires.
      pressedSoftKey = constants[4];
      // A fresh list, so any entries from an earlier run are gone after clears() followed by
      // cinitclone.
      remotePlayers = new ServerResponses();
   }

   /**
    * Builds a six-slot table (constants[5] is 6) with every slot filled, fontA to fontF in slots 0
    * to 5, and returns one at random.
    */
   private static BitmapFont pickRandomFont() {
      BitmapFont[] fonts = new BitmapFont[constants[5]];
      fonts[constants[0]] = BitmapFont.fontA;
      fonts[constants[6]] = BitmapFont.fontB;
      fonts[constants[7]] = BitmapFont.fontC;
      fonts[constants[8]] = BitmapFont.fontD;
      fonts[constants[9]] = BitmapFont.fontE;
      fonts[constants[10]] = BitmapFont.fontF;
      BitmapFont[] fontList = fonts;
      // nextInt(6) gives 0 to 5 with equal chance; this throws NullPointerException if clears()
      // has set rand to null.
      return fontList[rand.nextInt(fontList.length)];
   }

   /**
    * Makes this object the active screen; the steps run in a fixed order so input from the
    * previous screen cannot fire here.
    */
   public void enter() {
      // Dropping pressed and held state first means a key still down from the previous screen is
      // not seen as a press on this one.
      GameScreen3.clearPressed();
      GameScreen3.clearKeyState();
      // The outgoing screen gets exit() before it is replaced; on the first screen currentScreen
      // is null and the call is skipped.
      if(isNotNull(GameScreen3.currentScreen)) {
         GameScreen3.currentScreen.exit();
      }

      // From here on, updateMenus and canPlace read the key items of this object through
      // GameScreen3.currentScreen.
      GameScreen3.currentScreen = this;
      int index = constants[6];
      // constants[6] is 1, so this always asks for full-screen mode.
      GameCanvas.instance.setFullScreenMode(constants[6] != 0);
   }

   /**
    * Called by enter on the screen being replaced; it does nothing here.
    */
   public void exit() {
   }

   /**
    * Touch and key devices use different soft key heights. This must run again whenever
    * GameScreen3.pointerSupported changes, because canPlace and the drawn keys both read softKeyHeight.
    */
   public static void refreshTouchMode() {
      // A touch device takes the constants[11] height and a key device the constants[12] height;
      // nothing else about layout changes.
      if(isNonZero(GameScreen3.pointerSupported? 1 : 0)) {
         softKeyHeight = constants[11];
         if(null != null) {
            return;
         }
      } else {
         softKeyHeight = constants[12];
      }

   }

   /**
    * Does nothing here; no shown code calls it.
    */
   public void onEvent(int event) {
   }

   /**
    * Does nothing here; no shown code calls it.
    */
   public void onTick() {
   }

   /**
    * Runs the three keys in centre, left, right order; each fires on its hardware key flag or on a
    * pointer release inside its rectangle, and after firing it clears the inputs that triggered
    * it.
    */
   public void updateMenus() {
      // keyPressed slot constants[10] is the centre key's flag; canPlace is asked about the
      // current screen's centre item, which may be null and then never matches.
      if(!isZero(GameScreen3.keyPressed[constants[10]] ? 1 : 0) || isNonZero(canPlace(GameScreen3.currentScreen.softKeyCenter) ? 1 : 0)) {
         // Clearing the flag stops the same press firing again on the next frame.
         GameScreen3.keyPressed[constants[10]] = constants[0] != 0;
         pressedSoftKey = constants[4];
         // canPlace only returns true while released is set, so clearing it here keeps one pointer
         // release from also firing the left or right key later in this pass.
         GameScreen3.released = constants[0] != 0;
         // The hit test above uses the current screen's key, but this activates this instance's
         // key. The two match only while this object is GameScreen3.currentScreen.
         if(isNotNull(softKeyCenter)) {
            softKeyCenter.activate();
         }
      }

      // Same pattern for the left key, using keyPressed slot constants[13].
      if(!isZero(GameScreen3.keyPressed[constants[13]] ? 1 : 0) || isNonZero(canPlace(GameScreen3.currentScreen.softKeyLeft) ? 1 : 0)) {
         GameScreen3.keyPressed[constants[13]] = constants[0] != 0;
         pressedSoftKey = constants[4];
         GameScreen3.released = constants[0] != 0;
         // When logged in, the left key drives NetworkClient's primaryChannel instead of this
         // screen's own item; a null channel means nothing fires.
         if(isNonZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
            if(isNotNull(NetworkClient.getInstance().primaryChannel)) {
               NetworkClient.getInstance().primaryChannel.activate();
               if(-" ".length() >= ((3 ^ 0x62 ^ (0x34 ^ 0x33) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length()) & ((0x16 ^ 9 ^ (0x9b ^ 0x9c) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length()))) {
                  return;
               }
            }
         } else if(isNotNull(softKeyLeft)) {
            softKeyLeft.activate();
         }
      }

      // Same pattern for the right key, using keyPressed slot constants[14].
      if(!isZero(GameScreen3.keyPressed[constants[14]] ? 1 : 0) || isNonZero(canPlace(GameScreen3.currentScreen.softKeyRight) ? 1 : 0)) {
         GameScreen3.keyPressed[constants[14]] = constants[0] != 0;
         pressedSoftKey = constants[4];
         GameScreen3.released = constants[0] != 0;
         // When logged in, the right key drives secondaryChannel; otherwise it falls back to this
         // screen's softKeyRight.
         if(isNonZero(NetworkClient.getInstance().loggedIn ? 1 : 0)) {
            if(isNotNull(NetworkClient.getInstance().secondaryChannel)) {
               NetworkClient.getInstance().secondaryChannel.activate();
            }
         } else if(isNotNull(softKeyRight)) {
            softKeyRight.activate();
         }
      }

   }

   // True when the pointer was released over the soft key area that belongs to the item.
   public static boolean canPlace(ScreenItem item) {
      // A null item never matches; constants[0] is 0, so the result is false.
      if(isNull(item)) {
         return constants[0] != 0;
      } else if(isNonZero(item.posX) && isNonZero(item.posY)) {
         return item.hitTest();
      } else {
         // An open dialog owns the bar: its second, first and third children take the centre, left
         // and right rectangles in place of the screen's keys.
         if(isNotNull(GameScreen3.activeDialog)) {
            // Every rectangle starts constants[10], which is 5, above the key and is
            // constants[15], which is 10, taller. For example, screenHeight 320 and softKeyHeight
            // 22 give y 293 and height 32, covering 293 to 325, so touches a little past either
            // edge still count. The centre x is (screenWidth - softKeyWidth) >> 1, because shift
            // binds looser than minus.
            if(isNotNull(GameScreen3.activeDialog.secondChild) && isNonZero(GameScreen3.isPointerIn(GameScreen3.screenWidth - softKeyWidth >> constants[6], GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               // pressedSoftKey is set as soon as the pointer is inside, even with no release yet;
               // only the true result needs both dragged and released.
               pressedSoftKey = constants[6];
               // The pointer being over the centre is not enough: the item asked about must be the
               // dialog's own second child.
               if(isSame(item, GameScreen3.activeDialog.secondChild) && isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }

            // Left rectangle at x 0 for the dialog's first child.
            if(isNotNull(GameScreen3.activeDialog.firstChild) && isNonZero(GameScreen3.isPointerIn(constants[0], GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               pressedSoftKey = constants[0];
               if(isSame(item, GameScreen3.activeDialog.firstChild) && isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }

            // Right rectangle flush with the right edge for the dialog's third child.
            if(isNotNull(GameScreen3.activeDialog.thirdChild) && isNonZero(GameScreen3.isPointerIn(GameScreen3.screenWidth - softKeyWidth, GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               pressedSoftKey = constants[7];
               // Besides the third child, NetworkClient's secondaryChannel also matches here, so
               // the right network key can fire while a dialog is open.
               if((!notSame(item, GameScreen3.activeDialog.thirdChild) || isSame(item, NetworkClient.getInstance().secondaryChannel)) && isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }
         } else {
            // Without a dialog the item must be the current screen's own left key, and the pointer
            // must be over the left rectangle.
            if(isSame(item, GameScreen3.currentScreen.softKeyLeft) && isNonZero(GameScreen3.isPointerIn(constants[0], GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               pressedSoftKey = constants[0];
               if(isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }

            // Right key of the current screen, tested against the rectangle flush with the right
            // edge.
            if(isSame(item, GameScreen3.currentScreen.softKeyRight) && isNonZero(GameScreen3.isPointerIn(GameScreen3.screenWidth - softKeyWidth, GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               pressedSoftKey = constants[7];
               if(isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }

            // While a SpeechBubble is current, any non-null item passes the identity test, so a
            // release over the centre returns true for whichever key is asked about.
            if((!notSame(item, GameScreen3.currentScreen.softKeyCenter) || isNotNull(SpeechBubble.current)) && isNonZero(GameScreen3.isPointerIn(GameScreen3.screenWidth - softKeyWidth >> constants[6], GameScreen3.screenHeight - softKeyHeight - constants[10], softKeyWidth, softKeyHeight + constants[15]) ? 1 : 0)) {
               pressedSoftKey = constants[6];
               if(isNonZero(GameScreen3.dragged? 1 : 0) && isNonZero(GameScreen3.released? 1 : 0)) {
                  return constants[6] != 0;
               }
            }
         }

         // Reached when no rectangle both holds the pointer and matches the item with a completed
         // release; constants[0] is 0, so this is false.
         return constants[0] != 0;
      }
   }

   /**
    * Maps an index to a font in bands of ten: 0–9 fontA, 10–19 fontB, 20–29 fontC, 30–39 fontD,
    * 40–49 fontE. Everything else, negatives included, gets fontF. For example, index 25 passes
    * the first two tests, fails them, and meets 20 ≤ 25 < 30, so it returns fontC.
    */
   private static BitmapFont typeForIndex(int index) {
      // The bounds come from constants 15 to 20, which are 10, 20, 30, 40, 50 and 60.
      if(isNonNegative(index) && isLess(index, constants[15])) {
         return BitmapFont.fontA;
      } else if(isGreaterOrEqual(index, constants[15]) && isLess(index, constants[16])) {
         return BitmapFont.fontB;
      } else if(isGreaterOrEqual(index, constants[16]) && isLess(index, constants[17])) {
         return BitmapFont.fontC;
      } else if(isGreaterOrEqual(index, constants[17]) && isLess(index, constants[18])) {
         return BitmapFont.fontD;
      } else if(isGreaterOrEqual(index, constants[18]) && isLess(index, constants[19])) {
         return BitmapFont.fontE;
      } else {
         // Both outcomes of this test are fontF, so 50–59 and any out-of-range index end up the
         // same.
         return isGreaterOrEqual(index, constants[19]) && isLess(index, constants[20]) ? BitmapFont.fontF : BitmapFont.fontF;
      }
   }

   /**
    * Draws in a fixed order: the frame, then one soft-key set, then labels, so labels paint over
    * the key icons.
    */
   public void render(ScaledCanvas graphics) {
      // Moving by minus the current origin brings the origin back to 0,0, whatever translation an
      // earlier draw left in place.
      graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
      // Clip spans the whole screen plus one extra row (constants[6] is 1).
      graphics.setClip(constants[0], constants[0], GameScreen3.screenWidth, GameScreen3.screenHeight + constants[6]);
      // The frame is drawn on every call, before any branch that may skip the key icons.
      ServerLink4.drawFrame(graphics);
      // Only one key set is drawn, chosen in priority order: a current speech bubble, then the
      // logged-in network channels, then this screen's own keys.
      if(isNotNull(SpeechBubble.current)) {
         ServerLink4.drawSlotIcons(graphics, null, SpeechBubble.current.timer, null);
         if(null != null) {
            return;
         }
      } else if(isNonZero(NetworkClient.getInstance().loggedIn? 1 : 0)) {
         // Logged in, the three slots show primaryChannel, fallbackChannel and secondaryChannel,
         // which are not the channels updateMenus uses for left and right in the same order.
         ServerLink4.drawSlotIcons(graphics, NetworkClient.getInstance().primaryChannel, NetworkClient.getInstance().fallbackChannel, NetworkClient.getInstance().secondaryChannel);
         if(" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
            return;
         }
      } else if(isNull(GameScreen3.activeDialog) && isZero(GameScreen3.popupMenu.active? 1 : 0)) {
         // The screen's own keys are drawn only with no dialog and no active popup, so neither
         // gets these icons painted under it.
         ServerLink4.drawSlotIcons(graphics, softKeyLeft, softKeyCenter, softKeyRight);
      }

      // Every screen except a MapScreen gets the two outlined text lines below.
      if(isZero(GameScreen3.currentScreen instanceof MapScreen? 1 : 0)) {
         // Dividing by constants[6], which is 1, leaves fontTimer as it is; it then picks the band
         // font through typeForIndex.
         int index = fontTimer / constants[6];
         BitmapFont font = typeForIndex(index);
         // Each text is held as a byte table and turned into a String by
         // StringCipher.bytesToString just before drawing.
         byte[] bytes = new byte[constants[21]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[6]] = (byte)constants[22];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[8]] = (byte)constants[23];
         bytes[constants[9]] = (byte)constants[0];
         bytes[constants[10]] = (byte)constants[24];
         bytes[constants[5]] = (byte)constants[0];
         bytes[constants[25]] = (byte)constants[26];
         bytes[constants[1]] = (byte)constants[0];
         bytes[constants[27]] = (byte)constants[28];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[29]] = (byte)constants[30];
         bytes[constants[13]] = (byte)constants[0];
         bytes[constants[14]] = (byte)constants[24];
         bytes[constants[31]] = (byte)constants[0];
         bytes[constants[32]] = (byte)constants[33];
         bytes[constants[34]] = (byte)constants[0];
         bytes[constants[35]] = (byte)constants[22];
         bytes[constants[36]] = (byte)constants[0];
         bytes[constants[37]] = (byte)constants[38];
         bytes[constants[16]] = (byte)constants[0];
         bytes[constants[39]] = (byte)constants[40];
         bytes[constants[3]] = (byte)constants[0];
         bytes[constants[41]] = (byte)constants[42];
         bytes[constants[12]] = (byte)constants[0];
         bytes[constants[43]] = (byte)constants[23];
         bytes[constants[11]] = (byte)constants[0];
         bytes[constants[44]] = (byte)constants[45];
         // Drawn with fontK as the outline font at x tileWidth minus constants[46] and y
         // constants[47].
         font.drawStringOutlined(graphics, StringCipher.bytesToString(bytes), GameScreen3.tileWidth - constants[46], constants[47], constants[0], BitmapFont.fontK);
         // Same index, so both lines always share one font.
         BitmapFont font2 = typeForIndex(index);
         byte[] bytes1 = new byte[constants[3]];
         bytes1[constants[0]] = (byte)constants[0];
         bytes1[constants[6]] = (byte)constants[26];
         bytes1[constants[7]] = (byte)constants[0];
         bytes1[constants[8]] = (byte)constants[48];
         bytes1[constants[9]] = (byte)constants[0];
         bytes1[constants[10]] = (byte)constants[45];
         bytes1[constants[5]] = (byte)constants[0];
         bytes1[constants[25]] = (byte)constants[33];
         bytes1[constants[1]] = (byte)constants[0];
         bytes1[constants[27]] = (byte)constants[49];
         bytes1[constants[15]] = (byte)constants[0];
         bytes1[constants[29]] = (byte)constants[22];
         bytes1[constants[13]] = (byte)constants[0];
         bytes1[constants[14]] = (byte)constants[50];
         bytes1[constants[31]] = (byte)constants[0];
         bytes1[constants[32]] = (byte)constants[40];
         bytes1[constants[34]] = (byte)constants[0];
         bytes1[constants[35]] = (byte)constants[26];
         bytes1[constants[36]] = (byte)constants[0];
         bytes1[constants[37]] = (byte)constants[51];
         bytes1[constants[16]] = (byte)constants[0];
         bytes1[constants[39]] = (byte)constants[22];
         // The second line swaps the two offsets: x is tileWidth minus constants[47] and y is
         // constants[46].
         font2.drawStringOutlined(graphics, StringCipher.bytesToString(bytes1), GameScreen3.tileWidth - constants[47], constants[46], constants[0], BitmapFont.fontK);
      }

      // World screens also get three fontJ labels stacked at World.originX plus 5, each showing a
      // prefix and a value from GameState.
      if(isNonZero(GameScreen3.currentScreen instanceof World? 1 : 0)) {
         BitmapFont labelFont = BitmapFont.fontJ;
         byte[] bytes = new byte[constants[15]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[6]] = (byte)constants[52];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[8]] = (byte)constants[53];
         bytes[constants[9]] = (byte)constants[0];
         bytes[constants[10]] = (byte)constants[54];
         bytes[constants[5]] = (byte)constants[0];
         bytes[constants[25]] = (byte)constants[55];
         bytes[constants[1]] = (byte)constants[0];
         bytes[constants[27]] = (byte)constants[56];
         // The first label is the prefix followed by GameState's level.
         labelFont.drawStringOutlined(graphics, String.valueOf(new StringBuilder(StringCipher.bytesToString(bytes)).append(GameState.getInstance().level)), World.originX + constants[10], World.baseY + constants[10], constants[0], BitmapFont.fontK);
         BitmapFont labelFont1 = BitmapFont.fontJ;
         byte[] bytes1 = new byte[constants[15]];
         bytes1[constants[0]] = (byte)constants[0];
         bytes1[constants[6]] = (byte)constants[57];
         bytes1[constants[7]] = (byte)constants[0];
         bytes1[constants[8]] = (byte)constants[58];
         bytes1[constants[9]] = (byte)constants[0];
         bytes1[constants[10]] = (byte)constants[59];
         bytes1[constants[5]] = (byte)constants[0];
         bytes1[constants[25]] = (byte)constants[55];
         bytes1[constants[1]] = (byte)constants[0];
         bytes1[constants[27]] = (byte)constants[56];
         // The second label shows money, drawn at baseY plus constants[32].
         labelFont1.drawStringOutlined(graphics, String.valueOf(new StringBuilder(StringCipher.bytesToString(bytes1)).append(GameState.getInstance().money)), World.originX + constants[10], World.baseY + constants[32], constants[0], BitmapFont.fontK);
         BitmapFont labelFont2 = BitmapFont.fontJ;
         byte[] bytes2 = new byte[constants[1]];
         bytes2[constants[0]] = (byte)constants[0];
         bytes2[constants[6]] = (byte)constants[50];
         bytes2[constants[7]] = (byte)constants[0];
         bytes2[constants[8]] = (byte)constants[60];
         bytes2[constants[9]] = (byte)constants[0];
         bytes2[constants[10]] = (byte)constants[55];
         bytes2[constants[5]] = (byte)constants[0];
         bytes2[constants[25]] = (byte)constants[56];
         // The hp label is built in two parts so a separator string can sit between hp and maxHp.
         StringBuilder builder = new StringBuilder(StringCipher.bytesToString(bytes2)).append(GameState.getInstance().hp);
         byte[] bytes3 = new byte[constants[7]];
         bytes3[constants[0]] = (byte)constants[0];
         bytes3[constants[6]] = (byte)constants[61];
         // Drawn at baseY plus constants[43], below the money label.
         labelFont2.drawStringOutlined(graphics, String.valueOf(builder.append(StringCipher.bytesToString(bytes3)).append(GameState.getInstance().maxHp)), World.originX + constants[10], World.baseY + constants[43], constants[0], BitmapFont.fontK);
      }

   }

   // Polls the server until it accepts the handshake and the item list has been loaded.
   public static void runNetworkLoop() {
      // The outer catch sends any Throwable, checked or not, back out through rethrow, so this
      // method needs no throws clause.
      try {
         "".length();
         if(null != null) {
            return;
         }

         // Repeats until a successful load sets running false. Failed passes do not clear it, so
         // the loop keeps retrying.
         while(!isZero(running? 1 : 0)) {
            try {
               // The wait message appears on each pass until the first hello has been written.
               if(isZero(handshakeSent? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // Each attempt waits 3120 ms first, so even the first connection opens about three
               // seconds after the call. An interrupt here is swallowed by the catch at the end of
               // the loop body, and the loop carries on.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[17]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[6]] = (byte)constants[62];
               hostBytes[constants[7]] = (byte)constants[0];
               hostBytes[constants[8]] = (byte)constants[19];
               hostBytes[constants[9]] = (byte)constants[0];
               hostBytes[constants[10]] = (byte)constants[63];
               hostBytes[constants[5]] = (byte)constants[0];
               hostBytes[constants[25]] = (byte)constants[40];
               hostBytes[constants[1]] = (byte)constants[0];
               hostBytes[constants[27]] = (byte)constants[64];
               hostBytes[constants[15]] = (byte)constants[0];
               hostBytes[constants[29]] = (byte)constants[65];
               hostBytes[constants[13]] = (byte)constants[0];
               hostBytes[constants[14]] = (byte)constants[66];
               hostBytes[constants[31]] = (byte)constants[0];
               hostBytes[constants[32]] = (byte)constants[40];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[35]] = (byte)constants[66];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[67];
               hostBytes[constants[16]] = (byte)constants[0];
               hostBytes[constants[39]] = (byte)constants[68];
               hostBytes[constants[3]] = (byte)constants[0];
               hostBytes[constants[41]] = (byte)constants[40];
               hostBytes[constants[12]] = (byte)constants[0];
               hostBytes[constants[43]] = (byte)constants[19];
               hostBytes[constants[11]] = (byte)constants[0];
               hostBytes[constants[44]] = (byte)constants[63];
               hostBytes[constants[21]] = (byte)constants[0];
               hostBytes[constants[69]] = (byte)constants[62];
               // The host name is rebuilt from its byte table on every pass.
               String host = StringCipher.bytesToString(hostBytes);
               // The port comes straight from the constants table.
               int port = constants[70];

               try {
                  Throwable failure = null;
                  Object placeholder = null;

                  try {
                     // One socket per pass; it is closed at the end of the session block or in the
                     // session catch.
                     Socket socket = SocketFactory.open(host, port);

                     // Leaving this block early still closes the socket below.
                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument, constants[6] != 0, is true, turning on
                           // auto-flush so println sends the hello at once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The hello goes out only while no earlier status was accepted; the
                           // reply is read on every pass either way.
                           if(isZero(accepted? 1 : 0)) {
                              writer.println(LoginScreen2.clientHello);
                              handshakeSent = constants[6] != 0;
                           }

                           // A null line, such as a closed connection, throws at trim and ends in
                           // the connection-failure message below.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[7]];
                           okBytes[constants[0]] = (byte)constants[0];
                           okBytes[constants[6]] = (byte)constants[62];
                           // Acceptance needs an exact match after trim with a short string from a
                           // byte table.
                           accepted = status.equals(StringCipher.bytesToString(okBytes));
                           if(isNonZero(accepted? 1 : 0)) {
                              // The accepted reply is read as lines in this order: title, a count,
                              // that many lines, a body line, a names line and an items line.
                              String title = reader.readLine();
                              // A count that is not a number throws NumberFormatException outside
                              // the parse try, so it is reported through the connection-failure
                              // path.
                              int count = Integer.parseInt(reader.readLine());
                              StringBuffer buffer = new StringBuffer();
                              int lineIndex = constants[0];
                              "".length();
                              if("   ".length() > " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              // Reads exactly count lines; zero or a negative count reads none and
                              // leaves the buffer empty.
                              for(; !isGreaterOrEqual(lineIndex, count); ++lineIndex) {
                                 StringBuffer appended = buffer.append(reader.readLine());
                                 byte[] lineBytes = new byte[constants[7]];
                                 lineBytes[constants[0]] = (byte)constants[0];
                                 lineBytes[constants[6]] = (byte)constants[15];
                                 // The separator goes after every line, including the last, so
                                 // three lines give three separators.
                                 appended.append(StringCipher.bytesToString(lineBytes));
                                 "".length();
                              }

                              // The body line comes right after the counted lines, so a wrong
                              // count shifts every later field.
                              String body = reader.readLine();
                              // messages3 receives three entries in this order: title, joined
                              // lines, body.
                              GameScreen4.messages3.addElement(title);
                              GameScreen4.messages3.addElement(buffer.toString());
                              GameScreen4.messages3.addElement(body);
                              // names is read before items even though items is used first; the
                              // order must follow the wire.
                              String names = reader.readLine();
                              String items = reader.readLine();
                              byte[] separatorBytes = new byte[constants[7]];
                              separatorBytes[constants[0]] = (byte)constants[0];
                              separatorBytes[constants[6]] = (byte)constants[71];
                              // Items are split on a one-character separator and trimmed one by
                              // one before being added.
                              String[] itemParts = NetworkClient4.split(items, StringCipher.bytesToString(separatorBytes));
                              int itemIndex = constants[0];
                              "".length();
                              if(((" ".length() << ("   ".length() << " ".length()) ^ (0x58 ^ 0x1F)) << (" ".length() << " ".length()) & ((103 + 7 - 69 + 94 ^ " ".length() << (0xBE ^ 0xB9)) << (" ".length() << " ".length()) ^ -" ".length())) >= " ".length() << " ".length()) {
                                 return;
                              }

                              // These additions happen before the names parse, so they stay in
                              // remotePlayers even if that parse fails.
                              for(; !isGreaterOrEqual(itemIndex, itemParts.length); ++itemIndex) {
                                 remotePlayers.addElement(itemParts[itemIndex].trim());
                              }

                              // Dropping the dialog lets canPlace and render go back to the
                              // screen's own keys.
                              GameScreen3.activeDialog = null;

                              try {
                                 byte[] nameBytes = new byte[constants[7]];
                                 nameBytes[constants[0]] = (byte)constants[0];
                                 nameBytes[constants[6]] = (byte)constants[71];
                                 // The names line uses the same separator as the items line; its
                                 // entry count sizes all five GameMidlet arrays.
                                 String[] names1 = NetworkClient4.split(names, StringCipher.bytesToString(nameBytes));
                                 GameMidlet.itemNames = new String[names1.length];
                                 GameMidlet.itemValues = new String[names1.length];
                                 GameMidlet.itemCodes = new short[names1.length];
                                 GameMidlet.itemFlags = new byte[names1.length];
                                 GameMidlet.itemIds = new int[names1.length];
                                 int index = constants[0];
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                                    return;
                                 }

                                 // Each entry fills one slot of every array, so all five stay
                                 // index-aligned.
                                 for(; !isGreaterOrEqual(index, names1.length); ++index) {
                                    String entry = names1[index].trim();
                                    byte[] entryBytes = new byte[constants[7]];
                                    entryBytes[constants[0]] = (byte)constants[0];
                                    entryBytes[constants[6]] = (byte)constants[55];
                                    // An entry must have at least four fields (name, value, short
                                    // code, byte flag); fewer throws, and the catch below reports
                                    // it.
                                    String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(entryBytes));
                                    GameMidlet.itemNames[index] = fields[constants[0]];
                                    GameMidlet.itemValues[index] = fields[constants[6]];
                                    // Short.parseShort and Byte.parseByte throw on text that is
                                    // not a number or is out of range, such as "200" for the byte.
                                    GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[7]]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[8]]);
                                    // Ids are just positions in the names line, starting at 0.
                                    GameMidlet.itemIds[index] = index;
                                 }

                                 // These four steps run only after every entry has parsed: store
                                 // the items, wipe the record stores, rebuild objects, then show
                                 // the main menu.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // constants[0] is 0, so running becomes false and the loop stops
                                 // after this pass.
                                 running = constants[0] != 0;
                              } catch (Exception parseError) {
                                 // Parse failures show a message built from a byte table; running
                                 // stays true, so the next pass tries again.
                                 byte[] errorBytes = new byte[constants[19]];
                                 errorBytes[constants[0]] = (byte)constants[0];
                                 errorBytes[constants[6]] = (byte)constants[49];
                                 errorBytes[constants[7]] = (byte)constants[17];
                                 errorBytes[constants[8]] = (byte)constants[72];
                                 errorBytes[constants[9]] = (byte)constants[0];
                                 errorBytes[constants[10]] = (byte)constants[73];
                                 errorBytes[constants[5]] = (byte)constants[0];
                                 errorBytes[constants[25]] = (byte)constants[56];
                                 errorBytes[constants[1]] = (byte)constants[0];
                                 errorBytes[constants[27]] = (byte)constants[74];
                                 errorBytes[constants[15]] = (byte)constants[0];
                                 errorBytes[constants[29]] = (byte)constants[75];
                                 errorBytes[constants[13]] = (byte)constants[0];
                                 errorBytes[constants[14]] = (byte)constants[53];
                                 errorBytes[constants[31]] = (byte)constants[0];
                                 errorBytes[constants[32]] = (byte)constants[76];
                                 errorBytes[constants[34]] = (byte)constants[0];
                                 errorBytes[constants[35]] = (byte)constants[56];
                                 errorBytes[constants[36]] = (byte)constants[0];
                                 errorBytes[constants[37]] = (byte)constants[76];
                                 errorBytes[constants[16]] = (byte)constants[0];
                                 errorBytes[constants[39]] = (byte)constants[53];
                                 errorBytes[constants[3]] = (byte)constants[0];
                                 errorBytes[constants[41]] = (byte)constants[77];
                                 errorBytes[constants[12]] = (byte)constants[0];
                                 errorBytes[constants[43]] = (byte)constants[58];
                                 errorBytes[constants[11]] = (byte)constants[0];
                                 errorBytes[constants[44]] = (byte)constants[56];
                                 errorBytes[constants[21]] = (byte)constants[0];
                                 errorBytes[constants[69]] = (byte)constants[78];
                                 errorBytes[constants[17]] = (byte)constants[0];
                                 errorBytes[constants[79]] = (byte)constants[80];
                                 errorBytes[constants[56]] = (byte)constants[0];
                                 errorBytes[constants[81]] = (byte)constants[82];
                                 errorBytes[constants[83]] = (byte)constants[0];
                                 errorBytes[constants[47]] = (byte)constants[58];
                                 errorBytes[constants[84]] = (byte)constants[0];
                                 errorBytes[constants[85]] = (byte)constants[56];
                                 errorBytes[constants[86]] = (byte)constants[0];
                                 errorBytes[constants[87]] = (byte)constants[78];
                                 errorBytes[constants[18]] = (byte)constants[0];
                                 errorBytes[constants[88]] = (byte)constants[89];
                                 errorBytes[constants[90]] = (byte)constants[0];
                                 errorBytes[constants[91]] = (byte)constants[92];
                                 errorBytes[constants[71]] = (byte)constants[0];
                                 errorBytes[constants[46]] = (byte)constants[93];
                                 errorBytes[constants[40]] = (byte)constants[0];
                                 errorBytes[constants[61]] = (byte)constants[89];
                                 errorBytes[constants[94]] = (byte)constants[0];
                                 errorBytes[constants[62]] = (byte)constants[92];
                                 // The message is shown for a limited time by GameScreen3, so the
                                 // loop keeps running behind it.
                                 GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                                 "".length();
                                 if((0xB8 ^ 0xBD) <= 0) {
                                    return;
                                 }
                                 // Breaking out of session skips the rest of the block but still
                                 // reaches the socket close after it.
                                 break session;
                              }

                              "".length();
                              if(" ".length() << (" ".length() << " ".length()) < 0) {
                                 return;
                              }
                           } else {
                              // On a refused status, the server's next line is shown to the user
                              // as is.
                              GameScreen3.showTimedMessage(reader.readLine());
                           }
                        } catch (Throwable sessionError) {
                           // The session error is kept so that a later error from close can be
                           // attached to it and not replace it.
                           failure = sessionError;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           // Rethrowing sends the error to the outer catch and from there to the
                           // connection-failure handler.
                           throw failure;
                        }
                     }

                     // Normal end, or break session: the socket closes here.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(" ".length() == 0) {
                           return;
                        }
                     }
                  } catch (Throwable outerError) {
                     // With no earlier error, this one becomes the reported failure.
                     if(isNull(failure)) {
                        failure = outerError;
                        "".length();
                        if(-(0x25 ^ 0x20) >= 0) {
                           return;
                        }
                     } else if(notSame(failure, outerError)) {
                        // A second, different error, such as one from close, is kept as suppressed
                        // on the first, so the original cause is reported.
                        failure.addSuppressed(outerError);
                     }

                     // Sent on to the catch below.
                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any Exception from connecting, reading or closing is printed and then shown to
                  // the user as a timed message.
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constants[67]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[6]] = (byte)constants[57];
                  failureBytes[constants[7]] = (byte)constants[0];
                  failureBytes[constants[8]] = (byte)constants[58];
                  failureBytes[constants[9]] = (byte)constants[0];
                  failureBytes[constants[10]] = (byte)constants[95];
                  failureBytes[constants[5]] = (byte)constants[0];
                  failureBytes[constants[25]] = (byte)constants[77];
                  failureBytes[constants[1]] = (byte)constants[0];
                  failureBytes[constants[27]] = (byte)constants[96];
                  failureBytes[constants[15]] = (byte)constants[0];
                  failureBytes[constants[29]] = (byte)constants[56];
                  failureBytes[constants[13]] = (byte)constants[0];
                  failureBytes[constants[14]] = (byte)constants[97];
                  failureBytes[constants[31]] = (byte)constants[0];
                  failureBytes[constants[32]] = (byte)constants[58];
                  failureBytes[constants[34]] = (byte)constants[17];
                  failureBytes[constants[35]] = (byte)constants[98];
                  failureBytes[constants[36]] = (byte)constants[0];
                  failureBytes[constants[37]] = (byte)constants[56];
                  failureBytes[constants[16]] = (byte)constants[0];
                  failureBytes[constants[39]] = (byte)constants[99];
                  failureBytes[constants[3]] = (byte)constants[17];
                  failureBytes[constants[41]] = (byte)constants[100];
                  failureBytes[constants[12]] = (byte)constants[0];
                  failureBytes[constants[43]] = (byte)constants[97];
                  failureBytes[constants[11]] = (byte)constants[0];
                  failureBytes[constants[44]] = (byte)constants[56];
                  failureBytes[constants[21]] = (byte)constants[0];
                  failureBytes[constants[69]] = (byte)constants[77];
                  failureBytes[constants[17]] = (byte)constants[17];
                  failureBytes[constants[79]] = (byte)constants[101];
                  failureBytes[constants[56]] = (byte)constants[0];
                  failureBytes[constants[81]] = (byte)constants[73];
                  failureBytes[constants[83]] = (byte)constants[0];
                  failureBytes[constants[47]] = (byte)constants[56];
                  failureBytes[constants[84]] = (byte)constants[0];
                  failureBytes[constants[85]] = (byte)constants[97];
                  failureBytes[constants[86]] = (byte)constants[17];
                  failureBytes[constants[87]] = (byte)constants[102];
                  failureBytes[constants[18]] = (byte)constants[0];
                  failureBytes[constants[88]] = (byte)constants[73];
                  failureBytes[constants[90]] = (byte)constants[0];
                  failureBytes[constants[91]] = (byte)constants[56];
                  failureBytes[constants[71]] = (byte)constants[0];
                  failureBytes[constants[46]] = (byte)constants[78];
                  failureBytes[constants[40]] = (byte)constants[0];
                  failureBytes[constants[61]] = (byte)constants[89];
                  failureBytes[constants[94]] = (byte)constants[0];
                  failureBytes[constants[62]] = (byte)constants[92];
                  failureBytes[constants[19]] = (byte)constants[0];
                  failureBytes[constants[63]] = (byte)constants[93];
                  failureBytes[constants[103]] = (byte)constants[0];
                  failureBytes[constants[64]] = (byte)constants[89];
                  failureBytes[constants[65]] = (byte)constants[0];
                  failureBytes[constants[66]] = (byte)constants[92];
                  // After this message the loop body ends and the next pass retries.
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               // Exceptions thrown while handling a failure, or from the sleep, are dropped and
               // the loop goes on.
               continue;
            }

            "".length();
            if("   ".length() > " ".length() << (" ".length() << " ".length())) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // The throw keyword tells the compiler this point never returns; rethrow itself throws.
         throw rethrow(thrown);
      }
   }

   /**
    * Every entry is worked out from literal arithmetic on each call, so the table is the same
    * every time cinitclone runs.
    */
   private static void initConstants() {
      // 104 slots: the highest index any method here reads is 103.
      constants = new int[104];
      constants[0] = ((0xC1 ^ 0x96) << " ".length() ^ 12 + 10 - -60 + 105) << " ".length() & ((30 + 14 - -121 + 24 ^ (0x84 ^ 0x91) << "   ".length()) << " ".length() ^ -" ".length());
      constants[1] = " ".length() << "   ".length();
      constants[2] = (0x49 ^ 0x2E ^ (0x62 ^ 0x73) << (" ".length() << " ".length())) << " ".length();
      constants[3] = (0x7C ^ 0x77) << " ".length();
      constants[4] = -" ".length();
      constants[5] = "   ".length() << " ".length();
      constants[6] = " ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = "   ".length();
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0x31 ^ 0x34;
      constants[11] = (0x1A ^ 0x17) << " ".length();
      constants[12] = "   ".length() << "   ".length();
      constants[13] = "   ".length() << (" ".length() << " ".length());
      constants[14] = 4 ^ 9;
      constants[15] = (0x98 ^ 0x9D) << " ".length();
      constants[16] = (0x6A ^ 0x6F) << (" ".length() << " ".length());
      constants[17] = ((0x6B ^ 0x7C) << (" ".length() << " ".length()) ^ (0xCA ^ 0x99)) << " ".length();
      constants[18] = (0x5F ^ 0x5A) << "   ".length();
      constants[19] = (0x96 ^ 0x8F) << " ".length();
      constants[20] = (0x31 ^ 0x22 ^ (0x81 ^ 0x86) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[21] = (0xD ^ 0xA) << (" ".length() << " ".length());
      constants[22] = ((0x1F ^ 8) << (" ".length() << " ".length()) ^ (0x33 ^ 0x7A)) << (" ".length() << " ".length());
      constants[23] = ((0x71 ^ 0x76) << " ".length() ^ (0x1F ^ 0x38)) << " ".length();
      constants[24] = 0x5B ^ 0xE;
      constants[25] = (0x7C ^ 0x71) << "   ".length() ^ (0x30 ^ 0x5F);
      constants[26] = ((0x7C ^ 0x57) << " ".length() ^ (0x2F ^ 0x5E)) << " ".length();
      constants[27] = 0xA6 ^ 0x87 ^ (0x25 ^ 0x20) << "   ".length();
      constants[28] = (0x28 ^ 0x3F) << " ".length() ^ (0x1A ^ 0x73);
      constants[29] = 0x1D ^ 0x16;
      constants[30] = ((0xD ^ 6) << "   ".length() ^ (0x8D ^ 0xC4)) << (" ".length() << " ".length());
      constants[31] = (0xDB ^ 0x82 ^ (0x5A ^ 0x75) << " ".length()) << " ".length();
      constants[32] = " ".length() << (0x15 ^ 0x12) ^ 98 + 111 - 200 + 134;
      constants[33] = 0xD ^ 0x12 ^ (0xB ^ 0x1C) << (" ".length() << " ".length());
      constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[35] = 0x8F ^ 0x9E;
      constants[36] = (61 + 189 - 209 + 160 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[37] = (0x9B ^ 0x92) << " ".length() ^ " ".length();
      constants[38] = (0xBF ^ 0x94) << " ".length();
      constants[39] = 16 + 159 - 165 + 161 ^ (0x2A ^ 0x75) << " ".length();
      constants[40] = (0x27 ^ 0x1C ^ (0x6A ^ 0x61) << (" ".length() << " ".length())) << " ".length();
      constants[41] = (0x22 ^ 0x3F) << " ".length() ^ (0x50 ^ 0x7D);
      constants[42] = (8 ^ 0xD) << (" ".length() << (" ".length() << " ".length()));
      constants[43] = 0x3C ^ 0x25;
      constants[44] = (0x2D ^ 0x20) << (" ".length() << " ".length()) ^ (0x2A ^ 5);
      constants[45] = "   ".length() << (0x86 ^ 0x83) ^ (2 ^ 0x2D);
      constants[46] = 0x53 ^ 0x7E;
      constants[47] = 0x1F ^ 0x5A ^ (0x35 ^ 6) << " ".length();
      constants[48] = 45 + 17 - -134 + 13 ^ (0x54 ^ 0x15) << " ".length();
      constants[49] = (0x6A ^ 0x79) << (" ".length() << " ".length());
      constants[50] = (9 ^ 2) << "   ".length();
      constants[51] = 0x4F ^ 0xA;
      constants[52] = 0x6D ^ 0x4E ^ (0x74 ^ 0x43) << " ".length();
      constants[53] = 0x65 ^ 4;
      constants[54] = ((0xE ^ 7) << "   ".length() ^ (0xC2 ^ 0x8D)) << (" ".length() << (" ".length() << " ".length()));
      constants[55] = (8 ^ 0x73 ^ (0xA ^ 0x39) << " ".length()) << " ".length();
      constants[56] = " ".length() << (0xB5 ^ 0xB0);
      constants[57] = 0xE3 ^ 0xA8;
      constants[58] = (0xB ^ 0x2A ^ (0x69 ^ 0x62) << (" ".length() << " ".length())) << "   ".length();
      constants[59] = 180 + 71 - 121 + 75 ^ (0x7F ^ 0x68) << "   ".length();
      constants[60] = (0x1B ^ 0x6E) << " ".length() ^ 58 + 176 - 80 + 25;
      constants[61] = 0x53 ^ 0x7C;
      constants[62] = 167 + 140 - 83 + 17 ^ "   ".length() << ("   ".length() << " ".length());
      constants[63] = 8 ^ 0x3B;
      constants[64] = 0x7A ^ 0xD ^ (0x1F ^ 0x3E) << " ".length();
      constants[65] = (0x19 ^ 2) << " ".length();
      constants[66] = " ".length() << ("   ".length() << " ".length()) ^ (0x6B ^ 0x1C);
      constants[67] = (0x1B ^ 0x1C) << "   ".length();
      constants[68] = (0x65 ^ 0x62) << "   ".length() ^ " ".length();
      constants[69] = 0x9B ^ 0x86;
      constants[70] = (422 + 148 - 238 + 231 << " ".length()) + (86 + 336 - 91 + 58 << " ".length()) - -(547 + 981 - 1056 + 824) + (94 + 47 - 57 + 49) << " ".length();
      constants[71] = (0x73 ^ 0x78) << (" ".length() << " ".length());
      constants[72] = -(0x85 ^ 0xAC);
      constants[73] = (0x2A ^ 0x2D) << (" ".length() << (" ".length() << " ".length())) ^ (0x5E ^ 0x47);
      constants[74] = (0x65 ^ 0x7E) << (" ".length() << " ".length());
      constants[75] = 0x6B ^ 4;
      constants[76] = ((0x23 ^ 0) << (" ".length() << " ".length()) ^ 46 + 122 - 103 + 84) << (" ".length() << " ".length());
      constants[77] = (0x3A ^ 0xD) << " ".length();
      constants[78] = (0xAB ^ 0xAC) << (" ".length() << " ".length()) ^ (0x44 ^ 0x2B);
      constants[79] = 0x2A ^ 0x5F ^ (0xAA ^ 0x9F) << " ".length();
      constants[80] = -(0x30 ^ 0x2F);
      constants[81] = 0x52 ^ 0x73;
      constants[82] = 0xD1 ^ 0xC2 ^ (0x96 ^ 0x91) << (" ".length() << (" ".length() << " ".length()));
      constants[83] = (0xCD ^ 0xA6 ^ (0x2D ^ 0x10) << " ".length()) << " ".length();
      constants[84] = (0x7D ^ 0x74) << (" ".length() << " ".length());
      constants[85] = (0x4A ^ 0x6F) << " ".length() ^ (0x1F ^ 0x70);
      constants[86] = (0xDF ^ 0xBA ^ (0x43 ^ 0x78) << " ".length()) << " ".length();
      constants[87] = 0x7F ^ 0x58;
      constants[88] = 0x2C ^ 5;
      constants[89] = 0xC5 ^ 0x8E ^ (0x3D ^ 0x2A) << " ".length();
      constants[90] = ((0xCE ^ 0x87) & ~(0xEF ^ 0xA6) ^ (0x2A ^ 0x3F)) << " ".length();
      constants[91] = 0xC ^ 0x45 ^ (0xBE ^ 0x8F) << " ".length();
      constants[92] = ((0x47 ^ 0x74) << " ".length() ^ (0x11 ^ 0x4E)) << " ".length();
      constants[93] = ((0x17 ^ 0x18) << "   ".length() ^ (0x19 ^ 0x5A)) << " ".length();
      constants[94] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[95] = -(0x4F ^ 0x43);
      constants[96] = (0xD4 ^ 0xC1) << " ".length() ^ (0x50 ^ 0x1D);
      constants[97] = ((0xB5 ^ 0xA6) << " ".length() ^ (0x73 ^ 0x48)) << (" ".length() << " ".length());
      constants[98] = -(0xA9 ^ 0x94);
      constants[99] = 103 + 23 - -86 + 31 ^ (0x48 ^ 0x5B) << "   ".length();
      constants[100] = -(0xBB ^ 0x80 ^ (0x15 ^ 0x28) << " ".length());
      constants[101] = -(0x3C ^ 0x13);
      constants[102] = -((0x58 ^ 0x5D) << (" ".length() << (" ".length() << " ".length())) ^ (0xDA ^ 0xAF));
      constants[103] = (0x61 ^ 0x14 ^ (0xA6 ^ 0xA9) << "   ".length()) << (" ".length() << " ".length());
   }

   /**
    * Each of these helpers wraps a single primitive comparison; isSame and notSame compare
    * references with == and !=, never equals().
    */
   private static boolean isGreaterOrEqual(int value, int bound) {
      return value >= bound;
   }

   private static boolean isLess(int value, int bound) {
      return value < bound;
   }

   private static boolean notSame(Object value, Object other) {
      return value != other;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isSame(Object value, Object other) {
      return value == other;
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

   /**
    * Resets static state only: instance soft keys are kept. Since constants becomes null, any
    * later static method that reads the table throws NullPointerException until cinitclone runs
    * again.
    */
   public static void clears() {
      // Field order here does not matter; nothing reads another field while resetting.
      fontHeight = 0;
      softKeyWidth = 0;
      softKeyHeight = 0;
      pressedSoftKey = 0;
      rand = null;
      fontTimer = 0;
      running = false;
      accepted = false;
      remotePlayers = null;
      handshakeSent = false;
      constants = null;
   }

   /**
    * The unchecked cast to T has no effect at run time. At the call site T is inferred as
    * RuntimeException, so a checked exception passes through without being declared.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
