/*
 * Implements a single-line text field that edits a string at a cursor, using multi-tap cycling on
 * keypad keys, direct characters on a full keyboard, or a platform TextBox, and paints it scrolled
 * with a blinking caret. keyPressed, insertChar and deleteChar change text and cursor, then
 * updateMask rebuilds the masked copy used in mode 2 and updateScroll recomputes the horizontal
 * offset. update must be called once per frame to run the multi-tap and caret timers and to open
 * the TextBox on a pointer tap. Static state such as the timeouts, multi-tap tables and qwerty
 * flag is shared by every field, built by cinitclone and released by clears. connectLoop is a
 * separate static routine that keeps connecting to a server while connecting is true and loads the
 * reply into ListScreen2.items, serverList and ServerMidlet's arrays.
 */
package e;

import java.io.BufferedReader;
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
 * Implements ResultListener so the delete Button created in the constructor can report presses
 * back through onResult.
 */
public final class TextInput implements ResultListener {
  public int x;
  public int y;
  public int width;
  public int height;
  public boolean focused;
  private boolean editing = (constants[2] != 0);
  /**
   * Selects the multi-tap commit delay from timeouts; cinitclone sets it to 2, so a pending
   * character stays open for timeouts[2] = 11 update ticks.
   */
  private static int timeoutIndex;
  private static int[] timeouts;
  /**
   * Caret height in pixels, which is the default font height plus one; each constructor sets it
   * again, and the value is shared by all fields.
   */
  private static int cursorHeight;
  private static String[] multiTapChars;
  private static String[] alphanumericMultiTapChars;
  public String label = "";
  public String hint = "";
  private String text = "";
  private String maskedText = "";
  private String displayText = "";
  /**
   * Insertion point, from 0 to text.length(); characters go in before it and deleteChar removes
   * the one just before it.
   */
  private int cursor = constants[2];
  /**
   * Frame counter advanced by update; paint uses it to blink the caret.
   */
  private int ticks = constants[2];
  private int maxLength = constants[58];
  /**
   * Horizontal pixel shift applied to the drawn text; after updateScroll it is never positive.
   */
  private int scrollOffset = constants[2];
  /**
   * Key that produced the pending multi-tap character, or -1984 when the next key press must start
   * a new character.
   */
  private int lastKey = constants[59];
  /**
   * Ticks left before the pending multi-tap character is committed; while it is positive the caret
   * is hidden, and in mode 2 that character stays unmasked.
   */
  private int multiTapTimer = constants[2];
  private int multiTapIndex = constants[2];
  /**
   * Keeps the caret solid for this many ticks after a cursor move; the field starts at 10.
   */
  private int cursorHoldTimer = constants[14];
  /**
   * Mode 1 inserts keypad digits directly, modes 0, 2 and 3 use multi-tap, mode 2 also masks the
   * text, and any other value ignores keypad keys.
   */
  private int inputMode = constants[2];
  /**
   * Set once a letter key arrives and stored through RecordStoreSync, so later fields start in
   * full-keyboard mode.
   */
  public static boolean qwertyMode;
  private static int qwertyCount;
  private int caseMode = constants[2];
  private static int caseSwitchKey;
  public static Canvas canvas;
  public static MIDlet midlet;
  public boolean enabled;
  public String title = "";
  public Button button;
  private Command okCommand;
  /**
   * connectLoop repeats while this is true and clears it only after a server list has been parsed.
   */
  public static boolean connecting;
  /**
   * True when the last greeting reply matched; the hello line is sent only while this is false.
   */
  public static boolean accepted;
  public static ServerDataBuffer serverList;
  public static boolean helloSent;
  private static int[] constants;

  static {
    Static.regClass(42);
    cinitclone();
  }

  /**
   * Also runs from the static block; after clears it can be called again to rebuild every static
   * value, beginning with the constants table.
   */
  public static void cinitclone() {
    initConstants();
    timeoutIndex = constants[0];
    // ticks until a multi-tap character is committed
    timeouts = new int[] { constants[3], constants[5], constants[6], constants[8], constants[10], constants[9], constants[0] };
    // Stays 0 until a constructor measures the font.
    cursorHeight = constants[2];
    // Twelve strings indexed by keyCode - 48 after keys 42 and 35 are remapped; repeated presses
    // of one key cycle through its string's characters.
    multiTapChars = new String[] {
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
    // Used instead of multiTapChars in modes 2 and 3.
    alphanumericMultiTapChars = new String[] {
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
      StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
    // built but never read
    String[] unusedLabels = { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") };
    caseSwitchKey = constants[6];
    // built but never read
    int[][] unusedKeyTable = {
      { constants[16], constants[17] }, { constants[18], constants[19] }, { constants[20], constants[21] },
      { constants[22], constants[23] }, { constants[24], constants[25] }, { constants[26], constants[27] },
      { constants[28], constants[29] }, { constants[30], constants[31] }, { constants[32], constants[33] },
      { constants[34], constants[35] }, { constants[36], constants[37] }, { constants[38], constants[39] },
      { constants[40], constants[41] }, { constants[43], constants[44] },
      { constants[45], constants[46], constants[47] }, { constants[49], constants[50] },
      { constants[52], constants[53] } };
    // A new buffer on every init, so entries from an earlier session are not kept.
    serverList = new ServerDataBuffer();
  }

  /**
   * Shows a full-screen TextBox that starts with this field's text and length limit, with an OK
   * command of type 4 and a second command of type 3; handling of those commands is left to
   * TextBoxListener.
   */
  public final void openTextBox()
  {
    this.okCommand = new Command(Labels.ok, constants[9], constants[2]);
    
    TextBox localTextBox = new TextBox(this.title, "", this.maxLength, constants[2]);
    
    localTextBox.addCommand(this.okCommand);
    
    localTextBox.addCommand(new Command(StringDecoder.decode(""), constants[7], constants[2]));
    
    localTextBox.setCommandListener(new TextBoxListener(this, localTextBox));
    try
    {
      // The constraints follow the mode: 65536 for mode 2, 2 for mode 1, 0 otherwise; if setting
      // them throws, the trace is printed and the box is still shown.
      if (isEqual(this.inputMode, constants[0])) {
        localTextBox.setConstraints(constants[54]);
      }
      else if (isEqual(this.inputMode, constants[4])) {
        localTextBox.setConstraints(constants[0]);
      } else {
        localTextBox.setConstraints(constants[2]);
      }
    } catch (Exception localException) { localException.printStackTrace(); }
    
    localTextBox.setString(this.text);
    
    localTextBox.setMaxSize(this.maxLength);
    
    Display.getDisplay(midlet).setCurrent(localTextBox);
  }
  

  /**
   * Places a focused field at x 16, screen width minus 32 wide and one row plus 2 high, limits it
   * to 40 characters and opens the TextBox at once; y is left as it was.
   */
  public final void openWithDefaults()
  {
    this.title = StringDecoder.decode("");
    this.x = constants[51];
    this.width = (ScreenInfo.instance.getWidth() - constants[16]);
    this.height = (GameClient.rowHeight + constants[0]);
    this.focused = (constants[4] != 0);
    setMaxLength(constants[55]);
    openTextBox();
  }
  

  /**
   * True only for characters 48 to 57, 65 to 90 and 97 to 122, that is '0' to '9', 'A' to 'Z' and
   * 'a' to 'z'; for example 'z' (122) passes, and '_' (95) falls between the ranges and fails.
   */
  public static boolean isAlphanumeric(char c)
  {
    if (((isGreaterOrEqual(c, constants[17])) && (!isGreater(c, constants[34]))) ||
      ((isGreaterOrEqual(c, constants[56])) && (!isGreater(c, constants[57]))) ||
      ((isGreaterOrEqual(c, constants[44])) && (!isGreater(c, constants[47])))) {
      return constants[4] != 0;
    }
    return constants[2] != 0;
  }
  

  /**
   * Measures the caret, creates the delete button with id 1000 that reports to onResult, and turns
   * qwertyMode on when the stored flag is 1; it never turns the flag off.
   */
  public TextInput()
  {
    this.text = "";
    
    cursorHeight = BitmapFont.defaultFont.getHeight() + constants[4];
    this.button = new Button(Labels.delete, this, constants[60], null);
    
    qwertyCount = constants[2];
    if (isEqual(RecordStoreSync.getInt(StringDecoder.decode("")), constants[4])) {
      qwertyMode = (constants[4] != 0);
    }
  }
  

  /**
   * Removes the character before the cursor and does nothing when the cursor is 0 or the text is
   * empty; for example "abc" with cursor 2 becomes "ac" with cursor 1.
   */
  public final void deleteChar() { if ((!isPositive(this.cursor)) || (!isPositive(this.text.length()))) {
      return;
    }
    this.text = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4]))).append(this.text.substring(this.cursor, this.text.length())));
    
    this.cursor -= constants[4];
    // Resets lastKey so the next keypad press starts a new character instead of cycling the one
    // that was deleted.
    this.lastKey = constants[59];
    updateScroll();
    
    updateMask();
  }
  
  /**
   * Recomputes scrollOffset so the cursor stays inside the field, given the width of the text
   * before the cursor.
   */
  private void updateScroll()
  {
    if (isEqual(this.inputMode, constants[0])) this.displayText = this.maskedText; else {
      this.displayText = this.text;
    }
    // When the text has been scrolled left and its end now lands before width - 17, it is shifted
    // back so the end sits at width - 10.
    if ((isNegative(this.scrollOffset)) && (isLess(BitmapFont.defaultFont.measureWidth(this.displayText) + this.scrollOffset, this.width - constants[9] - constants[42])))
    {
      this.scrollOffset = (this.width - constants[14] - BitmapFont.defaultFont.measureWidth(this.displayText));
    }
    
    // A cursor at or left of the field's left edge is brought back so it sits 40 pixels in.
    if (isNotPositive(this.scrollOffset + BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor))))
    {
      this.scrollOffset = (-BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor)));
      this.scrollOffset += constants[55];
      
    }
    else if (isGreaterOrEqual(this.scrollOffset + BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor)), this.width - constants[12]))
    {
      // A cursor at or beyond width - 12 is placed at width - 18; for example width 100, a
      // 150-pixel prefix and offset 0 give 150 >= 88, so offset = 100 - 10 - 150 - 8 = -68 and the
      // cursor ends at 82.
      this.scrollOffset = (this.width - constants[14] - BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor)) - constants[13]);
    }
    

    // Short text never scrolls right: any positive offset is clamped to 0.
    if (isPositive(this.scrollOffset)) {
      this.scrollOffset = constants[2];
    }
  }
  

  /**
   * Inserts one character at the cursor and advances it, only while the text is shorter than
   * maxLength.
   */
  private void insertChar(int keyChar)
  {
    // input modes 2 and 3 accept only letters and digits
    if (((isNotEqual(this.inputMode, constants[0])) && (!isEqual(this.inputMode, constants[7]))) || (
    
      (isGreaterOrEqual(keyChar, constants[17])) && (!isGreater(keyChar, constants[34]))) || (
      
      (isGreaterOrEqual(keyChar, constants[56])) && (!isGreater(keyChar, constants[57]))) || (
      
      (isGreaterOrEqual(keyChar, constants[44])) && (isLessOrEqual(keyChar, constants[47]))))
    {
      // At maxLength the character is dropped without notice.
      if (isLess(this.text.length(), this.maxLength)) {
        String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor))).append((char)keyChar));
        
        if (isLess(this.cursor, this.text.length())) { str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursor, this.text.length())));
        }
        this.text = str;
        this.cursor += constants[4];
        
        // The mask is rebuilt first because updateScroll reads maskedText in mode 2.
        updateMask();
        updateScroll();
      }
    }
  }
  

  /**
   * Handles one key press and returns false after a direct qwerty insertion, a case switch, a
   * cursor move that happened, or key 19; every other path, including multi-tap entry and keys 8,
   * -8 and 204, returns true.
   */
  public final boolean keyPressed(int keyCode)
  {
    // Keys 8, -8 and 204 skip all of this and delete the character before the cursor below.
    if (
      (isNotEqual(keyCode, constants[13])) && (isNotEqual(keyCode, constants[61])) && (isNotEqual(keyCode, constants[62])))
    {
      // a letter key means a full keyboard is present
      if ((isGreaterOrEqual(keyCode, constants[56])) && (isLessOrEqual(keyCode, constants[47])) && (isZero(qwertyMode ? 1 : 0)))
      {
        // The flag is saved as 1 so the constructor restores full-keyboard mode next time.
        qwertyMode = (constants[4] != 0);
        qwertyCount = constants[2];
        RecordStoreSync.putInt(StringDecoder.decode(""), constants[4]);
      }
      if (isNonZero(qwertyMode ? 1 : 0)) {
        // Key 45 ('-') pressed again while multiTapTimer is below the current timeout replaces the
        // character before the cursor with 95 ('_'), so "-" then "-" gives "_".
        if (isEqual(keyCode, constants[63])) {
          if ((isEqual(keyCode, this.lastKey)) && (isLess(this.multiTapTimer, timeouts[timeoutIndex])))
          {
            this.text = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4]))).append((char)constants[64]).append(this.text.substring(this.cursor)));
            
            this.displayText = this.text;
            updateMask();
            updateScroll();
            // Clearing lastKey makes a third press insert a new '-' instead of replacing again.
            this.lastKey = constants[59];
            
            return constants[2] != 0;
          }
        }
        // On a full keyboard, every key code of 32 or more is inserted as that character.
        if (isGreaterOrEqual(keyCode, constants[16])) {
          int length = this.text.length();
          insertChar(keyCode);
          // lastKey is kept only when a character was really added, so the double-press rule for
          // '-' never acts on a dropped key.
          this.lastKey = isGreater(this.text.length(), length) ? keyCode : constants[59];
          return constants[2] != 0;
        }
      }
      // Key 11 cycles caseMode 0, 1, 2, 3 and back to 0; the one-tick timer hides the caret
      // briefly and lets update run its expiry step on the next tick.
      if (isEqual(keyCode, caseSwitchKey)) {
        this.caseMode += constants[4];
        if (isGreater(this.caseMode, constants[7])) this.caseMode = constants[2];
        this.multiTapTimer = constants[4];
        this.lastKey = keyCode;
        return constants[2] != 0;
      }
      // Keys 42 and 35 become 58 and 59 so all twelve keypad keys fall in 48..59 and index the
      // twelve multi-tap strings by keyCode - 48.
      if (isEqual(keyCode, constants[36])) keyCode = constants[65];
      if (isEqual(keyCode, constants[38])) { keyCode = constants[66];
      }
      if ((isGreaterOrEqual(keyCode, constants[17])) && (isLessOrEqual(keyCode, constants[66])))
      {
        // Only mode 1 acts here, inserting the key code itself as a character.
        if ((isNonZero(this.inputMode)) && (isNotEqual(this.inputMode, constants[0])) && (isNotEqual(this.inputMode, constants[7])))
        {
          if (isEqual(this.inputMode, constants[4])) {
            insertChar(keyCode);
            this.multiTapTimer = constants[4];
          }
        } else {
          String[] arrayOfString;
          if ((isNotEqual(this.inputMode, constants[0])) && (isNotEqual(this.inputMode, constants[7]))) {
            arrayOfString = multiTapChars;
          } else {
            arrayOfString = alphanumericMultiTapChars;
          }
          // Example: if the key's string has length 4 and multiTapIndex is 3, the next press wraps
          // the index back to 0.
          if (isEqual(keyCode, this.lastKey)) {
            // same key again: cycle the last character
            this.multiTapIndex = ((this.multiTapIndex + constants[4]) % arrayOfString[(keyCode - constants[17])].length());
            
            char c1 = arrayOfString[(keyCode - constants[17])].charAt(this.multiTapIndex);
            // Case 0 forces lower case, cases 1 and 2 force upper case, and case 3 always takes
            // the last character of the key's string, whatever the index.
            if (isZero(this.caseMode)) { c1 = Character.toLowerCase(c1);
            } else if (isEqual(this.caseMode, constants[4])) {
              c1 = Character.toUpperCase(c1);
            } else if (isEqual(this.caseMode, constants[0])) {
              c1 = Character.toUpperCase(c1);
            } else {
              c1 = arrayOfString[(keyCode - constants[17])].charAt(arrayOfString[(keyCode - constants[17])].length() - constants[4]);
            }
            // The new character replaces the one just before the cursor, and the cursor does not
            // move.
            String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor - constants[4]))).append(c1));
            
            if (isLess(this.cursor, this.text.length())) { str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursor, this.text.length())));
            }
            this.text = str;
            // Each press restarts the commit countdown.
            this.multiTapTimer = timeouts[timeoutIndex];
            updateMask();
          }
          else if (isLess(this.text.length(), this.maxLength)) {
            // Case 1 drops back to 0 if a new key arrives while a previous key is still recorded,
            // so it only capitalises a character started after the last one was committed.
            if ((isEqual(this.caseMode, constants[4])) && (isNotEqual(this.lastKey, constants[59]))) {
              this.caseMode = constants[2];
            }
            this.multiTapIndex = constants[2];
            char c2 = arrayOfString[(keyCode - constants[17])].charAt(this.multiTapIndex);
            if (isZero(this.caseMode)) { c2 = Character.toLowerCase(c2);
            } else if (isEqual(this.caseMode, constants[4])) {
              c2 = Character.toUpperCase(c2);
            } else if (isEqual(this.caseMode, constants[0])) {
              c2 = Character.toUpperCase(c2);
            } else {
              c2 = arrayOfString[(keyCode - constants[17])].charAt(arrayOfString[(keyCode - constants[17])].length() - constants[4]);
            }
            String str = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(constants[2], this.cursor))).append(c2));
            
            if (isLess(this.cursor, this.text.length())) { str = String.valueOf(new StringBuilder(String.valueOf(str)).append(this.text.substring(this.cursor, this.text.length())));
            }
            this.text = str;
            this.multiTapTimer = timeouts[timeoutIndex];
            this.cursor += constants[4];
            updateMask();
            updateScroll();
            this.lastKey = keyCode;
          }
        }
      }
      else
      {
        // Any other key commits a pending multi-tap character by clearing the index and lastKey.
        this.multiTapIndex = constants[2];
        this.lastKey = constants[59];
        
        // Key 14 moves left and key 15 moves right; a move holds the caret solid for 10 ticks, and
        // a move blocked at either end falls through to return true.
        if (isEqual(keyCode, constants[5])) {
          if (isPositive(this.cursor)) { this.cursor -= constants[4];
            updateScroll();
            this.cursorHoldTimer = constants[14];
            return constants[2] != 0;
          }
        } else if (isEqual(keyCode, constants[48])) {
          if (isLess(this.cursor, this.text.length())) { this.cursor += constants[4];
            updateScroll();
            this.cursorHoldTimer = constants[14];
            return constants[2] != 0;
          }
        } else {
          // Key 19 deletes; any other key is recorded in lastKey.
          if (isEqual(keyCode, constants[67])) {
            deleteChar();
            return constants[2] != 0;
          }
          this.lastKey = keyCode;
        }
      }
      
      return constants[4] != 0;
    }
    // Reached only for keys 8, -8 and 204.
    deleteChar();
    
    return constants[4] != 0;
  }
  

  /**
   * Draws the field frame and text through ServerLink4.drawField, then the caret, with the text at
   * x + 4 + scrollOffset and centred vertically.
   */
  public final void paint(ScaledGraphics graphics)
  {
    graphics.setClip(constants[2], constants[2], GameView.screenWidth, GameView.screenHeight);
    
    boolean bool = this.focused;
    
    if (isEqual(this.inputMode, constants[0])) this.displayText = this.maskedText; else {
      this.displayText = this.text;
    }
    // The hint appears only when the shown text is empty; the cursor is then 0, so the caret
    // substring below stays in range.
    if (isNonZero(this.displayText.equals("") ? 1 : 0)) { this.displayText = this.hint;
    }
    ServerLink4.drawField(graphics, bool, this.x, this.y, this.width, this.height, constants[9] + this.scrollOffset + this.x, this.y + (this.height - BitmapFont.defaultFont.getHeight()) / constants[0], this.displayText);
    
    // Limits later drawing to the field's inner area (x + 3, y + 1, width - 4, height - 4) so a
    // scrolled caret cannot spill out.
    graphics.setClip(this.x + constants[7], this.y + constants[4], this.width - constants[9], this.height - constants[9]);
    
    graphics.setColor(constants[2]);
    
    // blinking cursor, kept solid for a while after it moves
    if ((isNonZero(this.focused ? 1 : 0)) && (isZero(this.multiTapTimer)) && ((
      (!isNotPositive(this.cursorHoldTimer)) || (isZero(this.ticks / constants[11] % constants[0]))))) {
      graphics.setColor(constants[68]);
      // The caret is one pixel wide, drawn in 0xAAAAAA at x + 4 + scrollOffset + prefix width; for
      // example x 10, offset 0 and a 20-pixel prefix put it at 34.
      graphics.fillRect(constants[11] + this.scrollOffset + this.x + BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor)) - constants[4], this.y + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
    }
  }
  

  /**
   * Same text and caret rules as paint, but drawn through drawFieldCompact, which takes no height,
   * and without any clipping of its own.
   */
  public final void paintCompact(ScaledGraphics graphics)
  {
    boolean bool = this.focused;
    
    if (isEqual(this.inputMode, constants[0])) this.displayText = this.maskedText; else {
      this.displayText = this.text;
    }
    if (isNonZero(this.displayText.equals("") ? 1 : 0)) { this.displayText = this.hint;
    }
    ServerLink4.drawFieldCompact(graphics, bool, this.x, this.y, this.width, constants[9] + this.scrollOffset + this.x, this.y + (this.height - BitmapFont.defaultFont.getHeight()) / constants[0], this.displayText);
    
    graphics.setColor(constants[2]);
    
    if ((isNonZero(this.focused ? 1 : 0)) && (isZero(this.multiTapTimer)) && ((
      (!isNotPositive(this.cursorHoldTimer)) || (isZero(this.ticks / constants[11] % constants[0]))))) {
      graphics.setColor(constants[68]);
      graphics.fillRect(constants[11] + this.scrollOffset + this.x + BitmapFont.defaultFont.measureWidth(this.displayText.substring(constants[2], this.cursor)) - constants[4], this.y + (this.height - cursorHeight) / constants[0] + constants[4], constants[4], cursorHeight);
    }
  }
  

  /**
   * Only mode 2 uses maskedText; in other modes it is left unchanged.
   */
  private void updateMask()
  {
    if (isEqual(this.inputMode, constants[0])) {
      this.maskedText = "";
      // Adds one mask string per character of text.
      for (int i = constants[2]; !isGreaterOrEqual(i, this.text.length()); i++) {
        this.maskedText = String.valueOf(new StringBuilder(String.valueOf(this.maskedText)).append(StringDecoder.decode("")));
      }
      
      // the character still being typed stays visible
      if ((isPositive(this.multiTapTimer)) && (isPositive(this.cursor))) {
        this.maskedText = String.valueOf(new StringBuilder(String.valueOf(this.maskedText.substring(constants[2], this.cursor - constants[4]))).append(this.text.charAt(this.cursor - constants[4])).append(this.maskedText.substring(this.cursor, this.maskedText.length())));
      }
    }
  }
  

  /**
   * Per-frame step: advances ticks, counts down the multi-tap and caret-hold timers, and handles
   * pointer taps.
   */
  public final void update()
  {
    this.ticks += constants[4];
    if (isPositive(this.multiTapTimer)) {
      this.multiTapTimer -= constants[4];
      // When the countdown reaches 0 the pending character is committed; with timeout 11 it stays
      // open for 11 calls.
      if (isZero(this.multiTapTimer)) { this.multiTapIndex = constants[2];
        // One-shot upper case is cleared after a commit unless the last key was the case switch
        // itself.
        if ((isEqual(this.caseMode, constants[4])) && (isNotEqual(this.lastKey, caseSwitchKey))) {
          this.caseMode = constants[2];
        }
        this.lastKey = constants[59];
        // In mode 2 the committed character is masked again.
        updateMask();
      }
    }
    if (isPositive(this.cursorHoldTimer)) {
      this.cursorHoldTimer -= constants[4];
    }
    
    if (isNonZero(GameView.pointerPressed ? 1 : 0)) {
      if (isSame(GameView.currentScreen, ListScreen.instance)) {
        // Runs only when both currentScreen and the instance are null, so the scroller offset can
        // be read.
        if (isNull(ListScreen.instance)) { ListScreen.instance = new ListScreen();
        }
        // On the list screen the field is drawn scrolled, so the tap test subtracts the scroller
        // offset from y.
        int i = ListScreen.instance.scroller.offset;
        if (isZero(GameView.isPointerIn(this.x, this.y - i, this.width, this.height) ? 1 : 0)) {
          this.focused = (constants[2] != 0);
          return;
        }
        // A tap inside opens the TextBox; focused is not changed here.
        openTextBox();
      }
      else if (isNonZero(GameView.isPointerIn(this.x, this.y, this.width, this.height) ? 1 : 0)) { openTextBox();
      } else
        this.focused = (constants[2] != 0);
    }
  }
  

  public final String getText()
  {
    return this.text;
  }
  
  /**
   * Null is ignored; otherwise any pending multi-tap state is dropped and the cursor moves to the
   * end of the new text.
   */
  public final void setText(String newText)
  {
    if (isNotNull(newText))
    {
      this.lastKey = constants[59];
      this.multiTapTimer = constants[2];
      this.multiTapIndex = constants[2];
      this.text = newText;
      this.displayText = newText;
      updateMask();
      this.cursor = newText.length();
      // Runs after the cursor is set, since the scroll depends on the cursor position.
      updateScroll();
    }
  }
  
  public final void setMaxLength(int length) {
    this.maxLength = length;
  }
  
  /**
   * Takes effect at the next key press; the mask is not rebuilt here.
   */
  public final void setInputMode(int mode) {
    this.inputMode = mode;
  }
  
  /**
   * Only id 1000, the id given to the delete button, acts; data is ignored.
   */
  @Override
  public final void onResult(int id, Object data)
  {
    // the delete button
    if (isNotEqual(id, 1000)) {
      return;
    }
    deleteChar();
  }
  

  /**
   * Blocks the calling thread until a server list is loaded; each attempt opens a socket, may send
   * the hello line, reads the reply and either fills the lists and clears connecting or shows a
   * message and tries again.
   */
  public static void connectLoop()
  {
    while (!isZero(connecting ? 1 : 0)) {
      try {
        // The connecting screen is shown only until the hello line has been sent once.
        if (isZero(helloSent ? 1 : 0)) GameView.showConnecting();
        // Every attempt waits 3120 ms first, including the first one; an interrupted sleep lands
        // in the empty outer catch and the loop goes on.
        Thread.sleep(3120L);
        String host = StringDecoder.decode("");
        int port = constants[69];
        try (Socket socket = SocketFactory.open(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush is on, so println sends the hello line at once.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0);
          
          InputStream inputStream = socket.getInputStream();
          
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          
          // After one accepted reply, later attempts skip the hello line.
          if (isZero(accepted ? 1 : 0))
          {
            writer.println(ClientHello.text);
            helloSent = (constants[4] != 0);
          }
          
          // If the server closes first, readLine returns null and trim throws, which leads to the
          // catch below.
          accepted = reader.readLine().trim().equals(StringDecoder.decode(""));
          
          if (isNonZero(accepted ? 1 : 0)) {
            String firstLine = reader.readLine();
            // A count that is not a number throws NumberFormatException, caught by the catch
            // below.
            int lineCount = Integer.parseInt(reader.readLine());
            
            StringBuffer buffer = new StringBuffer();
            // Reads exactly lineCount lines, each followed by a separator string.
            for (int k = constants[2]; !isGreaterOrEqual(k, lineCount); k++) buffer.append(reader.readLine()).append(StringDecoder.decode(""));
            String lastLine = reader.readLine();
            
            // Three entries are appended each time: the first line, the joined block and the last
            // line.
            ListScreen2.items.addElement(firstLine);
            ListScreen2.items.addElement(buffer.toString());
            ListScreen2.items.addElement(lastLine);
            
            String serverLine = reader.readLine();
            String[] entries = ServerBrowserScreen.split(reader.readLine(), StringDecoder.decode(""));
            // Each entry is trimmed before it is stored.
            for (int n = constants[2]; !isGreaterOrEqual(n, entries.length); n++) serverList.addElement(entries[n].trim());
            GameView.pendingMessage = null;
            try {
              String[] servers = ServerBrowserScreen.split(serverLine, StringDecoder.decode(""));
              // Parallel arrays, one slot per server record; slot i holds the record's name,
              // address, port and type, and indices[i] is i.
              ServerMidlet.names = new String[servers.length];
              ServerMidlet.addresses = new String[servers.length];
              ServerMidlet.ports = new short[servers.length];
              ServerMidlet.types = new byte[servers.length];
              ServerMidlet.indices = new int[servers.length];
              
              for (int i1 = constants[2]; !isGreaterOrEqual(i1, servers.length); i1++) {
                String[] fields = ServerBrowserScreen.split(servers[i1].trim(), StringDecoder.decode(""));
                ServerMidlet.names[i1] = fields[constants[2]];
                ServerMidlet.addresses[i1] = fields[constants[4]];
                // Short.parseShort rejects ports above 32767, and that failure ends in the parse
                // catch below.
                ServerMidlet.ports[i1] = Short.parseShort(fields[constants[0]]);
                ServerMidlet.types[i1] = Byte.parseByte(fields[constants[7]]);
                ServerMidlet.indices[i1] = i1;
              }
              
              ServerMidlet.refresh();
              RecordStoreSync.sync();
              GameView.refresh();
              GameView.menu.update();
              // The loop ends only after every record parsed and the refresh calls returned.
              connecting = constants[2] != 0;
            } catch (Exception parseException) {
              GameView.showMessage(StringDecoder.decode(""));
            }
          }
          else
          {
            // On rejection, the server's next line is shown as a message and the loop tries again.
            GameView.showMessage(reader.readLine());
          }
        }
        catch (Exception connectException)
        {
          connectException.printStackTrace();
          GameView.showMessage(StringDecoder.decode(""));
        }
      }
      catch (Exception ignored) {}
    }
  }
  

  /**
   * These helpers are plain wrappers over Java's comparison operators.
   */
  private static boolean isEqual(int paramInt1, int paramInt2) { return paramInt1 == paramInt2; }
  
  private static boolean isGreaterOrEqual(int paramInt1, int paramInt2) {
    return paramInt1 >= paramInt2; }
  
  private static boolean isLess(int paramInt1, int paramInt2) {
    return paramInt1 < paramInt2;
  }
  private static boolean isLessOrEqual(int paramInt1, int paramInt2) {
    return paramInt1 <= paramInt2;
  }
  
  private static boolean isGreater(int paramInt1, int paramInt2)
  {
    return paramInt1 > paramInt2;
  }
  
  private static boolean isSame(Object paramObject1, Object paramObject2)
  {
    return paramObject1 == paramObject2;
  }
  
  private static boolean isNotNull(Object paramObject) {
    return paramObject != null;
  }
  
  private static boolean isNull(Object paramObject)
  {
    return paramObject == null;
  }
  
  private static boolean isNonZero(int paramInt)
  {
    return paramInt != 0;
  }
  
  private static boolean isZero(int paramInt)
  {
    return paramInt == 0;
  }
  
  private static boolean isNegative(int paramInt)
  {
    return paramInt < 0;
  }
  
  private static boolean isNotPositive(int paramInt)
  {
    return paramInt <= 0;
  }
  
  private static boolean isPositive(int paramInt)
  {
    return paramInt > 0;
  }
  
  private static boolean isNotEqual(int paramInt1, int paramInt2)
  {
    return paramInt1 != paramInt2;
  }
  
  /**
   * Every numeric literal in the class is read from this table, so it must be filled before a
   * TextInput is built, because the instance field initializers index it.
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
    // The value stored in lastKey to mean no pending key.
    constants[59] = -1984;
    constants[60] = 1000;
    constants[61] = -8;
    constants[62] = 204;
    constants[63] = 45;
    constants[64] = 95;
    constants[65] = 58;
    constants[66] = 59;
    constants[67] = 19;
    constants[68] = 0xAAAAAA;
    constants[69] = 6666;
  }
  
  /**
   * Releases all static state; constants becomes null, so cinitclone must run again before any new
   * TextInput is built, or the field initializers throw NullPointerException.
   */
  public static void clears() {
    timeoutIndex = 0;
    timeouts = null;
    cursorHeight = 0;
    multiTapChars = null;
    alphanumericMultiTapChars = null;
    qwertyMode = false;
    qwertyCount = 0;
    caseSwitchKey = 0;
    canvas = null;
    midlet = null;
    connecting = false;
    accepted = false;
    serverList = null;
    helloSent = false;
    constants = null;
  }
}
