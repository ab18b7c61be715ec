package app;

import static app.Emulator.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.DateTimeException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules jobs 5, 17, 18 and 19 rest on: form checks, time lists and record layouts. */
class PartURulesTest {

    @BeforeAll
    static void start() throws Exception {
        startMidlet();
        serverList(1);
        GameScreen3.initObjects();
    }

    @Test
    void registrationChecksEachFieldInTurn() throws Exception {
        // the font's glyph table is a hidden resource, so a message's text is not kept in the box:
        // give each check a text of its own length and compare the laid out boxes
        Labels.labelNameEmpty = "a";
        Labels.errorBadChar = "bb";
        Labels.errorNoPassword = "ccc";
        Labels.errorNoServer = "dddd";
        Labels.errorNameTooShort = "eeeee";
        Labels.errorPasswordMismatch = "ffffff";
        LoginScreen2 form = GameScreen3.playScreen;
        form.enter();
        form.deliver(1002, null); // registration fields
        assertRefused(form, Labels.labelNameEmpty, "", "pw", "pw", "");
        assertRefused(form, Labels.errorBadChar, "bo b!", "pw", "pw", "");
        assertRefused(form, Labels.errorNoPassword, "bobby", "", "pw", "");
        assertRefused(form, Labels.errorNoServer, "bobby", "pw", "", "");
        assertRefused(form, Labels.errorNameTooShort, "bob", "pw", "pw", "");
        assertRefused(form, Labels.errorPasswordMismatch, "bobby", "pw", "px", "");
        // all good: with a mail the confirmation names the account, without one it asks once more
        fill(form, "bobby", "pw", "pw", "a@b");
        form.deliver(2002, null);
        assertEquals(4000, GameScreen3.dialogManager.firstChild.kind);
        fill(form, "bobby", "pw", "pw", "");
        form.deliver(2002, null);
        assertEquals(4001, GameScreen3.dialogManager.firstChild.kind);
    }

    @Test
    void scheduleTimesAreHoursAndMinutes() {
        List<LocalTime> times = new ArrayList<>();
        SettingsForm5.parseTimes(times, "08:30, 21:05 ,7:00");
        assertEquals(List.of(LocalTime.of(8, 30), LocalTime.of(21, 5), LocalTime.of(7, 0)), times);
        List<LocalTime> partial = new ArrayList<>();
        assertThrows(DateTimeException.class, () -> SettingsForm5.parseTimes(partial, "06:00,25:00,07:00"));
        assertEquals(List.of(LocalTime.of(6, 0)), partial);
        assertThrows(NumberFormatException.class, () -> SettingsForm5.parseTimes(new ArrayList<>(), "noon"));
    }

    @Test
    void formsReadBackWhatTheyWrite() throws Exception {
        // the schedule record: two time texts, then the two switches
        SettingsForm5 schedule = new SettingsForm5("");
        ((TextField) schedule.get(1)).setString("08:30");
        ((TextField) schedule.get(2)).setString("22:00");
        ((ChoiceGroup) schedule.get(0)).setSelectedIndex(1, true);
        schedule.commandAction(command(schedule, Command.OK), schedule);
        SettingsForm5.initStrings();
        SettingsForm5.load();
        assertEquals("08:30", SettingsForm5.itemsText);
        assertEquals("22:00", SettingsForm5.doneText);
        assertFalse(SettingsForm5.firstOption);
        assertTrue(SettingsForm5.secondOption);
        assertTrue(CommandDispatcher.doneList.contains(LocalTime.of(22, 0)));
        // the threshold record: mode, three switches, three thresholds
        SettingsForm6.advancedMode = true;
        SettingsForm6.threshold1 = 25;
        SettingsForm6.threshold2 = 50;
        SettingsForm6.threshold3 = 75;
        SettingsForm6.saveSettings();
        SettingsForm6.cinitclone(); // defaults, then the stored record
        assertTrue(SettingsForm6.advancedMode);
        assertEquals(List.of(25, 50, 75),
                List.of(SettingsForm6.threshold1, SettingsForm6.threshold2, SettingsForm6.threshold3));
    }

    @Test
    void aScheduleSavedAgainKeepsOnlyItsNewTimes() throws Exception {
        SettingsForm5 schedule = new SettingsForm5("");
        ((TextField) schedule.get(1)).setString("08:30, 09:00");
        schedule.commandAction(command(schedule, Command.OK), schedule);
        ((TextField) schedule.get(1)).setString("09:00"); // 08:30 dropped: it starts no login
        schedule.commandAction(command(schedule, Command.OK), schedule);
        assertEquals(List.of(LocalTime.of(9, 0)), CommandDispatcher.itemsA);
    }

    @Test
    void aThresholdFormWithAnEmptyFieldChangesNothing() throws Exception {
        SettingsForm6.advancedMode = true;
        SettingsForm6 form = new SettingsForm6();
        ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
        ((TextField) form.get(4)).setString("");
        form.commandAction(command(form, Command.OK), form);
        assertTrue(SettingsForm6.advancedMode);
    }

    @Test
    void botTypeIsTheListIndexPlusFour() throws Exception {
        RouteBot.rank = 7;
        OptionsForm form = new OptionsForm("");
        ChoiceGroup kinds = (ChoiceGroup) form.get(0);
        assertEquals(13, kinds.size());
        assertEquals(3, kinds.getSelectedIndex());
        kinds.setSelectedIndex(12, true);
        form.commandAction(command(form, Command.OK), form);
        assertEquals(16, RouteBot.rank);
    }

    private static void assertRefused(LoginScreen2 form, String message, String... texts) throws Exception {
        fill(form, texts);
        GameScreen3.activeDialog = null;
        form.deliver(2002, null);
        assertEquals(GameScreen3.dialogManager, GameScreen3.activeDialog);
        String[] shown = (String[]) field(MessageBox.class, GameScreen3.dialogManager, "lines");
        GameScreen3.dialogManager.layout(message, null, null, null);
        assertArrayEquals((String[]) field(MessageBox.class, GameScreen3.dialogManager, "lines"), shown, message);
    }
}
