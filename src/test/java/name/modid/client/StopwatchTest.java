package name.modid.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInMinecraft;

class StopwatchTest {
    /**
     * Relative to the working directory, as is the stub loader's config dir, so both name one
     * file.
     */
    private static final Path FILE = Path.of("config/stopwatch.json");
    private static StandInMinecraft game;
    private static String bootLog;
    private static String bootFile;

    @BeforeAll
    static void boot() throws Exception {
        // Deleted first so that bootFile holds the defaults the boot writes from scratch.
        Files.deleteIfExists(FILE);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Stderr is captured only during boot, to catch the load message.
        System.setErr(new PrintStream(log, true));
        game = new StandInMinecraft();
        System.setErr(err);
        bootLog = log.toString();
        bootFile = Files.readString(FILE);
    }

    @BeforeEach
    void clear() {
        StopwatchClient.TIMER.clear();
    }

    private static String type(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Each line, even an empty one, also runs a tick and a HUD frame.
        for (String line : lines) game.type(line);
        System.setOut(out);
        return buffer.toString();
    }

    private static void assertShows(String out, String... lines) {
        // The added newline makes each expected text end a printed line, not merely appear inside
        // one.
        for (String line : lines) assertTrue(out.contains(line + "\n"), line + " not in\n" + out);
    }

    @Test
    void bootRunsBothEntrypoints() {
        assertTrue(bootLog.contains("Loaded Stopwatch."));
        assertEquals("{\n  \"hudEnabled\": true,\n  \"hudX\": 8,\n  \"hudY\": 8\n}", bootFile);
        assertEquals(7, KeyBindingHelper.KEY_BINDINGS.size());
        KeyBindingHelper.KEY_BINDINGS.values().forEach(key -> {
            assertEquals("key.category.stopwatch.controls", key.category);
            // A name differs from its key only if the lang file loaded at boot translates it.
            assertNotEquals(key.translationKey, class_2561.method_43471(key.translationKey).getString());
        });
    }

    @Test
    void commands() {
        StopwatchTimer timer = StopwatchClient.TIMER;
        // Lap 2's text comes from the timer's own second lap, so no clock value is needed.
        assertShows(type("/stopwatch start", "/stopwatch lap", "/lap", "/stopwatch pause"),
                "[chat] Stopwatch started", "[chat] Lap 2: " + StopwatchTimer.formatNanos(timer.getLaps().get(1)), "[chat] Stopwatch paused");
        long paused = timer.getElapsedNanos();
        // Two empty lines are two ticks, and paused time must not move during them.
        type("", "");
        assertEquals(paused, timer.getElapsedNanos());
        assertShows(type("/stopwatch resume"), "[chat] Stopwatch resumed");
        assertTrue(timer.isRunning());
        assertShows(type("/stopwatch stop", "/stopwatch", "/stopwatch nonsense"), "[chat] Stopwatch stopped",
                "[chat] Stopwatch: " + timer.formatElapsed(), "[chat] Unknown command: stopwatch nonsense");
        assertFalse(timer.isRunning());
        assertEquals(2, timer.getLaps().size());
        assertShows(type("/clear"), "[chat] Stopwatch cleared", "text 80 12 #ffffffff 00:00.00");
        assertTrue(timer.getLaps().isEmpty());
        assertShows(type("/stopwatch toggle", "/toggle"), "[chat] Stopwatch HUD hidden", "[chat] Stopwatch HUD shown");
        type("/stopwatch start", "/stopwatch clear");
        assertFalse(timer.isRunning());
    }

    @Test
    void keyBindingsActOncePerPress() {
        assertShows(type("key.stopwatch.start"), "[chat] Stopwatch started");
        // Two presses and then an empty tick: each press adds exactly one lap.
        type("key.stopwatch.lap", "key.stopwatch.lap", "");
        assertEquals(2, StopwatchClient.TIMER.getLaps().size());
    }

    @Test
    void hud() {
        String out = type("/stopwatch start", "/lap", "/lap");
        // Cutting at the last chat line keeps only the frame drawn after the second lap, and its
        // text rows sit 11 pixels apart.
        assertShows(out.substring(out.lastIndexOf("[chat]")), "fill 8 8 134 47 #aa101418", "fill 8 8 10 47 #ff4da3ff",
                "text 14 12 #ff63e687 Lap 1", "text 14 23 #ff63e687 Lap 2", "text 14 34 #ffb8c2cc Stopwatch");
        assertShows(type("/stopwatch pause"), "fill 8 8 10 47 #ffb8c2cc");
        assertFalse(type("/toggle").contains("fill"));
        type("/toggle");
        // The first F1 hides the HUD before its frame is drawn, and the second shows it again.
        assertFalse(type("F1").contains("fill"));
        assertTrue(type("F1").contains("fill"));
    }

    @Test
    void configFile() throws Exception {
        Files.writeString(FILE, "{\"hudX\": -5, \"hudY\": 3}");
        StopwatchConfig config = StopwatchConfig.load();
        // hudX -5 loads as 0, while hudY 3 is kept.
        assertEquals(0, config.hudX);
        assertEquals(3, config.hudY);
        // An empty file and a broken one both fall back to an X of 8.
        Files.writeString(FILE, "");
        assertEquals(8, StopwatchConfig.load().hudX);
        Files.writeString(FILE, "{");
        assertEquals(8, StopwatchConfig.load().hudX);
        type("/toggle");
        assertTrue(Files.readString(FILE).contains("\"hudEnabled\": false"));
        type("/toggle");
    }

    @Test
    void configScreen() throws Exception {
        // Entry 2 is HUD X, and saving 40 moves the panel to x 40.
        assertTrue(type("config", "2 40", "save").contains("fill 40 8 "));
        assertTrue(Files.readString(FILE).contains("\"hudX\": 40"));
        // -1 is below the minimum, so save prints an error and the screen stays open; the later 30
        // is cancelled.
        assertShows(type("config", "2 -1", "save", "cancel", "config", "2 30", "cancel"), "HUD X must be at least 0; not saved");
        assertEquals(40, StopwatchClient.CONFIG.hudX);
        type("config", "reset 2", "save");
        assertEquals(8, StopwatchClient.CONFIG.hudX);
    }

    @Test
    void timerRules() throws Exception {
        // 61_239_000_000 ns is 61.239 s, shown as 01:01.23, so hundredths are cut, not rounded;
        // 3661 s shows as 61:01.00, with no hours field.
        assertEquals("01:01.23", StopwatchTimer.formatNanos(61_239_000_000L));
        assertEquals("61:01.00", StopwatchTimer.formatNanos(3_661_000_000_000L));
        StopwatchTimer timer = new StopwatchTimer();
        timer.start();
        timer.lap();
        timer.start();
        assertTrue(timer.getLaps().isEmpty());
        Thread.sleep(20);
        long running = timer.getElapsedNanos();
        timer.resume();
        timer.pause();
        assertTrue(timer.getElapsedNanos() >= running);
        // A lap taken while paused returns the frozen elapsed time.
        assertEquals(timer.getElapsedNanos(), timer.lap());
    }
}
