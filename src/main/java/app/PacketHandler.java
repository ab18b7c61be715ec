package app;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Takes the packets the connection reads and hands each to the screen or world state that waits for
 * it; also the splash's activation thread and the decoder of the images the server sends.
 *
 * Server packets (type byte, then the body read here; the key packet -27 never reaches this class):
 *   1  message        UTF text                                   -> message dialog (and the daily
 *                     quest task's count: SyncClient17.handleLine)
 *   2  characters     byte n, n x (UTF name, UTF label, byte kind, int amount, 4 x short model)
 *                                                                 -> character choice
 *   3  enter game     int id, UTF name, short x, short y, short map width, short map height (px)
 *                                                                 -> the local player, the map screen
 *   4  move           int id, short x, short y                   -> a player's position
 *   5  chat           int id, UTF name, UTF text                 -> speech bubble (word filter)
 *   6  link           UTF text, UTF url                          -> link prompt (8881)
 *   7  sms            UTF text, short number, UTF command        -> SMS prompt (8883)
 *   8  filters        short n, n x UTF                           -> word filter list
 *   9  layers         as LayerDefinition.loadDefinitions reads it
 *  10  map            int location, byte zone -> what stood on the old map is dropped; the map of
 *                     that world-map location loads (CurrentMap, zoneId) and the game goes on on it
 *                     (the answer to entering the game, to travel and to the zone request)
 *  11  player joins   int id, UTF name, short x, short y
 *  12  player leaves  int id
 *  13  actor appears  short id, short type, short x, short y, byte power -> it stands on the map
 *                     (power: the actor's weapon; its shots leave a trail of particles)
 *  14  actor attacks  short id, short attack (-1: it shoots), byte row, byte effect (0: an effect
 *                     animation, 1: a region) -> it targets the local player; a close attack
 *                     goes to the player and plays its effect there
 *  15  actor type     short type, then what RemoteSession2.read reads (answers sendForm; kept in
 *                     the record store)
 *  16  region layout  short id, int n, n bytes (answers sendOrderDoor(1, id); kept in the record store)
 *  17  region image   short id, int n, n bytes (answers sendOrderDoor(0, id))
 *  18  icon           int id, int n, n bytes (answers sendItemId)
 *  19  image          short id, int n, n bytes (answers sendStatusIndex)
 *  20  animation      short key, int n, n bytes (answers sendPlayerMarker; kept in the record store)
 *  21  effect         short x, short y, int player id (0: none) -> a rising sprite (homing on the player)
 *  22  weather        byte kind, short count                     -> a swarm (1 rain, 3 snow)
 *  23  link           int slot, byte code, UTF label, boolean enabled -> a map link entry
 *  24  sprite table   int n, n bytes                             -> SpriteCache.storeSpriteTable
 *  25  effect anims   short n, n x (byte kind, byte frames, frames x (short sprite, short dx,
 *                     short dy))                                 -> World.animations
 *  26  lightning      short x, short y, byte n, n x (short x, short y), boolean closed, int color
 *                                                                -> an arc from x, y to the points
 *  27  building types byte n, n x (byte kind, UTF label, short top, short middle, short bottom
 *                     model)                                     -> Building.tileTypes
 *  28  building       short x, short y, byte depth, byte type   -> a building on the map
 *  29  actor anim     short id, short key, int millis            -> an animation over the actor
 *                     for that long (its data: 20, its image: 19)
 *  30  object types   short n, n x (short id, byte flags, byte kind, UTF name, UTF label,
 *                     byte level, short width, short height, boolean enabled) -> ServerLink11
 *  31  object         short type, short object type, short x, short y -> World.connections
 *  32  object gone    short type                             -> the objects of that type leave
 *                     World.connections (the answer to a pick, sendInventorySlot)
 *  40  player         int id, int hp, int max hp, int mp, int max mp, short level, byte state,
 *                     byte class, int gold                   -> that player (the local one or another;
 *                     the level is also its slot, the experience table's index the PK task reads)
 *  41  items          byte list (0 the bag, also reserves; 1 equipped; 2 the storage box, slots), byte n,
 *                     n x (short item, -1 empty, else short type, short kind, byte level, byte stage,
 *                     byte status, short count, boolean stackable) -> that list of the local player
 *  42  skills         byte n, n x (short id, byte type, short world id, short icon, int cooldown ms,
 *                     short reach x, short reach y, byte most targets), byte chosen (-1 none)
 *                                                             -> GameState.skills, BaseTask.currentSkill
 *  43  quests         byte n, n x (byte type, short monster, short map, short kills, short kills
 *                     needed, UTF detail, UTF label)         -> GameState.quests
 *  44  party          byte n, n x int player id              -> World.partyMembers
 *  45  tiles          short rows, short columns, rows x columns bytes -> World.tileFlags
 *  46  texts          byte table (0 skill texts, 1 monster names), short n, n x UTF
 *  47  table          byte table, short n, n x int: 0 stone values, 1 weights, 2 merge costs, 3 limits,
 *                     4..9 digitImages, lastScores, titleImages, lastLevels, tileImages, lastFlags
 *  48  settings       short n, n bytes                       -> Settings.flags
 *  49  places         short map, short zone (variant 0), short zone, short group, short item (Config);
 *                     short map, short zone, short other zone (Coords); short map, short zone
 *                     (Settings.upgradeMapId, upgradeZoneId)
 *  50  name           int id, UTF name                       -> a player's new name
 *  60  prompt         byte kind, UTF text -> the one-line input: 0 gold (88833), 1 find player (88843),
 *                     2 rename (88832), 3 room number (88837), 4 amount to buy (88834), 5 redeem (88836)
 *  61  split          byte bag slot, UTF text                -> the split input (88835)
 *  62  ask            byte kind, int player id, UTF name, UTF text -> yes or no about a player:
 *                     0 invited (8887 join, 8888 decline), 1 add friend (88840), 2 remove friend
 *                     (88841), 3 invite (88812)
 *  63  offer          byte kind, int value, UTF text -> yes or no: 0 buy that item (88830), 1 sell the
 *                     stack in that bag slot (88831)
 *  64  rooms          byte n, n x (UTF name, UTF code)       -> popup of the rooms (8889)
 *  65  two fields     byte kind, UTF text, UTF first label, UTF second label -> the two-field dialog:
 *                     0 password (88816), 1 log in (1608, left key 16081), 2 number pair (88838)
 *  80  actor hp       short id, int hp                       -> that actor's hp (Actor.anchorX; at 0
 *                     it dies)
 *  81  trade          boolean open, byte phase of the other side (1: it offered) -> the trade window
 *                     (CurrentMap.online, state(): the sell and receive tasks wait on it)
 *  82  chosen         byte bag slot (-1: none)               -> the item the upgrade works on
 *                     (RouteBot.pendingSlot, Dispatcher.batch: the answer to sendChoice)
 *  83  bot state      byte combat tier, boolean auto          -> GameState.tier, GameState.active
 *  84  story task     byte step, byte n, n x short step map  -> GameState.task (the story task's
 *                     step of the story stage, GameState.state)
 *  85  pickups        short count                            -> GameState.busyTicks (the event's
 *                     objects the local player picked up; the cave task reads it)
 */
public final class PacketHandler implements Runnable {

    private static PacketHandler instance;

    // words the chat lines are checked against (ServerSync4.isFiltered)
    public static ServerResponses filters = new ServerResponses();

    // set while the auto re-login loop (ServerClient2) is to go on; entering the game ends it
    public static boolean active;

    public static PacketHandler getInstance() {
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    // the splash starts this thread: it runs the splash's activation loop
    public final void run() {
        GameScreen4.connectLoop();
    }

    public final void handlePacket(Packet packet) throws IOException {
        DataInputStream in = packet.getInput();
        switch (packet.messageId) {
            case 1: {
                String text = in.readUTF();
                GameScreen3.showMessage(text);
                // the daily-quest task counts the quests of the day from the npc's lines
                SyncClient17.handleLine(text);
                break;
            }
            case 2:
                readCharacters(in);
                break;
            case 3: {
                GameState player = GameState.getInstance();
                player.id = in.readInt();
                player.name = in.readUTF();
                player.x = in.readShort();
                player.y = in.readShort();
                if (Actor.sprites == null) {
                    Actor.sprites = new RemoteSession2[256];
                }
                World.minX = 0;
                World.minY = 0;
                World.width = in.readShort();
                World.height = in.readShort();
                active = false;
                GameScreen3.activeDialog = null;
                World.setActive(true);
                World.getInstance().enter();
                World.refresh();
                break;
            }
            case 4: {
                int id = in.readInt();
                GameState player = findPlayer(id);
                if (player != null) {
                    player.x = in.readShort();
                    player.y = in.readShort();
                }
                break;
            }
            case 5: {
                GameState player = findPlayer(in.readInt());
                String name = in.readUTF();
                String text = in.readUTF();
                if (player != null && !ServerSync4.isFiltered(text)) {
                    SpeechBubble.show(name + ": " + text, 0, player);
                }
                break;
            }
            case 6: {
                String text = in.readUTF();
                GameScreen3.getInstance().showConfirm(Labels.okText, Labels.cancelText, in.readUTF(), text);
                break;
            }
            case 7: {
                String text = in.readUTF();
                short number = in.readShort();
                GameScreen3.getInstance().showShortConfirm(Labels.okText, Labels.cancelText, number, in.readUTF(), text);
                break;
            }
            case 8: {
                filters.removeAllElements();
                for (int i = in.readShort(); i > 0; i--) {
                    filters.addElement(in.readUTF().toLowerCase());
                }
                break;
            }
            case 9:
                LayerDefinition.loadDefinitions(packet);
                break;
            case 10:
                // a new map: what stood on the old one is gone (the server sends the new map's)
                GameState.reset();
                World.reset();
                World.clearObjects();
                int location = in.readInt();
                CurrentMap.zoneId = in.readByte();
                new Thread(new RemoteFetcher(location)).start();
                break;
            case 11: {
                GameState player = new GameState();
                player.id = in.readInt();
                player.name = in.readUTF();
                player.x = in.readShort();
                player.y = in.readShort();
                World.players.addElement(player);
                relinkParty();
                break;
            }
            case 12:
                World.players.removeElement(World.findPlayer(in.readInt()));
                relinkParty();
                break;
            case 13: {
                short id = in.readShort();
                int type = in.readShort();
                short x = in.readShort();
                short y = in.readShort();
                byte power = in.readByte();
                if (Actor.sprites[type] == null) {
                    Actor.sprites[type] = new RemoteSession2();
                }
                // state 2: it stands where it is, waiting (state 1 would drop it off the map)
                World.actors.addElement(new Actor(id, false, false, false, false, false, type, 0, 1, power, 0, x, y, (byte) 2, (byte) 0, false, false));
                break;
            }
            case 14: {
                Actor actor = Actor.findById(in.readShort());
                short attack = in.readShort();
                byte row = in.readByte();
                byte effect = in.readByte();
                if (actor != null) {
                    actor.setKind(attack, row, effect);
                    actor.setTarget(GameState.getInstance());
                    if (attack >= 0) {
                        actor.setPursuit(GameState.getInstance());
                    }
                }
                break;
            }
            case 15:
                RemoteSession2.store(in.readShort(), in);
                break;
            case 16:
                RegionLoader.storeRegion(in.readShort(), NetworkClient4.readBytes(packet));
                break;
            case 17:
                RegionLoader.storeRegionData(in.readShort(), NetworkClient4.readBytes(packet));
                break;
            case 18:
                SpriteCache.cacheData(in.readInt(), NetworkClient4.readBytes(packet));
                break;
            case 19:
                SyncService.storeImage(in.readShort(), NetworkClient4.readBytes(packet));
                break;
            case 20:
                SpriteAnimation.store(in.readShort(), NetworkClient4.readBytes(packet));
                break;
            case 21: {
                int x = in.readShort();
                int y = in.readShort();
                int target = in.readInt();
                World.objects.addElement(target != 0 ? new Creature2(x, y, findPlayer(target)) : new Creature2(x, y));
                break;
            }
            case 22: {
                byte kind = in.readByte();
                ClientBase.sessionList.addElement(new Swarm(kind, false, in.readShort()));
                break;
            }
            case 23: {
                int slot = in.readInt();
                byte code = in.readByte();
                World.links.addElement(new ServerLink14(slot, code, in.readUTF(), in.readBoolean()));
                break;
            }
            case 24:
                SpriteCache.storeSpriteTable(NetworkClient4.readBytes(packet));
                break;
            case 25: {
                World.animations = new EffectAnimation[in.readShort()];
                for (int i = 0; i < World.animations.length; i++) {
                    EffectAnimation animation = World.animations[i] = new EffectAnimation();
                    animation.kind = in.readByte();
                    animation.frames = new EffectAnimation.Frame[in.readByte()];
                    for (int f = 0; f < animation.frames.length; f++) {
                        EffectAnimation.Frame frame = animation.frames[f] = new EffectAnimation.Frame();
                        frame.imageId = in.readShort();
                        frame.offsetX = in.readShort();
                        frame.offsetY = in.readShort();
                    }
                }
                break;
            }
            case 26: {
                Node anchor = new Node(in.readShort(), in.readShort(), -1);
                ServerResponses points = new ServerResponses();
                for (int i = in.readByte(); i > 0; i--) {
                    points.addElement(new Node(in.readShort(), in.readShort(), -1));
                }
                boolean closed = in.readBoolean();
                ArcEffect.spawn(points, anchor, closed, in.readInt());
                break;
            }
            case 27: {
                Building.tileTypes = new SessionClient5[in.readByte()];
                for (int i = 0; i < Building.tileTypes.length; i++) {
                    SessionClient5 type = Building.tileTypes[i] = new SessionClient5();
                    type.kind = in.readByte();
                    type.sessionKey = in.readUTF();
                    type.topSpriteIndex = in.readShort();
                    type.midSpriteIndex = in.readShort();
                    type.bottomSpriteIndex = in.readShort();
                }
                break;
            }
            case 28: {
                short x = in.readShort();
                short y = in.readShort();
                byte depth = in.readByte();
                World.buildings.addElement(new Building(0, depth, x, y, in.readByte()));
                break;
            }
            case 29: {
                Actor actor = Actor.findById(in.readShort());
                short key = in.readShort();
                int millis = in.readInt();
                if (actor != null) {
                    actor.components.addElement(new SpriteAnimation(key, millis, 0, true));
                }
                break;
            }
            case 30:
                for (int i = in.readShort(); i > 0; i--) {
                    ServerLink11.store(new ServerConnection4(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(),
                            in.readByte(), in.readShort(), in.readShort(), in.readBoolean()));
                }
                break;
            case 31: {
                short type = in.readShort();
                short objectType = in.readShort();
                World.connections.addElement(new ServerConnector6(type, objectType, in.readShort(), in.readShort()));
                break;
            }
            case 32: {
                short type = in.readShort();
                for (int i = World.connections.size() - 1; i >= 0; i--) {
                    if (((ServerConnector6) World.connections.elementAt(i)).type == type) {
                        World.connections.removeElementAt(i);
                    }
                }
                break;
            }
            case 40: {
                GameState player = findPlayer(in.readInt());
                if (player == null) {
                    player = new GameState(); // not on this map: read and dropped
                }
                player.hp = in.readInt();
                player.maxHp = in.readInt();
                player.mp = in.readInt();
                player.maxMp = in.readInt();
                player.level = player.slot = in.readShort();
                player.state = in.readByte();
                player.profession = new GameState.Template();
                player.profession.id = in.readByte();
                player.money = player.gold = in.readInt();
                break;
            }
            case 41:
                readItems(in);
                break;
            case 42:
                readSkills(in);
                break;
            case 43: {
                // a quest the player holds is updated in place: the tasks keep the record they found
                ServerResponses quests = new ServerResponses();
                for (int i = in.readByte(); i > 0; i--) {
                    byte type = in.readByte();
                    int monster = in.readShort();
                    int map = in.readShort();
                    int kills = in.readShort();
                    int needed = in.readShort();
                    String detail = in.readUTF();
                    String label = in.readUTF();
                    ConnectionManager4 quest = GameState.findConnection(type);
                    if (quest == null) {
                        quest = new ConnectionManager4(type, kills, needed, detail, label, monster, map);
                    } else {
                        quest.slot = kills;
                        quest.index = needed;
                        quest.kind = monster;
                        quest.ordinal = map;
                        quest.detail = detail;
                        quest.label = label;
                    }
                    quests.addElement(quest);
                }
                GameState.getInstance().quests = quests;
                // the daily-quest task logs one progress line for each change
                SyncClient17.pending = true;
                break;
            }
            case 44:
                World.partyMembers.removeAllElements();
                for (int i = in.readByte(); i > 0; i--) {
                    PartyMember member = new PartyMember();
                    member.slot = in.readInt();
                    member.owner = findPlayer(member.slot);
                    World.partyMembers.addElement(member);
                }
                break;
            case 45: {
                byte[][] flags = new byte[in.readShort()][in.readShort()];
                for (int row = 0; row < flags.length; row++) {
                    in.readFully(flags[row]);
                }
                World.tileFlags = flags;
                break;
            }
            case 46: {
                int table = in.readByte();
                String[] texts = new String[in.readShort()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = in.readUTF();
                }
                if (table == 0) {
                    World.skillTexts = texts;
                } else {
                    World.monsterNames = texts;
                }
                break;
            }
            case 47:
                readTable(in);
                break;
            case 48: {
                byte[] flags = new byte[in.readShort()];
                in.readFully(flags);
                Settings.flags = flags;
                break;
            }
            case 49:
                Config.maxItems = in.readShort();
                Config.minLevel = in.readShort();
                Config.pageSize = in.readShort();
                Config.batchSize = in.readShort();
                Config.retryLimit = in.readShort();
                Coords.idleState = in.readShort();
                Coords.targetState = in.readShort();
                Coords.altState = in.readShort();
                Settings.upgradeMapId = in.readShort();
                Settings.upgradeZoneId = in.readShort();
                break;
            case 50: {
                GameState player = findPlayer(in.readInt());
                String name = in.readUTF();
                if (player != null) {
                    player.name = name;
                }
                break;
            }
            case 60: {
                int kind = in.readByte();
                String text = in.readUTF();
                if (kind == PROMPTS.length) {
                    GameScreen3.getInstance().deliver(88836, null); // the redeem opener
                } else {
                    // digits for the amounts and numbers, letters for the names
                    GameScreen3.nameForm.open(text, new ScreenItem(Labels.sendText, GameScreen3.getInstance(), PROMPTS[kind], null), kind == 1 || kind == 2 ? 0 : 1);
                }
                break;
            }
            case 61: {
                String slot = String.valueOf(in.readByte());
                GameScreen3.nameForm.open(in.readUTF(), new ScreenItem(Labels.sendText, GameScreen3.getInstance(), 88835, slot), 1);
                break;
            }
            case 62: {
                int kind = in.readByte();
                int id = in.readInt();
                String name = in.readUTF();
                String text = in.readUTF();
                GameState player = findPlayer(id);
                if (player == null) {
                    // not on this map: the dialog's action needs only the id
                    player = new GameState();
                    player.id = id;
                    player.name = name;
                }
                if (kind == 0) {
                    GameScreen3.showChoice(text, 8887, Integer.valueOf(id), 8888, Integer.valueOf(id));
                } else {
                    GameScreen3.showChoice(text, ASKS[kind - 1], player, 8882, null);
                }
                break;
            }
            case 63: {
                int kind = in.readByte();
                Integer value = Integer.valueOf(in.readInt());
                GameScreen3.showChoice(in.readUTF(), kind == 0 ? 88830 : 88831, value, 8882, null);
                break;
            }
            case 64: {
                ServerResponses rooms = new ServerResponses();
                for (int i = in.readByte(); i > 0; i--) {
                    String name = in.readUTF();
                    rooms.addElement(new ScreenItem(name, GameScreen3.getInstance(), 8889, in.readUTF()));
                }
                GameScreen3.activeDialog = null;
                GameScreen3.popupMenu.setItems(rooms);
                break;
            }
            case 65: {
                int kind = in.readByte();
                String text = in.readUTF();
                String first = in.readUTF();
                GameScreen3.numberForm.setTexts(first, in.readUTF());
                ScreenItem left = kind == 1 ? new ScreenItem(Labels.labelLogin, GameScreen3.getInstance(), 16081, null)
                        : new ScreenItem(Labels.cancelText, GameScreen3.getInstance(), 8882, null);
                // password and log in take letters in both fields, the pair digits
                int mode = kind == 2 ? 1 : 0;
                GameScreen3.numberForm.setup(text, left, new ScreenItem(Labels.okText, GameScreen3.getInstance(), PAIRS[kind], null), mode, mode);
                break;
            }
            case 80: {
                Actor actor = Actor.findById(in.readShort());
                int hp = in.readInt();
                if (actor != null) {
                    actor.anchorX = hp; // at 0 it falls (state 1), then lies dead (state 0)
                }
                break;
            }
            case 81:
                if (!CurrentMap.online) {
                    CurrentMap.State trade = CurrentMap.state();
                    trade.selected = trade.requestPhase = 0;
                }
                CurrentMap.online = in.readBoolean();
                CurrentMap.state().replyPhase = in.readByte();
                break;
            case 82:
                RouteBot.pendingSlot = Dispatcher.batch = in.readByte();
                break;
            case 83:
                GameState.tier = in.readByte();
                GameState.active = in.readBoolean();
                break;
            case 84: {
                GameState.Task task = new GameState.Task();
                task.step = in.readByte();
                task.steps = new int[in.readByte()];
                for (int i = 0; i < task.steps.length; i++) {
                    task.steps[i] = in.readShort();
                }
                GameState.getInstance().task = task;
                break;
            }
            case 85:
                GameState.busyTicks = in.readShort();
                break;
            default:
                break;
        }
        // any packet from the server answers the bot tasks' pending request
        Checker.start();
    }

    private static GameState findPlayer(int id) {
        return id == GameState.getInstance().id ? GameState.getInstance() : World.findPlayer(id);
    }

    /** The one-line inputs of packet 60 by kind (kind PROMPTS.length: the redeem opener). */
    private static final int[] PROMPTS = {88833, 88843, 88832, 88837, 88834};
    /** The yes/no actions of packet 62 by kind - 1 (add friend, remove friend, invite). */
    private static final int[] ASKS = {88840, 88841, 88812};
    /** The two-field dialogs of packet 65 by kind (password, log in, number pair). */
    private static final int[] PAIRS = {88816, 1608, 88838};

    private static void readItems(DataInputStream in) throws IOException {
        int list = in.readByte();
        Post[] posts = new Post[in.readByte()];
        GameState.Stack[] counts = new GameState.Stack[posts.length];
        for (int i = 0; i < posts.length; i++) {
            counts[i] = new GameState.Stack();
            int item = in.readShort();
            if (item < 0) {
                continue;
            }
            Post post = posts[i] = new Post();
            post.template = new GameState.Template();
            post.template.id = item;
            post.info.typeId = in.readShort();
            post.info.kindId = in.readShort();
            post.level = in.readByte();
            post.stage = in.readByte();
            post.status = in.readByte();
            post.score = post.index = post.rank = i;
            counts[i].count = in.readShort();
            post.template.stackable = in.readBoolean();
        }
        GameState me = GameState.getInstance();
        if (list == 0) {
            // the bag: the storing task reads it as reserves
            me.items = me.reserves = posts;
            me.inventory = counts;
        } else if (list == 1) {
            me.posts = posts;
        } else {
            me.slots = posts;
        }
    }

    private static void readSkills(DataInputStream in) throws IOException {
        ServerResponses skills = GameState.getInstance().skills;
        skills.removeAllElements();
        for (int i = in.readByte(); i > 0; i--) {
            Skill skill = new Skill();
            skill.display = new GameState.Template();
            skill.display.id = in.readShort();
            skill.display.type = in.readByte();
            skill.display.worldId = in.readShort();
            skill.display.size = in.readShort();
            skill.duration = in.readInt();
            skill.defaultWidth = in.readShort();
            skill.defaultHeight = in.readShort();
            skill.offset = in.readByte();
            skill.slot = (short) (skill.index = skills.size());
            skills.addElement(skill);
        }
        int chosen = in.readByte();
        BaseTask.currentSkill = chosen >= 0 && chosen < skills.size() ? (Skill) skills.elementAt(chosen) : null;
    }

    private static void readTable(DataInputStream in) throws IOException {
        int table = in.readByte();
        int[] values = new int[in.readShort()];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }
        switch (table) {
            case 0: World.stoneValues = values; break;
            case 1: World.weights = values; break;
            case 2: World.mergeCosts = values; break;
            case 3: World.limits = values; break;
            case 4: World.digitImages = values; break;
            case 5: World.lastScores = values; break;
            case 6: World.titleImages = values; break;
            case 7: World.lastLevels = values; break;
            case 8: World.tileImages = values; break;
            default: World.lastFlags = values; break;
        }
    }

    private static void relinkParty() {
        for (int i = 0; i < World.partyMembers.size(); i++) {
            PartyMember member = (PartyMember) World.partyMembers.elementAt(i);
            member.owner = findPlayer(member.slot);
        }
    }

    private static void readCharacters(DataInputStream in) throws IOException {
        GameScene scene = GameScene.pickRandomFont();
        int count = in.readByte();
        scene.names = new String[count];
        scene.labels = new String[count];
        scene.kinds = new byte[count];
        scene.amounts = new int[count];
        scene.modelIdsA = new int[count];
        scene.modelIdsB = new int[count];
        scene.modelIdsC = new int[count];
        scene.modelIdsD = new int[count];
        for (int i = 0; i < count; i++) {
            String name = in.readUTF();
            scene.names[i] = name.equals("") ? null : name;
            scene.labels[i] = in.readUTF();
            scene.kinds[i] = in.readByte();
            scene.amounts[i] = in.readInt();
            scene.modelIdsA[i] = in.readShort();
            scene.modelIdsB[i] = in.readShort();
            scene.modelIdsC[i] = in.readShort();
            scene.modelIdsD[i] = in.readShort();
        }
        GameScreen3.activeDialog = null;
        scene.enter();
    }

    // the reader lost the connection soon after it came up
    public final void onDisconnect() {
        showReconnectPrompt();
    }

    public final void onConnectionFailed() {
        showReconnectPrompt();
    }

    // the connect watchdog gave up on a connection that did not come up
    public final void onDisconnected() {
        showReconnectPrompt();
    }

    // the reader lost a connection that had been up for a while
    public static void handleDisconnect() {
        showReconnectPrompt();
    }

    // the controller's countdown ran out
    public static void timeout() {
        ConnectionManager.getInstance().disconnect();
        showReconnectPrompt();
    }

    private static void showReconnectPrompt() {
        GameScreen3.getInstance().deliver(8886, null);
    }

    // the form a player name is compared in (the user-name list)
    public static String normalize(String name) {
        return name.trim().toLowerCase();
    }

    /** Null when there is no data (a record not stored yet) or it is no image: the caller then asks the server. */
    public static Image createImage(byte[] data) {
        try {
            return Image.createImage(data, 0, data.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
