/*
 * Shows a settings screen of five check options and six numeric fields, all backed by public
 * static values, and runs a polling loop that fetches text and an item list from a remote host.
 * The constructor and every string it shows are built from the constants table, which the static
 * initializer fills before anything else runs. When OK is pressed, commandAction copies the form
 * back into the statics, stores them as one delimited record, and, when online with optionD set,
 * sends the same values as one message. startConnectLoop repeats a sleep, connect, read and parse
 * cycle for as long as loaded stays true. clears() resets all shared state, after which
 * cinitclone() must run again before the class is used.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

/**
 * One form instance reads and writes the static fields, so other screens see edits only after OK
 * is handled. The form is its own command listener.
 */
public class SettingsForm extends Form implements CommandListener
{
   /**
    * Each numeric field is paired with the static of the same letter. The constructor fills it
    * from that static, and commandAction parses it back on OK.
    */
   private TextField gInput;
   private TextField fInput;
   private TextField iInput;
   private TextField hInput;
   private TextField jInput;
   private TextField kInput;
   /**
    * Kept so commandAction can tell OK apart by reference. The second command is not stored, so
    * any other command takes the path that only returns to the game canvas.
    */
   private Command okCommand;
   /**
    * Holds five entries whose indexes are constants[3], 1, 2, 3 and 4. In that order they map to
    * optionB, optionC, optionA, optionD and optionE, both when the form is filled and when it is
    * read back.
    */
   private ChoiceGroup optionGroup; // multiple-choice option group
   /**
    * The five option flags are read from and written to the choice group only in the mapped order
    * above, which differs from their letter order.
    */
   public static boolean optionA;
   public static boolean optionB;
   public static boolean optionC;
   public static boolean optionD;
   public static boolean optionE;
   /**
    * These six ints are edited through numeric text fields. valueJ and valueK get defaults from
    * constants[0] and constants[1] in cinitclone(); the rest start at zero.
    */
   public static int valueF;
   public static int valueG;
   public static int valueH;
   public static int valueI;
   public static int valueJ;
   public static int valueK;
   /**
    * Controls startConnectLoop, whose while condition repeats only while this is true. The success
    * path reassigns it from constants[3] != 0, and clears() resets it to false.
    */
   public static boolean loaded    = false;
   /**
    * True only when the last status line from the server equals the expected one-character reply.
    * While it is false, the next session sends the handshake line again.
    */
   public static boolean connected = false;
   /**
    * Collects the trimmed entries of each response list the server sends. Entries are appended on
    * every successful session and never removed here, so repeated sessions add duplicates. It is
    * null after clears().
    */
   public static ServerResponses items;
   /**
    * Set to true once a handshake has been written. Until then, each loop pass shows the quit
    * prompt before sleeping.
    */
   public static boolean sendPending;
   /**
    * Table of small ints used as array indexes, widget constants, character bytes and the port.
    * Every string-building expression in this class reads from it, so it must be filled before any
    * constructor or method body runs.
    */
   private static int[] constants;


   static {
      // The registration runs before cinitclone(), so it happens before the constants table
      // exists.
      Static.regClass(24);
      cinitclone();
   }

   /**
    * Order matters here. The table is built first because valueJ and valueK are read from it on
    * the next lines. Calling this again after clears() rebuilds the table and replaces items with
    * a new empty collection.
    */
   public static void cinitclone() {
      initConstantTable();
      // These defaults overwrite any earlier valueJ and valueK each time cinitclone() runs,
      // including a rerun after clears().
      valueJ = constants[0];
      valueK = constants[1];
      items  = new ServerResponses();
   }

   /**
    * Builds the whole form from the current statics. It throws if constants is null, for example
    * after clears() without a later cinitclone().
    */
   public SettingsForm() {
      // titleBytes() is static because it runs inside the super call, before this object exists.
      // It reads the table that the static initializer has already filled.
      super(StringDecoder.bytesToString(titleBytes()));

      // This label is reused as a variable for every later widget caption, so each assignment only
      // needs to finish before the widget that uses it is created.
      String label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[46],
            (byte)constants[3], (byte)constants[47],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[48]
      });

      // The array length is constants[10], which is 0xb ^ 0xe = 5, one slot for each check entry
      // filled below. A sixth index would throw ArrayIndexOutOfBoundsException.
      String[] options = new String[constants[10]];
      // Each option caption is stored at the same index that later selects optionB, optionC,
      // optionA, optionD or optionE. Reordering these assignments changes which flag a check box
      // controls.
      options[constants[3]] = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[0],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36]
      });

      options[constants[4]] = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[49],
            (byte)constants[19], (byte)constants[50],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[51],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[52]
      });

      options[constants[6]] = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[46],
            (byte)constants[3], (byte)constants[47],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34]
      });

      options[constants[7]] = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[0],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[54],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[56],
            (byte)constants[3], (byte)constants[59]
      });

      options[constants[9]] = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[49],
            (byte)constants[19], (byte)constants[61],
            (byte)constants[3], (byte)constants[62],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[60],
            (byte)constants[4], (byte)constants[63],
            (byte)constants[4], (byte)constants[64],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[3], (byte)constants[0],
            (byte)constants[3], (byte)constants[66],
            (byte)constants[3], (byte)constants[67],
            (byte)constants[3], (byte)constants[68],
            (byte)constants[3], (byte)constants[69],
            (byte)constants[3], (byte)constants[70],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[71],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[75],
            (byte)constants[3], (byte)constants[77],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[84],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[84],
            (byte)constants[19], (byte)constants[61],
            (byte)constants[3], (byte)constants[62],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[62],
            (byte)constants[3], (byte)constants[98],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[3], (byte)constants[71],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[77],
            (byte)constants[19], (byte)constants[110],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[75],
            (byte)constants[3], (byte)constants[77],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[126],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[84],
            (byte)constants[3], (byte)constants[51],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[52],
            (byte)constants[3], (byte)constants[69]
      });

      // The choice type is constants[6], which is 1 << 1 = 2, the MIDP MULTIPLE type, so any
      // combination of the five boxes can be checked. The image array is null, so entries are text
      // only.
      this.optionGroup = new ChoiceGroup(label, constants[6], options, null);
      this.append(this.optionGroup);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[101],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[19], (byte)constants[131],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36]
      });

      // Every numeric field uses a maximum size of constants[16] = 0x84 ^ 0x8d = 9 and constraint
      // constants[6] = 2, the MIDP NUMERIC mode. Nine characters such as 999999999 or -99999999
      // always fit in an int, so parsing fails only on an empty field.
      this.gInput = new TextField(label, String.valueOf(valueG), constants[16], constants[6]);
      this.append(this.gInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[108],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[132],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36]
      });

      this.fInput = new TextField(label, String.valueOf(valueF), constants[16], constants[6]);
      this.append(this.fInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[101],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[19], (byte)constants[131],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[3], (byte)constants[84],
            (byte)constants[19], (byte)constants[50],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[51],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[69]
      });

      this.iInput = new TextField(label, String.valueOf(valueI), constants[16], constants[6]);
      this.append(this.iInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[108],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[132],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[3], (byte)constants[84],
            (byte)constants[19], (byte)constants[50],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[51],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[69]
      });

      this.hInput = new TextField(label, String.valueOf(valueH), constants[16], constants[6]);
      this.append(this.hInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[105],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[129],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[19], (byte)constants[133],
            (byte)constants[3], (byte)constants[129],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[60],
            (byte)constants[3], (byte)constants[47],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[54],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[56],
            (byte)constants[3], (byte)constants[59],
            (byte)constants[3], (byte)constants[69]
      });

      this.jInput = new TextField(label, String.valueOf(valueJ), constants[16], constants[6]);
      this.append(this.jInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[104],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[47],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[19], (byte)constants[133],
            (byte)constants[3], (byte)constants[129],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[60],
            (byte)constants[3], (byte)constants[47],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[65],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[54],
            (byte)constants[3], (byte)constants[48],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[56],
            (byte)constants[3], (byte)constants[59],
            (byte)constants[3], (byte)constants[69]
      });

      this.kInput = new TextField(label, String.valueOf(valueK), constants[16], constants[6]);
      this.append(this.kInput);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[112],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[126],
            (byte)constants[3], (byte)constants[54]
      });

      // The OK command type is constants[9] = 1 << (1 << 1) = 4, the MIDP OK type, with priority
      // constants[3]. Its reference is compared in commandAction.
      this.okCommand = new Command(label, constants[9], constants[3]);
      this.addCommand(this.okCommand);

      label = StringDecoder.bytesToString(new byte[]{
            (byte)constants[3], (byte)constants[5],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[77],
            (byte)constants[3], (byte)constants[54],
            (byte)constants[3], (byte)constants[84]
      });

      // The second command is created inline and not stored. Pressing it fails the isSame test
      // against okCommand and leads straight back to the game canvas without saving.
      this.addCommand(new Command(label, constants[13], constants[3]));
      // Registering happens after both commands are added, so no command can fire before the
      // listener is set.
      this.setCommandListener(this);
      // Check boxes are set from the statics only after the group has been appended, using the
      // same index-to-flag mapping that commandAction reads back.
      this.optionGroup.setSelectedIndex(constants[3], optionB);
      this.optionGroup.setSelectedIndex(constants[4], optionC);
      this.optionGroup.setSelectedIndex(constants[6], optionA);
      this.optionGroup.setSelectedIndex(constants[7], optionD);
      this.optionGroup.setSelectedIndex(constants[9], optionE);
   }

   /**
    * Returns the title bytes used in the super call. It must not touch instance state because it
    * runs before the superclass constructor finishes.
    */
   private static byte[] titleBytes() {
      byte[] bytes = new byte[]{
            (byte)constants[3], (byte)constants[5],
            (byte)constants[3], (byte)constants[8],
            (byte)constants[3], (byte)constants[11],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[21],
            (byte)constants[3], (byte)constants[24],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[3], (byte)constants[28],
            (byte)constants[3], (byte)constants[31],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36],
            (byte)constants[3], (byte)constants[14],
            (byte)constants[4], (byte)constants[17],
            (byte)constants[19], (byte)constants[43],
            (byte)constants[3], (byte)constants[34],
            (byte)constants[3], (byte)constants[36]
      };
      return bytes;
   }

   /**
    * Makes this form the current screen of the running midlet. The form stays on screen until
    * commandAction switches back to the game canvas.
    */
   public void show() {
      Display.getDisplay(GameMidlet.instance).setCurrent(this);
   }

   /**
    * On OK, parses and stores every field, saves a record, optionally sends the values, and shows
    * a notice. Every command, successful or not, ends on GameCanvas2.instance.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Compares by reference, so only the exact Command object created in the constructor counts
      // as OK.
      if(isSame(command, this.okCommand)) {
         try {
            // Fields are parsed one at a time straight into the statics. If one is empty, parseInt
            // throws, the earlier fields keep their new values, and the later fields and the
            // option flags stay unchanged. For example, with g = 5 and f empty, valueG becomes 5
            // and valueF keeps its old value.
            valueG = Integer.parseInt(this.gInput.getString());
            valueF = Integer.parseInt(this.fInput.getString());
            valueI = Integer.parseInt(this.iInput.getString());
            valueH = Integer.parseInt(this.hInput.getString());
            valueJ = Integer.parseInt(this.jInput.getString());
            valueK = Integer.parseInt(this.kInput.getString());
            // Flags are read only after all six numbers parsed, so a number error leaves every
            // option flag as it was.
            optionB = this.optionGroup.isSelected(constants[3]);
            optionC = this.optionGroup.isSelected(constants[4]);
            optionA = this.optionGroup.isSelected(constants[6]);
            optionD = this.optionGroup.isSelected(constants[7]);
            optionE = this.optionGroup.isSelected(constants[9]);

            // The record key. The network message prefix below repeats these same table entries
            // and adds one more pair, so the message starts with this key followed by its field
            // separator.
            String key = StringDecoder.bytesToString(new byte[]{
                  (byte)constants[3], (byte)constants[112],
                  (byte)constants[3], (byte)constants[54],
                  (byte)constants[3], (byte)constants[24],
                  (byte)constants[3], (byte)constants[24],
                  (byte)constants[3], (byte)constants[11],
                  (byte)constants[3], (byte)constants[34],
                  (byte)constants[3], (byte)constants[36],
                  (byte)constants[3], (byte)constants[5],
                  (byte)constants[3], (byte)constants[31],
                  (byte)constants[3], (byte)constants[126],
                  (byte)constants[3], (byte)constants[54]
            });

            // Joins eleven values with one separator string, in the order G, F, I, H, J, K, then
            // B, C, A, D, E. Booleans append as true or false. For example, values 1 to 6 with
            // only optionD set give 1 sep 2 sep 3 sep 4 sep 5 sep 6 sep false sep false sep false
            // sep true sep false. The network message uses the same order.
            StringBuilder saved = (new StringBuilder(String.valueOf(valueG)))
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(valueF)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(valueI)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(valueH)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(valueJ)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(valueK)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(optionB)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(optionC)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(optionA)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(optionD)
                  .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[91]}))
                  .append(optionE);

            // Stored under the key above on every successful OK, whether or not the message below
            // is sent.
            RecordStorage.saveString(key, String.valueOf(saved));
            // Sends only when both tests hold. Going offline or clearing optionD keeps the change
            // local while still saving it.
            if(isNonZero(ScheduledTask.isOnline() ? 1 : 0) && isNonZero(optionD ? 1 : 0)) {
               PacketSender sender = PacketSender.getInstance();
               // Same entries as the record key plus the constants[14] pair, which is also the
               // separator in the message below, so the message reads key, separator, value,
               // separator, and so on.
               String prefix = StringDecoder.bytesToString(new byte[]{
                     (byte)constants[3], (byte)constants[112],
                     (byte)constants[3], (byte)constants[54],
                     (byte)constants[3], (byte)constants[24],
                     (byte)constants[3], (byte)constants[24],
                     (byte)constants[3], (byte)constants[11],
                     (byte)constants[3], (byte)constants[34],
                     (byte)constants[3], (byte)constants[36],
                     (byte)constants[3], (byte)constants[5],
                     (byte)constants[3], (byte)constants[31],
                     (byte)constants[3], (byte)constants[126],
                     (byte)constants[3], (byte)constants[54],
                     (byte)constants[3], (byte)constants[14]
               });

               // Uses the same eleven-value order as the saved record, but with the constants[14]
               // separator instead of constants[91]. A receiver must split on this separator, not
               // on the record one.
               StringBuilder message = (new StringBuilder(prefix))
                     .append(valueG)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(valueF)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(valueI)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(valueH)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(valueJ)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(valueK)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(optionB)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(optionC)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(optionA)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(optionD)
                     .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[14]}))
                     .append(optionE);
               // Obtained as a shared instance through getInstance and used once per OK. Any
               // exception other than NumberFormatException from this call leaves the try block
               // uncaught here.
               sender.sendUtfJ(String.valueOf(message));
            }

            // The confirmation text is shown after the save and the optional send, so it appears
            // only when every field parsed.
            String notice = StringDecoder.bytesToString(new byte[]{
                  (byte)constants[3], (byte)constants[49],
                  (byte)constants[4], (byte)constants[63],
                  (byte)constants[3], (byte)constants[47],
                  (byte)constants[3], (byte)constants[14],
                  (byte)constants[3], (byte)constants[77],
                  (byte)constants[3], (byte)constants[8],
                  (byte)constants[3], (byte)constants[11],
                  (byte)constants[3], (byte)constants[14],
                  (byte)constants[4], (byte)constants[17],
                  (byte)constants[19], (byte)constants[21],
                  (byte)constants[3], (byte)constants[24],
                  (byte)constants[3], (byte)constants[14],
                  (byte)constants[3], (byte)constants[24],
                  (byte)constants[3], (byte)constants[28],
                  (byte)constants[3], (byte)constants[8],
                  (byte)constants[3], (byte)constants[34],
                  (byte)constants[3], (byte)constants[28],
                  (byte)constants[3], (byte)constants[14],
                  (byte)constants[3], (byte)constants[77],
                  (byte)constants[3], (byte)constants[134],
                  (byte)constants[3], (byte)constants[34],
                  (byte)constants[3], (byte)constants[36]
            });

            // After the notice is shown, control falls through to the setCurrent call at the end,
            // which switches to the game canvas.
            CommandDispatcher.showMessage(notice);
         } catch (NumberFormatException e) {
            // An empty numeric field lands here. The method returns early after switching screens,
            // so the record is not saved, nothing is sent and no notice is shown.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
            return;
         }
      }

      // Reached after a successful OK and after any other command, so every exit from this form
      // shows the game canvas.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas2.instance);
   }

   /**
    * Runs one poll cycle per pass. It sleeps 3120 ms, connects, handshakes if needed, reads a
    * status line, then either shows a rejection reason or reads the text block, response list and
    * item table. I/O and parse errors show a notice and the loop goes on. Errors that are not
    * Exceptions reach the outer catch and are rethrown unchecked. The method blocks the calling
    * thread for as long as loaded stays true.
    */
   public static void startConnectLoop() {
      try {
         // Repeats only while loaded is true, so it returns at once if loaded is false on entry.
         // The success path reassigns loaded, and the loop stops at the next check if that value
         // is false.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // Shows the quit prompt on every pass until a handshake has been written, which
               // sets sendPending.
               if(isZero(sendPending ? 1 : 0)) {
                  GameCanvas.showQuitPrompt();
               }

               // An interruption during this wait throws InterruptedException, which the catch at
               // the end of the pass turns into a plain continue without showing a notice.
               Thread.sleep(3120L);

               String host = StringDecoder.bytesToString(new byte[]{
                     (byte)constants[3], (byte)constants[81],
                     (byte)constants[3], (byte)constants[82],
                     (byte)constants[3], (byte)constants[83],
                     (byte)constants[3], (byte)constants[78],
                     (byte)constants[3], (byte)constants[86],
                     (byte)constants[3], (byte)constants[87],
                     (byte)constants[3], (byte)constants[88],
                     (byte)constants[3], (byte)constants[78],
                     (byte)constants[3], (byte)constants[88],
                     (byte)constants[3], (byte)constants[89],
                     (byte)constants[3], (byte)constants[67],
                     (byte)constants[3], (byte)constants[78],
                     (byte)constants[3], (byte)constants[82],
                     (byte)constants[3], (byte)constants[83],
                     (byte)constants[3], (byte)constants[81]
               });

               // Read from the table on every pass, together with the host string just built, and
               // passed to the connect call below.
               int port = constants[135];

               // Connect, read and parse failures are Exceptions. They are caught after this
               // block, printed and shown as a connection notice, and then the pass ends normally.
               try {
                  // first failure while the socket was open; later ones are attached as suppressed
                  Throwable failure = null;
                  try {
                     // A failure here happens before any stream exists. The outer catch below
                     // records it as the first failure and rethrows it to the connection-notice
                     // handler.
                     Socket socket = SocketFactory.connect(host, port);

                     session: {
                        try {
                           OutputStream out = socket.getOutputStream();
                           // The second argument is constants[4] != 0, which is true, so println
                           // flushes at once. Without that, the handshake could stay buffered
                           // while readLine waits for a reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[4] != 0);
                           InputStream in = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                           // The handshake goes out only while connected is false, which covers
                           // the first session and any session after a rejected status.
                           if(isZero(connected ? 1 : 0)) {
                              writer.println(MainScreen.handshakeText);
                              // Set right after the handshake is written, so from the next pass on
                              // the quit prompt is no longer shown.
                              sendPending = constants[4] != 0;
                           }

                           // If the server closes the stream first, readLine returns null and trim
                           // throws NullPointerException. The catch below closes the socket and
                           // rethrows it to the connection-notice handler.
                           String status = reader.readLine().trim();
                           // Compares the trimmed status with a one-character string. Surrounding
                           // spaces or a trailing carriage return are ignored because of the trim
                           // above.
                           connected = status.equals(StringDecoder.bytesToString(new byte[]{
                                 (byte)constants[3], (byte)constants[81]
                           }));
                           // A mismatch means the next line carries a reason. It is shown as-is,
                           // which may be null if the stream ended.
                           if(!isNonZero(connected ? 1 : 0)) {
                              String reason = reader.readLine();
                              GameCanvas.showNotice(reason);
                              // Leaves the labelled block without reading the rest. The socket is
                              // closed after the block, and the loop continues with the next pass.
                              break session;
                           }

                           // The reply layout after the status is: a header line, a count line,
                           // that many text lines, a footer line, an item list line and a response
                           // list line. Each is read in this exact order.
                           String header = reader.readLine();
                           // A non-numeric count throws NumberFormatException and ends the session
                           // through the catch below. Zero or a negative count reads no body
                           // lines.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer text = new StringBuffer();

                           // Reads exactly lineCount lines, each followed by the constants[18]
                           // pair as a line separator. For a count of 3 the buffer holds line one,
                           // separator, line two, separator, line three, separator.
                           for(int line = constants[3]; !isAtLeast(line, lineCount); ++line) {
                              text.append(reader.readLine())
                                    .append(StringDecoder.bytesToString(new byte[]{(byte)constants[3], (byte)constants[18]}));
                           }

                           // The three parts are appended, not replaced, so every successful
                           // session adds three more entries to SplashScreen.responseLines.
                           String footer = reader.readLine();
                           SplashScreen.responseLines.addElement(header);
                           SplashScreen.responseLines.addElement(text.toString());
                           SplashScreen.responseLines.addElement(footer);
                           // Both list lines are read before either is parsed, so the stream is
                           // fully drained even if item parsing fails later.
                           String itemList = reader.readLine();
                           String responseList = reader.readLine();
                           // Splits on the constants[70] string. Each piece is trimmed and
                           // appended to items, so surrounding spaces are dropped but empty pieces
                           // are kept.
                           String[] responses = CommandDispatcher.splitString(responseList, StringDecoder.bytesToString(new byte[]{
                                 (byte)constants[3], (byte)constants[70]
                           }));

                           for(int index = constants[3]; !isAtLeast(index, responses.length); ++index) {
                              items.addElement(responses[index].trim());
                           }

                           // Cleared before the item table is rebuilt. It stays null even if
                           // parsing below fails.
                           GameCanvas.activeMenu = null;

                           try {
                              String[] entries = CommandDispatcher.splitString(itemList, StringDecoder.bytesToString(new byte[]{
                                    (byte)constants[3], (byte)constants[70]
                              }));
                              // All five arrays are replaced and sized to the entry count before
                              // any entry is parsed. If an entry fails midway, the arrays stay at
                              // full length, with default values from the failing index onward.
                              GameMidlet.itemNames  = new String[entries.length];
                              GameMidlet.itemValues = new String[entries.length];
                              GameMidlet.itemCodes  = new short[entries.length];
                              GameMidlet.itemFlags  = new byte[entries.length];
                              GameMidlet.itemIds    = new int[entries.length];

                              // A while loop with a manual increment. The index doubles as the
                              // position in all five arrays and as the stored item id.
                              int index = constants[3];
                              while(!isAtLeast(index, entries.length)) {
                                 // Each entry is trimmed before splitting, so leading or trailing
                                 // spaces do not reach the name field or the code parse.
                                 String entry = entries[index].trim();
                                 // Each entry needs at least four fields split by the
                                 // constants[90] string. Fewer fields throw
                                 // ArrayIndexOutOfBoundsException and go to the parse-error
                                 // notice.
                                 String[] fields = CommandDispatcher.splitString(entry, StringDecoder.bytesToString(new byte[]{
                                       (byte)constants[3], (byte)constants[90]
                                 }));
                                 GameMidlet.itemNames[index]  = fields[constants[3]];
                                 GameMidlet.itemValues[index] = fields[constants[4]];
                                 // Field 2 must fit a short and field 3 must fit a byte. For
                                 // example, a flag of 200 exceeds the byte maximum of 127 and
                                 // throws, which shows the parse-error notice.
                                 GameMidlet.itemCodes[index]  = Short.parseShort(fields[constants[6]]);
                                 GameMidlet.itemFlags[index]  = Byte.parseByte(fields[constants[7]]);
                                 // The id is the entry's zero-based position in the list. With
                                 // three entries the ids are 0, 1 and 2, whatever the server sent.
                                 GameMidlet.itemIds[index]    = index;
                                 index++;
                              }

                              // These steps run only after every entry parsed. The items are saved
                              // before all records are deleted, then the screens are rebuilt and
                              // the main menu refreshed from the new arrays.
                              GameMidlet.saveItems();
                              RecordStorage.deleteAllRecords();
                              GameCanvas.initScreens();
                              GameCanvas.mainMenu.refresh();
                              // The last step of a fully parsed reply. The loop condition reads
                              // this value before the next pass.
                              loaded = constants[3] != 0;
                           } catch (Exception parseError) {
                              // Any Exception during item parsing or the follow-up calls shows
                              // this notice instead of the connection notice. The exception is not
                              // printed.
                              GameCanvas.showNotice(StringDecoder.bytesToString(new byte[]{
                                    (byte)constants[3], (byte)constants[49],
                                    (byte)constants[19], (byte)constants[136],
                                    (byte)constants[3], (byte)constants[11],
                                    (byte)constants[3], (byte)constants[14],
                                    (byte)constants[3], (byte)constants[84],
                                    (byte)constants[3], (byte)constants[48],
                                    (byte)constants[3], (byte)constants[31],
                                    (byte)constants[3], (byte)constants[52],
                                    (byte)constants[3], (byte)constants[14],
                                    (byte)constants[3], (byte)constants[52],
                                    (byte)constants[3], (byte)constants[31],
                                    (byte)constants[3], (byte)constants[34],
                                    (byte)constants[3], (byte)constants[28],
                                    (byte)constants[3], (byte)constants[14],
                                    (byte)constants[3], (byte)constants[137],
                                    (byte)constants[3], (byte)constants[138],
                                    (byte)constants[3], (byte)constants[77],
                                    (byte)constants[3], (byte)constants[28],
                                    (byte)constants[3], (byte)constants[14],
                                    (byte)constants[3], (byte)constants[137],
                                    (byte)constants[3], (byte)constants[54],
                                    (byte)constants[3], (byte)constants[60],
                                    (byte)constants[3], (byte)constants[126],
                                    (byte)constants[3], (byte)constants[54],
                                    (byte)constants[3], (byte)constants[60]
                              }));
                              // Goes to the socket close after the block, as in the rejection
                              // path, so the next pass can try again.
                              break session;
                           }
                        } catch (Throwable error) {
                           // Remembered before the close so that, if close also throws, the outer
                           // catch can attach the close error as suppressed to this first one.
                           failure = error;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           // Rethrows the original error after closing, so it reaches the outer
                           // catch below with failure already set.
                           throw error;
                        }
                     }

                     // Normal exit from the session block, reached after success, rejection or a
                     // parse-error notice. Each of these closes the socket exactly once here.
                     if(isNotNull(socket)) {
                        socket.close();
                     }

                     // Starts the next pass at once. The loop condition is checked again, and
                     // after a successful parse that uses the updated loaded.
                     continue;
                  } catch (Throwable error) {
                     // If failure is still null, the error came from the connect call or from this
                     // catch's own path, and it becomes the first failure. If it is a different
                     // object, it is a secondary error, such as one thrown by close, and is
                     // attached to the first.
                     if(isNull(failure)) {
                        failure = error;
                     } else if(notSame(failure, error)) {
                        // If the same object arrives again because the inner catch rethrew it,
                        // nothing is added, so an error is never suppressed onto itself.
                        failure.addSuppressed(error);
                     }

                     // Always throws the first failure. Exceptions go to the connection-notice
                     // handler, and other Throwables pass on to the outer catch of the method.
                     throw failure;
                  }
               } catch (Exception e) {
                  // Prints the trace and then shows a fixed connection notice. The pass ends here,
                  // and the loop rechecks loaded and tries again after the next sleep.
                  e.printStackTrace();
                  GameCanvas.showNotice(StringDecoder.bytesToString(new byte[]{
                        (byte)constants[3], (byte)constants[104],
                        (byte)constants[3], (byte)constants[28],
                        (byte)constants[3], (byte)constants[134],
                        (byte)constants[3], (byte)constants[34],
                        (byte)constants[3], (byte)constants[36],
                        (byte)constants[3], (byte)constants[14],
                        (byte)constants[3], (byte)constants[24],
                        (byte)constants[3], (byte)constants[28],
                        (byte)constants[19], (byte)constants[139],
                        (byte)constants[3], (byte)constants[14],
                        (byte)constants[3], (byte)constants[71],
                        (byte)constants[19], (byte)constants[140],
                        (byte)constants[3], (byte)constants[24],
                        (byte)constants[3], (byte)constants[14],
                        (byte)constants[3], (byte)constants[34],
                        (byte)constants[19], (byte)constants[141],
                        (byte)constants[3], (byte)constants[11],
                        (byte)constants[3], (byte)constants[14],
                        (byte)constants[3], (byte)constants[24],
                        (byte)constants[19], (byte)constants[142],
                        (byte)constants[3], (byte)constants[11],
                        (byte)constants[3], (byte)constants[14],
                        (byte)constants[3], (byte)constants[137],
                        (byte)constants[3], (byte)constants[54],
                        (byte)constants[3], (byte)constants[60],
                        (byte)constants[3], (byte)constants[126],
                        (byte)constants[3], (byte)constants[54],
                        (byte)constants[3], (byte)constants[60]
                  }));
               }
            } catch (Exception ignored) {
               // Covers Exceptions thrown outside the inner handlers, mainly an interrupted sleep
               // and failures while showing the quit prompt or a notice. They are ignored and the
               // loop goes on.
               continue;
            }
         }

      } catch (Throwable thrown) {
         // Only non-Exception Throwables reach here. They are passed through rethrow so they leave
         // the method unchanged without a throws clause.
         throw rethrow(thrown);
      }
   }

   // lookup table of small integers used as indices and string bytes
   private static void initConstantTable() {
      // Sized 143 so that indexes 0 to 142 can be assigned. Reading any index above 142 elsewhere
      // would throw ArrayIndexOutOfBoundsException.
      constants = new int[143];
      constants[0] = ((0x9d ^ 0x84) << (1 << 1) ^ (0xa ^ 0x67)) << 3;
      constants[1] = (3 << (1 << (1 << 1)) ^ (0x2c ^ 0x17)) << 1;
      constants[2] = (0x52 ^ 0x43) << 1;
      constants[3] = (0x5c ^ 0x39 ^ (0x4b ^ 0x42) << 3) << 1
            & (((0x9e ^ 0xb3) << (1 << 1) ^ 3 + 3 - -95 + 52) << 1 ^ -1);
      // Used as index 1 and, through the test != 0, as the true value for the writer's autoflush
      // and for sendPending.
      constants[4] = 1;
      constants[5] = 0xff ^ 0xbc;
      constants[6] = 1 << 1;
      constants[7] = 3;
      constants[8] = -((0x81 ^ 0x9e) << (1 << 1) ^ (0xb0 ^ 0xa7) << (1 << 1));
      constants[9] = 1 << (1 << 1);
      constants[10] = 0xb ^ 0xe;
      constants[11] = (0x32 ^ 0x29) << 1 ^ (0xc2 ^ 0x9d);
      constants[12] = 3 << 1;
      constants[13] = 41 + 69 - 42 + 65 ^ (0x69 ^ 0x28) << 1;
      constants[14] = 1 << (0xd5 ^ 0xae ^ (0x39 ^ 6) << 1);
      constants[15] = 1 << 3;
      constants[16] = 0x84 ^ 0x8d;
      constants[17] = (0x62 ^ 0x39) << 1 ^ 103 + 47 - 123 + 140;
      constants[18] = (0x94 ^ 0x91) << 1;
      constants[19] = (0xb6 ^ 0xb9) << 1;
      constants[20] = 0x6c ^ 0x67;
      constants[21] = -(0x2d ^ 0x26 ^ (0x57 ^ 0x76) << 1);
      constants[22] = 3 << (1 << 1);
      constants[23] = 0xbb ^ 0xb6;
      constants[24] = (0x4d ^ 0x1c ^ (0x7c ^ 0x6f) << (1 << 1)) << (1 << 1);
      constants[25] = (0x5f ^ 0x44 ^ (0x71 ^ 0x76) << (1 << 1)) << 1;
      constants[26] = (4 ^ 0x37) << 1 ^ (0xe1 ^ 0x88);
      constants[27] = 1 << (1 << (1 << 1));
      constants[28] = (0x15 ^ 0x18) << 3;
      constants[29] = ((0xeb ^ 0xa2) << 1 ^ 154 + 38 - 129 + 92) << 1;
      constants[30] = 9 ^ 0x1a;
      constants[31] = 0x56 ^ 0x47 ^ (0x77 ^ 0x70) << (1 << (1 << 1));
      constants[32] = (0x72 ^ 0x45 ^ (0x8d ^ 0x94) << 1) << (1 << 1);
      constants[33] = 0x3b ^ 0x2e;
      constants[34] = (0xd ^ 0x3a) << 1;
      constants[35] = 0x36 ^ 0x21;
      constants[36] = 0x26 ^ 0x41;
      constants[37] = 3 << 3;
      constants[38] = 0x55 ^ 0x4c;
      constants[39] = (0x37 ^ 0x3a) << 1;
      constants[40] = (0x53 ^ 0x48) << 3 ^ 2 + 156 - 80 + 117;
      constants[41] = (61 + 49 - -17 + 56 ^ (0x6c ^ 0x67) << (1 << (1 << 1)))
            << (1 << 1);
      constants[42] = 0xb4 ^ 0xa9;
      constants[43] = -(4 ^ 0x23);
      constants[44] = 0x21 ^ 0x32 ^ 3 << (1 << 1);
      constants[45] = 0xe1 ^ 0xae ^ (0x5c ^ 0x6b) << 1;
      constants[46] = 0xc9 ^ 0x88;
      constants[47] = (0x22 ^ 0x25) << 1 ^ (0xdc ^ 0xa7);
      constants[48] = 0x7c ^ 0x13;
      constants[49] = ((0xd3 ^ 0x88) << 1 ^ 98 + 30 - 88 + 125) << (1 << 1);
      constants[50] = -(0x5e ^ 0x41 ^ (0xb5 ^ 0xa6) << 1);
      constants[51] = ((3 ^ 0x22) << 1 ^ (0xf3 ^ 0x80)) << 1;
      constants[52] = ((0x42 ^ 0x47) << 3 ^ (5 ^ 0x34)) << (1 << 1);
      constants[53] = (0x27 ^ 0x34) << 1;
      constants[54] = (0x2d ^ 0x46) << 1 ^ 33 + 103 - -11 + 32;
      constants[55] = 0x6d ^ 0x4e;
      constants[56] = -(0xa8 ^ 0x8f ^ (0x51 ^ 0x44) << 1);
      constants[57] = (0x61 ^ 0x68) << (1 << 1);
      constants[58] = (0x71 ^ 0x6c) << (1 << 1) ^ (0x36 ^ 0x67);
      constants[59] = 0xc5 ^ 0xa8;
      constants[60] = (0x39 ^ 0x4a ^ (0xb6 ^ 0x93) << 1) << 1;
      constants[61] = -(4 ^ 0x5f);
      constants[62] = 0x16 ^ 0x23 ^ (0x81 ^ 0x92) << (1 << 1);
      constants[63] = -(0xce ^ 0x9e);
      constants[64] = -(0xe ^ 0x39 ^ (0xb8 ^ 0xb5) << 3);
      constants[65] = (0x98 ^ 0x9d) << 3;
      constants[66] = ((0xc8 ^ 0x9b) << 1 ^ 122 + 96 - 183 + 148) << (1 << 1);
      constants[67] = 0x67 ^ 0x5e;
      constants[68] = (0xd ^ 2) << 3;
      constants[69] = 0x51 ^ 0x78;
      constants[70] = ((0xb2 ^ 0xa5) << (1 << 1) ^ (0xc9 ^ 0x9e)) << (1 << 1);
      constants[71] = (0xa6 ^ 0xc3) << 1 ^ 0 + 83 - -49 + 29;
      constants[72] = 0x91 ^ 0xb6;
      constants[73] = (0x71 ^ 0x64) << 1;
      constants[74] = (0xc ^ 0x55) << 1 ^ 9 + 24 - -46 + 74;
      constants[75] = -(0x33 ^ 0x20);
      constants[76] = 0xf9 ^ 0xa0 ^ (0x37 ^ 0x2a) << (1 << 1);
      constants[77] = (0x32 ^ 1) << 1 ^ (0x7f ^ 0x7a);
      constants[78] = (1 << (2 ^ 7) & ~(1 << (0xc5 ^ 0xc0)) ^ (0x9f ^ 0x88)) << 1;
      constants[79] = 0xaf ^ 0xba ^ (0x4d ^ 0x50) << 1;
      constants[80] = 3 << (1 << (1 << 1));
      constants[81] = 0x4d ^ 0x7c;
      constants[82] = (0x52 ^ 0xb ^ 1 << (3 << 1)) << 1;
      constants[83] = (0xa1 ^ 0xae) << (1 << (1 << 1)) ^ 68 + 72 - -11 + 44;
      constants[84] = ((0x9f ^ 0x82) << (1 << 1) ^ (0xdc ^ 0xb3)) << (1 << 1);
      constants[85] = (0x83 ^ 0x8e) << (1 << 1);
      constants[86] = 1 << 1 ^ (0x1a ^ 0x2d);
      constants[87] = (0x62 ^ 0x41 ^ (0xb3 ^ 0xb4) << 3) << 1;
      constants[88] = (0x9f ^ 0x9a) << (1 << (1 << 1)) ^ (0xd8 ^ 0xbf);
      constants[89] = ((0x18 ^ 0x21) << 1 ^ (0x22 ^ 0x57)) << 3;
      constants[90] = ((0xad ^ 0x88) << (1 << 1) ^ 126 + 31 - 40 + 20) << 1;
      constants[91] = 0x75 ^ 0x4e;
      constants[92] = (0x91 ^ 0x9e) << (1 << 1);
      constants[93] = (0x8b ^ 0x96) << (1 << 1) ^ (0x59 ^ 0x10);
      constants[94] = (0xa ^ 0x15) << 1;
      constants[95] = 0xb0 ^ 0x8f;
      constants[96] = 1 << (3 << 1);
      constants[97] = (0x3d ^ 0x1c) << 1;
      constants[98] = -(81 + 51 - 18 + 77 ^ 149 + 136 - 158 + 42);
      constants[99] = 0x73 ^ 0x50 ^ (0x2c ^ 0x1f) << 1;
      constants[100] = (0xc9 ^ 0x9c ^ (0xb3 ^ 0x88) << 1) << 1;
      constants[101] = 0x66 ^ 0x21;
      constants[102] = 1 << 3 ^ (0xfb ^ 0xba);
      constants[103] = (60 + 107 - 36 + 14 ^ (0x3c ^ 0x11) << (1 << 1)) << 1;
      constants[104] = (0 ^ 0x1f) << (1 << 1) ^ (0xf4 ^ 0xc3);
      constants[105] = (0x30 ^ 0xb) << 1 ^ (0x9c ^ 0xa7);
      constants[106] = (0x37 ^ 0x10) << 1;
      constants[107] = (0x77 ^ 0x12) << 1 ^ 98 + 106 - 145 + 74;
      constants[108] = (0x56 ^ 0x79 ^ (0xd7 ^ 0xc2) << 1) << (1 << (1 << 1));
      constants[109] = 2 ^ 0x53;
      constants[110] = -(0xc1 ^ 0x98);
      constants[111] = (0x62 ^ 0x4b) << 1;
      constants[112] = 0x1f ^ 0x4c;
      constants[113] = (0x62 ^ 0x77) << (1 << 1);
      constants[114] = 0xda ^ 0x8f;
      constants[115] = ((0x8a ^ 0xbd) << 1 ^ (0x69 ^ 0x2c)) << 1;
      constants[116] = 0x23 ^ 0x74;
      constants[117] = ((0x88 ^ 0xc5) << 1 ^ 140 + 48 - 53 + 10) << 3;
      constants[118] = 111 + 83 - 180 + 145 ^ (0x1e ^ 0x7d) << 1;
      constants[119] = (0x85 ^ 0xa8) << 1;
      constants[120] = 0xc1 ^ 0x9a;
      constants[121] = (0x3e ^ 0xb ^ (0x4f ^ 0x5e) << 1) << (1 << 1);
      constants[122] = 0xf1 ^ 0xac;
      constants[123] = (0xb7 ^ 0x98) << 1;
      constants[124] = 0xfd ^ 0xa2;
      constants[125] = 3 << (0x3b ^ 0x3e);
      constants[126] = ((0x5d ^ 0x72) << (1 << 1) ^ 62 + 96 - 106 + 83) << 1;
      constants[127] = (0x1d ^ 0x2e) << 1;
      constants[128] = (61 + 86 - -37 + 59 ^ (0x73 ^ 0x10) << 1) << 1;
      constants[129] = (0x11 ^ 0x62 ^ (0x1c ^ 1) << (1 << 1))
            << (1 << (1 << 1));
      constants[130] = (0x5a ^ 0x77) << (1 << 1) ^ 175 + 183 - 350 + 189;
      constants[131] = -(0x22 ^ 1);
      constants[132] = -((0x41 ^ 0x44) << 3 ^ (8 ^ 0x1f) << 1);
      constants[133] = -(0x1e ^ 0x4d);
      constants[134] = -((0x6c ^ 0x4b) << (1 << 1)
            ^ (0xad ^ 0xa4) << (1 << (1 << 1)));
      constants[135] = 2608 + 421 - 2782 + 3086 << 1;
      constants[136] = -(0x3a ^ 0x13);
      constants[137] = 7 ^ 0x74;
      constants[138] = -(0x80 ^ 0x9f);
      constants[139] = -(0x71 ^ 0x4c);
      constants[140] = -((0xb0 ^ 0x95) << 1 ^ (0x69 ^ 0x62));
      constants[141] = -(0xb2 ^ 0xbf ^ (0xd1 ^ 0xc0) << 1);
      constants[142] = -(0x62 ^ 0x47);
   }

   /**
    * Used as the exit test of the counting loops. A loop keeps going while this is false, that is
    * while value < limit, so a limit of zero or less runs no passes.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   /**
    * Reference comparison, used to recognise the stored OK command object and not an equal-looking
    * one.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static to its default and drops both the table and items. After this, the
    * constructor, commandAction and startConnectLoop all throw NullPointerException on their first
    * table or items access until cinitclone() runs again.
    */
   public static void clears() {
      optionA     = false;
      optionB     = false;
      optionC     = false;
      optionD     = false;
      optionE     = false;
      valueF      = 0;
      valueG      = 0;
      valueH      = 0;
      valueI      = 0;
      valueJ      = 0;
      valueK      = 0;
      loaded      = false;
      connected   = false;
      items       = null;
      sendPending = false;
      constants   = null;
   }

   /**
    * The unchecked cast to the type parameter lets any Throwable, checked or not, be thrown from a
    * method without a throws clause. The declared RuntimeException return type exists only so
    * callers can write throw rethrow(x); the method itself never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
