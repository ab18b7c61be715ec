package app;

/**
 * The reconnect step after a disconnect (the controller's action 8880): showing it starts the auto
 * re-login loop, which logs in again with the saved account until the game is entered.
 */
public final class ConnectionScreen {

    public final void show() {
        GameScreen3.showWaitTimed();
        PacketHandler.active = true;
        new Thread(new ServerClient2()).start();
    }
}
