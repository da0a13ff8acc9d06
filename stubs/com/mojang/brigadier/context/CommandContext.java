// Stand-in for Brigadier's CommandContext: holds the command's source.
package com.mojang.brigadier.context;

/**
 * Brigadier's accessor is getSource().
 */
public record CommandContext<S>(S source) {
}
