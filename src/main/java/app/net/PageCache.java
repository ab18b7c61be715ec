/*
 * Serves page graphics for drawing. A page number within the table read from local storage maps to
 * a region of a sheet image from loadImages. Any other page comes from a Hashtable of per-page
 * entries, filled from the record store or, when that fails, requested from the server, with at
 * most one repeat request a minute. Drawing refreshes an entry's timestamp, and evictExpired drops
 * entries idle for over three minutes. runUpdater is a blocking poll loop that swaps a token and a
 * status line with a fixed host, then loads lobby text, messages and item tables into other
 * classes.
 */
package app.net;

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
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Instances only carry a four-edge box; everything else is static and shared, so the class acts as
 * one process-wide service that needs its static initializer to have run and that stops working
 * after clears() until initStatics runs again.
 */
public final class PageCache {
   // Each row: sheet index, source x, source y, width, height.
   public static int[][] pageTable;
   /**
    * Sheet images indexed by the first column of pageTable. Null until loadImages completes, and
    * again after releaseImages or clears; drawPage, drawPageScaled and ensureLoaded dereference it
    * for any in-range page, so it must be loaded before those run.
    */
   private static Image[] images;
   /**
    * Keys are decimal page numbers made with String.valueOf(page), values are ServerSync5 entries;
    * an entry whose image is null marks a page still waiting on the server, and its lastSyncTime
    * throttles repeat requests.
    */
   public static Hashtable cache;
   /**
    * Instance-only bounds, set by the five-argument constructor and never read by the static
    * methods here.
    */
   public short left;
   public short top;
   public short right;
   public short bottom;
   /**
    * Loop condition of runUpdater; the loop exits only once this is false, which the successful
    * item parse does at the end of a poll.
    */
   public static boolean loaded;
   /**
    * Result of the last status comparison in runUpdater; while it is false each new connection
    * first sends MainMenuScreen.clientToken.
    */
   public static boolean handshakeOk;
   /**
    * Receives the trimmed entries of the message list from each successful poll; replaced by a
    * fresh empty instance on every initStatics call.
    */
   public static ServerSession4 messages;
   /**
    * Becomes true the first time the token is sent; until then every poll pass calls
    * GameScreen3.showExitPrompt before sleeping.
    */
   public static boolean greeted;
   /**
    * Every array size, index and byte value in this class is read from this table, so it must be
    * filled before any other static method runs.
    */
   private static int[] constants;

   /**
    * Runs from the static initializer. Calling it again replaces the cache and messages with empty
    * instances, which drops every cached page and throttle stamp.
    */
   public static void initStatics() {
      initConstants();
      cache = new Hashtable();
      messages = new ServerSession4();
   }

   /**
    * The narrowing casts wrap values outside the short range, for example 40000 is stored as
    * -25536.
    */
   public PageCache(int var1, int left, int top, int right, int bottom) {
      this.left = (short)left;
      this.top = (short)top;
      this.right = (short)right;
      this.bottom = (short)bottom;
   }

   // Drops cache entries that have not been used for three minutes.
   public static void evictExpired() {
      try {
         Enumeration keys = cache.keys();
         "".length();
         if (((0x91 ^ 0xaa ^ (0xb4 ^ 0xab) << " ".length()) << " ".length() & ((0xc ^ 0x6f ^ (0xb ^ 0x38) << " ".length()) << " ".length() ^ -" ".length())) != ((" ".length() << (0x8b ^ 0x8c) ^ 93 + 19 - 45 + 66) & (0x4b ^ 0x3a ^ (0x95 ^ 0x88) << (" ".length() << " ".length()) ^ -" ".length()))) {
            return;
         }

         // Removing while walking the keys relies on Hashtable key enumerations not being
         // fail-fast, so removal does not abort the walk.
         while(!isZero(keys.hasMoreElements() ? 1 : 0)) {
            String key = (String)keys.nextElement();
            ServerSync5 entry = (ServerSync5)cache.get(key);
            // createdAt is refreshed by each drawPage and drawPageScaled call, so this measures
            // time since the last draw. Drawn at t=0, a sweep at t=180000 keeps the entry because
            // compareElapsed returns 0; at t=180001 it is removed.
            if (isPositive(compareElapsed(System.currentTimeMillis() - entry.createdAt, 180000L))) {
               // Dropping an entry also drops its lastSyncTime, so the next draw of a page that
               // never arrived creates a new entry and asks the server again at once, outside the
               // one-minute throttle.
               cache.remove(key);
               "".length();
            }
         }
      } catch (Exception ignored) {
         return;
      }

      "".length();
      if (null != null) {
      }

   }

   /**
    * After this, any call that draws or checks a page inside the table throws NullPointerException
    * until loadImages runs again.
    */
   public static void releaseImages() {
      images = null;
      System.gc();
   }

   /**
    * Drops the old sheets and hints collection before decoding new ones, so two full sets need not
    * be held at once. images is published only after every load, so during loading, and after a
    * load throws, it stays null.
    */
   public static void loadImages() {
      images = null;
      System.gc();
      // Each block below fills a byte array, packs it into a name with StringDecoder.packChars and
      // stores GameScreen3.loadImage's result at slot constants[1], [3], [5], [6] and [8] in turn,
      // the same indices that name pageTable's columns.
      Image[] loadedImages = new Image[constants[0]];
      int slot0 = constants[1];
      byte[] encoded0 = new byte[constants[2]];
      encoded0[constants[1]] = (byte)constants[1];
      encoded0[constants[3]] = (byte)constants[4];
      encoded0[constants[5]] = (byte)constants[1];
      encoded0[constants[6]] = (byte)constants[7];
      encoded0[constants[8]] = (byte)constants[1];
      encoded0[constants[0]] = (byte)constants[9];
      encoded0[constants[10]] = (byte)constants[1];
      encoded0[constants[11]] = (byte)constants[12];
      encoded0[constants[13]] = (byte)constants[1];
      encoded0[constants[14]] = (byte)constants[4];
      encoded0[constants[15]] = (byte)constants[1];
      encoded0[constants[16]] = (byte)constants[17];
      encoded0[constants[18]] = (byte)constants[1];
      encoded0[constants[19]] = (byte)constants[7];
      encoded0[constants[20]] = (byte)constants[1];
      encoded0[constants[21]] = (byte)constants[12];
      encoded0[constants[22]] = (byte)constants[1];
      // The five name arrays are filled the same way except at index constants[23], so the five
      // names share every other position.
      encoded0[constants[23]] = (byte)constants[24];
      encoded0[constants[25]] = (byte)constants[1];
      encoded0[constants[26]] = (byte)constants[27];
      encoded0[constants[28]] = (byte)constants[1];
      encoded0[constants[29]] = (byte)constants[30];
      encoded0[constants[31]] = (byte)constants[1];
      encoded0[constants[32]] = (byte)constants[33];
      encoded0[constants[34]] = (byte)constants[1];
      encoded0[constants[35]] = (byte)constants[12];
      loadedImages[slot0] = GameScreen3.loadImage(StringDecoder.packChars(encoded0));
      int slot1 = constants[3];
      byte[] encoded1 = new byte[constants[2]];
      encoded1[constants[1]] = (byte)constants[1];
      encoded1[constants[3]] = (byte)constants[4];
      encoded1[constants[5]] = (byte)constants[1];
      encoded1[constants[6]] = (byte)constants[7];
      encoded1[constants[8]] = (byte)constants[1];
      encoded1[constants[0]] = (byte)constants[9];
      encoded1[constants[10]] = (byte)constants[1];
      encoded1[constants[11]] = (byte)constants[12];
      encoded1[constants[13]] = (byte)constants[1];
      encoded1[constants[14]] = (byte)constants[4];
      encoded1[constants[15]] = (byte)constants[1];
      encoded1[constants[16]] = (byte)constants[17];
      encoded1[constants[18]] = (byte)constants[1];
      encoded1[constants[19]] = (byte)constants[7];
      encoded1[constants[20]] = (byte)constants[1];
      encoded1[constants[21]] = (byte)constants[12];
      encoded1[constants[22]] = (byte)constants[1];
      encoded1[constants[23]] = (byte)constants[36];
      encoded1[constants[25]] = (byte)constants[1];
      encoded1[constants[26]] = (byte)constants[27];
      encoded1[constants[28]] = (byte)constants[1];
      encoded1[constants[29]] = (byte)constants[30];
      encoded1[constants[31]] = (byte)constants[1];
      encoded1[constants[32]] = (byte)constants[33];
      encoded1[constants[34]] = (byte)constants[1];
      encoded1[constants[35]] = (byte)constants[12];
      loadedImages[slot1] = GameScreen3.loadImage(StringDecoder.packChars(encoded1));
      int slot2 = constants[5];
      byte[] encoded2 = new byte[constants[2]];
      encoded2[constants[1]] = (byte)constants[1];
      encoded2[constants[3]] = (byte)constants[4];
      encoded2[constants[5]] = (byte)constants[1];
      encoded2[constants[6]] = (byte)constants[7];
      encoded2[constants[8]] = (byte)constants[1];
      encoded2[constants[0]] = (byte)constants[9];
      encoded2[constants[10]] = (byte)constants[1];
      encoded2[constants[11]] = (byte)constants[12];
      encoded2[constants[13]] = (byte)constants[1];
      encoded2[constants[14]] = (byte)constants[4];
      encoded2[constants[15]] = (byte)constants[1];
      encoded2[constants[16]] = (byte)constants[17];
      encoded2[constants[18]] = (byte)constants[1];
      encoded2[constants[19]] = (byte)constants[7];
      encoded2[constants[20]] = (byte)constants[1];
      encoded2[constants[21]] = (byte)constants[12];
      encoded2[constants[22]] = (byte)constants[1];
      encoded2[constants[23]] = (byte)constants[37];
      encoded2[constants[25]] = (byte)constants[1];
      encoded2[constants[26]] = (byte)constants[27];
      encoded2[constants[28]] = (byte)constants[1];
      encoded2[constants[29]] = (byte)constants[30];
      encoded2[constants[31]] = (byte)constants[1];
      encoded2[constants[32]] = (byte)constants[33];
      encoded2[constants[34]] = (byte)constants[1];
      encoded2[constants[35]] = (byte)constants[12];
      loadedImages[slot2] = GameScreen3.loadImage(StringDecoder.packChars(encoded2));
      int slot3 = constants[6];
      byte[] encoded3 = new byte[constants[2]];
      encoded3[constants[1]] = (byte)constants[1];
      encoded3[constants[3]] = (byte)constants[4];
      encoded3[constants[5]] = (byte)constants[1];
      encoded3[constants[6]] = (byte)constants[7];
      encoded3[constants[8]] = (byte)constants[1];
      encoded3[constants[0]] = (byte)constants[9];
      encoded3[constants[10]] = (byte)constants[1];
      encoded3[constants[11]] = (byte)constants[12];
      encoded3[constants[13]] = (byte)constants[1];
      encoded3[constants[14]] = (byte)constants[4];
      encoded3[constants[15]] = (byte)constants[1];
      encoded3[constants[16]] = (byte)constants[17];
      encoded3[constants[18]] = (byte)constants[1];
      encoded3[constants[19]] = (byte)constants[7];
      encoded3[constants[20]] = (byte)constants[1];
      encoded3[constants[21]] = (byte)constants[12];
      encoded3[constants[22]] = (byte)constants[1];
      encoded3[constants[23]] = (byte)constants[38];
      encoded3[constants[25]] = (byte)constants[1];
      encoded3[constants[26]] = (byte)constants[27];
      encoded3[constants[28]] = (byte)constants[1];
      encoded3[constants[29]] = (byte)constants[30];
      encoded3[constants[31]] = (byte)constants[1];
      encoded3[constants[32]] = (byte)constants[33];
      encoded3[constants[34]] = (byte)constants[1];
      encoded3[constants[35]] = (byte)constants[12];
      loadedImages[slot3] = GameScreen3.loadImage(StringDecoder.packChars(encoded3));
      int slot4 = constants[8];
      byte[] encoded4 = new byte[constants[2]];
      encoded4[constants[1]] = (byte)constants[1];
      encoded4[constants[3]] = (byte)constants[4];
      encoded4[constants[5]] = (byte)constants[1];
      encoded4[constants[6]] = (byte)constants[7];
      encoded4[constants[8]] = (byte)constants[1];
      encoded4[constants[0]] = (byte)constants[9];
      encoded4[constants[10]] = (byte)constants[1];
      encoded4[constants[11]] = (byte)constants[12];
      encoded4[constants[13]] = (byte)constants[1];
      encoded4[constants[14]] = (byte)constants[4];
      encoded4[constants[15]] = (byte)constants[1];
      encoded4[constants[16]] = (byte)constants[17];
      encoded4[constants[18]] = (byte)constants[1];
      encoded4[constants[19]] = (byte)constants[7];
      encoded4[constants[20]] = (byte)constants[1];
      encoded4[constants[21]] = (byte)constants[12];
      encoded4[constants[22]] = (byte)constants[1];
      encoded4[constants[23]] = (byte)constants[39];
      encoded4[constants[25]] = (byte)constants[1];
      encoded4[constants[26]] = (byte)constants[27];
      encoded4[constants[28]] = (byte)constants[1];
      encoded4[constants[29]] = (byte)constants[30];
      encoded4[constants[31]] = (byte)constants[1];
      encoded4[constants[32]] = (byte)constants[33];
      encoded4[constants[34]] = (byte)constants[1];
      encoded4[constants[35]] = (byte)constants[12];
      loadedImages[slot4] = GameScreen3.loadImage(StringDecoder.packChars(encoded4));
      // Publishing the finished array in one assignment means drawing code sees either no sheets
      // or the whole set.
      images = loadedImages;
      int[] pixels = new int[constants[3]];
      pixels[constants[1]] = constants[40];
      Image.createRGBImage(pixels, constants[3], constants[3], constants[3] != 0);
      "".length();
   }

   /**
    * Exists for its side effect of filling the shared pageTable; the instance's edge fields stay
    * at their default of zero.
    */
   public PageCache() {
      loadTable();
   }

   /**
    * Rebuilds pageTable from storage; the new instance is discarded.
    */
   public static void create() {
      new PageCache();
   }

   /**
    * Replaces pageTable with rows read from one record of the record store. A failure partway
    * leaves a table that was already allocated but only partly filled.
    */
   private static void loadTable() {
      try {
         byte[] encoded = new byte[constants[22]];
         encoded[constants[1]] = (byte)constants[1];
         encoded[constants[3]] = (byte)constants[33];
         encoded[constants[5]] = (byte)constants[1];
         encoded[constants[6]] = (byte)constants[41];
         encoded[constants[8]] = (byte)constants[1];
         encoded[constants[0]] = (byte)constants[42];
         encoded[constants[10]] = (byte)constants[1];
         encoded[constants[11]] = (byte)constants[7];
         encoded[constants[13]] = (byte)constants[1];
         encoded[constants[14]] = (byte)constants[9];
         encoded[constants[15]] = (byte)constants[1];
         encoded[constants[16]] = (byte)constants[43];
         encoded[constants[18]] = (byte)constants[1];
         encoded[constants[19]] = (byte)constants[12];
         encoded[constants[20]] = (byte)constants[1];
         encoded[constants[21]] = (byte)constants[44];
         // Record layout, read big-endian by DataInputStream: a short row count, then per row one
         // unsigned byte followed by four shorts, 9 bytes a row. Three rows need 2 + 27 = 29
         // bytes.
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(RecordStoreManager.readRecord(StringDecoder.packChars(encoded))));
         short count = stream.readShort();
         // Allocated before any row is read; a negative count throws NegativeArraySizeException,
         // which the catch reports, leaving the previous table in place.
         pageTable = new int[count][constants[0]];
         int row = constants[1];
         "".length();
         if (-"  ".length() >= 0) {
            return;
         }

         // A record shorter than the count promises throws EOFException here, leaving later rows
         // all zero.
         while(!isAtLeast(row, count)) {
            pageTable[row][constants[1]] = stream.readUnsignedByte();
            pageTable[row][constants[3]] = stream.readShort();
            pageTable[row][constants[5]] = stream.readShort();
            pageTable[row][constants[6]] = stream.readShort();
            pageTable[row][constants[8]] = stream.readShort();
            row++;
         }
      } catch (Exception error) {
         // Failures are only printed, so callers cannot tell a good table from a stale or partial
         // one.
         error.printStackTrace();
         return;
      }

      "".length();
      if (" ".length() << (" ".length() << " ".length()) < 0) {
         return;
      }
   }

   /**
    * Called with page bytes received from the server. It reuses or creates the cache entry and
    * replaces any earlier image, so a second delivery for the same page overwrites the first.
    */
   public static void storePage(int page, byte[] data) {
      ServerSync5 entry;
      if (isNull(entry = (ServerSync5)cache.get(String.valueOf(page)))) {
         entry = new ServerSync5();
         cache.put(String.valueOf(page), entry);
         "".length();
      }

      // A null decode result leaves the entry imageless, so later ensureLoaded and draw calls will
      // ask the server again under the one-minute throttle.
      entry.image = Codec.decodeImage(data);
      // The raw bytes, not the decoded image, are saved under the page's decimal key, which is the
      // key the read paths use with RecordStoreManager.readRecord; no save happens when
      // MainMidlet.level equals constants[3].
      if (notEquals(MainMidlet.level, constants[3])) {
         // Does not touch createdAt, so storing a page does not by itself protect it from
         // evictExpired.
         RecordStoreManager.saveRecord(String.valueOf(page), data);
      }

   }

   /**
    * Reports whether a page can be drawn now, without drawing it, starting the same local load or
    * server request as drawPage when it cannot. Unlike the draw methods it never refreshes
    * createdAt.
    */
   public static boolean ensureLoaded(int page) {
      // A page counts as a sheet region when its index is below the table length and, for its
      // sheet, x and width are below the image width and y and height are below the image height.
      // A negative page throws ArrayIndexOutOfBoundsException.
      if (isLessThan(page, pageTable.length) && isLessThan(pageTable[page][constants[3]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[6]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[5]], images[pageTable[page][constants[1]]].getHeight()) && isLessThan(pageTable[page][constants[8]], images[pageTable[page][constants[1]]].getHeight())) {
         return constants[3] != 0;
      } else {
         ServerSync5 entry;
         // First sight of this page: the new entry is stored before decoding, so a concurrent
         // caller sees it and does not start a second request.
         if (isNull(entry = (ServerSync5)cache.get(String.valueOf(page)))) {
            ServerSync5 created;
            created = new ServerSync5();
            cache.put(String.valueOf(page), created);
            "".length();
            // Tries the copy saved earlier by storePage under the same decimal key.
            created.image = Codec.decodeImage(RecordStoreManager.readRecord(String.valueOf(page)));
            if (isNull(created.image)) {
               created.lastSyncTime = System.currentTimeMillis();
               // The stamp is set before sending, so the one-minute throttle counts from the
               // moment of the request.
               ServerClient3.getInstance().sendIntValueG(page);
            }

            // Returns the not-ready result even when the stored copy decoded; the next call finds
            // the entry with its image and reports ready.
            return constants[1] != 0;
         } else if (isNotNull(entry.image)) {
            return constants[3] != 0;
         } else {
            // Re-request the page from the server at most once a minute.
            if (isNull(entry.image) && isPositive(compareStamps(System.currentTimeMillis() - entry.lastSyncTime, 60000L))) {
               // Asked at t=10000, a call at t=70000 sees exactly 60000 ms, compareStamps gives 0
               // and nothing is sent; at t=70001 the page is asked for again.
               entry.lastSyncTime = System.currentTimeMillis();
               ServerClient3.getInstance().sendIntValueG(page);
               return constants[1] != 0;
            }

            return constants[1] != 0;
         }
      }
   }

   /**
    * Returns the row's last column, the height in the layout read by loadTable, with no bounds
    * check, so page must be a valid row of a loaded table.
    */
   public static int getPageSlot(int page) {
      return pageTable[page][constants[8]];
   }

   /**
    * Draws a page at (x, y) with the caller's transform and anchor, taking it from a sheet region
    * when the table covers it and otherwise from the per-page cache.
    */
   public static void drawPage(GraphicsWrapper graphics, int page, int x, int y, int transform, int anchor) {
      if (isLessThan(page, pageTable.length) && isLessThan(pageTable[page][constants[3]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[6]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[5]], images[pageTable[page][constants[1]]].getHeight()) && isLessThan(pageTable[page][constants[8]], images[pageTable[page][constants[1]]].getHeight())) {
         // Source rectangle is columns x, y, width and height of the row, cut from the sheet named
         // by its first column.
         graphics.drawRegion(images[pageTable[page][constants[1]]], pageTable[page][constants[3]], pageTable[page][constants[5]], pageTable[page][constants[6]], pageTable[page][constants[8]], transform, x, y, anchor);
         "".length();
         if (" ".length() << " ".length() < -" ".length()) {
         }
      } else {
         ServerSync5 entry;
         // Same miss handling as ensureLoaded: create the entry, try the stored copy, and request
         // the page from the server if that yields nothing.
         if (isNull(entry = (ServerSync5)cache.get(String.valueOf(page)))) {
            entry = new ServerSync5();
            cache.put(String.valueOf(page), entry);
            "".length();
            entry.image = Codec.decodeImage(RecordStoreManager.readRecord(String.valueOf(page)));
            if (isNull(entry.image)) {
               entry.lastSyncTime = System.currentTimeMillis();
               ServerClient3.getInstance().sendIntValueG(page);
               "".length();
               if (((165 + 165 - 107 + 32 ^ (0xb4 ^ 0x99) << (" ".length() << " ".length())) & ((0xa7 ^ 0x92) << (" ".length() << " ".length()) ^ 139 + 100 - 231 + 151 ^ -" ".length())) != 0) {
                  return;
               }
            }
         } else if (isNull(entry.image) && isPositive(compareDurations(System.currentTimeMillis() - entry.lastSyncTime, 60000L))) {
            entry.lastSyncTime = System.currentTimeMillis();
            ServerClient3.getInstance().sendIntValueG(page);
         }

         if (isNotNull(entry)) {
            if (isNotNull(entry.image)) {
               // Cached pages are drawn whole from the image origin, since they have no table row
               // to give a region.
               graphics.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), transform, x, y, anchor);
            }

            // Stamped on every draw, even while the image is still missing, which keeps a waiting
            // entry alive against evictExpired for as long as it is drawn.
            entry.createdAt = System.currentTimeMillis();
         }

      }
   }

   /**
    * Same lookup and request logic as drawPage, but every draw uses the fixed transform
    * constants[1] and anchor constants[6], and a tall cached image yields only the frame selected
    * by frame.
    */
   public static void drawPageScaled(GraphicsWrapper graphics, int page, int x, int y, int transform, int anchor, int frame) {
      if (isLessThan(page, pageTable.length) && isLessThan(pageTable[page][constants[3]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[6]], images[pageTable[page][constants[1]]].getWidth()) && isLessThan(pageTable[page][constants[5]], images[pageTable[page][constants[1]]].getHeight()) && isLessThan(pageTable[page][constants[8]], images[pageTable[page][constants[1]]].getHeight())) {
         // Sheet regions are drawn whole; frame has no effect on them.
         graphics.drawRegion(images[pageTable[page][constants[1]]], pageTable[page][constants[3]], pageTable[page][constants[5]], pageTable[page][constants[6]], pageTable[page][constants[8]], constants[1], x, y, constants[6]);
         "".length();
         if ("   ".length() <= -" ".length()) {
         }
      } else {
         ServerSync5 entry;
         if (isNull(entry = (ServerSync5)cache.get(String.valueOf(page)))) {
            entry = new ServerSync5();
            cache.put(String.valueOf(page), entry);
            "".length();
            entry.image = Codec.decodeImage(RecordStoreManager.readRecord(String.valueOf(page)));
            if (isNull(entry.image)) {
               entry.lastSyncTime = System.currentTimeMillis();
               ServerClient3.getInstance().sendIntValueG(page);
               "".length();
               if ("   ".length() != "   ".length()) {
                  return;
               }
            }
         } else if (isNull(entry.image) && isPositive(compareIntervals(System.currentTimeMillis() - entry.lastSyncTime, 60000L))) {
            entry.lastSyncTime = System.currentTimeMillis();
            ServerClient3.getInstance().sendIntValueG(page);
         }

         if (isNotNull(entry)) {
            if (isNotNull(entry.image)) {
               // Tall images hold three frames stacked vertically.
               if (isGreaterThan(entry.image.getHeight(), constants[45])) {
                  int width = entry.image.getWidth();
                  // Integer division drops leftover rows: with the three frames above, a 90-pixel
                  // image gives frameHeight 30 and frame 2 starts at source y 60, while a 91-pixel
                  // image gives 30 too and its last row is never shown.
                  int frameHeight = entry.image.getHeight() / constants[6];
                  // frame must stay in 0 to 2; a larger one names a source region outside the
                  // image, which drawRegion rejects.
                  graphics.drawRegion(entry.image, constants[1], frame * frameHeight, width, frameHeight, constants[1], x, y, constants[6]);
                  "".length();
                  if (" ".length() >= " ".length() << (" ".length() << " ".length())) {
                     return;
                  }
               } else {
                  // Images at or below the constants[45] height are drawn as one frame, whatever
                  // frame is passed.
                  graphics.drawRegion(entry.image, constants[1], constants[1], entry.image.getWidth(), entry.image.getHeight(), constants[1], x, y, constants[6]);
               }
            }

            // Refreshing here is what lets evictExpired treat createdAt as last use.
            entry.createdAt = System.currentTimeMillis();
         }

      }
   }

   // Polls the server while loaded is set; a successful reply fills the messages and item tables and clears it.
   public static void runUpdater() {
      // Blocks the calling thread for as long as loaded stays true, so it must run on its own
      // thread.
      try {
         "".length();
         if (" ".length() >= " ".length() << " ".length()) {
            return;
         }

         while(!isZero(loaded ? 1 : 0)) {
            try {
               // Until the token has been sent once, every pass shows the exit prompt again before
               // waiting.
               if (isZero(greeted ? 1 : 0)) {
                  GameScreen3.showExitPrompt();
               }

               // The wait comes before each attempt, the first included, so polls are at least
               // 3120 ms apart plus the time each exchange takes.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[46]];
               hostBytes[constants[1]] = (byte)constants[1];
               hostBytes[constants[3]] = (byte)constants[36];
               hostBytes[constants[5]] = (byte)constants[1];
               hostBytes[constants[6]] = (byte)constants[37];
               hostBytes[constants[8]] = (byte)constants[1];
               hostBytes[constants[0]] = (byte)constants[38];
               hostBytes[constants[10]] = (byte)constants[1];
               hostBytes[constants[11]] = (byte)constants[27];
               hostBytes[constants[13]] = (byte)constants[1];
               hostBytes[constants[14]] = (byte)constants[47];
               hostBytes[constants[15]] = (byte)constants[1];
               hostBytes[constants[16]] = (byte)constants[48];
               hostBytes[constants[18]] = (byte)constants[1];
               hostBytes[constants[19]] = (byte)constants[49];
               hostBytes[constants[20]] = (byte)constants[1];
               hostBytes[constants[21]] = (byte)constants[27];
               hostBytes[constants[22]] = (byte)constants[1];
               hostBytes[constants[23]] = (byte)constants[49];
               hostBytes[constants[25]] = (byte)constants[1];
               hostBytes[constants[26]] = (byte)constants[50];
               hostBytes[constants[28]] = (byte)constants[1];
               hostBytes[constants[29]] = (byte)constants[51];
               hostBytes[constants[31]] = (byte)constants[1];
               hostBytes[constants[32]] = (byte)constants[27];
               hostBytes[constants[34]] = (byte)constants[1];
               hostBytes[constants[35]] = (byte)constants[37];
               hostBytes[constants[2]] = (byte)constants[1];
               hostBytes[constants[52]] = (byte)constants[38];
               hostBytes[constants[53]] = (byte)constants[1];
               hostBytes[constants[54]] = (byte)constants[36];
               String host = StringDecoder.packChars(hostBytes);
               // Host and port are rebuilt from the constants table on each pass; the socket is
               // opened through SocketFactory rather than directly.
               int port = constants[55];

               try {
                  Throwable primary = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);
                     handled: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // Auto-flush is set from the constants table, so println must push the
                           // token out without an explicit flush before readLine waits for the
                           // reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The token is sent only while handshakeOk is false; after an accepted
                           // status, later connections skip straight to reading.
                           if (isZero(handshakeOk ? 1 : 0)) {
                              writer.println(MainMenuScreen.clientToken);
                              greeted = constants[3] != 0;
                           }

                           // A closed stream makes readLine return null, and trim then throws; the
                           // catch below closes the socket and the pass ends with the
                           // connection-error notice.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[5]];
                           okBytes[constants[1]] = (byte)constants[1];
                           okBytes[constants[3]] = (byte)constants[36];
                           // The trimmed status must equal the packed two-position string exactly;
                           // anything else is treated as a refusal.
                           handshakeOk = status.equals(StringDecoder.packChars(okBytes));
                           if (isNonZero(handshakeOk ? 1 : 0)) {
                              String title = reader.readLine();
                              // The line count must parse as an integer; a malformed one throws
                              // NumberFormatException and ends the pass as a connection error.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[1];
                              "".length();
                              if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                                 return;
                              }

                              // Reads exactly lineCount lines, adding the packed suffix after
                              // each; a count of zero gives an empty body, and lines beyond the
                              // count are read as the footer and the lists.
                              while(!isAtLeast(line, lineCount)) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] suffixBytes = new byte[constants[5]];
                                 suffixBytes[constants[1]] = (byte)constants[1];
                                 suffixBytes[constants[3]] = (byte)constants[15];
                                 appended.append(StringDecoder.packChars(suffixBytes));
                                 "".length();
                                 line++;
                              }

                              String footer = reader.readLine();
                              // Title, body and footer go to LobbyScreen.messages before the lists
                              // are parsed, so a later parse failure leaves them added and the
                              // next poll adds another copy.
                              LobbyScreen.messages.addElement(title);
                              LobbyScreen.messages.addElement(body.toString());
                              LobbyScreen.messages.addElement(footer);
                              // Order on the wire is item list first, then message list, both
                              // single lines.
                              String itemList = reader.readLine();
                              String messageList = reader.readLine();
                              byte[] listSeparator = new byte[constants[5]];
                              listSeparator[constants[1]] = (byte)constants[1];
                              listSeparator[constants[3]] = (byte)constants[56];
                              // Entries are added trimmed to this class's messages, again before
                              // the item parse can fail.
                              String[] entries = Dispatcher.splitString(messageList, StringDecoder.packChars(listSeparator));
                              int entry = constants[1];
                              "".length();
                              if ("   ".length() <= ((0x63 ^ 0x2e) & ~(0xd7 ^ 0x9a))) {
                                 return;
                              }

                              while(!isAtLeast(entry, entries.length)) {
                                 messages.addElement(entries[entry].trim());
                                 entry++;
                              }

                              // Cleared before the item parse, so the overlay is dismissed even if
                              // that parse then fails.
                              GameScreen3.activeOverlay = null;

                              try {
                                 byte[] itemSeparator = new byte[constants[5]];
                                 itemSeparator[constants[1]] = (byte)constants[1];
                                 itemSeparator[constants[3]] = (byte)constants[56];
                                 String[] items = Dispatcher.splitString(itemList, StringDecoder.packChars(itemSeparator));
                                 // The five MainMidlet tables are replaced with new arrays sized
                                 // to the item count before any line is parsed, so a failure
                                 // partway leaves them partly filled with nulls and zeros.
                                 MainMidlet.names = new String[items.length];
                                 MainMidlet.descriptions = new String[items.length];
                                 MainMidlet.weights = new short[items.length];
                                 MainMidlet.types = new byte[items.length];
                                 MainMidlet.ids = new int[items.length];
                                 int item = constants[1];
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
                                    return;
                                 }

                                 while(!isAtLeast(item, items.length)) {
                                    String itemLine = items[item].trim();
                                    byte[] fieldSeparator = new byte[constants[5]];
                                    fieldSeparator[constants[1]] = (byte)constants[1];
                                    fieldSeparator[constants[3]] = (byte)constants[57];
                                    // Each item line needs at least four fields: name,
                                    // description, a short weight and a byte type. Fewer fields or
                                    // values out of range throw and land in the notice path below.
                                    String[] fields = Dispatcher.splitString(itemLine, StringDecoder.packChars(fieldSeparator));
                                    MainMidlet.names[item] = fields[constants[1]];
                                    MainMidlet.descriptions[item] = fields[constants[3]];
                                    MainMidlet.weights[item] = Short.parseShort(fields[constants[5]]);
                                    MainMidlet.types[item] = Byte.parseByte(fields[constants[6]]);
                                    // An item's id is its position in this reply, not a value sent
                                    // by the server.
                                    MainMidlet.ids[item] = item;
                                    item++;
                                 }

                                 // After a full parse: save the new tables, clear the record
                                 // store, then rebuild the screen layout and refresh the map view.
                                 MainMidlet.saveData();
                                 RecordStoreManager.clearRecords();
                                 GameScreen3.reinitLayout();
                                 GameScreen3.mapView.refresh();
                                 loaded = constants[1] != 0;
                              } catch (Exception parseError) {
                                 // Parse failures only show a notice and leave loaded set, so the
                                 // loop polls again after the next wait.
                                 byte[] noticeBytes = new byte[constants[37]];
                                 noticeBytes[constants[1]] = (byte)constants[1];
                                 noticeBytes[constants[3]] = (byte)constants[58];
                                 noticeBytes[constants[5]] = (byte)constants[46];
                                 noticeBytes[constants[6]] = (byte)constants[59];
                                 noticeBytes[constants[8]] = (byte)constants[1];
                                 noticeBytes[constants[0]] = (byte)constants[7];
                                 noticeBytes[constants[10]] = (byte)constants[1];
                                 noticeBytes[constants[11]] = (byte)constants[60];
                                 noticeBytes[constants[13]] = (byte)constants[1];
                                 noticeBytes[constants[14]] = (byte)constants[61];
                                 noticeBytes[constants[15]] = (byte)constants[1];
                                 noticeBytes[constants[16]] = (byte)constants[62];
                                 noticeBytes[constants[18]] = (byte)constants[1];
                                 noticeBytes[constants[19]] = (byte)constants[43];
                                 noticeBytes[constants[20]] = (byte)constants[1];
                                 noticeBytes[constants[21]] = (byte)constants[63];
                                 noticeBytes[constants[22]] = (byte)constants[1];
                                 noticeBytes[constants[23]] = (byte)constants[60];
                                 noticeBytes[constants[25]] = (byte)constants[1];
                                 noticeBytes[constants[26]] = (byte)constants[63];
                                 noticeBytes[constants[28]] = (byte)constants[1];
                                 noticeBytes[constants[29]] = (byte)constants[43];
                                 noticeBytes[constants[31]] = (byte)constants[1];
                                 noticeBytes[constants[32]] = (byte)constants[33];
                                 noticeBytes[constants[34]] = (byte)constants[1];
                                 noticeBytes[constants[35]] = (byte)constants[64];
                                 noticeBytes[constants[2]] = (byte)constants[1];
                                 noticeBytes[constants[52]] = (byte)constants[60];
                                 noticeBytes[constants[53]] = (byte)constants[1];
                                 noticeBytes[constants[54]] = (byte)constants[65];
                                 noticeBytes[constants[46]] = (byte)constants[1];
                                 noticeBytes[constants[66]] = (byte)constants[67];
                                 noticeBytes[constants[60]] = (byte)constants[1];
                                 noticeBytes[constants[68]] = (byte)constants[69];
                                 noticeBytes[constants[70]] = (byte)constants[1];
                                 noticeBytes[constants[45]] = (byte)constants[64];
                                 noticeBytes[constants[71]] = (byte)constants[1];
                                 noticeBytes[constants[72]] = (byte)constants[60];
                                 noticeBytes[constants[73]] = (byte)constants[1];
                                 noticeBytes[constants[74]] = (byte)constants[65];
                                 noticeBytes[constants[75]] = (byte)constants[1];
                                 noticeBytes[constants[76]] = (byte)constants[44];
                                 noticeBytes[constants[77]] = (byte)constants[1];
                                 noticeBytes[constants[78]] = (byte)constants[79];
                                 noticeBytes[constants[56]] = (byte)constants[1];
                                 noticeBytes[constants[80]] = (byte)constants[81];
                                 noticeBytes[constants[27]] = (byte)constants[1];
                                 noticeBytes[constants[4]] = (byte)constants[44];
                                 noticeBytes[constants[24]] = (byte)constants[1];
                                 noticeBytes[constants[36]] = (byte)constants[79];
                                 GameScreen3.showNotice(StringDecoder.packChars(noticeBytes));
                                 "".length();
                                 if (null != null) {
                                    return;
                                 }
                                 // Leaves the labelled block so the socket close below still runs
                                 // and the loop continues.
                                 break handled;
                              }

                              "".length();
                              if (null != null) {
                                 return;
                              }
                           } else {
                              // A refused status shows the next line from the server as a notice;
                              // handshakeOk is now false, so the next connection resends the
                              // token.
                              GameScreen3.showNotice(reader.readLine());
                           }
                        } catch (Throwable failure) {
                           // Any failure while talking closes the socket before rethrowing, so no
                           // path leaves it open.
                           primary = failure;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw primary;
                        }
                     }

                     // Normal end of an exchange: the socket is closed and the loop goes on, and
                     // it exits only once loaded has been cleared.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     }

                     continue;
                  } catch (Throwable failure) {
                     // A failure from open() arrives here with no primary recorded. When close()
                     // throws after an earlier failure, the close error is attached to the first
                     // one as suppressed instead of replacing it.
                     if (isNull(primary)) {
                        primary = failure;
                        "".length();
                        if (" ".length() << " ".length() < 0) {
                           return;
                        }
                     } else if (isNotSame(primary, failure)) {
                        primary.addSuppressed(failure);
                     }

                     throw primary;
                  }
               } catch (Exception connectionError) {
                  // Every Exception from connecting, talking or closing ends up here: it is
                  // printed and a fixed notice is shown, and the loop then continues.
                  connectionError.printStackTrace();
                  byte[] errorBytes = new byte[constants[50]];
                  errorBytes[constants[1]] = (byte)constants[1];
                  errorBytes[constants[3]] = (byte)constants[82];
                  errorBytes[constants[5]] = (byte)constants[1];
                  errorBytes[constants[6]] = (byte)constants[64];
                  errorBytes[constants[8]] = (byte)constants[1];
                  errorBytes[constants[0]] = (byte)constants[83];
                  errorBytes[constants[10]] = (byte)constants[1];
                  errorBytes[constants[11]] = (byte)constants[33];
                  errorBytes[constants[13]] = (byte)constants[1];
                  errorBytes[constants[14]] = (byte)constants[12];
                  errorBytes[constants[15]] = (byte)constants[1];
                  errorBytes[constants[16]] = (byte)constants[60];
                  errorBytes[constants[18]] = (byte)constants[1];
                  errorBytes[constants[19]] = (byte)constants[84];
                  errorBytes[constants[20]] = (byte)constants[1];
                  errorBytes[constants[21]] = (byte)constants[64];
                  errorBytes[constants[22]] = (byte)constants[46];
                  errorBytes[constants[23]] = (byte)constants[85];
                  errorBytes[constants[25]] = (byte)constants[1];
                  errorBytes[constants[26]] = (byte)constants[60];
                  errorBytes[constants[28]] = (byte)constants[1];
                  errorBytes[constants[29]] = (byte)constants[86];
                  errorBytes[constants[31]] = (byte)constants[46];
                  errorBytes[constants[32]] = (byte)constants[87];
                  errorBytes[constants[34]] = (byte)constants[1];
                  errorBytes[constants[35]] = (byte)constants[84];
                  errorBytes[constants[2]] = (byte)constants[1];
                  errorBytes[constants[52]] = (byte)constants[60];
                  errorBytes[constants[53]] = (byte)constants[1];
                  errorBytes[constants[54]] = (byte)constants[33];
                  errorBytes[constants[46]] = (byte)constants[46];
                  errorBytes[constants[66]] = (byte)constants[88];
                  errorBytes[constants[60]] = (byte)constants[1];
                  errorBytes[constants[68]] = (byte)constants[7];
                  errorBytes[constants[70]] = (byte)constants[1];
                  errorBytes[constants[45]] = (byte)constants[60];
                  errorBytes[constants[71]] = (byte)constants[1];
                  errorBytes[constants[72]] = (byte)constants[84];
                  errorBytes[constants[73]] = (byte)constants[46];
                  errorBytes[constants[74]] = (byte)constants[89];
                  errorBytes[constants[75]] = (byte)constants[1];
                  errorBytes[constants[76]] = (byte)constants[7];
                  errorBytes[constants[77]] = (byte)constants[1];
                  errorBytes[constants[78]] = (byte)constants[60];
                  errorBytes[constants[56]] = (byte)constants[1];
                  errorBytes[constants[80]] = (byte)constants[65];
                  errorBytes[constants[27]] = (byte)constants[1];
                  errorBytes[constants[4]] = (byte)constants[44];
                  errorBytes[constants[24]] = (byte)constants[1];
                  errorBytes[constants[36]] = (byte)constants[79];
                  errorBytes[constants[37]] = (byte)constants[1];
                  errorBytes[constants[38]] = (byte)constants[81];
                  errorBytes[constants[39]] = (byte)constants[1];
                  errorBytes[constants[47]] = (byte)constants[44];
                  errorBytes[constants[48]] = (byte)constants[1];
                  errorBytes[constants[49]] = (byte)constants[79];
                  GameScreen3.showNotice(StringDecoder.packChars(errorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (null != null) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Only a Throwable that is not an Exception, such as an Error, gets here; it ends the
         // loop and reaches the caller with its original type.
         throw rethrow(undeclared);
      }

   }

   /**
    * Fills the 90-entry table from constant expressions; each value is fixed, so repeated calls
    * rebuild identical contents.
    */
   private static void initConstants() {
      constants = new int[90];
      constants[0] = 0x63 ^ 0x66;
      constants[1] = (0x40 ^ 5) & ~(0xf7 ^ 0xb2);
      constants[2] = (0x8c ^ 0x81) << " ".length();
      constants[3] = " ".length();
      constants[4] = 0x21 ^ 0x72 ^ (0x61 ^ 0x7e) << (" ".length() << " ".length());
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = 93 + 209 - 97 + 50 ^ (0xc4 ^ 0x8f) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 0xe6 ^ 0x8b;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x13 ^ 0x14;
      constants[12] = 0xaf ^ 0x9e ^ (0x8c ^ 0xa7) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 145 + 47 - 95 + 58 ^ (0xe6 ^ 0xaf) << " ".length();
      constants[15] = ((0xa5 ^ 0xae) << (" ".length() << " ".length()) ^ (0x36 ^ 0x1f)) << " ".length();
      constants[16] = 0x3c ^ 0x37;
      constants[17] = ((1 ^ 0x28) << " ".length() ^ (0x54 ^ 0x27)) << " ".length();
      constants[18] = "   ".length() << (" ".length() << " ".length());
      constants[19] = 0x3e ^ 0x33;
      constants[20] = (0x79 ^ 0x2c ^ (0x4f ^ 0x66) << " ".length()) << " ".length();
      constants[21] = 0x4a ^ 0x55 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[22] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[23] = (0xd2 ^ 0xc1) << "   ".length() ^ 94 + 97 - 174 + 120;
      constants[24] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = ((0xc8 ^ 0xc5) << "   ".length() ^ (0xa3 ^ 0xc2)) << " ".length();
      constants[26] = 0x44 ^ 0x57;
      constants[27] = (0x97 ^ 0x80) << " ".length();
      constants[28] = (0x86 ^ 0x83) << (" ".length() << " ".length());
      constants[29] = 132 + 129 - 210 + 82 ^ (0x7d ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
      constants[30] = ((0x45 ^ 0x40) << "   ".length() ^ (0x9f ^ 0xb0)) << (" ".length() << (" ".length() << " ".length()));
      constants[31] = (0x37 ^ 0x3c) << " ".length();
      constants[32] = 0xd ^ 0x1e ^ " ".length() << (" ".length() << " ".length());
      constants[33] = (62 + 120 - 118 + 117 ^ (0xf9 ^ 0xb8) << " ".length()) << " ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 56 + 124 - 147 + 136 ^ (0x36 ^ 0x3d) << (" ".length() << (" ".length() << " ".length()));
      constants[36] = 0x6a ^ 0x5b;
      constants[37] = (0x55 ^ 0x4c) << " ".length();
      constants[38] = 0xa6 ^ 0xab ^ (0x80 ^ 0x9f) << " ".length();
      constants[39] = (0xb3 ^ 0xbe) << (" ".length() << " ".length());
      constants[40] = -(188006488 + 137255268 - 292148261 + 251844006 + (90084455 + 32938679 - 100825228 + 69137703 << "   ".length()) - -(27016473 + 140963292 - 53149677 + 76901506) + (144066853 + 437643923 - 407714292 + 631895469));
      constants[41] = ((0x2b ^ 0x26) << " ".length() ^ (0x72 ^ 0x5d)) << " ".length();
      constants[42] = 0x7b ^ 0x24;
      constants[43] = 0x18 ^ 0x79;
      constants[44] = (0x97 ^ 0x8e) << (" ".length() << " ".length()) ^ " ".length();
      constants[45] = 0x14 ^ 0x37;
      constants[46] = (76 + 35 - 67 + 99 ^ " ".length() << (0x3f ^ 0x38)) << " ".length();
      constants[47] = (0x7c ^ 0x7b) << "   ".length() ^ (0xc8 ^ 0xc5);
      constants[48] = (0x16 ^ 0x39 ^ (0xb9 ^ 0xb4) << (" ".length() << " ".length())) << " ".length();
      constants[49] = (0x4a ^ 0x6d) << " ".length() ^ (0xf1 ^ 0x88);
      constants[50] = (0x1e ^ 0x19) << "   ".length();
      constants[51] = 0x10 ^ 0x29;
      constants[52] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x70 ^ 0x7b);
      constants[53] = (0x6b ^ 0x6c) << (" ".length() << " ".length());
      constants[54] = (0xb4 ^ 0x8b) << " ".length() ^ (0x4d ^ 0x2e);
      constants[55] = 13 + 2486 - -781 + 53 << " ".length();
      constants[56] = (0xcc ^ 0xc7) << (" ".length() << " ".length());
      constants[57] = ((0xd1 ^ 0x94) << " ".length() ^ 129 + 136 - 186 + 72) << " ".length();
      constants[58] = (0x73 ^ 0x60) << (" ".length() << " ".length());
      constants[59] = -(11 + 35 - 11 + 132 ^ (0x7c ^ 0x3b) << " ".length());
      constants[60] = " ".length() << (73 + 31 - -1 + 26 ^ (0x48 ^ 0xb) << " ".length());
      constants[61] = (11 + 0 - -78 + 64 ^ (0x74 ^ 0x35) << " ".length()) << (" ".length() << " ".length());
      constants[62] = 4 ^ 0x6b;
      constants[63] = (0x2a ^ 0x33) << (" ".length() << " ".length());
      constants[64] = ((0x7d ^ 0x70) << (" ".length() << " ".length()) ^ (0x66 ^ 0x5f)) << "   ".length();
      constants[65] = 0x44 ^ 0x37;
      constants[66] = 0x3f ^ 0x20;
      constants[67] = -(0x42 ^ 0x5d);
      constants[68] = 0x1c ^ 0x3d;
      constants[69] = 0x62 ^ 0x37 ^ (0x20 ^ 0x3b) << " ".length();
      constants[70] = (0xd1 ^ 0x8c ^ (0xb1 ^ 0xa2) << (" ".length() << " ".length())) << " ".length();
      constants[71] = ((0x45 ^ 0x4a) << " ".length() ^ (0x9e ^ 0x89)) << (" ".length() << " ".length());
      constants[72] = 0x8a ^ 0xaf;
      constants[73] = (0xb1 ^ 0xa2) << " ".length();
      constants[74] = 0x3c ^ 0x1b;
      constants[75] = ((0xae ^ 0xb9) << "   ".length() ^ 154 + 154 - 141 + 22) << "   ".length();
      constants[76] = 0x72 ^ 0x5b;
      constants[77] = (" ".length() << (0x81 ^ 0x84) ^ (0x75 ^ 0x40)) << " ".length();
      constants[78] = 0x49 ^ 0x62;
      constants[79] = ((0x16 ^ 0xd) << " ".length() ^ (0x8c ^ 0x83)) << " ".length();
      constants[80] = 0xd0 ^ 0xc3 ^ (0x37 ^ 0x28) << " ".length();
      constants[81] = (0x36 ^ 0xd) << " ".length();
      constants[82] = 0x1b ^ 0x50;
      constants[83] = -(0x1a ^ 0x16);
      constants[84] = (0x3f ^ 0x22) << (" ".length() << " ".length());
      constants[85] = -(0x90 ^ 0xad);
      constants[86] = 0xd0 ^ 0xbb;
      constants[87] = -((0x4a ^ 0x33) << " ".length() ^ 38 + 132 - 168 + 177);
      constants[88] = -(0x78 ^ 0x25 ^ (0x15 ^ 0x2c) << " ".length());
      constants[89] = -(0xbe ^ 0x9b);
   }

   /**
    * Every loop here is written as while (!isAtLeast(i, n)), which runs for i from the start value
    * up to n - 1.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean notEquals(int left, int right) {
      return left != right;
   }

   /**
    * Three-way comparison in the manner of Long.compare; the caller tests isPositive, so only an
    * elapsed time strictly above the limit counts.
    */
   private static int compareElapsed(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Same three-way result, used by ensureLoaded's one-minute resend check.
    */
   private static int compareStamps(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Same three-way result, used by drawPage's resend check.
    */
   private static int compareDurations(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Same three-way result, used by drawPageScaled's resend check.
    */
   private static int compareIntervals(long left, long right) {
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Wipes all static state, constants included. Afterwards every other method here throws
    * NullPointerException until initStatics runs again, and a running runUpdater loop exits at its
    * next check.
    */
   public static void clears() {
      pageTable = null;
      images = null;
      cache = null;
      loaded = false;
      handshakeOk = false;
      messages = null;
      greeted = false;
      constants = null;
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Generic types are erased, so the cast checks nothing and the original throwable leaves
      // unchanged; callers write throw rethrow(x) so the compiler sees a thrown value.
      throw (T) thrown;
   }

   static {
      Static.regClass(161);
      // Builds constants, cache and messages when the class loads, before any static method can
      // use them.
      initStatics();
   }
}
