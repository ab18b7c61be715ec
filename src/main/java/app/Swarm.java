/*
 * Runs two separate things: an animated particle layer and a background network routine. A Swarm
 * instance seeds its particles in the constructor around the camera, update advances them once per
 * tick and respawns those that leave the view, and handle draws them with sprite sheets that all
 * instances share. The static constants table, filled by initConstants before anything else,
 * supplies most numbers and every byte of the strings the class builds. runNetwork polls a server
 * and, on a recognised reply, stores the messages, server list and item table it sends into other
 * classes' static fields. clears drops all static state.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Particle layer stored as a ClientBase; only kinds 1 and 3 move or draw anything, and every other
 * kind builds particles that stay idle. Particle coordinates are kept ×10, so x = 1234 means pixel
 * 123. The class also owns the static network loop in runNetwork.
 */
public final class Swarm extends ClientBase {
	/**
	 * Sheet for kind 1, cut from sheetTwo the first time a kind-1 Swarm is built and reused by
	 * every later instance until clears sets it back to null.
	 */
	private static SpriteSheet frameSprite;
	/**
	 * Sheet for kind 3, cut from sheetOne on first use the same way and shared by all kind-3
	 * instances.
	 */
	private static SpriteSheet shieldSprite;
	/**
	 * Images loaded once in cinitclone; the constructor cuts the shared sprite sheets from them,
	 * so they are read before any kind 1 or kind 3 Swarm is built.
	 */
	private static Image sheetOne;
	private static Image sheetTwo;
	/**
	 * Chooses the branch taken in the constructor, update and handle; any value other than 1 or 3
	 * leaves the particles untouched and undrawn.
	 */
	private byte kind;
	/**
	 * Number of particles walked by update and handle; the constructor adds exactly this many to
	 * items, so elementAt never runs past the end.
	 */
	private int count;
	/**
	 * SwarmParticle objects at indexes 0 to count-1, each holding position in tenths of a pixel,
	 * layer, frame counter and drift.
	 */
	private ServerResponses items;
	/**
	 * runNetwork keeps looping while this is false.
	 */
	public static boolean finished;
	/**
	 * True only when the server's first reply line matched the expected string; while true, later
	 * attempts skip sending the hello.
	 */
	public static boolean connected;
	/**
	 * Trimmed entries of the server list line, appended each time a recognised reply is handled;
	 * created in cinitclone and set to null by clears.
	 */
	public static ServerResponses serverLines;
	/**
	 * Set once the hello has been sent; while it is true, runNetwork no longer shows the wait
	 * screen before each attempt.
	 */
	public static boolean flushPending;
	/**
	 * Lookup table standing in for literals; for example constants[14] is 10, the coordinate
	 * scale, and constants[1] is 0, the start of every loop.
	 */
	private static int[] constants;
	static {
		Static.regClass(148);
		// Running cinitclone from the static initialiser means the table, images and serverLines
		// exist before any instance or runNetwork uses them.
		Swarm.cinitclone();
	}
	
	public static void cinitclone() {
		// Must come first, since every following line indexes the table.
		Swarm.initConstants();
		new ScrollView();
		// Image names are built as byte arrays of constants[0] entries and turned into strings by
		// StringCipher.bytesToString before loading.
		final byte[] sheetOneName = new byte[Swarm.constants[0]];
		sheetOneName[Swarm.constants[1]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[2]] = (byte)Swarm.constants[3];
		sheetOneName[Swarm.constants[4]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[5]] = (byte)Swarm.constants[6];
		sheetOneName[Swarm.constants[7]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[8]] = (byte)Swarm.constants[3];
		sheetOneName[Swarm.constants[9]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[10]] = (byte)Swarm.constants[11];
		sheetOneName[Swarm.constants[12]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[13]] = (byte)Swarm.constants[6];
		sheetOneName[Swarm.constants[14]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[15]] = (byte)Swarm.constants[16];
		sheetOneName[Swarm.constants[17]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[18]] = (byte)Swarm.constants[19];
		sheetOneName[Swarm.constants[20]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[21]] = (byte)Swarm.constants[11];
		sheetOneName[Swarm.constants[22]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[23]] = (byte)Swarm.constants[24];
		sheetOneName[Swarm.constants[25]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[26]] = (byte)Swarm.constants[27];
		sheetOneName[Swarm.constants[28]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[29]] = (byte)Swarm.constants[30];
		sheetOneName[Swarm.constants[31]] = (byte)Swarm.constants[1];
		sheetOneName[Swarm.constants[32]] = (byte)Swarm.constants[33];
		Swarm.sheetOne = GameScreen3.loadImage(StringCipher.bytesToString(sheetOneName));
		final byte[] sheetTwoName = new byte[Swarm.constants[0]];
		sheetTwoName[Swarm.constants[1]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[2]] = (byte)Swarm.constants[3];
		sheetTwoName[Swarm.constants[4]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[5]] = (byte)Swarm.constants[6];
		sheetTwoName[Swarm.constants[7]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[8]] = (byte)Swarm.constants[3];
		sheetTwoName[Swarm.constants[9]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[10]] = (byte)Swarm.constants[34];
		sheetTwoName[Swarm.constants[12]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[13]] = (byte)Swarm.constants[35];
		sheetTwoName[Swarm.constants[14]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[15]] = (byte)Swarm.constants[36];
		sheetTwoName[Swarm.constants[17]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[18]] = (byte)Swarm.constants[37];
		sheetTwoName[Swarm.constants[20]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[21]] = (byte)Swarm.constants[16];
		sheetTwoName[Swarm.constants[22]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[23]] = (byte)Swarm.constants[24];
		sheetTwoName[Swarm.constants[25]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[26]] = (byte)Swarm.constants[27];
		sheetTwoName[Swarm.constants[28]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[29]] = (byte)Swarm.constants[30];
		sheetTwoName[Swarm.constants[31]] = (byte)Swarm.constants[1];
		sheetTwoName[Swarm.constants[32]] = (byte)Swarm.constants[33];
		Swarm.sheetTwo = GameScreen3.loadImage(StringCipher.bytesToString(sheetTwoName));
		// Without this, runNetwork's addElement on the server list would throw
		// NullPointerException; clears nulls it again.
		Swarm.serverLines = new ServerResponses();
	}
	
	/**
	 * The boolean argument is not read here; count is the particle count for every kind except 1.
	 */
	public Swarm(final byte kind, final boolean b, int count) {
		super();
		this.items = new ServerResponses();
		this.kind = kind;
		this.count = count;
		// Kind 1 takes the else branch; kind 3 creates shieldSprite lazily; any other kind creates
		// no sheet but still builds its particles below.
		if (notEqualInts(kind, 1)) {
			if (notEqualInts(kind, 2)) {
				if (!notEqualInts(kind, 3)) {
					if (isNull(Swarm.shieldSprite)) {
						// Reuses the sheet if an earlier instance already made it, so the image is
						// cut only once.
						Swarm.shieldSprite = new SpriteSheet(Swarm.sheetOne, Swarm.constants[8], Swarm.constants[8]);
					}
				}
			}
		}
		else {
			// rain always has ten drops: the loop bound and the field that update and handle read
			count = this.count = Swarm.constants[14];
			if (isNull(Swarm.frameSprite)) {
				Swarm.frameSprite = new SpriteSheet(Swarm.sheetTwo, Swarm.constants[22], Swarm.constants[14]);
			}
		}
		// Uses the local count, which the kind-1 branch has just overwritten with 10.
		for (int i = Swarm.constants[1]; !atLeast(i, count); i++) {
			// Spawn position in pixels times 10: with cameraX 100 and randomInt returning 3, x is
			// 100 - 20 + 15 = 95 pixels, stored as 950; the band starts 20 pixels left of and
			// above the camera and advances in steps of 5 pixels.
			final SwarmParticle particle = new SwarmParticle((World.cameraX - Swarm.constants[28] + GameUtil.randomInt((GameScreen3.screenWidth + Swarm.constants[38]) / Swarm.constants[8]) * Swarm.constants[8]) * Swarm.constants[14], (World.cameraY - Swarm.constants[28] + GameUtil.randomInt(GameScreen3.screenHeight / Swarm.constants[8]) * Swarm.constants[8]) * Swarm.constants[14]);
			// Kind 3 draws its layer from randomInt(3), other kinds from randomInt(4); handle
			// skips kind-3 particles on layer 0.
			if (equalInts(kind, Swarm.constants[5])) {
				particle.layer = GameUtil.randomInt(Swarm.constants[5]);
			}
			else {
				particle.layer = GameUtil.randomInt(Swarm.constants[7]);
			}
			// frameCount is 16 plus four times randomInt(3), so handle divides by a whole quarter;
			// frameCount 20 gives divisor 5, and retryCount running 0 to 19 yields frames 0 to 3.
			particle.frameCount = Swarm.constants[22] + (GameUtil.randomInt(Swarm.constants[5]) << Swarm.constants[4]);
			// Horizontal drift from randomRange(-1, 1); update multiplies it by 10, so the
			// particle moves drift whole pixels sideways per tick.
			particle.drift = GameUtil.randomRange(Swarm.constants[39], Swarm.constants[2]);
			// A random starting frame keeps the particles from animating in step.
			particle.retryCount = GameUtil.randomInt(particle.frameCount);
			this.items.addElement(particle);
		}
	}
	
	@Override
	public final void handle(final ScaledCanvas scaledGraphics) {
		// Cancelling the current origin makes the following coordinates relative to the screen
		// rather than to whatever translation the caller left.
		scaledGraphics.translate(-scaledGraphics.getOriginX(), -scaledGraphics.getOriginY());
		// The clip starts 200 pixels above the screen and is 200 pixels taller, so particles
		// spawned above the top edge are still drawn.
		scaledGraphics.setClip(Swarm.constants[1], Swarm.constants[40], GameScreen3.screenWidth, Swarm.constants[41] + GameScreen3.screenHeight);
		final byte kind = this.kind;
		if (notEqualInts(kind, 1)) {
			if (notEqualInts(kind, 2)) {
				if (!notEqualInts(kind, 3)) {
					for (int i = Swarm.constants[1]; !atLeast(i, this.count); i++) {
						final SwarmParticle particle = (SwarmParticle)this.items.elementAt(i);
						// Layer 0 particles of kind 3 are moved by update but never drawn.
						if (isPositive(particle.layer)) {
							World.refresh();
							// ScrollView.current is created on demand so the offset calculation
							// never dereferences null.
							if (isNull(ScrollView.current)) {
								ScrollView.current = new ScrollView();
							}
							// parallax offset for the particle's layer
							final int offset = ScrollView.current.scrollX * (Swarm.constants[4] - particle.layer) * Swarm.constants[28] / Swarm.constants[42] - World.cameraX;
							// Positions are divided by 10 back to pixels, and the sheet row is
							// chosen by the particle's layer.
							Swarm.shieldSprite.drawRow(particle.layer, offset + particle.rowIndex / Swarm.constants[14], particle.colIndex / Swarm.constants[14] - World.cameraY, Swarm.constants[4], Swarm.constants[1], scaledGraphics);
						}
					}
				}
			}
			return;
		}
		for (int j = Swarm.constants[1]; !atLeast(j, this.count); j++) {
			final SwarmParticle particle = (SwarmParticle)this.items.elementAt(j);
			// Frame index is retryCount divided by a quarter of frameCount, always 0 to 3 because
			// update wraps retryCount below frameCount.
			Swarm.frameSprite.drawRow(particle.retryCount / (particle.frameCount / Swarm.constants[7]), particle.rowIndex / Swarm.constants[14] - World.cameraX, particle.colIndex / Swarm.constants[14] - World.cameraY, Swarm.constants[1], Swarm.constants[5], scaledGraphics);
		}
	}
	
	@Override
	public final void update() {
		final byte kind = this.kind;
		if (notEqualInts(kind, 1)) {
			if (notEqualInts(kind, 2)) {
				if (!notEqualInts(kind, 3)) {
					for (int i = Swarm.constants[1]; !atLeast(i, this.count); i++) {
						final SwarmParticle particle = (SwarmParticle)this.items.elementAt(i);
						// Movement grows with layer: layer 0 falls 5 tenths and moves 2 tenths
						// right per tick, layer 2 falls 15 and moves 6; the shift binds after the
						// addition, so the x step is (layer+1)*2.
						particle.colIndex += (particle.layer + Swarm.constants[2]) * Swarm.constants[8];
						particle.rowIndex += particle.layer + Swarm.constants[2] << Swarm.constants[2];
						// The reset line rises 30 pixels per layer below 3: layer 0 respawns 90
						// pixels above the screen bottom, layer 2 at 30 pixels.
						if (greaterThan(particle.colIndex / Swarm.constants[14], World.cameraY + GameScreen3.screenHeight - (Swarm.constants[5] - particle.layer) * Swarm.constants[43])) {
							this.resetEntity(particle);
						}
						final int offset = World.cameraX * (Swarm.constants[4] - particle.layer) * Swarm.constants[28] / Swarm.constants[42];
						// wrap particles that left the view horizontally
						if (lessThan(particle.rowIndex / Swarm.constants[14] + offset, World.cameraX - Swarm.constants[14])) {
							// Moving by a full screen width plus 20 pixels puts the particle back
							// in at the opposite edge without a new random position.
							particle.rowIndex += (GameScreen3.screenWidth + Swarm.constants[28]) * Swarm.constants[14];
						}
						if (greaterThan(particle.rowIndex / Swarm.constants[14] + offset, World.cameraX + GameScreen3.screenWidth + Swarm.constants[14])) {
							particle.rowIndex -= (GameScreen3.screenWidth + Swarm.constants[28]) * Swarm.constants[14];
						}
					}
				}
			}
			return;
		}
		for (int j = Swarm.constants[1]; !atLeast(j, this.count); j++) {
			final SwarmParticle particle = (SwarmParticle)this.items.elementAt(j);
			// Kind 1 falls one pixel per tick and shifts drift pixels sideways.
			particle.colIndex += Swarm.constants[14];
			particle.rowIndex += particle.drift * Swarm.constants[14];
			particle.retryCount += Swarm.constants[2];
			// Wraps the animation counter to 0 once it reaches frameCount, which keeps handle's
			// frame index inside 0 to 3.
			if (atLeast(particle.retryCount, particle.frameCount)) {
				particle.retryCount = Swarm.constants[1];
			}
			// Respawns once the particle falls below the screen bottom minus (3-layer)*40 pixels,
			// or moves more than one tile past either side edge; layer 3 falls to the bottom,
			// layer 0 stops 120 pixels short.
			if (!atMost(particle.colIndex / Swarm.constants[14], World.cameraY + GameScreen3.screenHeight - (Swarm.constants[5] - particle.layer) * Swarm.constants[38]) || !atLeast(particle.rowIndex / Swarm.constants[14], World.cameraX - GameScreen3.tileWidth) || greaterThan(particle.rowIndex / Swarm.constants[14], World.cameraX + GameScreen3.screenWidth + GameScreen3.tileWidth)) {
				// A splash is only created when the particle's y exceeds 24 pixels; leaving the
				// view above that line respawns silently.
				if (greaterThan(particle.colIndex / Swarm.constants[14], Swarm.constants[0])) {
					final int x = particle.rowIndex / Swarm.constants[14] + World.cameraX;
					final int y = particle.colIndex / Swarm.constants[14] + World.cameraY;
					final SwarmParticle impact = new SwarmParticle(x, y);
					// The impact particle gets a fixed frameCount of 200, independent of the
					// random 16, 20 or 24 used by falling particles.
					impact.frameCount = Swarm.constants[41];
					GameUtil.randomInt(Swarm.constants[7]);
					new SplashEffect(this, impact, x, y);
				}
				// Respawns whether or not a splash was spawned.
				this.resetEntity(particle);
			}
		}
	}
	
	/**
	 * Only position and layer are re-randomised; frameCount, drift and retryCount keep their old
	 * values, so each particle's speed pattern and animation phase carry over.
	 */
	private void resetEntity(final SwarmParticle serverConnector) {
		serverConnector.rowIndex = (World.cameraX - Swarm.constants[28] + GameUtil.randomInt((GameScreen3.screenWidth + Swarm.constants[38]) / Swarm.constants[8]) * Swarm.constants[8]) * Swarm.constants[14];
		// Unlike the constructor, the new y starts one tile height above the camera instead of 20
		// pixels.
		serverConnector.colIndex = (World.cameraY - GameScreen3.tileHeight + GameUtil.randomInt(GameScreen3.screenHeight / Swarm.constants[8]) * Swarm.constants[8]) * Swarm.constants[14];
		if (equalInts(this.kind, Swarm.constants[5])) {
			serverConnector.layer = GameUtil.randomInt(Swarm.constants[5]);
			return;
		}
		serverConnector.layer = GameUtil.randomInt(Swarm.constants[7]);
	}
	
	/**
	 * Blocking loop: each pass waits 3120 ms, opens a fresh socket that the try-with-resources
	 * closes, and handles one exchange.
	 */
	public static void runNetwork() {
		while (!isZero(Swarm.finished ? 1 : 0)) {
			try {
				// The wait screen is shown only until the hello has been sent once.
				if (isZero(Swarm.flushPending ? 1 : 0)) {
					GameScreen3.showWaitTimed();
				}
				// An interrupt here is caught by the outer handler, which simply moves to the next
				// pass.
				Thread.sleep(3120L);
				// Host name built from the constants table the same way as the image names.
				final byte[] hostBytes = new byte[Swarm.constants[43]];
				hostBytes[Swarm.constants[1]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[2]] = (byte)Swarm.constants[44];
				hostBytes[Swarm.constants[4]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[5]] = (byte)Swarm.constants[45];
				hostBytes[Swarm.constants[7]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[8]] = (byte)Swarm.constants[46];
				hostBytes[Swarm.constants[9]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[10]] = (byte)Swarm.constants[24];
				hostBytes[Swarm.constants[12]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[13]] = (byte)Swarm.constants[47];
				hostBytes[Swarm.constants[14]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[15]] = (byte)Swarm.constants[48];
				hostBytes[Swarm.constants[17]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[18]] = (byte)Swarm.constants[49];
				hostBytes[Swarm.constants[20]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[21]] = (byte)Swarm.constants[24];
				hostBytes[Swarm.constants[22]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[23]] = (byte)Swarm.constants[49];
				hostBytes[Swarm.constants[25]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[26]] = (byte)Swarm.constants[50];
				hostBytes[Swarm.constants[28]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[29]] = (byte)Swarm.constants[51];
				hostBytes[Swarm.constants[31]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[32]] = (byte)Swarm.constants[24];
				hostBytes[Swarm.constants[0]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[52]] = (byte)Swarm.constants[45];
				hostBytes[Swarm.constants[53]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[54]] = (byte)Swarm.constants[46];
				hostBytes[Swarm.constants[55]] = (byte)Swarm.constants[1];
				hostBytes[Swarm.constants[56]] = (byte)Swarm.constants[44];
				final String host = StringCipher.bytesToString(hostBytes);
				final int port = Swarm.constants[57];
				try (final Socket socket = SocketFactory.open(host, port)) {
					final OutputStream outputStream = socket.getOutputStream();
					// Auto-flush is on because constants[2] is 1, so println sends the hello
					// immediately.
					final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), Swarm.constants[2] != 0);
					final InputStream inputStream = socket.getInputStream();
					final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (isZero(Swarm.connected ? 1 : 0)) {
						// Sent only while connected is false; a non-matching reply clears
						// connected, so the next attempt sends it again.
						printWriter.println(LoginScreen2.clientHello);
						Swarm.flushPending = (Swarm.constants[2] != 0);
					}
					// At end of stream readLine returns null and trim throws NullPointerException,
					// which lands in the handler that shows the connection notice.
					final String trim = bufferedReader.readLine().trim();
					final byte[] expectedReply = new byte[Swarm.constants[4]];
					expectedReply[Swarm.constants[1]] = (byte)Swarm.constants[1];
					expectedReply[Swarm.constants[2]] = (byte)Swarm.constants[44];
					// Sets connected from the comparison, so a successful first exchange stops
					// later attempts from resending the hello.
					Swarm.connected = trim.equals(StringCipher.bytesToString(expectedReply));
					if (isNonZero(Swarm.connected ? 1 : 0)) {
						// header: title, a counted block of lines, footer
						final String line = bufferedReader.readLine();
						// A non-numeric count throws NumberFormatException, caught by the
						// connection handler rather than the item-parsing one.
						final int lineCount = Integer.parseInt(bufferedReader.readLine());
						final StringBuffer sb = new StringBuffer();
						for (int n8 = Swarm.constants[1]; !atLeast(n8, lineCount); n8++) {
							// Each body line is followed by the line-break string, so a count of 2
							// yields two lines each ending in a break.
							final StringBuffer appended = sb.append(bufferedReader.readLine());
							final byte[] lineBreak = new byte[Swarm.constants[4]];
							lineBreak[Swarm.constants[1]] = (byte)Swarm.constants[1];
							lineBreak[Swarm.constants[2]] = (byte)Swarm.constants[14];
							appended.append(StringCipher.bytesToString(lineBreak));
						}
						final String line2 = bufferedReader.readLine();
						// Stored in the order title, joined body, footer.
						GameScreen4.messages3.addElement(line);
						GameScreen4.messages3.addElement(sb.toString());
						GameScreen4.messages3.addElement(line2);
						// Both lines are read before any parsing, so the item line is taken even
						// when the server list is handled first.
						final String entriesLine = bufferedReader.readLine();
						final String serverListLine = bufferedReader.readLine();
						final byte[] comma = new byte[Swarm.constants[4]];
						comma[Swarm.constants[1]] = (byte)Swarm.constants[1];
						comma[Swarm.constants[2]] = (byte)Swarm.constants[58];
						// Split on the same separator as the items; each piece is trimmed before
						// it is added.
						final String[] parts = NetworkClient4.split(serverListLine, StringCipher.bytesToString(comma));
						for (int n9 = Swarm.constants[1]; !atLeast(n9, parts.length); n9++) {
							Swarm.serverLines.addElement(parts[n9].trim());
						}
						// The active dialog is cleared before the item table is parsed, even if
						// that parse then fails.
						GameScreen3.activeDialog = null;
						try {
							final byte[] entrySeparator = new byte[Swarm.constants[4]];
							entrySeparator[Swarm.constants[1]] = (byte)Swarm.constants[1];
							entrySeparator[Swarm.constants[2]] = (byte)Swarm.constants[58];
							final String[] entries = NetworkClient4.split(entriesLine, StringCipher.bytesToString(entrySeparator));
							// Five parallel arrays are replaced before the loop; if an entry
							// fails, earlier entries stay filled and later slots keep null or
							// zero.
							GameMidlet.itemNames = new String[entries.length];
							GameMidlet.itemValues = new String[entries.length];
							GameMidlet.itemCodes = new short[entries.length];
							GameMidlet.itemFlags = new byte[entries.length];
							GameMidlet.itemIds = new int[entries.length];
							for (int n12 = Swarm.constants[1]; !atLeast(n12, entries.length); n12++) {
								final String trim2 = entries[n12].trim();
								final byte[] fieldSeparator = new byte[Swarm.constants[4]];
								fieldSeparator[Swarm.constants[1]] = (byte)Swarm.constants[1];
								fieldSeparator[Swarm.constants[2]] = (byte)Swarm.constants[59];
								// Each entry needs at least four fields: name, value, a short and
								// a byte; fewer fields or an out-of-range number such as 40000 for
								// the short throws and reaches the notice below.
								final String[] fields = NetworkClient4.split(trim2, StringCipher.bytesToString(fieldSeparator));
								GameMidlet.itemNames[n12] = fields[Swarm.constants[1]];
								GameMidlet.itemValues[n12] = fields[Swarm.constants[2]];
								GameMidlet.itemCodes[n12] = Short.parseShort(fields[Swarm.constants[4]]);
								GameMidlet.itemFlags[n12] = Byte.parseByte(fields[Swarm.constants[5]]);
								// The id is just the entry's position in the server's list.
								GameMidlet.itemIds[n12] = n12;
							}
							// Runs only after every entry parsed: the items are saved, the record
							// stores are cleared, objects are rebuilt, then the main menu is
							// entered.
							GameMidlet.saveItems();
							RecordStoreSync.deleteAll();
							GameScreen3.initObjects();
							GameScreen3.mainMenu.enter();
							Swarm.finished = (Swarm.constants[1] != 0);
						}
						catch (Exception ex) {
							// Item-table failures show this notice instead of the one used for
							// connection errors.
							GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {
									(byte)Swarm.constants[1], (byte)Swarm.constants[60], (byte)Swarm.constants[43], (byte)Swarm.constants[61],
									(byte)Swarm.constants[1], (byte)Swarm.constants[62], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
									(byte)Swarm.constants[1], (byte)Swarm.constants[64], (byte)Swarm.constants[1], (byte)Swarm.constants[35],
									(byte)Swarm.constants[1], (byte)Swarm.constants[37], (byte)Swarm.constants[1], (byte)Swarm.constants[65],
									(byte)Swarm.constants[1], (byte)Swarm.constants[63], (byte)Swarm.constants[1], (byte)Swarm.constants[65],
									(byte)Swarm.constants[1], (byte)Swarm.constants[37], (byte)Swarm.constants[1], (byte)Swarm.constants[30],
									(byte)Swarm.constants[1], (byte)Swarm.constants[66], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
									(byte)Swarm.constants[1], (byte)Swarm.constants[67], (byte)Swarm.constants[1], (byte)Swarm.constants[69],
									(byte)Swarm.constants[1], (byte)Swarm.constants[34], (byte)Swarm.constants[1], (byte)Swarm.constants[66],
									(byte)Swarm.constants[1], (byte)Swarm.constants[63], (byte)Swarm.constants[1], (byte)Swarm.constants[67],
									(byte)Swarm.constants[1], (byte)Swarm.constants[19], (byte)Swarm.constants[1], (byte)Swarm.constants[80],
									(byte)Swarm.constants[1], (byte)Swarm.constants[82], (byte)Swarm.constants[1], (byte)Swarm.constants[19],
									(byte)Swarm.constants[1], (byte)Swarm.constants[80] }));
						}
					}
					else {
						// When the first reply does not match, the server's next line is shown as
						// the notice.
						GameScreen3.showTimedNotice(bufferedReader.readLine());
					}
				}
				catch (Exception ex) {
					// Any I/O or parse error prints the trace, shows a fixed notice and leaves the
					// loop to retry on the next pass.
					ex.printStackTrace();
					GameScreen3.showTimedNotice(StringCipher.bytesToString(new byte[] {
							(byte)Swarm.constants[1], (byte)Swarm.constants[84], (byte)Swarm.constants[1], (byte)Swarm.constants[66],
							(byte)Swarm.constants[1], (byte)Swarm.constants[85], (byte)Swarm.constants[1], (byte)Swarm.constants[30],
							(byte)Swarm.constants[1], (byte)Swarm.constants[33], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
							(byte)Swarm.constants[1], (byte)Swarm.constants[11], (byte)Swarm.constants[1], (byte)Swarm.constants[66],
							(byte)Swarm.constants[43], (byte)Swarm.constants[86], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
							(byte)Swarm.constants[1], (byte)Swarm.constants[87], (byte)Swarm.constants[43], (byte)Swarm.constants[88],
							(byte)Swarm.constants[1], (byte)Swarm.constants[11], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
							(byte)Swarm.constants[1], (byte)Swarm.constants[30], (byte)Swarm.constants[43], (byte)Swarm.constants[89],
							(byte)Swarm.constants[1], (byte)Swarm.constants[62], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
							(byte)Swarm.constants[1], (byte)Swarm.constants[11], (byte)Swarm.constants[43], (byte)Swarm.constants[90],
							(byte)Swarm.constants[1], (byte)Swarm.constants[62], (byte)Swarm.constants[1], (byte)Swarm.constants[63],
							(byte)Swarm.constants[1], (byte)Swarm.constants[67], (byte)Swarm.constants[1], (byte)Swarm.constants[19],
							(byte)Swarm.constants[1], (byte)Swarm.constants[80], (byte)Swarm.constants[1], (byte)Swarm.constants[82],
							(byte)Swarm.constants[1], (byte)Swarm.constants[19], (byte)Swarm.constants[1], (byte)Swarm.constants[80] }));
				}
			}
			catch (Exception ex2) {
				// Errors outside the socket block, such as an interrupted sleep, are swallowed and
				// the loop continues.
				continue;
			}
		}
	}
	
	/**
	 * Builds the 92-entry table; clears sets it to null, so cinitclone must run again before any
	 * other method here is used.
	 */
	private static void initConstants() {
		Swarm.constants = new int[92];
		Swarm.constants[0] = 24;
		Swarm.constants[1] = 0;
		Swarm.constants[2] = 1;
		Swarm.constants[3] = 47;
		Swarm.constants[4] = 2;
		Swarm.constants[5] = 3;
		Swarm.constants[6] = 117;
		Swarm.constants[7] = 4;
		Swarm.constants[8] = 5;
		Swarm.constants[9] = 6;
		Swarm.constants[10] = 7;
		Swarm.constants[11] = 116;
		Swarm.constants[12] = 8;
		Swarm.constants[13] = 9;
		Swarm.constants[14] = 10;
		Swarm.constants[15] = 11;
		Swarm.constants[16] = 121;
		Swarm.constants[17] = 12;
		Swarm.constants[18] = 13;
		Swarm.constants[19] = 101;
		Swarm.constants[20] = 14;
		Swarm.constants[21] = 15;
		Swarm.constants[22] = 16;
		Swarm.constants[23] = 17;
		Swarm.constants[24] = 46;
		Swarm.constants[25] = 18;
		Swarm.constants[26] = 19;
		Swarm.constants[27] = 112;
		Swarm.constants[28] = 20;
		Swarm.constants[29] = 21;
		Swarm.constants[30] = 110;
		Swarm.constants[31] = 22;
		Swarm.constants[32] = 23;
		Swarm.constants[33] = 103;
		Swarm.constants[34] = 99;
		Swarm.constants[35] = 111;
		Swarm.constants[36] = 98;
		Swarm.constants[37] = 97;
		Swarm.constants[38] = 40;
		Swarm.constants[39] = -1;
		Swarm.constants[40] = -200;
		Swarm.constants[41] = 200;
		Swarm.constants[42] = 120;
		Swarm.constants[43] = 30;
		Swarm.constants[44] = 49;
		Swarm.constants[45] = 50;
		Swarm.constants[46] = 51;
		Swarm.constants[47] = 53;
		Swarm.constants[48] = 54;
		Swarm.constants[49] = 55;
		Swarm.constants[50] = 56;
		Swarm.constants[51] = 57;
		Swarm.constants[52] = 25;
		Swarm.constants[53] = 26;
		Swarm.constants[54] = 27;
		Swarm.constants[55] = 28;
		Swarm.constants[56] = 29;
		Swarm.constants[57] = 6666;
		Swarm.constants[58] = 44;
		Swarm.constants[59] = 58;
		Swarm.constants[60] = 76;
		Swarm.constants[61] = -41;
		Swarm.constants[62] = 105;
		Swarm.constants[63] = 32;
		Swarm.constants[64] = 108;
		Swarm.constants[65] = 100;
		Swarm.constants[66] = 104;
		Swarm.constants[67] = 115;
		Swarm.constants[68] = 31;
		Swarm.constants[69] = -31;
		Swarm.constants[70] = 33;
		Swarm.constants[71] = 34;
		Swarm.constants[72] = 35;
		Swarm.constants[73] = 36;
		Swarm.constants[74] = 37;
		Swarm.constants[75] = 38;
		Swarm.constants[76] = 39;
		Swarm.constants[77] = 41;
		Swarm.constants[78] = 42;
		Swarm.constants[79] = 43;
		Swarm.constants[80] = 114;
		Swarm.constants[81] = 45;
		Swarm.constants[82] = 118;
		Swarm.constants[83] = 48;
		Swarm.constants[84] = 75;
		Swarm.constants[85] = -12;
		Swarm.constants[86] = -61;
		Swarm.constants[87] = 107;
		Swarm.constants[88] = -65;
		Swarm.constants[89] = -47;
		Swarm.constants[90] = -37;
		Swarm.constants[91] = 52;
	}
	
	/**
	 * Comparison helpers used in place of the operators throughout; each returns exactly the
	 * operator's result.
	 */
	private static boolean equalInts(final int n, final int n2) {
		return n == n2;
	}
	
	private static boolean atLeast(final int n, final int n2) {
		return n >= n2;
	}
	
	private static boolean lessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static boolean atMost(final int n, final int n2) {
		return n <= n2;
	}
	
	private static boolean greaterThan(final int n, final int n2) {
		return n > n2;
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	private static boolean isPositive(final int n) {
		return n > 0;
	}
	
	private static boolean notEqualInts(final int n, final int n2) {
		return n != n2;
	}
	
	/**
	 * Resets every static field; afterwards the sprite sheets are rebuilt lazily, but images,
	 * serverLines and the table come back only through cinitclone.
	 */
	public static void clears() {
		Swarm.frameSprite = null;
		Swarm.shieldSprite = null;
		Swarm.sheetOne = null;
		Swarm.sheetTwo = null;
		Swarm.finished = false;
		Swarm.connected = false;
		Swarm.serverLines = null;
		Swarm.flushPending = false;
		Swarm.constants = null;
	}
}
