package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// An actor drawn part by part from the current frame of its sprite sheet. Also runs the loop
// that loads the start-up data from the server.
public final class Actor extends ServerLink12{
 	private int frameIndex;

  public int anchorX;

  public int anchorY;

  public int posX;

  public int posY;

  public int typeId;

  public final void renderLayer(ScaledCanvas g, int x, int y)
   {
      try
      {
         if(isZero88(GameScreen3.shakeTimer % constants79[5]) && isNotEqual(this.state,constants79[3]))
         {
            this.cycleIndex = this.cycleIndex + constants79[4];
            if(isGreater(this.cycleIndex, this.getCurrentLane().sequence.length - constants79[4]))
            {
               this.cycleIndex = constants79[1];
            }

            this.frameIndex = this.getCurrentLane().sequence[this.cycleIndex];
         }

         ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];

         for(int part = constants79[1]; !isGreaterOrEqual(part, frame.shortTableA.length); ++part)
         {
            if(isNonZero(frame.byteTableE[part]))
            {
               int regionX = this.getCurrentLane().regions[frame.byteTableC[part]].tickCount;
               int regionY = this.getCurrentLane().regions[frame.byteTableC[part]].pendingCount;
               int regionWidth = this.getCurrentLane().regions[frame.byteTableC[part]].lastIndex;
               int regionHeight = this.getCurrentLane().regions[frame.byteTableC[part]].flags;
               int offsetX = frame.shortTableA[part];
               int offsetY = frame.shortTableB[part];
               if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionX = constants79[1];
               }

               if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionY = constants79[1];
               }

               if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
               }

               if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
               }

               g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, constants79[5], x + -(offsetX + regionWidth), y + offsetY, constants79[1]);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

  public final void renderTiles(ScaledCanvas g, int x, int y)
   {
      try
      {
         ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];

         for(int part = constants79[1]; !isGreaterOrEqual(part, frame.shortTableA.length); ++part)
         {
            if(isZero88(frame.byteTableE[part]))
            {
               int regionX = this.getCurrentLane().regions[frame.byteTableC[part]].tickCount;
               int regionY = this.getCurrentLane().regions[frame.byteTableC[part]].pendingCount;
               int regionWidth = this.getCurrentLane().regions[frame.byteTableC[part]].lastIndex;
               int regionHeight = this.getCurrentLane().regions[frame.byteTableC[part]].flags;
               int offsetX = frame.shortTableA[part];
               int offsetY = frame.shortTableB[part];
               if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionX = constants79[1];
               }

               if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionY = constants79[1];
               }

               if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
               {
                  regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
               }

               if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
               {
                  regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
               }

               g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, constants79[5], x + -(offsetX + regionWidth), y + offsetY, constants79[1]);
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
         System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

   private void renderTilesFlipped(ScaledCanvas g)
   {
      try
      {
        ServerSync3 frame = this.getCurrentLane().frames[this.frameIndex];
        int part = constants79[1];

        while(!isGreaterOrEqual(part, frame.shortTableA.length))
        {
           if(isZero88(frame.byteTableE[part]))
           {
              int regionX = this.getCurrentLane().regions[frame.byteTableC[part]].tickCount;
              int regionY = this.getCurrentLane().regions[frame.byteTableC[part]].pendingCount;
              int regionWidth = this.getCurrentLane().regions[frame.byteTableC[part]].lastIndex;
              int regionHeight = this.getCurrentLane().regions[frame.byteTableC[part]].flags;
              int offsetX = frame.shortTableA[part];
              int offsetY = frame.shortTableB[part];
              if(isGreater(regionX, this.getCurrentLane().images[constants79[1]].getWidth()))
              {
                 regionX = constants79[1];
              }

              if(isGreater(regionY, this.getCurrentLane().images[constants79[1]].getHeight()))
              {
                 regionY = constants79[1];
              }

              if(isGreater(regionX + regionWidth, this.getCurrentLane().images[constants79[1]].getWidth()))
              {
                 regionWidth = this.getCurrentLane().images[constants79[1]].getWidth() - regionX;
              }

              if(isGreater(regionY + regionHeight, this.getCurrentLane().images[constants79[1]].getHeight()))
              {
                 regionHeight = this.getCurrentLane().images[constants79[1]].getHeight() - regionY;
              }

              int partTransform = constants79[1];
              if(isEqual2(frame.byteTableD[part],constants79[4]))
              {
                 partTransform = constants79[5];
              }

              int transform = partTransform;
              // when the actor faces the other way, each part is mirrored and moved to the other side
              if(isEqual2(this.facing, constants79[4]))
              {
                 if(isEqual2(transform,constants79[5]))
                 {
                    transform = constants79[1];
                    offsetX += regionWidth;
                 }
                 else
                 {
                    transform = constants79[5];
                    offsetX = -(offsetX + regionWidth);
                 }
              }

              g.drawRegion(this.getCurrentLane().images[constants79[1]], regionX, regionY, regionWidth, regionHeight, transform,  this.posX + offsetX, this.posY + offsetY, constants79[1]);
           }

           ++part;
        }
      }
      catch (Exception  e)
      {
        e.printStackTrace();
        System.err.println(StringCipher.decode("") + this.typeId);
      }

   }

  public int facing = Actor.constants79[4];

  private int defaultFacing = Actor.constants79[4];

  public static RemoteSession2[] sprites;

  public static Actor findByWorld(int id) {
      for(int index = World.actors.size() - constants79[4]; !isNegative(index); --index)
      {
         Actor  actor;
         if(isNotNull(actor = (Actor )World.actors.elementAt(index)) && isEqual2(actor.altSpeed, id) && isZero88(actor.active3 ? 1 : 0))
         {
            return actor;
         }
      }

      return null;
   }

  public int state;

  public int targetX;

  public int targetY;

  public int speed;

  public short altSpeed;

  public boolean active3;

  private int cycleIndex;

  public static boolean debugMode;

  public static boolean authenticated23;

  public static ServerResponses globalList;

  public static boolean dirty;

  private static int[] constants79;

  public static void connectAndSync() {
      try
      {
        while (!isZero88(debugMode ? 1 : 0))
        {
            try
            {
                    if(isZero88(dirty ? 1 : 0))
                    {
                       GameScreen3.showLoadingScreen();
                    }

                    Thread.sleep(3120L);
                    String host = StringCipher.decode("");
                    int port = constants79[175];

                    try (Socket socket = SocketFactory.open(host, port))
                    {
                          OutputStream output = socket.getOutputStream();
                          PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants79[4] != 0);
                          InputStream input = socket.getInputStream();
                          BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                          if(isZero88(authenticated23 ? 1 : 0))
                          {
                             writer.println(LoginScreen2.clientHello);
                             dirty = constants79[4] != 0;
                          }

                          authenticated23 = reader.readLine().trim().equals(StringCipher.decode(""));
                          if(isNonZero(authenticated23 ? 1 : 0))
                          {
                             String title = reader.readLine();
                             int lineCount = Integer.parseInt(reader.readLine());
                             StringBuffer text = new StringBuffer();

                             for(int line = constants79[1]; !isGreaterOrEqual(line, lineCount); ++line)
                             {
                                text.append(reader.readLine()).append(StringCipher.decode(""));
                             }

                             String footer = reader.readLine();
                             GameScreen4.headerLines.addElement(title);
                             GameScreen4.headerLines.addElement(text.toString());
                             GameScreen4.headerLines.addElement(footer);
                             String settings = reader.readLine();
                             String[] entries = NetworkClient4.split(reader.readLine(), StringCipher.decode(""));

                             for(int entry = constants79[1]; !isGreaterOrEqual(entry, entries.length); ++entry)
                             {
                                globalList.addElement(entries[entry].trim());
                             }

                             GameScreen3.activeForm = null;

                             try
                             {
                                String[] records = NetworkClient4.split(settings, StringCipher.decode(""));
                                GameMidlet.keys = new String[records.length];
                                GameMidlet.values = new String[records.length];
                                GameMidlet.weights = new short[records.length];
                                GameMidlet.kinds = new byte[records.length];
                                GameMidlet.indexes = new int[records.length];

                                for(int index = constants79[1]; !isGreaterOrEqual(index, records.length); ++index)
                                {
                                   String[] fields = NetworkClient4.split(records[index].trim(), StringCipher.decode(""));
                                   GameMidlet.keys[index] = fields[constants79[1]];
                                   GameMidlet.values[index] = fields[constants79[4]];
                                   GameMidlet.weights[index] = Short.parseShort(fields[constants79[5]]);
                                   GameMidlet.kinds[index] = Byte.parseByte(fields[constants79[3]]);
                                   GameMidlet.indexes[index] = index;
                                }

                                GameMidlet.saveConfig();
                                RecordStoreSync.deleteAll();
                                GameScreen3.initScreens();
                                GameScreen3.menuScene.refresh();
                                debugMode = constants79[1] != 0;
                             }
                             catch (Exception parseError)
                             {
                                GameScreen3.showAlert(StringCipher.decode(""));
                             }
                          }
                          else
                          {
                             GameScreen3.showAlert(reader.readLine());
                          }
                    }
                    catch (Exception e)
                    {
                       e.printStackTrace();
                       GameScreen3.showAlert(StringCipher.decode(""));
                    }
            }
            catch(Exception e) {}
        }
      }
      catch (Throwable t)
      {
         throw rethrow$(t);
      }
   }

}
