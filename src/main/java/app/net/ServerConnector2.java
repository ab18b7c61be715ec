package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerConnector2 extends BaseTask {
   private static long lastActionTime;
   private boolean toggleState;
   public static BaseTask pendingState;
   public static boolean loaded;
   public static boolean authenticated;
   public static ServerSession4 receivedLines;
   public static boolean greeted;
   private static int[] constants;

   static {
      Static.regClass(160);
      cinitclone();
   }

   public ServerConnector2()
   {
      this.toggleState = constants[0] != 0;
   }

   public static void cinitclone() {
      initConstants();
      lastActionTime = 0L;
      receivedLines = new ServerSession4();
   }

   public void resetState() {
      super.reset();
      zoneId = Route.homeZoneId;
      mapId = Route.mapId;
   }

   @Override
   protected void update() {
      long exp;
      if (Player.current().expGain > 0L) {
         exp = Player.current().expGain;
      } else {
         exp = Player.current().expLoss;
      }

      long percent = exp * 100L / GameData.expTable[Player.current().level];
      if (Player.current().expGain > 0L && Math.abs(percent) <= 15L
            || Player.current().expGain <= 0L && Math.abs(percent) >= 0L) {
         if (Player.current().cycleCount <= constants[16] && !toggleState) {
            if (shouldStop(Player.current())) {
               finish(constants[2] != 0);
               return;
            }
            if (World.mapId == Route.mapId && World.zoneId == Route.workZoneId) {
               if (Player.current().tileX == Route.spotX && Player.current().tileY == Route.spotY) {
                  if (System.currentTimeMillis() - lastActionTime >= 300L) {
                     ServerSession4 nearby = new ServerSession4();
                     for (int index = constants[0]; index < GameData.players.size(); index++) {
                        Player other;
                        if ((other = (Player) GameData.players.elementAt(index)).hp > 0
                              && Math.abs(Player.current().tileX - other.tileX) <= constants[34]
                              && Math.abs(Player.current().tileY - other.tileY) <= constants[34]
                              && nearby.size() <= Settings.maxTargets) {
                           nearby.addElement(other);
                           if (other.hp > 0 && Math.abs(Player.current().tileX - other.tileX) <= constants[34]
                                 && Math.abs(Player.current().tileY - other.tileY) <= constants[34]) {
                              Commands.getInstance().send(new ServerSession4(), nearby, constants[4]);
                              lastActionTime = System.currentTimeMillis();
                           }
                        }
                     }
                  }
                  Utils.sleep(100L);
                  return;
               }
               Commands.getInstance().setMode(constants[5]);
               // A spot of -1/-1 means none is stored yet: remember the current tile
               if (Route.spotX != constants[35] && Route.spotY != constants[35]) {
                  Player.walkTo(Route.spotX, Route.spotY);
               } else {
                  Route.spotX = Player.current().tileX;
                  Route.spotY = Player.current().tileY;
               }
               Utils.sleep(500L);
               return;
            }
            travelTo(Route.mapId, Route.workZoneId, constants[35], constants[35]);
            return;
         }
         toggleState = Player.current().cycleCount > constants[10];
         if (shouldStop(Player.current())) {
            finish(constants[2] != 0);
            return;
         }
         if (World.mapId != Route.mapId || World.zoneId != Route.homeZoneId) {
            travelTo(Route.mapId, Route.homeZoneId, constants[35], constants[35]);
            return;
         }
         if (Player.current().tileX != Route.spotX || Player.current().tileY != Route.spotY) {
            Commands.getInstance().setMode(constants[5]);
            if (Route.spotX != constants[35] && Route.spotY != constants[35]) {
               Player.walkTo(Route.spotX, Route.spotY);
            } else {
               Route.spotX = Player.current().tileX;
               Route.spotY = Player.current().tileY;
            }
            Utils.sleep(500L);
            return;
         }
         Dispatcher.onTargetReached();
      } else {
         Commands.getInstance().setMode(constants[0]);
         byte[] messageBytes = new byte[constants[1]];
         messageBytes[constants[0]] = (byte) constants[2];
         messageBytes[constants[2]] = (byte) constants[3];
         messageBytes[constants[4]] = (byte) constants[0];
         messageBytes[constants[5]] = (byte) constants[6];
         messageBytes[constants[7]] = (byte) constants[0];
         messageBytes[constants[8]] = (byte) constants[9];
         messageBytes[constants[10]] = (byte) constants[0];
         messageBytes[constants[11]] = (byte) constants[12];
         messageBytes[constants[13]] = (byte) constants[0];
         messageBytes[constants[14]] = (byte) constants[15];
         messageBytes[constants[16]] = (byte) constants[0];
         messageBytes[constants[17]] = (byte) constants[9];
         messageBytes[constants[18]] = (byte) constants[0];
         messageBytes[constants[19]] = (byte) constants[20];
         messageBytes[constants[21]] = (byte) constants[0];
         messageBytes[constants[22]] = (byte) constants[23];
         messageBytes[constants[3]] = (byte) constants[0];
         messageBytes[constants[24]] = (byte) constants[25];
         messageBytes[constants[26]] = (byte) constants[0];
         messageBytes[constants[27]] = (byte) constants[28];
         messageBytes[constants[29]] = (byte) constants[0];
         messageBytes[constants[30]] = (byte) constants[31];
         messageBytes[constants[32]] = (byte) constants[0];
         messageBytes[constants[33]] = (byte) constants[31];
         Dispatcher.showMessage(TextCodec.decode(messageBytes));
         if (pendingState != null) {
            Dispatcher.screen = pendingState;
            pendingState = null;
            return;
         }
         Dispatcher.popScreen();
      }
   }

   @Override
   public String toString() {
      byte[] nameBytes = new byte[constants[29]];
      nameBytes[constants[0]] = (byte) constants[0];
      nameBytes[constants[2]] = (byte) constants[36];
      nameBytes[constants[4]] = (byte) constants[0];
      nameBytes[constants[5]] = (byte) constants[37];
      nameBytes[constants[7]] = (byte) constants[0];
      nameBytes[constants[8]] = (byte) constants[38];
      nameBytes[constants[10]] = (byte) constants[0];
      nameBytes[constants[11]] = (byte) constants[23];
      nameBytes[constants[13]] = (byte) constants[0];
      nameBytes[constants[14]] = (byte) constants[9];
      nameBytes[constants[16]] = (byte) constants[0];
      nameBytes[constants[17]] = (byte) constants[12];
      nameBytes[constants[18]] = (byte) constants[0];
      nameBytes[constants[19]] = (byte) constants[15];
      nameBytes[constants[21]] = (byte) constants[0];
      nameBytes[constants[22]] = (byte) constants[9];
      nameBytes[constants[3]] = (byte) constants[0];
      nameBytes[constants[24]] = (byte) constants[39];
      nameBytes[constants[26]] = (byte) constants[0];
      nameBytes[constants[27]] = (byte) constants[40];
      return TextCodec.decode(nameBytes);
   }

   public static void runLoop() {
      while (!loaded) {
         try {
            if (!greeted) {
               GameScreen3.showExitPrompt();
            }

            Thread.sleep(3120L);
            byte[] hostBytes = new byte[constants[41]];
            hostBytes[constants[0]] = (byte) constants[0];
            hostBytes[constants[2]] = (byte) constants[42];
            hostBytes[constants[4]] = (byte) constants[0];
            hostBytes[constants[5]] = (byte) constants[34];
            hostBytes[constants[7]] = (byte) constants[0];
            hostBytes[constants[8]] = (byte) constants[43];
            hostBytes[constants[10]] = (byte) constants[0];
            hostBytes[constants[11]] = (byte) constants[44];
            hostBytes[constants[13]] = (byte) constants[0];
            hostBytes[constants[14]] = (byte) constants[45];
            hostBytes[constants[16]] = (byte) constants[0];
            hostBytes[constants[17]] = (byte) constants[46];
            hostBytes[constants[18]] = (byte) constants[0];
            hostBytes[constants[19]] = (byte) constants[47];
            hostBytes[constants[21]] = (byte) constants[0];
            hostBytes[constants[22]] = (byte) constants[44];
            hostBytes[constants[3]] = (byte) constants[0];
            hostBytes[constants[24]] = (byte) constants[47];
            hostBytes[constants[26]] = (byte) constants[0];
            hostBytes[constants[27]] = (byte) constants[48];
            hostBytes[constants[29]] = (byte) constants[0];
            hostBytes[constants[30]] = (byte) constants[49];
            hostBytes[constants[32]] = (byte) constants[0];
            hostBytes[constants[33]] = (byte) constants[44];
            hostBytes[constants[1]] = (byte) constants[0];
            hostBytes[constants[50]] = (byte) constants[34];
            hostBytes[constants[51]] = (byte) constants[0];
            hostBytes[constants[52]] = (byte) constants[43];
            hostBytes[constants[53]] = (byte) constants[0];
            hostBytes[constants[54]] = (byte) constants[42];
            String host = TextCodec.decode(hostBytes);
            int port = constants[55];
            try (Socket socket = Utils.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!authenticated) {
                  writer.println(Account.token);
                  greeted = constants[2] != 0;
               }

               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[0]] = (byte) constants[0];
               okBytes[constants[2]] = (byte) constants[42];
               authenticated = status.equals(TextCodec.decode(okBytes));
               if (authenticated) {
                  String title = reader.readLine();
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[0]; line < lineCount; line++) {
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[4]];
                     separatorBytes[constants[0]] = (byte) constants[0];
                     separatorBytes[constants[2]] = (byte) constants[16];
                     appended.append(TextCodec.decode(separatorBytes));
                  }

                  String footer = reader.readLine();
                  LobbyScreen.messages.addElement(title);
                  LobbyScreen.messages.addElement(body.toString());
                  LobbyScreen.messages.addElement(footer);
                  String itemData = reader.readLine();
                  String lineData = reader.readLine();
                  byte[] listSeparatorBytes = new byte[constants[4]];
                  listSeparatorBytes[constants[0]] = (byte) constants[0];
                  listSeparatorBytes[constants[2]] = (byte) constants[56];
                  String[] lines = Dispatcher.splitString(lineData, TextCodec.decode(listSeparatorBytes));

                  for (int index = constants[0]; index < lines.length; index++) {
                     receivedLines.addElement(lines[index].trim());
                  }

                  GameScreen3.activeOverlay = null;

                  try {
                     byte[] itemSeparatorBytes = new byte[constants[4]];
                     itemSeparatorBytes[constants[0]] = (byte) constants[0];
                     itemSeparatorBytes[constants[2]] = (byte) constants[56];
                     String[] items = Dispatcher.splitString(itemData, TextCodec.decode(itemSeparatorBytes));
                     MainMidlet.names = new String[items.length];
                     MainMidlet.descriptions = new String[items.length];
                     MainMidlet.weights = new short[items.length];
                     MainMidlet.types = new byte[items.length];
                     MainMidlet.ids = new int[items.length];

                     for (int index = constants[0]; index < items.length; index++) {
                        String item = items[index].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                        fieldSeparatorBytes[constants[2]] = (byte) constants[57];
                        String[] fields = Dispatcher.splitString(item, TextCodec.decode(fieldSeparatorBytes));
                        MainMidlet.names[index] = fields[constants[0]];
                        MainMidlet.descriptions[index] = fields[constants[2]];
                        MainMidlet.weights[index] = Short.parseShort(fields[constants[4]]);
                        MainMidlet.types[index] = Byte.parseByte(fields[constants[5]]);
                        MainMidlet.ids[index] = index;
                     }

                     MainMidlet.saveData();
                     RecordStoreManager.clearRecords();
                     GameScreen3.reinitLayout();
                     GameScreen3.mapView.refresh();
                     loaded = constants[0] != 0;
                  } catch (Exception parseError) {
                     byte[] parseErrorBytes = new byte[constants[34]];
                     parseErrorBytes[constants[0]] = (byte) constants[0];
                     parseErrorBytes[constants[2]] = (byte) constants[58];
                     parseErrorBytes[constants[4]] = (byte) constants[41];
                     parseErrorBytes[constants[5]] = (byte) constants[59];
                     parseErrorBytes[constants[7]] = (byte) constants[0];
                     parseErrorBytes[constants[8]] = (byte) constants[60];
                     parseErrorBytes[constants[10]] = (byte) constants[0];
                     parseErrorBytes[constants[11]] = (byte) constants[9];
                     parseErrorBytes[constants[13]] = (byte) constants[0];
                     parseErrorBytes[constants[14]] = (byte) constants[61];
                     parseErrorBytes[constants[16]] = (byte) constants[0];
                     parseErrorBytes[constants[17]] = (byte) constants[23];
                     parseErrorBytes[constants[18]] = (byte) constants[0];
                     parseErrorBytes[constants[19]] = (byte) constants[62];
                     parseErrorBytes[constants[21]] = (byte) constants[0];
                     parseErrorBytes[constants[22]] = (byte) constants[63];
                     parseErrorBytes[constants[3]] = (byte) constants[0];
                     parseErrorBytes[constants[24]] = (byte) constants[9];
                     parseErrorBytes[constants[26]] = (byte) constants[0];
                     parseErrorBytes[constants[27]] = (byte) constants[63];
                     parseErrorBytes[constants[29]] = (byte) constants[0];
                     parseErrorBytes[constants[30]] = (byte) constants[62];
                     parseErrorBytes[constants[32]] = (byte) constants[0];
                     parseErrorBytes[constants[33]] = (byte) constants[25];
                     parseErrorBytes[constants[1]] = (byte) constants[0];
                     parseErrorBytes[constants[50]] = (byte) constants[64];
                     parseErrorBytes[constants[51]] = (byte) constants[0];
                     parseErrorBytes[constants[52]] = (byte) constants[9];
                     parseErrorBytes[constants[53]] = (byte) constants[0];
                     parseErrorBytes[constants[54]] = (byte) constants[65];
                     parseErrorBytes[constants[41]] = (byte) constants[0];
                     parseErrorBytes[constants[66]] = (byte) constants[67];
                     parseErrorBytes[constants[9]] = (byte) constants[0];
                     parseErrorBytes[constants[31]] = (byte) constants[68];
                     parseErrorBytes[constants[69]] = (byte) constants[0];
                     parseErrorBytes[constants[70]] = (byte) constants[64];
                     parseErrorBytes[constants[71]] = (byte) constants[0];
                     parseErrorBytes[constants[72]] = (byte) constants[9];
                     parseErrorBytes[constants[73]] = (byte) constants[0];
                     parseErrorBytes[constants[74]] = (byte) constants[65];
                     parseErrorBytes[constants[75]] = (byte) constants[0];
                     parseErrorBytes[constants[76]] = (byte) constants[77];
                     parseErrorBytes[constants[78]] = (byte) constants[0];
                     parseErrorBytes[constants[79]] = (byte) constants[80];
                     parseErrorBytes[constants[56]] = (byte) constants[0];
                     parseErrorBytes[constants[81]] = (byte) constants[82];
                     parseErrorBytes[constants[44]] = (byte) constants[0];
                     parseErrorBytes[constants[83]] = (byte) constants[77];
                     parseErrorBytes[constants[84]] = (byte) constants[0];
                     parseErrorBytes[constants[42]] = (byte) constants[80];
                     GameScreen3.showNotice(TextCodec.decode(parseErrorBytes));
                  }
               } else {
                  GameScreen3.showNotice(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               byte[] errorBytes = new byte[constants[48]];
               errorBytes[constants[0]] = (byte) constants[0];
               errorBytes[constants[2]] = (byte) constants[85];
               errorBytes[constants[4]] = (byte) constants[0];
               errorBytes[constants[5]] = (byte) constants[64];
               errorBytes[constants[7]] = (byte) constants[0];
               errorBytes[constants[8]] = (byte) constants[86];
               errorBytes[constants[10]] = (byte) constants[0];
               errorBytes[constants[11]] = (byte) constants[25];
               errorBytes[constants[13]] = (byte) constants[0];
               errorBytes[constants[14]] = (byte) constants[28];
               errorBytes[constants[16]] = (byte) constants[0];
               errorBytes[constants[17]] = (byte) constants[9];
               errorBytes[constants[18]] = (byte) constants[0];
               errorBytes[constants[19]] = (byte) constants[38];
               errorBytes[constants[21]] = (byte) constants[0];
               errorBytes[constants[22]] = (byte) constants[64];
               errorBytes[constants[3]] = (byte) constants[41];
               errorBytes[constants[24]] = (byte) constants[87];
               errorBytes[constants[26]] = (byte) constants[0];
               errorBytes[constants[27]] = (byte) constants[9];
               errorBytes[constants[29]] = (byte) constants[0];
               errorBytes[constants[30]] = (byte) constants[15];
               errorBytes[constants[32]] = (byte) constants[41];
               errorBytes[constants[33]] = (byte) constants[88];
               errorBytes[constants[1]] = (byte) constants[0];
               errorBytes[constants[50]] = (byte) constants[38];
               errorBytes[constants[51]] = (byte) constants[0];
               errorBytes[constants[52]] = (byte) constants[9];
               errorBytes[constants[53]] = (byte) constants[0];
               errorBytes[constants[54]] = (byte) constants[25];
               errorBytes[constants[41]] = (byte) constants[41];
               errorBytes[constants[66]] = (byte) constants[89];
               errorBytes[constants[9]] = (byte) constants[0];
               errorBytes[constants[31]] = (byte) constants[60];
               errorBytes[constants[69]] = (byte) constants[0];
               errorBytes[constants[70]] = (byte) constants[9];
               errorBytes[constants[71]] = (byte) constants[0];
               errorBytes[constants[72]] = (byte) constants[38];
               errorBytes[constants[73]] = (byte) constants[41];
               errorBytes[constants[74]] = (byte) constants[90];
               errorBytes[constants[75]] = (byte) constants[0];
               errorBytes[constants[76]] = (byte) constants[60];
               errorBytes[constants[78]] = (byte) constants[0];
               errorBytes[constants[79]] = (byte) constants[9];
               errorBytes[constants[56]] = (byte) constants[0];
               errorBytes[constants[81]] = (byte) constants[65];
               errorBytes[constants[44]] = (byte) constants[0];
               errorBytes[constants[83]] = (byte) constants[77];
               errorBytes[constants[84]] = (byte) constants[0];
               errorBytes[constants[42]] = (byte) constants[80];
               errorBytes[constants[34]] = (byte) constants[0];
               errorBytes[constants[43]] = (byte) constants[82];
               errorBytes[constants[91]] = (byte) constants[0];
               errorBytes[constants[45]] = (byte) constants[77];
               errorBytes[constants[46]] = (byte) constants[0];
               errorBytes[constants[47]] = (byte) constants[80];
               GameScreen3.showNotice(TextCodec.decode(errorBytes));
            }
         } catch (Exception ignored) {
            continue;
         }
      }
   }

   private static void initConstants() {
      constants = new int[92];
      constants[0] = ((0x7c ^ 0x61) << (" ".length() << " ".length()) ^ (0xcd ^ 0xae)) << " ".length() & ((0x18 ^ 0x1f
            ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
      constants[1] = "   ".length() << "   ".length();
      constants[2] = " ".length();
      constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = -(0x68 ^ 0x2f ^ (0x36 ^ 0x1b) << " ".length());
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0xa5 ^ 0xa0;
      constants[9] = " ".length() << (0x70 ^ 0x75);
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x73 ^ 0x74;
      constants[12] = (0xd5 ^ 0xbc ^ (0x17 ^ 0x20) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x21 ^ 0x6c ^ (0x3d ^ 0x2c) << (" ".length() << " ".length());
      constants[15] = 0xe2 ^ 0x89;
      constants[16] = (0x51 ^ 0x54) << " ".length();
      constants[17] = 0x7f ^ 0x74;
      constants[18] = "   ".length() << (" ".length() << " ".length());
      constants[19] = 0x72 ^ 0x7f;
      constants[20] = (0x71 ^ 0x7e) << "   ".length();
      constants[21] = (0x8e ^ 0x89) << " ".length();
      constants[22] = 0x81 ^ 0x8e;
      constants[23] = 0xd9 ^ 0xb6;
      constants[24] = (0x6f ^ 0x4e) << " ".length() ^ (0xef ^ 0xbc);
      constants[25] = (0xa3 ^ 0x94) << " ".length();
      constants[26] = ((0x43 ^ 0x4e) << "   ".length() ^ (0x75 ^ 0x14)) << " ".length();
      constants[27] = 0x77 ^ 0x64;
      constants[28] = (0x48 ^ 0x61) << (" ".length() << " ".length()) ^ 69 + 3 - 12 + 135;
      constants[29] = (0x51 ^ 0x54) << (" ".length() << " ".length());
      constants[30] = 0xb1 ^ 0xa4;
      constants[31] = 0x35 ^ 0x14;
      constants[32] = (0xaf ^ 0xa4) << " ".length();
      constants[33] = 0x95 ^ 0xb8 ^ (0x7a ^ 0x67) << " ".length();
      constants[34] = (0xeb ^ 0xac ^ (9 ^ 0x26) << " ".length()) << " ".length();
      constants[35] = -" ".length();
      constants[36] = (0xb0 ^ 0x87) << " ".length() ^ (0xed ^ 0xc2);
      constants[37] = (0x51 ^ 0x4a) << "   ".length() ^ 25 + 68 - 56 + 136;
      constants[38] = (0x42 ^ 0x4b ^ (0xe ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[39] = -((0x69 ^ 0x46) << " ".length() ^ " ".length() << ("   ".length() << " ".length()));
      constants[40] = 0x7d ^ 0x10;
      constants[41] = (0xb2 ^ 0xbd) << " ".length();
      constants[42] = 0xf7 ^ 0xc6;
      constants[43] = "   ".length() ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[44] = ((0xf9 ^ 0xba) << " ".length() ^ 63 + 93 - 145 + 134) << " ".length();
      constants[45] = 0x40 ^ 0x75;
      constants[46] = (0x59 ^ 0x42) << " ".length();
      constants[47] = 0x4f ^ 0x78;
      constants[48] = (0x3a ^ 0x3d) << "   ".length();
      constants[49] = 0x5c ^ 0x53 ^ (5 ^ 0x1e) << " ".length();
      constants[50] = 0x1a ^ 3;
      constants[51] = (0x92 ^ 0x9f) << " ".length();
      constants[52] = (0x55 ^ 0x4e) << " ".length() ^ (0x73 ^ 0x5e);
      constants[53] = (0x42 ^ 0x45) << (" ".length() << " ".length());
      constants[54] = (0x15 ^ 0x3c) << " ".length() ^ (0x27 ^ 0x68);
      constants[55] = 3278 + 1031 - 3186 + 2210 << " ".length();
      constants[56] = (169 + 90 - 168 + 86 ^ (0x2a ^ 0x77) << " ".length()) << (" ".length() << " ".length());
      constants[57] = (0x26 ^ 0x3b) << " ".length();
      constants[58] = (0x62 ^ 0x71) << (" ".length() << " ".length());
      constants[59] = -(54 + 42 - 44 + 139 ^ (0xfb ^ 0xb0) << " ".length());
      constants[60] = (0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 94 + 122 - 82 + 63;
      constants[61] = (0x3a ^ 0x69 ^ (0xad ^ 0xa4) << "   ".length()) << (" ".length() << " ".length());
      constants[62] = 0x79 ^ 0x6e ^ (0x1e ^ 0x25) << " ".length();
      constants[63] = ((0x39 ^ 0x2c) << (" ".length() << " ".length()) ^ (0xee ^ 0xa3))
            << (" ".length() << " ".length());
      constants[64] = ((0x3f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x22 ^ 0x3b)) << "   ".length();
      constants[65] = 0x70 ^ 3;
      constants[66] = (0xa8 ^ 0xaf) << (" ".length() << " ".length()) ^ "   ".length();
      constants[67] = -(0x73 ^ 0x40 ^ (0x74 ^ 0x7f) << (" ".length() << " ".length()));
      constants[68] = (0x61 ^ 0x7e) << (" ".length() << " ".length()) ^ (0xb8 ^ 0xa7);
      constants[69] = (0xa7 ^ 0xb6) << " ".length();
      constants[70] = (0x50 ^ 0x43) << "   ".length() ^ 1 + 50 - -121 + 15;
      constants[71] = ((0x76 ^ 0x35) << " ".length() ^ 135 + 136 - 211 + 83) << (" ".length() << " ".length());
      constants[72] = (0 ^ 0x1b) << (" ".length() << " ".length()) ^ (2 ^ 0x4b);
      constants[73] = (5 ^ 0x16) << " ".length();
      constants[74] = (1 ^ 6) << (" ".length() << (" ".length() << " ".length())) ^ (0x32 ^ 0x65);
      constants[75] = (0xc6 ^ 0xb7 ^ (0x2c ^ 0x31) << (" ".length() << " ".length())) << "   ".length();
      constants[76] = 0x81 ^ 0xac ^ " ".length() << (" ".length() << " ".length());
      constants[77] = " ".length() << (0x59 ^ 0x5c) ^ (0x2e ^ 0x6b);
      constants[78] = (0x4c ^ 0x71 ^ (0xaa ^ 0xaf) << "   ".length()) << " ".length();
      constants[79] = 0 + 154 - 125 + 148 ^ (0xe3 ^ 0xae) << " ".length();
      constants[80] = (0xb4 ^ 0x8d) << " ".length();
      constants[81] = 0x92 ^ 0xbf;
      constants[82] = (0x7f ^ 0x3c ^ (0x5c ^ 0x53) << "   ".length()) << " ".length();
      constants[83] = 0 ^ 0x2f;
      constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[85] = (0x3a ^ 0x21) << (" ".length() << " ".length()) ^ (0x1b ^ 0x3c);
      constants[86] = -(7 ^ 0xb);
      constants[87] = -(0x33 ^ 0xe);
      constants[88] = -(0x44 ^ 5);
      constants[89] = -((0x82 ^ 0xb5) << " ".length() ^ (0x20 ^ 0x61));
      constants[90] = -(0x38 ^ 0x69 ^ (0x78 ^ 0x65) << (" ".length() << " ".length()));
      constants[91] = (0x37 ^ 0x3a) << (" ".length() << " ".length());
   }

   public static void clears() {
      lastActionTime = 0L;
      pendingState = null;
      loaded = false;
      authenticated = false;
      receivedLines = null;
      greeted = false;
      constants = null;
   }
}
