// Stand-in for Minecraft (not on any registry here): TextRenderer, 6 px a character.
package net.minecraft;

public final class class_327 {
	/** getWidth(text) */
	public int method_1727(String text) {
		return text.length() * 6;
	}

	/** trimToWidth(text, width) */
	public String method_27523(String text, int width) {
		return text.substring(0, Math.min(text.length(), width / 6));
	}
}
