public class NearbyScanTask extends BaseTask {
   private int mode;

   public NearbyScanTask(int mode) {
      this.reset();
      this.mode = mode;
      this.fromScreen = AboutScreen2.homeScreen;
      if (this.isZero(this.mode)) {
         this.toScreen = AboutScreen2.defaultScreen;
      } else {
         this.toScreen = AboutScreen2.scanScreen;
      }

   }

   @Override
   protected void step() {
      if (this.isNonZero(this.shouldAbort(GameState.getPlayer()) ? 1 : 0)) {
         this.finish(constants[0] != 0);
      } else {
         AutoJoiner.throttledSync();
         if (this.isEqual(Settings.currentScreen, this.fromScreen) && this.isEqual(this.toScreen, Settings.targetScreen)) {
            GameState.openMenu(AboutScreen2.menuGroup, AboutScreen2.menuItem);
            if (this.isEqual(this.mode, constants[1])) {
               ServerDataBuffer nearby = new ServerDataBuffer();
               if (this.isNotNull(BaseTask.activeLink)) {
                  ServerLink4 link = BaseTask.activeLink;

                  // Collect matching characters close to the player, up to the link's limit
                  for(int index = constants[0]; this.isLess(index, World.characters.size()) && !this.isGreaterOrEqual(nearby.size(), link.offset); ++index) {
                     GameState character = (GameState)World.characters.elementAt(index);
                     if (this.isNotNull(character) && this.isPositive(character.hp) && this.isNotEqual(character.type, constants[2]) && this.isNotEqual(character.type, constants[3]) && this.isNotEqual(character.type, constants[4]) && this.isEqual(character.state, constants[5]) && this.isLessOrEqual(Math.abs(GameState.getPlayer().posX - character.posX), constants[6]) && this.isLessOrEqual(Math.abs(GameState.getPlayer().posY - character.posY), constants[6])) {
                        nearby.addElement(character);
                     }
                  }

                  if (this.isPositive(nearby.size()) && this.isNonNegative(this.compareLong(System.currentTimeMillis() - link.startTime, link.duration))) {
                     PacketSender.getInstance().sendShortB(link.frame.id);
                     PacketSender.getInstance().sendInventoryUpdate(new ServerDataBuffer(), nearby, constants[7]);
                     link.startTime = System.currentTimeMillis();
                     link.visible = constants[1] != 0;
                     if (this.isZero(AutoJoiner.loggedIn ? 1 : 0)) {
                        GameState.getPlayer().say(World.messages[link.frame.id], constants[0]);
                     }
                  }
               }
            }
         } else {
            this.navigateTo(this.fromScreen, this.toScreen, constants[8], constants[8]);
         }
      }

   }

   @Override
   public String toString() {
      if (this.isZero(this.mode)) {
         byte[] bytes = new byte[constants[9]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[1]] = (byte)constants[10];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[5]] = (byte)constants[11];
         bytes[constants[12]] = (byte)constants[13];
         bytes[constants[3]] = (byte)constants[14];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[16]] = (byte)constants[17];
         bytes[constants[18]] = (byte)constants[0];
         bytes[constants[19]] = (byte)constants[20];
         bytes[constants[21]] = (byte)constants[0];
         bytes[constants[22]] = (byte)constants[23];
         return StringDecryptor.packBytesToString(bytes);
      } else {
         if (this.isEqual(this.mode, constants[1])) {
            byte[] bytes = new byte[constants[2]];
            bytes[constants[0]] = (byte)constants[1];
            bytes[constants[1]] = (byte)constants[24];
            bytes[constants[7]] = (byte)constants[0];
            bytes[constants[5]] = (byte)constants[25];
            bytes[constants[12]] = (byte)constants[0];
            bytes[constants[3]] = (byte)constants[26];
            bytes[constants[15]] = (byte)constants[0];
            bytes[constants[16]] = (byte)constants[11];
            bytes[constants[18]] = (byte)constants[0];
            bytes[constants[19]] = (byte)constants[17];
            bytes[constants[21]] = (byte)constants[0];
            bytes[constants[22]] = (byte)constants[20];
            bytes[constants[9]] = (byte)constants[0];
            bytes[constants[27]] = (byte)constants[23];
            return StringDecryptor.packBytesToString(bytes);
         }
      }

      return "";
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isGreaterOrEqual(int value, int other) {
      return value >= other;
   }

   private static boolean isLess(int value, int other) {
      return value < other;
   }

   private static boolean isLessOrEqual(int value, int other) {
      return value <= other;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   private static int compareLong(long value, long other) {
      return value < other ? -1 : (value == other ? 0 : 1);
   }

   private static int[] constants;

   static {
      Static.regClass(56);
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants() {
      constants = new int[28];
      constants[0] = '\u0003' << ' ' << 1 & ~('\u0003' << ' ' << 1);
      constants[1] = 1;
      constants[2] = (178 ^ 169 ^ (121 ^ 126) << 2) << 1;
      constants[3] = 101 ^ 96;
      constants[4] = 125 ^ 114;
      constants[5] = 3;
      constants[6] = (142 ^ 151) << 1;
      constants[7] = 1 << 1;
      constants[8] = -1;
      constants[9] = 3 << 2;
      constants[10] = 208 ^ 147;
      constants[11] = (11 ^ 6) << 3;
      constants[12] = 1 << 2;
      constants[13] = ((147 ^ 192) << 1 ^ 51 + 124 - 9 + 3) << 1;
      constants[14] = -(67 ^ 96);
      constants[15] = 3 << 1;
      constants[16] = 156 ^ 155;
      constants[17] = 1 << (10 ^ 15);
      constants[18] = 1 << 3;
      constants[19] = 99 ^ 106;
      constants[20] = (25 ^ 94 ^ 1 << 6) << 4;
      constants[21] = (97 ^ 100) << 1;
      constants[22] = 49 ^ 58;
      constants[23] = 52 ^ 49 ^ (29 ^ 42) << 1;
      constants[24] = 1 << (1 << 2);
      constants[25] = -(1 ^ 30);
      constants[26] = ((246 ^ 195) << 1 ^ (115 ^ 46)) << 1;
      constants[27] = 155 ^ 150;
   }

   public static void clears() {
      constants = null;
   }
}
