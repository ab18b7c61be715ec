/*
 * Builds and runs a settings screen with three single-choice groups and two commands. It reads the
 * starting selections from static fields of CommandHandler and writes them back on save. The
 * static initializer fills the shared constants table first, because every label, index, count and
 * command type in the class is taken from it; each label is built as a byte array that
 * StringCodec.decode turns into text. The constructor creates the groups, adds the third one only
 * when CommandHandler.lineNumber is high enough, and selects the entries that match the stored
 * state. itemStateChanged adds or removes that third group as the second group's choice moves, and
 * commandAction copies the selections into CommandHandler, logs a message and returns to
 * MainCanvas, or shows an error alert if saving throws.
 */
package app.net2;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * The form is its own command listener and its own item-state listener. Both are registered at the
 * end of the constructor, after every group and command field has been assigned.
 */
public class SettingsForm4 extends Form implements CommandListener, ItemStateListener {
    /**
     * A two-entry exclusive group. The entry at index constants[1], which evaluates to 0, stands
     * for CommandHandler.hintShown being true; the constructor and commandAction map the flag both
     * ways.
     */
    private ChoiceGroup soundGroup;
    /**
     * A thirteen-entry exclusive group. Its selected index is CommandHandler.lineNumber minus
     * constants[7] (4) when loading, and the index plus 4 when saving, so entries 0 to 12 map to
     * stored values 4 to 16.
     */
    private ChoiceGroup difficultyGroup;
    /**
     * A two-entry group created on every construction but shown only while the second group's
     * index is 4 or more. commandAction reads it even when it is not on the form, so a hidden
     * group still decides CommandHandler.highWater on save.
     */
    private ChoiceGroup extraGroup;
    /**
     * Kept so that commandAction can recognise the save command by reference. The second command
     * is not stored, so it always takes the path that only switches back to MainCanvas.
     */
    private Command saveCommand;
    /**
     * A shared integer table filled once by initConstants during class initialisation. Every
     * constructor, the save path and itemStateChanged read from it; clears sets it to null.
     */
    private static int[] constants;

    static {
        // Runs first in class initialisation, before the constants table exists, which is why its
        // argument is a literal and not a table entry.
        Static.regClass(133);
        // Fills constants before any constructor can run. buildTitleBytes is called inside the
        // super(...) argument and would throw NullPointerException if the table were still null.
        cinitclone();
    }
    public SettingsForm4() {
        // StringCodec.decode turns the array from buildTitleBytes into the title string that goes
        // to the Form constructor.
        super(StringCodec.decode(buildTitleBytes()));

        // Every label here follows one pattern: allocate an array whose length is a constants
        // entry, set chosen slots from other entries, then decode it. Slots never assigned keep
        // Java's default of zero. Writing at or past the length throws
        // ArrayIndexOutOfBoundsException, so a length and the indices written into it must change
        // together.
        byte[] messageBytes = new byte[constants[40]];
        messageBytes[constants[1]] = (byte) constants[1];
        messageBytes[constants[2]] = (byte) constants[57];
        messageBytes[constants[4]] = (byte) constants[17];
        messageBytes[constants[5]] = (byte) constants[58];
        messageBytes[constants[7]] = (byte) constants[1];
        messageBytes[constants[8]] = (byte) constants[22];
        messageBytes[constants[10]] = (byte) constants[1];
        messageBytes[constants[11]] = (byte) constants[12];
        messageBytes[constants[13]] = (byte) constants[1];
        messageBytes[constants[14]] = (byte) constants[59];
        messageBytes[constants[16]] = (byte) constants[1];
        messageBytes[constants[18]] = (byte) constants[12];
        messageBytes[constants[20]] = (byte) constants[1];
        messageBytes[constants[21]] = (byte) constants[60];
        messageBytes[constants[23]] = (byte) constants[17];
        messageBytes[constants[24]] = (byte) constants[61];
        messageBytes[constants[25]] = (byte) constants[1];
        messageBytes[constants[15]] = (byte) constants[22];
        messageBytes[constants[27]] = (byte) constants[1];
        messageBytes[constants[28]] = (byte) constants[12];
        messageBytes[constants[30]] = (byte) constants[1];
        messageBytes[constants[31]] = (byte) constants[62];
        messageBytes[constants[32]] = (byte) constants[1];
        messageBytes[constants[33]] = (byte) constants[29];
        messageBytes[constants[35]] = (byte) constants[1];
        messageBytes[constants[36]] = (byte) constants[22];
        messageBytes[constants[37]] = (byte) constants[1];
        messageBytes[constants[38]] = (byte) constants[34];
        String soundGroupMessage = StringCodec.decode(messageBytes);
        // constants[2] is the length of a one-space string, i.e. 1, which equals Choice.EXCLUSIVE
        // in MIDP. Exactly one entry is selected at a time.
        int soundGroupType = constants[2];
        // Two slots, since constants[4] is 1 << 1. They are filled at indices constants[1] (0) and
        // constants[2] (1).
        String[] soundGroupData = new String[constants[4]];
        int soundGroupData0Index = constants[1];

        // Each entry label is decoded into its slot before the group is created, because
        // ChoiceGroup takes the whole string array at construction.
        byte[] soundGroupData0Bytes = new byte[constants[10]];
        soundGroupData0Bytes[constants[1]] = (byte) constants[1];
        soundGroupData0Bytes[constants[2]] = (byte) constants[57];
        soundGroupData0Bytes[constants[4]] = (byte) constants[17];
        soundGroupData0Bytes[constants[5]] = (byte) constants[58];
        soundGroupData0Bytes[constants[7]] = (byte) constants[1];
        soundGroupData0Bytes[constants[8]] = (byte) constants[22];
        soundGroupData[soundGroupData0Index] = StringCodec.decode(soundGroupData0Bytes);
        int soundGroupData1Index = constants[2];

        byte[] soundGroupData1Bytes = new byte[constants[10]];
        soundGroupData1Bytes[constants[1]] = (byte) constants[1];
        soundGroupData1Bytes[constants[2]] = (byte) constants[60];
        soundGroupData1Bytes[constants[4]] = (byte) constants[17];
        soundGroupData1Bytes[constants[5]] = (byte) constants[61];
        soundGroupData1Bytes[constants[7]] = (byte) constants[1];
        soundGroupData1Bytes[constants[8]] = (byte) constants[22];
        soundGroupData[soundGroupData1Index] = StringCodec.decode(soundGroupData1Bytes);
        // Passing null for the image array gives text-only entries; ChoiceGroup accepts only null
        // or an image array of the same length as the strings.
        soundGroup = new ChoiceGroup(soundGroupMessage, soundGroupType, soundGroupData, null);
        // Added first, so it is the form's first item; the position checks in itemStateChanged
        // rely on this order.
        append(soundGroup);

        byte[] difficultyGroupMessageBytes = new byte[constants[35]];
        difficultyGroupMessageBytes[constants[1]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[2]] = (byte) constants[63];
        difficultyGroupMessageBytes[constants[4]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[5]] = (byte) constants[26];
        difficultyGroupMessageBytes[constants[7]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[8]] = (byte) constants[64];
        difficultyGroupMessageBytes[constants[10]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[11]] = (byte) constants[12];
        difficultyGroupMessageBytes[constants[13]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[14]] = (byte) constants[39];
        difficultyGroupMessageBytes[constants[16]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[18]] = (byte) constants[42];
        difficultyGroupMessageBytes[constants[20]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[21]] = (byte) constants[39];
        difficultyGroupMessageBytes[constants[23]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[24]] = (byte) constants[45];
        difficultyGroupMessageBytes[constants[25]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[15]] = (byte) constants[12];
        difficultyGroupMessageBytes[constants[27]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[28]] = (byte) constants[50];
        difficultyGroupMessageBytes[constants[30]] = (byte) constants[17];
        difficultyGroupMessageBytes[constants[31]] = (byte) constants[53];
        difficultyGroupMessageBytes[constants[32]] = (byte) constants[1];
        difficultyGroupMessageBytes[constants[33]] = (byte) constants[56];
        String difficultyGroupMessage = StringCodec.decode(difficultyGroupMessageBytes);
        int difficultyGroupType = constants[2];
        // constants[21] is 0x72 ^ 0x7f, which is 13. The thirteen blocks below fill indices 0
        // through 12, using the same index entries that the label arrays use for their slot
        // positions.
        String[] difficultyGroupData = new String[constants[21]];
        int difficultyGroupData0Index = constants[1];

        // The first six labels of this group use four-byte arrays (constants[7]) and the last
        // seven use six-byte arrays (constants[10]). Each length covers the highest slot written,
        // constants[5] (3) or constants[8] (5).
        byte[] difficultyGroupData0Bytes = new byte[constants[7]];
        difficultyGroupData0Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData0Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData0Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData0Bytes[constants[5]] = (byte) constants[66];
        difficultyGroupData[difficultyGroupData0Index] = StringCodec.decode(difficultyGroupData0Bytes);
        int difficultyGroupData1Index = constants[2];

        byte[] difficultyGroupData1Bytes = new byte[constants[7]];
        difficultyGroupData1Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData1Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData1Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData1Bytes[constants[5]] = (byte) constants[67];
        difficultyGroupData[difficultyGroupData1Index] = StringCodec.decode(difficultyGroupData1Bytes);
        int difficultyGroupData2Index = constants[4];

        byte[] difficultyGroupData2Bytes = new byte[constants[7]];
        difficultyGroupData2Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData2Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData2Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData2Bytes[constants[5]] = (byte) constants[68];
        difficultyGroupData[difficultyGroupData2Index] = StringCodec.decode(difficultyGroupData2Bytes);
        int difficultyGroupData3Index = constants[5];

        byte[] difficultyGroupData3Bytes = new byte[constants[7]];
        difficultyGroupData3Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData3Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData3Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData3Bytes[constants[5]] = (byte) constants[69];
        difficultyGroupData[difficultyGroupData3Index] = StringCodec.decode(difficultyGroupData3Bytes);
        int difficultyGroupData4Index = constants[7];

        byte[] difficultyGroupData4Bytes = new byte[constants[7]];
        difficultyGroupData4Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData4Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData4Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData4Bytes[constants[5]] = (byte) constants[70];
        difficultyGroupData[difficultyGroupData4Index] = StringCodec.decode(difficultyGroupData4Bytes);
        int difficultyGroupData5Index = constants[8];

        byte[] difficultyGroupData5Bytes = new byte[constants[7]];
        difficultyGroupData5Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData5Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData5Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData5Bytes[constants[5]] = (byte) constants[71];
        difficultyGroupData[difficultyGroupData5Index] = StringCodec.decode(difficultyGroupData5Bytes);
        int difficultyGroupData6Index = constants[10];

        byte[] difficultyGroupData6Bytes = new byte[constants[10]];
        difficultyGroupData6Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData6Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData6Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData6Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData6Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData6Bytes[constants[8]] = (byte) constants[73];
        difficultyGroupData[difficultyGroupData6Index] = StringCodec.decode(difficultyGroupData6Bytes);
        int difficultyGroupData7Index = constants[11];

        byte[] difficultyGroupData7Bytes = new byte[constants[10]];
        difficultyGroupData7Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData7Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData7Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData7Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData7Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData7Bytes[constants[8]] = (byte) constants[72];
        difficultyGroupData[difficultyGroupData7Index] = StringCodec.decode(difficultyGroupData7Bytes);
        int difficultyGroupData8Index = constants[13];

        byte[] difficultyGroupData8Bytes = new byte[constants[10]];
        difficultyGroupData8Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData8Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData8Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData8Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData8Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData8Bytes[constants[8]] = (byte) constants[74];
        difficultyGroupData[difficultyGroupData8Index] = StringCodec.decode(difficultyGroupData8Bytes);
        int difficultyGroupData9Index = constants[14];

        byte[] difficultyGroupData9Bytes = new byte[constants[10]];
        difficultyGroupData9Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData9Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData9Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData9Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData9Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData9Bytes[constants[8]] = (byte) constants[75];
        difficultyGroupData[difficultyGroupData9Index] = StringCodec.decode(difficultyGroupData9Bytes);
        int difficultyGroupData10Index = constants[16];

        byte[] difficultyGroupData10Bytes = new byte[constants[10]];
        difficultyGroupData10Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData10Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData10Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData10Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData10Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData10Bytes[constants[8]] = (byte) constants[66];
        difficultyGroupData[difficultyGroupData10Index] = StringCodec.decode(difficultyGroupData10Bytes);
        int difficultyGroupData11Index = constants[18];

        byte[] difficultyGroupData11Bytes = new byte[constants[10]];
        difficultyGroupData11Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData11Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData11Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData11Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData11Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData11Bytes[constants[8]] = (byte) constants[67];
        difficultyGroupData[difficultyGroupData11Index] = StringCodec.decode(difficultyGroupData11Bytes);
        int difficultyGroupData12Index = constants[20];

        byte[] difficultyGroupData12Bytes = new byte[constants[10]];
        difficultyGroupData12Bytes[constants[1]] = (byte) constants[1];
        difficultyGroupData12Bytes[constants[2]] = (byte) constants[65];
        difficultyGroupData12Bytes[constants[4]] = (byte) constants[1];
        difficultyGroupData12Bytes[constants[5]] = (byte) constants[72];
        difficultyGroupData12Bytes[constants[7]] = (byte) constants[1];
        difficultyGroupData12Bytes[constants[8]] = (byte) constants[68];
        difficultyGroupData[difficultyGroupData12Index] = StringCodec.decode(difficultyGroupData12Bytes);
        // Added second. This is the only group whose changes itemStateChanged acts on.
        difficultyGroup = new ChoiceGroup(difficultyGroupMessage, difficultyGroupType, difficultyGroupData, null);
        append(difficultyGroup);

        // constants[51] is (0x79 ^ 0x6a) << 1, i.e. 38 bytes, and the highest slot written below
        // is constants[49], which is 37; the two must stay consistent.
        byte[] extraMessageBytes = new byte[constants[51]];
        extraMessageBytes[constants[1]] = (byte) constants[1];
        extraMessageBytes[constants[2]] = (byte) constants[76];
        extraMessageBytes[constants[4]] = (byte) constants[1];
        extraMessageBytes[constants[5]] = (byte) constants[42];
        extraMessageBytes[constants[7]] = (byte) constants[1];
        extraMessageBytes[constants[8]] = (byte) constants[39];
        extraMessageBytes[constants[10]] = (byte) constants[1];
        extraMessageBytes[constants[11]] = (byte) constants[45];
        extraMessageBytes[constants[13]] = (byte) constants[1];
        extraMessageBytes[constants[14]] = (byte) constants[12];
        extraMessageBytes[constants[16]] = (byte) constants[1];
        extraMessageBytes[constants[18]] = (byte) constants[50];
        extraMessageBytes[constants[20]] = (byte) constants[17];
        extraMessageBytes[constants[21]] = (byte) constants[53];
        extraMessageBytes[constants[23]] = (byte) constants[1];
        extraMessageBytes[constants[24]] = (byte) constants[56];
        extraMessageBytes[constants[25]] = (byte) constants[1];
        extraMessageBytes[constants[15]] = (byte) constants[12];
        extraMessageBytes[constants[27]] = (byte) constants[1];
        extraMessageBytes[constants[28]] = (byte) constants[65];
        extraMessageBytes[constants[30]] = (byte) constants[1];
        extraMessageBytes[constants[31]] = (byte) constants[70];
        extraMessageBytes[constants[32]] = (byte) constants[1];
        extraMessageBytes[constants[33]] = (byte) constants[12];
        extraMessageBytes[constants[35]] = (byte) constants[1];
        extraMessageBytes[constants[36]] = (byte) constants[77];
        extraMessageBytes[constants[37]] = (byte) constants[1];
        extraMessageBytes[constants[38]] = (byte) constants[78];
        extraMessageBytes[constants[40]] = (byte) constants[1];
        extraMessageBytes[constants[41]] = (byte) constants[39];
        extraMessageBytes[constants[17]] = (byte) constants[1];
        extraMessageBytes[constants[43]] = (byte) constants[45];
        extraMessageBytes[constants[12]] = (byte) constants[1];
        extraMessageBytes[constants[44]] = (byte) constants[12];
        extraMessageBytes[constants[46]] = (byte) constants[2];
        extraMessageBytes[constants[47]] = (byte) constants[15];
        extraMessageBytes[constants[48]] = (byte) constants[1];
        extraMessageBytes[constants[49]] = (byte) constants[79];
        String extraMessage = StringCodec.decode(extraMessageBytes);
        int extraType = constants[2];
        // Two slots, filled at indices 0 and 1 like the first group.
        String[] extraData = new String[constants[4]];
        int extraData0Index = constants[1];

        byte[] extraData0Bytes = new byte[constants[13]];
        extraData0Bytes[constants[1]] = (byte) constants[2];
        extraData0Bytes[constants[2]] = (byte) constants[25];
        extraData0Bytes[constants[4]] = (byte) constants[1];
        extraData0Bytes[constants[5]] = (byte) constants[79];
        extraData0Bytes[constants[7]] = (byte) constants[1];
        extraData0Bytes[constants[8]] = (byte) constants[12];
        extraData0Bytes[constants[10]] = (byte) constants[1];
        extraData0Bytes[constants[11]] = (byte) constants[68];
        extraData[extraData0Index] = StringCodec.decode(extraData0Bytes);
        int extraData1Index = constants[2];

        byte[] extraData1Bytes = new byte[constants[13]];
        extraData1Bytes[constants[1]] = (byte) constants[2];
        extraData1Bytes[constants[2]] = (byte) constants[25];
        extraData1Bytes[constants[4]] = (byte) constants[1];
        extraData1Bytes[constants[5]] = (byte) constants[79];
        extraData1Bytes[constants[7]] = (byte) constants[1];
        extraData1Bytes[constants[8]] = (byte) constants[12];
        extraData1Bytes[constants[10]] = (byte) constants[1];
        extraData1Bytes[constants[11]] = (byte) constants[69];
        extraData[extraData1Index] = StringCodec.decode(extraData1Bytes);
        // Built even when it will not be shown, so the selection set below and the read in
        // commandAction work either way.
        extraGroup = new ChoiceGroup(extraMessage, extraType, extraData, null);
        // constants[13] is 1 << 3, i.e. 8. With lineNumber 8 the second group shows index 4, the
        // same threshold itemStateChanged applies, so the form starts in the state the listener
        // would produce. With lineNumber 7 the group stays off until the user picks index 4 or
        // higher.
        if (isGreaterOrEqual(CommandHandler.lineNumber, constants[13])) {
            append(extraGroup);
        }

        byte[] saveCommandBytes = new byte[constants[13]];
        saveCommandBytes[constants[1]] = (byte) constants[1];
        saveCommandBytes[constants[2]] = (byte) constants[80];
        saveCommandBytes[constants[4]] = (byte) constants[1];
        saveCommandBytes[constants[5]] = (byte) constants[26];
        saveCommandBytes[constants[7]] = (byte) constants[1];
        saveCommandBytes[constants[8]] = (byte) constants[81];
        saveCommandBytes[constants[10]] = (byte) constants[1];
        saveCommandBytes[constants[11]] = (byte) constants[82];
        // constants[7] (4) is the value of Command.OK in MIDP, and constants[1] (0) is the
        // priority.
        saveCommand = new Command(StringCodec.decode(saveCommandBytes), constants[7], constants[1]);
        addCommand(saveCommand);

        byte[] cancelCommandBytes = new byte[constants[20]];
        cancelCommandBytes[constants[1]] = (byte) constants[1];
        cancelCommandBytes[constants[2]] = (byte) constants[3];
        cancelCommandBytes[constants[4]] = (byte) constants[1];
        cancelCommandBytes[constants[5]] = (byte) constants[26];
        cancelCommandBytes[constants[7]] = (byte) constants[1];
        cancelCommandBytes[constants[8]] = (byte) constants[39];
        cancelCommandBytes[constants[10]] = (byte) constants[1];
        cancelCommandBytes[constants[11]] = (byte) constants[50];
        cancelCommandBytes[constants[13]] = (byte) constants[1];
        cancelCommandBytes[constants[14]] = (byte) constants[82];
        cancelCommandBytes[constants[16]] = (byte) constants[1];
        cancelCommandBytes[constants[18]] = (byte) constants[83];
        // Not kept in a field. commandAction tells it apart from save only because the reference
        // check fails, so choosing it returns to MainCanvas without storing anything.
        addCommand(new Command(StringCodec.decode(cancelCommandBytes), constants[11], constants[2]));

        // Registered only after all fields are assigned, so neither callback can see a null group
        // or a null saveCommand.
        setCommandListener(this);
        setItemStateListener(this);
        // hintShown true selects index constants[1] (0) and false selects index 1. commandAction
        // stores isSelected(0), which maps back to the same flag. The second argument,
        // constants[2] != 0, is true.
        soundGroup.setSelectedIndex((CommandHandler.hintShown ? constants[1] : constants[2]), constants[2] != 0);
        // Precondition: lineNumber must lie between 4 and 16. Any index outside 0 to 12 makes
        // setSelectedIndex throw IndexOutOfBoundsException, and the constructor fails. Example:
        // lineNumber 10 selects index 6.
        difficultyGroup.setSelectedIndex(CommandHandler.lineNumber - constants[7], constants[2] != 0);
        // A highWater equal to constants[10] (3 << 1, i.e. 6) selects index 1. Any other value,
        // such as 5 or 7, selects index 0.
        extraGroup.setSelectedIndex((isEqual(CommandHandler.highWater, constants[10]) ? constants[2] : constants[1]), constants[2] != 0);
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Compares by reference against the stored field, so only the save command enters this
        // branch.
        if (isSameRef(command, saveCommand)) {
            try {
                // The three assignments run in order. If a later step throws, the fields already
                // assigned keep their new values while the error alert is shown.
                CommandHandler.hintShown = this.soundGroup.isSelected(constants[1]);
                // The reverse of the constructor's subtraction: index 6 stores 10, and index 0
                // stores 4.
                CommandHandler.lineNumber = this.difficultyGroup.getSelectedIndex() + constants[7];
                // Index 1 stores constants[10] (6) and index 0 stores constants[8] (0x92 ^ 0x97,
                // i.e. 5). A highWater of 7 therefore becomes 5 after one save, even if the group
                // was never on the form.
                CommandHandler.highWater = (this.extraGroup.isSelected(constants[2]) ? constants[10] : constants[8]);

                // The message is decoded only after the fields are written, so an exception from
                // the assignments also skips the log entry.
                byte[] saveMessageBytes = new byte[constants[84]];
                saveMessageBytes[constants[1]] = (byte) constants[1];
                saveMessageBytes[constants[2]] = (byte) constants[85];
                saveMessageBytes[constants[4]] = (byte) constants[2];
                saveMessageBytes[constants[5]] = (byte) constants[86];
                saveMessageBytes[constants[7]] = (byte) constants[1];
                saveMessageBytes[constants[8]] = (byte) constants[29];
                saveMessageBytes[constants[10]] = (byte) constants[1];
                saveMessageBytes[constants[11]] = (byte) constants[12];
                saveMessageBytes[constants[13]] = (byte) constants[1];
                saveMessageBytes[constants[14]] = (byte) constants[50];
                saveMessageBytes[constants[16]] = (byte) constants[1];
                saveMessageBytes[constants[18]] = (byte) constants[6];
                saveMessageBytes[constants[20]] = (byte) constants[1];
                saveMessageBytes[constants[21]] = (byte) constants[9];
                saveMessageBytes[constants[23]] = (byte) constants[1];
                saveMessageBytes[constants[24]] = (byte) constants[12];
                saveMessageBytes[constants[25]] = (byte) constants[2];
                saveMessageBytes[constants[15]] = (byte) constants[15];
                saveMessageBytes[constants[27]] = (byte) constants[17];
                saveMessageBytes[constants[28]] = (byte) constants[19];
                saveMessageBytes[constants[30]] = (byte) constants[1];
                saveMessageBytes[constants[31]] = (byte) constants[22];
                saveMessageBytes[constants[32]] = (byte) constants[1];
                saveMessageBytes[constants[33]] = (byte) constants[12];
                saveMessageBytes[constants[35]] = (byte) constants[1];
                saveMessageBytes[constants[36]] = (byte) constants[22];
                saveMessageBytes[constants[37]] = (byte) constants[1];
                saveMessageBytes[constants[38]] = (byte) constants[87];
                saveMessageBytes[constants[40]] = (byte) constants[1];
                saveMessageBytes[constants[41]] = (byte) constants[6];
                saveMessageBytes[constants[17]] = (byte) constants[1];
                saveMessageBytes[constants[43]] = (byte) constants[39];
                saveMessageBytes[constants[12]] = (byte) constants[1];
                saveMessageBytes[constants[44]] = (byte) constants[87];
                saveMessageBytes[constants[46]] = (byte) constants[1];
                saveMessageBytes[constants[47]] = (byte) constants[12];
                saveMessageBytes[constants[48]] = (byte) constants[1];
                saveMessageBytes[constants[49]] = (byte) constants[50];
                saveMessageBytes[constants[51]] = (byte) constants[1];
                saveMessageBytes[constants[52]] = (byte) constants[88];
                saveMessageBytes[constants[54]] = (byte) constants[1];
                saveMessageBytes[constants[55]] = (byte) constants[39];
                saveMessageBytes[constants[0]] = (byte) constants[1];
                saveMessageBytes[constants[65]] = (byte) constants[45];
                // An exception thrown while logging also lands in the catch below, although the
                // three fields were already updated by then.
                CommandHandler.logMessage(StringCodec.decode(saveMessageBytes));
            } catch (Exception ex) {
                // Failure path: builds an error alert from two decoded strings and makes it
                // current on the application's display in place of this form.
                Display display = Display.getDisplay(AppMain.instance);
                byte[] alertTitleBytes = new byte[constants[10]];
                alertTitleBytes[constants[1]] = (byte) constants[1];
                alertTitleBytes[constants[2]] = (byte) constants[85];
                alertTitleBytes[constants[4]] = (byte) constants[17];
                alertTitleBytes[constants[5]] = (byte) constants[89];
                alertTitleBytes[constants[7]] = (byte) constants[1];
                alertTitleBytes[constants[8]] = (byte) constants[9];
                String alertTitle = StringCodec.decode(alertTitleBytes);
                byte[] alertMessageBytes = new byte[constants[90]];
                alertMessageBytes[constants[1]] = (byte) constants[1];
                alertMessageBytes[constants[2]] = (byte) constants[3];
                alertMessageBytes[constants[4]] = (byte) constants[1];
                alertMessageBytes[constants[5]] = (byte) constants[91];
                alertMessageBytes[constants[7]] = (byte) constants[1];
                alertMessageBytes[constants[8]] = (byte) constants[12];
                alertMessageBytes[constants[10]] = (byte) constants[1];
                alertMessageBytes[constants[11]] = (byte) constants[83];
                alertMessageBytes[constants[13]] = (byte) constants[17];
                alertMessageBytes[constants[14]] = (byte) constants[89];
                alertMessageBytes[constants[16]] = (byte) constants[1];
                alertMessageBytes[constants[18]] = (byte) constants[9];
                alertMessageBytes[constants[20]] = (byte) constants[1];
                alertMessageBytes[constants[21]] = (byte) constants[12];
                alertMessageBytes[constants[23]] = (byte) constants[1];
                alertMessageBytes[constants[24]] = (byte) constants[64];
                alertMessageBytes[constants[25]] = (byte) constants[17];
                alertMessageBytes[constants[15]] = (byte) constants[92];
                alertMessageBytes[constants[27]] = (byte) constants[1];
                alertMessageBytes[constants[28]] = (byte) constants[93];
                alertMessageBytes[constants[30]] = (byte) constants[1];
                alertMessageBytes[constants[31]] = (byte) constants[12];
                alertMessageBytes[constants[32]] = (byte) constants[1];
                alertMessageBytes[constants[33]] = (byte) constants[94];
                alertMessageBytes[constants[35]] = (byte) constants[1];
                alertMessageBytes[constants[36]] = (byte) constants[26];
                alertMessageBytes[constants[37]] = (byte) constants[1];
                alertMessageBytes[constants[38]] = (byte) constants[95];
                alertMessageBytes[constants[40]] = (byte) constants[1];
                alertMessageBytes[constants[41]] = (byte) constants[12];
                alertMessageBytes[constants[17]] = (byte) constants[1];
                alertMessageBytes[constants[43]] = (byte) constants[96];
                alertMessageBytes[constants[12]] = (byte) constants[1];
                alertMessageBytes[constants[44]] = (byte) constants[97];
                alertMessageBytes[constants[46]] = (byte) constants[1];
                alertMessageBytes[constants[47]] = (byte) constants[93];
                alertMessageBytes[constants[48]] = (byte) constants[1];
                alertMessageBytes[constants[49]] = (byte) constants[12];
                alertMessageBytes[constants[51]] = (byte) constants[1];
                alertMessageBytes[constants[52]] = (byte) constants[64];
                alertMessageBytes[constants[54]] = (byte) constants[1];
                alertMessageBytes[constants[55]] = (byte) constants[82];
                alertMessageBytes[constants[0]] = (byte) constants[1];
                alertMessageBytes[constants[65]] = (byte) constants[98];
                alertMessageBytes[constants[84]] = (byte) constants[1];
                alertMessageBytes[constants[99]] = (byte) constants[12];
                alertMessageBytes[constants[95]] = (byte) constants[1];
                alertMessageBytes[constants[59]] = (byte) constants[83];
                alertMessageBytes[constants[73]] = (byte) constants[17];
                alertMessageBytes[constants[72]] = (byte) constants[100];
                alertMessageBytes[constants[74]] = (byte) constants[1];
                alertMessageBytes[constants[75]] = (byte) constants[9];
                alertMessageBytes[constants[66]] = (byte) constants[1];
                alertMessageBytes[constants[67]] = (byte) constants[12];
                alertMessageBytes[constants[68]] = (byte) constants[1];
                alertMessageBytes[constants[69]] = (byte) constants[50];
                alertMessageBytes[constants[70]] = (byte) constants[1];
                alertMessageBytes[constants[71]] = (byte) constants[6];
                alertMessageBytes[constants[101]] = (byte) constants[1];
                alertMessageBytes[constants[102]] = (byte) constants[9];
                alertMessageBytes[constants[103]] = (byte) constants[1];
                alertMessageBytes[constants[104]] = (byte) constants[12];
                alertMessageBytes[constants[105]] = (byte) constants[2];
                alertMessageBytes[constants[106]] = (byte) constants[15];
                alertMessageBytes[constants[107]] = (byte) constants[17];
                alertMessageBytes[constants[62]] = (byte) constants[19];
                alertMessageBytes[constants[57]] = (byte) constants[1];
                alertMessageBytes[constants[3]] = (byte) constants[22];
                alertMessageBytes[constants[108]] = (byte) constants[1];
                alertMessageBytes[constants[109]] = (byte) constants[44];
                // AlertType.ERROR marks the alert as an error; no image is passed.
                display.setCurrent(new Alert(alertTitle, StringCodec.decode(alertMessageBytes), null, AlertType.ERROR));
                // Returning here skips the switch to MainCanvas below, so after a failed save the
                // alert stays current instead of the main canvas.
                return;
            }
        }
        // Reached after a successful save and for every other command, including the unstored
        // second command. It makes the MainCanvas singleton the current display.
        Display.getDisplay(AppMain.instance).setCurrent(MainCanvas.instance);
    }

    @Override
    public final void itemStateChanged(Item item) {
        // Reacts only to the second group. Changes to the other two groups, including extraGroup
        // itself, are ignored.
        if (isSameRef(item, difficultyGroup)) {
            // An index of 4 or more (stored value 8 or more) needs extraGroup on the form.
            // constants[5] is 3, so a form with fewer than three items lacks it and gets it
            // appended. A lower index removes it, but only when there are at least three items and
            // position constants[4] (2) holds extraGroup, so no other item is ever deleted.
            // Example: moving from index 5 to 2 deletes it; moving from 2 to 3 does nothing
            // because the size is already 2.
            if (isGreaterOrEqual(difficultyGroup.getSelectedIndex(), constants[7])) {
                if (isLessThan(size(), constants[5])) {
                    // The same ChoiceGroup object is added back, still carrying the selection it
                    // had before.
                    append(extraGroup);
                }
            } else if (isGreaterOrEqual(size(), constants[5]) && isSameRef(get(constants[4]), extraGroup)) {
                // Only the item is removed from the form. The group object and its selection stay
                // in the field for later re-adding and for the read in commandAction.
                delete(constants[4]);
            }
        }
    }
    /**
     * Called by the static initializer to build the constants table. Calling it again, for
     * instance after clears, replaces the table with a newly computed one that holds the same
     * values.
     */
    public static void cinitclone() {
        initConstants();
    }

    // Encoded form title; built in a static helper because it must be ready before the super call.
    private static byte[] buildTitleBytes() {
        // constants[0] is (0xb3 ^ 0xa6) << 1, i.e. 42 slots. As with the other labels, this helper
        // only fills the array; the caller decodes it.
        byte[] titleBytes = new byte[constants[0]];
        titleBytes[constants[1]] = (byte) constants[1];
        titleBytes[constants[2]] = (byte) constants[3];
        titleBytes[constants[4]] = (byte) constants[1];
        titleBytes[constants[5]] = (byte) constants[6];
        titleBytes[constants[7]] = (byte) constants[1];
        titleBytes[constants[8]] = (byte) constants[9];
        titleBytes[constants[10]] = (byte) constants[1];
        titleBytes[constants[11]] = (byte) constants[12];
        titleBytes[constants[13]] = (byte) constants[2];
        titleBytes[constants[14]] = (byte) constants[15];
        titleBytes[constants[16]] = (byte) constants[17];
        titleBytes[constants[18]] = (byte) constants[19];
        titleBytes[constants[20]] = (byte) constants[1];
        titleBytes[constants[21]] = (byte) constants[22];
        titleBytes[constants[23]] = (byte) constants[1];
        titleBytes[constants[24]] = (byte) constants[12];
        titleBytes[constants[25]] = (byte) constants[1];
        titleBytes[constants[15]] = (byte) constants[26];
        titleBytes[constants[27]] = (byte) constants[1];
        titleBytes[constants[28]] = (byte) constants[29];
        titleBytes[constants[30]] = (byte) constants[1];
        titleBytes[constants[31]] = (byte) constants[22];
        titleBytes[constants[32]] = (byte) constants[1];
        titleBytes[constants[33]] = (byte) constants[34];
        titleBytes[constants[35]] = (byte) constants[1];
        titleBytes[constants[36]] = (byte) constants[12];
        titleBytes[constants[37]] = (byte) constants[1];
        titleBytes[constants[38]] = (byte) constants[39];
        titleBytes[constants[40]] = (byte) constants[1];
        titleBytes[constants[41]] = (byte) constants[42];
        titleBytes[constants[17]] = (byte) constants[1];
        titleBytes[constants[43]] = (byte) constants[39];
        titleBytes[constants[12]] = (byte) constants[1];
        titleBytes[constants[44]] = (byte) constants[45];
        titleBytes[constants[46]] = (byte) constants[1];
        titleBytes[constants[47]] = (byte) constants[12];
        titleBytes[constants[48]] = (byte) constants[1];
        titleBytes[constants[49]] = (byte) constants[50];
        titleBytes[constants[51]] = (byte) constants[17];
        titleBytes[constants[52]] = (byte) constants[53];
        titleBytes[constants[54]] = (byte) constants[1];
        titleBytes[constants[55]] = (byte) constants[56];
        return titleBytes;
    }

    private static void initConstants() {
        // 110 entries, indexed 0 to 109. Each is computed from integer arithmetic, XOR, shifts and
        // the lengths of one- and three-space string literals, so the values are fixed once the
        // class loads. Example: constants[7] is 1 << (1 << 1), which is 4.
        constants = new int[110];
        constants[0] = (0xb3 ^ 0xa6) << " ".length();
        // Java precedence matters throughout: + binds tighter than <<, which binds tighter than &,
        // and & binds tighter than ^. Here the two sides reduce to 43 and ~43, so the & yields 0.
        // That is why constants[1] serves as index 0 and as the false-side selection.
        constants[1] = (28 + 50 - -58 + 45 ^ (0x37 ^ 0x78) << " ".length()) & (0x36 ^ 0x2b ^ (0x11 ^ 0xA) << " ".length() ^ -" ".length());
        // The length of a one-space literal, so 1. Entries 4, 5, 7, 10 and 13 are built from such
        // lengths and give 2, 3, 4, 6 and 8.
        constants[2] = " ".length();
        constants[3] = 0x60 ^ 0x3f ^ (0x68 ^ 0x6f) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        // Negative entries such as this one are used only through a (byte) cast. The cast keeps
        // the low eight bits, so any entry outside -128 to 127 would wrap when stored.
        constants[6] = -(0xaa ^ 0x8a);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x92 ^ 0x97;
        constants[9] = 77 + 24 - 52 + 204 ^ (0x36 ^ 0x13) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x7d ^ 0x22) << " ".length() ^ 55 + 45 - 82 + 167;
        constants[12] = " ".length() << (0x44 ^ 0x33 ^ (0x6f ^ 0x56) << " ".length());
        constants[13] = " ".length() << "   ".length();
        // Because & binds tighter than ^, the term (x << 4) & ~(x << 4) is 0, and the entry
        // reduces to 0xc8 ^ 0xc1, i.e. 9.
        constants[14] = 0xc8 ^ 0xc1 ^ (0x6f ^ 0x78) << (" ".length() << " ".length()) & ~((0x1b ^ 0xc) << (" ".length() << " ".length()));
        constants[15] = (0xff ^ 0xa8) << " ".length() ^ 162 + 5 - 144 + 168;
        constants[16] = (0x50 ^ 0x55) << " ".length();
        constants[17] = (0x9e ^ 0x91) << " ".length();
        constants[18] = 0xb6 ^ 0xbd;
        constants[19] = -(6 + 4 - -40 + 77 << " ".length() ^ 138 + 57 - 162 + 150);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x72 ^ 0x7f;
        constants[22] = (0xaf ^ 0xbe ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[23] = ((0x2d ^ 0x3c) << "   ".length() ^ 99 + 91 - 51 + 4) << " ".length();
        constants[24] = 0x46 ^ 0x49;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0xde ^ 0xc3 ^ (0x63 ^ 0x7c) << (" ".length() << " ".length());
        constants[27] = (0x80 ^ 0x89) << " ".length();
        constants[28] = 0xa7 ^ 0xb4;
        constants[29] = 0x43 ^ 0x36;
        constants[30] = (0x6e ^ 0x6b) << (" ".length() << " ".length());
        constants[31] = 4 ^ 0x11;
        constants[32] = (0xb9 ^ 0xb2) << " ".length();
        constants[33] = (0x58 ^ 0x51) << (" ".length() << " ".length()) ^ (0x12 ^ 0x21);
        constants[34] = 219 + 96 - 146 + 68 ^ (1 ^ 0x40) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0xf7 ^ 0x80 ^ (0x95 ^ 0xa2) << " ".length();
        constants[37] = (0x57 ^ 0x5a) << " ".length();
        constants[38] = 0x4b ^ 0x50;
        constants[39] = (0x26 ^ 3 ^ (0x5d ^ 0x54) << " ".length()) << " ".length();
        constants[40] = (0x60 ^ 0x67) << (" ".length() << " ".length());
        constants[41] = 0x49 ^ 0x54;
        constants[42] = -(52 + 157 - 25 + 33 ^ 20 + 42 - -32 + 105);
        constants[43] = 0x7f ^ 0x60;
        constants[44] = (0x53 ^ 0x5A) << (" ".length() << (" ".length() << " ".length())) ^ 89 + 75 - -2 + 11;
        constants[45] = 0x4c ^ 0x2b;
        constants[46] = (108 + 89 - 150 + 118 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length();
        constants[47] = 0x65 ^ 0x46;
        constants[48] = (12 + 190 - 44 + 45 ^ (0xf5 ^ 0x94) << " ".length()) << (" ".length() << " ".length());
        constants[49] = 103 + 36 - 89 + 77 ^ (0x5b ^ 0x76) << " ".length();
        constants[50] = 0xf2 ^ 0x91;
        constants[51] = (0x79 ^ 0x6a) << " ".length();
        constants[52] = 7 ^ 0x2a ^ (0x3e ^ 0x3b) << " ".length();
        constants[53] = -(0xe3 ^ 0xb8);
        constants[54] = (0x98 ^ 0xa7 ^ (0xa1 ^ 0xbc) << " ".length()) << "   ".length();
        constants[55] = 0x8e ^ 0xa7;
        constants[56] = (0xb0 ^ 0xb7) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = (0xd5 ^ 0x86 ^ (0x52 ^ 0x6b) << " ".length()) << " ".length();
        constants[58] = -((4 ^ 0x77) << " ".length() ^ 66 + 4 - 36 + 147);
        constants[59] = (0x5c ^ 0x49) << " ".length() ^ (0x51 ^ 0x54);
        constants[60] = ((0x26 ^ 0xd) << (" ".length() << " ".length()) ^ 88 + 81 - 63 + 79) << (" ".length() << " ".length());
        constants[61] = -(0xca ^ 0x9b);
        constants[62] = 0xe3 ^ 0xa2;
        constants[63] = 0x46 ^ 0x3d ^ (0x25 ^ 0x3E) << " ".length();
        constants[64] = ((0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 44 + 34 - -60 + 25) << "   ".length();
        constants[65] = 0x50 ^ 0x7b;
        constants[66] = (49 + 52 - -76 + 6 ^ (0xd5 ^ 0x88) << " ".length()) << (" ".length() << " ".length());
        constants[67] = 0xae ^ 0x9b;
        constants[68] = (0xa7 ^ 0xbc) << " ".length();
        constants[69] = (0xa1 ^ 0x80) << (" ".length() << " ".length()) ^ 117 + 45 - 85 + 102;
        constants[70] = (0xd ^ 0xa) << "   ".length();
        constants[71] = 0x4d ^ 0x74;
        constants[72] = 0xed ^ 0xb8 ^ (0x6f ^ 0x76) << (" ".length() << " ".length());
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = ((0x73 ^ 0x68) << (" ".length() << " ".length()) ^ (0x28 ^ 0x5D)) << " ".length();
        constants[75] = 0x9c ^ 0xaf;
        constants[76] = (0x25 ^ 2) << " ".length();
        constants[77] = (154 + 84 - 155 + 102 ^ (0x29 ^ 0x2c) << (0xa7 ^ 0xa2)) << (" ".length() << " ".length());
        constants[78] = -((0x28 ^ 0x19) << (" ".length() << " ".length()) ^ 133 + 1 - 11 + 72);
        constants[79] = -(0x8d ^ 0x92);
        constants[80] = 0x77 ^ 0x24;
        constants[81] = ((0x91 ^ 0x9c) << " ".length() ^ (1 ^ 0x20)) << " ".length();
        constants[82] = 0x4d ^ 0x28;
        constants[83] = ((0xb0 ^ 0x87) << " ".length() ^ (0x32 ^ 0x47)) << (" ".length() << " ".length());
        constants[84] = ((0x9f ^ 0x98) << "   ".length() ^ (0x14 ^ 0x27)) << (" ".length() << " ".length());
        constants[85] = (0x30 ^ 0x23) << (" ".length() << " ".length());
        constants[86] = -(0xa6 ^ 0xa3 ^ (0x51 ^ 0x04));
        constants[87] = (0xb9 ^ 0xb4) << "   ".length();
        constants[88] = -(0x2a ^ 0x6d ^ (0x1d ^ 0x56));
        constants[89] = -(0xbf ^ 0x96);
        constants[90] = (0x4c ^ 0x29 ^ (0x46 ^ 0x65) << " ".length()) << " ".length();
        constants[91] = -("   ".length() << (0x5d ^ 0x58) ^ (0x30 ^ 0x5D));
        constants[92] = -(0xd ^ 0x50);
        constants[93] = 160 + 194 - 346 + 203 ^ (0xc4 ^ 0x91) << " ".length();
        constants[94] = (0x52 ^ 0x6b) << " ".length();
        constants[95] = (0xaf ^ 0xb8) << " ".length();
        constants[96] = ((0x93 ^ 0xb4) << (" ".length() << " ".length()) ^ 112 + 32 - 90 + 95) << "   ".length();
        constants[97] = -(0x8f ^ 0x92);
        constants[98] = 0xaa ^ 0xc7;
        constants[99] = 0xee ^ 0xc3;
        constants[100] = -(0x7f ^ 0x20);
        constants[101] = ((0xbc ^ 0x9d) << (" ".length() << " ".length()) ^ 102 + 144 - 110 + 17) << " ".length();
        constants[102] = 123 + 148 - 138 + 28 ^ (0xcb ^ 0x86) << " ".length();
        constants[103] = ((0xa9 ^ 0x8e) << " ".length() ^ (0xde ^ 0x9f)) << (" ".length() << " ".length());
        constants[104] = (0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x5b ^ 0x1a);
        constants[105] = (127 + 34 - 59 + 119 ^ (0x32 ^ 0x53) << " ".length()) << " ".length();
        constants[106] = (0x81 ^ 0xa2) << " ".length() ^ (0x6c ^ 0x15);
        constants[107] = " ".length() << ("   ".length() << " ".length());
        constants[108] = ((0x58 ^ 0x7b) << (" ".length() << " ".length()) ^ 141 + 70 - 193 + 139) << (" ".length() << " ".length());
        constants[109] = 1 ^ 0x44;
    }

    /**
     * Plain int equality, used by the constructor's highWater check.
     */
    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * An inclusive comparison: a value equal to the threshold passes, so a lineNumber of exactly 8
     * already shows extraGroup.
     */
    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    /**
     * A strict comparison on the item count, so a form that already has three items is not
     * appended to again.
     */
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Compares identity, not equals. A different Command or Item object with the same label never
     * matches.
     */
    private static boolean isSameRef(Object left, Object right) {
        return left == right;
    }

    /**
     * Drops the table. Afterwards, building this form, saving, or changing the second group would
     * read a null array and throw NullPointerException until cinitclone rebuilds it; a non-save
     * command still works because that path never reads constants.
     */
    public static void clears() {
        constants = null;
    }
}
