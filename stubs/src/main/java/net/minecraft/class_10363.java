// Stand-in for Minecraft (not on any registry here): SlotDisplayContexts.
package net.minecraft;

public final class class_10363 {
	private class_10363() {
	}

	/** createParameters(world) */
	public static class_10352 method_65008(class_1937 world) {
		return new class_10352(world);
	}
}
