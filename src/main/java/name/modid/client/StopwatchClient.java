/*
 * Connects the shared timer and settings to the game client. Commands and key bindings both route
 * into the same small action methods, which change the timer or the HUD flag and then echo a
 * translated chat message. A HUD callback redraws the panel every frame from the timer's current
 * laps and elapsed time. The static CONFIG and TIMER are assigned first during client
 * initialization, and every callback, as well as the config screen, reads them, so they must exist
 * before any of those run.
 */
package name.modid.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class StopwatchClient implements ClientModInitializer {
    /**
     * Colors are packed ARGB ints with alpha in the top byte, so the panel fill and border are
     * partly transparent.
     */
    private static final int PANEL_BACKGROUND = 0xAA101418;
    private static final int PANEL_BORDER = 0xCC2B3238;
    private static final int ACCENT = 0xFF4DA3FF;
    private static final int LAP_GREEN = 0xFF63E687;
    private static final int TEXT_PRIMARY = 0xFFFFFFFF;
    private static final int TEXT_SECONDARY = 0xFFB8C2CC;
    private static final String KEY_CATEGORY = "key.category.stopwatch.controls";

    /**
     * Kept so the end-of-tick handler can poll them; they stay null until registerKeyBindings
     * runs.
     */
    private static class_304 startKey;
    private static class_304 pauseKey;
    private static class_304 resumeKey;
    private static class_304 stopKey;
    private static class_304 toggleKey;
    private static class_304 lapKey;
    private static class_304 clearKey;

    public static StopwatchConfig CONFIG;
    public static StopwatchTimer TIMER;

    @Override
    public void onInitializeClient() {
        // Loaded before anything is registered because the HUD and toggle paths read CONFIG
        // directly.
        CONFIG = StopwatchConfig.load();
        TIMER = new StopwatchTimer();

        registerHud();
        registerCommands();
        registerKeyBindings();
    }

    private static void registerHud() {
        HudRenderCallback.EVENT.register(StopwatchClient::renderHud);
    }

    /**
     * Draws the laps first, top to bottom, and the stopwatch row last, so the running total sits
     * at the bottom and the panel grows downward as laps are added.
     */
    private static void renderHud(class_332 graphics, float tickDelta) {
        if (!CONFIG.hudEnabled) {
            return;
        }

        class_310 minecraft = class_310.method_1551();
        // Skips the frame when the client option flag is set or field_1772 is null, since every
        // text measurement below goes through field_1772.
        if (minecraft.field_1690.field_1842 || minecraft.field_1772 == null) {
            return;
        }

        int x = CONFIG.hudX;
        int y = CONFIG.hudY;
        var laps = TIMER.getLaps();
        int rowHeight = minecraft.field_1772.field_2000 + 2;
        int horizontalPadding = 6;
        int verticalPadding = 4;
        // Width is the larger of 116 pixels and a sample full-length line plus padding on both
        // sides, so it does not shift as the digits change.
        int width = Math.max(116, minecraft.field_1772.method_1727("Stopwatch  00:00.00") + horizontalPadding * 2);
        int rowCount = 1 + laps.size();
        // The last row's 2 pixels of spacing are trimmed; with a 9-pixel line height and two laps,
        // rows are 11 high, rowCount is 3 and height is 8 + 33 - 2 = 39.
        int height = verticalPadding * 2 + rowHeight * rowCount - 2;

        // Fill first, then the thin top and bottom border strips, then the 2-pixel status bar
        // painted over the left edge.
        graphics.method_25294(x, y, x + width, y + height, PANEL_BACKGROUND);
        graphics.method_25294(x, y, x + width, y + 1, PANEL_BORDER);
        graphics.method_25294(x, y + height - 1, x + width, y + height, PANEL_BORDER);
        // Left edge bar shows whether the timer is running
        graphics.method_25294(x, y, x + 2, y + height, TIMER.isRunning() ? ACCENT : TEXT_SECONDARY);

        int textX = x + horizontalPadding;
        int textY = y + verticalPadding;
        for (int i = 0; i < laps.size(); i++) {
            String label = "Lap " + (i + 1);
            String value = StopwatchTimer.formatNanos(laps.get(i));
            graphics.method_51439(minecraft.field_1772, class_2561.method_43470(label), textX, textY, LAP_GREEN, false);
            // Values are right-aligned by subtracting their measured width from the panel's inner
            // right edge.
            graphics.method_51439(
                    minecraft.field_1772,
                    class_2561.method_43470(value),
                    x + width - horizontalPadding - minecraft.field_1772.method_1727(value),
                    textY,
                    LAP_GREEN,
                    false
            );
            textY += rowHeight;
        }

        String elapsed = TIMER.formatElapsed();
        graphics.method_51439(minecraft.field_1772, class_2561.method_43470("Stopwatch"), textX, textY, TEXT_SECONDARY, false);
        graphics.method_51439(
                minecraft.field_1772,
                class_2561.method_43470(elapsed),
                x + width - horizontalPadding - minecraft.field_1772.method_1727(elapsed),
                textY,
                TEXT_PRIMARY,
                false
        );
    }

    private static void registerCommands() {
        // Bare toggle, lap and clear commands are registered as shortcuts next to the full
        // stopwatch tree, and both forms call the same methods; returning 1 reports one success to
        // the dispatcher.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("toggle").executes(context -> toggleHud()));
            dispatcher.register(ClientCommandManager.literal("lap").executes(context -> lap()));
            dispatcher.register(ClientCommandManager.literal("clear").executes(context -> clear()));
            // With no subcommand, stopwatch only reports the current elapsed time.
            dispatcher.register(ClientCommandManager.literal("stopwatch")
                    .executes(context -> {
                        sendStatus();
                        return 1;
                    })
                    .then(ClientCommandManager.literal("start").executes(context -> start()))
                    .then(ClientCommandManager.literal("pause").executes(context -> pause()))
                    .then(ClientCommandManager.literal("resume").executes(context -> resume()))
                    .then(ClientCommandManager.literal("clear").executes(context -> clear()))
                    .then(ClientCommandManager.literal("stop").executes(context -> stop()))
                    .then(ClientCommandManager.literal("toggle").executes(context -> toggleHud()))
                    .then(ClientCommandManager.literal("lap").executes(context -> lap()))
            );
        });
    }

    private static void registerKeyBindings() {
        startKey = registerKeyBinding("start");
        pauseKey = registerKeyBinding("pause");
        resumeKey = registerKeyBinding("resume");
        stopKey = registerKeyBinding("stop");
        toggleKey = registerKeyBinding("toggle");
        lapKey = registerKeyBinding("lap");
        clearKey = registerKeyBinding("clear");

        // Polled at the end of every client tick; each while loop repeats its action for as long
        // as the binding's check keeps returning true.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (startKey.method_1436()) start();
            while (pauseKey.method_1436()) pause();
            while (resumeKey.method_1436()) resume();
            while (stopKey.method_1436()) stop();
            while (toggleKey.method_1436()) toggleHud();
            while (lapKey.method_1436()) lap();
            while (clearKey.method_1436()) clear();
        });
    }

    /**
     * Every binding shares KEY_CATEGORY and gets the translation key key.stopwatch.<action>, for
     * example key.stopwatch.lap.
     */
    private static class_304 registerKeyBinding(String action) {
        return KeyBindingHelper.registerKeyBinding(new class_304(
                "key.stopwatch." + action,
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                KEY_CATEGORY
        ));
    }

    private static void sendStatus() {
        sendFeedback(class_2561.method_43469("text.stopwatch.command.status", TIMER.formatElapsed()));
    }

    /**
     * Each action changes state first and then reports it, returning 1 so it can be used directly
     * as a command result; the key handler ignores that value.
     */
    private static int start() {
        TIMER.start();
        sendFeedback(class_2561.method_43471("text.stopwatch.command.started"));
        return 1;
    }

    private static int pause() {
        TIMER.pause();
        sendFeedback(class_2561.method_43471("text.stopwatch.command.paused"));
        return 1;
    }

    private static int resume() {
        TIMER.resume();
        sendFeedback(class_2561.method_43471("text.stopwatch.command.resumed"));
        return 1;
    }

    private static int stop() {
        TIMER.stop();
        sendFeedback(class_2561.method_43471("text.stopwatch.command.stopped"));
        return 1;
    }

    /**
     * Flips the HUD flag and persists it at once, so the choice survives restarts without opening
     * the config screen.
     */
    private static int toggleHud() {
        CONFIG.hudEnabled = !CONFIG.hudEnabled;
        CONFIG.save();
        sendFeedback(class_2561.method_43471(CONFIG.hudEnabled
                ? "text.stopwatch.command.shown"
                : "text.stopwatch.command.hidden"));
        return 1;
    }

    /**
     * The lap count is read after TIMER.lap() has appended, so it equals the new lap's number; the
     * first lap reports 1.
     */
    private static int lap() {
        long lap = TIMER.lap();
        sendFeedback(class_2561.method_43469(
                "text.stopwatch.command.lap",
                TIMER.getLaps().size(),
                StopwatchTimer.formatNanos(lap)
        ));
        return 1;
    }

    private static int clear() {
        TIMER.clear();
        sendFeedback(class_2561.method_43471("text.stopwatch.command.cleared"));
        return 1;
    }

    /**
     * Messages are silently dropped when field_1724 is null.
     */
    private static void sendFeedback(class_2561 message) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 != null) {
            minecraft.field_1724.method_7353(message, false);
        }
    }
}
