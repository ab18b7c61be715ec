package stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * Stand-in for the game server (the game's own server is not rebuilt). It speaks the client's
 * framing: a type byte, a big-endian u16 length and the body; the client opens with type -27 and an
 * empty body (E5 00 00), the server answers type -27 with a key (a length byte, then the key bytes),
 * and from then on both sides XOR every byte with the key, each direction with its own position.
 * The key is chained (each byte XORed with the one before) before use, as the client does. Client
 * frames of type -31 carry a plain length; server bodies longer than 65535 bytes go out as type -32
 * long frames (real type, then a four-byte length).
 *
 * It answers login (a new name opens an account with that password and no characters; a wrong
 * password is refused), registration, character creation (the account keeps its characters) and
 * choice, entering the game (filters, layers, the player, the map of its world-map location),
 * travel, movement and chat with the packets the client's PacketHandler dispatches (see its
 * comment), answers the map data requests (actor types, regions, icons, images) with blank 16x16
 * art, and can spawn actors (and make them attack), let another player join and talk, send weather,
 * lightning, buildings, objects and animations over an actor, push the server-driven link and SMS
 * prompts and drop the connections. Start: {@code java -cp <test classes> stub.GameServer <port>}.
 *
 * It keeps the state of each account (password, friends, codes redeemed), of each character
 * (hp, gold, bag, party, room) and of the maps (tiles) and sends it with the game data the client
 * reads (skill texts, per-tier tables, feature flags, places: packets 40..50); an actor's attack
 * lowers the players' hp. It opens the in-game dialogs (packets 60..65) when asked to (prompt,
 * askSplit, offerItem, offerToBuy, requestFriend, askRemoveFriend, invite, askInvite, showRooms,
 * askTwoFields) and answers each by changing that state and sending it back with a message:
 * buying and selling, splitting a stack, giving gold, friends, invitations and the party, finding
 * and renaming players, rooms, the password, codes, the two-field log in and number pair.
 *
 * For the bot tasks it keeps monsters on the hunting maps (2, the daily quests' 4, the story's 28
 * and 46, the cave task's 91..125 and the cave's 157..159: their hp goes to the clients in packet
 * 80, a killed one comes back; a cave stage's own leaves a coin, 31, lying there until -14 picks
 * it up: it leaves the map, 32, and the picker's count rises, 85, which pickups() also sets), the
 * worn sword and ring and the box of each character, its experience and level (a kill raises them),
 * its story stage and step (84), quests and combat tier
 * (83), and the zone of each player (10; -30/-87 changes it); the characters it plays stand on the
 * map and zone addPlayer puts them on, and are listed to who comes there. It answers what the tasks
 * ask: a skill and an attack list (41, 60/61/4/73) hit monsters and players; the quest giver's
 * menus (-28/-88) give, count and take back quests, and its lines number the daily quest of the
 * day in the words the daily task reads; the box keeper opens the box (94) and stacks go in and
 * out (17, 16), and in the town signs the player up for the arena; a character the server plays
 * trades (43 opens the window, 81; 45 the offer; -30/-106 confirms: the stacks change hands), or
 * opens a trade itself with its offer (openTrade); the upgrade takes a worn item into the bag (15,
 * 82) and raises it a stage for a stone and gold (21), then puts it back on; the smith's helper sells
 * a key (13); a healer's revive (43 on a dead party member) and buff (40) reach the party; a dead
 * player asks to come back (-30/-76); -30/-93 sets the PK flag; wound() hurts a character. The
 * arena's challenge to a character standing at its gate (92, prompt 2), or the sign-up (paired
 * with one the server plays on the town's map), takes both to the waiting room, the bet there
 * (prompt 3) into the arena; once one side's hp is 0 (wound() or a hit) both go back to the town
 * of the pairing, the server's fighter with full hp.
 */
public final class GameServer implements Closeable {

    static final int MAP_SIZE = 480;
    /** The world-map location a character starts on. */
    static final int START = 1;
    static final byte[] BLANK_PNG = blankPng();
    static final byte[] LAYERS = layers();
    /** Effect animations: each of EFFECTS is four frames of the sprite of its own index. */
    static final int EFFECTS = 210;
    /** The building types: kind, label and the models (looks) of its three layers. */
    static final Object[][] BUILDING_TYPES = {{1, "Smith", 3, 4, 5}, {2, "Well", 6, 7, 8}};
    /** The object types: id, kind, name (kind 19: what the event task picks up; the coin, type 3,
     *  is what a cave stage's monster leaves). */
    static final Object[][] OBJECT_TYPES = {{1, 1, "Chest"}, {2, 2, "Herb"}, {3, 19, "Coin"}};

    private final ServerSocket server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final String[] filters;
    private int nextId = 1;
    /** Characters the server plays itself (addPlayer), each on its map and zone, with no client. */
    private final List<Hero> others = new ArrayList<>();
    /** Invitations not yet answered: the invited character and who invited it. */
    private final Map<Hero, Hero> invitations = new HashMap<>();
    /** The monsters standing on each map (made when a player first comes), and the next id. */
    private final Map<Integer, List<Monster>> monsters = new HashMap<>();
    private int nextMonster = 30;
    /** The coins lying on each map (id, x, y), their ids taken from nextId. */
    private final Map<Integer, List<int[]>> coins = new HashMap<>();

    public GameServer(int port, String... filters) throws IOException {
        this.server = new ServerSocket(port);
        this.filters = filters;
        Thread accept = new Thread(this::acceptLoop, "game-server");
        accept.setDaemon(true);
        accept.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7000;
        new GameServer(port);
        System.out.println("game server stand-in listening on port " + port);
    }

    private static byte[] blankPng() {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // the layer data as LayerDefinition.loadDefinitions reads it: one definition of each kind,
    // each with one part, one id/height pair and one six-row table
    private static byte[] layers() {
        try {
            return body(o -> {
                o.writeByte(1);
                for (int kind = 0; kind < 3; kind++) {
                    definition(o);
                }
                o.writeByte(1);
                o.writeShort(1);
                o.writeShort(24);
                o.writeByte(1);
                for (int kind = 0; kind < 3; kind++) {
                    definition(o);
                }
                o.writeByte(1);
                o.writeShort(1);
                for (int row = 0; row < 6; row++) {
                    o.writeByte(1);
                    o.writeShort(row);
                }
            });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void definition(DataOutputStream o) throws IOException {
        o.writeByte(5);
        o.writeShort(1);
        o.writeShort(24);
        o.writeShort(1);
        o.writeShort(0);
        o.writeShort(-24);
    }

    public int port() {
        return server.getLocalPort();
    }

    public void close() throws IOException {
        server.close();
        dropAll();
    }

    /** What the server was asked, one line per request ("login alice", "chat hi", ...). */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Waits until a request line starting with {@code prefix} has been logged. */
    public boolean await(String prefix, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (log) {
            while (log.stream().noneMatch(l -> l.startsWith(prefix))) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                log.wait(left);
            }
        }
        return true;
    }

    /** Server-driven link prompt (the client offers to open the url, then quits). */
    public void sendLink(String text, String url) throws IOException {
        broadcast(6, body(o -> {
            o.writeUTF(text);
            o.writeUTF(url);
        }), null);
    }

    /** Server-driven SMS prompt (the client offers to send {@code command} to {@code number}). */
    public void sendSms(String text, int number, String command) throws IOException {
        broadcast(7, body(o -> {
            o.writeUTF(text);
            o.writeShort(number);
            o.writeUTF(command);
        }), null);
    }

    /** A monster or NPC of {@code type} appears at x, y on every client's map. */
    public void spawnActor(int actorId, int type, int x, int y) throws IOException {
        spawnActor(actorId, type, x, y, 0);
    }

    /** The same, armed with a weapon of that power (its shots leave a trail). */
    public void spawnActor(int actorId, int type, int x, int y, int power) throws IOException {
        broadcast(13, body(o -> {
            o.writeShort(actorId);
            o.writeShort(type);
            o.writeShort(x);
            o.writeShort(y);
            o.writeByte(power);
        }), null);
    }

    /** Weather on every client's map: kind 1 rain, 3 snow, with that many drops or flakes. */
    public void weather(int kind, int count) throws IOException {
        broadcast(22, body(o -> {
            o.writeByte(kind);
            o.writeShort(count);
        }), null);
    }

    /** A lightning arc from x, y to each point (x, y pairs). */
    public void lightning(int x, int y, int color, int... points) throws IOException {
        broadcast(26, body(o -> {
            o.writeShort(x);
            o.writeShort(y);
            o.writeByte(points.length / 2);
            for (int p : points) {
                o.writeShort(p);
            }
            o.writeBoolean(true);
            o.writeInt(color);
        }), null);
    }

    /** A building of one of the building types (see {@link #BUILDING_TYPES}) stands at x, y. */
    public void building(int x, int y, int type) throws IOException {
        broadcast(28, body(o -> {
            o.writeShort(x);
            o.writeShort(y);
            o.writeByte(0);
            o.writeByte(type);
        }), null);
    }

    /** An animation (its data and image are fetched by key) plays over the actor for that long. */
    public void actorAnimation(int actorId, int key, int millis) throws IOException {
        broadcast(29, body(o -> {
            o.writeShort(actorId);
            o.writeShort(key);
            o.writeInt(millis);
        }), null);
    }

    /** An object (its id) of one of the object types (see {@link #OBJECT_TYPES}) lies at x, y on
     *  every client's map; the server keeps no record of it (its pick is only logged). */
    public void object(int id, int objectType, int x, int y) throws IOException {
        broadcast(31, body(o -> {
            o.writeShort(id);
            o.writeShort(objectType);
            o.writeShort(x);
            o.writeShort(y);
        }), null);
    }

    /** That other player says a line: every client gets it as chat. */
    public void say(int player, String name, String text) throws IOException {
        broadcast(5, body(o -> {
            o.writeInt(player);
            o.writeUTF(name);
            o.writeUTF(text);
        }), null);
    }

    /** The actor turns on the players and shoots. */
    public void attack(int actorId) throws IOException {
        attack(actorId, -1, 0, 0);
    }

    /** The actor attacks the players close up: its attack (an effect animation, or a region when effect is 1). */
    public void attack(int actorId, int attack, int row, int effect) throws IOException {
        broadcast(14, body(o -> {
            o.writeShort(actorId);
            o.writeShort(attack);
            o.writeByte(row);
            o.writeByte(effect);
        }), null);
        for (Session s : snapshot()) {
            if (s.hero != null) {
                synchronized (accounts) {
                    s.hero.hp = Math.max(0, s.hero.hp - 10);
                }
                broadcast(40, s.hero.stateBody(), null);
            }
        }
    }

    /** Another player (not a connection: a character the server plays itself) enters the start
     *  map at x, y, with its state; the id it plays under. */
    public int addPlayer(String name, int x, int y) throws IOException {
        return addPlayer(name, START, x, y);
    }

    /** The same on that map (zone 0): the clients there see it come, those who travel there later
     *  find it standing. */
    public int addPlayer(String name, int map, int x, int y) throws IOException {
        Hero hero = new Hero(name, 0, 0);
        synchronized (GameServer.this) {
            hero.id = nextId++;
        }
        hero.x = x;
        hero.y = y;
        hero.map = map;
        synchronized (accounts) {
            others.add(hero);
        }
        for (Session s : snapshot()) {
            if (s.hero != null && s.location == map && s.zone == 0) {
                s.send(11, hero.joinBody());
                s.send(40, hero.stateBody());
            }
        }
        return hero.id;
    }

    /** Opens the one-line input of that kind on every client (0 gold, 1 find player, 2 rename,
     *  3 room number, 4 amount to buy, 5 redeem code). */
    public void prompt(int kind, String text) throws IOException {
        broadcast(60, body(o -> {
            o.writeByte(kind);
            o.writeUTF(text);
        }), null);
    }

    /** Offers every player to split the stack in that bag slot. */
    public void askSplit(int slot) throws IOException {
        broadcast(61, body(o -> {
            o.writeByte(slot);
            o.writeUTF("How many to take off?");
        }), null);
    }

    /** Offers every player one of that item at its price; the offer stays until it is taken. */
    public void offerItem(int item) throws IOException {
        for (Session s : snapshot()) {
            if (s.hero != null) {
                s.offer = item;
                s.send(63, body(o -> {
                    o.writeByte(0);
                    o.writeInt(item);
                    o.writeUTF("Buy " + ITEM_NAMES.get(item) + " for " + PRICES.get(item) + " gold?");
                }));
            }
        }
    }

    /** Offers every player to buy the stack in that bag slot from it. */
    public void offerToBuy(int slot) throws IOException {
        broadcast(63, body(o -> {
            o.writeByte(1);
            o.writeInt(slot);
            o.writeUTF("Sell this stack?");
        }), null);
    }

    /** The named character asks every other player to be its friend. */
    public void requestFriend(String from) throws IOException {
        Hero hero = find(from);
        askAbout(1, hero, from + " asks to be your friend. Add?");
    }

    /** Asks every player whether to drop that friend. */
    public void askRemoveFriend(String friend) throws IOException {
        askAbout(2, find(friend), "Remove " + friend + " from your friends?");
    }

    /** Asks every player whether to invite that character to its party. */
    public void askInvite(String who) throws IOException {
        askAbout(3, find(who), "Invite " + who + " to your party?");
    }

    /** The named character invites every other player in play to its party. */
    public void invite(String from) throws IOException {
        Hero inviter = find(from);
        for (Session s : snapshot()) {
            if (s.hero != null && s.hero != inviter) {
                s.invited(inviter);
            }
        }
    }

    /** The named character opens a trade to every other player in play and offers those slots of
     *  its bag: they go to the player's bag when the player confirms. */
    public void openTrade(String from, int... slots) throws IOException {
        Hero trader = find(from);
        for (Session s : snapshot()) {
            if (s.hero != null && s.hero != trader) {
                s.tradeWith(trader, slots);
            }
        }
    }

    /** Shows every player the rooms it can enter. */
    public void showRooms() throws IOException {
        broadcast(64, body(o -> {
            o.writeByte(ROOMS.length);
            for (String room : ROOMS) {
                o.writeUTF(room);
                o.writeUTF(room);
            }
        }), null);
    }

    /** Opens the two-field dialog of that kind on every client (0 password, 1 log in, 2 number pair). */
    public void askTwoFields(int kind) throws IOException {
        String[][] texts = {{"Change your password", "Old", "New"}, {"Log in to your account", "Name", "Password"},
                {"Enter the two numbers", "First", "Second"}};
        broadcast(65, body(o -> {
            o.writeByte(kind);
            for (String text : texts[kind]) {
                o.writeUTF(text);
            }
        }), null);
    }

    private void askAbout(int kind, Hero hero, String text) throws IOException {
        for (Session s : snapshot()) {
            if (s.hero != null && s.hero != hero) {
                if (kind == 3) {
                    s.asked = hero; // its answer (packet 43) invites that character
                }
                s.send(62, body(o -> {
                    o.writeByte(kind);
                    o.writeInt(hero.id);
                    o.writeUTF(hero.name);
                    o.writeUTF(text);
                }));
            }
        }
    }

    /** A fight elsewhere hurts that character (one the server plays, or a player): its hp drops by
     *  damage, not below 0, and every client gets its state. */
    public void wound(String name, int damage) throws IOException {
        Hero hero = find(name);
        synchronized (accounts) {
            hero.hp = Math.max(0, hero.hp - damage);
        }
        broadcast(40, hero.stateBody(), null);
        fallen(hero);
    }

    // at hp 0 a side of an arena fight has lost: that fight is over
    private void fallen(Hero hero) throws IOException {
        for (Session s : snapshot()) {
            if (hero.hp == 0 && s.location == ARENA && (s.hero == hero || s.challenged == hero) && s.challenged != null) {
                s.arenaOver(hero);
            }
        }
    }

    /** That character reaches a level (as kills raise it), and every client gets its state. */
    public void level(String name, int level) throws IOException {
        Hero hero = find(name);
        synchronized (accounts) {
            hero.level = level;
        }
        broadcast(40, hero.stateBody(), null);
    }

    /** That character's count of coins picked up (as picks raise it), which its client gets (85). */
    public void pickups(String name, int count) throws IOException {
        Hero hero = find(name);
        synchronized (accounts) {
            hero.pickups = count;
        }
        if (hero.session != null) {
            hero.session.send(85, body(o -> o.writeShort(count)));
        }
    }

    // the monsters of that map: MONSTERS of its type on the ground (and on a cave map the one its
    // stage hunts), made when first asked
    private List<Monster> monstersOf(int map) {
        synchronized (monsters) {
            return monsters.computeIfAbsent(map, m -> {
                List<Monster> made = new ArrayList<>();
                for (int i = 0; MONSTER_TYPES.containsKey(m) && i < MONSTERS; i++) {
                    made.add(new Monster(newMonsterId(), MONSTER_TYPES.get(m), 160 + 60 * i, 100));
                }
                if (CAVE_TYPES.containsKey(m)) {
                    made.add(new Monster(newMonsterId(), CAVE_TYPES.get(m), 160 + 60 * MONSTERS, 100));
                }
                return made;
            });
        }
    }

    private int newMonsterId() {
        synchronized (monsters) {
            nextMonster = nextMonster >= 120 ? 30 : nextMonster + 1;
            return nextMonster;
        }
    }

    // to every client on that map
    private void toMap(int map, int type, byte[] body) throws IOException {
        for (Session s : snapshot()) {
            if (s.hero != null && s.location == map) {
                s.send(type, body);
            }
        }
    }

    // a killed monster comes back (with a new id) where it stood, after a while
    private void respawn(int map, Monster dead) {
        Thread later = new Thread(() -> {
            try {
                Thread.sleep(1500);
                Monster again = new Monster(newMonsterId(), dead.type, dead.x, dead.y);
                synchronized (monsters) {
                    List<Monster> list = monstersOf(map);
                    list.remove(dead);
                    list.add(again);
                }
                toMap(map, 13, again.spawnBody());
            } catch (InterruptedException | IOException e) {
                // the server closed
            }
        }, "respawn");
        later.setDaemon(true);
        later.start();
    }

    /** The character in play (or played by the server) of that name, or null. */
    private Hero find(String name) {
        synchronized (accounts) {
            for (Hero hero : others) {
                if (hero.name.equalsIgnoreCase(name)) {
                    return hero;
                }
            }
        }
        for (Session s : snapshot()) {
            if (s.hero != null && s.hero.name.equalsIgnoreCase(name)) {
                return s.hero;
            }
        }
        return null;
    }

    private Hero find(int id) {
        synchronized (accounts) {
            for (Hero hero : others) {
                if (hero.id == id) {
                    return hero;
                }
            }
        }
        for (Session s : snapshot()) {
            if (s.hero != null && s.hero.id == id) {
                return s.hero;
            }
        }
        return null;
    }

    /** Sends any packet to every connected client (also long ones, which go out as -32 frames). */
    public void sendAll(int type, byte[] body) throws IOException {
        broadcast(type, body, null);
    }

    /** Closes every client connection, as a server restart would. */
    public void dropAll() {
        for (Session s : snapshot()) {
            s.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Session s = new Session(server.accept());
                synchronized (sessions) {
                    sessions.add(s);
                }
                Thread t = new Thread(s, "game-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void record(String line) {
        synchronized (log) {
            log.add(line);
            log.notifyAll();
        }
    }

    private List<Session> snapshot() {
        synchronized (sessions) {
            return new ArrayList<>(sessions);
        }
    }

    private void broadcast(int type, byte[] body, Session except) throws IOException {
        for (Session s : snapshot()) {
            if (s != except && s.key != null) {
                s.send(type, body);
            }
        }
    }

    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    /** An account: its password and its characters (at most SLOTS). */
    static final class Account {
        String password;
        final List<Hero> heroes = new ArrayList<>();
        /** The friends' names, the codes redeemed and the number pair (0: none). */
        final Set<String> friends = new TreeSet<>();
        final Set<Integer> redeemed = new HashSet<>();
        int first;
        int second;

        Account(String password) {
            this.password = password;
        }
    }

    /**
     * A character as the creation screen makes it: name, class and look (the sprite sets it
     * wears); and what it has in play: hp, gold, the bag (an item and a count per slot), its
     * room and party, its id and place while in play (the place, map and zone of a character the
     * server plays itself), its client (null: none); its experience (a kill brings its monster's
     * level times EXP; the level rises each time it reaches the table's experience of the level),
     * its state byte (the story stage the story task plays, from STORY_START; -30/-93 sets it to
     * the PK flag) and the step of that stage; the coins it picked up.
     */
    static final class Hero {
        String name;
        final int kind;
        final int look;
        int hp = 100;
        int maxHp = 100;
        int mp = 50;
        int maxMp = 50;
        int level = 1;
        long exp;
        int state = STORY_START;
        int step;
        int pickups;
        int gold = 100;
        final int[] bag = new int[BAG];
        final int[] counts = new int[BAG];
        String room = "";
        List<Hero> party;
        int id;
        int x;
        int y;
        int map = START;
        int zone;
        Session session;
        /** The stage of each bag item; the box (storage, as many places as the worn items: the story
         *  task reads its places 8 and 9) and its counts; the worn items and their
         *  stages (the sword in its slot); the combat tier; the quests (type, monster, map, kills,
         *  kills needed) and the daily quests taken. */
        final int[] stages = new int[BAG];
        final int[] box = new int[WORN];
        final int[] boxCounts = new int[WORN];
        final int[] worn = new int[WORN];
        final int[] wornStages = new int[WORN];
        int tier = TIER;
        final List<int[]> quests = new ArrayList<>();
        int daily;

        {
            Arrays.fill(bag, -1);
            bag[0] = POTION;
            counts[0] = 5;
            bag[1] = STONE;
            counts[1] = 5;
            Arrays.fill(box, -1);
            Arrays.fill(worn, -1);
            worn[SWORD] = SWORD;
            worn[RING] = RING;
            wornStages[RING] = 4;
        }

        Hero(String name, int kind, int look) {
            this.name = name;
            this.kind = kind;
            this.look = look;
        }

        // packet 40: the player's state as the client keeps it
        byte[] stateBody() throws IOException {
            return body(o -> {
                o.writeInt(id);
                o.writeInt(hp);
                o.writeInt(maxHp);
                o.writeInt(mp);
                o.writeInt(maxMp);
                o.writeShort(level);
                o.writeByte(state);
                o.writeByte(CLASSES.getOrDefault(look, 0));
                o.writeInt(gold);
            });
        }

        // packet 11 for a character the server plays itself
        byte[] joinBody() throws IOException {
            return body(o -> {
                o.writeInt(id);
                o.writeUTF(name);
                o.writeShort(x);
                o.writeShort(y);
            });
        }

        // packet 41: the bag (list 0), the worn items (1) or the box (2), with their counts; a worn
        // item's level is the highest stage it reaches (MAX_STAGES), its stage the one it has
        byte[] itemsBody(int list) throws IOException {
            int[] items = list == 0 ? bag : list == 1 ? worn : box;
            return body(o -> {
                o.writeByte(list);
                o.writeByte(items.length);
                for (int slot = 0; slot < items.length; slot++) {
                    int item = items[slot];
                    o.writeShort(item);
                    if (item >= 0) {
                        o.writeShort(item);
                        o.writeShort(ITEM_KINDS.get(item));
                        o.writeByte(MAX_STAGES.getOrDefault(item, level));
                        o.writeByte(list == 0 ? stages[slot] : list == 1 ? wornStages[slot] : 0);
                        o.writeByte(1);
                        o.writeShort(list == 0 ? counts[slot] : list == 1 ? 1 : boxCounts[slot]);
                        o.writeBoolean(!MAX_STAGES.containsKey(item));
                    }
                }
            });
        }

        // packet 43: the quests
        byte[] questsBody() throws IOException {
            return body(o -> {
                o.writeByte(quests.size());
                for (int[] quest : quests) {
                    o.writeByte(quest[0]);
                    for (int i = 1; i < 5; i++) {
                        o.writeShort(quest[i]);
                    }
                    o.writeUTF(MONSTER_NAMES[quest[1]]);
                    o.writeUTF(quest[3] + "/" + quest[4]);
                }
            });
        }

        int freeSlot() {
            for (int slot = 0; slot < BAG; slot++) {
                if (bag[slot] < 0) {
                    return slot;
                }
            }
            return -1;
        }
    }

    static final int SLOTS = 3;

    /** Game data the server sends (packets 45..49) and keeps: items, prices, codes, rooms, tables. */
    static final int BAG = 8;
    /** Items by template id (their type is the id): the hp potion, and an upgrade stone of grade 1. */
    static final int POTION = 17;
    static final int STONE = 26;
    /** The sword and the ring a character wears (each in the slot of its type: 3 and 7 are
     *  equipment slots), at +0 and +4; they are upgraded up to their MAX_STAGES. The key the
     *  smith's helper sells (the upgrade pass needs one in the bag). */
    static final int SWORD = 3;
    static final int RING = 7;
    static final int KEY = 35;
    static final int WORN = 10;
    static final Map<Integer, Integer> MAX_STAGES = Map.of(SWORD, 5, RING, 16);
    static final Map<Integer, String> ITEM_NAMES = Map.of(POTION, "Potion", STONE, "Stone", SWORD, "Sword", RING, "Ring", KEY, "Key");
    static final Map<Integer, Integer> ITEM_KINDS = Map.of(POTION, 0, STONE, 1, SWORD, 0, RING, 0, KEY, 2);
    static final Map<Integer, Integer> PRICES = Map.of(POTION, 30, STONE, 50, SWORD, 200, RING, 200, KEY, 5);
    static final Map<Integer, Integer> CODES = Map.of(123456, 100, 654321, 50);
    static final String[] ROOMS = {"Room 1", "Room 2", "Room 3"};
    static final String[] SKILL_TEXTS = {"Strike", "Fire", "Heal", "Shield"};
    static final String[] MONSTER_NAMES = monsterNames();
    static final int TIERS = 16;
    /** Levels 1..LEVELS - 1, each LEVEL_EXP experience; a kill brings the monster's level times EXP. */
    static final int LEVELS = 100;
    static final int LEVEL_EXP = 100;
    static final int EXP = 100;
    /** The tile row of the ground on every map: the one under the start spot (y 100). */
    static final int GROUND = 5;
    /** Per id (a feature key, or a map) the Settings flags: feature 0 valid, allowed, supported and
     *  enabled; map 1 (the start) valid; map 2 valid, a combat map; map 3 valid, any zone; the cave's
     *  maps 157..159 combat maps; the other maps up to 159 valid (no travel goes beyond). */
    static final byte[] FLAGS = flags();
    /** Places (packet 49): the unit-move task's map, its zones (of variant 0 and the others), the
     *  action group and item it sets; the spot-keeping task's map and zones; where the upgrade
     *  helper stands (map 22, where the upgrade tasks go). */
    static final short[] CONFIG = {2, 1, 0, 2, 3, 2, 0, 1, 22, 0};

    private static byte[] flags() {
        byte[] flags = new byte[160];
        Arrays.fill(flags, (byte) 1);
        flags[0] = 1 | 2 | 4 | 8;
        flags[2] = 1 | 32;
        flags[3] = 1 | 64;
        for (int map = 157; map <= 159; map++) {
            flags[map] = 1 | 32;
        }
        return flags;
    }

    /** The monsters of the maps the bot tasks hunt on, by map: their type. MONSTERS of that type
     *  stand on each such map with MONSTER_HP; a hit takes DAMAGE, and a killed one comes back.
     *  Map 2 and the cave's maps 157..159 are combat maps (FLAGS); the daily quests hunt on map
     *  4; the story on 28, 4 and 46; the cave task's level bands on 91..125. */
    static final Map<Integer, Integer> MONSTER_TYPES = Map.ofEntries(Map.entry(2, 3), Map.entry(4, 4), Map.entry(28, 8),
            Map.entry(46, 9), Map.entry(91, 10), Map.entry(94, 11), Map.entry(105, 12), Map.entry(114, 13), Map.entry(125, 14),
            Map.entry(157, 5), Map.entry(158, 6), Map.entry(159, 7));
    /** The monster each stage of the cave task ('Auto hang động', level 90 up) hunts on its cave
     *  map, one beside the map's own (CombatBot leaves these types alone). */
    static final Map<Integer, Integer> CAVE_TYPES = Map.of(157, 199, 158, 200, 159, 198);
    /** A monster's level by its type (the cave's are strong; any other: 1). */
    static final Map<Integer, Integer> MONSTER_LEVELS = Map.of(4, 2, 8, 3, 9, 3, 5, 40, 6, 40, 7, 40, 199, 40, 200, 40, 198, 40);
    static final int MONSTERS = 3;
    static final int MONSTER_HP = 40;
    static final int DAMAGE = 20;
    /** The combat tier of a character (the cave task, 'Auto HD 9x', goes to map 158 for 35..70). */
    static final int TIER = 40;
    /** A character's class by the look the creation screen sends for its rows Warrior, Mage, Archer
     *  and Healer (male, female); the healer's class is 6 (the party buffs and revives). */
    static final Map<Integer, Integer> CLASSES = Map.of(11, 1, 2, 1, 26, 2, 23, 2, 27, 3, 24, 3, 28, 6, 25, 6);
    /** The npcs the bot tasks ask: the quest giver (menu 1 the daily quest, 2 the hunt quest), the
     *  box keeper (option 4 opens the box), the smith (menu 0 the upgrade); kills a quest needs, and
     *  the daily quests a character may take. */
    static final int QUEST_NPC = 25;
    static final int BOX_NPC = 5;
    static final int SMITH = 6;
    static final int KILLS = 3;
    static final int DAILY = 20;
    static final int DAILY_MAP = 4;
    /** The quest giver's lines the daily-quest task reads (SyncClient17.handleLine), in the client's
     *  own words (its hidden strings, made with its own decoder): all quests of the day done; the
     *  number of the quest of the day stands between the other two. */
    static final String DAILY_DONE = app.StringCipher.bytesToString(new byte[]{0, 72, 0, -12, 0, 109, 0, 32, 0, 110, 0, 97, 0, 121, 0, 32, 0, 99, 0, 111, 0, 110, 0, 32, 1, 17, 0, -29, 0, 32, 0, 108, 0, -32, 0, 109, 0, 32, 0, 104, 30, -65, 0, 116, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 0, 116, 0, 97, 0, 32, 0, 103, 0, 105, 0, 97, 0, 111, 0, 46, 0, 32, 0, 72, 0, -29, 0, 121, 0, 32, 0, 113, 0, 117, 0, 97, 0, 121, 0, 32, 0, 108, 30, -95, 0, 105, 0, 32, 0, 118, 0, -32, 0, 111, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 0, 104, 0, -12, 0, 109, 0, 32, 0, 115, 0, 97, 0, 117, 0, 46});
    static final String DAILY_COUNT = app.StringCipher.bytesToString(new byte[]{1, 16, 0, -30, 0, 121, 0, 32, 0, 108, 0, -32, 0, 32, 0, 108, 30, -89, 0, 110, 0, 32, 0, 110, 0, 104, 30, -83, 0, 110, 0, 32, 0, 110, 0, 104, 0, 105, 30, -57, 0, 109, 0, 32, 0, 118, 30, -27, 0, 32, 0, 116, 0, 104, 30, -23, 0, 32});
    static final String DAILY_OF = app.StringCipher.bytesToString(new byte[]{0, 32, 0, 116, 0, 114, 0, 111, 0, 110, 0, 103, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 0, 104, 0, -12, 0, 109, 0, 32, 0, 110, 0, 97, 0, 121, 0, 46, 0, 32, 0, 77, 30, -41, 0, 105, 0, 32, 0, 110, 0, 103, 0, -32, 0, 121, 0, 32, 1, 17, 1, -80, 30, -29, 0, 99, 0, 32, 0, 110, 0, 104, 30, -83, 0, 110, 0, 32, 0, 116, 30, -47, 0, 105, 0, 32, 1, 17, 0, 97, 0, 32, 0, 50, 0, 48, 0, 32, 0, 108, 30, -89, 0, 110, 0, 32, 0, 99, 0, 111, 0, 110, 0, 32, 0, 110, 0, 104, 0, -23, 0, 46});
    /** The story: the stage a new character is at (the first the story task plays; the earlier
     *  ones are played by hand), and by stage the maps of its steps: a kill on a step's map takes
     *  the story a step on, past the last a stage on. */
    static final int STORY_START = 9;
    static final Map<Integer, int[]> STORY = Map.of(9, new int[] {28}, 10, new int[] {28, 4, 46});
    /** The arena's gate stands on map 72 (the challenge place of Options 2) and on the waiting
     *  room 110 (where the bet is made): x, y, building type; the fight is on map 111. */
    static final Map<Integer, int[]> GATES = Map.of(72, new int[] {220, 100, 0}, 110, new int[] {220, 100, 0});
    static final int WAITING_ROOM = 110;
    static final int ARENA = 111;
    /** The box keeper also stands in the town of Options 2 (72): x, y, actor type; there its
     *  option 1 signs the player up for the arena, which takes it (and the character it is paired
     *  with) to the waiting room. */
    static final Map<Integer, int[]> KEEPERS = Map.of(72, new int[] {260, 100, 1});
    /** The zones of every map (0..ZONES - 1). */
    static final int ZONES = 30;

    /** A monster on a map: id (a byte: the attack lists carry it as one), type, place and hp. */
    static final class Monster {
        final int id;
        final int type;
        final int x;
        final int y;
        int hp = MONSTER_HP;

        Monster(int id, int type, int x, int y) {
            this.id = id;
            this.type = type;
            this.x = x;
            this.y = y;
        }

        byte[] spawnBody() throws IOException {
            return body(o -> {
                o.writeShort(id);
                o.writeShort(type);
                o.writeShort(x);
                o.writeShort(y);
                o.writeByte(0);
            });
        }
    }

    // a name for every monster type (Actor.sprites holds 256)
    private static String[] monsterNames() {
        String[] names = new String[256];
        for (int type = 0; type < names.length; type++) {
            names[type] = "Monster " + type;
        }
        return names;
    }

    static byte[] texts(int table, String[] texts) throws IOException {
        return body(o -> {
            o.writeByte(table);
            o.writeShort(texts.length);
            for (String text : texts) {
                o.writeUTF(text);
            }
        });
    }

    // a per-tier table (packet 47): stone values, weights (per level: the experience it takes),
    // merge costs, limits, the fuse tables
    static byte[] table(int table) throws IOException {
        return body(o -> {
            o.writeByte(table);
            o.writeShort(table == 1 ? LEVELS : TIERS);
            for (int tier = 0; tier < (table == 1 ? LEVELS : TIERS); tier++) {
                // 4, 6, 8: the stone value an upgrade from that stage needs (one stone's worth);
                // 5: the upgrade's cost in gold from that stage
                o.writeInt(table == 1 ? LEVEL_EXP : table == 3 ? 50 + tier : table == 4 || table == 6 || table == 8 ? 1
                        : table == 5 ? 5 * (tier + 1) : 10 * (tier + 1));
            }
        });
    }

    static byte[] partyBody(List<Hero> party) throws IOException {
        return body(o -> {
            o.writeByte(party == null ? 0 : party.size());
            for (int i = 0; party != null && i < party.size(); i++) {
                o.writeInt(party.get(i).id);
            }
        });
    }

    static void bytes(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    static byte[] body(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writer.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private final class Session implements Runnable {
        private final Socket socket;
        private final DataInputStream in;
        private final DataOutputStream out;
        volatile byte[] key;
        private int readPos;
        private int writePos;
        private Account account;
        private String character;
        private int location = START;
        private int zone;
        private int id;
        private int x;
        private int y;
        /** The character in play, and the item it was last offered (-1: none). */
        private Hero hero;
        private int offer = -1;
        /** The bot tasks' business: the skill chosen (its world id), the character the player
         *  trades with and the bag slots offered (the player's, and the other side's), the character
         *  the player was asked to invite, the worn slot the item being upgraded came from. */
        private int skill = -1;
        private Hero trading;
        private int[] offered = new int[0];
        private int[] theirs = new int[0];
        private Hero asked;
        /** The character the player challenged in the arena (or was paired with at the sign-up),
         *  and the town (map, zone) where that was done. */
        private Hero challenged;
        private int town;
        private int townZone;
        private int chosenFrom = -1;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(socket.getInputStream());
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        public void run() {
            try {
                while (true) {
                    int type = in.readByte();
                    int length;
                    if (key != null) {
                        type = (byte) (type ^ key[next(true)]);
                    }
                    if (key != null && type != -31) {
                        int high = (in.readByte() ^ key[next(true)]) & 0xFF;
                        length = high << 8 | (in.readByte() ^ key[next(true)]) & 0xFF;
                    } else {
                        length = in.readUnsignedShort();
                    }
                    byte[] data = new byte[length];
                    in.readFully(data);
                    if (key != null) {
                        for (int i = 0; i < length; i++) {
                            data[i] ^= key[next(true)];
                        }
                    }
                    handle(type, new DataInputStream(new java.io.ByteArrayInputStream(data)));
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
                synchronized (sessions) {
                    sessions.remove(this);
                }
                if (hero != null) {
                    hero.session = null;
                }
                if (character != null) {
                    try {
                        broadcast(12, body(o -> o.writeInt(id)), this);
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        private int next(boolean reading) {
            int pos = reading ? readPos : writePos;
            if (reading) {
                readPos = (readPos + 1) % key.length;
            } else {
                writePos = (writePos + 1) % key.length;
            }
            return pos;
        }

        private void handle(int type, DataInputStream body) throws IOException {
            if (type == -27 && key == null) {
                exchangeKey();
                return;
            }
            if (type == -29 || type == -28 || type == -30) {
                int sub = body.readByte();
                if (type == -29 && sub == -125) {
                    record("client-info");
                } else if (type == -29 && sub == -127) {
                    login(body.readUTF(), body.readUTF());
                } else if (type == -29 && sub == -122) {
                    select(body.readUTF());
                } else if (type == -28 && sub == -125) {
                    create(body.readUTF(), body.readByte(), body.readByte());
                } else if (type == -30 && sub == -70) {
                    travel(body.readUnsignedByte());
                } else if (type == -28 && sub == -108) {
                    actorType(body.readShort());
                } else if (type == -28 && sub == 122) {
                    region(body.readByte(), body.readByte());
                } else if (type == -30 && sub == -79) {
                    sell(body.readInt());
                } else if (type == -30 && sub == -104) {
                    giveGold(body.readInt());
                } else if (type == -30 && sub == -63) {
                    befriend(body.readInt(), true);
                } else if (type == -30 && sub == -62) {
                    befriend(body.readInt(), false);
                } else if (type == -30 && sub == -61) {
                    answerInvitation(body.readInt(), false);
                } else if (type == -28 && sub == -89) {
                    enterRoom("Room " + body.readInt());
                } else if (type == -28 && sub == -104) {
                    numberPair(body.readInt(), body.readInt());
                } else if (type == -28 && sub == -115 && offer >= 0) {
                    buy(offer, body.readInt());
                } else if (type == -28 && sub == -88 && hero != null) {
                    npc(body.readByte(), body.readByte(), body.readByte());
                } else if (type == -30 && (sub == -106 || sub == -107) && hero != null) {
                    closeTrade();
                } else if (type == -30 && sub == -87 && hero != null) {
                    changeZone(body.readUnsignedByte());
                } else if (type == -30 && sub == -93 && hero != null) {
                    flag(body.readByte());
                } else if (type == -30 && sub == -76 && hero != null) {
                    body.readBoolean();
                    if (hero.hp <= 0) {
                        revive(hero);
                    }
                } else if (type == -28 && sub == -126) {
                    String text = body.readUTF();
                    if (character != null && !text.equals(character)) {
                        chat(text);
                    } else {
                        select(text);
                    }
                } else {
                    record("request " + type + "/" + sub);
                }
            } else if (type == 118) {
                register(body.readUTF(), body.readUTF());
            } else if (type == 1) {
                move(body.readShort(), body.readShort());
            } else if (type == 99 && hero != null && offer >= 0) {
                buy(body.readInt(), 1);
            } else if (type == 12) {
                split(body.readByte(), body.readByte());
            } else if (type == 79) {
                findPlayer(body.readUTF());
            } else if (type == 24 && hero != null) {
                rename(body.readUTF());
            } else if (type == 59) {
                enterRoom(body.readUTF());
            } else if (type == -22) {
                changePassword(body.readUTF(), body.readUTF());
            } else if (type == 65) {
                redeem(body.readInt());
            } else if (type == -21) {
                logInAs(body.readUTF(), body.readByte());
            } else if (type == 43) {
                answerPlayer(body.readInt());
            } else if (type == 41 && hero != null) {
                skill = body.readShort();
                record("skill " + skill);
            } else if (type == 60 && hero != null) {
                List<Integer> ids = new ArrayList<>();
                while (body.available() > 0) {
                    ids.add((int) body.readByte());
                }
                record("attack " + ids.stream().map(String::valueOf).reduce((a, b) -> a + " " + b).orElse(""));
                for (int monster : ids) {
                    hit(monster);
                }
            } else if ((type == 4 || type == 73) && hero != null) {
                for (int n = body.readByte(); n > 0; n--) {
                    hit(body.readByte());
                }
                while (body.available() >= 4) {
                    hitPlayer(body.readInt());
                }
            } else if (type == 61 && hero != null) {
                while (body.available() >= 4) {
                    hitPlayer(body.readInt());
                }
            } else if (type == 94 && hero != null && body.available() == 5) {
                npcOrMonster(body.readInt(), body.readByte());
            } else if (type == 16 && hero != null) {
                take(body.readByte());
            } else if (type == 17 && hero != null) {
                store(body.readByte());
            } else if (type == 45 && hero != null) {
                body.readInt();
                int[] slots = new int[body.readByte()];
                for (int i = 0; i < slots.length; i++) {
                    slots[i] = body.readByte();
                }
                offer(slots);
            } else if (type == 15 && hero != null) {
                choose(body.readByte());
            } else if (type == 13 && hero != null) {
                shop(body.readByte(), body.readByte(), body.available() >= 2 ? body.readShort() : 1);
            } else if (type == 21 && hero != null) {
                body.readBoolean();
                int item = body.readByte();
                List<Integer> stones = new ArrayList<>();
                while (body.available() > 0) {
                    stones.add((int) body.readByte());
                }
                upgrade(item, stones);
            } else if (type == 11 && hero != null) {
                use(body.readByte());
            } else if (type == 40 && hero != null) {
                buff(body.readShort());
            } else if (type == 104) {
                answerInvitation(body.readInt(), true);
            } else if (type == 99) {
                int icon = body.readInt();
                record("icon " + icon);
                send(18, body(o -> {
                    o.writeInt(icon);
                    bytes(o, BLANK_PNG);
                }));
            } else if (type == 119) {
                int image = body.readByte();
                record("image " + image);
                send(19, body(o -> {
                    o.writeShort(image);
                    bytes(o, BLANK_PNG);
                }));
            } else if (type == 34) {
                animation(body.readShort());
            } else if (type == -14) {
                pick(body.readShort());
            } else if (type == 92 && body.available() > 2) {
                int prompt = body.readShort();
                String text = body.readUTF();
                if (prompt == 2 || prompt == 3) {
                    arena(prompt, text);
                } else {
                    chat(text);
                }
            } else {
                record("request " + type);
            }
        }

        private void exchangeKey() throws IOException {
            byte[] raw = new byte[8];
            random.nextBytes(raw);
            synchronized (this) {
                out.writeByte(-27);
                out.writeShort(raw.length + 1);
                out.writeByte(raw.length);
                out.write(raw);
                out.flush();
                for (int i = 0; i < raw.length - 1; i++) {
                    raw[i + 1] ^= raw[i];
                }
                key = raw;
            }
            record("key");
        }

        private void login(String name, String password) throws IOException {
            record("login " + name);
            Account known;
            synchronized (accounts) {
                known = accounts.computeIfAbsent(name, n -> new Account(password));
            }
            if (!known.password.equals(password)) {
                send(1, body(o -> o.writeUTF("Wrong password")));
                return;
            }
            account = known;
            sendCharacters();
        }

        // the account's characters, one slot each; the look is worn on every part
        private void sendCharacters() throws IOException {
            List<Hero> heroes;
            synchronized (accounts) {
                heroes = new ArrayList<>(account.heroes);
            }
            send(2, body(o -> {
                o.writeByte(SLOTS);
                for (int slot = 0; slot < SLOTS; slot++) {
                    Hero hero = slot < heroes.size() ? heroes.get(slot) : null;
                    o.writeUTF(hero == null ? "" : hero.name);
                    o.writeUTF(hero == null ? "" : "Level " + hero.level);
                    o.writeByte(hero == null ? 0 : hero.kind);
                    o.writeInt(0);
                    for (int m = 0; m < 4; m++) {
                        o.writeShort(hero == null ? 0 : hero.look);
                    }
                }
            }));
        }

        private void register(String name, String password) throws IOException {
            record("register " + name);
            boolean created;
            synchronized (accounts) {
                created = accounts.putIfAbsent(name, new Account(password)) == null;
            }
            send(1, body(o -> o.writeUTF(created ? "Account created" : "Name taken")));
        }

        // a new character of the logged-in account: a free slot and a name no account uses
        private void create(String name, int kind, int look) throws IOException {
            record("create " + name + " " + kind + " " + look);
            String refusal = null;
            synchronized (accounts) {
                if (account == null) {
                    refusal = "Log in first";
                } else if (name.trim().isEmpty()) {
                    refusal = "Enter a name";
                } else if (account.heroes.size() >= SLOTS) {
                    refusal = "No free slot";
                } else if (accounts.values().stream().flatMap(a -> a.heroes.stream()).anyMatch(h -> h.name.equalsIgnoreCase(name))) {
                    refusal = "Name taken";
                } else {
                    account.heroes.add(new Hero(name, kind, look));
                }
            }
            if (refusal != null) {
                String text = refusal;
                send(1, body(o -> o.writeUTF(text)));
                return;
            }
            sendCharacters();
        }

        private void select(String name) throws IOException {
            record("select " + name);
            Hero hero = null;
            synchronized (accounts) {
                if (account != null) {
                    hero = account.heroes.stream().filter(h -> h.name.equals(name)).findFirst().orElse(null);
                }
            }
            if (hero == null) {
                send(1, body(o -> o.writeUTF("No such character")));
                return;
            }
            synchronized (GameServer.this) {
                id = nextId++;
            }
            character = name;
            this.hero = hero;
            hero.id = id;
            hero.session = this;
            x = 100;
            y = 100;
            send(8, body(o -> {
                o.writeShort(filters.length);
                for (String f : filters) {
                    o.writeUTF(f);
                }
            }));
            send(9, LAYERS);
            send(25, body(o -> {
                o.writeShort(EFFECTS);
                for (int i = 0; i < EFFECTS; i++) {
                    o.writeByte(0);
                    o.writeByte(4);
                    for (int f = 0; f < 4; f++) {
                        o.writeShort(i);
                        o.writeShort(0);
                        o.writeShort(-f);
                    }
                }
            }));
            send(27, body(o -> {
                o.writeByte(BUILDING_TYPES.length);
                for (Object[] type : BUILDING_TYPES) {
                    o.writeByte((Integer) type[0]);
                    o.writeUTF((String) type[1]);
                    for (int m = 2; m < 5; m++) {
                        o.writeShort((Integer) type[m]);
                    }
                }
            }));
            send(30, body(o -> {
                o.writeShort(OBJECT_TYPES.length);
                for (Object[] type : OBJECT_TYPES) {
                    o.writeShort((Integer) type[0]);
                    o.writeByte(0);
                    o.writeByte((Integer) type[1]);
                    o.writeUTF((String) type[2]);
                    o.writeUTF((String) type[2]);
                    o.writeByte(1);
                    o.writeShort(16);
                    o.writeShort(16);
                    o.writeBoolean(true);
                }
            }));
            send(3, body(o -> {
                o.writeInt(id);
                o.writeUTF(character);
                o.writeShort(x);
                o.writeShort(y);
                o.writeShort(MAP_SIZE);
                o.writeShort(MAP_SIZE);
            }));
            sendMap();
            // an empty sprite table: every sprite is then fetched as an icon (18)
            send(24, body(o -> bytes(o, new byte[2])));
            for (Session s : snapshot()) {
                if (s != this && s.character != null) {
                    send(11, s.joinBody());
                }
            }
            broadcast(11, joinBody(), this);
            sendState();
        }

        // the map of the player's world-map location and the zone it is in: the client loads it
        // and goes on playing
        private void sendMap() throws IOException {
            send(10, body(o -> {
                o.writeInt(location);
                o.writeByte(zone);
            }));
        }

        // the travel request of the world map: the player moves to that location, zone 0 (already
        // there: nothing)
        private void travel(int to) throws IOException {
            record("travel " + to);
            if (character == null || to == location || to >= FLAGS.length) {
                return; // there, or no such place
            }
            moveTo(to, 0);
        }

        // the zone request: the player moves to that zone of its map (already there: nothing)
        private void changeZone(int to) throws IOException {
            record("zone " + to);
            if (to != zone && to < ZONES) {
                moveTo(location, to);
            }
        }

        // the player comes to that map and zone: its map, the map's state, and who stands there
        // (the client starts the map empty)
        private void moveTo(int map, int toZone) throws IOException {
            location = map;
            zone = toZone;
            sendMap();
            sendMapState();
            for (Hero other : here()) {
                send(11, other.session == null ? other.joinBody() : other.session.joinBody());
                send(40, other.stateBody());
            }
        }

        // the other characters on the player's map and zone: those the server plays, the players
        private List<Hero> here() {
            List<Hero> here = new ArrayList<>();
            synchronized (accounts) {
                for (Hero other : others) {
                    if (other.map == location && other.zone == zone) {
                        here.add(other);
                    }
                }
            }
            for (Session s : snapshot()) {
                if (s != this && s.hero != null && s.location == location && s.zone == zone) {
                    here.add(s.hero);
                }
            }
            return here;
        }

        // -30/-93: the player's PK flag (3: open to a fight with anyone, 0: none; the PK tasks turn
        // it on at their spot and off when they leave): its state byte, which every client gets
        private void flag(int flag) throws IOException {
            record("pk " + flag);
            synchronized (accounts) {
                hero.state = flag;
            }
            broadcast(40, hero.stateBody(), null);
        }

        // the arena's challenge (prompt 2) to the named character, standing here: both go to the
        // waiting room (this is the town they come back to); the bet (prompt 3) there: both go into
        // the arena
        private void arena(int prompt, String text) throws IOException {
            record((prompt == 2 ? "challenge " : "bet ") + text);
            Hero opponent = prompt == 2 ? here().stream().filter(h -> h.name.equals(text)).findFirst().orElse(null)
                    : location == WAITING_ROOM ? challenged : null;
            if (opponent == null || opponent.session != null) {
                return; // no one of that name here (a player with a client answers for itself)
            }
            if (prompt == 2) {
                town = location;
                townZone = zone;
            }
            challenged = opponent;
            synchronized (accounts) {
                opponent.map = prompt == 2 ? WAITING_ROOM : ARENA;
                opponent.zone = 0;
            }
            moveTo(opponent.map, 0);
        }

        // the arena fight is over, that side fell: both go back to the town, the server's fighter
        // with full hp (the player keeps its own: a fallen one asks to come back, -30/-76)
        void arenaOver(Hero fallen) throws IOException {
            Hero fighter = challenged;
            record("arena over " + (fallen == hero ? fighter : hero).name);
            challenged = null;
            synchronized (accounts) {
                fighter.hp = fighter.maxHp;
                fighter.map = town;
                fighter.zone = townZone;
            }
            moveTo(town, townZone);
        }

        private byte[] joinBody() throws IOException {
            return body(o -> {
                o.writeInt(id);
                o.writeUTF(character);
                o.writeShort(x);
                o.writeShort(y);
            });
        }

        // a type's definition as RemoteSession2.read takes it: one blank 16x16 frame
        private void actorType(int kind) throws IOException {
            record("actor-type " + kind);
            send(15, body(o -> {
                o.writeShort(kind);
                bytes(o, BLANK_PNG);
                o.writeByte(1);
                o.write(new byte[] {0, 0, 16, 16});
                o.writeShort(1);
                o.writeByte(1);
                o.writeShort(0);
                o.writeShort(0);
                o.write(new byte[] {0, 0, 1});
                o.writeByte(1);
                o.writeByte(0);
                o.writeInt(0);
                o.writeShort(32);
                o.writeByte(1);
                o.writeByte(2);
            }));
        }

        // kind 1: the layout (one 16x16 item, one record with one part, one code); else its image
        private void region(int kind, int region) throws IOException {
            record("region " + kind + " " + region);
            if (kind == 1) {
                send(16, body(o -> {
                    o.writeShort(region);
                    bytes(o, body(l -> {
                        l.writeByte(1);
                        l.write(new byte[] {0, 0, 0, 16, 16});
                        l.writeShort(1);
                        l.writeByte(1);
                        l.writeShort(0);
                        l.writeShort(0);
                        l.writeByte(0);
                        l.writeShort(1);
                        l.writeShort(0);
                    }));
                }));
            } else {
                send(17, body(o -> {
                    o.writeShort(region);
                    bytes(o, BLANK_PNG);
                }));
            }
        }

        // an animation as SpriteAnimation reads it: one 16x16 frame, one group of one part, two
        // commands, three one-step tracks
        private void animation(int key) throws IOException {
            record("animation " + key);
            send(20, body(o -> {
                o.writeShort(key);
                bytes(o, body(a -> {
                    a.writeByte(1);
                    a.write(new byte[] {0, 0, 0, 16, 16});
                    a.writeShort(1);
                    a.writeByte(1);
                    a.writeShort(-8);
                    a.writeShort(-16);
                    a.write(new byte[] {0, 0, 0});
                    a.writeByte(2);
                    a.writeShort(0);
                    a.writeShort(0);
                    a.writeByte(0);
                    for (int t = 0; t < 3; t++) {
                        a.writeByte(1);
                        a.writeByte(0);
                    }
                    a.write(new byte[] {0, 0, 0});
                }));
            }));
        }

        private void move(int toX, int toY) throws IOException {
            record("move " + toX + " " + toY);
            if (character == null) {
                return;
            }
            x = toX;
            y = toY;
            broadcast(4, body(o -> {
                o.writeInt(id);
                o.writeShort(x);
                o.writeShort(y);
            }), null);
        }

        private void message(String text) throws IOException {
            send(1, body(o -> o.writeUTF(text)));
        }

        // on entering: the game data, the map's state, the player's own state and the others'
        private void sendState() throws IOException {
            send(46, texts(0, SKILL_TEXTS));
            send(46, texts(1, MONSTER_NAMES));
            for (int table = 0; table < 10; table++) {
                send(47, table(table));
            }
            send(48, body(o -> {
                o.writeShort(FLAGS.length);
                o.write(FLAGS);
            }));
            send(49, body(o -> {
                for (short value : CONFIG) {
                    o.writeShort(value);
                }
            }));
            sendMapState();
            sendStory();
            send(40, hero.stateBody());
            for (int list = 0; list < 3; list++) {
                send(41, hero.itemsBody(list));
            }
            // two attack skills, reach 48 x 24, one second apart (the first, the one chosen, hits up to
            // three monsters at once); the healer (class 6) also revives a member (type 4) and
            // blesses the party (type 2)
            int skills = CLASSES.getOrDefault(hero.look, 0) == 6 ? 4 : 2;
            send(42, body(o -> {
                o.writeByte(skills);
                for (int skill = 0; skill < skills; skill++) {
                    o.writeShort(skill + 1);
                    o.writeByte(skill < 2 ? 1 : skill == 2 ? 4 : 2);
                    o.writeShort(skill);
                    o.writeShort(0);
                    o.writeInt(1000);
                    o.writeShort(48);
                    o.writeShort(24);
                    o.writeByte(skill == 0 ? 3 : 1);
                }
                o.writeByte(0);
            }));
            send(83, body(o -> {
                o.writeByte(hero.tier);
                o.writeBoolean(false);
            }));
            send(43, body(o -> o.writeByte(0)));
            send(44, partyBody(hero.party));
            for (Hero other : here()) {
                if (other.session == null) {
                    send(11, other.joinBody());
                    send(40, other.stateBody());
                }
            }
            for (Session s : snapshot()) {
                if (s != this && s.hero != null) {
                    send(40, s.hero.stateBody());
                }
            }
            broadcast(40, hero.stateBody(), this);
        }

        // 84: the story's task, the step the player is at and the maps of its steps (none past the
        // stages the story holds)
        private void sendStory() throws IOException {
            int[] steps = STORY.getOrDefault(hero.state, new int[0]);
            send(84, body(o -> {
                o.writeByte(hero.step);
                o.writeByte(steps.length);
                for (int map : steps) {
                    o.writeShort(map);
                }
            }));
        }

        // the map's own state: walls round the border and the ground the monsters stand on (the
        // row under the start spot); the monsters standing on it
        private void sendMapState() throws IOException {
            List<Monster> standing;
            synchronized (monsters) {
                standing = new ArrayList<>(monstersOf(location));
            }
            int tiles = MAP_SIZE / 24;
            send(45, body(o -> {
                o.writeShort(tiles);
                o.writeShort(tiles);
                for (int row = 0; row < tiles; row++) {
                    for (int column = 0; column < tiles; column++) {
                        o.writeByte(row == 0 || row == GROUND || row == tiles - 1 || column == 0 || column == tiles - 1 ? 2 : 0);
                    }
                }
            }));
            for (Monster monster : standing) {
                if (monster.hp > 0) {
                    send(13, monster.spawnBody());
                }
            }
            int[] gate = GATES.get(location);
            if (gate != null) {
                send(28, body(o -> {
                    o.writeShort(gate[0]);
                    o.writeShort(gate[1]);
                    o.writeByte(0);
                    o.writeByte(gate[2]);
                }));
            }
            int[] keeper = KEEPERS.get(location);
            if (keeper != null) {
                send(13, new Monster(BOX_NPC, keeper[2], keeper[0], keeper[1]).spawnBody());
            }
        }

        private void sendBag() throws IOException {
            send(40, hero.stateBody());
            send(41, hero.itemsBody(0));
        }

        // that many of the offered item, at its price, onto its stack or into the first free slot
        private void buy(int item, int count) throws IOException {
            record("buy " + item + " " + count);
            String answer;
            synchronized (accounts) {
                int slot = -1;
                for (int i = 0; i < BAG && slot < 0; i++) {
                    slot = hero.bag[i] == item ? i : -1;
                }
                slot = slot < 0 ? hero.freeSlot() : slot;
                if (item != offer || count < 1) {
                    answer = "Nothing offered";
                } else if (hero.gold < PRICES.get(item) * count) {
                    answer = "Not enough gold";
                } else if (slot < 0) {
                    answer = "Your bag is full";
                } else {
                    hero.gold -= PRICES.get(item) * count;
                    hero.bag[slot] = item;
                    hero.counts[slot] += count;
                    offer = -1;
                    answer = "Bought " + count + " " + ITEM_NAMES.get(item);
                }
            }
            sendBag();
            message(answer);
        }

        // the stack in that slot, for half its price each
        private void sell(int slot) throws IOException {
            record("sell " + slot);
            String answer;
            synchronized (accounts) {
                if (hero == null || slot < 0 || slot >= BAG || hero.bag[slot] < 0) {
                    answer = "Nothing to sell";
                } else {
                    int gold = PRICES.get(hero.bag[slot]) / 2 * hero.counts[slot];
                    hero.gold += gold;
                    hero.bag[slot] = -1;
                    hero.counts[slot] = 0;
                    answer = "Sold for " + gold + " gold";
                }
            }
            if (hero != null) {
                sendBag();
            }
            message(answer);
        }

        // count items of the stack in that slot go to a new stack in the first free slot
        private void split(int slot, int count) throws IOException {
            record("split " + slot + " " + count);
            String refusal = null;
            synchronized (accounts) {
                int free = hero == null ? -1 : hero.freeSlot();
                if (hero == null || slot < 0 || slot >= BAG || count < 1 || count >= hero.counts[slot]) {
                    refusal = "Cannot split that";
                } else if (free < 0) {
                    refusal = "Your bag is full";
                } else {
                    hero.counts[slot] -= count;
                    hero.bag[free] = hero.bag[slot];
                    hero.counts[free] = count;
                }
            }
            if (refusal != null) {
                message(refusal);
                return;
            }
            send(41, hero.itemsBody(0));
        }

        private void giveGold(int amount) throws IOException {
            record("gold " + amount);
            boolean given;
            synchronized (accounts) {
                given = hero != null && amount >= 0 && amount <= hero.gold;
                if (given) {
                    hero.gold -= amount;
                }
            }
            if (given) {
                send(40, hero.stateBody());
            }
            message(given ? "Gave " + amount + " gold" : "Not enough gold");
        }

        // adds the character of that id to the account's friends, or drops it; the list shows
        private void befriend(int id, boolean add) throws IOException {
            Hero friend = find(id);
            record((add ? "friend+ " : "friend- ") + (friend == null ? id : friend.name));
            String list;
            synchronized (accounts) {
                if (account == null || friend == null) {
                    list = null;
                } else {
                    if (add) {
                        account.friends.add(friend.name);
                    } else {
                        account.friends.remove(friend.name);
                    }
                    list = account.friends.isEmpty() ? "none" : String.join(", ", account.friends);
                }
            }
            message(list == null ? "No such player" : "Friends: " + list);
        }

        // the player invites the character of that id: its client is asked, else it waits
        private void invitePlayer(int id) throws IOException {
            Hero invited = find(id);
            record("invite " + (invited == null ? id : invited.name));
            if (hero == null || invited == null) {
                message("No such player");
                return;
            }
            Session client;
            synchronized (accounts) {
                client = invited.session;
                if (client == null) {
                    invitations.put(invited, hero);
                }
            }
            if (client != null) {
                client.invited(hero);
            }
            message("Invited " + invited.name);
        }

        // the inviter's invitation reaches this player: it is kept until answered
        void invited(Hero inviter) throws IOException {
            synchronized (accounts) {
                invitations.put(hero, inviter);
            }
            send(62, body(o -> {
                o.writeByte(0);
                o.writeInt(inviter.id);
                o.writeUTF(inviter.name);
                o.writeUTF(inviter.name + " invites you to a party. Join?");
            }));
        }

        // accepted: the player joins the inviter's party (made now if it has none)
        private void answerInvitation(int id, boolean accept) throws IOException {
            record((accept ? "accept " : "decline ") + id);
            Hero inviter;
            List<Hero> party = null;
            synchronized (accounts) {
                inviter = hero == null ? null : invitations.get(hero);
                if (inviter != null && inviter.id == id) {
                    invitations.remove(hero);
                    if (accept) {
                        if (inviter.party == null) {
                            inviter.party = new ArrayList<>();
                            inviter.party.add(inviter);
                        }
                        if (hero.party != null) {
                            hero.party.remove(hero);
                        }
                        inviter.party.add(hero);
                        hero.party = inviter.party;
                        party = new ArrayList<>(inviter.party);
                    }
                } else {
                    inviter = null;
                }
            }
            if (inviter == null) {
                message("No invitation");
                return;
            }
            if (!accept) {
                if (inviter.session != null) {
                    inviter.session.message(hero.name + " declined");
                }
                message("Declined");
                return;
            }
            byte[] members = partyBody(party);
            for (Hero member : party) {
                if (member.session != null) {
                    member.session.send(44, members);
                }
            }
            message("You joined " + inviter.name + "'s party");
        }

        private void findPlayer(String name) throws IOException {
            record("find " + name);
            Hero found = find(name);
            if (found == null) {
                message(name + " is not online");
                return;
            }
            Session at = found.session;
            message(found.name + ": map " + (at == null ? found.map : at.location) + " ("
                    + (at == null ? found.x : at.x) + ", " + (at == null ? found.y : at.y) + ")");
        }

        private void rename(String name) throws IOException {
            record("rename " + name);
            boolean taken;
            synchronized (accounts) {
                taken = name.trim().isEmpty() || accounts.values().stream().flatMap(a -> a.heroes.stream())
                        .anyMatch(h -> h != hero && h.name.equalsIgnoreCase(name));
                if (!taken) {
                    hero.name = name;
                    character = name;
                }
            }
            if (taken) {
                message("Name taken");
                return;
            }
            broadcast(50, body(o -> {
                o.writeInt(id);
                o.writeUTF(name);
            }), null);
            message("You are now " + name);
        }

        private void enterRoom(String room) throws IOException {
            record("room " + room);
            if (hero == null || !Arrays.asList(ROOMS).contains(room)) {
                message("No such room");
                return;
            }
            hero.room = room;
            message("You are in " + room);
        }

        private void changePassword(String old, String now) throws IOException {
            record("password");
            boolean changed;
            synchronized (accounts) {
                changed = account != null && account.password.equals(old) && !now.isEmpty();
                if (changed) {
                    account.password = now;
                }
            }
            message(changed ? "Password changed" : "Wrong password");
        }

        // a known code, once per account: its gold
        private void redeem(int code) throws IOException {
            record("redeem " + code);
            String answer;
            synchronized (accounts) {
                Integer gold = CODES.get(code);
                if (gold == null || hero == null) {
                    answer = "Invalid code";
                } else if (!account.redeemed.add(code)) {
                    answer = "Code already used";
                } else {
                    hero.gold += gold;
                    answer = "Code accepted: " + gold + " gold";
                }
            }
            if (answer.startsWith("Code accepted")) {
                send(40, hero.stateBody());
            }
            message(answer);
        }

        // the two-field log in: the client joins name and password; the account they name
        // becomes this session's, and its characters are shown
        private void logInAs(String joined, int remember) throws IOException {
            record("credentials " + remember);
            Account found = null;
            synchronized (accounts) {
                for (Map.Entry<String, Account> entry : accounts.entrySet()) {
                    if ((entry.getKey() + entry.getValue().password).equals(joined)) {
                        found = entry.getValue();
                    }
                }
            }
            if (found == null) {
                message("Wrong name or password");
                return;
            }
            account = found;
            sendCharacters();
        }

        private void numberPair(int first, int second) throws IOException {
            record("pair " + first + " " + second);
            synchronized (accounts) {
                if (account != null) {
                    account.first = first;
                    account.second = second;
                }
            }
            message("Saved");
        }

        // --- what the bot tasks ask: fights, npc menus and quests, the box, trades, upgrades, the party

        // a hit on a monster of this map with the chosen skill: its hp goes to the map's clients
        // (80); a killed one counts for the quests of its type here, a cave stage's own leaves a
        // coin, and it comes back later
        private void hit(int monsterId) throws IOException {
            Monster target = null;
            synchronized (monsters) {
                for (Monster m : monstersOf(location)) {
                    if (m.id == monsterId && m.hp > 0) {
                        target = m;
                    }
                }
                if (target != null) {
                    target.hp = Math.max(0, target.hp - DAMAGE);
                }
            }
            record("hit " + monsterId + (target == null ? " missed" : " " + target.hp));
            if (target == null) {
                return;
            }
            Monster hit = target;
            toMap(location, 80, body(o -> {
                o.writeShort(hit.id);
                o.writeInt(hit.hp);
            }));
            if (hit.hp == 0) {
                record("kill " + hit.type);
                boolean counted = false;
                synchronized (accounts) {
                    for (int[] quest : hero.quests) {
                        if (quest[1] == hit.type && quest[2] == location && quest[3] < quest[4]) {
                            quest[3]++;
                            counted = true;
                        }
                    }
                }
                if (counted) {
                    send(43, hero.questsBody());
                }
                killed(hit);
                if (CAVE_TYPES.getOrDefault(location, -1) == hit.type) {
                    drop(hit);
                }
                respawn(location, hit);
            }
        }

        // a kill brings experience (the level rises, 40) and, on the map of the story's step, takes
        // the story a step on (past its last step a stage on: 84, 40)
        private void killed(Monster monster) throws IOException {
            boolean story;
            synchronized (accounts) {
                hero.exp += (long) EXP * MONSTER_LEVELS.getOrDefault(monster.type, 1);
                while (hero.exp >= LEVEL_EXP && hero.level < LEVELS - 1) {
                    hero.exp -= LEVEL_EXP;
                    hero.level++;
                }
                int[] steps = STORY.get(hero.state);
                story = steps != null && hero.step < steps.length && steps[hero.step] == location;
                if (story && ++hero.step == steps.length) {
                    hero.state++;
                    hero.step = 0;
                }
            }
            if (story) {
                record("story " + hero.state + " " + hero.step);
                sendStory();
            }
            broadcast(40, hero.stateBody(), null);
        }

        // a hit on another player: its hp drops (at 0 an arena fight it is in is over)
        private void hitPlayer(int id) throws IOException {
            Hero other = find(id);
            record("hit player " + (other == null ? id : other.name));
            if (other != null) {
                synchronized (accounts) {
                    other.hp = Math.max(0, other.hp - DAMAGE);
                }
                broadcast(40, other.stateBody(), null);
                fallen(other);
            }
        }

        // the coin a monster leaves where it died: it lies on this map, whose clients get it (31)
        private void drop(Monster dead) throws IOException {
            int[] coin;
            synchronized (GameServer.this) {
                coin = new int[] {nextId++, dead.x, dead.y};
            }
            synchronized (coins) {
                coins.computeIfAbsent(location, m -> new ArrayList<>()).add(coin);
            }
            toMap(location, 31, body(o -> {
                o.writeShort(coin[0]);
                o.writeShort(3); // the coin's object type
                o.writeShort(coin[1]);
                o.writeShort(coin[2]);
            }));
        }

        // -14: the coin of that id lying on this map is picked up: the picker's count rises (85),
        // then the coin leaves the map (32 to its clients)
        private void pick(int coinId) throws IOException {
            record("pick " + coinId);
            boolean lying;
            synchronized (coins) {
                lying = coins.getOrDefault(location, new ArrayList<>()).removeIf(c -> c[0] == coinId);
            }
            if (lying) {
                int count;
                synchronized (accounts) {
                    count = ++hero.pickups;
                }
                send(85, body(o -> o.writeShort(count)));
                toMap(location, 32, body(o -> o.writeShort(coinId)));
            }
        }

        // packet 94: the box keeper's option 4 opens the box, its option 1 in the town signs up for
        // the arena: a character the server plays standing on this map (any zone) is paired with
        // the player, as a challenge pairs, and both go to the waiting room (no message: the task
        // that signs up takes an open dialog for a sign-up it must not repeat); option 0 on a
        // monster here attacks it
        private void npcOrMonster(int target, int option) throws IOException {
            if (target == BOX_NPC && option == 4) {
                record("box");
                send(41, hero.itemsBody(2));
                return;
            }
            if (target == BOX_NPC && option == 1 && KEEPERS.containsKey(location)) {
                record("arena sign-up");
                synchronized (accounts) {
                    challenged = others.stream().filter(h -> h.map == location).findFirst().orElse(null);
                    if (challenged != null) {
                        challenged.map = WAITING_ROOM;
                        challenged.zone = 0;
                    }
                }
                town = location;
                townZone = zone;
                moveTo(WAITING_ROOM, 0);
                return;
            }
            boolean monster;
            synchronized (monsters) {
                monster = monstersOf(location).stream().anyMatch(m -> m.id == target);
            }
            if (monster && option == 0) {
                hit(target);
            } else {
                record("request 94");
            }
        }

        // an npc's menu (-28/-88): the quest giver's daily (1) and hunt (2) quests; the others
        // open their window, which the state answers
        private void npc(int npc, int menu, int option) throws IOException {
            record("npc " + npc + " " + menu + " " + option);
            if (npc == QUEST_NPC && (menu == 1 || menu == 2)) {
                quest(menu == 1 ? 0 : 1, option);
            } else {
                send(40, hero.stateBody());
            }
        }

        // option 0 takes the quest (the daily one: KILLS monsters of the daily map; the hunt quest:
        // of this map), 2 hands it in (its kills done: gold), 3 asks about the one under way; the
        // quests go back in 43, and the giver's line tells the number of the daily quest of the
        // day (DAILY of them a day; once they are done it says so)
        private void quest(int type, int option) throws IOException {
            String refusal = null;
            String line = null;
            synchronized (accounts) {
                int[] held = hero.quests.stream().filter(q -> q[0] == type).findFirst().orElse(null);
                int map = type == 0 ? DAILY_MAP : location;
                if (option == 0 && type == 0 && held == null && hero.daily >= DAILY) {
                    refusal = "No more quests today";
                    line = DAILY_DONE;
                } else if (option == 0) {
                    if (held != null) {
                        refusal = "You have that quest";
                    } else if (!MONSTER_TYPES.containsKey(map)) {
                        refusal = "No monsters here";
                    } else {
                        hero.quests.add(new int[] {type, MONSTER_TYPES.get(map), map, 0, KILLS});
                        hero.daily += 1 - type;
                        record("quest " + type + " " + MONSTER_TYPES.get(map));
                    }
                } else if (held == null) {
                    refusal = "No such quest";
                } else if (option == 2 && held[3] < held[4]) {
                    refusal = "Not done yet";
                } else if (option == 2) {
                    hero.quests.remove(held);
                    hero.gold += 50;
                    record("quest done " + type);
                }
                if (refusal == null && type == 0 && option != 2) {
                    line = DAILY_COUNT + hero.daily + DAILY_OF;
                }
            }
            if (refusal != null) {
                record("quest refused: " + refusal);
            }
            if (line != null) {
                message(line);
            }
            if (refusal == null) {
                send(40, hero.stateBody());
                send(43, hero.questsBody());
            }
        }

        // packet 13: a purchase from an npc's shop (the smith's helper, npc 4, sells the key the
        // upgrade pass needs at tab 9, place 6): that many of it into the bag, at its price
        private void shop(int tab, int place, int count) throws IOException {
            record("shop " + tab + " " + place + " " + count);
            synchronized (accounts) {
                int slot = hero.freeSlot();
                if (tab == 9 && place == 6 && slot >= 0 && hero.gold >= PRICES.get(KEY) * count) {
                    hero.gold -= PRICES.get(KEY) * count;
                    hero.bag[slot] = KEY;
                    hero.counts[slot] = count;
                }
            }
            send(41, hero.itemsBody(0));
            send(40, hero.stateBody());
        }

        // the bag slot's stack into the box (store), or the box slot's into the bag (take)
        private void store(int slot) throws IOException {
            record("store " + slot);
            moveStack(hero.bag, hero.counts, slot, hero.box, hero.boxCounts);
        }

        private void take(int slot) throws IOException {
            record("take " + slot);
            moveStack(hero.box, hero.boxCounts, slot, hero.bag, hero.counts);
        }

        private void moveStack(int[] from, int[] fromCounts, int slot, int[] to, int[] toCounts) throws IOException {
            synchronized (accounts) {
                int free = -1;
                for (int i = to.length - 1; i >= 0; i--) {
                    free = to[i] < 0 ? i : free;
                }
                if (slot < 0 || slot >= from.length || from[slot] < 0 || free < 0) {
                    return;
                }
                to[free] = from[slot];
                toCounts[free] = fromCounts[slot];
                from[slot] = -1;
                fromCounts[slot] = 0;
            }
            send(41, hero.itemsBody(0));
            send(41, hero.itemsBody(2));
        }

        // packet 43 answers what the player asked about that character: an invitation it was asked
        // to make; a dead member of its party: revived (the healer's skill); a character the
        // server plays: a trade; otherwise an invitation
        private void answerPlayer(int id) throws IOException {
            Hero other = find(id);
            boolean dead;
            synchronized (accounts) {
                dead = other != null && hero != null && hero.party != null && hero.party.contains(other) && other.hp <= 0;
            }
            if (other != null && other == asked) {
                asked = null;
                invitePlayer(id);
            } else if (dead) {
                revive(other);
            } else if (other != null && hero != null && other.session == null) {
                record("trade " + other.name);
                if (trading != other) {
                    trading = other;
                    offered = theirs = new int[0];
                    sendTrade(true, 0);
                }
            } else {
                invitePlayer(id);
            }
        }

        // 81: the trade window (open or not) and the other side's phase (1: it offered)
        private void sendTrade(boolean open, int phase) throws IOException {
            send(81, body(o -> {
                o.writeBoolean(open);
                o.writeByte(phase);
            }));
        }

        // a character the server plays opens the trade, offering those slots of its bag
        void tradeWith(Hero other, int[] slots) throws IOException {
            trading = other;
            offered = new int[0];
            theirs = slots;
            sendTrade(true, 0);
        }

        // the player's offer; the other side (played by the server) agrees
        private void offer(int[] slots) throws IOException {
            record("offer " + slots.length);
            if (trading != null) {
                offered = slots;
                sendTrade(true, 1);
            }
        }

        // confirmed: the stacks each side offered go to the other's bag; the window closes
        private void closeTrade() throws IOException {
            if (trading != null) {
                int moved;
                synchronized (accounts) {
                    moved = give(hero, trading, offered) + give(trading, hero, theirs);
                }
                record("trade done " + trading.name + " " + moved);
                trading = null;
                offered = theirs = new int[0];
                send(41, hero.itemsBody(0));
            }
            sendTrade(false, 0);
        }

        // those bag slots of one to free slots of the other: the stacks moved
        private int give(Hero from, Hero to, int[] slots) {
            int moved = 0;
            for (int slot : slots) {
                int free = to.freeSlot();
                if (slot >= 0 && slot < BAG && from.bag[slot] >= 0 && free >= 0) {
                    to.bag[free] = from.bag[slot];
                    to.counts[free] = from.counts[slot];
                    from.bag[slot] = -1;
                    from.counts[slot] = 0;
                    moved++;
                }
            }
            return moved;
        }

        // the worn item of that slot goes into the bag for the upgrade: 82 names its bag slot
        private void choose(int slot) throws IOException {
            record("choose " + slot);
            int to;
            synchronized (accounts) {
                to = hero.freeSlot();
                if (slot < 0 || slot >= WORN || hero.worn[slot] < 0 || to < 0) {
                    to = -1;
                } else {
                    hero.bag[to] = hero.worn[slot];
                    hero.counts[to] = 1;
                    hero.stages[to] = hero.wornStages[slot];
                    hero.worn[slot] = -1;
                    chosenFrom = slot;
                }
            }
            // the bag and the chosen slot answer it (the worn list goes out again once it is back on)
            send(41, hero.itemsBody(0));
            int chosen = to;
            send(82, body(o -> o.writeByte(chosen)));
        }

        // the worn item in that bag slot rises a stage for the stones of the given slots (one of
        // each) and its cost in gold (the cost table's, 47 table 5), and goes back on where it came
        // from (82: none chosen now); the answer (or the refusal) is a message
        private void upgrade(int slot, List<Integer> stones) throws IOException {
            String refusal = null;
            int stage = 0;
            synchronized (accounts) {
                int cost = slot < 0 || slot >= BAG ? 0 : 5 * (hero.stages[slot] + 1);
                if (slot < 0 || slot >= BAG || hero.stages[slot] >= MAX_STAGES.getOrDefault(hero.bag[slot], 0)
                        || stones.stream().noneMatch(s -> s >= 0 && s < BAG && hero.bag[s] == STONE)) {
                    refusal = "Cannot upgrade";
                } else if (hero.gold < cost) {
                    refusal = "Not enough gold";
                } else {
                    for (int stone : stones) {
                        if (stone >= 0 && stone < BAG && hero.bag[stone] == STONE && --hero.counts[stone] <= 0) {
                            hero.bag[stone] = -1;
                            hero.counts[stone] = 0;
                        }
                    }
                    hero.gold -= cost;
                    stage = ++hero.stages[slot];
                    record("upgrade " + slot + " " + stage);
                    if (chosenFrom >= 0 && hero.worn[chosenFrom] < 0) {
                        hero.worn[chosenFrom] = hero.bag[slot];
                        hero.wornStages[chosenFrom] = hero.stages[slot];
                        hero.bag[slot] = -1;
                        hero.counts[slot] = 0;
                        hero.stages[slot] = 0;
                        chosenFrom = -1;
                    }
                }
            }
            if (refusal != null) {
                record("upgrade refused");
                message(refusal);
                return;
            }
            send(40, hero.stateBody());
            send(41, hero.itemsBody(0));
            send(41, hero.itemsBody(1));
            send(82, body(o -> o.writeByte(-1)));
            // the answer in place of the wait box the request opened
            message("Upgraded to +" + stage);
        }

        // the bag slot's item used: a sword or ring is worn (in the slot of its type), a potion drunk
        private void use(int slot) throws IOException {
            record("use " + slot);
            synchronized (accounts) {
                if (slot < 0 || slot >= BAG || hero.bag[slot] < 0) {
                    return;
                }
                int item = hero.bag[slot];
                if (MAX_STAGES.containsKey(item) && hero.worn[item] < 0) {
                    hero.worn[item] = item;
                    hero.wornStages[item] = hero.stages[slot];
                    hero.bag[slot] = -1;
                    hero.stages[slot] = 0;
                } else if (hero.bag[slot] == POTION) {
                    hero.hp = Math.min(hero.maxHp, hero.hp + 50);
                    if (--hero.counts[slot] <= 0) {
                        hero.bag[slot] = -1;
                    }
                }
            }
            send(40, hero.stateBody());
            send(41, hero.itemsBody(0));
            send(41, hero.itemsBody(1));
        }

        // back to life with full hp (the healer's revive, or the player's own request)
        private void revive(Hero who) throws IOException {
            record("revive " + who.name);
            synchronized (accounts) {
                who.hp = who.maxHp;
            }
            broadcast(40, who.stateBody(), null);
        }

        // a buff cast on the party: it costs the caster mp
        private void buff(int skillId) throws IOException {
            record("buff " + skillId);
            synchronized (accounts) {
                hero.mp = Math.max(0, hero.mp - 5);
            }
            send(40, hero.stateBody());
        }

        private void chat(String text) throws IOException {
            record("chat " + text);
            if (character == null) {
                return;
            }
            broadcast(5, body(o -> {
                o.writeInt(id);
                o.writeUTF(character);
                o.writeUTF(text);
            }), null);
        }

        synchronized void send(int type, byte[] data) throws IOException {
            if (data.length > 0xFFFF) {
                out.writeByte(-32 ^ key[next(false)]);
                out.writeByte(type ^ key[next(false)]);
                for (int shift = 24; shift >= 0; shift -= 8) {
                    out.writeByte(data.length >> shift ^ key[next(false)]);
                }
            } else {
                out.writeByte(type ^ key[next(false)]);
                out.writeByte(data.length >> 8 ^ key[next(false)]);
                out.writeByte(data.length ^ key[next(false)]);
            }
            byte[] coded = data.clone();
            for (int i = 0; i < coded.length; i++) {
                coded[i] ^= key[next(false)];
            }
            out.write(coded);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
