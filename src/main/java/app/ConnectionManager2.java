package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A tick-driven task that walks through three stages tracked in static flags, plus a static
 * network loop that fetches messages and an item table. All flags are static, so every instance
 * shares one progress state.
 */
public class ConnectionManager2 extends BaseTask {
   public static boolean ready;
   /**
    * Per-instance and starts at 0, so the first 30-second sync check in applyPhase passes at once.
    */
   private String levelTitle;
   private long lastSyncTime;
   public static boolean stageOneDone;
   public static boolean stageTwoDone;
   public static boolean stageThreeDone;
   public static boolean retryDone;
   public static boolean bufferedDone;
   public static boolean waitingDone;
   public static boolean routeActive;
   public static boolean routeFinished;
   public static boolean initialized;
   public static boolean sessionEnded;
   public static boolean handshakeOk;
   /**
    * Only appended to in this class, by runNetworkLoop, and never drained here, so entries from
    * every successful pass pile up.
    */
   public static ServerResponses pendingMessages;
   public static boolean reconnectRequested;
   // Lookup table for the numeric literals used by this class.
   private static int[] constants;

   static {
      Static.regClass(113);
      // Must come after regClass. cinitclone fills the table before anything else reads it.
      cinitclone();
   }

   public static void cinitclone() {
      // Has to run first: ready and every later read index into this table.
      initConstantTable();
      // constants[0] is 0, so every "constants[0] != 0" in this class is false. constants[20] is
      // 1, so every "constants[20] != 0" is true.
      ready = constants[0] != 0;
      pendingMessages = new ServerResponses();
   }

   // Picks a value by the range the current player's level falls into.
   public static int getLevel() {
      if (intGreaterOrEqual(GameState.getInstance().level, constants[1]) && intLessOrEqual(GameState.getInstance().level, constants[2])) {
         return constants[3];
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[4]) && intLessOrEqual(GameState.getInstance().level, constants[5])) {
         return constants[6];
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[7]) && intLessOrEqual(GameState.getInstance().level, constants[8])) {
         return constants[9];
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[10]) && intLessOrEqual(GameState.getInstance().level, constants[11])) {
         return constants[12];
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[13]) && intLessOrEqual(GameState.getInstance().level, constants[14])) {
         return constants[15];
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[16])) {
         return constants[17];
      }
      return constants[18];
   }

   /**
    * Builds a fresh Calendar on every call, in a time zone named by the bytes below rather than
    * the device default. An unknown zone id makes TimeZone.getTimeZone fall back to GMT. Reading
    * hour and minute in two calls can straddle a minute or hour change.
    */
   public static int getCalendarField(int field) {
      Calendar calendar = Calendar.getInstance();
      byte[] bytes = new byte[constants[19]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[20]] = (byte)constants[21];
      bytes[constants[22]] = (byte)constants[0];
      bytes[constants[23]] = (byte)constants[24];
      bytes[constants[25]] = (byte)constants[0];
      bytes[constants[26]] = (byte)constants[9];
      bytes[constants[27]] = (byte)constants[0];
      bytes[constants[28]] = (byte)constants[29];
      bytes[constants[30]] = (byte)constants[0];
      bytes[constants[31]] = (byte)constants[32];
      bytes[constants[33]] = (byte)constants[0];
      bytes[constants[34]] = (byte)constants[35];
      bytes[constants[36]] = (byte)constants[0];
      bytes[constants[37]] = (byte)constants[38];
      bytes[constants[39]] = (byte)constants[0];
      bytes[constants[40]] = (byte)constants[41];
      bytes[constants[42]] = (byte)constants[0];
      bytes[constants[43]] = (byte)constants[44];
      bytes[constants[45]] = (byte)constants[0];
      bytes[constants[46]] = (byte)constants[47];
      bytes[constants[48]] = (byte)constants[0];
      bytes[constants[49]] = (byte)constants[9];
      bytes[constants[50]] = (byte)constants[0];
      bytes[constants[51]] = (byte)constants[41];
      bytes[constants[52]] = (byte)constants[0];
      bytes[constants[53]] = (byte)constants[54];
      bytes[constants[55]] = (byte)constants[0];
      bytes[constants[56]] = (byte)constants[9];
      bytes[constants[57]] = (byte)constants[0];
      bytes[constants[58]] = (byte)constants[59];
      bytes[constants[1]] = (byte)constants[0];
      bytes[constants[60]] = (byte)constants[47];
      calendar.setTimeZone(TimeZone.getTimeZone(StringCipher.bytesToString(bytes)));
      return calendar.get(field);
   }

   /**
    * Uses the same level ranges as getLevel, in the same order, so the two must be changed
    * together. When no range matches it returns "", where getLevel returns -1.
    */
   public static String getTitle() {
      if (intGreaterOrEqual(GameState.getInstance().level, constants[1]) && intLessOrEqual(GameState.getInstance().level, constants[2])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[61];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[4]) && intLessOrEqual(GameState.getInstance().level, constants[5])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[63];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[7]) && intLessOrEqual(GameState.getInstance().level, constants[8])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[62];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[10]) && intLessOrEqual(GameState.getInstance().level, constants[11])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[64];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[13]) && intLessOrEqual(GameState.getInstance().level, constants[14])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[65];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      if (intGreaterOrEqual(GameState.getInstance().level, constants[16])) {
         byte[] bytes = new byte[constants[25]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[20]] = (byte)constants[66];
         bytes[constants[22]] = (byte)constants[0];
         bytes[constants[23]] = (byte)constants[62];
         return StringCipher.bytesToString(bytes);
      }
      return "";
   }

   /**
    * Clears only the six stage flags. routeActive, routeFinished, sessionEnded and handshakeOk
    * keep their values across a reset. pendingState becomes constants[67], which is -2.
    */
   public void reset() {
      super.reset();
      this.targetMap = getLevel();
      this.levelTitle = getTitle();
      this.targetZone = constants[67];
      ready = constants[0] != 0;
      stageOneDone = constants[0] != 0;
      stageTwoDone = constants[0] != 0;
      stageThreeDone = constants[0] != 0;
      retryDone = constants[0] != 0;
      bufferedDone = constants[0] != 0;
      waitingDone = constants[0] != 0;
      // Net effect is that initialized always ends up false.
      if (isNonZero(initialized ? 1 : 0)) {
         initialized = constants[0] != 0;
      }
   }

   /**
    * When the player is ready, the task only marks itself not busy. Otherwise it may leave the
    * area, may apply settings, and then runs exactly one of: applyPhase, a move toward home, or a
    * state request.
    */
   @Override
   protected void update() {
      if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0)) {
         this.finish(constants[0] != 0);
         if (null != null) {
            return;
         }
      } else {
         // Fires only when more than one unit is present. After that, the level must equal
         // constants[12] or optionFour must be off.
         if (intGreater(World.units.size(), constants[20])) {
            if (!intNotEqual(getLevel(), constants[12]) || isZero(SettingsForm2.fourthOption ? 1 : 0)) {
               PacketSender.getInstance().sendCommand83();
            }
         }

         if (isNonZero(SettingsForm2.thirdOption ? 1 : 0)) {
            this.pickItems();
         }

         // Levels in the top range drive the staged sequence. Setting optionFive skips it
         // entirely.
         if (intEquals(getLevel(), constants[17])) {
            if (isZero(SettingsForm2.fifthOption ? 1 : 0)) {
               this.applyPhase();
               if (((143 + 49 - 118 + 91 ^ (0xa3 ^ 0xc0) << " ".length())
                     & (238 + 79 - 303 + 225 ^ (0x79 ^ 0x5a) << " ".length() << " ".length() ^ -" ".length()))
                  != 0) {
                  return;
               }
            }
         } else if (intEquals(CurrentMap.mapId, this.targetMap)) {
            this.navigate(
               constants[18], pointOf(GameState.targetX, GameState.targetY, GameState.targetZ), constants[0] != 0
            );
         } else {
            this.travelTo(this.targetMap, this.targetZone, constants[18], constants[18]);
         }
      }
   }

   /**
    * Stages run strictly in order: one, then two, then three. Each needs CurrentMap.mapId to
    * equal its own mode (constants[17], constants[68], constants[69]); otherwise it only requests
    * that mode. Inside a stage, the pattern is the same each time. With no target and the sub-flag
    * clear, it requests an action. With a target, it sets the sub-flag and selects the nearest
    * one. With the sub-flag set and no target left, it marks the stage done and pauses 250 ms.
    */
   private void applyPhase() {
      // Read before the reset below, but only stage three uses these values.
      int hour = getCalendarField(constants[34]);
      int minute = getCalendarField(constants[36]);
      // Runs whenever the mode is one of the three stage modes, GameState.busyTicks is zero, and any
      // flag is set. It wipes all six flags and sets currentLevel back, so progress survives only
      // while busyTicks is nonzero.
      if ((
            !intNotEqual(CurrentMap.mapId, constants[17])
               || !intNotEqual(CurrentMap.mapId, constants[68])
               || intEquals(CurrentMap.mapId, constants[69])
         )
         && isZero(GameState.busyTicks)
         && (
            !isZero(stageOneDone ? 1 : 0)
               || !isZero(stageTwoDone ? 1 : 0)
               || !isZero(stageThreeDone ? 1 : 0)
               || !isZero(retryDone ? 1 : 0)
               || !isZero(bufferedDone ? 1 : 0)
               || isNonZero(waitingDone ? 1 : 0)
         )) {
         stageOneDone = constants[0] != 0;
         stageTwoDone = constants[0] != 0;
         stageThreeDone = constants[0] != 0;
         retryDone = constants[0] != 0;
         bufferedDone = constants[0] != 0;
         waitingDone = constants[0] != 0;
         this.targetMap = constants[17];
      }

      if (isZero(stageOneDone ? 1 : 0) && isZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
         if (intEquals(CurrentMap.mapId, constants[17])) {
            if (isZero(hasTarget() ? 1 : 0) && isNonZero(retryDone ? 1 : 0)) {
               stageOneDone = constants[20] != 0;
               SocketFactory.sleep(250L);
            } else if (isZero(retryDone ? 1 : 0) && isZero(hasTarget() ? 1 : 0)) {
               this.hunt(constants[70], constants[18], constants[0] != 0);
            } else if (isNonZero(hasTarget() ? 1 : 0)) {
               retryDone = constants[20] != 0;
               selectNearest();
            }
         } else {
            this.travelTo(constants[17], constants[67], constants[18], constants[18]);
            if ((((0x22 ^ 0x35) << " ".length() ^ (0xa1 ^ 0x86)) << " ".length() & (((0xd ^ 6) << " ".length()
                  & ~((0x5b ^ 0x50) << " ".length()) ^ (0xcd ^ 0xc4)) << " ".length() ^ -" ".length())) < 0) {
               return;
            }
         }
      } else if (isNonZero(stageOneDone ? 1 : 0) && isZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
         if (intEquals(CurrentMap.mapId, constants[68])) {
            if (isZero(hasTarget() ? 1 : 0) && isNonZero(bufferedDone ? 1 : 0)) {
               stageTwoDone = constants[20] != 0;
               SocketFactory.sleep(250L);
            } else if (isZero(bufferedDone ? 1 : 0) && isZero(hasTarget() ? 1 : 0)) {
               this.hunt(constants[71], constants[18], constants[0] != 0);
            } else if (isNonZero(hasTarget() ? 1 : 0)) {
               bufferedDone = constants[20] != 0;
               selectNearest();
            }
         } else {
            this.travelTo(constants[68], constants[67], constants[18], constants[18]);
            if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
               return;
            }
         }
      } else if (isNonZero(stageOneDone ? 1 : 0) && isNonZero(stageTwoDone ? 1 : 0) && isZero(stageThreeDone ? 1 : 0)) {
         if (intEquals(CurrentMap.mapId, constants[69])) {
            if (isNonZero(waitingDone ? 1 : 0) && isZero(hasTarget() ? 1 : 0)) {
               stageThreeDone = constants[20] != 0;
               SocketFactory.sleep(250L);
               return;
            } else if (isZero(waitingDone ? 1 : 0) && isZero(hasTarget() ? 1 : 0)) {
               // Outside the window, keep requesting the action. The window is the whole hour
               // startPage, plus the next hour until endPage minutes. For example, startPage 20
               // and endPage 30 give 20:00 to 21:29.
               if (intNotEqual(hour, SettingsForm2.firstValue)
                  && (!intEquals(hour, SettingsForm2.firstValue + constants[20]) || !intLess(minute, SettingsForm2.secondValue))) {
                  this.hunt(constants[73], constants[18], constants[0] != 0);
               } else {
                  // Inside the window, the action keeps being requested until busyTicks reaches
                  // constants[72].
                  if (intLess(GameState.busyTicks, constants[72])) {
                     this.hunt(constants[73], constants[18], constants[0] != 0);
                     return;
                  }

                  // Throttles logging, notifyServer and finishSession to at most once every 30 000
                  // ms per instance. A difference of exactly 30 000 already passes.
                  if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastSyncTime, 30000L))) {
                     byte[] bytes = new byte[constants[55]];
                     bytes[constants[0]] = (byte)constants[0];
                     bytes[constants[20]] = (byte)constants[74];
                     bytes[constants[22]] = (byte)constants[0];
                     bytes[constants[23]] = (byte)constants[38];
                     bytes[constants[25]] = (byte)constants[0];
                     bytes[constants[26]] = (byte)constants[59];
                     bytes[constants[27]] = (byte)constants[0];
                     bytes[constants[28]] = (byte)constants[75];
                     bytes[constants[30]] = (byte)constants[0];
                     bytes[constants[31]] = (byte)constants[19];
                     bytes[constants[33]] = (byte)constants[0];
                     bytes[constants[34]] = (byte)constants[61];
                     bytes[constants[36]] = (byte)constants[0];
                     bytes[constants[37]] = (byte)constants[19];
                     bytes[constants[39]] = (byte)constants[0];
                     bytes[constants[40]] = (byte)constants[76];
                     bytes[constants[42]] = (byte)constants[0];
                     bytes[constants[43]] = (byte)constants[38];
                     bytes[constants[45]] = (byte)constants[0];
                     bytes[constants[46]] = (byte)constants[24];
                     bytes[constants[48]] = (byte)constants[0];
                     bytes[constants[49]] = (byte)constants[24];
                     bytes[constants[50]] = (byte)constants[0];
                     bytes[constants[51]] = (byte)constants[77];
                     bytes[constants[52]] = (byte)constants[0];
                     bytes[constants[53]] = (byte)constants[77];
                     CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
                     this.lastSyncTime = System.currentTimeMillis();
                     notifyServer();
                     finishSession();
                     if ((((0xce ^ 0x99) << " ".length() ^ 25 + 50 - -56 + 56)
                           & (0x42 ^ 0xd ^ (0x4c ^ 0x61) << " ".length() ^ -" ".length())) > 0) {
                        return;
                     }
                  }
               }
            }

            // Also reached after the out-of-window request above, so a target that appears in the
            // same tick is still picked up.
            if (isNonZero(hasTarget() ? 1 : 0)) {
               waitingDone = constants[20] != 0;
               selectNearest();
            }
         } else {
            this.travelTo(constants[69], constants[67], constants[18], constants[18]);
            if (" ".length() != " ".length()) {
               return;
            }
         }
      } else if (isNonZero(stageOneDone ? 1 : 0) && isNonZero(stageTwoDone ? 1 : 0) && isNonZero(stageThreeDone ? 1 : 0)) {
         // Once all stages are done, it returns to the first stage's mode if the current mode is
         // none of the three. Otherwise it runs the same throttled log, notify and finish step as
         // stage three.
         if (intNotEqual(CurrentMap.mapId, constants[17])
            && intNotEqual(CurrentMap.mapId, constants[68])
            && intNotEqual(CurrentMap.mapId, constants[69])) {
            this.travelTo(constants[17], constants[67], constants[18], constants[18]);
            return;
         } else if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastSyncTime, 30000L))) {
            byte[] bytes = new byte[constants[50]];
            bytes[constants[0]] = (byte)constants[0];
            bytes[constants[20]] = (byte)constants[74];
            bytes[constants[22]] = (byte)constants[0];
            bytes[constants[23]] = (byte)constants[38];
            bytes[constants[25]] = (byte)constants[0];
            bytes[constants[26]] = (byte)constants[59];
            bytes[constants[27]] = (byte)constants[0];
            bytes[constants[28]] = (byte)constants[75];
            bytes[constants[30]] = (byte)constants[0];
            bytes[constants[31]] = (byte)constants[19];
            bytes[constants[33]] = (byte)constants[0];
            bytes[constants[34]] = (byte)constants[61];
            bytes[constants[36]] = (byte)constants[0];
            bytes[constants[37]] = (byte)constants[19];
            bytes[constants[39]] = (byte)constants[0];
            bytes[constants[40]] = (byte)constants[76];
            bytes[constants[42]] = (byte)constants[0];
            bytes[constants[43]] = (byte)constants[38];
            bytes[constants[45]] = (byte)constants[0];
            bytes[constants[46]] = (byte)constants[24];
            bytes[constants[48]] = (byte)constants[0];
            bytes[constants[49]] = (byte)constants[24];
            CommandDispatcher.logMessage(StringCipher.bytesToString(bytes));
            this.lastSyncTime = System.currentTimeMillis();
            notifyServer();
            finishSession();
         }
      }
   }

   /**
    * Acts only while routeActive is set and routeFinished is clear, and only during the single
    * minute where hour is startPage + 1 and minute is 1. With startPage 20, that is 21:01. It
    * fires only if a call lands inside that minute. Clearing routeActive afterwards makes it fire
    * once per activation.
    */
   public static void notifyServer() {
      int hour = getCalendarField(constants[34]);
      int minute = getCalendarField(constants[36]);
      if (isNonZero(routeActive ? 1 : 0) && isZero(routeFinished ? 1 : 0)) {
         if (intEquals(hour, SettingsForm2.firstValue + constants[20]) && intEquals(minute, constants[20])) {
            ServerResponses members = new ServerResponses();
            members.addElement(GameState.getInstance());
            // The first list is empty and the second holds only the current player. The last
            // argument is 2.
            PacketSender.getInstance().sendTargets(new ServerResponses(), members, constants[22]);
            routeActive = constants[0] != 0;
            Dispatcher.popScreen();
         }
      }
   }

   /**
    * Both callers run this right after notifyServer. notifyServer acts only while routeFinished is
    * clear, and this acts only while it is set, so the two never both act in one call.
    */
   public static void finishSession() {
      if (isNonZero(routeFinished ? 1 : 0) && isZero(routeActive ? 1 : 0)) {
         Dispatcher.popScreen();
         // The screen is popped before the 1 s pause. release() runs after it.
         SocketFactory.sleep(1000L);
         ConnectionManager.getInstance().disconnect();
         routeFinished = constants[0] != 0;
      }
   }

   /**
    * True as soon as any connection's info.kind equals constants[46]. An empty connection list
    * gives false.
    */
   public static boolean hasTarget() {
      int index = constants[0];
      if (" ".length() << " ".length() > " ".length() << " ".length()) {
         return ((0x2c ^ 0x3f) << (" ".length() << " ".length()) & ~((0xab ^ 0xb8) << (" ".length() << " ".length()))
               & 1) != 0;
      }

      for (; !intGreaterOrEqual(index, World.connections.size()); index++) {
         ServerConnector6 connection;
         if (intEquals((connection = (ServerConnector6)World.connections.elementAt(index)).client.kind, constants[46])) {
            return constants[20] != 0;
         }
      }

      return constants[0] != 0;
   }

   /**
    * Sends a request for at most one connection: the closest eligible one. Nothing is sent if none
    * qualifies.
    */
   public static void selectNearest() {
      // Acts as a distance limit: only connections strictly closer than constants[24] can be
      // chosen. Ties keep the earlier connection.
      int bestDistance = constants[24];
      ServerConnector6 nearest = null;
      GameState player = GameState.getInstance();
      int index = constants[0];
      if ("   ".length() <= ((0x8b ^ 0x82) & ~(0x3d ^ 0x34))) {
         return;
      }

      while (!intGreaterOrEqual(index, World.connections.size())) {
         ServerConnector6 connection = (ServerConnector6)World.connections.elementAt(index);
         // Uses only the x and y axes, and the result is a truncated integer.
         int distance = integerDistance(player.x, player.y, connection.targetX, connection.targetY);
         // To be eligible, the connection must be listed, or the input mode must be 1 and its code
         // must equal constants[78]. It also needs one of three things: more than two active
         // entries, kind equal to constants[46], or its flag set with a unit carrying its code.
         if ((!intNotEqual(bestDistance, constants[18]) || intLess(distance, bestDistance))
            && (
               !isZero(Dispatcher.isListed(connection.client) ? 1 : 0)
                  || intEquals(player.input.mode, constants[20]) && intEquals(connection.client.serverId, constants[78])
            )
            && (
               !intLessOrEqual(Dispatcher.countOccupiedSlots(), constants[22])
                  || !intNotEqual(connection.client.kind, constants[46])
                  || isNonZero(connection.client.enabled ? 1 : 0) && isNonZero(Dispatcher.hasItem(connection.client.serverId) ? 1 : 0)
            )) {
            bestDistance = distance;
            nearest = connection;
         }

         ++index;
      }

      if (isNotNull(nearest)) {
         PacketSender.getInstance().sendInventorySlot(nearest.type);
      }
   }

   // Integer square root of the squared distance, found by Newton's method.
   public static int integerDistance(int x1, int y1, int x2, int y2) {
      int squared;
      // Equal points give 0. The squared sum is int arithmetic, so a coordinate difference above
      // about 46340 overflows, and a sum that wraps to zero or below also returns 0.
      if (isNonPositive(squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))) {
         return constants[0];
      } else {
         // The first guess is (squared + 1) / 2, which is at least 1 here, so the divisor below
         // starts nonzero.
         int estimate = (squared + constants[20]) / constants[22];

         int previous;
         do {
            previous = estimate;
            // This is (e + s/e) / 2, split into two truncating divisions. Shifting left by 1
            // doubles the estimate.
            estimate = estimate / constants[22] + squared / (estimate << constants[20]);
         } while (!intLessOrEqual(Math.abs(previous - estimate), constants[20]));

         return estimate;
      }
   }

   /**
    * Blocks the calling thread. The loop runs while sessionEnded is true and ends only after a
    * fully parsed item table sets it to false. Every failure path retries after the delay.
    */
   public static void runNetworkLoop() {
      if (" ".length() >= 0) {
         while (!isZero(sessionEnded ? 1 : 0)) {
            try {
               // The server error shows on every pass until reconnectRequested is set. That
               // happens only once the client id has been sent.
               if (isZero(reconnectRequested ? 1 : 0)) {
                  GameScreen3.showWaitTimed();
               }

               // The wait comes before every attempt, including the first.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[20]] = (byte)constants[5];
               hostBytes[constants[22]] = (byte)constants[0];
               hostBytes[constants[23]] = (byte)constants[7];
               hostBytes[constants[25]] = (byte)constants[0];
               hostBytes[constants[26]] = (byte)constants[61];
               hostBytes[constants[27]] = (byte)constants[0];
               hostBytes[constants[28]] = (byte)constants[79];
               hostBytes[constants[30]] = (byte)constants[0];
               hostBytes[constants[31]] = (byte)constants[62];
               hostBytes[constants[33]] = (byte)constants[0];
               hostBytes[constants[34]] = (byte)constants[64];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[65];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[79];
               hostBytes[constants[42]] = (byte)constants[0];
               hostBytes[constants[43]] = (byte)constants[65];
               hostBytes[constants[45]] = (byte)constants[0];
               hostBytes[constants[46]] = (byte)constants[80];
               hostBytes[constants[48]] = (byte)constants[0];
               hostBytes[constants[49]] = (byte)constants[66];
               hostBytes[constants[50]] = (byte)constants[0];
               hostBytes[constants[51]] = (byte)constants[79];
               hostBytes[constants[52]] = (byte)constants[0];
               hostBytes[constants[53]] = (byte)constants[7];
               hostBytes[constants[55]] = (byte)constants[0];
               hostBytes[constants[56]] = (byte)constants[61];
               hostBytes[constants[57]] = (byte)constants[0];
               hostBytes[constants[58]] = (byte)constants[5];
               String host = StringCipher.bytesToString(hostBytes);
               int port = constants[81];

               // try-with-resources closes the socket at the end of each pass, so every attempt
               // opens a new connection.
               try (Socket socket = SocketFactory.open(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush is on, so println sends the client id before the reply is read.
                  // Without it, both sides would wait.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[20] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The id is sent only while handshakeOk is false. After one accepted status,
                  // later passes skip it, because handshakeOk is static.
                  if (isZero(handshakeOk ? 1 : 0)) {
                     writer.println(LoginScreen2.clientHello);
                     reconnectRequested = constants[20] != 0;
                  }

                  // At end of stream readLine returns null, so trim throws. The catch below shows
                  // the failure warning and the loop retries.
                  String status = reader.readLine().trim();
                  byte[] okBytes = new byte[constants[22]];
                  okBytes[constants[0]] = (byte)constants[0];
                  okBytes[constants[20]] = (byte)constants[5];
                  handshakeOk = status.equals(StringCipher.bytesToString(okBytes));
                  if (isNonZero(handshakeOk ? 1 : 0)) {
                     // Reply order after the status line is: header, line count, that many body
                     // lines, footer, item line, message line. This must match the server exactly.
                     String header = reader.readLine();
                     // A non-numeric count throws NumberFormatException into the catch below. A
                     // zero or negative count gives an empty body.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int line = constants[0];
                     "".length();
                     if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                     }

                     for (; !intGreaterOrEqual(line, lineCount); line++) {
                        // Each body line is followed by the separator, so the body ends with one.
                        // A null line is appended as the text "null".
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] separatorBytes = new byte[constants[22]];
                        separatorBytes[constants[0]] = (byte)constants[0];
                        separatorBytes[constants[20]] = (byte)constants[33];
                        appended.append(StringCipher.bytesToString(separatorBytes));
                     }

                     String footer = reader.readLine();
                     GameScreen4.messages3.addElement(header);
                     GameScreen4.messages3.addElement(body.toString());
                     GameScreen4.messages3.addElement(footer);
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listSeparatorBytes = new byte[constants[22]];
                     listSeparatorBytes[constants[0]] = (byte)constants[0];
                     listSeparatorBytes[constants[20]] = (byte)constants[82];
                     // Messages and items are split on the same separator, constants[82].
                     String[] entries = NetworkClient4.split(messageData, StringCipher.bytesToString(listSeparatorBytes));
                     int entry = constants[0];
                     "".length();
                     if (null != null) {
                        return;
                     }

                     for (; !intGreaterOrEqual(entry, entries.length); entry++) {
                        pendingMessages.addElement(entries[entry].trim());
                     }

                     // Cleared before the item table is replaced.
                     GameScreen3.activeDialog = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[constants[22]];
                        itemSeparatorBytes[constants[0]] = (byte)constants[0];
                        itemSeparatorBytes[constants[20]] = (byte)constants[82];
                        String[] items = NetworkClient4.split(itemData, StringCipher.bytesToString(itemSeparatorBytes));
                        // All five arrays are replaced before parsing. If parsing fails partway,
                        // they stay partly filled and writeItems is not called.
                        GameMidlet.itemNames = new String[items.length];
                        GameMidlet.itemValues = new String[items.length];
                        GameMidlet.itemCodes = new short[items.length];
                        GameMidlet.itemFlags = new byte[items.length];
                        GameMidlet.itemIds = new int[items.length];
                        int item = constants[0];
                        "".length();
                        if (" ".length() << " ".length() < 0) {
                           return;
                        }

                        for (; !intGreaterOrEqual(item, items.length); item++) {
                           String itemText = items[item].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[22]];
                           fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                           fieldSeparatorBytes[constants[20]] = (byte)constants[83];
                           // Each item needs at least four fields: name, value, a short, and a
                           // byte. Fewer fields, or numbers out of range, throw into the catch
                           // below.
                           String[] fields = NetworkClient4.split(itemText, StringCipher.bytesToString(fieldSeparatorBytes));
                           GameMidlet.itemNames[item] = fields[constants[0]];
                           GameMidlet.itemValues[item] = fields[constants[20]];
                           GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[22]]);
                           GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[23]]);
                           // Each item's index is simply its position in the list.
                           GameMidlet.itemIds[item] = item;
                        }

                        // Reached only when every item parsed. Items are written, then records
                        // deleted, then views and menus rebuilt. Clearing sessionEnded after all
                        // that ends the loop.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        sessionEnded = constants[0] != 0;
                     } catch (Exception error) {
                        byte[] errorBytes = new byte[constants[7]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[20]] = (byte)constants[84];
                        errorBytes[constants[22]] = (byte)constants[1];
                        errorBytes[constants[23]] = (byte)constants[85];
                        errorBytes[constants[25]] = (byte)constants[0];
                        errorBytes[constants[26]] = (byte)constants[9];
                        errorBytes[constants[27]] = (byte)constants[0];
                        errorBytes[constants[28]] = (byte)constants[19];
                        errorBytes[constants[30]] = (byte)constants[0];
                        errorBytes[constants[31]] = (byte)constants[86];
                        errorBytes[constants[33]] = (byte)constants[0];
                        errorBytes[constants[34]] = (byte)constants[38];
                        errorBytes[constants[36]] = (byte)constants[0];
                        errorBytes[constants[37]] = (byte)constants[29];
                        errorBytes[constants[39]] = (byte)constants[0];
                        errorBytes[constants[40]] = (byte)constants[87];
                        errorBytes[constants[42]] = (byte)constants[0];
                        errorBytes[constants[43]] = (byte)constants[19];
                        errorBytes[constants[45]] = (byte)constants[0];
                        errorBytes[constants[46]] = (byte)constants[87];
                        errorBytes[constants[48]] = (byte)constants[0];
                        errorBytes[constants[49]] = (byte)constants[29];
                        errorBytes[constants[50]] = (byte)constants[0];
                        errorBytes[constants[51]] = (byte)constants[59];
                        errorBytes[constants[52]] = (byte)constants[0];
                        errorBytes[constants[53]] = (byte)constants[47];
                        errorBytes[constants[55]] = (byte)constants[0];
                        errorBytes[constants[56]] = (byte)constants[19];
                        errorBytes[constants[57]] = (byte)constants[0];
                        errorBytes[constants[58]] = (byte)constants[24];
                        errorBytes[constants[1]] = (byte)constants[0];
                        errorBytes[constants[60]] = (byte)constants[88];
                        errorBytes[constants[19]] = (byte)constants[0];
                        errorBytes[constants[77]] = (byte)constants[89];
                        errorBytes[constants[90]] = (byte)constants[0];
                        errorBytes[constants[91]] = (byte)constants[47];
                        errorBytes[constants[92]] = (byte)constants[0];
                        errorBytes[constants[93]] = (byte)constants[19];
                        errorBytes[constants[94]] = (byte)constants[0];
                        errorBytes[constants[2]] = (byte)constants[24];
                        errorBytes[constants[4]] = (byte)constants[0];
                        errorBytes[constants[95]] = (byte)constants[96];
                        errorBytes[constants[97]] = (byte)constants[0];
                        errorBytes[constants[98]] = (byte)constants[12];
                        errorBytes[constants[82]] = (byte)constants[0];
                        errorBytes[constants[99]] = (byte)constants[100];
                        errorBytes[constants[79]] = (byte)constants[0];
                        errorBytes[constants[32]] = (byte)constants[96];
                        errorBytes[constants[101]] = (byte)constants[0];
                        errorBytes[constants[5]] = (byte)constants[12];
                        GameScreen3.showTimedMessage(StringCipher.bytesToString(errorBytes));
                        "".length();
                        if (" ".length() <= 0) {
                           return;
                        }
                     }
                  } else {
                     // A rejected status is followed by one line of text, which is shown as-is.
                     // The loop then retries.
                     GameScreen3.showTimedMessage(reader.readLine());
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  byte[] failureBytes = new byte[constants[80]];
                  failureBytes[constants[0]] = (byte)constants[0];
                  failureBytes[constants[20]] = (byte)constants[102];
                  failureBytes[constants[22]] = (byte)constants[0];
                  failureBytes[constants[23]] = (byte)constants[47];
                  failureBytes[constants[25]] = (byte)constants[0];
                  failureBytes[constants[26]] = (byte)constants[103];
                  failureBytes[constants[27]] = (byte)constants[0];
                  failureBytes[constants[28]] = (byte)constants[59];
                  failureBytes[constants[30]] = (byte)constants[0];
                  failureBytes[constants[31]] = (byte)constants[75];
                  failureBytes[constants[33]] = (byte)constants[0];
                  failureBytes[constants[34]] = (byte)constants[19];
                  failureBytes[constants[36]] = (byte)constants[0];
                  failureBytes[constants[37]] = (byte)constants[104];
                  failureBytes[constants[39]] = (byte)constants[0];
                  failureBytes[constants[40]] = (byte)constants[47];
                  failureBytes[constants[42]] = (byte)constants[1];
                  failureBytes[constants[43]] = (byte)constants[105];
                  failureBytes[constants[45]] = (byte)constants[0];
                  failureBytes[constants[46]] = (byte)constants[19];
                  failureBytes[constants[48]] = (byte)constants[0];
                  failureBytes[constants[49]] = (byte)constants[106];
                  failureBytes[constants[50]] = (byte)constants[1];
                  failureBytes[constants[51]] = (byte)constants[107];
                  failureBytes[constants[52]] = (byte)constants[0];
                  failureBytes[constants[53]] = (byte)constants[104];
                  failureBytes[constants[55]] = (byte)constants[0];
                  failureBytes[constants[56]] = (byte)constants[19];
                  failureBytes[constants[57]] = (byte)constants[0];
                  failureBytes[constants[58]] = (byte)constants[59];
                  failureBytes[constants[1]] = (byte)constants[1];
                  failureBytes[constants[60]] = (byte)constants[108];
                  failureBytes[constants[19]] = (byte)constants[0];
                  failureBytes[constants[77]] = (byte)constants[9];
                  failureBytes[constants[90]] = (byte)constants[0];
                  failureBytes[constants[91]] = (byte)constants[19];
                  failureBytes[constants[92]] = (byte)constants[0];
                  failureBytes[constants[93]] = (byte)constants[104];
                  failureBytes[constants[94]] = (byte)constants[1];
                  failureBytes[constants[2]] = (byte)constants[109];
                  failureBytes[constants[4]] = (byte)constants[0];
                  failureBytes[constants[95]] = (byte)constants[9];
                  failureBytes[constants[97]] = (byte)constants[0];
                  failureBytes[constants[98]] = (byte)constants[19];
                  failureBytes[constants[82]] = (byte)constants[0];
                  failureBytes[constants[99]] = (byte)constants[24];
                  failureBytes[constants[79]] = (byte)constants[0];
                  failureBytes[constants[32]] = (byte)constants[96];
                  failureBytes[constants[101]] = (byte)constants[0];
                  failureBytes[constants[5]] = (byte)constants[12];
                  failureBytes[constants[7]] = (byte)constants[0];
                  failureBytes[constants[61]] = (byte)constants[100];
                  failureBytes[constants[63]] = (byte)constants[0];
                  failureBytes[constants[62]] = (byte)constants[96];
                  failureBytes[constants[64]] = (byte)constants[0];
                  failureBytes[constants[65]] = (byte)constants[12];
                  GameScreen3.showTimedMessage(StringCipher.bytesToString(failureBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (-"  ".length() >= 0) {
               return;
            }
         }
      }
   }

   /**
    * A fixed prefix followed by getTitle(). The title part is empty when the level fits no range.
    */
   @Override
   public String toString() {
      byte[] bytes = new byte[constants[1]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[20]] = (byte)constants[21];
      bytes[constants[22]] = (byte)constants[0];
      bytes[constants[23]] = (byte)constants[110];
      bytes[constants[25]] = (byte)constants[0];
      bytes[constants[26]] = (byte)constants[104];
      bytes[constants[27]] = (byte)constants[0];
      bytes[constants[28]] = (byte)constants[38];
      bytes[constants[30]] = (byte)constants[0];
      bytes[constants[31]] = (byte)constants[19];
      bytes[constants[33]] = (byte)constants[0];
      bytes[constants[34]] = (byte)constants[47];
      bytes[constants[36]] = (byte)constants[0];
      bytes[constants[37]] = (byte)constants[29];
      bytes[constants[39]] = (byte)constants[0];
      bytes[constants[40]] = (byte)constants[59];
      bytes[constants[42]] = (byte)constants[0];
      bytes[constants[43]] = (byte)constants[75];
      bytes[constants[45]] = (byte)constants[0];
      bytes[constants[46]] = (byte)constants[19];
      bytes[constants[48]] = (byte)constants[20];
      bytes[constants[49]] = (byte)constants[43];
      bytes[constants[50]] = (byte)constants[1];
      bytes[constants[51]] = (byte)constants[111];
      bytes[constants[52]] = (byte)constants[0];
      bytes[constants[53]] = (byte)constants[59];
      bytes[constants[55]] = (byte)constants[0];
      bytes[constants[56]] = (byte)constants[75];
      bytes[constants[57]] = (byte)constants[0];
      bytes[constants[58]] = (byte)constants[19];
      return String.valueOf(new StringBuilder(StringCipher.bytesToString(bytes)).append(getTitle()));
   }

   /**
    * Every entry is a constant expression. A few worked values: [0] = 0, [18] = -1, [20] = 1, [22]
    * = 2, [23] = 3, [25] = 4, [67] = -2.
    */
   private static void initConstantTable() {
      constants = new int[112];
      constants[0] = ((0x64 ^ 0x69) << " ".length() ^ (0x49 ^ 0x5e))
         & (0x47 ^ 0x2a ^ "   ".length() << (0x1d ^ 0x18) ^ -" ".length());
      constants[1] = (0xde ^ 0xb9 ^ (0x3c ^ 0x31) << "   ".length()) << " ".length();
      constants[2] = 0x78 ^ 0x5f;
      constants[3] = 0xb ^ 0x70 ^ " ".length() << (0x95 ^ 0x90);
      constants[4] = (3 ^ 6) << "   ".length();
      constants[5] = 34 + 51 - 44 + 124 ^ (0x6b ^ 0x4e) << (" ".length() << " ".length());
      constants[6] = (0xa2 ^ 0x8d) << " ".length();
      constants[7] = (0x47 ^ 0x7c ^ (6 ^ 0x17) << " ".length()) << " ".length();
      constants[8] = (0x31 ^ 0x38) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 75 - 90 + 135;
      constants[9] = 0x12 ^ 0x7b;
      constants[10] = (0x31 ^ 0x40 ^ (0x68 ^ 0x57) << " ".length()) << (" ".length() << " ".length());
      constants[11] = 0x29 ^ 0x6c;
      constants[12] = (0xb0 ^ 0x89) << " ".length();
      constants[13] = (82 + 23 - 98 + 144 ^ (0x58 ^ 0x75) << (" ".length() << " ".length())) << " ".length();
      constants[14] = (0xf7 ^ 0x8c) << " ".length() ^ 46 + 53 - 46 + 122;
      constants[15] = 0xc7 ^ 0xae ^ (0x8c ^ 0x89) << (" ".length() << " ".length());
      constants[16] = (0xd3 ^ 0x8e ^ (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[17] = (0x7f ^ 0x16) + (1 ^ 0x40) - ((0x13 ^ 8) << " ".length()) + (0x79 ^ 0x50);
      constants[18] = -" ".length();
      constants[19] = " ".length() << ((0x55 ^ 0x72) << " ".length() ^ (0x3d ^ 0x76));
      constants[20] = " ".length();
      constants[21] = 0x83 ^ 0xc2;
      constants[22] = " ".length() << " ".length();
      constants[23] = "   ".length();
      constants[24] = 135 + 178 - 129 + 67 ^ (0x69 ^ 0x78) << "   ".length();
      constants[25] = " ".length() << (" ".length() << " ".length());
      constants[26] = 0x9a ^ 0x9f;
      constants[27] = "   ".length() << " ".length();
      constants[28] = 0x58 ^ 0x47 ^ "   ".length() << "   ".length();
      constants[29] = 0x35 ^ 0x4c ^ "   ".length() << "   ".length();
      constants[30] = " ".length() << "   ".length();
      constants[31] = 0xa8 ^ 0xa1;
      constants[32] = " ".length() << "   ".length() ^ (0xa2 ^ 0x85);
      constants[33] = (0x63 ^ 0x66) << " ".length();
      constants[34] = 0x7d ^ 0x10 ^ (0x7c ^ 0x4f) << " ".length();
      constants[35] = (0xb1 ^ 0xb8) << "   ".length();
      constants[36] = "   ".length() << (" ".length() << " ".length());
      constants[37] = 117 + 113 - 82 + 5 ^ (0x2c ^ 9) << (" ".length() << " ".length());
      constants[38] = 0x54 ^ 0x3b;
      constants[39] = (0xd ^ 0x28 ^ (0xb5 ^ 0xa4) << " ".length()) << " ".length();
      constants[40] = 0x26 ^ 0x29;
      constants[41] = 0xd6 ^ 0x89;
      constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[43] = 0xa4 ^ 0xb5;
      constants[44] = 0x47 ^ 0x14 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[45] = ((0x91 ^ 0xc4) << " ".length() ^ 117 + 61 - 42 + 27) << " ".length();
      constants[46] = 0x50 ^ 0x43;
      constants[47] = ((4 ^ 3) << (" ".length() << (" ".length() << " ".length())) ^ (0xd5 ^ 0xa8)) << "   ".length();
      constants[48] = (0x90 ^ 0x95) << (" ".length() << " ".length());
      constants[49] = 0x13 ^ 6;
      constants[50] = (0xdf ^ 0xa2 ^ (0x4a ^ 0x71) << " ".length()) << " ".length();
      constants[51] = 5 ^ 0x6c ^ (0xaf ^ 0x90) << " ".length();
      constants[52] = "   ".length() << "   ".length();
      constants[53] = 0x37 ^ 0x2e;
      constants[54] = (0x3f ^ 0x20) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x98);
      constants[55] = (0x90 ^ 0x9d) << " ".length();
      constants[56] = 0xa2 ^ 0xb9;
      constants[57] = ((0xa0 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xe5 ^ 0x92))
         << (" ".length() << " ".length());
      constants[58] = 0x46 ^ 0x5b;
      constants[59] = ((0xef ^ 0xbe) << " ".length() ^ 118 + 31 - 141 + 141) << " ".length();
      constants[60] = 66 + 5 - 17 + 89 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
      constants[61] = 0x40 ^ 0x79 ^ (0x9e ^ 0x9b) << " ".length();
      constants[62] = 0x41 ^ 0x46 ^ (5 ^ 0x1c) << " ".length();
      constants[63] = (0x8a ^ 0x87) << (" ".length() << " ".length());
      constants[64] = (0x81 ^ 0x9a) << " ".length();
      constants[65] = 4 ^ 0x33;
      constants[66] = 0x5d ^ 0x64;
      constants[67] = -"  ".length();
      constants[68] = (0xf9 ^ 0xb6) << " ".length();
      constants[69] = 145 + 78 - 183 + 119;
      constants[70] = 36 + 70 - 7 + 28 + ((0xaf ^ 0x92) << " ".length()) - (77 + 131 - 188 + 113) + (0xef ^ 0xbc);
      constants[71] = ((0x93 ^ 0xb4) << " ".length() ^ (0x7c ^ 0x2b)) << "   ".length();
      constants[72] = (0x59 ^ 0x44) << " ".length() ^ (4 ^ 3);
      constants[73] = (147 + 124 - 164 + 56 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[74] = (116 + 55 - 71 + 75 ^ (0xa7 ^ 0x8e) << (" ".length() << " ".length())) << "   ".length();
      constants[75] = (0x88 ^ 0x81) << (" ".length() << " ".length()) ^ (0xc6 ^ 0x85);
      constants[76] = (0x67 ^ 0x3c ^ (0x8a ^ 0xbf) << " ".length()) << " ".length();
      constants[77] = 0xac ^ 0x8d;
      constants[78] = (0x6e ^ 0x55 ^ (1 ^ 0x2a) << " ".length()) << " ".length();
      constants[79] = (2 ^ 0x55 ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[80] = ((0x85 ^ 0xaa) << (" ".length() << " ".length()) ^ 43 + 148 - 170 + 166) << "   ".length();
      constants[81] = 835 + 2849 - 3406 + 3055 << " ".length();
      constants[82] = (0x9f ^ 0x94) << (" ".length() << " ".length());
      constants[83] = (0x80 ^ 0x9d) << " ".length();
      constants[84] = (151 + 166 - 225 + 81 ^ (0xf2 ^ 0xad) << " ".length()) << (" ".length() << " ".length());
      constants[85] = -((0x8d ^ 0x86) << " ".length() ^ (0x82 ^ 0xbd));
      constants[86] = (0x95 ^ 0x8e) << (" ".length() << " ".length());
      constants[87] = (77 + 169 - 172 + 101 ^ (0 ^ 0x5b) << " ".length()) << (" ".length() << " ".length());
      constants[88] = -((0x3f ^ 0x78) << " ".length() ^ 37 + 50 - 12 + 70);
      constants[89] = (0x4a ^ 0x41) << (" ".length() << " ".length()) ^ (0x2a ^ 0x65);
      constants[90] = (0xa1 ^ 0xb0) << " ".length();
      constants[91] = 0x77 ^ 0x16 ^ (0x98 ^ 0xb9) << " ".length();
      constants[92] = (0xaa ^ 0xb5 ^ (0x27 ^ 0x2c) << " ".length()) << (" ".length() << " ".length());
      constants[93] = 0x40 ^ 0x65 ^ (0x64 ^ 0x6b) & ~(0x53 ^ 0x5c);
      constants[94] = (142 + 21 - 78 + 72 ^ (2 ^ 0x45) << " ".length()) << " ".length();
      constants[95] = 0xaa ^ 0x83;
      constants[96] = (0x91 ^ 0x86) << " ".length() ^ (0x24 ^ 0x6f);
      constants[97] = (0x8f ^ 0x9a) << " ".length();
      constants[98] = 0x6c ^ 0x63 ^ (3 ^ 0xa) << (" ".length() << " ".length());
      constants[99] = 0x14 ^ 0x39;
      constants[100] = (" ".length() << (" ".length() << " ".length()) ^ (0x5b ^ 0x64)) << " ".length();
      constants[101] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[102] = "   ".length() << (0xbe ^ 0xbb) ^ (1 ^ 0x2a);
      constants[103] = -(0x13 ^ 0x1f);
      constants[104] = (" ".length() << " ".length() ^ (0x88 ^ 0x97)) << (" ".length() << " ".length());
      constants[105] = -(0x97 ^ 0xaa);
      constants[106] = 0x23 ^ 0x48;
      constants[107] = -((2 ^ 0x19) << " ".length() ^ (0xd3 ^ 0xa4));
      constants[108] = -(0x75 ^ 0x5a);
      constants[109] = -(0x88 ^ 0xad);
      constants[110] = 0x38 ^ 0x4d;
      constants[111] = -(0x1e ^ 0x39);
   }

   private static boolean intEquals(int var0, int var1) {
      return var0 == var1;
   }

   private static boolean intGreaterOrEqual(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean intLess(int var0, int var1) {
      return var0 < var1;
   }

   private static boolean intLessOrEqual(int var0, int var1) {
      return var0 <= var1;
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

   private static boolean isNonNegative(int var0) {
      return var0 >= 0;
   }

   private static boolean isNonPositive(int var0) {
      return var0 <= 0;
   }

   private static boolean intNotEqual(int var0, int var1) {
      return var0 != var1;
   }

   /**
    * Returns -1, 0 or 1 for less, equal or greater, the same ordering as Long.compare. Callers
    * test only for a result of zero or more.
    */
   private static int compareLong(long var0, long var2) {
      return var0 < var2 ? -1 : (var0 == var2 ? 0 : 1);
   }

   /**
    * Resets every static field and nulls pendingMessages and constants. lastSyncTime is per
    * instance and is not touched. cinitclone() must run before any other method here is used
    * again.
    */
   public static void clears() {
      ready = false;
      stageOneDone = false;
      stageTwoDone = false;
      stageThreeDone = false;
      retryDone = false;
      bufferedDone = false;
      waitingDone = false;
      routeActive = false;
      routeFinished = false;
      initialized = false;
      sessionEnded = false;
      handshakeOk = false;
      pendingMessages = null;
      reconnectRequested = false;
      constants = null;
   }
}
