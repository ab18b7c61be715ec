/*
 * Runs a game's login and registration form. The form has a name and a password field, or four
 * fields when toggleFlag is set. The constructor sizes and places the fields from screen metrics,
 * and onTick, updateMenus, onEvent and render then keep focus, soft keys and painting in step with
 * toggleFlag. Soft-key and dialog items are built with this object as their sink, and their ids
 * are the cases handled in deliver, which validates input and reaches PacketSender through
 * connectTo or case 200421. The static networkLoop polls a server over a socket until it gets item
 * data, and the constants table filled by initStatics supplies most numeric values.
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

import javax.microedition.lcdui.Image;

/**
 * The class is passed as the sink to every ScreenItem it creates, and the ids those items carry
 * are exactly the cases that deliver switches on.
 */
public final class LoginScreen2 extends GameRunner implements MessageSink {
   private TextInputField nameField;
   private TextInputField passwordField;
   private TextInputField serverField;
   private TextInputField hostField;
   /**
    * Set by the constructor and returned by getInstance; clears() sets it back to null.
    */
   private static LoginScreen2 instance;
   /**
    * Focus index: 0 name, 1 password, 2 server, 3 host. updateMenus cycles it through 0..3 whether
    * or not the four-field form is shown.
    */
   private int selectedIndex;
   /**
    * Shared by all four fields; the constructor clamps it to 135..155.
    */
   private int fieldWidth;
   /**
    * Current vertical offset, reset to -50 on enter and activate and eased toward targetScrollY by
    * onTick.
    */
   private int scrollY;
   private int targetScrollY;
   /**
    * Flipped by case 2001 and by the pointer region in updateMenus; onTick uses it to pick
    * menuAlt's label.
    */
   private boolean showExtras = constants[1] != 0;
   /**
    * When true, the server and host fields are ticked, painted, focusable and given keys. enter
    * and case 10021 clear it, while activate and case 1002 set it.
    */
   private boolean toggleFlag = constants[1] != 0;
   /**
    * menuMain carries id 2000, menuAlt 2001 and menuSecond 2002. menuDefault carries 2005 or
    * 20051, and case 10021 restores it as the centre soft key.
    */
   private ScreenItem menuMain;
   private ScreenItem menuAlt;
   private ScreenItem menuSecond;
   private ScreenItem menuDefault;
   public static Image splashImage;
   /**
    * Running top coordinate; the constructor adds 35 to it for each field after the name field.
    */
   private int fieldY;
   /**
    * Tip text wrapped to the screen width; it stays null until onTick wraps one and is drawn only
    * while a dialog is active.
    */
   private String[] wrappedLines;
   /**
    * Starts at -1, and onTick only advances the tip when this is non-negative.
    */
   private int textIndex = constants[6];
   /**
    * Shake motion state: step 2, amplitude 0, position -40, direction 1 (constants 2, 1, 7 and 4).
    */
   private int shakeStep = constants[2];
   private int shakeAmplitude = constants[1];
   private int shakePosition = constants[7];
   private int shakeDirection = constants[4];
   public static boolean readyFlag;
   /**
    * Name typed into nameForm in case 20041, later sent by case 200421 or shown by case 200422.
    */
   private String pendingName = "";
   /**
    * Line written at the start of a networkLoop pass whenever loggedIn is still false.
    */
   public static String clientHello;
   /**
    * Loop condition of networkLoop; it is set false only after the item list has been parsed and
    * saved.
    */
   public static boolean keepConnecting;
   /**
    * True when the first reply line of the last pass matched the expected token; while true, the
    * hello line is not sent again.
    */
   public static boolean loggedIn;
   /**
    * Receives the trimmed server names from each successful pass; they are appended and never
    * cleared here.
    */
   public static ServerResponses serverList;
   /**
    * Once set, networkLoop stops showing the wait screen at the top of each pass.
    */
   public static boolean helloSent;
   /**
    * Values indexed throughout the class. Entries 1 (0) and 4 (1) also serve as false and true
    * through "!= 0".
    */
   private static int[] constants;

   static {
      // Runs before any instance exists, so constants is filled before the field initializers
      // above read it.
      Static.regClass(112);
      initStatics();
   }

   /**
    * Can be called again after clears() to rebuild the table and the hello line, and to swap in a
    * fresh server list.
    */
   public static void initStatics() {
      initConstants();
      clientHello = StringCipher.decode("");
      serverList = new ServerResponses();
   }

   @Override
   public final void enter() {
      // Only when nothing is stored under this key is a random digit string from LoginScreen
      // saved, so later reads always find a value.
      if (isNull(RecordStoreSync.loadString(StringCipher.decode("")))) {
         RecordStoreSync.saveString(StringCipher.decode(""), LoginScreen.randomDigits());
      }

      // scrollY goes back to -50 so the form eases in again toward targetScrollY.
      this.scrollY = constants[0];
      this.toggleFlag = constants[1] != 0;
      World.viewHeight = GameScreen3.screenHeight;
      // Layout mode 2 forces layout 0; any other mode uses the seed chosen in the constructor.
      if (intEquals(GameScreen3.layoutMode, constants[2])) {
         GameScreen3.setLayout(constants[1]);
      } else {
         GameScreen3.setLayout(Settings.seed);
      }

      super.enter();
      if (isNotNull(World.cachedImage)) {
         World.cachedImage = null;
      }

      // An existing popup menu is replaced by a new ListView, so items set on the old one in case
      // 1004 are not kept.
      if (isNotNull(GameScreen3.popupMenu)) {
         GameScreen3.popupMenu = new ListView();
      }

      GameScreen3.hasSoftKeys = constants[1] != 0;
      // The centre key opens the dialog of case 2005 (constants[3]); storing it as menuDefault
      // lets case 10021 restore it.
      this.softKeyCenter = this.menuDefault = new ScreenItem(Labels.labelOk, this, constants[3], null);
      World.messages.removeAllElements();
   }

   /**
    * Same setup as enter, but it opens the four-field form with a centre key of 20051. It leaves
    * the record store and World.messages untouched.
    */
   public final void activate(boolean flag) {
      this.toggleFlag = constants[4] != 0;
      this.scrollY = constants[0];
      World.viewHeight = GameScreen3.screenHeight;
      if (intEquals(GameScreen3.layoutMode, constants[2])) {
         GameScreen3.setLayout(constants[1]);
      } else {
         GameScreen3.setLayout(Settings.seed);
      }

      super.enter();
      if (isNotNull(World.cachedImage)) {
         World.cachedImage = null;
      }

      if (isNotNull(GameScreen3.popupMenu)) {
         GameScreen3.popupMenu = new ListView();
      }

      GameScreen3.hasSoftKeys = constants[1] != 0;
      this.softKeyCenter = this.menuDefault = new ScreenItem(StringCipher.decode(""), this, constants[5], null);
   }

   public LoginScreen2() {
      instance = this;
      this.toggleFlag = constants[1] != 0;
      // The seed is the clock modulo 9, giving 0..8, and the next check turns 5 or 6 into 4. For
      // example, a clock ending in ...15 gives 15 % 9 = 6, which becomes 4.
      Settings.seed = (byte)((int)(System.currentTimeMillis() % 9L));
      if (!intNotEquals(Settings.seed, constants[8]) || intEquals(Settings.seed, constants[9])) {
         Settings.seed = (byte)constants[10];
      }

      World.setActive(constants[4] != 0);
      World.tickCounter = constants[11];
      // Screens up to 200 pixels tall get tileHeight - 65, and taller ones get tileHeight - 80.
      if (!intGreater(GameScreen3.screenHeight, constants[12])) {
         this.targetScrollY = GameScreen3.tileHeight - constants[14];
      } else {
         this.targetScrollY = GameScreen3.tileHeight - constants[13];
      }

      this.scrollY = constants[0];
      // Example: a screen 240 wide gives 210, which is clamped down to 155, and one 176 wide gives
      // 146, which is kept.
      this.fieldWidth = GameScreen3.screenWidth - constants[15];
      if (intLess(this.fieldWidth, constants[16])) {
         this.fieldWidth = constants[16];
      }

      if (intGreater(this.fieldWidth, constants[17])) {
         this.fieldWidth = constants[17];
      }

      // The first field sits one font height plus 5 above tileHeight. Screens 160 pixels tall or
      // less pin it at 20 instead.
      this.fieldY = GameScreen3.tileHeight - GameRunner.fontHeight - constants[8];
      if (intAtMost(GameScreen3.screenHeight, constants[18])) {
         this.fieldY = constants[19];
      }

      this.nameField = new TextInputField();
      this.nameField.title = Labels.labelName;
      // Every field uses tileWidth - 20 - 57 (tileWidth - 77) as its left edge, so the four fields
      // form one column.
      this.nameField.left = GameScreen3.tileWidth - constants[19] - constants[20];
      this.nameField.top = this.fieldY;
      this.nameField.width = this.fieldWidth;
      // Each field is two pixels taller than the font, and isPointerIn in updateMenus uses the
      // same height for hit tests.
      this.nameField.height = GameRunner.fontHeight + constants[2];
      // Only the name field starts active, which matches selectedIndex 0 set below.
      this.nameField.active = constants[4] != 0;
      this.nameField.setInputMode(constants[21]);
      TextInputField.midlet = GameMidlet.instance;
      TextInputField.canvas = GameCanvas.instance;
      this.passwordField = new TextInputField();
      this.passwordField.title = Labels.labelPassword;
      this.passwordField.left = GameScreen3.tileWidth - constants[19] - constants[20];
      // The assignment both advances fieldY and uses the result. With fieldY 100, the password
      // field gets 135, the server field 170 and the host field 205.
      this.passwordField.top = this.fieldY += constants[22];
      this.passwordField.width = this.fieldWidth;
      this.passwordField.height = GameRunner.fontHeight + constants[2];
      this.passwordField.active = constants[1] != 0;
      this.passwordField.setInputMode(constants[2]);
      this.serverField = new TextInputField();
      this.serverField.title = Labels.labelServer;
      this.serverField.left = GameScreen3.tileWidth - constants[19] - constants[20];
      this.serverField.top = this.fieldY += constants[22];
      this.serverField.width = this.fieldWidth;
      this.serverField.height = GameRunner.fontHeight + constants[2];
      this.serverField.active = constants[1] != 0;
      this.serverField.setInputMode(constants[2]);
      this.hostField = new TextInputField();
      this.hostField.title = StringCipher.decode("");
      this.hostField.left = GameScreen3.tileWidth - constants[19] - constants[20];
      this.hostField.top = this.fieldY += constants[22];
      this.hostField.width = this.fieldWidth;
      this.hostField.height = GameRunner.fontHeight + constants[2];
      this.hostField.active = constants[1] != 0;
      this.hostField.setInputMode(constants[21]);
      this.showExtras = constants[4] != 0;
      // Text kept by LoginScreen pre-fills the form unless it starts with the decoded prefix, in
      // which case both fields are emptied.
      if (isNotNull(LoginScreen.primaryText)) {
         if (isNonZero(LoginScreen.primaryText.startsWith(StringCipher.decode("")) ? 1 : 0)) {
            this.nameField.setText("");
            this.passwordField.setText("");
         } else {
            this.nameField.setText(LoginScreen.primaryText);
            this.passwordField.setText(LoginScreen.secondaryText);
         }
      }

      this.selectedIndex = constants[1];
      this.menuMain = new ScreenItem(Labels.labelConfirm, this, constants[23], null);
      this.menuAlt = new ScreenItem(Labels.labelBack, this, constants[24], null);
      this.menuSecond = new ScreenItem(Labels.labelExit, this, constants[25], null);
      new ScreenItem(Labels.labelOk, this, constants[26], null);
      // The centre key is the 2005 item in the two-field form and the 20051 login item otherwise.
      // The constructor leaves toggleFlag false, so the first branch is taken here.
      if (isZero(this.toggleFlag ? 1 : 0)) {
         this.softKeyCenter = this.menuDefault = new ScreenItem(Labels.labelOk, this, constants[3], null);
      } else {
         this.softKeyCenter = this.menuDefault = new ScreenItem(Labels.labelLogin, this, constants[5], null);
      }

      // Pointer devices at least 320 wide keep only menuMain, on the right. Others put menuMain on
      // the left and the name field's own menu on the right, which updateMenus later swaps for the
      // focused field's menu.
      if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && intAtLeast(GameScreen3.screenWidth, constants[27])) {
         this.softKeyLeft = null;
         this.softKeyRight = this.menuMain;
      } else {
         this.softKeyLeft = this.menuMain;
         this.softKeyRight = this.nameField.menu;
      }

   }

   public static LoginScreen2 getInstance() {
      return instance;
   }

   private static void saveSoundOption(boolean enabled) {
      // Sets GameScreen3.hasSoftKeys and stores 1 when enabled or 2 when not; case 3000 passes
      // false and case 3001 passes true.
      GameScreen3.hasSoftKeys = enabled;
      String key = StringCipher.decode("");
      int value = isNonZero(enabled ? 1 : 0) ? constants[4] : constants[2];
      RecordStoreSync.saveByte(key, value);
   }

   private void connectTo(String name) {
      // The header is the first downloaded entry value, so GameMidlet.itemValues must hold at
      // least one entry, as networkLoop fills it.
      GameMidlet.header = GameMidlet.itemValues[constants[1]];
      GameScreen3.showTimedMessage(Labels.labelConnecting);
      GameScreen3.logMessage(constants[21]);
      GameScreen3.showTimedMessage(Labels.labelConnectFailed);
      // Client info goes out before the credentials, which pair the given name with the current
      // password and host field texts.
      PacketSender.getInstance().sendClientInfo();
      PacketSender.getInstance().sendCategoryItem(name, this.passwordField.getText(), this.hostField.getText());
   }

   @Override
   public final void onTick() {
      World.tickCounter += constants[4];
      // The counter wraps back to 100 once it passes three screen widths plus 100. For example, a
      // width of 240 gives a limit of 820.
      if (intGreater(World.tickCounter, GameScreen3.screenWidth * constants[21] + constants[11])) {
         World.tickCounter = constants[11];
      }

      this.nameField.tick();
      this.passwordField.tick();
      if (isNonZero(this.toggleFlag ? 1 : 0)) {
         this.serverField.tick();
         this.hostField.tick();
      }

      if (intNotEquals(this.targetScrollY, this.scrollY)) {
         // The offset closes half the remaining gap each tick. For example, from -50 toward 120 it
         // goes to 35 (gap 170 >> 1 = 85), then to 77.
         this.scrollY += this.targetScrollY - this.scrollY >> constants[4];
      }

      // Soft keys are reassigned every tick, overriding the left key set by the constructor. With
      // a pointer, the left key comes from the main menu and the right key depends on toggleFlag.
      if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
         this.softKeyLeft = GameScreen3.mainMenu.softKeyLeft;
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            this.softKeyRight = this.menuSecond;
         } else {
            this.softKeyRight = this.menuMain;
         }
      } else if (isNonZero(this.toggleFlag ? 1 : 0)) {
         this.softKeyLeft = this.menuSecond;
      } else if (intEquals(this.selectedIndex, constants[2])) {
         this.softKeyLeft = this.menuAlt;
         if (isNonZero(this.showExtras ? 1 : 0)) {
            // The label is written onto the shared menuAlt item itself, so it changes wherever
            // that item is shown.
            this.softKeyLeft.label = Labels.labelPrimary;
         } else {
            this.softKeyLeft.label = Labels.labelBack;
         }
      } else {
         this.softKeyLeft = this.menuMain;
      }

      // Traced from the start values, the position runs -40, -38, -34, -28, -20, -10, 2 while the
      // amplitude climbs by 2. When the position turns positive the direction reverses and the
      // amplitude drops by 4. The amplitude then counts back to 0, and reaching 0 flips the
      // direction again.
      if (isNonNegative(this.shakeAmplitude)) {
         this.shakePosition += this.shakeDirection * this.shakeAmplitude;
         this.shakeAmplitude += this.shakeDirection * this.shakeStep;
         if (isNonPositive(this.shakeAmplitude)) {
            this.shakeDirection = -this.shakeDirection;
         }

         if (isPositive(this.shakePosition)) {
            this.shakeDirection = -this.shakeDirection;
            this.shakeAmplitude -= constants[2] * this.shakeStep;
         }
      }

      // rotate to the next tip text every 100 ticks
      if (isNonNegative(this.textIndex) && isZero(GameScreen3.tick % constants[11])) {
         this.textIndex += constants[4];
         if (intAtLeast(this.textIndex, Labels.labelTips.length)) {
            // Past the last tip the index wraps to 0.
            this.textIndex = constants[1];
         }

         // Tips are wrapped 40 pixels narrower than the screen; render draws these lines while a
         // dialog is open.
         this.wrappedLines = BitmapFont.fontI.wrapLines(Labels.labelTips[this.textIndex], GameScreen3.screenWidth - constants[28]);
      }

   }

   @Override
   public final void onEvent(int key) {
      // A key goes only to the first active field, checked in the order name, password, server,
      // host. The last two count only in the four-field form.
      if (isNonZero(this.nameField.active ? 1 : 0)) {
         this.nameField.handleKey(key);
      } else if (isNonZero(this.passwordField.active ? 1 : 0)) {
         this.passwordField.handleKey(key);
      } else if (isNonZero(this.toggleFlag ? 1 : 0) && isNonZero(this.serverField.active ? 1 : 0)) {
         this.serverField.handleKey(key);
      } else if (isNonZero(this.toggleFlag ? 1 : 0) && isNonZero(this.hostField.active ? 1 : 0)) {
         this.hostField.handleKey(key);
      }

      // Runs after the field has taken the key, so the base screen still sees every key.
      super.onEvent(key);
   }

   @Override
   public final void exit() {
      super.exit();
   }

   @Override
   public final void render(ScaledCanvas g) {
      g.setColor(constants[1]);
      g.fillRect(constants[1], constants[1], GameScreen3.screenWidth, GameScreen3.screenHeight);
      GameScreen3.paintBackground(g);
      // The splash image is centred 45 above the name field, or 40 above it on screens 220 pixels
      // tall or less.
      int imageY = this.nameField.top - constants[29];
      if (intAtMost(GameScreen3.screenHeight, constants[30])) {
         imageY += 5;
      }

      // The form is painted only when no dialog is open; otherwise, the tip lines are drawn in its
      // place.
      if (isNull(GameScreen3.activeDialog)) {
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            // The frame starts 85 left of tileWidth and 15 above the name field, and is 170 wide.
            // It is 150 tall in the four-field form and 90 tall otherwise.
            ServerLink4.drawFrameBox(GameScreen3.tileWidth - constants[31], this.nameField.top - constants[32], constants[33], constants[34], g);
         } else {
            ServerLink4.drawFrameBox(GameScreen3.tileWidth - constants[31], this.nameField.top - constants[32], constants[33], constants[35], g);
         }

         // The splash image is drawn only on screens taller than 160 and only once it has been
         // assigned.
         if (intGreater(GameScreen3.screenHeight, constants[18]) && isNotNull(splashImage)) {
            g.drawImage(splashImage, GameScreen3.tileWidth, imageY - constants[2], constants[21]);
         }

         this.nameField.paint(g);
         this.passwordField.paint(g);
         if (isNonZero(this.toggleFlag ? 1 : 0)) {
            this.serverField.paint(g);
            this.hostField.paint(g);
         }

         g.setClip(constants[1], constants[1], GameScreen3.screenWidth, GameScreen3.screenHeight);
         // Screens more than 200 pixels wide get placeholders inside the fields.
         if (intGreater(GameScreen3.screenWidth, constants[12])) {
            // wide screens: placeholder labels inside the empty fields
            if (isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               if (isZero(this.nameField.active ? 1 : 0)) {
                  // Inactive empty fields use fontE and the focused one uses fontK, so the
                  // placeholder also marks focus.
                  BitmapFont.fontE.drawString(g, Labels.labelName, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
               } else {
                  BitmapFont.fontK.drawString(g, Labels.labelName, this.nameField.left + constants[8], this.nameField.top + constants[36], constants[1]);
               }
            }

            if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               if (isZero(this.passwordField.active ? 1 : 0)) {
                  BitmapFont.fontE.drawString(g, Labels.labelPassword, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
               } else {
                  BitmapFont.fontK.drawString(g, Labels.labelPassword, this.passwordField.left + constants[8], this.passwordField.top + constants[36], constants[1]);
               }
            }

            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (isNonZero(this.serverField.getText().equals("") ? 1 : 0)) {
                  if (isZero(this.serverField.active ? 1 : 0)) {
                     // The server field's placeholder is two words drawn separately, at offsets 5
                     // and 50. Case 2002 requires this field to repeat the password.
                     BitmapFont.fontE.drawString(g, Labels.labelRepeat, this.serverField.left + constants[8], this.serverField.top + constants[36], constants[1]);
                     BitmapFont.fontE.drawString(g, Labels.labelPassword, this.serverField.left + constants[37], this.serverField.top + constants[36], constants[1]);
                  } else {
                     BitmapFont.fontK.drawString(g, Labels.labelRepeat, this.serverField.left + constants[8], this.serverField.top + constants[36], constants[1]);
                     BitmapFont.fontK.drawString(g, Labels.labelPassword, this.serverField.left + constants[37], this.serverField.top + constants[36], constants[1]);
                  }
               }

               if (isNonZero(this.hostField.getText().equals("") ? 1 : 0)) {
                  if (isZero(this.hostField.active ? 1 : 0)) {
                     // The host placeholder sits 5 below the field top, where the others use 7.
                     BitmapFont.fontE.drawString(g, StringCipher.decode(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                  } else {
                     BitmapFont.fontK.drawString(g, StringCipher.decode(""), this.hostField.left + constants[8], this.hostField.top + constants[8], constants[1]);
                  }
               }
            }
         } else {
            // narrow screens: hints to the left of the fields
            if (isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               // Hints go 35 pixels left of the field and appear only while the field is empty.
               BitmapFont.fontE.drawString(g, Labels.labelNameHint, this.nameField.left - constants[22], this.nameField.top + constants[36], constants[1]);
            }

            if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               BitmapFont.fontE.drawString(g, Labels.labelPasswordHint, this.passwordField.left - constants[22], this.passwordField.top + constants[36], constants[1]);
            }

            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               // In the four-field form, these hints are drawn whatever the fields contain. The
               // server hint is split over two lines, at top - 1 and top + 13.
               BitmapFont.fontE.drawString(g, Labels.labelServerHint, this.serverField.left - constants[22], this.serverField.top - constants[4], constants[1]);
               BitmapFont.fontE.drawString(g, Labels.labelPasswordHint, this.serverField.left - constants[22], this.serverField.top + constants[38], constants[1]);
               BitmapFont.fontE.drawString(g, StringCipher.decode(""), this.hostField.left - constants[22], this.hostField.top + constants[8], constants[1]);
            }
         }
      } else if (isNotNull(this.wrappedLines)) {
         // Each wrapped tip line is centred on the screen (x = width / 2) and placed 10 pixels
         // below the previous one.
         for (int line = constants[1]; !intAtLeast(line, this.wrappedLines.length); line++) {
            BitmapFont.fontI.drawStringOutlined(g, this.wrappedLines[line], GameScreen3.screenWidth / constants[2], this.nameField.top - constants[32] + line * constants[39], constants[2], BitmapFont.fontK);
         }
      }

      // The base screen paints last, so its soft keys and overlays sit on top of the form.
      super.render(g);
   }

   @Override
   public final void updateMenus() {
      // keyPressed[2] moves focus back and keyPressed[8] moves it forward, both wrapping within
      // 0..3. For example, index 0 stepped back becomes 3.
      if (isNonZero(GameScreen3.keyPressed[constants[2]] ? 1 : 0)) {
         this.selectedIndex -= constants[4];
         if (isNegative(this.selectedIndex)) {
            this.selectedIndex = constants[21];
         }
      } else if (isNonZero(GameScreen3.keyPressed[constants[40]] ? 1 : 0)) {
         this.selectedIndex += constants[4];
         if (intGreater(this.selectedIndex, constants[21])) {
            this.selectedIndex = constants[1];
         }
      }

      // Focus flags change only on these two keys, and clearPressed stops the same press from
      // stepping twice. In the two-field form, indexes 2 and 3 deactivate name and password and
      // activate nothing.
      if (!isZero(GameScreen3.keyPressed[constants[2]] ? 1 : 0) || isNonZero(GameScreen3.keyPressed[constants[40]] ? 1 : 0)) {
         GameScreen3.clearPressed();
         if (intEquals(this.selectedIndex, constants[4])) {
            this.nameField.active = constants[1] != 0;
            this.passwordField.active = constants[4] != 0;
            this.serverField.active = constants[1] != 0;
            this.hostField.active = constants[1] != 0;
            this.softKeyRight = this.passwordField.menu;
         } else if (isZero(this.selectedIndex)) {
            this.nameField.active = constants[4] != 0;
            this.passwordField.active = constants[1] != 0;
            this.serverField.active = constants[1] != 0;
            this.hostField.active = constants[1] != 0;
            this.softKeyRight = this.nameField.menu;
         } else {
            this.nameField.active = constants[1] != 0;
            this.passwordField.active = constants[1] != 0;
            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (intEquals(this.selectedIndex, constants[2])) {
                  this.serverField.active = constants[4] != 0;
                  this.hostField.active = constants[1] != 0;
                  this.softKeyRight = this.serverField.menu;
               } else if (intEquals(this.selectedIndex, constants[21])) {
                  this.hostField.active = constants[4] != 0;
                  this.serverField.active = constants[1] != 0;
                  this.softKeyRight = this.hostField.menu;
               }
            }
         }
      }

      // A pointer release picks the index of the field under the pointer; the active flags
      // themselves are switched in the key branch above.
      if (isNonZero(GameScreen3.released ? 1 : 0)) {
         if (isNonZero(GameScreen3.isPointerIn(this.nameField.left, this.nameField.top, this.nameField.width, this.nameField.height) ? 1 : 0)) {
            this.selectedIndex = constants[1];
         } else if (isNonZero(GameScreen3.isPointerIn(this.passwordField.left, this.passwordField.top, this.passwordField.width, this.passwordField.height) ? 1 : 0)) {
            this.selectedIndex = constants[4];
         } else {
            if (isNonZero(this.toggleFlag ? 1 : 0)) {
               if (isNonZero(GameScreen3.isPointerIn(this.serverField.left, this.serverField.top, this.serverField.width, this.serverField.height) ? 1 : 0)) {
                  this.selectedIndex = constants[2];
               } else if (isNonZero(GameScreen3.isPointerIn(this.hostField.left, this.hostField.top, this.hostField.width, this.hostField.height) ? 1 : 0)) {
                  this.selectedIndex = constants[21];
               }
            } else if (isNonZero(GameScreen3.isPointerIn(this.nameField.left - constants[19], GameScreen3.tileHeight + constants[28], constants[13], constants[19]) ? 1 : 0)) {
               // The 0-or-1 value goes through its low bit, so true becomes 0 and then false, and
               // false becomes 1 and then true.
               int next = isNonZero(this.showExtras ? 1 : 0) ? constants[1] : constants[4];
               this.showExtras = (next & 1) != 0;
            }

            this.selectedIndex = constants[2];
         }
      }

      // The base menus update before the pressed state is cleared, so they still see this frame's
      // input.
      super.updateMenus();
      GameScreen3.clearPressed();
   }

   @Override
   public final void deliver(int id, Object data) {
      switch (id) {
         case 1002:
            // the options menu offers it from the login menu too: show the form first
            if (!refEquals(GameScreen3.currentScreen, this)) {
               this.enter();
            }
            // Case 1002 switches to the four-field form with only the name field focused; the
            // centre key becomes the 10021 item.
            this.toggleFlag = constants[4] != 0;
            this.serverField.active = constants[1] != 0;
            this.hostField.active = constants[1] != 0;
            this.passwordField.active = constants[1] != 0;
            this.nameField.active = constants[4] != 0;
            this.softKeyRight = this.nameField.menu;
            this.softKeyCenter = new ScreenItem(Labels.labelLogin, this, constants[41], null);
            return;
         case 1003:
            try {
               // A failed platform request is printed and otherwise ignored.
               GameMidlet.instance.platformRequest(StringCipher.decode(""));
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         case 1004: {
            // Case 1004 builds the options popup. Without a pointer, the stored byte picks one
            // entry: 1 gives item A (10041) and anything else gives item B (10042).
            ServerResponses menuItems = new ServerResponses();
            int choice = RecordStoreSync.loadByte(StringCipher.decode(""));
            if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
               if (intEquals(choice, constants[4])) {
                  menuItems.addElement(new ScreenItem(Labels.labelItemA, this, constants[42], null));
               } else {
                  menuItems.addElement(new ScreenItem(Labels.labelItemB, this, constants[43], null));
               }
            }

            menuItems.addElement(new ScreenItem(Labels.labelRegister, this, 1002, null));
            menuItems.addElement(new ScreenItem(Labels.labelSound, this, 1005, null));
            menuItems.addElement(new ScreenItem(Labels.labelItemC, this, constants[44], null));
            // The entry that wipes the record store (1009) is offered only while this form is the
            // current screen.
            if (refEquals(GameScreen3.currentScreen, this)) {
               menuItems.addElement(new ScreenItem(Labels.labelItemD, this, constants[45], null));
            }

            GameScreen3.popupMenu.setItems(menuItems);
            return;
         }
         case 1005:
            // Case 1005 asks the question whose two answers lead to cases 3000 and 3001.
            GameScreen3.showDialog(Labels.labelPrompt, new ScreenItem(StringCipher.decode(""), this, constants[46], null), new ScreenItem(StringCipher.decode(""), this, constants[47], null));
            return;
         case 1006:
            // Accepting leads to the quit in case 10061; declining sends 8882 to GameScreen3
            // rather than to this form.
            GameScreen3.showDialog(Labels.labelAlert, new ScreenItem(Labels.labelAccept, this, constants[48], null), new ScreenItem(Labels.labelNo, GameScreen3.getInstance(), constants[49], null));
            return;
         case 1009:
            RecordStoreSync.deleteAll();
            return;
         case 2000:
            // The name and password are kept for LoginScreen only when both are filled. The main
            // menu is entered either way.
            if (isZero(this.nameField.getText().equals("") ? 1 : 0) && isZero(this.passwordField.getText().equals("") ? 1 : 0)) {
               LoginScreen.pendingText = this.nameField.getText();
               LoginScreen.pendingSecondaryText = this.passwordField.getText();
            }

            GameScreen3.mainMenu.enter();
            return;
         case 2001:
            if (isNonZero(this.showExtras ? 1 : 0)) {
               this.showExtras = constants[1] != 0;
               return;
            }

            this.showExtras = constants[4] != 0;
            return;
         case 2002:
            // The order of the checks decides which error appears: empty name, a character
            // isInputChar rejects, empty password, empty server field, a name shorter than 5, then
            // a mismatch between the password and server fields.
            if (!isNonZero(this.nameField.getText().equals("") ? 1 : 0)) {
               char[] chars = this.nameField.getText().toCharArray();
               for (int index = constants[1]; !intAtLeast(index, chars.length); index++) {
                  if (isZero(TextInputField.isInputChar(chars[index]) ? 1 : 0)) {
                     GameScreen3.showMessage(Labels.errorBadChar);
                     return;
                  }
               }

               if (isNonZero(this.passwordField.getText().equals("") ? 1 : 0)) {
                  GameScreen3.showMessage(Labels.errorNoPassword);
                  return;
               }

               if (isNonZero(this.serverField.getText().equals("") ? 1 : 0)) {
                  GameScreen3.showMessage(Labels.errorNoServer);
                  return;
               }

               this.serverField.getText().equals("");
               // For example, "abcd" (length 4) is rejected, while "abcde" passes.
               if (intLess(this.nameField.getText().length(), constants[8])) {
                  GameScreen3.showMessage(Labels.errorNameTooShort);
                  return;
               }

               if (isZero(this.passwordField.getText().equals(this.serverField.getText()) ? 1 : 0)) {
                  GameScreen3.showMessage(Labels.errorPasswordMismatch);
                  return;
               }

               // When the host field has text, the dialog shows the name wrapped between
               // labelBrackets[0] and [1] and offers 4000; otherwise, it offers 4001. Both lead to
               // connectTo.
               if (isZero(this.hostField.getText().equals("") ? 1 : 0)) {
                  GameScreen3.dialogManager.layout(String.valueOf((new StringBuilder(String.valueOf(Labels.labelBrackets[constants[1]]))).append(StringCipher.decode("")).append(this.nameField.getText()).append(StringCipher.decode("")).append(Labels.labelBrackets[constants[4]])), new ScreenItem(Labels.labelAccept, this, constants[50], null), null, new ScreenItem(Labels.labelNo, GameScreen3.instance, constants[49], null));
                  GameScreen3.activeDialog = GameScreen3.dialogManager;
                  return;
               }

               GameScreen3.showDialog(StringCipher.decode(""), new ScreenItem(Labels.labelRetry, this, constants[51], null), new ScreenItem(Labels.labelNo, GameScreen3.instance, constants[49], null));
               return;
            }

            GameScreen3.showMessage(Labels.labelNameEmpty);
            return;
         case 2003:
            GameMidlet.openUrl(StringCipher.decode(""));
            return;
         case 2004:
            GameScreen3.nameForm.open(Labels.labelEnterName, new ScreenItem(Labels.labelConfirm, this, constants[52], null), constants[1]);
            return;
         case 2005:
            GameScreen3.showDialog(StringCipher.decode(""), new ScreenItem(Labels.labelConfirm, this, constants[53], null), new ScreenItem(Labels.labelNo, GameScreen3.instance, constants[49], null));
            return;
         case 3000:
            saveSoundOption(constants[1] != 0);
            GameScreen3.closeDialog();
            return;
         case 3001:
            saveSoundOption(constants[4] != 0);
            GameScreen3.closeDialog();
            return;
         case 4000:
         case 4001:
            // Cases 4000 and 4001 both send the name currently in the field, not pendingName.
            this.connectTo(this.nameField.getText());
            return;
         case 10021:
            // Case 10021 returns to the two-field form with the name field focused and the
            // original centre key.
            this.toggleFlag = constants[1] != 0;
            this.serverField.active = constants[1] != 0;
            this.passwordField.active = constants[1] != 0;
            this.nameField.active = constants[4] != 0;
            this.softKeyRight = this.nameField.menu;
            this.softKeyCenter = this.menuDefault;
            return;
         case 10041:
            // Cases 10041 and 10042 store 0 and 1 respectively, then show a message whose action
            // id is 8885.
            RecordStoreSync.saveByte(StringCipher.decode(""), constants[1]);
            GameScreen3.showActionMessage(Labels.labelSaveFailed, constants[54], null);
            return;
         case 10042:
            RecordStoreSync.saveByte(StringCipher.decode(""), constants[4]);
            GameScreen3.showActionMessage(Labels.labelSaveFailed, constants[54], null);
            return;
         case 10061:
            GameScreen3.closeDialog();
            // index 0, not -1: -1 threw before the quit; the next start picks server 0 either way
            LoginScreen.fontForIndex(constants[1]);
            GameMidlet.instance.notifyDestroyed();
            return;
         case 20041:
            // The name comes from nameForm's panel. An empty name stops with a message; otherwise,
            // a yes/no dialog leads to cases 200421 and 200422.
            this.pendingName = GameScreen3.nameForm.panel.getText().toString();
            GameScreen3.closeDialog();
            if (isNonZero(this.pendingName.equals("") ? 1 : 0)) {
               GameScreen3.showMessage(Labels.labelNameEmpty);
               return;
            }

            GameScreen3.showDialog(Labels.labelConfirmName, new ScreenItem(Labels.labelYes, this, constants[55], null), new ScreenItem(Labels.labelNo, this, constants[56], null));
            return;
         case 20051:
            World.getInstance().enter();
            return;
         case 20052:
            GameMidlet.openUrl(StringCipher.decode(""));
            return;
         case 200421: {
            GameScreen3.closeDialog();
            String name = this.pendingName;
            // Case 200421 uses the same header and connecting message as connectTo, but logs 1
            // instead of 3 and sends only the stored name through sendName.
            GameMidlet.header = GameMidlet.itemValues[constants[1]];
            GameScreen3.showTimedMessage(Labels.labelConnecting);
            GameScreen3.logMessage(constants[4]);
            GameScreen3.showTimedMessage(Labels.labelStatus);
            PacketSender.getInstance().sendName(name);
            return;
         }
         case 200422:
            GameScreen3.showMessage(Labels.format(Labels.formatPattern, this.pendingName));
            return;
         default:
            return;
      }
   }

   /**
    * Blocks its calling thread, so it is meant to run apart from the UI. Every pass, including the
    * first, sleeps 3120 ms and then opens a new connection.
    */
   public static void networkLoop() {
      while (!isZero(keepConnecting ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               GameScreen3.showWaitTimed();
            }

            Thread.sleep(3120L);
            String host = StringCipher.decode("");
            int port = constants[57];
            // The try-with-resources statement closes the socket at the end of every pass, whether
            // or not the reply was usable.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on (constants[4] is 1), so println sends the hello line at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (isZero(loggedIn ? 1 : 0)) {
                  writer.println(clientHello);
                  helloSent = constants[4] != 0;
               }

               // The reply starts with a status line. A closed stream makes readLine return null,
               // and the trim then throws, which the catch below reports.
               loggedIn = reader.readLine().trim().equals(StringCipher.decode(""));
               if (isNonZero(loggedIn ? 1 : 0)) {
                  String header = reader.readLine();
                  // The third line gives the number of body lines; a non-numeric value throws and
                  // the pass is retried.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[1]; !intAtLeast(line, lineCount); ++line) {
                     // Each body line is followed by the decoded separator before the whole text
                     // is queued between the header and footer.
                     body.append(reader.readLine()).append(StringCipher.decode(""));
                  }

                  String footer = reader.readLine();
                  GameScreen4.messages3.addElement(header);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  // The entries line is read before the server line, so on the wire it comes first
                  // after the footer.
                  String entriesLine = reader.readLine();
                  String[] servers = NetworkClient4.split(reader.readLine(), StringCipher.decode(""));

                  for (int index = constants[1]; !intAtLeast(index, servers.length); ++index) {
                     serverList.addElement(servers[index].trim());
                  }

                  GameScreen3.activeDialog = null;

                  try {
                     String[] entries = NetworkClient4.split(entriesLine, StringCipher.decode(""));
                     // Five parallel arrays, all with one slot per entry.
                     GameMidlet.itemNames = new String[entries.length];
                     GameMidlet.itemValues = new String[entries.length];
                     GameMidlet.itemCodes = new short[entries.length];
                     GameMidlet.itemFlags = new byte[entries.length];
                     GameMidlet.itemIds = new int[entries.length];

                     for (int index = constants[1]; !intAtLeast(index, entries.length); ++index) {
                        // Each entry needs at least four parts: name, value, a short code and a
                        // byte flag. Fewer parts, or a bad number, jumps to the catch below.
                        String[] parts = NetworkClient4.split(entries[index].trim(), StringCipher.decode(""));
                        GameMidlet.itemNames[index] = parts[constants[1]];
                        GameMidlet.itemValues[index] = parts[constants[4]];
                        GameMidlet.itemCodes[index] = Short.parseShort(parts[constants[2]]);
                        GameMidlet.itemFlags[index] = Byte.parseByte(parts[constants[21]]);
                        // An entry's id is simply its position in the line.
                        GameMidlet.itemIds[index] = index;
                     }

                     // The items are saved and the record store wiped before objects are rebuilt
                     // and the main menu entered. Clearing keepConnecting ends the loop after this
                     // pass.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     keepConnecting = constants[1] != 0;
                  } catch (Exception e) {
                     // After a parse failure the loop keeps running. loggedIn stays true, so the
                     // next pass skips the hello line.
                     GameScreen3.showTimedNotice(StringCipher.decode(""));
                  }
               } else {
                  // When the status line does not match, the next line is shown as the notice.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameScreen3.showTimedNotice(StringCipher.decode(""));
            }
         } catch (Exception e) {
            // retry on the next pass
         }
      }
   }

   private static void initConstants() {
      // 58 entries. Event ids such as 2000 or 20051 sit beside layout sizes, so an index must be
      // changed together with every use of it.
      constants = new int[58];
      constants[0] = -50;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 2005;
      constants[4] = 1;
      constants[5] = 20051;
      constants[6] = -1;
      constants[7] = -40;
      constants[8] = 5;
      constants[9] = 6;
      constants[10] = 4;
      constants[11] = 100;
      constants[12] = 200;
      constants[13] = 80;
      constants[14] = 65;
      constants[15] = 30;
      constants[16] = 135;
      constants[17] = 155;
      constants[18] = 160;
      constants[19] = 20;
      constants[20] = 57;
      constants[21] = 3;
      constants[22] = 35;
      constants[23] = 2000;
      constants[24] = 2001;
      constants[25] = 2002;
      constants[26] = 2004;
      constants[27] = 320;
      constants[28] = 40;
      constants[29] = 45;
      constants[30] = 220;
      constants[31] = 85;
      constants[32] = 15;
      constants[33] = 170;
      constants[34] = 150;
      constants[35] = 90;
      constants[36] = 7;
      constants[37] = 50;
      constants[38] = 13;
      constants[39] = 10;
      constants[40] = 8;
      constants[41] = 10021;
      constants[42] = 10041;
      constants[43] = 10042;
      constants[44] = 1006;
      constants[45] = 1009;
      constants[46] = 3000;
      constants[47] = 3001;
      constants[48] = 10061;
      constants[49] = 8882;
      constants[50] = 4000;
      constants[51] = 4001;
      constants[52] = 20041;
      constants[53] = 20052;
      constants[54] = 8885;
      constants[55] = 200421;
      constants[56] = 200422;
      constants[57] = 6666;
   }

   /**
    * The comparison helpers below just wrap the operators they are named for.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean intLess(int left, int right) {
      return left < right;
   }

   private static boolean intAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean intGreater(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean refEquals(Object left, Object right) {
      return left == right;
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

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean intNotEquals(int left, int right) {
      return left != right;
   }

   /**
    * Resets every static to its default. Because constants becomes null, building an instance or
    * calling most methods fails until initStatics runs again.
    */
   public static void clears() {
      instance = null;
      splashImage = null;
      readyFlag = false;
      clientHello = null;
      keepConnecting = false;
      loggedIn = false;
      serverList = null;
      helloSent = false;
      constants = null;
   }
}
