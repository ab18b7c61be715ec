/*
 * Shows a form with a single-choice list where the user picks a board cell size, and saves that
 * pick. A static initializer fills an integer table once when the class loads. Every string,
 * choice type, command type and priority, and index offset in the constructor and commandAction is
 * read from that table, and text is assembled through StringDecoder.packChars. The constructor
 * preselects the entry that matches the current GameBoard.cellSize. On the apply command,
 * commandAction writes the new size back to GameBoard, stores it through RecordStoreManager and
 * logs a message, and either command then returns the display to GameCanvas.instance.
 */
package app.net;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.Form;

/**
 * Acts as its own CommandListener, so one handler serves both commands added in the constructor
 * and tells them apart only by the stored applyCommand reference.
 */
public class ChoiceForm extends Form implements CommandListener
{
   /**
    * Built once in the constructor with thirteen entries; its selected index plus constants[7] is
    * the cell size, both when preselecting and when applying.
    */
   private ChoiceGroup choiceGroup;
   /**
    * Kept in a field so commandAction can recognise it by reference; the second command is never
    * stored, so anything that is not this instance counts as leaving without saving.
    */
   private Command applyCommand;
   /**
    * Shared by every instance and filled by buildConstantTable, then emptied by clears. Each array
    * read in this class assumes it is non-null and holds at least index 75, the highest index read
    * here.
    */
   private static int[] constants;
   
   static {
   	
   	// Runs before the table is built, so nothing in this call can read the table.
   	Static.regClass(90);
   	// Must complete before any constructor runs, because the constructor reads the table on its
   	// first statement after super.
   	cinitclone();
   }
   
   /**
    * The caller-supplied title is the only text on the form not built from the constant table.
    */
   public ChoiceForm(String title)
   {
      super(title);

      // Texts are stored as UTF-16 byte pairs built from the constant table
      choiceGroup = new ChoiceGroup(StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[36] }), constants[2],
      new String[] { StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[38] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[39] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[40] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[41] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[42] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[43] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[45] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[44] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[46] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[47] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[38] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[39] }),
                     StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[20], (byte) constants[22], (byte) constants[1], (byte) constants[25], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[40] }), }, null);

      // The list is the form's only item, so the screen consists of this choice plus the two
      // commands.
      append(choiceGroup);

      // Its command type and priority come from constants[7] and constants[1]. The label is
      // rebuilt here on every construction rather than cached.
      applyCommand = new Command(StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50] }), constants[7], constants[1]);
      // Registers the command object held in applyCommand itself, which is the instance
      // commandAction later compares against.
      addCommand(applyCommand);
      // This command is created inline and not kept, so choosing it reaches commandAction, fails
      // the identity check and only switches the display back.
      addCommand(new Command(StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51] }), constants[11], constants[1]));

      // Without this registration neither command would reach commandAction, and the form could
      // not be left.
      setCommandListener(this);

      // Maps the stored size back to a list index, the inverse of the assignment in commandAction.
      // For example, if cellSize equals constants[7] + 3, index 3, the fourth entry, is selected.
      // MIDP's setSelectedIndex throws IndexOutOfBoundsException outside 0 to 12, so cellSize must
      // lie between constants[7] and constants[7] + 12 when the form is built.
      choiceGroup.setSelectedIndex(GameBoard.cellSize - constants[7], constants[2] != 0);
   }

   @Override
   public void commandAction(Command command, Displayable displayable)
   {
      // Uses identity rather than equals, so only the exact Command instance created in this
      // constructor triggers saving.
      if (sameReference(command,  applyCommand))
      {

         // If a NumberFormatException escapes any call in this block, the remaining calls are
         // skipped. Execution then still continues to the display switch below, so the form closes
         // either way.
         try
         {
            // Index 0 maps to constants[7] and each following entry to one more; index 12, the
            // last, gives constants[7] + 12. The field is updated before storing, so the in-memory
            // size changes even if the write that follows fails.
            GameBoard.cellSize = choiceGroup.getSelectedIndex() + constants[7];

            // Persists the size as a decimal string under a key built from the table, so whatever
            // reads it back must parse text rather than an int.
            RecordStoreManager.writeString(StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[36] }), String.valueOf(GameBoard.cellSize)); 

            // Reached only after the write returns normally, so the message follows a completed
            // store call.
            Dispatcher.logMessage(StringDecoder.packChars(new byte[] { (byte) constants[1], (byte) constants[54], (byte) constants[2], (byte) constants[55], (byte) constants[1], (byte) constants[56], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[15], (byte) constants[2], (byte) constants[27], (byte) constants[20], (byte) constants[59], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[64], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12] })); 
         }
         catch(NumberFormatException e)
         {
         }
      }

      // Runs for both commands and after the save when one happened, always replacing this form
      // with the shared GameCanvas instance on the MIDlet's display.
      Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
   }
   
   /**
    * Called from the static initializer; calling it again after clears rebuilds identical values,
    * because buildConstantTable allocates a fresh array and recomputes every entry from literals.
    */
   public static void cinitclone() {
   	// The only step here, kept as a separate public entry point so the table can be rebuilt from
   	// outside the class.
   	buildConstantTable();
   }
   
   /**
    * Each entry is computed only from literal string lengths, shifts, XORs, sums and negation, so
    * the values are fixed and identical on every load; no input or device state affects them.
    */
   private static void buildConstantTable() {
   	
   	// Allocates 80 slots and every index from 0 to 79 is assigned below, though this class reads
   	// only some of them.
   	constants = new int[80];
   	constants[0] = "   ".length() << "   ".length();
   	constants[1] = (0x48 ^ 0x61) & ~(0x83 ^ 0xaa);
   	constants[2] = " ".length();
   	constants[3] = (0xd3 ^ 0xae ^ (0x1a ^ 0x37) << " ".length()) << " ".length();
   	constants[4] = " ".length() << " ".length();
   	constants[5] = "   ".length();
   	constants[6] = -(76 + 101 - 99 + 85 ^ 109 + 168 - 195 + 107);
   	constants[7] = " ".length() << (" ".length() << " ".length());
   	constants[8] = 0x2a ^ 0x2f;
   	constants[9] = (52 + 15 - 7 + 95 ^ (0xc ^ 0x27) << (" ".length() << " ".length())) << " ".length();
   	constants[10] = "   ".length() << " ".length();
   	constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xaa ^ 0x9d);
   	constants[12] = 0x1a ^ 0x7d;
   	constants[13] = " ".length() << "   ".length();
   	constants[14] = 0x51 ^ 0x58;
   	constants[15] = " ".length() << (0xa0 ^ 0xa5);
   	constants[16] = ((0x73 ^ 0x30) << " ".length() ^ 102 + 92 - 168 + 105) << " ".length();
   	constants[17] = 0x97 ^ 0x9c;
   	constants[18] = 91 + 31 - 5 + 86 ^ (0xd2 ^ 0xc7) << "   ".length();
   	constants[19] = "   ".length() << (" ".length() << " ".length());
   	constants[20] = ((0x5b ^ 6) << " ".length() ^ 81 + 108 - 77 + 69) << " ".length();
   	constants[21] = 0x75 ^ 0x68 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
   	constants[22] = -(130 + 7 - 95 + 115 ^ (0xa0 ^ 0xc3) << " ".length());
   	constants[23] = (0x52 ^ 0x4d ^ "   ".length() << "   ".length()) << " ".length();
   	constants[24] = 0x18 ^ 0x7d ^ (0x67 ^ 0x52) << " ".length();
   	constants[25] = (0x67 ^ 0x60) << (" ".length() << (" ".length() << " ".length()));
   	constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
   	constants[27] = 2 ^ 0x13;
   	constants[28] = (0x50 ^ 0x59) << " ".length();
   	constants[29] = (0xcc ^ 0x9b) << " ".length() ^ 125 + 65 - 67 + 66;
   	constants[30] = 0xcd ^ 0xa0;
   	constants[31] = ((0xd ^ 0x36) << " ".length() ^ (0x5e ^ 0x2d)) << (" ".length() << " ".length());
   	constants[32] = 0x4f ^ 0x5a;
   	constants[33] = " ".length() << (0xb0 ^ 0xb5) ^ (0xdd ^ 0x9c);
   	constants[34] = (0x7c ^ 0x77) << " ".length();
   	constants[35] = 0x71 ^ 0x6c ^ (0xbd ^ 0xb8) << " ".length();
   	constants[36] = (0xb0 ^ 0xbf) << "   ".length();
   	constants[37] = 0x75 ^ 0x36;
   	constants[38] = (0x1c ^ 0x11) << (" ".length() << " ".length());
   	constants[39] = 0x21 ^ 0x14;
   	constants[40] = (0x79 ^ 0x62) << " ".length();
   	constants[41] = 0x66 ^ 0x51;
   	constants[42] = ((0x9d ^ 0xc6) << " ".length() ^ 32 + 77 - 39 + 107) << "   ".length();
   	constants[43] = (0x6c ^ 0x3b) << " ".length() ^ 49 + 70 - 106 + 138;
   	constants[44] = (0x12 ^ 0x55) << " ".length() ^ 35 + 122 - 137 + 171;
   	constants[45] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
   	constants[46] = (2 ^ 0x1b) << " ".length();
   	constants[47] = 0xee ^ 0xa5 ^ (0x11 ^ 0x1e) << "   ".length();
   	constants[48] = 0x62 ^ 0x57 ^ (0xaa ^ 0x99) << " ".length();
   	constants[49] = (0x39 ^ 2) << " ".length();
   	constants[50] = (3 ^ 0xa) << (" ".length() << " ".length()) ^ (0xf1 ^ 0xb0);
   	constants[51] = (0x27 ^ 0x3c) << (" ".length() << " ".length());
   	constants[52] = (0x7a ^ 0x6d) << (" ".length() << " ".length()) ^ (1 ^ 0x10);
   	constants[53] = ((0x1b ^ 2) << " ".length() ^ (0x97 ^ 0xae)) << (" ".length() << " ".length());
   	constants[54] = ((0x77 ^ 0x5c) << " ".length() ^ (0xde ^ 0x9b)) << (" ".length() << " ".length());
   	constants[55] = -(166 + 162 - 123 + 18 ^ 35 + 100 - 25 + 33);
   	constants[56] = 0x2b ^ 0x5e;
   	constants[57] = -(0x6d ^ 0x4d);
   	constants[58] = (0xc0 ^ 0xbb) << " ".length() ^ 93 + 109 - 157 + 114;
   	constants[59] = -(47 + 54 - 4 + 128 ^ (0x9d ^ 0x88) << "   ".length());
   	constants[60] = (0x98 ^ 0x85) << (" ".length() << " ".length());
   	constants[61] = (0x56 ^ 0x75) << " ".length() ^ (0x65 ^ 0x3a);
   	constants[62] = (0x16 ^ 0x1b) << " ".length();
   	constants[63] = 0x85 ^ 0x9e;
   	constants[64] = (0x43 ^ 0x4e) << "   ".length();
   	constants[65] = ((0x44 ^ 0x49) << (" ".length() << " ".length()) ^ (0x6b ^ 0x58))
   			<< (" ".length() << " ".length());
   	constants[66] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x36 ^ 0x3b);
   	constants[67] = 0x8e ^ 0x91;
   	constants[68] = 0x82 ^ 0xa3;
   	constants[69] = ((0x6d ^ 0x54) << " ".length() ^ (0xf8 ^ 0x9b)) << " ".length();
   	constants[70] = 0x44 ^ 0x73 ^ (0xab ^ 0xae) << (" ".length() << " ".length());
   	constants[71] = (3 ^ 0xa) << (" ".length() << " ".length());
   	constants[72] = (0xa7 ^ 0xb4) << " ".length() ^ "   ".length();
   	constants[73] = (0xd0 ^ 0x89 ^ (0x9b ^ 0xbe) << " ".length()) << " ".length();
   	constants[74] = 0x5b ^ 0x7c;
   	constants[75] = -(2 ^ 0x71 ^ 58 + 17 - 16 + 68);
   	constants[76] = (0x21 ^ 0x24) << "   ".length();
   	constants[77] = 0xae ^ 0x87;
   	constants[78] = (0x3c ^ 0x29) << " ".length();
   	constants[79] = (0xdc ^ 0x9f) & ~(0x67 ^ 0x24) ^ (0x8f ^ 0xa4);
   }
   
   /**
    * Plain reference comparison; two distinct Command objects with identical labels, types and
    * priorities still compare unequal here.
    */
   private static boolean sameReference(final Object a, final Object b) {
   	return a == b;
   }
   
   /**
    * Drops the table so it can be garbage collected. Afterwards the constructor and commandAction
    * throw NullPointerException on their first table read until cinitclone runs again.
    */
   public static void clears() {
   	
   	// Only the reference is cleared; instances already built keep their ChoiceGroup and commands,
   	// since those were created while the table existed.
   	constants = null;
   }
}
