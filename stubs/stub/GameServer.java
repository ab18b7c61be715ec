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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /** The object types: id, kind, name. */
    static final Object[][] OBJECT_TYPES = {{1, 1, "Chest"}, {2, 2, "Herb"}};

    private final ServerSocket server;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final String[] filters;
    private int nextId = 1;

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

    /** An object of one of the object types (see {@link #OBJECT_TYPES}) lies at x, y. */
    public void object(int kind, int objectType, int x, int y) throws IOException {
        broadcast(31, body(o -> {
            o.writeShort(kind);
            o.writeShort(objectType);
            o.writeShort(x);
            o.writeShort(y);
        }), null);
    }

    /** Another player (not a connection) enters every client's map at x, y; the id it plays under. */
    public int addPlayer(String name, int x, int y) throws IOException {
        int player;
        synchronized (this) {
            player = nextId++;
        }
        broadcast(11, body(o -> {
            o.writeInt(player);
            o.writeUTF(name);
            o.writeShort(x);
            o.writeShort(y);
        }), null);
        return player;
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
        final String password;
        final List<Hero> heroes = new ArrayList<>();

        Account(String password) {
            this.password = password;
        }
    }

    /** A character as the creation screen makes it: name, class and look (the sprite sets it wears). */
    static final class Hero {
        final String name;
        final int kind;
        final int look;

        Hero(String name, int kind, int look) {
            this.name = name;
            this.kind = kind;
            this.look = look;
        }
    }

    static final int SLOTS = 3;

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
        private int id;
        private int x;
        private int y;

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
            } else if (type == 92) {
                body.readShort();
                chat(body.readUTF());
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
                    o.writeUTF(hero == null ? "" : "Level 1");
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
        }

        // the map of the player's world-map location: the client loads it and goes on playing
        private void sendMap() throws IOException {
            send(10, body(o -> o.writeInt(location)));
        }

        // the travel request of the world map: the player moves to that location (already there: nothing)
        private void travel(int to) throws IOException {
            record("travel " + to);
            if (character == null || to == location) {
                return;
            }
            location = to;
            sendMap();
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
