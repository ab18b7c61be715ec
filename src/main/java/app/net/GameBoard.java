/*
 * Runs as a repeating task that picks the first eligible piece among the first ten board cells and
 * tries to raise its slot toward targetLevel. The piece's slot decides a range of consumable piece
 * indexes (tileX to tileY), and it also indexes the World capacity, tier and threshold tables.
 * When the estimated load is sufficient, the task sends the target with a list of consumables
 * taken from the player's pieces. Otherwise it merges lower consumables through removeRows, moves
 * back, or shows a dialog. selectedSlot is static state shared between runs, with -1 meaning
 * nothing is staged.
 */
package app.net;

public class GameBoard extends BaseTask {
   /**
    * Slot that pieces are upgraded up to; cinitclone sets it to 4 and clears sets it to 0.
    */
   public static int targetLevel;
   private int tileX;
   private int tileY;
   /**
    * Staged slot or -1; a staged value is sent back with sendTargetSlot before the task falls
    * back.
    */
   public static int selectedSlot;

   static {
      Static.regClass(100);
      cinitclone();
   }

   public static void cinitclone() {
      targetLevel = 4;
      selectedSlot = -1;
   }

   public GameBoard() {
      this.setup();
      this.posX = Settings.startX;
      this.posY = Settings.startY;
      this.tileX = 0;
      this.tileY = 0;
      selectedSlot = -1;
   }

   /**
    * A piece is eligible when its kind is 0 to 9, its slot is below both targetLevel and
    * getMaxSlot, and getMaxSlot reaches targetLevel; with targetLevel 4, slot 2 and max 6 it
    * passes, while slot 4 or max 3 fails.
    */
   private boolean isEligible(Piece piece) {
      if(piece.info.kind >= 0 && piece.info.kind <= 9) {
         if(piece.slot < targetLevel && piece.getMaxSlot() >= targetLevel && piece.slot < piece.getMaxSlot()) {
            return true;
         }
         return false;
      }
      return false;
   }

   @Override
   protected void execute() {
      if(!this.shouldStop(Player.getInstance())) {
         Piece target = null;

         // first eligible cell among the first ten board cells
         for(int i = 0; i < 10; ++i) {
            Piece cell = Player.getInstance().boardCells[i];
            if(cell != null && this.isEligible(cell)) {
               target = cell;
               break;
            }
         }

         Piece record = target;
         if(record == null) {
            return;
         }

         // Guard branch: logs, sends the piece's score with sendTargetSlot and clears selectedSlot
         // instead of upgrading.
         if(record.slot >= targetLevel) {
            Dispatcher.logMessage(StringDecoder.packChars(new byte[]{1, 16, 0, -29, 0, 32, 0, 110, 0, -30, 0, 110, 0, 103, 0, 32, 0, 99, 30, -91, 0, 112, 0, 32, 0, 120, 0, 111, 0, 110, 0, 103}));
            ServerClient3.getInstance().sendTargetSlot(record.score);
            selectedSlot = -1;
            return;
         }

         Player player = Player.getInstance();
         int capacity = 0;
         int requiredTier = 0;

         // level range of the pieces used for this slot
         switch(record.slot) {
         // Slots 0, 1 and any slot above 15 use the default range 0 to 4; slot 15 that is none of
         // type A, B or C keeps tileX and tileY from the previous run.
         case 2:
            this.tileX = record.isTypeC() ? 1 : 0;
            this.tileY = 4;
            break;
         case 3:
            this.tileX = 2;
            this.tileY = 4;
            break;
         case 4:
            this.tileX = 3;
            this.tileY = 4;
            break;
         case 5:
            this.tileX = 4;
            this.tileY = record.isTypeC() ? 5 : 4;
            break;
         case 6:
            this.tileX = 4;
            this.tileY = 5;
            break;
         case 7:
            if(record.isTypeC()) {
               this.tileX = 5;
               this.tileY = 6;
            } else {
               this.tileX = 5;
               this.tileY = 5;
            }
            break;
         case 8:
            if(record.isTypeC()) {
               this.tileX = 6;
               this.tileY = 7;
            } else {
               this.tileX = 5;
               this.tileY = 6;
            }
            break;
         case 9:
         case 10:
            this.tileX = 6;
            this.tileY = 6;
            break;
         case 11:
         case 12:
         case 13:
         case 14:
            this.tileX = 7;
            this.tileY = 7;
            break;
         case 15:
            if(!record.isTypeA() && !record.isTypeB() || record.isTypeC()) {
               if(record.isTypeC()) {
                  this.tileX = 8;
                  this.tileY = 8;
               }
            } else {
               this.tileX = 7;
               this.tileY = 7;
            }
            break;
         default:
            this.tileX = 0;
            this.tileY = 4;
         }

         if(record.isTypeA()) {
            capacity = World.imageA[record.slot];
            requiredTier = World.imageAOffset[record.slot];
         } else if(record.isTypeB()) {
            capacity = World.imageB[record.slot];
            requiredTier = World.imageBOffset[record.slot];
         } else if(record.isTypeC()) {
            capacity = World.imageC[record.slot];
            requiredTier = World.imageCOffset[record.slot];
         }

         int threshold = World.imageDelay[record.slot];
         // Load as a percentage of capacity, for example 30 over a capacity of 120 gives 25; the
         // zero check avoids dividing by zero.
         float load = capacity == 0 ? 0.0F : Dispatcher.computeLoad(this.tileX, this.tileY) * 100 / capacity;
         // Falls back when capacity is 0, when the tier exceeds tierLimit, or when load is under
         // the threshold and either more than two are active or load is 0; so threshold 50, load
         // 30 and countActive 1 still proceeds.
         if(capacity == 0 || !(load >= threshold) && (Dispatcher.countActive() > 2 || !(load > 0.0F)) || requiredTier > player.tierLimit) {
            if(selectedSlot != -1) {
               ServerClient3.getInstance().sendTargetSlot(selectedSlot);
               Dispatcher.logMessage(new StringBuilder(StringDecoder.packChars(new byte[]{0, 73, 0, 116, 0, 101, 0, 109, 0, 66, 0, 97, 0, 103, 0, 116, 0, 111, 0, 66, 0, 111, 0, 100, 0, 121, 0, 32})).append(selectedSlot).toString());
               ThreadUtil.pause(2000L);
               selectedSlot = -1;
            }

            // With a positive range start that is selected and at most five active, auto-play
            // without the setting stops the task, the enabled setting merges rows up to tileX, and
            // otherwise the task moves.
            if(this.tileX > 0 && Dispatcher.isSelected(this.tileX) && Dispatcher.countActive() <= 5) {
               if(Player.autoPlay && !Settings.isEnabled(Settings.startX) && !Settings.isSet(Settings.startX)) {
                  BaseTask.stopTask();
                  ThreadUtil.pause(500L);
                  return;
               }

               if(Settings.isEnabled(Settings.startX)) {
                  this.removeRows(this.tileX);
                  return;
               }
               this.moveTo(22, -2, -1, -1);
               return;
            }

            // The task returns home first, and only shows the dialog once it is already at the
            // start position.
            if(this.posX != Settings.startX || this.posY != Settings.startY) {
               this.moveTo(this.posX, this.posY, -1, -1);
               return;
            }

            this.resetTimer(-1);
            this.enqueuePacket(-1, this.buildMessage(Player.dialogTitle, Player.dialogText, Player.dialogButton), false);
            return;
         }

         if(selectedSlot == -1) {
            ServerClient3.getInstance().sendByteValue(record.score);
            Dispatcher.logMessage(new StringBuilder(StringDecoder.packChars(new byte[]{0, 73, 0, 116, 0, 101, 0, 109, 0, 66, 0, 111, 0, 100, 0, 121, 0, 116, 0, 111, 0, 66, 0, 97, 0, 103, 0, 32})).append(record.score).toString());
            ThreadUtil.pause(2000L);
         }

         Piece selected = Player.getInstance().pieces[selectedSlot];
         if(Player.autoPlay && !Settings.isEnabled(Settings.startX) && !Settings.isSet(Settings.startX)) {
            BaseTask.stopTask();
            ThreadUtil.pause(500L);
            return;
         }

         // Without the setting enabled, the task moves instead of collecting.
         if(!Settings.isEnabled(Settings.startX)) {
            this.moveTo(22, -2, -1, -1);
            return;
         }

         World.resetView(6, 0, 0);
         Inventory.refreshCheck();
         World.selected = selected;
         World.selectedList = new Piece[18];
         int count = 0;
         int total = 0;
         float ratio = 0.0F;

         // collect pieces in the level range until the threshold is reached
         for(int i = 0; i < player.pieces.length; ++i) {
            Piece piece = player.pieces[i];
            if(piece != null && piece.info.kind == 26 && piece.info.index >= this.tileX && piece.info.index <= this.tileY) {
               World.selectedIndex = i;
               World.selectedList[count] = piece;
               player.pieces[i] = null;
               total += World.weights[piece.info.index];
               ratio = total * 100 / capacity;
               if(ratio >= threshold) {
                  break;
               }

               if(count >= 17) {
                  break;
               }

               ++count;
            }
         }

         // A send happens only if at least one piece was collected, since ratio stays 0 otherwise.
         if(ratio > 0.0F) {
            ThreadUtil.pause(1000L);
            ServerClient3.getInstance().sendSlotWithList(World.selected, World.selectedList, false);
            if(Inventory.refreshCheck()) {
               ThreadUtil.pause(1000L);
            }
         }

         World.selected = null;
         return;
      }

      this.endTurn(false);
   }

   /**
    * For each index i below count, gathers kind-26 pieces of index i and sends them in batches. A
    * batch grows by four while the level's row limit is within tierLimit and the group is large
    * enough, capped at 16. A group of 10 gives a batch of 4, and 20 gives 16. If a batch stays at
    * 1, all merging stops.
    */
   private void removeRows(int count) {
      World.resetView(6, 1, 1);
      Inventory.refreshCheck();
      ServerSession4 group = new ServerSession4();

      outer:
      for(int i = 0; i < count; ++i) {
         group.removeAllElements();

         for(int j = 0; j < Player.getInstance().pieces.length; ++j) {
            Piece piece = Player.getInstance().pieces[j];
            if(piece != null && piece.info.kind == 26 && piece.info.index == i) {
               group.addElement(piece);
            }
         }

         while(group.size() >= 4) {
            int batch = 1;

            int level;
            // grow the batch by four while the levels and the group allow it
            for(level = i; level < count && World.rowLimits[level] <= Player.getInstance().tierLimit && batch << 2 <= group.size() && batch < 16; ++level) {
               batch <<= 2;
            }

            if(batch == 1) {
               break outer;
            }

            World.buffer = new Piece[24];

            // Batch pieces are taken from the front of the group and cleared from player.pieces
            // using their score as the index.
            for(level = 0; level < batch; ++level) {
               Piece piece = (Piece)group.elementAt(0);
               World.buffer[level] = piece;
               Player.getInstance().pieces[piece.score] = null;
               group.removeElementAt(0);
            }

            ServerClient3.getInstance().sendFilteredSlots(World.buffer);
            Inventory.flush();
            // After the send and flush, the first buffered piece is put back at its own index.
            if(World.buffer[0] != null) {
               Player.getInstance().pieces[World.buffer[0].score] = World.buffer[0];
            }
         }
      }

      // After merging, the HUD is refreshed, action C is sent, menus are closed, and an extra sync
      // runs while levels remain.
      World.getHud().refresh();
      ThreadUtil.pause(1000L);
      ServerClient3.getInstance().sendActionC();
      ThreadUtil.pause(1000L);
      World.getHud().sync();
      GameScreen3.closeMenus();
      if(World.hasLevelsLeft()) {
         World.getHud().sync();
         ThreadUtil.pause(1500L);
      }

   }

   @Override
   public String toString() {
      // Label text followed by the current targetLevel.
      return new StringBuilder(StringDecoder.packChars(new byte[]{0, 65, 0, 117, 0, 116, 0, 111, 0, 32, 1, 17, 30, -83, 0, 112, 0, 32, 1, 17, 30, -45, 0, 58, 0, 32, 0, 43})).append(targetLevel).toString();
   }

   public static void clears() {
      targetLevel = 0;
      selectedSlot = 0;
   }

}
