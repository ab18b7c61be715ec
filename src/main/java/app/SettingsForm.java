/*
 * Keeps game settings in public static fields, restores them from a record store entry and edits
 * them in a MIDP form. Class initialisation fills an integer table and sets defaults from it;
 * load() reads the record in a fixed field order, deletes it if reading throws, and builds the one
 * form, whose items start from the statics. While the form is open, itemStateChanged adds or
 * removes the volume and seed fields as difficulty changes. The save command checks the items,
 * updates the statics, writes them in load's order and returns to GameCanvas. All texts and the
 * record name come from the table, so clears() must be followed by cinitclone().
 */
package app;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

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

/**
 * One object is the settings screen, its own command listener and its own item listener; the
 * constructor wires both listeners to itself. The public statics hold the live settings: load
 * fills them from storage, commandAction fills them from the form, and the constructor copies them
 * into the items when the form is built.
 */
public final class SettingsForm extends Form implements CommandListener,
                                 ItemStateListener
{
    /**
     * Written as the boolean right after maxScore in the record. On save it comes from the
     * selection in soundChoice, and the constructor turns it back into that group's selection. The
     * same selection also decides whether score and maxScore are taken from the form at all.
     */
    public static boolean alternateMode;
    /**
     * Filled from labelField and trimmed on save. It is the first value in the record and is
     * written with writeUTF, which puts a two-byte length before the text and throws
     * UTFDataFormatException if the encoded text is longer than 65535 bytes. That exception
     * reaches the save catch, which shows an error alert.
     */
    public static String label;
    /**
     * On save it is checked with Settings.isValid, and a refused value is put back to the one held
     * before the form was read. A zero that passes the check is replaced by table entry 3 before
     * the record is written.
     */
    public static int startValue;
    /**
     * endValue, maxValue and minValue are each parsed from their own text field with
     * Integer.parseInt and stored without any range check in this class. Text that is not a whole
     * number sends the save to the outer catch.
     */
    public static int endValue;
    public static int maxValue;
    public static int minValue;
    /**
     * Parsed from levelField with Integer.parseInt, with no further check here. The field's
     * maximum size, a table entry, limits how many characters the user can type.
     */
    public static int level;
    /**
     * Only replaced on save when the value derived from soundChoice is nonzero, and then only if
     * it lies from zero up to table entry 49 inclusive. After a successful save it is passed with
     * maxScore to CommandDispatcher.computeDay.
     */
    public static int score;
    /**
     * Follows the same rule as score, except that its upper bound is table entry 123. Both values
     * are assigned together, and only after both range checks have passed.
     */
    public static int maxScore;
    /**
     * Short.parseShort accepts only -32768 to 32767, so text such as 40000 throws
     * NumberFormatException and the save stops in the outer catch. After parsing, a speed that
     * both Settings.isValid and Settings.isAllowed reject falls back to table entry 3.
     */
    public static short speed;
    /**
     * Holds the selected index of difficultyChoice. At construction it decides whether volumeField
     * and seedField are inserted into the form. While the form is open, itemStateChanged keeps
     * those two fields in step with the user's choice.
     */
    public static byte difficulty;
    /**
     * Byte.parseByte limits it to -128..127, so text such as 200 throws NumberFormatException. It
     * is parsed even when volumeField is not on the form; the text given to the field at
     * construction is then read back.
     */
    public static byte volume;
    /**
     * Parsed from seedField with Integer.parseInt on every save, whether or not seedField is on
     * the form at that moment. It is written as the int that follows shapeIndex in the record.
     */
    public static int seed;
    /**
     * colorIndex, shapeIndex and styleIndex are selected indices stored as bytes. The constructor
     * passes each one to setSelectedIndex, which throws IndexOutOfBoundsException for an index
     * outside the group's elements. A stored value that does not fit therefore stops the form from
     * being built.
     */
    public static byte colorIndex;
    public static byte shapeIndex;
    public static byte styleIndex;
    /**
     * Mirrors the element at table index 0 of optionsChoice. When it comes out true on save,
     * CommandDispatcher.current.enabled is assigned from table entry 0. When it is false, that
     * flag is left as it was.
     */
    public static boolean soundOn;
    /**
     * Parsed as a byte, so only -128..127 reach it. After parsing it is capped at table entry 15;
     * smaller values, negatives included, pass unchanged.
     */
    public static byte rows;
    /**
     * optionOne, optionTwo and optionThree mirror the flagsChoice elements at table indices 0, 8
     * and 7, in that order. cinitclone gives defaults to the first two only. optionThree keeps
     * Java's initial false until load reads a value for it.
     */
    public static boolean optionOne;
    public static boolean optionTwo;
    public static boolean optionThree;

    /**
     * Every item is created once in the constructor and never replaced. Seventeen items are
     * appended in a fixed order, so their positions run from 0 to 16. volumeField and seedField
     * are only inserted at, or removed from, positions taken from the table, and those positions
     * assume that order.
     */
    private final TextField levelField;
    private final TextField scoreField;
    private final TextField maxScoreField;
    private final TextField speedField;
    private final TextField volumeField;
    private final TextField seedField;
    /**
     * Its selected index feeds both alternateMode and the test that decides whether the score
     * fields are read on save.
     */
    private final ChoiceGroup soundChoice;
    private final ChoiceGroup difficultyChoice;
    private final ChoiceGroup colorChoice;
    private final ChoiceGroup shapeChoice;
    private final ChoiceGroup styleChoice;
    /**
     * The element at table index 0 of this group supplies soundOn.
     */
    private final ChoiceGroup optionsChoice;
    /**
     * Three of its elements map to optionOne, optionTwo and optionThree, and each is read with
     * isSelected on save.
     */
    private final ChoiceGroup flagsChoice;
    private final TextField rowsField;
    /**
     * Its text is trimmed on save before it is stored in label.
     */
    private final TextField labelField;
    private final TextField startField;
    private final TextField endField;
    private final TextField maxField;
    private final TextField minField;
    /**
     * Kept so commandAction can compare the incoming command by identity. The second command added
     * in the constructor is not stored, so any command other than this one simply leaves the form.
     */
    private final Command saveCommand;

    /**
     * Set only at the end of load(). It is null before load runs and again after clears().
     */
    private static SettingsForm instance;

    /**
     * Read by every method in this class, including the list of strings built in the constructor
     * and in commandAction. It is null until initConstants runs and again after clears().
     */
    private static int[] constants;

    static
    {
        // Called before cinitclone, so it runs while every static field still holds its Java
        // initial value.
        Static.regClass(71);
        // Because the defaults are set in a method rather than in field initialisers, calling
        // cinitclone again after clears restores both the table and the defaults.
        cinitclone();
    }

    /**
     * Rebuilds the table and then assigns each default from it; booleans become true when their
     * entry is nonzero. label is set to an empty string and optionThree is not assigned here.
     * Public, so it can be called again after clears() has nulled everything.
     */
    public static void cinitclone()
    {
        // This must come first: every assignment below reads the table, and after clears() the
        // table is null.
        initConstants();
        alternateMode = constants[0] != 0;
        label = "";
        startValue = constants[1];
        endValue = constants[2];
        // maxValue, minValue, score, maxScore and speed all take table entry 3 as their default.
        // difficulty, shapeIndex, styleIndex and rows all take entry 0, and alternateMode, soundOn
        // and optionOne test that same entry.
        maxValue = constants[3];
        minValue = constants[3];
        level = constants[4];
        score = constants[3];
        maxScore = constants[3];
        speed = (short) constants[3];
        difficulty = (byte) constants[0];
        volume = (byte) constants[5];
        seed = constants[6];
        colorIndex = (byte) constants[7];
        shapeIndex = (byte) constants[0];
        styleIndex = (byte) constants[0];
        soundOn = constants[0] != 0;
        rows = (byte) constants[0];
        optionOne = constants[0] != 0;
        // optionTwo is the only default that tests entry 8 rather than entry 0.
        optionTwo = constants[8] != 0;
    }

    /**
     * Replaces the defaults with the stored settings and then builds the single form, which starts
     * from those values. cinitclone must already have run, because both the record name and the
     * form read the table. Each call creates a new form instance.
     */
    public static void load()
    {
        // The record name is rebuilt from the table on each use. The same slot assignments are
        // repeated before the delete below and before the save in commandAction, so all three
        // calls use the same key.
        byte[] bytes = new byte[constants[9]];
        bytes[constants[0]] = (byte)constants[0];
        bytes[constants[8]] = (byte)constants[10];
        bytes[constants[7]] = (byte)constants[0];
        bytes[constants[11]] = (byte)constants[12];
        bytes[constants[13]] = (byte)constants[0];
        bytes[constants[5]] = (byte)constants[14];
        bytes[constants[15]] = (byte)constants[0];
        bytes[constants[6]] = (byte)constants[16];
        bytes[constants[17]] = (byte)constants[0];
        bytes[constants[18]] = (byte)constants[19];
        bytes[constants[20]] = (byte)constants[0];
        bytes[constants[21]] = (byte)constants[22];
        bytes[constants[23]] = (byte)constants[0];
        bytes[constants[24]] = (byte)constants[25];
        bytes[constants[26]] = (byte)constants[0];
        bytes[constants[27]] = (byte)constants[28];
        bytes[constants[29]] = (byte)constants[0];
        bytes[constants[30]] = (byte)constants[31];
        bytes[constants[32]] = (byte)constants[0];
        bytes[constants[33]] = (byte)constants[34];
        // RecordStoreSync.loadRecord takes the record name built above. A null result means there
        // is nothing to read, and the defaults set by cinitclone stay in place.
        byte[] data = RecordStoreSync.loadRecord(StringCipher.packBytesToString(bytes));
        // When no record is found, the read step is skipped but the form is still built below.
        if (notNull(data))
        {
            // The reads below must follow exactly the order that commandAction writes in. Each
            // DataInputStream read takes a fixed number of bytes, except readUTF, which first
            // reads a two-byte length.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try
            {
                try
                {
                    // Example: a record saved with the label "ab" holds 4 bytes for the label, 28
                    // for the seven ints, then 1, 2, 4, 4, 1, 1, 1 and 3 bytes. That is 49 bytes
                    // in all.
                    SettingsForm.label = dataInputStream.readUTF();
                    startValue = dataInputStream.readInt();
                    endValue = dataInputStream.readInt();
                    maxValue = dataInputStream.readInt();
                    minValue = dataInputStream.readInt();
                    level = dataInputStream.readInt();
                    score = dataInputStream.readInt();
                    maxScore = dataInputStream.readInt();
                    // From this point the values are smaller types. Their sizes must match the
                    // write calls exactly, or every later value is read from the wrong offset.
                    alternateMode = dataInputStream.readBoolean();
                    speed = dataInputStream.readShort();
                    colorIndex = dataInputStream.readByte();
                    difficulty = dataInputStream.readByte();
                    volume = dataInputStream.readByte();
                    shapeIndex = dataInputStream.readByte();
                    // Example: if a 40-byte record with the label "ab" reaches this read, only one
                    // byte is left. readInt then throws EOFException, and control moves to the
                    // delete below.
                    seed = dataInputStream.readInt();
                    styleIndex = dataInputStream.readByte();
                    soundOn = dataInputStream.readBoolean();
                    rows = dataInputStream.readByte();
                    optionOne = dataInputStream.readBoolean();
                    optionTwo = dataInputStream.readBoolean();
                    optionThree = dataInputStream.readBoolean();
                }
                catch (Exception e)
                {
                    // Unreadable record: drop it
                    byte[] bytes2 = new byte[constants[9]];
                    // When a read throws, the fields already read keep their stored values and the
                    // rest keep their defaults. The form built afterwards shows that mixture. The
                    // key is rebuilt here because the earlier array is local to the outer code
                    // path.
                    bytes2[constants[0]] = (byte)constants[0];
                    bytes2[constants[8]] = (byte)constants[10];
                    bytes2[constants[7]] = (byte)constants[0];
                    bytes2[constants[11]] = (byte)constants[12];
                    bytes2[constants[13]] = (byte)constants[0];
                    bytes2[constants[5]] = (byte)constants[14];
                    bytes2[constants[15]] = (byte)constants[0];
                    bytes2[constants[6]] = (byte)constants[16];
                    bytes2[constants[17]] = (byte)constants[0];
                    bytes2[constants[18]] = (byte)constants[19];
                    bytes2[constants[20]] = (byte)constants[0];
                    bytes2[constants[21]] = (byte)constants[22];
                    bytes2[constants[23]] = (byte)constants[0];
                    bytes2[constants[24]] = (byte)constants[25];
                    bytes2[constants[26]] = (byte)constants[0];
                    bytes2[constants[27]] = (byte)constants[28];
                    bytes2[constants[29]] = (byte)constants[0];
                    bytes2[constants[30]] = (byte)constants[31];
                    bytes2[constants[32]] = (byte)constants[0];
                    bytes2[constants[33]] = (byte)constants[34];
                    // After this delete, the next load finds no record until a save writes a new
                    // one.
                    RecordStoreSync.deleteRecord(StringCipher.packBytesToString(bytes2));
                }
            }
            finally
            {
                try
                {
                    // Runs whether the reads succeeded or not. Closing a ByteArrayInputStream has
                    // no effect, and any IOException from close is ignored.
                    dataInputStream.close();
                    byteArrayInputStream.close();
                }
                catch (IOException e) {}
            }
        }
        // Built last so its items show the values just read. A second call to load builds a new
        // form, and getInstance then returns that one.
        instance = new SettingsForm();
    }

    /**
     * Returns null until load() has run, and again after clears().
     */
    public static SettingsForm getInstance()
    {
        return instance;
    }

    /**
     * Static because its result is used inside the super(...) call, where no instance member may
     * be used yet. The array it returns becomes the form title.
     */
    private static byte[] titleBytes()
    {
        // The array length and every slot come from the table. Any slot that is not written keeps
        // Java's initial zero.
        byte[] bytes = new byte[constants[26]];
        bytes[constants[0]] = (byte)constants[0];
        bytes[constants[8]] = (byte)constants[35];
        bytes[constants[7]] = (byte)constants[0];
        bytes[constants[11]] = (byte)constants[36];
        bytes[constants[13]] = (byte)constants[0];
        bytes[constants[5]] = (byte)constants[14];
        bytes[constants[15]] = (byte)constants[0];
        bytes[constants[6]] = (byte)constants[37];
        bytes[constants[17]] = (byte)constants[8];
        bytes[constants[18]] = (byte)constants[30];
        bytes[constants[20]] = (byte)constants[38];
        bytes[constants[21]] = (byte)constants[39];
        bytes[constants[23]] = (byte)constants[0];
        bytes[constants[24]] = (byte)constants[25];
        return bytes;
    }

    /**
     * Private, so the only instance is the one load() creates. Items are created in a fixed order;
     * the appended ones get positions 0 to 16 in the order they are appended, and the listeners
     * are attached only after every item exists.
     */
    private SettingsForm()
    {
        // The title must be known when Form's own constructor runs, which is why it comes from a
        // static helper.
        super(StringCipher.packBytesToString(titleBytes()));
        {
            // Each block here follows the same steps. It allocates a byte array whose length is a
            // table entry, writes table entries into slots that other entries name, and passes the
            // array to StringCipher.packBytesToString. This block makes the volume field's label.
            byte[] bytes = new byte[constants[40]];
            bytes[constants[0]] = (byte)constants[0];
            bytes[constants[8]] = (byte)constants[41];
            bytes[constants[7]] = (byte)constants[0];
            bytes[constants[11]] = (byte)constants[42];
            bytes[constants[13]] = (byte)constants[0];
            bytes[constants[5]] = (byte)constants[43];
            bytes[constants[15]] = (byte)constants[0];
            bytes[constants[6]] = (byte)constants[44];
            bytes[constants[17]] = (byte)constants[0];
            bytes[constants[18]] = (byte)constants[37];
            bytes[constants[20]] = (byte)constants[0];
            bytes[constants[21]] = (byte)constants[10];
            bytes[constants[23]] = (byte)constants[38];
            bytes[constants[24]] = (byte)constants[45];
            bytes[constants[26]] = (byte)constants[0];
            bytes[constants[27]] = (byte)constants[16];
            bytes[constants[29]] = (byte)constants[0];
            bytes[constants[30]] = (byte)constants[37];
            bytes[constants[32]] = (byte)constants[0];
            bytes[constants[33]] = (byte)constants[46];
            bytes[constants[9]] = (byte)constants[0];
            bytes[constants[47]] = (byte)constants[48];
            bytes[constants[2]] = (byte)constants[0];
            bytes[constants[49]] = (byte)constants[50];
            bytes[constants[51]] = (byte)constants[0];
            bytes[constants[52]] = (byte)constants[53];
            bytes[constants[54]] = (byte)constants[0];
            bytes[constants[55]] = (byte)constants[37];
            // The four arguments are the label, the initial text, the maximum size and the input
            // constraints. TextField throws IllegalArgumentException if the initial text is longer
            // than the maximum size or does not fit the constraints. This field is not appended
            // here.
            volumeField = new TextField(StringCipher.packBytesToString(bytes), String.valueOf(volume), constants[7], constants[7]);
        }
        {
            // This block builds the seed field's label with the same steps as the block above.
            byte[] bytes2 = new byte[constants[56]];
            bytes2[constants[0]] = (byte)constants[0];
            bytes2[constants[8]] = (byte)constants[35];
            bytes2[constants[7]] = (byte)constants[0];
            bytes2[constants[11]] = (byte)constants[12];
            bytes2[constants[13]] = (byte)constants[38];
            bytes2[constants[5]] = (byte)constants[57];
            bytes2[constants[15]] = (byte)constants[0];
            bytes2[constants[6]] = (byte)constants[37];
            bytes2[constants[17]] = (byte)constants[8];
            bytes2[constants[18]] = (byte)constants[30];
            bytes2[constants[20]] = (byte)constants[38];
            bytes2[constants[21]] = (byte)constants[58];
            bytes2[constants[23]] = (byte)constants[0];
            bytes2[constants[24]] = (byte)constants[16];
            bytes2[constants[26]] = (byte)constants[0];
            bytes2[constants[27]] = (byte)constants[37];
            bytes2[constants[29]] = (byte)constants[8];
            bytes2[constants[30]] = (byte)constants[30];
            bytes2[constants[32]] = (byte)constants[38];
            bytes2[constants[33]] = (byte)constants[59];
            bytes2[constants[9]] = (byte)constants[0];
            bytes2[constants[47]] = (byte)constants[37];
            bytes2[constants[2]] = (byte)constants[8];
            bytes2[constants[49]] = (byte)constants[30];
            bytes2[constants[51]] = (byte)constants[0];
            bytes2[constants[52]] = (byte)constants[48];
            bytes2[constants[54]] = (byte)constants[0];
            bytes2[constants[55]] = (byte)constants[43];
            bytes2[constants[40]] = (byte)constants[0];
            bytes2[constants[60]] = (byte)constants[44];
            bytes2[constants[38]] = (byte)constants[0];
            bytes2[constants[61]] = (byte)constants[37];
            bytes2[constants[37]] = (byte)constants[0];
            bytes2[constants[62]] = (byte)constants[63];
            bytes2[constants[64]] = (byte)constants[0];
            bytes2[constants[65]] = (byte)constants[37];
            bytes2[constants[66]] = (byte)constants[0];
            bytes2[constants[67]] = (byte)constants[68];
            bytes2[constants[69]] = (byte)constants[0];
            bytes2[constants[70]] = (byte)constants[71];
            bytes2[constants[72]] = (byte)constants[0];
            bytes2[constants[73]] = (byte)constants[37];
            // Like volumeField, it is kept aside and only placed on the form by insert, depending
            // on difficulty.
            seedField = new TextField(StringCipher.packBytesToString(bytes2), String.valueOf(seed), constants[7], constants[7]);
        }
        {
            // This block builds the title of the first choice group, the one that ends up as
            // position 0.
            byte[] bytes3 = new byte[constants[54]];
            bytes3[constants[0]] = (byte)constants[0];
            bytes3[constants[8]] = (byte)constants[74];
            bytes3[constants[7]] = (byte)constants[38];
            bytes3[constants[11]] = (byte)constants[75];
            bytes3[constants[13]] = (byte)constants[0];
            bytes3[constants[5]] = (byte)constants[37];
            bytes3[constants[15]] = (byte)constants[8];
            bytes3[constants[6]] = (byte)constants[30];
            bytes3[constants[17]] = (byte)constants[0];
            bytes3[constants[18]] = (byte)constants[14];
            bytes3[constants[20]] = (byte)constants[0];
            bytes3[constants[21]] = (byte)constants[37];
            bytes3[constants[23]] = (byte)constants[0];
            bytes3[constants[24]] = (byte)constants[76];
            bytes3[constants[26]] = (byte)constants[0];
            bytes3[constants[27]] = (byte)constants[36];
            bytes3[constants[29]] = (byte)constants[0];
            bytes3[constants[30]] = (byte)constants[46];
            bytes3[constants[32]] = (byte)constants[0];
            bytes3[constants[33]] = (byte)constants[37];
            bytes3[constants[9]] = (byte)constants[0];
            bytes3[constants[47]] = (byte)constants[77];
            bytes3[constants[2]] = (byte)constants[0];
            bytes3[constants[49]] = (byte)constants[78];
            bytes3[constants[51]] = (byte)constants[0];
            bytes3[constants[52]] = (byte)constants[79];
            String string = StringCipher.packBytesToString(bytes3);
            // The choice type comes from the table. commandAction later reads this group with
            // getSelectedIndex.
            int n = constants[8];
            // The element array's length and the index each element goes to are table entries.
            // Each element's text is built in its own short block.
            String[] array = new String[constants[7]];
            int n2 = constants[0];
            byte[] bytes4 = new byte[constants[15]];
            bytes4[constants[0]] = (byte)constants[0];
            bytes4[constants[8]] = (byte)constants[80];
            bytes4[constants[7]] = (byte)constants[38];
            bytes4[constants[11]] = (byte)constants[58];
            bytes4[constants[13]] = (byte)constants[0];
            bytes4[constants[5]] = (byte)constants[25];
            array[n2] = StringCipher.packBytesToString(bytes4);
            int n3 = constants[8];
            byte[] bytes5 = new byte[constants[15]];
            bytes5[constants[0]] = (byte)constants[0];
            bytes5[constants[8]] = (byte)constants[74];
            bytes5[constants[7]] = (byte)constants[38];
            bytes5[constants[11]] = (byte)constants[81];
            bytes5[constants[13]] = (byte)constants[0];
            bytes5[constants[5]] = (byte)constants[25];
            array[n3] = StringCipher.packBytesToString(bytes5);
            // null is passed for the images, so the elements are shown as text only.
            soundChoice = new ChoiceGroup(string, n, array, null);
            // This is the first append, so this group sits at position 0 of the form.
            append(soundChoice);
        }
        {
            // This block builds the label for the score field.
            byte[] bytes6 = new byte[constants[54]];
            bytes6[constants[0]] = (byte)constants[0];
            bytes6[constants[8]] = (byte)constants[82];
            bytes6[constants[7]] = (byte)constants[0];
            bytes6[constants[11]] = (byte)constants[14];
            bytes6[constants[13]] = (byte)constants[38];
            bytes6[constants[5]] = (byte)constants[83];
            bytes6[constants[15]] = (byte)constants[0];
            bytes6[constants[6]] = (byte)constants[37];
            bytes6[constants[17]] = (byte)constants[0];
            bytes6[constants[18]] = (byte)constants[19];
            bytes6[constants[20]] = (byte)constants[0];
            bytes6[constants[21]] = (byte)constants[22];
            bytes6[constants[23]] = (byte)constants[0];
            bytes6[constants[24]] = (byte)constants[25];
            bytes6[constants[26]] = (byte)constants[0];
            bytes6[constants[27]] = (byte)constants[28];
            bytes6[constants[29]] = (byte)constants[0];
            bytes6[constants[30]] = (byte)constants[37];
            bytes6[constants[32]] = (byte)constants[0];
            bytes6[constants[33]] = (byte)constants[77];
            bytes6[constants[9]] = (byte)constants[0];
            bytes6[constants[47]] = (byte)constants[78];
            bytes6[constants[2]] = (byte)constants[0];
            bytes6[constants[49]] = (byte)constants[53];
            bytes6[constants[51]] = (byte)constants[0];
            bytes6[constants[52]] = (byte)constants[37];
            // The current score, printed in decimal, is the starting text; a score of 250, for
            // example, shows as "250".
            scoreField = new TextField(StringCipher.packBytesToString(bytes6), String.valueOf(score), constants[7], constants[7]);
            // This is the second item and sits at position 1. On save its text is only read when
            // the soundChoice test allows it.
            append(scoreField);
        }
        {
            // This block builds the label for the maximum score field.
            byte[] bytes7 = new byte[constants[40]];
            bytes7[constants[0]] = (byte)constants[0];
            bytes7[constants[8]] = (byte)constants[84];
            bytes7[constants[7]] = (byte)constants[0];
            bytes7[constants[11]] = (byte)constants[12];
            bytes7[constants[13]] = (byte)constants[0];
            bytes7[constants[5]] = (byte)constants[85];
            bytes7[constants[15]] = (byte)constants[0];
            bytes7[constants[6]] = (byte)constants[25];
            bytes7[constants[17]] = (byte)constants[0];
            bytes7[constants[18]] = (byte)constants[37];
            bytes7[constants[20]] = (byte)constants[0];
            bytes7[constants[21]] = (byte)constants[19];
            bytes7[constants[23]] = (byte)constants[0];
            bytes7[constants[24]] = (byte)constants[22];
            bytes7[constants[26]] = (byte)constants[0];
            bytes7[constants[27]] = (byte)constants[25];
            bytes7[constants[29]] = (byte)constants[0];
            bytes7[constants[30]] = (byte)constants[28];
            bytes7[constants[32]] = (byte)constants[0];
            bytes7[constants[33]] = (byte)constants[37];
            bytes7[constants[9]] = (byte)constants[0];
            bytes7[constants[47]] = (byte)constants[77];
            bytes7[constants[2]] = (byte)constants[0];
            bytes7[constants[49]] = (byte)constants[78];
            bytes7[constants[51]] = (byte)constants[0];
            bytes7[constants[52]] = (byte)constants[53];
            bytes7[constants[54]] = (byte)constants[0];
            bytes7[constants[55]] = (byte)constants[37];
            // It starts from maxScore. On save it goes through the same conditional path as
            // scoreField, but with a different upper bound.
            maxScoreField = new TextField(StringCipher.packBytesToString(bytes7), String.valueOf(maxScore), constants[7], constants[7]);
            append(maxScoreField);
        }
        {
            // This block builds the label for the level field.
            byte[] bytes8 = new byte[constants[64]];
            bytes8[constants[0]] = (byte)constants[0];
            bytes8[constants[8]] = (byte)constants[86];
            bytes8[constants[7]] = (byte)constants[0];
            bytes8[constants[11]] = (byte)constants[22];
            bytes8[constants[13]] = (byte)constants[0];
            bytes8[constants[5]] = (byte)constants[37];
            bytes8[constants[15]] = (byte)constants[0];
            bytes8[constants[6]] = (byte)constants[10];
            bytes8[constants[17]] = (byte)constants[8];
            bytes8[constants[18]] = (byte)constants[87];
            bytes8[constants[20]] = (byte)constants[38];
            bytes8[constants[21]] = (byte)constants[88];
            bytes8[constants[23]] = (byte)constants[0];
            bytes8[constants[24]] = (byte)constants[10];
            bytes8[constants[26]] = (byte)constants[0];
            bytes8[constants[27]] = (byte)constants[37];
            bytes8[constants[29]] = (byte)constants[0];
            bytes8[constants[30]] = (byte)constants[76];
            bytes8[constants[32]] = (byte)constants[0];
            bytes8[constants[33]] = (byte)constants[89];
            bytes8[constants[9]] = (byte)constants[0];
            bytes8[constants[47]] = (byte)constants[14];
            bytes8[constants[2]] = (byte)constants[0];
            bytes8[constants[49]] = (byte)constants[37];
            bytes8[constants[51]] = (byte)constants[8];
            bytes8[constants[52]] = (byte)constants[30];
            bytes8[constants[54]] = (byte)constants[0];
            bytes8[constants[55]] = (byte)constants[36];
            bytes8[constants[40]] = (byte)constants[0];
            bytes8[constants[60]] = (byte)constants[14];
            bytes8[constants[38]] = (byte)constants[0];
            bytes8[constants[61]] = (byte)constants[53];
            bytes8[constants[37]] = (byte)constants[0];
            bytes8[constants[62]] = (byte)constants[37];
            // Its maximum size comes from a different table entry than the score fields use.
            levelField = new TextField(StringCipher.packBytesToString(bytes8), String.valueOf(level), constants[20], constants[7]);
            append(levelField);
        }
        {
            // This block builds the label for the text field that holds the label setting.
            byte[] bytes9 = new byte[constants[51]];
            bytes9[constants[0]] = (byte)constants[8];
            bytes9[constants[8]] = (byte)constants[29];
            bytes9[constants[7]] = (byte)constants[38];
            bytes9[constants[11]] = (byte)constants[90];
            bytes9[constants[13]] = (byte)constants[0];
            bytes9[constants[5]] = (byte)constants[14];
            bytes9[constants[15]] = (byte)constants[0];
            bytes9[constants[6]] = (byte)constants[37];
            bytes9[constants[17]] = (byte)constants[0];
            bytes9[constants[18]] = (byte)constants[25];
            bytes9[constants[20]] = (byte)constants[0];
            bytes9[constants[21]] = (byte)constants[12];
            bytes9[constants[23]] = (byte)constants[38];
            bytes9[constants[24]] = (byte)constants[91];
            bytes9[constants[26]] = (byte)constants[0];
            bytes9[constants[27]] = (byte)constants[37];
            bytes9[constants[29]] = (byte)constants[0];
            bytes9[constants[30]] = (byte)constants[76];
            bytes9[constants[32]] = (byte)constants[0];
            bytes9[constants[33]] = (byte)constants[36];
            bytes9[constants[9]] = (byte)constants[0];
            bytes9[constants[47]] = (byte)constants[53];
            bytes9[constants[2]] = (byte)constants[0];
            bytes9[constants[49]] = (byte)constants[37];
            // The current label is shown as typed, without conversion, and the field uses its own
            // size and constraint entries.
            labelField = new TextField(StringCipher.packBytesToString(bytes9), label, constants[37], constants[0]);
            append(labelField);
        }
        {
            // This block builds the label for the start value field.
            byte[] bytes10 = new byte[constants[54]];
            bytes10[constants[0]] = (byte)constants[0];
            bytes10[constants[8]] = (byte)constants[92];
            bytes10[constants[7]] = (byte)constants[0];
            bytes10[constants[11]] = (byte)constants[48];
            bytes10[constants[13]] = (byte)constants[0];
            bytes10[constants[5]] = (byte)constants[16];
            bytes10[constants[15]] = (byte)constants[0];
            bytes10[constants[6]] = (byte)constants[37];
            bytes10[constants[17]] = (byte)constants[0];
            bytes10[constants[18]] = (byte)constants[76];
            bytes10[constants[20]] = (byte)constants[0];
            bytes10[constants[21]] = (byte)constants[89];
            bytes10[constants[23]] = (byte)constants[0];
            bytes10[constants[24]] = (byte)constants[14];
            bytes10[constants[26]] = (byte)constants[0];
            bytes10[constants[27]] = (byte)constants[37];
            bytes10[constants[29]] = (byte)constants[8];
            bytes10[constants[30]] = (byte)constants[30];
            bytes10[constants[32]] = (byte)constants[0];
            bytes10[constants[33]] = (byte)constants[36];
            bytes10[constants[9]] = (byte)constants[0];
            bytes10[constants[47]] = (byte)constants[14];
            bytes10[constants[2]] = (byte)constants[0];
            bytes10[constants[49]] = (byte)constants[53];
            bytes10[constants[51]] = (byte)constants[0];
            bytes10[constants[52]] = (byte)constants[37];
            // It starts from startValue. On save this field's value goes through Settings.isValid.
            startField = new TextField(StringCipher.packBytesToString(bytes10), String.valueOf(startValue), constants[11], constants[7]);
            append(startField);
        }
        {
            // This block builds the label for the end value field; its slots differ from the start
            // value label in only a few places.
            byte[] bytes11 = new byte[constants[54]];
            bytes11[constants[0]] = (byte)constants[0];
            bytes11[constants[8]] = (byte)constants[93];
            bytes11[constants[7]] = (byte)constants[0];
            bytes11[constants[11]] = (byte)constants[12];
            bytes11[constants[13]] = (byte)constants[0];
            bytes11[constants[5]] = (byte)constants[22];
            bytes11[constants[15]] = (byte)constants[0];
            bytes11[constants[6]] = (byte)constants[37];
            bytes11[constants[17]] = (byte)constants[0];
            bytes11[constants[18]] = (byte)constants[76];
            bytes11[constants[20]] = (byte)constants[0];
            bytes11[constants[21]] = (byte)constants[89];
            bytes11[constants[23]] = (byte)constants[0];
            bytes11[constants[24]] = (byte)constants[14];
            bytes11[constants[26]] = (byte)constants[0];
            bytes11[constants[27]] = (byte)constants[37];
            bytes11[constants[29]] = (byte)constants[8];
            bytes11[constants[30]] = (byte)constants[30];
            bytes11[constants[32]] = (byte)constants[0];
            bytes11[constants[33]] = (byte)constants[36];
            bytes11[constants[9]] = (byte)constants[0];
            bytes11[constants[47]] = (byte)constants[14];
            bytes11[constants[2]] = (byte)constants[0];
            bytes11[constants[49]] = (byte)constants[53];
            bytes11[constants[51]] = (byte)constants[0];
            bytes11[constants[52]] = (byte)constants[37];
            // Same size and constraint entries as startField. On save the value is parsed with no
            // range check.
            endField = new TextField(StringCipher.packBytesToString(bytes11), String.valueOf(endValue), constants[11], constants[7]);
            append(endField);
        }
        {
            // This block builds the label for the maximum value field.
            byte[] bytes12 = new byte[constants[38]];
            bytes12[constants[0]] = (byte)constants[0];
            bytes12[constants[8]] = (byte)constants[92];
            bytes12[constants[7]] = (byte)constants[0];
            bytes12[constants[11]] = (byte)constants[48];
            bytes12[constants[13]] = (byte)constants[0];
            bytes12[constants[5]] = (byte)constants[16];
            bytes12[constants[15]] = (byte)constants[0];
            bytes12[constants[6]] = (byte)constants[37];
            bytes12[constants[17]] = (byte)constants[0];
            bytes12[constants[18]] = (byte)constants[31];
            bytes12[constants[20]] = (byte)constants[0];
            bytes12[constants[21]] = (byte)constants[48];
            bytes12[constants[23]] = (byte)constants[0];
            bytes12[constants[24]] = (byte)constants[43];
            bytes12[constants[26]] = (byte)constants[0];
            bytes12[constants[27]] = (byte)constants[12];
            bytes12[constants[29]] = (byte)constants[0];
            bytes12[constants[30]] = (byte)constants[37];
            bytes12[constants[32]] = (byte)constants[0];
            bytes12[constants[33]] = (byte)constants[34];
            bytes12[constants[9]] = (byte)constants[38];
            bytes12[constants[47]] = (byte)constants[94];
            bytes12[constants[2]] = (byte)constants[0];
            bytes12[constants[49]] = (byte)constants[43];
            bytes12[constants[51]] = (byte)constants[0];
            bytes12[constants[52]] = (byte)constants[44];
            bytes12[constants[54]] = (byte)constants[0];
            bytes12[constants[55]] = (byte)constants[53];
            bytes12[constants[40]] = (byte)constants[0];
            bytes12[constants[60]] = (byte)constants[37];
            // It starts from maxValue and is parsed on save with Integer.parseInt.
            maxField = new TextField(StringCipher.packBytesToString(bytes12), String.valueOf(maxValue), constants[11], constants[7]);
            append(maxField);
        }
        {
            // This block builds the label for the minimum value field.
            byte[] bytes13 = new byte[constants[38]];
            bytes13[constants[0]] = (byte)constants[0];
            bytes13[constants[8]] = (byte)constants[93];
            bytes13[constants[7]] = (byte)constants[0];
            bytes13[constants[11]] = (byte)constants[12];
            bytes13[constants[13]] = (byte)constants[0];
            bytes13[constants[5]] = (byte)constants[22];
            bytes13[constants[15]] = (byte)constants[0];
            bytes13[constants[6]] = (byte)constants[37];
            bytes13[constants[17]] = (byte)constants[0];
            bytes13[constants[18]] = (byte)constants[31];
            bytes13[constants[20]] = (byte)constants[0];
            bytes13[constants[21]] = (byte)constants[48];
            bytes13[constants[23]] = (byte)constants[0];
            bytes13[constants[24]] = (byte)constants[43];
            bytes13[constants[26]] = (byte)constants[0];
            bytes13[constants[27]] = (byte)constants[12];
            bytes13[constants[29]] = (byte)constants[0];
            bytes13[constants[30]] = (byte)constants[37];
            bytes13[constants[32]] = (byte)constants[0];
            bytes13[constants[33]] = (byte)constants[34];
            bytes13[constants[9]] = (byte)constants[38];
            bytes13[constants[47]] = (byte)constants[94];
            bytes13[constants[2]] = (byte)constants[0];
            bytes13[constants[49]] = (byte)constants[43];
            bytes13[constants[51]] = (byte)constants[0];
            bytes13[constants[52]] = (byte)constants[44];
            bytes13[constants[54]] = (byte)constants[0];
            bytes13[constants[55]] = (byte)constants[53];
            bytes13[constants[40]] = (byte)constants[0];
            bytes13[constants[60]] = (byte)constants[37];
            // Unlike maxField, it passes table entry 0 as its constraints.
            minField = new TextField(StringCipher.packBytesToString(bytes13), String.valueOf(minValue), constants[11], constants[0]);
            append(minField);
        }
        {
            // This block builds the label for the speed field, which is the longest label built in
            // the constructor.
            byte[] bytes14 = new byte[constants[95]];
            bytes14[constants[0]] = (byte)constants[0];
            bytes14[constants[8]] = (byte)constants[92];
            bytes14[constants[7]] = (byte)constants[0];
            bytes14[constants[11]] = (byte)constants[48];
            bytes14[constants[13]] = (byte)constants[0];
            bytes14[constants[5]] = (byte)constants[16];
            bytes14[constants[15]] = (byte)constants[0];
            bytes14[constants[6]] = (byte)constants[37];
            bytes14[constants[17]] = (byte)constants[0];
            bytes14[constants[18]] = (byte)constants[96];
            bytes14[constants[20]] = (byte)constants[0];
            bytes14[constants[21]] = (byte)constants[74];
            bytes14[constants[23]] = (byte)constants[8];
            bytes14[constants[24]] = (byte)constants[29];
            bytes14[constants[26]] = (byte)constants[0];
            bytes14[constants[27]] = (byte)constants[37];
            bytes14[constants[29]] = (byte)constants[0];
            bytes14[constants[30]] = (byte)constants[72];
            bytes14[constants[32]] = (byte)constants[0];
            bytes14[constants[33]] = (byte)constants[43];
            bytes14[constants[9]] = (byte)constants[0];
            bytes14[constants[47]] = (byte)constants[34];
            bytes14[constants[2]] = (byte)constants[0];
            bytes14[constants[49]] = (byte)constants[37];
            bytes14[constants[51]] = (byte)constants[8];
            bytes14[constants[52]] = (byte)constants[30];
            bytes14[constants[54]] = (byte)constants[0];
            bytes14[constants[55]] = (byte)constants[97];
            bytes14[constants[40]] = (byte)constants[0];
            bytes14[constants[60]] = (byte)constants[43];
            bytes14[constants[38]] = (byte)constants[0];
            bytes14[constants[61]] = (byte)constants[12];
            bytes14[constants[37]] = (byte)constants[0];
            bytes14[constants[62]] = (byte)constants[37];
            bytes14[constants[64]] = (byte)constants[0];
            bytes14[constants[65]] = (byte)constants[98];
            bytes14[constants[66]] = (byte)constants[0];
            bytes14[constants[67]] = (byte)constants[22];
            bytes14[constants[69]] = (byte)constants[0];
            bytes14[constants[70]] = (byte)constants[97];
            bytes14[constants[72]] = (byte)constants[0];
            bytes14[constants[73]] = (byte)constants[14];
            bytes14[constants[56]] = (byte)constants[0];
            bytes14[constants[63]] = (byte)constants[73];
            bytes14[constants[99]] = (byte)constants[0];
            bytes14[constants[100]] = (byte)constants[53];
            bytes14[constants[101]] = (byte)constants[0];
            bytes14[constants[102]] = (byte)constants[37];
            // The short value is shown with String.valueOf, so a speed of -1 shows as "-1", if the
            // constraints accept it.
            speedField = new TextField(StringCipher.packBytesToString(bytes14), String.valueOf(speed), constants[11], constants[7]);
            append(speedField);
        }
        {
            // This block builds the title of the colour choice group.
            byte[] bytes15 = new byte[constants[51]];
            bytes15[constants[0]] = (byte)constants[0];
            bytes15[constants[8]] = (byte)constants[19];
            bytes15[constants[7]] = (byte)constants[0];
            bytes15[constants[11]] = (byte)constants[22];
            bytes15[constants[13]] = (byte)constants[0];
            bytes15[constants[5]] = (byte)constants[25];
            bytes15[constants[15]] = (byte)constants[0];
            bytes15[constants[6]] = (byte)constants[28];
            bytes15[constants[17]] = (byte)constants[0];
            bytes15[constants[18]] = (byte)constants[37];
            bytes15[constants[20]] = (byte)constants[0];
            bytes15[constants[21]] = (byte)constants[46];
            bytes15[constants[23]] = (byte)constants[0];
            bytes15[constants[24]] = (byte)constants[22];
            bytes15[constants[26]] = (byte)constants[0];
            bytes15[constants[27]] = (byte)constants[48];
            bytes15[constants[29]] = (byte)constants[0];
            bytes15[constants[30]] = (byte)constants[37];
            bytes15[constants[32]] = (byte)constants[8];
            bytes15[constants[33]] = (byte)constants[30];
            bytes15[constants[9]] = (byte)constants[38];
            bytes15[constants[47]] = (byte)constants[59];
            bytes15[constants[2]] = (byte)constants[0];
            bytes15[constants[49]] = (byte)constants[79];
            // The title is ready here; the choice type and elements follow.
            String string2 = StringCipher.packBytesToString(bytes15);
            // This uses the same choice-type entry as soundChoice.
            int n4 = constants[8];
            // Each element below goes to an index taken from the table. Four of them differ from
            // one another in a single slot only.
            String[] array2 = new String[constants[15]];
            int n5 = constants[0];
            byte[] bytes16 = new byte[constants[32]];
            bytes16[constants[0]] = (byte)constants[0];
            bytes16[constants[8]] = (byte)constants[93];
            bytes16[constants[7]] = (byte)constants[0];
            bytes16[constants[11]] = (byte)constants[28];
            bytes16[constants[13]] = (byte)constants[0];
            bytes16[constants[5]] = (byte)constants[37];
            bytes16[constants[15]] = (byte)constants[0];
            bytes16[constants[6]] = (byte)constants[25];
            bytes16[constants[17]] = (byte)constants[38];
            bytes16[constants[18]] = (byte)constants[75];
            bytes16[constants[20]] = (byte)constants[0];
            bytes16[constants[21]] = (byte)constants[37];
            bytes16[constants[23]] = (byte)constants[0];
            bytes16[constants[24]] = (byte)constants[46];
            bytes16[constants[26]] = (byte)constants[0];
            bytes16[constants[27]] = (byte)constants[22];
            bytes16[constants[29]] = (byte)constants[0];
            bytes16[constants[30]] = (byte)constants[48];
            // The first element is in place. The next four are each built in their own array.
            array2[n5] = StringCipher.packBytesToString(bytes16);
            int n6 = constants[8];
            byte[] bytes17 = new byte[constants[26]];
            bytes17[constants[0]] = (byte)constants[0];
            bytes17[constants[8]] = (byte)constants[77];
            bytes17[constants[7]] = (byte)constants[8];
            bytes17[constants[11]] = (byte)constants[87];
            bytes17[constants[13]] = (byte)constants[38];
            bytes17[constants[5]] = (byte)constants[103];
            bytes17[constants[15]] = (byte)constants[0];
            bytes17[constants[6]] = (byte)constants[14];
            bytes17[constants[17]] = (byte)constants[0];
            bytes17[constants[18]] = (byte)constants[37];
            bytes17[constants[20]] = (byte)constants[0];
            bytes17[constants[21]] = (byte)constants[104];
            bytes17[constants[23]] = (byte)constants[0];
            bytes17[constants[24]] = (byte)constants[86];
            // The two arrays that follow are built the same way as this one, apart from one slot.
            array2[n6] = StringCipher.packBytesToString(bytes17);
            int n7 = constants[7];
            byte[] bytes18 = new byte[constants[26]];
            bytes18[constants[0]] = (byte)constants[0];
            bytes18[constants[8]] = (byte)constants[77];
            bytes18[constants[7]] = (byte)constants[8];
            bytes18[constants[11]] = (byte)constants[87];
            bytes18[constants[13]] = (byte)constants[38];
            bytes18[constants[5]] = (byte)constants[103];
            bytes18[constants[15]] = (byte)constants[0];
            bytes18[constants[6]] = (byte)constants[14];
            bytes18[constants[17]] = (byte)constants[0];
            bytes18[constants[18]] = (byte)constants[37];
            bytes18[constants[20]] = (byte)constants[0];
            bytes18[constants[21]] = (byte)constants[105];
            bytes18[constants[23]] = (byte)constants[0];
            bytes18[constants[24]] = (byte)constants[86];
            array2[n7] = StringCipher.packBytesToString(bytes18);
            int n8 = constants[11];
            byte[] bytes19 = new byte[constants[26]];
            bytes19[constants[0]] = (byte)constants[0];
            bytes19[constants[8]] = (byte)constants[77];
            bytes19[constants[7]] = (byte)constants[8];
            bytes19[constants[11]] = (byte)constants[87];
            bytes19[constants[13]] = (byte)constants[38];
            bytes19[constants[5]] = (byte)constants[103];
            bytes19[constants[15]] = (byte)constants[0];
            bytes19[constants[6]] = (byte)constants[14];
            bytes19[constants[17]] = (byte)constants[0];
            bytes19[constants[18]] = (byte)constants[37];
            bytes19[constants[20]] = (byte)constants[0];
            bytes19[constants[21]] = (byte)constants[106];
            bytes19[constants[23]] = (byte)constants[0];
            bytes19[constants[24]] = (byte)constants[86];
            array2[n8] = StringCipher.packBytesToString(bytes19);
            int n9 = constants[13];
            byte[] bytes20 = new byte[constants[26]];
            bytes20[constants[0]] = (byte)constants[0];
            bytes20[constants[8]] = (byte)constants[77];
            bytes20[constants[7]] = (byte)constants[8];
            bytes20[constants[11]] = (byte)constants[87];
            bytes20[constants[13]] = (byte)constants[38];
            bytes20[constants[5]] = (byte)constants[103];
            bytes20[constants[15]] = (byte)constants[0];
            bytes20[constants[6]] = (byte)constants[14];
            bytes20[constants[17]] = (byte)constants[0];
            bytes20[constants[18]] = (byte)constants[37];
            bytes20[constants[20]] = (byte)constants[0];
            bytes20[constants[21]] = (byte)constants[107];
            bytes20[constants[23]] = (byte)constants[0];
            bytes20[constants[24]] = (byte)constants[86];
            array2[n9] = StringCipher.packBytesToString(bytes20);
            int n10 = constants[5];
            byte[] bytes21 = new byte[constants[9]];
            bytes21[constants[0]] = (byte)constants[0];
            bytes21[constants[8]] = (byte)constants[92];
            bytes21[constants[7]] = (byte)constants[0];
            bytes21[constants[11]] = (byte)constants[22];
            bytes21[constants[13]] = (byte)constants[0];
            bytes21[constants[5]] = (byte)constants[48];
            bytes21[constants[15]] = (byte)constants[0];
            bytes21[constants[6]] = (byte)constants[37];
            bytes21[constants[17]] = (byte)constants[0];
            bytes21[constants[18]] = (byte)constants[25];
            bytes21[constants[20]] = (byte)constants[38];
            bytes21[constants[21]] = (byte)constants[45];
            bytes21[constants[23]] = (byte)constants[0];
            bytes21[constants[24]] = (byte)constants[25];
            bytes21[constants[26]] = (byte)constants[0];
            bytes21[constants[27]] = (byte)constants[37];
            bytes21[constants[29]] = (byte)constants[0];
            bytes21[constants[30]] = (byte)constants[10];
            bytes21[constants[32]] = (byte)constants[38];
            bytes21[constants[33]] = (byte)constants[108];
            array2[n10] = StringCipher.packBytesToString(bytes21);
            // colorIndex selects one of these elements at the end of the constructor, so its
            // stored value has to lie within the element count.
            colorChoice = new ChoiceGroup(string2, n4, array2, null);
            append(colorChoice);
        }
        {
            // This block builds the title of the difficulty choice group.
            byte[] bytes22 = new byte[constants[38]];
            bytes22[constants[0]] = (byte)constants[0];
            bytes22[constants[8]] = (byte)constants[41];
            bytes22[constants[7]] = (byte)constants[0];
            bytes22[constants[11]] = (byte)constants[78];
            bytes22[constants[13]] = (byte)constants[0];
            bytes22[constants[5]] = (byte)constants[37];
            bytes22[constants[15]] = (byte)constants[0];
            bytes22[constants[6]] = (byte)constants[43];
            bytes22[constants[17]] = (byte)constants[0];
            bytes22[constants[18]] = (byte)constants[42];
            bytes22[constants[20]] = (byte)constants[0];
            bytes22[constants[21]] = (byte)constants[43];
            bytes22[constants[23]] = (byte)constants[0];
            bytes22[constants[24]] = (byte)constants[44];
            bytes22[constants[26]] = (byte)constants[0];
            bytes22[constants[27]] = (byte)constants[37];
            bytes22[constants[29]] = (byte)constants[0];
            bytes22[constants[30]] = (byte)constants[10];
            bytes22[constants[32]] = (byte)constants[38];
            bytes22[constants[33]] = (byte)constants[45];
            bytes22[constants[9]] = (byte)constants[0];
            bytes22[constants[47]] = (byte)constants[16];
            bytes22[constants[2]] = (byte)constants[0];
            bytes22[constants[49]] = (byte)constants[37];
            bytes22[constants[51]] = (byte)constants[0];
            bytes22[constants[52]] = (byte)constants[74];
            bytes22[constants[54]] = (byte)constants[0];
            bytes22[constants[55]] = (byte)constants[80];
            bytes22[constants[40]] = (byte)constants[0];
            bytes22[constants[60]] = (byte)constants[79];
            // The title is ready here; the choice type and elements follow.
            String string3 = StringCipher.packBytesToString(bytes22);
            int n11 = constants[8];
            String[] array3 = new String[constants[11]];
            int n12 = constants[0];
            byte[] bytes23 = new byte[constants[51]];
            bytes23[constants[0]] = (byte)constants[0];
            bytes23[constants[8]] = (byte)constants[1];
            bytes23[constants[7]] = (byte)constants[0];
            bytes23[constants[11]] = (byte)constants[22];
            bytes23[constants[13]] = (byte)constants[38];
            bytes23[constants[5]] = (byte)constants[109];
            bytes23[constants[15]] = (byte)constants[0];
            bytes23[constants[6]] = (byte)constants[37];
            bytes23[constants[17]] = (byte)constants[0];
            bytes23[constants[18]] = (byte)constants[43];
            bytes23[constants[20]] = (byte)constants[0];
            bytes23[constants[21]] = (byte)constants[12];
            bytes23[constants[23]] = (byte)constants[0];
            bytes23[constants[24]] = (byte)constants[14];
            bytes23[constants[26]] = (byte)constants[38];
            bytes23[constants[27]] = (byte)constants[110];
            bytes23[constants[29]] = (byte)constants[0];
            bytes23[constants[30]] = (byte)constants[46];
            bytes23[constants[32]] = (byte)constants[0];
            bytes23[constants[33]] = (byte)constants[37];
            bytes23[constants[9]] = (byte)constants[0];
            bytes23[constants[47]] = (byte)constants[34];
            bytes23[constants[2]] = (byte)constants[38];
            bytes23[constants[49]] = (byte)constants[111];
            // This element uses the same slots and values as the flags group title and the second
            // shape element, so those three texts match.
            array3[n12] = StringCipher.packBytesToString(bytes23);
            int n13 = constants[8];
            byte[] bytes24 = new byte[constants[32]];
            bytes24[constants[0]] = (byte)constants[0];
            bytes24[constants[8]] = (byte)constants[77];
            bytes24[constants[7]] = (byte)constants[38];
            bytes24[constants[11]] = (byte)constants[112];
            bytes24[constants[13]] = (byte)constants[0];
            bytes24[constants[5]] = (byte)constants[43];
            bytes24[constants[15]] = (byte)constants[0];
            bytes24[constants[6]] = (byte)constants[44];
            bytes24[constants[17]] = (byte)constants[0];
            bytes24[constants[18]] = (byte)constants[37];
            bytes24[constants[20]] = (byte)constants[0];
            bytes24[constants[21]] = (byte)constants[48];
            bytes24[constants[23]] = (byte)constants[0];
            bytes24[constants[24]] = (byte)constants[22];
            bytes24[constants[26]] = (byte)constants[0];
            bytes24[constants[27]] = (byte)constants[25];
            bytes24[constants[29]] = (byte)constants[0];
            bytes24[constants[30]] = (byte)constants[28];
            // This element uses the same slots as the first shape element, so the two texts match.
            array3[n13] = StringCipher.packBytesToString(bytes24);
            int n14 = constants[7];
            byte[] bytes25 = new byte[constants[2]];
            bytes25[constants[0]] = (byte)constants[0];
            bytes25[constants[8]] = (byte)constants[41];
            bytes25[constants[7]] = (byte)constants[0];
            bytes25[constants[11]] = (byte)constants[12];
            bytes25[constants[13]] = (byte)constants[38];
            bytes25[constants[5]] = (byte)constants[58];
            bytes25[constants[15]] = (byte)constants[0];
            bytes25[constants[6]] = (byte)constants[43];
            bytes25[constants[17]] = (byte)constants[0];
            bytes25[constants[18]] = (byte)constants[37];
            bytes25[constants[20]] = (byte)constants[0];
            bytes25[constants[21]] = (byte)constants[34];
            bytes25[constants[23]] = (byte)constants[0];
            bytes25[constants[24]] = (byte)constants[36];
            bytes25[constants[26]] = (byte)constants[0];
            bytes25[constants[27]] = (byte)constants[37];
            bytes25[constants[29]] = (byte)constants[0];
            bytes25[constants[30]] = (byte)constants[76];
            bytes25[constants[32]] = (byte)constants[0];
            bytes25[constants[33]] = (byte)constants[36];
            bytes25[constants[9]] = (byte)constants[0];
            bytes25[constants[47]] = (byte)constants[46];
            array3[n14] = StringCipher.packBytesToString(bytes25);
            // Selecting an element here fires itemStateChanged, which shows or hides volumeField
            // and seedField.
            difficultyChoice = new ChoiceGroup(string3, n11, array3, null);
            append(difficultyChoice);
        }
        {
            // This block builds the title of the shape choice group.
            byte[] bytes26 = new byte[constants[69]];
            bytes26[constants[0]] = (byte)constants[0];
            bytes26[constants[8]] = (byte)constants[41];
            bytes26[constants[7]] = (byte)constants[38];
            bytes26[constants[11]] = (byte)constants[113];
            bytes26[constants[13]] = (byte)constants[0];
            bytes26[constants[5]] = (byte)constants[22];
            bytes26[constants[15]] = (byte)constants[0];
            bytes26[constants[6]] = (byte)constants[37];
            bytes26[constants[17]] = (byte)constants[0];
            bytes26[constants[18]] = (byte)constants[25];
            bytes26[constants[20]] = (byte)constants[0];
            bytes26[constants[21]] = (byte)constants[12];
            bytes26[constants[23]] = (byte)constants[0];
            bytes26[constants[24]] = (byte)constants[14];
            bytes26[constants[26]] = (byte)constants[38];
            bytes26[constants[27]] = (byte)constants[113];
            bytes26[constants[29]] = (byte)constants[0];
            bytes26[constants[30]] = (byte)constants[22];
            bytes26[constants[32]] = (byte)constants[0];
            bytes26[constants[33]] = (byte)constants[37];
            bytes26[constants[9]] = (byte)constants[0];
            bytes26[constants[47]] = (byte)constants[14];
            bytes26[constants[2]] = (byte)constants[0];
            bytes26[constants[49]] = (byte)constants[25];
            bytes26[constants[51]] = (byte)constants[0];
            bytes26[constants[52]] = (byte)constants[114];
            bytes26[constants[54]] = (byte)constants[0];
            bytes26[constants[55]] = (byte)constants[46];
            bytes26[constants[40]] = (byte)constants[0];
            bytes26[constants[60]] = (byte)constants[37];
            bytes26[constants[38]] = (byte)constants[0];
            bytes26[constants[61]] = (byte)constants[25];
            bytes26[constants[37]] = (byte)constants[0];
            bytes26[constants[62]] = (byte)constants[12];
            bytes26[constants[64]] = (byte)constants[0];
            bytes26[constants[65]] = (byte)constants[115];
            bytes26[constants[66]] = (byte)constants[0];
            bytes26[constants[67]] = (byte)constants[79];
            String string4 = StringCipher.packBytesToString(bytes26);
            int n15 = constants[8];
            String[] array4 = new String[constants[7]];
            int n16 = constants[0];
            byte[] bytes27 = new byte[constants[32]];
            bytes27[constants[0]] = (byte)constants[0];
            bytes27[constants[8]] = (byte)constants[77];
            bytes27[constants[7]] = (byte)constants[38];
            bytes27[constants[11]] = (byte)constants[112];
            bytes27[constants[13]] = (byte)constants[0];
            bytes27[constants[5]] = (byte)constants[43];
            bytes27[constants[15]] = (byte)constants[0];
            bytes27[constants[6]] = (byte)constants[44];
            bytes27[constants[17]] = (byte)constants[0];
            bytes27[constants[18]] = (byte)constants[37];
            bytes27[constants[20]] = (byte)constants[0];
            bytes27[constants[21]] = (byte)constants[48];
            bytes27[constants[23]] = (byte)constants[0];
            bytes27[constants[24]] = (byte)constants[22];
            bytes27[constants[26]] = (byte)constants[0];
            bytes27[constants[27]] = (byte)constants[25];
            bytes27[constants[29]] = (byte)constants[0];
            bytes27[constants[30]] = (byte)constants[28];
            // The first element repeats the slots of the second difficulty element.
            array4[n16] = StringCipher.packBytesToString(bytes27);
            int n17 = constants[8];
            byte[] bytes28 = new byte[constants[51]];
            bytes28[constants[0]] = (byte)constants[0];
            bytes28[constants[8]] = (byte)constants[1];
            bytes28[constants[7]] = (byte)constants[0];
            bytes28[constants[11]] = (byte)constants[22];
            bytes28[constants[13]] = (byte)constants[38];
            bytes28[constants[5]] = (byte)constants[109];
            bytes28[constants[15]] = (byte)constants[0];
            bytes28[constants[6]] = (byte)constants[37];
            bytes28[constants[17]] = (byte)constants[0];
            bytes28[constants[18]] = (byte)constants[43];
            bytes28[constants[20]] = (byte)constants[0];
            bytes28[constants[21]] = (byte)constants[12];
            bytes28[constants[23]] = (byte)constants[0];
            bytes28[constants[24]] = (byte)constants[14];
            bytes28[constants[26]] = (byte)constants[38];
            bytes28[constants[27]] = (byte)constants[110];
            bytes28[constants[29]] = (byte)constants[0];
            bytes28[constants[30]] = (byte)constants[46];
            bytes28[constants[32]] = (byte)constants[0];
            bytes28[constants[33]] = (byte)constants[37];
            bytes28[constants[9]] = (byte)constants[0];
            bytes28[constants[47]] = (byte)constants[34];
            bytes28[constants[2]] = (byte)constants[38];
            bytes28[constants[49]] = (byte)constants[111];
            // The second element repeats the slots of the first difficulty element.
            array4[n17] = StringCipher.packBytesToString(bytes28);
            // shapeIndex selects one of these elements once the form is complete.
            shapeChoice = new ChoiceGroup(string4, n15, array4, null);
            append(shapeChoice);
        }
        {
            // The flags group's title uses the same slots as the first difficulty element.
            byte[] bytes29 = new byte[constants[51]];
            bytes29[constants[0]] = (byte)constants[0];
            bytes29[constants[8]] = (byte)constants[1];
            bytes29[constants[7]] = (byte)constants[0];
            bytes29[constants[11]] = (byte)constants[22];
            bytes29[constants[13]] = (byte)constants[38];
            bytes29[constants[5]] = (byte)constants[109];
            bytes29[constants[15]] = (byte)constants[0];
            bytes29[constants[6]] = (byte)constants[37];
            bytes29[constants[17]] = (byte)constants[0];
            bytes29[constants[18]] = (byte)constants[43];
            bytes29[constants[20]] = (byte)constants[0];
            bytes29[constants[21]] = (byte)constants[12];
            bytes29[constants[23]] = (byte)constants[0];
            bytes29[constants[24]] = (byte)constants[14];
            bytes29[constants[26]] = (byte)constants[38];
            bytes29[constants[27]] = (byte)constants[110];
            bytes29[constants[29]] = (byte)constants[0];
            bytes29[constants[30]] = (byte)constants[46];
            bytes29[constants[32]] = (byte)constants[0];
            bytes29[constants[33]] = (byte)constants[37];
            bytes29[constants[9]] = (byte)constants[0];
            bytes29[constants[47]] = (byte)constants[34];
            bytes29[constants[2]] = (byte)constants[38];
            bytes29[constants[49]] = (byte)constants[111];
            // The title is ready here; the choice type and elements follow.
            String string5 = StringCipher.packBytesToString(bytes29);
            // Its choice type comes from table entry 7 rather than entry 8, which the groups above
            // use. On save its elements are read one at a time with isSelected.
            int n18 = constants[7];
            String[] array5 = new String[constants[11]];
            int n19 = constants[0];
            byte[] bytes30 = new byte[constants[40]];
            bytes30[constants[0]] = (byte)constants[0];
            bytes30[constants[8]] = (byte)constants[1];
            bytes30[constants[7]] = (byte)constants[0];
            bytes30[constants[11]] = (byte)constants[22];
            bytes30[constants[13]] = (byte)constants[38];
            bytes30[constants[5]] = (byte)constants[109];
            bytes30[constants[15]] = (byte)constants[0];
            bytes30[constants[6]] = (byte)constants[37];
            bytes30[constants[17]] = (byte)constants[0];
            bytes30[constants[18]] = (byte)constants[43];
            bytes30[constants[20]] = (byte)constants[0];
            bytes30[constants[21]] = (byte)constants[34];
            bytes30[constants[23]] = (byte)constants[0];
            bytes30[constants[24]] = (byte)constants[37];
            bytes30[constants[26]] = (byte)constants[8];
            bytes30[constants[27]] = (byte)constants[30];
            bytes30[constants[29]] = (byte)constants[0];
            bytes30[constants[30]] = (byte)constants[97];
            bytes30[constants[32]] = (byte)constants[0];
            bytes30[constants[33]] = (byte)constants[43];
            bytes30[constants[9]] = (byte)constants[0];
            bytes30[constants[47]] = (byte)constants[12];
            bytes30[constants[2]] = (byte)constants[0];
            bytes30[constants[49]] = (byte)constants[37];
            bytes30[constants[51]] = (byte)constants[0];
            bytes30[constants[52]] = (byte)constants[74];
            bytes30[constants[54]] = (byte)constants[0];
            bytes30[constants[55]] = (byte)constants[19];
            // The first two elements differ only in their final slot.
            array5[n19] = StringCipher.packBytesToString(bytes30);
            int n20 = constants[8];
            byte[] bytes31 = new byte[constants[40]];
            bytes31[constants[0]] = (byte)constants[0];
            bytes31[constants[8]] = (byte)constants[1];
            bytes31[constants[7]] = (byte)constants[0];
            bytes31[constants[11]] = (byte)constants[22];
            bytes31[constants[13]] = (byte)constants[38];
            bytes31[constants[5]] = (byte)constants[109];
            bytes31[constants[15]] = (byte)constants[0];
            bytes31[constants[6]] = (byte)constants[37];
            bytes31[constants[17]] = (byte)constants[0];
            bytes31[constants[18]] = (byte)constants[43];
            bytes31[constants[20]] = (byte)constants[0];
            bytes31[constants[21]] = (byte)constants[34];
            bytes31[constants[23]] = (byte)constants[0];
            bytes31[constants[24]] = (byte)constants[37];
            bytes31[constants[26]] = (byte)constants[8];
            bytes31[constants[27]] = (byte)constants[30];
            bytes31[constants[29]] = (byte)constants[0];
            bytes31[constants[30]] = (byte)constants[97];
            bytes31[constants[32]] = (byte)constants[0];
            bytes31[constants[33]] = (byte)constants[43];
            bytes31[constants[9]] = (byte)constants[0];
            bytes31[constants[47]] = (byte)constants[12];
            bytes31[constants[2]] = (byte)constants[0];
            bytes31[constants[49]] = (byte)constants[37];
            bytes31[constants[51]] = (byte)constants[0];
            bytes31[constants[52]] = (byte)constants[74];
            bytes31[constants[54]] = (byte)constants[0];
            bytes31[constants[55]] = (byte)constants[96];
            array5[n20] = StringCipher.packBytesToString(bytes31);
            int n21 = constants[7];
            byte[] bytes32 = new byte[constants[40]];
            bytes32[constants[0]] = (byte)constants[0];
            bytes32[constants[8]] = (byte)constants[1];
            bytes32[constants[7]] = (byte)constants[0];
            bytes32[constants[11]] = (byte)constants[22];
            bytes32[constants[13]] = (byte)constants[38];
            bytes32[constants[5]] = (byte)constants[109];
            bytes32[constants[15]] = (byte)constants[0];
            bytes32[constants[6]] = (byte)constants[37];
            bytes32[constants[17]] = (byte)constants[0];
            bytes32[constants[18]] = (byte)constants[43];
            bytes32[constants[20]] = (byte)constants[0];
            bytes32[constants[21]] = (byte)constants[34];
            bytes32[constants[23]] = (byte)constants[0];
            bytes32[constants[24]] = (byte)constants[37];
            bytes32[constants[26]] = (byte)constants[0];
            bytes32[constants[27]] = (byte)constants[76];
            bytes32[constants[29]] = (byte)constants[0];
            bytes32[constants[30]] = (byte)constants[89];
            bytes32[constants[32]] = (byte)constants[0];
            bytes32[constants[33]] = (byte)constants[14];
            bytes32[constants[9]] = (byte)constants[0];
            bytes32[constants[47]] = (byte)constants[37];
            bytes32[constants[2]] = (byte)constants[8];
            bytes32[constants[49]] = (byte)constants[30];
            bytes32[constants[51]] = (byte)constants[0];
            bytes32[constants[52]] = (byte)constants[36];
            bytes32[constants[54]] = (byte)constants[0];
            bytes32[constants[55]] = (byte)constants[14];
            array5[n21] = StringCipher.packBytesToString(bytes32);
            // This group sits after shapeChoice in the form. Its three elements are set from
            // optionOne, optionTwo and optionThree.
            flagsChoice = new ChoiceGroup(string5, n18, array5, null);
            append(flagsChoice);
        }
        {
            // This block builds the title of the style choice group.
            byte[] bytes33 = new byte[constants[69]];
            bytes33[constants[0]] = (byte)constants[0];
            bytes33[constants[8]] = (byte)constants[41];
            bytes33[constants[7]] = (byte)constants[0];
            bytes33[constants[11]] = (byte)constants[12];
            bytes33[constants[13]] = (byte)constants[0];
            bytes33[constants[5]] = (byte)constants[14];
            bytes33[constants[15]] = (byte)constants[38];
            bytes33[constants[6]] = (byte)constants[110];
            bytes33[constants[17]] = (byte)constants[0];
            bytes33[constants[18]] = (byte)constants[46];
            bytes33[constants[20]] = (byte)constants[0];
            bytes33[constants[21]] = (byte)constants[37];
            bytes33[constants[23]] = (byte)constants[0];
            bytes33[constants[24]] = (byte)constants[34];
            bytes33[constants[26]] = (byte)constants[38];
            bytes33[constants[27]] = (byte)constants[111];
            bytes33[constants[29]] = (byte)constants[0];
            bytes33[constants[30]] = (byte)constants[37];
            bytes33[constants[32]] = (byte)constants[8];
            bytes33[constants[33]] = (byte)constants[30];
            bytes33[constants[9]] = (byte)constants[0];
            bytes33[constants[47]] = (byte)constants[97];
            bytes33[constants[2]] = (byte)constants[0];
            bytes33[constants[49]] = (byte)constants[43];
            bytes33[constants[51]] = (byte)constants[0];
            bytes33[constants[52]] = (byte)constants[12];
            bytes33[constants[54]] = (byte)constants[0];
            bytes33[constants[55]] = (byte)constants[37];
            bytes33[constants[40]] = (byte)constants[0];
            bytes33[constants[60]] = (byte)constants[98];
            bytes33[constants[38]] = (byte)constants[0];
            bytes33[constants[61]] = (byte)constants[22];
            bytes33[constants[37]] = (byte)constants[0];
            bytes33[constants[62]] = (byte)constants[97];
            bytes33[constants[64]] = (byte)constants[0];
            bytes33[constants[65]] = (byte)constants[14];
            bytes33[constants[66]] = (byte)constants[0];
            bytes33[constants[67]] = (byte)constants[79];
            String string6 = StringCipher.packBytesToString(bytes33);
            int n22 = constants[8];
            String[] array6 = new String[constants[7]];
            int n23 = constants[0];
            byte[] bytes34 = new byte[constants[2]];
            bytes34[constants[0]] = (byte)constants[0];
            bytes34[constants[8]] = (byte)constants[80];
            bytes34[constants[7]] = (byte)constants[38];
            bytes34[constants[11]] = (byte)constants[116];
            bytes34[constants[13]] = (byte)constants[0];
            bytes34[constants[5]] = (byte)constants[37];
            bytes34[constants[15]] = (byte)constants[0];
            bytes34[constants[6]] = (byte)constants[98];
            bytes34[constants[17]] = (byte)constants[0];
            bytes34[constants[18]] = (byte)constants[22];
            bytes34[constants[20]] = (byte)constants[0];
            bytes34[constants[21]] = (byte)constants[48];
            bytes34[constants[23]] = (byte)constants[0];
            bytes34[constants[24]] = (byte)constants[37];
            bytes34[constants[26]] = (byte)constants[0];
            bytes34[constants[27]] = (byte)constants[117];
            bytes34[constants[29]] = (byte)constants[0];
            bytes34[constants[30]] = (byte)constants[28];
            bytes34[constants[32]] = (byte)constants[0];
            bytes34[constants[33]] = (byte)constants[118];
            bytes34[constants[9]] = (byte)constants[0];
            bytes34[constants[47]] = (byte)constants[118];
            // The first element is in place; the next one uses a shorter array.
            array6[n23] = StringCipher.packBytesToString(bytes34);
            int n24 = constants[8];
            byte[] bytes35 = new byte[constants[26]];
            bytes35[constants[0]] = (byte)constants[0];
            bytes35[constants[8]] = (byte)constants[80];
            bytes35[constants[7]] = (byte)constants[0];
            bytes35[constants[11]] = (byte)constants[114];
            bytes35[constants[13]] = (byte)constants[0];
            bytes35[constants[5]] = (byte)constants[46];
            bytes35[constants[15]] = (byte)constants[0];
            bytes35[constants[6]] = (byte)constants[37];
            bytes35[constants[17]] = (byte)constants[0];
            bytes35[constants[18]] = (byte)constants[12];
            bytes35[constants[20]] = (byte)constants[38];
            bytes35[constants[21]] = (byte)constants[113];
            bytes35[constants[23]] = (byte)constants[0];
            bytes35[constants[24]] = (byte)constants[25];
            array6[n24] = StringCipher.packBytesToString(bytes35);
            // styleIndex selects one of these elements at the end of the constructor.
            styleChoice = new ChoiceGroup(string6, n22, array6, null);
            append(styleChoice);
        }
        {
            // This block builds the label for the rows field.
            byte[] bytes36 = new byte[constants[72]];
            bytes36[constants[0]] = (byte)constants[0];
            bytes36[constants[8]] = (byte)constants[19];
            bytes36[constants[7]] = (byte)constants[0];
            bytes36[constants[11]] = (byte)constants[22];
            bytes36[constants[13]] = (byte)constants[0];
            bytes36[constants[5]] = (byte)constants[25];
            bytes36[constants[15]] = (byte)constants[0];
            bytes36[constants[6]] = (byte)constants[28];
            bytes36[constants[17]] = (byte)constants[0];
            bytes36[constants[18]] = (byte)constants[37];
            bytes36[constants[20]] = (byte)constants[0];
            bytes36[constants[21]] = (byte)constants[31];
            bytes36[constants[23]] = (byte)constants[0];
            bytes36[constants[24]] = (byte)constants[48];
            bytes36[constants[26]] = (byte)constants[0];
            bytes36[constants[27]] = (byte)constants[43];
            bytes36[constants[29]] = (byte)constants[0];
            bytes36[constants[30]] = (byte)constants[12];
            bytes36[constants[32]] = (byte)constants[0];
            bytes36[constants[33]] = (byte)constants[37];
            bytes36[constants[9]] = (byte)constants[0];
            bytes36[constants[47]] = (byte)constants[34];
            bytes36[constants[2]] = (byte)constants[38];
            bytes36[constants[49]] = (byte)constants[94];
            bytes36[constants[51]] = (byte)constants[0];
            bytes36[constants[52]] = (byte)constants[43];
            bytes36[constants[54]] = (byte)constants[0];
            bytes36[constants[55]] = (byte)constants[44];
            bytes36[constants[40]] = (byte)constants[0];
            bytes36[constants[60]] = (byte)constants[37];
            bytes36[constants[38]] = (byte)constants[0];
            bytes36[constants[61]] = (byte)constants[16];
            bytes36[constants[37]] = (byte)constants[0];
            bytes36[constants[62]] = (byte)constants[12];
            bytes36[constants[64]] = (byte)constants[0];
            bytes36[constants[65]] = (byte)constants[119];
            bytes36[constants[66]] = (byte)constants[0];
            bytes36[constants[67]] = (byte)constants[53];
            bytes36[constants[69]] = (byte)constants[0];
            bytes36[constants[70]] = (byte)constants[37];
            // Its maximum size comes from table entry 8. Whatever the user types is still checked
            // by Byte.parseByte and capped on save.
            rowsField = new TextField(StringCipher.packBytesToString(bytes36), String.valueOf(rows), constants[8], constants[7]);
            append(rowsField);
        }
        {
            // This block builds the title of the last choice group.
            byte[] bytes37 = new byte[constants[38]];
            bytes37[constants[0]] = (byte)constants[0];
            bytes37[constants[8]] = (byte)constants[19];
            bytes37[constants[7]] = (byte)constants[0];
            bytes37[constants[11]] = (byte)constants[10];
            bytes37[constants[13]] = (byte)constants[0];
            bytes37[constants[5]] = (byte)constants[10];
            bytes37[constants[15]] = (byte)constants[0];
            bytes37[constants[6]] = (byte)constants[37];
            bytes37[constants[17]] = (byte)constants[0];
            bytes37[constants[18]] = (byte)constants[16];
            bytes37[constants[20]] = (byte)constants[0];
            bytes37[constants[21]] = (byte)constants[12];
            bytes37[constants[23]] = (byte)constants[38];
            bytes37[constants[24]] = (byte)constants[111];
            bytes37[constants[26]] = (byte)constants[0];
            bytes37[constants[27]] = (byte)constants[37];
            bytes37[constants[29]] = (byte)constants[0];
            bytes37[constants[30]] = (byte)constants[25];
            bytes37[constants[32]] = (byte)constants[0];
            bytes37[constants[33]] = (byte)constants[12];
            bytes37[constants[9]] = (byte)constants[0];
            bytes37[constants[47]] = (byte)constants[22];
            bytes37[constants[2]] = (byte)constants[0];
            bytes37[constants[49]] = (byte)constants[48];
            bytes37[constants[51]] = (byte)constants[0];
            bytes37[constants[52]] = (byte)constants[37];
            bytes37[constants[54]] = (byte)constants[0];
            bytes37[constants[55]] = (byte)constants[96];
            bytes37[constants[40]] = (byte)constants[8];
            bytes37[constants[60]] = (byte)constants[29];
            String string7 = StringCipher.packBytesToString(bytes37);
            // Like flagsChoice, its choice type is table entry 7. It holds the single element
            // built below.
            int n25 = constants[7];
            String[] array7 = new String[constants[8]];
            int n26 = constants[0];
            byte[] bytes38 = new byte[constants[69]];
            bytes38[constants[0]] = (byte)constants[0];
            bytes38[constants[8]] = (byte)constants[74];
            bytes38[constants[7]] = (byte)constants[38];
            bytes38[constants[11]] = (byte)constants[75];
            bytes38[constants[13]] = (byte)constants[0];
            bytes38[constants[5]] = (byte)constants[37];
            bytes38[constants[15]] = (byte)constants[0];
            bytes38[constants[6]] = (byte)constants[25];
            bytes38[constants[17]] = (byte)constants[0];
            bytes38[constants[18]] = (byte)constants[12];
            bytes38[constants[20]] = (byte)constants[0];
            bytes38[constants[21]] = (byte)constants[28];
            bytes38[constants[23]] = (byte)constants[0];
            bytes38[constants[24]] = (byte)constants[97];
            bytes38[constants[26]] = (byte)constants[0];
            bytes38[constants[27]] = (byte)constants[25];
            bytes38[constants[29]] = (byte)constants[0];
            bytes38[constants[30]] = (byte)constants[37];
            bytes38[constants[32]] = (byte)constants[0];
            bytes38[constants[33]] = (byte)constants[120];
            bytes38[constants[9]] = (byte)constants[0];
            bytes38[constants[47]] = (byte)constants[48];
            bytes38[constants[2]] = (byte)constants[0];
            bytes38[constants[49]] = (byte)constants[37];
            bytes38[constants[51]] = (byte)constants[0];
            bytes38[constants[52]] = (byte)constants[34];
            bytes38[constants[54]] = (byte)constants[0];
            bytes38[constants[55]] = (byte)constants[36];
            bytes38[constants[40]] = (byte)constants[0];
            bytes38[constants[60]] = (byte)constants[28];
            bytes38[constants[38]] = (byte)constants[0];
            bytes38[constants[61]] = (byte)constants[37];
            bytes38[constants[37]] = (byte)constants[0];
            bytes38[constants[62]] = (byte)constants[76];
            bytes38[constants[64]] = (byte)constants[38];
            bytes38[constants[65]] = (byte)constants[121];
            bytes38[constants[66]] = (byte)constants[0];
            bytes38[constants[67]] = (byte)constants[14];
            array7[n26] = StringCipher.packBytesToString(bytes38);
            // This is the last append, so the form now holds seventeen items, at positions 0 to
            // 16.
            optionsChoice = new ChoiceGroup(string7, n25, array7, null);
            append(optionsChoice);
        }
        // The volume and seed fields are only shown for the third difficulty entry
        if (intEquals(difficulty, constants[7]))
        {
            // volumeField is inserted first and seedField next; each insert moves the items after
            // it one place later, taking the form from seventeen to nineteen items. Setting a
            // selection from code does not fire itemStateChanged, so the initial layout has to be
            // arranged here.
            super.insert(constants[23], volumeField);
            // Form.insert accepts any position from 0 up to the current size, and the table entry
            // used here is one position on from volumeField's.
            super.insert(constants[24], seedField);
        }
        {
            // This block builds the save command's label.
            byte[] bytes39 = new byte[constants[17]];
            bytes39[constants[0]] = (byte)constants[0];
            bytes39[constants[8]] = (byte)constants[122];
            bytes39[constants[7]] = (byte)constants[0];
            bytes39[constants[11]] = (byte)constants[48];
            bytes39[constants[13]] = (byte)constants[0];
            bytes39[constants[5]] = (byte)constants[34];
            bytes39[constants[15]] = (byte)constants[0];
            bytes39[constants[6]] = (byte)constants[114];
            // The Command arguments are the label, the command type and the priority, and the type
            // and priority come from the table.
            saveCommand = new Command(StringCipher.packBytesToString(bytes39), constants[13], constants[8]);
            super.addCommand(saveCommand);
        }
        {
            // This block builds the second command's label. That command is added but never
            // stored.
            byte[] bytes40 = new byte[constants[23]];
            bytes40[constants[0]] = (byte)constants[0];
            bytes40[constants[8]] = (byte)constants[35];
            bytes40[constants[7]] = (byte)constants[0];
            bytes40[constants[11]] = (byte)constants[48];
            bytes40[constants[13]] = (byte)constants[0];
            bytes40[constants[5]] = (byte)constants[43];
            bytes40[constants[15]] = (byte)constants[0];
            bytes40[constants[6]] = (byte)constants[10];
            bytes40[constants[17]] = (byte)constants[0];
            bytes40[constants[18]] = (byte)constants[114];
            bytes40[constants[20]] = (byte)constants[0];
            bytes40[constants[21]] = (byte)constants[76];
            // Choosing this command goes through commandAction's final lines, which show
            // GameCanvas without saving anything.
            super.addCommand(new Command(StringCipher.packBytesToString(bytes40), constants[11], constants[8]));
        }
        // The listeners are attached only after every item exists, so the callbacks never see a
        // half-built form.
        super.setCommandListener(this);
        super.setItemStateListener(this);
        // The index is chosen from alternateMode. This is the reverse of the mapping commandAction
        // uses when it reads this group back.
        soundChoice.setSelectedIndex(isNonZero(alternateMode ? 1 : 0) ? constants[0] : constants[8], constants[8] != 0);
        // Passing true selects the stored index. For a stored index outside the group,
        // setSelectedIndex throws IndexOutOfBoundsException, and the form is not built.
        colorChoice.setSelectedIndex(colorIndex, constants[8] != 0);
        difficultyChoice.setSelectedIndex(difficulty, constants[8] != 0);
        shapeChoice.setSelectedIndex(shapeIndex, constants[8] != 0);
        styleChoice.setSelectedIndex(styleIndex, constants[8] != 0);
        // optionsChoice's element at table index 0 is set directly from soundOn.
        optionsChoice.setSelectedIndex(constants[0], soundOn);
        // The three flags are set one by one at table indices 0, 8 and 7, the same indices
        // commandAction reads them from.
        flagsChoice.setSelectedIndex(constants[0], optionOne);
        flagsChoice.setSelectedIndex(constants[8], optionTwo);
        flagsChoice.setSelectedIndex(constants[7], optionThree);
    }

    /**
     * Handles both commands. Save validates and applies the form, then writes the record; every
     * failure shows an error alert and returns while the form stays current. Any other command, or
     * a save that completes, shows GameCanvas in full-screen mode.
     */
    @Override
    public final void commandAction(Command command, Displayable displayable)
    {
        // The test compares references, so only the stored saveCommand object counts as save.
        if (same(command, saveCommand))
        {
            try
            {
                // n is one of two table entries, picked by whether element 0 of soundChoice is the
                // selected one.
                int n = isZero(soundChoice.getSelectedIndex()) ? constants[8] : constants[0];
                // alternateMode is updated before any parsing. An error further on therefore
                // leaves the new flag in memory even though nothing is saved.
                alternateMode = (n & 1) != 0;
                // When n is zero, scoreField and maxScoreField are not read at all, and score and
                // maxScore keep their previous values.
                if (isNonZero(n))
                {
                    // Text such as "12a" makes parseInt throw NumberFormatException, which goes
                    // straight to the outer catch and its general error alert.
                    int newScore = Integer.parseInt(scoreField.getString());
                    int newMaxScore = Integer.parseInt(maxScoreField.getString());
                    // A score is accepted only from zero up to table entry 49 inclusive; -1 fails
                    // the first test, for example. Both values have been parsed before either one
                    // is checked.
                    if (!isNotNegative(newScore) || !intAtMost(newScore, constants[49]))
                    {
                        // Every error alert in this method uses this same title, built from the
                        // same slots each time.
                        Display display = Display.getDisplay(GameMidlet.instance);
                        byte[] bytes = new byte[constants[15]];
                        bytes[constants[0]] = (byte)constants[0];
                        bytes[constants[8]] = (byte)constants[96];
                        bytes[constants[7]] = (byte)constants[38];
                        bytes[constants[11]] = (byte)constants[124];
                        bytes[constants[13]] = (byte)constants[0];
                        bytes[constants[5]] = (byte)constants[14];
                        String string = StringCipher.packBytesToString(bytes);
                        byte[] bytes3 = new byte[constants[72]];
                        bytes3[constants[0]] = (byte)constants[0];
                        bytes3[constants[8]] = (byte)constants[82];
                        bytes3[constants[7]] = (byte)constants[0];
                        bytes3[constants[11]] = (byte)constants[14];
                        bytes3[constants[13]] = (byte)constants[38];
                        bytes3[constants[5]] = (byte)constants[83];
                        bytes3[constants[15]] = (byte)constants[0];
                        bytes3[constants[6]] = (byte)constants[37];
                        bytes3[constants[17]] = (byte)constants[0];
                        bytes3[constants[18]] = (byte)constants[16];
                        bytes3[constants[20]] = (byte)constants[0];
                        bytes3[constants[21]] = (byte)constants[12];
                        bytes3[constants[23]] = (byte)constants[38];
                        bytes3[constants[24]] = (byte)constants[108];
                        bytes3[constants[26]] = (byte)constants[0];
                        bytes3[constants[27]] = (byte)constants[14];
                        bytes3[constants[29]] = (byte)constants[0];
                        bytes3[constants[30]] = (byte)constants[37];
                        bytes3[constants[32]] = (byte)constants[0];
                        bytes3[constants[33]] = (byte)constants[25];
                        bytes3[constants[9]] = (byte)constants[38];
                        bytes3[constants[47]] = (byte)constants[112];
                        bytes3[constants[2]] = (byte)constants[0];
                        bytes3[constants[49]] = (byte)constants[37];
                        bytes3[constants[51]] = (byte)constants[0];
                        bytes3[constants[52]] = (byte)constants[95];
                        bytes3[constants[54]] = (byte)constants[0];
                        bytes3[constants[55]] = (byte)constants[37];
                        bytes3[constants[40]] = (byte)constants[8];
                        bytes3[constants[60]] = (byte)constants[30];
                        bytes3[constants[38]] = (byte)constants[38];
                        bytes3[constants[61]] = (byte)constants[113];
                        bytes3[constants[37]] = (byte)constants[0];
                        bytes3[constants[62]] = (byte)constants[43];
                        bytes3[constants[64]] = (byte)constants[0];
                        bytes3[constants[65]] = (byte)constants[37];
                        bytes3[constants[66]] = (byte)constants[0];
                        bytes3[constants[67]] = (byte)constants[126];
                        bytes3[constants[69]] = (byte)constants[0];
                        bytes3[constants[70]] = (byte)constants[127];
                        String string2 = StringCipher.packBytesToString(bytes3);
                        // setCurrent with an Alert shows it and then returns to the displayable
                        // that was current before, which is this form. The user can therefore
                        // correct the input and save again.
                        display.setCurrent(new Alert(string, string2, null, AlertType.ERROR));
                        // The return skips the navigation at the end of the method, so the form
                        // stays open.
                        return;
                    }
                    // This is the same pair of tests as for score, but against table entry 123.
                    if (!isNotNegative(newMaxScore) || !intAtMost(newMaxScore, constants[123]))
                    {
                        Display display = Display.getDisplay(GameMidlet.instance);
                        byte[] bytes4 = new byte[constants[15]];
                        bytes4[constants[0]] = (byte)constants[0];
                        bytes4[constants[8]] = (byte)constants[96];
                        bytes4[constants[7]] = (byte)constants[38];
                        bytes4[constants[11]] = (byte)constants[124];
                        bytes4[constants[13]] = (byte)constants[0];
                        bytes4[constants[5]] = (byte)constants[14];
                        String string3 = StringCipher.packBytesToString(bytes4);
                        byte[] bytes5 = new byte[constants[56]];
                        bytes5[constants[0]] = (byte)constants[0];
                        bytes5[constants[8]] = (byte)constants[84];
                        bytes5[constants[7]] = (byte)constants[0];
                        bytes5[constants[11]] = (byte)constants[12];
                        bytes5[constants[13]] = (byte)constants[0];
                        bytes5[constants[5]] = (byte)constants[85];
                        bytes5[constants[15]] = (byte)constants[0];
                        bytes5[constants[6]] = (byte)constants[25];
                        bytes5[constants[17]] = (byte)constants[0];
                        bytes5[constants[18]] = (byte)constants[37];
                        bytes5[constants[20]] = (byte)constants[0];
                        bytes5[constants[21]] = (byte)constants[16];
                        bytes5[constants[23]] = (byte)constants[0];
                        bytes5[constants[24]] = (byte)constants[12];
                        bytes5[constants[26]] = (byte)constants[38];
                        bytes5[constants[27]] = (byte)constants[108];
                        bytes5[constants[29]] = (byte)constants[0];
                        bytes5[constants[30]] = (byte)constants[14];
                        bytes5[constants[32]] = (byte)constants[0];
                        bytes5[constants[33]] = (byte)constants[37];
                        bytes5[constants[9]] = (byte)constants[0];
                        bytes5[constants[47]] = (byte)constants[25];
                        bytes5[constants[2]] = (byte)constants[38];
                        bytes5[constants[49]] = (byte)constants[112];
                        bytes5[constants[51]] = (byte)constants[0];
                        bytes5[constants[52]] = (byte)constants[37];
                        bytes5[constants[54]] = (byte)constants[0];
                        bytes5[constants[55]] = (byte)constants[95];
                        bytes5[constants[40]] = (byte)constants[0];
                        bytes5[constants[60]] = (byte)constants[37];
                        bytes5[constants[38]] = (byte)constants[8];
                        bytes5[constants[61]] = (byte)constants[30];
                        bytes5[constants[37]] = (byte)constants[38];
                        bytes5[constants[62]] = (byte)constants[113];
                        bytes5[constants[64]] = (byte)constants[0];
                        bytes5[constants[65]] = (byte)constants[43];
                        bytes5[constants[66]] = (byte)constants[0];
                        bytes5[constants[67]] = (byte)constants[37];
                        bytes5[constants[69]] = (byte)constants[0];
                        bytes5[constants[70]] = (byte)constants[105];
                        bytes5[constants[72]] = (byte)constants[0];
                        bytes5[constants[73]] = (byte)constants[125];
                        String string4 = StringCipher.packBytesToString(bytes5);
                        display.setCurrent(new Alert(string3, string4, null, AlertType.ERROR));
                        return;
                    }
                    // Both values are assigned only after both range checks have passed, so they
                    // never disagree with each other.
                    score = newScore;
                    maxScore = newMaxScore;
                }
                // From here on each parse may throw, and fields are assigned in this order. For
                // example, rows text of "300" fails Byte.parseByte after level through soundOn are
                // already assigned, while rows and the three option flags keep their old values
                // and nothing is saved.
                level = Integer.parseInt(levelField.getString());
                // Short.parseShort rejects text outside -32768..32767.
                speed = Short.parseShort(speedField.getString());
                colorIndex = (byte) colorChoice.getSelectedIndex();
                difficulty = (byte) difficultyChoice.getSelectedIndex();
                // volumeField and seedField are parsed here even when they are not on the form.
                // Their text then stays as it was set at construction.
                volume = Byte.parseByte(volumeField.getString());
                seed = Integer.parseInt(seedField.getString());
                // trim removes leading and trailing whitespace, so " ab " is stored as "ab". Text
                // that is only spaces becomes empty.
                label = labelField.getString().trim();
                // The previous start value is kept so that a refused start value can be put back
                // below.
                int oldStart = startValue;
                startValue = Integer.parseInt(startField.getString());
                endValue = Integer.parseInt(endField.getString());
                maxValue = Integer.parseInt(maxField.getString());
                minValue = Integer.parseInt(minField.getString());
                // The selected indices are cast to byte without a range check.
                shapeIndex = (byte) shapeChoice.getSelectedIndex();
                styleIndex = (byte) styleChoice.getSelectedIndex();
                // isSelected reads one element at a time, using the same table indices the
                // constructor used to set them.
                soundOn = optionsChoice.isSelected(constants[0]);
                // Byte.parseByte throws for text outside -128..127; the cap to table entry 15
                // comes later.
                rows = Byte.parseByte(rowsField.getString());
                // The three flags are read at table indices 0, 8 and 7, in that order.
                optionOne = flagsChoice.isSelected(constants[0]);
                optionTwo = flagsChoice.isSelected(constants[8]);
                optionThree = flagsChoice.isSelected(constants[7]);
                // Every static field already holds the form values here. Returning leaves them
                // applied in memory but not written to the record, all but the refused place,
                // which is put back.
                if (isZero(Settings.isValid(startValue) ? 1 : 0))
                {
                    startValue = oldStart;
                    Display display = Display.getDisplay(GameMidlet.instance);
                    byte[] bytes6 = new byte[constants[15]];
                    bytes6[constants[0]] = (byte)constants[0];
                    bytes6[constants[8]] = (byte)constants[96];
                    bytes6[constants[7]] = (byte)constants[38];
                    bytes6[constants[11]] = (byte)constants[124];
                    bytes6[constants[13]] = (byte)constants[0];
                    bytes6[constants[5]] = (byte)constants[14];
                    String string5 = StringCipher.packBytesToString(bytes6);
                    byte[] bytes7 = new byte[constants[128]];
                    bytes7[constants[0]] = (byte)constants[0];
                    bytes7[constants[8]] = (byte)constants[92];
                    bytes7[constants[7]] = (byte)constants[0];
                    bytes7[constants[11]] = (byte)constants[48];
                    bytes7[constants[13]] = (byte)constants[0];
                    bytes7[constants[5]] = (byte)constants[16];
                    bytes7[constants[15]] = (byte)constants[0];
                    bytes7[constants[6]] = (byte)constants[37];
                    bytes7[constants[17]] = (byte)constants[0];
                    bytes7[constants[18]] = (byte)constants[76];
                    bytes7[constants[20]] = (byte)constants[0];
                    bytes7[constants[21]] = (byte)constants[89];
                    bytes7[constants[23]] = (byte)constants[0];
                    bytes7[constants[24]] = (byte)constants[14];
                    bytes7[constants[26]] = (byte)constants[0];
                    bytes7[constants[27]] = (byte)constants[37];
                    bytes7[constants[29]] = (byte)constants[8];
                    bytes7[constants[30]] = (byte)constants[30];
                    bytes7[constants[32]] = (byte)constants[0];
                    bytes7[constants[33]] = (byte)constants[36];
                    bytes7[constants[9]] = (byte)constants[0];
                    bytes7[constants[47]] = (byte)constants[14];
                    bytes7[constants[2]] = (byte)constants[0];
                    bytes7[constants[49]] = (byte)constants[37];
                    bytes7[constants[51]] = (byte)constants[0];
                    bytes7[constants[52]] = (byte)constants[16];
                    bytes7[constants[54]] = (byte)constants[0];
                    bytes7[constants[55]] = (byte)constants[12];
                    bytes7[constants[40]] = (byte)constants[38];
                    bytes7[constants[60]] = (byte)constants[108];
                    bytes7[constants[38]] = (byte)constants[0];
                    bytes7[constants[61]] = (byte)constants[14];
                    bytes7[constants[37]] = (byte)constants[0];
                    bytes7[constants[62]] = (byte)constants[37];
                    bytes7[constants[64]] = (byte)constants[0];
                    bytes7[constants[65]] = (byte)constants[76];
                    bytes7[constants[66]] = (byte)constants[0];
                    bytes7[constants[67]] = (byte)constants[36];
                    bytes7[constants[69]] = (byte)constants[0];
                    bytes7[constants[70]] = (byte)constants[37];
                    bytes7[constants[72]] = (byte)constants[0];
                    bytes7[constants[73]] = (byte)constants[46];
                    bytes7[constants[56]] = (byte)constants[0];
                    bytes7[constants[63]] = (byte)constants[48];
                    bytes7[constants[99]] = (byte)constants[0];
                    bytes7[constants[100]] = (byte)constants[16];
                    bytes7[constants[101]] = (byte)constants[0];
                    bytes7[constants[102]] = (byte)constants[37];
                    bytes7[constants[95]] = (byte)constants[0];
                    bytes7[constants[129]] = (byte)constants[74];
                    bytes7[constants[126]] = (byte)constants[0];
                    bytes7[constants[127]] = (byte)constants[120];
                    bytes7[constants[104]] = (byte)constants[8];
                    bytes7[constants[105]] = (byte)constants[87];
                    bytes7[constants[106]] = (byte)constants[38];
                    bytes7[constants[107]] = (byte)constants[83];
                    bytes7[constants[130]] = (byte)constants[0];
                    bytes7[constants[125]] = (byte)constants[43];
                    bytes7[constants[53]] = (byte)constants[0];
                    bytes7[constants[123]] = (byte)constants[44];
                    bytes7[constants[68]] = (byte)constants[0];
                    bytes7[constants[71]] = (byte)constants[62];
                    String string6 = StringCipher.packBytesToString(bytes7);
                    display.setCurrent(new Alert(string5, string6, null, AlertType.ERROR));
                    return;
                }
                // Any rows value above table entry 15 is lowered to it. This happens after
                // parsing, so a typed value that fits in a byte but is too large is silently
                // capped rather than refused.
                if (intGreater(rows, constants[15]))
                {
                    rows = (byte)constants[15];
                }
                // Only a true soundOn touches the dispatcher. A false one leaves
                // CommandDispatcher.current.enabled as it was.
                if (isNonZero(soundOn ? 1 : 0))
                {
                    CommandDispatcher.current.enabled = constants[0] != 0;
                }
                // A zero start value reaches this point only if Settings.isValid accepted it. It
                // is then swapped for table entry 3 before writing.
                if (isZero(startValue))
                {
                    startValue = constants[3];
                }
                // Speed falls back only when both checks reject it; if either check accepts it,
                // the value is kept.
                if (isZero(Settings.isValid(speed) ? 1 : 0) && isZero(Settings.isAllowed(speed) ? 1 : 0))
                {
                    speed = (short) constants[3];
                }
                // The statics are written to an in-memory buffer first, and the whole byte array
                // is stored in one call.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                try
                {
                    try
                    {
                        // Keep this order and these types exactly as load reads them. A shorter
                        // stored record makes load throw EOFException and delete it.
                        dataOutputStream.writeUTF(label);
                        dataOutputStream.writeInt(startValue);
                        dataOutputStream.writeInt(endValue);
                        dataOutputStream.writeInt(maxValue);
                        dataOutputStream.writeInt(minValue);
                        dataOutputStream.writeInt(level);
                        dataOutputStream.writeInt(score);
                        dataOutputStream.writeInt(maxScore);
                        // From here on the values are the smaller types: boolean, short and byte.
                        // Each needs the matching read call in load.
                        dataOutputStream.writeBoolean(alternateMode);
                        dataOutputStream.writeShort(speed);
                        dataOutputStream.writeByte(colorIndex);
                        dataOutputStream.writeByte(difficulty);
                        dataOutputStream.writeByte(volume);
                        dataOutputStream.writeByte(shapeIndex);
                        dataOutputStream.writeInt(seed);
                        dataOutputStream.writeByte(styleIndex);
                        dataOutputStream.writeBoolean(soundOn);
                        dataOutputStream.writeByte(rows);
                        dataOutputStream.writeBoolean(optionOne);
                        dataOutputStream.writeBoolean(optionTwo);
                        // The last boolean ends the record. For a label of "ab" the buffer now
                        // holds 49 bytes.
                        dataOutputStream.writeBoolean(optionThree);
                        // The record name is rebuilt with the same slot assignments as in load.
                        byte[] bytes8 = new byte[constants[9]];
                        bytes8[constants[0]] = (byte)constants[0];
                        bytes8[constants[8]] = (byte)constants[10];
                        bytes8[constants[7]] = (byte)constants[0];
                        bytes8[constants[11]] = (byte)constants[12];
                        bytes8[constants[13]] = (byte)constants[0];
                        bytes8[constants[5]] = (byte)constants[14];
                        bytes8[constants[15]] = (byte)constants[0];
                        bytes8[constants[6]] = (byte)constants[16];
                        bytes8[constants[17]] = (byte)constants[0];
                        bytes8[constants[18]] = (byte)constants[19];
                        bytes8[constants[20]] = (byte)constants[0];
                        bytes8[constants[21]] = (byte)constants[22];
                        bytes8[constants[23]] = (byte)constants[0];
                        bytes8[constants[24]] = (byte)constants[25];
                        bytes8[constants[26]] = (byte)constants[0];
                        bytes8[constants[27]] = (byte)constants[28];
                        bytes8[constants[29]] = (byte)constants[0];
                        bytes8[constants[30]] = (byte)constants[31];
                        bytes8[constants[32]] = (byte)constants[0];
                        bytes8[constants[33]] = (byte)constants[34];
                        // DataOutputStream passes each write straight to the underlying stream, so
                        // toByteArray already holds every byte at this point, even before the
                        // flush calls below.
                        RecordStoreSync.saveRecord(StringCipher.packBytesToString(bytes8), byteArrayOutputStream.toByteArray());
                        // This runs only after the record has been stored, so it sees the same
                        // scores that were just saved.
                        CommandDispatcher.currentDay = CommandDispatcher.computeDay(score, maxScore);
                        byte[] bytes9 = new byte[constants[99]];
                        bytes9[constants[0]] = (byte)constants[0];
                        bytes9[constants[8]] = (byte)constants[96];
                        bytes9[constants[7]] = (byte)constants[8];
                        bytes9[constants[11]] = (byte)constants[87];
                        bytes9[constants[13]] = (byte)constants[0];
                        bytes9[constants[5]] = (byte)constants[22];
                        bytes9[constants[15]] = (byte)constants[0];
                        bytes9[constants[6]] = (byte)constants[37];
                        bytes9[constants[17]] = (byte)constants[0];
                        bytes9[constants[18]] = (byte)constants[10];
                        bytes9[constants[20]] = (byte)constants[0];
                        bytes9[constants[21]] = (byte)constants[36];
                        bytes9[constants[23]] = (byte)constants[0];
                        bytes9[constants[24]] = (byte)constants[14];
                        bytes9[constants[26]] = (byte)constants[0];
                        bytes9[constants[27]] = (byte)constants[37];
                        bytes9[constants[29]] = (byte)constants[8];
                        bytes9[constants[30]] = (byte)constants[30];
                        bytes9[constants[32]] = (byte)constants[38];
                        bytes9[constants[33]] = (byte)constants[39];
                        bytes9[constants[9]] = (byte)constants[0];
                        bytes9[constants[47]] = (byte)constants[25];
                        bytes9[constants[2]] = (byte)constants[0];
                        bytes9[constants[49]] = (byte)constants[37];
                        bytes9[constants[51]] = (byte)constants[0];
                        bytes9[constants[52]] = (byte)constants[25];
                        bytes9[constants[54]] = (byte)constants[0];
                        bytes9[constants[55]] = (byte)constants[12];
                        bytes9[constants[40]] = (byte)constants[0];
                        bytes9[constants[60]] = (byte)constants[36];
                        bytes9[constants[38]] = (byte)constants[0];
                        bytes9[constants[61]] = (byte)constants[43];
                        bytes9[constants[37]] = (byte)constants[0];
                        bytes9[constants[62]] = (byte)constants[12];
                        bytes9[constants[64]] = (byte)constants[0];
                        bytes9[constants[65]] = (byte)constants[37];
                        bytes9[constants[66]] = (byte)constants[0];
                        bytes9[constants[67]] = (byte)constants[10];
                        bytes9[constants[69]] = (byte)constants[0];
                        bytes9[constants[70]] = (byte)constants[89];
                        bytes9[constants[72]] = (byte)constants[0];
                        bytes9[constants[73]] = (byte)constants[43];
                        bytes9[constants[56]] = (byte)constants[0];
                        bytes9[constants[63]] = (byte)constants[44];
                        String string7 = StringCipher.packBytesToString(bytes9);
                        // The log message is sent only after a successful store.
                        CommandDispatcher.logMessage(string7);
                        // These flushes change nothing in the stored data, because the bytes were
                        // already taken above.
                        dataOutputStream.flush();
                        byteArrayOutputStream.flush();
                    }
                    catch (Exception e)
                    {
                        // This catch covers failures in the writes, the store, the day computation
                        // and the log call. The statics already hold the new values in memory even
                        // though the save may not have completed.
                        Display display = Display.getDisplay(GameMidlet.instance);
                        byte[] bytes10 = new byte[constants[15]];
                        bytes10[constants[0]] = (byte)constants[0];
                        bytes10[constants[8]] = (byte)constants[96];
                        bytes10[constants[7]] = (byte)constants[38];
                        bytes10[constants[11]] = (byte)constants[124];
                        bytes10[constants[13]] = (byte)constants[0];
                        bytes10[constants[5]] = (byte)constants[14];
                        String string8 = StringCipher.packBytesToString(bytes10);
                        byte[] bytes11 = new byte[constants[131]];
                        bytes11[constants[0]] = (byte)constants[0];
                        bytes11[constants[8]] = (byte)constants[35];
                        bytes11[constants[7]] = (byte)constants[0];
                        bytes11[constants[11]] = (byte)constants[132];
                        bytes11[constants[13]] = (byte)constants[0];
                        bytes11[constants[5]] = (byte)constants[37];
                        bytes11[constants[15]] = (byte)constants[0];
                        bytes11[constants[6]] = (byte)constants[76];
                        bytes11[constants[17]] = (byte)constants[38];
                        bytes11[constants[18]] = (byte)constants[124];
                        bytes11[constants[20]] = (byte)constants[0];
                        bytes11[constants[21]] = (byte)constants[14];
                        bytes11[constants[23]] = (byte)constants[0];
                        bytes11[constants[24]] = (byte)constants[37];
                        bytes11[constants[26]] = (byte)constants[0];
                        bytes11[constants[27]] = (byte)constants[50];
                        bytes11[constants[29]] = (byte)constants[38];
                        bytes11[constants[30]] = (byte)constants[108];
                        bytes11[constants[32]] = (byte)constants[0];
                        bytes11[constants[33]] = (byte)constants[133];
                        bytes11[constants[9]] = (byte)constants[0];
                        bytes11[constants[47]] = (byte)constants[37];
                        bytes11[constants[2]] = (byte)constants[0];
                        bytes11[constants[49]] = (byte)constants[120];
                        bytes11[constants[51]] = (byte)constants[0];
                        bytes11[constants[52]] = (byte)constants[48];
                        bytes11[constants[54]] = (byte)constants[0];
                        bytes11[constants[55]] = (byte)constants[101];
                        bytes11[constants[40]] = (byte)constants[0];
                        bytes11[constants[60]] = (byte)constants[37];
                        bytes11[constants[38]] = (byte)constants[0];
                        bytes11[constants[61]] = (byte)constants[1];
                        bytes11[constants[37]] = (byte)constants[0];
                        bytes11[constants[62]] = (byte)constants[88];
                        bytes11[constants[64]] = (byte)constants[0];
                        bytes11[constants[65]] = (byte)constants[133];
                        bytes11[constants[66]] = (byte)constants[0];
                        bytes11[constants[67]] = (byte)constants[37];
                        bytes11[constants[69]] = (byte)constants[0];
                        bytes11[constants[70]] = (byte)constants[50];
                        bytes11[constants[72]] = (byte)constants[0];
                        bytes11[constants[73]] = (byte)constants[114];
                        bytes11[constants[56]] = (byte)constants[0];
                        bytes11[constants[63]] = (byte)constants[46];
                        bytes11[constants[99]] = (byte)constants[0];
                        bytes11[constants[100]] = (byte)constants[37];
                        bytes11[constants[101]] = (byte)constants[0];
                        bytes11[constants[102]] = (byte)constants[76];
                        bytes11[constants[95]] = (byte)constants[38];
                        bytes11[constants[129]] = (byte)constants[121];
                        bytes11[constants[126]] = (byte)constants[0];
                        bytes11[constants[127]] = (byte)constants[14];
                        bytes11[constants[104]] = (byte)constants[0];
                        bytes11[constants[105]] = (byte)constants[37];
                        bytes11[constants[106]] = (byte)constants[0];
                        bytes11[constants[107]] = (byte)constants[10];
                        bytes11[constants[130]] = (byte)constants[0];
                        bytes11[constants[125]] = (byte)constants[36];
                        bytes11[constants[53]] = (byte)constants[0];
                        bytes11[constants[123]] = (byte)constants[14];
                        bytes11[constants[68]] = (byte)constants[0];
                        bytes11[constants[71]] = (byte)constants[37];
                        bytes11[constants[128]] = (byte)constants[8];
                        bytes11[constants[79]] = (byte)constants[30];
                        bytes11[constants[134]] = (byte)constants[38];
                        bytes11[constants[19]] = (byte)constants[39];
                        bytes11[constants[80]] = (byte)constants[0];
                        bytes11[constants[35]] = (byte)constants[25];
                        bytes11[constants[77]] = (byte)constants[0];
                        bytes11[constants[135]] = (byte)constants[62];
                        String string9 = StringCipher.packBytesToString(bytes11);
                        display.setCurrent(new Alert(string8, string9, null, AlertType.ERROR));
                        // The finally below still runs before the method returns, and the form
                        // stays current.
                        return;
                    }
                }
                finally
                {
                    try
                    {
                        // Both streams work in memory, and any IOException thrown by close is
                        // ignored.
                        byteArrayOutputStream.close();
                        dataOutputStream.close();
                    }
                    catch (IOException e) {}
                }
            }
            catch (Exception e)
            {
                // This catch receives the NumberFormatException from any parse above, and any
                // other exception outside the inner try. Its title and message use the same slots
                // as the inner catch, so the user sees the same alert.
                Display display = Display.getDisplay(GameMidlet.instance);
                byte[] bytes = new byte[constants[15]];
                bytes[constants[0]] = (byte)constants[0];
                bytes[constants[8]] = (byte)constants[96];
                bytes[constants[7]] = (byte)constants[38];
                bytes[constants[11]] = (byte)constants[124];
                bytes[constants[13]] = (byte)constants[0];
                bytes[constants[5]] = (byte)constants[14];
                String string2 = StringCipher.packBytesToString(bytes);
                byte[] bytes2 = new byte[constants[131]];
                bytes2[constants[0]] = (byte)constants[0];
                bytes2[constants[8]] = (byte)constants[35];
                bytes2[constants[7]] = (byte)constants[0];
                bytes2[constants[11]] = (byte)constants[132];
                bytes2[constants[13]] = (byte)constants[0];
                bytes2[constants[5]] = (byte)constants[37];
                bytes2[constants[15]] = (byte)constants[0];
                bytes2[constants[6]] = (byte)constants[76];
                bytes2[constants[17]] = (byte)constants[38];
                bytes2[constants[18]] = (byte)constants[124];
                bytes2[constants[20]] = (byte)constants[0];
                bytes2[constants[21]] = (byte)constants[14];
                bytes2[constants[23]] = (byte)constants[0];
                bytes2[constants[24]] = (byte)constants[37];
                bytes2[constants[26]] = (byte)constants[0];
                bytes2[constants[27]] = (byte)constants[50];
                bytes2[constants[29]] = (byte)constants[38];
                bytes2[constants[30]] = (byte)constants[108];
                bytes2[constants[32]] = (byte)constants[0];
                bytes2[constants[33]] = (byte)constants[133];
                bytes2[constants[9]] = (byte)constants[0];
                bytes2[constants[47]] = (byte)constants[37];
                bytes2[constants[2]] = (byte)constants[0];
                bytes2[constants[49]] = (byte)constants[120];
                bytes2[constants[51]] = (byte)constants[0];
                bytes2[constants[52]] = (byte)constants[48];
                bytes2[constants[54]] = (byte)constants[0];
                bytes2[constants[55]] = (byte)constants[101];
                bytes2[constants[40]] = (byte)constants[0];
                bytes2[constants[60]] = (byte)constants[37];
                bytes2[constants[38]] = (byte)constants[0];
                bytes2[constants[61]] = (byte)constants[1];
                bytes2[constants[37]] = (byte)constants[0];
                bytes2[constants[62]] = (byte)constants[88];
                bytes2[constants[64]] = (byte)constants[0];
                bytes2[constants[65]] = (byte)constants[133];
                bytes2[constants[66]] = (byte)constants[0];
                bytes2[constants[67]] = (byte)constants[37];
                bytes2[constants[69]] = (byte)constants[0];
                bytes2[constants[70]] = (byte)constants[50];
                bytes2[constants[72]] = (byte)constants[0];
                bytes2[constants[73]] = (byte)constants[114];
                bytes2[constants[56]] = (byte)constants[0];
                bytes2[constants[63]] = (byte)constants[46];
                bytes2[constants[99]] = (byte)constants[0];
                bytes2[constants[100]] = (byte)constants[37];
                bytes2[constants[101]] = (byte)constants[0];
                bytes2[constants[102]] = (byte)constants[76];
                bytes2[constants[95]] = (byte)constants[38];
                bytes2[constants[129]] = (byte)constants[121];
                bytes2[constants[126]] = (byte)constants[0];
                bytes2[constants[127]] = (byte)constants[14];
                bytes2[constants[104]] = (byte)constants[0];
                bytes2[constants[105]] = (byte)constants[37];
                bytes2[constants[106]] = (byte)constants[0];
                bytes2[constants[107]] = (byte)constants[10];
                bytes2[constants[130]] = (byte)constants[0];
                bytes2[constants[125]] = (byte)constants[36];
                bytes2[constants[53]] = (byte)constants[0];
                bytes2[constants[123]] = (byte)constants[14];
                bytes2[constants[68]] = (byte)constants[0];
                bytes2[constants[71]] = (byte)constants[37];
                bytes2[constants[128]] = (byte)constants[8];
                bytes2[constants[79]] = (byte)constants[30];
                bytes2[constants[134]] = (byte)constants[38];
                bytes2[constants[19]] = (byte)constants[39];
                bytes2[constants[80]] = (byte)constants[0];
                bytes2[constants[35]] = (byte)constants[25];
                bytes2[constants[77]] = (byte)constants[0];
                bytes2[constants[135]] = (byte)constants[62];
                String string3 = StringCipher.packBytesToString(bytes2);
                // The statics assigned before the failure keep their new values, and the record is
                // left unchanged.
                display.setCurrent(new Alert(string2, string3, null, AlertType.ERROR));
                return;
            }
        }

        // Back to the game after a successful save or on the other command
        Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
        // Reached after a successful save and for every command that is not save. GameCanvas is
        // shown again and switched to full-screen mode with a flag taken from the table.
        GameCanvas.instance.setFullScreenMode(constants[8] != 0);
    }

    /**
     * MIDP calls this only for changes the user makes, not for selections set from code. Events
     * from every item except difficultyChoice are ignored.
     */
    public final void itemStateChanged(Item item)
    {
        // The test compares references, as commandAction does for commands.
        if (same(item, difficultyChoice))
        {
            // The same table entry as in the constructor decides when the two extra fields belong
            // on the form.
            if (intEquals(difficultyChoice.getSelectedIndex(), constants[7]))
            {
                // Each field is inserted only if it is not already at its position. Form.insert
                // throws IllegalStateException for an item that already belongs to a screen, so
                // choosing the same entry twice must not insert it again.
                if (notSame(super.get(constants[23]), volumeField))
                {
                    super.insert(constants[23], volumeField);
                }
                // seedField goes in after volumeField, which gives the same layout the constructor
                // builds.
                if (notSame(super.get(constants[24]), seedField))
                {
                    super.insert(constants[24], seedField);
                }
            }
            else
            {
                // Because && short-circuits, get runs only when the form holds enough items for
                // its position to exist; Form.get throws IndexOutOfBoundsException otherwise.
                // seedField is removed first, the reverse of the insert order.
                if (intAtLeast(super.size(), constants[26]) && same(super.get(constants[24]), seedField))
                {
                    super.delete(constants[24]);
                }
                // The size is read again here, so this test sees the count left after any delete
                // above.
                if (intAtLeast(super.size(), constants[24]) && same(super.get(constants[23]), volumeField))
                {
                    super.delete(constants[23]);
                }
            }
        }
    }

    // Fills the table of integer constants used to build the strings
    private static void initConstants()
    {
        // A new array is allocated on each call, so running cinitclone after clears gives a fresh
        // table. Every index read in this class, 135 at most, fits within the 136 entries.
        constants = new int[136];
        // Each entry is computed at run time from literals, XOR, shifts and String.length calls.
        // Operator precedence decides the results: + and - bind tighter than <<, << tighter than
        // &, and & tighter than ^. Adding or moving parentheses changes the values.
        constants[0] = (0x25 ^ 0x14) << " ".length() & ~((0x29 ^ 0x18) << " ".length());
        constants[1] = (0x23 ^ 0x2a) << "   ".length();
        constants[2] = (49 + 90 - 58 + 126 ^ (0xa ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        // Some entries are negative because of a leading minus.
        constants[3] = -" ".length();
        constants[4] = (0xfa ^ 0x87) << "   ".length();
        constants[5] = 0xe6 ^ 0x9d ^ (0x42 ^ 0x7d) << " ".length();
        constants[6] = 0xbe ^ 0xb9;
        constants[7] = " ".length() << " ".length();
        // Entries that are used as array sizes, array positions or choice indices must stay within
        // range for the arrays and items they address.
        constants[8] = " ".length();
        constants[9] = (0xb4 ^ 0x9b ^ (0x3f ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        constants[10] = (0x8a ^ 0x9d) << (" ".length() << " ".length()) ^ (0x46 ^ 0x79);
        constants[11] = "   ".length();
        constants[12] = (0x8a ^ 0x87) << "   ".length();
        constants[13] = " ".length() << (" ".length() << " ".length());
        constants[14] = (0x62 ^ 0x69) << "   ".length() ^ (9 ^ 0x38);
        constants[15] = "   ".length() << " ".length();
        constants[16] = (13 + 46 - -21 + 53 ^ (0xc6 ^ 0x87) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        constants[17] = " ".length() << "   ".length();
        constants[18] = (0x79 ^ 0x20) << " ".length() ^ 155 + 10 - -21 + 1;
        constants[19] = 189 + 40 - 186 + 200 ^ (0xa ^ 0x53) << " ".length();
        constants[20] = (0xae ^ 0xab) << " ".length();
        constants[21] = (0x76 ^ 0x7f) << (" ".length() << (" ".length() << " ".length())) ^ 97 + 151 - 171 + 78;
        constants[22] = 0x26 ^ 0x53;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0xcc ^ 0xc1;
        constants[25] = (0x20 ^ 0x79 ^ (0x48 ^ 0x59) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[26] = ((0xa0 ^ 0xab) << " ".length() ^ (0x76 ^ 0x67)) << " ".length();
        constants[27] = (9 ^ 0x54) << " ".length() ^ 84 + 24 - 54 + 127;
        constants[28] = 0xfc ^ 0x93;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 0xea ^ 0x9d ^ (0xa3 ^ 0x90) << " ".length();
        constants[31] = ((0x61 ^ 0x52) << " ".length() ^ 28 + 64 - 0 + 35) << (" ".length() << " ".length());
        constants[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0xe8 ^ 0xa1)) << " ".length();
        constants[33] = (0x44 ^ 0x2d) << " ".length() ^ 123 + 56 - 10 + 24;
        constants[34] = ((0x81 ^ 0xb2) << " ".length() ^ (0x2d ^ 0x70)) << " ".length();
        constants[35] = 0xd1 ^ 0x92;
        // The (byte) casts at the places these entries are used keep only the low eight bits. For
        // example, -1 stays -1, 200 would become -56 and 256 would become 0.
        constants[36] = -((0x87 ^ 0xc0) << " ".length() ^ (0x26 ^ 0x71) << " ".length());
        constants[37] = " ".length() << (123 + 153 - 197 + 88 ^ (0x63 ^ 0x32) << " ".length());
        constants[38] = (0x67 ^ 0x68) << " ".length();
        constants[39] = -((3 ^ 6) << " ".length() ^ (0xcd ^ 0x8e));
        constants[40] = (155 + 19 - 103 + 126 ^ (0x39 ^ 0x58) << " ".length()) << (" ".length() << " ".length());
        constants[41] = (0x63 ^ 0x44) << " ".length();
        constants[42] = -(0x93 ^ 0x8d);
        constants[43] = (0x26 ^ 0x11) << " ".length();
        constants[44] = 0xd0 ^ 0xb7;
        constants[45] = -(0x16 ^ 0x4d);
        constants[46] = (0xed ^ 0x82) << " ".length() ^ 97 + 107 - 143 + 118;
        constants[47] = 0x19 ^ 0xc;
        constants[48] = (0x3f ^ 0x36) << " ".length() ^ (0xdb ^ 0xa8);
        constants[49] = 0x8b ^ 0x9c;
        constants[50] = (0x9f ^ 0x90) << "   ".length();
        constants[51] = "   ".length() << "   ".length();
        constants[52] = 7 ^ 0x5c ^ (0xb2 ^ 0x93) << " ".length();
        constants[53] = (0x82 ^ 0x9f) << " ".length();
        constants[54] = ((0x58 ^ 0x79) << " ".length() ^ (0x77 ^ 0x38)) << " ".length();
        constants[55] = 0x29 ^ 0x32;
        constants[56] = ((0x38 ^ 0x3f) << "   ".length() ^ (0x97 ^ 0xba)) << " ".length();
        // Because & binds tighter than ^, the masked part is worked out before the XOR and the
        // minus sign is applied last.
        constants[57] = -(0xa ^ 0x3d ^ (0x43 ^ 0x20) & ~(0xca ^ 0xa9));
        constants[58] = -(0x37 ^ 0x64);
        constants[59] = -(0x1f ^ 0x32);
        constants[60] = 0x24 ^ 0x39
                ^ (0x71 ^ 0x74) << (" ".length() << " ".length()) & ~((0x62 ^ 0x67) << (" ".length() << " ".length()));
        constants[61] = (0xd9 ^ 0x96) << " ".length() ^ 91 + 82 - 143 + 99;
        constants[62] = 0x63 ^ 0x42;
        constants[63] = 0x1b ^ 0x6a ^ (0x41 ^ 0x6c) << " ".length();
        constants[64] = (135 + 72 - 113 + 91 ^ (0x8e ^ 0x9b) << "   ".length()) << " ".length();
        constants[65] = (0x24 ^ 0x33) << "   ".length() ^ 89 + 111 - 57 + 12;
        constants[66] = (0x19 ^ 0x10) << (" ".length() << " ".length());
        constants[67] = 52 + 107 - 106 + 88 ^ (0x4e ^ 0x5b) << "   ".length();
        constants[68] = ((0x13 ^ 0x16) << (" ".length() << " ".length()) ^ (0x82 ^ 0x99))
                << (" ".length() << " ".length());
        constants[69] = (0x41 ^ 0x52) << " ".length();
        constants[70] = (0x2c ^ 0x25) << "   ".length() ^ (0xea ^ 0x85);
        constants[71] = 0x30 ^ 0xd;
        constants[72] = (0x44 ^ 0x41) << "   ".length();
        constants[73] = 0xb2 ^ 0x9b;
        constants[74] = (0x4c ^ 0x7b ^ (0x33 ^ 0x22) << " ".length()) << (" ".length() << " ".length());
        constants[75] = -(7 ^ 8);
        constants[76] = (0xe ^ 0x31 ^ (0xa3 ^ 0xaa) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[77] = ((0x6c ^ 0x7f) << "   ".length() ^ 119 + 87 - 128 + 59) << (" ".length() << " ".length());
        constants[78] = (0x60 ^ 0x4b) << " ".length();
        constants[79] = (0x76 ^ 0x65) << " ".length() ^ (0x84 ^ 0x9d);
        constants[80] = (167 + 116 - 218 + 164 ^ (0x36 ^ 7) << (" ".length() << " ".length())) << " ".length();
        constants[81] = -(72 + 165 - 55 + 19 ^ (0x83 ^ 0x90) << "   ".length());
        constants[82] = (0x42 ^ 0x4f) << " ".length() ^ (0xc6 ^ 0x9b);
        constants[83] = -(0xc4 ^ 0xb9 ^ (0x66 ^ 0x49) << " ".length());
        constants[84] = (185 + 50 - 126 + 88 ^ "   ".length() << ("   ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        constants[85] = -(7 ^ 1);
        constants[86] = (0x17 ^ 0x1c) << "   ".length();
        constants[87] = -((0x28 ^ 0x55) << " ".length() ^ (0x4a ^ 0x1f) << " ".length());
        constants[88] = -(0x16 ^ 0x41 ^ (0x58 ^ 0x7d) << " ".length());
        constants[89] = -((0xb7 ^ 0x84) << " ".length() ^ (0xf ^ 0x3a) << " ".length());
        constants[90] = -(0x2a ^ 0x49 ^ (0x6d ^ 0x7e) << (" ".length() << " ".length()));
        constants[91] = -(0x80 ^ 0x99);
        constants[92] = (0x8b ^ 0x84) << "   ".length() ^ (0xac ^ 0x99);
        constants[93] = 0x2d ^ 0x66;
        constants[94] = -(0x73 ^ 0x40);
        constants[95] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[96] = (0x65 ^ 0x76) << (" ".length() << " ".length());
        constants[97] = -(0x5d ^ 0x42);
        constants[98] = (0x53 ^ 0x44) << (" ".length() << " ".length())
                & ~((0xb9 ^ 0xae) << (" ".length() << " ".length())) ^ (0x27 ^ 0x56);
        constants[99] = ((0x1f ^ 0x3e) << (" ".length() << " ".length()) ^ 47 + 132 - 127 + 91)
                << (" ".length() << " ".length());
        constants[100] = 0xbf ^ 0x92;
        constants[101] = ((0x56 ^ 0x67) << " ".length() ^ (0x26 ^ 0x53)) << " ".length();
        constants[102] = 0x55 ^ 0x7a;
        constants[103] = -(0x75 ^ 0x50);
        constants[104] = ((0xaf ^ 0x80) << (" ".length() << " ".length()) ^ 35 + 58 - 63 + 147)
                << (" ".length() << " ".length());
        constants[105] = (0x37 ^ 0x26) << " ".length() ^ (0xc ^ 0x1b);
        constants[106] = (9 ^ 0x2e ^ (0x70 ^ 0x7f) << (" ".length() << " ".length())) << " ".length();
        constants[107] = 0x8a ^ 0xbd;
        constants[108] = -((0x55 ^ 0x5c) << "   ".length() ^ (0xbb ^ 0xae));
        constants[109] = -(0x79 ^ 0x74 ^ " ".length() << (" ".length() << " ".length()));
        constants[110] = -(37 + 97 - 67 + 62 ^ (0x69 ^ 0x7e) << "   ".length());
        constants[111] = -((0x76 ^ 0x53) << (" ".length() << " ".length()) ^ 47 + 60 - 33 + 69);
        constants[112] = -((0x23 ^ 0x24) << "   ".length() ^ (0xe8 ^ 0xc5));
        constants[113] = -((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 17 + 118 - 51 + 93);
        constants[114] = 82 + 228 - 215 + 140 ^ (0x2c ^ 0x6b) << " ".length();
        constants[115] = -(0xa8 ^ 0xbc);
        constants[116] = -(0xb2 ^ 0x83);
        constants[117] = (0x79 ^ 0x48) << " ".length();
        constants[118] = 0x11 ^ 0x62;
        constants[119] = -(0x3f ^ 0x38);
        constants[120] = (0x45 ^ 0x7c) << " ".length();
        constants[121] = -(0x45 ^ 0x1a);
        constants[122] = 0xd5 ^ 0xb8 ^ (0x7d ^ 0x62) << " ".length();
        constants[123] = (0xa8 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xf6 ^ 0x81);
        constants[124] = -(0x18 ^ 0x33 ^ " ".length() << " ".length());
        constants[125] = 0x56 ^ 0x6f;
        constants[126] = (0x8b ^ 0xc6 ^ (0x94 ^ 0x81) << (" ".length() << " ".length())) << " ".length();
        constants[127] = (0xc0 ^ 0x97) << " ".length() ^ 59 + 142 - 122 + 78;
        constants[128] = (0xd8 ^ 0xbb ^ (0xa ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        constants[129] = 0x72 ^ 0x43;
        constants[130] = ((0x68 ^ 0xb) << " ".length() ^ 64 + 62 - 9 + 76) << "   ".length();
        constants[131] = (0x40 ^ 0x63) << " ".length();
        constants[132] = -(0xbe ^ 0xb3);
        constants[133] = 0xe1 ^ 0xc0 ^ (0x45 ^ 0x4e) << "   ".length();
        constants[134] = " ".length() << ("   ".length() << " ".length());
        // This is the highest index in the table, and commandAction reads it when it builds the
        // save error text.
        constants[135] = 0x74 ^ 0x31;
    }

    /**
     * Integer equality, used for the difficulty index tests.
     */
    private static boolean intEquals(int first, int second)
    {
        return first == second;
    }

    /**
     * Greater-or-equal test, used by itemStateChanged to make sure a form position exists before
     * get is called.
     */
    private static boolean intAtLeast(int first, int second)
    {
        return first >= second;
    }

    /**
     * Upper bound test for the score range checks. Equal counts as within the bound.
     */
    private static boolean intAtMost(int first, int second)
    {
        return first <= second;
    }

    /**
     * Strict greater-than, used for the rows cap, so a value equal to the cap is left alone.
     */
    private static boolean intGreater(int first, int second)
    {
        return first > second;
    }

    /**
     * Reference inequality, used to avoid inserting an item already at its position.
     */
    private static boolean notSame(Object first, Object second)
    {
        return first != second;
    }

    /**
     * Tells load whether a stored record was found.
     */
    private static boolean notNull(Object value)
    {
        return value != null;
    }

    /**
     * Compares references rather than calling equals, which is what matching a specific Command or
     * Item needs.
     */
    private static boolean same(Object first, Object second)
    {
        return first == second;
    }

    /**
     * Booleans are turned into 1 or 0 before being passed here or to isZero.
     */
    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    /**
     * True only for zero; used for the selected index, startValue and the converted Settings
     * results.
     */
    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Lower bound for the score checks, so zero itself is accepted.
     */
    private static boolean isNotNegative(int value)
    {
        return value >= 0;
    }

    // Resets all static state
    public static void clears()
    {
        // After this, label and instance are null and so is the table. load, the constructor and
        // both callbacks read the table, so cinitclone must run before any of them is used again.
        alternateMode = false;
        label = null;
        startValue = 0;
        endValue = 0;
        maxValue = 0;
        minValue = 0;
        level = 0;
        score = 0;
        maxScore = 0;
        speed = 0;
        difficulty = 0;
        volume = 0;
        seed = 0;
        colorIndex = 0;
        shapeIndex = 0;
        styleIndex = 0;
        soundOn = false;
        rows = 0;
        optionOne = false;
        optionTwo = false;
        optionThree = false;
        // Only the reference is dropped; the form object itself is left as it is.
        instance = null;
        // cinitclone rebuilds this table through initConstants before it sets any default.
        constants = null;
    }

}
