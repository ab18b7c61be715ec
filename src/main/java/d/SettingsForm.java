/*
 * Holds the application's settings in static fields, reads them from a stored record at startup,
 * shows them on an editable form, and writes them back when the save command is chosen.
 * loadSettings looks up the record under a key built from the consts table and overwrites the
 * defaults set by cinitclone, then builds the single form kept in instance. The constructor fills
 * text fields and choice groups from the statics. commandAction parses them back, checks some
 * values, and writes every field in the same order loadSettings reads them. itemStateChanged adds
 * or removes two fields as the mode choice changes, and initConstants must fill consts before any
 * other code here runs.
 */
package d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.Form;

/**
 * The form handles its own commands and item changes, since it registers itself as both listeners
 * in the constructor. Its constructor is private, so loadSettings is the only place an instance is
 * made, and getInstance hands that one object out.
 */
public final class SettingsForm extends Form implements CommandListener, ItemStateListener {

    // static fields
    public static boolean enabled;
    /**
     * Starts empty and is the first value in the record, read with readUTF and written with
     * writeUTF. It is shown in nameField and saved with surrounding spaces trimmed, so the text "
     * abc " is stored as "abc". clears sets it to null, and writeUTF on a null string throws
     * NullPointerException.
     */
    public static String name;
    /**
     * The startup default comes from consts[1], and the value is stored as an int. On save it must
     * pass Options.isPrimary, or the save stops with an error alert. A zero that gets past that
     * check is replaced with consts[3].
     */
    public static int depth;
    /**
     * The default comes from consts[2], and the value is stored as an int. It is parsed from
     * rowsField with Integer.parseInt and no range check, so any text that parses as an int is
     * accepted.
     */
    public static int rows;
    /**
     * The default comes from consts[3], and the value is stored as an int. It is parsed from
     * maxItemsField with no range check.
     */
    public static int maxItems;
    /**
     * The default uses the same entry, consts[3], as maxItems. Nothing on save compares the two
     * values, so whatever pair the user enters is stored as entered.
     */
    public static int minItems;
    /**
     * The default comes from consts[4], and the value is stored as an int. It is parsed from
     * marginField on every save, whatever the enabled choice is, and it has no range check.
     */
    public static int margin;
    /**
     * The default is consts[3]. It is replaced on save only when the enabled choice maps to a
     * non-zero entry and the parsed width lies in the inclusive range 0 to consts[49]. After a
     * save it is one of the two inputs to GameController.computeDay.
     */
    public static int viewWidth;
    /**
     * The default is consts[3]. It is replaced on save under the same enabled condition as
     * viewWidth, but its inclusive upper bound is consts[123].
     */
    public static int viewHeight;
    /**
     * Stored with writeShort and parsed with Short.parseShort, so text outside -32768..32767
     * throws and fails the whole save. After parsing, the value is kept only if Options.isPrimary
     * or Options.isSecondary accepts it. Otherwise it falls back to consts[3], the same entry
     * cinitclone uses as its default.
     */
    public static short scale;
    /**
     * The selected index of modeGroup, stored as one byte. When it equals consts[7], the
     * constructor inserts levelField and limitField into the form. itemStateChanged keeps those
     * two fields in step as the selection changes.
     */
    public static byte mode;
    /**
     * The default comes from consts[5], and the value is stored as a byte. It is parsed with
     * Byte.parseByte, so text such as "200" throws and the save ends in the error alert. It is
     * parsed even while levelField is not on the form, using whatever text the field holds.
     */
    public static byte level;
    /**
     * The default comes from consts[6], and the value is stored as an int. Like level, it is
     * parsed on every save, even while limitField is not shown.
     */
    public static int limit;
    /**
     * The selected index of qualityGroup, stored as a byte. A stored value must be a valid index
     * among the group's options, because the constructor passes it straight to setSelectedIndex.
     */
    public static byte quality;
    /**
     * The selected index of speedGroup, stored as a byte. The constructor restores it with
     * setSelectedIndex, so it must name one of that group's options.
     */
    public static byte speed;
    /**
     * The selected index of volumeGroup, stored as a byte. Like speed, it must be a valid option
     * index when the form is built.
     */
    public static byte volume;
    /**
     * The selection state of item consts[0] in vibrateGroup. When it is true after a save,
     * commandAction also sets GameController.buildingView.visible. When it is false, that flag is
     * left as it was.
     */
    public static boolean vibrate;
    /**
     * Parsed with Byte.parseByte and then capped only from above at consts[15]. A parsed -3 is
     * therefore kept as -3, while text such as "300" fails the parse and the whole save ends in
     * the error alert.
     */
    public static byte brightness;
    /**
     * The selection state of item consts[0] in optionsGroup. The default is consts[0] != 0.
     */
    public static boolean invert;
    /**
     * The selection state of item consts[8] in optionsGroup. The default is consts[8] != 0.
     */
    public static boolean sound;
    /**
     * The selection state of item consts[7] in optionsGroup, written last in the record.
     * cinitclone never assigns it, so it holds Java's default false until a record is read.
     */
    public static boolean fullscreen;

    // fields
    private final TextField marginField;
    /**
     * Holds the width text, which is parsed only when the enabled choice maps to a non-zero entry.
     * When it is not parsed, its text is ignored on save.
     */
    private final TextField viewWidthField;
    /**
     * Holds the height text. It is parsed together with the width under the same condition.
     */
    private final TextField viewHeightField;
    /**
     * Its text must parse as a Java short. Values that parse but fail both Options checks are
     * quietly replaced, not rejected.
     */
    private final TextField scaleField;
    /**
     * Built in the constructor but not appended there. It enters the form only through insert,
     * either when the initial mode matches or from itemStateChanged.
     */
    private final TextField levelField;
    /**
     * Handled the same way as levelField and always placed right after it in the insertion order.
     */
    private final TextField limitField;
    /**
     * A two-option choice whose selected index decides the enabled flag and whether the view-size
     * fields are checked and applied.
     */
    private final ChoiceGroup enabledGroup;
    /**
     * Changes to this group's selection are the only item changes itemStateChanged acts on.
     */
    private final ChoiceGroup modeGroup;
    /**
     * A single-choice group read with getSelectedIndex, and its index is stored as quality.
     */
    private final ChoiceGroup qualityGroup;
    /**
     * A single-choice group whose index is stored as speed.
     */
    private final ChoiceGroup speedGroup;
    /**
     * A single-choice group whose index is stored as volume.
     */
    private final ChoiceGroup volumeGroup;
    /**
     * Built with the consts[7] choice type and holding one item. It is read with isSelected rather
     * than getSelectedIndex.
     */
    private final ChoiceGroup vibrateGroup;
    /**
     * Built with the consts[7] choice type and holding three items, each read or set on its own.
     * It maps to invert, sound and fullscreen in that index order.
     */
    private final ChoiceGroup optionsGroup;
    /**
     * Its maxSize is consts[8], which bounds how many characters the brightness text may have.
     */
    private final TextField brightnessField;
    /**
     * Shows name unchanged. The saved value is the field's text with trim applied.
     */
    private final TextField nameField;
    /**
     * The text here is parsed and then checked with Options.isPrimary before anything is written.
     */
    private final TextField depthField;
    /**
     * Rows text, parsed with Integer.parseInt.
     */
    private final TextField rowsField;
    /**
     * Maximum-items text, built with constraints entry consts[7].
     */
    private final TextField maxItemsField;
    /**
     * Minimum-items text. Its constraints entry is consts[0], which differs from the one
     * maxItemsField uses, so its input rules follow that entry.
     */
    private final TextField minItemsField;
    /**
     * Kept so commandAction can tell the save command from the other command by identity.
     */
    private final Command saveCommand;

    /**
     * Set only by loadSettings. It stays null before that call and after clears.
     */
    private static SettingsForm instance;

    // numeric table used for indices, sizes and the encoded text bytes
    private static int[] consts;

    static {
        // Registration with Static runs first, and then cinitclone sets the defaults. Both happen
        // once, when the class initializes.
        Static.regClass(71);
        // cinitclone allocates consts itself before reading it, so the defaults below always see a
        // filled table.
        cinitclone();
    }

    /**
     * Being public, this can be called again after clears. It rebuilds the table before any
     * default reads from it, because clears nulls consts.
     */
    public static void cinitclone() {
        // Every later statement reads consts. Without this call the first read would throw
        // NullPointerException.
        initConstants();
        // Boolean defaults come from comparing a table entry to zero, so changing that entry flips
        // the default.
        SettingsForm.enabled = consts[0] != 0;
        SettingsForm.name = "";
        SettingsForm.depth = consts[1];
        SettingsForm.rows = consts[2];
        SettingsForm.maxItems = consts[3];
        // minItems, viewWidth, viewHeight and scale all take consts[3] as their default, so one
        // change to that entry moves all of them.
        SettingsForm.minItems = consts[3];
        SettingsForm.margin = consts[4];
        SettingsForm.viewWidth = consts[3];
        SettingsForm.viewHeight = consts[3];
        SettingsForm.scale = (short) consts[3];
        // The mode default also decides, at construction, whether the level and limit fields are
        // inserted. The constructor compares mode with consts[7].
        SettingsForm.mode = (byte) consts[0];
        SettingsForm.level = (byte) consts[5];
        SettingsForm.limit = consts[6];
        SettingsForm.quality = (byte) consts[7];
        SettingsForm.speed = (byte) consts[0];
        SettingsForm.volume = (byte) consts[0];
        SettingsForm.vibrate = consts[0] != 0;
        SettingsForm.brightness = (byte) consts[0];
        SettingsForm.invert = consts[0] != 0;
        // fullscreen is not set here, so only the field's Java default or a loaded record gives it
        // a value.
        SettingsForm.sound = consts[8] != 0;
    }

    // Reads the stored settings (if any) and then creates the form.
    public static void loadSettings() {
        // The record key is a byte array of length consts[9], filled from table entries and turned
        // into a String by StringCodec.bytesToString. The same sequence is rebuilt for the delete
        // path and the save path. All three must stay identical, or saves and loads would use
        // different records.
        byte[] id = new byte[consts[9]];
        id[consts[0]] = (byte) consts[0];
        id[consts[8]] = (byte) consts[10];
        id[consts[7]] = (byte) consts[0];
        id[consts[11]] = (byte) consts[12];
        id[consts[13]] = (byte) consts[0];
        id[consts[5]] = (byte) consts[14];
        id[consts[15]] = (byte) consts[0];
        id[consts[6]] = (byte) consts[16];
        id[consts[17]] = (byte) consts[0];
        id[consts[18]] = (byte) consts[19];
        id[consts[20]] = (byte) consts[0];
        id[consts[21]] = (byte) consts[22];
        id[consts[23]] = (byte) consts[0];
        id[consts[24]] = (byte) consts[25];
        id[consts[26]] = (byte) consts[0];
        id[consts[27]] = (byte) consts[28];
        id[consts[29]] = (byte) consts[0];
        id[consts[30]] = (byte) consts[31];
        id[consts[32]] = (byte) consts[0];
        id[consts[33]] = (byte) consts[34];
        // A null result skips parsing entirely, leaving every cinitclone default in place before
        // the form is built.
        byte[] data = Storage.loadRecord(StringCodec.bytesToString(id));
        if (data != null) {
            // The reads below must follow exactly the order and types commandAction writes. A
            // shift in either side makes every later field read the wrong bytes.
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The record starts with a two-byte length followed by the name in modified UTF-8.
                // A fixed 45-byte tail follows: seven ints (28 bytes), a boolean (1), a short (2),
                // four bytes (4), an int (4), a byte, a boolean and a byte (3), then three
                // booleans (3). With an empty name, the whole record is 2 + 45 = 47 bytes.
                SettingsForm.name = dis.readUTF();
                SettingsForm.depth = dis.readInt();
                SettingsForm.rows = dis.readInt();
                SettingsForm.maxItems = dis.readInt();
                SettingsForm.minItems = dis.readInt();
                SettingsForm.margin = dis.readInt();
                SettingsForm.viewWidth = dis.readInt();
                SettingsForm.viewHeight = dis.readInt();
                // enabled sits after the seven ints and before scale in the record, not at the
                // start, even though the field is declared first.
                SettingsForm.enabled = dis.readBoolean();
                SettingsForm.scale = dis.readShort();
                SettingsForm.quality = dis.readByte();
                SettingsForm.mode = dis.readByte();
                SettingsForm.level = dis.readByte();
                SettingsForm.speed = dis.readByte();
                // limit is read as a full int between two single-byte values, so it takes four
                // bytes at this point of the stream.
                SettingsForm.limit = dis.readInt();
                SettingsForm.volume = dis.readByte();
                SettingsForm.vibrate = dis.readBoolean();
                SettingsForm.brightness = dis.readByte();
                SettingsForm.invert = dis.readBoolean();
                SettingsForm.sound = dis.readBoolean();
                // The last value read. Bytes after it are never looked at, so a longer record
                // still loads its first 47-plus-name bytes.
                SettingsForm.fullscreen = dis.readBoolean();
            } catch (Exception ex) {
                // unreadable record: drop it
                byte[] id2 = new byte[consts[9]];
                // When a read fails partway, for example with EOFException on a record that is too
                // short, the fields already assigned keep their loaded values for this run. The
                // later ones keep their defaults. The key is then rebuilt the same way as above.
                id2[consts[0]] = (byte) consts[0];
                id2[consts[8]] = (byte) consts[10];
                id2[consts[7]] = (byte) consts[0];
                id2[consts[11]] = (byte) consts[12];
                id2[consts[13]] = (byte) consts[0];
                id2[consts[5]] = (byte) consts[14];
                id2[consts[15]] = (byte) consts[0];
                id2[consts[6]] = (byte) consts[16];
                id2[consts[17]] = (byte) consts[0];
                id2[consts[18]] = (byte) consts[19];
                id2[consts[20]] = (byte) consts[0];
                id2[consts[21]] = (byte) consts[22];
                id2[consts[23]] = (byte) consts[0];
                id2[consts[24]] = (byte) consts[25];
                id2[consts[26]] = (byte) consts[0];
                id2[consts[27]] = (byte) consts[28];
                id2[consts[29]] = (byte) consts[0];
                id2[consts[30]] = (byte) consts[31];
                id2[consts[32]] = (byte) consts[0];
                id2[consts[33]] = (byte) consts[34];
                // Deleting the record means the next start finds nothing and uses defaults. The
                // values read before the failure still apply until the application exits.
                Storage.deleteRecord(StringCodec.bytesToString(id2));
            } finally {
                try {
                    // The streams only wrap an in-memory array, so closing them frees nothing
                    // external. Any IOException is ignored.
                    dis.close();
                    bais.close();
                } catch (IOException ex) {
                    // closing in-memory streams; nothing to do
                }
            }
        }
        // The form is built after the record has been read or deleted, because its constructor
        // copies every static into a widget.
        instance = new SettingsForm();
    }

    /**
     * Returns null until loadSettings has run, and again after clears.
     */
    public static SettingsForm getInstance() {
        return instance;
    }

    /**
     * Lives in its own static method because the constructor's super call must be its first
     * statement. The title bytes therefore cannot be assembled with local statements before that
     * call. The array length is consts[26].
     */
    private static byte[] titleBytes() {
        byte[] bytes = new byte[consts[26]];
        bytes[consts[0]] = (byte) consts[0];
        bytes[consts[8]] = (byte) consts[35];
        bytes[consts[7]] = (byte) consts[0];
        bytes[consts[11]] = (byte) consts[36];
        bytes[consts[13]] = (byte) consts[0];
        bytes[consts[5]] = (byte) consts[14];
        bytes[consts[15]] = (byte) consts[0];
        bytes[consts[6]] = (byte) consts[37];
        bytes[consts[17]] = (byte) consts[8];
        bytes[consts[18]] = (byte) consts[30];
        bytes[consts[20]] = (byte) consts[38];
        bytes[consts[21]] = (byte) consts[39];
        bytes[consts[23]] = (byte) consts[0];
        bytes[consts[24]] = (byte) consts[25];
        return bytes;
    }

    /**
     * Items are appended in a fixed order. The positions consts[23] and consts[24] used for the
     * level and limit fields count items in that order, so reordering appends moves where those
     * two land.
     */
    private SettingsForm() {
        super(StringCodec.bytesToString(titleBytes()));
        // Only the label and field are created here. levelField is not appended, and its placement
        // waits until every other item is in the form.
        byte[] levelLabel = new byte[consts[40]];
        levelLabel[consts[0]] = (byte) consts[0];
        levelLabel[consts[8]] = (byte) consts[41];
        levelLabel[consts[7]] = (byte) consts[0];
        levelLabel[consts[11]] = (byte) consts[42];
        levelLabel[consts[13]] = (byte) consts[0];
        levelLabel[consts[5]] = (byte) consts[43];
        levelLabel[consts[15]] = (byte) consts[0];
        levelLabel[consts[6]] = (byte) consts[44];
        levelLabel[consts[17]] = (byte) consts[0];
        levelLabel[consts[18]] = (byte) consts[37];
        levelLabel[consts[20]] = (byte) consts[0];
        levelLabel[consts[21]] = (byte) consts[10];
        levelLabel[consts[23]] = (byte) consts[38];
        levelLabel[consts[24]] = (byte) consts[45];
        levelLabel[consts[26]] = (byte) consts[0];
        levelLabel[consts[27]] = (byte) consts[16];
        levelLabel[consts[29]] = (byte) consts[0];
        levelLabel[consts[30]] = (byte) consts[37];
        levelLabel[consts[32]] = (byte) consts[0];
        levelLabel[consts[33]] = (byte) consts[46];
        levelLabel[consts[9]] = (byte) consts[0];
        levelLabel[consts[47]] = (byte) consts[48];
        levelLabel[consts[2]] = (byte) consts[0];
        levelLabel[consts[49]] = (byte) consts[50];
        levelLabel[consts[51]] = (byte) consts[0];
        levelLabel[consts[52]] = (byte) consts[53];
        levelLabel[consts[54]] = (byte) consts[0];
        levelLabel[consts[55]] = (byte) consts[37];
        // MIDP's TextField constructor throws IllegalArgumentException when the initial text is
        // longer than maxSize (consts[7]) or breaks the constraints. A loaded level whose decimal
        // text is too long would therefore stop construction.
        this.levelField = new TextField(StringCodec.bytesToString(levelLabel), String.valueOf(SettingsForm.level), consts[7], consts[7]);
        byte[] limitLabel = new byte[consts[56]];
        limitLabel[consts[0]] = (byte) consts[0];
        limitLabel[consts[8]] = (byte) consts[35];
        limitLabel[consts[7]] = (byte) consts[0];
        limitLabel[consts[11]] = (byte) consts[12];
        limitLabel[consts[13]] = (byte) consts[38];
        limitLabel[consts[5]] = (byte) consts[57];
        limitLabel[consts[15]] = (byte) consts[0];
        limitLabel[consts[6]] = (byte) consts[37];
        limitLabel[consts[17]] = (byte) consts[8];
        limitLabel[consts[18]] = (byte) consts[30];
        limitLabel[consts[20]] = (byte) consts[38];
        limitLabel[consts[21]] = (byte) consts[58];
        limitLabel[consts[23]] = (byte) consts[0];
        limitLabel[consts[24]] = (byte) consts[16];
        limitLabel[consts[26]] = (byte) consts[0];
        limitLabel[consts[27]] = (byte) consts[37];
        limitLabel[consts[29]] = (byte) consts[8];
        limitLabel[consts[30]] = (byte) consts[30];
        limitLabel[consts[32]] = (byte) consts[38];
        limitLabel[consts[33]] = (byte) consts[59];
        limitLabel[consts[9]] = (byte) consts[0];
        limitLabel[consts[47]] = (byte) consts[37];
        limitLabel[consts[2]] = (byte) consts[8];
        limitLabel[consts[49]] = (byte) consts[30];
        limitLabel[consts[51]] = (byte) consts[0];
        limitLabel[consts[52]] = (byte) consts[48];
        limitLabel[consts[54]] = (byte) consts[0];
        limitLabel[consts[55]] = (byte) consts[43];
        limitLabel[consts[40]] = (byte) consts[0];
        limitLabel[consts[60]] = (byte) consts[44];
        limitLabel[consts[38]] = (byte) consts[0];
        limitLabel[consts[61]] = (byte) consts[37];
        limitLabel[consts[37]] = (byte) consts[0];
        limitLabel[consts[62]] = (byte) consts[63];
        limitLabel[consts[64]] = (byte) consts[0];
        limitLabel[consts[65]] = (byte) consts[37];
        limitLabel[consts[66]] = (byte) consts[0];
        limitLabel[consts[67]] = (byte) consts[68];
        limitLabel[consts[69]] = (byte) consts[0];
        limitLabel[consts[70]] = (byte) consts[71];
        limitLabel[consts[72]] = (byte) consts[0];
        limitLabel[consts[73]] = (byte) consts[37];
        // Built like levelField and also not appended yet. Its initial text is
        // String.valueOf(limit).
        this.limitField = new TextField(StringCodec.bytesToString(limitLabel), String.valueOf(SettingsForm.limit), consts[7], consts[7]);
        byte[] enabledLabel = new byte[consts[54]];
        enabledLabel[consts[0]] = (byte) consts[0];
        enabledLabel[consts[8]] = (byte) consts[74];
        enabledLabel[consts[7]] = (byte) consts[38];
        enabledLabel[consts[11]] = (byte) consts[75];
        enabledLabel[consts[13]] = (byte) consts[0];
        enabledLabel[consts[5]] = (byte) consts[37];
        enabledLabel[consts[15]] = (byte) consts[8];
        enabledLabel[consts[6]] = (byte) consts[30];
        enabledLabel[consts[17]] = (byte) consts[0];
        enabledLabel[consts[18]] = (byte) consts[14];
        enabledLabel[consts[20]] = (byte) consts[0];
        enabledLabel[consts[21]] = (byte) consts[37];
        enabledLabel[consts[23]] = (byte) consts[0];
        enabledLabel[consts[24]] = (byte) consts[76];
        enabledLabel[consts[26]] = (byte) consts[0];
        enabledLabel[consts[27]] = (byte) consts[36];
        enabledLabel[consts[29]] = (byte) consts[0];
        enabledLabel[consts[30]] = (byte) consts[46];
        enabledLabel[consts[32]] = (byte) consts[0];
        enabledLabel[consts[33]] = (byte) consts[37];
        enabledLabel[consts[9]] = (byte) consts[0];
        enabledLabel[consts[47]] = (byte) consts[77];
        enabledLabel[consts[2]] = (byte) consts[0];
        enabledLabel[consts[49]] = (byte) consts[78];
        enabledLabel[consts[51]] = (byte) consts[0];
        enabledLabel[consts[52]] = (byte) consts[79];
        String enabledTitle = StringCodec.bytesToString(enabledLabel);
        // Choice groups built with consts[8] as their type are read with getSelectedIndex. Those
        // built with consts[7] are read item by item with isSelected.
        int enabledType = consts[8];
        // Two options. The constructor selects entry consts[0] when enabled is true, and
        // commandAction treats selected index 0 as the enabling choice.
        String[] enabledOptions = new String[consts[7]];
        byte[] enabledOption0 = new byte[consts[15]];
        enabledOption0[consts[0]] = (byte) consts[0];
        enabledOption0[consts[8]] = (byte) consts[80];
        enabledOption0[consts[7]] = (byte) consts[38];
        enabledOption0[consts[11]] = (byte) consts[58];
        enabledOption0[consts[13]] = (byte) consts[0];
        enabledOption0[consts[5]] = (byte) consts[25];
        enabledOptions[consts[0]] = StringCodec.bytesToString(enabledOption0);
        byte[] enabledOption1 = new byte[consts[15]];
        enabledOption1[consts[0]] = (byte) consts[0];
        enabledOption1[consts[8]] = (byte) consts[74];
        enabledOption1[consts[7]] = (byte) consts[38];
        enabledOption1[consts[11]] = (byte) consts[81];
        enabledOption1[consts[13]] = (byte) consts[0];
        enabledOption1[consts[5]] = (byte) consts[25];
        enabledOptions[consts[8]] = StringCodec.bytesToString(enabledOption1);
        // The image array is null, so the options are text only. enabledGroup becomes the first
        // item in the form.
        append(this.enabledGroup = new ChoiceGroup(enabledTitle, enabledType, enabledOptions, null));
        byte[] viewWidthLabel = new byte[consts[54]];
        viewWidthLabel[consts[0]] = (byte) consts[0];
        viewWidthLabel[consts[8]] = (byte) consts[82];
        viewWidthLabel[consts[7]] = (byte) consts[0];
        viewWidthLabel[consts[11]] = (byte) consts[14];
        viewWidthLabel[consts[13]] = (byte) consts[38];
        viewWidthLabel[consts[5]] = (byte) consts[83];
        viewWidthLabel[consts[15]] = (byte) consts[0];
        viewWidthLabel[consts[6]] = (byte) consts[37];
        viewWidthLabel[consts[17]] = (byte) consts[0];
        viewWidthLabel[consts[18]] = (byte) consts[19];
        viewWidthLabel[consts[20]] = (byte) consts[0];
        viewWidthLabel[consts[21]] = (byte) consts[22];
        viewWidthLabel[consts[23]] = (byte) consts[0];
        viewWidthLabel[consts[24]] = (byte) consts[25];
        viewWidthLabel[consts[26]] = (byte) consts[0];
        viewWidthLabel[consts[27]] = (byte) consts[28];
        viewWidthLabel[consts[29]] = (byte) consts[0];
        viewWidthLabel[consts[30]] = (byte) consts[37];
        viewWidthLabel[consts[32]] = (byte) consts[0];
        viewWidthLabel[consts[33]] = (byte) consts[77];
        viewWidthLabel[consts[9]] = (byte) consts[0];
        viewWidthLabel[consts[47]] = (byte) consts[78];
        viewWidthLabel[consts[2]] = (byte) consts[0];
        viewWidthLabel[consts[49]] = (byte) consts[53];
        viewWidthLabel[consts[51]] = (byte) consts[0];
        viewWidthLabel[consts[52]] = (byte) consts[37];
        // The width field follows enabledGroup. Its maxSize consts[7] also bounds how long a
        // loaded width may be as text.
        append(this.viewWidthField = new TextField(StringCodec.bytesToString(viewWidthLabel), String.valueOf(SettingsForm.viewWidth), consts[7], consts[7]));
        byte[] viewHeightLabel = new byte[consts[40]];
        viewHeightLabel[consts[0]] = (byte) consts[0];
        viewHeightLabel[consts[8]] = (byte) consts[84];
        viewHeightLabel[consts[7]] = (byte) consts[0];
        viewHeightLabel[consts[11]] = (byte) consts[12];
        viewHeightLabel[consts[13]] = (byte) consts[0];
        viewHeightLabel[consts[5]] = (byte) consts[85];
        viewHeightLabel[consts[15]] = (byte) consts[0];
        viewHeightLabel[consts[6]] = (byte) consts[25];
        viewHeightLabel[consts[17]] = (byte) consts[0];
        viewHeightLabel[consts[18]] = (byte) consts[37];
        viewHeightLabel[consts[20]] = (byte) consts[0];
        viewHeightLabel[consts[21]] = (byte) consts[19];
        viewHeightLabel[consts[23]] = (byte) consts[0];
        viewHeightLabel[consts[24]] = (byte) consts[22];
        viewHeightLabel[consts[26]] = (byte) consts[0];
        viewHeightLabel[consts[27]] = (byte) consts[25];
        viewHeightLabel[consts[29]] = (byte) consts[0];
        viewHeightLabel[consts[30]] = (byte) consts[28];
        viewHeightLabel[consts[32]] = (byte) consts[0];
        viewHeightLabel[consts[33]] = (byte) consts[37];
        viewHeightLabel[consts[9]] = (byte) consts[0];
        viewHeightLabel[consts[47]] = (byte) consts[77];
        viewHeightLabel[consts[2]] = (byte) consts[0];
        viewHeightLabel[consts[49]] = (byte) consts[78];
        viewHeightLabel[consts[51]] = (byte) consts[0];
        viewHeightLabel[consts[52]] = (byte) consts[53];
        viewHeightLabel[consts[54]] = (byte) consts[0];
        viewHeightLabel[consts[55]] = (byte) consts[37];
        // The height field is appended right after the width field with the same size and
        // constraints entries.
        append(this.viewHeightField = new TextField(StringCodec.bytesToString(viewHeightLabel), String.valueOf(SettingsForm.viewHeight), consts[7], consts[7]));
        byte[] marginLabel = new byte[consts[64]];
        marginLabel[consts[0]] = (byte) consts[0];
        marginLabel[consts[8]] = (byte) consts[86];
        marginLabel[consts[7]] = (byte) consts[0];
        marginLabel[consts[11]] = (byte) consts[22];
        marginLabel[consts[13]] = (byte) consts[0];
        marginLabel[consts[5]] = (byte) consts[37];
        marginLabel[consts[15]] = (byte) consts[0];
        marginLabel[consts[6]] = (byte) consts[10];
        marginLabel[consts[17]] = (byte) consts[8];
        marginLabel[consts[18]] = (byte) consts[87];
        marginLabel[consts[20]] = (byte) consts[38];
        marginLabel[consts[21]] = (byte) consts[88];
        marginLabel[consts[23]] = (byte) consts[0];
        marginLabel[consts[24]] = (byte) consts[10];
        marginLabel[consts[26]] = (byte) consts[0];
        marginLabel[consts[27]] = (byte) consts[37];
        marginLabel[consts[29]] = (byte) consts[0];
        marginLabel[consts[30]] = (byte) consts[76];
        marginLabel[consts[32]] = (byte) consts[0];
        marginLabel[consts[33]] = (byte) consts[89];
        marginLabel[consts[9]] = (byte) consts[0];
        marginLabel[consts[47]] = (byte) consts[14];
        marginLabel[consts[2]] = (byte) consts[0];
        marginLabel[consts[49]] = (byte) consts[37];
        marginLabel[consts[51]] = (byte) consts[8];
        marginLabel[consts[52]] = (byte) consts[30];
        marginLabel[consts[54]] = (byte) consts[0];
        marginLabel[consts[55]] = (byte) consts[36];
        marginLabel[consts[40]] = (byte) consts[0];
        marginLabel[consts[60]] = (byte) consts[14];
        marginLabel[consts[38]] = (byte) consts[0];
        marginLabel[consts[61]] = (byte) consts[53];
        marginLabel[consts[37]] = (byte) consts[0];
        marginLabel[consts[62]] = (byte) consts[37];
        // marginField uses consts[20] as its maxSize, unlike most numeric fields here.
        append(this.marginField = new TextField(StringCodec.bytesToString(marginLabel), String.valueOf(SettingsForm.margin), consts[20], consts[7]));
        byte[] nameLabel = new byte[consts[51]];
        nameLabel[consts[0]] = (byte) consts[8];
        nameLabel[consts[8]] = (byte) consts[29];
        nameLabel[consts[7]] = (byte) consts[38];
        nameLabel[consts[11]] = (byte) consts[90];
        nameLabel[consts[13]] = (byte) consts[0];
        nameLabel[consts[5]] = (byte) consts[14];
        nameLabel[consts[15]] = (byte) consts[0];
        nameLabel[consts[6]] = (byte) consts[37];
        nameLabel[consts[17]] = (byte) consts[0];
        nameLabel[consts[18]] = (byte) consts[25];
        nameLabel[consts[20]] = (byte) consts[0];
        nameLabel[consts[21]] = (byte) consts[12];
        nameLabel[consts[23]] = (byte) consts[38];
        nameLabel[consts[24]] = (byte) consts[91];
        nameLabel[consts[26]] = (byte) consts[0];
        nameLabel[consts[27]] = (byte) consts[37];
        nameLabel[consts[29]] = (byte) consts[0];
        nameLabel[consts[30]] = (byte) consts[76];
        nameLabel[consts[32]] = (byte) consts[0];
        nameLabel[consts[33]] = (byte) consts[36];
        nameLabel[consts[9]] = (byte) consts[0];
        nameLabel[consts[47]] = (byte) consts[53];
        nameLabel[consts[2]] = (byte) consts[0];
        nameLabel[consts[49]] = (byte) consts[37];
        // The initial text is the name itself. A loaded name longer than consts[37] characters, or
        // one that breaks constraints consts[0], makes the TextField constructor throw
        // IllegalArgumentException.
        append(this.nameField = new TextField(StringCodec.bytesToString(nameLabel), SettingsForm.name, consts[37], consts[0]));
        byte[] depthLabel = new byte[consts[54]];
        depthLabel[consts[0]] = (byte) consts[0];
        depthLabel[consts[8]] = (byte) consts[92];
        depthLabel[consts[7]] = (byte) consts[0];
        depthLabel[consts[11]] = (byte) consts[48];
        depthLabel[consts[13]] = (byte) consts[0];
        depthLabel[consts[5]] = (byte) consts[16];
        depthLabel[consts[15]] = (byte) consts[0];
        depthLabel[consts[6]] = (byte) consts[37];
        depthLabel[consts[17]] = (byte) consts[0];
        depthLabel[consts[18]] = (byte) consts[76];
        depthLabel[consts[20]] = (byte) consts[0];
        depthLabel[consts[21]] = (byte) consts[89];
        depthLabel[consts[23]] = (byte) consts[0];
        depthLabel[consts[24]] = (byte) consts[14];
        depthLabel[consts[26]] = (byte) consts[0];
        depthLabel[consts[27]] = (byte) consts[37];
        depthLabel[consts[29]] = (byte) consts[8];
        depthLabel[consts[30]] = (byte) consts[30];
        depthLabel[consts[32]] = (byte) consts[0];
        depthLabel[consts[33]] = (byte) consts[36];
        depthLabel[consts[9]] = (byte) consts[0];
        depthLabel[consts[47]] = (byte) consts[14];
        depthLabel[consts[2]] = (byte) consts[0];
        depthLabel[consts[49]] = (byte) consts[53];
        depthLabel[consts[51]] = (byte) consts[0];
        depthLabel[consts[52]] = (byte) consts[37];
        // depthField has maxSize consts[11], which bounds how many characters a depth can be typed
        // or loaded with.
        append(this.depthField = new TextField(StringCodec.bytesToString(depthLabel), String.valueOf(SettingsForm.depth), consts[11], consts[7]));
        byte[] rowsLabel = new byte[consts[54]];
        rowsLabel[consts[0]] = (byte) consts[0];
        rowsLabel[consts[8]] = (byte) consts[93];
        rowsLabel[consts[7]] = (byte) consts[0];
        rowsLabel[consts[11]] = (byte) consts[12];
        rowsLabel[consts[13]] = (byte) consts[0];
        rowsLabel[consts[5]] = (byte) consts[22];
        rowsLabel[consts[15]] = (byte) consts[0];
        rowsLabel[consts[6]] = (byte) consts[37];
        rowsLabel[consts[17]] = (byte) consts[0];
        rowsLabel[consts[18]] = (byte) consts[76];
        rowsLabel[consts[20]] = (byte) consts[0];
        rowsLabel[consts[21]] = (byte) consts[89];
        rowsLabel[consts[23]] = (byte) consts[0];
        rowsLabel[consts[24]] = (byte) consts[14];
        rowsLabel[consts[26]] = (byte) consts[0];
        rowsLabel[consts[27]] = (byte) consts[37];
        rowsLabel[consts[29]] = (byte) consts[8];
        rowsLabel[consts[30]] = (byte) consts[30];
        rowsLabel[consts[32]] = (byte) consts[0];
        rowsLabel[consts[33]] = (byte) consts[36];
        rowsLabel[consts[9]] = (byte) consts[0];
        rowsLabel[consts[47]] = (byte) consts[14];
        rowsLabel[consts[2]] = (byte) consts[0];
        rowsLabel[consts[49]] = (byte) consts[53];
        rowsLabel[consts[51]] = (byte) consts[0];
        rowsLabel[consts[52]] = (byte) consts[37];
        // Built with the same size and constraints entries as depthField.
        append(this.rowsField = new TextField(StringCodec.bytesToString(rowsLabel), String.valueOf(SettingsForm.rows), consts[11], consts[7]));
        byte[] maxItemsLabel = new byte[consts[38]];
        maxItemsLabel[consts[0]] = (byte) consts[0];
        maxItemsLabel[consts[8]] = (byte) consts[92];
        maxItemsLabel[consts[7]] = (byte) consts[0];
        maxItemsLabel[consts[11]] = (byte) consts[48];
        maxItemsLabel[consts[13]] = (byte) consts[0];
        maxItemsLabel[consts[5]] = (byte) consts[16];
        maxItemsLabel[consts[15]] = (byte) consts[0];
        maxItemsLabel[consts[6]] = (byte) consts[37];
        maxItemsLabel[consts[17]] = (byte) consts[0];
        maxItemsLabel[consts[18]] = (byte) consts[31];
        maxItemsLabel[consts[20]] = (byte) consts[0];
        maxItemsLabel[consts[21]] = (byte) consts[48];
        maxItemsLabel[consts[23]] = (byte) consts[0];
        maxItemsLabel[consts[24]] = (byte) consts[43];
        maxItemsLabel[consts[26]] = (byte) consts[0];
        maxItemsLabel[consts[27]] = (byte) consts[12];
        maxItemsLabel[consts[29]] = (byte) consts[0];
        maxItemsLabel[consts[30]] = (byte) consts[37];
        maxItemsLabel[consts[32]] = (byte) consts[0];
        maxItemsLabel[consts[33]] = (byte) consts[34];
        maxItemsLabel[consts[9]] = (byte) consts[38];
        maxItemsLabel[consts[47]] = (byte) consts[94];
        maxItemsLabel[consts[2]] = (byte) consts[0];
        maxItemsLabel[consts[49]] = (byte) consts[43];
        maxItemsLabel[consts[51]] = (byte) consts[0];
        maxItemsLabel[consts[52]] = (byte) consts[44];
        maxItemsLabel[consts[54]] = (byte) consts[0];
        maxItemsLabel[consts[55]] = (byte) consts[53];
        maxItemsLabel[consts[40]] = (byte) consts[0];
        maxItemsLabel[consts[60]] = (byte) consts[37];
        // Uses maxSize consts[11] and constraints consts[7].
        append(this.maxItemsField = new TextField(StringCodec.bytesToString(maxItemsLabel), String.valueOf(SettingsForm.maxItems), consts[11], consts[7]));
        byte[] minItemsLabel = new byte[consts[38]];
        minItemsLabel[consts[0]] = (byte) consts[0];
        minItemsLabel[consts[8]] = (byte) consts[93];
        minItemsLabel[consts[7]] = (byte) consts[0];
        minItemsLabel[consts[11]] = (byte) consts[12];
        minItemsLabel[consts[13]] = (byte) consts[0];
        minItemsLabel[consts[5]] = (byte) consts[22];
        minItemsLabel[consts[15]] = (byte) consts[0];
        minItemsLabel[consts[6]] = (byte) consts[37];
        minItemsLabel[consts[17]] = (byte) consts[0];
        minItemsLabel[consts[18]] = (byte) consts[31];
        minItemsLabel[consts[20]] = (byte) consts[0];
        minItemsLabel[consts[21]] = (byte) consts[48];
        minItemsLabel[consts[23]] = (byte) consts[0];
        minItemsLabel[consts[24]] = (byte) consts[43];
        minItemsLabel[consts[26]] = (byte) consts[0];
        minItemsLabel[consts[27]] = (byte) consts[12];
        minItemsLabel[consts[29]] = (byte) consts[0];
        minItemsLabel[consts[30]] = (byte) consts[37];
        minItemsLabel[consts[32]] = (byte) consts[0];
        minItemsLabel[consts[33]] = (byte) consts[34];
        minItemsLabel[consts[9]] = (byte) consts[38];
        minItemsLabel[consts[47]] = (byte) consts[94];
        minItemsLabel[consts[2]] = (byte) consts[0];
        minItemsLabel[consts[49]] = (byte) consts[43];
        minItemsLabel[consts[51]] = (byte) consts[0];
        minItemsLabel[consts[52]] = (byte) consts[44];
        minItemsLabel[consts[54]] = (byte) consts[0];
        minItemsLabel[consts[55]] = (byte) consts[53];
        minItemsLabel[consts[40]] = (byte) consts[0];
        minItemsLabel[consts[60]] = (byte) consts[37];
        // Same size as maxItemsField, but with constraints consts[0].
        append(this.minItemsField = new TextField(StringCodec.bytesToString(minItemsLabel), String.valueOf(SettingsForm.minItems), consts[11], consts[0]));
        byte[] scaleLabel = new byte[consts[95]];
        scaleLabel[consts[0]] = (byte) consts[0];
        scaleLabel[consts[8]] = (byte) consts[92];
        scaleLabel[consts[7]] = (byte) consts[0];
        scaleLabel[consts[11]] = (byte) consts[48];
        scaleLabel[consts[13]] = (byte) consts[0];
        scaleLabel[consts[5]] = (byte) consts[16];
        scaleLabel[consts[15]] = (byte) consts[0];
        scaleLabel[consts[6]] = (byte) consts[37];
        scaleLabel[consts[17]] = (byte) consts[0];
        scaleLabel[consts[18]] = (byte) consts[96];
        scaleLabel[consts[20]] = (byte) consts[0];
        scaleLabel[consts[21]] = (byte) consts[74];
        scaleLabel[consts[23]] = (byte) consts[8];
        scaleLabel[consts[24]] = (byte) consts[29];
        scaleLabel[consts[26]] = (byte) consts[0];
        scaleLabel[consts[27]] = (byte) consts[37];
        scaleLabel[consts[29]] = (byte) consts[0];
        scaleLabel[consts[30]] = (byte) consts[72];
        scaleLabel[consts[32]] = (byte) consts[0];
        scaleLabel[consts[33]] = (byte) consts[43];
        scaleLabel[consts[9]] = (byte) consts[0];
        scaleLabel[consts[47]] = (byte) consts[34];
        scaleLabel[consts[2]] = (byte) consts[0];
        scaleLabel[consts[49]] = (byte) consts[37];
        scaleLabel[consts[51]] = (byte) consts[8];
        scaleLabel[consts[52]] = (byte) consts[30];
        scaleLabel[consts[54]] = (byte) consts[0];
        scaleLabel[consts[55]] = (byte) consts[97];
        scaleLabel[consts[40]] = (byte) consts[0];
        scaleLabel[consts[60]] = (byte) consts[43];
        scaleLabel[consts[38]] = (byte) consts[0];
        scaleLabel[consts[61]] = (byte) consts[12];
        scaleLabel[consts[37]] = (byte) consts[0];
        scaleLabel[consts[62]] = (byte) consts[37];
        scaleLabel[consts[64]] = (byte) consts[0];
        scaleLabel[consts[65]] = (byte) consts[98];
        scaleLabel[consts[66]] = (byte) consts[0];
        scaleLabel[consts[67]] = (byte) consts[22];
        scaleLabel[consts[69]] = (byte) consts[0];
        scaleLabel[consts[70]] = (byte) consts[97];
        scaleLabel[consts[72]] = (byte) consts[0];
        scaleLabel[consts[73]] = (byte) consts[14];
        scaleLabel[consts[56]] = (byte) consts[0];
        scaleLabel[consts[63]] = (byte) consts[73];
        scaleLabel[consts[99]] = (byte) consts[0];
        scaleLabel[consts[100]] = (byte) consts[53];
        scaleLabel[consts[101]] = (byte) consts[0];
        scaleLabel[consts[102]] = (byte) consts[37];
        // A loaded scale is shown with String.valueOf on the short, so its text has to fit maxSize
        // consts[11].
        append(this.scaleField = new TextField(StringCodec.bytesToString(scaleLabel), String.valueOf(SettingsForm.scale), consts[11], consts[7]));
        byte[] qualityLabel = new byte[consts[51]];
        qualityLabel[consts[0]] = (byte) consts[0];
        qualityLabel[consts[8]] = (byte) consts[19];
        qualityLabel[consts[7]] = (byte) consts[0];
        qualityLabel[consts[11]] = (byte) consts[22];
        qualityLabel[consts[13]] = (byte) consts[0];
        qualityLabel[consts[5]] = (byte) consts[25];
        qualityLabel[consts[15]] = (byte) consts[0];
        qualityLabel[consts[6]] = (byte) consts[28];
        qualityLabel[consts[17]] = (byte) consts[0];
        qualityLabel[consts[18]] = (byte) consts[37];
        qualityLabel[consts[20]] = (byte) consts[0];
        qualityLabel[consts[21]] = (byte) consts[46];
        qualityLabel[consts[23]] = (byte) consts[0];
        qualityLabel[consts[24]] = (byte) consts[22];
        qualityLabel[consts[26]] = (byte) consts[0];
        qualityLabel[consts[27]] = (byte) consts[48];
        qualityLabel[consts[29]] = (byte) consts[0];
        qualityLabel[consts[30]] = (byte) consts[37];
        qualityLabel[consts[32]] = (byte) consts[8];
        qualityLabel[consts[33]] = (byte) consts[30];
        qualityLabel[consts[9]] = (byte) consts[38];
        qualityLabel[consts[47]] = (byte) consts[59];
        qualityLabel[consts[2]] = (byte) consts[0];
        qualityLabel[consts[49]] = (byte) consts[79];
        // The group title is built first, then the option array, and both go to the ChoiceGroup
        // constructor together.
        String qualityTitle = StringCodec.bytesToString(qualityLabel);
        int qualityType = consts[8];
        // The options array has length consts[15] and is filled at six positions taken from the
        // table. Its selected index is what quality stores.
        String[] qualityOptions = new String[consts[15]];
        byte[] qualityOption0 = new byte[consts[32]];
        qualityOption0[consts[0]] = (byte) consts[0];
        qualityOption0[consts[8]] = (byte) consts[93];
        qualityOption0[consts[7]] = (byte) consts[0];
        qualityOption0[consts[11]] = (byte) consts[28];
        qualityOption0[consts[13]] = (byte) consts[0];
        qualityOption0[consts[5]] = (byte) consts[37];
        qualityOption0[consts[15]] = (byte) consts[0];
        qualityOption0[consts[6]] = (byte) consts[25];
        qualityOption0[consts[17]] = (byte) consts[38];
        qualityOption0[consts[18]] = (byte) consts[75];
        qualityOption0[consts[20]] = (byte) consts[0];
        qualityOption0[consts[21]] = (byte) consts[37];
        qualityOption0[consts[23]] = (byte) consts[0];
        qualityOption0[consts[24]] = (byte) consts[46];
        qualityOption0[consts[26]] = (byte) consts[0];
        qualityOption0[consts[27]] = (byte) consts[22];
        qualityOption0[consts[29]] = (byte) consts[0];
        qualityOption0[consts[30]] = (byte) consts[48];
        qualityOptions[consts[0]] = StringCodec.bytesToString(qualityOption0);
        byte[] qualityOption1 = new byte[consts[26]];
        qualityOption1[consts[0]] = (byte) consts[0];
        qualityOption1[consts[8]] = (byte) consts[77];
        qualityOption1[consts[7]] = (byte) consts[8];
        qualityOption1[consts[11]] = (byte) consts[87];
        qualityOption1[consts[13]] = (byte) consts[38];
        qualityOption1[consts[5]] = (byte) consts[103];
        qualityOption1[consts[15]] = (byte) consts[0];
        qualityOption1[consts[6]] = (byte) consts[14];
        qualityOption1[consts[17]] = (byte) consts[0];
        qualityOption1[consts[18]] = (byte) consts[37];
        qualityOption1[consts[20]] = (byte) consts[0];
        qualityOption1[consts[21]] = (byte) consts[104];
        qualityOption1[consts[23]] = (byte) consts[0];
        qualityOption1[consts[24]] = (byte) consts[86];
        qualityOptions[consts[8]] = StringCodec.bytesToString(qualityOption1);
        byte[] qualityOption2 = new byte[consts[26]];
        qualityOption2[consts[0]] = (byte) consts[0];
        qualityOption2[consts[8]] = (byte) consts[77];
        qualityOption2[consts[7]] = (byte) consts[8];
        qualityOption2[consts[11]] = (byte) consts[87];
        qualityOption2[consts[13]] = (byte) consts[38];
        qualityOption2[consts[5]] = (byte) consts[103];
        qualityOption2[consts[15]] = (byte) consts[0];
        qualityOption2[consts[6]] = (byte) consts[14];
        qualityOption2[consts[17]] = (byte) consts[0];
        qualityOption2[consts[18]] = (byte) consts[37];
        qualityOption2[consts[20]] = (byte) consts[0];
        qualityOption2[consts[21]] = (byte) consts[105];
        qualityOption2[consts[23]] = (byte) consts[0];
        qualityOption2[consts[24]] = (byte) consts[86];
        qualityOptions[consts[7]] = StringCodec.bytesToString(qualityOption2);
        byte[] qualityOption3 = new byte[consts[26]];
        qualityOption3[consts[0]] = (byte) consts[0];
        qualityOption3[consts[8]] = (byte) consts[77];
        qualityOption3[consts[7]] = (byte) consts[8];
        qualityOption3[consts[11]] = (byte) consts[87];
        qualityOption3[consts[13]] = (byte) consts[38];
        qualityOption3[consts[5]] = (byte) consts[103];
        qualityOption3[consts[15]] = (byte) consts[0];
        qualityOption3[consts[6]] = (byte) consts[14];
        qualityOption3[consts[17]] = (byte) consts[0];
        qualityOption3[consts[18]] = (byte) consts[37];
        qualityOption3[consts[20]] = (byte) consts[0];
        qualityOption3[consts[21]] = (byte) consts[106];
        qualityOption3[consts[23]] = (byte) consts[0];
        qualityOption3[consts[24]] = (byte) consts[86];
        qualityOptions[consts[11]] = StringCodec.bytesToString(qualityOption3);
        byte[] qualityOption4 = new byte[consts[26]];
        qualityOption4[consts[0]] = (byte) consts[0];
        qualityOption4[consts[8]] = (byte) consts[77];
        qualityOption4[consts[7]] = (byte) consts[8];
        qualityOption4[consts[11]] = (byte) consts[87];
        qualityOption4[consts[13]] = (byte) consts[38];
        qualityOption4[consts[5]] = (byte) consts[103];
        qualityOption4[consts[15]] = (byte) consts[0];
        qualityOption4[consts[6]] = (byte) consts[14];
        qualityOption4[consts[17]] = (byte) consts[0];
        qualityOption4[consts[18]] = (byte) consts[37];
        qualityOption4[consts[20]] = (byte) consts[0];
        qualityOption4[consts[21]] = (byte) consts[107];
        qualityOption4[consts[23]] = (byte) consts[0];
        qualityOption4[consts[24]] = (byte) consts[86];
        qualityOptions[consts[13]] = StringCodec.bytesToString(qualityOption4);
        byte[] qualityOption5 = new byte[consts[9]];
        qualityOption5[consts[0]] = (byte) consts[0];
        qualityOption5[consts[8]] = (byte) consts[92];
        qualityOption5[consts[7]] = (byte) consts[0];
        qualityOption5[consts[11]] = (byte) consts[22];
        qualityOption5[consts[13]] = (byte) consts[0];
        qualityOption5[consts[5]] = (byte) consts[48];
        qualityOption5[consts[15]] = (byte) consts[0];
        qualityOption5[consts[6]] = (byte) consts[37];
        qualityOption5[consts[17]] = (byte) consts[0];
        qualityOption5[consts[18]] = (byte) consts[25];
        qualityOption5[consts[20]] = (byte) consts[38];
        qualityOption5[consts[21]] = (byte) consts[45];
        qualityOption5[consts[23]] = (byte) consts[0];
        qualityOption5[consts[24]] = (byte) consts[25];
        qualityOption5[consts[26]] = (byte) consts[0];
        qualityOption5[consts[27]] = (byte) consts[37];
        qualityOption5[consts[29]] = (byte) consts[0];
        qualityOption5[consts[30]] = (byte) consts[10];
        qualityOption5[consts[32]] = (byte) consts[38];
        qualityOption5[consts[33]] = (byte) consts[108];
        qualityOptions[consts[5]] = StringCodec.bytesToString(qualityOption5);
        // Appended after the numeric fields. Its position must not change, or the level and limit
        // insert positions shift relative to it.
        append(this.qualityGroup = new ChoiceGroup(qualityTitle, qualityType, qualityOptions, null));
        byte[] modeLabel = new byte[consts[38]];
        modeLabel[consts[0]] = (byte) consts[0];
        modeLabel[consts[8]] = (byte) consts[41];
        modeLabel[consts[7]] = (byte) consts[0];
        modeLabel[consts[11]] = (byte) consts[78];
        modeLabel[consts[13]] = (byte) consts[0];
        modeLabel[consts[5]] = (byte) consts[37];
        modeLabel[consts[15]] = (byte) consts[0];
        modeLabel[consts[6]] = (byte) consts[43];
        modeLabel[consts[17]] = (byte) consts[0];
        modeLabel[consts[18]] = (byte) consts[42];
        modeLabel[consts[20]] = (byte) consts[0];
        modeLabel[consts[21]] = (byte) consts[43];
        modeLabel[consts[23]] = (byte) consts[0];
        modeLabel[consts[24]] = (byte) consts[44];
        modeLabel[consts[26]] = (byte) consts[0];
        modeLabel[consts[27]] = (byte) consts[37];
        modeLabel[consts[29]] = (byte) consts[0];
        modeLabel[consts[30]] = (byte) consts[10];
        modeLabel[consts[32]] = (byte) consts[38];
        modeLabel[consts[33]] = (byte) consts[45];
        modeLabel[consts[9]] = (byte) consts[0];
        modeLabel[consts[47]] = (byte) consts[16];
        modeLabel[consts[2]] = (byte) consts[0];
        modeLabel[consts[49]] = (byte) consts[37];
        modeLabel[consts[51]] = (byte) consts[0];
        modeLabel[consts[52]] = (byte) consts[74];
        modeLabel[consts[54]] = (byte) consts[0];
        modeLabel[consts[55]] = (byte) consts[80];
        modeLabel[consts[40]] = (byte) consts[0];
        modeLabel[consts[60]] = (byte) consts[79];
        String modeTitle = StringCodec.bytesToString(modeLabel);
        int modeType = consts[8];
        // The mode options array has length consts[11], and three entries are filled. A selected
        // index equal to consts[7] is the one that brings in the level and limit fields.
        String[] modeOptions = new String[consts[11]];
        byte[] modeOption0 = new byte[consts[51]];
        modeOption0[consts[0]] = (byte) consts[0];
        modeOption0[consts[8]] = (byte) consts[1];
        modeOption0[consts[7]] = (byte) consts[0];
        modeOption0[consts[11]] = (byte) consts[22];
        modeOption0[consts[13]] = (byte) consts[38];
        modeOption0[consts[5]] = (byte) consts[109];
        modeOption0[consts[15]] = (byte) consts[0];
        modeOption0[consts[6]] = (byte) consts[37];
        modeOption0[consts[17]] = (byte) consts[0];
        modeOption0[consts[18]] = (byte) consts[43];
        modeOption0[consts[20]] = (byte) consts[0];
        modeOption0[consts[21]] = (byte) consts[12];
        modeOption0[consts[23]] = (byte) consts[0];
        modeOption0[consts[24]] = (byte) consts[14];
        modeOption0[consts[26]] = (byte) consts[38];
        modeOption0[consts[27]] = (byte) consts[110];
        modeOption0[consts[29]] = (byte) consts[0];
        modeOption0[consts[30]] = (byte) consts[46];
        modeOption0[consts[32]] = (byte) consts[0];
        modeOption0[consts[33]] = (byte) consts[37];
        modeOption0[consts[9]] = (byte) consts[0];
        modeOption0[consts[47]] = (byte) consts[34];
        modeOption0[consts[2]] = (byte) consts[38];
        modeOption0[consts[49]] = (byte) consts[111];
        modeOptions[consts[0]] = StringCodec.bytesToString(modeOption0);
        byte[] modeOption1 = new byte[consts[32]];
        modeOption1[consts[0]] = (byte) consts[0];
        modeOption1[consts[8]] = (byte) consts[77];
        modeOption1[consts[7]] = (byte) consts[38];
        modeOption1[consts[11]] = (byte) consts[112];
        modeOption1[consts[13]] = (byte) consts[0];
        modeOption1[consts[5]] = (byte) consts[43];
        modeOption1[consts[15]] = (byte) consts[0];
        modeOption1[consts[6]] = (byte) consts[44];
        modeOption1[consts[17]] = (byte) consts[0];
        modeOption1[consts[18]] = (byte) consts[37];
        modeOption1[consts[20]] = (byte) consts[0];
        modeOption1[consts[21]] = (byte) consts[48];
        modeOption1[consts[23]] = (byte) consts[0];
        modeOption1[consts[24]] = (byte) consts[22];
        modeOption1[consts[26]] = (byte) consts[0];
        modeOption1[consts[27]] = (byte) consts[25];
        modeOption1[consts[29]] = (byte) consts[0];
        modeOption1[consts[30]] = (byte) consts[28];
        modeOptions[consts[8]] = StringCodec.bytesToString(modeOption1);
        byte[] modeOption2 = new byte[consts[2]];
        modeOption2[consts[0]] = (byte) consts[0];
        modeOption2[consts[8]] = (byte) consts[41];
        modeOption2[consts[7]] = (byte) consts[0];
        modeOption2[consts[11]] = (byte) consts[12];
        modeOption2[consts[13]] = (byte) consts[38];
        modeOption2[consts[5]] = (byte) consts[58];
        modeOption2[consts[15]] = (byte) consts[0];
        modeOption2[consts[6]] = (byte) consts[43];
        modeOption2[consts[17]] = (byte) consts[0];
        modeOption2[consts[18]] = (byte) consts[37];
        modeOption2[consts[20]] = (byte) consts[0];
        modeOption2[consts[21]] = (byte) consts[34];
        modeOption2[consts[23]] = (byte) consts[0];
        modeOption2[consts[24]] = (byte) consts[36];
        modeOption2[consts[26]] = (byte) consts[0];
        modeOption2[consts[27]] = (byte) consts[37];
        modeOption2[consts[29]] = (byte) consts[0];
        modeOption2[consts[30]] = (byte) consts[76];
        modeOption2[consts[32]] = (byte) consts[0];
        modeOption2[consts[33]] = (byte) consts[36];
        modeOption2[consts[9]] = (byte) consts[0];
        modeOption2[consts[47]] = (byte) consts[46];
        modeOptions[consts[7]] = StringCodec.bytesToString(modeOption2);
        // itemStateChanged watches this group and compares its selection with consts[7].
        append(this.modeGroup = new ChoiceGroup(modeTitle, modeType, modeOptions, null));
        byte[] speedLabel = new byte[consts[69]];
        speedLabel[consts[0]] = (byte) consts[0];
        speedLabel[consts[8]] = (byte) consts[41];
        speedLabel[consts[7]] = (byte) consts[38];
        speedLabel[consts[11]] = (byte) consts[113];
        speedLabel[consts[13]] = (byte) consts[0];
        speedLabel[consts[5]] = (byte) consts[22];
        speedLabel[consts[15]] = (byte) consts[0];
        speedLabel[consts[6]] = (byte) consts[37];
        speedLabel[consts[17]] = (byte) consts[0];
        speedLabel[consts[18]] = (byte) consts[25];
        speedLabel[consts[20]] = (byte) consts[0];
        speedLabel[consts[21]] = (byte) consts[12];
        speedLabel[consts[23]] = (byte) consts[0];
        speedLabel[consts[24]] = (byte) consts[14];
        speedLabel[consts[26]] = (byte) consts[38];
        speedLabel[consts[27]] = (byte) consts[113];
        speedLabel[consts[29]] = (byte) consts[0];
        speedLabel[consts[30]] = (byte) consts[22];
        speedLabel[consts[32]] = (byte) consts[0];
        speedLabel[consts[33]] = (byte) consts[37];
        speedLabel[consts[9]] = (byte) consts[0];
        speedLabel[consts[47]] = (byte) consts[14];
        speedLabel[consts[2]] = (byte) consts[0];
        speedLabel[consts[49]] = (byte) consts[25];
        speedLabel[consts[51]] = (byte) consts[0];
        speedLabel[consts[52]] = (byte) consts[114];
        speedLabel[consts[54]] = (byte) consts[0];
        speedLabel[consts[55]] = (byte) consts[46];
        speedLabel[consts[40]] = (byte) consts[0];
        speedLabel[consts[60]] = (byte) consts[37];
        speedLabel[consts[38]] = (byte) consts[0];
        speedLabel[consts[61]] = (byte) consts[25];
        speedLabel[consts[37]] = (byte) consts[0];
        speedLabel[consts[62]] = (byte) consts[12];
        speedLabel[consts[64]] = (byte) consts[0];
        speedLabel[consts[65]] = (byte) consts[115];
        speedLabel[consts[66]] = (byte) consts[0];
        speedLabel[consts[67]] = (byte) consts[79];
        String speedTitle = StringCodec.bytesToString(speedLabel);
        int speedType = consts[8];
        // Two speed options are filled, at positions consts[0] and consts[8].
        String[] speedOptions = new String[consts[7]];
        byte[] speedOption0 = new byte[consts[32]];
        speedOption0[consts[0]] = (byte) consts[0];
        speedOption0[consts[8]] = (byte) consts[77];
        speedOption0[consts[7]] = (byte) consts[38];
        speedOption0[consts[11]] = (byte) consts[112];
        speedOption0[consts[13]] = (byte) consts[0];
        speedOption0[consts[5]] = (byte) consts[43];
        speedOption0[consts[15]] = (byte) consts[0];
        speedOption0[consts[6]] = (byte) consts[44];
        speedOption0[consts[17]] = (byte) consts[0];
        speedOption0[consts[18]] = (byte) consts[37];
        speedOption0[consts[20]] = (byte) consts[0];
        speedOption0[consts[21]] = (byte) consts[48];
        speedOption0[consts[23]] = (byte) consts[0];
        speedOption0[consts[24]] = (byte) consts[22];
        speedOption0[consts[26]] = (byte) consts[0];
        speedOption0[consts[27]] = (byte) consts[25];
        speedOption0[consts[29]] = (byte) consts[0];
        speedOption0[consts[30]] = (byte) consts[28];
        speedOptions[consts[0]] = StringCodec.bytesToString(speedOption0);
        byte[] speedOption1 = new byte[consts[51]];
        speedOption1[consts[0]] = (byte) consts[0];
        speedOption1[consts[8]] = (byte) consts[1];
        speedOption1[consts[7]] = (byte) consts[0];
        speedOption1[consts[11]] = (byte) consts[22];
        speedOption1[consts[13]] = (byte) consts[38];
        speedOption1[consts[5]] = (byte) consts[109];
        speedOption1[consts[15]] = (byte) consts[0];
        speedOption1[consts[6]] = (byte) consts[37];
        speedOption1[consts[17]] = (byte) consts[0];
        speedOption1[consts[18]] = (byte) consts[43];
        speedOption1[consts[20]] = (byte) consts[0];
        speedOption1[consts[21]] = (byte) consts[12];
        speedOption1[consts[23]] = (byte) consts[0];
        speedOption1[consts[24]] = (byte) consts[14];
        speedOption1[consts[26]] = (byte) consts[38];
        speedOption1[consts[27]] = (byte) consts[110];
        speedOption1[consts[29]] = (byte) consts[0];
        speedOption1[consts[30]] = (byte) consts[46];
        speedOption1[consts[32]] = (byte) consts[0];
        speedOption1[consts[33]] = (byte) consts[37];
        speedOption1[consts[9]] = (byte) consts[0];
        speedOption1[consts[47]] = (byte) consts[34];
        speedOption1[consts[2]] = (byte) consts[38];
        speedOption1[consts[49]] = (byte) consts[111];
        speedOptions[consts[8]] = StringCodec.bytesToString(speedOption1);
        // The speed group's selected index is cast to byte and stored as speed on save.
        append(this.speedGroup = new ChoiceGroup(speedTitle, speedType, speedOptions, null));
        byte[] optionsLabel = new byte[consts[51]];
        optionsLabel[consts[0]] = (byte) consts[0];
        optionsLabel[consts[8]] = (byte) consts[1];
        optionsLabel[consts[7]] = (byte) consts[0];
        optionsLabel[consts[11]] = (byte) consts[22];
        optionsLabel[consts[13]] = (byte) consts[38];
        optionsLabel[consts[5]] = (byte) consts[109];
        optionsLabel[consts[15]] = (byte) consts[0];
        optionsLabel[consts[6]] = (byte) consts[37];
        optionsLabel[consts[17]] = (byte) consts[0];
        optionsLabel[consts[18]] = (byte) consts[43];
        optionsLabel[consts[20]] = (byte) consts[0];
        optionsLabel[consts[21]] = (byte) consts[12];
        optionsLabel[consts[23]] = (byte) consts[0];
        optionsLabel[consts[24]] = (byte) consts[14];
        optionsLabel[consts[26]] = (byte) consts[38];
        optionsLabel[consts[27]] = (byte) consts[110];
        optionsLabel[consts[29]] = (byte) consts[0];
        optionsLabel[consts[30]] = (byte) consts[46];
        optionsLabel[consts[32]] = (byte) consts[0];
        optionsLabel[consts[33]] = (byte) consts[37];
        optionsLabel[consts[9]] = (byte) consts[0];
        optionsLabel[consts[47]] = (byte) consts[34];
        optionsLabel[consts[2]] = (byte) consts[38];
        optionsLabel[consts[49]] = (byte) consts[111];
        String optionsTitle = StringCodec.bytesToString(optionsLabel);
        // The consts[7] type here lets several entries be on at once. The constructor and
        // commandAction each handle the three entries separately.
        int optionsType = consts[7];
        // Three entries, at positions consts[0], consts[8] and consts[7], map in that order to
        // invert, sound and fullscreen.
        String[] optionsEntries = new String[consts[11]];
        byte[] optionsEntry0 = new byte[consts[40]];
        optionsEntry0[consts[0]] = (byte) consts[0];
        optionsEntry0[consts[8]] = (byte) consts[1];
        optionsEntry0[consts[7]] = (byte) consts[0];
        optionsEntry0[consts[11]] = (byte) consts[22];
        optionsEntry0[consts[13]] = (byte) consts[38];
        optionsEntry0[consts[5]] = (byte) consts[109];
        optionsEntry0[consts[15]] = (byte) consts[0];
        optionsEntry0[consts[6]] = (byte) consts[37];
        optionsEntry0[consts[17]] = (byte) consts[0];
        optionsEntry0[consts[18]] = (byte) consts[43];
        optionsEntry0[consts[20]] = (byte) consts[0];
        optionsEntry0[consts[21]] = (byte) consts[34];
        optionsEntry0[consts[23]] = (byte) consts[0];
        optionsEntry0[consts[24]] = (byte) consts[37];
        optionsEntry0[consts[26]] = (byte) consts[8];
        optionsEntry0[consts[27]] = (byte) consts[30];
        optionsEntry0[consts[29]] = (byte) consts[0];
        optionsEntry0[consts[30]] = (byte) consts[97];
        optionsEntry0[consts[32]] = (byte) consts[0];
        optionsEntry0[consts[33]] = (byte) consts[43];
        optionsEntry0[consts[9]] = (byte) consts[0];
        optionsEntry0[consts[47]] = (byte) consts[12];
        optionsEntry0[consts[2]] = (byte) consts[0];
        optionsEntry0[consts[49]] = (byte) consts[37];
        optionsEntry0[consts[51]] = (byte) consts[0];
        optionsEntry0[consts[52]] = (byte) consts[74];
        optionsEntry0[consts[54]] = (byte) consts[0];
        optionsEntry0[consts[55]] = (byte) consts[19];
        optionsEntries[consts[0]] = StringCodec.bytesToString(optionsEntry0);
        byte[] optionsEntry1 = new byte[consts[40]];
        optionsEntry1[consts[0]] = (byte) consts[0];
        optionsEntry1[consts[8]] = (byte) consts[1];
        optionsEntry1[consts[7]] = (byte) consts[0];
        optionsEntry1[consts[11]] = (byte) consts[22];
        optionsEntry1[consts[13]] = (byte) consts[38];
        optionsEntry1[consts[5]] = (byte) consts[109];
        optionsEntry1[consts[15]] = (byte) consts[0];
        optionsEntry1[consts[6]] = (byte) consts[37];
        optionsEntry1[consts[17]] = (byte) consts[0];
        optionsEntry1[consts[18]] = (byte) consts[43];
        optionsEntry1[consts[20]] = (byte) consts[0];
        optionsEntry1[consts[21]] = (byte) consts[34];
        optionsEntry1[consts[23]] = (byte) consts[0];
        optionsEntry1[consts[24]] = (byte) consts[37];
        optionsEntry1[consts[26]] = (byte) consts[8];
        optionsEntry1[consts[27]] = (byte) consts[30];
        optionsEntry1[consts[29]] = (byte) consts[0];
        optionsEntry1[consts[30]] = (byte) consts[97];
        optionsEntry1[consts[32]] = (byte) consts[0];
        optionsEntry1[consts[33]] = (byte) consts[43];
        optionsEntry1[consts[9]] = (byte) consts[0];
        optionsEntry1[consts[47]] = (byte) consts[12];
        optionsEntry1[consts[2]] = (byte) consts[0];
        optionsEntry1[consts[49]] = (byte) consts[37];
        optionsEntry1[consts[51]] = (byte) consts[0];
        optionsEntry1[consts[52]] = (byte) consts[74];
        optionsEntry1[consts[54]] = (byte) consts[0];
        optionsEntry1[consts[55]] = (byte) consts[96];
        optionsEntries[consts[8]] = StringCodec.bytesToString(optionsEntry1);
        byte[] optionsEntry2 = new byte[consts[40]];
        optionsEntry2[consts[0]] = (byte) consts[0];
        optionsEntry2[consts[8]] = (byte) consts[1];
        optionsEntry2[consts[7]] = (byte) consts[0];
        optionsEntry2[consts[11]] = (byte) consts[22];
        optionsEntry2[consts[13]] = (byte) consts[38];
        optionsEntry2[consts[5]] = (byte) consts[109];
        optionsEntry2[consts[15]] = (byte) consts[0];
        optionsEntry2[consts[6]] = (byte) consts[37];
        optionsEntry2[consts[17]] = (byte) consts[0];
        optionsEntry2[consts[18]] = (byte) consts[43];
        optionsEntry2[consts[20]] = (byte) consts[0];
        optionsEntry2[consts[21]] = (byte) consts[34];
        optionsEntry2[consts[23]] = (byte) consts[0];
        optionsEntry2[consts[24]] = (byte) consts[37];
        optionsEntry2[consts[26]] = (byte) consts[0];
        optionsEntry2[consts[27]] = (byte) consts[76];
        optionsEntry2[consts[29]] = (byte) consts[0];
        optionsEntry2[consts[30]] = (byte) consts[89];
        optionsEntry2[consts[32]] = (byte) consts[0];
        optionsEntry2[consts[33]] = (byte) consts[14];
        optionsEntry2[consts[9]] = (byte) consts[0];
        optionsEntry2[consts[47]] = (byte) consts[37];
        optionsEntry2[consts[2]] = (byte) consts[8];
        optionsEntry2[consts[49]] = (byte) consts[30];
        optionsEntry2[consts[51]] = (byte) consts[0];
        optionsEntry2[consts[52]] = (byte) consts[36];
        optionsEntry2[consts[54]] = (byte) consts[0];
        optionsEntry2[consts[55]] = (byte) consts[14];
        optionsEntries[consts[7]] = StringCodec.bytesToString(optionsEntry2);
        // The options group is appended after the speed group.
        append(this.optionsGroup = new ChoiceGroup(optionsTitle, optionsType, optionsEntries, null));
        byte[] volumeLabel = new byte[consts[69]];
        volumeLabel[consts[0]] = (byte) consts[0];
        volumeLabel[consts[8]] = (byte) consts[41];
        volumeLabel[consts[7]] = (byte) consts[0];
        volumeLabel[consts[11]] = (byte) consts[12];
        volumeLabel[consts[13]] = (byte) consts[0];
        volumeLabel[consts[5]] = (byte) consts[14];
        volumeLabel[consts[15]] = (byte) consts[38];
        volumeLabel[consts[6]] = (byte) consts[110];
        volumeLabel[consts[17]] = (byte) consts[0];
        volumeLabel[consts[18]] = (byte) consts[46];
        volumeLabel[consts[20]] = (byte) consts[0];
        volumeLabel[consts[21]] = (byte) consts[37];
        volumeLabel[consts[23]] = (byte) consts[0];
        volumeLabel[consts[24]] = (byte) consts[34];
        volumeLabel[consts[26]] = (byte) consts[38];
        volumeLabel[consts[27]] = (byte) consts[111];
        volumeLabel[consts[29]] = (byte) consts[0];
        volumeLabel[consts[30]] = (byte) consts[37];
        volumeLabel[consts[32]] = (byte) consts[8];
        volumeLabel[consts[33]] = (byte) consts[30];
        volumeLabel[consts[9]] = (byte) consts[0];
        volumeLabel[consts[47]] = (byte) consts[97];
        volumeLabel[consts[2]] = (byte) consts[0];
        volumeLabel[consts[49]] = (byte) consts[43];
        volumeLabel[consts[51]] = (byte) consts[0];
        volumeLabel[consts[52]] = (byte) consts[12];
        volumeLabel[consts[54]] = (byte) consts[0];
        volumeLabel[consts[55]] = (byte) consts[37];
        volumeLabel[consts[40]] = (byte) consts[0];
        volumeLabel[consts[60]] = (byte) consts[98];
        volumeLabel[consts[38]] = (byte) consts[0];
        volumeLabel[consts[61]] = (byte) consts[22];
        volumeLabel[consts[37]] = (byte) consts[0];
        volumeLabel[consts[62]] = (byte) consts[97];
        volumeLabel[consts[64]] = (byte) consts[0];
        volumeLabel[consts[65]] = (byte) consts[14];
        volumeLabel[consts[66]] = (byte) consts[0];
        volumeLabel[consts[67]] = (byte) consts[79];
        String volumeTitle = StringCodec.bytesToString(volumeLabel);
        int volumeType = consts[8];
        // Two volume options are filled, at positions consts[0] and consts[8].
        String[] volumeOptions = new String[consts[7]];
        byte[] volumeOption0 = new byte[consts[2]];
        volumeOption0[consts[0]] = (byte) consts[0];
        volumeOption0[consts[8]] = (byte) consts[80];
        volumeOption0[consts[7]] = (byte) consts[38];
        volumeOption0[consts[11]] = (byte) consts[116];
        volumeOption0[consts[13]] = (byte) consts[0];
        volumeOption0[consts[5]] = (byte) consts[37];
        volumeOption0[consts[15]] = (byte) consts[0];
        volumeOption0[consts[6]] = (byte) consts[98];
        volumeOption0[consts[17]] = (byte) consts[0];
        volumeOption0[consts[18]] = (byte) consts[22];
        volumeOption0[consts[20]] = (byte) consts[0];
        volumeOption0[consts[21]] = (byte) consts[48];
        volumeOption0[consts[23]] = (byte) consts[0];
        volumeOption0[consts[24]] = (byte) consts[37];
        volumeOption0[consts[26]] = (byte) consts[0];
        volumeOption0[consts[27]] = (byte) consts[117];
        volumeOption0[consts[29]] = (byte) consts[0];
        volumeOption0[consts[30]] = (byte) consts[28];
        volumeOption0[consts[32]] = (byte) consts[0];
        volumeOption0[consts[33]] = (byte) consts[118];
        volumeOption0[consts[9]] = (byte) consts[0];
        volumeOption0[consts[47]] = (byte) consts[118];
        volumeOptions[consts[0]] = StringCodec.bytesToString(volumeOption0);
        byte[] volumeOption1 = new byte[consts[26]];
        volumeOption1[consts[0]] = (byte) consts[0];
        volumeOption1[consts[8]] = (byte) consts[80];
        volumeOption1[consts[7]] = (byte) consts[0];
        volumeOption1[consts[11]] = (byte) consts[114];
        volumeOption1[consts[13]] = (byte) consts[0];
        volumeOption1[consts[5]] = (byte) consts[46];
        volumeOption1[consts[15]] = (byte) consts[0];
        volumeOption1[consts[6]] = (byte) consts[37];
        volumeOption1[consts[17]] = (byte) consts[0];
        volumeOption1[consts[18]] = (byte) consts[12];
        volumeOption1[consts[20]] = (byte) consts[38];
        volumeOption1[consts[21]] = (byte) consts[113];
        volumeOption1[consts[23]] = (byte) consts[0];
        volumeOption1[consts[24]] = (byte) consts[25];
        volumeOptions[consts[8]] = StringCodec.bytesToString(volumeOption1);
        // The volume group's selected index is stored as volume.
        append(this.volumeGroup = new ChoiceGroup(volumeTitle, volumeType, volumeOptions, null));
        byte[] brightnessLabel = new byte[consts[72]];
        brightnessLabel[consts[0]] = (byte) consts[0];
        brightnessLabel[consts[8]] = (byte) consts[19];
        brightnessLabel[consts[7]] = (byte) consts[0];
        brightnessLabel[consts[11]] = (byte) consts[22];
        brightnessLabel[consts[13]] = (byte) consts[0];
        brightnessLabel[consts[5]] = (byte) consts[25];
        brightnessLabel[consts[15]] = (byte) consts[0];
        brightnessLabel[consts[6]] = (byte) consts[28];
        brightnessLabel[consts[17]] = (byte) consts[0];
        brightnessLabel[consts[18]] = (byte) consts[37];
        brightnessLabel[consts[20]] = (byte) consts[0];
        brightnessLabel[consts[21]] = (byte) consts[31];
        brightnessLabel[consts[23]] = (byte) consts[0];
        brightnessLabel[consts[24]] = (byte) consts[48];
        brightnessLabel[consts[26]] = (byte) consts[0];
        brightnessLabel[consts[27]] = (byte) consts[43];
        brightnessLabel[consts[29]] = (byte) consts[0];
        brightnessLabel[consts[30]] = (byte) consts[12];
        brightnessLabel[consts[32]] = (byte) consts[0];
        brightnessLabel[consts[33]] = (byte) consts[37];
        brightnessLabel[consts[9]] = (byte) consts[0];
        brightnessLabel[consts[47]] = (byte) consts[34];
        brightnessLabel[consts[2]] = (byte) consts[38];
        brightnessLabel[consts[49]] = (byte) consts[94];
        brightnessLabel[consts[51]] = (byte) consts[0];
        brightnessLabel[consts[52]] = (byte) consts[43];
        brightnessLabel[consts[54]] = (byte) consts[0];
        brightnessLabel[consts[55]] = (byte) consts[44];
        brightnessLabel[consts[40]] = (byte) consts[0];
        brightnessLabel[consts[60]] = (byte) consts[37];
        brightnessLabel[consts[38]] = (byte) consts[0];
        brightnessLabel[consts[61]] = (byte) consts[16];
        brightnessLabel[consts[37]] = (byte) consts[0];
        brightnessLabel[consts[62]] = (byte) consts[12];
        brightnessLabel[consts[64]] = (byte) consts[0];
        brightnessLabel[consts[65]] = (byte) consts[119];
        brightnessLabel[consts[66]] = (byte) consts[0];
        brightnessLabel[consts[67]] = (byte) consts[53];
        brightnessLabel[consts[69]] = (byte) consts[0];
        brightnessLabel[consts[70]] = (byte) consts[37];
        // brightnessField has maxSize consts[8]. The text of the loaded byte must fit that size,
        // or TextField throws IllegalArgumentException.
        append(this.brightnessField = new TextField(StringCodec.bytesToString(brightnessLabel), String.valueOf(SettingsForm.brightness), consts[8], consts[7]));
        byte[] vibrateLabel = new byte[consts[38]];
        vibrateLabel[consts[0]] = (byte) consts[0];
        vibrateLabel[consts[8]] = (byte) consts[19];
        vibrateLabel[consts[7]] = (byte) consts[0];
        vibrateLabel[consts[11]] = (byte) consts[10];
        vibrateLabel[consts[13]] = (byte) consts[0];
        vibrateLabel[consts[5]] = (byte) consts[10];
        vibrateLabel[consts[15]] = (byte) consts[0];
        vibrateLabel[consts[6]] = (byte) consts[37];
        vibrateLabel[consts[17]] = (byte) consts[0];
        vibrateLabel[consts[18]] = (byte) consts[16];
        vibrateLabel[consts[20]] = (byte) consts[0];
        vibrateLabel[consts[21]] = (byte) consts[12];
        vibrateLabel[consts[23]] = (byte) consts[38];
        vibrateLabel[consts[24]] = (byte) consts[111];
        vibrateLabel[consts[26]] = (byte) consts[0];
        vibrateLabel[consts[27]] = (byte) consts[37];
        vibrateLabel[consts[29]] = (byte) consts[0];
        vibrateLabel[consts[30]] = (byte) consts[25];
        vibrateLabel[consts[32]] = (byte) consts[0];
        vibrateLabel[consts[33]] = (byte) consts[12];
        vibrateLabel[consts[9]] = (byte) consts[0];
        vibrateLabel[consts[47]] = (byte) consts[22];
        vibrateLabel[consts[2]] = (byte) consts[0];
        vibrateLabel[consts[49]] = (byte) consts[48];
        vibrateLabel[consts[51]] = (byte) consts[0];
        vibrateLabel[consts[52]] = (byte) consts[37];
        vibrateLabel[consts[54]] = (byte) consts[0];
        vibrateLabel[consts[55]] = (byte) consts[96];
        vibrateLabel[consts[40]] = (byte) consts[8];
        vibrateLabel[consts[60]] = (byte) consts[29];
        String vibrateTitle = StringCodec.bytesToString(vibrateLabel);
        // Built with the consts[7] type and a single option, so vibrate maps to whether that one
        // item is selected.
        int vibrateType = consts[7];
        String[] vibrateOptions = new String[consts[8]];
        byte[] vibrateOption0 = new byte[consts[69]];
        vibrateOption0[consts[0]] = (byte) consts[0];
        vibrateOption0[consts[8]] = (byte) consts[74];
        vibrateOption0[consts[7]] = (byte) consts[38];
        vibrateOption0[consts[11]] = (byte) consts[75];
        vibrateOption0[consts[13]] = (byte) consts[0];
        vibrateOption0[consts[5]] = (byte) consts[37];
        vibrateOption0[consts[15]] = (byte) consts[0];
        vibrateOption0[consts[6]] = (byte) consts[25];
        vibrateOption0[consts[17]] = (byte) consts[0];
        vibrateOption0[consts[18]] = (byte) consts[12];
        vibrateOption0[consts[20]] = (byte) consts[0];
        vibrateOption0[consts[21]] = (byte) consts[28];
        vibrateOption0[consts[23]] = (byte) consts[0];
        vibrateOption0[consts[24]] = (byte) consts[97];
        vibrateOption0[consts[26]] = (byte) consts[0];
        vibrateOption0[consts[27]] = (byte) consts[25];
        vibrateOption0[consts[29]] = (byte) consts[0];
        vibrateOption0[consts[30]] = (byte) consts[37];
        vibrateOption0[consts[32]] = (byte) consts[0];
        vibrateOption0[consts[33]] = (byte) consts[120];
        vibrateOption0[consts[9]] = (byte) consts[0];
        vibrateOption0[consts[47]] = (byte) consts[48];
        vibrateOption0[consts[2]] = (byte) consts[0];
        vibrateOption0[consts[49]] = (byte) consts[37];
        vibrateOption0[consts[51]] = (byte) consts[0];
        vibrateOption0[consts[52]] = (byte) consts[34];
        vibrateOption0[consts[54]] = (byte) consts[0];
        vibrateOption0[consts[55]] = (byte) consts[36];
        vibrateOption0[consts[40]] = (byte) consts[0];
        vibrateOption0[consts[60]] = (byte) consts[28];
        vibrateOption0[consts[38]] = (byte) consts[0];
        vibrateOption0[consts[61]] = (byte) consts[37];
        vibrateOption0[consts[37]] = (byte) consts[0];
        vibrateOption0[consts[62]] = (byte) consts[76];
        vibrateOption0[consts[64]] = (byte) consts[38];
        vibrateOption0[consts[65]] = (byte) consts[121];
        vibrateOption0[consts[66]] = (byte) consts[0];
        vibrateOption0[consts[67]] = (byte) consts[14];
        vibrateOptions[consts[0]] = StringCodec.bytesToString(vibrateOption0);
        // The last append. After it, every item that is always present is in place, and the
        // level/limit positions below count from the full list.
        append(this.vibrateGroup = new ChoiceGroup(vibrateTitle, vibrateType, vibrateOptions, null));
        // the level and limit fields are only shown in mode 2
        if (SettingsForm.mode == consts[7]) {
            // levelField goes in first so that the limit position is counted with level already
            // inserted. itemStateChanged inserts in the same order for the same reason.
            insert(consts[23], this.levelField);
            insert(consts[24], this.limitField);
        }
        byte[] saveLabel = new byte[consts[17]];
        saveLabel[consts[0]] = (byte) consts[0];
        saveLabel[consts[8]] = (byte) consts[122];
        saveLabel[consts[7]] = (byte) consts[0];
        saveLabel[consts[11]] = (byte) consts[48];
        saveLabel[consts[13]] = (byte) consts[0];
        saveLabel[consts[5]] = (byte) consts[34];
        saveLabel[consts[15]] = (byte) consts[0];
        saveLabel[consts[6]] = (byte) consts[114];
        // The save command's type comes from consts[13] and its priority from consts[8]. The
        // reference is kept for the identity check in commandAction.
        this.addCommand(this.saveCommand = new Command(StringCodec.bytesToString(saveLabel), consts[13], consts[8]));
        byte[] backLabel = new byte[consts[23]];
        backLabel[consts[0]] = (byte) consts[0];
        backLabel[consts[8]] = (byte) consts[35];
        backLabel[consts[7]] = (byte) consts[0];
        backLabel[consts[11]] = (byte) consts[48];
        backLabel[consts[13]] = (byte) consts[0];
        backLabel[consts[5]] = (byte) consts[43];
        backLabel[consts[15]] = (byte) consts[0];
        backLabel[consts[6]] = (byte) consts[10];
        backLabel[consts[17]] = (byte) consts[0];
        backLabel[consts[18]] = (byte) consts[114];
        backLabel[consts[20]] = (byte) consts[0];
        backLabel[consts[21]] = (byte) consts[76];
        // This second command is not stored. Any command other than saveCommand skips saving and
        // goes straight to the game canvas.
        this.addCommand(new Command(StringCodec.bytesToString(backLabel), consts[11], consts[8]));
        // The form registers itself for commands and for item changes, so commandAction and
        // itemStateChanged run on this instance.
        this.setCommandListener(this);
        this.setItemStateListener(this);
        final ChoiceGroup group = this.enabledGroup;
        int index;
        // A true enabled selects entry consts[0] and false selects consts[8], the reverse of how
        // commandAction maps index 0 back to true.
        if (SettingsForm.enabled) {
            index = consts[0];
        } else {
            index = consts[8];
        }
        // The selected flag passed to every single-choice group is consts[8] != 0.
        group.setSelectedIndex(index, consts[8] != 0);
        // MIDP's ChoiceGroup.setSelectedIndex throws IndexOutOfBoundsException for an index
        // outside the group. A stored quality, mode, speed or volume beyond its option count
        // therefore stops construction.
        this.qualityGroup.setSelectedIndex(SettingsForm.quality, consts[8] != 0);
        this.modeGroup.setSelectedIndex(SettingsForm.mode, consts[8] != 0);
        this.speedGroup.setSelectedIndex(SettingsForm.speed, consts[8] != 0);
        this.volumeGroup.setSelectedIndex(SettingsForm.volume, consts[8] != 0);
        // vibrateGroup is set per item, so the stored boolean turns its single item on or off.
        this.vibrateGroup.setSelectedIndex(consts[0], SettingsForm.vibrate);
        // Each options entry is set independently from its own boolean.
        this.optionsGroup.setSelectedIndex(consts[0], SettingsForm.invert);
        this.optionsGroup.setSelectedIndex(consts[8], SettingsForm.sound);
        this.optionsGroup.setSelectedIndex(consts[7], SettingsForm.fullscreen);
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.saveCommand) {
            try {
                int needRestart;
                // The chosen entry becomes needRestart. enabled is its low bit, and the view-size
                // block runs only when the entry is non-zero. enabled is assigned before any
                // check, so an alert return below still leaves it updated in memory.
                if (this.enabledGroup.getSelectedIndex() == 0) {
                    needRestart = consts[8];
                } else {
                    needRestart = consts[0];
                }
                SettingsForm.enabled = (needRestart & 1) != 0;
                if (needRestart != 0) {
                    // Both values are parsed before either is checked. Non-numeric text throws
                    // NumberFormatException, which the outer catch turns into its alert.
                    int newViewWidth = Integer.parseInt(this.viewWidthField.getString());
                    int newViewHeight = Integer.parseInt(this.viewHeightField.getString());
                    // The accepted width range is 0 to consts[49], inclusive. An entered -1 fails
                    // the first test and shows this alert.
                    if (newViewWidth < 0 || newViewWidth > consts[49]) {
                        // Returning here leaves every static except enabled unchanged and saves
                        // nothing.
                        Display display = Display.getDisplay(AppMidlet.instance);
                        byte[] title = new byte[consts[15]];
                        title[consts[0]] = (byte) consts[0];
                        title[consts[8]] = (byte) consts[96];
                        title[consts[7]] = (byte) consts[38];
                        title[consts[11]] = (byte) consts[124];
                        title[consts[13]] = (byte) consts[0];
                        title[consts[5]] = (byte) consts[14];
                        String alertTitle = StringCodec.bytesToString(title);
                        byte[] message = new byte[consts[72]];
                        message[consts[0]] = (byte) consts[0];
                        message[consts[8]] = (byte) consts[82];
                        message[consts[7]] = (byte) consts[0];
                        message[consts[11]] = (byte) consts[14];
                        message[consts[13]] = (byte) consts[38];
                        message[consts[5]] = (byte) consts[83];
                        message[consts[15]] = (byte) consts[0];
                        message[consts[6]] = (byte) consts[37];
                        message[consts[17]] = (byte) consts[0];
                        message[consts[18]] = (byte) consts[16];
                        message[consts[20]] = (byte) consts[0];
                        message[consts[21]] = (byte) consts[12];
                        message[consts[23]] = (byte) consts[38];
                        message[consts[24]] = (byte) consts[108];
                        message[consts[26]] = (byte) consts[0];
                        message[consts[27]] = (byte) consts[14];
                        message[consts[29]] = (byte) consts[0];
                        message[consts[30]] = (byte) consts[37];
                        message[consts[32]] = (byte) consts[0];
                        message[consts[33]] = (byte) consts[25];
                        message[consts[9]] = (byte) consts[38];
                        message[consts[47]] = (byte) consts[112];
                        message[consts[2]] = (byte) consts[0];
                        message[consts[49]] = (byte) consts[37];
                        message[consts[51]] = (byte) consts[0];
                        message[consts[52]] = (byte) consts[95];
                        message[consts[54]] = (byte) consts[0];
                        message[consts[55]] = (byte) consts[37];
                        message[consts[40]] = (byte) consts[8];
                        message[consts[60]] = (byte) consts[30];
                        message[consts[38]] = (byte) consts[38];
                        message[consts[61]] = (byte) consts[113];
                        message[consts[37]] = (byte) consts[0];
                        message[consts[62]] = (byte) consts[43];
                        message[consts[64]] = (byte) consts[0];
                        message[consts[65]] = (byte) consts[37];
                        message[consts[66]] = (byte) consts[0];
                        message[consts[67]] = (byte) consts[126];
                        message[consts[69]] = (byte) consts[0];
                        message[consts[70]] = (byte) consts[127];
                        display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(message), null, AlertType.ERROR));
                        return;
                    }
                    // Height uses consts[123] as its inclusive upper bound, and the alert message
                    // differs from the width one.
                    if (newViewHeight < 0 || newViewHeight > consts[123]) {
                        Display display = Display.getDisplay(AppMidlet.instance);
                        byte[] title = new byte[consts[15]];
                        title[consts[0]] = (byte) consts[0];
                        title[consts[8]] = (byte) consts[96];
                        title[consts[7]] = (byte) consts[38];
                        title[consts[11]] = (byte) consts[124];
                        title[consts[13]] = (byte) consts[0];
                        title[consts[5]] = (byte) consts[14];
                        String alertTitle = StringCodec.bytesToString(title);
                        byte[] message = new byte[consts[56]];
                        message[consts[0]] = (byte) consts[0];
                        message[consts[8]] = (byte) consts[84];
                        message[consts[7]] = (byte) consts[0];
                        message[consts[11]] = (byte) consts[12];
                        message[consts[13]] = (byte) consts[0];
                        message[consts[5]] = (byte) consts[85];
                        message[consts[15]] = (byte) consts[0];
                        message[consts[6]] = (byte) consts[25];
                        message[consts[17]] = (byte) consts[0];
                        message[consts[18]] = (byte) consts[37];
                        message[consts[20]] = (byte) consts[0];
                        message[consts[21]] = (byte) consts[16];
                        message[consts[23]] = (byte) consts[0];
                        message[consts[24]] = (byte) consts[12];
                        message[consts[26]] = (byte) consts[38];
                        message[consts[27]] = (byte) consts[108];
                        message[consts[29]] = (byte) consts[0];
                        message[consts[30]] = (byte) consts[14];
                        message[consts[32]] = (byte) consts[0];
                        message[consts[33]] = (byte) consts[37];
                        message[consts[9]] = (byte) consts[0];
                        message[consts[47]] = (byte) consts[25];
                        message[consts[2]] = (byte) consts[38];
                        message[consts[49]] = (byte) consts[112];
                        message[consts[51]] = (byte) consts[0];
                        message[consts[52]] = (byte) consts[37];
                        message[consts[54]] = (byte) consts[0];
                        message[consts[55]] = (byte) consts[95];
                        message[consts[40]] = (byte) consts[0];
                        message[consts[60]] = (byte) consts[37];
                        message[consts[38]] = (byte) consts[8];
                        message[consts[61]] = (byte) consts[30];
                        message[consts[37]] = (byte) consts[38];
                        message[consts[62]] = (byte) consts[113];
                        message[consts[64]] = (byte) consts[0];
                        message[consts[65]] = (byte) consts[43];
                        message[consts[66]] = (byte) consts[0];
                        message[consts[67]] = (byte) consts[37];
                        message[consts[69]] = (byte) consts[0];
                        message[consts[70]] = (byte) consts[105];
                        message[consts[72]] = (byte) consts[0];
                        message[consts[73]] = (byte) consts[125];
                        display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(message), null, AlertType.ERROR));
                        return;
                    }
                    // Both sizes are assigned only after both checks pass, so a bad height also
                    // keeps the old width.
                    SettingsForm.viewWidth = newViewWidth;
                    SettingsForm.viewHeight = newViewHeight;
                }
                // The remaining fields are parsed in order. The first parse that throws jumps to
                // the outer catch, and the statics assigned before it keep their new values.
                SettingsForm.margin = Integer.parseInt(this.marginField.getString());
                // Short.parseShort rejects text outside the short range by throwing, so, for
                // example, "40000" ends the save in the outer catch.
                SettingsForm.scale = Short.parseShort(this.scaleField.getString());
                SettingsForm.quality = (byte) this.qualityGroup.getSelectedIndex();
                SettingsForm.mode = (byte) this.modeGroup.getSelectedIndex();
                // levelField and limitField are read even when they are not on the form, using the
                // text they were built with or last edited to.
                SettingsForm.level = Byte.parseByte(this.levelField.getString());
                SettingsForm.limit = Integer.parseInt(this.limitField.getString());
                // trim drops leading and trailing whitespace, so a name of only spaces is stored
                // as an empty string.
                SettingsForm.name = this.nameField.getString().trim();
                SettingsForm.depth = Integer.parseInt(this.depthField.getString());
                SettingsForm.rows = Integer.parseInt(this.rowsField.getString());
                SettingsForm.maxItems = Integer.parseInt(this.maxItemsField.getString());
                SettingsForm.minItems = Integer.parseInt(this.minItemsField.getString());
                SettingsForm.speed = (byte) this.speedGroup.getSelectedIndex();
                SettingsForm.volume = (byte) this.volumeGroup.getSelectedIndex();
                // isSelected reads vibrateGroup's single item directly. No selected-index lookup
                // is needed for it.
                SettingsForm.vibrate = this.vibrateGroup.isSelected(consts[0]);
                SettingsForm.brightness = Byte.parseByte(this.brightnessField.getString());
                SettingsForm.invert = this.optionsGroup.isSelected(consts[0]);
                SettingsForm.sound = this.optionsGroup.isSelected(consts[8]);
                SettingsForm.fullscreen = this.optionsGroup.isSelected(consts[7]);
                // Depth is checked after every static has already been updated. Returning here
                // leaves the new values in memory but unsaved, so the next loadSettings restores
                // the stored ones.
                if (!Options.isPrimary(SettingsForm.depth)) {
                    Display display = Display.getDisplay(AppMidlet.instance);
                    byte[] title = new byte[consts[15]];
                    title[consts[0]] = (byte) consts[0];
                    title[consts[8]] = (byte) consts[96];
                    title[consts[7]] = (byte) consts[38];
                    title[consts[11]] = (byte) consts[124];
                    title[consts[13]] = (byte) consts[0];
                    title[consts[5]] = (byte) consts[14];
                    String alertTitle = StringCodec.bytesToString(title);
                    byte[] message = new byte[consts[128]];
                    message[consts[0]] = (byte) consts[0];
                    message[consts[8]] = (byte) consts[92];
                    message[consts[7]] = (byte) consts[0];
                    message[consts[11]] = (byte) consts[48];
                    message[consts[13]] = (byte) consts[0];
                    message[consts[5]] = (byte) consts[16];
                    message[consts[15]] = (byte) consts[0];
                    message[consts[6]] = (byte) consts[37];
                    message[consts[17]] = (byte) consts[0];
                    message[consts[18]] = (byte) consts[76];
                    message[consts[20]] = (byte) consts[0];
                    message[consts[21]] = (byte) consts[89];
                    message[consts[23]] = (byte) consts[0];
                    message[consts[24]] = (byte) consts[14];
                    message[consts[26]] = (byte) consts[0];
                    message[consts[27]] = (byte) consts[37];
                    message[consts[29]] = (byte) consts[8];
                    message[consts[30]] = (byte) consts[30];
                    message[consts[32]] = (byte) consts[0];
                    message[consts[33]] = (byte) consts[36];
                    message[consts[9]] = (byte) consts[0];
                    message[consts[47]] = (byte) consts[14];
                    message[consts[2]] = (byte) consts[0];
                    message[consts[49]] = (byte) consts[37];
                    message[consts[51]] = (byte) consts[0];
                    message[consts[52]] = (byte) consts[16];
                    message[consts[54]] = (byte) consts[0];
                    message[consts[55]] = (byte) consts[12];
                    message[consts[40]] = (byte) consts[38];
                    message[consts[60]] = (byte) consts[108];
                    message[consts[38]] = (byte) consts[0];
                    message[consts[61]] = (byte) consts[14];
                    message[consts[37]] = (byte) consts[0];
                    message[consts[62]] = (byte) consts[37];
                    message[consts[64]] = (byte) consts[0];
                    message[consts[65]] = (byte) consts[76];
                    message[consts[66]] = (byte) consts[0];
                    message[consts[67]] = (byte) consts[36];
                    message[consts[69]] = (byte) consts[0];
                    message[consts[70]] = (byte) consts[37];
                    message[consts[72]] = (byte) consts[0];
                    message[consts[73]] = (byte) consts[46];
                    message[consts[56]] = (byte) consts[0];
                    message[consts[63]] = (byte) consts[48];
                    message[consts[99]] = (byte) consts[0];
                    message[consts[100]] = (byte) consts[16];
                    message[consts[101]] = (byte) consts[0];
                    message[consts[102]] = (byte) consts[37];
                    message[consts[95]] = (byte) consts[0];
                    message[consts[129]] = (byte) consts[74];
                    message[consts[126]] = (byte) consts[0];
                    message[consts[127]] = (byte) consts[120];
                    message[consts[104]] = (byte) consts[8];
                    message[consts[105]] = (byte) consts[87];
                    message[consts[106]] = (byte) consts[38];
                    message[consts[107]] = (byte) consts[83];
                    message[consts[130]] = (byte) consts[0];
                    message[consts[125]] = (byte) consts[43];
                    message[consts[53]] = (byte) consts[0];
                    message[consts[123]] = (byte) consts[44];
                    message[consts[68]] = (byte) consts[0];
                    message[consts[71]] = (byte) consts[62];
                    display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(message), null, AlertType.ERROR));
                    return;
                }
                // Only an upper cap is applied: a value above consts[15] becomes consts[15], and
                // lower values pass unchanged.
                if (SettingsForm.brightness > consts[15]) {
                    SettingsForm.brightness = (byte) consts[15];
                }
                // The visibility flag is touched only when vibrate is true. With vibrate false, it
                // keeps whatever value it had.
                if (SettingsForm.vibrate) {
                    GameController.buildingView.visible = consts[0] != 0;
                }
                // A depth of zero is replaced only after the isPrimary check, so zero reaches this
                // line only when Options.isPrimary accepts it.
                if (SettingsForm.depth == 0) {
                    SettingsForm.depth = consts[3];
                }
                // A scale that both Options checks reject is replaced without an alert, unlike
                // depth, which stops the save.
                if (!Options.isPrimary(SettingsForm.scale) && !Options.isSecondary(SettingsForm.scale)) {
                    SettingsForm.scale = (short) consts[3];
                }
                // The record is built in memory first and handed to Storage only once every field
                // is written.
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try {
                    // Must mirror the read order in loadSettings field by field. Adding or moving
                    // a value here without the same change there makes old and new records
                    // misread.
                    dataOutputStream.writeUTF(SettingsForm.name);
                    dataOutputStream.writeInt(SettingsForm.depth);
                    dataOutputStream.writeInt(SettingsForm.rows);
                    dataOutputStream.writeInt(SettingsForm.maxItems);
                    dataOutputStream.writeInt(SettingsForm.minItems);
                    dataOutputStream.writeInt(SettingsForm.margin);
                    dataOutputStream.writeInt(SettingsForm.viewWidth);
                    dataOutputStream.writeInt(SettingsForm.viewHeight);
                    dataOutputStream.writeBoolean(SettingsForm.enabled);
                    dataOutputStream.writeShort(SettingsForm.scale);
                    dataOutputStream.writeByte(SettingsForm.quality);
                    dataOutputStream.writeByte(SettingsForm.mode);
                    dataOutputStream.writeByte(SettingsForm.level);
                    dataOutputStream.writeByte(SettingsForm.speed);
                    dataOutputStream.writeInt(SettingsForm.limit);
                    dataOutputStream.writeByte(SettingsForm.volume);
                    dataOutputStream.writeBoolean(SettingsForm.vibrate);
                    dataOutputStream.writeByte(SettingsForm.brightness);
                    dataOutputStream.writeBoolean(SettingsForm.invert);
                    dataOutputStream.writeBoolean(SettingsForm.sound);
                    dataOutputStream.writeBoolean(SettingsForm.fullscreen);
                    // The same key sequence as in loadSettings, so the save overwrites the record
                    // that startup reads.
                    byte[] id = new byte[consts[9]];
                    id[consts[0]] = (byte) consts[0];
                    id[consts[8]] = (byte) consts[10];
                    id[consts[7]] = (byte) consts[0];
                    id[consts[11]] = (byte) consts[12];
                    id[consts[13]] = (byte) consts[0];
                    id[consts[5]] = (byte) consts[14];
                    id[consts[15]] = (byte) consts[0];
                    id[consts[6]] = (byte) consts[16];
                    id[consts[17]] = (byte) consts[0];
                    id[consts[18]] = (byte) consts[19];
                    id[consts[20]] = (byte) consts[0];
                    id[consts[21]] = (byte) consts[22];
                    id[consts[23]] = (byte) consts[0];
                    id[consts[24]] = (byte) consts[25];
                    id[consts[26]] = (byte) consts[0];
                    id[consts[27]] = (byte) consts[28];
                    id[consts[29]] = (byte) consts[0];
                    id[consts[30]] = (byte) consts[31];
                    id[consts[32]] = (byte) consts[0];
                    id[consts[33]] = (byte) consts[34];
                    // DataOutputStream writes straight through to the byte array stream, so
                    // toByteArray already holds every field written above.
                    Storage.saveRecord(StringCodec.bytesToString(id), byteArrayOutputStream.toByteArray());
                    // Recomputed from the view sizes after the save. When the enabled entry was
                    // zero, these are the previous sizes, because the size block was skipped.
                    GameController.lastDay = GameController.computeDay(SettingsForm.viewWidth, SettingsForm.viewHeight);
                    byte[] logText = new byte[consts[99]];
                    logText[consts[0]] = (byte) consts[0];
                    logText[consts[8]] = (byte) consts[96];
                    logText[consts[7]] = (byte) consts[8];
                    logText[consts[11]] = (byte) consts[87];
                    logText[consts[13]] = (byte) consts[0];
                    logText[consts[5]] = (byte) consts[22];
                    logText[consts[15]] = (byte) consts[0];
                    logText[consts[6]] = (byte) consts[37];
                    logText[consts[17]] = (byte) consts[0];
                    logText[consts[18]] = (byte) consts[10];
                    logText[consts[20]] = (byte) consts[0];
                    logText[consts[21]] = (byte) consts[36];
                    logText[consts[23]] = (byte) consts[0];
                    logText[consts[24]] = (byte) consts[14];
                    logText[consts[26]] = (byte) consts[0];
                    logText[consts[27]] = (byte) consts[37];
                    logText[consts[29]] = (byte) consts[8];
                    logText[consts[30]] = (byte) consts[30];
                    logText[consts[32]] = (byte) consts[38];
                    logText[consts[33]] = (byte) consts[39];
                    logText[consts[9]] = (byte) consts[0];
                    logText[consts[47]] = (byte) consts[25];
                    logText[consts[2]] = (byte) consts[0];
                    logText[consts[49]] = (byte) consts[37];
                    logText[consts[51]] = (byte) consts[0];
                    logText[consts[52]] = (byte) consts[25];
                    logText[consts[54]] = (byte) consts[0];
                    logText[consts[55]] = (byte) consts[12];
                    logText[consts[40]] = (byte) consts[0];
                    logText[consts[60]] = (byte) consts[36];
                    logText[consts[38]] = (byte) consts[0];
                    logText[consts[61]] = (byte) consts[43];
                    logText[consts[37]] = (byte) consts[0];
                    logText[consts[62]] = (byte) consts[12];
                    logText[consts[64]] = (byte) consts[0];
                    logText[consts[65]] = (byte) consts[37];
                    logText[consts[66]] = (byte) consts[0];
                    logText[consts[67]] = (byte) consts[10];
                    logText[consts[69]] = (byte) consts[0];
                    logText[consts[70]] = (byte) consts[89];
                    logText[consts[72]] = (byte) consts[0];
                    logText[consts[73]] = (byte) consts[43];
                    logText[consts[56]] = (byte) consts[0];
                    logText[consts[63]] = (byte) consts[44];
                    // This runs after the record is saved. An exception here still lands in the
                    // inner catch and shows the alert, even though the data is already stored.
                    GameController.logMessage(StringCodec.bytesToString(logText));
                    // These flushes come after the bytes were taken, so they do not affect the
                    // saved record.
                    dataOutputStream.flush();
                    byteArrayOutputStream.flush();
                } catch (Exception ex) {
                    // Covers failures during serialization, saving, the day computation or
                    // logging. Its alert text is built the same way as the outer handler's.
                    Display display = Display.getDisplay(AppMidlet.instance);
                    byte[] title = new byte[consts[15]];
                    title[consts[0]] = (byte) consts[0];
                    title[consts[8]] = (byte) consts[96];
                    title[consts[7]] = (byte) consts[38];
                    title[consts[11]] = (byte) consts[124];
                    title[consts[13]] = (byte) consts[0];
                    title[consts[5]] = (byte) consts[14];
                    String alertTitle = StringCodec.bytesToString(title);
                    byte[] message = new byte[consts[131]];
                    message[consts[0]] = (byte) consts[0];
                    message[consts[8]] = (byte) consts[35];
                    message[consts[7]] = (byte) consts[0];
                    message[consts[11]] = (byte) consts[132];
                    message[consts[13]] = (byte) consts[0];
                    message[consts[5]] = (byte) consts[37];
                    message[consts[15]] = (byte) consts[0];
                    message[consts[6]] = (byte) consts[76];
                    message[consts[17]] = (byte) consts[38];
                    message[consts[18]] = (byte) consts[124];
                    message[consts[20]] = (byte) consts[0];
                    message[consts[21]] = (byte) consts[14];
                    message[consts[23]] = (byte) consts[0];
                    message[consts[24]] = (byte) consts[37];
                    message[consts[26]] = (byte) consts[0];
                    message[consts[27]] = (byte) consts[50];
                    message[consts[29]] = (byte) consts[38];
                    message[consts[30]] = (byte) consts[108];
                    message[consts[32]] = (byte) consts[0];
                    message[consts[33]] = (byte) consts[133];
                    message[consts[9]] = (byte) consts[0];
                    message[consts[47]] = (byte) consts[37];
                    message[consts[2]] = (byte) consts[0];
                    message[consts[49]] = (byte) consts[120];
                    message[consts[51]] = (byte) consts[0];
                    message[consts[52]] = (byte) consts[48];
                    message[consts[54]] = (byte) consts[0];
                    message[consts[55]] = (byte) consts[101];
                    message[consts[40]] = (byte) consts[0];
                    message[consts[60]] = (byte) consts[37];
                    message[consts[38]] = (byte) consts[0];
                    message[consts[61]] = (byte) consts[1];
                    message[consts[37]] = (byte) consts[0];
                    message[consts[62]] = (byte) consts[88];
                    message[consts[64]] = (byte) consts[0];
                    message[consts[65]] = (byte) consts[133];
                    message[consts[66]] = (byte) consts[0];
                    message[consts[67]] = (byte) consts[37];
                    message[consts[69]] = (byte) consts[0];
                    message[consts[70]] = (byte) consts[50];
                    message[consts[72]] = (byte) consts[0];
                    message[consts[73]] = (byte) consts[114];
                    message[consts[56]] = (byte) consts[0];
                    message[consts[63]] = (byte) consts[46];
                    message[consts[99]] = (byte) consts[0];
                    message[consts[100]] = (byte) consts[37];
                    message[consts[101]] = (byte) consts[0];
                    message[consts[102]] = (byte) consts[76];
                    message[consts[95]] = (byte) consts[38];
                    message[consts[129]] = (byte) consts[121];
                    message[consts[126]] = (byte) consts[0];
                    message[consts[127]] = (byte) consts[14];
                    message[consts[104]] = (byte) consts[0];
                    message[consts[105]] = (byte) consts[37];
                    message[consts[106]] = (byte) consts[0];
                    message[consts[107]] = (byte) consts[10];
                    message[consts[130]] = (byte) consts[0];
                    message[consts[125]] = (byte) consts[36];
                    message[consts[53]] = (byte) consts[0];
                    message[consts[123]] = (byte) consts[14];
                    message[consts[68]] = (byte) consts[0];
                    message[consts[71]] = (byte) consts[37];
                    message[consts[128]] = (byte) consts[8];
                    message[consts[79]] = (byte) consts[30];
                    message[consts[134]] = (byte) consts[38];
                    message[consts[19]] = (byte) consts[39];
                    message[consts[80]] = (byte) consts[0];
                    message[consts[35]] = (byte) consts[25];
                    message[consts[77]] = (byte) consts[0];
                    message[consts[135]] = (byte) consts[62];
                    display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(message), null, AlertType.ERROR));
                    // Returning skips the switch to the game canvas at the end of the method, so
                    // the form remains current.
                    return;
                } finally {
                    try {
                        // Both streams are in-memory, and ByteArrayOutputStream.close has no
                        // effect. Errors from closing are ignored.
                        byteArrayOutputStream.close();
                        dataOutputStream.close();
                    } catch (IOException ex2) {
                        // closing in-memory streams; nothing to do
                    }
                }
            } catch (Exception ex3) {
                // Catches parse failures from Integer, Short and Byte parsing and anything else
                // thrown before the inner try. It shows the same message as the inner handler.
                Display display = Display.getDisplay(AppMidlet.instance);
                byte[] title = new byte[consts[15]];
                title[consts[0]] = (byte) consts[0];
                title[consts[8]] = (byte) consts[96];
                title[consts[7]] = (byte) consts[38];
                title[consts[11]] = (byte) consts[124];
                title[consts[13]] = (byte) consts[0];
                title[consts[5]] = (byte) consts[14];
                String alertTitle = StringCodec.bytesToString(title);
                byte[] message = new byte[consts[131]];
                message[consts[0]] = (byte) consts[0];
                message[consts[8]] = (byte) consts[35];
                message[consts[7]] = (byte) consts[0];
                message[consts[11]] = (byte) consts[132];
                message[consts[13]] = (byte) consts[0];
                message[consts[5]] = (byte) consts[37];
                message[consts[15]] = (byte) consts[0];
                message[consts[6]] = (byte) consts[76];
                message[consts[17]] = (byte) consts[38];
                message[consts[18]] = (byte) consts[124];
                message[consts[20]] = (byte) consts[0];
                message[consts[21]] = (byte) consts[14];
                message[consts[23]] = (byte) consts[0];
                message[consts[24]] = (byte) consts[37];
                message[consts[26]] = (byte) consts[0];
                message[consts[27]] = (byte) consts[50];
                message[consts[29]] = (byte) consts[38];
                message[consts[30]] = (byte) consts[108];
                message[consts[32]] = (byte) consts[0];
                message[consts[33]] = (byte) consts[133];
                message[consts[9]] = (byte) consts[0];
                message[consts[47]] = (byte) consts[37];
                message[consts[2]] = (byte) consts[0];
                message[consts[49]] = (byte) consts[120];
                message[consts[51]] = (byte) consts[0];
                message[consts[52]] = (byte) consts[48];
                message[consts[54]] = (byte) consts[0];
                message[consts[55]] = (byte) consts[101];
                message[consts[40]] = (byte) consts[0];
                message[consts[60]] = (byte) consts[37];
                message[consts[38]] = (byte) consts[0];
                message[consts[61]] = (byte) consts[1];
                message[consts[37]] = (byte) consts[0];
                message[consts[62]] = (byte) consts[88];
                message[consts[64]] = (byte) consts[0];
                message[consts[65]] = (byte) consts[133];
                message[consts[66]] = (byte) consts[0];
                message[consts[67]] = (byte) consts[37];
                message[consts[69]] = (byte) consts[0];
                message[consts[70]] = (byte) consts[50];
                message[consts[72]] = (byte) consts[0];
                message[consts[73]] = (byte) consts[114];
                message[consts[56]] = (byte) consts[0];
                message[consts[63]] = (byte) consts[46];
                message[consts[99]] = (byte) consts[0];
                message[consts[100]] = (byte) consts[37];
                message[consts[101]] = (byte) consts[0];
                message[consts[102]] = (byte) consts[76];
                message[consts[95]] = (byte) consts[38];
                message[consts[129]] = (byte) consts[121];
                message[consts[126]] = (byte) consts[0];
                message[consts[127]] = (byte) consts[14];
                message[consts[104]] = (byte) consts[0];
                message[consts[105]] = (byte) consts[37];
                message[consts[106]] = (byte) consts[0];
                message[consts[107]] = (byte) consts[10];
                message[consts[130]] = (byte) consts[0];
                message[consts[125]] = (byte) consts[36];
                message[consts[53]] = (byte) consts[0];
                message[consts[123]] = (byte) consts[14];
                message[consts[68]] = (byte) consts[0];
                message[consts[71]] = (byte) consts[37];
                message[consts[128]] = (byte) consts[8];
                message[consts[79]] = (byte) consts[30];
                message[consts[134]] = (byte) consts[38];
                message[consts[19]] = (byte) consts[39];
                message[consts[80]] = (byte) consts[0];
                message[consts[35]] = (byte) consts[25];
                message[consts[77]] = (byte) consts[0];
                message[consts[135]] = (byte) consts[62];
                display.setCurrent(new Alert(alertTitle, StringCodec.bytesToString(message), null, AlertType.ERROR));
                return;
            }
        }
        // Reached after a successful save or for any other command. In both cases the game canvas
        // replaces the form.
        Display.getDisplay(AppMidlet.instance).setCurrent(GameCanvas.instance);
        // The full-screen flag passed here is the table entry consts[8] != 0, not the fullscreen
        // setting just saved.
        GameCanvas.instance.setFullScreenMode(consts[8] != 0);
    }

    // Shows the level and limit fields only while mode 2 is selected.
    public final void itemStateChanged(final Item item) {
        // Only modeGroup changes matter here. Other items changing leaves the form as it is.
        if (item == this.modeGroup) {
            if (this.modeGroup.getSelectedIndex() == consts[7]) {
                // The identity check keeps the field from being inserted twice when the mode is
                // reselected while already showing it.
                if (this.get(consts[23]) != this.levelField) {
                    this.insert(consts[23], this.levelField);
                }
                // The limit field is checked and inserted after level, matching the constructor's
                // order, so its position is counted with level present.
                if (this.get(consts[24]) != this.limitField) {
                    this.insert(consts[24], this.limitField);
                    return;
                }
            } else {
                // The size test comes before get, so get is never asked for a position the form
                // does not reach. The limit slot is removed first so the level slot's position
                // stays the same.
                if (this.size() >= consts[26] && this.get(consts[24]) == this.limitField) {
                    this.delete(consts[24]);
                }
                // Level is removed only when it actually sits at its slot. Another item in that
                // position stays.
                if (this.size() >= consts[24] && this.get(consts[23]) == this.levelField) {
                    this.delete(consts[23]);
                }
            }
        }
    }

    /**
     * Fills the 136-entry table that every index, array length, option count, default and text
     * byte in this class is read from. Nothing else writes to the entries, so each read elsewhere
     * sees the value computed here.
     */
    private static void initConstants() {
        // Entries 0 through 135 are all assigned below, and the highest index read elsewhere is
        // consts[135], so the size covers every use.
        consts = new int[136];
        consts[0] = (0x25 ^ 0x14) << " ".length() & ~((0x29 ^ 0x18) << " ".length());
        consts[1] = (0x23 ^ 0x2a) << "   ".length();
        consts[2] = (49 + 90 - 58 + 126 ^ (0xa ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        consts[3] = -" ".length();
        consts[4] = (0xfa ^ 0x87) << "   ".length();
        consts[5] = 0xe6 ^ 0x9d ^ (0x42 ^ 0x7d) << " ".length();
        consts[6] = 0xbe ^ 0xb9;
        consts[7] = " ".length() << " ".length();
        consts[8] = " ".length();
        // Entries used as array lengths, like this one for the key, must not be negative, or new
        // byte[...] throws NegativeArraySizeException.
        consts[9] = (0xb4 ^ 0x9b ^ (0x3f ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        consts[10] = (0x8a ^ 0x9d) << (" ".length() << " ".length()) ^ (0x46 ^ 0x79);
        consts[11] = "   ".length();
        consts[12] = (0x8a ^ 0x87) << "   ".length();
        consts[13] = " ".length() << (" ".length() << " ".length());
        consts[14] = (0x62 ^ 0x69) << "   ".length() ^ (9 ^ 0x38);
        consts[15] = "   ".length() << " ".length();
        // Entries also used as positions must stay below the length of every array they index, or
        // the assignment throws ArrayIndexOutOfBoundsException.
        consts[16] = (13 + 46 - -21 + 53 ^ (0xc6 ^ 0x87) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        consts[17] = " ".length() << "   ".length();
        consts[18] = (0x79 ^ 0x20) << " ".length() ^ 155 + 10 - -21 + 1;
        consts[19] = 189 + 40 - 186 + 200 ^ (0xa ^ 0x53) << " ".length();
        consts[20] = (0xae ^ 0xab) << " ".length();
        consts[21] = (0x76 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ 97 + 151 - 171 + 78;
        consts[22] = 0x26 ^ 0x53;
        consts[23] = "   ".length() << (" ".length() << " ".length());
        consts[24] = 0xcc ^ 0xc1;
        consts[25] = (0x20 ^ 0x79 ^ (0x48 ^ 0x59) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        consts[26] = ((0xa0 ^ 0xab) << " ".length() ^ (0x76 ^ 0x67)) << " ".length();
        consts[27] = (9 ^ 0x54) << " ".length() ^ 84 + 24 - 54 + 127;
        consts[28] = 0xfc ^ 0x93;
        consts[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        consts[30] = 0xea ^ 0x9d ^ (0xa3 ^ 0x90) << " ".length();
        consts[31] = ((0x61 ^ 0x52) << " ".length() ^ 28 + 64 - 0 + 35) << (" ".length() << " ".length());
        consts[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0xe8 ^ 0xa1)) << " ".length();
        consts[33] = (0x44 ^ 0x2d) << " ".length() ^ 123 + 56 - 10 + 24;
        consts[34] = ((0x81 ^ 0xb2) << " ".length() ^ (0x2d ^ 0x70)) << " ".length();
        consts[35] = 0xd1 ^ 0x92;
        // Entries used as byte contents go through a (byte) cast at their use sites. Java keeps
        // only the low eight bits, so the byte is the entry's value modulo 256.
        consts[36] = -((0x87 ^ 0xc0) << " ".length() ^ (0x26 ^ 0x71) << " ".length());
        consts[37] = " ".length() << (123 + 153 - 197 + 88 ^ (0x63 ^ 0x32) << " ".length());
        consts[38] = (0x67 ^ 0x68) << " ".length();
        consts[39] = -((3 ^ 6) << " ".length() ^ (0xcd ^ 0x8e));
        consts[40] = (155 + 19 - 103 + 126 ^ (0x39 ^ 0x58) << " ".length()) << (" ".length() << " ".length());
        consts[41] = (0x63 ^ 0x44) << " ".length();
        consts[42] = -(0x93 ^ 0x8d);
        consts[43] = (0x26 ^ 0x11) << " ".length();
        consts[44] = 0xd0 ^ 0xb7;
        consts[45] = -(0x16 ^ 0x4d);
        consts[46] = (0xed ^ 0x82) << " ".length() ^ 97 + 107 - 143 + 118;
        consts[47] = 0x19 ^ 0xc;
        consts[48] = (0x3f ^ 0x36) << " ".length() ^ (0xdb ^ 0xa8);
        consts[49] = 0x8b ^ 0x9c;
        consts[50] = (0x9f ^ 0x90) << "   ".length();
        consts[51] = "   ".length() << "   ".length();
        consts[52] = 7 ^ 0x5c ^ (0xb2 ^ 0x93) << " ".length();
        consts[53] = (0x82 ^ 0x9f) << " ".length();
        consts[54] = ((0x58 ^ 0x79) << " ".length() ^ (0x77 ^ 0x38)) << " ".length();
        consts[55] = 0x29 ^ 0x32;
        consts[56] = ((0x38 ^ 0x3f) << "   ".length() ^ (0x97 ^ 0xba)) << " ".length();
        consts[57] = -(0xa ^ 0x3d ^ (0x43 ^ 0x20) & ~(0xca ^ 0xa9));
        consts[58] = -(0x37 ^ 0x64);
        consts[59] = -(0x1f ^ 0x32);
        consts[60] = 0x24 ^ 0x39
                ^ (0x71 ^ 0x74) << (" ".length() << " ".length()) & ~((0x62 ^ 0x67) << (" ".length() << " ".length()));
        consts[61] = (0xd9 ^ 0x96) << " ".length() ^ 91 + 82 - 143 + 99;
        consts[62] = 0x63 ^ 0x42;
        consts[63] = 0x1b ^ 0x6a ^ (0x41 ^ 0x6c) << " ".length();
        consts[64] = (135 + 72 - 113 + 91 ^ (0x8e ^ 0x9b) << "   ".length()) << " ".length();
        consts[65] = (0x24 ^ 0x33) << "   ".length() ^ 89 + 111 - 57 + 12;
        consts[66] = (0x19 ^ 0x10) << (" ".length() << " ".length());
        consts[67] = 52 + 107 - 106 + 88 ^ (0x4e ^ 0x5b) << "   ".length();
        consts[68] = ((0x13 ^ 0x16) << (" ".length() << " ".length()) ^ (0x82 ^ 0x99))
                << (" ".length() << " ".length());
        consts[69] = (0x41 ^ 0x52) << " ".length();
        consts[70] = (0x2c ^ 0x25) << "   ".length() ^ (0xea ^ 0x85);
        consts[71] = 0x30 ^ 0xd;
        consts[72] = (0x44 ^ 0x41) << "   ".length();
        consts[73] = 0xb2 ^ 0x9b;
        consts[74] = (0x4c ^ 0x7b ^ (0x33 ^ 0x22) << " ".length()) << (" ".length() << " ".length());
        consts[75] = -(7 ^ 8);
        consts[76] = (0xe ^ 0x31 ^ (0xa3 ^ 0xaa) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        consts[77] = ((0x6c ^ 0x7f) << "   ".length() ^ 119 + 87 - 128 + 59) << (" ".length() << " ".length());
        consts[78] = (0x60 ^ 0x4b) << " ".length();
        consts[79] = (0x76 ^ 0x65) << " ".length() ^ (0x84 ^ 0x9d);
        consts[80] = (167 + 116 - 218 + 164 ^ (0x36 ^ 7) << (" ".length() << " ".length())) << " ".length();
        consts[81] = -(72 + 165 - 55 + 19 ^ (0x83 ^ 0x90) << "   ".length());
        consts[82] = (0x42 ^ 0x4f) << " ".length() ^ (0xc6 ^ 0x9b);
        consts[83] = -(0xc4 ^ 0xb9 ^ (0x66 ^ 0x49) << " ".length());
        consts[84] = (185 + 50 - 126 + 88 ^ "   ".length() << ("   ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        consts[85] = -(7 ^ 1);
        consts[86] = (0x17 ^ 0x1c) << "   ".length();
        consts[87] = -((0x28 ^ 0x55) << " ".length() ^ (0x4a ^ 0x1f) << " ".length());
        consts[88] = -(0x16 ^ 0x41 ^ (0x58 ^ 0x7d) << " ".length());
        consts[89] = -((0xb7 ^ 0x84) << " ".length() ^ (0xf ^ 0x3a) << " ".length());
        consts[90] = -(0x2a ^ 0x49 ^ (0x6d ^ 0x7e) << (" ".length() << " ".length()));
        consts[91] = -(0x80 ^ 0x99);
        consts[92] = (0x8b ^ 0x84) << "   ".length() ^ (0xac ^ 0x99);
        consts[93] = 0x2d ^ 0x66;
        consts[94] = -(0x73 ^ 0x40);
        consts[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        consts[96] = (0x65 ^ 0x76) << (" ".length() << " ".length());
        consts[97] = -(0x5d ^ 0x42);
        consts[98] = (0x53 ^ 0x44) << (" ".length() << " ".length())
                & ~((0xb9 ^ 0xae) << (" ".length() << " ".length())) ^ (0x27 ^ 0x56);
        consts[99] = ((0x1f ^ 0x3e) << (" ".length() << " ".length()) ^ 47 + 132 - 127 + 91)
                << (" ".length() << " ".length());
        consts[100] = 0xbf ^ 0x92;
        consts[101] = ((0x56 ^ 0x67) << " ".length() ^ (0x26 ^ 0x53)) << " ".length();
        consts[102] = 0x55 ^ 0x7a;
        consts[103] = -(0x75 ^ 0x50);
        consts[104] = ((0xaf ^ 0x80) << (" ".length() << " ".length()) ^ 35 + 58 - 63 + 147)
                << (" ".length() << " ".length());
        consts[105] = (0x37 ^ 0x26) << " ".length() ^ (0xc ^ 0x1b);
        consts[106] = (9 ^ 0x2e ^ (0x70 ^ 0x7f) << (" ".length() << " ".length())) << " ".length();
        consts[107] = 0x8a ^ 0xbd;
        consts[108] = -((0x55 ^ 0x5c) << "   ".length() ^ (0xbb ^ 0xae));
        consts[109] = -(0x79 ^ 0x74 ^ " ".length() << (" ".length() << " ".length()));
        consts[110] = -(37 + 97 - 67 + 62 ^ (0x69 ^ 0x7e) << "   ".length());
        consts[111] = -((0x76 ^ 0x53) << (" ".length() << " ".length()) ^ 47 + 60 - 33 + 69);
        consts[112] = -((0x23 ^ 0x24) << "   ".length() ^ (0xe8 ^ 0xc5));
        consts[113] = -((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 17 + 118 - 51 + 93);
        consts[114] = 82 + 228 - 215 + 140 ^ (0x2c ^ 0x6b) << " ".length();
        consts[115] = -(0xa8 ^ 0xbc);
        consts[116] = -(0xb2 ^ 0x83);
        consts[117] = (0x79 ^ 0x48) << " ".length();
        consts[118] = 0x11 ^ 0x62;
        consts[119] = -(0x3f ^ 0x38);
        consts[120] = (0x45 ^ 0x7c) << " ".length();
        consts[121] = -(0x45 ^ 0x1a);
        consts[122] = 0xd5 ^ 0xb8 ^ (0x7d ^ 0x62) << " ".length();
        consts[123] = (0xa8 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xf6 ^ 0x81);
        consts[124] = -(0x18 ^ 0x33 ^ " ".length() << " ".length());
        consts[125] = 0x56 ^ 0x6f;
        consts[126] = (0x8b ^ 0xc6 ^ (0x94 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
        consts[127] = (0xc0 ^ 0x97) << " ".length() ^ 59 + 142 - 122 + 78;
        consts[128] = (0xd8 ^ 0xbb ^ (0xa ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        consts[129] = 0x72 ^ 0x43;
        consts[130] = ((0x68 ^ 0xb) << " ".length() ^ 64 + 62 - 9 + 76) << "   ".length();
        consts[131] = (0x40 ^ 0x63) << " ".length();
        consts[132] = -(0xbe ^ 0xb3);
        consts[133] = 0xe1 ^ 0xc0 ^ (0x45 ^ 0x4e) << "   ".length();
        consts[134] = " ".length() << ("   ".length() << " ".length());
        consts[135] = 0x74 ^ 0x31;
    }

    /**
     * Resets every static to its Java default and drops the form and the table. After this, any
     * method that reads consts throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        enabled = false;
        name = null;
        depth = 0;
        rows = 0;
        maxItems = 0;
        minItems = 0;
        margin = 0;
        viewWidth = 0;
        viewHeight = 0;
        scale = 0;
        mode = 0;
        level = 0;
        limit = 0;
        quality = 0;
        speed = 0;
        volume = 0;
        vibrate = false;
        brightness = 0;
        invert = false;
        sound = false;
        fullscreen = false;
        // With instance null, getInstance returns null until loadSettings builds a new form.
        instance = null;
        // Dropping the table also means commandAction or itemStateChanged on a form kept from
        // before would throw at their first table read.
        consts = null;
    }
}
