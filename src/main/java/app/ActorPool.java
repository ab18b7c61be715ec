package app;

/**
 * Actors that left the map and may be placed again. No copy of the program holds this class;
 * it is written from its caller (Actor.step hands back an actor whose dirMask is positive).
 */
public final class ActorPool {
    public static ServerResponses free = new ServerResponses();

    public static void release(Actor actor) {
        if (!free.contains(actor)) {
            free.addElement(actor);
        }
    }
}
