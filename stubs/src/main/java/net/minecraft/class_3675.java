// Stand-in for Minecraft (not on any registry here): InputUtil.
package net.minecraft;

public final class class_3675 {
	private class_3675() {
	}

	/** InputUtil.Type */
	public enum class_307 {
		/** KEYSYM: keyboard keys by key code */
		field_1668
	}
}
