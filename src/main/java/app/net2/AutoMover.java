/*
 * A repeating task that handles the player's reserve units. Each step first checks shouldStop,
 * then may walk to a stored location and opens a view page. It then sends one packet through
 * sendCodeByte3 for each non-null reserve slot and clears the shared command session. Like its
 * unit counterpart, it reads every index, threshold and label byte from a static int table that
 * the static block builds once. That table goes away after clears(), which breaks both runStep and
 * toString until cinitclone() runs.
 */
package app.net2;

public class AutoMover extends BaseTask {
   private static int[] constants;

   public AutoMover() {
      initialize();
   }

   @Override
   protected void runStep() {
      // A true shouldStop result only updates the running flag from constants[0] and skips the
      // rest of the step.
      if (isNonZero(this.shouldStop(GameState.getPlayer()) ? 1 : 0)) {
         this.setRunning(constants[0] != 0);
      } else {
         // move to the stored location when it is too far away
         if (isNotNull(GameData.getLocation(constants[1]))) {
            // This holds when either axis distance is strictly greater than constants[2].
            // !isLessOrEqual on x matches isGreater on y.
            if (!isLessOrEqual(Math.abs(GameData.getLocation(constants[1]).x - GameState.getPlayer().x), constants[2])
                  || isGreater(Math.abs(GameData.getLocation(constants[1]).y - GameState.getPlayer().y), constants[2])) {
               GameState.moveTo(GameData.getLocation(constants[1]).x, GameData.getLocation(constants[1]).y);
               SocketFactory.sleep(1000L);
            }
         }
         
         // The page switch always runs, whether or not the player moved.
         GameData.getView().showPage(constants[3]);
         SocketFactory.sleep(1000L);
         // The reserve count, not the array length, decides whether to send; a count of zero
         // leaves the array untouched.
         if (isPositive(CommandHandler.countReserveUnits())) {

            int i = constants[0];
            // Every slot from index constants[0] onward is visited, null slots are skipped, and
            // each send waits 100 ms before the next.
            for (; !isGreaterOrEqual(i, GameState.getPlayer().reserveUnits.length); ++i) {
               Post unit = GameState.getPlayer().reserveUnits[i];
               if (isNotNull(unit)) {
                  // Only the unit's width value goes into the packet.
                  PacketSender.getInstance().sendCodeByte3(unit.width);
                  SocketFactory.sleep(100L);
               }
            }
         }

         SocketFactory.sleep(2000L);
         // Dropping the session after the final two-second wait ends the step.
         CommandHandler.session = null;
      }
   }

   @Override
   public String toString() {
      // The label bytes are placed at table-driven indices in an array of length constants[4] and
      // then passed to StringCipher. Unassigned positions stay zero.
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
      // constants[0] is computed in three steps, and the last step masks the shifted result.
      constants[0] = ((0x52 ^ 0x77) << (" ".length() << " ".length())) ^ 92 + 105 - 185 + 119;
      constants[0] = constants[0] << (" ".length() << " ".length());
      constants[0] = constants[0] & ((((((0x26 ^ 3 ^ ((0x3B ^ 0x22) << " ".length()))) << (" ".length() << " ".length()))) ^ -" ".length()));
      constants[1] = 0x63 ^ 0x66;
      constants[2] = (0x5A ^ 0x51) << " ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = "   ".length() << (" ".length() << " ".length());
      constants[5] = " ".length();
      constants[6] = ((0xA4 ^ 0x8F) << " ".length()) ^ (0x2C ^ 0x39);
      constants[7] = " ".length() << " ".length();
      constants[8] = (0xBD ^ 0xA6 ^ ((0x79 ^ 0x7C) << (" ".length() << " ".length()))) << " ".length();
      constants[9] = "   ".length();
      constants[10] = -(175 + 194 - 358 + 220 ^ (0x80 ^ 0xAF) << (" ".length() << " ".length()));
      constants[11] = (0x86 ^ 0x9B) << (" ".length() << " ".length());
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0x4F ^ 0x48;
      constants[14] = " ".length() << ((0x92 ^ 0x83) << "   ".length() ^ 81 + 130 - 77 + 7);
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0x34 ^ 0x7F ^ (0x1E ^ 0x3F) << " ".length();
      constants[17] = 0x83 ^ 0x92;
      constants[18] = (0x15 ^ 0x10) << " ".length();
      constants[19] = 0x3B ^ 0x4E ^ (0x47 ^ 0x78) << " ".length();
      constants[20] = -(78 + 85 - 56 + 68 ^ (0xE9 ^ 0xA8) << " ".length());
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
      // Once this has run, any later runStep or toString call throws NullPointerException on the
      // null table.
      constants = null;
   }

   static {

      // regClass runs first, then the table is built.
      Static.regClass(175);
      cinitclone();
   }
}
