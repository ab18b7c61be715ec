package app;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The sprite and behaviour definition shared by every actor of one type (Actor.sprites[typeId]):
 * the sheet image, its source rectangles (regions), the frames built from them, the frame orders
 * and the movement parameters. No copy of the program holds this class; it is written from what
 * Actor reads.
 */
public final class RemoteSession2 {
    /** The sprite sheet; frames are cut from images[0]. Null until the type's data has come. */
    public Image[] images;
    /** Source rectangles in images[0]. */
    public ServerConnector[] regions;
    /** Frames; each lists parts (x/y offsets, region index, mirror flag, visible flag). */
    public ServerSync3[] frames;
    /** Frame order of the walk cycle. */
    public byte[] sequence;
    /** Frame order of the idle cycle (step) and of the movement cycle (updateState). */
    public byte[] pattern;
    public byte[] frameSequence;
    /** Frame rows of the act and attack animations. */
    public byte[][] tracks;
    public byte[][] rows;
    /** Kind of the type: selects the attack effects and the projectile. */
    public int stateCode;
    public int posY;
    public int command;
    public int mode;
    public byte flags;
    public byte moveType;
    public byte baseSpeed;
    public int range;
    public int idleTimer;
    public int tracking;
    public int moving;
    public int anchorStart;

    /** The record a type's definition is kept in. */
    private static String record(int type) {
        return "type" + type;
    }

    /**
     * Takes a type's definition as the server sends it: kept in the record store (as the icons and
     * region images are, unless GameMidlet.mode is 1) and read in for the actors of that type.
     */
    public static void store(int type, DataInputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        in.readFully(data);
        if (GameMidlet.mode != 1) {
            RecordStoreSync.storeRecord(record(type), data);
        }
        Actor.sprites[type] = read(new DataInputStream(new ByteArrayInputStream(data)));
    }

    /** Reads a type's definition kept in the record store; false when there is none. */
    public static boolean restore(int type) {
        byte[] data = RecordStoreSync.loadRecord(record(type));
        if (data == null) {
            return false;
        }
        try {
            Actor.sprites[type] = read(new DataInputStream(new ByteArrayInputStream(data)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads a type's definition as the server sends it (the answer to Actor's request
     * PacketSender.sendForm(typeId)): int image length, the image bytes; byte region count, per
     * region unsigned bytes x, y, width, height; short frame count, per frame a byte part count and
     * per part short dx, short dy, byte region, byte mirrored, byte visible; byte walk-cycle length
     * and its frame numbers; int stateCode, short range, byte flags, byte baseSpeed.
     */
    public static RemoteSession2 read(DataInputStream in) throws IOException {
        RemoteSession2 def = new RemoteSession2();
        byte[] image = new byte[in.readInt()];
        in.readFully(image);
        def.images = new Image[] {PacketHandler.createImage(image)};
        def.regions = new ServerConnector[in.readByte()];
        for (int i = 0; i < def.regions.length; i++) {
            ServerConnector region = def.regions[i] = new ServerConnector();
            region.retryDelay = in.readUnsignedByte();
            region.ackCount = in.readUnsignedByte();
            region.lastStatus = in.readUnsignedByte();
            region.connectAttempts = in.readUnsignedByte();
        }
        def.frames = new ServerSync3[in.readShort()];
        for (int i = 0; i < def.frames.length; i++) {
            ServerSync3 frame = def.frames[i] = new ServerSync3();
            int parts = in.readByte();
            frame.keyShorts = new short[parts];
            frame.tokenShorts = new short[parts];
            frame.keyBytes = new byte[parts];
            frame.tokenBytes = new byte[parts];
            frame.dataBytes = new byte[parts];
            for (int p = 0; p < parts; p++) {
                frame.keyShorts[p] = in.readShort();
                frame.tokenShorts[p] = in.readShort();
                frame.keyBytes[p] = in.readByte();
                frame.tokenBytes[p] = in.readByte();
                frame.dataBytes[p] = in.readByte();
            }
        }
        def.sequence = new byte[in.readByte()];
        in.readFully(def.sequence);
        def.pattern = def.frameSequence = def.sequence;
        def.stateCode = in.readInt();
        def.range = in.readShort();
        def.flags = in.readByte();
        def.baseSpeed = in.readByte();
        return def;
    }
}
