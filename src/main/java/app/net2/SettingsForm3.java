/*
 * Keeps two text settings and two on/off options in static fields, lets the user edit them in a
 * form, and persists them as one stored record. load reads the record with DataInputStream in the
 * order UTF, UTF, boolean, boolean, and commandAction writes that same order when the save command
 * fires, so the two must change together. Both paths pass the texts to parseTimes, which turns
 * each listed entry into a LocalTime added to CommandHandler.activeEntries or
 * CommandHandler.alarmTimes. Every method indexes the constants table, so cinitclone must have
 * built it before any other method runs, and must build it again after clears.
 */
package app.net2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * The form is its own CommandListener, so commandAction receives the save command and the second
 * command added in the constructor.
 */
public class SettingsForm3 extends Form implements CommandListener {
    /**
     * Editable copy of primaryText; commandAction reads it back into primaryText only when the
     * save command fires.
     */
    private TextField primaryField;
    private TextField secondaryField;
    /**
     * Shared static state: load fills it from storage, the constructor shows it, and commandAction
     * overwrites it on save.
     */
    public static String primaryText;
    public static String secondaryText;
    /**
     * flagC is set only in cinitclone and clears; it is neither written to nor read from the
     * stored record.
     */
    public static boolean flagC;
    /**
     * firstOption and secondOption mirror the selection of the option group's items at indices
     * constants[1] and constants[2], and are stored as the two booleans after the texts.
     */
    public static boolean firstOption;
    public static boolean secondOption;
    /**
     * Holds exactly two items, created in the constructor; their selection is restored from
     * firstOption and secondOption.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept in a field so commandAction can tell it apart by reference from the other command,
     * which is not stored.
     */
    private Command saveCommand;
    /**
     * Lookup table filled by initConstants; every index, size and character byte in this class is
     * read from it, so it must not be null when any method runs.
     */
    private static int[] constants;

    static {
        // The static initializer calls Static.regClass before cinitclone, so the constants table
        // and the default texts exist as soon as the class is loaded.
        Static.regClass(102);
        cinitclone();
    }

    /**
     * Rebuilds the constants table first, because every following assignment indexes it, then
     * resets the two texts and three flags to their built-in defaults; it can be called again
     * after clears to restore the class to a usable state.
     */
    public static void cinitclone() {
        initConstants();
        // The default texts are assembled from bytes drawn from the constants table and turned
        // into Strings by StringDecoder.bytesToString.
        primaryText = StringDecoder
                .bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[12]),
                        (byte) (constants[1]), (byte) (constants[15]),
                        (byte) (constants[1]), (byte) (constants[18]),
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[12]),
                        (byte) (constants[1]), (byte) (constants[29]),
                        (byte) (constants[1]), (byte) (constants[18]),
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[15]),
                        (byte) (constants[1]), (byte) (constants[3]), });
        secondaryText = StringDecoder
                .bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[12]),
                        (byte) (constants[1]), (byte) (constants[12]),
                        (byte) (constants[1]), (byte) (constants[18]),
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[12]),
                        (byte) (constants[1]), (byte) (constants[42]),
                        (byte) (constants[1]), (byte) (constants[18]),
                        (byte) (constants[1]), (byte) (constants[3]),
                        (byte) (constants[1]), (byte) (constants[6]),
                        (byte) (constants[1]), (byte) (constants[9]),
                        (byte) (constants[1]), (byte) (constants[15]),
                        (byte) (constants[1]), (byte) (constants[43]), });
        // constants[1] evaluates to x & ~x, which is 0, so all three flags start as false.
        flagC = (constants[1]) != 0;
        firstOption = (constants[1]) != 0;
        secondOption = (constants[1]) != 0;
    }

    // Splits a separated list of "hours:minutes" entries and adds each as a LocalTime
    static void parseTimes(List list, String str) {
        // The separator between entries and the one between the two numbers of an entry are both
        // built from the constants table.
        String[] entries = CommandHandler.splitString(
                str,
                StringDecoder.bytesToString(new byte[] { (byte) (constants[1]),
                        (byte) (constants[18]) }));
        // Walks every entry from the first onward; !isAtLeast(i, entries.length) is simply i <
        // entries.length.
        for (int i = constants[1]; !isAtLeast(i, entries.length); i++) {
            String item = entries[i].trim();
            String[] parts = CommandHandler
                    .splitString(item, StringDecoder
                            .bytesToString(new byte[] { (byte) (constants[1]),
                                    (byte) (constants[9]) }));
            // parts[constants[1]] is the hour and parts[constants[2]] the minute, following
            // LocalTime.of(hour, minute); any parts after the second are ignored.
            list.add(LocalTime.of(Integer.parseInt(parts[constants[1]]),
                    Integer.parseInt(parts[constants[2]])));
        }
    }

    /**
     * Restores the settings saved by commandAction. When RecordStorage.loadRecord returns null,
     * the static defaults set by cinitclone are left in place. The record name here must match the
     * one passed to saveRecord in commandAction.
     */
    static void load() {
        byte[] savedData = RecordStorage
                .loadRecord(StringDecoder.bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[44]),
                        (byte) (constants[1]), (byte) (constants[45]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[47]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[49]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[51]),
                        (byte) (constants[1]), (byte) (constants[51]), }));
        // Nothing is read when no record came back, so the defaults from cinitclone remain.
        if (isNotNull(savedData)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(savedData);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The reads follow the exact write order in commandAction; reading them in any
                // other order would misread the stream or throw.
                primaryText = dis.readUTF();
                secondaryText = dis.readUTF();
                firstOption = dis.readBoolean();
                secondOption = dis.readBoolean();
                // The times are appended, not substituted, because load does not clear the two
                // lists first.
                parseTimes(CommandHandler.activeEntries, primaryText);
                parseTimes(CommandHandler.alarmTimes, secondaryText);
                // These closes are skipped when a read or parse throws, since the catch returns
                // immediately.
                dis.close();
                bais.close();
            } catch (Exception e) {
                // unreadable saved settings are ignored
                return;
            }
        }
    }

    /**
     * Builds the editing screen from the current static values, so load (or cinitclone) should
     * have run before the form is created. The option group comes first, then the two text fields,
     * then the two commands, and the group's selection is set last from firstOption and
     * secondOption.
     */
    public SettingsForm3(String title) {
        super(title);
        // The ChoiceGroup gets a label, the choice type constants[4], two item strings and no
        // images.
        append(optionGroup = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[52]),
                        (byte) (constants[1]), (byte) (constants[53]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[54]),
                        (byte) (constants[1]), (byte) (constants[40]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[55]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[51]),
                        (byte) (constants[1]), (byte) (constants[51]), }),
                constants[4], new String[] {
                        StringDecoder.bytesToString(new byte[] { (byte) (constants[1]),
                                (byte) (constants[56]), (byte) (constants[38]),
                                (byte) (constants[57]), (byte) (constants[1]),
                                (byte) (constants[48]), (byte) (constants[1]),
                                (byte) (constants[40]), (byte) (constants[1]),
                                (byte) (constants[49]), (byte) (constants[1]),
                                (byte) (constants[47]), (byte) (constants[38]),
                                (byte) (constants[58]), (byte) (constants[1]),
                                (byte) (constants[40]), (byte) (constants[1]),
                                (byte) (constants[50]), (byte) (constants[1]),
                                (byte) (constants[59]), }),
                        StringDecoder.bytesToString(new byte[] { (byte) (constants[1]),
                                (byte) (constants[56]), (byte) (constants[38]),
                                (byte) (constants[57]), (byte) (constants[1]),
                                (byte) (constants[48]), (byte) (constants[1]),
                                (byte) (constants[40]), (byte) (constants[1]),
                                (byte) (constants[49]), (byte) (constants[1]),
                                (byte) (constants[47]), (byte) (constants[38]),
                                (byte) (constants[58]), (byte) (constants[1]),
                                (byte) (constants[40]), (byte) (constants[1]),
                                (byte) (constants[50]), (byte) (constants[1]),
                                (byte) (constants[60]), (byte) (constants[1]),
                                (byte) (constants[60]), }), }, null));
        // The field starts with String.valueOf(primaryText), which gives the text "null" if
        // primaryText was cleared by clears. constants[99] is passed as the maximum size and
        // constants[1] as the input constraints.
        primaryField = new TextField(
                StringDecoder.bytesToString(new byte[] { (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[62]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[38]),
                        (byte) (constants[58]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[50]), (byte) (constants[1]),
                        (byte) (constants[59]), (byte) (constants[1]),
                        (byte) (constants[63]), (byte) (constants[1]),
                        (byte) (constants[64]), (byte) (constants[38]),
                        (byte) (constants[65]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[66]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[48]), (byte) (constants[1]),
                        (byte) (constants[49]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[49]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[38]),
                        (byte) (constants[58]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[77]), (byte) (constants[1]),
                        (byte) (constants[79]), (byte) (constants[1]),
                        (byte) (constants[77]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[48]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[84]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[90]), (byte) (constants[38]),
                        (byte) (constants[93]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[18]), (byte) (constants[1]),
                        (byte) (constants[73]), }), String
                        .valueOf(primaryText), constants[99], constants[1]);
        append(primaryField);
        // Built the same way as primaryField but seeded from secondaryText; its label differs from
        // primaryField's only in a few early bytes.
        secondaryField = new TextField(
                StringDecoder.bytesToString(new byte[] { (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[62]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[38]),
                        (byte) (constants[58]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[50]), (byte) (constants[1]),
                        (byte) (constants[60]), (byte) (constants[1]),
                        (byte) (constants[60]), (byte) (constants[1]),
                        (byte) (constants[63]), (byte) (constants[1]),
                        (byte) (constants[64]), (byte) (constants[38]),
                        (byte) (constants[65]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[66]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[48]), (byte) (constants[1]),
                        (byte) (constants[49]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[49]), (byte) (constants[1]),
                        (byte) (constants[47]), (byte) (constants[38]),
                        (byte) (constants[58]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[77]), (byte) (constants[1]),
                        (byte) (constants[79]), (byte) (constants[1]),
                        (byte) (constants[77]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[48]), (byte) (constants[1]),
                        (byte) (constants[67]), (byte) (constants[1]),
                        (byte) (constants[84]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[90]), (byte) (constants[38]),
                        (byte) (constants[93]), (byte) (constants[1]),
                        (byte) (constants[53]), (byte) (constants[1]),
                        (byte) (constants[40]), (byte) (constants[1]),
                        (byte) (constants[18]), (byte) (constants[1]),
                        (byte) (constants[73]), }),
                        String.valueOf(secondaryText), constants[99],
                        constants[1]);
        append(secondaryField);
        // Command arguments are label, command type constants[7] and priority constants[1].
        saveCommand = new Command(StringDecoder.bytesToString(new byte[] {
                (byte) (constants[1]), (byte) (constants[44]),
                (byte) (constants[1]), (byte) (constants[84]),
                (byte) (constants[1]), (byte) (constants[100]),
                (byte) (constants[1]), (byte) (constants[45]), }),
                constants[7], constants[1]);
        addCommand(saveCommand);
        // This second command is not kept in a field, so commandAction treats it like any command
        // other than saveCommand and simply returns to MainCanvas.
        addCommand(new Command(StringDecoder.bytesToString(new byte[] {
                (byte) (constants[1]), (byte) (constants[92]),
                (byte) (constants[1]), (byte) (constants[84]),
                (byte) (constants[1]), (byte) (constants[48]),
                (byte) (constants[1]), (byte) (constants[77]),
                (byte) (constants[1]), (byte) (constants[45]),
                (byte) (constants[1]), (byte) (constants[101]), }),
                constants[11], constants[1]));
        // Registering the listener before setting the selection does not matter for behaviour,
        // since setSelectedIndex does not raise command events.
        setCommandListener(this);
        // Item indices constants[1] and constants[2] are the same indices commandAction reads back
        // with isSelected.
        optionGroup.setSelectedIndex(constants[1], firstOption);
        optionGroup.setSelectedIndex(constants[2], secondOption);
    }

    @Override
    public void commandAction(Command c, Displayable d) {
        // isSame compares references, so only the exact Command object created in the constructor
        // triggers a save.
        if (isSame(c, saveCommand)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            try {
                // The static fields are updated before writing, so they hold the new values even
                // if the write or the later parsing fails.
                primaryText = primaryField.getString();
                secondaryText = secondaryField.getString();
                firstOption = optionGroup.isSelected(constants[1]);
                secondOption = optionGroup.isSelected(constants[2]);
                // The write order UTF, UTF, boolean, boolean is the exact order load reads back.
                dos.writeUTF(primaryText);
                dos.writeUTF(secondaryText);
                dos.writeBoolean(firstOption);
                dos.writeBoolean(secondOption);
                // The record is saved before the texts are parsed, so text that later fails in
                // parseTimes is already stored and load will meet the same failure on the next
                // start.
                RecordStorage.saveRecord(StringDecoder.bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[44]),
                        (byte) (constants[1]), (byte) (constants[45]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[47]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[49]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[50]),
                        (byte) (constants[1]), (byte) (constants[51]),
                        (byte) (constants[1]), (byte) (constants[51]), }),
                        baos.toByteArray());
                dos.flush();
                baos.flush();
                // Reports the save through CommandHandler.logMessage, with the message bytes drawn
                // from the constants table.
                CommandHandler.logMessage(StringDecoder.bytesToString(new byte[] {
                        (byte) (constants[1]), (byte) (constants[61]),
                        (byte) (constants[2]), (byte) (constants[102]),
                        (byte) (constants[1]), (byte) (constants[53]),
                        (byte) (constants[1]), (byte) (constants[40]),
                        (byte) (constants[1]), (byte) (constants[77]),
                        (byte) (constants[1]), (byte) (constants[103]),
                        (byte) (constants[1]), (byte) (constants[47]),
                        (byte) (constants[1]), (byte) (constants[40]),
                        (byte) (constants[2]), (byte) (constants[24]),
                        (byte) (constants[38]), (byte) (constants[104]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[40]),
                        (byte) (constants[1]), (byte) (constants[46]),
                        (byte) (constants[1]), (byte) (constants[67]),
                        (byte) (constants[1]), (byte) (constants[103]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[67]),
                        (byte) (constants[1]), (byte) (constants[40]),
                        (byte) (constants[1]), (byte) (constants[77]),
                        (byte) (constants[1]), (byte) (constants[105]),
                        (byte) (constants[1]), (byte) (constants[48]),
                        (byte) (constants[1]), (byte) (constants[49]), }));
                // Both lists are cleared before reparsing so the new settings replace the old
                // times rather than adding to them; if parsing throws partway, the lists keep only
                // the entries parsed before the failure.
                CommandHandler.activeEntries.clear();
                CommandHandler.alarmTimes.clear();
                parseTimes(CommandHandler.activeEntries, primaryText);
                parseTimes(CommandHandler.alarmTimes, secondaryText);
            } catch (Exception e) {
                // Any exception in the save path skips the rest of it but still leaves the form
                // and shows the main canvas.
                Display.getDisplay(AppMain.instance).setCurrent(
                        MainCanvas.instance);
                return;
            }
        }
        Display.getDisplay(AppMain.instance).setCurrent(MainCanvas.instance);
    }

    // Builds the table of integer constants used for indices, sizes and encoded bytes
    private static void initConstants() {
        constants = new int[106];
        constants[0] = (0x30 ^ 0x2b ^ (0x5d ^ 0x58) << " ".length()) << " ".length();
        constants[1] = (0xc5 ^ 0xc0) << "   ".length() & ~((0xbc ^ 0xb9) << "   ".length());
        constants[2] = " ".length();
        constants[3] = (0x36 ^ 0x1f) << (" ".length() << " ".length()) ^ 138 + 32 - 132 + 111;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x30 ^ 0x6f) << " ".length() ^ 13 + 68 - 39 + 99;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x51 ^ 0x54;
        constants[9] = ((0x90 ^ 0x8b) << " ".length() ^ (0xef ^ 0xc4)) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x9c ^ 0x8b ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0x25 ^ 0x28) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x22 ^ 0x2b;
        constants[15] = (0x89 ^ 0x96) << " ".length() ^ (0x65 ^ 0x6e);
        constants[16] = ((0x2a ^ 0x13) << " ".length() ^ (0xd9 ^ 0xae)) << " ".length();
        constants[17] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x34 ^ 0x2f);
        constants[18] = ((0x2e ^ 0x25) << "   ".length() ^ (0x1b ^ 0x48)) << (" ".length() << " ".length());
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x6e ^ 0x63;
        constants[21] = (0xa2 ^ 0xa5) << " ".length();
        constants[22] = 0x17 ^ 0x18;
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 134 + 88 - 159 + 152 ^ (0x5d ^ 0x3e) << " ".length();
        constants[25] = (0x66 ^ 0x6f) << " ".length();
        constants[26] = 89 + 94 - 80 + 52 ^ (0xa6 ^ 0xb7) << "   ".length();
        constants[27] = ("   ".length() << (0xf ^ 0xa) ^ (0xda ^ 0xbf)) << (" ".length() << " ".length());
        constants[28] = 0xa ^ 0x71 ^ (0x97 ^ 0xa0) << " ".length();
        constants[29] = (0x85 ^ 0x82) << "   ".length();
        constants[30] = (0x7a ^ 0x71) << " ".length();
        constants[31] = 0x92 ^ 0x85;
        constants[32] = "   ".length() << "   ".length();
        constants[33] = (0x6e ^ 0x67) << (" ".length() << (" ".length() << " ".length())) ^ 126 + 119 - 163 + 55;
        constants[34] = ((0x50 ^ 0x13) << " ".length() ^ 47 + 87 - 32 + 37) << " ".length();
        constants[35] = 0x77 ^ 0x6c;
        constants[36] = ((0x5b ^ 4) << " ".length() ^ 159 + 42 - 104 + 88) << (" ".length() << " ".length());
        constants[37] = 0x41 ^ 0x66 ^ (0x60 ^ 0x7d) << " ".length();
        constants[38] = (0x4a ^ 0x45) << " ".length();
        constants[39] = 0xe ^ 0x11;
        constants[40] = " ".length() << (0x6d ^ 0x44 ^ (0x2b ^ 0x20) << (" ".length() << " ".length()));
        constants[41] = 42 + 62 - 80 + 105 ^ (0xd ^ 8) << (0xaf ^ 0xaa);
        constants[42] = (0x23 ^ 0x38) << " ".length() ^ " ".length();
        constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[44] = 0x10 ^ 0x43;
        constants[45] = 0x5a ^ 0x3b ^ " ".length() << (" ".length() << " ".length());
        constants[46] = (0xb6 ^ 0xab) << (" ".length() << " ".length());
        constants[47] = 8 ^ 0x61;
        constants[48] = (0x52 ^ 0x65) << " ".length();
        constants[49] = (0xba ^ 0x91) << " ".length() ^ (0x43 ^ 0x72);
        constants[50] = 0xe6 ^ 0xa9;
        constants[51] = (0x3c ^ 0xf) << " ".length();
        constants[52] = 0x87 ^ 0xc6;
        constants[53] = 0xf3 ^ 0x96 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[54] = 0x49 ^ 0x26 ^ (0x40 ^ 0x45) << "   ".length() & ~((0 ^ 5) << "   ".length());
        constants[55] = 0x55 ^ 0x4a ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[56] = (0x29 ^ 6 ^ (0x22 ^ 0x31) << " ".length()) << "   ".length();
        constants[57] = -((0x6a ^ 0x59) << " ".length() ^ (0xb6 ^ 0x97));
        constants[58] = -(0x54 ^ 0x39 ^ (0x3a ^ 0x1d) << " ".length());
        constants[59] = ((0x5e ^ 0x57) << "   ".length() ^ (0xda ^ 0xb5)) << " ".length();
        constants[60] = ((0x52 ^ 0x49) << " ".length() ^ (0x8c ^ 0x99)) << " ".length();
        constants[61] = (0x68 ^ 0x7b) << (" ".length() << " ".length());
        constants[62] = 0x25 ^ 0x62;
        constants[63] = (0x42 ^ 0x47) << "   ".length();
        constants[64] = 5 ^ 0x38 ^ (0x89 ^ 0x8e) << (" ".length() << (" ".length() << " ".length()));
        constants[65] = -(0x9e ^ 0xb7);
        constants[66] = 0xd9 ^ 0xb2;
        constants[67] = (4 ^ 9) << "   ".length();
        constants[68] = 0x2d ^ 0x3e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[69] = (0xd0 ^ 0x95 ^ (0x8e ^ 0x9d) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[70] = 0x64 ^ 0x41;
        constants[71] = (43 + 45 - 44 + 125 ^ (0xcf ^ 0x92) << " ".length()) << " ".length();
        constants[72] = 0x6e ^ 0x49;
        constants[73] = 78 + 172 - 84 + 7 ^ (0x4a ^ 0x6b) << (" ".length() << " ".length());
        constants[74] = ((0xe ^ 0x23) << (" ".length() << " ".length()) ^ 3 + 91 - 42 + 109) << " ".length();
        constants[75] = 0x9f ^ 0xb4;
        constants[76] = 0x83 ^ 0xae;
        constants[77] = 5 ^ 0x66;
        constants[78] = (0x20 ^ 0x37) << " ".length();
        constants[79] = -((0x47 ^ 0x52) << (" ".length() << " ".length()) ^ (0xdd ^ 0x96));
        constants[80] = (2 + 36 - -122 + 5 ^ (0xa6 ^ 0x89) << (" ".length() << " ".length())) << " ".length();
        constants[81] = (0xb8 ^ 0xa3) << " ".length();
        constants[82] = 0x18 ^ 0x21;
        constants[83] = 0x9c ^ 0xa7;
        constants[84] = 0x3a ^ 0x5b;
        constants[85] = ("   ".length() << "   ".length() ^ (0x7f ^ 0x68)) << (" ".length() << " ".length());
        constants[86] = 0x9d ^ 0xa0;
        constants[87] = (0xdd ^ 0xc2) << " ".length();
        constants[88] = 0x67 ^ 0x58;
        constants[89] = " ".length() << ("   ".length() << " ".length());
        constants[90] = ((0x11 ^ 0x1e) << (" ".length() << " ".length()) ^ (0x94 ^ 0xb1))
                << (" ".length() << " ".length());
        constants[91] = ((0x1e ^ 0x21) << " ".length() ^ (0xe4 ^ 0xbb)) << " ".length();
        constants[92] = 0x14 ^ 0x45 ^ (0x56 ^ 0x5f) << " ".length();
        constants[93] = -((0x33 ^ 0x2c) << " ".length() ^ (0xce ^ 0xab));
        constants[94] = (0x5a ^ 0x1f ^ (0xc ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[95] = 0x2a ^ 0x6f;
        constants[96] = 0xdf ^ 0x96;
        constants[97] = ((0x7d ^ 0x68) << " ".length() ^ (0x8f ^ 0x80)) << " ".length();
        constants[98] = 0x6b ^ 0x20;
        constants[99] = 92098 + 39881 - 34965 + 2985;
        constants[100] = (0x7e ^ 0x45) << " ".length();
        constants[101] = (0x44 ^ 0x5f) << (" ".length() << " ".length());
        constants[102] = -(6 ^ 0x56);
        constants[103] = -(24 + 126 - 72 + 103 ^ 135 + 53 - 147 + 108);
        constants[104] = -(0x31 ^ 0x78);
        constants[105] = -(8 ^ 4);
    }

    /**
     * Returns true when value has reached limit; parseTimes negates it to get value < limit as its
     * loop condition.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Used by load to decide whether a stored record exists.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Reference equality, not equals, so two distinct Command objects with the same label never
     * match.
     */
    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    /**
     * Resets all static state, including the constants table; until cinitclone runs again,
     * parseTimes, load, the constructor and commandAction index a null array and throw
     * NullPointerException. A form created afterwards would show "null" in both text fields.
     */
    public static void clears() {
        primaryText = null;
        secondaryText = null;
        flagC = false;
        firstOption = false;
        secondOption = false;
        constants = null;
    }
}
