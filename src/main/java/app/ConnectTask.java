package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectTask extends BaseTask {
   private long lastActionTime = 0L;
   public static boolean loaded;
   public static boolean authed;
   public static ServerResponses messages;
   public static boolean pendingHello;
   private boolean useAlt;
   private boolean useFull;
   private static int[] opTable;

   static {
      Static.regClass(12);
      initStatics();
   }

   public static void initStatics() {
      initTable();
      messages = new ServerResponses();
   }

   public final void init(int mode, int index, boolean alt, boolean full) {
      super.reset();
      this.targetMap = mode;
      this.targetZone = index;
      this.anyZone = Settings.hasZones(mode);
      this.useAlt = alt;
      this.useFull = full;
      this.active = opTable[0] != 0;
   }

   public boolean isReady() {
      if (isNonZero(this.active ? 1 : 0) && isPositive(World.partyMembers.size()) && intNotEquals(((PartyMember)World.partyMembers.firstElement()).slot, GameState.getInstance().id)) {
         return opTable[0] != 0;
      } else {
         return opTable[1] != 0;
      }
   }

   @Override
   public final void update() {
      if (isNonZero(BaseTask.shouldStop(GameState.getInstance()) ? 1 : 0)) {
         BaseTask.finish(opTable[0] != 0);
      } else if (!intEquals(this.targetMap, CurrentMap.mapId) || isZero(this.anyZone ? 1 : 0) && !intEquals(this.targetZone, CurrentMap.zoneId)) {
         init(this.targetMap, this.targetZone, opTable[7] != 0, opTable[7] != 0);
      } else {
         GameScreen3.closeDialog();
         GameState me = GameState.getInstance();
         if (isNonZero(this.useFull ? 1 : 0) && intGreater(World.partyMembers.size(), opTable[0]) && intEquals(me.profession.id, opTable[2])) {
            for (int i = opTable[1]; !intAtLeast(i, me.skills.size()); i++) {
               Skill skill;
               if (isNotNull(skill = (Skill)me.skills.elementAt(i)) && intEquals(skill.display.type, opTable[3]) && isZero(skill.isActive() ? 1 : 0)) {
                  if (isPositive(compareLong(System.currentTimeMillis() - this.lastActionTime, 3000L))) {
                     for (int j = opTable[1]; !intAtLeast(j, World.partyMembers.size()); j++) {
                        PartyMember member;
                        if (intNotEquals((member = (PartyMember)World.partyMembers.elementAt(j)).slot, me.id) && isNotNull(member.owner) && isNonPositive(member.owner.hp)) {
                           int x = me.x;
                           int y = me.y;
                           GameState owner;
                           GameState.moveTo((owner = member.owner).x, owner.y);
                           SocketFactory.sleep(300L);
                           GameState.moveTo(owner.x, owner.y);
                           if (isNonZero(BaseTask.shouldStop(owner) ? 1 : 0)) {
                              this.lastActionTime = System.currentTimeMillis();
                              PacketSender.getInstance().sendPlayerId(member.slot);
                              skill.startTime = System.currentTimeMillis();
                              skill.visible = opTable[0] != 0;
                              me.showText(World.skillTexts[skill.display.worldId], opTable[1]);
                              SocketFactory.sleep(1000L);
                           }

                           // return to where the player stood before
                           GameState.moveTo(x, y);
                           return;
                        }
                     }
                  }
                  break;
               }
            }
         }

         GameState first;
         if (isPositive(World.partyMembers.size())) {
            first = ((PartyMember)World.partyMembers.firstElement()).owner;
         } else {
            first = null;
         }

         GameState leader = first;
         if (isNonZero(this.useAlt ? 1 : 0) && isNonZero(this.isReady() ? 1 : 0) && isNotNull(leader) && intEquals(me.profession.id, opTable[2])) {
            for (int i = opTable[1]; !intAtLeast(i, me.skills.size()); i++) {
               Skill skill;
               if (isNotNull(skill = (Skill)me.skills.elementAt(i)) && isZero(skill.isActive() ? 1 : 0) && intEquals(skill.display.type, opTable[4]) && (!intAtLeast(skill.display.worldId, opTable[5]) || intGreater(skill.display.worldId, opTable[6]))) {
                  System.currentTimeMillis();

                  for (int j = opTable[1]; !intAtLeast(j, leader.skills.size()); j++) {
                     leader.skills.elementAt(j);
                  }

                  int x = me.x;
                  int y = me.y;
                  GameState.moveTo(leader.x, leader.y);
                  SocketFactory.sleep(200L);
                  GameState.moveTo(leader.x, leader.y);
                  PacketSender.getInstance().sendSlotId(skill.display.worldId);
                  PacketSender.getInstance().sendPlayerState();
                  skill.startTime = System.currentTimeMillis();
                  skill.visible = opTable[0] != 0;
                  me.showText(World.skillTexts[skill.display.worldId], opTable[1]);
                  SocketFactory.sleep(1000L);
                  GameState.moveTo(x, y);
                  return;
               }
            }
            return;
         }
      }
   }

   @Override
   public final String toString() {
      String text;
      if (isNonZero(this.useAlt ? 1 : 0) && isNonZero(this.useFull ? 1 : 0)) {
         byte[] bytes = new byte[opTable[8]];
         bytes[opTable[1]] = (byte)opTable[1];
         bytes[opTable[0]] = (byte)opTable[9];
         bytes[opTable[4]] = (byte)opTable[1];
         bytes[opTable[10]] = (byte)opTable[11];
         bytes[opTable[3]] = (byte)opTable[1];
         bytes[opTable[12]] = (byte)opTable[13];
         bytes[opTable[2]] = (byte)opTable[1];
         bytes[opTable[14]] = (byte)opTable[13];
         bytes[opTable[15]] = (byte)opTable[1];
         bytes[opTable[16]] = (byte)opTable[17];
         bytes[opTable[18]] = (byte)opTable[1];
         bytes[opTable[19]] = (byte)opTable[6];
         bytes[opTable[20]] = (byte)opTable[1];
         bytes[opTable[21]] = (byte)opTable[22];
         bytes[opTable[23]] = (byte)opTable[1];
         bytes[opTable[24]] = (byte)opTable[17];
         bytes[opTable[25]] = (byte)opTable[1];
         bytes[opTable[26]] = (byte)opTable[27];
         bytes[opTable[28]] = (byte)opTable[1];
         bytes[opTable[29]] = (byte)opTable[30];
         return StringCipher.bytesToString(bytes);
      } else {
         if (isNonZero(this.useFull ? 1 : 0)) {
            byte[] bytes = new byte[opTable[25]];
            bytes[opTable[1]] = (byte)opTable[1];
            bytes[opTable[0]] = (byte)opTable[6];
            bytes[opTable[4]] = (byte)opTable[1];
            bytes[opTable[10]] = (byte)opTable[22];
            bytes[opTable[3]] = (byte)opTable[1];
            bytes[opTable[12]] = (byte)opTable[31];
            bytes[opTable[2]] = (byte)opTable[1];
            bytes[opTable[14]] = (byte)opTable[32];
            bytes[opTable[15]] = (byte)opTable[1];
            bytes[opTable[16]] = (byte)opTable[33];
            bytes[opTable[18]] = (byte)opTable[1];
            bytes[opTable[19]] = (byte)opTable[17];
            bytes[opTable[20]] = (byte)opTable[1];
            bytes[opTable[21]] = (byte)opTable[27];
            bytes[opTable[23]] = (byte)opTable[1];
            bytes[opTable[24]] = (byte)opTable[30];
            text = StringCipher.bytesToString(bytes);
         } else {
            byte[] bytes = new byte[opTable[23]];
            bytes[opTable[1]] = (byte)opTable[1];
            bytes[opTable[0]] = (byte)opTable[9];
            bytes[opTable[4]] = (byte)opTable[1];
            bytes[opTable[10]] = (byte)opTable[11];
            bytes[opTable[3]] = (byte)opTable[1];
            bytes[opTable[12]] = (byte)opTable[13];
            bytes[opTable[2]] = (byte)opTable[1];
            bytes[opTable[14]] = (byte)opTable[13];
            bytes[opTable[15]] = (byte)opTable[1];
            bytes[opTable[16]] = (byte)opTable[17];
            bytes[opTable[18]] = (byte)opTable[1];
            bytes[opTable[19]] = (byte)opTable[27];
            bytes[opTable[20]] = (byte)opTable[1];
            bytes[opTable[21]] = (byte)opTable[30];
            text = StringCipher.bytesToString(bytes);
         }

         return text;
      }
   }

   private static void initTable() {
      opTable = new int[92];
      opTable[0] = " ".length();
      opTable[1] = (0xb6 ^ 0x8f) & ~(3 ^ 0x3a);
      opTable[2] = "   ".length() << " ".length();
      opTable[3] = " ".length() << (" ".length() << " ".length());
      opTable[4] = " ".length() << " ".length();
      opTable[5] = (0xa0 ^ 0xaf) << "   ".length() ^ (0x6e ^ 0x55);
      opTable[6] = (0x69 ^ 0x60) << "   ".length();
      opTable[7] = -" ".length();
      opTable[8] = (0x30 ^ 0x35) << (" ".length() << " ".length());
      opTable[9] = (103 + 135 - 143 + 92 ^ (0x18 ^ 0x55) << " ".length()) << " ".length();
      opTable[10] = "   ".length();
      opTable[11] = "   ".length() << " ".length() ^ (0x21 ^ 0x52);
      opTable[12] = (0x65 ^ 0x76) << " ".length() ^ (0x28 ^ 0xb);
      opTable[13] = (0x78 ^ 0x4b) << " ".length();
      opTable[14] = 0xbd ^ 0xba;
      opTable[15] = " ".length() << "   ".length();
      opTable[16] = 0xaa ^ 0xa3;
      opTable[17] = " ".length() << (0x58 ^ 0x5d);
      opTable[18] = ((0x6e ^ 0x5d) << " ".length() ^ (0x1c ^ 0x7f)) << " ".length();
      opTable[19] = 0xcf ^ 0xc4;
      opTable[20] = "   ".length() << (" ".length() << " ".length());
      opTable[21] = 0x9a ^ 0x97;
      opTable[22] = 0x52 ^ 1;
      opTable[23] = (0x24 ^ 0x3b ^ "   ".length() << "   ".length()) << " ".length();
      opTable[24] = 0x57 ^ 0x58;
      opTable[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      opTable[26] = 0x5e ^ 0x4f;
      opTable[27] = (0xba ^ 0xb1) << "   ".length();
      opTable[28] = (0x57 ^ 0x5e) << " ".length();
      opTable[29] = (0x3d ^ 0x18) << (" ".length() << " ".length()) ^ 73 + 35 - 82 + 109;
      opTable[30] = 0xb8 ^ 0xa7 ^ (0x7c ^ 0x43) << " ".length();
      opTable[31] = 0xf8 ^ 0x91;
      opTable[32] = (0x19 ^ 0x2e) << " ".length();
      opTable[33] = (0xef ^ 0xa0 ^ (0xc ^ 0x2d) << " ".length()) << "   ".length();
      opTable[34] = (0x38 ^ 0x37) << " ".length();
      opTable[35] = 0xa2 ^ 0x93;
      opTable[36] = (0xf9 ^ 0xb2 ^ (0x14 ^ 0x3d) << " ".length()) << " ".length();
      opTable[37] = (0x29 ^ 0x24) << "   ".length() ^ (0x7f ^ 0x24);
      opTable[38] = (138 + 103 - 188 + 92 ^ (0xd4 ^ 0x97) << " ".length()) << " ".length();
      opTable[39] = 0xb4 ^ 0x81;
      opTable[40] = (0x89 ^ 0x92) << " ".length();
      opTable[41] = (0x15 ^ 0x4e) << " ".length() ^ 26 + 50 - -36 + 17;
      opTable[42] = (0x95 ^ 0x92) << "   ".length();
      opTable[43] = 0x3e ^ 0x2b;
      opTable[44] = (0xbc ^ 0xb7) << (" ".length() << (" ".length() << " ".length())) ^ 120 + 9 - 54 + 62;
      opTable[45] = (0xb ^ 0x44 ^ (0x5d ^ 0x4c) << (" ".length() << " ".length())) << " ".length();
      opTable[46] = 0xb6 ^ 0xa1;
      opTable[47] = "   ".length() << "   ".length();
      opTable[48] = 0x89 ^ 0x90;
      opTable[49] = (0xa ^ 7) << " ".length();
      opTable[50] = (0x93 ^ 0x86) << (" ".length() << " ".length()) ^ (0x16 ^ 0x59);
      opTable[51] = (0x96 ^ 0x91) << (" ".length() << " ".length());
      opTable[52] = 0xdc ^ 0xc1;
      opTable[53] = (144 + 38 - 108 + 83 << "   ".length()) + (1934 + 2483 - 3014 + 1220) - (536 + 1953 - 667 + 967)
            + (818 + 478 - -167 + 780) << " ".length();
      opTable[54] = (0x30 ^ 0xb ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      opTable[55] = (136 + 125 - 234 + 118 ^ (0x79 ^ 0x5a) << (" ".length() << " ".length())) << " ".length();
      opTable[56] = ((0x5f ^ 0x36) << " ".length() ^ 109 + 47 - 71 + 108) << (" ".length() << " ".length());
      opTable[57] = -((0xb2 ^ 0x8b) << " ".length() ^ (0xf7 ^ 0xac));
      opTable[58] = (0xb5 ^ 0xae) << (" ".length() << " ".length());
      opTable[59] = 0x27 ^ 0x48;
      opTable[60] = (0x4f ^ 0x56) << (" ".length() << " ".length());
      opTable[61] = 15 + 25 - -82 + 75 ^ (0xcc ^ 0x97) << " ".length();
      opTable[62] = (0x1d ^ 0x10) << (" ".length() << " ".length()) ^ (0x4c ^ 0x67);
      opTable[63] = -((0x85 ^ 0x88) << (" ".length() << " ".length()) ^ (0x72 ^ 0x59));
      opTable[64] = 0x1c ^ 0x3d;
      opTable[65] = (0xa1 ^ 0xbe) << (" ".length() << " ".length()) ^ (0x9f ^ 0x80);
      opTable[66] = ((0x69 ^ 0x4e) << " ".length() ^ (0xc7 ^ 0x98)) << " ".length();
      opTable[67] = 0x19 ^ 0x3a;
      opTable[68] = (0x8b ^ 0x82) << (" ".length() << " ".length());
      opTable[69] = 15 + 35 - -25 + 72 ^ (0xd8 ^ 0x83) << " ".length();
      opTable[70] = (0x42 ^ 0x51) << " ".length();
      opTable[71] = 0x65 ^ 0x42;
      opTable[72] = ((0x69 ^ 0x76) << (" ".length() << " ".length()) ^ (9 ^ 0x70)) << "   ".length();
      opTable[73] = 0x87 ^ 0x80 ^ (0x4c ^ 0x5b) << " ".length();
      opTable[74] = 0x22 ^ 0x75 ^ (0xad ^ 0xb4) << " ".length();
      opTable[75] = (0x2e ^ 0x3b) << " ".length();
      opTable[76] = 0x41 ^ 0x6a;
      opTable[77] = ((0xa6 ^ 0x85) << " ".length() ^ 89 + 60 - 103 + 81) << " ".length();
      opTable[78] = 0x19 ^ 0x34;
      opTable[79] = ("   ".length() ^ (3 ^ 4) << "   ".length()) << " ".length();
      opTable[80] = 0x89 ^ 0xa6;
      opTable[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      opTable[82] = 0xde ^ 0x95;
      opTable[83] = -(0x4f ^ 0x43);
      opTable[84] = (0x2f ^ 0x12) << (" ".length() << " ".length()) ^ 31 + 101 - 102 + 117;
      opTable[85] = ((0x3e ^ 0x79) << " ".length() ^ 32 + 103 - 79 + 91) << (" ".length() << " ".length());
      opTable[86] = -(48 + 48 - -48 + 45 ^ " ".length() << (0x56 ^ 0x51));
      opTable[87] = 0xa8 ^ 0xc3;
      opTable[88] = -(142 + 142 - 226 + 149 ^ (0x26 ^ 0x61) << " ".length());
      opTable[89] = -(20 + 84 - 17 + 100 ^ (0x40 ^ 0x65) << (" ".length() << " ".length()));
      opTable[90] = -(0x71 ^ 0x58 ^ "   ".length() << (" ".length() << " ".length()));
      opTable[91] = (0xb1 ^ 0xbc) << (" ".length() << " ".length());
   }

   private static boolean intEquals(int var0, int var1) {
      return var0 == var1;
   }

   private static boolean intAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean intGreater(int var0, int var1) {
      return var0 > var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   private static boolean isNonPositive(int var0) {
      return var0 <= 0;
   }

   private static boolean isPositive(int var0) {
      return var0 > 0;
   }

   private static boolean intNotEquals(int var0, int var1) {
      return var0 != var1;
   }

   private static int compareLong(long var0, long var2) {
      return var0 < var2 ? -1 : (var0 == var2 ? 0 : 1);
   }

   public static void clears() {
      loaded = false;
      authed = false;
      messages = null;
      pendingHello = false;
      opTable = null;
   }

   public static void connectLoop() {
      try {
         while(!isZero(loaded ? 1 : 0)) {
            try {
               if (isZero(pendingHello ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               Thread.sleep(3120L);
               byte[] hostBytes = new byte[opTable[34]];
               hostBytes[opTable[1]] = (byte)opTable[1];
               hostBytes[opTable[0]] = (byte)opTable[35];
               hostBytes[opTable[4]] = (byte)opTable[1];
               hostBytes[opTable[10]] = (byte)opTable[36];
               hostBytes[opTable[3]] = (byte)opTable[1];
               hostBytes[opTable[12]] = (byte)opTable[37];
               hostBytes[opTable[2]] = (byte)opTable[1];
               hostBytes[opTable[14]] = (byte)opTable[38];
               hostBytes[opTable[15]] = (byte)opTable[1];
               hostBytes[opTable[16]] = (byte)opTable[39];
               hostBytes[opTable[18]] = (byte)opTable[1];
               hostBytes[opTable[19]] = (byte)opTable[40];
               hostBytes[opTable[20]] = (byte)opTable[1];
               hostBytes[opTable[21]] = (byte)opTable[41];
               hostBytes[opTable[23]] = (byte)opTable[1];
               hostBytes[opTable[24]] = (byte)opTable[38];
               hostBytes[opTable[25]] = (byte)opTable[1];
               hostBytes[opTable[26]] = (byte)opTable[41];
               hostBytes[opTable[28]] = (byte)opTable[1];
               hostBytes[opTable[29]] = (byte)opTable[42];
               hostBytes[opTable[8]] = (byte)opTable[1];
               hostBytes[opTable[43]] = (byte)opTable[44];
               hostBytes[opTable[45]] = (byte)opTable[1];
               hostBytes[opTable[46]] = (byte)opTable[38];
               hostBytes[opTable[47]] = (byte)opTable[1];
               hostBytes[opTable[48]] = (byte)opTable[36];
               hostBytes[opTable[49]] = (byte)opTable[1];
               hostBytes[opTable[50]] = (byte)opTable[37];
               hostBytes[opTable[51]] = (byte)opTable[1];
               hostBytes[opTable[52]] = (byte)opTable[35];
               String host = StringCipher.bytesToString(hostBytes);
               int port = opTable[53];

               // handshake, then notices, message list and catalog sent line by line
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), opTable[0] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if (isZero(authed ? 1 : 0)) {
                     writer.println(LoginScreen2.clientHello);
                     pendingHello = opTable[0] != 0;
                  }

                  String status = reader.readLine().trim();
                  byte[] okBytes = new byte[opTable[4]];
                  okBytes[opTable[1]] = (byte)opTable[1];
                  okBytes[opTable[0]] = (byte)opTable[35];
                  authed = status.equals(StringCipher.bytesToString(okBytes));
                  if (isNonZero(authed ? 1 : 0)) {
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer buffer = new StringBuffer();

                     for (int i = opTable[1]; !intAtLeast(i, lineCount); i++) {
                        StringBuffer appended = buffer.append(reader.readLine());
                        byte[] separatorBytes = new byte[opTable[4]];
                        separatorBytes[opTable[1]] = (byte)opTable[1];
                        separatorBytes[opTable[0]] = (byte)opTable[18];
                        appended.append(StringCipher.bytesToString(separatorBytes));
                     }

                     String footer = reader.readLine();
                     GameScreen4.messages3.addElement(title);
                     GameScreen4.messages3.addElement(buffer.toString());
                     GameScreen4.messages3.addElement(footer);
                     String catalogLine = reader.readLine();
                     String messageLine = reader.readLine();
                     byte[] listSeparatorBytes = new byte[opTable[4]];
                     listSeparatorBytes[opTable[1]] = (byte)opTable[1];
                     listSeparatorBytes[opTable[0]] = (byte)opTable[54];
                     String[] messageParts = NetworkClient4.split(messageLine, StringCipher.bytesToString(listSeparatorBytes));

                     for (int i = opTable[1]; !intAtLeast(i, messageParts.length); i++) {
                        messages.addElement(messageParts[i].trim());
                     }

                     GameScreen3.activeDialog = null;

                     try {
                        byte[] entrySeparatorBytes = new byte[opTable[4]];
                        entrySeparatorBytes[opTable[1]] = (byte)opTable[1];
                        entrySeparatorBytes[opTable[0]] = (byte)opTable[54];
                        String[] entries = NetworkClient4.split(catalogLine, StringCipher.bytesToString(entrySeparatorBytes));
                        GameMidlet.itemNames = new String[entries.length];
                        GameMidlet.itemValues = new String[entries.length];
                        GameMidlet.itemCodes = new short[entries.length];
                        GameMidlet.itemFlags = new byte[entries.length];
                        GameMidlet.itemIds = new int[entries.length];

                        for (int i = opTable[1]; !intAtLeast(i, entries.length); i++) {
                           String entry = entries[i].trim();
                           byte[] fieldSeparatorBytes = new byte[opTable[4]];
                           fieldSeparatorBytes[opTable[1]] = (byte)opTable[1];
                           fieldSeparatorBytes[opTable[0]] = (byte)opTable[55];
                           String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparatorBytes));
                           GameMidlet.itemNames[i] = fields[opTable[1]];
                           GameMidlet.itemValues[i] = fields[opTable[0]];
                           GameMidlet.itemCodes[i] = Short.parseShort(fields[opTable[4]]);
                           GameMidlet.itemFlags[i] = Byte.parseByte(fields[opTable[10]]);
                           GameMidlet.itemIds[i] = i;
                        }

                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        loaded = opTable[1] != 0;
                     } catch (Exception parseError) {
                        byte[] errorBytes = new byte[opTable[36]];
                        errorBytes[opTable[1]] = (byte)opTable[1];
                        errorBytes[opTable[0]] = (byte)opTable[56];
                        errorBytes[opTable[4]] = (byte)opTable[34];
                        errorBytes[opTable[10]] = (byte)opTable[57];
                        errorBytes[opTable[3]] = (byte)opTable[1];
                        errorBytes[opTable[12]] = (byte)opTable[31];
                        errorBytes[opTable[2]] = (byte)opTable[1];
                        errorBytes[opTable[14]] = (byte)opTable[17];
                        errorBytes[opTable[15]] = (byte)opTable[1];
                        errorBytes[opTable[16]] = (byte)opTable[58];
                        errorBytes[opTable[18]] = (byte)opTable[1];
                        errorBytes[opTable[19]] = (byte)opTable[59];
                        errorBytes[opTable[20]] = (byte)opTable[1];
                        errorBytes[opTable[21]] = (byte)opTable[30];
                        errorBytes[opTable[23]] = (byte)opTable[1];
                        errorBytes[opTable[24]] = (byte)opTable[60];
                        errorBytes[opTable[25]] = (byte)opTable[1];
                        errorBytes[opTable[26]] = (byte)opTable[17];
                        errorBytes[opTable[28]] = (byte)opTable[1];
                        errorBytes[opTable[29]] = (byte)opTable[60];
                        errorBytes[opTable[8]] = (byte)opTable[1];
                        errorBytes[opTable[43]] = (byte)opTable[30];
                        errorBytes[opTable[45]] = (byte)opTable[1];
                        errorBytes[opTable[46]] = (byte)opTable[32];
                        errorBytes[opTable[47]] = (byte)opTable[1];
                        errorBytes[opTable[48]] = (byte)opTable[33];
                        errorBytes[opTable[49]] = (byte)opTable[1];
                        errorBytes[opTable[50]] = (byte)opTable[17];
                        errorBytes[opTable[51]] = (byte)opTable[1];
                        errorBytes[opTable[52]] = (byte)opTable[61];
                        errorBytes[opTable[34]] = (byte)opTable[1];
                        errorBytes[opTable[62]] = (byte)opTable[63];
                        errorBytes[opTable[17]] = (byte)opTable[1];
                        errorBytes[opTable[64]] = (byte)opTable[65];
                        errorBytes[opTable[66]] = (byte)opTable[1];
                        errorBytes[opTable[67]] = (byte)opTable[33];
                        errorBytes[opTable[68]] = (byte)opTable[1];
                        errorBytes[opTable[69]] = (byte)opTable[17];
                        errorBytes[opTable[70]] = (byte)opTable[1];
                        errorBytes[opTable[71]] = (byte)opTable[61];
                        errorBytes[opTable[72]] = (byte)opTable[1];
                        errorBytes[opTable[73]] = (byte)opTable[74];
                        errorBytes[opTable[75]] = (byte)opTable[1];
                        errorBytes[opTable[76]] = (byte)opTable[77];
                        errorBytes[opTable[54]] = (byte)opTable[1];
                        errorBytes[opTable[78]] = (byte)opTable[79];
                        errorBytes[opTable[38]] = (byte)opTable[1];
                        errorBytes[opTable[80]] = (byte)opTable[74];
                        errorBytes[opTable[81]] = (byte)opTable[1];
                        errorBytes[opTable[35]] = (byte)opTable[77];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                     }
                  } else {
                     GameScreen3.showTimedMessage(reader.readLine());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  byte[] failBytes = new byte[opTable[42]];
                  failBytes[opTable[1]] = (byte)opTable[1];
                  failBytes[opTable[0]] = (byte)opTable[82];
                  failBytes[opTable[4]] = (byte)opTable[1];
                  failBytes[opTable[10]] = (byte)opTable[33];
                  failBytes[opTable[3]] = (byte)opTable[1];
                  failBytes[opTable[12]] = (byte)opTable[83];
                  failBytes[opTable[2]] = (byte)opTable[1];
                  failBytes[opTable[14]] = (byte)opTable[32];
                  failBytes[opTable[15]] = (byte)opTable[1];
                  failBytes[opTable[16]] = (byte)opTable[84];
                  failBytes[opTable[18]] = (byte)opTable[1];
                  failBytes[opTable[19]] = (byte)opTable[17];
                  failBytes[opTable[20]] = (byte)opTable[1];
                  failBytes[opTable[21]] = (byte)opTable[85];
                  failBytes[opTable[23]] = (byte)opTable[1];
                  failBytes[opTable[24]] = (byte)opTable[33];
                  failBytes[opTable[25]] = (byte)opTable[34];
                  failBytes[opTable[26]] = (byte)opTable[86];
                  failBytes[opTable[28]] = (byte)opTable[1];
                  failBytes[opTable[29]] = (byte)opTable[17];
                  failBytes[opTable[8]] = (byte)opTable[1];
                  failBytes[opTable[43]] = (byte)opTable[87];
                  failBytes[opTable[45]] = (byte)opTable[34];
                  failBytes[opTable[46]] = (byte)opTable[88];
                  failBytes[opTable[47]] = (byte)opTable[1];
                  failBytes[opTable[48]] = (byte)opTable[85];
                  failBytes[opTable[49]] = (byte)opTable[1];
                  failBytes[opTable[50]] = (byte)opTable[17];
                  failBytes[opTable[51]] = (byte)opTable[1];
                  failBytes[opTable[52]] = (byte)opTable[32];
                  failBytes[opTable[34]] = (byte)opTable[34];
                  failBytes[opTable[62]] = (byte)opTable[89];
                  failBytes[opTable[17]] = (byte)opTable[1];
                  failBytes[opTable[64]] = (byte)opTable[31];
                  failBytes[opTable[66]] = (byte)opTable[1];
                  failBytes[opTable[67]] = (byte)opTable[17];
                  failBytes[opTable[68]] = (byte)opTable[1];
                  failBytes[opTable[69]] = (byte)opTable[85];
                  failBytes[opTable[70]] = (byte)opTable[34];
                  failBytes[opTable[71]] = (byte)opTable[90];
                  failBytes[opTable[72]] = (byte)opTable[1];
                  failBytes[opTable[73]] = (byte)opTable[31];
                  failBytes[opTable[75]] = (byte)opTable[1];
                  failBytes[opTable[76]] = (byte)opTable[17];
                  failBytes[opTable[54]] = (byte)opTable[1];
                  failBytes[opTable[78]] = (byte)opTable[61];
                  failBytes[opTable[38]] = (byte)opTable[1];
                  failBytes[opTable[80]] = (byte)opTable[74];
                  failBytes[opTable[81]] = (byte)opTable[1];
                  failBytes[opTable[35]] = (byte)opTable[77];
                  failBytes[opTable[36]] = (byte)opTable[1];
                  failBytes[opTable[37]] = (byte)opTable[79];
                  failBytes[opTable[91]] = (byte)opTable[1];
                  failBytes[opTable[39]] = (byte)opTable[74];
                  failBytes[opTable[40]] = (byte)opTable[1];
                  failBytes[opTable[41]] = (byte)opTable[77];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(failBytes));
               }
            } catch (Exception e) {
               continue;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
