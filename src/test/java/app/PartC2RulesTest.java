package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules part C2's jobs rest on: the RecordStore helper's round trip and record layout, the
 * split helpers, the geometry the homing effects use, the message box's text layout, the speech
 * bubble's life and the input rules of the dialogs' text fields.
 */
class PartC2RulesTest {

    @BeforeAll
    static void start() throws Exception {
        startMidlet();
    }

    // --- RecordStore helper (id 61) ---

    @Test
    void textRoundTripsAndEachNameKeepsOneRecord() throws Exception {
        RecordStoreSync.saveString("c2-name", "first");
        RecordStoreSync.saveString("c2-name", "Grüße, 2nd");
        assertEquals("Grüße, 2nd", RecordStoreSync.loadString("c2-name"));
        // one store per name; loadString reads record 1, so the second save overwrote it in place
        assertEquals(1, Arrays.stream(RecordStore.listRecordStores()).filter(n -> n.endsWith("c2-name")).count());
    }

    @Test
    void bytesKeepTheLowEightBitsAndMissingRecordsReadAsMinusOne() {
        RecordStoreSync.saveByte("c2-byte", 200);
        assertEquals(-56, RecordStoreSync.loadByte("c2-byte"));
        assertEquals(-1, RecordStoreSync.loadByte("c2-missing"));
        assertNull(RecordStoreSync.loadString("c2-missing"));
        RecordStoreSync.deleteRecord("c2-byte");
        assertNull(RecordStoreSync.loadRecord("c2-byte"));
        assertEquals(-1, RecordStoreSync.loadByte("c2-byte"));
    }

    // --- split helpers ---

    @Test
    void splitKeepsEmptyPiecesAndTheTail() {
        assertArrayEquals(new String[] {"a", "", "b", ""}, NetworkClient4.split("a;;b;", ";"));
        assertArrayEquals(new String[] {"abc"}, NetworkClient4.split("abc", ";"));
        assertArrayEquals(new String[] {"x", "y"}, NetworkClient4.split("x<>y", "<>"));
        // the recursive form the bubbles use gives the same pieces from index 0
        assertArrayEquals(NetworkClient4.split("a;;b;", ";"), GameUtil.split("a;;b;", ";", 0));
        // replacement text is not searched again
        assertEquals("aaaa-b", NetworkClient4.replaceAll("aa-b", "a", "aa"));
    }

    // --- geometry (GameUtil, id 5) ---

    @Test
    void atanInvertsTheScaledCircleInEveryQuadrant() {
        for (int angle : new int[] {0, 30, 45, 90, 135, 180, 225, 270, 300, 359}) {
            int x = GameUtil.scaledCos(angle, 1000);
            int y = GameUtil.scaledSin(angle, 1000);
            int back = GameUtil.atan2(x, y);
            assertTrue(Math.abs(back - angle) <= 1 || Math.abs(back - angle) >= 359, angle + " -> " + back);
        }
        assertEquals(270, GameUtil.atan2(0, -5));
        assertEquals(270, GameUtil.normalizeAngle(-90));
        assertEquals(40, GameUtil.normalizeAngle(400));
        // the averaging square root truncates: never above the true length, at most one below
        assertTrue(Math.abs(GameUtil.distance(0, 0, 30, 40) - 50) <= 1);
        assertTrue(Math.abs(GameUtil.distance(-300, 20, 100, 320) - 500) <= 1);
        assertEquals(0, GameUtil.distance(7, 7, 7, 7));
    }

    @Test
    void distanceOfWholeStepsIsExact() {
        // a creature one or four pixels from the player is that far, as targeting compares it
        assertEquals(1, GameUtil.distance(5, 5, 6, 5));
        assertEquals(4, GameUtil.distance(0, 0, 0, 4));
    }

    // --- message box (id 135): wrapping and height ---

    @Test
    void messageBoxWrapsToItsMarginsGrowsWithItsLinesAndPlacesItsButtons() throws Exception {
        MessageBox box = new MessageBox();
        // narrow screens (up to 176 px) get the 10 px margin, wider ones 30 px; 40 px more are kept
        int wrap = GameScreen3.screenWidth - 2 * (GameScreen3.screenWidth <= 176 ? 10 : 30) - 40;
        ScreenItem ok = new ScreenItem("OK", 1);
        ScreenItem no = new ScreenItem("No", 2);
        box.layout("a", ok, null, no);
        assertEquals(1, ((String[]) field(MessageBox.class, box, "lines")).length);
        assertEquals(80, field(MessageBox.class, box, "textHeight"));
        // without a middle button the outer two move in
        assertEquals(GameScreen3.screenWidth / 2 - 80, ok.posX);
        assertEquals(GameScreen3.screenWidth / 2 + 10, no.posX);

        // the fonts are blank placeholders (their data has hidden names) and text measures blank,
        // so the lines are where the text breaks itself
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            text.append("word ").append(i).append(i % 10 == 9 ? '\n' : ' ');
        }
        ScreenItem mid = new ScreenItem("?", 3);
        box.layout(text.toString(), ok, mid, no);
        String[] lines = (String[]) field(MessageBox.class, box, "lines");
        assertArrayEquals(BitmapFont.fontO.wrapLines(text.toString(), wrap), lines);
        assertTrue(lines.length >= 5, "wrapped into " + lines.length);
        assertEquals(lines.length * BitmapFont.fontO.getHeight() + 20, field(MessageBox.class, box, "textHeight"));
        assertEquals(GameScreen3.screenWidth / 2 - 115, ok.posX);
        assertEquals(GameScreen3.screenWidth / 2 - 35, mid.posX);
        assertEquals(GameScreen3.screenWidth / 2 + 45, no.posX);
        assertEquals(GameScreen3.screenHeight - 26, mid.posY);
    }

    // --- font (BitmapFont, id 18): wrapping ---

    @Test
    void aWordTooWideForItsLineLosesNoLetterWhereItIsCut() throws Exception {
        // the glyph table is hidden and every glyph measures blank: give each letter 5 px
        BitmapFont font = BitmapFont.fontI;
        Object spacing = field(BitmapFont.class, font, "spacing");
        set(BitmapFont.class, font, "spacing", 5);
        try {
            assertArrayEquals(new String[] {"abcd", "efgh"}, font.wrapLines("abcdefgh", 22));
        } finally {
            set(BitmapFont.class, font, "spacing", spacing);
        }
    }

    // --- speech bubble (id 68) ---

    @Test
    void aBubbleLeavesWhenItsOwnerGetsAnotherOrItsTimeRunsOut() {
        GameState owner = new GameState();
        SpeechBubble first = SpeechBubble.create("hi", 3, owner);
        assertSame(first, owner.bubble);
        assertTrue(ClientBase.sessionList.contains(first));
        SpeechBubble second = SpeechBubble.create("a longer line of talk", 2, owner);
        first.update();
        assertFalse(ClientBase.sessionList.contains(first));
        second.update();
        assertTrue(ClientBase.sessionList.contains(second));
        second.update();
        assertFalse(ClientBase.sessionList.contains(second));
    }

    // --- dialog input (TextInputField, id 42) ---

    @Test
    void fieldsEnforceModeAndLengthAndDelete() {
        TextInputField field = new TextInputField();
        field.setInputMode(3);
        field.setMaxLength(4);
        for (char c : "ab-1cd".toCharArray()) {
            field.handleKey(c);
        }
        // this mode takes letters and digits only, and no more than the maximum
        assertEquals("ab1c", field.getText());
        field.handleKey(8);
        assertEquals("ab1", field.getText());
    }

    @Test
    void aDeleteEndsAPendingDashPair() {
        // on a QWERTY keypad a second '-' makes the '-' before it '_'; after the delete the next '-'
        // has no '-' to pair with
        TextInputField field = new TextInputField();
        for (int key : new int[] {'a', '-', CLEAR, CLEAR, '-', 'b'}) {
            field.handleKey(key);
        }
        assertEquals("-b", field.getText());
    }

    @Test
    void aDashPairJoinsOnlyTheDashJustTypedAndKeepsTheTextAfterTheCaret() {
        // the keys go to the login form as the canvas hands them on; the name field takes no '-',
        // so a second '-' has no '-' to pair with
        LoginScreen2 form = new LoginScreen2();
        TextInputField name = (TextInputField) field(LoginScreen2.class, form, "nameField");
        for (int key : new int[] {'a', 'b', '-', '-'}) {
            form.onEvent(key);
        }
        assertEquals("ab", name.getText());
        // a letter between two '-' ends the pair, and the text after the caret stays where the pair
        // is made (key 14 moves the caret left)
        TextInputField field = new TextInputField();
        for (int key : new int[] {'-', 'a', '-', 14, '-', '-'}) {
            field.handleKey(key);
        }
        assertEquals("-a_-", field.getText());
    }

    @Test
    void aFieldOpenedAsTheChatLineShowsThePhoneTextBoxWithTheChatLineTitleAndLimit() throws Exception {
        // on a touch screen the chat line opens the phone's own text box at once: that box has the
        // title and the 40-letter limit the field takes for the chat line
        TextInputField field = new TextInputField();
        field.open();
        assertTrue(eventually(() -> current() instanceof TextBox));
        TextBox box = (TextBox) current();
        assertEquals(40, box.getMaxSize());
        assertEquals(field.title, box.getTitle());
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
    }
}
