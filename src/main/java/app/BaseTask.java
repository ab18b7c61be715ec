package app;

/**
 * The base of the bot tasks (auto-hunt, combat, walk to an NPC, upgrade, sell, clock and event
 * tasks, travel routines). A task is started with start(task): it is reset, then a thread calls
 * its update() again and again until stop() or another start(). No copy of the program holds
 * this class; it is written from what the tasks call.
 */
public abstract class BaseTask implements Runnable {

    /** The task that runs now, or null. */
    public static volatile BaseTask current;

    /** The skill the tasks attack with (the one the server's skills packet names chosen), or null. */
    public static Skill currentSkill;

    /** Where the task works: map, zone and spot (-1: anywhere); travelTo goes there. */
    public int targetMap;
    public int targetZone;
    public int targetX = -1;
    public int targetY = -1;

    /** Any zone of the target map will do; the task is active (its party work is on). */
    public boolean anyZone;
    public boolean active;

    /** When the task last acted (attack, send). */
    public long lastActionTime;

    /** While set, a busy player (in a dialog) is left alone instead of being freed by cancel(). */
    public static boolean paused;

    /** The kind of the task's map (CurrentMap.kindOf). */
    public int tileKind;

    /** The monster the task hunts, the step it is at and the skill key it uses. */
    public Actor huntTarget;
    public int step = -1;
    public int selectedKey;

    /** The monsters and the players an attack is sent against (PacketSender.sendTargets). */
    public ServerResponses mobTargets = new ServerResponses();
    public ServerResponses playerTargets = new ServerResponses();

    /** Pause between two update() calls of the running task. */
    private static final long TICK_MILLIS = 200L;

    /** The thread that runs this task since its last start. */
    private volatile Thread runner;

    /**
     * One step of the task; called by the runner while the task is current. The tasks put their
     * own step here; the one given is the story task's (ServerClient5): a player past the story
     * ends the task, else the step of the player's story stage runs, with the task's map and zone
     * as the place it buys and upgrades at.
     */
    protected void update() {
        GameState player = GameState.getInstance();
        if (matchesState(player)) {
            Dispatcher.popScreen();
            return;
        }
        handleKey(player, targetMap, (byte) targetZone);
    }

    /** True when the player is past what the task does (a story task: past the story). */
    public boolean matchesState(GameState player) {
        return false;
    }

    /**
     * The step of a story task at the player's story stage (GameState.state). The steps of the
     * stages below 9 stand in no copy of the program (the story task does the later ones itself),
     * so nothing is done at them.
     */
    public void handleKey(GameState player, int map, byte option) {
    }

    /** Puts the task back to its start (its place stays; the tasks that work where they are
     *  started set it in their own reset). */
    public void reset() {
        lastActionTime = 0L;
        huntTarget = null;
        step = -1;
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
        PacketSender.getInstance().sendResult(inPlace);
        SocketFactory.sleep(1000L);
    }

    /**
     * Goes to the map (the world map's travel request) and waits for the move, then to the zone
     * (no copy of the program names the request a task changes zones with: the pick is
     * sendPageIndex, -30/-87 with the zone, which nothing else sends); on the map it walks to the
     * spot (x, y) unless that is -1. A zone below 0 means any zone of the map.
     */
    public void travelTo(int map, int zone, int x, int y) {
        if (CurrentMap.mapId != map) {
            PacketSender.getInstance().sendDataByte(map);
            SocketFactory.sleep(1000L);
            return;
        }
        if (zone >= 0 && CurrentMap.zoneId != zone) {
            PacketSender.getInstance().sendPageIndex(zone);
            SocketFactory.sleep(1000L);
            return;
        }
        GameState me = GameState.getInstance();
        if (x >= 0 && y >= 0 && (me.x != x || me.y != y)) {
            GameState.moveTo(x, y);
        }
    }

    /** Leaves a map the task cannot work on: goes back to the task's place. */
    public void proceed() {
        travelTo(targetMap, targetZone, targetX, targetY);
    }

    /** Walks the local player up to the target and gives the walk the time to start. */
    public static void approach(GameState target, long millis) {
        GameState.moveTo(target.x, target.y);
        SocketFactory.sleep(millis);
    }

    /** The nearest living monster on the map (not dead or dying: states 0 and 1, as CombatBot
     *  skips them) of that type (-1: any) within range (0: any), or null. */
    public Actor pointOf(int type, int mode, int range) {
        GameState me = GameState.getInstance();
        Actor nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < World.actors.size(); i++) {
            Actor actor = (Actor) World.actors.elementAt(i);
            int distance = Math.abs(actor.posX - me.x) + Math.abs(actor.posY - me.y);
            if (actor.state != 0 && actor.state != 1 && (type < 0 || actor.typeId == type) && (range <= 0 || distance <= range)
                    && distance < best) {
                nearest = actor;
                best = distance;
            }
        }
        return nearest;
    }

    /**
     * Makes the actor the task's target and walks up to it; once it is within the reach of the
     * current skill, attacks it as the tasks attack (CombatBot, fight): the skill, then the monster
     * list, at most once per the skill's cooldown. Null keeps the old target.
     */
    public void navigate(int slot, Actor target, boolean keep) {
        if (target == null) {
            return;
        }
        huntTarget = target;
        GameState me = GameState.getInstance();
        Skill skill = currentSkill;
        if (skill == null || Math.abs(target.posX - me.x) > skill.defaultWidth || Math.abs(target.posY - me.y) > skill.defaultHeight) {
            GameState.moveTo(target.posX, target.posY);
        }
        if (skill != null && System.currentTimeMillis() - skill.startTime >= skill.duration) {
            skill.startTime = System.currentTimeMillis();
            mobTargets.removeAllElements();
            playerTargets.removeAllElements();
            mobTargets.addElement(target);
            me.currentTarget = target;
            PacketSender.getInstance().sendAction(skill.display.worldId);
            PacketSender.getInstance().sendTargets(mobTargets, playerTargets, 1);
        }
        lastActionTime = System.currentTimeMillis();
    }

    /** Walks the local player up to the monster. */
    public void moveToTarget(Actor target) {
        GameState.moveTo(target.targetX, target.targetY);
        SocketFactory.sleep(50L);
    }

    /** True while the player may act (no dialog over the map). */
    public boolean canAct() {
        return Dispatcher.isReady();
    }

    /** Attacks the nearest living player within reach with the current skill. */
    public void fight() {
        GameState me = GameState.getInstance();
        GameState enemy = null;
        for (int i = 0; i < World.players.size(); i++) {
            GameState player = (GameState) World.players.elementAt(i);
            if (player != me && player.hp > 0 && Math.abs(player.x - me.x) <= 100 && Math.abs(player.y - me.y) <= 50
                    && (enemy == null || Math.abs(player.x - me.x) < Math.abs(enemy.x - me.x))) {
                enemy = player;
            }
        }
        Skill skill = currentSkill;
        if (enemy == null || skill == null) {
            return;
        }
        if (Math.abs(enemy.x - me.x) > skill.defaultWidth || Math.abs(enemy.y - me.y) > skill.defaultHeight) {
            approach(enemy, 50L);
        }
        mobTargets.removeAllElements();
        playerTargets.removeAllElements();
        playerTargets.addElement(enemy);
        PacketSender.getInstance().sendAction(skill.display.worldId);
        PacketSender.getInstance().sendTargets(mobTargets, playerTargets, 2);
        lastActionTime = System.currentTimeMillis();
    }

    /** Picks up the nearest item lying on the map that the bot takes (Dispatcher.isListed). */
    public void pickItems() {
        ConnectionManager2.selectNearest();
    }

    /** Hunts the nearest monster of that type: makes it the target and walks up to it. */
    public void hunt(int type, int mode, boolean keep) {
        navigate(-1, pointOf(type, mode, 0), keep);
    }

    /** Frees a busy player: closes the dialog it is in. */
    public void cancel() {
        GameScreen3.closeDialog();
    }

    /** Gives up the current spot: the task's target is dropped. */
    public static void skip() {
        if (current != null) {
            current.huntTarget = null;
        }
    }

    /** Takes up the skill key before an attack. */
    public void enter(int key) {
        selectKey(key, false);
    }

    /** The monster the task hunts, or null. */
    public Actor target() {
        return huntTarget;
    }

    /** Leaves the target to the player: the task drops it. */
    public void leave(int key) {
        huntTarget = null;
    }

    /** Walks up to the NPC and picks the entry of its menu. */
    public void interact(int npc, int option, boolean keep) {
        Actor entity = World.findEntity(npc);
        if (entity == null) {
            return;
        }
        GameState me = GameState.getInstance();
        if (Math.abs(entity.posX - me.x) > 22 || Math.abs(entity.posY - me.y) > 22) {
            GameState.moveTo(entity.posX, entity.posY);
            SocketFactory.sleep(1000L);
        }
        PacketSender.getInstance().sendTargetAction(npc, option);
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

    /** Sends the running task back to its place (the bot idles where it works). */
    public static void clearAll() {
        if (current != null) {
            current.proceed();
        }
    }

    /** Locks the storage again after the upgrade unlocked it. */
    public static void relock() {
        Settings.markLocked();
    }

    /** True while the game connection is up (the settings forms send only then). */
    public static boolean isConnected() {
        ConnectionManager connection = ConnectionManager.getInstance();
        return connection != null && connection.isConnected();
    }

    /** Starts the task: the one running before stops. */
    public static synchronized void start(BaseTask task) {
        stop();
        task.reset();
        current = task;
        task.runner = new Thread(task);
        task.runner.start();
    }

    /** Stops the running task; it ends after its current step. */
    public static synchronized void stop() {
        current = null;
    }

    /** The runner: steps the task until it is no longer the current one. */
    public void run() {
        refresh();
        while (current == this && runner == Thread.currentThread()) {
            try {
                update();
            } catch (RuntimeException e) {
                CommandDispatcher.logMessage(String.valueOf(e));
            }
            SocketFactory.sleep(TICK_MILLIS);
        }
    }
}
