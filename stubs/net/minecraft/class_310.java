// Stand-in for Minecraft's MinecraftClient: the one client, with the player in a world.
package net.minecraft;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /**
     * Never null here, unlike Minecraft outside a world.
     */
    public final class_746 field_1724 = new class_746();

    public static class_310 method_1551() { return INSTANCE; }
}
