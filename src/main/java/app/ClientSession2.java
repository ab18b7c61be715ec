package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Each instance is a moving effect that bursts outward, then homes in on the first player and
 * removes itself from World.chasers on contact. The static part runs a retry loop that connects to
 * a server, sends the client id, and loads a notice, a message list and a table of entries.
 */
public final class ClientSession2 {

   private int posX;
   private int posY;
   private int velX;
   private int velY;
   private int timer;
   private int targetX;
   private int targetY;
   private int heading;
   private int state;
   /**
    * Built in cinitclone as {4, 1, 4}. update only reads index 0, the value at which timer wraps
    * back to 0.
    */
   private static int[] wrapLimits;
   public static boolean finished;
   public static boolean authenticated;
   public static ServerResponses messages;
   public static boolean greeted;
   /**
    * Constant table filled by initConstants. Every array size, index and tuning value in this
    * class is read from it, so it must be filled before any other static use. After clears() it is
    * null, and any such use throws until cinitclone runs again.
    */
   private static int[] vi;
   static {
       Static.regClass(50);
       cinitclone();
   }

   /**
    * initConstants must run first because every following line indexes vi. For reference, vi[0]=3,
    * vi[1]=0, vi[3]=1 and vi[5]=2, so the three-slot arrays are filled at indexes 0, 1 and 2.
    */
   public static void cinitclone() {
       ClientSession2.initConstants();
       int[] defaultLimits = new int[ClientSession2.vi[0]];
       defaultLimits[ClientSession2.vi[1]] = ClientSession2.vi[2];
       defaultLimits[ClientSession2.vi[3]] = ClientSession2.vi[4];
       defaultLimits[ClientSession2.vi[5]] = ClientSession2.vi[6];
       int[] defaultLimitsCopy = defaultLimits;
       int[] altLimits = new int[ClientSession2.vi[0]];
       altLimits[ClientSession2.vi[1]] = ClientSession2.vi[2];
       altLimits[ClientSession2.vi[3]] = ClientSession2.vi[4];
       altLimits[ClientSession2.vi[5]] = ClientSession2.vi[6];
       int[] altLimitsCopy = altLimits;
       int[] limits = new int[ClientSession2.vi[0]];
       limits[ClientSession2.vi[1]] = ClientSession2.vi[7];
       limits[ClientSession2.vi[3]] = ClientSession2.vi[3];
       limits[ClientSession2.vi[5]] = ClientSession2.vi[7];
       ClientSession2.wrapLimits = limits;
       // A fresh store, so messages gathered before a clears() call are not carried over.
       ClientSession2.messages = new ServerResponses();
   }

   /**
    * One animation tick. States 1 to 3 are the burst phase, driven by gravity and horizontal
    * damping. Every other state, including 0 and 4, is the homing phase.
    */
   public final void update() {
       if (ClientSession2.isPositive(this.state) && ClientSession2.isLess(this.state, ClientSession2.vi[7])) {
           this.posX += (this.velX);
           this.posY += (this.velY);
           // Gravity of 2 per tick. For example, velY starting at -10 goes -8, -6, ... and reaches
           // 6 after 8 ticks.
           this.velY += (ClientSession2.vi[5]);
           // Damping pulls velX back by 1 per tick until it lies within -2..2. For example, 5
           // becomes 4, 3, 2 and then stays; -5 becomes -4, -3, -2.
           if (ClientSession2.isLess(this.velX, ClientSession2.vi[8])) {
               this.velX += (ClientSession2.vi[3]);
           }

           if (ClientSession2.isGreater(this.velX, ClientSession2.vi[5])) {
               this.velX -= (ClientSession2.vi[3]);
           }

           // The burst phase ends only on an exact match with 6. Because velY rises by 2 per tick,
           // this is reached only when velY starts even and no greater than 6.
           if (ClientSession2.intEquals(this.velY, ClientSession2.vi[9])) {
               // State 2 moves to 0 and states 1 and 3 move to 4. Both values fall outside 1..3,
               // so the next tick takes the homing branch.
               if (ClientSession2.intEquals(this.state, ClientSession2.vi[5])) {
                   this.state = ClientSession2.vi[1];
                   " ".length();
                   if (-"  ".length() > 0) {
                       return;
                   }
               } else {
                   this.state = ClientSession2.vi[7];
               }

               // Starting value of heading for the homing phase. It is passed as the second
               // argument to scaledCos and scaledSin, and the homing branch raises it by 1 every
               // tick.
               this.heading = ClientSession2.vi[6];
               // Aims at the target stored by the previous homing tick or by whoever set it. This
               // branch does not refresh targetX and targetY.
               this.velX = GameUtil.scaledCos(GameUtil.atan2(this.targetX - this.posX, this.targetY - (this.posY)),
                       this.heading);
               this.velY = GameUtil.scaledSin(GameUtil.atan2(this.targetX - this.posX, this.targetY - (this.posY)),
                       this.heading);
               " ".length();
               if (" ".length() == 0) {
                   return;
               }
            }
       } else {
           Exception error = null;
           // Home in on the first player and disappear once inside its bounds.
           GameState player = (GameState) World.players.elementAt(ClientSession2.vi[1]);
           this.targetX = player.x;
           // The target is re-read from the player every tick, so the effect follows a moving
           // player.
           this.targetY = player.y - (player.halfHeight);
           this.posX += (this.velX);
           this.posY += (this.velY);
           // heading grows without bound here. For example, 11 becomes 12, 13 and so on, so the
           // step toward the target lengthens each tick.
           this.heading += (ClientSession2.vi[3]);
           this.velX = GameUtil.scaledCos(GameUtil.atan2(this.targetX - this.posX, this.targetY - (this.posY)),
                   this.heading);
           this.velY = GameUtil.scaledSin(GameUtil.atan2(this.targetX - this.posX, this.targetY - (this.posY)),
                   this.heading);
           this.timer += (ClientSession2.vi[3]);
           // timer cycles 0, 1, 2, 3 and then 0 again, because wrapLimits[0] is 4.
           if (ClientSession2.intEquals(this.timer, ClientSession2.wrapLimits[ClientSession2.vi[1]])) {
               this.timer = ClientSession2.vi[1];
           }

           // Strict bounds around the target. With player.y=100 and halfHeight=10, targetY is 90,
           // so posY must lie strictly between 80 and 100; posX must lie strictly within halfWidth
           // of player.x.
           if (ClientSession2.isLess(this.posX, this.targetX + (player.halfWidth))
                   && ClientSession2.isGreater(this.posX, this.targetX - (player.halfWidth))
                   && ClientSession2.isLess(this.posY, this.targetY + (player.halfHeight))
                   && ClientSession2.isGreater(this.posY, this.targetY - (player.halfHeight))) {
               World.chasers.removeElement(this);
               " ".length();
           }
        }
    }

   /**
    * Blocking loop, meant for its own thread. Each pass waits, connects once, and either loads
    * data or shows a warning, then tries again while finished is false.
    */
   public static void runClient() {
       try {
           " ".length();
           if (" ".length() != " ".length()) {
               return;
           }
           while (!ClientSession2.isZero(ClientSession2.finished ? 1 : 0)) {
               try {
                   // The error is shown on every pass until a client id has been sent at least
                   // once.
                   if (ClientSession2.isZero(ClientSession2.greeted ? 1 : 0)) {
                       GameScreen3.showWaitTimed();
                   }
                   // Fixed wait before every attempt, including the first. If the thread is
                   // interrupted here, the catch below skips to the next pass without waiting.
                   Thread.sleep(3120L);

                   byte[] hostBytes = new byte[ClientSession2.vi[10]];
                   hostBytes[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[3]] = (byte) ClientSession2.vi[11];
                   hostBytes[ClientSession2.vi[5]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[0]] = (byte) ClientSession2.vi[12];
                   hostBytes[ClientSession2.vi[7]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[4]] = (byte) ClientSession2.vi[13];
                   hostBytes[ClientSession2.vi[9]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[14]] = (byte) ClientSession2.vi[15];
                   hostBytes[ClientSession2.vi[16]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[17]] = (byte) ClientSession2.vi[18];
                   hostBytes[ClientSession2.vi[2]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[6]] = (byte) ClientSession2.vi[19];
                   hostBytes[ClientSession2.vi[20]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[21]] = (byte) ClientSession2.vi[22];
                   hostBytes[ClientSession2.vi[23]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[24]] = (byte) ClientSession2.vi[15];
                   hostBytes[ClientSession2.vi[25]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[26]] = (byte) ClientSession2.vi[22];
                   hostBytes[ClientSession2.vi[27]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[28]] = (byte) ClientSession2.vi[29];
                   hostBytes[ClientSession2.vi[30]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[31]] = (byte) ClientSession2.vi[32];
                   hostBytes[ClientSession2.vi[33]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[34]] = (byte) ClientSession2.vi[15];
                   hostBytes[ClientSession2.vi[35]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[36]] = (byte) ClientSession2.vi[12];
                   hostBytes[ClientSession2.vi[37]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[38]] = (byte) ClientSession2.vi[13];
                   hostBytes[ClientSession2.vi[39]] = (byte) ClientSession2.vi[1];
                   hostBytes[ClientSession2.vi[40]] = (byte) ClientSession2.vi[11];
                   String hostname = StringCipher.bytesToString(hostBytes);
                   int port = ClientSession2.vi[41];

                   try {
                       Throwable failure = null;
                       Object resource = null;
                       try {
                           Socket socket = SocketFactory.open(hostname, port);
                           session: {
                               try {
                                   OutputStream outputStream = socket.getOutputStream();
                                   // The second argument is true (vi[3] is 1), so autoflush makes
                                   // println send the id at once, before the blocking readLine
                                   // below.
                                   PrintWriter printWriter = new PrintWriter(
                                           new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                           ClientSession2.vi[3] != 0);
                                   InputStream inputStream = socket.getInputStream();
                                   BufferedReader bufferedReader = new BufferedReader(
                                           new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                   // The id is sent only while the last reply was not the accept
                                   // line. Since authenticated is overwritten on every pass, a
                                   // later rejection makes the next pass send the id again.
                                   if (ClientSession2.isZero(ClientSession2.authenticated ? 1 : 0)) {
                                       printWriter.println(LoginScreen2.clientHello);
                                       ClientSession2.greeted = ClientSession2.vi[3] != 0;
                                   }

                                   // If the server closes before replying, readLine returns null
                                   // and trim throws. The socket is then closed and the connection
                                   // warning is shown.
                                   String firstLine = bufferedReader.readLine().trim();
                                   byte[] acceptBytes = new byte[ClientSession2.vi[5]];
                                   acceptBytes[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                   acceptBytes[ClientSession2.vi[3]] = (byte) ClientSession2.vi[11];
                                   // The accept line must match exactly after trimming surrounding
                                   // whitespace.
                                   ClientSession2.authenticated = firstLine.equals(StringCipher.bytesToString(acceptBytes));
                                   if (ClientSession2.isNonZero(ClientSession2.authenticated ? 1 : 0)) {
                                       String title = bufferedReader.readLine();
                                       // A non-numeric count throws outside the inner data try, so
                                       // it leads to the connection warning rather than the data
                                       // warning. A count of zero or less reads no body lines.
                                       int lineCount = Integer.parseInt(bufferedReader.readLine());
                                       StringBuffer sb = new StringBuffer();
                                       int lineIndex = ClientSession2.vi[1];
                                       " ".length();
                                       if (" ".length() << " ".length() == 0) {
                                           return;
                                       }

                                       // Reads exactly lineCount lines and appends the separator
                                       // after each one, including the last.
                                       while (!ClientSession2.isGreaterOrEqual(lineIndex, lineCount)) {
                                           StringBuffer stringBuffer = sb.append(bufferedReader.readLine());
                                           byte[] lineSeparator = new byte[ClientSession2.vi[5]];
                                           lineSeparator[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                           lineSeparator[ClientSession2.vi[3]] = (byte) ClientSession2.vi[2];
                                           stringBuffer.append(StringCipher.bytesToString(lineSeparator));
                                           " ".length();
                                           ++lineIndex;
                                       }

                                       String footer = bufferedReader.readLine();
                                       // Title, body and footer are appended in this order, three
                                       // items per successful pass.
                                       GameScreen4.messages3.addElement(title);
                                       GameScreen4.messages3.addElement(sb.toString());
                                       GameScreen4.messages3.addElement(footer);
                                       // The entries line comes before the messages line in the
                                       // stream, but it is parsed after the messages are stored.
                                       String entriesLine = bufferedReader.readLine();
                                       String messagesLine = bufferedReader.readLine();
                                       byte[] listSeparator = new byte[ClientSession2.vi[5]];
                                       listSeparator[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                       listSeparator[ClientSession2.vi[3]] = (byte) ClientSession2.vi[42];
                                       String[] messageParts = NetworkClient4.split(messagesLine, StringCipher.bytesToString(listSeparator));
                                       int messageIndex = ClientSession2.vi[1];
                                       " ".length();
                                       if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                           return;
                                       }

                                       while (!ClientSession2.isGreaterOrEqual(messageIndex, messageParts.length)) {
                                           // Each part is trimmed before storing. The store only
                                           // grows here; earlier messages are kept.
                                           ClientSession2.messages.addElement(messageParts[messageIndex].trim());
                                           ++messageIndex;
                                       }

                                       GameScreen3.activeDialog = null;
                                       try {
                                           byte[] entrySeparator = new byte[ClientSession2.vi[5]];
                                           entrySeparator[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                           entrySeparator[ClientSession2.vi[3]] = (byte) ClientSession2.vi[42];
                                           String[] entries = NetworkClient4.split(entriesLine, StringCipher.bytesToString(entrySeparator));
                                           // All five arrays are replaced, sized to the entry
                                           // count, before any entry is parsed. A parse failure
                                           // therefore leaves them partly filled, and loadEntries
                                           // and the calls after it are not run.
                                           GameMidlet.itemNames = new String[entries.length];
                                           GameMidlet.itemValues = new String[entries.length];
                                           GameMidlet.itemCodes = new short[entries.length];
                                           GameMidlet.itemFlags = new byte[entries.length];
                                           GameMidlet.itemIds = new int[entries.length];
                                           int entryIndex = ClientSession2.vi[1];
                                           " ".length();
                                           if (null != null) {
                                               return;
                                           }

                                           while (!ClientSession2.isGreaterOrEqual(entryIndex, entries.length)) {
                                               String entry = entries[entryIndex].trim();
                                               byte[] fieldSeparator = new byte[ClientSession2.vi[5]];
                                               fieldSeparator[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                               fieldSeparator[ClientSession2.vi[3]] = (byte) ClientSession2.vi[43];
                                               String[] fields = NetworkClient4.split(entry, StringCipher.bytesToString(fieldSeparator));
                                               // Each entry needs at least four fields: name,
                                               // value, size and kind. Fewer fields throw into the
                                               // catch below.
                                               GameMidlet.itemNames[entryIndex] = fields[ClientSession2.vi[1]];
                                               GameMidlet.itemValues[entryIndex] = fields[ClientSession2.vi[3]];
                                               // Size must fit a short (-32768..32767) and kind
                                               // must fit a byte (-128..127). Anything else throws
                                               // NumberFormatException and shows the data warning.
                                               GameMidlet.itemCodes[entryIndex] = Short.parseShort(fields[ClientSession2.vi[5]]);
                                               GameMidlet.itemFlags[entryIndex] = Byte
                                                       .parseByte(fields[ClientSession2.vi[0]]);
                                               // Records each entry's original position in the
                                               // server list.
                                               GameMidlet.itemIds[entryIndex] = entryIndex;
                                               ++entryIndex;
                                           }

                                           // These run only after every entry has been parsed into
                                           // the new arrays.
                                           GameMidlet.saveItems();
                                           RecordStoreSync.deleteAll();
                                           GameScreen3.initObjects();
                                           GameScreen3.mainMenu.enter();
                                           ClientSession2.finished = (ClientSession2.vi[1] != 0);
                                       } catch (Exception exception) {
                                           byte[] errorBytes = new byte[ClientSession2.vi[12]];
                                           errorBytes[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[3]] = (byte) ClientSession2.vi[44];
                                           errorBytes[ClientSession2.vi[5]] = (byte) ClientSession2.vi[10];
                                           errorBytes[ClientSession2.vi[0]] = (byte) ClientSession2.vi[45];
                                           errorBytes[ClientSession2.vi[7]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[4]] = (byte) ClientSession2.vi[46];
                                           errorBytes[ClientSession2.vi[9]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[14]] = (byte) ClientSession2.vi[47];
                                           errorBytes[ClientSession2.vi[16]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[17]] = (byte) ClientSession2.vi[48];
                                           errorBytes[ClientSession2.vi[2]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[6]] = (byte) ClientSession2.vi[49];
                                           errorBytes[ClientSession2.vi[20]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[21]] = (byte) ClientSession2.vi[50];
                                           errorBytes[ClientSession2.vi[23]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[24]] = (byte) ClientSession2.vi[51];
                                           errorBytes[ClientSession2.vi[25]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[26]] = (byte) ClientSession2.vi[47];
                                           errorBytes[ClientSession2.vi[27]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[28]] = (byte) ClientSession2.vi[51];
                                           errorBytes[ClientSession2.vi[30]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[31]] = (byte) ClientSession2.vi[50];
                                           errorBytes[ClientSession2.vi[33]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[34]] = (byte) ClientSession2.vi[52];
                                           errorBytes[ClientSession2.vi[35]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[36]] = (byte) ClientSession2.vi[53];
                                           errorBytes[ClientSession2.vi[37]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[38]] = (byte) ClientSession2.vi[47];
                                           errorBytes[ClientSession2.vi[39]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[40]] = (byte) ClientSession2.vi[54];
                                           errorBytes[ClientSession2.vi[10]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[55]] = (byte) ClientSession2.vi[56];
                                           errorBytes[ClientSession2.vi[47]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[57]] = (byte) ClientSession2.vi[58];
                                           errorBytes[ClientSession2.vi[59]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[60]] = (byte) ClientSession2.vi[53];
                                           errorBytes[ClientSession2.vi[61]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[62]] = (byte) ClientSession2.vi[47];
                                           errorBytes[ClientSession2.vi[63]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[64]] = (byte) ClientSession2.vi[54];
                                           errorBytes[ClientSession2.vi[65]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[66]] = (byte) ClientSession2.vi[67];
                                           errorBytes[ClientSession2.vi[68]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[69]] = (byte) ClientSession2.vi[70];
                                           errorBytes[ClientSession2.vi[42]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[71]] = (byte) ClientSession2.vi[72];
                                           errorBytes[ClientSession2.vi[15]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[73]] = (byte) ClientSession2.vi[67];
                                           errorBytes[ClientSession2.vi[74]] = (byte) ClientSession2.vi[1];
                                           errorBytes[ClientSession2.vi[11]] = (byte) ClientSession2.vi[70];
                                           GameScreen3.showTimedNotice(StringCipher.bytesToString(errorBytes));
                                           " ".length();
                                           if (((0x84 ^ 0x8b) << " ".length() ^ (0xdd ^ 0xc6)) == 0) {
                                               return;
                                           }
                                           // Leaves the session block without rethrowing, so the
                                           // socket is still closed below and the connection
                                           // warning is not shown.
                                           break session;
                                       }
                                       " ".length();
                                       if (null != null) {
                                           return;
                                       }
                                   } else {
                                       // When the reply is not the accept line, the server's next
                                       // line is shown to the user.
                                       GameScreen3.showTimedNotice(bufferedReader.readLine());
                                   }
                               } catch (Throwable error) {
                                   failure = error;
                                   if (ClientSession2.isNotNull(socket)) {
                                       socket.close();
                                   }
                                   throw failure;
                               }
                           }
                           if (ClientSession2.isNotNull(socket)) {
                               socket.close();
                               " ".length();
                               if (" ".length() <= 0) {
                                   return;
                               }
                           }
                           // Goes straight to the next pass once the socket is closed.
                           continue;
                       } catch (Throwable error) {
                           // The first failure is kept. A different later one, such as a failure
                           // during close, is attached to it as suppressed.
                           if (ClientSession2.isNull(failure)) {
                               failure = error;
                               " ".length();
                               if (null != null) {
                                   return;
                               }
                           } else if (ClientSession2.notSame(failure, error)) {
                               failure.addSuppressed(error);
                           }
                           throw failure;
                       }
                   } catch (Exception exception) {
                       // Any Exception from connecting, reading the header, or the inner rethrow
                       // ends up here. The user is warned and the loop retries.
                       exception.printStackTrace();
                       byte[] connectErrorBytes = new byte[ClientSession2.vi[29]];
                       connectErrorBytes[ClientSession2.vi[1]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[3]] = (byte) ClientSession2.vi[75];
                       connectErrorBytes[ClientSession2.vi[5]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[0]] = (byte) ClientSession2.vi[53];
                       connectErrorBytes[ClientSession2.vi[7]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[4]] = (byte) ClientSession2.vi[76];
                       connectErrorBytes[ClientSession2.vi[9]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[14]] = (byte) ClientSession2.vi[52];
                       connectErrorBytes[ClientSession2.vi[16]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[17]] = (byte) ClientSession2.vi[77];
                       connectErrorBytes[ClientSession2.vi[2]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[6]] = (byte) ClientSession2.vi[47];
                       connectErrorBytes[ClientSession2.vi[20]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[21]] = (byte) ClientSession2.vi[78];
                       connectErrorBytes[ClientSession2.vi[23]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[24]] = (byte) ClientSession2.vi[53];
                       connectErrorBytes[ClientSession2.vi[25]] = (byte) ClientSession2.vi[10];
                       connectErrorBytes[ClientSession2.vi[26]] = (byte) ClientSession2.vi[79];
                       connectErrorBytes[ClientSession2.vi[27]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[28]] = (byte) ClientSession2.vi[47];
                       connectErrorBytes[ClientSession2.vi[30]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[31]] = (byte) ClientSession2.vi[80];
                       connectErrorBytes[ClientSession2.vi[33]] = (byte) ClientSession2.vi[10];
                       connectErrorBytes[ClientSession2.vi[34]] = (byte) ClientSession2.vi[81];
                       connectErrorBytes[ClientSession2.vi[35]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[36]] = (byte) ClientSession2.vi[78];
                       connectErrorBytes[ClientSession2.vi[37]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[38]] = (byte) ClientSession2.vi[47];
                       connectErrorBytes[ClientSession2.vi[39]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[40]] = (byte) ClientSession2.vi[52];
                       connectErrorBytes[ClientSession2.vi[10]] = (byte) ClientSession2.vi[10];
                       connectErrorBytes[ClientSession2.vi[55]] = (byte) ClientSession2.vi[82];
                       connectErrorBytes[ClientSession2.vi[47]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[57]] = (byte) ClientSession2.vi[46];
                       connectErrorBytes[ClientSession2.vi[59]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[60]] = (byte) ClientSession2.vi[47];
                       connectErrorBytes[ClientSession2.vi[61]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[62]] = (byte) ClientSession2.vi[78];
                       connectErrorBytes[ClientSession2.vi[63]] = (byte) ClientSession2.vi[10];
                       connectErrorBytes[ClientSession2.vi[64]] = (byte) ClientSession2.vi[83];
                       connectErrorBytes[ClientSession2.vi[65]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[66]] = (byte) ClientSession2.vi[46];
                       connectErrorBytes[ClientSession2.vi[68]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[69]] = (byte) ClientSession2.vi[47];
                       connectErrorBytes[ClientSession2.vi[42]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[71]] = (byte) ClientSession2.vi[54];
                       connectErrorBytes[ClientSession2.vi[15]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[73]] = (byte) ClientSession2.vi[67];
                       connectErrorBytes[ClientSession2.vi[74]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[11]] = (byte) ClientSession2.vi[70];
                       connectErrorBytes[ClientSession2.vi[12]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[13]] = (byte) ClientSession2.vi[72];
                       connectErrorBytes[ClientSession2.vi[84]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[18]] = (byte) ClientSession2.vi[67];
                       connectErrorBytes[ClientSession2.vi[19]] = (byte) ClientSession2.vi[1];
                       connectErrorBytes[ClientSession2.vi[22]] = (byte) ClientSession2.vi[70];
                       GameScreen3.showTimedNotice(StringCipher.bytesToString(connectErrorBytes));
                   }
               } catch (Exception ignored) {
                   continue;
               }
               " ".length();
               if (null != null) {
                   return;
               }
           }
       } catch (Throwable undeclared) {
           // Non-Exception throwables, such as Errors, end the loop and pass through unchanged,
           // without being wrapped.
           throw ClientSession2.rethrow(undeclared);
       }
    }

   /**
    * Must run before anything reads vi. Every entry is computed at runtime.
    */
   private static void initConstants() {
       ClientSession2.vi = new int[85];
       ClientSession2.vi[0] = "   ".length();
       ClientSession2.vi[1] = ((0x62 ^ 0x53) << " ".length() ^ (0x34 ^ 1))
               & (148 + 116 - 109 + 94 ^ (0x49 ^ 0x1e) << " ".length() ^ -" ".length());
       ClientSession2.vi[2] = (0x7e ^ 0x7b) << " ".length();
       ClientSession2.vi[3] = " ".length();
       ClientSession2.vi[4] = (0x64 ^ 0x6b) << "   ".length() ^ (0x54 ^ 0x29);
       ClientSession2.vi[5] = " ".length() << " ".length();
       ClientSession2.vi[6] = (0x9b ^ 0xb8) << " ".length() ^ (0x24 ^ 0x69);
       ClientSession2.vi[7] = " ".length() << (" ".length() << " ".length());
       ClientSession2.vi[8] = -"  ".length();
       ClientSession2.vi[9] = "   ".length() << " ".length();
       ClientSession2.vi[10] = (7 ^ 0x4a ^ (0xe4 ^ 0xc5) << " ".length()) << " ".length();
       ClientSession2.vi[11] = 0x63 ^ 0x36 ^ (0xe ^ 0x17) << (" ".length() << " ".length());
       ClientSession2.vi[12] = ((0xee ^ 0xb5) << " ".length() ^ 45 + 95 - -23 + 12) << " ".length();
       ClientSession2.vi[13] = 117 + 50 - 29 + 17 ^ (0x7b ^ 0x6e) << "   ".length();
       ClientSession2.vi[14] = 0x65 ^ 0x62;
       ClientSession2.vi[15] = (170 + 47 - 198 + 156 ^ (0x2c ^ 0x3b) << "   ".length()) << " ".length();
       ClientSession2.vi[16] = " ".length() << "   ".length();
       ClientSession2.vi[17] = 0x42 ^ 0x71 ^ (0x14 ^ 9) << " ".length();
       ClientSession2.vi[18] = 0xae ^ 0x9b;
       ClientSession2.vi[19] = ((0x11 ^ 0x16) << "   ".length() ^ (0x54 ^ 0x77)) << " ".length();
       ClientSession2.vi[20] = "   ".length() << (" ".length() << " ".length());
       ClientSession2.vi[21] = 0xbf ^ 0x82 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
       ClientSession2.vi[22] = 0x4a ^ 0x7d;
       ClientSession2.vi[23] = (0x3f ^ 0x38) << " ".length();
       ClientSession2.vi[24] = " ".length() << (0x4b ^ 0x4c) ^ 115 + 16 - 96 + 108;
       ClientSession2.vi[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
       ClientSession2.vi[26] = 0x75 ^ 0x64;
       ClientSession2.vi[27] = ((0x1a ^ 0x7f) << " ".length() ^ 174 + 97 - 267 + 191) << " ".length();
       ClientSession2.vi[28] = (0x46 ^ 0x43) << (" ".length() << (" ".length() << " ".length())) ^ (0x4f ^ 0xc);
       ClientSession2.vi[29] = (0xb2 ^ 0xb5) << "   ".length();
       ClientSession2.vi[30] = (0xac ^ 0xa9) << (" ".length() << " ".length());
       ClientSession2.vi[31] = 0xd5 ^ 0xc0;
       ClientSession2.vi[32] = 0x20 ^ 0x19;
       ClientSession2.vi[33] = (0x63 ^ 0x68) << " ".length();
       ClientSession2.vi[34] = 0x1e ^ 9;
       ClientSession2.vi[35] = "   ".length() << "   ".length();
       ClientSession2.vi[36] = 71 + 184 - 86 + 54 ^ (0x47 ^ 0x24) << " ".length();
       ClientSession2.vi[37] = (0x95 ^ 0x98) << " ".length();
       ClientSession2.vi[38] = (0x5a ^ 0x79) << (" ".length() << " ".length()) ^ 21 + 121 - 35 + 44;
       ClientSession2.vi[39] = (21 + 34 - 49 + 127 ^ (0xa ^ 0x4b) << " ".length())
               << (" ".length() << " ".length());
       ClientSession2.vi[40] = 0x8d ^ 0xba ^ (0x68 ^ 0x7d) << " ".length();
       ClientSession2.vi[41] = 1897 + 3286 - 4654 + 2804 << " ".length();
       ClientSession2.vi[42] = (0x91 ^ 0x9a) << (" ".length() << " ".length());
       ClientSession2.vi[43] = ((0x94 ^ 0x89) << (" ".length() << " ".length()) ^ (0x2a ^ 0x43)) << " ".length();
       ClientSession2.vi[44] = ((0x77 ^ 0x2a) << " ".length() ^ 107 + 161 - 267 + 168) << (" ".length() << " ".length());
       ClientSession2.vi[45] = -(0x7d ^ 0x54);
       ClientSession2.vi[46] = 160 + 107 - 216 + 190 ^ (0xb8 ^ 0xab) << "   ".length();
       ClientSession2.vi[47] = " ".length() << (0x69 ^ 0x26 ^ (0x9f ^ 0xba) << " ".length());
       ClientSession2.vi[48] = ((1 ^ 8) << " ".length() ^ (0x4a ^ 0x43)) << (" ".length() << " ".length());
       ClientSession2.vi[49] = 118 + 211 - 202 + 108 ^ (0x69 ^ 0x48) << (" ".length() << " ".length());
       ClientSession2.vi[50] = (0xb0 ^ 0xb7) << " ".length() ^ (0xe9 ^ 0x86);
       ClientSession2.vi[51] = (0x53 ^ 0x4a) << (" ".length() << " ".length());
       ClientSession2.vi[52] = ("   ".length() << (" ".length() << " ".length()) ^ (0x70 ^ 0x4b)) << " ".length();
       ClientSession2.vi[53] = (165 + 88 - 178 + 114 ^ (0xba ^ 0xb1) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
       ClientSession2.vi[54] = " ".length() << " ".length() ^ (0x75 ^ 4);
       ClientSession2.vi[55] = (0xa2 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0xec ^ 0xa3);
       ClientSession2.vi[56] = -(0x53 ^ 0x4c);
       ClientSession2.vi[57] = (0x73 ^ 0x6a) << (" ".length() << " ".length()) ^ (0xd3 ^ 0x96);
       ClientSession2.vi[58] = 0xe4 ^ 0x87;
       ClientSession2.vi[59] = (0x6d ^ 0x6a ^ (0xbe ^ 0xb5) << " ".length()) << " ".length();
       ClientSession2.vi[60] = 0x23 ^ 0x46 ^ (0x83 ^ 0xa0) << " ".length();
       ClientSession2.vi[61] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xda ^ 0xc3)) << (" ".length() << " ".length());
       ClientSession2.vi[62] = 0x61 ^ 0x44;
       ClientSession2.vi[63] = (0x7a ^ 0x69) << " ".length();
       ClientSession2.vi[64] = 0x99 ^ 0xbe;
       ClientSession2.vi[65] = (0x79 ^ 0x18 ^ (0xb1 ^ 0xa8) << (" ".length() << " ".length())) << "   ".length();
       ClientSession2.vi[66] = (0xb8 ^ 0xa3) << (" ".length() << " ".length()) ^ (0x79 ^ 0x3c);
       ClientSession2.vi[67] = 28 + 14 - -65 + 56 ^ (0x59 ^ 0x3a) << " ".length();
       ClientSession2.vi[68] = ((0x7b ^ 0x62) << " ".length() ^ (0x79 ^ 0x5e)) << " ".length();
       ClientSession2.vi[69] = 0x57 ^ 0x7c;
       ClientSession2.vi[70] = ((0x69 ^ 0x48) << (" ".length() << " ".length()) ^ 115 + 142 - 215 + 147)
               << " ".length();
       ClientSession2.vi[71] = 127 + 90 - 191 + 131 ^ (9 ^ 2) << (" ".length() << (" ".length() << " ".length()));
       ClientSession2.vi[72] = (0x76 ^ 0x4d) << " ".length();
       ClientSession2.vi[73] = (0x67 ^ 0x4a) << " ".length() ^ (0xef ^ 0x9a);
       ClientSession2.vi[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
       ClientSession2.vi[75] = 0x4b ^ 0;
       ClientSession2.vi[76] = -((0xd ^ 0x18) << (" ".length() << " ".length()) ^ (0xaf ^ 0xa4) << "   ".length());
       ClientSession2.vi[77] = " ".length() << "   ".length() ^ (0x3e ^ 0x51);
       ClientSession2.vi[78] = (18 + 153 - 68 + 68 ^ (0xf5 ^ 0xae) << " ".length()) << (" ".length() << " ".length());
       ClientSession2.vi[79] = -(0x33 ^ 0xe);
       ClientSession2.vi[80] = (0x8e ^ 0x9d) << (" ".length() << " ".length()) ^ (0x9a ^ 0xbd);
       ClientSession2.vi[81] = -((0x13 ^ 0xe) << "   ".length() ^ 163 + 84 - 246 + 168);
       ClientSession2.vi[82] = -((0x49 ^ 0x10) << " ".length() ^ 153 + 12 - 85 + 77);
       ClientSession2.vi[83] = -(0x81 ^ 0xa4);
       ClientSession2.vi[84] = ((0xb ^ 0x1e) << "   ".length() ^ 36 + 3 - -126 + 0) << (" ".length() << " ".length());
    }

   private static boolean intEquals(final int n, final int n2) {
      return n == n2;
    }

   private static boolean isGreaterOrEqual(final int left, final int right) {
      return left >= right;
    }

   private static boolean isLess(final int n, final int n2) {
      return n < n2;
    }

   private static boolean isGreater(final int a, final int b) {
      return a > b;
    }

   private static boolean notSame(final Object o, final Object o2) {
      return o != o2;
    }

   private static boolean isNotNull(final Object o) {
      return o != null;
    }

   private static boolean isNull(final Object a) {
      return a == null;
    }

   private static boolean isNonZero(final int n) {
      return n != 0;
    }

   private static boolean isZero(final int a) {
      return a == 0;
    }

   private static boolean isPositive(final int a) {
      return a > 0;
    }

   /**
    * Drops all static state, including vi. Any later static use needs cinitclone to run again
    * first.
    */
   public static void clears() {
      ClientSession2.wrapLimits = null;
      ClientSession2.finished = false;
      ClientSession2.authenticated = false;
      ClientSession2.messages = null;
      ClientSession2.greeted = false;
      ClientSession2.vi = null;
    }

   /**
    * The generic cast is erased at runtime, so any Throwable, checked or not, is thrown as is
    * without a throws clause. The RuntimeException return type only lets callers write "throw";
    * the method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
      throw (T)exception;
   }
}
