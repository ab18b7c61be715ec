package app.net3;

public class AutoLootTask extends BaseTask {
    private static int[] constTable;

    public AutoLootTask() {
        this.setup();
    }

    @Override
    protected void execute() {
        if (isNonZero(this.hasTarget(Player.getPlayer()) ? 1 : 0)) {
            this.setDone(AutoLootTask.constTable[0] != 0);
        } else {
            if (isNotNull(World.getEntity(AutoLootTask.constTable[1])) && (!isLessOrEqual(Math.abs(World.getEntity(AutoLootTask.constTable[1]).x - Player.getPlayer().x), AutoLootTask.constTable[2]) || isGreaterThan(Math.abs(World.getEntity(AutoLootTask.constTable[1]).y - Player.getPlayer().y), AutoLootTask.constTable[2]))) {
                Player.setPosition(World.getEntity(AutoLootTask.constTable[1]).x, World.getEntity(AutoLootTask.constTable[1]).y);
                SocketFactory.pause(1000L);
            }
            World.getController().useItem(AutoLootTask.constTable[3]);
            SocketFactory.pause(1000L);
            if (isPositive(CommandProcessor.countActive())) {
                int i = AutoLootTask.constTable[0];
                while (!isGreaterOrEqual(i, Player.getPlayer().lootItems.length)) {
                    final Post post = Player.getPlayer().lootItems[i];
                    if (isNotNull(post)) {
                        PacketSender.getInstance().sendAction(post.score);
                        SocketFactory.pause(100L);
                    }
                    ++i;
                }
            }
            SocketFactory.pause(2000L);
            CommandProcessor.currentScreen = null;
        }
    }

    // The name is stored as encoded bytes and decoded on demand
    @Override
    public String toString() {
        final byte[] array = new byte[AutoLootTask.constTable[4]];
        array[AutoLootTask.constTable[0]] = (byte)AutoLootTask.constTable[0];
        array[AutoLootTask.constTable[5]] = (byte)AutoLootTask.constTable[6];
        array[AutoLootTask.constTable[7]] = (byte)AutoLootTask.constTable[8];
        array[AutoLootTask.constTable[9]] = (byte)AutoLootTask.constTable[10];
        array[AutoLootTask.constTable[3]] = (byte)AutoLootTask.constTable[0];
        array[AutoLootTask.constTable[1]] = (byte)AutoLootTask.constTable[11];
        array[AutoLootTask.constTable[12]] = (byte)AutoLootTask.constTable[0];
        array[AutoLootTask.constTable[13]] = (byte)AutoLootTask.constTable[14];
        array[AutoLootTask.constTable[15]] = (byte)AutoLootTask.constTable[5];
        array[AutoLootTask.constTable[16]] = (byte)AutoLootTask.constTable[17];
        array[AutoLootTask.constTable[18]] = (byte)AutoLootTask.constTable[8];
        array[AutoLootTask.constTable[19]] = (byte)AutoLootTask.constTable[20];
        return StringDecoder.bytesToString(array);
    }

    public static void cinitclone() {
        initTable();
    }

    private static void initTable() {
        constTable = new int[21];
        constTable[0] = 0;
        constTable[1] = 5;
        constTable[2] = 22;
        constTable[3] = " ".length() << (" ".length() << " ".length());
        constTable[4] = "   ".length() << (" ".length() << " ".length());
        constTable[5] = " ".length();
        constTable[6] = 76;
        constTable[7] = 2;
        constTable[8] = 30;
        constTable[9] = "   ".length();
        constTable[10] = -91;
        constTable[11] = 121;
        constTable[12] = 6;
        constTable[13] = 7;
        constTable[14] = 32;
        constTable[15] = 8;
        constTable[16] = 9;
        constTable[17] = 17;
        constTable[18] = 10;
        constTable[19] = 11;
        constTable[20] = -45;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    public static void clears() {
        AutoLootTask.constTable = null;
    }

    static {
        Static.regClass(0xA3);
        cinitclone();
    }
}
