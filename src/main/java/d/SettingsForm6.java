/*
 * Keeps a small set of shared static settings (one mode flag, three option flags and three integer
 * thresholds) and offers a form to edit them. Class initialization builds an integer table first
 * and then loads the settings from a named record. Every label, record name, array size and index
 * in the code is read from that table, so it must exist before anything else runs. The constructor
 * copies the statics into two choice groups and three text fields; the OK command parses them
 * back, stores them in the statics and writes them to the record in the same field order the
 * loader reads. matchesThreshold uses the stored values: with the mode flag on, a creature's
 * damage value picks a branch, and its anchorX as a rounded-down percentage of its anchorY is
 * compared with that branch's threshold.
 */
package d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * Acts as both the screen and its own command listener. Instance state is only the widgets and the
 * OK command; every setting lives in static fields, so matchesThreshold and saveSettings work
 * without any form existing.
 */
public class SettingsForm6
extends Form
implements CommandListener {
    /**
     * Kept so commandAction can recognise OK by reference. The second command added in the
     * constructor is not stored, so any command other than this object takes the
     * leave-without-saving path.
     */
    private Command okCommand;
    /**
     * These fields hold the thresholds as text. They are filled from the statics once, at
     * construction, and parsed with Integer.parseInt only when OK is chosen.
     */
    private TextField threshold1Field;
    private TextField threshold2Field;
    private TextField threshold3Field;
    /**
     * Its items map one to one, by index, onto checkedFirst, checkedSecond and checkedThird.
     */
    private ChoiceGroup optionsChoice;
    /**
     * Its selected index is turned into advancedMode when OK is chosen.
     */
    private ChoiceGroup modeChoice;
    /**
     * These flags are shared by every form instance and by matchesThreshold, where each one
     * enables one damage branch. The record loader and saver handle them in this order, after
     * advancedMode.
     */
    static boolean checkedFirst;
    static boolean checkedSecond;
    static boolean checkedThird;
    /**
     * Gate for the whole of matchesThreshold: while it is false, no branch is tested.
     */
    static boolean advancedMode;
    /**
     * Inclusive upper bounds for the percentage computed in matchesThreshold, one per damage
     * branch. cinitclone seeds them from table entry 0 before stored values are loaded over them.
     */
    static int threshold1;
    static int threshold2;
    static int threshold3;
    /**
     * Built by initConstants and read for sizes, indices and byte values by most methods here. It
     * is null after clears.
     */
    private static int[] constants;

    /**
     * Sets up class state in a fixed order. The table must come first, because both the threshold
     * defaults and loadSettings index it. The defaults are written next, so a missing record still
     * leaves defined thresholds. This is also the way to rebuild state after clears.
     */
    public static void cinitclone() {
        initConstants();
        threshold1 = constants[0];
        threshold2 = constants[0];
        threshold3 = constants[0];
        // Runs last, so stored values overwrite the defaults just set. When no record exists, the
        // defaults stay.
        loadSettings();
    }

    /**
     * Builds the whole form from the current static settings, which it only reads. A form that is
     * already open will not show later changes to the statics; commandAction is the only place the
     * form writes them back.
     */
    public SettingsForm6() {
        // The title comes from the static helper titleBytes, because a constructor can run code
        // before the super call only inside that call's arguments.
        super(StringDecoder.bytesToString(SettingsForm6.titleBytes()));
        // Every label in this class is made the same way: a byte array whose length, slot indices
        // and byte values all come from the table, decoded by StringDecoder.bytesToString. Editing
        // a label means editing those table entries. Each index must stay below the array length,
        // or construction throws ArrayIndexOutOfBoundsException.
        byte[] modeLabelBytes = new byte[constants[23]];
        modeLabelBytes[constants[0]] = (byte) constants[0];
        modeLabelBytes[constants[2]] = (byte) constants[24];
        modeLabelBytes[constants[4]] = (byte) constants[0];
        modeLabelBytes[constants[5]] = (byte) constants[25];
        modeLabelBytes[constants[7]] = (byte) constants[0];
        modeLabelBytes[constants[8]] = (byte) constants[26];
        modeLabelBytes[constants[10]] = (byte) constants[0];
        modeLabelBytes[constants[11]] = (byte) constants[27];
        modeLabelBytes[constants[13]] = (byte) constants[0];
        modeLabelBytes[constants[14]] = (byte) constants[12];
        modeLabelBytes[constants[16]] = (byte) constants[0];
        modeLabelBytes[constants[18]] = (byte) constants[28];
        modeLabelBytes[constants[20]] = (byte) constants[0];
        modeLabelBytes[constants[21]] = (byte) constants[29];
        modeLabelBytes[constants[1]] = (byte) constants[0];
        modeLabelBytes[constants[30]] = (byte) constants[31];
        String modeLabel = StringDecoder.bytesToString(modeLabelBytes);
        // Passed as the ChoiceGroup type argument and, like every other number here, read from the
        // table.
        int modeType = constants[2];
        // Sized from the table to hold the items placed at modeIndex0 and modeIndex1.
        String[] modeItems = new String[constants[4]];
        int modeIndex0 = constants[0];
        byte[] modeItem0Bytes = new byte[constants[10]];
        modeItem0Bytes[constants[0]] = (byte) constants[0];
        modeItem0Bytes[constants[2]] = (byte) constants[32];
        modeItem0Bytes[constants[4]] = (byte) constants[17];
        modeItem0Bytes[constants[5]] = (byte) constants[33];
        modeItem0Bytes[constants[7]] = (byte) constants[0];
        modeItem0Bytes[constants[8]] = (byte) constants[22];
        modeItems[modeIndex0] = StringDecoder.bytesToString(modeItem0Bytes);
        int modeIndex1 = constants[2];
        byte[] modeItem1Bytes = new byte[constants[10]];
        modeItem1Bytes[constants[0]] = (byte) constants[0];
        modeItem1Bytes[constants[2]] = (byte) constants[34];
        modeItem1Bytes[constants[4]] = (byte) constants[17];
        modeItem1Bytes[constants[5]] = (byte) constants[35];
        modeItem1Bytes[constants[7]] = (byte) constants[0];
        modeItem1Bytes[constants[8]] = (byte) constants[22];
        modeItems[modeIndex1] = StringDecoder.bytesToString(modeItem1Bytes);
        // The assignment inside append keeps the reference, so commandAction can read the selected
        // index later.
        append(this.modeChoice = new ChoiceGroup(modeLabel, modeType, modeItems, null));
        byte[] optionsLabelBytes = new byte[constants[36]];
        optionsLabelBytes[constants[0]] = (byte) constants[0];
        optionsLabelBytes[constants[2]] = (byte) constants[37];
        optionsLabelBytes[constants[4]] = (byte) constants[0];
        optionsLabelBytes[constants[5]] = (byte) constants[38];
        optionsLabelBytes[constants[7]] = (byte) constants[17];
        optionsLabelBytes[constants[8]] = (byte) constants[39];
        optionsLabelBytes[constants[10]] = (byte) constants[0];
        optionsLabelBytes[constants[11]] = (byte) constants[9];
        optionsLabelBytes[constants[13]] = (byte) constants[0];
        optionsLabelBytes[constants[14]] = (byte) constants[12];
        optionsLabelBytes[constants[16]] = (byte) constants[0];
        optionsLabelBytes[constants[18]] = (byte) constants[40];
        optionsLabelBytes[constants[20]] = (byte) constants[0];
        optionsLabelBytes[constants[21]] = (byte) constants[41];
        optionsLabelBytes[constants[1]] = (byte) constants[0];
        optionsLabelBytes[constants[30]] = (byte) constants[42];
        optionsLabelBytes[constants[23]] = (byte) constants[0];
        optionsLabelBytes[constants[15]] = (byte) constants[9];
        String optionsLabel = StringDecoder.bytesToString(optionsLabelBytes);
        // The option group takes its own type entry from the table. Its items are set one by one,
        // by index, at the end of the constructor.
        int optionsType = constants[4];
        // One item per option flag. An item's index here is the same index later passed to
        // setSelectedIndex and isSelected for that flag.
        String[] optionItems = new String[constants[5]];
        int optionIndex0 = constants[0];
        byte[] option0Bytes = new byte[constants[20]];
        option0Bytes[constants[0]] = (byte) constants[0];
        option0Bytes[constants[2]] = (byte) constants[34];
        option0Bytes[constants[4]] = (byte) constants[0];
        option0Bytes[constants[5]] = (byte) constants[27];
        option0Bytes[constants[7]] = (byte) constants[2];
        option0Bytes[constants[8]] = (byte) constants[43];
        option0Bytes[constants[10]] = (byte) constants[17];
        option0Bytes[constants[11]] = (byte) constants[44];
        option0Bytes[constants[13]] = (byte) constants[0];
        option0Bytes[constants[14]] = (byte) constants[31];
        option0Bytes[constants[16]] = (byte) constants[0];
        option0Bytes[constants[18]] = (byte) constants[45];
        optionItems[optionIndex0] = StringDecoder.bytesToString(option0Bytes);
        int optionIndex1 = constants[2];
        byte[] option1Bytes = new byte[constants[23]];
        option1Bytes[constants[0]] = (byte) constants[0];
        option1Bytes[constants[2]] = (byte) constants[34];
        option1Bytes[constants[4]] = (byte) constants[0];
        option1Bytes[constants[5]] = (byte) constants[9];
        option1Bytes[constants[7]] = (byte) constants[0];
        option1Bytes[constants[8]] = (byte) constants[31];
        option1Bytes[constants[10]] = (byte) constants[0];
        option1Bytes[constants[11]] = (byte) constants[27];
        option1Bytes[constants[13]] = (byte) constants[0];
        option1Bytes[constants[14]] = (byte) constants[12];
        option1Bytes[constants[16]] = (byte) constants[0];
        option1Bytes[constants[18]] = (byte) constants[46];
        option1Bytes[constants[20]] = (byte) constants[0];
        option1Bytes[constants[21]] = (byte) constants[31];
        option1Bytes[constants[1]] = (byte) constants[0];
        option1Bytes[constants[30]] = (byte) constants[27];
        optionItems[optionIndex1] = StringDecoder.bytesToString(option1Bytes);
        int optionIndex2 = constants[4];
        byte[] option2Bytes = new byte[constants[23]];
        option2Bytes[constants[0]] = (byte) constants[0];
        option2Bytes[constants[2]] = (byte) constants[34];
        option2Bytes[constants[4]] = (byte) constants[0];
        option2Bytes[constants[5]] = (byte) constants[27];
        option2Bytes[constants[7]] = (byte) constants[17];
        option2Bytes[constants[8]] = (byte) constants[47];
        option2Bytes[constants[10]] = (byte) constants[0];
        option2Bytes[constants[11]] = (byte) constants[12];
        option2Bytes[constants[13]] = (byte) constants[0];
        option2Bytes[constants[14]] = (byte) constants[48];
        option2Bytes[constants[16]] = (byte) constants[2];
        option2Bytes[constants[18]] = (byte) constants[49];
        option2Bytes[constants[20]] = (byte) constants[0];
        option2Bytes[constants[21]] = (byte) constants[31];
        option2Bytes[constants[1]] = (byte) constants[0];
        option2Bytes[constants[30]] = (byte) constants[27];
        optionItems[optionIndex2] = StringDecoder.bytesToString(option2Bytes);
        append(this.optionsChoice = new ChoiceGroup(optionsLabel, optionsType, optionItems, null));
        byte[] threshold1LabelBytes = new byte[constants[12]];
        threshold1LabelBytes[constants[0]] = (byte) constants[0];
        threshold1LabelBytes[constants[2]] = (byte) constants[50];
        threshold1LabelBytes[constants[4]] = (byte) constants[0];
        threshold1LabelBytes[constants[5]] = (byte) constants[12];
        threshold1LabelBytes[constants[7]] = (byte) constants[0];
        threshold1LabelBytes[constants[8]] = (byte) constants[51];
        threshold1LabelBytes[constants[10]] = (byte) constants[0];
        threshold1LabelBytes[constants[11]] = (byte) constants[52];
        threshold1LabelBytes[constants[13]] = (byte) constants[0];
        threshold1LabelBytes[constants[14]] = (byte) constants[12];
        threshold1LabelBytes[constants[16]] = (byte) constants[0];
        threshold1LabelBytes[constants[18]] = (byte) constants[53];
        threshold1LabelBytes[constants[20]] = (byte) constants[0];
        threshold1LabelBytes[constants[21]] = (byte) constants[41];
        threshold1LabelBytes[constants[1]] = (byte) constants[0];
        threshold1LabelBytes[constants[30]] = (byte) constants[42];
        threshold1LabelBytes[constants[23]] = (byte) constants[0];
        threshold1LabelBytes[constants[15]] = (byte) constants[9];
        threshold1LabelBytes[constants[36]] = (byte) constants[0];
        threshold1LabelBytes[constants[54]] = (byte) constants[12];
        threshold1LabelBytes[constants[55]] = (byte) constants[0];
        threshold1LabelBytes[constants[56]] = (byte) constants[34];
        threshold1LabelBytes[constants[57]] = (byte) constants[0];
        threshold1LabelBytes[constants[58]] = (byte) constants[27];
        threshold1LabelBytes[constants[59]] = (byte) constants[2];
        threshold1LabelBytes[constants[60]] = (byte) constants[43];
        threshold1LabelBytes[constants[61]] = (byte) constants[17];
        threshold1LabelBytes[constants[62]] = (byte) constants[44];
        threshold1LabelBytes[constants[63]] = (byte) constants[0];
        threshold1LabelBytes[constants[64]] = (byte) constants[31];
        threshold1LabelBytes[constants[17]] = (byte) constants[0];
        threshold1LabelBytes[constants[65]] = (byte) constants[45];
        // Each threshold field starts with the decimal text of its static value. The maximum size
        // and constraints arguments are the same two table entries for all three fields, so the
        // thresholds share one set of input limits.
        append(this.threshold1Field = new TextField(StringDecoder.bytesToString(threshold1LabelBytes), String.valueOf(threshold1), constants[14], constants[4]));
        byte[] threshold2LabelBytes = new byte[constants[61]];
        threshold2LabelBytes[constants[0]] = (byte) constants[0];
        threshold2LabelBytes[constants[2]] = (byte) constants[50];
        threshold2LabelBytes[constants[4]] = (byte) constants[0];
        threshold2LabelBytes[constants[5]] = (byte) constants[12];
        threshold2LabelBytes[constants[7]] = (byte) constants[0];
        threshold2LabelBytes[constants[8]] = (byte) constants[51];
        threshold2LabelBytes[constants[10]] = (byte) constants[0];
        threshold2LabelBytes[constants[11]] = (byte) constants[52];
        threshold2LabelBytes[constants[13]] = (byte) constants[0];
        threshold2LabelBytes[constants[14]] = (byte) constants[12];
        threshold2LabelBytes[constants[16]] = (byte) constants[0];
        threshold2LabelBytes[constants[18]] = (byte) constants[34];
        threshold2LabelBytes[constants[20]] = (byte) constants[0];
        threshold2LabelBytes[constants[21]] = (byte) constants[9];
        threshold2LabelBytes[constants[1]] = (byte) constants[0];
        threshold2LabelBytes[constants[30]] = (byte) constants[31];
        threshold2LabelBytes[constants[23]] = (byte) constants[0];
        threshold2LabelBytes[constants[15]] = (byte) constants[27];
        threshold2LabelBytes[constants[36]] = (byte) constants[0];
        threshold2LabelBytes[constants[54]] = (byte) constants[12];
        threshold2LabelBytes[constants[55]] = (byte) constants[0];
        threshold2LabelBytes[constants[56]] = (byte) constants[66];
        threshold2LabelBytes[constants[57]] = (byte) constants[0];
        threshold2LabelBytes[constants[58]] = (byte) constants[31];
        threshold2LabelBytes[constants[59]] = (byte) constants[0];
        threshold2LabelBytes[constants[60]] = (byte) constants[27];
        // Built like the first field; only the label and the initial value differ.
        append(this.threshold2Field = new TextField(StringDecoder.bytesToString(threshold2LabelBytes), String.valueOf(threshold2), constants[14], constants[4]));
        byte[] threshold3LabelBytes = new byte[constants[61]];
        threshold3LabelBytes[constants[0]] = (byte) constants[0];
        threshold3LabelBytes[constants[2]] = (byte) constants[50];
        threshold3LabelBytes[constants[4]] = (byte) constants[0];
        threshold3LabelBytes[constants[5]] = (byte) constants[12];
        threshold3LabelBytes[constants[7]] = (byte) constants[0];
        threshold3LabelBytes[constants[8]] = (byte) constants[51];
        threshold3LabelBytes[constants[10]] = (byte) constants[0];
        threshold3LabelBytes[constants[11]] = (byte) constants[52];
        threshold3LabelBytes[constants[13]] = (byte) constants[0];
        threshold3LabelBytes[constants[14]] = (byte) constants[12];
        threshold3LabelBytes[constants[16]] = (byte) constants[0];
        threshold3LabelBytes[constants[18]] = (byte) constants[34];
        threshold3LabelBytes[constants[20]] = (byte) constants[0];
        threshold3LabelBytes[constants[21]] = (byte) constants[27];
        threshold3LabelBytes[constants[1]] = (byte) constants[17];
        threshold3LabelBytes[constants[30]] = (byte) constants[47];
        threshold3LabelBytes[constants[23]] = (byte) constants[0];
        threshold3LabelBytes[constants[15]] = (byte) constants[12];
        threshold3LabelBytes[constants[36]] = (byte) constants[0];
        threshold3LabelBytes[constants[54]] = (byte) constants[37];
        threshold3LabelBytes[constants[55]] = (byte) constants[2];
        threshold3LabelBytes[constants[56]] = (byte) constants[49];
        threshold3LabelBytes[constants[57]] = (byte) constants[0];
        threshold3LabelBytes[constants[58]] = (byte) constants[31];
        threshold3LabelBytes[constants[59]] = (byte) constants[0];
        threshold3LabelBytes[constants[60]] = (byte) constants[27];
        append(this.threshold3Field = new TextField(StringDecoder.bytesToString(threshold3LabelBytes), String.valueOf(threshold3), constants[14], constants[4]));
        byte[] okLabelBytes = new byte[constants[13]];
        okLabelBytes[constants[0]] = (byte) constants[0];
        okLabelBytes[constants[2]] = (byte) constants[67];
        okLabelBytes[constants[4]] = (byte) constants[0];
        okLabelBytes[constants[5]] = (byte) constants[46];
        okLabelBytes[constants[7]] = (byte) constants[0];
        okLabelBytes[constants[8]] = (byte) constants[68];
        okLabelBytes[constants[10]] = (byte) constants[0];
        okLabelBytes[constants[11]] = (byte) constants[69];
        // Label, command type and priority all come from the table. This is the only command kept
        // in a field.
        addCommand(this.okCommand = new Command(StringDecoder.bytesToString(okLabelBytes), constants[7], constants[0]));
        byte[] exitLabelBytes = new byte[constants[20]];
        exitLabelBytes[constants[0]] = (byte) constants[0];
        exitLabelBytes[constants[2]] = (byte) constants[3];
        exitLabelBytes[constants[4]] = (byte) constants[0];
        exitLabelBytes[constants[5]] = (byte) constants[46];
        exitLabelBytes[constants[7]] = (byte) constants[0];
        exitLabelBytes[constants[8]] = (byte) constants[31];
        exitLabelBytes[constants[10]] = (byte) constants[0];
        exitLabelBytes[constants[11]] = (byte) constants[26];
        exitLabelBytes[constants[13]] = (byte) constants[0];
        exitLabelBytes[constants[14]] = (byte) constants[69];
        exitLabelBytes[constants[16]] = (byte) constants[0];
        exitLabelBytes[constants[18]] = (byte) constants[48];
        // Not stored, so in commandAction it fails the reference test against okCommand and only
        // returns to the game canvas.
        addCommand(new Command(StringDecoder.bytesToString(exitLabelBytes), constants[11], constants[0]));
        // Registered after both commands exist, so every command on this form reaches
        // commandAction.
        this.setCommandListener(this);
        ChoiceGroup choice = this.modeChoice;
        // Index 0 of the mode choice stands for advanced mode being on.
        int selectedMode;
        // isNonZero(advancedMode ? 1 : 0) is just advancedMode; the branch picks the mode index
        // the form opens with.
        if (SettingsForm6.isNonZero(advancedMode ? 1 : 0)) {
            selectedMode = constants[0];
        } else {
            selectedMode = constants[2];
        }
        // The mode choice gets the index chosen above. The option choice then gets one flag per
        // index, in the same index order commandAction reads back with isSelected.
        choice.setSelectedIndex(selectedMode, constants[2] != 0);
        this.optionsChoice.setSelectedIndex(constants[0], checkedFirst);
        this.optionsChoice.setSelectedIndex(constants[2], checkedSecond);
        this.optionsChoice.setSelectedIndex(constants[4], checkedThird);
    }

    /**
     * Returns a fresh title byte array on each call. Like the other label builders, it reads the
     * table, so it cannot run after clears.
     */
    private static byte[] titleBytes() {
        byte[] arrby = new byte[constants[1]];
        arrby[constants[0]] = (byte) constants[0];
        arrby[constants[2]] = (byte) constants[3];
        arrby[constants[4]] = (byte) constants[0];
        arrby[constants[5]] = (byte) constants[6];
        arrby[constants[7]] = (byte) constants[0];
        arrby[constants[8]] = (byte) constants[9];
        arrby[constants[10]] = (byte) constants[0];
        arrby[constants[11]] = (byte) constants[12];
        arrby[constants[13]] = (byte) constants[2];
        arrby[constants[14]] = (byte) constants[15];
        arrby[constants[16]] = (byte) constants[17];
        arrby[constants[18]] = (byte) constants[19];
        arrby[constants[20]] = (byte) constants[0];
        arrby[constants[21]] = (byte) constants[22];
        return arrby;
    }

    /**
     * Reads settings from the record whose name is decoded from the byte table below and, on
     * success, overwrites the static fields.
     */
    static void loadSettings() {
        byte[] bytes = new byte[constants[59]];
        bytes[constants[0]] = (byte) constants[0];
        bytes[constants[2]] = (byte) constants[52];
        bytes[constants[4]] = (byte) constants[0];
        bytes[constants[5]] = (byte) constants[27];
        bytes[constants[7]] = (byte) constants[0];
        bytes[constants[8]] = (byte) constants[38];
        bytes[constants[10]] = (byte) constants[0];
        bytes[constants[11]] = (byte) constants[31];
        bytes[constants[13]] = (byte) constants[0];
        bytes[constants[14]] = (byte) constants[45];
        bytes[constants[16]] = (byte) constants[0];
        bytes[constants[18]] = (byte) constants[24];
        bytes[constants[20]] = (byte) constants[0];
        bytes[constants[21]] = (byte) constants[9];
        bytes[constants[1]] = (byte) constants[0];
        bytes[constants[30]] = (byte) constants[26];
        bytes[constants[23]] = (byte) constants[0];
        bytes[constants[15]] = (byte) constants[27];
        bytes[constants[36]] = (byte) constants[0];
        bytes[constants[54]] = (byte) constants[70];
        bytes[constants[55]] = (byte) constants[0];
        bytes[constants[56]] = (byte) constants[69];
        bytes[constants[57]] = (byte) constants[0];
        bytes[constants[58]] = (byte) constants[31];
        byte[] bytes2;
        // A null from RecordStoreSync.loadRecord means there is no saved data; the whole read is
        // then skipped and the statics keep their values.
        if (SettingsForm6.isNotNull(bytes2 = RecordStoreSync.loadRecord(StringDecoder.bytesToString(bytes)))) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes2);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The reads must follow the write order of saveSettings exactly: four one-byte
                // booleans, then three four-byte big-endian ints, 16 bytes in all. A shorter
                // record makes a read throw. Fields assigned before the throw keep their new
                // values, and the rest keep their old ones.
                advancedMode = dataInputStream.readBoolean();
                checkedFirst = dataInputStream.readBoolean();
                checkedSecond = dataInputStream.readBoolean();
                checkedThird = dataInputStream.readBoolean();
                threshold1 = dataInputStream.readInt();
                threshold2 = dataInputStream.readInt();
                threshold3 = dataInputStream.readInt();
                dataInputStream.close();
                byteArrayInputStream.close();
            }
            catch (Exception exception) {
                // Failures are dropped without any message, so the caller cannot tell a partial
                // load from a full one.
                return;
            }
        }
    }

    /**
     * Serializes the statics into a byte array, stores it under the same record name loadSettings
     * uses, then logs a message through CommandProcessor.logMessage. It reads no widgets, so it
     * can persist values set anywhere in the program.
     */
    public static void saveSettings() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // This write order is the record format. Reordering or adding a field needs the same
            // change in loadSettings, or stored bytes will be read into the wrong fields, or a
            // read will run short and throw.
            dataOutputStream.writeBoolean(advancedMode);
            dataOutputStream.writeBoolean(checkedFirst);
            dataOutputStream.writeBoolean(checkedSecond);
            dataOutputStream.writeBoolean(checkedThird);
            dataOutputStream.writeInt(threshold1);
            dataOutputStream.writeInt(threshold2);
            dataOutputStream.writeInt(threshold3);
            // These name bytes must match the ones in loadSettings entry for entry, or the data is
            // written to a record the loader never reads.
            byte[] bytes = new byte[constants[59]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[2]] = (byte) constants[52];
            bytes[constants[4]] = (byte) constants[0];
            bytes[constants[5]] = (byte) constants[27];
            bytes[constants[7]] = (byte) constants[0];
            bytes[constants[8]] = (byte) constants[38];
            bytes[constants[10]] = (byte) constants[0];
            bytes[constants[11]] = (byte) constants[31];
            bytes[constants[13]] = (byte) constants[0];
            bytes[constants[14]] = (byte) constants[45];
            bytes[constants[16]] = (byte) constants[0];
            bytes[constants[18]] = (byte) constants[24];
            bytes[constants[20]] = (byte) constants[0];
            bytes[constants[21]] = (byte) constants[9];
            bytes[constants[1]] = (byte) constants[0];
            bytes[constants[30]] = (byte) constants[26];
            bytes[constants[23]] = (byte) constants[0];
            bytes[constants[15]] = (byte) constants[27];
            bytes[constants[36]] = (byte) constants[0];
            bytes[constants[54]] = (byte) constants[70];
            bytes[constants[55]] = (byte) constants[0];
            bytes[constants[56]] = (byte) constants[69];
            bytes[constants[57]] = (byte) constants[0];
            bytes[constants[58]] = (byte) constants[31];
            // The payload is the 16 bytes written above, taken from the buffer after the last
            // write.
            RecordStoreSync.saveRecord(StringDecoder.bytesToString(bytes), byteArrayOutputStream.toByteArray());
            dataOutputStream.flush();
            byteArrayOutputStream.flush();
            byte[] bytes2 = new byte[constants[71]];
            bytes2[constants[0]] = (byte) constants[0];
            bytes2[constants[2]] = (byte) constants[37];
            bytes2[constants[4]] = (byte) constants[2];
            bytes2[constants[5]] = (byte) constants[43];
            bytes2[constants[7]] = (byte) constants[0];
            bytes2[constants[8]] = (byte) constants[41];
            bytes2[constants[10]] = (byte) constants[0];
            bytes2[constants[11]] = (byte) constants[12];
            bytes2[constants[13]] = (byte) constants[0];
            bytes2[constants[14]] = (byte) constants[26];
            bytes2[constants[16]] = (byte) constants[0];
            bytes2[constants[18]] = (byte) constants[6];
            bytes2[constants[20]] = (byte) constants[0];
            bytes2[constants[21]] = (byte) constants[9];
            bytes2[constants[1]] = (byte) constants[0];
            bytes2[constants[30]] = (byte) constants[12];
            bytes2[constants[23]] = (byte) constants[2];
            bytes2[constants[15]] = (byte) constants[15];
            bytes2[constants[36]] = (byte) constants[17];
            bytes2[constants[54]] = (byte) constants[19];
            bytes2[constants[55]] = (byte) constants[0];
            bytes2[constants[56]] = (byte) constants[22];
            bytes2[constants[57]] = (byte) constants[0];
            bytes2[constants[58]] = (byte) constants[12];
            bytes2[constants[59]] = (byte) constants[0];
            bytes2[constants[60]] = (byte) constants[22];
            bytes2[constants[61]] = (byte) constants[0];
            bytes2[constants[62]] = (byte) constants[27];
            bytes2[constants[63]] = (byte) constants[0];
            bytes2[constants[64]] = (byte) constants[6];
            bytes2[constants[17]] = (byte) constants[0];
            bytes2[constants[65]] = (byte) constants[31];
            bytes2[constants[12]] = (byte) constants[0];
            bytes2[constants[72]] = (byte) constants[27];
            bytes2[constants[73]] = (byte) constants[0];
            bytes2[constants[74]] = (byte) constants[12];
            bytes2[constants[75]] = (byte) constants[0];
            bytes2[constants[50]] = (byte) constants[26];
            bytes2[constants[76]] = (byte) constants[0];
            bytes2[constants[77]] = (byte) constants[78];
            bytes2[constants[79]] = (byte) constants[0];
            bytes2[constants[49]] = (byte) constants[31];
            bytes2[constants[80]] = (byte) constants[0];
            bytes2[constants[81]] = (byte) constants[45];
            // The log text is decoded from a byte table like the labels. It is sent only when the
            // record call and both flushes returned without throwing.
            CommandProcessor.logMessage(StringDecoder.bytesToString(bytes2));
        }
        catch (Exception exception) {
            // An exception anywhere in the try skips the log message, and nothing is reported to
            // the caller. The in-memory statics are not touched here.
            return;
        }
    }

    @Override
    public void commandAction(Command command, Displayable displayable) {
        if (SettingsForm6.isSameRef(command, this.okCommand)) {
            try {
                // The thresholds are parsed first, so a NumberFormatException (empty text,
                // non-digits or values outside the int range) leaves every setting unchanged in
                // memory, and nothing is saved. No range check is applied, so a negative number is
                // accepted if the field allows one.
                int first = Integer.parseInt(this.threshold1Field.getString());
                int second = Integer.parseInt(this.threshold2Field.getString());
                int third = Integer.parseInt(this.threshold3Field.getString());
                int mode;
                // Only index 0 is tested; any other selected index takes the second table entry.
                if (SettingsForm6.isZero(this.modeChoice.getSelectedIndex())) {
                    mode = constants[2];
                } else {
                    mode = constants[0];
                }
                // Only the lowest bit of the chosen table entry becomes the flag. The two entries
                // used above must therefore mirror the index choice the constructor makes from
                // advancedMode, or reopening the form would not show the mode that was just
                // confirmed.
                advancedMode = (mode & 1) != 0;
                checkedFirst = this.optionsChoice.isSelected(constants[0]);
                checkedSecond = this.optionsChoice.isSelected(constants[2]);
                checkedThird = this.optionsChoice.isSelected(constants[4]);
                threshold1 = first;
                threshold2 = second;
                threshold3 = third;
                // Save failures are caught inside saveSettings and never reach the catch below.
                // The in-memory settings stay updated even when storing fails.
                SettingsForm6.saveSettings();
            }
            catch (Exception exception) {
                // After a failed parse, this leaves the same way as after success, with no
                // message. The screen change is needed here because the return skips the shared
                // call below.
                Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
                return;
            }
        }
        // Reached after a successful OK and for every other command.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Returns n as a whole percentage of n2, rounded toward negative infinity. For example, n=45
     * and n2=60 give 4500.0/60 = 75.0, so 75. n=1 and n2=3 give 33.33…, so 33. n=-1 and n2=3 give
     * -33.33…, so -34 rather than -33, because Math.floor is used instead of truncation.
     */
    public static int percentOf(int n, int n2) {
        // A zero or negative divisor is rejected with an IllegalArgumentException whose message is
        // decoded like the labels. Callers therefore never get a division by zero or a percentage
        // of a non-positive base.
        if (SettingsForm6.isNonPositive(n2)) {
            byte[] bytes = new byte[constants[82]];
            bytes[constants[0]] = (byte) constants[0];
            bytes[constants[2]] = (byte) constants[83];
            bytes[constants[4]] = (byte) constants[0];
            bytes[constants[5]] = (byte) constants[46];
            bytes[constants[7]] = (byte) constants[0];
            bytes[constants[8]] = (byte) constants[84];
            bytes[constants[10]] = (byte) constants[0];
            bytes[constants[11]] = (byte) constants[12];
            bytes[constants[13]] = (byte) constants[0];
            bytes[constants[14]] = (byte) constants[51];
            bytes[constants[16]] = (byte) constants[0];
            bytes[constants[18]] = (byte) constants[52];
            bytes[constants[20]] = (byte) constants[0];
            bytes[constants[21]] = (byte) constants[12];
            bytes[constants[1]] = (byte) constants[0];
            bytes[constants[30]] = (byte) constants[85];
            bytes[constants[23]] = (byte) constants[0];
            bytes[constants[15]] = (byte) constants[41];
            bytes[constants[36]] = (byte) constants[0];
            bytes[constants[54]] = (byte) constants[86];
            bytes[constants[55]] = (byte) constants[0];
            bytes[constants[56]] = (byte) constants[22];
            bytes[constants[57]] = (byte) constants[0];
            bytes[constants[58]] = (byte) constants[12];
            bytes[constants[59]] = (byte) constants[0];
            bytes[constants[60]] = (byte) constants[87];
            bytes[constants[61]] = (byte) constants[0];
            bytes[constants[62]] = (byte) constants[69];
            bytes[constants[63]] = (byte) constants[0];
            bytes[constants[64]] = (byte) constants[12];
            bytes[constants[17]] = (byte) constants[0];
            bytes[constants[65]] = (byte) constants[45];
            bytes[constants[12]] = (byte) constants[0];
            bytes[constants[72]] = (byte) constants[88];
            bytes[constants[73]] = (byte) constants[0];
            bytes[constants[74]] = (byte) constants[69];
            bytes[constants[75]] = (byte) constants[0];
            bytes[constants[50]] = (byte) constants[46];
            bytes[constants[76]] = (byte) constants[0];
            bytes[constants[77]] = (byte) constants[22];
            bytes[constants[79]] = (byte) constants[0];
            bytes[constants[49]] = (byte) constants[69];
            bytes[constants[80]] = (byte) constants[0];
            bytes[constants[81]] = (byte) constants[88];
            bytes[constants[71]] = (byte) constants[0];
            bytes[constants[89]] = (byte) constants[12];
            bytes[constants[90]] = (byte) constants[0];
            bytes[constants[91]] = (byte) constants[22];
            bytes[constants[92]] = (byte) constants[0];
            bytes[constants[93]] = (byte) constants[27];
            bytes[constants[94]] = (byte) constants[0];
            bytes[constants[95]] = (byte) constants[46];
            bytes[constants[96]] = (byte) constants[0];
            bytes[constants[97]] = (byte) constants[31];
            bytes[constants[98]] = (byte) constants[0];
            bytes[constants[99]] = (byte) constants[12];
            bytes[constants[100]] = (byte) constants[0];
            bytes[constants[101]] = (byte) constants[92];
            throw new IllegalArgumentException(StringDecoder.bytesToString(bytes));
        }
        // Multiplying by 100.0 works in double, so n*100 cannot overflow int. A quotient beyond
        // the int range, possible when n is large and n2 small, is clamped by the cast to
        // Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) Math.floor(n * 100.0 / n2);
    }

    /**
     * Decides, for one creature, whether its anchorX as a percentage of its anchorY is at or under
     * the threshold picked by its damage value. Each of the three branches needs a specific damage
     * value, its own enabled flag and its own threshold. The first branch that matches returns at
     * once.
     */
    public static boolean matchesThreshold(Creature monster) {
        // A null creature, or advancedMode off, skips every branch and goes straight to the
        // fall-through result.
        if (SettingsForm6.isNotNull(monster) && SettingsForm6.isNonZero(advancedMode ? 1 : 0)) {
            // The && chain short-circuits, so percentOf, which throws when anchorY is zero or
            // negative, runs only after damage and the flag already match. Example: damage 0,
            // checkedFirst on, anchorX 30 and anchorY 120 give 25, which passes when threshold1 is
            // 25 or more.
            if (SettingsForm6.isZero(monster.damage) && SettingsForm6.isNonZero(checkedFirst ? 1 : 0) && SettingsForm6.isLessOrEqual(SettingsForm6.percentOf(monster.anchorX, monster.anchorY), threshold1)) {
                return constants[2] != 0;
            }
            // The second and third branches compare damage with table entries 2 and 4 instead of a
            // literal, each with its own flag and threshold. A damage value that matches none of
            // the three never reaches percentOf.
            if (SettingsForm6.intEquals(monster.damage, constants[2]) && SettingsForm6.isNonZero(checkedSecond ? 1 : 0) && SettingsForm6.isLessOrEqual(SettingsForm6.percentOf(monster.anchorX, monster.anchorY), threshold2)) {
                return constants[2] != 0;
            }
            if (SettingsForm6.intEquals(monster.damage, constants[4]) && SettingsForm6.isNonZero(checkedThird ? 1 : 0) && SettingsForm6.isLessOrEqual(SettingsForm6.percentOf(monster.anchorX, monster.anchorY), threshold3)) {
                return constants[2] != 0;
            }
        }
        // Result for no match, a null creature or advancedMode off; every match returns the
        // entry-2 result instead. Even this path reads the table, so it needs the table to exist.
        return constants[0] != 0;
    }

    // Lookup table for the array sizes, indices and byte values used above.
    private static void initConstants() {
        // The table has 102 slots, and the highest index read anywhere in this class is 101, so a
        // new entry needs the size raised.
        constants = new int[102];
        // Each entry is a self-contained expression over literals, XORs, shifts and the lengths of
        // space strings. No entry reads another, so the order of these lines does not matter.
        constants[0] = "   ".length() << (9 ^ 0xc) & ~("   ".length() << (6 ^ 3));
        constants[1] = (0xbb ^ 0xb2 ^ (0x46 ^ 0x41) << " ".length()) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x5d ^ 0x1e;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0x81 ^ 0xa1);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x45 ^ 0x32 ^ (0xfb ^ 0xc2) << " ".length();
        constants[9] = 0x1f ^ 0x76;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 136 + 143 - 170 + 86 ^ (5 ^ 0x34) << (" ".length() << " ".length());
        constants[12] = " ".length() << (0x5e ^ 0x4b ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[13] = " ".length() << "   ".length();
        constants[14] = 107 + 124 - 230 + 146 ^ (0x56 ^ 0x1b) << " ".length();
        constants[15] = (0xe0 ^ 0xc3) << " ".length() ^ (0x90 ^ 0xc7);
        constants[16] = ((0x21 ^ 0x72) << " ".length() ^ 73 + 135 - 177 + 132) << " ".length();
        constants[17] = (0x9c ^ 0x93) << " ".length();
        constants[18] = 7 ^ 0xc;
        constants[19] = -(1 ^ 0x48);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x5c ^ 0x51;
        constants[22] = ((0x4a ^ 0x11) << " ".length() ^ 123 + 16 - -7 + 25) << (" ".length() << " ".length());
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = (0x4d ^ 0x46) << (" ".length() << " ".length()) ^ (0x46 ^ 0x21);
        constants[25] = -(0x7a ^ 0x75 ^ (0x7a ^ 0x7d) << (" ".length() << " ".length()));
        constants[26] = 0xd1 ^ 0xb2;
        constants[27] = (0xb1 ^ 0xa0 ^ (4 ^ 3) << (" ".length() << " ".length())) << "   ".length();
        constants[28] = (0x5f ^ 0x66) << " ".length() ^ (0x4e ^ 0x45);
        constants[29] = -(0x1f ^ 9);
        constants[30] = 0x46 ^ 0x51 ^ "   ".length() << "   ".length();
        constants[31] = (0x1c ^ 0x2b) << " ".length();
        constants[32] = (101 + 124 - 165 + 99 ^ (0x70 ^ 0x2f) << " ".length()) << " ".length();
        constants[33] = -(14 + 122 - 1 + 110 ^ (0xcf ^ 0x9c) << " ".length());
        constants[34] = (98 + 40 - 108 + 113 ^ (0xf9 ^ 0xb4) << " ".length()) << (" ".length() << " ".length());
        constants[35] = -(0x2a ^ 0x7b);
        constants[36] = (7 ^ 0x22 ^ (0xb6 ^ 0xbd) << (" ".length() << " ".length())) << " ".length();
        constants[37] = (0x33 ^ 0x20) << (" ".length() << " ".length());
        constants[38] = 0xf3 ^ 0x9c;
        constants[39] = -(0xda ^ 0x85);
        constants[40] = (0x65 ^ 0x48) << (" ".length() << " ".length()) ^ 166 + 196 - 208 + 43;
        constants[41] = 0x62 ^ 0x17;
        constants[42] = -((0xde ^ 0xc7) << (" ".length() << " ".length()) ^ (0xdc ^ 0xa7));
        constants[43] = -(0x14 ^ 0x44);
        constants[44] = -((0x86 ^ 0x8d) << "   ".length() ^ (0 ^ 0x7b));
        constants[45] = 18 + 156 - -56 + 23 ^ (0x15 ^ 0x58) << " ".length();
        constants[46] = 0x77 ^ 0x16;
        constants[47] = -(0x15 ^ 0x5a ^ (0x95 ^ 0xbe) << " ".length());
        constants[48] = (0xa3 ^ 0xb8) << (" ".length() << " ".length());
        constants[49] = 0xa0 ^ 0x89;
        constants[50] = " ".length() << " ".length() ^ (1 ^ 0x26);
        constants[51] = ((0x86 ^ 0x93) << (" ".length() << " ".length()) ^ (0x7b ^ 0x26)) << "   ".length();
        constants[52] = (0xba ^ 0xbf) << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 0xf ^ 0x1c ^ (0x7a ^ 0x5b) << " ".length();
        constants[54] = 0xb3 ^ 0xa0;
        constants[55] = (0xb3 ^ 0xb6) << (" ".length() << " ".length());
        constants[56] = 0x55 ^ 0xe ^ (0x55 ^ 0x72) << " ".length();
        constants[57] = (0x55 ^ 0x5e) << " ".length();
        constants[58] = 0x81 ^ 0x96;
        constants[59] = "   ".length() << "   ".length();
        constants[60] = 0x64 ^ 0x7d;
        constants[61] = (0xd ^ 0) << " ".length();
        constants[62] = (0xa7 ^ 0x8c) << " ".length() ^ (0x3d ^ 0x70);
        constants[63] = (0x6f ^ 0x68) << (" ".length() << " ".length());
        constants[64] = 0x76 ^ 5 ^ (0x10 ^ 0x27) << " ".length();
        constants[65] = 0x6a ^ 0x25 ^ (0x68 ^ 0x6d) << (" ".length() << (" ".length() << " ".length()));
        constants[66] = (0x31 ^ 0xc) << (" ".length() << " ".length()) ^ 135 + 28 - 109 + 127;
        constants[67] = 78 + 78 - 119 + 114 ^ (0xa ^ 0x3b) << (" ".length() << " ".length());
        constants[68] = (0x75 ^ 0x4e) << " ".length();
        constants[69] = 0xf9 ^ 0x9c;
        constants[70] = 140 + 194 - 251 + 128 ^ (0xd9 ^ 0x9c) << " ".length();
        constants[71] = (0x91 ^ 0x9a) << (" ".length() << " ".length());
        constants[72] = 0x7f ^ 0x5e;
        constants[73] = ((4 ^ 0x2d) << (" ".length() << " ".length()) ^ 111 + 42 - 3 + 31) << " ".length();
        constants[74] = 0x49 ^ 0x6a;
        constants[75] = (0xf ^ 6) << (" ".length() << " ".length());
        constants[76] = (0xab ^ 0xb8) << " ".length();
        constants[77] = 0x50 ^ 0x77;
        constants[78] = -(46 + 163 - 113 + 69 ^ 139 + 15 - 129 + 144);
        constants[79] = (0xc4 ^ 0xc1) << "   ".length();
        constants[80] = (0xb3 ^ 0xa6) << " ".length();
        constants[81] = (0x2d ^ 0x1e) << " ".length() ^ (0xc2 ^ 0x8f);
        constants[82] = (178 + 38 - 158 + 133 ^ (0x37 ^ 0x66) << " ".length()) << " ".length();
        constants[83] = (0xa0 ^ 0xab) << "   ".length() ^ (0x74 ^ 0x61);
        constants[84] = (0x13 ^ 0x1c) << "   ".length();
        constants[85] = (0x91 ^ 0xa2) << (" ".length() << " ".length()) ^ 62 + 86 - 91 + 104;
        constants[86] = 0x28 ^ 0x5b;
        constants[87] = ((0x9b ^ 0xb0) << " ".length() ^ (0x24 ^ 0x43)) << " ".length();
        constants[88] = ((0x67 ^ 0x76) << "   ".length() ^ 39 + 20 - 13 + 131) << " ".length();
        constants[89] = (0xc9 ^ 0xc0) << (" ".length() << " ".length()) ^ (0x99 ^ 0x90);
        constants[90] = (" ".length() << (" ".length() << " ".length()) ^ (0x26 ^ 0x35)) << " ".length();
        constants[91] = 0x1d ^ 0x32;
        constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[93] = 94 + 117 - 138 + 172 ^ (0x4b ^ 0x7a) << (" ".length() << " ".length());
        constants[94] = (19 + 112 - 14 + 50 ^ (0x9c ^ 0xc3) << " ".length()) << " ".length();
        constants[95] = 0x8b ^ 0xb8;
        constants[96] = (0x64 ^ 0x69) << (" ".length() << " ".length());
        constants[97] = 0x80 ^ 0xb5;
        constants[98] = (123 + 65 - 80 + 73 ^ (0xf9 ^ 0xae) << " ".length()) << " ".length();
        constants[99] = 0xf6 ^ 0xc1;
        constants[100] = (0xa5 ^ 0xa2) << "   ".length();
        constants[101] = (0x24 ^ 0x2b) << "   ".length() ^ (0x5a ^ 0x1b);
    }

    /**
     * This predicate and those after it each wrap one primitive comparison. Boolean fields reach
     * isNonZero as 1 or 0 through the conditional operator, so isNonZero(flag ? 1 : 0) equals
     * flag.
     */
    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Compares identity, not equals, so only the exact okCommand object counts as OK.
     */
    private static boolean isSameRef(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * True for zero as well as for negatives; percentOf relies on this to reject both.
     */
    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    static {
        // Runs once when the class is first initialized. Registration with Static comes first;
        // then cinitclone builds the table and loads saved settings before any constructor or
        // other static method of this class runs.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * Resets every setting to false or 0 and drops the table. The thresholds become the literal 0
     * here, not the table's default entry. After this, the constructor, loadSettings,
     * saveSettings, the OK path of commandAction, every call of matchesThreshold and the error
     * path of percentOf all read the table, so cinitclone must run again before any of them is
     * used.
     */
    public static void clears() {
        checkedFirst = false;
        checkedSecond = false;
        checkedThird = false;
        advancedMode = false;
        threshold1 = 0;
        threshold2 = 0;
        threshold3 = 0;
        constants = null;
    }
}
