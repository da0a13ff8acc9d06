/*
 * Measures elapsed time with System.nanoTime by keeping a total from earlier running spans plus
 * the start of the current span, and records laps as cumulative elapsed values.
 */
package name.modid.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class StopwatchTimer {
    private final List<Long> laps = new ArrayList<>();
    /**
     * Time from finished running spans; while running, the live total adds nanoTime minus
     * startedAtNanos, which only has meaning when running is true.
     */
    private long elapsedBeforeStartNanos;
    private long startedAtNanos;
    private boolean running;

    /**
     * Restarts from zero and discards laps, unlike resume, which keeps the accumulated total.
     */
    public void start() {
        elapsedBeforeStartNanos = 0;
        startedAtNanos = System.nanoTime();
        running = true;
        laps.clear();
    }

    public void pause() {
        if (!running) {
            return;
        }

        elapsedBeforeStartNanos = getElapsedNanos();
        running = false;
    }

    public void resume() {
        if (running) {
            return;
        }

        startedAtNanos = System.nanoTime();
        running = true;
    }

    public void clear() {
        elapsedBeforeStartNanos = 0;
        running = false;
        laps.clear();
    }

    /**
     * Stopping only pauses, so the elapsed time and laps remain until clear or start.
     */
    public void stop() {
        pause();
    }

    /**
     * Records the total elapsed time, not the split since the previous lap; while paused it
     * records the same frozen total again.
     */
    public long lap() {
        long elapsed = getElapsedNanos();
        laps.add(elapsed);
        return elapsed;
    }

    public long getElapsedNanos() {
        if (!running) {
            return elapsedBeforeStartNanos;
        }

        return elapsedBeforeStartNanos + (System.nanoTime() - startedAtNanos);
    }

    public boolean isRunning() {
        return running;
    }

    public List<Long> getLaps() {
        return List.copyOf(laps);
    }

    public String formatElapsed() {
        return formatNanos(getElapsedNanos());
    }

    /**
     * Truncates rather than rounds: 125,430,000,000 ns gives 125430 ms, shown as 02:05.43; minutes
     * are not wrapped into hours, so 75 minutes shows as 75:00.00.
     */
    public static String formatNanos(long nanos) {
        long millis = nanos / 1_000_000;
        long minutes = millis / 60_000;
        long seconds = (millis / 1_000) % 60;
        long centiseconds = (millis / 10) % 100;
        return String.format("%02d:%02d.%02d", minutes, seconds, centiseconds);
    }
}
