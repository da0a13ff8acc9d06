// Stand-in for Cloth Config's ConfigCategory.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public final class ConfigCategory {
    final List<ConfigEntryBuilder.FieldBuilder<?>> entries = new ArrayList<>();

    /**
     * Cloth Config returns the category for chaining.
     */
    public void addEntry(ConfigEntryBuilder.FieldBuilder<?> entry) { entries.add(entry); }
}
