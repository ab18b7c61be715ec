/*
 * Holds the login listener for a text-entry screen and the client's server-connection loop.
 * commandAction returns from a TextBox to the game canvas, copying the edited text into a
 * TextInputField when OK was chosen. runConnection repeats while the static finished flag is set.
 * Each pass connects, sends a hello until the server accepts it, then reads messages, history and
 * an item list into GameScreen4, the history vector and GameMidlet. All state is static and shared
 * with those classes. The static initializer builds the constants table and history, clears()
 * empties them, and cinitclone() must run again before either method is used after clears().
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class LoginListener implements CommandListener {
   /**
    * Editor whose text is replaced on OK and which is marked dirty after every command.
    */
   private TextInputField screen;
   /**
    * Box whose current string is copied into screen when OK is chosen.
    */
   private final TextBox inputBox;
   /**
    * Loop condition for runConnection; set by other code, and cleared here only after a received
    * item list loads fully.
    */
   public static boolean finished;
   /**
    * True only while the server's last status line matched the expected reply; while false, each
    * pass sends LoginScreen2.clientHello again.
    */
   public static boolean authenticated;
   /**
    * Receives every trimmed history item from each accepted session; items are appended, so
    * repeated sessions add to what is already there.
    */
   public static ServerResponses history;
   /**
    * Set once the hello has been written; until then every pass shows the timed wait notice.
    */
   public static boolean requested;
   /**
    * Shared table of ints, filled by initConstants, from which indices, lengths, byte values and
    * the port are read; null after clears().
    */
   private static int[] constants;

   static {
	   // Registration happens before cinitclone, so the table and history exist before any static
	   // method of this class runs.
	   Static.regClass(3);
	   cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh, empty history; this is the way back to a usable
    * state after clears().
    */
   public static void cinitclone() {
      initConstants();
      history = new ServerResponses();
   }
   
   /**
    * Package-private; both references are kept for the listener's lifetime.
    */
   LoginListener(TextInputField screen, TextBox inputBox) {
      this.screen = screen;
      this.inputBox = inputBox;
   }
   
   @Override
   public final void commandAction(Command command, Displayable displayable) {
	  // Only the OK label copies the edited string; any other command drops the edit but still
	  // returns to the canvas below.
	  if (isNonZero(command.getLabel().equals(Labels.okLabel) ? 1 : 0)) { 
         this.screen.setText(this.inputBox.getString());
      }

      (Display.getDisplay(TextInputField.midlet)).setCurrent(TextInputField.canvas);
      // constants[0] is 1, so the canvas goes full screen and the editor is marked dirty.
      TextInputField.canvas.setFullScreenMode(constants[0] != 0);
      this.screen.dirty = (constants[0] != 0);
   }

   // Keeps reconnecting to the server while finished is set; loading the received data clears it.
   public static void runConnection() {
	   try {
		   "".length();
		   if (((0xB8 ^ 0x97 ^ (0xBE ^ 0xBB) << "   ".length()) & ((0x2F ^ 0x24) << "   ".length() ^ (0x10 ^ 0x4F)
			   ^ -" ".length())) >= " ".length() << (" ".length() << " ".length())) {
			   return;
		   }

		   while (!isZero(finished ? 1 : 0)) {
			   try {
				   // Until the client id has been sent once, the wait notice is shown on every
				   // pass.
				   if (isZero(requested ? 1 : 0)) {
					   GameScreen3.showWaitTimed();
				   }

				   // A fixed 3120 ms pause comes before every connection attempt, including the
				   // first and the ones after a failure.
				   Thread.sleep(3120L);
				   // The host name is assembled byte by byte into an array sized by constants[1]
				   // and turned into text by StringCipher.bytesToString; changing the server means
				   // changing these table entries.
				   byte[] hostBytes = new byte[constants[1]];
				   hostBytes[constants[2]] = (byte) constants[2];
				   hostBytes[constants[0]] = (byte) constants[3];
				   hostBytes[constants[4]] = (byte) constants[2];
				   hostBytes[constants[5]] = (byte) constants[6];
				   hostBytes[constants[7]] = (byte) constants[2];
				   hostBytes[constants[8]] = (byte) constants[9];
				   hostBytes[constants[10]] = (byte) constants[2];
				   hostBytes[constants[11]] = (byte) constants[12];
				   hostBytes[constants[13]] = (byte) constants[2];
				   hostBytes[constants[14]] = (byte) constants[15];
				   hostBytes[constants[16]] = (byte) constants[2];
				   hostBytes[constants[17]] = (byte) constants[18];
				   hostBytes[constants[19]] = (byte) constants[2];
				   hostBytes[constants[20]] = (byte) constants[21];
				   hostBytes[constants[22]] = (byte) constants[2];
				   hostBytes[constants[23]] = (byte) constants[12];
				   hostBytes[constants[24]] = (byte) constants[2];
				   hostBytes[constants[25]] = (byte) constants[21];
				   hostBytes[constants[26]] = (byte) constants[2];
				   hostBytes[constants[27]] = (byte) constants[28];
				   hostBytes[constants[29]] = (byte) constants[2];
				   hostBytes[constants[30]] = (byte) constants[31];
				   hostBytes[constants[32]] = (byte) constants[2];
				   hostBytes[constants[33]] = (byte) constants[12];
				   hostBytes[constants[34]] = (byte) constants[2];
				   hostBytes[constants[35]] = (byte) constants[6];
				   hostBytes[constants[36]] = (byte) constants[2];
				   hostBytes[constants[37]] = (byte) constants[9];
				   hostBytes[constants[38]] = (byte) constants[2];
				   hostBytes[constants[39]] = (byte) constants[3];
				   String host = StringCipher.bytesToString(hostBytes);
				   // Port passed to SocketFactory.open together with the host.
				   int port = constants[40];

				   try {
					   // Mirrors try-with-resources: primary keeps the first throwable so a later
					   // failure can be attached to it as suppressed.
					   Throwable primary = null;
					   Object unusedResource = null;

					   try {
						   // A failure to connect throws before the labelled block and reaches the
						   // connectionError handler through the Throwable handler below.
						   Socket socket = SocketFactory.open(host, port);

						   session: {
							   try {
								   OutputStream output = socket.getOutputStream();
								   // Auto-flush is on because constants[0] is 1, so println sends
								   // the hello at once with no explicit flush.
								   PrintWriter writer = new PrintWriter(
									   new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[0] != 0
								   );
								   InputStream input = socket.getInputStream();
								   BufferedReader reader = new BufferedReader(
									   new InputStreamReader(input, StandardCharsets.UTF_8)
								   );
								   // The hello is sent only while not yet accepted; a rejected
								   // pass leaves authenticated false, so the next pass sends it
								   // again.
								   if (isZero(authenticated ? 1 : 0)) {
									   writer.println(LoginScreen2.clientHello);
									   requested = constants[0] != 0;
								   }

								   // readLine returns null if the server closes first; trim then
								   // throws NullPointerException, the socket is closed and the
								   // pass ends in the connection-failure notice.
								   String status = reader.readLine().trim();
								   byte[] okBytes = new byte[constants[4]];
								   okBytes[constants[2]] = (byte) constants[2];
								   okBytes[constants[0]] = (byte) constants[3];
								   // Only an exact match after trimming counts; any other status
								   // line takes the else branch, which reads one more line as a
								   // notice.
								   authenticated = status.equals(StringCipher.bytesToString(okBytes));
								   if (isNonZero(authenticated ? 1 : 0)) {
									   String header = reader.readLine();
									   // A non-numeric count throws NumberFormatException outside
									   // the item-loading try, so it ends in the
									   // connection-failure notice rather than the load-error
									   // notice.
									   int lineCount = Integer.parseInt(reader.readLine());
									   StringBuffer body = new StringBuffer();
									   // Counts body lines read; a count of zero or less reads
									   // none and leaves the body empty.
									   int line = constants[2];
									   "".length();
									   if (" ".length() << (" ".length() << " ".length()) <= 0) {
										   return;
									   }

									   // Each line is followed by the separator, including the
									   // last, so the body always ends with it when at least one
									   // line was read. append returns the same buffer, so
									   // bodyLine is body.
									   while (!isAtLeast(line, lineCount)) {
										   StringBuffer bodyLine = body.append(reader.readLine());
										   byte[] lineSeparator = new byte[constants[4]];
										   lineSeparator[constants[2]] = (byte) constants[2];
										   lineSeparator[constants[0]] = (byte) constants[16];
										   bodyLine.append(StringCipher.bytesToString(lineSeparator));
										   line++;
										   "".length();
									   }

									   String footer = reader.readLine();
									   // Header, body and footer are added in that order before
									   // the item list is parsed, so they stay in messages3 even
									   // if loading fails.
									   GameScreen4.messages3.addElement(header);
									   GameScreen4.messages3.addElement(body.toString());
									   GameScreen4.messages3.addElement(footer);
									   String entryData = reader.readLine();
									   String historyData = reader.readLine();
									   byte[] historySeparator = new byte[constants[4]];
									   historySeparator[constants[2]] = (byte) constants[2];
									   historySeparator[constants[0]] = (byte) constants[41];
									   // History items are separated by a one-character string
									   // built like the other separators; each item is trimmed
									   // before it is stored.
									   String[] historyItems = NetworkClient4.split(historyData, StringCipher.bytesToString(historySeparator));
									   int item = constants[2];
									   "".length();
									   if ("   ".length() < 0) {
										   return;
									   }

									   while (!isAtLeast(item, historyItems.length)) {
										   String historyEntry = historyItems[item].trim();
										   history.addElement(historyEntry);
										   item++;
										   "".length();
									   }

									   // The active dialog is dropped before items load, so it
									   // stays cleared on both the success and the load-error
									   // path.
									   GameScreen3.activeDialog = null;

									   try {
										   byte[] listSeparator = new byte[constants[4]];
										   listSeparator[constants[2]] = (byte) constants[2];
										   listSeparator[constants[0]] = (byte) constants[41];
										   // Entries use the same separator as the history line;
										   // each entry is split again into fields below.
										   String[] entries = NetworkClient4.split(entryData, StringCipher.bytesToString(listSeparator));
										   // All five GameMidlet arrays are replaced before any entry
										   // is parsed. A failure partway leaves them at the new
										   // length with unfilled slots.
										   GameMidlet.itemNames = new String[entries.length];
										   // The arrays are index-aligned: slot i of each one
										   // describes entry i.
										   GameMidlet.itemValues = new String[entries.length];
										   GameMidlet.itemCodes = new short[entries.length];
										   GameMidlet.itemFlags = new byte[entries.length];
										   GameMidlet.itemIds = new int[entries.length];
										   int entryIndex = constants[2];
										   "".length();
										   if (" ".length() << " ".length() >= "   ".length()) {
											   return;
										   }

										   // An entry with too few fields throws
										   // ArrayIndexOutOfBoundsException, and a non-numeric
										   // code or flag throws NumberFormatException; both go to
										   // the load-error handler below.
										   while (!isAtLeast(entryIndex, entries.length)) {
											   String entry = entries[entryIndex].trim();
											   byte[] fieldSeparator = new byte[constants[4]];
											   fieldSeparator[constants[2]] = (byte) constants[2];
											   fieldSeparator[constants[0]] = (byte) constants[42];
											   String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparator));
											   GameMidlet.itemNames[entryIndex] = fields[constants[2]];
											   GameMidlet.itemValues[entryIndex] = fields[constants[0]];
											   // Short.parseShort and Byte.parseByte reject values
											   // outside -32768..32767 and -128..127, so an
											   // out-of-range code or flag fails the whole load.
											   GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[constants[4]]);
											   GameMidlet.itemFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
											   // The id is the entry's position in the received
											   // list, not a value read from the server.
											   GameMidlet.itemIds[entryIndex] = entryIndex;
											   entryIndex++;
											   "".length();
										   }

										   // Saving, the RecordStoreSync.deleteAll call, object
										   // setup and the menu change run only after every slot
										   // has been filled.
										   GameMidlet.saveItems();
										   RecordStoreSync.deleteAll();
										   GameScreen3.initObjects();
										   GameScreen3.mainMenu.enter();
										   // Clearing finished ends the while loop once this pass
										   // closes its socket and continues.
										   finished = (constants[2] != 0);
									   } catch (Exception loadError) {
										   // Shows a fixed notice built from the table and leaves
										   // the labelled block, so the socket is closed on the
										   // normal path and the loop retries with finished still
										   // set.
										   byte[] errorMessage = new byte[constants[6]];
										   errorMessage[constants[2]] = (byte) constants[2];
										   errorMessage[constants[0]] = (byte) constants[43];
										   errorMessage[constants[4]] = (byte) constants[1];
										   errorMessage[constants[5]] = (byte) constants[44];
										   errorMessage[constants[7]] = (byte) constants[2];
										   errorMessage[constants[8]] = (byte) constants[45];
										   errorMessage[constants[10]] = (byte) constants[2];
										   errorMessage[constants[11]] = (byte) constants[46];
										   errorMessage[constants[13]] = (byte) constants[2];
										   errorMessage[constants[14]] = (byte) constants[47];
										   errorMessage[constants[16]] = (byte) constants[2];
										   errorMessage[constants[17]] = (byte) constants[48];
										   errorMessage[constants[19]] = (byte) constants[2];
										   errorMessage[constants[20]] = (byte) constants[49];
										   errorMessage[constants[22]] = (byte) constants[2];
										   errorMessage[constants[23]] = (byte) constants[50];
										   errorMessage[constants[24]] = (byte) constants[2];
										   errorMessage[constants[25]] = (byte) constants[46];
										   errorMessage[constants[26]] = (byte) constants[2];
										   errorMessage[constants[27]] = (byte) constants[50];
										   errorMessage[constants[29]] = (byte) constants[2];
										   errorMessage[constants[30]] = (byte) constants[49];
										   errorMessage[constants[32]] = (byte) constants[2];
										   errorMessage[constants[33]] = (byte) constants[51];
										   errorMessage[constants[34]] = (byte) constants[2];
										   errorMessage[constants[35]] = (byte) constants[52];
										   errorMessage[constants[36]] = (byte) constants[2];
										   errorMessage[constants[37]] = (byte) constants[46];
										   errorMessage[constants[38]] = (byte) constants[2];
										   errorMessage[constants[39]] = (byte) constants[53];
										   errorMessage[constants[1]] = (byte) constants[2];
										   errorMessage[constants[54]] = (byte) constants[55];
										   errorMessage[constants[46]] = (byte) constants[2];
										   errorMessage[constants[56]] = (byte) constants[57];
										   errorMessage[constants[58]] = (byte) constants[2];
										   errorMessage[constants[59]] = (byte) constants[52];
										   errorMessage[constants[60]] = (byte) constants[2];
										   errorMessage[constants[61]] = (byte) constants[46];
										   errorMessage[constants[62]] = (byte) constants[2];
										   errorMessage[constants[63]] = (byte) constants[53];
										   errorMessage[constants[64]] = (byte) constants[2];
										   errorMessage[constants[65]] = (byte) constants[66];
										   errorMessage[constants[67]] = (byte) constants[2];
										   errorMessage[constants[68]] = (byte) constants[69];
										   errorMessage[constants[41]] = (byte) constants[2];
										   errorMessage[constants[70]] = (byte) constants[71];
										   errorMessage[constants[12]] = (byte) constants[2];
										   errorMessage[constants[72]] = (byte) constants[66];
										   errorMessage[constants[73]] = (byte) constants[2];
										   errorMessage[constants[3]] = (byte) constants[69];
										   GameScreen3.showTimedNotice(StringCipher.bytesToString(errorMessage));
										   "".length();
										   if (-" ".length() >= "   ".length()) {
											   return;
										   }
										   break session;
									   }

									   "".length();
									   if (-(0x2C ^ 0x28) > 0) {
										   return;
									   }
								   } else {
									   // On rejection the server sends one line that is shown
									   // directly as the notice text.
									   String notice = reader.readLine();
									   GameScreen3.showTimedNotice(notice);
								   }
							   } catch (Throwable sessionError) {
								   // Closes the socket on any failure inside the session before
								   // rethrowing, so the handler below sees the original throwable.
								   primary = sessionError;
								   if (isNotNull(socket)) {
									   socket.close();
								   }
								   throw primary;
							   }
						   }

						   // Normal exit from the session, including after a load error; the
						   // socket is closed and continue starts the next pass.
						   if (isNotNull(socket)) {
							   socket.close();
							   "".length();
							   if ("   ".length() <= 0) {
								   return;
							   }
						   }
						   continue;
					   } catch (Throwable failure) {
						   // On first failure the caught throwable becomes primary; a different
						   // later one is attached as suppressed so neither is lost.
						   if (isNull(primary)) {
							   primary = failure;
							   "".length();
							   if (" ".length() < -" ".length()) {
								   return;
							   }
						   } else if (notSame(primary, failure)) {
							   primary.addSuppressed(failure);
						   }
						   throw primary;
					   }
				   } catch (Exception connectionError) {
					   // Reached for checked and runtime exceptions from connecting, reading or
					   // parsing outside the item-loading try; the trace is printed and a fixed
					   // notice is shown, and finished is unchanged so the loop tries again.
					   connectionError.printStackTrace();
					   // Notice text assembled from the table into an array sized by
					   // constants[28].
					   byte[] failureMessage = new byte[constants[28]];
					   failureMessage[constants[2]] = (byte) constants[2];
					   failureMessage[constants[0]] = (byte) constants[74];
					   failureMessage[constants[4]] = (byte) constants[2];
					   failureMessage[constants[5]] = (byte) constants[52];
					   failureMessage[constants[7]] = (byte) constants[2];
					   failureMessage[constants[8]] = (byte) constants[75];
					   failureMessage[constants[10]] = (byte) constants[2];
					   failureMessage[constants[11]] = (byte) constants[51];
					   failureMessage[constants[13]] = (byte) constants[2];
					   failureMessage[constants[14]] = (byte) constants[76];
					   failureMessage[constants[16]] = (byte) constants[2];
					   failureMessage[constants[17]] = (byte) constants[46];
					   failureMessage[constants[19]] = (byte) constants[2];
					   failureMessage[constants[20]] = (byte) constants[77];
					   failureMessage[constants[22]] = (byte) constants[2];
					   failureMessage[constants[23]] = (byte) constants[52];
					   failureMessage[constants[24]] = (byte) constants[1];
					   failureMessage[constants[25]] = (byte) constants[78];
					   failureMessage[constants[26]] = (byte) constants[2];
					   failureMessage[constants[27]] = (byte) constants[46];
					   failureMessage[constants[29]] = (byte) constants[2];
					   failureMessage[constants[30]] = (byte) constants[79];
					   failureMessage[constants[32]] = (byte) constants[1];
					   failureMessage[constants[33]] = (byte) constants[80];
					   failureMessage[constants[34]] = (byte) constants[2];
					   failureMessage[constants[35]] = (byte) constants[77];
					   failureMessage[constants[36]] = (byte) constants[2];
					   failureMessage[constants[37]] = (byte) constants[46];
					   failureMessage[constants[38]] = (byte) constants[2];
					   failureMessage[constants[39]] = (byte) constants[51];
					   failureMessage[constants[1]] = (byte) constants[1];
					   failureMessage[constants[54]] = (byte) constants[81];
					   failureMessage[constants[46]] = (byte) constants[2];
					   failureMessage[constants[56]] = (byte) constants[45];
					   failureMessage[constants[58]] = (byte) constants[2];
					   failureMessage[constants[59]] = (byte) constants[46];
					   failureMessage[constants[60]] = (byte) constants[2];
					   failureMessage[constants[61]] = (byte) constants[77];
					   failureMessage[constants[62]] = (byte) constants[1];
					   failureMessage[constants[63]] = (byte) constants[82];
					   failureMessage[constants[64]] = (byte) constants[2];
					   failureMessage[constants[65]] = (byte) constants[45];
					   failureMessage[constants[67]] = (byte) constants[2];
					   failureMessage[constants[68]] = (byte) constants[46];
					   failureMessage[constants[41]] = (byte) constants[2];
					   failureMessage[constants[70]] = (byte) constants[53];
					   failureMessage[constants[12]] = (byte) constants[2];
					   failureMessage[constants[72]] = (byte) constants[66];
					   failureMessage[constants[73]] = (byte) constants[2];
					   failureMessage[constants[3]] = (byte) constants[69];
					   failureMessage[constants[6]] = (byte) constants[2];
					   failureMessage[constants[9]] = (byte) constants[71];
					   failureMessage[constants[83]] = (byte) constants[2];
					   failureMessage[constants[15]] = (byte) constants[66];
					   failureMessage[constants[18]] = (byte) constants[2];
					   failureMessage[constants[21]] = (byte) constants[69];
					   GameScreen3.showTimedNotice(StringCipher.bytesToString(failureMessage));
				   }
			   } catch (Exception ignored) {
				   // Catches what escapes the pass, such as InterruptedException from the sleep,
				   // and goes on to the next pass.
				   continue;
			   }
			   "".length();
			   if ((0x5A ^ 0x5F) == 0) {
				   return;
			   }
		   }
	   } catch (Throwable undeclared$) {
		   // Errors, which the Exception handlers above do not catch, end the loop here and are
		   // rethrown unchanged through rethrow$.
		   throw rethrow$(undeclared$);
	   }
   }

   /**
    * Replaces the table with a new 84-slot array on every call; each slot is computed from
    * constant arithmetic and string lengths, so the values are the same every time.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = " ".length();
      constants[1] = (0x67 ^ 0x68) << " ".length();
      constants[2] = (0xC1 ^ 0xC4) << (" ".length() << (" ".length() << " ".length())) & ~((0x5A ^ 0x5F) << (" ".length() << (" ".length() << " ".length())));
      constants[3] = 0x6D ^ 0x5C;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x51 ^ 0x48) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x80 ^ 0xBF) << " ".length() ^ (8 ^ 0x73);
      constants[9] = 0x53 ^ 0x60;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xAD ^ 0xAA;
      constants[12] = (0x24 ^ 0x33) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (0xB5 ^ 0xAC) << "   ".length() ^ 89 + 91 - 61 + 74;
      constants[15] = 0x30 ^ 5;
      constants[16] = (0x7E ^ 0x7B) << " ".length();
      constants[17] = 0x4F ^ 0x44;
      constants[18] = ((0x1A ^ 0x31) << " ".length() ^ (0x16 ^ 0x5B)) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0xB6 ^ 0xB9) << (" ".length() << " ".length()) ^ (0x9B ^ 0xAA);
      constants[21] = (0x68 ^ 0x29) << " ".length() ^ 10 + 88 - -36 + 47;
      constants[22] = (0xAE ^ 0xA9) << " ".length();
      constants[23] = (0xEE ^ 0xB3) << " ".length() ^ 96 + 19 - 83 + 149;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x48 ^ 0x59;
      constants[26] = ((0x10 ^ 0x1B) << (" ".length() << " ".length()) ^ (0x65 ^ 0x40)) << " ".length();
      constants[27] = "   ".length() << (0x44 ^ 0x41) ^ (0x3C ^ 0x4F);
      constants[28] = (0xF ^ 0x8) << "   ".length();
      constants[29] = (0xBF ^ 0xC6 ^ (0x5F ^ 0x40) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[30] = 0x98 ^ 0xA9 ^ (0xAF ^ 0xA6) << (" ".length() << " ".length());
      constants[31] = (0x18 ^ 0x1D) << " ".length() ^ (0x4A ^ 0x79);
      constants[32] = (0x4C ^ 0x47) << " ".length();
      constants[33] = (0x3A ^ 0x3D) << " ".length() ^ (0x2F ^ 0x36);
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0x5A ^ 0x57) << (" ".length() << " ".length()) ^ (0x92 ^ 0xBF);
      constants[36] = (0x17 ^ 0x1A) << " ".length();
      constants[37] = (6 ^ 0x29) << (" ".length() << " ".length()) ^ 114 + 89 - 69 + 33;
      constants[38] = ((0xB1 ^ 0xBE) << "   ".length() ^ 89 + 20 - 64 + 82) << (" ".length() << " ".length());
      constants[39] = 0x8E ^ 0xAB ^ (0xA2 ^ 0xA5) << "   ".length();
      constants[40] = 2112 + 1328 - 136 + 29 << " ".length();
      constants[41] = (0x2D ^ 0x26) << (" ".length() << " ".length());
      constants[42] = (88 + 178 - 165 + 80 ^ (0xD6 ^ 0xC3) << "   ".length()) << " ".length();
      constants[43] = (0x87 ^ 0x94) << (" ".length() << " ".length());
      constants[44] = -(0x39 ^ 0x10);
      constants[45] = 0x7D ^ 0x34 ^ " ".length() << (0x18 ^ 0x1D);
      constants[46] = " ".length() << ((0x30 ^ 0xD) << " ".length() ^ 121 + 60 - 144 + 90);
      constants[47] = (0x89 ^ 0x92) << (" ".length() << " ".length());
      constants[48] = 0x7D ^ 0x12;
      constants[49] = 0x7B ^ 0x30 ^ (0x31 ^ 0x24) << " ".length();
      constants[50] = ((0x8B ^ 0xAC) << " ".length() ^ (0xC1 ^ 0x96)) << (" ".length() << " ".length());
      constants[51] = (0x5B ^ 0x6C ^ (1 ^ 0x2C) << " ".length() & ~((0x1C ^ 0x31) << " ".length())) << " ".length();
      constants[52] = ((0x65 ^ 0x3A) << " ".length() ^ 70 + 16 - 83 + 176) << "   ".length();
      constants[53] = 23 + 7 - -89 + 112 ^ (0x4C ^ 0x69) << (" ".length() << " ".length());
      constants[54] = (0 ^ 0x39) << " ".length() ^ (0xAD ^ 0xC0);
      constants[55] = -(0x54 ^ 0x27 ^ (0x49 ^ 0x52) << (" ".length() << " ".length()));
      constants[56] = (0x38 ^ 7) << " ".length() ^ (0x59 ^ 6);
      constants[57] = (0x43 ^ 0x58) << (" ".length() << " ".length()) ^ (0xBD ^ 0xB2);
      constants[58] = (0xA2 ^ 0xB3) << " ".length();
      constants[59] = 0xD ^ 0x2E;
      constants[60] = (94 + 31 - -10 + 66 ^ "   ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
      constants[61] = 0x80 ^ 0xA5;
      constants[62] = (0x20 ^ 0x33) << " ".length();
      constants[63] = 0x27 ^ 0;
      constants[64] = (0x71 ^ 0x74) << "   ".length();
      constants[65] = 0x5C ^ 0x75;
      constants[66] = 0x7F ^ 0x54 ^ (0x77 ^ 0x50) << " ".length();
      constants[67] = (0x52 ^ 1 ^ (0xA6 ^ 0x85) << " ".length()) << " ".length();
      constants[68] = 0x98 ^ 0xB3;
      constants[69] = (0xC ^ 0x35) << " ".length();
      constants[70] = 0x89 ^ 0xA4;
      constants[71] = (162 + 107 - 189 + 109 ^ (0xEA ^ 0xA9) << " ".length()) << " ".length();
      constants[72] = (0xBC ^ 0xB9) << "   ".length() ^ (0xB ^ 0xC);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x7B ^ 0x30;
      constants[75] = -(0x10 ^ 0x1C);
      constants[76] = 0x17 ^ 0x70;
      constants[77] = ((0x4E ^ 0x79) << " ".length() ^ (0x5D ^ 0x2E)) << (" ".length() << " ".length());
      constants[78] = -(0x32 ^ 0xF);
      constants[79] = 0x73 ^ 0 ^ "   ".length() << "   ".length();
      constants[80] = -(0x29 ^ 0x44 ^ (0x8B ^ 0x80) << (" ".length() << " ".length()));
      constants[81] = -(0xEC ^ 0xC3);
      constants[82] = -(0x96 ^ 0xB3);
      constants[83] = (68 + 123 - 178 + 150 ^ (0x3D ^ 0x6A) << " ".length()) << (" ".length() << " ".length());
   }
   
   /**
    * Used as the negated exit test for the reading loops: they stop once the index reaches the
    * limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Identity comparison, so a failure only becomes suppressed when it is a distinct object from
    * primary.
    */
   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   /**
    * Guards the close calls; socket is assigned before the session block is entered.
    */
   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Takes 0 or 1 from a boolean test and returns whether it was nonzero.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Inverse of isNonZero for the same 0 or 1 encoding.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets all static state; after this history and constants are null, so runConnection and
    * commandAction throw NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      history = null;
      requested = false;
      constants = null;
   }

   /**
    * The unchecked cast to the inferred type T lets a checked throwable leave runConnection
    * without a throws clause. It never returns; the RuntimeException return type only lets callers
    * write throw before it.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
