// Stand-in for Minecraft's GameOptions: field_1842 is true while F1 hides the HUD.
package net.minecraft;

public final class class_315 {
    public boolean field_1842;
}
