/*
 * Runs the chat input bar and the startup fetch of the server's item list. A lazily created
 * singleton owns a text field and two buttons, whose event ids 8000 and 8001 come back through
 * accept() to send the text (at most once per second) or erase a character. The static
 * runConnectionLoop() repeats sleep, connect and read rounds while shuttingDown is true. A
 * successful round fills SnakeMidlet's item arrays, userList and GameScreen3.items, then clears
 * the flag to end the loop. clears() resets the shared static state.
 */
package app.net;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient implements MessageHandler {
    /**
     * Built on the first getInstance() call; clears() sets it to null so the next call builds a
     * fresh one.
     */
    private static NetworkClient instance;
  public BaseCanvas callback;
  public TextInput buffer;
  public boolean loggedIn;
  public static boolean shuttingDown;
  /**
   * Time of the last sent message in milliseconds; starting at 0 lets the first send pass the
   * one-second check.
   */
  private long lastSendTime = 0L;
  public Button primaryChannel;
  public Button secondaryChannel;
  public Button fallbackChannel;
  public String userName;
  /**
   * Set from the server's first reply line; while it is false, each connection round writes the
   * client id first.
   */
  public static boolean authenticated;
  public static ServerDataBuffer userList;
  /**
   * Set once the client id has been written; while false, every round starts by showing an error.
   */
  public static boolean handshakeSent;
  
  public static NetworkClient getInstance() {
    return instance == null ? (instance = new NetworkClient()) : instance;
  }
  
  protected NetworkClient() {
    this.loggedIn = false;
    // 8000 and 8001 are the event ids accept() dispatches on: 8000 sends and 8001 erases.
    this.primaryChannel = new Button(Labels.send, this, 8000, null, 1, GameView.GOLD_HEIGHT - GameClient.offsetY + 1);
    this.secondaryChannel = new Button(Labels.close, this, 8001, null, GameView.GOLD_WIDTH - 53, GameView.GOLD_HEIGHT - GameClient.offsetY + 1);
    this.fallbackChannel = null;
    this.buffer = new TextInput();
    TextInput input = this.buffer;
    {
      byte[] titleBytes = new byte[8];
      titleBytes[0] = 0;
      titleBytes[1] = 99;
      titleBytes[2] = 0;
      titleBytes[3] = 104;
      titleBytes[4] = 0;
      titleBytes[5] = 97;
      titleBytes[6] = 0;
      titleBytes[7] = 116;
      input.title = StringDecryptor.packBytesToString(titleBytes);
    }
    this.buffer.left = 16;
    this.buffer.width = GameCanvas.instance.getScreenWidth() - 32;
    this.buffer.height = GameClient.baseX + 2;
    this.buffer.focused = true;
    // The chat text is capped at 40 characters.
    this.buffer.setMaxLength(40);
  }
  
  /**
   * The buffer handles the key first. The view becomes the callback and chat turns active only if
   * text then exists and no dialog is open. An empty result leaves the chat state unchanged, but
   * the placeholder is still set.
   */
  public final void connect(final int keyCode, final BaseCanvas view, final String nick) {
    this.secondaryChannel.label = Labels.erase;
    this.userName = nick;
    this.buffer.handleKey(keyCode);
    final boolean textEmpty = this.buffer.getText().equals("");
    if (!textEmpty && GameView.activeDialog == null) {
      this.callback = view;
      this.loggedIn = true;
    }
    this.buffer.placeholder = nick;
  }
  
  /**
   * Unlike connect(), this never sets the callback. It opens the input only where pointer input is
   * supported.
   */
  public final void login(final String nick) {
    this.secondaryChannel.label = Labels.erase;
    this.userName = nick;
    if (GameView.activeDialog == null) {
      this.loggedIn = true;
      if (0 != (GameView.pointerSupported ? 1 : 0)) {
        this.buffer.open();
      }
    }
    this.buffer.placeholder = nick;
  }
  
  /**
   * Only draws the input box, and only while loggedIn; nothing goes over the network here.
   */
  public final void send(ScaledGraphics graphics) {
    if (0 != (this.loggedIn ? 1 : 0)) {
      this.buffer.paint(graphics);
    }
  }
  
  @Override
  public final void accept(int eventType, Object data) {
    int actionType = eventType;
    if (actionType != 8000) {
      if (actionType == 8001) {
        // Each erase removes one character. When that leaves the buffer empty, chat closes and the
        // callback is told.
        this.buffer.deleteCharBefore();
        if (0 != (this.buffer.getText().equals("") ? 1 : 0)) {
          this.loggedIn = false;
          if (this.callback != null) {
            this.callback.onChatClosed();
          }
        }
      }
    } else {
      if (this.callback != null) {
        final long now;
        // at most one message per second
        if ((now = System.currentTimeMillis()) - this.lastSendTime < 1000L) {
          return;
        }
        // The time is stored only when a message actually goes out, so dropped presses do not
        // extend the wait. With sends at 0 ms and 900 ms, the second is ignored; a press at 1000
        // ms goes through.
        this.lastSendTime = now;
        this.callback.sendChatMessage(this.buffer.getText(), this.userName);
        this.buffer.setText("");
        this.secondaryChannel.label = Labels.erase;
      }
    }
  }
  
  /**
   * Blocks the calling thread. Each round sleeps 3120 ms, then opens a new connection, so a failed
   * round is simply retried.
   */
  public static void runConnectionLoop() {
    // polls the server until the item list has been received
    while (NetworkClient.shuttingDown) {
      try {
        if (0 == (NetworkClient.handshakeSent ? 1 : 0)) {
          GameView.showFixedError();
        }
        Thread.sleep(3120L);
        byte[] hostBytes = new byte[30];
        hostBytes[0] = 0;
        hostBytes[1] = 49;
        hostBytes[2] = 0;
        hostBytes[3] = 50;
        hostBytes[4] = 0;
        hostBytes[5] = 51;
        hostBytes[6] = 0;
        hostBytes[7] = 46;
        hostBytes[8] = 0;
        hostBytes[9] = 53;
        hostBytes[10] = 0;
        hostBytes[11] = 54;
        hostBytes[12] = 0;
        hostBytes[13] = 55;
        hostBytes[14] = 0;
        hostBytes[15] = 46;
        hostBytes[16] = 0;
        hostBytes[17] = 55;
        hostBytes[18] = 0;
        hostBytes[19] = 56;
        hostBytes[20] = 0;
        hostBytes[21] = 57;
        hostBytes[22] = 0;
        hostBytes[23] = 46;
        hostBytes[24] = 0;
        hostBytes[25] = 50;
        hostBytes[26] = 0;
        hostBytes[27] = 51;
        hostBytes[28] = 0;
        hostBytes[29] = 49;
        final String hostname = StringDecryptor.packBytesToString(hostBytes);
        final int port = 6666;
        // The try-with-resources block closes the socket at the end of every round, whatever the
        // outcome.
        try (Socket connection = SocketConnector.open(hostname, port)) {
          OutputStream outStream = connection.getOutputStream();
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outStream, StandardCharsets.UTF_8), true);
          InputStream inputStream = connection.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          if (0 == (NetworkClient.authenticated ? 1 : 0)) {
            writer.println(MainScreen.clientId);
            NetworkClient.handshakeSent = true;
          }
          // The server must reply in a fixed line order. If it closes early, readLine() returns
          // null and the trim() fails into the catch below.
          final String initialResponse = reader.readLine();
          NetworkClient.authenticated = initialResponse.trim().equals(StringDecryptor.packBytesToString(new byte[] {0, 49}));
          if (0 != (NetworkClient.authenticated ? 1 : 0)) {
            final String otherMessage = reader.readLine();
            // The reply gives a count followed by that many name lines, each joined with a
            // separator string. For a count of 2 with lines a and b, this builds a, separator, b,
            // separator.
            final int otherNamesCount = Integer.parseInt(reader.readLine());
            final StringBuffer otherNames = new StringBuffer();
            for (int lineIndex = 0; lineIndex < otherNamesCount; lineIndex++) {
              otherNames.append(reader.readLine());
              otherNames.append(StringDecryptor.packBytesToString(new byte[] {0, 10}));
            }
            final String linkMessage = reader.readLine();
            // Three entries go into GameScreen3.items in this order: message, joined names, link.
            GameScreen3.items.addElement(otherMessage);
            GameScreen3.items.addElement(otherNames.toString());
            GameScreen3.items.addElement(linkMessage);
            final String userInfo = reader.readLine();
            final String connList = reader.readLine();
            final String[] parsedConnList = CommandParser.split(connList, StringDecryptor.packBytesToString(new byte[] {0, 44}));
            for (int connIndex = 0; connIndex < parsedConnList.length; connIndex++) {
              // Entries are appended to whatever userList already holds.
              NetworkClient.userList.addElement(parsedConnList[connIndex].trim());
            }
            GameView.activeDialog = null;
            try {
              // Records are split on one separator, and each record's fields on another. Field 0
              // is the name, 1 the title, 2 a short size and 3 a byte flag; the id is the record's
              // index. For example, three records give arrays of length 3 with ids 0, 1, 2. A bad
              // number or fewer than four fields throws, shows a notice and leaves the loop
              // running.
              final String[] userInfoVerified = CommandParser.split(userInfo, StringDecryptor.packBytesToString(new byte[] {0, 44}));
              SnakeMidlet.itemNames = new String[userInfoVerified.length];
              SnakeMidlet.itemTitles = new String[userInfoVerified.length];
              SnakeMidlet.itemSizes = new short[userInfoVerified.length];
              SnakeMidlet.itemFlags = new byte[userInfoVerified.length];
              SnakeMidlet.itemIds = new int[userInfoVerified.length];
              for (int itemIndex = 0; itemIndex < userInfoVerified.length; itemIndex++) {
                final String itemInfo = userInfoVerified[itemIndex].trim();
                final String[] itemFields = CommandParser.split(itemInfo, StringDecryptor.packBytesToString(new byte[] {0, 58}));
                SnakeMidlet.itemNames[itemIndex] = itemFields[0];
                SnakeMidlet.itemTitles[itemIndex] = itemFields[1];
                SnakeMidlet.itemSizes[itemIndex] = Short.parseShort(itemFields[2]);
                SnakeMidlet.itemFlags[itemIndex] = Byte.parseByte(itemFields[3]);
                SnakeMidlet.itemIds[itemIndex] = itemIndex;
              }
              SnakeMidlet.saveItems();
              RecordSync.deleteAllStores();
              GameView.initObjects();
              GameView.mainMenu.refresh();
              // Cleared only after saving and refreshing succeed, so any earlier failure keeps the
              // loop going.
              NetworkClient.shuttingDown = false;
            } catch (Exception ex) {
              GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
                  0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
                  0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                  0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                  0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                  0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
          }
          else {
            // On a rejected reply, the next line is shown to the user and the loop carries on.
            final String failMsg = reader.readLine();
            GameView.showNotice(failMsg);
          }
        } catch (Exception e) {
          // Connection and read errors land here, including a server that closes early.
          e.printStackTrace();
          GameView.showNotice(StringDecryptor.packBytesToString(new byte[] {
              0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
              0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
              0, 107, 30, -65, 0, 116, 0, 32, 0, 110,
              30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
              0, 105, 0, 32, 0, 115, 0, 101, 0, 114,
              0, 118, 0, 101, 0, 114}));
        }
      } catch (Exception e) {
        // any other failure: try again on the next round
      }
    }
  }
  
  /**
   * After this, userList stays null until cinitclone() runs again.
   */
  public static void clears() {
    NetworkClient.instance = null;
    NetworkClient.shuttingDown = false;
    NetworkClient.authenticated = false;
    NetworkClient.userList = null;
    NetworkClient.handshakeSent = false;
  }
  
  static {
    Static.regClass(121);
    // Gives userList its first empty buffer when the class loads.
    NetworkClient.cinitclone();
  }
  
  public static void cinitclone() {
    NetworkClient.userList = new ServerDataBuffer();
  }
}
