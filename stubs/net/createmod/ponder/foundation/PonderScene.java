// Stand-in of the host (Ponder, as Create ships it): a played scene, kept as a timeline of what it shows.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

public class PonderScene {
    private record Entry(int time, Object shown) {}

    private final List<Entry> timeline = new ArrayList<>();
    private int time;
    private boolean finished;

    /** Adds what the scene shows now; a text builder is read when the timeline is printed. */
    public void addToTimeline(Object shown) {
        timeline.add(new Entry(time, shown));
    }

    public void idle(int ticks) {
        time += ticks;
    }

    public void markAsFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getTotalTime() {
        return time;
    }

    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (Entry entry : timeline) lines.add(String.format("%4d  %s", entry.time(), entry.shown()));
        return lines;
    }
}
