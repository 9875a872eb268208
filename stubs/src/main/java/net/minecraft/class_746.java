// Stand-in for Minecraft (not on any registry here): ClientPlayerEntity, the player in a world.
package net.minecraft;

public final class class_746 {
}
