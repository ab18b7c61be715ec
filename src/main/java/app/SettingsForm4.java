package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

/**
 * Settings form with three exclusive choice groups. On the OK command it writes
 * Dispatcher.fastMode, Dispatcher.attempts and Dispatcher.chunk. Any other command shows
 * GameCanvas.instance without saving anything.
 */
public class SettingsForm4 extends Form implements CommandListener, ItemStateListener {

    private ChoiceGroup flagChoice;

    private ChoiceGroup countChoice;

    private ChoiceGroup modeChoice;

    private Command okCommand;

    /**
     * Shared by every instance and filled once when the class loads. Every constructor and
     * commandAction call reads it, so it must be non-null then.
     */
    private static int[] lookupTable;

    public SettingsForm4() {
        super(StringCipher.packChars(titleBytes()));
        // Each label is built in an array sized from the table. Every index written must stay
        // below that size: here the size is 28 and the highest index written is lookupTable[38],
        // which is 27.
        byte[] flagTitleBytes = new byte[lookupTable[40]];
        flagTitleBytes[lookupTable[1]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[2]] = (byte) lookupTable[57];
        flagTitleBytes[lookupTable[4]] = (byte) lookupTable[17];
        flagTitleBytes[lookupTable[5]] = (byte) lookupTable[58];
        flagTitleBytes[lookupTable[7]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[8]] = (byte) lookupTable[22];
        flagTitleBytes[lookupTable[10]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[11]] = (byte) lookupTable[12];
        flagTitleBytes[lookupTable[13]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[14]] = (byte) lookupTable[59];
        flagTitleBytes[lookupTable[16]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[18]] = (byte) lookupTable[12];
        flagTitleBytes[lookupTable[20]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[21]] = (byte) lookupTable[60];
        flagTitleBytes[lookupTable[23]] = (byte) lookupTable[17];
        flagTitleBytes[lookupTable[24]] = (byte) lookupTable[61];
        flagTitleBytes[lookupTable[25]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[15]] = (byte) lookupTable[22];
        flagTitleBytes[lookupTable[27]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[28]] = (byte) lookupTable[12];
        flagTitleBytes[lookupTable[30]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[31]] = (byte) lookupTable[62];
        flagTitleBytes[lookupTable[32]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[33]] = (byte) lookupTable[29];
        flagTitleBytes[lookupTable[35]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[36]] = (byte) lookupTable[22];
        flagTitleBytes[lookupTable[37]] = (byte) lookupTable[1];
        flagTitleBytes[lookupTable[38]] = (byte) lookupTable[34];
        String flagTitle = StringCipher.packChars(flagTitleBytes);
        int flagDefault = lookupTable[2];
        String[] flagItems = new String[lookupTable[4]];
        int flagIndex0 = lookupTable[1];
        byte[] flagItem0Bytes = new byte[lookupTable[10]];
        flagItem0Bytes[lookupTable[1]] = (byte) lookupTable[1];
        flagItem0Bytes[lookupTable[2]] = (byte) lookupTable[57];
        flagItem0Bytes[lookupTable[4]] = (byte) lookupTable[17];
        flagItem0Bytes[lookupTable[5]] = (byte) lookupTable[58];
        flagItem0Bytes[lookupTable[7]] = (byte) lookupTable[1];
        flagItem0Bytes[lookupTable[8]] = (byte) lookupTable[22];
        flagItems[flagIndex0] = StringCipher.packChars(flagItem0Bytes);
        int flagIndex1 = lookupTable[2];
        byte[] flagItem1Bytes = new byte[lookupTable[10]];
        flagItem1Bytes[lookupTable[1]] = (byte) lookupTable[1];
        flagItem1Bytes[lookupTable[2]] = (byte) lookupTable[60];
        flagItem1Bytes[lookupTable[4]] = (byte) lookupTable[17];
        flagItem1Bytes[lookupTable[5]] = (byte) lookupTable[61];
        flagItem1Bytes[lookupTable[7]] = (byte) lookupTable[1];
        flagItem1Bytes[lookupTable[8]] = (byte) lookupTable[22];
        flagItems[flagIndex1] = StringCipher.packChars(flagItem1Bytes);
        // The type value 1 is Choice.EXCLUSIVE. The group has 2 entries (lookupTable[4]).
        flagChoice = new ChoiceGroup(flagTitle, flagDefault, flagItems, null);
        append(flagChoice);
        // The array has 24 slots and the highest index written is lookupTable[33], which is 36 ^
        // 51 = 23.
        byte[] countTitleBytes = new byte[lookupTable[35]];
        countTitleBytes[lookupTable[1]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[2]] = (byte) lookupTable[63];
        countTitleBytes[lookupTable[4]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[5]] = (byte) lookupTable[26];
        countTitleBytes[lookupTable[7]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[8]] = (byte) lookupTable[64];
        countTitleBytes[lookupTable[10]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[11]] = (byte) lookupTable[12];
        countTitleBytes[lookupTable[13]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[14]] = (byte) lookupTable[39];
        countTitleBytes[lookupTable[16]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[18]] = (byte) lookupTable[42];
        countTitleBytes[lookupTable[20]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[21]] = (byte) lookupTable[39];
        countTitleBytes[lookupTable[23]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[24]] = (byte) lookupTable[45];
        countTitleBytes[lookupTable[25]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[15]] = (byte) lookupTable[12];
        countTitleBytes[lookupTable[27]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[28]] = (byte) lookupTable[50];
        countTitleBytes[lookupTable[30]] = (byte) lookupTable[17];
        countTitleBytes[lookupTable[31]] = (byte) lookupTable[53];
        countTitleBytes[lookupTable[32]] = (byte) lookupTable[1];
        countTitleBytes[lookupTable[33]] = (byte) lookupTable[56];
        String countTitle = StringCipher.packChars(countTitleBytes);
        int countDefault = lookupTable[2];
        // 13 entries (lookupTable[21]), one for each attempts value from 4 to 16.
        String[] countItems = new String[lookupTable[21]];
        int countIndex0 = lookupTable[1];
        byte[] countItem0Bytes = new byte[lookupTable[7]];
        countItem0Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem0Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem0Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem0Bytes[lookupTable[5]] = (byte) lookupTable[66];
        countItems[countIndex0] = StringCipher.packChars(countItem0Bytes);
        int countIndex1 = lookupTable[2];
        byte[] countItem1Bytes = new byte[lookupTable[7]];
        countItem1Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem1Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem1Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem1Bytes[lookupTable[5]] = (byte) lookupTable[67];
        countItems[countIndex1] = StringCipher.packChars(countItem1Bytes);
        int countIndex2 = lookupTable[4];
        byte[] countItem2Bytes = new byte[lookupTable[7]];
        countItem2Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem2Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem2Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem2Bytes[lookupTable[5]] = (byte) lookupTable[68];
        countItems[countIndex2] = StringCipher.packChars(countItem2Bytes);
        int countIndex3 = lookupTable[5];
        byte[] countItem3Bytes = new byte[lookupTable[7]];
        countItem3Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem3Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem3Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem3Bytes[lookupTable[5]] = (byte) lookupTable[69];
        countItems[countIndex3] = StringCipher.packChars(countItem3Bytes);
        int countIndex4 = lookupTable[7];
        byte[] countItem4Bytes = new byte[lookupTable[7]];
        countItem4Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem4Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem4Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem4Bytes[lookupTable[5]] = (byte) lookupTable[70];
        countItems[countIndex4] = StringCipher.packChars(countItem4Bytes);
        int countIndex5 = lookupTable[8];
        byte[] countItem5Bytes = new byte[lookupTable[7]];
        countItem5Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem5Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem5Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem5Bytes[lookupTable[5]] = (byte) lookupTable[71];
        countItems[countIndex5] = StringCipher.packChars(countItem5Bytes);
        int countIndex6 = lookupTable[10];
        // From index 6 on, each label needs 6 slots instead of 4 (lookupTable[10] rather than
        // lookupTable[7]).
        byte[] countItem6Bytes = new byte[lookupTable[10]];
        countItem6Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem6Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem6Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem6Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem6Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem6Bytes[lookupTable[8]] = (byte) lookupTable[73];
        countItems[countIndex6] = StringCipher.packChars(countItem6Bytes);
        int countIndex7 = lookupTable[11];
        byte[] countItem7Bytes = new byte[lookupTable[10]];
        countItem7Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem7Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem7Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem7Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem7Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem7Bytes[lookupTable[8]] = (byte) lookupTable[72];
        countItems[countIndex7] = StringCipher.packChars(countItem7Bytes);
        int countIndex8 = lookupTable[13];
        byte[] countItem8Bytes = new byte[lookupTable[10]];
        countItem8Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem8Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem8Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem8Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem8Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem8Bytes[lookupTable[8]] = (byte) lookupTable[74];
        countItems[countIndex8] = StringCipher.packChars(countItem8Bytes);
        int countIndex9 = lookupTable[14];
        byte[] countItem9Bytes = new byte[lookupTable[10]];
        countItem9Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem9Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem9Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem9Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem9Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem9Bytes[lookupTable[8]] = (byte) lookupTable[75];
        countItems[countIndex9] = StringCipher.packChars(countItem9Bytes);
        int countIndex10 = lookupTable[16];
        byte[] countItem10Bytes = new byte[lookupTable[10]];
        countItem10Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem10Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem10Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem10Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem10Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem10Bytes[lookupTable[8]] = (byte) lookupTable[66];
        countItems[countIndex10] = StringCipher.packChars(countItem10Bytes);
        int countIndex11 = lookupTable[18];
        byte[] countItem11Bytes = new byte[lookupTable[10]];
        countItem11Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem11Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem11Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem11Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem11Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem11Bytes[lookupTable[8]] = (byte) lookupTable[67];
        countItems[countIndex11] = StringCipher.packChars(countItem11Bytes);
        int countIndex12 = lookupTable[20];
        byte[] countItem12Bytes = new byte[lookupTable[10]];
        countItem12Bytes[lookupTable[1]] = (byte) lookupTable[1];
        countItem12Bytes[lookupTable[2]] = (byte) lookupTable[65];
        countItem12Bytes[lookupTable[4]] = (byte) lookupTable[1];
        countItem12Bytes[lookupTable[5]] = (byte) lookupTable[72];
        countItem12Bytes[lookupTable[7]] = (byte) lookupTable[1];
        countItem12Bytes[lookupTable[8]] = (byte) lookupTable[68];
        countItems[countIndex12] = StringCipher.packChars(countItem12Bytes);
        countChoice = new ChoiceGroup(countTitle, countDefault, countItems, null);
        append(countChoice);
        byte[] optionTitleBytes = new byte[lookupTable[51]];
        optionTitleBytes[lookupTable[1]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[2]] = (byte) lookupTable[76];
        optionTitleBytes[lookupTable[4]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[5]] = (byte) lookupTable[42];
        optionTitleBytes[lookupTable[7]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[8]] = (byte) lookupTable[39];
        optionTitleBytes[lookupTable[10]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[11]] = (byte) lookupTable[45];
        optionTitleBytes[lookupTable[13]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[14]] = (byte) lookupTable[12];
        optionTitleBytes[lookupTable[16]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[18]] = (byte) lookupTable[50];
        optionTitleBytes[lookupTable[20]] = (byte) lookupTable[17];
        optionTitleBytes[lookupTable[21]] = (byte) lookupTable[53];
        optionTitleBytes[lookupTable[23]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[24]] = (byte) lookupTable[56];
        optionTitleBytes[lookupTable[25]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[15]] = (byte) lookupTable[12];
        optionTitleBytes[lookupTable[27]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[28]] = (byte) lookupTable[65];
        optionTitleBytes[lookupTable[30]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[31]] = (byte) lookupTable[70];
        optionTitleBytes[lookupTable[32]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[33]] = (byte) lookupTable[12];
        optionTitleBytes[lookupTable[35]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[36]] = (byte) lookupTable[77];
        optionTitleBytes[lookupTable[37]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[38]] = (byte) lookupTable[78];
        optionTitleBytes[lookupTable[40]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[41]] = (byte) lookupTable[39];
        optionTitleBytes[lookupTable[17]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[43]] = (byte) lookupTable[45];
        optionTitleBytes[lookupTable[12]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[44]] = (byte) lookupTable[12];
        optionTitleBytes[lookupTable[46]] = (byte) lookupTable[2];
        optionTitleBytes[lookupTable[47]] = (byte) lookupTable[15];
        optionTitleBytes[lookupTable[48]] = (byte) lookupTable[1];
        optionTitleBytes[lookupTable[49]] = (byte) lookupTable[79];
        String optionTitle = StringCipher.packChars(optionTitleBytes);
        int optionDefault = lookupTable[2];
        String[] optionItems = new String[lookupTable[4]];
        int optionIndex0 = lookupTable[1];
        byte[] optionItem0Bytes = new byte[lookupTable[13]];
        optionItem0Bytes[lookupTable[1]] = (byte) lookupTable[2];
        optionItem0Bytes[lookupTable[2]] = (byte) lookupTable[25];
        optionItem0Bytes[lookupTable[4]] = (byte) lookupTable[1];
        optionItem0Bytes[lookupTable[5]] = (byte) lookupTable[79];
        optionItem0Bytes[lookupTable[7]] = (byte) lookupTable[1];
        optionItem0Bytes[lookupTable[8]] = (byte) lookupTable[12];
        optionItem0Bytes[lookupTable[10]] = (byte) lookupTable[1];
        optionItem0Bytes[lookupTable[11]] = (byte) lookupTable[68];
        optionItems[optionIndex0] = StringCipher.packChars(optionItem0Bytes);
        int optionIndex1 = lookupTable[2];
        byte[] optionItem1Bytes = new byte[lookupTable[13]];
        optionItem1Bytes[lookupTable[1]] = (byte) lookupTable[2];
        optionItem1Bytes[lookupTable[2]] = (byte) lookupTable[25];
        optionItem1Bytes[lookupTable[4]] = (byte) lookupTable[1];
        optionItem1Bytes[lookupTable[5]] = (byte) lookupTable[79];
        optionItem1Bytes[lookupTable[7]] = (byte) lookupTable[1];
        optionItem1Bytes[lookupTable[8]] = (byte) lookupTable[12];
        optionItem1Bytes[lookupTable[10]] = (byte) lookupTable[1];
        optionItem1Bytes[lookupTable[11]] = (byte) lookupTable[69];
        optionItems[optionIndex1] = StringCipher.packChars(optionItem1Bytes);
        modeChoice = new ChoiceGroup(optionTitle, optionDefault, optionItems, null);
        // Appended only when attempts is 8 or more (lookupTable[13] is 8). This is the same
        // threshold itemStateChanged uses, where count index 4 plus 4 gives 8.
        if (isAtLeast(Dispatcher.attempts, lookupTable[13])) {
            append(modeChoice);
        }
        byte[] okLabelBytes = new byte[lookupTable[13]];
        okLabelBytes[lookupTable[1]] = (byte) lookupTable[1];
        okLabelBytes[lookupTable[2]] = (byte) lookupTable[80];
        okLabelBytes[lookupTable[4]] = (byte) lookupTable[1];
        okLabelBytes[lookupTable[5]] = (byte) lookupTable[26];
        okLabelBytes[lookupTable[7]] = (byte) lookupTable[1];
        okLabelBytes[lookupTable[8]] = (byte) lookupTable[81];
        okLabelBytes[lookupTable[10]] = (byte) lookupTable[1];
        okLabelBytes[lookupTable[11]] = (byte) lookupTable[82];
        // Type 4 is Command.OK and the priority is 0. commandAction recognises this command by
        // identity, so this field must stay the same instance that was added.
        okCommand = new Command(StringCipher.packChars(okLabelBytes), lookupTable[7], lookupTable[1]);
        addCommand(okCommand);
        byte[] cancelLabelBytes = new byte[lookupTable[20]];
        cancelLabelBytes[lookupTable[1]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[2]] = (byte) lookupTable[3];
        cancelLabelBytes[lookupTable[4]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[5]] = (byte) lookupTable[26];
        cancelLabelBytes[lookupTable[7]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[8]] = (byte) lookupTable[39];
        cancelLabelBytes[lookupTable[10]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[11]] = (byte) lookupTable[50];
        cancelLabelBytes[lookupTable[13]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[14]] = (byte) lookupTable[82];
        cancelLabelBytes[lookupTable[16]] = (byte) lookupTable[1];
        cancelLabelBytes[lookupTable[18]] = (byte) lookupTable[83];
        // Type 7 is Command.EXIT with priority 1. No reference to it is kept, and commandAction
        // handles it through the non-OK path.
        addCommand(new Command(StringCipher.packChars(cancelLabelBytes), lookupTable[11], lookupTable[2]));
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // Programmatic setSelectedIndex calls do not fire itemStateChanged in MIDP. So modeChoice
        // is shown or hidden here only by the append condition above, not by these selections.
        final ChoiceGroup flagChoice = this.flagChoice;
        int n;
        // A true fastMode selects index 0 and false selects index 1. This is the inverse of the
        // save, where index 0 being selected means fastMode is true.
        if (isNonZero(Dispatcher.fastMode ? 1 : 0)) {
            n = lookupTable[1];
            if (" ".length() > "   ".length()) {
                throw null;
            }
        }
        else {
            n = lookupTable[2];
        }
        flagChoice.setSelectedIndex(n, lookupTable[2] != 0);
        // Inverse of the save in commandAction, where attempts equals the index plus 4. Attempts 4
        // selects index 0 and attempts 16 selects index 12. A value outside 4..16 makes
        // setSelectedIndex throw IndexOutOfBoundsException.
        this.countChoice.setSelectedIndex(Dispatcher.attempts - lookupTable[7], lookupTable[2] != 0);
        final ChoiceGroup modeChoice = this.modeChoice;
        int n2;
        // Only chunk 6 (lookupTable[10]) maps to index 1. Any other stored chunk shows index 0,
        // and saving then writes 5.
        if (intsEqual(Dispatcher.chunk, lookupTable[10])) {
            n2 = lookupTable[2];
            if (-" ".length() > 0) {
                throw null;
            }
        }
        else {
            n2 = lookupTable[1];
        }
        // modeChoice is given a selection even when it is not on the form. It is then ready if
        // itemStateChanged appends it later, and commandAction reads it either way.
        modeChoice.setSelectedIndex(n2, lookupTable[2] != 0);
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        if (sameObject(command, this.okCommand)) {
            try {
                // Index 0 selected stores true and index 1 stores false.
                Dispatcher.fastMode = this.flagChoice.isSelected(lookupTable[1]);
                // Index 0 gives 4 attempts and index 12 gives 16.
                Dispatcher.attempts = this.countChoice.getSelectedIndex() + lookupTable[7];
                int chunk;
                // Read whether or not modeChoice is on the form, so a hidden group still decides
                // the chunk. Index 1 stores 6 and index 0 stores 5.
                if (isNonZero(this.modeChoice.isSelected(lookupTable[2]) ? 1 : 0)) {
                    chunk = lookupTable[10];
                    // 3 < (1 << 1) is 3 < 2, which is false. This return never runs, so the chunk
                    // is always stored.
                    if ("   ".length() < " ".length() << " ".length()) {
                        return;
                    }
                }
                else {
                    chunk = lookupTable[8];
                }
                // The fields are written one after another, so an exception thrown further on
                // leaves fastMode and attempts already changed.
                Dispatcher.chunk = chunk;
                // The array has 44 slots (7 << 3 is 56, 56 ^ 51 is 11, and 11 << 2 is 44). The
                // highest index written is lookupTable[65], which is 43.
                final byte[] array = new byte[lookupTable[84]];
                array[lookupTable[1]] = (byte) lookupTable[1];
                array[lookupTable[2]] = (byte) lookupTable[85];
                array[lookupTable[4]] = (byte) lookupTable[2];
                array[lookupTable[5]] = (byte) lookupTable[86];
                array[lookupTable[7]] = (byte) lookupTable[1];
                array[lookupTable[8]] = (byte) lookupTable[29];
                array[lookupTable[10]] = (byte) lookupTable[1];
                array[lookupTable[11]] = (byte) lookupTable[12];
                array[lookupTable[13]] = (byte) lookupTable[1];
                array[lookupTable[14]] = (byte) lookupTable[50];
                array[lookupTable[16]] = (byte) lookupTable[1];
                array[lookupTable[18]] = (byte) lookupTable[6];
                array[lookupTable[20]] = (byte) lookupTable[1];
                array[lookupTable[21]] = (byte) lookupTable[9];
                array[lookupTable[23]] = (byte) lookupTable[1];
                array[lookupTable[24]] = (byte) lookupTable[12];
                array[lookupTable[25]] = (byte) lookupTable[2];
                array[lookupTable[15]] = (byte) lookupTable[15];
                array[lookupTable[27]] = (byte) lookupTable[17];
                array[lookupTable[28]] = (byte) lookupTable[19];
                array[lookupTable[30]] = (byte) lookupTable[1];
                array[lookupTable[31]] = (byte) lookupTable[22];
                array[lookupTable[32]] = (byte) lookupTable[1];
                array[lookupTable[33]] = (byte) lookupTable[12];
                array[lookupTable[35]] = (byte) lookupTable[1];
                array[lookupTable[36]] = (byte) lookupTable[22];
                array[lookupTable[37]] = (byte) lookupTable[1];
                array[lookupTable[38]] = (byte) lookupTable[87];
                array[lookupTable[40]] = (byte) lookupTable[1];
                array[lookupTable[41]] = (byte) lookupTable[6];
                array[lookupTable[17]] = (byte) lookupTable[1];
                array[lookupTable[43]] = (byte) lookupTable[39];
                array[lookupTable[12]] = (byte) lookupTable[1];
                array[lookupTable[44]] = (byte) lookupTable[87];
                array[lookupTable[46]] = (byte) lookupTable[1];
                array[lookupTable[47]] = (byte) lookupTable[12];
                array[lookupTable[48]] = (byte) lookupTable[1];
                array[lookupTable[49]] = (byte) lookupTable[50];
                array[lookupTable[51]] = (byte) lookupTable[1];
                array[lookupTable[52]] = (byte) lookupTable[88];
                array[lookupTable[54]] = (byte) lookupTable[1];
                array[lookupTable[55]] = (byte) lookupTable[39];
                array[lookupTable[0]] = (byte) lookupTable[1];
                array[lookupTable[65]] = (byte) lookupTable[45];
                // Logged after all three settings are written. If this call throws, the new values
                // stay in place and the error alert is still shown.
                CommandDispatcher.logMessage(StringCipher.packChars(array));
            }
            catch (Exception ex) {
                // Any exception thrown inside the try block ends here. The alert is shown over
                // this form and the method returns, so the game canvas is not shown.
                final Display display = Display.getDisplay(GameMidlet.instance);
                final byte[] array2 = new byte[lookupTable[10]];
                array2[lookupTable[1]] = (byte) lookupTable[1];
                array2[lookupTable[2]] = (byte) lookupTable[85];
                array2[lookupTable[4]] = (byte) lookupTable[17];
                array2[lookupTable[5]] = (byte) lookupTable[89];
                array2[lookupTable[7]] = (byte) lookupTable[1];
                array2[lookupTable[8]] = (byte) lookupTable[9];
                final String s = StringCipher.packChars(array2);
                // The array has 70 slots ((101 ^ 70) << 1). The highest index written is
                // lookupTable[109], which is 69.
                final byte[] array3 = new byte[lookupTable[90]];
                array3[lookupTable[1]] = (byte) lookupTable[1];
                array3[lookupTable[2]] = (byte) lookupTable[3];
                array3[lookupTable[4]] = (byte) lookupTable[1];
                array3[lookupTable[5]] = (byte) lookupTable[91];
                array3[lookupTable[7]] = (byte) lookupTable[1];
                array3[lookupTable[8]] = (byte) lookupTable[12];
                array3[lookupTable[10]] = (byte) lookupTable[1];
                array3[lookupTable[11]] = (byte) lookupTable[83];
                array3[lookupTable[13]] = (byte) lookupTable[17];
                array3[lookupTable[14]] = (byte) lookupTable[89];
                array3[lookupTable[16]] = (byte) lookupTable[1];
                array3[lookupTable[18]] = (byte) lookupTable[9];
                array3[lookupTable[20]] = (byte) lookupTable[1];
                array3[lookupTable[21]] = (byte) lookupTable[12];
                array3[lookupTable[23]] = (byte) lookupTable[1];
                array3[lookupTable[24]] = (byte) lookupTable[64];
                array3[lookupTable[25]] = (byte) lookupTable[17];
                array3[lookupTable[15]] = (byte) lookupTable[92];
                array3[lookupTable[27]] = (byte) lookupTable[1];
                array3[lookupTable[28]] = (byte) lookupTable[93];
                array3[lookupTable[30]] = (byte) lookupTable[1];
                array3[lookupTable[31]] = (byte) lookupTable[12];
                array3[lookupTable[32]] = (byte) lookupTable[1];
                array3[lookupTable[33]] = (byte) lookupTable[94];
                array3[lookupTable[35]] = (byte) lookupTable[1];
                array3[lookupTable[36]] = (byte) lookupTable[26];
                array3[lookupTable[37]] = (byte) lookupTable[1];
                array3[lookupTable[38]] = (byte) lookupTable[95];
                array3[lookupTable[40]] = (byte) lookupTable[1];
                array3[lookupTable[41]] = (byte) lookupTable[12];
                array3[lookupTable[17]] = (byte) lookupTable[1];
                array3[lookupTable[43]] = (byte) lookupTable[96];
                array3[lookupTable[12]] = (byte) lookupTable[1];
                array3[lookupTable[44]] = (byte) lookupTable[97];
                array3[lookupTable[46]] = (byte) lookupTable[1];
                array3[lookupTable[47]] = (byte) lookupTable[93];
                array3[lookupTable[48]] = (byte) lookupTable[1];
                array3[lookupTable[49]] = (byte) lookupTable[12];
                array3[lookupTable[51]] = (byte) lookupTable[1];
                array3[lookupTable[52]] = (byte) lookupTable[64];
                array3[lookupTable[54]] = (byte) lookupTable[1];
                array3[lookupTable[55]] = (byte) lookupTable[82];
                array3[lookupTable[0]] = (byte) lookupTable[1];
                array3[lookupTable[65]] = (byte) lookupTable[98];
                array3[lookupTable[84]] = (byte) lookupTable[1];
                array3[lookupTable[99]] = (byte) lookupTable[12];
                array3[lookupTable[95]] = (byte) lookupTable[1];
                array3[lookupTable[59]] = (byte) lookupTable[83];
                array3[lookupTable[73]] = (byte) lookupTable[17];
                array3[lookupTable[72]] = (byte) lookupTable[100];
                array3[lookupTable[74]] = (byte) lookupTable[1];
                array3[lookupTable[75]] = (byte) lookupTable[9];
                array3[lookupTable[66]] = (byte) lookupTable[1];
                array3[lookupTable[67]] = (byte) lookupTable[12];
                array3[lookupTable[68]] = (byte) lookupTable[1];
                array3[lookupTable[69]] = (byte) lookupTable[50];
                array3[lookupTable[70]] = (byte) lookupTable[1];
                array3[lookupTable[71]] = (byte) lookupTable[6];
                array3[lookupTable[101]] = (byte) lookupTable[1];
                array3[lookupTable[102]] = (byte) lookupTable[9];
                array3[lookupTable[103]] = (byte) lookupTable[1];
                array3[lookupTable[104]] = (byte) lookupTable[12];
                array3[lookupTable[105]] = (byte) lookupTable[2];
                array3[lookupTable[106]] = (byte) lookupTable[15];
                array3[lookupTable[107]] = (byte) lookupTable[17];
                array3[lookupTable[62]] = (byte) lookupTable[19];
                array3[lookupTable[57]] = (byte) lookupTable[1];
                array3[lookupTable[3]] = (byte) lookupTable[22];
                array3[lookupTable[108]] = (byte) lookupTable[1];
                array3[lookupTable[109]] = (byte) lookupTable[44];
                display.setCurrent(new Alert(s, StringCipher.packChars(array3), null, AlertType.ERROR));
                return;
            }
            // A three-space string never has length 0, so control always reaches the setCurrent
            // below.
            if ("   ".length() == 0) {
                return;
            }
        }
        // Reached after a successful OK, and directly for any command other than okCommand.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Shows modeChoice only while the selected count index is at least 4, which means attempts of
     * at least 8. This matches the rule the constructor applies before any listener exists. The
     * form order is flagChoice at 0, countChoice at 1 and modeChoice at 2.
     */
    public final void itemStateChanged(final Item item) {
        if (sameObject(item, this.countChoice)) {
            if (isAtLeast(this.countChoice.getSelectedIndex(), lookupTable[7])) {
                // A size below 3 means modeChoice is not on the form. This guard stops it being
                // appended a second time, because MIDP throws IllegalStateException when an Item
                // already owned by a Form is appended.
                if (isBelow(this.size(), lookupTable[5])) {
                    this.append(this.modeChoice);
                }
            }
            else if (isAtLeast(this.size(), lookupTable[5]) && sameObject(this.get(lookupTable[4]), this.modeChoice)) {
                this.delete(lookupTable[4]);
            }
        }
    }

    // Encoded form title, built before the superclass constructor runs.
    private static byte[] titleBytes() {
        final byte[] array = new byte[lookupTable[0]];
        array[lookupTable[1]] = (byte) lookupTable[1];
        array[lookupTable[2]] = (byte) lookupTable[3];
        array[lookupTable[4]] = (byte) lookupTable[1];
        array[lookupTable[5]] = (byte) lookupTable[6];
        array[lookupTable[7]] = (byte) lookupTable[1];
        array[lookupTable[8]] = (byte) lookupTable[9];
        array[lookupTable[10]] = (byte) lookupTable[1];
        array[lookupTable[11]] = (byte) lookupTable[12];
        array[lookupTable[13]] = (byte) lookupTable[2];
        array[lookupTable[14]] = (byte) lookupTable[15];
        array[lookupTable[16]] = (byte) lookupTable[17];
        array[lookupTable[18]] = (byte) lookupTable[19];
        array[lookupTable[20]] = (byte) lookupTable[1];
        array[lookupTable[21]] = (byte) lookupTable[22];
        array[lookupTable[23]] = (byte) lookupTable[1];
        array[lookupTable[24]] = (byte) lookupTable[12];
        array[lookupTable[25]] = (byte) lookupTable[1];
        array[lookupTable[15]] = (byte) lookupTable[26];
        array[lookupTable[27]] = (byte) lookupTable[1];
        array[lookupTable[28]] = (byte) lookupTable[29];
        array[lookupTable[30]] = (byte) lookupTable[1];
        array[lookupTable[31]] = (byte) lookupTable[22];
        array[lookupTable[32]] = (byte) lookupTable[1];
        array[lookupTable[33]] = (byte) lookupTable[34];
        array[lookupTable[35]] = (byte) lookupTable[1];
        array[lookupTable[36]] = (byte) lookupTable[12];
        array[lookupTable[37]] = (byte) lookupTable[1];
        array[lookupTable[38]] = (byte) lookupTable[39];
        array[lookupTable[40]] = (byte) lookupTable[1];
        array[lookupTable[41]] = (byte) lookupTable[42];
        array[lookupTable[17]] = (byte) lookupTable[1];
        array[lookupTable[43]] = (byte) lookupTable[39];
        array[lookupTable[12]] = (byte) lookupTable[1];
        array[lookupTable[44]] = (byte) lookupTable[45];
        array[lookupTable[46]] = (byte) lookupTable[1];
        array[lookupTable[47]] = (byte) lookupTable[12];
        array[lookupTable[48]] = (byte) lookupTable[1];
        array[lookupTable[49]] = (byte) lookupTable[50];
        array[lookupTable[51]] = (byte) lookupTable[17];
        array[lookupTable[52]] = (byte) lookupTable[53];
        array[lookupTable[54]] = (byte) lookupTable[1];
        array[lookupTable[55]] = (byte) lookupTable[56];
        return array;
    }

    /**
     * Public so the table can be rebuilt after clears() has dropped it.
     */
    public static void initConstants() {
        fillLookupTable();
    }

    /**
     * All 110 entries are fixed ints computed at class load. For example, indices 2, 4, 5, 7, 8,
     * 10, 11 and 13 hold 1, 2, 3, 4, 5, 6, 7 and 8.
     */
    private static void fillLookupTable() {
        SettingsForm4.lookupTable = new int[110];
        // 0xB3 ^ 0xA6 is 21, and 21 << 1 gives 42. That is the length of the title array, whose
        // highest index written is lookupTable[55], which is 41.
        SettingsForm4.lookupTable[0] = (0xB3 ^ 0xA6) << " ".length();
        // 181 ^ 158 is 43, and the right-hand side is 43 ^ -1, which is ~43. So the entry is 43 &
        // ~43, which is 0.
        SettingsForm4.lookupTable[1] = (28 + 50 - -58 + 45 ^ (0x37 ^ 0x78) << " ".length())
                & (0x36 ^ 0x2B ^ (0x11 ^ 0xA) << " ".length() ^ -" ".length());
        SettingsForm4.lookupTable[2] = " ".length();
        SettingsForm4.lookupTable[3] = (0x60 ^ 0x3F ^ (0x68 ^ 0x6F) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[4] = " ".length() << " ".length();
        SettingsForm4.lookupTable[5] = "   ".length();
        SettingsForm4.lookupTable[6] = -(0xAA ^ 0x8A);
        SettingsForm4.lookupTable[7] = " ".length() << (" ".length() << " ".length());
        SettingsForm4.lookupTable[8] = (0x92 ^ 0x97);
        SettingsForm4.lookupTable[9] = (77 + 24 - 52 + 204 ^ (0x36 ^ 0x13) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[10] = "   ".length() << " ".length();
        SettingsForm4.lookupTable[11] = ((0x7D ^ 0x22) << " ".length() ^ 55 + 45 - 82 + 167);
        SettingsForm4.lookupTable[12] = " ".length() << (0x44 ^ 0x33 ^ (0x6F ^ 0x56) << " ".length());
        SettingsForm4.lookupTable[13] = " ".length() << "   ".length();
        // & binds tighter than ^, so this is 9 ^ (368 & ~368), which is 9 ^ 0, giving 9.
        SettingsForm4.lookupTable[14] = ((0xC8 ^ 0xC1) ^ (0x6F ^ 0x78) << (" ".length() << " ".length()) & ~((0x1B ^ 0xC) << (" ".length() << " ".length())));
        SettingsForm4.lookupTable[15] = ((0xFF ^ 0xA8) << " ".length() ^ 162 + 5 - 144 + 168);
        SettingsForm4.lookupTable[16] = (0x50 ^ 0x55) << " ".length();
        SettingsForm4.lookupTable[17] = (0x9E ^ 0x91) << " ".length();
        SettingsForm4.lookupTable[18] = (0xB6 ^ 0xBD);
        SettingsForm4.lookupTable[19] = -((6 + 4 - -40 + 77 << " ".length()) ^ 138 + 57 - 162 + 150);
        SettingsForm4.lookupTable[20] = "   ".length() << (" ".length() << " ".length());
        SettingsForm4.lookupTable[21] = (0x72 ^ 0x7F);
        SettingsForm4.lookupTable[22] = ((0xAF ^ 0xBE ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[23] = ((0x2D ^ 0x3C) << "   ".length() ^ 99 + 91 - 51 + 4) << " ".length();
        SettingsForm4.lookupTable[24] = (0x46 ^ 0x49);
        SettingsForm4.lookupTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[26] = (0xDE ^ 0xC3 ^ (0x63 ^ 0x7C) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[27] = (0x80 ^ 0x89) << " ".length();
        SettingsForm4.lookupTable[28] = (0xA7 ^ 0xB4);
        SettingsForm4.lookupTable[29] = (0x43 ^ 0x36);
        SettingsForm4.lookupTable[30] = (0x6E ^ 0x6B) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[31] = (0x4 ^ 0x11);
        SettingsForm4.lookupTable[32] = (0xB9 ^ 0xB2) << " ".length();
        SettingsForm4.lookupTable[33] = ((0x58 ^ 0x51) << (" ".length() << " ".length()) ^ (0x12 ^ 0x21));
        SettingsForm4.lookupTable[34] = (219 + 96 - 146 + 68 ^ (1 ^ 0x40) << " ".length());
        SettingsForm4.lookupTable[35] = "   ".length() << "   ".length();
        SettingsForm4.lookupTable[36] = (0xF7 ^ 0x80 ^ (0x95 ^ 0xA2) << " ".length());
        SettingsForm4.lookupTable[37] = (0x57 ^ 0x5A) << " ".length();
        SettingsForm4.lookupTable[38] = (0x4B ^ 0x50);
        SettingsForm4.lookupTable[39] = (0x26 ^ 3 ^ (0x5D ^ 0x54) << " ".length()) << " ".length();
        SettingsForm4.lookupTable[40] = (0x60 ^ 0x67) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[41] = (0x49 ^ 0x54);
        SettingsForm4.lookupTable[42] = -(52 + 157 - 25 + 33 ^ 20 + 42 - -32 + 105);
        SettingsForm4.lookupTable[43] = (0x7F ^ 0x60);
        SettingsForm4.lookupTable[44] = ((0x53 ^ 0x5A) << (" ".length() << (" ".length() << " ".length())) ^ 89 + 75 - -2 + 11);
        SettingsForm4.lookupTable[45] = (0x4C ^ 0x2B);
        SettingsForm4.lookupTable[46] = ((108 + 89 - 150 + 118 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length());
        SettingsForm4.lookupTable[47] = (0x65 ^ 0x46);
        SettingsForm4.lookupTable[48] = ((12 + 190 - 44 + 45 ^ (0xF5 ^ 0x94) << " ".length()) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[49] = (103 + 36 - 89 + 77 ^ (0x5B ^ 0x76) << " ".length());
        SettingsForm4.lookupTable[50] = (0xF2 ^ 0x91);
        SettingsForm4.lookupTable[51] = (0x79 ^ 0x6A) << " ".length();
        SettingsForm4.lookupTable[52] = (0x7 ^ 0x2A ^ (0x3E ^ 0x3B) << " ".length());
        SettingsForm4.lookupTable[53] = -(0xE3 ^ 0xB8);
        SettingsForm4.lookupTable[54] = ((0x98 ^ 0xA7 ^ (0xA1 ^ 0xBC) << " ".length()) << "   ".length());
        SettingsForm4.lookupTable[55] = (0x8E ^ 0xA7);
        SettingsForm4.lookupTable[56] = (0xB0 ^ 0xB7) << (" ".length() << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[57] = ((0xD5 ^ 0x86 ^ (0x52 ^ 0x6B) << " ".length()) << " ".length());
        SettingsForm4.lookupTable[58] = -((0x4 ^ 0x77) << " ".length() ^ 66 + 4 - 36 + 147);
        SettingsForm4.lookupTable[59] = ((0x5C ^ 0x49) << " ".length() ^ (0x51 ^ 0x54));
        SettingsForm4.lookupTable[60] = (((0x26 ^ 0xD) << (" ".length() << " ".length()) ^ 88 + 81 - 63 + 79) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[61] = -(0xCA ^ 0x9B);
        SettingsForm4.lookupTable[62] = (0xE3 ^ 0xA2);
        SettingsForm4.lookupTable[63] = (0x46 ^ 0x3D ^ (0x25 ^ 0x3E) << " ".length());
        SettingsForm4.lookupTable[64] = (((0xA6 ^ 0x8D) << (" ".length() << " ".length()) ^ 44 + 34 - -60 + 25) << "   ".length());
        SettingsForm4.lookupTable[65] = (0x50 ^ 0x7B);
        SettingsForm4.lookupTable[66] = ((49 + 52 - -76 + 6 ^ (0xD5 ^ 0x88) << " ".length()) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[67] = (0xAE ^ 0x9B);
        SettingsForm4.lookupTable[68] = (0xA7 ^ 0xBC) << " ".length();
        SettingsForm4.lookupTable[69] = ((0xA1 ^ 0x80) << (" ".length() << " ".length()) ^ 117 + 45 - 85 + 102);
        SettingsForm4.lookupTable[70] = (0xD ^ 0xA) << "   ".length();
        SettingsForm4.lookupTable[71] = (0x4D ^ 0x74);
        SettingsForm4.lookupTable[72] = (0xED ^ 0xB8 ^ (0x6F ^ 0x76) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[74] = (((0x73 ^ 0x68) << (" ".length() << " ".length()) ^ (0x28 ^ 0x5D)) << " ".length());
        SettingsForm4.lookupTable[75] = (0x9C ^ 0xAF);
        SettingsForm4.lookupTable[76] = (0x25 ^ 0x2) << " ".length();
        SettingsForm4.lookupTable[77] = ((154 + 84 - 155 + 102 ^ (0x29 ^ 0x2C) << (0xA7 ^ 0xA2)) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[78] = -(((0x28 ^ 0x19) << (" ".length() << " ".length()) ^ 133 + 1 - 11 + 72));
        SettingsForm4.lookupTable[79] = -(0x8D ^ 0x92);
        SettingsForm4.lookupTable[80] = (0x77 ^ 0x24);
        SettingsForm4.lookupTable[81] = ((0x91 ^ 0x9C) << " ".length() ^ (0x1 ^ 0x20)) << " ".length();
        SettingsForm4.lookupTable[82] = (0x4D ^ 0x28);
        SettingsForm4.lookupTable[83] = ((0xB0 ^ 0x87) << " ".length() ^ (0x32 ^ 0x47)) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[84] = ((0x9F ^ 0x98) << "   ".length() ^ (0x14 ^ 0x27)) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[85] = (0x30 ^ 0x23) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[86] = -(0xA6 ^ 0xA3 ^ (0x51 ^ 0x4));
        SettingsForm4.lookupTable[87] = (0xB9 ^ 0xB4) << "   ".length();
        SettingsForm4.lookupTable[88] = -(0x2A ^ 0x6D ^ (0x1D ^ 0x56));
        SettingsForm4.lookupTable[89] = -(0xBF ^ 0x96);
        SettingsForm4.lookupTable[90] = (0x4C ^ 0x29 ^ (0x46 ^ 0x65) << " ".length()) << " ".length();
        SettingsForm4.lookupTable[91] = -("   ".length() << (0x5D ^ 0x58) ^ (0x30 ^ 0x5D));
        SettingsForm4.lookupTable[92] = -(0xD ^ 0x50);
        SettingsForm4.lookupTable[93] = (160 + 194 - 346 + 203 ^ (0xC4 ^ 0x91) << " ".length());
        SettingsForm4.lookupTable[94] = (0x52 ^ 0x6B) << " ".length();
        SettingsForm4.lookupTable[95] = (0xAF ^ 0xB8) << " ".length();
        SettingsForm4.lookupTable[96] = ((0x93 ^ 0xB4) << (" ".length() << " ".length()) ^ 112 + 32 - 90 + 95) << "   ".length();
        SettingsForm4.lookupTable[97] = -(0x8F ^ 0x92);
        SettingsForm4.lookupTable[98] = (0xAA ^ 0xC7);
        SettingsForm4.lookupTable[99] = (0xEE ^ 0xC3);
        SettingsForm4.lookupTable[100] = -(0x7F ^ 0x20);
        SettingsForm4.lookupTable[101] = (((0xBC ^ 0x9D) << (" ".length() << " ".length()) ^ 102 + 144 - 110 + 17) << " ".length());
        SettingsForm4.lookupTable[102] = (123 + 148 - 138 + 28 ^ (0xCB ^ 0x86) << " ".length());
        SettingsForm4.lookupTable[103] = (((0xA9 ^ 0x8E) << " ".length() ^ (0xDE ^ 0x9F)) << (" ".length() << " ".length()));
        SettingsForm4.lookupTable[104] = ((0x94 ^ 0x8B) << (" ".length() << " ".length()) ^ (0x5B ^ 0x1A));
        SettingsForm4.lookupTable[105] = ((127 + 34 - 59 + 119 ^ (0x32 ^ 0x53) << " ".length()) << " ".length());
        SettingsForm4.lookupTable[106] = ((0x81 ^ 0xA2) << " ".length() ^ (0x6C ^ 0x15));
        SettingsForm4.lookupTable[107] = " ".length() << ("   ".length() << " ".length());
        SettingsForm4.lookupTable[108] = ((0x58 ^ 0x7B) << (" ".length() << " ".length()) ^ 141 + 70 - 193 + 139) << (" ".length() << " ".length());
        SettingsForm4.lookupTable[109] = (0x1 ^ 0x44);
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isBelow(final int n, final int n2) {
        return n < n2;
    }

    private static boolean sameObject(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * After this call, constructing the form or running commandAction throws NullPointerException
     * until initConstants runs again. In commandAction the catch block also reads the table, so
     * the exception leaves the method.
     */
    public static void clears() {
        SettingsForm4.lookupTable = null;
    }

    static {
        // The table is filled during static initialisation. This has to happen before any
        // constructor, because titleBytes reads it while the superclass constructor call is being
        // evaluated.
        Static.regClass(133);
        initConstants();
    }
}
