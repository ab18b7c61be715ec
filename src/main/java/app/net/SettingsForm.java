/*
 * Presents an editable settings screen backed by static fields, saves the edited values to storage
 * and may also send them to the server, and runs a blocking loop that fetches session data from a
 * server. Static initialization fills the integer pool first and then seeds timeout, limit and the
 * history container, so the labels, indices and defaults read later all depend on that pool being
 * present. The constructor copies the current statics into a multiple-choice group and six numeric
 * text fields. commandAction parses them back, writes one joined record through StorageWriter, may
 * send a second joined message through ServerClient3, and returns the display to GameCanvas.
 * runSyncLoop reconnects until an accepted reply has been parsed into LobbyScreen.messages,
 * history and the MainMidlet item arrays, and then clears loaded.
 */
package app.net;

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
 * Serves as both the displayed form and its own CommandListener, so every command added in the
 * constructor arrives at commandAction on this instance. The configuration lives in static fields
 * rather than instance fields, so values saved through one instance are the ones the next instance
 * shows, and runSyncLoop can run without any form existing.
 */
public class SettingsForm extends Form implements CommandListener {
   /**
    * The five toggles map to fixed positions in optionGroup: enableLog at 0, enableVibrate at 1,
    * enableSound at 2, enableCache at 3 and enableNotify at 4. The constructor and commandAction
    * both use these positions, so a change in one place needs the same change in the other.
    */
   public static boolean enableSound;
   public static boolean enableLog;
   public static boolean enableVibrate;
   public static boolean enableCache;
   public static boolean enableNotify;
   /**
    * minLevel is shown in and read back from maxLevelField, and maxLevel is shown in and read back
    * from minLevelField. The stored record and the server message both write maxLevel first and
    * minLevel second.
    */
   public static int minLevel;
   public static int maxLevel;
   /**
    * Shown in and saved from delayField. It comes fourth in the joined record, after retryCount.
    */
   public static int baseDelay;
   public static int retryCount;
   /**
    * cinitclone seeds this from lookup[0], which is 72, and it keeps that value until a save
    * parses a new one from timeoutField.
    */
   public static int timeout;
   /**
    * cinitclone seeds this from lookup[1], which is 22. limitField shows this value and a save
    * overwrites it, placing it sixth in the joined record.
    */
   public static int limit;
   /**
    * Multiple-selection group that holds the five toggles. Each checked state is copied into its
    * static boolean only when the save command succeeds.
    */
   private ChoiceGroup optionGroup;
   /**
    * Despite its name, this field is seeded from maxLevel and parsed back into maxLevel.
    */
   private TextField minLevelField;
   /**
    * Despite its name, this field is seeded from minLevel and parsed back into minLevel.
    */
   private TextField maxLevelField;
   private TextField retryField;
   private TextField delayField;
   private TextField timeoutField;
   private TextField limitField;
   /**
    * Guards runSyncLoop, which keeps looping only while this is true. A fully parsed server reply
    * sets it to false, and clears resets it to false. cinitclone does not change it.
    */
   public static boolean loaded;
   /**
    * Kept as a field because commandAction picks the save path by reference identity against this
    * object. The exit command is created without a field, so any command other than this one takes
    * the plain return path.
    */
   private Command saveCommand;
   /**
    * Set from the server's first reply line on each connection. While it is false, each new
    * connection starts by sending the client token, so a rejected handshake resends the token on
    * the next attempt.
    */
   public static boolean handshakeDone;
   /**
    * Receives the trimmed entries of the history line on every accepted reply. Nothing in this
    * file empties it, so repeated accepted replies keep adding entries. clears sets it to null,
    * and runSyncLoop then cannot add to it until cinitclone runs again.
    */
   public static ServerSession4 history;
   /**
    * Set to true once the client token has been sent. While it is false, each pass of runSyncLoop
    * shows the exit prompt before sleeping.
    */
   public static boolean reconnecting;
   /**
    * Shared integer pool of array sizes, indices, byte values and defaults, filled by initLookup.
    * It is null until the static initializer runs and again after clears, and every constructor,
    * label and loop step here reads from it.
    */
   private static int[] lookup;

   /**
    * Rebuilds the static defaults. The order matters: timeout and limit read from lookup, so
    * initLookup has to run before those two assignments or they would fail on a null array. Call
    * it again after clears before creating a form or running the sync loop.
    */
   public static void cinitclone() {
      initLookup();
      timeout = lookup[0];
      limit = lookup[1];
      // Creates a fresh empty container, so any history entries gathered earlier are no longer
      // referenced from here.
      history = new ServerSession4();
   }

   /**
    * Builds the form from the current static values. The static initializer has already filled
    * lookup, which every size, index and label here reads. Labels are assembled as byte arrays
    * from pool entries and passed to StringDecoder.packChars. The items are appended in this
    * order: choice group, then the maxLevel, minLevel, retry, delay, timeout and limit fields.
    */
   public SettingsForm() {
      // The title is computed by a static method because no instance state can be used before the
      // superclass constructor runs.
      super(buildTitle());
      // Byte array of length lookup[15] (8) that becomes the choice group label once passed to
      // StringDecoder.packChars.
      byte[] labelChars = new byte[lookup[15]];
      labelChars[lookup[3]] = (byte)lookup[3];
      labelChars[lookup[4]] = (byte)lookup[46];
      labelChars[lookup[6]] = (byte)lookup[3];
      labelChars[lookup[7]] = (byte)lookup[47];
      labelChars[lookup[9]] = (byte)lookup[3];
      labelChars[lookup[10]] = (byte)lookup[24];
      labelChars[lookup[12]] = (byte)lookup[3];
      labelChars[lookup[13]] = (byte)lookup[48];
      String label = StringDecoder.packChars(labelChars);
      // lookup[6] is 2, which in the MIDP Choice constants means MULTIPLE, so each of the five
      // toggles can be checked on its own.
      int choiceType = lookup[6];
      // Five option labels (lookup[10] is 5). index starts at lookup[3], which is 0, and moves to
      // 1, 2, 3 and 4 for the following labels, matching the toggle positions used by
      // setSelectedIndex and isSelected.
      String[] options = new String[lookup[10]];
      int index = lookup[3];
      byte[] chars = new byte[lookup[29]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[0];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[31];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[34];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[36];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[4];
      chars[lookup[20]] = (byte)lookup[17];
      chars[lookup[22]] = (byte)lookup[19];
      chars[lookup[23]] = (byte)lookup[43];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[36];
      // Fills option slot 0, the position later tied to enableLog.
      options[index] = StringDecoder.packChars(chars);
      index = lookup[4];
      chars = new byte[lookup[1]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[49];
      chars[lookup[6]] = (byte)lookup[19];
      chars[lookup[7]] = (byte)lookup[50];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[34];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[28];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[51];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[8];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[11];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[14];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[28];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[52];
      // Fills option slot 1, the position later tied to enableVibrate.
      options[index] = StringDecoder.packChars(chars);
      index = lookup[6];
      chars = new byte[lookup[27]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[46];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[47];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[24];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[48];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[4];
      chars[lookup[20]] = (byte)lookup[17];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[31];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      // Fills option slot 2, the position later tied to enableSound.
      options[index] = StringDecoder.packChars(chars);
      index = lookup[7];
      chars = new byte[lookup[53]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[0];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[31];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[34];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[36];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[4];
      chars[lookup[20]] = (byte)lookup[17];
      chars[lookup[22]] = (byte)lookup[19];
      chars[lookup[23]] = (byte)lookup[43];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[36];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[14];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[24];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[28];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[54];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[48];
      chars[lookup[41]] = (byte)lookup[3];
      chars[lookup[42]] = (byte)lookup[14];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[34];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[28];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[56];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[59];
      // Fills option slot 3, the position tied to enableCache, which also gates the server upload
      // in commandAction.
      options[index] = StringDecoder.packChars(chars);
      index = lookup[9];
      chars = new byte[lookup[60]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[49];
      chars[lookup[6]] = (byte)lookup[19];
      chars[lookup[7]] = (byte)lookup[61];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[62];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[60];
      chars[lookup[18]] = (byte)lookup[4];
      chars[lookup[20]] = (byte)lookup[63];
      chars[lookup[22]] = (byte)lookup[4];
      chars[lookup[23]] = (byte)lookup[64];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[36];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[65];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[0];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[66];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[67];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[68];
      chars[lookup[41]] = (byte)lookup[3];
      chars[lookup[42]] = (byte)lookup[69];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[70];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[14];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[71];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[48];
      chars[lookup[53]] = (byte)lookup[3];
      chars[lookup[72]] = (byte)lookup[14];
      chars[lookup[65]] = (byte)lookup[3];
      chars[lookup[69]] = (byte)lookup[24];
      chars[lookup[73]] = (byte)lookup[3];
      chars[lookup[74]] = (byte)lookup[75];
      chars[lookup[70]] = (byte)lookup[3];
      chars[lookup[76]] = (byte)lookup[77];
      chars[lookup[78]] = (byte)lookup[3];
      chars[lookup[79]] = (byte)lookup[28];
      chars[lookup[80]] = (byte)lookup[3];
      chars[lookup[81]] = (byte)lookup[14];
      chars[lookup[82]] = (byte)lookup[3];
      chars[lookup[83]] = (byte)lookup[84];
      chars[lookup[85]] = (byte)lookup[3];
      chars[lookup[86]] = (byte)lookup[8];
      chars[lookup[87]] = (byte)lookup[3];
      chars[lookup[88]] = (byte)lookup[14];
      chars[lookup[89]] = (byte)lookup[3];
      chars[lookup[67]] = (byte)lookup[84];
      chars[lookup[90]] = (byte)lookup[19];
      chars[lookup[91]] = (byte)lookup[61];
      chars[lookup[92]] = (byte)lookup[3];
      chars[lookup[93]] = (byte)lookup[62];
      chars[lookup[94]] = (byte)lookup[3];
      chars[lookup[95]] = (byte)lookup[14];
      chars[lookup[96]] = (byte)lookup[3];
      chars[lookup[46]] = (byte)lookup[62];
      chars[lookup[97]] = (byte)lookup[3];
      chars[lookup[5]] = (byte)lookup[98];
      chars[lookup[66]] = (byte)lookup[3];
      chars[lookup[99]] = (byte)lookup[34];
      chars[lookup[100]] = (byte)lookup[3];
      chars[lookup[101]] = (byte)lookup[65];
      chars[lookup[0]] = (byte)lookup[3];
      chars[lookup[102]] = (byte)lookup[71];
      chars[lookup[103]] = (byte)lookup[3];
      chars[lookup[104]] = (byte)lookup[48];
      chars[lookup[49]] = (byte)lookup[3];
      chars[lookup[105]] = (byte)lookup[14];
      chars[lookup[106]] = (byte)lookup[3];
      chars[lookup[107]] = (byte)lookup[77];
      chars[lookup[108]] = (byte)lookup[19];
      chars[lookup[109]] = (byte)lookup[110];
      chars[lookup[111]] = (byte)lookup[3];
      chars[lookup[112]] = (byte)lookup[34];
      chars[lookup[113]] = (byte)lookup[3];
      chars[lookup[114]] = (byte)lookup[14];
      chars[lookup[115]] = (byte)lookup[3];
      chars[lookup[116]] = (byte)lookup[24];
      chars[lookup[117]] = (byte)lookup[3];
      chars[lookup[118]] = (byte)lookup[75];
      chars[lookup[119]] = (byte)lookup[3];
      chars[lookup[120]] = (byte)lookup[77];
      chars[lookup[121]] = (byte)lookup[3];
      chars[lookup[122]] = (byte)lookup[28];
      chars[lookup[123]] = (byte)lookup[3];
      chars[lookup[124]] = (byte)lookup[14];
      chars[lookup[125]] = (byte)lookup[3];
      chars[lookup[31]] = (byte)lookup[126];
      chars[lookup[51]] = (byte)lookup[3];
      chars[lookup[77]] = (byte)lookup[8];
      chars[lookup[52]] = (byte)lookup[3];
      chars[lookup[54]] = (byte)lookup[48];
      chars[lookup[127]] = (byte)lookup[3];
      chars[lookup[36]] = (byte)lookup[14];
      chars[lookup[28]] = (byte)lookup[3];
      chars[lookup[11]] = (byte)lookup[84];
      chars[lookup[128]] = (byte)lookup[3];
      chars[lookup[71]] = (byte)lookup[51];
      chars[lookup[84]] = (byte)lookup[3];
      chars[lookup[59]] = (byte)lookup[28];
      chars[lookup[34]] = (byte)lookup[3];
      chars[lookup[48]] = (byte)lookup[52];
      chars[lookup[129]] = (byte)lookup[3];
      chars[lookup[130]] = (byte)lookup[69];
      // Fills option slot 4, the position tied to enableNotify. This is the longest label, with
      // lookup[60] bytes.
      options[index] = StringDecoder.packChars(chars);
      // Passing null for the image array creates text-only choices. Nothing is checked yet; the
      // constructor's last lines set the selection after the commands are attached.
      this.optionGroup = new ChoiceGroup(label, choiceType, options, null);
      this.append(this.optionGroup);
      // Label for the first numeric field, sized lookup[39] (26) bytes.
      chars = new byte[lookup[39]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[101];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[11];
      chars[lookup[9]] = (byte)lookup[19];
      chars[lookup[10]] = (byte)lookup[131];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[28];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[31];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[34];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[36];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[14];
      chars[lookup[29]] = (byte)lookup[4];
      chars[lookup[30]] = (byte)lookup[17];
      chars[lookup[32]] = (byte)lookup[19];
      chars[lookup[33]] = (byte)lookup[43];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[34];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[36];
      label = StringDecoder.packChars(chars);
      // The TextField arguments are label, initial text, maximum size lookup[16] (9 characters)
      // and constraints lookup[6] (2, NUMERIC in MIDP). The 9-character cap keeps typed values
      // within int range for Integer.parseInt in commandAction, for example 999999999 at most.
      this.minLevelField = new TextField(label, String.valueOf(maxLevel), lookup[16], lookup[6]);
      this.append(this.minLevelField);
      chars = new byte[lookup[41]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[108];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[28];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[132];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[24];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[28];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[31];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[36];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[14];
      chars[lookup[32]] = (byte)lookup[4];
      chars[lookup[33]] = (byte)lookup[17];
      chars[lookup[1]] = (byte)lookup[19];
      chars[lookup[35]] = (byte)lookup[43];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[34];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[36];
      label = StringDecoder.packChars(chars);
      // Same size and numeric limits as the field above, but seeded from minLevel.
      this.maxLevelField = new TextField(label, String.valueOf(minLevel), lookup[16], lookup[6]);
      this.append(this.maxLevelField);
      chars = new byte[lookup[78]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[101];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[11];
      chars[lookup[9]] = (byte)lookup[19];
      chars[lookup[10]] = (byte)lookup[131];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[28];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[31];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[34];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[36];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[14];
      chars[lookup[29]] = (byte)lookup[4];
      chars[lookup[30]] = (byte)lookup[17];
      chars[lookup[32]] = (byte)lookup[19];
      chars[lookup[33]] = (byte)lookup[43];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[34];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[36];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[65];
      chars[lookup[41]] = (byte)lookup[3];
      chars[lookup[42]] = (byte)lookup[84];
      chars[lookup[19]] = (byte)lookup[19];
      chars[lookup[44]] = (byte)lookup[50];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[34];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[28];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[14];
      chars[lookup[53]] = (byte)lookup[3];
      chars[lookup[72]] = (byte)lookup[51];
      chars[lookup[65]] = (byte)lookup[3];
      chars[lookup[69]] = (byte)lookup[8];
      chars[lookup[73]] = (byte)lookup[3];
      chars[lookup[74]] = (byte)lookup[11];
      chars[lookup[70]] = (byte)lookup[3];
      chars[lookup[76]] = (byte)lookup[69];
      label = StringDecoder.packChars(chars);
      // Third field, seeded from retryCount and parsed back into it on save.
      this.retryField = new TextField(label, String.valueOf(retryCount), lookup[16], lookup[6]);
      this.append(this.retryField);
      chars = new byte[lookup[80]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[108];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[28];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[132];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[24];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[14];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[28];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[31];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[34];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[36];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[14];
      chars[lookup[32]] = (byte)lookup[4];
      chars[lookup[33]] = (byte)lookup[17];
      chars[lookup[1]] = (byte)lookup[19];
      chars[lookup[35]] = (byte)lookup[43];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[34];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[36];
      chars[lookup[41]] = (byte)lookup[3];
      chars[lookup[42]] = (byte)lookup[65];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[84];
      chars[lookup[14]] = (byte)lookup[19];
      chars[lookup[45]] = (byte)lookup[50];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[34];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[28];
      chars[lookup[53]] = (byte)lookup[3];
      chars[lookup[72]] = (byte)lookup[14];
      chars[lookup[65]] = (byte)lookup[3];
      chars[lookup[69]] = (byte)lookup[51];
      chars[lookup[73]] = (byte)lookup[3];
      chars[lookup[74]] = (byte)lookup[8];
      chars[lookup[70]] = (byte)lookup[3];
      chars[lookup[76]] = (byte)lookup[11];
      chars[lookup[78]] = (byte)lookup[3];
      chars[lookup[79]] = (byte)lookup[69];
      label = StringDecoder.packChars(chars);
      // Fourth field, seeded from baseDelay. Its label has lookup[80] (48) bytes.
      this.delayField = new TextField(label, String.valueOf(baseDelay), lookup[16], lookup[6]);
      this.append(this.delayField);
      chars = new byte[lookup[87]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[105];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[31];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[129];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[24];
      chars[lookup[18]] = (byte)lookup[19];
      chars[lookup[20]] = (byte)lookup[133];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[129];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[14];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[24];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[60];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[47];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[34];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[36];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[65];
      chars[lookup[41]] = (byte)lookup[4];
      chars[lookup[42]] = (byte)lookup[17];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[11];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[14];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[24];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[28];
      chars[lookup[53]] = (byte)lookup[3];
      chars[lookup[72]] = (byte)lookup[54];
      chars[lookup[65]] = (byte)lookup[3];
      chars[lookup[69]] = (byte)lookup[48];
      chars[lookup[73]] = (byte)lookup[3];
      chars[lookup[74]] = (byte)lookup[14];
      chars[lookup[70]] = (byte)lookup[3];
      chars[lookup[76]] = (byte)lookup[34];
      chars[lookup[78]] = (byte)lookup[3];
      chars[lookup[79]] = (byte)lookup[28];
      chars[lookup[80]] = (byte)lookup[3];
      chars[lookup[81]] = (byte)lookup[56];
      chars[lookup[82]] = (byte)lookup[3];
      chars[lookup[83]] = (byte)lookup[59];
      chars[lookup[85]] = (byte)lookup[3];
      chars[lookup[86]] = (byte)lookup[69];
      label = StringDecoder.packChars(chars);
      // Fifth field, seeded from timeout. It shows 72 until a save changes timeout.
      this.timeoutField = new TextField(label, String.valueOf(timeout), lookup[16], lookup[6]);
      this.append(this.timeoutField);
      chars = new byte[lookup[87]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[104];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[28];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[47];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[24];
      chars[lookup[18]] = (byte)lookup[19];
      chars[lookup[20]] = (byte)lookup[133];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[129];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[14];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[24];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[60];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[47];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[34];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[36];
      chars[lookup[39]] = (byte)lookup[3];
      chars[lookup[40]] = (byte)lookup[65];
      chars[lookup[41]] = (byte)lookup[4];
      chars[lookup[42]] = (byte)lookup[17];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[11];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[14];
      chars[lookup[2]] = (byte)lookup[3];
      chars[lookup[55]] = (byte)lookup[24];
      chars[lookup[57]] = (byte)lookup[3];
      chars[lookup[58]] = (byte)lookup[28];
      chars[lookup[53]] = (byte)lookup[3];
      chars[lookup[72]] = (byte)lookup[54];
      chars[lookup[65]] = (byte)lookup[3];
      chars[lookup[69]] = (byte)lookup[48];
      chars[lookup[73]] = (byte)lookup[3];
      chars[lookup[74]] = (byte)lookup[14];
      chars[lookup[70]] = (byte)lookup[3];
      chars[lookup[76]] = (byte)lookup[34];
      chars[lookup[78]] = (byte)lookup[3];
      chars[lookup[79]] = (byte)lookup[28];
      chars[lookup[80]] = (byte)lookup[3];
      chars[lookup[81]] = (byte)lookup[56];
      chars[lookup[82]] = (byte)lookup[3];
      chars[lookup[83]] = (byte)lookup[59];
      chars[lookup[85]] = (byte)lookup[3];
      chars[lookup[86]] = (byte)lookup[69];
      label = StringDecoder.packChars(chars);
      // Sixth field, seeded from limit. It reuses the same byte layout length as the timeout
      // label, but with different leading bytes.
      this.limitField = new TextField(label, String.valueOf(limit), lookup[16], lookup[6]);
      this.append(this.limitField);
      chars = new byte[lookup[15]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[112];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[31];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[126];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[54];
      label = StringDecoder.packChars(chars);
      // Command type lookup[9] is 4 (OK in MIDP) with priority lookup[3], which is 0. The instance
      // is kept in saveCommand so that commandAction can recognise it by identity.
      this.saveCommand = new Command(label, lookup[9], lookup[3]);
      this.addCommand(this.saveCommand);
      chars = new byte[lookup[22]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[5];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[31];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[34];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[77];
      chars[lookup[15]] = (byte)lookup[3];
      chars[lookup[16]] = (byte)lookup[54];
      chars[lookup[18]] = (byte)lookup[3];
      chars[lookup[20]] = (byte)lookup[84];
      label = StringDecoder.packChars(chars);
      // Command type lookup[13] is 7 (EXIT in MIDP). No reference to it is kept, so in
      // commandAction it falls to the branch that only switches the display back.
      this.addCommand(new Command(label, lookup[13], lookup[3]));
      // Registers this form as its own listener. Without this call, neither command would reach
      // commandAction.
      this.setCommandListener(this);
      // Restores the checked state of each toggle from the statics, using positions 0 to 4 in the
      // order log, vibrate, sound, cache, notify. These calls come after the group has been built
      // with all five elements, so every index is valid.
      this.optionGroup.setSelectedIndex(lookup[3], enableLog);
      this.optionGroup.setSelectedIndex(lookup[4], enableVibrate);
      this.optionGroup.setSelectedIndex(lookup[6], enableSound);
      this.optionGroup.setSelectedIndex(lookup[7], enableCache);
      this.optionGroup.setSelectedIndex(lookup[9], enableNotify);
   }

   /**
    * Builds the form title from a lookup[2] (34) byte array through StringDecoder.packChars. It
    * reads lookup, so it relies on the static initializer having run before the first SettingsForm
    * is constructed.
    */
   private static String buildTitle() {
      byte[] chars = new byte[lookup[2]];
      chars[lookup[3]] = (byte)lookup[3];
      chars[lookup[4]] = (byte)lookup[5];
      chars[lookup[6]] = (byte)lookup[3];
      chars[lookup[7]] = (byte)lookup[8];
      chars[lookup[9]] = (byte)lookup[3];
      chars[lookup[10]] = (byte)lookup[11];
      chars[lookup[12]] = (byte)lookup[3];
      chars[lookup[13]] = (byte)lookup[14];
      chars[lookup[15]] = (byte)lookup[4];
      chars[lookup[16]] = (byte)lookup[17];
      chars[lookup[18]] = (byte)lookup[19];
      chars[lookup[20]] = (byte)lookup[21];
      chars[lookup[22]] = (byte)lookup[3];
      chars[lookup[23]] = (byte)lookup[24];
      chars[lookup[25]] = (byte)lookup[3];
      chars[lookup[26]] = (byte)lookup[14];
      chars[lookup[27]] = (byte)lookup[3];
      chars[lookup[17]] = (byte)lookup[28];
      chars[lookup[29]] = (byte)lookup[3];
      chars[lookup[30]] = (byte)lookup[31];
      chars[lookup[32]] = (byte)lookup[3];
      chars[lookup[33]] = (byte)lookup[34];
      chars[lookup[1]] = (byte)lookup[3];
      chars[lookup[35]] = (byte)lookup[36];
      chars[lookup[37]] = (byte)lookup[3];
      chars[lookup[38]] = (byte)lookup[14];
      chars[lookup[39]] = (byte)lookup[4];
      chars[lookup[40]] = (byte)lookup[17];
      chars[lookup[41]] = (byte)lookup[19];
      chars[lookup[42]] = (byte)lookup[43];
      chars[lookup[19]] = (byte)lookup[3];
      chars[lookup[44]] = (byte)lookup[34];
      chars[lookup[14]] = (byte)lookup[3];
      chars[lookup[45]] = (byte)lookup[36];
      return StringDecoder.packChars(chars);
   }

   /**
    * Makes this form the current screen on the Display for MainMidlet.instance. The caller keeps
    * the instance, and the form's state comes from the statics.
    */
   public void show() {
      Display.getDisplay(MainMidlet.instance).setCurrent(this);
   }

   /**
    * Handles both commands. The save command parses every field, stores the joined values, may
    * upload them, logs a message and then returns to GameCanvas. Any other command goes straight
    * back to GameCanvas.instance without changing the statics.
    */
   @Override
   public void commandAction(Command command, Displayable displayable) {
      // Compares by reference, so only the exact Command object created in the constructor counts
      // as a save.
      if (isSame(command, this.saveCommand)) {
         try {
            // Fields are parsed in a fixed order: maxLevel, minLevel, retryCount, baseDelay,
            // timeout, limit. If a later field is empty or not a number, parseInt throws
            // NumberFormatException, and the values parsed before it stay assigned while nothing
            // is written to storage. For example, an empty retry field leaves new maxLevel and
            // minLevel values but the old retryCount.
            maxLevel = Integer.parseInt(this.minLevelField.getString());
            minLevel = Integer.parseInt(this.maxLevelField.getString());
            retryCount = Integer.parseInt(this.retryField.getString());
            baseDelay = Integer.parseInt(this.delayField.getString());
            timeout = Integer.parseInt(this.timeoutField.getString());
            limit = Integer.parseInt(this.limitField.getString());
            // The toggles are read only after all six numbers parse, so a bad number leaves every
            // boolean unchanged.
            enableLog = this.optionGroup.isSelected(lookup[3]);
            enableVibrate = this.optionGroup.isSelected(lookup[4]);
            enableSound = this.optionGroup.isSelected(lookup[6]);
            enableCache = this.optionGroup.isSelected(lookup[7]);
            enableNotify = this.optionGroup.isSelected(lookup[9]);
            // Builds the storage key as a lookup[1] (22) byte string. The server prefix further
            // down starts with the same bytes and adds one more pair.
            byte[] chars = new byte[lookup[1]];
            chars[lookup[3]] = (byte)lookup[3];
            chars[lookup[4]] = (byte)lookup[112];
            chars[lookup[6]] = (byte)lookup[3];
            chars[lookup[7]] = (byte)lookup[54];
            chars[lookup[9]] = (byte)lookup[3];
            chars[lookup[10]] = (byte)lookup[24];
            chars[lookup[12]] = (byte)lookup[3];
            chars[lookup[13]] = (byte)lookup[24];
            chars[lookup[15]] = (byte)lookup[3];
            chars[lookup[16]] = (byte)lookup[11];
            chars[lookup[18]] = (byte)lookup[3];
            chars[lookup[20]] = (byte)lookup[34];
            chars[lookup[22]] = (byte)lookup[3];
            chars[lookup[23]] = (byte)lookup[36];
            chars[lookup[25]] = (byte)lookup[3];
            chars[lookup[26]] = (byte)lookup[5];
            chars[lookup[27]] = (byte)lookup[3];
            chars[lookup[17]] = (byte)lookup[31];
            chars[lookup[29]] = (byte)lookup[3];
            chars[lookup[30]] = (byte)lookup[126];
            chars[lookup[32]] = (byte)lookup[3];
            chars[lookup[33]] = (byte)lookup[54];
            String key = StringDecoder.packChars(chars);
            // The stored value is the eleven settings joined with a one-character separator, in
            // this order: maxLevel, minLevel, retryCount, baseDelay, timeout, limit, then log,
            // vibrate, sound, cache, notify. For example, 5, 1, 3, 100, 72, 22 with only cache
            // checked gives
            // 5<sep>1<sep>3<sep>100<sep>72<sep>22<sep>false<sep>false<sep>false<sep>true<sep>false.
            StringBuilder builder = new StringBuilder(String.valueOf(maxLevel));
            // A new separator array is built before each append, from lookup[91] and always with
            // the same bytes, so all ten separators in the stored record are the same string.
            byte[] separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            StringBuilder appended = builder.append(StringDecoder.packChars(separator)).append(minLevel);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            builder = appended.append(StringDecoder.packChars(separator)).append(retryCount);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            appended = builder.append(StringDecoder.packChars(separator)).append(baseDelay);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            builder = appended.append(StringDecoder.packChars(separator)).append(timeout);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            appended = builder.append(StringDecoder.packChars(separator)).append(limit);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            builder = appended.append(StringDecoder.packChars(separator)).append(enableLog);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            appended = builder.append(StringDecoder.packChars(separator)).append(enableVibrate);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            builder = appended.append(StringDecoder.packChars(separator)).append(enableSound);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            appended = builder.append(StringDecoder.packChars(separator)).append(enableCache);
            separator = new byte[lookup[6]];
            separator[lookup[3]] = (byte)lookup[3];
            separator[lookup[4]] = (byte)lookup[91];
            // Writes the finished record under the key. Code that reads it back has to split on
            // the same separator and expect the same eleven positions.
            StorageWriter.writeString(key, String.valueOf(appended.append(StringDecoder.packChars(separator)).append(enableNotify)));
            // Also push the settings to the server when connected and caching is on
            if (isNonZero(BaseTask.isConnected() ? 1 : 0) && isNonZero(enableCache ? 1 : 0)) {
               // The client comes from ServerClient3.getInstance. This block runs only when
               // BaseTask reports a connection and enableCache was just read as checked.
               ServerClient3 client = ServerClient3.getInstance();
               // The message prefix has lookup[37] (24) bytes, the 22-byte storage key pattern
               // plus one more pair, and is followed directly by maxLevel.
               chars = new byte[lookup[37]];
               chars[lookup[3]] = (byte)lookup[3];
               chars[lookup[4]] = (byte)lookup[112];
               chars[lookup[6]] = (byte)lookup[3];
               chars[lookup[7]] = (byte)lookup[54];
               chars[lookup[9]] = (byte)lookup[3];
               chars[lookup[10]] = (byte)lookup[24];
               chars[lookup[12]] = (byte)lookup[3];
               chars[lookup[13]] = (byte)lookup[24];
               chars[lookup[15]] = (byte)lookup[3];
               chars[lookup[16]] = (byte)lookup[11];
               chars[lookup[18]] = (byte)lookup[3];
               chars[lookup[20]] = (byte)lookup[34];
               chars[lookup[22]] = (byte)lookup[3];
               chars[lookup[23]] = (byte)lookup[36];
               chars[lookup[25]] = (byte)lookup[3];
               chars[lookup[26]] = (byte)lookup[5];
               chars[lookup[27]] = (byte)lookup[3];
               chars[lookup[17]] = (byte)lookup[31];
               chars[lookup[29]] = (byte)lookup[3];
               chars[lookup[30]] = (byte)lookup[126];
               chars[lookup[32]] = (byte)lookup[3];
               chars[lookup[33]] = (byte)lookup[54];
               chars[lookup[1]] = (byte)lookup[3];
               chars[lookup[35]] = (byte)lookup[14];
               // The server message carries the same eleven values in the same order as the stored
               // record, but each separator is built from lookup[14], so its delimiter differs
               // from the one used for storage.
               builder = new StringBuilder(StringDecoder.packChars(chars)).append(maxLevel);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               appended = builder.append(StringDecoder.packChars(separator)).append(minLevel);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               builder = appended.append(StringDecoder.packChars(separator)).append(retryCount);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               appended = builder.append(StringDecoder.packChars(separator)).append(baseDelay);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               builder = appended.append(StringDecoder.packChars(separator)).append(timeout);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               appended = builder.append(StringDecoder.packChars(separator)).append(limit);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               builder = appended.append(StringDecoder.packChars(separator)).append(enableLog);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               appended = builder.append(StringDecoder.packChars(separator)).append(enableVibrate);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               builder = appended.append(StringDecoder.packChars(separator)).append(enableSound);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               appended = builder.append(StringDecoder.packChars(separator)).append(enableCache);
               separator = new byte[lookup[6]];
               separator[lookup[3]] = (byte)lookup[3];
               separator[lookup[4]] = (byte)lookup[14];
               String message = String.valueOf(appended.append(StringDecoder.packChars(separator)).append(enableNotify));
               // Sends the message through sendStringD. This happens before the log call, so an
               // exception thrown here skips the log message.
               client.sendStringD(message);
            }

            // After the values are stored and possibly sent, a fixed lookup[70] (44) byte message
            // is built for the log.
            chars = new byte[lookup[70]];
            chars[lookup[3]] = (byte)lookup[3];
            chars[lookup[4]] = (byte)lookup[49];
            chars[lookup[6]] = (byte)lookup[4];
            chars[lookup[7]] = (byte)lookup[63];
            chars[lookup[9]] = (byte)lookup[3];
            chars[lookup[10]] = (byte)lookup[47];
            chars[lookup[12]] = (byte)lookup[3];
            chars[lookup[13]] = (byte)lookup[14];
            chars[lookup[15]] = (byte)lookup[3];
            chars[lookup[16]] = (byte)lookup[77];
            chars[lookup[18]] = (byte)lookup[3];
            chars[lookup[20]] = (byte)lookup[8];
            chars[lookup[22]] = (byte)lookup[3];
            chars[lookup[23]] = (byte)lookup[11];
            chars[lookup[25]] = (byte)lookup[3];
            chars[lookup[26]] = (byte)lookup[14];
            chars[lookup[27]] = (byte)lookup[4];
            chars[lookup[17]] = (byte)lookup[17];
            chars[lookup[29]] = (byte)lookup[19];
            chars[lookup[30]] = (byte)lookup[21];
            chars[lookup[32]] = (byte)lookup[3];
            chars[lookup[33]] = (byte)lookup[24];
            chars[lookup[1]] = (byte)lookup[3];
            chars[lookup[35]] = (byte)lookup[14];
            chars[lookup[37]] = (byte)lookup[3];
            chars[lookup[38]] = (byte)lookup[24];
            chars[lookup[39]] = (byte)lookup[3];
            chars[lookup[40]] = (byte)lookup[28];
            chars[lookup[41]] = (byte)lookup[3];
            chars[lookup[42]] = (byte)lookup[8];
            chars[lookup[19]] = (byte)lookup[3];
            chars[lookup[44]] = (byte)lookup[34];
            chars[lookup[14]] = (byte)lookup[3];
            chars[lookup[45]] = (byte)lookup[28];
            chars[lookup[2]] = (byte)lookup[3];
            chars[lookup[55]] = (byte)lookup[14];
            chars[lookup[57]] = (byte)lookup[3];
            chars[lookup[58]] = (byte)lookup[77];
            chars[lookup[53]] = (byte)lookup[3];
            chars[lookup[72]] = (byte)lookup[134];
            chars[lookup[65]] = (byte)lookup[3];
            chars[lookup[69]] = (byte)lookup[34];
            chars[lookup[73]] = (byte)lookup[3];
            chars[lookup[74]] = (byte)lookup[36];
            // The log message is written only on a successful save path; the NumberFormatException
            // path never reaches it.
            Dispatcher.logMessage(StringDecoder.packChars(chars));
         } catch (NumberFormatException e) {
            // A bad number also returns the user to GameCanvas, without any notice, so the form
            // simply closes after a partial update.
            Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
            return;
         }

         "".length();
         if (" ".length() << " ".length() < " ".length()) {
            return;
         }
      }

      // Reached by every command other than save, and after a successful save falls out of the
      // try.
      Display.getDisplay(MainMidlet.instance).setCurrent(GameCanvas.instance);
   }

   // Polls the server until the session data has been received
   public static void runSyncLoop() {
      // Everything is wrapped so that any Throwable escaping the loop, including Errors, is
      // rethrown unchanged through rethrow without being declared.
      try {
         "".length();
         if ("   ".length() < (((0x3f ^ 0x18) << (" ".length() << " ".length()) ^ 105 + 29 - 84 + 93) & (121 + 23 - 17 + 84 ^ "   ".length() << ("   ".length() << " ".length()) ^ -" ".length()))) {
            return;
         }

         // Runs only while loaded is true, so a call made while it is false returns at once. The
         // loop ends after a pass in which the item list parses and loaded is set to false.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // Until the token has been sent once, each pass shows the exit prompt before
               // waiting.
               if (isZero(reconnecting ? 1 : 0)) {
                  GameScreen3.showExitPrompt();
               }

               // Waits 3120 ms before each connection attempt, including the first. An
               // interruption throws InterruptedException, which the outermost catch turns into
               // another pass of the loop.
               Thread.sleep(3120L);
               // The host name is rebuilt from a lookup[19] (30) byte array on every pass.
               byte[] chars = new byte[lookup[19]];
               chars[lookup[3]] = (byte)lookup[3];
               chars[lookup[4]] = (byte)lookup[81];
               chars[lookup[6]] = (byte)lookup[3];
               chars[lookup[7]] = (byte)lookup[82];
               chars[lookup[9]] = (byte)lookup[3];
               chars[lookup[10]] = (byte)lookup[83];
               chars[lookup[12]] = (byte)lookup[3];
               chars[lookup[13]] = (byte)lookup[78];
               chars[lookup[15]] = (byte)lookup[3];
               chars[lookup[16]] = (byte)lookup[86];
               chars[lookup[18]] = (byte)lookup[3];
               chars[lookup[20]] = (byte)lookup[87];
               chars[lookup[22]] = (byte)lookup[3];
               chars[lookup[23]] = (byte)lookup[88];
               chars[lookup[25]] = (byte)lookup[3];
               chars[lookup[26]] = (byte)lookup[78];
               chars[lookup[27]] = (byte)lookup[3];
               chars[lookup[17]] = (byte)lookup[88];
               chars[lookup[29]] = (byte)lookup[3];
               chars[lookup[30]] = (byte)lookup[89];
               chars[lookup[32]] = (byte)lookup[3];
               chars[lookup[33]] = (byte)lookup[67];
               chars[lookup[1]] = (byte)lookup[3];
               chars[lookup[35]] = (byte)lookup[78];
               chars[lookup[37]] = (byte)lookup[3];
               chars[lookup[38]] = (byte)lookup[82];
               chars[lookup[39]] = (byte)lookup[3];
               chars[lookup[40]] = (byte)lookup[83];
               chars[lookup[41]] = (byte)lookup[3];
               chars[lookup[42]] = (byte)lookup[81];
               String host = StringDecoder.packChars(chars);
               // The port number comes from lookup[135].
               int port = lookup[135];

               try {
                  // Holds the first exception from the session block so that a later failure
                  // during close can be attached to it as suppressed, as a try-with-resources
                  // block would do.
                  Throwable failure = null;
                  Object unusedResource = null;

                  try {
                     // If opening fails, socket is never assigned; the exception goes to the catch
                     // below, becomes the failure and is rethrown to the handler that shows the
                     // connection notice.
                     Socket socket = SocketFactory.open(host, port);

                     // The labelled block lets a failed item parse leave the session early with
                     // break, so the socket still gets closed below and the loop moves on to the
                     // next pass.
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // lookup[4] is 1, so autoFlush is true and the token written by println
                           // reaches the server at once, without an explicit flush.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), lookup[4] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The token is sent only while no handshake has been accepted.
                           // reconnecting becomes true at the same moment, which stops the exit
                           // prompt on later passes.
                           if (isZero(handshakeDone ? 1 : 0)) {
                              writer.println(MainMenuScreen.clientToken);
                              reconnecting = lookup[4] != 0;
                           }

                           // If the server closes the stream first, readLine returns null and trim
                           // throws NullPointerException. The catch below closes the socket and
                           // rethrows it, and the connection failure notice is shown.
                           String status = reader.readLine().trim();
                           chars = new byte[lookup[6]];
                           chars[lookup[3]] = (byte)lookup[3];
                           chars[lookup[4]] = (byte)lookup[81];
                           String expectedReply = StringDecoder.packChars(chars);
                           // The handshake is accepted only when the trimmed first line equals a
                           // fixed two-byte string exactly. Any other text takes the else branch,
                           // which shows the server's next line as a notice.
                           handshakeDone = status.equals(expectedReply);
                           if (isNonZero(handshakeDone ? 1 : 0)) {
                              // After an accepted status, the reply follows in this order: header,
                              // line count, body lines, footer, item line, history line. Each
                              // readLine here consumes the next part, so the order cannot change.
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException, which goes
                              // through the socket cleanup to the connection failure notice, not
                              // to the item-parse notice.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = lookup[3];

                              "".length();
                              if ("   ".length() > "   ".length()) {
                                 return;
                              }

                              // Reads exactly lineCount lines and appends a separator after each
                              // one. For a count of 2, the body is line1<sep>line2<sep>. A count
                              // of 0 or less gives an empty body.
                              while(!isGreaterOrEqual(line, lineCount)) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 chars = new byte[lookup[6]];
                                 chars[lookup[3]] = (byte)lookup[3];
                                 chars[lookup[4]] = (byte)lookup[18];
                                 appended.append(StringDecoder.packChars(chars));
                                 "".length();
                                 ++line;
                              }

                              // The footer line comes right after the counted body lines. If the
                              // count is too small or too large, later lines are read out of step.
                              String footer = reader.readLine();
                              // Header, joined body and footer are added as three separate
                              // elements, in that order.
                              LobbyScreen.messages.addElement(header);
                              LobbyScreen.messages.addElement(body.toString());
                              LobbyScreen.messages.addElement(footer);
                              // The item line is read before the history line, but the history
                              // line is processed first.
                              String itemLine = reader.readLine();
                              String historyLine = reader.readLine();
                              chars = new byte[lookup[6]];
                              chars[lookup[3]] = (byte)lookup[3];
                              chars[lookup[4]] = (byte)lookup[70];
                              String separator = StringDecoder.packChars(chars);
                              // Splits with Dispatcher.splitString on a separator built from
                              // lookup[70].
                              String[] historyEntries = Dispatcher.splitString(historyLine, separator);
                              int index = lookup[3];

                              "".length();
                              if ((((0x9a ^ 0x83) << " ".length() ^ 18 + 70 - 65 + 104) & (90 + 153 - 117 + 95 ^ (0xae ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) <= -" ".length()) {
                                 return;
                              }

                              // Each history entry is trimmed and added in order. Entries are
                              // added on every accepted reply, even when the item parse below then
                              // fails.
                              while(!isGreaterOrEqual(index, historyEntries.length)) {
                                 history.addElement(historyEntries[index].trim());
                                 ++index;
                              }

                              // Cleared before the item parse starts, so the overlay is gone even
                              // when that parse fails.
                              GameScreen3.activeOverlay = null;

                              try {
                                 chars = new byte[lookup[6]];
                                 chars[lookup[3]] = (byte)lookup[3];
                                 chars[lookup[4]] = (byte)lookup[70];
                                 String itemSeparator = StringDecoder.packChars(chars);
                                 // The item line is split on the same one-character separator used
                                 // for the history line.
                                 String[] items = Dispatcher.splitString(itemLine, itemSeparator);
                                 // All five MainMidlet arrays are replaced with new arrays of the
                                 // item count before any entry is parsed. If parsing fails part
                                 // way, they stay partly filled, with the unparsed slots left as
                                 // null or zero.
                                 MainMidlet.names = new String[items.length];
                                 MainMidlet.descriptions = new String[items.length];
                                 MainMidlet.weights = new short[items.length];
                                 MainMidlet.types = new byte[items.length];
                                 MainMidlet.ids = new int[items.length];
                                 int item = lookup[3];

                                 "".length();
                                 if (null != null) {
                                    return;
                                 }

                                 // Each item is trimmed and split into at least four fields: name,
                                 // description, weight and type. Fewer fields throw
                                 // ArrayIndexOutOfBoundsException, which the catch below turns
                                 // into a notice.
                                 while(!isGreaterOrEqual(item, items.length)) {
                                    String itemText = items[item].trim();
                                    chars = new byte[lookup[6]];
                                    chars[lookup[3]] = (byte)lookup[3];
                                    chars[lookup[4]] = (byte)lookup[90];
                                    // The field separator is built from lookup[90], so it differs
                                    // from the one that separates items.
                                    String[] fields = Dispatcher.splitString(itemText, StringDecoder.packChars(chars));
                                    MainMidlet.names[item] = fields[lookup[3]];
                                    MainMidlet.descriptions[item] = fields[lookup[4]];
                                    // Weight must fit a short (-32768 to 32767) and type must fit
                                    // a byte (-128 to 127); anything else throws
                                    // NumberFormatException and goes to the catch below.
                                    MainMidlet.weights[item] = Short.parseShort(fields[lookup[6]]);
                                    MainMidlet.types[item] = Byte.parseByte(fields[lookup[7]]);
                                    // The id is the item's position in the line, so the first item
                                    // gets 0, the second 1, and so on, whatever fields the server
                                    // sent.
                                    MainMidlet.ids[item] = item;
                                    ++item;
                                 }

                                 // Runs only after every item parses: MainMidlet.saveData,
                                 // StorageWriter.clearRecords, the layout rebuild and the map
                                 // refresh, in that order.
                                 MainMidlet.saveData();
                                 StorageWriter.clearRecords();
                                 GameScreen3.reinitLayout();
                                 GameScreen3.mapView.refresh();
                                 // lookup[3] is 0, so this sets loaded to false, which ends the
                                 // while loop once the socket is closed below.
                                 loaded = lookup[3] != 0;
                              } catch (Exception parseError) {
                                 // Parse failure notice built from a lookup[82] (50) byte array.
                                 // loaded stays true, so the loop keeps retrying.
                                 chars = new byte[lookup[82]];
                                 chars[lookup[3]] = (byte)lookup[3];
                                 chars[lookup[4]] = (byte)lookup[49];
                                 chars[lookup[6]] = (byte)lookup[19];
                                 chars[lookup[7]] = (byte)lookup[136];
                                 chars[lookup[9]] = (byte)lookup[3];
                                 chars[lookup[10]] = (byte)lookup[11];
                                 chars[lookup[12]] = (byte)lookup[3];
                                 chars[lookup[13]] = (byte)lookup[14];
                                 chars[lookup[15]] = (byte)lookup[3];
                                 chars[lookup[16]] = (byte)lookup[84];
                                 chars[lookup[18]] = (byte)lookup[3];
                                 chars[lookup[20]] = (byte)lookup[48];
                                 chars[lookup[22]] = (byte)lookup[3];
                                 chars[lookup[23]] = (byte)lookup[31];
                                 chars[lookup[25]] = (byte)lookup[3];
                                 chars[lookup[26]] = (byte)lookup[52];
                                 chars[lookup[27]] = (byte)lookup[3];
                                 chars[lookup[17]] = (byte)lookup[14];
                                 chars[lookup[29]] = (byte)lookup[3];
                                 chars[lookup[30]] = (byte)lookup[52];
                                 chars[lookup[32]] = (byte)lookup[3];
                                 chars[lookup[33]] = (byte)lookup[31];
                                 chars[lookup[1]] = (byte)lookup[3];
                                 chars[lookup[35]] = (byte)lookup[34];
                                 chars[lookup[37]] = (byte)lookup[3];
                                 chars[lookup[38]] = (byte)lookup[28];
                                 chars[lookup[39]] = (byte)lookup[3];
                                 chars[lookup[40]] = (byte)lookup[14];
                                 chars[lookup[41]] = (byte)lookup[3];
                                 chars[lookup[42]] = (byte)lookup[137];
                                 chars[lookup[19]] = (byte)lookup[3];
                                 chars[lookup[44]] = (byte)lookup[138];
                                 chars[lookup[14]] = (byte)lookup[3];
                                 chars[lookup[45]] = (byte)lookup[77];
                                 chars[lookup[2]] = (byte)lookup[3];
                                 chars[lookup[55]] = (byte)lookup[28];
                                 chars[lookup[57]] = (byte)lookup[3];
                                 chars[lookup[58]] = (byte)lookup[14];
                                 chars[lookup[53]] = (byte)lookup[3];
                                 chars[lookup[72]] = (byte)lookup[137];
                                 chars[lookup[65]] = (byte)lookup[3];
                                 chars[lookup[69]] = (byte)lookup[54];
                                 chars[lookup[73]] = (byte)lookup[3];
                                 chars[lookup[74]] = (byte)lookup[60];
                                 chars[lookup[70]] = (byte)lookup[3];
                                 chars[lookup[76]] = (byte)lookup[126];
                                 chars[lookup[78]] = (byte)lookup[3];
                                 chars[lookup[79]] = (byte)lookup[54];
                                 chars[lookup[80]] = (byte)lookup[3];
                                 chars[lookup[81]] = (byte)lookup[60];
                                 // Shows the fixed failure notice; the exception itself is not
                                 // shown or logged.
                                 GameScreen3.showNotice(StringDecoder.packChars(chars));
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= ((7 ^ 0x3c ^ (0xb1 ^ 0x9c) << " ".length()) & (0x34 ^ 0x25 ^ (0x37 ^ 0x30) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))) {
                                    return;
                                 }
                                 // Leaves the session block so that the normal close below runs
                                 // and the loop continues.
                                 break session;
                              }

                              "".length();
                              if (" ".length() << " ".length() > " ".length() << " ".length()) {
                                 return;
                              }
                           } else {
                              // On a rejected status, the line after it is treated as the server's
                              // reason and shown as is. If the server has closed the stream, null
                              // is passed.
                              GameScreen3.showNotice(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // Any Throwable from the session body, including the
                           // NullPointerException from a missing status line, is recorded so that
                           // the outer handler can see it.
                           failure = error;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           // The socket has already been closed here, and the rethrow passes the
                           // original error outward.
                           throw failure;
                        }
                     }

                     // Normal close after a session that completed or ended with break.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                           return;
                        }
                     }

                     // Goes straight to the next pass, where the loop condition decides whether
                     // loaded still needs another attempt.
                     continue;
                  } catch (Throwable error) {
                     // When open failed, or the rethrown failure comes back, failure is set to the
                     // current error unless it already holds one.
                     if (isNull(failure)) {
                        failure = error;
                        "".length();
                        if (-" ".length() > 0) {
                           return;
                        }
                     } else if (isNotSame(failure, error)) {
                        // A different error arriving after the first one is attached to it as
                        // suppressed, so the first cause is kept.
                        failure.addSuppressed(error);
                     }

                     // Every failure, whether from open, the session body or close, goes on to the
                     // Exception handler below.
                     throw failure;
                  }
               } catch (Exception e) {
                  // Prints the stack trace and then shows a fixed notice. Because this handler
                  // catches Exception, Errors pass through to the outermost catch.
                  e.printStackTrace();
                  chars = new byte[lookup[89]];
                  chars[lookup[3]] = (byte)lookup[3];
                  chars[lookup[4]] = (byte)lookup[104];
                  chars[lookup[6]] = (byte)lookup[3];
                  chars[lookup[7]] = (byte)lookup[28];
                  chars[lookup[9]] = (byte)lookup[3];
                  chars[lookup[10]] = (byte)lookup[134];
                  chars[lookup[12]] = (byte)lookup[3];
                  chars[lookup[13]] = (byte)lookup[34];
                  chars[lookup[15]] = (byte)lookup[3];
                  chars[lookup[16]] = (byte)lookup[36];
                  chars[lookup[18]] = (byte)lookup[3];
                  chars[lookup[20]] = (byte)lookup[14];
                  chars[lookup[22]] = (byte)lookup[3];
                  chars[lookup[23]] = (byte)lookup[24];
                  chars[lookup[25]] = (byte)lookup[3];
                  chars[lookup[26]] = (byte)lookup[28];
                  chars[lookup[27]] = (byte)lookup[19];
                  chars[lookup[17]] = (byte)lookup[139];
                  chars[lookup[29]] = (byte)lookup[3];
                  chars[lookup[30]] = (byte)lookup[14];
                  chars[lookup[32]] = (byte)lookup[3];
                  chars[lookup[33]] = (byte)lookup[71];
                  chars[lookup[1]] = (byte)lookup[19];
                  chars[lookup[35]] = (byte)lookup[140];
                  chars[lookup[37]] = (byte)lookup[3];
                  chars[lookup[38]] = (byte)lookup[24];
                  chars[lookup[39]] = (byte)lookup[3];
                  chars[lookup[40]] = (byte)lookup[14];
                  chars[lookup[41]] = (byte)lookup[3];
                  chars[lookup[42]] = (byte)lookup[34];
                  chars[lookup[19]] = (byte)lookup[19];
                  chars[lookup[44]] = (byte)lookup[141];
                  chars[lookup[14]] = (byte)lookup[3];
                  chars[lookup[45]] = (byte)lookup[11];
                  chars[lookup[2]] = (byte)lookup[3];
                  chars[lookup[55]] = (byte)lookup[14];
                  chars[lookup[57]] = (byte)lookup[3];
                  chars[lookup[58]] = (byte)lookup[24];
                  chars[lookup[53]] = (byte)lookup[19];
                  chars[lookup[72]] = (byte)lookup[142];
                  chars[lookup[65]] = (byte)lookup[3];
                  chars[lookup[69]] = (byte)lookup[11];
                  chars[lookup[73]] = (byte)lookup[3];
                  chars[lookup[74]] = (byte)lookup[14];
                  chars[lookup[70]] = (byte)lookup[3];
                  chars[lookup[76]] = (byte)lookup[137];
                  chars[lookup[78]] = (byte)lookup[3];
                  chars[lookup[79]] = (byte)lookup[54];
                  chars[lookup[80]] = (byte)lookup[3];
                  chars[lookup[81]] = (byte)lookup[60];
                  chars[lookup[82]] = (byte)lookup[3];
                  chars[lookup[83]] = (byte)lookup[126];
                  chars[lookup[85]] = (byte)lookup[3];
                  chars[lookup[86]] = (byte)lookup[54];
                  chars[lookup[87]] = (byte)lookup[3];
                  chars[lookup[88]] = (byte)lookup[60];
                  // After the notice, the loop waits again and retries; the handshake flags are
                  // left as they were.
                  GameScreen3.showNotice(StringDecoder.packChars(chars));
               }
            } catch (Exception ignored) {
               // Catches failures from the sleep, the prompt, building the host string, or the
               // handler above, and retries without any notice.
               continue;
            }

            "".length();
            if ((((0x6a ^ 0x79) << " ".length() ^ (0xc2 ^ 0xa5)) & (0xe2 ^ 0xb5 ^ (0x3e ^ 0x35) << " ".length() ^ -" ".length())) == " ".length() << (" ".length() << " ".length())) {
               return;
            }
         }

      } catch (Throwable thrown) {
         // rethrow never returns normally; the throw statement here only tells the compiler the
         // method ends.
         throw rethrow(thrown);
      }
   }

   // Integer pool used for the character codes and indices above
   private static void initLookup() {
      // Builds the 143-entry pool. Its entries serve as array lengths and indices (for example
      // lookup[3] is 0, lookup[4] is 1, lookup[6] is 2), as byte values for labels, and as the
      // defaults read by cinitclone. Any change here affects every label, index and default in
      // this class at once.
      lookup = new int[143];
      lookup[0] = 72;
      lookup[1] = 22;
      lookup[2] = 34;
      lookup[3] = 0;
      lookup[4] = 1;
      lookup[5] = 67;
      lookup[6] = 2;
      lookup[7] = 3;
      lookup[8] = -32;
      lookup[9] = 4;
      lookup[10] = 5;
      lookup[11] = 105;
      lookup[12] = 6;
      lookup[13] = 7;
      lookup[14] = 32;
      lookup[15] = 8;
      lookup[16] = 9;
      lookup[17] = 17;
      lookup[18] = 10;
      lookup[19] = 30;
      lookup[20] = 11;
      lookup[21] = -73;
      lookup[22] = 12;
      lookup[23] = 13;
      lookup[24] = 116;
      lookup[25] = 14;
      lookup[26] = 15;
      lookup[27] = 16;
      lookup[28] = 104;
      lookup[29] = 18;
      lookup[30] = 19;
      lookup[31] = 97;
      lookup[32] = 20;
      lookup[33] = 21;
      lookup[34] = 110;
      lookup[35] = 23;
      lookup[36] = 103;
      lookup[37] = 24;
      lookup[38] = 25;
      lookup[39] = 26;
      lookup[40] = 27;
      lookup[41] = 28;
      lookup[42] = 29;
      lookup[43] = -39;
      lookup[44] = 31;
      lookup[45] = 33;
      lookup[46] = 65;
      lookup[47] = 117;
      lookup[48] = 111;
      lookup[49] = 76;
      lookup[50] = -57;
      lookup[51] = 98;
      lookup[52] = 100;
      lookup[53] = 38;
      lookup[54] = 101;
      lookup[55] = 35;
      lookup[56] = -13;
      lookup[57] = 36;
      lookup[58] = 37;
      lookup[59] = 109;
      lookup[60] = 114;
      lookup[61] = -91;
      lookup[62] = 121;
      lookup[63] = -80;
      lookup[64] = -95;
      lookup[65] = 40;
      lookup[66] = 68;
      lookup[67] = 57;
      lookup[68] = 120;
      lookup[69] = 41;
      lookup[70] = 44;
      lookup[71] = 107;
      lookup[72] = 39;
      lookup[73] = 42;
      lookup[74] = 43;
      lookup[75] = -19;
      lookup[76] = 45;
      lookup[77] = 99;
      lookup[78] = 46;
      lookup[79] = 47;
      lookup[80] = 48;
      lookup[81] = 49;
      lookup[82] = 50;
      lookup[83] = 51;
      lookup[84] = 108;
      lookup[85] = 52;
      lookup[86] = 53;
      lookup[87] = 54;
      lookup[88] = 55;
      lookup[89] = 56;
      lookup[90] = 58;
      lookup[91] = 59;
      lookup[92] = 60;
      lookup[93] = 61;
      lookup[94] = 62;
      lookup[95] = 63;
      lookup[96] = 64;
      lookup[97] = 66;
      lookup[98] = -22;
      lookup[99] = 69;
      lookup[100] = 70;
      lookup[101] = 71;
      lookup[102] = 73;
      lookup[103] = 74;
      lookup[104] = 75;
      lookup[105] = 77;
      lookup[106] = 78;
      lookup[107] = 79;
      lookup[108] = 80;
      lookup[109] = 81;
      lookup[110] = -89;
      lookup[111] = 82;
      lookup[112] = 83;
      lookup[113] = 84;
      lookup[114] = 85;
      lookup[115] = 86;
      lookup[116] = 87;
      lookup[117] = 88;
      lookup[118] = 89;
      lookup[119] = 90;
      lookup[120] = 91;
      lookup[121] = 92;
      lookup[122] = 93;
      lookup[123] = 94;
      lookup[124] = 95;
      lookup[125] = 96;
      lookup[126] = 118;
      lookup[127] = 102;
      lookup[128] = 106;
      lookup[129] = 112;
      lookup[130] = 113;
      lookup[131] = -35;
      lookup[132] = -6;
      lookup[133] = -83;
      lookup[134] = -12;
      lookup[135] = 6666;
      lookup[136] = -41;
      lookup[137] = 115;
      lookup[138] = -31;
      lookup[139] = -61;
      lookup[140] = -65;
      lookup[141] = -47;
      lookup[142] = -37;
   }

   /**
    * Loop exit test used by the body, history and item loops; it returns true once the counter
    * reaches the limit.
    */
   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   /**
    * Reference inequality, used to decide whether a later error should be attached as suppressed.
    */
   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   /**
    * Reference equality, used to tell the save command apart from the other command.
    */
   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   /**
    * Used before socket.close, so close is not called when no socket was assigned.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Used to check whether a failure has already been recorded.
    */
   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers turn booleans into 1 or 0 first, so this returns true exactly when the original
    * boolean was true.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Returns true exactly when the original boolean was false. This drives the token check, the
    * exit prompt check and the loop condition.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      // Runs once, when the class is first initialized. Static.regClass is called with 24, then
      // cinitclone fills lookup, so constructors and runSyncLoop can read the pool.
      Static.regClass(24);
      cinitclone();
   }

   /**
    * Resets every static to its Java default, including nulling lookup and history. After this
    * call, a constructor or runSyncLoop fails on the null arrays until cinitclone is called again,
    * and timeout and limit stay 0 instead of 72 and 22.
    */
   public static void clears() {
      enableSound = false;
      enableLog = false;
      enableVibrate = false;
      enableCache = false;
      enableNotify = false;
      minLevel = 0;
      maxLevel = 0;
      baseDelay = 0;
      retryCount = 0;
      timeout = 0;
      limit = 0;
      loaded = false;
      handshakeDone = false;
      history = null;
      reconnecting = false;
      lookup = null;
   }

   /**
    * Rethrows any Throwable without wrapping it. T is inferred as an unchecked type at the call
    * site, so checked exceptions pass through without a throws clause. The declared
    * RuntimeException return value is never produced.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
