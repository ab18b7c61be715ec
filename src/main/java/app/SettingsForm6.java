/*
 * Shows a settings screen and keeps the chosen values in static fields that the rest of the
 * package reads. Class initialization builds the shared integer table, zeroes the thresholds and
 * loads the stored record, so the values exist before any form is built. The constructor copies
 * those statics into a two-option exclusive group, a three-option multiple group and three numeric
 * text fields. On the OK command, commandAction copies them back and saveSettings writes them to
 * the record store, and both branches then return the display to GameCanvas.instance.
 * matchesThreshold combines the mode, the flags and the thresholds with percentOf to test an
 * Actor.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * The form is its own CommandListener, and every setting lives in a static field, so all instances
 * share one copy of the values and only the controls belong to each instance.
 */
public class SettingsForm6 extends Form implements CommandListener {

    /**
     * Kept so commandAction can recognise the confirm command by identity; the second command is
     * never stored, so it always reaches the else branch.
     */
    private Command okCommand;

    /**
     * The groups and text fields are filled from the statics once in the constructor and read back
     * only in commandAction when OK is pressed.
     */
    private ChoiceGroup optionsChoice;
    /**
     * Index 0 of this exclusive group stands for advancedMode true and index 1 for false, both
     * when the constructor selects it and when commandAction reads it back.
     */
    private ChoiceGroup modeChoice;
    /**
     * The text of each threshold field reaches the matching static only through Integer.parseInt
     * in commandAction.
     */
    private TextField threshold1Field;
    private TextField threshold2Field;
    private TextField threshold3Field;

    /**
     * Flags for the three options of optionsChoice, in option order; they are package-private so
     * other classes in app can read them, and matchesThreshold pairs each one with the threshold
     * of the same number.
     */
    static boolean checkedFirst;
    static boolean checkedSecond;
    static boolean checkedThird;

    /**
     * Gates matchesThreshold entirely: while it is false, that method returns false for every
     * target.
     */
    static boolean advancedMode;
    /**
     * Compared against a floored percentage, so values roughly in 0..100 are the meaningful ones,
     * but any int that Integer.parseInt accepts is stored, negatives included.
     */
    static int threshold1, threshold2, threshold3;


    /**
     * Shared table of small ints used as array lengths, array positions and byte values for every
     * label table. It is null until initConstants runs and becomes null again after clears.
     */
    private static int[] constants;

    static {
        Static.regClass(62);
        cinitclone();
    }

    /**
     * Public so the setup can be run again. Only the thresholds are reset here; the four booleans
     * keep what they hold, so they are false on the first load but keep their current values on a
     * rerun when no record exists.
     */
    public static void cinitclone() {
        // Must come first: every byte table in the class, including the key that loadSettings
        // decodes, indexes this table.
        initConstants();
        threshold2 = 0;
        threshold3 = 0;
        threshold1 = 0;
        // A stored record that is present and fully readable overwrites the zeroed thresholds and
        // the flags.
        loadSettings();
    }

    /**
     * Static so its result can be the argument of the super call, which must be the constructor's
     * first statement and cannot use instance members; each call allocates a fresh array.
     */
    private static byte[] buildTitleBytes() {
        // The array length, each position and each byte value all come from the table; the
        // constructor passes the result to StringCipher.decode.
        byte[] bytes = new byte[constants[1]];
        bytes[constants[0]] = (byte) constants[0];
        bytes[constants[2]] = (byte) constants[3];
        bytes[constants[4]] = (byte) constants[0];
        bytes[constants[5]] = (byte) constants[6];
        bytes[constants[7]] = (byte) constants[0];
        bytes[constants[8]] = (byte) constants[9];
        bytes[constants[10]] = (byte) constants[0];
        bytes[constants[11]] = (byte) constants[12];
        bytes[constants[13]] = (byte) constants[2];
        bytes[constants[14]] = (byte) constants[15];
        bytes[constants[16]] = (byte) constants[17];
        bytes[constants[18]] = (byte) constants[19];
        bytes[constants[20]] = (byte) constants[0];
        bytes[constants[21]] = (byte) constants[22];
        return bytes;
    }

    /**
     * Items are appended in a fixed order, mode group, option group, then the three threshold
     * fields, and that is the order they appear on the form; selections are applied last, once
     * both groups exist.
     */
    public SettingsForm6() {
        // The title comes from a byte table decoded by StringCipher.
        super(StringCipher.decode(buildTitleBytes()));

        // переключатель режима (один вариант из двух)
        String name;
        // Each label follows the same pattern: allocate a byte array whose length and positions
        // come from the table, fill it, then pass it to StringCipher.decode.
        byte[] nameBytes;
        nameBytes = new byte[constants[23]];
        nameBytes[constants[0]] = (byte) constants[0];
        nameBytes[constants[2]] = (byte) constants[24];
        nameBytes[constants[4]] = (byte) constants[0];
        nameBytes[constants[5]] = (byte) constants[25];
        nameBytes[constants[7]] = (byte) constants[0];
        nameBytes[constants[8]] = (byte) constants[26];
        nameBytes[constants[10]] = (byte) constants[0];
        nameBytes[constants[11]] = (byte) constants[27];
        nameBytes[constants[13]] = (byte) constants[0];
        nameBytes[constants[14]] = (byte) constants[12];
        nameBytes[constants[16]] = (byte) constants[0];
        nameBytes[constants[18]] = (byte) constants[28];
        nameBytes[constants[20]] = (byte) constants[0];
        nameBytes[constants[21]] = (byte) constants[29];
        nameBytes[constants[1]] = (byte) constants[0];
        nameBytes[constants[30]] = (byte) constants[31];
        // The single name variable is reused for every label, because each label is consumed by
        // its item's constructor before the next one is decoded.
        name = StringCipher.decode(nameBytes);
        String[] choices;
        String choiceStr;
        // constants[4] is 1 << 1, so the mode group gets exactly two labels, stored at indexes
        // constants[0] and constants[2].
        choices = new String[constants[4]];
        byte[] choice0Bytes = new byte[constants[10]];
        choice0Bytes[constants[0]] = (byte) constants[0];
        choice0Bytes[constants[2]] = (byte) constants[32];
        choice0Bytes[constants[4]] = (byte) constants[17];
        choice0Bytes[constants[5]] = (byte) constants[33];
        choice0Bytes[constants[7]] = (byte) constants[0];
        choice0Bytes[constants[8]] = (byte) constants[22];
        choiceStr = StringCipher.decode(choice0Bytes);
        choices[constants[0]] = choiceStr;
        byte[] choice1Bytes = new byte[constants[10]];
        choice1Bytes[constants[0]] = (byte) constants[0];
        choice1Bytes[constants[2]] = (byte) constants[34];
        choice1Bytes[constants[4]] = (byte) constants[17];
        choice1Bytes[constants[5]] = (byte) constants[35];
        choice1Bytes[constants[7]] = (byte) constants[0];
        choice1Bytes[constants[8]] = (byte) constants[22];
        choiceStr = StringCipher.decode(choice1Bytes);
        choices[constants[2]] = choiceStr;
        // Type constants[2] is 1, the MIDP value of Choice.EXCLUSIVE, so exactly one mode is
        // selected at a time; the null image array gives text-only entries.
        modeChoice = new ChoiceGroup(name, constants[2], choices, null);
        append(modeChoice);

        // три флажка (множественный выбор)
        byte[] optionNameBytes = new byte[constants[36]];
        optionNameBytes[constants[0]] = (byte) constants[0];
        optionNameBytes[constants[2]] = (byte) constants[37];
        optionNameBytes[constants[4]] = (byte) constants[0];
        optionNameBytes[constants[5]] = (byte) constants[38];
        optionNameBytes[constants[7]] = (byte) constants[17];
        optionNameBytes[constants[8]] = (byte) constants[39];
        optionNameBytes[constants[10]] = (byte) constants[0];
        optionNameBytes[constants[11]] = (byte) constants[9];
        optionNameBytes[constants[13]] = (byte) constants[0];
        optionNameBytes[constants[14]] = (byte) constants[12];
        optionNameBytes[constants[16]] = (byte) constants[0];
        optionNameBytes[constants[18]] = (byte) constants[40];
        optionNameBytes[constants[20]] = (byte) constants[0];
        optionNameBytes[constants[21]] = (byte) constants[41];
        optionNameBytes[constants[1]] = (byte) constants[0];
        optionNameBytes[constants[30]] = (byte) constants[42];
        optionNameBytes[constants[23]] = (byte) constants[0];
        optionNameBytes[constants[15]] = (byte) constants[9];
        name = StringCipher.decode(optionNameBytes);
        // constants[5] is 3, which sizes the array for three option labels at indexes
        // constants[0], constants[2] and constants[4].
        choices = new String[constants[5]];
        byte[] opt0Bytes = new byte[constants[20]];
        opt0Bytes[constants[0]] = (byte) constants[0];
        opt0Bytes[constants[2]] = (byte) constants[34];
        opt0Bytes[constants[4]] = (byte) constants[0];
        opt0Bytes[constants[5]] = (byte) constants[27];
        opt0Bytes[constants[7]] = (byte) constants[2];
        opt0Bytes[constants[8]] = (byte) constants[43];
        opt0Bytes[constants[10]] = (byte) constants[17];
        opt0Bytes[constants[11]] = (byte) constants[44];
        opt0Bytes[constants[13]] = (byte) constants[0];
        opt0Bytes[constants[14]] = (byte) constants[31];
        opt0Bytes[constants[16]] = (byte) constants[0];
        opt0Bytes[constants[18]] = (byte) constants[45];
        choiceStr = StringCipher.decode(opt0Bytes);
        choices[constants[0]] = choiceStr;
        byte[] opt1Bytes = new byte[constants[23]];
        opt1Bytes[constants[0]] = (byte) constants[0];
        opt1Bytes[constants[2]] = (byte) constants[34];
        opt1Bytes[constants[4]] = (byte) constants[0];
        opt1Bytes[constants[5]] = (byte) constants[9];
        opt1Bytes[constants[7]] = (byte) constants[0];
        opt1Bytes[constants[8]] = (byte) constants[31];
        opt1Bytes[constants[10]] = (byte) constants[0];
        opt1Bytes[constants[11]] = (byte) constants[27];
        opt1Bytes[constants[13]] = (byte) constants[0];
        opt1Bytes[constants[14]] = (byte) constants[12];
        opt1Bytes[constants[16]] = (byte) constants[0];
        opt1Bytes[constants[18]] = (byte) constants[46];
        opt1Bytes[constants[20]] = (byte) constants[0];
        opt1Bytes[constants[21]] = (byte) constants[31];
        opt1Bytes[constants[1]] = (byte) constants[0];
        opt1Bytes[constants[30]] = (byte) constants[27];
        choiceStr = StringCipher.decode(opt1Bytes);
        choices[constants[2]] = choiceStr;
        byte[] opt2Bytes = new byte[constants[23]];
        opt2Bytes[constants[0]] = (byte) constants[0];
        opt2Bytes[constants[2]] = (byte) constants[34];
        opt2Bytes[constants[4]] = (byte) constants[0];
        opt2Bytes[constants[5]] = (byte) constants[27];
        opt2Bytes[constants[7]] = (byte) constants[17];
        opt2Bytes[constants[8]] = (byte) constants[47];
        opt2Bytes[constants[10]] = (byte) constants[0];
        opt2Bytes[constants[11]] = (byte) constants[12];
        opt2Bytes[constants[13]] = (byte) constants[0];
        opt2Bytes[constants[14]] = (byte) constants[48];
        opt2Bytes[constants[16]] = (byte) constants[2];
        opt2Bytes[constants[18]] = (byte) constants[49];
        opt2Bytes[constants[20]] = (byte) constants[0];
        opt2Bytes[constants[21]] = (byte) constants[31];
        opt2Bytes[constants[1]] = (byte) constants[0];
        opt2Bytes[constants[30]] = (byte) constants[27];
        choiceStr = StringCipher.decode(opt2Bytes);
        choices[constants[4]] = choiceStr;
        // Type constants[4] is 2, the MIDP value of Choice.MULTIPLE, so each of the three options
        // toggles on its own and maps one to one onto checkedFirst, checkedSecond and
        // checkedThird.
        optionsChoice = new ChoiceGroup(name, constants[4], choices, null);
        append(optionsChoice);

        // поле первого порога
        byte[] thresh1NameBytes = new byte[constants[12]];
        thresh1NameBytes[constants[0]] = (byte) constants[0];
        thresh1NameBytes[constants[2]] = (byte) constants[50];
        thresh1NameBytes[constants[4]] = (byte) constants[0];
        thresh1NameBytes[constants[5]] = (byte) constants[12];
        thresh1NameBytes[constants[7]] = (byte) constants[0];
        thresh1NameBytes[constants[8]] = (byte) constants[51];
        thresh1NameBytes[constants[10]] = (byte) constants[0];
        thresh1NameBytes[constants[11]] = (byte) constants[52];
        thresh1NameBytes[constants[13]] = (byte) constants[0];
        thresh1NameBytes[constants[14]] = (byte) constants[12];
        thresh1NameBytes[constants[16]] = (byte) constants[0];
        thresh1NameBytes[constants[18]] = (byte) constants[53];
        thresh1NameBytes[constants[20]] = (byte) constants[0];
        thresh1NameBytes[constants[21]] = (byte) constants[41];
        thresh1NameBytes[constants[1]] = (byte) constants[0];
        thresh1NameBytes[constants[30]] = (byte) constants[42];
        thresh1NameBytes[constants[23]] = (byte) constants[0];
        thresh1NameBytes[constants[15]] = (byte) constants[9];
        thresh1NameBytes[constants[36]] = (byte) constants[0];
        thresh1NameBytes[constants[54]] = (byte) constants[12];
        thresh1NameBytes[constants[55]] = (byte) constants[0];
        thresh1NameBytes[constants[56]] = (byte) constants[34];
        thresh1NameBytes[constants[57]] = (byte) constants[0];
        thresh1NameBytes[constants[58]] = (byte) constants[27];
        thresh1NameBytes[constants[59]] = (byte) constants[2];
        thresh1NameBytes[constants[60]] = (byte) constants[43];
        thresh1NameBytes[constants[61]] = (byte) constants[17];
        thresh1NameBytes[constants[62]] = (byte) constants[44];
        thresh1NameBytes[constants[63]] = (byte) constants[0];
        thresh1NameBytes[constants[64]] = (byte) constants[31];
        thresh1NameBytes[constants[17]] = (byte) constants[0];
        thresh1NameBytes[constants[65]] = (byte) constants[45];
        name = StringCipher.decode(thresh1NameBytes);
        // Constraint constants[4], which is 2, is the MIDP value of TextField.NUMERIC and limits
        // input to integer text. MIDP's TextField constructor throws IllegalArgumentException if
        // the initial text is longer than the maximum size constants[14], so a loaded threshold
        // must fit in that many characters.
        threshold1Field = new TextField(
                name,
                String.valueOf(threshold1),
                constants[14],
                constants[4]
        );
        append(threshold1Field);

        // поле второго порога
        byte[] thresh2NameBytes = new byte[constants[61]];
        thresh2NameBytes[constants[0]] = (byte) constants[0];
        thresh2NameBytes[constants[2]] = (byte) constants[50];
        thresh2NameBytes[constants[4]] = (byte) constants[0];
        thresh2NameBytes[constants[5]] = (byte) constants[12];
        thresh2NameBytes[constants[7]] = (byte) constants[0];
        thresh2NameBytes[constants[8]] = (byte) constants[51];
        thresh2NameBytes[constants[10]] = (byte) constants[0];
        thresh2NameBytes[constants[11]] = (byte) constants[52];
        thresh2NameBytes[constants[13]] = (byte) constants[0];
        thresh2NameBytes[constants[14]] = (byte) constants[12];
        thresh2NameBytes[constants[16]] = (byte) constants[0];
        thresh2NameBytes[constants[18]] = (byte) constants[34];
        thresh2NameBytes[constants[20]] = (byte) constants[0];
        thresh2NameBytes[constants[21]] = (byte) constants[9];
        thresh2NameBytes[constants[1]] = (byte) constants[0];
        thresh2NameBytes[constants[30]] = (byte) constants[31];
        thresh2NameBytes[constants[23]] = (byte) constants[0];
        thresh2NameBytes[constants[15]] = (byte) constants[27];
        thresh2NameBytes[constants[36]] = (byte) constants[0];
        thresh2NameBytes[constants[54]] = (byte) constants[12];
        thresh2NameBytes[constants[55]] = (byte) constants[0];
        thresh2NameBytes[constants[56]] = (byte) constants[66];
        thresh2NameBytes[constants[57]] = (byte) constants[0];
        thresh2NameBytes[constants[58]] = (byte) constants[31];
        thresh2NameBytes[constants[59]] = (byte) constants[0];
        thresh2NameBytes[constants[60]] = (byte) constants[27];
        name = StringCipher.decode(thresh2NameBytes);
        // Built exactly like the first field, with the same constraint and size, but seeded from
        // threshold2.
        threshold2Field = new TextField(
                name,
                String.valueOf(threshold2),
                constants[14],
                constants[4]
        );
        append(threshold2Field);

        // поле третьего порога
        byte[] thresh3NameBytes = new byte[constants[61]];
        thresh3NameBytes[constants[0]] = (byte) constants[0];
        thresh3NameBytes[constants[2]] = (byte) constants[50];
        thresh3NameBytes[constants[4]] = (byte) constants[0];
        thresh3NameBytes[constants[5]] = (byte) constants[12];
        thresh3NameBytes[constants[7]] = (byte) constants[0];
        thresh3NameBytes[constants[8]] = (byte) constants[51];
        thresh3NameBytes[constants[10]] = (byte) constants[0];
        thresh3NameBytes[constants[11]] = (byte) constants[52];
        thresh3NameBytes[constants[13]] = (byte) constants[0];
        thresh3NameBytes[constants[14]] = (byte) constants[12];
        thresh3NameBytes[constants[16]] = (byte) constants[0];
        thresh3NameBytes[constants[18]] = (byte) constants[34];
        thresh3NameBytes[constants[20]] = (byte) constants[0];
        thresh3NameBytes[constants[21]] = (byte) constants[27];
        thresh3NameBytes[constants[1]] = (byte) constants[17];
        thresh3NameBytes[constants[30]] = (byte) constants[47];
        thresh3NameBytes[constants[23]] = (byte) constants[0];
        thresh3NameBytes[constants[15]] = (byte) constants[12];
        thresh3NameBytes[constants[36]] = (byte) constants[0];
        thresh3NameBytes[constants[54]] = (byte) constants[37];
        thresh3NameBytes[constants[55]] = (byte) constants[2];
        thresh3NameBytes[constants[56]] = (byte) constants[49];
        thresh3NameBytes[constants[57]] = (byte) constants[0];
        thresh3NameBytes[constants[58]] = (byte) constants[31];
        thresh3NameBytes[constants[59]] = (byte) constants[0];
        thresh3NameBytes[constants[60]] = (byte) constants[27];
        name = StringCipher.decode(thresh3NameBytes);
        // Same construction again, seeded from threshold3.
        threshold3Field = new TextField(
                name,
                String.valueOf(threshold3),
                constants[14],
                constants[4]
        );
        append(threshold3Field);

        // команда подтверждения
        byte[] okLabelBytes = new byte[constants[13]];
        okLabelBytes[constants[0]] = (byte) constants[0];
        okLabelBytes[constants[2]] = (byte) constants[67];
        okLabelBytes[constants[4]] = (byte) constants[0];
        okLabelBytes[constants[5]] = (byte) constants[46];
        okLabelBytes[constants[7]] = (byte) constants[0];
        okLabelBytes[constants[8]] = (byte) constants[68];
        okLabelBytes[constants[10]] = (byte) constants[0];
        okLabelBytes[constants[11]] = (byte) constants[69];
        name = StringCipher.decode(okLabelBytes);
        // Type constants[7] is 1 << 2, which is 4, the MIDP value of Command.OK, with priority
        // constants[0]; this instance is the one commandAction compares against.
        okCommand = new Command(name, constants[7], constants[0]);

        addCommand(okCommand);

        // команда выхода без сохранения
        byte[] backLabelBytes = new byte[constants[20]];
        backLabelBytes[constants[0]] = (byte) constants[0];
        backLabelBytes[constants[2]] = (byte) constants[3];
        backLabelBytes[constants[4]] = (byte) constants[0];
        backLabelBytes[constants[5]] = (byte) constants[46];
        backLabelBytes[constants[7]] = (byte) constants[0];
        backLabelBytes[constants[8]] = (byte) constants[31];
        backLabelBytes[constants[10]] = (byte) constants[0];
        backLabelBytes[constants[11]] = (byte) constants[26];
        backLabelBytes[constants[13]] = (byte) constants[0];
        backLabelBytes[constants[14]] = (byte) constants[69];
        backLabelBytes[constants[16]] = (byte) constants[0];
        backLabelBytes[constants[18]] = (byte) constants[48];
        name = StringCipher.decode(backLabelBytes);
        // This command is not kept in a field, so commandAction sends it to the branch that leaves
        // without copying or saving anything.
        addCommand(new Command(
                name,
                constants[11],
                constants[0]
        ));

        // Both commands added above are delivered to this form's commandAction.
        setCommandListener(this);

        // включённый режим соответствует первому варианту
        int modeIndex;
        // constants[0] is 0 and constants[2] is 1, which matches the == 0 test that commandAction
        // uses to read the mode back.
        if (advancedMode) {
            modeIndex = constants[0];
        } else {
            modeIndex = constants[2];
        }
        // The second argument, constants[2] != 0, is true, so the computed entry is selected; in
        // an exclusive group this also deselects the other entry.
        modeChoice.setSelectedIndex(modeIndex, constants[2] != 0);
        // In a multiple group each call sets one option's state to the given true or false, so the
        // three flags are copied independently of each other.
        optionsChoice.setSelectedIndex(constants[0], checkedFirst);
        optionsChoice.setSelectedIndex(constants[2], checkedSecond);
        optionsChoice.setSelectedIndex(constants[4], checkedThird);
    }

    /**
     * Reads the record under a key decoded from a byte table that matches, entry for entry, the
     * one saveSettings builds, so both methods address the same record while the two tables stay
     * equal.
     */
    static void loadSettings() {
        byte[] tempBytesB = new byte[constants[59]];
        tempBytesB[constants[0]] = (byte) constants[0];
        tempBytesB[constants[2]] = (byte) constants[52];
        tempBytesB[constants[4]] = (byte) constants[0];
        tempBytesB[constants[5]] = (byte) constants[27];
        tempBytesB[constants[7]] = (byte) constants[0];
        tempBytesB[constants[8]] = (byte) constants[38];
        tempBytesB[constants[10]] = (byte) constants[0];
        tempBytesB[constants[11]] = (byte) constants[31];
        tempBytesB[constants[13]] = (byte) constants[0];
        tempBytesB[constants[14]] = (byte) constants[45];
        tempBytesB[constants[16]] = (byte) constants[0];
        tempBytesB[constants[18]] = (byte) constants[24];
        tempBytesB[constants[20]] = (byte) constants[0];
        tempBytesB[constants[21]] = (byte) constants[9];
        tempBytesB[constants[1]] = (byte) constants[0];
        tempBytesB[constants[30]] = (byte) constants[26];
        tempBytesB[constants[23]] = (byte) constants[0];
        tempBytesB[constants[15]] = (byte) constants[27];
        tempBytesB[constants[36]] = (byte) constants[0];
        tempBytesB[constants[54]] = (byte) constants[70];
        tempBytesB[constants[55]] = (byte) constants[0];
        tempBytesB[constants[56]] = (byte) constants[69];
        tempBytesB[constants[57]] = (byte) constants[0];
        tempBytesB[constants[58]] = (byte) constants[31];
        String key = StringCipher.decode(tempBytesB);
        // A null result means no record is stored yet, and every setting keeps its current value.
        byte[] data = RecordStoreSync.loadRecord(key);
        if (data == null) {
            return;
        }

        // The read order must mirror saveSettings exactly: one boolean for the mode, three flag
        // booleans, then three 4-byte ints, 16 bytes in all. Changing one side without the other
        // makes existing records read wrongly.
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bis);
        try {
            // Fields are assigned as they are read. A record only 4 bytes long, for example,
            // updates the mode and the three flags, then the first readInt throws EOFException and
            // the thresholds keep their earlier values.
            advancedMode = dis.readBoolean();

            checkedFirst = dis.readBoolean();
            checkedSecond = dis.readBoolean();
            checkedThird = dis.readBoolean();

            threshold1 = (int)dis.readInt();
            threshold2 = (int)dis.readInt();
            threshold3 = (int)dis.readInt();

            // Reached only when all seven reads succeed.
            dis.close();
            bis.close();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Serializes the statics rather than the form controls, so callers must update the fields
     * first, as commandAction does before calling it.
     */
    public static void saveSettings() {
        OutputStream bos = new ByteArrayOutputStream();
        // DataOutputStream over a ByteArrayOutputStream adds no buffer, so toByteArray already
        // holds all 16 written bytes even though flush is called only afterwards.
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // This write order defines the record format that loadSettings reads back.
            dos.writeBoolean(advancedMode);

            dos.writeBoolean(checkedFirst);
            dos.writeBoolean(checkedSecond);
            dos.writeBoolean(checkedThird);

            dos.writeInt((int)threshold1);
            dos.writeInt((int)threshold2);
            dos.writeInt((int)threshold3);

            byte byteArr[] = ((ByteArrayOutputStream)bos).toByteArray();

            // The key table built here matches the one in loadSettings entry for entry, so the
            // save replaces the record that the load reads.
            byte[] tempBytes = new byte[constants[59]];
            tempBytes[constants[0]] = (byte) constants[0];
            tempBytes[constants[2]] = (byte) constants[52];
            tempBytes[constants[4]] = (byte) constants[0];
            tempBytes[constants[5]] = (byte) constants[27];
            tempBytes[constants[7]] = (byte) constants[0];
            tempBytes[constants[8]] = (byte) constants[38];
            tempBytes[constants[10]] = (byte) constants[0];
            tempBytes[constants[11]] = (byte) constants[31];
            tempBytes[constants[13]] = (byte) constants[0];
            tempBytes[constants[14]] = (byte) constants[45];
            tempBytes[constants[16]] = (byte) constants[0];
            tempBytes[constants[18]] = (byte) constants[24];
            tempBytes[constants[20]] = (byte) constants[0];
            tempBytes[constants[21]] = (byte) constants[9];
            tempBytes[constants[1]] = (byte) constants[0];
            tempBytes[constants[30]] = (byte) constants[26];
            tempBytes[constants[23]] = (byte) constants[0];
            tempBytes[constants[15]] = (byte) constants[27];
            tempBytes[constants[36]] = (byte) constants[0];
            tempBytes[constants[54]] = (byte) constants[70];
            tempBytes[constants[55]] = (byte) constants[0];
            tempBytes[constants[56]] = (byte) constants[69];
            tempBytes[constants[57]] = (byte) constants[0];
            tempBytes[constants[58]] = (byte) constants[31];
            String key2 = StringCipher.decode(tempBytes);
            RecordStoreSync.saveRecord(key2, byteArr);

            // These flushes come after toByteArray, so they have no effect on byteArr.
            dos.flush();
            bos.flush();

            // A second decoded string, passed to CommandDispatcher.showMessage as a notice once
            // the record has been written.
            byte[] tempBytes3 = new byte[constants[71]];
            tempBytes3[constants[0]] = (byte) constants[0];
            tempBytes3[constants[2]] = (byte) constants[37];
            tempBytes3[constants[4]] = (byte) constants[2];
            tempBytes3[constants[5]] = (byte) constants[43];
            tempBytes3[constants[7]] = (byte) constants[0];
            tempBytes3[constants[8]] = (byte) constants[41];
            tempBytes3[constants[10]] = (byte) constants[0];
            tempBytes3[constants[11]] = (byte) constants[12];
            tempBytes3[constants[13]] = (byte) constants[0];
            tempBytes3[constants[14]] = (byte) constants[26];
            tempBytes3[constants[16]] = (byte) constants[0];
            tempBytes3[constants[18]] = (byte) constants[6];
            tempBytes3[constants[20]] = (byte) constants[0];
            tempBytes3[constants[21]] = (byte) constants[9];
            tempBytes3[constants[1]] = (byte) constants[0];
            tempBytes3[constants[30]] = (byte) constants[12];
            tempBytes3[constants[23]] = (byte) constants[2];
            tempBytes3[constants[15]] = (byte) constants[15];
            tempBytes3[constants[36]] = (byte) constants[17];
            tempBytes3[constants[54]] = (byte) constants[19];
            tempBytes3[constants[55]] = (byte) constants[0];
            tempBytes3[constants[56]] = (byte) constants[22];
            tempBytes3[constants[57]] = (byte) constants[0];
            tempBytes3[constants[58]] = (byte) constants[12];
            tempBytes3[constants[59]] = (byte) constants[0];
            tempBytes3[constants[60]] = (byte) constants[22];
            tempBytes3[constants[61]] = (byte) constants[0];
            tempBytes3[constants[62]] = (byte) constants[27];
            tempBytes3[constants[63]] = (byte) constants[0];
            tempBytes3[constants[64]] = (byte) constants[6];
            tempBytes3[constants[17]] = (byte) constants[0];
            tempBytes3[constants[65]] = (byte) constants[31];
            tempBytes3[constants[12]] = (byte) constants[0];
            tempBytes3[constants[72]] = (byte) constants[27];
            tempBytes3[constants[73]] = (byte) constants[0];
            tempBytes3[constants[74]] = (byte) constants[12];
            tempBytes3[constants[75]] = (byte) constants[0];
            tempBytes3[constants[50]] = (byte) constants[26];
            tempBytes3[constants[76]] = (byte) constants[0];
            tempBytes3[constants[77]] = (byte) constants[78];
            tempBytes3[constants[79]] = (byte) constants[0];
            tempBytes3[constants[49]] = (byte) constants[31];
            tempBytes3[constants[80]] = (byte) constants[0];
            tempBytes3[constants[81]] = (byte) constants[45];
            String key3 = StringCipher.decode(tempBytes3);
            // Shown only after RecordStoreSync.save returns without throwing.
            CommandDispatcher.showMessage(key3);
        } catch (Exception e) {
            // Failures from writing or saving are swallowed, so the caller gets no sign that
            // nothing was stored.
            return;
        }
    }

    /**
     * Both branches end by making GameCanvas.instance current on the display of
     * GameMidlet.instance, so every command leaves this form; only OK changes any settings.
     */
    @Override
    public void commandAction(Command com, Displayable disp) {
        // Form values are copied into the static fields. If a parse fails, no field changes in
        // memory, saveSettings is skipped, and the stored record keeps its old content.
        if (com == okCommand) {
            try {
                // A NUMERIC field can still hold text that parseInt rejects, such as a lone minus
                // sign, and that text throws NumberFormatException before any static is written.
                int newThreshold1 = Integer.parseInt(threshold1Field.getString());
                int newThreshold2 = Integer.parseInt(threshold2Field.getString());
                int newThreshold3 = Integer.parseInt(threshold3Field.getString());

                // Index 0 maps to true, which mirrors the constructor's choice of index 0 when
                // advancedMode is true.
                advancedMode = modeChoice.getSelectedIndex() == 0;
                // Indexes constants[0], constants[2] and constants[4], which are 0, 1 and 2,
                // follow the option order set up in the constructor.
                checkedFirst = optionsChoice.isSelected(constants[0]);
                checkedSecond = optionsChoice.isSelected(constants[2]);
                checkedThird = optionsChoice.isSelected(constants[4]);

                threshold1 = newThreshold1;
                threshold2 = newThreshold2;
                threshold3 = newThreshold3;

                // Runs only after all seven statics hold their new values, because saveSettings
                // serializes the statics.
                saveSettings();
            }catch (Exception e) {}
            // Reached whether parsing succeeded or failed, since the empty catch lets control fall
            // through.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
        }
        // любая другая команда
        else {
            // Any command other than OK leaves without touching the statics or the record.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
        }
    }

    // ── Helper Methods ──

    public static int percentOf(int part, int total) {
        // A zero or negative total is rejected with an IllegalArgumentException carrying a decoded
        // message. matchesThreshold does not catch it, so it propagates to that method's caller.
        if (total <= 0) {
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
            String errMsg = StringCipher.decode(bytes);
            throw new IllegalArgumentException(errMsg);
        }
        // Computed in double so part * 100 cannot overflow int: a part of 30,000,000 times 100
        // exceeds Integer.MAX_VALUE in int arithmetic but is exact here.
        double rawPercentage = (double)part * 100.0 / (double)total;
        // Math.floor rounds toward negative infinity: 7 of 9 gives 77.78 and then 77, while -1 of
        // 3 gives -33.33 and then -34, one lower than int division would give.
        double floored = Math.floor(rawPercentage);
        // Java's narrowing rule clamps a result outside int range, so a part of Integer.MAX_VALUE
        // with a total of 1 returns Integer.MAX_VALUE.
        return (int)floored;
    }

    /**
     * Returns true only when target is non-null, advancedMode is on and target.dirMask is 0, 1 or
     * 2. The matching flag must also be set and percentOf(anchorX, anchorY) must be at or below
     * the matching threshold; every other case falls through to false.
     */
    public static boolean matchesThreshold(Actor target) {
        // Early exit: no target or mode off
        if (target == null || !advancedMode) {
            // constants[0] != 0 evaluates to false; the same expression ends the method.
            return constants[0] != 0;
        }
        // Effect 0: first flag and first threshold
        if (target.dirMask == 0) {
            // The flag is tested before percentOf is called, so with the flag off no division
            // happens and an anchorY of 0 cannot throw.
            if (checkedFirst) {
                // Example: anchorX 30 and anchorY 120 give 25, so a threshold1 of 25 matches and
                // 24 does not; an anchorY of 0 or less makes percentOf throw out of this method.
                int hpPercent = percentOf(target.anchorX, target.anchorY);
                // The comparison is inclusive, so a percentage equal to the threshold counts as a
                // match.
                if (hpPercent <= threshold1) {
                    return constants[2] != 0;
                }
            }
        }
        // Effect 1: second flag and second threshold
        else if (target.dirMask == constants[2]) {
            // Same steps as the first case, using checkedSecond and threshold2, for a dirMask
            // equal to constants[2], which is 1.
            if (checkedSecond) {
                int hpPercent = percentOf(target.anchorX, target.anchorY);
                if (hpPercent <= threshold2) {
                    return constants[2] != 0;
                }
            }
        }
        // Effect 2: third flag and third threshold
        else if (target.dirMask == constants[4]) {
            // Same steps again, using checkedThird and threshold3, for a dirMask equal to
            // constants[4], which is 2.
            if (checkedThird) {
                int hpPercent = percentOf(target.anchorX, target.anchorY);
                if (hpPercent <= threshold3) {
                    return constants[2] != 0;
                }
            }
        }
        // Reached when dirMask is outside 0..2, when the matching flag is off, or when the
        // percentage is above the threshold.
        return constants[0] != 0;
    }

    // ── Constants Initialization ──

    private static void initConstants() {
        // Sized at 102 entries; the highest index read anywhere in the class is constants[101], so
        // every read falls inside the table.
        constants = new int[102];
        // Each entry is a constant integer expression. Java applies additive operators before
        // shifts and shifts before xor and &, so a + b ^ c << d means (a + b) ^ (c << d). This
        // entry is 0: 9 ^ 0xc is 5 and 3 << 5 is 96, 6 ^ 3 is also 5 giving 96, and 96 & ~96 is 0.
        constants[0] = 3 << (9 ^ 0xc) & ~(3 << (6 ^ 3));
        constants[1] = (0xbb ^ 0xb2 ^ (0x46 ^ 0x41) << 1) << 1;
        // Entries 2, 4, 5 and 7 are 1, 2, 3 and 4; they serve as option indexes, the two
        // ChoiceGroup types, the option count and the OK command type.
        constants[2] = 1;
        constants[3] = 0x5d ^ 0x1e;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = -(0x81 ^ 0xa1);
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x45 ^ 0x32 ^ (0xfb ^ 0xc2) << 1;
        constants[9] = 0x1f ^ 0x76;
        constants[10] = 3 << 1;
        constants[11] = 136 + 143 - 170 + 86 ^ (5 ^ 0x34) << (1 << 1);
        constants[12] = 1 << (0x5e ^ 0x4b ^ 1 << (1 << (1 << 1)));
        constants[13] = 1 << 3;
        constants[14] = 107 + 124 - 230 + 146 ^ (0x56 ^ 0x1b) << 1;
        constants[15] = (0xe0 ^ 0xc3) << 1 ^ (0x90 ^ 0xc7);
        constants[16] = ((0x21 ^ 0x72) << 1 ^ 73 + 135 - 177 + 132) << 1;
        constants[17] = (0x9c ^ 0x93) << 1;
        constants[18] = 7 ^ 0xc;
        constants[19] = -(1 ^ 0x48);
        constants[20] = 3 << (1 << 1);
        constants[21] = 0x5c ^ 0x51;
        constants[22] = ((0x4a ^ 0x11) << 1 ^ 123 + 16 - -7 + 25) << (1 << 1);
        constants[23] = 1 << (1 << (1 << 1));
        constants[24] = (0x4d ^ 0x46) << (1 << 1) ^ (0x46 ^ 0x21);
        constants[25] = -(0x7a ^ 0x75 ^ (0x7a ^ 0x7d) << (1 << 1));
        constants[26] = 0xd1 ^ 0xb2;
        constants[27] = (0xb1 ^ 0xa0 ^ (4 ^ 3) << (1 << 1)) << 3;
        constants[28] = (0x5f ^ 0x66) << 1 ^ (0x4e ^ 0x45);
        constants[29] = -(0x1f ^ 9);
        constants[30] = 0x46 ^ 0x51 ^ 3 << 3;
        constants[31] = (0x1c ^ 0x2b) << 1;
        constants[32] = (101 + 124 - 165 + 99 ^ (0x70 ^ 0x2f) << 1) << 1;
        constants[33] = -(14 + 122 - 1 + 110 ^ (0xcf ^ 0x9c) << 1);
        constants[34] = (98 + 40 - 108 + 113 ^ (0xf9 ^ 0xb4) << 1) << (1 << 1);
        constants[35] = -(0x2a ^ 0x7b);
        constants[36] = (7 ^ 0x22 ^ (0xb6 ^ 0xbd) << (1 << 1)) << 1;
        constants[37] = (0x33 ^ 0x20) << (1 << 1);
        constants[38] = 0xf3 ^ 0x9c;
        constants[39] = -(0xda ^ 0x85);
        constants[40] = (0x65 ^ 0x48) << (1 << 1) ^ 166 + 196 - 208 + 43;
        constants[41] = 0x62 ^ 0x17;
        constants[42] = -((0xde ^ 0xc7) << (1 << 1) ^ (0xdc ^ 0xa7));
        constants[43] = -(0x14 ^ 0x44);
        constants[44] = -((0x86 ^ 0x8d) << 3 ^ (0 ^ 0x7b));
        constants[45] = 18 + 156 - -56 + 23 ^ (0x15 ^ 0x58) << 1;
        constants[46] = 0x77 ^ 0x16;
        constants[47] = -(0x15 ^ 0x5a ^ (0x95 ^ 0xbe) << 1);
        constants[48] = (0xa3 ^ 0xb8) << (1 << 1);
        constants[49] = 0xa0 ^ 0x89;
        constants[50] = 1 << 1 ^ (1 ^ 0x26);
        constants[51] = ((0x86 ^ 0x93) << (1 << 1) ^ (0x7b ^ 0x26)) << 3;
        constants[52] = (0xba ^ 0xbf) << (1 << (1 << 1));
        constants[53] = 0xf ^ 0x1c ^ (0x7a ^ 0x5b) << 1;
        constants[54] = 0xb3 ^ 0xa0;
        constants[55] = (0xb3 ^ 0xb6) << (1 << 1);
        constants[56] = 0x55 ^ 0xe ^ (0x55 ^ 0x72) << 1;
        constants[57] = (0x55 ^ 0x5e) << 1;
        constants[58] = 0x81 ^ 0x96;
        constants[59] = 3 << 3;
        constants[60] = 0x64 ^ 0x7d;
        constants[61] = (0xd ^ 0) << 1;
        constants[62] = (0xa7 ^ 0x8c) << 1 ^ (0x3d ^ 0x70);
        constants[63] = (0x6f ^ 0x68) << (1 << 1);
        constants[64] = 0x76 ^ 5 ^ (0x10 ^ 0x27) << 1;
        constants[65] = 0x6a ^ 0x25 ^ (0x68 ^ 0x6d) << (1 << (1 << 1));
        constants[66] = (0x31 ^ 0xc) << (1 << 1) ^ 135 + 28 - 109 + 127;
        constants[67] = 78 + 78 - 119 + 114 ^ (0xa ^ 0x3b) << (1 << 1);
        constants[68] = (0x75 ^ 0x4e) << 1;
        constants[69] = 0xf9 ^ 0x9c;
        constants[70] = 140 + 194 - 251 + 128 ^ (0xd9 ^ 0x9c) << 1;
        constants[71] = (0x91 ^ 0x9a) << (1 << 1);
        constants[72] = 0x7f ^ 0x5e;
        constants[73] = ((4 ^ 0x2d) << (1 << 1) ^ 111 + 42 - 3 + 31) << 1;
        constants[74] = 0x49 ^ 0x6a;
        constants[75] = (0xf ^ 6) << (1 << 1);
        constants[76] = (0xab ^ 0xb8) << 1;
        constants[77] = 0x50 ^ 0x77;
        constants[78] = -(46 + 163 - 113 + 69 ^ 139 + 15 - 129 + 144);
        constants[79] = (0xc4 ^ 0xc1) << 3;
        constants[80] = (0xb3 ^ 0xa6) << 1;
        constants[81] = (0x2d ^ 0x1e) << 1 ^ (0xc2 ^ 0x8f);
        constants[82] = (178 + 38 - 158 + 133 ^ (0x37 ^ 0x66) << 1) << 1;
        constants[83] = (0xa0 ^ 0xab) << 3 ^ (0x74 ^ 0x61);
        constants[84] = (0x13 ^ 0x1c) << 3;
        constants[85] = (0x91 ^ 0xa2) << (1 << 1) ^ 62 + 86 - 91 + 104;
        constants[86] = 0x28 ^ 0x5b;
        constants[87] = ((0x9b ^ 0xb0) << 1 ^ (0x24 ^ 0x43)) << 1;
        constants[88] = ((0x67 ^ 0x76) << 3 ^ 39 + 20 - 13 + 131) << 1;
        constants[89] = (0xc9 ^ 0xc0) << (1 << 1) ^ (0x99 ^ 0x90);
        constants[90] = (1 << (1 << 1) ^ (0x26 ^ 0x35)) << 1;
        constants[91] = 0x1d ^ 0x32;
        constants[92] = 3 << (1 << (1 << 1));
        constants[93] = 94 + 117 - 138 + 172 ^ (0x4b ^ 0x7a) << (1 << 1);
        constants[94] = (19 + 112 - 14 + 50 ^ (0x9c ^ 0xc3) << 1) << 1;
        constants[95] = 0x8b ^ 0xb8;
        constants[96] = (0x64 ^ 0x69) << (1 << 1);
        constants[97] = 0x80 ^ 0xb5;
        constants[98] = (123 + 65 - 80 + 73 ^ (0xf9 ^ 0xae) << 1) << 1;
        constants[99] = 0xf6 ^ 0xc1;
        constants[100] = (0xa5 ^ 0xa2) << 3;
        constants[101] = (0x24 ^ 0x2b) << 3 ^ (0x5a ^ 0x1b);
    }

    /**
     * Resets every setting to its default in memory only. The stored record is not touched, so a
     * later loadSettings brings the saved values back.
     */
    public static void clears() {
        threshold1 = 0;
        threshold2 = 0;
        threshold3 = 0;
        advancedMode = false;
        checkedFirst = false;
        checkedSecond = false;
        checkedThird = false;
        // After this, any call that indexes the table, including the constructor, percentOf on bad
        // input and matchesThreshold, throws NullPointerException until cinitclone or
        // initConstants runs again.
        constants = null;
    }

}
