package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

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

/**
 * Settings form whose values live in static fields, so load(), the form and the save path all
 * share one copy. The constructor reads those statics, so initStrings() and usually load() must
 * run before a form is built.
 */
public class SettingsForm5 extends Form implements CommandListener {
   private TextField userNameField;
   private TextField passwordField;
   public static String itemsText;
   public static String doneText;
   public static boolean firstOption;
   public static boolean secondOption;
   public static boolean extraFlag;
   private ChoiceGroup options;
   private Command saveCommand;
   private static int[] constants;

   /**
    * Sets the default strings and flags. It rebuilds the lookup table first, so it is the only
    * method that still works after clears() has nulled it.
    */
   public static void initStrings() {
      // Every other line here indexes into constants, so this call has to come first.
      initConstants();
      // Each string is assembled byte by byte from the lookup table and turned into text by
      // StringCipher.pairsToString.
      byte[] firstBytes = new byte[constants[0]];
      firstBytes[constants[1]] = (byte)constants[1];
      firstBytes[constants[2]] = (byte)constants[3];
      firstBytes[constants[4]] = (byte)constants[1];
      firstBytes[constants[5]] = (byte)constants[6];
      firstBytes[constants[7]] = (byte)constants[1];
      firstBytes[constants[8]] = (byte)constants[9];
      firstBytes[constants[10]] = (byte)constants[1];
      firstBytes[constants[11]] = (byte)constants[12];
      firstBytes[constants[13]] = (byte)constants[1];
      firstBytes[constants[14]] = (byte)constants[15];
      firstBytes[constants[16]] = (byte)constants[1];
      firstBytes[constants[17]] = (byte)constants[18];
      firstBytes[constants[19]] = (byte)constants[1];
      firstBytes[constants[20]] = (byte)constants[3];
      firstBytes[constants[21]] = (byte)constants[1];
      firstBytes[constants[22]] = (byte)constants[6];
      firstBytes[constants[23]] = (byte)constants[1];
      firstBytes[constants[24]] = (byte)constants[9];
      firstBytes[constants[25]] = (byte)constants[1];
      firstBytes[constants[26]] = (byte)constants[12];
      firstBytes[constants[27]] = (byte)constants[1];
      firstBytes[constants[28]] = (byte)constants[29];
      firstBytes[constants[30]] = (byte)constants[1];
      firstBytes[constants[31]] = (byte)constants[18];
      firstBytes[constants[32]] = (byte)constants[1];
      firstBytes[constants[33]] = (byte)constants[3];
      firstBytes[constants[34]] = (byte)constants[1];
      firstBytes[constants[35]] = (byte)constants[6];
      firstBytes[constants[36]] = (byte)constants[1];
      firstBytes[constants[37]] = (byte)constants[9];
      firstBytes[constants[38]] = (byte)constants[1];
      firstBytes[constants[39]] = (byte)constants[15];
      firstBytes[constants[40]] = (byte)constants[1];
      firstBytes[constants[41]] = (byte)constants[3];
      itemsText = StringCipher.pairsToString(firstBytes);
      byte[] secondBytes = new byte[constants[0]];
      secondBytes[constants[1]] = (byte)constants[1];
      secondBytes[constants[2]] = (byte)constants[3];
      secondBytes[constants[4]] = (byte)constants[1];
      secondBytes[constants[5]] = (byte)constants[6];
      secondBytes[constants[7]] = (byte)constants[1];
      secondBytes[constants[8]] = (byte)constants[9];
      secondBytes[constants[10]] = (byte)constants[1];
      secondBytes[constants[11]] = (byte)constants[12];
      secondBytes[constants[13]] = (byte)constants[1];
      secondBytes[constants[14]] = (byte)constants[12];
      secondBytes[constants[16]] = (byte)constants[1];
      secondBytes[constants[17]] = (byte)constants[18];
      secondBytes[constants[19]] = (byte)constants[1];
      secondBytes[constants[20]] = (byte)constants[3];
      secondBytes[constants[21]] = (byte)constants[1];
      secondBytes[constants[22]] = (byte)constants[6];
      secondBytes[constants[23]] = (byte)constants[1];
      secondBytes[constants[24]] = (byte)constants[9];
      secondBytes[constants[25]] = (byte)constants[1];
      secondBytes[constants[26]] = (byte)constants[12];
      secondBytes[constants[27]] = (byte)constants[1];
      secondBytes[constants[28]] = (byte)constants[42];
      secondBytes[constants[30]] = (byte)constants[1];
      secondBytes[constants[31]] = (byte)constants[18];
      secondBytes[constants[32]] = (byte)constants[1];
      secondBytes[constants[33]] = (byte)constants[3];
      secondBytes[constants[34]] = (byte)constants[1];
      secondBytes[constants[35]] = (byte)constants[6];
      secondBytes[constants[36]] = (byte)constants[1];
      secondBytes[constants[37]] = (byte)constants[9];
      secondBytes[constants[38]] = (byte)constants[1];
      secondBytes[constants[39]] = (byte)constants[15];
      secondBytes[constants[40]] = (byte)constants[1];
      secondBytes[constants[41]] = (byte)constants[43];
      doneText = StringCipher.pairsToString(secondBytes);
      // constants[1] is 0, so all three flags start out false.
      firstOption = constants[1] != 0;
      secondOption = constants[1] != 0;
      extraFlag = constants[1] != 0;
   }

   // Splits the text into entries and adds each one as an hour/minute LocalTime.
   static void parseTimes(List times, String text) {
      // The separator between entries is built from the table, like the other strings.
      byte[] separatorBytes = new byte[constants[4]];
      separatorBytes[constants[1]] = (byte)constants[1];
      separatorBytes[constants[2]] = (byte)constants[18];
      String[] entries = NetworkClient4.split(text, StringCipher.pairsToString(separatorBytes));
      // constants[1] is 0, so the loop walks entries from the first to the last.
      int index = constants[1];

      while (true) {
         // The loop ends once index reaches entries.length, and that is the only way out besides
         // an exception.
         if (!isAtLeast(index, entries.length)) {
            // trim() drops spaces around an entry, so a value with spaces after the separator
            // still parses.
            String entry = entries[index].trim();
            byte[] partSeparatorBytes = new byte[constants[4]];
            partSeparatorBytes[constants[1]] = (byte)constants[1];
            partSeparatorBytes[constants[2]] = (byte)constants[9];
            String[] parts = NetworkClient4.split(entry, StringCipher.pairsToString(partSeparatorBytes));
            // parseInt throws NumberFormatException on an empty or non-numeric part. LocalTime.of
            // throws DateTimeException for an hour outside 0–23 or a minute outside 0–59. An entry
            // with no second part throws ArrayIndexOutOfBoundsException. In each case the entries
            // already added stay in the list.
            times.add(LocalTime.of(Integer.parseInt(parts[constants[1]]), Integer.parseInt(parts[constants[2]])));
            index++;
            continue;
         }

         return;
      }
   }

   /**
    * Restores the saved settings and fills the two time lists from them. If no record comes back,
    * the defaults from initStrings() stay in place.
    */
   static void load() {
      // The record name is built here and again in commandAction. Both must produce the same name,
      // or a save would never be found on load.
      byte[] recordNameBytes = new byte[constants[32]];
      recordNameBytes[constants[1]] = (byte)constants[1];
      recordNameBytes[constants[2]] = (byte)constants[44];
      recordNameBytes[constants[4]] = (byte)constants[1];
      recordNameBytes[constants[5]] = (byte)constants[45];
      recordNameBytes[constants[7]] = (byte)constants[1];
      recordNameBytes[constants[8]] = (byte)constants[46];
      recordNameBytes[constants[10]] = (byte)constants[1];
      recordNameBytes[constants[11]] = (byte)constants[46];
      recordNameBytes[constants[13]] = (byte)constants[1];
      recordNameBytes[constants[14]] = (byte)constants[47];
      recordNameBytes[constants[16]] = (byte)constants[1];
      recordNameBytes[constants[17]] = (byte)constants[48];
      recordNameBytes[constants[19]] = (byte)constants[1];
      recordNameBytes[constants[20]] = (byte)constants[49];
      recordNameBytes[constants[21]] = (byte)constants[1];
      recordNameBytes[constants[22]] = (byte)constants[50];
      recordNameBytes[constants[23]] = (byte)constants[1];
      recordNameBytes[constants[24]] = (byte)constants[48];
      recordNameBytes[constants[25]] = (byte)constants[1];
      recordNameBytes[constants[26]] = (byte)constants[50];
      recordNameBytes[constants[27]] = (byte)constants[1];
      recordNameBytes[constants[28]] = (byte)constants[51];
      recordNameBytes[constants[30]] = (byte)constants[1];
      recordNameBytes[constants[31]] = (byte)constants[51];
      byte[] data = RecordStoreSync.loadRecord(StringCipher.pairsToString(recordNameBytes));
      // A null result is taken to mean nothing has been saved yet.
      if (isNotNull(data)) {
         ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
         DataInputStream input = new DataInputStream(byteInput);

         try {
            // The fields are read in the order commandAction writes them: two UTF strings, then
            // two booleans. Changing one side without the other breaks every stored record.
            // extraFlag is not part of the record.
            itemsText = input.readUTF();
            doneText = input.readUTF();
            firstOption = input.readBoolean();
            secondOption = input.readBoolean();
            // The lists are filled only after all four fields have been read. A parse error part
            // way through still leaves any times added before it.
            parseTimes(CommandDispatcher.itemsA, itemsText);
            parseTimes(CommandDispatcher.doneList, doneText);
            input.close();
            byteInput.close();
         } catch (Exception e) {
         }
      }
   }

   /**
    * Builds a two-choice group and two text fields from the static values, then adds a save
    * command and an exit command.
    */
   public SettingsForm5(String title) {
      super(title);
      byte[] choiceLabelBytes = new byte[constants[30]];
      choiceLabelBytes[constants[1]] = (byte)constants[1];
      choiceLabelBytes[constants[2]] = (byte)constants[52];
      choiceLabelBytes[constants[4]] = (byte)constants[1];
      choiceLabelBytes[constants[5]] = (byte)constants[53];
      choiceLabelBytes[constants[7]] = (byte)constants[1];
      choiceLabelBytes[constants[8]] = (byte)constants[46];
      choiceLabelBytes[constants[10]] = (byte)constants[1];
      choiceLabelBytes[constants[11]] = (byte)constants[54];
      choiceLabelBytes[constants[13]] = (byte)constants[1];
      choiceLabelBytes[constants[14]] = (byte)constants[40];
      choiceLabelBytes[constants[16]] = (byte)constants[1];
      choiceLabelBytes[constants[17]] = (byte)constants[50];
      choiceLabelBytes[constants[19]] = (byte)constants[1];
      choiceLabelBytes[constants[20]] = (byte)constants[48];
      choiceLabelBytes[constants[21]] = (byte)constants[1];
      choiceLabelBytes[constants[22]] = (byte)constants[55];
      choiceLabelBytes[constants[23]] = (byte)constants[1];
      choiceLabelBytes[constants[24]] = (byte)constants[50];
      choiceLabelBytes[constants[25]] = (byte)constants[1];
      choiceLabelBytes[constants[26]] = (byte)constants[51];
      choiceLabelBytes[constants[27]] = (byte)constants[1];
      choiceLabelBytes[constants[28]] = (byte)constants[51];
      String choiceLabel = StringCipher.pairsToString(choiceLabelBytes);
      // This is 2, which is Choice.MULTIPLE, so the two choices are ticked independently.
      int choiceType = constants[4];
      // Two items, so index 0 and index 1 line up with firstOption and secondOption.
      String[] choiceItems = new String[constants[4]];
      int itemIndex = constants[1];
      byte[] firstItemBytes = new byte[constants[27]];
      firstItemBytes[constants[1]] = (byte)constants[1];
      firstItemBytes[constants[2]] = (byte)constants[56];
      firstItemBytes[constants[4]] = (byte)constants[38];
      firstItemBytes[constants[5]] = (byte)constants[57];
      firstItemBytes[constants[7]] = (byte)constants[1];
      firstItemBytes[constants[8]] = (byte)constants[48];
      firstItemBytes[constants[10]] = (byte)constants[1];
      firstItemBytes[constants[11]] = (byte)constants[40];
      firstItemBytes[constants[13]] = (byte)constants[1];
      firstItemBytes[constants[14]] = (byte)constants[49];
      firstItemBytes[constants[16]] = (byte)constants[1];
      firstItemBytes[constants[17]] = (byte)constants[47];
      firstItemBytes[constants[19]] = (byte)constants[38];
      firstItemBytes[constants[20]] = (byte)constants[58];
      firstItemBytes[constants[21]] = (byte)constants[1];
      firstItemBytes[constants[22]] = (byte)constants[40];
      firstItemBytes[constants[23]] = (byte)constants[1];
      firstItemBytes[constants[24]] = (byte)constants[50];
      firstItemBytes[constants[25]] = (byte)constants[1];
      firstItemBytes[constants[26]] = (byte)constants[59];
      choiceItems[itemIndex] = StringCipher.pairsToString(firstItemBytes);
      itemIndex = constants[2];
      byte[] secondItemBytes = new byte[constants[30]];
      secondItemBytes[constants[1]] = (byte)constants[1];
      secondItemBytes[constants[2]] = (byte)constants[56];
      secondItemBytes[constants[4]] = (byte)constants[38];
      secondItemBytes[constants[5]] = (byte)constants[57];
      secondItemBytes[constants[7]] = (byte)constants[1];
      secondItemBytes[constants[8]] = (byte)constants[48];
      secondItemBytes[constants[10]] = (byte)constants[1];
      secondItemBytes[constants[11]] = (byte)constants[40];
      secondItemBytes[constants[13]] = (byte)constants[1];
      secondItemBytes[constants[14]] = (byte)constants[49];
      secondItemBytes[constants[16]] = (byte)constants[1];
      secondItemBytes[constants[17]] = (byte)constants[47];
      secondItemBytes[constants[19]] = (byte)constants[38];
      secondItemBytes[constants[20]] = (byte)constants[58];
      secondItemBytes[constants[21]] = (byte)constants[1];
      secondItemBytes[constants[22]] = (byte)constants[40];
      secondItemBytes[constants[23]] = (byte)constants[1];
      secondItemBytes[constants[24]] = (byte)constants[50];
      secondItemBytes[constants[25]] = (byte)constants[1];
      secondItemBytes[constants[26]] = (byte)constants[60];
      secondItemBytes[constants[27]] = (byte)constants[1];
      secondItemBytes[constants[28]] = (byte)constants[60];
      choiceItems[itemIndex] = StringCipher.pairsToString(secondItemBytes);
      // A null image array means the choices show text only.
      this.options = new ChoiceGroup(choiceLabel, choiceType, choiceItems, null);
      super.append(this.options);
      byte[] firstFieldLabelBytes = new byte[constants[61]];
      firstFieldLabelBytes[constants[1]] = (byte)constants[1];
      firstFieldLabelBytes[constants[2]] = (byte)constants[40];
      firstFieldLabelBytes[constants[4]] = (byte)constants[1];
      firstFieldLabelBytes[constants[5]] = (byte)constants[62];
      firstFieldLabelBytes[constants[7]] = (byte)constants[1];
      firstFieldLabelBytes[constants[8]] = (byte)constants[47];
      firstFieldLabelBytes[constants[10]] = (byte)constants[38];
      firstFieldLabelBytes[constants[11]] = (byte)constants[58];
      firstFieldLabelBytes[constants[13]] = (byte)constants[1];
      firstFieldLabelBytes[constants[14]] = (byte)constants[40];
      firstFieldLabelBytes[constants[16]] = (byte)constants[1];
      firstFieldLabelBytes[constants[17]] = (byte)constants[50];
      firstFieldLabelBytes[constants[19]] = (byte)constants[1];
      firstFieldLabelBytes[constants[20]] = (byte)constants[59];
      firstFieldLabelBytes[constants[21]] = (byte)constants[1];
      firstFieldLabelBytes[constants[22]] = (byte)constants[63];
      firstFieldLabelBytes[constants[23]] = (byte)constants[1];
      firstFieldLabelBytes[constants[24]] = (byte)constants[64];
      firstFieldLabelBytes[constants[25]] = (byte)constants[38];
      firstFieldLabelBytes[constants[26]] = (byte)constants[65];
      firstFieldLabelBytes[constants[27]] = (byte)constants[1];
      firstFieldLabelBytes[constants[28]] = (byte)constants[47];
      firstFieldLabelBytes[constants[30]] = (byte)constants[1];
      firstFieldLabelBytes[constants[31]] = (byte)constants[40];
      firstFieldLabelBytes[constants[32]] = (byte)constants[1];
      firstFieldLabelBytes[constants[33]] = (byte)constants[66];
      firstFieldLabelBytes[constants[34]] = (byte)constants[1];
      firstFieldLabelBytes[constants[35]] = (byte)constants[67];
      firstFieldLabelBytes[constants[36]] = (byte)constants[1];
      firstFieldLabelBytes[constants[37]] = (byte)constants[53];
      firstFieldLabelBytes[constants[38]] = (byte)constants[1];
      firstFieldLabelBytes[constants[39]] = (byte)constants[48];
      firstFieldLabelBytes[constants[40]] = (byte)constants[1];
      firstFieldLabelBytes[constants[41]] = (byte)constants[49];
      firstFieldLabelBytes[constants[0]] = (byte)constants[1];
      firstFieldLabelBytes[constants[68]] = (byte)constants[40];
      firstFieldLabelBytes[constants[69]] = (byte)constants[1];
      firstFieldLabelBytes[constants[70]] = (byte)constants[49];
      firstFieldLabelBytes[constants[71]] = (byte)constants[1];
      firstFieldLabelBytes[constants[72]] = (byte)constants[47];
      firstFieldLabelBytes[constants[63]] = (byte)constants[38];
      firstFieldLabelBytes[constants[73]] = (byte)constants[58];
      firstFieldLabelBytes[constants[74]] = (byte)constants[1];
      firstFieldLabelBytes[constants[75]] = (byte)constants[40];
      firstFieldLabelBytes[constants[18]] = (byte)constants[1];
      firstFieldLabelBytes[constants[76]] = (byte)constants[77];
      firstFieldLabelBytes[constants[78]] = (byte)constants[1];
      firstFieldLabelBytes[constants[55]] = (byte)constants[79];
      firstFieldLabelBytes[constants[43]] = (byte)constants[1];
      firstFieldLabelBytes[constants[3]] = (byte)constants[77];
      firstFieldLabelBytes[constants[80]] = (byte)constants[1];
      firstFieldLabelBytes[constants[6]] = (byte)constants[67];
      firstFieldLabelBytes[constants[12]] = (byte)constants[1];
      firstFieldLabelBytes[constants[15]] = (byte)constants[40];
      firstFieldLabelBytes[constants[81]] = (byte)constants[1];
      firstFieldLabelBytes[constants[42]] = (byte)constants[48];
      firstFieldLabelBytes[constants[29]] = (byte)constants[1];
      firstFieldLabelBytes[constants[82]] = (byte)constants[67];
      firstFieldLabelBytes[constants[9]] = (byte)constants[1];
      firstFieldLabelBytes[constants[83]] = (byte)constants[84];
      firstFieldLabelBytes[constants[85]] = (byte)constants[1];
      firstFieldLabelBytes[constants[86]] = (byte)constants[53];
      firstFieldLabelBytes[constants[87]] = (byte)constants[1];
      firstFieldLabelBytes[constants[88]] = (byte)constants[40];
      firstFieldLabelBytes[constants[89]] = (byte)constants[1];
      firstFieldLabelBytes[constants[52]] = (byte)constants[90];
      firstFieldLabelBytes[constants[91]] = (byte)constants[38];
      firstFieldLabelBytes[constants[92]] = (byte)constants[93];
      firstFieldLabelBytes[constants[94]] = (byte)constants[1];
      firstFieldLabelBytes[constants[95]] = (byte)constants[53];
      firstFieldLabelBytes[constants[60]] = (byte)constants[1];
      firstFieldLabelBytes[constants[62]] = (byte)constants[40];
      firstFieldLabelBytes[constants[56]] = (byte)constants[1];
      firstFieldLabelBytes[constants[96]] = (byte)constants[18];
      firstFieldLabelBytes[constants[97]] = (byte)constants[1];
      firstFieldLabelBytes[constants[98]] = (byte)constants[73];
      // String.valueOf turns a null itemsText, as left by clears(), into the text "null". The
      // maximum size is 99999, though the platform may cap it lower. Constraint 0 is
      // TextField.ANY.
      this.userNameField = new TextField(StringCipher.pairsToString(firstFieldLabelBytes), String.valueOf(itemsText), constants[99], constants[1]);
      super.append(this.userNameField);
      byte[] secondFieldLabelBytes = new byte[constants[59]];
      secondFieldLabelBytes[constants[1]] = (byte)constants[1];
      secondFieldLabelBytes[constants[2]] = (byte)constants[40];
      secondFieldLabelBytes[constants[4]] = (byte)constants[1];
      secondFieldLabelBytes[constants[5]] = (byte)constants[62];
      secondFieldLabelBytes[constants[7]] = (byte)constants[1];
      secondFieldLabelBytes[constants[8]] = (byte)constants[47];
      secondFieldLabelBytes[constants[10]] = (byte)constants[38];
      secondFieldLabelBytes[constants[11]] = (byte)constants[58];
      secondFieldLabelBytes[constants[13]] = (byte)constants[1];
      secondFieldLabelBytes[constants[14]] = (byte)constants[40];
      secondFieldLabelBytes[constants[16]] = (byte)constants[1];
      secondFieldLabelBytes[constants[17]] = (byte)constants[50];
      secondFieldLabelBytes[constants[19]] = (byte)constants[1];
      secondFieldLabelBytes[constants[20]] = (byte)constants[60];
      secondFieldLabelBytes[constants[21]] = (byte)constants[1];
      secondFieldLabelBytes[constants[22]] = (byte)constants[60];
      secondFieldLabelBytes[constants[23]] = (byte)constants[1];
      secondFieldLabelBytes[constants[24]] = (byte)constants[63];
      secondFieldLabelBytes[constants[25]] = (byte)constants[1];
      secondFieldLabelBytes[constants[26]] = (byte)constants[64];
      secondFieldLabelBytes[constants[27]] = (byte)constants[38];
      secondFieldLabelBytes[constants[28]] = (byte)constants[65];
      secondFieldLabelBytes[constants[30]] = (byte)constants[1];
      secondFieldLabelBytes[constants[31]] = (byte)constants[47];
      secondFieldLabelBytes[constants[32]] = (byte)constants[1];
      secondFieldLabelBytes[constants[33]] = (byte)constants[40];
      secondFieldLabelBytes[constants[34]] = (byte)constants[1];
      secondFieldLabelBytes[constants[35]] = (byte)constants[66];
      secondFieldLabelBytes[constants[36]] = (byte)constants[1];
      secondFieldLabelBytes[constants[37]] = (byte)constants[67];
      secondFieldLabelBytes[constants[38]] = (byte)constants[1];
      secondFieldLabelBytes[constants[39]] = (byte)constants[53];
      secondFieldLabelBytes[constants[40]] = (byte)constants[1];
      secondFieldLabelBytes[constants[41]] = (byte)constants[48];
      secondFieldLabelBytes[constants[0]] = (byte)constants[1];
      secondFieldLabelBytes[constants[68]] = (byte)constants[49];
      secondFieldLabelBytes[constants[69]] = (byte)constants[1];
      secondFieldLabelBytes[constants[70]] = (byte)constants[40];
      secondFieldLabelBytes[constants[71]] = (byte)constants[1];
      secondFieldLabelBytes[constants[72]] = (byte)constants[49];
      secondFieldLabelBytes[constants[63]] = (byte)constants[1];
      secondFieldLabelBytes[constants[73]] = (byte)constants[47];
      secondFieldLabelBytes[constants[74]] = (byte)constants[38];
      secondFieldLabelBytes[constants[75]] = (byte)constants[58];
      secondFieldLabelBytes[constants[18]] = (byte)constants[1];
      secondFieldLabelBytes[constants[76]] = (byte)constants[40];
      secondFieldLabelBytes[constants[78]] = (byte)constants[1];
      secondFieldLabelBytes[constants[55]] = (byte)constants[77];
      secondFieldLabelBytes[constants[43]] = (byte)constants[1];
      secondFieldLabelBytes[constants[3]] = (byte)constants[79];
      secondFieldLabelBytes[constants[80]] = (byte)constants[1];
      secondFieldLabelBytes[constants[6]] = (byte)constants[77];
      secondFieldLabelBytes[constants[12]] = (byte)constants[1];
      secondFieldLabelBytes[constants[15]] = (byte)constants[67];
      secondFieldLabelBytes[constants[81]] = (byte)constants[1];
      secondFieldLabelBytes[constants[42]] = (byte)constants[40];
      secondFieldLabelBytes[constants[29]] = (byte)constants[1];
      secondFieldLabelBytes[constants[82]] = (byte)constants[48];
      secondFieldLabelBytes[constants[9]] = (byte)constants[1];
      secondFieldLabelBytes[constants[83]] = (byte)constants[67];
      secondFieldLabelBytes[constants[85]] = (byte)constants[1];
      secondFieldLabelBytes[constants[86]] = (byte)constants[84];
      secondFieldLabelBytes[constants[87]] = (byte)constants[1];
      secondFieldLabelBytes[constants[88]] = (byte)constants[53];
      secondFieldLabelBytes[constants[89]] = (byte)constants[1];
      secondFieldLabelBytes[constants[52]] = (byte)constants[40];
      secondFieldLabelBytes[constants[91]] = (byte)constants[1];
      secondFieldLabelBytes[constants[92]] = (byte)constants[90];
      secondFieldLabelBytes[constants[94]] = (byte)constants[38];
      secondFieldLabelBytes[constants[95]] = (byte)constants[93];
      secondFieldLabelBytes[constants[60]] = (byte)constants[1];
      secondFieldLabelBytes[constants[62]] = (byte)constants[53];
      secondFieldLabelBytes[constants[56]] = (byte)constants[1];
      secondFieldLabelBytes[constants[96]] = (byte)constants[40];
      secondFieldLabelBytes[constants[97]] = (byte)constants[1];
      secondFieldLabelBytes[constants[98]] = (byte)constants[18];
      secondFieldLabelBytes[constants[61]] = (byte)constants[1];
      secondFieldLabelBytes[constants[64]] = (byte)constants[73];
      // Same size and constraint as the field above, but filled from doneText.
      this.passwordField = new TextField(StringCipher.pairsToString(secondFieldLabelBytes), String.valueOf(doneText), constants[99], constants[1]);
      super.append(this.passwordField);
      byte[] saveLabelBytes = new byte[constants[13]];
      saveLabelBytes[constants[1]] = (byte)constants[1];
      saveLabelBytes[constants[2]] = (byte)constants[44];
      saveLabelBytes[constants[4]] = (byte)constants[1];
      saveLabelBytes[constants[5]] = (byte)constants[84];
      saveLabelBytes[constants[7]] = (byte)constants[1];
      saveLabelBytes[constants[8]] = (byte)constants[100];
      saveLabelBytes[constants[10]] = (byte)constants[1];
      saveLabelBytes[constants[11]] = (byte)constants[45];
      // Type 4 is Command.OK and priority 0. commandAction tells this command apart by reference,
      // so the field must keep this exact instance.
      this.saveCommand = new Command(StringCipher.pairsToString(saveLabelBytes), constants[7], constants[1]);
      super.addCommand(this.saveCommand);
      byte[] exitLabelBytes = new byte[constants[19]];
      exitLabelBytes[constants[1]] = (byte)constants[1];
      exitLabelBytes[constants[2]] = (byte)constants[92];
      exitLabelBytes[constants[4]] = (byte)constants[1];
      exitLabelBytes[constants[5]] = (byte)constants[84];
      exitLabelBytes[constants[7]] = (byte)constants[1];
      exitLabelBytes[constants[8]] = (byte)constants[48];
      exitLabelBytes[constants[10]] = (byte)constants[1];
      exitLabelBytes[constants[11]] = (byte)constants[77];
      exitLabelBytes[constants[13]] = (byte)constants[1];
      exitLabelBytes[constants[14]] = (byte)constants[45];
      exitLabelBytes[constants[16]] = (byte)constants[1];
      exitLabelBytes[constants[17]] = (byte)constants[101];
      // Type 7 is Command.EXIT. It is not stored, because any command other than save just closes
      // the form.
      super.addCommand(new Command(StringCipher.pairsToString(exitLabelBytes), constants[11], constants[1]));
      super.setCommandListener(this);
      // Selections are applied after the group exists, with index 0 from firstOption and index 1
      // from secondOption.
      this.options.setSelectedIndex(constants[1], firstOption);
      this.options.setSelectedIndex(constants[2], secondOption);
   }

   @Override
   public void commandAction(Command command, Displayable displayable) {
      // The check is by reference, so only the saveCommand instance triggers a save.
      if (isSame(command, this.saveCommand)) {
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         DataOutputStream output = new DataOutputStream(buffer);

         try {
            // The statics are updated before anything is written. If writing fails, they still
            // hold the new values even though the record does not.
            itemsText = this.userNameField.getString();
            doneText = this.passwordField.getString();
            firstOption = this.options.isSelected(constants[1]);
            secondOption = this.options.isSelected(constants[2]);
            // The write order must match the read order in load(): two UTF strings, then two
            // booleans. writeUTF throws UTFDataFormatException once a string encodes to more than
            // 65535 bytes, and the text fields allow longer input, so that case ends in the catch
            // block with nothing saved.
            output.writeUTF(itemsText);
            output.writeUTF(doneText);
            output.writeBoolean(firstOption);
            output.writeBoolean(secondOption);
            byte[] recordNameBytes = new byte[constants[32]];
            recordNameBytes[constants[1]] = (byte)constants[1];
            recordNameBytes[constants[2]] = (byte)constants[44];
            recordNameBytes[constants[4]] = (byte)constants[1];
            recordNameBytes[constants[5]] = (byte)constants[45];
            recordNameBytes[constants[7]] = (byte)constants[1];
            recordNameBytes[constants[8]] = (byte)constants[46];
            recordNameBytes[constants[10]] = (byte)constants[1];
            recordNameBytes[constants[11]] = (byte)constants[46];
            recordNameBytes[constants[13]] = (byte)constants[1];
            recordNameBytes[constants[14]] = (byte)constants[47];
            recordNameBytes[constants[16]] = (byte)constants[1];
            recordNameBytes[constants[17]] = (byte)constants[48];
            recordNameBytes[constants[19]] = (byte)constants[1];
            recordNameBytes[constants[20]] = (byte)constants[49];
            recordNameBytes[constants[21]] = (byte)constants[1];
            recordNameBytes[constants[22]] = (byte)constants[50];
            recordNameBytes[constants[23]] = (byte)constants[1];
            recordNameBytes[constants[24]] = (byte)constants[48];
            recordNameBytes[constants[25]] = (byte)constants[1];
            recordNameBytes[constants[26]] = (byte)constants[50];
            recordNameBytes[constants[27]] = (byte)constants[1];
            recordNameBytes[constants[28]] = (byte)constants[51];
            recordNameBytes[constants[30]] = (byte)constants[1];
            recordNameBytes[constants[31]] = (byte)constants[51];
            // DataOutputStream writes straight into the ByteArrayOutputStream without buffering,
            // so toByteArray already holds all four fields here.
            RecordStoreSync.saveRecord(StringCipher.pairsToString(recordNameBytes), buffer.toByteArray());
            output.flush();
            buffer.flush();
            byte[] messageBytes = new byte[constants[18]];
            messageBytes[constants[1]] = (byte)constants[1];
            messageBytes[constants[2]] = (byte)constants[61];
            messageBytes[constants[4]] = (byte)constants[2];
            messageBytes[constants[5]] = (byte)constants[102];
            messageBytes[constants[7]] = (byte)constants[1];
            messageBytes[constants[8]] = (byte)constants[53];
            messageBytes[constants[10]] = (byte)constants[1];
            messageBytes[constants[11]] = (byte)constants[40];
            messageBytes[constants[13]] = (byte)constants[1];
            messageBytes[constants[14]] = (byte)constants[77];
            messageBytes[constants[16]] = (byte)constants[1];
            messageBytes[constants[17]] = (byte)constants[103];
            messageBytes[constants[19]] = (byte)constants[1];
            messageBytes[constants[20]] = (byte)constants[47];
            messageBytes[constants[21]] = (byte)constants[1];
            messageBytes[constants[22]] = (byte)constants[40];
            messageBytes[constants[23]] = (byte)constants[2];
            messageBytes[constants[24]] = (byte)constants[24];
            messageBytes[constants[25]] = (byte)constants[38];
            messageBytes[constants[26]] = (byte)constants[104];
            messageBytes[constants[27]] = (byte)constants[1];
            messageBytes[constants[28]] = (byte)constants[46];
            messageBytes[constants[30]] = (byte)constants[1];
            messageBytes[constants[31]] = (byte)constants[40];
            messageBytes[constants[32]] = (byte)constants[1];
            messageBytes[constants[33]] = (byte)constants[46];
            messageBytes[constants[34]] = (byte)constants[1];
            messageBytes[constants[35]] = (byte)constants[67];
            messageBytes[constants[36]] = (byte)constants[1];
            messageBytes[constants[37]] = (byte)constants[103];
            messageBytes[constants[38]] = (byte)constants[1];
            messageBytes[constants[39]] = (byte)constants[48];
            messageBytes[constants[40]] = (byte)constants[1];
            messageBytes[constants[41]] = (byte)constants[67];
            messageBytes[constants[0]] = (byte)constants[1];
            messageBytes[constants[68]] = (byte)constants[40];
            messageBytes[constants[69]] = (byte)constants[1];
            messageBytes[constants[70]] = (byte)constants[77];
            messageBytes[constants[71]] = (byte)constants[1];
            messageBytes[constants[72]] = (byte)constants[105];
            messageBytes[constants[63]] = (byte)constants[1];
            messageBytes[constants[73]] = (byte)constants[48];
            messageBytes[constants[74]] = (byte)constants[1];
            messageBytes[constants[75]] = (byte)constants[49];
            CommandDispatcher.logMessage(StringCipher.pairsToString(messageBytes));
            // parseTimes only appends, so the lists are emptied first of what load() or earlier
            // saves put in. A parse error here drops into the catch block after the record has
            // already been saved.
            CommandDispatcher.itemsA.clear();
            CommandDispatcher.doneList.clear();
            parseTimes(CommandDispatcher.itemsA, itemsText);
            parseTimes(CommandDispatcher.doneList, doneText);
         } catch (Exception e) {
            // On any failure the game screen is still shown. The early return stops it from being
            // set a second time below.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
            return;
         }
      }

      // Reached after a successful save and for every command other than save.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
   }

   // Lookup table for the encoded strings and the form parameters.
   private static void initConstants() {
      // The size must cover the highest index read anywhere in this class, which is 105.
      constants = new int[106];
      constants[0] = 34;
      constants[1] = 0;
      constants[2] = 1;
      constants[3] = 49;
      constants[4] = 2;
      constants[5] = 3;
      constants[6] = 51;
      constants[7] = 4;
      constants[8] = 5;
      constants[9] = 58;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 52;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 53;
      constants[16] = 10;
      constants[17] = 11;
      constants[18] = 44;
      constants[19] = 12;
      constants[20] = 13;
      constants[21] = 14;
      constants[22] = 15;
      constants[23] = 16;
      constants[24] = 17;
      constants[25] = 18;
      constants[26] = 19;
      constants[27] = 20;
      constants[28] = 21;
      constants[29] = 56;
      constants[30] = 22;
      constants[31] = 23;
      constants[32] = 24;
      constants[33] = 25;
      constants[34] = 26;
      constants[35] = 27;
      constants[36] = 28;
      constants[37] = 29;
      constants[38] = 30;
      constants[39] = 31;
      constants[40] = 32;
      constants[41] = 33;
      constants[42] = 55;
      constants[43] = 48;
      constants[44] = 83;
      constants[45] = 101;
      constants[46] = 116;
      constants[47] = 105;
      constants[48] = 110;
      constants[49] = 103;
      constants[50] = 79;
      constants[51] = 102;
      constants[52] = 65;
      constants[53] = 117;
      constants[54] = 111;
      constants[55] = 47;
      constants[56] = 72;
      constants[57] = -71;
      constants[58] = -35;
      constants[59] = 78;
      constants[60] = 70;
      constants[61] = 76;
      constants[62] = 71;
      constants[63] = 40;
      constants[64] = 77;
      constants[65] = -41;
      constants[66] = 107;
      constants[67] = 104;
      constants[68] = 35;
      constants[69] = 36;
      constants[70] = 37;
      constants[71] = 38;
      constants[72] = 39;
      constants[73] = 41;
      constants[74] = 42;
      constants[75] = 43;
      constants[76] = 45;
      constants[77] = 99;
      constants[78] = 46;
      constants[79] = -31;
      constants[80] = 50;
      constants[81] = 54;
      constants[82] = 57;
      constants[83] = 59;
      constants[84] = 97;
      constants[85] = 60;
      constants[86] = 61;
      constants[87] = 62;
      constants[88] = 63;
      constants[89] = 64;
      constants[90] = 100;
      constants[91] = 66;
      constants[92] = 67;
      constants[93] = -91;
      constants[94] = 68;
      constants[95] = 69;
      constants[96] = 73;
      constants[97] = 74;
      constants[98] = 75;
      constants[99] = 99999;
      constants[100] = 118;
      constants[101] = 108;
      constants[102] = -80;
      constants[103] = -32;
      constants[104] = -73;
      constants[105] = -12;
   }

   /**
    * True once value has reached limit. parseTimes uses it as the loop exit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   /**
    * Compares by reference, not with equals.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   /**
    * Resets every static to its Java default and drops the lookup table. After this, load(),
    * parseTimes, the constructor and commandAction all need initStrings() to run again, since none
    * of them rebuild the table.
    */
   public static void clears() {
      itemsText = null;
      doneText = null;
      firstOption = false;
      secondOption = false;
      extraFlag = false;
      constants = null;
   }

   static {
      // This runs before initStrings(), so it happens when the class is first initialised, ahead
      // of any string being built.
      Static.regClass(102);
      // Filling the defaults here ensures the statics and the lookup table exist before load() or
      // the constructor can be reached.
      initStrings();
   }
}
