/*
 * Builds and draws branching arc effects that run from an anchor node to a list of target points,
 * and runs a static loop that downloads text and item data from a server. spawn filters the
 * points, lets buildBranches lay out one jittered path per target plus random side twigs, and
 * queues the arc in ClientBase.sessionList. update then rebuilds the paths on selected ticks, may
 * move the anchor onto the first target and finally removes the arc, while handle draws each
 * node-to-parent segment. Every instance reads the static constants table, so that table must be
 * filled first.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ArcEffect extends ClientBase {
    /**
     * Two-slot palette: the slot at constants[1] colors every segment, and the slot at
     * constants[3] colors the extra highlight lines. spawn replaces the second slot with its color
     * argument.
     */
    private int[] colors;
    /**
     * The very list handed to spawn, not a copy, so removals made by update also show in the
     * caller's list. Entry i belongs to branches[i].
     */
    private ServerResponses targets;
    /**
     * One node list per target. Each node's parent field is an index into its own list, and that
     * index is how handle finds the other end of a segment.
     */
    private ServerResponses[] branches;
    /**
     * Start node of the first path. It stays null until buildBranches receives a non-empty list,
     * and update treats null as never built.
     */
    private Node anchor;
    /**
     * Time of the last anchor shift in hundredths of a second (currentTimeMillis / 10). Because it
     * starts at zero, the first shift can happen on the first eligible tick.
     */
    private long lastShiftTime;
    /**
     * Chained mode when true: the paths run from the anchor to the first target, then from target
     * to target in list order. When false, each path starts at the anchor and the targets are
     * taken in random order.
     */
    private boolean closed;
    /**
     * Together with closed, turns on anchor shifting in update, and the segment-by-segment reveal
     * and wider highlight in handle.
     */
    private boolean shifting;
    /**
     * Number of rebuilds done by update. Once it passes constants[14], the arc is taken off
     * sessionList.
     */
    private int tickCount;
    private int frame;
    /**
     * Segments counted in the current handle call. The count is compared with segmentLimit only
     * when closed and shifting are both set.
     */
    private int drawnSegments;
    /**
     * Number of counted segments handle may draw before it ends the current call early.
     */
    private int segmentLimit;
    /**
     * Loop condition of runNetworkLoop: the loop keeps reconnecting while this is false.
     */
    public static boolean finished;
    /**
     * Result of the most recent greeting check. While it is false, each connection first sends the
     * client hello.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed names from each successful download. cinitclone replaces it with a new
     * list, and clears sets it to null.
     */
    public static ServerResponses messages;
    /**
     * Set once the hello has been written. Until then, each attempt shows the timed wait screen.
     */
    public static boolean helloSent;
    // Table of integer constants, filled by initConstants().
    private static int[] constants;

    static {
        // Static.regClass(156) runs first. cinitclone then fills constants and messages, which the
        // constructor and runNetworkLoop both need.
        Static.regClass(156);
        cinitclone();
    }

    /**
     * Refills the constants table and starts a new, empty messages list, undoing clears. After
     * clears, constructing an arc or running update fails with a NullPointerException until this
     * runs again.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerResponses();
    }

    /**
     * Sets the palette and start values from the constants table. shifting starts true because
     * constants[3] is " ".length() and so non-zero. closed is overwritten by buildBranches
     * whenever it gets a non-empty list. tickCount, frame and drawnSegments start at constants[1],
     * the start value the loops use.
     */
    public ArcEffect() {
        int[] initialColors = new int[constants[0]];
        initialColors[constants[1]] = constants[2];
        initialColors[constants[3]] = constants[4];
        colors = initialColors;
        targets = new ServerResponses();
        lastShiftTime = 0L;
        closed = constants[1] != 0;
        shifting = constants[3] != 0;
        tickCount = constants[1];
        frame = constants[1];
        drawnSegments = constants[1];
        // segmentLimit starts at constants[5]. handle raises it, and update resets it.
        segmentLimit = constants[5];
    }

    /**
     * Creates an arc, sets its highlight color, drops far points from the given list in place,
     * builds the branches and queues the arc for update. The list passed in becomes the arc's
     * targets, so later changes made by either side are seen by the other.
     */
    public static void spawn(ServerResponses points, Node anchor, boolean closed, int color) {
        ArcEffect arc;
        (arc = new ArcEffect()).colors[constants[3]] = color;
        int index = constants[1];
        if (" ".length() << " ".length() <= 0) {
            return;
        }
        // Drop points that are too far away from the anchor.
        for (; !isAtLeast(index, points.size()); index++) {
            Node candidate;
            // A point is removed when its horizontal distance to the anchor is at least
            // constants[6] or its vertical distance is at least constants[7]. Null entries are
            // kept. For instance, with limits of 100 and 80, a point 120 to the side is removed
            // even if it is level with the anchor, while one 30 across and 79 down stays.
            if (isNotNull(candidate = (Node) points.elementAt(index)) && (!isLessThan(GameUtil.abs(candidate.x - anchor.x), constants[6])
                    || isAtLeast(GameUtil.abs(candidate.y - anchor.y), constants[7]))) {
                points.removeElementAt(index);
                // Steps back after a removal because the element that moved into this slot has not
                // been checked yet. Without this step, every point right after a removed one would
                // escape the test.
                index--;
            }
        }
        // Passes true (constants[3] != 0), so spawned arcs are always laid out in chained mode. If
        // every point was filtered out, nothing is built, anchor stays null, and update queues the
        // arc in statusList instead.
        arc.buildBranches(points, anchor, constants[3] != 0);
        // The arc is only queued here; update and handle do the later work.
        ClientBase.sessionList.addElement(arc);
    }

    // Builds the branch nodes leading from the anchor to each target point.
    private void buildBranches(ServerResponses points, Node anchor, boolean closed) {
        // An empty list returns at once and leaves every field, closed included, as it was.
        if (isNonZero(points.size())) {
            this.closed = closed;
            // Open mode first orders the targets by x ascending, in place. For each slot i, the
            // inner loop swaps in any later point with a smaller x, so slot i ends with the
            // minimum of the rest. For example, x values 5, 2, 7, 1 become 1, 5, 7, 2 after the
            // first pass and 1, 2, 5, 7 at the end.
            if (isZero(closed ? 1 : 0)) {
                ServerResponses list = points;
                int size = points.size();
                int i = constants[1];
                if (" ".length() == -" ".length()) {
                    return;
                }
                for (; !isAtLeast(i, size - constants[3]); i++) {
                    Node item = (Node) list.elementAt(i);
                    int j = i + constants[3];
                    if ("   ".length() <= ((0x76 ^ 0x65 ^ (0x13 ^ 0x18) << " ".length())
                            << (" ".length() << (" ".length() << " ".length())) & (((0x85 ^ 0xae) << " ".length()
                            ^ (0xc1 ^ 0x92)) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))) {
                        return;
                    }
                    for (; !isAtLeast(j, size); j++) {
                        Node other = (Node) list.elementAt(j);
                        if (isGreaterThan(item.x, other.x)) {
                            list.setElementAt(item, j);
                            list.setElementAt(other, i);
                            item = other;
                        }
                    }
                }
            }
            // Keeps the caller's list itself, so later reads of targets see the same objects whose
            // state and parent this method changes.
            targets = points;
            this.anchor = anchor;
            // branches[i] always belongs to points.elementAt(i). handle relies on targets
            // having an entry for every branch index.
            branches = new ServerResponses[points.size()];
            int i = constants[1];
            if (-" ".length() >= 0) {
                return;
            }
            for (; !isAtLeast(i, branches.length); i++) {
                branches[i] = new ServerResponses();
            }
            // A parent of -1 (constants[8]) marks a root. handle draws only nodes whose
            // parent index lies in 0..size-1, so the anchor never draws a segment of its own.
            anchor.parent = (byte) constants[8];
            // The anchor goes only into the first branch list, at index 0. The first new node of
            // that branch therefore links to the anchor, while every other branch starts with a
            // node whose parent is -1.
            branches[constants[1]].addElement(anchor);
            // sel is the index of the target walked last, or -1 before any. loopIndex counts
            // finished paths; each pass of the loop below builds one path until loopIndex reaches
            // points.size().
            int sel = constants[8];
            int loopIndex = constants[1];
            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                return;
            }
            l1: while (true) {
                // All paths are done. For each branch, the code now connects its last path node to
                // the target, grows twigs and then returns.
                if (isAtLeast(loopIndex, points.size())) {
                    loopIndex = constants[1];
                    if (null != null) {
                        return;
                    }
                    for (; !isAtLeast(loopIndex, branches.length); loopIndex++) {
                        // size is read before anything is appended, so twigs grow only from path
                        // nodes, starting at index constants[3]. The first node of each list, the
                        // new end node and the twigs themselves never get twigs.
                        int size = branches[loopIndex].size();
                        Node item;
                        (item = (Node) points.elementAt(loopIndex)).parent = (byte) (branches[loopIndex].size() - constants[3]);
                        item.state = (short) constants[8];
                        Node root;
                        (root = new Node(item.x, item.y, item.parent)).state = (short) constants[8];
                        branches[loopIndex].addElement(root);
                        int k = constants[3];
                        if (-"   ".length() > 0) {
                            return;
                        }
                        for (; !isAtLeast(k, size); k++) {
                            Node parent = (Node) branches[loopIndex].elementAt(k);
                            // Each path node gets a random number of twigs bounded by
                            // constants[0]. Each twig points at constants[13] plus a random offset
                            // bounded by constants[13], with a length of constants[11] plus a
                            // random offset bounded by constants[10].
                            int childCount = GameUtil.randomInt(constants[0]);
                            int n = constants[1];
                            if (((0x4d ^ 0x44) << (" ".length() << " ".length())
                                    & ~((0x8a ^ 0x83) << (" ".length() << " ".length()))) > "   ".length()) {
                                return;
                            }
                            for (; !isAtLeast(n, childCount); n++) {
                                int angle = constants[13] + GameUtil.randomInt(constants[13]);
                                int radius;
                                int dx = (radius = constants[11] + GameUtil.randomInt(constants[10])) * GameUtil.cos(GameUtil.normalizeAngle(angle)) >> constants[10];
                                int dy = -(radius * GameUtil.sin(GameUtil.normalizeAngle(angle))) >> constants[10];
                                Node child;
                                (child = new Node(parent.x + dx, parent.y + dy, k)).state = (short) constants[1];
                                branches[loopIndex].addElement(child);
                            }
                        }
                    }
                    return;
                }
                // A path starts at the anchor unless chained mode has already walked a target, in
                // which case it starts at that target. With targets A, B and C, the paths run from
                // the anchor to A, from A to B and from B to C.
                int px = anchor.x;
                int py = anchor.y;
                if (isNonZero(closed ? 1 : 0) && isNotEqual(sel, constants[8])) {
                    Node item;
                    px = (item = (Node) points.elementAt(sel)).x;
                    py = item.y;
                }
                // Open mode picks a random target still marked free (state -1) and clears that
                // mark, so each target is walked once per build. The free marks must be set before
                // the call, as update does.
                if (isZero(closed ? 1 : 0)) {
                    ServerResponses list = points;
                    int freeCount = constants[1];
                    int k = constants[1];
                    if (" ".length() < 0) {
                        return;
                    }
                    for (; !isAtLeast(k, list.size()); k++) {
                        // Counts the targets still marked -1.
                        if (isEqual(((Node) list.elementAt(k)).state, constants[8])) {
                            freeCount++;
                        }
                    }
                    int foundIndex;
                    l2: {
                        if (isNonZero(freeCount)) {
                            // Picks the pick-th free target by scanning in list order. For states
                            // -1, 0, -1, -1 and pick 1: index 0 is free but not chosen (seen
                            // becomes 1), index 1 is skipped as already used, and index 2 is
                            // chosen and set to the start state.
                            int pick = GameUtil.randomInt(freeCount);
                            int seen = constants[1];
                            int m = constants[1];
                            do {
                                if (isAtLeast(m, list.size())) {
                                    foundIndex = constants[8];
                                    if (((0x94 ^ 0xb1) << " ".length() & ~((0x40 ^ 0x65) << " ".length()))
                                            >= " ".length() << (" ".length() << " ".length())) {
                                        return;
                                    }
                                    break l2;
                                }
                                Node item;
                                if (isEqual((item = (Node) list.elementAt(m)).state, constants[8])) {
                                    if (isEqual(pick, seen)) {
                                        item.state = (short) constants[1];
                                        foundIndex = m;
                                        if (" ".length() << " ".length() <= " ".length()) {
                                            return;
                                        }
                                        break l2;
                                    }
                                    seen++;
                                }
                                m++;
                            } while (((125 + 69 - 142 + 97 ^ (0x91 ^ 0xb8) << (" ".length() << " ".length()))
                                    & ((0x64 ^ 0x61) << " ".length() ^ (0x72 ^ 0x49) ^ -" ".length())) == 0);
                            return;
                        }
                        foundIndex = constants[8];
                    }
                    sel = foundIndex;
                    if (((0xf7 ^ 0xc4) & ~(0x3d ^ 0xe)) != 0) {
                        return;
                    }
                } else {
                    // Chained mode walks the targets in list order, starting from index 0 because
                    // sel began at -1.
                    sel++;
                }
                // Parent index for the first new node. In the first branch this is 0, the anchor,
                // because the anchor is already there. In any other branch the list is empty, so
                // the first node gets -1. Each later node links to the node added just before it
                // through nextId++.
                int nextId = branches[sel].size() - constants[3];
                Node target;
                // Direction from the start point to the target. The y difference is negated here
                // and the sine term is negated again below, so the angle and the placement use the
                // same sign convention for screen y.
                int angle = GameUtil.atan2((target = (Node) points.elementAt(sel)).x - px, -(target.y - py));
                // Spacing between successive nodes, chosen once and kept for the whole path.
                int baseRadius = GameUtil.randomInt(constants[9]) + constants[10];
                int step = constants[1];
                int spare = constants[1];
                do {
                    // Step 0 keeps the start value as its angle, but its offset is multiplied by
                    // zero, so the first node sits exactly on the start point.
                    int targetAngle = constants[1];
                    if (isNonZero(step)) {
                        // Later steps deviate randomly from the target direction. Each node is
                        // placed step times baseRadius from the start point rather than from the
                        // previous node, so the deviations make a zigzag without adding up into
                        // drift.
                        targetAngle = angle - constants[11] + GameUtil.randomInt(constants[10]);
                    }
                    int normAngle = GameUtil.normalizeAngle(targetAngle);
                    int dxStep = baseRadius * step * GameUtil.cos(normAngle) >> constants[10];
                    int dyStep = -(baseRadius * step * GameUtil.sin(normAngle)) >> constants[10];
                    Node branchNode = new Node(px + dxStep, py + dyStep, nextId++);
                    branches[sel].addElement(branchNode);
                    // The path ends with the first node that is at least as far from the start as
                    // the target, less a margin of constants[12]. For instance, with a spacing of
                    // 20, a target 100 away and a margin of 10, nodes land at about 0, 20, 40, 60,
                    // 80 and 100, and the sixth ends the path. A target closer than the margin
                    // ends the path after the first node.
                    if (isAtLeast(GameUtil.distance(px, py, px + dxStep, py + dyStep), GameUtil.distance(px, py, target.x, target.y) - constants[12])) {
                        loopIndex++;
                        if ("   ".length() <= 0) {
                            return;
                        }
                        continue l1;
                    }
                    step++;
                } while ("   ".length() >= 0);
                return;
            }
        }
    }

    /**
     * On selected ticks, rebuilds the arc with fresh random numbers. It frees every target, may
     * move the anchor to the first target, calls buildBranches and eventually takes the arc off
     * sessionList. An arc whose anchor was never set is instead appended to ClientBase.statusList
     * on each call.
     */
    @Override
    public final void update() {
        if (!isNull(anchor)) {
            try {
                // Works only on ticks whose remainder by constants[0] equals constants[3]. On the
                // other ticks it returns without changes.
                if (isEqual(GameScreen3.tick % constants[0], constants[3])) {
                    // Marks the anchor and every target free (-1) and clears their parent indices.
                    // Open-mode selection in buildBranches depends on these marks; without the
                    // reset it would find no free target.
                    anchor.parent = (byte) constants[8];
                    anchor.state = (short) constants[8];
                    int i = constants[1];
                    if ("   ".length() != "   ".length()) {
                        return;
                    }
                    for (; !isAtLeast(i, targets.size()); i++) {
                        Node item;
                        (item = (Node) targets.elementAt(i)).state = (short) constants[8];
                        item.parent = (byte) constants[8];
                    }
                    // The anchor moves only in chained, shifting mode, only while at least two
                    // targets remain, and only once the clock has advanced more than 30 hundredths
                    // (300 ms) since the last move. Example: after a shift at 1000, the next one
                    // may happen at 1031 or later.
                    if (isNonZero(closed ? 1 : 0) && isNonZero(shifting ? 1 : 0) && isGreaterThan(targets.size(), constants[3])
                            && isPositive(compareLongs(System.currentTimeMillis() / 10L - lastShiftTime, 30L))) {
                        lastShiftTime = System.currentTimeMillis() / 10L;
                        // The first target becomes the anchor and leaves targets, so each shift
                        // shortens the list by one and at least one target always remains.
                        anchor = (Node) targets.elementAt(constants[1]);
                        targets.removeElementAt(constants[1]);
                    }
                    // Rebuilds with the current flags, so every call draws new random paths and
                    // twigs.
                    buildBranches(targets, anchor, closed);
                    // Once tickCount has passed constants[14], the arc leaves sessionList on this
                    // same tick, after its last rebuild. segmentLimit is set back to constants[5]
                    // at the same time.
                    if (isGreaterThan(tickCount, constants[14])) {
                        segmentLimit = constants[5];
                        ClientBase.sessionList.removeElement(this);
                    }
                    tickCount += constants[3];
                    return;
                }
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        // Reached only when anchor is null. Each such call appends this arc to statusList again.
        ClientBase.statusList.addElement(this);
        if (((12 + 172 - 157 + 178 ^ (0xaf ^ 0xbe) << "   ".length())
                & ((0xa2 ^ 0xbb) << " ".length() ^ (0x5f ^ 0x28) ^ -" ".length())) != 0) {
            return;
        }
    }

    /**
     * Draws every segment from a node to its parent in all branch lists, then advances each
     * target's phase counter. In chained, shifting mode it stops after segmentLimit counted
     * segments and raises the limit, so the arc appears a few more segments per call.
     */
    @Override
    public final void handle(ScaledCanvas graphics) {
        // Counting restarts on each call, so the limit applies to the total counted from the start
        // of the lists, not just to new segments.
        drawnSegments = constants[1];
        // frame advances once per call and wraps to the start value on reaching constants[15].
        frame += constants[3];
        if (isAtLeast(frame, constants[15])) {
            frame = constants[1];
        }
        // Nothing is drawn before the first successful build.
        if (isNotNull(branches)) {
            int i = constants[1];
            if (-" ".length() >= 0) {
                return;
            }
            for (; !isAtLeast(i, branches.length); i++) {
                int li = constants[1];
                if (((0x72 ^ 0x49) & ~(0x4a ^ 0x71)) != 0) {
                    return;
                }
                for (; !isAtLeast(li, branches[i].size()); li++) {
                    Node item;
                    // The parent must index into the same list, so roots marked -1 start no
                    // segment.
                    if (isNonNegative((item = (Node) branches[i].elementAt(li)).parent) && isLessThan(item.parent, branches[i].size())) {
                        Node parent = (Node) branches[i].elementAt(item.parent);
                        // A segment is drawn only when both ends are on screen, but it still
                        // counts toward segmentLimit below.
                        if (isNonZero(GameScreen3.isOnScreen(item.x, item.y) ? 1 : 0) && isNonZero(GameScreen3.isOnScreen(parent.x, parent.y) ? 1 : 0)) {
                            graphics.setColor(colors[constants[1]]);
                            graphics.drawLine(item.x, item.y, parent.x, parent.y);
                            // Nodes marked -1, such as the closing node at each target, get a
                            // second line one unit to the left in the highlight color. In chained,
                            // shifting mode they also get a third line one unit to the right,
                            // giving a line three units wide.
                            if (isEqual(item.state, constants[8])) {
                                graphics.setColor(colors[constants[3]]);
                                graphics.drawLine(item.x - constants[3], item.y, parent.x - constants[3], parent.y);
                                if (isNonZero(closed ? 1 : 0) && isNonZero(shifting ? 1 : 0)) {
                                    graphics.drawLine(item.x + constants[3], item.y, parent.x + constants[3], parent.y);
                                }
                            }
                        }
                        // Reveal step: the call ends once the count reaches segmentLimit, and the
                        // limit grows by constants[5] for the next call. Since the limit starts at
                        // constants[5], call n shows at most n times constants[5] segments. In a
                        // call that ends early, the phases of the current and later targets are
                        // not advanced.
                        if (isNonZero(closed ? 1 : 0) && isNonZero(shifting ? 1 : 0)) {
                            drawnSegments += constants[3];
                            if (isAtLeast(drawnSegments, segmentLimit)) {
                                segmentLimit += constants[5];
                                return;
                            }
                        }
                    }
                }
                // Advances the phase of the target that matches this branch and wraps it to the
                // start value at constants[15].
                Node item = (Node) targets.elementAt(i);
                Node item2 = item;
                item.phase += constants[3];
                if (isAtLeast(item2.phase, constants[15])) {
                    item2.phase = (byte) constants[1];
                }
            }
            return;
        }
    }

    // Repeatedly connects to the server and loads the item data; stops after a successful load.
    public static void runNetworkLoop() {
        // Anything not handled inside, such as an Error, leaves the method unchanged through
        // rethrow.
        try {
            "".length();
            if (-" ".length() >= 0) {
                return;
            }
            // Keeps reconnecting while finished is false. finished is public, so other code can
            // end the loop.
            while (!isZero(finished ? 1 : 0)) {
                try {
                    // The wait screen appears only before the first hello has been sent.
                    if (isZero(helloSent ? 1 : 0)) {
                        GameScreen3.showWaitTimed();
                    }
                    // Waits 3120 ms before every attempt, including the first. An interrupt lands
                    // in the outermost catch of this iteration, and the loop simply continues.
                    Thread.sleep(3120L);
                    // Builds the host name from a byte table through StringCipher.bytesToString.
                    // The port is constants[45].
                    byte[] hostBytes = new byte[constants[16]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[3]] = (byte) constants[17];
                    hostBytes[constants[0]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[7];
                    hostBytes[constants[18]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[19];
                    hostBytes[constants[20]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[24];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[26];
                    hostBytes[constants[15]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[9]] = (byte) constants[21];
                    hostBytes[constants[30]] = (byte) constants[1];
                    hostBytes[constants[31]] = (byte) constants[28];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[34];
                    hostBytes[constants[12]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[36];
                    hostBytes[constants[37]] = (byte) constants[1];
                    hostBytes[constants[38]] = (byte) constants[21];
                    hostBytes[constants[39]] = (byte) constants[1];
                    hostBytes[constants[40]] = (byte) constants[7];
                    hostBytes[constants[41]] = (byte) constants[1];
                    hostBytes[constants[42]] = (byte) constants[19];
                    hostBytes[constants[43]] = (byte) constants[1];
                    hostBytes[constants[44]] = (byte) constants[17];
                    String host = StringCipher.bytesToString(hostBytes);
                    int port = constants[45];
                    try {
                        Throwable failure = null;
                        Object holder = null;
                        try {
                            Socket socket = SocketFactory.open(host, port);
                            l2: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Auto-flush is on (constants[3] != 0), so println sends the
                                    // hello at once, before the greeting is awaited.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[3] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The hello goes out only while authenticated is false, so
                                    // after a successful greeting later connections start by
                                    // reading.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(LoginScreen2.clientHello);
                                        helloSent = constants[3] != 0;
                                    }
                                    // A closed connection makes readLine return null and trim
                                    // throw, which is handled like any other I/O failure below.
                                    String greeting = reader.readLine().trim();
                                    byte[] expectedReply = new byte[constants[0]];
                                    expectedReply[constants[1]] = (byte) constants[1];
                                    expectedReply[constants[3]] = (byte) constants[17];
                                    // authenticated is recomputed on every connection from an
                                    // exact match of the trimmed greeting.
                                    authenticated = greeting.equals(StringCipher.bytesToString(expectedReply));
                                    // The reply is then read in a fixed order: title, body line
                                    // count, that many body lines, footer, item rows line and
                                    // names line. Any other greeting is followed by a single line
                                    // that is shown as a message.
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        String title = reader.readLine();
                                        // A count that is not a number throws here, outside the
                                        // item-parsing try, and so ends in the general connection
                                        // error message.
                                        int count = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int i = constants[1];
                                        "".length();
                                        if (((0x84 ^ 0xc7 ^ (0x7c ^ 0x4d) << " ".length()) << " ".length() & (((0xa3
                                                ^ 0xba) << (" ".length() << " ".length()) ^ (0x26 ^ 0x63))
                                                << " ".length() ^ -" ".length())) <= -" ".length()) {
                                            return;
                                        }
                                        // Each body line is followed by a separator string, so a
                                        // count of 2 with lines a and b gives a, separator, b,
                                        // separator.
                                        for (; !isAtLeast(i, count); i++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] lineSeparator = new byte[constants[0]];
                                            lineSeparator[constants[1]] = (byte) constants[1];
                                            lineSeparator[constants[3]] = (byte) constants[10];
                                            appended.append(StringCipher.bytesToString(lineSeparator));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Title, body and footer are appended to
                                        // GameScreen4.messages3 in that order, three entries per
                                        // successful download.
                                        GameScreen4.messages3.addElement(title);
                                        GameScreen4.messages3.addElement(buffer.toString());
                                        GameScreen4.messages3.addElement(footer);
                                        String itemsLine = reader.readLine();
                                        String namesLine = reader.readLine();
                                        byte[] listSeparator = new byte[constants[0]];
                                        listSeparator[constants[1]] = (byte) constants[1];
                                        listSeparator[constants[3]] = (byte) constants[46];
                                        String[] names = NetworkClient4.split(namesLine, StringCipher.bytesToString(listSeparator));
                                        int nameIdx = constants[1];
                                        "".length();
                                        if ((" ".length() << (" ".length() << " ".length())
                                                & ~(" ".length() << (" ".length() << " ".length()))) > ((0x71 ^ 0x76)
                                                << (" ".length() << " ".length())
                                                & ~((0x25 ^ 0x22) << (" ".length() << " ".length())))) {
                                            return;
                                        }
                                        // Names are appended to messages without clearing it
                                        // first, so each further download adds its names after the
                                        // earlier ones.
                                        for (; !isAtLeast(nameIdx, names.length); nameIdx++) {
                                            messages.addElement(names[nameIdx].trim());
                                        }
                                        GameScreen3.activeDialog = null;
                                        try {
                                            byte[] rowSeparator = new byte[constants[0]];
                                            rowSeparator[constants[1]] = (byte) constants[1];
                                            rowSeparator[constants[3]] = (byte) constants[46];
                                            // Rows use the same separator bytes as the names. Each
                                            // row is trimmed and split again on a field separator.
                                            String[] rows = NetworkClient4.split(itemsLine, StringCipher.bytesToString(rowSeparator));
                                            // The five arrays are replaced before any row is
                                            // parsed. A failing row therefore leaves them sized
                                            // for all rows but filled only up to that row, and
                                            // saveItems is not called.
                                            GameMidlet.itemNames = new String[rows.length];
                                            GameMidlet.itemValues = new String[rows.length];
                                            GameMidlet.itemCodes = new short[rows.length];
                                            GameMidlet.itemFlags = new byte[rows.length];
                                            GameMidlet.itemIds = new int[rows.length];
                                            int rowIdx = constants[1];
                                            "".length();
                                            if ((0x71 ^ 0x74) <= 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(rowIdx, rows.length); rowIdx++) {
                                                String row = rows[rowIdx].trim();
                                                byte[] fieldSeparator = new byte[constants[0]];
                                                fieldSeparator[constants[1]] = (byte) constants[1];
                                                fieldSeparator[constants[3]] = (byte) constants[47];
                                                // Too few cells, or a code or flag that does not
                                                // parse as a number, throws into parseError below.
                                                String[] cells = NetworkClient4.split(row, StringCipher.bytesToString(fieldSeparator));
                                                GameMidlet.itemNames[rowIdx] = cells[constants[1]];
                                                GameMidlet.itemValues[rowIdx] = cells[constants[3]];
                                                GameMidlet.itemCodes[rowIdx] = Short.parseShort(cells[constants[0]]);
                                                GameMidlet.itemFlags[rowIdx] = Byte.parseByte(cells[constants[14]]);
                                                // Each item's id is its position in the received
                                                // list.
                                                GameMidlet.itemIds[rowIdx] = rowIdx;
                                            }
                                            // Items are saved before the record stores are
                                            // cleared, the objects re-initialised and the main
                                            // menu entered. An exception in any of these steps
                                            // also leads to parseError.
                                            GameMidlet.saveItems();
                                            RecordStoreSync.deleteAll();
                                            GameScreen3.initObjects();
                                            GameScreen3.mainMenu.enter();
                                            finished = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            byte[] errText = new byte[constants[7]];
                                            errText[constants[1]] = (byte) constants[1];
                                            errText[constants[3]] = (byte) constants[48];
                                            errText[constants[0]] = (byte) constants[16];
                                            errText[constants[14]] = (byte) constants[49];
                                            errText[constants[18]] = (byte) constants[1];
                                            errText[constants[11]] = (byte) constants[50];
                                            errText[constants[20]] = (byte) constants[1];
                                            errText[constants[5]] = (byte) constants[51];
                                            errText[constants[22]] = (byte) constants[1];
                                            errText[constants[23]] = (byte) constants[52];
                                            errText[constants[10]] = (byte) constants[1];
                                            errText[constants[25]] = (byte) constants[53];
                                            errText[constants[15]] = (byte) constants[1];
                                            errText[constants[27]] = (byte) constants[54];
                                            errText[constants[29]] = (byte) constants[1];
                                            errText[constants[9]] = (byte) constants[6];
                                            errText[constants[30]] = (byte) constants[1];
                                            errText[constants[31]] = (byte) constants[51];
                                            errText[constants[32]] = (byte) constants[1];
                                            errText[constants[33]] = (byte) constants[6];
                                            errText[constants[12]] = (byte) constants[1];
                                            errText[constants[35]] = (byte) constants[54];
                                            errText[constants[37]] = (byte) constants[1];
                                            errText[constants[38]] = (byte) constants[55];
                                            errText[constants[39]] = (byte) constants[1];
                                            errText[constants[40]] = (byte) constants[56];
                                            errText[constants[41]] = (byte) constants[1];
                                            errText[constants[42]] = (byte) constants[51];
                                            errText[constants[43]] = (byte) constants[1];
                                            errText[constants[44]] = (byte) constants[57];
                                            errText[constants[16]] = (byte) constants[1];
                                            errText[constants[58]] = (byte) constants[59];
                                            errText[constants[51]] = (byte) constants[1];
                                            errText[constants[60]] = (byte) constants[61];
                                            errText[constants[62]] = (byte) constants[1];
                                            errText[constants[63]] = (byte) constants[56];
                                            errText[constants[64]] = (byte) constants[1];
                                            errText[constants[65]] = (byte) constants[51];
                                            errText[constants[66]] = (byte) constants[1];
                                            errText[constants[67]] = (byte) constants[57];
                                            errText[constants[68]] = (byte) constants[1];
                                            errText[constants[69]] = (byte) constants[70];
                                            errText[constants[71]] = (byte) constants[1];
                                            errText[constants[72]] = (byte) constants[73];
                                            errText[constants[46]] = (byte) constants[1];
                                            errText[constants[74]] = (byte) constants[75];
                                            errText[constants[21]] = (byte) constants[1];
                                            errText[constants[76]] = (byte) constants[70];
                                            errText[constants[77]] = (byte) constants[1];
                                            errText[constants[17]] = (byte) constants[73];
                                            GameScreen3.showMessage(StringCipher.bytesToString(errText));
                                            "".length();
                                            if (" ".length() << " ".length()
                                                    > " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            break l2;
                                        }
                                        "".length();
                                        if (-"  ".length() > 0) {
                                            return;
                                        }
                                    } else {
                                        // Not authenticated: the server's next line is shown as a
                                        // message, and the connection then closes.
                                        GameScreen3.showMessage(reader.readLine());
                                    }
                                } catch (Throwable ioError) {
                                    failure = ioError;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // Normal end of a connection: the socket is closed and the loop starts
                            // over, checking finished first.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() <= 0) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable closeError) {
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (" ".length() > " ".length()) {
                                    return;
                                }
                            } else if (isNotSame(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] errorBytes = new byte[constants[34]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[78];
                        errorBytes[constants[0]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[56];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[79];
                        errorBytes[constants[20]] = (byte) constants[1];
                        errorBytes[constants[5]] = (byte) constants[55];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[80];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[25]] = (byte) constants[51];
                        errorBytes[constants[15]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[81];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[9]] = (byte) constants[56];
                        errorBytes[constants[30]] = (byte) constants[16];
                        errorBytes[constants[31]] = (byte) constants[82];
                        errorBytes[constants[32]] = (byte) constants[1];
                        errorBytes[constants[33]] = (byte) constants[51];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[83];
                        errorBytes[constants[37]] = (byte) constants[16];
                        errorBytes[constants[38]] = (byte) constants[84];
                        errorBytes[constants[39]] = (byte) constants[1];
                        errorBytes[constants[40]] = (byte) constants[81];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[42]] = (byte) constants[51];
                        errorBytes[constants[43]] = (byte) constants[1];
                        errorBytes[constants[44]] = (byte) constants[55];
                        errorBytes[constants[16]] = (byte) constants[16];
                        errorBytes[constants[58]] = (byte) constants[85];
                        errorBytes[constants[51]] = (byte) constants[1];
                        errorBytes[constants[60]] = (byte) constants[50];
                        errorBytes[constants[62]] = (byte) constants[1];
                        errorBytes[constants[63]] = (byte) constants[51];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[81];
                        errorBytes[constants[66]] = (byte) constants[16];
                        errorBytes[constants[67]] = (byte) constants[86];
                        errorBytes[constants[68]] = (byte) constants[1];
                        errorBytes[constants[69]] = (byte) constants[50];
                        errorBytes[constants[71]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[51];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[74]] = (byte) constants[57];
                        errorBytes[constants[21]] = (byte) constants[1];
                        errorBytes[constants[76]] = (byte) constants[70];
                        errorBytes[constants[77]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[73];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[19]] = (byte) constants[75];
                        errorBytes[constants[87]] = (byte) constants[1];
                        errorBytes[constants[24]] = (byte) constants[70];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[28]] = (byte) constants[73];
                        GameScreen3.showMessage(StringCipher.bytesToString(errorBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow lets this throwable, checked or not, leave the method without a throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Allocates the 88-entry table and computes each entry from a constant expression. The
     * constructor, spawn, update, handle and runNetworkLoop all index this table, so it must run
     * first, as the static initializer and cinitclone ensure.
     */
    private static void initConstants() {
        constants = new int[88];
        constants[0] = " ".length() << " ".length();
        constants[1] = (125 + 177 - 139 + 36 ^ (0xb1 ^ 0xa0) << "   ".length())
                & (78 + 159 - 68 + 62 ^ (0x5c ^ 0x49) << "   ".length() ^ -" ".length());
        constants[2] = 14191254 + 878114 - 2505094 + 2933675 + (804246 + 416143 - 332287 + 334273 << " ".length())
                - (1279929 + 922740 - 55506 + 6637316 << " ".length())
                + (210347 + 757623 - 134525 + 179436 << (" ".length() << (" ".length() << " ".length())));
        constants[3] = " ".length();
        constants[4] = 872546 + 406671 - -918044 + 393770 + (1152873 + 2215093 - 1182970 + 100155)
                - (12684 + 219981 - -14459 + 236719 << "   ".length()) + (1159580 + 532212 - 452691 + 552516)
                << (" ".length() << " ".length());
        constants[5] = 0xb ^ 0xc;
        constants[6] = (137 + 75 - 176 + 143 ^ (3 ^ 0x56) << " ".length()) << (" ".length() << " ".length());
        constants[7] = (0x7d ^ 0x1c ^ (0x5d ^ 0x52) << "   ".length()) << " ".length();
        constants[8] = -" ".length();
        constants[9] = (0 ^ 0x29) << (" ".length() << " ".length()) ^ 95 + 138 - 206 + 144;
        constants[10] = ((0xbc ^ 0xa5) << " ".length() ^ (0xa2 ^ 0x95)) << " ".length();
        constants[11] = (0x5e ^ 0x19) << " ".length() ^ 24 + 65 - -22 + 28;
        constants[12] = ((0xbf ^ 0xba) << "   ".length() ^ (0x28 ^ 5)) << (" ".length() << " ".length());
        constants[13] = (0xea ^ 0xc7) << (" ".length() << " ".length());
        constants[14] = "   ".length();
        constants[15] = "   ".length() << (" ".length() << " ".length());
        constants[16] = ((0x50 ^ 0x5b) << " ".length() ^ (0x7f ^ 0x66)) << " ".length();
        constants[17] = 0x28 ^ 0x19;
        constants[18] = " ".length() << (" ".length() << " ".length());
        constants[19] = 0x62 ^ 0x51;
        constants[20] = "   ".length() << " ".length();
        constants[21] = (0x24 ^ 0x33) << " ".length();
        constants[22] = " ".length() << "   ".length();
        constants[23] = "   ".length() << " ".length() ^ (0x48 ^ 0x47);
        constants[24] = 0x5f ^ 0x6a;
        constants[25] = (0x69 ^ 0x62) << "   ".length() ^ (0x13 ^ 0x40);
        constants[26] = (0xde ^ 0xc5) << " ".length();
        constants[27] = 0x18 ^ 0x15;
        constants[28] = 15 + 32 - -74 + 28 ^ (6 ^ 0x57) << " ".length();
        constants[29] = ((0x63 ^ 0x66) << "   ".length() ^ (0xe9 ^ 0xc6)) << " ".length();
        constants[30] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[31] = 0xa9 ^ 0xb8;
        constants[32] = (0x39 ^ 0x30) << " ".length();
        constants[33] = 0x7f ^ 0x2c ^ " ".length() << ("   ".length() << " ".length());
        constants[34] = ((0xf ^ 0x2c) << (" ".length() << " ".length()) ^ 44 + 53 - -25 + 17) << "   ".length();
        constants[35] = 0x7e ^ 0x6b;
        constants[36] = 0x6a ^ 0x53;
        constants[37] = (0x38 ^ 0x33) << " ".length();
        constants[38] = 0x26 ^ 0x31;
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 23 + 42 - 39 + 107 ^ (0x43 ^ 0x64) << (" ".length() << " ".length());
        constants[41] = (0x3d ^ 0x30) << " ".length();
        constants[42] = 0x91 ^ 0x8a;
        constants[43] = (0x46 ^ 0x41) << (" ".length() << " ".length());
        constants[44] = 141 + 95 - 192 + 105 ^ (0x63 ^ 0x72) << "   ".length();
        constants[45] = 72 + 766 - 823 + 3318 << " ".length();
        constants[46] = ((0x5a ^ 5) << " ".length() ^ 160 + 64 - 134 + 91) << (" ".length() << " ".length());
        constants[47] = (7 ^ 0x1a) << " ".length();
        constants[48] = (0x5c ^ 0x25 ^ (0x2b ^ 0x1e) << " ".length()) << (" ".length() << " ".length());
        constants[49] = -(0xae ^ 0x87);
        constants[50] = 77 + 94 - 55 + 135 ^ (7 ^ 0x4e) << " ".length();
        constants[51] = " ".length() << (0x2b ^ 0x34 ^ (0x54 ^ 0x59) << " ".length());
        constants[52] = ((0x7d ^ 0x50) << (" ".length() << " ".length()) ^ 112 + 154 - 226 + 135)
                << (" ".length() << " ".length());
        constants[53] = (0x46 ^ 0x7b) << (" ".length() << " ".length()) ^ 87 + 82 - 134 + 120;
        constants[54] = 0x50 ^ 0x31;
        constants[55] = (0x38 ^ 0x7f ^ (0x56 ^ 0x51) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[56] = (0xe7 ^ 0xc6 ^ (0x63 ^ 0x68) << (" ".length() << " ".length())) << "   ".length();
        constants[57] = 0x51 ^ 0x22;
        constants[58] = 0x83 ^ 0x9c;
        constants[59] = -(0xa3 ^ 0xbc);
        constants[60] = 0x15 ^ 0x34;
        constants[61] = 7 ^ 0x64;
        constants[62] = (123 + 62 - 125 + 85 ^ " ".length() << (5 ^ 2)) << " ".length();
        constants[63] = 0x38 ^ 0x1b;
        constants[64] = (0xf ^ 6) << (" ".length() << " ".length());
        constants[65] = 0x58 ^ 0x7d;
        constants[66] = (0x30 ^ 0x23) << " ".length();
        constants[67] = 0x1a ^ 0x55 ^ (0x3b ^ 0x36) << "   ".length();
        constants[68] = (0x16 ^ 0x13) << "   ".length();
        constants[69] = 0x15 ^ 0x3c;
        constants[70] = 0x10 ^ 0x49 ^ (0xaa ^ 0xa5) << (" ".length() << " ".length());
        constants[71] = (0xd3 ^ 0xc6) << " ".length();
        constants[72] = 0x8b ^ 0xa0;
        constants[73] = (0xaa ^ 0x93) << " ".length();
        constants[74] = (0x7f ^ 0x54) << (" ".length() << " ".length()) ^ 62 + 69 - 124 + 122;
        constants[75] = (0x42 ^ 0x79) << " ".length();
        constants[76] = 0xbc ^ 0x93;
        constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[78] = 0x68 ^ 0x23;
        constants[79] = -((0x3e ^ 0x1f) << " ".length() ^ (0xa ^ 0x2d) << " ".length());
        constants[80] = 0x9d ^ 0xb2 ^ (0x23 ^ 0x2a) << "   ".length();
        constants[81] = (40 + 47 - -78 + 6 ^ (0x9e ^ 0xc5) << " ".length()) << (" ".length() << " ".length());
        constants[82] = -(0xa8 ^ 0x95);
        constants[83] = (0x6f ^ 0xa) << " ".length() ^ 151 + 105 - 250 + 155;
        constants[84] = -(0x2e ^ 0x6f);
        constants[85] = -((0x2f ^ 0x68) << " ".length() ^ 116 + 131 - 240 + 154);
        constants[86] = -(0x2f ^ 0xa);
        constants[87] = (0x9f ^ 0x92) << (" ".length() << " ".length());
    }

    /**
     * Plain comparison helpers used by the conditions above. Each returns the result of the
     * matching Java operator.
     */
    private static boolean isEqual(int x, int y) {
        return x == y;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isLessThan(int x, int y) {
        return x < y;
    }

    private static boolean isGreaterThan(int x, int y) {
        return x > y;
    }

    private static boolean isNotSame(Object x, Object y) {
        return x != y;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int x, int y) {
        return x != y;
    }

    /**
     * Returns -1, 0 or 1. update uses it only to test for strictly greater.
     */
    private static int compareLongs(long x, long y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    /**
     * Resets the static state: the download flags to false, and messages and the constants table
     * to null. cinitclone must run again before arcs are created, updated or drawn, or
     * runNetworkLoop is used.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable itself is
        // thrown. The RuntimeException return type only lets callers write throw rethrow(x); the
        // method never returns.
        throw (T) thrown;
    }
}
