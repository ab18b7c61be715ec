package app;

/**
 * The splash a Swarm particle leaves where it lands: it lives until the impact's frame counter
 * reaches its frame count. No copy of the program holds this class (nor its art: a short line
 * stands in for the splash); it is written from Swarm's use.
 */
public final class SplashEffect extends ClientBase {
    private final SwarmParticle impact;
    private final int x;
    private final int y;

    public SplashEffect(Swarm owner, SwarmParticle impact, int x, int y) {
        this.impact = impact;
        this.x = x;
        this.y = y;
        ClientBase.sessionList.addElement(this);
    }

    public final void update() {
        if (++impact.retryCount >= impact.frameCount) {
            ClientBase.sessionList.removeElement(this);
        }
    }

    public final void handle(ScaledCanvas g) {
        g.setColor(0xffffff);
        g.drawLine(x - 1, y, x + 1, y);
    }
}
