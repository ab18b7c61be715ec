package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession6 {


	/**
	 * Panels are stored under their slot boxed as a Short, and getEvent looks them up with the
	 * same boxing.
	 */
	private static NetworkPoller eventMap;

	  public static boolean stopped;

	  public static boolean authenticated;

	  public static ServerResponses messageList;

	  static {
			// This runs once when the class loads, so the tables exist before any static method is
			// called.
			Static.regClass(43);
			init();
		}

	  public static boolean handshakeSent;

	  /**
	   * Must run again after clears(). Until it does, runSyncLoop, addEvent and getEvent fail with
	   * NullPointerException, because the maps and constantTable are null.
	   */
	  public static void init() {
			// Comes first because every array size, index and port in runSyncLoop is read from
			// constantTable.
			initConstants();
			eventMap = new NetworkPoller();
			messageList = new ServerResponses();
		}

	  public static void addEvent(Skill panel)
	  {
	    eventMap.put(new Short(panel.slot), panel);
	  }

	  public static Skill getEvent(short slot)
	  {
	    return (Skill)eventMap.get(new Short(slot));
	  }

	  // Polls the server as long as the flag is set; a successful load of the entry data clears it.
	  public static void runSyncLoop()
	  {
	    // Only the stopped flag ends this loop. An interrupt during the sleep lands in the outer
	    // empty catch, and the loop just repeats.
	    while (!isZero(stopped ? 1 : 0))
	      try
	      {
	        // The wait notice is shown on every pass until the client id has been written once.
	        if (isZero(handshakeSent ? 1 : 0)) {
	          GameScreen3.showWaitTimed();
	        }
	        // The wait comes before each attempt, including the first, so every connection starts
	        // at least 3120 ms after the previous one.
	        Thread.sleep(3120L);

	        byte[] hostBytes = new byte[constantTable[0]];
	        hostBytes[constantTable[1]] = (byte) constantTable[1];
	        hostBytes[constantTable[2]] = (byte) constantTable[3];
	        hostBytes[constantTable[4]] = (byte) constantTable[1];
	        hostBytes[constantTable[5]] = (byte) constantTable[6];
	        hostBytes[constantTable[7]] = (byte) constantTable[1];
	        hostBytes[constantTable[8]] = (byte) constantTable[9];
	        hostBytes[constantTable[10]] = (byte) constantTable[1];
	        hostBytes[constantTable[11]] = (byte) constantTable[12];
	        hostBytes[constantTable[13]] = (byte) constantTable[1];
	        hostBytes[constantTable[14]] = (byte) constantTable[15];
	        hostBytes[constantTable[16]] = (byte) constantTable[1];
	        hostBytes[constantTable[17]] = (byte) constantTable[18];
	        hostBytes[constantTable[19]] = (byte) constantTable[1];
	        hostBytes[constantTable[20]] = (byte) constantTable[21];
	        hostBytes[constantTable[22]] = (byte) constantTable[1];
	        hostBytes[constantTable[23]] = (byte) constantTable[12];
	        hostBytes[constantTable[24]] = (byte) constantTable[1];
	        hostBytes[constantTable[25]] = (byte) constantTable[21];
	        hostBytes[constantTable[26]] = (byte) constantTable[1];
	        hostBytes[constantTable[27]] = (byte) constantTable[28];
	        hostBytes[constantTable[29]] = (byte) constantTable[1];
	        hostBytes[constantTable[30]] = (byte) constantTable[31];
	        hostBytes[constantTable[32]] = (byte) constantTable[1];
	        hostBytes[constantTable[33]] = (byte) constantTable[12];
	        hostBytes[constantTable[34]] = (byte) constantTable[1];
	        hostBytes[constantTable[35]] = (byte) constantTable[6];
	        hostBytes[constantTable[36]] = (byte) constantTable[1];
	        hostBytes[constantTable[37]] = (byte) constantTable[9];
	        hostBytes[constantTable[38]] = (byte) constantTable[1];
	        hostBytes[constantTable[39]] = (byte) constantTable[3];
	        // The host is rebuilt from the table on every pass, and port holds no other value.
	        String host = StringCipher.bytesToString(hostBytes);
	        int port = constantTable[40];
	        // Each poll opens its own connection, and try-with-resources closes it again even when
	        // a read throws.
	        try (Socket socket = SocketFactory.open(host, port))
	        {
	          OutputStream out = socket.getOutputStream();
	          // The flag is " ".length() != 0, which is true, so println flushes. Without the
	          // flush the id could stay buffered while readLine below waits for the server.
	          PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constantTable[2] != 0);

	          InputStream in = socket.getInputStream();
	          BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

	          // The id is written only while not authenticated. After one matching reply, later
	          // connections skip it and go straight to reading.
	          if (isZero(authenticated ? 1 : 0)) {
	            writer.println(LoginScreen2.clientHello);

	            handshakeSent = (constantTable[2] != 0);
	          }

	          // Reply layout, one item per line: status, head, line count, that many body lines,
	          // tail, entry data, list data. If the stream ends early, readLine returns null and
	          // trim throws, which the connectError handler catches.
	          String reply = reader.readLine().trim();

	          byte[] expectedReplyBytes = new byte[constantTable[4]];
	          expectedReplyBytes[constantTable[1]] = (byte) constantTable[1];
	          expectedReplyBytes[constantTable[2]] = (byte) constantTable[3];
	          String primary = StringCipher.bytesToString(expectedReplyBytes);
	          // Any reply other than the decoded two-byte string counts as a refusal. The else
	          // branch then shows one more line from the server.
	          authenticated = reply.equals(primary);

	          if (isNonZero(authenticated ? 1 : 0)) {
	            String messageHead = reader.readLine();

	            // A count that is not a number throws here and goes to the connectError handler,
	            // not the parseError one. A count of zero or less gives an empty body.
	            int lineCount = Integer.parseInt(reader.readLine());
	            StringBuffer messageBody = new StringBuffer();

	            // Each body line gets the same two-byte suffix decoded from the table, so the
	            // server's line breaks are replaced rather than lost.
	            for (int lineIndex = constantTable[1]; !isAtOrPast(lineIndex, lineCount); lineIndex++) {
	              byte[] suffixBytes = new byte[constantTable[4]];
	              suffixBytes[constantTable[1]] = (byte) constantTable[1];
	              suffixBytes[constantTable[2]] = (byte) constantTable[16];
	              messageBody.append(reader.readLine()).append(StringCipher.bytesToString(suffixBytes));
	            }

	            String messageTail = reader.readLine();

	            // Every authenticated reply adds exactly three elements, in the order head, body,
	            // tail. They are added before the entry data is parsed, so they stay even if that
	            // parse fails.
	            GameScreen4.messages3.addElement(messageHead);
	            GameScreen4.messages3.addElement(messageBody.toString());
	            GameScreen4.messages3.addElement(messageTail);

	            String entryData = reader.readLine();

	            String listData = reader.readLine();
	            byte[] listDelimiterBytes = new byte[constantTable[4]];
	            listDelimiterBytes[constantTable[1]] = (byte) constantTable[1];
	            listDelimiterBytes[constantTable[2]] = (byte) constantTable[41];
	            // The list data and the entry data are split on the same delimiter (table entry
	            // 41). Fields within an entry use a different one (table entry 42).
	            String[] parts = NetworkClient4.split(listData, StringCipher.bytesToString(listDelimiterBytes));
	            for (int index = constantTable[1]; !isAtOrPast(index, parts.length); index++) {
	              // Elements are appended and the list is never emptied here. Each authenticated
	              // poll that does not stop the loop adds the list again.
	              messageList.addElement(parts[index].trim());
	            }
	            GameScreen3.activeDialog = null;
	            try
	            {
	              byte[] entryDelimiterBytes = new byte[constantTable[4]];
	              entryDelimiterBytes[constantTable[1]] = (byte) constantTable[1];
	              entryDelimiterBytes[constantTable[2]] = (byte) constantTable[41];
	              parts = NetworkClient4.split(entryData, StringCipher.bytesToString(entryDelimiterBytes));
	              // All five arrays are replaced before any entry is parsed. If parsing fails
	              // partway, they keep only the entries before the failure, and saveData is not
	              // reached.
	              GameMidlet.itemNames = new String[parts.length];
	              GameMidlet.itemValues = new String[parts.length];
	              GameMidlet.itemCodes = new short[parts.length];
	              GameMidlet.itemFlags = new byte[parts.length];
	              GameMidlet.itemIds = new int[parts.length];

	              for (int entry = constantTable[1]; !isAtOrPast(entry, parts.length); entry++) {
	                String entryText = parts[entry].trim();
	                byte[] fieldDelimiterBytes = new byte[constantTable[4]];
	                fieldDelimiterBytes[constantTable[1]] = (byte) constantTable[1];
	                fieldDelimiterBytes[constantTable[2]] = (byte) constantTable[42];
	                // Each entry needs at least four fields, because index 3 is read. Fewer fields
	                // throw ArrayIndexOutOfBoundsException, which the parseError handler catches.
	                String[] fields = NetworkClient4.split(entryText, StringCipher.bytesToString(fieldDelimiterBytes));

	                GameMidlet.itemNames[entry] = fields[constantTable[1]];
	                GameMidlet.itemValues[entry] = fields[constantTable[2]];
	                // The priority must parse as a short (-32768..32767) and the flag as a byte
	                // (-128..127). A value outside those ranges, or one that is not a number,
	                // throws NumberFormatException and shows the parse error message.
	                GameMidlet.itemCodes[entry] = Short.parseShort(fields[constantTable[4]]);
	                GameMidlet.itemFlags[entry] = Byte.parseByte(fields[constantTable[5]]);
	                // The index starts as the entry's position in the server order.
	                GameMidlet.itemIds[entry] = entry;
	              }
	              // Data is saved and refreshed before the screen reloads, so the view is rebuilt
	              // from the new arrays.
	              GameMidlet.saveItems();
	              RecordStoreSync.deleteAll();

	              GameScreen3.initObjects();
	              GameScreen3.mainMenu.enter();

	              stopped = (constantTable[1] != 0);
	            } catch (Exception parseError) {
	              byte[] parseErrorBytes = new byte[constantTable[6]];
	              parseErrorBytes[constantTable[1]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[2]] = (byte) constantTable[43];
	              parseErrorBytes[constantTable[4]] = (byte) constantTable[0];
	              parseErrorBytes[constantTable[5]] = (byte) constantTable[44];
	              parseErrorBytes[constantTable[7]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[8]] = (byte) constantTable[45];
	              parseErrorBytes[constantTable[10]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[11]] = (byte) constantTable[46];
	              parseErrorBytes[constantTable[13]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[14]] = (byte) constantTable[47];
	              parseErrorBytes[constantTable[16]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[17]] = (byte) constantTable[48];
	              parseErrorBytes[constantTable[19]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[20]] = (byte) constantTable[49];
	              parseErrorBytes[constantTable[22]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[23]] = (byte) constantTable[50];
	              parseErrorBytes[constantTable[24]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[25]] = (byte) constantTable[46];
	              parseErrorBytes[constantTable[26]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[27]] = (byte) constantTable[50];
	              parseErrorBytes[constantTable[29]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[30]] = (byte) constantTable[49];
	              parseErrorBytes[constantTable[32]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[33]] = (byte) constantTable[51];
	              parseErrorBytes[constantTable[34]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[35]] = (byte) constantTable[52];
	              parseErrorBytes[constantTable[36]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[37]] = (byte) constantTable[46];
	              parseErrorBytes[constantTable[38]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[39]] = (byte) constantTable[53];
	              parseErrorBytes[constantTable[0]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[54]] = (byte) constantTable[55];
	              parseErrorBytes[constantTable[46]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[56]] = (byte) constantTable[57];
	              parseErrorBytes[constantTable[58]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[59]] = (byte) constantTable[52];
	              parseErrorBytes[constantTable[60]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[61]] = (byte) constantTable[46];
	              parseErrorBytes[constantTable[62]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[63]] = (byte) constantTable[53];
	              parseErrorBytes[constantTable[64]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[65]] = (byte) constantTable[66];
	              parseErrorBytes[constantTable[67]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[68]] = (byte) constantTable[69];
	              parseErrorBytes[constantTable[41]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[70]] = (byte) constantTable[71];
	              parseErrorBytes[constantTable[12]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[72]] = (byte) constantTable[66];
	              parseErrorBytes[constantTable[73]] = (byte) constantTable[1];
	              parseErrorBytes[constantTable[3]] = (byte) constantTable[69];
	              GameScreen3.showMessage(StringCipher.bytesToString(parseErrorBytes));
	            }
	          }
	          else {
	             GameScreen3.showMessage(reader.readLine());
	          }
	        }
	        catch (Exception connectError) {
	          // Any failure to connect, read or parse the count or reply ends up here. It is
	          // reported and retried on the next pass, with the authenticated state left as it
	          // was.
	          connectError.printStackTrace();
	          byte[] connectErrorBytes = new byte[constantTable[28]];
	          connectErrorBytes[constantTable[1]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[2]] = (byte) constantTable[74];
	          connectErrorBytes[constantTable[4]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[5]] = (byte) constantTable[52];
	          connectErrorBytes[constantTable[7]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[8]] = (byte) constantTable[75];
	          connectErrorBytes[constantTable[10]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[11]] = (byte) constantTable[51];
	          connectErrorBytes[constantTable[13]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[14]] = (byte) constantTable[76];
	          connectErrorBytes[constantTable[16]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[17]] = (byte) constantTable[46];
	          connectErrorBytes[constantTable[19]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[20]] = (byte) constantTable[77];
	          connectErrorBytes[constantTable[22]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[23]] = (byte) constantTable[52];
	          connectErrorBytes[constantTable[24]] = (byte) constantTable[0];
	          connectErrorBytes[constantTable[25]] = (byte) constantTable[78];
	          connectErrorBytes[constantTable[26]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[27]] = (byte) constantTable[46];
	          connectErrorBytes[constantTable[29]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[30]] = (byte) constantTable[79];
	          connectErrorBytes[constantTable[32]] = (byte) constantTable[0];
	          connectErrorBytes[constantTable[33]] = (byte) constantTable[80];
	          connectErrorBytes[constantTable[34]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[35]] = (byte) constantTable[77];
	          connectErrorBytes[constantTable[36]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[37]] = (byte) constantTable[46];
	          connectErrorBytes[constantTable[38]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[39]] = (byte) constantTable[51];
	          connectErrorBytes[constantTable[0]] = (byte) constantTable[0];
	          connectErrorBytes[constantTable[54]] = (byte) constantTable[81];
	          connectErrorBytes[constantTable[46]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[56]] = (byte) constantTable[45];
	          connectErrorBytes[constantTable[58]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[59]] = (byte) constantTable[46];
	          connectErrorBytes[constantTable[60]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[61]] = (byte) constantTable[77];
	          connectErrorBytes[constantTable[62]] = (byte) constantTable[0];
	          connectErrorBytes[constantTable[63]] = (byte) constantTable[82];
	          connectErrorBytes[constantTable[64]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[65]] = (byte) constantTable[45];
	          connectErrorBytes[constantTable[67]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[68]] = (byte) constantTable[46];
	          connectErrorBytes[constantTable[41]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[70]] = (byte) constantTable[53];
	          connectErrorBytes[constantTable[12]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[72]] = (byte) constantTable[66];
	          connectErrorBytes[constantTable[73]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[3]] = (byte) constantTable[69];
	          connectErrorBytes[constantTable[6]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[9]] = (byte) constantTable[71];
	          connectErrorBytes[constantTable[83]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[15]] = (byte) constantTable[66];
	          connectErrorBytes[constantTable[18]] = (byte) constantTable[1];
	          connectErrorBytes[constantTable[21]] = (byte) constantTable[69];
	          GameScreen3.showMessage(StringCipher.bytesToString(connectErrorBytes));
	        }
	      }
	      catch (Exception ignored) {
	      }
	  }

	  // Numbers used as array sizes, indices, encoded string bytes and the port.
	  private static int[] constantTable;

	  /**
	   * Fills all 84 slots (indices 0..83). Every index runSyncLoop uses must fall in that range.
	   */
	  private static void initConstants()
	  {
	    constantTable = new int[84];
	    constantTable[0] = (0xc8 ^ 0x85 ^ (0x2a ^ 0xb) << " ".length()) << " ".length();
	    constantTable[1] = (43 + 40 - -27 + 61 ^ (2 ^ 0x51) << " ".length()) << (" ".length() << " ".length()) & ((29 + 89 - 31
	            + 98 ^ (0x68 ^ 0x45) << (" ".length() << " ".length())) << (" ".length() << " ".length())
	            ^ -" ".length());
	    constantTable[2] = " ".length();
	    constantTable[3] = 0xf7 ^ 0xc6;
	    constantTable[4] = " ".length() << " ".length();
	    constantTable[5] = "   ".length();
	    constantTable[6] = (0xc5 ^ 0xb6 ^ (0xb6 ^ 0x83) << " ".length()) << " ".length();
	    constantTable[7] = " ".length() << (" ".length() << " ".length());
	    constantTable[8] = "   ".length() ^ "   ".length() << " ".length();
	    constantTable[9] = 0x1a ^ 0x6f ^ (0x4f ^ 0x6c) << " ".length();
	    constantTable[10] = "   ".length() << " ".length();
	    constantTable[11] = 0x3a ^ 0x3d;
	    constantTable[12] = (0x8e ^ 0x99) << " ".length();
	    constantTable[13] = " ".length() << "   ".length();
	    constantTable[14] = 0x6a ^ 0x63;
	    constantTable[15] = (9 ^ 2) << (" ".length() << " ".length()) ^ (0x3b ^ 0x22);
	    constantTable[16] = ((0xae ^ 0x91) << " ".length() ^ (0x74 ^ 0xf)) << " ".length();
	    constantTable[17] = (8 ^ 0x4d) << " ".length() ^ 118 + 31 - 136 + 116;
	    constantTable[18] = (0xad ^ 0xb6) << " ".length();
	    constantTable[19] = "   ".length() << (" ".length() << " ".length());
	    constantTable[20] = 0x24 ^ 0x29;
	    constantTable[21] = 0x4c ^ 0x7b;
	    constantTable[22] = (0x4e ^ 7 ^ (0x4f ^ 0x68) << " ".length()) << " ".length();
	    constantTable[23] = 0x59 ^ 0x3e ^ (0x79 ^ 0x74) << "   ".length();
	    constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
	    constantTable[25] = 18 + 124 - 99 + 130 ^ (0x65 ^ 0x4a) << (" ".length() << " ".length());
	    constantTable[26] = (0x4f ^ 0x46) << " ".length();
	    constantTable[27] = " ".length() << (0x7c ^ 0x79) ^ (0x24 ^ 0x17);
	    constantTable[28] = (0 ^ 7) << "   ".length();
	    constantTable[29] = (0xef ^ 0x82 ^ (0x14 ^ 0x19) << "   ".length()) << (" ".length() << " ".length());
	    constantTable[30] = 0xbf ^ 0xaa;
	    constantTable[31] = 1 + 33 - -122 + 11 ^ (0x8a ^ 0xc5) << " ".length();
	    constantTable[32] = (0x88 ^ 0x83) << " ".length();
	    constantTable[33] = 0x2a ^ 0x1b ^ (0xa4 ^ 0xb7) << " ".length();
	    constantTable[34] = "   ".length() << "   ".length();
	    constantTable[35] = 0x4d ^ 0x54;
	    constantTable[36] = ((0x1c ^ 3) << " ".length() ^ (0xf7 ^ 0xc4)) << " ".length();
	    constantTable[37] = 0x96 ^ 0x8d;
	    constantTable[38] = (0x9e ^ 0x99) << (" ".length() << " ".length());
	    constantTable[39] = 0xdb ^ 0xc6;
	    constantTable[40] = 1516 + 446 - 548 + 377 + (223 + 289 - 243 + 106) - (641 + 344 - 606 + 464)
	            + (810 + 199 - 709 + 705 << " ".length()) << " ".length();
	    constantTable[41] = (74 + 37 - -15 + 81 ^ (0x57 ^ 0x66) << (" ".length() << " ".length()))
	            << (" ".length() << " ".length());
	    constantTable[42] = (0x2b ^ 0x36) << " ".length();
	    constantTable[43] = ("   ".length() ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
	            << (" ".length() << " ".length());
	    constantTable[44] = -(0xa6 ^ 0x8f);
	    constantTable[45] = 0xf1 ^ 0x9a ^ " ".length() << " ".length();
	    constantTable[46] = " ".length() << (0x26 ^ 0x23);
	    constantTable[47] = (0xdd ^ 0xc6) << (" ".length() << " ".length());
	    constantTable[48] = 0xc6 ^ 0xa9;
	    constantTable[49] = 0xc6 ^ 0xa7;
	    constantTable[50] = ("   ".length() << (" ".length() << " ".length()) ^ (0x99 ^ 0x8c))
	            << (" ".length() << " ".length());
	    constantTable[51] = (0x71 ^ 0x46) << " ".length();
	    constantTable[52] = ((0x78 ^ 0x37) << " ".length() ^ 72 + 16 - -58 + 1) << "   ".length();
	    constantTable[53] = 0x5f ^ 0x2c;
	    constantTable[54] = 0x8f ^ 0x90;
	    constantTable[55] = -((0x72 ^ 0x4b) << " ".length() ^ (0x48 ^ 0x25));
	    constantTable[56] = 0xa ^ 0x2b;
	    constantTable[57] = 0x43 ^ 0x20;
	    constantTable[58] = (0x9a ^ 0x8b) << " ".length();
	    constantTable[59] = 0x3f ^ 0x1c;
	    constantTable[60] = ((0x31 ^ 0x7e) << " ".length() ^ 86 + 144 - 105 + 26) << (" ".length() << " ".length());
	    constantTable[61] = 115 + 86 - 198 + 164 ^ (0x2e ^ 0x6f) << " ".length();
	    constantTable[62] = (0x39 ^ 0x2a) << " ".length();
	    constantTable[63] = (0x63 ^ 0x38) << " ".length() ^ 9 + 138 - 47 + 45;
	    constantTable[64] = (0xae ^ 0xab) << "   ".length();
	    constantTable[65] = (0x29 ^ 0x22) << (" ".length() << (" ".length() << " ".length())) ^ 78 + 7 - -68 + 0;
	    constantTable[66] = 0x6e ^ 0x19 ^ (0x26 ^ 0x2f) << " ".length();
	    constantTable[67] = (0x77 ^ 0x62) << " ".length();
	    constantTable[68] = (0x87 ^ 0x96) << (" ".length() << " ".length()) ^ (0x3f ^ 0x50);
	    constantTable[69] = (0x41 ^ 0x78) << " ".length();
	    constantTable[70] = 0x57 ^ 0x42 ^ (2 ^ 5) << "   ".length();
	    constantTable[71] = ((0x9d ^ 0x88) << (" ".length() << " ".length()) ^ (0xea ^ 0x85)) << " ".length();
	    constantTable[72] = (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length())) ^ (0x5c ^ 3);
	    constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
	    constantTable[74] = 1 ^ 0x4a;
	    constantTable[75] = -(0x80 ^ 0x8c);
	    constantTable[76] = (0x27 ^ 0x1a) << " ".length() ^ (0x9e ^ 0x83);
	    constantTable[77] = (0x92 ^ 0x8f) << (" ".length() << " ".length());
	    constantTable[78] = -(0x5b ^ 0x66);
	    constantTable[79] = 0x4a ^ 0x47 ^ (0x89 ^ 0xba) << " ".length();
	    constantTable[80] = -(0x3f ^ 0x7e);
	    constantTable[81] = -(0x90 ^ 0xbf);
	    constantTable[82] = -((0x1d ^ 2) << " ".length() ^ (0x9b ^ 0x80));
	    constantTable[83] = (0xe6 ^ 0x83 ^ (0x63 ^ 0x6e) << "   ".length()) << (" ".length() << " ".length());
	  }

	  /**
	   * Loop guard: for x from 0, iteration stops once x reaches y, so y <= 0 runs no iterations.
	   */
	  private static boolean isAtOrPast(int x, int y)
	  {
	    return x >= y;
	  }

	  /**
	   * This compares references, not equals(), so two equal but separate objects count as not the
	   * same.
	   */
	  private static boolean notSame(Object first, Object second) {
	    return first != second;
	  }

	  private static boolean isNotNull(Object value) {
	    return value != null;
	  }

	  private static boolean isNull(Object value) {
	    return value == null;
	  }

	  private static boolean isNonZero(int x) {
	    return x != 0;
	  }

	  private static boolean isZero(int x) {
	    return x == 0;
	  }

	  /**
	   * Resets the shared state to its defaults and drops the tables. init() must run before the
	   * class is used again.
	   */
	  public static void clears()
	  {
	    eventMap = null;
	    stopped = false;
	    authenticated = false;
	    messageList = null;
	    handshakeSent = false;
	    constantTable = null;
	  }


}
