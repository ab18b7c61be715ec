package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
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
 * SettingsForm3 is a form of seven settings controls whose values live in static fields, so they
 * outlast the form and can be loaded from the record store before any form is built. The same
 * class also runs the server connection loop that fills resultList and the GameMidlet variation
 * arrays.
 */
public class SettingsForm3 extends Form implements CommandListener {
   private ChoiceGroup sizeChoice;
   private ChoiceGroup colorChoice;
   private ChoiceGroup fontChoice;
   private ChoiceGroup soundChoice;
   private ChoiceGroup layoutChoice;
   private ChoiceGroup vibrateChoice;
   private TextField timeoutField;
   private Command saveCommand;
   /**
    * These static fields match the stored record field for field: loadSettings reads into them,
    * commandAction writes from them, and the constructor restores the controls from them.
    */
   public static int sizeIndex;
   public static int colorIndex;
   public static int fontIndex;
   public static int layoutIndex;
   public static int timeoutValue;
   public static boolean soundAlerts;
   public static boolean soundEnabled;
   public static boolean vibrateEnabled;
   public static boolean vibrateAlerts;
   /**
    * runConnectionLoop keeps looping only while finished is true, whatever the name suggests.
    * cinitclone never sets it, so it starts at the Java default false.
    */
   public static boolean finished;
   /**
    * handshakeDone decides whether the client token is sent on the next connection. Once a first
    * reply matches, later passes skip sending it.
    */
   public static boolean handshakeDone;
   /**
    * resultList collects the trimmed variation names. It is appended to and never cleared here;
    * cinitclone creates it and clears() nulls it.
    */
   public static ServerResponses resultList;
   /**
    * requestPending becomes true once the token has been written. While it is false, every loop
    * pass shows the exit prompt before sleeping.
    */
   public static boolean requestPending;
   // lookup table from which the encoded strings are built
   private static int[] constantTable;


   /**
    * Builds constantTable first, because every statement below and every method of this class
    * reads it. Calling anything else after clears() and before this throws NullPointerException.
    */
   public static void cinitclone() {
      initConstants();
      // constantTable[0] is 0x47 ^ 0x42 = 5, so the timeout starts at 5 until a stored record
      // overrides it.
      timeoutValue = constantTable[0];
      // All four sound and vibrate flags take the same value from constantTable[1]. That is the
      // same entry used as the first index of every byte array in this class.
      soundAlerts = constantTable[1] != 0;
      soundEnabled = constantTable[1] != 0;
      vibrateEnabled = constantTable[1] != 0;
      vibrateAlerts = constantTable[1] != 0;
      // A fresh list each time this runs, so anything a previous loop appended is dropped.
      resultList = new ServerResponses();
   }

   /**
    * Builds the controls in on-screen order: layout, size, color, font, sound, timeout field,
    * vibrate, then the save and exit commands. Only after all of them exist does it restore the
    * current selections.
    */
   public SettingsForm3() {
      super(StringCipher.packChars(titleBytes()));

      // layout choice
      byte[] hintBytes = new byte[constantTable[22]];
      // Every byte array below is filled at indices taken from constantTable. Each array's length
      // must exceed the largest index written, or construction fails with
      // ArrayIndexOutOfBoundsException, and slots never written stay zero. The same table entries
      // serve as indices, byte values, lengths and flags, so changing one entry alters every
      // string and index that reads it.
      hintBytes[constantTable[1]] = (byte)constantTable[1];
      hintBytes[constantTable[3]] = (byte)constantTable[42];
      hintBytes[constantTable[5]] = (byte)constantTable[1];
      hintBytes[constantTable[6]] = (byte)constantTable[7];
      hintBytes[constantTable[8]] = (byte)constantTable[1];
      hintBytes[constantTable[0]] = (byte)constantTable[43];
      hintBytes[constantTable[10]] = (byte)constantTable[1];
      hintBytes[constantTable[11]] = (byte)constantTable[12];
      hintBytes[constantTable[13]] = (byte)constantTable[1];
      hintBytes[constantTable[14]] = (byte)constantTable[44];
      hintBytes[constantTable[16]] = (byte)constantTable[1];
      hintBytes[constantTable[17]] = (byte)constantTable[45];
      hintBytes[constantTable[19]] = (byte)constantTable[1];
      hintBytes[constantTable[20]] = (byte)constantTable[21];
      String hint = StringCipher.packChars(hintBytes);

      // In javax.microedition.lcdui the second ChoiceGroup constructor argument is the choice
      // type, not a preselected index. Layout, size, color and font use constantTable[3], which is
      // " ".length() = 1. Sound and vibrate use constantTable[5], which is 1 << 1 = 2; those are
      // the groups whose entries are set and read one by one.
      int selected0 = constantTable[3];

      // The array length must equal the number of slots filled below, because MIDP's ChoiceGroup
      // constructor throws NullPointerException for a null element.
      String[] options0 = new String[constantTable[5]];
      int slot0 = constantTable[1];

      byte[] enc2 = new byte[constantTable[46]];
      enc2[constantTable[1]] = (byte)constantTable[3];
      enc2[constantTable[3]] = (byte)constantTable[24];
      enc2[constantTable[5]] = (byte)constantTable[1];
      enc2[constantTable[6]] = (byte)constantTable[45];
      enc2[constantTable[8]] = (byte)constantTable[1];
      enc2[constantTable[0]] = (byte)constantTable[43];
      enc2[constantTable[10]] = (byte)constantTable[1];
      enc2[constantTable[11]] = (byte)constantTable[47];
      enc2[constantTable[13]] = (byte)constantTable[1];
      enc2[constantTable[14]] = (byte)constantTable[12];
      enc2[constantTable[16]] = (byte)constantTable[1];
      enc2[constantTable[17]] = (byte)constantTable[48];
      enc2[constantTable[19]] = (byte)constantTable[2];
      enc2[constantTable[20]] = (byte)constantTable[49];
      enc2[constantTable[22]] = (byte)constantTable[1];
      enc2[constantTable[23]] = (byte)constantTable[12];
      enc2[constantTable[24]] = (byte)constantTable[1];
      enc2[constantTable[15]] = (byte)constantTable[50];
      enc2[constantTable[26]] = (byte)constantTable[1];
      enc2[constantTable[27]] = (byte)constantTable[28];
      enc2[constantTable[29]] = (byte)constantTable[1];
      enc2[constantTable[30]] = (byte)constantTable[45];
      enc2[constantTable[31]] = (byte)constantTable[1];
      enc2[constantTable[32]] = (byte)constantTable[9];
      enc2[constantTable[34]] = (byte)constantTable[1];
      enc2[constantTable[35]] = (byte)constantTable[12];
      enc2[constantTable[36]] = (byte)constantTable[1];
      enc2[constantTable[37]] = (byte)constantTable[51];
      enc2[constantTable[39]] = (byte)constantTable[1];
      enc2[constantTable[40]] = (byte)constantTable[7];
      enc2[constantTable[2]] = (byte)constantTable[1];
      enc2[constantTable[52]] = (byte)constantTable[12];
      enc2[constantTable[12]] = (byte)constantTable[1];
      enc2[constantTable[53]] = (byte)constantTable[43];
      enc2[constantTable[54]] = (byte)constantTable[1];
      enc2[constantTable[55]] = (byte)constantTable[56];
      enc2[constantTable[57]] = (byte)constantTable[3];
      enc2[constantTable[58]] = (byte)constantTable[59];
      enc2[constantTable[60]] = (byte)constantTable[2];
      enc2[constantTable[61]] = (byte)constantTable[62];
      enc2[constantTable[63]] = (byte)constantTable[1];
      enc2[constantTable[64]] = (byte)constantTable[9];
      enc2[constantTable[65]] = (byte)constantTable[1];
      enc2[constantTable[66]] = (byte)constantTable[63];
      enc2[constantTable[67]] = (byte)constantTable[3];
      enc2[constantTable[68]] = (byte)constantTable[59];
      enc2[constantTable[69]] = (byte)constantTable[1];
      enc2[constantTable[70]] = (byte)constantTable[28];
      enc2[constantTable[71]] = (byte)constantTable[1];
      enc2[constantTable[72]] = (byte)constantTable[12];
      enc2[constantTable[73]] = (byte)constantTable[1];
      enc2[constantTable[74]] = (byte)constantTable[21];
      enc2[constantTable[75]] = (byte)constantTable[1];
      enc2[constantTable[76]] = (byte)constantTable[9];
      enc2[constantTable[77]] = (byte)constantTable[1];
      enc2[constantTable[78]] = (byte)constantTable[79];
      enc2[constantTable[80]] = (byte)constantTable[1];
      enc2[constantTable[81]] = (byte)constantTable[43];
      enc2[constantTable[82]] = (byte)constantTable[1];
      enc2[constantTable[83]] = (byte)constantTable[12];
      enc2[constantTable[84]] = (byte)constantTable[1];
      enc2[constantTable[85]] = (byte)constantTable[43];
      enc2[constantTable[86]] = (byte)constantTable[1];
      enc2[constantTable[87]] = (byte)constantTable[56];
      enc2[constantTable[88]] = (byte)constantTable[3];
      enc2[constantTable[89]] = (byte)constantTable[59];
      enc2[constantTable[90]] = (byte)constantTable[2];
      enc2[constantTable[4]] = (byte)constantTable[62];
      enc2[constantTable[91]] = (byte)constantTable[1];
      enc2[constantTable[92]] = (byte)constantTable[9];
      enc2[constantTable[93]] = (byte)constantTable[1];
      enc2[constantTable[94]] = (byte)constantTable[64];
      options0[slot0] = StringCipher.packChars(enc2);

      int slot1 = constantTable[3];

      byte[] enc3 = new byte[constantTable[39]];
      enc3[constantTable[1]] = (byte)constantTable[1];
      enc3[constantTable[3]] = (byte)constantTable[4];
      enc3[constantTable[5]] = (byte)constantTable[1];
      enc3[constantTable[6]] = (byte)constantTable[47];
      enc3[constantTable[8]] = (byte)constantTable[2];
      enc3[constantTable[0]] = (byte)constantTable[95];
      enc3[constantTable[10]] = (byte)constantTable[1];
      enc3[constantTable[11]] = (byte)constantTable[12];
      enc3[constantTable[13]] = (byte)constantTable[3];
      enc3[constantTable[14]] = (byte)constantTable[15];
      enc3[constantTable[16]] = (byte)constantTable[1];
      enc3[constantTable[17]] = (byte)constantTable[45];
      enc3[constantTable[19]] = (byte)constantTable[1];
      enc3[constantTable[20]] = (byte)constantTable[43];
      enc3[constantTable[22]] = (byte)constantTable[1];
      enc3[constantTable[23]] = (byte)constantTable[47];
      enc3[constantTable[24]] = (byte)constantTable[1];
      enc3[constantTable[15]] = (byte)constantTable[12];
      enc3[constantTable[26]] = (byte)constantTable[1];
      enc3[constantTable[27]] = (byte)constantTable[43];
      enc3[constantTable[29]] = (byte)constantTable[1];
      enc3[constantTable[30]] = (byte)constantTable[56];
      enc3[constantTable[31]] = (byte)constantTable[3];
      enc3[constantTable[32]] = (byte)constantTable[59];
      enc3[constantTable[34]] = (byte)constantTable[2];
      enc3[constantTable[35]] = (byte)constantTable[62];
      enc3[constantTable[36]] = (byte)constantTable[1];
      enc3[constantTable[37]] = (byte)constantTable[9];
      options0[slot1] = StringCipher.packChars(enc3);
      layoutChoice = new ChoiceGroup(hint, selected0, options0, null);
      this.append(layoutChoice);

      // size choice
      byte[] enc4 = new byte[constantTable[29]];
      enc4[constantTable[1]] = (byte)constantTable[3];
      enc4[constantTable[3]] = (byte)constantTable[24];
      enc4[constantTable[5]] = (byte)constantTable[1];
      enc4[constantTable[6]] = (byte)constantTable[45];
      enc4[constantTable[8]] = (byte)constantTable[1];
      enc4[constantTable[0]] = (byte)constantTable[43];
      enc4[constantTable[10]] = (byte)constantTable[1];
      enc4[constantTable[11]] = (byte)constantTable[47];
      enc4[constantTable[13]] = (byte)constantTable[1];
      enc4[constantTable[14]] = (byte)constantTable[12];
      enc4[constantTable[16]] = (byte)constantTable[1];
      enc4[constantTable[17]] = (byte)constantTable[43];
      enc4[constantTable[19]] = (byte)constantTable[1];
      enc4[constantTable[20]] = (byte)constantTable[56];
      enc4[constantTable[22]] = (byte)constantTable[3];
      enc4[constantTable[23]] = (byte)constantTable[59];
      enc4[constantTable[24]] = (byte)constantTable[2];
      enc4[constantTable[15]] = (byte)constantTable[62];
      enc4[constantTable[26]] = (byte)constantTable[1];
      enc4[constantTable[27]] = (byte)constantTable[9];
      String label1 = StringCipher.packChars(enc4);

      int selected1 = constantTable[3];

      // Four options, since constantTable[8] is 1 << (1 << 1) = 4, filled at slots
      // constantTable[1], [3], [5] and [6]. A restored sizeIndex must therefore lie in 0 to 3,
      // while layout, color and font have two options each.
      String[] options1 = new String[constantTable[8]];
      int slot2 = constantTable[1];

      byte[] enc5 = new byte[constantTable[22]];
      enc5[constantTable[1]] = (byte)constantTable[1];
      enc5[constantTable[3]] = (byte)constantTable[4];
      enc5[constantTable[5]] = (byte)constantTable[2];
      enc5[constantTable[6]] = (byte)constantTable[96];
      enc5[constantTable[8]] = (byte)constantTable[1];
      enc5[constantTable[0]] = (byte)constantTable[28];
      enc5[constantTable[10]] = (byte)constantTable[1];
      enc5[constantTable[11]] = (byte)constantTable[12];
      enc5[constantTable[13]] = (byte)constantTable[1];
      enc5[constantTable[14]] = (byte)constantTable[44];
      enc5[constantTable[16]] = (byte)constantTable[1];
      enc5[constantTable[17]] = (byte)constantTable[45];
      enc5[constantTable[19]] = (byte)constantTable[1];
      enc5[constantTable[20]] = (byte)constantTable[21];
      options1[slot2] = StringCipher.packChars(enc5);

      int slot3 = constantTable[3];

      byte[] enc6 = new byte[constantTable[19]];
      enc6[constantTable[1]] = (byte)constantTable[3];
      enc6[constantTable[3]] = (byte)constantTable[24];
      enc6[constantTable[5]] = (byte)constantTable[2];
      enc6[constantTable[6]] = (byte)constantTable[97];
      enc6[constantTable[8]] = (byte)constantTable[1];
      enc6[constantTable[0]] = (byte)constantTable[12];
      enc6[constantTable[10]] = (byte)constantTable[1];
      enc6[constantTable[11]] = (byte)constantTable[44];
      enc6[constantTable[13]] = (byte)constantTable[1];
      enc6[constantTable[14]] = (byte)constantTable[45];
      enc6[constantTable[16]] = (byte)constantTable[1];
      enc6[constantTable[17]] = (byte)constantTable[21];
      options1[slot3] = StringCipher.packChars(enc6);

      int slot4 = constantTable[5];

      byte[] enc7 = new byte[constantTable[98]];
      enc7[constantTable[1]] = (byte)constantTable[1];
      enc7[constantTable[3]] = (byte)constantTable[4];
      enc7[constantTable[5]] = (byte)constantTable[1];
      enc7[constantTable[6]] = (byte)constantTable[47];
      enc7[constantTable[8]] = (byte)constantTable[2];
      enc7[constantTable[0]] = (byte)constantTable[95];
      enc7[constantTable[10]] = (byte)constantTable[1];
      enc7[constantTable[11]] = (byte)constantTable[12];
      enc7[constantTable[13]] = (byte)constantTable[1];
      enc7[constantTable[14]] = (byte)constantTable[41];
      enc7[constantTable[16]] = (byte)constantTable[1];
      enc7[constantTable[17]] = (byte)constantTable[47];
      enc7[constantTable[19]] = (byte)constantTable[1];
      enc7[constantTable[20]] = (byte)constantTable[9];
      enc7[constantTable[22]] = (byte)constantTable[1];
      enc7[constantTable[23]] = (byte)constantTable[12];
      enc7[constantTable[24]] = (byte)constantTable[1];
      enc7[constantTable[15]] = (byte)constantTable[43];
      enc7[constantTable[26]] = (byte)constantTable[1];
      enc7[constantTable[27]] = (byte)constantTable[56];
      enc7[constantTable[29]] = (byte)constantTable[3];
      enc7[constantTable[30]] = (byte)constantTable[59];
      enc7[constantTable[31]] = (byte)constantTable[2];
      enc7[constantTable[32]] = (byte)constantTable[62];
      enc7[constantTable[34]] = (byte)constantTable[1];
      enc7[constantTable[35]] = (byte)constantTable[9];
      enc7[constantTable[36]] = (byte)constantTable[1];
      enc7[constantTable[37]] = (byte)constantTable[12];
      enc7[constantTable[39]] = (byte)constantTable[1];
      enc7[constantTable[40]] = (byte)constantTable[41];
      enc7[constantTable[2]] = (byte)constantTable[1];
      enc7[constantTable[52]] = (byte)constantTable[47];
      enc7[constantTable[12]] = (byte)constantTable[1];
      enc7[constantTable[53]] = (byte)constantTable[45];
      enc7[constantTable[54]] = (byte)constantTable[1];
      enc7[constantTable[55]] = (byte)constantTable[48];
      enc7[constantTable[57]] = (byte)constantTable[1];
      enc7[constantTable[58]] = (byte)constantTable[12];
      enc7[constantTable[60]] = (byte)constantTable[1];
      enc7[constantTable[61]] = (byte)constantTable[99];
      enc7[constantTable[63]] = (byte)constantTable[2];
      enc7[constantTable[64]] = (byte)constantTable[100];
      enc7[constantTable[65]] = (byte)constantTable[1];
      enc7[constantTable[66]] = (byte)constantTable[21];
      enc7[constantTable[67]] = (byte)constantTable[1];
      enc7[constantTable[68]] = (byte)constantTable[12];
      enc7[constantTable[69]] = (byte)constantTable[3];
      enc7[constantTable[70]] = (byte)constantTable[15];
      enc7[constantTable[71]] = (byte)constantTable[2];
      enc7[constantTable[72]] = (byte)constantTable[97];
      enc7[constantTable[73]] = (byte)constantTable[1];
      enc7[constantTable[74]] = (byte)constantTable[12];
      enc7[constantTable[75]] = (byte)constantTable[1];
      enc7[constantTable[76]] = (byte)constantTable[44];
      enc7[constantTable[77]] = (byte)constantTable[1];
      enc7[constantTable[78]] = (byte)constantTable[45];
      enc7[constantTable[80]] = (byte)constantTable[1];
      enc7[constantTable[81]] = (byte)constantTable[21];
      enc7[constantTable[82]] = (byte)constantTable[1];
      enc7[constantTable[83]] = (byte)constantTable[70];
      enc7[constantTable[84]] = (byte)constantTable[1];
      enc7[constantTable[85]] = (byte)constantTable[48];
      enc7[constantTable[86]] = (byte)constantTable[2];
      enc7[constantTable[87]] = (byte)constantTable[96];
      enc7[constantTable[88]] = (byte)constantTable[1];
      enc7[constantTable[89]] = (byte)constantTable[28];
      enc7[constantTable[90]] = (byte)constantTable[1];
      enc7[constantTable[4]] = (byte)constantTable[12];
      enc7[constantTable[91]] = (byte)constantTable[1];
      enc7[constantTable[92]] = (byte)constantTable[44];
      enc7[constantTable[93]] = (byte)constantTable[1];
      enc7[constantTable[94]] = (byte)constantTable[45];
      enc7[constantTable[46]] = (byte)constantTable[1];
      enc7[constantTable[101]] = (byte)constantTable[21];
      options1[slot4] = StringCipher.packChars(enc7);

      int slot5 = constantTable[6];

      byte[] enc8 = new byte[constantTable[12]];
      enc8[constantTable[1]] = (byte)constantTable[3];
      enc8[constantTable[3]] = (byte)constantTable[24];
      enc8[constantTable[5]] = (byte)constantTable[2];
      enc8[constantTable[6]] = (byte)constantTable[97];
      enc8[constantTable[8]] = (byte)constantTable[1];
      enc8[constantTable[0]] = (byte)constantTable[12];
      enc8[constantTable[10]] = (byte)constantTable[1];
      enc8[constantTable[11]] = (byte)constantTable[44];
      enc8[constantTable[13]] = (byte)constantTable[1];
      enc8[constantTable[14]] = (byte)constantTable[45];
      enc8[constantTable[16]] = (byte)constantTable[1];
      enc8[constantTable[17]] = (byte)constantTable[21];
      enc8[constantTable[19]] = (byte)constantTable[1];
      enc8[constantTable[20]] = (byte)constantTable[63];
      enc8[constantTable[22]] = (byte)constantTable[1];
      enc8[constantTable[23]] = (byte)constantTable[102];
      enc8[constantTable[24]] = (byte)constantTable[1];
      enc8[constantTable[15]] = (byte)constantTable[28];
      enc8[constantTable[26]] = (byte)constantTable[1];
      enc8[constantTable[27]] = (byte)constantTable[103];
      enc8[constantTable[29]] = (byte)constantTable[1];
      enc8[constantTable[30]] = (byte)constantTable[43];
      enc8[constantTable[31]] = (byte)constantTable[1];
      enc8[constantTable[32]] = (byte)constantTable[12];
      enc8[constantTable[34]] = (byte)constantTable[1];
      enc8[constantTable[35]] = (byte)constantTable[99];
      enc8[constantTable[36]] = (byte)constantTable[2];
      enc8[constantTable[37]] = (byte)constantTable[100];
      enc8[constantTable[39]] = (byte)constantTable[1];
      enc8[constantTable[40]] = (byte)constantTable[21];
      enc8[constantTable[2]] = (byte)constantTable[1];
      enc8[constantTable[52]] = (byte)constantTable[64];
      options1[slot5] = StringCipher.packChars(enc8);
      sizeChoice = new ChoiceGroup(label1, selected1, options1, null);
      this.append(sizeChoice);

      // color choice
      byte[] enc9 = new byte[constantTable[34]];
      enc9[constantTable[1]] = (byte)constantTable[3];
      enc9[constantTable[3]] = (byte)constantTable[24];
      enc9[constantTable[5]] = (byte)constantTable[1];
      enc9[constantTable[6]] = (byte)constantTable[45];
      enc9[constantTable[8]] = (byte)constantTable[1];
      enc9[constantTable[0]] = (byte)constantTable[43];
      enc9[constantTable[10]] = (byte)constantTable[1];
      enc9[constantTable[11]] = (byte)constantTable[47];
      enc9[constantTable[13]] = (byte)constantTable[1];
      enc9[constantTable[14]] = (byte)constantTable[12];
      enc9[constantTable[16]] = (byte)constantTable[1];
      enc9[constantTable[17]] = (byte)constantTable[43];
      enc9[constantTable[19]] = (byte)constantTable[1];
      enc9[constantTable[20]] = (byte)constantTable[56];
      enc9[constantTable[22]] = (byte)constantTable[3];
      enc9[constantTable[23]] = (byte)constantTable[59];
      enc9[constantTable[24]] = (byte)constantTable[2];
      enc9[constantTable[15]] = (byte)constantTable[62];
      enc9[constantTable[26]] = (byte)constantTable[1];
      enc9[constantTable[27]] = (byte)constantTable[9];
      enc9[constantTable[29]] = (byte)constantTable[1];
      enc9[constantTable[30]] = (byte)constantTable[12];
      enc9[constantTable[31]] = (byte)constantTable[1];
      enc9[constantTable[32]] = (byte)constantTable[73];
      String label2 = StringCipher.packChars(enc9);

      int selected2 = constantTable[3];

      String[] options2 = new String[constantTable[5]];
      int slot6 = constantTable[1];

      byte[] enc10 = new byte[constantTable[77]];
      enc10[constantTable[1]] = (byte)constantTable[1];
      enc10[constantTable[3]] = (byte)constantTable[91];
      enc10[constantTable[5]] = (byte)constantTable[2];
      enc10[constantTable[6]] = (byte)constantTable[104];
      enc10[constantTable[8]] = (byte)constantTable[1];
      enc10[constantTable[0]] = (byte)constantTable[48];
      enc10[constantTable[10]] = (byte)constantTable[1];
      enc10[constantTable[11]] = (byte)constantTable[47];
      enc10[constantTable[13]] = (byte)constantTable[1];
      enc10[constantTable[14]] = (byte)constantTable[12];
      enc10[constantTable[16]] = (byte)constantTable[1];
      enc10[constantTable[17]] = (byte)constantTable[48];
      enc10[constantTable[19]] = (byte)constantTable[1];
      enc10[constantTable[20]] = (byte)constantTable[47];
      enc10[constantTable[22]] = (byte)constantTable[1];
      enc10[constantTable[23]] = (byte)constantTable[28];
      enc10[constantTable[24]] = (byte)constantTable[1];
      enc10[constantTable[15]] = (byte)constantTable[105];
      enc10[constantTable[26]] = (byte)constantTable[2];
      enc10[constantTable[27]] = (byte)constantTable[106];
      enc10[constantTable[29]] = (byte)constantTable[1];
      enc10[constantTable[30]] = (byte)constantTable[43];
      enc10[constantTable[31]] = (byte)constantTable[1];
      enc10[constantTable[32]] = (byte)constantTable[12];
      enc10[constantTable[34]] = (byte)constantTable[1];
      enc10[constantTable[35]] = (byte)constantTable[21];
      enc10[constantTable[36]] = (byte)constantTable[1];
      enc10[constantTable[37]] = (byte)constantTable[47];
      enc10[constantTable[39]] = (byte)constantTable[1];
      enc10[constantTable[40]] = (byte)constantTable[107];
      enc10[constantTable[2]] = (byte)constantTable[1];
      enc10[constantTable[52]] = (byte)constantTable[33];
      enc10[constantTable[12]] = (byte)constantTable[1];
      enc10[constantTable[53]] = (byte)constantTable[12];
      enc10[constantTable[54]] = (byte)constantTable[1];
      enc10[constantTable[55]] = (byte)constantTable[43];
      enc10[constantTable[57]] = (byte)constantTable[1];
      enc10[constantTable[58]] = (byte)constantTable[56];
      enc10[constantTable[60]] = (byte)constantTable[3];
      enc10[constantTable[61]] = (byte)constantTable[59];
      enc10[constantTable[63]] = (byte)constantTable[2];
      enc10[constantTable[64]] = (byte)constantTable[62];
      enc10[constantTable[65]] = (byte)constantTable[1];
      enc10[constantTable[66]] = (byte)constantTable[9];
      enc10[constantTable[67]] = (byte)constantTable[1];
      enc10[constantTable[68]] = (byte)constantTable[12];
      enc10[constantTable[69]] = (byte)constantTable[1];
      enc10[constantTable[70]] = (byte)constantTable[41];
      enc10[constantTable[71]] = (byte)constantTable[1];
      enc10[constantTable[72]] = (byte)constantTable[47];
      enc10[constantTable[73]] = (byte)constantTable[1];
      enc10[constantTable[74]] = (byte)constantTable[45];
      enc10[constantTable[75]] = (byte)constantTable[1];
      enc10[constantTable[76]] = (byte)constantTable[48];
      options2[slot6] = StringCipher.packChars(enc10);

      int slot7 = constantTable[3];

      byte[] enc11 = new byte[constantTable[71]];
      enc11[constantTable[1]] = (byte)constantTable[1];
      enc11[constantTable[3]] = (byte)constantTable[4];
      enc11[constantTable[5]] = (byte)constantTable[1];
      enc11[constantTable[6]] = (byte)constantTable[47];
      enc11[constantTable[8]] = (byte)constantTable[2];
      enc11[constantTable[0]] = (byte)constantTable[95];
      enc11[constantTable[10]] = (byte)constantTable[1];
      enc11[constantTable[11]] = (byte)constantTable[12];
      enc11[constantTable[13]] = (byte)constantTable[3];
      enc11[constantTable[14]] = (byte)constantTable[15];
      enc11[constantTable[16]] = (byte)constantTable[1];
      enc11[constantTable[17]] = (byte)constantTable[45];
      enc11[constantTable[19]] = (byte)constantTable[1];
      enc11[constantTable[20]] = (byte)constantTable[43];
      enc11[constantTable[22]] = (byte)constantTable[1];
      enc11[constantTable[23]] = (byte)constantTable[47];
      enc11[constantTable[24]] = (byte)constantTable[1];
      enc11[constantTable[15]] = (byte)constantTable[12];
      enc11[constantTable[26]] = (byte)constantTable[1];
      enc11[constantTable[27]] = (byte)constantTable[41];
      enc11[constantTable[29]] = (byte)constantTable[1];
      enc11[constantTable[30]] = (byte)constantTable[47];
      enc11[constantTable[31]] = (byte)constantTable[1];
      enc11[constantTable[32]] = (byte)constantTable[9];
      enc11[constantTable[34]] = (byte)constantTable[1];
      enc11[constantTable[35]] = (byte)constantTable[12];
      enc11[constantTable[36]] = (byte)constantTable[2];
      enc11[constantTable[37]] = (byte)constantTable[108];
      enc11[constantTable[39]] = (byte)constantTable[1];
      enc11[constantTable[40]] = (byte)constantTable[12];
      enc11[constantTable[2]] = (byte)constantTable[1];
      enc11[constantTable[52]] = (byte)constantTable[21];
      enc11[constantTable[12]] = (byte)constantTable[1];
      enc11[constantTable[53]] = (byte)constantTable[109];
      enc11[constantTable[54]] = (byte)constantTable[1];
      enc11[constantTable[55]] = (byte)constantTable[33];
      enc11[constantTable[57]] = (byte)constantTable[1];
      enc11[constantTable[58]] = (byte)constantTable[43];
      enc11[constantTable[60]] = (byte)constantTable[1];
      enc11[constantTable[61]] = (byte)constantTable[56];
      enc11[constantTable[63]] = (byte)constantTable[1];
      enc11[constantTable[64]] = (byte)constantTable[12];
      enc11[constantTable[65]] = (byte)constantTable[1];
      enc11[constantTable[66]] = (byte)constantTable[21];
      enc11[constantTable[67]] = (byte)constantTable[2];
      enc11[constantTable[68]] = (byte)constantTable[110];
      enc11[constantTable[69]] = (byte)constantTable[1];
      enc11[constantTable[70]] = (byte)constantTable[111];
      options2[slot7] = StringCipher.packChars(enc11);
      colorChoice = new ChoiceGroup(label2, selected2, options2, null);
      this.append(colorChoice);

      // font choice
      byte[] enc12 = new byte[constantTable[22]];
      enc12[constantTable[1]] = (byte)constantTable[1];
      enc12[constantTable[3]] = (byte)constantTable[112];
      enc12[constantTable[5]] = (byte)constantTable[2];
      enc12[constantTable[6]] = (byte)constantTable[113];
      enc12[constantTable[8]] = (byte)constantTable[1];
      enc12[constantTable[0]] = (byte)constantTable[12];
      enc12[constantTable[10]] = (byte)constantTable[3];
      enc12[constantTable[11]] = (byte)constantTable[15];
      enc12[constantTable[13]] = (byte)constantTable[1];
      enc12[constantTable[14]] = (byte)constantTable[45];
      enc12[constantTable[16]] = (byte)constantTable[1];
      enc12[constantTable[17]] = (byte)constantTable[43];
      enc12[constantTable[19]] = (byte)constantTable[1];
      enc12[constantTable[20]] = (byte)constantTable[47];
      String label3 = StringCipher.packChars(enc12);

      int selected3 = constantTable[3];

      String[] options3 = new String[constantTable[5]];
      int slot8 = constantTable[1];

      byte[] enc13 = new byte[constantTable[31]];
      enc13[constantTable[1]] = (byte)constantTable[3];
      enc13[constantTable[3]] = (byte)constantTable[24];
      enc13[constantTable[5]] = (byte)constantTable[1];
      enc13[constantTable[6]] = (byte)constantTable[45];
      enc13[constantTable[8]] = (byte)constantTable[1];
      enc13[constantTable[0]] = (byte)constantTable[43];
      enc13[constantTable[10]] = (byte)constantTable[1];
      enc13[constantTable[11]] = (byte)constantTable[47];
      enc13[constantTable[13]] = (byte)constantTable[1];
      enc13[constantTable[14]] = (byte)constantTable[12];
      enc13[constantTable[16]] = (byte)constantTable[1];
      enc13[constantTable[17]] = (byte)constantTable[21];
      enc13[constantTable[19]] = (byte)constantTable[2];
      enc13[constantTable[20]] = (byte)constantTable[114];
      enc13[constantTable[22]] = (byte)constantTable[1];
      enc13[constantTable[23]] = (byte)constantTable[21];
      enc13[constantTable[24]] = (byte)constantTable[1];
      enc13[constantTable[15]] = (byte)constantTable[12];
      enc13[constantTable[26]] = (byte)constantTable[1];
      enc13[constantTable[27]] = (byte)constantTable[48];
      enc13[constantTable[29]] = (byte)constantTable[2];
      enc13[constantTable[30]] = (byte)constantTable[49];
      options3[slot8] = StringCipher.packChars(enc13);

      int slot9 = constantTable[3];

      byte[] enc14 = new byte[constantTable[65]];
      enc14[constantTable[1]] = (byte)constantTable[1];
      enc14[constantTable[3]] = (byte)constantTable[4];
      enc14[constantTable[5]] = (byte)constantTable[1];
      enc14[constantTable[6]] = (byte)constantTable[47];
      enc14[constantTable[8]] = (byte)constantTable[2];
      enc14[constantTable[0]] = (byte)constantTable[95];
      enc14[constantTable[10]] = (byte)constantTable[1];
      enc14[constantTable[11]] = (byte)constantTable[12];
      enc14[constantTable[13]] = (byte)constantTable[3];
      enc14[constantTable[14]] = (byte)constantTable[15];
      enc14[constantTable[16]] = (byte)constantTable[1];
      enc14[constantTable[17]] = (byte)constantTable[45];
      enc14[constantTable[19]] = (byte)constantTable[1];
      enc14[constantTable[20]] = (byte)constantTable[43];
      enc14[constantTable[22]] = (byte)constantTable[1];
      enc14[constantTable[23]] = (byte)constantTable[47];
      enc14[constantTable[24]] = (byte)constantTable[1];
      enc14[constantTable[15]] = (byte)constantTable[12];
      enc14[constantTable[26]] = (byte)constantTable[1];
      enc14[constantTable[27]] = (byte)constantTable[21];
      enc14[constantTable[29]] = (byte)constantTable[1];
      enc14[constantTable[30]] = (byte)constantTable[109];
      enc14[constantTable[31]] = (byte)constantTable[1];
      enc14[constantTable[32]] = (byte)constantTable[33];
      enc14[constantTable[34]] = (byte)constantTable[1];
      enc14[constantTable[35]] = (byte)constantTable[43];
      enc14[constantTable[36]] = (byte)constantTable[1];
      enc14[constantTable[37]] = (byte)constantTable[56];
      enc14[constantTable[39]] = (byte)constantTable[1];
      enc14[constantTable[40]] = (byte)constantTable[12];
      enc14[constantTable[2]] = (byte)constantTable[1];
      enc14[constantTable[52]] = (byte)constantTable[115];
      enc14[constantTable[12]] = (byte)constantTable[1];
      enc14[constantTable[53]] = (byte)constantTable[9];
      enc14[constantTable[54]] = (byte)constantTable[1];
      enc14[constantTable[55]] = (byte)constantTable[44];
      enc14[constantTable[57]] = (byte)constantTable[1];
      enc14[constantTable[58]] = (byte)constantTable[21];
      enc14[constantTable[60]] = (byte)constantTable[1];
      enc14[constantTable[61]] = (byte)constantTable[116];
      enc14[constantTable[63]] = (byte)constantTable[1];
      enc14[constantTable[64]] = (byte)constantTable[117];
      options3[slot9] = StringCipher.packChars(enc14);
      fontChoice = new ChoiceGroup(label3, selected3, options3, null);
      this.append(fontChoice);

      // sound choice
      byte[] enc15 = new byte[constantTable[26]];
      enc15[constantTable[1]] = (byte)constantTable[1];
      enc15[constantTable[3]] = (byte)constantTable[89];
      enc15[constantTable[5]] = (byte)constantTable[1];
      enc15[constantTable[6]] = (byte)constantTable[28];
      enc15[constantTable[8]] = (byte)constantTable[1];
      enc15[constantTable[0]] = (byte)constantTable[21];
      enc15[constantTable[10]] = (byte)constantTable[1];
      enc15[constantTable[11]] = (byte)constantTable[33];
      enc15[constantTable[13]] = (byte)constantTable[1];
      enc15[constantTable[14]] = (byte)constantTable[12];
      enc15[constantTable[16]] = (byte)constantTable[1];
      enc15[constantTable[17]] = (byte)constantTable[47];
      enc15[constantTable[19]] = (byte)constantTable[1];
      enc15[constantTable[20]] = (byte)constantTable[102];
      enc15[constantTable[22]] = (byte)constantTable[1];
      enc15[constantTable[23]] = (byte)constantTable[48];
      enc15[constantTable[24]] = (byte)constantTable[1];
      enc15[constantTable[15]] = (byte)constantTable[21];
      String label4 = StringCipher.packChars(enc15);

      // Sound is built with type constantTable[5] rather than constantTable[3]. Its two entries
      // are independent flags, restored with setSelectedIndex per entry and saved with isSelected
      // instead of a single index.
      int selected4 = constantTable[5];

      String[] options4 = new String[constantTable[5]];
      int slot10 = constantTable[1];

      byte[] enc16 = new byte[constantTable[39]];
      enc16[constantTable[1]] = (byte)constantTable[1];
      enc16[constantTable[3]] = (byte)constantTable[46];
      enc16[constantTable[5]] = (byte)constantTable[2];
      enc16[constantTable[6]] = (byte)constantTable[97];
      enc16[constantTable[8]] = (byte)constantTable[1];
      enc16[constantTable[0]] = (byte)constantTable[9];
      enc16[constantTable[10]] = (byte)constantTable[1];
      enc16[constantTable[11]] = (byte)constantTable[12];
      enc16[constantTable[13]] = (byte)constantTable[1];
      enc16[constantTable[14]] = (byte)constantTable[44];
      enc16[constantTable[16]] = (byte)constantTable[1];
      enc16[constantTable[17]] = (byte)constantTable[9];
      enc16[constantTable[19]] = (byte)constantTable[1];
      enc16[constantTable[20]] = (byte)constantTable[43];
      enc16[constantTable[22]] = (byte)constantTable[1];
      enc16[constantTable[23]] = (byte)constantTable[47];
      enc16[constantTable[24]] = (byte)constantTable[1];
      enc16[constantTable[15]] = (byte)constantTable[12];
      enc16[constantTable[26]] = (byte)constantTable[1];
      enc16[constantTable[27]] = (byte)constantTable[102];
      enc16[constantTable[29]] = (byte)constantTable[3];
      enc16[constantTable[30]] = (byte)constantTable[59];
      enc16[constantTable[31]] = (byte)constantTable[2];
      enc16[constantTable[32]] = (byte)constantTable[118];
      enc16[constantTable[34]] = (byte)constantTable[1];
      enc16[constantTable[35]] = (byte)constantTable[43];
      enc16[constantTable[36]] = (byte)constantTable[1];
      enc16[constantTable[37]] = (byte)constantTable[56];
      options4[slot10] = StringCipher.packChars(enc16);

      int slot11 = constantTable[3];

      byte[] enc17 = new byte[constantTable[60]];
      enc17[constantTable[1]] = (byte)constantTable[1];
      enc17[constantTable[3]] = (byte)constantTable[46];
      enc17[constantTable[5]] = (byte)constantTable[1];
      enc17[constantTable[6]] = (byte)constantTable[33];
      enc17[constantTable[8]] = (byte)constantTable[1];
      enc17[constantTable[0]] = (byte)constantTable[7];
      enc17[constantTable[10]] = (byte)constantTable[1];
      enc17[constantTable[11]] = (byte)constantTable[43];
      enc17[constantTable[13]] = (byte)constantTable[1];
      enc17[constantTable[14]] = (byte)constantTable[12];
      enc17[constantTable[16]] = (byte)constantTable[1];
      enc17[constantTable[17]] = (byte)constantTable[102];
      enc17[constantTable[19]] = (byte)constantTable[3];
      enc17[constantTable[20]] = (byte)constantTable[59];
      enc17[constantTable[22]] = (byte)constantTable[3];
      enc17[constantTable[23]] = (byte)constantTable[119];
      enc17[constantTable[24]] = (byte)constantTable[1];
      enc17[constantTable[15]] = (byte)constantTable[43];
      enc17[constantTable[26]] = (byte)constantTable[1];
      enc17[constantTable[27]] = (byte)constantTable[56];
      enc17[constantTable[29]] = (byte)constantTable[1];
      enc17[constantTable[30]] = (byte)constantTable[12];
      enc17[constantTable[31]] = (byte)constantTable[1];
      enc17[constantTable[32]] = (byte)constantTable[48];
      enc17[constantTable[34]] = (byte)constantTable[1];
      enc17[constantTable[35]] = (byte)constantTable[47];
      enc17[constantTable[36]] = (byte)constantTable[1];
      enc17[constantTable[37]] = (byte)constantTable[9];
      enc17[constantTable[39]] = (byte)constantTable[1];
      enc17[constantTable[40]] = (byte)constantTable[12];
      enc17[constantTable[2]] = (byte)constantTable[1];
      enc17[constantTable[52]] = (byte)constantTable[21];
      enc17[constantTable[12]] = (byte)constantTable[1];
      enc17[constantTable[53]] = (byte)constantTable[47];
      enc17[constantTable[54]] = (byte)constantTable[2];
      enc17[constantTable[55]] = (byte)constantTable[49];
      enc17[constantTable[57]] = (byte)constantTable[1];
      enc17[constantTable[58]] = (byte)constantTable[33];
      options4[slot11] = StringCipher.packChars(enc17);
      soundChoice = new ChoiceGroup(label4, selected4, options4, null);
      this.append(soundChoice);

      // timeout
      byte[] enc18 = new byte[constantTable[77]];
      enc18[constantTable[1]] = (byte)constantTable[1];
      enc18[constantTable[3]] = (byte)constantTable[46];
      enc18[constantTable[5]] = (byte)constantTable[1];
      enc18[constantTable[6]] = (byte)constantTable[9];
      enc18[constantTable[8]] = (byte)constantTable[2];
      enc18[constantTable[0]] = (byte)constantTable[120];
      enc18[constantTable[10]] = (byte)constantTable[1];
      enc18[constantTable[11]] = (byte)constantTable[28];
      enc18[constantTable[13]] = (byte)constantTable[1];
      enc18[constantTable[14]] = (byte)constantTable[12];
      enc18[constantTable[16]] = (byte)constantTable[1];
      enc18[constantTable[17]] = (byte)constantTable[48];
      enc18[constantTable[19]] = (byte)constantTable[1];
      enc18[constantTable[20]] = (byte)constantTable[47];
      enc18[constantTable[22]] = (byte)constantTable[1];
      enc18[constantTable[23]] = (byte)constantTable[9];
      enc18[constantTable[24]] = (byte)constantTable[2];
      enc18[constantTable[15]] = (byte)constantTable[120];
      enc18[constantTable[26]] = (byte)constantTable[1];
      enc18[constantTable[27]] = (byte)constantTable[43];
      enc18[constantTable[29]] = (byte)constantTable[1];
      enc18[constantTable[30]] = (byte)constantTable[12];
      enc18[constantTable[31]] = (byte)constantTable[1];
      enc18[constantTable[32]] = (byte)constantTable[86];
      enc18[constantTable[34]] = (byte)constantTable[1];
      enc18[constantTable[35]] = (byte)constantTable[85];
      enc18[constantTable[36]] = (byte)constantTable[1];
      enc18[constantTable[37]] = (byte)constantTable[12];
      enc18[constantTable[39]] = (byte)constantTable[1];
      enc18[constantTable[40]] = (byte)constantTable[21];
      enc18[constantTable[2]] = (byte)constantTable[1];
      enc18[constantTable[52]] = (byte)constantTable[47];
      enc18[constantTable[12]] = (byte)constantTable[1];
      enc18[constantTable[53]] = (byte)constantTable[121];
      enc18[constantTable[54]] = (byte)constantTable[1];
      enc18[constantTable[55]] = (byte)constantTable[12];
      enc18[constantTable[57]] = (byte)constantTable[1];
      enc18[constantTable[58]] = (byte)constantTable[122];
      enc18[constantTable[60]] = (byte)constantTable[1];
      enc18[constantTable[61]] = (byte)constantTable[123];
      enc18[constantTable[63]] = (byte)constantTable[1];
      enc18[constantTable[64]] = (byte)constantTable[43];
      enc18[constantTable[65]] = (byte)constantTable[1];
      enc18[constantTable[66]] = (byte)constantTable[56];
      enc18[constantTable[67]] = (byte)constantTable[1];
      enc18[constantTable[68]] = (byte)constantTable[12];
      enc18[constantTable[69]] = (byte)constantTable[1];
      enc18[constantTable[70]] = (byte)constantTable[47];
      enc18[constantTable[71]] = (byte)constantTable[1];
      enc18[constantTable[72]] = (byte)constantTable[102];
      enc18[constantTable[73]] = (byte)constantTable[1];
      enc18[constantTable[74]] = (byte)constantTable[48];
      enc18[constantTable[75]] = (byte)constantTable[1];
      enc18[constantTable[76]] = (byte)constantTable[21];
      // The third argument, constantTable[14], is the maximum length, 9. Nine digits always fit an
      // int, so parseInt in commandAction fails only on text that is not a number, including empty
      // text. The initial text from timeoutValue must fit this length and the constraints in
      // constantTable[5], or MIDP's TextField constructor throws IllegalArgumentException.
      timeoutField = new TextField(StringCipher.packChars(enc18), String.valueOf(timeoutValue), constantTable[14], constantTable[5]);
      this.append(timeoutField);

      // vibrate choice
      byte[] enc19 = new byte[constantTable[124]];
      enc19[constantTable[1]] = (byte)constantTable[1];
      enc19[constantTable[3]] = (byte)constantTable[89];
      enc19[constantTable[5]] = (byte)constantTable[1];
      enc19[constantTable[6]] = (byte)constantTable[28];
      enc19[constantTable[8]] = (byte)constantTable[1];
      enc19[constantTable[0]] = (byte)constantTable[21];
      enc19[constantTable[10]] = (byte)constantTable[1];
      enc19[constantTable[11]] = (byte)constantTable[33];
      enc19[constantTable[13]] = (byte)constantTable[1];
      enc19[constantTable[14]] = (byte)constantTable[12];
      enc19[constantTable[16]] = (byte)constantTable[1];
      enc19[constantTable[17]] = (byte)constantTable[47];
      enc19[constantTable[19]] = (byte)constantTable[1];
      enc19[constantTable[20]] = (byte)constantTable[102];
      enc19[constantTable[22]] = (byte)constantTable[1];
      enc19[constantTable[23]] = (byte)constantTable[48];
      enc19[constantTable[24]] = (byte)constantTable[1];
      enc19[constantTable[15]] = (byte)constantTable[21];
      enc19[constantTable[26]] = (byte)constantTable[1];
      enc19[constantTable[27]] = (byte)constantTable[12];
      enc19[constantTable[29]] = (byte)constantTable[1];
      enc19[constantTable[30]] = (byte)constantTable[51];
      enc19[constantTable[31]] = (byte)constantTable[1];
      enc19[constantTable[32]] = (byte)constantTable[7];
      enc19[constantTable[34]] = (byte)constantTable[1];
      enc19[constantTable[35]] = (byte)constantTable[12];
      enc19[constantTable[36]] = (byte)constantTable[1];
      enc19[constantTable[37]] = (byte)constantTable[21];
      enc19[constantTable[39]] = (byte)constantTable[2];
      enc19[constantTable[40]] = (byte)constantTable[125];
      enc19[constantTable[2]] = (byte)constantTable[1];
      enc19[constantTable[52]] = (byte)constantTable[105];
      enc19[constantTable[12]] = (byte)constantTable[1];
      enc19[constantTable[53]] = (byte)constantTable[12];
      enc19[constantTable[54]] = (byte)constantTable[1];
      enc19[constantTable[55]] = (byte)constantTable[126];
      enc19[constantTable[57]] = (byte)constantTable[1];
      enc19[constantTable[58]] = (byte)constantTable[111];
      enc19[constantTable[60]] = (byte)constantTable[1];
      enc19[constantTable[61]] = (byte)constantTable[12];
      enc19[constantTable[63]] = (byte)constantTable[1];
      enc19[constantTable[64]] = (byte)constantTable[63];
      enc19[constantTable[65]] = (byte)constantTable[1];
      enc19[constantTable[66]] = (byte)constantTable[41];
      enc19[constantTable[67]] = (byte)constantTable[1];
      enc19[constantTable[68]] = (byte)constantTable[47];
      enc19[constantTable[69]] = (byte)constantTable[1];
      enc19[constantTable[70]] = (byte)constantTable[9];
      enc19[constantTable[71]] = (byte)constantTable[1];
      enc19[constantTable[72]] = (byte)constantTable[12];
      enc19[constantTable[73]] = (byte)constantTable[1];
      enc19[constantTable[74]] = (byte)constantTable[48];
      enc19[constantTable[75]] = (byte)constantTable[1];
      enc19[constantTable[76]] = (byte)constantTable[127];
      enc19[constantTable[77]] = (byte)constantTable[1];
      enc19[constantTable[78]] = (byte)constantTable[12];
      enc19[constantTable[80]] = (byte)constantTable[1];
      enc19[constantTable[81]] = (byte)constantTable[21];
      enc19[constantTable[82]] = (byte)constantTable[1];
      enc19[constantTable[83]] = (byte)constantTable[47];
      enc19[constantTable[84]] = (byte)constantTable[1];
      enc19[constantTable[85]] = (byte)constantTable[103];
      enc19[constantTable[86]] = (byte)constantTable[1];
      enc19[constantTable[87]] = (byte)constantTable[43];
      enc19[constantTable[88]] = (byte)constantTable[1];
      enc19[constantTable[89]] = (byte)constantTable[56];
      enc19[constantTable[90]] = (byte)constantTable[1];
      enc19[constantTable[4]] = (byte)constantTable[12];
      enc19[constantTable[91]] = (byte)constantTable[1];
      enc19[constantTable[92]] = (byte)constantTable[99];
      enc19[constantTable[93]] = (byte)constantTable[1];
      enc19[constantTable[94]] = (byte)constantTable[45];
      enc19[constantTable[46]] = (byte)constantTable[1];
      enc19[constantTable[101]] = (byte)constantTable[33];
      enc19[constantTable[98]] = (byte)constantTable[1];
      enc19[constantTable[117]] = (byte)constantTable[12];
      enc19[constantTable[115]] = (byte)constantTable[1];
      enc19[constantTable[128]] = (byte)constantTable[47];
      enc19[constantTable[129]] = (byte)constantTable[1];
      enc19[constantTable[130]] = (byte)constantTable[48];
      enc19[constantTable[116]] = (byte)constantTable[1];
      enc19[constantTable[131]] = (byte)constantTable[12];
      enc19[constantTable[132]] = (byte)constantTable[1];
      enc19[constantTable[112]] = (byte)constantTable[50];
      enc19[constantTable[42]] = (byte)constantTable[1];
      enc19[constantTable[133]] = (byte)constantTable[28];
      enc19[constantTable[134]] = (byte)constantTable[1];
      enc19[constantTable[135]] = (byte)constantTable[45];
      enc19[constantTable[136]] = (byte)constantTable[1];
      enc19[constantTable[137]] = (byte)constantTable[12];
      enc19[constantTable[138]] = (byte)constantTable[1];
      enc19[constantTable[139]] = (byte)constantTable[48];
      enc19[constantTable[140]] = (byte)constantTable[1];
      enc19[constantTable[141]] = (byte)constantTable[25];
      enc19[constantTable[142]] = (byte)constantTable[1];
      enc19[constantTable[143]] = (byte)constantTable[33];
      enc19[constantTable[144]] = (byte)constantTable[1];
      enc19[constantTable[25]] = (byte)constantTable[12];
      enc19[constantTable[99]] = (byte)constantTable[1];
      enc19[constantTable[48]] = (byte)constantTable[51];
      enc19[constantTable[122]] = (byte)constantTable[1];
      enc19[constantTable[107]] = (byte)constantTable[7];
      enc19[constantTable[145]] = (byte)constantTable[1];
      enc19[constantTable[56]] = (byte)constantTable[12];
      enc19[constantTable[47]] = (byte)constantTable[1];
      enc19[constantTable[9]] = (byte)constantTable[107];
      enc19[constantTable[146]] = (byte)constantTable[1];
      enc19[constantTable[41]] = (byte)constantTable[147];
      enc19[constantTable[102]] = (byte)constantTable[1];
      enc19[constantTable[111]] = (byte)constantTable[38];
      enc19[constantTable[43]] = (byte)constantTable[1];
      enc19[constantTable[33]] = (byte)constantTable[12];
      enc19[constantTable[38]] = (byte)constantTable[1];
      enc19[constantTable[50]] = (byte)constantTable[126];
      enc19[constantTable[109]] = (byte)constantTable[1];
      enc19[constantTable[44]] = (byte)constantTable[111];
      enc19[constantTable[21]] = (byte)constantTable[1];
      enc19[constantTable[28]] = (byte)constantTable[12];
      enc19[constantTable[51]] = (byte)constantTable[1];
      enc19[constantTable[148]] = (byte)constantTable[50];
      enc19[constantTable[147]] = (byte)constantTable[1];
      enc19[constantTable[105]] = (byte)constantTable[28];
      enc19[constantTable[149]] = (byte)constantTable[1];
      enc19[constantTable[150]] = (byte)constantTable[45];
      enc19[constantTable[151]] = (byte)constantTable[1];
      enc19[constantTable[152]] = (byte)constantTable[12];
      enc19[constantTable[153]] = (byte)constantTable[1];
      enc19[constantTable[154]] = (byte)constantTable[48];
      enc19[constantTable[155]] = (byte)constantTable[1];
      enc19[constantTable[156]] = (byte)constantTable[25];
      enc19[constantTable[157]] = (byte)constantTable[1];
      enc19[constantTable[158]] = (byte)constantTable[33];
      enc19[constantTable[159]] = (byte)constantTable[1];
      enc19[constantTable[160]] = (byte)constantTable[64];
      String label5 = StringCipher.packChars(enc19);

      // Vibrate uses the same type as sound, so its two entries are independent flags as well.
      int selected5 = constantTable[5];

      String[] options5 = new String[constantTable[5]];
      int slot12 = constantTable[1];

      byte[] enc20 = new byte[constantTable[26]];
      enc20[constantTable[1]] = (byte)constantTable[1];
      enc20[constantTable[3]] = (byte)constantTable[91];
      enc20[constantTable[5]] = (byte)constantTable[1];
      enc20[constantTable[6]] = (byte)constantTable[123];
      enc20[constantTable[8]] = (byte)constantTable[1];
      enc20[constantTable[0]] = (byte)constantTable[43];
      enc20[constantTable[10]] = (byte)constantTable[1];
      enc20[constantTable[11]] = (byte)constantTable[56];
      enc20[constantTable[13]] = (byte)constantTable[1];
      enc20[constantTable[14]] = (byte)constantTable[12];
      enc20[constantTable[16]] = (byte)constantTable[1];
      enc20[constantTable[17]] = (byte)constantTable[47];
      enc20[constantTable[19]] = (byte)constantTable[1];
      enc20[constantTable[20]] = (byte)constantTable[102];
      enc20[constantTable[22]] = (byte)constantTable[1];
      enc20[constantTable[23]] = (byte)constantTable[48];
      enc20[constantTable[24]] = (byte)constantTable[1];
      enc20[constantTable[15]] = (byte)constantTable[21];
      options5[slot12] = StringCipher.packChars(enc20);

      int slot13 = constantTable[3];

      byte[] enc21 = new byte[constantTable[2]];
      enc21[constantTable[1]] = (byte)constantTable[1];
      enc21[constantTable[3]] = (byte)constantTable[91];
      enc21[constantTable[5]] = (byte)constantTable[1];
      enc21[constantTable[6]] = (byte)constantTable[123];
      enc21[constantTable[8]] = (byte)constantTable[1];
      enc21[constantTable[0]] = (byte)constantTable[43];
      enc21[constantTable[10]] = (byte)constantTable[1];
      enc21[constantTable[11]] = (byte)constantTable[56];
      enc21[constantTable[13]] = (byte)constantTable[1];
      enc21[constantTable[14]] = (byte)constantTable[12];
      enc21[constantTable[16]] = (byte)constantTable[1];
      enc21[constantTable[17]] = (byte)constantTable[21];
      enc21[constantTable[19]] = (byte)constantTable[2];
      enc21[constantTable[20]] = (byte)constantTable[125];
      enc21[constantTable[22]] = (byte)constantTable[1];
      enc21[constantTable[23]] = (byte)constantTable[105];
      enc21[constantTable[24]] = (byte)constantTable[1];
      enc21[constantTable[15]] = (byte)constantTable[12];
      enc21[constantTable[26]] = (byte)constantTable[1];
      enc21[constantTable[27]] = (byte)constantTable[126];
      enc21[constantTable[29]] = (byte)constantTable[1];
      enc21[constantTable[30]] = (byte)constantTable[111];
      enc21[constantTable[31]] = (byte)constantTable[1];
      enc21[constantTable[32]] = (byte)constantTable[12];
      enc21[constantTable[34]] = (byte)constantTable[1];
      enc21[constantTable[35]] = (byte)constantTable[48];
      enc21[constantTable[36]] = (byte)constantTable[1];
      enc21[constantTable[37]] = (byte)constantTable[25];
      enc21[constantTable[39]] = (byte)constantTable[1];
      enc21[constantTable[40]] = (byte)constantTable[33];
      options5[slot13] = StringCipher.packChars(enc21);
      vibrateChoice = new ChoiceGroup(label5, selected5, options5, null);
      this.append(vibrateChoice);

      // save command
      byte[] enc22 = new byte[constantTable[10]];
      enc22[constantTable[1]] = (byte)constantTable[1];
      enc22[constantTable[3]] = (byte)constantTable[115];
      enc22[constantTable[5]] = (byte)constantTable[3];
      enc22[constantTable[6]] = (byte)constantTable[59];
      enc22[constantTable[8]] = (byte)constantTable[1];
      enc22[constantTable[0]] = (byte)constantTable[28];
      // The save command is kept in a field because commandAction matches it by reference. Its
      // type and priority come from constantTable[8] and constantTable[1].
      saveCommand = new Command(StringCipher.packChars(enc22), constantTable[8], constantTable[1]);
      this.addCommand(saveCommand);

      // exit command
      byte[] enc23 = new byte[constantTable[16]];
      enc23[constantTable[1]] = (byte)constantTable[1];
      enc23[constantTable[3]] = (byte)constantTable[42];
      enc23[constantTable[5]] = (byte)constantTable[1];
      enc23[constantTable[6]] = (byte)constantTable[47];
      enc23[constantTable[8]] = (byte)constantTable[1];
      enc23[constantTable[0]] = (byte)constantTable[33];
      enc23[constantTable[10]] = (byte)constantTable[1];
      enc23[constantTable[11]] = (byte)constantTable[45];
      enc23[constantTable[13]] = (byte)constantTable[1];
      enc23[constantTable[14]] = (byte)constantTable[21];
      // The exit command is not kept. commandAction treats every command other than saveCommand as
      // leaving the form.
      this.addCommand(new Command(StringCipher.packChars(enc23), constantTable[11], constantTable[1]));

      // action listener
      this.setCommandListener(this);

      // restore the current selections
      sizeChoice.setSelectedIndex(sizeIndex, constantTable[3] != 0);
      // The single-choice groups are restored by index with a true flag. An index outside a
      // group's option range, such as one read from a record saved with different options, makes
      // MIDP's setSelectedIndex throw IndexOutOfBoundsException, and the constructor fails.
      colorChoice.setSelectedIndex(colorIndex, constantTable[3] != 0);
      fontChoice.setSelectedIndex(fontIndex, constantTable[3] != 0);
      // Sound and vibrate get each entry's flag separately. Entry constantTable[1] takes the
      // ...Enabled field and entry constantTable[3] the ...Alerts field, the same slots
      // commandAction reads back.
      soundChoice.setSelectedIndex(constantTable[1], soundEnabled);
      soundChoice.setSelectedIndex(constantTable[3], soundAlerts);
      layoutChoice.setSelectedIndex(layoutIndex, constantTable[3] != 0);
      vibrateChoice.setSelectedIndex(constantTable[1], vibrateEnabled);
      vibrateChoice.setSelectedIndex(constantTable[3], vibrateAlerts);
   }

   // encoded form title
   private static byte[] titleBytes() {
      // Static so the constructor can call it inside super(...), before any instance field exists.
      // constantTable must already be built, which the static initializer guarantees.
      byte[] bytes = new byte[constantTable[2]];
      bytes[constantTable[1]] = (byte)constantTable[1];
      bytes[constantTable[3]] = (byte)constantTable[4];
      bytes[constantTable[5]] = (byte)constantTable[1];
      bytes[constantTable[6]] = (byte)constantTable[7];
      bytes[constantTable[8]] = (byte)constantTable[1];
      bytes[constantTable[0]] = (byte)constantTable[9];
      bytes[constantTable[10]] = (byte)constantTable[1];
      bytes[constantTable[11]] = (byte)constantTable[12];
      bytes[constantTable[13]] = (byte)constantTable[3];
      bytes[constantTable[14]] = (byte)constantTable[15];
      bytes[constantTable[16]] = (byte)constantTable[2];
      bytes[constantTable[17]] = (byte)constantTable[18];
      bytes[constantTable[19]] = (byte)constantTable[1];
      bytes[constantTable[20]] = (byte)constantTable[21];
      bytes[constantTable[22]] = (byte)constantTable[1];
      bytes[constantTable[23]] = (byte)constantTable[12];
      bytes[constantTable[24]] = (byte)constantTable[1];
      bytes[constantTable[15]] = (byte)constantTable[25];
      bytes[constantTable[26]] = (byte)constantTable[1];
      bytes[constantTable[27]] = (byte)constantTable[28];
      bytes[constantTable[29]] = (byte)constantTable[1];
      bytes[constantTable[30]] = (byte)constantTable[21];
      bytes[constantTable[31]] = (byte)constantTable[1];
      bytes[constantTable[32]] = (byte)constantTable[33];
      bytes[constantTable[34]] = (byte)constantTable[1];
      bytes[constantTable[35]] = (byte)constantTable[12];
      bytes[constantTable[36]] = (byte)constantTable[1];
      bytes[constantTable[37]] = (byte)constantTable[38];
      bytes[constantTable[39]] = (byte)constantTable[1];
      bytes[constantTable[40]] = (byte)constantTable[41];
      return bytes;
   }

   /**
    * Reads the record named by the same byte sequence commandAction writes to; the two sequences
    * must stay identical or saved settings are never found. A missing record, a null result,
    * leaves every field unchanged.
    */
   static void loadSettings() {
      byte[] bytes = new byte[constantTable[26]];
      bytes[constantTable[1]] = (byte)constantTable[1];
      bytes[constantTable[3]] = (byte)constantTable[112];
      bytes[constantTable[5]] = (byte)constantTable[1];
      bytes[constantTable[6]] = (byte)constantTable[107];
      bytes[constantTable[8]] = (byte)constantTable[1];
      bytes[constantTable[0]] = (byte)constantTable[21];
      bytes[constantTable[10]] = (byte)constantTable[1];
      bytes[constantTable[11]] = (byte)constantTable[21];
      bytes[constantTable[13]] = (byte)constantTable[1];
      bytes[constantTable[14]] = (byte)constantTable[9];
      bytes[constantTable[16]] = (byte)constantTable[1];
      bytes[constantTable[17]] = (byte)constantTable[43];
      bytes[constantTable[19]] = (byte)constantTable[1];
      bytes[constantTable[20]] = (byte)constantTable[56];
      bytes[constantTable[22]] = (byte)constantTable[1];
      bytes[constantTable[23]] = (byte)constantTable[116];
      bytes[constantTable[24]] = (byte)constantTable[1];
      bytes[constantTable[15]] = (byte)constantTable[117];
      byte[] d;
      if (isNotNull(d = RecordStoreSync.loadRecord(StringCipher.packChars(bytes)))) {
         ByteArrayInputStream byteIn = new ByteArrayInputStream(d);
         DataInputStream in = new DataInputStream(byteIn);

         try {
            // Field order and types must match the writes in commandAction exactly: four ints, two
            // booleans, one int, two booleans. Reading past the end throws EOFException, and the
            // catch returns. Fields read before that failure keep their loaded values, and the
            // rest keep their previous ones.
            sizeIndex = in.readInt();
            colorIndex = in.readInt();
            fontIndex = in.readInt();
            timeoutValue = in.readInt();
            soundEnabled = in.readBoolean();
            soundAlerts = in.readBoolean();
            layoutIndex = in.readInt();
            vibrateEnabled = in.readBoolean();
            vibrateAlerts = in.readBoolean();
            // ByteArrayInputStream.close has no effect, so skipping these lines when a read fails
            // holds no resource.
            in.close();
            byteIn.close();
         } catch (Exception e) {
            return;
         }

         " ".length();
      }
   }

   @Override
   public void commandAction(Command c, Displayable d) {
      // Commands are matched by reference, so only the saveCommand instance built in the
      // constructor saves. Every other command falls through to the display switch at the end.
      if (isSame(c, saveCommand)) {
         ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(byteOut);

         try {
            // Values are copied into the static fields before anything is written. If parseInt
            // below throws, size, color and font are already updated in memory, while timeout and
            // the rest keep their old values. Nothing is stored, and the catch returns to the game
            // screen.
            sizeIndex = sizeChoice.getSelectedIndex();
            colorIndex = colorChoice.getSelectedIndex();
            fontIndex = fontChoice.getSelectedIndex();
            timeoutValue = Integer.parseInt(timeoutField.getString());
            // Sound and vibrate are read per entry with isSelected because their groups hold
            // independent flags. For such a group MIDP's getSelectedIndex returns -1 instead of
            // either flag.
            soundEnabled = soundChoice.isSelected(constantTable[1]);
            soundAlerts = soundChoice.isSelected(constantTable[3]);
            layoutIndex = layoutChoice.getSelectedIndex();
            vibrateEnabled = vibrateChoice.isSelected(constantTable[1]);
            vibrateAlerts = vibrateChoice.isSelected(constantTable[3]);
            // This write order is the stored format that loadSettings reads. Change both together;
            // records saved in the old layout will then no longer load into the right fields.
            out.writeInt(sizeIndex);
            out.writeInt(colorIndex);
            out.writeInt(fontIndex);
            out.writeInt(timeoutValue);
            out.writeBoolean(soundEnabled);
            out.writeBoolean(soundAlerts);
            out.writeInt(layoutIndex);
            out.writeBoolean(vibrateEnabled);
            out.writeBoolean(vibrateAlerts);
            byte[] bytes = new byte[constantTable[26]];
            bytes[constantTable[1]] = (byte)constantTable[1];
            bytes[constantTable[3]] = (byte)constantTable[112];
            bytes[constantTable[5]] = (byte)constantTable[1];
            bytes[constantTable[6]] = (byte)constantTable[107];
            bytes[constantTable[8]] = (byte)constantTable[1];
            bytes[constantTable[0]] = (byte)constantTable[21];
            bytes[constantTable[10]] = (byte)constantTable[1];
            bytes[constantTable[11]] = (byte)constantTable[21];
            bytes[constantTable[13]] = (byte)constantTable[1];
            bytes[constantTable[14]] = (byte)constantTable[9];
            bytes[constantTable[16]] = (byte)constantTable[1];
            bytes[constantTable[17]] = (byte)constantTable[43];
            bytes[constantTable[19]] = (byte)constantTable[1];
            bytes[constantTable[20]] = (byte)constantTable[56];
            bytes[constantTable[22]] = (byte)constantTable[1];
            bytes[constantTable[23]] = (byte)constantTable[116];
            bytes[constantTable[24]] = (byte)constantTable[1];
            bytes[constantTable[15]] = (byte)constantTable[117];
            // The bytes are taken before out.flush(). That is enough because DataOutputStream
            // writes straight through to the ByteArrayOutputStream, so the array is already
            // complete here.
            RecordStoreSync.saveRecord(StringCipher.packChars(bytes), byteOut.toByteArray());
            out.flush();
            byteOut.flush();
            byte[] messageBytes = new byte[constantTable[67]];
            messageBytes[constantTable[1]] = (byte)constantTable[1];
            messageBytes[constantTable[3]] = (byte)constantTable[115];
            messageBytes[constantTable[5]] = (byte)constantTable[3];
            messageBytes[constantTable[6]] = (byte)constantTable[59];
            messageBytes[constantTable[8]] = (byte)constantTable[1];
            messageBytes[constantTable[0]] = (byte)constantTable[28];
            messageBytes[constantTable[10]] = (byte)constantTable[1];
            messageBytes[constantTable[11]] = (byte)constantTable[12];
            messageBytes[constantTable[13]] = (byte)constantTable[1];
            messageBytes[constantTable[14]] = (byte)constantTable[48];
            messageBytes[constantTable[16]] = (byte)constantTable[1];
            messageBytes[constantTable[17]] = (byte)constantTable[7];
            messageBytes[constantTable[19]] = (byte)constantTable[1];
            messageBytes[constantTable[20]] = (byte)constantTable[9];
            messageBytes[constantTable[22]] = (byte)constantTable[1];
            messageBytes[constantTable[23]] = (byte)constantTable[12];
            messageBytes[constantTable[24]] = (byte)constantTable[3];
            messageBytes[constantTable[15]] = (byte)constantTable[15];
            messageBytes[constantTable[26]] = (byte)constantTable[2];
            messageBytes[constantTable[27]] = (byte)constantTable[18];
            messageBytes[constantTable[29]] = (byte)constantTable[1];
            messageBytes[constantTable[30]] = (byte)constantTable[21];
            messageBytes[constantTable[31]] = (byte)constantTable[1];
            messageBytes[constantTable[32]] = (byte)constantTable[12];
            messageBytes[constantTable[34]] = (byte)constantTable[1];
            messageBytes[constantTable[35]] = (byte)constantTable[21];
            messageBytes[constantTable[36]] = (byte)constantTable[1];
            messageBytes[constantTable[37]] = (byte)constantTable[47];
            messageBytes[constantTable[39]] = (byte)constantTable[1];
            messageBytes[constantTable[40]] = (byte)constantTable[7];
            messageBytes[constantTable[2]] = (byte)constantTable[1];
            messageBytes[constantTable[52]] = (byte)constantTable[43];
            messageBytes[constantTable[12]] = (byte)constantTable[1];
            messageBytes[constantTable[53]] = (byte)constantTable[47];
            messageBytes[constantTable[54]] = (byte)constantTable[1];
            messageBytes[constantTable[55]] = (byte)constantTable[12];
            messageBytes[constantTable[57]] = (byte)constantTable[1];
            messageBytes[constantTable[58]] = (byte)constantTable[48];
            messageBytes[constantTable[60]] = (byte)constantTable[1];
            messageBytes[constantTable[61]] = (byte)constantTable[103];
            messageBytes[constantTable[63]] = (byte)constantTable[1];
            messageBytes[constantTable[64]] = (byte)constantTable[43];
            messageBytes[constantTable[65]] = (byte)constantTable[1];
            messageBytes[constantTable[66]] = (byte)constantTable[56];
            // Reached only after writeRecord returns. A failure there skips the log line, and the
            // catch returns to the game screen.
            CommandDispatcher.logMessage(StringCipher.packChars(messageBytes));
         } catch (Exception e) {
            // Any failure while saving still leaves the form for the same game screen the success
            // path ends on.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
            return;
         }

         " ".length();
      }

      // Reached after a successful save and for every other command, including exit.
      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
   }

   /**
    * Blocks the calling thread. Each pass sleeps, opens a fresh socket, sends the client token if
    * no handshake has succeeded yet, and reads one reply. It loops only while finished is true, so
    * it returns at once if finished is false on entry.
    */
   public static void runConnectionLoop() {
      try {
         while (!isZero(finished ? 1 : 0)) {
            try {
               if (isZero(requestPending ? 1 : 0)) {
                  // Until the token has been sent once, each pass shows the exit prompt before
                  // waiting.
                  GameScreen3.showWaitTimed();
               }

               // Waits 3120 ms between attempts, including before the first one. An interrupt
               // throws InterruptedException, which the empty catch at the end of the pass
               // swallows before the loop tests finished again.
               Thread.sleep(3120L);
               byte[] bytes = new byte[constantTable[2]];
               bytes[constantTable[1]] = (byte)constantTable[1];
               bytes[constantTable[3]] = (byte)constantTable[72];
               bytes[constantTable[5]] = (byte)constantTable[1];
               bytes[constantTable[6]] = (byte)constantTable[73];
               bytes[constantTable[8]] = (byte)constantTable[1];
               bytes[constantTable[0]] = (byte)constantTable[74];
               bytes[constantTable[10]] = (byte)constantTable[1];
               bytes[constantTable[11]] = (byte)constantTable[69];
               bytes[constantTable[13]] = (byte)constantTable[1];
               bytes[constantTable[14]] = (byte)constantTable[76];
               bytes[constantTable[16]] = (byte)constantTable[1];
               bytes[constantTable[17]] = (byte)constantTable[77];
               bytes[constantTable[19]] = (byte)constantTable[1];
               bytes[constantTable[20]] = (byte)constantTable[78];
               bytes[constantTable[22]] = (byte)constantTable[1];
               bytes[constantTable[23]] = (byte)constantTable[69];
               bytes[constantTable[24]] = (byte)constantTable[1];
               bytes[constantTable[15]] = (byte)constantTable[78];
               bytes[constantTable[26]] = (byte)constantTable[1];
               bytes[constantTable[27]] = (byte)constantTable[80];
               bytes[constantTable[29]] = (byte)constantTable[1];
               bytes[constantTable[30]] = (byte)constantTable[81];
               bytes[constantTable[31]] = (byte)constantTable[1];
               bytes[constantTable[32]] = (byte)constantTable[69];
               bytes[constantTable[34]] = (byte)constantTable[1];
               bytes[constantTable[35]] = (byte)constantTable[73];
               bytes[constantTable[36]] = (byte)constantTable[1];
               bytes[constantTable[37]] = (byte)constantTable[74];
               bytes[constantTable[39]] = (byte)constantTable[1];
               bytes[constantTable[40]] = (byte)constantTable[72];
               // The host string and port are rebuilt from constantTable on every pass.
               String host = StringCipher.packChars(bytes);
               int port = constantTable[161];

               try {
                  Throwable primaryError = null;
                  Object unused = null;

                  try {
                     // If opening fails, the outer handler below receives the error with
                     // primaryError still null and rethrows it unchanged.
                     Socket socket = SocketFactory.open(host, port);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on, since constantTable[3] != 0 is true. println therefore
                        // pushes the token out before readLine blocks for the reply. Without
                        // autoflush the token could sit in the writer's buffer while both sides
                        // wait.
                        PrintWriter writer = new PrintWriter(
                           new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constantTable[3] != 0
                        );
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The token is sent only until a handshake succeeds. After that, each
                        // connection just reads whatever the server sends first.
                        if (isZero(handshakeDone ? 1 : 0)) {
                           writer.println(LoginScreen2.clientHello);
                           requestPending = constantTable[3] != 0;
                        }

                        // readLine returns null when the server closes without sending a line.
                        // trim then throws NullPointerException, which travels through the
                        // handlers below to the connection-failure notice.
                        String firstResp = reader.readLine().trim();
                        byte[] replyBytes = new byte[constantTable[5]];
                        replyBytes[constantTable[1]] = (byte)constantTable[1];
                        replyBytes[constantTable[3]] = (byte)constantTable[72];
                        // Reassigned from every first reply, so a later non-matching reply makes
                        // the next pass send the token again.
                        handshakeDone = firstResp.equals(StringCipher.packChars(replyBytes));
                        if (isNonZero(handshakeDone ? 1 : 0)) {
                           // After a match the reply is read in a fixed order: map metadata, a
                           // line count, that many map lines, player metadata, variation details,
                           // variation names. Each readLine consumes exactly one of these, so the
                           // reads must stay in this order.
                           String mapMetadata = reader.readLine();
                           // A count that is not a number throws NumberFormatException and takes
                           // the connection-failure path. Zero or a negative count reads no map
                           // lines and leaves the map text empty.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer mapBuilder = new StringBuffer();
                           " ".length();

                           for (int i = constantTable[1]; !isAtOrPast(i, lineCount); i++) {
                              // The separator is appended after every map line, the last one
                              // included. If the stream ends early, readLine returns null and
                              // StringBuffer.append adds the four characters "null".
                              mapBuilder.append(reader.readLine());
                              byte[] lineEndBytes = new byte[constantTable[5]];
                              lineEndBytes[constantTable[1]] = (byte)constantTable[1];
                              lineEndBytes[constantTable[3]] = (byte)constantTable[16];
                              mapBuilder.append(StringCipher.packChars(lineEndBytes));
                              " ".length();
                           }

                           String playerMetadata = reader.readLine();
                           // Appended to GameScreen4.messages in this fixed order: map metadata,
                           // map text, player metadata.
                           GameScreen4.messages3.addElement(mapMetadata);
                           GameScreen4.messages3.addElement(mapBuilder.toString());
                           GameScreen4.messages3.addElement(playerMetadata);
                           String variationsInfo = reader.readLine();
                           String variationNames = reader.readLine();
                           byte[] separatorBytes = new byte[constantTable[5]];
                           separatorBytes[constantTable[1]] = (byte)constantTable[1];
                           separatorBytes[constantTable[3]] = (byte)constantTable[67];
                           // Names are split on the same separator as the detail lines below, and
                           // each piece is trimmed before it joins resultList.
                           String[] variationArray = NetworkClient4.split(variationNames, StringCipher.packChars(separatorBytes));
                           " ".length();

                           for (int i = constantTable[1]; !isAtOrPast(i, variationArray.length); i++) {
                              // Appended, not replaced. If parsing the details fails and a later
                              // pass gets this far again, the same names are added a second time.
                              resultList.addElement(variationArray[i].trim());
                           }

                           // Cleared before the details are parsed, so the overlay stays cleared
                           // even when parsing fails.
                           GameScreen3.activeDialog = null;

                           try {
                              byte[] lineSeparatorBytes = new byte[constantTable[5]];
                              lineSeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                              lineSeparatorBytes[constantTable[3]] = (byte)constantTable[67];
                              String[] variationLines = NetworkClient4.split(variationsInfo, StringCipher.packChars(lineSeparatorBytes));
                              // All five arrays are replaced at the detail-line count before
                              // filling. If a line fails to parse, they keep this size, with the
                              // later entries null or zero.
                              GameMidlet.itemNames = new String[variationLines.length];
                              GameMidlet.itemValues = new String[variationLines.length];
                              GameMidlet.itemCodes = new short[variationLines.length];
                              GameMidlet.itemFlags = new byte[variationLines.length];
                              GameMidlet.itemIds = new int[variationLines.length];
                              " ".length();

                              for (int i = constantTable[1]; !isAtOrPast(i, variationLines.length); i++) {
                                 String variationDetails = variationLines[i].trim();
                                 byte[] fieldSeparatorBytes = new byte[constantTable[5]];
                                 fieldSeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                                 fieldSeparatorBytes[constantTable[3]] = (byte)constantTable[82];
                                 // Each detail line needs at least four fields, at positions
                                 // constantTable[1], [3], [5] and [6]; extra fields are ignored.
                                 // Fewer fields throw ArrayIndexOutOfBoundsException, which the
                                 // loadError handler catches.
                                 String[] detailParts = NetworkClient4.split(variationDetails, StringCipher.packChars(fieldSeparatorBytes));
                                 GameMidlet.itemNames[i] = detailParts[constantTable[1]];
                                 GameMidlet.itemValues[i] = detailParts[constantTable[3]];
                                 // Only the whole line was trimmed, not each field. A space around
                                 // the weight or type, a weight outside -32768 to 32767, or a type
                                 // outside -128 to 127 throws NumberFormatException into
                                 // loadError.
                                 GameMidlet.itemCodes[i] = Short.parseShort(detailParts[constantTable[5]]);
                                 GameMidlet.itemFlags[i] = Byte.parseByte(detailParts[constantTable[6]]);
                                 // ids holds the position within this reply, not a value sent by
                                 // the server.
                                 GameMidlet.itemIds[i] = i;
                              }

                              // These run only after every detail line has parsed. Any failure
                              // above skips all of them.
                              GameMidlet.saveItems();
                              RecordStoreSync.deleteAll();
                              GameScreen3.initObjects();
                              GameScreen3.mainMenu.enter();
                              // finished feeds the loop condition at the top; the loop runs again
                              // only if this leaves it true.
                              finished = constantTable[1] != 0;
                           } catch (Exception loadError) {
                              // A parse failure shows a notice but leaves finished and
                              // handshakeDone as they are, so the loop tries again after the next
                              // sleep.
                              byte[] noticeBytes = new byte[constantTable[73]];
                              noticeBytes[constantTable[1]] = (byte)constantTable[1];
                              noticeBytes[constantTable[3]] = (byte)constantTable[115];
                              noticeBytes[constantTable[5]] = (byte)constantTable[2];
                              noticeBytes[constantTable[6]] = (byte)constantTable[162];
                              noticeBytes[constantTable[8]] = (byte)constantTable[1];
                              noticeBytes[constantTable[0]] = (byte)constantTable[9];
                              noticeBytes[constantTable[10]] = (byte)constantTable[1];
                              noticeBytes[constantTable[11]] = (byte)constantTable[12];
                              noticeBytes[constantTable[13]] = (byte)constantTable[1];
                              noticeBytes[constantTable[14]] = (byte)constantTable[102];
                              noticeBytes[constantTable[16]] = (byte)constantTable[1];
                              noticeBytes[constantTable[17]] = (byte)constantTable[33];
                              noticeBytes[constantTable[19]] = (byte)constantTable[1];
                              noticeBytes[constantTable[20]] = (byte)constantTable[25];
                              noticeBytes[constantTable[22]] = (byte)constantTable[1];
                              noticeBytes[constantTable[23]] = (byte)constantTable[122];
                              noticeBytes[constantTable[24]] = (byte)constantTable[1];
                              noticeBytes[constantTable[15]] = (byte)constantTable[12];
                              noticeBytes[constantTable[26]] = (byte)constantTable[1];
                              noticeBytes[constantTable[27]] = (byte)constantTable[122];
                              noticeBytes[constantTable[29]] = (byte)constantTable[1];
                              noticeBytes[constantTable[30]] = (byte)constantTable[25];
                              noticeBytes[constantTable[31]] = (byte)constantTable[1];
                              noticeBytes[constantTable[32]] = (byte)constantTable[43];
                              noticeBytes[constantTable[34]] = (byte)constantTable[1];
                              noticeBytes[constantTable[35]] = (byte)constantTable[47];
                              noticeBytes[constantTable[36]] = (byte)constantTable[1];
                              noticeBytes[constantTable[37]] = (byte)constantTable[12];
                              noticeBytes[constantTable[39]] = (byte)constantTable[1];
                              noticeBytes[constantTable[40]] = (byte)constantTable[44];
                              noticeBytes[constantTable[2]] = (byte)constantTable[1];
                              noticeBytes[constantTable[52]] = (byte)constantTable[45];
                              noticeBytes[constantTable[12]] = (byte)constantTable[1];
                              noticeBytes[constantTable[53]] = (byte)constantTable[48];
                              noticeBytes[constantTable[54]] = (byte)constantTable[1];
                              noticeBytes[constantTable[55]] = (byte)constantTable[47];
                              noticeBytes[constantTable[57]] = (byte)constantTable[1];
                              noticeBytes[constantTable[58]] = (byte)constantTable[12];
                              noticeBytes[constantTable[60]] = (byte)constantTable[1];
                              noticeBytes[constantTable[61]] = (byte)constantTable[44];
                              noticeBytes[constantTable[63]] = (byte)constantTable[1];
                              noticeBytes[constantTable[64]] = (byte)constantTable[107];
                              noticeBytes[constantTable[65]] = (byte)constantTable[1];
                              noticeBytes[constantTable[66]] = (byte)constantTable[109];
                              noticeBytes[constantTable[67]] = (byte)constantTable[1];
                              noticeBytes[constantTable[68]] = (byte)constantTable[51];
                              noticeBytes[constantTable[69]] = (byte)constantTable[1];
                              noticeBytes[constantTable[70]] = (byte)constantTable[107];
                              noticeBytes[constantTable[71]] = (byte)constantTable[1];
                              noticeBytes[constantTable[72]] = (byte)constantTable[109];
                              GameScreen3.showTimedNotice(StringCipher.packChars(noticeBytes));
                           }

                           " ".length();
                        } else {
                           // A non-matching first reply is followed by one more line, which is
                           // shown as the notice. handshakeDone is now false, so the token goes
                           // out again on the next pass.
                           GameScreen3.showTimedNotice(reader.readLine());
                        }
                     } catch (Throwable error) {
                        // Recorded so the handler below can attach a close failure to it instead
                        // of losing it.
                        primaryError = error;
                        throw error;
                     } finally {
                        // The socket is closed on every exit from the block above, normal or
                        // exceptional.
                        if (isNotNull(socket)) {
                           socket.close();
                        }
                     }
                  } catch (Throwable closeError) {
                     // This handler also receives the body's own rethrown error, in which case
                     // primaryError is the same object. The identity check stops it being added as
                     // suppressed to itself, which Throwable.addSuppressed rejects with
                     // IllegalArgumentException.
                     if (isNull(primaryError)) {
                        // No earlier error, so the failure came from opening or closing the socket
                        // and becomes the one rethrown.
                        primaryError = closeError;
                        " ".length();
                     } else if (isNotSame(primaryError, closeError)) {
                        primaryError.addSuppressed(closeError);
                     }

                     // Throwables that are not Exceptions pass the catch below and end the loop
                     // through the outermost handler.
                     throw primaryError;
                  }
               } catch (Exception connectError) {
                  // Any Exception from connecting or reading ends up here. The stack trace is
                  // printed and a notice shown, and the loop continues after the next sleep.
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constantTable[80]];
                  failureBytes[constantTable[1]] = (byte)constantTable[1];
                  failureBytes[constantTable[3]] = (byte)constantTable[117];
                  failureBytes[constantTable[5]] = (byte)constantTable[1];
                  failureBytes[constantTable[6]] = (byte)constantTable[47];
                  failureBytes[constantTable[8]] = (byte)constantTable[1];
                  failureBytes[constantTable[0]] = (byte)constantTable[103];
                  failureBytes[constantTable[10]] = (byte)constantTable[1];
                  failureBytes[constantTable[11]] = (byte)constantTable[43];
                  failureBytes[constantTable[13]] = (byte)constantTable[1];
                  failureBytes[constantTable[14]] = (byte)constantTable[56];
                  failureBytes[constantTable[16]] = (byte)constantTable[1];
                  failureBytes[constantTable[17]] = (byte)constantTable[12];
                  failureBytes[constantTable[19]] = (byte)constantTable[1];
                  failureBytes[constantTable[20]] = (byte)constantTable[21];
                  failureBytes[constantTable[22]] = (byte)constantTable[1];
                  failureBytes[constantTable[23]] = (byte)constantTable[47];
                  failureBytes[constantTable[24]] = (byte)constantTable[2];
                  failureBytes[constantTable[15]] = (byte)constantTable[106];
                  failureBytes[constantTable[26]] = (byte)constantTable[1];
                  failureBytes[constantTable[27]] = (byte)constantTable[12];
                  failureBytes[constantTable[29]] = (byte)constantTable[1];
                  failureBytes[constantTable[30]] = (byte)constantTable[41];
                  failureBytes[constantTable[31]] = (byte)constantTable[2];
                  failureBytes[constantTable[32]] = (byte)constantTable[120];
                  failureBytes[constantTable[34]] = (byte)constantTable[1];
                  failureBytes[constantTable[35]] = (byte)constantTable[21];
                  failureBytes[constantTable[36]] = (byte)constantTable[1];
                  failureBytes[constantTable[37]] = (byte)constantTable[12];
                  failureBytes[constantTable[39]] = (byte)constantTable[1];
                  failureBytes[constantTable[40]] = (byte)constantTable[43];
                  failureBytes[constantTable[2]] = (byte)constantTable[2];
                  failureBytes[constantTable[52]] = (byte)constantTable[163];
                  failureBytes[constantTable[12]] = (byte)constantTable[1];
                  failureBytes[constantTable[53]] = (byte)constantTable[9];
                  failureBytes[constantTable[54]] = (byte)constantTable[1];
                  failureBytes[constantTable[55]] = (byte)constantTable[12];
                  failureBytes[constantTable[57]] = (byte)constantTable[1];
                  failureBytes[constantTable[58]] = (byte)constantTable[21];
                  failureBytes[constantTable[60]] = (byte)constantTable[2];
                  failureBytes[constantTable[61]] = (byte)constantTable[164];
                  failureBytes[constantTable[63]] = (byte)constantTable[1];
                  failureBytes[constantTable[64]] = (byte)constantTable[9];
                  failureBytes[constantTable[65]] = (byte)constantTable[1];
                  failureBytes[constantTable[66]] = (byte)constantTable[12];
                  failureBytes[constantTable[67]] = (byte)constantTable[1];
                  failureBytes[constantTable[68]] = (byte)constantTable[44];
                  failureBytes[constantTable[69]] = (byte)constantTable[1];
                  failureBytes[constantTable[70]] = (byte)constantTable[107];
                  failureBytes[constantTable[71]] = (byte)constantTable[1];
                  failureBytes[constantTable[72]] = (byte)constantTable[109];
                  failureBytes[constantTable[73]] = (byte)constantTable[1];
                  failureBytes[constantTable[74]] = (byte)constantTable[51];
                  failureBytes[constantTable[75]] = (byte)constantTable[1];
                  failureBytes[constantTable[76]] = (byte)constantTable[107];
                  failureBytes[constantTable[77]] = (byte)constantTable[1];
                  failureBytes[constantTable[78]] = (byte)constantTable[109];
                  GameScreen3.showTimedNotice(StringCipher.packChars(failureBytes));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable undeclared$) {
         // Only Errors and other non-Exception throwables reach this point. rethrow$ throws them
         // unchanged without a throws clause on this method.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Fills all 165 entries. The highest index read anywhere in this class is 164, so a shorter
    * array fails on first use. Every entry is computed at run time from literals, for example
    * constantTable[13] is 1 << "   ".length() = 1 << 3 = 8.
    */
   private static void initConstants() {
      constantTable = new int[165];
      constantTable[0] = 0x47 ^ 0x42;
      constantTable[1] = (7 + 134 - 4 + 8 ^ (0xe1 ^ 0x82) << " ".length())
         & ((0x4c ^ 0x2d) << " ".length() ^ 97 + 139 - 232 + 145 ^ -" ".length());
      constantTable[2] = (0x32 ^ 0x3d) << " ".length();
      constantTable[3] = " ".length();
      constantTable[4] = (0xb5 ^ 0x8c) << " ".length() ^ (0x88 ^ 0xb9);
      constantTable[5] = " ".length() << " ".length();
      constantTable[6] = "   ".length();
      constantTable[7] = -(0x98 ^ 0xb8);
      constantTable[8] = " ".length() << (" ".length() << " ".length());
      constantTable[9] = 0x17 ^ 0 ^ (0x31 ^ 0xe) << " ".length();
      constantTable[10] = "   ".length() << " ".length();
      constantTable[11] = 0 ^ 7;
      constantTable[12] = " ".length() << (0x27 ^ 0x22);
      constantTable[13] = " ".length() << "   ".length();
      // Java's << binds tighter than ^ and & but looser than + and -. So this is 0x99 ^ 0x94 ^ (1
      // << 2) = 13 ^ 4 = 9.
      constantTable[14] = 0x99 ^ 0x94 ^ " ".length() << (" ".length() << " ".length());
      constantTable[15] = 0xae ^ 0xbf;
      constantTable[16] = ((1 ^ 0x44) << " ".length() ^ 127 + 66 - 176 + 126) << " ".length();
      constantTable[17] = 4 ^ 0xf;
      constantTable[18] = -((0x56 ^ 0x6b) << " ".length() ^ (0x3b ^ 8));
      constantTable[19] = "   ".length() << (" ".length() << " ".length());
      constantTable[20] = 0xba ^ 0xb7;
      constantTable[21] = (6 ^ 0x23 ^ (0x30 ^ 0x37) << "   ".length()) << (" ".length() << " ".length());
      constantTable[22] = (0x6e ^ 0x69) << " ".length();
      constantTable[23] = 0x1f ^ 0x10;
      constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[25] = 0x6d ^ 0xc;
      constantTable[26] = (0x90 ^ 0x99) << " ".length();
      constantTable[27] = 0x7b ^ 0x68;
      constantTable[28] = 0xb6 ^ 0x85 ^ (0x88 ^ 0xab) << " ".length();
      constantTable[29] = ((0x1e ^ 0x7d) << " ".length() ^ 114 + 9 - 58 + 130) << (" ".length() << " ".length());
      constantTable[30] = 0xc2 ^ 0xad ^ (0x59 ^ 0x64) << " ".length();
      constantTable[31] = (0x4f ^ 0x44) << " ".length();
      constantTable[32] = (1 ^ 0xe) << "   ".length() ^ (0xf1 ^ 0x9e);
      constantTable[33] = 0x44 ^ 0x2b;
      constantTable[34] = "   ".length() << "   ".length();
      constantTable[35] = 0x9e ^ 0x87;
      constantTable[36] = (63 + 122 - 86 + 48 ^ (4 ^ 0x4b) << " ".length()) << " ".length();
      constantTable[37] = 0xf ^ 0x40 ^ (0x23 ^ 0x36) << (" ".length() << " ".length());
      constantTable[38] = (149 + 26 - 107 + 85 ^ (8 ^ 0x47) << " ".length())
         << (" ".length() << (" ".length() << " ".length()));
      constantTable[39] = ((0xc5 ^ 0x9c) << " ".length() ^ 98 + 135 - 202 + 150) << (" ".length() << " ".length());
      constantTable[40] = 0x33 ^ 0x2e;
      constantTable[41] = 0xf8 ^ 0x93;
      constantTable[42] = (0x63 ^ 0x76) << (" ".length() << " ".length());
      constantTable[43] = ((0x4a ^ 0x51) << " ".length() ^ " ".length()) << " ".length();
      constantTable[44] = 0x4b ^ 0x6e ^ (0x58 ^ 0x73) << " ".length();
      constantTable[45] = -(0x89 ^ 0x96);
      constantTable[46] = (0x3c ^ 0x5d ^ (0xcc ^ 0xc1) << "   ".length()) << "   ".length();
      constantTable[47] = (0xca ^ 0xc7) << "   ".length();
      constantTable[48] = 0x14 ^ 0x77;
      constantTable[49] = -((0x30 ^ 0x59) << " ".length() ^ 25 + 116 - 48 + 50);
      constantTable[50] = 0x3f ^ 0x4e;
      constantTable[51] = (" ".length() << " ".length() ^ (0xfe ^ 0xc7)) << " ".length();
      constantTable[52] = 0x5d ^ 0x26 ^ (0xdd ^ 0xc4) << (" ".length() << " ".length());
      constantTable[53] = 0x9f ^ 0xbe;
      constantTable[54] = (0x5f ^ 0x18 ^ (0xab ^ 0x80) << " ".length()) << " ".length();
      constantTable[55] = 0x72 ^ 0x6f ^ (0x52 ^ 0x4d) << " ".length();
      constantTable[56] = (0x8e ^ 0x81) << "   ".length() ^ (0xa ^ 0x15);
      constantTable[57] = ((0xad ^ 0xa4) << " ".length() ^ (0x25 ^ 0x3e)) << (" ".length() << " ".length());
      constantTable[58] = 0xd ^ 0x28;
      constantTable[59] = -(0xea ^ 0xba);
      constantTable[60] = (100 + 64 - 92 + 97 ^ (0x5d ^ 0) << " ".length()) << " ".length();
      constantTable[61] = 0xbf ^ 0x98;
      constantTable[62] = -("   ".length() << (" ".length() << " ".length()) ^ (0x5d ^ 0x72));
      constantTable[63] = ((0xa2 ^ 0xaf) << " ".length() ^ (0x38 ^ 0x27)) << "   ".length();
      constantTable[64] = 0xef ^ 0xc6;
      constantTable[65] = (0x26 ^ 0x7d ^ (0xe2 ^ 0xc5) << " ".length()) << " ".length();
      constantTable[66] = 0x49 ^ 0x62;
      constantTable[67] = (0x33 ^ 0x38) << (" ".length() << " ".length());
      constantTable[68] = 0x18 ^ 0x7d ^ (0x5a ^ 0x53) << "   ".length();
      constantTable[69] = (0x35 ^ 0x3c ^ (4 ^ 0xb) << " ".length()) << " ".length();
      constantTable[70] = (0x1d ^ 8) & ~(0xd2 ^ 0xc7) ^ (0x9e ^ 0xb1);
      constantTable[71] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[72] = 0x57 ^ 0x66;
      constantTable[73] = (0x9a ^ 0x83) << " ".length();
      constantTable[74] = 3 ^ 0x30;
      constantTable[75] = (0xaf ^ 0xa2) << (" ".length() << " ".length());
      constantTable[76] = 7 ^ 0x32;
      constantTable[77] = (0xe0 ^ 0x93 ^ (0x75 ^ 0x78) << "   ".length()) << " ".length();
      constantTable[78] = 0x6a ^ 0x5d;
      constantTable[79] = -(0x36 ^ 0x20);
      constantTable[80] = (0x93 ^ 0x94) << "   ".length();
      constantTable[81] = 0xb2 ^ 0x8b;
      constantTable[82] = (177 + 79 - 82 + 15 ^ (0x2d ^ 0x28) << (0xad ^ 0xa8)) << " ".length();
      constantTable[83] = (0x45 ^ 0x5a) << "   ".length() ^ 134 + 172 - 152 + 41;
      constantTable[84] = (0x1f ^ 0x10) << (" ".length() << " ".length());
      constantTable[85] = 0x83 ^ 0xbe;
      constantTable[86] = ((0x34 ^ 0x77) << " ".length() ^ 126 + 84 - 151 + 94) << " ".length();
      constantTable[87] = (0xb8 ^ 0xaf) << "   ".length() ^ 54 + 106 - 139 + 114;
      constantTable[88] = " ".length() << ("   ".length() << " ".length());
      constantTable[89] = 187 + 7 - 57 + 102 ^ (0xdf ^ 0x88) << " ".length();
      constantTable[90] = (0x9d ^ 0xbc) << " ".length();
      constantTable[91] = (17 + 9 - 8 + 121 ^ (0x16 ^ 0x5b) << " ".length()) << (" ".length() << " ".length());
      constantTable[92] = 0x10 ^ 0x55;
      constantTable[93] = (0x2b ^ 8) << " ".length();
      constantTable[94] = 0xf0 ^ 0xb7;
      constantTable[95] = -((0x2f ^ 0x38) << " ".length() ^ (8 ^ 0x11));
      constantTable[96] = -(0x58 ^ 0x23 ^ (0x8d ^ 0xba) << " ".length());
      constantTable[97] = -(163 + 117 - 224 + 119 ^ (0xdc ^ 0x9d) << " ".length());
      constantTable[98] = (0x81 ^ 0xbc ^ "   ".length() << "   ".length()) << " ".length();
      constantTable[99] = (7 ^ 0x36) << " ".length();
      constantTable[100] = -(8 ^ 0x5b);
      constantTable[101] = 0x13 ^ 0x5a;
      constantTable[102] = ((0x17 ^ 0x48) << " ".length() ^ 122 + 79 - 47 + 11) << (" ".length() << " ".length());
      constantTable[103] = -(82 + 97 - 120 + 86 ^ 94 + 43 - 24 + 44);
      constantTable[104] = -((0x7b ^ 0x5a) << " ".length() ^ (0xc9 ^ 0xbe));
      constantTable[105] = (0xf7 ^ 0xc2) & ~(0x70 ^ 0x45) ^ (0xf7 ^ 0x8e);
      constantTable[106] = -((0x79 ^ 0x70) << " ".length() ^ (0x37 ^ 0x18));
      constantTable[107] = 0xc ^ 0x69;
      constantTable[108] = -(9 + 17 - -117 + 38 ^ (0x27 ^ 2) << (" ".length() << " ".length()));
      constantTable[109] = (0x53 ^ 0x6a) << " ".length();
      constantTable[110] = -(0xc9 ^ 0x90);
      constantTable[111] = (0x3d ^ 0x46) << " ".length() ^ 121 + 40 - 64 + 58;
      constantTable[112] = 0x6d ^ 0x52 ^ (0x75 ^ 0x6e) << (" ".length() << " ".length());
      constantTable[113] = -(0x61 ^ 0x2c ^ (0x21 ^ 0x26) << " ".length());
      constantTable[114] = -(235 + 96 - 324 + 234 ^ (0xd ^ 0x58) << " ".length());
      constantTable[115] = ((0x1d ^ 0xc) << " ".length() ^ (0x41 ^ 0x70)) << (" ".length() << " ".length());
      constantTable[116] = (0x9a ^ 0x9f) << (" ".length() << (" ".length() << " ".length()));
      constantTable[117] = 0x6b ^ 0x20;
      constantTable[118] = -(0x3e ^ 0x25 ^ "   ".length() << " ".length());
      constantTable[119] = -(8 ^ 0x57);
      constantTable[120] = -("   ".length() << "   ".length() ^ (0x62 ^ 0x3b));
      constantTable[121] = -(0x27 ^ 0x33);
      constantTable[122] = ((0x80 ^ 0xad) << " ".length() ^ (0x3a ^ 0x79)) << (" ".length() << " ".length());
      constantTable[123] = -(0x36 ^ 0x31);
      constantTable[124] = (0xc1 ^ 0x82) << " ".length();
      constantTable[125] = -((0xb1 ^ 0xb6) << "   ".length() ^ (0x6e ^ 1));
      constantTable[126] = -(0x10 ^ 0x51 ^ (0xf3 ^ 0xac));
      constantTable[127] = -(0xc8 ^ 0x99 ^ (0x11 ^ 6) << (" ".length() << " ".length()));
      constantTable[128] = 8 ^ 0x45;
      constantTable[129] = (24 + 141 - 99 + 79 ^ (0xd8 ^ 0x83) << " ".length()) << " ".length();
      constantTable[130] = 0x56 ^ 0x2f ^ (0x5d ^ 0x46) << " ".length();
      constantTable[131] = 70 + 144 - 46 + 51 ^ (0xde ^ 0x9b) << " ".length();
      constantTable[132] = ((0xaf ^ 0x88) << " ".length() ^ (0x69 ^ 0xe)) << " ".length();
      constantTable[133] = (0x10 ^ 0x3b) << " ".length() ^ "   ".length();
      constantTable[134] = (5 + 112 - 9 + 29 ^ (0x59 ^ 8) << " ".length()) << " ".length();
      constantTable[135] = 0xfa ^ 0x99 ^ (0xad ^ 0xa0) << (" ".length() << " ".length());
      constantTable[136] = (0x79 ^ 2 ^ (0x51 ^ 0x56) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      constantTable[137] = 139 + 207 - 157 + 22 ^ (0xd8 ^ 0x9d) << " ".length();
      constantTable[138] = (0x74 ^ 0x59) << " ".length();
      constantTable[139] = 0xc3 ^ 0xac ^ (0xb5 ^ 0xb8) << (" ".length() << " ".length());
      constantTable[140] = ((0xb5 ^ 0x86) << " ".length() ^ (0x32 ^ 0x43)) << (" ".length() << " ".length());
      constantTable[141] = 0xd3 ^ 0x8e;
      constantTable[142] = (0x15 ^ 0x3a) << " ".length();
      constantTable[143] = 0xe8 ^ 0xb7;
      constantTable[144] = "   ".length() << (0xa0 ^ 0xa5);
      constantTable[145] = ((0x53 ^ 0x7e) << (" ".length() << " ".length()) ^ 98 + 32 - 61 + 66) << " ".length();
      constantTable[146] = (0x82 ^ 0xb7) << " ".length();
      constantTable[147] = (0x51 ^ 0x30 ^ (0x16 ^ 0x21) << " ".length()) << "   ".length();
      constantTable[148] = 0x6a ^ 0x7b ^ (0x25 ^ 0x16) << " ".length();
      constantTable[149] = (0x5f ^ 0x62) << " ".length();
      constantTable[150] = 55 + 48 - -37 + 83 ^ (0x30 ^ 0x19) << (" ".length() << " ".length());
      constantTable[151] = (0xae ^ 0xb1) << (" ".length() << " ".length());
      constantTable[152] = 0x1e ^ 0x63;
      constantTable[153] = ((0x81 ^ 0xc4) << " ".length() ^ 52 + 123 - 93 + 99) << " ".length();
      constantTable[154] = 63 + 48 - 31 + 47;
      constantTable[155] = " ".length() << (0xd7 ^ 0xc0 ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
      constantTable[156] = 91 + 4 - 4 + 38;
      constantTable[157] = ((3 ^ 0x36) << " ".length() ^ (0x24 ^ 0xf)) << " ".length();
      constantTable[158] = (0x5c ^ 0x7b) + (0x5c ^ 0x39) - ((0xe4 ^ 0xa5) << " ".length()) + (0x78 ^ 1);
      constantTable[159] = (0xb6 ^ 0x97) << (" ".length() << " ".length());
      constantTable[160] = (0x2a ^ 0x37) + ((0x8f ^ 0x98) << " ".length())
         - ((0x2f ^ 0x2a) << (" ".length() << " ".length())) + ((0xe2 ^ 0xc5) << " ".length());
      constantTable[161] = 1456 + 3281 - 3911 + 2507 << " ".length();
      constantTable[162] = -(0x6c ^ 0x45);
      constantTable[163] = -(9 ^ 0x26);
      constantTable[164] = -(0x99 ^ 0x86 ^ (0xae ^ 0xb3) << " ".length());
   }

   /**
    * Used as a negated loop test, so loops run while the index is below the limit; a limit of zero
    * or less runs no iterations.
    */
   private static boolean isAtOrPast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object left, Object right) {
      return left != right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Reference identity, not equals.
    */
   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   private static boolean isZero(int i) {
      return i == 0;
   }

   /**
    * Resets every static to its Java default and drops constantTable and resultList. Afterwards
    * the constructor and every method that reads constantTable throw NullPointerException until
    * cinitclone rebuilds them. Note that timeoutValue ends at 0 here, not the 5 that cinitclone
    * sets.
    */
   public static void clears() {
      sizeIndex = 0;
      colorIndex = 0;
      fontIndex = 0;
      layoutIndex = 0;
      timeoutValue = 0;
      soundAlerts = false;
      soundEnabled = false;
      vibrateEnabled = false;
      vibrateAlerts = false;
      finished = false;
      handshakeDone = false;
      resultList = null;
      requestPending = false;
      constantTable = null;
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
      // Callers write throw rethrow$(...) so the compiler sees the path end, though this method
      // never returns normally.
      throw (T) thrown;
   }

   static {
      Static.regClass(41);
      // Runs once at class load, so constantTable and resultList exist before any constructor or
      // static method can read them.
      cinitclone();
   }
}
