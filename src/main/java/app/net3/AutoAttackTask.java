package app.net3;

public class AutoAttackTask extends BaseTask {
    private static int[] constTable;

    public AutoAttackTask() {
        this.setup();
    }

    @Override
    protected void execute() {
        if (isNonZero(this.hasTarget(Player.getPlayer()) ? 1 : 0)) {
            this.setDone(AutoAttackTask.constTable[0] != 0);
        } else {
            if (isNotNull(World.getEntity(AutoAttackTask.constTable[1])) && (!isLessOrEqual(Math.abs(World.getEntity(AutoAttackTask.constTable[1]).x - Player.getPlayer().x), AutoAttackTask.constTable[2]) || isGreaterThan(Math.abs(World.getEntity(AutoAttackTask.constTable[1]).y - Player.getPlayer().y), AutoAttackTask.constTable[2]))) {
                Player.setPosition(World.getEntity(AutoAttackTask.constTable[1]).x, World.getEntity(AutoAttackTask.constTable[1]).y);
                SocketFactory.pause(1000L);
            }
            World.getController().useItem(AutoAttackTask.constTable[3]);
            SocketFactory.pause(1000L);
            if (isPositive(CommandProcessor.countInactive())) {
                int i = AutoAttackTask.constTable[0];
                while (!isGreaterOrEqual(i, Player.getPlayer().inventory.length)) {
                    final Post post = Player.getPlayer().inventory[i];
                    if (isNotNull(post)) {
                        PacketSender.getInstance().sendToggle(post.score);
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
        final byte[] array = new byte[AutoAttackTask.constTable[4]];
        array[AutoAttackTask.constTable[0]] = (byte)AutoAttackTask.constTable[0];
        array[AutoAttackTask.constTable[5]] = (byte)AutoAttackTask.constTable[6];
        array[AutoAttackTask.constTable[7]] = (byte)AutoAttackTask.constTable[8];
        array[AutoAttackTask.constTable[9]] = (byte)AutoAttackTask.constTable[10];
        array[AutoAttackTask.constTable[3]] = (byte)AutoAttackTask.constTable[0];
        array[AutoAttackTask.constTable[1]] = (byte)AutoAttackTask.constTable[11];
        array[AutoAttackTask.constTable[12]] = (byte)AutoAttackTask.constTable[0];
        array[AutoAttackTask.constTable[13]] = (byte)AutoAttackTask.constTable[14];
        array[AutoAttackTask.constTable[15]] = (byte)AutoAttackTask.constTable[5];
        array[AutoAttackTask.constTable[16]] = (byte)AutoAttackTask.constTable[17];
        array[AutoAttackTask.constTable[18]] = (byte)AutoAttackTask.constTable[8];
        array[AutoAttackTask.constTable[19]] = (byte)AutoAttackTask.constTable[20];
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
        constTable[6] = 67;
        constTable[7] = " ".length() << " ".length();
        constTable[8] = 30;
        constTable[9] = "   ".length();
        constTable[10] = -91;
        constTable[11] = 116;
        constTable[12] = "   ".length() << " ".length();
        constTable[13] = 7;
        constTable[14] = 32;
        constTable[15] = " ".length() << "   ".length();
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
        AutoAttackTask.constTable = null;
    }

    static {
        Static.regClass(0xAF);
        cinitclone();
    }
}
