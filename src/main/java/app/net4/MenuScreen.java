/*
 * Runs a horizontal, scrollable strip of menu items that keys or pointer drags, taps and flings
 * can drive, plus a looping network download of configuration. setItems lays out the strip and
 * must run before update, draw or updateScroll read the items. Each tick, update turns input into
 * a selection, a scroll and a countdown in actionState. updateScroll then animates the scroll and
 * calls the chosen item's activate when that countdown ends, and draw paints icons and labels
 * shifted left by scrollPos. scrollPos, scrollTarget and maxScroll are static, so every instance
 * shares them. runNetworkLoop repeats its pass until a downloaded configuration is stored.
 */
package app.net4;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * The delete entry that update builds names this instance as its listener, so deletions come back
 * through notify.
 */
public final class MenuScreen
  implements ResultListener
{

  /**
   * update does nothing while this is false; setItems with a non-empty list sets it, and closing
   * or activating an item clears it.
   */
  public boolean active;
  private SocketClient items;
  /**
   * -1 means nothing is selected; pointer mode starts there and any drag movement returns to it.
   */
  public int selectedIndex;
  /**
   * Left edge of the first item, at least 1; items sit itemHeight apart horizontally, so
   * itemHeight acts as item width.
   */
  private int originX;
  private int bottomY;
  private int itemHeight;
  private int rowHeight;
  /**
   * Current y of the strip; updateScroll slides it down to bottomY whenever it is larger.
   */
  private int scrollY;
  /**
   * Horizontal offset that draw applies, kept within 0..maxScroll.
   */
  private static int scrollPos;
  /**
   * Trails scrollPos through easing in updateScroll and, unlike scrollPos, can pass either end
   * while dragging.
   */
  private static int scrollTarget;
  private static int maxScroll;
  private static int fadeTimer;
  private UiElement defaultEntry;
  private UiElement leftSoftEntry;
  /**
   * Offered under the fifth key slot; update consumes the previous tick's value and then rebuilds
   * it, so it is only set while edit mode is on.
   */
  private UiElement pendingEntry;
  private static Image normalIcon;
  private static Image selectedIcon;
  /**
   * While true, neither the close key nor a release outside the strip closes the menu.
   */
  boolean ready;
  /**
   * When true, closing sends the current dialog options through NetworkClient5 once.
   */
  public boolean changed;
  /**
   * Width of the pointer hit rectangle: the strip's length minus 1, capped at screenWidth - 2.
   */
  private int maxOffset;
  private int holdTicks;
  private int anchorX;
  /**
   * The last three pointer x values, newest at index 0.
   */
  private int[] history;
  private boolean moving;
  /**
   * Set when a drag starts while a fling is still moving; such a drag cannot tap, long-press or
   * fling.
   */
  private boolean reverse;
  /**
   * Ticks left before the selected item is activated; 0 means no activation is pending.
   */
  private int actionState;
  /**
   * Fling speed in hundredths of a pixel per tick.
   */
  private int velocity;
  /**
   * Counted down by update; a release outside the strip only closes once this is no longer
   * positive.
   */
  public byte cooldown;
  private int delta;
  /**
   * Low four bits carried between easing steps, so gaps smaller than a whole step still close.
   */
  private int fraction;
  /**
   * runNetworkLoop keeps looping while this is true and clears it after storing a configuration.
   */
  public static boolean finished;
  public static boolean handshakeOk;
  public static SocketClient buffer;
  public static boolean connected;
  /**
   * Numeric table filled by initConstants; the constructor and every method read it, so it must be
   * filled before any instance exists.
   */
  private static int[] constants;

  public MenuScreen()
  {
    this.defaultEntry = new UiElement(Texts.selectLabel, constants[0]);
    // Pointer mode has no close soft key; otherwise one is placed 71 pixels from the right edge,
    // just below the top of the bottom bar.
    this.leftSoftEntry = (MainCanvas.pointerEnabled ? null : new UiElement(Texts.closeLabel, constants[0], MainCanvas.screenWidth - constants[1], MainCanvas.screenHeight - GameClient.barHeight + constants[2]));
    this.pendingEntry = null;
    // Holds the last three pointer positions used for drag deltas and flings.
    this.history = new int[constants[3]];
  }

  /**
   * Reset ready, changed, the chat bubble and SyncClient9 even for an empty list, but an empty
   * list leaves the items, layout and active flag untouched.
   */
  public final void setItems(SocketClient items)
  {
    this.ready = (constants[0] != 0);
    this.changed = (constants[0] != 0);
    ChatBubble.current = null;
    SyncClient9.reset();
    if (isNonZero(items.size()))
    {
      this.items = items;
      this.itemHeight = constants[4];
      this.rowHeight = constants[4];
      for (int i = constants[0]; !isGreaterEqual(i, items.size()); i++)
      {
        UiElement element = (UiElement)items.elementAt(i);
        // Only labels wider than itemHeight - 8 (52 pixels) get wrapped lines; others keep labels
        // null and draw uses text as one line.
        if (!isGreater(BitmapFont.normalFont.measureWidth(element.text), this.itemHeight - constants[5]))
          continue;
        element.labels = BitmapFont.normalFont.wrapLines(element.text, this.itemHeight - constants[5]);
      }
      // Centres the strip: with screenWidth 240 and three items, (240 - 180) / 2 = 30; six items
      // give -60, raised to 1 below.
      this.originX = ((MainCanvas.screenWidth - items.size() * this.itemHeight) / constants[6]);
      if (isLess(this.originX, constants[2]))
        this.originX = constants[2];
      this.bottomY = (MainCanvas.screenHeight - this.rowHeight - (StatusBar.height + constants[2]));
      if (MainCanvas.pointerEnabled)
        this.bottomY -= constants[3];
      this.scrollY = this.bottomY;
      this.active = (constants[2] != 0);
      this.selectedIndex = constants[0];
      // Scrolling is only possible when the strip is wider than the screen: six items at 240 wide
      // give 360 - 240 = 120, three give 0.
      maxScroll = (this.items.size() * this.itemHeight - MainCanvas.screenWidth);
      if (isNegative(maxScroll))
        maxScroll = constants[0];
      scrollPos = constants[0];
      scrollTarget = constants[0];
      // Starts at 50, halved every updateScroll until it reaches 0.
      fadeTimer = constants[7];
      this.maxOffset = (items.size() * this.itemHeight - constants[2]);
      if (isGreater(this.maxOffset, MainCanvas.screenWidth - constants[6]))
        this.maxOffset = (MainCanvas.screenWidth - constants[6]);
      if (MainCanvas.pointerEnabled)
        this.selectedIndex = constants[8];
    }
  }

  public final void update()
  {
    if (this.active)
    {
      if (isPositive(this.cooldown))
        this.cooldown -= constants[2];
      // Set to 1 when a key moved the selection this tick, which recentres the scroll further
      // down.
      int i = constants[0];
      if ((!MainCanvas.keyHeld[constants[6]]) && (!MainCanvas.keyHeld[constants[9]]))
      {
        if ((!MainCanvas.keyHeld[constants[5]]) && (!MainCanvas.keyHeld[constants[10]]))
        {
          if (MainCanvas.keyHeld[constants[11]])
          {
            if (isNotNull(this.pendingEntry))
            {
              if (isPositive(this.pendingEntry.actionId))
              {
                // The action goes to the current screen when it owns the entry and to this
                // instance otherwise; update always sets this instance as the owner.
                if (isSame(this.pendingEntry.listener, GameState.getCurrentScreen()))
                  GameState.getCurrentScreen().handleAction(this.pendingEntry.actionId, this.pendingEntry.data);
                else
                  notify(this.pendingEntry.actionId, this.pendingEntry.data);
              }
            }
            else
            {
              // With no delete entry, the key activates the selected item two ticks later through
              // updateScroll.
              this.actionState = constants[6];
            }
          }
          else if (MainCanvas.keyHeld[constants[12]])
          {
            if (isPositive(this.defaultEntry.actionId))
              notify(this.defaultEntry.actionId, this.defaultEntry.data);
            else
              this.actionState = constants[6];
          }
          else if ((!this.ready) && ((MainCanvas.keyHeld[constants[13]]) || (GameClient.canMoveTo(this.leftSoftEntry))))
          {
            this.active = (constants[0] != 0);
            SyncClient9.reset();
            if (this.changed)
            {
              NetworkClient5.getInstance().sendByteUnits((byte)constants[2], GameSession.getCurrent().scoreData.entry.text, MainCanvas.dialogBox.options, constants[0]);
              this.changed = (constants[0] != 0);
            }
          }
        }
        else
        {
          // Moving forward past the last item wraps to 0; moving back below 0 wraps to the last
          // index.
          i = constants[2];
          this.selectedIndex += constants[2];
          if (isGreater(this.selectedIndex, this.items.size() - constants[2]))
            this.selectedIndex = constants[0];
        }
      }
      else
      {
        i = constants[2];
        this.selectedIndex -= constants[2];
        if (isNegative(this.selectedIndex))
          this.selectedIndex = (this.items.size() - constants[2]);
      }
      this.pendingEntry = null;
      if ((GameState.editMode) && (!MainCanvas.pointerEnabled))
      {
        if (isNotEqual(this.selectedIndex, constants[8]))
        {
          UiElement element = (UiElement)this.items.elementAt(this.selectedIndex);
          SyncClient entry;
          // Only entries whose Navigator item has port 2 can be deleted; action 1000 routes to
          // notify's removal.
          if ((isNotNull(entry = Navigator.getInstance().findItem(element.text))) && (isEqual(entry.port, constants[6])))
            this.pendingEntry = new UiElement(Texts.deleteLabel, this, constants[14], entry);
        }
      }
      if (isNonZero(i))
      {
        // Centres the selected item: with screenWidth 240, index 3 gives 180 + 60 - 120 = 120,
        // then clamped to 0..maxScroll.
        scrollPos = (this.selectedIndex * this.itemHeight + this.itemHeight - MainCanvas.screenWidth / constants[6]);
        if (isGreater(scrollPos, maxScroll))
          scrollPos = maxScroll;
        if (isNegative(scrollPos))
          scrollPos = constants[0];
        // At the first or last item the trailing value jumps straight there; elsewhere
        // updateScroll eases it.
        if ((!isNotEqual(this.selectedIndex, this.items.size() - constants[2])) || (isZero(this.selectedIndex)))
          scrollTarget = scrollPos;
      }
      // a release outside the bar closes the menu
      if ((isNonPositive(this.cooldown)) && (!this.ready) && (MainCanvas.pointerGone) && (!MainCanvas.isInsideRectB(this.originX, this.bottomY, this.maxOffset, this.rowHeight)) && (!this.moving))
      {
        this.holdTicks = (this.anchorX = constants[0]);
        this.moving = (constants[0] != 0);
        this.active = (constants[0] != 0);
        MainCanvas.pointerGone = (constants[0] != 0);
      }
      else
      {
        if (MainCanvas.dragging)
        {
          if ((!this.moving) && (MainCanvas.isInsideRectB(this.originX, this.bottomY, this.maxOffset, this.rowHeight)))
          {
            for (int k = constants[0]; !isGreaterEqual(k, this.history.length); k++)
              this.history[k] = MainCanvas.pointerX;
            this.anchorX = MainCanvas.pointerX;
            this.moving = (constants[2] != 0);
            // A fling still running when the drag starts marks the drag as reverse, and zeroing
            // velocity stops that fling.
            int j = isNonZero(this.velocity) ? constants[2] : constants[0];
            this.reverse = ((j & 1) != 0);
            this.velocity = constants[0];
          }
          else if (this.moving)
          {
            this.holdTicks += constants[2];
            // A still pointer for more than 5 ticks is a long press; parking anchorX at -1000
            // stops it repeating and makes the release fail the tap test.
            if ((isGreater(this.holdTicks, constants[11])) && (isEqual(this.anchorX, MainCanvas.pointerX)) && (!this.reverse))
            {
              this.anchorX = constants[15];
              // Converts the screen x to content x: scrollPos 120, pointerX 100, originX 1 give
              // 219 / 60 = item 3.
              this.selectedIndex = ((scrollPos + MainCanvas.pointerX - this.originX) / this.itemHeight);
            }
            int j;
            // Any movement since the last tick cancels a selection, so a long press only holds
            // while the pointer is still.
            if ((isNonZero(j = MainCanvas.pointerX - this.history[constants[0]])) && (isNotEqual(this.selectedIndex, constants[8])))
              this.selectedIndex = constants[8];
            int m = this.history.length - constants[2];
            while (!isNonPositive(m))
            {
              this.history[m] = this.history[(m - constants[2])];
              m--;
            }
            this.history[constants[0]] = MainCanvas.pointerX;
            // scrollPos follows the finger exactly, while scrollTarget keeps the raw, possibly
            // out-of-range position.
            scrollPos -= j;
            if (isNegative(scrollPos))
              scrollPos = constants[0];
            if (isGreater(scrollPos, maxScroll))
              scrollPos = maxScroll;
            // dragging past either end moves at half speed
            if ((!isNonNegative(scrollTarget)) || (isGreater(scrollTarget, maxScroll)))
              j /= constants[6];
            scrollTarget -= j;
          }
        }
        if ((MainCanvas.pointerGone) && (this.moving))
        {
          int l = MainCanvas.pointerX - this.history[constants[0]];
          MainCanvas.pointerGone = (constants[0] != 0);
          // A release within 20 pixels of both the last sample and the press point counts as a
          // tap.
          if ((isLess(Geometry.abs(l), constants[16])) && (isLess(Geometry.abs(MainCanvas.pointerX - this.anchorX), constants[16])) && (!this.reverse))
          {
            // a tap selects the item under the pointer
            this.velocity = constants[0];
            scrollPos = scrollTarget;
            this.anchorX = constants[15];
            this.selectedIndex = ((scrollPos + MainCanvas.pointerX - this.originX) / this.itemHeight);
            this.holdTicks = constants[0];
            // A tap activates 10 ticks later; a long press on release activates after 1 tick.
            this.actionState = constants[17];
          }
          else if ((isNotEqual(this.selectedIndex, constants[8])) && (isGreater(this.holdTicks, constants[11])))
          {
            this.holdTicks = constants[0];
            this.actionState = constants[2];
          }
          else if ((isEqual(this.selectedIndex, constants[8])) && (!this.reverse))
          {
            // Released past an end, the content snaps back to that end and scrollTarget eases to
            // it.
            if (isNegative(scrollTarget))
            {
              scrollPos = constants[0];
            }
            else if (isGreater(scrollTarget, maxScroll))
            {
              scrollPos = maxScroll;
            }
            else
            {
              // fling from the last recorded pointer movement
              int m = MainCanvas.pointerX - this.history[constants[0]] + (this.history[constants[0]] - this.history[constants[2]]) + (this.history[constants[2]] - this.history[constants[6]]);
              if (isGreater(m, constants[17]))
                m = constants[17];
              else if (isLess(m, constants[18]))
                m = constants[18];
              else
                m = constants[0];
              // Any fling has a fixed speed: more than 10 pixels of movement gives velocity -1000
              // (10 pixels per tick against the drag), smaller moves give none.
              this.velocity = (-m * constants[19]);
            }
          }
          this.moving = (constants[0] != 0);
          this.holdTicks = constants[0];
          MainCanvas.pointerGone = (constants[0] != 0);
        }
        // Held and pressed flags are cleared on every tick except one where an outside release
        // closes the menu.
        MainCanvas.resetHeld();
        MainCanvas.resetPressed();
      }
    }
  }

  public final void draw(ScaledGraphics params)
  {
    try
    {
      // Undoes any translation already on the graphics before applying the scroll offset.
      params.translate(-params.getOriginX(), -params.getOriginY());
      params.translate(-scrollPos, constants[0]);
      if (MainCanvas.pointerEnabled)
      {
        for (int i = constants[0]; !isGreaterEqual(i, this.items.size()); i++)
        {
          if (isEqual(i, this.selectedIndex))
            params.drawImage(selectedIcon, this.originX + i * this.itemHeight + constants[2], this.scrollY + constants[2], constants[0]);
          else
            params.drawImage(normalIcon, this.originX + i * this.itemHeight + constants[2], this.scrollY + constants[2], constants[0]);
          String[] arrayOfString;
          if (isNull(arrayOfString = ((UiElement)this.items.elementAt(i)).labels))
          {
            String[] single = new String[constants[2]];
            single[constants[0]] = ((UiElement)this.items.elementAt(i)).text;
            arrayOfString = single;
          }
          // Centres the lines vertically with 14-pixel line spacing: two lines give scrollY + (60
          // - 28) / 2 + 1 = scrollY + 17.
          int j = this.scrollY + (this.rowHeight - arrayOfString.length * constants[20]) / constants[6] + constants[2];
          for (int k = constants[0]; !isGreaterEqual(k, arrayOfString.length); k++)
          {
            // saved names blink while editing
            if ((GameState.editMode) && (Navigator.getInstance().hasName(arrayOfString[k])) && (isGreater(MainCanvas.shakeTimer % constants[17], constants[11])))
              BitmapFont.highlightFont.drawText(params, arrayOfString[k], this.originX + i * this.itemHeight + this.itemHeight / constants[6] - constants[6], j + k * constants[20], constants[6]);
            else
              BitmapFont.normalFont.drawText(params, arrayOfString[k], this.originX + i * this.itemHeight + this.itemHeight / constants[6] - constants[6], j + k * constants[20], constants[6]);
          }
        }
      }
      else
      {
        // Same layout as the pointer branch, but icons and text sit 23 pixels higher.
        for (int i = constants[0]; !isGreaterEqual(i, this.items.size()); i++)
        {
          if (isEqual(i, this.selectedIndex))
            params.drawImage(selectedIcon, this.originX + i * this.itemHeight + constants[2], this.scrollY + constants[2] - constants[21], constants[0]);
          else
            params.drawImage(normalIcon, this.originX + i * this.itemHeight + constants[2], this.scrollY + constants[2] - constants[21], constants[0]);
          String[] arrayOfString;
          if (isNull(arrayOfString = ((UiElement)this.items.elementAt(i)).labels))
          {
            String[] single = new String[constants[2]];
            single[constants[0]] = ((UiElement)this.items.elementAt(i)).text;
            arrayOfString = single;
          }
          int m = this.scrollY + (this.rowHeight - arrayOfString.length * constants[20]) / constants[6] + constants[2] - constants[21];
          for (int n = constants[0]; !isGreaterEqual(n, arrayOfString.length); n++)
          {
            if ((GameState.editMode) && (Navigator.getInstance().hasName(arrayOfString[n])) && (isGreater(MainCanvas.shakeTimer % constants[17], constants[11])))
              BitmapFont.highlightFont.drawText(params, arrayOfString[n], this.originX + i * this.itemHeight + this.itemHeight / constants[6] - constants[6], m + n * constants[20], constants[6]);
            else
              BitmapFont.normalFont.drawText(params, arrayOfString[n], this.originX + i * this.itemHeight + this.itemHeight / constants[6] - constants[6], m + n * constants[20], constants[6]);
          }
        }
      }
      // Clears the scroll translation so later drawing starts unshifted.
      params.translate(-params.getOriginX(), -params.getOriginY());
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Runs each tick after update, advancing the fling, the easing, the slide-in, fadeTimer and the
   * activation countdown.
   */
  public final void updateScroll()
  {
    if ((isNonZero(this.velocity)) && (!this.moving))
    {
      // velocity -1000 moves 10 pixels; scrollTarget only follows while scrollPos stays within
      // range.
      scrollPos += this.velocity / constants[19];
      if (isNegative(scrollPos))
      {
        scrollPos = constants[0];
      }
      else if (isGreater(scrollPos, maxScroll))
      {
        scrollPos = maxScroll;
      }
      else
      {
        scrollTarget = scrollPos;
      }
      // Decays by 9/10 per tick: -1000, -900, -810, -729, and stops once the magnitude drops below
      // 100.
      this.velocity = (this.velocity * constants[22] / constants[17]);
      if ((isLess(this.velocity, constants[19])) && (isGreater(this.velocity, constants[23])))
        this.velocity = constants[0];
    }
    // ease scrollTarget toward scrollPos in 1/16 steps, keeping the remainder
    if ((isNotEqual(scrollTarget, scrollPos)) && (!this.moving))
    {
      // Each step moves a quarter of the gap: a gap of 10 with no carry gives delta 40, adds 40 >>
      // 4 = 2 and keeps a carry of 8.
      this.delta = (scrollPos - scrollTarget << constants[6]);
      this.fraction += this.delta;
      scrollTarget += (this.fraction >> constants[9]);
      this.fraction &= constants[24];
    }
    if (isGreater(this.scrollY, this.bottomY))
    {
      int i;
      // Halves the remaining drop each tick but moves at least 1 pixel, so a gap of 20 goes 10, 5,
      // 3, 2, 1, 0.
      if (isLess(i = this.scrollY - this.bottomY >> constants[2], constants[2]))
        i = constants[2];
      this.scrollY -= i;
    }
    // 50 becomes 25, 12, 6, 3, 1, 0; a negative value is set to 0.
    if ((isNonZero(fadeTimer)) && (isNegative(fadeTimer >>= constants[2])))
      fadeTimer = constants[0];
    if (isPositive(this.actionState))
    {
      this.actionState -= constants[2];
      // Edit mode is turned off while an activation counts down.
      GameState.editMode = (constants[0] != 0);
      if (isZero(this.actionState))
      {
        this.active = (constants[0] != 0);
        UiElement element;
        if ((isNonNegative(this.selectedIndex)) && (isNotNull(element = (UiElement)this.items.elementAt(this.selectedIndex))))
          element.activate();
      }
    }
  }

  @Override
  public final void notify(int paramInt, Object paramObject)
  {
    // Only action 1000, the delete entry built in update, is handled; other ids are ignored.
    if (isEqual(paramInt, constants[14]))
    {
      SyncClient removed = (SyncClient)paramObject;
      // Rebuilds the list from Navigator's remaining items, then adds two fixed entries with
      // actions 12006 and 12008; each host entry carries its index as data.
      this.items.removeAllElements();
      Navigator.getInstance().removeName(removed.host);
      Navigator.getInstance().items.removeElement(removed);
      for (int i = constants[0]; !isGreaterEqual(i, Navigator.getInstance().items.size()); i++)
      {
        SyncClient remaining = (SyncClient)Navigator.getInstance().items.elementAt(i);
        this.items.addElement(new UiElement(remaining.host, null, constants[25], new Integer(i)));
      }
      this.items.addElement(new UiElement(Texts.extraOptionLabel, null, constants[26], null));
      this.items.addElement(new UiElement(Texts.lastOptionLabel, null, constants[27], null));
      for (int i = constants[0]; !isGreaterEqual(i, this.items.size()); i++)
      {
        UiElement element = (UiElement)this.items.elementAt(i);
        if (!isGreater(BitmapFont.normalFont.measureWidth(element.text), this.itemHeight - constants[5]))
          continue;
        element.labels = BitmapFont.normalFont.wrapLines(element.text, this.itemHeight - constants[5]);
      }
      // originX and maxOffset keep their setItems values; only the scroll limits and offset are
      // recomputed for the new length.
      maxScroll = this.items.size() * this.itemHeight - MainCanvas.screenWidth;
      if (isNegative(maxScroll))
        maxScroll = constants[0];
      scrollPos = (this.selectedIndex * this.itemHeight + this.itemHeight - MainCanvas.screenWidth / constants[6]);
      if (isGreater(scrollPos, maxScroll))
        scrollPos = maxScroll;
      if (isNegative(scrollPos))
        scrollPos = constants[0];
      // As in update, scrollTarget jumps only when the selection is the first or last item.
      if ((isNotEqual(this.selectedIndex, this.items.size() - constants[2])) && (!isZero(this.selectedIndex)))
        return;
      scrollTarget = scrollPos;
    }
  }

  /**
   * Blocks the calling thread, retrying every 3120 ms until a configuration is parsed and stored,
   * which clears finished and ends the loop.
   */
  public static void runNetworkLoop()
  {
    while (finished) {
        try {
            if (!connected) {
                MainCanvas.showLoadingScreen();
            }
            Thread.sleep(3120L);
            final String host = StringDecoder.decode("");
            final int port = constants[28];
            try (Socket socket = SocketFactory.open(host, port)) {
                final OutputStream outputStream = socket.getOutputStream();
                // Auto-flush is on, so println sends the greeting without an explicit flush.
                final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                final InputStream inputStream = socket.getInputStream();
                final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                // The greeting is sent only until a handshake succeeds, and connected stops the
                // loading screen on later passes.
                if (!handshakeOk) {
                    writer.println(LoginScreen2.clientHello);
                    connected = (constants[2] != 0);
                }
                // A closed stream makes readLine return null here, and the resulting exception is
                // caught below and shown as an alert.
                handshakeOk = reader.readLine().trim().equals(StringDecoder.decode(""));
                if (handshakeOk) {
                    final String firstLine = reader.readLine();
                    // The reply then continues with a line count and that many body lines; fewer
                    // lines throw EOFException.
                    final int lineCount = Integer.parseInt(reader.readLine());
                    final StringBuffer body = new StringBuffer();
                    for (int i = constants[0]; !isGreaterEqual(i, lineCount); ++i) {
                        final String line = reader.readLine();
                        if (isNull(line)) {
                            throw new EOFException();
                        }
                        body.append(line).append(StringDecoder.decode(""));
                    }
                    final String lastLine = reader.readLine();
                    // Header, joined body and trailer go in that order into
                    // GameScreen3.headerLines.
                    GameScreen3.headerLines.addElement(firstLine);
                    GameScreen3.headerLines.addElement(body.toString());
                    GameScreen3.headerLines.addElement(lastLine);
                    final String configLine = reader.readLine();
                    // The next line is split into entries that are trimmed and appended to the
                    // shared buffer.
                    final String[] entries = CommandRunner.splitString(reader.readLine(), StringDecoder.decode(""));
                    for (int j = constants[0]; !isGreaterEqual(j, entries.length); ++j) {
                        buffer.addElement(entries[j].trim());
                    }
                    MainCanvas.activeForm = null;
                    try {
                        final String[] records = CommandRunner.splitString(configLine, StringDecoder.decode(""));
                        MainMidlet.keys = new String[records.length];
                        MainMidlet.values = new String[records.length];
                        MainMidlet.weights = new short[records.length];
                        MainMidlet.kinds = new byte[records.length];
                        MainMidlet.indexes = new int[records.length];
                        for (int k = constants[0]; !isGreaterEqual(k, records.length); k++) {
                            // Each record holds four fields: key, value, a short weight and a byte
                            // kind; a short record or a bad number aborts the whole parse.
                            final String[] fields = CommandRunner.splitString(records[k].trim(), StringDecoder.decode(""));
                            MainMidlet.keys[k] = fields[constants[0]];
                            MainMidlet.values[k] = fields[constants[2]];
                            MainMidlet.weights[k] = Short.parseShort(fields[constants[6]]);
                            MainMidlet.kinds[k] = Byte.parseByte(fields[constants[3]]);
                            MainMidlet.indexes[k] = k;
                        }
                        // Once stored, the config is saved, record stores are wiped and the
                        // screens rebuilt before the loop is allowed to end.
                        MainMidlet.saveConfig();
                        RecordStoreSync.deleteAll();
                        MainCanvas.initScreens();
                        MainCanvas.menuScene.reload();
                        finished = (constants[0] != 0);
                    }
                    catch (Exception e) {
                        MainCanvas.showAlert(StringDecoder.decode(""));
                    }
                }
                else {
                    // A failed handshake shows the server's next line as the alert text.
                    MainCanvas.showAlert(reader.readLine());
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                MainCanvas.showAlert(StringDecoder.decode(""));
            }
        }
        catch (Exception e) {
            // retried on the next pass
        }
    }
  }

  private static void initConstants()
  {
    // Reads of constants by index depend on this order and size.
    constants = new int[29];
    constants[0] = 0;
    constants[1] = 71;
    constants[2] = 1;
    constants[3] = 3;
    constants[4] = 60;
    constants[5] = 8;
    constants[6] = 2;
    constants[7] = 50;
    constants[8] = -1;
    constants[9] = 4;
    constants[10] = 6;
    constants[11] = 5;
    constants[12] = 12;
    constants[13] = 13;
    constants[14] = 1000;
    constants[15] = -1000;
    constants[16] = 20;
    constants[17] = 10;
    constants[18] = -10;
    constants[19] = 100;
    constants[20] = 14;
    constants[21] = 23;
    constants[22] = 9;
    constants[23] = -100;
    constants[24] = 15;
    constants[25] = 12001;
    constants[26] = 12006;
    constants[27] = 12008;
    constants[28] = 6666;
  }
  static
  {
    // Static setup runs when the class first loads, before any constructor can read the constants
    // table.
    Static.regClass(39);
    initStatics();
  }

  public static void initStatics()
  {
    initConstants();
    normalIcon = MainCanvas.loadImage(StringDecoder.decode(""));
    selectedIcon = MainCanvas.loadImage(StringDecoder.decode(""));
    buffer = new SocketClient();
  }
  /**
   * Plain comparison helpers that the methods above use instead of direct operators.
   */
  private static boolean isEqual(int paramInt1, int paramInt2) { return paramInt1 == paramInt2; }

  private static boolean isGreaterEqual(int paramInt1, int paramInt2) {
    return paramInt1 >= paramInt2;
  }

  private static boolean isLess(int paramInt1, int paramInt2) {
    return paramInt1 < paramInt2;
  }

  private static boolean isGreater(int paramInt1, int paramInt2) {
    return paramInt1 > paramInt2;
  }

  private static boolean isSame(Object paramObject1, Object paramObject2) { return paramObject1 == paramObject2; }

  private static boolean isNull(Object paramObject) { return paramObject == null; }

  private static boolean isNonZero(int paramInt)
  {
    return !isZero(paramInt);
  }

  private static boolean isZero(int paramInt) { return paramInt == 0; }

  private static boolean isNonNegative(int paramInt)
  {
    return !isNegative(paramInt);
  }

  private static boolean isNegative(int paramInt) { return paramInt < 0; }

  private static boolean isNonPositive(int paramInt)
  {
    return !isPositive(paramInt);
  }

  private static boolean isPositive(int paramInt) { return paramInt > 0; }

  private static boolean isNotEqual(int paramInt1, int paramInt2)
  {
    return !isEqual(paramInt1, paramInt2);
  }
  private static boolean isNotNull(Object paramObject) { return !isNull(paramObject); }

  /**
   * Resets every static to its default, including the constants table, so initStatics must run
   * again before the class is used.
   */
  public static void clears()
  {
    scrollPos = 0;
    scrollTarget = 0;
    maxScroll = 0;
    fadeTimer = 0;
    normalIcon = null;
    selectedIcon = null;
    finished = false;
    handshakeOk = false;
    buffer = null;
    connected = false;
    constants = null;
  }
}
