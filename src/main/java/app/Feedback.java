package app;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

/**
 * Tells the user that a bot action was taken: SettingsForm7.handleMessage calls signal() after it
 * acted on an item. No copy of the program holds this class; it is written from its one caller and
 * the sound and vibrate switches of SettingsForm3, which nothing else reads.
 */
public final class Feedback {

    private Feedback() {
    }

    public static void signal() {
        Display display = Display.getDisplay(GameMidlet.instance);
        if (SettingsForm3.vibrateEnabled) {
            display.vibrate(200);
        }
        if (SettingsForm3.soundEnabled) {
            AlertType.INFO.playSound(display);
        }
    }
}
