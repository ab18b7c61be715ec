package app;

/**
 * A cached piece of server data (SyncService.dataCache): the bytes, null until they have come.
 * No copy of the program holds this class; it is written from SpriteAnimation's use.
 */
public final class ServerLink5 {
    public byte[] data;
}
