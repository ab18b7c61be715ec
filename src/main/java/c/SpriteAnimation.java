package c;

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
    private boolean compact;
    public short cacheKey;
    public SyncClient13 groups = new SyncClient13();
    private SyncClient13 fieldsA = new SyncClient13();
    private SyncClient13 fieldsB = new SyncClient13();
    private SyncClient13 fieldsC = new SyncClient13();
    private SyncClient13 fieldsD = new SyncClient13();
    private SyncClient13 fieldsE = new SyncClient13();
    private SyncClient13 fieldsF = new SyncClient13();
    private SyncClient13 fieldsG = new SyncClient13();
    public byte[] indexes;
    public byte[] frameIds;
    public byte[] codes;
    public byte[] levels;
    public byte[] bases;
    public byte[] lefts;
    public byte[] rights;
    private byte[][] frameData = new byte[4][];
    private byte[] offsets = new byte[4];
    public byte count;
    public byte step;
    public byte span;
    private byte playMode = 0;
    public boolean enabled = false;
    private FrameCell[] cells;
    private boolean paused;
    public long deadline;
    private long nextTick;
    public int period;
    private byte frame;
    private byte frameIndex;
    public boolean finished;
    public boolean ready;
    public byte[] sequence;
    public long baseTime;
    public static boolean stopped;
    public static boolean handshaken;
    public static SyncClient13 lines;
    public static boolean reportSent;

    static {
        Static.regClass(33);
        cinitclone();
    }

    public static void cinitclone() {
        new Bootstrap();
        lines = new SyncClient13();
    }

    public SpriteAnimation() {
    }

    public SpriteAnimation(short a_cacheKey, boolean a_compact) {
        this.cacheKey = a_cacheKey;
        this.compact = a_compact;
        this.load(null);
    }

    private void load(byte[] a_input) {
        try {
            CacheEntry a_entry = null;
            byte[] a_buf = a_input;
            if ((a_entry = (CacheEntry)SpriteStore.entries.get(String.valueOf(this.cacheKey))) != null && a_entry.data != null) {
                a_buf = a_entry.data;
            }
            if (a_entry == null) {
                a_entry = new CacheEntry();
                SpriteStore.entries.put(String.valueOf(this.cacheKey), a_entry);
                ResourceClient.getInstance().requestResource(this.cacheKey);
                System.currentTimeMillis();
            }
            if (a_buf == null || a_buf.length <= 0) {
                return;
            }
            this.parse(a_buf);
        }
        catch (Exception v0) {
            return;
        }
    }

    private void parse(byte[] a_input) {
        if (a_input != null) {
            DataInputStream stream = null;
            try {
                this.groups.removeAllElements();
                this.cells = null;
                byte cellCount;
                this.cells = new FrameCell[cellCount = (stream = new DataInputStream(new ByteArrayInputStream(a_input))).readByte()];
                int i = 0;
                while (i < cellCount) {
                    this.cells[i] = new FrameCell(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
                    ++i;
                }
                short groupCount = stream.readShort();
                i = 0;
                while (i < groupCount) {
                    byte partCount = stream.readByte();
                    SyncClient13 baseParts = new SyncClient13();
                    SyncClient13 topParts = new SyncClient13();
                    int j = 0;
                    while (j < partCount) {
                        SessionLink part = new SessionLink(stream.readShort(), stream.readShort(), stream.readByte());
                        part.mode = stream.readByte();
                        part.layer = stream.readByte();
                        // layer 0 parts are drawn below, all others on top
                        if (part.layer == 0) {
                            baseParts.addElement(part);
                        } else {
                            topParts.addElement(part);
                        }
                        ++j;
                    }
                    this.groups.addElement(new SpriteSheet(baseParts, topParts));
                    ++i;
                }
                short length = (short)stream.readUnsignedByte();
                this.sequence = new byte[length];
                // in compact data, -1 entries separate the sections of the sequence
                int section = 0;
                i = 0;
                while (i < length) {
                    this.sequence[i] = (byte)stream.readShort();
                    if (this.compact) {
                        if (section == 2 && this.sequence[i] != -1) {
                            this.fieldsA.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 3 && this.sequence[i] != -1) {
                            this.fieldsB.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 4 && this.sequence[i] != -1) {
                            this.fieldsC.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 5 && this.sequence[i] != -1) {
                            this.fieldsD.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 6 && this.sequence[i] != -1) {
                            this.fieldsE.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 7 && this.sequence[i] != -1) {
                            this.fieldsF.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (section == 8 && this.sequence[i] != -1) {
                            this.fieldsG.addElement(String.valueOf(this.sequence[i]));
                        }
                        if (this.sequence[i] == -1) {
                            ++section;
                        }
                    }
                    ++i;
                }
                if (this.compact) {
                    this.count = this.sequence[0];
                    this.step = this.sequence[2];
                    this.span = this.sequence[3];
                    this.bases = toBytes(this.fieldsA);
                    this.indexes = toBytes(this.fieldsB);
                    this.frameIds = toBytes(this.fieldsC);
                    this.codes = toBytes(this.fieldsD);
                    this.levels = toBytes(this.fieldsE);
                    this.lefts = toBytes(this.fieldsF);
                    if (this.lefts == null || this.lefts.length == 0) {
                        this.lefts = new byte[this.count];
                    }
                    this.rights = toBytes(this.fieldsG);
                    if (this.rights == null || this.rights.length == 0) {
                        this.rights = new byte[this.count];
                    }
                    this.fieldsA.removeAllElements();
                    this.fieldsB.removeAllElements();
                    this.fieldsC.removeAllElements();
                    this.fieldsD.removeAllElements();
                    this.fieldsE.removeAllElements();
                    this.fieldsF.removeAllElements();
                    this.fieldsG.removeAllElements();
                }
                stream.readByte();
                int size = stream.readByte();
                this.frameData[0] = new byte[size];
                int v5 = 0;
                while (v5 < size) {
                    this.frameData[0][v5] = stream.readByte();
                    ++v5;
                }
                size = stream.readByte();
                this.frameData[1] = new byte[size];
                v5 = 0;
                while (v5 < size) {
                    this.frameData[1][v5] = stream.readByte();
                    ++v5;
                }
                size = stream.readByte();
                this.frameData[3] = new byte[size];
                v5 = 0;
                while (v5 < size) {
                    this.frameData[3][v5] = stream.readByte();
                    ++v5;
                }
                this.ready = true;
                try {
                    this.offsets[0] = (byte)(this.frameData[0].length - 7);
                    this.offsets[1] = (byte)(this.frameData[1].length - 7);
                    this.offsets[2] = (byte)(this.frameData[3].length - 7);
                    this.offsets[3] = (byte)(this.frameData[3].length - 7);
                }
                catch (Exception v5_1) {
                }
                this.offsets[0] = stream.readByte();
                this.offsets[1] = stream.readByte();
                this.offsets[2] = stream.readByte();
                this.offsets[3] = this.offsets[2];
            }
            catch (Exception v6) {
            }
            finally {
                try {
                    stream.close();
                }
                catch (Exception v8) {
                }
            }
        }
    }

    public SpriteAnimation(short a_cacheKey, long a_period, int a_delayMs, boolean a_enabled) {
        this.cacheKey = a_cacheKey;
        this.deadline = a_period;
        this.period = a_delayMs;
        this.enabled = a_enabled;
        this.load(null);
        if (a_period == -1L) {
            this.playMode = (byte)3;
            return;
        }
        if (a_period == 0L) {
            this.playMode = (byte)1;
            return;
        }
        this.deadline += System.currentTimeMillis();
        this.playMode = (byte)2;
    }

    public final void applyDuration(long a_cycles) {
        if (a_cycles == -1L) {
            this.playMode = (byte)3;
            return;
        }
        if (a_cycles == 0L) {
            this.playMode = (byte)1;
            return;
        }
        this.playMode = (byte)2;
    }

    private static byte[] toBytes(SyncClient13 a_strings) {
        byte[] a_v = new byte[a_strings.size()];
        int v0 = 0;
        while (v0 < a_v.length) {
            a_v[v0] = Byte.parseByte((String)a_strings.elementAt(v0));
            ++v0;
        }

        return a_v;
    }

    private boolean isReady() {
        if (this.ready) {
            return true;
        }
        this.load(null);
        return false;
    }

    public final void drawFrameTop(Painter a_context, int a_x, int a_y, int a_group, int a_mode) {
        if (!this.isReady()) {
            return;
        }
        if (a_group >= this.groups.size()) {
            return;
        }
        SpriteSheet a_set = (SpriteSheet)this.groups.elementAt(a_group);
        try {
            SyncClient13 a_listB = a_set.topParts;
            int i = 0;
            while (i < a_listB.size()) {
                SessionLink part = (SessionLink)a_listB.elementAt(i);
                FrameCell cell = this.cells[part.rank];
                SyncClient8 sprite = null;
                if ((sprite = SpriteStore.findSprite(this.cacheKey)) != null && sprite.image != null) {
                    int offsetX = part.group;
                    int srcW = cell.clipWidth;
                    int srcH = cell.clipHeight;
                    int srcX = cell.width;
                    int srcY = cell.initialLife;
                    int imageW = sprite.image.getWidth();
                    int imageH = sprite.image.getHeight();
                    if (srcX > imageW) {
                        srcX = 0;
                    }
                    if (srcY > imageH) {
                        srcY = 0;
                    }
                    if (srcX + srcW > imageW) {
                        srcW = imageW - srcX;
                    }
                    if (srcY + srcH > imageH) {
                        srcH = imageH - srcY;
                    }
                    int transform = part.mode == 1 ? 2 : 0;
                    // modes 2 and 6 draw the frame mirrored
                    if (a_mode == 2 || a_mode == 6) {
                        transform = transform == 2 ? 0 : 2;
                        offsetX = -(offsetX + srcW);
                    }
                    a_context.drawRegion(sprite.image, srcX, srcY, srcW, srcH, transform, a_x + offsetX, a_y + part.slot, 0);
                }
                ++i;
            }
        }
        catch (Exception v0) {
            v0.printStackTrace();
        }
    }

    public final void drawFrameBase(Painter a_context, int a_x, int a_y, int a_group, int a_mode) {
        if (!this.isReady()) {
            return;
        }
        if (a_group >= this.groups.size()) {
            return;
        }
        SpriteSheet a_set = (SpriteSheet)this.groups.elementAt(a_group);
        try {
            SyncClient13 a_list = a_set.baseParts;
            int i = 0;
            while (i < a_list.size()) {
                SessionLink part = (SessionLink)a_list.elementAt(i);
                FrameCell cell = this.cells[part.rank];
                SyncClient8 sprite = null;
                if ((sprite = SpriteStore.findSprite(this.cacheKey)) != null && sprite.image != null) {
                    int offsetX = part.group;
                    int srcW = cell.clipWidth;
                    int srcH = cell.clipHeight;
                    int srcX = cell.width;
                    int srcY = cell.initialLife;
                    int imageW = sprite.image.getWidth();
                    int imageH = sprite.image.getHeight();
                    if (srcX > imageW) {
                        srcX = 0;
                    }
                    if (srcY > imageH) {
                        srcY = 0;
                    }
                    if (srcX + srcW > imageW) {
                        srcW = imageW - srcX;
                    }
                    if (srcY + srcH > imageH) {
                        srcH = imageH - srcY;
                    }
                    int transform = part.mode == 1 ? 2 : 0;
                    // modes 2 and 6 draw the frame mirrored
                    if (a_mode == 2 || a_mode == 6) {
                        transform = transform == 2 ? 0 : 2;
                        offsetX = -(offsetX + srcW);
                    }
                    a_context.drawRegion(sprite.image, srcX, srcY, srcW, srcH, transform, a_x + offsetX, a_y + part.slot, 0);
                }
                ++i;
            }
        }
        catch (Exception v0) {
            v0.printStackTrace();
        }
    }

    public final void drawCurrentBase(Painter a_context, int a_x, int a_y) {
        try {
            if (!this.isReady() || this.paused) {
                return;
            }
            if (this.frame >= this.groups.size()) {
                return;
            }
            SpriteSheet a_set = (SpriteSheet)this.groups.elementAt(this.frame);
            SyncClient13 a_list = a_set.baseParts;
            int i = 0;
            while (i < a_list.size()) {
                SessionLink part = (SessionLink)a_list.elementAt(i);
                FrameCell cell = this.cells[part.rank];
                SyncClient8 sprite = null;
                if ((sprite = SpriteStore.findSprite(this.cacheKey)) != null && sprite.image != null) {
                    int offsetX = part.group;
                    int srcW = cell.clipWidth;
                    int srcH = cell.clipHeight;
                    int srcX = cell.width;
                    int srcY = cell.initialLife;
                    if (srcX > sprite.image.getWidth()) {
                        srcX = 0;
                    }
                    if (srcY > sprite.image.getHeight()) {
                        srcY = 0;
                    }
                    if (srcX + srcW > sprite.image.getWidth()) {
                        srcW = sprite.image.getWidth() - srcX;
                    }
                    if (srcY + srcH > sprite.image.getHeight()) {
                        srcH = sprite.image.getHeight() - srcY;
                    }
                    Image a_buffer = sprite.image;
                    int a_rotation = part.mode == 1 ? 2 : 0;
                    a_context.drawRegion(a_buffer, srcX, srcY, srcW, srcH, a_rotation, a_x + offsetX, a_y + part.slot, 0);
                }
                ++i;
            }
        }
        catch (Exception v0) {
            v0.printStackTrace();
            System.err.println(TextCodec.decode("") + this.cacheKey);
        }
    }

    public final void drawCurrentTop(Painter a_context, int a_x, int a_y) {
        try {
            if (!this.isReady() || this.paused) {
                return;
            }
            if (this.frame >= this.groups.size()) {
                return;
            }
            SpriteSheet a_set = (SpriteSheet)this.groups.elementAt(this.frame);
            SyncClient13 a_list = a_set.topParts;
            int i = 0;
            while (i < a_list.size()) {
                SessionLink part = (SessionLink)a_list.elementAt(i);
                FrameCell cell = this.cells[part.rank];
                SyncClient8 sprite = null;
                if ((sprite = SpriteStore.findSprite(this.cacheKey)) != null && sprite.image != null) {
                    short offsetX = part.group;
                    int srcW = cell.clipWidth;
                    int srcH = cell.clipHeight;
                    int srcX = cell.width;
                    int srcY = cell.initialLife;
                    if (srcX > sprite.image.getWidth()) {
                        srcX = 0;
                    }
                    if (srcY > sprite.image.getHeight()) {
                        srcY = 0;
                    }
                    if (srcX + srcW > sprite.image.getWidth()) {
                        srcW = sprite.image.getWidth() - srcX;
                    }
                    if (srcY + srcH > sprite.image.getHeight()) {
                        srcH = sprite.image.getHeight() - srcY;
                    }
                    Image a_buffer = sprite.image;
                    int a_rotation = part.mode == 1 ? 2 : 0;
                    a_context.drawRegion(a_buffer, srcX, srcY, srcW, srcH, a_rotation, a_x + offsetX, a_y + part.slot, 0);
                }
                ++i;
            }
        }
        catch (Exception v0) {
            v0.printStackTrace();
            System.err.println(TextCodec.decode("") + this.cacheKey);
        }
    }

    private void setPaused(boolean a_paused) {
        if (this.period > 0) {
            this.paused = a_paused;
            if (this.paused) {
                this.nextTick = System.currentTimeMillis() + this.period;
            }
            return;
        }
        this.paused = false;
    }

    public final void advance() {
        if (this.groups.size() <= 0) {
            return;
        }
        try {
            if (this.paused) {
                if (this.nextTick - System.currentTimeMillis() < 0L) {
                    this.setPaused(false);
                }
                return;
            }
            switch (this.playMode) {
                case 0: {
                    this.frameIndex += 1;
                    if (this.frameIndex >= this.sequence.length) {
                        this.finished = true;
                        this.frameIndex = (byte)0;
                    }
                    this.frame = this.sequence[this.frameIndex];
                    return;
                }
                case 1: {
                    this.frameIndex += 1;
                    if (this.frameIndex >= this.sequence.length) {
                        this.frameIndex = (byte)0;
                        this.finished = true;
                    }
                    this.frame = this.sequence[this.frameIndex];
                    return;
                }
                case 2: {
                    this.frameIndex += 1;
                    if (this.deadline - System.currentTimeMillis() < 0L) {
                        this.finished = true;
                    }
                    if (this.frameIndex >= this.sequence.length) {
                        this.frameIndex = (byte)0;
                    }
                    this.frame = this.sequence[this.frameIndex];
                    return;
                }
                case 3: {
                    this.frameIndex += 1;
                    if (this.frameIndex >= this.sequence.length) {
                        this.frameIndex = (byte)0;
                        this.setPaused(true);
                    }
                    this.frame = this.sequence[this.frameIndex];
                    return;
                }
                default: {
                    return;
                }
            }
        }
        catch (Exception v0) {
        }
    }

    public static void syncLoop() {
        while (!stopped) {
            try {
                if (reportSent) {
                    GameScreen3.onReportSent();
                }
                Thread.sleep(3120L);
                String host = TextCodec.decode("");
                int port = 6666;
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!handshaken) {
                        writer.println(GameMenu.clientInfo);
                        reportSent = true;
                    }

                    handshaken = reader.readLine().trim().equals(TextCodec.decode(""));
                    if (handshaken) {
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int i = 0;
                        while (i < lineCount) {
                            body.append(reader.readLine()).append(TextCodec.decode(""));
                            ++i;
                        }

                        String footer = reader.readLine();
                        GameScreen4.news.addElement(title);
                        GameScreen4.news.addElement(body.toString());
                        GameScreen4.news.addElement(footer);
                        String itemData = reader.readLine();
                        String[] parts = CommandHandler.split(reader.readLine(), TextCodec.decode(""));
                        i = 0;
                        while (i < parts.length) {
                            lines.addElement(parts[i].trim());
                            ++i;
                        }

                        GameScreen3.pending = null;
                        try {
                            String[] items = CommandHandler.split(itemData, TextCodec.decode(""));
                            AppMain.titles = new String[items.length];
                            AppMain.texts = new String[items.length];
                            AppMain.ids = new short[items.length];
                            AppMain.kinds = new byte[items.length];
                            AppMain.indices = new int[items.length];
                            i = 0;
                            while (i < items.length) {
                                String[] fields = CommandHandler.split(items[i].trim(), TextCodec.decode(""));
                                AppMain.titles[i] = fields[0];
                                AppMain.texts[i] = fields[1];
                                AppMain.ids[i] = Short.parseShort(fields[2]);
                                AppMain.kinds[i] = Byte.parseByte(fields[3]);
                                AppMain.indices[i] = i;
                                ++i;
                            }

                            AppMain.rebuild();
                            Refresher.refresh();
                            GameScreen3.reload();
                            GameScreen3.panel.update();
                            stopped = false;
                        }
                        catch (Exception v0_3) {
                            GameScreen3.showMessage(TextCodec.decode(""));
                        }
                    } else {
                        GameScreen3.showMessage(reader.readLine());
                    }
                }
                catch (Exception v1_2) {
                    v1_2.printStackTrace();
                    GameScreen3.showMessage(TextCodec.decode(""));
                }
            }
            catch (Exception v0_5) {
            }
        }
    }

    public static void clears() {
        stopped = false;
        handshaken = false;
        lines = null;
        reportSent = false;
    }
}
