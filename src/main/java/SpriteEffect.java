/*
 * Keeps short-lived sprite animations in the shared ServerSession2.effects list and draws and
 * advances each one every frame. It also runs a blocking loop that pulls server data and an item
 * table over a socket. The four add methods build an effect and append it to that list. tick
 * advances frames and removes the effect when its loop count or clock deadline runs out, or when
 * the entity it follows leaves World.entities; handleMessage draws the current frame. Every
 * numeric choice reads the static constants table, which the static initializer fills before any
 * instance field initializer reads it.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SpriteEffect extends ServerSession2 {
    private ConnectionWorker2 animation;         // sprite/animation to draw
    private int frameIndex;                      // current frame index
    private int posX, posY;                      // position in world/screen
    private int speed = constants[0];            // horizontal facing; scales frame x offsets and picks the draw orientation
    private GameState target; // entity to follow, optional
    private short timeLeft = (short) constants[1];                       // remaining animation loops for this effect
    /**
     * Zero selects loop-counted mode in tick. Any other value is a System.currentTimeMillis
     * deadline, and timeLeft is then ignored.
     */
    private long expireTime = 0L;               // absolute expiry in millis
    /**
     * Keeps runNetworkSync looping while true. The loop sets it false only after an item table has
     * been parsed and applied.
     */
    public static boolean syncPending = false;
    /**
     * Set from the server's first reply line on each connection. While it is false, each
     * connection first sends ClientInfo.helloMessage.
     */
    public static boolean authorized;

    /**
     * Receives one trimmed entry for each delimited field of the server list line. cinitclone
     * creates it and clears sets it to null.
     */
    public static StringListModel serverNames;
    /**
     * While false, GameView.showFixedError runs at the top of each sync pass. It becomes true as
     * soon as a hello message is sent.
     */
    public static boolean needsRefresh;
    /**
     * Built once by initConstants. constants[0] is one and constants[1] is zero; the code uses
     * them as step, reset index and true/false values.
     */
    private static int[] constants;
    
    /**
     * Adds a visual effect at a fixed position that plays for the given number of animation loops.
     */
    public static void addEffectAt(int index, int x, int y, int time) {
        // Facing keeps its default constants[0] and expireTime stays zero, so the effect ends
        // after time full passes through the frames.
        SpriteEffect effect = new SpriteEffect();
        // An index outside World.animations throws before the effect is added, so the list never
        // holds a half-built effect.
        effect.animation = World.animations[index];
        effect.posX = x;
        effect.posY = y;
        // Narrowed to short, so values above 32767 wrap. Zero or a negative value still gives one
        // full pass, because tick checks the count only after the last frame.
        effect.timeLeft = (short) time;
        ServerSession2.effects.addElement(effect);
    }

    /**
     * Adds a visual effect at a fixed position with a custom facing.
     */
    public static void addEffectAtWithSpeed(int index, int x, int y, int time, byte effectSpeed) {
        SpriteEffect effect = new SpriteEffect();
        effect.animation = World.animations[index];
        effect.posX = x;
        effect.posY = y;
        effect.timeLeft = (short) time;
        // The byte facing multiplies each frame's x offset in handleMessage. Only a value equal to
        // constants[0] picks the default direction value; -1 mirrors the offsets and picks the
        // other one.
        effect.speed = effectSpeed;
        ServerSession2.effects.addElement(effect);
    }

    /**
     * Adds a visual effect that follows a given entity.
     */
    public static void addEffectFollowing(int index, GameState followTarget, int time) {
        SpriteEffect effect = new SpriteEffect();
        effect.animation = World.animations[index];
        // posX and posY stay zero until handleMessage copies the target's coordinates, so the
        // position is taken at draw time, not at creation.
        effect.target = followTarget;
        effect.timeLeft = (short) time;
        ServerSession2.effects.addElement(effect);
    }

    /**
     * Adds a timed effect following a target (expires after the given number of seconds).
     */
    public static void addTimedEffect(int index, GameState followTarget, int time) {
        SpriteEffect effect = new SpriteEffect();
        effect.animation = World.animations[index];
        effect.target = followTarget;
        // The time is scaled by constants[2] into milliseconds from now. The product is computed
        // in int before it is added to the long clock value. The timeLeft default goes unused on
        // this path.
        effect.expireTime = System.currentTimeMillis() + time * constants[2];
        ServerSession2.effects.addElement(effect);
    }

    @Override
    public final void handleMessage(GameGraphics graphics) {
        // A following effect copies the target's current position on every draw, so it moves with
        // the target. A fixed effect keeps its own posX and posY.
        if (notSame(target , null)) {
            posX = target.x;
            posY = target.y;
        }
        // The horizontal offset is scaled by speed: with posX 100, offsetX 5 and speed -1 the
        // frame draws at x 95, a mirror of the default 105. The vertical offset is never scaled.
        int drawX = posX + animation.frames[this.frameIndex].offsetX * speed;
        int drawY = posY + animation.frames[this.frameIndex].offsetY;

        // A frame whose anchor point is off screen is skipped entirely, though tick still advances
        // it.
        if (isZero(GameView.isOnScreen(drawX, drawY) ? 1 : 0)) return;

        int frameId = animation.frames[this.frameIndex].spriteId;
        // Only a facing equal to constants[0] gets constants[1]. Every other facing, including
        // zero, gets constants[3].
        int direction = intEquals(this.speed ,constants[0]) ? constants[1] : constants[3];

        SpriteCache.drawFrame(graphics, frameId, drawX, drawY, direction, constants[4]);
    }

    @Override
    public final void tick() {
        // A nonzero expireTime picks the timed branch. Frames loop endlessly and only the clock
        // ends the effect.
        if (!isZero(compareLong(expireTime ,0L))) {
            frameIndex += constants[0];
            if (isAtLeast(frameIndex , animation.frames.length)) {
                // Wraps back to the first frame: with four frames the index runs 0, 1, 2, 3 and
                // then resets instead of reaching 4.
                frameIndex = constants[1];
            }
            // The effect is removed only once the clock is strictly past expireTime. When the two
            // are equal it survives one more tick.
            if (isPositive(compareLong(System.currentTimeMillis() - expireTime , 0L))) {
                // An effect whose animation id equals constants[5] clears GameView.flashing on
                // removal, since constants[1] is zero.
                if (intEquals(animation.id , constants[5])) {
                    GameView.flashing = constants[1] != 0;
                }
                // Returning after removal skips the target check below, which would otherwise try
                // to remove the effect again.
                ServerSession2.effects.removeElement(this);
                return;
            }
        } else {
            frameIndex += constants[0];
            if (isAtLeast(frameIndex , animation.frames.length)) {
                // One loop is used up each time the index runs past the last frame. With time 2
                // and four frames, the effect is removed on the eighth tick.
                timeLeft -= constants[0];
                if (isNotPositive(timeLeft)) {
                    if (intEquals(animation.id , constants[5])) {
                        GameView.flashing = constants[1] != 0;
                    }
                    ServerSession2.effects.removeElement(this);
                    return;
                }
                // The index is reset only when loops remain, so it never sits past the array end
                // when handleMessage reads it.
                frameIndex = constants[1];
            }
        }
        // Drop the effect once its target is no longer in the world
        if (isZero(GameView.tick % constants[6]) && notSame(target , null) && notSame(target , GameState.current()) && 
        isZero(World.entities.contains(target) ? 1 : 0)
        ) {
            // The check runs only on ticks where GameView.tick is a multiple of constants[6]. It
            // never drops an effect with no target or one following GameState.current().
            ServerSession2.effects.removeElement(this);
        }
    }

    /**
     * Polls the sync server while a sync is pending and loads the item table it sends.
     */
    public static void runNetworkSync() {
        // Blocks the calling thread. Each pass sleeps and opens a fresh connection, and only a
        // fully parsed item table ends the loop by clearing syncPending.
        while (syncPending) {
            try {
                if (!needsRefresh) {
                    // Shown before every retry until a hello has been sent on some connection.
                    GameView.showFixedError();
                }
                // A fixed 3120 ms pause comes before every attempt, including the first, so
                // retries after errors are paced too.
                Thread.sleep(3120);

                String host = StringDecryptor.packBytesToString(new byte[]{
                        (byte)constants[1],(byte)constants[8],(byte)constants[1],(byte)constants[9],(byte)constants[1],(byte)constants[12],(byte)constants[1],(byte)constants[15],(byte)constants[1],(byte)constants[18],(byte)constants[1],(byte)constants[20],
                        (byte)constants[1],(byte)constants[23],(byte)constants[1],(byte)constants[15],(byte)constants[1],(byte)constants[23],(byte)constants[1],(byte)constants[30],
                        (byte)constants[1],(byte)constants[33],(byte)constants[1],(byte)constants[15],(byte)constants[1],(byte)constants[9],(byte)constants[1],(byte)constants[12],(byte)constants[1],(byte)constants[8]
                });
                int port = constants[42];

                // Try-with-resources closes the reader, streams and socket at the end of each
                // attempt, so every retry reconnects from scratch. Connect failures land in the
                // netEx handler.
                try (Socket clientSocket = SocketFactory.connect(host, port);
                        OutputStream outStream = clientSocket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), constants[0] != 0);
                        InputStream inStream = clientSocket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, StandardCharsets.UTF_8))) {

                    // The hello line goes out only while unauthorized. The writer's autoflush flag
                    // is nonzero constants[0], so println sends the line at once.
                    if (isZero(authorized ? 1 : 0)) {
                        writer.println(ClientInfo.helloMessage);
                        needsRefresh = constants[0] != 0;
                    }

                    // A closed connection makes readLine return null, and trim then throws into
                    // the netEx handler.
                    String response = reader.readLine().trim();
                    // Recomputed from this first line on every connection. A later rejection
                    // resets it, so the next pass sends the hello again.
                    authorized = response.equals(StringDecryptor.packBytesToString(new byte[]{
                            (byte)constants[1],(byte)constants[8]
                        }));

                    if (isNonZero(authorized ? 1 : 0)) {
                        String serverInfo = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the netEx handler.
                        // Zero or a negative count reads no section lines.
                        int sectionCount = Integer.parseInt(reader.readLine());

                        StringBuffer data = new StringBuffer();
                        // Each section line is followed by a separator string, so the joined text
                        // ends with one as well.
                        for (int i = constants[1]; !isAtLeast(i , sectionCount); i++) {
                            data.append(reader.readLine());
                            data.append(StringDecryptor.packBytesToString(new byte[]{
                                    (byte)constants[1],(byte)constants[19]
                            }));
                        }

                        String notice = reader.readLine();
                        // Three entries are appended per successful reply, in the order info,
                        // joined sections, notice. Earlier entries are not removed here.
                        InfoPanel.listModel.addElement(serverInfo);
                        InfoPanel.listModel.addElement(data.toString());
                        InfoPanel.listModel.addElement(notice);

                        // After the notice, one line holds the item records and the next holds the
                        // server names.
                        String brandName = reader.readLine();
                        String serverList = reader.readLine();

                        for (String entry : TextUtil.split(serverList, StringDecryptor.packBytesToString(new byte[]{
                                (byte)constants[1],(byte)constants[43]
                        }))) {
                            // Names accumulate across successful replies, since serverNames is not
                            // emptied before adding.
                            serverNames.addElement(entry.trim());
                        }

                        // Clears any dialog before parsing, so it closes even if the item data
                        // then fails.
                        GameView.activeDialog = null;

                        try {
                            String[] blocks = TextUtil.split(brandName, StringDecryptor.packBytesToString(new byte[]{
                                    (byte)constants[1],(byte)constants[43]
                            }));
                            // All five arrays are replaced before the loop. A failing block leaves
                            // them sized for every block but filled only up to that block.
                            ItemTable.names  = new String[blocks.length];
                            ItemTable.labels = new String[blocks.length];
                            ItemTable.sizes  = new short[blocks.length];
                            ItemTable.flags  = new byte[blocks.length];
                            ItemTable.indexes= new int[blocks.length];

                            for (int i = constants[1]; !isAtLeast(i , blocks.length); i++) {
                                // Each block is split by a second separator: field 0 is the name,
                                // 1 the label, 2 a short size and 3 a byte flag. Extra fields are
                                // ignored.
                                String[] parts = TextUtil.split(blocks[i].trim(), StringDecryptor.packBytesToString(new byte[]{
                                        (byte)constants[1],(byte)constants[44]
                                }));
                                ItemTable.names[i] = parts[constants[1]];
                                ItemTable.labels[i]= parts[constants[0]];
                                // Fewer than four fields, or a size or flag that is non-numeric or
                                // out of range, throws into parseEx.
                                ItemTable.sizes[i] = Short.parseShort(parts[constants[3]]);
                                ItemTable.flags[i] = Byte.parseByte(parts[constants[4]]);
                                // Indexes start as identity, so block i maps to slot i.
                                ItemTable.indexes[i]= i;
                            }
                            // Saving and the dependent resets run only after every block has
                            // parsed. Stores are deleted and objects rebuilt against the new table
                            // before the menu refreshes.
                            ItemTable.saveItems();
                            StoreManager.deleteAllStores();
                            GameView.initObjects();
                            GameView.mainMenu.refresh();
                            // Clearing syncPending here is the loop's only exit. A parse error
                            // leaves it set, and the whole exchange is retried.
                            syncPending = constants[1] != 0;
                        } catch (Exception parseEx) {
                            GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{
                                    (byte)constants[1],(byte)constants[45],
                                    (byte)constants[7],(byte)constants[46], (byte)constants[1],(byte)constants[47],
                                    (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[49],
                                    (byte)constants[1],(byte)constants[50], (byte)constants[1],(byte)constants[51],
                                    (byte)constants[1],(byte)constants[52], (byte)constants[1],(byte)constants[48],
                                    (byte)constants[1],(byte)constants[52], (byte)constants[1],(byte)constants[51],
                                    (byte)constants[1],(byte)constants[53], (byte)constants[1],(byte)constants[54],
                                    (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[55],
                                    (byte)constants[1],(byte)constants[57],
                                    (byte)constants[1],(byte)constants[59], (byte)constants[1],(byte)constants[54],
                                    (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[55],
                                    (byte)constants[1],(byte)constants[68], (byte)constants[1],(byte)constants[71],
                                    (byte)constants[1],(byte)constants[73],
                                    (byte)constants[1],(byte)constants[68], (byte)constants[1],(byte)constants[71]
                            }));
                        }

                    } else {
                        // When the reply is not authorized, the server's next line is shown as the
                        // notice.
                        GameView.showNotice(reader.readLine());
                    }

                } catch (Exception netEx) {
                    // Any I/O, protocol or parse failure outside the item-table block is printed
                    // and reported, and the loop tries again after the sleep.
                    netEx.printStackTrace();
                    GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{
                            (byte)constants[1],(byte)constants[76],
                            (byte)constants[1],(byte)constants[54], (byte)constants[1],(byte)constants[77],
                            (byte)constants[1],(byte)constants[53], (byte)constants[1],(byte)constants[78],
                            (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[79],
                            (byte)constants[1],(byte)constants[54], (byte)constants[7],(byte)constants[80],
                            (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[81],
                            (byte)constants[7],(byte)constants[82], (byte)constants[1],(byte)constants[79],
                            (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[53],
                            (byte)constants[7],(byte)constants[83], (byte)constants[1],(byte)constants[47],
                            (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[79],
                            (byte)constants[7],(byte)constants[84], (byte)constants[1],(byte)constants[47],
                            (byte)constants[1],(byte)constants[48], (byte)constants[1],(byte)constants[55],
                            (byte)constants[1],(byte)constants[68], (byte)constants[1],(byte)constants[71],
                            (byte)constants[1],(byte)constants[73], (byte)constants[1],(byte)constants[68],
                            (byte)constants[1],(byte)constants[71]
                    }));
                }

            } catch (Exception initEx) {
                // Ignore and retry silently
            }
        }
    }

    private static void initConstants() {
        // Sized for indexes 0 through 85. Each entry is computed at class load from string
        // lengths, shifts and XORs.
        constants = new int[86];
        // Value one: the frame step, the default facing and the autoflush flag.
        constants[0] = " ".length();
        // Value zero, since x & ~x is 0: the first-frame index and the false value for flags.
        constants[1] = (0x19 ^ 0x38) & ~(0x60 ^ 0x41);
        constants[2] = (0xf8 ^ 0xbd ^ (0x23 ^ 0x24) << "   ".length() ) << "   ".length();
        // Value two: the non-default draw direction and the size field's position.
        constants[3] = " ".length() << " ".length();
        // Value three: the last argument to drawFrame and the flag field's position.
        constants[4] = "   ".length();
        constants[5] = ((0x68 ^ 0x65) << (" ".length() << " ".length()) ^ (0x19 ^ 0x22)) << "   ".length();
        constants[6] = 0x7a ^ 0x1b ^ (0x17 ^ 0x22) << " ".length();
        constants[7] = (0xb8 ^ 0xb7) << " ".length();
        constants[8] = (1 ^ 8) << " ".length() ^ (0xe2 ^ 0xc1);
        constants[9] = (0x14 ^ 0xd) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = "   ".length() << "   ".length() ^ (0x2d ^ 0x30);
        constants[12] = (0x33 ^ 0x3c) << (" ".length() << " ".length()) ^ (0x76 ^ 0x79);
        constants[13] = "   ".length() << " ".length();
        constants[14] = (0x69 ^ 0x3c) ^ (0xa4 ^ 0x8d) << " ".length();
        constants[15] = (122 + 32 - 73 + 78 ^ (0x26 ^ 0x37) << "   ".length()) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = (0x11 ^ 0x22) << " ".length() ^ (0x42 ^ 0x2d);
        constants[18] = 0x59 ^ 0x6c;
        constants[19] = ("   ".length() << ("   ".length() << " ".length()) ^ 55 + 179 - 167 + 130) << " ".length();
        constants[20] = ((0x52 ^ 0x4f) << " ".length() ^ (0x4e ^ 0x6f)) << " ".length();
        constants[21] = "   ".length() << (" ".length() << " ".length());
        constants[22] = 0x55 ^ 0x58;
        constants[23] = 0 ^ 0x37;
        constants[24] = ((0x1a ^ 0x39) << " ".length() ^ (0x10 ^ 0x51)) << " ".length();
        constants[25] = ((56 + 56 - 110 + 145) ^ (0xba ^ 0x9d) << (" ".length() << " ".length()));
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 9 ^ 0x18;
        constants[28] = (0x4b ^ 0x42) << " ".length();
        constants[29] = 0x3a ^ 0x29;
        constants[30] = (0xab ^ 0xac) << "   ".length();
        constants[31] = (0x42 ^ 0x17 ^ (0x2d ^ 0x28) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[32] = 0xeb ^ 0xba ^ (0x84 ^ 0x95) << (" ".length() << " ".length());
        constants[33] = 0x22 ^ 0x1b;
        constants[34] = (0x9f ^ 0x8a ^ (0xa6 ^ 0xa9) << " ".length()) << " ".length();
        constants[35] = ((0x78 ^ 0x7f) << " ".length()) ^ (0x45 ^ 0x5c);
        constants[36] = ("   ".length() << "   ".length());
        constants[37] = 0x76 ^ 0x6f;
        constants[38] = (((0x87 ^ 0x98) << " ".length()) ^ (0x66 ^ 0x55)) << " ".length();
        constants[39] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xa7 ^ 0xac);
        constants[40] = (4 ^ 3) << (" ".length() << " ".length());
        constants[41] = 0xf3 ^ 0xb4 ^ (0x9a ^ 0xb7) << " ".length();
        constants[42] = ((0 + 203 - -4 + 390 << " ".length()) + (225 + 203 - 345 + 214) - -(330 + 466 - 556 + 1384) + ((0x68 ^ 5) << " ".length())) << " ".length();
        constants[43] = (0x35 ^ 0x0a ^ (0x25 ^ 0x28) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = (0x63 ^ 0x34 ^ (0x8f ^ 0xaa) << " ".length()) << " ".length();
        constants[45] = (0x71 ^ 0x62) << (" ".length() << " ".length());
        constants[46] = -(0x96 ^ 0xbf);
        constants[47] = 0xee ^ 0x87;
        constants[48] = " ".length() << (0xb5 ^ 0xb0);
        constants[49] = ((0xcd ^ 0xa0) ^ (0x3a ^ 1) << " ".length()) << (" ".length() << " ".length());
        constants[50] = (0xdd ^ 0xbe ^ "   ".length() << (" ".length() << " ".length()));
        constants[51] = 0x65 ^ 4;
        constants[52] = (0x5b ^ 0x42) << (" ".length() << " ".length());
        constants[53] = (0x8b ^ 0xbc) << " ".length();
        constants[54] = (0x42 ^ 0x4f) << "   ".length();
        constants[55] = 0x21 ^ 0x52;
        constants[56] = 0xf8 ^ 0x97 ^ (0x1a ^ 0x1d) << (" ".length() << (" ".length() << " ".length()));
        constants[57] = -(((0x6a ^ 0x2d) << " ".length()) ^ 6 + 72 - -45 + 22);
        constants[58] = ((0x88 ^ 0xc1) << " ".length()) ^ 77 + 98 - 15 + 19;
        constants[59] = 0xd1 ^ 0xb2;
        constants[60] = (0x6c ^ 0x7d) << " ".length();
        constants[61] = ("   ".length() << " ".length() ^ (0x53 ^ 0x76));
        constants[62] = (0x64 ^ 0x6d) << (" ".length() << " ".length());
        constants[63] = 0x38 ^ 0x1d;
        constants[64] = ((41 + 49 - 4 + 91) ^ (0xd1 ^ 0x80) << " ".length()) << " ".length();
        constants[65] = ((0x4c ^ 0x45) << (" ".length() << (" ".length() << " ".length())) ^ 134 + 49 - 153 + 153);
        constants[66] = ((0x3d ^ 0x66 ^ (0x6a ^ 0x45) << " ".length())) << "   ".length();
        constants[67] = 5 ^ 0x2c;
        constants[68] = 0xd1 ^ 0xb4;
        constants[69] = (((0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()))) ^ (8 ^ 0x6d)) << " ".length();
        constants[70] = 0xbc ^ 0x97;
        constants[71] = (0xb1 ^ 0x88) << " ".length();
        constants[72] = 0xcd ^ 0x96 ^ (0x52 ^ 0x69) << " ".length();
        constants[73] = (0x29 ^ 0x12) << " ".length();
        constants[74] = 0x84 ^ 0xab;
        constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[76] = ((0x66 ^ 0x6b) << (" ".length() << " ".length())) ^ 85 + 10 - 35 + 67;
        constants[77] = -(((0x72 ^ 0x61) << "   ".length()) ^ (0x6f ^ 0x4a) << (" ".length() << " ".length()));
        constants[78] = ((0xb7 ^ 0x86) << (" ".length() << " ".length())) ^ 86 + 137 - 201 + 141;
        constants[79] = ((" ".length() << (" ".length() << " ".length())) ^ (0xde ^ 0xc7)) << (" ".length() << " ".length());
        constants[80] = -(((0xae ^ 0x81) << " ".length()) ^ (0xe0 ^ 0x83));
        constants[81] = ((7 ^ 0x64) ^ " ".length() << "   ".length());
        constants[82] = -(0x82 ^ 0xc3);
        constants[83] = -("   ".length() << (0x6a ^ 0x6f) ^ (0x65 ^ 0x2a));
        constants[84] = -(((0xd ^ 0x70) ^ (0xf ^ 4) << "   ".length()));
        constants[85] = ((0xd ^ 0x7e) ^ (0x78 ^ 0x47) << " ".length()) << (" ".length() << " ".length());
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean notSame(Object p0, Object p1) {
        return p0 != p1;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * Returns -1, 0 or 1. Callers test the result against zero to tell smaller, equal and greater
     * apart.
     */
    private static int compareLong(long n, long n2) {
        return n < n2 ? -1 : (n == n2 ? 0 : 1);
    }
    
    /**
     * cinitclone must run again before another effect is built or a sync runs, since both read
     * constants.
     */
    public static void clears(){
        syncPending=false;
        authorized=false;
        serverNames=null;
        needsRefresh=false;
        constants=null;
    }
    

    static {
        Static.regClass(32);
        // Runs at class initialization, before any constructor, so the field initializers of speed
        // and timeLeft see a filled table.
        cinitclone();
    }

    /**
     * Rebuilds constants and a fresh empty serverNames. It can be called again after clears,
     * though syncPending, authorized and needsRefresh stay false.
     */
    public static void cinitclone() {initConstants();
        serverNames=new StringListModel();
    }
}
