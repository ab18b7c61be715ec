/*
 * Keeps three on/off flags, a mode flag and three integer thresholds as static state, and lets the
 * user edit them on a form. The static initializer fills the constants table, zeroes the
 * thresholds and then overlays whatever record loadSettings finds, so the statics are ready before
 * any form is built. The constructor copies the statics into the form's widgets. commandAction
 * copies them back, persists them through saveSettings and returns to the main canvas.
 * exceedsLimit reads the same statics through percent to judge a Creature. Every visible text is
 * produced by passing byte arrays built from the constants table to StringCipher.
 */
package app.net2;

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
 * The form registers itself as its own CommandListener, so both of its commands arrive at
 * commandAction.
 */
public class SettingsForm5 extends lib.Form implements CommandListener {

    /**
     * Shared by all instances and the static methods; initStatics, loadSettings, commandAction and
     * clears write them. The three enabled flags pair with limit1 to limit3 and with checkbox
     * indices 0, 1 and 2 of limitChoices.
     */
    static boolean limit1Enabled = false;
    static boolean limit2Enabled = false;
    static boolean limit3Enabled = false;
    static boolean autoMode = false;
    static int limit1 = 0;
    static int limit2 = 0;
    static int limit3 = 0;

    private Command saveCommand;
    private ChoiceGroup limitChoices;
    private ChoiceGroup modeChoice;
    private TextField limit1Field;
    private TextField limit2Field;
    private TextField limit3Field;

    // Lookup table for the numbers used to build the encoded label bytes
    private static int[] constants;

    static {
        Static.regClass(62);
        // fillConstants has to run before loadSettings, because recordNameBytes reads the table to
        // build the record name.
        initStatics();
    }

    public static void initStatics() {
        fillConstants();
        // constants[0] is 0, so all three thresholds start at zero; loadSettings overwrites them
        // only when a stored record exists.
        limit1 = constants[0];
        limit2 = constants[0];
        limit3 = constants[0];
        loadSettings();
    }

    public SettingsForm5() {

        // titleBytes is static so it can be called inside the super(...) argument, before any
        // instance field exists.
        super(StringCipher.bytesToString(titleBytes()));

        // All labels are stored as encoded bytes and decoded by StringCipher
        modeChoice = new ChoiceGroup(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[24], (byte) constants[0], (byte) constants[25],
                    (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[27],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[28],
                    (byte) constants[0], (byte) constants[29], (byte) constants[0], (byte) constants[31]
                }),
                constants[2],
                new String[]{
                    StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[32], (byte) constants[17], (byte) constants[33],
                        (byte) constants[0], (byte) constants[22]
                    }),
                    StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[34], (byte) constants[17], (byte) constants[35],
                        (byte) constants[0], (byte) constants[22]
                    })
                },
                null
        );

        // modeChoice has type constants[2] = 1, Choice.EXCLUSIVE, with two entries; index 0 means
        // autoMode is true, both when the form is set up below and when commandAction reads it
        // back.
        append(modeChoice);


        // limitChoices has type constants[4] = 2, Choice.MULTIPLE, so its three entries are
        // independent checkboxes mapped by index to limit1Enabled, limit2Enabled and
        // limit3Enabled.
        limitChoices = new ChoiceGroup(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[37], (byte) constants[0], (byte) constants[38],
                    (byte) constants[17], (byte) constants[39], (byte) constants[0], (byte) constants[9],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[40],
                    (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42],
                    (byte) constants[0], (byte) constants[9]
                }),
                constants[4],
                new String[]{
                    StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
                        (byte) constants[2], (byte) constants[43], (byte) constants[17], (byte) constants[44],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45]
                    }),
                    StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[9],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27]
                    }),
                    StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
                        (byte) constants[17], (byte) constants[47], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[48], (byte) constants[2], (byte) constants[49],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[27]
                    })
                },
                null
        );

        append(limitChoices);

        // Each limit field holds at most constants[14] = 9 characters under constraint
        // constants[4] = 2, TextField.NUMERIC, so it accepts only digits and an optional minus
        // sign. Nine such characters span -99999999 to 999999999, inside int range, so parseInt in
        // commandAction cannot overflow, though it still throws on an empty field.
        limit1Field = new TextField(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
                    (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[53],
                    (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[42],
                    (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                    (byte) constants[0], (byte) constants[34], (byte) constants[0], (byte) constants[27],
                    (byte) constants[2], (byte) constants[43], (byte) constants[17], (byte) constants[44],
                    (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45]
                }),
                String.valueOf(limit1),
                constants[14],
                constants[4]
        );

        append(limit1Field);
        // Same size and constraints as limit1Field; its initial text is the current limit2.
        limit2Field = new TextField(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
                    (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
                    (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[31],
                    (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[12],
                    (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[31],
                    (byte) constants[0], (byte) constants[27]
                }),
                String.valueOf(limit2),
                constants[14],
                constants[4]
        );

        append(limit2Field);
        limit3Field = new TextField(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[12],
                    (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[34],
                    (byte) constants[0], (byte) constants[27], (byte) constants[17], (byte) constants[47],
                    (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[37],
                    (byte) constants[2], (byte) constants[49], (byte) constants[0], (byte) constants[31],
                    (byte) constants[0], (byte) constants[27]
                }),
                String.valueOf(limit3),
                constants[14],
                constants[4]
        );

        // Items appear in append order: mode choice, checkboxes, then the three limit fields.
        append(limit3Field);

        // Type constants[7] = 4 is Command.OK with priority 0; commandAction recognises this
        // command by reference through the saveCommand field.
        saveCommand = new Command(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[67], (byte) constants[0], (byte) constants[46],
                    (byte) constants[0], (byte) constants[68], (byte) constants[0], (byte) constants[69]
                }),
                constants[7],
                constants[0]
        );
        addCommand(saveCommand);

        // Type constants[11] = 7 is Command.EXIT. It is kept in no field, so commandAction treats
        // it like any non-save command and returns to the main canvas without saving.
        Command l = new Command(
                StringCipher.bytesToString(new byte[]{
                    (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[46],
                    (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[26],
                    (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[48]
                }),
                constants[11],
                constants[0]
        );
        addCommand(l);

        setCommandListener(this);
        // Selects index 0 when autoMode is set and index 1 otherwise; passing true on an exclusive
        // group also clears the other entry.
        modeChoice.setSelectedIndex(autoMode ? constants[0] : constants[2], constants[2] != 0);
        // Each checkbox is set on its own from the matching enabled flag, so any mix of the three
        // can be shown.
        limitChoices.setSelectedIndex(constants[0], limit1Enabled);
        limitChoices.setSelectedIndex(constants[2], limit2Enabled);
        limitChoices.setSelectedIndex(constants[4], limit3Enabled);

    }

    private static byte[] titleBytes() {
        return new byte[]{
            (byte) constants[0], (byte) constants[3], (byte) constants[0], (byte) constants[6],
            (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
            (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
            (byte) constants[0], (byte) constants[22]
        };
    }

    /**
     * Built afresh on every call; loadSettings and saveSettings both use it, so they address the
     * same record.
     */
    private static byte[] recordNameBytes() {
        return new byte[]{
            (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[27],
            (byte) constants[0], (byte) constants[38], (byte) constants[0], (byte) constants[31],
            (byte) constants[0], (byte) constants[45], (byte) constants[0], (byte) constants[24],
            (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[26],
            (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[70],
            (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[31]
        };
    }

    /**
     * Record layout: four booleans of one byte each (autoMode, then the three enabled flags),
     * followed by three big-endian four-byte ints (limit1 to limit3), 16 bytes in all. When
     * loadRecord returns null, every static keeps its current value.
     */
    static void loadSettings() {
        byte[] data = Refresher.loadRecord(StringCipher.bytesToString(recordNameBytes()));
        if (isNotNull(data)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dait = new DataInputStream(bais);
            // A record shorter than 16 bytes makes the read that runs out throw EOFException,
            // which is swallowed. Fields read before it keep the new values and the rest keep
            // their old ones; for example, a 6-byte record sets all four flags, then readInt finds
            // only 2 bytes and the limits stay as they were.
            try {
                autoMode = dait.readBoolean();
                limit1Enabled = dait.readBoolean();
                limit2Enabled = dait.readBoolean();
                limit3Enabled = dait.readBoolean();
                limit1 = dait.readInt();
                limit2 = dait.readInt();
                limit3 = dait.readInt();
                dait.close();
                bais.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Field order here must match loadSettings exactly, or the next load assigns bytes to the
     * wrong statics.
     */
    public static void saveSettings() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream daot = new DataOutputStream(baos);
        try {
            daot.writeBoolean(autoMode);
            daot.writeBoolean(limit1Enabled);
            daot.writeBoolean(limit2Enabled);
            daot.writeBoolean(limit3Enabled);
            daot.writeInt(limit1);
            daot.writeInt(limit2);
            daot.writeInt(limit3);
            // DataOutputStream writes straight through to the ByteArrayOutputStream, so
            // toByteArray already holds all 16 bytes before the flush calls below.
            Refresher.saveRecord(StringCipher.bytesToString(recordNameBytes()), baos.toByteArray());
            daot.flush();
            baos.flush();

            // The log message is written only after saveRecord returns normally. Any exception in
            // this block is swallowed, so callers get no sign that saving failed.
            CommandHandler.logMessage(StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[37], (byte) constants[2], (byte) constants[43],
                        (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[6],
                        (byte) constants[0], (byte) constants[9], (byte) constants[0], (byte) constants[12],
                        (byte) constants[2], (byte) constants[15], (byte) constants[17], (byte) constants[19],
                        (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[27],
                        (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[31],
                        (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[26], (byte) constants[0], (byte) constants[78],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[45]
                    }));

        } catch (Exception e) {
        }
    }

    @Override
    public void commandAction(Command cmd, Displayable disp) {
        // Identity comparison: only the saveCommand instance triggers saving; any other command
        // falls through to the screen switch at the end.
        if (isSameRef(cmd, saveCommand)) {
            try {
                // An empty field makes parseInt throw before anything is assigned, so the flags
                // and limits stay unchanged in memory, saveSettings is skipped, and the stored
                // record keeps the old values.
                int first = Integer.parseInt(limit1Field.getString());
                int second = Integer.parseInt(limit2Field.getString());
                int third = Integer.parseInt(limit3Field.getString());
                // Index 0 maps to constants[2] = 1 and 1 == 1 gives true; index 1 maps to
                // constants[0] = 0 and gives false.
                autoMode = (int) (isZero(modeChoice.getSelectedIndex()) ? constants[2] : constants[0]) == constants[2];
                limit1Enabled = limitChoices.isSelected(constants[0]);
                limit2Enabled = limitChoices.isSelected(constants[2]);
                limit3Enabled = limitChoices.isSelected(constants[4]);
                limit1 = first;
                limit2 = second;
                limit3 = third;
                // Called only after every static has been updated, so the stored record matches
                // memory.
                saveSettings();
            } catch (Exception e) {
                // A failed parse closes the form to the same screen as a successful save, with
                // nothing saved.
                Display.getDisplay(AppMain.instance).setCurrent(MainCanvas.instance);
                return;
            }
        }
        // Reached after a successful save and for every command other than saveCommand.
        Display.getDisplay(AppMain.instance).setCurrent(MainCanvas.instance);
    }

    /**
     * Computes floor(value * 100 / max) in double arithmetic, so value * 100 cannot overflow int.
     * For example, value 37 and max 120 give 3700.0 / 120 = 30.83, returned as 30. A max of zero
     * or below throws IllegalArgumentException with a message built from the constants table.
     */
    public static int percent(int value, int max) {
        if (isNotPositive(max)) {
            throw new IllegalArgumentException(StringCipher.bytesToString(new byte[]{
                        (byte) constants[0], (byte) constants[83], (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[84], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[85],
                        (byte) constants[0], (byte) constants[41], (byte) constants[0], (byte) constants[86],
                        (byte) constants[0], (byte) constants[22], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[87], (byte) constants[0], (byte) constants[69],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[45],
                        (byte) constants[0], (byte) constants[88], (byte) constants[0], (byte) constants[69],
                        (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[22],
                        (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[88],
                        (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[22],
                        (byte) constants[0], (byte) constants[27], (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[31], (byte) constants[0], (byte) constants[12],
                        (byte) constants[0], (byte) constants[92]
                    }));
        }
        // Math.floor rounds toward negative infinity, unlike int division: value -1, max 3 gives
        // -33.33, which becomes -34 rather than -33.
        return (int) Math.floor(value * 100.0 / max);
    }

    /**
     * Returns true only when autoMode is on, the creature is non-null, and the threshold chosen by
     * creature.attackPower (0, 1 or 2 pick limit1, limit2 or limit3) is enabled and at least
     * percent(facing, health). Any other attackPower returns false.
     */
    public static boolean exceedsLimit(Creature creature) {
        if (isNotNull(creature) && isNonZero(autoMode ? 1 : 0)) {
            // Short-circuiting means percent runs only after attackPower and the enabled flag
            // match, so a health of zero or below throws out of this method only in that case.
            // Example: attackPower 0, limit1Enabled, facing 30, health 100 gives 30, and a limit1
            // of 40 returns true.
            if (isZero(creature.attackPower) && isNonZero(limit1Enabled ? 1 : 0) && intLessOrEqual(percent(creature.facing, creature.health), limit1)) {
                return constants[2] != 0;
            }
            if (intEquals(creature.attackPower, constants[2]) && isNonZero(limit2Enabled ? 1 : 0) && intLessOrEqual(percent(creature.facing, creature.health), limit2)) {
                return constants[2] != 0;
            }
            if (intEquals(creature.attackPower, constants[4]) && isNonZero(limit3Enabled ? 1 : 0) && intLessOrEqual(percent(creature.facing, creature.health), limit3)) {
                return constants[2] != 0;
            }
        }
        // constants[0] is 0, so this returns false.
        return constants[0] != 0;
    }

    /**
     * Allocates 102 entries. Besides feeding byte arrays for StringCipher, a few serve as plain
     * numbers: indices 0, 2 and 4 hold 0, 1 and 2 for list indices and booleans, indices 7 and 11
     * hold the command types 4 and 7, and index 14 holds the field size 9.
     */
    private static void fillConstants() {
        constants = new int[102];
        constants[0] = 0;
        constants[1] = 14;
        constants[2] = 1;
        constants[3] = 67;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = -32;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 105;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 32;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 17;
        constants[16] = 10;
        constants[17] = 30;
        constants[18] = 11;
        constants[19] = -73;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 116;
        constants[23] = 16;
        constants[24] = 75;
        constants[25] = -19;
        constants[26] = 99;
        constants[27] = 104;
        constants[28] = 121;
        constants[29] = -22;
        constants[30] = 15;
        constants[31] = 110;
        constants[32] = 66;
        constants[33] = -83;
        constants[34] = 84;
        constants[35] = -81;
        constants[36] = 18;
        constants[37] = 76;
        constants[38] = 111;
        constants[39] = -95;
        constants[40] = 113;
        constants[41] = 117;
        constants[42] = -31;
        constants[43] = -80;
        constants[44] = -35;
        constants[45] = 103;
        constants[46] = 97;
        constants[47] = -25;
        constants[48] = 108;
        constants[49] = 41;
        constants[50] = 37;
        constants[51] = 72;
        constants[52] = 80;
        constants[53] = 81;
        constants[54] = 19;
        constants[55] = 20;
        constants[56] = 21;
        constants[57] = 22;
        constants[58] = 23;
        constants[59] = 24;
        constants[60] = 25;
        constants[61] = 26;
        constants[62] = 27;
        constants[63] = 28;
        constants[64] = 29;
        constants[65] = 31;
        constants[66] = 65;
        constants[67] = 83;
        constants[68] = 118;
        constants[69] = 101;
        constants[70] = 89;
        constants[71] = 44;
        constants[72] = 33;
        constants[73] = 34;
        constants[74] = 35;
        constants[75] = 36;
        constants[76] = 38;
        constants[77] = 39;
        constants[78] = -12;
        constants[79] = 40;
        constants[80] = 42;
        constants[81] = 43;
        constants[82] = 58;
        constants[83] = 77;
        constants[84] = 120;
        constants[85] = 109;
        constants[86] = 115;
        constants[87] = 98;
        constants[88] = 114;
        constants[89] = 45;
        constants[90] = 46;
        constants[91] = 47;
        constants[92] = 48;
        constants[93] = 49;
        constants[94] = 50;
        constants[95] = 51;
        constants[96] = 52;
        constants[97] = 53;
        constants[98] = 54;
        constants[99] = 55;
        constants[100] = 56;
        constants[101] = 57;
    }

    /**
     * Thin wrappers over primitive comparisons; isSameRef compares identity, not equals.
     */
    private static boolean isSameRef(Object a, Object b) {
        return a == b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNotPositive(int a) {
        return a <= 0;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean intLessOrEqual(int a, int b) {
        return a <= b;
    }

    /**
     * Resets the statics to their defaults and drops the constants table. Any method that reads
     * constants then throws NullPointerException until initStatics runs again. The stored record
     * is untouched, so initStatics brings the saved values back.
     */
    public static void clears() {
        limit1Enabled = false;
        limit2Enabled = false;
        limit3Enabled = false;
        autoMode = false;
        limit1 = 0;
        limit2 = 0;
        limit3 = 0;
        constants = null;
    }
}
