/*
 * Serializes message payloads per instance and, through static state, polls a fixed server over a
 * socket to log in and load lobby text, an entry list and an item catalog. A one-argument session
 * writes into an in-memory buffer that toBytes returns, while a two-argument session reads a given
 * byte array and also hands it to Dispatcher.sendPacket. fetchData and clears share the stopped,
 * accepted, requestSent and entries statics. Each fetchData pass sleeps, opens a new connection,
 * sends the login request while not yet accepted, then reads the reply lines in a fixed order.
 */
package app.net;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession
{
   /**
    * While false, fetchData keeps looping; clears sets it back to false.
    */
   public static boolean stopped;
   /**
    * Recomputed from the status line on every pass; while it is false, each connection resends the
    * login request.
    */
   public static boolean accepted;
   /**
    * fetchData appends to this list on every accepted reply without emptying it first.
    */
   public static EntryList entries;
   /**
    * Once true, fetchData stops showing the connecting indicator before each attempt.
    */
   public static boolean requestSent;
   public byte type;
   /**
    * The output pair is set only by the one-argument constructor and the input pair only by the
    * two-argument one; the other pair stays null.
    */
   private ByteArrayOutputStream outBuffer = null;
   private DataOutputStream dataOut = null;
   private ByteArrayInputStream inBuffer = null;
   private DataInputStream dataIn = null;
   
  static {
      // Runs once when the class loads: registers it through Static.regClass, then creates the
      // shared entry list.
      Static.regClass(169);
    cinitclone();
  }
  
  public static void cinitclone()
  {
    entries = new EntryList();
  }
   public ServerSession() {}
  
  /**
   * Bytes written through getDataOutput accumulate in outBuffer and are returned by toBytes.
   */
  public ServerSession(byte pType)
  {
    this.type = pType;
    this.outBuffer = new ByteArrayOutputStream();
    this.dataOut = new DataOutputStream(this.outBuffer);
  }
  
  /**
   * Building this session also passes the type and the same array to Dispatcher.sendPacket, so
   * construction has that side effect.
   */
  public ServerSession(byte pType, byte[] pData)
  {
    this.type = pType;
    this.inBuffer = new ByteArrayInputStream(pData);
    this.dataIn = new DataInputStream(this.inBuffer);
    Dispatcher.sendPacket(pType, pData);
  }
  
  /**
   * On a session built with the two-argument constructor, outBuffer is null and this throws
   * NullPointerException.
   */
  public final byte[] toBytes()
  {
    return this.outBuffer.toByteArray();
  }
  
  public final DataInputStream getDataInput()
  {
    return this.dataIn;
  }
  
  public final DataOutputStream getDataOutput()
  {
    return this.dataOut;
  }
  
  /**
   * Closes only the streams this session created; an IOException from close is discarded.
   */
  public final void close()
  {
    try
    {
      if (this.dataIn != null) {
        this.dataIn.close();
      }
      if (this.dataOut != null) {
        this.dataOut.close();
      }
    }
    catch (IOException ignored) {}
  }
  
  // Polls the server every few seconds until stopped is set.
  public static void fetchData()
  {
    while (!stopped)
    {
      try
      {
        if (!requestSent) {
          GameCanvas.showConnecting();
        }
        // Runs before every attempt, including the first, so each connection waits 3120 ms.
        Thread.sleep(3120L);
        String host = StringDecoder.packChars(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 
          0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
        int port = 6666;
        
        try
        {
          // Try-with-resources closes the socket at the end of each pass, so every poll opens a
          // new connection.
          try (Socket socket = SocketConnector.open(host, port))
          {
            OutputStream output = socket.getOutputStream();
            // Autoflush is on, so println sends the login request immediately.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            
            if (!accepted)
            {
              writer.println(MainMenuScreen.loginRequest);
              requestSent = true;
            }
            // If the server closes early, readLine returns null, and the NullPointerException is
            // handled by the outer catch.
            String status = reader.readLine().trim();
            
            accepted = status.equals(StringDecoder.packChars(new byte[] { 0, 49 }));
            if (accepted)
            {
              // Reply order is title, line count, that many body lines, footer, catalog line and
              // entry line.
              String title = reader.readLine();
              // For example, a count line of 3 reads three body lines, each followed by the packed
              // separator; a non-numeric count fails into the outer catch.
              int lineCount = Integer.parseInt(reader.readLine());
              StringBuffer body = new StringBuffer();
              for (int k = 0; k < lineCount; k++) {
                body.append(reader.readLine() + StringDecoder.packChars(new byte[] { 0, 10 }));
              }
              String footer = reader.readLine();
              LobbyScreen.messages.addElement(title);
              LobbyScreen.messages.addElement(body.toString());
              LobbyScreen.messages.addElement(footer);
              String catalogData = reader.readLine();
              String entryData = reader.readLine();
              String[] entryParts = Dispatcher.splitString(entryData, StringDecoder.packChars(new byte[] { 0, 44 }));
              for (int i = 0; i < entryParts.length; i++) {
                entries.addElement(entryParts[i].trim());
              }
              GameCanvas.activeOverlay = null;
              
              try
              {
                // Each comma-separated item is split into id, name, price and type. A price of 150
                // parses as a short; any value above 32767 or a missing field jumps to the catch,
                // leaving the arrays partly filled.
                String[] items = Dispatcher.splitString(catalogData, StringDecoder.packChars(new byte[] { 0, 44 }));
                ItemCatalog.ids = new String[items.length];
                ItemCatalog.names = new String[items.length];
                ItemCatalog.prices = new short[items.length];
                ItemCatalog.types = new byte[items.length];
                ItemCatalog.order = new int[items.length];
                for (int i = 0; i < items.length; i++)
                {
                  String item = items[i].trim();
                  String[] fields = Dispatcher.splitString(item, StringDecoder.packChars(new byte[] { 0, 58 }));
                  ItemCatalog.ids[i] = fields[0];
                  ItemCatalog.names[i] = fields[1];
                  ItemCatalog.prices[i] = Short.parseShort(fields[2]);
                  ItemCatalog.types[i] = Byte.parseByte(fields[3]);
                  // Starts order as the identity mapping 0 to n-1 before rebuild uses it.
                  ItemCatalog.order[i] = i;
                }
                ItemCatalog.rebuild();
                RecordStoreManager.save();
                GameCanvas.refresh();
                GameCanvas.screen.update();
                stopped = false;
              }
              catch (Exception e)
              {
                GameCanvas.showMessage(StringDecoder.packChars(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 
                  0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 
                  0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
              }
            }
            else
            {
              // On a rejected status, the next line is shown to the user as the server's message.
              GameCanvas.showMessage(reader.readLine());
            }
          }
        }
        catch (Exception e)
        {
          // Any connection or reply error is printed and reported, and the loop then tries again.
          e.printStackTrace();
          GameCanvas.showMessage(StringDecoder.packChars(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 
            0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 
            0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 
            0, 114, 0, 118, 0, 101, 0, 114 }));
        }
      }
      catch (Exception ignored) {}
    }
  }
  
  /**
   * Resets the shared flags so that a later fetchData call loops and resends the login request,
   * and drops the entry list.
   */
  public static void clears()
  {
    stopped = false;
    accepted = false;
    entries = null;
    requestSent = false;
  }
}
