// Stand-in for Minecraft (not on any registry here): ContextParameterMap, what a slot display is shown in.
package net.minecraft;

public record class_10352(class_1937 world) {
}
