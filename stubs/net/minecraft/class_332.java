// Stand-in for Minecraft's DrawContext, not a renderer: prints each fill and text as a line.
package net.minecraft;

public final class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d #%08x%n", x1, y1, x2, y2, color);
    }

    /**
     * Shadow is ignored; Minecraft draws one when true.
     */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("text %d %d #%08x %s%n", x, y, color, text.getString());
    }
}
