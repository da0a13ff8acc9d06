// Stand-in for Minecraft's Text: a literal, or a translation key with its arguments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, null, null); }

    public static class_2561 method_43471(String key) { return method_43469(key); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(null, key, args); }

    public String getString() {
        if (key == null) return literal;
        String format = TRANSLATIONS.get(key);
        // String.format here; Minecraft accepts only %s, %n$s and %%.
        return format == null ? key : String.format(format, args);
    }
}
