// Stand-in for Minecraft (not on any registry here): ItemStack, an item with a count and components.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public final class class_1799 {
	/** EMPTY */
	public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

	private final class_1792 item;
	private int count;
	final Map<String, Object> components = new TreeMap<>();

	public class_1799(class_1792 item) {
		this(item, 1);
	}

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	/** isEmpty() */
	public boolean method_7960() {
		return this.item == class_1802.field_8162 || this.count <= 0;
	}

	/** copy() */
	public class_1799 method_7972() {
		return this.method_46651(this.count);
	}

	/** copyWithCount(count) */
	public class_1799 method_46651(int count) {
		class_1799 copy = new class_1799(this.item, count);
		copy.components.putAll(this.components);
		return copy;
	}

	/** setCount(count) */
	public void method_7939(int count) {
		this.count = count;
	}

	public int getCount() {
		return this.count;
	}

	/** getItem() */
	public class_1792 method_7909() {
		return this.item;
	}

	/** getName(): the translation of item.<ns>.<path> */
	public class_2561 method_7964() {
		class_2960 id = class_7923.field_41178.method_10221(this.item);
		return class_2561.method_43471("item." + id.method_12836() + "." + id.method_12832());
	}

	/** isOf(item) */
	public boolean method_31574(class_1792 item) {
		return this.item == item;
	}

	/** getComponentChanges(): the components that this stack sets */
	public Map<String, Object> method_57380() {
		return this.components;
	}

	/** areItemsAndComponentsEqual(a, b) */
	public static boolean method_31577(class_1799 first, class_1799 second) {
		return first.item == second.item && first.components.equals(second.components);
	}
}
