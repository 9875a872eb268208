// Stand-in for Minecraft (not on any registry here): Item; its id is where Registries.ITEM holds it.
package net.minecraft;

public class class_1792 {
}
