/*
 * Polls a fixed server endpoint in a loop and loads what it returns into shared static state used
 * by the game screens. Each round waits about three seconds and opens a fresh socket. It sends a
 * greeting only while not yet authenticated, then reads a status line. On success it reads a
 * version, a multi-line block, a price, and item and weapon lists, then rebuilds the item arrays
 * and refreshes the views. Fields set here, such as `authenticated` and `keepAlive`, carry over
 * between rounds until `clears` resets them.
 */
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state that matters is static, so every caller shares one connection status and one `items`
 * buffer.
 */
public final class PollingClient {
   /**
    * The loop in `pollServer` checks this flag only at the top of each round, so setting it ends
    * the loop after the current round finishes.
    */
   public static boolean stopped;
   /**
    * Set from the latest status line; while it is false, each new connection sends the greeting
    * first.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed weapon entries from each successful reply, which are appended without
    * clearing earlier ones.
    */
   public static ServerDataBuffer items;
   /**
    * Becomes true once a greeting has been sent; while it is false, every round starts by showing
    * the fixed error.
    */
   public static boolean keepAlive;
   public int firstCount;
   public int secondCount;
   public int thirdCount;
   public int fourthCount;
   public int fifthCount;
  
  static {
    // Registration runs before `initStatics`, so `items` exists as soon as the class is loaded.
    Static.regClass(0x68);
    initStatics();
  }
  
  /**
   * Also serves to rebuild `items` after `clears` has set it to null.
   */
  public static void initStatics() {
    items = new ServerDataBuffer();
  }
  
  /**
   * Blocks the calling thread for as long as `stopped` stays false, so it should run on its own
   * thread.
   */
  public static void pollServer() {
    while (!stopped) {
      try {
        if (!keepAlive) {
          GameView.showFixedError();
        }
        // At 3120 ms per wait, rounds start at least about 3.1 seconds apart, plus the time spent
        // connecting and reading.
        Thread.sleep(3120L);
        
        byte[] hostBytes = new byte[30];
        hostBytes[0] = (byte) 0;
        hostBytes[1] = (byte) 49;
        hostBytes[2] = (byte) 0;
        hostBytes[3] = (byte) 50;
        hostBytes[4] = (byte) 0;
        hostBytes[5] = (byte) 51;
        hostBytes[6] = (byte) 0;
        hostBytes[7] = (byte) 46;
        hostBytes[8] = (byte) 0;
        hostBytes[9] = (byte) 53;
        hostBytes[10] = (byte) 0;
        hostBytes[11] = (byte) 54;
        hostBytes[12] = (byte) 0;
        hostBytes[13] = (byte) 55;
        hostBytes[14] = (byte) 0;
        hostBytes[15] = (byte) 46;
        hostBytes[16] = (byte) 0;
        hostBytes[17] = (byte) 55;
        hostBytes[18] = (byte) 0;
        hostBytes[19] = (byte) 56;
        hostBytes[20] = (byte) 0;
        hostBytes[21] = (byte) 57;
        hostBytes[22] = (byte) 0;
        hostBytes[23] = (byte) 46;
        hostBytes[24] = (byte) 0;
        hostBytes[25] = (byte) 50;
        hostBytes[26] = (byte) 0;
        hostBytes[27] = (byte) 51;
        hostBytes[28] = (byte) 0;
        hostBytes[29] = (byte) 49;
        // The host is rebuilt from the byte table on every round; together with port 6666 it gives
        // the endpoint passed to `SocketFactory`.
        String host = StringDecryptor.packBytesToString(hostBytes);
        int port = 6666;
        
        // Try-with-resources closes the socket at the end of each round, including when reading or
        // parsing throws.
        try (Socket connection = SocketFactory.openSocket(host, port)) {
          OutputStream out = connection.getOutputStream();
          // Autoflush is on, so `println` sends the greeting right away, before the blocking read
          // below waits for the reply.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
          InputStream in = connection.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
          if (!authenticated) {
            // The greeting is sent only before the first successful status; once authenticated,
            // later rounds just read.
            writer.println(MainScreen.helloMessage);
            keepAlive = true;
          }
          // the first line is a status; the rest of the reply depends on it
          String response = reader.readLine().trim();
          
          byte[] successBytes = new byte[2];
          successBytes[0] = (byte) 0;
          successBytes[1] = (byte) 49;
          // Any status other than the decoded success text sets `authenticated` to false, so the
          // next round sends the greeting again.
          authenticated = response.equals(StringDecryptor.packBytesToString(successBytes));
          if (authenticated)
          {
            String version = reader.readLine();
            // This count gives how many lines follow; for example, "3" reads three lines, and each
            // is stored with the decoded separator after it.
            int wall = Integer.parseInt(reader.readLine());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < wall; i++) {
              String line = reader.readLine();
              // A reply that ends early raises `EOFException`, which the outer catch reports as a
              // connection error.
              if (line == null) {
                throw new EOFException();
              }
              sb.append(line);
              
              byte[] codeBytes = new byte[2];
              codeBytes[0] = (byte) 0;
              codeBytes[1] = (byte) 10;
              sb.append(StringDecryptor.packBytesToString(codeBytes));
            }
            String price = reader.readLine();
            // Version, joined block and price are appended in that order, so readers of
            // `GameScreen3.items` depend on that position.
            GameScreen3.items.addElement(version);
            GameScreen3.items.addElement(sb.toString());
            GameScreen3.items.addElement(price);
            String itemsData = reader.readLine();
            String weaponsData = reader.readLine();
            
            byte[] splitBytes = new byte[2];
            splitBytes[0] = (byte) 0;
            splitBytes[1] = (byte) 44;
            // Each weapon entry is trimmed before storing, so spaces around separators do not end
            // up in `items`.
            String[] weaponEntries = AutoJoiner.split(weaponsData, StringDecryptor.packBytesToString(splitBytes));
            for (int k = 0; k < weaponEntries.length; k++) {
              items.addElement(weaponEntries[k].trim());
            }
            // Clearing the active dialog here happens before item parsing, so it stays cleared
            // even if parsing fails.
            GameView.activeDialog = null;
            try {
              
              byte[] itemSplitBytes = new byte[2];
              itemSplitBytes[0] = (byte) 0;
              itemSplitBytes[1] = (byte) 44;
              String[] itemEntries = AutoJoiner.split(itemsData, StringDecryptor.packBytesToString(itemSplitBytes));
              // The five arrays are parallel and share one index; with two entries each has length
              // 2 and `indexes` becomes {0, 1}.
              SnakeMidlet.names = new String[itemEntries.length];
              SnakeMidlet.labels = new String[itemEntries.length];
              SnakeMidlet.sizes = new short[itemEntries.length];
              SnakeMidlet.flags = new byte[itemEntries.length];
              SnakeMidlet.indexes = new int[itemEntries.length];
              for (int j = 0; j < itemEntries.length; j++)
              {
                String itemEntry = itemEntries[j].trim();
                
                byte[] detailSplitBytes = new byte[2];
                detailSplitBytes[0] = (byte) 0;
                detailSplitBytes[1] = (byte) 58;
                // An entry needs at least four parts in the order name, label, size, flag. Fewer
                // parts, or numbers out of range for short or byte, throw and jump to the catch
                // below.
                String[] detailParts = AutoJoiner.split(itemEntry, StringDecryptor.packBytesToString(detailSplitBytes));
                SnakeMidlet.names[j] = detailParts[0];
                SnakeMidlet.labels[j] = detailParts[1];
                SnakeMidlet.sizes[j] = Short.parseShort(detailParts[2]);
                SnakeMidlet.flags[j] = Byte.parseByte(detailParts[3]);
                SnakeMidlet.indexes[j] = j;
              }
              // Storing, clearing the record stores, and rebuilding the view objects run only
              // after every entry has parsed.
              SnakeMidlet.saveItems();
              RecordSync.deleteAllStores();
              GameView.initObjects();
              GameView.mainMenu.refresh();
              // Leaving `stopped` false keeps the loop going, so the server is polled again after
              // the next wait.
              stopped = false;
            }
            catch (Exception localException)
            {
              
              byte[] errorText = new byte[50];
              errorText[0] = (byte) 0;
              errorText[1] = (byte) 76;
              errorText[2] = (byte) 30;
              errorText[3] = (byte) -41;
              errorText[4] = (byte) 0;
              errorText[5] = (byte) 105;
              errorText[6] = (byte) 0;
              errorText[7] = (byte) 32;
              errorText[8] = (byte) 0;
              errorText[9] = (byte) 108;
              errorText[10] = (byte) 0;
              errorText[11] = (byte) 111;
              errorText[12] = (byte) 0;
              errorText[13] = (byte) 97;
              errorText[14] = (byte) 0;
              errorText[15] = (byte) 100;
              errorText[16] = (byte) 0;
              errorText[17] = (byte) 32;
              errorText[18] = (byte) 0;
              errorText[19] = (byte) 100;
              errorText[20] = (byte) 0;
              errorText[21] = (byte) 97;
              errorText[22] = (byte) 0;
              errorText[23] = (byte) 110;
              errorText[24] = (byte) 0;
              errorText[25] = (byte) 104;
              errorText[26] = (byte) 0;
              errorText[27] = (byte) 32;
              errorText[28] = (byte) 0;
              errorText[29] = (byte) 115;
              errorText[30] = (byte) 0;
              errorText[31] = (byte) -31;
              errorText[32] = (byte) 0;
              errorText[33] = (byte) 99;
              errorText[34] = (byte) 0;
              errorText[35] = (byte) 104;
              errorText[36] = (byte) 0;
              errorText[37] = (byte) 32;
              errorText[38] = (byte) 0;
              errorText[39] = (byte) 115;
              errorText[40] = (byte) 0;
              errorText[41] = (byte) 101;
              errorText[42] = (byte) 0;
              errorText[43] = (byte) 114;
              errorText[44] = (byte) 0;
              errorText[45] = (byte) 118;
              errorText[46] = (byte) 0;
              errorText[47] = (byte) 101;
              errorText[48] = (byte) 0;
              errorText[49] = (byte) 114;
              GameView.showNotice(StringDecryptor.packBytesToString(errorText));
            }
          }
          else
          {
            // On a failed status the server's next line is shown as is; if that line is missing,
            // the notice receives null.
            GameView.showNotice(reader.readLine());
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          
          byte[] connectErrorBytes = new byte[56];
          connectErrorBytes[0] = (byte) 0;
          connectErrorBytes[1] = (byte) 75;
          connectErrorBytes[2] = (byte) 0;
          connectErrorBytes[3] = (byte) 104;
          connectErrorBytes[4] = (byte) 0;
          connectErrorBytes[5] = (byte) -12;
          connectErrorBytes[6] = (byte) 0;
          connectErrorBytes[7] = (byte) 110;
          connectErrorBytes[8] = (byte) 0;
          connectErrorBytes[9] = (byte) 103;
          connectErrorBytes[10] = (byte) 0;
          connectErrorBytes[11] = (byte) 32;
          connectErrorBytes[12] = (byte) 0;
          connectErrorBytes[13] = (byte) 116;
          connectErrorBytes[14] = (byte) 0;
          connectErrorBytes[15] = (byte) 104;
          connectErrorBytes[16] = (byte) 30;
          connectErrorBytes[17] = (byte) -61;
          connectErrorBytes[18] = (byte) 0;
          connectErrorBytes[19] = (byte) 32;
          connectErrorBytes[20] = (byte) 0;
          connectErrorBytes[21] = (byte) 107;
          connectErrorBytes[22] = (byte) 30;
          connectErrorBytes[23] = (byte) -65;
          connectErrorBytes[24] = (byte) 0;
          connectErrorBytes[25] = (byte) 116;
          connectErrorBytes[26] = (byte) 0;
          connectErrorBytes[27] = (byte) 32;
          connectErrorBytes[28] = (byte) 0;
          connectErrorBytes[29] = (byte) 110;
          connectErrorBytes[30] = (byte) 30;
          connectErrorBytes[31] = (byte) -47;
          connectErrorBytes[32] = (byte) 0;
          connectErrorBytes[33] = (byte) 105;
          connectErrorBytes[34] = (byte) 0;
          connectErrorBytes[35] = (byte) 32;
          connectErrorBytes[36] = (byte) 0;
          connectErrorBytes[37] = (byte) 116;
          connectErrorBytes[38] = (byte) 30;
          connectErrorBytes[39] = (byte) -37;
          connectErrorBytes[40] = (byte) 0;
          connectErrorBytes[41] = (byte) 105;
          connectErrorBytes[42] = (byte) 0;
          connectErrorBytes[43] = (byte) 32;
          connectErrorBytes[44] = (byte) 0;
          connectErrorBytes[45] = (byte) 115;
          connectErrorBytes[46] = (byte) 0;
          connectErrorBytes[47] = (byte) 101;
          connectErrorBytes[48] = (byte) 0;
          connectErrorBytes[49] = (byte) 114;
          connectErrorBytes[50] = (byte) 0;
          connectErrorBytes[51] = (byte) 118;
          connectErrorBytes[52] = (byte) 0;
          connectErrorBytes[53] = (byte) 101;
          connectErrorBytes[54] = (byte) 0;
          connectErrorBytes[55] = (byte) 114;
          GameView.showNotice(StringDecryptor.packBytesToString(connectErrorBytes));
        }
      }
      catch (Exception localException) {
        // an interrupted wait or a failed notice just starts the next round
      }
    }
  }
  
  
  /**
   * Sets `items` to null, so `initStatics` must run again before a poll adds weapon entries.
   */
  public static void clears()
  {
    stopped = false;
    authenticated = false;
    items = null;
    keepAlive = false;
  }
  
}
