package app;

public class PathPlanner {

   /**
    * Runs upgrade passes until one of its exits returns. Each pass of the outer loop picks one
    * record and routes it by stage either to gatherMoves or to a stone upgrade done here. Only the
    * full success path of that upgrade falls through to the next pass. Every other branch returns,
    * so each call of runTurn reaches gatherMoves or endPhase at most once.
    */
   static void runTurn() {
      while(true) {
         int index = constants[0];
         Post current;

         // pick the usable equipped record with the lowest slot
         while(true) {
            // The scan stops on the first non-null movable record, then checks only later indices
            // for a strictly lower stage, so ties keep the earlier record. For stages 5, 3, 3 in
            // scan order, the first 3 is chosen. Running off the end of posts with no movable
            // record yields null.
            if(!intAtLeast(index, GameState.getInstance().posts.length)) {
               if(isNotNull(GameState.getInstance().posts[index]) && isNonZero(isMovable(GameState.getInstance().posts[index])?1:0)) {
                  Post lowest = GameState.getInstance().posts[index];

                  for(int next = index + constants[1]; !intAtLeast(next, GameState.getInstance().posts.length); ++next) {
                     if(isNotNull(GameState.getInstance().posts[next]) && isNonZero(isMovable(GameState.getInstance().posts[next])?1:0) && intBelow(GameState.getInstance().posts[next].stage, lowest.stage)) {
                        lowest = GameState.getInstance().posts[next];
                     }
                  }

                  current = lowest;
                  break;
               }

               ++index;
            } else {
               current = null;
               break;
            }
         }

         if(isNull(current)) {
            // With nothing left to upgrade, an automatic merge runs for kinds below
            // Dispatcher.mergeLimit minus constants[1]. The finish flag is set because
            // constants[1] is 1 << 0 and so non-zero.
            if(isNonZero(Dispatcher.autoMerge?1:0)) {
               endPhase(Dispatcher.mergeLimit - constants[1], constants[1] != 0);
            }

            return;
         }

         // These slots gather moves and end the turn without the kind-range upgrade below.
         if(intEquals(current.stage, constants[2])) {
            // The first test reads as open or closed, and not online. An online record skips it
            // and gathers constants[4] instead, so at most one of the two gatherMoves calls runs
            // for a given record. A record with none of the three flags gathers nothing and still
            // ends the turn.
            if((!isZero(current.isOpen()?1:0) || isNonZero(current.isClosed()?1:0)) && isZero(current.isOnline()?1:0)) {
               gatherMoves(current.stage, constants[3]);
            }

            if(isNonZero(current.isOnline()?1:0)) {
               gatherMoves(current.stage, constants[4]);
            }
            return;
         }

         // The range is inclusive, so stages equal to constants[5] or to constants[6] both land
         // here.
         if(intAtLeast(current.stage, constants[5]) && intAtMost(current.stage, constants[6])) {
            gatherMoves(current.stage, constants[3]);
            return;
         }

         // These single-stage checks run in order after the range above, so a stage that matches
         // an earlier test never reaches a later one.
         if(intEquals(current.stage, Settings2.createInstance().epsilon - constants[1])) {
            gatherMoves(current.stage, Settings2.createInstance().gamma);
            return;
         }

         if(intEquals(current.stage, Settings2.createInstance().theta + constants[1])) {
            gatherMoves(current.stage, Settings2.createInstance().gamma);
            return;
         }

         if(intEquals(current.stage, Settings2.createInstance().eta)) {
            gatherMoves(current.stage, Dispatcher.chunk);
            return;
         }

         // range of item kinds that may be spent on this record
         int minKind;
         int maxKind;
         // minKind and maxKind bound item.info.kindId for the stones. A minKind that is not
         // positive also skips the merge at the failure exit.
         if(intEquals(current.stage, Settings2.createInstance().theta)) {
            // For stage theta, the online flag chooses between two adjacent bands: gamma to eta
            // when online, and iota minus constants[7] to gamma otherwise. The final else covers
            // every stage not named, with beta to delta.
            if(isNonZero(current.isOnline()?1:0)) {
               minKind = Settings2.createInstance().gamma;
               maxKind = Settings2.createInstance().eta;
            } else {
               minKind = Settings2.createInstance().iota - constants[7];
               maxKind = Settings2.createInstance().gamma;
            }
         } else if(intEquals(current.stage, Settings2.createInstance().gamma)) {
            minKind = Settings2.createInstance().delta;
            maxKind = Settings2.createInstance().iota - constants[7];
         } else if(intEquals(current.stage, Settings2.createInstance().delta + constants[1])) {
            minKind = Settings2.createInstance().delta;
            if(isNonZero(current.isOnline()?1:0)) {
               maxKind = Settings2.createInstance().iota - constants[7];
            } else {
               maxKind = Settings2.createInstance().delta;
            }
         } else if(intEquals(current.stage, Settings2.createInstance().delta)) {
            minKind = Settings2.createInstance().alpha - constants[7];
            maxKind = Settings2.createInstance().delta;
         } else if(intEquals(current.stage, Settings2.createInstance().alpha - constants[7])) {
            minKind = Settings2.createInstance().zeta;
            maxKind = Settings2.createInstance().delta;
         } else if(intEquals(current.stage, Settings2.createInstance().zeta)) {
            if(isNonZero(current.isOnline()?1:0)) {
               minKind = Settings2.createInstance().beta + constants[1];
            } else {
               minKind = Settings2.createInstance().beta;
            }

            maxKind = Settings2.createInstance().delta;
         } else {
            minKind = Settings2.createInstance().beta;
            maxKind = Settings2.createInstance().delta;
         }

         // The three tile values drive the test below. primary divides the stone total, secondary
         // is compared with gold, and tier is the threshold the ratio must reach.
         TileInfo sprite = new TileInfo(current);
         int primary = sprite.primary;
         int secondary = sprite.secondary;
         int overlay = sprite.tier;
         // total sums World.stoneValues for each matching stone rather than counting stones. A
         // kindId beyond the end of stoneValues would throw ArrayIndexOutOfBoundsException.
         int total = constants[0];

         for(int itemIndex = constants[0]; !intAtLeast(itemIndex, GameState.getInstance().items.length); ++itemIndex) {
            Post item;
            if(isNotNull(item = GameState.getInstance().items[itemIndex]) && intEquals(item.info.typeId, constants[8]) && intAtLeast(item.info.kindId, minKind) && intAtMost(item.info.kindId, maxKind)) {
               total += World.stoneValues[item.info.kindId];
            }
         }

         // The ratio is an integer division done before the cast, so the fraction is dropped; a
         // primary of zero fails without dividing. For example, a product of 250 over a
         // primary of 100 compares as 2.0 against the overlay.
         if(isZero(primary) || !isNonNegative(floatSign((float)(total * constants[9] / primary), (float)overlay)) || !intAtMost(secondary, GameState.getInstance().gold)) {
            if(isPositive(minKind)) {
               endPhase(minKind, constants[0] != 0);
            }

            return;
         }

         // The record's score goes into selectedIndex and sendChoice. Below, the target's score is
         // also used as its index into items.
         World.selectedIndex = current.score;
         PacketSender.getInstance().sendChoice(current.score);
         Post target;
         // Dispatcher.batch is read only after awaitResponse returns. A false response, a negative
         // batch or an empty slot at that index all end the turn. A non-negative batch is used as
         // an index without a bound check, so it must be below items.length.
         if(!isNonZero(Checker.awaitResponse()?1:0) || !isNonNegative(Dispatcher.batch) || !isNotNull(target = GameState.getInstance().items[Dispatcher.batch])) {
            if(isNonNegative(Dispatcher.batch)) {
               Post pending = GameState.getInstance().items[Dispatcher.batch];
               // batch is reset to constants[10] before the item is used, so later reads see the
               // reset value rather than this index. The pending item is used only when its kindId
               // equals the chosen record's.
               Dispatcher.batch = constants[10];
               if(isNotNull(pending) && intEquals(pending.info.kindId, current.info.kindId)) {
                  PacketSender.getInstance().useItem(pending.score);
                  Checker.awaitResponse();
                  return;
               }
            }

            return;
         }

         // batch is reset on the success path too, so the next pass starts from the reset value.
         Dispatcher.batch = constants[10];
         // When storage is locked, a helper entity is looked up as constants[11], then as
         // constants[12]. If neither exists, a target and a meal request are sent and the code
         // waits two seconds before looking once more, for constants[12] only. Finding a helper
         // sends constants[16] to it and marks storage unlocked. The same block also appears in
         // gatherMoves and endPhase.
         if(isNonZero(Settings.isLocked(Settings.storage)?1:0)) {
            Post helper;
            if(isNull(helper = Dispatcher.findEntity(constants[11])) && isNull(helper = Dispatcher.findEntity(constants[12]))) {
               PacketSender.getInstance().sendTarget(constants[13], constants[0], constants[0]);
               SocketFactory.sleep(100L);
               PacketSender.getInstance().sendMeal(constants[14], constants[15], constants[1]);
               Checker.waitFor(2000L);
               helper = Dispatcher.findEntity(constants[12]);
            }

            if(isNotNull(helper)) {
               PacketSender.getInstance().sendItemAmount(helper.score, constants[16]);
               Settings.markUnlocked();
            }
         }

         // If unlocking failed, the turn ends here, after the choice was already sent and batch
         // reset.
         if(!isNonZero(Settings.isUnlocked(Settings.storage)?1:0)) {
            return;
         }

         PacketSender.getInstance().sendTarget(Settings2.createInstance().gamma, Settings2.createInstance().beta, Settings2.createInstance().beta);
         Checker.awaitResponse();
         World.upgradeTarget = target;
         // The target's slot is cleared locally, so the stone scan below cannot pick up the target
         // itself.
         GameState.getInstance().items[target.score] = null;
         // used is checked only after a stone is stored, so up to constants[18] plus one stones
         // can be written. That needs constants[17] to be larger than constants[18].
         World.upgradeStones = new Post[constants[17]];
         int used = constants[0];
         int sum = constants[0];
         float chance = 0.0F;

         // Stones are taken in items order, and each is removed from items as it is added. The
         // loop stops once chance reaches overlay or once the cap on used is hit. When the cap is
         // hit first, the batch is sent even though it falls short of overlay.
         for(int itemIndex = constants[0]; !intAtLeast(itemIndex, GameState.getInstance().items.length); ++itemIndex) {
            Post stone;
            if(isNotNull(stone = GameState.getInstance().items[itemIndex]) && intEquals(stone.info.typeId, constants[8]) && intAtLeast(stone.info.kindId, minKind) && intAtMost(stone.info.kindId, maxKind)) {
               World.selectedIndex = stone.score;
               World.upgradeStones[used] = stone;
               GameState.getInstance().items[itemIndex] = null;
               chance = (float)((sum += World.stoneValues[stone.info.kindId]) * constants[9] / primary);
               if(!isNegative(floatSign(chance, (float)overlay))) {
                  break;
               }

               if(intAtLeast(used, constants[18])) {
                  break;
               }

               ++used;
            }
         }

         // Stones are sent only when chance is above zero. When no stone matched, nothing is sent,
         // the target's slot stays null, and the check below ends the turn.
         if(isPositive(floatSign(chance, 0.0F))) {
            SocketFactory.sleep(1000L);
            PacketSender.getInstance().sendScoresWithBonus(World.upgradeTarget, World.upgradeStones, constants[0] != 0);
            if(isNonZero(Checker.awaitResponse()?1:0)) {
               SocketFactory.sleep(1000L);
            }
         }

         // A dialog is closed whenever Dispatcher.isReady() reports false, before the target is
         // looked at again.
         if(isNonZero(!Dispatcher.isReady()?1:0)) {
            GameScreen3.closeDialog();
         }

         // The slot cleared above must be filled again by the time of this check; while it stays
         // null, the turn ends here.
         if(!isNotNull(GameState.getInstance().items[target.score])) {
            return;
         }

         World.selectedIndex = target.score;
         // A failed response after useItem ends the turn. Only a successful one sleeps a second
         // and starts the next pass with a fresh lowest-stage pick.
         PacketSender.getInstance().useItem(target.score);
         if(!isNonZero(Checker.awaitResponse()?1:0)) {
            return;
         }

         SocketFactory.sleep(1000L);
      }
   }

   /**
    * Upgrades every movable record at stage slot using stones whose kindId equals kind. It does so
    * only when the stock of those stones covers the summed need of all such records and their
    * summed secondary cost fits in gold. Otherwise it hands kind to endPhase as the merge limit.
    */
   private static void gatherMoves(int slot, int kind) {
      ServerResponses candidates = new ServerResponses();
      int required = constants[0];
      int cost = constants[0];

      // Each matching record adds a stone count chosen by its flags, tested open first, then
      // closed, then online, so a record with several flags counts only the first. The tests on
      // constants[2], constants[6], constants[19], constants[20] and constants[5] are separate
      // ifs, while the Settings2-based tests form one chain. For example, at stage constants[6],
      // one open and one online record give 2 + 7 = 9.
      for(int index = constants[0]; !intAtLeast(index, GameState.getInstance().posts.length); ++index) {
         Post record;
         if(isNotNull(record = GameState.getInstance().posts[index]) && intEquals(record.stage, slot) && isNonZero(isMovable(record)?1:0)) {
            candidates.addElement(record);
            cost += (new TileInfo(record)).secondary;
            // For stage constants[2], a flag counts only when kind matches too: constants[3] for
            // open or closed, constants[4] for online.
            if(intEquals(slot, constants[2])) {
               if(isNonZero(record.isOpen()?1:0) && intEquals(kind, constants[3])) {
                  required += 4;
               } else if(isNonZero(record.isClosed()?1:0) && intEquals(kind, constants[3])) {
                  required += 5;
               } else if(isNonZero(record.isOnline()?1:0) && intEquals(kind, constants[4])) {
                  required += 4;
               }
            }

            if(intEquals(slot, constants[6])) {
               if(isNonZero(record.isOpen()?1:0)) {
                  required += 2;
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += 3;
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += 7;
               }
            }

            if(intEquals(slot, constants[19])) {
               if(isNonZero(record.isOpen()?1:0)) {
                  ++required;
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += 2;
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += 5;
               }
            }

            if(intEquals(slot, constants[20])) {
               if(isNonZero(record.isOpen()?1:0)) {
                  ++required;
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += 2;
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += 4;
               }
            }

            if(intEquals(slot, constants[5])) {
               if(isNonZero(record.isOpen()?1:0)) {
                  ++required;
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += 2;
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += 5;
               }
            }

            if(intEquals(slot, Settings2.createInstance().epsilon - constants[1])) {
               if(isNonZero(record.isOpen()?1:0)) {
                  required += Settings2.createInstance().beta + constants[1];
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += Settings2.createInstance().zeta;
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += Settings2.createInstance().delta;
               }
            } else if(intEquals(slot, Settings2.createInstance().theta + constants[1])) {
               if(isZero(record.isOpen()?1:0) && isZero(record.isClosed()?1:0)) {
                  if(isNonZero(record.isOnline()?1:0)) {
                     required += Settings2.createInstance().alpha - constants[7];
                  }
               } else {
                  required += Settings2.createInstance().zeta - constants[1];
               }
            } else if(intEquals(slot, Settings2.createInstance().eta)) {
               // For stage eta, the count depends on kind. With gamma, open or closed records add
               // beta plus constants[1], and online-only ones add zeta. With any other kind, the
               // three flags map to zeta, alpha minus constants[7] and eta.
               if(intEquals(kind, Settings2.createInstance().gamma)) {
                  if(isZero(record.isOpen()?1:0) && isZero(record.isClosed()?1:0)) {
                     if(isNonZero(record.isOnline()?1:0)) {
                        required += Settings2.createInstance().zeta;
                     }
                  } else {
                     required += Settings2.createInstance().beta + constants[1];
                  }
               } else if(isNonZero(record.isOpen()?1:0)) {
                  required += Settings2.createInstance().zeta;
               } else if(isNonZero(record.isClosed()?1:0)) {
                  required += Settings2.createInstance().alpha - constants[7];
               } else if(isNonZero(record.isOnline()?1:0)) {
                  required += Settings2.createInstance().eta;
               }
            }
         }
      }

      // available counts matching stones one per item, unlike the value sums used for each
      // candidate below.
      int available = constants[0];
      int itemIndex;
      for(itemIndex = constants[0]; !intAtLeast(itemIndex, GameState.getInstance().items.length); ++itemIndex) {
         Post item;
         if(isNotNull(item = GameState.getInstance().items[itemIndex]) && intEquals(item.info.typeId, constants[8]) && intEquals(item.info.kindId, kind)) {
            ++available;
         }
      }

      // A required of zero, from no candidates or from candidates with no counted flag, sends the
      // call to endPhase however many stones there are. If the checks pass but storage stays
      // locked, the method returns without upgrading or merging.
      if(isPositive(required) && intAtLeast(available, required) && intAtMost(cost, GameState.getInstance().gold)) {
         if(isNonZero(Settings.isLocked(Settings.storage)?1:0)) {
            Post helper;
            if(isNull(helper = Dispatcher.findEntity(constants[11])) && isNull(helper = Dispatcher.findEntity(constants[12]))) {
               PacketSender.getInstance().sendTarget(constants[13], constants[0], constants[0]);
               SocketFactory.sleep(100L);
               PacketSender.getInstance().sendMeal(constants[14], constants[15], constants[1]);
               Checker.waitFor(2000L);
               helper = Dispatcher.findEntity(constants[12]);
            }

            if(isNotNull(helper)) {
               PacketSender.getInstance().sendItemAmount(helper.score, constants[16]);
               Settings.markUnlocked();
            }
         }

         if(isNonZero(Settings.isUnlocked(Settings.storage)?1:0)) {
            // required is reused to hold each candidate's tier. The stone total is summed again
            // for each candidate because earlier upgrades in this loop removed stones from items.
            for(int candidateIndex = constants[0]; !intAtLeast(candidateIndex, candidates.size()); ++candidateIndex) {
               Post candidate = (Post)candidates.elementAt(candidateIndex);
               TileInfo sprite = new TileInfo(candidate);
               int primary = sprite.primary;
               int secondary = sprite.secondary;
               required = sprite.tier;
               int total = constants[0];

               for(itemIndex = constants[0]; !intAtLeast(itemIndex, GameState.getInstance().items.length); ++itemIndex) {
                  Post item;
                  if(isNotNull(item = GameState.getInstance().items[itemIndex]) && intEquals(item.info.typeId, constants[8]) && intEquals(item.info.kindId, kind)) {
                     total += World.stoneValues[item.info.kindId];
                  }
               }

               // A candidate that fails this test is skipped, and the loop moves on. Only a failed
               // response or a missing target after sendChoice returns early.
               if(!isZero(primary) && isNonNegative(signOfDifference((float)(total * constants[9] / primary), (float)required)) && intAtMost(secondary, GameState.getInstance().gold)) {
                  World.selectedIndex = candidate.score;
                  PacketSender.getInstance().sendChoice(candidate.score);
                  Post target;
                  // The steps match the upgrade in runTurn, with two differences. Storage is not
                  // checked again per candidate. The loop continues to the next candidate
                  // afterwards, whether or not the target came back.
                  if(isNonZero(Checker.awaitResponse()?1:0) && isNonNegative(Dispatcher.batch) && !isNull(target = GameState.getInstance().items[Dispatcher.batch])) {
                     Dispatcher.batch = constants[10];
                     PacketSender.getInstance().sendTarget(Settings2.createInstance().gamma, Settings2.createInstance().beta, Settings2.createInstance().beta);
                     Checker.awaitResponse();
                     World.upgradeTarget = target;
                     GameState.getInstance().items[target.score] = null;
                     World.upgradeStones = new Post[constants[17]];
                     int used = constants[0];
                     int sum = constants[0];
                     float chance = 0.0F;

                     for(itemIndex = constants[0]; !intAtLeast(itemIndex, GameState.getInstance().items.length); ++itemIndex) {
                        Post stone;
                        if(isNotNull(stone = GameState.getInstance().items[itemIndex]) && intEquals(stone.info.typeId, constants[8]) && intEquals(stone.info.kindId, kind)) {
                           World.selectedIndex = stone.score;
                           World.upgradeStones[used] = stone;
                           GameState.getInstance().items[itemIndex] = null;
                           // chance uses the same integer ratio as the candidate test. Once the
                           // floor of sum times constants[9] over primary reaches the tier held in
                           // required, no further stones are taken.
                           chance = (float)((sum += World.stoneValues[stone.info.kindId]) * constants[9] / primary);
                           if(!isNegative(signOfDifference(chance, (float)required))) {
                              break;
                           }

                           if(intAtLeast(used, constants[18])) {
                              break;
                           }

                           ++used;
                        }
                     }

                     if(isPositive(signOfDifference(chance, 0.0F))) {
                        SocketFactory.sleep(1000L);
                        PacketSender.getInstance().sendScoresWithBonus(World.upgradeTarget, World.upgradeStones, constants[0] != 0);
                        if(isNonZero(Checker.awaitResponse()?1:0)) {
                           SocketFactory.sleep(1000L);
                        }
                     }

                     if(isNonZero(!Dispatcher.isReady()?1:0)) {
                        GameScreen3.closeDialog();
                     }

                     if(isNotNull(GameState.getInstance().items[target.score])) {
                        World.selectedIndex = target.score;
                        PacketSender.getInstance().useItem(target.score);
                        if(isNonZero(Checker.awaitResponse()?1:0)) {
                           SocketFactory.sleep(1000L);
                        }
                     }

                     // continue skips the pending-item handling below, which applies only when the
                     // response or the target was missing.
                     continue;
                  }

                  if(isNonNegative(Dispatcher.batch)) {
                     Post pending = GameState.getInstance().items[Dispatcher.batch];
                     Dispatcher.batch = constants[10];
                     if(isNotNull(pending) && intEquals(pending.info.kindId, candidate.info.kindId)) {
                        PacketSender.getInstance().useItem(pending.score);
                        Checker.awaitResponse();
                     }
                  }

                  return;
               }
            }
         }
      } else {
         // A shortfall in stones or gold, or a zero required, passes kind as the limit, so merging
         // covers only kinds below it.
         endPhase(kind, constants[0] != 0);
      }
   }

   /**
    * Merges groups of same-kind stones below kindLimit, then, with finish set, flags items of
    * kindLimit. It needs at least one active entity, a level above constants[14], and some kind
    * below kindLimit for which Dispatcher.countType reports at least four.
    */
   static void endPhase(int kindLimit, boolean finish) {
      int active = Dispatcher.countOccupiedSlots();
      // The lock state is captured before any unlocking, so the relock at the end restores only a
      // storage that was locked on entry.
      int wasLocked = Settings.isLocked(Settings.storage)?1:0;
      GameState player = GameState.getInstance();
      if(isPositive(active) && intAbove(player.level, constants[14])) {
         // The scan sets found to constants[1] at the first kind whose count reaches
         // constants[13], and to constants[0] once kindLimit is reached. A kindLimit at or below
         // constants[0] therefore finds nothing.
         int kindIndex = constants[0];
         int found;

         while(true) {
            if(intAtLeast(kindIndex, kindLimit)) {
               found = constants[0];
               break;
            }

            if(!intAtLeast(Dispatcher.countKind(kindIndex), constants[13])) {
               ++kindIndex;
               continue;
            }

            found = constants[1];
            break;
         }

         if(isNonZero(found)) {
            if(isNonZero(wasLocked)) {
               Post helper;
               if(isNull(helper = Dispatcher.findEntity(constants[11])) && isNull(helper = Dispatcher.findEntity(constants[12]))) {
                  PacketSender.getInstance().sendTarget(constants[13], constants[0], constants[0]);
                  SocketFactory.sleep(100L);
                  PacketSender.getInstance().sendMeal(constants[14], constants[15], constants[1]);
                  Checker.waitFor(2000L);
                  helper = Dispatcher.findEntity(constants[12]);
               }

               if(isNotNull(helper)) {
                  PacketSender.getInstance().sendItemAmount(helper.score, constants[16]);
                  Settings.markUnlocked();
               }
            }

            if(isNonZero(Settings.isUnlocked(Settings.storage)?1:0)) {
               PacketSender.getInstance().sendTarget(constants[15], constants[1], constants[1]);
               Checker.awaitResponse();
               ServerResponses group = new ServerResponses();

               kinds:
               for(int kind = constants[0]; !intAtLeast(kind, kindLimit); ++kind) {
                  // group is rebuilt for each kind from player.items in index order, so the lowest
                  // slots are merged first.
                  group.removeAllElements();

                  for(int index = constants[0]; !intAtLeast(index, player.items.length); ++index) {
                     Post item;
                     if(isNotNull(item = player.items[index]) && intEquals(item.info.typeId, constants[8]) && intEquals(item.info.kindId, kind)) {
                        group.addElement(item);
                     }
                  }

                  // Each pass takes the largest batch the growth loop allows from the front of the
                  // group. For example, with nine stones, enough gold and no earlier cap from
                  // constants[22], the batch grows from 1 to 4 and stops before 16. Two batches of
                  // four go out, and the single stone left is below the minimum, which ends the
                  // while.
                  while(!intBelow(group.size(), constants[13])) {
                     int batchSize = constants[1];

                     // grow the batch fourfold while it stays affordable and available
                     for(int tier = kind; intBelow(tier, kindLimit) && intAtMost(World.mergeCosts[tier], player.gold) && intAtMost(batchSize << constants[21], group.size()) && !intAtLeast(batchSize, constants[22]); batchSize <<= constants[21], ++tier) {
                     }

                     // A batch that could not grow means the next cost is unaffordable or the
                     // group is too small. The labelled break then stops merging for this kind and
                     // for every higher kind.
                     if(intEquals(batchSize, constants[1])) {
                        break kinds;
                     }

                     World.mergeBatch = new Post[constants[23]];

                     for(int pick = constants[0]; !intAtLeast(pick, batchSize); ++pick) {
                        // Items are taken from the front and removed from both items and group, so
                        // each goes into at most one batch. batchSize must not exceed the
                        // constants[23] slots of mergeBatch.
                        Post item = (Post)group.elementAt(constants[0]);
                        World.mergeBatch[pick] = item;
                        player.items[item.score] = null;
                        group.removeElementAt(constants[0]);
                     }

                     PacketSender.getInstance().sendScoreSelection(World.mergeBatch);
                     Checker.waitFor(2000L);
                     // After the wait, the first picked item is put back into its slot in items if
                     // mergeBatch[0] is still set. Only the other picked items then stay out of
                     // the local array.
                     if(isNotNull(World.mergeBatch[constants[0]])) {
                        player.items[World.mergeBatch[constants[0]].score] = World.mergeBatch[constants[0]];
                     }
                  }
               }

               if(isNonZero(!Dispatcher.isReady()?1:0)) {
                  GameScreen3.closeDialog();
                  SocketFactory.sleep(1000L);
               }

               if(isNonZero(finish?1:0)) {
                  // With finish set, a page is requested and waited on for seven seconds, but only
                  // when no window is open. The player then walks to entity constants[16] if it is
                  // more than constants[24] away on either axis.
                  if(isNull(GameState.getInstance().activeWindow)) {
                     PacketSender.getInstance().requestPage(constants[13]);
                     Checker.waitFor(7000L);
                  }

                  if(isNotNull(World.findEntity(constants[16])) && (!intAtMost(Math.abs(World.findEntity(constants[16]).posX - GameState.getInstance().x), constants[24]) || intAbove(Math.abs(World.findEntity(constants[16]).posY - GameState.getInstance().y), constants[24]))) {
                     GameState.moveTo(World.findEntity(constants[16]).posX, World.findEntity(constants[16]).posY);
                  }

                  PacketSender.getInstance().sendTab(constants[13]);
                  int index = constants[0];
                  // remaining caps how many items get sendSlotChoice. Matching is on kindId equal
                  // to kindLimit alone, without the typeId test used for merging. The scan
                  // continues past the cap but sends nothing more.
                  int remaining = Dispatcher.countOccupiedReserves();

                  for(; !intAtLeast(index, GameState.getInstance().items.length); ++index) {
                     Post item;
                     if(isNotNull(item = GameState.getInstance().items[index]) && intEquals(item.info.kindId, kindLimit) && isPositive(remaining)) {
                        PacketSender.getInstance().sendSlotChoice(item.score);
                        --remaining;
                     }
                  }
               }

               // sendCommand149 and its response run whether or not finish was set.
               PacketSender.getInstance().sendCommand149();
               Checker.awaitResponse();
               if(isNonZero(wasLocked)) {
                  BaseTask.relock();
               }
            }
         }
      }
   }

   /**
    * Accepts a record only when typeId lies from zero to constants[14], kindId is at most
    * constants[25], and stage is below Dispatcher.attempts while computeTier is at least attempts.
    * With stage 3 and attempts 5, a tier of 6 passes and a tier of 4 fails.
    */
   private static boolean isMovable(Post record) {
      if(isNonNegative(record.info.typeId) && intAtMost(record.info.typeId, constants[14]) && intAtMost(record.info.kindId, constants[25])) {
         if(intBelow(record.stage, Dispatcher.attempts) && intAtLeast(record.computeTier(), Dispatcher.attempts) && intBelow(record.stage, record.computeTier())) {
            return constants[1] != 0;
         }

         return constants[0] != 0;
      }

      return constants[0] != 0;
   }

   /**
    * Fills the table that every method here reads; it must run before any of them, which the
    * static initializer ensures through cinitclone.
    */
   private static void buildConstants() {
      constants = new int[26];
      constants[0] = ((0x1c ^ 0x27) << (1 << 1) ^ 145 + 11 - 57 + 78) & (0x56 ^ 0x31 ^ (0x71 ^ 0x6c) << (1 << 0) ^ -1);
      constants[1] = 1 << 0;
      constants[2] = 0x5a ^ 0x55;
      constants[3] = 1 ^ 6;
      constants[4] = 1 << 3;
      constants[5] = 0x3e ^ 0x35;
      constants[6] = ((0x85 ^ 0x9c) << (1 << 0) ^ (0x4d ^ 0x78)) << (1 << 0);
      constants[7] = (0xc0 ^ 0xc5) << (1 << 0);
      constants[8] = (0x1a ^ 0x17) << (1 << 0);
      constants[9] = (0x6c ^ 0xd ^ (0x30 ^ 0x3f) << 3) << (1 << 1);
      constants[10] = -1;
      constants[11] = (0x6c ^ 0x65) << ((1 << 0) << ((1 << 0) << 1)) ^ 2 + 56 - -97 + 26;
      constants[12] = 0x59 ^ 0x7a;
      constants[13] = 1 << ((1 << 0) << 1);
      constants[14] = 112 + 125 - 209 + 105 ^ (0x35 ^ 0x16) << ((1 << 0) << 1);
      constants[15] = 3 << 1;
      constants[16] = 0x7e ^ 0x7b;
      constants[17] = ((0x85 ^ 0x9c) << 3 ^ 64 + 57 - 61 + 133) << (1 << 0);
      constants[18] = (0x64 ^ 0x6d) << 3 ^ (0x41 ^ 0x18);
      constants[19] = 34 + 19 - -17 + 69 ^ (0x67 ^ 0x24) << (1 << 0);
      constants[20] = 3 << (1 << 1);
      constants[21] = 1 << 1;
      constants[22] = 1 << (1 << (1 << 1));
      constants[23] = 3 << 3;
      constants[24] = ((0x6a ^ 0x59) << (1 << 1) ^ 18 + 171 - 82 + 92) << (1 << 0);
      constants[25] = (1 << (1 << (1 << 1))) + (0x79 ^ 0x28) - -(0x5f ^ 0x65) + ((0x68 ^ 0x6d) << 3) << (1 << 1);
   }

   /**
    * Plain comparison helpers used throughout in place of the operators; they add no behaviour of
    * their own.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean intBelow(int left, int right) {
      return left < right;
   }

   private static boolean intAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean intAbove(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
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

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Returns 1, 0 or -1 for greater, equal or less. A NaN on either side falls through to -1.
    * signOfDifference below is identical.
    */
   private static int floatSign(float left, float right) {
      return left > right?1:(left == right?0:-1);
   }

   private static int signOfDifference(float left, float right) {
      return left > right?1:(left == right?0:-1);
   }

   /**
    * After clears, every method that reads constants throws NullPointerException until cinitclone
    * builds the table again.
    */
   public static void clears() {
      constants = null;
   }

   static {
      // Registration runs first; cinitclone then fills constants.
      Static.regClass(36);
      cinitclone();
   }

   /**
    * The field has no initializer, so its place after the static block does not reset the table
    * built there.
    */
   private static int[] constants;

   /**
    * Rebuilds the table; calling it after clears restores the state the static initializer left.
    */
   public static void cinitclone() {
      buildConstants();
   }
}
