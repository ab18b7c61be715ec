import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ClientTask extends BaseTask {
   private static long lastSyncTime;
   private boolean ready = constants[0] != 0;
   public static BaseTask pendingTask;
   public static boolean stopped;
   public static boolean accepted;
   public static ServerDataBuffer entries;
   public static boolean helloSent;
   private static int[] constants;

   static {
      Static.regClass(160);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      lastSyncTime = 0L;
      entries = new ServerDataBuffer();
   }

   public void resetDefaults() {
      super.init();
      this.targetZone = Destination.zoneId;
      this.targetMap = Destination.mapId;
   }

   @Override
   protected void tick() {
      long value;
      if (GameState.current().primaryPoints > 0L) {
         value = GameState.current().primaryPoints;
      } else {
         value = GameState.current().secondaryPoints;
      }

      long percent = value * 100L / World.levelPoints[GameState.current().level];
      if (GameState.current().primaryPoints > 0L && Math.abs(percent) <= 15L
            || GameState.current().primaryPoints <= 0L && Math.abs(percent) >= 0L) {
         if (GameState.current().stage <= constants[16] && !this.ready) {
            if (shouldStop(GameState.current())) {
               stop(constants[2] != 0);
               return;
            }

            if (Settings.currentMap == Destination.mapId && Settings.currentZone == Destination.altZoneId) {
               if (GameState.current().posX == Destination.targetX && GameState.current().posY == Destination.targetY) {
                  if (System.currentTimeMillis() - lastSyncTime >= 300L) {
                     ServerDataBuffer nearby = new ServerDataBuffer();

                     for (int index = constants[0]; index < World.players.size(); index++) {
                        GameState other;
                        if ((other = (GameState) World.players.elementAt(index)).status > 0
                              && Math.abs(GameState.current().posX - other.posX) <= constants[34]
                              && Math.abs(GameState.current().posY - other.posY) <= constants[34]
                              && nearby.size() <= Limits.Dashboard) {
                           nearby.addElement(other);
                           if (other.status > 0
                                 && Math.abs(GameState.current().posX - other.posX) <= constants[34]
                                 && Math.abs(GameState.current().posY - other.posY) <= constants[34]) {
                              ServerConnection3.getInstance().sendInventoryUpdate(new ServerDataBuffer(), nearby, constants[4]);
                              lastSyncTime = System.currentTimeMillis();
                           }
                        }
                     }
                  }

                  NetUtil.sleep(100L);
                  return;
               }

               ServerConnection3.getInstance().sendByteH(constants[5]);
               if (Destination.targetX != constants[35] && Destination.targetY != constants[35]) {
                  GameState.moveTo(Destination.targetX, Destination.targetY);
               } else {
                  Destination.targetX = GameState.current().posX;
                  Destination.targetY = GameState.current().posY;
               }

               NetUtil.sleep(500L);
               return;
            }

            goTo(Destination.mapId, Destination.altZoneId, constants[35], constants[35]);
            return;
         }

         if (GameState.current().stage > constants[10]) {
            this.ready = constants[2] != 0;
         } else {
            this.ready = constants[0] != 0;
         }

         if (shouldStop(GameState.current())) {
            stop(constants[2] != 0);
            return;
         }

         if (Settings.currentMap != Destination.mapId || Settings.currentZone != Destination.zoneId) {
            goTo(Destination.mapId, Destination.zoneId, constants[35], constants[35]);
            return;
         }

         if (GameState.current().posX != Destination.targetX || GameState.current().posY != Destination.targetY) {
            ServerConnection3.getInstance().sendByteH(constants[5]);
            if (Destination.targetX != constants[35] && Destination.targetY != constants[35]) {
               GameState.moveTo(Destination.targetX, Destination.targetY);
            } else {
               Destination.targetX = GameState.current().posX;
               Destination.targetY = GameState.current().posY;
            }

            NetUtil.sleep(500L);
            return;
         }

         AutoJoiner.throttledSync();
      } else {
         ServerConnection3.getInstance().sendByteH(constants[0]);
         byte[] message = new byte[constants[1]];
         message[constants[0]] = (byte) constants[2];
         message[constants[2]] = (byte) constants[3];
         message[constants[4]] = (byte) constants[0];
         message[constants[5]] = (byte) constants[6];
         message[constants[7]] = (byte) constants[0];
         message[constants[8]] = (byte) constants[9];
         message[constants[10]] = (byte) constants[0];
         message[constants[11]] = (byte) constants[12];
         message[constants[13]] = (byte) constants[0];
         message[constants[14]] = (byte) constants[15];
         message[constants[16]] = (byte) constants[0];
         message[constants[17]] = (byte) constants[9];
         message[constants[18]] = (byte) constants[0];
         message[constants[19]] = (byte) constants[20];
         message[constants[21]] = (byte) constants[0];
         message[constants[22]] = (byte) constants[23];
         message[constants[3]] = (byte) constants[0];
         message[constants[24]] = (byte) constants[25];
         message[constants[26]] = (byte) constants[0];
         message[constants[27]] = (byte) constants[28];
         message[constants[29]] = (byte) constants[0];
         message[constants[30]] = (byte) constants[31];
         message[constants[32]] = (byte) constants[0];
         message[constants[33]] = (byte) constants[31];
         AutoJoiner.logMessage(TextCodec.decode(message));
         if (pendingTask != null) {
            AutoJoiner.session = pendingTask;
            pendingTask = null;
            return;
         }

         AutoJoiner.popFrame();
      }
   }

   @Override
   public String toString() {
      byte[] name = new byte[constants[29]];
      name[constants[0]] = (byte) constants[0];
      name[constants[2]] = (byte) constants[36];
      name[constants[4]] = (byte) constants[0];
      name[constants[5]] = (byte) constants[37];
      name[constants[7]] = (byte) constants[0];
      name[constants[8]] = (byte) constants[38];
      name[constants[10]] = (byte) constants[0];
      name[constants[11]] = (byte) constants[23];
      name[constants[13]] = (byte) constants[0];
      name[constants[14]] = (byte) constants[9];
      name[constants[16]] = (byte) constants[0];
      name[constants[17]] = (byte) constants[12];
      name[constants[18]] = (byte) constants[0];
      name[constants[19]] = (byte) constants[15];
      name[constants[21]] = (byte) constants[0];
      name[constants[22]] = (byte) constants[9];
      name[constants[3]] = (byte) constants[0];
      name[constants[24]] = (byte) constants[39];
      name[constants[26]] = (byte) constants[0];
      name[constants[27]] = (byte) constants[40];
      return TextCodec.decode(name);
   }

   public static void runSession() {
      try {
         while (!stopped) {
            try {
               if (!helloSent) {
                  GameView.showFixedError();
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

               try {
                  Throwable failure = null;

                  try {
                     Socket socket = NetUtil.connect(host, port);

                     try {
                        OutputStream output = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        if (!accepted) {
                           writer.println(MainScreen.helloMessage);
                           helloSent = constants[2] != 0;
                        }

                        String status = reader.readLine().trim();
                        byte[] okBytes = new byte[constants[4]];
                        okBytes[constants[0]] = (byte) constants[0];
                        okBytes[constants[2]] = (byte) constants[42];
                        accepted = status.equals(TextCodec.decode(okBytes));
                        if (accepted) {
                           String title = reader.readLine();
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           for (int line = constants[0]; line < lineCount; line++) {
                              StringBuffer appended = body.append(reader.readLine());
                              byte[] lineBreak = new byte[constants[4]];
                              lineBreak[constants[0]] = (byte) constants[0];
                              lineBreak[constants[2]] = (byte) constants[16];
                              appended.append(TextCodec.decode(lineBreak));
                           }

                           String footer = reader.readLine();
                           ShopList.listModel.addElement(title);
                           ShopList.listModel.addElement(body.toString());
                           ShopList.listModel.addElement(footer);
                           String itemData = reader.readLine();
                           String entryData = reader.readLine();
                           byte[] entrySeparator = new byte[constants[4]];
                           entrySeparator[constants[0]] = (byte) constants[0];
                           entrySeparator[constants[2]] = (byte) constants[56];
                           String[] entryParts = AutoJoiner.split(entryData, TextCodec.decode(entrySeparator));

                           for (int part = constants[0]; part < entryParts.length; part++) {
                              entries.addElement(entryParts[part].trim());
                           }

                           GameView.activeDialog = null;

                           try {
                              byte[] itemSeparator = new byte[constants[4]];
                              itemSeparator[constants[0]] = (byte) constants[0];
                              itemSeparator[constants[2]] = (byte) constants[56];
                              String[] items = AutoJoiner.split(itemData, TextCodec.decode(itemSeparator));
                              SnakeMidlet.names = new String[items.length];
                              SnakeMidlet.labels = new String[items.length];
                              SnakeMidlet.values = new short[items.length];
                              SnakeMidlet.flags = new byte[items.length];
                              SnakeMidlet.indices = new int[items.length];

                              for (int item = constants[0]; item < items.length; item++) {
                                 String entry = items[item].trim();
                                 byte[] fieldSeparator = new byte[constants[4]];
                                 fieldSeparator[constants[0]] = (byte) constants[0];
                                 fieldSeparator[constants[2]] = (byte) constants[57];
                                 String[] fields = AutoJoiner.split(entry, TextCodec.decode(fieldSeparator));
                                 SnakeMidlet.names[item] = fields[constants[0]];
                                 SnakeMidlet.labels[item] = fields[constants[2]];
                                 SnakeMidlet.values[item] = Short.parseShort(fields[constants[4]]);
                                 SnakeMidlet.flags[item] = Byte.parseByte(fields[constants[5]]);
                                 SnakeMidlet.indices[item] = item;
                              }

                              SnakeMidlet.saveItems();
                              RecordSync.deleteAllStores();
                              GameView.initObjects();
                              GameView.mainMenu.refresh();
                              stopped = constants[0] != 0;
                           } catch (Exception loadError) {
                              byte[] notice = new byte[constants[34]];
                              notice[constants[0]] = (byte) constants[0];
                              notice[constants[2]] = (byte) constants[58];
                              notice[constants[4]] = (byte) constants[41];
                              notice[constants[5]] = (byte) constants[59];
                              notice[constants[7]] = (byte) constants[0];
                              notice[constants[8]] = (byte) constants[60];
                              notice[constants[10]] = (byte) constants[0];
                              notice[constants[11]] = (byte) constants[9];
                              notice[constants[13]] = (byte) constants[0];
                              notice[constants[14]] = (byte) constants[61];
                              notice[constants[16]] = (byte) constants[0];
                              notice[constants[17]] = (byte) constants[23];
                              notice[constants[18]] = (byte) constants[0];
                              notice[constants[19]] = (byte) constants[62];
                              notice[constants[21]] = (byte) constants[0];
                              notice[constants[22]] = (byte) constants[63];
                              notice[constants[3]] = (byte) constants[0];
                              notice[constants[24]] = (byte) constants[9];
                              notice[constants[26]] = (byte) constants[0];
                              notice[constants[27]] = (byte) constants[63];
                              notice[constants[29]] = (byte) constants[0];
                              notice[constants[30]] = (byte) constants[62];
                              notice[constants[32]] = (byte) constants[0];
                              notice[constants[33]] = (byte) constants[25];
                              notice[constants[1]] = (byte) constants[0];
                              notice[constants[50]] = (byte) constants[64];
                              notice[constants[51]] = (byte) constants[0];
                              notice[constants[52]] = (byte) constants[9];
                              notice[constants[53]] = (byte) constants[0];
                              notice[constants[54]] = (byte) constants[65];
                              notice[constants[41]] = (byte) constants[0];
                              notice[constants[66]] = (byte) constants[67];
                              notice[constants[9]] = (byte) constants[0];
                              notice[constants[31]] = (byte) constants[68];
                              notice[constants[69]] = (byte) constants[0];
                              notice[constants[70]] = (byte) constants[64];
                              notice[constants[71]] = (byte) constants[0];
                              notice[constants[72]] = (byte) constants[9];
                              notice[constants[73]] = (byte) constants[0];
                              notice[constants[74]] = (byte) constants[65];
                              notice[constants[75]] = (byte) constants[0];
                              notice[constants[76]] = (byte) constants[77];
                              notice[constants[78]] = (byte) constants[0];
                              notice[constants[79]] = (byte) constants[80];
                              notice[constants[56]] = (byte) constants[0];
                              notice[constants[81]] = (byte) constants[82];
                              notice[constants[44]] = (byte) constants[0];
                              notice[constants[83]] = (byte) constants[77];
                              notice[constants[84]] = (byte) constants[0];
                              notice[constants[42]] = (byte) constants[80];
                              GameView.showNotice(TextCodec.decode(notice));
                           }
                        } else {
                           GameView.showNotice(reader.readLine());
                        }
                     } catch (Throwable error) {
                        failure = error;
                        throw error;
                     } finally {
                        if (socket != null) {
                           socket.close();
                        }
                     }

                     continue;
                  } catch (Throwable error) {
                     if (failure == null) {
                        failure = error;
                     } else if (failure != error) {
                        failure.addSuppressed(error);
                     }

                     throw failure;
                  }
               } catch (Exception connectionError) {
                  connectionError.printStackTrace();
                  byte[] notice = new byte[constants[48]];
                  notice[constants[0]] = (byte) constants[0];
                  notice[constants[2]] = (byte) constants[85];
                  notice[constants[4]] = (byte) constants[0];
                  notice[constants[5]] = (byte) constants[64];
                  notice[constants[7]] = (byte) constants[0];
                  notice[constants[8]] = (byte) constants[86];
                  notice[constants[10]] = (byte) constants[0];
                  notice[constants[11]] = (byte) constants[25];
                  notice[constants[13]] = (byte) constants[0];
                  notice[constants[14]] = (byte) constants[28];
                  notice[constants[16]] = (byte) constants[0];
                  notice[constants[17]] = (byte) constants[9];
                  notice[constants[18]] = (byte) constants[0];
                  notice[constants[19]] = (byte) constants[38];
                  notice[constants[21]] = (byte) constants[0];
                  notice[constants[22]] = (byte) constants[64];
                  notice[constants[3]] = (byte) constants[41];
                  notice[constants[24]] = (byte) constants[87];
                  notice[constants[26]] = (byte) constants[0];
                  notice[constants[27]] = (byte) constants[9];
                  notice[constants[29]] = (byte) constants[0];
                  notice[constants[30]] = (byte) constants[15];
                  notice[constants[32]] = (byte) constants[41];
                  notice[constants[33]] = (byte) constants[88];
                  notice[constants[1]] = (byte) constants[0];
                  notice[constants[50]] = (byte) constants[38];
                  notice[constants[51]] = (byte) constants[0];
                  notice[constants[52]] = (byte) constants[9];
                  notice[constants[53]] = (byte) constants[0];
                  notice[constants[54]] = (byte) constants[25];
                  notice[constants[41]] = (byte) constants[41];
                  notice[constants[66]] = (byte) constants[89];
                  notice[constants[9]] = (byte) constants[0];
                  notice[constants[31]] = (byte) constants[60];
                  notice[constants[69]] = (byte) constants[0];
                  notice[constants[70]] = (byte) constants[9];
                  notice[constants[71]] = (byte) constants[0];
                  notice[constants[72]] = (byte) constants[38];
                  notice[constants[73]] = (byte) constants[41];
                  notice[constants[74]] = (byte) constants[90];
                  notice[constants[75]] = (byte) constants[0];
                  notice[constants[76]] = (byte) constants[60];
                  notice[constants[78]] = (byte) constants[0];
                  notice[constants[79]] = (byte) constants[9];
                  notice[constants[56]] = (byte) constants[0];
                  notice[constants[81]] = (byte) constants[65];
                  notice[constants[44]] = (byte) constants[0];
                  notice[constants[83]] = (byte) constants[77];
                  notice[constants[84]] = (byte) constants[0];
                  notice[constants[42]] = (byte) constants[80];
                  notice[constants[34]] = (byte) constants[0];
                  notice[constants[43]] = (byte) constants[82];
                  notice[constants[91]] = (byte) constants[0];
                  notice[constants[45]] = (byte) constants[77];
                  notice[constants[46]] = (byte) constants[0];
                  notice[constants[47]] = (byte) constants[80];
                  GameView.showNotice(TextCodec.decode(notice));
               }
            } catch (Exception ignored) {
               continue;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Fills the table of numeric constants used throughout this class.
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
      lastSyncTime = 0L;
      pendingTask = null;
      stopped = false;
      accepted = false;
      entries = null;
      helloSent = false;
      constants = null;
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
