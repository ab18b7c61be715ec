/*
 * Moves the player toward one fixed map and zone on each update. Once there, variant 1 also casts
 * the current skill at nearby qualifying actors whenever its cooldown has passed. The constructor
 * picks the targets by variant, update chooses between stopping, travelling and casting, and
 * toString gives a per-variant label built through StringCipher. Every index and comparison reads
 * the shared static constants table, which the static initializer fills through cinitclone before
 * any instance exists.
 */
package app;

public class UnitMoveAction extends BaseTask
{
    /**
     * Zero selects Config.minLevel as the target zone and any other value selects Config.pageSize;
     * only 1 enables casting, and only 0 and 1 get a non-empty label.
     */
    private int variant;
    
    static {
    	Static.regClass(56);
    	// Fills constants at class load, so update and toString can index it from the first
    	// instance onward.
    	cinitclone();
    }

    public UnitMoveAction(final int i)
    {
        // reset runs before the fields are assigned, so the map and zone set below are the values
        // the task keeps.
        reset();
        variant = i;
        targetMap = Config.maxItems;
        if (isZero(variant))
        {
            targetZone = Config.minLevel;
            
        } else
        {
            targetZone = Config.pageSize;
        }
    }

    @Override
    protected void update()
    {
        // When shouldStop holds, the task finishes with false, since constants[0] is zero.
        if (isNonZero(shouldStop(GameState.getInstance()) ? 1 : 0))
        {
            finish(constants[0] != 0);
            
        } else
        {
            Dispatcher.throttledSync();
            // Both the map id and the zone id must match; a right map but wrong zone still
            // travels.
            if (isEqual(CurrentMap.mapId, targetMap) && isEqual(targetZone, CurrentMap.zoneId))
            {
                GameState.configure(Config.batchSize, Config.retryLimit);
                
                if (isEqual(variant, constants[1]))
                {
                    ServerResponses targets = new ServerResponses();
                    if (isNotNull(BaseTask.currentSkill))
                    {
                        Skill skill = UnitMoveAction.currentSkill;
                        // Collect nearby targets until the skill's target limit is reached
                        for (int i = constants[0]; i < (int) World.players.size() && !isAtLeast(targets.size(), skill.offset); i++)
                        {
                            GameState actor = (GameState) World.players.elementAt(i);
                            // The distance test is a square, not a circle: an actor 40 away in x
                            // and 50 in y qualifies, but one 51 away on either axis does not.
                            if (actor != null && isPositive(actor.hp) && isNotEqual(actor.type, constants[2]) && isNotEqual(actor.type, constants[3]) && isNotEqual(actor.type, constants[4]) && isEqual(actor.state, constants[5]) && isAtMost(Math.abs(GameState.getInstance().x - actor.x), constants[6]) && isAtMost(Math.abs(GameState.getInstance().y - actor.y), constants[6]))
                            {
                                targets.addElement(actor);
                            }
                        }

                        // compareLongs returns 0 on equality, so a cast fires once exactly
                        // duration milliseconds have passed, e.g. at 1000 ms for a duration of
                        // 1000.
                        if (isPositive(targets.size()) && isNonNegative(compareLongs(System.currentTimeMillis() - skill.startTime, skill.duration)))
                        {
                            PacketSender.getInstance().sendAction(skill.display.worldId);
                            PacketSender.getInstance().sendTargets(new ServerResponses(), targets, constants[7]);
                            // startTime is reset only after sending, so the next cast waits a full
                            // duration from this one.
                            skill.startTime = System.currentTimeMillis();
                            skill.visible = constants[1] != 0;
                            if (isZero(Dispatcher.quiet ? 1 : 0))
                            {
                                GameState.getInstance().showText(World.skillTexts[skill.display.worldId], constants[0]);
                                
                            }
                        }
                    }
                }
            } else
            {
                // Out of position, the task travels instead, passing -1 for both final arguments.
                travelTo(targetMap, targetZone, constants[8], constants[8]);
            }
        }
    }

    @Override
    public String toString()
    {
        if (isZero(variant))
        {
        	byte obf[] = new byte[constants[9]];
        	obf[constants[0]] =(byte)constants[0];
        	obf[constants[1]] =(byte)constants[10];
        	obf[constants[7]] =(byte)constants[0];
        	obf[constants[5]] =(byte)constants[11];
        	obf[constants[12]] =(byte)constants[13];
            obf[constants[3]] =(byte)constants[14];
            obf[constants[15]] =(byte)constants[0];
            obf[constants[16]] =(byte)constants[17];
            obf[constants[18]] =(byte)constants[0];
            obf[constants[19]] =(byte)constants[20];
            obf[constants[21]] =(byte)constants[0];
            obf[constants[22]] =(byte)constants[23];
            return StringCipher.decode(obf);
            
        } 
        else if (isEqual(variant, constants[1]))
        {
        	byte obf[] = new byte[constants[2]];
        	obf[constants[0]] =(byte)constants[1];
        	obf[constants[1]] =(byte)constants[24];
        	obf[constants[7]] =(byte)constants[0];
        	obf[constants[5]] =(byte)constants[25];
        	obf[constants[12]] =(byte)constants[0];
            obf[constants[3]] =(byte)constants[26];
            obf[constants[15]] =(byte)constants[0];
            obf[constants[16]] =(byte)constants[11];
            obf[constants[18]] =(byte)constants[0];
            obf[constants[19]] =(byte)constants[17];
            obf[constants[21]] =(byte)constants[0];
            obf[constants[22]] =(byte)constants[20];
            obf[constants[9]] =(byte)constants[0];
            obf[constants[27]] =(byte)constants[23];
            return StringCipher.decode(obf);
        } 
        else
        {
            return "";
        }
    }

    public static void cinitclone() {
    	fillConstants();
	}

	private static void fillConstants() {
		constants = new int[28];
		// The mask clears exactly the bits it keeps, so this entry is 0 and every index built from
		// it is the first slot.
		constants[0]= (3 << 2) & ~(3 << 2);
		constants[1]= 1;
		constants[2]= 14;
		constants[3]= 5;
		constants[4]= 15;
		constants[5]= 3;
		constants[6]= 50;
		constants[7]= (3 >> 1) << 1;
		constants[8]= -1;
		constants[9]= 3 << 2;
		constants[10]= 67;
		constants[11]= 104;
		constants[12]= 4;
		constants[13]= 30;
		constants[14]= -35;
		constants[15]= 6;
		constants[16]= 7;
		constants[17]= 32;
		constants[18]= 8;
		constants[19]= 9;
		constants[20]= 112;
		constants[21]= 10;
		constants[22]= 11;
		constants[23]= 107;
		constants[24]= 16;
		constants[25]= -31;
		constants[26]= 110;
		constants[27]= 13;
	}
	
	private static boolean isEqual(int i, int j) {
		return i == j;
	}
	
	private static boolean isAtLeast(int i, int j) {
		return i >= j;
	}
	
	private static boolean isAtMost(int i, int j) {
		return i <= j;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isZero(int i){
		return i == 0;
	}
	
	private static boolean isNonNegative(int i) {
		return i >= 0;
	}
	
	private static boolean isPositive(int i){
		return i > 0;
	}
	
	private static boolean isNotEqual(int i, int j) {
		return i != j;
	}
	
	/**
	 * Comparing the longs directly avoids narrowing a large elapsed-time difference into an int.
	 */
	private static int compareLongs(long l1, long l2) {
		return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
	}

	public static void clears() {
		// After this call, update and toString throw NullPointerException until cinitclone fills
		// the table again.
		constants = null;
	}
	
	private static int[] constants;
	
}
