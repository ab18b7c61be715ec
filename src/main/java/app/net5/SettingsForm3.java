/*
 * Builds a settings form with a two-entry choice group, two text fields and save and exit
 * commands, and keeps the values it edits in static fields that other code reads. The static
 * initializer calls cinitclone, which fills the constants table and sets defaults. Every label,
 * record key and index is then read from that table, so nothing here works before it is filled or
 * after clears() drops it. loadSettings replaces the defaults from a stored record, and the
 * constructor shows whatever the statics hold at that moment. Saving writes the statics back to
 * the record, rebuilds CommandDispatcher's two time lists through parseTimes, and returns the
 * display to GameCanvas2.instance.
 */
package app.net5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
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
 * A form that is also its own CommandListener, so the constructor registers this instance and
 * commandAction receives both of its commands.
 */
public class SettingsForm3 extends Form implements CommandListener
{
    /**
     * Text field whose content becomes userName on save; it is created with the value userName
     * held when the constructor ran.
     */
    private TextField nameField;
    /**
     * Text field whose content becomes serverAddress on save; it is filled from serverAddress the
     * same way.
     */
    private TextField addressField;
    /**
     * Shared text that parseTimes turns into entries of CommandDispatcher.pagesList, both after
     * loading and after saving. It is written as the first UTF string of the stored record.
     */
    public static String userName;
    /**
     * Shared text that parseTimes turns into entries of CommandDispatcher.alarmTimes. It is stored
     * as the second UTF string, so its position in the record must stay after userName.
     */
    public static String serverAddress;
    public static boolean flagOne;
    /**
     * Selection state of the first choice-group entry; it is persisted as the first boolean after
     * the two strings and applied back to the group in the constructor.
     */
    public static boolean optionOne;
    /**
     * Selection state of the second choice-group entry, persisted as the last boolean of the
     * record.
     */
    public static boolean optionTwo;
    /**
     * Kept as a field because commandAction reads the two selection flags from it when saving.
     */
    private ChoiceGroup optionGroup;
    /**
     * Kept so commandAction can tell save apart by identity; every other command, including exit,
     * only leaves the form.
     */
    private Command saveCommand;
    /**
     * Lookup table from which every index, length, byte value and flag in this class is read; it
     * is null until initConstantTable runs and again after clears().
     */
    private static int[] constants;
    
    static {
        // Runs when the class is first initialized, before cinitclone sets up the table and the
        // defaults.
        Static.regClass(102);
        // Must run inside the static initializer so that the table exists before any static method
        // or constructor indexes it.
        cinitclone();
    }
    
    /**
     * Fills the constants table and then sets the default values of the statics. It is public and
     * can be called again, because the static initializer never reruns and clears() leaves the
     * table null.
     */
    public static void cinitclone() {
        // Has to come first: every array size, slot index and byte value below is read from the
        // table this fills.
        initConstantTable();
        // The array length and each slot index come from the table. Each assignment puts one table
        // value, cut to its low eight bits by the cast, into one slot, and the finished array is
        // handed to StringDecoder.bytesToString.
        final byte[] userNameBytes = new byte[SettingsForm3.constants[0]];
        userNameBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[3];
        userNameBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[6];
        userNameBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[9];
        userNameBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[12];
        userNameBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[15];
        userNameBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[18];
        userNameBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[3];
        userNameBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[6];
        userNameBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[9];
        userNameBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[12];
        userNameBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[29];
        userNameBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[18];
        userNameBytes[SettingsForm3.constants[32]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[33]] = (byte)SettingsForm3.constants[3];
        userNameBytes[SettingsForm3.constants[34]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[35]] = (byte)SettingsForm3.constants[6];
        userNameBytes[SettingsForm3.constants[36]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[37]] = (byte)SettingsForm3.constants[9];
        userNameBytes[SettingsForm3.constants[38]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[39]] = (byte)SettingsForm3.constants[15];
        userNameBytes[SettingsForm3.constants[40]] = (byte)SettingsForm3.constants[1];
        userNameBytes[SettingsForm3.constants[41]] = (byte)SettingsForm3.constants[3];
        // The decoded bytes become the default userName, which stays in place unless loadSettings
        // finds a stored record.
        userName = StringDecoder.bytesToString(userNameBytes);
        // Built with the same length and the same slot sequence as userName. Three slots take
        // different table entries: constants[12] instead of [15], [42] instead of [29], and [43]
        // instead of [3]. So the two defaults differ only in those positions.
        final byte[] serverAddressBytes = new byte[SettingsForm3.constants[0]];
        serverAddressBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[3];
        serverAddressBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[6];
        serverAddressBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[9];
        serverAddressBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[12];
        serverAddressBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[12];
        serverAddressBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[18];
        serverAddressBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[3];
        serverAddressBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[6];
        serverAddressBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[9];
        serverAddressBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[12];
        serverAddressBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[42];
        serverAddressBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[18];
        serverAddressBytes[SettingsForm3.constants[32]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[33]] = (byte)SettingsForm3.constants[3];
        serverAddressBytes[SettingsForm3.constants[34]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[35]] = (byte)SettingsForm3.constants[6];
        serverAddressBytes[SettingsForm3.constants[36]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[37]] = (byte)SettingsForm3.constants[9];
        serverAddressBytes[SettingsForm3.constants[38]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[39]] = (byte)SettingsForm3.constants[15];
        serverAddressBytes[SettingsForm3.constants[40]] = (byte)SettingsForm3.constants[1];
        serverAddressBytes[SettingsForm3.constants[41]] = (byte)SettingsForm3.constants[43];
        // The default for serverAddress, which loadSettings may replace.
        serverAddress = StringDecoder.bytesToString(serverAddressBytes);
        // All three flags are read from the same table entry, so they always start with the same
        // value. That entry evaluates to 0, as traced in initConstantTable, so each flag starts
        // false.
        SettingsForm3.flagOne = (SettingsForm3.constants[1] != 0);
        SettingsForm3.optionOne = (SettingsForm3.constants[1] != 0);
        SettingsForm3.optionTwo = (SettingsForm3.constants[1] != 0);
    }
    
    // Splits the text into entries and adds a LocalTime built from the first two fields of each entry.
    static void parseTimes(final List times, final String timeText) {
        // The separator between entries is rebuilt from the table on every call. Its length
        // constants[4] is 1 << 1 = 2, and its bytes pass through StringDecoder like the other
        // strings.
        final byte[] separatorBytes = new byte[SettingsForm3.constants[4]];
        separatorBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        separatorBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[18];
        // CommandDispatcher.splitString produces the entries; each one is then handled on its own
        // by the loop below.
        final String[] parts = CommandDispatcher.splitString(timeText, StringDecoder.bytesToString(separatorBytes));
        // The index starts at constants[1], which is 0. isAtOrPast stops the loop once the index
        // reaches parts.length, so each element of parts is visited exactly once, in order.
        for (int index = SettingsForm3.constants[1]; !isAtOrPast(index, parts.length); ++index) {
            // Trimming matters because Integer.parseInt rejects surrounding whitespace. Without
            // it, an entry that follows a separator and a space would throw NumberFormatException.
            final String entry = parts[index].trim();
            // The field separator is rebuilt on each pass in the same way as the entry separator,
            // again a two-slot array.
            final byte[] colonBytes = new byte[SettingsForm3.constants[4]];
            colonBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
            colonBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[9];
            // Splits one trimmed entry into fields. Only the first two are read, so any extra
            // fields are ignored.
            final String[] fields = CommandDispatcher.splitString(entry, StringDecoder.bytesToString(colonBytes));
            // Example: an entry that splits into "7" and "30" adds LocalTime.of(7, 30). A missing
            // second field throws ArrayIndexOutOfBoundsException, non-digits throw
            // NumberFormatException, and an hour outside 0–23 or a minute outside 0–59 makes
            // LocalTime.of throw DateTimeException. None of these are caught here, so they reach
            // the caller, and entries added before the failure stay in the list.
            times.add(LocalTime.of(Integer.parseInt(fields[SettingsForm3.constants[1]]), Integer.parseInt(fields[SettingsForm3.constants[2]])));
        }
    }
    
    /**
     * Replaces the statics with the stored record, if one exists, and appends the parsed times to
     * CommandDispatcher's two lists. It does not clear those lists first. Calling it twice
     * therefore adds each time twice, while commandAction clears the lists before it reparses.
     */
    static void loadSettings() {
        // The record key is built from the same table entries, slot by slot, as the key in
        // commandAction. Any change must be made in both places, or a load will no longer find
        // what a save wrote.
        final byte[] keyBytes = new byte[SettingsForm3.constants[32]];
        keyBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[44];
        keyBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[45];
        keyBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[46];
        keyBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[46];
        keyBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[47];
        keyBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[48];
        keyBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[49];
        keyBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[50];
        keyBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[48];
        keyBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[50];
        keyBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[51];
        keyBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
        keyBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[51];
        byte[] dataBytes;
        // RecordStorage.loadRecord's result is used only when isNotNull accepts it. On null the
        // method ends, and the defaults set by cinitclone stay in effect.
        if (isNotNull(dataBytes = RecordStorage.loadRecord(StringDecoder.bytesToString(keyBytes)))) {
            final ByteArrayInputStream bytesIn = new ByteArrayInputStream(dataBytes);
            // Reads in the order commandAction writes: two UTF strings, then two booleans.
            // Changing one side without the other shifts every later field.
            final DataInputStream dataIn = new DataInputStream(bytesIn);
            try {
                // Each static is assigned as soon as it is read, so a failure partway through
                // leaves the earlier fields updated and the later ones at their defaults.
                SettingsForm3.userName = dataIn.readUTF();
                SettingsForm3.serverAddress = dataIn.readUTF();
                SettingsForm3.optionOne = dataIn.readBoolean();
                SettingsForm3.optionTwo = dataIn.readBoolean();
                // Parsing happens only after both strings and both flags have been read. A bad
                // time string therefore never stops the flags from loading.
                parseTimes(CommandDispatcher.pagesList, SettingsForm3.userName);
                parseTimes(CommandDispatcher.alarmTimes, SettingsForm3.serverAddress);
                // The streams are closed only on this success path; the catch below returns
                // without closing them.
                dataIn.close();
                bytesIn.close();
                return;
            }
            catch (Exception ex) {
                return;
            }
        }
    }
    
    /**
     * Builds the widgets from the current statics. For the form to show stored values,
     * loadSettings has to run before the form is constructed; the widgets do not follow later
     * changes to the statics.
     */
    public SettingsForm3(final String title) {
        super(title);
        // The choice group's label, built and decoded the same way as the other strings.
        final byte[] optionsLabelBytes = new byte[SettingsForm3.constants[30]];
        optionsLabelBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[52];
        optionsLabelBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[53];
        optionsLabelBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[46];
        optionsLabelBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[54];
        optionsLabelBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[40];
        optionsLabelBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[50];
        optionsLabelBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[48];
        optionsLabelBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[55];
        optionsLabelBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[50];
        optionsLabelBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[51];
        optionsLabelBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        optionsLabelBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[51];
        final String optionsLabel = StringDecoder.bytesToString(optionsLabelBytes);
        // Despite its name, this value is passed as ChoiceGroup's choice type. It equals 1 << 1 =
        // 2, which is Choice.MULTIPLE in MIDP. That lets each of the two entries be checked
        // independently, matching the two separate boolean flags.
        final int choiceCount = SettingsForm3.constants[4];
        // Exactly two entries. The indexes first (0) and second (1) match the indexes later used
        // with setSelectedIndex and isSelected.
        final String[] choices = new String[SettingsForm3.constants[4]];
        final int first = SettingsForm3.constants[1];
        // The first entry's text. It shares its leading slots with the second entry and differs
        // from it at the later slots.
        final byte[] firstOptionBytes = new byte[SettingsForm3.constants[27]];
        firstOptionBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[56];
        firstOptionBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[38];
        firstOptionBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[57];
        firstOptionBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[48];
        firstOptionBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[40];
        firstOptionBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[49];
        firstOptionBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[47];
        firstOptionBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[38];
        firstOptionBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[58];
        firstOptionBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[40];
        firstOptionBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[50];
        firstOptionBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        firstOptionBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[59];
        choices[first] = StringDecoder.bytesToString(firstOptionBytes);
        // constants[2] is " ".length(), so this is index 1, the second entry.
        final int second = SettingsForm3.constants[2];
        final byte[] secondOptionBytes = new byte[SettingsForm3.constants[30]];
        secondOptionBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[56];
        secondOptionBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[38];
        secondOptionBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[57];
        secondOptionBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[48];
        secondOptionBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[40];
        secondOptionBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[49];
        secondOptionBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[47];
        secondOptionBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[38];
        secondOptionBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[58];
        secondOptionBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[40];
        secondOptionBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[50];
        secondOptionBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[60];
        secondOptionBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        secondOptionBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[60];
        choices[second] = StringDecoder.bytesToString(secondOptionBytes);
        // Images are passed as null, so the entries show text only. The group is kept in
        // optionGroup so that commandAction can read its state.
        this.append(this.optionGroup = new ChoiceGroup(optionsLabel, choiceCount, choices, null));
        // The label for the first text field; its length is read from constants[61].
        final byte[] nameLabelBytes = new byte[SettingsForm3.constants[61]];
        nameLabelBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[62];
        nameLabelBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[47];
        nameLabelBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[38];
        nameLabelBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[58];
        nameLabelBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[50];
        nameLabelBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[59];
        nameLabelBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[63];
        nameLabelBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[64];
        nameLabelBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[38];
        nameLabelBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[65];
        nameLabelBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[47];
        nameLabelBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[32]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[33]] = (byte)SettingsForm3.constants[66];
        nameLabelBytes[SettingsForm3.constants[34]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[35]] = (byte)SettingsForm3.constants[67];
        nameLabelBytes[SettingsForm3.constants[36]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[37]] = (byte)SettingsForm3.constants[53];
        nameLabelBytes[SettingsForm3.constants[38]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[39]] = (byte)SettingsForm3.constants[48];
        nameLabelBytes[SettingsForm3.constants[40]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[41]] = (byte)SettingsForm3.constants[49];
        nameLabelBytes[SettingsForm3.constants[0]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[68]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[69]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[70]] = (byte)SettingsForm3.constants[49];
        nameLabelBytes[SettingsForm3.constants[71]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[72]] = (byte)SettingsForm3.constants[47];
        nameLabelBytes[SettingsForm3.constants[63]] = (byte)SettingsForm3.constants[38];
        nameLabelBytes[SettingsForm3.constants[73]] = (byte)SettingsForm3.constants[58];
        nameLabelBytes[SettingsForm3.constants[74]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[75]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[18]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[76]] = (byte)SettingsForm3.constants[77];
        nameLabelBytes[SettingsForm3.constants[78]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[55]] = (byte)SettingsForm3.constants[79];
        nameLabelBytes[SettingsForm3.constants[43]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[3]] = (byte)SettingsForm3.constants[77];
        nameLabelBytes[SettingsForm3.constants[80]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[6]] = (byte)SettingsForm3.constants[67];
        nameLabelBytes[SettingsForm3.constants[12]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[15]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[81]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[42]] = (byte)SettingsForm3.constants[48];
        nameLabelBytes[SettingsForm3.constants[29]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[82]] = (byte)SettingsForm3.constants[67];
        nameLabelBytes[SettingsForm3.constants[9]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[83]] = (byte)SettingsForm3.constants[84];
        nameLabelBytes[SettingsForm3.constants[85]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[86]] = (byte)SettingsForm3.constants[53];
        nameLabelBytes[SettingsForm3.constants[87]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[88]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[89]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[52]] = (byte)SettingsForm3.constants[90];
        nameLabelBytes[SettingsForm3.constants[91]] = (byte)SettingsForm3.constants[38];
        nameLabelBytes[SettingsForm3.constants[92]] = (byte)SettingsForm3.constants[93];
        nameLabelBytes[SettingsForm3.constants[94]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[95]] = (byte)SettingsForm3.constants[53];
        nameLabelBytes[SettingsForm3.constants[60]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[62]] = (byte)SettingsForm3.constants[40];
        nameLabelBytes[SettingsForm3.constants[56]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[96]] = (byte)SettingsForm3.constants[18];
        nameLabelBytes[SettingsForm3.constants[97]] = (byte)SettingsForm3.constants[1];
        nameLabelBytes[SettingsForm3.constants[98]] = (byte)SettingsForm3.constants[73];
        // TextField takes a label, initial text, maximum size and input constraints.
        // String.valueOf turns a null userName, as left by clears(), into the text "null". The
        // maximum size comes from constants[99], and MIDP's TextField throws
        // IllegalArgumentException if the initial text is longer than that.
        this.append(this.nameField = new TextField(StringDecoder.bytesToString(nameLabelBytes), String.valueOf(SettingsForm3.userName), SettingsForm3.constants[99], SettingsForm3.constants[1]));
        // The second field's label, built the same way as the first; most slots take the same
        // entries and a few differ.
        final byte[] addressLabelBytes = new byte[SettingsForm3.constants[59]];
        addressLabelBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[62];
        addressLabelBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[47];
        addressLabelBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[38];
        addressLabelBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[58];
        addressLabelBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[50];
        addressLabelBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[60];
        addressLabelBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[60];
        addressLabelBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[63];
        addressLabelBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[64];
        addressLabelBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[38];
        addressLabelBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[65];
        addressLabelBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[47];
        addressLabelBytes[SettingsForm3.constants[32]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[33]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[34]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[35]] = (byte)SettingsForm3.constants[66];
        addressLabelBytes[SettingsForm3.constants[36]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[37]] = (byte)SettingsForm3.constants[67];
        addressLabelBytes[SettingsForm3.constants[38]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[39]] = (byte)SettingsForm3.constants[53];
        addressLabelBytes[SettingsForm3.constants[40]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[41]] = (byte)SettingsForm3.constants[48];
        addressLabelBytes[SettingsForm3.constants[0]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[68]] = (byte)SettingsForm3.constants[49];
        addressLabelBytes[SettingsForm3.constants[69]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[70]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[71]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[72]] = (byte)SettingsForm3.constants[49];
        addressLabelBytes[SettingsForm3.constants[63]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[73]] = (byte)SettingsForm3.constants[47];
        addressLabelBytes[SettingsForm3.constants[74]] = (byte)SettingsForm3.constants[38];
        addressLabelBytes[SettingsForm3.constants[75]] = (byte)SettingsForm3.constants[58];
        addressLabelBytes[SettingsForm3.constants[18]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[76]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[78]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[55]] = (byte)SettingsForm3.constants[77];
        addressLabelBytes[SettingsForm3.constants[43]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[3]] = (byte)SettingsForm3.constants[79];
        addressLabelBytes[SettingsForm3.constants[80]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[6]] = (byte)SettingsForm3.constants[77];
        addressLabelBytes[SettingsForm3.constants[12]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[15]] = (byte)SettingsForm3.constants[67];
        addressLabelBytes[SettingsForm3.constants[81]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[42]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[29]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[82]] = (byte)SettingsForm3.constants[48];
        addressLabelBytes[SettingsForm3.constants[9]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[83]] = (byte)SettingsForm3.constants[67];
        addressLabelBytes[SettingsForm3.constants[85]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[86]] = (byte)SettingsForm3.constants[84];
        addressLabelBytes[SettingsForm3.constants[87]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[88]] = (byte)SettingsForm3.constants[53];
        addressLabelBytes[SettingsForm3.constants[89]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[52]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[91]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[92]] = (byte)SettingsForm3.constants[90];
        addressLabelBytes[SettingsForm3.constants[94]] = (byte)SettingsForm3.constants[38];
        addressLabelBytes[SettingsForm3.constants[95]] = (byte)SettingsForm3.constants[93];
        addressLabelBytes[SettingsForm3.constants[60]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[62]] = (byte)SettingsForm3.constants[53];
        addressLabelBytes[SettingsForm3.constants[56]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[96]] = (byte)SettingsForm3.constants[40];
        addressLabelBytes[SettingsForm3.constants[97]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[98]] = (byte)SettingsForm3.constants[18];
        addressLabelBytes[SettingsForm3.constants[61]] = (byte)SettingsForm3.constants[1];
        addressLabelBytes[SettingsForm3.constants[64]] = (byte)SettingsForm3.constants[73];
        // Same maximum size and constraints as the name field; its initial text comes from
        // serverAddress.
        this.append(this.addressField = new TextField(StringDecoder.bytesToString(addressLabelBytes), String.valueOf(SettingsForm3.serverAddress), SettingsForm3.constants[99], SettingsForm3.constants[1]));
        // The save command's label, an eight-slot array.
        final byte[] saveLabelBytes = new byte[SettingsForm3.constants[13]];
        saveLabelBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        saveLabelBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[44];
        saveLabelBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        saveLabelBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[84];
        saveLabelBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        saveLabelBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[100];
        saveLabelBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        saveLabelBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[45];
        // Command takes a label, type and priority. The type constants[7] is 1 << (1 << 1) = 4,
        // which is Command.OK in MIDP. The command is kept in saveCommand for the identity check
        // in commandAction.
        this.addCommand(this.saveCommand = new Command(StringDecoder.bytesToString(saveLabelBytes), SettingsForm3.constants[7], SettingsForm3.constants[1]));
        // The exit command's label, a twelve-slot array.
        final byte[] exitLabelBytes = new byte[SettingsForm3.constants[19]];
        exitLabelBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[92];
        exitLabelBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[84];
        exitLabelBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[48];
        exitLabelBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[77];
        exitLabelBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[45];
        exitLabelBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
        exitLabelBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[101];
        // The type constants[11] is 0x17 ^ (1 << 4) = 7, which is Command.EXIT. This command is
        // not stored, because commandAction handles it in the same path as any other command that
        // is not save.
        this.addCommand(new Command(StringDecoder.bytesToString(exitLabelBytes), SettingsForm3.constants[11], SettingsForm3.constants[1]));
        // Without this registration, neither command would reach commandAction.
        this.setCommandListener(this);
        // Applied after the group has been appended and filled. With a MULTIPLE group, each call
        // sets one entry on or off without touching the other.
        this.optionGroup.setSelectedIndex(SettingsForm3.constants[1], SettingsForm3.optionOne);
        this.optionGroup.setSelectedIndex(SettingsForm3.constants[2], SettingsForm3.optionTwo);
    }
    
    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // Compared by reference through isSame, so only the exact Command object created in the
        // constructor counts as save.
        if (isSame(command, this.saveCommand)) {
            // Declared as OutputStream and cast back to ByteArrayOutputStream when the bytes are
            // taken; the object must stay a ByteArrayOutputStream for that cast to hold.
            final OutputStream bytesOut = new ByteArrayOutputStream();
            final DataOutputStream dataOut = new DataOutputStream(bytesOut);
            try {
                // The statics are updated from the widgets before anything is written. If a later
                // step throws, the statics already hold the edited values even though the record
                // may be unchanged.
                SettingsForm3.userName = this.nameField.getString();
                SettingsForm3.serverAddress = this.addressField.getString();
                SettingsForm3.optionOne = this.optionGroup.isSelected(SettingsForm3.constants[1]);
                SettingsForm3.optionTwo = this.optionGroup.isSelected(SettingsForm3.constants[2]);
                // The write order must match loadSettings. writeUTF throws UTFDataFormatException
                // if a string's encoded form is longer than 65535 bytes; the catch below absorbs
                // that before anything is saved.
                dataOut.writeUTF(SettingsForm3.userName);
                dataOut.writeUTF(SettingsForm3.serverAddress);
                dataOut.writeBoolean(SettingsForm3.optionOne);
                dataOut.writeBoolean(SettingsForm3.optionTwo);
                // Must stay identical, slot by slot, to the key built in loadSettings.
                final byte[] keyBytes = new byte[SettingsForm3.constants[32]];
                keyBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[44];
                keyBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[45];
                keyBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[46];
                keyBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[46];
                keyBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[47];
                keyBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[48];
                keyBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[49];
                keyBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[50];
                keyBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[48];
                keyBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[50];
                keyBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[51];
                keyBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
                keyBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[51];
                // The bytes are taken before the flushes below. DataOutputStream hands each write
                // straight to the ByteArrayOutputStream, so all four fields are already present
                // when toByteArray runs.
                RecordStorage.saveRecord(StringDecoder.bytesToString(keyBytes), ((ByteArrayOutputStream)bytesOut).toByteArray());
                dataOut.flush();
                bytesOut.flush();
                // A message built from the table and passed to CommandDispatcher.showMessage after
                // the record has been handed to saveRecord.
                final byte[] commandBytes = new byte[SettingsForm3.constants[18]];
                commandBytes[SettingsForm3.constants[1]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[2]] = (byte)SettingsForm3.constants[61];
                commandBytes[SettingsForm3.constants[4]] = (byte)SettingsForm3.constants[2];
                commandBytes[SettingsForm3.constants[5]] = (byte)SettingsForm3.constants[102];
                commandBytes[SettingsForm3.constants[7]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[8]] = (byte)SettingsForm3.constants[53];
                commandBytes[SettingsForm3.constants[10]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[11]] = (byte)SettingsForm3.constants[40];
                commandBytes[SettingsForm3.constants[13]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[14]] = (byte)SettingsForm3.constants[77];
                commandBytes[SettingsForm3.constants[16]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[17]] = (byte)SettingsForm3.constants[103];
                commandBytes[SettingsForm3.constants[19]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[20]] = (byte)SettingsForm3.constants[47];
                commandBytes[SettingsForm3.constants[21]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[22]] = (byte)SettingsForm3.constants[40];
                commandBytes[SettingsForm3.constants[23]] = (byte)SettingsForm3.constants[2];
                commandBytes[SettingsForm3.constants[24]] = (byte)SettingsForm3.constants[24];
                commandBytes[SettingsForm3.constants[25]] = (byte)SettingsForm3.constants[38];
                commandBytes[SettingsForm3.constants[26]] = (byte)SettingsForm3.constants[104];
                commandBytes[SettingsForm3.constants[27]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[28]] = (byte)SettingsForm3.constants[46];
                commandBytes[SettingsForm3.constants[30]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[31]] = (byte)SettingsForm3.constants[40];
                commandBytes[SettingsForm3.constants[32]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[33]] = (byte)SettingsForm3.constants[46];
                commandBytes[SettingsForm3.constants[34]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[35]] = (byte)SettingsForm3.constants[67];
                commandBytes[SettingsForm3.constants[36]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[37]] = (byte)SettingsForm3.constants[103];
                commandBytes[SettingsForm3.constants[38]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[39]] = (byte)SettingsForm3.constants[48];
                commandBytes[SettingsForm3.constants[40]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[41]] = (byte)SettingsForm3.constants[67];
                commandBytes[SettingsForm3.constants[0]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[68]] = (byte)SettingsForm3.constants[40];
                commandBytes[SettingsForm3.constants[69]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[70]] = (byte)SettingsForm3.constants[77];
                commandBytes[SettingsForm3.constants[71]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[72]] = (byte)SettingsForm3.constants[105];
                commandBytes[SettingsForm3.constants[63]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[73]] = (byte)SettingsForm3.constants[48];
                commandBytes[SettingsForm3.constants[74]] = (byte)SettingsForm3.constants[1];
                commandBytes[SettingsForm3.constants[75]] = (byte)SettingsForm3.constants[49];
                CommandDispatcher.showMessage(StringDecoder.bytesToString(commandBytes));
                // Both lists are emptied before reparsing, so they hold only the times from the
                // text just saved. loadSettings, by contrast, appends to the lists.
                CommandDispatcher.pagesList.clear();
                CommandDispatcher.alarmTimes.clear();
                // Parsing runs after the save. Text that parseTimes cannot handle has therefore
                // already been stored, and loadSettings will meet the same failure on its next
                // run.
                parseTimes(CommandDispatcher.pagesList, SettingsForm3.userName);
                parseTimes(CommandDispatcher.alarmTimes, SettingsForm3.serverAddress);
            }
            catch (Exception ex) {
                Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
                return;
            }
        }
        // Reached after a successful save and for every other command, so the exit command simply
        // returns to the canvas.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
    }
    
    // Fills the lookup table used for the encoded strings and numbers above.
    private static void initConstantTable() {
        (SettingsForm3.constants = new int[106])[0] = (0x30 ^ 0x2B ^ (0x5D ^ 0x58) << (" ".length())) << (" ".length());
        // Java gives << priority over & and ^, and + and - priority over <<. Here that gives (5 <<
        // 3) & ~(5 << 3) = 40 & ~40 = 0. This 0 serves as the start index, the first-entry index,
        // the priority, the constraints and the false value of the three flags.
        SettingsForm3.constants[1] = (0xC5 ^ 0xC0) << ("   ".length()) & ~((0xBC ^ 0xB9) << ("   ".length()));
        // 1, used as the index of the second choice entry and of the second field after a split.
        SettingsForm3.constants[2] = " ".length();
        // Precedence decides the value: the sum 138 + 32 - 132 + 111 is evaluated before the XOR,
        // and (0x36 ^ 0x1F) << 2 before that XOR as well. Adding parentheses elsewhere would
        // change the entry.
        SettingsForm3.constants[3] = (0x36 ^ 0x1F) << (" ".length() << " ".length()) ^ 138 + 32 - 132 + 111;
        // 1 << 1 = 2: the length of both separator arrays, the length of the choice array, and the
        // MULTIPLE choice type.
        SettingsForm3.constants[4] = " ".length() << (" ".length());
        // "   ".length() is 3. The three-space literal and the one-space literal are the only two
        // string lengths these expressions use.
        SettingsForm3.constants[5] = "   ".length();
        SettingsForm3.constants[6] = (0x30 ^ 0x6F) << " ".length() ^ 13 + 68 - 39 + 99;
        // 1 << 2 = 4, the save command's type.
        SettingsForm3.constants[7] = " ".length() << (" ".length() << (" ".length()));
        SettingsForm3.constants[8] = 0x51 ^ 0x54;
        SettingsForm3.constants[9] = ((0x90 ^ 0x8B) << " ".length() ^ (0xEF ^ 0xC4)) << (" ".length());
        SettingsForm3.constants[10] = "   ".length() << (" ".length());
        // 23 ^ 16 = 7, the exit command's type; the shift is evaluated before the XOR.
        SettingsForm3.constants[11] = (0x9C ^ 0x8B) ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[12] = (0x25 ^ 0x28) << (" ".length() << " ".length());
        SettingsForm3.constants[13] = " ".length() << "   ".length();
        SettingsForm3.constants[14] = 0x22 ^ 0x2B;
        SettingsForm3.constants[15] = (0x89 ^ 0x96) << (" ".length()) ^ (0x65 ^ 0x6E);
        SettingsForm3.constants[16] = ((0x2A ^ 0x13) << " ".length() ^ (0xD9 ^ 0xAE)) << (" ".length());
        SettingsForm3.constants[17] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x34 ^ 0x2F);
        SettingsForm3.constants[18] = ((0x2E ^ 0x25) << "   ".length() ^ (0x1B ^ 0x48)) << (" ".length() << " ".length());
        SettingsForm3.constants[19] = "   ".length() << (" ".length() << " ".length());
        SettingsForm3.constants[20] = 0x6E ^ 0x63;
        SettingsForm3.constants[21] = (0xA2 ^ 0xA5) << (" ".length());
        SettingsForm3.constants[22] = 0x17 ^ 0x18;
        SettingsForm3.constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[24] = 134 + 88 - 159 + 152 ^ (0x5D ^ 0x3E) << " ".length();
        SettingsForm3.constants[25] = (0x66 ^ 0x6F) << " ".length();
        SettingsForm3.constants[26] = 89 + 94 - 80 + 52 ^ (0xA6 ^ 0xB7) << "   ".length();
        SettingsForm3.constants[27] = ("   ".length() << (0xF ^ 0xA) ^ (0xDA ^ 0xBF)) << (" ".length() << " ".length());
        SettingsForm3.constants[28] = (0xA ^ 0x71) ^ (0x97 ^ 0xA0) << " ".length();
        SettingsForm3.constants[29] = (0x85 ^ 0x82) << "   ".length();
        SettingsForm3.constants[30] = (0x7A ^ 0x71) << " ".length();
        SettingsForm3.constants[31] = 0x92 ^ 0x85;
        SettingsForm3.constants[32] = "   ".length() << "   ".length();
        SettingsForm3.constants[33] = (0x6E ^ 0x67) << (" ".length() << (" ".length() << " ".length())) ^ 126 + 119 - 163 + 55;
        SettingsForm3.constants[34] = ((0x50 ^ 0x13) << " ".length() ^ 47 + 87 - 32 + 37) << " ".length();
        SettingsForm3.constants[35] = 0x77 ^ 0x6C;
        SettingsForm3.constants[36] = ((0x5B ^ 0x4) << " ".length() ^ 159 + 42 - 104 + 88) << (" ".length() << " ".length());
        SettingsForm3.constants[37] = (0x41 ^ 0x66) ^ (0x60 ^ 0x7D) << " ".length();
        SettingsForm3.constants[38] = (0x4A ^ 0x45) << " ".length();
        SettingsForm3.constants[39] = 0xE ^ 0x11;
        SettingsForm3.constants[40] = " ".length() << (0x6D ^ 0x44 ^ (0x2B ^ 0x20) << (" ".length() << " ".length()));
        SettingsForm3.constants[41] = 42 + 62 - 80 + 105 ^ (0xD ^ 0x8) << (0xAF ^ 0xAA);
        SettingsForm3.constants[42] = (0x23 ^ 0x38) << " ".length() ^ " ".length();
        SettingsForm3.constants[43] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[44] = 0x10 ^ 0x43;
        SettingsForm3.constants[45] = (0x5A ^ 0x3B) ^ " ".length() << (" ".length() << " ".length());
        SettingsForm3.constants[46] = (0xB6 ^ 0xAB) << (" ".length() << " ".length());
        SettingsForm3.constants[47] = 8 ^ 0x61;
        SettingsForm3.constants[48] = (0x52 ^ 0x65) << (" ".length());
        SettingsForm3.constants[49] = (0xBA ^ 0x91) << " ".length() ^ (0x43 ^ 0x72);
        SettingsForm3.constants[50] = 0xE6 ^ 0xA9;
        SettingsForm3.constants[51] = (0x3C ^ 0xF) << (" ".length());
        SettingsForm3.constants[52] = (0x87 ^ 0xC6);
        SettingsForm3.constants[53] = (0xF3 ^ 0x96) ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[54] = 0x49 ^ 0x26 ^ (0x40 ^ 0x45) << "   ".length() & ~((0 ^ 5) << "   ".length());
        SettingsForm3.constants[55] = (0x55 ^ 0x4A) ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[56] = (0x29 ^ 0x6 ^ (0x22 ^ 0x31) << (" ".length())) << "   ".length();
        // A negated entry. The (byte) casts at the use sites keep only the low eight bits of each
        // entry, so negative values become negative bytes in the arrays.
        SettingsForm3.constants[57] = -((0x6A ^ 0x59) << (" ".length()) ^ (0xB6 ^ 0x97));
        SettingsForm3.constants[58] = -(0x54 ^ 0x39 ^ (0x3A ^ 0x1D) << (" ".length()));
        SettingsForm3.constants[59] = ((0x5E ^ 0x57) << "   ".length() ^ (0xDA ^ 0xB5)) << (" ".length());
        SettingsForm3.constants[60] = ((0x52 ^ 0x49) << " ".length() ^ (0x8C ^ 0x99)) << (" ".length());
        SettingsForm3.constants[61] = (0x68 ^ 0x7B) << (" ".length() << " ".length());
        SettingsForm3.constants[62] = 0x25 ^ 0x62;
        SettingsForm3.constants[63] = (0x42 ^ 0x47) << "   ".length();
        SettingsForm3.constants[64] = 5 ^ 0x38 ^ (0x89 ^ 0x8E) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[65] = -(0x9E ^ 0xB7);
        SettingsForm3.constants[66] = 0xD9 ^ 0xB2;
        SettingsForm3.constants[67] = (0x4 ^ 0x9) << "   ".length();
        SettingsForm3.constants[68] = (0x2D ^ 0x3E) ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm3.constants[69] = (0xD0 ^ 0x95 ^ (0x8E ^ 0x9D) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        SettingsForm3.constants[70] = 0x64 ^ 0x41;
        SettingsForm3.constants[71] = (43 + 45 - 44 + 125 ^ (0xCF ^ 0x92) << " ".length()) << " ".length();
        SettingsForm3.constants[72] = (0x6E ^ 0x49);
        SettingsForm3.constants[73] = 78 + 172 - 84 + 7 ^ (0x4A ^ 0x6B) << (" ".length() << " ".length());
        SettingsForm3.constants[74] = ((0xE ^ 0x23) << (" ".length() << " ".length()) ^ 3 + 91 - 42 + 109) << (" ".length());
        SettingsForm3.constants[75] = 0x9F ^ 0xB4;
        SettingsForm3.constants[76] = 0x83 ^ 0xAE;
        SettingsForm3.constants[77] = 5 ^ 0x66;
        SettingsForm3.constants[78] = (0x20 ^ 0x37) << " ".length();
        SettingsForm3.constants[79] = -((0x47 ^ 0x52) << (" ".length() << " ".length()) ^ (0xDD ^ 0x96));
        SettingsForm3.constants[80] = (2 + 36 - -122 + 5 ^ (0xA6 ^ 0x89) << (" ".length() << " ".length())) << " ".length();
        SettingsForm3.constants[81] = (0xB8 ^ 0xA3) << (" ".length());
        SettingsForm3.constants[82] = (0x18 ^ 0x21);
        SettingsForm3.constants[83] = 0x9C ^ 0xA7;
        SettingsForm3.constants[84] = 0x3A ^ 0x5B;
        SettingsForm3.constants[85] = ("   ".length() << "   ".length() ^ (0x7F ^ 0x68)) << (" ".length() << " ".length());
        SettingsForm3.constants[86] = 0x9D ^ 0xA0;
        SettingsForm3.constants[87] = (0xDD ^ 0xC2) << (" ".length());
        SettingsForm3.constants[88] = 0x67 ^ 0x58;
        SettingsForm3.constants[89] = " ".length() << ("   ".length() << " ".length());
        SettingsForm3.constants[90] = ((0x11 ^ 0x1E) << (" ".length() << " ".length()) ^ (0x94 ^ 0xB1)) << (" ".length() << " ".length());
        SettingsForm3.constants[91] = ((0x1E ^ 0x21) << " ".length() ^ (0xE4 ^ 0xBB)) << (" ".length());
        SettingsForm3.constants[92] = (0x14 ^ 0x45) ^ (0x56 ^ 0x5F) << " ".length();
        SettingsForm3.constants[93] = -((0x33 ^ 0x2C) << " ".length() ^ (0xCE ^ 0xAB));
        SettingsForm3.constants[94] = ((0x5A ^ 0x1F) ^ (0xC ^ 0x19) << (" ".length() << (" ".length()))) << (" ".length() << " ".length());
        SettingsForm3.constants[95] = 0x2A ^ 0x6F;
        SettingsForm3.constants[96] = 0xDF ^ 0x96;
        SettingsForm3.constants[97] = ((0x7D ^ 0x68) << " ".length() ^ (0x8F ^ 0x80)) << (" ".length());
        SettingsForm3.constants[98] = (0x6B ^ 0x20);
        // Used only as the maximum size of the two text fields. It is a plain sum of literals, so
        // changing it changes both limits.
        SettingsForm3.constants[99] = 92098 + 39881 - 34965 + 2985;
        SettingsForm3.constants[100] = (0x7E ^ 0x45) << (" ".length());
        SettingsForm3.constants[101] = (0x44 ^ 0x5F) << (" ".length() << (" ".length()));
        // Entries 102 to 105 are negated values that only the message built in commandAction
        // reads.
        SettingsForm3.constants[102] = -(6 ^ 0x56);
        SettingsForm3.constants[103] = -(24 + 126 - 72 + 103 ^ 135 + 53 - 147 + 108);
        SettingsForm3.constants[104] = -(0x31 ^ 0x78);
        SettingsForm3.constants[105] = -(8 ^ 4);
    }
    
    /**
     * Loop guard for parseTimes: true once the index reaches or passes the length, so the loop
     * stops before an out-of-range read.
     */
    private static boolean isAtOrPast(final int index, final int length) {
        return index >= length;
    }
    
    /**
     * Guards the record bytes in loadSettings; a null result skips the whole load.
     */
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    /**
     * Identity comparison, not equals, so only the exact stored Command object matches.
     */
    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }
    
    /**
     * Resets the statics and drops the table. Until cinitclone runs again, anything that indexes
     * constants, including the constructor, loadSettings, parseTimes and the save path, throws
     * NullPointerException. If a form is built after cinitclone, its text fields start from that
     * method's defaults.
     */
    public static void clears() {
        SettingsForm3.userName = null;
        SettingsForm3.serverAddress = null;
        SettingsForm3.flagOne = false;
        SettingsForm3.optionOne = false;
        SettingsForm3.optionTwo = false;
        // Dropping the table is why cinitclone is public: the static initializer runs only once,
        // so only a direct call can rebuild the table.
        SettingsForm3.constants = null;
    }
}
