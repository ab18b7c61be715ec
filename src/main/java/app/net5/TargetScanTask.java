package app.net5;

/**
 * Keeps the local player at one fixed state and phase and sets an action there. With difficulty 1
 * it also gathers qualifying nearby players and sends them over the shared link once the link's
 * cooldown has passed.
 */
public class TargetScanTask extends ScheduledTask
{
    /**
     * 0 selects PHASE_DEFAULT and the first label; 1 selects PHASE_ALT, enables the player scan
     * and the second label; any other value uses PHASE_ALT, skips the scan and has an empty label.
     */
    private int difficulty;

    static {
        Static.regClass(56);
    }

    public TargetScanTask(final int n) {
        reset();
        this.difficulty = n;
        this.state = TaskTargets.STATE;
        if (this.difficulty == 0) {
            this.phase = TaskTargets.PHASE_DEFAULT;
        }
        else {
            this.phase = TaskTargets.PHASE_ALT;
        }
    }

    @Override
    protected void tick() {
        // Checked first, so a finishing task sends no status update or packets.
        if (shouldFinish(Player.getLocal())) {
            finish(false);
            return;
        }
        CommandDispatcher.sendStatusUpdate();
        // Acts only when both state and phase match; otherwise it falls through to goTo below.
        if (Location.state == this.state && this.phase == Location.phase) {
            Player.setAction(TaskTargets.ACTION_TYPE, TaskTargets.ACTION_VALUE);
            if (this.difficulty == 1) {
                final ServerResponses b = new ServerResponses();
                if (isNotNull(ScheduledTask.link)) {
                    final ServerConnection3 link = ScheduledTask.link;
                    // collect nearby matching players, up to the link's limit
                    for (int i = 0; i < World.players.size() && b.size() < link.offset; ++i) {
                        final Player player = (Player)World.players.elementAt(i);
                        // The range test is a square, not a circle: with local x = 100, a player
                        // at x = 150 passes and one at x = 151 fails.
                        if (isNotNull(player) && player.alive > 0 && player.itemId != 14 && player.itemId != 5 && player.itemId != 15 && player.kind == 3 && Math.abs(Player.getLocal().x - player.x) <= 50 && Math.abs(Player.getLocal().y - player.y) <= 50) {
                            b.addElement(player);
                        }
                    }
                    // Both a non-empty list and an elapsed time of at least link.duration are
                    // needed: with startTime 1000 and duration 500, a tick at 1500 sends but one
                    // at 1499 does not.
                    if (isPositive(b.size()) && isNotNegative(Long.compare(System.currentTimeMillis() - link.startTime, link.duration))) {
                        PacketSender.getInstance().sendShortCode(link.display.slot);
                        PacketSender.getInstance().sendInventoryUpdate(new ServerResponses(), b, 2);
                        // Restarting startTime makes the next send wait another full duration.
                        link.startTime = System.currentTimeMillis();
                        link.visible = true;
                        if (!CommandDispatcher.active2) {
                            Player.getLocal().applyTile(World.tiles[link.display.slot], 0);
                        }
                    }
                }
            }
            return;
        }
        // Called on every tick until the player reaches the target.
        goTo(this.state, this.phase, -1, -1);
    }

    @Override
    public String toString() {
        // labels are stored as encoded bytes
        if (this.difficulty == 0) {
            final byte[] array = new byte[12];
            array[0] = 0;
            array[1] = 67;
            array[2] = 0;
            array[3] = 104;
            array[4] = 30;
            array[5] = -35;
            array[6] = 0;
            array[7] = 32;
            array[8] = 0;
            array[9] = 112;
            array[10] = 0;
            array[11] = 107;
            return StringDecoder.bytesToString(array);
        }
        if (this.difficulty == 1) {
            final byte[] array2 = new byte[14];
            array2[0] = 1;
            array2[1] = 16;
            array2[2] = 0;
            array2[3] = -31;
            array2[4] = 0;
            array2[5] = 110;
            array2[6] = 0;
            array2[7] = 104;
            array2[8] = 0;
            array2[9] = 32;
            array2[10] = 0;
            array2[11] = 112;
            array2[12] = 0;
            array2[13] = 107;
            return StringDecoder.bytesToString(array2);
        }
        return "";
    }

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	private static boolean isNotNegative(int n) {
		return n >= 0;
	}

	private static boolean isPositive(int n) {
		return n > 0;
	}
}
