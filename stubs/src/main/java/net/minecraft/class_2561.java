// Stand-in for Minecraft (not on any registry here): Text, literal or translated in the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
	/** The loaded language: translation key to text, from every namespace's lang/en_us.json. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final Object[] args;

	private class_2561(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	/** literal(text) */
	public static class_2561 method_43470(String text) {
		return new class_2561(text, null);
	}

	/** translatable(key) */
	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0]);
	}

	/** translatable(key, args): %s filled in order */
	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args);
	}

	/** empty() */
	public static class_2561 method_43473() {
		return method_43470("");
	}

	/** The text in the loaded language; the key itself when no file has it. */
	public String getString() {
		String format = this.args == null ? null : LANGUAGE.get(this.key);
		return format == null ? this.key : String.format(format, this.args);
	}

	@Override
	public String toString() {
		return this.getString();
	}
}
