/*
 * A settings screen that edits two text values and two on/off flags, saves them as one byte record
 * through Storage, and parses each text value into LocalTime entries in App.firstTimes and
 * App.secondTimes. The public static fields hold the current values for the whole class. The
 * static initializer sets their defaults, loadSettings replaces them from storage, the constructor
 * copies them into its widgets, and commandAction copies the widgets back on Save. The record is
 * two UTF strings followed by two booleans, read back in that same order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.time.LocalTime;
import java.util.List;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

public class SettingsForm4 extends Form implements CommandListener {

    private TextField nameField;
    private TextField addressField;

    /**
     * savedName is the text parsed into App.firstTimes, and savedAddress is the text parsed into
     * App.secondTimes.
     */
    public static String savedName;
    public static String savedAddress;
    public static boolean ready;
    /**
     * firstOption and secondOption mirror indices 0 and 1 of the choice group.
     */
    public static boolean firstOption;
    public static boolean secondOption;

    private ChoiceGroup cg;
    private Command save;

    static {
        // Registration runs before the defaults are assigned.
        Static.regClass(102);
        cinitclone();
    }

    /**
     * Sets the default values. The static initializer calls it, so the defaults exist before
     * loadSettings or the constructor reads the fields.
     */
    public static void cinitclone() {
        savedName = TextCodec.decode(new byte[] { 0, 49, 0, 51, 0, 58, 0, 52, 0, 53, 0, 44, 0, 49, 0, 51, 0, 58,
                0, 52, 0, 56, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 49 });
        savedAddress = TextCodec.decode(new byte[] { 0, 49, 0, 51, 0, 58, 0, 52, 0, 52, 0, 44, 0, 49, 0, 51, 0, 58,
                0, 52, 0, 55, 0, 44, 0, 49, 0, 51, 0, 58, 0, 53, 0, 48 });
        ready = false;
        firstOption = false;
        secondOption = false;
    }

    // Parses a comma separated list of "hour:minute" entries into the given list.
    static void parseTimes(final List<LocalTime> times, final String text) {
        // Each entry is trimmed and split again, so spaces around the outer separator are ignored.
        // A part that is not an integer, or an entry with fewer than two parts, throws to the
        // caller. Example: an entry with parts 7 and 30 becomes 07:30.
        final String[] entries = App.split(text, TextCodec.decode(new byte[] { 0, 44 }));
        int index = 0;

        while (!isAtOrAbove(index, entries.length)) {
            final String trim = entries[index].trim();
            final String[] split2 = App.split(trim, TextCodec.decode(new byte[] { 0, 58 }));
            // New times are appended, so the caller must clear the list first if it wants to
            // replace it.
            times.add(LocalTime.of(Integer.parseInt(split2[0]), Integer.parseInt(split2[1])));
            ++index;
        }
    }

    static void loadSettings() {
        // A null result means nothing to load, and the static defaults stay as they are.
        final byte[] key = Storage.load(TextCodec.decode(new byte[] { 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110,
                0, 103, 0, 79, 0, 110, 0, 79, 0, 102, 0, 102 }));
        if (isNotNull(key)) {
            final ByteArrayInputStream byteStream = new ByteArrayInputStream(key);
            final DataInputStream dataStream = new DataInputStream(byteStream);
            try {
                // The read order must match the write order in commandAction, or the strings and
                // booleans will be misread.
                savedName = dataStream.readUTF();
                savedAddress = dataStream.readUTF();
                firstOption = dataStream.readBoolean();
                secondOption = dataStream.readBoolean();
                // The times are added to whatever App.firstTimes and App.secondTimes already hold.
                parseTimes(App.firstTimes, savedName);
                parseTimes(App.secondTimes, savedAddress);
                dataStream.close();
                byteStream.close();
            }
            catch (Exception ex) {
                return;
            }
        }
    }

    public SettingsForm4(final String title) {
        super(title);
        final String choiceLabel = TextCodec.decode(new byte[] { 0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 0, 79, 0, 110,
                0, 47, 0, 79, 0, 102, 0, 102 });
        final String[] choices = new String[2];
        choices[0] = TextCodec.decode(new byte[] { 0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32,
                0, 79, 0, 78 });
        choices[1] = TextCodec.decode(new byte[] { 0, 72, 30, -71, 0, 110, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32,
                0, 79, 0, 70, 0, 70 });
        // MULTIPLE lets both options be on or off independently.
        this.append(this.cg = new ChoiceGroup(choiceLabel, ChoiceGroup.MULTIPLE, choices, null));
        this.append(this.nameField = new TextField(TextCodec.decode(new byte[] { 0, 32, 0, 71, 0, 105, 30, -35, 0,
                32, 0, 79, 0, 78, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0, 103, 0, 32,
                0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0, 97, 0, 117,
                0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41 }),
                String.valueOf(savedName), 99999, TextField.ANY));
        this.append(this.addressField = new TextField(TextCodec.decode(new byte[] { 0, 32, 0, 71, 0, 105, 30, -35,
                0, 32, 0, 79, 0, 70, 0, 70, 0, 40, 0, 77, 30, -41, 0, 105, 0, 32, 0, 107, 0, 104, 0, 117, 0, 110, 0,
                103, 0, 32, 0, 103, 0, 105, 30, -35, 0, 32, 0, 99, 0, -31, 0, 99, 0, 104, 0, 32, 0, 110, 0, 104, 0,
                97, 0, 117, 0, 32, 0, 100, 30, -91, 0, 117, 0, 32, 0, 44, 0, 41 }),
                String.valueOf(savedAddress), 99999, TextField.ANY));
        this.addCommand(this.save = new Command(TextCodec.decode(new byte[] { 0, 83, 0, 97, 0, 118, 0, 101 }),
                Command.OK, 0));
        this.addCommand(new Command(TextCodec.decode(new byte[] { 0, 67, 0, 97, 0, 110, 0, 99, 0, 101, 0, 108 }),
                Command.EXIT, 0));
        this.setCommandListener(this);
        // The selection is restored from the statics after the group is built.
        this.cg.setSelectedIndex(0, firstOption);
        this.cg.setSelectedIndex(1, secondOption);
    }

    @Override
    public void commandAction(final Command command, final Displayable displayable) {
        // This is an identity check, so every other command, such as the EXIT one, skips saving
        // and only returns to the main menu below.
        if (isSameObject(command, this.save)) {
            final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            final DataOutputStream dataStream = new DataOutputStream(byteStream);
            try {
                // The statics change before the write. If the write fails, they still hold the
                // edited values.
                savedName = this.nameField.getString();
                savedAddress = this.addressField.getString();
                firstOption = this.cg.isSelected(0);
                secondOption = this.cg.isSelected(1);
                dataStream.writeUTF(savedName);
                dataStream.writeUTF(savedAddress);
                dataStream.writeBoolean(firstOption);
                dataStream.writeBoolean(secondOption);
                // This uses the same key that loadSettings reads.
                Storage.save(TextCodec.decode(new byte[] { 0, 83, 0, 101, 0, 116, 0, 116, 0, 105, 0, 110, 0, 103,
                        0, 79, 0, 110, 0, 79, 0, 102, 0, 102 }), byteStream.toByteArray());
                dataStream.flush();
                byteStream.flush();
                App.showMessage(TextCodec.decode(new byte[] { 0, 76, 1, -80, 0, 117, 0, 32, 0, 99, 0, -32, 0, 105,
                        0, 32, 1, 17, 30, -73, 0, 116, 0, 32, 0, 116, 0, 104, 0, -32, 0, 110, 0, 104, 0, 32, 0, 99, 0,
                        -12, 0, 110, 0, 103 }));
                // The lists are cleared so the re-parsed times replace the old ones. If parsing
                // fails, the lists keep only the entries added before the error.
                App.firstTimes.clear();
                App.secondTimes.clear();
                parseTimes(App.firstTimes, savedName);
                parseTimes(App.secondTimes, savedAddress);
            }
            catch (Exception ex) {
                // On any failure the confirmation message is skipped and the main menu is shown.
                Display.getDisplay(MainMidlet.midlet).setCurrent(MainMenu.instance);
                return;
            }
        }
        Display.getDisplay(MainMidlet.midlet).setCurrent(MainMenu.instance);
    }

    private static boolean isAtOrAbove(final int value, final int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    private static boolean isSameObject(final Object first, final Object second) {
        return first == second;
    }

    /**
     * Unlike cinitclone, this leaves both strings null rather than at their defaults. The time
     * lists in App are not touched.
     */
    public static void clears() {
        savedName = null;
        savedAddress = null;
        ready = false;
        firstOption = false;
        secondOption = false;
    }
}
