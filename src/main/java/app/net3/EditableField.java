/*
 * A text-entry field for a key-driven canvas. It keeps a string with a caret and turns numeric
 * keypad presses into letters by multi-tap, cycling through per-key character sets, or inserts key
 * codes directly once a letter key code has been seen. It moves a horizontal scroll offset so the
 * caret stays inside the box. handleKey changes text and caret, rebuildDisplay refreshes the
 * masked copy used in input mode 2, and updateVisibleText recomputes the scroll. tick must run
 * once per frame to count down the multi-tap and blink timers and to open the TextBox editor when
 * the field is tapped. A static syncWithServer loop polls a socket until a full reply has been
 * stored.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;

import lib.Canvas;
import lib.Display;
import lib.MIDlet;
import lib.TextBox;

/**
 * Doubles as the Callback for its own popup button: handle reacts only to command id 1000, which
 * the constructor passes to that SpriteButton.
 */
public final class EditableField implements Callback {
   /**
    * Insertion point, kept between 0 and text.length(); every substring in this class relies on
    * that range.
    */
   private int caretPos;
   /**
    * The real content, never null, because setText ignores null.
    */
   private String text = "";
   /**
    * The string that is measured and drawn: text, maskedText in mode 2, or the placeholder when
    * painting an empty field.
    */
   private String visibleText = "";
   /**
    * Rebuilt only in input mode 2, with one mask piece per character of text, so caretPos can
    * index it the same way.
    */
   private String maskedText = "";
   /**
    * Defaults to 500 characters; reset lowers it to 40. Inserts are dropped once text reaches it.
    */
   private int maxLength;
   /**
    * Key of the pending multi-tap letter, or -1984 for none. A repeat of the same key cycles that
    * letter instead of adding one.
    */
   private int lastKey;
   /**
    * Frames left in which the same key keeps cycling the letter before the caret; the cursor is
    * hidden while it is above zero.
    */
   private int multiTapTimer;
   private int letterIndex;
   public String hint;
   public String placeholder;
   /**
    * Set to 10 after each caret move; while positive the cursor stays solid instead of blinking.
    */
   private int blinkTimer;
   /**
    * Pixel shift added to the text x position; updateVisibleText keeps it at zero or below.
    */
   private int scrollOffset;
   /**
    * 0 uses letterSetA, 1 inserts digit key codes as they are, 2 masks text with letterSetB, and 3
    * uses letterSetB unmasked; modes 2 and 3 accept only letters and digits.
    */
   private int inputMode;
   /**
    * Once set, handleKey inserts key codes of 32 and up directly. It is persisted with saveByte
    * and restored by the constructor.
    */
   public static boolean capsLock;
   private static int counter;
   /**
    * 0 lowercase, 1 uppercase for a single letter, 2 uppercase until changed, 3 always the last
    * character of the key's set.
    */
   private int caseMode;
   private static int multiTapKey;
   public int left;
   public int top;
   public int width;
   public int height;
   public boolean cursorVisible;
   private boolean active;
   /**
    * Index into delayTable; 2 selects 11 frames as the multi-tap window.
    */
   private static int modeIndex;
   private static int[] delayTable;
   private static int fontHeight;
   private static String[] letterSetA;
   private static String[] letterSetB;
   public static Canvas canvas;
   public boolean needsRedraw;
   public static MIDlet midlet;
   /**
    * Counts frames for the blink: cursor on for 5 ticks, off for 5.
    */
   private int tickCounter;
   public String title;
   public SpriteButton popup;
   private Command okCommand;
   /**
    * syncWithServer loops while this is true and clears it after a fully parsed reply.
    */
   public static boolean ready;
   /**
    * Outcome of the last status line; while false, each connection first sends the client id.
    */
   public static boolean serverOk;
   public static SessionStore itemList;
   /**
    * Set once the client id has been written; until then each loop pass calls showServerError.
    */
   public static boolean sendPending;

static {
   // Fills the constant pool and static tables when the class loads; clears() undoes this, and
   // cinitclone can rebuild it.
   Static.regClass(42);
   cinitclone();
}

/**
 * initConstants must run first because every other line indexes the pool.
 */
public static void cinitclone() {
   initConstants();
   // delayTable is {18, 14, 11, 9, 6, 4, 2}, so index 2 gives an 11-frame multi-tap window.
   modeIndex = constants[0];
   delayTable = new int[] { constants[3], constants[5], constants[6], constants[8], constants[10], constants[9],
         constants[0] };
   // Zero until a constructor sets it to the font height plus one; a cursor painted before then
   // has zero height.
   fontHeight = constants[2];
   letterSetA = new String[] { StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText("") };
   letterSetB = new String[] { StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText("") };
   String[] labels = new String[] { StringDecoder.decodeText(""), StringDecoder.decodeText(""),
         StringDecoder.decodeText(""), StringDecoder.decodeText("") };
   // Key code 11 cycles caseMode instead of typing.
   multiTapKey = constants[6];
   int[][] keyTable = new int[][] {
         { constants[16], constants[17] },
         { constants[18], constants[19] },
         { constants[20], constants[21] },
         { constants[22], constants[23] },
         { constants[24], constants[25] },
         { constants[26], constants[27] },
         { constants[28], constants[29] },
         { constants[30], constants[31] },
         { constants[32], constants[33] },
         { constants[34], constants[35] },
         { constants[36], constants[37] },
         { constants[38], constants[39] },
         { constants[40], constants[41] },
         { constants[43], constants[44] },
         { constants[45], constants[46], constants[47] },
         { constants[49], constants[50] },
         { constants[52], constants[53] } };
   // Replaced by an empty store each time this runs, so earlier server items are dropped.
   itemList = new SessionStore();
}

/**
 * Hands editing to a separate TextBox prefilled with the current text; the listener receives both
 * this field and the box.
 */
public final void open() {
   this.okCommand = new Command(Labels.okLabel, constants[9], constants[2]);
      TextBox tb;
      (tb = new TextBox(this.title, "", this.maxLength, constants[2])).addCommand(this.okCommand);
      tb.addCommand(new Command(StringDecoder.decodeText(""), constants[7], constants[2]));
      tb.setCommandListener(new ServerConnectTask(this, tb));

      // A failure in setConstraints is only printed, so the box is still shown. Mode 2 passes
      // 65536, mode 1 passes 2, and all others pass 0.
      try {
         if (intEquals(this.inputMode, constants[0])) {
            tb.setConstraints(constants[54]);
         } else if (intEquals(this.inputMode, constants[4])) {
            tb.setConstraints(constants[0]);
         } else {
            tb.setConstraints(constants[2]);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      tb.setString(this.text);
      tb.setMaxSize(this.maxLength);
      Display.getDisplay(midlet).setCurrent(tb);
}

/**
 * Lays the field out 16 px from the left and 16 px short of the view's right edge (width = view
 * width − 32), caps it at 40 characters, then opens the editor at once.
 */
public final void reset() {
   this.title = StringDecoder.decodeText("");
      this.left = constants[51];
      this.width = GameCanvas2.instance.getViewWidth() - constants[16];
      this.height = GameScreen5.baseX + constants[0];
      this.cursorVisible = true;
      this.setMaxLength(constants[55]);
   this.open();
}

/**
 * True for codes 48–57, 65–90 and 97–122 ('0'–'9', 'A'–'Z', 'a'–'z'), false otherwise. For example
 * '_' (95) fails all three ranges and returns false.
 */
public static boolean isInputChar(char c) {
   return !intGreaterOrEqual(c, constants[17]) || intGreaterThan(c, constants[34]) ? (!intGreaterOrEqual(c, constants[56]) || intGreaterThan(c, constants[57])
            ? !intGreaterOrEqual(c, constants[44]) || intGreaterThan(c, constants[47])
                  ? constants[2] != 0
                  : true
            : true)
         : true;
}

/**
 * maxLength 500, lastKey at the -1984 sentinel and blinkTimer 10 give a new field no pending
 * letter and a solid cursor.
 */
public EditableField() {
   this.maxLength = constants[58];
      this.active = false;
      this.scrollOffset = constants[2];
      this.lastKey = constants[59];
      this.multiTapTimer = constants[2];
      this.letterIndex = constants[2];
      this.blinkTimer = constants[14];
      this.inputMode = constants[2];
      this.caseMode = constants[2];
      this.tickCounter = constants[2];
      this.hint = this.placeholder = "";
      this.title = "";
   fontHeight = AssetLoader.fontO.getHeight() + 1;
   this.popup = new SpriteButton(Labels.menuLabel, this, constants[60], null);
   counter = constants[2];
      // A stored byte of 1 turns capsLock on, but nothing here turns it off, so a true value from
      // an earlier field survives.
      if (intEquals(RecordStoreSync.loadByte(StringDecoder.decodeText("")), constants[4])) {
         capsLock = true;
      }
}

/**
 * Removes the character before the caret; it does nothing at caret 0 or on empty text. For example
 * "abc" with caret 2 becomes "ac" with caret 1. Clearing lastKey means the next key press starts a
 * new letter.
 */
public final void deleteChar() {
   if (!isPositive(this.caretPos) || !isPositive(this.text.length())) {
      return;
   }

   this.text = this.text.substring(constants[2], this.caretPos - constants[4])
            + this.text.substring(this.caretPos, this.text.length());
   --this.caretPos;
   this.lastKey = constants[59];
   this.updateVisibleText();
   this.rebuildDisplay();
}

/**
 * Chooses the string to measure, then moves scrollOffset in three steps: pull back when the text
 * end leaves a gap, bring a caret off the left edge to x = 40, and keep a caret near the right
 * edge inside the box.
 */
private void updateVisibleText() {
   if (intEquals(this.inputMode, constants[0])) {
      this.visibleText = this.maskedText;
   } else {
      this.visibleText = this.text;
   }

   // When already scrolled and the text end is left of width − 17, realign so the end sits at
   // width − 10. This happens when deleting shortens the text.
   if (isNegative(this.scrollOffset) && intLessThan(
         AssetLoader.fontO.stringWidth(this.visibleText) + this.scrollOffset, this.width - constants[9] - constants[42])) {
      this.scrollOffset = this.width - constants[14] - AssetLoader.fontO.stringWidth(this.visibleText);
   }

   // Caret at or past the left edge. For example, a 100 px prefix with offset −120 gives −20, so
   // the offset becomes −100 + 40 = −60 and the caret lands at 40.
   if (intLessOrEqual(
         this.scrollOffset + AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos)), 0)) {
      this.scrollOffset = -AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos));
      // Leaves 40 px of context to the left of the caret.
      this.scrollOffset = this.scrollOffset + constants[55];
   } else if (intGreaterOrEqual(
         this.scrollOffset + AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos)), this.width - constants[12])) {
      // Caret within 12 px of the right edge. With width 100 and a 95 px prefix, the offset
      // becomes 100 − 10 − 95 − 8 = −13, putting the caret at 82.
      this.scrollOffset = this.width - constants[14]
            - AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos)) - constants[13];
   }

   // Keeps the offset at zero or below, so short text never shifts right.
   if (isPositive(this.scrollOffset)) {
      this.scrollOffset = constants[2];
   }
}

private void insertChar(int ch) {
   // The first condition accepts any code when the mode is neither 2 nor 3; the rest accept
   // letters and digits in all modes.
   if (intNotEquals(this.inputMode, constants[0]) && !intEquals(this.inputMode, constants[7])
         || intGreaterOrEqual(ch, constants[17]) && !intGreaterThan(ch, constants[34])
         || intGreaterOrEqual(ch, constants[56]) && !intGreaterThan(ch, constants[57])
         || intGreaterOrEqual(ch, constants[44]) && intLessOrEqual(ch, constants[47])) {

      // A full field drops the character silently.
      if (intLessThan(this.text.length(), this.maxLength)) {

         // Splices the character in at the caret, keeping any suffix.
         String t = this.text.substring(constants[2], this.caretPos) + (char) ch;
         if (intLessThan(this.caretPos, this.text.length())) {
            t = t + this.text.substring(this.caretPos, this.text.length());
         }

         this.text = t;
         ++this.caretPos;
         // rebuildDisplay runs before updateVisibleText so a mode-2 mask has the new length when
         // the caret is measured.
         this.rebuildDisplay();
         this.updateVisibleText();
      }
   }
}

/**
 * Applies one key. It returns false on the early exits (direct insert, case toggle, caret moves,
 * delete key 19) and true when it falls through, including after a multi-tap letter. Codes 8, -8
 * and 204 delete and return true.
 */
public final boolean handleKey(int keyCode) {
   if (intNotEquals(keyCode, constants[13]) && intNotEquals(keyCode, constants[61])
         && intNotEquals(keyCode, constants[62])) {
      // The first key code from 65 to 122 switches capsLock on for good and saves a 1.
      if (intGreaterOrEqual(keyCode, constants[56]) && intLessOrEqual(keyCode, constants[47])
            && isZero(capsLock ? 1 : 0)) {
         capsLock = true;
         counter = constants[2];
         RecordStoreSync.saveByte(StringDecoder.decodeText(""), constants[4]);
      }

      // In caps mode, typed codes are inserted directly; codes below 32 still reach the control
      // keys below.
      if (isNonZero(capsLock ? 1 : 0)) {
         if (intEquals(keyCode, constants[63])) {
            // A second 45 right after an inserted 45 replaces it with 95 in place. For example
            // "a-" becomes "a_" with the caret unchanged.
            if (intEquals(keyCode, this.lastKey) && intLessThan(this.multiTapTimer, delayTable[modeIndex])) {
               int c = constants[64];
               this.text = this.text.substring(constants[2], this.caretPos - constants[4]) + (char) c + this.text.substring(this.caretPos);
               this.visibleText = this.text;
               this.rebuildDisplay();
               this.updateVisibleText();
               this.lastKey = constants[59];
               return constants[2] != 0;
            }
         }

         // lastKey is recorded only when the insert actually grew the text, so a rejected
         // character cannot arm the rule above.
         if (intGreaterOrEqual(keyCode, constants[16])) {
            int length = this.text.length();
            this.insertChar(keyCode);
            this.lastKey = intGreaterThan(this.text.length(), length) ? keyCode : constants[59];
            return constants[2] != 0;
         }
      }

      // Cycles caseMode 0→1→2→3→0.
      if (intEquals(keyCode, multiTapKey)) {
         ++this.caseMode;
         if (intGreaterThan(this.caseMode, constants[7])) {
            this.caseMode = constants[2];
         }

         // A one-frame timer with lastKey = 11 makes tick clear lastKey but keep caseMode 1, so
         // the next letter starts fresh in uppercase.
         this.multiTapTimer = constants[4];
         this.lastKey = keyCode;
         return constants[2] != 0;
      } else {
         // Remaps 42 and 35 to 58 and 59, so they index the 11th and 12th entries of the 12-entry
         // letter sets (58 − 48 = 10, 59 − 48 = 11).
         if (intEquals(keyCode, constants[36])) {
            keyCode = constants[65];
         }

         if (intEquals(keyCode, constants[38])) {
            keyCode = constants[66];
         }

         String[] charSet;
         // Keypad codes 48–59 after remapping.
         if (intGreaterOrEqual(keyCode, constants[17]) && intLessOrEqual(keyCode, constants[66])) {
            if (isNonZero(this.inputMode) && intNotEquals(this.inputMode, constants[0]) && intNotEquals(this.inputMode, constants[7])) {
               // Mode 1 inserts the code itself as a character; modes other than 0–3 ignore these
               // keys.
               if (intEquals(this.inputMode, constants[4])) {
                  this.insertChar(keyCode);
                  this.multiTapTimer = constants[4];
               }
            } else {
               // Mode 0 uses letterSetA; modes 2 and 3 use letterSetB.
               if (intNotEquals(this.inputMode, constants[0]) && intNotEquals(this.inputMode, constants[7])) {
                  charSet = letterSetA;
               } else {
                  charSet = letterSetB;
               }

               int ch;
               // Same key while its letter is pending: replace the character before the caret,
               // which does not move. lastKey is cleared by tick when the timer expires, so no
               // time check is needed here.
               if (intEquals(keyCode, this.lastKey)) {
                  // Wraps through the key's set. For example, with a 4-character set, index 3
                  // becomes (3 + 1) % 4 = 0.
                  this.letterIndex = (this.letterIndex + constants[4]) % charSet[keyCode - constants[17]].length();
                  char nextChar = charSet[keyCode - constants[17]].charAt(this.letterIndex);
                  // caseMode 1 and 2 both give uppercase; mode 3 ignores the cycle position and
                  // always takes the set's last character.
                  if (isZero(this.caseMode)) {
                     ch = Character.toLowerCase(nextChar);
                  } else if (intEquals(this.caseMode, constants[4])) {
                     ch = Character.toUpperCase(nextChar);
                  } else if (intEquals(this.caseMode, constants[0])) {
                     ch = Character.toUpperCase(nextChar);
                  } else {
                     ch = charSet[keyCode - constants[17]]
                           .charAt(charSet[keyCode - constants[17]].length() - constants[4]);
                  }

                  String t = this.text.substring(constants[2], this.caretPos - constants[4]) + (char) ch;
                  if (intLessThan(this.caretPos, this.text.length())) {
                     t = t + this.text.substring(this.caretPos, this.text.length());
                  }

                  this.text = t;
                  // Each repeat restarts the 11-frame window.
                  this.multiTapTimer = delayTable[modeIndex];
                  this.rebuildDisplay();
               } else if (intLessThan(this.text.length(), this.maxLength)) {

                  // One-shot uppercase: a new key while an earlier letter is still pending drops
                  // mode 1 back to lowercase, so only one letter is capitalised.
                  if (intEquals(this.caseMode, constants[4]) && intNotEquals(this.lastKey, constants[59])) {

                     this.caseMode = constants[2];

                  }

                  // A new letter always starts at the first character of its set.
                  this.letterIndex = constants[2];
                  char firstChar = charSet[keyCode - constants[17]].charAt(this.letterIndex);
                  if (isZero(this.caseMode)) {
                     ch = Character.toLowerCase(firstChar);
                  } else if (intEquals(this.caseMode, constants[4])) {
                     ch = Character.toUpperCase(firstChar);
                  } else if (intEquals(this.caseMode, constants[0])) {
                     ch = Character.toUpperCase(firstChar);
                  } else {
                     ch = charSet[keyCode - constants[17]]
                           .charAt(charSet[keyCode - constants[17]].length() - constants[4]);
                  }

                  // Inserts at the caret, unlike the cycle branch, which overwrites the character
                  // before it.
                  String t = this.text.substring(constants[2], this.caretPos) + (char) ch;
                  if (intLessThan(this.caretPos, this.text.length())) {
                     t = t + this.text.substring(this.caretPos, this.text.length());
                  }

                  this.text = t;
                  this.multiTapTimer = delayTable[modeIndex];
                  ++this.caretPos;
                  this.rebuildDisplay();
                  this.updateVisibleText();
                  // Arms the cycle so a repeat of this key edits the letter just added.
                  this.lastKey = keyCode;
               }
            }
         } else {
            // Any other key ends a pending letter. 14 moves the caret left, 15 moves it right and
            // 19 deletes; caret moves make the cursor solid for 10 frames.
            this.letterIndex = constants[2];
            this.lastKey = constants[59];

            if (intEquals(keyCode, constants[5])) {
               if (isPositive(this.caretPos)) {
                  --this.caretPos;
                  this.updateVisibleText();
                  this.blinkTimer = constants[14];
                  return constants[2] != 0;
               }
            } else if (intEquals(keyCode, constants[48])) {
               if (intLessThan(this.caretPos, this.text.length())) {
                  ++this.caretPos;
                  this.updateVisibleText();
                  this.blinkTimer = constants[14];
                  return constants[2] != 0;
               }
            } else if (intEquals(keyCode, constants[67])) {
               this.deleteChar();
               return constants[2] != 0;
            } else {
               // Other keys are stored as lastKey, which stops mode 1 surviving the next letter
               // key.
               this.lastKey = keyCode;
            }
         }
      }

      // Reached also when a caret move hits an end of the text.
      return constants[4] != 0;
   } else {
      // Codes 8, -8 and 204 always delete, regardless of mode or capsLock.
      this.deleteChar();
      return constants[4] != 0;
   }
}

public final void paint(ScaledCanvas g) {
   // Opens the clip to the whole screen so an earlier clip cannot cut the frame.
   g.setClip(constants[2], constants[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
      boolean focused = this.cursorVisible;
      if (intEquals(this.inputMode, constants[0])) {
         this.visibleText = this.maskedText;
      } else {
         this.visibleText = this.text;
      }

      // An empty field shows the placeholder; caretPos is then 0, so the cursor sits at the start.
      if (isNonZero(this.visibleText.equals("") ? 1 : 0)) {
         this.visibleText = this.placeholder;
      }

      // Text starts at left + 4 + scrollOffset and is centred vertically.
      DialogPanel.drawProgressBar(g, focused, this.left, this.top, this.width, this.height,
            constants[9] + this.scrollOffset + this.left,
            this.top + (this.height - AssetLoader.fontO.getHeight()) / constants[0], this.visibleText);
      // This inner clip is set after the frame and text, so it bounds only the cursor.
      g.setClip(this.left + constants[7], this.top + constants[4], this.width - constants[9],
            this.height - constants[9]);
      g.setColor(constants[2]);
      // The cursor shows only when focused and no letter is pending, and then only if blinkTimer
      // is positive or tickCounter / 5 is even.
      if (isNonZero(this.cursorVisible ? 1 : 0) && isZero(this.multiTapTimer)
            && (!isNonPositive(this.blinkTimer) || isZero(this.tickCounter / constants[11] % constants[0]))) {
      g.setColor(constants[68]);
         // x = left + 5 + scrollOffset + prefix width − 1. With left 10, offset 0 and a 30 px
         // prefix that is 44, just after text starting at 14. The bar is 1 px wide and fontHeight
         // tall.
         g.fillRect(
               constants[11] + this.scrollOffset + this.left
                     + AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos))
                     - constants[4],
               this.top + (this.height - fontHeight) / constants[0] + constants[4], constants[4], fontHeight);
      }
}

public final void paintWithoutCursor(ScaledCanvas g) {
      boolean focused = this.cursorVisible;
      if (intEquals(this.inputMode, constants[0])) {
         this.visibleText = this.maskedText;
      } else {
         this.visibleText = this.text;
      }

      if (isNonZero(this.visibleText.equals("") ? 1 : 0)) {
         this.visibleText = this.placeholder;
      }

      // Uses drawProgressBarLabel and leaves the caller's clip as it is; despite the name, it
      // still draws the cursor under the same conditions as paint.
      DialogPanel.drawProgressBarLabel(g, focused, this.left, this.top, this.width,
            constants[9] + this.scrollOffset + this.left,
            this.top + (this.height - AssetLoader.fontO.getHeight()) / constants[0], this.visibleText);
      g.setColor(constants[2]);
      if (isNonZero(this.cursorVisible ? 1 : 0) && isZero(this.multiTapTimer)
            && (!isNonPositive(this.blinkTimer) || isZero(this.tickCounter / constants[11] % constants[0]))) {
         g.setColor(constants[68]);
         g.fillRect(
               constants[11] + this.scrollOffset + this.left
                     + AssetLoader.fontO.stringWidth(this.visibleText.substring(constants[2], this.caretPos))
                     - constants[4],
               this.top + (this.height - fontHeight) / constants[0] + constants[4], constants[4], fontHeight);
      }
}

private void rebuildDisplay() {
   // Only mode 2 keeps a mask; other modes leave maskedText unused.
   if (intEquals(this.inputMode, constants[0])) {
      this.maskedText = "";

      // Repeats the same decoded mask piece once per character of text.
      for (int i = constants[2]; !intGreaterOrEqual(i, this.text.length()); ++i) {
         this.maskedText = this.maskedText + StringDecoder.decodeText("");
      }

      // While a letter is pending, the character before the caret is shown unmasked; tick rebuilds
      // the mask when the timer ends, hiding it again.
      if (isPositive(this.multiTapTimer) && isPositive(this.caretPos)) {
         this.maskedText = this.maskedText.substring(constants[2], this.caretPos - constants[4]) + this.text.charAt(this.caretPos - constants[4])
               + this.maskedText.substring(this.caretPos, this.maskedText.length());
      }
   }
}

public final void tick() {
   ++this.tickCounter;
      // Ending the multi-tap window clears the letter index and lastKey, so the next press of that
      // key adds a new letter.
      if (isPositive(this.multiTapTimer)) {
         --this.multiTapTimer;
         if (isZero(this.multiTapTimer)) {
            this.letterIndex = constants[2];
            // Mode 1 survives only when the window just closed on the case-toggle key itself.
            if (intEquals(this.caseMode, constants[4]) && intNotEquals(this.lastKey, multiTapKey)) {
               this.caseMode = constants[2];
            }

            this.lastKey = constants[59];
            this.rebuildDisplay();
         }
      }

      // Counts down the solid-cursor period set by caret moves.
      if (isPositive(this.blinkTimer)) {
         --this.blinkTimer;
      }

      // A pointer release inside the field opens the editor; one outside it drops focus.
      if (isNonZero(GameCanvas.pointerReleased ? 1 : 0)) {
         // On the server list, the hit test is shifted by the list's scroll so the field's hit
         // area moves with the list.
         if (refEquals(GameCanvas.scene, ServerListScreen.instance)) {
            if (isNull(ServerListScreen.instance)) {
               ServerListScreen.instance = new ServerListScreen();
            }

            int yOfs = ServerListScreen.instance.scrollBar.scrollTop;
            if (isZero(GameCanvas.hitTestAt(this.left, this.top - yOfs, this.width, this.height) ? 1 : 0)) {
               this.cursorVisible = false;
               return;
            }

            this.open();
         } else {
            if (isNonZero(GameCanvas.hitTestAt(this.left, this.top, this.width, this.height) ? 1 : 0)) {
               this.open();
               return;
            }

            this.cursorVisible = false;
         }
      }
}

public final String getText() {
   return this.text;
}

public final void setText(String t) {
   // Null is ignored and the old text stays.
   if (isNotNull(t)) {
      this.lastKey = constants[59];
         this.multiTapTimer = constants[2];
         this.letterIndex = constants[2];
         this.text = t;
         this.visibleText = t;
         this.rebuildDisplay();
         // Clears any pending letter and puts the caret at the end; the mask is rebuilt before the
         // scroll is measured.
         this.caretPos = t.length();
         this.updateVisibleText();
      }
}

public final void setMaxLength(int len) {
   this.maxLength = len;
}

/**
 * maskedText is not rebuilt here, so in mode 2 it matches text only after the next edit or
 * setText.
 */
public final void setInputMode(int mode) {
   this.inputMode = mode;
}

@Override
public final void handle(int commandId, Object extra) {
   // Only id 1000, the popup's id, acts; it deletes one character.
   if (intEquals(commandId, constants[60])) {
      this.deleteChar();
   }
}

public static void syncWithServer() {
   // Repeats until ready is false; every failure waits for the next pass.
   while (!isZero(ready ? 1 : 0)) {
      try {
         // The error is shown on each pass until the client id has been sent once.
         if (isZero(sendPending ? 1 : 0)) {
            GameCanvas.showServerError();
         }

         // About three seconds between attempts, including the first.
         Thread.sleep(3120L);
         String host = StringDecoder.decodeText("");
         int port = constants[69];

         // try-with-resources closes the socket at the end of each pass, whether it succeeded or
         // failed.
         try (Socket socket = SocketFactory.connect(host, port)) {
            OutputStream out = socket.getOutputStream();
            // Autoflush (constants[4] != 0 is true) makes println send the id at once.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[4] != 0);
            InputStream in = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // The id is sent on the first connection and after any rejected status line.
            if (isZero(serverOk ? 1 : 0)) {
               writer.println(GameScreen2.clientId);
               sendPending = constants[4] != 0;
            }

            // A missing status line throws on trim and falls to the catch below, which shows a
            // warning.
            serverOk = reader.readLine().trim().equals(StringDecoder.decodeText(""));
            // On rejection, the next line is shown as the warning text.
            if (!isNonZero(serverOk ? 1 : 0)) {
               GameCanvas.showWarning(reader.readLine());
            } else {
               // Reply order: title, body line count N, N body lines, message line, item details
               // line, list line.
               String title = reader.readLine();
               // A non-numeric count throws NumberFormatException, handled like other read errors.
               int bodyLines = Integer.parseInt(reader.readLine());
               StringBuffer bodyBuf = new StringBuffer();

               // Fewer than N lines before end of stream raises EOFException; each line is
               // followed by a decoded separator. With N = 2, two lines are read.
               for (int i = constants[2]; !intGreaterOrEqual(i, bodyLines); ++i) {
                  String bodyLine = reader.readLine();
                  if (isNull(bodyLine)) {
                     throw new EOFException();
                  }

                  bodyBuf.append(bodyLine).append(StringDecoder.decodeText(""));
               }

               // These three entries are appended before the item block is parsed, so a later
               // failure leaves them, and a retry appends them again.
               String errMsg = reader.readLine();
               LoadScreen.messages.addElement(title);
               LoadScreen.messages.addElement(bodyBuf.toString());
               LoadScreen.messages.addElement(errMsg);
               String versionDetails = reader.readLine();
               // Each split entry is trimmed before storing; like the messages, these stay if the
               // item block then fails.
               String[] linkList = CommandProcessor.split(reader.readLine(), StringDecoder.decodeText(""));

               for (int i = constants[2]; !intGreaterOrEqual(i, linkList.length); ++i) {
                  itemList.addElement(linkList[i].trim());
               }

               // Drops the current menu so it is rebuilt from the new data.
               GameCanvas.currentMenu = null;

               // A parse failure here shows a warning and keeps ready set, so the whole exchange
               // runs again.
               try {
                  // Allocates all five parallel arrays first, so a bad record leaves them partly
                  // filled.
                  String[] itemDetails = CommandProcessor.split(versionDetails, StringDecoder.decodeText(""));
                  AppMidlet.names = new String[itemDetails.length];
                  AppMidlet.values = new String[itemDetails.length];
                  AppMidlet.sizes = new short[itemDetails.length];
                  AppMidlet.kinds = new byte[itemDetails.length];
                  AppMidlet.indexes = new int[itemDetails.length];

                  for (int i = constants[2]; !intGreaterOrEqual(i, itemDetails.length); ++i) {
                     // Each record must split into at least four fields (name, value, a short and
                     // a byte); fewer throw ArrayIndexOutOfBoundsException.
                     String[] fields = CommandProcessor.split(itemDetails[i].trim(), StringDecoder.decodeText(""));
                     AppMidlet.names[i] = fields[constants[2]];
                     AppMidlet.values[i] = fields[constants[4]];
                     // Values outside the short or byte range throw NumberFormatException and end
                     // the block.
                     AppMidlet.sizes[i] = Short.parseShort(fields[constants[0]]);
                     AppMidlet.kinds[i] = Byte.parseByte(fields[constants[7]]);
                     AppMidlet.indexes[i] = i;
                  }

                  // Stores the new items, wipes all records and rebuilds the views and menus
                  // before leaving the loop.
                  AppMidlet.writeItems();
                  RecordStoreSync.deleteAllRecords();
                  GameCanvas.initViews();
                  GameCanvas.menus.refresh();
                  // Clearing ready is the only way the loop ends.
                  ready = constants[2] != 0;
               } catch (Exception ex) {
                  GameCanvas.showWarning(StringDecoder.decodeText(""));
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            GameCanvas.showWarning(StringDecoder.decodeText(""));
         }
      } catch (Exception e) {
         // ignored; the loop tries again
      }
   }
}
/**
 * Each wrapper returns exactly the Java operator it names, so conditions above read as the plain
 * comparisons.
 */
private static boolean intEquals(int a, int b) { return a == b; }
private static boolean intGreaterOrEqual(int a, int b) { return a >= b; }
private static boolean intLessThan(int a, int b) { return a < b; }
private static boolean intLessOrEqual(int a, int b) { return a <= b; }
private static boolean intGreaterThan(int a, int b) { return a > b; }
private static boolean refEquals(Object a, Object b) { return a == b; }
private static boolean isNotNull(Object o) { return o != null; }
private static boolean isNull(Object o) { return o == null; }
private static boolean isNonZero(int a) { return a != 0; }
private static boolean isZero(int a) { return a == 0; }
private static boolean isNegative(int a) { return a < 0; }
private static boolean isNonPositive(int a) { return a <= 0; }
private static boolean isPositive(int a) { return a > 0; }
private static boolean intNotEquals(int a, int b) { return a != b; }
/**
 * Resets every static field and nulls the tables and the constant pool. Instance fields are
 * untouched; any method that indexes constants then throws NullPointerException until cinitclone
 * runs again.
 */
public static void clears() {
    modeIndex = 0;
    delayTable = null;
    fontHeight = 0;
    letterSetA = null;
    letterSetB = null;
    capsLock = false;
    counter = 0;
    multiTapKey = 0;
    canvas = null;
    midlet = null;
    ready = false;
    serverOk = false;
    itemList = null;
    sendPending = false;
    constants = null;
}

// Internal constants pool
private static int[] constants;

/**
 * Indexes are not values: for example constants[2] is 0 and serves as zero and false, and
 * constants[4] is 1 and serves as one and true. All 70 slots are assigned.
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
}
