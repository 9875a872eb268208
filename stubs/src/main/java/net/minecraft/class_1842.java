// Stand-in for Minecraft (not on any registry here): Potion.
package net.minecraft;

public record class_1842(String name) {
	@Override
	public String toString() {
		return this.name;
	}
}
