package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The bot-type choice: the bot tasks listed by their own names. Picking one starts it on the map
 * (BaseTask.start) and returns to the game; Cancel stops the running task; the Options commands
 * open the bot's settings forms. No copy of the program holds this class: nothing in the tree
 * created the tasks, and this is the entry that joins them to the game.
 */
public final class BotMenu extends List implements CommandListener {

    private static BotMenu instance;

    private BaseTask[] tasks;
    final Command backCommand = new Command(Labels.backText, Command.BACK, 1);
    final Command stopCommand = new Command(Labels.cancelText, Command.STOP, 2);
    final Command rankCommand = new Command(Labels.sendText, Command.ITEM, 3);
    final Command[] formCommands = new Command[9];

    private BotMenu() {
        super(Labels.titleText, List.IMPLICIT);
        addCommand(backCommand);
        addCommand(stopCommand);
        addCommand(rankCommand);
        for (int i = 0; i < formCommands.length; i++) {
            formCommands[i] = new Command(Labels.headerLabel + " " + (i + 1), Command.SCREEN, 4 + i);
            addCommand(formCommands[i]);
        }
        setCommandListener(this);
    }

    /**
     * The tasks are built, and listed by their names, each time the menu opens: they read the
     * settings (the saved ones of Options 2 read back first: buyer name, places; the upgrade level)
     * and the map when they are made, so they take the values the player set since.
     */
    private void build() {
        SettingsForm.load();
        ConnectTask partyHeal = new ConnectTask();
        ConnectTask partyBuff = new ConnectTask();
        ConnectTask partyBoth = new ConnectTask();
        partyHeal.init(CurrentMap.mapId, CurrentMap.zoneId, false, true);
        partyBuff.init(CurrentMap.mapId, CurrentMap.zoneId, true, false);
        partyBoth.init(CurrentMap.mapId, CurrentMap.zoneId, true, true);
        tasks = new BaseTask[] {
            new AutoHunter(), new RouteBot(), new CombatBot(), new SurfBot(), new WalkBot(),
            new ServerConnection5(SettingsForm.label, -1), new ConnectionManager2(), new SyncClient17(),
            new SyncClient20(), new UnitMoveAction(0), new UnitMoveAction(1), new AutomationTask(),
            new SessionWorker(), new SyncWorker5(), new ServerLink8(), new RemoteShell(),
            new ServerConnector10(), new ServerClient5(), partyHeal, partyBuff, partyBoth,
        };
        deleteAll();
        for (int i = 0; i < tasks.length; i++) {
            append(tasks[i].toString(), null);
        }
    }

    public static BotMenu getInstance() {
        if (instance == null) {
            instance = new BotMenu();
            instance.build();
        }
        return instance;
    }

    /** Shows the bot menu (the game opens it from the map), its tasks built anew. */
    public static void open() {
        getInstance().build();
        show(instance);
    }

    /** The task of that entry of the list. */
    public BaseTask taskAt(int index) {
        return tasks[index];
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == List.SELECT_COMMAND) {
            BaseTask task = tasks[getSelectedIndex()];
            if (task instanceof SyncClient20) {
                ((SyncClient20) task).setup(0, CurrentMap.mapId, CurrentMap.zoneId);
            }
            BaseTask.start(task);
        } else if (command == stopCommand) {
            BaseTask.stop();
        } else if (command == rankCommand) {
            startRankRequest();
        } else if (command != backCommand) {
            openForm(command);
            return;
        }
        show(GameCanvas.instance);
    }

    /** Starts the rank request (ServerSyncTask2) for the first occupied slot. */
    private static void startRankRequest() {
        Post[] slots = GameState.getInstance().slots;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                new Thread(new ServerSyncTask2(slots[i])).start();
                return;
            }
        }
    }

    private void openForm(Command command) {
        if (command == formCommands[0]) {
            show(new OptionsForm(Labels.headerLabel));
        } else if (command == formCommands[1]) {
            SettingsForm.load();
            show(SettingsForm.getInstance());
        } else if (command == formCommands[2]) {
            show(new SettingsForm2());
        } else if (command == formCommands[3]) {
            SettingsForm3.loadSettings();
            show(new SettingsForm3());
        } else if (command == formCommands[4]) {
            show(new SettingsForm4());
        } else if (command == formCommands[5]) {
            show(new SettingsForm5(Labels.headerLabel));
        } else if (command == formCommands[6]) {
            show(new SettingsForm6());
        } else if (command == formCommands[7]) {
            SettingsForm7.loadSelection();
            show(new SettingsForm7());
        } else {
            ItemListScreen.getInstance().showItems();
        }
    }

    private static void show(Displayable displayable) {
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
}
