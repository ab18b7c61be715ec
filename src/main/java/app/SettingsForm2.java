/*
 * Keeps six integer settings and five on/off options in public static fields, lets the user edit
 * them on a form, and stores them as one separator-joined record in the record store. Class
 * initialization builds the constant table, sets defaults and loads any saved record, so the
 * statics are ready before a form exists. Each form copies the current statics into its widgets,
 * and the save command writes the widgets back, stores the record, may send the same fields over
 * the network, then returns to the game canvas. pollServer is a separate blocking loop that
 * reconnects to a server, reads messages, items and a configuration list into other classes'
 * shared state, and retries after failures. clears sets every static, including the constant
 * table, to zero, false or null.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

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

/**
 * The form is its own CommandListener, so both commands added in the constructor arrive at
 * commandAction, which tells them apart only by comparing against the stored saveCommand.
 */
public class SettingsForm2 extends Form implements CommandListener {
   /**
    * Numeric entry for firstValue: the constructor fills it with the current static and
    * commandAction parses it back into the same static.
    */
   private TextField firstInput;
   /**
    * Entry for secondValue, filled and read back the same way as firstInput.
    */
   private TextField secondInput;
   /**
    * Entry for thirdValue; its label bytes begin with the same sequence as firstInput's label and
    * add more after it.
    */
   private TextField thirdInput;
   /**
    * Entry for fourthValue; its label bytes begin with the same sequence as secondInput's label
    * and add more after it.
    */
   private TextField fourthInput;
   /**
    * Entry for fifthValue; its label shares all but its opening bytes with sixthInput's label.
    */
   private TextField fifthInput;
   /**
    * Entry for sixthValue, read back last of the six in commandAction.
    */
   private TextField sixthInput;
   /**
    * Kept as a field because commandAction recognizes the save action by reference identity with
    * this instance; the other command is created inline and never stored.
    */
   private Command saveCommand;
   /**
    * Five options whose indices, in order, belong to firstOption through fifthOption; the
    * constructor and commandAction use the same index table entry for each option, so they must
    * change together.
    */
   private ChoiceGroup optionsGroup;
   /**
    * The five option flags are static so they outlive any form; loadSettings, commandAction and
    * clears are the places in this class that write them.
    */
   public static boolean thirdOption;
   public static boolean firstOption;
   public static boolean secondOption;
   /**
    * Besides being saved, fourthOption gates the network send in commandAction: with it off,
    * saving only writes the record store.
    */
   public static boolean fourthOption;
   public static boolean fifthOption;
   /**
    * The six integer settings start at zero on first load, except fifthValue and sixthValue, which
    * cinitclone sets from the constant table before any saved record is applied.
    */
   public static int secondValue;
   public static int firstValue;
   public static int fourthValue;
   public static int thirdValue;
   /**
    * Default comes from constants[0] in cinitclone; clears sets it to 0 instead, so after clears
    * it no longer holds that default until cinitclone runs again.
    */
   public static int fifthValue;
   /**
    * Default comes from constants[1] in cinitclone, with the same difference after clears as
    * fifthValue.
    */
   public static int sixthValue;
   /**
    * Loop condition of pollServer: the loop runs only while it is true and is left at the top of a
    * round once it is false. pollServer assigns it after a complete configuration load; clears
    * sets it false.
    */
   public static boolean polling;
   /**
    * Result of comparing the server's first reply line in pollServer. While false, each connection
    * starts by sending the client hello; an accepted reply sets it true, and a reply that does not
    * match sets it false again.
    */
   public static boolean accepted;
   /**
    * Created by cinitclone and appended to by pollServer with each trimmed item; nothing here
    * empties it, so items from repeated successful reads accumulate, and cinitclone replaces it
    * with a new empty instance. clears sets it to null.
    */
   public static ServerResponses serverItems;
   /**
    * Assigned from constants[4] != 0 right after the hello is written; while it is false
    * pollServer shows the waiting screen at the start of each round.
    */
   public static boolean requestSent;
   // Obfuscated constant table, filled by initConstants()
   private static int[] constants;

   static {
      // Runs on first use of the class, before the constant table or any setting is prepared.
      Static.regClass(24);
      // All remaining static setup lives in cinitclone, which is public, so it can run again
      // later; after clears has nulled the table and items, rerunning it rebuilds them and reloads
      // the saved record.
      cinitclone();
   }

   /**
    * Order matters here: the table first, because every later step reads it; then defaults; then
    * the saved record, so stored values override the defaults rather than the reverse.
    */
   public static void cinitclone() {
      // Must come first: recordKey, loadSettings and the default values all index constants, and
      // with a null table each of those reads would throw NullPointerException.
      initConstants();
      // Only these two ints get table defaults; the other four keep what they already held, which
      // is 0 on first load and after clears.
      fifthValue = constants[0];
      sixthValue = constants[1];
      // A fresh instance each run, so any items pollServer collected before a rerun are dropped.
      serverItems = new ServerResponses();
      // Last step, so a readable saved record overrides the defaults just set; without a record,
      // or with one that fails at its first field, the defaults stand.
      loadSettings();
   }

   /** The record the form saves (commandAction) and loadSettings reads back. */
   static String recordKey() {
      // The key is decoded afresh on every call from table entries; commandAction's network prefix
      // repeats exactly these bytes and then appends one more pair, so editing one sequence
      // without the other makes the two disagree.
      return StringCipher.decode(
         new byte[]{
            (byte)constants[3],
            (byte)constants[112],
            (byte)constants[3],
            (byte)constants[54],
            (byte)constants[3],
            (byte)constants[24],
            (byte)constants[3],
            (byte)constants[24],
            (byte)constants[3],
            (byte)constants[11],
            (byte)constants[3],
            (byte)constants[34],
            (byte)constants[3],
            (byte)constants[36],
            (byte)constants[3],
            (byte)constants[5],
            (byte)constants[3],
            (byte)constants[31],
            (byte)constants[3],
            (byte)constants[126],
            (byte)constants[3],
            (byte)constants[54]
         }
      );
   }

   /**
    * Reads back the record commandAction saves: the six ints, then the five booleans, split on the
    * same separator. No record keeps the defaults; a record that does not parse keeps the fields
    * read before the failing one.
    */
   static void loadSettings() {
      // A null result is treated as no saved record and leaves every static untouched.
      String record = RecordStoreSync.loadString(recordKey());
      if (isNotNull(record)) {
         try {
            // Splits on the constants[91] separator, the same pair commandAction joins with; if
            // the two ever differ, the whole record arrives as one field and the first parse
            // fails.
            String[] fields = NetworkClient4.split(record, StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}));
            // The six ints are parsed first, each through Integer.parseInt, which throws
            // NumberFormatException on empty or non-numeric text. For example, a record whose
            // third field is "x" updates firstValue and secondValue, then stops, leaving the other
            // four ints and all five options at their earlier values.
            firstValue = Integer.parseInt(fields[constants[3]]);
            secondValue = Integer.parseInt(fields[constants[4]]);
            thirdValue = Integer.parseInt(fields[constants[6]]);
            fourthValue = Integer.parseInt(fields[constants[7]]);
            fifthValue = Integer.parseInt(fields[constants[9]]);
            sixthValue = Integer.parseInt(fields[constants[10]]);
            // Boolean.parseBoolean never throws: any text other than "true", ignoring case, gives
            // false, so a damaged option field turns that option off instead of aborting. A record
            // with fewer fields than the highest index read throws ArrayIndexOutOfBoundsException,
            // which the catch below also absorbs.
            firstOption = Boolean.parseBoolean(fields[constants[12]]);
            secondOption = Boolean.parseBoolean(fields[constants[13]]);
            thirdOption = Boolean.parseBoolean(fields[constants[15]]);
            fourthOption = Boolean.parseBoolean(fields[constants[16]]);
            fifthOption = Boolean.parseBoolean(fields[constants[18]]);
         } catch (Exception unreadable) {
         }
      }
   }

   /**
    * Widgets are built from the current statics, so each new form shows whatever the last load,
    * save or clears left there.
    */
   public SettingsForm2() {
      super(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[5],
               (byte)constants[3],
               (byte)constants[8],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[21],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[43],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36]
            }
         )
      );
      // Arguments are the label, the choice type taken from constants[6], five option labels, and
      // a null image array so no option carries an image; label order is the index order used for
      // the option fields.
      this.optionsGroup = new ChoiceGroup(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[46],
               (byte)constants[3],
               (byte)constants[47],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[48]
            }
         ),
         constants[6],
         new String[]{
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[0],
                  (byte)constants[3],
                  (byte)constants[31],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[36],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[4],
                  (byte)constants[17],
                  (byte)constants[19],
                  (byte)constants[43],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[36]
               }
            ),
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[49],
                  (byte)constants[19],
                  (byte)constants[50],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[51],
                  (byte)constants[3],
                  (byte)constants[8],
                  (byte)constants[3],
                  (byte)constants[11],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[52]
               }
            ),
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[46],
                  (byte)constants[3],
                  (byte)constants[47],
                  (byte)constants[3],
                  (byte)constants[24],
                  (byte)constants[3],
                  (byte)constants[48],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[4],
                  (byte)constants[17],
                  (byte)constants[3],
                  (byte)constants[31],
                  (byte)constants[3],
                  (byte)constants[34]
               }
            ),
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[0],
                  (byte)constants[3],
                  (byte)constants[31],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[36],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[4],
                  (byte)constants[17],
                  (byte)constants[19],
                  (byte)constants[43],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[36],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[24],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[54],
                  (byte)constants[3],
                  (byte)constants[48],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[56],
                  (byte)constants[3],
                  (byte)constants[59]
               }
            ),
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[49],
                  (byte)constants[19],
                  (byte)constants[61],
                  (byte)constants[3],
                  (byte)constants[62],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[60],
                  (byte)constants[4],
                  (byte)constants[63],
                  (byte)constants[4],
                  (byte)constants[64],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[36],
                  (byte)constants[3],
                  (byte)constants[65],
                  (byte)constants[3],
                  (byte)constants[0],
                  (byte)constants[3],
                  (byte)constants[66],
                  (byte)constants[3],
                  (byte)constants[67],
                  (byte)constants[3],
                  (byte)constants[68],
                  (byte)constants[3],
                  (byte)constants[69],
                  (byte)constants[3],
                  (byte)constants[70],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[71],
                  (byte)constants[3],
                  (byte)constants[48],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[24],
                  (byte)constants[3],
                  (byte)constants[75],
                  (byte)constants[3],
                  (byte)constants[77],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[84],
                  (byte)constants[3],
                  (byte)constants[8],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[84],
                  (byte)constants[19],
                  (byte)constants[61],
                  (byte)constants[3],
                  (byte)constants[62],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[62],
                  (byte)constants[3],
                  (byte)constants[98],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[65],
                  (byte)constants[3],
                  (byte)constants[71],
                  (byte)constants[3],
                  (byte)constants[48],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[77],
                  (byte)constants[19],
                  (byte)constants[110],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[24],
                  (byte)constants[3],
                  (byte)constants[75],
                  (byte)constants[3],
                  (byte)constants[77],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[126],
                  (byte)constants[3],
                  (byte)constants[8],
                  (byte)constants[3],
                  (byte)constants[48],
                  (byte)constants[3],
                  (byte)constants[14],
                  (byte)constants[3],
                  (byte)constants[84],
                  (byte)constants[3],
                  (byte)constants[51],
                  (byte)constants[3],
                  (byte)constants[28],
                  (byte)constants[3],
                  (byte)constants[52],
                  (byte)constants[3],
                  (byte)constants[69]
               }
            )
         },
         null
      );
      // Append order is screen order: the options group first, then the six numeric fields.
      this.append(this.optionsGroup);

      // Each TextField takes a label, the current value as decimal text, a maximum size of
      // constants[16] and constraints of constants[6]. MIDP rejects initial text longer than the
      // maximum size or not allowed by the constraints with IllegalArgumentException, so a stored
      // value with too many characters makes construction of the form fail.
      this.firstInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[101],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[19],
               (byte)constants[131],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[43],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36]
            }
         ),
         String.valueOf(firstValue),
         constants[16],
         constants[6]
      );
      this.append(this.firstInput);

      // Same maximum size and constraints as firstInput; only the label and the source static
      // differ.
      this.secondInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[108],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[132],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[43],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36]
            }
         ),
         String.valueOf(secondValue),
         constants[16],
         constants[6]
      );
      this.append(this.secondInput);

      // Label starts with firstInput's label bytes and continues past them.
      this.thirdInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[101],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[19],
               (byte)constants[131],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[43],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[65],
               (byte)constants[3],
               (byte)constants[84],
               (byte)constants[19],
               (byte)constants[50],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[51],
               (byte)constants[3],
               (byte)constants[8],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[3],
               (byte)constants[69]
            }
         ),
         String.valueOf(thirdValue),
         constants[16],
         constants[6]
      );
      this.append(this.thirdInput);

      // Label starts with secondInput's label bytes and continues past them.
      this.fourthInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[108],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[132],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[19],
               (byte)constants[43],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[65],
               (byte)constants[3],
               (byte)constants[84],
               (byte)constants[19],
               (byte)constants[50],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[51],
               (byte)constants[3],
               (byte)constants[8],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[3],
               (byte)constants[69]
            }
         ),
         String.valueOf(fourthValue),
         constants[16],
         constants[6]
      );
      this.append(this.fourthInput);

      // Label differs from sixthInput's only in its opening bytes; the initial text is fifthValue,
      // which defaults from the constant table.
      this.fifthInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[105],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[129],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[19],
               (byte)constants[133],
               (byte)constants[3],
               (byte)constants[129],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[60],
               (byte)constants[3],
               (byte)constants[47],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[65],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[54],
               (byte)constants[3],
               (byte)constants[48],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[56],
               (byte)constants[3],
               (byte)constants[59],
               (byte)constants[3],
               (byte)constants[69]
            }
         ),
         String.valueOf(fifthValue),
         constants[16],
         constants[6]
      );
      this.append(this.fifthInput);

      // Initial text is sixthValue, the other int with a table default.
      this.sixthInput = new TextField(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[104],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[47],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[19],
               (byte)constants[133],
               (byte)constants[3],
               (byte)constants[129],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[60],
               (byte)constants[3],
               (byte)constants[47],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[36],
               (byte)constants[3],
               (byte)constants[65],
               (byte)constants[4],
               (byte)constants[17],
               (byte)constants[3],
               (byte)constants[11],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[24],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[54],
               (byte)constants[3],
               (byte)constants[48],
               (byte)constants[3],
               (byte)constants[14],
               (byte)constants[3],
               (byte)constants[34],
               (byte)constants[3],
               (byte)constants[28],
               (byte)constants[3],
               (byte)constants[56],
               (byte)constants[3],
               (byte)constants[59],
               (byte)constants[3],
               (byte)constants[69]
            }
         ),
         String.valueOf(sixthValue),
         constants[16],
         constants[6]
      );
      this.append(this.sixthInput);

      // Arguments are the label, the command type constants[9] and priority constants[3]; stored
      // in saveCommand for the identity test in commandAction.
      this.saveCommand = new Command(
         StringCipher.decode(
            new byte[]{
               (byte)constants[3],
               (byte)constants[112],
               (byte)constants[3],
               (byte)constants[31],
               (byte)constants[3],
               (byte)constants[126],
               (byte)constants[3],
               (byte)constants[54]
            }
         ),
         constants[9],
         constants[3]
      );
      // Registered before the listener is set; both commands are in place before the form can be
      // shown.
      this.addCommand(this.saveCommand);
      // This command is not kept anywhere, so commandAction cannot single it out: it takes the
      // same path as any command other than saveCommand and returns to the canvas without reading
      // or saving anything.
      this.addCommand(
         new Command(
            StringCipher.decode(
               new byte[]{
                  (byte)constants[3],
                  (byte)constants[5],
                  (byte)constants[3],
                  (byte)constants[31],
                  (byte)constants[3],
                  (byte)constants[34],
                  (byte)constants[3],
                  (byte)constants[77],
                  (byte)constants[3],
                  (byte)constants[54],
                  (byte)constants[3],
                  (byte)constants[84]
               }
            ),
            constants[13],
            constants[3]
         )
      );
      // Without this call neither command would reach commandAction.
      this.setCommandListener(this);
      // Boxes are set after the group is built and appended; index constants[3] belongs to
      // firstOption, and the following lines continue the same mapping that commandAction reads
      // back with isSelected.
      this.optionsGroup.setSelectedIndex(constants[3], firstOption);
      this.optionsGroup.setSelectedIndex(constants[4], secondOption);
      this.optionsGroup.setSelectedIndex(constants[6], thirdOption);
      this.optionsGroup.setSelectedIndex(constants[7], fourthOption);
      this.optionsGroup.setSelectedIndex(constants[9], fifthOption);
   }

   /**
    * Shown on the display owned by GameMidlet.instance, which must already be set.
    */
   public void show() {
      // Replaces whatever is on screen; commandAction later switches the display back to
      // GameCanvas.instance.
      Display.getDisplay(GameMidlet.instance).setCurrent(this);
   }

   /**
    * Runs for both commands of the form.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Reference identity, not label equality, decides whether this is the save action.
      if (isSame(command, this.saveCommand)) {
         try {
            // Parses run in field order; the first NumberFormatException stops everything after
            // it. For example, with the fourth field empty, firstValue through thirdValue are
            // already updated in memory, fourthValue onward and all options keep their old values,
            // nothing is saved, sent or logged, and the catch shows the canvas.
            firstValue = Integer.parseInt(this.firstInput.getString());
            secondValue = Integer.parseInt(this.secondInput.getString());
            thirdValue = Integer.parseInt(this.thirdInput.getString());
            fourthValue = Integer.parseInt(this.fourthInput.getString());
            fifthValue = Integer.parseInt(this.fifthInput.getString());
            sixthValue = Integer.parseInt(this.sixthInput.getString());
            // Options are read only after all six ints parsed, using the same indices the
            // constructor used to set them.
            firstOption = this.optionsGroup.isSelected(constants[3]);
            secondOption = this.optionsGroup.isSelected(constants[4]);
            thirdOption = this.optionsGroup.isSelected(constants[6]);
            fourthOption = this.optionsGroup.isSelected(constants[7]);
            fifthOption = this.optionsGroup.isSelected(constants[9]);
            // Record store key (recordKey). The network message below starts with the same bytes followed by
            // the constants[14] pair, so the two must change together.
            String key = recordKey();
            // Eleven fields in a fixed order: the six ints, then the five booleans as "true" or
            // "false", joined by the constants[91] separator. loadSettings reads them back in this
            // order and count.
            StringBuilder record = new StringBuilder(String.valueOf(firstValue))
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(secondValue)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(thirdValue)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(fourthValue)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(fifthValue)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(sixthValue)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(firstOption)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(secondOption)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(thirdOption)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(fourthOption)
               .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[91]}))
               .append(fifthOption);
            // The record is written before any network step, so a failure while sending cannot
            // undo the stored settings; exceptions other than NumberFormatException from saving or
            // sending are not caught in this method.
            RecordStoreSync.saveString(key, String.valueOf(record));
            // Flags are turned into 1 or 0 and tested for nonzero, which is the same as requiring
            // both a live connection and fourthOption; if not connected, fourthOption is not
            // evaluated.
            if (isNonZero(BaseTask.isConnected() ? 1 : 0) && isNonZero(fourthOption ? 1 : 0)) {
               // The send goes through the shared PacketSender instance rather than a connection
               // owned by this form.
               PacketSender client = PacketSender.getInstance();
               // Same eleven fields in the same order as the record, but with a prefix and the
               // constants[14] separator instead of constants[91].
               StringBuilder message = new StringBuilder(
                     StringCipher.decode(
                        new byte[]{
                           (byte)constants[3],
                           (byte)constants[112],
                           (byte)constants[3],
                           (byte)constants[54],
                           (byte)constants[3],
                           (byte)constants[24],
                           (byte)constants[3],
                           (byte)constants[24],
                           (byte)constants[3],
                           (byte)constants[11],
                           (byte)constants[3],
                           (byte)constants[34],
                           (byte)constants[3],
                           (byte)constants[36],
                           (byte)constants[3],
                           (byte)constants[5],
                           (byte)constants[3],
                           (byte)constants[31],
                           (byte)constants[3],
                           (byte)constants[126],
                           (byte)constants[3],
                           (byte)constants[54],
                           (byte)constants[3],
                           (byte)constants[14]
                        }
                     )
                  )
                  .append(firstValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(secondValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(thirdValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(fourthValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(fifthValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(sixthValue)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(firstOption)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(secondOption)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(thirdOption)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(fourthOption)
                  .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[14]}))
                  .append(fifthOption);
               // The message text is handed to sendReferrer; whatever that call does with it is
               // outside this method.
               client.sendReferrer(String.valueOf(message));
            }

            // Reached only after all six fields parsed and the record was saved, so the logged
            // message confirms a completed save.
            CommandDispatcher.logMessage(
               StringCipher.decode(
                  new byte[]{
                     (byte)constants[3],
                     (byte)constants[49],
                     (byte)constants[4],
                     (byte)constants[63],
                     (byte)constants[3],
                     (byte)constants[47],
                     (byte)constants[3],
                     (byte)constants[14],
                     (byte)constants[3],
                     (byte)constants[77],
                     (byte)constants[3],
                     (byte)constants[8],
                     (byte)constants[3],
                     (byte)constants[11],
                     (byte)constants[3],
                     (byte)constants[14],
                     (byte)constants[4],
                     (byte)constants[17],
                     (byte)constants[19],
                     (byte)constants[21],
                     (byte)constants[3],
                     (byte)constants[24],
                     (byte)constants[3],
                     (byte)constants[14],
                     (byte)constants[3],
                     (byte)constants[24],
                     (byte)constants[3],
                     (byte)constants[28],
                     (byte)constants[3],
                     (byte)constants[8],
                     (byte)constants[3],
                     (byte)constants[34],
                     (byte)constants[3],
                     (byte)constants[28],
                     (byte)constants[3],
                     (byte)constants[14],
                     (byte)constants[3],
                     (byte)constants[77],
                     (byte)constants[3],
                     (byte)constants[134],
                     (byte)constants[3],
                     (byte)constants[34],
                     (byte)constants[3],
                     (byte)constants[36]
                  }
               )
            );
         } catch (NumberFormatException invalidNumber) {
            // Parse failure ends here with an early return, skipping the log and the shared exit
            // below.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
            return;
         }
         if (" ".length() << " ".length() < " ".length()) {
            return;
         }
      }

      // Common exit for a completed save and for any command that is not saveCommand.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
   }

   // Polls the server until it has delivered the configuration.
   public static void pollServer() {
      // Any Throwable escaping the loop is rethrown unchanged through rethrow, so checked
      // exceptions can leave this method without a throws clause. The method blocks its thread for
      // at least 3120 ms per round plus socket waits.
      try {
         "".length();
         if ("   ".length() < (((0x3f ^ 0x18) << (" ".length() << " ".length()) ^ 105 + 29 - 84 + 93)
               & (121 + 23 - 17 + 84 ^ "   ".length() << ("   ".length() << " ".length()) ^ -" ".length()))) {
            return;
         }
         // polling is tested at the top of every round; if it is false on entry the method returns
         // without connecting at all.
         while (!isZero(polling ? 1 : 0)) {
            try {
               // The waiting screen is shown at the start of each round until the hello has been
               // written once.
               if (isZero(requestSent ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // Every round, the first included, waits 3120 ms before connecting, so a load takes
               // at least that long and a failing server is retried roughly every 3.1 seconds plus
               // connection time. An interrupt lands in the bottom catch and the next round
               // begins.
               Thread.sleep(3120L);
               // Host text is decoded again each round from table entries.
               String host = StringCipher.decode(
                  new byte[]{
                     (byte)constants[3],
                     (byte)constants[81],
                     (byte)constants[3],
                     (byte)constants[82],
                     (byte)constants[3],
                     (byte)constants[83],
                     (byte)constants[3],
                     (byte)constants[78],
                     (byte)constants[3],
                     (byte)constants[86],
                     (byte)constants[3],
                     (byte)constants[87],
                     (byte)constants[3],
                     (byte)constants[88],
                     (byte)constants[3],
                     (byte)constants[78],
                     (byte)constants[3],
                     (byte)constants[88],
                     (byte)constants[3],
                     (byte)constants[89],
                     (byte)constants[3],
                     (byte)constants[67],
                     (byte)constants[3],
                     (byte)constants[78],
                     (byte)constants[3],
                     (byte)constants[82],
                     (byte)constants[3],
                     (byte)constants[83],
                     (byte)constants[3],
                     (byte)constants[81]
                  }
               );
               // Port comes from the table entry constants[135].
               int port = constants[135];

               try {
                  // Holds the first failure so a later failure while closing can be attached to it
                  // as a suppressed exception rather than replacing it, the same pattern
                  // try-with-resources produces.
                  Throwable primary = null;

                  try {
                     // A failure to open throws before the session block, so it reaches the outer
                     // catch with primary still null.
                     Socket socket = SocketFactory.open(host, port);

                     // The label lets the configuration-failure path leave early with break
                     // session and still reach the normal socket close below.
                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Both directions use UTF-8. The boolean argument is PrintWriter's
                           // autoFlush flag, taken from constants[4] != 0; with it set, println
                           // flushes the hello at once, and without it the hello would stay
                           // buffered while readLine waits for a reply.
                           PrintWriter writer = new PrintWriter(
                              new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[4] != 0
                           );
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The hello is sent only while accepted is false, so after an accepted
                           // reply later connections go straight to reading.
                           if (isZero(accepted ? 1 : 0)) {
                              // println appends the line terminator after the client hello, which
                              // the server side reads as one line.
                              writer.println(LoginScreen2.clientHello);
                              requestSent = constants[4] != 0;
                           }

                           // readLine returns null when the server closes the stream, and trim
                           // then throws NullPointerException; that goes through the catch below,
                           // which closes the socket, and ends in the connection-error notice
                           // before the next round.
                           String response = reader.readLine().trim();
                           // Updated on every reply: a matching line sets it true, any other line
                           // sets it false, so the next round sends the hello again.
                           accepted = response.equals(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[81]}));
                           if (isNonZero(accepted ? 1 : 0)) {
                              // An accepted reply continues as: a header line, a line count, that
                              // many body lines, a footer line, a configuration line, then an
                              // items line.
                              String header = reader.readLine();
                              // This parse is outside the configuration try, so a non-numeric
                              // count is reported as a connection error, not as a configuration
                              // error.
                              int lineCount = Integer.parseInt(reader.readLine());
                              // StringBuffer.append of a null line appends the text "null", so a
                              // stream ending inside the body leaves that text in the message
                              // rather than failing.
                              StringBuffer body = new StringBuffer();
                              int line = constants[3];
                              "".length();
                              if ("   ".length() > "   ".length()) {
                                 return;
                              }

                              // Reads exactly lineCount lines, each followed by the constants[18]
                              // separator; a count of zero or less gives an empty body. For a
                              // count of 2 the body is line one, separator, line two, separator.
                              for (; !isAtOrPast(line, lineCount); line++) {
                                 body.append(reader.readLine())
                                    .append(StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[18]}));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Header, body and footer are appended back to back in this order
                              // before the configuration is parsed, so they are kept even when the
                              // configuration later fails.
                              GameScreen4.messages3.addElement(header);
                              GameScreen4.messages3.addElement(body.toString());
                              GameScreen4.messages3.addElement(footer);
                              String configLine = reader.readLine();
                              String itemsLine = reader.readLine();
                              // Items are split on the constants[70] separator, the same one used
                              // for the configuration line.
                              String[] items = NetworkClient4.split(
                                 itemsLine, StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[70]})
                              );
                              int item = constants[3];
                              "".length();
                              if ((((0x9a ^ 0x83) << " ".length() ^ 18 + 70 - 65 + 104) & (90 + 153 - 117 + 95
                                    ^ (0xae ^ 0xa7) << (" ".length() << (" ".length() << " ".length()))
                                    ^ -" ".length())) <= -" ".length()) {
                                 return;
                              }

                              // Each item is trimmed before it is appended to serverItems, which
                              // keeps items from earlier successful rounds.
                              for (; !isAtOrPast(item, items.length); item++) {
                                 serverItems.addElement(items[item].trim());
                              }

                              // Cleared before the configuration is parsed, so it is cleared even
                              // when parsing then fails.
                              GameScreen3.activeDialog = null;

                              try {
                                 // Everything from here to the polling assignment sits in one try,
                                 // so a failure at any step shows the configuration notice instead
                                 // of ending the loop.
                                 String[] entries = NetworkClient4.split(
                                    configLine, StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[70]})
                                 );
                                 // All five GameMidlet arrays are replaced before any entry is
                                 // parsed; if an entry fails, they keep the entries filled so far
                                 // and null or zero after that, and saveItems is not called.
                                 GameMidlet.itemNames = new String[entries.length];
                                 GameMidlet.itemValues = new String[entries.length];
                                 GameMidlet.itemCodes = new short[entries.length];
                                 GameMidlet.itemFlags = new byte[entries.length];
                                 GameMidlet.itemIds = new int[entries.length];
                                 int index = constants[3];
                                 "".length();
                                 if (null != null) {
                                    return;
                                 }

                                 for (; !isAtOrPast(index, entries.length); index++) {
                                    String entry = entries[index].trim();
                                    // Each trimmed entry is split on constants[90] and needs at
                                    // least four parts; fewer throws
                                    // ArrayIndexOutOfBoundsException, and extra parts are ignored.
                                    String[] parts = NetworkClient4.split(
                                       entry, StringCipher.decode(new byte[]{(byte)constants[3], (byte)constants[90]})
                                    );
                                    GameMidlet.itemNames[index] = parts[constants[3]];
                                    GameMidlet.itemValues[index] = parts[constants[4]];
                                    // parseShort accepts only -32768 to 32767 and parseByte only
                                    // -128 to 127; a code of "40000" or a flag of "200" throws
                                    // NumberFormatException and ends the load with the
                                    // configuration notice.
                                    GameMidlet.itemCodes[index] = Short.parseShort(parts[constants[6]]);
                                    GameMidlet.itemFlags[index] = Byte.parseByte(parts[constants[7]]);
                                    // Ids are just positions, so n entries get ids 0 to n-1 in the
                                    // order received.
                                    GameMidlet.itemIds[index] = index;
                                 }

                                 // Runs in order: save items, wipe the record store through
                                 // deleteAll, rebuild objects, enter the main menu. Any failure
                                 // among them is caught below, so polling is not assigned and the
                                 // next round retries.
                                 GameMidlet.saveItems();
                                 RecordStoreSync.deleteAll();
                                 GameScreen3.initObjects();
                                 GameScreen3.mainMenu.enter();
                                 // Assigned from constants[3] != 0 as the last step, so only a
                                 // load in which every step succeeded reaches it; the loop test
                                 // reads it at the start of the next round.
                                 polling = constants[3] != 0;
                              } catch (Exception configError) {
                                 // Configuration failure: a fixed notice, then break session
                                 // closes the socket; accepted stays true, so the retry round
                                 // skips the hello.
                                 GameScreen3.showTimedNotice(
                                    StringCipher.decode(
                                       new byte[]{
                                          (byte)constants[3],
                                          (byte)constants[49],
                                          (byte)constants[19],
                                          (byte)constants[136],
                                          (byte)constants[3],
                                          (byte)constants[11],
                                          (byte)constants[3],
                                          (byte)constants[14],
                                          (byte)constants[3],
                                          (byte)constants[84],
                                          (byte)constants[3],
                                          (byte)constants[48],
                                          (byte)constants[3],
                                          (byte)constants[31],
                                          (byte)constants[3],
                                          (byte)constants[52],
                                          (byte)constants[3],
                                          (byte)constants[14],
                                          (byte)constants[3],
                                          (byte)constants[52],
                                          (byte)constants[3],
                                          (byte)constants[31],
                                          (byte)constants[3],
                                          (byte)constants[34],
                                          (byte)constants[3],
                                          (byte)constants[28],
                                          (byte)constants[3],
                                          (byte)constants[14],
                                          (byte)constants[3],
                                          (byte)constants[137],
                                          (byte)constants[3],
                                          (byte)constants[138],
                                          (byte)constants[3],
                                          (byte)constants[77],
                                          (byte)constants[3],
                                          (byte)constants[28],
                                          (byte)constants[3],
                                          (byte)constants[14],
                                          (byte)constants[3],
                                          (byte)constants[137],
                                          (byte)constants[3],
                                          (byte)constants[54],
                                          (byte)constants[3],
                                          (byte)constants[60],
                                          (byte)constants[3],
                                          (byte)constants[126],
                                          (byte)constants[3],
                                          (byte)constants[54],
                                          (byte)constants[3],
                                          (byte)constants[60]
                                       }
                                    )
                                 );
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= ((7 ^ 0x3c
                                       ^ (0xb1 ^ 0x9c) << " ".length()) & (0x34 ^ 0x25
                                       ^ (0x37 ^ 0x30) << (" ".length() << (" ".length() << " ".length()))
                                       ^ -" ".length()))) {
                                    return;
                                 }
                                 // Leaves only the labeled block, so control reaches the socket
                                 // close and the next round instead of leaving the method.
                                 break session;
                              }
                              "".length();
                              if (" ".length() << " ".length() > " ".length() << " ".length()) {
                                 return;
                              }
                           } else {
                              // On a reply that does not match, the server's next line is shown as
                              // the notice text; with accepted now false the next round sends the
                              // hello again.
                              GameScreen3.showTimedNotice(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // If socket.close throws here, that close exception leaves this catch
                           // instead of primary; the outer catch then finds primary set and
                           // different, and attaches the close failure to primary as suppressed.
                           primary = error;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw primary;
                        }
                     }

                     // Normal close after an accepted load, a configuration failure or a
                     // non-matching reply.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                           return;
                        }
                     }
                     // Goes straight back to the loop test, skipping the statements that follow
                     // the handler below.
                     continue;
                  } catch (Throwable error) {
                     // primary is still null when the failure came from opening the socket or from
                     // the normal close above.
                     if (isNull(primary)) {
                        primary = error;
                        "".length();
                        if (-" ".length() > 0) {
                           return;
                        }
                     } else if (isNotSame(primary, error)) {
                        // The identity check matters because addSuppressed throws
                        // IllegalArgumentException when given the same exception, which is exactly
                        // what arrives when primary was rethrown from the inner catch.
                        primary.addSuppressed(error);
                     }

                     // An Exception reaches the connection-error handler below; an Error is caught
                     // by neither Exception handler and leaves pollServer through the outer
                     // Throwable catch.
                     throw primary;
                  }
               } catch (Exception connectionError) {
                  // Reports the failure and shows a fixed notice; polling and accepted keep their
                  // values, so the loop simply starts another round.
                  connectionError.printStackTrace();
                  GameScreen3.showTimedNotice(
                     StringCipher.decode(
                        new byte[]{
                           (byte)constants[3],
                           (byte)constants[104],
                           (byte)constants[3],
                           (byte)constants[28],
                           (byte)constants[3],
                           (byte)constants[134],
                           (byte)constants[3],
                           (byte)constants[34],
                           (byte)constants[3],
                           (byte)constants[36],
                           (byte)constants[3],
                           (byte)constants[14],
                           (byte)constants[3],
                           (byte)constants[24],
                           (byte)constants[3],
                           (byte)constants[28],
                           (byte)constants[19],
                           (byte)constants[139],
                           (byte)constants[3],
                           (byte)constants[14],
                           (byte)constants[3],
                           (byte)constants[71],
                           (byte)constants[19],
                           (byte)constants[140],
                           (byte)constants[3],
                           (byte)constants[24],
                           (byte)constants[3],
                           (byte)constants[14],
                           (byte)constants[3],
                           (byte)constants[34],
                           (byte)constants[19],
                           (byte)constants[141],
                           (byte)constants[3],
                           (byte)constants[11],
                           (byte)constants[3],
                           (byte)constants[14],
                           (byte)constants[3],
                           (byte)constants[24],
                           (byte)constants[19],
                           (byte)constants[142],
                           (byte)constants[3],
                           (byte)constants[11],
                           (byte)constants[3],
                           (byte)constants[14],
                           (byte)constants[3],
                           (byte)constants[137],
                           (byte)constants[3],
                           (byte)constants[54],
                           (byte)constants[3],
                           (byte)constants[60],
                           (byte)constants[3],
                           (byte)constants[126],
                           (byte)constants[3],
                           (byte)constants[54],
                           (byte)constants[3],
                           (byte)constants[60]
                        }
                     )
                  );
               }
            } catch (Exception ignored) {
               // Covers failures in the waiting screen, the sleep or the connection-error notice
               // itself; the loop starts another round.
               continue;
            }
            "".length();
            if ((((0x6a ^ 0x79) << " ".length() ^ (0xc2 ^ 0xa5))
                  & (0xe2 ^ 0xb5 ^ (0x3e ^ 0x35) << " ".length() ^ -" ".length()))
                  == " ".length() << (" ".length() << " ".length())) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // rethrow never returns; writing throw in front of it tells the compiler this path ends
         // the method.
         throw rethrow(undeclared);
      }
   }

   /**
    * Fills the table with fixed integer arithmetic and takes no input, so every call produces the
    * same values in a fresh array. It must run before anything else reads constants, and every
    * index read by this class must stay below the array length.
    */
   private static void initConstants() {
      constants = new int[143];
      constants[0] = ((0x9d ^ 0x84) << (" ".length() << " ".length()) ^ (0xa ^ 0x67)) << "   ".length();
      constants[1] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x2c ^ 0x17)) << " ".length();
      constants[2] = (0x52 ^ 0x43) << " ".length();
      constants[3] = (0x5c ^ 0x39 ^ (0x4b ^ 0x42) << "   ".length()) << " ".length()
            & (((0x9e ^ 0xb3) << (" ".length() << " ".length()) ^ 3 + 3 - -95 + 52) << " ".length() ^ -" ".length());
      constants[4] = " ".length();
      constants[5] = 0xff ^ 0xbc;
      constants[6] = " ".length() << " ".length();
      constants[7] = "   ".length();
      constants[8] = -((0x81 ^ 0x9e) << (" ".length() << " ".length()) ^ (0xb0 ^ 0xa7) << (" ".length() << " ".length()));
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = 0xb ^ 0xe;
      constants[11] = (0x32 ^ 0x29) << " ".length() ^ (0xc2 ^ 0x9d);
      constants[12] = "   ".length() << " ".length();
      constants[13] = 41 + 69 - 42 + 65 ^ (0x69 ^ 0x28) << " ".length();
      constants[14] = " ".length() << (0xd5 ^ 0xae ^ (0x39 ^ 6) << " ".length());
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0x84 ^ 0x8d;
      constants[17] = (0x62 ^ 0x39) << " ".length() ^ 103 + 47 - 123 + 140;
      constants[18] = (0x94 ^ 0x91) << " ".length();
      constants[19] = (0xb6 ^ 0xb9) << " ".length();
      constants[20] = 0x6c ^ 0x67;
      constants[21] = -(0x2d ^ 0x26 ^ (0x57 ^ 0x76) << " ".length());
      constants[22] = "   ".length() << (" ".length() << " ".length());
      constants[23] = 0xbb ^ 0xb6;
      constants[24] = (0x4d ^ 0x1c ^ (0x7c ^ 0x6f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[25] = (0x5f ^ 0x44 ^ (0x71 ^ 0x76) << (" ".length() << " ".length())) << " ".length();
      constants[26] = (4 ^ 0x37) << " ".length() ^ (0xe1 ^ 0x88);
      constants[27] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[28] = (0x15 ^ 0x18) << "   ".length();
      constants[29] = ((0xeb ^ 0xa2) << " ".length() ^ 154 + 38 - 129 + 92) << " ".length();
      constants[30] = 9 ^ 0x1a;
      constants[31] = 0x56 ^ 0x47 ^ (0x77 ^ 0x70) << (" ".length() << (" ".length() << " ".length()));
      constants[32] = (0x72 ^ 0x45 ^ (0x8d ^ 0x94) << " ".length()) << (" ".length() << " ".length());
      constants[33] = 0x3b ^ 0x2e;
      constants[34] = (0xd ^ 0x3a) << " ".length();
      constants[35] = 0x36 ^ 0x21;
      constants[36] = 0x26 ^ 0x41;
      constants[37] = "   ".length() << "   ".length();
      constants[38] = 0x55 ^ 0x4c;
      constants[39] = (0x37 ^ 0x3a) << " ".length();
      constants[40] = (0x53 ^ 0x48) << "   ".length() ^ 2 + 156 - 80 + 117;
      constants[41] = (61 + 49 - -17 + 56 ^ (0x6c ^ 0x67) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constants[42] = 0xb4 ^ 0xa9;
      constants[43] = -(4 ^ 0x23);
      constants[44] = 0x21 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length());
      constants[45] = 0xe1 ^ 0xae ^ (0x5c ^ 0x6b) << " ".length();
      constants[46] = 0xc9 ^ 0x88;
      constants[47] = (0x22 ^ 0x25) << " ".length() ^ (0xdc ^ 0xa7);
      constants[48] = 0x7c ^ 0x13;
      constants[49] = ((0xd3 ^ 0x88) << " ".length() ^ 98 + 30 - 88 + 125) << (" ".length() << " ".length());
      constants[50] = -(0x5e ^ 0x41 ^ (0xb5 ^ 0xa6) << " ".length());
      constants[51] = ((3 ^ 0x22) << " ".length() ^ (0xf3 ^ 0x80)) << " ".length();
      constants[52] = ((0x42 ^ 0x47) << "   ".length() ^ (5 ^ 0x34)) << (" ".length() << " ".length());
      constants[53] = (0x27 ^ 0x34) << " ".length();
      constants[54] = (0x2d ^ 0x46) << " ".length() ^ 33 + 103 - -11 + 32;
      constants[55] = 0x6d ^ 0x4e;
      constants[56] = -(0xa8 ^ 0x8f ^ (0x51 ^ 0x44) << " ".length());
      constants[57] = (0x61 ^ 0x68) << (" ".length() << " ".length());
      constants[58] = (0x71 ^ 0x6c) << (" ".length() << " ".length()) ^ (0x36 ^ 0x67);
      constants[59] = 0xc5 ^ 0xa8;
      constants[60] = (0x39 ^ 0x4a ^ (0xb6 ^ 0x93) << " ".length()) << " ".length();
      constants[61] = -(4 ^ 0x5f);
      constants[62] = 0x16 ^ 0x23 ^ (0x81 ^ 0x92) << (" ".length() << " ".length());
      constants[63] = -(0xce ^ 0x9e);
      constants[64] = -(0xe ^ 0x39 ^ (0xb8 ^ 0xb5) << "   ".length());
      constants[65] = (0x98 ^ 0x9d) << "   ".length();
      constants[66] = ((0xc8 ^ 0x9b) << " ".length() ^ 122 + 96 - 183 + 148) << (" ".length() << " ".length());
      constants[67] = 0x67 ^ 0x5e;
      constants[68] = (0xd ^ 2) << "   ".length();
      constants[69] = 0x51 ^ 0x78;
      constants[70] = ((0xb2 ^ 0xa5) << (" ".length() << " ".length()) ^ (0xc9 ^ 0x9e)) << (" ".length() << " ".length());
      constants[71] = (0xa6 ^ 0xc3) << " ".length() ^ 0 + 83 - -49 + 29;
      constants[72] = 0x91 ^ 0xb6;
      constants[73] = (0x71 ^ 0x64) << " ".length();
      constants[74] = (0xc ^ 0x55) << " ".length() ^ 9 + 24 - -46 + 74;
      constants[75] = -(0x33 ^ 0x20);
      constants[76] = 0xf9 ^ 0xa0 ^ (0x37 ^ 0x2a) << (" ".length() << " ".length());
      constants[77] = (0x32 ^ 1) << " ".length() ^ (0x7f ^ 0x7a);
      constants[78] = (" ".length() << (2 ^ 7) & ~(" ".length() << (0xc5 ^ 0xc0)) ^ (0x9f ^ 0x88)) << " ".length();
      constants[79] = 0xaf ^ 0xba ^ (0x4d ^ 0x50) << " ".length();
      constants[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[81] = 0x4d ^ 0x7c;
      constants[82] = (0x52 ^ 0xb ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[83] = (0xa1 ^ 0xae) << (" ".length() << (" ".length() << " ".length())) ^ 68 + 72 - -11 + 44;
      constants[84] = ((0x9f ^ 0x82) << (" ".length() << " ".length()) ^ (0xdc ^ 0xb3)) << (" ".length() << " ".length());
      constants[85] = (0x83 ^ 0x8e) << (" ".length() << " ".length());
      constants[86] = " ".length() << " ".length() ^ (0x1a ^ 0x2d);
      constants[87] = (0x62 ^ 0x41 ^ (0xb3 ^ 0xb4) << "   ".length()) << " ".length();
      constants[88] = (0x9f ^ 0x9a) << (" ".length() << (" ".length() << " ".length())) ^ (0xd8 ^ 0xbf);
      constants[89] = ((0x18 ^ 0x21) << " ".length() ^ (0x22 ^ 0x57)) << "   ".length();
      constants[90] = ((0xad ^ 0x88) << (" ".length() << " ".length()) ^ 126 + 31 - 40 + 20) << " ".length();
      constants[91] = 0x75 ^ 0x4e;
      constants[92] = (0x91 ^ 0x9e) << (" ".length() << " ".length());
      constants[93] = (0x8b ^ 0x96) << (" ".length() << " ".length()) ^ (0x59 ^ 0x10);
      constants[94] = (0xa ^ 0x15) << " ".length();
      constants[95] = 0xb0 ^ 0x8f;
      constants[96] = " ".length() << ("   ".length() << " ".length());
      constants[97] = (0x3d ^ 0x1c) << " ".length();
      constants[98] = -(81 + 51 - 18 + 77 ^ 149 + 136 - 158 + 42);
      constants[99] = 0x73 ^ 0x50 ^ (0x2c ^ 0x1f) << " ".length();
      constants[100] = (0xc9 ^ 0x9c ^ (0xb3 ^ 0x88) << " ".length()) << " ".length();
      constants[101] = 0x66 ^ 0x21;
      constants[102] = " ".length() << "   ".length() ^ (0xfb ^ 0xba);
      constants[103] = (60 + 107 - 36 + 14 ^ (0x3c ^ 0x11) << (" ".length() << " ".length())) << " ".length();
      constants[104] = (0 ^ 0x1f) << (" ".length() << " ".length()) ^ (0xf4 ^ 0xc3);
      constants[105] = (0x30 ^ 0xb) << " ".length() ^ (0x9c ^ 0xa7);
      constants[106] = (0x37 ^ 0x10) << " ".length();
      constants[107] = (0x77 ^ 0x12) << " ".length() ^ 98 + 106 - 145 + 74;
      constants[108] = (0x56 ^ 0x79 ^ (0xd7 ^ 0xc2) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[109] = 2 ^ 0x53;
      constants[110] = -(0xc1 ^ 0x98);
      constants[111] = (0x62 ^ 0x4b) << " ".length();
      constants[112] = 0x1f ^ 0x4c;
      constants[113] = (0x62 ^ 0x77) << (" ".length() << " ".length());
      constants[114] = 0xda ^ 0x8f;
      constants[115] = ((0x8a ^ 0xbd) << " ".length() ^ (0x69 ^ 0x2c)) << " ".length();
      constants[116] = 0x23 ^ 0x74;
      constants[117] = ((0x88 ^ 0xc5) << " ".length() ^ 140 + 48 - 53 + 10) << "   ".length();
      constants[118] = 111 + 83 - 180 + 145 ^ (0x1e ^ 0x7d) << " ".length();
      constants[119] = (0x85 ^ 0xa8) << " ".length();
      constants[120] = 0xc1 ^ 0x9a;
      constants[121] = (0x3e ^ 0xb ^ (0x4f ^ 0x5e) << " ".length()) << (" ".length() << " ".length());
      constants[122] = 0xf1 ^ 0xac;
      constants[123] = (0xb7 ^ 0x98) << " ".length();
      constants[124] = 0xfd ^ 0xa2;
      constants[125] = "   ".length() << (0x3b ^ 0x3e);
      constants[126] = ((0x5d ^ 0x72) << (" ".length() << " ".length()) ^ 62 + 96 - 106 + 83) << " ".length();
      constants[127] = (0x1d ^ 0x2e) << " ".length();
      constants[128] = (61 + 86 - -37 + 59 ^ (0x73 ^ 0x10) << " ".length()) << " ".length();
      constants[129] = (0x11 ^ 0x62 ^ (0x1c ^ 1) << (" ".length() << " ".length()))
            << (" ".length() << (" ".length() << " ".length()));
      constants[130] = (0x5a ^ 0x77) << (" ".length() << " ".length()) ^ 175 + 183 - 350 + 189;
      constants[131] = -(0x22 ^ 1);
      constants[132] = -((0x41 ^ 0x44) << "   ".length() ^ (8 ^ 0x1f) << " ".length());
      constants[133] = -(0x1e ^ 0x4d);
      constants[134] = -((0x6c ^ 0x4b) << (" ".length() << " ".length())
            ^ (0xad ^ 0xa4) << (" ".length() << (" ".length() << " ".length())));
      constants[135] = 2608 + 421 - 2782 + 3086 << " ".length();
      constants[136] = -(0x3a ^ 0x13);
      constants[137] = 7 ^ 0x74;
      constants[138] = -(0x80 ^ 0x9f);
      constants[139] = -(0x71 ^ 0x4c);
      constants[140] = -((0xb0 ^ 0x95) << " ".length() ^ (0x69 ^ 0x62));
      constants[141] = -(0xb2 ^ 0xbf ^ (0xd1 ^ 0xc0) << " ".length());
      constants[142] = -(0x62 ^ 0x47);
   }

   /**
    * Used as the exit test of each counted loop; with a limit of zero or less the loop body never
    * runs.
    */
   private static boolean isAtOrPast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Reference comparison, used to avoid adding an exception to itself as suppressed.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   /**
    * Reference identity, not equals, so only the stored saveCommand object counts as the save
    * action.
    */
   private static boolean isSame(Object first, Object second) {
      return first == second;
   }

   /**
    * Guards the record read and both socket closes.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Tells pollServer whether a failure is the first one seen.
    */
   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers pass flags as 1 or 0, so this is true exactly when the flag was true.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * With a flag passed as 1 or 0, this is true exactly when the flag was false.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static, setting fifthValue and sixthValue to 0 rather than their table defaults.
    * With constants and serverItems null, building a form, saving, loading or reading the record
    * key throws NullPointerException until cinitclone runs again; pollServer returns at once,
    * because polling is now false.
    */
   public static void clears() {
      thirdOption = false;
      firstOption = false;
      secondOption = false;
      fourthOption = false;
      fifthOption = false;
      secondValue = 0;
      firstValue = 0;
      fourthValue = 0;
      thirdValue = 0;
      fifthValue = 0;
      sixthValue = 0;
      polling = false;
      accepted = false;
      serverItems = null;
      requestSent = false;
      constants = null;
   }

   /**
    * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged; callers
    * infer T as RuntimeException, so the compiler does not require the checked type to be
    * declared.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
