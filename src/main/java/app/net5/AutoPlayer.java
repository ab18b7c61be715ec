/*
 * Runs an endless automation loop over the current player's posts and units. Each pass picks the
 * valid post with the lowest tier and maps its tier to a slot range through Config values. If
 * enough level-26 units in that range reach the post's required strength and the budget covers its
 * cost, it selects the post and sends a main unit with up to 18 escorts. Otherwise executeMove
 * merges units in a slot in groups of four or sixteen and may deploy them. State is shared through
 * static fields on World, CommandDispatcher and Player, and most packets are followed by
 * Checker.awaitResponse or a fixed pause before state is read again.
 */
package app.net5;

public class AutoPlayer {

        /**
         * The while loop only starts another pass after a pass that sends and then releases the
         * main unit; every other outcome returns from the method.
         */
        static void runAutoPlay() {
            while (true) {
            // Takes the first valid post, then scans the rest for a strictly lower tier, so on
            // equal tiers the earliest index wins. For example, valid tiers [5,3,3] select index
            // 1.
            Post postp=null;
            for(int i=0; i<Player.current().posts.length; i++){
                if(isNotNull(Player.current().posts[i])&&isTrue(isValidTarget(Player.current().posts[i])?1:0)){
                    postp=Player.current().posts[i];
                    // keep the valid post with the lowest tier
                    for(int y=i+1; y<Player.current().posts.length; y++){
                        if(isNotNull(Player.current().posts[y])&&isTrue(isValidTarget(Player.current().posts[y])?1:0)&&intLess(Player.current().posts[y].tier,postp.tier)){
                            postp=Player.current().posts[y];
                        }
                    }
                    break;
                }
            }
            // With no valid post, the optional fallback calls executeMove with pos set to true.
            // That is the only call in this code that asks executeMove to summon, reposition and
            // deploy.
            if(isNull(postp)){
                if(isTrue(Player.fallbackEnabled?1:0))executeMove(Player.fallbackSlot-1,true);
                return;
            }
            int target1;
            int target2;
            // The tier-15 and tier 11–14 calls to selectGroup do not return, so the same pass
            // still goes on to the slot-range mapping below. A large tier-15 post always uses slot
            // 8, even if it also reports small or medium.
            if(intEquals(postp.tier,15)){
                if((isTrue(postp.isSmall()?1:0)||isTrue(postp.isMedium()?1:0))&&isFalse(postp.isLarge()?1:0)){
                    selectGroup(postp.tier,7);
                }
                if(isTrue(postp.isLarge()?1:0)){
                    selectGroup(postp.tier,8);
                }
            }
            if(intGreaterOrEqual(postp.tier,11)&&intLessOrEqual(postp.tier,14)){
                selectGroup(postp.tier,7);
            }
            // These Config-relative tiers hand the whole same-tier group to selectGroup and end
            // the method. The checks run in this order, so if two Config values coincide, the
            // earlier check wins.
            if(intEquals(postp.tier,Config.getInstance().slotF-1)){
                selectGroup(postp.tier,Config.getInstance().slotD);
                return;
            }
            if(intEquals(postp.tier,Config.getInstance().slotI+1)){
                selectGroup(postp.tier,Config.getInstance().slotD);
                return;
            }
            if(intEquals(postp.tier,Config.getInstance().slotH)){
                selectGroup(postp.tier,CommandDispatcher.depth);
                return;
            }
            // The chain sets target1 and target2 as an inclusive range of unit slots whose
            // level-26 units may escort this post. Any tier not listed falls back to the range
            // slotB..slotE.
            if(intEquals(postp.tier,Config.getInstance().slotI)){
                if(isTrue(postp.isLarge()?1:0)){
                    target1=Config.getInstance().slotD;
                    target2=Config.getInstance().slotH;
                }else{
                    target1=Config.getInstance().slotJ-10;
                    target2=Config.getInstance().slotD;
                }
            }else if(intEquals(postp.tier,Config.getInstance().slotD)){
                target1=Config.getInstance().slotE;
                target2=Config.getInstance().slotJ-10;
            }else if(intEquals(postp.tier,Config.getInstance().slotE+1)){
                target1=Config.getInstance().slotE;
                if(isTrue(postp.isLarge()?1:0)){
                    target2=Config.getInstance().slotJ-10;
                }else{
                    target2=Config.getInstance().slotE;
                }
            }else if(intEquals(postp.tier,Config.getInstance().slotE)){
                target1=Config.getInstance().slotC-10;
                target2=Config.getInstance().slotE;
            }else if(intEquals(postp.tier,Config.getInstance().slotC-10)){
                target1=Config.getInstance().slotG;
                target2=Config.getInstance().slotE;
            }else if(intEquals(postp.tier,Config.getInstance().slotG)){
                if(isTrue(postp.isLarge()?1:0)){
                    target1=Config.getInstance().slotB+1;
                }else{
                    target1=Config.getInstance().slotB;
                }
                target2=Config.getInstance().slotE;
            }else{
                target1=Config.getInstance().slotB;
                target2=Config.getInstance().slotE;
            }
            // Cell supplies three values. primary is the divisor that turns summed power into a
            // percentage, secondary is the cost checked against the budget, and tertiary is the
            // strength the escorts must reach. A primary of zero makes the integer division below
            // throw ArithmeticException.
            Cell post=new Cell(postp);
            int levelatk=post.primary;
            int c=post.secondary;
            int cellatk=post.tertiary;
            Post postcheck;
            int unitleveltotalslot=0;
            // The assignment inside the condition keeps postcheck pointing at the unit just
            // tested. Only level-26 units whose slot lies in target1..target2 add their slotPower.
            for(int k=0; k<Player.current().units.length; k++){
                if(isNotNull(postcheck=Player.current().units[k])&&intEquals(postcheck.info.level,26)&&intGreaterOrEqual(postcheck.info.slot,target1)&&intLessOrEqual(postcheck.info.slot,target2)){
                    unitleveltotalslot+=World.slotPower[postcheck.info.slot];
                }
            }
            // Integer division truncates before the float comparison. For example, powers 30 and
            // 45 with levelatk 50 give 7500/50 = 150, which is then compared with cellatk.
            int levelatktotal=(unitleveltotalslot*100)/levelatk;
            // If strength falls short or the cost exceeds the budget, the method merges units
            // below target1 (only when target1 is positive) and ends without selecting the post.
            if(!isNonNegative(compareFloats(levelatktotal,cellatk))||!intLessOrEqual(c,Player.current().budget)){
                if(isPositive(target1))executeMove(target1,false);
                return;
            }
            // Selecting the post is expected to fill CommandDispatcher.height, which is read after
            // the response as an index into units for the main unit.
            World.selectedId=postp.id;
            PacketSender.getInstance().selectPost(postp.id);
            Post postnip;
            // On a failed or empty selection, a non-negative height is still cleared. The unit it
            // points to is released only when its slot matches the post's slot.
            if(!isTrue(Checker.awaitResponse()?1:0)||!isNonNegative(CommandDispatcher.height)||!isNotNull(postnip=Player.current().units[CommandDispatcher.height])){
                if (isNonNegative(CommandDispatcher.height)) {
                    final Post postnipcheck = Player.current().units[CommandDispatcher.height];
                    CommandDispatcher.height=-1;
                    if (isNotNull(postnipcheck)&&intEquals(postnipcheck.info.slot, postp.info.slot)) {
                        PacketSender.getInstance().releaseUnit(postnipcheck.id);
                        Checker.awaitResponse();
                    }
                }
                return;
            }
            // Resetting height to -1 keeps a later pass from reusing this index.
            CommandDispatcher.height=-1;
            // When the status key is enabled, the code looks for unit 37, then unit 35. If neither
            // exists, it buys an item, waits two seconds and looks for 35 again. A unit that is
            // found is used and the status is marked as used.
            if(isTrue(Status.isEnabled(Status.statusKey)?1:0)){
                Post postnipclear;
                if(isNull(postnipclear=CommandDispatcher.findUnit(37))&&isNull(postnipclear=CommandDispatcher.findUnit(35))){
                    World.setMode(4,0,0);Timing.delay(100L);PacketSender.getInstance().buyItem(9,6,1);Checker.pauseFor(2000L);
                    postnipclear=CommandDispatcher.findUnit(35);
                }
                if(isNotNull(postnipclear)){PacketSender.getInstance().useItem(postnipclear.id,5);Status.markUsed();}
            }
            // Nothing is sent unless the status reports ready, whether or not the item step above
            // ran.
            if (!isTrue(Status.isReady(Status.statusKey)?1:0)) {
                return;
            }
            World.setMode(Config.getInstance().slotD,Config.getInstance().slotB,Config.getInstance().slotB);
            Checker.awaitResponse();
            // The main unit is removed from units by using its id as the array index, so ids are
            // expected to be valid indexes into units.
            World.mainUnit=postnip;
            Player.current().units[postnip.id] = null;
            // Each matching unit moves into escorts and out of units, and avg is recomputed after
            // each one. The loop stops once avg reaches cellatk or 18 escorts are filled. For
            // example, with cellatk 100 and levelatk 50, powers 30 then 25 give 60 and then 110,
            // so two escorts are kept.
            World.escorts = new Post[18];
            int i2=0;
            int total = 0;
            float avg=0;
            for (int v = 0; v < Player.current().units.length; ++v) {
                Post postnipclear=Player.current().units[v];
                if(isNotNull(postnipclear)&&intEquals(postnipclear.info.level,26)){
                    if (intGreaterOrEqual(postnipclear.info.slot, target1)&&intLessOrEqual(postnipclear.info.slot, target2)) {
                        World.selectedId = postnipclear.id;
                        World.escorts[i2]=postnipclear;
                        Player.current().units[v] = null;
                        total+=World.slotPower[postnipclear.info.slot];
                        avg=(total*100)/levelatk;
                        // The break comes before i2++, so the escort that reaches the threshold
                        // stays in the array.
                        if(!isNegative(compareFloats(avg,cellatk))){
                            break;
                        }
                        if(intGreaterOrEqual(i2,17)){
                            break;
                        }
                        i2++;
                    }
                }
            }
            // Units are sent only when avg is positive, meaning at least one escort with positive
            // power was gathered.
            if (isPositive(compareFloats(avg,0))) {
                Timing.delay(1000L);
                PacketSender.getInstance().sendUnits(World.mainUnit,World.escorts,false);
                if(isTrue(Checker.awaitResponse()?1:0)) Timing.delay(1000L);
            }
            if(isTrue(World.isDialogOpen()?1:0)){
                World.ui().closeDialog();
            }
            // Continues only if units again holds an entry at the main unit's id, which was set to
            // null before sending.
            if(!isNotNull(Player.current().units[postnip.id])){
                return;
            }
            World.selectedId=postnip.id;
            PacketSender.getInstance().releaseUnit(postnip.id);
            if(!isTrue(Checker.awaitResponse()?1:0)){
                return;
            }
            // A one-second gap separates successful passes.
            Timing.delay(1000L);
            }
        }

    /**
     * Gathers every valid post of tier slotYouAreAt and sums their costs into totalunit. It also
     * builds target3, the number of level-26 units in slot slotforsend the group needs. If the
     * slot holds enough and the budget covers the total, each post is sent in turn; otherwise
     * units are merged up to slotforsend.
     */
    private static void selectGroup(int slotYouAreAt, int slotforsend) {
	Post postsm;ScheduledTask sm = new ScheduledTask();int target3=0;
	Cell cell;
	int totalunit=0;
	for(int y=0; y<Player.current().posts.length; y++){
            postsm=Player.current().posts[y];
            if(isNotNull(postsm)&& intEquals(postsm.tier, slotYouAreAt) && isTrue(isValidTarget(postsm)?1:0)){
                sm.addElement(postsm);
                cell = new Cell(postsm);
                totalunit+=cell.secondary;
                // For tier 15, small and medium posts count only toward slot 7 and large posts
                // only toward slot 8, so a mismatched post adds nothing.
                if(intEquals(slotYouAreAt,15)){
                    if(isTrue(postsm.isSmall()?1:0)&&intEquals(slotforsend,7)){
                        target3+=4;
                    }else if(isTrue(postsm.isMedium()?1:0)&&intEquals(slotforsend,7)){
                        target3+=5;
                    }else if(isTrue(postsm.isLarge()?1:0)&&intEquals(slotforsend,8)){
                        target3+=4;
                    }
                }
                if(intEquals(slotYouAreAt,14)){
                    if(isTrue(postsm.isSmall()?1:0)){
                        target3+=2;
                    }else if(isTrue(postsm.isMedium()?1:0)){
                        target3+=3;
                    }else if(isTrue(postsm.isLarge()?1:0)){
                        target3+=7;
                    }
                }
                if(intEquals(slotYouAreAt,13)){
                    if(isTrue(postsm.isSmall()?1:0)){
                        target3+=1;
                    }else if(isTrue(postsm.isMedium()?1:0)){
                        target3+=2;
                    }else if(isTrue(postsm.isLarge()?1:0)){
                        target3+=5;
                    }
                }
                if(intEquals(slotYouAreAt,12)){
                    if(isTrue(postsm.isSmall()?1:0)){
                        target3+=1;
                    }else if(isTrue(postsm.isMedium()?1:0)){
                        target3+=2;
                    }else if(isTrue(postsm.isLarge()?1:0)){
                        target3+=4;
                    }
                }
                if(intEquals(slotYouAreAt,11)){
                    if(isTrue(postsm.isSmall()?1:0)){
                        target3+=1;
                    }else if(isTrue(postsm.isMedium()?1:0)){
                        target3+=2;
                    }else if(isTrue(postsm.isLarge()?1:0)){
                        target3+=5;
                    }
                }
                // The fixed-tier checks above use separate ifs, so if a Config-derived tier equals
                // one of 11–15, both rules add to target3.
                if(intEquals(slotYouAreAt,Config.getInstance().slotF-1)){
                    if(isTrue(postsm.isSmall()?1:0)){
                        target3+=Config.getInstance().slotB+1;
                    }else if(isTrue(postsm.isMedium()?1:0)){
                        target3+=Config.getInstance().slotG;
                    }else if(isTrue(postsm.isLarge()?1:0)){
                        target3+=Config.getInstance().slotE;
                    }
                }else if(intEquals(slotYouAreAt,Config.getInstance().slotI+1)){
                    // A small or medium post adds slotG-1. A post that is neither adds slotC-10,
                    // but only if it is large.
                    if(isFalse(postsm.isSmall()?1:0)&&isFalse(postsm.isMedium()?1:0)){
                        if(isTrue(postsm.isLarge()?1:0)){
                            target3+=Config.getInstance().slotC-10;
                        }
                    }else{
                        target3+=Config.getInstance().slotG-1;
                    }
                }else if(intEquals(slotYouAreAt,Config.getInstance().slotH)){
                    // For tier slotH, the amount depends on whether units go to slotD or to the
                    // slot passed in from CommandDispatcher.depth.
                    if(intEquals(slotforsend,Config.getInstance().slotD)){
                        if(isFalse(postsm.isSmall()?1:0)&&isFalse(postsm.isMedium()?1:0)){
                            if(isTrue(postsm.isLarge()?1:0)){
                                target3+=Config.getInstance().slotG;
                            }
                        }else{
                            target3+=Config.getInstance().slotB+1;
                        }
                    }else{
                        if(isTrue(postsm.isSmall()?1:0)){
                            target3+=Config.getInstance().slotG;
                        }else if(isTrue(postsm.isMedium()?1:0)){
                            target3+=Config.getInstance().slotC-10;
                        }else if(isTrue(postsm.isLarge()?1:0)){
                            target3+=Config.getInstance().slotH;
                        }
                    }
                }
            }
	}
	// Counts every level-26 unit sitting in slot slotforsend.
	int slotsend=0;
	for(int slotpos=0; slotpos<Player.current().units.length; ++slotpos){
            postsm = Player.current().units[slotpos];
            if(isNotNull(postsm)&&intEquals(postsm.info.level,26)&&intEquals(postsm.info.slot,slotforsend)){
                slotsend++;
            }
	}
	// For example, two small tier-14 posts need target3 = 4, so at least four such units and a
	// combined cost within budget. A target3 of zero, for sizes or tiers not listed, goes straight
	// to executeMove.
	if(isPositive(target3)&&intGreaterOrEqual(slotsend,target3)&&intLessOrEqual(totalunit,Player.current().budget)){
            if(isTrue(Status.isEnabled(Status.statusKey)?1:0)){
                if(isNull(postsm=CommandDispatcher.findUnit(37))&&isNull(postsm=CommandDispatcher.findUnit(35))){
                    World.setMode(4,0,0);Timing.delay(100L);PacketSender.getInstance().buyItem(9,6,1);Checker.pauseFor(2000L);
                    postsm=CommandDispatcher.findUnit(35);
                }
                if(isNotNull(postsm)){PacketSender.getInstance().useItem(postsm.id,5);Status.markUsed();}
            }
            if (isTrue(Status.isReady(Status.statusKey)?1:0)) {
		// Strength is recomputed for each post. Units sent for earlier posts were nulled in units,
		// so they no longer count.
		for(int q=0; q<sm.size(); q++){
                    Post postsel=(Post) sm.elementAt(q);
                    cell = new Cell(postsel);
                    int levelatk=cell.primary;
                    int c=cell.secondary;
                    int cellatk=cell.tertiary;
                    int total=0;
                    for(int x=0; x<Player.current().units.length; ++x){
                        postsm = Player.current().units[x];
                        if(isNotNull(postsm)&&intEquals(postsm.info.level,26)&&intEquals(postsm.info.slot,slotforsend)){
                            total+=World.slotPower[postsm.info.slot];
                        }
                    }
                    int avask=(total*100)/levelatk;
                    // A post that fails this check is skipped silently and the loop moves to the
                    // next one.
                    if(isNonNegative(compareFloatsSigned(avask,cellatk))&&intLessOrEqual(c,Player.current().budget)){
                        World.selectedId = postsel.id;
                        PacketSender.getInstance().selectPost(postsel.id);
                        Post postmain;
                        // On success, height is cleared and the main unit and escorts are handled
                        // as in runAutoPlay, except every escort here comes from the single slot
                        // slotforsend.
                        if(isTrue(Checker.awaitResponse()?1:0)&&isNonNegative(CommandDispatcher.height)&&isNotNull(postmain=Player.current().units[CommandDispatcher.height])) {
                            CommandDispatcher.height=-1;World.setMode(Config.getInstance().slotD,Config.getInstance().slotB,Config.getInstance().slotB);Checker.awaitResponse();
                            World.mainUnit=postmain;
                            Player.current().units[postmain.id] = null;
                            World.escorts = new Post[18];
                            int bb=0;
                            float avg=0;
                            int total2=0;
                            for (int slotpos = 0; slotpos < Player.current().units.length; ++slotpos) {
                                final Post postE2 = Player.current().units[slotpos];
                                if(isNotNull(postE2)&&intEquals(postE2.info.level,26)){
                                    if (intEquals(postE2.info.slot, slotforsend)) {
                                        World.selectedId = postE2.id;
                                        World.escorts[bb]=postE2;
                                        Player.current().units[slotpos] = null;
                                        total2+=World.slotPower[postE2.info.slot];
                                        avg=(total2*100)/levelatk;
                                        if(!isNegative(compareFloatsSigned(avg,cellatk))){
                                            break;
                                        }
                                        if(intGreaterOrEqual(bb,17)){
                                            break;
                                        }
                                        bb++;
                                    }
                                }
                            }
                            if (isPositive(compareFloatsSigned(avg,0))) {
                                Timing.delay(1000L);
                                PacketSender.getInstance().sendUnits(World.mainUnit,World.escorts,false);
                                if(isTrue(Checker.awaitResponse()?1:0)) Timing.delay(1000L);
                            }
                            if(isTrue(World.isDialogOpen()?1:0)){
                                World.ui().closeDialog();
                            }
                            if(isNotNull(Player.current().units[postmain.id])){
                                World.selectedId=postmain.id;
                                PacketSender.getInstance().releaseUnit(postmain.id);
                                if(isTrue(Checker.awaitResponse()?1:0))Timing.delay(1000L);
                            }
                            // After a successful send, the loop continues with the next post. The
                            // code below runs only when selection fails.
                            continue;
                        }
                        // A failed selection clears height, releases the indicated unit if its
                        // slot matches the post's slot, and ends the whole group, not just this
                        // post.
                        if (isNonNegative(CommandDispatcher.height)) {
                            final Post postE = Player.current().units[CommandDispatcher.height];
                            CommandDispatcher.height=-1;
                            if (isNotNull(postE)&&intEquals(postE.info.slot, postsel.info.slot)) {
                                PacketSender.getInstance().releaseUnit(postE.id);
                                Checker.awaitResponse();
                            }
                        }
                        return;
		    }
		}
            }
	}else{
            executeMove(slotforsend,false);
	}
    }

    /**
     * Does nothing unless CommandDispatcher reports an available count above zero and the player's
     * rank is above 9. It then also needs some slot below target holding at least four units.
     * Before any merge, it runs the status item step and checks that the status is ready.
     */
    static void executeMove(int target,boolean pos) {
        int boo = CommandDispatcher.availableCount();
        // Whether the status key was enabled is recorded before the item step, and that value
        // later decides whether StateRestorer.restore runs.
        int boo2 = Status.isEnabled(Status.statusKey)?1:0;
	Player player=Player.current();
        Post postsm;
        if(!isPositive(boo)||!isGreater(player.rank,9)) return;
        int targetsent=0;
	for(int slot=0; slot<target; ++slot){
            if(!intLess(CommandDispatcher.unitCount(slot),4)){
                targetsent=1;
                break;
            }
	}
        if(isFalse(targetsent)) return;
        if(isTrue(boo2)){
            if(isNull(postsm=CommandDispatcher.findUnit(37))&&isNull(postsm=CommandDispatcher.findUnit(35))){
                World.setMode(4,0,0);Timing.delay(100L);PacketSender.getInstance().buyItem(9,6,1);Checker.pauseFor(2000L);
                postsm=CommandDispatcher.findUnit(35);
            }
            if(isNotNull(postsm)){PacketSender.getInstance().useItem(postsm.id,5);Status.markUsed();}
        }
        if (isTrue(Status.isReady(Status.statusKey)?1:0)) {
            World.setMode(6,1,1);
            Checker.awaitResponse();
            ScheduledTask sm = new ScheduledTask();
            slots:
            for(int i=0; i<target; i++){
                sm.removeAllElements();
                for (int x=0; x<player.units.length; ++x) {
                    if(isNotNull(postsm=player.units[x])&& intEquals(postsm.info.slot,i)){
                        sm.addElement(postsm);
                    }
                }
                while (!intLess(sm.size(), 4)) {
                    int lengsm = 1;
                    // grow the merge group fourfold while the slot is affordable and enough units remain
                    for (int y=i; intLess(y,target)&&intLessOrEqual(World.slotCost[y],player.budget)&&intLessOrEqual(lengsm<<2,sm.size())&&!intGreaterOrEqual(lengsm,16); lengsm<<=2, y++) {}
                    // If even one fourfold step is not possible, for instance because the slot's
                    // cost exceeds the budget, merging stops for every remaining slot, not just
                    // this one.
                    if(intEquals(lengsm,1))break slots;
                    World.mergeGroup=new Post[24];
                    for(int j=0; j<lengsm; ++j) {
                        postsm=(Post)sm.elementAt(0);
                        World.mergeGroup[j] = postsm;
                        // Merged units are nulled in units by id before the merge packet is sent.
                        player.units[postsm.id]=null;
                        sm.removeElementAt(0);
                    }
                    PacketSender.getInstance().mergeUnits(World.mergeGroup);
                    Checker.pauseFor(2000L);
                    // After the two-second pause, only the first member of the group is put back
                    // into units. The other members stay removed.
                    if(isNotNull(World.mergeGroup[0]))player.units[World.mergeGroup[0].id]=World.mergeGroup[0];
                }
            }
            if(isTrue(World.isDialogOpen()?1:0)){
                World.ui().closeDialog();
                Timing.delay(1000L);
            }
            // Summons the boss if none exists and waits seven seconds. It then moves the player to
            // NPC 5 when the horizontal or vertical distance exceeds 22.
            if(isTrue(pos?1:0)){
                if(isNull(Player.current().boss)){
                    PacketSender.getInstance().summonBoss(4);Checker.pauseFor(7000L);
                }
                if(isNotNull(World.findNpc(5))&&(!(intLessOrEqual(Math.abs(World.findNpc(5).x - Player.current().x), 22)) || isGreater(Math.abs(World.findNpc(5).y - Player.current().y), 22))){
                    Player.setPosition(World.findNpc(5).x, World.findNpc(5).y);
                }
                World.ui().selectTab(4);
                // Deploys at most sendLimit units whose slot equals target. A limit of zero or
                // less deploys none.
                int level=CommandDispatcher.sendLimit();
                for (int j=0; j<Player.current().units.length; ++j) {
                    if(isNotNull(postsm=Player.current().units[j])&&intEquals(postsm.info.slot,target)&&(isPositive(level))){
                        PacketSender.getInstance().deployUnit(postsm.id);
                        level--;
                    }
                }
            }
            // Finishes the sequence and waits for the response. Restore runs only if the status
            // key was enabled when the method began.
            PacketSender.getInstance().finish();
            Checker.awaitResponse();
            if(isTrue(boo2)){
                StateRestorer.restore();
            }
            return;
	}
    }

    /**
     * Accepts only posts with level 0–9 and slot at most 780. The tier must be below currentTier,
     * maxTier must be at least currentTier, and tier must be below maxTier. For example, with
     * currentTier 10 and maxTier 12, tier 7 passes and tier 10 fails.
     */
    private static boolean isValidTarget(Post postinit) {
    	    if(isNonNegative(postinit.info.level) && intLessOrEqual(postinit.info.level, 9) && intLessOrEqual(postinit.info.slot, 780))
    	    {
        	return (intLess(postinit.tier, CommandDispatcher.currentTier) && (intGreaterOrEqual(postinit.maxTier(), CommandDispatcher.currentTier) && intLess(postinit.tier, postinit.maxTier()))? true: false);
    	    }
    	    return false;
        }    
    
        // integer comparisons
        private static boolean intEquals(int l, int r) {
            return l == r;
        }
        private static boolean intGreaterOrEqual(int l, int r) {
            return l >= r;
        }
        private static boolean intLess(int l, int r) {
            return l < r;
        }
        private static boolean intLessOrEqual(int l, int r) {
            return l <= r;
        }
        private static boolean isGreater(int l, int r) {
            return l > r;
        }
        
        // null checks
        private static boolean isNotNull(java.lang.Object obj) {
            return obj != null;
        }
        private static boolean isNull(java.lang.Object obj) {
            return obj == null;
        }

        // flag checks
        private static boolean isTrue(int flag) {
            return flag != 0;
        }
        private static boolean isFalse(int flag) {
            return flag == 0;
        }

        // sign checks
        private static boolean isNonNegative(int value) {
            return value >= 0;
        }
        private static boolean isNegative(int value) {
            return value < 0;
        }
        private static boolean isPositive(int value) {
            return value > 0;
        }
        
        // float comparisons
        private static int compareFloats(float l, float r) {
            return l > r ? 1 : l == r ? 0 : -1;
        }
        private static int compareFloatsSigned(float l, float r) {
            return l > r ? 1 : l == r ? 0 : -1;
        }
        
        // constant table
        private static int[] constants;

        static {
            // Runs once when the class loads: registers the class with Static.regClass, then fills
            // the constants table through cinitclone.
            Static.regClass(36);
            cinitclone();
        }
        /**
         * Public, so the table can be rebuilt after clears sets it to null.
         */
        public static void cinitclone()
        {
            initTable();
        }
        private static void initTable()
        {
            constants = new int[26];
            constants[0] = 0;
            constants[1] = 1;
            constants[2] = 15;
            constants[3] = 7;
            constants[4] = 8;
            constants[5] = 11;
            constants[6] = 14;
            constants[7] = 10;
            constants[8] = 26;
            constants[9] = 100;
            constants[10] = -1;
            constants[11] = 37;
            constants[12] = 35;
            constants[13] = 4;
            constants[14] = 9;
            constants[15] = 6;
            constants[16] = 5;
            constants[17] = 18;
            constants[18] = 17;
            constants[19] = 13;
            constants[20] = 12;
            constants[21] = 2;
            constants[22] = 16;
            constants[23] = 24;
            constants[24] = 22;
            constants[25] = 780;
        }
        /**
         * Drops the table reference; cinitclone fills it again.
         */
        public static void clears()
        {
            constants = null;
        }

}
