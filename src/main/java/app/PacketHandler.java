package app;

import javax.microedition.lcdui.Image;

/**
 * Takes the packets the connection reads and hands each to the screen or world state that waits for
 * it; also the splash's activation thread and the decoder of the images the server sends.
 */
public final class PacketHandler implements Runnable {

    private static PacketHandler instance;

    public static PacketHandler getInstance() {
        if (instance == null) {
            instance = new PacketHandler();
        }
        return instance;
    }

    // the splash starts this thread: it runs the splash's activation loop
    public final void run() {
        GameScreen4.connectLoop();
    }

    public final void handlePacket(Packet packet) {
    }

    public final void onDisconnect() {
    }

    public final void onConnectionFailed() {
    }

    // the connect watchdog gave up on a connection that did not come up
    public final void onDisconnected() {
    }

    // the reader lost a connection that had been up for a while
    public static void handleDisconnect() {
    }

    public static Image createImage(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }
}
