/*
 * Builds an options screen with three exclusive choice groups and two commands, all labelled with
 * text made at run time: byte arrays are filled from the static codeTable and passed to
 * StringDecoder.pairsToString. The constructor copies CommandRunner.autoRunning, retryDelay and
 * maxPages into the selections. The OK command writes the selections back into those same static
 * fields, logs a message and returns to GameCanvas.instance; the other command returns without
 * saving. The third group is on the form only while the level choice stands for a retryDelay of 8
 * or more, and itemStateChanged adds or removes it as the level selection moves. The static
 * initializer fills codeTable before any instance is built; clears() empties it, and the form
 * cannot be built or saved again until cinitclone() refills it.
 */
package app.net4;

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
 * The form listens to itself, so both callbacks work directly on the group fields set up in the
 * constructor.
 */
public class OptionsForm2 extends Form implements CommandListener, ItemStateListener {

    /**
     * Kept so commandAction can tell OK apart from the other command by reference; the second
     * command is not stored in any field.
     */
    private Command okCommand;

    /**
     * Two choices: index 0 stands for CommandRunner.autoRunning being true, index 1 for false.
     */
    private ChoiceGroup enabledGroup;
    /**
     * Thirteen choices; selected index i stands for CommandRunner.retryDelay i + 4, so the covered
     * range is 4 to 16.
     */
    private ChoiceGroup levelGroup;
    /**
     * Two choices mapped to CommandRunner.maxPages: index 1 means 6, index 0 means 5. Always
     * created, but part of the form only while it is the third item.
     */
    private ChoiceGroup modeGroup;

    // Numbers used as array lengths, indices and encoded characters
    private static int[] codeTable;

    /**
     * Order: build the items, append the mode group if the current level needs it, add both
     * commands, register listeners, and set the three selections last.
     */
    public OptionsForm2() {
        // codeTable is read during super(), so it must already be populated; the static
        // initializer ensures that for the first construction.
        super(StringDecoder.pairsToString(OptionsForm2.titleBytes()));
        {
            // codeTable[40] is 28, and positions 0 to 27 are each assigned once. Table entries
            // serve here as positions, for example codeTable[1] is 0 and codeTable[2] is 1.
            byte[] enabledTitleBytes = new byte[codeTable[40]];
            enabledTitleBytes[codeTable[1]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[2]] = (byte) codeTable[57];
            enabledTitleBytes[codeTable[4]] = (byte) codeTable[17];
            enabledTitleBytes[codeTable[5]] = (byte) codeTable[58];
            enabledTitleBytes[codeTable[7]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[8]] = (byte) codeTable[22];
            enabledTitleBytes[codeTable[10]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[11]] = (byte) codeTable[12];
            enabledTitleBytes[codeTable[13]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[14]] = (byte) codeTable[59];
            enabledTitleBytes[codeTable[16]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[18]] = (byte) codeTable[12];
            enabledTitleBytes[codeTable[20]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[21]] = (byte) codeTable[60];
            enabledTitleBytes[codeTable[23]] = (byte) codeTable[17];
            enabledTitleBytes[codeTable[24]] = (byte) codeTable[61];
            enabledTitleBytes[codeTable[25]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[15]] = (byte) codeTable[22];
            enabledTitleBytes[codeTable[27]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[28]] = (byte) codeTable[12];
            enabledTitleBytes[codeTable[30]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[31]] = (byte) codeTable[62];
            enabledTitleBytes[codeTable[32]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[33]] = (byte) codeTable[29];
            enabledTitleBytes[codeTable[35]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[36]] = (byte) codeTable[22];
            enabledTitleBytes[codeTable[37]] = (byte) codeTable[1];
            enabledTitleBytes[codeTable[38]] = (byte) codeTable[34];
            // Every array passed to pairsToString in this class has an even length, here 28.
            String enabledTitle = StringDecoder.pairsToString(enabledTitleBytes);
            // codeTable[2] is 1, the value of Choice.EXCLUSIVE in MIDP, so exactly one choice is
            // selected at a time.
            int choiceType = OptionsForm2.codeTable[2];
            // codeTable[4] is 2, giving two label slots, filled at codeTable[1] (0) and
            // codeTable[2] (1).
            String[] labels = new String[OptionsForm2.codeTable[4]];
            // Each label array is six bytes (codeTable[10]) with positions 0 to 5 set.
            byte[] firstLabelBytes = new byte[codeTable[10]];
            firstLabelBytes[codeTable[1]] = (byte) codeTable[1];
            firstLabelBytes[codeTable[2]] = (byte) codeTable[57];
            firstLabelBytes[codeTable[4]] = (byte) codeTable[17];
            firstLabelBytes[codeTable[5]] = (byte) codeTable[58];
            firstLabelBytes[codeTable[7]] = (byte) codeTable[1];
            firstLabelBytes[codeTable[8]] = (byte) codeTable[22];
            labels[OptionsForm2.codeTable[1]] = StringDecoder.pairsToString(firstLabelBytes);
            byte[] secondLabelBytes = new byte[codeTable[10]];
            secondLabelBytes[codeTable[1]] = (byte) codeTable[1];
            secondLabelBytes[codeTable[2]] = (byte) codeTable[60];
            secondLabelBytes[codeTable[4]] = (byte) codeTable[17];
            secondLabelBytes[codeTable[5]] = (byte) codeTable[61];
            secondLabelBytes[codeTable[7]] = (byte) codeTable[1];
            secondLabelBytes[codeTable[8]] = (byte) codeTable[22];
            labels[OptionsForm2.codeTable[2]] = StringDecoder.pairsToString(secondLabelBytes);

            // No images are passed. The label order fixes the mapping read back in commandAction:
            // index 0 is the autoRunning-true choice.
            this.enabledGroup = new ChoiceGroup(enabledTitle, choiceType, labels, null);
            // Always the first item of the form, at position 0.
            this.append(this.enabledGroup);
            // codeTable[35] is 24; positions 0 to 23 are each set once.
            byte[] levelTitleBytes = new byte[codeTable[35]];
            levelTitleBytes[codeTable[1]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[2]] = (byte) codeTable[63];
            levelTitleBytes[codeTable[4]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[5]] = (byte) codeTable[26];
            levelTitleBytes[codeTable[7]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[8]] = (byte) codeTable[64];
            levelTitleBytes[codeTable[10]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[11]] = (byte) codeTable[12];
            levelTitleBytes[codeTable[13]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[14]] = (byte) codeTable[39];
            levelTitleBytes[codeTable[16]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[18]] = (byte) codeTable[42];
            levelTitleBytes[codeTable[20]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[21]] = (byte) codeTable[39];
            levelTitleBytes[codeTable[23]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[24]] = (byte) codeTable[45];
            levelTitleBytes[codeTable[25]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[15]] = (byte) codeTable[12];
            levelTitleBytes[codeTable[27]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[28]] = (byte) codeTable[50];
            levelTitleBytes[codeTable[30]] = (byte) codeTable[17];
            levelTitleBytes[codeTable[31]] = (byte) codeTable[53];
            levelTitleBytes[codeTable[32]] = (byte) codeTable[1];
            levelTitleBytes[codeTable[33]] = (byte) codeTable[56];
            String levelTitle = StringDecoder.pairsToString(levelTitleBytes);
            // Same exclusive choice type as the first group.
            int choiceType2 = OptionsForm2.codeTable[2];
            // codeTable[21] is 13, so there are thirteen level labels at indices 0 to 12. With the
            // offset of 4 applied in the constructor and in commandAction they cover retryDelay 4
            // through 16.
            String[] labels2 = new String[OptionsForm2.codeTable[21]];
            // Indices 0 to 5 use shortLevelLabel and 6 to 12 use longLevelLabel. Each argument is
            // a table entry passed straight through as the varying last byte.
            labels2[OptionsForm2.codeTable[1]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[66]));
            labels2[OptionsForm2.codeTable[2]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[67]));
            labels2[OptionsForm2.codeTable[4]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[68]));
            labels2[OptionsForm2.codeTable[5]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[69]));
            labels2[OptionsForm2.codeTable[7]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[70]));
            labels2[OptionsForm2.codeTable[8]] = StringDecoder.pairsToString(shortLevelLabel(codeTable[71]));
            // The long-label arguments are not in table order: codeTable[73] precedes
            // codeTable[72], and codeTable[66] to [68] are reused from the short labels.
            // Reordering these calls changes which text appears at which index, and so which
            // retryDelay each choice sets.
            labels2[OptionsForm2.codeTable[10]] = StringDecoder.pairsToString(longLevelLabel(codeTable[73]));
            labels2[OptionsForm2.codeTable[11]] = StringDecoder.pairsToString(longLevelLabel(codeTable[72]));
            labels2[OptionsForm2.codeTable[13]] = StringDecoder.pairsToString(longLevelLabel(codeTable[74]));
            labels2[OptionsForm2.codeTable[14]] = StringDecoder.pairsToString(longLevelLabel(codeTable[75]));
            labels2[OptionsForm2.codeTable[16]] = StringDecoder.pairsToString(longLevelLabel(codeTable[66]));
            labels2[OptionsForm2.codeTable[18]] = StringDecoder.pairsToString(longLevelLabel(codeTable[67]));
            labels2[OptionsForm2.codeTable[20]] = StringDecoder.pairsToString(longLevelLabel(codeTable[68]));

            // Always the second item, at position 1. itemStateChanged relies on this, because the
            // mode group, when present, is expected at position 2.
            this.levelGroup = new ChoiceGroup(levelTitle, choiceType2, labels2, null);
            this.append(this.levelGroup);
        }
        {
            // codeTable[51] is 38, and positions 0 to 37 are set. Entries such as codeTable[17]
            // and codeTable[12] supply positions 30 and 32, so the indices are not in table order.
            byte[] modeTitleBytes = new byte[codeTable[51]];
            modeTitleBytes[codeTable[1]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[2]] = (byte) codeTable[76];
            modeTitleBytes[codeTable[4]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[5]] = (byte) codeTable[42];
            modeTitleBytes[codeTable[7]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[8]] = (byte) codeTable[39];
            modeTitleBytes[codeTable[10]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[11]] = (byte) codeTable[45];
            modeTitleBytes[codeTable[13]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[14]] = (byte) codeTable[12];
            modeTitleBytes[codeTable[16]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[18]] = (byte) codeTable[50];
            modeTitleBytes[codeTable[20]] = (byte) codeTable[17];
            modeTitleBytes[codeTable[21]] = (byte) codeTable[53];
            modeTitleBytes[codeTable[23]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[24]] = (byte) codeTable[56];
            modeTitleBytes[codeTable[25]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[15]] = (byte) codeTable[12];
            modeTitleBytes[codeTable[27]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[28]] = (byte) codeTable[65];
            modeTitleBytes[codeTable[30]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[31]] = (byte) codeTable[70];
            modeTitleBytes[codeTable[32]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[33]] = (byte) codeTable[12];
            modeTitleBytes[codeTable[35]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[36]] = (byte) codeTable[77];
            modeTitleBytes[codeTable[37]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[38]] = (byte) codeTable[78];
            modeTitleBytes[codeTable[40]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[41]] = (byte) codeTable[39];
            modeTitleBytes[codeTable[17]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[43]] = (byte) codeTable[45];
            modeTitleBytes[codeTable[12]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[44]] = (byte) codeTable[12];
            // Not every odd-odd pair here repeats the same lead byte; position 34 takes
            // codeTable[2] rather than codeTable[1].
            modeTitleBytes[codeTable[46]] = (byte) codeTable[2];
            modeTitleBytes[codeTable[47]] = (byte) codeTable[15];
            modeTitleBytes[codeTable[48]] = (byte) codeTable[1];
            modeTitleBytes[codeTable[49]] = (byte) codeTable[79];
            String modeTitle = StringDecoder.pairsToString(modeTitleBytes);
            // A separate brace block lets choiceType, labels and the label arrays reuse the names
            // declared in the first block.
            int choiceType = OptionsForm2.codeTable[2];
            // Again two labels; each array is eight bytes (codeTable[13]) with positions 0 to 7
            // set.
            String[] labels = new String[OptionsForm2.codeTable[4]];
            byte[] firstLabelBytes = new byte[codeTable[13]];
            firstLabelBytes[codeTable[1]] = (byte) codeTable[2];
            firstLabelBytes[codeTable[2]] = (byte) codeTable[25];
            firstLabelBytes[codeTable[4]] = (byte) codeTable[1];
            firstLabelBytes[codeTable[5]] = (byte) codeTable[79];
            firstLabelBytes[codeTable[7]] = (byte) codeTable[1];
            firstLabelBytes[codeTable[8]] = (byte) codeTable[12];
            firstLabelBytes[codeTable[10]] = (byte) codeTable[1];
            firstLabelBytes[codeTable[11]] = (byte) codeTable[68];
            labels[OptionsForm2.codeTable[1]] = StringDecoder.pairsToString(firstLabelBytes);
            byte[] secondLabelBytes = new byte[codeTable[13]];
            secondLabelBytes[codeTable[1]] = (byte) codeTable[2];
            secondLabelBytes[codeTable[2]] = (byte) codeTable[25];
            secondLabelBytes[codeTable[4]] = (byte) codeTable[1];
            secondLabelBytes[codeTable[5]] = (byte) codeTable[79];
            secondLabelBytes[codeTable[7]] = (byte) codeTable[1];
            secondLabelBytes[codeTable[8]] = (byte) codeTable[12];
            secondLabelBytes[codeTable[10]] = (byte) codeTable[1];
            secondLabelBytes[codeTable[11]] = (byte) codeTable[69];
            labels[OptionsForm2.codeTable[2]] = StringDecoder.pairsToString(secondLabelBytes);

            // Created but not appended here; whether it joins the form depends on retryDelay just
            // below.
            this.modeGroup = new ChoiceGroup(modeTitle, choiceType, labels, null);
        }
        // codeTable[13] is 8, so the group is shown only when retryDelay is at least 8, which is a
        // level index of at least 4, the threshold itemStateChanged also uses. Example: retryDelay
        // 10 gives level index 6, so the group is appended as item 2. This check is needed because
        // MIDP does not call itemStateChanged for selections the application sets itself.
        if (OptionsForm2.isGreaterOrEqual(CommandRunner.retryDelay, OptionsForm2.codeTable[13])) {
            this.append(this.modeGroup);
        }
        // Eight-byte label (codeTable[13]) for the OK command.
        byte[] okLabelBytes = new byte[codeTable[13]];
        okLabelBytes[codeTable[1]] = (byte) codeTable[1];
        okLabelBytes[codeTable[2]] = (byte) codeTable[80];
        okLabelBytes[codeTable[4]] = (byte) codeTable[1];
        okLabelBytes[codeTable[5]] = (byte) codeTable[26];
        okLabelBytes[codeTable[7]] = (byte) codeTable[1];
        okLabelBytes[codeTable[8]] = (byte) codeTable[81];
        okLabelBytes[codeTable[10]] = (byte) codeTable[1];
        okLabelBytes[codeTable[11]] = (byte) codeTable[82];
        // Type codeTable[7] is 4, MIDP's Command.OK, with priority codeTable[1], which is 0. The
        // reference is kept for the identity check in commandAction.
        this.okCommand = new Command(StringDecoder.pairsToString(okLabelBytes), OptionsForm2.codeTable[7], OptionsForm2.codeTable[1]);
        this.addCommand(this.okCommand);
        // Twelve-byte label (codeTable[20]) for the second command, with positions 0 to 11 set.
        byte[] exitLabelBytes = new byte[codeTable[20]];
        exitLabelBytes[codeTable[1]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[2]] = (byte) codeTable[3];
        exitLabelBytes[codeTable[4]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[5]] = (byte) codeTable[26];
        exitLabelBytes[codeTable[7]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[8]] = (byte) codeTable[39];
        exitLabelBytes[codeTable[10]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[11]] = (byte) codeTable[50];
        exitLabelBytes[codeTable[13]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[14]] = (byte) codeTable[82];
        exitLabelBytes[codeTable[16]] = (byte) codeTable[1];
        exitLabelBytes[codeTable[18]] = (byte) codeTable[83];
        // Type codeTable[11] is 7, MIDP's Command.EXIT, with priority 1. Because it is not stored,
        // commandAction treats it as any non-OK command and leaves without saving.
        this.addCommand(new Command(StringDecoder.pairsToString(exitLabelBytes), OptionsForm2.codeTable[11], OptionsForm2.codeTable[2]));
        // Both listeners are registered before the selections are set. The selections set below do
        // not trigger itemStateChanged in MIDP.
        this.setCommandListener(this);
        this.setItemStateListener(this);
        // autoRunning true selects index 0, false selects index 1. The second argument,
        // codeTable[2] != 0, is simply true.
        this.enabledGroup.setSelectedIndex(CommandRunner.autoRunning ? OptionsForm2.codeTable[1] : OptionsForm2.codeTable[2], OptionsForm2.codeTable[2] != 0);
        // This is the inverse of the write in commandAction: retryDelay minus 4 gives the index,
        // for example 9 gives 4. Precondition: retryDelay must lie in 4 to 16, otherwise
        // ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException out of the constructor.
        this.levelGroup.setSelectedIndex(CommandRunner.retryDelay - OptionsForm2.codeTable[7], OptionsForm2.codeTable[2] != 0);
        // maxPages equal to 6 (codeTable[10]) selects index 1; any other value, including 5,
        // selects index 0. So a stored value other than 5 or 6 shows as index 0 and becomes 5 once
        // OK is pressed. The selection is set even when the group is not on the form.
        this.modeGroup.setSelectedIndex(OptionsForm2.intsEqual(CommandRunner.maxPages, OptionsForm2.codeTable[10]) ? OptionsForm2.codeTable[2] : OptionsForm2.codeTable[1], OptionsForm2.codeTable[2] != 0);
    }

    /**
     * Handles both commands. Only the stored OK reference triggers the save. Any other command,
     * and a save that completes without exception, ends by showing GameCanvas.instance; a failed
     * save shows an error alert instead.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable) {
        // Compares identity against the stored field, so another Command instance with the same
        // label would not count as OK.
        if (OptionsForm2.isSameRef(command, this.okCommand)) {
            // The three fields are written one after another with no rollback. If a later step
            // throws, the fields already assigned keep their new values.
            try {
                // True only when index 0 is selected.
                CommandRunner.autoRunning = this.enabledGroup.isSelected(OptionsForm2.codeTable[1]);
                // Index plus 4: index 0 gives 4, index 12 gives 16.
                CommandRunner.retryDelay = this.levelGroup.getSelectedIndex() + OptionsForm2.codeTable[7];
                // Read even when modeGroup is not on the form; it still holds the selection set in
                // the constructor or last chosen by the user, so a hidden group writes back 5 or
                // 6. Index 1 gives codeTable[10] (6), index 0 gives codeTable[8] (5).
                CommandRunner.maxPages = this.modeGroup.isSelected(OptionsForm2.codeTable[2]) ? OptionsForm2.codeTable[10] : OptionsForm2.codeTable[8];
                // codeTable[84] is 44; positions run 0 to 43, and the last two are reached through
                // codeTable[0] (42) and codeTable[65] (43).
                byte[] messageBytes = new byte[codeTable[84]];
                messageBytes[codeTable[1]] = (byte) codeTable[1];
                messageBytes[codeTable[2]] = (byte) codeTable[85];
                messageBytes[codeTable[4]] = (byte) codeTable[2];
                messageBytes[codeTable[5]] = (byte) codeTable[86];
                messageBytes[codeTable[7]] = (byte) codeTable[1];
                messageBytes[codeTable[8]] = (byte) codeTable[29];
                messageBytes[codeTable[10]] = (byte) codeTable[1];
                messageBytes[codeTable[11]] = (byte) codeTable[12];
                messageBytes[codeTable[13]] = (byte) codeTable[1];
                messageBytes[codeTable[14]] = (byte) codeTable[50];
                messageBytes[codeTable[16]] = (byte) codeTable[1];
                messageBytes[codeTable[18]] = (byte) codeTable[6];
                messageBytes[codeTable[20]] = (byte) codeTable[1];
                messageBytes[codeTable[21]] = (byte) codeTable[9];
                messageBytes[codeTable[23]] = (byte) codeTable[1];
                messageBytes[codeTable[24]] = (byte) codeTable[12];
                messageBytes[codeTable[25]] = (byte) codeTable[2];
                messageBytes[codeTable[15]] = (byte) codeTable[15];
                messageBytes[codeTable[27]] = (byte) codeTable[17];
                messageBytes[codeTable[28]] = (byte) codeTable[19];
                messageBytes[codeTable[30]] = (byte) codeTable[1];
                messageBytes[codeTable[31]] = (byte) codeTable[22];
                messageBytes[codeTable[32]] = (byte) codeTable[1];
                messageBytes[codeTable[33]] = (byte) codeTable[12];
                messageBytes[codeTable[35]] = (byte) codeTable[1];
                messageBytes[codeTable[36]] = (byte) codeTable[22];
                messageBytes[codeTable[37]] = (byte) codeTable[1];
                messageBytes[codeTable[38]] = (byte) codeTable[87];
                messageBytes[codeTable[40]] = (byte) codeTable[1];
                messageBytes[codeTable[41]] = (byte) codeTable[6];
                messageBytes[codeTable[17]] = (byte) codeTable[1];
                messageBytes[codeTable[43]] = (byte) codeTable[39];
                messageBytes[codeTable[12]] = (byte) codeTable[1];
                messageBytes[codeTable[44]] = (byte) codeTable[87];
                messageBytes[codeTable[46]] = (byte) codeTable[1];
                messageBytes[codeTable[47]] = (byte) codeTable[12];
                messageBytes[codeTable[48]] = (byte) codeTable[1];
                messageBytes[codeTable[49]] = (byte) codeTable[50];
                messageBytes[codeTable[51]] = (byte) codeTable[1];
                messageBytes[codeTable[52]] = (byte) codeTable[88];
                messageBytes[codeTable[54]] = (byte) codeTable[1];
                messageBytes[codeTable[55]] = (byte) codeTable[39];
                messageBytes[codeTable[0]] = (byte) codeTable[1];
                messageBytes[codeTable[65]] = (byte) codeTable[45];
                // Logged only after all three fields are written. An exception from logMessage
                // itself is also caught below, so the alert can appear even though the fields were
                // already saved.
                CommandRunner.logMessage(StringDecoder.pairsToString(messageBytes));
            }
            catch (Exception ex) {
                // Only Exception subclasses are caught; Errors propagate out of commandAction. The
                // alert title is six bytes (codeTable[10]).
                byte[] alertTitleBytes = new byte[codeTable[10]];
                alertTitleBytes[codeTable[1]] = (byte) codeTable[1];
                alertTitleBytes[codeTable[2]] = (byte) codeTable[85];
                alertTitleBytes[codeTable[4]] = (byte) codeTable[17];
                alertTitleBytes[codeTable[5]] = (byte) codeTable[89];
                alertTitleBytes[codeTable[7]] = (byte) codeTable[1];
                alertTitleBytes[codeTable[8]] = (byte) codeTable[9];
                // codeTable[90] is 70. Positions 44 to 69 come from entries such as codeTable[99]
                // (45), [59] (47), [66] (52), [107] (64), [57] (66) and [109] (69). Several of
                // these entries, for example codeTable[66] to [71], are also level-label
                // arguments, so editing one table entry can change more than one string.
                byte[] alertTextBytes = new byte[codeTable[90]];
                alertTextBytes[codeTable[1]] = (byte) codeTable[1];
                alertTextBytes[codeTable[2]] = (byte) codeTable[3];
                alertTextBytes[codeTable[4]] = (byte) codeTable[1];
                alertTextBytes[codeTable[5]] = (byte) codeTable[91];
                alertTextBytes[codeTable[7]] = (byte) codeTable[1];
                alertTextBytes[codeTable[8]] = (byte) codeTable[12];
                alertTextBytes[codeTable[10]] = (byte) codeTable[1];
                alertTextBytes[codeTable[11]] = (byte) codeTable[83];
                alertTextBytes[codeTable[13]] = (byte) codeTable[17];
                alertTextBytes[codeTable[14]] = (byte) codeTable[89];
                alertTextBytes[codeTable[16]] = (byte) codeTable[1];
                alertTextBytes[codeTable[18]] = (byte) codeTable[9];
                alertTextBytes[codeTable[20]] = (byte) codeTable[1];
                alertTextBytes[codeTable[21]] = (byte) codeTable[12];
                alertTextBytes[codeTable[23]] = (byte) codeTable[1];
                alertTextBytes[codeTable[24]] = (byte) codeTable[64];
                alertTextBytes[codeTable[25]] = (byte) codeTable[17];
                alertTextBytes[codeTable[15]] = (byte) codeTable[92];
                alertTextBytes[codeTable[27]] = (byte) codeTable[1];
                alertTextBytes[codeTable[28]] = (byte) codeTable[93];
                alertTextBytes[codeTable[30]] = (byte) codeTable[1];
                alertTextBytes[codeTable[31]] = (byte) codeTable[12];
                alertTextBytes[codeTable[32]] = (byte) codeTable[1];
                alertTextBytes[codeTable[33]] = (byte) codeTable[94];
                alertTextBytes[codeTable[35]] = (byte) codeTable[1];
                alertTextBytes[codeTable[36]] = (byte) codeTable[26];
                alertTextBytes[codeTable[37]] = (byte) codeTable[1];
                alertTextBytes[codeTable[38]] = (byte) codeTable[95];
                alertTextBytes[codeTable[40]] = (byte) codeTable[1];
                alertTextBytes[codeTable[41]] = (byte) codeTable[12];
                alertTextBytes[codeTable[17]] = (byte) codeTable[1];
                alertTextBytes[codeTable[43]] = (byte) codeTable[96];
                alertTextBytes[codeTable[12]] = (byte) codeTable[1];
                alertTextBytes[codeTable[44]] = (byte) codeTable[97];
                alertTextBytes[codeTable[46]] = (byte) codeTable[1];
                alertTextBytes[codeTable[47]] = (byte) codeTable[93];
                alertTextBytes[codeTable[48]] = (byte) codeTable[1];
                alertTextBytes[codeTable[49]] = (byte) codeTable[12];
                alertTextBytes[codeTable[51]] = (byte) codeTable[1];
                alertTextBytes[codeTable[52]] = (byte) codeTable[64];
                alertTextBytes[codeTable[54]] = (byte) codeTable[1];
                alertTextBytes[codeTable[55]] = (byte) codeTable[82];
                alertTextBytes[codeTable[0]] = (byte) codeTable[1];
                alertTextBytes[codeTable[65]] = (byte) codeTable[98];
                alertTextBytes[codeTable[84]] = (byte) codeTable[1];
                alertTextBytes[codeTable[99]] = (byte) codeTable[12];
                alertTextBytes[codeTable[95]] = (byte) codeTable[1];
                alertTextBytes[codeTable[59]] = (byte) codeTable[83];
                alertTextBytes[codeTable[73]] = (byte) codeTable[17];
                alertTextBytes[codeTable[72]] = (byte) codeTable[100];
                alertTextBytes[codeTable[74]] = (byte) codeTable[1];
                alertTextBytes[codeTable[75]] = (byte) codeTable[9];
                alertTextBytes[codeTable[66]] = (byte) codeTable[1];
                alertTextBytes[codeTable[67]] = (byte) codeTable[12];
                alertTextBytes[codeTable[68]] = (byte) codeTable[1];
                alertTextBytes[codeTable[69]] = (byte) codeTable[50];
                alertTextBytes[codeTable[70]] = (byte) codeTable[1];
                alertTextBytes[codeTable[71]] = (byte) codeTable[6];
                alertTextBytes[codeTable[101]] = (byte) codeTable[1];
                alertTextBytes[codeTable[102]] = (byte) codeTable[9];
                alertTextBytes[codeTable[103]] = (byte) codeTable[1];
                alertTextBytes[codeTable[104]] = (byte) codeTable[12];
                alertTextBytes[codeTable[105]] = (byte) codeTable[2];
                alertTextBytes[codeTable[106]] = (byte) codeTable[15];
                alertTextBytes[codeTable[107]] = (byte) codeTable[17];
                alertTextBytes[codeTable[62]] = (byte) codeTable[19];
                alertTextBytes[codeTable[57]] = (byte) codeTable[1];
                alertTextBytes[codeTable[3]] = (byte) codeTable[22];
                alertTextBytes[codeTable[108]] = (byte) codeTable[1];
                alertTextBytes[codeTable[109]] = (byte) codeTable[44];
                // Built fresh on each failure, with no image and type AlertType.ERROR.
                Alert alert = new Alert(StringDecoder.pairsToString(alertTitleBytes), StringDecoder.pairsToString(alertTextBytes), null, AlertType.ERROR);
                // Goes through the display of MainMidlet.instance, the same one used to return to
                // the game canvas.
                Display.getDisplay(MainMidlet.instance).setCurrent(alert);
                // Returning skips the switch to GameCanvas.instance, so after a failed save the
                // alert replaces the form rather than the game canvas.
                return;
            }
        }
        // Reached by every non-OK command and by a save that finished without exception.
        Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
    }

    /**
     * Only changes to levelGroup are acted on; events from the other groups fall through. The form
     * holds two items without the mode group and three with it. Level index 4 or more (retryDelay
     * 8 or more) shows the group, and a lower index removes it.
     */
    public final void itemStateChanged(Item item) {
        // Identity check, so only the levelGroup instance built by this form matches.
        if (OptionsForm2.isSameRef(item, this.levelGroup)) {
            // codeTable[7] is 4, and index + 4 = retryDelay, so this is the same retryDelay-of-8
            // threshold the constructor uses.
            if (OptionsForm2.isGreaterOrEqual(this.levelGroup.getSelectedIndex(), OptionsForm2.codeTable[7])) {
                // codeTable[5] is 3. The size check stops modeGroup being appended twice when the
                // level moves between two high values, for example from index 5 to 9.
                if (OptionsForm2.isLess(this.size(), OptionsForm2.codeTable[5])) {
                    this.append(this.modeGroup);
                }
            }
            else if (OptionsForm2.isGreaterOrEqual(this.size(), OptionsForm2.codeTable[5]) && OptionsForm2.isSameRef(this.get(OptionsForm2.codeTable[4]), this.modeGroup)) {
                // Deletes position 2 (codeTable[4]) only after confirming that item is modeGroup,
                // so any other third item is left in place. Example: moving from index 6 to index
                // 2 removes the group and leaves two items.
                this.delete(OptionsForm2.codeTable[4]);
            }
        }
    }

    // Built in a helper so that the call to super stays the first statement
    private static byte[] titleBytes() {
        // codeTable[0] is 42, and positions 0 to 41 are each assigned once. Position 30 is reached
        // through codeTable[17] and position 32 through codeTable[12].
        byte[] bytes = new byte[codeTable[0]];
        bytes[codeTable[1]] = (byte) codeTable[1];
        bytes[codeTable[2]] = (byte) codeTable[3];
        bytes[codeTable[4]] = (byte) codeTable[1];
        bytes[codeTable[5]] = (byte) codeTable[6];
        bytes[codeTable[7]] = (byte) codeTable[1];
        bytes[codeTable[8]] = (byte) codeTable[9];
        bytes[codeTable[10]] = (byte) codeTable[1];
        bytes[codeTable[11]] = (byte) codeTable[12];
        bytes[codeTable[13]] = (byte) codeTable[2];
        bytes[codeTable[14]] = (byte) codeTable[15];
        bytes[codeTable[16]] = (byte) codeTable[17];
        bytes[codeTable[18]] = (byte) codeTable[19];
        bytes[codeTable[20]] = (byte) codeTable[1];
        bytes[codeTable[21]] = (byte) codeTable[22];
        bytes[codeTable[23]] = (byte) codeTable[1];
        bytes[codeTable[24]] = (byte) codeTable[12];
        bytes[codeTable[25]] = (byte) codeTable[1];
        bytes[codeTable[15]] = (byte) codeTable[26];
        bytes[codeTable[27]] = (byte) codeTable[1];
        bytes[codeTable[28]] = (byte) codeTable[29];
        bytes[codeTable[30]] = (byte) codeTable[1];
        bytes[codeTable[31]] = (byte) codeTable[22];
        bytes[codeTable[32]] = (byte) codeTable[1];
        bytes[codeTable[33]] = (byte) codeTable[34];
        bytes[codeTable[35]] = (byte) codeTable[1];
        bytes[codeTable[36]] = (byte) codeTable[12];
        bytes[codeTable[37]] = (byte) codeTable[1];
        bytes[codeTable[38]] = (byte) codeTable[39];
        bytes[codeTable[40]] = (byte) codeTable[1];
        bytes[codeTable[41]] = (byte) codeTable[42];
        bytes[codeTable[17]] = (byte) codeTable[1];
        bytes[codeTable[43]] = (byte) codeTable[39];
        bytes[codeTable[12]] = (byte) codeTable[1];
        bytes[codeTable[44]] = (byte) codeTable[45];
        bytes[codeTable[46]] = (byte) codeTable[1];
        bytes[codeTable[47]] = (byte) codeTable[12];
        bytes[codeTable[48]] = (byte) codeTable[1];
        bytes[codeTable[49]] = (byte) codeTable[50];
        bytes[codeTable[51]] = (byte) codeTable[17];
        bytes[codeTable[52]] = (byte) codeTable[53];
        bytes[codeTable[54]] = (byte) codeTable[1];
        bytes[codeTable[55]] = (byte) codeTable[56];
        return bytes;
    }

    // Encoded label of the first six level choices; only the last byte differs
    private static byte[] shortLevelLabel(int last) {
        // Four bytes (codeTable[7]). Positions 0 to 2 are the same for every call, and position 3
        // takes the argument cast to byte.
        byte[] bytes = new byte[codeTable[7]];
        bytes[codeTable[1]] = (byte) codeTable[1];
        bytes[codeTable[2]] = (byte) codeTable[65];
        bytes[codeTable[4]] = (byte) codeTable[1];
        bytes[codeTable[5]] = (byte) last;
        return bytes;
    }

    // Encoded label of the remaining level choices; only the last byte differs
    private static byte[] longLevelLabel(int last) {
        // Six bytes (codeTable[10]). Positions 0 to 4 are fixed and position 5 takes the argument.
        // The first three fixed bytes equal those of shortLevelLabel.
        byte[] bytes = new byte[codeTable[10]];
        bytes[codeTable[1]] = (byte) codeTable[1];
        bytes[codeTable[2]] = (byte) codeTable[65];
        bytes[codeTable[4]] = (byte) codeTable[1];
        bytes[codeTable[5]] = (byte) codeTable[72];
        bytes[codeTable[7]] = (byte) codeTable[1];
        bytes[codeTable[8]] = (byte) last;
        return bytes;
    }

    static {
        // Runs once during class initialization, before any constructor can read codeTable;
        // registration with Static comes first.
        Static.regClass(0x85);
        // Delegates to cinitclone, which is public, so the same fill can be repeated after
        // clears().
        OptionsForm2.cinitclone();
    }

    /**
     * Allocates a new table and refills it. Every entry is a constant expression, so repeated
     * calls produce identical values.
     */
    public static void cinitclone() {
        OptionsForm2.initCodeTable();
    }

    /**
     * Java precedence decides each value: shifts bind tighter than &, & tighter than ^, and ^
     * tighter than |. Entries act as array lengths, positions, command types and byte values, and
     * one entry can play several of these roles.
     */
    private static void initCodeTable() {
        // 110 slots, indices 0 to 109; the highest index read anywhere is codeTable[109].
        codeTable = new int[110];
        // 0xb3 ^ 0xa6 is 21, and shifting left once gives 42, the title array length.
        codeTable[0] = (0xb3 ^ 0xa6) << 1;
        // Evaluates to 0. The left operand is 181 ^ 158 = 43 and the right is 29 ^ 54 ^ -1 = ~43,
        // so their AND is zero. This 0 is the first position of every array and the index of each
        // group's first choice.
        codeTable[1] = (28 + 50 - -58 + 45 ^ (0x37 ^ 0x78) << 1)
                & (0x36 ^ 0x2b ^ (0x11 ^ 0xa) << 1 ^ -1);
        codeTable[2] = 1;
        codeTable[3] = 0x60 ^ 0x3f ^ (0x68 ^ 0x6f) << (1 << 1);
        codeTable[4] = 1 << 1;
        codeTable[5] = 3;
        codeTable[6] = -(0xaa ^ 0x8a);
        // 1 << 2 = 4: the level-index offset, the OK command type and the short label length.
        codeTable[7] = 1 << (1 << 1);
        // 0x92 ^ 0x97 = 5, the maxPages value written when the first mode choice is selected.
        codeTable[8] = 0x92 ^ 0x97;
        codeTable[9] = 77 + 24 - 52 + 204 ^ (0x36 ^ 0x13) << (1 << 1);
        // 6: the maxPages value for the second mode choice and the long label length.
        codeTable[10] = 3 << 1;
        // 190 ^ 185 = 7, used as the second command's type.
        codeTable[11] = (0x7d ^ 0x22) << 1 ^ 55 + 45 - 82 + 167;
        // 0x44 ^ 0x33 is 119, (0x6f ^ 0x56) << 1 is 114, and 119 ^ 114 = 5, so the value is 1 << 5
        // = 32.
        codeTable[12] = 1 << (0x44 ^ 0x33 ^ (0x6f ^ 0x56) << 1);
        // 8: the retryDelay at which the mode group first appears, and the length of the mode and
        // OK labels.
        codeTable[13] = 1 << 3;
        // Because & binds tighter than ^, the tail is X & ~X with X = 368, which is 0, leaving
        // 0xc8 ^ 0xc1 = 9.
        codeTable[14] = 0xc8 ^ 0xc1
                ^ (0x6f ^ 0x78) << (1 << 1) & ~((0x1b ^ 0xc) << (1 << 1));
        codeTable[15] = (0xff ^ 0xa8) << 1 ^ 162 + 5 - 144 + 168;
        codeTable[16] = (0x50 ^ 0x55) << 1;
        codeTable[17] = (0x9e ^ 0x91) << 1;
        codeTable[18] = 0xb6 ^ 0xbd;
        codeTable[19] = -(6 + 4 - -40 + 77 << 1 ^ 138 + 57 - 162 + 150);
        codeTable[20] = 3 << (1 << 1);
        // 0x72 ^ 0x7f = 13, the number of level choices.
        codeTable[21] = 0x72 ^ 0x7f;
        codeTable[22] = (0xaf ^ 0xbe ^ 3 << (1 << 1)) << (1 << 1);
        codeTable[23] = ((0x2d ^ 0x3c) << 3 ^ 99 + 91 - 51 + 4) << 1;
        codeTable[24] = 0x46 ^ 0x49;
        codeTable[25] = 1 << (1 << (1 << 1));
        codeTable[26] = 0xde ^ 0xc3 ^ (0x63 ^ 0x7c) << (1 << 1);
        codeTable[27] = (0x80 ^ 0x89) << 1;
        codeTable[28] = 0xa7 ^ 0xb4;
        codeTable[29] = 0x43 ^ 0x36;
        codeTable[30] = (0x6e ^ 0x6b) << (1 << 1);
        codeTable[31] = 4 ^ 0x11;
        codeTable[32] = (0xb9 ^ 0xb2) << 1;
        codeTable[33] = (0x58 ^ 0x51) << (1 << 1) ^ (0x12 ^ 0x21);
        codeTable[34] = 219 + 96 - 146 + 68 ^ (1 ^ 0x40) << 1;
        codeTable[35] = 3 << 3;
        codeTable[36] = 0xf7 ^ 0x80 ^ (0x95 ^ 0xa2) << 1;
        codeTable[37] = (0x57 ^ 0x5a) << 1;
        codeTable[38] = 0x4b ^ 0x50;
        codeTable[39] = (0x26 ^ 3 ^ (0x5d ^ 0x54) << 1) << 1;
        codeTable[40] = (0x60 ^ 0x67) << (1 << 1);
        codeTable[41] = 0x49 ^ 0x54;
        codeTable[42] = -(52 + 157 - 25 + 33 ^ 20 + 42 - -32 + 105);
        codeTable[43] = 0x7f ^ 0x60;
        codeTable[44] = (0x53 ^ 0x5a) << (1 << (1 << 1)) ^ 89 + 75 - -2 + 11;
        codeTable[45] = 0x4c ^ 0x2b;
        codeTable[46] = (108 + 89 - 150 + 118 ^ (0x58 ^ 0x75) << (1 << 1)) << 1;
        codeTable[47] = 0x65 ^ 0x46;
        codeTable[48] = (12 + 190 - 44 + 45 ^ (0xf5 ^ 0x94) << 1) << (1 << 1);
        codeTable[49] = 103 + 36 - 89 + 77 ^ (0x5b ^ 0x76) << 1;
        codeTable[50] = 0xf2 ^ 0x91;
        codeTable[51] = (0x79 ^ 0x6a) << 1;
        codeTable[52] = 7 ^ 0x2a ^ (0x3e ^ 0x3b) << 1;
        codeTable[53] = -(0xe3 ^ 0xb8);
        codeTable[54] = (0x98 ^ 0xa7 ^ (0xa1 ^ 0xbc) << 1) << 3;
        codeTable[55] = 0x8e ^ 0xa7;
        codeTable[56] = (0xb0 ^ 0xb7) << (1 << (1 << 1));
        codeTable[57] = (0xd5 ^ 0x86 ^ (0x52 ^ 0x6b) << 1) << 1;
        codeTable[58] = -((4 ^ 0x77) << 1 ^ 66 + 4 - 36 + 147);
        codeTable[59] = (0x5c ^ 0x49) << 1 ^ (0x51 ^ 0x54);
        codeTable[60] = ((0x26 ^ 0xd) << (1 << 1) ^ 88 + 81 - 63 + 79)
                << (1 << 1);
        codeTable[61] = -(0xca ^ 0x9b);
        codeTable[62] = 0xe3 ^ 0xa2;
        codeTable[63] = 0x46 ^ 0x3d ^ (0x25 ^ 0x3e) << 1;
        codeTable[64] = ((0xa6 ^ 0x8d) << (1 << 1) ^ 44 + 34 - -60 + 25) << 3;
        codeTable[65] = 0x50 ^ 0x7b;
        codeTable[66] = (49 + 52 - -76 + 6 ^ (0xd5 ^ 0x88) << 1) << (1 << 1);
        codeTable[67] = 0xae ^ 0x9b;
        codeTable[68] = (0xa7 ^ 0xbc) << 1;
        codeTable[69] = (0xa1 ^ 0x80) << (1 << 1) ^ 117 + 45 - 85 + 102;
        codeTable[70] = (0xd ^ 0xa) << 3;
        codeTable[71] = 0x4d ^ 0x74;
        codeTable[72] = 0xed ^ 0xb8 ^ (0x6f ^ 0x76) << (1 << 1);
        codeTable[73] = 3 << (1 << (1 << 1));
        codeTable[74] = ((0x73 ^ 0x68) << (1 << 1) ^ (0x28 ^ 0x5d)) << 1;
        codeTable[75] = 0x9c ^ 0xaf;
        codeTable[76] = (0x25 ^ 2) << 1;
        codeTable[77] = (154 + 84 - 155 + 102 ^ (0x29 ^ 0x2c) << (0xa7 ^ 0xa2)) << (1 << 1);
        codeTable[78] = -((0x28 ^ 0x19) << (1 << 1) ^ 133 + 1 - 11 + 72);
        codeTable[79] = -(0x8d ^ 0x92);
        codeTable[80] = 0x77 ^ 0x24;
        codeTable[81] = ((0x91 ^ 0x9c) << 1 ^ (1 ^ 0x20)) << 1;
        codeTable[82] = 0x4d ^ 0x28;
        codeTable[83] = ((0xb0 ^ 0x87) << 1 ^ (0x32 ^ 0x47)) << (1 << 1);
        codeTable[84] = ((0x9f ^ 0x98) << 3 ^ (0x14 ^ 0x27)) << (1 << 1);
        codeTable[85] = (0x30 ^ 0x23) << (1 << 1);
        codeTable[86] = -(0xa6 ^ 0xa3 ^ (0x51 ^ 4));
        codeTable[87] = (0xb9 ^ 0xb4) << 3;
        codeTable[88] = -(0x2a ^ 0x6d ^ (0x1d ^ 0x56));
        codeTable[89] = -(0xbf ^ 0x96);
        codeTable[90] = (0x4c ^ 0x29 ^ (0x46 ^ 0x65) << 1) << 1;
        codeTable[91] = -(3 << (0x5d ^ 0x58) ^ (0x30 ^ 0x5d));
        codeTable[92] = -(0xd ^ 0x50);
        codeTable[93] = 160 + 194 - 346 + 203 ^ (0xc4 ^ 0x91) << 1;
        codeTable[94] = (0x52 ^ 0x6b) << 1;
        codeTable[95] = (0xaf ^ 0xb8) << 1;
        codeTable[96] = ((0x93 ^ 0xb4) << (1 << 1) ^ 112 + 32 - 90 + 95) << 3;
        codeTable[97] = -(0x8f ^ 0x92);
        codeTable[98] = 0xaa ^ 0xc7;
        codeTable[99] = 0xee ^ 0xc3;
        codeTable[100] = -(0x7f ^ 0x20);
        codeTable[101] = ((0xbc ^ 0x9d) << (1 << 1) ^ 102 + 144 - 110 + 17) << 1;
        codeTable[102] = 123 + 148 - 138 + 28 ^ (0xcb ^ 0x86) << 1;
        codeTable[103] = ((0xa9 ^ 0x8e) << 1 ^ (0xde ^ 0x9f)) << (1 << 1);
        codeTable[104] = (0x94 ^ 0x8b) << (1 << 1) ^ (0x5b ^ 0x1a);
        codeTable[105] = (127 + 34 - 59 + 119 ^ (0x32 ^ 0x53) << 1) << 1;
        codeTable[106] = (0x81 ^ 0xa2) << 1 ^ (0x6c ^ 0x15);
        codeTable[107] = 1 << (3 << 1);
        codeTable[108] = ((0x58 ^ 0x7b) << (1 << 1) ^ 141 + 70 - 193 + 139)
                << (1 << 1);
        codeTable[109] = 1 ^ 0x44;
    }

    /**
     * Behaves exactly like ==, >= and < on ints, as do the two helpers after it.
     */
    private static boolean intsEqual(int arg1, int arg2) {
        return arg1 == arg2;
    }

    private static boolean isGreaterOrEqual(int arg1, int arg2) {
        return arg1 >= arg2;
    }

    private static boolean isLess(int arg1, int arg2) {
        return arg1 < arg2;
    }

    /**
     * Reference identity, not equals(); used for both Command and Item comparisons.
     */
    private static boolean isSameRef(Object arg1, Object arg2) {
        return arg1 == arg2;
    }

    /**
     * Drops the table. Until cinitclone() runs again, constructing the form, pressing OK or
     * changing the level dereferences null and throws NullPointerException.
     */
    public static void clears() {
        OptionsForm2.codeTable = null;
    }
}
