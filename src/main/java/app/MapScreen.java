/*
 * Shows a map screen in two layouts chosen by the compact flag. Compact draws CurrentMap.mapImage
 * with actors, links, cells, areas and the player as colored squares; the other layout draws a
 * background image with named location points from nodeX/nodeY. Each tick updateMenus moves the
 * cursor (viewX, viewY) by keys or taps, eases the scroll toward a target and calls
 * updateSelection, which picks the point under the cursor and sends it through PacketSender when
 * the same point is picked twice in a row. enter must run before render because it loads the
 * images and runs updateLayout; exit reverses the image and font swaps. All state is static and
 * reads the constants table built by the static initializer, and connectServer is a separate
 * blocking loop that fetches messages and item tables until loading is cleared.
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

public final class MapScreen extends GameRunner implements MessageSink {
   /**
    * Lazily created by getInstance; clears sets it back to null so the next getInstance builds a
    * new screen.
    */
   private static MapScreen instance = null;
   /**
    * The background field doubles as the "images loaded" flag in enter: while it is null, all
    * three images are loaded again.
    */
   private static Image background = null;
   private static Image marker = null;
   private static Image cursor = null;
   /**
    * Cached with the background and compared against the screen size in enter and render to choose
    * origin and anchor.
    */
   private static int backgroundWidth = 0;
   private static int backgroundHeight = 0;
   /**
    * Cursor position in the translated drawing space; updateSelection compares it against
    * nodeX/nodeY plus the origin, and render draws the cursor image here.
    */
   private static int viewX = 0;
   private static int viewY = 0;
   /**
    * Index of the location point under the cursor, or constants[245] when there is none; render
    * only reads nodeX/nodeY with it after a non-negative check.
    */
   private static int selectedIndex = 0;
   /**
    * Advanced by constants[2] on every updateMenus call and reset to constants[0] once it exceeds
    * constants[255].
    */
   private static int animFrame = 0;
   /**
    * Scroll position that scrollX/scrollY ease toward; set from the cursor minus the tile size, or
    * moved directly by a touch drag.
    */
   private static int targetX = 0;
   private static int targetY = 0;
   /**
    * Recomputed each tick from the remaining distance to the target; it holds no state between
    * ticks.
    */
   private static int velocityX = 0;
   private static int velocityY = 0;
   /**
    * Fixed-point accumulators: the low bits kept by the constants[29] mask carry into the next
    * tick's step.
    */
   private static int subPixelX = 0;
   private static int subPixelY = 0;
   /**
    * Applied in render as a negative translation, so a larger scrollX moves the content left.
    */
   private static int scrollX = 0;
   private static int scrollY = 0;
   /**
    * Upper clamps for scrollX/scrollY and for drag targets; updateLayout never leaves them below
    * constants[0].
    */
   private static int maxScrollX = 0;
   private static int maxScrollY = 0;
   /**
    * Refreshed from World.getHoverIndex on every tick; render treats a negative value as no hover
    * and does not check it against the array length.
    */
   private static int hoverIndex = 0;
   /**
    * Offset added to every nodeX/nodeY value before drawing or hit testing; enter changes it only
    * when the screen is larger than the background.
    */
   public static int originX = 0;
   public static int originY = 0;
   // Map positions of every location, indexed by location id
   private static int[] nodeX = null;
   private static int[] nodeY = null;
   /**
    * Largest cursor position that the key movement in updateMenus allows; computed by updateLayout
    * and pulled in by constants[19].
    */
   private int boundX;
   private int boundY;
   /**
    * Top-left corner where the compact map image is drawn; every compact marker is placed relative
    * to it.
    */
   private int screenX;
   private int screenY;
   /**
    * Flipped by deliver; when true updateLayout removes the left soft key and render takes the
    * map-image branch.
    */
   private boolean compact;
   /**
    * Set when a drag starts above the soft key strip and cleared on release; only while it is set
    * does pointer motion scroll the view.
    */
   private boolean touchActive = 0 != 0;
   /**
    * Pointer position from the previous tick, so each tick scrolls by the movement since then
    * rather than since the drag began.
    */
   private int lastTouchX;
   private int lastTouchY;
   /**
    * Selection before the latest updateSelection call; a match with the new selection is what
    * triggers a send.
    */
   private static int previousSelected = 0;
   /**
    * connectServer keeps looping while this is true and sets it false only after the item table
    * has been parsed and the main menu entered.
    */
   public static boolean loading = false;
   /**
    * Result of the last handshake comparison; while it is false each new connection sends the
    * client hello first.
    */
   public static boolean connected = false;
   /**
    * Receives the trimmed response strings from connectServer; created by cinitclone and set to
    * null by clears.
    */
   public static ServerResponses messages;
   /**
    * Once set, connectServer stops showing the wait screen at the start of each pass.
    */
   public static boolean helloSent = false;
   /**
    * Lookup table for every numeric literal the class uses, including array sizes and indices; it
    * must be filled by cinitclone before any other member runs and is null after clears.
    */
   private static int[] constants = null;

   /**
    * Recomputes the soft keys, map placement, scroll limits, cursor bounds and starting cursor for
    * the current mode, then restarts the scroll from constants[0]; enter and the compact toggle in
    * deliver call it.
    */
   private void updateLayout() {
      // Compact mode has no left soft key; updateMenus checks for null before moving it.
      if (isNonZero(this.compact ? 1 : 0)) {
         this.softKeyLeft = null;
      } else {
         this.softKeyLeft = new ScreenItem(StringCipher.decode(""), this, constants[244], null);
      }

      int mapWidth = ScaledCanvas.getImageWidth(CurrentMap.mapImage);
      // The space left beside the map is divided by constants[4]; for screenY the constants[39]
      // strip is taken off the height first. A map larger than the screen gives a negative value,
      // which the next checks pin to constants[0].
      this.screenX = (GameScreen3.screenWidth - mapWidth) / constants[4];
      this.screenY = (GameScreen3.screenHeight - constants[39] - ScaledCanvas.getImageHeight(CurrentMap.mapImage)) / constants[4];
      if (intNegative(this.screenX)) {
         this.screenX = constants[0];
      }

      if (intNegative(this.screenY)) {
         this.screenY = constants[0];
      }

      // In compact mode the scroll range is the map size plus a margin (constants[39] across,
      // constants[76] down) minus the screen size, and the cursor bounds are the same padded size
      // but never smaller than the screen.
      if (isNonZero(this.compact ? 1 : 0)) {
         maxScrollX = mapWidth + constants[39] - GameScreen3.screenWidth;
         maxScrollY = ScaledCanvas.getImageHeight(CurrentMap.mapImage) + constants[76] - GameScreen3.screenHeight;
         this.boundX = mapWidth + constants[39];
         this.boundY = ScaledCanvas.getImageHeight(CurrentMap.mapImage) + constants[76];
         // Keeps boundY at least the screen height minus the constants[51] soft key strip, so the
         // cursor can still reach the bottom of a short map.
         if (intLess(this.boundY, GameScreen3.screenHeight - constants[51])) {
            this.boundY = GameScreen3.screenHeight - constants[51];
         }

         if (intLess(this.boundX, GameScreen3.screenWidth)) {
            this.boundX = GameScreen3.screenWidth;
         }

         // The cursor starts on the player, scaled down by constants[23] like every marker in the
         // compact render, and shifted by the map's screen offset.
         viewX = this.screenX + GameState.getInstance().x / constants[23];
         viewY = this.screenY + GameState.getInstance().y / constants[23];
      } else {
         // The other layout uses the fixed extent constants[246] for scrolling and starts the
         // cursor on the current location's point.
         maxScrollX = constants[246] - GameScreen3.screenWidth;
         maxScrollY = constants[246] - GameScreen3.screenHeight;
         // CurrentMap.currentLocation must be a valid nodeX index here; unlike render, this method
         // does not check its range.
         viewX = nodeX[CurrentMap.currentLocation] + originX;
         viewY = nodeY[CurrentMap.currentLocation] + originY;
         this.boundX = originX + constants[247];
         this.boundY = originY + constants[67];
      }

      // Both bounds come in by constants[19], the same distance render translates everything by
      // before drawing.
      this.boundX -= constants[19];
      this.boundY -= constants[19];
      // When the screen is larger than the content the difference is negative; clamping to
      // constants[0] disables scrolling on that axis.
      if (intNegative(maxScrollX)) {
         maxScrollX = constants[0];
      }

      if (intNegative(maxScrollY)) {
         maxScrollY = constants[0];
      }

      // The scroll restarts from constants[0] and the target is set so that the cursor ends up
      // tileWidth/tileHeight from the view's top-left corner; updateMenus then eases toward it.
      // The target itself is not clamped here, but the per-step clamps in updateMenus keep the
      // scroll inside its range.
      scrollY = constants[0];
      scrollX = constants[0];
      targetY = constants[0];
      targetX = constants[0];
      targetX = viewX - GameScreen3.tileWidth;
      targetY = viewY - GameScreen3.tileHeight;
   }

   /**
    * Returns the single shared screen, creating it on the first call; the constructor reads
    * constants, so cinitclone must have run.
    */
   public static MapScreen getInstance() {
      if (isNull(instance)) {
         instance = new MapScreen();
      }

      return instance;
   }

   /**
    * Builds the back, switch-view and left soft keys with command ids constants[242], [243] and
    * [244], passing this screen to each; previousSelected starts at the no-selection value so the
    * first pick cannot count as a repeat.
    */
   public MapScreen() {
      this.softKeyRight = new ScreenItem(Labels.back, this, constants[242], null);
      this.softKeyCenter = new ScreenItem(Labels.switchView, this, constants[243], null);
      this.softKeyLeft = new ScreenItem(StringCipher.decode(""), this, constants[244], null);
      previousSelected = constants[245];
   }

   @Override
   public final void enter() {
      super.enter();
      SpriteCache.releaseImages();
      CurrentMap.loadMapImage();
      // The soft keys are rebuilt on every entry; updateLayout below removes the left key again if
      // compact is still set.
      this.softKeyRight = new ScreenItem(Labels.back, this, constants[242], null);
      this.softKeyCenter = new ScreenItem(Labels.switchView, this, constants[243], null);
      this.softKeyLeft = new ScreenItem(StringCipher.decode(""), this, constants[244], null);
      // exit clears background and marker but not cursor, so each entry after an exit reloads all
      // three images and re-reads the background size.
      if (isNull(background)) {
         background = GameScreen3.loadImage(StringCipher.decode(""));
         marker = GameScreen3.loadImage(StringCipher.decode(""));
         cursor = GameScreen3.loadImage(StringCipher.decode(""));
         backgroundWidth = ScaledCanvas.getImageWidth(background);
         backgroundHeight = ScaledCanvas.getImageHeight(background);
      }

      // Only when the screen is wider or taller than the background is its origin moved; otherwise
      // the previous value stays, which is constants[0] after cinitclone. The offsets place the
      // points relative to where render draws a smaller background (at tileWidth/tileHeight rather
      // than at constants[0]).
      if (intGreater(GameScreen3.screenWidth, backgroundWidth)) {
         originX = GameScreen3.tileWidth - backgroundWidth / constants[4] - constants[23];
      }

      if (intGreater(GameScreen3.screenHeight, backgroundHeight)) {
         originY = GameScreen3.tileHeight - backgroundHeight / constants[4];
      }

      // Called after the origin is set because updateLayout places the non-compact cursor at node
      // + origin.
      this.updateLayout();
      updateSelection();
      // fontI, fontJ and fontK are left loaded because render draws every label with them; fontS
      // is listed twice here and in exit.
      BitmapFont.fontR.unloadImage();
      BitmapFont.fontT.unloadImage();
      BitmapFont.fontQ.unloadImage();
      BitmapFont.fontS.unloadImage();
      BitmapFont.fontS.unloadImage();
      BitmapFont.fontP.unloadImage();
      BitmapFont.fontG.unloadImage();
      BitmapFont.fontM.unloadImage();
      BitmapFont.fontH.unloadImage();
      BitmapFont.fontN.unloadImage();
      BitmapFont.fontL.unloadImage();
      BitmapFont.fontB.unloadImage();
      BitmapFont.fontC.unloadImage();
      BitmapFont.fontA.unloadImage();
      BitmapFont.fontE.unloadImage();
      // Asks for collection right after the sprite and font images are released, before the screen
      // starts drawing.
      System.gc();
      // Forgets the selection made by updateSelection above, so a repeated pick in this visit is
      // compared against it afresh rather than against the previous visit.
      previousSelected = constants[245];
      // Records where the player was when the map opened.
      CurrentMap.previousLocation = CurrentMap.currentLocation;
   }

   @Override
   public final void exit() {
      super.exit();
      background = null;
      marker = null;
      System.gc();
      CurrentMap.releaseMapImage();
      SpriteCache.loadImages();
      BitmapFont.fontR.loadImage();
      BitmapFont.fontT.loadImage();
      BitmapFont.fontQ.loadImage();
      BitmapFont.fontS.loadImage();
      BitmapFont.fontS.loadImage();
      BitmapFont.fontP.loadImage();
      BitmapFont.fontG.loadImage();
      BitmapFont.fontM.loadImage();
      BitmapFont.fontH.loadImage();
      BitmapFont.fontN.loadImage();
      BitmapFont.fontL.loadImage();
      BitmapFont.fontB.loadImage();
      BitmapFont.fontC.loadImage();
      BitmapFont.fontA.loadImage();
      BitmapFont.fontE.loadImage();
   }

   @Override
   public final void render(ScaledCanvas g) {
      int markersShown = constants[0];
      g.setColor(constants[0]);
      g.fillRect(constants[0], constants[0], GameScreen3.screenWidth, GameScreen3.screenHeight);
      // Every position below is in map space: screen position = map position + constants[19] −
      // scroll.
      g.translate(constants[19], constants[19]);
      g.translate(-scrollX, -scrollY);
      if (isNonZero(this.compact ? 1 : 0)) {
         g.drawImage(CurrentMap.mapImage, this.screenX, this.screenY, constants[0]);

         // Each actor becomes a filled square of side constants[6], offset by constants[2] from
         // its position scaled down by constants[23].
         for (int actorIndex = constants[0]; !intAtLeast(actorIndex, World.actors.size()); actorIndex++) {
            Actor actor = (Actor)World.actors.elementAt(actorIndex);
            int actorX = actor.posX / constants[23];
            int actorY = actor.posY / constants[23];
            // The color depends on the actor's anchorY relative to the player's level: below level
            // − constants[4] uses constants[248], above level + constants[4] uses constants[249].
            // Anything inside that band, for example anchorY equal to level, uses constants[250].
            if (intLess(actor.anchorY, GameState.getInstance().level - constants[4])) {
               g.setColor(constants[248]);
            } else if (intGreater(actor.anchorY, GameState.getInstance().level + constants[4])) {
               g.setColor(constants[249]);
            } else {
               g.setColor(constants[250]);
            }

            g.fillRect(this.screenX + actorX - constants[2], this.screenY + actorY - constants[2], constants[6], constants[6]);
         }

         for (int entryIndex = constants[0]; !intAtLeast(entryIndex, World.links.size()); entryIndex++) {
            ServerLink14 entry = (ServerLink14)World.links.elementAt(entryIndex);
            // Only links owned by a different state object are drawn; the player's own position
            // gets its own square after the loops.
            if (isNotNull(entry.owner) && notSame(entry.owner, GameState.getInstance())) {
               int ownerX = entry.owner.x / constants[23];
               int ownerY = entry.owner.y / constants[23];
               // A blink: the square shows only on ticks whose remainder modulo constants[19] is
               // below constants[16].
               if (intLess(GameScreen3.tick % constants[19], constants[16])) {
                  g.setColor(constants[251]);
                  g.fillRect(this.screenX + ownerX - constants[4], this.screenY + ownerY - constants[4], constants[10], constants[10]);
                  g.setColor(constants[252]);
                  g.fillRect(this.screenX + ownerX - constants[2], this.screenY + ownerY - constants[2], constants[6], constants[6]);
               }
            }
         }

         // World.updateMarkers runs right before World.cells is read, once per frame.
         World.getInstance();
         World.updateMarkers();

         // Cells are drawn without blinking as a two-color square with the marker image on top;
         // any cell at all sets markersShown.
         for (int cellIndex = constants[0]; !intAtLeast(cellIndex, World.cells.size()); cellIndex++) {
            Actor cell;
            int cellX = (cell = (Actor)World.cells.elementAt(cellIndex)).posX / constants[23];
            int cellY = cell.posY / constants[23];
            g.setColor(constants[251]);
            g.fillRect(this.screenX + cellX - constants[4], this.screenY + cellY - constants[4], constants[10], constants[10]);
            g.setColor(constants[252]);
            g.fillRect(this.screenX + cellX - constants[2], this.screenY + cellY - constants[2], constants[6], constants[6]);
            g.drawImage(marker, this.screenX + cellX, this.screenY + cellY, constants[6]);
            markersShown = constants[2];
         }

         // The counter goes back through a byte cast on every step, so this loop only walks the
         // list correctly while the area count fits in a byte.
         for (int areaIndex = constants[0]; !intAtLeast(areaIndex, CurrentMap.areas.size()); areaIndex = (byte)(areaIndex + constants[2])) {
            SyncClient14 area;
            // The area's marker sits at the middle of its left/right and top/bottom edges, halved
            // with constants[4] and then scaled by constants[23].
            int areaX = ((area = (SyncClient14)CurrentMap.areas.elementAt(areaIndex)).left + area.right) / constants[4] / constants[23];
            int areaY = (area.top + area.bottom) / constants[4] / constants[23];
            if (intLess(GameScreen3.tick % constants[19], constants[16])) {
               g.setColor(constants[0]);
               g.fillRect(this.screenX + areaX - constants[4], this.screenY + areaY - constants[4], constants[10], constants[10]);
               g.setColor(constants[251]);
               g.fillRect(this.screenX + areaX - constants[2], this.screenY + areaY - constants[2], constants[6], constants[6]);
            }
         }

         // The player's outer square is drawn every frame; the inner one only on ticks whose
         // remainder modulo constants[19] exceeds constants[10], giving a blink that is out of
         // phase with the links and areas.
         int playerX = GameState.getInstance().x / constants[23];
         int playerY = GameState.getInstance().y / constants[23];
         g.setColor(constants[251]);
         g.fillRect(this.screenX + playerX - constants[4], this.screenY + playerY - constants[4], constants[10], constants[10]);
         if (intGreater(GameScreen3.tick % constants[19], constants[10])) {
            g.setColor(constants[253]);
            g.fillRect(this.screenX + playerX - constants[2], this.screenY + playerY - constants[2], constants[6], constants[6]);
         }

         g.drawImage(cursor, viewX - constants[4], viewY, constants[0]);
         // In compact mode the soft keys are drawn while the scroll translation is still applied;
         // the other branch resets it first.
         super.render(g);
         if (isZero(markersShown)) {
            // The hint text appears only when no cell marker was drawn this frame.
            BitmapFont.fontI.drawString(g, CurrentMap.hintText, constants[19], GameScreen3.screenHeight - constants[33], constants[0]);
         }
      } else {
         // Where the screen is larger than the background on an axis, the image is placed at
         // tileWidth/tileHeight with an anchor from SyncClient18; otherwise at constants[0] on
         // that axis.
         if (intGreater(GameScreen3.screenWidth, backgroundWidth) && intGreater(GameScreen3.screenHeight, backgroundHeight)) {
            g.drawImage(background, GameScreen3.tileWidth, GameScreen3.tileHeight, SyncClient18.limitCount);
         } else if (intGreater(GameScreen3.screenWidth, backgroundWidth)) {
            g.drawImage(background, GameScreen3.tileWidth, constants[0], SyncClient18.rowCount);
         } else if (intGreater(GameScreen3.screenHeight, backgroundHeight)) {
            g.drawImage(background, constants[0], GameScreen3.tileHeight, SyncClient18.kindCount);
         } else {
            g.drawImage(background, constants[0], constants[0], constants[0]);
         }

         // Labels are drawn only for a current location inside locationNames; indexing nodeX with
         // the same value relies on nodeX being at least as long as locationNames.
         if (intLess(CurrentMap.currentLocation, CurrentMap.locationNames.length) && isNonNegative(CurrentMap.currentLocation)) {
            int currentAnchor = constants[0];
            // A point whose x and y both equal constants[2] counts as having no map position;
            // cinitclone gives that pair to the long tail of entries, and they get no title or
            // label.
            if (!intEquals(nodeX[CurrentMap.currentLocation], constants[2]) || intNotEquals(nodeY[CurrentMap.currentLocation], constants[2])) {
               // The text anchor depends on x: below constants[147] uses constants[0], above
               // constants[254] uses constants[2], and anything between uses constants[4]. The
               // same split is repeated for the hover and selected labels.
               if (intLess(nodeX[CurrentMap.currentLocation], constants[147])) {
                  currentAnchor = constants[0];
               } else if (intGreater(nodeX[CurrentMap.currentLocation], constants[254])) {
                  currentAnchor = constants[2];
               } else {
                  currentAnchor = constants[4];
               }

               GameScreen3.paintTitle(nodeX[CurrentMap.currentLocation] + originX, nodeY[CurrentMap.currentLocation] + originY, g, constants[0] != 0);
            }

            int labelY = constants[0];
            // A hovered point takes the label in place of the current location. labelY keeps that
            // label's height in node space (without originY) so the selected label below can be
            // moved off it.
            if (isNonNegative(hoverIndex)) {
               int hoverAnchor;
               if (intLess(nodeX[hoverIndex], constants[147])) {
                  hoverAnchor = constants[0];
               } else if (intGreater(nodeX[hoverIndex], constants[254])) {
                  hoverAnchor = constants[2];
               } else {
                  hoverAnchor = constants[4];
               }

               BitmapFont.fontI
                  .drawStringOutlined(
                     g,
                     CurrentMap.locationNames[hoverIndex],
                     nodeX[hoverIndex] + originX,
                     nodeY[hoverIndex] + originY - constants[39],
                     hoverAnchor,
                     BitmapFont.fontK
                  );
               g.drawImage(marker, nodeX[hoverIndex] + originX, nodeY[hoverIndex] + originY, constants[6]);
               markersShown = constants[2];
               labelY = nodeY[hoverIndex] - constants[39];
            } else if (!intEquals(nodeX[CurrentMap.currentLocation], constants[2]) || intNotEquals(nodeY[CurrentMap.currentLocation], constants[2])) {
               labelY = nodeY[CurrentMap.currentLocation] - constants[39];
               BitmapFont.fontJ
                  .drawStringOutlined(
                     g,
                     CurrentMap.locationNames[CurrentMap.currentLocation],
                     nodeX[CurrentMap.currentLocation] + originX,
                     nodeY[CurrentMap.currentLocation] + originY - constants[39],
                     currentAnchor,
                     BitmapFont.fontK
                  );
            }

            // Every session whose index is a valid nodeX index gets a marker image at its point;
            // out-of-range or negative indices are skipped silently.
            for (int sessionIndex = constants[0]; !intAtLeast(sessionIndex, GameState.getInstance().sessions.size()); sessionIndex++) {
               ConnectionManager4 session;
               if (isNonNegative((session = (ConnectionManager4)GameState.getInstance().sessions.elementAt(sessionIndex)).index) && intLess(session.index, nodeX.length)) {
                  g.drawImage(marker, nodeX[session.index] + originX, nodeY[session.index] + originY, constants[6]);
               }
            }

            // The selected name is drawn only when no other label already shows it: with no hover
            // it must differ from the current location, and with a hover it must differ from the
            // hovered point.
            if (isNonNegative(selectedIndex)
               && (intNegative(hoverIndex) && !intEquals(CurrentMap.currentLocation, selectedIndex) || isNonNegative(hoverIndex) && intNotEquals(selectedIndex, hoverIndex))
            ) {
               int selectedAnchor;
               if (intLess(nodeX[selectedIndex], constants[147])) {
                  selectedAnchor = constants[0];
               } else if (intGreater(nodeX[selectedIndex], constants[254])) {
                  selectedAnchor = constants[2];
               } else {
                  selectedAnchor = constants[4];
               }

               int selectedX = nodeX[selectedIndex];
               int selectedY;
               // Keep the selected label from overlapping the label drawn above
               if (intGreater(selectedY = nodeY[selectedIndex] - constants[39], labelY) && intLess(selectedY - labelY, constants[58])) {
                  // Example: if the other label is at L and the selected label would be at L + d
                  // with 0 < d < constants[58], it moves to L + d + 40.
                  selectedY += 40;
               }

               // Only a label just above the other one, within constants[39], is nudged up by 5.
               // After the +40 shift the label is already below L, so at most one of the two
               // shifts applies.
               if (intLess(selectedY, labelY) && intLess(labelY - selectedY, constants[39])) {
                  selectedY -= 5;
               }

               BitmapFont.fontJ.drawStringOutlined(g, CurrentMap.locationNames[selectedIndex], selectedX + originX, selectedY + originY, selectedAnchor, BitmapFont.fontK);
            }
         }

         // The cursor is drawn before the translation reset, so it stays aligned with the scrolled
         // points.
         g.drawImage(cursor, viewX - constants[4], viewY, constants[0]);
         // Undoes both earlier translations so that super.render and the overlays below draw in
         // screen coordinates in this layout.
         g.translate(-g.getOriginX(), -g.getOriginY());
         super.render(g);
      }

      // The numeric line is skipped for index 0 as well as for no selection. Its y is
      // constants[35] when the legend is shown and constants[10] otherwise, so the two do not
      // overlap.
      if (isPositive(selectedIndex)) {
         int textY;
         if (isNonZero(markersShown)) {
            textY = constants[35];
         } else {
            textY = constants[10];
         }

         BitmapFont.fontJ
            .drawStringOutlined(g, String.valueOf(new StringBuilder(StringCipher.decode("")).append(selectedIndex)), constants[10], textY, constants[0], BitmapFont.fontK);
      }

      // The legend is drawn whenever some marker appeared this frame, in either layout.
      if (isNonZero(markersShown)) {
         g.drawImage(marker, constants[19], constants[19], constants[6]);
         BitmapFont.fontI.drawString(g, Labels.markerLegend, constants[39], constants[10], constants[0]);
      }
   }

   @Override
   public final void updateMenus() {
      super.updateMenus();
      if (intGreater(animFrame += constants[2], constants[255])) {
         animFrame = constants[0];
      }

      // Each step adds (target − scroll) shifted left by constants[2] to the accumulator, moves
      // the scroll by the bits above constants[8], and keeps the masked remainder. The step
      // therefore grows with the remaining distance, and the clamps below stop the scroll at the
      // range edges even when the target lies outside them.
      if (!intEquals(scrollX, targetX) || intNotEquals(scrollY, targetY)) {
         velocityX = targetX - scrollX;
         velocityY = targetY - scrollY;
         velocityX <<= constants[2];
         velocityY <<= constants[2];
         subPixelX += velocityX;
         scrollX += subPixelX >> constants[8];
         subPixelX &= constants[29];
         subPixelY += velocityY;
         scrollY += subPixelY >> constants[8];
         subPixelY &= constants[29];
         if (intNegative(scrollX)) {
            scrollX = constants[0];
         }

         if (intGreater(scrollX, maxScrollX)) {
            scrollX = maxScrollX;
         }

         if (intNegative(scrollY)) {
            scrollY = constants[0];
         }

         if (intGreater(scrollY, maxScrollY)) {
            scrollY = maxScrollY;
         }
      }

      int moved = constants[0];
      // keyState slots constants[4] and constants[16] move viewY down and up in value, and
      // constants[8] and constants[12] do the same for viewX. Each press moves constants[8] per
      // tick and sets moved.
      if (isNonZero(GameScreen3.keyState[constants[4]] ? 1 : 0)) {
         viewY -= constants[8];
         // The lower limit is the origin minus constants[19]; the upper limits are boundX/boundY
         // from updateLayout.
         if (intLess(viewY, originY - constants[19])) {
            viewY = originY - constants[19];
         }

         moved = constants[2];
      }

      if (isNonZero(GameScreen3.keyState[constants[16]] ? 1 : 0)) {
         viewY += constants[8];
         if (intGreater(viewY, this.boundY)) {
            viewY = this.boundY;
         }

         moved = constants[2];
      }

      if (isNonZero(GameScreen3.keyState[constants[8]] ? 1 : 0)) {
         viewX -= constants[8];
         if (intLess(viewX, originX - constants[19])) {
            viewX = originX - constants[19];
         }

         moved = constants[2];
      }

      if (isNonZero(GameScreen3.keyState[constants[12]] ? 1 : 0)) {
         viewX += constants[8];
         if (intGreater(viewX, this.boundX)) {
            viewX = this.boundX;
         }

         moved = constants[2];
      }

      // Only cursor movement retargets the scroll, keeping the cursor tileWidth/tileHeight from
      // the top-left. updateSelection runs on every moving tick, so a cursor that stays within
      // range of one point for two ticks in a row triggers a send.
      if (isNonZero(moved)) {
         targetX = viewX - GameScreen3.tileWidth;
         targetY = viewY - GameScreen3.tileHeight;
         updateSelection();
      }

      World.getInstance();
      hoverIndex = World.getHoverIndex();
      // A drag start is taken only above the soft key strip, and the dragged flag is consumed
      // there; touches on the strip are left to the soft keys.
      if (isNonZero(GameScreen3.dragged ? 1 : 0) && intLess(GameScreen3.pointerY, GameScreen3.screenHeight - GameRunner.softKeyHeight)) {
         GameScreen3.dragged = constants[0] != 0;
         this.touchActive = constants[2] != 0;
         this.lastTouchX = GameScreen3.pointerX;
         this.lastTouchY = GameScreen3.pointerY;
      } else if (isNonZero(GameScreen3.pointerDown ? 1 : 0) && isNonZero(this.touchActive ? 1 : 0)) {
         targetX -= GameScreen3.pointerX - this.lastTouchX;
         targetY -= GameScreen3.pointerY - this.lastTouchY;
         if (intNegative(targetX)) {
            targetX = constants[0];
         }

         if (intNegative(targetY)) {
            targetY = constants[0];
         }

         if (intGreater(targetX, maxScrollX)) {
            targetX = maxScrollX;
         }

         if (intGreater(targetY, maxScrollY)) {
            targetY = maxScrollY;
         }

         scrollX = targetX;
         scrollY = targetY;
         this.lastTouchX = GameScreen3.pointerX;
         this.lastTouchY = GameScreen3.pointerY;
      }

      // On release, movement under constants[19] on both axes from the press point counts as a
      // tap. The cursor then moves to the tapped spot converted back to map space (scroll + start
      // − constants[16]), and the selection is re-evaluated.
      if (isNonZero(GameScreen3.released ? 1 : 0)) {
         int dragX = GameUtil.abs(GameScreen3.pointerStartX - GameScreen3.pointerX);
         int dragY = GameUtil.abs(GameScreen3.pointerStartY - GameScreen3.pointerY);
         if (intLess(dragX, constants[19]) && intLess(dragY, constants[19])) {
            viewX = scrollX + GameScreen3.pointerStartX - constants[16];
            viewY = scrollY + GameScreen3.pointerStartY - constants[16];
            updateSelection();
         }

         // Both flags are cleared on every release, tap or not, so the next drag needs a new
         // press.
         this.touchActive = constants[0] != 0;
         GameScreen3.released = constants[0] != 0;
      }

      // This runs every tick, so the keys that enter or deliver replace are repositioned on the
      // next tick. The three keys are spread around the screen's center and lifted constants[51]
      // above the bottom edge.
      if (isNonZero(GameScreen3.pointerSupported ? 1 : 0) && intAtLeast(GameScreen3.screenWidth, constants[256])) {
         // In compact mode updateLayout leaves no left key.
         if (isNotNull(this.softKeyLeft)) {
            this.softKeyLeft.posX = GameScreen3.screenWidth / constants[4] - constants[193];
         }
         this.softKeyCenter.posX = GameScreen3.screenWidth / constants[4] - constants[66];
         this.softKeyRight.posX = GameScreen3.screenWidth / constants[4] + constants[138];
         ScreenItem leftKey = this.softKeyLeft;
         ScreenItem centerKey = this.softKeyCenter;
         ScreenItem rightKey = this.softKeyRight;
         int keyY = GameScreen3.screenHeight - constants[51];
         rightKey.posY = keyY;
         centerKey.posY = keyY;
         if (isNotNull(leftKey)) {
            leftKey.posY = keyY;
         }
      }
   }

   /**
    * Scans the points in index order and selects the first whose x and y are both within
    * constants[19] of the cursor, or none. Points without a map position share one spot, so the
    * lowest index among them wins there.
    */
   private static void updateSelection() {
      // The old selection is saved before the scan; a miss leaves selectedIndex at constants[245],
      // so the next hit cannot match it.
      previousSelected = selectedIndex;
      selectedIndex = constants[245];

      for (int node = constants[0]; !intAtLeast(node, nodeX.length); node++) {
         if (intLess(GameUtil.abs(viewX - (nodeX[node] + originX)), constants[19])
            && intLess(GameUtil.abs(viewY - (nodeY[node] + originY)), constants[19])) {
            selectedIndex = node;
            // Selecting the same location twice sends the request
            if (intNotEquals(previousSelected, constants[245]) && intEquals(previousSelected, selectedIndex)) {
               // The send consumes the pair: resetting both values means a third pick starts a new
               // pair instead of sending again.
               PacketSender.getInstance().sendDataByte(selectedIndex);
               previousSelected = constants[245];
               selectedIndex = constants[245];
            }
            break;
         }
      }
   }

   @Override
   public final void deliver(int command, Object data) {
      if (intNotEquals(command, (0x24 ^ 0x59) << "   ".length())) {
         if (intNotEquals(command, 369 + 982 - 715 + 365)) {
            if (intEquals(command, 2668 + 1050 - 3250 + 3033 << (" ".length() << " ".length()))) {
               // The fetcher gets selectedIndex as it is at that moment, which may be the
               // no-selection value; it runs on its own thread, so deliver returns at once.
               new Thread(new RemoteFetcher(selectedIndex)).start();
            }

            return;
         }

         // The result simply negates compact; updateLayout then resets the scroll, bounds and
         // cursor for the new layout.
         int toggled;
         if (isNonZero(this.compact ? 1 : 0)) {
            toggled = constants[0];
         } else {
            toggled = constants[2];
         }

         this.compact = (byte)toggled != 0;
         this.updateLayout();
      } else {
         // When the action timer is not positive, or the game state equals constants[27], this
         // screen takes World's center key and the timer is zeroed before World is entered.
         if (!isPositive(GameState.getInstance().actionTimer) || intEquals(GameState.getInstance().state, constants[27])) {
            this.softKeyCenter = World.getInstance().centerKey;
            GameState.getInstance().actionTimer = constants[0];
         }

         World.getInstance().enter();
      }
   }

   /**
    * Blocks the calling thread until a pass completes in full, which sets loading to false. Each
    * pass waits 3120 ms and opens a new socket, closed by try-with-resources. It reads a status
    * line, a title, a counted body, a footer, an item line and a response line, then rebuilds the
    * item tables and enters the main menu.
    */
   public static void connectServer() {
      while(!isZero(loading ? 1 : 0)) {
         try {
            if (isZero(helloSent ? 1 : 0)) {
               // The wait screen is shown only until the hello has been sent once.
               GameScreen3.showWaitTimed();
            }

            Thread.sleep(3120L);
            String host = StringCipher.decode("");
            int port = constants[257];

            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // The writer's autoflush flag comes from constants[2]; the hello must reach the
               // server before the status line can be read.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The hello is sent on every new connection until a status line matches, so a
               // refused pass repeats the handshake.
               if (isZero(connected ? 1 : 0)) {
                  writer.println(LoginScreen2.clientHello);
                  helloSent = constants[2] != 0;
               }

               // A closed stream makes readLine return null and the trim throw; the catch below
               // reports it and the loop tries again.
               connected = reader.readLine().trim().equals(StringCipher.decode(""));
               if (isNonZero(connected ? 1 : 0)) {
                  String title = reader.readLine();
                  // The third line gives how many body lines follow. A non-numeric value throws
                  // NumberFormatException, which falls to the connection catch and leads to a
                  // retry.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Each body line is followed by the decoded separator, so the body ends with one
                  // as well.
                  for (int line = constants[0]; !intAtLeast(line, lineCount); line++) {
                     body.append(reader.readLine());
                     body.append(StringCipher.decode(""));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended before the item line is parsed, so a pass
                  // that fails later still leaves these three entries, and the next pass appends
                  // another three.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  String itemsLine = reader.readLine();
                  // The last line is split on a decoded separator, and each part is trimmed into
                  // messages, which must be non-null (cinitclone creates it).
                  String[] responses = NetworkClient4.split(reader.readLine(), StringCipher.decode(""));

                  for (int responseIndex = constants[0]; !intAtLeast(responseIndex, responses.length); responseIndex++) {
                     messages.addElement(responses[responseIndex].trim());
                  }

                  // Clears the active dialog before the item parse, whether or not that parse
                  // succeeds.
                  GameScreen3.activeDialog = null;

                  try {
                     String[] itemEntries = NetworkClient4.split(itemsLine, StringCipher.decode(""));
                     // The GameMidlet arrays are replaced before the loop fills them, so an entry
                     // that fails to parse leaves them partly filled when the catch below runs.
                     GameMidlet.itemNames = new String[itemEntries.length];
                     GameMidlet.itemValues = new String[itemEntries.length];
                     GameMidlet.itemCodes = new short[itemEntries.length];
                     GameMidlet.itemFlags = new byte[itemEntries.length];
                     GameMidlet.itemIds = new int[itemEntries.length];

                     for (int item = constants[0]; !intAtLeast(item, itemEntries.length); item++) {
                        // Each entry splits into fields read at constants[0], [2], [4] and [6];
                        // the code and flag fields must parse as short and byte, and a short entry
                        // throws ArrayIndexOutOfBoundsException into the catch.
                        String[] fields = NetworkClient4.split(itemEntries[item].trim(), StringCipher.decode(""));
                        GameMidlet.itemNames[item] = fields[constants[0]];
                        GameMidlet.itemValues[item] = fields[constants[2]];
                        GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[4]]);
                        GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[6]]);
                        // An item's id is its position in the line.
                        GameMidlet.itemIds[item] = item;
                     }

                     // Items are saved, the record store is emptied and objects are re-created
                     // before the main menu is entered; clearing loading last ends the loop only
                     // after all of that succeeded.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     loading = constants[0] != 0;
                  } catch (Exception parseError) {
                     // A parse failure shows a notice but leaves loading set, so the whole
                     // exchange repeats on the next pass.
                     GameScreen3.showTimedNotice(StringCipher.decode(""));
                  }
               } else {
                  // On a status mismatch the following line is shown as the notice, and the loop
                  // retries.
                  GameScreen3.showTimedNotice(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Socket, read and parse errors outside the item block all end here; the socket is
               // already closed and the loop continues.
               connectionError.printStackTrace();
               GameScreen3.showTimedNotice(StringCipher.decode(""));
            }
         } catch (Exception ignored) {
            // Retried on the next pass of the loop
         }
      }
   }

   /**
    * Fills all 258 entries of the table from literal arithmetic. Entries serve as sizes, indices,
    * offsets, colors, command ids and the port, and one entry often serves several roles, so
    * changing a value changes every place that reads that index, including the node indices set in
    * cinitclone.
    */
   private static void initConstants() {
      constants = new int[258];
      constants[0] = (0x3a ^ 0x2d) << " ".length()
         & ~((0x1e ^ 9) << " ".length());
      // constants[1] is the length of both nodeX and nodeY.
      constants[1] = 35 + 13 - 22 + 167;
      constants[2] = " ".length();
      constants[3] = (0x24 ^ 3) << (" ".length() << " ".length());
      constants[4] = " ".length() << " ".length();
      constants[5] = (0xb0 ^ 0x93) << (" ".length() << " ".length());
      constants[6] = "   ".length();
      constants[7] = (0x2c ^ 0x7b) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = ("   ".length() ^ (0x43 ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
      constants[10] = 187 + 191 - 236 + 53 ^ (0x35 ^ 0x56) << " ".length();
      constants[11] = 17 + 34 - -28 + 56 + (49 + 7 - -32 + 85) - ((0xbf ^ 0x84) << " ".length()) + (0x6e ^ 0x6b);
      constants[12] = "   ".length() << " ".length();
      constants[13] = 36 + 140 - 91 + 106 ^ (0x68 ^ 9) << " ".length();
      constants[14] = 0x64 ^ 0x63;
      constants[15] = (76 + 3 - 3 + 83 ^ (0x9c ^ 0xc1) << " ".length()) << (" ".length() << " ".length());
      constants[16] = " ".length() << "   ".length();
      constants[17] = (0x8a ^ 0xb1) << " ".length() ^ 86 + 51 - 62 + 52;
      constants[18] = 118 + 78 - 108 + 85;
      constants[19] = (0xa2 ^ 0xa7) << " ".length();
      constants[20] = 13
            + 12
            - -138
            + 26
            + (" ".length() << ("   ".length() << " ".length()))
            - ((0xb5 ^ 0xa8) << " ".length())
            + (" ".length() << (" ".length() << " ".length()));
      constants[21] = 0xb2 ^ 0xb9;
      constants[22] = 158 + 109 - 86 + 22;
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = ((0xb2 ^ 0xb5) << (0x9c ^ 0x99) ^ 107 + 29 - 51 + 58) << " ".length();
      constants[25] = (0x4c ^ 0x41) << " ".length() ^ (0x66 ^ 0x71);
      constants[26] = (0x88 ^ 0xa9) << "   ".length();
      constants[27] = (0x2c ^ 0x35 ^ (0x8c ^ 0x83) << " ".length()) << " ".length();
      constants[28] = ((0x6a ^ 0x71) << " ".length()) + ((0x8f ^ 0x80) << "   ".length()) - ((0x55 ^ 0x5a) << (" ".length() << " ".length())) + (111 + 8 - 81 + 131);
      constants[29] = 0x3b ^ 0x70 ^ (0x49 ^ 0x58) << (" ".length() << " ".length());
      constants[30] = 121 + 60 - -80 + 16;
      constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[32] = 89 + 143 - 123 + 40 << " ".length();
      constants[33] = 0xd3 ^ 0xc2;
      constants[34] = ((0x48 ^ 0x45) << "   ".length()) + (86 + 53 - 11 + 93) - (31 + 116 - -28 + 78) + (215 + 153 - 146 + 13);
      constants[35] = (0x26 ^ 0x2f) << " ".length();
      constants[36] = 275 + 195 - 447 + 288;
      constants[37] = 0x36 ^ 0x25;
      constants[38] = 140 + 275 - 220 + 120;
      constants[39] = (5 ^ 0) << (" ".length() << " ".length());
      constants[40] = (0x17 ^ 0xa) << (" ".length() << " ".length());
      constants[41] = 0x35 ^ 0x20;
      constants[42] = (0x48 ^ 0x65) << " ".length();
      constants[43] = ((0xaf ^ 0xa8) << (" ".length() << " ".length()) ^ (0x25 ^ 0x32)) << " ".length();
      constants[44] = 0x50 ^ 0x7f ^ (8 ^ 0xd) << (" ".length() << " ".length());
      constants[45] = (0x71 ^ 0x48) << " ".length() ^ (0xf6 ^ 0x93);
      constants[46] = (0x3c ^ 0x31) << "   ".length() ^ (7 ^ 0x70);
      constants[47] = "   ".length() << "   ".length();
      constants[48] = (120 + 18 - 95 + 124 ^ (0xd3 ^ 0xc0) << "   ".length()) << (" ".length() << " ".length());
      constants[49] = 0x60 ^ 0x79;
      constants[50] = 0xe0 ^ 0xa9 ^ (0x25 ^ 0x1a) << " ".length();
      constants[51] = (0x3e ^ 0x33) << " ".length();
      constants[52] = 0x5d ^ 0xc;
      constants[53] = (0x50 ^ 3) << " ".length() ^ 41 + 96 - 41 + 93;
      constants[54] = 0x63 ^ 0xc;
      constants[55] = (0xaa ^ 0xad) << (" ".length() << " ".length());
      constants[56] = 0x3a ^ 0x19 ^ (0x94 ^ 0x8b) << " ".length();
      constants[57] = 146 + 21 - -17 + 3;
      constants[58] = (0x10 ^ 0x1f) << " ".length();
      constants[59] = ((7 ^ 0) << "   ".length())
         + ((0x8d ^ 0x86) << (" ".length() << " ".length()))
         - ((0x14 ^ 0x13) << " ".length())
         + (1 + 8 - -100 + 24);
      constants[60] = 17 + 214 - 130 + 152;
      constants[61] = " ".length() << (0xab ^ 0xb8 ^ (0x36 ^ 0x3d) << " ".length());
      constants[62] = 24 + 22 - -50 + 43 << " ".length();
      constants[63] = (0x44 ^ 0x51) << (" ".length() << " ".length()) ^ (0x22 ^ 0x57);
      constants[64] = (" ".length() << ("   ".length() << " ".length()) ^ (0x1e ^ 0x4d)) << (" ".length() << (" ".length() << " ".length()));
      constants[65] = (0xb4 ^ 0xa5) << " ".length();
      constants[66] = 0xba ^ 0x99;
      constants[67] = ((0x74 ^ 0x65) << " ".length()) + (0x3b ^ 6) - (0x14 ^ 0x39) + (0x1d ^ 0x74) << " ".length();
      constants[68] = (182 + 182 - 277 + 96 ^ (0x54 ^ 0xb) << " ".length()) << (" ".length() << " ".length());
      constants[69] = (0x52 ^ 0x15) << (" ".length() << " ".length());
      constants[70] = (0x41 ^ 0x46) << "   ".length() ^ (0x8c ^ 0x91);
      constants[71] = 55 + 107 - 65 + 212;
      constants[72] = (0x76 ^ 0x65) << " ".length();
      constants[73] = 134 + 70 - 82 + 25 << " ".length();
      constants[74] = " ".length() << "   ".length() ^ (0xb ^ 0x24);
      constants[75] = ((0x33 ^ 0x38) << "   ".length() ^ (0x6f ^ 0x28)) << " ".length();
      constants[76] = (0x13 ^ 0x1c ^ (0x25 ^ 0x20) << " ".length()) << "   ".length();
      constants[77] = (0xa7 ^ 0xb0) << (" ".length() << " ".length());
      constants[78] = 0x4f ^ 0x66;
      constants[79] = 0x1f ^ 0x72 ^ "   ".length() << "   ".length();
      constants[80] = (0x1a ^ 0xf) << " ".length();
      constants[81] = "   ".length() << (0xaa ^ 0xaf) ^ "   ".length();
      constants[82] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0x41);
      constants[83] = ((0x3c ^ 0x21) << " ".length() ^ (0xe ^ 0x77)) << " ".length();
      constants[84] = (0x40 ^ 0x4b) << (" ".length() << " ".length());
      constants[85] = (133 + 155 - 86 + 37 ^ (0x6a ^ 0x3b) << " ".length()) << " ".length();
      constants[86] = 0xa3 ^ 0x8e;
      constants[87] = ((0x3c ^ 0x39) << (" ".length() << " ".length())) + (0x58 ^ 0xd) - ((0x47 ^ 0x5a) << " ".length()) + (" ".length() << (0x66 ^ 0x61));
      constants[88] = ((0xa0 ^ 0xad) << "   ".length() ^ 20 + 60 - 45 + 92) << " ".length();
      constants[89] = (0x90 ^ 0x85) << "   ".length() ^ 112 + 91 - 84 + 16;
      constants[90] = (0x69 ^ 0x46 ^ (0x87 ^ 0x96) << " ".length()) << (" ".length() << " ".length());
      constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[92] = 0x53 ^ 0x62;
      constants[93] = ((0x9f ^ 0xa8) << " ".length() ^ (0x48 ^ 1)) << " ".length();
      constants[94] = ((0x29 ^ 0x26) << " ".length() ^ (0x62 ^ 0x65)) << " ".length();
      constants[95] = (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 1);
      constants[96] = (0x16 ^ 0x3f) << " ".length();
      constants[97] = (0x9b ^ 0xc4 ^ (0x2e ^ 0x1d) << " ".length()) << " ".length();
      constants[98] = (0xe6 ^ 0xa9) << " ".length() ^ 70 + 98 - 151 + 154;
      constants[99] = 17 + 98 - 67 + 95 + (102 + 51 - 94 + 68) - ((0x8b ^ 0xc0) << " ".length()) + (0x2b ^ 0x10);
      constants[100] = ((0xaa ^ 0xb5) << " ".length() ^ (0x4b ^ 0x6e)) << " ".length();
      constants[101] = (0x53 ^ 0x1c) << " ".length();
      constants[102] = ((0x4a ^ 0x29) << " ".length() ^ 42 + 73 - 25 + 39) << " ".length();
      constants[103] = (0x8c ^ 0xa1 ^ (0x1d ^ 8) << " ".length()) << "   ".length();
      constants[104] = 0x33 ^ 0xa;
      constants[105] = (0x6e ^ 0x5b) + ("   ".length() << ("   ".length() << " ".length())) - (0x39 ^ 0x40) + (0xef ^ 0xb4);
      constants[106] = (" ".length() << (" ".length() << " ".length()) ^ (0x24 ^ 0x3d)) << " ".length();
      constants[107] = 133 + 108 - 140 + 190;
      constants[108] = ((0x61 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())) ^ 54 + 6 - 26 + 103) << " ".length();
      constants[109] = (0xb7 ^ 0xb8) << (" ".length() << " ".length());
      constants[110] = ((0x29 ^ 0x3a) << " ".length()) + ((0x4c ^ 0x6b) << " ".length()) - -(0x72 ^ 0x63) + ((8 ^ 0xf) << " ".length());
      constants[111] = 0xa5 ^ 0x98;
      constants[112] = (0xc3 ^ 0xc4) + (0x2b ^ 0x78) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (101 + 78 - -32 + 48);
      constants[113] = 0xf0 ^ 0xb7;
      constants[114] = (0xb7 ^ 0xbc) << (" ".length() << (" ".length() << " ".length())) ^ 30 + 100 - 25 + 38;
      constants[115] = " ".length() << ("   ".length() << " ".length());
      constants[116] = 0x28 ^ 0x69;
      constants[117] = ((0xb5 ^ 0x82) << " ".length() ^ (0x74 ^ 0x25)) << " ".length();
      constants[118] = (0x6b ^ 0x4a) << " ".length();
      constants[119] = ((0x4e ^ 0x15) << " ".length()) + (14 + 254 - 17 + 22) - (37 + 13 - 27 + 192) + (0x2f ^ 0x6e);
      constants[120] = 0xdd ^ 0x9e;
      constants[121] = 60 + 79 - 106 + 110 << " ".length();
      constants[122] = (0x8f ^ 0x9e) << (" ".length() << " ".length());
      constants[123] = 0xee ^ 0xab;
      constants[124] = (0xe2 ^ 0xc1) << " ".length();
      constants[125] = (0x3f ^ 0x64 ^ (0x7e ^ 0x57) << " ".length()) << "   ".length();
      constants[126] = 0xcb ^ 0x82;
      constants[127] = (157 + 49 - 77 + 36 ^ " ".length() << (0x58 ^ 0x5f)) << " ".length();
      constants[128] = (0xb6 ^ 0x93) << " ".length() ^ " ".length();
      constants[129] = ((0xab ^ 0x82) << (" ".length() << " ".length()) ^ 111 + 106 - 163 + 129) << (" ".length() << " ".length());
      constants[130] = 88 + 50 - 0 + 67 ^ " ".length() << (0xd ^ 0xa);
      constants[131] = 36 + 104 - 121 + 120 ^ (0xb6 ^ 0x87) << (" ".length() << " ".length());
      constants[132] = (0x52 ^ 0x57) << (" ".length() << (" ".length() << " ".length()));
      constants[133] = 0x5d ^ 0xe;
      constants[134] = (0x6a ^ 0x7f) << (" ".length() << " ".length());
      constants[135] = 0x3e ^ 0x6b;
      constants[136] = (0xe ^ 0x3d ^ "   ".length() << "   ".length()) << " ".length();
      constants[137] = 0xfb ^ 0xac;
      constants[138] = (0xb8 ^ 0xb3) << "   ".length();
      constants[139] = 0x64 ^ 0x31 ^ "   ".length() << (" ".length() << " ".length());
      constants[140] = 0xcb ^ 0x90;
      constants[141] = (0xad ^ 0xbe) << (" ".length() << " ".length()) ^ (0xae ^ 0xbf);
      constants[142] = (0x19 ^ 0x36) << " ".length();
      constants[143] = 0xf5 ^ 0xaa;
      constants[144] = "   ".length() << (0xab ^ 0xae);
      constants[145] = 44 + 74 - 45 + 54 ^ (0x79 ^ 0x76) << " ".length();
      constants[146] = ((0xb2 ^ 0xaf) << " ".length() ^ (0x79 ^ 0x72)) << " ".length();
      constants[147] = (0x54 ^ 0x4d) << (" ".length() << " ".length());
      constants[148] = 0x52 ^ 0x37;
      constants[149] = ((0x13 ^ 0x26) ^ "   ".length() << " ".length()) << " ".length();
      constants[150] = (0x51 ^ 0x64) << " ".length() ^ (0x98 ^ 0x95);
      constants[151] = (0x1a ^ 0x17) << "   ".length();
      constants[152] = 0xf3 ^ 0x9a;
      constants[153] = (143 + 57 - 175 + 126 ^ (0xe6 ^ 0xb7) << " ".length()) << " ".length();
      constants[154] = 0x16 ^ 0x7d;
      constants[155] = (206 + 89 - 260 + 188 ^ (0x96 ^ 0xa7) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[156] = 0x4b ^ 0x26;
      constants[157] = (0x48 ^ 0x7f) << " ".length();
      constants[158] = (0xc2 ^ 0xc5) << (" ".length() << (" ".length() << " ".length()));
      constants[159] = (0x69 ^ 0x5c) << (" ".length() << " ".length()) ^ 55 + 125 - 15 + 0;
      constants[160] = 0xdb ^ 0xa8;
      constants[161] = ((0x7f ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd8 ^ 0xb7)) << " ".length();
      constants[162] = 0xe3 ^ 0x94;
      constants[163] = ((0x5c ^ 0x73) << (" ".length() << " ".length()) ^ 104 + 28 - 88 + 135) << "   ".length();
      constants[164] = 2 ^ 0x7b;
      constants[165] = (0x43 ^ 0x7e) << " ".length();
      constants[166] = 0x21 ^ 0x5a;
      constants[167] = (0x9f ^ 0x80) << (" ".length() << " ".length());
      constants[168] = (0x99 ^ 0x8c) + (0xef ^ 0xbc) - ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x5c ^ 0x1b);
      constants[169] = " ".length() << (0x42 ^ 0x45);
      constants[170] = 89 + 45 - 5 + 0;
      constants[171] = (44 + 158 - 84 + 113 ^ (0x58 ^ 0xb) << " ".length()) << " ".length();
      constants[172] = 97 + 87 - 58 + 5;
      constants[173] = (0x9d ^ 0xbc) << (" ".length() << " ".length());
      constants[174] = 42 + 46 - 4 + 49;
      constants[175] = 117 + 105 - 154 + 67;
      constants[176] = (0xcc ^ 0xab ^ (5 ^ 0x3e) << " ".length()) << "   ".length();
      constants[177] = (0xc7 ^ 0x86) + ((0x5c ^ 0x69) << " ".length()) - (0x4c ^ 0x67) + (0x21 ^ 0x28);
      constants[178] = (0x81 ^ 0xc4) << " ".length();
      constants[179] = 106 + 65 - 98 + 66;
      constants[180] = 20 + 47 - 60 + 134;
      constants[181] = ((0x6e ^ 0x2b) + (0x79 ^ 0x18)) - ((0xd ^ 0) << " ".length()) + "   ".length();
      constants[182] = (0x33 ^ 0x3a) << (" ".length() << (" ".length() << " ".length()));
      constants[183] = 84 + 41 - 120 + 140;
      constants[184] = ((0xa3 ^ 0xb8) << " ".length() ^ 43 + 34 - -4 + 46) << " ".length();
      constants[185] = 118 + 79 - 160 + 112;
      constants[186] = (0x68 ^ 0x23) << " ".length();
      constants[187] = 87 + 133 - 122 + 53;
      constants[188] = (0xe ^ 0x69 ^ (0x55 ^ 0x48) << (" ".length() << " ".length())) << "   ".length();
      constants[189] = 131 + 117 - 140 + 35 + (0x2b ^ 0xc) - (42 + 109 - 111 + 97) + ((0x49 ^ 0x52) << (" ".length() << " ".length()));
      constants[190] = 97 + 49 - 35 + 44;
      constants[191] = 130 + 123 - 173 + 77;
      constants[192] = 131 + 39 - 145 + 134;
      constants[193] = (0x5a ^ 0x5f) << (0xb ^ 0xe);
      constants[194] = ((0x76 ^ 0x7f) << (" ".length() << " ".length())) + (0xaa ^ 0x91) - -(0x48 ^ 0x6d) + (0xba ^ 0xa7);
      constants[195] = (0xe5 ^ 0x90 ^ (0x87 ^ 0x8e) << (" ".length() << " ".length())) << " ".length();
      constants[196] = (0xfb ^ 0x82) + (0 ^ 0x6f) - (0x62 ^ 0x29) + ("   ".length() << " ".length());
      constants[197] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xac ^ 0xb5)) << (" ".length() << " ".length());
      constants[198] = 156 + 21 - 64 + 52;
      constants[199] = (0x74 ^ 0x27) << " ".length();
      constants[200] = 159 + 147 - 167 + 28;
      constants[201] = ((6 ^ 0x15) << "   ".length() ^ 10 + 135 - 107 + 103) << "   ".length();
      constants[202] = 61 + 138 - 120 + 90;
      constants[203] = ("   ".length() << (0xa ^ 0xf) ^ (0xb8 ^ 0x8d)) << " ".length();
      constants[204] = ((0x25 ^ 0x34) << (" ".length() << " ".length()))
         + (134 + 81 - 186 + 122)
         - (179 + 76 - 221 + 153)
         + (59 + 138 - 141 + 83);
      constants[205] = (0x2c ^ 7) << (" ".length() << " ".length());
      constants[206] = (0x62 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
      constants[207] = 131 + 0 - 61 + 107;
      constants[208] = ((0x8d ^ 0xb0) << (" ".length() << " ".length()) ^ 39 + 142 - 129 + 121) << " ".length();
      constants[209] = (0x32 ^ 0x1f) << (" ".length() << " ".length());
      constants[210] = ((0x3c ^ 0x31) << " ".length()) + (0x81 ^ 0xbc) - ((0x4e ^ 0x49) << "   ".length()) + ((0x8a ^ 0xc1) << " ".length());
      constants[211] = (0x81 ^ 0x9e ^ (0x3f ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
      constants[212] = 7 + 71 - 36 + 115 + (0x2b ^ 0x46) - ((0x94 ^ 0xad) << " ".length()) + (0x54 ^ 0x4b);
      constants[213] = (0x3f ^ 0x6c ^ (0x58 ^ 0x49) << (" ".length() << " ".length())) << "   ".length();
      constants[214] = 101 + 67 - -15 + 2;
      constants[215] = (0x1c ^ 0x41) << " ".length();
      constants[216] = (0xb ^ 0x24) << (" ".length() << " ".length());
      constants[217] = 141 + 113 - 200 + 135;
      constants[218] = (0x27 ^ 0x78) << " ".length();
      constants[219] = ((0xd3 ^ 0xc0) << "   ".length())
         + ((0x6e ^ 0x69) << (" ".length() << (" ".length() << " ".length())))
         - (143 + 68 - 98 + 144)
         + ((0xb2 ^ 0xa5) << "   ".length());
      constants[220] = "   ".length() << ("   ".length() << " ".length());
      constants[221] = ((0x1e ^ 0x23) << " ".length() ^ (0xd9 ^ 0xb8)) << "   ".length();
      constants[222] = ((0xed ^ 0xc0) << (" ".length() << " ".length()) ^ 85 + 48 - -28 + 10) << "   ".length();
      constants[223] = 8 + 197 - -24 + 36;
      constants[224] = (62 + 74 - 19 + 14 ^ (0xf3 ^ 0x90) << " ".length()) << (" ".length() << " ".length());
      constants[225] = (0x1f ^ 0x5e) << (" ".length() << " ".length());
      constants[226] = (0xb0 ^ 0x85 ^ (0x76 ^ 0x73) << "   ".length()) << "   ".length();
      constants[227] = (106 + 17 - -12 + 12 ^ (0x88 ^ 0x8d) << (0x3f ^ 0x3a)) << (" ".length() << " ".length());
      constants[228] = (" ".length() << ("   ".length() << " ".length()) ^ (0xdc ^ 0x91)) << (" ".length() << (" ".length() << " ".length()));
      constants[229] = 73 + 77 - -29 + 42;
      constants[230] = (0x1a ^ 0x6d ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
      constants[231] = 187 + 40 - 151 + 141;
      constants[232] = (0x6a ^ 0x11) << " ".length();
      constants[233] = (0xa7 ^ 0x9a) << (" ".length() << " ".length());
      constants[234] = (0x45 ^ 0x28 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[235] = 32
         + 114
         - 81
         + 114
         + ((0x13 ^ 0x62) << " ".length())
         - (44 + 218 - 76 + 75)
         + (0x36 ^ 0x41);
      constants[236] = ((0x5d ^ 0x62) << " ".length())
         + ((0x39 ^ 0x36) << (" ".length() << " ".length()))
         - ((0x79 ^ 0x60) << (" ".length() << " ".length()))
         + (0xba ^ 0x97) << " ".length();
      constants[237] = ((0x7e ^ 0x5d) << (" ".length() << " ".length())) + (149 + 30 - -12 + 30) - (127 + 206 - 280 + 154) + (0x27 ^ 0x70);
      constants[238] = ((0xb7 ^ 0x98) << (" ".length() << " ".length()) ^ 41 + 136 - 9 + 11) << (" ".length() << (" ".length() << " ".length()));
      constants[239] = 168 + 124 - 287 + 192;
      constants[240] = 61
         + 85
         - 113
         + 98
         + ((0xa ^ 0x67) << " ".length())
         - ((0x55 ^ 0x20) << " ".length())
         + ((0x86 ^ 0x9d) << (" ".length() << " ".length()));
      constants[241] = (0x2c ^ 0x23) + (" ".length() << ("   ".length() << " ".length())) - -(0x2f ^ 0x24) + (76 + 93 - 45 + 25);
      constants[242] = (22 + 113 - 10 + 2 << " ".length() ^ 73 + 39 - 46 + 65) << "   ".length();
      constants[243] = ((0xe2 ^ 0x95) << " ".length())
         + (114 + 80 - -25 + 18 << (" ".length() << " ".length()))
         - (179 + 89 - 209 + 126 << " ".length())
         + (108 + 53 - 116 + 140);
      constants[244] = ((0x35 ^ 0x7a) << "   ".length()) + (423 + 169 - 463 + 306) - (453 + 165 - 350 + 189) + (2662 + 2716 - 4647 + 2160)
         << (" ".length() << " ".length());
      // constants[245] is the no-selection value for selectedIndex and previousSelected; render's
      // non-negative checks rely on it being negative.
      constants[245] = -" ".length();
      // constants[246] is the fixed content extent the non-compact layout scrolls over.
      constants[246] = (0x7e ^ 0x2b) << (" ".length() << " ".length());
      constants[247] = ((0x74 ^ 0x5b) << " ".length()) + (0xe7 ^ 0x82) - ((0xa3 ^ 0xb2) << "   ".length()) + ((0xac ^ 0x99) << " ".length()) << " ".length();
      // constants[248] through constants[253] are the fill colors render passes to setColor for
      // actors, link, cell and area squares, and the player.
      constants[248] = (
                  347724
                        + 137856
                        - 423747
                        + 581242
                     << "   ".length()
               )
            + (
                  502832
                        + 732479
                        - -513776
                        + 508520
                     << " ".length()
               )
            - (1162803 + 7212727 - 2314353 + 1581462)
            + (
                  982969 + 945288 - 1799942 + 1659300 << " ".length()
               )
         << " ".length();
      constants[249] = ((0xc8 ^ 0xaf) << " ".length())
         + (30 + 184 - 142 + 157)
         - ((0xf9 ^ 0xa4) << (" ".length() << " ".length()))
         + ("   ".length() << ("   ".length() << " ".length()))
         << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants[250] = 8626 + 14059 - -13745 + 29105 << (" ".length() << "   ".length());
      constants[251] = 10807411
            + 11938051
            - 18869197
            + 12689914
            + (
                  1539457 + 3715560 - 1978918 + 1063532 << " ".length()
               )
            - (
                  686332 + 1140825 - 387273 + 592631 << "   ".length()
               )
         + (
               3165222 + 806134 - 1621297 + 1545888 << " ".length()
            );
      constants[252] = ((0xf1 ^ 0xb4) << " ".length()) + (149 + 217 - 156 + 15) - ((0x91 ^ 0xba) << "   ".length()) + ((0xb0 ^ 0x8b) << (" ".length() << " ".length())) << (" ".length() << "   ".length());
      constants[253] = 124 + 188 - 167 + 110;
      constants[254] = (0x38 ^ 0x21) << "   ".length();
      // constants[255] is the point where animFrame wraps.
      constants[255] = 132 + 344 - 370 + 519 << (" ".length() << (" ".length() << " ".length()));
      // constants[256] is the minimum screen width for the centered soft key layout on pointer
      // devices.
      constants[256] = (0x59 ^ 0x28 ^ (0x62 ^ 0x7f) << (" ".length() << " ".length())) << ("   ".length() << " ".length());
      // constants[257] is the port connectServer dials.
      constants[257] = 1711 + 1866 - 452 + 208 << " ".length();
   }

   /**
    * Comparison wrappers used in every condition in the class; each evaluates exactly the one
    * operator its name states.
    */
   private static boolean intEquals(int int1, int int2) {
      return int1 == int2;
   }

   /**
    * Loops in this class run while !intAtLeast(index, size), so an empty list or array skips the
    * body entirely.
    */
   private static boolean intAtLeast(int int1, int int2) {
      return int1 >= int2;
   }

   private static boolean intLess(int int1, int int2) {
      return int1 < int2;
   }

   private static boolean intGreater(int int1, int int2) {
      return int1 > int2;
   }

   /**
    * Reference comparison, not equals; render uses it to skip the player's own link by identity.
    */
   private static boolean notSame(Object object1, Object object2) {
      return object1 != object2;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isNonZero(int int1) {
      return int1 != 0;
   }

   private static boolean isZero(int int1) {
      return int1 == 0;
   }

   private static boolean isNonNegative(int int1) {
      return int1 >= 0;
   }

   private static boolean intNegative(int int1) {
      return int1 < 0;
   }

   private static boolean isPositive(int int1) {
      return int1 > 0;
   }

   private static boolean intNotEquals(int int1, int int2) {
      return int1 != int2;
   }

   /**
    * Resets every static to its Java default, including constants and messages. Until cinitclone
    * runs again, any member that reads the table throws. selectedIndex and previousSelected go to
    * 0, not to the no-selection value.
    */
   public static void clears() {
      instance = null;
      background = null;
      marker = null;
      cursor = null;
      backgroundWidth = 0;
      backgroundHeight = 0;
      viewX = 0;
      viewY = 0;
      selectedIndex = 0;
      animFrame = 0;
      targetX = 0;
      targetY = 0;
      velocityX = 0;
      velocityY = 0;
      subPixelX = 0;
      subPixelY = 0;
      scrollX = 0;
      scrollY = 0;
      maxScrollX = 0;
      maxScrollY = 0;
      hoverIndex = 0;
      originX = 0;
      originY = 0;
      nodeX = null;
      nodeY = null;
      previousSelected = 0;
      loading = false;
      connected = false;
      messages = null;
      helloSent = false;
      constants = null;
   }

   static {
      // Class initialization registers the class and then builds the tables, so the table exists
      // before getInstance or connectServer can run.
      Static.regClass(129);
      cinitclone();
   }

   /**
    * initConstants must come first because every index and value below reads the table. Slots that
    * are not listed keep the Java default of 0.
    */
   public static void cinitclone() {
      initConstants();
      background = null;
      originX = constants[0];
      originY = constants[0];
      // Points come in pairs: nodeX and nodeY are assigned at the same table-derived indices in
      // the same order. Index and value can both come from entries used elsewhere, and a later
      // assignment to the same slot replaces an earlier one.
      nodeX = new int[constants[1]];
      nodeX[constants[0]] = constants[2];
      nodeX[constants[2]] = constants[3];
      nodeX[constants[4]] = constants[5];
      nodeX[constants[6]] = constants[7];
      nodeX[constants[8]] = constants[9];
      nodeX[constants[10]] = constants[11];
      nodeX[constants[12]] = constants[13];
      nodeX[constants[14]] = constants[15];
      nodeX[constants[16]] = constants[3];
      nodeX[constants[17]] = constants[18];
      nodeX[constants[19]] = constants[20];
      nodeX[constants[21]] = constants[22];
      nodeX[constants[23]] = constants[24];
      nodeX[constants[25]] = constants[26];
      nodeX[constants[27]] = constants[28];
      nodeX[constants[29]] = constants[30];
      nodeX[constants[31]] = constants[32];
      nodeX[constants[33]] = constants[34];
      nodeX[constants[35]] = constants[36];
      nodeX[constants[37]] = constants[38];
      nodeX[constants[39]] = constants[40];
      nodeX[constants[41]] = constants[42];
      nodeX[constants[43]] = constants[44];
      nodeX[constants[45]] = constants[46];
      nodeX[constants[47]] = constants[48];
      nodeX[constants[49]] = constants[50];
      nodeX[constants[51]] = constants[52];
      nodeX[constants[53]] = constants[54];
      nodeX[constants[55]] = constants[15];
      nodeX[constants[56]] = constants[57];
      nodeX[constants[58]] = constants[59];
      nodeX[constants[46]] = constants[60];
      nodeX[constants[61]] = constants[62];
      nodeX[constants[63]] = constants[64];
      nodeX[constants[65]] = constants[36];
      nodeX[constants[66]] = constants[67];
      nodeX[constants[68]] = constants[69];
      nodeX[constants[70]] = constants[71];
      nodeX[constants[72]] = constants[73];
      nodeX[constants[74]] = constants[75];
      nodeX[constants[76]] = constants[77];
      nodeX[constants[78]] = constants[79];
      nodeX[constants[80]] = constants[81];
      nodeX[constants[82]] = constants[83];
      nodeX[constants[84]] = constants[85];
      nodeX[constants[86]] = constants[87];
      nodeX[constants[88]] = constants[65];
      nodeX[constants[89]] = constants[90];
      nodeX[constants[91]] = constants[76];
      nodeX[constants[92]] = constants[93];
      nodeX[constants[94]] = constants[44];
      nodeX[constants[95]] = constants[96];
      nodeX[constants[90]] = constants[97];
      nodeX[constants[98]] = constants[99];
      nodeX[constants[100]] = constants[101];
      nodeX[constants[50]] = constants[102];
      nodeX[constants[103]] = constants[2];
      nodeX[constants[104]] = constants[105];
      nodeX[constants[106]] = constants[107];
      nodeX[constants[44]] = constants[108];
      nodeX[constants[109]] = constants[110];
      nodeX[constants[111]] = constants[112];
      nodeX[constants[75]] = constants[113];
      nodeX[constants[114]] = constants[45];
      nodeX[constants[115]] = constants[40];
      nodeX[constants[116]] = constants[117];
      nodeX[constants[118]] = constants[119];
      nodeX[constants[120]] = constants[121];
      nodeX[constants[122]] = constants[26];
      nodeX[constants[123]] = constants[39];
      nodeX[constants[124]] = constants[88];
      nodeX[constants[113]] = constants[124];
      nodeX[constants[125]] = constants[93];
      // From here on, most entries get constants[2] in both arrays, the pair render treats as "no
      // map position"; updateSelection still hit-tests them at that shared spot.
      nodeX[constants[126]] = constants[4];
      nodeX[constants[127]] = constants[2];
      nodeX[constants[128]] = constants[2];
      nodeX[constants[129]] = constants[2];
      nodeX[constants[130]] = constants[2];
      nodeX[constants[93]] = constants[2];
      nodeX[constants[131]] = constants[2];
      nodeX[constants[132]] = constants[2];
      nodeX[constants[52]] = constants[2];
      nodeX[constants[96]] = constants[2];
      nodeX[constants[133]] = constants[2];
      nodeX[constants[134]] = constants[2];
      nodeX[constants[135]] = constants[2];
      nodeX[constants[136]] = constants[2];
      nodeX[constants[137]] = constants[2];
      nodeX[constants[138]] = constants[2];
      nodeX[constants[139]] = constants[2];
      nodeX[constants[42]] = constants[2];
      nodeX[constants[140]] = constants[2];
      nodeX[constants[77]] = constants[2];
      nodeX[constants[141]] = constants[2];
      nodeX[constants[142]] = constants[2];
      nodeX[constants[143]] = constants[2];
      nodeX[constants[144]] = constants[2];
      nodeX[constants[145]] = constants[2];
      nodeX[constants[146]] = constants[2];
      nodeX[constants[81]] = constants[2];
      nodeX[constants[147]] = constants[2];
      nodeX[constants[148]] = constants[2];
      nodeX[constants[149]] = constants[2];
      nodeX[constants[150]] = constants[2];
      nodeX[constants[151]] = constants[2];
      nodeX[constants[152]] = constants[2];
      nodeX[constants[153]] = constants[2];
      nodeX[constants[154]] = constants[2];
      nodeX[constants[155]] = constants[2];
      nodeX[constants[156]] = constants[2];
      nodeX[constants[157]] = constants[2];
      nodeX[constants[54]] = constants[2];
      nodeX[constants[158]] = constants[2];
      nodeX[constants[159]] = constants[2];
      nodeX[constants[97]] = constants[2];
      nodeX[constants[160]] = constants[2];
      nodeX[constants[40]] = constants[2];
      nodeX[constants[79]] = constants[2];
      nodeX[constants[161]] = constants[2];
      nodeX[constants[162]] = constants[2];
      nodeX[constants[163]] = constants[2];
      nodeX[constants[164]] = constants[2];
      nodeX[constants[165]] = constants[2];
      nodeX[constants[166]] = constants[2];
      nodeX[constants[167]] = constants[2];
      nodeX[constants[13]] = constants[2];
      nodeX[constants[117]] = constants[2];
      nodeX[constants[168]] = constants[2];
      nodeX[constants[169]] = constants[2];
      nodeX[constants[170]] = constants[2];
      nodeX[constants[171]] = constants[2];
      nodeX[constants[172]] = constants[2];
      nodeX[constants[173]] = constants[2];
      nodeX[constants[174]] = constants[2];
      nodeX[constants[83]] = constants[2];
      nodeX[constants[175]] = constants[2];
      nodeX[constants[176]] = constants[2];
      nodeX[constants[177]] = constants[2];
      nodeX[constants[178]] = constants[2];
      nodeX[constants[179]] = constants[2];
      nodeX[constants[5]] = constants[2];
      nodeX[constants[180]] = constants[2];
      nodeX[constants[102]] = constants[2];
      nodeX[constants[181]] = constants[2];
      nodeX[constants[182]] = constants[2];
      nodeX[constants[183]] = constants[2];
      nodeX[constants[184]] = constants[2];
      nodeX[constants[110]] = constants[2];
      nodeX[constants[15]] = constants[2];
      nodeX[constants[185]] = constants[2];
      nodeX[constants[186]] = constants[2];
      nodeX[constants[187]] = constants[2];
      nodeX[constants[188]] = constants[2];
      nodeX[constants[189]] = constants[2];
      nodeX[constants[85]] = constants[2];
      nodeX[constants[190]] = constants[2];
      nodeX[constants[3]] = constants[2];
      nodeX[constants[191]] = constants[2];
      nodeX[constants[101]] = constants[2];
      nodeX[constants[192]] = constants[2];
      nodeX[constants[193]] = constants[2];
      nodeX[constants[194]] = constants[2];
      nodeX[constants[195]] = constants[2];
      nodeX[constants[196]] = constants[2];
      nodeX[constants[197]] = constants[2];
      nodeX[constants[198]] = constants[2];
      nodeX[constants[199]] = constants[2];
      nodeX[constants[200]] = constants[2];
      nodeX[constants[201]] = constants[2];
      nodeX[constants[202]] = constants[2];
      nodeX[constants[203]] = constants[2];
      nodeX[constants[204]] = constants[2];
      nodeX[constants[205]] = constants[2];
      nodeX[constants[18]] = constants[2];
      nodeX[constants[7]] = constants[2];
      nodeX[constants[87]] = constants[2];
      nodeX[constants[206]] = constants[2];
      nodeX[constants[207]] = constants[2];
      nodeX[constants[208]] = constants[2];
      nodeX[constants[99]] = constants[2];
      nodeX[constants[209]] = constants[2];
      nodeX[constants[210]] = constants[2];
      nodeX[constants[211]] = constants[2];
      nodeX[constants[212]] = constants[2];
      nodeX[constants[213]] = constants[2];
      nodeX[constants[214]] = constants[2];
      nodeX[constants[215]] = constants[2];
      nodeX[constants[57]] = constants[2];
      nodeX[constants[216]] = constants[2];
      nodeX[constants[217]] = constants[2];
      nodeX[constants[218]] = constants[2];
      nodeX[constants[219]] = constants[2];
      nodeX[constants[220]] = constants[2];
      // Same length as nodeX, so every index valid for one is valid for the other.
      nodeY = new int[constants[1]];
      nodeY[constants[0]] = constants[2];
      nodeY[constants[2]] = constants[122];
      nodeY[constants[4]] = constants[128];
      nodeY[constants[6]] = constants[138];
      nodeY[constants[8]] = constants[132];
      nodeY[constants[10]] = constants[154];
      nodeY[constants[12]] = constants[137];
      nodeY[constants[14]] = constants[97];
      nodeY[constants[16]] = constants[176];
      nodeY[constants[17]] = constants[193];
      nodeY[constants[19]] = constants[201];
      nodeY[constants[21]] = constants[9];
      nodeY[constants[23]] = constants[221];
      nodeY[constants[25]] = constants[59];
      nodeY[constants[27]] = constants[222];
      nodeY[constants[29]] = constants[223];
      nodeY[constants[31]] = constants[224];
      nodeY[constants[33]] = constants[225];
      nodeY[constants[35]] = constants[226];
      nodeY[constants[37]] = constants[227];
      nodeY[constants[39]] = constants[54];
      nodeY[constants[41]] = constants[96];
      nodeY[constants[43]] = constants[131];
      nodeY[constants[45]] = constants[44];
      nodeY[constants[47]] = constants[201];
      nodeY[constants[49]] = constants[63];
      nodeY[constants[51]] = constants[55];
      nodeY[constants[53]] = constants[65];
      nodeY[constants[55]] = constants[86];
      nodeY[constants[56]] = constants[39];
      nodeY[constants[58]] = constants[100];
      nodeY[constants[46]] = constants[84];
      nodeY[constants[61]] = constants[37];
      nodeY[constants[63]] = constants[76];
      nodeY[constants[65]] = constants[109];
      nodeY[constants[66]] = constants[147];
      nodeY[constants[68]] = constants[87];
      nodeY[constants[70]] = constants[198];
      nodeY[constants[72]] = constants[83];
      nodeY[constants[74]] = constants[210];
      nodeY[constants[76]] = constants[20];
      nodeY[constants[78]] = constants[228];
      nodeY[constants[80]] = constants[229];
      nodeY[constants[82]] = constants[230];
      nodeY[constants[84]] = constants[59];
      nodeY[constants[86]] = constants[229];
      nodeY[constants[88]] = constants[11];
      nodeY[constants[89]] = constants[231];
      nodeY[constants[91]] = constants[232];
      nodeY[constants[92]] = constants[233];
      nodeY[constants[94]] = constants[234];
      nodeY[constants[95]] = constants[235];
      nodeY[constants[90]] = constants[236];
      nodeY[constants[98]] = constants[237];
      nodeY[constants[100]] = constants[48];
      nodeY[constants[50]] = constants[233];
      nodeY[constants[103]] = constants[4];
      nodeY[constants[104]] = constants[238];
      nodeY[constants[106]] = constants[239];
      nodeY[constants[44]] = constants[179];
      nodeY[constants[109]] = constants[31];
      nodeY[constants[111]] = constants[35];
      nodeY[constants[75]] = constants[228];
      nodeY[constants[114]] = constants[240];
      nodeY[constants[115]] = constants[241];
      nodeY[constants[116]] = constants[215];
      nodeY[constants[118]] = constants[163];
      nodeY[constants[120]] = constants[162];
      nodeY[constants[122]] = constants[175];
      nodeY[constants[123]] = constants[154];
      nodeY[constants[124]] = constants[13];
      nodeY[constants[113]] = constants[117];
      nodeY[constants[125]] = constants[15];
      nodeY[constants[126]] = constants[6];
      nodeY[constants[127]] = constants[2];
      nodeY[constants[128]] = constants[2];
      nodeY[constants[129]] = constants[2];
      nodeY[constants[130]] = constants[2];
      nodeY[constants[93]] = constants[2];
      nodeY[constants[131]] = constants[2];
      nodeY[constants[132]] = constants[2];
      nodeY[constants[52]] = constants[2];
      nodeY[constants[96]] = constants[2];
      nodeY[constants[133]] = constants[2];
      nodeY[constants[134]] = constants[2];
      nodeY[constants[135]] = constants[2];
      nodeY[constants[136]] = constants[2];
      nodeY[constants[137]] = constants[2];
      nodeY[constants[138]] = constants[2];
      nodeY[constants[139]] = constants[2];
      nodeY[constants[42]] = constants[2];
      nodeY[constants[140]] = constants[2];
      nodeY[constants[77]] = constants[2];
      nodeY[constants[141]] = constants[2];
      nodeY[constants[142]] = constants[2];
      nodeY[constants[143]] = constants[2];
      nodeY[constants[144]] = constants[2];
      nodeY[constants[145]] = constants[2];
      nodeY[constants[146]] = constants[2];
      nodeY[constants[81]] = constants[2];
      nodeY[constants[147]] = constants[2];
      nodeY[constants[148]] = constants[2];
      nodeY[constants[149]] = constants[2];
      nodeY[constants[150]] = constants[2];
      nodeY[constants[151]] = constants[2];
      nodeY[constants[152]] = constants[2];
      nodeY[constants[153]] = constants[2];
      nodeY[constants[154]] = constants[2];
      nodeY[constants[155]] = constants[2];
      nodeY[constants[156]] = constants[2];
      nodeY[constants[157]] = constants[2];
      nodeY[constants[54]] = constants[2];
      nodeY[constants[158]] = constants[2];
      nodeY[constants[159]] = constants[2];
      nodeY[constants[97]] = constants[2];
      nodeY[constants[160]] = constants[2];
      nodeY[constants[40]] = constants[2];
      nodeY[constants[79]] = constants[2];
      nodeY[constants[161]] = constants[2];
      nodeY[constants[162]] = constants[2];
      nodeY[constants[163]] = constants[2];
      nodeY[constants[164]] = constants[2];
      nodeY[constants[165]] = constants[2];
      nodeY[constants[166]] = constants[2];
      nodeY[constants[167]] = constants[2];
      nodeY[constants[13]] = constants[2];
      nodeY[constants[117]] = constants[2];
      nodeY[constants[168]] = constants[2];
      nodeY[constants[169]] = constants[2];
      nodeY[constants[170]] = constants[2];
      nodeY[constants[171]] = constants[2];
      nodeY[constants[172]] = constants[2];
      nodeY[constants[173]] = constants[2];
      nodeY[constants[174]] = constants[2];
      nodeY[constants[83]] = constants[2];
      nodeY[constants[175]] = constants[2];
      nodeY[constants[176]] = constants[2];
      nodeY[constants[177]] = constants[2];
      nodeY[constants[178]] = constants[2];
      nodeY[constants[179]] = constants[2];
      nodeY[constants[5]] = constants[2];
      nodeY[constants[180]] = constants[2];
      nodeY[constants[102]] = constants[2];
      nodeY[constants[181]] = constants[2];
      nodeY[constants[182]] = constants[2];
      nodeY[constants[183]] = constants[2];
      nodeY[constants[184]] = constants[2];
      nodeY[constants[110]] = constants[2];
      nodeY[constants[15]] = constants[2];
      nodeY[constants[185]] = constants[2];
      nodeY[constants[186]] = constants[2];
      nodeY[constants[187]] = constants[2];
      nodeY[constants[188]] = constants[2];
      nodeY[constants[189]] = constants[2];
      nodeY[constants[85]] = constants[2];
      nodeY[constants[190]] = constants[2];
      nodeY[constants[3]] = constants[2];
      nodeY[constants[191]] = constants[2];
      nodeY[constants[101]] = constants[2];
      nodeY[constants[192]] = constants[2];
      nodeY[constants[193]] = constants[2];
      nodeY[constants[194]] = constants[2];
      nodeY[constants[195]] = constants[2];
      nodeY[constants[196]] = constants[2];
      nodeY[constants[197]] = constants[2];
      nodeY[constants[198]] = constants[2];
      nodeY[constants[199]] = constants[2];
      nodeY[constants[200]] = constants[2];
      nodeY[constants[201]] = constants[2];
      nodeY[constants[202]] = constants[2];
      nodeY[constants[203]] = constants[2];
      nodeY[constants[204]] = constants[2];
      nodeY[constants[205]] = constants[2];
      nodeY[constants[18]] = constants[2];
      nodeY[constants[7]] = constants[2];
      nodeY[constants[87]] = constants[2];
      nodeY[constants[206]] = constants[2];
      nodeY[constants[207]] = constants[2];
      nodeY[constants[208]] = constants[2];
      nodeY[constants[99]] = constants[2];
      nodeY[constants[209]] = constants[2];
      nodeY[constants[210]] = constants[2];
      nodeY[constants[211]] = constants[2];
      nodeY[constants[212]] = constants[2];
      nodeY[constants[213]] = constants[2];
      nodeY[constants[214]] = constants[2];
      nodeY[constants[215]] = constants[2];
      nodeY[constants[57]] = constants[2];
      nodeY[constants[216]] = constants[2];
      nodeY[constants[217]] = constants[2];
      nodeY[constants[218]] = constants[2];
      nodeY[constants[219]] = constants[2];
      nodeY[constants[220]] = constants[2];
      // messages is recreated here, so connectServer can append again after a clears/cinitclone
      // cycle.
      messages = new ServerResponses();
   }
}
