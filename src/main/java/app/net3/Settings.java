package app.net3;

public class Settings {
    public static Settings instance;
    public int width = constTable[0];
    public int height = constTable[1];
    public int depth = constTable[2];
    public int speed = constTable[3];
    public int ammo = constTable[4];
    public int lives = constTable[5];
    public int score = constTable[6];
    public int level = constTable[7];
    public int timer = constTable[8];
    private static int[] constTable;


    public static void cinitclone() {
        initTable();
        instance = new Settings();
    }

    public static Settings renew(){
        instance = new Settings();
        return instance;
    }

    private static void initTable() {
        constTable = new int[9];
        constTable[0] = 0;
        constTable[1] = 13;
        constTable[2] = 6;
        constTable[3] = 4;
        constTable[4] = 0x34 ^ 0x3f;
        constTable[5] = 2;
        constTable[6] = 7;
        constTable[7] = 8;
        constTable[8] = 15;
    }

    public static void clears() {
        instance = null;
        constTable = null;
    }

    static {
        Static.regClass(0x6C);
        cinitclone();
    }
}
