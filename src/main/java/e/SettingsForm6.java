/*
 * Keeps one on/off switch, three option flags and three integer percentage thresholds in static
 * fields, and gives a form for editing them. When the class loads, it builds the value table, sets
 * the thresholds to 0, and lets any stored record override them. The form presets its controls
 * from these statics. Its save command parses the fields, writes the statics back and stores them
 * as a 16-byte record through RecordIO. isAllowed reads the same statics to decide, for each
 * entity, whether the option matching its dirMask is on and whether percent(anchorX, anchorY)
 * stays within that option's threshold.
 */
package e;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import lib.Display;
import lib.Form;

public class SettingsForm6 extends Form implements CommandListener {

   /**
    * Each flag switches on one dirMask case in isAllowed: the first covers dirMask 0, the second
    * dirMask 1 and the third dirMask 2. They change only through a loaded record, the save command
    * or clears.
    */
   static boolean firstOptionOn;
   static boolean secondOptionOn;
   static boolean thirdOptionOn;

   /**
    * Master switch: while it is false, isAllowed returns false for every entity, whatever the
    * three flags hold.
    */
   static boolean enabled;
   
   /**
    * Inclusive upper limits for the whole-number percentage from percent, so a threshold of 0
    * accepts only results of 0 or below. They start at constantTable[0], which is 0, and
    * loadSettings replaces them when a record exists.
    */
   static int firstThreshold;
   static int secondThreshold;
   static int thirdThreshold;
   
   /**
    * Kept so commandAction can tell the save command from the other command by reference.
    */
   private Command saveCommand;
   
   /**
    * Created with type constantTable[4], which is 2, the MIDP Choice.MULTIPLE value, so its three
    * entries are checked independently; entries 0, 1 and 2 map to the first, second and third
    * option flags.
    */
   private ChoiceGroup optionGroup;
   /**
    * Created with type constantTable[2], which is 1, the MIDP Choice.EXCLUSIVE value, so one of
    * its two entries is selected at a time.
    */
   private ChoiceGroup modeGroup;
   
   /**
    * Threshold entry fields; their text is parsed only when the save command runs.
    */
   private TextField firstInput;
   private TextField secondInput;
   private TextField thirdInput;

   // Numbers used to build the encoded strings and UI parameters
   private static int[] constantTable;

   static {
      // Runs once when the class initialises. cinitclone must come next because every other member
      // reads constantTable, which it builds.
      Static.regClass(62);
      cinitclone();
   }

   /**
    * Builds the table first, because both the default thresholds and the record name in
    * loadSettings come from it. It then sets the thresholds to 0 and lets a stored record override
    * them. The booleans are not reset here, so after clears they stay false unless a record is
    * found.
    */
   public static void cinitclone() {
      initConstantTable();
      firstThreshold = constantTable[0];
      secondThreshold = constantTable[0];
      thirdThreshold = constantTable[0];
      loadSettings();
   }
   
   /**
    * Builds the controls from the static values as they stand at construction time. Settings
    * loaded or saved earlier therefore appear preset, but an existing instance does not follow
    * later changes to the statics.
    */
   public SettingsForm6() {
      super(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[3], (byte) constantTable[0], (byte) constantTable[6], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[2], (byte) constantTable[15], (byte) constantTable[17], (byte) constantTable[19], (byte) constantTable[0], (byte) constantTable[22]}));
      this.append(this.modeGroup = new ChoiceGroup(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[24], (byte) constantTable[0], (byte) constantTable[25], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[28], (byte) constantTable[0], (byte) constantTable[29], (byte) constantTable[0], (byte) constantTable[31]}), constantTable[2], new String[]{StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[32], (byte) constantTable[17], (byte) constantTable[33], (byte) constantTable[0], (byte) constantTable[22]}), StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[17], (byte) constantTable[35], (byte) constantTable[0], (byte) constantTable[22]})}, null));
      this.append(this.optionGroup = new ChoiceGroup(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[37], (byte) constantTable[0], (byte) constantTable[38], (byte) constantTable[17], (byte) constantTable[39], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[40], (byte) constantTable[0], (byte) constantTable[41], (byte) constantTable[0], (byte) constantTable[42], (byte) constantTable[0], (byte) constantTable[9]}), constantTable[4], new String[]{StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[2], (byte) constantTable[43], (byte) constantTable[17], (byte) constantTable[44], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[45]}), StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27]}), StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[17], (byte) constantTable[47], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[48], (byte) constantTable[2], (byte) constantTable[49], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27]})}, null));
      // Size constantTable[14] is 9 and constraint constantTable[4] is 2, which is
      // TextField.NUMERIC. Any accepted text therefore fits in an int, since 999999999 is below
      // 2147483647. An empty field still makes Integer.parseInt throw on save.
      this.append(this.firstInput = new TextField(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[50], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[53], (byte) constantTable[0], (byte) constantTable[41], (byte) constantTable[0], (byte) constantTable[42], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[2], (byte) constantTable[43], (byte) constantTable[17], (byte) constantTable[44], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[45]}), String.valueOf(firstThreshold), constantTable[14], constantTable[4]));
      this.append(this.secondInput = new TextField(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[50], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[66], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27]}), String.valueOf(secondThreshold), constantTable[14], constantTable[4]));
      this.append(this.thirdInput = new TextField(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[50], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[34], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[17], (byte) constantTable[47], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[37], (byte) constantTable[2], (byte) constantTable[49], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27]}), String.valueOf(thirdThreshold), constantTable[14], constantTable[4]));
      // Type constantTable[7] is 4, which is Command.OK, with priority 0. The next command uses
      // type constantTable[11], which is 7, Command.EXIT. Only the stored saveCommand reference
      // separates the two in commandAction.
      this.addCommand(this.saveCommand = new Command(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[67], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[68], (byte) constantTable[0], (byte) constantTable[69]}), constantTable[7], constantTable[0]));
      this.addCommand(new Command(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[3], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[48]}), constantTable[11], constantTable[0]));
      // The form listens to itself, so both commands arrive in commandAction.
      this.setCommandListener(this);
      // First mode entry means enabled
      this.modeGroup.setSelectedIndex(isNonZero(enabled ? 1 : 0) ? constantTable[0] : constantTable[2], constantTable[2] != 0);
      // Indexes 0, 1 and 2 must stay in the same order as the isSelected reads in commandAction,
      // or the flags would be swapped on save.
      this.optionGroup.setSelectedIndex(constantTable[0], firstOptionOn);
      this.optionGroup.setSelectedIndex(constantTable[2], secondOptionOn);
      this.optionGroup.setSelectedIndex(constantTable[4], thirdOptionOn);
   }

   /**
    * Does nothing when RecordIO returns null, so the current values stay. A record shorter than 16
    * bytes makes a read throw and the method return; the fields read before the failure keep the
    * stored values, and the rest keep their earlier ones.
    */
   static void loadSettings() {
      byte[] data;
      // This record name uses the same index sequence as the one in saveSettings; the two must
      // stay identical for a saved record to be found again.
      if(isNotNull(data = RecordIO.loadRecord(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[38], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[24], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[70], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[31]})))) {
         ByteArrayInputStream input = new ByteArrayInputStream(data);
         DataInputStream dataInput = new DataInputStream(input);

         try {
            // Read order must match the write order in saveSettings: four booleans of 1 byte each,
            // then three ints of 4 bytes each, which is 4 + 12 = 16 bytes.
            enabled = dataInput.readBoolean();
            firstOptionOn = dataInput.readBoolean();
            secondOptionOn = dataInput.readBoolean();
            thirdOptionOn = dataInput.readBoolean();
            firstThreshold = dataInput.readInt();
            secondThreshold = dataInput.readInt();
            thirdThreshold = dataInput.readInt();
            dataInput.close();
            input.close();
         } catch (Exception ex) {
            return;
         }

      }
   }

   /**
    * Writes the statics into an in-memory byte array, stores it under the record name shared with
    * loadSettings, then logs a message. Any exception is swallowed, so on failure the message is
    * not logged and the caller gets no signal.
    */
   public static void saveSettings() {
      OutputStream output = new ByteArrayOutputStream();
      DataOutputStream dataOutput = new DataOutputStream(output);

      try {
         // This write order defines the record layout that loadSettings reads back.
         dataOutput.writeBoolean(enabled);
         dataOutput.writeBoolean(firstOptionOn);
         dataOutput.writeBoolean(secondOptionOn);
         dataOutput.writeBoolean(thirdOptionOn);
         dataOutput.writeInt(firstThreshold);
         dataOutput.writeInt(secondThreshold);
         dataOutput.writeInt(thirdThreshold);
         // toByteArray is called before the flush calls, yet the array is already complete:
         // DataOutputStream passes each value straight to the ByteArrayOutputStream, so all 16
         // bytes are there.
         RecordIO.saveRecord(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[38], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[24], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[70], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[31]}), ((ByteArrayOutputStream) output).toByteArray());
         dataOutput.flush();
         output.flush();
         MessageLog.logMessage(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[37], (byte) constantTable[2], (byte) constantTable[43], (byte) constantTable[0], (byte) constantTable[41], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[6], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[2], (byte) constantTable[15], (byte) constantTable[17], (byte) constantTable[19], (byte) constantTable[0], (byte) constantTable[22], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[22], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[6], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[26], (byte) constantTable[0], (byte) constantTable[78], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[45]}));
      } catch (Exception ex) {
         return;
      }

   }

   /**
    * Every path ends by showing MainScreen.instance: after a successful save, after a failed
    * parse, and at once for the other command.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      if(isSame(command, this.saveCommand)) {
         try {
            // The thresholds are parsed first, so a NumberFormatException here leaves every
            // setting unchanged in memory. Nothing is saved in that case.
            int first = Integer.parseInt(this.firstInput.getString());
            int second = Integer.parseInt(this.secondInput.getString());
            int third = Integer.parseInt(this.thirdInput.getString());
            // Selected index 0 gives enabled true and index 1 gives false, matching how the
            // constructor presets the group.
            enabled = isZero(this.modeGroup.getSelectedIndex());
            firstOptionOn = this.optionGroup.isSelected(constantTable[0]);
            secondOptionOn = this.optionGroup.isSelected(constantTable[2]);
            thirdOptionOn = this.optionGroup.isSelected(constantTable[4]);
            firstThreshold = first;
            secondThreshold = second;
            thirdThreshold = third;
            // saveSettings hides its own errors, so if storing fails the new values stay in memory
            // for the session while the stored record keeps the old ones.
            saveSettings();
         } catch (Exception ex) {
            Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
            return;
         }

      }

      Display.getDisplay(MainMidlet.instance).setCurrent(MainScreen.instance);
   }

   /**
    * Returns part as a whole-number percentage of whole, rounded down. The multiply happens in
    * double, so a large part cannot overflow int before the division. For example, part 3 and
    * whole 8 give 300.0 / 8 = 37.5, floored to 37, while part -1 and whole 8 give -12.5, floored
    * to -13. A whole of 0 or less throws IllegalArgumentException instead of dividing.
    */
   public static int percent(int part, int whole) {
      if(isNonPositive(whole)) {
         throw new IllegalArgumentException(StringCodec.packBytesToString(new byte[]{(byte) constantTable[0], (byte) constantTable[83], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[84], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[85], (byte) constantTable[0], (byte) constantTable[41], (byte) constantTable[0], (byte) constantTable[86], (byte) constantTable[0], (byte) constantTable[22], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[87], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[88], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[22], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[88], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[22], (byte) constantTable[0], (byte) constantTable[27], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[92]}));
      } else {
         return (int)Math.floor(part * 100.0 / whole);
      }
   }

   /**
    * Returns false for a null entity or while enabled is off. Otherwise dirMask 0, 1 or 2 picks
    * one rule, which passes when its flag is on and the percentage is at most its threshold; any
    * other dirMask, or a failed rule, gives false. For example, dirMask 1 with secondOptionOn
    * true, anchorX 30, anchorY 120 and secondThreshold 25 gives percent 25, so the result is true.
    */
   public static boolean isAllowed(Entity entity) {
      if(isNotNull(entity)) {
         if(isNonZero(enabled ? 1 : 0)) {
            // The && chain short-circuits, so percent, and its exception for an anchorY of 0 or
            // less, is reached only when dirMask matches and that flag is on.
            if(isZero(entity.dirMask) && isNonZero(firstOptionOn ? 1 : 0) && isAtMost(percent(entity.anchorX, entity.anchorY), firstThreshold)) {
               // constantTable[2] is 1, so this returns true; constantTable[0] is 0, which makes
               // the two later returns false.
               return constantTable[2] != 0;
            }

            if(isEqual(entity.dirMask, constantTable[2]) && isNonZero(secondOptionOn ? 1 : 0) && isAtMost(percent(entity.anchorX, entity.anchorY), secondThreshold)) {
               return constantTable[2] != 0;
            }

            if(isEqual(entity.dirMask, constantTable[4]) && isNonZero(thirdOptionOn ? 1 : 0) && isAtMost(percent(entity.anchorX, entity.anchorY), thirdThreshold)) {
               return constantTable[2] != 0;
            }
         }

         return constantTable[0] != 0;
      } else {
         return constantTable[0] != 0;
      }
   }

   /**
    * The rest of the class reads these entries by index, so changing one alters every string and
    * parameter built from it. Index 0 holds 0, index 2 holds 1 and index 4 holds 2, and these also
    * serve as choice indexes and boolean results.
    */
   private static void initConstantTable() {
      constantTable = new int[102];
      constantTable[0] = 0;
      constantTable[1] = 14;
      constantTable[2] = 1;
      constantTable[3] = 67;
      constantTable[4] = 2;
      constantTable[5] = 3;
      constantTable[6] = -32;
      constantTable[7] = 4;
      constantTable[8] = 5;
      constantTable[9] = 105;
      constantTable[10] = 6;
      constantTable[11] = 7;
      constantTable[12] = 32;
      constantTable[13] = 8;
      constantTable[14] = 9;
      constantTable[15] = 17;
      constantTable[16] = 10;
      constantTable[17] = 30;
      constantTable[18] = 11;
      constantTable[19] = -73;
      constantTable[20] = 12;
      constantTable[21] = 13;
      constantTable[22] = 116;
      constantTable[23] = 16;
      constantTable[24] = 75;
      constantTable[25] = -19;
      constantTable[26] = 99;
      constantTable[27] = 104;
      constantTable[28] = 121;
      constantTable[29] = -22;
      constantTable[30] = 15;
      constantTable[31] = 110;
      constantTable[32] = 66;
      constantTable[33] = -83;
      constantTable[34] = 84;
      constantTable[35] = -81;
      constantTable[36] = 18;
      constantTable[37] = 76;
      constantTable[38] = 111;
      constantTable[39] = -95;
      constantTable[40] = 113;
      constantTable[41] = 117;
      constantTable[42] = -31;
      constantTable[43] = -80;
      constantTable[44] = -35;
      constantTable[45] = 103;
      constantTable[46] = 97;
      constantTable[47] = -25;
      constantTable[48] = 108;
      constantTable[49] = 41;
      constantTable[50] = 37;
      constantTable[51] = 72;
      constantTable[52] = 80;
      constantTable[53] = 81;
      constantTable[54] = 19;
      constantTable[55] = 20;
      constantTable[56] = 21;
      constantTable[57] = 22;
      constantTable[58] = 23;
      constantTable[59] = 24;
      constantTable[60] = 25;
      constantTable[61] = 26;
      constantTable[62] = 27;
      constantTable[63] = 28;
      constantTable[64] = 29;
      constantTable[65] = 31;
      constantTable[66] = 65;
      constantTable[67] = 83;
      constantTable[68] = 118;
      constantTable[69] = 101;
      constantTable[70] = 89;
      constantTable[71] = 44;
      constantTable[72] = 33;
      constantTable[73] = 34;
      constantTable[74] = 35;
      constantTable[75] = 36;
      constantTable[76] = 38;
      constantTable[77] = 39;
      constantTable[78] = -12;
      constantTable[79] = 40;
      constantTable[80] = 42;
      constantTable[81] = 43;
      constantTable[82] = 58;
      constantTable[83] = 77;
      constantTable[84] = 120;
      constantTable[85] = 109;
      constantTable[86] = 115;
      constantTable[87] = 98;
      constantTable[88] = 114;
      constantTable[89] = 45;
      constantTable[90] = 46;
      constantTable[91] = 47;
      constantTable[92] = 48;
      constantTable[93] = 49;
      constantTable[94] = 50;
      constantTable[95] = 51;
      constantTable[96] = 52;
      constantTable[97] = 53;
      constantTable[98] = 54;
      constantTable[99] = 55;
      constantTable[100] = 56;
      constantTable[101] = 57;
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Compares references, not equals, so commandAction matches only the exact saveCommand
    * instance.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Used by percent, so a whole of exactly 0 is rejected along with negative values.
    */
   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   /**
    * Resets every setting to false or 0 and drops the table, without touching the stored record.
    * cinitclone must run again before anything reads constantTable, which includes isAllowed, the
    * constructor, loadSettings and saveSettings.
    */
   public static void clears() {
      firstOptionOn = false;
      secondOptionOn = false;
      thirdOptionOn = false;
      enabled = false;
      firstThreshold = 0;
      secondThreshold = 0;
      thirdThreshold = 0;
      constantTable = null;
   }
}
