// Stand-in for Minecraft (not on any registry here): World.
package net.minecraft;

public class class_1937 {
}
