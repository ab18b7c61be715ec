/*
 * Shows a settings form whose choice groups load their starting selections from static fields of
 * CommandDispatcher and write the chosen values back when OK is pressed. Every title, label,
 * choice and message string is assembled at run time from a static int table and turned into text
 * by StringDecoder.bytesToString, so the table must be filled before any instance is built. The
 * third choice group is attached or removed according to the second group's selection, once during
 * construction and again on each change the user makes. Every path through commandAction except a
 * failed save ends by switching the display to GameCanvas2.instance.
 */
package app.net5;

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
 * The form is its own CommandListener and ItemStateListener, registered in the constructor, so its
 * command presses and choice changes all reach the two callbacks below.
 */
public class SettingsForm4 extends Form implements CommandListener, ItemStateListener {
    /**
     * Mirrors CommandDispatcher.hasTimeout; the choice at index constants[1] stands for true and
     * the choice at constants[2] for false.
     */
    private ChoiceGroup flagGroup;
    /**
     * Maps to CommandDispatcher.maxRetries through a fixed offset, index = maxRetries -
     * constants[7], in both directions.
     */
    private ChoiceGroup levelGroup;
    /**
     * Maps to CommandDispatcher.depth. It is always created but only attached to the form when the
     * level selection calls for it, so its selection survives while it is hidden.
     */
    private ChoiceGroup subLevelGroup;
    /**
     * Kept in a field because commandAction recognises the OK press by comparing references with
     * this object; the exit command is not stored and lands in the default branch.
     */
    private Command okCommand;
    /**
     * Shared lookup table holding every array size, slot index and byte value this class uses. It
     * is null until fillConstants runs, and null again after clears.
     */
    private static int[] constants;

    static {
        // register the class and fill the constant table
        Static.regClass(133);
        // Filling the table during class initialization makes it ready before the first
        // constructor call, including the static title call that runs inside super(...).
        cinitclone();
    }

    /**
     * Builds the choice groups and commands, registers the listeners, and only then preselects
     * each group from the current CommandDispatcher state. The preselection must stay last because
     * it needs all choices already in place.
     */
    public SettingsForm4() {
        // The title comes from a static helper because an argument to super(...) cannot touch
        // instance members; that helper reads the table the static initializer has already filled.
        super(StringDecoder.bytesToString(buildTitleBytes()));
        // Every string is built the same way: an array sized by one table entry, then single slots
        // set from other entries. The (byte) cast keeps only the low eight bits, and any slot left
        // unassigned stays zero.
        byte[] flagLabelBytes = new byte[constants[40]];
        flagLabelBytes[constants[1]] = (byte)constants[1];
        flagLabelBytes[constants[2]] = (byte)constants[57];
        flagLabelBytes[constants[4]] = (byte)constants[17];
        flagLabelBytes[constants[5]] = (byte)constants[58];
        flagLabelBytes[constants[7]] = (byte)constants[1];
        flagLabelBytes[constants[8]] = (byte)constants[22];
        flagLabelBytes[constants[10]] = (byte)constants[1];
        flagLabelBytes[constants[11]] = (byte)constants[12];
        flagLabelBytes[constants[13]] = (byte)constants[1];
        flagLabelBytes[constants[14]] = (byte)constants[59];
        flagLabelBytes[constants[16]] = (byte)constants[1];
        flagLabelBytes[constants[18]] = (byte)constants[12];
        flagLabelBytes[constants[20]] = (byte)constants[1];
        flagLabelBytes[constants[21]] = (byte)constants[60];
        flagLabelBytes[constants[23]] = (byte)constants[17];
        flagLabelBytes[constants[24]] = (byte)constants[61];
        flagLabelBytes[constants[25]] = (byte)constants[1];
        flagLabelBytes[constants[15]] = (byte)constants[22];
        flagLabelBytes[constants[27]] = (byte)constants[1];
        flagLabelBytes[constants[28]] = (byte)constants[12];
        flagLabelBytes[constants[30]] = (byte)constants[1];
        flagLabelBytes[constants[31]] = (byte)constants[62];
        flagLabelBytes[constants[32]] = (byte)constants[1];
        flagLabelBytes[constants[33]] = (byte)constants[29];
        flagLabelBytes[constants[35]] = (byte)constants[1];
        flagLabelBytes[constants[36]] = (byte)constants[22];
        flagLabelBytes[constants[37]] = (byte)constants[1];
        flagLabelBytes[constants[38]] = (byte)constants[34];
        // As with every string in this class, the bytes become text only through
        // StringDecoder.bytesToString.
        String flagLabel = StringDecoder.bytesToString(flagLabelBytes);
        // All three groups get the same choice type, taken from constants[2].
        int flagType = constants[2];
        // The array length comes from constants[4]; the two slots filled below, constants[1] and
        // constants[2], must fall inside it or the assignment throws
        // ArrayIndexOutOfBoundsException.
        String[] flagChoices = new String[constants[4]];
        int firstFlagIndex = constants[1];
        // Its six assignments are the same as the label's first six, so this choice's bytes equal
        // the label's leading assigned slots.
        byte[] firstFlagBytes = new byte[constants[10]];
        firstFlagBytes[constants[1]] = (byte)constants[1];
        firstFlagBytes[constants[2]] = (byte)constants[57];
        firstFlagBytes[constants[4]] = (byte)constants[17];
        firstFlagBytes[constants[5]] = (byte)constants[58];
        firstFlagBytes[constants[7]] = (byte)constants[1];
        firstFlagBytes[constants[8]] = (byte)constants[22];
        flagChoices[firstFlagIndex] = StringDecoder.bytesToString(firstFlagBytes);
        int secondFlagIndex = constants[2];
        // It differs from the first choice only in the values stored at slots constants[2] and
        // constants[5].
        byte[] secondFlagBytes = new byte[constants[10]];
        secondFlagBytes[constants[1]] = (byte)constants[1];
        secondFlagBytes[constants[2]] = (byte)constants[60];
        secondFlagBytes[constants[4]] = (byte)constants[17];
        secondFlagBytes[constants[5]] = (byte)constants[61];
        secondFlagBytes[constants[7]] = (byte)constants[1];
        secondFlagBytes[constants[8]] = (byte)constants[22];
        flagChoices[secondFlagIndex] = StringDecoder.bytesToString(secondFlagBytes);
        // Passing null for the image array gives a text-only group.
        this.flagGroup = new ChoiceGroup(flagLabel, flagType, flagChoices, null);
        // The flag group is appended first, so it is always the form's first item; the removal
        // logic in itemStateChanged depends on this fixed order.
        this.append(this.flagGroup);
        "".length();
        // The level label is built the same way as the flag label, in an array of constants[35]
        // slots.
        byte[] levelLabelBytes = new byte[constants[35]];
        levelLabelBytes[constants[1]] = (byte)constants[1];
        levelLabelBytes[constants[2]] = (byte)constants[63];
        levelLabelBytes[constants[4]] = (byte)constants[1];
        levelLabelBytes[constants[5]] = (byte)constants[26];
        levelLabelBytes[constants[7]] = (byte)constants[1];
        levelLabelBytes[constants[8]] = (byte)constants[64];
        levelLabelBytes[constants[10]] = (byte)constants[1];
        levelLabelBytes[constants[11]] = (byte)constants[12];
        levelLabelBytes[constants[13]] = (byte)constants[1];
        levelLabelBytes[constants[14]] = (byte)constants[39];
        levelLabelBytes[constants[16]] = (byte)constants[1];
        levelLabelBytes[constants[18]] = (byte)constants[42];
        levelLabelBytes[constants[20]] = (byte)constants[1];
        levelLabelBytes[constants[21]] = (byte)constants[39];
        levelLabelBytes[constants[23]] = (byte)constants[1];
        levelLabelBytes[constants[24]] = (byte)constants[45];
        levelLabelBytes[constants[25]] = (byte)constants[1];
        levelLabelBytes[constants[15]] = (byte)constants[12];
        levelLabelBytes[constants[27]] = (byte)constants[1];
        levelLabelBytes[constants[28]] = (byte)constants[50];
        levelLabelBytes[constants[30]] = (byte)constants[17];
        levelLabelBytes[constants[31]] = (byte)constants[53];
        levelLabelBytes[constants[32]] = (byte)constants[1];
        levelLabelBytes[constants[33]] = (byte)constants[56];
        String levelLabel = StringDecoder.bytesToString(levelLabelBytes);
        int levelType = constants[2];
        // The array has constants[21] slots, one per choice. The choice in slot k is selected when
        // maxRetries equals k + constants[7].
        String[] levelChoices = new String[constants[21]];
        int levelIndex0 = constants[1];
        // The first six level choices use arrays of constants[7] slots with four assigned entries;
        // from levelBytes6 on, two more slots are set and the length grows to constants[10].
        byte[] levelBytes0 = new byte[constants[7]];
        levelBytes0[constants[1]] = (byte)constants[1];
        levelBytes0[constants[2]] = (byte)constants[65];
        levelBytes0[constants[4]] = (byte)constants[1];
        levelBytes0[constants[5]] = (byte)constants[66];
        levelChoices[levelIndex0] = StringDecoder.bytesToString(levelBytes0);
        int levelIndex1 = constants[2];
        byte[] levelBytes1 = new byte[constants[7]];
        levelBytes1[constants[1]] = (byte)constants[1];
        levelBytes1[constants[2]] = (byte)constants[65];
        levelBytes1[constants[4]] = (byte)constants[1];
        levelBytes1[constants[5]] = (byte)constants[67];
        levelChoices[levelIndex1] = StringDecoder.bytesToString(levelBytes1);
        int levelIndex2 = constants[4];
        byte[] levelBytes2 = new byte[constants[7]];
        levelBytes2[constants[1]] = (byte)constants[1];
        levelBytes2[constants[2]] = (byte)constants[65];
        levelBytes2[constants[4]] = (byte)constants[1];
        levelBytes2[constants[5]] = (byte)constants[68];
        levelChoices[levelIndex2] = StringDecoder.bytesToString(levelBytes2);
        int levelIndex3 = constants[5];
        byte[] levelBytes3 = new byte[constants[7]];
        levelBytes3[constants[1]] = (byte)constants[1];
        levelBytes3[constants[2]] = (byte)constants[65];
        levelBytes3[constants[4]] = (byte)constants[1];
        levelBytes3[constants[5]] = (byte)constants[69];
        levelChoices[levelIndex3] = StringDecoder.bytesToString(levelBytes3);
        int levelIndex4 = constants[7];
        byte[] levelBytes4 = new byte[constants[7]];
        levelBytes4[constants[1]] = (byte)constants[1];
        levelBytes4[constants[2]] = (byte)constants[65];
        levelBytes4[constants[4]] = (byte)constants[1];
        levelBytes4[constants[5]] = (byte)constants[70];
        levelChoices[levelIndex4] = StringDecoder.bytesToString(levelBytes4);
        int levelIndex5 = constants[8];
        byte[] levelBytes5 = new byte[constants[7]];
        levelBytes5[constants[1]] = (byte)constants[1];
        levelBytes5[constants[2]] = (byte)constants[65];
        levelBytes5[constants[4]] = (byte)constants[1];
        levelBytes5[constants[5]] = (byte)constants[71];
        levelChoices[levelIndex5] = StringDecoder.bytesToString(levelBytes5);
        int levelIndex6 = constants[10];
        // From here on, each choice also sets slots constants[7] and constants[8], so the array
        // must be at least constants[10] long.
        byte[] levelBytes6 = new byte[constants[10]];
        levelBytes6[constants[1]] = (byte)constants[1];
        levelBytes6[constants[2]] = (byte)constants[65];
        levelBytes6[constants[4]] = (byte)constants[1];
        levelBytes6[constants[5]] = (byte)constants[72];
        levelBytes6[constants[7]] = (byte)constants[1];
        levelBytes6[constants[8]] = (byte)constants[73];
        levelChoices[levelIndex6] = StringDecoder.bytesToString(levelBytes6);
        int levelIndex7 = constants[11];
        byte[] levelBytes7 = new byte[constants[10]];
        levelBytes7[constants[1]] = (byte)constants[1];
        levelBytes7[constants[2]] = (byte)constants[65];
        levelBytes7[constants[4]] = (byte)constants[1];
        levelBytes7[constants[5]] = (byte)constants[72];
        levelBytes7[constants[7]] = (byte)constants[1];
        levelBytes7[constants[8]] = (byte)constants[72];
        levelChoices[levelIndex7] = StringDecoder.bytesToString(levelBytes7);
        int levelIndex8 = constants[13];
        byte[] levelBytes8 = new byte[constants[10]];
        levelBytes8[constants[1]] = (byte)constants[1];
        levelBytes8[constants[2]] = (byte)constants[65];
        levelBytes8[constants[4]] = (byte)constants[1];
        levelBytes8[constants[5]] = (byte)constants[72];
        levelBytes8[constants[7]] = (byte)constants[1];
        levelBytes8[constants[8]] = (byte)constants[74];
        levelChoices[levelIndex8] = StringDecoder.bytesToString(levelBytes8);
        int levelIndex9 = constants[14];
        byte[] levelBytes9 = new byte[constants[10]];
        levelBytes9[constants[1]] = (byte)constants[1];
        levelBytes9[constants[2]] = (byte)constants[65];
        levelBytes9[constants[4]] = (byte)constants[1];
        levelBytes9[constants[5]] = (byte)constants[72];
        levelBytes9[constants[7]] = (byte)constants[1];
        levelBytes9[constants[8]] = (byte)constants[75];
        levelChoices[levelIndex9] = StringDecoder.bytesToString(levelBytes9);
        int levelIndex10 = constants[16];
        byte[] levelBytes10 = new byte[constants[10]];
        levelBytes10[constants[1]] = (byte)constants[1];
        levelBytes10[constants[2]] = (byte)constants[65];
        levelBytes10[constants[4]] = (byte)constants[1];
        levelBytes10[constants[5]] = (byte)constants[72];
        levelBytes10[constants[7]] = (byte)constants[1];
        levelBytes10[constants[8]] = (byte)constants[66];
        levelChoices[levelIndex10] = StringDecoder.bytesToString(levelBytes10);
        int levelIndex11 = constants[18];
        byte[] levelBytes11 = new byte[constants[10]];
        levelBytes11[constants[1]] = (byte)constants[1];
        levelBytes11[constants[2]] = (byte)constants[65];
        levelBytes11[constants[4]] = (byte)constants[1];
        levelBytes11[constants[5]] = (byte)constants[72];
        levelBytes11[constants[7]] = (byte)constants[1];
        levelBytes11[constants[8]] = (byte)constants[67];
        levelChoices[levelIndex11] = StringDecoder.bytesToString(levelBytes11);
        int levelIndex12 = constants[20];
        byte[] levelBytes12 = new byte[constants[10]];
        levelBytes12[constants[1]] = (byte)constants[1];
        levelBytes12[constants[2]] = (byte)constants[65];
        levelBytes12[constants[4]] = (byte)constants[1];
        levelBytes12[constants[5]] = (byte)constants[72];
        levelBytes12[constants[7]] = (byte)constants[1];
        levelBytes12[constants[8]] = (byte)constants[68];
        levelChoices[levelIndex12] = StringDecoder.bytesToString(levelBytes12);
        // The level group is appended second, right after the flag group, which leaves the
        // sub-level group to be the item after it whenever it is shown.
        this.levelGroup = new ChoiceGroup(levelLabel, levelType, levelChoices, null);
        this.append(this.levelGroup);
        "".length();
        // The sub-level label uses the largest label array in the constructor, constants[51]
        // slots, filled with the same slot-by-slot scheme.
        byte[] subLabelBytes = new byte[constants[51]];
        subLabelBytes[constants[1]] = (byte)constants[1];
        subLabelBytes[constants[2]] = (byte)constants[76];
        subLabelBytes[constants[4]] = (byte)constants[1];
        subLabelBytes[constants[5]] = (byte)constants[42];
        subLabelBytes[constants[7]] = (byte)constants[1];
        subLabelBytes[constants[8]] = (byte)constants[39];
        subLabelBytes[constants[10]] = (byte)constants[1];
        subLabelBytes[constants[11]] = (byte)constants[45];
        subLabelBytes[constants[13]] = (byte)constants[1];
        subLabelBytes[constants[14]] = (byte)constants[12];
        subLabelBytes[constants[16]] = (byte)constants[1];
        subLabelBytes[constants[18]] = (byte)constants[50];
        subLabelBytes[constants[20]] = (byte)constants[17];
        subLabelBytes[constants[21]] = (byte)constants[53];
        subLabelBytes[constants[23]] = (byte)constants[1];
        subLabelBytes[constants[24]] = (byte)constants[56];
        subLabelBytes[constants[25]] = (byte)constants[1];
        subLabelBytes[constants[15]] = (byte)constants[12];
        subLabelBytes[constants[27]] = (byte)constants[1];
        subLabelBytes[constants[28]] = (byte)constants[65];
        subLabelBytes[constants[30]] = (byte)constants[1];
        subLabelBytes[constants[31]] = (byte)constants[70];
        subLabelBytes[constants[32]] = (byte)constants[1];
        subLabelBytes[constants[33]] = (byte)constants[12];
        subLabelBytes[constants[35]] = (byte)constants[1];
        subLabelBytes[constants[36]] = (byte)constants[77];
        subLabelBytes[constants[37]] = (byte)constants[1];
        subLabelBytes[constants[38]] = (byte)constants[78];
        subLabelBytes[constants[40]] = (byte)constants[1];
        subLabelBytes[constants[41]] = (byte)constants[39];
        subLabelBytes[constants[17]] = (byte)constants[1];
        subLabelBytes[constants[43]] = (byte)constants[45];
        subLabelBytes[constants[12]] = (byte)constants[1];
        subLabelBytes[constants[44]] = (byte)constants[12];
        subLabelBytes[constants[46]] = (byte)constants[2];
        subLabelBytes[constants[47]] = (byte)constants[15];
        subLabelBytes[constants[48]] = (byte)constants[1];
        subLabelBytes[constants[49]] = (byte)constants[79];
        String subLabel = StringDecoder.bytesToString(subLabelBytes);
        int subType = constants[2];
        // Two choices go at constants[1] and constants[2]; their byte arrays differ only in the
        // value at slot constants[11].
        String[] subChoices = new String[constants[4]];
        int firstSubIndex = constants[1];
        byte[] firstSubBytes = new byte[constants[13]];
        firstSubBytes[constants[1]] = (byte)constants[2];
        firstSubBytes[constants[2]] = (byte)constants[25];
        firstSubBytes[constants[4]] = (byte)constants[1];
        firstSubBytes[constants[5]] = (byte)constants[79];
        firstSubBytes[constants[7]] = (byte)constants[1];
        firstSubBytes[constants[8]] = (byte)constants[12];
        firstSubBytes[constants[10]] = (byte)constants[1];
        firstSubBytes[constants[11]] = (byte)constants[68];
        subChoices[firstSubIndex] = StringDecoder.bytesToString(firstSubBytes);
        int secondSubIndex = constants[2];
        byte[] secondSubBytes = new byte[constants[13]];
        secondSubBytes[constants[1]] = (byte)constants[2];
        secondSubBytes[constants[2]] = (byte)constants[25];
        secondSubBytes[constants[4]] = (byte)constants[1];
        secondSubBytes[constants[5]] = (byte)constants[79];
        secondSubBytes[constants[7]] = (byte)constants[1];
        secondSubBytes[constants[8]] = (byte)constants[12];
        secondSubBytes[constants[10]] = (byte)constants[1];
        secondSubBytes[constants[11]] = (byte)constants[69];
        subChoices[secondSubIndex] = StringDecoder.bytesToString(secondSubBytes);
        // The group is created whether or not it is shown, so commandAction and itemStateChanged
        // can always reference it.
        this.subLevelGroup = new ChoiceGroup(subLabel, subType, subChoices, null);
        // The group is attached only for a large enough saved maxRetries. This threshold is
        // written on maxRetries, while itemStateChanged tests the index; since index = maxRetries
        // - constants[7], a change to one test must be matched in the other.
        if (CommandDispatcher.maxRetries >= constants[13]) {
            // When present it is the last item. itemStateChanged checks by reference that the item
            // at constants[4] is this group before deleting anything.
            this.append(this.subLevelGroup);
            "".length();
        }
        // Label for the OK command, in an array of constants[13] slots.
        byte[] okBytes = new byte[constants[13]];
        okBytes[constants[1]] = (byte)constants[1];
        okBytes[constants[2]] = (byte)constants[80];
        okBytes[constants[4]] = (byte)constants[1];
        okBytes[constants[5]] = (byte)constants[26];
        okBytes[constants[7]] = (byte)constants[1];
        okBytes[constants[8]] = (byte)constants[81];
        okBytes[constants[10]] = (byte)constants[1];
        okBytes[constants[11]] = (byte)constants[82];
        // Command type constants[7], priority constants[1]. The label is the only text the user
        // sees for this command.
        this.okCommand = new Command(StringDecoder.bytesToString(okBytes), constants[7], constants[1]);
        this.addCommand(this.okCommand);
        // Label for the second command, built in an array of constants[20] slots.
        byte[] exitBytes = new byte[constants[20]];
        exitBytes[constants[1]] = (byte)constants[1];
        exitBytes[constants[2]] = (byte)constants[3];
        exitBytes[constants[4]] = (byte)constants[1];
        exitBytes[constants[5]] = (byte)constants[26];
        exitBytes[constants[7]] = (byte)constants[1];
        exitBytes[constants[8]] = (byte)constants[39];
        exitBytes[constants[10]] = (byte)constants[1];
        exitBytes[constants[11]] = (byte)constants[50];
        exitBytes[constants[13]] = (byte)constants[1];
        exitBytes[constants[14]] = (byte)constants[82];
        exitBytes[constants[16]] = (byte)constants[1];
        exitBytes[constants[18]] = (byte)constants[83];
        // Type constants[11], priority constants[2]. It is not stored, so commandAction treats it
        // like any non-OK command and just returns to the game canvas.
        Command exitCommand = new Command(StringDecoder.bytesToString(exitBytes), constants[11], constants[2]);
        this.addCommand(exitCommand);
        // Both listeners are in place before the selections below are set.
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // This is the reverse of the write in commandAction: hasTimeout true selects index
        // constants[1], false selects constants[2], and pressing OK unchanged restores the same
        // boolean.
        int flagIndex = CommandDispatcher.hasTimeout ? constants[1] : constants[2];
        // All three setSelectedIndex calls use the same selected flag, taken from the table.
        boolean flagSelected = constants[2] != 0;
        this.flagGroup.setSelectedIndex(flagIndex, flagSelected);
        // Example: if maxRetries is constants[7] + 3, index 3 is selected, and pressing OK without
        // changes writes back 3 + constants[7], the same value. A maxRetries below constants[7],
        // or past the last choice, makes setSelectedIndex throw IndexOutOfBoundsException and
        // aborts construction.
        int levelIndex = CommandDispatcher.maxRetries - constants[7];
        boolean levelSelected = constants[2] != 0;
        this.levelGroup.setSelectedIndex(levelIndex, levelSelected);
        // Only a depth equal to constants[10] selects index constants[2]. Any other depth selects
        // index constants[1], and pressing OK then stores constants[8], so an unexpected depth is
        // replaced on the first save.
        int subIndex = CommandDispatcher.depth == constants[10] ? constants[2] : constants[1];
        boolean subSelected = constants[2] != 0;
        // The selection is set even when the group is not on the form, so a later append in
        // itemStateChanged shows the matching choice.
        this.subLevelGroup.setSelectedIndex(subIndex, subSelected);
    }

    /**
     * On OK it copies the three selections into CommandDispatcher and shows a message, or on
     * failure shows an error alert and stays off the game canvas; every other path switches to
     * GameCanvas2.instance.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Comparing references is enough here because okCommand is the same object added to the
        // form in the constructor.
        if (command == this.okCommand) {
            // The try covers the three field writes and the message. If an exception is thrown
            // partway, the fields already written keep their new values.
            try {
                // hasTimeout becomes true only when the choice at constants[1] is selected.
                CommandDispatcher.hasTimeout = this.flagGroup.isSelected(constants[1]);
                // This reverses the constructor's index = maxRetries - constants[7], adding the
                // offset back to the chosen index.
                CommandDispatcher.maxRetries = this.levelGroup.getSelectedIndex() + constants[7];
                // The sub-level group is read even when it is not attached, so a hidden group
                // still sets depth from its last selection: constants[10] for choice constants[2],
                // constants[8] otherwise.
                int newDepth = this.subLevelGroup.isSelected(constants[2]) ? constants[10] : constants[8];
                CommandDispatcher.depth = newDepth;
                // Success message text, built the same way as the labels, in an array of
                // constants[84] slots.
                byte[] savedBytes = new byte[constants[84]];
                savedBytes[constants[1]] = (byte)constants[1];
                savedBytes[constants[2]] = (byte)constants[85];
                savedBytes[constants[4]] = (byte)constants[2];
                savedBytes[constants[5]] = (byte)constants[86];
                savedBytes[constants[7]] = (byte)constants[1];
                savedBytes[constants[8]] = (byte)constants[29];
                savedBytes[constants[10]] = (byte)constants[1];
                savedBytes[constants[11]] = (byte)constants[12];
                savedBytes[constants[13]] = (byte)constants[1];
                savedBytes[constants[14]] = (byte)constants[50];
                savedBytes[constants[16]] = (byte)constants[1];
                savedBytes[constants[18]] = (byte)constants[6];
                savedBytes[constants[20]] = (byte)constants[1];
                savedBytes[constants[21]] = (byte)constants[9];
                savedBytes[constants[23]] = (byte)constants[1];
                savedBytes[constants[24]] = (byte)constants[12];
                savedBytes[constants[25]] = (byte)constants[2];
                savedBytes[constants[15]] = (byte)constants[15];
                savedBytes[constants[27]] = (byte)constants[17];
                savedBytes[constants[28]] = (byte)constants[19];
                savedBytes[constants[30]] = (byte)constants[1];
                savedBytes[constants[31]] = (byte)constants[22];
                savedBytes[constants[32]] = (byte)constants[1];
                savedBytes[constants[33]] = (byte)constants[12];
                savedBytes[constants[35]] = (byte)constants[1];
                savedBytes[constants[36]] = (byte)constants[22];
                savedBytes[constants[37]] = (byte)constants[1];
                savedBytes[constants[38]] = (byte)constants[87];
                savedBytes[constants[40]] = (byte)constants[1];
                savedBytes[constants[41]] = (byte)constants[6];
                savedBytes[constants[17]] = (byte)constants[1];
                savedBytes[constants[43]] = (byte)constants[39];
                savedBytes[constants[12]] = (byte)constants[1];
                savedBytes[constants[44]] = (byte)constants[87];
                savedBytes[constants[46]] = (byte)constants[1];
                savedBytes[constants[47]] = (byte)constants[12];
                savedBytes[constants[48]] = (byte)constants[1];
                savedBytes[constants[49]] = (byte)constants[50];
                savedBytes[constants[51]] = (byte)constants[1];
                savedBytes[constants[52]] = (byte)constants[88];
                savedBytes[constants[54]] = (byte)constants[1];
                savedBytes[constants[55]] = (byte)constants[39];
                savedBytes[constants[0]] = (byte)constants[1];
                savedBytes[constants[65]] = (byte)constants[45];
                // The message is shown only after all three fields are written, so it always
                // follows a complete set of writes.
                CommandDispatcher.showMessage(StringDecoder.bytesToString(savedBytes));
            }
            catch (Exception e) {
                // Error path: builds a title and a body from the table and shows them as an alert
                // on the MIDlet's display.
                Alert alert;
                // Uses the same display lookup through GameMidlet.instance as the normal exit at
                // the end of the method.
                Display display = Display.getDisplay(GameMidlet.instance);
                // The error title is built in an array of constants[10] slots.
                byte[] errorTitleBytes = new byte[constants[10]];
                errorTitleBytes[constants[1]] = (byte)constants[1];
                errorTitleBytes[constants[2]] = (byte)constants[85];
                errorTitleBytes[constants[4]] = (byte)constants[17];
                errorTitleBytes[constants[5]] = (byte)constants[89];
                errorTitleBytes[constants[7]] = (byte)constants[1];
                errorTitleBytes[constants[8]] = (byte)constants[9];
                String errorTitle = StringDecoder.bytesToString(errorTitleBytes);
                // The error body has constants[90] slots. Its slot indices reach constants[109],
                // the last table entry, so that entry must stay defined.
                byte[] errorTextBytes = new byte[constants[90]];
                errorTextBytes[constants[1]] = (byte)constants[1];
                errorTextBytes[constants[2]] = (byte)constants[3];
                errorTextBytes[constants[4]] = (byte)constants[1];
                errorTextBytes[constants[5]] = (byte)constants[91];
                errorTextBytes[constants[7]] = (byte)constants[1];
                errorTextBytes[constants[8]] = (byte)constants[12];
                errorTextBytes[constants[10]] = (byte)constants[1];
                errorTextBytes[constants[11]] = (byte)constants[83];
                errorTextBytes[constants[13]] = (byte)constants[17];
                errorTextBytes[constants[14]] = (byte)constants[89];
                errorTextBytes[constants[16]] = (byte)constants[1];
                errorTextBytes[constants[18]] = (byte)constants[9];
                errorTextBytes[constants[20]] = (byte)constants[1];
                errorTextBytes[constants[21]] = (byte)constants[12];
                errorTextBytes[constants[23]] = (byte)constants[1];
                errorTextBytes[constants[24]] = (byte)constants[64];
                errorTextBytes[constants[25]] = (byte)constants[17];
                errorTextBytes[constants[15]] = (byte)constants[92];
                errorTextBytes[constants[27]] = (byte)constants[1];
                errorTextBytes[constants[28]] = (byte)constants[93];
                errorTextBytes[constants[30]] = (byte)constants[1];
                errorTextBytes[constants[31]] = (byte)constants[12];
                errorTextBytes[constants[32]] = (byte)constants[1];
                errorTextBytes[constants[33]] = (byte)constants[94];
                errorTextBytes[constants[35]] = (byte)constants[1];
                errorTextBytes[constants[36]] = (byte)constants[26];
                errorTextBytes[constants[37]] = (byte)constants[1];
                errorTextBytes[constants[38]] = (byte)constants[95];
                errorTextBytes[constants[40]] = (byte)constants[1];
                errorTextBytes[constants[41]] = (byte)constants[12];
                errorTextBytes[constants[17]] = (byte)constants[1];
                errorTextBytes[constants[43]] = (byte)constants[96];
                errorTextBytes[constants[12]] = (byte)constants[1];
                errorTextBytes[constants[44]] = (byte)constants[97];
                errorTextBytes[constants[46]] = (byte)constants[1];
                errorTextBytes[constants[47]] = (byte)constants[93];
                errorTextBytes[constants[48]] = (byte)constants[1];
                errorTextBytes[constants[49]] = (byte)constants[12];
                errorTextBytes[constants[51]] = (byte)constants[1];
                errorTextBytes[constants[52]] = (byte)constants[64];
                errorTextBytes[constants[54]] = (byte)constants[1];
                errorTextBytes[constants[55]] = (byte)constants[82];
                errorTextBytes[constants[0]] = (byte)constants[1];
                errorTextBytes[constants[65]] = (byte)constants[98];
                errorTextBytes[constants[84]] = (byte)constants[1];
                errorTextBytes[constants[99]] = (byte)constants[12];
                errorTextBytes[constants[95]] = (byte)constants[1];
                errorTextBytes[constants[59]] = (byte)constants[83];
                errorTextBytes[constants[73]] = (byte)constants[17];
                errorTextBytes[constants[72]] = (byte)constants[100];
                errorTextBytes[constants[74]] = (byte)constants[1];
                errorTextBytes[constants[75]] = (byte)constants[9];
                errorTextBytes[constants[66]] = (byte)constants[1];
                errorTextBytes[constants[67]] = (byte)constants[12];
                errorTextBytes[constants[68]] = (byte)constants[1];
                errorTextBytes[constants[69]] = (byte)constants[50];
                errorTextBytes[constants[70]] = (byte)constants[1];
                errorTextBytes[constants[71]] = (byte)constants[6];
                errorTextBytes[constants[101]] = (byte)constants[1];
                errorTextBytes[constants[102]] = (byte)constants[9];
                errorTextBytes[constants[103]] = (byte)constants[1];
                errorTextBytes[constants[104]] = (byte)constants[12];
                errorTextBytes[constants[105]] = (byte)constants[2];
                errorTextBytes[constants[106]] = (byte)constants[15];
                errorTextBytes[constants[107]] = (byte)constants[17];
                errorTextBytes[constants[62]] = (byte)constants[19];
                errorTextBytes[constants[57]] = (byte)constants[1];
                errorTextBytes[constants[3]] = (byte)constants[22];
                errorTextBytes[constants[108]] = (byte)constants[1];
                errorTextBytes[constants[109]] = (byte)constants[44];
                String errorText = StringDecoder.bytesToString(errorTextBytes);
                // The error alert type is paired with no image.
                AlertType alertType = AlertType.ERROR;
                alert = new Alert(errorTitle, errorText, null, alertType);
                display.setCurrent(alert);
                // Returning here keeps the alert as the current screen; without it, the line below
                // would replace the alert with the game canvas at once.
                return;
            }
        }
        // Reached after a successful save and for every command other than OK, including the exit
        // command.
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
    }

    /**
     * Keeps the sub-level group's visibility in step with the level group's selection; changes to
     * any other item are ignored.
     */
    public final void itemStateChanged(Item item) {
        if (item == this.levelGroup) {
            // An index of constants[7] or higher means the sub-level group should be visible.
            if (this.levelGroup.getSelectedIndex() >= constants[7]) {
                // A form size below constants[5] means the group is not attached yet. The check
                // stops a second append when the user moves between two high levels.
                if (this.size() < constants[5]) {
                    // The group goes to the end, after the flag and level groups, the same
                    // position the constructor gives it and the one the removal branch checks.
                    this.append(this.subLevelGroup);
                    "".length();
                    // Nothing more to do once the group has been added.
                    return;
                }
            } else if (this.size() >= constants[5] && this.get(constants[4]) == this.subLevelGroup) {
                // delete only takes the item off the form. The field keeps the group and its
                // selection for a later re-append and for commandAction.
                this.delete(constants[4]);
            }
        }
    }

    /**
     * Public refill entry. Calling it after clears makes the form constructible again, and every
     * call replaces the table with a freshly computed array.
     */
    public static void cinitclone() {
        // Delegating lets the static initializer and outside callers share one fill routine.
        SettingsForm4.fillConstants();
    }

    /**
     * Builds the form title bytes. It is static so the constructor can call it while computing its
     * super(...) argument.
     */
    private static byte[] buildTitleBytes() {
        // The array length is constants[0], and its slots follow the same table-driven scheme as
        // the labels.
        byte[] titleBytes = new byte[constants[0]];
        titleBytes[constants[1]] = (byte)constants[1];
        titleBytes[constants[2]] = (byte)constants[3];
        titleBytes[constants[4]] = (byte)constants[1];
        titleBytes[constants[5]] = (byte)constants[6];
        titleBytes[constants[7]] = (byte)constants[1];
        titleBytes[constants[8]] = (byte)constants[9];
        titleBytes[constants[10]] = (byte)constants[1];
        titleBytes[constants[11]] = (byte)constants[12];
        titleBytes[constants[13]] = (byte)constants[2];
        titleBytes[constants[14]] = (byte)constants[15];
        titleBytes[constants[16]] = (byte)constants[17];
        titleBytes[constants[18]] = (byte)constants[19];
        titleBytes[constants[20]] = (byte)constants[1];
        titleBytes[constants[21]] = (byte)constants[22];
        titleBytes[constants[23]] = (byte)constants[1];
        titleBytes[constants[24]] = (byte)constants[12];
        titleBytes[constants[25]] = (byte)constants[1];
        titleBytes[constants[15]] = (byte)constants[26];
        titleBytes[constants[27]] = (byte)constants[1];
        titleBytes[constants[28]] = (byte)constants[29];
        titleBytes[constants[30]] = (byte)constants[1];
        titleBytes[constants[31]] = (byte)constants[22];
        titleBytes[constants[32]] = (byte)constants[1];
        titleBytes[constants[33]] = (byte)constants[34];
        titleBytes[constants[35]] = (byte)constants[1];
        titleBytes[constants[36]] = (byte)constants[12];
        titleBytes[constants[37]] = (byte)constants[1];
        titleBytes[constants[38]] = (byte)constants[39];
        titleBytes[constants[40]] = (byte)constants[1];
        titleBytes[constants[41]] = (byte)constants[42];
        titleBytes[constants[17]] = (byte)constants[1];
        titleBytes[constants[43]] = (byte)constants[39];
        titleBytes[constants[12]] = (byte)constants[1];
        titleBytes[constants[44]] = (byte)constants[45];
        titleBytes[constants[46]] = (byte)constants[1];
        titleBytes[constants[47]] = (byte)constants[12];
        titleBytes[constants[48]] = (byte)constants[1];
        titleBytes[constants[49]] = (byte)constants[50];
        titleBytes[constants[51]] = (byte)constants[17];
        titleBytes[constants[52]] = (byte)constants[53];
        titleBytes[constants[54]] = (byte)constants[1];
        titleBytes[constants[55]] = (byte)constants[56];
        // The raw bytes are returned, and the call site converts them to text.
        return titleBytes;
    }

    /**
     * Drops the table. Until cinitclone runs again, any constructor call or callback that reads
     * constants throws NullPointerException.
     */
    public static void clears() {
        constants = null;
    }

    /**
     * Each entry is a constant expression mixing XOR, shifts, addition, subtraction and
     * String.length() of space-only literals. Java precedence applies: additive before shift,
     * shift before AND, and AND before XOR.
     */
    private static void fillConstants() {
        // The fixed size of 110 covers indices 0 through 109, the highest index read in this
        // class, so any new index needs a larger array.
        constants = new int[110];
        // The entries serve as array lengths, slot indices and byte values, and some do more than
        // one of these; any entry used as a length or index must stay non-negative and in range.
        constants[0] = (0xb3 ^ 0xa6) << " ".length();
        // Unary minus binds tighter than any binary operator, so -" ".length() negates the length
        // before the surrounding XOR, and the AND then combines the two parenthesised halves.
        constants[1] = (28 + 50 - -58 + 45 ^ (0x37 ^ 0x78) << " ".length()) & (0x36 ^ 0x2b ^ (0x11 ^ 0xa) << " ".length() ^ -" ".length());
        // This single-space length gives the entry used as the shared choice type, as the second
        // slot index and as the second choice index.
        constants[2] = " ".length();
        constants[3] = 0x60 ^ 0x3f ^ (0x68 ^ 0x6f) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        // This negated entry is read only as a byte value, where the (byte) cast keeps its low
        // eight bits.
        constants[6] = -(0xaa ^ 0x8a);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x92 ^ 0x97;
        constants[9] = 77 + 24 - 52 + 204 ^ (0x36 ^ 0x13) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x7d ^ 0x22) << " ".length() ^ 55 + 45 - 82 + 167;
        constants[12] = " ".length() << (0x44 ^ 0x33 ^ (0x6f ^ 0x56) << " ".length());
        constants[13] = " ".length() << "   ".length();
        // ~ applies first, then the AND masks only the shifted middle term, and the outer XORs
        // combine that result with the two leading literals.
        constants[14] = 0xc8 ^ 0xc1 ^ (0x6f ^ 0x78) << (" ".length() << " ".length()) & ~((0x1b ^ 0xc) << (" ".length() << " ".length()));
        constants[15] = (0xff ^ 0xa8) << " ".length() ^ 162 + 5 - 144 + 168;
        constants[16] = (0x50 ^ 0x55) << " ".length();
        constants[17] = (0x9e ^ 0x91) << " ".length();
        constants[18] = 0xb6 ^ 0xbd;
        // The leading minus covers the whole parenthesised XOR, so the negation comes after the
        // shift and XOR inside.
        constants[19] = -(6 + 4 - -40 + 77 << " ".length() ^ 138 + 57 - 162 + 150);
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x72 ^ 0x7f;
        constants[22] = (0xaf ^ 0xbe ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[23] = ((0x2d ^ 0x3c) << "   ".length() ^ 99 + 91 - 51 + 4) << " ".length();
        constants[24] = 0x46 ^ 0x49;
        // The parentheses make the shift counts nest right to left, so the innermost length shift
        // is computed first and becomes the count for the next one.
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
        // Without parentheses around the final sum, the shift is computed before the XOR with the
        // added literals.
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
        // As at the other negated entries, this value is only stored as a byte, so its sign just
        // sets the high bit after the cast.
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
        // The shift count is itself an XOR of two literals, evaluated inside its parentheses
        // before the outer shift.
        constants[77] = (154 + 84 - 155 + 102 ^ (0x29 ^ 0x2c) << (0xa7 ^ 0xa2)) << (" ".length() << " ".length());
        constants[78] = -((0x28 ^ 0x19) << (" ".length() << " ".length()) ^ 133 + 1 - 11 + 72);
        constants[79] = -(0x8d ^ 0x92);
        constants[80] = 0x77 ^ 0x24;
        constants[81] = ((0x91 ^ 0x9c) << " ".length() ^ (1 ^ 0x20)) << " ".length();
        constants[82] = 0x4d ^ 0x28;
        constants[83] = ((0xb0 ^ 0x87) << " ".length() ^ (0x32 ^ 0x47)) << (" ".length() << " ".length());
        // This entry is both the success message's array length and, in the error body, a slot
        // index, so changing it affects both strings.
        constants[84] = ((0x9f ^ 0x98) << "   ".length() ^ (0x14 ^ 0x27)) << (" ".length() << " ".length());
        constants[85] = (0x30 ^ 0x23) << (" ".length() << " ".length());
        constants[86] = -(0xa6 ^ 0xa3 ^ (0x51 ^ 4));
        constants[87] = (0xb9 ^ 0xb4) << "   ".length();
        constants[88] = -(0x2a ^ 0x6d ^ (0x1d ^ 0x56));
        constants[89] = -(0xbf ^ 0x96);
        constants[90] = (0x4c ^ 0x29 ^ (0x46 ^ 0x65) << " ".length()) << " ".length();
        // The shift binds tighter than the XOR, so the three-space length is shifted first and
        // then XORed with the second literal pair before negation.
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
        // The shift count here is the three-space length shifted by one space length, computed
        // inside the parentheses.
        constants[107] = " ".length() << ("   ".length() << " ".length());
        constants[108] = ((0x58 ^ 0x7b) << (" ".length() << " ".length()) ^ 141 + 70 - 193 + 139) << (" ".length() << " ".length());
        // Last entry of the table, read only as a slot index in the error body.
        constants[109] = 1 ^ 0x44;
    }
}
