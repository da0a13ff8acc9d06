/*
 * Holds the HUD settings and moves them to and from a pretty-printed stopwatch.json in the
 * loader's config directory using Gson. Coordinates are clamped whenever a file is read or
 * written, and read or write failures are logged rather than thrown, with defaults used in place
 * of unreadable data.
 */
package name.modid.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import name.modid.Stopwatch;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class StopwatchConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("stopwatch.json");

    public boolean hudEnabled = true;
    public int hudX = 8;
    public int hudY = 8;

    /**
     * A missing file is created with defaults; an empty file makes Gson return null, which also
     * yields defaults; unreadable or malformed JSON logs a warning and returns defaults without
     * overwriting the file.
     */
    public static StopwatchConfig load() {
        if (!Files.exists(CONFIG_PATH)) {
            StopwatchConfig config = new StopwatchConfig();
            config.save();
            return config;
        }

        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            StopwatchConfig config = GSON.fromJson(reader, StopwatchConfig.class);
            if (config == null) {
                config = new StopwatchConfig();
            }

            config.sanitize();
            return config;
        } catch (IOException | JsonParseException exception) {
            Stopwatch.LOGGER.warn("Failed to load Stopwatch config. Using defaults.", exception);
            return new StopwatchConfig();
        }
    }

    public void save() {
        // Clamps before writing, so a hudX of -5 is stored as 0.
        sanitize();

        try {
            // Creates the config directory if it is absent, so opening the writer does not fail on
            // a fresh setup.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException exception) {
            Stopwatch.LOGGER.warn("Failed to save Stopwatch config.", exception);
        }
    }

    private void sanitize() {
        hudX = Math.max(0, hudX);
        hudY = Math.max(0, hudY);
    }
}
