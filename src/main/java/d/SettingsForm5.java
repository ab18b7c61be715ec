/*
 * A settings screen that edits three static fields of CommandProcessor (autoSave2, maxSize and
 * chunk) through three exclusive choice groups. The constructor builds the groups, shows the third
 * one only when maxSize is at least 8, registers the form as its own command and item-state
 * listener, and preselects entries from the current static values. itemStateChanged keeps the
 * third group on the form exactly while the count selection maps to a size of 8 or more.
 * commandAction writes the selections back only for confirmCommand, then returns to
 * GameCanvas2.instance; if that write fails, it shows an error alert instead.
 */
package d;

import javax.microedition.lcdui.Choice;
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
 * The form keeps no settings of its own: it reads from CommandProcessor statics when built and
 * writes back to them on confirm, so every new instance reflects the latest saved values.
 */
public class SettingsForm5 extends Form implements CommandListener, ItemStateListener {

    /**
     * Two entries. Index 0 means autoSave2 is true and index 1 means it is false.
     */
    private ChoiceGroup modeGroup;
    /**
     * Thirteen entries, where index i stands for maxSize i + 4, so the selectable sizes run from 4
     * to 16.
     */
    private ChoiceGroup countGroup;
    /**
     * Two entries. Index 1 stands for chunk 6 and index 0 for chunk 5. It is built every time but
     * only appended to the form for sizes of 8 or more.
     */
    private ChoiceGroup optionGroup;
    /**
     * Held in a field so commandAction can tell it apart by identity from the cancel command,
     * which is not kept.
     */
    private Command confirmCommand;

    static {
        // Runs once, when the class is first initialised, and before the lookup table is filled.
        Static.regClass(133);
        cinitclone();
    }

    public SettingsForm5() {
        super(StringDecoder.bytesToString(titleBytes()));
        modeGroup = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{0, 66, 30, -83, 0, 116, 0, 32, 0, 47, 0, 32, 0, 84, 30, -81, 0, 116, 0, 32, 0, 65, 0, 117, 0, 116, 0, 111}), Choice.EXCLUSIVE,
                new String[]{StringDecoder.bytesToString(new byte[]{0, 66, 30, -83, 0, 116}),
                    StringDecoder.bytesToString(new byte[]{0, 84, 30, -81, 0, 116})}, null);
        append(modeGroup);
        countGroup = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{0, 77, 0, 97, 0, 120, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112}),
                Choice.EXCLUSIVE,
                new String[]{StringDecoder.bytesToString(new byte[]{0, 43, 0, 52}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 53}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 54}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 55}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 56}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 57}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 48}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 49}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 50}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 51}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 52}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 53}),
                    StringDecoder.bytesToString(new byte[]{0, 43, 0, 49, 0, 54})}, null);
        append(countGroup);
        optionGroup = new ChoiceGroup(
                StringDecoder.bytesToString(new byte[]{0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 43, 0, 56, 0, 32, 0, 100, 0, -7, 0, 110, 0, 103, 0, 32, 1, 17, 0, -31}),
                Choice.EXCLUSIVE,
                new String[]{StringDecoder.bytesToString(new byte[]{1, 16, 0, -31, 0, 32, 0, 54}),
                    StringDecoder.bytesToString(new byte[]{1, 16, 0, -31, 0, 32, 0, 55})}, null);
        // the option group is only shown for the larger sizes
        if (CommandProcessor.maxSize >= 8) {
            // With modeGroup at index 0 and countGroup at index 1, this group lands at index 2.
            // itemStateChanged relies on that position when it later removes the group.
            append(optionGroup);
        }

        confirmCommand = new Command(StringDecoder.bytesToString(new byte[]{0, 83, 0, 97, 0, 118, 0, 101}), Command.OK, 0);
        addCommand(confirmCommand);
        // This command is not stored. commandAction treats any command other than confirmCommand
        // the same way, by going straight back to the canvas without saving.
        addCommand(new Command(StringDecoder.bytesToString(new byte[]{0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108}), Command.EXIT, 1));

        // Both listeners are the form itself. They are registered before the preselection below,
        // and this code does not show whether setSelectedIndex triggers itemStateChanged.
        setCommandListener(this);
        setItemStateListener(this);

        modeGroup.setSelectedIndex(CommandProcessor.autoSave2 ? 0 : 1, true);
        // This requires maxSize to be between 4 and 16. For example, maxSize 10 selects index 6,
        // while a value outside that range gives an index the group does not have.
        countGroup.setSelectedIndex(CommandProcessor.maxSize - 4, true);
        // Any chunk value other than 6 falls back to index 0, so a saved chunk of 5 or an
        // unexpected value both show the first entry. The selection is set even when the group is
        // not on the form, so saving still reads a defined value.
        optionGroup.setSelectedIndex(CommandProcessor.chunk == 6 ? 1 : 0, true);
    }

    /**
     * Responds to both commands. Only confirmCommand changes settings; every other command simply
     * leaves the form.
     */
    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == confirmCommand) {
            try {
                // The write-back mirrors the constructor's mapping. Selecting index 0 sets
                // autoSave2 to true.
                CommandProcessor.autoSave2 = modeGroup.isSelected(0);
                // Reverses the offset used in the constructor. For example, selected index 4 gives
                // maxSize 8, the smallest size at which the option group is shown.
                CommandProcessor.maxSize = countGroup.getSelectedIndex() + 4;
                // The option group is read even when it is hidden, so a size below 8 still saves
                // whichever chunk value was last selected, either 5 or 6.
                CommandProcessor.chunk = optionGroup.isSelected(1) ? 6 : 5;
                CommandProcessor.logMessage(StringDecoder.bytesToString(new byte[]{0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12, 0, 110, 0, 103}));
            } catch (Exception e) {
                // Any exception from the writes or the log call ends up here. Fields already
                // assigned earlier in the try block keep their new values.
                Display display = Display.getDisplay(AppMidlet.instance);
                display.setCurrent(new Alert(
                        StringDecoder.bytesToString(new byte[]{0, 76, 30, -41, 0, 105}),
                        StringDecoder.bytesToString(new byte[]{0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121, 0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101, 0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 33}),
                        null, AlertType.ERROR));
                // Returning skips the switch to the canvas, so the alert stays as the current
                // screen rather than being replaced immediately.
                return;
            }
        }
        // Reached after a successful save and for every command other than confirmCommand.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Adds or removes the option group as the count selection crosses index 4, which is maxSize 8.
     * Changes to the other groups are ignored.
     */
    public final void itemStateChanged(Item item) {
        if (item == countGroup) {
            if (countGroup.getSelectedIndex() >= 4) {
                // The form has fewer than three items only when the option group is missing. This
                // check prevents appending it a second time.
                if (size() < 3) {
                    append(optionGroup);
                }
            } else if (size() >= 3 && get(2) == optionGroup) {
                // This removes only when item 2 really is the option group, so a count change that
                // does not cross the threshold leaves the form unchanged.
                delete(2);
            }
        }
    }

    /**
     * Returned as a fresh array on each call. It is used only for the form title passed to the
     * superclass constructor.
     */
    private static byte[] titleBytes() {
        return new byte[]{0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 97, 0, 117, 0, 116, 0, 111, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112};
    }

    /**
     * Called from the static initializer, so the table is filled as soon as the class loads.
     */
    public static void cinitclone() {
        initLookupTable();
    }

    /**
     * Replaces any previous table with a new 110-entry array and fills every index from 0 to 109
     * with a value computed from integer constant expressions. Nothing in this class reads the
     * table.
     */
    private static void initLookupTable() {
        // Each call allocates a fresh array, so calling it again after clears() restores the
        // table.
        constants = new int[110];
        constants[0] = (0xb3 ^ 0xa6) << " ".length();
        constants[1] = (28 + 50 - -58 + 45 ^ (0x37 ^ 0x78) << " ".length())
                & (0x36 ^ 0x2b ^ (0x11 ^ 0xa) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x60 ^ 0x3f ^ (0x68 ^ 0x6f) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = -(0xaa ^ 0x8a);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x92 ^ 0x97;
        constants[9] = 77 + 24 - 52 + 204 ^ (0x36 ^ 0x13) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x7d ^ 0x22) << " ".length() ^ 55 + 45 - 82 + 167;
        constants[12] = " ".length() << (0x44 ^ 0x33 ^ (0x6f ^ 0x56) << " ".length());
        constants[13] = " ".length() << "   ".length();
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
        constants[44] = (0x53 ^ 0x5a) << (" ".length() << (" ".length() << " ".length())) ^ 89 + 75 - -2 + 11;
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
        constants[63] = 0x46 ^ 0x3d ^ (0x25 ^ 0x3e) << " ".length();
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
        constants[74] = ((0x73 ^ 0x68) << (" ".length() << " ".length()) ^ (0x28 ^ 0x5d)) << " ".length();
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
        constants[86] = -(0xa6 ^ 0xa3 ^ (0x51 ^ 4));
        constants[87] = (0xb9 ^ 0xb4) << "   ".length();
        constants[88] = -(0x2a ^ 0x6d ^ (0x1d ^ 0x56));
        constants[89] = -(0xbf ^ 0x96);
        constants[90] = (0x4c ^ 0x29 ^ (0x46 ^ 0x65) << " ".length()) << " ".length();
        constants[91] = -("   ".length() << (0x5d ^ 0x58) ^ (0x30 ^ 0x5d));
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
     * There is no initializer here. If one were added, it would run after the static block that
     * comes earlier in the source and overwrite the filled table, because static initializers run
     * in textual order.
     */
    private static int[] constants;

    /**
     * Drops the reference to the table. Afterwards the field stays null until initLookupTable runs
     * again.
     */
    public static void clears() {
        constants = null;
    }
}
