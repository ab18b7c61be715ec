/*
 * Keeps a client's shared static state in step with a remote host and declares the paint and input
 * hooks that concrete canvases implement. syncWithServer loops while loading is true. Each round
 * it waits, opens a socket on port 6666, sends a handshake until accepted, and reads a fixed
 * sequence of lines into MessageStore, items and the parallel arrays of EntryList. It then
 * refreshes the screens and clears loading. The static block creates items, clears resets every
 * flag and nulls items, and cinitclone supplies a fresh store.
 */
package app.net3;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;

public abstract class BaseCanvas {
   // State booleans
   public static boolean loading = false;
   /**
    * Set from each round's status line; while it is false, every new connection sends the
    * handshake before reading.
    */
   public static boolean authenticated = false;

   public static SessionStore items;
   /**
    * Set once a handshake is sent so later rounds skip the waiting screen; only clears resets it.
    */
   public static boolean awaitingAck = false;

   static {
      Static.regClass(164);
      // Runs once at class load, so items holds a store before any sync can append to it.
      cinitclone();
   }

   public BaseCanvas() {
   }


   protected abstract void paint(Graphics g);


   protected abstract void handleKeyPressed(int keyCode);

   protected abstract void handleKeyReleased(int keyCode);


   protected abstract void handlePointerPressed(int x, int y);

   protected abstract void handlePointerReleased(int x, int y);

   protected abstract void handlePointerDragged(int x, int y);


   // Polls the remote host every few seconds until the lists have been received and parsed.
   public static void syncWithServer() {
      // Returns at once unless loading was set beforehand; failures never stop the loop, they only
      // lead to another round after the delay.
      while(loading) {
         try {
            if (!awaitingAck) {
               ScreenManager.showWaiting();
            }

            // The delay comes before every attempt, including the first, so results arrive at
            // least about three seconds after the call.
            Thread.sleep(3120L);
            String serverUrl = StringCodec.decode(new byte[]{(byte)0, (byte)49, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)46, (byte)0, (byte)53, (byte)0, (byte)54, (byte)0, (byte)55, (byte)0, (byte)46, (byte)0, (byte)55, (byte)0, (byte)56, (byte)0, (byte)57, (byte)0, (byte)46, (byte)0, (byte)50, (byte)0, (byte)51, (byte)0, (byte)49});

            try {
               // try-with-resources closes the socket at the end of each round, so every poll is a
               // fresh connection.
               try (Socket socket = NetUtil.openSocket(serverUrl, 6666)) {
                  OutputStream outputStream = socket.getOutputStream();
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                  if (!authenticated) {
                     writer.println(ClientInfo.handshake);
                     awaitingAck = true;
                  }

                  // readLine returns null when the stream ends, so trim then throws and the outer
                  // catch reports the failure.
                  String serverResponse = reader.readLine().trim();
                  authenticated = serverResponse.equals(StringCodec.decode(new byte[]{(byte)0, (byte)49}));
                  if (authenticated) {
                     String messageHeader = reader.readLine();
                     // The host must send lines in this order: header, count, that many message
                     // lines, footer, entry line, item line; a count of 2 reads exactly two lines,
                     // each followed by the decoded separator.
                     int messageCount = Integer.parseInt(reader.readLine());
                     StringBuffer messageBuffer = new StringBuffer();

                     for(int i = 0; i < messageCount; ++i) {
                        messageBuffer.append(reader.readLine()).append(StringCodec.decode(new byte[]{(byte)0, (byte)10}));
                     }

                     String messageFooter = reader.readLine();
                     MessageStore.messages.addElement(messageHeader);
                     MessageStore.messages.addElement(messageBuffer.toString());
                     MessageStore.messages.addElement(messageFooter);
                     String levelDataRaw = reader.readLine();
                     String rawPlayerData = reader.readLine();
                     // These appends happen before the entry line is parsed, so they are kept even
                     // when that parse fails and a later round runs.
                     String[] itemFields = StringUtil.split(rawPlayerData, StringCodec.decode(new byte[]{(byte)0, (byte)44}));

                     for(int i = 0; i < itemFields.length; ++i) {
                        items.addElement(itemFields[i].trim());
                     }

                     ScreenManager.selection = null;

                     try {
                        String[] levelFields = StringUtil.split(levelDataRaw, StringCodec.decode(new byte[]{(byte)0, (byte)44}));
                        // Five arrays share one index; position i in each describes the same
                        // entry.
                        EntryList.labels = new String[levelFields.length];
                        EntryList.details = new String[levelFields.length];
                        EntryList.numbers = new short[levelFields.length];
                        EntryList.kinds = new byte[levelFields.length];
                        EntryList.indices = new int[levelFields.length];

                        for(int i = 0; i < levelFields.length; ++i) {
                           // Each field needs at least four parts: label, detail, a short and a
                           // byte; parts "12" and "3" give numbers[i] = 12 and kinds[i] = 3, while
                           // too few parts or non-numeric text throws into the catch below.
                           String[] parts = StringUtil.split(levelFields[i].trim(), StringCodec.decode(new byte[]{(byte)0, (byte)58}));
                           EntryList.labels[i] = parts[0];
                           EntryList.details[i] = parts[1];
                           EntryList.numbers[i] = Short.parseShort(parts[2]);
                           EntryList.kinds[i] = Byte.parseByte(parts[3]);
                           // Starts as the identity order, before rebuild uses it.
                           EntryList.indices[i] = i;
                        }

                        EntryList.rebuild();
                        EntryView.refresh();
                        ScreenManager.update();
                        ScreenManager.menus.reload();
                        // The only place the loop is ended from here, and only after every refresh
                        // has run.
                        loading = false;
                     } catch (Exception e) {
                        // loading stays true, so the next round fetches everything again.
                        ScreenManager.showMessage(StringCodec.decode(new byte[]{(byte)0, (byte)76, (byte)30, (byte)-41, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)108, (byte)0, (byte)111, (byte)0, (byte)97, (byte)0, (byte)100, (byte)0, (byte)32, (byte)0, (byte)100, (byte)0, (byte)97, (byte)0, (byte)110, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)-31, (byte)0, (byte)99, (byte)0, (byte)104, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
                     }
                  } else {
                     // authenticated is now false, so the next round resends the handshake.
                     String errorResponse = reader.readLine();
                     ScreenManager.showMessage(errorResponse);
                  }
               }
            } catch (Exception e) {
               // Network or protocol failures are shown to the user and the loop retries.
               e.printStackTrace();
               ScreenManager.showMessage(StringCodec.decode(new byte[]{(byte)0, (byte)75, (byte)0, (byte)104, (byte)0, (byte)-12, (byte)0, (byte)110, (byte)0, (byte)103, (byte)0, (byte)32, (byte)0, (byte)116, (byte)0, (byte)104, (byte)30, (byte)-61, (byte)0, (byte)32, (byte)0, (byte)107, (byte)30, (byte)-65, (byte)0, (byte)116, (byte)0, (byte)32, (byte)0, (byte)110, (byte)30, (byte)-47, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)116, (byte)30, (byte)-37, (byte)0, (byte)105, (byte)0, (byte)32, (byte)0, (byte)115, (byte)0, (byte)101, (byte)0, (byte)114, (byte)0, (byte)118, (byte)0, (byte)101, (byte)0, (byte)114}));
            }
         } catch (Exception e) {
         }
      }

   }

   public static void cinitclone() {
      // Replaces any existing store, dropping items gathered earlier.
      items = new SessionStore();
   }

   public static void clears() {
      loading = false;
      authenticated = false;
      // After this, cinitclone must run again before a sync can add items.
      items = null;
      awaitingAck = false;
   }
}
