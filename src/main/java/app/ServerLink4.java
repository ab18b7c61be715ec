/*
 * Draws the soft-key bar, bordered panels, toggle strips and filled boxes on a ScaledCanvas, and
 * runs a blocking loop that fetches a startup payload from a server. Both parts read one int table
 * that buildConstantTable fills from the static initializer. cinitclone rebuilds that table and
 * copies entries 0 to 6 into the style fields; clears() nulls it, and until cinitclone runs again
 * any method that reads it throws NullPointerException. Drawing depends on
 * GameScreen3.pointerSupported: pointer devices get background images and corner decorations, and
 * other devices get plain text and a bottom border band. runConnectionLoop repeats while
 * loadComplete is true. Each pass sleeps, opens a fresh socket, sends a hello only while connected
 * is false, reads a status line, message lines, a list line and a config line, and fills the
 * GameMidlet item arrays from the config line.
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
 * Everything here is static except the constructor and drawPanel, so the table and the style
 * fields are shared by the whole process.
 */
public final class ServerLink4 {
  /**
   * Fill colour used by drawFrameBox and fillBorderBox, copied from constants[0] by cinitclone.
   */
  public static int borderColor;
  
  /**
   * Colour used by fillFillBox, copied from constants[1] by cinitclone.
   */
  public static int fillColor;
  
  /**
   * Set from constants[2] by cinitclone and zeroed by clears().
   */
  public static int cursorSize;
  
  /**
   * Set from constants[3] by cinitclone and zeroed by clears().
   */
  public static int highlightColor;
  
  /**
   * Set from constants[4] by cinitclone and zeroed by clears().
   */
  public static int bottomColor;
  
  /**
   * Height of the bottom band that drawFrame paints on devices without a pointer; constants[5] is
   * 3 << 3, which is 24.
   */
  public static int borderWidth;
  
  /**
   * Starts as constants[6]. In pointer mode drawSlotIcons overwrites it with each label width it
   * measures, so it ends up holding the width of the last slot that was checked.
   */
  private static int lastResult;
  
  /**
   * Condition of runConnectionLoop, which runs only while this is true, so it must be true before
   * the call. A successful config parse assigns constants[6] != 0 to it.
   */
  public static boolean loadComplete;
  
  /**
   * Set on every pass from whether the server's first line matched the expected reply. While it is
   * false, each new socket starts by sending LoginScreen2.clientHello.
   */
  public static boolean connected;
  
  /**
   * Receives the trimmed items of each list line. Items are appended and never cleared here, so
   * every successful pass adds its items again; only cinitclone replaces the list, and clears()
   * nulls it.
   */
  public static ServerResponses messages;
  
  /**
   * While false, each loop pass shows the timed wait screen before sleeping. It becomes true once
   * a hello has been sent and stays true until clears().
   */
  public static boolean refreshPending;
  
  /**
   * Table of 102 ints filled by buildConstantTable. Entries 0 to 6 seed the style fields, and the
   * others serve as coordinates, sizes, array indexes, colours and byte values throughout the
   * class.
   */
  private static int[] constants;
  
  static {
    // Runs before cinitclone, so constants is still null at this point.
    Static.regClass(171);
    // Builds the table when the class loads; every drawing method except the two fill helpers, and
    // the loop, index into it.
    cinitclone();
  }

/**
 * buildConstantTable has to run first, because every field below is read from the table. This also
 * replaces messages with a new, empty ServerResponses.
 */
public static void cinitclone() {
	buildConstantTable();
	borderColor = constants[0];
	fillColor = constants[1];
	cursorSize = constants[2];
	highlightColor = constants[3];
	bottomColor = constants[4];
	borderWidth = constants[5];
	lastResult = constants[6];
	messages = new ServerResponses();
}

/**
 * Reads constants on every construction, so creating an instance after clears() and before
 * cinitclone throws NullPointerException.
 */
public ServerLink4() {
	// The length is constants[7], which is 0x81 ^ 0x86 = 7. The indexes constants[9] through
	// constants[19] are 1 to 6, so they fall inside the array.
	int[] values = new int[constants[7]];
	values[constants[6]] = constants[8];
	values[constants[9]] = constants[10];
	values[constants[11]] = constants[12];
	values[constants[13]] = constants[14];
	values[constants[15]] = constants[16];
	values[constants[17]] = constants[18];
	values[constants[19]] = constants[20];
}

  /**
   * Draws the three soft-key slots. Without a pointer they are plain text labels (the right one
   * can be an icon). With a pointer each slot gets a background image, and the image for the slot
   * equal to GameRunner.pressedSoftKey (0, 1 or 2) uses the hit image.
   */
  public static void drawSlotIcons(ScaledCanvas g, ScreenItem leftItem, ScreenItem centerItem, ScreenItem rightItem) {
    BitmapFont font;
    // fontD is used on pointer devices and fontO otherwise. The chosen font serves both for
    // drawing and for the width checks that decide whether a pointer-mode slot is drawn.
    if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
      font = BitmapFont.fontD;
      if (-" ".length() < -" ".length())
        return; 
    } else {
      font = BitmapFont.fontO;
    } 
    BitmapFont fnt = font;
    int textOffset;
    // Extra label y offset: constants[13] (3) with a pointer and constants[9] (1) without. It is
    // added to every text y below.
    if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
      textOffset = constants[13];
      if (((0x6f ^ 0x1e ^ (0x54 ^ 0x7b) << " ".length())
          & (" ".length() ^ (0x79 ^ 0x6e) << " ".length() ^ -" ".length())) == -" ".length())
        return; 
    } else {
      textOffset = constants[9];
    } 
    int offset = textOffset;
    // Without a pointer, each label's y is screenHeight - softKeyHeight + 4 + offset. For example,
    // screenHeight 320, softKeyHeight 30 and offset 1 give 295 for all three labels.
    if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
      // The left label is placed at x = constants[17] (5), the center label at
      // GameScreen3.tileWidth and the right label at screenWidth - 5, each with its own anchor
      // value.
      if (isNotNull(leftItem))
        fnt.drawString(g, leftItem.label, constants[17], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[6]); 
      if (isNotNull(centerItem))
        fnt.drawString(g, centerItem.label, GameScreen3.tileWidth, GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[11]); 
      if (isNotNull(rightItem)) {
        // A right item with an icon draws the icon at fixed offsets from the bottom-right corner
        // and returns, so its label is not drawn.
        if (isNotNull(rightItem.icon)) {
          g.drawImage(rightItem.icon, GameScreen3.screenWidth - constants[17], GameScreen3.screenHeight - constants[21], constants[22]); 
          return;
        } 
        fnt.drawString(g, rightItem.label, GameScreen3.screenWidth - constants[17], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[9]);
      } 
      // Devices without a pointer stop here; the image-backed slots below are for pointer devices
      // only.
      return;
    } 
    // A slot is drawn only when its item is non-null and its label measures wider than 0, and the
    // measured width is stored in lastResult. The else below pairs with the position check, not
    // with this width check.
    if (isNotNull(leftItem) && isPositive(lastResult = fnt.stringWidth(leftItem.label)))
      if (isPositive(leftItem.posX) && isPositive(leftItem.posY)) {
        leftItem.draw(g);
        if ((" ".length() << (" ".length() << (" ".length() << " ".length()))
            & ~(" ".length() << (" ".length() << (" ".length() << " ".length()))))
            > " ".length() << " ".length())
          return; 
      } else {
        // GameRunner.pressedSoftKey picks the pressed slot: 0 is left, 1 is center and 2 is right.
        // Only that slot gets World.hitImage, and the others get World.normalImage.
        if (isZero(GameRunner.pressedSoftKey)) {
          // Background images sit 1 pixel below the top of the soft-key band, at screenHeight -
          // softKeyHeight + 1. The left one is at x = 1.
          g.drawImage(World.hitImage, constants[9], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
          if (null != null)
            return; 
        } else {
          g.drawImage(World.normalImage, constants[9], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
        } 
        // The left label goes at x = constants[23], using anchor constants[11] (2), the same
        // anchor the center and right pointer-mode labels use.
        fnt.drawString(g, leftItem.label, constants[23], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[11]);
      }  
    if (isNotNull(centerItem) && isPositive(lastResult = fnt.stringWidth(centerItem.label)))
      if (isPositive(centerItem.posX) && isPositive(centerItem.posY)) {
        centerItem.draw(g);
        if (null != null)
          return; 
      } else {
        // The center slot is pressed when pressedSoftKey equals constants[9], which is 1.
        if (intEquals(GameRunner.pressedSoftKey, constants[9])) {
          // The center image starts constants[23] left of tileWidth, while its label is placed at
          // tileWidth itself.
          g.drawImage(World.hitImage, GameScreen3.tileWidth - constants[23], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
          if ((0x59 ^ 0x5C) <= 0)
            return; 
        } else {
          g.drawImage(World.normalImage, GameScreen3.tileWidth - constants[23], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
        } 
        fnt.drawString(g, centerItem.label, GameScreen3.tileWidth, GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[11]);
      }  
    // The right slot places its image at screenWidth - constants[24] and its label at screenWidth
    // - constants[23].
    if (isNotNull(rightItem) && isPositive(lastResult = fnt.stringWidth(rightItem.label))) {
      if (isPositive(rightItem.posX) && isPositive(rightItem.posY)) {
        rightItem.draw(g);
        // This return only ends the method, because the right slot is the last one drawn.
        return;
      } 
      // The right slot is pressed when pressedSoftKey equals constants[11], which is 2.
      if (intEquals(GameRunner.pressedSoftKey, constants[11])) {
        g.drawImage(World.hitImage, GameScreen3.screenWidth - constants[24], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
        if (((0x68 ^ 0x6D) << " ".length() & ~((0x54 ^ 0x51) << " ".length())) != 0)
          return; 
      } else {
        g.drawImage(World.normalImage, GameScreen3.screenWidth - constants[24], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[9], constants[6]);
      } 
      fnt.drawString(g, rightItem.label, GameScreen3.screenWidth - constants[23], GameScreen3.screenHeight - GameRunner.softKeyHeight + constants[15] + offset, constants[11]);
    } 
  }
  
  /**
   * Does nothing on pointer devices. Otherwise it fills a band of colour constants[6] from
   * screenHeight - borderWidth to one row past the bottom, then a one-row line of colour
   * constants[25].
   */
  public static void drawFrame(ScaledCanvas g) {
    if (isZero(GameScreen3.pointerSupported ? 1 : 0)) {
      g.setColor(constants[6]);
      g.fillRect(constants[6], GameScreen3.screenHeight - borderWidth, GameScreen3.screenWidth, borderWidth + constants[9]);
      g.setColor(constants[25]);
      // The line sits one row below the band's top: with screenHeight 320 and borderWidth 24, the
      // band starts at 296 and the line at 297.
      g.fillRect(constants[6], GameScreen3.screenHeight - (borderWidth - constants[9]), GameScreen3.screenWidth, constants[9]);
    } 
  }
  
  /**
   * Builds a horizontal strip from World.tileSheet pieces that are constants[27] wide and
   * constants[28] tall. The enabled flag selects source y values constants[26], [29] and [30]; the
   * disabled state uses constants[6], [32] and [28]. The text is drawn at (pw, ph), independent of
   * x and y.
   */
  public static void drawToggleLabel(ScaledCanvas g, boolean enabled, int x, int y, int w, int pw, int ph, String text) {
    g.setColor(constants[6]);
    if (isNonZero(enabled ? 1 : 0)) {
      // A left cap is drawn at x, then two pieces placed from the right edge, at x + w -
      // constants[27] and at x + w - constants[31].
      g.drawRegion(World.tileSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + w - constants[27], y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + w - constants[31], y, constants[6]);
      // !intAtLeast(col, n) means col < n. n is (w - constants[31]) / constants[27], truncated
      // toward zero, so a w below constants[31] gives n of 0 or less. The middle pieces start at x
      // + constants[27] and step by constants[27].
      for (int col = constants[6]; !intAtLeast(col, (w - constants[31]) / constants[27]); col++)
        g.drawRegion(World.tileSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + col * constants[27], y, constants[6]); 
      if (" ".length() << " ".length() != " ".length() << " ".length())
        return; 
    } else {
      // The disabled strip follows the same layout, reading different source rows of the sheet.
      g.drawRegion(World.tileSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + w - constants[27], y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + w - constants[31], y, constants[6]);
      for (int col = constants[6]; !intAtLeast(col, (w - constants[31]) / constants[27]); col++)
        g.drawRegion(World.tileSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + col * constants[27], y, constants[6]); 
    } 
    // Text always uses fontO with anchor constants[6], whatever the enabled state.
    BitmapFont.fontO.drawString(g, text, pw, ph, constants[6]);
  }
  
  /**
   * Draws the same strip as drawToggleLabel, then clips the text to the button's inner area before
   * drawing it.
   */
  public static void drawToggleButton(ScaledCanvas g, boolean enabled, int x, int y, int w, int h, int pw, int ph, String text) {
    g.setColor(constants[6]);
    if (isNonZero(enabled ? 1 : 0)) {
      g.drawRegion(World.tileSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + w - constants[27], y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + w - constants[31], y, constants[6]);
      // The middle fill count uses the same truncated formula as drawToggleLabel.
      for (int col = constants[6]; !intAtLeast(col, (w - constants[31]) / constants[27]); col++)
        g.drawRegion(World.tileSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + col * constants[27], y, constants[6]); 
      if ("   ".length() <= (" ".length() & ~" ".length()))
        return; 
    } else {
      g.drawRegion(World.tileSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + w - constants[27], y, constants[6]);
      g.drawRegion(World.tileSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + w - constants[31], y, constants[6]);
      for (int col = constants[6]; !intAtLeast(col, (w - constants[31]) / constants[27]); col++)
        g.drawRegion(World.tileSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + col * constants[27], y, constants[6]); 
    } 
    // The clip insets the area by 3 on the left and 1 on top, and shrinks width and height by 4.
    // For example, x=10, y=20, w=100, h=30 give a clip at (13,21) sized 96 by 26. The clip stays
    // set on g after return, so the caller has to reset it before drawing outside it.
    g.setClip(x + constants[13], y + constants[9], w - constants[15], h - constants[15]);
    BitmapFont.fontO.drawString(g, text, pw, ph, constants[6]);
  }
  
  /**
   * Reads lines.length, so a null lines array throws. Each line is drawn at the horizontal middle
   * x + width / 2 with anchor constants[11], one font height below the previous line.
   */
  public final void drawPanel(ScaledCanvas g, int x, int y, int width, int height, String[] lines, Image icon) {
    if (isNull(icon)) {
      // Without an icon the box keeps the bounds it was given.
      drawFrameBox(x, y, width, height, g);
      // The first text line goes at y + constants[33] minus one fontO height. Each following line
      // is one font height lower.
      int firstLineY = y + constants[33] - BitmapFont.fontO.getHeight();
      for (int line = constants[6], lineY = firstLineY; !intAtLeast(line, lines.length); line++, lineY += BitmapFont.fontO.getHeight())
        BitmapFont.fontO.drawString(g, lines[line], x + width / constants[11], lineY, constants[11]); 
      if ("   ".length() <= " ".length())
        return; 
      return;
    } 
    // With an icon, the box grows upward by the icon height and its height grows by the same
    // amount. For example, y=100, height=60 and a 20-pixel icon give a box from y=80 that is 80
    // tall.
    drawFrameBox(x, y - icon.getHeight(), width, height + icon.getHeight(), g);
    // The icon goes at x + width / 2, y + height / 2 - 4, using anchor constants[34].
    g.drawImage(icon, x + width / constants[11], y + height / constants[11] - constants[15], constants[34]);
    // Text starts from the same base as in the no-icon case, but every line is raised by the icon
    // height to follow the raised box top.
    int firstLineY = y + constants[33] - BitmapFont.fontO.getHeight();
    for (int line = constants[6], lineY = firstLineY; !intAtLeast(line, lines.length); line++, lineY += BitmapFont.fontO.getHeight())
      BitmapFont.fontO.drawString(g, lines[line], x + width / constants[11], lineY - icon.getHeight(), constants[11]); 
  }
  
  /**
   * Fills with borderColor first, so the three outlines drawn afterwards stay visible. The
   * outlines go from 2 pixels outside the box to its inner edge, in colours constants[6], [35] and
   * [36].
   */
  public static void drawFrameBox(int x, int y, int w, int h, ScaledCanvas g) {
    g.setColor(borderColor);
    g.fillRect(x, y, w, h);
    g.setColor(constants[6]);
    g.drawRect(x - constants[11], y - constants[11], w + constants[13], h + constants[13]);
    g.setColor(constants[35]);
    g.drawRect(x - constants[9], y - constants[9], w + constants[9], h + constants[9]);
    g.setColor(constants[36]);
    g.drawRect(x, y, w - constants[9], h - constants[9]);
    // On pointer devices, uiImages[constants[6]] is drawn at all four corners: once directly and
    // three times through drawRegion with transform values 2, 1 and 3. uiImages[1] is drawn at x +
    // w / 2, 4 pixels above the top, with anchors taken from SyncClient18 fields.
    if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
      g.drawImage(GameScreen3.uiImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[11], x + w + constants[15], y - constants[13], SyncClient18.symbolCount);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[9], x - constants[15], y + h + constants[13], SyncClient18.modeCount);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[13], x + w + constants[15], y + h + constants[13], SyncClient18.flagCount);
      g.drawImage(GameScreen3.uiImages[constants[9]], x + w / constants[11], y - constants[15], SyncClient18.rowCount);
    } 
  }
  
  /**
   * Draws the same three outlines and pointer-mode corner images as drawFrameBox, but no fill, so
   * anything already drawn inside stays.
   */
  public static void drawFrameOutline(int x, int y, int w, int h, ScaledCanvas g) {
    g.setColor(constants[6]);
    g.drawRect(x - constants[11], y - constants[11], w + constants[13], h + constants[13]);
    g.setColor(constants[35]);
    g.drawRect(x - constants[9], y - constants[9], w + constants[9], h + constants[9]);
    g.setColor(constants[36]);
    g.drawRect(x, y, w - constants[9], h - constants[9]);
    if (isNonZero(GameScreen3.pointerSupported ? 1 : 0)) {
      g.drawImage(GameScreen3.uiImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[11], x + w + constants[15], y - constants[13], SyncClient18.symbolCount);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[9], x - constants[15], y + h + constants[13], SyncClient18.modeCount);
      g.drawRegion(GameScreen3.uiImages[constants[6]], constants[6], constants[6], GameScreen3.uiWidth, GameScreen3.uiHeight, constants[13], x + w + constants[15], y + h + constants[13], SyncClient18.flagCount);
      g.drawImage(GameScreen3.uiImages[constants[9]], x + w / constants[11], y - constants[15], SyncClient18.rowCount);
    } 
  }
  
  /**
   * Fills the rectangle in borderColor, with no outline. It does not read constants, so it still
   * works after clears(), drawing in colour 0.
   */
  public static void fillBorderBox(int x, int y, int w, int h, ScaledCanvas g) {
    g.setColor(borderColor);
    g.fillRect(x, y, w, h);
  }
  
  /**
   * Fills the rectangle in fillColor, with no outline. It does not read constants either.
   */
  public static void fillFillBox(int x, int y, int w, int h, ScaledCanvas g) {
    g.setColor(fillColor);
    g.fillRect(x, y, w, h);
  }
  
  /**
   * Each pass sleeps 3120 ms before any network work, so the calling thread stays busy for as long
   * as loadComplete is true.
   */
  public static void runConnectionLoop() {
    while (!isZero(loadComplete ? 1 : 0)) {
      try {
        // The wait screen is shown only until the first hello has been sent.
        if (isZero(refreshPending ? 1 : 0))
          GameScreen3.showWaitTimed(); 
        Thread.sleep(3120L);
        // The host string is written pair by pair into a byte array of constants[37] entries and
        // turned into text by StringCipher.pairsToString. Every encoded array below is built the
        // same way.
        byte[] encoded = new byte[constants[37]];
        encoded[constants[6]] = (byte)constants[6];
        encoded[constants[9]] = (byte)constants[38];
        encoded[constants[11]] = (byte)constants[6];
        encoded[constants[13]] = (byte)constants[39];
        encoded[constants[15]] = (byte)constants[6];
        encoded[constants[17]] = (byte)constants[40];
        encoded[constants[19]] = (byte)constants[6];
        encoded[constants[7]] = (byte)constants[41];
        encoded[constants[42]] = (byte)constants[6];
        encoded[constants[43]] = (byte)constants[44];
        encoded[constants[22]] = (byte)constants[6];
        encoded[constants[21]] = (byte)constants[32];
        encoded[constants[45]] = (byte)constants[6];
        encoded[constants[46]] = (byte)constants[47];
        encoded[constants[48]] = (byte)constants[6];
        encoded[constants[49]] = (byte)constants[41];
        encoded[constants[50]] = (byte)constants[6];
        encoded[constants[51]] = (byte)constants[47];
        encoded[constants[52]] = (byte)constants[6];
        encoded[constants[53]] = (byte)constants[54];
        encoded[constants[33]] = (byte)constants[6];
        encoded[constants[55]] = (byte)constants[56];
        encoded[constants[57]] = (byte)constants[6];
        encoded[constants[58]] = (byte)constants[41];
        encoded[constants[5]] = (byte)constants[6];
        encoded[constants[59]] = (byte)constants[39];
        encoded[constants[60]] = (byte)constants[6];
        encoded[constants[28]] = (byte)constants[40];
        encoded[constants[61]] = (byte)constants[6];
        encoded[constants[27]] = (byte)constants[38];
        String host = StringCipher.pairsToString(encoded);
        // The port is a fixed table entry, constants[62].
        int port = constants[62];
        // Try-with-resources closes the socket at the end of every pass, whether it succeeds or
        // fails, so each retry opens a new connection.
        try (Socket socket = SocketFactory.open(host, port)) {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush is on because constants[9] is 1, so println sends the hello immediately.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (constants[9] != 0));
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The hello goes out only when the previous pass did not end with a matching reply.
          if (isZero(connected ? 1 : 0)) {
            writer.println(LoginScreen2.clientHello);
            refreshPending = constants[9] != 0;
          } 
          // readLine returns null at end of stream, and trim then throws NullPointerException. The
          // catch below turns that into a notice followed by another pass.
          String line = reader.readLine().trim();
          encoded = new byte[constants[11]];
          encoded[constants[6]] = (byte)constants[6];
          encoded[constants[9]] = (byte)constants[38];
          // connected reflects only this reply. Any other first line makes the following line the
          // text shown to the user.
          connected = line.equals(StringCipher.pairsToString(encoded));
          if (isNonZero(connected ? 1 : 0)) {
            String header = reader.readLine();
            // A count line that is not a number throws NumberFormatException, which the outer
            // catch handles.
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer body = new StringBuffer();
            int index;
            // Each body line is followed by a separator string. For example, a count of 3 gives
            // line, separator, line, separator, line, separator, ending with a separator.
            for (index = constants[6]; !intAtLeast(index, lineCount); index++) {
              body.append(reader.readLine());
              encoded = new byte[constants[11]];
              encoded[constants[6]] = (byte)constants[6];
              encoded[constants[9]] = (byte)constants[22];
              body.append(StringCipher.pairsToString(encoded));
            } 
            String footer = reader.readLine();
            // The order header, body, footer is kept in GameScreen4.messages3. Nothing is cleared
            // first, so a pass that fails later in config parsing and retries appends these three
            // again.
            GameScreen4.messages3.addElement(header);
            GameScreen4.messages3.addElement(body.toString());
            GameScreen4.messages3.addElement(footer);
            // The config line comes before the list line in the stream, and both are split on the
            // same separator.
            String configLine = reader.readLine();
            String listLine = reader.readLine();
            encoded = new byte[constants[11]];
            encoded[constants[6]] = (byte)constants[6];
            encoded[constants[9]] = (byte)constants[63];
            String[] listItems = NetworkClient4.split(listLine, StringCipher.pairsToString(encoded));
            // Each list item is trimmed before it is appended.
            for (index = constants[6]; !intAtLeast(index, listItems.length); index++)
              messages.addElement(listItems[index].trim()); 
            // Cleared before config parsing, so the dialog stays null even if parsing fails.
            GameScreen3.activeDialog = null;
            try {
              encoded = new byte[constants[11]];
              encoded[constants[6]] = (byte)constants[6];
              encoded[constants[9]] = (byte)constants[63];
              String[] entries = NetworkClient4.split(configLine, StringCipher.pairsToString(encoded));
              // All five arrays are replaced before parsing, so a failure partway through leaves
              // them sized for the new entries but only partly filled.
              GameMidlet.itemNames = new String[entries.length];
              GameMidlet.itemValues = new String[entries.length];
              GameMidlet.itemCodes = new short[entries.length];
              GameMidlet.itemFlags = new byte[entries.length];
              GameMidlet.itemIds = new int[entries.length];
              int entryIndex;
              for (entryIndex = constants[6]; !intAtLeast(entryIndex, entries.length); entryIndex++) {
                // Each entry needs at least four fields: a name, a value, a short and a byte.
                // Fewer fields throw ArrayIndexOutOfBoundsException and a bad number throws
                // NumberFormatException; both are caught below. For example, fields "a", "b",
                // "12", "3" give code 12, flag 3 and an id equal to the entry's position.
                String entry = entries[entryIndex].trim();
                encoded = new byte[constants[11]];
                encoded[constants[6]] = (byte)constants[6];
                encoded[constants[9]] = (byte)constants[31];
                String[] fields = NetworkClient4.split(entry, StringCipher.pairsToString(encoded));
                GameMidlet.itemNames[entryIndex] = fields[constants[6]];
                GameMidlet.itemValues[entryIndex] = fields[constants[9]];
                GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[constants[11]]);
                GameMidlet.itemFlags[entryIndex] = Byte.parseByte(fields[constants[13]]);
                // Ids are positions within the config line, so they follow the entries' order.
                GameMidlet.itemIds[entryIndex] = entryIndex;
              } 
              // The order is: save the items, delete the record stores, rebuild the objects, then
              // enter the main menu. These steps run only after every entry has parsed.
              GameMidlet.saveItems();
              RecordStoreSync.deleteAll();
              GameScreen3.initObjects();
              GameScreen3.mainMenu.enter();
              // The loop stops after this pass only when constants[6] is zero, because the while
              // condition requires loadComplete to be true.
              loadComplete = (constants[6] != 0);
            } catch (Exception parseError) {
              encoded = new byte[constants[39]];
              encoded[constants[6]] = (byte)constants[6];
              encoded[constants[9]] = (byte)constants[64];
              encoded[constants[11]] = (byte)constants[37];
              encoded[constants[13]] = (byte)constants[65];
              encoded[constants[15]] = (byte)constants[6];
              encoded[constants[17]] = (byte)constants[66];
              encoded[constants[19]] = (byte)constants[6];
              encoded[constants[7]] = (byte)constants[67];
              encoded[constants[42]] = (byte)constants[6];
              encoded[constants[43]] = (byte)constants[30];
              encoded[constants[22]] = (byte)constants[6];
              encoded[constants[21]] = (byte)constants[68];
              encoded[constants[45]] = (byte)constants[6];
              encoded[constants[46]] = (byte)constants[69];
              encoded[constants[48]] = (byte)constants[6];
              encoded[constants[49]] = (byte)constants[70];
              encoded[constants[50]] = (byte)constants[6];
              encoded[constants[51]] = (byte)constants[67];
              encoded[constants[52]] = (byte)constants[6];
              encoded[constants[53]] = (byte)constants[70];
              encoded[constants[33]] = (byte)constants[6];
              encoded[constants[55]] = (byte)constants[69];
              encoded[constants[57]] = (byte)constants[6];
              encoded[constants[58]] = (byte)constants[71];
              encoded[constants[5]] = (byte)constants[6];
              encoded[constants[59]] = (byte)constants[72];
              encoded[constants[60]] = (byte)constants[6];
              encoded[constants[28]] = (byte)constants[67];
              encoded[constants[61]] = (byte)constants[6];
              encoded[constants[27]] = (byte)constants[73];
              encoded[constants[37]] = (byte)constants[6];
              encoded[constants[74]] = (byte)constants[75];
              encoded[constants[67]] = (byte)constants[6];
              encoded[constants[34]] = (byte)constants[76];
              encoded[constants[77]] = (byte)constants[6];
              encoded[constants[23]] = (byte)constants[72];
              encoded[constants[78]] = (byte)constants[6];
              encoded[constants[79]] = (byte)constants[67];
              encoded[constants[80]] = (byte)constants[6];
              encoded[constants[81]] = (byte)constants[73];
              encoded[constants[82]] = (byte)constants[6];
              encoded[constants[83]] = (byte)constants[84];
              encoded[constants[85]] = (byte)constants[6];
              encoded[constants[86]] = (byte)constants[87];
              encoded[constants[63]] = (byte)constants[6];
              encoded[constants[88]] = (byte)constants[89];
              encoded[constants[41]] = (byte)constants[6];
              encoded[constants[90]] = (byte)constants[84];
              encoded[constants[91]] = (byte)constants[6];
              encoded[constants[38]] = (byte)constants[87];
              GameScreen3.showTimedNotice(StringCipher.pairsToString(encoded));
              "".length();
              if (" ".length() << (" ".length() << " ".length()) == 0)
                return; 
            } 
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= 0)
              return; 
          } else {
            // When the status line does not match, the next server line is shown as a notice.
            // connected is now false, so the next pass sends the hello again.
            GameScreen3.showTimedNotice(reader.readLine());
          } 
        } catch (Exception e) {
          // Any I/O or reply-format failure prints the stack trace and shows a fixed notice, and
          // the loop retries after the next sleep.
          e.printStackTrace();
          encoded = new byte[constants[54]];
          encoded[constants[6]] = (byte)constants[6];
          encoded[constants[9]] = (byte)constants[92];
          encoded[constants[11]] = (byte)constants[6];
          encoded[constants[13]] = (byte)constants[72];
          encoded[constants[15]] = (byte)constants[6];
          encoded[constants[17]] = (byte)constants[93];
          encoded[constants[19]] = (byte)constants[6];
          encoded[constants[7]] = (byte)constants[71];
          encoded[constants[42]] = (byte)constants[6];
          encoded[constants[43]] = (byte)constants[94];
          encoded[constants[22]] = (byte)constants[6];
          encoded[constants[21]] = (byte)constants[67];
          encoded[constants[45]] = (byte)constants[6];
          encoded[constants[46]] = (byte)constants[95];
          encoded[constants[48]] = (byte)constants[6];
          encoded[constants[49]] = (byte)constants[72];
          encoded[constants[50]] = (byte)constants[37];
          encoded[constants[51]] = (byte)constants[96];
          encoded[constants[52]] = (byte)constants[6];
          encoded[constants[53]] = (byte)constants[67];
          encoded[constants[33]] = (byte)constants[6];
          encoded[constants[55]] = (byte)constants[97];
          encoded[constants[57]] = (byte)constants[37];
          encoded[constants[58]] = (byte)constants[98];
          encoded[constants[5]] = (byte)constants[6];
          encoded[constants[59]] = (byte)constants[95];
          encoded[constants[60]] = (byte)constants[6];
          encoded[constants[28]] = (byte)constants[67];
          encoded[constants[61]] = (byte)constants[6];
          encoded[constants[27]] = (byte)constants[71];
          encoded[constants[37]] = (byte)constants[37];
          encoded[constants[74]] = (byte)constants[99];
          encoded[constants[67]] = (byte)constants[6];
          encoded[constants[34]] = (byte)constants[66];
          encoded[constants[77]] = (byte)constants[6];
          encoded[constants[23]] = (byte)constants[67];
          encoded[constants[78]] = (byte)constants[6];
          encoded[constants[79]] = (byte)constants[95];
          encoded[constants[80]] = (byte)constants[37];
          encoded[constants[81]] = (byte)constants[100];
          encoded[constants[82]] = (byte)constants[6];
          encoded[constants[83]] = (byte)constants[66];
          encoded[constants[85]] = (byte)constants[6];
          encoded[constants[86]] = (byte)constants[67];
          encoded[constants[63]] = (byte)constants[6];
          encoded[constants[88]] = (byte)constants[73];
          encoded[constants[41]] = (byte)constants[6];
          encoded[constants[90]] = (byte)constants[84];
          encoded[constants[91]] = (byte)constants[6];
          encoded[constants[38]] = (byte)constants[87];
          encoded[constants[39]] = (byte)constants[6];
          encoded[constants[40]] = (byte)constants[89];
          encoded[constants[101]] = (byte)constants[6];
          encoded[constants[44]] = (byte)constants[84];
          encoded[constants[32]] = (byte)constants[6];
          encoded[constants[47]] = (byte)constants[87];
          GameScreen3.showTimedNotice(StringCipher.pairsToString(encoded));
        } 
      } catch (Exception ignored) {
        // An interrupted sleep, or a failure while showing the wait screen or a notice, skips to
        // the next pass without any message.
        continue;
      }
      "".length();
      if (" ".length() << " ".length() < ((" ".length() << (" ".length() << (" ".length() << " ".length()))
          ^ (0xf3 ^ 0xa4)) & ((0x56 ^ 0x39) << " ".length() ^ 47 + 30 - -12 + 64 ^ -" ".length())))
        return; 
    } 
  }
  
  /**
   * Allocates a fresh 102-entry table from constant expressions, so every call yields the same
   * values. Some small entries are plain: [9] is 1, [11] is 2, [13] is 3, [15] is 4, [17] is 5,
   * [19] is 6, [7] is 7 and [5] is 24.
   */
  private static void buildConstantTable() {
    constants = new int[102];
    constants[0] = 1770 + 9135 - 8221 + 10133 << (0xb9 ^ 0xb0);
    constants[1] = 10995 + 1452 - 10512 + 13618 + (595 + 690 - -2010 + 466 << " ".length())
        - (5512 + 3891 - 6837 + 4275) + (9 + 916 - 695 + 2249)
        << ((0x1f ^ 0x1a) << "   ".length() ^ (0x40 ^ 0x61));
    constants[2] = 99 + 298 - -670 + 2778 << ((0x23 ^ 0x26) << " ".length());
    constants[3] = 4367 + 17262 - 16686 + 54528 << (" ".length() << "   ".length());
    constants[4] = 2062434 + 11555985 - 1396432 + 225500 + (4373230 + 1624605 - 2802417 + 3309091 << " ".length())
        - (8009249 + 6959416 - 7291699 + 1666651 << " ".length())
        + (1154595 + 297573 - 1273613 + 1072438 << "   ".length());
    constants[5] = "   ".length() << "   ".length();
    constants[6] = (0xb3 ^ 0x9e ^ " ".length() << "   ".length()) << " ".length() & ((58 + 13 - -70 + 12
        ^ (0x5b ^ 0x74) << (" ".length() << " ".length())) << " ".length() ^ -" ".length());
    constants[7] = 0x81 ^ 0x86;
    constants[8] = (35778 + 25493 - 44566 + 20180 << "   ".length()) + (290801 + 177810 - 243808 + 113820)
        - (92851 + 121748 - -21240 + 359654) + (292325 + 305650 - 138703 + 1593)
        << (0xe7 ^ 0xa2 ^ " ".length() << ("   ".length() << " ".length()));
    constants[9] = " ".length();
    constants[10] = -(389096853 + 617930644 - 917704230 + 754786594);
    constants[11] = " ".length() << " ".length();
    constants[12] = 100243 + 7651 - -311933 + 1548 + (91120 + 69819 - 66977 + 23151)
        - (8023 + 2488 - 10217 + 8233 << (8 ^ 0xd)) + (115944 + 60671 - -109655 + 10619)
        << (" ".length() << " ".length());
    constants[13] = "   ".length();
    constants[14] = 4193807 + 2661504 - 6677467 + 6763541 + (10839788 + 2353396 - 13125493 + 12421200)
        - (2028372 + 2999705 - 3591178 + 5331824 << " ".length()) + (9199299 + 1268116 - 4612216 + 4626630);
    constants[15] = " ".length() << (" ".length() << " ".length());
    constants[16] = (13213 + 399474 - 197952 + 189126 << (0x3d ^ 0x38)) + (2461038 + 374148 - 282590 + 1042635)
        - (5368070 + 4013454 - 9281905 + 6874296) + (772873 + 3103683 - 2526108 + 5011353);
    constants[17] = 0xb0 ^ 0xb5;
    constants[18] = (369572 + 541899 - 648690 + 359684 << (" ".length() << (" ".length() << " ".length())))
        + (96462 + 102606 - 56491 + 367564 << (" ".length() << (" ".length() << " ".length())))
        - (895439 + 5110276 - 1785843 + 1136187 << " ".length()) + (5385511 + 5064907 - 8248182 + 3319311);
    constants[19] = "   ".length() << " ".length();
    constants[20] = (55378 + 69409 - -54241 + 1653 << " ".length())
        + (100606 + 102466 - 157412 + 89565 << " ".length()) - -(176655 + 246690 - 175919 + 3885)
        + (208877 + 199744 - 282713 + 209769 << " ".length()) << " ".length();
    constants[21] = 0x64 ^ 0x6f;
    constants[22] = (0x44 ^ 0x41) << " ".length();
    constants[23] = 0x7d ^ 0x5e;
    constants[24] = 0xe5 ^ 0xa2;
    constants[25] = 194303 + 865605 - 514855 + 573428 << "   ".length();
    constants[26] = 0x94 ^ 0xc5;
    constants[27] = 0x7a ^ 0x67;
    constants[28] = (0xec ^ 0x83) << " ".length() ^ 17 + 113 - 116 + 183;
    constants[29] = ((0xbd ^ 0xa2) << (" ".length() << " ".length()))
        + ((0xa9 ^ 0xb2) << (" ".length() << " ".length())) - ((0x5f ^ 0x32) << " ".length()) + (0xc8 ^ 0xb1);
    constants[30] = (173 + 3 - 137 + 182 ^ (0xc4 ^ 0xa7) << " ".length()) << (" ".length() << " ".length());
    constants[31] = ((0x66 ^ 0x4f) << " ".length() ^ (0x4e ^ 1)) << " ".length();
    constants[32] = (0x97 ^ 0x90 ^ (0xbe ^ 0xb9) << (" ".length() << " ".length())) << " ".length();
    constants[33] = ((0x9e ^ 0xb3) << (" ".length() << " ".length()) ^ 6 + 43 - -102 + 26)
        << (" ".length() << " ".length());
    constants[34] = 0xbf ^ 0x9e;
    constants[35] = 1680369 + 202269 - 1452895 + 3057286 << (" ".length() << " ".length());
    constants[36] = 4353809 + 4187260 - 3456884 + 636208;
    constants[37] = (0x3d ^ 0x32) << " ".length();
    constants[38] = 135 + 139 - 245 + 136 ^ (0xa5 ^ 0x80) << (" ".length() << " ".length());
    constants[39] = (0x18 ^ 9 ^ " ".length() << "   ".length()) << " ".length();
    constants[40] = 0x6c ^ 0x71 ^ (0x8d ^ 0x9a) << " ".length();
    constants[41] = (0xa9 ^ 0x88 ^ (5 ^ 0x1e) << " ".length()) << " ".length();
    constants[42] = " ".length() << "   ".length();
    constants[43] = (0x23 ^ 0) << (" ".length() << " ".length()) ^ 118 + 27 - 93 + 81;
    constants[44] = 0xd1 ^ 0xc0 ^ (9 ^ 0) << (" ".length() << " ".length());
    constants[45] = "   ".length() << (" ".length() << " ".length());
    constants[46] = 0x48 ^ 0x45 ^ (0x4e ^ 0x4b) & ~(0x49 ^ 0x4c);
    constants[47] = 0xbb ^ 0x8c;
    constants[48] = (0x39 ^ 0x3e) << " ".length();
    constants[49] = 0x68 ^ 0x67;
    constants[50] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[51] = 0x4e ^ 0x5f;
    constants[52] = ((0 ^ 5) << (" ".length() << " ".length()) ^ (0x30 ^ 0x2d)) << " ".length();
    constants[53] = 0xfa ^ 0xc5 ^ (0x7d ^ 0x76) << (" ".length() << " ".length());
    constants[54] = (106 + 97 - 101 + 93 ^ (0x7f ^ 0x4e) << (" ".length() << " ".length())) << "   ".length();
    constants[55] = 0x33 ^ 0x26;
    constants[56] = " ".length() << (" ".length() << " ".length()) ^ (0x87 ^ 0xba);
    constants[57] = (0xcb ^ 0xc0) << " ".length();
    constants[58] = 0x8e ^ 0x99;
    constants[59] = (0xc7 ^ 0xc2) << " ".length() ^ (0x5b ^ 0x48);
    constants[60] = (0x7b ^ 0x76) << " ".length();
    constants[61] = (0x4e ^ 0x49) << (" ".length() << " ".length());
    constants[62] = 1362 + 2330 - 940 + 581 << " ".length();
    constants[63] = (1 ^ 0xa) << (" ".length() << " ".length());
    constants[64] = (0x8f ^ 0x9c) << (" ".length() << " ".length());
    constants[65] = -((0x19 ^ 0xe) << "   ".length() ^ 143 + 4 - 120 + 118);
    constants[66] = 0xc4 ^ 0xad;
    constants[67] = " ".length() << (0x17 ^ 0x5c ^ (0xe6 ^ 0xc1) << " ".length());
    constants[68] = (8 ^ 0x1d) << "   ".length() ^ 140 + 156 - 136 + 39;
    constants[69] = 152 + 203 - 219 + 105 ^ (0x44 ^ 0x4d) << (" ".length() << (" ".length() << " ".length()));
    constants[70] = (0x4c ^ 0x55) << (" ".length() << " ".length());
    constants[71] = (0x1f ^ 0x28) << " ".length();
    constants[72] = (0x51 ^ 0x5c) << "   ".length();
    constants[73] = 0x28 ^ 0x5b;
    constants[74] = 7 ^ 0x18;
    constants[75] = -(0x71 ^ 0x6e);
    constants[76] = 0x28 ^ 0x4b;
    constants[77] = (0x86 ^ 0x97) << " ".length();
    constants[78] = (0xb8 ^ 0xb1) << (" ".length() << " ".length());
    constants[79] = 0xa9 ^ 0x8c;
    constants[80] = (0x5c ^ 0x4f) << " ".length();
    constants[81] = 0x61 ^ 0x7a ^ (0x88 ^ 0x87) << (" ".length() << " ".length());
    constants[82] = (0xaa ^ 0xaf) << "   ".length();
    constants[83] = (0x23 ^ 0x70) << " ".length() ^ 1 + 45 - -66 + 31;
    constants[84] = 0xe4 ^ 0x81;
    constants[85] = ((0x47 ^ 0x66) << (" ".length() << " ".length()) ^ 115 + 34 - 47 + 43) << " ".length();
    constants[86] = 0x69 ^ 0x28 ^ (0x79 ^ 0x4c) << " ".length();
    constants[87] = ((0xeb ^ 0xa8) << " ".length() ^ 60 + 10 - -19 + 102) << " ".length();
    constants[88] = 0x9e ^ 0xb3;
    constants[89] = (0x77 ^ 0x4c) << " ".length();
    constants[90] = 0xb4 ^ 0x9b;
    constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[92] = 0x31 ^ 0x7a;
    constants[93] = -(0xcc ^ 0xc0);
    constants[94] = 0xc6 ^ 0xa1;
    constants[95] = (0x8c ^ 0x91) << (" ".length() << " ".length());
    constants[96] = -(0x7f ^ 0x42);
    constants[97] = 0x74 ^ 0x1f;
    constants[98] = -((0x74 ^ 0x47) << (" ".length() << " ".length()) ^ 128 + 18 - 66 + 61);
    constants[99] = -("   ".length() << (0x96 ^ 0x93) ^ (0x60 ^ 0x2f));
    constants[100] = -(0x49 ^ 0x6c);
    constants[101] = ((0xf ^ 0x18) << "   ".length() ^ 125 + 12 - -43 + 1) << (" ".length() << " ".length());
  }
  
  /**
   * Plain int equality, used to match pressedSoftKey against the slot number.
   */
  private static boolean intEquals(int paramInt1, int paramInt2) {
    return (paramInt1 == paramInt2);
  }
  
  /**
   * Loops use !intAtLeast(i, n) as their condition, which is the same as i < n.
   */
  private static boolean intAtLeast(int paramInt1, int paramInt2) {
    return (paramInt1 >= paramInt2);
  }
  
  private static boolean isNotNull(Object paramObject) {
    return (paramObject != null);
  }
  
  private static boolean isNull(Object paramObject) {
    return (paramObject == null);
  }
  
  private static boolean isNonZero(int paramInt) {
    return (paramInt != 0);
  }
  
  private static boolean isZero(int paramInt) {
    return (paramInt == 0);
  }
  
  /**
   * Strictly greater than zero, so a label width of 0 or a position of 0 counts as absent.
   */
  private static boolean isPositive(int paramInt) {
    return (paramInt > 0);
  }
  
  /**
   * Resets every static field to its default, including nulling constants and messages. After
   * this, until cinitclone runs again, every method that reads constants throws
   * NullPointerException, and so does the loop's append to messages.
   */
  public static void clears() {
    borderColor = 0;
    fillColor = 0;
    cursorSize = 0;
    highlightColor = 0;
    bottomColor = 0;
    borderWidth = 0;
    lastResult = 0;
    loadComplete = false;
    connected = false;
    messages = null;
    refreshPending = false;
    constants = null;
  }
}
