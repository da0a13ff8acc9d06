// Stand-in for Cloth Config's ConfigBuilder and its screen: typed lines stand for clicks.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigCategory getOrCreateCategory(class_2561 title) { return categories.computeIfAbsent(title.getString(), key -> new ConfigCategory()); }

    public void setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; }

    public class_437 build() {
        List<ConfigEntryBuilder.FieldBuilder<?>> entries = new ArrayList<>();
        categories.values().forEach(category -> entries.addAll(category.entries));
        class_437 screen = new class_437() {
            @Override
            public class_437 type(String line) {
                String[] words = line.split(" ");
                if (line.equals("cancel")) return parent;
                if (line.equals("save")) {
                    for (ConfigEntryBuilder.FieldBuilder<?> entry : entries) {
                        // A value below its minimum prints a line and keeps this screen open with
                        // nothing saved, whereas Cloth Config shows the error on the screen and
                        // disables its save button.
                        if (entry.min != null && (Integer) entry.value < entry.min) {
                            System.out.println(entry.title.getString() + " must be at least " + entry.min + "; not saved");
                            return this;
                        }
                    }
                    entries.forEach(ConfigEntryBuilder.FieldBuilder::save);
                    savingRunnable.run();
                    return parent;
                }
                if (words[0].equals("reset")) entries.get(Integer.parseInt(words[1]) - 1).reset();
                else entries.get(Integer.parseInt(words[0]) - 1).set(words[1]);
                print(entries);
                return this;
            }
        };
        print(entries);
        return screen;
    }

    private void print(List<ConfigEntryBuilder.FieldBuilder<?>> entries) {
        System.out.println("== " + title.getString() + " ==");
        for (int i = 0; i < entries.size(); i++) System.out.println((i + 1) + ". " + entries.get(i).title.getString() + ": " + entries.get(i).value);
    }
}
