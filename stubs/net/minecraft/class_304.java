// Stand-in for Minecraft's KeyBinding: counts the presses of its key.
package net.minecraft;

public final class class_304 {
    public final String translationKey;
    public final String category;
    private int timesPressed;

    /**
     * Ignores the type and code, which Minecraft keeps as the binding's default key.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void press() { timesPressed++; }
}
