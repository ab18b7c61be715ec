/*
 * Implements a single-line text field for a MIDlet screen that turns keypad codes into characters
 * by multi-tap, or inserts character codes directly once a letter code has been seen, and keeps a
 * scroll offset, caret and optional password mask in step with the text. handleKey edits the text
 * and cursor, tick runs once per frame to close a pending multi-tap character, blink the caret and
 * react to a pointer release, and paint or paintPlain draw the result. A tap on the field opens a
 * native TextBox whose listener is handed the field. The static runSync loop separately polls a
 * server on port 6666, stores the returned messages and item tables, and stops once the items
 * parse.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;

/**
 * Receives menu messages through deliver; the delete menu item built in the constructor uses id
 * 1000.
 */
public final class TextInputField implements MessageSink {
   /**
    * Box bounds in pixels; on the server list screen, tick subtracts the list scroll from top
    * before hit testing.
    */
   public int left;
   public int top;
   public int width;
   public int height;
   public boolean active;
   private boolean readOnly = false;
   /**
    * Selects the entry of tapDelays used for every multi-tap timeout; cinitclone sets it to 2,
    * giving 11 ticks.
    */
   private static int tapDelayIndex;
   /**
    * Tick counts a multi-tap character stays open before tick commits it, ordered from slowest to
    * fastest.
    */
   private static int[] tapDelays;
   /**
    * Caret height in pixels, shared by all fields and reset from the font each time a field is
    * constructed.
    */
   private static int lineHeight;
   /**
    * Per-key character strings for input mode 0, indexed by key code minus 48, so the digit keys
    * use entries 0 to 9 and the remapped star and pound keys use 10 and 11.
    */
   private static String[] keyLetters;
   /**
    * Same layout as keyLetters, used in input modes 2 and 3.
    */
   private static String[] alnumKeyLetters;
   public String hint = "";
   public String placeholder = "";
   private String text = "";
   private String maskedText = "";
   /**
    * Whatever paint last drew or updateScroll last measured: the text, the mask, or the
    * placeholder when the text is empty.
    */
   private String displayText = "";
   /**
    * Index in text where the next character goes; the edit paths below keep it between 0 and the
    * text length.
    */
   private int cursor = 0;
   /**
    * Frame counter for the caret blink; tickCount / 5 changes parity every 5 ticks.
    */
   private int tickCount = 0;
   private int maxLength = 500;
   /**
    * Horizontal pixel shift of the text; updateScroll keeps it at zero or below, so long text
    * scrolls left.
    */
   private int scrollOffset = 0;
   // -1984 marks that no key is waiting for a repeated press
   private int lastKey = -1984;
   /**
    * Ticks left before a multi-tap character is committed; while nonzero the caret is hidden and,
    * in mode 2, the last character shows unmasked.
    */
   private int pendingChar = 0;
   /**
    * Position in the current key's character string, advanced on each repeated press.
    */
   private int letterIndex = 0;
   /**
    * Ticks the caret stays solid after a cursor move; the left and right keys reset it to 10.
    */
   private int cursorBlink = 10;
   /**
    * 0 multi-tap text, 1 keypad codes inserted as they are, 2 masked with letters and digits only,
    * 3 unmasked with letters and digits only; it also picks the TextBox constraints.
    */
   private int inputMode = 0;
   /**
    * When set, any key code of 32 or above is inserted as it is instead of by multi-tap; set by
    * the first code in 65..122 and persisted through RecordStoreSync.
    */
   public static boolean uppercaseLock;
   private static int sessionFlag;
   /**
    * 0 lower case, 1 upper case for one letter, 2 upper case until cycled again, 3 the last
    * character of the key's string; cycled by repeatKey.
    */
   private int caseMode = 0;
   /**
    * Key code that cycles caseMode instead of entering text.
    */
   private static int repeatKey;
   public static Canvas canvas;
   public static MIDlet midlet;
   public boolean dirty;
   public String title = "";
   /**
    * Menu item whose id 1000 comes back through deliver and deletes one character.
    */
   public ScreenItem menu;
   private Command okCommand;
   /**
    * Keeps runSync looping; cleared once the item data parses.
    */
   public static boolean loaded;
   /**
    * Whether the last status line matched the expected marker; while true, the hello line is not
    * sent again.
    */
   public static boolean connected;
   /**
    * Collects the trimmed entries of the list line of each connected response.
    */
   public static ServerResponses dataList;
   /**
    * Set once the hello line is sent, after which runSync stops showing the wait screen.
    */
   public static boolean syncPending;
   private static int[] constants;

   static {
      Static.regClass(42);
      // Runs cinitclone so the key tables, delays and dataList exist before any field is built.
      cinitclone();
   }

   /**
    * Fills the static tables; public so they can be rebuilt after clears has nulled them.
    */
   public static void cinitclone() {
      initConstants();
      tapDelayIndex = 2;
      int[] delays;
      (delays = new int[7])[0] = 18;
      delays[1] = 14;
      delays[2] = 11;
      delays[3] = 9;
      delays[4] = 6;
      delays[5] = 4;
      delays[6] = 2;
      tapDelays = delays;
      lineHeight = 0;
      String[] letters;
      (letters = new String[12])[0] = StringCipher.decode("");
      letters[1] = StringCipher.decode("");
      letters[2] = StringCipher.decode("");
      letters[3] = StringCipher.decode("");
      letters[4] = StringCipher.decode("");
      letters[5] = StringCipher.decode("");
      letters[6] = StringCipher.decode("");
      letters[7] = StringCipher.decode("");
      letters[8] = StringCipher.decode("");
      letters[9] = StringCipher.decode("");
      letters[10] = StringCipher.decode("");
      letters[11] = StringCipher.decode("");
      keyLetters = letters;
      (letters = new String[12])[0] = StringCipher.decode("");
      letters[1] = StringCipher.decode("");
      letters[2] = StringCipher.decode("");
      letters[3] = StringCipher.decode("");
      letters[4] = StringCipher.decode("");
      letters[5] = StringCipher.decode("");
      letters[6] = StringCipher.decode("");
      letters[7] = StringCipher.decode("");
      letters[8] = StringCipher.decode("");
      letters[9] = StringCipher.decode("");
      letters[10] = StringCipher.decode("");
      letters[11] = StringCipher.decode("");
      alnumKeyLetters = letters;
      String[] spareStrings;
      (spareStrings = new String[4])[0] = StringCipher.decode("");
      spareStrings[1] = StringCipher.decode("");
      spareStrings[2] = StringCipher.decode("");
      spareStrings[3] = StringCipher.decode("");
      // Code 11 cycles caseMode in handleKey.
      repeatKey = 11;
      dataList = new ServerResponses();
      int[][] table;
      (table = new int[17][])[0] = new int[]{32, 48};
      table[1] = new int[]{49, 69};
      table[2] = new int[]{50, 84};
      table[3] = new int[]{51, 85};
      table[4] = new int[]{52, 68};
      table[5] = new int[]{53, 71};
      table[6] = new int[]{54, 74};
      table[7] = new int[]{55, 67};
      table[8] = new int[]{56, 66};
      table[9] = new int[]{57, 77};
      table[10] = new int[]{42, 128};
      table[11] = new int[]{35, 137};
      table[12] = new int[]{33, 113};
      table[13] = new int[]{63, 97};
      table[14] = new int[]{64, 121, 122};
      table[15] = new int[]{46, 111};
      table[16] = new int[]{44, 108};
      int[][] keyTable = table;
   }

   /**
    * Replaces the current screen with a native TextBox seeded with the field's text and size
    * limit; command type 4 is Command.OK and 3 is Command.CANCEL, and LoginListener is handed both
    * the field and the box.
    */
   public final void showInputBox() {
      this.okCommand = new Command(Labels.commandLabel, 4, 0);
      TextBox box = new TextBox(this.title, "", this.maxLength, 0);
      box.addCommand(this.okCommand);
      box.addCommand(new Command(StringCipher.decode(""), 3, 0));
      box.setCommandListener(new LoginListener(this, box));

      try {
         // Mode 2 maps to TextField.PASSWORD, mode 1 to NUMERIC, and every other mode, mode 3
         // included, to ANY.
         if (this.inputMode == 2) {
            box.setConstraints(65536);
         } else if (this.inputMode == 1) {
            box.setConstraints(2);
         } else {
            box.setConstraints(0);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The text is set after the constraints, so the constraint change acts on an empty box.
      box.setString(this.text);
      box.setMaxSize(this.maxLength);
      Display.getDisplay(midlet).setCurrent(box);
   }

   /**
    * Lays the field out with a 16 pixel margin on each side of the view and a height of one font
    * line plus 2, caps input at 40 characters and opens the TextBox at once; top keeps its current
    * value.
    */
   public final void open() {
      this.title = StringCipher.decode("");
      this.left = 16;
      this.width = GameCanvas.instance.getViewWidth() - 32;
      this.height = GameRunner.fontHeight + 2;
      this.active = true;
      this.setMaxLength(40);
      this.showInputBox();
   }

   /**
    * True only for ASCII digits and letters, the same ranges insertChar enforces in modes 2 and 3.
    */
   public static boolean isInputChar(char ch) {
      return ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122;
   }

   /**
    * Sets the shared caret height, wires the delete menu item with id 1000 back to deliver, and
    * restores uppercaseLock when the stored byte is 1; it never clears a lock that is already set.
    */
   public TextInputField() {
      this.text = "";
      lineHeight = BitmapFont.fontO.getHeight() + 1;
      this.menu = new ScreenItem(Labels.deleteLabel, this, 1000, null);
      sessionFlag = 0;
      if (RecordStoreSync.loadByte(StringCipher.decode("")) == 1) {
         uppercaseLock = true;
      }
   }

   /**
    * Removes the character before the cursor and does nothing at position 0 or on empty text;
    * clearing lastKey makes the next press of the same key start a new character instead of
    * cycling the deleted one.
    */
   public final void deleteChar() {
      if (this.cursor > 0 && this.text.length() > 0) {
         this.text = this.text.substring(0, this.cursor - 1) + this.text.substring(this.cursor, this.text.length());
         --this.cursor;
         this.lastKey = -1984;
         this.updateScroll();
         this.rebuildDisplay();
      }
   }

   /**
    * Recomputes scrollOffset from the pixel widths of the drawn string so the caret stays inside
    * the box.
    */
   private void updateScroll() {
      if (this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      // When the text is scrolled and its end would leave a gap before width minus 17, the text is
      // pulled right so its end sits at width minus 10.
      if (this.scrollOffset < 0 && this.scrollOffset + BitmapFont.fontO.stringWidth(this.displayText) < this.width - 4 - 13) {
         this.scrollOffset = this.width - 10 - BitmapFont.fontO.stringWidth(this.displayText);
      }

      // Caret at or left of the box edge: shift so the caret lands 40 pixels in.
      if (this.scrollOffset + BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor)) <= 0) {
         this.scrollOffset = -BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor));
         this.scrollOffset += 40;
      } else if (this.scrollOffset + BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor)) >= this.width - 12) {
         this.scrollOffset = this.width - 10 - BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor)) - 8;
      }

      // A positive offset would indent the text, so it is clamped to zero.
      if (this.scrollOffset > 0) {
         this.scrollOffset = 0;
      }

   }

   /**
    * Inserts the code at the cursor and advances it, unless the field is full or, in modes 2 and
    * 3, the code is not an ASCII letter or digit, so a hyphen is rejected in mode 3; the mask is
    * rebuilt before scrolling because updateScroll measures maskedText in mode 2.
    */
   private void insertChar(int key) {
      if ((this.inputMode != 2 && this.inputMode != 3 || key >= 48 && key <= 57 || key >= 65 && key <= 90 || key >= 97 && key <= 122) && this.text.length() < this.maxLength) {
         String updated = this.text.substring(0, this.cursor) + (char)key;
         if (this.cursor < this.text.length()) {
            updated = updated + this.text.substring(this.cursor, this.text.length());
         }

         this.text = updated;
         ++this.cursor;
         this.rebuildDisplay();
         this.updateScroll();
      }

   }

   /**
    * Applies one key code; returns false when the key was fully handled here (direct insert, case
    * cycle, cursor move, code 19 delete) and true otherwise, which includes the delete codes,
    * multi-tap entry and unhandled codes.
    */
   public final boolean handleKey(int key) {
      String keyChars;
      // Codes 8, -8 and 204 all delete one character.
      if (key != 8 && key != -8 && key != 204) {
         // The first code in 65..122 switches to direct insertion for good and stores that choice,
         // so later fields start the same way.
         if (key >= 65 && key <= 122 && !uppercaseLock) {
            uppercaseLock = true;
            sessionFlag = 0;
            RecordStoreSync.saveByte(StringCipher.decode(""), 1);
         }

         if (uppercaseLock) {
            if (key == 45) {
               // A hyphen pressed again right after a hyphen was inserted turns that character
               // into an underscore when pendingChar is below the current delay; lastKey is then
               // cleared, so a third press inserts a fresh hyphen.
               if (key == this.lastKey && this.pendingChar < tapDelays[tapDelayIndex]) {
                  this.text = this.text.substring(0, this.cursor - 1) + (char)95 + this.text.substring(this.cursor);
                  this.displayText = this.text;
                  this.rebuildDisplay();
                  this.updateScroll();
                  this.lastKey = -1984;
                  return false;
               }
            }

            if (key >= 32) {
               int length = this.text.length();
               this.insertChar(key);
               // lastKey keeps the code only if it was actually inserted, so a rejected code
               // cannot set up the underscore swap.
               this.lastKey = this.text.length() > length ? key : -1984;
               return false;
            }
         }

         // Setting pendingChar to 1 hides the caret for one tick and leaves repeatKey as lastKey,
         // so tick keeps caseMode 1 alive for the next letter.
         if (key == repeatKey) {
            ++this.caseMode;
            if (this.caseMode > 3) {
               this.caseMode = 0;
            }

            this.pendingChar = 1;
            this.lastKey = key;
            return false;
         } else {
            // Pound and star are remapped to 59 and 58 so all twelve keypad keys index the key
            // strings as key minus 48: star becomes index 10, pound index 11.
            if (key == 35) {
               key = 59;
            }

            if (key == 42) {
               key = 58;
            }

            if (key >= 48 && key <= 59) {
               // Mode 1 inserts the code itself, 58 and 59 for star and pound; modes outside 0 to
               // 3 ignore keypad keys.
               if (this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
                  if (this.inputMode == 1) {
                     this.insertChar(key);
                     this.pendingChar = 1;
                  }
               } else {
                  if (this.inputMode != 2 && this.inputMode != 3) {
                     keyChars = keyLetters[key - 48];
                  } else {
                     keyChars = alnumKeyLetters[key - 48];
                  }

                  // Same key again while its character is still open: step to the next character
                  // of the key's string and overwrite the character just before the cursor; with a
                  // three-character string successive presses give indices 0, 1, 2, 0.
                  if (key == this.lastKey) {
                     this.letterIndex = (this.letterIndex + 1) % keyChars.length();
                     char nextChar = keyChars.charAt(this.letterIndex);
                     if (this.caseMode == 0) {
                        nextChar = Character.toLowerCase(nextChar);
                     } else if (this.caseMode == 1) {
                        nextChar = Character.toUpperCase(nextChar);
                     } else if (this.caseMode == 2) {
                        nextChar = Character.toUpperCase(nextChar);
                     } else {
                        // caseMode 3 ignores the cycled index and always uses the key's last
                        // character.
                        nextChar = keyChars.charAt(keyChars.length() - 1);
                     }

                     String replaced = this.text.substring(0, this.cursor - 1) + nextChar;
                     if (this.cursor < this.text.length()) {
                        replaced = replaced + this.text.substring(this.cursor, this.text.length());
                     }

                     this.text = replaced;
                     // Each repeated press restarts the commit countdown.
                     this.pendingChar = tapDelays[tapDelayIndex];
                     this.rebuildDisplay();
                  } else if (this.text.length() < this.maxLength) {
                     // caseMode 1 is dropped here whenever lastKey still holds a key, so the
                     // one-letter upper case applies only after tick has committed the previous
                     // key.
                     if (this.caseMode == 1 && this.lastKey != -1984) {
                        this.caseMode = 0;
                     }

                     this.letterIndex = 0;
                     char firstChar = keyChars.charAt(this.letterIndex);
                     if (this.caseMode == 0) {
                        firstChar = Character.toLowerCase(firstChar);
                     } else if (this.caseMode == 1) {
                        firstChar = Character.toUpperCase(firstChar);
                     } else if (this.caseMode == 2) {
                        firstChar = Character.toUpperCase(firstChar);
                     } else {
                        firstChar = keyChars.charAt(keyChars.length() - 1);
                     }

                     String inserted = this.text.substring(0, this.cursor) + firstChar;
                     if (this.cursor < this.text.length()) {
                        inserted = inserted + this.text.substring(this.cursor, this.text.length());
                     }

                     this.text = inserted;
                     this.pendingChar = tapDelays[tapDelayIndex];
                     ++this.cursor;
                     this.rebuildDisplay();
                     this.updateScroll();
                     // Remembering the key lets the next identical press cycle this character
                     // instead of inserting another.
                     this.lastKey = key;
                  }
               }
            } else {
               // Any key outside the keypad closes the pending character.
               this.letterIndex = 0;
               this.lastKey = -1984;
               // Code 14 moves the cursor left and 15 moves it right; at either end the key falls
               // through and returns true.
               if (key == 14) {
                  if (this.cursor > 0) {
                     --this.cursor;
                     this.updateScroll();
                     this.cursorBlink = 10;
                     return false;
                  }
               } else if (key == 15) {
                  if (this.cursor < this.text.length()) {
                     ++this.cursor;
                     this.updateScroll();
                     this.cursorBlink = 10;
                     return false;
                  }
               } else {
                  if (key == 19) {
                     this.deleteChar();
                     return false;
                  }

                  this.lastKey = key;
               }
            }

            return true;
         }
      } else {
         this.deleteChar();
         return true;
      }
   }

   /**
    * Draws the box, text and caret, clipping the caret to the box interior so a scrolled caret
    * cannot draw over the frame.
    */
   public final void paint(ScaledCanvas graphics) {
      graphics.setClip(0, 0, GameScreen3.screenWidth, GameScreen3.screenHeight);
      if (this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      // Empty text shows the placeholder; the cursor is then 0, so the caret measures an empty
      // prefix.
      if (this.displayText.equals("")) {
         this.displayText = this.placeholder;
      }

      ServerLink4.drawToggleButton(graphics, this.active ? true : false, this.left, this.top, this.width, this.height, 4 + this.scrollOffset + this.left, this.top + (this.height - BitmapFont.fontO.getHeight()) / 2, this.displayText);
      graphics.setClip(this.left + 3, this.top + 1, this.width - 4, this.height - 4);
      graphics.setColor(0);
      // The caret shows only with no multi-tap character pending, and blinks on a ten-tick cycle
      // unless a recent cursor move holds it solid: tickCount 0 to 4 show it, 5 to 9 hide it.
      if (this.active && this.pendingChar == 0 && (this.cursorBlink > 0 || this.tickCount / 5 % 2 == 0)) {
         graphics.setColor(11184810);
         // 5 plus the prefix width minus 1 puts the caret exactly at the end of the prefix,
         // measured from the text start at left + 4 + scrollOffset.
         graphics.fillRect(5 + this.scrollOffset + this.left + BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor)) - 1, this.top + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
      }

   }

   /**
    * Same drawing as paint through drawToggleLabel, without resetting the clip or passing the
    * height, so the caller's clip stays in force.
    */
   public final void paintPlain(ScaledCanvas graphics) {
      boolean isActive = this.active;
      if (this.inputMode == 2) {
         this.displayText = this.maskedText;
      } else {
         this.displayText = this.text;
      }

      if (this.displayText.equals("")) {
         this.displayText = this.placeholder;
      }

      ServerLink4.drawToggleLabel(graphics, isActive, this.left, this.top, this.width, 4 + this.scrollOffset + this.left, this.top + (this.height - BitmapFont.fontO.getHeight()) / 2, this.displayText);
      graphics.setColor(0);
      if (this.active && this.pendingChar == 0 && (this.cursorBlink > 0 || this.tickCount / 5 % 2 == 0)) {
         graphics.setColor(11184810);
         graphics.fillRect(5 + this.scrollOffset + this.left + BitmapFont.fontO.stringWidth(this.displayText.substring(0, this.cursor)) - 1, this.top + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
         return;
      }

   }

   /**
    * Does nothing outside mode 2.
    */
   private void rebuildDisplay() {
      // password mode shows a mask, revealing only the character still being typed
      if (this.inputMode == 2) {
         this.maskedText = "";

         for(int i = 0; i < this.text.length(); ++i) {
            this.maskedText = this.maskedText + StringCipher.decode("");
         }

         // While a multi-tap character is open, the character before the cursor is spliced into
         // the mask in its place.
         if (this.pendingChar > 0 && this.cursor > 0) {
            this.maskedText = this.maskedText.substring(0, this.cursor - 1) + this.text.charAt(this.cursor - 1) + this.maskedText.substring(this.cursor, this.maskedText.length());
            return;
         }
      }

   }

   /**
    * Called once per frame: counts down the multi-tap window and the caret hold, and on a pointer
    * release either reopens the native TextBox or deactivates the field.
    */
   public final void tick() {
      ++this.tickCount;
      if (this.pendingChar > 0) {
         --this.pendingChar;
         // Window expired: commit the character, drop one-letter upper case unless the case key
         // was the last press, and remask it in mode 2.
         if (this.pendingChar == 0) {
            this.letterIndex = 0;
            if (this.caseMode == 1 && this.lastKey != repeatKey) {
               this.caseMode = 0;
            }

            this.lastKey = -1984;
            this.rebuildDisplay();
         }
      }

      if (this.cursorBlink > 0) {
         --this.cursorBlink;
      }

      if (GameScreen3.released) {
         // On the server list the field moves with the list, so the hit test subtracts the scroll
         // bar's scrollTop from top.
         if (GameScreen3.currentScreen == ServerListScreen.instance) {
            if (ServerListScreen.instance == null) {
               ServerListScreen.instance = new ServerListScreen();
            }

            if (!GameScreen3.isPointerIn(this.left, this.top - ServerListScreen.instance.scrollBar.scrollTop, this.width, this.height)) {
               this.active = false;
               return;
            }

            this.showInputBox();
         } else if (GameScreen3.isPointerIn(this.left, this.top, this.width, this.height)) {
            this.showInputBox();
         } else {
            this.active = false;
         }
      }

   }

   public final String getText() {
      return this.text;
   }

   /**
    * Null is ignored; any open multi-tap state is discarded and the cursor goes to the end of the
    * new value, which is not checked against maxLength.
    */
   public final void setText(String value) {
      if (value != null) {
         this.lastKey = -1984;
         this.pendingChar = 0;
         this.letterIndex = 0;
         this.text = value;
         this.displayText = value;
         this.rebuildDisplay();
         this.cursor = value.length();
         this.updateScroll();
      }

   }

   /**
    * Only limits later insertions and the TextBox size; existing text is not trimmed.
    */
   public final void setMaxLength(int length) {
      this.maxLength = length;
   }

   /**
    * Takes effect on the next key, paint or showInputBox; the mask is not rebuilt here.
    */
   public final void setInputMode(int mode) {
      this.inputMode = mode;
   }

   /**
    * Id 1000 comes from the menu item built in the constructor; other ids are ignored.
    */
   @Override
   public final void deliver(int id, Object source) {
      if (id == 1000) {
         this.deleteChar();
      }

   }

   /**
    * Polls the server until loaded is cleared: each pass waits 3120 ms, opens a socket to port
    * 6666, sends the hello line once, and reads a status line followed, on success, by a heading,
    * a line count, that many body lines, a footer, an item line and a list line; it blocks the
    * calling thread for the whole loop.
    */
   public static void runSync() {
      while(loaded) {
         try {
            // The wait screen is shown only until the hello line has been sent.
            if (!syncPending) {
               GameScreen3.showWaitTimed();
            }

            Thread.sleep(3120L);
            String host = StringCipher.decode("");
            int port = 6666;

            // try-with-resources closes the socket after every pass, so each attempt reconnects.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The hello line is sent only while not connected; a pass that connected but failed
               // on the items reconnects without sending it again.
               if (!connected) {
                  writer.println(LoginScreen2.clientHello);
                  syncPending = true;
               }

               // A closed stream returns null here and trim throws, which the catch below turns
               // into a notice.
               String status = reader.readLine().trim();
               connected = status.equals(StringCipher.decode(""));
               if (connected) {
                  String heading = reader.readLine();
                  // A non-numeric count throws NumberFormatException and lands in the same catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // The decoded separator is appended after every body line, the last one
                  // included.
                  for(int i = 0; i < lineCount; ++i) {
                     String line = reader.readLine();
                     body.append(line).append(StringCipher.decode(""));
                  }

                  String footer = reader.readLine();
                  // Heading, body and footer are appended as three consecutive entries.
                  GameScreen4.messages3.addElement(heading);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  String itemData = reader.readLine();
                  String[] entries = NetworkClient4.split(reader.readLine(), StringCipher.decode(""));

                  for(int i = 0; i < entries.length; ++i) {
                     String entry = entries[i].trim();
                     dataList.addElement(entry);
                  }

                  GameScreen3.activeDialog = null;

                  try {
                     // Each item splits into a name, a value, a short code and a byte flag, and
                     // its id is its index; fewer than four fields or a bad number throws and
                     // shows a notice instead, leaving loaded set so the loop tries again.
                     String[] items = NetworkClient4.split(itemData, StringCipher.decode(""));
                     GameMidlet.itemNames = new String[items.length];
                     GameMidlet.itemValues = new String[items.length];
                     GameMidlet.itemCodes = new short[items.length];
                     GameMidlet.itemFlags = new byte[items.length];
                     GameMidlet.itemIds = new int[items.length];

                     for(int i = 0; i < items.length; ++i) {
                        String item = items[i].trim();
                        String[] fields = NetworkClient4.split(item, StringCipher.decode(""));
                        GameMidlet.itemNames[i] = fields[0];
                        GameMidlet.itemValues[i] = fields[1];
                        GameMidlet.itemCodes[i] = Short.parseShort(fields[2]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(fields[3]);
                        GameMidlet.itemIds[i] = i;
                     }

                     // Only after every item parses: save them, clear the stored records, rebuild
                     // objects, enter the main menu and end the loop.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     loaded = false;
                  } catch (Exception parseError) {
                     GameScreen3.showTimedNotice(StringCipher.decrypt(""));
                  }
               } else {
                  // On a non-matching status the next line becomes the notice text.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception e) {
               e.printStackTrace();
               GameScreen3.showTimedNotice(StringCipher.decrypt(""));
            }
         } catch (Exception ignored) {
            // retried on the next pass
         }
      }

   }

   /**
    * Fills the 70-entry constants table; clears releases it.
    */
   private static void initConstants() {
      constants = new int[70];
      constants[0] = 2;
      constants[1] = 7;
      constants[2] = 0;
      constants[3] = 18;
      constants[4] = 1;
      constants[5] = 14;
      constants[6] = 11;
      constants[7] = 3;
      constants[8] = 9;
      constants[9] = 4;
      constants[10] = 6;
      constants[11] = 5;
      constants[12] = 12;
      constants[13] = 8;
      constants[14] = 10;
      constants[15] = 17;
      constants[16] = 32;
      constants[17] = 48;
      constants[18] = 49;
      constants[19] = 69;
      constants[20] = 50;
      constants[21] = 84;
      constants[22] = 51;
      constants[23] = 85;
      constants[24] = 52;
      constants[25] = 68;
      constants[26] = 53;
      constants[27] = 71;
      constants[28] = 54;
      constants[29] = 74;
      constants[30] = 55;
      constants[31] = 67;
      constants[32] = 56;
      constants[33] = 66;
      constants[34] = 57;
      constants[35] = 77;
      constants[36] = 42;
      constants[37] = 128;
      constants[38] = 35;
      constants[39] = 137;
      constants[40] = 33;
      constants[41] = 113;
      constants[42] = 13;
      constants[43] = 63;
      constants[44] = 97;
      constants[45] = 64;
      constants[46] = 121;
      constants[47] = 122;
      constants[48] = 15;
      constants[49] = 46;
      constants[50] = 111;
      constants[51] = 16;
      constants[52] = 44;
      constants[53] = 108;
      constants[54] = 65536;
      constants[55] = 40;
      constants[56] = 65;
      constants[57] = 90;
      constants[58] = 500;
      constants[59] = -1984;
      constants[60] = 1000;
      constants[61] = -8;
      constants[62] = 204;
      constants[63] = 45;
      constants[64] = 95;
      constants[65] = 58;
      constants[66] = 59;
      constants[67] = 19;
      constants[68] = 11184810;
      constants[69] = 6666;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isBelow(int first, int second) {
      return first < second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isAbove(int first, int second) {
      return first > second;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isSame(Object first, Object second) {
      return first == second;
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

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   /**
    * Resets every static field to its default and nulls the tables; the multi-tap and underscore
    * paths of handleKey read tapDelays and the key strings, and runSync appends to dataList, so
    * cinitclone must run again before those are used.
    */
   public static void clears() {
      tapDelayIndex = 0;
      tapDelays = null;
      lineHeight = 0;
      keyLetters = null;
      alnumKeyLetters = null;
      uppercaseLock = false;
      sessionFlag = 0;
      repeatKey = 0;
      canvas = null;
      midlet = null;
      loaded = false;
      connected = false;
      dataList = null;
      syncPending = false;
      constants = null;
   }
}
