// Stand-in for Minecraft's Screen: takes a typed line, returns the next screen or null.
package net.minecraft;

public abstract class class_437 {
    public abstract class_437 type(String line);
}
