/*
 * Runs the game's full-screen canvas: a frame loop on its own thread, input capture, painting,
 * parallax backgrounds, dialog actions and the first server connection. run updates the active
 * dialog or popup and the current screen, fires delayed actions and toasts, then repaints and
 * sleeps out the rest of the frame. Key and pointer callbacks only record state in static fields,
 * such as keyDown, keyHeld and the pointer fields, which screens read during their update.
 * loadBackground must run before paintBackground can draw layers, and initScreens must run before
 * mainMenu, inventory or the input dialogs are used. connectLoop calls initScreens itself once it
 * has read the server list.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas is both the Runnable for the frame thread and the Callback that dialog buttons report
 * to through handle, using integer action codes.
 */
public final class GameCanvas extends NetworkCanvas implements Callback, Runnable {
	public static boolean lowGraphics;
	public static Image logoImage;
	public static boolean movementKeysEnabled;
	public static boolean statusFlag;
	public static boolean flashing;
	public static boolean screenPaused;
	public static boolean touchEnabled;
	public static boolean wideScreen;
	public static boolean narrowScreen;
	public static boolean extraFlag;
	public static GameCanvas instance;
	public static ResourceManager resourceManager;
	static boolean running;
	/**
	 * Edge flags, one per logical key slot: slots 0 to 9 match the digit keys, 10 is star, 11 is
	 * pound, and 12 and 13 take the two negative code pairs -6/-21 and -7/-22. A press sets the
	 * slot and clearKeyDown resets all 14.
	 */
	public static boolean[] keyDown;
	/**
	 * Set when a slot's key is released. Only some release paths set it; see keyReleased.
	 */
	private static boolean[] keyUp;
	/**
	 * True from press to release of the key mapped to that slot, or until clearKeyHeld.
	 */
	public static boolean[] keyHeld;
	public static boolean pointerDown;
	/**
	 * True from a press until the pointer drags 10 px or more away from pressX, pressY on either
	 * axis.
	 */
	public static boolean pointerStill;
	/**
	 * Set on release and kept until clearKeyDown, so hit tests still see a tap for the frame after
	 * the finger lifts.
	 */
	public static boolean pointerUp;
	public static int pointerX;
	public static int pointerY;
	public static int pressX;
	public static int pressY;
	/**
	 * Ring of the last four drag positions, written at trailIndex, which wraps from 3 back to 0.
	 */
	private static TouchPoint[] touchTrail;
	/**
	 * Frame counter used as the animation clock for clouds, the flash and the marker. run resets
	 * it to 0 after it passes 10000.
	 */
	public static int idleTicks;
	public static int waitTicks;
	/**
	 * One-frame pulses: run sets each true for a single frame about every 780 ms and every 7800
	 * ms.
	 */
	public static boolean tapArmed;
	public static boolean longTapArmed;
	private static long lastTapMillis;
	private static long lastLongTapMillis;
	/**
	 * Set in the constructor from a test on a system property. When true, sendStatus appends one
	 * of two suffixes chosen by statusFlag.
	 */
	private static boolean platformMatch;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static Screen currentScreen;
	public static PopupMenu popupMenu;
	public static MainMenu mainMenu;
	public static MainScreen mainScreen;
	public static ConnectionScreen connectionScreen;
	public static Dialog activeDialog;
	public static MessageBox messageBox;
	public static InputDialog inputDialog;
	public static TwoFieldDialog twoFieldDialog;
	public static MenuScreen menuScreen;
	public static InventoryScreen inventory;
	/**
	 * Four parallax layers. paintBackground picks their order and positions by levelId, and
	 * layerWidths holds each loaded image's width for tiling.
	 */
	private static Image[] layerImages;
	private static int skyColor;
	private static int trailIndex;
	public static int flashTimer;
	private static int[] layerWidths;
	private ScaledGraphics painter = new ScaledGraphics();
	private static boolean backgroundReady;
	private static int skyHeight;
	private static int layer0Y;
	private static int layer1Y;
	private static int layer2Y;
	private static int layer3Y;
	private static int frontLayerY;
	private static int backLayerY;
	private static Image cloudImage;
	private static Image sunImage;
	public static Image[] frameImages;
	public static int frameWidth;
	public static int frameHeight;
	private static int[] cloudX;
	private static int[] cloudY;
	private static int sunX;
	private static int sunY;
	public static int levelId;
	private static long lastInputMillis;
	public static int lastKeyCode;
	/**
	 * Per-layer right shift applied to World.cameraX, so a shift of n scrolls that layer at 1/2^n
	 * of camera speed.
	 */
	private static int[] layerShifts;
	/**
	 * Two effect slots; a frame value of -1 marks a slot as free.
	 */
	private int[] effectX;
	private int[] effectY;
	private int[] effectFrame;
	private static int[] sparkX;
	private static int[] sparkY;
	private static int[] sparkFrame;
	private static Image[] sparkImages;
	private static Image markerImage;
	private static Image[][] effectImages;
	/**
	 * Set by requestReset and consumed by run, so resetGame always runs on the frame thread
	 * between updates.
	 */
	private boolean resetPending;
	public static boolean showLoading;
	public static boolean soundLoaded;
	public static Image splashImage;
	public static Image titleImage;
	public static Image[] logoImages;
	private static int savedWidth;
	private static int savedIndex;
	private static int savedValue;
	/**
	 * Countdown in seconds. run decrements it once a second and calls Network.handleTimeout when
	 * it reaches zero, and paint shows it in a notice while it is positive.
	 */
	public static int menuTick;
	public static long nowMillis;
	public static long lastSecondMillis;
	/**
	 * connectLoop keeps retrying while this is true and clears it after a successful server list.
	 */
	public static boolean connecting;
	/**
	 * Whether the last response began with the expected acknowledgement line. Once true, later
	 * passes skip sending the handshake.
	 */
	public static boolean serverAck;
	public static ObjectList messageList;
	public static boolean handshakeSent;

	static {
		Static.regClass(101);
		// The static initializer gives every field its starting value through cinitclone. clears
		// undoes this by nulling the same fields.
		cinitclone();
	}

	/**
	 * Starting values for the static state. The key arrays hold 14 slots to match the indices used
	 * by keyPressed and keyReleased, and levelId -1 matches no background range until
	 * loadBackground runs.
	 */
	public static void cinitclone() {
		lowGraphics = false;
		logoImage = null;
		movementKeysEnabled = true;
		statusFlag = true;
		flashing = false;
		touchEnabled = false;
		keyDown = new boolean[14];
		keyUp = new boolean[14];
		keyHeld = new boolean[14];
		touchTrail = new TouchPoint[4];
		popupMenu = new PopupMenu();
		new ObjectList();
		trailIndex = 0;
		frameImages = new Image[2];
		levelId = -1;
		lastInputMillis = 0L;
		new ObjectList();
		showLoading = false;
		soundLoaded = false;
		savedWidth = screenWidth;
		savedIndex = 0;
		messageList = new ObjectList();
	}

	/**
	 * Installs this canvas in full-screen mode on GameCanvas2.instance and reads the screen size.
	 * It then decides the touch, wide, narrow and low-graphics flags and loads the shared images
	 * before the connection screen is built.
	 */
	public GameCanvas() {
		GameCanvas2.instance.setFullScreenMode(true);
		GameCanvas2.instance.setScreen(this);
		screenWidth = GameCanvas2.instance.getCanvasWidth();
		screenHeight = GameCanvas2.instance.getCanvasHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		platformMatch = System.getProperty(StringCipher.decode("")).indexOf(StringCipher.decode("")) == 0;
		if (GameCanvas2.instance.hasPointerEvents()) {
			touchEnabled = true;
			// Both flags can hold at once. A touch screen 240 wide is wide and narrow, 320 is only
			// wide, and 200 is only narrow.
			if (screenWidth >= 240) {
				wideScreen = true;
			}
			if (screenWidth < 320) {
				narrowScreen = true;
			}
		}
		messageBox = new MessageBox();
		// Screens 160 px tall or less get tighter menu rows and text lines.
		if (screenHeight <= 160) {
			MenuScreen.rowHeight = 15;
			Screen.lineHeight = 17;
		}
		resourceManager = new ResourceManager();
		// instance is set before the constructor finishes, so getInstance and the static show
		// methods work for code that runs from later steps here.
		instance = this;
		System.gc();
		menuScreen = new MenuScreen();
		if (!lowGraphics) {
			// Effect frames are loaded only once, even if the canvas is built again. The grid is 2
			// rows by 5 frames, and each name puts the row and frame digits between a fixed prefix
			// and suffix.
			if (effectImages == null) {
				effectImages = new Image[2][5];
				for (int row = 0; row < 2; row++) {
					for (int frame = 0; frame < 5; frame++) {
						effectImages[row][frame] = loadImage(StringCipher.decode("") + row + frame + StringCipher.decode(""));
					}
				}
			}
			effectX = new int[2];
			effectY = new int[2];
			effectFrame = new int[2];
			// Both slots start free, so the first startEffect call for either side succeeds.
			effectFrame[0] = effectFrame[1] = -1;
		}
		loadSparks();
		Labels.load(0);
		MapInfo.init();
		markerImage = loadImage(StringCipher.decode(""));
		// Touch devices load two frame images and take frameWidth and frameHeight from the first.
		// On other devices a stored setting of 1 turns on low graphics instead.
		if (touchEnabled) {
			for (int i = 0; i < 2; i++) {
				frameImages[i] = loadImage(StringCipher.decode("") + i + StringCipher.decode(""));
			}
			frameWidth = ScaledGraphics.getImageWidth(frameImages[0]);
			frameHeight = ScaledGraphics.getImageHeight(frameImages[0]);
			ScaledGraphics.getImageWidth(frameImages[1]);
			ScaledGraphics.getImageHeight(frameImages[1]);
		} else if (SettingsStore.readInt(StringCipher.decode("")) == 1) {
			lowGraphics = true;
		}
		FontCache.init();
		if (GameCanvas2.instance.hasPointerEvents()) {
			new ObjectList();
		}
		Screen.setup();
		connectionScreen = new ConnectionScreen();
	}

	/**
	 * Lazy singleton. The constructor also assigns instance, so a direct new GameCanvas() replaces
	 * the stored instance.
	 */
	public static GameCanvas getInstance() {
		if (instance == null) {
			instance = new GameCanvas();
		}
		return instance;
	}

	/**
	 * Builds the status text from the app name and version. A suffix is added only when
	 * platformMatch is set, and the result is handed to StatusSender.
	 */
	public static void sendStatus(int code) {
		String status = StringCipher.decode("") + GameMidlet.appName + StringCipher.decode("") + GameMidlet.appVersion;
		if (platformMatch) {
			if (!statusFlag) {
				status = status + StringCipher.decode("");
			} else {
				status = status + StringCipher.decode("");
			}
		}
		StatusSender.getInstance().send(status);
	}

	/**
	 * Reads the canvas size again, since it can differ from the value seen in the constructor, and
	 * builds the screens that the menu and dialog actions use. connectLoop calls this before
	 * mainMenu.show.
	 */
	public static void initScreens() {
		screenWidth = GameCanvas2.instance.getCanvasWidth();
		screenHeight = GameCanvas2.instance.getCanvasHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		mainScreen = new MainScreen();
		mainMenu = new MainMenu();
		inventory = new InventoryScreen();
		inputDialog = new InputDialog();
		twoFieldDialog = new TwoFieldDialog();
	}

	/**
	 * Each call starts a new thread running run, so calling it twice gives two frame loops sharing
	 * the same static state.
	 */
	public final void start() {
		new Thread(this).start();
	}

	@Override
	public final void run() {
		running = true;
		while (running) {
			try {
				// Ticks menuTick down once per real second. nowMillis is refreshed only while
				// menuTick is positive, because of the short-circuit.
				if (menuTick > 0 && (nowMillis = System.currentTimeMillis()) - lastSecondMillis >= 1000L) {
					if ((menuTick -= 1) == 0) {
						Network.handleTimeout();
					}
					lastSecondMillis = nowMillis;
				}
				long frameStart = System.currentTimeMillis();
				// If 780 ms have passed and the flag is down, the flag is raised and the clock
				// restarted. On the next frame too little time has passed, so it drops again,
				// which gives a one-frame pulse.
				if (frameStart - lastTapMillis >= 780L && !tapArmed) {
					lastTapMillis = frameStart;
					tapArmed = true;
				} else {
					tapArmed = false;
				}
				if (frameStart - lastLongTapMillis >= 7800L && !longTapArmed) {
					lastLongTapMillis = frameStart;
					longTapArmed = true;
				} else {
					longTapArmed = false;
				}
				if (waitTicks > 0) {
					waitTicks -= 1;
				}
				// Shared animation frame cycling 0 to 59.
				Screen.animFrame += 1;
				if (Screen.animFrame >= 60) {
					Screen.animFrame = 0;
				}
				// The idle check happens only once per 10001 frames. It quits the app if the
				// player sits on the main screen with no key or press for over 20 s, and the
				// counter restarts either way.
				if ((idleTicks += 1) > 10000) {
					// quit when the main screen has been left without input too long
					if (System.currentTimeMillis() - lastInputMillis > 20000L && currentScreen == mainScreen) {
						GameMidlet.instance.notifyDestroyed();
					}
					idleTicks = 0;
				}
				// An open dialog takes input in place of the popup menu. The current screen still
				// updates unless paused, and its timers run even while paused.
				if (currentScreen != null) {
					if (activeDialog != null) {
						activeDialog.update();
					} else if (popupMenu.visible) {
						popupMenu.handleInput();
						popupMenu.update();
					}
					if (!screenPaused) {
						currentScreen.update();
					}
					currentScreen.updateTimers();
				}
				long now = System.currentTimeMillis();
				// The pending flag is cleared before the action runs, so a throwing action is not
				// retried. An actionId of zero or less only clears the flag.
				if (DelayedAction.pending && now > DelayedAction.dueTime) {
					DelayedAction.pending = false;
					try {
						if (DelayedAction.actionId > 0) {
							World.getInstance().handle(DelayedAction.actionId, null);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The toast counts down one per frame and hides when it reaches zero.
				if (Toast.ticksLeft > 0 && (Toast.ticksLeft -= 1) == 0) {
					Toast.hide();
				}
				if (resetPending) {
					resetGame();
				}
				// serviceRepaints blocks until paint has finished, so the elapsed time below
				// includes painting.
				GameCanvas2.instance.repaint();
				GameCanvas2.instance.serviceRepaints();
				// Sleeps out the rest of the frame budget. If frameMillis were 50 and this frame
				// took 20 ms, it sleeps 30. A frame that overran still sleeps 1 ms.
				long elapsed = System.currentTimeMillis() - frameStart;
				try {
					if (elapsed < Config.frameMillis) {
						Thread.sleep(Config.frameMillis - elapsed);
						continue;
					}
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					// an interrupted sleep just starts the next frame
				}
			} catch (Exception ex) {
				// Any exception in a frame pauses the loop for a second before the next frame, so
				// a repeating failure does not spin the thread.
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The flag is cleared first so the next frame does not reset again. The main menu is shown
	 * before the world is cleared, and an exception part way through skips the remaining clears.
	 */
	public void resetGame() {
		resetPending = false;
		mainMenu.show();
		try {
			Player.clearTarget();
			World.clearEntities();
			World.reset();
			closeDialogs();
			Toast.hide();
			World.setActive(true);
			World.cameraX = 100;
			// Rebuilds the background for the current map, which also resets the cloud and sun
			// positions.
			loadBackground(MapInfo.backgroundId);
			World.pendingA.removeAllElements();
			World.pendingB.removeAllElements();
			World.pendingC.removeAllElements();
			World.pendingD.removeAllElements();
			Player.pendingItem = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps flashing on for flashTimer + 1 calls. With flashTimer 2, calls leave 1, 0, then -1,
	 * and flashing ends on the third call.
	 */
	public static void updateFlash() {
		if (flashing && (flashTimer -= 1) < 0) {
			flashing = false;
		}
	}

	/**
	 * Cloud i moves 1 px every (i + 2) * 8 frames: cloud 0 every 16 frames and cloud 1 every 24.
	 * Once a cloud's centre passes the right edge by half the image width, it jumps to half a
	 * width left of the view.
	 */
	public static void updateClouds() {
		if (!lowGraphics && cloudImage != null) {
			for (int i = 0; i < cloudX.length; i++) {
				// each cloud drifts at its own speed
				if (idleTicks % ((i + 2) << 3) == 0) {
					cloudX[i]++;
					if (cloudX[i] > World.viewWidth + (ScaledGraphics.getImageWidth(cloudImage) >> 1)) {
						cloudX[i] = -(ScaledGraphics.getImageWidth(cloudImage) >> 1);
					}
				}
			}
		}
	}

	/**
	 * A flash takes over the whole view. Otherwise, with layers loaded and low graphics off, the
	 * sky strip and layers are drawn by level range. In any other case the view is filled with the
	 * sky colour.
	 */
	public static void paintBackground(ScaledGraphics g) {
		if (flashing) {
			// White for 2 of every 10 frames (idleTicks % 10 of 8 or 9) and black for the rest.
			if (idleTicks % 10 > 7) {
				g.setColor(0xFFFFFF);
			} else {
				g.setColor(0);
			}
			g.fillRect(0, 0, World.viewWidth, World.viewHeight);
		} else if (backgroundReady && !lowGraphics && layerImages != null) {
			g.setColor(skyColor);
			g.fillRect(0, 0, World.viewWidth, skyHeight);
			if (levelId >= 0 && levelId <= 1) {
				if (layerImages[0] != null) {
					// Tiling starts at minus the scrolled offset within one tile. For cameraX 100
					// the layer moves at half speed, 50 % 24 = 2, so tiles go at -2, 22, 46 and so
					// on until past the view width. Anchor 0 means top-left in the MIDP Graphics
					// API.
					for (int x = -((World.cameraX >> 1) % 24); x < World.viewWidth; x += 24) {
						g.drawImage(layerImages[0], x, layer0Y, 0);
					}
				}
				if (layerImages[1] != null) {
					for (int x = -((World.cameraX >> 2) % 24); x < World.viewWidth; x += 24) {
						g.drawImage(layerImages[1], x, layer1Y, 0);
					}
				}
				// Layer 3 moves at 1/16 camera speed in 64 px tiles and is drawn before the sun
				// and clouds. Layer 2, at 1/8 speed in 192 px tiles, is drawn last, in front of
				// them.
				if (layerImages[3] != null) {
					for (int x = -((World.cameraX >> 4) % 64); x < World.viewWidth; x += 64) {
						g.drawImage(layerImages[3], x, layer3Y, 0);
					}
				}
				if (sunImage != null) {
					// Anchor 3 is HCENTER | VCENTER, so sunX, sunY and the cloud positions are
					// image centres.
					g.drawImage(sunImage, sunX, sunY, 3);
				}
				if (cloudImage != null) {
					for (int i = 0; i < 2; i++) {
						g.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
					}
				}
				if (layerImages[2] != null) {
					for (int x = -((World.cameraX >> 3) % 192); x < World.viewWidth; x += 192) {
						g.drawImage(layerImages[2], x, layer2Y, 0);
					}
				}
			} else if (levelId >= 2 && levelId <= 6) {
				if (sunImage != null) {
					g.drawImage(sunImage, sunX, sunY, 3);
				}
				if (cloudImage != null) {
					for (int i = 0; i < cloudX.length; i++) {
						g.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
					}
				}
				if (levelId != 2) {
					if (layerImages[3] != null) {
						// Speed and tile width come from layerShifts and layerWidths set by
						// loadBackground.
						for (int x = -((World.cameraX >> layerShifts[3]) % layerWidths[3]); x < World.viewWidth; x += layerWidths[3]) {
							g.drawImage(layerImages[3], x, layer3Y, 0);
						}
					}
					if (layerImages[2] != null) {
						for (int x = -((World.cameraX >> layerShifts[2]) % layerWidths[2]); x < World.viewWidth; x += layerWidths[2]) {
							g.drawImage(layerImages[2], x, layer2Y, 0);
						}
					}
					if (layerImages[1] != null) {
						for (int x = -((World.cameraX >> layerShifts[1]) % layerWidths[1]); x < World.viewWidth; x += layerWidths[1]) {
							g.drawImage(layerImages[1], x, backLayerY, 0);
						}
					}
					if (layerImages[0] != null) {
						for (int x = -((World.cameraX >> layerShifts[0]) % layerWidths[0]); x < World.viewWidth; x += layerWidths[0]) {
							g.drawImage(layerImages[0], x, frontLayerY, 0);
						}
					}
				}
			} else if (levelId >= 7 && levelId <= 16) {
				g.setColor(skyColor);
				g.fillRect(0, 0, World.viewWidth, World.viewHeight);
				if (levelId != 8 && layerImages[3] != null) {
					for (int x = -((World.cameraX >> layerShifts[3]) % layerWidths[3]); x < World.viewWidth; x += layerWidths[3]) {
						if (levelId != 11 && levelId != 12) {
							g.drawImage(layerImages[3], x, layer3Y, 0);
						} else {
							// Levels 11 and 12 pin layer 3 to the bottom edge of the view instead
							// of layer3Y.
							g.drawImage(layerImages[3], x, World.viewHeight - ScaledGraphics.getImageHeight(layerImages[3]), 0);
						}
					}
				}
				if (levelId != 8 && levelId != 11 && levelId != 12 && layerImages[2] != null) {
					if (MapInfo.mapId != 45) {
						for (int x = -((World.cameraX >> layerShifts[2]) % layerWidths[2]); x < World.viewWidth; x += layerWidths[2]) {
							// Level 14 draws layer 2 12 px lower than its computed position.
							if (levelId == 14) {
								g.drawImage(layerImages[2], x, layer2Y + 12, 0);
							} else {
								g.drawImage(layerImages[2], x, layer2Y, 0);
							}
						}
					} else {
						g.drawImage(layerImages[2], World.viewWidth, layer2Y, 0);
					}
				}
				if (levelId != 11 && levelId != 12 && layerImages[1] != null && MapInfo.mapId != 52) {
					for (int x = -((World.cameraX >> layerShifts[1]) % layerWidths[1]); x < World.viewWidth; x += layerWidths[1]) {
						g.drawImage(layerImages[1], x, backLayerY, 0);
					}
				}
				// Maps 45 and 55 fill the area from 20 px below the front layer's top down to the
				// bottom with a dark red before the front layer is drawn.
				if (MapInfo.mapId == 45 || MapInfo.mapId == 55) {
					g.setColor(0x110000);
					g.fillRect(0, frontLayerY + 20, World.viewWidth, World.viewHeight);
				}
				if (layerImages[0] != null) {
					for (int x = -((World.cameraX >> layerShifts[0]) % layerWidths[0]); x < World.viewWidth; x += layerWidths[0]) {
						g.drawImage(layerImages[0], x, frontLayerY, 0);
					}
				}
				if (cloudImage != null) {
					// Levels 13 and 15 draw their clouds 130 px higher. Every other level in this
					// range draws them at their stored positions.
					if (levelId != 13 && levelId != 15) {
						for (int i = 0; i < 2; i++) {
							g.drawImage(cloudImage, cloudX[i], cloudY[i], 3);
						}
						return;
					}
					for (int i = 0; i < 2; i++) {
						g.drawImage(cloudImage, cloudX[i], cloudY[i] - 130, 3);
					}
				}
			}
		} else {
			g.setColor(skyColor);
			g.fillRect(0, 0, World.viewWidth, World.viewHeight);
		}
	}

	/**
	 * After this, paintBackground falls back to a flat sky fill, because layerImages is null.
	 */
	public static void releaseBackground() {
		layerImages = null;
		cloudImage = null;
		sunImage = null;
	}

	/**
	 * Loads a level's layers and sky objects, then computes every layer's y position. id must
	 * index Backgrounds.skyColors, and that lookup sits outside the try, so a bad id throws to the
	 * caller. Ids with no case here keep the previous layerShifts; levels 0 and 1 do not use them.
	 */
	public static void loadBackground(int id) {
		int backOffset = 0;
		int midOffset = 0;
		int topOffset = 0;
		levelId = id;
		switch (id) {
		case 5:
		case 10:
			layerShifts = new int[] { 1, 1, 1, 1 };
			break;
		case 4:
			// The offsets move the back, middle and top layers down by that many pixels in the
			// stacking below. They apply only to levels 2 to 13.
			backOffset = 9;
			midOffset = 6;
			layerShifts = new int[] { 1, 2, 3, 4 };
			break;
		case 6:
			backOffset = 12;
			layerShifts = new int[] { 1, 2, 3, 4 };
			break;
		case 9:
			backOffset = 16;
			midOffset = 10;
			topOffset = 6;
			layerShifts = new int[] { 1, 2, 3, 4 };
			break;
		case 13:
			backOffset = 60;
			layerShifts = new int[] { 1, 2, 3, 4 };
			break;
		case 2:
		case 3:
		case 7:
		case 8:
		case 11:
		case 12:
		case 14:
		case 15:
		case 16:
			layerShifts = new int[] { 1, 2, 3, 4 };
			break;
		default:
			break;
		}
		skyColor = Backgrounds.skyColors[levelId];
		try {
			if (!lowGraphics) {
				layerImages = new Image[4];
				layerWidths = new int[4];
				for (int i = 0; i < 4; i++) {
					try {
						// A layer id of -1 means the level has no image there. A failed load also
						// leaves the slot null and its width 0.
						if (Backgrounds.layerIds[levelId][i] != -1) {
							layerImages[i] = loadImage(StringCipher.decode("") + i + Backgrounds.layerIds[levelId][i] + StringCipher.decode(""));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (layerImages[i] != null) {
						layerWidths[i] = ScaledGraphics.getImageWidth(layerImages[i]);
					}
				}
				// Level 10 replaces layers 1 and 2 with fixed images, and level 12 replaces layer
				// 3.
				if (levelId == 10) {
					layerImages[1] = loadImage(StringCipher.decode(""));
					layerImages[2] = loadImage(StringCipher.decode(""));
					layerWidths[1] = ScaledGraphics.getImageWidth(layerImages[1]);
					layerWidths[2] = ScaledGraphics.getImageWidth(layerImages[2]);
				}
				if (levelId == 12) {
					layerImages[3] = loadImage(StringCipher.decode(""));
					layerWidths[3] = ScaledGraphics.getImageWidth(layerImages[3]);
				}
				// Levels 14 to 16 anchor the front layer to the screen bottom with the back layer
				// on top of it. Non-touch screens raise level 14 by 45 px and level 16 by 40 px,
				// and levels 15 and 16 then move the back layer 100 px down.
				if (levelId == 14) {
					if (touchEnabled) {
						backLayerY = (frontLayerY = screenHeight - ScaledGraphics.getImageHeight(layerImages[0])) - ScaledGraphics.getImageHeight(layerImages[1]);
					} else {
						backLayerY = (frontLayerY = screenHeight - ScaledGraphics.getImageHeight(layerImages[0]) - 45) - ScaledGraphics.getImageHeight(layerImages[1]);
					}
				}
				if (levelId == 15 && touchEnabled) {
					backLayerY = (frontLayerY = screenHeight - ScaledGraphics.getImageHeight(layerImages[0])) - ScaledGraphics.getImageHeight(layerImages[1]) + 100;
				}
				if (levelId == 16) {
					if (touchEnabled) {
						backLayerY = (frontLayerY = screenHeight - ScaledGraphics.getImageHeight(layerImages[0])) - ScaledGraphics.getImageHeight(layerImages[1]) + 100;
					} else {
						backLayerY = (frontLayerY = screenHeight - ScaledGraphics.getImageHeight(layerImages[0]) - 40) - ScaledGraphics.getImageHeight(layerImages[1]) + 100;
					}
				}
			}
			// Only some levels get clouds or a sun. A null cloudImage or sunImage is skipped when
			// painting.
			if (levelId >= 0 && levelId <= 1) {
				cloudImage = loadImage(StringCipher.decode(""));
				sunImage = loadImage(StringCipher.decode(""));
			} else {
				cloudImage = null;
				sunImage = null;
			}
			if (levelId == 2) {
				cloudImage = loadImage(StringCipher.decode(""));
				sunImage = loadImage(StringCipher.decode(""));
			}
			if (levelId == 7 || levelId == 11 || levelId == 12) {
				if (MapInfo.mapId == 20) {
					cloudImage = null;
				} else {
					cloudImage = loadImage(StringCipher.decode(""));
				}
			}
			if (id == 13 || id == 15) {
				cloudImage = loadImage(StringCipher.decode(""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// backgroundReady follows only low graphics, so it is true even when some layer images
		// failed to load.
		backgroundReady = false;
		if (!lowGraphics) {
			backgroundReady = true;
			if (layerImages[0] != null && layerImages[1] != null && layerImages[2] != null) {
				// The default stack puts layer 0 on the bottom edge, layer 1 on top of it and
				// layer 2 on top of that, with the sky overlapping the stack by 11 px. With
				// viewHeight 200 and heights 40, 30, 50: layer0Y 160, layer1Y 130, layer2Y 80 and
				// skyHeight 91.
				skyHeight = World.viewHeight - (ScaledGraphics.getImageHeight(layerImages[0]) + ScaledGraphics.getImageHeight(layerImages[1])
						+ ScaledGraphics.getImageHeight(layerImages[2])) + 11;
			}
			if (layerImages[0] != null) {
				layer0Y = World.viewHeight - ScaledGraphics.getImageHeight(layerImages[0]);
			}
			if (layerImages[1] != null) {
				layer1Y = layer0Y - ScaledGraphics.getImageHeight(layerImages[1]);
			}
			if (layerImages[2] != null) {
				layer2Y = layer1Y - ScaledGraphics.getImageHeight(layerImages[2]);
			}
			if (layerImages[3] != null) {
				// Layer 3 is measured from the top of layer 1, not layer 2, and sits a further 10
				// px up.
				layer3Y = layer1Y - ScaledGraphics.getImageHeight(layerImages[3]) - 10;
			}
			// Levels 2 to 13 stack again from the bottom using the offsets. With viewHeight 200,
			// heights 40 and 30, and backOffset 9, front is 160 and back is 139. A 20 px layer 3
			// with topOffset 0 gives 119, which also ends the sky. A 50 px layer 2 with midOffset
			// 6 gives 95. Layer 0's height is read here unconditionally.
			if (levelId >= 2 && levelId <= 13) {
				int y;
				frontLayerY = y = World.viewHeight - ScaledGraphics.getImageHeight(layerImages[0]);
				if (layerImages[1] != null) {
					y = y - ScaledGraphics.getImageHeight(layerImages[1]) + backOffset;
				}
				backLayerY = y;
				if (layerImages[3] != null) {
					y = y - ScaledGraphics.getImageHeight(layerImages[3]) + topOffset;
				}
				layer3Y = y;
				skyHeight = y;
				if (layerImages[2] != null) {
					layer2Y = backLayerY - ScaledGraphics.getImageHeight(layerImages[2]) + midOffset;
				}
				if (levelId == 2) {
					skyHeight = screenHeight;
				}
			}
		}
		// push the layers down so the horizon sits at two thirds of the view
		int shift;
		// For viewHeight 200 the target is 133. A back layer at 100 gives a shift of 33 and
		// everything moves down 33 px. A back layer at 139 gives -6, which is clamped to 0, so
		// layers are never moved up.
		if (levelId >= 2 && levelId <= 12) {
			shift = 2 * World.viewHeight / 3 - backLayerY;
		} else {
			shift = 2 * World.viewHeight / 3 - layer1Y;
		}
		if (shift < 0) {
			shift = 0;
		}
		if (MapInfo.mapId == 48 && MapInfo.mapId == 51) {
			frontLayerY += shift;
		}
		if (levelId >= 2 && levelId <= 6) {
			backLayerY += shift;
		}
		skyHeight += shift;
		layer0Y += shift;
		layer1Y += shift;
		layer2Y += shift;
		layer3Y += shift;
		// Default sky objects: sun at three quarters across and a third down the sky, clouds a
		// third and two thirds across, 8 px above and below the sky's middle. For viewWidth 240
		// and skyHeight 120: sun (180, 40), clouds (80, 52) and (160, 68).
		sunX = 3 * World.viewWidth / 4;
		sunY = skyHeight / 3;
		cloudX = new int[2];
		cloudY = new int[2];
		cloudX[0] = World.viewWidth / 3;
		cloudY[0] = skyHeight / 2 - 8;
		cloudX[1] = 2 * World.viewWidth / 3;
		cloudY[1] = skyHeight / 2 + 8;
		// Level 2 uses five clouds. updateClouds and paintBackground iterate over cloudX.length
		// for this level.
		if (levelId == 2) {
			sunY = skyHeight / 5;
			cloudX = new int[5];
			cloudY = new int[5];
			cloudX[0] = World.viewWidth / 3;
			cloudY[0] = skyHeight / 3 - 35;
			cloudX[1] = 3 * World.viewWidth / 4;
			cloudY[1] = skyHeight / 3 + 12;
			cloudX[2] = World.viewWidth / 3 - 15;
			cloudY[2] = skyHeight / 3 + 12;
			cloudX[3] = World.viewWidth / 15;
			cloudY[3] = skyHeight / 2 + 12;
			cloudX[4] = 2 * World.viewWidth / 3 + 25;
			cloudY[4] = skyHeight / 3 + 12;
		}
		if (!lowGraphics) {
			// Last per-level overrides. Level 8 puts front and back 50 px above World.groundLevel,
			// level 10 stacks layer 3 directly on layer 2, and levels 11 and 12 move layer 3 to
			// the top.
			if (levelId == 8) {
				frontLayerY = backLayerY = World.groundLevel - 50;
			}
			if (levelId == 10 && layerImages[3] != null) {
				layer3Y = layer2Y - ScaledGraphics.getImageHeight(layerImages[3]);
			}
			if (levelId == 11 || levelId == 12) {
				layer3Y = 0;
			}
		}
	}

	@Override
	protected final void keyPressed(int keyCode) {
		// Every key press counts as input for isIdle and the idle quit in run.
		lastInputMillis = System.currentTimeMillis();
		// remember digits, letters, line feed, backspace, carriage return and space
		if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8
				|| keyCode == 13 || keyCode == 32) {
			// lastKeyCode keeps ASCII digits, the 65 to 122 range (letters and the symbols between
			// the two cases), line feed, backspace, carriage return and space. Other codes leave
			// the previous value.
			lastKeyCode = keyCode;
		}
		// A dialog consumes the key completely, and lastKeyCode is reset so the screen does not
		// see it later.
		if (activeDialog != null) {
			activeDialog.keyPressed(keyCode);
			lastKeyCode = 0;
			return;
		}
		// The current screen always sees the raw code before the slot mapping. currentScreen must
		// be set before any key arrives.
		currentScreen.keyPressed(keyCode);
		switch (keyCode) {
		// The negative code pairs share slots with digit keys: -2/-39 with 8, -1/-38 with 2, -3
		// with 4, -4 with 6, and -5 and 10 with 5. Unlike the digits, these set their slots on any
		// screen.
		case -39:
		case -2:
			if (currentScreen instanceof World) {
				Player.getLocal();
			}
			keyHeld[8] = true;
			keyDown[8] = true;
			return;
		case -38:
		case -1:
			if (currentScreen instanceof World) {
				Player.getLocal();
			}
			keyHeld[2] = true;
			keyDown[2] = true;
			return;
		case -22:
		case -7:
			keyHeld[13] = true;
			keyDown[13] = true;
			return;
		case -21:
		case -6:
			keyHeld[12] = true;
			keyDown[12] = true;
			return;
		case -5:
		case 10:
			// fire walks towards whatever the player has in sight
			if (!World.isTyping() && !popupMenu.visible && !TextInput.getInstance().active) {
				if (Player.getLocal().target != null) {
					if (Math.abs(Player.getLocal().target.x - Player.getLocal().x) > 50
							|| Math.abs(Player.getLocal().target.y - Player.getLocal().y) > 50) {
						Player.moveTo(Player.getLocal().target.x, Player.getLocal().target.y);
					}
				} else if (Player.getLocal().focus != null) {
					Player.moveTo(Player.getLocal().focus.x, Player.getLocal().focus.y);
				} else if (Player.getLocal().hover != null) {
					Player.moveTo(Player.getLocal().hover.x, Player.getLocal().hover.y);
				} else if (Player.getLocal().anchor != null) {
					Player.moveTo(Player.getLocal().anchor.x, Player.getLocal().anchor.y);
				}
			}
			if (currentScreen instanceof World) {
				Player.getLocal();
			}
			keyHeld[5] = true;
			keyDown[5] = true;
			return;
		case -4:
			if (currentScreen instanceof World) {
				Player.getLocal();
			}
			keyHeld[6] = true;
			keyDown[6] = true;
			return;
		case -3:
			if (currentScreen instanceof World) {
				Player.getLocal();
			}
			keyHeld[4] = true;
			keyDown[4] = true;
			return;
		case 35:
			keyHeld[11] = true;
			keyDown[11] = true;
			return;
		case 42:
			keyHeld[10] = true;
			keyDown[10] = true;
			return;
		case 48:
			keyHeld[0] = true;
			keyDown[0] = true;
			return;
		case 49:
			// Digit keys 1 to 6 and 8 count only on the game screen, with movement keys on and no
			// text input active. Keys 2, 4, 5, 6 and 8 are also ignored while World.inputLocked.
			// Keys 0, 7, 9, star and pound always count.
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[1] = true;
				keyDown[1] = true;
			}
			return;
		case 50:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active
					&& !World.inputLocked) {
				keyHeld[2] = true;
				keyDown[2] = true;
			}
			return;
		case 51:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[3] = true;
				keyDown[3] = true;
			}
			return;
		case 52:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active
					&& !World.inputLocked) {
				keyHeld[4] = true;
				keyDown[4] = true;
			}
			return;
		case 53:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active
					&& !World.inputLocked) {
				keyHeld[5] = true;
				keyDown[5] = true;
			}
			return;
		case 54:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active
					&& !World.inputLocked) {
				keyHeld[6] = true;
				keyDown[6] = true;
			}
			return;
		case 55:
			keyHeld[7] = true;
			keyDown[7] = true;
			return;
		case 56:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active
					&& !World.inputLocked) {
				keyHeld[8] = true;
				keyDown[8] = true;
			}
			return;
		case 57:
			keyHeld[9] = true;
			keyDown[9] = true;
			return;
		default:
			return;
		}
	}

	/**
	 * Releases clear the held slot. The -1/-38, -2/-39, -3 and -4 codes do not set keyUp, and the
	 * digit keys reuse the press guard without the inputLocked test. A digit held while the screen
	 * changes therefore stays held until clearKeyHeld.
	 */
	@Override
	protected final void keyReleased(int keyCode) {
		lastKeyCode = 0;
		switch (keyCode) {
		case -39:
		case -2:
			keyHeld[8] = false;
			return;
		case -38:
		case -1:
			keyHeld[2] = false;
			return;
		case -22:
		case -7:
			keyHeld[13] = false;
			keyUp[13] = true;
			return;
		case -21:
		case -6:
			keyHeld[12] = false;
			keyUp[12] = true;
			return;
		case -5:
		case 10:
			keyHeld[5] = false;
			keyUp[5] = true;
			return;
		case -4:
			keyHeld[6] = false;
			return;
		case -3:
			keyHeld[4] = false;
			return;
		case 35:
			keyHeld[11] = false;
			keyUp[11] = true;
			return;
		case 42:
			keyHeld[10] = false;
			keyUp[10] = true;
			return;
		case 48:
			keyHeld[0] = false;
			keyUp[0] = true;
			return;
		case 49:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[1] = false;
				keyUp[1] = true;
			}
			return;
		case 50:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[2] = false;
				keyUp[2] = true;
			}
			return;
		case 51:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[3] = false;
				keyUp[3] = true;
			}
			return;
		case 52:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[4] = false;
				keyUp[4] = true;
			}
			return;
		case 53:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[5] = false;
				keyUp[5] = true;
			}
			return;
		case 54:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[6] = false;
				keyUp[6] = true;
			}
			return;
		case 55:
			keyHeld[7] = false;
			keyUp[7] = true;
			return;
		case 56:
			if (currentScreen == World.gameScreen && movementKeysEnabled && !TextInput.getInstance().active) {
				keyHeld[8] = false;
				keyUp[8] = true;
			}
			return;
		case 57:
			keyHeld[9] = false;
			keyUp[9] = true;
			return;
		default:
			return;
		}
	}

	@Override
	protected final void pointerDragged(int x, int y) {
		// Once the drag strays 10 px from the press point on either axis, the touch is no longer
		// still for the rest of the gesture.
		if (MathUtil.abs(x - pressX) >= 10 || MathUtil.abs(y - pressY) >= 10) {
			pointerStill = false;
		}
		pointerX = x;
		pointerY = y;
		// The index is advanced before writing, so the first drag after start fills slot 1. The
		// fifth drag overwrites the oldest point.
		if ((trailIndex += 1) > 3) {
			trailIndex = 0;
		}
		touchTrail[trailIndex] = new TouchPoint(x, y);
	}

	/**
	 * Only key presses and pointer presses refresh lastInputMillis, so a long drag alone does not
	 * keep the player active.
	 */
	public static boolean isIdle() {
		return System.currentTimeMillis() - lastInputMillis >= 800L;
	}

	@Override
	protected final void pointerPressed(int x, int y) {
		pointerDown = true;
		pointerStill = true;
		lastInputMillis = System.currentTimeMillis();
		pressX = x;
		pressY = y;
		pointerX = x;
		pointerY = y;
	}

	@Override
	protected final void pointerReleased(int x, int y) {
		pointerDown = false;
		pointerUp = true;
		// A release cancels any pressed highlight kept in Screen.pressedIndex.
		Screen.pressedIndex = -1;
		pointerX = x;
		pointerY = y;
	}

	/**
	 * Hit test in world coordinates: the pointer is offset by the camera, and the test is true
	 * only while pressed or until a release is cleared. Edges are inclusive, so x 10 with width 20
	 * matches world x 10 through 30.
	 */
	public static boolean isPointerInWorld(int x, int y, int width, int height) {
		int worldX = pointerX + World.cameraX;
		int worldY = World.cameraY + pointerY;
		if (!pointerDown && !pointerUp) {
			return false;
		}
		return worldX >= x && worldX <= x + width && worldY >= y && worldY <= y + height;
	}

	/**
	 * Same test in a scroll panel's coordinates, using the panel's scroll offsets in place of the
	 * camera.
	 */
	public static boolean isPointerInPanel(int x, int y, int width, int height, ScrollPanel panel) {
		int panelX = pointerX + panel.scrollX;
		int panelY = panel.scrollY + pointerY;
		if (!pointerDown && !pointerUp) {
			return false;
		}
		return panelX >= x && panelX <= x + width && panelY >= y && panelY <= y + height;
	}

	/**
	 * Same test in screen coordinates, with inclusive edges.
	 */
	public static boolean isPointerIn(int x, int y, int width, int height) {
		if (!pointerDown && !pointerUp) {
			return false;
		}
		return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
	}

	/**
	 * Clears the press edges and the pending release, so each tap is seen for a single update.
	 * Held flags are left alone.
	 */
	public static void clearKeyDown() {
		for (int i = 0; i < 14; i++) {
			keyDown[i] = false;
		}
		pointerUp = false;
	}

	public static void clearKeyHeld() {
		for (int i = 0; i < 14; i++) {
			keyHeld[i] = false;
		}
	}

	@Override
	protected final void paint(Graphics graphics) {
		// One ScaledGraphics wraps each frame's Graphics, so every paint call in this frame goes
		// through its scaling.
		painter.graphics = graphics;
		try {
			if (currentScreen != null && !screenPaused) {
				currentScreen.paint(painter);
				painter.setClip(0, 0, screenWidth, screenHeight);
			}
			// The translation and clip are reset after the screen paints, so toasts, dialogs and
			// overlays always draw in screen coordinates whatever the screen left behind.
			painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
			painter.setClip(0, 0, screenWidth, screenHeight);
			Toast.paint(painter);
			if (activeDialog != null) {
				activeDialog.paint(painter);
			} else if (popupMenu.visible) {
				popupMenu.paint(painter);
			}
			World.paintOverlay(painter);
			// While the countdown runs, the notice is reopened every frame with the current
			// seconds and becomes the active dialog, so a countdown hides any other dialog.
			if (menuTick > 0) {
				showNotice(StringCipher.decode("") + menuTick + StringCipher.decode(""));
			}
		} catch (Exception e) {
			// a failed frame is skipped
		}
	}

	/**
	 * Puts the text length limits back to 500, undoing limits such as the 6 set for code entry,
	 * and closes whatever dialog is open.
	 */
	public static void closeDialogs() {
		if (inputDialog != null) {
			inputDialog.textField.setMaxSize(500);
		}
		if (twoFieldDialog != null) {
			twoFieldDialog.firstField.setMaxSize(500);
			twoFieldDialog.secondField.setMaxSize(500);
		}
		activeDialog = null;
	}

	public static void showDialog(String text) {
		// The button goes in the message box's middle slot and uses action 8882, which only closes
		// the dialog.
		messageBox.open(text, null, new ScreenItem(Labels.okLabel, instance, 8882, null), null);
		activeDialog = messageBox;
	}

	public static void showInfo(String text) {
		// No buttons at all, so this message stays up until code clears activeDialog.
		messageBox.open(text, null, null, null);
		activeDialog = messageBox;
	}

	public static void showConfirm(String text) {
		messageBox.open(text, null, new ScreenItem(Labels.closeLabel, instance, 8882, null), null);
		activeDialog = messageBox;
		// Also marked blocking, unlike showDialog.
		messageBox.blocking = true;
	}

	public static void showWaitConfirm() {
		showConfirm(Labels.waitText);
	}

	public static void showError(String text) {
		// Error, wait and notice boxes are capped at 500 wide, have no buttons and are blocking.
		// They close only when code replaces or clears activeDialog, as connectLoop does once the
		// server list arrives.
		messageBox.maxWidth = 500;
		messageBox.open(text, null, null, null);
		activeDialog = messageBox;
		messageBox.blocking = true;
	}

	public static void showWaitNotice() {
		messageBox.maxWidth = 500;
		messageBox.open(Labels.waitText, null, null, null);
		activeDialog = messageBox;
		messageBox.blocking = true;
	}

	public static void showNotice(String text) {
		messageBox.maxWidth = 500;
		messageBox.open(text, null, null, null);
		activeDialog = messageBox;
		messageBox.blocking = true;
	}

	public final void showChoice(String leftLabel, String rightLabel, String argument, String text) {
		// Left runs action 8881, which passes argument to ExternalActions. Right runs 8882 and
		// just closes.
		messageBox.open(text, new ScreenItem(leftLabel, this, 8881, argument), null, new ScreenItem(rightLabel, this, 8882, null));
		activeDialog = messageBox;
	}

	public final void showItemChoice(String leftLabel, String rightLabel, short code, String argument, String text) {
		ObjectList args;
		(args = new ObjectList()).addElement(new Short(code));
		args.addElement(argument);
		messageBox.open(text, new ScreenItem(leftLabel, this, 8883, args), null, new ScreenItem(rightLabel, this, 8882, null));
		activeDialog = messageBox;
	}

	public static void showMenu(String text, int action, Object data) {
		// A single button placed 35 px left of centre and 50 px above the bottom. The chosen
		// action gets null data.
		messageBox.open(text, null, new ScreenItem(Labels.okLabel, instance, action, null, screenWidth / 2 - 35, screenHeight - 50), null);
		activeDialog = messageBox;
	}

	public static void showTwoChoice(String text, int action, Object data, int cancelAction, Object cancelData) {
		new StringBuffer(StringCipher.decode("")).append(cancelAction).toString();
		// Accept, a blank middle button and cancel. Accept and the middle button trigger the same
		// action with the same data.
		messageBox.open(text, new ScreenItem(Labels.acceptLabel, instance, action, data), new ScreenItem("", instance, action, data),
				new ScreenItem(Labels.cancelLabel, instance, cancelAction, cancelData));
		activeDialog = messageBox;
	}

	public static void showCustom(String text, ScreenItem left, ScreenItem right) {
		messageBox.open(text, left, null, right);
		activeDialog = messageBox;
	}

	/**
	 * Joins a fixed prefix, ScaledGraphics.imagePath and the name into a resource path. Any
	 * failure gives null, so callers must cope with a missing image.
	 */
	public static Image loadImage(String name) {
		String path = StringCipher.decode("") + ScaledGraphics.imagePath + name;
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (Exception e) {
			return image;
		}
		return image;
	}

	/**
	 * Side 1 uses slot 0 and any other value uses slot 1. Returns false when low graphics is on or
	 * that side's effect is still running, so a new effect never cuts one short.
	 */
	public final boolean startEffect(int side, int x, int y) {
		if (lowGraphics) {
			return false;
		}
		int slot;
		if (side == 1) {
			slot = 0;
		} else {
			slot = 1;
		}
		if (effectFrame[slot] != -1) {
			return false;
		}
		effectFrame[slot] = 0;
		effectX[slot] = x;
		effectY[slot] = y;
		return true;
	}

	/**
	 * Three spark frames and two idle slots. Nothing is loaded when low graphics is on.
	 */
	private static void loadSparks() {
		if (!lowGraphics) {
			sparkImages = new Image[3];
			for (int i = 0; i < 3; i++) {
				sparkImages[i] = loadImage(StringCipher.decode("") + i + StringCipher.decode(""));
			}
			sparkX = new int[2];
			sparkY = new int[2];
			(sparkFrame = new int[2])[0] = sparkFrame[1] = -1;
		}
	}

	/**
	 * Takes slot 0 if free, else slot 1. Returns false when both are busy or low graphics is on.
	 */
	public static boolean startSpark(int x, int y) {
		if (lowGraphics) {
			return false;
		}
		int slot;
		if (sparkFrame[0] == -1) {
			slot = 0;
		} else {
			slot = 1;
		}
		if (sparkFrame[slot] != -1) {
			return false;
		}
		sparkFrame[slot] = 0;
		sparkX[slot] = x;
		sparkY[slot] = y;
		return true;
	}

	/**
	 * A started effect shows frames 0 to 4. The update that would reach frame 5 frees the slot,
	 * though the position still moves on that tick. Slot 0 drifts left and slot 1 right, both 1 px
	 * up per update.
	 */
	public final void updateEffects() {
		if (!lowGraphics) {
			for (int i = 0; i < 2; i++) {
				if (effectFrame[i] != -1) {
					effectFrame[i]++;
					if (effectFrame[i] >= 5) {
						effectFrame[i] = -1;
					}
					// the first effect drifts left, the second right, both upwards
					if (i == 0) {
						effectX[i]--;
					} else {
						effectX[i]++;
					}
					effectY[i]--;
				}
			}
		}
	}

	/**
	 * Checks world coordinates against the camera view with inclusive edges. Points up to 30 px
	 * below the bottom edge still count.
	 */
	public static boolean isOnScreen(int x, int y) {
		if (x < World.cameraX) {
			return false;
		}
		if (x > World.cameraX + World.viewWidth) {
			return false;
		}
		if (y < World.cameraY) {
			return false;
		}
		if (y <= World.cameraY + World.viewHeight + 30) {
			return true;
		}
		return false;
	}

	public final void drawEffects(ScaledGraphics g) {
		if (!lowGraphics) {
			for (int i = 0; i < 2; i++) {
				// Each slot uses its own row of frames, so side 1 effects use row 0.
				if (effectFrame[i] != -1 && isOnScreen(effectX[i], effectY[i])) {
					g.drawImage(effectImages[i][effectFrame[i]], effectX[i], effectY[i], 3);
				}
			}
		}
	}

	public static void drawMarker(int x, int y, ScaledGraphics g, boolean selected) {
		int frame = idleTicks % 3;
		// The marker image is a vertical strip of 16x16 frames, and idleTicks % 3 picks rows 0, 16
		// or 32, centred on x, y.
		g.drawRegion(markerImage, 0, frame << 4, 16, 16, 0, x, y, 3);
	}

	/**
	 * Unpauses the screen so the reset frame paints, and defers the reset to run.
	 */
	public final void requestReset() {
		screenPaused = false;
		resetPending = true;
	}

	public static boolean isPointerInRect(int x, int y, int width, int height) {
		if (!pointerDown && !pointerUp) {
			return false;
		}
		return pointerX >= x && pointerX <= x + width && pointerY >= y && pointerY <= y + height;
	}

	@Override
	public final void handle(int action, Object data) {
		// Button action dispatcher. Most cases read the dialog fields, close the dialogs and send
		// one request; each case's data type must match what the button that carries the code was
		// given.
		switch (action) {
		case 1608:
			// 1608 and 16081 send the same login, differing only in the final byte, 0 or 1.
			RequestSender.getInstance().sendLogin(twoFieldDialog.firstField.getText(), twoFieldDialog.secondField.getText(), (byte) 0);
			closeDialogs();
			return;
		case 1700:
			RequestSender.getInstance().sendChat((short) 100, inputDialog.textField.getText(), World.chatChannel);
			closeDialogs();
			return;
		case 8880:
			closeDialogs();
			connectionScreen.show();
			return;
		case 8881: {
			String argument;
			ExternalActions.execute(argument = (String) data);
			activeDialog = null;
			return;
		}
		case 8882:
			activeDialog = null;
			return;
		case 8883: {
			short code = (Short) ((ObjectList) data).elementAt(0);
			ExternalActions.execute((String) ((ObjectList) data).elementAt(1), code);
			activeDialog = null;
			return;
		}
		case 8884:
			closeDialogs();
			mainMenu.show();
			return;
		case 8885:
			GameMidlet.instance.notifyDestroyed();
			return;
		// Offers reconnect, action 8880, which reopens the connection screen, or cancel.
		case 8886:
			showCustom(Labels.reconnectPrompt, new ScreenItem(Labels.reconnectLabel, instance, 8880, null),
					new ScreenItem(Labels.cancelLabel, instance, 8882, null));
			return;
		case 8887: {
			closeDialogs();
			int value = (Integer) data;
			RequestSender.getInstance().confirmRequest(value);
			return;
		}
		case 8888: {
			int value = (Integer) data;
			RequestSender.getInstance().rejectRequest(value);
			closeDialogs();
			return;
		}
		case 8889: {
			String code = (String) data;
			closeDialogs();
			RequestSender.getInstance().submitCode(code);
			return;
		}
		case 8890:
			closeDialogs();
			RequestSender.getInstance().sendAnswer(((Integer) data).intValue());
			return;
		case 8891:
			RequestSender.getInstance().sendAnswer(0);
			activeDialog = null;
			return;
		case 16081:
			RequestSender.getInstance().sendLogin(twoFieldDialog.firstField.getText(), twoFieldDialog.secondField.getText(), (byte) 1);
			closeDialogs();
			return;
		case 88810: {
			int value = (Integer) data;
			closeDialogs();
			RequestSender.getInstance().selectEntry(value);
			return;
		}
		case 88811:
			closeDialogs();
			RequestSender.getInstance().leaveGroup();
			return;
		case 88812: {
			Player player = (Player) data;
			closeDialogs();
			RequestSender.getInstance().inviteFriend(player.id);
			return;
		}
		case 88813: {
			closeDialogs();
			ItemInfo[] items = (ItemInfo[]) data;
			RequestSender.getInstance().sendItems(items);
			return;
		}
		case 88814: {
			ItemInfo[] items = (ItemInfo[]) data;
			closeDialogs();
			RequestSender.getInstance().sellItems(items);
			return;
		}
		case 88815:
			World.getInstance();
			World.refreshView();
			return;
		case 88816:
			RequestSender.getInstance().changePassword(twoFieldDialog.firstField.getText(), twoFieldDialog.secondField.getText());
			closeDialogs();
			return;
		case 88817:
			// Sends the popup selection for the focused entity, or with id 0 when nothing is
			// focused.
			if (Player.getLocal().focus != null) {
				RequestSender.getInstance().sendInteraction((byte) 0, Player.getLocal().focus.info.id, popupMenu.selection, 0);
				return;
			}
			RequestSender.getInstance().sendInteraction((byte) 0, 0, popupMenu.selection, 0);
			return;
		case 88818: {
			short code = (Short) data;
			RequestSender.getInstance().sendItemText(code, inputDialog.textField.getText());
			closeDialogs();
			return;
		}
		case 88819: {
			short code = (Short) data;
			RequestSender.getInstance().useItem(code);
			World.getInstance().refreshItems();
			return;
		}
		case 88820: {
			String[] options = (String[]) data;
			if (Player.getLocal().focus == null) {
				return;
			}
			// With one option or none, the selection goes straight to the server. Otherwise option
			// 0 is skipped as the title and each other option becomes a popup item that carries
			// the first selection into action 88821.
			Integer selection = new Integer(popupMenu.selection);
			if (options.length <= 1) {
				Bubble.show("", 1, Player.getLocal().focus);
				RequestSender.getInstance().sendInteraction((byte) 0, Player.getLocal().focus.info.id, selection.intValue(), 0);
				return;
			}
			// the first entry is the title, the rest become menu items
			ObjectList items = new ObjectList();
			for (int i = 0; i < options.length - 1; i++) {
				items.addElement(new ScreenItem(options[i + 1], instance, 88821, selection));
			}
			popupMenu.show(items);
			return;
		}
		case 88821: {
			int value = (Integer) data;
			// value is the first-level selection carried by the item; popupMenu.selection is now
			// the choice in the second menu.
			Bubble.show("", 1, Player.getLocal().focus);
			RequestSender.getInstance().sendInteraction((byte) 0, Player.getLocal().focus.info.id, value, popupMenu.selection);
			return;
		}
		case 88822:
			Bubble.show("", 1, Player.getLocal().focus);
			RequestSender.getInstance().sendInteraction((byte) 0, Player.getLocal().focus.info.id, popupMenu.selection, 0);
			return;
		case 88823:
			showDialog(Labels.helpText);
			return;
		case 88824:
			showDialog(Labels.aboutText);
			return;
		case 88825:
			showDialog(Labels.rulesText);
			return;
		case 88826:
			showDialog(Labels.creditsText);
			return;
		case 88827:
			showDialog(Labels.tipsText);
			return;
		case 88828:
			showDialog(Labels.guideText);
			return;
		case 88829: {
			String text;
			// Empty input is ignored and the dialog stays open. Otherwise the wait confirmation
			// replaces it.
			if ((text = inputDialog.textField.getText()).equals("")) {
				return;
			}
			RequestSender.getInstance().sendInput(text, ((Integer) data).intValue());
			showConfirm(Labels.waitText);
			return;
		}
		case 88830: {
			int value = (Integer) data;
			closeDialogs();
			RequestSender.getInstance().buyItem(value);
			return;
		}
		case 88831: {
			int value = (Integer) data;
			closeDialogs();
			RequestSender.getInstance().sellItem(value);
			return;
		}
		case 5552: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			if (!text.equals("")) {
				RequestSender.getInstance().sendMessage(text);
			}
			return;
		}
		case 88833: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			if (!text.equals("")) {
				try {
					// The amount must be between 0 and the player's gold. With 100 gold, 150 shows
					// the warning and 80 is sent. Text that is not a number is dropped silently.
					int amount = Integer.parseInt(text);
					if (Player.getLocal().gold >= amount && amount >= 0) {
						RequestSender.getInstance().donateGold(amount);
						return;
					}
					Notice.show(Labels.notEnoughGoldText, 20, Palette.warningColor);
				} catch (Exception e) {
					return;
				}
			}
			return;
		}
		case 88834: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			if (!text.equals("")) {
				try {
					int amount;
					// Zero, negative or non-numeric amounts are dropped.
					if ((amount = Integer.parseInt(text)) <= 0) {
						return;
					}
					RequestSender.getInstance().requestAmount(amount);
				} catch (Exception e) {
					return;
				}
			}
			return;
		}
		case 88835: {
			int slot = Integer.parseInt((String) data);
			int count;
			try {
				count = Integer.parseInt(inputDialog.textField.getText());
			} catch (Exception e) {
				count = 0;
			}
			activeDialog = null;
			// The split count must be at least 1 and below the stack size, so the slot keeps at
			// least one item. A stack of 5 accepts 1 to 4. The slot index arrives as a string in
			// data.
			if (count >= 1 && count < Player.getLocal().items[slot].count) {
				RequestSender.getInstance().splitItem(slot, count);
				return;
			}
			showDialog(Labels.invalidAmountText);
			return;
		}
		case 88836:
			// Code entry is limited to 6 characters until closeDialogs restores the limit. Its
			// send button uses action 888361.
			inputDialog.textField.setMaxSize(6);
			inputDialog.open(Labels.codePrompt, new ScreenItem(Labels.sendLabel, instance, 888361, null), 1);
			return;
		case 88837: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			try {
				RequestSender.getInstance().enterRoom(Integer.parseInt(text.trim()));
			} catch (Exception e) {
				return;
			}
			return;
		}
		case 88838: {
			String first = twoFieldDialog.firstField.getText().trim();
			String second = twoFieldDialog.secondField.getText().trim();
			closeDialogs();
			// Both entries need at least 6 characters and a value of at least 99999. The text
			// 012345 passes the length test but parses to 12345, so it gets the too-small message.
			if (first.length() >= 6 && second.length() >= 6) {
				try {
					int firstNumber = Integer.parseInt(first);
					int secondNumber = Integer.parseInt(second);
					if (firstNumber >= 99999 && secondNumber >= 99999) {
						RequestSender.getInstance().sendAccountPair(firstNumber, secondNumber);
						return;
					}
					showDialog(Labels.numberTooSmallText);
					return;
				} catch (Exception e) {
					showDialog(Labels.invalidNumberText);
					return;
				}
			}
			showDialog(Labels.tooShortText);
			return;
		}
		case 88839: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			try {
				// Only checks that the text is a number, then asks for confirmation; action 888391
				// sends it.
				Integer.parseInt(text);
				showTwoChoice(Labels.confirmNumberText, 888391, text, 8882, null);
			} catch (Exception e) {
				Notice.show(Labels.notANumberText, 20, Palette.warningColor);
			}
			return;
		}
		case 88840: {
			Player player = (Player) data;
			closeDialogs();
			RequestSender.getInstance().addFriend(player.id);
			return;
		}
		case 88841: {
			Player player = (Player) data;
			closeDialogs();
			RequestSender.getInstance().removeFriend(player.id);
			return;
		}
		case 88842:
			RequestSender.getInstance().requestRefresh();
			return;
		case 88843: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			if (text.equals("")) {
				showDialog(Labels.emptyNameText);
				return;
			}
			RequestSender.getInstance().searchPlayer(text);
			return;
		}
		case 888181: {
			short code = (Short) data;
			// Clearing logoImage here drops that cached image.
			RequestSender.getInstance().renameItem((short) code, inputDialog.textField.getText());
			logoImage = null;
			closeDialogs();
			return;
		}
		case 888361: {
			String text = inputDialog.textField.getText();
			closeDialogs();
			// Needs at least 6 characters, which with the limit of 6 set by 88836 means exactly 6.
			if (text.length() >= 6 && !text.equals("")) {
				try {
					RequestSender.getInstance().redeemCode(Integer.parseInt(text));
					return;
				} catch (Exception e) {
					showDialog(Labels.invalidNumberText);
					return;
				}
			}
			showDialog(Labels.tooShortText);
			return;
		}
		case 888391:
			try {
				closeDialogs();
				int value = Integer.parseInt((String) data);
				RequestSender.getInstance().selectServer(value);
			} catch (Exception e) {
				return;
			}
			return;
		default:
			return;
		}
	}

	/**
	 * Retries the first server contact about every 3.1 s until a full server list is read. The
	 * response is read line by line: acknowledgement, title, a line count and that many lines,
	 * footer, server list, then a message line. Success builds the screens and shows the main
	 * menu; any failure shows an error and the loop tries again.
	 */
	public static void connectLoop() {
		while (connecting) {
			try {
				// The wait notice is shown only until a handshake line has been sent once.
				if (!handshakeSent) {
					showWaitNotice();
				}
				Thread.sleep(3120L);
				String host = StringCipher.decode("");
				int port = 6666;
				try (Socket socket = Network.openSocket(host, port)) {
					OutputStream outputStream = socket.getOutputStream();
					PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
					InputStream inputStream = socket.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
					if (!serverAck) {
						writer.println(MainScreen.handshakeText);
						handshakeSent = true;
					}
					// A missing line makes readLine return null. The resulting exception is caught
					// below, which shows the error and retries.
					serverAck = reader.readLine().trim().equals(StringCipher.decode(""));
					if (serverAck) {
						String title = reader.readLine();
						int lineCount = Integer.parseInt(reader.readLine());
						StringBuffer buffer = new StringBuffer();
						// The count line says how many body lines follow, and they are joined with
						// a separator into one announcement.
						for (int i = 0; i < lineCount; i++) {
							buffer.append(reader.readLine()).append(StringCipher.decode(""));
						}
						String footer = reader.readLine();
						Announcements.lines.addElement(title);
						Announcements.lines.addElement(buffer.toString());
						Announcements.lines.addElement(footer);
						String serverLine = reader.readLine();
						// Each message in the separated line is trimmed before being stored.
						String[] messages = TextUtil.split(reader.readLine(), StringCipher.decode(""));
						for (int i = 0; i < messages.length; i++) {
							messageList.addElement(messages[i].trim());
						}
						activeDialog = null;
						try {
							String[] entries = TextUtil.split(serverLine, StringCipher.decode(""));
							GameMidlet.serverNames = new String[entries.length];
							GameMidlet.serverHosts = new String[entries.length];
							GameMidlet.serverPorts = new short[entries.length];
							GameMidlet.serverTypes = new byte[entries.length];
							GameMidlet.serverOrder = new int[entries.length];
							for (int i = 0; i < entries.length; i++) {
								// Each server entry must split into name, host, port and type. A
								// short or unparsable entry throws, which shows the error and
								// keeps the loop going.
								String[] parts = TextUtil.split(entries[i].trim(), StringCipher.decode(""));
								GameMidlet.serverNames[i] = parts[0];
								GameMidlet.serverHosts[i] = parts[1];
								GameMidlet.serverPorts[i] = Short.parseShort(parts[2]);
								GameMidlet.serverTypes[i] = Byte.parseByte(parts[3]);
								// The order array starts as the identity, 0, 1, 2 and so on,
								// before applyServerList runs.
								GameMidlet.serverOrder[i] = i;
							}
							GameMidlet.applyServerList();
							SettingsStore.load();
							initScreens();
							mainMenu.show();
							// Only this path ends the loop. Announcements and messages read on
							// failed passes stay in their lists, so a retry can add them again.
							connecting = false;
						} catch (Exception e) {
							showError(StringCipher.decode(""));
						}
					} else {
						showError(reader.readLine());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showError(StringCipher.decode(""));
				}
			} catch (Exception e) {
				// try again on the next pass
			}
		}
	}

	/**
	 * Sets every static field to zero, false or null. The key arrays and popupMenu become null, so
	 * input and painting need cinitclone to run again before the canvas is used.
	 */
	public static void clears() {
		lowGraphics = false;
		logoImage = null;
		movementKeysEnabled = false;
		statusFlag = false;
		flashing = false;
		screenPaused = false;
		touchEnabled = false;
		wideScreen = false;
		narrowScreen = false;
		extraFlag = false;
		instance = null;
		resourceManager = null;
		running = false;
		keyDown = null;
		keyUp = null;
		keyHeld = null;
		pointerDown = false;
		pointerStill = false;
		pointerUp = false;
		pointerX = 0;
		pointerY = 0;
		pressX = 0;
		pressY = 0;
		touchTrail = null;
		idleTicks = 0;
		waitTicks = 0;
		tapArmed = false;
		longTapArmed = false;
		lastTapMillis = 0L;
		lastLongTapMillis = 0L;
		platformMatch = false;
		screenWidth = 0;
		screenHeight = 0;
		centerX = 0;
		centerY = 0;
		currentScreen = null;
		popupMenu = null;
		mainMenu = null;
		mainScreen = null;
		connectionScreen = null;
		activeDialog = null;
		messageBox = null;
		inputDialog = null;
		twoFieldDialog = null;
		menuScreen = null;
		inventory = null;
		layerImages = null;
		skyColor = 0;
		trailIndex = 0;
		flashTimer = 0;
		layerWidths = null;
		backgroundReady = false;
		skyHeight = 0;
		layer0Y = 0;
		layer1Y = 0;
		layer2Y = 0;
		layer3Y = 0;
		frontLayerY = 0;
		backLayerY = 0;
		cloudImage = null;
		sunImage = null;
		frameImages = null;
		frameWidth = 0;
		frameHeight = 0;
		cloudX = null;
		cloudY = null;
		sunX = 0;
		sunY = 0;
		levelId = 0;
		lastInputMillis = 0L;
		lastKeyCode = 0;
		layerShifts = null;
		sparkX = null;
		sparkY = null;
		sparkFrame = null;
		sparkImages = null;
		markerImage = null;
		effectImages = null;
		showLoading = false;
		soundLoaded = false;
		splashImage = null;
		titleImage = null;
		logoImages = null;
		savedWidth = 0;
		savedIndex = 0;
		savedValue = 0;
		menuTick = 0;
		nowMillis = 0L;
		lastSecondMillis = 0L;
		connecting = false;
		serverAck = false;
		messageList = null;
		handshakeSent = false;
	}
}
