// Stand-in for Minecraft (not on any registry here): ServerWorld.
package net.minecraft;

public final class class_3218 extends class_1937 {
}
