/*
 * A single-line text field for a keypad-driven game screen. It stores the text and a caret, turns
 * key codes into edits (direct characters, multi-tap cycling through per-key character tables,
 * caret moves and deletion) and keeps a horizontal scroll offset so the caret stays inside the
 * field when painted. tick() must run once per frame: it ends the multi-tap window, drives the
 * caret blink, and on a touch release either opens a native TextBox editor or drops focus. A
 * static loop also polls a server over a socket and, on a good reply, fills the announcement list,
 * the item arrays on SnakeMidlet and the items buffer, then reloads the game objects.
 */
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
 * Implements MessageHandler so that the delete Button built in the constructor can report presses
 * through accept.
 */
public final class TextInput implements MessageHandler {
    /**
     * Field bounds in screen pixels, used by both paint methods and by the touch hit test in tick.
     */
    public int left, top, width, height;
    public boolean focused;
    private boolean ready = false;
    /**
     * Selects the entry of charDelays used as the multi-tap window length; cinitclone sets 2,
     * which gives 11 ticks.
     */
    private static int tableIndex;
    private static int[] charDelays;
    private static int lineHeight;
    /**
     * One string per key, indexed by keyCode - 48, so '0'..'9' use slots 0..9 and '*' and '#'
     * (remapped to 58 and 59) use slots 10 and 11; twelve entries are needed.
     */
    private static String[] multiTapChars;
    /**
     * Table used instead of multiTapChars when inputMode is 2 or 3.
     */
    private static String[] multiTapCharsAlt;
    public String label = "";
    public String placeholder = "";
    private String text = "";
    /**
     * In mode 2, rebuildDisplay fills this with mask units for the text; both paint methods and
     * updateScrollOffset then use it instead of text.
     */
    private String maskedText = "";
    private String displayText = "";
    /**
     * Insertion point, kept between 0 and text.length(); the character before it is the one
     * replaced by multi-tap cycling and by '_' substitution.
     */
    private int caretPos = 0;
    /**
     * Drives the blink: tickCount / 5 % 2 flips every 5 ticks, so the caret is shown for 5 ticks
     * and hidden for 5.
     */
    private int tickCount = 0;
    private int maxLength = 500;
    private int scrollOffset = 0;
    /**
     * -1984 is the sentinel for no pending key; any edit that must not cycle the previous
     * character resets lastKey to it.
     */
    private int lastKey = -1984;
    /**
     * Ticks left in the multi-tap window; while above zero the caret is hidden and, in mode 2, the
     * last typed character stays unmasked.
     */
    private int repeatTimer = 0;
    private int charIndex = 0;
    /**
     * While above zero the caret is drawn solid instead of blinking; caret moves reset it to 10.
     */
    private int idleTimer = 10;
    /**
     * 0 is multi-tap over multiTapChars, 1 inserts digit keys directly, 2 is masked multi-tap
     * (TextBox PASSWORD constraint), 3 is multi-tap that accepts only letters and digits.
     */
    private int inputMode = 0;
    /**
     * Once true, key codes of 32 and above are inserted as characters directly; handleKey sets it
     * on the first letter key code and persists it, and the constructor restores it.
     */
    public static boolean capsLock;
    private static int counter;
    /**
     * Case state stepped by repeatKey: 0 gives lower case, 1 upper case for one character, 2 upper
     * case until changed, 3 the last character of the key's table.
     */
    private int tapCount = 0;
    private static int repeatKey;
    public static Canvas canvas;
    public static MIDlet midlet;
    public boolean changed;
    public String title = "";
    public Button menu;
    private Command okCommand;
    public static boolean loaded;
    public static boolean connected;
    /**
     * Receives the trimmed level names sent by the server in runSyncLoop.
     */
    public static ServerDataBuffer items;
    /**
     * Set once the hello message has been written; while false, each pass of runSyncLoop calls
     * Game.showFixedError first.
     */
    public static boolean pendingSend;

    static {
        Static.regClass(42);
        // clears() nulls these tables, so cinitclone has to run again before any instance edits
        // text.
        cinitclone();
    }

    public static void cinitclone() {
        // charDelays[2] is 11, so a multi-tap character stays open for 11 ticks.
        tableIndex = 2;
        charDelays = new int[]{18, 14, 11, 9, 6, 4, 2};

        lineHeight = 0;
        multiTapChars = new String[]{
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
        };

        multiTapCharsAlt = new String[]{
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
        };

        String[] extraLabels = new String[]{
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
                StringCipher.decryptString(""),
        };

        repeatKey = 11;
        int[][] keyMap = new int[17][];
        keyMap[0] = new int[]{32, 48};
        keyMap[1] = new int[]{49, 69};
        keyMap[2] = new int[]{50, 84};
        keyMap[3] = new int[]{51, 85};
        keyMap[4] = new int[]{52, 68};
        keyMap[5] = new int[]{53, 71};
        keyMap[6] = new int[]{54, 74};
        keyMap[7] = new int[]{55, 67};
        keyMap[8] = new int[]{56, 66};
        keyMap[9] = new int[]{57, 77};
        keyMap[10] = new int[]{42, 128};
        keyMap[11] = new int[]{35, 137};
        keyMap[12] = new int[]{33, 113};
        keyMap[13] = new int[]{63, 97};
        keyMap[14] = new int[]{64, 121, 122};
        keyMap[15] = new int[]{46, 111};
        keyMap[16] = new int[]{44, 108};
        items = new ServerDataBuffer();
    }

    /**
     * Replaces the screen with a native TextBox seeded with the current text and limit, with an OK
     * and a cancel command; both commands go to a ServerConnector built with this field and the
     * box.
     */
    public final void open() {
        this.okCommand = new Command(Assets.okLabel, Command.OK, 0);
        TextBox textbox = new TextBox(this.title, "", this.maxLength, 0);
        textbox.addCommand(this.okCommand);
        textbox.addCommand(new Command(StringCipher.decryptString(""), Command.CANCEL, 0));
        textbox.setCommandListener(new ServerConnector(this, textbox));
        // The MIDP constants used are 65536 (PASSWORD), 2 (NUMERIC) and 0 (ANY); an exception here
        // is only printed, and the box keeps the ANY constraint it was created with.
        try {
            if (this.inputMode == 2) {
                textbox.setConstraints(65536);
            } else if (this.inputMode == 1) {
                textbox.setConstraints(2);
            } else {
                textbox.setConstraints(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        textbox.setString(this.text);
        textbox.setMaxSize(this.maxLength);
        Display.getDisplay(midlet).setCurrent(textbox);
    }

    /**
     * Sets a fixed layout (16 pixels of margin on each side, height from Metrics.baseX plus 2), a
     * 40-character limit and focus, then opens the editor at once.
     */
    public final void prepare() {
        this.title = StringCipher.decryptString("");
        this.left = 16;
        this.width = ScreenManager.instance.getScreenWidth() - 32;
        this.height = Metrics.baseX + 2;
        this.focused = true;
        this.setMaxLength(40);
        this.open();
    }

    /**
     * True only for ASCII '0'..'9', 'A'..'Z' and 'a'..'z'; for example '_' (95) gives false.
     */
    public static boolean isInputChar(char character) {
        if (character >= 48 && !(character > 57)
                || character >= 65 && !(character > 90)) {
            return true;
        } else {
            return character >= 97 && !(character > 122);
        }
    }

    /**
     * lineHeight is static, so every new instance recomputes the same shared caret height from the
     * font. The delete Button carries id 1000, which accept checks. A stored byte of 1 restores
     * direct keyboard mode.
     */
    public TextInput() {
        this.text = "";
        lineHeight = Fonts.fontScore.getLineHeight() + 1;
        this.menu = new Button(Assets.deleteButton, this, 1000, null);
        counter = 0;
        if (Storage.loadByte(StringCipher.decryptString("")) == 1) {
            capsLock = true;
        }
    }

    /**
     * Removes the character before the caret; for example "abc" with caret 2 becomes "ac" with
     * caret 1. Resetting lastKey stops the next tap from cycling a character that was not just
     * typed.
     */
    public final void deleteCharBefore() {
        if (this.caretPos > 0 && this.text.length() > 0) {
            this.text = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.caretPos - 1))).append(this.text.substring(this.caretPos, this.text.length())));
            this.caretPos -= 1;
            this.lastKey = -1984;
            this.updateScrollOffset();
            this.rebuildDisplay();
        }
    }

    /**
     * Keeps the caret inside the visible part of the field; scrollOffset is zero or negative and
     * shifts the text left.
     */
    private void updateScrollOffset() {
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        // If the text is scrolled and its end has moved left of the usable width, the text is
        // pulled right so its end sits 10 pixels from the right edge.
        if (this.scrollOffset < 0 && Fonts.fontScore.measureWidth(this.displayText) + this.scrollOffset < this.width - 4 - 13) {
            this.scrollOffset = this.width - 10 - Fonts.fontScore.measureWidth(this.displayText);
        }
        // A caret at or past the left edge jumps to 40 pixels inside it; a caret within 12 pixels
        // of the right edge is placed 18 pixels from it. Example: width 100, caret at x 95 with
        // offset 0 gives offset 100 - 10 - 95 - 8 = -13, putting the caret at 82.
        if (this.scrollOffset + Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos)) <= 0) {
            this.scrollOffset = -Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos));
            this.scrollOffset += 40;
        } else if (this.scrollOffset + Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos)) >= this.width - 12) {
            this.scrollOffset = this.width - 10 - Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos)) - 8;
        }
        // Clamps the offset so the text never starts right of its padding.
        if (this.scrollOffset > 0) {
            this.scrollOffset = 0;
        }
    }

    /**
     * Inserts one character at the caret, but only while the text is shorter than maxLength;
     * otherwise the key is dropped without notice.
     */
    private void insertChar(int charCode) {
        // modes 2 and 3 accept only letters and digits
        if ((this.inputMode != 2 && this.inputMode != 3)
                || charCode >= 48 && !(charCode > 57)
                || charCode >= 65 && !(charCode > 90)
                || charCode >= 97 && charCode <= 122) {
            if (this.text.length() < this.maxLength) {
                String newText = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.caretPos))).append((char) charCode));
                if (this.caretPos < this.text.length()) {
                    newText = String.valueOf(new StringBuilder(String.valueOf(newText)).append(this.text.substring(this.caretPos, this.text.length())));
                }
                this.text = newText;
                this.caretPos += 1;
                // The masked text is rebuilt before measuring, so in mode 2 the scroll is computed
                // on the current string.
                this.rebuildDisplay();
                this.updateScrollOffset();
            }
        }
    }

    /**
     * Returns true for the delete codes 8, -8 and 204, for multi-tap digits, for unhandled keys
     * and for caret moves that hit the end of the text. It returns false for direct-mode
     * characters, repeatKey, caret moves that happen and code 19.
     */
    public final boolean handleKey(int keyCode) {
        if (keyCode == 8 || keyCode == -8 || keyCode == 204) {
            this.deleteCharBefore();
            return true;
        } else {
            // The first letter key code (65..122) switches to direct keyboard mode for good and
            // stores that choice.
            if (keyCode >= 65 && keyCode <= 122 && !capsLock) {
                capsLock = true;
                counter = 0;
                Storage.saveByte(StringCipher.decryptString(""), 1);
            }
            if (capsLock) {
                // A '-' typed right after a '-' that was inserted replaces it with '_' (95).
                // lastKey holds 45 only when the earlier insert succeeded, so caretPos - 1 is
                // valid. The timer test passes whenever repeatTimer is below the window length.
                if (keyCode == 45) {
                    if (keyCode == this.lastKey && this.repeatTimer < charDelays[tableIndex]) {
                        this.text = String.valueOf(new StringBuilder(String.valueOf(this.text.substring(0, this.caretPos - 1))).append((char) 95).append(this.text.substring(this.caretPos)));
                        this.displayText = this.text;
                        this.rebuildDisplay();
                        this.updateScrollOffset();
                        this.lastKey = -1984;
                        return false;
                    }
                }
                if (keyCode >= 32) {
                    int length = this.text.length();
                    this.insertChar(keyCode);
                    // lastKey is kept only if the text grew, so a rejected or over-limit key
                    // cannot trigger the '_' substitution.
                    this.lastKey = this.text.length() > length ? keyCode : -1984;
                    return false;
                }
            }
            // Steps the case state 0, 1, 2, 3, then back to 0. With lastKey set to repeatKey, tick
            // does not clear state 1 when its one-tick window ends, so the one-shot upper case
            // survives until the next character.
            if (keyCode == repeatKey) {
                this.tapCount += 1;
                if (this.tapCount > 3) {
                    this.tapCount = 0;
                }
                this.repeatTimer = 1;
                this.lastKey = keyCode;
                return false;
            } else {
                // '*' and '#' take the two slots after the digits
                if (keyCode == 42) {
                    keyCode = 58;
                }
                if (keyCode == 35) {
                    keyCode = 59;
                }
                // Keys outside '0'..'9', '*' and '#' end any cycling; 14 and 15 move the caret
                // left and right, and 19 deletes.
                if (keyCode < 48 || keyCode > 59) {
                    this.charIndex = 0;
                    this.lastKey = -1984;
                    if (keyCode == 14) {
                        if (this.caretPos > 0) {
                            this.caretPos -= 1;
                            this.updateScrollOffset();
                            this.idleTimer = 10;
                            return false;
                        }
                    } else if (keyCode == 15) {
                        if (this.caretPos < this.text.length()) {
                            this.caretPos += 1;
                            this.updateScrollOffset();
                            this.idleTimer = 10;
                            return false;
                        }
                    } else if (keyCode == 19) {
                        this.deleteCharBefore();
                        return false;
                    } else {
                        // Other keys are only recorded in lastKey, and the method returns true.
                        this.lastKey = keyCode;
                    }
                } else if (this.inputMode != 0 && this.inputMode != 2 && this.inputMode != 3) {
                    if (this.inputMode == 1) {
                        this.insertChar(keyCode);
                        this.repeatTimer = 1;
                    }
                } else {
                    TextInput input = this;
                    String[] tapChars;
                    if (input.inputMode == 2) {
                        tapChars = multiTapCharsAlt;
                    } else if (input.inputMode == 3) {
                        tapChars = multiTapCharsAlt;
                    } else {
                        tapChars = multiTapChars;
                    }
                    // The same key pressed again within the window (tick clears lastKey when the
                    // window ends) cycles the character before the caret. charIndex wraps modulo
                    // the table length, so a 4-character table goes 0, 1, 2, 3, 0. The caret does
                    // not move, and the window restarts.
                    if (keyCode == input.lastKey) {
                        // same key again: cycle the last entered character
                        input.charIndex = (input.charIndex + 1) % tapChars[keyCode - 48].length();
                        char tapChar = tapChars[keyCode - 48].charAt(input.charIndex);
                        char resultChar;
                        if (input.tapCount == 0) {
                            resultChar = Character.toLowerCase(tapChar);
                        } else if (input.tapCount == 1) {
                            resultChar = Character.toUpperCase(tapChar);
                        } else if (input.tapCount == 2) {
                            resultChar = Character.toUpperCase(tapChar);
                        } else {
                            // Case state 3 ignores charIndex and always takes the table's last
                            // character.
                            resultChar = tapChars[keyCode - 48].charAt(tapChars[keyCode - 48].length() - 1);
                        }
                        String newText = String.valueOf(new StringBuilder(String.valueOf(input.text.substring(0, input.caretPos - 1))).append(resultChar));
                        if (input.caretPos < input.text.length()) {
                            newText = String.valueOf(new StringBuilder(String.valueOf(newText)).append(input.text.substring(input.caretPos, input.text.length())));
                        }
                        input.text = newText;
                        input.repeatTimer = charDelays[tableIndex];
                        input.rebuildDisplay();
                    } else {
                        // A different key appends the table's first character at the caret,
                        // advances the caret and stores the key so that a repeat press cycles it.
                        if (input.text.length() < input.maxLength) {
                            // A one-shot shift is dropped if a key was still pending. After a
                            // window has ended, lastKey is -1984, so the shift applies to this
                            // character, and tick clears it when this character's window ends.
                            if (input.tapCount == 1 && input.lastKey != -1984) {
                                input.tapCount = 0;
                            }
                            input.charIndex = 0;
                            char resultChar;
                            if (input.tapCount == 0) {
                                resultChar = Character.toLowerCase(tapChars[keyCode - 48].charAt(input.charIndex));
                            } else if (input.tapCount == 1) {
                                resultChar = Character.toUpperCase(tapChars[keyCode - 48].charAt(input.charIndex));
                            } else if (input.tapCount == 2) {
                                resultChar = Character.toUpperCase(tapChars[keyCode - 48].charAt(input.charIndex));
                            } else {
                                resultChar = tapChars[keyCode - 48].charAt(tapChars[keyCode - 48].length() - 1);
                            }
                            String newText = String.valueOf(new StringBuilder(String.valueOf(input.text.substring(0, input.caretPos))).append(resultChar));
                            if (input.caretPos < input.text.length()) {
                                newText = String.valueOf(new StringBuilder(String.valueOf(newText)).append(input.text.substring(input.caretPos, input.text.length())));
                            }
                            input.text = newText;
                            input.repeatTimer = charDelays[tableIndex];
                            input.caretPos += 1;
                            input.rebuildDisplay();
                            input.updateScrollOffset();
                            input.lastKey = keyCode;
                        }
                    }
                }
                return true;
            }
        }
    }

    /**
     * Draws the field with the text shifted by scrollOffset plus 4 pixels of padding, showing the
     * placeholder when the text is empty. It then clips to the interior so the caret cannot be
     * drawn outside the frame.
     */
    public final void paint(ScaledGraphics g) {
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        boolean isFocused = this.focused;
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.placeholder;
        }
        Widgets.drawTextField(g, isFocused, this.left, this.top, this.width, this.height,
                4 + this.scrollOffset + this.left,
                this.top + (this.height - Fonts.fontScore.getLineHeight()) / 2, this.displayText);
        g.setClip(this.left + 3, this.top + 1, this.width - 4, this.height - 4);
        g.setColor(0);
        // blinking caret, shown while no multi-tap character is pending
        if (this.focused && this.repeatTimer == 0
                && (this.idleTimer > 0 || this.tickCount / 5 % 2 == 0)) {
            g.setColor(0xAAAAAA);
            g.fillRect(
                    5 + this.scrollOffset + this.left
                            + Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos)) - 1,
                    this.top + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
        }
    }

    /**
     * Same as paint, but without clipping and through drawTextFieldRow, which takes no height.
     */
    public final void paintSimple(ScaledGraphics g) {
        boolean isFocused = this.focused;
        if (this.inputMode == 2) {
            this.displayText = this.maskedText;
        } else {
            this.displayText = this.text;
        }
        if (this.displayText.equals("")) {
            this.displayText = this.placeholder;
        }
        Widgets.drawTextFieldRow(g, isFocused, this.left, this.top, this.width,
                4 + this.scrollOffset + this.left,
                this.top + (this.height - Fonts.fontScore.getLineHeight()) / 2, this.displayText);
        g.setColor(0);
        if (this.focused && this.repeatTimer == 0
                && (this.idleTimer > 0 || this.tickCount / 5 % 2 == 0)) {
            g.setColor(0xAAAAAA);
            g.fillRect(
                    5 + this.scrollOffset + this.left
                            + Fonts.fontScore.measureWidth(this.displayText.substring(0, this.caretPos)) - 1,
                    this.top + (this.height - lineHeight) / 2 + 1, 1, lineHeight);
        }
    }

    /**
     * Only mode 2 needs work: one mask unit is appended per text character. While the window is
     * open, the unit at caretPos - 1 is swapped for the real character so the typed character can
     * be checked.
     */
    private void rebuildDisplay() {
        if (this.inputMode == 2) {
            this.maskedText = "";
            for (int i = 0; !(i >= this.text.length()); i++) {
                this.maskedText = String.valueOf(new StringBuilder(String.valueOf(this.maskedText))
                        .append(StringCipher.decryptString("")));
            }
            // the character still being typed stays visible
            if (this.repeatTimer > 0 && this.caretPos > 0) {
                this.maskedText = String.valueOf(new StringBuilder(String.valueOf(this.maskedText.substring(0, this.caretPos - 1)))
                        .append(this.text.charAt(this.caretPos - 1))
                        .append(this.maskedText.substring(this.caretPos, this.maskedText.length())));
            }
        }
    }

    /**
     * Per-frame update. When the window counts down to zero, the pending character is committed by
     * clearing charIndex and lastKey, and the mask is rebuilt to hide it.
     */
    public final void tick() {
        this.tickCount += 1;
        if (this.repeatTimer > 0) {
            this.repeatTimer -= 1;
            if (this.repeatTimer == 0) {
                this.charIndex = 0;
                if (this.tapCount == 1 && this.lastKey != repeatKey) {
                    this.tapCount = 0;
                }
                this.lastKey = -1984;
                this.rebuildDisplay();
            }
        }
        if (this.idleTimer > 0) {
            this.idleTimer -= 1;
        }
        // On the menu screen the field lies in scrolled content, so the scroller's top is
        // subtracted before the hit test; a touch inside opens the editor and a touch outside
        // drops focus.
        if (Game.released) {
            if (Game.currentScreen == MenuScreen.instance) {
                if (MenuScreen.instance == null) {
                    MenuScreen.instance = new MenuScreen();
                }
                int scrollTop = MenuScreen.instance.scroller.top;
                if (!Game.isTouchInArea(this.left, this.top - scrollTop, this.width, this.height)) {
                    this.focused = false;
                } else {
                    this.open();
                }
            } else if (Game.isTouchInArea(this.left, this.top, this.width, this.height)) {
                this.open();
            } else {
                this.focused = false;
            }
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * A null argument is ignored. Otherwise any pending multi-tap state is cleared and the caret
     * moves to the end of the new text.
     */
    public final void setText(String text) {
        if (text != null) {
            this.lastKey = -1984;
            this.repeatTimer = 0;
            this.charIndex = 0;
            this.text = text;
            this.displayText = text;
            this.rebuildDisplay();
            this.caretPos = text.length();
            this.updateScrollOffset();
        }
    }

    /**
     * Applies to later insertions and the next open(); text already longer than the limit is not
     * cut.
     */
    public final void setMaxLength(int length) {
        this.maxLength = length;
    }

    public final void setInputMode(int mode) {
        this.inputMode = mode;
    }

    /**
     * Any message type other than 1000 is ignored.
     */
    @Override
    public final void accept(int type, Object obj) {
        // 1000 is the id given to the delete button
        if (type != 1000) {
            return;
        }
        this.deleteCharBefore();
    }

    /**
     * Blocks the calling thread, running passes until loaded is false. Each pass sleeps 3120 ms,
     * connects, sends the hello line if not yet connected, and reads a status line.
     */
    public static void runSyncLoop() {
        while (loaded) {
            try {
                if (!pendingSend) {
                    Game.showFixedError();
                }
                Thread.sleep(3120L);
                String syncHost = StringCipher.decryptString("");
                int syncPort = 6666;
                // try-with-resources closes the socket at the end of each pass, so every retry
                // opens a new connection.
                try (Socket socket = Net.connect(syncHost, syncPort)) {
                    OutputStream socketOutput = socket.getOutputStream();
                    PrintWriter socketOut = new PrintWriter(new OutputStreamWriter(socketOutput, StandardCharsets.UTF_8), true);
                    InputStream socketInput = socket.getInputStream();
                    BufferedReader socketIn = new BufferedReader(new InputStreamReader(socketInput, StandardCharsets.UTF_8));

                    if (!connected) {
                        socketOut.println(MainScreen.helloMessage);
                        pendingSend = true;
                    }

                    // If the server closes the stream, readLine returns null and trim throws,
                    // which the catch below handles as a failed pass.
                    connected = socketIn.readLine().trim().equals(StringCipher.decryptString(""));

                    // Expected reply order: title, line count, that many text lines, flags,
                    // packets line, then level-name line.
                    if (connected) {
                        String title = socketIn.readLine();
                        int expectedLines = Integer.parseInt(socketIn.readLine());

                        StringBuffer lines = new StringBuffer();
                        for (int i = 0; !(i >= expectedLines); i++) {
                            lines.append(socketIn.readLine()).append(StringCipher.decryptString(""));
                        }
                        String flags = socketIn.readLine();

                        // Each successful reply adds three elements to Announcements.items: title,
                        // joined lines, flags.
                        Announcements.items.addElement(title);
                        Announcements.items.addElement(lines.toString());
                        Announcements.items.addElement(flags);

                        String packetsLine = socketIn.readLine();
                        String[] levelNames = TextUtils.split(socketIn.readLine(), StringCipher.decryptString(""));

                        for (int i = 0; !(i >= levelNames.length); i++) {
                            items.addElement(levelNames[i].trim());
                        }

                        Game.activeDialog = null;

                        // Parse errors here show a notice and leave loaded true, so the loop tries
                        // again on the next pass.
                        try {
                            String[] packets = TextUtils.split(packetsLine, StringCipher.decryptString(""));
                            SnakeMidlet.itemNames = new String[packets.length];
                            SnakeMidlet.itemTitles = new String[packets.length];
                            SnakeMidlet.itemSizes = new short[packets.length];
                            SnakeMidlet.itemFlags = new byte[packets.length];
                            SnakeMidlet.itemIds = new int[packets.length];

                            for (int i = 0; !(i >= packets.length); i++) {
                                // Each packet must split into at least four fields: name, title, a
                                // short size and a byte flag; the id is the packet's position.
                                String[] parts = TextUtils.split(packets[i].trim(), StringCipher.decryptString(""));
                                SnakeMidlet.itemNames[i] = parts[0];
                                SnakeMidlet.itemTitles[i] = parts[1];
                                SnakeMidlet.itemSizes[i] = Short.parseShort(parts[2]);
                                SnakeMidlet.itemFlags[i] = Byte.parseByte(parts[3]);
                                SnakeMidlet.itemIds[i] = i;
                            }

                            // After the items are saved, all stores are deleted and the game
                            // objects are rebuilt so the menu shows the new list.
                            SnakeMidlet.saveItems();
                            Storage.deleteAllStores();
                            Game.initObjects();
                            Game.mainMenu.refresh();
                            // Ends the loop after a complete, parsed reply.
                            loaded = false;
                        } catch (Exception parseEx) {
                            Game.showNotice(StringCipher.decryptString(""));
                        }
                    } else {
                        // If the status line does not match, the next line from the server is
                        // shown to the player as a notice.
                        Game.showNotice(socketIn.readLine());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Game.showNotice(StringCipher.decryptString(""));
                }
            } catch (Exception sleepEx) {
                // try again on the next pass
                continue;
            }
        }
    }

    /**
     * Resets every static field to zero, false or null; cinitclone must run again before
     * charDelays, the tap tables or items are used.
     */
    public static void clears() {
        tableIndex = 0;
        charDelays = null;
        lineHeight = 0;
        multiTapChars = null;
        multiTapCharsAlt = null;
        capsLock = false;
        counter = 0;
        repeatKey = 0;
        canvas = null;
        midlet = null;
        loaded = false;
        connected = false;
        items = null;
        pendingSend = false;
    }
}
