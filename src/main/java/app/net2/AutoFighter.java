/*
 * A repeating task for the player's units. Unless shouldStop says to halt, each step walks the
 * player to a stored location when it is too far off, opens a view page, and sends one packet for
 * each non-null slot in the player's units array. It then clears the shared command session.
 * Thresholds and indices come from a static int table that the static block fills. clears() drops
 * that table, so both runStep and toString fail until cinitclone() runs again. Fixed sleeps pace
 * the move, the page switch and each send.
 */
package app.net2;

public class AutoFighter extends BaseTask {
   private static int[] constants;

   public AutoFighter() {
      initialize();
   }

   @Override
   protected void runStep() {
      // When shouldStop reports true, the step only sets the running flag from constants[0] and
      // does nothing else.
      if (isNonZero(this.shouldStop(GameState.getPlayer()) ? 1 : 0)) {
         this.setRunning(constants[0] != 0);
      } else {
         // A move happens only if the stored location exists and either coordinate is more than
         // constants[2] away from the player. The negated less-or-equal on x is the same
         // greater-than test used on y.
         if (isNotNull(GameData.getLocation(constants[1]))
               && (!isLessOrEqual(Math.abs(GameData.getLocation(constants[1]).x - GameState.getPlayer().x), constants[2])
               || isGreater(Math.abs(GameData.getLocation(constants[1]).y - GameState.getPlayer().y), constants[2]))) {
            GameState.moveTo(GameData.getLocation(constants[1]).x, GameData.getLocation(constants[1]).y);
            // This pause follows the move request so it gets a second before the page switch.
            SocketFactory.sleep(1000L);
         }

         GameData.getView().showPage(constants[3]);
         SocketFactory.sleep(1000L);
         // A count of zero or less skips the send loop entirely.
         if (isPositive(CommandHandler.countUnits())) {
            int i = constants[0];
            // Scans every slot from index constants[0] to the end of the array. Empty slots hold
            // null and are skipped, and each send is followed by a 100 ms pause.
            for (; !isGreaterOrEqual(i, GameState.getPlayer().units.length); ++i) {
               Post unit = GameState.getPlayer().units[i];
               if (isNotNull(unit)) {
                  PacketSender.getInstance().sendCodeByte2(unit.width);
                  SocketFactory.sleep(100L);
               }
            }
         }

         SocketFactory.sleep(2000L);
         // Clearing the session ends the step, so the next call starts again at the stop check.
         CommandHandler.session = null;
      }
   }

   @Override
   public String toString() {
      // The label is built as a byte array of length constants[4] and handed to StringCipher. Any
      // slot not assigned below stays zero.
      byte[] bytes = new byte[constants[4]];
      bytes[constants[0]] = (byte) constants[0];
      bytes[constants[5]] = (byte) constants[6];
      bytes[constants[7]] = (byte) constants[8];
      bytes[constants[9]] = (byte) constants[10];
      bytes[constants[3]] = (byte) constants[0];
      bytes[constants[1]] = (byte) constants[11];
      bytes[constants[12]] = (byte) constants[0];
      bytes[constants[13]] = (byte) constants[14];
      bytes[constants[15]] = (byte) constants[5];
      bytes[constants[16]] = (byte) constants[17];
      bytes[constants[18]] = (byte) constants[8];
      bytes[constants[19]] = (byte) constants[20];
      return StringCipher.bytesToString(bytes);
   }

   public static void cinitclone() {
      initConstants();
   }

   private static void initConstants(){
      constants = new int[21];
      constants[0] = (0x59 ^ 0x5C) << "   ".length();
      // constants[0] is set in two steps, and this second step masks the first result.
      constants[0] = constants[0] & ~((0x6D ^ 0x68) << "   ".length());
      constants[1] = 0x18 ^ 0x75 ^ (5 ^ 8) << "   ".length();
      constants[2] = (49 + 98 - 58 + 60 ^ (7 ^ 0x48) << " ".length()) << " ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = "   ".length() << (" ".length() << " ".length());
      constants[5] = " ".length();
      constants[6] = (0x62 ^ 0x71) << (" ".length() << " ".length());
      constants[7] = " ".length() << " ".length();
      constants[8] = (0xB8 ^ 0xB7) << " ".length();
      constants[9] = "   ".length();
      constants[10] = -((0x6B ^ 0x52) << " ".length() ^ (0xB ^ 0x22));
      constants[11] = (0xA5 ^ 0xA2) << "   ".length() ^ (0x3F ^ 0x7E);
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0xC6 ^ 0xA9 ^ (0xBE ^ 0xB3) << "   ".length();
      constants[14] = " ".length() << (0x7E ^ 0x41 ^ (0x1D ^ 0) << " ".length());
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0x4A ^ 0x43;
      constants[17] = 0x3A ^ 0x2B;
      constants[18] = ((0xFE ^ 0xAD) << " ".length() ^ 32 + 30 - 11 + 112) << " ".length();
      constants[19] = 0x55 ^ 0x5E;
      constants[20] = -((0xA9 ^ 0x82) << " ".length() ^ (0xD5 ^ 0xAE));
   }

   private static boolean isGreater(int i1, int i2) {
      return i1 > i2;
   }

   private static boolean isPositive(int i) {
      return i > 0;
   }

   private static boolean isGreaterOrEqual(int i1, int i2) {
      return i1 >= i2;
   }

   private static boolean isLessOrEqual(int i1, int i2) {
      return i1 <= i2;
   }

   private static boolean isNotNull(Object u) {
      return u != null;
   }

   private static boolean isNonZero(int i) {
      return i != 0;
   }

   public static void clears() {
      // After this, runStep and toString index a null array and throw NullPointerException.
      constants = null;
   }

   static {
      // Registration comes before the table is built, and the table is filled once per class load.
      Static.regClass(163);
      cinitclone();
   }
}
