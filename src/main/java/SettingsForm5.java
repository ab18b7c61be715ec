/*
 * Builds a settings form with three single-choice groups that mirror the static Config fields
 * closing, frameCount and frameCap, and writes the chosen values back when the save command fires.
 * The constructor fills each group from the current Config values. Later picks are copied into
 * Config only on that command, so any other command leaves Config untouched. The item listener
 * keeps the third group on the form only while the count choice is at its fifth entry or later.
 * Both commands end by showing HomeScreen.instance unless saving throws.
 */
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

public class SettingsForm5 extends Form implements CommandListener, ItemStateListener {
    public SettingsForm5() {
        super(TextCodec.packBytesToString(new byte[] {
                0, 67, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 97, 0, 117, 0, 116,
                0, 111, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112 }));
        // Type 1 makes each group single-choice, so one entry is selected at a time. Here index 0
        // maps to Config.closing being true and index 1 to false.
        this.modeGroup = new ChoiceGroup(TextCodec.packBytesToString(new byte[] {
                0, 66, 30, -83, 0, 116, 0, 32, 0, 47, 0, 32, 0, 84, 30, -81, 0, 116, 0, 32, 0, 65,
                0, 117, 0, 116, 0, 111 }), 1, new String[] {
                TextCodec.packBytesToString(new byte[] { 0, 66, 30, -83, 0, 116 }),
                TextCodec.packBytesToString(new byte[] { 0, 84, 30, -81, 0, 116 }) }, null);
        this.append(this.modeGroup);
        // Thirteen entries, indexes 0 to 12, stand for frameCount values 4 to 16 through a fixed
        // offset of 4. For example, index 4 gives a frameCount of 8.
        this.countGroup = new ChoiceGroup(TextCodec.packBytesToString(new byte[] {
                0, 77, 0, 97, 0, 120, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91,
                0, 112 }), 1, new String[] {
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 52 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 53 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 54 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 55 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 56 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 57 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 48 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 49 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 50 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 51 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 52 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 53 }),
                TextCodec.packBytesToString(new byte[] { 0, 43, 0, 49, 0, 54 }) }, null);
        this.append(this.countGroup);
        // The group is built even when it is not appended, so the listener can add it later and
        // the save path can still read it.
        this.optionGroup = new ChoiceGroup(TextCodec.packBytesToString(new byte[] {
                0, 78, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 43, 0, 56,
                0, 32, 0, 100, 0, -7, 0, 110, 0, 103, 0, 32, 1, 17, 0, -31 }), 1, new String[] {
                TextCodec.packBytesToString(new byte[] { 1, 16, 0, -31, 0, 32, 0, 54 }),
                TextCodec.packBytesToString(new byte[] { 1, 16, 0, -31, 0, 32, 0, 55 }) }, null);
        // The extra option is only shown from the fifth count entry on
        if (Config.frameCount >= 8) {
            this.append(this.optionGroup);
        }
        // Type 4 is the OK command type, with priority 0. commandAction compares against this
        // field by reference, so only this instance triggers saving.
        this.okCommand = new Command(TextCodec.packBytesToString(new byte[] {
                0, 83, 0, 97, 0, 118, 0, 101 }), 4, 0);
        this.addCommand(this.okCommand);
        this.addCommand(new Command(TextCodec.packBytesToString(new byte[] {
                0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108 }), 7, 1));
        this.setCommandListener(this);
        this.setItemStateListener(this);
        this.modeGroup.setSelectedIndex(Config.closing ? 0 : 1, true);
        // Config.frameCount must lie between 4 and 16, or this index falls outside the thirteen
        // entries.
        this.countGroup.setSelectedIndex(Config.frameCount - 4, true);
        // Only a frameCap of exactly 6 selects the second entry; any other value selects the
        // first.
        this.optionGroup.setSelectedIndex(Config.frameCap == 6 ? 1 : 0, true);
    }
    
    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.okCommand) {
            // The three fields are written in order, so if a later step throws, the earlier fields
            // keep their new values.
            try {
                Config.closing = this.modeGroup.isSelected(0);
                Config.frameCount = this.countGroup.getSelectedIndex() + 4;
                // This group is read even when it is not on the form, so its hidden selection
                // still sets frameCap to 5 or 6.
                Config.frameCap = (this.optionGroup.isSelected(1) ? 6 : 5);
                Config.logMessage(TextCodec.packBytesToString(new byte[] {
                        0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32, 1, 17, 30, -73,
                        0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0, -12,
                        0, 110, 0, 103 }));
            }
            catch (Exception ex) {
                final Display display = Display.getDisplay(App.midlet);
                final String title = TextCodec.packBytesToString(new byte[] { 0, 76, 30, -41, 0, 105 });
                final String message = TextCodec.packBytesToString(new byte[] {
                        0, 67, 0, -13, 0, 32, 0, 108, 30, -41, 0, 105, 0, 32, 0, 120, 30, -93, 0, 121,
                        0, 32, 0, 114, 0, 97, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 120, 0, 101,
                        0, 109, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 99, 0, -32, 0, 105, 0, 32,
                        1, 17, 30, -73, 0, 116, 0, 33 });
                display.setCurrent(new Alert(title, message, null, AlertType.ERROR));
                // Returning here skips the jump to the home screen, so the alert is what gets
                // shown.
                return;
            }
        }
        // Reached after a successful save, or for any other command, which changes no Config
        // field.
        Display.getDisplay(App.midlet).setCurrent(HomeScreen.instance);
    }
    
    /**
     * Relies on the form order modeGroup, countGroup, optionGroup. The option group is therefore
     * item 2 when present, and the form then has size 3.
     */
    public final void itemStateChanged(final Item item) {
        if (item == this.countGroup) {
            if (this.countGroup.getSelectedIndex() >= 4) {
                // The size check prevents a second append when the selection moves between entries
                // at index 4 or above.
                if (this.size() < 3) {
                    this.append(this.optionGroup);
                    return;
                }
            }
            else if (this.size() >= 3 && this.get(2) == this.optionGroup) {
                // Item 2 is removed only after checking that it really is the option group, so
                // nothing happens when the group is already absent.
                this.delete(2);
            }
        }
    }
    
    static {
        // Passes 133 to Static.regClass and then calls cinitclone, once at class initialisation.
        Static.regClass(133);
        cinitclone();
    }
    
    public static void cinitclone() {
        // Nothing to prepare.
    }
    
    public static void clears() {
        // Nothing to release.
    }
    
    private ChoiceGroup modeGroup;
    private ChoiceGroup countGroup;
    private ChoiceGroup optionGroup;
    private Command okCommand;
}
