package app;

/**
 * The base of the bot tasks (auto-hunt, combat, walk to an NPC, upgrade, sell, clock and event
 * tasks, travel routines). A task is started with start(task): it is reset, then a thread calls
 * its update() again and again until stop() or another start(). No copy of the program holds
 * this class; it is written from what the tasks call.
 */
public abstract class BaseTask implements Runnable {

    /** The task that runs now, or null. */
    public static BaseTask current;

    /** The skill the tasks attack with (set by the skill choice), or null. */
    public static Skill currentSkill;

    /** Where the task works: map, zone and spot (-1: anywhere); travelTo goes there. */
    public int targetMap;
    public int targetZone;
    public int targetX;
    public int targetY;

    /** When the task last acted (attack, send). */
    public long lastActionTime;

    /** The monster the task hunts, the step it is at and the skill key it uses. */
    public Actor huntTarget;
    public int step = -1;
    public int selectedKey;

    /** The monsters and the players an attack is sent against (PacketSender.sendTargets). */
    public ServerResponses mobTargets = new ServerResponses();
    public ServerResponses playerTargets = new ServerResponses();

    /** Pause between two update() calls of the running task. */
    static long tickMillis = 200L;

    /** One step of the task; called by the runner while the task is current. */
    protected abstract void update();

    /** Puts the task back to its start: its place is where the player stands now. */
    public void reset() {
        targetMap = CurrentMap.mapId;
        targetZone = CurrentMap.zoneId;
        targetX = -1;
        targetY = -1;
        lastActionTime = 0L;
    }

    /** Called each time the runner (re)starts the task, after reset(). */
    public void refresh() {
    }

    /** True while the player cannot act (dead or gone); the task then calls finish(..). */
    public static boolean shouldStop(GameState player) {
        return player == null || player.hp <= 0;
    }

    /** Brings the player back after shouldStop: in place (true) or at the home town (false). */
    public static void finish(boolean inPlace) {
    }

    /** Goes to the map and zone (-1: any zone), then to the spot (x, y) unless it is -1. */
    public void travelTo(int map, int zone, int x, int y) {
    }

    /** Leaves a map the task cannot work on: goes back to the task's place. */
    public void proceed() {
        travelTo(targetMap, targetZone, targetX, targetY);
    }

    /** Walks the local player up to the target and gives the walk the time to start. */
    public static void approach(GameState target, long millis) {
        GameState.moveTo(target.posX, target.posY);
        SocketFactory.sleep(millis);
    }

    /** The nearest monster on the map of that type (-1: any) within range (0: any), or null. */
    public Actor pointOf(int type, int mode, int range) {
        GameState me = GameState.getInstance();
        Actor nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.actors.size(); i++) {
            Actor actor = (Actor) World.actors.elementAt(i);
            int distance = Math.abs(actor.posX - me.x) + Math.abs(actor.posY - me.y);
            if ((type < 0 || actor.typeId == type) && (range <= 0 || distance <= range) && distance < best) {
                nearest = actor;
                best = distance;
            }
        }
        return nearest;
    }

    /** Makes the actor the task's target and walks up to it; null keeps the old target. */
    public void navigate(int slot, Actor target, boolean keep) {
        if (target == null) {
            return;
        }
        huntTarget = target;
        GameState.moveTo(target.posX, target.posY);
        lastActionTime = System.currentTimeMillis();
    }

    /** Sets the step the task is at (-1: none). */
    public void setStep(int step) {
        this.step = step;
    }

    /** The monster standing at (x, y), or null. */
    public static Actor creatureAt(int x, int y) {
        for (int i = 0; i < World.actors.size(); i++) {
            Actor actor = (Actor) World.actors.elementAt(i);
            if (actor.posX == x && actor.posY == y) {
                return actor;
            }
        }
        return null;
    }

    /** Selects the skill key the next attack uses. */
    public void selectKey(int key, boolean multi) {
        selectedKey = key;
    }

    /** Starts the task: the one running before stops. */
    public static synchronized void start(BaseTask task) {
        stop();
        task.reset();
        current = task;
        Thread thread = new Thread(task);
        thread.start();
    }

    /** Stops the running task; it ends after its current step. */
    public static synchronized void stop() {
        current = null;
    }

    /** The runner: steps the task until it is no longer the current one. */
    public void run() {
        refresh();
        while (current == this) {
            try {
                update();
            } catch (RuntimeException e) {
                CommandDispatcher.logMessage(String.valueOf(e));
            }
            SocketFactory.sleep(tickMillis);
        }
    }
}
