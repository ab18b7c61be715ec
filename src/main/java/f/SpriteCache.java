/*
 * Keeps game sprite frames drawable from two sources. The first is five sheet images sliced by a
 * frame table read from record storage. The second is per-id images loaded from storage or
 * requested from the server and cached in remoteImages. loadImages fills the sheets and
 * loadFrameTable, reached through the constructor or reloadFrames, fills frames; isReady,
 * drawFrame and drawFrameTiled read both for any id below frames.length without null checks. A
 * frame whose rectangle fits its sheet is drawn from the sheet; any other id goes to the remote
 * cache, which evictExpired prunes. Separately, syncWithServer repeats a socket exchange that
 * downloads response text, a string list and item tables into GameMidlet until the item list
 * parses.
 */
package f;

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

public final class SpriteCache {
   /**
    * One row of five ints per frame id, read by loadFrameTable: [0] sheet slot into images, [1] x,
    * [2] y, [3] width, [4] height. The draw methods reach these columns through constants[1], [3],
    * [5], [6] and [8], which hold 0, 1, 2, 3 and 4.
    */
   public static int[][] frames;
   /**
    * Five sheet images filled by loadImages in slots 0 to 4; null until then and after
    * releaseImages or clears, and dereferenced by every sheet bounds test.
    */
   private static Image[] images;
   // Images fetched at runtime, keyed by frame id.
   public static Hashtable remoteImages;
   /**
    * Edges set by the five-argument constructor; each int argument is narrowed to short, keeping
    * only its low 16 bits, so values outside -32768..32767 wrap.
    */
   public short left;
   public short top;
   public short right;
   public short bottom;
   /**
    * While true, syncWithServer keeps looping; this class only ever sets it false, after a fully
    * parsed item list, so a caller must set it true before starting the loop or the loop exits at
    * once.
    */
   public static boolean dataLoaded;
   /**
    * Overwritten by every server reply; once true, later passes of syncWithServer skip sending the
    * handshake text.
    */
   public static boolean handshakeOk;
   /**
    * Receives the trimmed entries of the string line sent after each matched handshake.
    */
   public static ServerResponses strings;
   /**
    * Set once the handshake text has been written; while it is false, each pass of syncWithServer
    * first calls GameCanvas.showQuitPrompt.
    */
   public static boolean sentHello;
   // Lookup table for the numeric literals used in this class.
   private static int[] constants;

   static {
      Static.regClass(161);
      // Runs the initialisation that clears undoes, so constants is filled before any method reads
      // it.
      cinitclone();
   }

   /**
    * Rebuilds the constants table, an empty remote cache and a new string list; frames, images and
    * the flags are left as they are, so after clears a sheet load and a frame table load are still
    * needed before drawing.
    */
   public static void cinitclone() {
      // Must come first, since every other step reads indices and values from this table.
      initConstants();
      remoteImages = new Hashtable<>();
      strings = new ServerResponses();
   }

   public SpriteCache(int index, int left, int top, int right, int bottom) {
      this.left = (short)left;
      this.top = (short)top;
      this.right = (short)right;
      this.bottom = (short)bottom;
   }

   // Drops entries that have not been drawn for three minutes.
   public static void evictExpired() {
      try {
         // An entry is dropped when more than 180000 ms have passed since its startTime, which
         // drawFrame and drawFrameTiled refresh on every draw. Example: last drawn at t = 0, the
         // entry survives a sweep at t = 180000 and is removed at t = 180001.
         Enumeration keys = remoteImages.keys();

         while(keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            RemoteLoader2 entry = (RemoteLoader2)remoteImages.get(key);
            if (System.currentTimeMillis() - entry.startTime > 180000L) {
               remoteImages.remove(key);
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Drops the sheet references and requests a collection; testing or drawing any id below
    * frames.length then throws until loadImages runs again.
    */
   public static void releaseImages() {
      images = null;
      System.gc();
   }

   public static void loadImages() {
      // The old sheets are released and a collection requested before the new array is allocated,
      // so this class holds no reference to them while the new ones load.
      images = null;
      System.gc();
      // Five slots (constants[0] = 5), one for each sheet value that frames column 0 may hold.
      Image[] loaded = new Image[constants[0]];
      int slot = constants[1];
      // Each sheet name is assembled byte by byte into a 26-byte array (constants[2] = 26) and
      // converted by StringDecoder.bytesToString before GameCanvas.loadImage reads it.
      byte[] encoded = new byte[constants[2]];
      encoded[constants[1]] = (byte)constants[1];
      encoded[constants[3]] = (byte)constants[4];
      encoded[constants[5]] = (byte)constants[1];
      encoded[constants[6]] = (byte)constants[7];
      encoded[constants[8]] = (byte)constants[1];
      encoded[constants[0]] = (byte)constants[9];
      encoded[constants[10]] = (byte)constants[1];
      encoded[constants[11]] = (byte)constants[12];
      encoded[constants[13]] = (byte)constants[1];
      encoded[constants[14]] = (byte)constants[4];
      encoded[constants[15]] = (byte)constants[1];
      encoded[constants[16]] = (byte)constants[17];
      encoded[constants[18]] = (byte)constants[1];
      encoded[constants[19]] = (byte)constants[7];
      encoded[constants[20]] = (byte)constants[1];
      encoded[constants[21]] = (byte)constants[12];
      encoded[constants[22]] = (byte)constants[1];
      encoded[constants[23]] = (byte)constants[24];
      encoded[constants[25]] = (byte)constants[1];
      encoded[constants[26]] = (byte)constants[27];
      encoded[constants[28]] = (byte)constants[1];
      encoded[constants[29]] = (byte)constants[30];
      encoded[constants[31]] = (byte)constants[1];
      encoded[constants[32]] = (byte)constants[33];
      encoded[constants[34]] = (byte)constants[1];
      encoded[constants[35]] = (byte)constants[12];
      // Fills slot 0; the four blocks below fill slots 1, 2, 3 and 4 (constants[3], [5], [6], [8])
      // by the same steps with their own name.
      loaded[slot] = GameCanvas.loadImage(StringDecoder.bytesToString(encoded));
      slot = constants[3];
      encoded = new byte[constants[2]];
      encoded[constants[1]] = (byte)constants[1];
      encoded[constants[3]] = (byte)constants[4];
      encoded[constants[5]] = (byte)constants[1];
      encoded[constants[6]] = (byte)constants[7];
      encoded[constants[8]] = (byte)constants[1];
      encoded[constants[0]] = (byte)constants[9];
      encoded[constants[10]] = (byte)constants[1];
      encoded[constants[11]] = (byte)constants[12];
      encoded[constants[13]] = (byte)constants[1];
      encoded[constants[14]] = (byte)constants[4];
      encoded[constants[15]] = (byte)constants[1];
      encoded[constants[16]] = (byte)constants[17];
      encoded[constants[18]] = (byte)constants[1];
      encoded[constants[19]] = (byte)constants[7];
      encoded[constants[20]] = (byte)constants[1];
      encoded[constants[21]] = (byte)constants[12];
      encoded[constants[22]] = (byte)constants[1];
      encoded[constants[23]] = (byte)constants[36];
      encoded[constants[25]] = (byte)constants[1];
      encoded[constants[26]] = (byte)constants[27];
      encoded[constants[28]] = (byte)constants[1];
      encoded[constants[29]] = (byte)constants[30];
      encoded[constants[31]] = (byte)constants[1];
      encoded[constants[32]] = (byte)constants[33];
      encoded[constants[34]] = (byte)constants[1];
      encoded[constants[35]] = (byte)constants[12];
      loaded[slot] = GameCanvas.loadImage(StringDecoder.bytesToString(encoded));
      slot = constants[5];
      encoded = new byte[constants[2]];
      encoded[constants[1]] = (byte)constants[1];
      encoded[constants[3]] = (byte)constants[4];
      encoded[constants[5]] = (byte)constants[1];
      encoded[constants[6]] = (byte)constants[7];
      encoded[constants[8]] = (byte)constants[1];
      encoded[constants[0]] = (byte)constants[9];
      encoded[constants[10]] = (byte)constants[1];
      encoded[constants[11]] = (byte)constants[12];
      encoded[constants[13]] = (byte)constants[1];
      encoded[constants[14]] = (byte)constants[4];
      encoded[constants[15]] = (byte)constants[1];
      encoded[constants[16]] = (byte)constants[17];
      encoded[constants[18]] = (byte)constants[1];
      encoded[constants[19]] = (byte)constants[7];
      encoded[constants[20]] = (byte)constants[1];
      encoded[constants[21]] = (byte)constants[12];
      encoded[constants[22]] = (byte)constants[1];
      encoded[constants[23]] = (byte)constants[37];
      encoded[constants[25]] = (byte)constants[1];
      encoded[constants[26]] = (byte)constants[27];
      encoded[constants[28]] = (byte)constants[1];
      encoded[constants[29]] = (byte)constants[30];
      encoded[constants[31]] = (byte)constants[1];
      encoded[constants[32]] = (byte)constants[33];
      encoded[constants[34]] = (byte)constants[1];
      encoded[constants[35]] = (byte)constants[12];
      loaded[slot] = GameCanvas.loadImage(StringDecoder.bytesToString(encoded));
      slot = constants[6];
      encoded = new byte[constants[2]];
      encoded[constants[1]] = (byte)constants[1];
      encoded[constants[3]] = (byte)constants[4];
      encoded[constants[5]] = (byte)constants[1];
      encoded[constants[6]] = (byte)constants[7];
      encoded[constants[8]] = (byte)constants[1];
      encoded[constants[0]] = (byte)constants[9];
      encoded[constants[10]] = (byte)constants[1];
      encoded[constants[11]] = (byte)constants[12];
      encoded[constants[13]] = (byte)constants[1];
      encoded[constants[14]] = (byte)constants[4];
      encoded[constants[15]] = (byte)constants[1];
      encoded[constants[16]] = (byte)constants[17];
      encoded[constants[18]] = (byte)constants[1];
      encoded[constants[19]] = (byte)constants[7];
      encoded[constants[20]] = (byte)constants[1];
      encoded[constants[21]] = (byte)constants[12];
      encoded[constants[22]] = (byte)constants[1];
      encoded[constants[23]] = (byte)constants[38];
      encoded[constants[25]] = (byte)constants[1];
      encoded[constants[26]] = (byte)constants[27];
      encoded[constants[28]] = (byte)constants[1];
      encoded[constants[29]] = (byte)constants[30];
      encoded[constants[31]] = (byte)constants[1];
      encoded[constants[32]] = (byte)constants[33];
      encoded[constants[34]] = (byte)constants[1];
      encoded[constants[35]] = (byte)constants[12];
      loaded[slot] = GameCanvas.loadImage(StringDecoder.bytesToString(encoded));
      slot = constants[8];
      encoded = new byte[constants[2]];
      encoded[constants[1]] = (byte)constants[1];
      encoded[constants[3]] = (byte)constants[4];
      encoded[constants[5]] = (byte)constants[1];
      encoded[constants[6]] = (byte)constants[7];
      encoded[constants[8]] = (byte)constants[1];
      encoded[constants[0]] = (byte)constants[9];
      encoded[constants[10]] = (byte)constants[1];
      encoded[constants[11]] = (byte)constants[12];
      encoded[constants[13]] = (byte)constants[1];
      encoded[constants[14]] = (byte)constants[4];
      encoded[constants[15]] = (byte)constants[1];
      encoded[constants[16]] = (byte)constants[17];
      encoded[constants[18]] = (byte)constants[1];
      encoded[constants[19]] = (byte)constants[7];
      encoded[constants[20]] = (byte)constants[1];
      encoded[constants[21]] = (byte)constants[12];
      encoded[constants[22]] = (byte)constants[1];
      encoded[constants[23]] = (byte)constants[39];
      encoded[constants[25]] = (byte)constants[1];
      encoded[constants[26]] = (byte)constants[27];
      encoded[constants[28]] = (byte)constants[1];
      encoded[constants[29]] = (byte)constants[30];
      encoded[constants[31]] = (byte)constants[1];
      encoded[constants[32]] = (byte)constants[33];
      encoded[constants[34]] = (byte)constants[1];
      encoded[constants[35]] = (byte)constants[12];
      loaded[slot] = GameCanvas.loadImage(StringDecoder.bytesToString(encoded));
      // Assigned only after all five loads have returned, so if any load throws, images stays
      // null.
      images = loaded;
      int[] pixel = new int[constants[3]];
      pixel[constants[1]] = constants[40];
      Image.createRGBImage(pixel, constants[3], constants[3], constants[3] != 0);
   }

   /**
    * Instances exist only to trigger loadFrameTable; the new object holds no frame data of its
    * own.
    */
   public SpriteCache() {
      loadFrameTable();
   }

   /**
    * Re-reads the frame table by building a throwaway instance; frames is replaced once the count
    * has been read.
    */
   public static void reloadFrames() {
      new SpriteCache();
   }

   /**
    * Reads a record laid out as a signed short count followed, for each frame, by one unsigned
    * byte and four shorts, nine bytes per frame; a count of 2 needs 2 + 18 = 20 bytes.
    */
   private static void loadFrameTable() {
      try {
         // The record name is a 16-byte array (constants[22] = 16) assembled here and converted
         // through StringDecoder.bytesToString.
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
         DataInputStream stream = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadRecord(StringDecoder.bytesToString(encoded))));
         short count = stream.readShort();
         // frames is replaced before the rows are read, so a record that ends early leaves a table
         // of the declared size whose later rows stay zero; a negative count throws before frames
         // changes.
         frames = new int[count][constants[0]];

         for(int index = constants[1]; index < count; ++index) {
            // The sheet slot is read as 0..255, but images has only slots 0..4, and the bounds
            // tests index images with this value.
            frames[index][constants[1]] = stream.readUnsignedByte();
            // x, y, width and height follow, each a signed 16-bit value read big-endian by
            // DataInputStream.
            frames[index][constants[3]] = stream.readShort();
            frames[index][constants[5]] = stream.readShort();
            frames[index][constants[6]] = stream.readShort();
            frames[index][constants[8]] = stream.readShort();
         }
      } catch (Exception e) {
         // The failure is only printed; callers get no signal and frames keeps whatever state it
         // reached.
         e.printStackTrace();
      }

   }

   /**
    * Installs image bytes for an id, reusing any cache entry so later draws pick up the new logo,
    * and persists the bytes under the id's decimal string unless GameMidlet.storageMode is 1
    * (constants[3]).
    */
   public static void storeData(int id, byte[] data) {
      RemoteLoader2 entry;
      if ((entry = (RemoteLoader2)remoteImages.get(String.valueOf(id))) == null) {
         entry = new RemoteLoader2();
         remoteImages.put(String.valueOf(id), entry);
      }

      // A null result from ClientHandler.createImage leaves the entry counted as still missing by
      // the draw methods.
      entry.logo = ClientHandler.createImage(data);
      if (GameMidlet.storageMode != constants[3]) {
         RecordStorage.saveRecordVerbose(String.valueOf(id), data);
      }

   }

   /**
    * Reports whether id can be drawn now. A frame inside its sheet or a cached remote image gives
    * true. On the first miss an entry is created, the stored record is tried and, if it yields no
    * image, a request is sent; that first call returns false either way.
    */
   public static boolean isReady(int id) {
      // Each far edge, x + width and y + height, is checked against the sheet. A sheet slot outside
      // 0..4 throws here.
      if (id < frames.length && frames[id][constants[3]] < images[frames[id][constants[1]]].getWidth() && frames[id][constants[3]] + frames[id][constants[6]] <= images[frames[id][constants[1]]].getWidth() && frames[id][constants[5]] < images[frames[id][constants[1]]].getHeight() && frames[id][constants[5]] + frames[id][constants[8]] <= images[frames[id][constants[1]]].getHeight()) {
         // constants[3] is 1, so this yields true; constants[1] is 0 and yields false below.
         return constants[3] != 0;
      } else {
         RemoteLoader2 entry;
         if ((entry = (RemoteLoader2)remoteImages.get(String.valueOf(id))) == null) {
            RemoteLoader2 created = new RemoteLoader2();
            remoteImages.put(String.valueOf(id), created);
            // Looks for bytes persisted earlier by storeData under the same decimal key.
            created.logo = ClientHandler.createImage(RecordStorage.loadRecord(String.valueOf(id)));
            if (created.logo == null) {
               // lastUpdate starts the 60000 ms interval that spaces out requests for this id.
               created.lastUpdate = System.currentTimeMillis();
               PacketSender.getInstance().sendIntE(id);
            }

            return constants[1] != 0;
         } else if (entry.logo != null) {
            return constants[3] != 0;
         } else if (entry.logo == null && System.currentTimeMillis() - entry.lastUpdate > 60000L) {
            entry.lastUpdate = System.currentTimeMillis();
            PacketSender.getInstance().sendIntE(id);
            return constants[1] != 0;
         } else {
            return constants[3] != 0;
         }
      }
   }

   /**
    * Returns the height column of the frame row without a bounds check, so an id outside frames
    * throws ArrayIndexOutOfBoundsException.
    */
   public static int getFrameHeight(int id) {
      return frames[id][constants[8]];
   }

   /**
    * Draws frame id with the caller's transform and anchor, from its sheet region when the
    * rectangle fits the sheet, and otherwise from the remote cache, loading or requesting the
    * image as isReady does.
    */
   public static void drawFrame(ScaledGraphics graphics, int id, int x, int y, int transform, int anchor) {
      // Same test as isReady: x below the sheet width, x + width within it, and likewise y and
      // height; x 100 with width 30 needs a sheet at least 130 pixels wide.
      if (id < frames.length && frames[id][constants[3]] < images[frames[id][constants[1]]].getWidth() && frames[id][constants[3]] + frames[id][constants[6]] <= images[frames[id][constants[1]]].getWidth() && frames[id][constants[5]] < images[frames[id][constants[1]]].getHeight() && frames[id][constants[5]] + frames[id][constants[8]] <= images[frames[id][constants[1]]].getHeight()) {
         graphics.drawRegion(images[frames[id][constants[1]]], frames[id][constants[3]], frames[id][constants[5]], frames[id][constants[6]], frames[id][constants[8]], transform, x, y, anchor);
      } else {
         RemoteLoader2 entry;
         if ((entry = (RemoteLoader2)remoteImages.get(String.valueOf(id))) == null) {
            entry = new RemoteLoader2();
            remoteImages.put(String.valueOf(id), entry);
            // A record stored earlier by storeData lets the image appear without a server round
            // trip.
            entry.logo = ClientHandler.createImage(RecordStorage.loadRecord(String.valueOf(id)));
            if (entry.logo == null) {
               entry.lastUpdate = System.currentTimeMillis();
               PacketSender.getInstance().sendIntE(id);
            }
         } else if (entry.logo == null && System.currentTimeMillis() - entry.lastUpdate > 60000L) {
            entry.lastUpdate = System.currentTimeMillis();
            PacketSender.getInstance().sendIntE(id);
         }

         if (entry != null) {
            if (entry.logo != null) {
               // A remote image is drawn whole, from its origin at full size.
               graphics.drawRegion(entry.logo, constants[1], constants[1], entry.logo.getWidth(), entry.logo.getHeight(), transform, x, y, anchor);
            }

            // Stamps the draw time even while the image is still missing, keeping the entry out of
            // evictExpired for three more minutes.
            entry.startTime = System.currentTimeMillis();
         }
      }
   }

   /**
    * Works like drawFrame but always passes transform 0 and anchor 3 instead of the transform and
    * anchor arguments, and can cut a remote image into three stacked frames selected by frame.
    */
   public static void drawFrameTiled(ScaledGraphics graphics, int id, int x, int y, int transform, int anchor, int frame) {
      if (id < frames.length && frames[id][constants[3]] < images[frames[id][constants[1]]].getWidth() && frames[id][constants[3]] + frames[id][constants[6]] <= images[frames[id][constants[1]]].getWidth() && frames[id][constants[5]] < images[frames[id][constants[1]]].getHeight() && frames[id][constants[5]] + frames[id][constants[8]] <= images[frames[id][constants[1]]].getHeight()) {
         graphics.drawRegion(images[frames[id][constants[1]]], frames[id][constants[3]], frames[id][constants[5]], frames[id][constants[6]], frames[id][constants[8]], constants[1], x, y, constants[6]);
      } else {
         RemoteLoader2 entry;
         if ((entry = (RemoteLoader2)remoteImages.get(String.valueOf(id))) == null) {
            entry = new RemoteLoader2();
            remoteImages.put(String.valueOf(id), entry);
            entry.logo = ClientHandler.createImage(RecordStorage.loadRecord(String.valueOf(id)));
            if (entry.logo == null) {
               entry.lastUpdate = System.currentTimeMillis();
               PacketSender.getInstance().sendIntE(id);
            }
         } else if (entry.logo == null && System.currentTimeMillis() - entry.lastUpdate > 60000L) {
            entry.lastUpdate = System.currentTimeMillis();
            PacketSender.getInstance().sendIntE(id);
         }

         if (entry != null) {
            if (entry.logo != null) {
               // Tall images hold three stacked frames; draw only the requested one.
               if (entry.logo.getHeight() > constants[45]) {
                  int width = entry.logo.getWidth();
                  // Integer division splits the height into thirds: a 105-pixel image gives
                  // frameHeight 35 and frame 2 starts at y 70. frame must be 0, 1 or 2 for the
                  // region to stay inside the image.
                  int frameHeight = entry.logo.getHeight() / constants[6];
                  graphics.drawRegion(entry.logo, constants[1], frame * frameHeight, width, frameHeight, constants[1], x, y, constants[6]);
               } else {
                  // Images up to 35 pixels tall (constants[45]) are drawn whole.
                  graphics.drawRegion(entry.logo, constants[1], constants[1], entry.logo.getWidth(), entry.logo.getHeight(), constants[1], x, y, constants[6]);
               }
            }

            entry.startTime = System.currentTimeMillis();
         }
      }
   }

   // Connects to the server repeatedly while dataLoaded is set; a complete item list clears it.
   public static void syncWithServer() {
      // Each pass opens a fresh connection, and the loop ends only when dataLoaded turns false, so
      // failing passes repeat with no limit on attempts.
      while(dataLoaded) {
         try {
            if (!sentHello) {
               GameCanvas.showQuitPrompt();
            }

            // The 3120 ms wait comes before every connection, the first included.
            Thread.sleep(3120L);
            // The host name is assembled into a 30-byte array (constants[46] = 30) and converted;
            // the port comes from constants[55].
            byte[] encoded = new byte[constants[46]];
            encoded[constants[1]] = (byte)constants[1];
            encoded[constants[3]] = (byte)constants[36];
            encoded[constants[5]] = (byte)constants[1];
            encoded[constants[6]] = (byte)constants[37];
            encoded[constants[8]] = (byte)constants[1];
            encoded[constants[0]] = (byte)constants[38];
            encoded[constants[10]] = (byte)constants[1];
            encoded[constants[11]] = (byte)constants[27];
            encoded[constants[13]] = (byte)constants[1];
            encoded[constants[14]] = (byte)constants[47];
            encoded[constants[15]] = (byte)constants[1];
            encoded[constants[16]] = (byte)constants[48];
            encoded[constants[18]] = (byte)constants[1];
            encoded[constants[19]] = (byte)constants[49];
            encoded[constants[20]] = (byte)constants[1];
            encoded[constants[21]] = (byte)constants[27];
            encoded[constants[22]] = (byte)constants[1];
            encoded[constants[23]] = (byte)constants[49];
            encoded[constants[25]] = (byte)constants[1];
            encoded[constants[26]] = (byte)constants[50];
            encoded[constants[28]] = (byte)constants[1];
            encoded[constants[29]] = (byte)constants[51];
            encoded[constants[31]] = (byte)constants[1];
            encoded[constants[32]] = (byte)constants[27];
            encoded[constants[34]] = (byte)constants[1];
            encoded[constants[35]] = (byte)constants[37];
            encoded[constants[2]] = (byte)constants[1];
            encoded[constants[52]] = (byte)constants[38];
            encoded[constants[53]] = (byte)constants[1];
            encoded[constants[54]] = (byte)constants[36];
            String host = StringDecoder.bytesToString(encoded);
            int port = constants[55];

            // try-with-resources closes the socket at the end of each pass, whatever the outcome.
            try (Socket socket = SocketFactory.createSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on, so println sends the handshake before the blocking readLine
               // below waits for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake text goes out only while no reply has yet matched.
               if (!handshakeOk) {
                  writer.println(MainScreen.handshakeText);
                  sentHello = constants[3] != 0;
               }

               // readLine returns null when the server closes the stream; trim then throws and the
               // outer catch reports a connection error.
               String reply = reader.readLine().trim();
               encoded = new byte[constants[5]];
               encoded[constants[1]] = (byte)constants[1];
               encoded[constants[3]] = (byte)constants[36];
               // The expected reply is a 2-byte array converted the same way; handshakeOk is
               // overwritten on every pass, so a mismatch makes the next pass send the handshake
               // again.
               handshakeOk = reply.equals(StringDecoder.bytesToString(encoded));
               if (handshakeOk) {
                  // After a match the server sends, in order, a header line, a line count, that
                  // many body lines, a footer, the item line and the string line.
                  String header = reader.readLine();
                  // A count that is not a decimal integer throws NumberFormatException, which the
                  // outer catch handles.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[1]; line < lineCount; ++line) {
                     // Each body line is followed in the buffer by a converted separator, so a
                     // count of 3 gives three line and separator pairs, and a count of 0 leaves
                     // the body empty.
                     StringBuffer appended = body.append(reader.readLine());
                     encoded = new byte[constants[5]];
                     encoded[constants[1]] = (byte)constants[1];
                     encoded[constants[3]] = (byte)constants[15];
                     appended.append(StringDecoder.bytesToString(encoded));
                  }

                  String footer = reader.readLine();
                  // The three entries are appended on every matched handshake, so a pass whose
                  // item parsing fails still adds them, and the retry adds them again.
                  SplashScreen.responseLines.addElement(header);
                  SplashScreen.responseLines.addElement(body.toString());
                  SplashScreen.responseLines.addElement(footer);
                  String itemData = reader.readLine();
                  String stringData = reader.readLine();
                  encoded = new byte[constants[5]];
                  encoded[constants[1]] = (byte)constants[1];
                  encoded[constants[3]] = (byte)constants[56];
                  // The string line and the item line are split on the same converted delimiter,
                  // built from constants[56].
                  String[] entries = CommandDispatcher.splitString(stringData, StringDecoder.bytesToString(encoded));

                  for(int index = constants[1]; index < entries.length; ++index) {
                     strings.addElement(entries[index].trim());
                  }

                  // The active menu is cleared before the items are parsed, so it stays cleared
                  // even if parsing fails.
                  GameCanvas.activeMenu = null;

                  try {
                     encoded = new byte[constants[5]];
                     encoded[constants[1]] = (byte)constants[1];
                     encoded[constants[3]] = (byte)constants[56];
                     String[] items = CommandDispatcher.splitString(itemData, StringDecoder.bytesToString(encoded));
                     // Five parallel arrays sized to the item count are replaced here; a failure
                     // part way leaves them partly filled, with only the earlier positions set.
                     GameMidlet.itemNames = new String[items.length];
                     GameMidlet.itemValues = new String[items.length];
                     GameMidlet.itemCodes = new short[items.length];
                     GameMidlet.itemFlags = new byte[items.length];
                     GameMidlet.itemIds = new int[items.length];

                     for(int index = constants[1]; index < items.length; ++index) {
                        String item = items[index].trim();
                        encoded = new byte[constants[5]];
                        encoded[constants[1]] = (byte)constants[1];
                        encoded[constants[3]] = (byte)constants[57];
                        // Each item splits again on a second delimiter (constants[57]) into name,
                        // value, code and flag.
                        String[] fields = CommandDispatcher.splitString(item, StringDecoder.bytesToString(encoded));
                        GameMidlet.itemNames[index] = fields[constants[1]];
                        GameMidlet.itemValues[index] = fields[constants[3]];
                        // The code must parse as a short (-32768..32767) and the flag as a byte
                        // (-128..127); anything else, or fewer than four fields, throws into the
                        // catch below.
                        GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[5]]);
                        GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[6]]);
                        // Ids are the positions in the received list.
                        GameMidlet.itemIds[index] = index;
                     }

                     // Runs only after every item has parsed; screens are then rebuilt and the
                     // main menu refreshed from the new arrays.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.refresh();
                     // This is the only line that ends the syncWithServer loop.
                     dataLoaded = constants[1] != 0;
                  } catch (Exception e) {
                     // A parse error shows a converted 50-byte message (constants[37] = 50),
                     // leaves dataLoaded true and so repeats the whole exchange on the next pass.
                     byte[] message = new byte[constants[37]];
                     message[constants[1]] = (byte)constants[1];
                     message[constants[3]] = (byte)constants[58];
                     message[constants[5]] = (byte)constants[46];
                     message[constants[6]] = (byte)constants[59];
                     message[constants[8]] = (byte)constants[1];
                     message[constants[0]] = (byte)constants[7];
                     message[constants[10]] = (byte)constants[1];
                     message[constants[11]] = (byte)constants[60];
                     message[constants[13]] = (byte)constants[1];
                     message[constants[14]] = (byte)constants[61];
                     message[constants[15]] = (byte)constants[1];
                     message[constants[16]] = (byte)constants[62];
                     message[constants[18]] = (byte)constants[1];
                     message[constants[19]] = (byte)constants[43];
                     message[constants[20]] = (byte)constants[1];
                     message[constants[21]] = (byte)constants[63];
                     message[constants[22]] = (byte)constants[1];
                     message[constants[23]] = (byte)constants[60];
                     message[constants[25]] = (byte)constants[1];
                     message[constants[26]] = (byte)constants[63];
                     message[constants[28]] = (byte)constants[1];
                     message[constants[29]] = (byte)constants[43];
                     message[constants[31]] = (byte)constants[1];
                     message[constants[32]] = (byte)constants[33];
                     message[constants[34]] = (byte)constants[1];
                     message[constants[35]] = (byte)constants[64];
                     message[constants[2]] = (byte)constants[1];
                     message[constants[52]] = (byte)constants[60];
                     message[constants[53]] = (byte)constants[1];
                     message[constants[54]] = (byte)constants[65];
                     message[constants[46]] = (byte)constants[1];
                     message[constants[66]] = (byte)constants[67];
                     message[constants[60]] = (byte)constants[1];
                     message[constants[68]] = (byte)constants[69];
                     message[constants[70]] = (byte)constants[1];
                     message[constants[45]] = (byte)constants[64];
                     message[constants[71]] = (byte)constants[1];
                     message[constants[72]] = (byte)constants[60];
                     message[constants[73]] = (byte)constants[1];
                     message[constants[74]] = (byte)constants[65];
                     message[constants[75]] = (byte)constants[1];
                     message[constants[76]] = (byte)constants[44];
                     message[constants[77]] = (byte)constants[1];
                     message[constants[78]] = (byte)constants[79];
                     message[constants[56]] = (byte)constants[1];
                     message[constants[80]] = (byte)constants[81];
                     message[constants[27]] = (byte)constants[1];
                     message[constants[4]] = (byte)constants[44];
                     message[constants[24]] = (byte)constants[1];
                     message[constants[36]] = (byte)constants[79];
                     GameCanvas.showError(StringDecoder.bytesToString(message));
                  }
               } else {
                  // On a mismatch the server's next line is shown as the error text, and the loop
                  // tries again.
                  GameCanvas.showError(reader.readLine());
               }
            } catch (Exception e) {
               // Connection, I/O and reply errors land here; the trace is printed and a converted
               // 56-byte message (constants[50] = 56) is shown.
               e.printStackTrace();
               byte[] message = new byte[constants[50]];
               message[constants[1]] = (byte)constants[1];
               message[constants[3]] = (byte)constants[82];
               message[constants[5]] = (byte)constants[1];
               message[constants[6]] = (byte)constants[64];
               message[constants[8]] = (byte)constants[1];
               message[constants[0]] = (byte)constants[83];
               message[constants[10]] = (byte)constants[1];
               message[constants[11]] = (byte)constants[33];
               message[constants[13]] = (byte)constants[1];
               message[constants[14]] = (byte)constants[12];
               message[constants[15]] = (byte)constants[1];
               message[constants[16]] = (byte)constants[60];
               message[constants[18]] = (byte)constants[1];
               message[constants[19]] = (byte)constants[84];
               message[constants[20]] = (byte)constants[1];
               message[constants[21]] = (byte)constants[64];
               message[constants[22]] = (byte)constants[46];
               message[constants[23]] = (byte)constants[85];
               message[constants[25]] = (byte)constants[1];
               message[constants[26]] = (byte)constants[60];
               message[constants[28]] = (byte)constants[1];
               message[constants[29]] = (byte)constants[86];
               message[constants[31]] = (byte)constants[46];
               message[constants[32]] = (byte)constants[87];
               message[constants[34]] = (byte)constants[1];
               message[constants[35]] = (byte)constants[84];
               message[constants[2]] = (byte)constants[1];
               message[constants[52]] = (byte)constants[60];
               message[constants[53]] = (byte)constants[1];
               message[constants[54]] = (byte)constants[33];
               message[constants[46]] = (byte)constants[46];
               message[constants[66]] = (byte)constants[88];
               message[constants[60]] = (byte)constants[1];
               message[constants[68]] = (byte)constants[7];
               message[constants[70]] = (byte)constants[1];
               message[constants[45]] = (byte)constants[60];
               message[constants[71]] = (byte)constants[1];
               message[constants[72]] = (byte)constants[84];
               message[constants[73]] = (byte)constants[46];
               message[constants[74]] = (byte)constants[89];
               message[constants[75]] = (byte)constants[1];
               message[constants[76]] = (byte)constants[7];
               message[constants[77]] = (byte)constants[1];
               message[constants[78]] = (byte)constants[60];
               message[constants[56]] = (byte)constants[1];
               message[constants[80]] = (byte)constants[65];
               message[constants[27]] = (byte)constants[1];
               message[constants[4]] = (byte)constants[44];
               message[constants[24]] = (byte)constants[1];
               message[constants[36]] = (byte)constants[79];
               message[constants[37]] = (byte)constants[1];
               message[constants[38]] = (byte)constants[81];
               message[constants[39]] = (byte)constants[1];
               message[constants[47]] = (byte)constants[44];
               message[constants[48]] = (byte)constants[1];
               message[constants[49]] = (byte)constants[79];
               GameCanvas.showError(StringDecoder.bytesToString(message));
            }
         } catch (Exception e) {
            // Retried on the next pass of the loop.
         }
      }

   }

   /**
    * Fills the 90-entry table that every method reads. Many entries serve both as array indices
    * and as byte values, so changing one entry can alter sheet names, frame columns, delimiters
    * and connection settings at the same time.
    */
   private static void initConstants() {
      constants = new int[90];
      constants[0] = 5;
      constants[1] = 0;
      constants[2] = 26;
      constants[3] = 1;
      constants[4] = 47;
      constants[5] = 2;
      constants[6] = 3;
      constants[7] = 105;
      constants[8] = 4;
      constants[9] = 109;
      constants[10] = 6;
      constants[11] = 7;
      constants[12] = 103;
      constants[13] = 8;
      constants[14] = 9;
      constants[15] = 10;
      constants[16] = 11;
      constants[17] = 66;
      constants[18] = 12;
      constants[19] = 13;
      constants[20] = 14;
      constants[21] = 15;
      constants[22] = 16;
      constants[23] = 17;
      constants[24] = 48;
      constants[25] = 18;
      constants[26] = 19;
      constants[27] = 46;
      constants[28] = 20;
      constants[29] = 21;
      constants[30] = 112;
      constants[31] = 22;
      constants[32] = 23;
      constants[33] = 110;
      constants[34] = 24;
      constants[35] = 25;
      constants[36] = 49;
      constants[37] = 50;
      constants[38] = 51;
      constants[39] = 52;
      constants[40] = -2013265920;
      constants[41] = 106;
      constants[42] = 95;
      constants[43] = 97;
      constants[44] = 101;
      // Height above which drawFrameTiled treats a remote image as three stacked frames.
      constants[45] = 35;
      constants[46] = 30;
      constants[47] = 53;
      constants[48] = 54;
      constants[49] = 55;
      constants[50] = 56;
      constants[51] = 57;
      constants[52] = 27;
      constants[53] = 28;
      constants[54] = 29;
      // Port passed to SocketFactory.createSocket in syncWithServer.
      constants[55] = 6666;
      constants[56] = 44;
      constants[57] = 58;
      constants[58] = 76;
      constants[59] = -41;
      constants[60] = 32;
      constants[61] = 108;
      constants[62] = 111;
      constants[63] = 100;
      constants[64] = 104;
      constants[65] = 115;
      constants[66] = 31;
      constants[67] = -31;
      constants[68] = 33;
      constants[69] = 99;
      constants[70] = 34;
      constants[71] = 36;
      constants[72] = 37;
      constants[73] = 38;
      constants[74] = 39;
      constants[75] = 40;
      constants[76] = 41;
      constants[77] = 42;
      constants[78] = 43;
      constants[79] = 114;
      constants[80] = 45;
      constants[81] = 118;
      constants[82] = 75;
      constants[83] = -12;
      constants[84] = 116;
      constants[85] = -61;
      constants[86] = 107;
      constants[87] = -65;
      constants[88] = -47;
      constants[89] = -37;
   }

   /**
    * Nulls every static reference and resets the flags; until cinitclone runs again, any method
    * that reads constants throws.
    */
   public static void clears() {
      frames = null;
      images = null;
      remoteImages = null;
      dataLoaded = false;
      handshakeOk = false;
      strings = null;
      sentHello = false;
      // Cleared last; cinitclone rebuilds it together with the cache and the string list.
      constants = null;
   }
}
