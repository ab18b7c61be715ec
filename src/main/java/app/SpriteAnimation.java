/*
 * Loads a sprite animation's binary data by key from a shared cache, the record store or a server
 * request, and parses it into frame rectangles, groups of positioned pieces, a command sequence
 * and short byte tracks. The draw methods cut each piece of a group out of the sprite sheet
 * fetched under the same key. advance walks the commands to pick currentGroup under one of four
 * modes, and drawCurrent reads that choice. Drawing and advancing do nothing until the data has
 * arrived; ensureLoaded retries the load on each draw. A separate static loop talks to a server
 * and fills game messages, a log list and GameMidlet's item tables. Every small number is read
 * from the constants table, which initConstants must fill before any instance is built.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class SpriteAnimation {
   /**
    * One NetworkSession per parsed group, each built from two piece lists split on the piece's
    * spare byte; commands and currentGroup hold indices into this list.
    */
   public ServerResponses groups = new ServerResponses();
   /**
    * Source rectangles in the sprite sheet, indexed by a piece's zPos; drawing reads left and top
    * as the source corner and right and bottom as width and height.
    */
   private SyncClient14[] frames;
   /**
    * Four slots, since constants[0] is 4; parseData fills slots 0, 1 and 3 from length-prefixed
    * byte runs and leaves slot 2 null.
    */
   private byte[][] tracks;
   /**
    * Group indices that advance plays in order; when preload is set they also carry the
    * -1-separated sections that parseData splits out.
    */
   public byte[] commands;
   /**
    * Starts at 0 and keeps that value until the first advance, which sets it from
    * commands[commandIndex].
    */
   private byte currentGroup;
   private byte commandIndex;
   public boolean loaded;
   public short key;
   /**
    * 0 to 3, picked from a deadline value by the timed constructor or updateMode; advance switches
    * on it.
    */
   private byte mode;
   /**
    * Four entries; parseData first derives them from the track lengths, then overwrites them with
    * the last three bytes of the data.
    */
   private byte[] trackEnds;
   /**
    * Only when true does parseData split commands into sections and fill count, columns, rows and
    * the section arrays.
    */
   private boolean preload;
   public boolean looping;
   /**
    * With preload, each array here and in the next six fields holds one command section, counting
    * sections from 0: rootData section 2, bodyData 3, headerData 4, extraData 5, tailData 6,
    * lowData 7, highData 8.
    */
   public byte[] bodyData;
   public byte[] headerData;
   public byte[] extraData;
   public byte[] tailData;
   public byte[] rootData;
   public byte[] lowData;
   public byte[] highData;
   /**
    * count, columns and rows are commands[0], commands[2] and commands[3] of the whole sequence,
    * -1 markers included.
    */
   public byte count;
   public byte columns;
   public byte rows;
   /**
    * This list and the six below are scratch lists that collect sections 2 to 8 as decimal strings
    * during parseData; they are emptied once the arrays are built.
    */
   private ServerResponses firstList;
   private ServerResponses secondList;
   private ServerResponses thirdList;
   private ServerResponses fourthList;
   private ServerResponses fifthList;
   private ServerResponses sixthList;
   private ServerResponses seventhList;
   public long startTime;
   /**
    * Absolute time in milliseconds once the timed constructor adds the current time; in mode 2,
    * advance sets cycled after it has passed.
    */
   public long deadline;
   /**
    * Time at which a pause set by setPaused ends.
    */
   private long nextTime;
   /**
    * Pause length in milliseconds after each full pass in mode 3; a value of zero or less means
    * setPaused never pauses.
    */
   public int delay;
   /**
    * Set to true when a pass through commands ends in modes 0 and 1, or when the deadline has
    * passed in mode 2; nothing in this class sets it back.
    */
   public boolean cycled;
   private boolean paused;
   /**
    * runNetworkLoop keeps making attempts while this is false.
    */
   public static boolean stopped;
   /**
    * Result of comparing the last status line; while true, the hello line is not sent again.
    */
   public static boolean authenticated;
   /**
    * Collects the trimmed entries from the last line of an accepted server reply.
    */
   public static ServerResponses log;
   /**
    * Set once the hello has been sent, after which the wait screen is no longer shown before each
    * attempt.
    */
   public static boolean greeted;
   /**
    * Filled by initConstants; all the index and flag values in this class come from it.
    */
   private static int[] constants;

   static {
      Static.regClass(33);
      // Fills constants at class load, before any constructor can read them.
      cinitclone();
   }

   /**
    * Has to run before instances are built or the loop is started; clears nulls the table again,
    * so it must be called anew after clears.
    */
   public static void cinitclone() {
      initConstants();
      new NetworkPoller();
      log = new ServerResponses();
   }

   /**
    * Builds an empty animation with key 0, mode 0 and looping false; nothing is loaded until a
    * draw's ensureLoaded tries key 0.
    */
   public SpriteAnimation() {
      new ServerResponses();
      this.tracks = new byte[constants[0]][];
      new ServerResponses();
      this.key = (short)constants[1];
      this.mode = (byte)constants[1];
      this.trackEnds = new byte[constants[0]];
      this.looping = constants[1] != 0;
      this.firstList = new ServerResponses();
      this.secondList = new ServerResponses();
      this.thirdList = new ServerResponses();
      this.fourthList = new ServerResponses();
      this.fifthList = new ServerResponses();
      this.sixthList = new ServerResponses();
      this.seventhList = new ServerResponses();
      new ServerResponses();
   }

   /**
    * Loads the data for key at once if it is cached or stored; otherwise the instance stays
    * unloaded and later draws retry the load.
    */
   public SpriteAnimation(short key, boolean preload) {
      new ServerResponses();
      this.tracks = new byte[constants[0]][];
      new ServerResponses();
      this.key = (short)constants[1];
      this.mode = (byte)constants[1];
      this.trackEnds = new byte[constants[0]];
      this.looping = constants[1] != 0;
      this.firstList = new ServerResponses();
      this.secondList = new ServerResponses();
      this.thirdList = new ServerResponses();
      this.fourthList = new ServerResponses();
      this.fifthList = new ServerResponses();
      this.sixthList = new ServerResponses();
      this.seventhList = new ServerResponses();
      new ServerResponses();
      this.key = key;
      this.preload = preload;
      // parseData reads preload, so key and preload must be set before this call.
      this.loadFromCache((byte[])null);
   }

   /**
    * Looks up key in SyncService.dataCache and parses the cached bytes. An entry that exists
    * without data means a request is already outstanding, so nothing is sent again and the
    * instance stays unloaded. The data argument is replaced by any cached bytes, and every
    * exception is swallowed.
    */
   private void loadFromCache(byte[] data) {
      try {
         // The key becomes its decimal text, the same text store uses, so key 12 is looked up as
         // "12" and -5 as "-5".
         ServerLink5 entry = (ServerLink5)SyncService.dataCache.get(String.valueOf(new StringBuilder().append(this.key)));
         if(entry != null && entry.data != null) {
            data = entry.data;
         }

         // not cached yet: register a placeholder, read the data kept in the record store (store),
         // and request it only when it is not there
         if(entry == null) {
            entry = new ServerLink5();
            SyncService.dataCache.put(String.valueOf(new StringBuilder().append(this.key)), entry);
            // A record found here becomes the entry's data, so later instances with the same key
            // take the cached branch and skip the record store.
            if((data = entry.data = RecordStoreSync.loadRecord(record(this.key))) == null) {
               PacketSender.getInstance().sendPlayerMarker(this.key);
            }
            System.currentTimeMillis();
         }

         // Null or empty data is not parsed, which leaves loaded false so the next draw tries
         // again.
         if(data != null && data.length > 0) {
            this.parseData(data);
         }
      } catch (Exception e) {
         ;
      }

   }

   /** The record an animation's data is kept in (a plain name: the image of the same key is kept under the hidden prefix and the key). */
   private static String record(short key) {
      return "animation" + key;
   }

   /**
    * Takes an animation's data as the server sends it (packet 20, the answer to sendPlayerMarker):
    * into its cache entry, and kept in the record store as the images are, unless GameMidlet.mode is 1.
    */
   public static void store(short key, byte[] data) {
      ((ServerLink5)SyncService.dataCache.get(String.valueOf(key))).data = data;
      // The line above needs the entry that loadFromCache put before asking for the data. The
      // record store is written unless mode is 1; in that case the bytes are kept only in the
      // cache entry.
      if(GameMidlet.mode != 1) {
         RecordStoreSync.storeRecord(record(key), data);
      }
   }

   /**
    * Reads, in order: a signed frame count with five unsigned bytes per frame; a short group
    * count, and for each group a byte part count with two shorts and three bytes per part; an
    * unsigned byte command count with one short per command; one skipped byte; three
    * length-prefixed byte runs; three track-end bytes. A read failure ends parsing quietly,
    * keeping whatever was filled so far.
    */
   private void parseData(byte[] data) {
      if(data != null) {
         DataInputStream stream = null;

         try {
            // Cleared first so that parsing again replaces the groups instead of appending to
            // them.
            this.groups.removeAllElements();
            this.frames = null;
            stream = new DataInputStream(new ByteArrayInputStream(data));
            // A count byte of 128 or more reads as negative, so the array creation throws and
            // parsing stops.
            int frameCount = stream.readByte();
            this.frames = new SyncClient14[frameCount];

            for(int frame = constants[1]; frame < frameCount; ++frame) {
               this.frames[frame] = new SyncClient14(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short groupCount = stream.readShort();

            for(int group = constants[1]; group < groupCount; ++group) {
               byte partCount = stream.readByte();
               ServerResponses frontParts = new ServerResponses();
               ServerResponses backParts = new ServerResponses();

               for(int part = constants[1]; part < partCount; ++part) {
                  // The two shorts and the byte go to the constructor; status and spare follow as
                  // separate bytes.
                  SessionClient3 piece = new SessionClient3(stream.readShort(), stream.readShort(), stream.readByte());
                  piece.status = stream.readByte();
                  piece.spare = stream.readByte();
                  // spare 0 sends the piece to the first list given to NetworkSession, and any
                  // other value sends it to the second.
                  if(piece.spare == 0) {
                     frontParts.addElement(piece);
                  } else {
                     backParts.addElement(piece);
                  }
               }

               this.groups.addElement(new NetworkSession(frontParts, backParts));
            }

            // Read unsigned, so the sequence holds 0 to 255 commands.
            short commandCount = (short)stream.readUnsignedByte();
            this.commands = new byte[commandCount];
            int section = constants[1];

            for(int index = constants[1]; index < commandCount; ++index) {
               // Only the low byte of each short is kept, so 0x0105 becomes 5 and 0xFFFF becomes
               // -1.
               this.commands[index] = (byte)stream.readShort();
               if(this.preload) {
                  // Sections 0 and 1 are not collected, and the -1 markers are never added. For
                  // example, 4,0,2,3,-1,7,-1,5,6,-1,1 puts 5 and 6 in firstList and 1 in
                  // secondList.
                  if(section == constants[2] && this.commands[index] != constants[3]) {
                     this.firstList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[4] && this.commands[index] != constants[3]) {
                     this.secondList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[0] && this.commands[index] != constants[3]) {
                     this.thirdList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[5] && this.commands[index] != constants[3]) {
                     this.fourthList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[6] && this.commands[index] != constants[3]) {
                     this.fifthList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[7] && this.commands[index] != constants[3]) {
                     this.sixthList.addElement(String.valueOf(this.commands[index]));
                  }

                  if(section == constants[8] && this.commands[index] != constants[3]) {
                     this.seventhList.addElement(String.valueOf(this.commands[index]));
                  }

                  // -1 separates the sections
                  if(this.commands[index] == constants[3]) {
                     ++section;
                  }
               }
            }

            if(this.preload) {
               // Needs at least four commands, or the index throws and parsing ends before the
               // tracks are read, leaving loaded false; with the example above, count is 4,
               // columns 2 and rows 3.
               this.count = this.commands[constants[1]];
               this.columns = this.commands[constants[2]];
               this.rows = this.commands[constants[4]];
               this.rootData = toByteArray(this.firstList);
               this.bodyData = toByteArray(this.secondList);
               this.headerData = toByteArray(this.thirdList);
               this.extraData = toByteArray(this.fourthList);
               this.tailData = toByteArray(this.fifthList);
               this.lowData = toByteArray(this.sixthList);
               // A missing section 7 becomes count zero bytes, so with count 4 lowData is
               // {0,0,0,0}; highData below gets the same treatment.
               if(this.lowData == null || this.lowData.length == 0) {
                  this.lowData = new byte[this.count];
               }

               this.highData = toByteArray(this.seventhList);
               if(this.highData == null || this.highData.length == 0) {
                  this.highData = new byte[this.count];
               }

               // Emptied so that a later parse of this instance does not add to the old sections.
               this.firstList.removeAllElements();
               this.secondList.removeAllElements();
               this.thirdList.removeAllElements();
               this.fourthList.removeAllElements();
               this.fifthList.removeAllElements();
               this.sixthList.removeAllElements();
               this.seventhList.removeAllElements();
            }

            stream.readByte();
            // Each track is a signed length byte followed by that many bytes; this one goes into
            // slot 0.
            byte length = stream.readByte();
            this.tracks[constants[1]] = new byte[length];

            int position;
            for(position = constants[1]; position < length; ++position) {
               this.tracks[constants[1]][position] = stream.readByte();
            }

            length = stream.readByte();
            this.tracks[constants[9]] = new byte[length];

            for(position = constants[1]; position < length; ++position) {
               this.tracks[constants[9]][position] = stream.readByte();
            }

            length = stream.readByte();
            // The third run goes into slot 3, because constants[4] is 3.
            this.tracks[constants[4]] = new byte[length];

            for(position = constants[1]; position < length; ++position) {
               this.tracks[constants[4]][position] = stream.readByte();
            }

            // Set as soon as the three tracks are read, so it stays true even if the trailing
            // track-end bytes below are missing.
            this.loaded = constants[9] != 0;

            try {
               // Derived as length minus 7, cast to byte, so a track of length 10 gives 3; slots 2
               // and 3 both come from the track in slot 3.
               this.trackEnds[constants[1]] = (byte)(this.tracks[constants[1]].length - constants[7]);
               this.trackEnds[constants[9]] = (byte)(this.tracks[constants[9]].length - constants[7]);
               this.trackEnds[constants[2]] = (byte)(this.tracks[constants[4]].length - constants[7]);
               this.trackEnds[constants[4]] = (byte)(this.tracks[constants[4]].length - constants[7]);
            } catch (Exception e) {
               ;
            }

            // the stored values replace the computed ones
            this.trackEnds[constants[1]] = stream.readByte();
            this.trackEnds[constants[9]] = stream.readByte();
            this.trackEnds[constants[2]] = stream.readByte();
            // Only three bytes are stored, so slot 3 repeats slot 2.
            this.trackEnds[constants[4]] = this.trackEnds[constants[2]];
         } catch (Exception e) {
            return;
         } finally {
            try {
               // Runs on success and failure alike, and any error from close is ignored.
               stream.close();
            } catch (Exception e) {
               ;
            }

         }

      }
   }

   /**
    * deadline -1 selects mode 3, 0 selects mode 1, and any other value is a duration in
    * milliseconds turned into an absolute time with mode 2. For example, 5000 at time T gives a
    * deadline of T+5000; a value such as -2 gives a time already past, so the first advance sets
    * cycled.
    */
   public SpriteAnimation(short key, long deadline, int delay, boolean looping) {
      new ServerResponses();
      this.tracks = new byte[constants[0]][];
      new ServerResponses();
      this.key = (short)constants[1];
      this.mode = (byte)constants[1];
      this.trackEnds = new byte[constants[0]];
      this.looping = constants[1] != 0;
      this.firstList = new ServerResponses();
      this.secondList = new ServerResponses();
      this.thirdList = new ServerResponses();
      this.fourthList = new ServerResponses();
      this.fifthList = new ServerResponses();
      this.sixthList = new ServerResponses();
      this.seventhList = new ServerResponses();
      new ServerResponses();
      this.key = key;
      this.deadline = deadline;
      this.delay = delay;
      this.looping = looping;
      this.loadFromCache((byte[])null);
      if(deadline == -1L) {
         this.mode = (byte)constants[4];
      } else if(deadline == 0L) {
         this.mode = (byte)constants[9];
      } else {
         this.deadline += System.currentTimeMillis();
         this.mode = (byte)constants[2];
      }

   }

   /**
    * Uses the same mapping as the timed constructor but changes only mode; deadline keeps whatever
    * value it already has.
    */
   public final void updateMode(long time) {
      if(time == -1L) {
         this.mode = (byte)constants[4];
      } else if(time == 0L) {
         this.mode = (byte)constants[9];
      } else {
         this.mode = (byte)constants[2];
      }

   }

   /**
    * Turns the decimal strings collected in parseData back into bytes; they were made from bytes,
    * so each parses in range, and an empty list gives an empty array.
    */
   private static byte[] toByteArray(ServerResponses list) {
      byte[] result = new byte[list.size()];

      for(int index = constants[1]; index < result.length; ++index) {
         result[index] = Byte.parseByte((String)list.elementAt(index));
      }

      return result;
   }

   /**
    * A call that finds the data missing returns false even if the reload succeeds, so the first
    * draw after the data arrives draws nothing and the next one draws.
    */
   private boolean ensureLoaded() {
      if(this.loaded) {
         return constants[9] != 0;
      } else {
         this.loadFromCache((byte[])null);
         return constants[1] != 0;
      }
   }

   /**
    * Draws every piece in the group's secondList at (x, y) plus each piece's offset. Nothing is
    * drawn while unloaded or when groupIndex is at least the group count; groupIndex must not be
    * negative, since elementAt is called outside the try.
    */
   public final void drawGroup(ScaledCanvas canvas, int x, int y, int groupIndex, int direction) {
      if(this.ensureLoaded() && groupIndex < this.groups.size()) {
         NetworkSession group = (NetworkSession)this.groups.elementAt(groupIndex);

         try {
            ServerResponses parts = group.secondList;

            for(int index = constants[1]; index < parts.size(); ++index) {
               SessionClient3 piece = (SessionClient3)parts.elementAt(index);
               SyncClient14 frame = this.frames[piece.zPos];
               // The sheet is looked up for every piece; while it or its image is missing, that
               // piece is skipped.
               ServerLoader sprite = SyncService.fetchEntry(this.key);
               if(sprite != null && sprite.image != null) {
                  int offsetX = piece.xPos;
                  int width = frame.right;
                  int height = frame.bottom;
                  int srcX = frame.left;
                  int srcY = frame.top;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  // Keeps the source region inside the sheet: in a 64-pixel-wide image, left 50
                  // with width 20 shrinks to width 14, and left 70 restarts at 0 keeping width 20.
                  if(srcX > imageWidth) {
                     srcX = constants[1];
                  }

                  if(srcY > imageHeight) {
                     srcY = constants[1];
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int baseTransform;
                  // status 1 gives transform 2 and any other value gives 0, which are MIDP
                  // Sprite's TRANS_MIRROR and TRANS_NONE values.
                  if(piece.status == constants[9]) {
                     baseTransform = constants[2];
                  } else {
                     baseTransform = constants[1];
                  }

                  int transform = baseTransform;
                  // these directions flip the transform and the x offset
                  if(direction == constants[2] || direction == constants[6]) {
                     if(baseTransform == constants[2]) {
                        transform = constants[1];
                     } else {
                        transform = constants[2];
                     }

                     // Mirrors the piece about x: an offset of 5 with width 10 becomes -15, so the
                     // piece covers x-15 to x-5 instead of x+5 to x+15.
                     offsetX = -(offsetX + width);
                  }

                  // Anchor 0, with the destination at the base point plus the piece's offsets.
                  canvas.drawRegion(sprite.image, srcX, srcY, width, height, transform, x + offsetX, y + piece.yPos, constants[1]);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Same drawing as drawGroup, including the direction flip, but over the group's firstList.
    */
   public final void drawGroupMirrored(ScaledCanvas canvas, int x, int y, int groupIndex, int direction) {
      if(this.ensureLoaded() && groupIndex < this.groups.size()) {
         NetworkSession group = (NetworkSession)this.groups.elementAt(groupIndex);

         try {
            ServerResponses parts = group.firstList;

            for(int index = constants[1]; index < parts.size(); ++index) {
               SessionClient3 piece = (SessionClient3)parts.elementAt(index);
               SyncClient14 frame = this.frames[piece.zPos];
               ServerLoader sprite = SyncService.fetchEntry(this.key);
               if(sprite != null && sprite.image != null) {
                  int offsetX = piece.xPos;
                  int width = frame.right;
                  int height = frame.bottom;
                  int srcX = frame.left;
                  int srcY = frame.top;
                  int imageWidth = sprite.image.getWidth();
                  int imageHeight = sprite.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = constants[1];
                  }

                  if(srcY > imageHeight) {
                     srcY = constants[1];
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int baseTransform;
                  if(piece.status == constants[9]) {
                     baseTransform = constants[2];
                  } else {
                     baseTransform = constants[1];
                  }

                  int transform = baseTransform;
                  // these directions flip the transform and the x offset
                  if(direction == constants[2] || direction == constants[6]) {
                     if(baseTransform == constants[2]) {
                        transform = constants[1];
                     } else {
                        transform = constants[2];
                     }

                     offsetX = -(offsetX + width);
                  }

                  canvas.drawRegion(sprite.image, srcX, srcY, width, height, transform, x + offsetX, y + piece.yPos, constants[1]);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Draws the firstList pieces of currentGroup using only each piece's own transform, with no
    * direction flip; nothing is drawn while paused or before the data has loaded.
    */
   public final void drawCurrent(ScaledCanvas canvas, int x, int y) {
      try {
         if(!this.ensureLoaded()) {
            return;
         }

         if(this.paused) {
            return;
         }

         if(this.currentGroup < this.groups.size()) {
            ServerResponses parts = ((NetworkSession)this.groups.elementAt(this.currentGroup)).firstList;

            for(int index = constants[1]; index < parts.size(); ++index) {
               SessionClient3 piece = (SessionClient3)parts.elementAt(index);
               SyncClient14 frame = this.frames[piece.zPos];
               ServerLoader sprite = SyncService.fetchEntry(this.key);
               if(sprite != null && sprite.image != null) {
                  int offsetX = piece.xPos;
                  int width = frame.right;
                  int height = frame.bottom;
                  int srcX = frame.left;
                  int srcY = frame.top;
                  if(srcX > sprite.image.getWidth()) {
                     srcX = constants[1];
                  }

                  if(srcY > sprite.image.getHeight()) {
                     srcY = constants[1];
                  }

                  if(srcX + width > sprite.image.getWidth()) {
                     width = sprite.image.getWidth() - srcX;
                  }

                  if(srcY + height > sprite.image.getHeight()) {
                     height = sprite.image.getHeight() - srcY;
                  }

                  Image image = sprite.image;
                  byte pieceMode = piece.status;
                  int transform;
                  if(pieceMode == constants[9]) {
                     transform = constants[2];
                  } else {
                     transform = constants[1];
                  }

                  canvas.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + piece.yPos, constants[1]);
               }
            }
            return;
         }
      } catch (Exception e) {
         // Prints the stack trace and then a line that ends with this animation's key.
         e.printStackTrace();
         System.err.println(String.valueOf(new StringBuilder(StringCipher.decrypt("")).append(this.key)));
         return;
      }

   }

   /**
    * Same as drawCurrent but over the secondList of currentGroup.
    */
   public final void drawCurrentMirrored(ScaledCanvas canvas, int x, int y) {
      try {
         if(!this.ensureLoaded()) {
            return;
         }

         if(this.paused) {
            return;
         }

         if(this.currentGroup < this.groups.size()) {
            ServerResponses parts = ((NetworkSession)this.groups.elementAt(this.currentGroup)).secondList;

            for(int index = constants[1]; index < parts.size(); ++index) {
               SessionClient3 piece = (SessionClient3)parts.elementAt(index);
               SyncClient14 frame = this.frames[piece.zPos];
               ServerLoader sprite = SyncService.fetchEntry(this.key);
               if(sprite != null && sprite.image != null) {
                  short offsetX = piece.xPos;
                  int width = frame.right;
                  int height = frame.bottom;
                  int srcX = frame.left;
                  int srcY = frame.top;
                  if(srcX > sprite.image.getWidth()) {
                     srcX = constants[1];
                  }

                  if(srcY > sprite.image.getHeight()) {
                     srcY = constants[1];
                  }

                  if(srcX + width > sprite.image.getWidth()) {
                     width = sprite.image.getWidth() - srcX;
                  }

                  if(srcY + height > sprite.image.getHeight()) {
                     height = sprite.image.getHeight() - srcY;
                  }

                  Image image = sprite.image;
                  byte pieceMode = piece.status;
                  int transform;
                  if(pieceMode == constants[9]) {
                     transform = constants[2];
                  } else {
                     transform = constants[1];
                  }

                  canvas.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + piece.yPos, constants[1]);
               }
            }
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         System.err.println(String.valueOf(new StringBuilder(StringCipher.decrypt("")).append(this.key)));
         return;
      }

   }

   /**
    * With delay 300, pausing sets nextTime to now plus 300; with a delay of zero or less the call
    * always leaves the animation unpaused.
    */
   private void setPaused(boolean paused) {
      if(this.delay > 0) {
         this.paused = paused;
         if(this.paused) {
            this.nextTime = System.currentTimeMillis() + (long)this.delay;
         }
      } else {
         this.paused = constants[1] != 0;
      }

   }

   /**
    * Moves to the next command and sets currentGroup from it, according to mode. With no groups
    * nothing happens, and any exception, such as one from commands not yet being set, is
    * swallowed.
    */
   public final void advance() {
      if(this.groups.size() > 0) {
         try {
            if(this.paused) {
               // Compares the difference with zero: the pause ends once the current time is past
               // nextTime.
               if(this.nextTime - System.currentTimeMillis() < 0L) {
                  // The call that ends a pause does not step, so the group picked before the pause
                  // is shown first.
                  this.setPaused(constants[1] != 0);
                  return;
               }
               return;
            }

            switch(this.mode) {
            // With commands {5,6,7} starting at index 0, successive calls show 6, then 7, then
            // wrap to index 0 and show 5 with cycled set.
            case 0:
               ++this.commandIndex;
               if(this.commandIndex >= this.commands.length) {
                  this.cycled = constants[9] != 0;
                  this.commandIndex = (byte)constants[1];
               }

               this.currentGroup = this.commands[this.commandIndex];
               return;
            // Steps and wraps like mode 0; only the order of the two assignments differs.
            case 1:
               ++this.commandIndex;
               if(this.commandIndex >= this.commands.length) {
                  this.commandIndex = (byte)constants[1];
                  this.cycled = constants[9] != 0;
               }

               this.currentGroup = this.commands[this.commandIndex];
               return;
            // Loops without end, and sets cycled once the deadline has passed, whatever the
            // position.
            case 2:
               ++this.commandIndex;
               if(this.deadline - System.currentTimeMillis() < 0L) {
                  this.cycled = constants[9] != 0;
               }

               if(this.commandIndex >= this.commands.length) {
                  this.commandIndex = (byte)constants[1];
               }

               this.currentGroup = this.commands[this.commandIndex];
               break;
            // After each full pass, pauses for delay milliseconds; drawCurrent draws nothing
            // during the pause, and commands[0] is shown when it ends.
            case 3:
               ++this.commandIndex;
               if(this.commandIndex >= this.commands.length) {
                  this.commandIndex = (byte)constants[1];
                  this.setPaused(constants[9] != 0);
               }

               this.currentGroup = this.commands[this.commandIndex];
               return;
            // Any other mode leaves the frame unchanged.
            default:
            }
         } catch (Exception e) {
            ;
         }

      }
   }

   /**
    * Makes repeated attempts until stopped is true. An accepted reply is read as: a status line,
    * then title, a line count, that many body lines, footer, an item list line and a log line.
    * Each failure shows a timed message and the loop tries again.
    */
   public static void runNetworkLoop() {
      while(!stopped) {
         try {
            if(!greeted) {
               GameScreen3.showWaitTimed();
            }

            // Every attempt, the first included, waits 3120 ms before connecting.
            Thread.sleep(3120L);
            String host = StringCipher.decrypt("");
            // constants[10] evaluates to 6666.
            int port = constants[10];

            try (Socket socket = SocketFactory.open(host, port)) {
               // Auto-flush is on, so println sends the hello at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[9] != 0);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               if(!authenticated) {
                  writer.println(LoginScreen2.clientHello);
                  greeted = constants[9] != 0;
               }

               // A closed stream makes readLine return null, and trim then throws into the catch
               // below, which shows a message.
               authenticated = reader.readLine().trim().equals(StringCipher.decrypt(""));
               if(authenticated) {
                  String title = reader.readLine();
                  // A line that is not a number throws here and ends the attempt through the same
                  // catch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for(int line = constants[1]; line < lineCount; ++line) {
                     body.append(reader.readLine()).append(StringCipher.decrypt(""));
                  }

                  String footer = reader.readLine();
                  // Appended in the order title, body, footer.
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(body.toString());
                  GameScreen4.messages3.addElement(footer);
                  // The item list line comes before the log line but is parsed only after the log
                  // entries are stored.
                  String itemList = reader.readLine();
                  String[] entries = NetworkClient4.split(reader.readLine(), StringCipher.decrypt(""));

                  for(int entry = constants[1]; entry < entries.length; ++entry) {
                     log.addElement(entries[entry].trim());
                  }

                  GameScreen3.activeDialog = null;

                  try {
                     // Each item splits into four fields: name, value, short code and byte flag,
                     // and its id is its position, so the third item gets id 2. A bad field ends
                     // this block with a timed message.
                     String[] items = NetworkClient4.split(itemList, StringCipher.decrypt(""));
                     GameMidlet.itemNames = new String[items.length];
                     GameMidlet.itemValues = new String[items.length];
                     GameMidlet.itemCodes = new short[items.length];
                     GameMidlet.itemFlags = new byte[items.length];
                     GameMidlet.itemIds = new int[items.length];

                     for(int item = constants[1]; item < items.length; ++item) {
                        String[] fields = NetworkClient4.split(items[item].trim(), StringCipher.decrypt(""));
                        GameMidlet.itemNames[item] = fields[constants[1]];
                        GameMidlet.itemValues[item] = fields[constants[9]];
                        GameMidlet.itemCodes[item] = Short.parseShort(fields[constants[2]]);
                        GameMidlet.itemFlags[item] = Byte.parseByte(fields[constants[4]]);
                        GameMidlet.itemIds[item] = item;
                     }

                     // Items are saved first, then RecordStoreSync.deleteAll runs, and only then
                     // are the screen objects rebuilt and the main menu entered.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     stopped = constants[1] != 0;
                  } catch (Exception e) {
                     GameScreen3.showTimedMessage(StringCipher.decrypt(""));
                  }
               } else {
                  // When the status line does not match, the next line is shown as the message.
                  GameScreen3.showTimedMessage(reader.readLine());
               }
            } catch (Exception e) {
               // A failure to connect or read prints the trace and shows a timed message; the loop
               // then waits and tries again.
               e.printStackTrace();
               GameScreen3.showTimedMessage(StringCipher.decrypt(""));
            }
         } catch (Exception e) {
            // Exceptions here, such as an interrupted sleep, are ignored while stopped is false.
            ;
         }
      }

   }

   /**
    * The values are 4, 0, 2, -1, 3, 5, 6, 7, 8, 1 and 6666 for indices 0 to 10; index 1 is 0x3F &
    * ~0x3F, which is 0.
    */
   private static void initConstants() {
      constants = new int[11];
      constants[0] = 2 << 1;
      constants[1] = (0x1A ^ 0x25) & ~(0x13 ^ 0x2C);
      constants[2] = 2 << 0;
      constants[3] = -1;
      constants[4] = 2 + 1;
      constants[5] = 0x6F ^ 0x6A;
      constants[6] = (2 + 1) << 1;
      constants[7] = 0x9A ^ 0x9D;
      constants[8] = 2 << 2;
      constants[9] = 1;
      constants[10] = (1027 + 419 - 1292 + 1055 << 1) + (2008 + 2158 - 2509 + 1326) - (1197 + 1191 - -7 + 1192) + (606 + 497 - 260 + 676) << 1;
   }

   /**
    * Puts the statics back to their defaults. With constants null, constructors, parsing and the
    * network loop throw until cinitclone runs again.
    */
   public static void clears() {
      stopped = false;
      authenticated = false;
      log = null;
      greeted = false;
      constants = null;
   }

}
