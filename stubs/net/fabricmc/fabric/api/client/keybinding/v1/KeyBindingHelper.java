// Stand-in for Fabric API's KeyBindingHelper: the game's key bindings, by translation key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final Map<String, class_304> KEY_BINDINGS = new LinkedHashMap<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // A repeated key replaces here; Fabric API throws.
        KEY_BINDINGS.put(keyBinding.translationKey, keyBinding);
        return keyBinding;
    }
}
