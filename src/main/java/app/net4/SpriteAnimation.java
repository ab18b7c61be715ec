/*
 * Decodes a binary sprite description into frame rectangles, per-layer part lists and a frame
 * sequence, then draws those parts from a shared image and steps through the sequence over time.
 * Bytes come in through loadFrom, which takes a buffer cached in SyncClient6.pending under the
 * sprite id, or else registers an empty Session and calls NetworkClient5.sendSpriteRemoved, and
 * then hands the bytes to parseData. Every drawing method checks readiness again on each call, so
 * a sprite whose bytes arrive later starts drawing on a later call. advance moves currentFrame
 * along the sequence according to mode. A separate static loop talks to a server over a socket and
 * stores the startup text and a key/value configuration it receives in statics of other classes.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class SpriteAnimation {


    /**
     * Not read or written anywhere in this class.
     */
    public long startTime;
    /**
     * One ServerSession per layer, built by parseData. Each holds the parts whose state byte was 0
     * as its primary list and all other parts as its secondary list. It is emptied at the start of
     * every parse.
     */
    public SocketClient layerList = new SocketClient();
    /**
     * Source rectangles in the sprite image, indexed by a part's lengthA. Each one is built from
     * five unsigned bytes of the stream.
     */
    private SpriteCache[] spriteFrames;
    /**
     * Four slots, but parseData fills only indexes 0, 1 and 3, each from a length-prefixed run of
     * bytes. Index 2 stays null.
     */
    private byte[][] layerData;
    /**
     * The frame order used by advance; each entry is a layer index. In preload mode, the runs
     * between -1 markers also carry the tile code groups.
     */
    public byte[] sequence;
    /**
     * Layer index drawn by drawCurrent and drawCurrentShifted. Only advance changes it.
     */
    private byte currentFrame;
    /**
     * Position in sequence. As a byte, it can hold positions 0 to 127 only.
     */
    private byte sequenceIndex;
    /**
     * Set to true after the three layer data blocks are read, even if the trailing size bytes turn
     * out to be missing.
     */
    public boolean ready;
    public short spriteId;
    /**
     * Playback mode used by advance: 0 is the default; 1 means duration 0; 2 means a timed run; 3
     * means -1, which plays once and then pauses for delay.
     */
    private byte mode;
    private byte[] layerSizes;
    /**
     * When true, parseData also collects the tile code groups and tile fields. Only the (short,
     * boolean) constructor sets it.
     */
    private boolean preload;
    public boolean looping;
    public byte[] tileDataA;
    public byte[] tileDataB;
    public byte[] tileDataC;
    public byte[] tileDataD;
    public byte[] tileDataE;
    public byte[] tileDataF;
    public byte[] tileDataG;
    /**
     * Taken from sequence[0] during preload. It gives the length of the zero-filled fallback
     * arrays for tileDataF and tileDataG.
     */
    public byte tileCount;
    public byte paletteA;
    public byte paletteB;
    /**
     * Working lists of decimal strings, one per sequence group 2 to 8, filled in preload mode.
     * Each list is emptied again once it has been turned into bytes.
     */
    private SocketClient codesA;
    private SocketClient codesB;
    private SocketClient codesC;
    private SocketClient codesD;
    private SocketClient codesE;
    private SocketClient codesF;
    private SocketClient codesG;
    /**
     * In mode 2 set by the timed constructor, this holds an absolute time in milliseconds: the
     * value passed in plus the current time. advance compares it with the clock.
     */
    public long duration;
    /**
     * Clock time after which a halted animation resumes. Only setHalted sets it.
     */
    private long nextTick;
    /**
     * Pause length in milliseconds used by setHalted. A value of 0 or less means the animation is
     * never held.
     */
    public int delay;
    /**
     * This class only ever sets it to true: when the sequence wraps in modes 0 and 1, or once the
     * deadline has passed in mode 2.
     */
    public boolean wrapped;
    private boolean halted;
    /**
     * runNetworkLoop repeats while this is true and clears it after a configuration has been
     * applied.
     */
    public static boolean stopped;
    /**
     * Holds the result of the last reply check. The hello line is sent only while this is false.
     */
    public static boolean connected;
    /**
     * Receives the trimmed items of one reply line. cinitclone sets it and clears() nulls it, so
     * cinitclone must run before runNetworkLoop adds to it.
     */
    public static SocketClient messages;
    /**
     * Once the hello has been sent, this stops runNetworkLoop from showing the loading screen
     * again on later passes.
     */
    public static boolean resetPending;

    /**
     * Sets up the collections only and loads no data, so the first drawing call triggers loadFrom
     * through isReady.
     */
    public SpriteAnimation() {
        new SocketClient();
        this.layerData = new byte[4][];
        new SocketClient();
        this.spriteId = (short)0;
        this.mode = (byte)0;
        this.layerSizes = new byte[4];
        this.looping = false;
        this.codesA = new SocketClient();
        this.codesB = new SocketClient();
        this.codesC = new SocketClient();
        this.codesD = new SocketClient();
        this.codesE = new SocketClient();
        this.codesF = new SocketClient();
        this.codesG = new SocketClient();
        new SocketClient();
    }

    public SpriteAnimation(short spriteId, boolean preload) {
        new SocketClient();
        this.layerData = new byte[4][];
        new SocketClient();
        this.spriteId = (short)0;
        this.mode = (byte)0;
        this.layerSizes = new byte[4];
        this.looping = false;
        this.codesA = new SocketClient();
        this.codesB = new SocketClient();
        this.codesC = new SocketClient();
        this.codesD = new SocketClient();
        this.codesE = new SocketClient();
        this.codesF = new SocketClient();
        this.codesG = new SocketClient();
        new SocketClient();

        // The field defaults above are overwritten only after the collections exist, because
        // loadFrom and parseData need codesA to codesG and layerData.
        this.spriteId = spriteId;
        this.preload = preload;

        // Passing null means data can only come from a buffer already cached for this sprite id.
        this.loadFrom((byte[])null);
    }

    /**
     * Takes a buffer cached for this sprite id, if there is one, and parses it. A non-null
     * argument is replaced whenever a cached buffer exists. If there is no entry, it registers an
     * empty Session so that later calls only wait for its buffer and do not call sendSpriteRemoved
     * again. Any exception is swallowed, so the sprite stays not ready.
     */
    private void loadFrom(byte[] data) {
        try {
            Session session;
            // The key is the id as a decimal string, so id 42 is looked up as "42".
            if((session = (Session) SyncClient6.pending.get(this.spriteId + "")) != null && session.buffer != null) {
                data = session.buffer;
            }

            // The check is for session == null, so an entry whose buffer is still empty leads to
            // no new registration.
            if(session == null) {
                Session created = new Session();
                SyncClient6.pending.put(this.spriteId + "", created);
                NetworkClient5.getInstance().sendSpriteRemoved(this.spriteId);
                System.currentTimeMillis();
            }

            // An empty array is treated the same as no data, so ready stays false and later calls
            // try again.
            if(data != null && data.length > 0) {
                this.parseData(data);
            }
        } catch (Exception e) {
            // a sprite whose data cannot be loaded stays empty
        }

    }

    /**
     * Reads, in order: the frame count and five unsigned bytes per frame; the layer count and the
     * parts of each layer; the sequence; one skipped byte; three length-prefixed blocks; and three
     * size bytes. If any read fails, the outer catch leaves the fields filled only up to that
     * point.
     */
    private void parseData(byte[] data) {
        if(data != null) {
            DataInputStream stream = null;

            try {
                // Clearing first makes a second parse replace the layers instead of adding to
                // them.
                this.layerList.removeAllElements();
                this.spriteFrames = null;
                stream = new DataInputStream(new ByteArrayInputStream(data));
                // The count is a signed byte, so a value above 127 is negative and the array
                // allocation throws.
                byte frameCount = stream.readByte();
                this.spriteFrames = new SpriteCache[frameCount];

                for(int frame = 0; frame < frameCount; ++frame) {
                    // Five unsigned bytes per frame, each in the range 0 to 255.
                    this.spriteFrames[frame] = new SpriteCache(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
                }

                short layerCount = stream.readShort();

                // Each part takes 7 bytes: two shorts and a byte for the constructor, then the
                // mode byte and the state byte.
                for(int layer = 0; layer < layerCount; ++layer) {
                    byte partCount = stream.readByte();
                    SocketClient primaryParts = new SocketClient();
                    SocketClient secondaryParts = new SocketClient();

                    for(int part = 0; part < partCount; ++part) {
                        Session2 piece;
                        (piece = new Session2(stream.readShort(), stream.readShort(), stream.readByte())).mode = stream.readByte();
                        piece.state = stream.readByte();
                        // State 0 sends a part to the list drawn by drawFrameFlipped and
                        // drawCurrent. Any other value sends it to the list drawn by drawFrame and
                        // drawCurrentShifted.
                        if(piece.state == 0) {
                            primaryParts.addElement(piece);
                        } else {
                            secondaryParts.addElement(piece);
                        }
                    }

                    this.layerList.addElement(new ServerSession(primaryParts, secondaryParts));
                }

                // The length is an unsigned byte, so there are 0 to 255 entries, each stored as a
                // short.
                short sequenceLength = (short)stream.readUnsignedByte();
                this.sequence = new byte[sequenceLength];
                // -1 entries separate the groups of tile codes
                int group = 0;

                for(int index = 0; index < sequenceLength; ++index) {
                    // Only the low byte of each short is kept, so 0x0105 becomes 5 and 0xFFFF
                    // becomes the -1 marker.
                    this.sequence[index] = (byte)stream.readShort();
                    if(this.preload) {
                        // Each -1 moves to the next group after the entry is checked, and markers
                        // are never stored. For example, {4,-1,7,9,-1,1,2,-1,5,-1} puts 1 and 2
                        // into codesA (group 2) and 5 into codesB (group 3). Groups 0 and 1 are
                        // collected nowhere.
                        if(group == 2 && this.sequence[index] != -1) {
                            this.codesA.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 3 && this.sequence[index] != -1) {
                            this.codesB.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 4 && this.sequence[index] != -1) {
                            this.codesC.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 5 && this.sequence[index] != -1) {
                            this.codesD.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 6 && this.sequence[index] != -1) {
                            this.codesE.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 7 && this.sequence[index] != -1) {
                            this.codesF.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(group == 8 && this.sequence[index] != -1) {
                            this.codesG.addElement(String.valueOf(this.sequence[index]));
                        }

                        if(this.sequence[index] == -1) {
                            ++group;
                        }
                    }
                }

                // Reads fixed positions 0, 2 and 3 of the sequence, so a preload sequence shorter
                // than 4 entries throws and parsing ends there.
                if(this.preload) {
                    this.tileCount = this.sequence[0];
                    this.paletteA = this.sequence[2];
                    this.paletteB = this.sequence[3];
                    // The groups map to the fields out of letter order: group 2 goes to tileDataE,
                    // groups 3 to 6 go to tileDataA to tileDataD, and groups 7 and 8 go to
                    // tileDataF and tileDataG.
                    this.tileDataE = toBytes(this.codesA);
                    this.tileDataA = toBytes(this.codesB);
                    this.tileDataB = toBytes(this.codesC);
                    this.tileDataC = toBytes(this.codesD);
                    this.tileDataD = toBytes(this.codesE);
                    this.tileDataF = toBytes(this.codesF);
                    // An empty group 7 or 8 becomes a zero-filled array of tileCount bytes. A
                    // negative tileCount would throw here.
                    if(this.tileDataF == null || this.tileDataF.length == 0) {
                        this.tileDataF = new byte[this.tileCount];
                    }

                    this.tileDataG = toBytes(this.codesG);
                    if(this.tileDataG == null || this.tileDataG.length == 0) {
                        this.tileDataG = new byte[this.tileCount];
                    }

                    // The lists are emptied so a later parse does not add its codes to these.
                    this.codesA.removeAllElements();
                    this.codesB.removeAllElements();
                    this.codesC.removeAllElements();
                    this.codesD.removeAllElements();
                    this.codesE.removeAllElements();
                    this.codesF.removeAllElements();
                    this.codesG.removeAllElements();
                }

                // One byte is read and dropped before the first block.
                stream.readByte();
                // Each block length is a signed byte, so a block holds at most 127 bytes here.
                int length = stream.readByte();
                this.layerData[0] = new byte[length];

                for(int index = 0; index < length; ++index) {
                    this.layerData[0][index] = stream.readByte();
                }

                length = stream.readByte();
                this.layerData[1] = new byte[length];

                for(int index = 0; index < length; ++index) {
                    this.layerData[1][index] = stream.readByte();
                }

                // The third block goes to index 3, and index 2 stays unset.
                length = stream.readByte();
                this.layerData[3] = new byte[length];

                for(int index = 0; index < length; ++index) {
                    this.layerData[3][index] = stream.readByte();
                }

                // Set before the size bytes, so a stream that ends after the blocks still gives a
                // drawable sprite.
                this.ready = true;

                // Derived sizes, each being a block length minus 7; for example, a 12-byte block
                // gives 5. They stay in place only if the stream ends before the explicit size
                // bytes below. Slots 2 and 3 both come from block 3.
                try {
                    this.layerSizes[0] = (byte)(this.layerData[0].length - 7);
                    this.layerSizes[1] = (byte)(this.layerData[1].length - 7);
                    this.layerSizes[2] = (byte)(this.layerData[3].length - 7);
                    this.layerSizes[3] = (byte)(this.layerData[3].length - 7);
                } catch (Exception e) {
                    // the sizes stored in the stream are read below either way
                }

                // Explicit sizes override the derived ones, and slot 3 always copies slot 2.
                this.layerSizes[0] = stream.readByte();
                this.layerSizes[1] = stream.readByte();
                this.layerSizes[2] = stream.readByte();
                this.layerSizes[3] = this.layerSizes[2];
            } catch (Exception e) {
                // malformed sprite data leaves the animation partly filled
            } finally {
                // The stream is null only if an exception came before it was created. The
                // resulting exception is swallowed here.
                try {
                    stream.close();
                } catch (Exception e) {
                    // nothing to release
                }

            }

        }
    }

    /**
     * Builds a sprite that plays on a timer. duration -1 selects the one-shot pause mode 3, 0
     * selects looping mode 1, and any other value is treated as a run time in milliseconds from
     * now (mode 2). preload stays false, so no tile fields are filled.
     */
    public SpriteAnimation(short spriteId, long duration, int delay, boolean looping) {
        new SocketClient();
        this.layerData = new byte[4][];
        new SocketClient();
        this.spriteId = (short)0;
        this.mode = (byte)0;
        this.layerSizes = new byte[4];
        this.looping = false;
        this.codesA = new SocketClient();
        this.codesB = new SocketClient();
        this.codesC = new SocketClient();
        this.codesD = new SocketClient();
        this.codesE = new SocketClient();
        this.codesF = new SocketClient();
        this.codesG = new SocketClient();
        new SocketClient();
        this.spriteId = spriteId;
        this.duration = duration;
        this.delay = delay;
        this.looping = looping;

        // Loading happens before the mode is chosen; the mode does not depend on the data.
        this.loadFrom((byte[])null);
        if(duration == -1L) {
            this.mode = (byte)3;
        } else if(duration == 0L) {
            this.mode = (byte)1;
        } else {
            // The value becomes an absolute deadline; for example, 2000 passed at clock time T
            // gives T+2000.
            this.duration += System.currentTimeMillis();
            this.mode = (byte)2;
        }

    }

    /**
     * Uses the same mapping as the timed constructor but does not change duration. Choosing mode 2
     * here relies on a deadline that is already stored.
     */
    public final void setMode(long time) {
        if(time == -1L) {
            this.mode = (byte)3;
        } else if(time == 0L) {
            this.mode = (byte)1;
        } else {
            this.mode = (byte)2;
        }
    }

    /**
     * Turns a list of decimal strings into bytes in the same order; an empty list gives an empty
     * array, never null. The strings come from String.valueOf on bytes, so each parses within -128
     * to 127.
     */
    private static byte[] toBytes(SocketClient codes) {
        byte[] bytes = new byte[codes.size()];

        for(int index = 0; index < bytes.length; ++index) {
            bytes[index] = Byte.parseByte((String)codes.elementAt(index));
        }

        return bytes;
    }

    /**
     * If the sprite is not ready, it tries to load again but still returns false. A sprite whose
     * data arrives during this call is first drawn on the next call.
     */
    private boolean isReady() {
        if(this.ready) {
            return true;
        }

        this.loadFrom((byte[])null);
        return false;
    }

    /**
     * Draws the secondary parts of the given layer at (x, y). The layer must be below the layer
     * count. Direction 2 or 6 mirrors each part around x. An exception prints a stack trace and
     * skips the remaining parts.
     */
    public final void drawFrame(ScaledGraphics graphics, int x, int y, int layer, int direction) {
        if(this.isReady() && layer < this.layerList.size()) {
            ServerSession session = (ServerSession)this.layerList.elementAt(layer);
            try {
                SocketClient parts = session.secondaryList;

                for(int index = 0; index < parts.size(); ++index) {
                    Session2 part = (Session2)parts.elementAt(index);
                    // lengthA picks the source rectangle. An index outside spriteFrames throws
                    // into the catch below.
                    SpriteCache frame = this.spriteFrames[part.lengthA];
                    byte transform = 0;
                    SyncClient8 entry;
                    // The image entry is looked up again for every part. If the entry or its image
                    // is missing, the part is skipped without any message.
                    if((entry = SyncClient6.loadEntry(this.spriteId)) != null && entry.image != null) {
                        int offsetX = part.lengthB;
                        int width = frame.spanWidth;
                        int height = frame.spanHeight;
                        int srcX = frame.originX;
                        int srcY = frame.originY;
                        int imageWidth = entry.image.getWidth();
                        int imageHeight = entry.image.getHeight();
                        // An origin beyond the image edge falls back to 0. An origin exactly at
                        // the edge is kept, which then gives a width or height of 0.
                        if(srcX > imageWidth) {
                            srcX = 0;
                        }

                        if(srcY > imageHeight) {
                            srcY = 0;
                        }

                        // Trims the region to the image. For example, an image 64 wide with srcX
                        // 60 and width 10 gives width 4.
                        if(srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }

                        if(srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }

                        // Parts with mode 1 use transform 2; all others use 0.
                        if(part.mode == 1) {
                            transform = 2;
                        }

                        int appliedTransform = transform;
                        // For directions 2 and 6, the two transform values swap, so a part with
                        // mode 1 is drawn with 0 and every other part with 2.
                        if(direction == 2 || direction == 6) {
                            if(transform == 2) {
                                appliedTransform = 0;
                            } else {
                                appliedTransform = 2;
                            }

                            // Mirrors the offset around x. For example, offset 5 and width 10
                            // cover x+5 to x+15, which becomes x-15 to x-5.
                            offsetX = -(offsetX + width);
                        }

                        // lengthC is the vertical offset of the part. The trimmed width and height
                        // are used both for the region and for the mirrored offset.
                        graphics.drawImageRegion(entry.image, srcX, srcY, width, height, appliedTransform, x + offsetX, y + part.lengthC, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as drawFrame, but draws the layer's primary parts, the ones whose state was 0.
     */
    public final void drawFrameFlipped(ScaledGraphics graphics, int x, int y, int layer, int direction) {
        if(this.isReady() && layer < this.layerList.size()) {
            ServerSession session = (ServerSession)this.layerList.elementAt(layer);
            try {
                SocketClient parts = session.primaryList;

                for(int index = 0; index < parts.size(); ++index) {
                    Session2 part = (Session2)parts.elementAt(index);
                    SpriteCache frame = this.spriteFrames[part.lengthA];
                    byte transform = 0;
                    SyncClient8 entry;
                    if((entry = SyncClient6.loadEntry(this.spriteId)) != null && entry.image != null) {
                        int offsetX = part.lengthB;
                        int width = frame.spanWidth;
                        int height = frame.spanHeight;
                        int srcX = frame.originX;
                        int srcY = frame.originY;
                        int imageWidth = entry.image.getWidth();
                        int imageHeight = entry.image.getHeight();
                        if(srcX > imageWidth) {
                            srcX = 0;
                        }

                        if(srcY > imageHeight) {
                            srcY = 0;
                        }

                        if(srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }

                        if(srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }

                        if(part.mode == 1) {
                            transform = 2;
                        }

                        int appliedTransform = transform;
                        if(direction == 2 || direction == 6) {
                            if(transform == 2) {
                                appliedTransform = 0;
                            } else {
                                appliedTransform = 2;
                            }

                            offsetX = -(offsetX + width);
                        }

                        graphics.drawImageRegion(entry.image, srcX, srcY, width, height, appliedTransform, x + offsetX, y + part.lengthC, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the primary parts of the layer chosen by currentFrame, with no direction handling. It
     * draws nothing while the animation is halted or when currentFrame is not below the layer
     * count.
     */
    public final void drawCurrent(ScaledGraphics graphics, int x, int y) {
        try {
            if(this.isReady() && !this.halted && this.currentFrame < this.layerList.size()) {
                ServerSession session = (ServerSession)this.layerList.elementAt(this.currentFrame);
                SocketClient parts = session.primaryList;

                for(int index = 0; index < parts.size(); ++index) {
                    Session2 part = (Session2)parts.elementAt(index);
                    SpriteCache frame = this.spriteFrames[part.lengthA];
                    byte transform = 0;
                    SyncClient8 entry;
                    if((entry = SyncClient6.loadEntry(this.spriteId)) != null && entry.image != null) {
                        int offsetX = part.lengthB;
                        int width = frame.spanWidth;
                        int height = frame.spanHeight;
                        int srcX = frame.originX;
                        int srcY = frame.originY;
                        if(srcX > entry.image.getWidth()) {
                            srcX = 0;
                        }

                        if(srcY > entry.image.getHeight()) {
                            srcY = 0;
                        }

                        if(srcX + width > entry.image.getWidth()) {
                            width = entry.image.getWidth() - srcX;
                        }

                        if(srcY + height > entry.image.getHeight()) {
                            height = entry.image.getHeight() - srcY;
                        }

                        Image image = entry.image;
                        if(part.mode == 1) {
                            transform = 2;
                        }

                        graphics.drawImageRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + part.lengthC, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The sprite id is printed with the stack trace so the failing sprite can be
            // identified.
            System.err.println(CrashHandler.decode("") + this.spriteId);
        }

    }

    /**
     * Same steps as drawCurrent, but draws the secondary parts of the current layer.
     */
    public final void drawCurrentShifted(ScaledGraphics graphics, int x, int y) {
        try {
            if(this.isReady() && !this.halted && this.currentFrame < this.layerList.size()) {
                ServerSession session = (ServerSession)this.layerList.elementAt(this.currentFrame);
                SocketClient parts = session.secondaryList;

                for(int index = 0; index < parts.size(); ++index) {
                    Session2 part = (Session2)parts.elementAt(index);
                    SpriteCache frame = this.spriteFrames[part.lengthA];
                    byte transform = 0;
                    SyncClient8 entry;
                    if((entry = SyncClient6.loadEntry(this.spriteId)) != null && entry.image != null) {
                        short offsetX = part.lengthB;
                        int width = frame.spanWidth;
                        int height = frame.spanHeight;
                        int srcX = frame.originX;
                        int srcY = frame.originY;
                        if(srcX > entry.image.getWidth()) {
                            srcX = 0;
                        }

                        if(srcY > entry.image.getHeight()) {
                            srcY = 0;
                        }

                        if(srcX + width > entry.image.getWidth()) {
                            width = entry.image.getWidth() - srcX;
                        }

                        if(srcY + height > entry.image.getHeight()) {
                            height = entry.image.getHeight() - srcY;
                        }

                        Image image = entry.image;
                        if(part.mode == 1) {
                            transform = 2;
                        }

                        graphics.drawImageRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + part.lengthC, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(CrashHandler.decode("") + this.spriteId);
        }

    }

    /**
     * A pause only happens when delay is positive. In that case, asking to halt sets nextTick to
     * now plus delay, and asking to resume clears the flag. With delay 0 or less, the flag is
     * forced to false, so mode 3 replays straight away.
     */
    private void setHalted(boolean halted) {
        if(this.delay > 0) {
            this.halted = halted;
            if(this.halted) {
                this.nextTick = System.currentTimeMillis() + (long)this.delay;
            }
        } else {
            this.halted = false;
        }
    }

    /**
     * Steps the sequence once per call unless halted. Every mode returns from inside the switch,
     * so the nextTick check below is reached only while the animation is halted. A null sequence
     * or an empty layer list makes the call do nothing.
     */
    public final void advance() {
        if(this.layerList.size() > 0) {
            try {
                if(!this.halted) {
                    switch(this.mode) {
                        // Modes 0 and 1 behave the same: they step, wrap to the first entry, set
                        // wrapped and pick the new layer index.
                        case 0:
                            ++this.sequenceIndex;
                            if(this.sequenceIndex >= this.sequence.length) {
                                this.wrapped = true;
                                this.sequenceIndex = 0;
                            }

                            this.currentFrame = this.sequence[this.sequenceIndex];
                            return;
                        case 1:
                            ++this.sequenceIndex;
                            if(this.sequenceIndex >= this.sequence.length) {
                                this.sequenceIndex = 0;
                                this.wrapped = true;
                            }

                            this.currentFrame = this.sequence[this.sequenceIndex];
                            return;
                        // Here wrapped shows that the deadline has passed and does not mark the
                        // end of the sequence. The sequence keeps cycling either way.
                        case 2:
                            ++this.sequenceIndex;
                            if(this.duration - System.currentTimeMillis() < 0L) {
                                this.wrapped = true;
                            }

                            if(this.sequenceIndex >= this.sequence.length) {
                                this.sequenceIndex = 0;
                            }

                            this.currentFrame = this.sequence[this.sequenceIndex];
                            return;
                        // At the end of the sequence it returns to entry 0 and starts a pause. For
                        // example, with {0,1,2} and delay 500, the third call shows layer 0 and
                        // then stays still for 500 ms.
                        case 3:
                            ++this.sequenceIndex;
                            if(this.sequenceIndex >= this.sequence.length) {
                                this.sequenceIndex = 0;
                                this.setHalted(true);
                            }

                            this.currentFrame = this.sequence[this.sequenceIndex];
                            return;
                        default:
                            return;
                    }
                }

                // Resuming does not step. The next frame comes on the call after the one that
                // clears the halt.
                if(this.nextTick - System.currentTimeMillis() < 0L) {
                    this.setHalted(false);
                }
            } catch (Exception e) {
                // a broken sequence simply stops advancing
            }
        }
    }

    /**
     * Blocks the calling thread, running one connect-and-read pass about every 3.1 seconds until a
     * configuration has been applied. Each pass opens a new socket, which try-with-resources
     * closes. Any failure during a pass shows an alert and leaves stopped true, so the loop tries
     * again.
     */
    public static void runNetworkLoop() {
        while(stopped) {
            try {
                // After the first hello has been sent, later passes skip the loading screen.
                if(!resetPending) {
                    MainCanvas.showLoadingScreen();
                }

                // The wait comes before every attempt, including the first.
                Thread.sleep(3120L);
                String host = CrashHandler.decode("");
                int port = 6666;

                try (Socket socket = SocketFactory.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Auto-flush is on, so println sends the hello at once.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // Because connected stays true after a matching reply, a retry after a later
                    // failure does not send the hello again.
                    if(!connected) {
                        writer.println(LoginScreen2.clientHello);
                        resetPending = true;
                    }

                    // A null first line makes trim throw, which the catch below turns into an
                    // alert.
                    connected = reader.readLine().trim().equals(CrashHandler.decode(""));
                    if(connected) {
                        String title = reader.readLine();
                        // The reply continues with a title line, a count, that many body lines,
                        // and a footer. A count that is not a number throws into the alert path.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for(int line = 0; line < lineCount; ++line) {
                            body.append(reader.readLine()).append(CrashHandler.decode(""));
                        }

                        String footer = reader.readLine();
                        // The three header entries are added on every successful pass, without
                        // clearing earlier ones.
                        LoadingScreen.headerLines.addElement(title);
                        LoadingScreen.headerLines.addElement(body.toString());
                        LoadingScreen.headerLines.addElement(footer);
                        String configLine = reader.readLine();
                        // The line after the configuration line is split into messages, and each
                        // item is trimmed before it is stored.
                        String[] received = CommandRunner.splitString(reader.readLine(), CrashHandler.decode(""));

                        for(int index = 0; index < received.length; ++index) {
                            messages.addElement(received[index].trim());
                        }

                        MainCanvas.activeForm = null;

                        try {
                            // The configuration line is split into entries, and each entry into
                            // fields: key, value, weight as a short and kind as a byte. Each entry
                            // needs at least four fields. The arrays are replaced before any entry
                            // is parsed, so a failure midway leaves them partly filled and keeps
                            // the loop running.
                            String[] entries = CommandRunner.splitString(configLine, CrashHandler.decode(""));
                            MainMidlet.keys = new String[entries.length];
                            MainMidlet.values = new String[entries.length];
                            MainMidlet.weights = new short[entries.length];
                            MainMidlet.kinds = new byte[entries.length];
                            MainMidlet.indexes = new int[entries.length];

                            for(int index = 0; index < entries.length; ++index) {
                                String[] fields = CommandRunner.splitString(entries[index].trim(), CrashHandler.decode(""));
                                MainMidlet.keys[index] = fields[0];
                                MainMidlet.values[index] = fields[1];
                                MainMidlet.weights[index] = Short.parseShort(fields[2]);
                                MainMidlet.kinds[index] = Byte.parseByte(fields[3]);
                                MainMidlet.indexes[index] = index;
                            }

                            // Saving, clearing the record stores and rebuilding the screens happen
                            // only after every entry has parsed. Only then does stopped become
                            // false and the loop end.
                            MainMidlet.saveConfig();
                            RecordStoreSync.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.menuScene.refresh();
                            stopped = false;
                        } catch (Exception e) {
                            MainCanvas.showAlert(CrashHandler.decode(""));
                        }
                    } else {
                        // On a reply that does not match, the next line from the server is shown
                        // as the alert text.
                        MainCanvas.showAlert(reader.readLine());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainCanvas.showAlert(CrashHandler.decode(""));
                }
            } catch (Exception e) {
                // retried on the next pass
            }
        }

    }

    static {
        // Registration happens before cinitclone, so messages exists as soon as the class is
        // initialised.
        Static.regClass(33);
        cinitclone();
    }

    /**
     * Creates a RemoteLink without keeping it and gives messages a new empty list.
     */
    public static void cinitclone() {
        new RemoteLink();
        messages = new SocketClient();
    }

    /**
     * Returns the four loop statics to their start values, but leaves messages null. cinitclone
     * has to run again before runNetworkLoop receives messages.
     */
    public static void clears() {
        stopped = false;
        connected = false;
        messages = null;
        resetPending = false;
    }
}
