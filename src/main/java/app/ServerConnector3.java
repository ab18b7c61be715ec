package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector3 {
   public static boolean running = false;
   public static boolean authorized = false;
   public static ServerResponses items;
   public static boolean helloSent = false;
   // Table of small integers used as array indices and encoded byte values.
   private static int[] constantTable;

   static {
      Static.regClass(38);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      items = new ServerResponses();
   }

   public static void connectAsync(String host, String body, ScreenItem mainMenu, ScreenItem reconnectMenu) {
      (new Thread(new SmsSender(body, host, body, mainMenu, reconnectMenu))).start();
   }

   public static void runSessionAsync() {
      ConnectionManager.instance.readerThread.start();
   }

   public static void runSession() {
      while(running) {
         try {
            if(!helloSent) {
               GameScreen3.showWaitTimed();
            }

            Thread.sleep(3120L);
            byte[] encodedHost = new byte[constantTable[0]];
            encodedHost[constantTable[1]] = (byte)constantTable[1];
            encodedHost[constantTable[2]] = (byte)constantTable[3];
            encodedHost[constantTable[4]] = (byte)constantTable[1];
            encodedHost[constantTable[5]] = (byte)constantTable[6];
            encodedHost[constantTable[7]] = (byte)constantTable[1];
            encodedHost[constantTable[8]] = (byte)constantTable[9];
            encodedHost[constantTable[10]] = (byte)constantTable[1];
            encodedHost[constantTable[11]] = (byte)constantTable[12];
            encodedHost[constantTable[13]] = (byte)constantTable[1];
            encodedHost[constantTable[14]] = (byte)constantTable[15];
            encodedHost[constantTable[16]] = (byte)constantTable[1];
            encodedHost[constantTable[17]] = (byte)constantTable[18];
            encodedHost[constantTable[19]] = (byte)constantTable[1];
            encodedHost[constantTable[20]] = (byte)constantTable[21];
            encodedHost[constantTable[22]] = (byte)constantTable[1];
            encodedHost[constantTable[23]] = (byte)constantTable[12];
            encodedHost[constantTable[24]] = (byte)constantTable[1];
            encodedHost[constantTable[25]] = (byte)constantTable[21];
            encodedHost[constantTable[26]] = (byte)constantTable[1];
            encodedHost[constantTable[27]] = (byte)constantTable[28];
            encodedHost[constantTable[29]] = (byte)constantTable[1];
            encodedHost[constantTable[30]] = (byte)constantTable[31];
            encodedHost[constantTable[32]] = (byte)constantTable[1];
            encodedHost[constantTable[33]] = (byte)constantTable[12];
            encodedHost[constantTable[34]] = (byte)constantTable[1];
            encodedHost[constantTable[35]] = (byte)constantTable[6];
            encodedHost[constantTable[36]] = (byte)constantTable[1];
            encodedHost[constantTable[37]] = (byte)constantTable[9];
            encodedHost[constantTable[38]] = (byte)constantTable[1];
            encodedHost[constantTable[39]] = (byte)constantTable[3];
            String connectionHost = StringCipher.bytesToString(encodedHost);
            int port = constantTable[40];

            try (Socket socket = SocketFactory.open(connectionHost, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constantTable[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!authorized) {
                  out.println(LoginScreen2.clientHello);
                  helloSent = constantTable[2] != 0;
               }

               String response = in.readLine();
               response = response.trim();
               byte[] expectedReplyBytes = new byte[constantTable[4]];
               expectedReplyBytes[constantTable[1]] = (byte)constantTable[1];
               expectedReplyBytes[constantTable[2]] = (byte)constantTable[3];
               authorized = response.equals(StringCipher.bytesToString(expectedReplyBytes));
               if (authorized) {
                  String selectedItem = in.readLine();
                  int mainMenuCount = Integer.parseInt(in.readLine());
                  StringBuffer mainMenuLabel = new StringBuffer();

                  for(int i = constantTable[1]; i < mainMenuCount; ++i) {
                     mainMenuLabel.append(in.readLine());
                     byte[] lineSeparatorBytes = new byte[constantTable[4]];
                     lineSeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                     lineSeparatorBytes[constantTable[2]] = (byte)constantTable[16];
                     mainMenuLabel.append(StringCipher.bytesToString(lineSeparatorBytes));
                  }

                  String responseEnd = in.readLine();
                  GameScreen4.messages3.addElement(response = selectedItem);
                  GameScreen4.messages3.addElement(response = mainMenuLabel.toString());
                  GameScreen4.messages3.addElement(response = responseEnd);
                  response = in.readLine();
                  String itemsLine = in.readLine();
                  byte[] itemSeparatorBytes = new byte[constantTable[4]];
                  itemSeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                  itemSeparatorBytes[constantTable[2]] = (byte)constantTable[41];
                  String[] itemsData = NetworkClient4.split(itemsLine, StringCipher.bytesToString(itemSeparatorBytes));

                  for(int i = constantTable[1]; i < itemsData.length; ++i) {
                     String current = itemsData[i];
                     current = current.trim();
                     items.addElement(current);
                  }

                  GameScreen3.activeDialog = null;

                  try {
                     byte[] entrySeparatorBytes = new byte[constantTable[4]];
                     entrySeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                     entrySeparatorBytes[constantTable[2]] = (byte)constantTable[41];
                     String[] entries = NetworkClient4.split(response, StringCipher.bytesToString(entrySeparatorBytes));
                     GameMidlet.itemNames = new String[entries.length];
                     GameMidlet.itemValues = new String[entries.length];
                     GameMidlet.itemCodes = new short[entries.length];
                     GameMidlet.itemFlags = new byte[entries.length];
                     GameMidlet.itemIds = new int[entries.length];

                     for(int i = constantTable[1]; i < entries.length; ++i) {
                        String currentKey = entries[i];
                        currentKey = currentKey.trim();
                        byte[] fieldSeparatorBytes = new byte[constantTable[4]];
                        fieldSeparatorBytes[constantTable[1]] = (byte)constantTable[1];
                        fieldSeparatorBytes[constantTable[2]] = (byte)constantTable[42];
                        String[] fields = NetworkClient4.split(currentKey, StringCipher.bytesToString(fieldSeparatorBytes));
                        GameMidlet.itemNames[i] = fields[constantTable[1]];
                        GameMidlet.itemValues[i] = fields[constantTable[2]];
                        GameMidlet.itemCodes[i] = Short.parseShort(fields[constantTable[4]]);
                        GameMidlet.itemFlags[i] = Byte.parseByte(fields[constantTable[5]]);
                        GameMidlet.itemIds[i] = i;
                     }

                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     running = constantTable[1] != 0;
                  } catch (Exception parseError) {
                     byte[] parseErrorBytes = new byte[constantTable[6]];
                     parseErrorBytes[constantTable[1]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[2]] = (byte)constantTable[43];
                     parseErrorBytes[constantTable[4]] = (byte)constantTable[0];
                     parseErrorBytes[constantTable[5]] = (byte)constantTable[44];
                     parseErrorBytes[constantTable[7]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[8]] = (byte)constantTable[45];
                     parseErrorBytes[constantTable[10]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[11]] = (byte)constantTable[46];
                     parseErrorBytes[constantTable[13]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[14]] = (byte)constantTable[47];
                     parseErrorBytes[constantTable[16]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[17]] = (byte)constantTable[48];
                     parseErrorBytes[constantTable[19]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[20]] = (byte)constantTable[49];
                     parseErrorBytes[constantTable[22]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[23]] = (byte)constantTable[50];
                     parseErrorBytes[constantTable[24]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[25]] = (byte)constantTable[46];
                     parseErrorBytes[constantTable[26]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[27]] = (byte)constantTable[50];
                     parseErrorBytes[constantTable[29]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[30]] = (byte)constantTable[49];
                     parseErrorBytes[constantTable[32]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[33]] = (byte)constantTable[51];
                     parseErrorBytes[constantTable[34]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[35]] = (byte)constantTable[52];
                     parseErrorBytes[constantTable[36]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[37]] = (byte)constantTable[46];
                     parseErrorBytes[constantTable[38]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[39]] = (byte)constantTable[53];
                     parseErrorBytes[constantTable[0]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[54]] = (byte)constantTable[55];
                     parseErrorBytes[constantTable[46]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[56]] = (byte)constantTable[57];
                     parseErrorBytes[constantTable[58]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[59]] = (byte)constantTable[52];
                     parseErrorBytes[constantTable[60]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[61]] = (byte)constantTable[46];
                     parseErrorBytes[constantTable[62]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[63]] = (byte)constantTable[53];
                     parseErrorBytes[constantTable[64]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[65]] = (byte)constantTable[66];
                     parseErrorBytes[constantTable[67]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[68]] = (byte)constantTable[69];
                     parseErrorBytes[constantTable[41]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[70]] = (byte)constantTable[71];
                     parseErrorBytes[constantTable[12]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[72]] = (byte)constantTable[66];
                     parseErrorBytes[constantTable[73]] = (byte)constantTable[1];
                     parseErrorBytes[constantTable[3]] = (byte)constantTable[69];
                     GameScreen3.showTimedMessage(StringCipher.bytesToString(parseErrorBytes));
                  }
               } else {
                  GameScreen3.showTimedMessage(in.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] connectErrorBytes = new byte[constantTable[28]];
               connectErrorBytes[constantTable[1]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[2]] = (byte)constantTable[74];
               connectErrorBytes[constantTable[4]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[5]] = (byte)constantTable[52];
               connectErrorBytes[constantTable[7]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[8]] = (byte)constantTable[75];
               connectErrorBytes[constantTable[10]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[11]] = (byte)constantTable[51];
               connectErrorBytes[constantTable[13]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[14]] = (byte)constantTable[76];
               connectErrorBytes[constantTable[16]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[17]] = (byte)constantTable[46];
               connectErrorBytes[constantTable[19]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[20]] = (byte)constantTable[77];
               connectErrorBytes[constantTable[22]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[23]] = (byte)constantTable[52];
               connectErrorBytes[constantTable[24]] = (byte)constantTable[0];
               connectErrorBytes[constantTable[25]] = (byte)constantTable[78];
               connectErrorBytes[constantTable[26]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[27]] = (byte)constantTable[46];
               connectErrorBytes[constantTable[29]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[30]] = (byte)constantTable[79];
               connectErrorBytes[constantTable[32]] = (byte)constantTable[0];
               connectErrorBytes[constantTable[33]] = (byte)constantTable[80];
               connectErrorBytes[constantTable[34]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[35]] = (byte)constantTable[77];
               connectErrorBytes[constantTable[36]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[37]] = (byte)constantTable[46];
               connectErrorBytes[constantTable[38]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[39]] = (byte)constantTable[51];
               connectErrorBytes[constantTable[0]] = (byte)constantTable[0];
               connectErrorBytes[constantTable[54]] = (byte)constantTable[81];
               connectErrorBytes[constantTable[46]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[56]] = (byte)constantTable[45];
               connectErrorBytes[constantTable[58]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[59]] = (byte)constantTable[46];
               connectErrorBytes[constantTable[60]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[61]] = (byte)constantTable[77];
               connectErrorBytes[constantTable[62]] = (byte)constantTable[0];
               connectErrorBytes[constantTable[63]] = (byte)constantTable[82];
               connectErrorBytes[constantTable[64]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[65]] = (byte)constantTable[45];
               connectErrorBytes[constantTable[67]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[68]] = (byte)constantTable[46];
               connectErrorBytes[constantTable[41]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[70]] = (byte)constantTable[53];
               connectErrorBytes[constantTable[12]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[72]] = (byte)constantTable[66];
               connectErrorBytes[constantTable[73]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[3]] = (byte)constantTable[69];
               connectErrorBytes[constantTable[6]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[9]] = (byte)constantTable[71];
               connectErrorBytes[constantTable[83]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[15]] = (byte)constantTable[66];
               connectErrorBytes[constantTable[18]] = (byte)constantTable[1];
               connectErrorBytes[constantTable[21]] = (byte)constantTable[69];
               GameScreen3.showTimedMessage(StringCipher.bytesToString(connectErrorBytes));
            }
         } catch (Exception ignored) {
         }
      }

   }

   private static void initConstants() {
      constantTable = new int[84];
      constantTable[0] = (0xa7 ^ 0xa8) << 1;
      constantTable[1] = (0x56 ^ 5 ^ (0xbb ^ 0xbe) << (1 << 1)) & ((0 ^ 0x17) << (1 << 1) ^ (0x3d ^ 0x26) ^ -1);
      constantTable[2] = 1;
      constantTable[3] = (0xb ^ 0x22) << 1 ^ (0x6e ^ 0xd);
      constantTable[4] = 1 << 1;
      constantTable[5] = 3;
      constantTable[6] = ((0x19 ^ 0x26) << 1 ^ (0x59 ^ 0x3e)) << 1;
      constantTable[7] = 1 << (1 << 1);
      constantTable[8] = (0x36 ^ 0x7b) << 1 ^ 100 + 139 - 213 + 133;
      constantTable[9] = (0x81 ^ 0xb8) << 1 ^ (0x2d ^ 0x6c);
      constantTable[10] = 3 << 1;
      constantTable[11] = (0x76 ^ 0x39) << 1 ^ 31 + 63 - 62 + 121;
      constantTable[12] = (0xb5 ^ 0xa2) << 1;
      constantTable[13] = 1 << 3;
      constantTable[14] = (0x8a ^ 0x93) << 1 ^ (0xa7 ^ 0x9c);
      constantTable[15] = 0x57 ^ 0x62;
      constantTable[16] = (0x56 ^ 0x53) << 1;
      constantTable[17] = 0x86 ^ 0x8d;
      constantTable[18] = (0x56 ^ 0x4d) << 1;
      constantTable[19] = 3 << (1 << 1);
      constantTable[20] = (0x53 ^ 0x48) << 1 ^ (0xb8 ^ 0x83);
      constantTable[21] = 0x17 ^ 0x20;
      constantTable[22] = (0xa4 ^ 0xa3) << 1;
      constantTable[23] = 0x79 ^ 0x76;
      constantTable[24] = 1 << (1 << (1 << 1));
      constantTable[25] = (0xb2 ^ 0xa3) << 1 ^ (0x1b ^ 0x28);
      constantTable[26] = (0x53 ^ 0x5a) << 1;
      constantTable[27] = (0x96 ^ 0x93) << 3 ^ (0x40 ^ 0x7b);
      constantTable[28] = ((0xec ^ 0xc5) << (1 << 1) ^ 158 + 47 - 121 + 79) << 3;
      constantTable[29] = ((0x4b ^ 0x50) << 1 ^ (0x7b ^ 0x48)) << (1 << 1);
      constantTable[30] = 0x84 ^ 0x91;
      constantTable[31] = 1 ^ (0xbe ^ 0xb9) << 3;
      constantTable[32] = (0xac ^ 0xa7) << 1;
      constantTable[33] = 0x9e ^ 0xb1 ^ (0x74 ^ 0x73) << 3;
      constantTable[34] = 3 << 3;
      constantTable[35] = (0x75 ^ 0x22) << 1 ^ 60 + 111 - 164 + 176;
      constantTable[36] = ((0x81 ^ 0x8c) << 3 ^ (0x40 ^ 0x25)) << 1;
      constantTable[37] = 66 + 109 - 174 + 166 ^ (0xb6 ^ 0x99) << (1 << 1);
      constantTable[38] = (0xc3 ^ 0x9e ^ (0x1c ^ 0x31) << 1) << (1 << 1);
      constantTable[39] = 0x6d ^ 0x70;
      constantTable[40] = (104 + 555 - 301 + 217 << 1) + (145 + 159 - -20 + 565 << 1) - (34 + 1585 - -627 + 253) + (171 + 86 - 36 + 142 << 3) << 1;
      constantTable[41] = (0x2f ^ 0x1e ^ (0xbe ^ 0xa3) << 1) << (1 << 1);
      constantTable[42] = ((0x7e ^ 0x5f) << 1 ^ (0x2b ^ 0x74)) << 1;
      constantTable[43] = (0xba ^ 0xa9) << (1 << 1);
      constantTable[44] = -(6 ^ 0x2f);
      constantTable[45] = 112 + 177 - 88 + 16 ^ (0x91 ^ 0x9a) << (1 << (1 << 1));
      constantTable[46] = 1 << (0 ^ 5);
      constantTable[47] = (0x62 ^ 0x7f ^ 3 << 1) << (1 << 1);
      constantTable[48] = 0xf ^ 0x12 ^ (0x8c ^ 0xb5) << 1;
      constantTable[49] = 7 ^ 0x66;
      constantTable[50] = ((0x89 ^ 0xa4) << (1 << 1) ^ 101 + 2 - 43 + 113) << (1 << 1);
      constantTable[51] = (0x95 ^ 0xa2) << 1;
      constantTable[52] = ((0xab ^ 0x98) << 1 ^ (0x62 ^ 9)) << 3;
      constantTable[53] = (0 ^ 0x13) << 1 ^ (0x32 ^ 0x67);
      constantTable[54] = 91 + 47 - 69 + 90 ^ 1 << (0xbc ^ 0xbb);
      constantTable[55] = -(82 + 2 - 41 + 92 ^ (8 ^ 0x1b) << 3);
      constantTable[56] = 0x5d ^ 0x4c ^ 3 << (1 << (1 << 1));
      constantTable[57] = 203 + 84 - 200 + 156 ^ (0x98 ^ 0x91) << (1 << (1 << 1));
      constantTable[58] = (0x32 ^ 0x23) << 1;
      constantTable[59] = (0x82 ^ 0x91) << 3 ^ 58 + 63 - -54 + 12;
      constantTable[60] = (0x83 ^ 0x8a) << (1 << 1);
      constantTable[61] = 3 << (1 << 1) ^ (0x3f ^ 0x16);
      constantTable[62] = (0x94 ^ 0x87) << 1;
      constantTable[63] = 0x99 ^ 0xbe;
      constantTable[64] = (0x6e ^ 0x6b) << 3;
      constantTable[65] = (0x6d ^ 0x78) << (1 << 1) ^ (0x40 ^ 0x3d);
      constantTable[66] = 25 + 7 - -5 + 90 ^ (0x34 ^ 0x39) << 1;
      constantTable[67] = (0xbb ^ 0xae) << 1;
      constantTable[68] = 0 + 119 - 92 + 136 ^ (7 ^ 0x16) << 3;
      constantTable[69] = (0x77 ^ 0x4e) << 1;
      constantTable[70] = 3 << 1 ^ (0x23 ^ 8);
      constantTable[71] = (115 + 136 - 124 + 50 ^ (0xe ^ 0x4b) << 1) << 1;
      constantTable[72] = 0x8c ^ 0xa3;
      constantTable[73] = 3 << (1 << (1 << 1));
      constantTable[74] = 0xe5 ^ 0xae;
      constantTable[75] = -((0x4d ^ 0x42) << 3 ^ (0x3f ^ 0x22) << (1 << 1));
      constantTable[76] = 0xd5 ^ 0xb2;
      constantTable[77] = ((0x8e ^ 0x95) << 1 ^ (0xa9 ^ 0x82)) << (1 << 1);
      constantTable[78] = -(0xbf ^ 0x82);
      constantTable[79] = (0xc2 ^ 0xa9) << 1 ^ 3 + 174 - 70 + 82;
      constantTable[80] = -((0xe ^ 9) << 1 ^ (0x71 ^ 0x3e));
      constantTable[81] = -(0x54 ^ 0x7b);
      constantTable[82] = -((0x55 ^ 0x72) << (1 << 1) ^ 83 + 138 - 56 + 20);
      constantTable[83] = (0x11 ^ 0x1c) << (1 << 1);
   }

   public static void clears() {
      running = false;
      authorized = false;
      items = null;
      helloSent = false;
      constantTable = null;
   }
}
