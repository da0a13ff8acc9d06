/*
 * Builds a Cloth Config screen for the shared CONFIG object, with parent as the screen to return
 * to. Each entry's save consumer writes straight into that same instance, so the HUD picks up
 * changes on its next frame, and the saving runnable writes the instance to disk.
 */
package name.modid.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class StopwatchConfigScreen {
    private StopwatchConfigScreen() {}

    public static class_437 create(class_437 parent) {
        StopwatchConfig config = StopwatchClient.CONFIG;
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("text.stopwatch.config.title"));
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43471("text.stopwatch.config.category.general"));

        // Defaults here repeat the field initializers in StopwatchConfig: enabled, and 8 for both
        // coordinates.
        category.addEntry(entryBuilder
                .startBooleanToggle(class_2561.method_43471("text.stopwatch.config.hud_enabled"), config.hudEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(value -> config.hudEnabled = value)
                .build());

        // The minimum of 0 matches sanitize, which would clamp a negative value on save anyway.
        category.addEntry(entryBuilder
                .startIntField(class_2561.method_43471("text.stopwatch.config.hud_x"), config.hudX)
                .setDefaultValue(8)
                .setMin(0)
                .setSaveConsumer(value -> config.hudX = value)
                .build());

        category.addEntry(entryBuilder
                .startIntField(class_2561.method_43471("text.stopwatch.config.hud_y"), config.hudY)
                .setDefaultValue(8)
                .setMin(0)
                .setSaveConsumer(value -> config.hudY = value)
                .build());

        builder.setSavingRunnable(config::save);
        return builder.build();
    }
}
