// Stand-in for Minecraft (not on any registry here): KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
	/** The game's controls: every registered binding, in order. */
	public static final List<class_304> CONTROLS = new ArrayList<>();
	private static final Map<Integer, class_304> BY_CODE = new HashMap<>();

	public final String translationKey;
	public final int code;
	public final class_11900 category;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
		BY_CODE.put(code, this);
	}

	/** Host: a key press goes to the binding with that code. */
	public static void onKeyPressed(int code) {
		class_304 binding = BY_CODE.get(code);

		if (binding != null) {
			binding.timesPressed++;
		}
	}

	/** wasPressed(): true once per press, consuming it */
	public boolean method_1436() {
		if (this.timesPressed == 0) {
			return false;
		}

		this.timesPressed--;
		return true;
	}

	/** KeyBinding.Category */
	public record class_11900(class_2960 id) {
		/** create(id) */
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}

		public String translationKey() {
			return "key.category." + this.id.method_12836() + "." + this.id.method_12832();
		}
	}
}
