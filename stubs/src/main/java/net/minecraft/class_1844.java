// Stand-in for Minecraft (not on any registry here): PotionContentsComponent.
package net.minecraft;

public final class class_1844 {
	private class_1844() {
	}

	/** createStack(item, potion): a stack of that item holding that potion */
	public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
		class_1799 stack = new class_1799(item);
		stack.components.put("minecraft:potion_contents", potion);
		return stack;
	}
}
