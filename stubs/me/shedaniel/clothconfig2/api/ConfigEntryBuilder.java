// Stand-in for Cloth Config's ConfigEntryBuilder: a field's builder is also its entry.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 title, boolean value) { return new FieldBuilder<>(title, value, Boolean::valueOf); }

    public FieldBuilder<Integer> startIntField(class_2561 title, int value) { return new FieldBuilder<>(title, value, Integer::valueOf); }

    public static final class FieldBuilder<T> {
        final class_2561 title;
        final Function<String, T> parser;
        T value;
        T defaultValue;
        Integer min;
        Consumer<T> saveConsumer;

        FieldBuilder(class_2561 title, T value, Function<String, T> parser) {
            this.title = title;
            this.value = value;
            this.parser = parser;
        }

        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public FieldBuilder<T> setMin(int min) {
            this.min = min;
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Returns the builder itself as the entry, whereas Cloth Config builds a separate list
         * entry object.
         */
        public FieldBuilder<T> build() { return this; }

        void set(String text) { value = parser.apply(text); }

        void reset() { value = defaultValue; }

        void save() { saveConsumer.accept(value); }
    }
}
