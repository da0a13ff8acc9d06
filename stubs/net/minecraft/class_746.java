// Stand-in for Minecraft's ClientPlayerEntity: messages print as chat lines.
package net.minecraft;

public final class class_746 {
    /**
     * Overlay is ignored; Minecraft shows true ones above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[chat] " + message.getString()); }
}
