/*
 * Keeps a list of names saved in a record store, shows it on a MIDP screen, and separately runs a
 * server polling loop that downloads item tables. Class loading runs initTable, then creates the
 * shared Vector and the single instance, whose constructor reads the saved names through loadItems
 * and builds five commands. showItems shows either a List of the names or an info Form, and
 * commandAction edits the in-memory Vector and writes it back as one separator-joined record when
 * uploadCommand fires. runSyncLoop reconnects until a reply parses fully, then fills GameMidlet's
 * item arrays and enters the main menu. All text comes from byte arrays built from the constants
 * table and turned into strings by StringCipher.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * Acts as the CommandListener for every screen it builds, so all five commands arrive in
 * commandAction, which tells them apart by reference identity rather than by label.
 */
public final class ItemListScreen implements CommandListener {

    /**
     * Attached to both the list and the info form. Its branch in commandAction rewrites the stored
     * record from items and returns to GameCanvas.instance. It is created with type 7
     * (Command.EXIT) and priority 1.
     */
    private Command uploadCommand;
    /**
     * Opens a fresh entry form with a text field. It has type 1 (Command.SCREEN) and priority 1.
     */
    private Command addCommand;
    /**
     * Added only to itemList, so whenever this command fires, itemList is the list whose selection
     * commandAction reads. It has type SCREEN and priority 2.
     */
    private Command deleteCommand;
    /**
     * Added only to addForm. Its branch appends the text field's contents to items and then
     * redraws the list; it has type 4 (Command.OK).
     */
    private Command confirmCommand;
    /**
     * Added only to addForm. Its branch calls showItems without changing items, which leaves the
     * form.
     */
    private Command refreshCommand;
    /**
     * Rebuilt from scratch on each showItems call that finds at least one name; when items is
     * empty it keeps its earlier value, or null.
     */
    private List itemList;
    /**
     * Recreated on each add command, so text typed earlier is dropped.
     */
    private Form addForm;
    /**
     * Shown in place of itemList when items is empty.
     */
    private Form infoForm;
    /**
     * Points at the field on the latest addForm; the confirm branch reads its text.
     */
    private TextField textField;
    /**
     * Loaded on each non-empty showItems call; if createImage throws, it keeps its previous value,
     * which may be null.
     */
    private Image icon;
    /**
     * Shared by all instances. loadItems fills it and the add and delete branches change it, but
     * only uploadCommand's branch writes it back to the record store.
     */
    private static Vector items;
    public static ItemListScreen instance;
    /**
     * Loop condition of runSyncLoop: polling continues while this is true, and a fully parsed
     * reply sets it false. Nothing in this class sets it true, so the caller must do that before
     * starting the loop.
     */
    public static boolean syncDone;
    /**
     * Result of the last reply-token check; while it is true, a new connection does not send
     * clientHello.
     */
    public static boolean handshaked;
    /**
     * Receives the trimmed entries of each accepted reply's data line; this class only appends to
     * it.
     */
    public static ServerResponses dataList;
    /**
     * Set once clientHello has been sent; while it is false, each loop pass first shows the wait
     * screen.
     */
    public static boolean sessionOpen;
    /**
     * Lookup table filled by initTable. Every array size, index, byte value and command argument
     * below reads from it, so it must be filled before the constructor or any method runs.
     */
    private static int[] constants;

    static {
        // Runs once when the class is first initialised, before any static member can be used.
        Static.regClass(103);
        initStatics();
    }

    /**
     * Order matters. The constructor reads constants, and loadItems appends to items, so both the
     * table and the Vector must exist before the instance is built. Calling this again replaces
     * items, instance and dataList with fresh objects and reloads the saved names.
     */
    public static void initStatics() {
        initTable();
        items = new Vector();
        instance = new ItemListScreen();
        dataList = new ServerResponses();
    }

    /**
     * Recreates the instance lazily after clears has nulled it. The constructor still needs
     * constants and items, so after clears it is initStatics that restores the class.
     */
    public static ItemListScreen getInstance() {
        if (isNull(instance)) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    /**
     * Loads the stored names before building the five commands. Each label is a byte array filled
     * from the table and turned into text by StringCipher.
     */
    public ItemListScreen() {
        // Appends the saved names to the shared items rather than replacing its contents.
        loadItems();
        // Array length and indexes come from the table. constants[0] is 8, and constants[1], [2],
        // [4], [5], [7], [8], [10] and [11] are 0 to 7 in turn, so every slot of the eight-byte
        // array is set.
        byte[] enc = new byte[constants[0]];
        enc[constants[1]] = (byte) constants[1];
        enc[constants[2]] = (byte) constants[3];
        enc[constants[4]] = (byte) constants[1];
        enc[constants[5]] = (byte) constants[6];
        enc[constants[7]] = (byte) constants[1];
        enc[constants[8]] = (byte) constants[9];
        enc[constants[10]] = (byte) constants[1];
        enc[constants[11]] = (byte) constants[12];
        // Command(label, type, priority): constants[11] is 7 and constants[2] is 1.
        this.uploadCommand = new Command(StringCipher.bytesToString(enc), constants[11], constants[2]);
        byte[] enc2 = new byte[constants[0]];
        enc2[constants[1]] = (byte) constants[1];
        enc2[constants[2]] = (byte) constants[13];
        enc2[constants[4]] = (byte) constants[1];
        enc2[constants[5]] = (byte) constants[14];
        enc2[constants[7]] = (byte) constants[1];
        enc2[constants[8]] = (byte) constants[15];
        enc2[constants[10]] = (byte) constants[1];
        enc2[constants[11]] = (byte) constants[16];
        // Type and priority are both 1, which makes this a Command.SCREEN command.
        this.addCommand = new Command(StringCipher.bytesToString(enc2), constants[2], constants[2]);
        // Six-byte array (constants[10] is 6), filled at indexes 0 to 5.
        byte[] enc3 = new byte[constants[10]];
        enc3[constants[1]] = (byte) constants[1];
        enc3[constants[2]] = (byte) constants[3];
        enc3[constants[4]] = (byte) constants[1];
        enc3[constants[5]] = (byte) constants[17];
        enc3[constants[7]] = (byte) constants[1];
        enc3[constants[8]] = (byte) constants[18];
        // Priority 2 places this command after the add command among the SCREEN commands.
        this.deleteCommand = new Command(StringCipher.bytesToString(enc3), constants[2], constants[4]);
        // Four-byte array (constants[7] is 4), filled at indexes 0 to 3.
        byte[] enc4 = new byte[constants[7]];
        enc4[constants[1]] = (byte) constants[1];
        enc4[constants[2]] = (byte) constants[19];
        enc4[constants[4]] = (byte) constants[1];
        enc4[constants[5]] = (byte) constants[20];
        // Type constants[7] is 4, which is Command.OK.
        this.confirmCommand = new Command(StringCipher.bytesToString(enc4), constants[7], constants[2]);
        byte[] enc5 = new byte[constants[10]];
        enc5[constants[1]] = (byte) constants[1];
        enc5[constants[2]] = (byte) constants[21];
        enc5[constants[4]] = (byte) constants[22];
        enc5[constants[5]] = (byte) constants[23];
        enc5[constants[7]] = (byte) constants[1];
        enc5[constants[8]] = (byte) constants[24];
        // Same type (7) and priority (1) as uploadCommand.
        this.refreshCommand = new Command(StringCipher.bytesToString(enc5), constants[11], constants[2]);
    }

    /**
     * Builds and shows one of two new screens on every call: a List of the names when items is
     * non-empty, otherwise an info Form. Both screens get the upload and add commands; only the
     * list gets delete.
     */
    public final void showItems() {
        // !notPositive(size) reads as size > 0.
        if (!notPositive(items.size())) {
            // Twenty-byte array: constants[42] is 20, and the index entries used here are 0
            // through 19.
            byte[] enc = new byte[constants[42]];
            enc[constants[1]] = (byte) constants[1];
            enc[constants[2]] = (byte) constants[77];
            enc[constants[4]] = (byte) constants[1];
            enc[constants[5]] = (byte) constants[127];
            enc[constants[7]] = (byte) constants[1];
            enc[constants[8]] = (byte) constants[79];
            enc[constants[10]] = (byte) constants[1];
            enc[constants[11]] = (byte) constants[77];
            enc[constants[0]] = (byte) constants[1];
            enc[constants[27]] = (byte) constants[128];
            enc[constants[29]] = (byte) constants[1];
            enc[constants[30]] = (byte) constants[68];
            enc[constants[32]] = (byte) constants[1];
            enc[constants[33]] = (byte) constants[76];
            enc[constants[35]] = (byte) constants[1];
            enc[constants[36]] = (byte) constants[129];
            enc[constants[38]] = (byte) constants[1];
            enc[constants[39]] = (byte) constants[9];
            enc[constants[40]] = (byte) constants[1];
            enc[constants[41]] = (byte) constants[12];
            // Image.createImage throws for a missing or unreadable resource. The empty catch
            // leaves icon unchanged, and the list is still built; List.append accepts a null
            // image.
            try {
                this.icon = Image.createImage(StringCipher.bytesToString(enc));
            } catch (Exception e) {
            }
            // Title bytes. constants[25] is 36, and the same title is built again for the empty
            // case below.
            byte[] enc2 = new byte[constants[25]];
            enc2[constants[1]] = (byte) constants[1];
            enc2[constants[2]] = (byte) constants[26];
            enc2[constants[4]] = (byte) constants[1];
            enc2[constants[5]] = (byte) constants[18];
            enc2[constants[7]] = (byte) constants[1];
            enc2[constants[8]] = (byte) constants[9];
            enc2[constants[10]] = (byte) constants[1];
            enc2[constants[11]] = (byte) constants[14];
            enc2[constants[0]] = (byte) constants[1];
            enc2[constants[27]] = (byte) constants[28];
            enc2[constants[29]] = (byte) constants[1];
            enc2[constants[30]] = (byte) constants[31];
            enc2[constants[32]] = (byte) constants[1];
            enc2[constants[33]] = (byte) constants[34];
            enc2[constants[35]] = (byte) constants[1];
            enc2[constants[36]] = (byte) constants[37];
            enc2[constants[38]] = (byte) constants[1];
            enc2[constants[39]] = (byte) constants[14];
            enc2[constants[40]] = (byte) constants[1];
            enc2[constants[41]] = (byte) constants[28];
            enc2[constants[42]] = (byte) constants[1];
            enc2[constants[43]] = (byte) constants[44];
            enc2[constants[45]] = (byte) constants[22];
            enc2[constants[46]] = (byte) constants[47];
            enc2[constants[48]] = (byte) constants[1];
            enc2[constants[49]] = (byte) constants[37];
            enc2[constants[50]] = (byte) constants[1];
            enc2[constants[51]] = (byte) constants[28];
            enc2[constants[52]] = (byte) constants[1];
            enc2[constants[53]] = (byte) constants[9];
            enc2[constants[22]] = (byte) constants[1];
            enc2[constants[54]] = (byte) constants[14];
            enc2[constants[28]] = (byte) constants[1];
            enc2[constants[55]] = (byte) constants[17];
            enc2[constants[56]] = (byte) constants[1];
            enc2[constants[57]] = (byte) constants[16];
            // Type constants[5] is 3, which is Choice.IMPLICIT. Selecting an entry sends
            // List.SELECT_COMMAND, which matches none of the tests in commandAction, so it does
            // nothing.
            this.itemList = new List(StringCipher.bytesToString(enc2), constants[5]);
            // Reads as i < items.size(). Entries appear in Vector order, with duplicates included.
            for (int i = constants[1]; !intAtLeast(i, items.size()); i++) {
                String name = (String) items.elementAt(i);
                this.itemList.append(name, this.icon);
            }
            // Only upload, add and delete are attached. Confirm and refresh belong to the entry
            // form.
            this.itemList.addCommand(this.uploadCommand);
            this.itemList.addCommand(this.addCommand);
            this.itemList.addCommand(this.deleteCommand);
            // Without this listener, the three commands would have no effect.
            this.itemList.setCommandListener(this);
            // Display.getDisplay takes the MIDlet, and setCurrent replaces whichever screen was
            // shown before.
            Display.getDisplay(GameMidlet.instance).setCurrent(this.itemList);
            return;
        } else {
            // Same bytes as the list title, so both screens carry the same title.
            byte[] enc3 = new byte[constants[25]];
            enc3[constants[1]] = (byte) constants[1];
            enc3[constants[2]] = (byte) constants[26];
            enc3[constants[4]] = (byte) constants[1];
            enc3[constants[5]] = (byte) constants[18];
            enc3[constants[7]] = (byte) constants[1];
            enc3[constants[8]] = (byte) constants[9];
            enc3[constants[10]] = (byte) constants[1];
            enc3[constants[11]] = (byte) constants[14];
            enc3[constants[0]] = (byte) constants[1];
            enc3[constants[27]] = (byte) constants[28];
            enc3[constants[29]] = (byte) constants[1];
            enc3[constants[30]] = (byte) constants[31];
            enc3[constants[32]] = (byte) constants[1];
            enc3[constants[33]] = (byte) constants[34];
            enc3[constants[35]] = (byte) constants[1];
            enc3[constants[36]] = (byte) constants[37];
            enc3[constants[38]] = (byte) constants[1];
            enc3[constants[39]] = (byte) constants[14];
            enc3[constants[40]] = (byte) constants[1];
            enc3[constants[41]] = (byte) constants[28];
            enc3[constants[42]] = (byte) constants[1];
            enc3[constants[43]] = (byte) constants[44];
            enc3[constants[45]] = (byte) constants[22];
            enc3[constants[46]] = (byte) constants[47];
            enc3[constants[48]] = (byte) constants[1];
            enc3[constants[49]] = (byte) constants[37];
            enc3[constants[50]] = (byte) constants[1];
            enc3[constants[51]] = (byte) constants[28];
            enc3[constants[52]] = (byte) constants[1];
            enc3[constants[53]] = (byte) constants[9];
            enc3[constants[22]] = (byte) constants[1];
            enc3[constants[54]] = (byte) constants[14];
            enc3[constants[28]] = (byte) constants[1];
            enc3[constants[55]] = (byte) constants[17];
            enc3[constants[56]] = (byte) constants[1];
            enc3[constants[57]] = (byte) constants[16];
            // A new Form is made on each empty-list call, and the previous info form is dropped.
            this.infoForm = new Form(StringCipher.bytesToString(enc3));
            Form form = this.infoForm;
            // Body text for the empty case. Its length is constants[58], which is 106.
            byte[] enc4 = new byte[constants[58]];
            enc4[constants[1]] = (byte) constants[1];
            enc4[constants[2]] = (byte) constants[59];
            enc4[constants[4]] = (byte) constants[1];
            enc4[constants[5]] = (byte) constants[14];
            enc4[constants[7]] = (byte) constants[22];
            enc4[constants[8]] = (byte) constants[60];
            enc4[constants[10]] = (byte) constants[1];
            enc4[constants[11]] = (byte) constants[9];
            enc4[constants[0]] = (byte) constants[1];
            enc4[constants[27]] = (byte) constants[12];
            enc4[constants[29]] = (byte) constants[1];
            enc4[constants[30]] = (byte) constants[28];
            enc4[constants[32]] = (byte) constants[1];
            enc4[constants[33]] = (byte) constants[9];
            enc4[constants[35]] = (byte) constants[1];
            enc4[constants[36]] = (byte) constants[12];
            enc4[constants[38]] = (byte) constants[2];
            enc4[constants[39]] = (byte) constants[61];
            enc4[constants[40]] = (byte) constants[22];
            enc4[constants[41]] = (byte) constants[62];
            enc4[constants[42]] = (byte) constants[1];
            enc4[constants[43]] = (byte) constants[63];
            enc4[constants[45]] = (byte) constants[1];
            enc4[constants[46]] = (byte) constants[28];
            enc4[constants[48]] = (byte) constants[1];
            enc4[constants[49]] = (byte) constants[9];
            enc4[constants[50]] = (byte) constants[1];
            enc4[constants[51]] = (byte) constants[64];
            enc4[constants[52]] = (byte) constants[1];
            enc4[constants[53]] = (byte) constants[24];
            enc4[constants[22]] = (byte) constants[1];
            enc4[constants[54]] = (byte) constants[28];
            enc4[constants[28]] = (byte) constants[1];
            enc4[constants[55]] = (byte) constants[37];
            enc4[constants[56]] = (byte) constants[1];
            enc4[constants[57]] = (byte) constants[17];
            enc4[constants[25]] = (byte) constants[1];
            enc4[constants[65]] = (byte) constants[28];
            enc4[constants[66]] = (byte) constants[1];
            enc4[constants[67]] = (byte) constants[68];
            enc4[constants[69]] = (byte) constants[1];
            enc4[constants[70]] = (byte) constants[14];
            enc4[constants[71]] = (byte) constants[22];
            enc4[constants[72]] = (byte) constants[73];
            enc4[constants[74]] = (byte) constants[1];
            enc4[constants[75]] = (byte) constants[28];
            enc4[constants[76]] = (byte) constants[1];
            enc4[constants[77]] = (byte) constants[68];
            enc4[constants[78]] = (byte) constants[22];
            enc4[constants[79]] = (byte) constants[80];
            enc4[constants[81]] = (byte) constants[1];
            enc4[constants[82]] = (byte) constants[28];
            enc4[constants[83]] = (byte) constants[1];
            enc4[constants[84]] = (byte) constants[68];
            enc4[constants[85]] = (byte) constants[1];
            enc4[constants[86]] = (byte) constants[14];
            enc4[constants[87]] = (byte) constants[1];
            enc4[constants[88]] = (byte) constants[89];
            enc4[constants[90]] = (byte) constants[1];
            enc4[constants[91]] = (byte) constants[28];
            enc4[constants[92]] = (byte) constants[1];
            enc4[constants[93]] = (byte) constants[74];
            enc4[constants[94]] = (byte) constants[1];
            enc4[constants[95]] = (byte) constants[28];
            enc4[constants[96]] = (byte) constants[1];
            enc4[constants[97]] = (byte) constants[16];
            enc4[constants[98]] = (byte) constants[22];
            enc4[constants[99]] = (byte) constants[62];
            enc4[constants[26]] = (byte) constants[1];
            enc4[constants[100]] = (byte) constants[63];
            enc4[constants[101]] = (byte) constants[1];
            enc4[constants[102]] = (byte) constants[28];
            enc4[constants[21]] = (byte) constants[1];
            enc4[constants[103]] = (byte) constants[9];
            enc4[constants[104]] = (byte) constants[1];
            enc4[constants[20]] = (byte) constants[14];
            enc4[constants[105]] = (byte) constants[1];
            enc4[constants[106]] = (byte) constants[17];
            enc4[constants[59]] = (byte) constants[1];
            enc4[constants[19]] = (byte) constants[16];
            enc4[constants[107]] = (byte) constants[1];
            enc4[constants[108]] = (byte) constants[28];
            enc4[constants[109]] = (byte) constants[1];
            enc4[constants[110]] = (byte) constants[74];
            enc4[constants[13]] = (byte) constants[1];
            enc4[constants[111]] = (byte) constants[28];
            enc4[constants[112]] = (byte) constants[1];
            enc4[constants[113]] = (byte) constants[12];
            enc4[constants[3]] = (byte) constants[1];
            enc4[constants[114]] = (byte) constants[63];
            enc4[constants[115]] = (byte) constants[1];
            enc4[constants[116]] = (byte) constants[18];
            enc4[constants[117]] = (byte) constants[1];
            enc4[constants[118]] = (byte) constants[6];
            enc4[constants[119]] = (byte) constants[1];
            enc4[constants[120]] = (byte) constants[28];
            enc4[constants[121]] = (byte) constants[1];
            enc4[constants[18]] = (byte) constants[122];
            enc4[constants[123]] = (byte) constants[22];
            enc4[constants[37]] = (byte) constants[124];
            enc4[constants[122]] = (byte) constants[1];
            enc4[constants[125]] = (byte) constants[37];
            enc4[constants[126]] = (byte) constants[1];
            enc4[constants[12]] = (byte) constants[14];
            enc4[constants[14]] = (byte) constants[1];
            enc4[constants[63]] = (byte) constants[76];
            // Adds the text as a single string item on the form.
            form.append(StringCipher.bytesToString(enc4));
            // Only upload and add are offered, because with no names there is nothing to delete.
            this.infoForm.addCommand(this.uploadCommand);
            this.infoForm.addCommand(this.addCommand);
            this.infoForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(this.infoForm);
            return;
        }
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (same(command, this.uploadCommand)) {
            // Store name. saveRecord and loadRecord build exactly the same bytes, so the store
            // deleted here is the one they open.
            byte[] enc = new byte[constants[32]];
            enc[constants[1]] = (byte) constants[1];
            enc[constants[2]] = (byte) constants[12];
            enc[constants[4]] = (byte) constants[1];
            enc[constants[5]] = (byte) constants[130];
            enc[constants[7]] = (byte) constants[1];
            enc[constants[8]] = (byte) constants[105];
            enc[constants[10]] = (byte) constants[1];
            enc[constants[11]] = (byte) constants[63];
            enc[constants[0]] = (byte) constants[1];
            enc[constants[27]] = (byte) constants[31];
            enc[constants[29]] = (byte) constants[1];
            enc[constants[30]] = (byte) constants[68];
            // Deleting first means saveRecord opens a fresh, empty store, and its fill loop
            // creates record 1 anew. deleteStore ignores a store that does not exist.
            deleteStore(StringCipher.bytesToString(enc));
            // Joins every name, each followed by the separator, so a non-empty record ends with
            // one. For example, names a and b with separator s give "asbs"; loadItems accepts this
            // trailing separator.
            if (isPositive(items.size())) {
                // Collects the whole record text before the single write.
                StringBuffer sb = new StringBuffer();
                for (int i = constants[1]; !intAtLeast(i, items.size()); i++) {
                    String item = (String) items.elementAt(i);
                    // The StringBuilder only concatenates the name and the separator; its text is
                    // appended to the buffer.
                    StringBuilder builder = new StringBuilder(String.valueOf(item));
                    // Two-byte separator, built from the same bytes that loadItems splits on.
                    byte[] enc2 = new byte[constants[4]];
                    enc2[constants[1]] = (byte) constants[1];
                    enc2[constants[2]] = (byte) constants[75];
                    sb.append(String.valueOf(builder.append(StringCipher.bytesToString(enc2))));
                }
                // Record id constants[2] is 1.
                saveRecord(constants[2], sb.toString());
            } else {
                // An empty list is saved as a zero-length record. getRecord later returns null for
                // it, the String constructor in loadRecord throws, and the fallback makes
                // loadItems add nothing.
                saveRecord(constants[2], "");
            }
            // Switches to the game canvas before showing the confirmation text.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
            byte[] enc3 = new byte[constants[25]];
            enc3[constants[1]] = (byte) constants[2];
            enc3[constants[2]] = (byte) constants[38];
            enc3[constants[4]] = (byte) constants[1];
            enc3[constants[5]] = (byte) constants[131];
            enc3[constants[7]] = (byte) constants[1];
            enc3[constants[8]] = (byte) constants[28];
            enc3[constants[10]] = (byte) constants[1];
            enc3[constants[11]] = (byte) constants[44];
            enc3[constants[0]] = (byte) constants[2];
            enc3[constants[27]] = (byte) constants[61];
            enc3[constants[29]] = (byte) constants[1];
            enc3[constants[30]] = (byte) constants[132];
            enc3[constants[32]] = (byte) constants[1];
            enc3[constants[33]] = (byte) constants[28];
            enc3[constants[35]] = (byte) constants[1];
            enc3[constants[36]] = (byte) constants[68];
            enc3[constants[38]] = (byte) constants[1];
            enc3[constants[39]] = (byte) constants[14];
            enc3[constants[40]] = (byte) constants[1];
            enc3[constants[41]] = (byte) constants[64];
            enc3[constants[42]] = (byte) constants[1];
            enc3[constants[43]] = (byte) constants[9];
            enc3[constants[45]] = (byte) constants[1];
            enc3[constants[46]] = (byte) constants[14];
            enc3[constants[48]] = (byte) constants[1];
            enc3[constants[49]] = (byte) constants[28];
            enc3[constants[50]] = (byte) constants[1];
            enc3[constants[51]] = (byte) constants[37];
            enc3[constants[52]] = (byte) constants[1];
            enc3[constants[53]] = (byte) constants[133];
            enc3[constants[22]] = (byte) constants[1];
            enc3[constants[54]] = (byte) constants[9];
            enc3[constants[28]] = (byte) constants[1];
            enc3[constants[55]] = (byte) constants[12];
            enc3[constants[56]] = (byte) constants[1];
            enc3[constants[57]] = (byte) constants[55];
            // The message is shown after the canvas has become current.
            CommandDispatcher.showMessage(StringCipher.bytesToString(enc3));
        }
        // A new form and field are built on every press, so the field always starts empty.
        if (same(command, this.addCommand)) {
            byte[] enc4 = new byte[constants[28]];
            enc4[constants[1]] = (byte) constants[1];
            enc4[constants[2]] = (byte) constants[13];
            enc4[constants[4]] = (byte) constants[1];
            enc4[constants[5]] = (byte) constants[14];
            enc4[constants[7]] = (byte) constants[1];
            enc4[constants[8]] = (byte) constants[15];
            enc4[constants[10]] = (byte) constants[1];
            enc4[constants[11]] = (byte) constants[16];
            enc4[constants[0]] = (byte) constants[1];
            enc4[constants[27]] = (byte) constants[28];
            enc4[constants[29]] = (byte) constants[1];
            enc4[constants[30]] = (byte) constants[128];
            enc4[constants[32]] = (byte) constants[22];
            enc4[constants[33]] = (byte) constants[134];
            enc4[constants[35]] = (byte) constants[1];
            enc4[constants[36]] = (byte) constants[28];
            enc4[constants[38]] = (byte) constants[1];
            enc4[constants[39]] = (byte) constants[44];
            enc4[constants[40]] = (byte) constants[22];
            enc4[constants[41]] = (byte) constants[47];
            enc4[constants[42]] = (byte) constants[1];
            enc4[constants[43]] = (byte) constants[37];
            enc4[constants[45]] = (byte) constants[1];
            enc4[constants[46]] = (byte) constants[28];
            enc4[constants[48]] = (byte) constants[1];
            enc4[constants[49]] = (byte) constants[9];
            enc4[constants[50]] = (byte) constants[1];
            enc4[constants[51]] = (byte) constants[14];
            enc4[constants[52]] = (byte) constants[1];
            enc4[constants[53]] = (byte) constants[17];
            enc4[constants[22]] = (byte) constants[1];
            enc4[constants[54]] = (byte) constants[16];
            // Title of the entry form; constants[28] is the array length.
            this.addForm = new Form(StringCipher.bytesToString(enc4));
            Form form = this.addForm;
            byte[] enc5 = new byte[constants[0]];
            enc5[constants[1]] = (byte) constants[1];
            enc5[constants[2]] = (byte) constants[13];
            enc5[constants[4]] = (byte) constants[1];
            enc5[constants[5]] = (byte) constants[15];
            enc5[constants[7]] = (byte) constants[1];
            enc5[constants[8]] = (byte) constants[9];
            enc5[constants[10]] = (byte) constants[1];
            enc5[constants[11]] = (byte) constants[90];
            // TextField with no initial text, a maximum size of constants[135] (5000) and
            // constraints constants[1] (0, TextField.ANY).
            TextField field = this.textField = new TextField(StringCipher.bytesToString(enc5), null, constants[135], constants[1]);
            form.append(field);
            // Confirm and refresh both end by calling showItems, which replaces this form with a
            // rebuilt list or info screen.
            this.addForm.addCommand(this.confirmCommand);
            this.addForm.addCommand(this.refreshCommand);
            this.addForm.setCommandListener(this);
            Display.getDisplay(GameMidlet.instance).setCurrent(this.addForm);
        }
        if (!notSame(command, this.deleteCommand)) {
            // getSelectedIndex returns -1 when the list has no selection, and the branch then does
            // nothing.
            int selectedIndex = this.itemList.getSelectedIndex();
            if (selectedIndex < 0) {
                return;
            }
            // The name is read before deleting, since List.delete shifts every later index down by
            // one.
            String selected = this.itemList.getString(selectedIndex);
            // The entry is removed from the screen first and from items second. If no equal string
            // is found in items, only the screen changes.
            this.itemList.delete(selectedIndex);
            // Removes only the first entry that is equal to the name, so other copies of a
            // duplicate name stay. Nothing is written to storage until the upload command runs.
            for (int i = constants[1]; !intAtLeast(i, items.size()); i++) {
                if (nonZero(selected.equals((String) items.elementAt(i)) ? 1 : 0)) {
                    items.removeElementAt(i);
                    return;
                }
            }
        } else {
            // Calls showItems to leave the form without adding anything.
            if (same(command, this.refreshCommand)) {
                showItems();
            }
            if (same(command, this.confirmCommand)) {
                String name;
                // An empty entry is skipped, but showItems still runs. Duplicate and
                // whitespace-only text is added exactly as typed.
                if (isZero((name = this.textField.getString()).equals("") ? 1 : 0)) {
                    items.addElement(name);
                }
                showItems();
                // Return is needed here; otherwise control would just fall to the end of the
                // method.
                return;
            }
        }
    }

    // Reads the stored record and splits it on the separator into the item list.
    private static void loadItems() {
        byte[] enc = new byte[constants[0]];
        enc[constants[1]] = (byte) constants[1];
        enc[constants[2]] = (byte) constants[9];
        enc[constants[4]] = (byte) constants[1];
        enc[constants[5]] = (byte) constants[132];
        enc[constants[7]] = (byte) constants[1];
        enc[constants[8]] = (byte) constants[44];
        enc[constants[10]] = (byte) constants[1];
        enc[constants[11]] = (byte) constants[44];
        // Reads record 1. The string passed in is what loadRecord returns on any failure,
        // including a missing store, a missing record or a zero-length record.
        String data = loadRecord(constants[2], StringCipher.bytesToString(enc));
        byte[] enc2 = new byte[constants[0]];
        enc2[constants[1]] = (byte) constants[1];
        enc2[constants[2]] = (byte) constants[9];
        enc2[constants[4]] = (byte) constants[1];
        enc2[constants[5]] = (byte) constants[132];
        enc2[constants[7]] = (byte) constants[1];
        enc2[constants[8]] = (byte) constants[44];
        enc2[constants[10]] = (byte) constants[1];
        enc2[constants[11]] = (byte) constants[44];
        // enc2 holds the same bytes as the fallback, so a failed read is recognised here and
        // leaves items untouched. The comparison uses equals, so the text must match exactly.
        if (isZero(data.equals(StringCipher.bytesToString(enc2)) ? 1 : 0)) {
            // Two-byte separator, the same bytes the upload branch writes after each name.
            byte[] sepBytes = new byte[constants[4]];
            sepBytes[constants[1]] = (byte) constants[1];
            sepBytes[constants[2]] = (byte) constants[75];
            String sep = StringCipher.bytesToString(sepBytes);
            Vector list = new Vector();
            // Appends a separator when it is missing, so the loop below also picks up the last
            // name. For example, "asb" becomes "asbs".
            if (isZero(data.endsWith(sep) ? 1 : 0)) {
                data = String.valueOf(new StringBuilder(String.valueOf(data)).append(sep));
            }
            // Walks from one separator to the next. With "asbs" and a one-character separator s:
            // idx 1 yields "a" and pos becomes 2; idx 3 yields "b" and pos becomes 4; then indexOf
            // returns -1 (constants[136]) and the loop ends. Two adjacent separators would yield
            // an empty name.
            int pos = constants[1];
            int idx = data.indexOf(sep);
            while (!intEquals(idx, constants[136])) {
                String item = data.substring(pos, idx);
                list.addElement(item);
                pos = idx + sep.length();
                idx = data.indexOf(sep, pos);
            }
            // Copies through an array, then appends to items in stored order, after any names
            // already present.
            String[] parts = new String[list.size()];
            list.copyInto(parts);
            for (int i = constants[1]; !intAtLeast(i, parts.length); i++) {
                items.addElement(parts[i]);
            }
        }
    }

    /**
     * Any exception, for example when the store does not exist, is discarded, so the caller
     * continues either way.
     */
    private static void deleteStore(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception e) {
        }
    }

    /**
     * Writes data as record 1 of the store, creating the store and the record when needed. Every
     * exception is discarded, so a failed save is never reported to the caller.
     */
    private static void saveRecord(int index, String data) {
        try {
            byte[] enc = new byte[constants[32]];
            enc[constants[1]] = (byte) constants[1];
            enc[constants[2]] = (byte) constants[12];
            enc[constants[4]] = (byte) constants[1];
            enc[constants[5]] = (byte) constants[130];
            enc[constants[7]] = (byte) constants[1];
            enc[constants[8]] = (byte) constants[105];
            enc[constants[10]] = (byte) constants[1];
            enc[constants[11]] = (byte) constants[63];
            enc[constants[0]] = (byte) constants[1];
            enc[constants[27]] = (byte) constants[31];
            enc[constants[29]] = (byte) constants[1];
            enc[constants[30]] = (byte) constants[68];
            // The second argument true creates the store if it is missing.
            javax.microedition.rms.RecordStore rs = RecordStore.openRecordStore(StringCipher.bytesToString(enc), constants[2] != 0);
            int count = rs.getNumRecords();
            // When the store has no records, adds 1 - count of them. A fresh store (count 0) gets
            // one empty record, and RMS numbers the first record of a new store 1, so setRecord
            // below has a target.
            if (notPositive(count)) {
                // Make sure record 1 exists before overwriting it
                byte[] dummy = new byte[constants[1]];
                int i = constants[1];
                // Reads as i < 1 - count.
                while (!intAtLeast(i, constants[2] - count)) {
                    // addRecord with offset 0 and length 0 stores an empty record.
                    rs.addRecord(dummy, constants[1], constants[1]);
                    i++;
                }
            }
            // Ten-byte charset name (constants[29] is 10). loadRecord decodes with identical
            // bytes, and both must stay identical for a round trip.
            byte[] enc2 = new byte[constants[29]];
            enc2[constants[1]] = (byte) constants[1];
            enc2[constants[2]] = (byte) constants[111];
            enc2[constants[4]] = (byte) constants[1];
            enc2[constants[5]] = (byte) constants[13];
            enc2[constants[7]] = (byte) constants[1];
            enc2[constants[8]] = (byte) constants[101];
            enc2[constants[10]] = (byte) constants[1];
            enc2[constants[11]] = (byte) constants[75];
            enc2[constants[0]] = (byte) constants[1];
            enc2[constants[27]] = (byte) constants[87];
            // An unknown charset name throws UnsupportedEncodingException. It is caught below, and
            // nothing is written.
            byte[] bytes = data.getBytes(StringCipher.bytesToString(enc2));
            // Replaces the whole contents of record 1 with the encoded bytes.
            rs.setRecord(constants[2], bytes, constants[1], bytes.length);
        } catch (Exception e) {
        }
    }

    /**
     * Returns record 1 as text, or the argument named offset on any failure. loadItems passes a
     * sentinel here and compares the result against it.
     */
    private static String loadRecord(int id, String offset) {
        try {
            byte[] enc = new byte[constants[32]];
            enc[constants[1]] = (byte) constants[1];
            enc[constants[2]] = (byte) constants[12];
            enc[constants[4]] = (byte) constants[1];
            enc[constants[5]] = (byte) constants[130];
            enc[constants[7]] = (byte) constants[1];
            enc[constants[8]] = (byte) constants[105];
            enc[constants[10]] = (byte) constants[1];
            enc[constants[11]] = (byte) constants[63];
            enc[constants[0]] = (byte) constants[1];
            enc[constants[27]] = (byte) constants[31];
            enc[constants[29]] = (byte) constants[1];
            enc[constants[30]] = (byte) constants[68];
            // Opening with create set to true means a missing store is created empty, and the read
            // below then throws.
            javax.microedition.rms.RecordStore rs = RecordStore.openRecordStore(StringCipher.bytesToString(enc), constants[2] != 0);
            // Throws InvalidRecordIDException when record 1 does not exist. It returns null for a
            // zero-length record, and the String constructor then throws.
            byte[] data = rs.getRecord(constants[2]);
            byte[] enc2 = new byte[constants[29]];
            enc2[constants[1]] = (byte) constants[1];
            enc2[constants[2]] = (byte) constants[111];
            enc2[constants[4]] = (byte) constants[1];
            enc2[constants[5]] = (byte) constants[13];
            enc2[constants[7]] = (byte) constants[1];
            enc2[constants[8]] = (byte) constants[101];
            enc2[constants[10]] = (byte) constants[1];
            enc2[constants[11]] = (byte) constants[75];
            enc2[constants[0]] = (byte) constants[1];
            enc2[constants[27]] = (byte) constants[87];
            // Decodes with the same charset name that saveRecord uses.
            String converted = new String(data, StringCipher.bytesToString(enc2));
            return converted;
        } catch (Exception e) {
            // Every failure path ends here with the caller's fallback value.
            return offset;
        }
    }

    /**
     * Compares PacketHandler.normalize(name) against the stored names using equals, through
     * Vector.contains. The stored names themselves are kept as typed, without normalizing.
     */
    public static boolean containsItem(String name) {
        return items.contains(PacketHandler.normalize(name));
    }

    // Polls the server while the flag is set; a successful reply fills the item tables and clears it.
    public static void runSyncLoop() {
        // !isZero(syncDone) means the loop runs while syncDone is true. The method returns only
        // after a reply parses fully.
        while (!isZero(syncDone ? 1 : 0)) {
            try {
                // The wait screen is shown on every pass until clientHello has been sent once.
                if (isZero(sessionOpen ? 1 : 0)) {
                    GameScreen3.showWaitTimed();
                }
                // Fixed 3120 ms delay before every attempt, including the first. An
                // InterruptedException here is swallowed by the outer catch, and the loop
                // continues.
                Thread.sleep(3120L);
                // Host name bytes; constants[22] (30) is the array length.
                byte[] enc = new byte[constants[22]];
                enc[constants[1]] = (byte) constants[1];
                enc[constants[2]] = (byte) constants[79];
                enc[constants[4]] = (byte) constants[1];
                enc[constants[5]] = (byte) constants[81];
                enc[constants[7]] = (byte) constants[1];
                enc[constants[8]] = (byte) constants[82];
                enc[constants[10]] = (byte) constants[1];
                enc[constants[11]] = (byte) constants[76];
                enc[constants[0]] = (byte) constants[1];
                enc[constants[27]] = (byte) constants[84];
                enc[constants[29]] = (byte) constants[1];
                enc[constants[30]] = (byte) constants[85];
                enc[constants[32]] = (byte) constants[1];
                enc[constants[33]] = (byte) constants[86];
                enc[constants[35]] = (byte) constants[1];
                enc[constants[36]] = (byte) constants[76];
                enc[constants[38]] = (byte) constants[1];
                enc[constants[39]] = (byte) constants[86];
                enc[constants[40]] = (byte) constants[1];
                enc[constants[41]] = (byte) constants[87];
                enc[constants[42]] = (byte) constants[1];
                enc[constants[43]] = (byte) constants[88];
                enc[constants[45]] = (byte) constants[1];
                enc[constants[46]] = (byte) constants[76];
                enc[constants[48]] = (byte) constants[1];
                enc[constants[49]] = (byte) constants[81];
                enc[constants[50]] = (byte) constants[1];
                enc[constants[51]] = (byte) constants[82];
                enc[constants[52]] = (byte) constants[1];
                enc[constants[53]] = (byte) constants[79];
                String host = StringCipher.bytesToString(enc);
                // Port from constants[137], computed in initTable.
                int port = constants[137];

                // try-with-resources closes the socket after each attempt, so every pass opens a
                // new connection.
                try (Socket socket = SocketFactory.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // The second argument true turns on auto-flush, so println sends clientHello
                    // at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // clientHello is sent only while handshaked is false. After an accepted reply
                    // whose parse failed, the next connection reads the reply without sending it
                    // first.
                    if (isZero(handshaked ? 1 : 0)) {
                        writer.println(LoginScreen2.clientHello);
                        sessionOpen = constants[2] != 0;
                    }

                    // readLine returns null at end of stream, so trim then throws, and the catch
                    // below reports a failed connection.
                    String response = reader.readLine().trim();
                    byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[79];
                    // The first reply line must equal a fixed two-byte token. Any other line
                    // counts as a refusal and sets handshaked false.
                    handshaked = response.equals(StringCipher.bytesToString(okBytes));
                    if (nonZero(handshaked ? 1 : 0)) {
                        // Reply layout after the token: a header line, a count n, n message lines,
                        // a footer, a command-list line and a data line. They are read in exactly
                        // this order.
                        String header = reader.readLine();
                        // A non-numeric count makes parseInt throw NumberFormatException, which
                        // goes to the connection catch below.
                        int total = Integer.parseInt(reader.readLine());
                        StringBuffer message = new StringBuffer();
                        // Each of the total lines is followed by a two-byte break string. A count
                        // of 3 gives three lines, each followed by the break; a count of 0 gives
                        // an empty message.
                        for (int i = constants[1]; !intAtLeast(i, total); i++) {
                            StringBuffer line = message.append(reader.readLine());
                            byte[] breakBytes = new byte[constants[4]];
                            breakBytes[constants[1]] = (byte) constants[1];
                            breakBytes[constants[2]] = (byte) constants[29];
                            line.append(StringCipher.bytesToString(breakBytes));
                        }
                        String footer = reader.readLine();
                        // Header, joined message and footer are added as three consecutive
                        // elements.
                        GameScreen4.messages3.addElement(header);
                        GameScreen4.messages3.addElement(message.toString());
                        GameScreen4.messages3.addElement(footer);
                        String rawCommands = reader.readLine();
                        String rawData = reader.readLine();
                        byte[] sepBytes = new byte[constants[4]];
                        sepBytes[constants[1]] = (byte) constants[1];
                        sepBytes[constants[2]] = (byte) constants[74];
                        // Splits the data line on a one-entry separator and adds each entry
                        // trimmed. dataList grows on every accepted reply, including ones whose
                        // command list then fails to parse.
                        String[] entries = NetworkClient4.split(rawData, StringCipher.bytesToString(sepBytes));
                        for (int i = constants[1]; !intAtLeast(i, entries.length); i++) {
                            dataList.addElement(entries[i].trim());
                        }
                        // Clears the active dialog once the data line has been taken.
                        GameScreen3.activeDialog = null;

                        // A failure anywhere in this block shows a notice and leaves syncDone
                        // true, so the loop reconnects. Arrays that were already replaced keep the
                        // entries filled before the failure.
                        try {
                            byte[] listSep = new byte[constants[4]];
                            listSep[constants[1]] = (byte) constants[1];
                            listSep[constants[2]] = (byte) constants[74];
                            // This local array shadows the static items, so the saved names are
                            // not touched here.
                            String[] items = NetworkClient4.split(rawCommands, StringCipher.bytesToString(listSep));
                            // All five GameMidlet arrays are replaced with the same length before
                            // filling, so index i refers to one entry across all of them.
                            GameMidlet.itemNames = new String[items.length];
                            GameMidlet.itemValues = new String[items.length];
                            GameMidlet.itemCodes = new short[items.length];
                            GameMidlet.itemFlags = new byte[items.length];
                            GameMidlet.itemIds = new int[items.length];
                            for (int i = constants[1]; !intAtLeast(i, items.length); i++) {
                                // Each entry holds four fields split on another separator: name,
                                // value, a short code and a byte flag. With f as the field
                                // separator, entry "nfvf12f1" gives names[i] "n", values[i] "v",
                                // codes[i] 12 and flags[i] 1.
                                String entry = items[i].trim();
                                byte[] fieldSep = new byte[constants[4]];
                                fieldSep[constants[1]] = (byte) constants[1];
                                fieldSep[constants[2]] = (byte) constants[90];
                                String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSep));
                                GameMidlet.itemNames[i] = fields[constants[1]];
                                GameMidlet.itemValues[i] = fields[constants[2]];
                                // Short.parseShort accepts -32768 to 32767 and Byte.parseByte
                                // accepts -128 to 127. Out-of-range numbers, non-numbers and
                                // entries with fewer than four fields all throw into the catch
                                // below.
                                GameMidlet.itemCodes[i] = Short.parseShort(fields[constants[4]]);
                                GameMidlet.itemFlags[i] = Byte.parseByte(fields[constants[5]]);
                                // ids are the entry positions 0 to n-1; they are not read from the
                                // reply.
                                GameMidlet.itemIds[i] = i;
                            }
                            // Runs only after every entry has parsed, in this order: save the
                            // tables, clear data through RecordStoreSync, rebuild objects, enter
                            // the main menu, then end the loop.
                            GameMidlet.saveItems();
                            RecordStoreSync.deleteAll();
                            GameScreen3.initObjects();
                            GameScreen3.mainMenu.enter();
                            // constants[1] is 0, so this sets syncDone to false, and the while
                            // test stops the loop.
                            syncDone = constants[1] != 0;
                        } catch (Exception e) {
                            // Notice for a reply that was accepted but could not be parsed.
                            // constants[81] is the array length.
                            byte[] errorBytes = new byte[constants[81]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[2]] = (byte) constants[105];
                            errorBytes[constants[4]] = (byte) constants[22];
                            errorBytes[constants[5]] = (byte) constants[138];
                            errorBytes[constants[7]] = (byte) constants[1];
                            errorBytes[constants[8]] = (byte) constants[63];
                            errorBytes[constants[10]] = (byte) constants[1];
                            errorBytes[constants[11]] = (byte) constants[28];
                            errorBytes[constants[0]] = (byte) constants[1];
                            errorBytes[constants[27]] = (byte) constants[44];
                            errorBytes[constants[29]] = (byte) constants[1];
                            errorBytes[constants[30]] = (byte) constants[6];
                            errorBytes[constants[32]] = (byte) constants[1];
                            errorBytes[constants[33]] = (byte) constants[18];
                            errorBytes[constants[35]] = (byte) constants[1];
                            errorBytes[constants[36]] = (byte) constants[122];
                            errorBytes[constants[38]] = (byte) constants[1];
                            errorBytes[constants[39]] = (byte) constants[28];
                            errorBytes[constants[40]] = (byte) constants[1];
                            errorBytes[constants[41]] = (byte) constants[122];
                            errorBytes[constants[42]] = (byte) constants[1];
                            errorBytes[constants[43]] = (byte) constants[18];
                            errorBytes[constants[45]] = (byte) constants[1];
                            errorBytes[constants[46]] = (byte) constants[9];
                            errorBytes[constants[48]] = (byte) constants[1];
                            errorBytes[constants[49]] = (byte) constants[14];
                            errorBytes[constants[50]] = (byte) constants[1];
                            errorBytes[constants[51]] = (byte) constants[28];
                            errorBytes[constants[52]] = (byte) constants[1];
                            errorBytes[constants[53]] = (byte) constants[31];
                            errorBytes[constants[22]] = (byte) constants[1];
                            errorBytes[constants[54]] = (byte) constants[34];
                            errorBytes[constants[28]] = (byte) constants[1];
                            errorBytes[constants[55]] = (byte) constants[37];
                            errorBytes[constants[56]] = (byte) constants[1];
                            errorBytes[constants[57]] = (byte) constants[14];
                            errorBytes[constants[25]] = (byte) constants[1];
                            errorBytes[constants[65]] = (byte) constants[28];
                            errorBytes[constants[66]] = (byte) constants[1];
                            errorBytes[constants[67]] = (byte) constants[31];
                            errorBytes[constants[69]] = (byte) constants[1];
                            errorBytes[constants[70]] = (byte) constants[125];
                            errorBytes[constants[71]] = (byte) constants[1];
                            errorBytes[constants[72]] = (byte) constants[130];
                            errorBytes[constants[74]] = (byte) constants[1];
                            errorBytes[constants[75]] = (byte) constants[139];
                            errorBytes[constants[76]] = (byte) constants[1];
                            errorBytes[constants[77]] = (byte) constants[125];
                            errorBytes[constants[78]] = (byte) constants[1];
                            errorBytes[constants[79]] = (byte) constants[130];
                            GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                        }
                    } else {
                        // When the token does not match, the next line is shown as the server's
                        // message. handshaked is now false, so the next pass sends clientHello
                        // again.
                        GameScreen3.showTimedNotice(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection and read failures land here. The stack trace is printed, a notice
                    // is shown, and the loop tries again after the next delay.
                    e.printStackTrace();
                    byte[] failBytes = new byte[constants[87]];
                    failBytes[constants[1]] = (byte) constants[1];
                    failBytes[constants[2]] = (byte) constants[20];
                    failBytes[constants[4]] = (byte) constants[1];
                    failBytes[constants[5]] = (byte) constants[14];
                    failBytes[constants[7]] = (byte) constants[1];
                    failBytes[constants[8]] = (byte) constants[133];
                    failBytes[constants[10]] = (byte) constants[1];
                    failBytes[constants[11]] = (byte) constants[9];
                    failBytes[constants[0]] = (byte) constants[1];
                    failBytes[constants[27]] = (byte) constants[12];
                    failBytes[constants[29]] = (byte) constants[1];
                    failBytes[constants[30]] = (byte) constants[28];
                    failBytes[constants[32]] = (byte) constants[1];
                    failBytes[constants[33]] = (byte) constants[68];
                    failBytes[constants[35]] = (byte) constants[1];
                    failBytes[constants[36]] = (byte) constants[14];
                    failBytes[constants[38]] = (byte) constants[22];
                    failBytes[constants[39]] = (byte) constants[73];
                    failBytes[constants[40]] = (byte) constants[1];
                    failBytes[constants[41]] = (byte) constants[28];
                    failBytes[constants[42]] = (byte) constants[1];
                    failBytes[constants[43]] = (byte) constants[128];
                    failBytes[constants[45]] = (byte) constants[22];
                    failBytes[constants[46]] = (byte) constants[140];
                    failBytes[constants[48]] = (byte) constants[1];
                    failBytes[constants[49]] = (byte) constants[68];
                    failBytes[constants[50]] = (byte) constants[1];
                    failBytes[constants[51]] = (byte) constants[28];
                    failBytes[constants[52]] = (byte) constants[1];
                    failBytes[constants[53]] = (byte) constants[9];
                    failBytes[constants[22]] = (byte) constants[22];
                    failBytes[constants[54]] = (byte) constants[141];
                    failBytes[constants[28]] = (byte) constants[1];
                    failBytes[constants[55]] = (byte) constants[63];
                    failBytes[constants[56]] = (byte) constants[1];
                    failBytes[constants[57]] = (byte) constants[28];
                    failBytes[constants[25]] = (byte) constants[1];
                    failBytes[constants[65]] = (byte) constants[68];
                    failBytes[constants[66]] = (byte) constants[22];
                    failBytes[constants[67]] = (byte) constants[142];
                    failBytes[constants[69]] = (byte) constants[1];
                    failBytes[constants[70]] = (byte) constants[63];
                    failBytes[constants[71]] = (byte) constants[1];
                    failBytes[constants[72]] = (byte) constants[28];
                    failBytes[constants[74]] = (byte) constants[1];
                    failBytes[constants[75]] = (byte) constants[31];
                    failBytes[constants[76]] = (byte) constants[1];
                    failBytes[constants[77]] = (byte) constants[125];
                    failBytes[constants[78]] = (byte) constants[1];
                    failBytes[constants[79]] = (byte) constants[130];
                    failBytes[constants[81]] = (byte) constants[1];
                    failBytes[constants[82]] = (byte) constants[139];
                    failBytes[constants[83]] = (byte) constants[1];
                    failBytes[constants[84]] = (byte) constants[125];
                    failBytes[constants[85]] = (byte) constants[1];
                    failBytes[constants[86]] = (byte) constants[130];
                    GameScreen3.showTimedNotice(StringCipher.bytesToString(failBytes));
                }
            } catch (Exception e) {
            }
        }
    }

    // Fills the lookup table used to assemble the encoded strings above.
    private static void initTable() {
        // 143 entries, indexes 0 to 142, each a constant expression. In Java, + and - bind tighter
        // than <<, and << binds tighter than ^ and &, which matters when evaluating these by hand.
        constants = new int[143];
        constants[0] = 1 << 3;
        // Worked value: 0x80^0x8b is 11, shifted by 2 gives 44, 44^51 is 31, and shifting by 1
        // gives 62. The masked side also works out to 62, and 62 & ~62 is 0. So constants[1] is 0,
        // the start index of every loop and array fill.
        constants[1] = ((0x80 ^ 0x8b) << (1 << 1) ^ (0xb8 ^ 0x8b)) << 1
                & ((0xbc ^ 0x8b ^ (0x22 ^ 0x27) << 3) << 1 ^ -1);
        constants[2] = 1;
        constants[3] = (0x38 ^ 0x33) << 3;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = 0x36 ^ 0x59;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x4f ^ 0x4a;
        constants[9] = (0x10 ^ 0x27) << 1;
        constants[10] = 3 << 1;
        // 0x93^0xc4 is 87 and 5 << 4 is 80, so 87^80 gives 7. This value is the type of the upload
        // and refresh commands and the eighth byte index.
        constants[11] = 0x93 ^ 0xc4 ^ (0xaa ^ 0xaf) << (1 << (1 << 1));
        constants[12] = 0x5f ^ 0x38;
        constants[13] = (0x35 ^ 0x20) << (1 << 1);
        constants[14] = (0x30 ^ 0x7f ^ (0 ^ 0x21) << 1) << 3;
        constants[15] = -(4 ^ 0x51 ^ (0x75 ^ 0x36));
        constants[16] = (0x40 ^ 0x51) << 1 ^ (0 ^ 0x4f);
        constants[17] = -((0x30 ^ 0x57) << 1 ^ 122 + 91 - 28 + 10);
        constants[18] = (0x72 ^ 0x4f) << 1 ^ (0x7f ^ 0x64);
        constants[19] = (0xb4 ^ 0xb9) << 1 ^ (0x12 ^ 0x47);
        constants[20] = 0x7a ^ 0x31;
        constants[21] = (87 + 140 - 176 + 130 ^ (0x7f ^ 0x50) << (1 << 1)) << 3;
        constants[22] = (0x51 ^ 0x5e) << 1;
        constants[23] = -(0xbd ^ 0x8a ^ (0x74 ^ 0x63) << 1);
        constants[24] = 25 + 158 - 13 + 79 ^ 1 << (0xa7 ^ 0xa0);
        constants[25] = ((8 ^ 0x2d) << (1 << 1) ^ 22 + 128 - 98 + 105) << (1 << 1);
        constants[26] = (0x70 ^ 0x61) << (1 << 1);
        constants[27] = (3 ^ 0x2a) << 1 ^ (0x2b ^ 0x70);
        constants[28] = 1 << (0xec ^ 0xb7 ^ (0x6d ^ 0x42) << 1);
        constants[29] = (0x96 ^ 0x93) << 1;
        constants[30] = 0xb6 ^ 0xbd;
        constants[31] = (0x65 ^ 0x70) << (1 << 1) ^ (0x12 ^ 0x35);
        constants[32] = 3 << (1 << 1);
        constants[33] = (0xc4 ^ 0x85) << 1 ^ 77 + 102 - 111 + 75;
        constants[34] = -((0x2d ^ 0x6c) << 1 ^ 63 + 71 - 117 + 140);
        constants[35] = (0x7a ^ 0x7d) << 1;
        constants[36] = 0xa0 ^ 0xaf;
        constants[37] = 0x7e ^ 0x1d;
        constants[38] = 1 << (1 << (1 << 1));
        constants[39] = 0xa9 ^ 0xb8;
        constants[40] = (0x31 ^ 0x38) << 1;
        constants[41] = 0xf ^ 0x1c;
        constants[42] = (0x4d ^ 0x48) << (1 << 1);
        constants[43] = (0x8d ^ 0xc4) << 1 ^ 94 + 62 - 89 + 68;
        constants[44] = (0x2e ^ 0x35) << (1 << 1);
        constants[45] = (0x3f ^ 0x34) << 1;
        constants[46] = 0x1e ^ 9;
        constants[47] = -(0x41 ^ 0x72);
        constants[48] = 3 << 3;
        constants[49] = 45 + 148 - 46 + 28 ^ (0xfb ^ 0xa0) << 1;
        constants[50] = (0x90 ^ 0x9d) << 1;
        constants[51] = 124 + 116 - 165 + 96 ^ (5 ^ 0xe) << (1 << (1 << 1));
        constants[52] = (0x49 ^ 0x34 ^ (0x3b ^ 6) << 1) << (1 << 1);
        constants[53] = 0x23 ^ 0x18 ^ (0x47 ^ 0x54) << 1;
        constants[54] = 0x1d ^ 2;
        constants[55] = 0 + 130 - -33 + 22 ^ (0xd1 ^ 0xc2) << 3;
        constants[56] = (0x6d ^ 0x7c) << 1;
        constants[57] = 1 ^ 0x44 ^ (0x5b ^ 0x68) << 1;
        constants[58] = (0x4c ^ 0x79) << 1;
        constants[59] = (0xb3 ^ 0x94) << 1;
        constants[60] = -((0xd ^ 0x10) << (1 << 1) ^ (0x4f ^ 0x2a));
        constants[61] = -(0xe5 ^ 0xb5);
        constants[62] = -(0xc3 ^ 0x9e ^ (0x12 ^ 0x2d) << 1);
        constants[63] = (0x4c ^ 0x57) << 3 ^ 78 + 39 - 115 + 175;
        constants[64] = -(0 ^ 0x20);
        constants[65] = 0xad ^ 0x88;
        constants[66] = ((0x67 ^ 0x7e) << (1 << 1) ^ (0xef ^ 0x98)) << 1;
        constants[67] = 38 + 29 - 52 + 146 ^ (0x5a ^ 0x19) << 1;
        constants[68] = (6 ^ 0x1b) << (1 << 1);
        constants[69] = (0x4c ^ 0x49) << 3;
        constants[70] = (0xbe ^ 0xa5) << (1 << 1) ^ (0x1c ^ 0x59);
        constants[71] = (9 ^ 0x1a ^ 3 << 1) << 1;
        constants[72] = 0x12 ^ 0x59 ^ 3 << (0x88 ^ 0x8d);
        constants[73] = -(0xd ^ 0x30);
        constants[74] = ((0x21 ^ 0xa) << 1 ^ (0x72 ^ 0x2f)) << (1 << 1);
        constants[75] = (0x43 ^ 0x68) << 1 ^ (0x28 ^ 0x53);
        constants[76] = (0xb0 ^ 0xa7) << 1;
        constants[77] = 0x2e ^ 0x7f ^ (0x82 ^ 0xbd) << 1;
        constants[78] = 3 << (1 << (1 << 1));
        constants[79] = 0xd ^ 0x3c;
        constants[80] = -(0x92 ^ 0xa5);
        constants[81] = (0x94 ^ 0x8d) << 1;
        constants[82] = 0xa1 ^ 0x92;
        constants[83] = (0x78 ^ 0x75) << (1 << 1);
        constants[84] = 0x7f ^ 0x62 ^ (7 ^ 2) << 3;
        constants[85] = (1 << (0x42 ^ 0x47) ^ (0x9c ^ 0xa7)) << 1;
        constants[86] = 0x80 ^ 0xb7;
        constants[87] = (0xc7 ^ 0xc0) << 3;
        constants[88] = 0xb9 ^ 0x80;
        constants[89] = -(0x72 ^ 0x61);
        constants[90] = (0x40 ^ 0x5d) << 1;
        constants[91] = (0x29 ^ 0x22) << (1 << 1) ^ (0x7f ^ 0x68);
        constants[92] = (0x79 ^ 0x76) << (1 << 1);
        constants[93] = 0x34 ^ 9;
        constants[94] = (0xdf ^ 0xc0) << 1;
        constants[95] = 0xad ^ 0x92;
        constants[96] = 1 << (3 << 1);
        constants[97] = 0x35 ^ 0x74;
        constants[98] = ((0x12 ^ 0x25) << 1 ^ (0x5d ^ 0x12)) << 1;
        constants[99] = (0x21 ^ 0x5a) << 1 ^ 9 + 142 - 28 + 58;
        constants[100] = 144 + 103 - 218 + 222 ^ (0xf4 ^ 0xab) << 1;
        constants[101] = ((0x8e ^ 0xb5) << 1 ^ (0xe9 ^ 0xbc)) << 1;
        constants[102] = 51 + 93 - -27 + 42 ^ (0xf8 ^ 0xb1) << 1;
        constants[103] = (0xbb ^ 0x84) << 1 ^ (0xbb ^ 0x8c);
        constants[104] = (0x41 ^ 0x4e ^ (0x76 ^ 0x63) << 1) << 1;
        constants[105] = (0xd6 ^ 0xc5) << (1 << 1);
        constants[106] = 0x8d ^ 0xc0;
        constants[107] = ((0xef ^ 0xae) << 1 ^ 120 + 105 - 98 + 8) << (1 << (1 << 1));
        constants[108] = 0x1a ^ 0x59 ^ (0xc9 ^ 0xc0) << 1;
        constants[109] = ((0x40 ^ 0x63) << (1 << 1) ^ 3 + 28 - -78 + 56) << 1;
        constants[110] = 0xed ^ 0xbe;
        constants[111] = (0x59 ^ 0x4e) << 1 ^ (0x43 ^ 0x38);
        constants[112] = (0xbd ^ 0x94 ^ 1 << 1) << 1;
        constants[113] = 0x7e ^ 0x29;
        constants[114] = 0x3b ^ 0x62;
        constants[115] = (0x58 ^ 0x75) << 1;
        constants[116] = 0xf1 ^ 0xaa;
        constants[117] = (0x41 ^ 0x66 ^ 3 << (1 << (1 << 1))) << (1 << 1);
        constants[118] = 0xcb ^ 0x96;
        constants[119] = (0xa4 ^ 0x8b) << 1;
        constants[120] = 0xc7 ^ 0x98;
        constants[121] = 3 << ((0x51 ^ 0x54) << (1 << (1 << 1)) ^ (0xf6 ^ 0xa3));
        constants[122] = (0xa1 ^ 0xb8) << (1 << 1);
        constants[123] = (0xa7 ^ 0x96) << 1;
        constants[124] = -(0x2c ^ 0x19);
        constants[125] = (0x8a ^ 0x93) << (1 << 1) ^ 1;
        constants[126] = ((0x53 ^ 0x44) << 1 ^ (0x60 ^ 0x7d)) << 1;
        constants[127] = (160 + 55 - 172 + 118 ^ (0xd1 ^ 0x86) << 1) << 3;
        constants[128] = (0x51 ^ 0x6a) << (1 << 1) ^ 131 + 89 - 153 + 68;
        constants[129] = (0x65 ^ 0x62) << (1 << (1 << 1));
        constants[130] = (9 ^ 0x30) << 1;
        constants[131] = -((0x42 ^ 0x63) << 1 ^ (0x41 ^ 0x1e));
        constants[132] = (0x42 ^ 0x2b) << 1 ^ 71 + 0 - -56 + 40;
        constants[133] = -(0x8f ^ 0x83);
        constants[134] = -(0xfd ^ 0xb8);
        // 318 + 45 - 294 + 556 is 625, and shifting left by 3 gives 5000, the text field's maximum
        // size.
        constants[135] = 318 + 45 - 294 + 556 << 3;
        // The value String.indexOf returns when the separator is not found; it ends the split loop
        // in loadItems.
        constants[136] = -1;
        // Port for runSyncLoop. Additions bind before shifts, so each bracketed term is shifted on
        // its own, the four terms are combined, and the total is then shifted left by 1.
        constants[137] = (552 + 882 - 437 + 84 << 1) + (191 + 427 - 556 + 607)
                - (157 + 87 - 112 + 195 << (1 << 1)) + (284 + 809 - 608 + 420 << 1)
                << 1;
        constants[138] = -(0x70 ^ 0x61 ^ (0xa8 ^ 0xaf) << 3);
        constants[139] = (3 + 64 - 64 + 170 ^ (0xeb ^ 0xa0) << 1) << 1;
        constants[140] = -(0x46 ^ 0x6b ^ (0xa2 ^ 0xb9) << (1 << 1));
        constants[141] = -((0xda ^ 0x81) << 1 ^ 116 + 13 - 11 + 35);
        constants[142] = -((0x70 ^ 0x2d) << 1 ^ 135 + 103 - 121 + 42);
    }

    /**
     * Used only to compare indexOf's result with -1 in loadItems.
     */
    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    /**
     * Every loop in this class is written as !intAtLeast(i, n), which reads as i < n.
     */
    private static boolean intAtLeast(int a, int b) {
        return a >= b;
    }

    /**
     * Reference comparison; only the delete test in commandAction uses it.
     */
    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    /**
     * Commands are compared by identity. This works because each field holds the very object that
     * was added to the screens.
     */
    private static boolean same(Object a, Object b) {
        return a == b;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Callers pass booleans in as 1 or 0 through a ternary.
     */
    private static boolean nonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * A size or count of 0 counts as not positive, which is what drives the empty-list screen and
     * the record fill in saveRecord.
     */
    private static boolean notPositive(int value) {
        return value <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Drops every static reference, including the constants table. initStatics must run again
     * before any other member is used, because the constructor and every method read constants or
     * items.
     */
    public static void clears() {
        items = null;
        instance = null;
        syncDone = false;
        handshaked = false;
        dataList = null;
        sessionOpen = false;
        constants = null;
    }
}
