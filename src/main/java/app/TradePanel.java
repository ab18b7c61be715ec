package app;

/**
 * The trade window with another player: the sell/offer task puts the items it offers here and
 * waits while the window is open. No copy of the program holds this class; it is written from
 * what the task calls.
 */
public final class TradePanel {

    /** True while a trade with another player is open. */
    public static boolean isOpen;

    /** The items offered in the open trade. */
    public static Post[] offeredItems;

    private static TradePanel instance;

    /** The selected row of the window. */
    public int selectedIndex;

    /** 1 once the offer has been sent. */
    public int state;

    public static TradePanel getInstance() {
        if (instance == null) {
            instance = new TradePanel();
        }
        return instance;
    }
}
