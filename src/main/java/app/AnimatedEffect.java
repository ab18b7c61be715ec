/*
 * Timed sprite animations are drawn at a fixed point or on an actor, and a blocking loop downloads
 * and applies startup data. Four static spawn methods each take an animation from World.animations
 * and append a new instance to ClientBase.sessionList. From then on handle draws the current
 * frame, and update advances it and removes the effect when its pass count or wall-clock deadline
 * runs out, or when its actor is no longer in World.actors. runNetworkLoop sleeps, connects, and
 * on a matching reply fills GameScreen4.messages3, messages and the GameMidlet item arrays before
 * entering the main menu. Every branch, index and byte value is read from constants82, so the
 * static initializer must have run and clears must not have nulled the table.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One animation shown either at a fixed point or on an actor. It sits in ClientBase.sessionList from
 * spawn until update removes it. runNetworkLoop below is the blocking poll that fetches the
 * startup data.
 */
public final class AnimatedEffect extends ClientBase {
  /**
   * Supplies the frames and kind. Every spawn method sets it, and handle and update dereference it
   * without a null check, so World.animations[index] must be non-null.
   */
  private EffectAnimation animation;

  /**
   * When non-null, handle copies this actor's position into originX/originY on every draw, so the
   * effect follows the actor; update also uses it to prune effects whose actor has gone.
   */
  private GameState target;
  /**
   * Starts at constants82[0], which is 1. Only spawnScaledEffect changes it. It multiplies the x
   * frame offset alone, and it also selects the render flags in handle.
   */
  private int scale = constants82[0];
  /**
   * Loop mode counts full passes through the frame list with this field; timed effects never read
   * it.
   */
  private short ticksLeft = (short) constants82[1];
  /**
   * Zero selects loop mode in update. A non-zero value is an absolute System.currentTimeMillis
   * deadline, set only by spawnTimedEffectOnActor.
   */
  private long expiresAt = 0L;
  private int frameIndex, originX, originY;

  /**
   * runNetworkLoop keeps polling only while this is true, and clears resets it to false.
   */
  public static boolean dataLoaded;

  /**
   * Holds whether the last reply's first line matched the expected string. While it is false,
   * every connection sends the client hello again.
   */
  public static boolean authenticated26;
  /**
   * Collects trimmed entries from the server's messages line. Successful loads append without
   * clearing; cinitclone recreates it and clears nulls it.
   */
  public static ServerResponses messages;
  /**
   * Becomes true once the hello has been printed. While it is false, each loop pass shows the wait
   * screen before sleeping.
   */
  public static boolean handshakeSent;

  static {
    // Registration comes first. cinitclone then builds constants82, which must exist before any
    // spawn, draw, update or network call reads it.
    Static.regClass(32);
    cinitclone();
  }

  /**
   * Rebuilds both the constant table and a fresh messages list, so calling it after clears
   * restores what clears removed.
   */
  public static void cinitclone() {
    compileConstants82();
    messages = new ServerResponses();
  }

  /**
   * Fixed-point effect that loops its frames ticks times. The cast to short means counts above
   * 32767 wrap. For example, with ticks=3 the effect is removed on the third time frameIndex runs
   * off the end of the frame list.
   */
  public static void spawnEffect(int index, int x, int y, int ticks) {
    AnimatedEffect effect = new AnimatedEffect();
    effect.animation = World.animations[index];
    effect.originX = x;
    effect.originY = y;
    effect.ticksLeft = (short) ticks;
    ClientBase.sessionList.addElement(effect);
  }

  /**
   * Same as spawnEffect, but size becomes scale. The byte widens with its sign, so a negative size
   * mirrors the x offset, and any size other than 1 switches handle to the alternate render flags.
   */
  public static void spawnScaledEffect(int index, int x, int y, int ticks, byte size) {
    AnimatedEffect effect = new AnimatedEffect();
    effect.animation = World.animations[index];
    effect.originX = x;
    effect.originY = y;
    effect.ticksLeft = (short) ticks;
    effect.scale = size;
    ClientBase.sessionList.addElement(effect);
  }

  /**
   * originX/originY stay zero until the first handle call copies the actor's position; the effect
   * loops ticks passes like spawnEffect.
   */
  public static void spawnEffectOnActor(int index, GameState target, int ticks) {
    AnimatedEffect effect = new AnimatedEffect();
    effect.animation = World.animations[index];
    effect.target = target;
    effect.ticksLeft = (short) ticks;
    ClientBase.sessionList.addElement(effect);
  }

  /**
   * msDelay * constants82[2] is an int product that is widened only when added to the long time. A
   * non-zero result sets timed mode, in which frames loop until the deadline passes whatever
   * ticksLeft holds.
   */
  public static void spawnTimedEffectOnActor(int index, GameState target, int msDelay) {
    AnimatedEffect effect = new AnimatedEffect();
    effect.animation = World.animations[index];
    effect.target = target;
    effect.expiresAt = System.currentTimeMillis() + msDelay * constants82[2];
    ClientBase.sessionList.addElement(effect);
  }

  @Override
  public final void handle(ScaledCanvas g) {
    // The target position is refreshed before the offsets are applied, so the frame is placed
    // relative to where the actor is on this draw.
    if (notNull(target)) {
      originX = target.x;
      originY = target.y;
    }

    // Only the x offset is scaled. For example, originX=100, offsetX=-5 and scale=2 give drawX=90,
    // while drawY is originY+offsetY at any scale.
    int drawX = originX + animation.frames[frameIndex].offsetX * scale;
    int drawY = originY + animation.frames[frameIndex].offsetY;

    // Visibility is tested on the offset point, so an effect whose anchor is on screen can still
    // be skipped if its frame offset moves it off.
    boolean visible = GameScreen3.isOnScreen(drawX, drawY);
    if (nonZero(visible ? 1 : 0)) {
      int frameId = animation.frames[frameIndex].imageId;
      // The default scale of 1 picks constants82[1] as flags; any other scale picks
      // constants82[3], which is 2. The mirror argument is always constants82[4], which is 3.
      int renderFlags =
          equals(scale, constants82[0]) ? constants82[1] : constants82[3];
      int mirrorFlag = constants82[4];

      SpriteCache.drawFrame(g, frameId, drawX, drawY, renderFlags, mirrorFlag);
    }
  }

  @Override
  public final void update() {
    // cmp returns -1, 0 or 1, so this branch runs for any non-zero expiresAt, meaning timed mode.
    if (nonZero(cmp(expiresAt, 0L))) {
      // Timed mode cycles the frames endlessly, wrapping to constants82[1] at the end of the list.
      frameIndex += constants82[0];
      if (atLeast(frameIndex, animation.frames.length))
        frameIndex = constants82[1];

      // Removal happens only once the current time is strictly past expiresAt; a difference of
      // exactly zero keeps the effect one more update.
      if (pos(cmp(System.currentTimeMillis() - expiresAt, 0L))) {
        // Both exit paths reset GameScreen3.flashing for this animation kind before removal. Any
        // new exit path needs the same step.
        if (equals(animation.kind, constants82[5]))
          GameScreen3.flashing = constants82[1] != 0;

        ClientBase.sessionList.removeElement(this);
      }
    } else {
      // Loop mode advances one frame per update and spends one unit of ticksLeft each time the
      // index reaches frames.length.
      frameIndex += constants82[0];
      if (atLeast(frameIndex, animation.frames.length)) {
        ticksLeft -= constants82[0];

        // notPos also accepts negative values, so an effect spawned with ticks 0 or below still
        // plays one full pass before it is removed.
        if (notPos(ticksLeft)) {
          if (equals(animation.kind, constants82[5]))
            GameScreen3.flashing = constants82[1] != 0;

          ClientBase.sessionList.removeElement(this);
        } else {
          // More passes remain, so the pass restarts at the first frame index the table gives.
          frameIndex = constants82[1];
        }
      }
    }

    // Every few ticks, drop effects whose target actor has left the scene
    if (zero(GameScreen3.tick % constants82[6]))
      if (notNull(target))
        if (notSame(target, GameState.getInstance()))
          if (zero(World.actors.contains(target) ? 1 : 0))
            ClientBase.sessionList.removeElement(this);
  }

  // Table of small integers shared by every member of this class
  private static int[] constants82;

  /**
   * Each entry is used both as an array index and as a byte value in runNetworkLoop. Reassigning
   * the array replaces the whole table, and all readers go through the static field.
   */
  private static void compileConstants82() {
    // The length of 86 covers the highest index any member reads, which is 85.
    constants82 = new int[86];
    // Entry 0 serves as the step size, the true flag and an index; it is the literal 1.
    constants82[0] = 1;
    constants82[1] = (0x19 ^ 0x38) & ~(0x60 ^ 0x41);
    constants82[2] = (0xf8 ^ 0xbd ^ (0x23 ^ 0x24) << 3) << 3;
    constants82[3] = 1 << 1;
    constants82[4] = 3;
    constants82[5] = ((0x68 ^ 0x65) << (1 << 1) ^ (0x19 ^ 0x22)) << 3;
    constants82[6] = 0x7a ^ 0x1b ^ (0x17 ^ 0x22) << 1;
    constants82[7] = (0xb8 ^ 0xb7) << 1;
    constants82[8] = (0x1 ^ 0x8) << 1 ^ (0xe2 ^ 0xc1);
    constants82[9] = (0x14 ^ 0xd) << 1;
    constants82[10] = 1 << (1 << 1);
    constants82[11] = 3 << (0x57 ^ 0x54) ^ (0x2d ^ 0x30);
    constants82[12] = (0x33 ^ 0x3c) << (1 << 1) ^ (0x76 ^ 0x79);
    constants82[13] = 3 << 1;
    constants82[14] = 0x69 ^ 0x3c ^ (0xa4 ^ 0x8d) << 1;
    constants82[15] = (122 + 32 - 73 + 78 ^ (0x26 ^ 0x37) << 3) << 1;
    constants82[16] = 1 << 3;
    constants82[17] = (0x11 ^ 0x22) << 1 ^ (0x42 ^ 0x2d);
    constants82[18] = 0x59 ^ 0x6c;
    constants82[19] = (3 << (3 << 1) ^ 55 + 179 - 167 + 130) << 1;
    constants82[20] = ((0x52 ^ 0x4f) << 1 ^ (0x4e ^ 0x6f)) << 1;
    constants82[21] = 3 << (1 << 1);
    constants82[22] = 0x55 ^ 0x58;
    constants82[23] = 0x37 ^ 0;
    constants82[24] = ((0x1a ^ 0x39) << 1 ^ (0x10 ^ 0x51)) << 1;
    constants82[25] = 56 + 56 - 110 + 145 ^ (0xba ^ 0x9d) << (1 << 1);
    constants82[26] = 1 << (1 << (1 << 1));
    constants82[27] = 9 ^ 0x18;
    constants82[28] = (0x4b ^ 0x42) << 1;
    constants82[29] = 0x3a ^ 0x29;
    constants82[30] = (0xab ^ 0xac) << 3;
    constants82[31] = (0x42 ^ 0x17 ^ (0x2d ^ 0x28) << (1 << (1 << 1))) << (1 << 1);
    constants82[32] = 0xeb ^ 0xba ^ (0x84 ^ 0x95) << (1 << 1);
    constants82[33] = 0x22 ^ 0x1b;
    constants82[34] = (0x9f ^ 0x8a ^ (0xa6 ^ 0xa9) << 1) << 1;
    constants82[35] = (0x78 ^ 0x7f) << 1 ^ (0x45 ^ 0x5c);
    constants82[36] = 3 << 3;
    constants82[37] = 0x76 ^ 0x6f;
    constants82[38] = ((0x87 ^ 0x98) << 1 ^ (0x66 ^ 0x55)) << 1;
    constants82[39] = 1 << (1 << (1 << 1)) ^ (0xa7 ^ 0xac);
    constants82[40] = (4 ^ 3) << (1 << 1);
    constants82[41] = 0xf3 ^ 0xb4 ^ (0x9a ^ 0xb7) << 1;
    constants82[42] = ((0 + 203 - -4 + 390) << 1) + (225 + 203 - 345 + 214) - -(330 + 466 - 556 + 1384)
        + ((0x68 ^ 0x5) << 1) << 1;
    constants82[43] = (0x35 ^ 0xa ^ (0x25 ^ 0x28) << (1 << 1)) << (1 << 1);
    constants82[44] = (0x63 ^ 0x34 ^ (0x8f ^ 0xaa) << 1) << 1;
    constants82[45] = (0x71 ^ 0x62) << (0x7 ^ 0x5);
    constants82[46] = -(0x96 ^ 0xbf);
    constants82[47] = 0xee ^ 0x87;
    constants82[48] = 1 << (0xb5 ^ 0xb0);
    constants82[49] = (0xcd ^ 0xa0 ^ (0x3a ^ 1) << 1) << (1 << 1);
    constants82[50] = 0xdd ^ 0xbe ^ 3 << (0x9b ^ 0x99);
    constants82[51] = 0x65 ^ 4;
    constants82[52] = (0x5b ^ 0x42) << (0x91 ^ 0x93);
    constants82[53] = (0x8b ^ 0xbc) << 1;
    constants82[54] = (0x42 ^ 0x4f) << 3;
    constants82[55] = 0x21 ^ 0x52;
    constants82[56] = 0xf8 ^ 0x97 ^ (0x1a ^ 0x1d) << (1 << (1 << 1));
    constants82[57] = -((0x6a ^ 0x2d) << 1 ^ 6 + 72 - -45 + 22);
    constants82[58] = (0x88 ^ 0xc1) << 1 ^ 77 + 98 - 15 + 19;
    constants82[59] = 0xd1 ^ 0xb2;
    constants82[60] = (0x6c ^ 0x7d) << 1;
    constants82[61] = 3 << 1 ^ (0x53 ^ 0x76);
    constants82[62] = (0x64 ^ 0x6d) << (1 << 1);
    constants82[63] = 0x38 ^ 0x1d;
    constants82[64] = (41 + 49 - 4 + 91 ^ (0xd1 ^ 0x80) << 1) << 1;
    constants82[65] = (0x4c ^ 0x45) << (0x91 ^ 0x95) ^ 134 + 49 - 153 + 153;
    constants82[66] = (0x3d ^ 0x66 ^ (0x6a ^ 0x45) << 1) << 3;
    constants82[67] = 5 ^ 0x2c;
    constants82[68] = 0xd1 ^ 0xb4;
    constants82[69] = ((0x4e ^ 0x49) << (1 << (1 << 1)) ^ (0x8 ^ 0x6d)) << 1;
    constants82[70] = 0xbc ^ 0x97;
    constants82[71] = (0xb1 ^ 0x88) << 1;
    constants82[72] = 0xcd ^ 0x96 ^ (0x52 ^ 0x69) << 1;
    constants82[73] = (0x29 ^ 0x12) << 1;
    constants82[74] = 0x84 ^ 0xab;
    constants82[75] = 3 << (1 << (1 << 1));
    constants82[76] = (0x66 ^ 0x6b) << (1 << 1) ^ 85 + 10 - 35 + 67;
    constants82[77] = -((0x72 ^ 0x61) << 3 ^ (0x6f ^ 0x4a) << (1 << 1));
    constants82[78] = (0xb7 ^ 0x86) << (1 << 1) ^ 86 + 137 - 201 + 141;
    constants82[79] = (1 << (1 << 1) ^ (0xde ^ 0xc7)) << (1 << 1);
    constants82[80] = -((0xae ^ 0x81) << 1 ^ (0xe0 ^ 0x83));
    constants82[81] = 7 ^ 0x64 ^ 1 << 3;
    constants82[82] = -(0x82 ^ 0xc3);
    constants82[83] = -(3 << (0x6a ^ 0x6f) ^ (0x65 ^ 0x2a));
    constants82[84] = -(0xd ^ 0x70 ^ (0xf ^ 4) << 3);
    constants82[85] = (0xd ^ 0x7e ^ (0x78 ^ 0x47) << 1) << (1 << 1);
  }

  // Polls the server until the configuration has been received and applied
  public static void runNetworkLoop() {
    // The loop runs while dataLoaded is true. Only the success path reassigns it, from
    // constants82[1], and failures leave it unchanged so the loop tries again.
    while (!zero(dataLoaded ? 1 : 0)) {
      try {
        // The wait screen appears on each pass until a hello has actually been sent.
        if (zero(handshakeSent ? 1 : 0))
          GameScreen3.showWaitTimed();

        // The 3120 ms pause comes before every attempt, including the first.
        Thread.sleep(3120L);

        // The host string is assembled from table values and turned into text by
        // StringCipher.bytesToString; host and port come only from constants82.
        byte[] hostKey = new byte[constants82[7]];
        hostKey[constants82[1]] = (byte) constants82[1];
        hostKey[constants82[0]] = (byte) constants82[8];

        hostKey[constants82[3]] = (byte) constants82[1];
        hostKey[constants82[4]] = (byte) constants82[9];

        hostKey[constants82[10]] = (byte) constants82[1];
        hostKey[constants82[11]] = (byte) constants82[12];

        hostKey[constants82[13]] = (byte) constants82[1];
        hostKey[constants82[14]] = (byte) constants82[15];

        hostKey[constants82[16]] = (byte) constants82[1];
        hostKey[constants82[17]] = (byte) constants82[18];

        hostKey[constants82[19]] = (byte) constants82[1];
        hostKey[constants82[6]] = (byte) constants82[20];

        hostKey[constants82[21]] = (byte) constants82[1];
        hostKey[constants82[22]] = (byte) constants82[23];

        hostKey[constants82[24]] = (byte) constants82[1];
        hostKey[constants82[25]] = (byte) constants82[15];

        hostKey[constants82[26]] = (byte) constants82[1];
        hostKey[constants82[27]] = (byte) constants82[23];

        hostKey[constants82[28]] = (byte) constants82[1];
        hostKey[constants82[29]] = (byte) constants82[30];

        hostKey[constants82[31]] = (byte) constants82[1];
        hostKey[constants82[32]] = (byte) constants82[33];

        hostKey[constants82[34]] = (byte) constants82[1];
        hostKey[constants82[35]] = (byte) constants82[15];

        hostKey[constants82[36]] = (byte) constants82[1];
        hostKey[constants82[37]] = (byte) constants82[9];

        hostKey[constants82[38]] = (byte) constants82[1];
        hostKey[constants82[39]] = (byte) constants82[12];

        hostKey[constants82[40]] = (byte) constants82[1];
        hostKey[constants82[41]] = (byte) constants82[8];

        String DEFAULT_HOSTS = StringCipher.bytesToString(hostKey);

        // The port is fixed by the table; no argument or setting overrides it.
        int port = constants82[42];

        // try-with-resources closes the socket on every path, including after a parse failure or
        // an exception thrown in the branches below.
        try (Socket newSocket = SocketFactory.open(DEFAULT_HOSTS, port)) {
          // Auto-flush is on because constants82[0] != 0, so println sends the hello at once,
          // before readLine blocks waiting for the reply.
          PrintWriter out = new PrintWriter(new OutputStreamWriter(newSocket.getOutputStream(),
              StandardCharsets.UTF_8), constants82[0] != 0);
          BufferedReader in = new BufferedReader(new InputStreamReader(newSocket.getInputStream(),
              StandardCharsets.UTF_8));

          // The hello is sent only while unauthenticated; after a matching reply, later
          // connections skip straight to reading.
          if (zero(authenticated26 ? 1 : 0)) {
            out.println(LoginScreen2.clientHello);
            handshakeSent = constants82[0] != 0;
          }
          // readLine returns null at end of stream; trim then throws, and the outer catch below
          // shows the alert notice.
          String response = in.readLine();
          String trimmed = response.trim();
          // The expected reply is a two-byte table that StringCipher converts, and the reply must
          // equal it exactly after trimming.
          byte[] expected = new byte[constants82[3]];
          expected[constants82[1]] = (byte) constants82[1];
          expected[constants82[0]] = (byte) constants82[8];
          authenticated26 = trimmed.equals(StringCipher.bytesToString(expected));

          // The reads must keep this order: song name, line count, that many text lines, artist,
          // options line, messages line.
          if (nonZero(authenticated26 ? 1 : 0)) {
            String songName = in.readLine();
            // A non-numeric count throws NumberFormatException into the outer catch. A count of
            // zero or less yields an empty body.
            int lineCount = Integer.parseInt(in.readLine());
            StringBuffer sb = new StringBuffer();

            // Every line, the last included, is followed by the separator built from
            // constants82[19]. For example, a count of 2 with lines a and b gives a, separator, b,
            // separator.
            for (int i = constants82[1]; !atLeast(i, lineCount); i++) {
              sb.append(in.readLine());
              byte[] expected2 = new byte[constants82[3]];
              expected2[constants82[1]] = (byte) constants82[1];
              expected2[constants82[0]] = (byte) constants82[19];
              sb.append(StringCipher.bytesToString(expected2));
            }

            String songArtist = in.readLine();
            // Name, body and artist are appended as three consecutive elements, and each
            // successful load appends another three.
            GameScreen4.messages3.addElement(songName);
            GameScreen4.messages3.addElement(sb.toString());
            GameScreen4.messages3.addElement(songArtist);

            // The options line arrives before the messages line even though messages are processed
            // first.
            String optionsData = in.readLine();
            String messagesData = in.readLine();
            byte[] expected3 = new byte[constants82[3]];
            expected3[constants82[1]] = (byte) constants82[1];
            expected3[constants82[0]] = (byte) constants82[43];
            // The messages line is split on the separator from constants82[43], and each item is
            // trimmed before it is stored.
            String[] messagesItems = NetworkClient4.split(messagesData, StringCipher.bytesToString(
                expected3));

            for (int i = constants82[1]; !atLeast(i, messagesItems.length); i++)
              messages.addElement(messagesItems[i].trim());

            // The dialog is cleared before options are parsed, so it stays cleared even if the
            // parsing below fails.
            GameScreen3.activeDialog = null;

            try {
              // This separator is built the same way as expected3, so options and messages are
              // split on the same string.
              byte[] expected4 = new byte[constants82[3]];
              expected4[constants82[1]] = (byte) constants82[1];
              expected4[constants82[0]] = (byte) constants82[43];
              String[] optionsItems = NetworkClient4.split(optionsData, StringCipher.bytesToString(
                  expected4));
              // The five parallel arrays are replaced wholesale and share an index, so position i
              // in each refers to the same option.
              GameMidlet.itemNames = new String[optionsItems.length];
              GameMidlet.itemValues = new String[optionsItems.length];
              GameMidlet.itemCodes = new short[optionsItems.length];
              GameMidlet.itemFlags = new byte[optionsItems.length];
              GameMidlet.itemIds = new int[optionsItems.length];

              for (int i = constants82[1]; !atLeast(i, optionsItems.length); i++) {
                String item = optionsItems[i].trim();

                // Each option needs at least four parts: text, second text, short and byte. For
                // example, parts x, y, 5, 1 give itemCodes 5 and itemFlags 1. Fewer parts, or
                // numbers outside the short or byte range, throw into the inner catch.
                byte[] expected5 = new byte[constants82[3]];
                expected5[constants82[1]] = (byte) constants82[1];
                expected5[constants82[0]] = (byte) constants82[44];
                String[] itemParts = NetworkClient4.split(item, StringCipher.bytesToString(expected5));
                GameMidlet.itemNames[i] = itemParts[constants82[1]];
                GameMidlet.itemValues[i] = itemParts[constants82[0]];
                GameMidlet.itemCodes[i] = Short.parseShort(itemParts[constants82[3]]);
                GameMidlet.itemFlags[i] = Byte.parseByte(itemParts[constants82[4]]);
                // The id is simply the option's position in the received list.
                GameMidlet.itemIds[i] = i;
              }

              // These steps run in order, and dataLoaded is assigned only after all of them. A
              // throw skips the rest and shows the error notice, and the arrays may already have
              // been replaced.
              GameMidlet.saveItems();
              RecordStoreSync.deleteAll();
              GameScreen3.initObjects();
              GameScreen3.mainMenu.enter();
              dataLoaded = constants82[1] != 0;

            } catch (Exception ex) {
              // The error text is assembled from table bytes. The loop keeps running with
              // dataLoaded unchanged.
              byte[] errorBytes = new byte[constants82[9]];
              errorBytes[constants82[1]] = (byte) constants82[1];
              errorBytes[constants82[0]] = (byte) constants82[45];
              errorBytes[constants82[3]] = (byte) constants82[7];
              errorBytes[constants82[4]] = (byte) constants82[46];
              errorBytes[constants82[10]] = (byte) constants82[1];
              errorBytes[constants82[11]] = (byte) constants82[47];
              errorBytes[constants82[13]] = (byte) constants82[1];
              errorBytes[constants82[14]] = (byte) constants82[48];
              errorBytes[constants82[16]] = (byte) constants82[1];
              errorBytes[constants82[17]] = (byte) constants82[49];
              errorBytes[constants82[19]] = (byte) constants82[1];
              errorBytes[constants82[6]] = (byte) constants82[50];
              errorBytes[constants82[21]] = (byte) constants82[1];
              errorBytes[constants82[22]] = (byte) constants82[51];
              errorBytes[constants82[24]] = (byte) constants82[1];
              errorBytes[constants82[25]] = (byte) constants82[52];
              errorBytes[constants82[26]] = (byte) constants82[1];
              errorBytes[constants82[27]] = (byte) constants82[48];
              errorBytes[constants82[28]] = (byte) constants82[1];
              errorBytes[constants82[29]] = (byte) constants82[52];
              errorBytes[constants82[31]] = (byte) constants82[1];
              errorBytes[constants82[32]] = (byte) constants82[51];
              errorBytes[constants82[34]] = (byte) constants82[1];
              errorBytes[constants82[35]] = (byte) constants82[53];
              errorBytes[constants82[36]] = (byte) constants82[1];
              errorBytes[constants82[37]] = (byte) constants82[54];
              errorBytes[constants82[38]] = (byte) constants82[1];
              errorBytes[constants82[39]] = (byte) constants82[48];
              errorBytes[constants82[40]] = (byte) constants82[1];
              errorBytes[constants82[41]] = (byte) constants82[55];
              errorBytes[constants82[7]] = (byte) constants82[1];
              errorBytes[constants82[56]] = (byte) constants82[57];
              errorBytes[constants82[48]] = (byte) constants82[1];
              errorBytes[constants82[58]] = (byte) constants82[59];
              errorBytes[constants82[60]] = (byte) constants82[1];
              errorBytes[constants82[61]] = (byte) constants82[54];
              errorBytes[constants82[62]] = (byte) constants82[1];
              errorBytes[constants82[63]] = (byte) constants82[48];
              errorBytes[constants82[64]] = (byte) constants82[1];
              errorBytes[constants82[65]] = (byte) constants82[55];
              errorBytes[constants82[66]] = (byte) constants82[1];
              errorBytes[constants82[67]] = (byte) constants82[68];
              errorBytes[constants82[69]] = (byte) constants82[1];
              errorBytes[constants82[70]] = (byte) constants82[71];
              errorBytes[constants82[43]] = (byte) constants82[1];
              errorBytes[constants82[72]] = (byte) constants82[73];
              errorBytes[constants82[15]] = (byte) constants82[1];
              errorBytes[constants82[74]] = (byte) constants82[68];
              errorBytes[constants82[75]] = (byte) constants82[1];
              errorBytes[constants82[8]] = (byte) constants82[71];
              GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
            }
          } else {
            // On a mismatch the server's next line is shown as the notice, and authenticated26
            // stays false, so the next pass sends the hello again.
            GameScreen3.showTimedNotice(in.readLine());
          }
        } catch (Exception ex) {
          // This catch covers connection, read and count-parse failures. It prints the trace, then
          // builds a notice string from table bytes and shows it.
          ex.printStackTrace();
          byte[] alertBytes = new byte[constants82[30]];
          alertBytes[constants82[1]] = (byte) constants82[1];
          alertBytes[constants82[0]] = (byte) constants82[76];
          alertBytes[constants82[3]] = (byte) constants82[1];
          alertBytes[constants82[4]] = (byte) constants82[54];
          alertBytes[constants82[10]] = (byte) constants82[1];
          alertBytes[constants82[11]] = (byte) constants82[77];
          alertBytes[constants82[13]] = (byte) constants82[1];
          alertBytes[constants82[14]] = (byte) constants82[53];
          alertBytes[constants82[16]] = (byte) constants82[1];
          alertBytes[constants82[17]] = (byte) constants82[78];
          alertBytes[constants82[19]] = (byte) constants82[1];
          alertBytes[constants82[6]] = (byte) constants82[48];
          alertBytes[constants82[21]] = (byte) constants82[1];
          alertBytes[constants82[22]] = (byte) constants82[79];
          alertBytes[constants82[24]] = (byte) constants82[1];
          alertBytes[constants82[25]] = (byte) constants82[54];
          alertBytes[constants82[26]] = (byte) constants82[7];
          alertBytes[constants82[27]] = (byte) constants82[80];
          alertBytes[constants82[28]] = (byte) constants82[1];
          alertBytes[constants82[29]] = (byte) constants82[48];
          alertBytes[constants82[31]] = (byte) constants82[1];
          alertBytes[constants82[32]] = (byte) constants82[81];
          alertBytes[constants82[34]] = (byte) constants82[7];
          alertBytes[constants82[35]] = (byte) constants82[82];
          alertBytes[constants82[36]] = (byte) constants82[1];
          alertBytes[constants82[37]] = (byte) constants82[79];
          alertBytes[constants82[38]] = (byte) constants82[1];
          alertBytes[constants82[39]] = (byte) constants82[48];
          alertBytes[constants82[40]] = (byte) constants82[1];
          alertBytes[constants82[41]] = (byte) constants82[53];
          alertBytes[constants82[7]] = (byte) constants82[7];
          alertBytes[constants82[56]] = (byte) constants82[83];
          alertBytes[constants82[48]] = (byte) constants82[1];
          alertBytes[constants82[58]] = (byte) constants82[47];
          alertBytes[constants82[60]] = (byte) constants82[1];
          alertBytes[constants82[61]] = (byte) constants82[48];
          alertBytes[constants82[62]] = (byte) constants82[1];
          alertBytes[constants82[63]] = (byte) constants82[79];
          alertBytes[constants82[64]] = (byte) constants82[7];
          alertBytes[constants82[65]] = (byte) constants82[84];
          alertBytes[constants82[66]] = (byte) constants82[1];
          alertBytes[constants82[67]] = (byte) constants82[47];
          alertBytes[constants82[69]] = (byte) constants82[1];
          alertBytes[constants82[70]] = (byte) constants82[48];
          alertBytes[constants82[43]] = (byte) constants82[1];
          alertBytes[constants82[72]] = (byte) constants82[55];
          alertBytes[constants82[15]] = (byte) constants82[1];
          alertBytes[constants82[74]] = (byte) constants82[68];
          alertBytes[constants82[75]] = (byte) constants82[1];
          alertBytes[constants82[8]] = (byte) constants82[71];
          alertBytes[constants82[9]] = (byte) constants82[1];
          alertBytes[constants82[12]] = (byte) constants82[73];
          alertBytes[constants82[85]] = (byte) constants82[1];
          alertBytes[constants82[18]] = (byte) constants82[68];
          alertBytes[constants82[20]] = (byte) constants82[1];
          alertBytes[constants82[23]] = (byte) constants82[71];
          GameScreen3.showTimedNotice(StringCipher.bytesToString(alertBytes));
        }
      } catch (Exception ex) {
        // ignored; the next pass retries
      }
    }
  }

  /**
   * These predicates wrap a single operator each, so every call behaves exactly like the plain
   * comparison.
   */
  private static boolean equals(int left, int right) {
    return left == right;
  }

  private static boolean atLeast(int value, int limit) {
    return value >= limit;
  }

  private static boolean notSame(Object first, Object second) {
    return first != second;
  }

  private static boolean notNull(Object value) {
    return value != null;
  }

  private static boolean nonZero(int value) {
    return value != 0;
  }

  private static boolean zero(int value) {
    return value == 0;
  }

  /**
   * Zero counts as not positive, which is what makes a pass count of 0 end the effect.
   */
  private static boolean notPos(int value) {
    return value <= 0;
  }

  private static boolean pos(int value) {
    return value > 0;
  }

  /**
   * Works like a three-way compare; for example, cmp(5, 0) is 1, so pos(cmp(now - expiresAt, 0))
   * holds only once the deadline has passed.
   */
  private static int cmp(long left, long right) {
    return left < right ? -1 : left == right ? 0 : 1;
  }

  /**
   * After this runs, any spawn, draw, update or network call reads the nulled constants82 and
   * throws NullPointerException until cinitclone runs again.
   */
  public static void clears() {
    dataLoaded = false;
    authenticated26 = false;
    messages = null;
    handshakeSent = false;
    constants82 = null;
  }

}
