// Stand-in for Minecraft (not on any registry here): RegistryEntry, a registered value.
package net.minecraft;

public record class_6880<T>(T value) {
	@Override
	public String toString() {
		return String.valueOf(this.value);
	}
}
